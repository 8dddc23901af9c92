package vrts.common.utilities;

import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * A window-activated event that tells an application frame being shown
 * again to reload its data.
 */
public class ReloadWindowEvent extends WindowEvent
{
    public ReloadWindowEvent(Frame source)
    {
        // It has the same id as a real activation; only its class tells them apart.
        super(source, WindowEvent.WINDOW_ACTIVATED);
    }
}
