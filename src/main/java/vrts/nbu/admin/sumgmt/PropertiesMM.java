package vrts.nbu.admin.sumgmt;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
*
* Title:        Storage Units
* Description:  Attributes for MM drive storage unit objects
*/

public final class PropertiesMM
    extends PropertiesPanel
    implements LocalizedConstants, SUMgmtConstants
{
    private boolean debug = true;
   
    // Validates the media server and NDMP host names
    protected HostnameValidator hostnameValidator = new HostnameValidator();

    PropertiesStoUnitDialog dialog;
	
    private int optionBoxIndexOfNONE;  //index of entry in robotType options

    Label labelNBHost;
    Label labelNBHostNDMP;
    private CommonTextField hostTextField;
    private Panel hostPanel;
    private CommonTextField ndmpHostTextField;
    private Panel ndmpHostPanel;

    private OptionBox typeBox;
    private Panel typePanel;
    private OptionBox densityBox;
    private Panel densityPanel;
    private CommonTextField fragmentTextField;
    private Panel fragmentPanel;
    private CommonTextField robotNumberTextField;
    private Panel robotNumberPanel;
    private CommonTextField drivesTextField;
    private Panel drivesPanel;
    private NumberSpinner maxMpxSpinner;
    private Panel maxMpxSpinnerPanel;

    private DensityType[] densityTypes;
    private CommonTextField focusField;

    private String hostName;
    private StoUnitInfo stoUnit;
    private int operation;

    private long maxDrives;
    private long minDrives;
    private long myNonDiskDrives;

    protected static String ERRORMSG_POS_INT = 
	LocalizedConstants.ERROR_POS_INT;
    protected static String ERRORMSG_HOST_NAME = 
	LocalizedConstants.ERROR_HOST_NAME;
    protected static String ERRORMSG_NUM_ROBOTS = 
	LocalizedConstants.ERROR_NUM_ROBOTS;
    protected static String ERRORMSG_FRAG = 
	LocalizedConstants.ERROR_FRAG;
    protected static String DIALOG_TITLE = 
	LocalizedConstants.DG_APPLICATION_TITLE;

    // All valid robot types, shared by all instances
    private static RobotType[] robotTypes = null;

    /**
     * Constructor: builds the media manager storage unit controls.
	 *
	 * @param dlg vrts.nbu.admin.sumgmt.PropertiesStoUnitDialog
     */
    public PropertiesMM (PropertiesStoUnitDialog dlg) {
        super(dlg);

        dialog = dlg;
		
        debugHeader = "SU.PropertiesMM";

        //////////////////////////////////////
        // Initialize NBU server host name panel
        // - label
        // - text field
        //////////////////////////////////////

        hostTextField = new CommonTextField("", 32);
        labelNBHost = new Label(LBc_NetBackup_media_server, Label.LEFT);
        labelNBHostNDMP = new Label(LBc_NetBackup_media_server_NDMP_client, Label.LEFT);
        hostPanel = new Panel();
        hostPanel.setLayout(new StackLayout(1, 0));
        hostPanel.add(labelNBHost, "TOP LEFT");
        hostPanel.add(labelNBHostNDMP, "TOP LEFT");
        hostPanel.add(hostTextField, "TOP LEFT");

        //////////////////////////////////////
        // Initialize NDMP host panel
        // - label
        // - text field
        //////////////////////////////////////

        ndmpHostTextField = new CommonTextField("", 32);
        ndmpHostPanel = (Panel) createLabelWidgetPanel(
                LBc_NDMP_host, ndmpHostTextField, false);

        //////////////////////////////////////
        // Initialize Robot Type combobox
        //////////////////////////////////////

        typeBox = new OptionBox();
        typePanel = (Panel) createLabelWidgetPanel(
            LocalizedConstants.LBc_Robot_type, typeBox, true);

        //////////////////////////////////////
        // Initialize Density combobox
        //////////////////////////////////////

        densityBox = new OptionBox();
        densityPanel = (Panel) createLabelWidgetPanel(
                LocalizedConstants.LBc_Density, densityBox, true);

        //////////////////////////////////////
        // Initialize Fragment Size textfield
        //////////////////////////////////////

        fragmentTextField = new CommonTextField("0", 9);
        fragmentTextField.allowNumericOnly(true);
        fragmentPanel = (Panel) createLabelWidgetPanel( 
                LBc_Maximum_fragment_size,fragmentTextField, false);

        //////////////////////////////////////
        // Initialize Robot Number textfield
        //////////////////////////////////////

        robotNumberTextField = new CommonTextField("", 9);
        robotNumberTextField.allowNumericOnly(true);
        robotNumberPanel = (Panel) createLabelWidgetPanel( 
                LBc_Robot_number, robotNumberTextField, false);
        // The field stays disabled until a robotic type is chosen.
        robotNumberPanel.setEnabled(false);
	robotNumberTextField.setEditable(false);

        //////////////////////////////////////
        // Initialize MAX NUM DRIVES textfield
        //////////////////////////////////////

        drivesTextField = new CommonTextField("1", 9);
        drivesTextField.allowNumericOnly(true);
        drivesPanel = (Panel) createLabelWidgetPanel( 
            		LBc_Number_of_drives, drivesTextField, false);		

        //////////////////////////////////////
        // Initialize Max Multiplexing spinner
        //////////////////////////////////////

        maxMpxSpinner = new NumberSpinner(1,1,2);
        maxMpxSpinner.setMinimumValue(1);
        maxMpxSpinner.setEditable(true);
        maxMpxSpinnerPanel = (Panel) createLabelWidgetPanel( 
                LocalizedConstants.LBc_Max_multiplexing_per_drive, maxMpxSpinner, false);

        //////////////////////////////////////
        // Lay out the components:
        //      host panel, NDMP host panel,
        //      type/density/drives beside robot number,
        //      fragment size beside max multiplexing
        //////////////////////////////////////
		
        Insets insets = new Insets(0,0,0,0);
        Insets indentInsets = new Insets(0,10,0,0);

        // Type panel
        Container rhs = new Panel();
        GridBagLayout gbl = new GridBagLayout();
        rhs.setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = insets;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbl.setConstraints(typePanel,gbc);
        rhs.add(typePanel);

        // Density panel
        Container densityPanelContainer = new Panel();
	    densityPanelContainer.setLayout(gbl);
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(5,0,0,0);
	    gbl.setConstraints(densityPanel, gbc);
	    densityPanelContainer.add(densityPanel);

        // Number of drives
        Container numberOfDrivesPanel = new Panel();
        numberOfDrivesPanel.setLayout(gbl);
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5,0,0,0);
        gbl.setConstraints(drivesPanel, gbc);
        numberOfDrivesPanel.add(drivesPanel);

        // The first layout is shared later with the fragment panel container
        GridBagLayout rowGbl = gbl;

        // Glue containers together
        Container complexConstant = new Panel();
        gbl = new GridBagLayout();
        complexConstant.setLayout(gbl);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,0,0,0);
        gbl.setConstraints(rhs, gbc);
        complexConstant.add(rhs);

        gbc.gridy = GridBagConstraints.RELATIVE;
        gbl.setConstraints(densityPanelContainer, gbc);
        complexConstant.add(densityPanelContainer);
        gbl.setConstraints(numberOfDrivesPanel, gbc);
        complexConstant.add(numberOfDrivesPanel);

        // Robot number container panel
        Container robotNumberPanelContainer = new Panel();
	    gbl = new GridBagLayout();
	    robotNumberPanelContainer.setLayout(gbl);
	    gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0,5,0,0);
        gbl.setConstraints(robotNumberPanel, gbc);
        robotNumberPanelContainer.add(robotNumberPanel);
        gbc.gridy = GridBagConstraints.RELATIVE;
        // Two blank labels pad the robot number column so it spans the same three rows as the
        // type, density and drives stack.
        Label l = new Label(" ");
        gbl.setConstraints(l,gbc);
        robotNumberPanelContainer.add(l);
        l = new Label(" ");
        gbl.setConstraints(l,gbc);
        robotNumberPanelContainer.add(l);
			
        // Fragment and maxmpx panel
        Container fragPanelContainer = new Panel();
        fragPanelContainer.setLayout(rowGbl);
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.insets = insets;
        rowGbl.setConstraints(fragmentPanel, gbc);
        fragPanelContainer.add(fragmentPanel);
        gbc.gridx = 1;
        gbc.insets = indentInsets;
		rowGbl.setConstraints(maxMpxSpinnerPanel, gbc);
        fragPanelContainer.add(maxMpxSpinnerPanel);

        // Glue containers together
        Container totalConstant = new Panel();
        gbl = new GridBagLayout();
        totalConstant.setLayout(gbl);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5,0,0,0);
        gbl.setConstraints(complexConstant, gbc);
        totalConstant.add(complexConstant);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbl.setConstraints(robotNumberPanelContainer, gbc);
        totalConstant.add(robotNumberPanelContainer);
		

        // Top container
        Container topmain = new Panel();
        gbl = new GridBagLayout();
        topmain.setLayout(gbl);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5,10,0,10);
        gbl.setConstraints(hostPanel, gbc);
        topmain.add(hostPanel);
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbl.setConstraints(ndmpHostPanel, gbc);
        topmain.add(ndmpHostPanel);
        gbc.gridwidth = 2;
        gbl.setConstraints(totalConstant, gbc);
        topmain.add(totalConstant);
		gbc.insets = new Insets(5,10,5,5);
        gbl.setConstraints(fragPanelContainer, gbc);
        topmain.add(fragPanelContainer);


        setLayout(new GridLayout (1,1));
        add(topmain);

		
        //////////////////////////////////////
        // Affix a Focus field.
        //////////////////////////////////////

        resetFocusField();

        //////////////////////////////////////
        // Register an ItemStateChanged listener to
        // selected robotType OptionBox items.
        //////////////////////////////////////
	typeBox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e)
            {
                // Order matters here. Densities are reloaded for the new type before the robot
                // number field is enabled or disabled.
                errorPrint("OptionBox itemStateChange has occured");
				selectRobotType();
				setRobotNumberEnable();
				// Changing the type always clears the robot number, even when switching to another
				// robotic type.
				robotNumberTextField.setText("");
            }
        });

    }

	
	
    protected void initialize (StoUnitInfo theSTO, int op, boolean enableHostBox) {
        hostName = theSTO.getHostName();
        stoUnit = theSTO;
        int rt = 0;

        operation = op;

        // STEP 1 - Load list of available robotTypes for the host,
        // or for the master server if no host name is set
        if (hostName.length() > 0)
            retrieveOVRobotTypes(hostName);
        else
            retrieveOVRobotTypes(theSTO.getMasterServer().getServerName());
		
        // STEP 2 - Set server name and NDMP host fields,
		// using values sent via SU object
        hostTextField.setText(hostName);
        hostTextField.setEditable(enableHostBox);	
	
        String mntHost;

        mntHost = theSTO.getNdmpAttachHost();

        ndmpHostTextField.setText(mntHost);

        // STEP 3 - Fill robotType combobox from the available robotType list generated in step 1
        fillRobotTypeBox();
		
        // STEP 4 - Select the stored robot type
        try {
            rt = Integer.parseInt(theSTO.getRobotType());
        }
        catch (NumberFormatException nfe) {
            errorPrint("Robot type should be numeric; actual value: " +
		theSTO.getRobotType());
        }

        // A stored type of 0, or a type that could not be parsed, means non-robotic. getRobotIndex
        // is called here but its result is not used, so the selection stays as fillRobotTypeBox
        // left it.
        if (rt == VMConstants.NOT_ROBOTIC)
        {
	    getRobotIndex(RobotType.getNonRoboticType());
        }
        else
        {
	    // A known ordinal that the host's list does not resolve falls back the same way as
	    // non-robotic.
	    RobotType rtypeObj = RobotType.getRobotType(rt, hostName);
            if (rtypeObj == null) {
                debugPrint("rt is null");
		getRobotIndex(RobotType.getNonRoboticType());
            }
            else {
                debugPrint("rt is not null");
		int index = getRobotIndex(rtypeObj);	
		typeBox.setSelectedIndex(index);
		
		int ord = rtypeObj.getOrdinal();
            	if (ord == rt)
                    errorPrint("ord and ordinal are the same");
		else
		{
		    errorPrint("ord is " + ord + "; ordinal is " + rt);
		}	
            }
        }
        // STEP 5 - enable/disable robotNumberTextField based on robot type
        if (rt == VMConstants.NOT_ROBOTIC)
        {
            robotNumberPanel.setEnabled(false);
	    robotNumberTextField.setEditable(false);
	    robotNumberTextField.setText("");
	    errorPrint("robotNumberPanel disabled");
        }
        else
        {
            robotNumberPanel.setEnabled(true);
	    robotNumberTextField.setEditable(true);
            robotNumberTextField.setText(theSTO.getRobotNumber());
	    errorPrint("robotNumberPanel enabled");
        }
        
        // STEP 5b - load densityBox based on the selected robot type
        loadDensityBox();

        // STEP 6 - Select the stored density

        int desity = 0;
        try {
            desity = Integer.parseInt(theSTO.getDensity());
        }
        catch (NumberFormatException e) {
            errorPrint("Density should be numeric; actual value: " +
		theSTO.getDensity());
        }
        // getDensityIndex reads the type box, so it also depends on the selection made in step 4.
        DensityType dt = DensityType.getDensityType(desity);
	int index = getDensityIndex(dt);
        // The density box is filled only when robot types exist. With an empty list, selecting an
        // index would have no item to select.
        if (robotTypes != null && robotTypes.length > 0) {
            densityBox.setSelectedIndex(index);
        }
        
        // STEP 7 - Set fragment size
        String fragSize = theSTO.getMaxFragmentSize();
        // An empty stored fragment size is shown as "0". Any other text is shown as it stands.
        if ("".equals(fragSize))
    	    fragmentTextField.setText("0");
	else
    	    fragmentTextField.setText(fragSize);

	// STEP 7.5 - Set drive limits and number of drives
	theSTO.getMediaServer();
	// The cap comes from the master server. Integer.MAX_VALUE means no limit, so zero drives is
	// allowed; any other cap needs at least one drive.
	maxDrives = theSTO.getMasterServer().getMaxDrivesPerServer();
        
	if (maxDrives == Integer.MAX_VALUE)
	    minDrives = 0;
        else
	    minDrives = 1;
        // Media type "0" counts as having no non-disk drives of its own. This value is only
        // subtracted during a change.
        if ("0".equals(theSTO.getMediaType()))
            myNonDiskDrives = 0;
        else
	{
            try {
                myNonDiskDrives = Integer.parseInt(theSTO.getNumberOfDrives());
            }
            catch (NumberFormatException e) {
                // A count that is not numeric is treated as zero drives, so nothing is subtracted
                // in validation.
                myNonDiskDrives = 0;
            }
        }

	drivesTextField.setText(theSTO.getNumberOfDrives());

        // STEP 8 - Set maxMpxSpinner maximum from the master server
        maxMpxSpinner.setMaximumValue( (int) theSTO.getMasterServer().getMaxMpxPerDrive());
        
	// STEP 9: Set maxMpxSpinner to stored value.
        try {
            // A value that is not numeric falls back to 1. Values above the maximum set in step 8
            // are left to the spinner.
            maxMpxSpinner.setCurrentValue(Integer.parseInt( theSTO.getMaxMpx() ) );
        }
        catch (NumberFormatException e) {
            maxMpxSpinner.setCurrentValue( 1 );
        }

	// STEP 10: The density combobox is not editable by the user
	densityBox.setEditable(false);

        resetFocusField();
    }


    /**
    * Retrieve all valid robot types from cache.
    *
    * @param hostName the host name.
    */
    private void retrieveOVRobotTypes(String hostName) {
        try {
            robotTypes = OVMedia.getValidRobotTypes(hostName, true);
        }
        catch (EmptyCacheException e) {
            // An empty cache leaves an empty array, never null. Later code checks the length to
            // decide whether indexing is possible.
            robotTypes = new RobotType[0];

            // Log error
            debugPrint("CONSTRUCTOR ERROR - Unable to retrieve the list of valid " +
                        "robot types to Initialize Robot Type combobox. " +
                        "(OVMedia.getValidRobotTypes(...) threw EmptyCacheException)");
        }
    }


    /**
     * Method to prepare for NDMP stu.
     *
     * @param	ndmp	Is this stu an NDMP stu.
     */
    protected void setType(boolean ndmp) {

        // For NDMP, fragment size is forced to 0 and multiplexing to 1. Both are disabled, so
        // validation and the getters see those fixed values.
        if (ndmp) {

            // -- disable irrelevant fields
            fragmentTextField.setText("0");
            fragmentPanel.setEnabled(false);
            maxMpxSpinner.setCurrentValue(1);
            maxMpxSpinner.setEnabled(false);
            maxMpxSpinnerPanel.setEnabled(false);

            // -- show the NDMP host
            ndmpHostPanel.setVisible(true);

            // -- NBU server host is the NDMP client:
            labelNBHost.setVisible(false);
            labelNBHostNDMP.setVisible(true);

        }
        else {

            // -- enable the fields
            fragmentPanel.setEnabled(true);
            maxMpxSpinner.setEnabled(true);
            maxMpxSpinnerPanel.setEnabled(true);

            // hide the NDMP host
            ndmpHostPanel.setVisible(false);

            // -- NBU server host is the media server:
            labelNBHost.setVisible(true);
            labelNBHostNDMP.setVisible(false);
	
        }


    }

	
    // Get the index of the given robotType in the robotTypes array
    private int getRobotIndex(RobotType rtype) {
        if (rtype == null)
            return 0;
        else if (robotTypes != null) {
            for (int i = 0; i < robotTypes.length; i++) {
		debugPrint("robotTypes[" + i + "].getDisplayName() = " + robotTypes[i].getDisplayName());
                if (rtype.equals(robotTypes[i]))
                    return i;
            }
        }
	
        // else just return ZERO (0)
        return 0;
    }


    // Fill the Robot Type combobox from the robotTypes array.
    // Mark the index of the "None" type and select it.
    private void fillRobotTypeBox() {

        // A: remove all items
        typeBox.removeAllItems();
        // -1 means no "None" entry was found. In that case the box keeps its default selection.
        optionBoxIndexOfNONE = -1;

        // B: add the full display name of each robot type
        if (robotTypes != null) {
            int totalTypes = robotTypes.length;

            for(int i = 0; i < totalTypes; i++) {
                // Null entries are skipped, which would put box positions out of step with array
                // indexes. The index lookups here assume the two line up.
                if (robotTypes[i] != null) {
                    debugPrint("robotTypes[" + i + "].getFullDisplayName() = " +
                                robotTypes[i].getFullDisplayName());

                    // Insert text name in Robot Type OptionBox
                    String typeName = robotTypes[i].getFullDisplayName();
                    typeBox.addItem(typeName);

                    // Check if this entry is "None"
                    if (robotTypes[i].getOrdinal() == VMConstants.NOT_ROBOTIC) {
                        optionBoxIndexOfNONE = i;
                    }
                }
            }
        }
        // C: The Robot Type combobox should not be editable by user.
        typeBox.setEditable(false);

        // D: Select "None" if present
        if ( optionBoxIndexOfNONE >= 0 )
            typeBox.setSelectedIndex(optionBoxIndexOfNONE);
    }

    /**
	 * Requests focus on the current focus field.
	 * INHERITED: PropertiesPanel
     */
    public void requestInputFocus() {
        debugPrint("requestInputFocus() begin");
        // focusField starts as the host field, set by resetFocusField in the constructor, so it is
        // never null here.
        focusField.requestFocus();
        debugPrint("requestInputFocus() end");
    }

	// Reload the density box for the selected robot type
	private void selectRobotType() {
		int index = typeBox.getSelectedIndex();
		debugPrint("Selected robot type index is " + index);
	    loadDensityBox();
	    return;
	}

	// Enable/disable Robot Number field
	private boolean setRobotNumberEnable() {

	    // Check if robot type selected is robotic
	    int index = typeBox.getSelectedIndex();
	    // The selected index is used on robotTypes directly, with no bounds check, so the box and
	    // the array must stay the same length.
	    if (robotTypes[index].getOrdinal() == VMConstants.NOT_ROBOTIC) {
	        robotNumberPanel.setEnabled(false);
	        robotNumberTextField.setEditable(false);
            return false;
	    } else {
            robotNumberPanel.setEnabled(true);
	        robotNumberTextField.setEditable(true);
            return true;
	    }	
	}

    // Get the index of the given density type among the valid densities
    // of the selected robot type
    private int getDensityIndex(DensityType givenDensityType) {
        if (givenDensityType == null)
            return 0;
        else {
            String dtn = givenDensityType.getDisplayName();
            debugPrint("givenDensityType = " + dtn);

            // Get the current index being used by the Robot Type OptionBox.
            int curIndex = typeBox.getSelectedIndex();

            if ((curIndex >= 0) && (robotTypes != null) &&
                (curIndex < robotTypes.length) )
            {
                DensityType[] dens = robotTypes[curIndex].getValidDensityTypes();
                debugPrint("givenDensityType = " + dtn);
                // The match is by display name, and the index is into the selected type's
                // densities. This is the same order that loadDensityBox adds them in.
                for (int i = 0; i < dens.length; i++) {
                    String dt = dens[i].getDisplayName();
                    debugPrint("densityTypes[" + i + "] = " + dens[i]);
                    if (dt.equals(dtn))
                        return i;
                }
            }
        }

        // else just return ZERO (0)
        return 0;
    }


	// Load the valid density types according
	// to the current selected index.  Set default density selection.
	private void loadDensityBox() {

		try {
			// clear the box
			int rindex  = typeBox.getSelectedIndex();
			densityBox.removeAllItems();
            if (robotTypes == null) {
                errorPrint("loadDensityBox(): robotTypes is null; Exception follows");
	            }
            // A null robotTypes array throws on this line; the catch below only logs it.
            if (robotTypes.length > 0) {
                // Get the valid density types
                // for the current robot type.
                densityTypes = robotTypes[rindex].getValidDensityTypes();
			
                for (int i = 0; i < densityTypes.length; i++) {
                    String dt = densityTypes[i].getDisplayName();
                    densityBox.addItem(dt);
                } // next
		    
		        // The first valid density becomes the default. initialize replaces it with the
		        // stored one afterwards.
		        densityBox.setSelectedIndex(0);
			} // end if
		} catch (Exception e) { errorPrint("Exception in loadDensityBox"); }
	} // end loadDensityBox

	private boolean isRobotic() {
		int index = typeBox.getSelectedIndex();
	        // An empty list is treated as non-robotic, so robot number validation is skipped.
	        if (robotTypes.length > 0) {
            	   if (robotTypes[index].getOrdinal() == VMConstants.NOT_ROBOTIC) {
		           return false;
	           } else {
			return true;
		   }
                } else {
		        return false;
		}
	}

    // Validation

    public boolean isValidated() {

        // -- fragment size
        String strFragSize = getFragmentSize();

        try {
            int fragSize = Integer.parseInt(strFragSize);
            // Zero is accepted, and so is anything of 50 or more. Only 1 through 49 is rejected.
            if (fragSize > 0 && fragSize < 50) {
                // Every failure switches the dialog to tab 1 and focuses the offending field
                // before the message is shown.
                dialog.setSelectedIndex(1);
                setFocusField(fragmentTextField);
		dialog.showAttentionDialog(ERRORMSG_FRAG, 
			DIALOG_TITLE);
                    return false;
            }
        }
        catch (java.lang.NumberFormatException e) {
            setFocusField(fragmentTextField);
            dialog.setSelectedIndex(1);
	    dialog.showAttentionDialog(ERRORMSG_POS_INT, 
			DIALOG_TITLE);
            return false;
        }

		// -- num drives
		String strNumDrives = getNumDrives();
		int currentNDD = stoUnit.getMediaServer().getNonDiskDeviceCount();

        try {
            // The total counts every non-disk device already on the media server plus the entered
            // number. Example: 3 devices present and 2 entered gives 5, which is then checked
            // against minDrives..maxDrives.
            long numDrives = Integer.parseInt(strNumDrives) + currentNDD;
            // When changing a unit, its own drives are already in the server count, so they are
            // subtracted once. Example: 5 present, this unit had 2, user enters 4: 4 + 5 - 2 = 7.
            if (operation == PropertiesStoUnitDialog.CHANGE_DIALOG)
                numDrives -= myNonDiskDrives;
            if (numDrives < minDrives || numDrives > maxDrives) {
                setFocusField(drivesTextField);
                dialog.setSelectedIndex(1);
                String args[] = {String.valueOf((int) maxDrives) };
                    dialog.showAttentionDialog(Util.format(FMT_ERROR_NUM_DRIVES,args), 
				    DIALOG_TITLE);
                    return false;
                }
            }
            catch (java.lang.NumberFormatException e) {
                setFocusField(drivesTextField);
                dialog.setSelectedIndex(1);
                dialog.showAttentionDialog(ERRORMSG_POS_INT, 
				    DIALOG_TITLE);
                return false;
            }

		// -- num robots - if applicable
		if ( isRobotic()) {

			String strNumRobots = getRobotNumber();
			try {
				int numRobots = Integer.parseInt(strNumRobots);
				// The robot number must be within 0..32767.
				if (numRobots < 0 || numRobots > 32767) {
					setFocusField(robotNumberTextField);
					dialog.setSelectedIndex(1);
					dialog.showAttentionDialog(ERRORMSG_NUM_ROBOTS, 
						DIALOG_TITLE);
					return false;
				}
			}
			catch (java.lang.NumberFormatException e) {
				setFocusField(robotNumberTextField);
				dialog.setSelectedIndex(1);
				dialog.showAttentionDialog(ERRORMSG_POS_INT, 
					DIALOG_TITLE);
				return false;
			
			} // end try
		} // if isRobotic()

	        // -- hostname if editable
                if (hostPanel.isEnabled()) {
                    String toValidate = getHostname();
                
                    if (! hostnameValidator.isValid (toValidate)) {
                        setFocusField(hostTextField);
                        dialog.setSelectedIndex(1);
                        dialog.showAttentionDialog(ERRORMSG_HOST_NAME, 
				            DIALOG_TITLE);
                            return false;
                    }
                }

		// -- ndmp hostname if applicable
		if (ndmpHostPanel.isVisible()) {

			String toValidate = getNdmpHostname();
			if (! hostnameValidator.isValid (toValidate)) {
				setFocusField(ndmpHostTextField);
				dialog.setSelectedIndex(1);
				dialog.showAttentionDialog(ERRORMSG_HOST_NAME, 
					DIALOG_TITLE);
				return false;
			}

		} // if 

	return true;
    } //isValidated


    /**
     * Get the hostname.
     *
     * @return	The hostname.
     */
    public String getHostname() {
        return hostTextField.getText();
    }

    /**
     * Set the hostname.
     *
     * @param	hn	The hostname.
     */
    public void setHostname(String hn) {
        hostTextField.setText(hn);
    }

    /**
     * Get the ndmp hostname.
     *
     * @return	The ndmp hostname.
     */
    public String getNdmpHostname() {
        return ndmpHostTextField.getText();
    }


    /**
     * Get the fragment size.
     *
     * @return	The fragment size.
     */
    public String getFragmentSize() {
        return fragmentTextField.getText();
    }

    /**
     * Get the number of drives.
     *
     * @return	The number of drives.
     */
    public String getNumDrives() {
        return drivesTextField.getText();
    }


    /**
     * Get the selected robot type.
     *
     * @return	The robot type ordinal.
     */
    public String getRobotType() {
        // An empty type list gives "" instead of an ordinal.
        if (robotTypes.length > 0) {
            int index = typeBox.getSelectedIndex();
            return Integer.toString(robotTypes[index].getOrdinal());
        } else {
            return "";
        }
    }


    /**
     * Get the robot number.
     *
     * @return	The robot number.
     */
    public String getRobotNumber() {
        return robotNumberTextField.getText();
    }


    /**
     * Get the density.
     *
     * @return	The density.
     */
    public String getDensity() {
        // densityTypes holds whatever the last loadDensityBox call set. It stays null until a type
        // with densities has been loaded.
        if (densityTypes != null && densityTypes.length > 0) {
            int index = densityBox.getSelectedIndex();
            return densityTypes[index].getIdentifier();
        } else {
            return "";
        }
    }

	
	public String getMaxMpx() {
        return Integer.toString(maxMpxSpinner.getCurrentValue());
	}


    /**
	 * Set the focus field and request focus on it.
	 *
	 * @param f the field to focus
	 */
    private void setFocusField(CommonTextField f) {
		focusField = f;
		requestInputFocus();
	}


    /**
	 * Get the focus field.
	 *
	 * @return the focusField
	 */
	private CommonTextField getFocusField() {
		return focusField;
	}


    /**
	 * Reset the focus field.  Use the host name text field.
	 */
    public void resetFocusField() {
		focusField = hostTextField;
	}
    
}
