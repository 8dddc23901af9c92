/*
 * Builds the search panel shared by the import, verify and duplicate screens and answers the
 * CommandArgumentSupplier queries from its fields, so command code reads criteria, server paths
 * and selected images through it. The constructor lays out the form for the screen type, but
 * nothing is read from the server until the first ReloadWindowEvent. That event loads the install
 * paths once, then the page through the subclass's loadPage. Search results come back through
 * display, which keeps them per server in MOMImagesHT and repaints the table. Changing the master
 * server saves the current page, switches currentSelection and loads the new one.
 */
package vrts.nbu.admin.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * The search screen under import, verify and duplicate: search criteria, the screen's buttons,
 * and a table of the images found. In MOM mode a master server choice sits on top and each
 * server keeps its own page (the subclasses save and load the fields in MOMPageDataHT, the
 * images found in MOMImagesHT, both keyed by currentSelection).
 * The frame's window events come here: a ReloadWindowEvent loads the server's paths and lists.
 */
public abstract class ImagesTemplateScreen extends Panel
	implements WindowListener, CommandArgumentSupplier, ImagesConstants, LocalizedStrings
{
	private static final int PREFERRED_WIDTH = 700;
	private static final int PREFERRED_HEIGHT = 580;

	/** The -st values, in the order of the backup type choice after "All". */
	static final String[] BACKUP_TYPE_CODES = { "FULL", "INCR", "CINC", "UBAK", "UARC" };
	/**
	 * Parallel to BACKUP_TYPE_CODES: name i maps to code i, and sits at choice index i + 1 because
	 * "All" takes index 0.
	 */
	static final String[] BACKUP_TYPE_NAMES = { LB_Full_backup, LB_Incremental_backup,
		LB_Cumulative_backup, LB_User_backup, LB_User_archive };

	/**
	 * IMPORT_SCREEN, VERIFY_SCREEN or DUPLICATE_SCREEN; it decides which rows and which action
	 * button initUI builds and what getLogFiles returns.
	 */
	int screenType;
	boolean allowMultiple;
	ServerRequest myServer;
	URL HELP_URL;
	/**
	 * The text meaning "no filter": the text fields start with it, and validateFields skips the
	 * pathname and policy checks when the field holds it.
	 */
	String allStr = LB_All;

	SearchEventHandler searchEventHandler;

	// buttons; the one of this screen's job is added to the button row
	Button searchButton;
	Button verifyButton;
	Button duplicateButton;
	Button importButton;
	Button resultsButton;
	Button helpButton;

	// MOM pages
	Hashtable MOMPageDataHT = new Hashtable();
	/**
	 * Server name to Vector of ImageInfo; display appends to or replaces the entry of
	 * currentSelection.
	 */
	Hashtable MOMImagesHT = new Hashtable();
	/**
	 * Key of both page tables: the server's host, or in MOM mode the master chosen in
	 * serverChoice.
	 */
	String currentSelection;
	Choice serverChoice;

	// search criteria
	CheckboxGroup mediaGroup;
	Checkbox mediaIDRadio;
	Checkbox pathnameRadio;
	TextField mediaIDChoice;
	TextField pathnameChoice;
	TextField classnameChoice;
	TextField clientHostnameChoice;
	Choice backupTypeChoice;
	NumberSpinner sourceCopySpinner;
	TextField fromDateText;
	TextField fromTimeText;
	TextField toDateText;
	TextField toTimeText;
	Checkbox logCheckbox;

	// destination (duplicate)
	Choice storageUnitChoice;
	Choice volumePoolChoice;
	Checkbox mpxCheckbox;

	Label searchResultsLabel;
	CommonTable table;

	private FieldValidator validator = new FieldValidator();
	/**
	 * Created on first use by getNBData.
	 */
	private NBData nbData;
	/**
	 * Set by the first ReloadWindowEvent so the logon read and first loadPage happen once.
	 */
	private boolean loaded = false;

	// paths on the server, read at logon
	private String basePath = DEFAULT_BASEPATH;
	/**
	 * These defaults stay in force until loadServerInfo reads the server's own values, and also
	 * when that read fails.
	 */
	private String nbBasePath = DEFAULT_NB_BASEPATH;
	private String vmBasePath = DEFAULT_VM_BASEPATH;
	private String fileSeparator = DEFAULT_FILE_SEPARATOR;

	ImagesTemplateScreen(int screenType, ServerRequest server)
	{
		this.screenType = screenType;
		myServer = server;
		// Set before initUI because in MOM mode initUI replaces it with the first listed master; a
		// null server leaves "".
		currentSelection = (server == null) ? "" : server.getHost();
		initUI();
	}

	public abstract String getTitle();

	/** Keeps the fields of the current page under currentSelection. */
	protected abstract void savePage();

	/** Shows the page of currentSelection, or the defaults when it has none. */
	protected abstract void loadPage();

	public Dimension getMyPreferredSize()
	{
		return new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT);
	}

	/** The frame is packed around the screen, so this gives the results table its room. */
	public Dimension getPreferredSize()
	{
		// Gives the fixed 700 x 580 size regardless of content.
		return getMyPreferredSize();
	}

	private void initUI()
	{
		setLayout(new BorderLayout());

		Panel top = new Panel(new GridBagLayout());
		int row = 0;

		if (MOM.isMOM())
		{
			serverChoice = new Choice();
			String[] servers = MOM.getServerList();
			for (int i = 0; servers != null && i < servers.length; i++)
				serverChoice.add(servers[i]);
			// The first master is selected so currentSelection matches the item shown; with an
			// empty list the host set by the constructor is kept.
			if (serverChoice.getItemCount() > 0)
			{
				serverChoice.select(0);
				currentSelection = serverChoice.getSelectedItem();
			}
			serverChoice.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					// changeServer ignores a reselection of the current server.
					changeServer(serverChoice.getSelectedItem());
				}
			});
			addRow(top, row++, new Label(LocalizedConstants.LBc_Master_server), serverChoice);
		}

		mediaGroup = new CheckboxGroup();
		mediaIDRadio = new Checkbox(LBc_Media_ID, mediaGroup, true);
		pathnameRadio = new Checkbox(LBc_Pathname, mediaGroup, false);
		mediaIDChoice = new TextField(allStr, 10);
		pathnameChoice = new TextField(allStr, 30);
		classnameChoice = new TextField(allStr, 20);
		clientHostnameChoice = new TextField(allStr, 20);
		backupTypeChoice = new Choice();
		backupTypeChoice.add(allStr);
		// Adding the names in array order keeps the choice index one above the matching code
		// index, which getBackupType relies on.
		for (int i = 0; i < BACKUP_TYPE_NAMES.length; i++)
			backupTypeChoice.add(BACKUP_TYPE_NAMES[i]);
		sourceCopySpinner = new NumberSpinner();
		// The source copy ranges over 1 to 10 and starts at 1.
		sourceCopySpinner.setMinimumValue(1);
		sourceCopySpinner.setMaximumValue(10);
		sourceCopySpinner.setCurrentValue(1);
		fromDateText = new TextField(10);
		fromTimeText = new TextField(8);
		toDateText = new TextField(10);
		toTimeText = new TextField(8);
		logCheckbox = new Checkbox(LB_Log_all_files, false);
		storageUnitChoice = new Choice();
		volumePoolChoice = new Choice();
		mpxCheckbox = new Checkbox(LB_Preserve_multiplexing, false);

		addRow(top, row++, mediaIDRadio, mediaIDChoice);
		// Import has no pathname row; since mediaIDRadio starts selected and pathnameRadio is
		// never shown, getMedia then always returns the media ID.
		if (screenType != IMPORT_SCREEN)
			addRow(top, row++, pathnameRadio, pathnameChoice);
		addRow(top, row++, new Label(LBc_Policy), classnameChoice);
		addRow(top, row++, new Label(LBc_Client), clientHostnameChoice);
		addRow(top, row++, new Label(LBc_Backup_type), backupTypeChoice);
		if (screenType != IMPORT_SCREEN)
			addRow(top, row++, new Label(LBc_Copy), sourceCopySpinner);
		addRow(top, row++, new Label(LBc_Date_From), pair(fromDateText, fromTimeText));
		addRow(top, row++, new Label(LBc_Date_To), pair(toDateText, toTimeText));
		// Duplicate has no log checkbox, and getLogFiles also returns false for it.
		if (screenType != DUPLICATE_SCREEN)
			addRow(top, row++, new Label(""), logCheckbox);
		if (screenType == DUPLICATE_SCREEN)
		{
			addRow(top, row++, new Label(LB_Destination), new Label(""));
			addRow(top, row++, new Label(LBc_Storage_unit), storageUnitChoice);
			addRow(top, row++, new Label(vrts.nbu.LocalizedConstants.LBc_Volume_pool), volumePoolChoice);
			addRow(top, row++, new Label(""), mpxCheckbox);
		}

		Panel buttons = new Panel(new FlowLayout(FlowLayout.LEFT));
		searchButton = new Button(LocalizedConstants.BT_Search);
		verifyButton = new Button(LocalizedConstants.BT_Verify);
		duplicateButton = new Button(LocalizedConstants.BT_Duplicate);
		importButton = new Button(LocalizedConstants.BT_Import);
		resultsButton = new Button(LocalizedConstants.BT_Results);
		helpButton = new Button(LocalizedConstants.BT_Help);
		buttons.add(searchButton);
		// Only the action button matching screenType is placed, between Search and Results.
		if (screenType == VERIFY_SCREEN)
			buttons.add(verifyButton);
		else if (screenType == DUPLICATE_SCREEN)
			buttons.add(duplicateButton);
		else
			buttons.add(importButton);
		buttons.add(resultsButton);
		buttons.add(helpButton);
		// Of the row's buttons only Help gets a listener here; it does nothing while HELP_URL is
		// null.
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (HELP_URL != null)
					Util.showDocument(HELP_URL, Util.getApplet(ImagesTemplateScreen.this));
			}
		});

		Panel north = new Panel(new BorderLayout());
		north.add(top, BorderLayout.CENTER);
		north.add(buttons, BorderLayout.SOUTH);
		add(north, BorderLayout.NORTH);

		Panel center = new Panel(new BorderLayout());
		searchResultsLabel = new Label(LB_Search_Prompt);
		center.add(searchResultsLabel, BorderLayout.NORTH);
		// Headers come from localizeColumnHeader, so a subclass overriding it changes the table's
		// titles.
		String[] headers = new String[NUM_COLUMNS];
		for (int i = 0; i < NUM_COLUMNS; i++)
			headers[i] = localizeColumnHeader(i);
		try
		{
			table = CommonTable.getInstance();
			table.addColumnsRows(headers, 0);
			table.setShowGrid(true);
			table.setColumnSelectionAllowed(false);
			// Several rows can be chosen; getSelectedImageInfos returns them all.
			table.setMultipleSelectionAllowed(true);
			center.add(table, BorderLayout.CENTER);
		}
		catch (Exception e)
		{
			// the screen cannot work without its table
			debugPrint("initUI(): " + e);
			// Thrown so no screen is built without its results table.
			throw new IllegalStateException(LB_Create_table_error);
		}
		add(center, BorderLayout.CENTER);

		// Runs last because it writes into the date and time fields created above.
		setDateTime();
	}

	private static Panel pair(Component a, Component b)
	{
		Panel p = new Panel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		p.add(a);
		p.add(b);
		return p;
	}

	/**
	 * Column 0 holds the label and column 1 the field; weightx 1.0 gives all extra width to the
	 * field column.
	 */
	private static void addRow(Panel panel, int row, Component label, Component field)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 10, 2, 4);
		panel.add(label, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = row;
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 4, 2, 10);
		panel.add(field, c);
	}

	/**
	 * Sets the date range to its default: from midnight a week ago to the end of today.
	 */
	void setDateTime()
	{
		// To is today at 23:59:59; after stepping back seven days, from becomes that day at
		// 00:00:00, so day D yields a range from D-7 00:00:00 to D 23:59:59.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		Date to = cal.getTime();
		cal.add(Calendar.DATE, -7);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		Date from = cal.getTime();
		fromDateText.setText(ResourceTranslator.formatDate(from));
		fromTimeText.setText(ResourceTranslator.formatTime(from));
		toDateText.setText(ResourceTranslator.formatDate(to));
		toTimeText.setText(ResourceTranslator.formatTime(to));
	}

	private void changeServer(String server)
	{
		if (server == null || server.equals(currentSelection))
			return;
		// The page must be saved under the old key before currentSelection changes, or the old
		// server's fields would be stored under the new one.
		savePage();
		currentSelection = server;
		loadPage();
		loadDestinations();
	}

	/**
	 * Reads the install path and separator of the server, from which the command paths are
	 * built.
	 */
	private void loadServerInfo()
	{
		try
		{
			// The reply needs at least three lines: element 0 is the install path and element 2
			// the separator; a shorter reply or a failed status keeps the earlier paths.
			ServerRequestPacket packet = myServer.Logon("auth.conf");
			if (packet.statusCode == 0 && packet.dataFromServer != null
				&& packet.dataFromServer.length > 2)
			{
				String installPath = packet.dataFromServer[0];
				fileSeparator = packet.dataFromServer[2];
				// the install path ends in a separator
				basePath = installPath.endsWith(fileSeparator) ?
					installPath.substring(0, installPath.length() - fileSeparator.length()) :
					installPath;
				nbBasePath = basePath + fileSeparator + "netbackup";
				vmBasePath = basePath + fileSeparator + "volmgr" + fileSeparator + "bin";
			}
		}
		catch (ServerException e)
		{
			debugPrint("loadServerInfo(): " + e);
		}
	}

	/**
	 * Fills the storage unit and volume pool choices of the duplicate screen outside MOM mode
	 * (in MOM mode the duplicate dialog asks for each server).
	 */
	private void loadDestinations()
	{
		if (screenType != DUPLICATE_SCREEN || MOM.isMOM())
			return;
		// The current selections are read before the refill so an item still listed afterwards can
		// be selected again.
		String unit = storageUnitChoice.getSelectedItem();
		String pool = volumePoolChoice.getSelectedItem();
		fill(storageUnitChoice, getNBData().getStorageUnitList(currentSelection), unit);
		fill(volumePoolChoice, getNBData().getVolumePoolList(currentSelection), pool);
		validate();	// the choices take the width of their new items
	}

	private static void fill(Choice choice, String[] items, String selected)
	{
		choice.removeAll();
		for (int i = 0; items != null && i < items.length; i++)
			choice.add(items[i]);
		if (selected != null)
			choice.select(selected);
	}

	/**
	 * Shows the images kept for a page, or an empty table with the search prompt.
	 */
	void redisplay(Vector images)
	{
		// A null Vector means no search has been run for this page, so the prompt returns instead
		// of a count of zero.
		table.removeRows();
		if (images == null)
		{
			searchResultsLabel.setText(LB_Search_Prompt);
			return;
		}
		for (int i = 0; i < images.size(); i++)
			addImageRow((ImageInfo) images.elementAt(i));
		showCount(images.size());
	}

	private void showCount(int count)
	{
		searchResultsLabel.setText(Util.format(LB_Images_Found_FMT,
			new String[] { String.valueOf(count) }));
	}

	private void addImageRow(ImageInfo info)
	{
		// COL_MASTER_SERVER is not filled, so that cell stays null.
		String[] values = new String[NUM_COLUMNS];
		values[COL_IMAGE_ID] = info.imageID;
		values[COL_DATE] = info.date;
		values[COL_TIME] = info.time;
		values[COL_CLASS] = info.classname;
		values[COL_SCHEDULE] = info.schedule;
		values[COL_MEDIA_SERVER] = info.mediaServer;
		values[COL_MEDIA_ID] = info.mediaID;
		// The ImageInfo is the row's object; getSelectedImageInfos reads it back from the selected
		// rows.
		table.addRowLast(values, info, true);
	}

	// WindowListener

	public void windowActivated(WindowEvent e)
	{
		// Only a ReloadWindowEvent acts; ordinary activations are ignored.
		if (e instanceof ReloadWindowEvent)
		{
			if (!loaded)
			{
				loaded = true;
				// Server info comes before loadPage so the page sees the server's paths and
				// separator.
				loadServerInfo();
				loadPage();
			}
			// Runs on every reload, so the duplicate destinations follow changes on the server.
			loadDestinations();
		}
	}

	public void windowOpened(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}

	// CommandArgumentSupplier

	public String getMedia()
	{
		// The media radio decides which field is the media criterion.
		return mediaIDRadio.getState() ? getMediaID() : getMediaPathname();
	}

	public String getMediaID()
	{
		return mediaIDChoice.getText();
	}

	public String getMediaPathname()
	{
		return pathnameChoice.getText();
	}

	/** These screens have no media host field: the images are searched on the master. */
	public String getMediaHostname()
	{
		return null;
	}

	public Date getFromDate()
	{
		return parseDate(fromDateText, fromTimeText);
	}

	public Date getToDate()
	{
		return parseDate(toDateText, toTimeText);
	}

	/** The date and time of two fields, or null when they do not parse. */
	private static Date parseDate(TextField date, TextField time)
	{
		try
		{
			// Any failure, including an empty or malformed field, yields null, which
			// validateFields reports as an invalid date.
			return ResourceTranslator.parseDateTime(date.getText().trim(),
				time.getText().trim()).getTime();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getClassname()
	{
		return classnameChoice.getText();
	}

	public String getClientHostname()
	{
		return clientHostnameChoice.getText();
	}

	/** The -st value of the chosen backup type, or "All". */
	public String getBackupType()
	{
		// Example: index 2 (Incremental) gives BACKUP_TYPE_CODES[1], "INCR"; index 0 ("All") or -1
		// (nothing selected) gives allStr.
		int index = backupTypeChoice.getSelectedIndex();
		if (index <= 0)
			return allStr;
		return BACKUP_TYPE_CODES[index - 1];
	}

	public int getSourceCopy()
	{
		return sourceCopySpinner.getCurrentValue();
	}

	public String getDestinationStorageUnit()
	{
		// An empty choice gives null instead of the null or empty item AWT would report.
		return storageUnitChoice.getItemCount() == 0 ? null : storageUnitChoice.getSelectedItem();
	}

	public String getDestinationVolumePool()
	{
		return volumePoolChoice.getItemCount() == 0 ? null : volumePoolChoice.getSelectedItem();
	}

	public boolean getPreserveMPX()
	{
		return mpxCheckbox.getState();
	}

	public boolean getLogFiles()
	{
		// The checkbox state counts only on screens that show it.
		return screenType != DUPLICATE_SCREEN && logCheckbox.getState();
	}

	/** The screen type; CommandBuilder leaves the copy number out for import. */
	public int getApplicationType()
	{
		return screenType;
	}

	public Frame getFrame()
	{
		return Util.getFrame(this);
	}

	public void display(ImageInfo[] inInfo, boolean clear)
	{
		// Example: with 5 images kept for the page, display of 3 with clear false shows 8; with
		// clear true it shows only the 3.
		Vector images = clear ? null : (Vector) MOMImagesHT.get(currentSelection);
		if (images == null)
			images = new Vector();
		for (int i = 0; inInfo != null && i < inInfo.length; i++)
			images.addElement(inInfo[i]);
		MOMImagesHT.put(currentSelection, images);
		redisplay(images);
	}

	public ServerRequest getServer()
	{
		return myServer;
	}

	public void getNewServer()
	{
		loadServerInfo();
	}

	public String[] getSelectedImageIDs()
	{
		// Follows getSelectedImageInfos: null when no row is selected.
		ImageInfo[] infos = getSelectedImageInfos();
		if (infos == null)
			return null;
		String[] ids = new String[infos.length];
		for (int i = 0; i < infos.length; i++)
			ids[i] = infos[i].imageID;
		return ids;
	}

	/** The images of the selected rows, or null when no row is selected. */
	public ImageInfo[] getSelectedImageInfos()
	{
		int[] rows = table.getSelectedRows();
		if (rows == null || rows.length == 0)
			return null;
		ImageInfo[] infos = new ImageInfo[rows.length];
		for (int i = 0; i < rows.length; i++)
		{
			try
			{
				// A row whose object cannot be read leaves its slot in the array null.
				infos[i] = (ImageInfo) table.getRowObject(rows[i]);
			}
			catch (InvalidRowColumnException e)
			{
				debugPrint("getSelectedImageInfos(): " + e);
			}
		}
		return infos;
	}

	public String getBasePath()
	{
		return basePath;
	}

	public String getNBBasepath()
	{
		return nbBasePath;
	}

	public String getNBAdmincmdPath()
	{
		// Example: nbBasePath "/opt/app/netbackup" with "/" gives "/opt/app/netbackup/bin/"
		// followed by ADMINCMD.
		return nbBasePath + fileSeparator + "bin" + fileSeparator + ADMINCMD;
	}

	public String getVMBasepath()
	{
		return vmBasePath;
	}

	public String getFileSeparator()
	{
		return fileSeparator;
	}

	/**
	 * Checks each search field and the date range, showing the first fault found.
	 */
	public boolean validateFields()
	{
		// Checks run in order media, policy, client, dates, range; each later check needs msg
		// still null, so only the first fault is shown.
		ErrorHandler errors = new ErrorHandler(this);
		String msg = null;
		Date from = getFromDate();
		Date to = getToDate();

		if (mediaIDRadio.getState())
		{
			if (!validator.validMediaID(getMediaID()))
				msg = LB_Invalid_Media_ID_Err;
		}
		else if (!getMediaPathname().trim().equalsIgnoreCase(allStr)
			&& !validator.validPathname(getMediaPathname(), "\\".equals(fileSeparator)))
			msg = LB_Invalid_Pathname_Err;

		if (msg == null && !getClassname().trim().equalsIgnoreCase(allStr)
			&& !validator.validField(getClassname()))
			msg = LB_Invalid_Policy_Err;
		else if (msg == null && !validator.validHostname(getClientHostname()))
			msg = LB_Invalid_Client_Err;
		else if (msg == null && (from == null || to == null))
			msg = LB_Invalid_Date_Err;
		else if (msg == null && from.after(to))
			msg = LB_Date_Range_Err;

		if (msg != null)
		{
			errors.showMessage(msg);
			return false;
		}
		return true;
	}

	public NBData getNBData()
	{
		if (nbData == null)
			nbData = new NBData(this);
		return nbData;
	}

	public String[] getServerList()
	{
		// A single server, the one whose page is shown.
		return new String[] { currentSelection };
	}

	public String localizeColumnHeader(int col)
	{
		switch (col)
		{
			case COL_MASTER_SERVER: return CH_Master_Server;
			case COL_IMAGE_ID: return CH_Image_ID;
			case COL_DATE: return CH_Date;
			case COL_TIME: return CH_Time;
			case COL_CLASS: return CH_Policy;
			case COL_SCHEDULE: return CH_Schedule;
			case COL_MEDIA_SERVER: return CH_Media_Server;
			case COL_MEDIA_ID: return CH_Media_ID;
			// Column indexes without a header, such as any beyond the listed ones, get an empty
			// title.
			default: return "";
		}
	}

	public String getCurrentServer()
	{
		return currentSelection;
	}

	public boolean getAllowMultiple()
	{
		return allowMultiple;
	}

	/** A search replaces the images shown. */
	public boolean getAppendData()
	{
		return false;
	}

	private void debugPrint(String str)
	{
		Debug.println("ImagesTemplateScreen: " + str);
	}
}
