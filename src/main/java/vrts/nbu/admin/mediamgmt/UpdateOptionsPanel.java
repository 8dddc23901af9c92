/*
 * Builds an AWT panel that collects update options: the volume group for media removed from a
 * robot and for media moved into it, and, for new media only, the media ID prefix, barcode-rule
 * use, media type and volume pool. The constructor lays out the widgets and fills the fixed
 * choices. initialize(robot, groups, pools) rebuilds every list, while robotSelectionChanged
 * refreshes only the robot-dependent media types. Each private getter turns the on-screen
 * selection into a value: null for DEFAULT, and reserved tokens for auto-generate, no group and an
 * unused prefix. okButton_clicked validates those values and stores them in options, and
 * cancelButton_clicked pushes the stored options back into the widgets through setDisplay.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * Keeps two sets of state: the live widget selections, which getUpdateOptions reads, and options,
 * the last set accepted by OK and restored on cancel.
 */
final class UpdateOptionsPanel extends CommonBorderPanel implements MediaMgmtConstants, VMConstants {
    /**
     * Media types of the current robot, in the same order as the items of mediaTypeChoice;
     * getMediaType indexes it directly with the selected index, and it is null when no list could
     * be read.
     */
    private MediaType[] mediaTypes;
    /**
     * Last options accepted by OK; starts as a fresh UpdateOptions, so cancel has a set to restore
     * even before the first OK.
     */
    private UpdateOptions options;
    /**
     * Pools shown in volumePoolChoice; entry i sits at choice index i+1 because index 0 is
     * DEFAULT.
     */
    private VolumePoolInfo[] volumePools;
    private Checkbox useBarcodeRulesCheckbox;
    private OptionBox inVolumeGroupChoice;
    private OptionBox outVolumeGroupChoice;
    private OptionBox mediaTypeChoice;
    private OptionBox mediaIDPrefixChoice;
    private OptionBox volumePoolChoice;
    /**
     * Kept as a field so mediaTypeChoice_setEnabled can grey the caption together with its choice.
     */
    private Label mediaTypeLabel;
    private Button resetButton;

    public UpdateOptionsPanel() {
        super(0);
        Timer.start("CONSTRUCTOR-UpdateOptionsPanel");
        this.options = new UpdateOptions();

        // create gui components - BEGIN
        //
        this.outVolumeGroupChoice = new OptionBox();
        this.inVolumeGroupChoice  = new OptionBox();
        this.mediaTypeChoice = new OptionBox();
        this.volumePoolChoice = new OptionBox();
        this.useBarcodeRulesCheckbox = new Checkbox(LocalizedConstants.LB_Use_barcode_rules);
        this.mediaIDPrefixChoice = new OptionBox();
        this.resetButton = new Button(vrts.LocalizedConstants.LB_Reset_to_defaults);
        // Reset selects DEFAULT in every choice and ticks the barcode-rule box, the same values
        // the no-argument initialize applies; no list is rebuilt.
        this.resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                inVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
                outVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
                mediaIDPrefixChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
                useBarcodeRulesCheckbox.setState(true);
                mediaTypeChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
                volumePoolChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
            }
        });
        //
        // create gui components - END

        // layout gui components - BEGIN
        //
        WordWrapLabel overrideLabel = new WordWrapLabel(LocalizedConstants.LBc_If_set_options_override_barcode_rules);
        overrideLabel.setSize(200, 10);
        Container overridePanel = new Panel();
        overridePanel.setLayout(new BorderLayout(0, 0));
        overridePanel.add(overrideLabel, "South");

        CommonBorderPanel newMediaPanel = new CommonBorderPanel(2, LocalizedConstants.LB_New_media_only);
        newMediaPanel.setLayout(new StackLayout(1, 5));

        // every label widget holds all three captions as cards, so the input fields line up
        Label[] labels = new Label[3];
        labels[0] = new Label(LocalizedConstants.LBc_Media_ID_prefix, 0);
        labels[1] = new Label(vrts.nbu.LocalizedConstants.LBc_Volume_pool, 0);
        labels[2] = new Label(vrts.nbu.LocalizedConstants.LBc_Media_type, 0);
        newMediaPanel.add(this.createHorizontalLabelWidget(labels, this.mediaIDPrefixChoice), "Top Left Wide");
        newMediaPanel.add(this.useBarcodeRulesCheckbox, "Top Left");
        newMediaPanel.add(overridePanel, "Top Left Wide");

        // Each row needs fresh Label objects because an AWT component has only one parent; the
        // array is reused, but earlier rows already hold their own labels. The media type caption
        // is kept in mediaTypeLabel so it can be disabled along with its choice.
        this.mediaTypeLabel = new Label(vrts.nbu.LocalizedConstants.LBc_Media_type, 0);
        labels[0] = this.mediaTypeLabel;
        labels[1] = new Label(vrts.nbu.LocalizedConstants.LBc_Volume_pool, 0);
        labels[2] = new Label(LocalizedConstants.LBc_Media_ID_prefix, 0);
        newMediaPanel.add(this.createHorizontalLabelWidget(labels, this.mediaTypeChoice), "Top Left Wide");

        labels[0] = new Label(vrts.nbu.LocalizedConstants.LBc_Volume_pool, 0);
        labels[1] = new Label(vrts.nbu.LocalizedConstants.LBc_Media_type, 0);
        labels[2] = new Label(LocalizedConstants.LBc_Media_ID_prefix, 0);
        newMediaPanel.add(this.createHorizontalLabelWidget(labels, this.volumePoolChoice), "Top Left Wide");

        this.setInternalPadding(new Insets(8, 8, 8, 8));
        this.setLayout(new StackLayout(1, 0));
        this.add(this.createWordWrapWidget(LocalizedConstants.LBc_Media_removed_from_robot_assign_to_volume_group,
                this.outVolumeGroupChoice), "Top Left Wide");
        this.add(this.createWordWrapWidget(LocalizedConstants.LBc_Media_moved_into_robot_assign_to_volume_group,
                this.inVolumeGroupChoice), "Top Left Wide");
        Container newMediaContainer = new Panel();
        newMediaContainer.setLayout(new BorderLayout(5, 5));
        newMediaContainer.add(newMediaPanel, "Center");
        this.add(newMediaContainer, "Top Left Wide");
        this.add(this.resetButton, "Right");
        //
        // layout gui components - END

        // prevent manual data entry for constrained fields - BEGIN
        this.outVolumeGroupChoice.setEditable(true);
        this.inVolumeGroupChoice.setEditable(true);
        this.mediaTypeChoice.setEditable(false);
        this.mediaIDPrefixChoice.setEditable(true);
        this.volumePoolChoice.setEditable(false);
        // prevent manual data entry for constrained fields - END

        // init contents of constrained fields - BEGIN
        this.mediaTypeChoice_init(null);
        //
        // init contents of constrained fields - END

        // initialize gui components - BEGIN
        this.initialize(null, null, null);
        //
        // initialize gui components - END

        Timer.stop("CONSTRUCTOR-UpdateOptionsPanel");
    }

    /**
     * Refreshes only the robot-dependent parts; the volume group lists and the pool list keep
     * their items.
     */
    public void robotSelectionChanged(RobotSelectionEvent evt) {
        RobotInfo robot = evt.getRobot();
        debugPrint("robotSelectionChanged() -> NEW ROBOT: " + robot);
        this.initialize(robot);
    }

    // rebuild all choice lists from the given robot, volume groups and volume pools
    //
    public void initialize(RobotInfo robot, VolumeGroupInfo[] volumeGroups, VolumePoolInfo[] volumePools) {
        // Null arrays are allowed: the group lists then hold only their fixed items and the pool
        // list only DEFAULT, as after the constructor's call.
        this.outVolGroupChoice_init(volumeGroups);
        this.inVolGroupChoice_init(volumeGroups);
        this.mediaIDPrefixChoice_init();
        this.useBarcodeRulesCheckbox.setState(true);
        // A null robot leaves the media type list as it was.
        this.mediaTypeChoice_init(robot);
        this.volumePoolChoice_init(volumePools);
    }

    // update display elements that depend on selected robot
    //
    public void initialize(RobotInfo robot) {

        // reset volume group choices to default
        //
        this.inVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        this.outVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);

        // record current mediaType choice item
        MediaType oldMediaType = this.getMediaType();

        // update mediaType list
        this.mediaTypeChoice_init(robot);

        // The old type is null when DEFAULT or the 'default' type was selected or the list could
        // not be read, and then the DEFAULT selection made by mediaTypeChoice_init stays.
        // Otherwise the old type is looked up by display name in the new robot's list.
        if (oldMediaType != null) {
            // update mediaType choice to new robot, but restore to old selection (if still valid)
            this.mediaTypeChoice.setSelectedItem(oldMediaType.getFullDisplayName());
        }
    }

    /**
     * Clears both the choice and the pool array before refilling so the two stay aligned, with
     * DEFAULT at index 0.
     */
    private void volumePoolChoice_init(VolumePoolInfo[] vpa) {
        this.volumePoolChoice.removeAllItems();
        this.volumePools = null;
        this.volumePoolChoice.addItem(LocalizedConstants.LB_DEFAULT);

        if (vpa != null) {
            this.volumePools = new VolumePoolInfo[vpa.length];
            for (int i = 0; i < vpa.length; i++) {
                // Each pool is stored as a new VolumePoolInfo built from the caller's entry.
                this.volumePools[i] = new VolumePoolInfo(vpa[i]);
                this.volumePoolChoice.addItem(this.volumePools[i].volumePoolName);
            }
        }
        this.volumePoolChoice.setSelectedIndex(0);
    } 

    /**
     * Maps the selection back to a pool. Index 0 (DEFAULT) gives null and index k gives
     * volumePools[k-1], so selecting the third item, index 2, returns volumePools[1]. An index
     * with no matching pool is logged and gives null.
     */
    private VolumePoolInfo getVolumePool() {
        int choiceIndex = this.volumePoolChoice.getSelectedIndex() ;

        if (choiceIndex == 0) {
            return null;
        }

        VolumePoolInfo pool = null;
        try {
            pool = this.volumePools[choiceIndex -1 ];
        } catch (ArrayIndexOutOfBoundsException exc) {
            exc.printStackTrace(Debug.out);
            debugPrint("getVolumePool() - ERROR - no volume pool at index=" + choiceIndex);
        }

        return pool;
    }

    /**
     * Lists DEFAULT, AUTO_GENERATE and NO_VOLUME_GROUP first, then the known group names, and
     * selects DEFAULT.
     */
    private void outVolGroupChoice_init(VolumeGroupInfo[] vgia) {
        this.outVolumeGroupChoice.removeAllItems();
        this.outVolumeGroupChoice.addItem(LocalizedConstants.LB_DEFAULT);
        this.outVolumeGroupChoice.addItem(LocalizedConstants.LB_AUTO_GENERATE);
        this.outVolumeGroupChoice.addItem(LocalizedConstants.LB_NO_VOLUME_GROUP);
        if (vgia != null) {
            for (int i = 0; i < vgia.length; i++) {
                this.outVolumeGroupChoice.addItem(vgia[i].volumeGroupName);
            }
        }
        this.outVolumeGroupChoice.setSelectedIndex(0);
    } 

    /**
     * Reads the typed or chosen text rather than an index, since the box is editable. DEFAULT and
     * blank text give null, AUTO_GENERATE gives the asterisk token and NO_VOLUME_GROUP gives
     * "---". Any other text is returned trimmed as a group name, which okButton_clicked then
     * checks.
     */
    private String getOutVolumeGroup() {
        String vgText = this.nullToEmptyString(this.outVolumeGroupChoice.getText()).trim();

        if (vgText.equals(LocalizedConstants.LB_DEFAULT) ) {
            return null;
        }
        else if (vgText.equals(LocalizedConstants.LB_AUTO_GENERATE) ) {
            return "**********";
        }
        else if (vgText.equals(LocalizedConstants.LB_NO_VOLUME_GROUP)) {
            return "---";
        } else {
            if (vgText.length() < 1) {
                return null;
            } else {
                return vgText;
            }
        }
    }

    /**
     * Built like the removed-media list but without NO_VOLUME_GROUP, so the list offers no way to
     * put moved-in media into no group.
     */
    private void inVolGroupChoice_init(VolumeGroupInfo[] vgia) {
        this.inVolumeGroupChoice.removeAllItems();
        this.inVolumeGroupChoice.addItem(LocalizedConstants.LB_DEFAULT);
        this.inVolumeGroupChoice.addItem(LocalizedConstants.LB_AUTO_GENERATE);
        if (vgia != null) {
            for (int i = 0; i < vgia.length; i++) {
                this.inVolumeGroupChoice.addItem(vgia[i].volumeGroupName);
            }
        }
        this.inVolumeGroupChoice.setSelectedIndex(0);
    } 

    /**
     * Same mapping as getOutVolumeGroup but without the no-group token, so typing the
     * NO_VOLUME_GROUP caption here returns it as a plain name.
     */
    private String getInVolumeGroup() {
        String vgText = this.nullToEmptyString(this.inVolumeGroupChoice.getText()).trim();

        if (vgText.equals(LocalizedConstants.LB_DEFAULT) ) {
            return null;
        }
        else if (vgText.equals(LocalizedConstants.LB_AUTO_GENERATE) ) {
            return "**********";
        } else {
            if (vgText.length() < 1) {
                return null;
            } else {
                return vgText;
            }
        }
    }


    /**
     * Rebuilds the media type list from the robot's type. A null robot returns at once, leaving
     * the items, mediaTypes and the enabled state untouched.
     */
    private void mediaTypeChoice_init(RobotInfo robot) {
        if (robot == null) {
            this.debugPrint("mediaTypeChoice_init(): WARNING - null RobotInfo arg; leaving current picklist contents unchanged.");
            return;
        } else {
            this.mediaTypeChoice.removeAllItems();
            this.mediaTypes = null;
        }

        RobotType robotType = null;

        try {
            // A failure in getting the type or its list is logged and leaves mediaTypes null, so
            // the choice ends up with no items.
            robotType = robot.getRobotType();
            this.mediaTypes = robotType.getValidMediaTypes(true);
        } catch (Exception exc) {
            this.debugPrint("mediaTypeChoice_init(RobotInfo=" + robot + "): ERROR - "
                                + "Unable to retrieve valid media types for robot.");
        }

        if (this.mediaTypes != null ) {
            for (int i = 0; i < this.mediaTypes.length; i++) {
                // A null entry still gets a blank item, so item positions keep matching mediaTypes
                // indexes for getMediaType.
                if (this.mediaTypes[i] == null) {
                    this.debugPrint("mediaTypesChoice_init(MediaType[]) - WARNING: index " + i  + " contains NULL object.");
                    this.mediaTypeChoice.addItem("  ");
                } else {
                    this.mediaTypeChoice.addItem(this.mediaTypes[i].getFullDisplayName());
                }
            }
        }
        this.mediaTypeChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);

        // The choice is enabled only when the robot type reports slot numbers; if the type could
        // not be read, the choice stays enabled.
        boolean usesMediaTypes = (robotType == null)
            ? true 
            : robotType.hasSlotNumbers();
        this.mediaTypeChoice_setEnabled(usesMediaTypes);
    }

    private void mediaTypeChoice_setEnabled(boolean enabledDisabled) {
        this.mediaTypeChoice.setEnabled(enabledDisabled);
        this.mediaTypeLabel.setEnabled(enabledDisabled);
    }

    /**
     * The selected index indexes mediaTypes directly, since this list has no extra leading item. A
     * null list or an out-of-range index is swallowed and gives null.
     */
    private MediaType getMediaType() {
        MediaType mediaType = null;
        int choiceIndex = this.mediaTypeChoice.getSelectedIndex() ;
        try {
            mediaType = this.mediaTypes[choiceIndex]; 
        } catch (Exception ignore) { }
        // the 'default' media type stands for no explicit choice, so returns null
        return ((mediaType != null) && mediaType.getIdentifier().equals("default"))
            ? null
            : mediaType;
    }

    /**
     * Offers only DEFAULT and NOT_USED; any other prefix has to be typed into the editable box.
     */
    private void mediaIDPrefixChoice_init() {
        this.mediaIDPrefixChoice.removeAllItems();
        this.mediaIDPrefixChoice.addItem(LocalizedConstants.LB_DEFAULT);
        this.mediaIDPrefixChoice.addItem(LocalizedConstants.LB_NOT_USED);
        this.mediaIDPrefixChoice.setSelectedIndex(0);
    }

    /**
     * DEFAULT gives null and NOT_USED gives the reserved not-used token. Anything else, empty text
     * included, is returned untrimmed; okButton_clicked trims it only for validation.
     */
    private String getMediaIDPrefix() {
        String prefix = this.mediaIDPrefixChoice.getText();

        this.debugPrint("getMediaIDPrefix() - displayed prefix is: " + prefix);

        if (prefix.equals(LocalizedConstants.LB_DEFAULT)) {
            this.debugPrint("getMediaIDPrefix() returning null because item is DEFAULT");
            return null;
        } else if (prefix.equals(LocalizedConstants.LB_NOT_USED)) {
            this.debugPrint("getMediaIDPrefix() returning MEDIA_ID_PREFIX_NOT_USED because item is NOT_USED");
            return "nbu_MEDIA_ID_PREFIX_NOT_USED";
        } else {
            // prefix is the empty string or a non-reserved prefix, user-provided value
            return prefix;
        }
    }

    /**
     * Stacks a wrapping caption above the component, which is stretched across the full width.
     */
    private Component createWordWrapWidget(String textOfLabel, Component component) {
        WordWrapLabel label = new WordWrapLabel(textOfLabel);
        label.setSize(300, 10);

        Container c = new Panel();
        c.setLayout(new StackLayout(0, 5));
        c.add(label, "Left Top");
        c.add(component, "Left Top Wide");
        return c;
    } 

    /**
     * CardLayout sizes its panel to the largest card while showing only label-0. Every row built
     * from the same three captions therefore gets a label column of the same width, and the input
     * fields start at the same x position.
     */
    private Panel createHorizontalLabelWidget(Label[] labels, Component component) {

        // create labels as in cards
        CardLayout labelLayout = new CardLayout();
        Container labelPanel = new Panel();
        labelPanel.setLayout(labelLayout);
        for (int i =0; i < labels.length; i++ ) {
            labelPanel.add(labels[i],"label-" + i);
        }
        labelLayout.show(labelPanel, "label-0");

        // combo of cards of labels and the input element
        Panel p = new Panel();
        p.setLayout(new BorderLayout(5, 5));
        p.add(labelPanel, "West");
        p.add(component, "Center");

        return p;
    }

    /**
     * Puts every widget back to its default selection without rebuilding any list; setDisplay uses
     * it when it has no options.
     */
    private void initialize() {

        // display values - BEGIN
        //
        this.outVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        this.inVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        this.mediaIDPrefixChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        this.useBarcodeRulesCheckbox.setState(true);
        this.mediaTypeChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        this.volumePoolChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        //
        // display values - END
    }

    /**
     * Pushes stored options into the widgets, reversing the getter mappings: null shows DEFAULT,
     * each reserved token shows its caption, and other values are selected by name.
     */
    private void setDisplay(UpdateOptions options) {
        this.debugPrint("setDisplay(UpdateOptions=" + options + ")");
        if (options == null) {
            initialize();
            return;
        }
       
        // out volume group choice
        //
        if (options.outVolumeGroup == null) {
            this.outVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        } else {
            if (options.outVolumeGroup == "**********") {
                this.outVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_AUTO_GENERATE);
            } else if (options.outVolumeGroup == "---") {
                this.outVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_NO_VOLUME_GROUP);
            } else {
                this.outVolumeGroupChoice.setSelectedItem(options.outVolumeGroup);
            }
        }

        // in volume group choice
        //
        if (options.inVolumeGroup == null) {
            this.inVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        } else {
            if (options.inVolumeGroup == "**********") {
                this.inVolumeGroupChoice.setSelectedItem(LocalizedConstants.LB_AUTO_GENERATE);
            } else {
                this.inVolumeGroupChoice.setSelectedItem(options.inVolumeGroup);
            }
        }

        // media id prefix choice
        //
        if (options.mediaIDPrefix == null) {
            this.mediaIDPrefixChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        } else {
            if (options.mediaIDPrefix == "nbu_MEDIA_ID_PREFIX_NOT_USED") {
                this.mediaIDPrefixChoice.setSelectedItem(LocalizedConstants.LB_NOT_USED);
            } else {
                this.mediaIDPrefixChoice.setSelectedItem(options.mediaIDPrefix);
            }
        }
        
        // barcode rules checkbox and media type choice
        //
        this.useBarcodeRulesCheckbox.setState(options.useBarcodeRules);
        if (options.mediaType == null) {
            this.mediaTypeChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        } else {
            // Selects the media type by its full display name, the same text mediaTypeChoice_init
            // puts in the list.
            this.mediaTypeChoice.setSelectedItem(options.mediaType.getFullDisplayName());
        }

        // volume pool choice
        //
        if (options.volumePool == null) {
            this.volumePoolChoice.setSelectedItem(LocalizedConstants.LB_DEFAULT);
        } else {
            this.volumePoolChoice.setSelectedItem(options.volumePool.volumePoolName);
        }
    }

    /**
     * Discards edits by redisplaying the last accepted options, then hides the panel.
     */
    public void cancelButton_clicked() {
        debugPrint("cancelButton_clicked()");
        if (this.options == null) {
            // should never get here because we always init this.options=new _in_ constructor
           debugPrint("cancelButton_clicked() - previous options are null, so no reset.");
        } else {
            this.setDisplay(this.options);
        }
        this.setVisible(false);
    }

    /**
     * Reads all selections into a new UpdateOptions and checks them in order: removed-media group,
     * moved-in group, then prefix. The first failure shows an error dialog and returns with
     * options unchanged and the panel still visible.
     */
    public void okButton_clicked() {
        debugPrint("okButton_clicked()");

        UpdateOptions uo = new UpdateOptions();

        // retrieve newly-entered options from user
        //
        uo.outVolumeGroup = this.getOutVolumeGroup();
        uo.inVolumeGroup  = this.getInVolumeGroup();
        uo.mediaIDPrefix  = this.getMediaIDPrefix();
        uo.useBarcodeRules = useBarcodeRulesCheckbox.getState();
        uo.mediaType       = this.getMediaType();
        uo.volumePool      = this.getVolumePool();

        // validate user input BEFORE saving
        //
        if (    (uo.outVolumeGroup != null)
             && !(uo.outVolumeGroup.equals("**********"))
             && !(uo.outVolumeGroup.equals("---")) 
             && !( new DefaultLabelValidator().isValid(uo.outVolumeGroup) ) ) {
                this.debugPrint("okButton_clicked() - Invalid out volume group:  " + uo.outVolumeGroup);
                this.displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
                return;
        }
        if (    (uo.inVolumeGroup != null) 
             && !(uo.inVolumeGroup.equals("**********"))
             && !(new DefaultLabelValidator().isValid(uo.inVolumeGroup)) ) {
                this.debugPrint("okButton_clicked() - Invalid in volume group:  " + uo.inVolumeGroup);
                this.displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
                return;
        }
        if (uo.mediaIDPrefix != null) {
            this.debugPrint("okButton_clicked: validate media id prefix = ["+uo.mediaIDPrefix+"]");
            // Empty text is not null, so a cleared prefix box still goes through VSNValidator
            // after trimming, and so does the NOT_USED token.
            if (!(new VSNValidator().isValid(uo.mediaIDPrefix.trim()))) {
                    this.debugPrint("okButton_clicked() - Invalid media id prefix: [" + uo.mediaIDPrefix + "]");
                    this.displayInvalidInputMessage(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_PREFIX);
                return;
            }
        }

        // if we got here, then input data is valid: save options _after_ user hits OK button
        this.options = uo; 

        // pop-down the params-input dialog if applicable
        this.setVisible(false);
    }

    /**
     * Builds options from what is on screen now rather than from options, so unsaved edits are
     * included and nothing is validated.
     */
    public UpdateOptions getUpdateOptions() {
        // retrieve newly-entered options from user
        UpdateOptions options = new UpdateOptions();
        options.outVolumeGroup = this.getOutVolumeGroup();
        options.inVolumeGroup  = this.getInVolumeGroup();
        options.mediaIDPrefix  = this.getMediaIDPrefix();
        options.useBarcodeRules = useBarcodeRulesCheckbox.getState();
        options.mediaType       = this.getMediaType();
        options.volumePool      = this.getVolumePool();

        return options;
    }

    /**
     * Shows the message in an AttentionDialog owned by the panel's frame and disposes of it once
     * setVisible returns.
     */
    private void displayInvalidInputMessage(String msg) {
        // let user know that the input is invalid
        Frame f = Util.getFrame(this);
        AttentionDialog errDialog = new AttentionDialog(
                                        f, msg, LocalizedConstants.DG_INVALID_INPUT);
        this.debugPrint("displayInvalidInputMessage():  " + msg);
        errDialog.setVisible(true);
        errDialog.dispose();
        errDialog = null;
    }

    ////////////////////////////////////////////////////////////////////////////////

    protected String nullToEmptyString(String argStr) {
        // Lets callers trim or compare the text without a null check.
        return (argStr == null) ? "" : argStr;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // LOGGING

    protected void debugPrint(String msg) {
        // Logs at debug level 8 with a class prefix.
        Debug.println(8, "UpdateOptionsPanel-> " + msg, true);
    }

}
