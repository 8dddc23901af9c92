package vrts.nbu.admin.mediamgmt;

import java.util.BitSet;

import vrts.common.utilities.Timer;
import vrts.nbu.MOM;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

final class NewVolumeDialog extends MediaMgmtDialog implements vrts.nbu.admin.mediamgmt.RobotSelectionListener, vrts.nbu.admin.mediamgmt.NewVolumeArgumentSupplier, java.awt.event.ItemListener {

    private MediaManagerPanel mediaManagerPanel;
    private VolumeLocationPanel volumeLocationPanel;

    private java.awt.CardLayout mediaIDLabel;
    private java.awt.Panel mediaIDPanel;

    private vrts.common.utilities.NumberSpinner nVolumesSpinner;
    private vrts.common.utilities.NumberSpinner firstSlotNumberSpinner;
    private vrts.common.utilities.NumberSpinner maxMountsSpinner;

    private java.awt.Label mediaIDStyleLabel;
    private java.awt.Label firstSlotNumberLabel;
    private java.awt.Label volumeGroupLabel;
    private java.awt.Label maxMountsLabel;

    private java.awt.Choice mediaTypeChoice;
    private java.awt.Choice mediaIDStyleChoice;
    private vrts.common.utilities.OptionBox volumePoolChoice;
    private vrts.common.utilities.OptionBox volumeGroupChoice;
    private java.awt.Checkbox injectCheckbox;
    private java.awt.Label injectLabel;

    private vrts.common.utilities.CommonTextField firstMediaIDTextField;
    private vrts.common.utilities.CommonTextField descriptionTextField;

    private DeviceInfo[] robots;
    private vrts.nbu.admin.MediaType[] mediaTypes;
    private VolumePoolInfo[] volumePools;
    /**@see #filterVolumeGroups(RobotInfo)
     */
    private VolumeGroupInfo[] allVolumeGroups;
    private boolean operation_in_progress = false;

    /**
     * Hashtable which contains a list of the media managers
     * with newly added volumes which will need to be refreshed
     * when the dialog is closed.
     */
    private java.util.Hashtable refreshHashtable;


    /**
     * Reference to action which actually performs the "new" operation.
     */
    private NewVolumeAction newVolumeAction;

    static final int NVOLS_INITVAL = 1;
    static final int NVOLS_INCR = 1;
    static final int NVOLS_WIDTH = 10;
    static final int NVOLS_MIN = 1;
    static final int NVOLS_MAX = 9999;
    static final int MAXMOUNTS_INITVAL = 0;
    static final int MAXMOUNTS_INCR = 1;
    static final int MAXMOUNTS_WIDTH = 10;
    static final int MAXMOUNTS_MIN = 0;
    static final int MAXMOUNTS_MAX = Integer.MAX_VALUE;

    static final int FIRSTSLOT_INITVAL = 0;
    static final int FIRSTSLOT_INCR = 1;
    static final int FIRSTSLOT_WIDTH = 10;
    static final int FIRSTSLOT_MIN = 0;
    static final int FIRSTSLOT_MAX = Integer.MAX_VALUE;
    static final int FIRSTMEDIAID_WIDTH = 6;
    static final int DESC_WIDTH = 10;

    public NewVolumeDialog(RefreshArgumentSupplier arg) {
        super(arg);
        Timer.start("CONSTRUCTOR-NewVolumeDialog");

        debugHeader = "MM.NewVolumeDialog";

        newVolumeAction = new NewVolumeAction(arg.getServer(),
                                              arg);
        helpURL =
            LocalizedConstants.URL_HTDC_MM_New_Volume;

        preferredHeight = 490;
        preferredWidth = 400;
        setSize(getInsets().left + getInsets().right + preferredWidth,
                getInsets().top + getInsets().bottom + preferredHeight);

        setLayout(new java.awt.BorderLayout(8,8));
        add(createButtonPanel("ok", "apply", "cancel", "help", "none"),
                java.awt.BorderLayout.EAST);
        add(createMainPanel(), java.awt.BorderLayout.CENTER);
        addWindowListener(new DialogCloser());

        volumeLocationPanel.addRobotSelectionListener(this);
        mediaTypeChoice.addItemListener(this);

        // ---------------------------------------------------
        // initialize robot picklist with robots of correct type

        RobotFilter filter = new RobotFilter();
        filter.mediaType = getMediaType();
        // The robot filter is applied only when a media type is already selected. At construction
        // time the media type list is usually still empty.
        if( filter.mediaType != null )
            volumeLocationPanel.setRobotFilter(filter);

        setTitle(LocalizedConstants.DG_NEW_VOLUME);
        refreshHashtable = new java.util.Hashtable(5);
        pack();
        Timer.stop("CONSTRUCTOR-NewVolumeDialog");
        }


    /**
     * Initialize the dialog with a list of media managers.
     *
     * @param mMgrInfo
     */
    public void initialize(MediaManagerInfo[] mMgrInfo) {

        debugPrint( "initialize(MediaManagers[])" );

        mediaManagerPanel.initialize(mMgrInfo);
        firstMediaIDTextField.setText("");
        descriptionTextField.setText("");
        nVolumesSpinner.setCurrentValue(NVOLS_INITVAL);
        maxMountsSpinner.setCurrentValue(MAXMOUNTS_INITVAL);
        mediaIDStyle_setEnabled(false);
        firstSlotNumber_setEnabled(false);
        volumeLocationPanel.setNonRobotic(true);
        // Unlike the single-manager overload, the slot number is reset before mediaManagerChanged
        // runs. The spinner minimum is only adjusted later, on robot selection.
        firstSlotNumberSpinner.setCurrentValue(1);
        injectCheckbox.setState(false);
        mediaManagerChanged();

        refreshHashtable.clear();

        }


    /**
     * Initialize the dialog with a single media manager.
     *
     * @param mMgrInfo
     */
    public void initialize(MediaManagerInfo mMgrInfo) {

        super.initialize(mMgrInfo);

        mediaManagerPanel.initialize(mMgrInfo);
        debugPrint( "initialize(): Media Manager: " + mMgrInfo );

        firstMediaIDTextField.setText("");
        descriptionTextField.setText("");
        nVolumesSpinner.setCurrentValue( NVOLS_INITVAL );
        maxMountsSpinner.setCurrentValue( MAXMOUNTS_INITVAL );
        mediaIDStyle_setEnabled(false);
        firstSlotNumber_setEnabled(false);
        volumeLocationPanel.setNonRobotic(true);
        injectCheckbox.setState(false);

        mediaManagerChanged();
        // The slot spinner is set after mediaManagerChanged, which may already have reset the
        // robot selection and the slot limits.
        firstSlotNumberSpinner.setCurrentValue(1);

        refreshHashtable.clear();
        }


    /**
     * Filter the array of all known Volume Groups
     * based upon the given RobotInfo object.
     *
     * @todo alter method to accept VolumeLocation instead of RobotInfo
     */
    private void filterVolumeGroups(RobotInfo filter) {

        debugPrint("filterVolumeGroups(): filter robotNumber: " +
            (filter == null ? "<null>" : filter.robotNumber) );

        int numberAll = allVolumeGroups == null ?
            0 : allVolumeGroups.length;

        if( numberAll > 0 ) {

            // Rejected groups are left as null slots in this array, and setVolumeGroups skips
            // nulls. When allVolumeGroups is null or empty, the picklist is left unchanged.
            VolumeGroupInfo[] newGroups = new VolumeGroupInfo[numberAll];

            for(int i=0;  i < numberAll;  i++) {

                if( allVolumeGroups[i] != null ) {

                    // With no robot selected, only groups whose robot number is blank are
                    // accepted. With a robot selected, only groups whose robot number exactly
                    // equals that robot's number are accepted.
                    if( filter == null ) {  // no robot - look for null robot#

                        if( isBlank(allVolumeGroups[i].robotNumber) ) {
                            newGroups[i] = allVolumeGroups[i];
                            debugPrint("filterVolumeGroups(): accept group " +
                                    allVolumeGroups[i] ); }
                        }

                    else {  // robot - look for group for it

                        if( filter.robotNumber.equals(allVolumeGroups[i].robotNumber) ) {
                            newGroups[i] = allVolumeGroups[i];
                            debugPrint("filterVolumeGroups(): accept group " +
                                    allVolumeGroups[i] ); }
                        }
                    }
                }

            setVolumeGroups(newGroups);
            }
        }


    /**
     * Add volume groups to list of choices for volume group.
     *
     * @param volGroups array of volume groups (may be null entries)
     */
    private void setVolumeGroups( VolumeGroupInfo[] volGroups )  {

        volumeGroupChoice.removeAllItems();

        if( volGroups != null ) {
            for(int i=0;  i < volGroups.length;  i++) {
                if( volGroups[i] != null ) {
                    volumeGroupChoice.addItem(volGroups[i].getDisplayName());
                    }
                }
            }
        // Clearing the editable text means the previously typed group is never carried over to a
        // different robot.
        volumeGroupChoice.setText("");   // set editable field to empty
        }


    private void volumePoolChoice_init(VolumePoolInfo[] volumePoolArray) {

        volumePoolChoice.removeAllItems();
        volumePools = null;

        if( volumePoolArray != null ) {

            int numberPools = volumePoolArray.length;
            volumePools = new VolumePoolInfo[numberPools];

            // A null pool still receives a blank picklist entry. This keeps each picklist index
            // equal to its array index, which getVolumePool relies on.
            for(int i=0;  i < numberPools;  i++) {
                if ( volumePoolArray[i] == null ) {
                    volumePools[i] = null;
                    volumePoolChoice.addItem("         ");
                } else {
                    volumePools[i] = (VolumePoolInfo)volumePoolArray[i].clone();
                    volumePoolChoice.addItem(volumePoolArray[i].getDisplayName());
                }
            }
        }

        // try to select the default volume pool
        volumePoolChoice.setSelectedItem("NetBackup");
    }


    /**
     * Handle any change in robot selection.
     */
    public void robotSelectionChanged(RobotSelectionEvent e) {

        RobotInfo r = e.getRobot();
        RobotType type = null;

        // define defaults for min/max robot slot values
        int min_slot = 0;
        // These are the limits used when there is no robot or its type is unknown. A negative
        // maximum slot or maximum volume count from the robot type also means "no limit" and falls
        // back to the same values.
        int max_slot = Integer.MAX_VALUE;
        int max_vols = 9999;
        boolean fs_enabled = false;
        boolean inj_enabled = false;

        debugPrint( 4, "robotSelectionChanged(): New robot:  " + r );

        if( r != null ) {

            type = r.getRobotType();

            if( type != null) {
                min_slot = type.getMinSlot();
                max_slot = type.getMaxSlot() < 0 ?
                                Integer.MAX_VALUE : type.getMaxSlot();
                max_vols = type.getMaxVols() < 0 ?
                                9999 : type.getMaxVols();
                }
            else {
                errorPrint( "robotSelectionChanged(): ERROR - unable to retrieve RobotType for robot to " +
                            "determine min/max slot and whether or not First slot number spinner and " +
                            "Inject checkbox should be disabled. Setting defaults..." );
                }
            }

        // show only the volume groups that belong to the selected robot
        filterVolumeGroups(r);

        firstSlotNumberSpinner.setMinimumValue( min_slot );
        firstSlotNumberSpinner.setMaximumValue( max_slot );
        // The first slot number applies only to robot types that have slot numbers. When it is
        // disabled, getFirstSlotNumber returns null.
        firstSlotNumber_setEnabled( type == null ?
            false : type.hasSlotNumbers() );

        // set inject label based on robot type

        boolean inMM = type == null ?  false :  type.hasMailslot();

        if( inMM ) {

            java.lang.String label = LocalizedConstants.LB_Inject_volume_into_robot_via_mailslot;

            if( type != null ) {

                java.lang.String robotType = type.getIdentifier();

                // The checkbox label depends on the robot type identifier: "tld" uses the inport
                // wording, "lmf" uses the entry port wording, and every other type keeps the
                // mailslot wording. The label is only changed when the robot has a mailslot.
                if( robotType.equals("tld") )
                    label = LocalizedConstants.LB_Inject_volume_into_robot_via_inport;

                else if( robotType.equals("lmf") )
                    label = LocalizedConstants.LB_Inject_volume_into_robot_via_entry_port;

                debugPrint( 4, "robotSelectionChanged(): RobotType=" + robotType +
                            "  Changing checkbox label to: `" + label + "'" );
                }
            injectLabel.setText( label );
            }

        nVolumesSpinner.setMaximumValue( max_vols );
        // Injecting is possible only for exactly one volume in a robot that has a mailslot.
        // numberVolumes_changed applies the same rule again through allowInject.
        injectCheckbox_setEnabled( getNumberOfVolumes() == 1  &&  inMM );
        }


    private void injectCheckbox_setEnabled( boolean state ) {
        injectCheckbox.setEnabled( state );
        injectLabel.setEnabled( state );
        }


    private boolean allowInject() {

        RobotInfo r = getRobot();
        RobotType type = r == null ?  null :  r.getRobotType();

        if( getNumberOfVolumes() == 1  &&
            type != null  &&
            type.hasMailslot() )
            return true;
        else
            return false;
        }


    /**
     * Flip whether or not the MediaIDStyleChoice widget is enabled.
     */
    public void numberVolumes_changed() {

        int numberVolumes = nVolumesSpinner.getCurrentValue();

        // A count of exactly 1 shows the "Media ID" label and disables the naming style. Larger
        // counts show "First media ID" and enable the style choice. A count below 1 leaves both
        // unchanged.
        if( numberVolumes == 1 ) {
            mediaIDLabel.show(mediaIDPanel, "oneVolume");
            mediaIDStyle_setEnabled(false);
            }

        else if( numberVolumes > 1 ) {
            mediaIDLabel.show(mediaIDPanel, "manyVolumes");
            mediaIDStyle_setEnabled(true);
            }

        injectCheckbox_setEnabled( allowInject() );
        }


    private java.awt.Component createMainPanel() {

        mediaManagerPanel = new MediaManagerPanel("horizontal");
        mediaManagerPanel.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                // Only selection events are handled, so deselection events do not trigger a second
                // reload.
                if( e.getStateChange() == java.awt.event.ItemEvent.SELECTED )
                    mediaManagerChanged();
                }
            });

        /*
         * To apply the robot filter (set via setRobotFilter method)
         * the dialog must be sharing the same VolumeLocationPanel.
         */
        volumeLocationPanel = new VolumeLocationPanel(this);
        mediaTypeChoice = new java.awt.Choice();
        mediaTypes = null;
        nVolumesSpinner = new vrts.common.utilities.NumberSpinner(NVOLS_INITVAL, NVOLS_INCR, NVOLS_WIDTH);
        nVolumesSpinner.setMinimumValue(NVOLS_MIN);
        nVolumesSpinner.setMaximumValue(NVOLS_MAX);
        nVolumesSpinner.addTextListener( new java.awt.event.TextListener() {
            public void textValueChanged(java.awt.event.TextEvent e) {
                numberVolumes_changed();
                }
            });

        java.awt.Component p1 = createMediaIDPanel();  // media ID label and field

        mediaIDStyleLabel = new java.awt.Label(LocalizedConstants.LBc_Media_ID_naming_style,
                                               java.awt.Label.LEFT);
        mediaIDStyleChoice = new java.awt.Choice();
        mediaIDStyleChoice.addItem(LocalizedConstants.LB_0_characters_and_6_digits);
        mediaIDStyleChoice.addItem(LocalizedConstants.LB_1_character_and_5_digits);
        mediaIDStyleChoice.addItem(LocalizedConstants.LB_2_characters_and_4_digits);
        mediaIDStyleChoice.addItem(LocalizedConstants.LB_3_characters_and_3_digits);
        mediaIDStyleChoice.addItem(LocalizedConstants.LB_4_characters_and_2_digits);

        firstSlotNumberLabel = new java.awt.Label(LocalizedConstants.LBc_First_slot_number,
                                                  java.awt.Label.LEFT);
        firstSlotNumberSpinner = new vrts.common.utilities.NumberSpinner(FIRSTSLOT_INITVAL, FIRSTSLOT_INCR, FIRSTSLOT_WIDTH);
        firstSlotNumberSpinner.setMinimumValue(FIRSTSLOT_MIN);
        firstSlotNumberSpinner.setMaximumValue(FIRSTSLOT_MAX);

        volumeGroupLabel = new java.awt.Label(vrts.nbu.LocalizedConstants.LBc_Volume_group,
                                              java.awt.Label.LEFT);
        volumeGroupChoice = new vrts.common.utilities.OptionBox();
        volumeGroupChoice.setEditable(true);
        volumeGroupChoice.setDialogLabel(LocalizedConstants.LBc_Select_volume_group);

        descriptionTextField = new vrts.common.utilities.CommonTextField( DESC_WIDTH );
        // Descriptions are capped at 25 characters.
        descriptionTextField.setMaximumLength(25);

        maxMountsSpinner = new vrts.common.utilities.NumberSpinner(MAXMOUNTS_INITVAL, MAXMOUNTS_INCR, MAXMOUNTS_WIDTH);
        maxMountsSpinner.setMinimumValue(MAXMOUNTS_MIN);
        maxMountsSpinner.setMaximumValue(MAXMOUNTS_MAX);

        maxMountsLabel = new java.awt.Label(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts,
                                            java.awt.Label.LEFT);

        // volume pool picklist is not editable
        volumePoolChoice = new vrts.common.utilities.OptionBox();
        volumePoolChoice.setEditable(false);
        volumePoolChoice.setDialogLabel(LocalizedConstants.LBc_Select_volume_pool);

        injectCheckbox = new java.awt.Checkbox("", false);
        injectLabel = new java.awt.Label(LocalizedConstants.LB_Inject_volume_into_robot_via_mailslot);

        java.awt.Container panel = new java.awt.Panel();
        panel.setLayout(new vrts.common.utilities.StackLayout(1));
        panel.add(mediaManagerPanel, "Top Left Wide");
        panel.add(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Media_type, mediaTypeChoice),
                "Top Left Wide");
        panel.add(volumeLocationPanel, "Top Left Wide");

        java.awt.Container p2 = new java.awt.Panel();
        new java.awt.GridBagLayout();
        p2.setLayout(new java.awt.GridLayout(4,2, 12,0));
        p2.add(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Number_of_volumes, nVolumesSpinner));
        p2.add(GenericDialog.createLabelWidgetPanel(mediaIDStyleLabel, mediaIDStyleChoice));
        p2.add(p1);  // media ID (created above)
        p2.add(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Description, descriptionTextField));
        p2.add(GenericDialog.createLabelWidgetPanel(firstSlotNumberLabel, firstSlotNumberSpinner));
        p2.add(GenericDialog.createLabelWidgetPanel(maxMountsLabel, maxMountsSpinner));
        p2.add(GenericDialog.createLabelWidgetPanel(volumeGroupLabel, volumeGroupChoice));
        p2.add(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Volume_pool, volumePoolChoice));

        java.awt.Container injectPanel = new java.awt.Panel();
        injectPanel.setLayout(new java.awt.GridBagLayout());
        GenericDialog.constrain(
                injectCheckbox, injectPanel, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.NONE, new java.awt.Insets(0,0,0,0),
                0.0, 0.0,  1, 1);
        GenericDialog.constrain(
                injectLabel, injectPanel, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0,0,0,0),
                1.0, 1.0,  0, 1);

        panel.add(p2, "Top Left Wide");
        panel.add(injectPanel, "Top Left Wide");

        return panel;
        }


    /**
     * Create a two-panel with a label which varies depending
     * upon how many volumes are requested.
     */
    private java.awt.Component createMediaIDPanel() {

        // (re)usable label which swaps depending on number of volumes
        mediaIDPanel = new java.awt.Panel();
        mediaIDLabel = new java.awt.CardLayout();
        mediaIDPanel.setLayout(mediaIDLabel);

        java.awt.Label p1 = new java.awt.Label(vrts.nbu.LocalizedConstants.LBc_Media_ID,
                                               java.awt.Label.LEFT);
        mediaIDPanel.add(p1, "oneVolume");

        java.awt.Label p2 = new java.awt.Label(LocalizedConstants.LBc_First_media_ID,
                                               java.awt.Label.LEFT);
        mediaIDPanel.add(p2, "manyVolumes");
        mediaIDLabel.show(mediaIDPanel, "oneVolume");


        firstMediaIDTextField = new vrts.common.utilities.CommonTextField(FIRSTMEDIAID_WIDTH);
        firstMediaIDTextField.setEnabled(true);
        // Media IDs are limited to 6 characters. The naming styles offered always add up to 6
        // characters, for example 2 characters and 4 digits.
        firstMediaIDTextField.setMaximumLength(6);
        firstMediaIDTextField.echoUpperCase(true);
        firstMediaIDTextField.addValidator( new vrts.common.utilities.VSNValidator() );

        return GenericDialog.createLabelWidgetPanel(mediaIDPanel, firstMediaIDTextField);
        }


    private void firstSlotNumber_setEnabled(boolean state) {

        firstSlotNumberSpinner.setEnabled(state);
        firstSlotNumberLabel.setEnabled(state);
        }


    private void mediaIDStyle_setEnabled(boolean state) {

        mediaIDStyleChoice.setEnabled(state);
        mediaIDStyleLabel.setEnabled(state);
        }


    /**
     * Adds volume pool names to picklist.
     * Also stores reference to array of
     * volume pool objects -- these correspond
     * (in array position) to the volume pool
     * names which were put into the picklist.
     */
    private void setVolumePools(VolumePoolInfo[] pools) {

        volumePools = pools;
        volumePoolChoice.removeAllItems();

        if( pools != null ) {
            for(int i=0;  i < pools.length;  i++) {
                String str = pools[i] == null ?
                    "  " : pools[i].volumePoolName;
                volumePoolChoice.addItem(str);
                }
            }
        }


    public vrts.nbu.admin.MediaType getMediaType() {

        int index = mediaTypeChoice.getSelectedIndex();

        // There is no selection when the picklist is empty, for example after media types could
        // not be loaded.
        if( index < 0 )
            return null;

        // The array can be null or shorter than the picklist after a media manager change. The
        // resulting exception is caught and reported as null.
        try {
            return mediaTypes[index];

            }

        catch(Exception e) {
            e.printStackTrace(vrts.common.utilities.Debug.out);
            debugPrint( "getMediaType: Cannot find media type for selected item in " +
                        "picklist (index=" + index + ")." );
            return null;
            }
        }


    public vrts.nbu.admin.RobotInfo getRobot() {

        return volumeLocationPanel.getVolumeLocation();
        }


    /**
     * Pick up desired style of media ID numbers
     * (number of digits and number of letter-characters).
     *
     * <P>
     * Returns the index of the selected naming style (0,...,4),
     * or -1 if the naming style picklist is disabled.
     */
    public int getMediaIDStyle() {

        // The returned index is 0 to 4 and follows the order in which the styles were added: 0
        // characters and 6 digits through 4 characters and 2 digits. The result is -1 whenever a
        // single volume is being added, because the style choice is then disabled.
        if( mediaIDStyleChoice.isEnabled() )
            return mediaIDStyleChoice.getSelectedIndex();
        else
            return -1;
        }


    public int getNumberOfVolumes() {

        return nVolumesSpinner.getCurrentValue();
        }


    public void itemStateChanged(java.awt.event.ItemEvent event) {

        int type = event.getStateChange();
        if (type != java.awt.event.ItemEvent.SELECTED) {
            return;
        }
        mediaTypeChoice_changed();
        }


    /**
     * Update dependent widgets whenever a new media manager is chosen.
     *
     * <P>
     * It is called any time the selected Media manager is changed (either due to
     * host change or new media managers list).
     * <P>
     * Calling this method causes the following list to be updated from the
     * MediaManagerInfo object:
     * <OL>
     * <LI>Volume Groups</LI>
     * <LI>Volume Pools</LI>
     * <LI>Known robot list<BR>
     * Changing which robots are known also causes a robot selection to occur</LI>
     * </OL>
     *
     * <P>
     * If the Media Manager is incomplete, this method attempts to get the
     * missing information.
     */
    public void mediaManagerChanged() {

        // reset dependent widgets
        volumeLocationPanel.setNonRobotic(true);
        injectCheckbox_setEnabled( allowInject() );
        volumePoolChoice.removeAllItems();
        volumeGroupChoice.removeAllItems();
        volumeGroupChoice.setText("");

        allVolumeGroups = null;
        volumePools = null;
        mediaTypes = null;

        MediaManagerInfo oldmm, mm;

        oldmm = mm = mediaManagerPanel.getSelectedMediaManager();

        if( oldmm == null ) {
            debugPrint( 4, "mediaManagerChanged(): ERROR - null MM selected." );
            return;
            }
        debugPrint( 4, "mediaManagerChanged():  selected: " + oldmm );

        // Refresh the media manager if its information is incomplete.
        //
        if( !oldmm.isInfoComplete() ) {

            BitSet disBS = new BitSet(8);
            disBS.set(4);
            disBS.set(5);
            disBS.set(6);

            // refresh the previously selected media manager
            mm = getMediaManager(oldmm.getHostname(), disBS);
            mm = mm == null ? oldmm : mm;
            }

        // display error message for more serious errors
        //
        if( !mm.isInfoComplete() && mm.getStatus() != 0  &&
                                    mm.getStatus() != -80 ) {
            displayErrorMessage(Localizer.localizeStatusErrorMsg(mm.getStatus(),
                                                             mm.getHostname()));
            }
        else {

            MediaType[] mtArray = null;

            // obtain an up-to-the-moment list of valid media types
            //
            try {
                mtArray = OVMedia.getValidMediaTypes(mm.getHostname(), false);
                } catch(vrts.nbu.admin.EmptyCacheException e) {
                    debugPrint( "WARNING - EmptyCacheException when retrieving media types for host: " +
                                mm.getHostname() ); }

            // only update MM-specific picklists if we have valid data
            //
            if( mtArray != null ) {

                // update instance variable
                mediaTypes = mtArray;

                mediaTypeChoice.removeAll();

                // Null media types are skipped here but still kept in mediaTypes. If the array
                // contains nulls, picklist positions stop lining up with array positions, and
                // getMediaType indexes the array by picklist position.
                for(int i=0;  i < mediaTypes.length;  i++) {

                    if( mediaTypes[i] != null )
                        mediaTypeChoice.addItem(mediaTypes[i].getFullDisplayName());

                    }  // end of: for(-each media type-)

                }  // end of: if( mtArray != null )
            else
                debugPrint( "WARNING - Unable to retrieve the list of valid media types to initialize " +
                            "picklist (EmptyCacheException). Using previous list instead." );
            }

        // ---------------------------------------------------
        // initialize robot picklist -- also do volume grp/pool

        volumeLocationPanel.setNonRobotic(true);
        volumeLocationPanel.initialize(mm.getDeviceHosts());

        // update all known volume groups (this picklist is filtered later)
        allVolumeGroups = mm.getVolumeGroups();
        // Volume groups are first limited to those with no robot, which matches the non-robotic
        // location set just above. A later robot selection narrows them again.
        filterVolumeGroups((RobotInfo)null);

        // initialize volume pools picklist
        volumePoolChoice_init( mm.getVolumePools() );
        }


    public void mediaTypeChoice_changed() {

        debugPrint( 4, "mediaTypeChoice_changed(): New media type:  " + getMediaType() );

        RobotFilter filter = new RobotFilter();
        filter.mediaType = getMediaType();

        if( filter.mediaType != null ) {
            debugPrint("Updating robot picklist with robots compatible with media type...");
            volumeLocationPanel.setRobotFilter(filter);

            if( filter.mediaType.isCleaningTape() )
                maxMountsLabel.setText(vrts.nbu.LocalizedConstants.LBc_Maximum_cleanings);
            else
                maxMountsLabel.setText(vrts.nbu.LocalizedConstants.LBc_Maximum_mounts);
            }
        }


    /**
     * Returns a value indicating the maximum number of mounts
     * this media should allow; return value is 0 if there is
     * no limit.
     */
    public int getMMountsCCount() {

        // A value of 0 means no limit. For cleaning tapes the same value is shown as the maximum
        // number of cleanings.
        return maxMountsSpinner.getCurrentValue();
	}


    public java.lang.String getDescription() {

        return descriptionTextField.getText();
        }


    /**
     * Return the media ID entered in the line edit
     * widget supplied for it.
     */
    public java.lang.String getFirstMediaID() {

        return firstMediaIDTextField.getText();
        }


    public VolumePoolInfo getVolumePool() {

        int index = volumePoolChoice.getSelectedIndex();

        // The picklist index maps directly onto the volumePools array. An out-of-range index or a
        // null array yields null rather than an exception.
        if( index != -1 )
            try {
            return volumePools[index];
            }

            catch (Exception e) {
                debugPrint( "getVolumePool(): ERROR - no pool object exists for picklist index " + index );
                return null; }

        return null;
        }


    public java.lang.String getVolumeGroup() {

        // call OptionBox method to get whatever is in editable field
        return volumeGroupChoice.getText();
        }


    /**
     * Retrieve spinner value representing lowest slot number to use.
     * <P>
     * The value returned is null if the First Slot Number widget
     * is not enabled.
     */
    public java.lang.Integer getFirstSlotNumber() {

        return !firstSlotNumberSpinner.isEnabled() ?
            null : new java.lang.Integer(firstSlotNumberSpinner.getCurrentValue());
        }


    /**
     * Whether "inject" checkbox is enabled and checked.
     * The inject itself is performed through the IEDialog
     * after the volume has been added.
     */
    public boolean injectVolume() {

        // A checked box counts only while it is enabled, so a hidden earlier choice never triggers
        // an inject.
        return injectCheckbox.isEnabled() &&
            injectCheckbox.getState() ? true : false;
        }


    public MediaManagerInfo getSelectedMediaManager() {

        return mediaManagerPanel.getSelectedMediaManager();
        }


    public void okButton_clicked() {

        debugPrint( "okButton_clicked()" );

        // The dialog stays open on any non-zero status so the user can correct the input. Apply,
        // by contrast, always leaves the dialog open.
        if( addNewVolumes() == 0 )
            setVisible(false);
        }


    public void applyButton_clicked() {

        debugPrint( "applyButton_clicked()" );
        addNewVolumes();
        }


    /**
     * Add new volume(s), if ready to.
     *
     * <P>
     * Return value same as NewVolumeAction.addNewVolumes().
     *
     *
     * @return 0 if successful, else error code
     */
    private int addNewVolumes() {

        setWaitCursor(true);

        int status = 0;

        try {
            // A volume location marked as "in robot" with no robot chosen is rejected here with
            // status 1 before any action runs. The wait cursor has to be cleared by hand because
            // this early return skips the reset at the end of the method.
            if (getRobot() == null && volumeLocationPanel.inRobotCheckbox.getState()) {
                displayErrorMessage(vrts.nbu.admin.mediamgmt.MediaMgmtAction.DIALOG_TITLE_INVALID_INPUT,
                                    vrts.nbu.admin.mediamgmt.LocalizedConstants.ERRORMSG_MISSING_ROBOT);
                setWaitCursor(false);
                return 1;
                }
            MediaManagerInfo mmInfo = getSelectedMediaManager();

            // The add runs synchronously when an inject will follow, so the inject dialog only
            // opens after the volume already exists. Every other add is allowed to run
            // asynchronously.
            boolean add_asynchronously = !injectVolume();

            // add new volume(s) -- perform action
            status = newVolumeAction.addNewVolumes(this, add_asynchronously);

            boolean onscreen = false;

            // Perform inject if user chose it and the volume
            // was added successfully.
            if (status == 0 && injectVolume() && (getNumberOfVolumes() == 1)) {
                debugPrint("addNewVolumes(): Next step -- perform inject.");
                onscreen = true;
                IEDialog ied = new IEDialog(mainScreen);
                VolumeInfo volToInject = new VolumeInfo();
                volToInject.mediaID = getFirstMediaID();
                vrts.nbu.admin.MediaType nbmt = getMediaType();
                if (nbmt != null) {
                    volToInject.mediaType = nbmt.getIdentifier();
                    }
                ied.initializeInject(mmInfo,
                                     volToInject,
                                     getRobot(),
                                     getFirstSlotNumber(),
                                     getVolumeGroup());
                ied.setVisible(true);
                }
            // When the inject dialog has been opened, this host is not queued for the close-time
            // refresh. Hosts are keyed by hostname, so adding volumes to the same host several
            // times queues only one refresh.
            if (!onscreen && mmInfo != null ) {
                refreshHashtable.put(mmInfo.getHostname(), mmInfo.getHostname());
                }

            } catch (Exception e) {
                e.printStackTrace(vrts.common.utilities.Debug.out);
                }
        setWaitCursor(false);
        return status;
        }


    public void windowClosed() {
        // Refresh all media managers to which volumes were added.
        if (refreshHashtable != null &&
            refreshHashtable.size() > 0) {
            debugPrint("windowClosed(): refreshing media manager data...");
            java.util.Enumeration en = refreshHashtable.elements();
            BitSet disBS = new BitSet( 8 );
            disBS.set(2);
            disBS.set(4);
            for ( ; en.hasMoreElements() ; ) {
                String hostname = (String)en.nextElement();
                debugPrint("windowClosed(): refreshing media manager data: `" +
                           hostname + "'");
                // Every host that received new volumes while the dialog was open is refreshed
                // once, here, rather than after each add.
                refreshData( hostname , disBS);
                }
            refreshHashtable.clear();
            }

        debugPrint("windowClosed(): Clearing references for garbage collection...");
        // Resetting with a null media manager clears the widgets and the cached lists once the
        // dialog closes. The refresh table is emptied first so that this reset does not drop hosts
        // that still need refreshing.
        initialize((MediaManagerInfo)null);
        }


    public void helpButton_clicked() {
        helpURL =
           MOM.isDC() ?
           LocalizedConstants.URL_HTDC_MM_New_Volume :
           LocalizedConstants.URL_HTBS_MM_New_Volume;
        vrts.common.utilities.Util.showDocument(helpURL,
            vrts.common.utilities.Util.getApplet(this));
        }
}
/* end class NewVolumeDialog */
