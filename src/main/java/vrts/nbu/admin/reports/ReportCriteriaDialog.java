/*
 * Shows a window where the user picks a report type and its criteria (start and end date and time,
 * client, server, media ID, volume pool and verbose listing) and runs the report through a shared
 * ReportManager that holds the settings. Changes flow both ways. Text and list listeners push each
 * edit into the manager. The manager calls back through the ReportSettingsListener update methods,
 * and Refresh copies its values into the widgets. setWidgetUsability enables only the inputs the
 * selected report's translator uses. Run copies every widget into the manager with Apply before
 * calling RunReport, while closing without running puts the report type back to the one last run.
 */
package vrts.nbu.admin.reports;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * A frame that acts as the settings listener for its ReportManager and as the action listener for
 * its own Run, Close and Help buttons.
 */
class ReportCriteriaDialog extends CommonFrame implements ReportSettingsListener, LocalizedConstants, ActionListener {

    /**
     * Shared settings holder: the widgets take their values from it in Refresh and write them back
     * through its setters.
     */
    ReportManager m_ReportManager;
    /**
     * Lists the report names in manager order, so the selected index is the report type passed to
     * the manager; -1 means no selection.
     */
    JList m_ReportType;

    // ********************************
    // event Handling
    // ********************************
    static class ReportFrameAction extends WindowAdapter {

        private ReportCriteriaDialog dialog;

        /**
         * Routes the window's close box to CloseWindow, so closing this way reverts an unrun
         * report type just as the Close button does; events from any other source are ignored.
         */
        public void windowClosing(WindowEvent event) {
            if (event.getSource() == dialog)
                dialog.CloseWindow(event);
        }

        ReportFrameAction(ReportCriteriaDialog dialog) {
            this.dialog = dialog;
        }
    }

    // Restores the edit widgets from the settings when they lose focus.
    class LooseFocusListener implements FocusListener {

        /**
         * Puts back the value the manager actually holds, so whatever it stored for the typed text
         * is what remains on screen once the user leaves the field.
         */
        public void focusLost(FocusEvent event) {
            Object source = event.getSource();
            if (source == m_StartDate) {
                m_StartDate.setText(m_ReportManager.getStartDate());
            } else if (source == m_StartTime) {
                m_StartTime.setText(m_ReportManager.getStartTime());
            } else if (source == m_EndDate) {
                m_EndDate.setText(m_ReportManager.getEndDate());
            } else if (source == m_EndTime) {
                m_EndTime.setText(m_ReportManager.getEndTime());
            }
        }

        public void focusGained(FocusEvent event) {
        }
    }

	// Turns text changes on the edit widgets into changes in the settings.
	class EditBoxListener implements TextListener {

        /**
         * Each branch nulls the matching field while calling the setter and restores it
         * afterwards. The update methods and Refresh skip a null field, so a settings callback
         * made during the set leaves alone the text the user is typing.
         */
        public void textValueChanged(TextEvent event) {
            // The cast holds because this listener is only added to the four date and time fields
            // in the constructor.
            CommonTextField source = (CommonTextField) event.getSource();
            if (source == m_StartDate) {
                String t = source.getText();
                CommonTextField my_StartDate = m_StartDate;
                m_StartDate = null;
                m_ReportManager.setStartDate(t);
                m_StartDate = my_StartDate;
            } else if (source == m_StartTime) {
                String t = source.getText();
                CommonTextField my_StartTime = m_StartTime;
                m_StartTime = null;
                m_ReportManager.setStartTime(t);
                m_StartTime = my_StartTime;
            } else if (source == m_EndDate) {
                String t = source.getText();
                CommonTextField my_EndDate = m_EndDate;
                m_EndDate = null;
                m_ReportManager.setEndDate(t);
                m_EndDate = my_EndDate;
            } else if (source == m_EndTime) {
                String t = source.getText();
                CommonTextField my_EndTime = m_EndTime;
                m_EndTime = null;
                m_ReportManager.setEndTime(t);
                m_EndTime = my_EndTime;
            }
        }
    }

    // Turns list box choices into changes in the settings.
    class ReportTypeChange implements ListSelectionListener {

		/**
		 * Calls setReportType only when the selection differs from m_LastReportType. Refresh and
		 * updateReportType set that field before changing the selection, so their own changes are
		 * not sent back to the manager.
		 */
		public void valueChanged(ListSelectionEvent event) {
            DEBUG(new StringBuffer("Clicked on report number ").append(event.getFirstIndex()).append(", ").append(m_ReportType.getSelectedIndex()).toString());
            if (m_ReportType.getSelectedIndex() != m_LastReportType)
                m_ReportManager.setReportType(m_ReportType.getSelectedIndex());
            m_LastReportType = m_ReportType.getSelectedIndex();
            // Run stays disabled while nothing is selected (index -1).
            m_Run.setEnabled(m_LastReportType != -1);
        }
    }

    /**
     * Report type the dialog currently shows; -1 until one is chosen or loaded from the manager.
     */
    int m_LastReportType = -1;
    boolean m_LastReportMultiServer = false;
    /**
     * Master server seen when the widgets were last set up. setVisible and setWidgetUsability
     * compare it with the current master server to notice a server switch.
     */
    String m_LastReportServer;

    // ******************************
    // Visual Components
    // ******************************
	CommonTextField m_StartDate;
    CommonTextField m_StartTime;
    CommonTextField m_EndDate;
    CommonTextField m_EndTime;
    CommonLabel m_BlankLabel;
    CommonLabel m_StartLabel;
    CommonLabel m_EndLabel;
    CommonLabel m_DateLabel;
    CommonLabel m_TimeLabel;
    Label m_ClientLabel;
    OptionBox m_Client;
    Label m_ServerLabel;
    OptionBox m_Server;
	Label m_MediaIDLabel;
	OptionBox m_MediaID;
	Label m_VolumePoolLabel;
	OptionBox m_VolumePool;
	JCheckBox m_Verbose;
    JButton m_Run;
    JButton m_Close;
    JButton m_Help;
	/**
	 * Verbose tick remembered while the checkbox is disabled, put back when a report type enables
	 * the box again.
	 */
	boolean m_verboseSet = false;
	Cursor savedCursor;
	/**
	 * Report type of the last Run; CloseWindow reverts to it when the user leaves without running.
	 */
	int m_RealLastType = -1;

	// ******************************
	// public functions
	// ******************************
	// Construct and initialize default values
	ReportCriteriaDialog(ReportManager aReportManager, int pParentIndex) {
		super();
		m_ReportManager = aReportManager;

		// ************************************
		// Construct the classes
		// ************************************
		m_Client = new OptionBox();
		// Every input starts disabled and each choice box holds only LB_All; setWidgetUsability
		// later enables the inputs the chosen report uses.
		m_Server = new OptionBox();
		m_MediaID = new OptionBox();
		m_VolumePool = new OptionBox();
		m_StartDate = new CommonTextField();
		m_StartDate.setEnabled(false);
		m_StartDate.setEditable(false);
		m_StartTime = new CommonTextField();
		m_StartTime.setEnabled(false);
		m_StartTime.setEditable(false);
		m_EndDate = new CommonTextField();
		m_EndDate.setEnabled(false);
		m_EndDate.setEditable(false);
		m_EndTime = new CommonTextField();
		m_EndTime.setEnabled(false);
		m_EndTime.setEditable(false);
		// Empty cell at the top of the label column, lining Start and End up with the date and
		// time fields beside them.
		m_BlankLabel = new CommonLabel("");
		m_StartLabel = new CommonLabel(LBc_Start, SwingConstants.RIGHT);
		m_EndLabel = new CommonLabel(LBc_End, SwingConstants.RIGHT);
		m_DateLabel = new CommonLabel(LBc_Date);
		m_TimeLabel = new CommonLabel(LBc_Time);
		m_Client.setEnabled(false);
		m_Client.addItem(LB_All);
		m_Server.setEnabled(false);
		m_Server.addItem(LB_All);
		m_MediaID.setEnabled(false);
		m_MediaID.addItem(LB_All);
		m_VolumePool.setEnabled(false);
		m_VolumePool.addItem(LB_All);
		m_Verbose = new JCheckBox(LB_Verbose_listing);
		m_Verbose.setEnabled(false);

		m_ReportType = new JList();
		// One visible row per report, so the whole list shows without scrolling.
		m_ReportType.setVisibleRowCount(ReportManager.NUM_REPORTS);
		m_ReportType.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_ReportType.setBorder(new BevelBorder(BevelBorder.LOWERED));

		m_Run = new JButton(BT_Run);
		m_Close = new JButton(BT_Close);
		m_Help = new JButton(BT_Help);

		// Setup the window
		GridBagConstraints gbc;

		// Layout this dialog with a gridbag layout manager
		setLayout(new GridBagLayout());

		// Main Panel
		Container MainPanel = new CommonPanel();
		MainPanel.setLayout(new GridBagLayout());

		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// MainPanel takes row 0 of the frame and stretches across its width.
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout) getLayout()).setConstraints(MainPanel, gbc);
		add(MainPanel);

		// ********************************
		// Left panel: report type list

		Container ReportTypePanel = new CommonPanel();
		ReportTypePanel.setLayout(new GridBagLayout());

		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.VERTICAL;
		// Leaves a 10 pixel margin around the list column except at the bottom.
		gbc.insets = new Insets(10, 10, 0, 10);
		((GridBagLayout) MainPanel.getLayout()).setConstraints(ReportTypePanel, gbc);
		MainPanel.add(ReportTypePanel);

		// Report Type
		CommonLabel ReportTypeLabel = new CommonLabel(LBc_Report_Type);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(8, 0, 0, 0);
		((GridBagLayout) ReportTypePanel.getLayout()).setConstraints(ReportTypeLabel, gbc);
		ReportTypePanel.add(ReportTypeLabel);

		
		// Report Type List Box
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 7, 0, 0);
		((GridBagLayout) ReportTypePanel.getLayout()).setConstraints(m_ReportType, gbc);
		ReportTypePanel.add(m_ReportType);

		// Report Type List Box Data
		String types[] = new String[ReportManager.NUM_REPORTS];
		// Copies the first NUM_REPORTS names in order, so list index i is report type i, matching
		// the index setWidgetUsability uses with getReportTypeSpecs.
		for (int i = 0; i < ReportManager.NUM_REPORTS; i++)
			types[i] = m_ReportManager.m_ListName[i];
		m_ReportType.setListData(types);
		
		// ********************************
		// Right panel: dates, times and choices

		Container RightPanel = new CommonPanel();
		RightPanel.setLayout(new GridBagLayout());

		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// The right panel sits in column 1 beside the list and takes any spare space.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 0, 0, 10);
		((GridBagLayout) MainPanel.getLayout()).setConstraints(RightPanel, gbc);
		MainPanel.add(RightPanel);

		// ********************************
		// Top of the right panel: date and time
		Container DateTimePanel = new CommonPanel();
		DateTimePanel.setLayout(new GridBagLayout());

		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) RightPanel.getLayout()).setConstraints(DateTimePanel,
				gbc);
		RightPanel.add(DateTimePanel);

		// ********************************
		// Grid of the date and time labels and fields

		Container DateTimeGridPanel = new CommonPanel();
		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		// Wide side insets keep the date and time grid centred with room on both sides inside the
		// right panel.
		gbc.insets = new Insets(0, 63, 0, 63);
		((GridBagLayout) DateTimePanel.getLayout()).setConstraints(
				DateTimeGridPanel, gbc);
		DateTimePanel.add(DateTimeGridPanel);

		// *************************************
		// Since the panel is now setup, do the
		// layout on the panel
		// *************************************
		GridBagLayout DateTimeLayout = new GridBagLayout();
		DateTimeGridPanel.setLayout(DateTimeLayout);
		// One constraints object is reused for every cell; GridBagLayout.setConstraints keeps a
		// copy, so later changes do not move cells already placed.
		GridBagConstraints constraints = new GridBagConstraints();
		// Fill in some defaults
		constraints.weighty = 1.0;
		constraints.weightx = 1.0;
		constraints.gridx = 0;
		// Column 0 holds the right-aligned Start and End row labels.
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.NONE;

		// Blank
		constraints.gridy = 0;
		// The header row gets extra space above and below it, separating the Date and Time headers
		// from the fields.
		constraints.insets = new Insets(20, 0, 10, 0);
		DateTimeLayout.setConstraints(m_BlankLabel, constraints);
		DateTimeGridPanel.add(m_BlankLabel);

		// Start
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.gridy = 1;
		DateTimeLayout.setConstraints(m_StartLabel, constraints);
		DateTimeGridPanel.add(m_StartLabel);

		// End
		constraints.gridy = 2;
		DateTimeLayout.setConstraints(m_EndLabel, constraints);
		DateTimeGridPanel.add(m_EndLabel);

		// Date
		constraints.gridx = 1;
		// Columns 1 and 2 hold left-aligned headers and fields that stretch to the cell width:
		// dates in column 1, times in column 2.
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridy = 0;
		DateTimeLayout.setConstraints(m_DateLabel, constraints);
		DateTimeGridPanel.add(m_DateLabel);

		// Start Date
		constraints.gridy = 1;
		DateTimeLayout.setConstraints(m_StartDate, constraints);
		DateTimeGridPanel.add(m_StartDate);

		// End Date
		constraints.gridy = 2;
		DateTimeLayout.setConstraints(m_EndDate, constraints);
		DateTimeGridPanel.add(m_EndDate);

		// Time
		constraints.gridx = 2;
		constraints.gridy = 0;
		DateTimeLayout.setConstraints(m_TimeLabel, constraints);
		DateTimeGridPanel.add(m_TimeLabel);

		// Start Time
		constraints.gridy = 1;
		DateTimeLayout.setConstraints(m_StartTime, constraints);
		DateTimeGridPanel.add(m_StartTime);

		// End Time
		constraints.gridy = 2;
		DateTimeLayout.setConstraints(m_EndTime, constraints);
		DateTimeGridPanel.add(m_EndTime);

		// ********************************
		// Bottom of the right panel: choices
		Container ChoicesPanel = new CommonPanel();
		// Four rows by two columns, filled row by row. Each pair of labels is added before its
		// pair of boxes, so every label sits directly above its box: client and server first, then
		// media ID and volume pool.
		ChoicesPanel.setLayout(new GridLayout(4, 2, 5, 0));

		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		// Zero vertical weight keeps the choices at their natural height and leaves the spare
		// height to the date and time grid above.
		gbc.weighty = 0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) RightPanel.getLayout()).setConstraints(ChoicesPanel,
				gbc);
		RightPanel.add(ChoicesPanel);

		// Construct each of the choices, add them to the panel
		// Set the client
		m_ClientLabel = new Label(LBc_Client);
		ChoicesPanel.add(m_ClientLabel);
		
		
		// Set the server
		m_ServerLabel = new Label(LBc_Server);
		ChoicesPanel.add(m_ServerLabel);
		ChoicesPanel.add(m_Client);
		ChoicesPanel.add(m_Server);

		// Set the Media
		m_MediaIDLabel = new Label(LBc_Media_ID);
		ChoicesPanel.add(m_MediaIDLabel);

		// Set the volume
		m_VolumePoolLabel = new Label(LBc_Volume_pool);
		ChoicesPanel.add(m_VolumePoolLabel);
		ChoicesPanel.add(m_MediaID);
		ChoicesPanel.add(m_VolumePool);

		// ********************************
		// Bottom panel of MainPanel class
		// Verbose listing
		Container VerbosePanel = new CommonPanel();
		VerbosePanel.setLayout(new GridBagLayout());

		// Add constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		// Row 1 spanning both columns puts the verbose checkbox under both the list and the right
		// panel.
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 16, 10, 0);
		((GridBagLayout) MainPanel.getLayout()).setConstraints(VerbosePanel, gbc);
		MainPanel.add(VerbosePanel);

		// Put this on the layout
		constraints = new GridBagConstraints();
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout) VerbosePanel.getLayout()).setConstraints(m_Verbose, constraints);
		VerbosePanel.add(m_Verbose);

		// *************************************
		// Empty filler panel
		// *************************************
		// Add constraints
		CommonPanel ButtonPanel = new CommonPanel();
		// This empty panel in row 2 takes all spare height (weighty 1), pushing the button row to
		// the bottom of the window.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.VERTICAL;
		((GridBagLayout) getLayout()).setConstraints(ButtonPanel, gbc);
		add(ButtonPanel);

		// ********************************
		// Run, Close and Help buttons
		Container ReportsButtonPanel = new CommonPanel();
		// Three equal-width buttons in one row, 40 pixels apart.
		ReportsButtonPanel.setLayout(new GridLayout(1, 3, 40, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 5, 10);
		((GridBagLayout) getLayout()).setConstraints(ReportsButtonPanel,
				gbc);
		add(ReportsButtonPanel);
		ReportsButtonPanel.add(m_Run);
		ReportsButtonPanel.add(m_Close);
		ReportsButtonPanel.add(m_Help);

		// ********************************
		// Event Handlers
		m_ReportManager.registerReportSettingsListener(this);
		addWindowListener(new ReportFrameAction(this));

		// One instance of each listener serves all four fields; they tell the fields apart by
		// comparing the event source.
		EditBoxListener editboxlistener = new EditBoxListener();
		LooseFocusListener loosefocus = new LooseFocusListener();
		m_StartDate.addTextListener(editboxlistener);
		m_StartDate.addFocusListener(loosefocus);
		m_StartTime.addTextListener(editboxlistener);
		m_StartTime.addFocusListener(loosefocus);
		m_EndDate.addTextListener(editboxlistener);
		m_EndDate.addFocusListener(loosefocus);
		m_EndTime.addTextListener(editboxlistener);
		m_EndTime.addFocusListener(loosefocus);
		
		// JList
		m_ReportType.addListSelectionListener(new ReportTypeChange());
		m_Run.addActionListener(this);
		m_Close.addActionListener(this);
		m_Help.addActionListener(this);

		setTitle(DG_Report_Settings);
		// The reports image is prepared and used as the window icon.
		Image image = Util.getImage(URL_GF_REPORTS);
		prepareImage(image, this);
		setIconImage(image);

		// ********************************
		// Refresh widgets to have correct values
		m_StartDate.setText(m_ReportManager.getStartDate());
		m_StartTime.setText(m_ReportManager.getStartTime());
		m_EndDate.setText(m_ReportManager.getEndDate());
		m_EndTime.setText(m_ReportManager.getEndTime());
		// Sizes the start fields to their preferred size after their text is set.
		m_StartDate.setSize(m_StartDate.getPreferredSize());
		m_StartTime.setSize(m_StartTime.getPreferredSize());
	}

	/**
	 * Packs once the window has its native peer, so it takes its preferred size the first time it
	 * is shown.
	 */
	public void addNotify() {
		super.addNotify();
		pack();
	}

	/**
	 * Maps the manager's "no filter" value, null or empty, to the LB_All entry the boxes show; for
	 * example a null client is shown as LB_All.
	 */
	String internal2friendly(String input) {
		if (input == null || input.length() == 0)
			return LB_All;
		else
			return input;
	}

	/**
	 * Inverse of internal2friendly: null, empty and the three spellings of all become null, so
	 * LB_All chosen in a box is stored as no filter. Any other text passes through unchanged.
	 */
	String friendly2internal(String input) {
		if (input == null
				|| input.length() == 0
				|| input.equals(LB_All)
				|| input.equals(LB_ALL)
				|| input.equals(LB_all))
			return null;
		else
			return input;
	}

	/**
	 * The null checks cover the moment EditBoxListener has nulled a field while pushing its text.
	 */
	public void Refresh() {
		if (m_StartDate != null)
			m_StartDate.setText(m_ReportManager.getStartDate());
		if (m_StartTime != null)
			m_StartTime.setText(m_ReportManager.getStartTime());
		if (m_EndDate != null)
			m_EndDate.setText(m_ReportManager.getEndDate());
		if (m_EndTime != null)
			m_EndTime.setText(m_ReportManager.getEndTime());

		m_Server.setSelectedItem(internal2friendly(m_ReportManager.getServer()));
		m_Client.setSelectedItem(internal2friendly(m_ReportManager.getClient()));
		m_MediaID.setSelectedItem(internal2friendly(m_ReportManager.getMediaID()));
		m_VolumePool.setSelectedItem(internal2friendly(m_ReportManager.getVolumePool()));

		m_Verbose.setSelected(m_ReportManager.getVerbose());

		// A type is selected only when the manager has one (0 or more). m_LastReportType is set
		// first, so ReportTypeChange sees no change and does not call setReportType again.
		if (m_ReportManager.getReportType() >= 0) {
			m_LastReportType = m_ReportManager.getReportType();
			m_ReportType.setSelectedIndex(m_ReportManager.getReportType());
		}
	}

	public void Apply() {
		// Runs first because it may clear the manager's server, client, media ID and volume pool.
		// The setters below then overwrite those values with the boxes' current choices.
		setWidgetUsability(-1, m_LastReportType);
		m_ReportManager.setStartDate(m_StartDate.getText());
		m_ReportManager.setStartTime(m_StartTime.getText());
		m_ReportManager.setEndDate(m_EndDate.getText());
		m_ReportManager.setEndTime(m_EndTime.getText());
		
		// Choices go through friendly2internal, so LB_All is stored as null while text fields are
		// stored as typed.
		m_ReportManager.setServer(friendly2internal(m_Server.getSelectedItem()));
		m_ReportManager.setClient(friendly2internal(m_Client.getSelectedItem()));
		m_ReportManager.setMediaID(friendly2internal(m_MediaID.getSelectedItem()));
		m_ReportManager.setVolumePool(friendly2internal(m_VolumePool.getSelectedItem()));
		m_ReportManager.setVerbose(m_Verbose.isSelected());
		m_LastReportMultiServer = m_ReportManager.reportServerCount() > 1;
	}

	public void setVisible(boolean visible) {
		if (visible) {
			// With exactly one server and a master server other than the one last seen, -1 is
			// passed as the old index; otherwise the current type is passed. Either way the
			// usability follows m_LastReportType.
			setWidgetUsability((m_ReportManager.reportServerCount() == 1 && (m_ReportManager.getMasterServer() != m_LastReportServer))?- 1 : m_LastReportType, m_LastReportType);
			m_LastReportMultiServer = m_ReportManager.reportServerCount() > 1;
			m_LastReportServer = m_ReportManager.getMasterServer();
			// When servers come from the table and exactly one recognized subserver is selected,
			// the report panel is asked to connect to it and the choice boxes are reloaded from
			// its entity.
			if (m_ReportManager.serverNamesFromTable
				&& m_ReportManager.m_serverGroup.getSelectedRecognizedSubServersCount() == 1) {
				ServerEntity current_server_entity =
					m_ReportManager.m_serverGroup.getServerEntity(m_ReportManager.getMasterServer());
				m_ReportManager.m_ReportPanel.getConnectable(current_server_entity, false);
				m_ReportManager.m_ReportPanel.updateMenusForServer(current_server_entity);
				if (current_server_entity.wasConnected) {
					setClientChoices(current_server_entity.clientNames);
					setServerChoices(current_server_entity.serverNames);
					setMediaChoices(current_server_entity.mediaIDs);
					setVolumePoolChoices(current_server_entity.volumePools);
					// Packs again because the new choices may change the boxes' preferred widths.
					pack();
				} else {
					// Returns before super.setVisible, so the window is not shown when the server
					// could not be reached.
					return;
				}
			}
			// Refresh runs after any reload, so the manager's saved selections are matched against
			// the fresh choice lists.
			Refresh();
			m_Run.setEnabled(m_LastReportType != -1);
		}
		// Hiding goes straight to the frame; only showing reloads the widgets.
		super.setVisible(visible);
	}

    /**
     * Called by the manager as a settings listener. A null field means EditBoxListener is pushing
     * that field's own text at the moment, so the field is left as typed.
     */
    public void updateStartTime(String t) {
        if (m_StartTime != null)
            m_StartTime.setText(t);
    }

    public void updateStartDate(String t) {
        if (m_StartDate != null)
            m_StartDate.setText(t);
    }

	public void updateEndTime(String t) {
		if (m_EndTime != null)
			m_EndTime.setText(t);
	}

	public void updateEndDate(String t) {
		if (m_EndDate != null)
			m_EndDate.setText(t);
	}

	/**
	 * A new type updates which widgets are usable and remembers the server state. The list
	 * selection changes only after m_LastReportType is set, so the list listener does not pass it
	 * back.
	 */
	public void updateReportType(int i) {
		DEBUG(new StringBuffer("Updating Report Type from ").append(m_LastReportType).append(" to ").append(i).toString());
		if (m_LastReportType != i) {
			setWidgetUsability(m_LastReportType, i);
			m_LastReportMultiServer = m_ReportManager.reportServerCount() > 1;
			m_LastReportServer = m_ReportManager.getMasterServer();
			m_LastReportType = i;
			m_ReportType.setSelectedIndex(i);
		}
		// Setup the visibility of the dialog
		if (MOM.isMOM()
            && ((m_ReportManager.serverNamesFromTree
            && (m_ReportManager.m_serverGroup.getTreeCurrentServer()
			== m_ReportManager.m_serverGroup.getMasterServer()
			|| m_ReportManager.m_serverGroup.getTreeCurrentServer().isIgnore)
		|| m_ReportManager.serverNamesFromTable
			&& m_ReportManager.m_serverGroup.getSelectedRecognizedSubServersCount() == 0))) {
			// Reached in MOM mode when tree-based names point at the master server or at an
			// ignored server, or when table-based names have no recognized subserver selected. The
			// report cannot run, so an attention dialog is shown and this window is hidden.
			String title = new String(ERROR_Cannot_run);
			Container parent = m_ReportManager.m_ReportPanel;
			// Uses this window as the dialog's owner when the manager has no report panel.
			if (parent == null) {
				parent = this;
			}
			AttentionDialog adialog = new AttentionDialog(Util.getFrame(parent), title);
			AttentionDialog.resizeDialog(adialog);
			adialog.setVisible(true);
	        setVisible(false);
			return;
		}
		// A hidden window is shown through setVisible, which reloads everything; an open one is
		// only refreshed and brought to the front.
		if (!isVisible()) {
			setVisible(true);
		} else {
			Refresh();
			toFront();
		}
	}
	
	public synchronized void setWidgetUsability(int OldIndex, int NewIndex) {
		// Every flag starts false, so a NewIndex below BACKUP_STATUS, including -1, disables every
		// input.
		boolean disabled = false;
		boolean aStartDate = false;
		boolean anEndDate = false;
		boolean aClient = false;
		boolean aServer = false;
		boolean aMedia = false;
		boolean aVolume = false;
		boolean aVerbose = false;
		// In MOM mode with zero or several servers, the four choice boxes are turned off and stay
		// off whatever the report supports.
		if (MOM.isMOM() && m_ReportManager.reportServerCount() != 1) {
			setServerEnabled(false);
			setClientEnabled(false);
			setMediaIDEnabled(false);
			setVolumePoolEnabled(false);
			disabled = true;
		}
		// From BACKUP_STATUS up, each type has a translator in getReportTypeSpecs; an input is
		// enabled when the translator has text for that option.
		if (ReportManager.BACKUP_STATUS <= NewIndex) {
			ReportTranslator translate = m_ReportManager.getReportTypeSpecs()[NewIndex];
			aStartDate = translate.getTextStartdate() != null;
			anEndDate = translate.getTextStartdate() != null;
			if (!disabled) {
				aServer = translate.getTextServer() != null;
				aClient = translate.getTextClient() != null;
				aMedia = translate.getTextMediaID() != null;
				aVolume = translate.getTextVolumepool() != null;
			}
			aVerbose = translate.getTextVerbose() != null;
		}
		// Keep text boxes from being editable when disabled
		m_StartDate.setEnabled(aStartDate);
		m_StartDate.setEditable(aStartDate);
		// The time fields follow their date fields.
		m_StartTime.setEnabled(aStartDate);
		m_StartTime.setEditable(aStartDate);
		m_EndDate.setEnabled(anEndDate);
		m_EndDate.setEditable(anEndDate);
		m_EndTime.setEnabled(anEndDate);
		m_EndTime.setEditable(anEndDate);
		setServerEnabled(aServer);
		setClientEnabled(aClient);
		setMediaIDEnabled(aMedia);
		setVolumePoolEnabled(aVolume);
		// Example: verbose is ticked and the user switches to a type without verbose. The enabled
		// state flips from true to false, so m_verboseSet stores true. Switching back to a verbose
		// type flips it again and restores the tick. If the enabled state does not change, the
		// tick is left as it is.
		boolean old_verbose = m_Verbose.isSelected();
		boolean old_verbose_enable = m_Verbose.isEnabled();
		m_Verbose.setEnabled(aVerbose);
		if (aVerbose != old_verbose_enable) {
			if (aVerbose) {
				// Verbose enable restored to saved value ...
				m_Verbose.setSelected(m_verboseSet);
			} else {
				// Verbose value saved while disabled
				m_verboseSet = old_verbose;
			}
		}
		// With several servers, or a master server other than m_LastReportServer, the manager's
		// server, client, media ID and volume pool are reset to null, so filters chosen for
		// another server are dropped.
		if (m_ReportManager.reportServerCount() > 1
			|| ((m_ReportManager.getMasterServer() != m_LastReportServer))) {
			m_ReportManager.setServer(friendly2internal(null));
			m_ReportManager.setClient(friendly2internal(null));
			m_ReportManager.setMediaID(friendly2internal(null));
			m_ReportManager.setVolumePool(friendly2internal(null));
		}
	}

	/**
	 * Each of these helpers switches a box, its editability and its label together, so the label
	 * greys out along with its box.
	 */
	private void setServerEnabled(boolean enabled) {
		m_Server.setEnabled(enabled);
		m_Server.setEditable(enabled);
		m_ServerLabel.setEnabled(enabled);
	}

	private void setClientEnabled(boolean enabled) {
		m_Client.setEnabled(enabled);
		m_Client.setEditable(enabled);
		m_ClientLabel.setEnabled(enabled);
	}

	private void setMediaIDEnabled(boolean enabled) {
		m_MediaID.setEnabled(enabled);
		m_MediaID.setEditable(enabled);
		m_MediaIDLabel.setEnabled(enabled);
	}

	private void setVolumePoolEnabled(boolean enabled) {
		m_VolumePool.setEnabled(enabled);
		m_VolumePool.setEditable(enabled);
		m_VolumePoolLabel.setEnabled(enabled);
	}

    /**
     * Optional; while it is null, type changes are not mirrored to a toolbar.
     */
    ReportToolBar m_ReportToolBar;
    void setReportToolBar(ReportToolBar reporttoolbar) {
    	m_ReportToolBar = reporttoolbar;
    }

    /**
     * If the shown type differs from the last one run, the toolbar and manager go back to
     * m_RealLastType before the window hides, so browsing types without running changes nothing.
     */
    void CloseWindow() {
		if (m_RealLastType != m_LastReportType) {
			if (m_ReportToolBar != null) {
				m_ReportToolBar.updateReportType(m_RealLastType);
			}
			m_ReportManager.setReportType(m_RealLastType);
		}
        setVisible(false);
    }

    void CloseWindow(WindowEvent event) {
		CloseWindow();
    }

    /**
     * Rebuilds the box with LB_All first, then the given names in order; a null array leaves only
     * LB_All. Because LB_All is always present, friendly2internal can turn that choice back into
     * null.
     */
    public void setClientChoices(String[] clients) {
		m_Client.removeAllItems();
			m_Client.addItem(LB_All);
        if (clients != null) {
			for (int i = 0; i < clients.length; i++) {
				m_Client.addItem(clients[i]);
			}
		}

    }

    /**
     * Same rebuild as setClientChoices, for the server box.
     */
    public void setServerChoices(String[] servers) {
		m_Server.removeAllItems();
			m_Server.addItem(LB_All);
		if (servers != null) {
			for (int i = 0; i < servers.length; i++) {
				m_Server.addItem(servers[i]);
			}
		}

    }

    /**
     * Same rebuild as setClientChoices, for the media ID box.
     */
    public void setMediaChoices(String[] mediaids) {
		m_MediaID.removeAllItems();
			m_MediaID.addItem(LB_All);
        if (mediaids != null) {
			for (int i = 0; i < mediaids.length; i++) {
				m_MediaID.addItem(mediaids[i]);
			}
		}

    }

    /**
     * Same rebuild as setClientChoices, for the volume pool box.
     */
    public void setVolumePoolChoices(String[] volumepools) {
		m_VolumePool.removeAllItems();
			m_VolumePool.addItem(LB_All);
        if (volumepools != null) {
			for (int i = 0; i < volumepools.length; i++) {
				m_VolumePool.addItem(volumepools[i]);
			}
		}

    }

    // ********************************
    // support functions
    // ********************************
    int m_DebugLevel = 8;
    /**
     * Prints only when m_DebugLevel is above 8; at the default of 8 nothing is printed.
     */
    void DEBUG(String s) {
        if (m_DebugLevel > 8) System.out.println(s);
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == m_Run) {
            // The toolbar is told about the type only when it changed since the last run.
            if (m_RealLastType != m_LastReportType && m_ReportToolBar != null) {
    			m_ReportToolBar.updateReportType(m_LastReportType);
     	    }
			// Set before CloseWindow, so the close sees no difference and does not revert the type
			// the user is about to run.
			m_RealLastType = m_LastReportType;
  			CloseWindow();
            // Apply runs after the window hides and copies every widget into the manager;
            // RunReport then uses those settings.
            Apply();
            m_ReportManager.RunReport();
        } else if (event.getSource() == m_Close) {
	        CloseWindow();
        } else if (event.getSource() == m_Help) {
			// The help URL is built on first use and then reused by later clicks in every
			// instance. Which page is used depends on MOM.isBS().
			if (REPORTS_CRITERIA_HELP == null) {
				if (MOM.isBS()) {
					REPORTS_CRITERIA_HELP = Util.getURL(HT_Reports_Criteria_Help_BS);
				} else {
					REPORTS_CRITERIA_HELP = Util.getURL(HT_Reports_Criteria_Help_DC);
				}
			}
			Util.showDocument(REPORTS_CRITERIA_HELP, Util.getApplet(this));
		}
    }
	/**
	 * Shared by all instances; stays null until Help is first pressed.
	 */
	private static URL REPORTS_CRITERIA_HELP = null;
}
