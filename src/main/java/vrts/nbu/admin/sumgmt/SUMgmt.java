package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.util.EmptyStackException;
import java.util.Stack;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;
import vrts.nbu.MOM;
import vrts.nbu.admin.OVMedia;

public class SUMgmt extends Object implements SUMgmtConstants, LocalizedConstants
{

  /**
   * When true, initialization skips all server calls; set through simulateServerInteraction.
   */
  protected static boolean fakeServerInteraction = false;

  /** Contains a cache of ServerRequest objects that each class that is involved in DB
   * calls can use before having to initiate a new connection. */
  private static Stack serverCache = new Stack();

  /** This is the path to the NetBackup Volume manager install location (/usr/openv by default)... */
  public static String NBVM_HOME =  "/usr/openv/";
  public static String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";
  public static String NB_ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";
  public static boolean inMOMmode = false;

  public static boolean IS_PC = false;

  /** The main screen that we are controlling all activity on. */
  private SUMgmtPanel  mainScreen;

  private ServerRequest server;


  /////////////////////////////////////////////////////////////////////////////
  /**  Create a new instance of the storage unit management application. */
  public SUMgmt(ServerRequest server)
  {
    // this call will initialize all of the necessary global values.
    Timer.start("CONSTRUCTOR-SUMgmt");
    initializeGlobals(server);
    Timer.stop("CONSTRUCTOR-SUMgmt");
  }


  /**
   * This method should basically be the first thing that is called in
   * this app - it initializes all of the global variables which require
   * database interaction. */
  private void initializeGlobals(ServerRequest server)
  {
    // we have to find out whether we're in a master or media server.
    inMOMmode = MOM.isMOM();

    // initialize OVMedia in order to find out where NetBackup was installed...
    // use serverRequest object to do this...
    debugPrint("Retrieving the path to NetBackup location...");
    // In simulation mode no logon happens, so the paths keep their defaults, server stays null and
    // IS_PC is never read from the server.
    if(fakeServerInteraction)
      return;
    // FIRST initialize the persistant ServerRequest class.
    OVMedia.initialize(server);
    // These parameters must be set before getNewServerThread is called, because every new
    // connection is built from them.
    SUMgmtAction.setServerParameters(
      server.getUser(), server.getPassword(),
      server.getHost(), server.getMSPort(),
      server.getOptions()                   );
    this.server = SUMgmtAction.getNewServerThread();

    try
    {
      ServerRequestPacket srPacket = this.server.Logon("auth.conf");
      debugPrint("RECEIVED PACKET: "+srPacket.toString());
      // The guard checks for one element but index 2 is read below; a shorter reply throws an
      // out-of-bounds error, which the generic catch logs, and the default Unix paths stay in
      // place.
      if(srPacket.dataFromServer != null && srPacket.dataFromServer.length >=1)
      {
        NBVM_HOME = srPacket.dataFromServer[0];
        // get the file separator
        String fileSeparator = srPacket.dataFromServer[2];
        // The install path from the server already ends with a separator, so the parts are simply
        // appended; index 2 supplies the separator for the server's platform, not this client's.
        NBVM_ADMINCMD_PATH = NBVM_HOME + "volmgr"+fileSeparator+"bin"+fileSeparator;
        NB_ADMINCMD_PATH = NBVM_HOME + "netbackup"+fileSeparator+"bin"+fileSeparator+"admincmd"+fileSeparator;
        debugPrint("Set NB_ADMINCMD_PATH="+NB_ADMINCMD_PATH);
        debugPrint("Set NBVM_ADMINCMD_PATH="+NBVM_ADMINCMD_PATH);
       }

    }
    catch (ServerException serverExc)
    {
      debugPrint("initializeGlobals(): Logon(): Unable to retrieve NBVM_ADMINCMD_PATH");
      debugPrint("  ERROR - "+serverExc.getErrorMsg());
    }
    catch (Exception exc)
    {
      exc.printStackTrace(Debug.out);
      debugPrint("initializeGlobals(): Logon(): Unable to retrieve NBVM_ADMINCMD_PATH");
      debugPrint("  ERROR - "+exc);
    }

    // determine if this is a PC host or not!
    IS_PC = server.getPC();
  }



  /////////////////////////////////////////////////////////////////////////////
  ///////////////////////////////// GETTERS ///////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  /**  Create and/or return the panel that contains the storage unit management objects */
  public Component getPanel()
  {
    // The panel is built lazily and only once; later calls return the same instance, so
    // initializeView is a no-op until this has run.
    if (mainScreen == null)
      mainScreen = new SUMgmtPanel(server);

    return mainScreen;
  }

  /**  If needed, initialize the main panel after all objects have been added to it. */
  public void initializeView()
  {
    if (mainScreen != null)
      mainScreen.initializeView();
    else
      debugPrint("initializeView() - Invalid usage; this should be called ONLY after the main screen panel is built.");
  }//#end method


  /**  Get a preferred size for the storage unit management application. */
  public Dimension getPreferredSize()
  {
    // Fixed default size in pixels: 850 wide by 600 high.
    return new Dimension(850, 600);
  }

  /**  Get the title of the storage unit management application. */
  public String getAppTitle()
  { return DG_APPLICATION_TITLE; }

  //////////////////////////////STATIC METHODS
  public static void simulateServerInteraction(boolean val)
  {
    fakeServerInteraction = val;
  }

  /**
   * Returns a ServerRequest object to the caller from a local cache and if there are
   * none left in the cache, one will be returned from the SUMgmtAction class. */

  public static ServerRequest getServerThread()
  {
    ServerRequest serverThread = null;
    // Pop and fallback run under one lock, so no two callers can receive the same cached
    // connection.
    synchronized(serverCache)
    {
      try
      {
        serverThread = (ServerRequest)serverCache.pop();
      }
      catch(EmptyStackException e)
      {
        // cache is empty, so open a new connection
        serverThread = SUMgmtAction.getNewServerThread();
      }
    }
    return serverThread;
  }


  /**
   * Returns a connection to the shared pool for reuse by getServerThread; null is ignored so the
   * pool never hands one out.
   */
  public static void cacheServerThread(ServerRequest server)
  {
    if(server == null)
      return;
    synchronized(serverCache)
    {
      serverCache.push(server);
    }
  }

  /**
   * Checks to see if the given string has data in it or not. */

  public static boolean isBlank(String val)
  {
    // Whitespace-only text counts as blank, the same as null or empty.
    return ((val ==  null) || (val.trim().length() < 1));
  }

  private static void debugPrint(String msg)
  {
    Debug.println(8, "SU.SUMgmt-> "+msg, true);
  }

  private void errorPrint(String msg)
  {
    Debug.println(4, "SU.SUMgmt-> "+msg, true);
  }

}//#end class
