package vrts.nbu.admin.mediamgmt;

import java.awt.Image;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;

/**
 * This class contains volume information
 */
public class VolumeInfo extends VolumeHost implements TableObject 
{
  //
  // vmquery formats a field that has no data as:
  //       '-' - no data
  final private static String NONE = "-";
  
  // Class consts
  private static final Long ZERO = new Long(0);


  // Constants related to the output of: vmquery
  //     The number of string tokens output by `vmquery'
  public static final int NUM_VMQUERY31_TOKENS = 26;
  public static final int NUM_VMQUERY32_TOKENS = 31;
  public static final String INITIAL_VMQUERY_TOKEN_31 = "VOLUME";
  public static final String INITIAL_VMQUERY_TOKEN = INITIAL_VMQUERY_TOKEN_31;
  public static final String INITIAL_VMQUERY_TOKEN_32 = "VOLUME3.2";

  // Attrs
  String mediaID;
  String mediaType;
  String volumeGroup;
  String nmounts;
  private MediaType mediaTypeObject;
  String pool;
  String poolNumber;
  String robotType;
  String robotHost;
  String robotNumber;
  String slot;
  String barcode;
  String description;
  String side_face;

  private MediaManagerInfo mediaManager;
  private boolean dimmed;
  private boolean selected;

  String cleaningCount;
  String status;
  String maxMounts;

  // The "unixDate..." field(s) below hold the time as returned by `vmquery',
  //     normally in seconds since 1/1/1970; the matching field without
  //     the prefix caches the formatted date/time string.

  private String assigned;
  String unixDate_assigned;
  Long unixDate_assigned_Long;

  private String created;
  private Date createdDate;
  String unixDate_created;
  Long unixDate_created_Long;

  private String lastMount;
  String unixDate_lastMount;

  private String expirationDate;
  String unixDate_expirationDate;

  private String firstMount;
  String unixDate_firstMount;

  private String cleaningDate;
  String unixDate_cleaningDate;

  String offsiteLocation;
  String offsiteSlot;
  String offsiteSessionID;
  String version;

  private String offsiteSentDate;
  String unixDate_offsiteSentDate;
  private String offsiteReturnDate;
  String unixDate_offsiteReturnDate;

  String partner;
  String mediaIDPartner;
  String previousPool;
  String previousPoolNumber;

  // Cached toString() representation
  private String to_string;

  /**
   * This variable can be used to turn on and off columns in
   * tables that have VolumeInfos
   */
  private static boolean[] hideTableColumn = new boolean[21];
  static {
    //     Default to hiding all columns except: 
    for (int i = 0; i < hideTableColumn.length; i++) hideTableColumn[i] = true;

    hideTableColumn[0] = false;  // mediaID
    hideTableColumn[1] = false;  // barcode
    hideTableColumn[2] = false;  // mediaType
    hideTableColumn[3] = false;  // robotType
    hideTableColumn[4] = false;  // robotNumber
    hideTableColumn[5] = false;  // robotHost
    hideTableColumn[6] = false;  // slot
    hideTableColumn[7] = false;  // volumeGroup
    hideTableColumn[8] = false;  // pool
    hideTableColumn[9] = false;  // nmounts
  }

  /**
   * Constructor
   */
  public VolumeInfo()
  {
    init();
  }

  /**
   * @param vmquery_output   Raw output produced by `vmquery'.
   */
  public VolumeInfo(String vmquery_output)
  {
    //
    // Output starting with the 3.2 initial token is parsed in the
    // 3.2 format, anything else in the 3.1 format.
    //

    init();
    // On null input the fields keep the empty values set by init(), so the getters still return
    // non-null strings.
    if (vmquery_output == null) 
      {
	errorPrint("CONSTRUCTOR ERROR - null vmquery_output string");
	return;
      }

    // The 3.2 prefix must be tested here because "VOLUME3.2" also starts with "VOLUME". A plain
    // 3.1 prefix test would match both formats and send 3.2 lines to the 3.1 parser.
    boolean version31 = true;
    if (vmquery_output.startsWith(INITIAL_VMQUERY_TOKEN_32)) 
      version31 = false;

    if (version31) 
    {
      parse31Format(vmquery_output);
    }
    else 
    {
      parse32Format(vmquery_output);
    }
  } 

  //
  // Parse the string in the older format (version 3.1)
  //
  private void parse31Format(String vmquery_output)
  {
    // The 3.1 layout has 26 fields: the tag, 17 attributes, six raw dates, status and description.
    // On any early return, the fields set so far stay filled and the rest keep their init()
    // values.
    String[] token = tokenize(vmquery_output, NUM_VMQUERY31_TOKENS);
    if (token == null) 
      {
	errorPrint("CONSTRUCTOR ERROR - " +
		   "vmquery_output does not tokenize.  " +
		   "WARNING - fields not initialized.");
	return;
      }
    
    try 
      {
	// Only an exact "VOLUME" tag is accepted here, so a 3.2 line reaching this parser is rejected
	// rather than read with shifted fields.
	if (!token[0].equals(INITIAL_VMQUERY_TOKEN)) 
	  {
	    errorPrint("parse31Format(): ERROR - vmquery_output does not " +
		       "begin an expected initial " +
		       "token `" + INITIAL_VMQUERY_TOKEN + "'");
	    return;
	  }

	mediaID            = dashToEmptyString(token[1]);
	mediaType          = dashToEmptyString(token[2]);
	barcode            = dashToEmptyString(token[3]);
	partner            = dashToEmptyString(token[4]);
	robotHost          = dashToEmptyString(token[5]);
	robotType          = dashToEmptyString(token[6]);
	robotNumber        = dashToEmptyString(token[7]);
	slot               = dashToEmptyString(token[8]);
	side_face          = dashToEmptyString(token[9]);
	volumeGroup        = dashToEmptyString(token[10]);
	pool               = dashToEmptyString(token[11]);
	poolNumber         = dashToEmptyString(token[12]);
	previousPool       = dashToEmptyString(token[13]);
	previousPoolNumber = dashToEmptyString(token[14]);
	nmounts            = dashToEmptyString(token[15]);
	maxMounts          = dashToEmptyString(token[16]);
	cleaningCount      = dashToEmptyString(token[17]);

	// Raw date fields keep "-" as given, unlike the attributes above. parseDate() and isAssigned()
	// map "-" to empty or false themselves.
	unixDate_cleaningDate   = token[18];
	unixDate_created        = token[19];
	unixDate_assigned       = token[20];
	unixDate_firstMount     = token[21];
	unixDate_lastMount      = token[22];
	unixDate_expirationDate = token[23];
	status = dashToEmptyString(token[24]);

	description = dashToEmptyString(token[25]);
      }
    catch (ArrayIndexOutOfBoundsException e) 
      {
	errorPrint("parse31Format(): ERROR - vmquery_output does not have " +
		   "expected number of tokens.  " +
		   "#tokens=" + token.length + " " + 
		   "#expected=" + NUM_VMQUERY31_TOKENS +
		   " vmquery_output=" + vmquery_output);
      }    
  }

  //
  // Parse the string in the newer format (version 3.2)
  //
  private void parse32Format(String vmquery_output)
  {
    // The 3.2 layout has 31 fields. It adds the partner media ID and the offsite fields, and it
    // has no cleaning date or previous pool number.
    String[] token = tokenize(vmquery_output, NUM_VMQUERY32_TOKENS);
    if (token == null) 
      {
	errorPrint("CONSTRUCTOR ERROR - " +
		   "vmquery_output does not tokenize.  " +
		   "WARNING - fields not initialized.");
	return;
      }
    
    try 
      {
	if (!token[0].equals(INITIAL_VMQUERY_TOKEN_32)) 
	  {
	    errorPrint("parse32Format(): ERROR - vmquery_output does not " +
		       "begin an expected initial " +
		       "token `" + INITIAL_VMQUERY_TOKEN_32 + "'");
	    return;
	  }

	mediaID            = dashToEmptyString(token[1]);
	mediaIDPartner     = dashToEmptyString(token[2]);
	mediaType          = dashToEmptyString(token[3]);
	barcode            = dashToEmptyString(token[4]);
	partner            = dashToEmptyString(token[5]);
	robotHost          = dashToEmptyString(token[6]);
	robotType          = dashToEmptyString(token[7]);
	robotNumber        = dashToEmptyString(token[8]);
	slot               = dashToEmptyString(token[9]);
	side_face          = dashToEmptyString(token[10]);
	volumeGroup        = dashToEmptyString(token[11]);
	pool               = dashToEmptyString(token[12]);
	poolNumber         = dashToEmptyString(token[13]);
	previousPool       = dashToEmptyString(token[14]);
	// In 3.2 the mount count directly follows previousPool. Index 15 therefore means nmounts in
	// both formats, though most other indexes differ by one.
	nmounts            = dashToEmptyString(token[15]);
	maxMounts          = dashToEmptyString(token[16]);
	cleaningCount      = dashToEmptyString(token[17]);
	unixDate_created        = token[18];
	unixDate_assigned       = token[19];
	unixDate_firstMount     = token[20];
	unixDate_lastMount      = token[21];
	unixDate_expirationDate = token[22];
	status = dashToEmptyString(token[23]);
	offsiteLocation         = dashToEmptyString(token[24]);
	unixDate_offsiteSentDate     = token[25];
	unixDate_offsiteReturnDate   = token[26];
	// Offsite slot, session ID and version are stored exactly as given, so "-" is kept for these.
	offsiteSlot                  = token[27]; 
	offsiteSessionID             = token[28];
	version                      = token[29];
	description = dashToEmptyString(token[30]);
      }
    catch (ArrayIndexOutOfBoundsException e) 
      {
	errorPrint("parse32Format(): ERROR - vmquery_output does not have " +
		   "expected number of tokens.  " +
		   "#tokens=" + token.length + " " + 
		   "#expected=" + NUM_VMQUERY32_TOKENS +
		   " vmquery_output=" + vmquery_output);
      }    
  }
    
  public VolumeInfo(String mediaID,
                    String mediaType,
                    String robotType,
                    String robotHost,
                    String volumeGroup,
                    String pool,
                    String barcode)
  {
    init();
    initializeFields(mediaID,
                     mediaType,
                     robotType,
                     robotHost,
                     volumeGroup,
                     pool,
                     barcode);
  }

    public void initializeFields(String mediaID,
                     String mediaType,
                     String robotType,
                     String robotHost,
                     String volumeGroup,
                     String pool,
                     String barcode)
    {
        this.mediaID = mediaID;
        this.mediaType = mediaType;
        this.robotType = robotType;
        this.robotHost = robotHost;
        this.volumeGroup = volumeGroup;
        this.pool = pool;
        this.barcode = barcode;
    }

  public void setMediaManager(MediaManagerInfo mediaManager)
  {
    this.mediaManager = mediaManager;
  }

  public MediaManagerInfo getMediaManager()
  {
    // This only logs a warning. Callers still receive null when no media manager was set, and
    // init() always starts it as null.
    if (mediaManager == null) {
        debugPrint("getMediaManager(): WARNING - returning null for pool `" + getDisplayName());
    }
    return mediaManager;
  }

  public String getMediaID()
  {
    if (mediaID == null)
        return "";
    return mediaID;
  }

  public void setMediaID(String mediaID)
  {
    this.mediaID = mediaID;
  }

  public void setMediaType(String mediaType)
  {
    this.mediaType = mediaType;
  }

  public void setRobotType(String robotType)
  {
    this.robotType = robotType;
  }

  public void setRobotHost(String robotHost)
  {
    this.robotHost = robotHost;
  }

  public void setSlot(String slot)
  {
    this.slot = slot;
  }

  public void setBarcode(String barcode)
  {
    this.barcode = barcode;
  }

  public void setVolumeGroup(String volumeGroup)
  {
    this.volumeGroup = volumeGroup;
  }

  public void setVolumePool(String pool)
  {
    this.pool = pool;
  }

  /**
   * Retrieves a RobotInfo object that describes
   * the robot this volume is in.
   * @return robot Robot information associated with this volume object,
   *               or null if the robot number or type is blank.
   */
  public RobotInfo getRobot()
  {
    RobotInfo robotInfo = null;
    // A robot is reported only when both number and type are set. The host may be blank.
    if (!isBlank(robotNumber) && !isBlank(robotType)) {
        robotInfo = new RobotInfo();
        robotInfo.type = robotType;
        robotInfo.robotNumber = robotNumber;
        robotInfo.deviceHost = robotHost;
    }
    return robotInfo;
  }

  //
  // Human-readable a date/time string by formatting the UNIX
  //     time as seconds from 1/1/1970.
  // @param  unix_time       Unix date/time string (secs since 1/1/1970)
  //
  private String parseDate(String unix_time)
  {
    if (isBlank(unix_time)) return "";

    try {
	// vmquery gives seconds and Date needs milliseconds. For example, "60" becomes 60000 ms, one
	// minute after the epoch.
	long ilongtime = Long.parseLong(unix_time) * 1000;
	// A stored time of 0 means the event never happened, so it shows as blank rather than as the
	// epoch.
	if (ilongtime == 0L) return "";

	Date fulldate = new Date(ilongtime);

	return ResourceTranslator.formatDateTime(fulldate);
    }
    catch (NumberFormatException e)
    {
      if (unix_time.equals(NONE)) return ""; 
      //
      //      The string may instead be a formatted date/time
      //      (month/day/year:hour:minute:second); reformat it
      //      for display.
      //
      String s = unix_time.replace('.', ' ');
      try {
	   // This fallback reads the fields as month/day/year:hour:minute:second, split on "/", ":"
	   // and ".". The year is taken as an offset from 1900, so "3/15/99:10:20:30" gives March 15,
	   // 1999, 10:20:30.
	   int[] dateTimeNumber = tokenizeDate(unix_time);

	   // Create the time
	   GregorianCalendar gregCalDate = new GregorianCalendar(
	     	1900 + dateTimeNumber[2],   // get the year
        	dateTimeNumber[0] - 1,      // get 0-based month #
        	dateTimeNumber[1],          // get the day of the month
        	dateTimeNumber[3],          // get hour of day (24 hours)
        	dateTimeNumber[4],          // get the minute of the hour
        	dateTimeNumber[5]           // get the seconds of the minute
           	);

	   Date fulldate = gregCalDate.getTime();

	   return ResourceTranslator.formatDateTime(fulldate);
      }
      catch (Exception ee) {
	   e.printStackTrace(Debug.out);
	   errorPrint("parseDate(string=" + s + "): ERROR - " +
		"Unable to localize");
      }
    }

    // If the string is neither seconds nor a readable date, it is shown unchanged instead of being
    // dropped.
    return unix_time;
  }

  /**
   * Retrieves a boolean value indicating whether this volume has been
   * assigned.
   * @return assigned This volume has been assigned if true is returned.
   */
  public boolean isAssigned()
  {
    // "Assigned" means the raw assigned time is present and not zero. Non-numeric text other than
    // "-" also counts as assigned.
    if (isBlank(unixDate_assigned))
      return false;

    try {
	// When a non-zero cached value exists, the string is not parsed again.
	if (unixDate_assigned_Long == null ||
	    unixDate_assigned_Long.equals(ZERO))
	   {
	      long ilongtime = Long.parseLong(unixDate_assigned) * 1000;
	      if (ilongtime == 0L) return false;
	   }
	
	return true;
    }
    catch (NumberFormatException e)
    {
      if (unixDate_assigned.equals(NONE)) return false;
      else return true;
    }
  }

  /**
   * Retrieves the raw time assigned for this volume.
   * @return Long The raw time assigned.  null is returned
   *              if the time is not available.
   */
  public Long getAssignedLong()
  {
	if (isBlank(unixDate_assigned)) return null;

	// The cache is filled on first successful parse. A failed parse leaves it null, so later calls
	// try again.
	if (unixDate_assigned_Long != null) return unixDate_assigned_Long;

	try {
	    // Appending "000" turns seconds into milliseconds without overflow in multiplication. For
	    // example, "1000" becomes 1000000. The result is cached in a field that init() clears.
	    unixDate_assigned_Long = new Long(unixDate_assigned + "000");
	}
	catch (NumberFormatException e) {
	    return null;
	}

	return unixDate_assigned_Long;
  }

  /**
   * Retrieves the raw time created.
   * @return Long The raw time created or null if the time is not available.
   */
  public Long getCreatedLong()
  {
	if (isBlank(unixDate_created)) return null;

	if (unixDate_created_Long != null) return unixDate_created_Long;

	try {
	    // The same seconds-to-milliseconds step as in getAssignedLong(): "5" becomes 5000.
	    unixDate_created_Long = new Long(unixDate_created + "000");
	}
	catch (NumberFormatException e) {
	    return null;
	}

	return unixDate_created_Long;
  }

  private int[] tokenizeDate(String date)
		           throws Exception 
  {
    int numberTokens = 6;  // expect 6 tokens to a date
    int[] token = new int[numberTokens];
    StringTokenizer st = new StringTokenizer(date, "/:.");
    String msg = "";

    // Too few tokens is only logged here. The nextToken() calls below then throw, and the message
    // is carried in the rethrown exception.
    if (st.countTokens() < numberTokens) {
	msg = "Date/time string doesn't have " + numberTokens +
		" tokens;" +
		"#tokens=" + st.countTokens();
	errorPrint("tokenizeDate(string=" + date + ") " + msg);
    }

    try {
        token[0] = Integer.parseInt(st.nextToken());
        token[1] = Integer.parseInt(st.nextToken());
        token[2] = Integer.parseInt(st.nextToken());
        token[3] = Integer.parseInt(st.nextToken());
        token[4] = Integer.parseInt(st.nextToken());
        token[5] = Integer.parseInt(st.nextToken());
        return(token);
    }
    catch (Exception e) {
	 e.printStackTrace(Debug.out);
	 for (int i = 0; i < numberTokens; i++)
		errorPrint("token[" + i + "] = " + token[i]);

        // Callers get a plain Exception carrying the token-count message. It is empty when the
        // count was enough but a field was not numeric.
        throw new Exception(msg);
    }
  }
    

  /**
   * Initializes the object in preparation for parsing.
   * Sets the string fields to the empty string ("") so they 
   * will display as a non-null string, and clears the cached
   * and state fields.
   */
  private void init()
  {
    // String fields start as "" so tables and getters never show null. Cached date strings start
    // as null, meaning "not yet formatted".
    mediaID          = "";
    mediaType        = "";
    volumeGroup	 = "";
    nmounts          = "";
    pool             = "";
    poolNumber       = "";
    robotType        = "";
    robotHost        = "";
    robotNumber      = "";
    slot             = "";
    barcode          = "";
    description      = "";
    side_face        = "";
    cleaningCount    = "";
    status           = "";
    maxMounts        = "";
    firstMount       = null;
    partner          = "";
    previousPool     = "";
    previousPoolNumber     = "";

    unixDate_cleaningDate   = "";
    unixDate_firstMount     = "";
    unixDate_expirationDate = "";
    unixDate_created        = "";
    unixDate_assigned       = "";
    unixDate_offsiteSentDate = "";
    unixDate_offsiteReturnDate = "";
    offsiteLocation         = "";
    mediaIDPartner          = "";

    // A null value in these cache fields makes the matching getter call parseDate() on first use.
    assigned	 = null;
    unixDate_assigned_Long  = null;
    created	 = null;
    unixDate_created_Long   = null;
    lastMount	 = null;
    expirationDate = null;
    cleaningDate   = null;
	
    mediaTypeObject	= null;
    mediaManager	= null;
    dimmed		= false;
    selected		= false;
  }

  /**
   * @return   Short string that represents the logical type of device
   *     that this media is expected to work in.
   */
  public String getMediaTypeIdentifier()
  {
      MediaType type = getMediaType();
      // With no known MediaType, the raw type string is normalized to lower case and trimmed so
      // identifiers compare consistently.
      if (type == null) return nullToEmptyString(mediaType).toLowerCase().trim();
      else return nullToEmptyString(type.getIdentifier());
  }

  /**
   * @return the MediaType for this volume's media type string, looked up once.
   */
  public MediaType getMediaType()
  {
      // The lookup is cached only when it returns non-null. An unknown type is looked up again on
      // each call.
      if (mediaTypeObject == null)
          mediaTypeObject = MediaType.getMediaType(mediaType);
      return mediaTypeObject;
  }

  /**
   * Creates an array of VolumeInfo objects from an array
   * of object descriptions in vmquery output string format.
   * @param vmquery_output The Strings representing VolumeInfo
   *        objects in vmquery output format.
   * @return array of VolumeInfo objects created from the strings
   *         or null if none were able to be created.
   */
  public static VolumeInfo[] getVolumes(String[] vmquery_output)
  {
    Vector v = new Vector();

    // Null and empty lines, and lines without a VOLUME prefix, are skipped. The "VOLUME" test
    // alone already accepts 3.2 lines too.
    for (int i = 0; i < vmquery_output.length; i++)
      {
	if (vmquery_output[i] != null &&
			 vmquery_output[i].length() > 0)
	  {
	     if (vmquery_output[i].startsWith(INITIAL_VMQUERY_TOKEN) ||
		 vmquery_output[i].startsWith(INITIAL_VMQUERY_TOKEN_32))
	       {
		  v.addElement(new VolumeInfo(vmquery_output[i]));
	       }
	  }
      }

    // The result is null, not an empty array, when no line qualified.
    VolumeInfo[] volumes = null;
    if (v.size() > 0)
      {
	volumes = new VolumeInfo[v.size()];
	v.copyInto(volumes);
      }

    return volumes;
  }

  /**
   * @param volumes volumes from which to build the set of volume groups.
   * @return all volume groups represented by the volumes given.
   */
  public static VolumeGroupInfo[] getVolumeGroups(VolumeInfo[] volumes)
  {
    VolumeGroupInfo[] volumeGroups = null;
    // A null or empty input gives null rather than an empty array.
    if (volumes == null || volumes.length < 1)
	return volumeGroups;

    //
    // Get the volume group names set
    //
    Hashtable h = new Hashtable(3);
    for (int i = 0; i < volumes.length; i++) {
	// The Hashtable removes duplicates by group name, so each group appears once. The order of the
	// returned groups follows Hashtable iteration, not the input order.
	h.put(volumes[i].volumeGroup, volumes[i].volumeGroup);
    }

    //
    // Make an array of VolumeGroupInfo objects
    //
    Vector v = new Vector();
    for (Enumeration e = h.keys(); e.hasMoreElements();)
      {
	v.addElement(new VolumeGroupInfo((String)e.nextElement()));
      }
    
    if (v.size() > 0)
      {
	volumeGroups = new VolumeGroupInfo[v.size()];
	v.copyInto(volumeGroups);
      }
    
    return volumeGroups;
  }

  /**
   * @return Cleaning date
   */
  public String getCleaningDate()
  {
    if (cleaningDate == null) {
        cleaningDate = parseDate(unixDate_cleaningDate);
    }
    return cleaningDate;
  }

  /**
   * @return First insertion date
   */
  public String getFirstMount()
  {
    if (firstMount == null)
      firstMount = parseDate(unixDate_firstMount);
    return firstMount;
  }

  /**
   * @return Volume expiration date
   */
  public String getExpirationDate()
  {
    if (expirationDate == null)
      expirationDate = parseDate(unixDate_expirationDate);
    return expirationDate;
  }

  /**
   * @return Last mount date
   */
  public String getLastMount()
  {
    if (lastMount == null)
      lastMount = parseDate(unixDate_lastMount);
    return lastMount;
  }

  /**
   * @return Date created
   */
  public String getCreated()
  {
    if (created == null)
      created = parseDate(unixDate_created);
    return created;
  }

  /**
   * @return Date assigned 
   */
  public String getAssigned()
  {
    if (assigned == null)
      assigned = parseDate(unixDate_assigned);
    return assigned;
  }

  /**
   * @return Barcode
   */
  public String getBarcode()
  {
    return barcode;
  }

  /**
   * Indicates whether this volume is selected.
   * @return selected This volume is selected if true is returned.
   */
  public boolean isSelected() { return selected; }

  /**
   * Select or deselect the volume based on this value.
   * @param selected If true selects the volume.
   */
  public void setSelected(boolean selected) { this.selected = selected; }

  public String toString()
  {
    // The text is built once and cached. The date fields it prints are only the cached strings, so
    // any date whose getter has not yet run prints as null. Later setter calls do not update the
    // text.
    if (to_string == null) 
      {
	StringBuffer sb = new StringBuffer(1000);

	sb.append("\t Media ID: ");
	sb.append(mediaID);
	sb.append("\n\t Media ID Partner: ");
	sb.append(mediaIDPartner);
	sb.append("\n\t Media Type: ");
	sb.append(mediaType);
	sb.append("\n\t Barcode: ");
	sb.append(barcode);
	sb.append("\n\t Partner: ");
	sb.append(partner);
	sb.append("\n\t Robot Host: ");
	sb.append(robotHost);
	sb.append("\n\t Robot Type: ");
	sb.append(robotType);
	sb.append("\n\t Robot Number: ");
	sb.append(robotNumber);
	sb.append("\n\t Slot: ");
	sb.append(slot);
	sb.append("\n\t Side/Face: ");
	sb.append(side_face);
	sb.append("\n\t Volume Group: ");
	sb.append(volumeGroup);
	sb.append("\n\t Volume Pool: ");
	sb.append(pool);
	sb.append("\n\t Volume Pool Number: ");
	sb.append(poolNumber);
	sb.append("\n\t Previous Pool: ");
	sb.append(previousPool);
	sb.append("\n\t Previous Pool Number: ");
	sb.append(previousPoolNumber);
	sb.append("\n\t #Mounts: ");
	sb.append(nmounts);
	sb.append("\n\t Max Mounts: ");
	sb.append(maxMounts);
	sb.append("\n\t Cleaning Count: ");
	sb.append(cleaningCount);
	sb.append("\n\t Cleaning Date: ");
	sb.append(cleaningDate);
	sb.append("\n\t Created: ");
	sb.append(created);
	sb.append("\n\t Assigned: ");
	sb.append(assigned);
	sb.append("\n\t First Mount: ");
	sb.append(firstMount);
	sb.append("\n\t Last Mount: ");
	sb.append(lastMount);
	sb.append("\n\t Expiration Date: ");
	sb.append(expirationDate);
	sb.append("\n\t Status: ");
	sb.append(status);
	sb.append("\n\t Offsite Location: ");
	sb.append(offsiteLocation);
	sb.append("\n\t Offsite Sent Date: ");
	sb.append(offsiteSentDate);
	sb.append("\n\t Offsite Return Date: ");
	sb.append(offsiteReturnDate);
	sb.append("\n\t Description: ");
	sb.append(description);
	sb.append("\n");
	to_string = sb.toString();
      }

    return to_string;
  }

  // TableObject interface:
  public void addVolume(VolumeInfo vol)
  {
  }

  public void addVolumes(VolumeInfo[] volumes_to_add)
  {
  }

  public void setVolumes(VolumeInfo[] volume_list)
  {
  }

  /**
   * A single volume has no child volumes, so this always returns null. The add and set methods
   * above do nothing for the same reason.
   */
  public VolumeInfo[] getVolumes()
  {
	// Singular volume info (doesn't contain any children volumes)
	return null;	    
  }

  public int getNumberTableColumns()
  {
    // The 21 flags match column numbers 0 to 20 used by the header and value switches. All three
    // must change together.
    return hideTableColumn.length;
  }

  public int getUniqueColumn()
  {
    // Column 0, the media ID, is the column that identifies a row.
    return 0;
  }

  public String getTableColumnHeader(int column)
  {
    // Column numbers follow the order of the hideTableColumn flags, not the vmquery field order.
    switch (column)
      {
      case 0: return vrts.nbu.LocalizedConstants.CH_Media_ID;
      case 20: return vrts.nbu.LocalizedConstants.CH_Description;
      case 2: return vrts.nbu.LocalizedConstants.CH_Media_Type;
      case 1: return vrts.nbu.LocalizedConstants.CH_Barcode;
      case 17: return vrts.nbu.LocalizedConstants.CH_Status;
      case 7: return vrts.nbu.LocalizedConstants.CH_Volume_Group;
      case 3: return MMLocalizedConstants.CH_Robot_Type;
      case 4: return LocalizedConstants.CH_Robot_number;
      case 5: return LocalizedConstants.CH_Robot_Host;
      case 6: return LocalizedConstants.CH_Slot;
      case 8: return LocalizedConstants.CH_Pool;
      case 11: return LocalizedConstants.CH_Expiration_Date;
      case 9: return LocalizedConstants.CH_nMounts;
      case 10: return vrts.nbu.LocalizedConstants.CH_Max_Mounts;
      case 12: return LocalizedConstants.CH_Time_Assigned;
      case 13: return LocalizedConstants.CH_Last_Mount;
      case 14: return LocalizedConstants.CH_Cleanings_Remaining;
      case 18: return LocalizedConstants.CH_First_Mounts;
      case 15: return LocalizedConstants.CH_Side_Face;
      case 16: return LocalizedConstants.CH_Created;
      case 19: return LocalizedConstants.CH_Partner;
      default: 
	errorPrint("getTableColumnHeader(" + column + "): ERROR - " +
		   "unknown column #");
	return "";
      }
  }

  public String getColumnValue(int column)
  {
    switch (column)
      {
      case 0:
         return mediaID;

      case 20:
         return description;

      case 2:
         return mediaType;

      case 1:
         return barcode;

      case 17:
         return status;

      case 7:
         return volumeGroup;

      case 3:
         return robotType;

      case 4:
         return robotNumber;

      case 5:
         return robotHost;

      case 6:
         return slot;

      case 8:
         return pool;

      // Date columns go through the caching getters so they show formatted text, not raw seconds.
      case 11:
         return getExpirationDate();

      case 9:
         return nmounts;

      case 10:
         return maxMounts;

      case 12:
         return getAssigned();

      case 13:
         return getLastMount();

      case 14:
         return cleaningCount;

      case 18:
         return getFirstMount();

      case 15:
         return side_face;

      case 16:
         return getCreated();

      case 19:
         return partner;


      default: 
	debugPrint("getColumnValue(" + column + "): ERROR - unknown column #");
	return "";
      }
  } 

  public boolean hideColumn(int column)
  {
    try {
	 // The flags are static, so hiding or showing a column affects every VolumeInfo table at once.
	 // An out-of-range column is reported and treated as shown.
	 return hideTableColumn[column];
    }
    catch (ArrayIndexOutOfBoundsException e) {
	 e.printStackTrace(Debug.out);
	 debugPrint("hideColumn(" + column + "): ERROR - " +
		"invalid column #");
	 return false;
    }
  }

  /**
   * @param show Show all columns in the table based on this value:
   *             Show: true
   *             Hide: false
   */
  public static void showAllColumns(boolean show)
  {
	debugPrint("showAllColumns(" + show + ")");
	for (int i = 0; i < hideTableColumn.length; i++)
           {
		// Showing sets every flag to false. Hiding sets every flag to true first, and then the
		// defaults below are turned back on.
		hideTableColumn[i] = !show;
           }

	//
        //     When hiding, the default columns are still left visible.
	if (!show) {
		// These ten defaults must match the ones in the static initializer, so that "hide all"
		// returns to the initial layout.
		hideTableColumn[0] = false;
		hideTableColumn[1] = false;
		hideTableColumn[2] = false;
		hideTableColumn[3] = false;
		hideTableColumn[4] = false;
		hideTableColumn[5] = false;
		hideTableColumn[6] = false;
		hideTableColumn[7] = false;
		hideTableColumn[8] = false;
		hideTableColumn[9] = false;
	}
  }
  
  public Image getImage()
  {
     return Localizer.IMAGE_GFs_volume;
  }

  public Image getColumnImage(int column)
  		throws Exception
  {
  	Image image = null;
  	// Only the media ID column has an icon. Any other column throws, so callers must ask only for
  	// column 0.
  	if (column == 0)
  		image = getImage();
  	else
  		throw new Exception("getColumnImage(" + column + ") - no image for this column");
  	return image; 
  }

  /**
   * Indicates whether this volume is dimmed.
   * @return dimmed true is return if it is dimmed.
   */
  public boolean isDimmed() { return dimmed; }

  /**
   * @param dimmed If true then dims the volume, otherwise undims the volume.
   */
  public void setDimmed(boolean dimmed) { this.dimmed = dimmed; }
  
  //
  // Write an error message to the debug output
  private static void errorPrint(String msg) {
        // Errors are logged at debug level 4 and traces at level 16, so errors appear at a lower
        // verbosity setting.
        Debug.println(4, "MM.VolumeInfo-> " + msg, true);
  }

  //
  // Write a trace message to the debug output
  private static void debugPrint(String msg) {
        Debug.println(16, "MM.VolumeInfo-> " + msg, true);
  }
}
