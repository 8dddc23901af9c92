package vrts.nbu;

import java.io.File;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

/**
 * NBUCommandExecutor allows users to execute NBU server commands on the server
 * reached through the given ServerRequest. The commands must be runnable
 * from the command line. Use the constructor to pass in the ServerRequest
 * object. The output of a command is returned by the execCommand member
 * function. A constructor with no parameters is available to subclasses.
 */
public class NBUCommandExecutor {

    private ServerRequest serverRequest;
    private String basePath;
    private String netBackupPath;
    private String binPath;
    private String adminPath;
    private String fileSeparator;

    /**
     * default constructor
     */
    protected NBUCommandExecutor() {
    }

    /**
     * Constructor. Logs on to the server and takes the base path and the
     * file separator from the logon reply.
     *
     * @param serverRequest serverRequest object used to process the commands
     * @exception ServerException thrown by ServerRequest or Remote system
     * @exception NBUCommandExecutionException thrown if the logon fails.
     */
    public NBUCommandExecutor(ServerRequest serverRequest)
	throws ServerException, NBUCommandExecutionException {
	this.serverRequest = serverRequest;
	// The logon reply is kept in serverPacket, so it stays readable until the next command or
	// directory request overwrites it.
	serverPacket = serverRequest.Logon("auth.conf");

	if (serverPacket.statusCode == 0) {
	    // Index 0 holds the base path and index 2 the file separator; index 1 is not read here.
	    basePath = serverPacket.dataFromServer[0];
	    fileSeparator = serverPacket.dataFromServer[2];
	} else {
	    String msg = ("server logon failed, status code " +
			  serverPacket.statusCode + ": " +
			  serverPacket.errorMessage);
	    errorPrintln(msg);
	    throw new NBUCommandExecutionException(serverPacket, msg);
	}
    }

    /**
     * Method returns the base path of the NetBackup installation.
     * Defaults to /usr/openv followed by the file separator when the
     * server did not supply one.
     *
     * @return the NetBackup installation path
     */
    public String getBasePath() {

	if (basePath == null) {
	    basePath = "/usr/openv";
	    // The default has no trailing separator, so one is appended here; a base path read from
	    // the logon reply is returned unchanged and the other getters assume it already ends with
	    // the separator.
	    if (!basePath.endsWith(getFileSeparator())) {
		basePath += getFileSeparator();
	    }
	}
	return basePath;
    }

    /**
     * Method gets the NetBackup subfolder under the basePath. The resulting
     * string is basePath/netbackup.
     *
     * @return String containing the netbackup subfolder below the base
     * installation path.
     *
     */
    public String getNetBackupPath() {
	// Each path is built once and cached; it is derived from the base path and separator in force
	// at the first call, and later changes to either are not picked up.
	if (netBackupPath == null) {
	    netBackupPath = getBasePath() + "netbackup" +
		getFileSeparator();
	}
	return netBackupPath;
    }

    /**
     * Method gets the bin subfolder under the netBackupPath.
     * The resulting string is basePath/netbackup/bin.
     *
     * @return String containing the bin subfolder below the netbackup folder
     *
     */
    public String getBinPath() {
	if (binPath == null) {
	    // Each level appends its folder name plus a separator, so with base "/usr/openv/" this
	    // yields "/usr/openv/netbackup/bin/".
	    binPath = getNetBackupPath() + "bin" +
		getFileSeparator();
	}
	return binPath;
    }

    /**
     * Method gets the admincmd subfolder under the binPath.
     * The resulting string is basePath/netbackup/bin/admincmd.
     *
     * @return String containing the admincmd subfolder below the netbackup
     * bin folder.
     *
     */
    public String getAdmincmdPath() {
	if (adminPath == null) {
	    adminPath = getBinPath() + "admincmd" +
		getFileSeparator();
	}
	return adminPath;
    }

    /**
     * Method retrieves the file separator, either the one reported by the
     * server at logon or, if none was set, the one of the local VM.
     *
     * @return the file separator.
     */
    public String getFileSeparator() {
	// Falls back to the local VM separator only when logon supplied none or the no-argument
	// constructor was used; it may differ from the server's separator.
	if (fileSeparator == null) {
	    fileSeparator = File.separator;
	}
	return fileSeparator;
    }

    /**
     * This method runs the command that is specified and always returns
     * the data produced by the command.
     *
     * @param command The command that is to be run on the host machine
     * @return contents of the ServerPacket.dataFromServer string array.
     * @exception ServerException thrown by the ServerRequest object.
     * @exception NBUCommandExecutionException thrown if the command returns
     * a non-zero status code.
     */
    public String[] execCommand(String command)
	throws ServerException, NBUCommandExecutionException {
	return execCommand(command, true);
    }

    /**
     * This method runs the NBU command that is specified.
     *
     * @param command String value containing the command that is to be run
     * on the server. The command is passed into the ServerRequest object's
     * execCommand method.
     * @param getData boolean value that specifies whether to return data or not
     * from the execution of the command.
     *
     * @return contents of the ServerPacket.dataFromServer string array, or an
     * empty array if getData is false.
     * @exception ServerException thrown by the ServerRequest object.
     * @exception NBUCommandExecutionException thrown if the command returns
     * a non-zero status code.
     */
    public String[] execCommand(String command, boolean getData)
	throws ServerException, NBUCommandExecutionException {
	// Starts as an empty array so a successful call with getData false returns an empty array,
	// never null.
	String [] returnsData = new String [0];
	debugPrintln(8, "executing command: " + command);

	try {
	    // serverPacket is replaced on every call, so after an exception it still describes the
	    // failed request.
	    serverPacket = serverRequest.execCommand(command, getData);
	    if (serverPacket.statusCode == 0) {
		if (getData) {
		    returnsData = serverPacket.dataFromServer;
		}
	    } else {
		// The NBUCommandExecutionException is not a ServerException, so it passes through the
		// catch below without being logged here.
		throw new NBUCommandExecutionException(serverPacket);
	    }
	} catch (ServerException se) {
	    String msg = ("execCommand(): " +
			  "ServerRequest.execCommand() failed " +
			  "due to ServerException: (" + se.getErrorCode() +
			  ")" + se.getErrorMsg());
	    errorPrintln(msg);
	    // The original exception is rethrown after logging so callers still get its error code.
	    throw se;
	}
	return returnsData;
    }

    /**
     * This method obtains the directory list of the specified directory
     * from the file system using the ServerRequest object.
     *
     * @param directory String value containing the directory whose
     * files are to be retrieved.
     *
     * @return contents of the ServerPacket.dataFromServer string array.
     * @exception ServerException thrown by the ServerRequest object.
     * @exception NBUCommandExecutionException thrown if the request returns
     * a non-zero status code.
     */
    public String[] getDirectoryList(String directory)
	throws ServerException, NBUCommandExecutionException {
	String [] returnsData = new String [0];
	try {
	    // The directory listing always asks for data, unlike execCommand which lets the caller
	    // suppress it.
	    serverPacket = serverRequest.getDirectoryList(directory, true);
	    if (serverPacket.statusCode == 0) {
		returnsData = serverPacket.dataFromServer;
	    } else {
		throw new NBUCommandExecutionException(serverPacket);
	    }
	} catch (ServerException se) {
	    String msg = ("getDirectoryList(): " +
			  "ServerRequest.getDirectoryList() failed " +
			  "due to ServerException: (" + se.getErrorCode() +
			  ")" + se.getErrorMsg());
	    errorPrintln(msg);
	    throw se;
	}
	return returnsData;
    }

    /**
     * Get name of class and print error message line
     *
     * @param msg error message string.
     */
    protected void errorPrintln(String msg) {
	// Errors go to standard output, not standard error, prefixed with the runtime class name.
	System.out.println(getClass().getName() + "-> " + msg);
    }

    /**
     * Print a debug message prefixed with the name of this class.
     *
     * @param level debug level.
     * @param msg debug message string.
     */
    private static Class nbuCommandExecutorClass;
    protected static void debugPrintln(int level, String msg) {
	// The Class object is looked up once and cached; the lazy assignment inside the conditional
	// avoids repeating the lookup on every debug message.
	debugPrintln((nbuCommandExecutorClass != null ? 
		      nbuCommandExecutorClass : 
		      (nbuCommandExecutorClass = 
		       classForName("vrts.nbu.NBUCommandExecutor"))), 
		     level, msg);
    }

    /**
     * Print a debug message prefixed with the class name of the given object.
     *
     * @param obj object to get the class from.
     * @param level debug level.
     * @param msg debug message string.
     */
    protected static void debugPrintln(Object obj, int level, String msg) {
	// Uses the runtime class, so subclasses get their own name as the prefix.
	debugPrintln(obj.getClass(), level, msg);
    }

    /**
     * Print a debug message prefixed with the name of the given class.
     *
     * @param clazz the Class object to get the name from.
     * @param level debug level.
     * @param msg debug message string.
     */
    protected static void debugPrintln(Class clazz, int level, String msg) {
	Debug.println(level, clazz.getName() + "-> " + msg);
    }

    //
    // Loads the named class, turning a ClassNotFoundException
    // into a NoClassDefFoundError
    //
    static Class classForName(String className) {
	try {
	    return Class.forName(className);	    
	} catch (ClassNotFoundException e) {
	    // A missing class here is treated as a fatal linkage problem, so callers need not handle a
	    // checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    protected ServerRequestPacket serverPacket;
}
