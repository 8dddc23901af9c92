/*
 * Runs the vmoprcmd -autoconfig command against a host through a cached server connection and
 * turns its output into device objects. getDevices builds the command line, or in simulation mode
 * 1 reads the lines from a local file instead. It splits each output line into
 * whitespace-separated fields indexed by the TOKEN_ constants and sends each line to parseRobot or
 * parseDrive, or makes an AutoConfigOperation from it. Unless cleanup is turned off, it then
 * attaches robotic drives to their robots through matchRoboticDrives. Global database host lookups
 * share a static Hashtable keyed by host name that caches found values, "none set" results and
 * failures. Every server call goes through sendToServer, which serializes on execLock and hands
 * the connection back to the MediaMgmt cache.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

public class DeviceDiscoverCommand implements MediaMgmtConstants
{
	/** TOKEN PLACE HOLDER CONSTANTS **/
        public static final int TOKEN_NAME	= 0;
	/**
	 * Each index selects one field of a tokenized output line; getDevices needs at least
	 * NUM_TOKENS_DEV_DISCOVER (22) fields, and parseRobot compares field TOKEN_NAME (0) with
	 * TOKEN_ROBOT_NUMBER.
	 */
	public static final int TOKEN_INQUIRY_STRING	= 1;
	public static final int TOKEN_PATH	= 2;
	public static final int TOKEN_NTCOORD	= 3;
	public static final int TOKEN_DEV_TYPE	= 4;
        public static final int TOKEN_CONFIG_STATUS	= 5;
        public static final int TOKEN_ROBOT_NUMBER	= 6;
        public static final int TOKEN_ROBOT_DRIVE_NUMBER	= 7;
        public static final int TOKEN_ROBOT_TYPE	= 8;
        public static final int TOKEN_DRIVE_TYPE	= 9;
        public static final int TOKEN_NUM_SLOTS	= 10;
        public static final int TOKEN_NUM_DRIVE_SLOTS	= 11;
        public static final int TOKEN_NUM_MAIL_SLOTS	= 12;
        public static final int TOKEN_SERIAL_NUMBER	= 13;
        public static final int TOKEN_WWN		= 14;
        public static final int TOKEN_SCSI_VERSION= 15;
        public static final int TOKEN_REASON		= 16;
        public static final int TOKEN_MULTIHOSTED	= 17;
        public static final int TOKEN_VMHOST	= 18;
        public static final int TOKEN_ROBOT_CONTROL_HOST	= 19;
        public static final int TOKEN_DEVICE_HOST	= 20;
        public static final int TOKEN_REQUIRED	= 21;
        
        /** Use the above constants to reset this constant **/
            public static int NUM_TOKENS_DEV_DISCOVER = 22;
            
        /** Values for required action */
    public static final int NO_ACTION_REQUIRED                 = 0;
    /**
     * parseDrive and parseRobot compare required_action only with NO_ACTION_REQUIRED; any other
     * value lets a non-dash device-host field become update_host.
     */
    public static final int DELETE_REQUIRED                    = 1;
    public static final int ADD_REQUIRED                       = 2;
    public static final int UPDATE_REQUIRED                    = 3;

    /** 0 = no simulation, 1 = read devices from a local file, 2 = run the server command in debug mode **/
    private static int simulateAutoDiscovery = 0;

    /**
     * True for mode 1 and for every other non-zero value stored by setDeviceDiscovery, including
     * 2, where the real server is still called but with -debug added.
     */
    public static boolean isSimulating() {
            if (simulateAutoDiscovery == 0)
                    return (false);
            return (true);
    }
    
    /** HashTable key=hostname | value=global database hostname **/
    private static Hashtable gdbHostHashtable = new Hashtable(50);
    
    /** Clear the globaldbhost hashtable record **/
    public void clearGlobalDBHost(String hostname) {
        // The lock matches the one getGlobalDBHost takes around its cache check; a null hostname
        // makes Hashtable.remove throw NullPointerException, which the catch swallows, so the call
        // then does nothing.
        synchronized (gdbHostHashtable) {
            try {
            gdbHostHashtable.remove(hostname);
            } catch (Exception ignore) {}
        }
    }
    
    /**
     * Blank arguments or a null packet are logged and the method returns without changing the
     * cache; the cache entry is replaced only after the server reports status 0.
     */
    public void setGlobalDBHost(String hostname, String globalDBHost) 
    throws NBUCommandExecutionException
    {
        if (isBlank(hostname) || isBlank(globalDBHost)) {
            errorPrint("setGlobalDBHost(): ERROR - null/blank hostname arg");
            return;
        }
        
        // The program path is wrapped in double quotes so it stays one shell word; the host name
        // and the option string each go through Util.getShellSafeString with the PC flag.
        StringBuffer    command = new StringBuffer( 200 );
        command.append( "\"" );
        command.append( MediaMgmt.NBVM_ADMINCMD_PATH );
        command.append( "vmoprcmd" );
        command.append( "\"" );
        command.append( " -h ");
        command.append( Util.getShellSafeString( hostname, MediaMgmtAction.IS_PC ) );
        command.append( " -autoconfig " );

        /** Append in the options. **/
        StringBuffer options = new StringBuffer( 30 );
        // The option string is escaped as a whole, so the new host value is escaped together with
        // the -set_gdbhost flag.
        options.append( " -set_gdbhost " );
        options.append( globalDBHost);
 
        /** Escape quotes if the client is a PC. **/
        command.append( Util.getShellSafeString( options.toString(), MediaMgmtAction.IS_PC ) );

        ServerRequestPacket pkt = sendToServer( command.toString() );
        if (pkt == null) {
            errorPrint ("setGlobalDBHost(): ERROR - sendToServer returned null packet.");
            return;
        }
        
        // sendToServer already throws on a non-zero status other than 49, so this check covers
        // status 49 or a change in that behaviour.
        if ( pkt.statusCode != 0 )	throw new NBUCommandExecutionException( pkt, pkt.errorMessage );
        
        if ( Debug.doDebug( 4 ) )
            debugPrint( "Saving " + hostname + "'s gdbhost entry: " + globalDBHost );

        // The old record is replaced by a plain entry with no exception, so a failure cached by an
        // earlier getGlobalDBHost is dropped and the next lookup returns the new value without a
        // server call.
        clearGlobalDBHost(hostname);
        GlobalDBHostEntry entry = new GlobalDBHostEntry(hostname,globalDBHost);
        gdbHostHashtable.put(hostname,entry);
		
                
    }
    
    /** Return '' (empty string) if there is none. **/
    public String getGlobalDBHost(String hostname) throws NBUCommandExecutionException {
        // A blank host returns an empty string without a server call and without touching the
        // cache.
        if (isBlank(hostname)) {
            errorPrint("getGlobalDBHost(): ERROR - null/blank hostname arg");
            return "";
        }
             
        // A cached failure is rethrown, and the same exception object is thrown on every hit; a
        // cached success, or the empty string for "none set", is returned. A miss falls through to
        // the server query.
        synchronized (gdbHostHashtable) {

            if (gdbHostHashtable.containsKey(hostname)) {
                GlobalDBHostEntry entry = (GlobalDBHostEntry)gdbHostHashtable.get(hostname);
                if (entry != null && entry.exception != null) throw(entry.exception);
                if (entry != null) return(entry.globalDBHost);
            }
        }
        
        // Same command as in setGlobalDBHost, with -get_gdbhost in place of -set_gdbhost.
        StringBuffer    command = new StringBuffer( 200 );
        command.append( "\"" );
        command.append( MediaMgmt.NBVM_ADMINCMD_PATH );
        command.append( "vmoprcmd" );
        command.append( "\"" );
        command.append( " -h ");
        command.append( Util.getShellSafeString( hostname, MediaMgmtAction.IS_PC ) );
        command.append( " -autoconfig " );

        /** Append in the options. **/
        StringBuffer options = new StringBuffer( 30 );
        options.append( " -get_gdbhost" );
        options.append( " ");
 
        /** Escape quotes if the client is a PC. **/
        command.append( Util.getShellSafeString( options.toString(), MediaMgmtAction.IS_PC ) );

        // A null packet (no connection or blank command in sendToServer) returns an empty string
        // without caching, so the next call asks the server again.
        ServerRequestPacket pkt = sendToServer( command.toString() );
	if (pkt == null) {
            errorPrint ("getGlobalDBHost(): ERROR - sendToServer returned null packet.");
	    return ("");
	}

        /** RESULT CODE 49 MEANS NO GDBHOST WAS SET. SAVE NEGATIVE RECORD AND RETURN EMPTY STRING. **/
        if ( pkt.statusCode == 49 ) {
            if ( Debug.doDebug( 4 ) )
                debugPrint( "Saving record that " + hostname + " does not have a gdbhost set.");
        
            // sendToServer passes status 49 through instead of throwing, and it is cached as an
            // empty host so later lookups for this host skip the server.
            GlobalDBHostEntry entry = new GlobalDBHostEntry(hostname,"");
            gdbHostHashtable.put(hostname,entry);
            return("");
        }
                	
        /** DEFAULT ERROR HANDLING **/
        if (pkt.statusCode != 0) {
            // The exception is cached before it is thrown, so later calls for this host rethrow it
            // until clearGlobalDBHost or a successful setGlobalDBHost replaces the entry.
            NBUCommandExecutionException e = new NBUCommandExecutionException( pkt, pkt.errorMessage );
            
            GlobalDBHostEntry entry = new GlobalDBHostEntry(hostname, e);
            gdbHostHashtable.put(hostname,entry);
            
            throw(e);
        }
        
        // Only the first output line is used as the host name. Status 0 with no lines is logged,
        // but an empty string is still cached and returned.
        int numLines = 0;
        if (pkt.dataFromServer != null) numLines = pkt.dataFromServer.length;
                
        String globalDBHost = "";
                
        if (numLines < 1) {
            errorPrint(
                    "getGlobalDBHost(): ERROR - empty packet, yet status code was 0");
        } else {	

            globalDBHost = (pkt.dataFromServer[0] == null) ? "" : pkt.dataFromServer[0];
            debugPrint( "getGlobalDBHost(" + hostname + "): Returning " + globalDBHost );

        }
    
        GlobalDBHostEntry entry = new GlobalDBHostEntry(hostname, globalDBHost);
        
        if ( Debug.doDebug( 4 ) )
            debugPrint( "Saving " + hostname + "'s gdbhost entry: " + globalDBHost );    
        
        gdbHostHashtable.put(hostname,entry);
        
        // globalDBHost is never null at this point, so the result is never null.
        return("" + globalDBHost);        
    }

    /**
     * One cache record holds either a host name (empty for "none set") or a failure; the exception
     * constructor sets globalDBHost to an empty string, so that field is never null.
     */
    class GlobalDBHostEntry {
        String hostname = null;
        String globalDBHost = null;
        NBUCommandExecutionException exception = null;
        
        public GlobalDBHostEntry(String hostname, String globalDBHost) {
            this.hostname = hostname;
            this.globalDBHost = globalDBHost;
        }
        public GlobalDBHostEntry(String hostname, NBUCommandExecutionException exception) {
            this.hostname = hostname;
            this.exception = exception;
            this.globalDBHost = "";
        }
        
    }
    /**
     * Sets the static mode shared by every instance. Mode 0 talks to the server normally; mode 1
     * makes getDevices read "<hostname>.tpautoconf", or else "dummy.tpautoconf", from the working
     * directory; mode 2 adds -debug to the server command. Any other value, negatives included, is
     * stored as given after a warning, and getDevices then neither reads a file nor adds -debug,
     * while isSimulating reports true.
     */
    public static void setDeviceDiscovery(int mode) {
            
            switch (mode) {
                case 0:
                            simulateAutoDiscovery = 0;
                            break;

                case 1:
                            System.out.println("==========================================================");
                            System.out.println("ATTENTION: SIMULATING DEVICE "
                                                + "DISCOVERY. MAKE SURE YOU HAVE");
                            System.out.println(" A `dummy.tpautoconf' "
                                                + "and/or <hostname>.tpautoconf"
                                                + " FILE IN");
                            System.out.println(" THE CURRENT DIRECTORY.");
                            System.out.println("==========================================================");
                            simulateAutoDiscovery = 1;
                            break;

                case 2:
                default:
                            // The warning is printed only for values other than 2, which reach
                            // this branch through default.
                            if (mode != 2) {
                                  debugPrint( "setDeviceDiscovery(" + mode + 
                                          "): WARNING - unknown simulation level; Going to full simulation" );
                            }

                           System.out.println("==========================================================");
                           System.out.println("ATTENTION: SIMULATING DEVICE "
                                               + "DISCOVERY. MAKE SURE THE HOST");
                           System.out.println(" YOU ARE CONNECTING TO WHEN"
                                               + " TESTING THE DEVICE ");
                           System.out.println(" CONFIGURATION WIZARD HAS THE "
                                               + "FILE `????' LOCATED IN ???");
                           System.out.println("==========================================================");
                          simulateAutoDiscovery = mode;
         }
        }
	
    /** Return a Vector containing TapeDriveInfo and/or RobotInfo objects . **/
        public Vector getDevices( String hostname ) throws NBUCommandExecutionException {
		// Equivalent to getDevices(hostname, true), so drives are attached to their robots before
		// the result is returned.
		if (isBlank(hostname)) {
			errorPrint("getDevices(): ERROR - null/blank hostname arg");
			return null;
		}
                
		/*** RUN OP WITH CLEANUP. ***/
		return getDevices(hostname,true);
	}	
       	
        
        
    /** Return a Vector containing TapeDriveInfo and/or RobotInfo objects . **/
	public Vector getDevices( String hostname, boolean doCleanup ) throws NBUCommandExecutionException {
		// Returns null for a blank host or a null packet and throws on a non-zero status.
		// Otherwise it returns the devices first, followed by every AutoConfigOperation in
		// output-line order.
		if (isBlank(hostname)) {
			errorPrint("getDevices(): ERROR - null/blank hostname arg");
			return null;
		}
                
	    	ServerRequestPacket pkt;
	    	int i, number_of_devices;

	   	StringBuffer cmdLine = new StringBuffer( 200 );
	    
	    cmdLine.append( "\"" );
            cmdLine.append( MediaMgmt.NBVM_ADMINCMD_PATH );
            cmdLine.append( "vmoprcmd" );
            cmdLine.append( "\"" );
            cmdLine.append( " -h ");
            cmdLine.append( Util.getShellSafeString( hostname, MediaMgmtAction.IS_PC ) );
            cmdLine.append( " -autoconfig " );
            
        StringBuffer options = new StringBuffer( 30 );
        // -debug is added only in mode 2; the options are escaped together as one string, as in
        // the gdbhost commands.
        if ( simulateAutoDiscovery == 2) {
            options.append(" -debug");
        }
        options.append(" -a");
        cmdLine.append( Util.getShellSafeString( options.toString(), MediaMgmtAction.IS_PC ) );

			// In mode 1 no server call is made and the file's lines take the place of the server
			// output.
			if (simulateAutoDiscovery == 1 ) {
				debugPrint( "getDevices(" + hostname + "): WARNING - in DEBUG mode "
                              		    + "so loading dummy data..." );
			    pkt = loadDummyPacket( hostname + ".tpautoconf");
			debugPrint (1,"LOADING DUMMY DATA: " 
                        + (( pkt != null ) ? pkt.toString(false) : "NULL") );
			} else {
		            pkt = sendToServer( cmdLine.toString() );
		        }
			if (pkt == null) {
			    errorPrint( "getDevices(): ERROR - sendToServer returned null packet.");
			    return null;
			}

			// Status 49 from the server and the status 1 that loadDummyPacket sets when neither
			// file opens both surface here as exceptions.
			if ( pkt.statusCode != 0 ) throw new NBUCommandExecutionException( pkt, pkt.errorMessage );
	
	   		// The three arrays run parallel to the output lines: slot i holds at most one object
	   		// for line i and the others stay null. Math.max gives each array at least one slot
	   		// even when the output is empty.
	   		number_of_devices = (pkt.dataFromServer == null) ? 0 : pkt.dataFromServer.length;
	   		
	   		TapeDriveInfo[] driveList = new TapeDriveInfo[Math.max(1,number_of_devices)];
	   		RobotInfo[] robotList = new RobotInfo[Math.max(1,number_of_devices)];
                        AutoConfigOperation[] opList = new AutoConfigOperation[Math.max(1,number_of_devices)];
	   		
	   		for ( i = 0; i < number_of_devices; i++ ) {
	   			
	   			// CURRENT LINE
	   			final String line = pkt.dataFromServer[i];
	   			// A blank line leaves all three slots for its index null.
	   			if (isBlank(line)) continue;

	   			// TOKENIZE THE LINE
	   			final String[] linePieces = tokenize(line, -1);
	   			// Lines with fewer than 22 tokens are logged and skipped, and extra tokens are
	   			// ignored. Fields are split on whitespace, and parseInquiry and parseWWName turn
	   			// '~' back into spaces.
	   			if ( linePieces == null || linePieces.length < (NUM_TOKENS_DEV_DISCOVER) ) {
	   				errorPrint( "getDevices(): ERROR - not enough tokens in LINE: " + line );
	   				continue;
	   			}
	   			
	   			// DETERMINE IF DEVICE IS ROBOT OR DRIVE (0 = robot, 1 = drive, 2 = autoconfig operation)
	   			final int robotOrDrive = parseInt(linePieces[TOKEN_DEV_TYPE],-1);
	   			
                        // Device type 2 becomes an operation built from the required-action field
                        // (0 when unparsable) and the device-host field; 0 means a robot and 1 a
                        // drive. A missing or non-numeric type parses to -1 and is logged like any
                        // other unknown value.
                        if (robotOrDrive == 2)  {

                            opList[i] = new AutoConfigOperation(parseInt(
                                    linePieces[TOKEN_REQUIRED],0),
                                            linePieces[TOKEN_DEVICE_HOST]);

                        } else if ( robotOrDrive == 0 ) {
                            robotList[i] = parseRobot( linePieces,hostname );

                        } else if ( robotOrDrive == 1) {	   			
                            driveList[i] = parseDrive( linePieces,hostname );

                        } else {
                            errorPrint( "getDevices(): ERROR - unknown " + 
                                    "value (" + robotOrDrive + ") for field #" + 
                                    TOKEN_DEV_TYPE + " indicating if robot or drive "
                                    + "\nLINE: " + line);
                        }
	   			
	   		}

	   		Vector devList = null;
	   		
	   		// Without cleanup, drives and robots are returned in line order; each index holds at
	   		// most one of them.
	   		if ( !doCleanup ) {

	   			devList = new Vector( number_of_devices );
                    
	   			for ( i = 0; i < number_of_devices; i++ ) {
	   				if (driveList[i] != null) devList.addElement( driveList[i] );
	   				if (robotList[i] != null) devList.addElement( robotList[i] );
	   			}

	   		} else {
	   			// matchRoboticDrives sets array entries to null as it places them, so the arrays
	   			// are not used for devices afterwards.
	   			devList = matchRoboticDrives(driveList,robotList);
	   		}
                // Operations always come after every drive and robot in the returned Vector.
                for ( i = 0; i < number_of_devices; i++ ) {
                    if (opList[i] != null) devList.addElement(opList[i]);
                }
	    return devList;
	}
	
	/** REMOVE THE <\\.\> PREFIX OF AN NT STYLE PATH. **/
	private String chopNTPath(String path) 	{
		// Builds the prefix \\.\ from single backslashes, so "\\.\Tape0" becomes "Tape0" and any
		// other path is returned unchanged; substring cannot fail once the prefix has matched.
		String sep = "\\";
		String base = sep + sep + "." + sep; 
		if (path.startsWith(base)) {
			try {
			return path.substring(base.length());
			} catch (Exception ignore) {}
		}
		return path;
	}

	/**
	 * Orders the result as standalone drives first, then each robot in array order with its drives
	 * attached, then leftover drives. Drives are matched by numeric robot number, and each drive's
	 * robot drive number picks its slot in the robot. Both arrays are modified: every placed entry
	 * is set to null, so a drive is attached to the first matching robot only.
	 */
	public static Vector matchRoboticDrives( TapeDriveInfo[] driveList, RobotInfo[] robotList) {

			final int driveListLen = (driveList == null) ? 0 : driveList.length;
			final int robotListLen = (robotList == null) ? 0 : robotList.length;
			// Capacity is at least 20 even for short lists.
			final Vector devList = new Vector( Math.max(driveListLen, 20) );

			int i, j;
			
			/** add all drives that are non robotic (allow them go first) **/
			for( i = 0; i < driveListLen; i++) {
				if (driveList[i] == null) continue;
				// A drive lacking either a robot drive number or a robot type counts as
				// standalone; parseDrive blanks both when the robot type code is 0.
				if (isBlank( driveList[i].robotDriveNumber ) || isBlank( driveList[i].robotType )) {

					devList.addElement(driveList[i]);
					driveList[i] = null;
				}
			}
			
			/** BEGIN SORTING OUT THE DRIVES AND ROBOTS **/
			for( i = 0; i < robotListLen; i++) {
				if (robotList[i] == null) continue;
										
				// equals compares parsed integers, so "01" matches "1", while blank or non-numeric
				// robot numbers never match anything.
				for (j = 0; j < driveListLen; j++) {
					if (driveList[j] == null ||
						!equals( driveList[j].robotNumber, robotList[i].robotNumber))
						continue;

                    // The drive number is parsed before setRobot and setDrive run. A non-numeric
                    // number therefore leaves the drive unattached and non-null, so it is reported
                    // as unmatched at the end. An attached drive also takes the robot's volume
                    // database host.
                    try {
                        
                    final int robotDriveNumber = Integer.parseInt(driveList[j].robotDriveNumber);
                    driveList[j].setRobot(robotList[i]);
                    driveList[j].setVolumeDatabaseHost(robotList[i].getVolumeDatabaseHost());
					robotList[i].setDrive(driveList[j],robotDriveNumber);
					driveList[j] = null;
                            
                    } catch (NumberFormatException ignore) {
                            errorPrint( "getDevices(): WARNING - unable to parse " +
                                        "robot drive number: "
                                         + driveList[j].robotDriveNumber);
                    }

				}
				// Every non-null robot is added exactly once, after its drives are attached,
				// whether or not any drive matched.
				devList.addElement( robotList[i] );
				robotList[i] = null;
			}

			/** cycle through to see if any are left over.... **/
			
			for ( i = 0; i < driveListLen; i++) {
				// Drives left here are robotic drives with no robot of the same number or with an
				// unparsable drive number; they are logged and still returned.
				if ( driveList[i] != null) {
                                    errorPrint( "matchRoboticDrives(): ERROR - unmatched robotic drive : " + driveList[i] );
                                    devList.addElement(driveList[i]);
				}
			}
			for ( i = 0; i < robotListLen; i++) {
				if ( robotList[i] != null) {
                                    errorPrint("matchRoboticDrives(): ERROR - unsorted robot : " + robotList[i] );
                                    devList.addElement(robotList[i]);
				}
			}			
			return devList;
		}

	/**
	 * Builds a TapeDriveInfo from one tokenized line. devicehost is the queried host and is
	 * replaced by the line's device-host field unless that field is "-". A line flagged
	 * multihosted returns a MultihostedDriveInfo wrapping the drive, with required action and
	 * update host copied onto it.
	 */
	private TapeDriveInfo parseDrive(String[] tokens,String devicehost) {
			TapeDriveInfo drive = new TapeDriveInfo();
                        // Set here and set again below from the device-host field.
                        drive.setDeviceHost(devicehost);
			drive.inquiryString	= parseInquiry(tokens[TOKEN_INQUIRY_STRING]);
			drive.configStatus	= parseInt( tokens[TOKEN_CONFIG_STATUS], 0);

		       	drive.drivePath = chopNTPath(tokens[TOKEN_PATH]);             
                        drive.setDriveName(tokens[TOKEN_NAME]);
                      
                        /**
                         * Note that this parse number will only return the
                         * number if there's a value different than '-'. 
                         **/
			drive.robotDriveNumber = parseNumber( tokens[TOKEN_ROBOT_DRIVE_NUMBER]);
			
			/**
			* Note that this parse number will only return the
			* number if there's a value different than '-'. 
			**/
			drive.robotNumber = parseNumber( tokens[TOKEN_ROBOT_NUMBER] );
			
			// The unusable reason is 0 when the field is blank or non-numeric.
			drive.setUnusableFlag(parseLong( tokens[TOKEN_REASON], 0));			
			drive.scsiVersion = parseSCSIVersion(tokens[TOKEN_SCSI_VERSION]);
			drive.serialNumber = parseSerialNumber(tokens[TOKEN_SERIAL_NUMBER]);
			drive.wwname = parseWWName(tokens[TOKEN_WWN]);	
			// The required action is 0 (NO_ACTION_REQUIRED) when the field is blank or
			// non-numeric.
			drive.required_action = parseInt(tokens[TOKEN_REQUIRED],0);
                        
                        String reqHost = tokens[TOKEN_DEVICE_HOST];
                        if (reqHost.equals("-"))
                            drive.setDeviceHost(devicehost);
                        else {
                            drive.setDeviceHost(reqHost);
                            // update_host is set only when an action is required and the line
                            // names a host other than "-".
                            if (drive.required_action!=NO_ACTION_REQUIRED) {
                                drive.update_host = reqHost;
                            }
                        }
                        
            // A blank or non-numeric drive type leaves the type TapeDriveInfo already holds.
            final int drtype = parseInt( tokens[TOKEN_DRIVE_TYPE], -1 );  
            if (drtype != -1) drive.setDriveType(drtype);

            
				// The field has the form port~bus~target~lun, so "2~0~5~1" gives port 2, bus 0,
				// target 5 and lun 1; missing or non-numeric parts stay 0.
				final int[] portPathInfo = parseNTcoord( tokens[TOKEN_NTCOORD] );
				drive.port      = portPathInfo[0];
				drive.bus       = portPathInfo[1];
				drive.target    = portPathInfo[2];
				drive.lun       = portPathInfo[3];
			
                            // A robot type code of 0, which is also the result for a blank or
                            // non-numeric field, means no robot: the robot number and drive number
                            // are blanked, and matchRoboticDrives then treats the drive as
                            // standalone. Otherwise robotType holds the lower-case display name,
                            // which matchRoboticDrives only checks for blank.
                            final int robotTypeCode = parseInt(tokens[TOKEN_ROBOT_TYPE],0);
                            if (robotTypeCode != 0)
                                drive.robotType = RobotType.getDisplayName(
                                robotTypeCode).toLowerCase();
                            else {
                                /** We have information about the robot only if the type is non "0". **/
                                drive.robotNumber = "";
                                drive.robotDriveNumber = "";
                            }
						
						
                // Any non-zero integer means multihosted; a blank or non-numeric field means not.
                boolean multihosted = parseBoolean(tokens[TOKEN_MULTIHOSTED], false);
                                    
                drive.setMultihosted( multihosted );
                                    

                    if (multihosted) {
                        // The required action is copied explicitly after the wrapper is built from
                        // the drive.
                        MultihostedDriveInfo multi = new MultihostedDriveInfo(drive);
                        multi.required_action = drive.required_action;
                        if (drive.required_action != NO_ACTION_REQUIRED) {
                            multi.update_host = reqHost;
                        }
                        return(multi);
                    }
                        
		return(drive);
		}

	private RobotInfo parseRobot(final String[] tokens, String devicehost) {
			RobotInfo robot = new RobotInfo();
			
			// The robot number is taken from its field as is, with none of the "-" or "?" handling
			// parseNumber gives drives.
			robot.robotNumber = tokens[TOKEN_ROBOT_NUMBER];

			/** REPORT IF BOTH TOKENS DIFFER **/
			if (!tokens[TOKEN_ROBOT_NUMBER].equals(tokens[TOKEN_NAME])) {
				if ( Debug.doDebug( 4 ) ) {
					debugPrint(
"ERROR - the robot number is not the same in both places where it appears:  Field #" 
					+ TOKEN_NAME + "=" + tokens[TOKEN_NAME] + " != "
					+ " Field #" + TOKEN_ROBOT_NUMBER + "=" + tokens[TOKEN_ROBOT_NUMBER]);
				}
			}
			
			// "-" becomes empty for the control host, path and vmhost.
			robot.host				= dashToBlank( tokens[TOKEN_ROBOT_CONTROL_HOST] );
                        robot.deviceHost    = devicehost;
			robot.apath				= dashToBlank( tokens[TOKEN_PATH] ); 
			robot.vmhost			= dashToBlank ( tokens[TOKEN_VMHOST] );
			robot.inquiryString		= parseInquiry( tokens[TOKEN_INQUIRY_STRING] );
			robot.configStatus		= parseInt( tokens[TOKEN_CONFIG_STATUS], 0 );
			robot.serialNumber		= parseSerialNumber( tokens[TOKEN_SERIAL_NUMBER] );
			robot.wwname			= parseWWName( tokens[TOKEN_WWN] );	
			robot.scsiVersion		= parseSCSIVersion( tokens[TOKEN_SCSI_VERSION] );
			robot.unusableFlag		= parseLong( tokens[TOKEN_REASON], 0 );
            // Slot counts default to 1 when their fields are blank or non-numeric.
            robot.numMailSlots      = parseInt( tokens[TOKEN_NUM_MAIL_SLOTS], 1 );
	    	robot.numSlots          = parseInt( tokens[TOKEN_NUM_SLOTS], 1 );
			robot.numDriveSlots     = parseInt( tokens[TOKEN_NUM_DRIVE_SLOTS], 1 );
			robot.required_action	= parseInt(tokens[TOKEN_REQUIRED],0);
                        // A device-host field other than "-" replaces deviceHost; update_host is
                        // set only when some action is required.
                        String reqHost = tokens[TOKEN_DEVICE_HOST];
                        if (!reqHost.equals("-")) {
                            if (robot.required_action != NO_ACTION_REQUIRED) robot.update_host = reqHost;
                            robot.deviceHost = reqHost;
                        }
                        
                        // For a robot with config status 1, a robot type of 4, or a blank or
                        // non-numeric type that defaults to 4, is replaced by the drive-type field
                        // when that parses; for example, a drive-type field of 8 gives
                        // setRobotType(8). The -1 test only rejects an explicit -1 in the fields.
                        // Any other status uses the robot type field as it stands and skips
                        // setRobotType when the field is missing.
                        if ( robot.configStatus == 1 ) {
                            /** IF THE ROBTYPE IS THE OLD GENERIC_SCSI (4), CHECK TO MAKE SURE THERE'S NOTHING MORE SPECIFIC **/
                            int robtype = parseInt( tokens[TOKEN_ROBOT_TYPE], 4);
                            if (robtype == 4) {
                                /** SEE IF THERE'S SOMETHING BETTER **/
                                 final int drtype = parseInt( tokens[TOKEN_DRIVE_TYPE], -1 );
                                 if (drtype != -1 ) robtype = drtype; 
                            }
                            if (robtype != -1)
                                robot.setRobotType(robtype);
                        } else {
                            final int robtype = parseInt( tokens[TOKEN_ROBOT_TYPE], -1);
                            if (robtype != -1)
                                robot.setRobotType(robtype);
                        }
			
			
				// Same port~bus~target~lun split as for drives.
				final int[] portPathInfo = parseNTcoord( tokens[TOKEN_NTCOORD] );
				robot.port      = portPathInfo[0];
				robot.bus       = portPathInfo[1];
				robot.target    = portPathInfo[2];
				robot.lun       = portPathInfo[3];

		return(robot);	
		}

	/**
	 * Returns defaultValue for null, blank or non-numeric text.
	 */
	private int parseInt(String token,int defaultValue) {
			if (isBlank(token)) return(defaultValue);

			try {
					return( Integer.parseInt( token ) );
			} catch (NumberFormatException ignore) {}
			
			return defaultValue;
		}
	
	/**
	 * "-", "?" and blank give an empty string; numeric text is normalized, so "007" becomes "7";
	 * any other text is returned unchanged.
	 */
	private String parseNumber( String token ) {
			if (isBlank(token)) return("");
			if (token.equals("-") || token.equals("?") ) return ("");
			
			try {
					return (Integer.toString( Integer.parseInt(token) ));
			} catch (NumberFormatException ignore) {}
			
			return token;
	}

	/**
	 * Null and "-" become empty; all other text, blank included, is returned as is.
	 */
	private String dashToBlank( String token ) {
	  	if (token == null) return("");
	       	if (token.equals("-")) return("");
	       	return token;
	}

	/**
	 * Returns defaultValue for null, blank or non-numeric text.
	 */
	private long parseLong(String token, long defaultValue) {
			if (isBlank(token)) return(defaultValue);

			try {
					return( Long.parseLong( token ) );
			} catch (NumberFormatException ignore) {}
			
			return defaultValue;	
	}

	/**
	 * True only when both strings parse to the same int, so "3" equals "03"; blank or non-numeric
	 * input on either side gives false, and two blank robot numbers therefore never match.
	 */
	private static boolean equals( String a, String b ) {
			if (isBlank(a) || isBlank(b)) return false;
			
			try {
					if ( Integer.parseInt(a) != Integer.parseInt(b))
						return false;
			} catch (NumberFormatException ignore) {
					return false;
			}
			
			return true;
	}

	private String qmarkToBlank( String s ) {
			// "?" and blank input give an empty string; other text is returned unchanged.
			if (isBlank(s)) return("");
			if (s.equals("?")) return ("");
			return s;
	}
	
	/** REDUCE "?" TO "UNKNOWN", "-" TO "NOT PRINTABLE". **/
	private String parseSerialNumber( String s ) {
			// "?" maps to the localized "unknown" text and "-" to the localized "unprintable"
			// text; other values pass through.
			if (s == null) return("");
			if (s.equals("?")) return LocalizedConstants.ST_unknown;
			if (s.equals("-")) return LocalizedConstants.ST_unprintable;
			return s;
	}

	private String parseWWName( String s) {
			// Tildes become spaces first; "?", "-" and blank input then give an empty string.
			s = stripTilde(s);
			if (s.equals("?")) return ("");
			if (s.equals("-")) return("");
			return s;
	}
	
	private String stripTilde(String s) {
		// Every '~' becomes a space, so "ABC~DEF" reads "ABC DEF"; null or blank input gives an
		// empty string.
		if (isBlank(s)) return("");
		return( s.replace( '~', ' ' ));
	}

	private String parseInquiry( String s ) {
			// Tildes become spaces, and a lone "-" gives an empty string.
			s = stripTilde(s);
			return( s.equals("-") ? "" : s );
	}
	
	private String parseSCSIVersion(String s) {
			// "?" and "-" give the localized "unknown" text, and any other value is prefixed, so
			// "3" becomes "SCSI-3".
			if (s == null) return("");
			if ( s.equals("?") || s.equals("-") ) return LocalizedConstants.ST_unknown;
			return ("SCSI-" + s);
	}

	private boolean parseBoolean(String token, boolean defaultValue) {
			// Any non-zero integer is true and zero is false; blank or unparsable text gives
			// defaultValue.
			if ( isBlank(token)) return (defaultValue);
			
			  try {
						return (Integer.parseInt(token) != 0);
				} catch (Exception e) {}
				return ( defaultValue );							
		}
	
	private String dashToEmptyString( String token ) {
	  	// Null and "-" become empty; other text is returned unchanged.
	  	if (token == null || token.equals("-")) return("");
	    	return token;
		}


    /*-------------------------------------------------*
     * Purpose: To break a string up into              *
     *   individual strings via the                    *
     *   StringTokenizer class.                        *
     *                                                 *
     * Parms:                                          *
     *   aCmdLine, the input string to be tokenized.   *
     *   rMessageIndex, the position (starting at 1)   *
     *   of the word that must grab the entire rest    *
     *   of line. When -1, then there is not a rest    *
     *   of line parameter.                            *
     *                                                 *
     * Returns:                                        *
     *   All the segments in a single array.           *
     *-------------------------------------------------*/
	protected String[] tokenize(String aCmdLine, int rMessageIndex) {
		// With rMessageIndex -1 the count never matches, so the line splits on StringTokenizer's
		// default whitespace delimiters. When the count reaches rMessageIndex, nextToken("\n")
		// switches the delimiters to newline only, so that token takes the rest of the line. If
		// tokenizing throws, the tokens collected so far are returned.
		Vector segments = new Vector( 10 );
		StringTokenizer st = new StringTokenizer( aCmdLine );
		int count = 1;
		String segment;

		try {
			while ( st.hasMoreElements() ) {
				if ( count == rMessageIndex ) {
					segment = st.nextToken("\n");
				} else {
						segment = st.nextToken();
				}
				segments.addElement( segment );
				++count;
			} // while
		} catch ( Exception e ) {}
	  	
	    	String [] tokenArray = new String[segments.size()];
	    	segments.copyInto( tokenArray );
	    	return tokenArray;
		} // tokenize()

	// Parse the NT coordinate into port, bus, target and lun.
	// Format:	port ~ bus ~ target ~ lun
	
	protected int[] parseNTcoord (String ntcoord )
	{
		// Each '~'-separated part fills the next slot in port, bus, target, lun order; a
		// non-numeric part leaves its slot at 0.
		int[]	a	= new int[4];
	
		StringTokenizer	st;
		int				i;
	
		for ( st = new StringTokenizer( ntcoord, "~" ), i = 0; st.hasMoreElements(); ++i ) {
			String segment = st.nextToken();
			try {
					a[i] = Integer.parseInt(segment );
			} catch (NumberFormatException ne) {}
			}

		return a;
		} 

/**
 * Builds a status-0 packet from the lines of the named file and falls back to dummy.tpautoconf in
 * the working directory. If neither file opens, the packet has status 1 and one null line. A read
 * error also sets status 1, but the lines read so far are still returned. Lines are held in a
 * fixed buffer of 500 slots.
 */
protected ServerRequestPacket loadDummyPacket(String filename) {
                                ServerRequestPacket outgoingServerRequest = new ServerRequestPacket();
                                BufferedReader fileInput;
                                int i = 0;
                                String lineFromFile;
                                String[] aBuffer = new String[500]; /* Temporarily hold lines from file */
        
                                outgoingServerRequest.statusCode    = 0;
                                // This one-slot array is kept only when neither file opens;
                                // otherwise it is replaced by an array sized to the lines read.
                                outgoingServerRequest.dataFromServer    = new String[1];

                                try{
                                        /* Open the file*/
                                        fileInput = new BufferedReader(new FileReader(filename));

                                }
                                catch(FileNotFoundException fnfe){
                                        fnfe.printStackTrace( Debug.out );
                                        debugPrint(
                "loadDummyPacket(): ERROR - unable to load dummy packet from file: "
                 + filename);
                                        debugPrint(
                                                "loadDummyPacket(): Note: Using dummy.tpautoconf instead.");

                                        // Fall back to the generic dummy file
					String backupFilename =
					"dummy.tpautoconf";
                                        try{
                                                fileInput = new BufferedReader(new FileReader(backupFilename));
                                        }
                                        catch(FileNotFoundException ignore){
                                                debugPrint(
"loadDummyPacket(): ERROR - unable to load dummy packet from file: " + backupFilename);
						/* FLAG FAILURE */
						outgoingServerRequest.statusCode = 1;
						return (outgoingServerRequest);
                                        }
                                }

                                try{
                                        /* Store the entire file in line buffer */
                                        while (( lineFromFile = fileInput.readLine()) != null){

                                                aBuffer[i++] = lineFromFile;
                                        }
                                }
                                catch(IOException ioe){
                                          ioe.printStackTrace( Debug.out );

                                          debugPrint(
                                          "loadDummyPacket() ERROR - unable to load dummy packet.");


                                                /* FLAG FAILURE */
                                                outgoingServerRequest.statusCode = 1;
                                }

                                outgoingServerRequest.dataFromServer = new String[i];

                                /* Load entire file into return packet. */
                                for( int j = 0; j < i; j++ ) {
                                    outgoingServerRequest.dataFromServer[ j ] = aBuffer[ j ];
                                }
                                return(outgoingServerRequest);
                        }

	// /**/ Thread locking object.
	Object execLock = new Object();

    /*-------------------------------------------------*
     * Purpose: To extract a server connection from    *
     * 			 list of cached connections, then		*
	 *			it sends the command line, aCmdLine,   *
	 *			to the extracted server connection.	*
	 *			Then it stores the server connection   *
	 *			in the cache again.						*
	 *	NOTE:	A non-zero status code other than 49	*
	 *			makes this method throw an exception.	*
	 * Parms:											*
	 *  aCmdLine - This is a command line or a message.	*
     * Returns:                                        *
	 *					The packet returned by the		*
	 *					server for aCmdLine.			*
     *-------------------------------------------------*/
	private ServerRequestPacket sendToServer( String aCmdLine )
		throws NBUCommandExecutionException
	{
		// Status 49 (no global database host set) is returned to the caller rather than thrown.
            final ServerRequest srvConnection = MediaMgmt.getServerThread();
		ServerRequestPacket results = null;

		// A missing connection or a blank command returns null before any command runs; callers
		// log null as an error.
		if (srvConnection == null) {
			errorPrint ("sendToServer(): ERROR - null server.");
			return null;
		}
                
                if (isBlank(aCmdLine))	{
                    	errorPrint ("sendToServer(): ERROR - null/blank cmdline");
			return null;
		}

		// execLock belongs to this instance, so one DeviceDiscoverCommand sends one command at a
		// time, while separate instances do not wait on each other.
		synchronized ( execLock ) {
			try {
                                    debugPrint(1,"SEND TO SERVER: " + aCmdLine);

                                    results = srvConnection.execCommand( aCmdLine, true );

                                    debugPrint(1,"RECEIVED FROM SERVER: " + ((results != null) ? results.toString(false) : "NULL"));
                                
		    		// The connection goes back to the cache before the status is checked, so it is
		    		// recached on success and on a failing status alike; a null packet from
		    		// execCommand is returned as null.
		    		MediaMgmt.cacheServerThread( srvConnection );
	                       		
		    		// Non-zero status other than 49 is turned into an exception here, so callers
		    		// only see packets with status 0, status 49, or null.
		    		if ( results != null && results.statusCode != 0 && results.statusCode != 49 ) {
                                    throw new NBUCommandExecutionException( results );
                                }

			} catch (ServerException ne) {
                               ne.printStackTrace( Debug.out );
                    		MediaMgmt.cacheServerThread ( srvConnection );
                    		// A ServerException is logged, the connection is recached, and the
                    		// error becomes a status -1 NBUCommandExecutionException carrying the
                    		// server's error message.
                    		throw new NBUCommandExecutionException( -1, ne.getErrorMsg() );
			}
		}
		return results;
	}

	
	private String format( String aMsg, String[] parms ) {
			// A blank message or null parameters give an empty string; if MessageFormat throws,
			// the unformatted message is returned.
			if (isBlank(aMsg) || (parms == null) ) {
					debugPrint("format(): ERROR - null/blank arguments.");
					return( "" );
			}
			
			try {
					return( MessageFormat.format(aMsg,parms) );     
			} catch (Exception e)  {
                e.printStackTrace( Debug.out );
	        	debugPrint( "format(): ERROR - problems formatting string: " + aMsg);
			}

			return ( aMsg );
		}
	
	private static boolean isBlank(String s) {
			// Whitespace-only strings count as blank because the length is checked after trim.
			if ((s == null) || (s.trim().length() < 1)) return true;
			return (false);		
	}

	private String nullToEmptyString(String s) {
			// Null becomes an empty string; other values are returned unchanged.
			if (s == null) {
					return "";
				} else {
					return s;
				}
	}	

	protected static void errorPrint(String aMsg) {
			// Errors go to the same debug channel at level 4 as ordinary debug messages, not to a
			// separate error stream.
			debugPrint ( 4, aMsg );
	}

	// /**/	Print a debugging message out to the command line.
	protected static void debugPrint(String aMsg) {
		debugPrint ( 4, aMsg );
	}

	protected static void debugPrint(int level, String aMsg) {
		// Every message carries the class prefix so its source can be found in the shared debug
		// output.
		Debug.println ( level, "MM.devwiz.DeviceDiscoverCommand-> " + aMsg,
				true );
	}

}
