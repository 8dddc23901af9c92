/*
 * Edits the Activity Monitor's per-column filters in a separate frame and hands them to an
 * AmtrFilters object. The constructor builds one row per filter label, holding a hide-column
 * checkbox, a match-type combo box and a pattern text field, all kept in parallel arrays indexed
 * by column. Apply pushes only the changed rows into AmtrFilters and, if every change is accepted,
 * sends the hide-column states to the activity table. displaySync copies the applied state back
 * into the widgets. The mouse adapters tie the buttons to these methods, and closing hides the
 * frame and resyncs it, so edits that were never applied are dropped.
 */
package vrts.nbu.admin.amtr;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComboBox;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 *	This class is a filtering dialog for the Activity Monitor.
 */

//-----------------------------------------------------------------------------
// This class is a management frame that is used for the management of
// activity table filters on the activity table that is displayed by
// the Activity Monitor.
class AmtrFilterDialog extends CommonFrame implements AmtrConstants, WindowListener, LocalizedConstants {

	//------------------------------------------------------------------------
	// Adapter class for window events on the filter dialog.
	static class FilterDialogAction extends WindowAdapter {

		//--------------------------------------------------------------------
		// Constructor.
		FilterDialogAction(AmtrFilterDialog actual_filterDialog) {
			// Each adapter keeps a back reference to the dialog it was built for and reaches into
			// that dialog's package-level fields.
			filterDialog = actual_filterDialog;
		}

		// Instance variables.
		private AmtrFilterDialog filterDialog;
	}

	//------------------------------------------------------------------------
	// Adapter class to apply the currently edited filters and
	// redisplay the activity data.
	static class RunActionC extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			// Nothing is redisplayed when Apply returns false, although Apply has still passed
			// every changed row to set_filter before returning.
			if (filterDialog.Apply() == true) {
				// If MOM, redisplay only when the JAT view is visible.
				if (MOM.isMOM() == false
						|| (filterDialog.amtrFilters.amtr.JATisVisible))
					filterDialog.amtrFilters.amtr.actionListener.actionPerformed(
							new ActionEvent(filterDialog, ActionEvent.ACTION_PERFORMED, "redisplay_data_fltr"));
			}
		}
		// Constructor.
		RunActionC(AmtrFilterDialog actual_filterDialog) {
			filterDialog = actual_filterDialog;
		}

		// Instance variables.
		private AmtrFilterDialog filterDialog;
	}

	//------------------------------------------------------------------------
	// Adapter class to reset filter values on the filter dialog
	// back to the last applied filter settings.
	static class RunActionR extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			// Discards edits by copying the last applied filter strings, types and hide states
			// back into the widgets.
			filterDialog.displaySync();
		}
		// Constructor.
		RunActionR(AmtrFilterDialog actual_filterDialog) {
			filterDialog = actual_filterDialog;
		}

		// Instance variables.
		private AmtrFilterDialog filterDialog;
	}

	//------------------------------------------------------------------------
	// Adapter class to clear the filter strings, filter types and
	// hide-column settings on the filter dialog.
	static class RunActionCLR extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			// Only the widgets change here, and AmtrFilters keeps its settings until Apply is
			// pressed, so Reset can still bring them back.
			for (int i = 0; i < filterDialog.labels.length; i++) {
				filterDialog.status_Filter_RE[i].setText("");
				// Index 0 of archTypes is the unfiltered label, which every combo box holds as its
				// first item.
				filterDialog.modifier[i].setSelectedItem(archTypes[0]);
				filterDialog.hideColsCkBox[i].setState(false);
			}
		}
		// Constructor.
		RunActionCLR(AmtrFilterDialog actual_filterDialog) {
			filterDialog = actual_filterDialog;
		}

		// Instance variables.
		private AmtrFilterDialog filterDialog;
	}

	//------------------------------------------------------------------------
	// Adapter class to show the help document for the filter dialog.
	static class RunActionHELP extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			// The DC branch and the other branch read different bundle keys, and each passes its
			// own default help path as the second argument.
			if (MOM.isDC()) {
				String DCHelpFilename = ResourceTranslator.translateDefaultBundle("JnBamtH_FlDC",
						"vrts/nbu/helpDC/en/AMFilterHelp.html");
				Util.showDocument(DCHelpFilename, filterDialog, filterDialog);
			} else {
				String BSHelpFilename = ResourceTranslator.translateDefaultBundle("JnBamtH_FlBS",
						"vrts/nbu/help/en/AMFilterHelp.html");
				Util.showDocument(BSHelpFilename, filterDialog, filterDialog);
			}
		}
		// Constructor.
		RunActionHELP(AmtrFilterDialog actual_filterDialog) {
			filterDialog = actual_filterDialog;
		}

		// Instance variables.
		private AmtrFilterDialog filterDialog;
	}

	//------------------------------------------------------------------------
	// Adapter class to close the dialog. 
	static class CloseAction extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			// For some reason mouseReleased doesn't
			// clear this setting.
			filterDialog.filter_Dialog_Close.getModel().setPressed(false);
			// CloseWindow hides the frame and resyncs the widgets, so edits that were never
			// applied are lost.
			filterDialog.CloseWindow();
		}
		// Constructor.
		CloseAction(AmtrFilterDialog actual_filterDialog) {
			filterDialog = actual_filterDialog;
		}

		// Instance variables.
		private AmtrFilterDialog filterDialog;
	}

	// Instance variables.
	int preferredWIDTH = 770;
	/**
	 * Content size in pixels. The constructor and setVisible add the frame insets to these values,
	 * while getPreferredSize returns them unchanged.
	 */
	int preferredHEIGHT = 500;

	CommonPanel p;
	CommonPanel buttonPanel;
	ScrollPane scrollPane;

	/**
	 * labels sets the number of filter rows. status_Filter_RE, modified, modifier and
	 * hideColsCkBox are all sized to it and indexed by the same column number.
	 */
	String labels[];
	TextField status_Filter_RE[];
	JButton status_Filter_Apply;
	JButton filter_Dialog_Close;
	JButton filter_Dialog_Reset;
	JButton filter_Dialog_Clear;
	JButton filter_Dialog_Help;
	/**
	 * Set to false for every row on each setVisible call.
	 */
	boolean modified[];
	AmtrFilters amtrFilters;
	JComboBox modifier[];

	Checkbox hideColsCkBox[];
	boolean hideColsState[];

	// Describes the filter match types that are recognized in the
	// activity table filters.
	static final String archTypes[] = {
		AmtrLocalizer.localizeFilterTypeLabels("unfiltered-label"),
		AmtrLocalizer.localizeFilterTypeLabels("exact_match_label"), AmtrLocalizer.localizeFilterTypeLabels("not_exact_match_label"), AmtrLocalizer.localizeFilterTypeLabels("contains_label"),
		AmtrLocalizer.localizeFilterTypeLabels("not_contains_label"), AmtrLocalizer.localizeFilterTypeLabels("regular_expression_label"), AmtrLocalizer.localizeFilterTypeLabels("after_label"), AmtrLocalizer.localizeFilterTypeLabels("before_label"),
		AmtrLocalizer.localizeFilterTypeLabels("longer_label"), AmtrLocalizer.localizeFilterTypeLabels("shorter_label"), AmtrLocalizer.localizeFilterTypeLabels("greater_label"), AmtrLocalizer.localizeFilterTypeLabels("less_label") };

	// Index ranges into archTypes for each kind of column value.
	static final int archType_base[] = { 1, 5 }; 
	/**
	 * Each pair gives an inclusive first and last index into archTypes. The base pair covers 1 to
	 * 5, and each of the other three pairs adds two entries for date, elapsed-time or count
	 * columns.
	 */
	static final int archType_time[] = { 6, 7 };
	static final int archType_elapsedTime[] = { 8, 9 };
	static final int archType_count[] = { 10, 11 };

	//-------------------------------------------------------------------------
	// Constructor.
	//-------------------------------------------------------------------------
	AmtrFilterDialog(AmtrFilters actual_amtrFilters) {
		// The labels come from amtrFilters, so it must already be able to supply them, and its
		// field codes must be available, before the dialog is built.
		amtrFilters = actual_amtrFilters;

		setTitle(AmtrLocalizer.localizeFrameTitleId("filters-title"));		

		// Adds the insets so that the area inside the frame border gets the preferred width and
		// height.
		setSize(getInsets().left + getInsets().right + preferredWIDTH,
			getInsets().top + getInsets().bottom + preferredHEIGHT);

		labels = amtrFilters.getLabels();
		status_Filter_RE = new TextField[labels.length];
		modified = new boolean[labels.length];
		modifier = new JComboBox[labels.length];
		hideColsCkBox = new Checkbox[labels.length];


		// Every pattern field starts empty, so displaySync must be called before the fields show
		// filters that are already applied.
		for (int i = 0; i < labels.length; i++) {
			status_Filter_RE[i] = new TextField("");
    	        	status_Filter_RE[i].setColumns(40);
			status_Filter_RE[i].setEnabled(true);
			modified[i] = false;
		}

		filter_Dialog_Close = new JButton(AmtrLocalizer.getButtonLabelMapping("button_close"));
		filter_Dialog_Close.addMouseListener(new CloseAction(this));

		status_Filter_Apply = new JButton(AmtrLocalizer.getButtonLabelMapping("button_commit_filters"));
		status_Filter_Apply.addMouseListener(new RunActionC(this));

		filter_Dialog_Reset = new JButton(AmtrLocalizer.getButtonLabelMapping("button_revert_display"));
		filter_Dialog_Reset.addMouseListener(new RunActionR(this));

		filter_Dialog_Clear = new JButton(AmtrLocalizer.getButtonLabelMapping("button_clear_display"));
		filter_Dialog_Clear.addMouseListener(new RunActionCLR(this));

		filter_Dialog_Help = new JButton(AmtrLocalizer.getButtonLabelMapping(AmtrLocalizer.getButtonLabelMapping(BT_Help)));
		filter_Dialog_Help.addMouseListener(new RunActionHELP(this));


		scrollPane = new ScrollPane();
		buttonPanel = new CommonPanel();
		// One layout object serves both panels. GridBagLayout stores constraints per component, so
		// the button settings do not carry over to the filter rows.
		GridBagLayout layout = new GridBagLayout();
		buttonPanel.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		GridBagConstraints arch_cons = new GridBagConstraints();
		GridBagConstraints hideCol_cons = new GridBagConstraints();

		GridBagConstraints pane_cons = new GridBagConstraints();
		// The buttons keep the default RELATIVE gridx and gridy, so they line up left to right in
		// a single row.
		constraints.anchor = GridBagConstraints.NORTHWEST;
		layout.setConstraints(status_Filter_Apply, constraints);
		buttonPanel.add(status_Filter_Apply);
		constraints.anchor = GridBagConstraints.NORTH;
		layout.setConstraints(filter_Dialog_Reset, constraints);
		buttonPanel.add(filter_Dialog_Reset);
		layout.setConstraints(filter_Dialog_Clear, constraints);
		buttonPanel.add(filter_Dialog_Clear);
		layout.setConstraints(filter_Dialog_Close, constraints);
		buttonPanel.add(filter_Dialog_Close);
		layout.setConstraints(filter_Dialog_Help, constraints);
		buttonPanel.add(filter_Dialog_Help);

		p = new CommonPanel();
		p.setLayout(layout);
		// Each column's constraints fix gridx and leave gridy RELATIVE, so each component goes
		// just below the previous one in its column. Each pass of the loop below adds one
		// component to each of columns 0 to 3, so a filter's label, checkbox, combo box and text
		// field share a row.
		constraints.gridx = 0;
		constraints.gridy = GridBagConstraints.RELATIVE;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		arch_cons.gridx = 2;
		arch_cons.gridy = GridBagConstraints.RELATIVE;
		arch_cons.anchor = GridBagConstraints.WEST;
		arch_cons.fill = GridBagConstraints.HORIZONTAL;
		arch_cons.insets = new Insets(2,2,2,2);
	        pane_cons.gridx = 3;
        	pane_cons.gridy = GridBagConstraints.RELATIVE;
        	pane_cons.anchor = GridBagConstraints.WEST;
        	pane_cons.fill = GridBagConstraints.HORIZONTAL;
        	pane_cons.insets = new Insets(2,2,2,2);

		hideCol_cons.gridx = 1;
		hideCol_cons.gridy = GridBagConstraints.RELATIVE;
		hideCol_cons.anchor = GridBagConstraints.WEST;
		hideCol_cons.fill = GridBagConstraints.HORIZONTAL;
		hideCol_cons.insets = new Insets(2,2,2,2);
		
        	Label instructions;
        	TextField tf;
        	JComboBox jc;


	for (int i = 0; i < labels.length; i++) {
           	// Adding labels & filters to the dialog box
            instructions = new Label(labels[i]);
            layout.setConstraints(instructions, constraints);
            p.add(instructions);

	    hideColsCkBox[i] = new Checkbox(AmtrLocalizer.localizeFilterTypeLabels("hide-col-label"), false);
	    layout.setConstraints(hideColsCkBox[i], hideCol_cons);
	    p.add(hideColsCkBox[i]);

	    // Every combo box offers the unfiltered label and the five base types, and any extra pairs
	    // depend on the column's field code. For a date column the list is archTypes 0 to 7, which
	    // is eight items. For a count column it is 0 to 5, then 10 and 11, so the combo position
	    // of a type need not match its archTypes index.
	    modifier[i] = new JComboBox();
	    modifier[i].addItem(archTypes[0]);
	    for (int j = archType_base[0]; j <= archType_base[1]; j++)
	    {
		modifier[i].addItem(archTypes[j]);
	    }

	    // A column whose code falls into more than one group gets each group's pair, in the order
	    // dates, elapsed time, count.
	    if (colValueType (i, AmtrJobItem.FC_DATES))
	    {
	    for (int j = archType_time[0]; j <= archType_time[1]; j++)
	    {
		modifier[i].addItem(archTypes[j]);
	    }
	    }

	    if (colValueType (i, AmtrJobItem.FC_TIME_LENGTH))
	    {
	    for (int j = archType_elapsedTime[0]; j <= archType_elapsedTime[1]; j++)
	    {
		modifier[i].addItem(archTypes[j]);
	    }
	    }

	    if (colValueType (i, AmtrJobItem.FC_CARDINAL))
	    {
	    for (int j = archType_count[0]; j <= archType_count[1]; j++)
            {
                modifier[i].addItem(archTypes[j]);
            }
	    }

	    // Use a heavyweight popup for the combo box list.
	    modifier[i].setLightWeightPopupEnabled(false);

	    jc = modifier[i];
	    layout.setConstraints(jc, arch_cons);
            p.add(jc);

	    // The text field was created earlier and is only placed here, in column 3 to the right of
	    // the combo box.
	    tf = status_Filter_RE[i];
      	    layout.setConstraints(tf, pane_cons);
            p.add(tf);
	    modified[i] = false;
	    }

	    // The rows scroll inside the pane while the button panel stays above it.
	    scrollPane.add(p);

		GridBagLayout dialogLayout = new GridBagLayout();
		setLayout(dialogLayout);
		GridBagConstraints dialogConstraints = new GridBagConstraints();

		// Row 0 holds the buttons at their natural size. Row 1 takes all spare space, so resizing
		// the frame stretches only the scroll pane.
		dialogConstraints.gridx = 0;
		dialogConstraints.gridy = 0;
		dialogConstraints.gridheight = 1;
		dialogConstraints.gridwidth = GridBagConstraints.REMAINDER;
		dialogConstraints.weightx = 1.0;
		dialogConstraints.weighty = 0.0;
		dialogConstraints.anchor = GridBagConstraints.WEST;
		dialogConstraints.fill = GridBagConstraints.NONE;
		dialogLayout.setConstraints(buttonPanel, dialogConstraints);
		add(buttonPanel);

		dialogConstraints.gridx = 0;
		dialogConstraints.gridy = 1;
		dialogConstraints.gridheight = GridBagConstraints.REMAINDER;
		dialogConstraints.gridwidth = GridBagConstraints.REMAINDER;
		dialogConstraints.weightx = 1.0;
		dialogConstraints.weighty = 1.0;
		dialogConstraints.anchor = GridBagConstraints.WEST;
		dialogConstraints.fill = GridBagConstraints.BOTH;
		dialogLayout.setConstraints(scrollPane, dialogConstraints);
		add(scrollPane);
	}

        // Returns true if the field code of the column is one of the given codes.
        public boolean colValueType (int colIndex, int[] valueType)
        {
            // A linear scan over the given codes. An empty array returns false without reading
            // fieldCodes, and otherwise colIndex must be a valid index into
            // AmtrFilters.fieldCodes.
            boolean found = false;
            for (int i = 0; i < valueType.length; i++)
            {
                if (valueType[i] == AmtrFilters.fieldCodes[colIndex])
                {
                    found = true;
                    break;
                }
            }
            return found;
        }

    public void windowClosed (WindowEvent e) {

	}

	//--------------------------------------------------------------------
	// User closed the window.
	public void windowClosing (WindowEvent e) {
	    // Only hides the frame, so its widgets and their contents survive for the next showing.
	    setVisible(false);
	}

	//--------------------------------------------------------------------
	// Handlers for window events.
	public void windowDeactivated (WindowEvent e) {}
	public void windowOpened (WindowEvent e) {}
	public void windowActivated (WindowEvent e) {}
	public void windowIconified (WindowEvent e) {}
	public void windowDeiconified (WindowEvent e) {}

	//------------------------------------------------------------------------
	// Override the super class methods to return the app's
	// preferred sizes.
	public Dimension getPreferredSize() {
		// A fixed size that leaves out the insets the constructor adds.
		return new Dimension(preferredWIDTH, preferredHEIGHT);
	}

	//------------------------------------------------------------------------
	// Applies filters that are different.
	public boolean Apply() {
		// ok turns false at the first refused filter and stays false, yet the later rows are still
		// passed to set_filter.
		boolean ok = true;
		int modifierIndex = 0;

		for (int i = 0; i < labels.length; i++) {        
			// Maps the selected label to its archTypes index by reference, not by combo position,
			// because positions differ between columns. This works because the combo items are the
			// same String objects as those in archTypes. If nothing matches, index 0 is used.
			modifierIndex = 0;
			String currentMod = (String) modifier[i].getSelectedItem();
			for (int j = 0; j < archTypes.length; j++) {
				if (currentMod == archTypes[j]) {
					modifierIndex = j;
					break;
				}
			}
			// A row is sent only when its text or its type differs from what AmtrFilters holds.
			// For example, changing only the type from contains to exact match sends the same text
			// again with index 1.
			if ((!status_Filter_RE[i].getText().equals(amtrFilters.get_re_String(i))) || (modifierIndex != amtrFilters.get_re_Type(i))) {
				boolean isSet = amtrFilters.set_filter(status_Filter_RE[i].getText(), i, modifierIndex);
				// Example: if row 0 is refused and row 2 is accepted, ok ends false and the
				// hide-column states below are not applied.
				ok = ok ? isSet : ok;
			}
		}
		if (ok) amtrFilters.amtr.activityTable.hideColsSet(getHideColsDisplay());
		return ok;
	}

	//-------------------------------------------------------------------------
	// True opens the window and false closes it.
	//-------------------------------------------------------------------------
    	public void setVisible(boolean show) {
		// Runs on both show and hide. Each call resets the flags and restores the preferred size,
		// which undoes any resize the user made.
		super.setVisible(show);
		for (int i = 0; i < labels.length; i++) {
			modified[i] = false;
		}
		setSize(getInsets().left + getInsets().right + preferredWIDTH,
			getInsets().top + getInsets().bottom + preferredHEIGHT);

    	}

	//-------------------------------------------------------------------------
	// Synchronize GUI display with activity table filters.
	//-------------------------------------------------------------------------
		public void displaySync() {
			// get_re_Type must return an index within archTypes, and the returned hide array needs
			// at least labels.length entries. A type that a column's non-editable combo box does
			// not list leaves that box's selection unchanged.
			boolean hideColsStates[] = amtrFilters.hideColsStatesGet();
			for (int i = 0; i < labels.length; i++) {
				status_Filter_RE[i].setText(amtrFilters.get_re_String(i));
				modifier[i].setSelectedItem(archTypes[amtrFilters.get_re_Type(i)]);
				hideColsCkBox[i].setState(hideColsStates[i]);
			}
		}

	//-------------------------------------------------------------------------
	// Returns the column visibility state shown in the GUI.
	//-------------------------------------------------------------------------
	public boolean[] getHideColsDisplay()
	{
        	// Builds a new array on each call, read straight from the checkboxes, so checkbox
        	// changes that were never applied are included.
        	boolean hideCols[] = new boolean[labels.length];
        	for (int i = 0; i < labels.length; i++) {
            		hideCols[i] = hideColsCkBox[i].getState();
        	}
        	return hideCols;
	}

	//-------------------------------------------------------------------------
	// Releases allocated resources.
    	public void dispose() {
		super.dispose();
    	}

  		//-------------------------------------------------------------------------
		// Hides the window and reverts the display to the applied filters.
		void CloseWindow() {
			// Hiding first and then resyncing means the next showing starts from the applied
			// filters rather than from abandoned edits.
			setVisible(false);
			displaySync();
		}

		/**
		 * Overload that takes a window event and ignores it.
		 */
		void CloseWindow(WindowEvent  E) {
			CloseWindow();
		}
	}
