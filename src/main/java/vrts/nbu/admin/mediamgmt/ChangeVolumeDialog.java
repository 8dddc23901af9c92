package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.util.BitSet;
import java.util.Calendar;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * Supports the "Change Volume..." dialog of the Media and Device Management
 * Utility.
 *
 * @see     ChangeVolumeAction
 */
final class ChangeVolumeDialog extends MediaMgmtDialog
        implements ChangeVolumeArgumentSupplier {

	private MediaManagerPanel		mediaManagerPanel;
	private CommonTable				table;

	// UI components
	private Choice					volumePoolChoice;

	private Checkbox				cboxDesc[]; //	0:'Do not change';	1:'New description: '
	private Checkbox				cboxPool[]; //	0:'Do not change';	1:'New pool: '
	private Checkbox				cboxExpiration[]; //0:'Do not change'; 1:'Never' 2:'Date:'
	private Checkbox				cboxMMounts[]; //0:'Do not change'; 1:'Unlimited' 2:'Number:'
	private Checkbox				cboxCCount[]; //	0:'Do not change';	1:'New count: '

	private CommonTextField			descriptionTextField;
	// The spinners are bounded by their minimum and maximum values.
	private NumberSpinner			spinnerCCount;
	private NumberSpinner			spinnerMMounts;
	private DateTimePanel			dateTimePanel;

	// For storing image to be applied to each volume.
	private Image 					volumeImage;

	// Model component
	private ChangeVolumeAction		changeVolumeAction;

	// Data
	private VolumeInfo				volumes[] = null;
	private VolumePoolInfo			volumePools[] = null;

	// UI constants
	private static int					TABLE_HEIGHT = 150;
	private static int					TABLE_WIDTH = 50;
	private static int					DESC_MAXWIDTH = 26;

	private static final int			MAXMOUNTS_WIDTH = 5;
	private static final int			CCOUNT_WIDTH = 5;

	final static int MAXMOUNTS_INITVAL = 0;
	final static int MAXMOUNTS_INCR = 1;
	final static int MAXMOUNTS_MIN = 0;
	final static int MAXMOUNTS_MAX = Integer.MAX_VALUE;
	final static int CCOUNT_INITVAL = 0;
	final static int CCOUNT_INCR = 1;
	final static int CCOUNT_MIN = 0;
	final static int CCOUNT_MAX = Integer.MAX_VALUE;

	/**
	 * Class constructor.
	 *
	 * @param	model	supplies the server and refresh data for the ChangeVolumeAction.
	 */
    public ChangeVolumeDialog(RefreshArgumentSupplier model) {
        super(model, true);
        Timer.start("CONSTRUCTOR-ChangeVolumeDialog");

        // Model component
        changeVolumeAction = new ChangeVolumeAction(model.getServer(), model);

        // Set our desired width: 600 pixels
        preferredWidth = 600;
        preferredHeight = 600;
        debugHeader = "MM.ChangeVolumeDialog";
        setSize(getInsets().left + getInsets().right  + preferredWidth,
                getInsets().top  + getInsets().bottom + preferredHeight);

        // The checkbox arrays must exist before the panels are built, because createHorizontal
        // reads the labels of cboxDesc[1], cboxPool[1] and cboxCCount[1] for its hidden sizing
        // cards.
        createCheckboxes(); //Must be done before createMainPanel()

        // Construct GUI.
        setLayout(new BorderLayout(8, 8));
        add(createMainPanel(),   BorderLayout.CENTER);
        add(createButtonPanel(), BorderLayout.EAST);

		// Window decorations.
		setTitle(LocalizedConstants.DG_CHANGE_VOLUME);
        addWindowListener(new DialogCloser());

        // Get final size.
        pack();
		Timer.stop("CONSTRUCTOR-ChangeVolumeDialog");
    }

    /**
    * Applies the modifications to the volumes.
    */
    protected void okButton_clicked() {
        debugPrint("okButton_clicked()");
        try {
			setWaitCursor(true);
			// A return value of 0 means the change succeeded; only then is the data refreshed and
			// the dialog hidden. On failure the dialog stays open with its inputs kept.
			if (changeVolumeAction.changeVolumes(mediaManager, this) == 0) {
				BitSet bs = new BitSet(8);
				// Only bit 2 is set, so only that part of the data is refreshed after a volume
				// change.
				bs.set(2);
				refreshData(mediaManager.getHostname(), bs, false);
				setVisible(false);
			}
        } catch(Exception e) {
			e.printStackTrace(Debug.out);
            debugPrint("okButton_clicked(): WARNING: Untrapped exception.");
        }
        setWaitCursor(false);
    }

    /**
     * Sets all the UI components to their initial state, making the dialog ready
	 * for another selection of volumes to be processed.
     */
    private void initialize() {
		// Radio buttons.
        cboxDesc[0].setState(true);
        cboxPool[0].setState(true);
        cboxExpiration[0].setState(true);
		cboxMMounts[0].setState(true);
		cboxCCount[0].setState(true);

		// Volume Pool Choice.
		volumePoolChoice.setEnabled(false);

		// Description TextBox.
		descriptionTextField.setEnabled(false);

		// Expiration Date panel.
		dateTimePanel.setEnabled(false);

		// Number spinners.
		spinnerCCount.setEnabled(false);
		spinnerMMounts.setEnabled(false);

		// Set CCount and Max Mounts to initial values.
		spinnerCCount.setCurrentValue(CCOUNT_INITVAL);
		spinnerMMounts.setCurrentValue(MAXMOUNTS_INITVAL);

		// Reset form.
		descriptionTextField.setText( "" );

		// The date panel defaults to one year from now; for example, opened in March 2024 it shows
		// March 2025.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 1);
		dateTimePanel.setDateTime(cal);
    }

    public void setVisible(boolean b) {
		super.setVisible(b);

		// When we're called to display the dialog, set the initial focus to
		// the Cancel button.
		if (b) {
			// Focus goes to Cancel, so pressing Enter on opening does not apply changes.
			cancelButton.requestFocus();
		}

        if(!b) {
			debugPrint("setVisible(false): Clearing memory references...");
			// Hiding the dialog resets every control and drops the media manager, volumes and
			// pools, so the next opening starts from a clean form.
			initialize(null, null);
        }
    }

    /**
     * Accessor method to return the description to replace the current one.
     */
    public String getNewDescription() {
        // Returning null means "leave unchanged"; an empty string means "set an empty
        // description".
        if(cboxDesc[0].getState()) { //0:'Do not change'.
			return null;
		}
        String s = descriptionTextField.getText();
        return(new String(s == null ? "" : s));
    }

    /**
     * Accessor method to return the volume pool to replace the
	 * current one.
     */
    public VolumePoolInfo getNewVolumePool() {
		if(cboxPool[0].getState()) { //0:'Do not change'.
			return null;
		}
		int idx = volumePoolChoice.getSelectedIndex();

		// getSelectedIndex returns -1 when the picklist is empty, which is treated as no change.
		if(idx == -1) {
        	return null;
		}

        // The picklist and volumePools line up one for one, since setVolumePools fills both from
        // the same array. An index out of range yields null and is logged.
        try {
            return volumePools[idx];
        } catch(Exception e) {
            debugPrint("getNewVolumePool() - ERROR - cannot get VolumePoolInfo");
            return null;
    	}
    }

    /**
     * Accessor method to return the new cleaning count.
     */
    public String getNewCleaningCount() {
		if(cboxCCount[0].getState()) { //0:'Do not change'.
			return null;
		}
        // Integer.toString never returns null, so the empty-string fallback is never taken here.
        String s = Integer.toString(spinnerCCount.getCurrentValue());
        return(new String(s == null ? "" : s));
    }

    /**
     * Accessor method to return the new maximum mounts.
     */
    public String getNewMaximumMounts() {
		if(cboxMMounts[0].getState()) { //0:'Do not change'.
			return null;
		} else if(cboxMMounts[1].getState()) { //1:'Unlimited'.
			// "0" is the value sent for unlimited mounts.
			return("0");
		}

        String s = Integer.toString(spinnerMMounts.getCurrentValue());
        return(new String(s == null ? "" : s));
    }

    /**
     * Accessor method to return the new expiration date.
     */
    public String getNewExpirationDate() {
		if(cboxExpiration[0].getState()) { //0:'Do not change'.
			return null;
		} else if(cboxExpiration[1].getState()) { //1:'Never'.
			// "0" is the value sent for an expiration of Never.
			return("0");
		} else { //2: new date.
        	String s = dateTimePanel.getDateTime();
        	return(s);
		}
    }

	public VolumeInfo[] getVolumes() {
		return(volumes);
	}

	/**
	 * Sets up the dialog for the given media manager and volumes.
	 *
	 * @param	mmInfo - The MediaManagerInfo of the media manager on which the
	 *			changes are to be applied.
	 * @param	volumes - The VolumeInfo[] of the volumes on which the changes are
	 *			to be applied.
	 */
	public void initialize(MediaManagerInfo mmInfo, VolumeInfo[] volumes) {
        // Do Dialog's stuff first.
        super.initialize(mmInfo);

        // Init my components.
        mediaManagerPanel.initialize(mmInfo);
        // The controls are reset before the pools and volumes are loaded, so stale picks from an
        // earlier run cannot carry over.
        initialize();
		// A null media manager (the hide path) clears the pool picklist.
		setVolumePools(mmInfo == null ? null : mmInfo.getVolumePools());
		setVolumes(volumes);
	}

	//PRIVATE
	private void setVolumePools(VolumePoolInfo []volumePools) {
		this.volumePools = volumePools;

		// removeAll also drops the "None" item added in createVolumePoolPanel, so after the first
		// initialize only the real pools are listed.
		volumePoolChoice.removeAll();
		int n = volumePools == null ? 0 : volumePools.length;
		StringBuffer debugStr = new StringBuffer(200);
		//Add volume pool picklist items.
        for(int i = 0; i < n; i++) {
            String name = nullToEmptyString(
								volumePools[i] == null ? "" : volumePools[i].volumePoolName);
			volumePoolChoice.addItem(name);
			debugStr.append(name);
		}
		debugPrint(new StringBuffer("Filling volume pool picklist with ").append(
									n).append(" item(s): ").append(
									debugStr.toString()).toString());
	}

	/**
	 * Sets the volumes for this dialog to modify.
	 *
	 * @param value		the volumes to modify
	 */
	public void setVolumes(VolumeInfo value[]) {
		// Old rows are always cleared, even when value is null, so the table never shows volumes
		// from the last call.
		table.removeRows(); //always do this
		volumes = value;
		if (volumes == null) {
			return;
		}

		// j is the table row; null entries add no row.
		int j = 0;
		for (int i = 0; i < volumes.length; i++) {
			if (volumes[i] == null) {
				debugPrint(new StringBuffer("setVolumes(VolumeInfo[]): ERROR - VolumeInfo[").
							 append(i).append("] is null").toString());
				continue;
			}
			table.addRowsLast(1);
			try {
				table.setValueAt(volumes[i].mediaID, j, 0);
				table.setImageAt(volumes[i].getImage(), j, 0);
				table.setValueAt(volumes[i].mediaType, j, 1);
				table.setValueAt(volumes[i].description, j, 2);
				table.setValueAt(volumes[i].maxMounts, j, 3);
				table.setValueAt(volumes[i].getExpirationDate(), j, 4);
				table.setValueAt(volumes[i].pool, j, 5);
				table.setValueAt(volumes[i].cleaningCount, j, 6);
			}
			catch (InvalidRowColumnException e) {
				e.printStackTrace(Debug.out);
				errorPrint("setVolumes(): ERROR - problems loading rows into volumes table.");
			}
			j++;
		}
	}

    /**
     * Creates the main panel, containing all UI except for the
     * button panel.
     */
    private Component createMainPanel() {
		// Create panel, then tell subpanels to update their values.
        mediaManagerPanel = new MediaManagerPanel("horizontal");

		Container mainPanel = new Panel();
		try {
			// (top)			A table of the volumes to be modified.
			table = CommonTable.getInstance();
			table.setPreferredSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
			// The seven columns follow the order in localizeColumnHeader, and setVolumes writes
			// its cells by these same indexes.
			String columns[] = new String[7];
			for (int i = 0; i < columns.length; i++) {
				columns[i] = localizeColumnHeader(i);
			}
			table.addColumnsRows(columns, 0);
			table.setShowGrid(false);
			table.setColumnLeftAligned(0);
			table.setColumnCenterAligned(1);
			table.setColumnRightAligned(3);
			table.setColumnRightAligned(6);

			mainPanel.setLayout(new StackLayout(1));
			mainPanel.add(mediaManagerPanel, "Top Wide");
			mainPanel.add(table, "Top Fill");

			Container midPanel = new Panel();
			midPanel.setLayout(new GridLayout(1, 2));
			midPanel.add(createMaximumMountsPanel());
			midPanel.add(createExpirationDatePanel());
			mainPanel.add(midPanel, "Top Wide");

			mainPanel.add(createDescriptionPanel(),   "Top Wide");
			mainPanel.add(createVolumePoolPanel(),    "Top Wide");
			mainPanel.add(createCleaningCountPanel(), "Top Wide");
		}
		catch (Exception e) {
			e.printStackTrace(Debug.out);
		}
		return mainPanel;
    }

	private String localizeColumnHeader(int column) {
		switch (column) {
			case 0: return vrts.nbu.LocalizedConstants.CH_Media_ID;
			case 1: return vrts.nbu.LocalizedConstants.CH_Media_Type;
			case 2: return vrts.nbu.LocalizedConstants.CH_Description;
			case 3: return vrts.nbu.LocalizedConstants.CH_Max_Mounts;
			case 4: return LocalizedConstants.CH_Expiration_Date;
			case 5: return LocalizedConstants.CH_Pool;
			case 6: return LocalizedConstants.CH_Cleanings_Remaining;
			default:
				debugPrint(new StringBuffer("localizeColumnHeader(col=").append(
													 column).append(") ERROR - out-of-bounds column").toString());
				return "";
		}
	}

     /**
      * Each field gets its own CheckboxGroup, so exactly one choice per field is selected. Index 0
      * is always 'Do not change' and is selected at start.
      */
     private void createCheckboxes() {
		CheckboxGroup cbg;
		//Description checkboxes.
		cbg = new CheckboxGroup();
		cboxDesc = new Checkbox[2];
		cboxDesc[0] = new Checkbox(vrts.LocalizedConstants.LB_Do_not_change, cbg, true);
		cboxDesc[1] = new Checkbox(LocalizedConstants.LB_New_description, cbg, false);

		//Volume Pool checkboxes.
		cbg = new CheckboxGroup();
		cboxPool = new Checkbox[2];
		cboxPool[0] = new Checkbox(vrts.LocalizedConstants.LB_Do_not_change, cbg, true);
		cboxPool[1] = new Checkbox(LocalizedConstants.LB_New_pool, cbg, false);

		//CCount checkboxes.
		cbg = new CheckboxGroup();
		cboxCCount = new Checkbox[2];
		cboxCCount[0] = new Checkbox(vrts.LocalizedConstants.LB_Do_not_change, cbg, true);
		cboxCCount[1] = new Checkbox(LocalizedConstants.LB_New_count, cbg, false);

		//Maximum Mounts checkboxes.
		cbg = new CheckboxGroup();
		cboxMMounts = new Checkbox[3];
		cboxMMounts[0] = new Checkbox(vrts.LocalizedConstants.LB_Do_not_change, cbg, true);
		cboxMMounts[1] = new Checkbox(vrts.LocalizedConstants.LB_Unlimited, cbg, false);
		cboxMMounts[2] = new Checkbox(vrts.LocalizedConstants.LB_Number, cbg, false);

		//Expiration Date checkboxes.
		cbg = new CheckboxGroup();
		cboxExpiration = new Checkbox[3];
		cboxExpiration[0] = new Checkbox(vrts.LocalizedConstants.LB_Do_not_change, cbg, true);
		cboxExpiration[1] = new Checkbox(vrts.LocalizedConstants.LB_Never, cbg, false);
		cboxExpiration[2] = new Checkbox(vrts.LocalizedConstants.LB_Date, cbg, false);
    }

    /**
	 * Constructor for extra UI components: description box.
	 */
     private Component createDescriptionPanel() {
		descriptionTextField = new CommonTextField(DESC_MAXWIDTH);
		// The field is 26 columns wide, but input is capped at 25 characters.
		descriptionTextField.setMaximumLength(25);
		descriptionTextField.setEnabled(false);
		return createHorizontal(vrts.nbu.LocalizedConstants.LB_Description, cboxDesc, descriptionTextField, false);
    }

    /**
     * Constructor for extra UI components: volume pool picklist.
     */
     private Component createVolumePoolPanel() {
		volumePoolChoice = new Choice();
		volumePoolChoice.setEnabled(false);
        volumePoolChoice.addItem(vrts.LocalizedConstants.LB_None);
		return createHorizontal(vrts.nbu.LocalizedConstants.LB_Volume_pool, cboxPool, volumePoolChoice, false);
     }

	/**
     * Constructor for extra UI components: new count, # remaining.
     */
     private Component createCleaningCountPanel() {
		spinnerCCount = new NumberSpinner();
		// The first spinner built on the line above is discarded; only this one, with the set
		// bounds and width, is kept and placed.
		spinnerCCount = new NumberSpinner(CCOUNT_INITVAL, CCOUNT_INCR, CCOUNT_WIDTH);
		spinnerCCount.setMinimumValue(CCOUNT_MIN);
		spinnerCCount.setMaximumValue(CCOUNT_MAX);
		volumePoolChoice.setEnabled(false);

		return createHorizontal(LocalizedConstants.LB_Number_of_cleanings_remaining, cboxCCount, spinnerCCount, true);
     }

	/**
	 * This builds a three-choice field: only cbox[2] enables cmp, while choices 0 and 1 disable
	 * it. The cbox array must hold at least 3 entries.
	 */
	private Component createVerticalPanel(String title, Checkbox cbox[], Component cmp) {
		CommonBorderPanel  p = new CommonBorderPanel(2, title);

		/*-
		// [0]			'Do not change'
		// [1]			second choice
		// [2:2]		third choice and the value component
		*/
		Container panel = new Panel();
		GridBagLayout  gb = new GridBagLayout();
		panel.setLayout(gb);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;

		// The three checkboxes to handle field radio-button group.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(cbox[0], gbc);
		panel.add(cbox[0]);
		gb.setConstraints(cbox[1], gbc);
		panel.add(cbox[1]);

		// RELATIVE puts cbox[2] and the value component on the same row.
		gbc.gridwidth = GridBagConstraints.RELATIVE; //2 columns
		gb.setConstraints(cbox[2], gbc);
		panel.add(cbox[2]);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(cmp, gbc);
		panel.add(cmp);

		p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		p.add(panel);

		// Initially the value component is disabled; only the third choice enables it.
		cmp.setEnabled(false);
		cbox[0].addItemListener(new ComponentEnabler(cmp, false));
		cbox[1].addItemListener(new ComponentEnabler(cmp, false));
		cbox[2].addItemListener(new ComponentEnabler(cmp, true));

		return p;
	}

    /**
     * Builds a bordered row with the 'Do not change' box, the new-value box
     * and the value component.
     */
     private Component createHorizontal(String title, Checkbox cbox[], Component cmp, boolean flush) {

	// The panel holding the new-value radio button, sized by its cards.
	Container cards = new Panel();
	CardLayout layout = new CardLayout();
	cards.setLayout(layout);

	Container card = new Panel();
	card.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	card.add( cbox[1] );
	cards.add(card, "front");

	// The 3 hidden cards give the panel the size of the widest label.
	cards.add( new Checkbox( cboxDesc[1].getLabel() ), "hidden1" );
	cards.add( new Checkbox( cboxPool[1].getLabel() ), "hidden2" );
	cards.add( new Checkbox( cboxCCount[1].getLabel() ), "hidden3" );

	layout.show(cards, "front");

        CommonBorderPanel  p = new CommonBorderPanel(2, title);
        GridBagLayout  gb = new GridBagLayout();
        p.setLayout(gb);
        GridBagConstraints  gbc = new GridBagConstraints();

        // Checkbox "Do not change" does not expand to fill container.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0;
        gb.setConstraints(cbox[0], gbc);
        p.add(cbox[0]);

	gb.setConstraints(cards, gbc);
        p.add(cards);

	// Allows the value component to expand to fill container.
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
	// When flush is set, the component is wrapped in a FlowLayout panel, so it keeps its preferred
	// width rather than stretching across the row.
	if(flush) {
		Container fp = new Panel();
		fp.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fp.add( cmp );
		gb.setConstraints(fp, gbc);
		p.add(fp);
	} else {
		gb.setConstraints(cmp, gbc);
		p.add(cmp);
	}

        // Initially the value component is disabled; the new-value box enables it.
		cmp.setEnabled(false);
		cbox[0].addItemListener(new ComponentEnabler(cmp, false));
		cbox[1].addItemListener(new ComponentEnabler(cmp, true));

        return p;
     }

    /**
     * Constructor for extra UI components: maximum mounts.
     */
	private Component createMaximumMountsPanel() {
		spinnerMMounts = new NumberSpinner(
							 MAXMOUNTS_INITVAL, MAXMOUNTS_INCR, MAXMOUNTS_WIDTH);
		spinnerMMounts.setMinimumValue(MAXMOUNTS_MIN);
		spinnerMMounts.setMaximumValue(MAXMOUNTS_MAX);
		return createVerticalPanel(vrts.nbu.LocalizedConstants.LB_Maximum_mounts, cboxMMounts, spinnerMMounts);
	}

	/**
	 * Constructor for extra UI components: expiration date.
	 */
	private Component createExpirationDatePanel() {
		dateTimePanel = new DateTimePanel();
		return createVerticalPanel(LocalizedConstants.LB_Expiration_date, cboxExpiration, dateTimePanel);
	}

    /**
     * Displays the help file associated with this dialog.
     */
	public void helpButton_clicked() {
		helpURL = MOM.isDC()
				? LocalizedConstants.URL_HTDC_MM_Change_Volume
				: LocalizedConstants.URL_HTBS_MM_Change_Volume;
		Util.showDocument(helpURL, Util.getApplet(this));
	}

}
