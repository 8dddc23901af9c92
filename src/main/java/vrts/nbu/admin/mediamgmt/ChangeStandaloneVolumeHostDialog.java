/*
 * Dialog asking for the name of the host that should hold the volumes of one device host's
 * standalone drives. The opener calls initialize with the media manager, the device host and the
 * current drive host, which sets the prompt and prefills the text field. OK passes the stored
 * device host and the typed name to ChangeVolumeAction.changeStandaloneVolumeHost and, on a zero
 * status, hides the dialog and refreshes that host's data. Hiding resets all of this state through
 * initialize(null, "", "").
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.WordWrapLabel;

/**
 * Simple dialog allowing entry of the name of a host 
 * that has a select set of standalone drives and its 
 * assigned volumes. 
 */
final class ChangeStandaloneVolumeHostDialog extends MediaMgmtDialog {

    private WordWrapLabel wordWrapLabel; // message describes what host requesting
    private CommonTextField hostTextField; // where name of vmdb host is displayed
    /**
     * Host whose standalone volumes are changed; set by initialize and read by okButton_clicked.
     */
    private String deviceHost;
    private ChangeVolumeAction changeVolumeAction;


    /**
     * Constructor.
     */
    public ChangeStandaloneVolumeHostDialog(RefreshArgumentSupplier gui) {
        super(gui); 
        this.deviceHost = "";
        this.debugHeader = "MM.ChangeStandaloneHostDialog";

        this.preferredWidth = 380;
        this.preferredHeight = 160;
        setTitle(LocalizedConstants.DG_CHANGE_STANDALONE_VOLUME_HOST);

        // The dialog owns its own ChangeVolumeAction, built from the GUI's server, to run the host
        // change.
        this.changeVolumeAction = new ChangeVolumeAction(gui.getServer(),gui);

        this.setLayout(new BorderLayout(0,0));
        // createMainPanel assigns wordWrapLabel and hostTextField, so it must run here before any
        // call to initialize, which writes to both.
        this.add(createMainPanel(),BorderLayout.CENTER);
        this.add(createButtonPanel(false,false),BorderLayout.EAST);
        this.addWindowListener(new DialogCloser());

        setSize(this.getPreferredSize());
    }



    /*********************  PUBLIC AREA *****************************/



    public void initialize(MediaManagerInfo mmInfo, String deviceHostname, String driveHost) {
        super.initialize(mmInfo);
        // Null becomes "", so okButton_clicked never passes a null device host.
        this.deviceHost = nullToEmptyString(deviceHostname);

        String txt = Localizer.format(LocalizedConstants.FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg,
                                      deviceHostname);

        this.debugPrint("initialize() - label: "+txt);

        this.wordWrapLabel.setText(txt);
        this.hostTextField.setText(driveHost);
    }


    /**
     *  Overriding in order to clear the fields when the dialog is hidden.
     */
    public void setVisible(boolean b) {
        // The reset comes after hiding; initialize(null, "", "") clears the prompt, the text field
        // and deviceHost.
        super.setVisible(b);
        if ( b == false ) {
            // RESET
            debugPrint("setVisible(false): Clearing memory references...");
            initialize(null,"","");
        }
    }


    ///////////////////////////////////////////////////////
    /////////////////////////////// OK PROCESSING METHOD
    ///////////////////////////////////////////////////////



    /**
     * Change the host of the standalone volumes to the entered host name.
     */
    public void okButton_clicked() {
        String newHostname = "";
        // Starts nonzero, so if the command throws, the status stays 1 and the dialog stays open
        // with the typed name.
        int cmdStatus = 1;
        Timer.start("MM.ChangeStandaloneHost");
        setWaitCursor(true);

        try {
            newHostname = this.hostTextField.getText();
            cmdStatus = changeVolumeAction.changeStandaloneVolumeHost(this.deviceHost,newHostname);
        } 
        catch (Exception e) {
            e.printStackTrace(Debug.out);
        }


        Timer.stop("MM.ChangeStandaloneHost");
        setWaitCursor(false);

        if ( cmdStatus == 0 ) {
            // Copied first because setVisible(false) resets deviceHost to "", which would
            // otherwise refresh an empty host name.
            String mmhost = this.deviceHost;
            setVisible(false); 
            refreshDeviceHostData(mmhost);
        }

    }







    ////////////////////////////////////////////////////////////
    /////////////////////////////////////////////  CREATE PANELS
    ////////////////////////////////////////////////////////////




    /**
     * Create content panel of Dialog.
     */
    private Component createMainPanel() {

        CommonBorderPanel mainPanel = new CommonBorderPanel(0);
        mainPanel.setInternalPadding(new Insets(8,8,8,8));

        // The unformatted message is only a placeholder; initialize replaces it with the text
        // formatted for the device host.
        this.wordWrapLabel = new WordWrapLabel(LocalizedConstants.FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg);
        this.hostTextField = new CommonTextField();

        this.wordWrapLabel.setSize(200,40);

        Panel messAndHostPanel = new Panel();
        messAndHostPanel.setLayout(new BorderLayout());
        messAndHostPanel.add(this.wordWrapLabel,BorderLayout.SOUTH);

        mainPanel.setLayout(new StackLayout(1,0));
        mainPanel.add(messAndHostPanel,"Top Left Wide");
        mainPanel.add(this.hostTextField,"Top Left Wide");

        return mainPanel;
    }
}
