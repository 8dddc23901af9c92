package vrts.nbu.admin.configure;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

/**
 * The class for retrieving media data from the NetBackup server.
 */
public class NBGetMedia implements NBGetMediaConstants
{

  private String           cmdLine        = "";
  private ServerRequestPacket currentSRP;

  private int              mediaIDCount;
  private int              errorMsgCount;

  private boolean          errorOccurred  = false;

  private String           BPGETMEDIA = "/usr/openv/netbackup/bin/admincmd/bpgetmedia";

  // Constant Strings:
  private static final String END_OF_STDERR_DELIMITER =
    "~~~~~~~~~~~endofstderr~~~~~~~~~~~";

  // Parsed data:
  public  String []        errorMsgList;
  protected String []        mediaInfoList;



  public NBGetMedia(String adminCmdDir)
  {
    init();
    // The directory is used as given, so it must end with a separator. The path is quoted so
    // directories containing spaces still run.
    BPGETMEDIA = "\"" +adminCmdDir +"bpgetmedia\"";
  }



  private String getCmdLine(String master, String mediaServer)
  {
    String cmd;

    cmd = BPGETMEDIA + " -backupdb" + " -p " + POOL + " -java ";
    cmd += " -M "+ master;
    cmd += " -h "+ mediaServer;

    return cmd;
  } // end of getCmdLine()



  /**
   * Downloads data from the server.
   * Allows the ServerException, DataDownloadException, and
   * UnexpectedOutputException be sent to the caller, to allow the caller
   * the chance to prompt the user for input, or simply ignore it.
   * clearCurrentData() is called when a ServerException, DataDownloadException
   * or UnexpectedOutputException is caught, to allow code testing the counter
   * data to realize that the data was in error.
   */
  public synchronized void refreshData(ServerInfo si )
      throws DataDownloadException, ServerException, UnexpectedOutputException
  {
    try
    {
      readCurrentData(si);
      processServerData();
    } catch (DataDownloadException dde) {
        clearCurrentData();
        throw dde;  // Allow clients to decide what to do.
    } catch (ServerException se) {
        clearCurrentData();
        throw se;
    } catch (UnexpectedOutputException uoe) {
        clearCurrentData();
        throw uoe;
    }
  } // end of refreshData()



  /**
   * Runs the command on the server.
   * <UL>
   * <LI> DataDownloadException is thrown if currentSRP is null or
   * currentSRP.statusCode is neither 0 nor 1.
   * <LI> UnexpectedOutputException is thrown if the status code is 1 and
   * no data was downloaded.
   * </UL>
   */
  public synchronized void readCurrentData(ServerInfo si)
      throws ServerException, DataDownloadException, UnexpectedOutputException
  {
    errorOccurred = false;
    currentSRP    = null;

    String mediaServer = si.mediaServer.getText().trim();
    // Both names must pass isHostName() before being joined into the command line, which keeps
    // option-like or shell characters out of it.
    if (!isHostName(si.currentServer) || !isHostName(mediaServer))
    {
      errorOccurred = true;
      errorPrintln("readCurrentData(): invalid server name");
      throw (new DataDownloadException(currentSRP));
    }

    cmdLine = getCmdLine(si.currentServer, mediaServer);
    currentSRP = si.serverRequest.execCommand(cmdLine, true);

    // Status 0 and 1 are accepted; status 1 must also come with output, which is checked next.
    if (currentSRP == null
        || (currentSRP.statusCode != 0 && currentSRP.statusCode != 1))
    {
      errorOccurred = true;
    }
    // Must check if data downloaded!
    if (!errorOccurred && currentSRP.statusCode == 1
        && (currentSRP.dataFromServer == null
        || currentSRP.dataFromServer.length < 1))
    {
      errorOccurred = true;
      throw (new UnexpectedOutputException(cmdLine, ""));
    }

    if (errorOccurred)
    {
      throw (new DataDownloadException(currentSRP));
    }
  }



  /**
   * Set each counter to 0.
   */
  public synchronized void clearCurrentData()
  {
    mediaIDCount = 0;
    errorMsgCount = 0;
  } // end of clearCurrentData()



  public synchronized void processServerData()
  {
    if (!errorOccurred && currentSRP.dataFromServer != null)
      storeData(currentSRP.dataFromServer);
    else
      clearCurrentData();
  }



  private void storeData(String[] data)
  {

    int i             = 0;
    int dataOffset    = 0;
    int dataLen       = 0;

    if (data == null)
    {
      errorPrintln("BUG: processData(): dataFromServer is null");
      return;
    }

    dataLen = data.length;

    // On a non-zero status, error messages come first, followed by the
    // end-of-stderr delimiter line and then the media data.
    if (currentSRP.statusCode != 0)
    {
      i = 0;
      // Assumes the delimiter line is present; without it the loop runs past the end and throws
      // ArrayIndexOutOfBoundsException.
      while (!data[i].equals(END_OF_STDERR_DELIMITER))
        ++i;
      dataOffset = i+1;
    }

    // With status 0, i stays 0, so there are no error messages and all lines are media data.
    // Example: 5 lines with the delimiter at index 2 give 2 messages and 2 media lines.
    errorMsgCount = i;

    errorMsgList = new String[errorMsgCount];
    if (errorMsgCount != 0)
      System.arraycopy(data, 0, errorMsgList, 0, errorMsgCount);

    mediaIDCount = dataLen - dataOffset;
    mediaInfoList = new String[mediaIDCount];
    if (mediaIDCount > 0)
      System.arraycopy(data, dataOffset, mediaInfoList, 0, mediaIDCount);

    if (Debug.doDebug(DEBUG_LEVEL_VERY_HIGH))
    {
      for (i = 0; i < errorMsgCount; ++i)
         debugPrintln(DEBUG_LEVEL_VERY_HIGH, "processData(): errorMsgList["+i+"] = "+errorMsgList[i]);
      for (i = 0; i < mediaIDCount; ++i)
         debugPrintln(DEBUG_LEVEL_VERY_HIGH, "processData(): mediaInfoList["+i+"] = "+mediaInfoList[i]);
    }
 }



  public synchronized int getMediaIDCount()
  {
    return mediaIDCount;
  }



  /**
   * Returns true if the name only holds characters that can appear in a
   * host name or address, and does not start with an option dash.
   */
  private static boolean isHostName(String name)
  {
    // A leading dash is rejected so the name cannot be read as a command option; an empty name
    // passes.
    if (name == null || name.startsWith("-"))
      return false;
    for (int i = 0; i < name.length(); ++i)
    {
      char c = name.charAt(i);
      if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
            || (c >= '0' && c <= '9')
            || c == '.' || c == '-' || c == '_' || c == ':'))
        return false;
    }
    return true;
  }



  // init()
  //
  private void init()
  {
    mediaIDCount = 0;
    mediaInfoList = new String[mediaIDCount];
  } // end init()



  private static void debugPrintln(int debugLevel, String msg)
  {
    Debug.println(debugLevel, "NBGetMedia->"+msg);
  }



  private static void errorPrintln(String msg)
  {
    debugPrintln(-1, msg);
  }



} // end of class NBGetMedia
