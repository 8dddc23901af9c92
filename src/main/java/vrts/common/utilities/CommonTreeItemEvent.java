package vrts.common.utilities;

import java.awt.ItemSelectable;

/**
 * A event for an item in a tree.  The id
 * of an item tree event can be any of:
 * <list>
 * <li>CommonTreeItemEvent.ITEM_DOUBLE_CLICKED
 * <li>CommonTreeItemEvent.ITEM_EXPANSION_STATE_CHANGED
 * </list>
 * @see CommonTree#addItemListener
 */
public class CommonTreeItemEvent extends ExtendedItemEvent
{
    /**
     * The first number in the range of ids used for tree item events.
     * @see ExtendedItemEvent#getID
     */
    public final static int TREE_ITEM_FIRST = 703;

    /**
     * Indicates that an item's expansion state has been changed
     * @see ExtendedItemEvent#getID
     */
    public final static int ITEM_EXPANSION_STATE_CHANGED = TREE_ITEM_FIRST;

    /**
     * Constant representing an item being expanded
     * @see ExtendedItemEvent#getStateChange
     */
    public final static int EXPANDED = 1;

    /**
     * Constant representing an item being collapsed.
     * A folder or other expandable item 
     * is "collapsed" when all of its children are hidden.
     * @see ExtendedItemEvent#getStateChange
     */
    public final static int COLLAPSED = 2;

    public CommonTreeItemEvent(
	    ItemSelectable source,
	    int id,
	    Object item,
	    int stateChange)
    {
	super(source, id, item, stateChange);
    }

    /**
     * Returns a string representation of this object.
     * @see ExtendedItemEvent#paramString
     */
    public String paramString()
    {
        String typeStr;
        // 702 is reported as ITEM_DOUBLE_CLICKED, one below TREE_ITEM_FIRST; ids with no name here
        // fall back to the parent's text.
        switch(getID()) 
	{
	    case 702:
		typeStr = "ITEM_DOUBLE_CLICKED";
		break;
	    case ITEM_EXPANSION_STATE_CHANGED:
		typeStr = "ITEM_EXPANSION_STATE_CHANGED";
		break;
	    default:
		return super.paramString();
	}

        String stateChangeText;
        switch(getStateChange()) 
	{
	    case EXPANDED:
		stateChangeText = "EXPANDED";
		break;
            case COLLAPSED:
                stateChangeText = "COLLAPSED";
		break;
            // A state change that is neither EXPANDED nor COLLAPSED is printed as "unknown type"
            // and does not throw.
            default:
		stateChangeText = "unknown type";
        }

        return typeStr +
	       ", item = "+getItem() +
	       ", stateChange = "+ stateChangeText;
    }

}
