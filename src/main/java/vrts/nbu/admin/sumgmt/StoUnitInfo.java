package vrts.nbu.admin.sumgmt;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotType;

/**
 * these objects hold storage unit information. Each object is built from
 * a whitespace delimited string representing information about a single
 * storage unit.
 */
public class StoUnitInfo implements Serializable, Cloneable
{

    static final String MEDIA_TYPE_DISK = "0";
    static final String MEDIA_TYPE_MM = "2";
    static final String MEDIA_TYPE_NDMP = "3";

    /**
     * Robot types array.
     */
    private static RobotType[] robotTypes = null;

    String label;	// storage unit name
    String mediaType;	// Media type
    String hostName;	// host name
    protected String robotType;	// Robot type
    String robotNumber;	// Robot number
    String density;	// Density
    String numberOfDrives;	// Number of drives
    String initialMpx;	// Initial MPX
    String pathName;	// Path Name
    String onDemand;	// On Demand
    String maxMpx;	// Max MPX
    String maxFragmentSize;	// MaxFragmentSize
    String ndmpAttachHost;	// ndmpAttachHost
    String maxConcurrentJobs;

    protected MediaServerInfo mediaServer; // reference to
					   // mediaServer of the
					   // this storage
					   // unit.
    protected MasterServerInfo masterServer; // reference to master
					   // server of the this
					   // storage unit.
    private static Vector allStoUnits =
	new Vector(50, 50);

    // a storage unit line consists of 13 whitespace delimited strings.
    public static final int NUM_EXPECTED_TOKENS = 13;
    public static final String INITIAL_TOKEN = "VOLUME";

    //----------------------------------------------------------------
    // Public Methods
    //----------------------------------------------------------------

    /**
     * Constructor.
     */
    public StoUnitInfo()
    {

	init();

    } // end construtor (0 arguments)


    //-----------------------------------------------------------------


    /**
     * Constructor.
     */
    public StoUnitInfo(String str)
    {

	init();

	if (str == null) {
	    errorPrint("CONSTRUCTOR ERROR - null string");
	    return;
        }

	StringTokenizer st = new StringTokenizer(str);
	// Fewer than NUM_EXPECTED_TOKENS tokens also leaves the init() defaults in place; extra tokens
	// beyond the thirteen read below are ignored.
	if (st.countTokens() < NUM_EXPECTED_TOKENS) {
	    errorPrint((new StringBuffer())
		       .append("CONSTRUCTOR ERROR - not enough tokens in str=")
		       .append(str)
		       .toString());
	    return;
	}

	// label
	label = st.nextToken();
	
	// mediaType
	mediaType = st.nextToken();
	
	// hostName
	hostName = st.nextToken();
	
	// robot type
	robotType = st.nextToken();
	
	// robot number
	robotNumber = st.nextToken();

	// density
	density = st.nextToken();

	// number of drives
	numberOfDrives = st.nextToken();

	// initial MPX
	initialMpx = st.nextToken();

	// path name
	String tmpString = st.nextToken();

	// "*NULL*" marks an absent value in the line, since an empty token cannot survive whitespace
	// tokenizing; it is stored as an empty string, not null, so getters never return null for this
	// field.
	if (tmpString.equals("*NULL*")) {
	    pathName = "";

	} else {
	    pathName = tmpString;
	}

	// on demand
	onDemand = st.nextToken();

	// max MPX
	maxMpx = st.nextToken();

	// max fragment size
	maxFragmentSize = st.nextToken();

	// ndmp attach host
	tmpString = st.nextToken();

	// Same "*NULL*" rule as the path name: an absent NDMP attach host becomes an empty string.
	if (tmpString.equals("*NULL*")) {
	    ndmpAttachHost = "";
	} else {
	    ndmpAttachHost = tmpString;
	} // end if / else


    } // end construtor (1 argument)


    //-----------------------------------------------------------------
    

    /**
     * Add an array of StoUnitInfo objects to a vector.
     */
    public static void addStoUnits(StoUnitInfo[] stoUnits) {

	// Elements are appended without any duplicate check, so adding the same units twice stores
	// them twice. A null array throws NullPointerException.
	for (int i = 0; i < stoUnits.length; i++)
	    allStoUnits.addElement(stoUnits[i]);

	staticDebugPrint((new StringBuffer())
			 .append("size of allStoUnits after add is ")
			 .append(allStoUnits.size())
			 .toString());

    } // end public static void addStoUnits(StoUnitInfo[])


    //-----------------------------------------------------------------
    

    public static StoUnitInfo[] getArray() {

	int sz = allStoUnits.size();

	staticDebugPrint((new StringBuffer())
			 .append("size of allStoUnits vector is ")
			 .append(sz)
			 .toString());

	// The array is sized from the vector before copying; the vector is not synchronized against
	// other static calls between the size read and the copy, so callers should not modify it
	// concurrently.
	StoUnitInfo[] stoUnits = new StoUnitInfo[sz];

	int i = 0;
	for (Enumeration e = allStoUnits.elements();
	     e.hasMoreElements();)
	    stoUnits[i++] = (StoUnitInfo)e.nextElement();

	staticDebugPrint((new StringBuffer())
			 .append("length of stoUnits[] is ")
			 .append(stoUnits.length)
			 .toString());

	return stoUnits;

    } // end getArray()


    //-----------------------------------------------------------------


    /**
     * remove all the storage units that use the server as a master
     */
    public static void removeStoUnits(MasterServerInfo server) {

	if (server == null)
	    return;

	if (allStoUnits == null)
	    return;

	// Only in MOM mode can units from several masters coexist, so only then is filtering by master
	// name needed; otherwise every unit belongs to the one master and all are dropped.
	if (SUMgmt.inMOMmode) {
	    int i = 0;
	    // The index advances only when nothing is removed, because removeElementAt shifts the next
	    // element into slot i. Incrementing after a removal would skip it.
	    while (i < allStoUnits.size()) {

		StoUnitInfo stoUnit = (StoUnitInfo)allStoUnits.elementAt(i);

		// Entries whose master or either server name cannot be read are kept, not removed, and the
		// scan moves past them.
		if (stoUnit == null) {
		    staticDebugPrint("stoUnit is null");
		    i++;
		    continue;
		}

		ServerInfo ms = stoUnit.getMasterServer();
		if (ms == null) {
		    staticDebugPrint("stoUnit.getMasterServer() is null");
		    i++;
		    continue;
		}

		String msName = ms.getServerName();
		if (msName == null) {
		    staticDebugPrint("ms.getServerName() is null");
		    i++;
		    continue;
		}

		String serverName = server.getServerName();
		if (serverName == null) {
		    staticDebugPrint("server.getServerName() is null");
		    i++;
		    continue;
		}
		
		staticDebugPrint((new StringBuffer())
				 .append("STORAGE UNIT MASTER is ")
				 .append(msName)
				 .append("; NAME is ")
				 .append(stoUnit.label)
				 .toString());

		if (msName.equals(serverName)) {
		    
		    staticDebugPrint((new StringBuffer())
				     .append("Deleting storage unit ")
				     .append(stoUnit.label)
				     .toString());

		    allStoUnits.removeElementAt(i);

		} else {
		    
		    i++;
		    
		} // end if / else
		
	    } // end while (...)
	    
	} else {
	    // single server mode

	    while(allStoUnits.size() > 0) {
		// In single server mode the master argument is not compared at all; every unit is removed.
		allStoUnits.removeElementAt(0);
	    } // end while (...)

	} // end if / else ()

    } // end public static void remove


    //-----------------------------------------------------------------


    /**
     * Remove all storage units that use the media server.
     */
    public static void removeStoUnits(MediaServerInfo server) {

	int i = 0;
	while (i < allStoUnits.size()) {

	    StoUnitInfo stoUnit = (StoUnitInfo)allStoUnits.elementAt(i);
	    
	    // Unlike the master-only overload, there are no null checks here: a unit with no media
	    // server, or a null server name, throws NullPointerException.
	    if (stoUnit.getMediaServer().getServerName()
		.equals(server.getServerName())) {

		allStoUnits.removeElementAt(i);

	    } else
		i++;

	} // end while (...)

    } // end public static void removeStoUnits(MediaServerInfo)


    //-----------------------------------------------------------------
    

    /**
     * Remove all storage units that use the given master and media
     * servers.
     */
    public static void removeStoUnits(MasterServerInfo masterServer,
				      MediaServerInfo mediaServer) {

	// A unit is removed only when both its media server name and its master server name match;
	// matching one alone keeps it.
	int i = 0;
	while (i < allStoUnits.size()) {

	    StoUnitInfo stoUnit = (StoUnitInfo)allStoUnits.elementAt(i);

	    MediaServerInfo stoUnitMediaServer = stoUnit.getMediaServer();
	    MasterServerInfo stoUnitMasterServer = stoUnit.getMasterServer();
	    
	    if ((stoUnitMediaServer.getServerName()
		 .equals(mediaServer.getServerName())) &&
		stoUnitMasterServer.getServerName()
		.equals(masterServer.getServerName())) {

		allStoUnits.removeElementAt(i);

	    } else
		i++;

	} // end while (...)

    } // end public static void removeStoUnits(MasterServerInfo, MediaServerInfo)


    //-----------------------------------------------------------------


    /**
     * deletes all storage units
     */
    public static void removeAllStoUnits() {

	while (allStoUnits.size() > 0) {
	    allStoUnits.removeElementAt(0);
	} // end while

    } // end public static void removeAllStoUnits()


    //-----------------------------------------------------------------

    protected Object clone()
    {
	// The copy is shallow for the server references: both objects share the same MediaServerInfo
	// and MasterServerInfo instances. All other fields are immutable strings, so sharing them is
	// harmless.
	StoUnitInfo newobject = new StoUnitInfo();
	newobject.label = this.label;
	newobject.mediaType = this.mediaType;
	newobject.hostName = this.hostName;
	newobject.robotType = this.robotType;
	newobject.robotNumber = this.robotNumber;
	newobject.density = this.density;
	newobject.numberOfDrives = this.numberOfDrives;
	newobject.initialMpx = this.initialMpx;
	newobject.pathName = this.pathName;
	newobject.onDemand = this.onDemand;
	newobject.maxMpx = this.maxMpx;
	newobject.maxFragmentSize = this.maxFragmentSize;
	newobject.ndmpAttachHost = this.ndmpAttachHost;
	newobject.maxConcurrentJobs = this.maxConcurrentJobs;
	
	newobject.mediaServer = this.mediaServer;
	newobject.masterServer = this.masterServer;
	
	return newobject;
    } // clone


    //-----------------------------------------------------------------
    
    public String getLabel() {
	return label;
    } // end getLabel()
    
    
    //-----------------------------------------------------------------
    
    
    public String getMediaType() {
	return mediaType;
    } // end getMediaType()
    
    
    //-----------------------------------------------------------------
    
    
    public String getHostName() {
	return hostName;
    } // end getHostName


    //-----------------------------------------------------------------
    

    public String getRobotType() {
	return robotType;
    } // end getRobotType()


    //-----------------------------------------------------------------


    public String getRobotTypeName() {

	// This refreshes the shared static robotTypes on every call and requires masterServer to be
	// set; a null master server throws NullPointerException here.
	retrieveOVRobotTypes(masterServer.getServerName());

	RobotType rt = null;	
	int robotTypeIndex = 0;
	
	try {
	    // A non-numeric robot type is logged and treated as index 0, the non-robotic type.
	    robotTypeIndex = Integer.parseInt(robotType);
	} catch(NumberFormatException nfe) {
	    errorPrint((new StringBuffer())
		       .append("Robot type should be numeric; actual value: ")
		       .append(robotType)
		       .toString());
	} // end try / catch

	if (robotTypeIndex == 0) {
	    rt = RobotType.getNonRoboticType();
	} else {
	    rt = RobotType.getRobotType(robotTypeIndex,
					masterServer.getServerName());
	    // An index unknown to the master falls back to the non-robotic type, so the method always
	    // returns an identifier rather than null.
	    if ( rt == null ) {
		debugPrint("rt is null");
		rt = RobotType.getNonRoboticType();
	    } // end if (...)
	} // end if / else (...)
		

	// Returned in upper case so that displayed names are uniform whatever case the identifier
	// carries.
	return (rt.getIdentifier()).toUpperCase();

    } // end public String getRobotTypeName()


    //-----------------------------------------------------------------


    public String getRobotNumber() {
	return robotNumber;
    } // end getRobotNumber()
    
    
    //-----------------------------------------------------------------
    
    
    public String getDensity() {
	return density;
    } // end getDensity()
    
    
    //-----------------------------------------------------------------
    

    public String getNumberOfDrives() {
	return numberOfDrives;
    } // end getNumberOfDrives


    //-----------------------------------------------------------------
    
    
    public String getInitialMpx() {
	return initialMpx;
    } // end getInitialMpx


    //-----------------------------------------------------------------
    
    
    public String getPathName() {
	return pathName;
    } // end getPathName


    //-----------------------------------------------------------------
    

    public String getOnDemand() {
	return onDemand;
    } // end getOnDemand

    
    //-----------------------------------------------------------------
    
    
    public String getMaxMpx() {
	return maxMpx;
    } // end getMaxMpx()
    
    
    //-----------------------------------------------------------------
    
    
    public String getMaxFragmentSize() {
	return maxFragmentSize;
    } // end getMaxFragmentSize


    //-----------------------------------------------------------------
    

    public String getNdmpAttachHost() {
	return ndmpAttachHost;
    } // end getNdmpAttachHost()
    
    
    //-----------------------------------------------------------------
    

    public String getMaxConcurrentJobs() {
    	return maxConcurrentJobs;
    } // end getmaxConcurrentJobs()
    
		
    //-----------------------------------------------------------------
    

    public MediaServerInfo getMediaServer() {
	return mediaServer;
    } // end getMediaServer()
    
    
    //-----------------------------------------------------------------
    

    public MasterServerInfo getMasterServer() {
	return masterServer;
    } // end getMasterServer()
    

    //-----------------------------------------------------------------

    public void setLabel(String l) {
	label = l;
    } // end setLabel


    //-----------------------------------------------------------------


    public void setMediaType(String mt) {
	mediaType = mt;
    } // end setMediaType


    //-----------------------------------------------------------------


    public void setHostName(String name) {
	hostName = name;
    } // end setHostName
    

    //-----------------------------------------------------------------


    public void setRobotType(String rt) {
	robotType = rt;
    } // end setRobotType


    //-----------------------------------------------------------------


    public void setRobotNumber(String rn) {
	robotNumber = rn;
    } // end setRobotNumber


    //-----------------------------------------------------------------


    public void setDensity(String d) {
	density = d;
    } // end setDensity


    //-----------------------------------------------------------------


    public void setNumberOfDrives(String nod) {
	numberOfDrives = nod;
    } // end setNumberOfDrives


    //-----------------------------------------------------------------


    public void setInitialMpx(String im) {
	initialMpx = im;
    } // end setInitialMpx


    //-----------------------------------------------------------------


    public void setPathName(String pn) {
	pathName = pn;
    } // end setPathName


    //-----------------------------------------------------------------


    public void setOnDemand(String od) {
	onDemand = od;
    } // end setOnDemand


    //-----------------------------------------------------------------


    public void setMaxMpx(String mmpx) {
	maxMpx = mmpx;
    } // end setMaxMpx


    //-----------------------------------------------------------------


    public void setMaxFragmentSize(String mfs) {
	maxFragmentSize = mfs;
    } // end setMaxFragmentSize


    //-----------------------------------------------------------------


    public void setNdmpAttachHost(String nah) {
	ndmpAttachHost = nah;
    } // end setNdmpAttachHost

    
    //-----------------------------------------------------------------
    

    public void setMaxConcurrentJobs(String maxConcurrentJobs) {
    	this.maxConcurrentJobs = maxConcurrentJobs;
    } // end setMaxConcurrentJobs
    
    
    //-----------------------------------------------------------------


    public void setMediaServer(MediaServerInfo ms) {
	mediaServer = ms;
    } // end setMediaServer


    //-----------------------------------------------------------------


    public void setMasterServer(MasterServerInfo ms) {
	masterServer = ms;
    } // end setMasterServer


    //-----------------------------------------------------------------


    /**
     * return true if this storage unit is robotic, and return false
     * otherwise.
     */
    public boolean isRobotic() {

	if (robotType == null)
	    return false;

	debugPrint((new StringBuffer())
		   .append("robotType is ")
		   .append(robotType)
		   .toString());

	// Robot type "0" means non-robotic, matching the default set in init(); any other value, even
	// a non-numeric one, counts as robotic here.
	if (robotType.equals("0"))
	    return false;
	else
	    return true;

    } // end public boolean isRobotic()


    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    //-----------------------------------------------------------------
    

    //----------------------------------------------------------------
    // Private Methods
    //----------------------------------------------------------------

    private void init() {
 
	label = "";
	// A new unit defaults to media manager storage, non-robotic, with one drive. maxConcurrentJobs
	// is not reset here and stays null until set.
	mediaType = MEDIA_TYPE_MM;
 	hostName = "";
        robotType = "0";
        robotNumber = "";
	density = "";
	numberOfDrives = "1";
	initialMpx = "";
	pathName = "";
	onDemand = "";
	maxMpx = "";
	maxFragmentSize = "";
	ndmpAttachHost = "";

	mediaServer = null;
	masterServer = null;

    } // end private void init()
    

    //-----------------------------------------------------------------


    public String toString() {

	String str = "\t";

	str += ("Label: " +  label + "\n" + "\t");
	str += ("Storage Unit Type: " +  mediaType + "\n" + "\t");
	str += ("Host Name: " +  hostName + "\n" + "\t");
	str += ("Robot Type: " +  robotType + "\n" + "\t");
	str += ("Robot Number: " +  robotNumber + "\n" + "\t");
	str += ("Density: " +  density + "\n" + "\t");
	str += ("Number of Drives: " +  numberOfDrives + "\n" + "\t");
	str += ("Initial MPX: " +  initialMpx + "\n" + "\t");
	str += ("Path Name: " +  pathName + "\n" + "\t");
	str += ("On Demand: " +  onDemand + "\n" + "\t");
	// This entry ends with a tab but no newline, so max fragment size prints on the same line as
	// MPX.
	str += ("MPX: " +  maxMpx + "\t");
	str += ("Max Fragment Size: " +  maxFragmentSize + "\n" + "\t");
	str += ("NDMP Attach Host: " +  ndmpAttachHost + "\n");

	// Only whether a server reference is present is shown, which avoids printing the server
	// objects themselves.
	str += ("Media Server: " +
		((mediaServer == null) ? "" : "Not null") + "\n");
	str += ("Master Server: " +
		((masterServer == null) ? "" : "Not null") + "\n");

	return str;

    } // end public String toString()


    //-----------------------------------------------------------------


    // maps the *NULL* placeholder token to null.

    private String nullToNull(String token) {

	// Unlike the constructor, which maps "*NULL*" to an empty string, this maps it to a real null.
	// A null token throws NullPointerException.
	if (token.equals("*NULL*"))
	    return null;
	else
	    return token;
    } // end private String nullToNull(String token)


    //-----------------------------------------------------------------


    /**
     * Retrieves all valid OV_MM robot types from the server.
     */
    private void retrieveOVRobotTypes (String master) {

	try {
	    // The result replaces the static array shared by all instances; on EmptyCacheException the
	    // previous array is left as it was.
	    robotTypes = OVMedia.getValidRobotTypes(master, true);

	} catch( EmptyCacheException e) {
	    debugPrint((new StringBuffer())
			 .append("CONSTRUCTOR ERROR - Unable to retrieve ")
			 .append("the list of valid robot types to Initialize ")
			 .append("Robot Type combobox. ")
			 .append("(OVMedia.getValidRobotTypes(...) ")
			 .append("threw EmptyCacheException)")
			 .toString());
	} // end try / catch

    } // retrieveOVRobotTypes


    //-----------------------------------------------------------------


    private static void errorPrint(String str) {
	// Errors log at level 4 and debug messages at level 8, so errors appear at a lower debug
	// setting than routine tracing.
	Debug.println(4,
		      (new StringBuffer())
			  .append("SU.StoUnitInfo-> ")
			  .append(str)
			  .toString(),
		      true);
    } // end private void errorPrint(String)


    //-----------------------------------------------------------------


    private void debugPrint(String str) {
	Debug.println(8,
		      (new StringBuffer())
			  .append("SU.StoUnitInfo-> ")
			  .append(str)
			  .toString(),
		      true);
    } // end private void debugPrint(String)

    //-----------------------------------------------------------------


    private static void staticDebugPrint(String str) {
	Debug.println(8,
		      (new StringBuffer())
			  .append("SU.StoUnitInfo-> ")
			  .append(str)
			  .toString(),
		      true);
    } // end private static void staticDebugPrint(String)


    //-----------------------------------------------------------------


} // end  public class StoUnitInfo
