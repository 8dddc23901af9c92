/*
 * Asks whether to continue and lose unsaved changes, using a 400x125 attention dialog with Yes and
 * No buttons and a message built from three localized strings. getResult reports YES only when
 * button index 0, Yes, was chosen; any other index gives NO.
 */
package vrts.common.utilities;

import java.awt.Frame;

import vrts.LocalizedConstants;

public class ChangesExistDialog implements LocalizedConstants
{
    private AttentionDialog myAttnDlg;

    public static final int NO           = 0;
    public static final int YES          = 1;

    /**
     * Each text is looked up by key in the default bundle, with the given English text as
     * fallback; the leading newlines set the parts on separate lines.
     */
    private final static String myMSG1 = ResourceTranslator.translateDefaultBundle(
        "JjBMOM_Msg01",
        "Changes exist which have not been saved.");
    private final static String myMSG2 = ResourceTranslator.translateDefaultBundle(
        "JjBMOM_Msg02",
        "\nThese changes will be lost if you continue.");
    private final static String myQuestion  = ResourceTranslator.translateDefaultBundle(
        "JjBMOM_Qst01",
        "\n\n Do you want to continue?");

    public ChangesExistDialog(Frame parent)
    {
        String [] buttonLabels = new String[]{BT_Yes, BT_No};
        myAttnDlg = new AttentionDialog (parent, myMSG1 + myMSG2 + myQuestion,
                                         buttonLabels, 400, 125);
    }

    public void setVisible(boolean visible)
    {
        myAttnDlg.setVisible(visible);
    }

    // button index 0 is the "Yes" button
    public int getResult()
    {
        if(myAttnDlg.getSelectedButtonIndex() == 0)
            return YES;
        else
            return NO;
    }
}
