package vrts.nbu.client.JBP;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Component;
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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;

/**
 * Dialog listing the files to back up, with keyword, archive and Lotus options
 */
public class BackupDialog extends Dialog implements LocalizedConstants, TableSelectionListener {

	boolean fComponentsAdjusted = false;
	CommonTable filesTable;
	Checkbox m_archiveFiles;
	Label label1;
	TextField m_keywordPhrase;
	Panel panel1;
	Button startButton;
	Button cancelButton;
	Button helpButton;
	Button m_removeFiles;
	Checkbox m_specifyPartitionServer_CB;
	TextField m_partitionServerTF;
	CommonPanel cardPanel;
	CardLayout cardLayout;
	CommonPanel lotusPanel;
	CommonPanel archivePanel;

	/**
	 * Starts as CANCEL, so closing the window or never pressing a button reports a cancel.
	 */
	private int m_result = 1;

	/**
	 * Backup button click
	 */
	public static final int STARTBACKUP = 0;

	/**
	 * Cancel button click
	 */
	public static final int CANCEL = 1;

	/**
	 * String to choose Lotus panel
	 */
	private static final String SHOW_LOTUS = "Lotus";

	/**
	 * String to choose Archive panel
	 */
	private static final String SHOW_ARCHIVE = "Archive";

	/**
	* Constructor. This sets the default size for the Dialog
	* @param frame Who is constructing us
	* @param modal Are we modal.
	*/
	public BackupDialog(Frame frame, boolean modal) {
		super(frame, modal);

		this.setLayout(new GridBagLayout());
		setVisible(false);
		setSize(548, 355);
		m_removeFiles = new Button();
		// A failure while building the table panel is swallowed, leaving filesTable possibly null
		// for the later listener registration.
		try {
			CommonBorderPanel blahPanel = new CommonBorderPanel(2);
			blahPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			// The extra internal height keeps the file table tall enough to show several rows.
			gbc.ipady = 150;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(10, 10, 0, 10);
			((GridBagLayout) this.getLayout()).setConstraints(blahPanel, gbc);
			add(blahPanel);

			String[] colNames = new String[1];
			colNames[0] = LAB_NAME_C;
			filesTable = CommonTable.getInstance();
			filesTable.addTableTitleBar(" ");
			filesTable.addColumnsRows(colNames, 0);
			filesTable.setAutoResizeAllColumns();
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 1.0;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.insets = new Insets(5, 5, 5, 5);
			((GridBagLayout) blahPanel.getLayout()).setConstraints(filesTable, gbc);
			blahPanel.add(filesTable);
			m_removeFiles.setLabel(LAB_REM_LIST);
			m_removeFiles.setEnabled(false);
			gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 1;
			gbc.weightx = 1.0;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.fill = GridBagConstraints.NONE;
			gbc.insets = new Insets(0, 5, 5, 5);
			((GridBagLayout) blahPanel.getLayout()).setConstraints(m_removeFiles, gbc);
			blahPanel.add(m_removeFiles);
		} catch (Exception blowUp) {
		}
		cardPanel = new CommonPanel();

		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 10, 10);
		((GridBagLayout) this.getLayout()).setConstraints(cardPanel, gbc);
		add(cardPanel);
		archivePanel = new CommonPanel();
		archivePanel.setLayout(new GridBagLayout());
		m_archiveFiles = new Checkbox(LAB_ARCHIVE_FILES);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		((GridBagLayout) archivePanel.getLayout()).setConstraints(m_archiveFiles, gbc);
		archivePanel.add(m_archiveFiles);

		lotusPanel = new CommonPanel();
		lotusPanel.setLayout(new GridBagLayout());

		m_specifyPartitionServer_CB = new Checkbox(LAB_SPEC_PART_SERVER);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		((GridBagLayout) lotusPanel.getLayout()).setConstraints(m_specifyPartitionServer_CB, gbc);
		lotusPanel.add(m_specifyPartitionServer_CB);

		m_partitionServerTF = new TextField();
		// The server field stays disabled and read-only until the partition server box is checked.
		m_partitionServerTF.setEnabled(false);
		m_partitionServerTF.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout) lotusPanel.getLayout()).setConstraints(m_partitionServerTF, gbc);
		lotusPanel.add(m_partitionServerTF);

		// Cards are chosen by these names in setClientAttributes, so the strings must match.
		cardPanel.add(SHOW_LOTUS, lotusPanel);
		cardPanel.add(SHOW_ARCHIVE, archivePanel);

		label1 = new Label(LAB_BACKUP_KEY);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 10, 0, 0);
		((GridBagLayout) this.getLayout()).setConstraints(label1, gbc);
		add(label1);
		m_keywordPhrase = new TextField();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 10, 10, 10);
		((GridBagLayout) this.getLayout()).setConstraints(m_keywordPhrase, gbc);
		add(m_keywordPhrase);
		panel1 = new Panel();
		panel1.setLayout(new GridLayout(1, 3, 10, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(10, 0, 10, 10);
		((GridBagLayout) this.getLayout()).setConstraints(panel1, gbc);
		add(panel1);
		startButton = new Button();
		startButton.setLabel(BT_STARTBKP);
		panel1.add(startButton);
		cancelButton = new Button();
		cancelButton.setLabel(vrts.LocalizedConstants.BT_Cancel);
		panel1.add(cancelButton);
		helpButton = new Button();
		// The help button gets a listener but is never added to a panel, so it is not shown.
		helpButton.setLabel(vrts.LocalizedConstants.BT_Help);

		// The window listener disables start and remove on open when the table has no rows.
		BackupDialog.SymWindow aSymWindow = new BackupDialog.SymWindow(this);
		this.addWindowListener(aSymWindow);

		BackupDialog.SymAction lSymAction = new BackupDialog.SymAction();
		startButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		helpButton.addActionListener(lSymAction);
		m_removeFiles.addActionListener(lSymAction);

		BackupDialog.CheckBoxListener lChkboxLstener = new BackupDialog.CheckBoxListener();
		m_specifyPartitionServer_CB.addItemListener(lChkboxLstener);

		// Lets selectionChanged enable the remove button whenever rows are selected.
		filesTable.addSelectionListener(this);

		this.setTitle(LAB_BACKUP_F);
		// pack recomputes the size from the layout, replacing the 548 by 355 set earlier.
		this.pack();
	}

	/**
	* Constructor. This allows us to set the title also
	* @param frame Who is constructing us
	* @param title The title for the dialog.
	* @param modal Are we modal.
	*/
	public BackupDialog(Frame frame, String title, boolean modal) {
		this(frame, modal);
		setTitle(title);
	}

	public void addNotify() {
		// Record the size of the dialog prior to adding the
		// peer (with insets).
		Dimension d = getSize();

		super.addNotify();

		// The inset adjustment must happen once; a second addNotify would shift components again.
		if (fComponentsAdjusted)
			return;

		// Adjust the Dialog's components to compensate for the insets.
		Insets Insets = getInsets();
		setSize(Insets.left + Insets.right + d.width, Insets.top + Insets.bottom + d.height);

		Component[] components = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(Insets.left, Insets.top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	/**
	* When shown, centers the dialog over its parent and enables the start button.
	*/
	public void setVisible(boolean show) {
		if (show) {
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();

			// Centers over the parent: a 400-wide dialog over a 1000-wide parent at x 100 lands at
			// x 400.
			setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
			// Re-enabled on every show, since windowOpened only disables it when the table is
			// empty.
			this.startButton.setEnabled(true);
		}
		super.setVisible(show);
	}

	class SymWindow extends WindowAdapter {

		private BackupDialog owner;

		SymWindow(BackupDialog adaptee) {
			owner = adaptee;
		}

		public void windowOpened(WindowEvent e) {
			// Runs only on the first opening, so an emptied table on later showings is caught by
			// removeFiles instead.
			if (owner.filesTable.getRowCount() < 1) {
				owner.m_removeFiles.setEnabled(false);
				owner.startButton.setEnabled(false);
			}
		}

		public void windowClosing(WindowEvent e) {
			if (e.getSource() == owner)
				owner.Dialog1_WindowClosing(e);
		}

	}

	void Dialog1_WindowClosing(WindowEvent event) {
		m_result = CANCEL;
		setVisible(false);
		return;
	}

	class SymAction implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();

			if (object == startButton)
				startBackup();
			else if (object == cancelButton)
				cancelBackup();
			else if (object == helpButton)
				doHelp();
			else if (object == m_removeFiles)
				removeFiles();
			return;
		}

	}

	void startBackup() {
		m_result = STARTBACKUP;
		// Hiding a modal dialog returns control to the caller, which then reads getResult.
		setVisible(false);
		return;
	}

	void cancelBackup() {
		m_result = CANCEL;
		setVisible(false);
		return;
	}

	void doHelp() {
	}

	/**
	* Which button did the user hit. Backup Dialog::STARTBACKUP or Backup Dialog::CANCEL
	* @return STARTBACKUP or CANCEL
	*/
	public int getResult() {
		return m_result;
	}

	class CheckBoxListener implements ItemListener {

		public void itemStateChanged(ItemEvent event) {
			if (event.getSource() == m_specifyPartitionServer_CB) {
				m_partitionServerTF.setEnabled(m_specifyPartitionServer_CB.getState());
				m_partitionServerTF.setEditable(m_specifyPartitionServer_CB.getState());
			}
		}

	}

	/**
	 * What key word or phrase did the user enter
	 * @return What the user entered into the key word or phrase
	 */
	public String getKeyword() {
		// Returns the trimmed text; an all-blank entry becomes an empty string.
		return m_keywordPhrase.getText().trim();
	}

	/**
	 * Did the user specify Archive or did it specify backup
	 * @return true if they specified Archive
	 */
	public boolean getDoingArchive() {
		return m_archiveFiles.getState();
	}

	/**
	 * Given a vector of strings put each one into the table of files
	 */
	public void loadTable(Vector fileStrings) {
		filesTable.removeRows();
		int tableRow = 0;

		for (int i = 0; i < fileStrings.size(); i++) {
			// A row is added even if setting its value fails, and tableRow then stops advancing,
			// so later values go to earlier rows.
			filesTable.addRowsLast(1);
			try {
				filesTable.setValueAt((String) fileStrings.elementAt(i), tableRow, 0);
				tableRow++;
			} catch (InvalidRowColumnException e) {
			}
		}
	}

	/**
	 * Given a true or a false allow the person to do Archive or not
	 * By default we are to not do an archive
	 * @param allowArchive true if we want to allow an archive to be done
	 */
	public void setAllowArchive(boolean allowArchive) {
		m_archiveFiles.setEnabled(allowArchive);
		// The checkbox is cleared on every call, whether archiving is allowed or not.
		m_archiveFiles.setState(false);	//never default to True
	}

	/**
	 * If the client is Lotus then we only want to allow them to backup Lotus specifics
	 */
	public void setClientAttributes(int clientType) {
		// Partition server choices are reset each time so a previous client's entry does not carry
		// over.
		m_specifyPartitionServer_CB.setState(false);
		m_partitionServerTF.setEnabled(false);
		m_partitionServerTF.setEditable(false);
		// 25 is the Lotus client type
		if (clientType == NBUConstants.CT_LOTUS_NOTES) {
			cardLayout.show(cardPanel, SHOW_LOTUS);
		} else {
			cardLayout.show(cardPanel, SHOW_ARCHIVE);
		}

	}

	/**
	 * if the user has checked the partition server box get the entry and create the string for the files
	 * @return null if we can't do it, else the string NOTES_INI_PATH=SOMETHING
	 */
	public String getLotusDirectives() {
		String directives = null;
		// Returns null when the box is unchecked or the trimmed entry is empty, so no directive is
		// sent.
		if (m_specifyPartitionServer_CB.getState()) {
			String partition = m_partitionServerTF.getText().trim();
			int numChars = partition.length();
			if (numChars > 0) {
				final String notesiniPath = "NOTES_INI_PATH=";
				StringBuffer sb = new StringBuffer(notesiniPath);
				sb.append(partition);
				directives = sb.toString();

			}
		}
		return directives;
	}

	/**
	 * Given a count of files and a directory set the text for the title instructions
	 * as well as sort out if we must use the plain or the plural message text
	 * @param numFiles the number of files in the table
	 * @param directory the directory the table is for
	 */
	public void setTableTitle(int numFiles, String directory) {
		String message = null;
		String tableTitle = null;
		String[] parms = null;
		// Any positive count uses the message with the count; zero uses the one with only the
		// directory.
		if (numFiles > 0) {
			message = LAB_MULT_BACKUP_L;
			parms = new String[2];
			parms[0] = String.valueOf(numFiles);
			parms[1] = directory;
		} else {
			message = LAB_BACKUP_L;
			parms = new String[1];
			parms[0] = directory;
		}
		tableTitle = Util.format(message, parms);
		filesTable.setTableTitleText(tableTitle);
	}

	/**
	 * Return a string array of the contents of the first column
	 */
	public String[] getSelectedFiles() {
		int numRows = filesTable.getRowCount();
		int extra = 0;
		String lotusString = getLotusDirectives();
		// A Lotus directive takes slot 0 and shifts every file down one: 3 rows give a 4-entry
		// array.
		if (lotusString != null) {
			extra = 1;
			numRows++;
		}
		String[] result = new String[numRows];
		if (extra == 1) {
			result[0] = lotusString;
		}
		for (int i = 0; i < numRows - extra; i++) {
			try {
				result[i + extra] = filesTable.getValueAt(i, 0);
			} catch (InvalidRowColumnException e) {
			}
		}

		return result;
	}

	private void removeFiles() {
		int[] rows = filesTable.getSelectedRows();
		if (rows != null) {
			boolean emptyTable = false;
			// Removes from the last selected index backwards so earlier indexes stay valid as rows
			// go.
			for (int i = rows.length - 1; i >= 0; i--) {
				try {
					// The final row is cleared with removeRows rather than removeRowAt, and this
					// marks the table empty so start is disabled.
					if (filesTable.getRowCount() == 1) {
						emptyTable = true;
						filesTable.removeRows();
					} else {
						filesTable.removeRowAt(rows[i]);
					}
				} catch (InvalidRowColumnException e) {
				}
			}
			if (emptyTable) {
				startButton.setEnabled(false);
			}
		}
		// The selection is gone after removal, so the button is disabled until a new one is made.
		m_removeFiles.setEnabled(false);
	}

	public void selectionChanged() {
		int[] rows = filesTable.getSelectedRows();
		// Assumes getSelectedRows returns an empty array, never null, when nothing is selected.
		m_removeFiles.setEnabled(rows.length > 0);
	}

}
