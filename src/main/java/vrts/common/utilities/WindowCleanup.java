package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Component;

/**
 * Implemented by windows that take part when their parent frame closes:
 * they may veto the close, or name an event to send to a target first.
 */
public interface WindowCleanup
{
    /**
     * Returns true to keep the parent frame from closing.
     */
    boolean vetoParentClosing();

    /**
     * Returns the event to dispatch when the parent closes, or null.
     */
    AWTEvent getParentClosingEvent();

    /**
     * Returns the component the closing event goes to, or null.
     */
    Component getParentClosingTarget();
}
