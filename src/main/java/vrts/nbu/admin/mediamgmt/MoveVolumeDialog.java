package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.BitSet;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * Dialog that moves the selected volumes to a robot or to a non-robotic location. It supplies its
 * own arguments to MoveVolumeAction and listens for robot selection to update the slot field, the
 * volume group list and the eject/inject checkbox.
 */
final class MoveVolumeDialog extends MediaMgmtDialog
    implements RobotSelectionListener, MoveVolumeArgumentSupplier
{
    private MediaManagerPanel mediaManagerPanel;
    private VolumeLocationPanel volumeLocationPanel;
    private java.awt.Panel iePanel;
    private java.awt.List volumeList;
    private vrts.common.utilities.OptionBox volumeGroupChoice;
    private java.awt.Label firstSlotNumberLabel;
    private vrts.common.utilities.NumberSpinner firstSlotNumberSpinner;
    private java.awt.Checkbox ejectCheckbox;
    private java.awt.Checkbox injectCheckbox;

    private MoveVolumeAction moveVolumeAction;

    /**
     * Selection passed to initialize(); set to null again when the dialog is hidden.
     */
    private VolumeInfo [] volumes;
    /**
     * Filtered groups packed at the front; the array keeps the filtered length, so trailing
     * entries can be null.
     */
    private VolumeGroupInfo [] volumeGroups;
    /**
     * Unfiltered groups of the media manager; filterVolumeGroups() always starts from this list.
     */
    private VolumeGroupInfo [] allVolumeGroups;

    private static final int FIRSTSLOT_INITVAL = 0;
    private static final int FIRSTSLOT_INCR = 1;
    private static final int FIRSTSLOT_WIDTH = 10;
    private static final int FIRSTSLOT_MIN = 0;
    /**
     * No upper bound until a robot type supplies one.
     */
    private static final int FIRSTSLOT_MAX = Integer.MAX_VALUE;
    private static final int NROWS_LIST = 6;

    /**
     * MoveVolumeDialog:  CONSTRUCTOR.
     */
    public MoveVolumeDialog(RefreshArgumentSupplier refreshArgSupplier)
    {
        super(refreshArgSupplier);

        //
        // Enable debug print statements for this class.
        //
        debugHeader = "MM.MoveVolumeDialog";

        helpURL = LocalizedConstants.URL_HTDC_MM_Move_Volume;
        preferredWidth = 580;
        preferredHeight = 480;
        setTitle(LocalizedConstants.DG_MOVE_VOLUMES);
        // The action uses the same server as the refresh supplier.
        moveVolumeAction = new MoveVolumeAction(refreshArgSupplier.getServer(),
                                                refreshArgSupplier);
        // Insets are added so the content area gets the preferred size; pack() below sizes the
        // dialog again.
        setSize( getInsets().left + getInsets().right + preferredWidth,
                 getInsets().top + getInsets().bottom + preferredHeight );
        setLayout( new java.awt.BorderLayout(8,8) );

        add( createMainPanel(), java.awt.BorderLayout.CENTER );
        add( createButtonPanel(), java.awt.BorderLayout.EAST );

        addWindowListener( new DialogCloser() );

        // volumeLocationPanel is created inside createMainPanel(), so this must stay after the
        // add() calls above.
        volumeLocationPanel.addRobotSelectionListener( this );
        // Lets the user pick a non-robotic location, which reaches robotSelectionChanged() as a
        // null robot.
        volumeLocationPanel.setNonRobotic(true);

        pack();
    }

    /**
     * initialize:  Initializes this dialog box based on the user's
     * selection in the main(source) window.
     *
     * @param mediaManagerInfo MediaManager on which to operate.
     * @param volumes volumes to be moved .
     */
    public void initialize(MediaManagerInfo mediaManagerInfo,
                           VolumeInfo [] volumes)
    {
        // The superclass is initialized first; okButton_clicked() later reads the selected media
        // manager from it.
        super.initialize(mediaManagerInfo);
        mediaManagerPanel.initialize(mediaManagerInfo);

        //
        // If the MediaManager is incomplete, query for it again
        // so we will be able to show list of device hosts and volume groups.
        //
        if (mediaManagerInfo != null &&
            ! mediaManagerInfo.isInfoComplete())
        {
            //
            // Select the data to be returned by the query.
            //
            BitSet mediaManagerDataCriteria = new BitSet(8);
            mediaManagerDataCriteria.set( 4 );

            String hostName = mediaManagerInfo.getHostname();
            debugPrint("initialize(): Media Manager `" + hostName + "'" +
                       " data is incomplete." +
                       " Must query for list of device hosts...");

            // If the re-query returns null, the incomplete info is kept and the host and group
            // lists may come out empty.
            MediaManagerInfo newMedia = mainScreen.getMediaManager(hostName,
                                                                   mediaManagerDataCriteria);
            if (newMedia != null)
                mediaManagerInfo = newMedia;
        }

        //
        // Get the device host list (in preparation for calling
        // initialize() on the VolumeLocationPanel.
        //
        DeviceHostInfo [] deviceHostInfo = null;
        if (mediaManagerInfo != null)
            deviceHostInfo = mediaManagerInfo.getDeviceHosts();

        // Resets the slot field left from any earlier use; it is enabled again below only for one
        // robotic volume with a known slot.
        firstSlotNumber_setEnabled(false);
        firstSlotNumberSpinner.setCurrentValue( firstSlotNumberSpinner.getMinimumValue() );

        //
        // Fill in the selected volumes list.
        //
        setVolumes(volumes);


        //
        // Fill in the volume groups option box.
        //
        VolumeGroupInfo [] vgs = null;
        if (mediaManagerInfo != null)
            vgs = mediaManagerInfo.getVolumeGroups();

        RobotInfo robot = null;
        // 0 for both a null and an empty selection.
        int vCount = (volumes == null || volumes.length < 1) ? 0 : volumes.length;
        // A starting robot is taken only for a single volume. With several volumes the location
        // panel starts without a robot.
        if (vCount == 1) {
            VolumeInfo v = volumes[0];
            if (v != null)
                robot = v.getRobot();
        }

        //
        // Initialize the volume location panel.
        //
        volumeLocationPanel.initialize(deviceHostInfo, robot);

        //
        // If only one volume is selected, make sure the first slot number
        // spinner is set to the correct volume's slot number.
        //
        if (vCount == 1 && robot != null &&
            volumes[0] != null && ! isBlank(volumes[0].slot) )
        {
            // A slot that is not a number, or a failing robot type, ends up here. Enabling comes
            // last, so any failure leaves the field disabled.
            try {
                RobotType rType = robot.getRobotType();

                firstSlotNumberSpinner.setMinimumValue( rType.getMinSlot() );
                firstSlotNumberSpinner.setMaximumValue( rType.getMaxSlot() );
                int sNum = Integer.parseInt( volumes[0].slot );
                firstSlotNumberSpinner.setCurrentValue(sNum);
                firstSlotNumber_setEnabled(true);
            }
            catch (Exception ex) {
                errorPrint("ERROR - Unable to show volume's slot number.");
            }
        }

        // Must be stored before filtering, because filterVolumeGroups() reads this field.
        allVolumeGroups = vgs;
        filterVolumeGroups(robot);



        //
        // Initialize checkboxes to disabled.
        //
        ejectCheckbox.setEnabled(false);
        // Both start disabled and only robotSelectionChanged() enables one. A disabled box is
        // reported as unchecked by the supplier methods.
        injectCheckbox.setEnabled(false);
    }


    /**
     * robotSelectionChanged:  Called when the user selects a robot
     * or deselects a robot from the Location field of this dialog box.
     */
    public void robotSelectionChanged(RobotSelectionEvent rse)
    {
        // A null robot means the user chose a non-robotic location.
        RobotInfo ri = rse.getRobot();
        debugPrint("robotSelectionChanged(): " + ri);

        //
        // First, get the current robot location for the volume that will
        // be moved (in case user is INJECTING volume).
        //
        RobotInfo currentRobot = null;
        // The current robot matters only when exactly one volume is being moved.
        int vCount = (volumes == null || volumes.length < 1) ? 0 : volumes.length;
        if (vCount == 1) {
            VolumeInfo v = volumes[0];
            if (v != null)
                currentRobot = v.getRobot();
        }


        //
        //  Update volume group list for currently selected robot.
        //
        filterVolumeGroups(ri);


        //
        // Get robot type.   Obtain maximum slot number (the upper bound!)
        // and so-forth for the selected robot.
        //
        if (ri == null) {
            // A non-robotic target has no slot numbers.
            firstSlotNumber_setEnabled(false);


            // Eject is offered only for a single volume that is now in a robot whose type has a
            // mailslot.
            boolean ejectEnabled = false;

            //
            // If only one volume is selected AND that volume is
            // in a robot, it may be ejected from the robot.
            //
            // UNLESS this robot type does not have a mailslot, in which
            // case volume may NOT be ejected.
            //
            if (vCount == 1 && currentRobot != null) {

                //
                // Enable the "Eject volume via mailslot" checkbox
                // if the robot type has a mailslot.
                //
                RobotType rType = currentRobot.getRobotType();
                if (rType != null && rType.hasMailslot()) {

                    ejectEnabled = true;


                    //
                    // Change checkbox label to show robot specific exporting
                    // words.
                    //
                    String ejectStr = LocalizedConstants.STq_Eject_volume_from_robot_via_mailslot;
                    // "tld" and "lmf" get the outport wording; any other identifier keeps the
                    // mailslot wording.
                    String type = rType.getIdentifier();
                    if (type == null) {
                        ejectStr = LocalizedConstants.STq_Eject_volume_from_robot_via_mailslot;
                    } else if (type.equals("tld")) {
                        ejectStr = LocalizedConstants.STq_Eject_volume_from_robot_via_outport;
                    } else if (type.equals("lmf")) {
                        ejectStr = LocalizedConstants.STq_Eject_volume_from_robot_via_outport;
                    }
                    debugPrint("robotSelectionChanged(): RobotType=" + rType +
                               "  Changing checkbox label to: `" + ejectStr + "'");
                    ejectCheckbox.setLabel(ejectStr);
                }
            }


            //
            // Show the Eject checkbox.
            //
            CardLayout cardLayout = (CardLayout)iePanel.getLayout();
            // Eject and inject share one card area, so only one box is visible at a time.
            cardLayout.show(iePanel, "eject");

            ejectCheckbox.setEnabled(ejectEnabled);

            // Returns early so the robot branch below is skipped.
            return;
        }

        // May be null. The defaults below then leave the slot field disabled with bounds 0 to
        // Integer.MAX_VALUE.
        RobotType rType = ri.getRobotType();


        //
        // Ejecting does not apply when a robot is selected.
        //
        ejectCheckbox.setEnabled(false);


        int maxSlot = Integer.MAX_VALUE;
        int minSlot = 0;
        boolean hasSlotNumbers = false;
        boolean hasMailslot = false;

        if (rType != null) {

            //
            // Determine if robot has slot numbers.
            //
            hasSlotNumbers = rType.hasSlotNumbers();

            minSlot = rType.getMinSlot();
            maxSlot = rType.getMaxSlot();

            //
            // Determine if robot has mailslot/eject/inject.
            //
            hasMailslot = rType.hasMailslot();
        }

        // Bounds are applied even when the field is disabled, so they match the selected robot
        // whenever it is enabled.
        firstSlotNumberSpinner.setMinimumValue(minSlot);
        firstSlotNumberSpinner.setMaximumValue(maxSlot);
        firstSlotNumber_setEnabled(hasSlotNumbers);

        debugPrint("robotSelectionChanged(): New robot: " +
                   ri.getDisplayName() +
                   "  Has mailslot? " + (hasMailslot ? "YES" : "NO") +
                   (hasSlotNumbers ?
                    "  Setting First Slot Number bounds to " +
                    "(min=" + minSlot + ", max=" + maxSlot + ")" :
                    "  Disabling First Slot Number field.") );


        //
        // If only one volume is selected AND that volume is NOT
        // in a robot, another robot location may be specified.
        //
        // UNLESS robot type does not have a mailslot, in which
        // case volume may NOT be moved via the Inject checkbox.
        //
        if (vCount == 1 && currentRobot == null) {

            //
            // Show the inject checkbox if the newly chosen robot type
            // has a mailslot/inject port.
            //
            if (hasMailslot) {
                // "tld" gets the inport wording and "lmf" the entry port wording; any other
                // identifier keeps the mailslot wording.
                String injectStr = LocalizedConstants.STq_Inject_volume_into_robot_via_mailslot;
                if (rType != null) {
                    String type = rType.getIdentifier();
                    if (type.equals("tld"))
                        injectStr = LocalizedConstants.STq_Inject_volume_into_robot_via_inport;
                    else if ( type.equals("lmf") )
                        injectStr = LocalizedConstants.STq_Inject_volume_into_robot_via_entry_port;

                    debugPrint("robotSelectionChanged(): RobotType=" + rType +
                               "  Changing checkbox label to: `" + injectStr + "'");
                }
                injectCheckbox.setLabel(injectStr);
                CardLayout cardLayout = (CardLayout)iePanel.getLayout();
                cardLayout.show(iePanel, "inject");

                injectCheckbox.setEnabled(true);
                // Returns early so the enabled inject box is not disabled again below.
                return;
            }

        }


        //
        // Disable the Eject and Inject checkboxes.
        //
        injectCheckbox.setEnabled(false);
        ejectCheckbox.setEnabled(false);
    }


    /**********************************************************************
     *                       PRIVATE METHODS
     **********************************************************************/
    private Panel createMainPanel()
    {
        //
        // Create the main panel of the dialog.
        //
        mediaManagerPanel = new MediaManagerPanel("horizontal");

        java.awt.Panel execPanel = new java.awt.Panel();
        execPanel.setLayout( new java.awt.GridBagLayout() );

        GenericDialog.constrain(mediaManagerPanel, execPanel,
                                java.awt.GridBagConstraints.NORTHWEST,
                                java.awt.GridBagConstraints.HORIZONTAL,
                                new java.awt.Insets(0,0,0,0), 1.0, 0.0, 0, 1);

        GenericDialog.constrain(createTopPanel(), execPanel,
                                java.awt.GridBagConstraints.NORTHWEST,
                                java.awt.GridBagConstraints.HORIZONTAL,
                                new java.awt.Insets(0,0,0,0), 1.0, 0.0, 0, 1);

        // The location panel takes this dialog as its argument supplier.
        volumeLocationPanel = new VolumeLocationPanel(this);


        GenericDialog.constrain(volumeLocationPanel, execPanel,
                                java.awt.GridBagConstraints.NORTHWEST,
                                java.awt.GridBagConstraints.HORIZONTAL,
                                new java.awt.Insets(0,0,0,0), 1.0, 0.0, 0, 1);


        volumeGroupChoice = new OptionBox();
        // Editable, so getNewVolumeGroup() reads whatever text is shown and is not limited to
        // listed groups.
        volumeGroupChoice.setEditable(true);
        volumeGroupChoice.setDialogLabel(LocalizedConstants.LBc_Select_volume_group);

        java.awt.Label volumeGroupLabel =
            new java.awt.Label(vrts.nbu.LocalizedConstants.LBc_Volume_group,
                               java.awt.Label.LEFT);

        firstSlotNumberLabel = new java.awt.Label(LocalizedConstants.LBc_First_slot_number,
                                                  java.awt.Label.LEFT);
        // Starts at 0 in steps of 1; the range stays 0 to Integer.MAX_VALUE until a robot type
        // sets its own bounds.
        firstSlotNumberSpinner = new vrts.common.utilities.NumberSpinner(FIRSTSLOT_INITVAL,
                                                                         FIRSTSLOT_INCR,
                                                                         FIRSTSLOT_WIDTH);
        firstSlotNumberSpinner.setMinimumValue(FIRSTSLOT_MIN);
        firstSlotNumberSpinner.setMaximumValue(FIRSTSLOT_MAX);

        //
        // Create Eject/Inject checkboxes.
        //    ejectCheckbox:  checked if moved to eject port to leave robot.
        //    injectCheckbox: checked if moved to inject port to join robot.
        //
        String ejectStr = LocalizedConstants.STq_Eject_volume_from_robot_via_mailslot;
        String injectStr = LocalizedConstants.STq_Inject_volume_into_robot_via_mailslot;
        ejectCheckbox = new java.awt.Checkbox(ejectStr, false);
        injectCheckbox = new java.awt.Checkbox(injectStr, false);


        // The card names "eject" and "inject" must match the names passed to show() in
        // robotSelectionChanged().
        iePanel = new java.awt.Panel();
        iePanel.setLayout(new CardLayout());

        java.awt.Panel ejectPanel = new java.awt.Panel();
        ejectPanel.setLayout( new java.awt.FlowLayout(java.awt.FlowLayout.LEFT) );
        ejectPanel.add(ejectCheckbox);
        iePanel.add(ejectPanel, "eject");

        java.awt.Panel injectPanel = new java.awt.Panel();
        injectPanel.setLayout( new java.awt.FlowLayout(java.awt.FlowLayout.LEFT) );
        injectPanel.add(injectCheckbox);
        iePanel.add(injectPanel, "inject");

        CardLayout cardLayout = (CardLayout)iePanel.getLayout();
        cardLayout.show(iePanel, "eject");

        //
        // Put the volumeGroupLabel, firstSlotNumberLabel, volumeGroupChoice
        // and firstSlotNumberSpinner widgets into a GridLayout Panel.
        //
        java.awt.Panel panel = new java.awt.Panel();
        // The grid fills row by row: the two labels go on the first row and their widgets below
        // them, so the add order matters.
        panel.setLayout( new java.awt.GridLayout(2,2,5,0) );
        panel.add(volumeGroupLabel);
        panel.add(firstSlotNumberLabel);
        panel.add(volumeGroupChoice);
        panel.add(firstSlotNumberSpinner);

        GenericDialog.constrain(panel, execPanel,
                                java.awt.GridBagConstraints.NORTHWEST,
                                java.awt.GridBagConstraints.HORIZONTAL,
                                new java.awt.Insets(0,0,0,0), 1.0, 0.0, 0, 1);

        GenericDialog.constrain(iePanel, execPanel,
                                java.awt.GridBagConstraints.NORTHWEST,
                                java.awt.GridBagConstraints.HORIZONTAL,
                                new java.awt.Insets(0,0,0,0), 1.0, 1.0, 0, 0);

        return execPanel;
    }

    private Panel createTopPanel()
    {
        //
        // Create the top panel of the dialog.
        //

        //
        // create the note text field
        //
        CommonBorderPanel borderPanel = new CommonBorderPanel(2,
                                                              vrts.LocalizedConstants.LB_Note);
        borderPanel.setInternalPadding( new Insets(5,5,5,5) );
        WordWrapLabel noteText =
            new WordWrapLabel(LocalizedConstants.LB_MoveVolumeDialog_text);

        volumeList = new java.awt.List(NROWS_LIST);
        volumeList.setBackground(java.awt.Color.white);

        Panel p = new Panel();
        noteText.setSize(250,1);
        p.setLayout( new BorderLayout(0,0) );
        p.add(noteText,java.awt.BorderLayout.CENTER);

        borderPanel.setLayout( new BorderLayout(0,0) );
        borderPanel.add(p,java.awt.BorderLayout.CENTER);

        java.awt.Panel topPanel = new java.awt.Panel();
        topPanel.setLayout( new java.awt.BorderLayout(8,8) );
        topPanel.add( borderPanel, java.awt.BorderLayout.CENTER );
        topPanel.add( GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Volumes_to_move,
                                                           volumeList),
                      java.awt.BorderLayout.EAST );
        return topPanel;
    }

    /**
     * Keeps the label and spinner in step. getFirstSlotNumber() reads the spinner's enabled state
     * to decide whether a slot is passed.
     */
    private void firstSlotNumber_setEnabled(boolean enabled)
    {
        firstSlotNumberSpinner.setEnabled(enabled);
        firstSlotNumberLabel.setEnabled(enabled);
    }


    /*************************************************************************
     *                 IMPLEMENTATION OF MoveVolumeArgumentSupplier METHODS
     *************************************************************************/
    public RobotInfo getNewLocation()
    {
        return volumeLocationPanel.getVolumeLocation();
    }

    public boolean ejectVolumeFromRobot()
    {
        // A disabled box counts as unchecked even if its state was left checked earlier.
        if (ejectCheckbox.isEnabled() == false)
            return false;

        return ejectCheckbox.getState();
    }

    public boolean injectVolumeIntoRobot()
    {
        if (injectCheckbox.isEnabled() == false)
            return false;

        return injectCheckbox.getState();
    }

    public Integer getFirstSlotNumber()
    {
        // null means no first slot number is passed for the move.
        if (firstSlotNumberSpinner.isEnabled() == false)
            return null;

        return new Integer( firstSlotNumberSpinner.getCurrentValue() );
    }

    public String getNewVolumeGroup()
    {
        String newVGroup = volumeGroupChoice.getText();
        // A blank entry becomes null, meaning no new volume group.
        if ( isBlank(newVGroup) )
            newVGroup = null;
        return newVGroup;
    }

    public VolumeInfo [] getVolumes()
    {
        // Returns the held array itself; it is null after the dialog is hidden.
        return volumes;
    }

    /********************************************************************
     *            CALLBACKS
     ********************************************************************/

    /**
     *
     * okButton_clicked:  Invoked when the ok button is pressed
     */
    public void okButton_clicked()
    {
        debugPrint("okButton_clicked()");

        try {

            setWaitCursor(true);
            // 0 means success. Any other value keeps the dialog open so the user can change the
            // arguments.
            int retval = moveVolumeAction.moveVolumes(this);
            if (retval == 0) {

                MediaManagerInfo mmInfo = getSelectedMediaManager();
                BitSet criteria = new BitSet(8);
                criteria.set( 2 );
                criteria.set( 4 );

                // The media manager is read before setVisible(false), which reinitializes the
                // dialog with null.
                refreshData( mmInfo.getHostname(), criteria, false );
                setVisible(false);
            }

        }
        catch ( Exception ex ) {
            // Failures are only logged; the wait cursor is still reset below.
            ex.printStackTrace( vrts.common.utilities.Debug.out );
        }

        // Runs after success, failure and exceptions alike.
        setWaitCursor(false);
    }


    private void setVolumes(VolumeInfo [] volumes)
    {
        this.volumes = volumes;
        volumeList.removeAll();

        if (volumes != null) {

            // Null entries are left out of the list but stay in the volumes array.
            for (int i=0; i < volumes.length; i++) {
                if (volumes[i] != null)
                    volumeList.addItem( volumes[i].mediaID );
            }
        }
    }


    public void setVisible(boolean show)
    {
        super.setVisible(show);
        if (show == false) {

            //
            // Clean up various references so that memory used by those
            // objects can be garbage collected.
            //
            debugPrint("setVisible(false): Cleaning up references for garbage collection...");
            // Clears the volumes, the groups and the location panel each time the dialog is
            // hidden.
            initialize(null, null);
        }
    }

    /**
     * Without a robot, keeps groups with a blank robot number; with a robot, keeps groups whose
     * robot number equals the robot's. Accepted groups keep their index and the other slots stay
     * null; for example, blank, "1" and "2" with robot "1" give [null, g1, null]. Nothing changes
     * when there are no groups at all.
     */
    private void filterVolumeGroups(RobotInfo currentRobot)
    {
        debugPrint("filterVolumeGroups(): filter robotNumber: " +
                   (currentRobot == null ? "<null>" : currentRobot.robotNumber));


        int vgCount = (allVolumeGroups == null) ? 0 : allVolumeGroups.length;
        if (vgCount > 0) {

            VolumeGroupInfo [] filteredVGs =
                new VolumeGroupInfo[vgCount];

            for (int i=0; i < vgCount; i++) {

                if (allVolumeGroups[i] != null) {

                    //
                    // If robot has been specified, add volume group only
                    // if robot numbers match.
                    //
                    // Otherwise,  add all volume groups whose robot number
                    // is blank (i.e. non-robotic volume groups).
                    //
                    if (currentRobot == null &&
                        isBlank(allVolumeGroups[i].robotNumber))
                    {
                        filteredVGs[i] = allVolumeGroups[i];
                        debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups[i]);
                    }
                    else if (currentRobot != null &&
                             currentRobot.robotNumber.equals(allVolumeGroups[i].robotNumber))
                    {
                        filteredVGs[i] = allVolumeGroups[i];
                        debugPrint("filterVolumeGroups(): accept group " + allVolumeGroups[i]);
                    }
                }
            }

            setVolumeGroups(filteredVGs);
        }

    }

    /**
     * Drops nulls and packs the groups to the front; for example, [null, g1, null] becomes [g1,
     * null, null] with a single option box entry.
     */
    private void setVolumeGroups(VolumeGroupInfo [] vGroups)
    {
        volumeGroupChoice.removeAllItems();
        volumeGroups = null;

        if (vGroups == null)
            return;

        int idx = 0;
        volumeGroups = new VolumeGroupInfo[ vGroups.length ];
        for (int i=0; i < vGroups.length; i++) {
            if (vGroups[i] != null) {
                volumeGroups[idx++] = vGroups[i];
                volumeGroupChoice.addItem( vGroups[i].volumeGroupName );
            }
        }
        // No group is preselected, so getNewVolumeGroup() returns null until the user picks or
        // types one.
        volumeGroupChoice.setText("");
    }


    /********************************************************/
    /* helpButton_clicked: callback for the Help button     */
    /* This method is overridden, because this help has     */
    /* DC specific html page.                               */
    /********************************************************/
    public void helpButton_clicked() {

        // The page is chosen on every click; the constructor's default is the DC page.
        helpURL= (MOM.isDC() ?
                  LocalizedConstants.URL_HTDC_MM_Move_Volume :
                  LocalizedConstants.URL_HTBS_MM_Move_Volume);

        Util.showDocument( helpURL, Util.getApplet(this) );

    }

}
