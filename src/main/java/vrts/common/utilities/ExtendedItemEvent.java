package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

public class ExtendedItemEvent extends ItemEvent {

    /**
     * Marks the first integer id for the range of Extended ItemEvent type ids.
     */
    public static final int EXTENDED_ITEM_FIRST = 702;

    /**
     * The extended item double clicked event type.
     */
    public static final int ITEM_DOUBLE_CLICKED = EXTENDED_ITEM_FIRST;

    /**
     * Marks the last integer id for the range of Extended ItemEvent type ids.
     */
    public static final int EXTENDED_ITEM_LAST = EXTENDED_ITEM_FIRST;

    //
    // The following state change values are passed in the stateChange
    // field to indicate the type of extended ItemEvent. Only legal when ID
    // is ITEM_DOUBLE_CLICKED
    //
    /**
     * This state change value indicates that the ExtendedItemEvent is the
     * result of a double click on an item.
     */
    // Define it same as ItemEvent.SELECTED in case the components are not
    // reading the new ExtendedItemEvent.getStateChange() and they believe
    // it's ItemEvent. This allows the code to work as if this is same
    // as double clicking on an Item.DESELECT and SELECT will get generated
    // subsequently as they are regular ItemEvent.
    public static final int DOUBLE_CLICKED = 1;

    public ExtendedItemEvent(ItemSelectable source, int id, Object item, int stateChange) {
        super(source, id, item, stateChange);
    }


    /** Returns the parameter string of this event.
     * This method is useful for event log or debugging.
     *
     * @return  A string identifying the event and its attributes.
     */
    public String paramString() {
        switch (getID()) {
            // Events with other ids fall back to ItemEvent's own description.
            case ITEM_DOUBLE_CLICKED:
                String typeStr = "ITEM_DOUBLE_CLICKED";
                String sc;
                switch (getStateChange()) {
                    case DOUBLE_CLICKED:
                        sc = "DOUBLE_CLICKED";
                        break;
                    default:
                        sc = "unknown type";
                        break;
                }
                return typeStr + ", item = " + getItem() + ", stateChange = " + sc;
            default:
                return super.paramString();
        }
    }

}
