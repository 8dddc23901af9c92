/*
 * Loads, shows, edits and saves the catalog backup settings of a master server: two destination
 * media entries, a when-to-backup choice and a list of paths to back up. The constructor connects
 * through ServerInfo and reads the global attributes to decide whether remote media servers may be
 * chosen. It then builds the media server chooser and the storage unit data, and finally calls the
 * subclass init(). Loading a server runs NBSyncDataProgressWorker under a LoadInProgressMessage;
 * the worker's finished() commits the fetched data into serverInfo and calls updateUIData to
 * refill the widgets. okButton_Action copies the widgets back into serverInfo.nbSyncData,
 * validates them and saves through setSyncData; on success it later notifies
 * ServerDataChangeListeners, which are kept in one static list shared by every instance.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

/*
 * Defines the abstract UI for NB catalog backups.
 */
abstract public class NBCatalogBackupAbstractUI extends CommonPanel implements NBCatalogConfigConstants, 
										NBConfMenuConstants {
    /** Constants identifying the encountered anomaly after a getGlobals() call: */
    public int globalStatus;                                     // Indicates status overall 
        /**
         * getGlobalAttributes sets these negative codes itself; when a command fails it stores
         * that command's own status code in globalStatus instead, so any nonzero value means the
         * last lookup failed.
         */
        public static final int STATUS_Normal                    =  0;   // normal return status
        public static final int STATUS_CannotParseClassAttDefs   = -1;   // error getting/parsing class attribute definitions
        public static final int STATUS_ServerExceptionGettingClass = -2; // error getting class via ACL

    /**
     * Static, so an event fired by any instance reaches the listeners registered through every
     * instance.
     */
    private static EventListenerList listenerList = new EventListenerList();
    /**
     * Set by the worker's interrupted(); loadData checks it before each stage, and finished() and
     * showNewData check it before using any results.
     */
    private        boolean          loadInterrupted = false;
    Launch           launch;
    NBCatalogAbstractFileTable fileList;                    // "Files" table
    FileTablePanel   fileListPanel;
    Container        outerFilesPanel;
    /**
     * Gates every storage unit step; it is true while the constructor runs, so the constructor
     * always creates storageUnitData.
     */
    boolean          checkingStorageUnits = true;
    /**
     * Created lazily and then reused for sync errors; addNotify replaces it once the panel has a
     * frame to parent it.
     */
    private        AttentionDialog  NBSyncErrDlg;             // error dialog for sync. data
    Frame            myFrame;
    /**
     * Zero when the constructor without a word wrap width is used.
     */
    int              wwWidth;                    // word wrap width
    /**
     * Set by okButton_Action on a validation or save failure and read through errorSavingData.
     */
    private        boolean          saveError = false;
    private        Cursor           defaultCursor;
    private        Cursor           waitCursor;
    /**
     * Shared by the constrain overloads, which overwrite grid position, size, weights, anchor,
     * fill, insets and padding before each use.
     */
    GridBagConstraints  gbc = new GridBagConstraints();

    // schedule panel components:
    CheckboxGroup    scheduleGroup;
    /**
     * The schedule panel and its three radio buttons are built by createSchedulePanel, which must
     * run before okButton_Action or updateSchedulesPanel reads them.
     */
    Container        schedulePanel;
    Checkbox         never;
    Checkbox         afterEach;
    Checkbox         afterAny;

    ServerInfo serverInfo;
    /**
     * Taken from the global attributes; it stays true when the lookup fails. It controls whether
     * the chooser is enabled, which server choices are loaded and whether the files note is shown.
     */
    public boolean remoteMediaServersOK = true;
    /**
     * One Runnable serves both the immediate and the deferred firing paths.
     */
    FireEvent fireEvent = new FireEvent();

    /**
     * Passes a null frame; getFrame finds the enclosing frame on first use.
     */
    public NBCatalogBackupAbstractUI (ServerRequest serverRequest, Launch launch, int wordWrapWidth) {
        this(serverRequest, null, launch, wordWrapWidth);
    }
    
    /*
     * Constructor
     */
    public NBCatalogBackupAbstractUI (ServerRequest serverRequest, Launch launch) {
        this(serverRequest, null, launch, 0);
    }

    /**
     * The order is required: the credentials go into serverInfo before connectToServer, and the
     * lines after it read serverInfo.serverRequest from that connection.
     */
    public NBCatalogBackupAbstractUI (ServerRequest serverRequest, Frame parent, Launch launch, int wordWrapWidth) {
        this.myFrame = parent;
        this.launch = launch;
        this.wwWidth = wordWrapWidth;

        serverInfo = new ServerInfo();

        // Retrieve the current server, user, password, host, port, etc. info so we only have to do this once
        serverInfo.applet     = Util.getApplet(this);
        serverInfo.userName   = serverRequest.getUser();
        serverInfo.password   = serverRequest.getPassword();
        serverInfo.hostName   = serverRequest.getHost();
        serverInfo.hostPort   = serverRequest.getMSPort();
        serverInfo.serverOptions = serverRequest.getOptions();
        // Connect to server:
        serverInfo.connectToServer();

        serverInfo.currentServer  = serverInfo.serverRequest.getHost();
        serverInfo.originalServer = serverInfo.currentServer;

        OVMedia.initialize(serverInfo.serverRequest);
    
        // Both helpers are given the same admin command directory.
        serverInfo.nbSyncData = new NBSyncData(ServerInfo.ADMINCMD_PATH);
        nbMediaIDInfo         = new NBGetMedia(ServerInfo.ADMINCMD_PATH);
        // This call sets globalStatus. The attributes are read only on normal status, and a null
        // result is caught as a NullPointerException, leaving remoteMediaServersOK at its default
        // of true.
        GlobalAttributes gloAtts = getGlobalAttributes(serverInfo.serverRequest, serverInfo.currentServer);

        if (globalStatus == STATUS_Normal) {
            try {
                remoteMediaServersOK = gloAtts.allowRemoteMediaServers;
            }
            catch ( NullPointerException npe) {
	            debugPrintln( "NullPointerException occured after return from getGlobals( ...)");
            }
        }
        // The chooser starts disabled when remote media servers are not allowed.
        serverInfo.mediaServer = new OptionBox();
        serverInfo.mediaServer.setEnabled(remoteMediaServersOK);
        // The storage unit data is created before the listener is added, because each chooser
        // change calls getCurrentSUData, which reads it.
        if(checkingStorageUnits) {
            serverInfo.storageUnitData = new StorageUnitData(serverInfo);
        }
	    
        // Each selection change makes the storage unit node match the newly chosen media server.
        serverInfo.mediaServer.addItemListener( new ItemListener() {
            public void itemStateChanged ( final ItemEvent ie ) {
                debugPrintln(16, "ItemListener/itemStateChanged(): calling getCurrentSUData");
                if(checkingStorageUnits) {
                    getCurrentSUData();
                }
            }
        });
        // init is called last so that every field above is ready. Because it runs inside this
        // constructor, subclass field initializers and constructor bodies have not run yet.
        init();
    }

    /**
     ** Gets the status of the catalog backup configuration.
     **
     ** @return The status of the catalog backup.
     **/
    protected int isCatalogBackupConfigured() {
        // Delegates to serverInfo.nbSyncData, which defines the meaning of the returned status.
        return serverInfo.nbSyncData.isCatalogBackupConfigured();
    }

    /**
     ** Gets the status of the media destination configuration.
     **
     ** @return The status of the media destination.
     **/
    protected int isMediaDestinationConfigured(int destNumber) {
        return serverInfo.nbSyncData.isMediaDestinationConfigured(destNumber);
    }

    /**
     ** Initializes UI.
     **/
    protected abstract void init();

    /**
     ** Get the title for the window or dialog.
     **
     ** @return The title of the enclosing window or dialog.
     **/
    public abstract String getTitle();

    /**
     * Pixel indent of the radio rows below the heading.
     */
    static final int SCHEDULE_LEFT_MARGIN = 25;

     /**
     ** Create a panel to hold the "When to backup" radio buttons.
     **/
    protected Container createSchedulePanel(boolean useAWT, boolean useInfoLabels) {
        int row = 0;
        double weightx = 0;
        Component c;
        // Each call replaces the three button fields and the group; never is selected first, so a
        // new panel shows never until updateSchedulesPanel runs.
        scheduleGroup = new CheckboxGroup();
        never = new Checkbox(LocalizedStrings.BACKUP_NEVER_STRING, true, scheduleGroup);
        afterEach = new Checkbox(LocalizedStrings.BACKUP_AFTER_EACH_STRING, false, scheduleGroup);
        afterAny = new Checkbox(LocalizedStrings.BACKUP_AFTER_ANY_STRING, false, scheduleGroup);
        // useAWT picks plain AWT Panel and Label; otherwise the Common variants are used.
        if(useAWT) {
            schedulePanel = new Panel();
            c = new Label(LocalizedStrings.WHEN_TO_BACKUP);
        } else {
            schedulePanel = new CommonPanel();
            c = new CommonLabel(LocalizedStrings.WHEN_TO_BACKUP); 
        }
            
        GridBagLayout gbl = new GridBagLayout();
        schedulePanel.setLayout(gbl);

        GridBagConstraints gbc = new GridBagConstraints();
        
        // The rows are heading, afterAny, afterEach and then never. The heading spans two columns,
        // and its weighty of 0.5, together with the 0.5 on the never row, splits spare height
        // above and below the buttons.
        gbc.gridx       = 0;
        gbc.gridy       = row++;
        gbc.gridwidth   = 2;
        gbc.weightx     = weightx;
        gbc.weighty     = 0.5;
        gbc.anchor      = GridBagConstraints.SOUTHWEST;
        gbc.fill        = GridBagConstraints.HORIZONTAL;
        gbc.insets      = new Insets(0, 0, 20, 0);
        gbl.setConstraints(c, gbc);
        schedulePanel.add(c);

        gbc = new GridBagConstraints();
        gbc.gridx       = 0;
        gbc.gridy       = row++;
        gbc.weightx     = weightx;
        gbc.weighty     = 0.0;
        gbc.anchor      = GridBagConstraints.WEST;
        gbc.fill        = GridBagConstraints.NONE;
        gbc.insets      = new Insets(0, SCHEDULE_LEFT_MARGIN, 12, 0);
        gbl.setConstraints(afterAny, gbc);
        schedulePanel.add(afterAny);

        // With useInfoLabels the subclass must already have assigned afterAnyInfoLabel and
        // neverInfoLabel; this method only adds them, and AWT rejects a null component.
        if(useInfoLabels) {
            // Moves to column 1 of the same row, so the label sits beside afterAny and takes the
            // extra width.
            gbc.gridx       += 1;
            gbc.weightx     = 1.0;
            gbc.anchor      = GridBagConstraints.WEST;
            gbc.fill        = GridBagConstraints.HORIZONTAL;
            gbc.insets      = new Insets(5, 0, 12, 0);
            gbl.setConstraints(afterAnyInfoLabel, gbc);
            schedulePanel.add(afterAnyInfoLabel);
        }

        gbc = new GridBagConstraints();
        gbc.gridx       = 0;
        gbc.gridy       = row++;
        gbc.weightx     = weightx;
        gbc.weighty     = 0.0;
        gbc.anchor      = GridBagConstraints.WEST;
        gbc.fill        = GridBagConstraints.NONE;
        gbc.insets      = new Insets(0, SCHEDULE_LEFT_MARGIN, 12, 0);
        gbl.setConstraints(afterEach, gbc);
        schedulePanel.add(afterEach);

        // A nested panel lets never and its wrapping info label share one outer cell that spans
        // both columns.
        Container neverPanel;
        
        if(useAWT) {
            neverPanel = new Panel();
        } else {
            neverPanel = new CommonPanel();
        }
        
        GridBagLayout gbl2 = new GridBagLayout();
        neverPanel.setLayout(gbl2);

        GridBagConstraints gbc2 = new GridBagConstraints();

        gbc2.gridx      = 0;
        gbc2.gridy      = 0;
        gbc2.weightx    = weightx;
        gbc2.weighty    = 0.5;
        gbc2.anchor     = GridBagConstraints.NORTHWEST;
        gbc2.fill       = GridBagConstraints.NONE;
        gbc2.insets     = new Insets(0, 0, 0, 0);
        gbl2.setConstraints(never, gbc2);
        neverPanel.add(never);

        if(useInfoLabels) {
            gbc2.gridx   += 1;
            gbc2.weightx = 1.0;
            gbc2.fill    = GridBagConstraints.HORIZONTAL;
            gbc2.insets  = new Insets(5, 5, 0, 0);
            gbl2.setConstraints(neverInfoLabel, gbc2);
            neverPanel.add(neverInfoLabel);
        }

        // Row 3. With info labels the nested panel fills horizontally across both columns; without
        // them it keeps its preferred size.
        gbc = new GridBagConstraints();
        gbc.gridx       = 0;
        gbc.gridy       = row++;
        gbc.weighty     = 0.5;
        gbc.anchor      = GridBagConstraints.NORTHWEST;
        if(useInfoLabels) {
            gbc.fill    = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.0;
            gbc.gridwidth = 2;
        } else {
            gbc.fill    = GridBagConstraints.NONE;
            gbc.weightx = weightx;
        }
        gbc.insets      = new Insets(0, SCHEDULE_LEFT_MARGIN, 12, 0);

        gbl.setConstraints(neverPanel, gbc);
        schedulePanel.add(neverPanel);


        return schedulePanel;
    }

    /**
     * Neither info label is created in this class; createSchedulePanel only adds them when asked
     * to.
     */
    WordWrapLabel neverInfoLabel;
    
    CommonLabel afterAnyInfoLabel;
    
    /**
     ** Create and layout a panel containing a file table.
     **/
    Container createFilesPanel(Container c) {
        // Replaces any layout c already has with BorderLayout; fileList is the table owned by the
        // new FileTablePanel.
        outerFilesPanel = c;
        outerFilesPanel.setLayout(new BorderLayout());
        fileListPanel = new FileTablePanel();
        fileList = fileListPanel.getFileTable();
        outerFilesPanel.add(fileListPanel, BorderLayout.CENTER);
        return outerFilesPanel;
    }

    /**
     ** Validate that a media ID has been entered and that it does not exceed
     ** the six character maximum.  If no media ID is entered or if the entered
     ** media ID does exceed the six character maximum, an attention dialog is
     ** displayed and FALSE is returned.  If no data fails validation, TRUE is
     ** returned.
     **/
    boolean validateMedia(String mediaID) {
        // Accepts lengths 1 to 6. For example "A1" passes, while "" and the seven-character
        // "ABC1234" each show a dialog and return false. A null argument would throw, so callers
        // pass trimmed text.
        boolean valid = false;
        if (mediaID.length() == 0) {
            showAttentionDialog(LocalizedConstants.ERRORMSG_MISSING_MEDIA_ID);
        } else if (mediaID.length() > 6) {
            showAttentionDialog(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_LENGTH);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     ** Validate that a pathname has been entered for a device.  If a pathname
     ** was not entered, an attention dialog is displayed and FALSE is returned.
     ** If a pathname was entered, TRUE is returned.
     **/
    boolean validatePathname(String mediaID) {
        // Only emptiness is checked; any non-empty pathname passes. The parameter holds a pathname
        // despite its name.
        boolean valid = false;
        if (mediaID.length() == 0) {
            new AttentionDialog(getFrame(), LocalizedStrings.PATHNAME_REQUIRED).setVisible(true);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     ** Processes the MouseClick event of the Ok button.
     ** Validates input and saves data.
     **/
    void okButton_Action() {

        // Cleared first so a failure from an earlier attempt does not remain after a successful
        // save.
        saveError = false;
        // Every early return below restores this cursor before leaving.
        Cursor cursor = Util.setFrameWaitCursor(getFrame());
        // get attributes panel data:
        serverInfo.nbSyncData.mediaServer = serverInfo.mediaServer.getSelectedItem();

        // media type 0: none, 1: pathname, 2: media ID
        serverInfo.nbSyncData.s1MediaType = mediaData[0].getMediaType();
        // Media type 0 skips the destination, so s1ID and s1DensityStr keep their previous values.
        // The ID is trimmed, so "  AB " is stored as "AB".
        if (serverInfo.nbSyncData.s1MediaType != 0) {
            serverInfo.nbSyncData.s1ID = mediaData[0].getMediaID().trim();
            serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
            // Type 2 is checked as a media ID and type 1 as a pathname; any other nonzero type is
            // stored without a check.
            if (serverInfo.nbSyncData.s1MediaType == 2) {
                if (!validateMedia(serverInfo.nbSyncData.s1ID)) {
                    Util.setFrameCursor(cursor, getFrame());
                    mediaData[0].setFocusMediaID();
                    saveError = true;
                    return;
                }
            } else if (serverInfo.nbSyncData.s1MediaType == 1) {
                if (!validatePathname(serverInfo.nbSyncData.s1ID)) {
                    Util.setFrameCursor(cursor, getFrame());
                    mediaData[0].setFocusMediaPathname();
                    saveError = true;
                    return;
                }
            }
        }
        
        // The second destination follows the same rules. A failure on either destination returns
        // before the schedule and the files are read, so nbSyncData may already hold the first
        // destination's new values.
        serverInfo.nbSyncData.s2MediaType = mediaData[1].getMediaType();
        if (serverInfo.nbSyncData.s2MediaType != 0) {
            serverInfo.nbSyncData.s2ID = mediaData[1].getMediaID().trim();
            serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
            if (serverInfo.nbSyncData.s2MediaType == 2) {
                if (!validateMedia(serverInfo.nbSyncData.s2ID)) {
                    Util.setFrameCursor(cursor, getFrame());
                    mediaData[1].setFocusMediaID();
                    saveError = true;
                    return;
                }
            } else if (serverInfo.nbSyncData.s2MediaType == 1) {
                if (!validatePathname(serverInfo.nbSyncData.s2ID)) {
                    Util.setFrameCursor(cursor, getFrame());
                    mediaData[1].setFocusMediaPathname();
                    saveError = true;
                    return;
                }
            }
        }
        
        // get schedules panel data:
        // radio buttons (0: never, 1: after each, 2: after any):
        if (never.getState()) {
            // If neither never nor afterEach is selected, including when no button is selected,
            // the value stored is 2.
            serverInfo.nbSyncData.backupWhen = 0;
        } else if (afterEach.getState()) {
            serverInfo.nbSyncData.backupWhen = 1;
        } else {
            serverInfo.nbSyncData.backupWhen = 2;
        }

        // get files panel data:
        serverInfo.nbSyncData.includePaths = new String[fileList.getRowCount()];
        // The table's absolute paths replace the array allocated on the line above.
        serverInfo.nbSyncData.includePaths = fileList.getAbsolutePaths();
        // update data - must!:
        serverInfo.nbSyncData.setSyncData(serverInfo.serverRequest, serverInfo.currentServer, remoteMediaServersOK);
        // The cursor is restored before any result dialog appears.
        Util.setFrameCursor(cursor, getFrame());

        // A nonzero statusCode after setSyncData means the save failed. The message is shown
        // together with that code, and saveError stays true so errorSavingData reports it.
        if (serverInfo.nbSyncData.statusCode != 0) {
            saveError = true;
            if (NBSyncErrDlg == null) {
                NBSyncErrDlg = new AttentionDialog(getFrame(),"", null, 425, 125);
            }
            NBSyncErrDlg.setText(getFormattedServerMsg(serverInfo.nbSyncData.statusString,
                                                       serverInfo.nbSyncData.statusCode));
            NBSyncErrDlg.setVisible(true);
        } else {
            // Deferred through invokeLater so that listeners run after this action has finished.
            fireServerDataChangedLater();
        }
    }

    /**
     * Reports only the outcome of the most recent okButton_Action.
     */
    public boolean errorSavingData() {
        return saveError;
    }

    /**
     ** Processes the "Cancel" button.
     **/
    abstract void cancelButton_Action();

    /**
     * Maps 0, 1 and 2 back to never, afterEach and afterAny; any other value leaves the current
     * selection unchanged.
     */
    void updateSchedulesPanel() {
        if (serverInfo.nbSyncData.backupWhen == 0) {
            scheduleGroup.setSelectedCheckbox(never);
        } else if (serverInfo.nbSyncData.backupWhen == 1) {
            scheduleGroup.setSelectedCheckbox(afterEach);
        } else if (serverInfo.nbSyncData.backupWhen == 2) {
            scheduleGroup.setSelectedCheckbox(afterAny);
        }
    }

    /**
     * Clears the table, then inserts each include path at its own index so the saved order is
     * kept.
     */
    void updateFilesPanel() {
        fileListPanel.resetPanel();
        debugPrintln(80, "updateFilesPanel(): includePaths.length = " + serverInfo.nbSyncData.includePaths.length );
        for (int i = 0; i < serverInfo.nbSyncData.includePaths.length; i++) {
            fileList.insertRow(i, serverInfo.nbSyncData.includePaths[i]);
        }
        fileListPanel.setNoteVisible(remoteMediaServersOK);
    }

    /**
     * Caches the enclosing frame on first success; while it is null, the lookup is repeated on
     * each call.
     */
    Frame getFrame() {
        if (myFrame == null) {
            myFrame = Util.getFrame(this);
        }
        return (myFrame);
    }

    /**
     * Shown with the warning title, while showAttentionDialog uses the subclass title.
     */
    void showErrorMessage(String message) {
        Frame parent = getFrame();
        AttentionDialog attentionDialog = new AttentionDialog(parent, message, LocalizedStrings.WARNING_TITLE);
        attentionDialog.setVisible(true);
    }

    /**
     * Resets the flags, then runs a new worker through the progress message, so each load starts
     * with keepGoing true. Load errors are reported only when the user did not interrupt. Only a
     * NBCatalogWizardHelper receives a DataDownloadException; other subclasses just print it.
     */
    void showNewData(String newServer) throws DataDownloadException {
        serverInfo.updatedPickList = false;
        loadInterrupted            = false;
        
        LoadInProgressMessage progMsg = new LoadInProgressMessage(getFrame(), true, true);
        progMsg.startLoad(newServer, null, new NBSyncDataProgressWorker());
        
        if (!loadInterrupted) {
            try {
                processLoadStatus();
            }
            catch ( DataDownloadException dde) {
                if (this instanceof NBCatalogWizardHelper) {
                    throw dde;
                }
                else {
                    dde.printStackTrace();
                }
            }
        }
    }

    void processLoadStatus ( )
        throws DataDownloadException
    {
        String statusStr = null;
        // The sync data error takes priority; the storage unit error is shown only when the sync
        // data status is 0. If neither failed, no dialog appears.
        if (serverInfo.nbSyncData.statusCode != 0) {
            statusStr = serverInfo.nbSyncData.statusString;
        }
        else if (serverInfo.storageUnitData.getExceptionOccurred()) {
            statusStr = serverInfo.storageUnitData.getFormattedStatusString();
        }
        if (statusStr != null) {
            if (NBSyncErrDlg == null) {
                NBSyncErrDlg = new AttentionDialog(getFrame(), "", null, 425, 125);
            }
            NBSyncErrDlg.setText(statusStr);
            // The title is set again on each error so that the reused dialog carries the subclass
            // title.
            NBSyncErrDlg.setTitle(getTitle());
            NBSyncErrDlg.setVisible(true);
        }
    }
    
    /**
     ** Format message for display: include return status from commands.
     ** @param errMsg error message to print in the status section
     ** @param statCode status code returned from command
    **/
    static public String getFormattedServerMsg (String errMsg, int statCode) {
        // A null message becomes "". A status of -1 returns the message unchanged; any other code
        // is merged with the message through the FMT_ErrStat pattern as arguments 0 and 1. The
        // worker stores -1 after a ServerException, so such messages appear without a code.
        String stausDataErrMsgFmt = vrts.nbu.LocalizedConstants.FMT_ErrStat;
        if (errMsg == null) errMsg = "";

        if (statCode != -1) {          // select command executed
            Object[] args = new Object[2];
            args[0] = errMsg;
            args[1] = new Integer(statCode);
            errMsg = MessageFormat.format(stausDataErrMsgFmt, args);
        }
        return errMsg;
    }

    public boolean getLoadInterrupted() {
        return loadInterrupted;
    }
    
    /**
     * The chooser is emptied from the last index down so each removal leaves the lower indices
     * valid. It is refilled before updateAttributesPanel runs so that setSelectedItem can find the
     * saved media server.
     */
    protected void updateUIData() {

        // remove old server data
        if(this instanceof NBCatalogWizardHelper) {
            mediaData[0].clearMediaIDPickList();
            mediaData[1].clearMediaIDPickList();
        }
        for(int server = serverInfo.mediaServer.getItemCount() - 1; server >= 0; server--) {
            serverInfo.mediaServer.removeItemAt(server);
        } 

        loadServerChoices();
        updateAttributesPanel();
        updateSchedulesPanel();
        updateFilesPanel();
    }

    abstract void updateAttributesPanel();

    /**
     * After each destination is filled, its displayed density string is read back into nbSyncData,
     * so a later save sends what the panel shows. Times are set only when includeMediaTimes is
     * true; validate() lays out the panel again for the new content.
     */
    void updateAttributesPanel(boolean includeMediaTimes) {        
        serverInfo.mediaServer.setSelectedItem(serverInfo.nbSyncData.mediaServer);
        
        mediaData[0].setMediaData(serverInfo.nbSyncData.s1ID, serverInfo.nbSyncData.s1MediaType,
                                          serverInfo.nbSyncData.s1Density, true);
        serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
        if(includeMediaTimes == true) {
            mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp, serverInfo.nbSyncData.s1TimeAllocated);
        } 
        mediaData[1].setMediaData(serverInfo.nbSyncData.s2ID, serverInfo.nbSyncData.s2MediaType,
                                          serverInfo.nbSyncData.s2Density, true);
        serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
        if(includeMediaTimes == true) {
            mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp, serverInfo.nbSyncData.s2TimeAllocated);
        }
        validate();
    }

    /**
     * Passes the current timestamps to both panels with a false flag before the load starts;
     * showNewData then replaces the data when the load succeeds.
     */
    public void reloadData(String newServer) throws DataDownloadException {
        mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp, serverInfo.nbSyncData.s1TimeAllocated, false);
        mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp, serverInfo.nbSyncData.s2TimeAllocated, false);
        showNewData(newServer);
    }

    public void setVisible(boolean visible) {
        System.out.println("setVisible = " + visible);
    }

    /**
     ** Returns the set of master and media server choices.
     **/
    private String[] getServerChoices() {
        // Runs bpgetconfig -M against the current server, with the command path quoted, and keeps
        // each SERVER value up to its first dot, so "alpha.beta.gamma" becomes "alpha". A dot at
        // index 0 keeps the whole name. On a nonzero code it shows the command and code, then the
        // root-required message, and returns an empty array; it also returns empty when there is
        // no request.
        String[] serverChoices = new String[0];

        if (serverInfo.serverRequest != null) {
            NBConf nbConf = new NBConf(serverInfo.serverRequest);
            String command = "\"" + ServerInfo.ADMINCMD_PATH + "bpgetconfig\" -M " + serverInfo.currentServer;
            int errorCode = nbConf.getConfData(command);

            if (errorCode == 0) {
                Vector vector = nbConf.getOptionValue("SERVER");
                serverChoices = new String[vector.size()];
                for (int i = 0; i < vector.size(); i++) {
                    String ss = (String)vector.elementAt(i);
                    int index = ss.indexOf(".");
                    if (index > 0) {
                        serverChoices[i] = ss.substring(0, index);
                    } else {
                        serverChoices[i] = ss;
                    }
                }
            } else {
                String[] args = new String[2];
                args[0] = command;
                args[1] = Integer.toString(errorCode);
                StringBuffer buffer = new StringBuffer();
                MessageFormat messageFormat = new MessageFormat(LocalizedStrings.EXEC_ERR_FMT);
                messageFormat.format(args, buffer, null);
                showErrorMessage(buffer.toString());
                showErrorMessage(LocalizedStrings.ROOT_REQUIRED);
            }
        }

        return serverChoices;
    }

    /**
     ** Loads the set of master and media server choices.  The initial value
     ** is pulled from the media server returned from the nbSyncData object.
     ** This is usually the original server name.
     **/
    void loadServerChoices() {
        // Assumes the chooser is empty, as updateUIData leaves it. With remote media servers it
        // adds the saved media server first, then the configured servers, then removes later
        // duplicates ignoring case. For example "m1", "M1", "m2" becomes "m1", "m2", and the first
        // spelling is kept. Otherwise only currentServer is added when the scan finds no matching
        // item.
        String[] serverChoices = new String[0];
        serverInfo.mediaServer.setEnabled(remoteMediaServersOK);
        if(remoteMediaServersOK) {
            serverInfo.mediaServer.addItem(serverInfo.nbSyncData.mediaServer);
            serverChoices = getServerChoices();
            for (int i = 0; i < serverChoices.length; i++) {
                serverInfo.mediaServer.addItem(serverChoices[i]);
            }

            // iterate all items looking for duplicates
            for(int i = serverInfo.mediaServer.getItemCount() - 1; i > 0; i--) {
                String toCompare = serverInfo.mediaServer.getItem(i);
                for(int j = 0; j < i; j++) {
                    if(toCompare.equalsIgnoreCase(serverInfo.mediaServer.getItem(j))) {
                        serverInfo.mediaServer.removeItemAt(i);
                        break;
                    }
                }
            } 
        } else {
            boolean exists = false;
            for(int i = serverInfo.mediaServer.getItemCount() - 1; i > 0; i--) {
               if(serverInfo.mediaServer.getItem(i).equals(serverInfo.currentServer)) {
                   exists = true;
                   break;
               }
            }
            if(exists == false) {
                serverInfo.mediaServer.addItem(serverInfo.currentServer);
            }
        }
    }
    
    /**
     * Once the peer exists, getFrame can find the real parent, so the error dialog is rebuilt
     * here; the two cursors used by setWaitCursor are also cached here.
     */
    public void addNotify() {
        super.addNotify();
        NBSyncErrDlg = new AttentionDialog(getFrame(), "", null, 425, 125);
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    } 
    
    /**
     * This method retrieves the Global Attributes for a specified master/media
     * server.  If the return status code indicates that there was an error,
     * a null pointer is returned to the caller.
     */
    /* globalStatus contains the error status.  The globalStatus variable keeps
       a copy of the status if the caller wishes to do something with it */
    public GlobalAttributes getGlobalAttributes(ServerRequest serverRequest, String master) {
        // The status is reset on each call. Each failure returns null: a parse failure sets -1, a
        // command failure sets the command's status code, and a ServerException or any other
        // exception sets -2. Callers must check globalStatus or null before using the result.
        globalStatus = STATUS_Normal;                               // optimism - no problems

        try {
            GlobalAttributes ga;
            NBAttributes     nbAtts = NBAttributes.getInstance(serverRequest, master);
            ga = nbAtts.getGlobals();
            return ga;
        }

        catch (NBUCommandOutputException nbe) {
            globalStatus = STATUS_CannotParseClassAttDefs;
            debugPrintln("getGlobalAttributes(): NBUCommandOutputException: "+
                         nbe.getMessage());
            return null;
        }

        catch (NBUCommandExecutionException che) {
            globalStatus = che.statusCode;
            debugPrintln("getGlobalAttributes(): NBUCommandExecutionException: EC="+globalStatus+": "+
                         che.errorMessage);
            return null;
        }

        catch (ServerException se) {
            globalStatus = STATUS_ServerExceptionGettingClass;
            debugPrintln("getGlobalAttributes(): ServerException: " +
                         se.getMessage());
            return null;
        }

        catch (Exception e) {                                       // Unexpected error returned
            globalStatus = STATUS_ServerExceptionGettingClass;
            debugPrintln("getGlobalAttributes(): "+e.getMessage());
	    return null;
        }
    }

    /**
     * Filled lazily through loadClass on first add, remove or fire, then shared by all of them.
     */
    static Class serverDataChangeListenerClass;

    /**
     * loadData runs its stages in order (server info, global attributes, sync data command,
     * storage units), and each stage is skipped once keepGoing is false or loading was
     * interrupted. The results wait in fields and serverInfo until finished() commits them to the
     * panel.
     */
    class NBSyncDataProgressWorker implements LoadInProgressWorker {
        String name;
        boolean keepGoing = true;
        ServerRequestPacket dataSRP;
        boolean tempRemoteMediaServersOK;
        MOMServerInfo MOMserverInfo;
		
        // master server name
        public void loadData(String serverName, Object arguments) {

            // Kept for the unreachable-host message and for finished(), which makes it the current
            // server.
            name = serverName;
            // Fetched before the interrupt check; checkStatus then records its status in
            // nbSyncData and stops the load on any nonzero code.
            MOMserverInfo = MOM.getServerInfo(serverName, serverInfo.serverRequest);
            if (keepGoing && !loadInterrupted) {
                checkStatus(MOMserverInfo.m_statusCode, MOMserverInfo.m_errorMessage);
                if(MOMserverInfo.m_statusCode == 0) {
                    // When m_bIsBackupExec is set, the load stops with status -1 and the
                    // not-supported message.
                    if(MOMserverInfo.m_bIsBackupExec == true) {
                        serverInfo.nbSyncData.statusString = MOM.BENotSupportedErrMsg;
                        serverInfo.nbSyncData.statusCode = -1;
                        keepGoing = false;
                    }
                }
	    }
            // Reset to true on each load; it only reaches remoteMediaServersOK in finished(), so a
            // failed load leaves the old value.
            tempRemoteMediaServersOK = true;
            if (keepGoing && !loadInterrupted) {
                GlobalAttributes nbgAtts = getGlobalAttributes(serverInfo.serverRequest, serverName);
                // globalStatus holds the status of the last getGlobalAttributes() call
                if ( globalStatus == STATUS_Normal ) {
                    try {
                        tempRemoteMediaServersOK = nbgAtts.allowRemoteMediaServers;
                    } catch ( NullPointerException npe) {
	                debugPrintln( "NullPointerException occured after return from getGlobals( ...)");
                    }
                }
            }
            // fetch data
            if (keepGoing && !loadInterrupted) {
                try {
                    // Only the raw packet is stored here; it is parsed by processSyncData in
                    // finished() after a successful load.
                    String cmdLine = serverInfo.nbSyncData.getCmdLine(serverName);
                    dataSRP = serverInfo.serverRequest.execCommand(cmdLine, true);
                    serverInfo.nbSyncData.copyPacket(dataSRP);
		} catch (ServerException e) {
		    serverInfo.nbSyncData.statusCode = -1;
		    serverInfo.nbSyncData.statusString = e.getErrorMsg();
		    keepGoing = false;
		}		
            }
            // fetch storage unit data (if applicable)
            if(keepGoing && !loadInterrupted && checkingStorageUnits) {
                serverInfo.storageUnitData.getNewData(serverName);
                keepGoing = !serverInfo.storageUnitData.getExceptionOccurred();
            }
        }

        /**
         * This method checks the status code returned for the server.
         */
        private void checkStatus(int statusCode, String errorMessage) {
            // statusCode is written even when it is 0, which clears a code left by an earlier
            // load. Any nonzero code sets the message and stops the load.
            if (statusCode != 0) {
                // 37, 46 and 59 indicate the host could not be reached
                if (statusCode == 37  ||
                        statusCode == 46 ||
                        statusCode == 59 ) {
	            serverInfo.nbSyncData.statusString = MOM.getHostUnreachableMsg(name);
                }
                else {
                    serverInfo.nbSyncData.statusString = errorMessage;
                }
                keepGoing = false;
            }
            serverInfo.nbSyncData.statusCode = statusCode;
        }

        /**
         * Work already running in loadData finishes; only the stages after it are skipped. The
         * reconnect gives later commands a fresh connection.
         */
        public void interrupted() {
            debugPrintln(16, "interrupted(): user clicked interrupt button");
            // loadData() checks loadInterrupted before each further server call:
            loadInterrupted = true;
            // reconnect to the server:
            serverInfo.connectToServer();
        }
        
        /**
         * The order matters: the remote flag and currentServer are set before updateUIData,
         * because loadServerChoices reads both. processSyncData must run before the panels read
         * nbSyncData, and the densities are read back only after the panels are filled. On failure
         * or interrupt the previous data is left untouched.
         */
        public void finished() {
            if(keepGoing && !loadInterrupted) {
                remoteMediaServersOK = tempRemoteMediaServersOK;
                serverInfo.nbSyncData.processSyncData();
                if (checkingStorageUnits) {
                    serverInfo.storageUnitData.commitLastRefresh();
                    if (Debug.doDebug(16)) {
                        debugPrintln(16, "finished(): printing new nodes");
                        serverInfo.storageUnitData.printAllNodes(16);
                    }
                }
                serverInfo.currentServer = name;
                serverInfo.currentServerMOMInfo = MOMserverInfo;
                updateUIData();
                serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
                serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
            } else {
                if (Debug.doDebug(16)) {
                    debugPrintln(16, "finished(): printing previoius nodes");
                    serverInfo.storageUnitData.printAllNodes(16);
                }
            }
        }
    }

    /**
     * Messages without a level are logged at debug level 8.
     */
    private void debugPrintln(String tDebugString) {
        Debug.println(8, "NBCatalogBackupAbstractUI-> " + tDebugString, true);
    }

    private void debugPrintln(int debug_level, String tDebugString) {
        Debug.println(debug_level, "NBCatalogBackupAbstractUI-> " + tDebugString, true);
    }

    /**
     * Compares by identity against the two destination panels; any other panel throws
     * IllegalArgumentException.
     */
    protected int getMediaNumber(AbstractDestinationMediaData mediaPanel) throws IllegalArgumentException {
        if(mediaPanel == mediaData[0]) {
            return 0;
        } else if(mediaPanel == mediaData[1]) {
            return 1;
        }
        throw new IllegalArgumentException("Unknown panel: " + mediaPanel);
    }

    /**
     * Get a mediapanel that contains data for a backup or duplication destination.
     * @param panelNumber The number of the panel (0 or 1).
     * @return A MediaPanel.
     */
    protected AbstractDestinationMediaData getDestinationMediaData(int panelNumber) {
        // Only 0 and 1 are valid indexes; mediaData must already be set by the subclass.
        return mediaData[panelNumber];
    }

    /**
     ** Refresh the catalog backup storage unit data.
     **/
    protected void refreshStorageUnitData() {
        // On a refresh exception the dialog is shown and the previously committed data is kept.
        // Otherwise the new data is committed, and the current node is cleared so getCurrentSUData
        // looks it up again.
        if (checkingStorageUnits) {
            serverInfo.storageUnitData.refreshData();
            if(serverInfo.storageUnitData.getExceptionOccurred()) {
                showAttentionDialog(serverInfo.storageUnitData.getFormattedStatusString());
                return;
            }
            serverInfo.storageUnitData.commitLastRefresh();
            serverInfo.currentSUData = null;
            getCurrentSUData();
        }
    }

    /**
     ** Update all the current storage unit data.
     **/
    protected void getCurrentSUData() {
        // Keeps the current node if it already covers the chosen media server; otherwise it looks
        // the server up and adds an empty node when none exists, so currentSUData is never null
        // afterwards.
        String mediaServer = serverInfo.mediaServer.getText();
        boolean debugging = Debug.doDebug(16);
        if((serverInfo.currentSUData == null) || !serverInfo.currentSUData.containsMediaServer(mediaServer)) {
            if (debugging) { debugPrintln(16, "getCurrentSUData(): serverInfo.currentSUData " + 
                                        ((serverInfo.currentSUData == null) ? "=" : "!") + "= null"); }
            serverInfo.currentSUData = serverInfo.storageUnitData.getStorageUnitNode(mediaServer);
            if(serverInfo.currentSUData == null) {
                if (debugging) { debugPrintln(16, "getCurrentSUData(): adding empty storage unit node"); }
                serverInfo.currentSUData = serverInfo.storageUnitData.addEmptyStorageUnitNode(mediaServer);
            } 
        } 
    }

    protected void showAttentionDialog(String message) {
        // The dialog is resized to its message before it is shown.
        AttentionDialog attentionDialog = new AttentionDialog(getFrame(), message, getTitle());
        AttentionDialog.resizeDialog(attentionDialog);
        attentionDialog.setVisible(true);
    }

    void constrain(Container p, Component c, int x, int y, int w, int h, double wx,
        double wy, int anchor, int fill, Insets insets, int padx) {

        // Same as the full overload, with pady set to 0.
        constrain(p, c, x, y, w, h, wx, wy, anchor, fill, insets, padx, 0);
    }

    void constrain(Container p, Component c, int x, int y, int w, int h, double wx,
        double wy, int anchor, int fill, Insets insets, int padx, int pady) {

        // Reusing the shared gbc is possible because GridBagLayout.setConstraints stores a copy.
        // The container must use a GridBagLayout, or the cast below throws ClassCastException.
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.ipadx = padx;
        gbc.ipady = pady;
        GridBagLayout gbl = (GridBagLayout)p.getLayout();
        gbl.setConstraints(c, gbc);
        p.add(c);
    }

    void constrain(Component c, Container p, int anchor, int fill, Insets insets,
        double weightx, double weighty, int width, int height) {

        // Places c in cell 0,0 with no padding; the component comes before the container here,
        // unlike the other overloads.
        constrain(p, c, 0, 0, width, height, weightx, weighty,
            anchor, fill, insets, 0, 0);
    }
    
    /**
     * Set a wait cursor on resultFrame. Update status
     * indicates whether the cursor is on or off.
     */
    public void setWaitCursor(boolean updateStatus) {
        // Does nothing while the panel is hidden or has no frame; the cursors come from addNotify.
        if(!isVisible()) {
            return;
        }
        Component resultFrame = getFrame();
        if(resultFrame != null) {
            if(updateStatus) {
                resultFrame.setCursor(waitCursor);
            } else {
                resultFrame.setCursor(defaultCursor);
            }
        }
    }

    /**
     * Called once for each successful save, on the event dispatch thread when fired through
     * fireServerDataChangedLater.
     */
    interface ServerDataChangeListener extends EventListener {
	void serverDataChanged(ServerDataChangeEvent e);
    }

    /**
     * getServer returns the server that was current when the event was built.
     */
    static class ServerDataChangeEvent extends EventObject {
	public ServerDataChangeEvent(NBCatalogBackupAbstractUI ui, Object source, String server) { 
	    super(source);
            this.ui = ui;
	    this.source = source;
	    this.server = server;
	}
        public String getServer() { return server; }
	private NBCatalogBackupAbstractUI ui;
        private final Object source;
        private final String server;
    }

    void addServerDataChangeListener (ServerDataChangeListener l) {
	// Uses the shared static list under the listener interface's Class, which is loaded by name on
	// first use.
	listenerList.add(serverDataChangeListenerClass != null? serverDataChangeListenerClass :
                         (serverDataChangeListenerClass = loadClass("vrts.nbu.admin.configure.NBCatalogBackupAbstractUI$ServerDataChangeListener")), l);
    }

    void removeServerDataChangeListener (ServerDataChangeListener l) {
	listenerList.remove(serverDataChangeListenerClass != null? serverDataChangeListenerClass :
                            (serverDataChangeListenerClass = loadClass("vrts.nbu.admin.configure.NBCatalogBackupAbstractUI$ServerDataChangeListener")), l);
    }

    /*
     * Fires a server data changed event to all listeners.
     */
    private void fireServerDataChanged() {
        // Runs the listeners at once on the calling thread.
        fireEvent.run();
    }

    class FireEvent implements Runnable {
        public void run() {
            // The array holds pairs of listener class and listener. It is walked from the last
            // pair down in steps of 2, so the most recently added listener is notified first. One
            // event carrying the current server is shared by all of them.
            Object listeners[] = listenerList.getListenerList();
            
            debugPrintln(16, "FireEvent/run(): firing event, listeners.length = " + listeners.length);
            
            ServerDataChangeEvent event = new ServerDataChangeEvent(NBCatalogBackupAbstractUI.this, NBCatalogBackupAbstractUI.this, serverInfo.currentServer);
            
            for (int n = listeners.length - 2; n >= 0; n -= 2) {
                if (listeners[n] == (serverDataChangeListenerClass != null? serverDataChangeListenerClass :
                     (serverDataChangeListenerClass = loadClass("vrts.nbu.admin.configure.NBCatalogBackupAbstractUI$ServerDataChangeListener")))) {
                    debugPrintln(16, "FireEvent/run(): listener = " + listeners[n + 1]);
                    ((ServerDataChangeListener)listeners[n + 1]).serverDataChanged(event);
                }
            }
        }
    }

    private void fireServerDataChangedLater() {
        // Queues the same Runnable to run later through CommonUtil.invokeLater.
        CommonUtil.invokeLater(fireEvent);
    }

    // gui components dealing with media ids, policies and timestamps:
    AbstractDestinationMediaData[] mediaData;
    NBGetMedia nbMediaIDInfo;

    static Class loadClass(String className) {
        try {
            // A missing class is rethrown as NoClassDefFoundError with the same message, which
            // callers do not need to catch.
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
