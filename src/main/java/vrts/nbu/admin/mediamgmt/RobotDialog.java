/*
 * Drives an AWT dialog that either adds a robot to a device host or changes an existing one,
 * depending on the mode string that the two initialize methods set. Building the main panel
 * creates the robot type choice, a robot number shown either as a spinner or as read-only text,
 * and a control area. In that area, local, remote and NDMP checkboxes pick one card of a
 * CardLayout that holds the option panels for each type. Listener callbacks and both initialize
 * methods all lead into reset, which reloads valid types for the device host, applies the type's
 * default control card and refreshes labels and device pickers. On OK the dialog hands itself to
 * RobotAction as the argument supplier, so the getters read the widgets at that moment; success
 * refreshes host data and hides the dialog, and hiding re-initializes it with no media manager.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * Each value RobotAction needs comes from a getter here that reads the live widgets. The answer
 * therefore depends on which checkbox, type and card are current when addRobot or updateRobot
 * runs. The SCSI coordinate getters are the exception: they key off robotTypeHolderString rather
 * than the current choice.
 */
final class RobotDialog extends MediaMgmtDialog implements RobotArgumentSupplier {
    /**
     * Parallel to the items of robotTypeChoice: the choice's selected index is used directly as an
     * index here, which is why robotTypeChoice_init adds a blank item for a null entry instead of
     * skipping it.
     */
    private RobotType[] robotTypes;
    /**
     * Passed to each device picker through setIsNT and read by isRobotPathNeeded. Reset, the
     * change-mode fill and okButton_clicked overwrite it according to host type and control mode,
     * so its value only means something right after one of them has run.
     */
    private boolean isScsiEnabled = true;
    /**
     * Either "new-robot" or "change-robot". It decides the title, whether the robot number comes
     * from the spinner or the read-only field, add versus update on OK, the help page, and whether
     * selectDeviceHost is honoured.
     */
    private String mode = "new-robot";
    private MediaManagerPanel mediaManagerPanel;
    private DeviceHostPanel deviceHostPanel;
    private Choice robotTypeChoice;
    private OptionBox volDBHostChoice;
    private CommonTextField robotNameTextField;
    private TextField robotNumberTextField;
    /**
     * Switches robotNumberPanel between the "editable" spinner card for new robots and the
     * "not-editable" text field card for existing ones.
     */
    private CardLayout robotNumberLayout;
    private Panel robotNumberPanel;
    private NumberSpinner robotNumberSpinner;
    private Panel mainPanel;
    private Panel buttonPanel;
    /**
     * Kept in a field, like robotTypeListener below, so the change-mode initialize can detach it
     * while filling widgets and attach it again afterwards.
     */
    private ItemListener deviceHostListener;
    private ItemListener robotTypeListener;
    private TextListener robotNumberSpinnerListener;
    private RobotAction robotAction;
    /**
     * Chooses between the two families of help pages. Reset updates it only when the media manager
     * reports status -80, and sets it to true when the attribute cache is empty.
     */
    private boolean is_DataCenter = true;
    private final String EDITABLE = "editable";
    private final String NOT_EDITABLE = "not-editable";
    private CommonBorderPanel robotControlPanel;
    private Panel robotButtonPanel;
    private Panel robotOptionPanel;
    private Checkbox robotLocalCheckbox;
    private Checkbox robotRemoteCheckbox;
    private Checkbox robotNdmpCheckbox;
    private CheckboxGroup robotButtonCheckboxGroup;
    /**
     * Card names are BASIC, "lmf" or "tlh" followed by a localized control label (local, remote or
     * NDMP), or the plain names "rsm", "acs", "tlm" and "dummy". Every show call must build
     * exactly the string the panel was added under.
     */
    private CardLayout robotOptionCardLayout;
    private Panel dummyLocalOptionPanel;
    private TextArea dummyCommonTextArea;
    /**
     * Identifier of the robot type as of the last reset that found a selected type; the SCSI
     * coordinate getters test this copy rather than the current choice.
     */
    private String robotTypeHolderString;
    /**
     * RobotInfo entries found by getRobots for the device host. It is null when discovery was not
     * run or failed, and addRobotsToTable then leaves the picker empty.
     */
    private Vector robots;
    /**
     * Built once by initializeColumnHeaders and shared by the local, rsm and NDMP device pickers.
     */
    private String[] columnHeaders;
    /**
     * Prefix of the card names for the panels shared by the basic robot types listed in
     * isBasicLocalRobot.
     */
    static String BASIC = new String("Basic");
    private Panel basicLocalOptionPanel;
    private Label basicLocalRobotLabel;
    private RobotDeviceOptionBox basicLocalRobotDeviceChoice;
    private Panel lmfLocalOptionPanel;
    private CommonTextField lmfLocalLibraryNameTextField;
    private JTextArea lmfLCommonTextArea;
    private JTextArea lmfLocalTextArea;
    private Panel lmfRemoteOptionPanel;
    private JTextArea lmfRCommonTextArea;
    private JTextArea lmfRemoteTextArea;
    private CommonTextField lmfRemoteRobotControlHostTextField;
    private Panel tlhLocalOptionPanel;
    private JTextArea tlhLCommonTextArea;
    private JTextArea tlhLocalTextArea;
    private Label tlhLocalLabel;
    private CommonTextField tlhLocalTextField;
    private Panel tlhRemoteOptionPanel;
    private CommonTextField tlhRemoteRobotControlHostTextField;
    private JTextArea tlhRCommonTextArea;
    private JTextArea tlhRemoteTextArea;
    private Panel basicRemoteOptionPanel;
    private JTextArea basicRemoteTextArea;
    private CommonTextField basicRobotControlHostTextField;
    private Panel basicNdmpOptionPanel;
    private CommonTextField ndmpHostNameTextField;
    private RobotDeviceOptionBox basicNdmpRobotDeviceChoice;
    private Panel rsmOptionPanel;
    private JTextArea rsmTextArea;
    private RobotDeviceOptionBox rsmRobotDeviceChoice;
    private Panel acsOptionPanel;
    private JTextArea acsTextArea;
    private CommonTextField acslsHostTextField;
    private Panel tlmOptionPanel;
    private JTextArea tlmTextArea;
    private CommonTextField tlmDasServerTextField;
    /**
     * Column positions in the eight-entry rows built by addRobotsToTable. The SCSI getters read
     * PORT through LUN (3 to 6) from getSelectedScsiCoords, and HEADER_COUNT matches the eight
     * column headers.
     */
    static final int DEVICE_FILE = 0;
    static final int DEVICE_NAME = 1;
    static final int IDENTIFIER = 2;
    static final int PORT = 3;
    static final int BUS = 4;
    static final int TARGET = 5;
    static final int LUN = 6;
    static final int SERIAL_NUMBER = 7;
    static final int HEADER_COUNT = 8;
    private ItemListener checkboxListener;
    private static final int ROBOT_NUMBER_INITVAL = 0;
    private static final int ROBOT_NUMBER_WIDTH = 4;
    private static final int TEXTFIELD_WIDTH = 40;

    /**
     * All widgets must exist before layoutMainPanel runs. LayoutMainPanel must also run before the
     * checkbox listeners are attached, because it is what creates the three checkboxes and the
     * device pickers. The dialog starts in new-robot mode with the spinner card shown, and ends
     * with reset(true).
     */
    public RobotDialog(RefreshArgumentSupplier refreshargumentsupplier) {
        super(refreshargumentsupplier);
        Timer.start("CONSTRUCTOR-RobotDialog");
        robotAction = new RobotAction(refreshargumentsupplier.getServer(), refreshargumentsupplier);
        debugHeader = "MM.RobotDialog";
        // Used only for the first layout; both initialize methods later resize from the minimum
        // sizes of the main and button panels.
        preferredHeight = 580;
        preferredWidth = 500;
        mainPanel = new Panel();
        mediaManagerPanel = new MediaManagerPanel("horizontal");
        deviceHostPanel = new DeviceHostPanel(this);
        robotControlPanel = new CommonBorderPanel(2, LocalizedConstants.LB_Robot_control);
        robotTypeChoice = new Choice();
        volDBHostChoice = new OptionBox();
        volDBHostChoice.setEditable(true);
        volDBHostChoice.setDialogLabel(LocalizedConstants.LB_Volume_database_host);
        robotNameTextField = new CommonTextField(15);
        robotNameTextField.setEditable(false);
        robotNumberSpinner = new NumberSpinner(0, 1, 4);
        robotNumberTextField = new TextField();
        robotNumberTextField.setEditable(false);
        robotNumberPanel = new Panel();
        robotNumberLayout = new CardLayout();
        robotNumberPanel.setLayout(robotNumberLayout);
        // Both cards are registered once here; the initialize methods only switch between them.
        robotNumberPanel.add(robotNumberTextField, "not-editable");
        robotNumberPanel.add(robotNumberSpinner, "editable");
        robotNumberLayout.show(robotNumberPanel, "editable");
        setLayout(new BorderLayout(12, 12));
        add(buttonPanel = createButtonPanel(true, false), "East");
        // Both flags true build every option card, so all widgets that later code dereferences,
        // including the lmf, tlh, acs and tlm fields, exist from construction on.
        layoutMainPanel(true, true);
        add(mainPanel, "Center");
        addWindowListener(new DialogCloser());
        setSize(getPreferredSize());
        setTitle(LocalizedConstants.DG_NEW_ROBOT);
        // One listener object serves all three checkboxes, so resetToLocalRobot can remove it and
        // re-add it by reference.
        checkboxListener = new ItemListener() {

            public void itemStateChanged(ItemEvent itemevent) {
                checkbox_selected();
            }

        };
        robotLocalCheckbox.addItemListener(checkboxListener);
        robotRemoteCheckbox.addItemListener(checkboxListener);
        robotNdmpCheckbox.addItemListener(checkboxListener);
        deviceHostListener = new ItemListener() {

            public void itemStateChanged(ItemEvent itemevent) {
                deviceHostChanged();
            }

        };
        robotTypeListener = new ItemListener() {

            public void itemStateChanged(ItemEvent itemevent) {
                robotTypeChoice_clicked();
            }

        };
        // A device host change reloads the type list. A type change keeps the list but reapplies
        // the control defaults.
        deviceHostPanel.addItemListener(deviceHostListener);
        robotTypeChoice.addItemListener(robotTypeListener);
        robotNumberSpinnerListener = new TextListener() {

            public void textValueChanged(TextEvent textevent) {
                robotNumberSpinner_clicked();
            }

        };
        robotNumberSpinner.addTextListener(robotNumberSpinnerListener);
        // If the device host panel has no host yet, reset skips the type reload. With no type
        // selected it then changes none of the fields.
        reset(true);
        pack();
        Timer.stop("CONSTRUCTOR-RobotDialog");
    }

    /**
     * Puts the dialog into change-robot mode and copies the robot's settings into the widgets; a
     * null robot falls back to new-robot mode. Order matters here. The layout and reset(true,
     * name) rebuild widgets, reload types and force local defaults, so the robot's own checkbox,
     * card and field values are written only after them.
     */
    public void initialize(MediaManagerInfo mediamanagerinfo, RobotInfo robotinfo) {
        super.initialize(mediamanagerinfo);
        if (robotinfo == null) {
            initialize(mediamanagerinfo);
            return;
        }
        mode = "change-robot";
        setTitle(LocalizedConstants.DG_CHANGE_ROBOT);
        mediaManagerPanel.initialize(mediamanagerinfo);
        // A null media manager leaves the dialog titled for change mode with nothing filled in.
        if (mediamanagerinfo == null)
            return;
        debugPrint(new StringBuffer("initialize(RobotInfo): Robot=").append(robotinfo).toString());
        if (Debug.doDebug(8)) {
            StringBuffer stringbuffer = new StringBuffer(200);
            stringbuffer.append("Setting to CHANGE Mode: ");
            stringbuffer.append(" volumeDBHost=");
            stringbuffer.append(robotinfo.getDatabaseHost());
            stringbuffer.append(" robotType=");
            stringbuffer.append(robotinfo.getRobotTypeIdentifier());
            stringbuffer.append(" robotNumber=");
            stringbuffer.append(robotinfo.getRobotNumber());
            stringbuffer.append(" robotPath=");
            stringbuffer.append(robotinfo.getRobotPath());
            stringbuffer.append(" controlHost=");
            stringbuffer.append(robotinfo.getControlHost());
            stringbuffer.append(" isControlledLocally? ");
            stringbuffer.append(robotinfo.isControlledLocally());
            debugPrint(stringbuffer.toString());
        }
        // Detached so that setting the device host and type below does not reach reset through the
        // listeners and undo the values being filled in.
        deviceHostPanel.removeItemListener(deviceHostListener);
        robotTypeChoice.removeItemListener(robotTypeListener);
        // Defaults stay in effect unless the media manager reports status -80 and its attributes
        // are cached; an EmptyCacheException is only logged and the defaults are kept.
        ExternalAttributes externalattributes = ExternalAttributes.getDefaults();
        if (mediamanagerinfo.getStatus() == -80)
            try {
                externalattributes = OVMedia.getExternalAttributes(mediamanagerinfo.getHostname());
            }
            catch (EmptyCacheException e) {
                debugPrint("ERROR - unable to get ExternalAttributes");
            }
        debugPrint(new StringBuffer("External Attributes: ").append(externalattributes.toString(true)).toString());
        // Rebuilds the main panel for this host's flags. Each call creates new checkbox, picker
        // and text field objects and stores them in the fields, so earlier contents are dropped.
        // ResetToLocalRobot is what attaches checkboxListener to the new checkboxes.
        layoutMainPanel(externalattributes.allowRemoteHosts, externalattributes.allowLibrarySharing);
        // Change mode pins the device host to the one the robot is configured on.
        deviceHostPanel.initialize(mediamanagerinfo, new DeviceHostInfo(robotinfo.getDeviceHost()));
        volDBHostChoice.setText(robotinfo.getDatabaseHost());
        robotNameTextField.setText("");
        // The robot number cannot be edited here; getRobotNumber parses this text while the mode
        // is change-robot.
        robotNumberLayout.show(robotNumberPanel, "not-editable");
        robotNumberTextField.setText(robotinfo.getRobotNumber());
        // Selection goes by the full display name, the same text robotTypeChoice_init adds. Reset
        // below reloads the list and selects the type again by that name.
        RobotType robottype = robotinfo.getRobotType();
        if (robottype == null)
            debugPrint("initialize(RobotInfo): ERROR - Unable to retrieve robot type to initialize picklist.");
        else
            robotTypeChoice.select(robottype.getFullDisplayName());
        // Sizes the window to the insets plus both panels' minimum widths plus 14, and to the
        // taller of the two panels. For example, a 420x500 main panel, 100x180 buttons and insets
        // of 4 on every side give a width of 4+4+420+100+14 = 542 and a height of 4+4+500 = 508.
        Dimension dimension = mainPanel.getMinimumSize();
        Dimension dimension1 = buttonPanel.getMinimumSize();
        setSize(getInsets().left + getInsets().right + dimension.width + dimension1.width + 14, getInsets().top + getInsets().bottom + Math.max(dimension.height, dimension1.height));
        // Reset(true, name) reloads valid types for the device host and reselects this one. It
        // also clears the three device pickers and applies the resetToLocalRobot defaults, which
        // is why the robot's own control mode and paths are set after it.
        if (robottype == null) {
            debugPrint("initialize(RobotInfo): ERROR - Unable to retrieve robot type to initialize picklist.  The call to reset() does not have a robot type.");
            reset(true);
        } else {
            reset(true, robottype.getFullDisplayName());
        }
        // Handles robots controlled on their own device host. The card and fields depend on the
        // type family and, for basic types, on whether the stored path names an NDMP host.
        if (robottype != null && robotinfo.isControlledLocally()) {
            robotLocalCheckbox.setState(true);
            DeviceHostInfo devicehostinfo = getDeviceHost();
            // 99 is used when no device host is selected; it matches none of the host-type tests
            // below.
            int hostType = devicehostinfo != null ? devicehostinfo.getHostType() : 99;
            // This branch and the ones below are skipped when the robot type is null; that case
            // was only logged above.
            if (isBasicLocalRobot(robottype.getIdentifier())) {
                // For host type 11 the path is split on colons, and more than one token marks an
                // NDMP robot. For example, "nd1:robot0" gives host "nd1" and device "robot0". Only
                // the first two tokens are read.
                if (hostType == 11) {
                    // An NDMP robot path has the form "ndmphost:device"
                    StringTokenizer stringtokenizer = new StringTokenizer(robotinfo.getRobotPath(), ":");
                    if (stringtokenizer.countTokens() > 1) {
                        robotNdmpCheckbox.setState(true);
                        // NDMP devices are treated as non-SCSI, so isRobotPathNeeded will require
                        // a path for them.
                        isScsiEnabled = false;
                        basicNdmpRobotDeviceChoice.setIsNT(true, this.isScsiEnabled);
                        ndmpHostNameTextField.setText(stringtokenizer.nextToken());
                        basicNdmpRobotDeviceChoice.setText(stringtokenizer.nextToken(), robotinfo.getInquiryString());
                        robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_NDMP).toString());
                        basicNdmpRobotDeviceChoice.setDialogLabel(Localizer.format(LocalizedConstants.FMT_Select_existing_device, getDeviceHost().getHostname()));
                    } else {
                        isScsiEnabled = true;
                        basicLocalRobotDeviceChoice.setIsNT(true, this.isScsiEnabled);
                        // A negative SCSI port means the robot was stored by path. Otherwise its
                        // port, bus, target and LUN are restored, and only the inquiry string is
                        // shown as text.
                        if (robotinfo.getSCSIport() < 0) {
                            basicLocalRobotDeviceChoice.setText(robotinfo.getRobotPath(), robotinfo.getInquiryString());
                        } else {
                            basicLocalRobotDeviceChoice.setPort(robotinfo.getSCSIport());
                            basicLocalRobotDeviceChoice.setBus(robotinfo.getSCSIbus());
                            basicLocalRobotDeviceChoice.setTarget(robotinfo.getSCSItarget());
                            basicLocalRobotDeviceChoice.setLun(robotinfo.getSCSIlun());
                            basicLocalRobotDeviceChoice.setText(robotinfo.getInquiryString());
                        }
                        robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Local).toString());
                    }
                } else {
                    // Other host types split at the first colon instead and keep everything after
                    // it as the device. For example, "nd1:/dev/sg/c0" gives "nd1" and
                    // "/dev/sg/c0". A colon at index 0, or no colon at all, keeps the robot local.
                    int separatorIndex = robotinfo.getRobotPath().indexOf(":");
                    if (separatorIndex > 0) {
                        robotNdmpCheckbox.setState(true);
                        isScsiEnabled = false;
                        basicNdmpRobotDeviceChoice.setIsNT(false, this.isScsiEnabled);
                        String robotPath = robotinfo.getRobotPath();
                        ndmpHostNameTextField.setText(robotPath.substring(0, separatorIndex));
                        basicNdmpRobotDeviceChoice.setText(robotPath.substring(separatorIndex + 1), robotinfo.getInquiryString());
                        robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_NDMP).toString());
                    } else {
                        isScsiEnabled = false;
                        basicLocalRobotDeviceChoice.setIsNT(false, this.isScsiEnabled);
                        basicLocalRobotDeviceChoice.setText(robotinfo.getRobotPath(), robotinfo.getInquiryString());
                        robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Local).toString());
                    }
                }
                // The local picker's dialog label is refreshed in both the local and the NDMP
                // case.
                basicLocalRobotDeviceChoice.setDialogLabel(Localizer.format(LocalizedConstants.FMT_Select_existing_device, getDeviceHost().getHostname()));
            } else if (robottype.getIdentifier().equals("rsm")) {
                if (hostType == 11) {
                    isScsiEnabled = false;
                    rsmRobotDeviceChoice.setIsNT(true, this.isScsiEnabled);
                    rsmRobotDeviceChoice.setText(robotinfo.getRobotPath(), robotinfo.getInquiryString());
                } else {
                    isScsiEnabled = false;
                    rsmRobotDeviceChoice.setIsNT(false, this.isScsiEnabled);
                    rsmRobotDeviceChoice.setText(robotinfo.getRobotPath(), robotinfo.getInquiryString());
                }
                robotOptionCardLayout.show(robotOptionPanel, "rsm");
                rsmRobotDeviceChoice.setDialogLabel(Localizer.format(LocalizedConstants.FMT_Select_existing_device, getDeviceHost().getHostname()));
            } else if (robottype.getIdentifier().equals("lmf")) {
                lmfLocalLibraryNameTextField.setText(robotinfo.getRobotPath());
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Local).toString());
            } else if (robottype.getIdentifier().equals("tlh")) {
                tlhLocalTextField.setText(robotinfo.getRobotPath());
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Local).toString());
            }
        } else if (robottype != null) {
            // Any robot of a known type not controlled locally is shown as remote, including
            // NDMP-controlled robots whose path carries no colon.
            robotRemoteCheckbox.setState(true);
            // Only tl8 and tld use the shared basic remote card.
            if (isBasicRemoteRobot(robottype.getIdentifier())) {
                basicRobotControlHostTextField.setText(robotinfo.getControlHost());
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Remote).toString());
            } else if (robottype.getIdentifier().equals("lmf")) {
                lmfRemoteRobotControlHostTextField.setText(robotinfo.getControlHost());
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Remote).toString());
            } else if (robottype.getIdentifier().equals("tlh")) {
                tlhRemoteRobotControlHostTextField.setText(robotinfo.getControlHost());
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Remote).toString());
            } else if (robottype.getIdentifier().equals("acs")) {
                acslsHostTextField.setText(robotinfo.getControlHost());
                robotOptionCardLayout.show(robotOptionPanel, "acs");
            } else if (robottype.getIdentifier().equals("tlm")) {
                tlmDasServerTextField.setText(robotinfo.getControlHost());
                robotOptionCardLayout.show(robotOptionPanel, "tlm");
            }
        }
        // The listeners come back only after all widgets hold the robot's values.
        deviceHostPanel.addItemListener(deviceHostListener);
        robotTypeChoice.addItemListener(robotTypeListener);
    }

    /**
     * Ignores null, and refuses to move the device host in change mode, where it is fixed to the
     * robot's host.
     */
    public void selectDeviceHost(DeviceHostInfo devicehostinfo) {
        if (devicehostinfo == null)
            return;
        if (mode.equals("change-robot")) {
            debugPrint("selectDeviceHost(): ERROR - cannot select when in CHANGE ROBOT mode");
            return;
        } else {
            deviceHostPanel.selectDeviceHost(devicehostinfo);
            return;
        }
    }

    /**
     * Puts the dialog into new-robot mode. A null media manager only clears the media manager and
     * device host panels, which is what setVisible(false) relies on. Otherwise it sets up the
     * device host list, the default volume database host, the spinner at 0 and the layout, and
     * then reset(true) reloads the types.
     */
    public void initialize(MediaManagerInfo mediamanagerinfo) {
        super.initialize(mediamanagerinfo);
        mode = "new-robot";
        setTitle(LocalizedConstants.DG_NEW_ROBOT);
        if (mediamanagerinfo == null) {
            mediaManagerPanel.initialize(mediamanagerinfo);
            deviceHostPanel.initialize(mediamanagerinfo);
            return;
        }
        ExternalAttributes externalattributes = ExternalAttributes.getDefaults();
        if (mediamanagerinfo.getStatus() == -80)
            try {
                externalattributes = OVMedia.getExternalAttributes(mediamanagerinfo.getHostname());
            }
            catch (EmptyCacheException e) {
                debugPrint("ERROR - unable to get ExternalAttributes");
            }
        // When remote hosts are not allowed, the device host is fixed to the media manager's local
        // device host. If the media manager reports none, a host is built from the media manager's
        // name instead.
        if (externalattributes.allowRemoteHosts) {
            deviceHostPanel.initialize(mediamanagerinfo);
        } else {
            DeviceHostInfo devicehostinfo = mediamanagerinfo.getLocalDeviceHost();
            if (devicehostinfo == null)
                devicehostinfo = new DeviceHostInfo(mediamanagerinfo.getHostname());
            deviceHostPanel.initialize(mediamanagerinfo, devicehostinfo);
        }
        mediaManagerPanel.initialize(mediamanagerinfo);
        // The volume database host defaults to the media manager's own hostname.
        volDBHostChoice.setText(mediamanagerinfo != null ? mediamanagerinfo.getHostname() : "");
        robotNameTextField.setText("");
        robotNumberLayout.show(robotNumberPanel, "editable");
        robotNumberSpinner.setCurrentValue(0);
        // Layout runs after the device host is chosen, so the resize and reset below see the new
        // widgets.
        layoutMainPanel(externalattributes.allowRemoteHosts, externalattributes.allowLibrarySharing);
        Dimension dimension = mainPanel.getMinimumSize();
        Dimension dimension1 = buttonPanel.getMinimumSize();
        setSize(getInsets().left + getInsets().right + dimension.width + dimension1.width + 14, getInsets().top + getInsets().bottom + Math.max(dimension.height, dimension1.height));
        reset(true);
    }

    /**
     * Shorthand for reset(reinitialize, null, true): no type name to reselect, and the control
     * defaults are reapplied.
     */
    private void reset(boolean reinitialize) {
        reset(reinitialize, null, true);
    }

    /**
     * Reloads the types and then reselects the named one, as change mode needs after its layout.
     */
    private void reset(boolean reinitialize, String robotTypeName) {
        reset(reinitialize, robotTypeName, true);
    }

    /**
     * Used by the spinner, so a number change keeps the chosen control mode and card.
     */
    private void reset(boolean reinitialize, boolean resetControl) {
        reset(reinitialize, null, resetControl);
    }

    /**
     * Central refresh, run by every listener and by both initialize methods. With reinitialize it
     * reloads the valid robot types for the device host and reconfigures the three device pickers.
     * It then rereads the data-center flag and updates the robot name, labels and descriptions for
     * the selected type. With resetControl it also restores that type's default control checkbox
     * and card.
     */
    private void reset(boolean reinitialize, String robotTypeName, boolean resetControl) {
        // The wait cursor is toggled only while the dialog is visible, since reset also runs
        // during construction and initialization.
        if (isVisible())
            setWaitCursor(true);
        DeviceHostInfo devicehostinfo = getDeviceHost();
        int hostType = devicehostinfo == null ? 99 : devicehostinfo.getHostType();
        if (reinitialize && devicehostinfo != null) {
            try {
                // Any failure here, including one from robotTypeChoice_init, is logged, and the
                // rest of reset still runs with whatever the choice then holds.
                RobotType validRobotTypes[] = OVMedia.getValidRobotTypes(devicehostinfo.getHostname());
                robotTypeChoice_init(validRobotTypes);
            }
            catch (Exception exception) {
                exception.printStackTrace(Debug.out);
                debugPrint("reset(): Unable to initialize the Robot Types choice box.");
            }
            // RobotTypeChoice_init selects index 0, so without this step the first valid type
            // would win.
            if (robotTypeName != null)
                robotTypeChoice.select(robotTypeName);
        }
        ExternalAttributes externalattributes = ExternalAttributes.getDefaults();
        MediaManagerInfo mediamanagerinfo = getSelectedMediaManager();
        // Is_DataCenter keeps its previous value unless the status is -80; an empty cache sets it
        // to true.
        if (mediamanagerinfo != null && mediamanagerinfo.getStatus() == -80)
            try {
                externalattributes = OVMedia.getExternalAttributes(mediamanagerinfo.getHostname());
                if (externalattributes != null)
                    is_DataCenter = externalattributes.isDC;
            }
            catch (EmptyCacheException e) {
                debugPrint("ERROR - unable to get ExternalAttributes");
                is_DataCenter = true;
            }
        debugPrint(new StringBuffer("external Attributes: ").append(externalattributes.toString(true)).toString());
        // Stays empty when no type is selected, which makes every identifier test below false.
        String robotTypeId = "";
        RobotType robottype = getRobotType();
        if (robottype != null) {
            robotTypeId = robottype.getIdentifier();
            // Saved so the SCSI getters keep using this type's family when they are read later.
            robotTypeHolderString = new String(robotTypeId);
            // Reloading clears any device text chosen in the three pickers.
            if (reinitialize) {
                basicLocalRobotDeviceChoice.setText("", "");
                basicNdmpRobotDeviceChoice.setText("", "");
                rsmRobotDeviceChoice.setText("", "");
            }
            if (resetControl)
                resetToLocalRobot(robotTypeId, hostType);
            // The name is rebuilt on each reset; for example, number 2 with type "tld" gives
            // "Robot 2 - TLD". In change mode the number comes from the read-only field.
            robotNameTextField.setText(new StringBuffer("Robot ").append(getRobotNumber()).append(" - ").append(robotTypeId.toUpperCase()).toString());
        }
        debugPrint(new StringBuffer("reset(): robot type is ").append(robotTypeId).append("  hosttype is ").append(hostType).append(" ").append(OVMedia.getHostTypeString(hostType)).toString());
        // Basic types get the robot device label on host type 11 and the robotic device file label
        // on any other host.
        if (isBasicLocalRobot(robotTypeId))
            if (hostType == 11)
                basicLocalRobotLabel.setText(LocalizedConstants.LBc_Robot_device);
            else
                basicLocalRobotLabel.setText(LocalizedConstants.LBc_Robotic_device_file);
        // For tlh, host type 5 gets the LMCP device file label with its matching description
        // format, and other hosts get the library name label. The descriptions are formatted with
        // the device host name and skipped when there is no host.
        if (robotTypeId.equals("tlh")) {
            if (hostType == 5) {
                tlhLocalLabel.setText(MMLocalizedConstants.LBc_LMCP_device_file);
                if (devicehostinfo != null)
                    tlhLocalTextArea.setText(Localizer.format(LocalizedConstants.FMT_TLH_Local_AIX_Description, devicehostinfo.getHostname()));
            } else {
                tlhLocalLabel.setText(LocalizedConstants.LBc_Library_name);
                if (devicehostinfo != null)
                    tlhLocalTextArea.setText(Localizer.format(LocalizedConstants.FMT_TLH_Local_NonAIX_Description, devicehostinfo.getHostname()));
            }
        } else if (devicehostinfo != null && robotTypeId.equals("lmf")) {
            lmfLocalTextArea.setText(Localizer.format(LocalizedConstants.FMT_LMF_Local_Description, devicehostinfo.getHostname()));
        }
        // Headers are shared and set once per picker. Each picker then gets its own SCSI flag,
        // which is true only for the local picker on host type 11. Because the field is reassigned
        // for each picker, it ends this block false, and okButton_clicked sets it again before
        // submitting.
        if (reinitialize && devicehostinfo != null) {
            if (!basicLocalRobotDeviceChoice.isHeaderSet()) {
                initializeColumnHeaders();
                basicLocalRobotDeviceChoice.setColumnHeaders(columnHeaders);
            }
            if (hostType == 11) {
                isScsiEnabled = true;
                basicLocalRobotDeviceChoice.setIsNT(true, this.isScsiEnabled);
            } else {
                isScsiEnabled = false;
                basicLocalRobotDeviceChoice.setIsNT(false, this.isScsiEnabled);
            }
            basicLocalRobotDeviceChoice.setDialogLabel(Localizer.format(LocalizedConstants.FMT_Select_existing_device, devicehostinfo.getHostname()));
            if (!rsmRobotDeviceChoice.isHeaderSet()) {
                initializeColumnHeaders();
                rsmRobotDeviceChoice.setColumnHeaders(columnHeaders);
            }
            if (hostType == 11) {
                isScsiEnabled = false;
                rsmRobotDeviceChoice.setIsNT(true, this.isScsiEnabled);
            } else {
                isScsiEnabled = false;
                rsmRobotDeviceChoice.setIsNT(false, this.isScsiEnabled);
            }
            rsmRobotDeviceChoice.setDialogLabel(Localizer.format(LocalizedConstants.FMT_Select_existing_device, devicehostinfo.getHostname()));
            if (!basicNdmpRobotDeviceChoice.isHeaderSet()) {
                initializeColumnHeaders();
                basicNdmpRobotDeviceChoice.setColumnHeaders(columnHeaders);
            }
            if (hostType == 11) {
                isScsiEnabled = false;
                basicNdmpRobotDeviceChoice.setIsNT(true, this.isScsiEnabled);
            } else {
                isScsiEnabled = false;
                basicNdmpRobotDeviceChoice.setIsNT(false, this.isScsiEnabled);
            }
            basicNdmpRobotDeviceChoice.setDialogLabel(Localizer.format(LocalizedConstants.FMT_Select_existing_device, devicehostinfo.getHostname()));
        }
        if (isVisible())
            setWaitCursor(false);
    }

    /**
     * Fixes isScsiEnabled for the chosen control mode, then passes the dialog to RobotAction,
     * which reads every value through the supplier getters. New-robot mode adds a robot and
     * change-robot mode updates one.
     */
    public void okButton_clicked() {
        DeviceHostInfo devicehostinfo = getDeviceHost();
        int hostType = devicehostinfo == null ? 99 : devicehostinfo.getHostType();
        // Local control on host type 11 enables SCSI, so a device picked by coordinates needs no
        // path. NDMP disables it. Remote control leaves the flag as reset left it.
        if (robotLocalCheckbox.getState()) {
            if (hostType == 11)
                isScsiEnabled = true;
            else
                isScsiEnabled = false;
        } else
        if (robotNdmpCheckbox.getState())
            if (hostType == 11)
                isScsiEnabled = false;
            else
                isScsiEnabled = false;
        // The finally block clears the wait cursor whether the action succeeds, fails or throws.
        // Exceptions are only logged, and the dialog stays open.
        try {
            setWaitCursor(true);
            int result;
            if (mode.equals("new-robot")) {
                debugPrint("okButton_clicked():  Adding new robot...");
                result = robotAction.addRobot(this);
            } else {
                debugPrint("okButton_clicked():  Updating existing robot...");
                result = robotAction.updateRobot(this);
            }
            // A zero result refreshes the device host's data, pauses for 800 and hides the dialog,
            // which re-initializes it. Any other result leaves the dialog open with its entries
            // intact.
            if (result == 0) {
                refreshDeviceHostData(getDeviceHost().getHostname());
                setWaitCursor(true);
                pause(800L);
                setVisible(false);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace(Debug.out);
            debugPrint("okButton_clicked(): ERROR - Untrapped exception.");
        }
        finally {
            setWaitCursor(false);
        }
    }

    /**
     * Hiding the dialog runs initialize(null), which returns it to new-robot mode and clears the
     * media manager and device host panels, so the next showing starts from scratch.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (!visible) {
            debugPrint("setVisible(false): Clearing memory references...");
            initialize(null);
        }
    }

    /**
     * Picks one of four help pages: data center or not, crossed with new or change mode.
     */
    public void helpButton_clicked() {
        if (is_DataCenter)
            helpURL = mode.equals("new-robot") ? LocalizedConstants.URL_HTDC_MM_New_Robot : LocalizedConstants.URL_HTDC_MM_Change_Robot;
        else
            helpURL = mode.equals("new-robot") ? LocalizedConstants.URL_HTBS_MM_New_Robot : LocalizedConstants.URL_HTBS_MM_Change_Robot;
        Util.showDocument(helpURL, Util.getApplet(this));
    }

    /**
     * Clears and rebuilds the main grid. It lays out the media manager and device host panels,
     * then label rows over their widgets for robot type and number, the optional volume database
     * host, and the robot name, and finally the control area. Each call creates a fresh control
     * area, so the widget fields point at new objects afterwards.
     */
    private Component layoutMainPanel(boolean allowRemoteHosts, boolean allowLibrarySharing) {
        mainPanel.removeAll();
        robotControlPanel.removeAll();
        mainPanel.setLayout(new GridBagLayout());
        debugPrint(new StringBuffer("layoutMainPanel(): Remote Hosts Supported? ").append(allowRemoteHosts).append("  Library Sharing Supported? ").append(allowLibrarySharing).toString());
        GenericDialog.constrain(mediaManagerPanel, mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 0, 1);
        GenericDialog.constrain(deviceHostPanel, mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 0, 1);
        GenericDialog.constrain(new Label(MMLocalizedConstants.LBc_Robot_type, 0), mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, -1, 1);
        GenericDialog.constrain(new Label(MMLocalizedConstants.LBc_Robot_number, 0), mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 0, 1);
        GenericDialog.constrain(robotTypeChoice, mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.5D, 0.0D, -1, 1);
        GenericDialog.constrain(robotNumberPanel, mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 0, 1);
        // Without remote-host support the volume database host row is left out, and
        // getVolumeDatabaseHost returns the text that initialize set.
        if (allowRemoteHosts)
            GenericDialog.constrain(new Label(MMLocalizedConstants.LBc_Volume_database_host, 0), mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, -1, 1);
        GenericDialog.constrain(new Label(LocalizedConstants.LBc_Robot_name, 0), mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 0, 1);
        if (allowRemoteHosts)
            GenericDialog.constrain(volDBHostChoice, mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.5D, 0.0D, -1, 1);
        GenericDialog.constrain(robotNameTextField, mainPanel, 18, 2, new Insets(0, 0, 0, 0), 0.0D, 0.0D, 0, 1);
        GenericDialog.constrain(robotControlPanel, mainPanel, 18, 1, new Insets(5, 0, 0, 0), 1.0D, 1.0D, 0, 1);
        robotControlPanel.setLayout(new BorderLayout(20, 20));
        robotControlPanel.setInternalPadding(new Insets(12, 12, 12, 12));
        mainPanel.add(createRobotControlPanel(allowRemoteHosts));
        mainPanel.invalidate();
        validate();
        return mainPanel;
    }

    /**
     * The checkbox panel is always built, so the checkbox fields are set, but it is shown only
     * when remote hosts are allowed. Otherwise the user cannot change control away from what
     * resetToLocalRobot picks.
     */
    private CommonBorderPanel createRobotControlPanel(boolean allowRemoteHosts) {
        createRobotButtonPanel();
        if (allowRemoteHosts)
            robotControlPanel.add(robotButtonPanel, "North");
        robotControlPanel.add(createRobotOptionPanel(allowRemoteHosts), "Center");
        return robotControlPanel;
    }

    /**
     * Cards for lmf, tlh, acs and tlm are added only when remote hosts are allowed.
     * CardLayout.show ignores an unknown name, so selecting those types without them leaves the
     * previous card showing. The basic remote card is built before the lmf, tlh, rsm, acs and tlm
     * cards, whose text areas copy that panel's background.
     */
    private Panel createRobotOptionPanel(boolean allowRemoteHosts) {
        robotOptionPanel = new Panel();
        robotOptionCardLayout = new CardLayout();
        robotOptionPanel.setLayout(robotOptionCardLayout);
        robotOptionPanel.add(createBasicLocalOptionPanel(), new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Local).toString());
        robotOptionPanel.add(createBasicRemoteOptionPanel(), new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Remote).toString());
        robotOptionPanel.add(createBasicNdmpOptionPanel(), new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_NDMP).toString());
        if (allowRemoteHosts) {
            robotOptionPanel.add(createLmfLocalOptionPanel(), new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Local).toString());
            robotOptionPanel.add(createLmfRemoteOptionPanel(), new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Remote).toString());
        }
        if (allowRemoteHosts) {
            robotOptionPanel.add(createTlhLocalOptionPanel(), new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Local).toString());
            robotOptionPanel.add(createTlhRemoteOptionPanel(), new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Remote).toString());
        }
        robotOptionPanel.add(createRsmOptionPanel(), "rsm");
        if (allowRemoteHosts) {
            robotOptionPanel.add(createAcsOptionPanel(), "acs");
            robotOptionPanel.add(createTlmOptionPanel(), "tlm");
        }
        // The placeholder card gets 18 text rows with remote-host support and 10 without.
        if (allowRemoteHosts)
            robotOptionPanel.add(createDummyLocalOptionPanel(18), "dummy");
        else
            robotOptionPanel.add(createDummyLocalOptionPanel(10), "dummy");
        robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Local).toString());
        return robotOptionPanel;
    }

    /**
     * Reset replaces its label text depending on host type. The picker is set non-editable, and
     * reset and the change-mode fill supply its SCSI flag and dialog label.
     */
    private Panel createBasicLocalOptionPanel() {
        basicLocalOptionPanel = new Panel();
        basicLocalOptionPanel.setLayout(new BorderLayout(20, 20));
        basicLocalRobotLabel = new Label(LocalizedConstants.LBc_Robot_device, 0);
        basicLocalRobotDeviceChoice = new RobotDeviceOptionBox();
        basicLocalRobotDeviceChoice.setDialogTitle(LocalizedConstants.DG_DEVICES);
        basicLocalRobotDeviceChoice.setEditable(false);
        basicLocalRobotDeviceChoice.setDialogLabel(LocalizedConstants.FMT_Select_existing_device);
        basicLocalRobotDeviceChoice.setRobotDialog(this, true);
        basicLocalOptionPanel.add(GenericDialog.createLabelWidgetPanel(basicLocalRobotLabel, basicLocalRobotDeviceChoice), "Center");
        return basicLocalOptionPanel;
    }

    /**
     * The description area starts empty; checkbox_selected fills it with the type and device host
     * when remote control is chosen. BasicRemoteOptionPanel is assigned before createTextArea runs
     * because createTextArea reads its background.
     */
    private Panel createBasicRemoteOptionPanel() {
        basicRemoteOptionPanel = new Panel();
        basicRemoteOptionPanel.setLayout(new BorderLayout(20, 20));
        basicRemoteTextArea = createTextArea();
        basicRobotControlHostTextField = new CommonTextField(40);
        basicRemoteOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Robot_control_host, basicRobotControlHostTextField), "Center");
        basicRemoteOptionPanel.add(basicRemoteTextArea, "North");
        return basicRemoteOptionPanel;
    }

    /**
     * Placeholder card that shows the lmf local description text in a 45-column AWT text area.
     */
    private Panel createDummyLocalOptionPanel(int rows) {
        dummyLocalOptionPanel = new Panel();
        dummyLocalOptionPanel.setLayout(new StackLayout(1));
        TextArea textarea = new TextArea(LocalizedConstants.FMT_LMF_Local_Description, rows, 45);
        dummyLocalOptionPanel.add(textarea, "Top Left Wide");
        return dummyLocalOptionPanel;
    }

    /**
     * Stacks three parts: the shared lmf description, the local description, and the library name
     * field that getRobotPath returns. Reset and checkbox_selected reformat the local description
     * with the device host name.
     */
    private Panel createLmfLocalOptionPanel() {
        lmfLocalOptionPanel = new Panel();
        lmfLocalOptionPanel.setLayout(new BorderLayout(20, 20));
        lmfLCommonTextArea = createTextArea(LocalizedConstants.LB_LMF_Common_Description);
        lmfLocalOptionPanel.add(lmfLCommonTextArea, "North");
        lmfLocalTextArea = createTextArea(LocalizedConstants.FMT_LMF_Local_Description);
        lmfLocalOptionPanel.add(lmfLocalTextArea, "Center");
        lmfLocalLibraryNameTextField = new CommonTextField(40);
        lmfLocalOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Library_name, lmfLocalLibraryNameTextField), "South");
        return lmfLocalOptionPanel;
    }

    /**
     * Remote lmf card; its control host field is what getControlHost returns for lmf.
     */
    private Panel createLmfRemoteOptionPanel() {
        lmfRemoteOptionPanel = new Panel();
        lmfRemoteOptionPanel.setLayout(new BorderLayout(20, 20));
        lmfRCommonTextArea = createTextArea(LocalizedConstants.LB_LMF_Common_Description);
        lmfRemoteOptionPanel.add(lmfRCommonTextArea, "North");
        lmfRemoteTextArea = createTextArea(LocalizedConstants.LB_LMF_Remote_Description);
        lmfRemoteOptionPanel.add(lmfRemoteTextArea, "Center");
        lmfRemoteRobotControlHostTextField = new CommonTextField(40);
        lmfRemoteOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Robot_control_host, lmfRemoteRobotControlHostTextField), "South");
        return lmfRemoteOptionPanel;
    }

    /**
     * The label starts as the LMCP device file prompt and is switched by reset. The text field
     * holds the tlh robot path.
     */
    private Panel createTlhLocalOptionPanel() {
        tlhLocalOptionPanel = new Panel();
        tlhLocalOptionPanel.setLayout(new BorderLayout(20, 20));
        tlhLocalLabel = new Label(MMLocalizedConstants.LBc_LMCP_device_file, 0);
        tlhLCommonTextArea = createTextArea(LocalizedConstants.LB_TLH_Common_Description);
        tlhLocalOptionPanel.add(tlhLCommonTextArea, "North");
        tlhLocalTextArea = createTextArea(LocalizedConstants.FMT_TLH_Local_AIX_Description);
        tlhLocalOptionPanel.add(tlhLocalTextArea, "Center");
        tlhLocalTextField = new CommonTextField(40);
        tlhLocalOptionPanel.add(GenericDialog.createLabelWidgetPanel(tlhLocalLabel, tlhLocalTextField), "South");
        return tlhLocalOptionPanel;
    }

    /**
     * Remote tlh card; getControlHost reads its control host field.
     */
    private Panel createTlhRemoteOptionPanel() {
        tlhRemoteOptionPanel = new Panel();
        tlhRemoteOptionPanel.setLayout(new BorderLayout(20, 20));
        tlhRCommonTextArea = createTextArea(LocalizedConstants.LB_TLH_Common_Description);
        tlhRemoteOptionPanel.add(tlhRCommonTextArea, "North");
        tlhRemoteTextArea = createTextArea(LocalizedConstants.LB_TLH_Remote_Description);
        tlhRemoteOptionPanel.add(tlhRemoteTextArea, "Center");
        tlhRemoteRobotControlHostTextField = new CommonTextField(40);
        tlhRemoteOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Robot_control_host, tlhRemoteRobotControlHostTextField), "South");
        return tlhRemoteOptionPanel;
    }

    /**
     * Rsm picker; reset and the change-mode fill set its SCSI flag to false for every host type.
     */
    private Panel createRsmOptionPanel() {
        rsmOptionPanel = new Panel();
        rsmOptionPanel.setLayout(new BorderLayout(20, 20));
        rsmTextArea = createTextArea(LocalizedConstants.LB_RSM_Description);
        rsmOptionPanel.add(rsmTextArea, "North");
        rsmRobotDeviceChoice = new RobotDeviceOptionBox();
        rsmRobotDeviceChoice.setDialogTitle(LocalizedConstants.DG_DEVICES);
        rsmRobotDeviceChoice.setEditable(false);
        rsmRobotDeviceChoice.setDialogLabel(LocalizedConstants.FMT_Select_existing_device);
        rsmRobotDeviceChoice.setRobotDialog(this, true);
        rsmOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Robot_device, rsmRobotDeviceChoice), "Center");
        return rsmOptionPanel;
    }

    /**
     * Acs card: a description and a host field that getControlHost returns for acs, a type that
     * resetToLocalRobot fixes to remote control.
     */
    private Panel createAcsOptionPanel() {
        acsOptionPanel = new Panel();
        acsOptionPanel.setLayout(new BorderLayout(20, 20));
        acsTextArea = createTextArea(LocalizedConstants.LB_ACS_Description);
        acsOptionPanel.add(acsTextArea, "North");
        acslsHostTextField = new CommonTextField(40);
        acsOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_ACSLS_host, acslsHostTextField), "Center");
        return acsOptionPanel;
    }

    /**
     * Tlm card: a description and a DAS server field that getControlHost returns for tlm, a type
     * that resetToLocalRobot fixes to remote control.
     */
    private Panel createTlmOptionPanel() {
        tlmOptionPanel = new Panel();
        tlmOptionPanel.setLayout(new BorderLayout(20, 20));
        tlmTextArea = createTextArea(LocalizedConstants.LB_TLM_Description);
        tlmOptionPanel.add(tlmTextArea, "North");
        tlmDasServerTextField = new CommonTextField(40);
        tlmOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_DAS_server, tlmDasServerTextField), "Center");
        return tlmOptionPanel;
    }

    /**
     * NDMP card: getRobotPath joins the host name field and the picked device with a colon. The
     * picker carries a description for when browsing NDMP devices fails.
     */
    private Panel createBasicNdmpOptionPanel() {
        basicNdmpOptionPanel = new Panel();
        basicNdmpOptionPanel.setLayout(new StackLayout(1));
        basicNdmpRobotDeviceChoice = new RobotDeviceOptionBox();
        basicNdmpRobotDeviceChoice.setDialogTitle(LocalizedConstants.DG_DEVICES);
        basicNdmpRobotDeviceChoice.setEditable(false);
        basicNdmpRobotDeviceChoice.setDialogLabel(LocalizedConstants.FMT_Select_existing_device);
        basicNdmpRobotDeviceChoice.setRobotDialog(this, false);
        basicNdmpRobotDeviceChoice.setDescription(LocalizedConstants.LB_Browsing_for_NDMP_devices_failed);
        ndmpHostNameTextField = new CommonTextField(40);
        basicNdmpOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_NDMP_host_name, ndmpHostNameTextField), "Top Left Wide");
        basicNdmpOptionPanel.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Robot_device, basicNdmpRobotDeviceChoice), "Top Left Wide");
        return basicNdmpOptionPanel;
    }

    /**
     * Puts three checkboxes in one CheckboxGroup, so at most one is on, each beside its image;
     * local starts selected. Every layout replaces the checkbox fields with new objects.
     */
    private void createRobotButtonPanel() {
        robotButtonPanel = new Panel();
        robotButtonPanel.setLayout(new StackLayout(1));
        Container container = new Panel();
        container.setLayout(new BorderLayout(12, 12));
        Container container1 = new Panel();
        container1.setLayout(new BorderLayout(12, 12));
        Container container2 = new Panel();
        container2.setLayout(new BorderLayout(12, 12));
        Image image = Toolkit.getDefaultToolkit().getImage(LocalizedConstants.URL_GFs_local_host_robot);
        ImageCanvas imagecanvas = new ImageCanvas(image, container);
        Image image1 = Toolkit.getDefaultToolkit().getImage(LocalizedConstants.URL_GFs_remote_host_robot);
        ImageCanvas imagecanvas1 = new ImageCanvas(image1, container1);
        Image image2 = Toolkit.getDefaultToolkit().getImage(LocalizedConstants.URL_GFs_NDMP_host_robot);
        ImageCanvas imagecanvas2 = new ImageCanvas(image2, container2);
        robotButtonCheckboxGroup = new CheckboxGroup();
        robotLocalCheckbox = new Checkbox(LocalizedConstants.LB_Robot_Control_Local, robotButtonCheckboxGroup, true);
        robotRemoteCheckbox = new Checkbox(LocalizedConstants.LB_Robot_Control_Remote, robotButtonCheckboxGroup, false);
        robotNdmpCheckbox = new Checkbox(LocalizedConstants.LB_Robot_Control_NDMP, robotButtonCheckboxGroup, false);
        container.add(robotLocalCheckbox, "Center");
        container1.add(robotRemoteCheckbox, "Center");
        container2.add(robotNdmpCheckbox, "Center");
        container.add(imagecanvas, "West");
        container1.add(imagecanvas1, "West");
        container2.add(imagecanvas2, "West");
        robotButtonPanel.add(container, "Top Left Wide");
        robotButtonPanel.add(container1, "Top Left Wide");
        robotButtonPanel.add(container2, "Top Left Wide");
    }

    /**
     * Reloads the type list for the new host and reapplies the control defaults.
     */
    public void deviceHostChanged() {
        reset(true);
    }

    /**
     * Keeps the type list but reapplies the new type's control defaults and name.
     */
    public void robotTypeChoice_clicked() {
        reset(false);
    }

    /**
     * Only the robot name changes; the control mode and card are kept.
     */
    public void robotNumberSpinner_clicked() {
        reset(false, false);
    }

    /**
     * Replaces the choice items and stores the array they mirror. A null array leaves the choice
     * empty, and a null entry becomes a blank item so indexes stay aligned. The first item is
     * selected when there is one.
     */
    public void robotTypeChoice_init(RobotType robotTypes[]) {
        robotTypeChoice.removeAll();
        this.robotTypes = robotTypes;
        if (robotTypes == null)
            return;
        for (int i = 0; i < robotTypes.length; i++)
            if (robotTypes[i] == null) {
                debugPrint(new StringBuffer("robotTypes_init(RobotType[]) - WARNING: index ").append(i).append(" contains NULL object.").toString());
                robotTypeChoice.addItem("  ");
            } else {
                robotTypeChoice.addItem(robotTypes[i].getFullDisplayName());
            }
        if (robotTypes.length > 0)
            robotTypeChoice.select(0);
    }

    public DeviceHostInfo getDeviceHost() {
        return deviceHostPanel.getDeviceHost();
    }

    /**
     * Maps the choice's selected index into robotTypes. No selection gives null, and an index the
     * array cannot serve is logged and also gives null.
     */
    public RobotType getRobotType() {
        int selectedIndex = robotTypeChoice.getSelectedIndex();
        if (selectedIndex != -1)
            try {
                return robotTypes[selectedIndex];
            }
            catch (Exception exception) {
                exception.printStackTrace(Debug.out);
                debugPrint(new StringBuffer("getRobotType() ERROR - no RobotType object at index=").append(selectedIndex).toString());
            }
        return null;
    }

    /**
     * Change mode parses the read-only field and returns -1 if the text is not an integer; new
     * mode returns the spinner value.
     */
    public int getRobotNumber() {
        if (mode.equals("change-robot"))
            try {
                return Integer.parseInt(robotNumberTextField.getText());
            }
            catch (Exception exception) {
                exception.printStackTrace(Debug.out);
                return -1;
            }
        else
            return robotNumberSpinner.getCurrentValue();
    }

    public String getVolumeDatabaseHost() {
        return volDBHostChoice.getText();
    }

    /**
     * When SCSI is disabled a path is always required; when it is enabled, a path is needed only
     * if one was entered. For example, a local basic robot on host type 11 chosen by coordinates
     * with an empty path gives false.
     */
    public boolean isRobotPathNeeded() {
        return !isScsiEnabled ? true : !isBlank(getRobotPath());
    }

    /**
     * Local and NDMP control both count as attached, which is why getRobotPath serves them and
     * getControlHost returns empty for them.
     */
    public boolean isRobotControlAttachedToDeviceHost() {
        return robotLocalCheckbox.getState() || robotNdmpCheckbox.getState();
    }

    /**
     * For remote control, returns the host field of the type's card: tld and tl8 share the basic
     * field, while tlh, lmf, acs and tlm each have their own. Other types, no type, and local or
     * NDMP control all give the empty string.
     */
    public String getControlHost() {
        if (!isRobotControlAttachedToDeviceHost()) {
            RobotType robottype = getRobotType();
            String controlHost = "";
            if (robottype != null) {
                String identifier = robottype.getIdentifier();
                if (identifier.equals("tld") || identifier.equals("tl8"))
                    return basicRobotControlHostTextField.getText();
                if (identifier.equals("tlh"))
                    return tlhRemoteRobotControlHostTextField.getText();
                if (identifier.equals("lmf"))
                    return lmfRemoteRobotControlHostTextField.getText();
                if (identifier.equals("acs"))
                    return acslsHostTextField.getText();
                if (identifier.equals("tlm"))
                    return tlmDasServerTextField.getText();
            }
        } else {
            debugPrint("RobotDialog.getContolHost: Returning null, invalid rtype.");
        }
        return "";
    }

    /**
     * For local or NDMP control, returns the device path. NDMP is checked first, whatever the
     * type, and gives "host:device"; for example, "nd1" and "robot0" give "nd1:robot0". If either
     * part is blank it gives the empty string. Remote control and unlisted types also give the
     * empty string.
     */
    public String getRobotPath() {
        if (isRobotControlAttachedToDeviceHost()) {
            RobotType robottype = getRobotType();
            String robotPath = "";
            if (robottype != null) {
                String identifier = robottype.getIdentifier();
                if (robotNdmpCheckbox.getState()) {
                    if (isBlank(ndmpHostNameTextField.getText()) || isBlank(basicNdmpRobotDeviceChoice.getRobotPath()))
                        return "";
                    else
                        return new String(new StringBuffer(String.valueOf(ndmpHostNameTextField.getText())).append(":").append(basicNdmpRobotDeviceChoice.getRobotPath()).toString());
                }
                if (isBasicLocalRobot(identifier))
                    return basicLocalRobotDeviceChoice.getRobotPath();
                if (identifier.equals("lmf"))
                    return lmfLocalLibraryNameTextField.getText();
                if (identifier.equals("tlh"))
                    return tlhLocalTextField.getText();
                if (identifier.equals("rsm"))
                    return rsmRobotDeviceChoice.getRobotPath();
            }
        } else {
            debugPrint("RobotDialog.getRobotPath: Returning null, invalid rtype.");
        }
        return "";
    }

    /**
     * Read from the local picker's selected SCSI coordinates, and only for basic types; no
     * selection gives null. A non-numeric entry makes the Integer constructor throw
     * NumberFormatException.
     */
    public Integer getPortNumber() {
        if (isBasicLocalRobot(robotTypeHolderString)) {
            String scsiCoords[] = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (scsiCoords != null)
                return new Integer(scsiCoords[3]);
        }
        return null;
    }

    /**
     * Same rule as getPortNumber, reading the BUS column.
     */
    public Integer getBusNumber() {
        if (isBasicLocalRobot(robotTypeHolderString)) {
            String scsiCoords[] = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (scsiCoords != null)
                return new Integer(scsiCoords[4]);
        }
        return null;
    }

    /**
     * Same rule as getPortNumber, reading the TARGET column.
     */
    public Integer getTargetNumber() {
        if (isBasicLocalRobot(robotTypeHolderString)) {
            String scsiCoords[] = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (scsiCoords != null)
                return new Integer(scsiCoords[5]);
        }
        return null;
    }

    /**
     * Same rule as getPortNumber, reading the LUN column.
     */
    public Integer getLUNNumber() {
        if (isBasicLocalRobot(robotTypeHolderString)) {
            String scsiCoords[] = basicLocalRobotDeviceChoice.getSelectedScsiCoords();
            if (scsiCoords != null)
                return new Integer(scsiCoords[6]);
        }
        return null;
    }

    /**
     * Only tl8 and tld have a basic remote card.
     */
    private boolean isBasicRemoteRobot(String identifier) {
        return !identifier.equals("tl8") && !identifier.equals("tld") ? false : true;
    }

    /**
     * The nine identifiers that use the shared basic cards and the local device picker.
     */
    private boolean isBasicLocalRobot(String identifier) {
        return !identifier.equals("tl8") && !identifier.equals("tld") && !identifier.equals("odl") && !identifier.equals("tsh") && !identifier.equals("tsd") && !identifier.equals("ts8") && !identifier.equals("tc8") && !identifier.equals("tl4") && !identifier.equals("tc4") ? false : true;
    }

    /**
     * Applies a type's default control: which checkboxes are enabled, which one is on, and which
     * card shows. Basic types start local, with remote enabled for tl8 and tld and NDMP enabled
     * for tl8, tld and tsd. Lmf and tlh allow local or remote. Rsm is fixed to local, and acs and
     * tlm are fixed to remote, with all checkboxes disabled; unlisted identifiers change nothing.
     */
    private void resetToLocalRobot(String identifier, int hostType) {
        // The listener is taken off while states change and added back at the end, which also
        // attaches it to any checkboxes newly created by layoutMainPanel.
        robotLocalCheckbox.removeItemListener(checkboxListener);
        robotRemoteCheckbox.removeItemListener(checkboxListener);
        robotNdmpCheckbox.removeItemListener(checkboxListener);
        if (isBasicLocalRobot(identifier)) {
            robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Local).toString());
            robotLocalCheckbox.setEnabled(true);
            robotRemoteCheckbox.setEnabled(false);
            robotNdmpCheckbox.setEnabled(false);
            if (isBasicRemoteRobot(identifier))
                robotRemoteCheckbox.setEnabled(true);
            if (identifier.equals("tl8") || identifier.equals("tld") || identifier.equals("tsd"))
                robotNdmpCheckbox.setEnabled(true);
            robotLocalCheckbox.setState(true);
        } else
        if (identifier.equals("lmf")) {
            robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Local).toString());
            robotLocalCheckbox.setEnabled(true);
            robotRemoteCheckbox.setEnabled(true);
            robotNdmpCheckbox.setEnabled(false);
            robotLocalCheckbox.setState(true);
        } else
        if (identifier.equals("tlh")) {
            robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Local).toString());
            robotLocalCheckbox.setEnabled(true);
            robotRemoteCheckbox.setEnabled(true);
            robotNdmpCheckbox.setEnabled(false);
            robotLocalCheckbox.setState(true);
        } else
        if (identifier.equals("rsm")) {
            robotOptionCardLayout.show(robotOptionPanel, "rsm");
            robotLocalCheckbox.setEnabled(false);
            robotRemoteCheckbox.setEnabled(false);
            robotNdmpCheckbox.setEnabled(false);
            robotLocalCheckbox.setState(true);
        } else
        if (identifier.equals("acs") || identifier.equals("tlm")) {
            robotOptionCardLayout.show(robotOptionPanel, identifier.equals("acs") ? "acs" : "tlm");
            robotLocalCheckbox.setEnabled(false);
            robotRemoteCheckbox.setEnabled(false);
            robotNdmpCheckbox.setEnabled(false);
            robotRemoteCheckbox.setState(true);
        }
        robotLocalCheckbox.addItemListener(checkboxListener);
        robotRemoteCheckbox.addItemListener(checkboxListener);
        robotNdmpCheckbox.addItemListener(checkboxListener);
    }

    /**
     * Shows the card for the checkbox that is now on. Local and remote choose a card by type
     * family, and the basic remote description is formatted with the upper-case type, such as
     * "TLD", and the device host name. NDMP shows the basic NDMP card for any type. A type without
     * a card for the chosen mode leaves the current card.
     */
    private void checkbox_selected() {
        RobotType robottype = getRobotType();
        String defaultIdentifier = "";
        if (robottype == null) {
            debugPrint("checkbox_selected(): RobotType is null");
            return;
        }
        String identifier = robottype.getIdentifier();
        if (robotLocalCheckbox.getState()) {
            if (isBasicLocalRobot(identifier)) {
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Local).toString());
                return;
            }
            if (identifier.equals("lmf")) {
                lmfLocalTextArea.setText(Localizer.format(LocalizedConstants.FMT_LMF_Local_Description, getDeviceHost().getHostname()));
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Local).toString());
                return;
            }
            if (identifier.equals("tlh")) {
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Local).toString());
                return;
            }
        } else
        if (robotRemoteCheckbox.getState()) {
            if (isBasicRemoteRobot(identifier)) {
                String formatArgs[] = new String[2];
                formatArgs[0] = new String(identifier.toUpperCase());
                formatArgs[1] = new String(getDeviceHost().getHostname());
                basicRemoteTextArea.setText(Localizer.format(LocalizedConstants.FMT_Basic_Remote_Description, formatArgs));
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_Remote).toString());
                return;
            }
            if (identifier.equals("lmf")) {
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("lmf").append(LocalizedConstants.LB_Robot_Control_Remote).toString());
                return;
            }
            if (identifier.equals("tlh")) {
                robotOptionCardLayout.show(robotOptionPanel, new StringBuffer("tlh").append(LocalizedConstants.LB_Robot_Control_Remote).toString());
                return;
            }
        } else if (robotNdmpCheckbox.getState()) {
            robotOptionCardLayout.show(robotOptionPanel, new StringBuffer(String.valueOf(BASIC)).append(LocalizedConstants.LB_Robot_Control_NDMP).toString());
        }
    }

    private JTextArea createTextArea() {
        return createTextArea("");
    }

    /**
     * Read-only, word-wrapped, borderless area in a plain 12-point Dialog font. Its background
     * comes from basicRemoteOptionPanel, so that panel must exist before any call.
     */
    private JTextArea createTextArea(String text) {
        JTextArea jtextarea = new JTextArea(text);
        jtextarea.setEditable(false);
        jtextarea.setLineWrap(true);
        jtextarea.setWrapStyleWord(true);
        jtextarea.setBorder(null);
        jtextarea.setFont(new Font("Dialog", 0, 12));
        jtextarea.setBackground(basicRemoteOptionPanel.getBackground());
        return jtextarea;
    }

    /**
     * Fills robots by running robot discovery on the device host when discover is set and the
     * host's release number is at least 340000; otherwise robots is set to null. A command failure
     * shows an error built from its message, or the default message when that is blank, and its
     * status code. Any failure leaves robots null.
     */
    protected void getRobots(boolean discover) {
        String hostname = getDeviceHost().getHostname();
        if (OVMedia.getReleaseNumber(hostname) >= 340000 && discover) {
            setWaitCursor(true);
            Object result = null;
            ServerRequest serverrequest = MediaMgmt.getServerThread();
            RobotDiscoverCommand robotdiscovercommand = new RobotDiscoverCommand(serverrequest);
            try {
                robots = robotdiscovercommand.getRobots(hostname);
            }
            catch (NBUCommandExecutionException nbucommandexecutionexception) {
                robots = null;
                String errorMessage = nbucommandexecutionexception.errorMessage;
                try {
                    Object formatArgs[] = new Object[2];
                    formatArgs[0] = isBlank(nbucommandexecutionexception.errorMessage) ? LocalizedConstants.ERRORMSG_DEFAULT : nbucommandexecutionexception.errorMessage;
                    formatArgs[1] = new Integer(nbucommandexecutionexception.statusCode);
                    // If formatting fails, the raw command message is shown instead.
                    errorMessage = MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, formatArgs);
                }
                catch (Exception formatException) {
                    errorPrint("ERROR - problems formatting error message w/ status code.");
                }
                displayErrorMessage(errorMessage);
            }
            catch (Exception exception) {
                robots = null;
                exception.printStackTrace(Debug.out);
                debugPrint("ERROR - Possible BUG in the initialize() method.");
            }
            setWaitCursor(false);
        } else {
            robots = null;
        }
    }

    /**
     * Headers follow the column constants DEVICE_FILE through SERIAL_NUMBER; a second call keeps
     * the existing array.
     */
    public void initializeColumnHeaders() {
        if (columnHeaders != null)
            return;
        columnHeaders = new String[8];
        columnHeaders[0] = new String(LocalizedConstants.CH_Device_file);
        columnHeaders[1] = new String(LocalizedConstants.CH_Device_name);
        columnHeaders[2] = new String(LocalizedConstants.CH_Identifier);
        columnHeaders[3] = new String(LocalizedConstants.CH_Port);
        columnHeaders[4] = new String(LocalizedConstants.CH_Bus);
        columnHeaders[5] = new String(LocalizedConstants.CH_Target);
        columnHeaders[6] = new String(LocalizedConstants.CH_LUN);
        columnHeaders[7] = new String(LocalizedConstants.CH_Serial_Number);
    }

    /**
     * Clears the picker and, when populate is set, adds one row per discovered robot in column
     * order. The device file and device name columns both take the robot's apath. With no
     * discovery result the picker stays empty.
     */
    protected void addRobotsToTable(RobotDeviceOptionBox robotdeviceoptionbox, boolean populate) {
        String row[] = new String[8];
        robotdeviceoptionbox.removeAllItems();
        if (!populate)
            return;
        if (robots != null) {
            for (Enumeration enumeration = robots.elements(); enumeration.hasMoreElements();) {
                RobotInfo robotinfo = (RobotInfo)enumeration.nextElement();
                row[0] = robotinfo.apath;
                row[1] = robotinfo.apath;
                row[2] = robotinfo.inquiryString;
                row[3] = new String(String.valueOf(robotinfo.port));
                row[4] = new String(String.valueOf(robotinfo.bus));
                row[5] = new String(String.valueOf(robotinfo.target));
                row[6] = new String(String.valueOf(robotinfo.lun));
                row[7] = robotinfo.serialNumber;
                robotdeviceoptionbox.addItem(row);
            }
        }
    }

}
