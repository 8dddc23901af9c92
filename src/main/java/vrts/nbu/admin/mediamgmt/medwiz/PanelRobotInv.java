/*
 * Asks whether to update the volume configuration for one robot, filling its text with the robot's
 * display name and volume database host from the DeviceInfo passed to initialize. When Next is
 * clicked for a robot type that cannot tell cleaning media from data media, it reads the current
 * volume list from the robot's volume database host and keeps it for getCurrentVolumeList. If that
 * read fails, an error is shown and getNextPanel returns 1 instead of the inherited choice.
 * getNextArgument hands the same DeviceInfo onward.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.CheckboxGroup;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

//
// Panel for asking whether user wants to update volume configuration
// on a per-robot. It displays the robot name and volume database host
// that the user chose on a previous panel.
//
public class PanelRobotInv extends VolumeWizardPanel implements ExecuteWizardPanel {
    private static final int LEFT_INSET = 25;

    protected DeviceInfo currentDevice;    
    private VolumeList currentVolumeList;
    private boolean cannotInventory = false;
    
    /** html help file reference */
    private URL HELP_URL;  

    private CheckboxGroup checkboxGroup;

    /**
     * The text is sized with placeholder names; #initialize fills in the
     * robot and volume database host passed in the DeviceInfo argument.
     */
    public PanelRobotInv() {
        super(3, VolumeWizardPanel.LB_RobotInventory, 
              LocalizedConstants.LB_PanelRobotInv_SubTitle, 
              Util.format(LocalizedConstants.FMT_PanelRobotInv_Text,
                     new String[] {"FAKE ROBOT -- ENOUGH ROOM",
                                   "VOLUMEDBHOST.enoughroom"}),
              4,
              null, LocalizedConstants.LB_PanelRobotInv_ClickNext, true);
    
        debugHeader = "MM.medwiz.PanelRobotInv";
    }
            
    public void cleanup() {
        currentVolumeList = null;
    }
    
    /**
     * Clears the inventory flag and the cached list on each call, so a repeat visit starts fresh.
     * A null argument, a non-DeviceInfo argument or a device without a robot leaves currentDevice
     * null and the text unchanged.
     */
    public void initialize(Object initObj) {
        cannotInventory = false;
        currentVolumeList = null;
        
        if (initObj == null) {
            errorPrintln("initialize(): initObj is null");
            currentDevice = null;
            return;
        }
        if (!(initObj instanceof DeviceInfo)) {
            errorPrintln("initialize(): initObj is not a DeviceInfo");
            currentDevice = null;
            return;
        }
        
        currentDevice = (DeviceInfo) initObj;
        
        if (currentDevice.getRobot() == null) {
            errorPrintln("initialize(): getRobot() returned null");
            currentDevice = null;
            return;
        }
        
        String robotName  = "";
        
        robotName  = currentDevice.getDisplayName();
        
        debugPrintln("initialize(): robotName = " + robotName);
        
        String argArray[] = new String[] { robotName, currentDevice.getVolumeDatabaseHost() } ;
        
        setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelRobotInv_Text, argArray));
    }
    
    public Object getNextArgument() {
        return currentDevice;
    }
    
    /**
     * Returns 1 only after nextClicked failed to read the volume list; the next initialize clears
     * cannotInventory again.
     */
    public int getNextPanel() {
        if (cannotInventory)
            return 1;
        else
            return super.getNextPanel();
    }

    public void startExecution() {
        
    }

    /**
     * Always returns true, so the wizard advances even when the read fails. Robots that can
     * distinguish cleaning from data media skip the read and leave currentVolumeList null. The
     * list is read from the host reported by the robot, not by the DeviceInfo shown in the text.
     */
    public boolean nextClicked() {
        if (!currentDevice.getRobot().getRobotType().canDistinguishCleaningVsDataMedia()) {
            String volDbHost = currentDevice.getRobot().getVolumeDatabaseHost();
            try {
                currentVolumeList = VolumeList.getVolumeList(volDbHost, null, true);
            }
            catch (NBUCommandExecutionException e) {
                String errsg = VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_CantInventoryDueToError,
                                      VolumeWizardUtil.getFormattedServerMsg(e.errorMessage, e.statusCode, true));
                displayErrorMessage(errsg);
                if (Debug.doDebug(4))
                    e.printStackTrace(Debug.out);
                errorPrintln("nextClicked(): ERROR - unable to retrieve volume info: " + e);
                // the next panel becomes the start panel
                cannotInventory = true;
            }
        }
        return true;
    }
    
    public VolumeList getCurrentVolumeList() {
        return currentVolumeList;
    }
}
