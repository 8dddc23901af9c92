package vrts.nbu.admin.dmtr;

import java.awt.Image;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * These objects hold the requests pending on a device host.
 * A request is generated when a job request needs a volume/drive, but one has
 *    not been assigned yet.
 *
 * A pending-request string is a bunch of fields delimited by spaces (request ID, user, etc.). 
 *
 * A pending-action string is an action required by an operator, such as inserting/ejecting a certain piece of media. 
 *
 * Request pending = request has been entered, and no drive assigned to it. 
 *  
 * Pending action = action needed from the operator, such as inserting a piece of media
 */
final class RequestInfo implements TableObject, DeviceMonitorConstants, LocalizedConstants {

	/**
	 * Various data for this request.  These vars will either contain actual values, or null
	 * if MM returned "*NULL*".
	 */
	String requestID; 
	String user;
	String rvsn;
	String evsn;
	String density;
	String mode;
	String time;
	String barcode;
	String volumeGroup;
	String action;

	/**
	 * This is set to true if the string passed in to the constructor is a pending-action string, 
	 * instead of a pending-request string.  This var is only used to distingush between the two.
	 */
	private boolean pendingAction = false;

	/**
	 * Display in emphasized mode.
	 * This means that the object is being disabled, or is going down, or 
	 * some other state that would make the user want to occasionally 
	 * notice hat it looks different from the other objects.
	 */
	private boolean dimmed = false;

	/**
	 * This object contains info for the device host where the request was recieved.
	 */
	private DeviceHostInfo deviceHost;


	/**
	 * The number of expected tokens that should appear in a pending-request string.
	 */
	public static final int NUM_EXPECTED_REQUEST_TOKENS = 9;

	/**
	 * The number of expected tokens that should appear in a pending-action string.
	 */
	public static final int NUM_EXPECTED_ACTION_TOKENS = 5;


	/**
	 * This is the first token that should appear in a pending-request string.
	 */
	public static final String INITIAL_REQUEST_TOKEN = "PENDING_REQUEST";

	
	/**
	 * This is the first token that should appear in a pending-action (volume-recommendation) string.
	 */
	public static final String INITIAL_ACTION_TOKEN = "PENDING_ACTION";


	
	/**
	 * Create an empty object for the specified device host.    
	 * Objects holding actual request data are created by 
	 * the other constructor, which accepts a string.   
	 */
	public RequestInfo(String hostName) {
		// init() runs first so that every field starts as "" rather than null, and a failed parse
		// leaves displayable values.
		init();
		setDeviceHost(hostName);

	} // ()


	/**
	 * Parse the specified string for a pending-action or 
	 * pending-request.  The first token of the string
	 * determines which type of object it describes.
	 * 
	 * The string passed in must be previously initialized; all
	 * we do here is parse it.
	 */
	public RequestInfo(DeviceHostInfo deviceHostInfo, String itemString) {
		init();
		setDeviceHost(deviceHostInfo);

		if (itemString == null) {
			errorPrint("RequestInfo(string): CONSTRUCTOR ERROR - null string");
			return;

		} // if

		// parse the string if not null
		if (itemString.startsWith(INITIAL_REQUEST_TOKEN)) {
			parseRequest(itemString);

		} else if (itemString.startsWith(INITIAL_ACTION_TOKEN)) {
			parseAction(itemString);

		} else {
			errorPrint("RequestInfo("+itemString+"): CONSTRUCTOR ERROR - "
			  +" string does not begin with "+INITIAL_REQUEST_TOKEN+" or "+INITIAL_ACTION_TOKEN
			  );

		} // if-else

	} // ()



	/**
	 * Parse the specified pending-request string.
	 * The tokens are, in order: the initial token, request ID, user, 
	 * RVSN, EVSN, density, access mode, time, barcode and volume group.
	 * Missing tokens leave the remaining fields at their defaults.
	 */
	private void parseRequest(String reqString) {
		StringTokenizer st = new StringTokenizer(reqString);
		// A short string is still parsed: fields up to the missing token are set, and the rest
		// keep the values init() gave them.
		if (st.countTokens() < NUM_EXPECTED_REQUEST_TOKENS) {
			errorPrint("parseRequest("+reqString+"): "
			  +"CONSTRUCTOR ERROR - not enough tokens" );
			errorPrint("   Number of expected tokens: "+NUM_EXPECTED_REQUEST_TOKENS
			  +"  Number of tokens in string: "+st.countTokens()
			  );
		} // if

		try {
			String ignoredToken = st.nextToken(); // the initial token 
			requestID 	= nullToNull( st.nextToken() );
			user 				= nullToNull( st.nextToken() );
			rvsn 				= nullToNull( st.nextToken() );
			evsn 				= nullToNull( st.nextToken() );
			density 		= nullToNull( st.nextToken() );

			// Each value goes through nullToNull before translation, so "*NULL*" reaches
			// parseAccessMode as null and is shown as "".
			mode = nullToNull( st.nextToken() );
			mode = parseAccessMode(mode);

			time 				= nullToNull( st.nextToken() );
			time 				= parseTime(time); 

			// Barcode and volume group are not passed through nullToNull here, because
			// parseBarcode and parseVolumeGroup do that themselves.
			barcode 		= st.nextToken();
			barcode  		= parseBarcode(barcode);

			volumeGroup = st.nextToken();
			volumeGroup  = parseVolumeGroup(volumeGroup);

		} catch (NoSuchElementException e) {

		} // try-catch
	} // parseRequest()




	/**
	 * Convert a periods in the time string to an internationalized string.  
	 * If any kind of problem occurs, restore the original string, and 
	 * put out a debug message.
	 *
	 * @param original string containing the time from the pending-request string.
	 */
	private String parseTime(String original) {
		String result = "";

		// just in case MM returns a null time string
		if (original == null) {
			// A "*NULL*" time has already become null by this point, so it shows as an empty
			// string.
			return result;

		} // if

		try {
			StringTokenizer st = new StringTokenizer(original, ":");
			long hours   = Long.parseLong( st.nextToken() );
			long minutes = Long.parseLong( st.nextToken() );
			// hours*3600 + minutes*60 gives seconds, not minutes, despite the name; "02:30"
			// becomes 7200 + 1800 = 9000. Only the first two ":" fields are read, so a seconds
			// part is ignored.
			long total_minutes = (hours*3600L) + (minutes*60L);
			result = ResourceTranslator.formatTime( total_minutes );    

		} catch (Exception e) {
			// Any failure, such as a non-numeric field or fewer than two fields, falls back to
			// showing the raw string.
			result = original;
			e.printStackTrace(Debug.out);
			debugPrint("Unable to localize the request time: "+original);
		} // try-catch

		return result;

	} // parseTime()



	/**
	 * MM can return "Write" or "Read" as the access mode.
	 * Translate those values if found.
	 *
	 * @param original string containing the mode from the pending-request string.
	 */
	private String parseAccessMode(String original) {
		// histrionics in case MM returns a null access mode
		if (original == null) {
			return "";

		} // if

		// convert strings to our resourceIDs
		if (original.equalsIgnoreCase("Write")) {
			return ST_Write;

		} else if (original.equalsIgnoreCase("Read")) {
			return ST_Read;

		} else {
			// unknown mode; show it as is
			return original;

		} // if-else if-else

	} // parseAccessMode()



	/**
	 * The barcode should be "*NULL*", "Unknown", or an actual barcode string.
	 * MM can return "Unknown" as the barcode string, and we want to translate that.
	 * If an error occurs, it is not serious and does not result in a debug msg.
	 * 
	 * @param original barcode string returned from parsing the pending-request string.
	 */
	private String parseBarcode(String original) {
		String inquiry = nullToNull(original);
		// The comparison is case-sensitive, unlike the access-mode check; a null from "*NULL*"
		// simply fails the test and is returned as null.
		if ("Unknown".equals(inquiry)) {
			return MMLocalizedConstants.LB_Unknown;
		} else {
			return inquiry;
		} // if-else

	} // parseBarcode()


	/**
	 * The volume group should be "*NULL*", "Unknown", or an actual volume group string.
	 * MM can return "Unknown" as the volume group string, and we want to translate that.
	 * If an error occurs, it is not serious and does not result in a debug msg.
	 * 
	 * @param original volume-group string returned from parsing the pending-request string.
	 */
	private String parseVolumeGroup(String original) {
		String inquiry = nullToNull(original);
		if ("Unknown".equals(inquiry)) {
			return MMLocalizedConstants.LB_Unknown;
		} else {
			return inquiry;
		} // if-else

	} // parseVolumeGroup()




	/**
	 * Get the request ID as a primitive integer. 
	 *
	 * @return this Request ID as a primitive integer.
	 *              Returns -1 if an error occurred.
	 */
	public int getRequestID() {
		// -1 is also returned when requestID is null ("*NULL*"), because Integer.parseInt throws
		// NumberFormatException for null.
		int result = -1;
		try {
			result = Integer.parseInt(requestID);
		} catch (NumberFormatException e) {
			e.printStackTrace(Debug.out);
			errorPrint("getRequestID(): ERROR: - non-integer request ID: "+requestID);
		} // try-catch
		return result;

	} // getRequestID()




	/**
	 * Get the DeviceHost that this request associated with.
	 *
	 * @return the DeviceHost that this request associated with.
	 */
	public DeviceHostInfo getDeviceHost () {
		return deviceHost;

	} // getDeviceHost()



	/**
	 * Get the name of the host where this request 
	 * is associated.
	 *
	 * Null-safe: if deviceHost is null, returns an empty string.
	 *
	 * @return the host name. 
	 */
	public String getDeviceHostName() {
		String result = "";
		if (deviceHost != null) {
			result = deviceHost.getHostname();

		} // if
		return result;

	} // getDeviceHostName()



	/**
	 * Set the name of the host where this request 
	 * is associated.
	 *
	 * @param hostName name of the host where this request is associated.
	 */
	public void setDeviceHost(String hostName) {
		deviceHost = new DeviceHostInfo(hostName);
	} // setDeviceHost(String)



	/**
	 * Associate the specified deviceHost with 
	 * this request. 
	 *
	 * Null-safe: an empty DeviceHostInfo is created and put in its place.
	 *
	 * @param deviceHostInfo object containing information for a device host associated with this object
	 */
	public void setDeviceHost(DeviceHostInfo deviceHostInfo) {
		if (deviceHostInfo == null) {
			debugPrint("setDeviceHost(DeviceHostInfo): ERROR - null arg");
			deviceHost = new DeviceHostInfo("");
		} else {
			this.deviceHost = deviceHostInfo;
		} // if-else
	} // setDeviceHost(DeviceHostInfo)




	/**
	 * Parse an action string retrieved from MM.
	 * 
	 * The tokens are the initial token, request ID, user, RVSN and EVSN,
	 * followed by the action, which is the rest of the line and
	 * may contain multiple tokens.
	 */
	private void parseAction(String itemString) {
		StringTokenizer st = new StringTokenizer(itemString);
		if (st.countTokens() < NUM_EXPECTED_ACTION_TOKENS) {
			errorPrint("parseAction("+itemString+"): "
			  +"CONSTRUCTOR ERROR - not enough tokens" );
			errorPrint("   Number of expected tokens: "+NUM_EXPECTED_ACTION_TOKENS
			  +"  Number of tokens in string: "+st.countTokens()
			  );
		} // if

		try {
			// The flag is set before any token is read, so even a truncated action string counts
			// as a pending action and gets the action icon.
			pendingAction = true;
			String ignoredToken = st.nextToken(); // the initial token 
			requestID 	= nullToNull( st.nextToken() );
			user 				= nullToNull( st.nextToken() );
			rvsn 				= nullToNull( st.nextToken() );
			evsn 				= nullToNull( st.nextToken() );

			// Switching the delimiter to "\n" returns the rest of the line, spaces included, so a
			// multi-word action stays in one field. The trim drops the space that separated it
			// from the EVSN.
			action 			= st.nextToken("\n").trim();

		} catch (NoSuchElementException e) {

		} // try-catch
	} // parseAction()






	/**
	 * Initialize or reset our member vars.
	 */
	private void init() {
		requestID 	= ""; 
		user 				= "";
		rvsn 				= "";
		evsn 				= "";
		density 		= "";
		mode 				= "";
		time 				= "";
		barcode 		= "";
		volumeGroup = "";
		action 			= "";
		pendingAction = false;
		dimmed = false;

	} // init()





	/**
	 * @return whether or not this is a pending action string, or a pending request string.  
	 */
	public boolean isPendingAction() {
		return pendingAction;

	} // isPendingAction()




	// TableObject interface 

	/**
	 * Implement the interface.
	 */
	public int getNumberTableColumns() {
		// Must match the case labels in getTableColumnHeader and getColumnValue (0 to 9). Column 1
		// is the device host, which is not a parsed token.
		return 10;
	} // getNumberTableColumns()


	/**
	 * Implement the interface.
	 */
	public String getTableColumnHeader(int columnNumber) {
		String result = "";
		switch (columnNumber) {
		case 0:
			result = CH_Request_ID;
			break;

		case 1:
			result = CH_Device_Host;
			break;

		case 2:
			result = CH_User;
			break;

		case 3:
			result = CH_RVSN;
			break;

		case 4:
			result = CH_EVSN;
			break;

		case 5:
			result = CH_Density;
			break;

		case 6:
			result = CH_Mode;
			break;

		case 7:
			result = CH_Time;
			break;

		case 8:
			result = CH_Barcode;
			break;

		case 9:
			result = vrts.nbu.LocalizedConstants.CH_Volume_Group;
			break;

		default:
			debugPrint("getTableColumnHeader("+columnNumber+"): ERROR - invalid column");
		} // switch
		return result;

	} // getTableColumnHeader()



	/**
	 * Ask which column should be searched; that is, 
	 * which column has unique data in it. 
	 *
	 * @return which column has unique data in it. 
	 */
	public int getUniqueColumn() {
		// The request ID column is the search key, although IDs from different hosts can repeat in
		// the all-hosts view.
		return 0;
	} // getUniqueColumn()


	/**
	 *
	 * Implement the interface. 
	 *
	 * @return the table data for this object. 
	 */
	public String getColumnValue(int columnNumber) {
		String result = "";
		switch (columnNumber) {
		case 0:
			result = requestID;
			break;

		case 1:
			result = getDeviceHostName();
			break;

		case 2:
			result = user;
			break;

		case 3:
			result = rvsn;
			break;

		case 4:
			result = evsn;
			break;

		case 5:
			result = density;
			break;

		case 6:
			result = mode;
			break;

		case 7:
			result = time;
			break;

		case 8:
			result = barcode;
			break;

		case 9:
			result = volumeGroup;
			break;

		default:
			debugPrint("getColumnValue("+columnNumber+"): ERROR invalid column #");
			// An invalid column yields a single space, but an invalid header yields an empty
			// string.
			result = " ";
		} // switch
		return result;

	} // getColumnValue()






	/**
	 * Implement the interface.
	 * Return a graphic image for the specified column.  
	 */
	public Image getColumnImage(int columnNumber) throws Exception {
		Image result = null;

		if (columnNumber == 0) {
			if (isPendingAction()) {
				result = Localizer.IMAGE_GFs_pending_action;
			} else {
				result = Localizer.IMAGE_GFs_pending_request;
			} // if-else

		} else {
			// Only column 0 has an icon; callers must be ready for the exception on every other
			// column.
			String msg = "getColumnImage("+columnNumber+") - no image for this column";
			throw new Exception( msg );
		} // if-else

		return result;

	} // getColumnImage()





	/**
	 * Determine if this object should be 
	 * displayed in dimmed mode.
	 *
	 * @return true if this object should be shown dimmed.
	 */
	public boolean isDimmed() {
		return dimmed;

	} // isDimmed()




	/**
	 * Set whether or not this object should be
	 * displayed in dimmed mode.
	 *
	 * @param isDimmed true if this object should be shown dimmed.
	 */
	public void setDimmed(boolean isDimmed) {
		this.dimmed = isDimmed;

	} // setDimmed()




	/**
	 * Null-unsafe: Transform the MM "*NULL*" string 
	 * into a real null.
	 *
	 * @param nullString string which may or may not be MM's "*NULL*"
	 */
	private String nullToNull(String nullString) {
		// Throws NullPointerException on a null argument. Callers pass only tokenizer output,
		// which is never null.
		if (nullString.equals("*NULL*")) {
			nullString = null;
		} // if
		return nullString;

	} // nullToNull()




	/**
	 * Return a string describing this object.
	 *
	 * @return a string describing this object.
	 */
	public String toString() {
		String result = "RequestInfo[";
		result += "requestID:"+requestID+"; ";
		result += "user:"+user+"; ";
		result += "rvsn:"+rvsn+"; ";
		result += "evsn:"+evsn+"; ";
		result += "density:"+density+"; ";
		result += "mode:"+mode+"; ";
		result += "time:"+time+"; ";
		result += "barcode:"+barcode+"; ";
		result += "volumeGroup:"+volumeGroup+"; ";
		result += "action:"+action+"]";
		return result;

	} // toString()


	/**
	 * Print that annoying {DMTR} prefix and other goo.
	 */
	private void errorPrint(String message) {
		Debug.println(4, "DMTR.RequestInfo-> "+message, true);
	} // errorPrint()



	/**
	 * Print out extra info, rarely seen by the user.
	 */
	private void debugPrint(String message) {
		Debug.println(8, "DMTR.RequestInfo-> "+message, true);
	} // debugPrint()



} // RequestInfo
