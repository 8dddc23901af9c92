package vrts.nbu.admin.mediamgmt;

import java.awt.Frame;
import java.text.MessageFormat;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

public final class DaemonAction extends MediaMgmtAction
{
  static int  START_DAEMON = 1;
  static int  STOP_DAEMON = 2;
  static int  PING_DAEMON = 3;


  public DaemonAction(ServerRequest theServer, RefreshArgumentSupplier refArgSupp)
	{
	super(theServer, refArgSupp, "");
	debugHeader = "MM.DaemonAction";
	}

  public DaemonAction(Frame popupFrame)
	{
	super(popupFrame, "");
	debugHeader = "MM.DaemonAction";
	}

  public DaemonAction(RefreshArgumentSupplier refArgSupp)
	{
	super(refArgSupp, "");
	debugHeader = "MM.DaemonAction";
	}


  /**
   * Start the daemon for the specified Device Host.
   */
  public int startDaemon(String deviceHostname)
	{
	return execute(deviceHostname, START_DAEMON);
	}

  /**
   * Stop the daemon for the specified Device Host.
   */
  public int stopDaemon(String deviceHostname)
	{
	return execute(deviceHostname, STOP_DAEMON);
	}

	
  /**
   * Ping the local daemon for the specified Device Host.
   */
  public int pingDaemon(String deviceHostname)
	{
	int ltidStatus = execute(deviceHostname, PING_DAEMON);
	debugPrint("pingDaemon("+deviceHostname+"): Returning ltid status of "+ltidStatus+(ltidStatus==0?"(RUNNING)":""));
	return ltidStatus;
	}

  /**
   * An interrupted sleep is ignored and simply ends early.
   */
  private void sleep(long millisecs)
	{
	try
	{
	Thread.currentThread();
	Thread.sleep(millisecs);
	}
	catch(Exception e)
	{}
	}

  /**
   * Stop and then start the daemon for the specified Device Host.
   */
  public int restartDaemon(String deviceHostname)
	{
  // Restart runs in three phases, stop, start and then verify by ping, each with up to five tries.
  int maxTries = 5;
  long sleepTime = 500;
	int ltidStatus = 1;
  int tries = 0;
  // Each stop attempt waits 500 ms times the attempt number before the next, so five failures wait
  // 0.5, 1, 1.5, 2 and 2.5 seconds, 7.5 seconds in all.
  while (tries++ < maxTries) {
    debugPrint("restartDaemon() Stop Daemon - attempt #" + tries);
    ltidStatus = stopDaemon(deviceHostname);
    // A status of 7 counts as already stopped, the same value parseLTIDStatus returns for a daemon
    // that is not running.
    if (ltidStatus == 0 || ltidStatus == 7) {
      break; // either successfully stopped or already stopped
    }
    sleep(sleepTime * tries); // wait and try again
  }
	// Only 0 or 7 lets the restart go on; any other stop status is returned without trying to
	// start.
	if (ltidStatus != 0 && ltidStatus != 7) { // did not stop
    debugPrint("restartDaemon() - Unable to stop the daemon.");
    return ltidStatus;
	}
  // need to wait a few seconds before starting again.
  sleep(10000); // 10 seconds
  tries = 0;

  while (tries++ < maxTries) {
    debugPrint("restartDaemon() Start Daemon - attempt #" + tries);
    ltidStatus = startDaemon(deviceHostname);
	  // Status 96 ends the start loop as already started, but the check below it still treats 96
	  // as a failure and returns it.
	  if (ltidStatus == 0 || ltidStatus == 96) {
	    break; // either successfully started or already started
    }
    sleep(sleepTime * tries); // wait and try again
  }
	if (ltidStatus != 0) { // if failed to restart, return without verifying
    debugPrint("restartDaemon() - Unable to restart the daemon.");
    return ltidStatus;
  }
  // The pause gives the new daemon a moment before it is pinged; the ping loop then backs off the
  // same way as the stop and start loops.
  sleep(1000);
  // verify daemon started successfully
  tries = 0;
  while (tries++ < maxTries) {
    debugPrint("restartDaemon() Verify Daemon restarted - attempt #" + tries);
	  ltidStatus = pingDaemon(deviceHostname);
	if (ltidStatus == 0) {
	  break; // success!!
	}
    sleep(sleepTime * tries);
  }
	// The status of the last ping is returned, so 0 means the daemon answered as running within
	// five tries.
	return ltidStatus;
	}

  /**
   * Returns 1 for a blank hostname, an unknown action or no server reply, and otherwise the packet
   * status, or for a ping the status from parseLTIDStatus.
   */
  private int execute(String deviceHostname, int typeOfAction)
	{
	if ( isBlank(deviceHostname) )
	  {
	  debugPrint("execute(): ERROR - null/blank hostname argument");
	  return 1;
	  }

	if (typeOfAction != START_DAEMON &&
          typeOfAction != STOP_DAEMON &&
	    typeOfAction != PING_DAEMON)
	  {
	  debugPrint("Invalid arguments. Aborting.");
	  return 1;
	  }

	// create the command to send to the server
	StringBuffer command = new StringBuffer(200);
	// The command path is quoted so a path containing spaces is passed as one word.
	command.append("\"");
	command.append(MediaMgmt.NBVM_ADMINCMD_PATH);
	command.append("vmoprcmd\" -h ");
	command.append(deviceHostname);
	if (typeOfAction == START_DAEMON){
	  command.append(" -startltid ");
    }
    else if (typeOfAction == STOP_DAEMON)
	{
	command.append(" -stopltid ");
	}
	else if (typeOfAction == PING_DAEMON)
	  {
	  command.append(" -hosttype ");
	  }
	else
	  {
	  errorPrint("execute(action="+typeOfAction+") ERROR - invalid action.  Aborting...");
	  return 1;
	  }

	// execute the command, exit if no reply
	ServerRequestPacket reply = sendToServer(command.toString());
	debugPrint("RECEIVED SERVER REPLY: "+reply);
	if (reply == null)
	  {
	  return 1;
	  }

	// ** compute ltid status from return packet
	if (typeOfAction == PING_DAEMON)
	  {
	  return parseLTIDStatus(reply);
	  }

	// ** report a failed ltid start
	if (typeOfAction == START_DAEMON)
	  {
	  // Status 7 is not reported as a start failure, and neither is 0.
	  if ( reply.statusCode != 0  &&
           reply.statusCode != 7 )
	    {
	    String[] argStrings = new String[2];
	    argStrings[0] = deviceHostname;
	      // When the server sent no error text, the message falls back to the numeric status code.
	      argStrings[1] = (isBlank(reply.errorMessage)) ?
		format(LocalizedConstants.FMT_Error_errorcodeArg,Integer.toString(reply.statusCode)) :
		reply.errorMessage;

	    String errMsg = format(LocalizedConstants.FMT_Unable_to_start_ltid_on_hostArg1_reasonArg2,argStrings);
	    displayErrorMessage(errMsg);
	    }
	  }

	return reply.statusCode;
	}

/**
 * Format the specified argStrings according to the given formatString.
 * @return a String
 */
  protected String format(String formatString, String[] argStrings)
	{
	MessageFormat messageFormatter = new MessageFormat(formatString);
	return messageFormatter.format(argStrings);
	}

/**
 * Format the specified argStrings according to the given formatString.
 * @return a String
 */
  protected String format(String formatString, String argString)
	{
	String[] argStrings = new String[1];
	argStrings[0] = argString;
	MessageFormat messageFormatter = new MessageFormat(formatString);
	return messageFormatter.format(argStrings);
	}

  /**
   * Examine the dataFromServer. If its first token is HOSTTYPE
   * and it has a non-blank third token, parse the third token
   * to determine the LTID status of the local server
   * (1 means running, returned as 0; anything else is returned as 7).
   * Otherwise return the packet status code.
   */
  private int parseLTIDStatus(ServerRequestPacket reply)
	{
	// A null packet returns 0, which callers read as running.
	if ( reply == null )
	  {
	  debugPrint("parseLTIDStatus(): WARNING - null packet argument; Returning 0");
	  return 0;
	  }

	if ( reply.dataFromServer == null  ||
	     reply.dataFromServer.length < 1  ||
	     reply.dataFromServer[0]   == null ) 
	  {
	  debugPrint("parseLTIDStatus(): WARNING - packet contains no output data; returning packet status code");
	  return reply.statusCode;
	  }

	// find the 3rd token
	final int MAX_TOKENS = 3;
	String data = reply.dataFromServer[0];
	String[] tokens = tokenize(data);
	if (tokens == null  ||  tokens.length < MAX_TOKENS)
	  {
	  debugPrint("parseLTIDStatus(): WARNING - vmoprcmd output from -hosttype option does not contain at least "+MAX_TOKENS+" tokens.");
	  return reply.statusCode;
	  }

	// sanity check: first token must be HOSTTYPE and the third must not be blank
	  if ( ! (tokens[0].equals("HOSTTYPE")    &&
	         ! isBlank(tokens[2]))    )
	  {
	  debugPrint("parseLTIDStatus(): ERROR - vmoprcmd -hosttype output does not fit parsing format. output="+data);
	  return reply.statusCode;
	  }

	try
	  {
	  // A third token of 1 maps to 0 (running); any other number maps to 7, so callers share one
	  // meaning with the stop command's status.
	  if(Integer.parseInt(tokens[2]) == 1)
		return 0; // startLtidStatus correctly uses 0 to denote RUNNING
	  else return 7;
	  }
	catch(Exception e)
	  {
	  e.printStackTrace( Debug.out );
	  debugPrint("parseLTIDStatus(): ERROR - 3rd token in vmoprcmd output is unparseable.");
	  return reply.statusCode;
	  }
	} // end parseLTIDStatus()

} // end DaemonAction
