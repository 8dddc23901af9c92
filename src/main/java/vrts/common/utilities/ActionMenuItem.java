package vrts.common.utilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

/**
 * An ActionMenuItem is a CommonMenuItem which has an onSelect() behavior
 * specified by an action. When the action's state changes, the menu item's
 * state changes in the same way.
 *
 */
public class ActionMenuItem extends CommonMenuItem
{
    /////////////////////////////////////////////////////////////////
    //
    // constructors
    //
    /////////////////////////////////////////////////////////////////

    /**
     * Construct a menu item whose onSelect() behavior is specified by the given
     * action. The menu item's caption will be set to the specified string.
     *
     * @param aCaption the menu item's caption.
     * @param aAction the action which specifies the menu item's onSelect()
     *                behavior.
     */
    public ActionMenuItem(String aCaption, CommonAbstractAction aAction)
    {
        super(aCaption);
        listenForAction(aAction);
    }


    /**
     * Construct a menu item whose onSelect() behavior is specified by the given
     * action, with the given caption and icon.
     *
     * @param aCaption the menu item's caption.
     * @param aIcon the icon which will be used when this
     *              menu item is displayed in a popup menu
     * @param aAction the action which specifies the menu item's onSelect()
     *                behavior.
     */
    public ActionMenuItem(String aCaption,
                          URL aIcon,
                          CommonAbstractAction aAction)
    {
        super(aCaption, aIcon);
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
        // The action handles selection, and only changes to its enabled state are mirrored onto
        // this item.
        addActionListener(aAction);

        // listen for state changes in the action so we can update the menu item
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
        if (aEvent.getPropertyName().equals("enabled"))
        {
            setEnabled(((Boolean) aEvent.getNewValue()).booleanValue());
        }
    }
}
