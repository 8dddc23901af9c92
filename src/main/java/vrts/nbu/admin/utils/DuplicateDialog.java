/*
 * Modal AWT dialog that shows backup images in a table and lets the user remove rows, pick a
 * destination storage unit and volume pool, and set preserve-multiplexing, then closes with OK,
 * Skip or Cancel recorded in userChoice. The caller constructs it, fills it with loadTable, and
 * calls setVisible(true), which blocks because the dialog is modal. Afterwards it reads getChoice,
 * getSelectedImages, getStorageUnit, getVolumePool and getPreserveMPX. SymAction routes button
 * clicks to the handlers, and SymWindow hides the dialog on close and reapplies the stored cursor
 * when the dialog is activated.
 */
package vrts.nbu.admin.utils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.Util;

/**
 * This dialog allows the user to review a list of backup images before
 * performing a duplicate operation.
 *
 */
public
class DuplicateDialog extends Dialog implements ImagesConstants, LocalizedStrings {
	/**
	 * A single instance serves all buttons and dispatches by comparing the event source with each
	 * button field by identity.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == deleteButton) {
				deleteButton_ActionPerformed(event);
                        } else if (object == okButton) {
				okButton_ActionPerformed(event);
                        } else if (object == skipButton) {
				skipButton_ActionPerformed(event);
                        } else if (object == cancelButton) {
				cancelButton_ActionPerformed(event);
                        }
		}
	}

	static class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			if (event.getSource() == dialog) {
				dialog.Dialog1_WindowClosing(event);
                        }
		}
		
		/**
		 * Runs on every activation: it turns table auto-resize off and applies m_cursor, which is
		 * set only through the setCursor override, to the parent frame.
		 */
		public void windowActivated(WindowEvent event) {
			dialog.mediaTable.setAutoResizeOff();
			Util.setFrameCursor(dialog.m_cursor,dialog.m_parent);
		}

                private DuplicateDialog dialog;

		SymWindow(DuplicateDialog dialog) {
			this.dialog = dialog;
		}
	}
	
	/**
	 * The default is SKIP, so closing the window from its frame leaves SKIP as the choice, even
	 * when no Skip button is shown.
	 */
	int userChoice = SKIP;
        // Master server name shown in the labels
        String m_serverName = "";
	Frame m_parent;
	Cursor m_cursor;
	/**
	 * getSelectedImages compares the current row count with this count to tell whether the user
	 * deleted any rows.
	 */
	int m_originalCount;	// Original number of rows, used for detection of delete
	private static final int PREFERRED_WIDTH = 625;
	private static final int PREFERRED_HEIGHT = 300;
	
	// Constant indicating user selected OK button
	public static final int OK = 0;
	// Constant indicating user selected Skip button
	public static final int SKIP = 1;
	// Constant indicating user selected Cancel button
	public static final int CANCEL = 2;

	/**
	 * @param frame the owner of the dialog
	 * @param columnHeaders the column headers
	 * @param skipAllowed if true, include a Skip button
	 */
	public DuplicateDialog(Frame frame, String masterServer, String storageUnits[], String volumePools[], String columnHeaders[], boolean skipAllowed) {
		// true makes the dialog modal, which is why setVisible(true) blocks the caller until one
		// of the handlers hides it.
		super(frame, true);
                m_serverName = masterServer;
		m_parent = frame;
		setLayout(new GridBagLayout());
		GridBagConstraints constraints;
		setSize(PREFERRED_WIDTH, PREFERRED_HEIGHT);
		
		String s;
		
		panel1 = new Panel();
		GridBagLayout panel1Layout = new GridBagLayout();
		panel1.setLayout(panel1Layout);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(10, 10, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(panel1, constraints);
		add(panel1);
		
		s = LBc_Duplicate_the_following;
		duplicateMediaLB = new Label(s + " " + m_serverName);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel1.getLayout()).setConstraints(duplicateMediaLB, constraints);
		panel1.add(duplicateMediaLB);
		
		panel2 = new Panel();
		GridBagLayout panel2Layout = new GridBagLayout();
		panel2.setLayout(panel2Layout);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(panel2, constraints);
		add(panel2);
		
		// If setting up the CommonTable throws, an error label takes the table's place in the same
		// grid cell.
		Component component = null;
		try {
			mediaTable = CommonTable.getInstance();
			
			// The table starts with zero rows; loadTable appends one row per image.
			mediaTable.addColumnsRows(columnHeaders,0);
			
			mediaTable.setShowGrid(true);
			mediaTable.setAutoResizeAllColumns();
			mediaTable.setColumnSelectionAllowed(false);
			
			component = mediaTable;			
		}
		catch (Exception e) {
			mediaTableError = new Label(LB_Create_table_error);
			component = mediaTableError;
		}
		
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 10, 0, 5);
		((GridBagLayout)panel2.getLayout()).setConstraints(component, constraints);
		panel2.add(component);
		
		deleteButton = new Button();
		deleteButton.setLabel(LocalizedConstants.BT_Delete);
		constraints = new GridBagConstraints();
		constraints.gridx=1;
		constraints.gridy=0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 5, 0, 10);
		((GridBagLayout)panel2.getLayout()).setConstraints(deleteButton, constraints);
		panel2.add(deleteButton);
		
		// Inside this panel, row 0 holds the master server label spanning two columns, row 1 the
		// two labels, row 2 the two option boxes, and row 3 the multiplexing checkbox.
		destinationPanel = new CommonBorderPanel(2, LB_Destination);
		GridBagLayout destinationPanelLayout = new GridBagLayout();
		destinationPanel.setLayout(destinationPanelLayout);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=2;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(10, 10, 10, 10);
		((GridBagLayout)getLayout()).setConstraints(destinationPanel, constraints);
		add(destinationPanel);
		
		s = LocalizedConstants.LBc_Master_server;
		masterServerLB = new Label(s + " " + m_serverName);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.gridwidth=2;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout)destinationPanel.getLayout()).setConstraints(masterServerLB, constraints);
		destinationPanel.add(masterServerLB);
		
		storageUnitLB = new Label(LBc_Storage_unit);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 10, 0, 5);
		((GridBagLayout)destinationPanel.getLayout()).setConstraints(storageUnitLB, constraints);
		destinationPanel.add(storageUnitLB);
		
		volumePoolLB = new Label(vrts.nbu.LocalizedConstants.LBc_Volume_pool);
		constraints = new GridBagConstraints();
		constraints.gridx=1;
		constraints.gridy=1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 5, 0, 10);
		((GridBagLayout)destinationPanel.getLayout()).setConstraints(volumePoolLB, constraints);
		destinationPanel.add(volumePoolLB);
		
		storageUnitChoice = new OptionBox();
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=2;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 10, 0, 5);
		((GridBagLayout)destinationPanel.getLayout()).setConstraints(storageUnitChoice, constraints);
		destinationPanel.add(storageUnitChoice);
		
		volumePoolChoice = new OptionBox();
		constraints = new GridBagConstraints();
		constraints.gridx=1;
		constraints.gridy=2;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 5, 0, 10);
		((GridBagLayout)destinationPanel.getLayout()).setConstraints(volumePoolChoice, constraints);
		destinationPanel.add(volumePoolChoice);
		
		preserveMPX = new Checkbox(LB_Preserve_multiplexing);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=3;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(5, 10, 5, 0);
		((GridBagLayout)destinationPanel.getLayout()).setConstraints(preserveMPX, constraints);
		destinationPanel.add(preserveMPX);
		
		buttonPanel = new Panel();
		GridBagLayout buttonPanelLayout = new GridBagLayout();
		buttonPanel.setLayout(buttonPanelLayout);
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=3;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.SOUTH;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 10, 10, 10);
		((GridBagLayout)getLayout()).setConstraints(buttonPanel, constraints);
		add(buttonPanel);
		
		buttonLeftPanel = new Panel();
		constraints = new GridBagConstraints();
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)buttonPanel.getLayout()).setConstraints(buttonLeftPanel, constraints);
		buttonPanel.add(buttonLeftPanel);
		
		buttonRightPanel = new Panel();
		GridBagConstraints constraints1 = new GridBagConstraints();
		constraints = new GridBagConstraints();
		constraints.gridx=1;
		constraints.gridy=0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)buttonPanel.getLayout()).setConstraints(buttonRightPanel, constraints);
		buttonPanel.add(buttonRightPanel);
		
		GridLayout buttonRightPanelLayout;
		// The grid's column count matches the number of buttons added below: three with Skip, two
		// without.
		if (skipAllowed) {
			buttonRightPanelLayout = new GridLayout(1, 3, 5, 0);
		}
		else {
			buttonRightPanelLayout = new GridLayout(1, 2, 5, 0);
		}
		buttonRightPanel.setLayout(buttonRightPanelLayout);
		
		okButton = new Button();
		okButton.setLabel(LocalizedConstants.BT_OK);
		buttonRightPanel.add(okButton);
		
		// The Skip button is always created, so the field is non-null, but it is only added and
		// given a listener when skipAllowed is true.
		skipButton = new Button();
		if (skipAllowed) {
			skipButton.setLabel(BT_Skip);
			buttonRightPanel.add(skipButton);
		}
		
		cancelButton = new Button();
		cancelButton.setLabel(LocalizedConstants.BT_Cancel);
		buttonRightPanel.add(cancelButton);
		
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		deleteButton.addActionListener(lSymAction);
		okButton.addActionListener(lSymAction);
		if (skipAllowed) {
			skipButton.addActionListener(lSymAction);
		}
		cancelButton.addActionListener(lSymAction);

                // A null array leaves the matching option box with no items.
                if (storageUnits != null) {
                    for(int i = 0; i < storageUnits.length; i++) {
                        storageUnitChoice.addItem(storageUnits[i]);
                    }
                }
                if (volumePools != null) {
                    for(int i = 0; i < volumePools.length; i++) {
                        volumePoolChoice.addItem(volumePools[i]);
                    }
                }
        
}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	/**
	 * Records the size before the peer exists, then enlarges the window by its insets so the
	 * content area keeps the designed size, and shifts each child by the left and top insets. For
	 * example, 625x300 with insets of 4, 4, 23 and 4 becomes 633x327. fComponentsAdjusted limits
	 * this to the first call.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

        Panel panel1;
        Label duplicateMediaLB;
        Panel panel2;
        Button deleteButton;
        CommonBorderPanel destinationPanel;
        CommonTable	mediaTable;
        Label mediaTableError;	
        Label masterServerLB;
        Label storageUnitLB;
        Label volumePoolLB;
        OptionBox storageUnitChoice;
        OptionBox volumePoolChoice;
        Panel buttonPanel;
        Panel buttonLeftPanel;
        Panel buttonRightPanel;
        Button okButton;
        Button skipButton;
        Button cancelButton;Checkbox preserveMPX;
	
	/**
	 * Show visible after first centering it over its owner.
	 */
	public void setVisible(boolean b)
	{
		if (b) {
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			
			// Centers the dialog on its owner. With the owner at 100,100 and 1000x800, and the
			// dialog 625x300, the dialog lands at 287,350 because integer division gives 375/2 =
			// 187.
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
				bounds.y + (bounds.height - abounds.height)/2);
		}
		super.setVisible(b);
	}
	
	/**
	 * Hides the dialog without touching userChoice.
	 */
	void Dialog1_WindowClosing(WindowEvent event) {
		setVisible(false);
	}
	
	void deleteButton_ActionPerformed(ActionEvent event) {
		int i;
		boolean allDeleted;
		
		allDeleted = false;
		
		int[] selRows = mediaTable.getSelectedRows();
		if (selRows == null) {
			return;
                }
		
		// Need to delete from end backwards due to index changes
		
		for (i = selRows.length-1; i>=0; i--) {
			try {
				// When only one row remains, the whole table is cleared and allDeleted is set; an
				// exception from any single removal is swallowed and the loop moves on.
				if (mediaTable.getRowCount() == 1) {
					mediaTable.removeRows();
					allDeleted = true;
                                }
				else {
					mediaTable.removeRowAt(selRows[i]);
                                }
			}
			catch (Exception e) {
				
                        }
                }
		
		// With the table empty, the delete, OK and destination controls are disabled, leaving Skip
		// or Cancel as the only exits.
		if (allDeleted) {
			deleteButton.setEnabled(false);
			okButton.setEnabled(false);
			masterServerLB.setEnabled(false);
			storageUnitLB.setEnabled(false);
			volumePoolLB.setEnabled(false);
			storageUnitChoice.setEnabled(false);
			volumePoolChoice.setEnabled(false);
                }
		
	}
	
	void okButton_ActionPerformed(ActionEvent event) {
		// The choice is stored before hiding, so it is already set when the caller's blocked
		// setVisible(true) returns.
		userChoice = OK;
		setVisible(false);
	}
	
	void skipButton_ActionPerformed(ActionEvent event) {
		userChoice = SKIP;
		setVisible(false);
	}
	
	void cancelButton_ActionPerformed(ActionEvent event) {
		userChoice = CANCEL;
		setVisible(false);
	}

	/**
	 * Returns the user selection.
	 */
	public int getChoice() {
		return userChoice;
	}
	
	/**
	 * Returns the user specification of preserve multiplexed images
	 */
	public boolean getPreserveMPX() {
		return preserveMPX.getState();
	}
	
	/**
	 * Returns the user specified storage unit
	 */
	public String getStorageUnit() {
		return storageUnitChoice.getText();
	}
	
	/**
	 * Returns the user specified volume pool
	 */
	public String getVolumePool() {
		return volumePoolChoice.getText();
	}
	
    	/**
    	 * A null array returns early without updating m_originalCount. Values are written at
    	 * indices counted from 0, which match the appended rows when the table starts empty, as it
    	 * does after construction. The columns are filled in a fixed order: image ID, date, time,
    	 * class, schedule, media server, media ID.
    	 */
    	public void loadTable(ImageInfo[] imageInfo) {
		
    		/* check for null */
    		
    		if (imageInfo == null) {
    			return;
                }
		
    		/* first remember number of images */
		
    		m_originalCount = imageInfo.length;
		
    		/* now populate our table */
		
    		int tableRow = 0;
    		for (int i = 0; i < imageInfo.length; i++) {
    			mediaTable.addRowsLast(1);
    			// If setValueAt throws, the row is left partly filled and the loop continues with
    			// the next image.
    			try {
    				mediaTable.setValueAt(imageInfo[i].imageID, tableRow, 0);
    				mediaTable.setValueAt(imageInfo[i].date, tableRow, 1);
    				mediaTable.setValueAt(imageInfo[i].time, tableRow, 2);
                                mediaTable.setValueAt(imageInfo[i].classname, tableRow, 3);
                                mediaTable.setValueAt(imageInfo[i].schedule, tableRow, 4);
                                mediaTable.setValueAt(imageInfo[i].mediaServer, tableRow, 5);
                                mediaTable.setValueAt(imageInfo[i].mediaID, tableRow, 6);
    			}
    			catch(InvalidRowColumnException irce) {
    			}
    			tableRow++;
                }
    	}
        /**
         * Only stores the cursor without calling the superclass; windowActivated later applies it
         * to the parent frame.
         */
        public void setCursor(Cursor c) {
                    m_cursor = c;
        }
	
	/**
	 * Returns image IDs from column 0 in one of three ways. With rows selected, it returns their
	 * IDs. With nothing selected and no rows deleted, it returns null. With nothing selected after
	 * deletions, it returns every remaining ID; for example, loading 5 images and deleting 2
	 * returns 3 IDs.
	 */
	public String[] getSelectedImages() {
		int count;
		int rows[];
		int i;
		String[] selected = null;
		
		// First check for selected rows
		
		count = mediaTable.getSelectedRowCount();
		if (count == 0) {
			// See if any rows were deleted
			if (mediaTable.getRowCount() == m_originalCount) {
				return selected;
                        }
		}
		else {
			rows = mediaTable.getSelectedRows();
			selected = new String[count];
			for (i = 0; i < count; i++) {
				try {
					// A read that throws leaves a null entry at that position in the result.
					selected[i] = mediaTable.getValueAt(rows[i], 0);
                                }
				catch (InvalidRowColumnException irce) {
                                }
                        }
			return selected;
		}
		
		// Nothing selected so return all rows we find
		
		count = mediaTable.getRowCount();
		selected = new String[count];
		
		for (i = 0; i < count; i++) {
			try {
				selected[i] = mediaTable.getValueAt(i, 0);
                        }
                        catch (InvalidRowColumnException irce) {
                        }
                }
		return selected;
            
        }
    
	public Dimension getPreferredSize()
	{
	    // Always reports the fixed 625x300 size used by the constructor.
	    return new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT);
	}
}
