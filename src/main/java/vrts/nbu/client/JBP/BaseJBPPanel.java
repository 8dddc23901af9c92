/*
 * Abstract base for panels created with an OVConfigurationDialog: subclasses supply the divider
 * position, a refresh and a date-column refresh, and the base shows a yes/no notice that an
 * operation has started. The notice dialog sits in one static field, so all panels reuse and
 * retitle the same dialog. Choosing the first button fires a "showTask" property change, but only
 * once a subclass has assigned propChgSupt.
 */
package vrts.nbu.client.JBP;

import java.beans.PropertyChangeSupport;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Util;

public abstract class BaseJBPPanel extends CommonPanel implements LocalizedConstants
{

    // Member variables
    OVConfigurationDialog config;
    /**
     * Self reference passed to Util.getFrame when the shared dialog is first built.
     */
    BaseJBPPanel myself;
    /**
     * Shared by every panel instance; built lazily on the first showOpInitDlg call and only
     * re-texted afterwards.
     */
    private static AttentionDialog opInitDlg = null;

    /**
     * Never assigned here; until a subclass sets it, showOpInitDlg fires no event.
     */
    PropertyChangeSupport propChgSupt;

    // Constructor
    public BaseJBPPanel(OVConfigurationDialog _config)
    {
        super();
        config = _config;
        myself = this;
    }

    public abstract int getDividerLocation();
    public abstract void setDividerLocation(int loc);
    public abstract void refresh();
    public abstract void refreshDateColumns();

    public void showOpInitDlg(String taskName)
    {
        // Uses the default OPERATION_INITIATED message format.
        showOpInitDlg(OPERATION_INITIATED, taskName.toLowerCase());
    }

    public void showOpInitDlg(String bodyFormat, String taskName)
    {
        // The lower-cased task name goes into the body, while the title at setTitle keeps the
        // caller's casing.
        String message = Util.format(bodyFormat, taskName.toLowerCase());

        if ( opInitDlg == null )
        {
            // The owner frame comes from whichever panel calls first; later calls from other
            // panels keep that owner.
            opInitDlg = new AttentionDialog(Util.getFrame(myself), message,
                    INFO_IMAGE,
                    new String[]{vrts.LocalizedConstants.BT_Yes,
                    vrts.LocalizedConstants.BT_No},
                    425, 125, false);
        }
        else
        {
            opInitDlg.setText(message);
        }

        opInitDlg.setTitle(taskName);
        opInitDlg.setVisible(true);
        // Index 0 is the BT_Yes button, read after setVisible returns.
        if ( opInitDlg.getSelectedButtonIndex() == 0 && propChgSupt != null )
        {
            propChgSupt.firePropertyChange("showTask", null, null);
        }
    }
}
