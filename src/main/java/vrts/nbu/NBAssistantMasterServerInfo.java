/*
 * Fetches a master server's global configuration by running bpgetconfig through a ServerRequest,
 * then turns its wizard flags into five allow fields. The constructor checks its arguments and
 * builds the quoted command line. lookupGlobals calls getGlobals, which creates the NBConf on
 * first use, runs the command and, on success, asks NBAttributes for the GlobalAttributes.
 * handleException maps failures to a STATUS_ code and an errorMessage, which getErrorMsg returns.
 * Once a lookup succeeds the result is cached, and later calls return 0 without contacting the
 * server.
 */
package vrts.nbu;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

public class NBAssistantMasterServerInfo implements LocalizedConstants
{

    boolean allowGettingStarted = false;
    boolean allowConfigureDevice = false;
    boolean allowConfigureVolume = false;
    boolean allowCatalogBackup = false;
    boolean allowBackupPolicy = false;

    public static final int STATUS_Normal = 0;
    public static final int STATUS_CantGetConfData = 1;
    public static final int STATUS_CannotParseClassAttDefs = 2;
    public static final int STATUS_CannotConnectOnSocket = 3;
    public static final int STATUS_ServerExceptionGettingClass = 4;
    public static final int STATUS_ExceptionGettingClass = 5;

    private String cmdString;
    private String serverName;
    private ServerRequest serverRequest;
    private NBConf nbConf;

    public NBAssistantMasterServerInfo(ServerRequest sReq, String sName,
				String executablePath) throws
						InvalidArgumentException
    {
	String failMessage = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
	if ((sName == null) || (sName.length() < 1))
	    throw new InvalidArgumentException(
				"Empty or null server name", failMessage);
	if (sReq == null)
	    throw new InvalidArgumentException(
			"Empty ServerRequest object", failMessage);
	if ((executablePath == null) || (executablePath.length() < 1))
	    throw new InvalidArgumentException(
		"Empty or null admincmd path", failMessage);
	serverRequest = sReq;
	serverName = sName;
	// Example: path /x/ and server m1 give "/x/bpgetconfig" -M m1, with the quotes kept. Nothing
	// is inserted before bpgetconfig, so the path must end with a separator.
	cmdString = new StringBuffer("\"").
			append(executablePath).
			append("bpgetconfig").
			append("\"").
			append(" -M ").
			append(sName).toString();
    }

    private GlobalAttributes getGlobals()
    {
	GlobalAttributes globals = null;
	// Status and message are reset on every call so an earlier failure does not carry over; the
	// NBConf is created once and reused.
	globalStatus = STATUS_Normal;
	errorMessage = null;
	if (nbConf == null)
	{
	    nbConf = new NBConf(serverRequest);
	}

	// Only a zero result goes on to parsing; any other value reports STATUS_CantGetConfData with
	// the default message.
	if (nbConf.getConfData(cmdString) == 0)
	{
	    try
	    {
		globals = NBAttributes.getInstance(serverRequest, serverName,
				    nbConf).getGlobals();
	    }
	    catch (Exception e)
	    {
		handleException(e);
	    }
	}
	else
	{
	    globalStatus = STATUS_CantGetConfData;
	    errorMessage = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
	}

	return globals;
    }

    /**
     * Chooses the status by exception type: parse errors, command execution errors, server errors,
     * and then anything else. Execution errors get a message formatted from their error text and
     * status code, and server errors use their own message or fall back to the default one.
     */
    private void handleException(Exception exc)
    {
	if (exc instanceof NBUCommandOutputException)
	{
	    globalStatus = STATUS_CannotParseClassAttDefs;
	    errorMessage = LB_CANT_PARSE_CLASS_ATT_DEFS_MSG;
	}

	else if (exc instanceof NBUCommandExecutionException)
	{
	    globalStatus = STATUS_CannotConnectOnSocket;
	    Object[] args = new Object[2];
	    args[0] = ((NBUCommandExecutionException)exc).errorMessage;
	    if ( (null == exc) && (null == args[0]) )
		errorMessage =  LB_CANNOT_CONNECT_ON_SOCKET_MSG;
	    else
	    {
		args[1] = new Integer(
		    ((NBUCommandExecutionException)exc).statusCode);
		// FMT_ErrStat receives the execution error text as argument 0 and the status code as
		// argument 1.
		errorMessage = Util.format(FMT_ErrStat, args);
	    }
	}
	else if (exc instanceof ServerException)
	{
	    globalStatus = STATUS_ServerExceptionGettingClass;
	    errorMessage = ((ServerException)exc).getErrorMsg();
	    if (errorMessage == null)
	    {
		exc.printStackTrace();
		errorMessage = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
	    }
	}
	else
	{
	    exc.printStackTrace();
	    globalStatus = STATUS_ExceptionGettingClass;
	    errorMessage = LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
	}
    }

    private int globalStatus;
    private String errorMessage;

    public String getErrorMsg()
    {
	return errorMessage;
    }

    /**
     * Set only after a successful lookup and never cleared, so a successful lookup happens at most
     * once per instance.
     */
    private boolean globalsValid = false;

    public int lookupGlobals()
    {
	if (globalsValid)
	    return 0;

	// The flags are cleared before each attempt, so a failed lookup leaves every wizard
	// disallowed.
	allowGettingStarted = false;
	allowConfigureDevice = false;
	allowConfigureVolume = false;
	allowCatalogBackup = false;
	allowBackupPolicy = false;
	GlobalAttributes ga = getGlobals();

	if (globalStatus == STATUS_Normal)
	{
	    try
	    {
		allowConfigureVolume = ga.allowMediaWizard;
		allowCatalogBackup = ga.allowCatalogBackupWizard;
		allowBackupPolicy = ga.allowBackupPolicyWizard;
		// If we have the DataCenter Getting Started wizard, use it:
		// Otherwise, go with the regular Getting started wizard
		allowGettingStarted = ga.allowDataCenterGettingStartedWizard ||
				    ga.allowGettingStartedWizard;
		allowConfigureDevice = ga.allowDataCenterDeviceWizard ||
				    ga.allowConfigureDeviceWizard;
		globalsValid = true;
	    }
	    catch(NullPointerException npe)
	    {
		// A null GlobalAttributes ends up here. globalsValid stays false, so the next call
		// retries, while the status returned is still STATUS_Normal.
		npe.printStackTrace();
	    }
	}
        return globalStatus;
    }

    /**
     * Shows the server name and four of the flags; allowConfigureVolume is not included.
     */
    public String toString()
    {
	return new StringBuffer("serverName = ").append(serverName).
		    append(", allowGettingStarted = ").append(allowGettingStarted).
		    append(", allowCatalogBackup = ").append(allowCatalogBackup).
		    append(", allowConfigureDevice = ").append(allowConfigureDevice).
		    append(", allowBackupPolicy = ").append(allowBackupPolicy).
		    toString();

    }
}
