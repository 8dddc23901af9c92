/*
 * Runs the wizard step where the user picks a robot or a standalone drive type from a device tree,
 * and checks that choice before the wizard moves on. startExecution fetches device hosts in a
 * DeviceHostWorker whose result fills the tree, and backgroundWorkerFinished records success so
 * later entries to the panel skip the fetch. Tree selection events enable Next only for supported
 * robot or drive types. nextClicked validates the selection, possibly swapping in an equivalent
 * robot found on another host or asked for through GetDeviceHostDialog, then asks for confirmation
 * when the volume database host differs from mmHost. The results are stored in currentSelection
 * and nextPanel, which getNextArgument and getNextPanel return afterwards.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.JTextArea;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.MOM;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.DeviceHostAction;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.TreeObject;

public class PanelDeviceTree extends VolumeWizardPanel
    implements ExecuteWizardPanel, BackgroundWorkerListener, DeviceNodeListener {

    /**
     * Holds whichever of the two click-Next prompts has more characters, with the robot prompt
     * chosen on a tie; it is given to the superclass constructor, while setBottomText later
     * switches between both prompts.
     */
    private static final String longestClickNextString;
    static {
        if (LocalizedConstants.LB_PanelDeviceTree_ClickNext_SA.length() >
            LocalizedConstants.LB_PanelDeviceTree_ClickNext_robot.length()) {
            longestClickNextString = LocalizedConstants.LB_PanelDeviceTree_ClickNext_SA;
        } else {
            longestClickNextString = LocalizedConstants.LB_PanelDeviceTree_ClickNext_robot;
        }
    }

    /**
     * A 10-pixel margin on every side of the device tree inside the center panel.
     */
    private static final Insets TREE_INSETS = new Insets(10, 10, 10, 10);

    private static final int BOTTOM_LEFT_INSET = 10;

    /**
     * Code of the wizard panel to show after Next, with -1 meaning none: 6 for a standalone drive
     * type, 3 for a robot kept as selected, 2 for a robot resolved through the multi-media path.
     * Every failure path resets it to -1.
     */
    private int nextPanel = -1;
    /**
     * Taken from the argument supplier and left null when none is given; it parents every dialog,
     * and the worker refuses to fetch hosts while it is null.
     */
    private Frame myFrame;
    /**
     * Resolved on first use by getHelpURL and cached for the rest of the panel's life.
     */
    private URL HELP_URL;
    /**
     * The most recently started worker, kept so it can be interrupted before a replacement starts.
     */
    private DeviceHostWorker deviceHostWorker;

    /**
     * Set only when a worker finishes without interruption or error; startExecution fetches again
     * while it is false, and cleanup clears it.
     */
    private boolean deviceHostsRetrieved = false;

    private ArgumentSupplier argSupplier;

    /**
     * The tree object that was selected by the user when {@link #nextClicked nextClicked()} was last called.
     */
    private TreeObject currentSelection;

    private DeviceHostAction getDeviceHostAction;

    /**
     * Built on the first host mismatch in shouldContinue and then reused, with only its text
     * replaced.
     */
    private AttentionDialog volDBDialog;

    /**
     * Created by getCenterPanel during construction, so every later method may use it without a
     * null check.
     */
    private DeviceTree deviceTree;

    /**
     * Constructor.
     * @param args argSupplier that provides the objects used by this panel
     */
    public PanelDeviceTree(ArgumentSupplier args) {
        // Gives the base wizard panel its title, subtitle, text and the longer click-Next prompt.
        super(1, LocalizedConstants.LB_PanelDeviceTree_Title,
              LocalizedConstants.LB_PanelDeviceTree_SubTitle,
              LocalizedConstants.LB_PanelDeviceTree_Text, -1,
              null, longestClickNextString, true);

        debugHeader = "MM.medwiz.PanelDeviceTree";

        // A null supplier is only logged: myFrame stays null, the null supplier still goes to the
        // DeviceTree, and host fetching later stops early because there is no frame.
        if (args == null) {
            errorPrintln("PanelDeviceTree-> <init> ERROR - argSupplier is null");
        } else {
            myFrame = args.getFrame();
        }

        this.argSupplier = args;

        getDeviceHostAction = new DeviceHostAction(myFrame);

        // Building the center panel here also creates deviceTree, which the public methods depend
        // on from then on.
        setCenterComponent(getCenterPanel());
    }


    ////////////////////////////////////////////////
    // BEGIN public methods
    ////////////////////////////////////////////////

    /**
     * Adds a new device host to the device tree.
     * @param name name of the device host to be added
     * @param makeExpand passed on to the device tree along with the host name
     */
    public void addDeviceHost(String name, boolean makeExpand) {
        // getDeviceHostInfo relies on this to put a host into the tree before looking it up.
        deviceTree.addDeviceHost(name, makeExpand);
    }


    /**
     * Notification that the background worker has finished.
     * @param event the event
     */
    public synchronized void backgroundWorkerFinished(BackgroundWorkerEvent event) {
        debugPrintln("backgroundWorkerFinished(): e = " + event);

        // Only a worker that was neither interrupted nor failed marks the hosts as retrieved, so
        // after an interruption or error the next startExecution fetches again.
        try {
            DeviceHostWorker worker = (DeviceHostWorker)event.getBackgroundWorker();
            if (event.getInterrupted() || worker.getErrorOccurred()) {
                // do nothing
            } else {
                deviceHostsRetrieved = true;
            }
        } catch (ClassCastException ex) {  // should never happen
            errorPrintln("backgroundWorkerFinished(): ERROR - e is not a DeviceHostWorker, e = " + event);
        }

        // Runs for every outcome, undoing the wait cursor and disabled buttons set by
        // startExecution; Next is recomputed from the current selection, not simply enabled.
        setWaitCursor(false);
        setButtonsEnabled(true);
        debugPrintln("backgroundWorkerFinished(): deviceHostsRetrieved = " + deviceHostsRetrieved);
    }


    /**
     * Cleans up before the wizard panel is put away (i.e. cancelled or discarded).
     */
    public void cleanup() {
        super.cleanup();
        currentSelection = null;
        debugPrintln("cleanup(): calling deviceTree.cleanup()");
        // Clears the tree before the retrieved flag is reset, so the next startExecution
        // repopulates an empty tree.
        deviceTree.cleanup();
        deviceHostsRetrieved = false;
        // Drops every cached volume list, whereas processSelectedRobot removes only the entry for
        // one robot's volume database host.
        VolumeList.clearCache();
    }


    /**
     * Responds to a change in selection in the device tree.
     * @param e the event, with information about what changed
     */
    public void deviceNodeStateChanged(ItemEvent e) {
        debugPrintln("deviceNodeStateChanged(): e = " + e);
        // Any selection other than a robot or a standalone drive type comes back as null here,
        // which disables Next and blanks the bottom text.
        TreeObject selected = getSelectedDevice();
        // Next is set by enableNextButton and enabled only for a supported robot
        // type or standalone drive type.
        setEnabled(WizardConstants.NEXT, enableNextButton(selected));
        debugPrintln("deviceNodeStateChanged(): selected = " + selected);
        setBottomText(selected);
    }


    /**
     * Fetches the {@link DeviceInfo} object for the selected robot.  If what's currently selected in the device tree is not a robot,
     * this method returns null.
     * @return the currently selected robot
     */
    public DeviceInfo getSelectedRobotDeviceInfo() {
        // Reads the selection captured by the last nextClicked, not the live tree, so it returns
        // null before Next, after a failed Next, or when a standalone drive type was chosen.
        if (currentSelection instanceof DeviceInfo) {
            return (DeviceInfo)currentSelection;
        } else {
            return null;
        }
    }


    /**
     * Fetches the {@link DeviceHostInfo} object for the specified host.
     * @param host the host of interest
     * @return the corresponding device host info object, possibly null
     */
    public DeviceHostInfo getDeviceHostInfo(String host) {
        // make sure the host is in the tree before looking it up
        addDeviceHost(host, false);
        // May still be null, for example when the host could not be queried.
        return deviceTree.getDeviceHostInfo(host);
    }


    /**
     * Returns the frame.
     * @return the parent of this wizard panel
     */
    public Frame getFrame() {
        return myFrame;
    }


    /**
     * Returns the help URL.
     * @return the URL for the help page that describes this panel
     */
    public URL getHelpURL() {
        // The product check runs only once; after that the cached URL is returned even if the
        // check would give another answer.
        if (HELP_URL == null) {
            if (MOM.isBS()) {
                HELP_URL = Util.getURL(LocalizedConstants.HTBS_MM_MedWiz_Supported_Devices);
            } else {
                HELP_URL = Util.getURL(LocalizedConstants.HTDC_MM_MedWiz_Supported_Devices);
            }
        }
        return HELP_URL;
    }


    /**
     * Returns the current selected tree object if the user clicked on Next button.
     * @return currentSelection the corresponding selected tree object
     */
    public Object getNextArgument() {
        // After robot processing this may be a different DeviceInfo than the one clicked in the
        // tree, such as the equivalent robot on the robot control host or on a host the user
        // typed.
        return (Object)currentSelection;
    }


    /**
     * Returns the code for the next panel that should be used.
     * @return nextPanel the code for the next wizard panel
     */
    public int getNextPanel() {
        return nextPanel;
    }


    /**
     * Returns true if the help page for this panel is available at this point in the wizard.
     * @return true if the help page is available on this panel
     */
    public boolean helpPageAvailableHere() {
        return true;
    }


    /**
     * Initializes the panel.
     * @param arg the corresponding argument
     */
    public void initialize(Object arg) {
        // Clears the results of any earlier Next so stale values are not handed on.
        currentSelection = null;
        nextPanel = -1;

        // Passes the shared wizard setting on to the tree on every entry to the panel.
        deviceTree.setAllowRemoteMediaServers(VolumeWizardPanel.allowRemoteMediaServers);

        // Next and the bottom text start from whatever is already selected in the tree.
        setEnabled(WizardConstants.NEXT, enableNextButton(getSelectedDevice()));
        setBottomText(getSelectedDevice());
    }


    /**
     * Notifies the panel that the Next button was clicked.  Does processing based on what is selected in the tree.
     * @return true if the panel can proceed to the next step, false if there is some reason to stay
     */
    public boolean nextClicked() {
        boolean dialogToBeMade = false; // true if the selection is a robot, false if it is a standalone drive type
        // Reset first, so any early return leaves no next panel chosen.
        nextPanel = -1;
        currentSelection = getSelectedDevice();

        if ((currentSelection instanceof DeviceInfo) || (currentSelection instanceof SADriveTypeInfo)) {
            setWaitCursor(true);
            String volumeDatabaseHost;
            if (currentSelection instanceof DeviceInfo) {
                // Robot checks can show error dialogs or a host prompt, and may replace the robot
                // with an equivalent one on another host; null means it cannot be used and the
                // message has already been shown.
                currentSelection = processSelectedRobot((DeviceInfo)currentSelection);
                if (currentSelection == null) {
                    return false;
                }
                // Read from the returned device, which may not be the robot the user clicked.
                volumeDatabaseHost = ((DeviceInfo)currentSelection).getVolumeDatabaseHost();
                dialogToBeMade = true;
            } else {  // always SADriveTypeInfo
                volumeDatabaseHost = ((SADriveTypeInfo)currentSelection).getVolumeDatabaseHost();
                nextPanel = 6;
            }

            // When the volume database host matches mmHost the wizard proceeds with no prompt;
            // otherwise the user must confirm in a Yes/No dialog.
            if (VolumeWizardUtil.isSameHost(mmHost, volumeDatabaseHost)) {
                setWaitCursor(false);
                return true;
            } else {
                debugPrintln("nextClicked(): " + mmHost + " != " + volumeDatabaseHost);
                setWaitCursor(false);
                // A No answer keeps the user on this panel, although nextPanel and
                // currentSelection keep the values set above.
                return shouldContinue(dialogToBeMade, currentSelection);
            }
        } else {
            errorPrintln("nextClicked(): ERROR - selection is invalid type: " + currentSelection);
            return false;
        }
    }


    /**
     * Starts execution of the background worker.
     */
    public void startExecution() {
        // Once hosts have been retrieved, entering the panel again reuses the tree as it is.
        if (deviceHostsRetrieved == false) {
            setButtonsEnabled(false);
            setWaitCursor(true);

            // The older worker is interrupted, so its finish event counts as interrupted and does
            // not set the retrieved flag.
            if (deviceHostWorker != null) {
                deviceHostWorker.interrupt();
            }

            // The panel is both the worker's owner, reached through outer, and the listener that
            // gets backgroundWorkerFinished.
            deviceHostWorker = new DeviceHostWorker(this, this);
            debugPrintln("startExecution(): starting device host worker");
            super.execute(deviceHostWorker);
        }
    }

    ////////////////////////////////////////////////
    // END public methods
    ////////////////////////////////////////////////



    ////////////////////////////////////////////////
    // BEGIN private methods, including inner classes used internally
    ////////////////////////////////////////////////

    private void displayMultiMediaInfoMessage(DeviceInfo robotDevice) {
        // Uses the message that the wizard does not support the robot.
        displayMultiMediaInfoMessage(robotDevice, LocalizedConstants.FMT_VolWiz_RobotNotSupportedByVolWizard_A);
    }


    private void displayNullDriveTypeErrorMsg(NullDriveTypeException ndte) {
        // Message arguments, in order: the robot's display name, the drive index within it, the
        // device host's name and that host's release version.
        TapeDriveInfo tapeDrive = ndte.getDrive();
        DeviceInfo device = tapeDrive.getDevice();
        DeviceHostInfo deviceHost = device.getDeviceHost();

        String[] substitutees = {
            device.getDisplayName(),
            Integer.toString(tapeDrive.getDriveIndex()),
            deviceHost.getHostname(),
            deviceHost.getReleaseVersion()
        };

        displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_CantGetDriveTypeOfDriveOnDeviceHost,
                                                    substitutees));
    }


    private Panel getCenterPanel() {
        Panel panel = new Panel();
        panel.setLayout(new GridBagLayout());

        deviceTree = new DeviceTree(argSupplier);
        // Registering the panel makes each tree selection change call deviceNodeStateChanged.
        deviceTree.addDeviceNodeListener(this);
        // Both weights are 1.0, so the tree takes all extra space in the panel in both directions.
        VolumeWizardUtil.constrain(deviceTree, panel, 10,
                                   1, TREE_INSETS, 1.0, 1.0,
                                   0, 0);

        return panel;
    }


    private TreeObject getSelectedDevice() {
        // will return a DeviceInfo, a SADriveTypeInfo, or null
        TreeObject obj = deviceTree.getSelectedDevice();
        // Other object types are logged as errors and treated like no selection; an empty
        // selection is not logged.
        if ((obj instanceof DeviceInfo) || (obj instanceof SADriveTypeInfo)) {
            return obj;
        } else {
            if (obj != null) {
                errorPrintln("getSelectedDevice(): ERROR - selection is invalid type: " + obj);
            }
            return null;
        }
    }


    /**
     * A robot needs a supported robot type and a standalone drive needs a supported drive type;
     * anything else, null included, leaves Next disabled.
     */
    private synchronized boolean enableNextButton(TreeObject treeObj) {
        if (treeObj instanceof DeviceInfo) {
            DeviceInfo device = (DeviceInfo)treeObj;
            return VolumeConfigWizard.isRobotTypeSupported(device.getRobot().getRobotType());
        } else if (treeObj instanceof SADriveTypeInfo) {
            return VolumeConfigWizard.isSADriveTypeSupported((SADriveTypeInfo)treeObj);
        } else {
            return false;
        }
    }


    /**
     * Does the work of determining whether the selected robot - which has library sharing and/or supports multi-media - can be
     * used by the wizard (i.e. has drives that are all of the same type).
     * @param robotDevice the currently selected robot
     * @return the equivalent robot to use (either the one passed in, or another), or null if either the device couldn't
     *         be evaluated because of an error (which has been displayed) or if the user cancelled; in any case, null
     *         means that the user has not selected a valid device and the wizard should not proceed
     */
    private DeviceInfo processPossibleMultiMediaRobot(DeviceInfo robotDevice) {
        boolean debugLoggingOn = Debug.doDebug(4);
        String functionHeader = "processPossibleMultiMediaRobot(): ";
        // Holds the equivalent robot from the robot control host, if any, as a fallback candidate
        // for the return value.
        DeviceInfo deviceToReturn = null;
        // Cleared here so that each null return leaves no next panel; only the two success paths
        // set it to 2.
        nextPanel = -1;

        if (debugLoggingOn) {
            debugPrintln(functionHeader + "processing " + robotDevice);
        }

        try {
            // The selected robot's own drives are checked first, and a drive whose type cannot be
            // read ends processing with a message naming that drive.
            if (isMultiMedia(robotDevice)) {
                displayMultiMediaInfoMessage(robotDevice);
                return null;
            }
        } catch (NullDriveTypeException ndte) {
            if (debugLoggingOn) {
                debugPrintln(functionHeader + "caught NullDriveTypeException");
            }
            displayNullDriveTypeErrorMsg(ndte);
            return null;
        }

        RobotInfo robotInfo = robotDevice.getRobot();
        if (robotInfo.isControlledLocally() == false) {  // get drives from robot control host only if it differs from the selected host
            String rcHost = robotInfo.getControlHost();
            if (debugLoggingOn) {
                debugPrintln(functionHeader + "robot is not locally controlled, ctrl host = " + rcHost);
            }

            // Looking up the control host also adds it to the tree, so its devices become known to
            // the tree.
            DeviceHostInfo deviceHostInfo = getDeviceHostInfo(rcHost);
            // A host that could not be queried, or whose information is incomplete, stops
            // processing with an error naming the robot and the control host.
            if ((deviceHostInfo == null) || (deviceHostInfo.isInfoComplete() == false)) {
                displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_NoInventoryDueToError,
                                                            new String[] { robotDevice.getDisplayName(), rcHost }));
                debugPrintln(functionHeader + "error getting device host info, info complete = " +
                             ((deviceHostInfo != null) && deviceHostInfo.isInfoComplete()) + ", status = " +
                             ((deviceHostInfo == null) ? null : deviceHostInfo.getStatus()));
                return null;
            } else {
                DeviceInfo[] rcDevices = deviceHostInfo.getDevices();
                if (debugLoggingOn) {
                    String len = (rcDevices == null) ? "0" : (new Integer(rcDevices.length)).toString();
                    debugPrintln(functionHeader + "# devices on " + rcHost + " = " + len);
                }

                // Finds the control host's robot equivalent to the selected one; it is only kept
                // as a candidate, because the drive checks below still decide.
                DeviceInfo equivalentRobot = VolumeWizardUtil.getMatchingRobot(robotDevice, rcDevices);
                if (equivalentRobot == null) {
                    displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_NoRobotOnRobotCtrlHost,
                                                                new String[] { robotDevice.getDisplayName(), rcHost }));
                    errorPrintln(functionHeader + "ERROR - robot not found on robot control host");
                    return null;
                } else {
                    deviceToReturn = equivalentRobot;
                }
            }
        } else {
            if (debugLoggingOn) {
                debugPrintln(functionHeader + "robot is locally controlled");
            }
        }

        // try the drives, and if necessary, get the user to tell us a device host whose drives we can use
        Vector matchingRobots = deviceTree.getKnownMatchingRobots(robotDevice);
        int matchCt = matchingRobots.size();
        if (debugLoggingOn) {
            debugPrintln(functionHeader + "number of matching robots is " + matchCt);
        }
        for (int i = 0; i < matchCt; i++) {
            DeviceInfo matchingRobot = (DeviceInfo)matchingRobots.elementAt(i);

            if (matchingRobot.hasTapeDrives() || matchingRobot.hasOpticalDrives()) {  // we have at least one drive
                if (debugLoggingOn) {
                    debugPrintln(functionHeader + "found a robot with drives");
                }

                try {
                    // The whole set of matching robots is judged together, so mixed drive types
                    // across hosts count as multi-media.
                    if (isMultiMedia(matchingRobots)) {
                        if (debugLoggingOn) {
                            debugPrintln(functionHeader + "robot is multimedia");
                        }
                        displayMultiMediaInfoMessage(robotDevice);
                        return null;
                    } else {
                        if (debugLoggingOn) {
                            debugPrintln(functionHeader + "one or more drives, all same type");
                        }
                        nextPanel = 2;
                        // Prefers the selected robot if it has drives, then the control-host robot
                        // if it has drives, then the matching robot found by the loop. Example:
                        // the clicked robot has no drives and the control host's equivalent has
                        // two tape drives, so the control host's robot is returned.
                        deviceToReturn = (robotDevice.hasTapeDrives() || robotDevice.hasOpticalDrives()) ? robotDevice : (deviceToReturn != null) &&
                                         (deviceToReturn.hasTapeDrives() || deviceToReturn.hasOpticalDrives()) ? deviceToReturn :
                                         matchingRobot;
                        return deviceToReturn;
                    }
                } catch (NullDriveTypeException ndte) {
                    if (debugLoggingOn) {
                        debugPrintln(functionHeader + "caught NullDriveTypeException");
                    }
                    displayNullDriveTypeErrorMsg(ndte);
                    return null;
                }
            }
        }

        // we have no drives and this may be a multi-media robot
        if (debugLoggingOn) {
            // Reached when no matching robot had any drive, so the user must name a device host
            // whose drives can be examined.
            debugPrintln(functionHeader + "no drives found");
        }

        // user must choose device host whose drives we should use
        GetDeviceHostDialog hostDlg = new GetDeviceHostDialog(this, myFrame,
                                                              LocalizedConstants.DG_Volume_Configuration_Wizard,
                                                              robotDevice.getDisplayName(),
                                                              robotDevice.getDeviceHost().getHostname());
        // An empty string means no usable host yet; each failed attempt resets it so the loop asks
        // again.
        String chosenDeviceHost = "";
        String robotName = robotDevice.getDisplayName();

        while (chosenDeviceHost.equals("")) {
            // Showing the dialog clears its input field, and the result is read as soon as
            // setVisible returns.
            hostDlg.setVisible(true);
            // A result of 1 ends the method with null, which the method's contract treats as the
            // user cancelling.
            if (hostDlg.getResult() == 1) {
                return null;
            } else {
                // The dialog's validators have already rejected empty text and invalid host names
                // before OK could close it.
                chosenDeviceHost = hostDlg.getInputText().trim();
                DeviceHostInfo deviceHostInfo = getDeviceHostInfo(chosenDeviceHost);
                // A host that could not be queried, or is incomplete, is only logged and the
                // prompt is shown again with no error dialog.
                if ((deviceHostInfo == null) || (deviceHostInfo.isInfoComplete() == false)) {
                    debugPrintln(functionHeader + "error getting device host info, info complete = " +
                                 ((deviceHostInfo != null) && deviceHostInfo.isInfoComplete()) + ", status = " +
                                 ((deviceHostInfo == null) ? null : deviceHostInfo.getStatus()));
                    chosenDeviceHost = "";
                    continue;
                } else {
                    DeviceInfo[] hostDevices = deviceHostInfo.getDevices();
                    if (debugLoggingOn) {
                        String len = (hostDevices == null) ? "0" : (new Integer(hostDevices.length)).toString();
                        debugPrintln(functionHeader + "# devices on " + chosenDeviceHost + " = " + len);
                    }

                    DeviceInfo equivalentRobot = null;
                    // A null or empty device list skips the match, so the host counts as having no
                    // usable robot.
                    if ((hostDevices != null) && (hostDevices.length > 0)) {
                        equivalentRobot = VolumeWizardUtil.getMatchingRobot(robotDevice, hostDevices);
                    }

                    // No equivalent robot, or one without drives: the prompt's label is changed to
                    // name the host just tried, an error is shown, and the loop asks again.
                    if ((equivalentRobot == null) ||
                        ((equivalentRobot.hasTapeDrives() == false) && (equivalentRobot.hasOpticalDrives() == false))) {
                        hostDlg.setDeviceHost(chosenDeviceHost);
                        displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_NoDrivesInRobotOnDeviceHost,
                                                                    new String[]{ robotName, chosenDeviceHost }));
                        chosenDeviceHost = "";
                    } else {  // we know we have a robot with drives on the device host specified by the user
                        try {
                            // Here only the equivalent robot on the chosen host is judged, not the
                            // whole set of matching robots.
                            if (isMultiMedia(equivalentRobot)) {
                                if (debugLoggingOn) {
                                    debugPrintln(functionHeader + "robot is multimedia");
                                }
                                displayMultiMediaInfoMessage(equivalentRobot);
                                return null;
                            } else {
                                if (debugLoggingOn) {
                                    debugPrintln(functionHeader + "unknown if robot is multimedia");
                                }
                                nextPanel = 2;
                                return equivalentRobot;
                            }
                        } catch (NullDriveTypeException ndte) {
                            if (debugLoggingOn) {
                                debugPrintln(functionHeader + "caught NullDriveTypeException");
                            }
                            displayNullDriveTypeErrorMsg(ndte);
                            return null;
                        }
                    }
                }
            }
        }

        return null;  // should never get here, but just in case ...
    }


    /**
     * Processes the newly-selected robot according to its robot type.
     * @param robot the currently selected robot
     * @return the device to continue with, or null if the selected robot can't be used
     */
    private TreeObject processSelectedRobot(DeviceInfo robot) {
        boolean debugLoggingOn = Debug.doDebug(4);
        DeviceInfo device = robot;
        try {
            // The type identifier string decides which of the three branches below applies.
            String robotType = robot.getRobot().getRobotType().getIdentifier();

            // The default for a usable robot; the multi-media path replaces it with 2 or -1.
            nextPanel = 3;

            // discard possibly stale volume list data
            VolumeList.removeFromCache(robot.getRobot().getVolumeDatabaseHost());

            // Single-media robots are kept without checking drives; library-sharing or multi-media
            // types go through the full equivalence search; any other type must have at least one
            // tape or optical drive itself.
            if (robotTypeIsSingleMedia(robotType)) {
                if (debugLoggingOn) {
                    debugPrintln("processSelectedRobot(): robot is single-media");
                }
            } else if (robotHasLibrarySharing(robotType) || robotSupportsMultiMedia(robotType)) {
                if (debugLoggingOn) {
                    debugPrintln("processSelectedRobot(): robot has library sharing and/or suports multimedia: " +
                                 robot);
                }
                device = processPossibleMultiMediaRobot(robot);
            } else {
                if (debugLoggingOn) {
                    debugPrintln("processSelectedRobot(): robot is single-host, non-multimedia");
                }
                if ((robot.hasTapeDrives() == false) && (robot.hasOpticalDrives() == false)) {  // we have no drives in this robot
                    if (debugLoggingOn) {
                        debugPrintln("processSelectedRobot(): no drives configured");
                    }
                    displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_NoDrivesInRobot,
                                                                robot.getDisplayName()));
                    device = null;
                }
            }
        } catch (Exception e) {  // don't take down entire UI if we can't get the device config
            e.printStackTrace(vrts.common.utilities.Debug.out);
            device = null;
        }

        // Keeps nextPanel at -1 whenever no device is returned, whichever branch failed.
        if (device == null) {
            nextPanel = -1;
        }

        return device;
    }


    private void setButtonsEnabled(boolean enabled) {
        // Enabling never turns Next on blindly; it is recomputed from the current selection, while
        // Back, Cancel and Help simply follow the flag.
        if (enabled) {
            setEnabled(WizardConstants.NEXT, enableNextButton(getSelectedDevice()));
        } else {
            setEnabled(WizardConstants.NEXT, false);
        }

        setEnabled(WizardConstants.BACK, enabled);
        setEnabled(WizardConstants.CANCEL, enabled);
        setEnabled(WizardConstants.HELP, enabled);
    }


    private void setBottomText(TreeObject treeObj) {
        // The message names the robot type's display name when the type is unsupported, or the
        // drive type name for a standalone drive; supported selections show the matching
        // click-Next prompt.
        if (treeObj instanceof DeviceInfo) {
            DeviceInfo device = (DeviceInfo)treeObj;
            RobotType type = device.getRobot().getRobotType();
            if (VolumeConfigWizard.isRobotTypeSupported(type) == false) {
                setBottomText(VolumeWizardUtil.format(LocalizedConstants.FMT_not_support_robottype_robots,
                                                      type.getDisplayName()));
                return;
            } else {
                setBottomText(LocalizedConstants.LB_PanelDeviceTree_ClickNext_robot);
                return;
            }
        } else if (treeObj instanceof SADriveTypeInfo) {
            if (VolumeConfigWizard.isSADriveTypeSupported((SADriveTypeInfo)treeObj) == false) {
                setBottomText(VolumeWizardUtil.format(LocalizedConstants.FMT_not_support_drivetype_standalone_drives,
                                                      ((SADriveTypeInfo)treeObj).getDriveTypeName()));
                return;
            } else {
                setBottomText(LocalizedConstants.LB_PanelDeviceTree_ClickNext_SA);
                return;
            }
        } else {
            // With no valid selection the bottom text is set to two spaces.
            setBottomText("  ");
        }
    }


    private boolean shouldContinue(boolean isRobot, TreeObject device) {
        String message;
        String volumeDatabaseHost;

        // Message arguments: the robot's display name or the standalone drive's device host, then
        // the volume database host, then mmHost.
        if (isRobot) {
            DeviceInfo selectedRobot = (DeviceInfo)device;
            volumeDatabaseHost = selectedRobot.getVolumeDatabaseHost();
            String[] substitutees = {
                selectedRobot.getDisplayName(),
                volumeDatabaseHost,
                mmHost
            };

            message = VolumeWizardUtil.format(LocalizedConstants.FMT_PanelDeviceTree_mismatchedHosts_robotic,
                                              substitutees);
        } else {
            SADriveTypeInfo selectedDrive = (SADriveTypeInfo)device;
            volumeDatabaseHost = selectedDrive.getVolumeDatabaseHost();
            String[] substitutees = {
                selectedDrive.getDeviceHostname(),
                volumeDatabaseHost,
                mmHost
            };

            message = VolumeWizardUtil.format(LocalizedConstants.FMT_PanelDeviceTree_mismatchedHosts_SA,
                                              substitutees);
        }

        // The closing text is appended as it is, with no substitution.
        message += LocalizedConstants.FMT_PanelDeviceTree_mismatchedHosts_final;

        // The dialog is sized and packed only when first built, so later messages reuse that size.
        if (volDBDialog == null) {
            String[] buttonTexts = { vrts.LocalizedConstants.BT_Yes, vrts.LocalizedConstants.BT_No };
            volDBDialog = new AttentionDialog(myFrame, message, buttonTexts, 200, 100);
            volDBDialog.setTitle(LocalizedConstants.DG_Volume_Configuration_Wizard);
            AttentionDialog.resizeDialog(volDBDialog);
            volDBDialog.pack();
            volDBDialog.setSize(volDBDialog.getPreferredSize());
        } else {
            volDBDialog.setText(message);
        }

        volDBDialog.setVisible(true);
        // True only when the button picked matches the localized Yes text; closing the dialog any
        // other way gives false.
        return volDBDialog.getSelectedButtonText().equals(vrts.LocalizedConstants.BT_Yes);
    }

    ////////////////////////////////////////////////
    // END private methods, including inner classes used internally
    ////////////////////////////////////////////////


    ////////////////////////////////////////////////
    // BEGIN inner classes
    ////////////////////////////////////////////////

    /*
     * A dialog class that displays a dialog where the user enters the
     * name of the host whose drives will be used for inventory in order
     * to determine whether their robot is multi-media.
     */
    static class GetDeviceHostDialog extends InputTextDialog {
        /**
         * Rejects null or zero-length text; each single character is accepted, so only the whole
         * text is checked.
         */
        class EmptyTextValidator implements InputTextValidator {
            public EmptyTextValidator() {}

            public boolean isValid(String text) {
                if ((text == null) || (text.length() <= 0)) {
                    return false;
                }
                else {
                    return true;
                }
            }

            public boolean isValid(char c) {
                return true;
            }
        }

        /**
         * Pairs a validator with the message shown when it fails.
         */
        class TextValidator {
            InputTextValidator validator;
            String errorMessage;

            public TextValidator(InputTextValidator validator, String errorMessage) {
                this.validator = validator;
                this.errorMessage = errorMessage;
            }
        }

        private JTextArea wwLabel;
        private final String errorDialogTitle;
        private String robotName;
        /**
         * Checked in insertion order, which is the empty-text check, then the HostnameValidator,
         * then the host check, stopping at the first failure.
         */
        private Vector textValidators;

        private PanelDeviceTree outer;

        /**
         * robotName must be set before setLabel, because the label text is formatted from it.
         */
        public GetDeviceHostDialog(PanelDeviceTree outer, Frame parentFrame, String title,
                                   String deviceName, String initialDeviceHost) {
            super(parentFrame, title, "");
            this.outer = outer;
            errorDialogTitle =  vrts.LocalizedConstants.ST_Invalid_Input;
            textValidators = new Vector(3);
            this.robotName = deviceName;
            setLabel(initialDeviceHost);

            addEmptyTextValidator(LocalizedConstants.LB_VolWiz_SpecifyDeviceHost);

            // Add default hostname validators
            addValidator(new HostnameValidator(),
                         LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);
            // Checks the whole text with HostnameValidator.isValidHost; any single character is
            // accepted.
            addValidator(new InputTextValidator() {
                    public boolean isValid(String text) {
                        return HostnameValidator.isValidHost(text);
                    }

                    public boolean isValid(char c) {
                        return true;
                    }
                },
                LocalizedConstants.ERRORMSG_INVALID_HOST);
        }

        public void addEmptyTextValidator(String errorMessage) {
            textValidators.addElement(new TextValidator(new EmptyTextValidator(),
                                                        errorMessage));
        }

        public void addValidator(InputTextValidator validator, String errorMessage) {
            textValidators.addElement(new TextValidator(validator, errorMessage));
        }

        /**
         * The first failing validator shows its message, selects the text and refocuses the field
         * without closing the dialog. If a validator throws, the exception is printed and the text
         * is accepted.
         */
        public void okButton_clicked() {
            outer.debugPrintln("Starting validation of the text field");

            try {
                String text = getInputText();

                for (int i = 0; i < textValidators.size(); i++) {
                    // The wait cursor covers only the validator call and is reset before any error
                    // dialog appears.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    TextValidator textValidator = (TextValidator)textValidators.elementAt(i);
                    outer.debugPrintln("Performing validation #" + i + "...  (Error Message: " +
                                      textValidator.errorMessage + ")");
                    boolean isValid = textValidator.validator.isValid(text);
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    if (!isValid) {
                        showInvalidTextDialog(textValidator.errorMessage);
                        selectAllInputText();
                        requestInputFocus();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                outer.debugPrintln("okButton_clicked: " + e);
            }

            outer.debugPrintln("Ending validation of the text field");
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            // Reached only when every validator passed or validation ended with an exception.
            super.okButton_clicked();  // to signify a legal choice
        }

        /**
         * Used after a failed attempt, so the label names the host the user just tried.
         */
        public void setDeviceHost(String deviceHost) {
            setLabel(deviceHost);
        }

        /**
         * Clears the input each time the dialog opens, so text from an earlier attempt does not
         * show.
         */
        public void setVisible(boolean b) {
            if (b) {
                setInputText("");
            }
            super.setVisible(b);
        }

        private String getLabel(String robotName, String deviceHost) {
            return VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_SpecifyDeviceHost,
                                           new String[] { robotName, deviceHost });
        }

        /**
         * The first call builds a read-only, word-wrapped text area of 7 rows by 20 columns in a
         * padded panel at the dialog's north edge; later calls only replace its text and
         * revalidate. The dialog is packed in both cases. A layout other than BorderLayout is
         * logged and the label is not added.
         */
        private void setLabel(String deviceHost) {
            String label = getLabel(robotName, deviceHost);
            if (wwLabel == null) {
                CommonBorderPanel labelPanel = new CommonBorderPanel(Frame.NORMAL);
                labelPanel.setLayout(new BorderLayout());
                labelPanel.setInternalPadding(new Insets(20, 20, 20, 20));
                wwLabel = new JTextArea(label, 7, 20);
                wwLabel.setEditable(false);
                wwLabel.setLineWrap(true);
                wwLabel.setWrapStyleWord(true);
                wwLabel.setBorder(null);
                wwLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
                labelPanel.add(wwLabel, "North");
                if (getLayout() instanceof BorderLayout) {
                    add(labelPanel, BorderLayout.NORTH);
                } else {
                    outer.errorPrintln("GetDeviceHostDialog->constr(): ERROR - layout in superclass changed");
                }
            } else {
                wwLabel.setText(label);
                validate();
            }
            pack();
        }

        /**
         * Centers the error dialog over this one; for example, a parent at x=100 that is 400 wide
         * and a child 200 wide gives x=100+(400-200)/2=200. This dialog is disabled while the
         * error dialog is open and enabled again after it closes.
         */
        private void showInvalidTextDialog(String errorMessage) {
            AttentionDialog invalidTextDialog = new AttentionDialog(outer.myFrame, errorMessage,
                                                                    errorDialogTitle);

            Rectangle parentBounds = getBounds();
            Rectangle childBounds = invalidTextDialog.getBounds();
            invalidTextDialog.setLocation(parentBounds.x +
                                          ((parentBounds.width - childBounds.width) / 2),
                                          parentBounds.y +
                                          ((parentBounds.height - childBounds.height) / 2));

            invalidTextDialog.setModal(true);
            setEnabled(false);
            AttentionDialog.resizeDialog(invalidTextDialog);
            invalidTextDialog.setVisible(true);
            setEnabled(true);
        }
    }


    /*
     * Background worker that retrieves the device hosts of the media manager host
     * and hands them to the device tree.
     */
    static class DeviceHostWorker extends BackgroundWorker {
        private PanelDeviceTree outer;
        /**
         * Set only when the host query command fails; getErrorOccurred reports whether it is
         * non-null.
         */
        private String errorMessage;

        public DeviceHostWorker(PanelDeviceTree outer, BackgroundWorkerListener notificationTarget) {
            super(notificationTarget);
            this.outer = outer;
        }

        public Object construct() {
            // Cleared at each run so an error from a previous run cannot carry over.
            errorMessage = null;
            return getDeviceHosts();
        }

        public void finished() {
            debugPrintln("DeviceHostWorker/finished(): calling setDeviceHosts()");
            // The tree receives the result, which may be null, before any error is reported; the
            // superclass finish step runs last.
            outer.deviceTree.setDeviceHosts((DeviceHostInfo[])get());
            if (errorMessage != null) {
                outer.displayErrorMessage(errorMessage);
            } else {
                // When the query succeeded but produced no device hosts, the user is told that
                // none exist for mmHost.
                if (outer.deviceTree.getDeviceHostCount() < 1) {
                    outer.displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_No_Device_Hosts,
                                                                      VolumeWizardPanel.mmHost));
                }
            }
            super.finished();
        }

        public boolean getErrorOccurred() {
            if (errorMessage == null) {
                return false;
            } else {
                return true;
            }
        }

        private DeviceHostInfo[] getDeviceHosts() {
            DeviceHostInfo[] deviceHosts = null;

            // A blank mmHost or a missing frame returns null without setting errorMessage, so the
            // worker counts as successful.
            if (VolumeWizardUtil.isBlank(mmHost) || (outer.myFrame == null)) {
                outer.errorPrintln("DeviceHostWorker/getDeviceHosts(): ERROR - mmHost = " + mmHost + ", myFrame = " + outer.myFrame);
                return null;
            }

            try {
                // With remote media servers allowed the hosts are queried from mmHost; otherwise
                // the only host is mmHost itself.
                if (VolumeWizardPanel.allowRemoteMediaServers) {
                    deviceHosts = DeviceHostAction.getDeviceHosts(outer.myFrame, VolumeWizardPanel.mmHost);
                } else {
                    deviceHosts = new DeviceHostInfo[1];
                    deviceHosts[0] = new DeviceHostInfo(VolumeWizardPanel.mmHost);
                    debugPrintln("DeviceHostWorker/getDeviceHosts(): remote media servers not allowed, deviceHostInfo = " +
                                 deviceHosts[0]);
                }
            } catch (NBUCommandExecutionException e) {
                // These three status codes get a localized message naming mmHost; any other code
                // gets the server's message formatted with its code.
                if (e.statusCode == 70 || e.statusCode == 126 || e.statusCode == 7 ) {
                    errorMessage = Localizer.localizeStatusErrorMsg(e.statusCode, VolumeWizardPanel.mmHost);
                } else {
                    errorMessage = VolumeWizardUtil.getFormattedServerMsg(e.errorMessage, e.statusCode, true);
                }
            }

            // Null when the query threw, in which case errorMessage is set.
            return deviceHosts;
        }
    }

    ////////////////////////////////////////////////
    // END inner classes
    ////////////////////////////////////////////////
}
