package vrts.nbu.admin.amtr;

import java.awt.Insets;
import java.net.URL;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonToolBarTool;

//----------------------------------------------------------------------
// defines class AmtrToolButtonHolder
//----------------------------------------------------------------------
class AmtrToolButtonHolder implements AmtrConstants {

    //---------------------------------------------
    // instance data for AmtrToolButtonHolder
    //---------------------------------------------
    CommonImageButton smallToolButton;
    /**
     * One tool carries two button sizes; the tool bar chooses between them by its tool size.
     */
    CommonImageButton largeToolButton;
    AmtrActionListener actionListener;
    CommonToolBarTool tool;

    //----------------------------------------------------------------
    //    public AmtrToolButtonHolder
    //
    //    inputs:
    //        String toolButtonIdentifier - string which identifies the button
    //                                      in localizable form
    //        AmtrActionListener aal - the toolbar events go here
    //
    //    function:  This is the constructor for AmtrToolButtonHolder
    //               In the process of constructing, it also localizes
    //               the tooltip text and builds the small and large buttons.
    //----------------------------------------------------------------

    public AmtrToolButtonHolder(String toolButtonIdentifier,
        AmtrActionListener aal) {
        // The tooltip key is the identifier with "-tooltip" appended, e.g. "refresh" becomes
        // "refresh-tooltip".
        String tipshow = toolButtonIdentifier + "-tooltip";

        String tooltip = AmtrLocalizer.localizeToolTip(tipshow);
        actionListener = aal;
        // On any failure the stack trace is printed and no exception is thrown, so any field not
        // reached stays null and getTool may return null.
        try {
            //----------------------------------------------
            // create the smallToolButton
            //----------------------------------------------
            URL url = AmtrLocalizer.
                getImageResource(toolButtonIdentifier, 1);
            // Image variant 1 is the small image and variant 3 the large one; the padding differs
            // to match, 1 on every side against 4 and 5.
            smallToolButton = new CommonImageButton(url, null);
            smallToolButton.setPadding(new Insets(1, 1, 1, 1));
            smallToolButton.setToolTipText(tooltip);
            smallToolButton.setName(toolButtonIdentifier);
            // Both buttons send to the same listener and share a name, so the listener can only
            // tell them apart by the identifier.
            smallToolButton.addActionListener(actionListener);
            //----------------------------------------------
            // create the largeToolButton
            //----------------------------------------------
            url = AmtrLocalizer.
                getImageResource(toolButtonIdentifier, 3);
            largeToolButton = new CommonImageButton(url, null);
            largeToolButton.setPadding(new Insets(4, 5, 4, 5));
            largeToolButton.setToolTipText(tooltip);
            largeToolButton.setName(toolButtonIdentifier);
            //----------------------------------------------
            // add the action listener
            //----------------------------------------------
            largeToolButton.addActionListener(actionListener);
            // create the tool
            tool = new CommonToolBarTool(smallToolButton, smallToolButton, largeToolButton);
        } catch (Exception e) {
            // should not get here
            e.printStackTrace();
            System.out.println("ActivityMonitor: unable to " +
                "create Tool for toolButtonIdentifier=" + toolButtonIdentifier);
        }
    }

    //----------------------------------------------------------------
    //    public getSmall
    //
    //    function:  return the smallToolButton
    //
    //    outputs:   The smallToolButton
    //----------------------------------------------------------------

    public CommonImageButton getSmall() {
        return smallToolButton;
    }

    //----------------------------------------------------------------
    //    public getLarge
    //
    //    function:  return the largeToolButton
    //
    //    outputs:   The largeToolButton
    //----------------------------------------------------------------

    public CommonImageButton getLarge() {
        return largeToolButton;
    }

    //----------------------------------------------------------------
    //    public getTool
    //
    //    function:  return the tool
    //
    //    outputs:   The tool
    //----------------------------------------------------------------

    public CommonToolBarTool getTool() {
        return tool;
    }
}
