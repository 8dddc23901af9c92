package vrts.common.utilities;

import javax.swing.AbstractAction;

public abstract class CommonAbstractAction extends AbstractAction {
    /**
     * TOOLTIP_TEXT_KEY is a key used for the String 
     * value for the tooltip.
     */
    public static final String TOOLTIP_TEXT_KEY = "toolTipText";

    public void setToolTipText(String text) {
        // Stored under the key "toolTipText" as an action property, which is equal to
        // Action.SHORT_DESCRIPTION.
        super.putValue(TOOLTIP_TEXT_KEY, text);
    }
}
