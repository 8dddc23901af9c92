package vrts.nbu.admin.configure;

import java.awt.Cursor;
import java.util.StringTokenizer;

import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.ColumnizedTextHeader;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.RobotType;

/**
 * A specialized ColumnizedOptionBox implementation for the NetBackup Catalog
 * Backup Wizard which supports:
 * <ul>
 * <li>selecting a media ID from a list of IDs, with the configured ID added
 *     to the list if the server did not report it
 * <li>displaying the ID, the density, the robot type, and the robot number for
 *     each choice in the list
 * </ul>
 */ 
public class 
NBCatMediaIDOptionBox extends ColumnizedOptionBox
				    implements NBGetMediaConstants,
						NBCatalogConfigConstants,
						NBCatalogConfigStrings
{
    private static final int MEDIA_ID_COLUMN_PREF_WIDTH = 50;
    private static final int DENSITY_COLUMN_PREF_WIDTH = 150;
    private static final int ROBOT_TYPE_COLUMN_PREF_WIDTH = 150;
    
    private boolean cancelled = false;
    private String configuredDensity;
    private String configuredID;
    private Cursor defaultCursor;
    private boolean doDebug;
    private Cursor waitCursor;
    private String[] densityOrdinals;
    
    private boolean configuredIDInServerList = false;
    
    public static final ColumnizedTextHeader[] COLUMN_HEADERS;
    
     static
    {
	COLUMN_HEADERS = new ColumnizedTextHeader[4];
	COLUMN_HEADERS[0] = new ColumnizedTextHeader(
						NBGetMediaConstants.LB_MEDIA_ID,
						MEDIA_ID_COLUMN_PREF_WIDTH);
						
	COLUMN_HEADERS[1] = new ColumnizedTextHeader(
						NBGetMediaConstants.LB_DENSITY,
						DENSITY_COLUMN_PREF_WIDTH);
						
	COLUMN_HEADERS[2] = new ColumnizedTextHeader(
						NBGetMediaConstants.LB_ROBOT_TYPE,
						ROBOT_TYPE_COLUMN_PREF_WIDTH);
						
	COLUMN_HEADERS[3] = new ColumnizedTextHeader(
						NBGetMediaConstants.LB_ROBOT_NUMBER);
    }
	
    /**
     * Constructs a NBCatMediaIDOptionBox with media ID, density, robot type
     * and robot number columns and the volumes dialog title.
     */
    
    public NBCatMediaIDOptionBox()
    {
	// 8 is passed to the superclass along with the four column headers.
	super(COLUMN_HEADERS, 8);
	setDialogTitle(LocalizedStrings.DG_Volumes);
    }
    
    /**
     * Populates the list of options
     * @param rawData the strings should be pre-parsed so that each
     * contains:<br>
     * <it>Media ID</it> <it>Robot Type ordinal</it> <it>Robot Number</it>
     * <it>Density ordinal</it><br>
     * <p>
     * These fields are whitespace separated in this order.  This method parses
     * each string and displays it according to the following scheme:<br>
     * <p><table border cellspacing=0>
     * <tr><th>Field<th>Heading<th>Contains
     * <tr><td>1<td>Media ID<td>The Media ID itself
     * <tr><td>2<td>Density<td>The String text corresponding to the 
     *     Density ordinal
     * <tr><td>3<td>Robot Type<td>The String text corresponding to the 
     *     RobotType ordinal
     * <tr><td>4<td>Robot Number<td>The Robot Number, or "-" if it is -1
     */

    public void	
    setItems(String[] rawData)
    {
	// The current selection is saved before the list is rebuilt so that the same ID can be
	// selected again afterwards.
	String[] currentSelection = getSelectedItemArray();
	
	if (currentSelection != null)
	{
	    debugPrintln(80, "setItems(): current selection[0] = " + 
                                                    currentSelection[0]);
	}
	
	removeAllIDs();
	addIDs(rawData);
	textField.clear();
	addConfiguredIDToList();

	if (currentSelection != null)
	{
	    debugPrintln(80, "setItems(): setting text to currentSelection = " +
		    currentSelection);
	    // If the old ID is no longer present after the rebuild, the selection reads as null and
	    // the configured ID is selected in its place.
	    setSelectedItem(0, currentSelection[0]);
	    currentSelection = getSelectedItemArray();
	}
	
	debugPrintln(80, "setItems(): this.getText() = " + getText());
	
	if (currentSelection == null && configuredID != null)
	{
	    debugPrintln(80, "setItems(): selecting the configured ID");
	    
	    setSelectedItem(0, configuredID);
	}
    }
    
    /**
     * Replaces the configured ID. The old entry is removed first, and the new one is selected if
     * asked or if nothing else is selected. A null or blank ID just clears it.
     */
    void
    setConfiguredID(String mediaID, String density, boolean setSelectedText)
    {
	doDebug = Debug.doDebug(80);
	
	if (Debug.doDebug(16))
	{
	    debugPrintln(16, "setConfiguredID(): ID = " + mediaID +
						", density = " + density +
						", setSelectedText = " +
						setSelectedText);
	}
	
	String[] currentSelection = getSelectedItemArray();
	
	if (doDebug)
	{   
	    boolean selNull = (currentSelection == null);
	    
	    debugPrintln(80, "setConfiguredID(): current selection is " +
				(selNull ? "" : "not ") +
				"null" +
				(!selNull ? ", currentSelection[0] = " + 
				       currentSelection[0] :
						""));
	}
	
	if (configuredID != null)
	{
	    // If the old configured ID was selected, its selection is dropped with it, so the new ID
	    // gets selected.
	    if (currentSelection != null && currentSelection[0].equals(configuredID))
	    {
		if (doDebug)
		{   
		    debugPrintln(80, "setConfiguredID(): unselecting the old ID");
		}
		
		currentSelection = null;
	    }
	
	    // remove the old configured ID
	
	    removeItem(0, configuredID);
	}
	
	// set the new configured ID
	
	configuredDensity = configuredID = null;
	
	if ( mediaID != null && !mediaID.trim().equals("") )
	{
	    configuredID = mediaID;
	    configuredDensity = density;
	    addConfiguredIDToList();
	    
	    if (setSelectedText || currentSelection == null)
	    {   	    
		if (doDebug)
		{   
		    debugPrintln(80, "setConfiguredID(): selecting the configured ID");
		}
		
		setSelectedItem(0, configuredID);
	    }
	}   
    }

    /**
     * Each line should have 4 whitespace-separated tokens. For example "A00001 8 0 11" gives ID
     * A00001, robot number 0, and display names for robot type 8 and density 11. A robot number of
     * -1 is shown as "-". Lines with fewer tokens leave null fields and are only logged. A
     * non-numeric ordinal throws NumberFormatException.
     */
    private synchronized void
    addIDs( String[] rawData )
    {
	// parse raw data into fields according to the following scheme:
        //   <media ID>
        //   <robot type ordinal>
        //   <robot number>
        //   <density ordinal>
	
	int numNewIDs = rawData.length;
	String[][] displayLines = new String[numNewIDs][];
	String[] fields = null;
	StringTokenizer tok;
	
	doDebug = Debug.doDebug(80);
	// densityOrdinals lines up with the server rows by index. getSelectedMediaDensity relies on
	// this.
	densityOrdinals = new String[numNewIDs];
	
	for (int i = 0; i < numNewIDs; ++i) 
	{
	    int numFields = 0;
	    fields = new String[4];
	    tok = new StringTokenizer(rawData[i]);
	    
	    if (doDebug)
	    {
		debugPrintln(80,"addIDs(): rawData line = " + rawData[i]);
	    }
	    
	    while (tok.hasMoreElements()) 
	    {	
		String nextTokString = tok.nextToken();
		
		switch (numFields) 
		{
	         case 0:
	            fields[0] = nextTokString;
	            break;
	        
	         case 1:
	            fields[2] = RobotType.getFullDisplayName(Integer.parseInt(nextTokString));
	            break;

	         case 2:
		    if (nextTokString.equals("-1"))
		    {
			fields[3] = "-";
		    }
		    else
		    {
			fields[3] = nextTokString;
		    }
	            break;
	         case 3:
	            fields[1] = DensityType.getFullDisplayName(Integer.parseInt(nextTokString));
		    densityOrdinals[i] = nextTokString;
	            break;
		}

		++numFields;
	    }

	    if ( numFields != 4 )
	    {
		errorPrintln("BUG: Line #" +
				i + " does not contain " +
				4 + " fields: "
				+ rawData[i] );
	    }

	    displayLines[i] = fields;
	}
	
	if (doDebug)
	{
            // Debug Only .................................
            for (int i = 0; i < displayLines.length; ++i)
	    {
                String[] l = displayLines[i];
		int len2 = 4;
		
                for (int j = 0; j < len2; ++j)
		    debugPrintln(80,"addIDs(): displayLine[" + j + "] = " + l[j] );
	    }
	
            // End of Debug only  .............................
        }

	addItems(displayLines);
    }    

    private synchronized void
    addItems(String[][] rawData)
    {
	for (int i = 0; i < rawData.length; ++i)
	{
	    addItem(rawData[i]);
	}
	
    }
	
    private synchronized void
    removeAllIDs()
    {
	super.removeAllItems();
	densityOrdinals = null;
    }
    
    private void
    addConfiguredIDToList()
    {
	doDebug = Debug.doDebug(16);
	// Reset on every call so the flag always describes the current list. getSelectedMediaDensity
	// uses it to shift indexes.
	configuredIDInServerList = false;
	
	if (doDebug)
	{
	    debugPrintln(16, "addConfiguredIDToList(): configuredID = " +
				configuredID);
	}
    
	if (configuredID != null)
	{    
	    // don't add the configured id if it already exists in the option list
	    
	    configuredIDInServerList = (getFirstRowContaining(0, configuredID) > -1);
	    
	    if (!configuredIDInServerList)
	    {
		if (doDebug)
		{   
		    debugPrintln(16, "addConfiguredIDToList(): adding the ID to the list");
		}
		
		String[] item = new String[4];
		item[0] = configuredID;
		item[2] = "";
		item[3] = "";
		item[1] = configuredDensity;
		// The configured ID goes in at row 0, which pushes every server row down by one. It has no
		// robot data and uses the configured density string.
		insertItemAt(item, 0);
	    }
	    else if (doDebug && configuredID != null)
	    {   
		debugPrintln(16, "addConfiguredIDToList(): configured ID is already in list");
	    }
	}
    }
    
    /**
     * Removes information about the configured ID
     */
    
    public void
    clearConfiguredID()
    {
	// Any row added for the configured ID is removed along with the fields.
	if (configuredID != null && !configuredIDInServerList)
	{
	    removeItem(0, configuredID);
	}
	configuredID = configuredDensity = null;
    }
    
    /**
     * Returns the ID of the selected media, or an empty String if nothing
     * is selected
     */
    
    public synchronized String
    getSelectedMediaID()
    {
	String[] id = getSelectedItemArray();
	
	if (id == null)
	{
	    return "";
	}
	else
	{
	    return id[0]; 
	} 
    }
    
    /**
     * Returns the density of the media selected by the user.  If the configured
     * ID was added to the list because the server did not report it and it is
     * selected, its configured density is returned.  Otherwise, the density is
     * taken from the list entry.
     */
    
    public synchronized String
    getSelectedMediaDensity()
    {
	int selectedIndex = getSelectedIndex();
	
	debugPrintln(80, "getSelectedMediaDensity(): selectedIndex = " + selectedIndex);
	
	String density = null;
	
	if (selectedIndex < 0)
	{
	    density = "";
	}
	else if (!configuredIDInServerList && configuredIDIsSelected())
	{
	    debugPrintln(80, "getSelectedMediaDensity(): id was not in list and is selected");
	
	    density = configuredDensity;
	}
	else
	{
	    int densityOrdinal = 0;
	
	    // if we added the configured density to the list, adjust the selected
	    // index
	    
	    if (configuredID != null && !configuredIDInServerList)
	    {
		// Subtract one to skip the inserted configured-ID row at index 0.
		densityOrdinal = Integer.parseInt(densityOrdinals[selectedIndex - 1]);
	    }
	    else
	    {
		densityOrdinal = Integer.parseInt(densityOrdinals[selectedIndex]);
	    }
	
	    // Uses getDisplayName, not the full display name shown in the list.
	    density = DensityType.getDisplayName(densityOrdinal); 
	    
	}
	
	debugPrintln(16, "getSelectedMediaDensity(): selected density = <" +
				    density + ">" );
	    
	return density;
    }
    
    private boolean
    configuredIDIsSelected()
    {
	// Callers must make sure a row is selected; otherwise the array may be null.
	return optionList.getSelectedItemArray()[0].equals(configuredID);
    }
    
    private void debugPrintln(int level, String message)
    {
	Debug.println( level, "NBCatMediaIDOptionBox->" + message);
    }
    
    private void errorPrintln(String message)
    {
	Debug.println( -1, "NBCatMediaIDOptionBox->" + message);
    }
    
    private void printStackTrace(String caller)
    {
	String excep = "debugging NBCatMediaIDOptionBox->" + caller + "()";
	
	try
	{
	    throw new Exception(excep);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }
   
    
    public void
    cancel()
    {
	debugPrintln(80, "cancel(): cancelling");
	cancelled = true;
    }
    
    /**
     * A cancel() suppresses only the next showing of the dialog, and the flag is then cleared.
     */
    protected void 
    showDialog()
    {
	if (cancelled)
	{
	    debugPrintln(80, "showDialog(): not showing dialog because it's cancelled");
	    cancelled = false;
	}
	else
	{
	    debugPrintln(80, "showDialog(): showing dialog");
	    super.showDialog();
	}
    }
}
