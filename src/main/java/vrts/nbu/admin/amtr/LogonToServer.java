/*
 * Keeps a growing pool of server connections and logs each one on. It also builds the path of a
 * job-listing command from a successful logon reply. getServerRequestArray hands out pooled
 * connections by position, creating and logging on any that are missing. refreshServerRequest
 * swaps one slot for a new connection and logs it on. logon does the authentication and sets
 * per-slot flags in the two boolean arrays, which are indexed like the pool. The vector is the
 * lock for pool and flags; commandPath and errorMessage are shared by all slots, so they reflect
 * the latest logon.
 */
package vrts.nbu.admin.amtr;

import java.applet.Applet;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;

class LogonToServer implements AmtrConstants
{
  Amtr amtr;
  /**
   * Flags are indexed like serverRequestVector; an index of 1024 or more throws
   * ArrayIndexOutOfBoundsException.
   */
  boolean[] loggedOn = new boolean[1024];
  String commandPath;
  boolean[] logonCancelled = new boolean[1024];
  java.util.Vector serverRequestVector = new java.util.Vector(64);
  String errorMessage;

  // Constructor
  public LogonToServer(Amtr amtr)
  {
    this.amtr = amtr;
    for (int i = 0; i < 1024; i ++)
    {
      loggedOn[i] = false;
      logonCancelled[i] = false;
    }
  }
  public boolean isLoggedOn(int index)
  {
    return(loggedOn[index]);
  }
  public void setLoggedOn(boolean loggedOn, int index)
  {
    this.loggedOn[index] = loggedOn;
  }
  public boolean isLogonCancelled(int index)
  {
    return (logonCancelled[index]);
  }
  public String getCommandPath()
  {
    return(commandPath);
  }
  public String getErrorMessage()
  {
    return errorMessage;
  }
  public ServerRequest getServerRequest()
  {
    // Returns slot 0, creating and logging it on first if the pool is empty.
    return getServerRequestArray(1)[0];
  }
  public ServerRequest[] getServerRequestArray(int numberOfServerRequestsNeeded)
  {
    // check if we already have the number of serverRequests needed
    synchronized (serverRequestVector)
    {
      // Only the shortfall is created: with 2 pooled and 5 requested, slots 2, 3 and 4 are added;
      // with 1 requested nothing is created.
      if (serverRequestVector.size() < numberOfServerRequestsNeeded)
      {
        // we dont have this many serverRequests, so create the needed ones
        Applet applet = AppContext.getApplet();
        for (int i = serverRequestVector.size();
             i < numberOfServerRequestsNeeded; i++)
        {
          serverRequestVector.addElement(new ServerRequest(applet, amtr.getUser(), amtr.getPassword(),
                                                           amtr.getLogonServerName(), amtr.getServerPort(),
                                                           amtr.getServerOptions()));
          try
          {
            // A failed logon still leaves the connection in the pool, with its flag false and
            // errorMessage set for callers to inspect.
            logon(i);
          }
          catch (ServerException s)
          {
            // logon failures are ignored here
          }
        }
      }
      // The first N pooled connections are returned as the same objects held in the pool.
      ServerRequest[] serverRequestArray = new ServerRequest[numberOfServerRequestsNeeded];

      for (int i = 0; i < numberOfServerRequestsNeeded; i ++)
      {
        serverRequestArray[i] = (ServerRequest)serverRequestVector.elementAt(i);
      }
      return serverRequestArray;
    }
  }
  public ServerRequest refreshServerRequest(int index)
  {
    Applet applet = AppContext.getApplet();
    // Shutdown any previous server interface
    ((ServerRequest)serverRequestVector.elementAt(index)).StopServerIntf();
    synchronized (serverRequestVector)
    {
      // Refresh the server request.
      serverRequestVector.removeElementAt(index);
      serverRequestVector.insertElementAt(new ServerRequest(applet, amtr.getUser(), amtr.getPassword(),
                                                            amtr.getLogonServerName(), amtr.getServerPort(),
                                                            amtr.getServerOptions()), index);
      // Clearing the flags makes the logon call below authenticate the new connection instead of
      // skipping it.
      loggedOn[index] = false;
      logonCancelled[index] = false;
    }
    // log the new server request on
    try
    {
      logon(index);
    }
    catch (ServerException e)
    {
      // The failure is only printed; the new connection is returned anyway, and isLoggedOn and
      // getErrorMessage tell the caller the outcome.
      System.out.println("refreshServerRequest exception " + e);
    }
    return ((ServerRequest)serverRequestVector.elementAt(index));
  }
  public void logon(int index) throws ServerException
  {
    ServerRequestPacket serverRequestPacket = null;
    AppContext.getApplet();
    synchronized(serverRequestVector)
    {
      // A slot already logged on is left alone, so repeated calls for it do nothing.
      if (serverRequestVector.size() == 0 || loggedOn[index] == false)
      {
        loggedOn[index] = false;
        logonCancelled[index] = false;
        errorMessage = null;
        // In the reply, dataFromServer element 0 is the install base and element 2 is the file
        // separator.
        serverRequestPacket = ((ServerRequest)serverRequestVector.elementAt(index)).Logon("auth.conf");
        if (serverRequestPacket.statusCode == 0)
        {
          // now that we are logged on, set up the commandPath
          String fileSeparator = serverRequestPacket.dataFromServer[2];
          // The base is joined with no separator added, so it must end in one. With "/" and base
          // "/opt/x/" this gives /opt/x/netbackup/bin/admincmd/bpdbjobs. With "\" the directory is
          // capitalized and the whole path is wrapped in double quotes so spaces survive on the
          // command line.
          commandPath = ((fileSeparator.equals("\\")) ? "\"" : "") // opening quote on Windows
                       + serverRequestPacket.dataFromServer[0]
                       + (fileSeparator.equals("\\") ? "NetBackup" : "netbackup") // Directory is capital on Windows
                       + fileSeparator + "bin"
                       + fileSeparator + "admincmd"
                       + fileSeparator + "bpdbjobs"
                       + ((fileSeparator.equals("\\")) ? "\"" : ""); // closing quote on Windows
          if (serverRequestPacket.statusCode == 0)
          {
            loggedOn[index] = true;
          }
          else
          {
            errorMessage = serverRequestPacket.errorMessage;
            amtr.displayErrorMessage(errorMessage);
          }
        }
        else
        {
          errorMessage = serverRequestPacket.errorMessage;
          // Status -999 marks a cancelled logon, recorded so isLogonCancelled can tell it apart
          // from other failures, which only set errorMessage.
          if (serverRequestPacket.statusCode == -999)
          {
            logonCancelled[index] = true;
          }
        }
      }
    }
  }
}
