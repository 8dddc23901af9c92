package vrts.common.utilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

/**
 * An ActionImageButton is a CommonImageButton which has an onClick() behavior
 * specified by an action. When the action's state changes, the button's
 * state changes in the same way.
 *
 */
public class ActionImageButton extends CommonImageButton
{
    public static final String TOOLTIP_TEXT_KEY = "toolTipText";

    /////////////////////////////////////////////////////////////////
    //
    // constructors
    //
    /////////////////////////////////////////////////////////////////

    /**
     * Construct a button whose onClick() behavior is specified by the given
     * action. The button will look like the specified button image.
     *
     * @param aButtonImage the button image to use.
     * @param aAction the action which specifies the button's onClick() behavior.
     */
    public ActionImageButton(URL aButtonImage, CommonAbstractAction aAction)
    {
        super(aButtonImage);
        listenForAction(aAction);
    }

    /**
     * Construct a button whose onClick() behavior is specified by the given
     * action. The button will look like the specified button image.
     *
     * @param aButtonImage the button image to use.
     * @param aToolTipText the tool tip text to use
     * @param aAction the action which specifies the button's onClick() behavior.
     */
    public ActionImageButton(URL aButtonImage,
                             String aToolTipText,
                             CommonAbstractAction aAction)
    {
        super(aButtonImage,
              aToolTipText);
        listenForAction(aAction);
    }

    /////////////////////////////////////////////////////////////////
    //
    // private methods
    //
    /////////////////////////////////////////////////////////////////

    /**
     * Listen for the given action.
     *
     * @param aAction the action to listen for.
     */
    private void listenForAction(CommonAbstractAction aAction)
    {
        // The action handles clicks directly, and its later enabled or tooltip changes are
        // mirrored onto this button.
        addActionListener(aAction);

        // listen for state changes in the action so we can update the button
        aAction.addPropertyChangeListener(
            new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent aEvent)
            {
                processPropertyChangeEvent(aEvent);
            }
        });
    }

    /**
     * Process a property change event.
     *
     * @param aEvent the property change event to process.
     */
    protected void processPropertyChangeEvent(PropertyChangeEvent aEvent)
    {
        String propertyName = aEvent.getPropertyName();

        // Only enabled and tool tip changes are mirrored; other property changes are ignored.
        if (propertyName.equals("enabled"))
        {
            setEnabled(((Boolean) aEvent.getNewValue()).booleanValue());
        }
        else if (propertyName.equals(TOOLTIP_TEXT_KEY))
        {
            setToolTipText((String) aEvent.getNewValue());
        }
    }
}
