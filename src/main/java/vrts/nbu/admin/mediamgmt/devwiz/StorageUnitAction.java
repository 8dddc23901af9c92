package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Frame;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;

/**
 * Builds bpstuadd and bpstulist command lines and sends them through sendToServer. A nonzero
 * server status becomes an NBUCommandExecutionException, and a null packet gives -1 or null
 * instead.
 */
public class StorageUnitAction extends MediaMgmtAction {


    public StorageUnitAction(Frame frame_, String masterServer) {

	super(frame_, masterServer);
	debugHeader = "MM.ConfigureStorageAction";
    }



    /**
     * Subroutine that truncates a domain name from a hostname. For example,
     * <hostname>.sub.example is truncated down to simply <hostname>.
     *
     * @param   domainString	String containing a hostname with domain suffix.
     * @return	String with only initial hostname.
     */
    private String truncateDomainName(String domainString) {

	// With no dot the input comes back unchanged, so "host1.sub.example" gives "host1" and "host1"
	// stays "host1". A leading dot, as in ".example", gives an empty string.
	String returnMe_ = domainString;
	int firstDelim = domainString.indexOf('.');

	if (firstDelim != -1) {
	    // get rid of this domain
	    try {
		returnMe_ = domainString.substring(0, firstDelim);
	    } catch (StringIndexOutOfBoundsException siooe) {
		// should not happen
		debugPrint("ERROR - unexpected error while stripping domain name.");
	    }
	}// if


	return returnMe_;


    }// truncateDomainName()




    /**
     *
     * @param   masterServer_	String containing the name of the NetBackup master server
     * @param   mediaServer_	String containing the name of the media server
     * @param   stunitName_	String containing the name of the storage unit
     * @param   devicePath_	String containing the path for this storage unit
     * @return		int exit status of NB command
     *
     * @exception NBUCommandExecutionException	thrown to indicate that a NetBackup-related command failed.
     * @exception IllegalArgumentException	thrown to indicate that an invalid/null argument was supplied.
     */
    public int configureStorageUnit(String masterServer_,
				    String mediaServer_,
				    String stunitName_,
				    String devicePath_)
	    throws NBUCommandExecutionException, IllegalArgumentException {

	// Verify input parms
	if (isBlank(masterServer_) || isBlank(mediaServer_)) {
	    // Host names are checked before the path, so when both are blank the host name error is
	    // the one reported.
	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
	} else
	if (isBlank(devicePath_)) {
	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_PATH);
	}


	// A blank storage unit name is accepted; nothing is configured.
	if (isBlank(stunitName_)) {
	    debugPrint("configureStorageUnit(): null/blank name arg.");
	    // Returns 0, the same value as a successful run, so callers cannot tell a skipped call
	    // from a configured unit.
	    return 0;
	}


	//.........................................................
	// Using the command:
	//    bpstuadd -M master -host machine -label name -path "path"
	// (The quotes around the path are used for the case the
	//  path contains embedded spaces.)
	//.........................................................
	StringBuffer finalCmd = new StringBuffer(200);

	// NBUCommand
	finalCmd.append("\"");  // quote
	// The opening quote and the one after bpstuadd wrap the admin command path, so a path with
	// spaces stays a single token.
	finalCmd.append(MediaMgmt.NB_ADMINCMD_PATH);
	finalCmd.append("bpstuadd\" ");
	finalCmd.append("-M ");

	// master server name
	finalCmd.append(Util.getShellSafeString(masterServer_, IS_PC));
	finalCmd.append(" ");

	finalCmd.append("-host ");

	// machine name
	finalCmd.append(Util.getShellSafeString(mediaServer_, IS_PC));
	finalCmd.append(" ");

	// storage unit
	finalCmd.append("-label ");
	finalCmd.append(Util.getShellSafeString(stunitName_, IS_PC));
	finalCmd.append(" ");

	// path
	finalCmd.append("-path ");
	finalCmd.append(Util.getShellSafeString(devicePath_, IS_PC));


	// send the packet & wait for response...
	ServerRequestPacket srp =
		this.sendToServer(finalCmd.toString());

	debugPrint("RECEIVED: " + srp);

	if (srp != null) {
	    if (srp.statusCode == 0) {
		return srp.statusCode;
	    } else {
		throw new NBUCommandExecutionException(srp);
	    }
	} else {
	    errorPrint("configureStorageUnit(): ERROR - sendToServer returned null Packet");
	    // -1 means no packet came back. A nonzero server status never reaches a return, because it
	    // throws above.
	    return -1;
	}

    }// configureStorageUnit()





    /**
     * Creates the named storage unit.
     *
     * @param   stunit	StorageUnitDefinition object containing name of the storage unit to be created.
     * @return		int exit status of NB command
     *
     * @exception NBUCommandExecutionException	thrown to indicate that a NetBackup-related command failed.
     * @exception IllegalArgumentException	thrown to indicate that an invalid/null argument was supplied.
     */
    public int configureStorageUnit(StorageUnitDefinition stunit)
	    throws NBUCommandExecutionException, IllegalArgumentException {


	// Verify storage unit name thru its length.
	if ((stunit == null) || isBlank(stunit.getName())) {
	    // A null definition or a blank name returns 0 without sending any command.
	    return 0;
	}


	// Verify master server and media server aren't blank.
	if (isBlank(stunit.getMasterServer()) || isBlank(stunit.getMediaServer())) {
	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
	}


	// These are only read inside the later isRobotic() branch, which assumes isRobotic() gives the
	// same answer both times.
	String rn = "";
	String rt = "";
	if (stunit.isRobotic() == true) {
	    // ensure a valid, non-blank robot type
	    rt = stunit.getRobotTypeIdentifier();

	    if (isBlank(rt)) {
		throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOTTYPE);
	    }

	    // ensure a valid, non-blank robot number
	    rn = stunit.getRobotNumber();

	    if (isBlank(rn)) {
		throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTNUMBER);
	    }
	}

	// Density is required for every storage unit, robotic or not.
	if (stunit.getDensity() == null) {
	    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_DENSITYTYPE);
	}


	String de = stunit.getDensity().getIdentifier();

	//........................................................
	// In order to create this stunit, we will invoke the command:
	//
	//   bpstuadd -M master -host <hostname>
	//			-label <storage unit name> -cj <# of concurrent jobs>
	//			-density <density text> -rt <robot type> -rn <robot number>
	//
	//........................................................


	StringBuffer finalCmd = new StringBuffer(200);

	// NBUCommand
	finalCmd.append("\"");  // quote
	finalCmd.append(MediaMgmt.NB_ADMINCMD_PATH);
	finalCmd.append("bpstuadd\" ");
	finalCmd.append("-M ");

	// master server name
	finalCmd.append(stunit.getMasterServer());
	finalCmd.append(" ");

	finalCmd.append("-host ");

	// machine name
	finalCmd.append(stunit.getMediaServer());
	finalCmd.append(" ");

	// storage unit name
	finalCmd.append("-label ");
	finalCmd.append(stunit.getName());
	finalCmd.append(" ");

	// maximum # of concurrent jobs
	finalCmd.append("-cj ");
	// The ndrives field is sent as the maximum number of concurrent jobs.
	finalCmd.append(stunit.ndrives);
	finalCmd.append(" ");

	// density type of robot/drives
	finalCmd.append("-density ");
	finalCmd.append(de);

	// robot type & number only for robotic stunits
	if (stunit.isRobotic()) {
	    // The -density value is appended with no trailing space, so the separator has to come
	    // first here.
	    finalCmd.append(" ");
	    finalCmd.append("-rt ");
	    // robot type is passed in upper case
	    finalCmd.append(rt.toUpperCase());
	    finalCmd.append(" ");
	    finalCmd.append("-rn ");
	    finalCmd.append(rn);
	}


	// send the packet & wait for response...
	ServerRequestPacket srp =
		this.sendToServer(finalCmd.toString());

	debugPrint("RECEIVED: " + srp);

	if (srp != null) {
	    if (srp.statusCode == 0) {
		return srp.statusCode;
	    } else {
		throw new NBUCommandExecutionException(srp);
	    }
	} else {
	    errorPrint("configureStorageUnit(): ERROR - sendToServer returned null Packet");
	    return -1;
	}

    }// configureStorageUnit()





    /**
     * Obtains the storage units known to the master server.
     *
     * @param   masterServer_	the master server who will give us this query.
     *
     * @return	<b>NULL</b> if zero storage units exist or if an internal error occurs
     *		<b>an array</b> of StorageUnitDefinition objects.
     */
    public StorageUnitDefinition[] getStorageUnits(String masterServer_)
	    throws NBUCommandExecutionException {


	if (isBlank(masterServer_)) {
	    return null;
	}


	//
	// Invoke:
	//
	//   bpstulist -M <master server name>
	//
	//


	StringBuffer finalCmd = new StringBuffer(200);

	// NBU Command
	finalCmd.append("\"");  // quote
	finalCmd.append(MediaMgmt.NB_ADMINCMD_PATH);
	finalCmd.append("bpstulist\"");

	// master server switch
	finalCmd.append( " -M ");
	finalCmd.append( masterServer_);


	// send the packet & wait for response...
	ServerRequestPacket srp = this.sendToServer(finalCmd.toString());
	StorageUnitDefinition[] stuInfo = null;

	if (srp == null) {
	    errorPrint("getStorageUnits("+ masterServer_ +"): ERROR - null packet returned.");
	} else {
	    debugPrint("RECEIVED FROM SERVER: " + srp.toString(false));

	    if (srp.statusCode != 0) {
		throw new NBUCommandExecutionException( srp);
	    }



	    // A null data array is treated as zero lines.
	    int max = (srp.dataFromServer == null) ? 0 : srp.dataFromServer.length;

	    // An empty listing returns null, the same result as a missing packet, never an empty
	    // array.
	    if (max < 1) {
		// no storage units

		return null;
	    }

	    // The array has one slot per returned line, and slots for blank lines stay null, so
	    // callers must skip null elements.
	    stuInfo = new StorageUnitDefinition[max];

	    for (int i = 0; i < max; i++) {
		// don't construct an object from a blank line

		if (!isBlank(srp.dataFromServer[i])) {
		    stuInfo[i] = new StorageUnitDefinition( masterServer_,
							    srp.dataFromServer[i]);
		}

	    }// for




	}// if




	return stuInfo;
    }// getStorageUnits()





    /**
     * Constructs a default stunit name from the specified parameters.
     *
     * @param   domainSuffix_	String containing a hostname; its domain is stripped.
     * @param   hostname_	String containing the second name part.
     * @param	robotType_	String containing robot type.
     * @param	robotNumber_	String containing robot number.
     *
     * @return			String containing default stunit name, or null
     *				if any argument is blank.
     */
    public String getDefaultStunitName( String domainSuffix_,
					String hostname_,
					String robotType_,
					String robotNumber_) {

	// If any part is blank the result is null, and callers must handle that before using the name.
	if( isBlank( domainSuffix_) || isBlank( hostname_) || isBlank( robotNumber_)
		|| isBlank( robotType_) ) {
	    debugPrint( "getDefaultStunitName(): ERROR - null String arg(s).");
	    return null;
	}//

	StringBuffer sb = new StringBuffer( 50);

	// <host>-<hostname>-<robot>-<robot type>-<robot number>

	// get rid of the domain
	sb.append( truncateDomainName( domainSuffix_) );
	// "alpha.sub.example", "beta", type "tld" and number "0" give "alpha-beta-" + ST_robot +
	// "-tld-0".
	sb.append( "-");  // delimiter

	sb.append( hostname_);
	sb.append( "-");  // delimiter

	// the word "robot"
	sb.append( LocalizedConstants.ST_robot);
	sb.append( "-");  // delimiter

	// robot type for this stunit
	sb.append( robotType_);
	sb.append( "-");

	// robot number for this stunit
	sb.append( robotNumber_);


	return sb.toString();
    }// getDefaultStunitName






    /**
     * Constructs a default stunit name from the specified parameters.
     *
     * @param   domainSuffix_	String containing a hostname; its domain is stripped.
     * @param   hostname_	String containing the second name part.
     *
     * @return			String containing default stunit name, or null
     *				if any argument is blank.
     */
    public String getDefaultStunitName( String domainSuffix_, String hostname_) {

	// Either part blank gives null. For example, "alpha.sub.example" and "beta" give "alpha-beta".
	if( isBlank( domainSuffix_) || isBlank( hostname_) ) {
	    debugPrint( "getDefaultStunitName(): ERROR - null String arg(s).");
	    return null;
	}//

	StringBuffer sb = new StringBuffer( 50);

	// <host>-<hostname>

	// get rid of the domain
	sb.append( truncateDomainName( domainSuffix_) );
	sb.append( "-");  // delimiter

	sb.append( hostname_);

	return sb.toString();
    }// getDefaultStunitName






    /**
     * Constructs a default disk stunit name from the specified parameter.
     *
     * @param   domainSuffix_	String containing a hostname; its domain is stripped.
     *
     * @return			String containing default stunit name.
     */
    public String getDefaultStunitName( String domainSuffix_) {

	if( isBlank( domainSuffix_) ) {
	  // A blank host still yields a name, just ST_disk with no host prefix or hyphen, unlike the
	  // other overloads, which return null.
	  return LocalizedConstants.ST_disk;
	}

	// <host>-<disk>

	return( truncateDomainName( domainSuffix_) + "-" + LocalizedConstants.ST_disk);

    }// getDefaultStunitName




}// StorageUnitAction class
