/*
 * Drives one wizard page that adds new stand-alone volumes, once per media type the chosen
 * stand-alone drive type can use. initialize builds a stack of media types from the drive type,
 * and the wizard loops on this panel: getNextPanel returns the panel's own id while types remain,
 * and advanceArgument and retreatArgument move the current type between the two stacks. Each visit
 * lists the existing non-robotic volumes of the current type. nextClicked adds the spinner's count
 * of volumes, numbering them on from the highest media ID shown in that list. cleanup clears the
 * shared state so the next initialize with a drive-type argument starts fresh.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Stack;
import java.util.Vector;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.NewVolumeAction;
import vrts.nbu.admin.mediamgmt.VolumeInfo;
import vrts.nbu.admin.mediamgmt.VolumePoolInfo;

public class PanelStandalone extends VolumeWizardPanel implements ExecuteWizardPanel,
        LoopingWizardPanel {


    // Beginning number of tapes to add
    public static final int INITVAL_NUM_TAPES = 1;

    // Component padding information...
    private static final int INSETLEFT = 12;
    /**
     * Only INSETTOP and INSETBOTTOM are used together, as the vertical padding of row 1; INSETLEFT
     * and INSETRIGHT pad both rows.
     */
    private static final int INSETRIGHT = 5;
    private static final int INSETTOP = 20;
    private static final int INSETBOTTOM = 20;

    /**
     * Passed to setColumnWidth for the media ID column only; the other two columns keep the
     * table's default widths.
     */
    private static final int MEDIA_ID_COLUMN_WIDTH = 50;

    // UI stuff...
    private Label howMany;
    /**
     * Text is reset on every initialize to name the current media type.
     */
    private Label currentlyDefinedLabel;
    private CheckboxGroup checkboxGroup;

    // Media type that volumes are currently being added for
    private MediaType currentMediaType;

    // Stand-alone drive-type info whose drive type we are doing
    // "next media type wizard loop" for.
    private SADriveTypeInfo currentSADriveTypeInfo;

    /**
     * Count of volumes to add on Next; initialize resets it to INITVAL_NUM_TAPES and its minimum
     * is 0, which nextClicked treats as "add nothing".
     */
    private NumberSpinner numTapesField;

    /**
     * Media types already visited, most recent on top; a non-empty stack makes getPreviousPanel
     * return this panel.
     */
    private Stack previousMediaTypes;
    /**
     * Media types still to visit, next one on top; a non-empty stack makes getNextPanel return
     * this panel.
     */
    private Stack nextMediaTypes;

    /**
     * Holds one row per listed volume, with the VolumeInfo stored as the row object;
     * createFirstMediaID reads those objects back to pick the next free ID.
     */
    private CommonTable table;
    private Panel volumePanel;

    // Whether this panel has been shown yet or not
    boolean firstTimeShown = false;

    public PanelStandalone() {
        super(6, LocalizedConstants.LB_PanelStandalone_Title,
                LocalizedConstants.FMT_PanelStandalone_SubTitle, Util.format(LocalizedConstants.FMT_PanelStandalone_Text_RemMedSrvs,
                        VolumeConfigWizardConstants.dummySAtextargs), 7, null, true);
        debugHeader = "MM.medwiz.PanelStandalone";
        setCenterComponent(createCenterPanel());

        previousMediaTypes = new Stack();
        nextMediaTypes = new Stack();
    }

    /**
     * Moves forward one media type: the current type goes onto previousMediaTypes and the top of
     * nextMediaTypes becomes current. Stack.pop throws EmptyStackException on an empty stack, so
     * this needs nextMediaTypes non-empty, the condition under which getNextPanel returns this
     * panel.
     */
    public void advanceArgument() {
        previousMediaTypes.push(currentMediaType);

        currentMediaType = (MediaType) nextMediaTypes.pop();

        debugPrintln("advanceArgument(): NEW arg is: " + currentMediaType);
    }

    /**
     * Mirror of advanceArgument: pushes the current type back onto nextMediaTypes and restores the
     * last visited type. It needs previousMediaTypes non-empty, the condition under which
     * getPreviousPanel returns this panel.
     */
    public void retreatArgument() {
        nextMediaTypes.push(currentMediaType);

        currentMediaType = (MediaType) previousMediaTypes.pop();

        debugPrintln("retreatArgument(): NEW arg is: " + currentMediaType);
    }

    /**
     * Builds the two-row GridBag layout: the count label and spinner on row 1, then the "currently
     * defined" label and the volume table. The table takes all remaining width and height, with
     * weights 1.0 and 1.0.
     */
    protected Panel createCenterPanel() {
        // The trailing spaces lengthen the label's initial text, which sets the preferred width it
        // is laid out with before initialize supplies the real text.
        howMany = new Label(LocalizedConstants.FMT_PanelStandalone_0 + "         ");
        currentlyDefinedLabel = new Label(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelStandalone_1, "fak"));
        try { // Add columns to table

            table = CommonTable.getInstance();

            // Add columns
            final String[] columnHeaders = { vrts.nbu.LocalizedConstants.CH_Media_ID, LocalizedConstants.CH_Time_Assigned,
                    vrts.nbu.LocalizedConstants.LB_Description };
            // Starts with zero rows; loadTable adds one row per matching volume.
            table.addColumnsRows(columnHeaders, 0);

            // Set some column widths
            table.setColumnWidth(vrts.nbu.LocalizedConstants.CH_Media_ID, MEDIA_ID_COLUMN_WIDTH);

            // Turn grid off for aesthetic purposes
            table.setShowGrid(false);

        }
        catch (Exception e) {
            // A failure here is only logged, so table can stay null; invalidateComponents checks
            // for that.
            e.printStackTrace(Debug.out);
        }

        numTapesField = new NumberSpinner(INITVAL_NUM_TAPES, INITVAL_NUM_TAPES, 3);
        // Lowers the minimum to 0 so the user can skip a media type without adding volumes.
        numTapesField.setMinimumValue(0);
        checkboxGroup = new CheckboxGroup();

        Panel panel = new Panel();
        panel.setLayout(new GridBagLayout());

        // Row 1: label, number of tapes field
        VolumeWizardUtil.constrain(howMany, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(INSETTOP, 36 + INSETLEFT,
                INSETBOTTOM, INSETRIGHT), 0.0, 0.0, 1, 1);
        VolumeWizardUtil.constrain(numTapesField, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(INSETTOP, 0, INSETBOTTOM, 0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);

        // Row 2 order: label, table
        VolumeWizardUtil.constrain(currentlyDefinedLabel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(1, INSETLEFT,
                0, INSETRIGHT), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
        VolumeWizardUtil.constrain(table, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, INSETLEFT, 0, INSETRIGHT),
                1.0, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

        return panel;
    }

    /**
     * A non-null argument starts a new loop over media types and must be a SADriveTypeInfo. A null
     * argument keeps the stacks and current type, which retreatArgument or advanceArgument have
     * set. In both cases the table, subtitle and texts are refreshed for the current type.
     * currentSADriveTypeInfo must already be set, because getVolumeDatabaseHost dereferences it.
     */
    public void initialize(Object initObj) {
        // Reset the number of tapes to add
        numTapesField.setCurrentValue(INITVAL_NUM_TAPES);

        // First time panel shown?
        if (initObj != null) {
            // On a wrong argument type the method returns before the table and labels are
            // refreshed, leaving the current type null.
            if (!(initObj instanceof SADriveTypeInfo)) {
                errorPrintln("intialize(): ERROR - initObj not a SADriveTypeInfo object");
                currentMediaType = null;
                return;
            }
            currentSADriveTypeInfo = (SADriveTypeInfo) initObj;

            debugPrintln("initialize(): Setting Media Type set...");
            previousMediaTypes.removeAllElements();
            nextMediaTypes.removeAllElements();

            // Initialize next media types stack
            MediaType[] validMediaTypes = getValidMediaTypes();
            // No usable media types: returns early with both stacks empty, so getNextPanel will
            // move to the end panel.
            if (validMediaTypes == null) {
                // Error message printed above...
                return;
            }

            // Pushed from the last index down, so validMediaTypes[0] ends on top and is popped
            // first.
            for (int i = validMediaTypes.length - 1; i >= 0; i--) {
                nextMediaTypes.push(validMediaTypes[i]);
            }

            // Take one off the stack for the "current media type"
            currentMediaType = (MediaType) nextMediaTypes.pop();

        }

        debugPrintln("initialize(): currentSADriveTypeInfo = " + currentSADriveTypeInfo);

        // Reloads from the volume database host on every visit, so the list reflects volumes added
        // on earlier visits to this type.
        loadTable(this.getVolumeData(this.getVolumeDatabaseHost()));

        String mediaTypeName = "";
        if (currentMediaType == null) {
            errorPrintln("initialize(): ERROR - null current media type");
            this.setSubTitle("");
        }
        else {
            mediaTypeName = currentMediaType.getDisplayName();

            setSubTitle(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelStandalone_SubTitle, currentMediaType.getFullDisplayName()));
        }

        // With remote media servers allowed, the text names the media type, the volume database
        // host and the drive's device host; otherwise it names the media type and the local host
        // only.
        if (allowRemoteMediaServers) {
            String args[] = { mediaTypeName, getVolumeDatabaseHost(), currentSADriveTypeInfo.getDeviceHostname() };
            this.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelStandalone_Text_RemMedSrvs, args));

        }
        else {
            String args[] = { mediaTypeName, getHostname() };
            this.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelStandalone_Text_NoRemMedSrvs, args));
        }

        // Set text fields: media type names
        howMany.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelStandalone_0, mediaTypeName));
        currentlyDefinedLabel.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelStandalone_1, mediaTypeName));

    }

    /**
     * Clears the table, then adds each non-null volume whose media type ordinal equals the current
     * type's and whose robot is null, i.e. stand-alone. Null input or no current type leaves the
     * table empty. The row index counts only added rows, so with volumes at indices 0, 3 and 4
     * matching they land in rows 0, 1 and 2.
     */
    private void loadTable(VolumeInfo[] vols) {
        table.removeRows();
        int lastMediaType = -2;
        int addedCount = 0;

        if ((vols == null) || (currentMediaType == null)) {
            return;
        }

        int mt = currentMediaType.getOrdinal();
        int len = vols.length;

        for (int row = 0, i = 0; i < len; i++) {
            if (vols[i] == null) {
                continue;
            }

            int volMT = vols[i].getMediaType().getOrdinal();
            if ((mt != volMT) || (vols[i].getRobot() != null)) {
                continue;
            }

            try {
                addedCount++;
                table.addRowsLast(1);

                // Fills the three columns declared in createCenterPanel from VolumeInfo columns 0,
                // 12 and 20, with the volume's image shown in the first column.
                table.setValueAt(vols[i].getColumnValue(0), row, 0);
                table.setImageAt(vols[i].getImage(), row, 0);
                table.setValueAt(vols[i].getColumnValue(12), row, 1);
                table.setValueAt(vols[i].getColumnValue(20), row, 2);

                // Store volume object in row
                table.setRowObject(row, vols[i]);
                row++;
            }
            catch (InvalidRowColumnException irce) {
                irce.printStackTrace(Debug.out);
                errorPrintln("loadTable(): ERROR - while adding volume row.");
            }

        }
    }

    /**
     * Resets the drive type, current media type and both stacks, so a later initialize needs a
     * non-null SADriveTypeInfo before the panel can be used again.
     */
    public void cleanup() {
        super.cleanup();
        currentSADriveTypeInfo = null;
        currentMediaType = null;
        previousMediaTypes.removeAllElements();
        nextMediaTypes.removeAllElements();
    }

    /**
     * Adds the requested number of volumes for the current media type, then refreshes the list. It
     * returns false only on IllegalArgumentException, which keeps the user on this panel. A count
     * below 1, a missing type or drive info, and any other exception all return true, so the
     * wizard moves on. The wait cursor is cleared on each exit that follows setWaitCursor(true).
     */
    public boolean nextClicked() {

        // figure out number of tapes selected
        int numtapes = numTapesField.getCurrentValue();

        if (numtapes < 1) {
            return true;
        }

        // Look at current media type
        if (currentMediaType == null) {
            debugPrintln("nextClicked(): BUG - current media type is null");
            return true;
        }
        if (currentSADriveTypeInfo == null) {
            debugPrintln("nextClicked(): BUG - current drive type info is null");
            return true;
        }

        setWaitCursor(true);
        try {

            // Add tapes
            NewVolumeAction addVolumeAction = new NewVolumeAction(getFrame());
            if (numtapes > 0) { // Add NEW volumes
                debugPrintln("Adding " + numtapes + " " + currentMediaType.getDisplayName() + " volumes...");

                // First media ID for the new volumes
                String volFormatString = createFirstMediaID(currentMediaType);
                // The new volumes go to the NetBackup pool with an empty description, starting
                // from the media ID computed just above.
                int result = addVolumeAction.addNewVolumes(getFrame(),
                        getVolumeDatabaseHost(), numtapes, currentMediaType, volFormatString, 3,
                        "", null, null, null, "" /* description */, VolumePoolInfo.getNetBackupPool());
                debugPrintln("Added volumes.  Return code " + result);

                // Runs after every add attempt, whatever the result; the table is reloaded only
                // when the add returned 0.
                this.setStale(2, this.getVolumeDatabaseHost());
                if (result == 0) {
                    // Refresh table
                    VolumeInfo[] database = getVolumeData(this.getVolumeDatabaseHost());
                    loadTable(database);
                }
            }
        }
        catch (IllegalArgumentException iae) {
            iae.printStackTrace(Debug.out);
            errorPrintln("ERROR - " + iae.getMessage());
            setWaitCursor(false);
            return false;
        }
        catch (Exception e) {

            // All other exceptions...
            e.printStackTrace(Debug.out);
            errorPrintln("nextClicked(): ERROR - untrapped exception ");
        }
        setWaitCursor(false);
        return true;
    }

    /**
     * Throws NullPointerException if no drive type info has been set, so callers run only after
     * initialize received an argument.
     */
    private String getVolumeDatabaseHost() {
        return currentSADriveTypeInfo.getVolumeDatabaseHost();
    }

    public void startExecution() {
        // none...
    }

    /**
     * Builds the first media ID for new volumes: the type's 3-character prefix plus one more than
     * the highest numeric suffix among listed IDs with that prefix, zero-padded to three digits.
     * For example, listed IDs with suffixes 004 and 017 and one whose suffix does not parse give a
     * maximum of 17, so the result is the prefix followed by 018. An empty table gives 001. A null
     * type yields the fixed "AAA000".
     */
    private String createFirstMediaID(MediaType mType) {
        if (mType == null) {
            return "AAA000";
        }
        VolumeInfo volInfo = null;
        StringBuffer idFormat = new StringBuffer(10);

        String prefix = MediaType.get3CharID(mType.getOrdinal());
        idFormat.append(prefix);

        int maximumFound = 0; // increment by 1 after loop
        // Scans only the table rows, which loadTable has already limited to stand-alone volumes of
        // the current type.
        int rows = table.getRowCount();

        for (int i = 0; i < rows; i++) {
            try {
                volInfo = (VolumeInfo) table.getRowObject(i);
            }
            catch (InvalidRowColumnException irce) {
                irce.printStackTrace(Debug.out);
                errorPrintln("ERROR - ? while getting volume object for row: " + i);
            }
            if (volInfo == null) {
                errorPrintln("createFirstMediaID(): ERROR - unable to get volume object @ row " + i);
                continue;
            }

            String mediaID = volInfo.getMediaID();
            int mediaTypeOrdinal = volInfo.getMediaType() == null ? -1 : volInfo.getMediaType().getOrdinal();

            if (mType.getOrdinal() == mediaTypeOrdinal) {
                if (mediaID.startsWith(prefix)) {
                    // Parse the number after the 3-character prefix
                    String mIdSuffix = mediaID.substring(3);
                    int mIdInt = -1;
                    try {
                        // Suffixes that are not integers are logged and ignored, so they never
                        // raise the maximum.
                        mIdInt = Integer.parseInt(mIdSuffix);
                        maximumFound = Math.max(maximumFound, mIdInt);
                    }
                    catch (NumberFormatException nfe) {
                        errorPrintln("createFirstMediaID(): ERROR - Unable to parse integer from media ID: " + mediaID);
                    }
                }
            }
        }

        // Add 1 to whatever max found...
        int nextVolumeNumber = maximumFound + 1;

        // Pad the number to three digits
        if (nextVolumeNumber < 10) {
            // Padding covers only values below 100; from 1000 upward the number is appended
            // unpadded, giving a suffix longer than three digits.
            idFormat.append("00");

        }
        else if (nextVolumeNumber < 100) {
            idFormat.append("0");
        }
        idFormat.append(nextVolumeNumber);
        return idFormat.toString();
    }

    /**
     * Each component is checked for null because the table can be missing if createCenterPanel
     * failed.
     */
    public void invalidateComponents() {
        if (table != null) {
            table.invalidate();
        }
        if (howMany != null) {
            howMany.invalidate();
        }
        if (currentlyDefinedLabel != null) {
            currentlyDefinedLabel.invalidate();
        }
        if (numTapesField != null) {
            numTapesField.invalidate();
        }

        super.invalidateComponents();
    }

    /**
     * Returns this panel's own id while media types remain, so the wizard revisits it for the next
     * type; when the stack is empty it returns 7, which its debug message names as the end panel.
     */
    public int getNextPanel() {
        // More media types to process?
        if (!nextMediaTypes.empty()) {
            debugPrintln("getNextPanel(): Show this panel again b/c more mtypes");
            return id;
        }
        else {
            debugPrintln("getNextPanel(): Next panel is VOL_WIZ_PANEL_END");
            return 7;

        }
    }

    /**
     * No argument is handed on, so an initialize that receives this null value keeps the existing
     * stacks instead of rebuilding them.
     */
    public Object getNextArgument() {
        return null;
    }

    /**
     * Stays on this panel while earlier media types exist; once back at the first type, it defers
     * to the superclass's previous panel.
     */
    public int getPreviousPanel() {
        // Earlier media types to go back to?
        if (previousMediaTypes.empty()) {
            return super.getPreviousPanel();
        }
        else {
            debugPrintln("getPreviousPanel(): Returning this panel.");
            return getID();
        }
    }

    /**
     * Returns the media types the current drive type accepts, excluding null, cleaning and optical
     * types, or null on any missing input or when none qualify. The result is in reverse of the
     * source order: included source indices 2, 5 and 7 fill the result as [type7, type5, type2],
     * and initialize's reversed push then makes type7 the first one visited.
     */
    private MediaType[] getValidMediaTypes() {
        // Get drive type from info object...
        if (currentSADriveTypeInfo == null) {
            errorPrintln("getValidMediaTypes(): ERROR - null currentSADriveTypeInfo");
            return null;
        }

        DriveType dType = currentSADriveTypeInfo.getDriveType();
        if (dType == null) {
            errorPrintln("getValidMediaTypes(): ERROR - null drive type");
            return null;
        }
        debugPrintln("getValidMediaTypes(): drive type = " + dType);

        MediaType mTypes[];
        if ((mTypes = getAllMediaTypes()) == null) {
            return null;
        }

        int len = mTypes.length;
        // Which media types were chosen?
        boolean[] includes = new boolean[len];
        int numIncluded = 0;
        Vector availableMediaTypes = new Vector(10);

        // Mark the media types that are valid for the drive type
        for (int i = 0; i < len; i++) {
            includes[i] = false;
            MediaType aType = mTypes[i];

            if ((aType == null) || aType.isCleaningTape() || aType.isOptical()) {
                continue;
            }

            if (!includes[i]) {
                if (aType.isValidDriveType(dType)) {
                    includes[i] = true;
                    numIncluded++;

                    debugPrintln("getValidMediaTypes(): valid media type: " + aType);
                }
            }
        }

        if (numIncluded < 1) {
            errorPrintln("getValidMediaTypes(): ERROR - no valid media types for drive type: " + dType);
            return null;
        }

        MediaType[] validMediaTypes = new MediaType[numIncluded];

        //
        // Add the media types to process in getNextPanel()
        //
        for (int i = 0; i < len; i++) {
            if (numIncluded <= 0) {
                break;
            }

            if (includes[i]) {
                numIncluded--;
                // numIncluded doubles as a countdown index, filling the array from its last slot
                // toward its first.
                validMediaTypes[numIncluded] = mTypes[i];
            }
        }
        return validMediaTypes;
    }

    /**
     * Reads the media type list from the media manager host. If no external types come back it
     * uses OVMedia's default list; an EmptyCacheException leaves the list null, and the method
     * then returns null.
     */
    private MediaType[] getAllMediaTypes() {
        MediaType[] mediaTypeDefinitionsList = null;

        try {
            ExternalTypes externalTypes = OVMedia.getExternalTypes(mmHost);
            if (externalTypes == null) {
                debugPrintln("WARNING - Unable to retrieve media types on host " + mmHost + "; using default set...");
                mediaTypeDefinitionsList = OVMedia.getValidMediaTypes();
            }
            else {
                mediaTypeDefinitionsList = externalTypes.getValidMediaTypes();
            }
        }
        catch (EmptyCacheException ecee) {
            debugPrintln("WARNING - EmptyCacheException while retrieving media types.");

        }
        if (mediaTypeDefinitionsList == null) {
            debugPrintln("WARNING - Unable to get list of valid media types from OVMedia");
            return null;
        }
        return mediaTypeDefinitionsList;
    }

}
