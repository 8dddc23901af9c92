/*
 * Keeps the catalog backup sync settings of one master server (two media destinations, the
 * backup-when value and the include paths), read from and written back through bpsyncinfo. Reading
 * takes two steps: copyPacket() stores the status and the two reply strings of a request built
 * with getCmdLine(), and processSyncData() then parses them into the fields. While parsing, it
 * records each destination's ID and media type, and the media server, as their original values.
 * setSyncData() compares the current fields with those originals, sends a -delete request for each
 * destination changed to type 0, then one request that selects the rest, and refreshes the
 * originals after success. statusCode and statusString hold the result of the latest step for
 * callers to check.
 */
package vrts.nbu.admin.configure;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;

// Reads, holds and writes the catalog backup sync data of a master server
// through the bpsyncinfo command.
class NBSyncData
    implements Serializable,
        NBCatalogConfigConstants,
        NBConfMenuConstants
{
    /**
     * Result of the last parse or server request; 0 means success, and callers read it after
     * processSyncData() or setSyncData().
     */
    public int statusCode;
    public String statusString;

    /**
     * Indexed by backupWhen when building the -bw option, so 0 gives never, 1 session and 2
     * dbupdate.
     */
    private static String backupType[] = {"never", 
                                          "session", 
                                          "dbupdate"};
    /**
     * Replaced in the constructor by a quoted path built from the given bin directory.
     */
    private String BPSYNCINFO =
         "/usr/openv/netbackup/bin/admincmd/bpsyncinfo";

    /**
     * Slot 0 holds the SYNC status line and slot 1 the SYNCSERV server line, as filled by
     * copyPacket().
     */
    private String[] dataFromServer = {"", ""};
    
    /**
     * Marker the server sends in place of an empty ID field.
     */
    private static final String NULL_STRING = "*NULL*";

    // Status of the last copied packet, taken over by processSyncData()
    private int tempStatusCode;
    private String tempStatusString;

    /**
     * Set by processSyncData(); while false, both isConfigured queries answer
     * CATALOG_BU_STATE_UNKNOWN.
     */
    private boolean syncDataRetrieved = false;
    
    /**
     * Index into backupType; parsed from the third token of the SYNC line.
     */
    int backupWhen; 
    String mediaServer;
    String lastID;
    String s1ID;
    /**
     * After parsing, 0 means no destination, 1 an ID sent quoted and 2 an ID sent with a density;
     * setSyncData() switches on this value.
     */
    int    s1MediaType;     
    int    s1Density;
    long   s1TimeStamp;
    long   s1TimeAllocated;
    String s2ID;
    int    s2MediaType;
    int    s2Density;
    long   s2TimeStamp;
    long   s2TimeAllocated;
    int    sequenceNumber;

    String []  includePaths;
    /**
     * Density text used in the -d1 option; processSyncData() does not set it.
     */
    String s1DensityStr;
    String s2DensityStr;
    /**
     * Snapshots of the values last read or written, so setSyncData() can tell which destination to
     * delete and under which server and ID.
     */
    private String originalMediaServer;
    private int s1OriginalMediaType;
    private int s2OriginalMediaType;
    private String s1OriginalID;
    private String s2OriginalID;

    //----------------------------------------------------------------------
    public NBSyncData(String NBUBinDir)
    {
        init();
        // NBUBinDir is joined directly to the command name, so it must end with a path separator;
        // a directory "bin/" gives "\"bin/bpsyncinfo\"", quoted so blanks in the path survive.
        BPSYNCINFO = "\"" + NBUBinDir + "bpsyncinfo\"";
    }

    //----------------------------------------------------------------------
    public String getCmdLine(String master)
    {
        // The -l form lists the current settings; its reply is what copyPacket() and
        // processSyncData() expect.
        return BPSYNCINFO + " -l" +  " -M " + master;
    }

    //----------------------------------------------------------------------
    public int getS1OriginalMediaType()
    {
        return s1OriginalMediaType;
    }

    //----------------------------------------------------------------------
    public int getS2OriginalMediaType()
    {
        return s2OriginalMediaType;
    }

    //----------------------------------------------------------------------
    public int getOriginalMediaType(int s)
    {
        // 0 selects the first destination and 1 the second; any other value is logged and answered
        // with 0, the same as not configured.
        if (s == 0)
            return getS1OriginalMediaType();
        else
            if (s == 1)
                return getS2OriginalMediaType();
            else
            {
                errorPrintln("BUG: getOriginalMediaType(): invalid mediaNumber: " + s);
                return 0;
            }
    }

    //----------------------------------------------------------------------
    public int isCatalogBackupConfigured()
    {
        if (syncDataRetrieved == false)
        {
            debugPrintln(80,
                "isCatalogBackupConfigured(): returning CATALOG_BU_STATE_UNKNOWN");
            return CATALOG_BU_STATE_UNKNOWN;
        }

        // Only the original types count, so edits not yet saved by setSyncData() do not change the
        // answer.
        if (s1OriginalMediaType == 0
            && s2OriginalMediaType == 0)
        {
            debugPrintln(80,
                "isCatalogBackupConfigured(): returning CATALOG_BU_NOT_CONFIGURED");
            return CATALOG_BU_NOT_CONFIGURED;
        }
        debugPrintln(80, "isCatalogBackupConfigured(): returning CATALOG_BU_CONFIGURED");
        return CATALOG_BU_CONFIGURED;
    }

    //----------------------------------------------------------------------
    public int isMediaDestinationConfigured(int which)
    {
        if (syncDataRetrieved == false)
        {
            debugPrintln(80,
                "isMediaDestinationConfigured("
                + which
                + "): returning CATALOG_BU_STATE_UNKNOWN");
            return CATALOG_BU_STATE_UNKNOWN;
        }

        // Any which other than 0 or 1 falls to CATALOG_BU_NOT_CONFIGURED.
        if ((which == 0
                && s1OriginalMediaType != 0)
            || (which == 1
                && s2OriginalMediaType != 0))
        {
            debugPrintln(80,
                "isMediaDestinationConfigured("
                + which
                + "): returning CATALOG_BU_CONFIGURED");
       
            return CATALOG_BU_CONFIGURED;
        }
        else
        {
            debugPrintln(80,
                "isMediaDestinationConfigured("
                + which
                + "): returning CATALOG_BU_NOT_CONFIGURED");
            return CATALOG_BU_NOT_CONFIGURED;
        }
    }


    //----------------------------------------------------------------------
    public void copyPacket(ServerRequestPacket packet)
    {
        tempStatusCode = packet.statusCode;
        tempStatusString  = packet.errorMessage;
        // On failure the previous reply strings are kept, but processSyncData() stops early on a
        // nonzero status and never reads them; the packet must carry at least two strings, or
        // arraycopy throws.
        if (tempStatusCode == 0)
        {
            debugPrintln(80, "copyPacket(): copying data");
            System.arraycopy(packet.dataFromServer,
                             0,
                             dataFromServer,
                             0,
                             2);
        }
    }

    //----------------------------------------------------------------------
    public void processSyncData()
    {
        boolean goodS1Data = true;
        boolean goodS2Data = true;

        // Cleared again below when the copied status shows failure.
        syncDataRetrieved = true;  // assume success

        statusCode = tempStatusCode;
        statusString = tempStatusString;

        if (statusCode != 0)
        {
            syncDataRetrieved = false;
            return;
        }

        // Get backup WHEN first
        int i = 0;
        int n;
        String token;
        StringTokenizer st = new StringTokenizer(dataFromServer[0]); // status array
        // Token 0 must be SYNC and token 2 is backupWhen; token 1 is skipped.
        while(i < 3 && st.hasMoreTokens()) // expect 3 tokens for this array
        {
            token = st.nextToken();
            if (i == 0)  // Show that at least this array has the SYNC token
            {
                if (token.compareTo("SYNC") != 0) // not found!!
                {
                    errorPrintln("BUG: getSyncData(): SYNC token missing!");
                    return;
                }
            }
            if (i == 2)
               backupWhen = Integer.parseInt(token);
            i++;
        }

        // The first 21 tokens are fixed fields starting with the SYNCSERV
        // keyword; any further tokens are the include paths, which may be
        // quoted when they contain blanks.
        st = new StringTokenizer(dataFromServer[1]); // server array
        i = 0;
        // Counted before any token is read, so n is the full token count and n > 21 below means
        // include paths follow.
        n = st.countTokens();
        // Fields 8, 9 and 15 to 20 are read but ignored; a field that is not a number throws
        // NumberFormatException out of this method, leaving the fields read so far set.
        while(i < 21 && st.hasMoreTokens())
        {
            token = st.nextToken();
            switch(i)
            {
                case 0:
                    if (token.compareTo("SYNCSERV") != 0)
                        return;
                    break;
                case 1:
                    mediaServer = token;
                    originalMediaServer = mediaServer;
                    break;
                case 2:
					// A *NULL* last ID is shown as the localized "none" text rather than an empty
					// string.
					if (token.compareTo(NULL_STRING) == 0)
						token = LocalizedStrings.MEDIA_NONE_TEXT;
					lastID = token;
					break;
				case 3:
					// A *NULL* ID marks this destination's data as absent, which changes how the
					// following media type is adjusted.
					if (token.compareTo(NULL_STRING) == 0)
					{
						token = "";
						goodS1Data = false;
					}
					s1ID = token;
					s1OriginalID = s1ID;
					break;
				case 4:
					s1MediaType = Integer.parseInt(token);
					// Shifts the server's type up by one: -1 becomes 0 in every case; with a real
					// ID 0 becomes 1 and 1 becomes 2; with a *NULL* ID, 0 and 1 stay as they are.
					if (s1MediaType < 2 && goodS1Data == true
						|| s1MediaType == -1)
					{
						s1MediaType++;
					}
					s1OriginalMediaType = s1MediaType;
					break;
				case 5:
					s1Density = Integer.parseInt(token);
					break;
				case 6:
					s1TimeStamp = Integer.parseInt(token);
					break;
				case 7:
					s1TimeAllocated = Integer.parseInt(token);
					break;
				case 10:
					if (token.compareTo(NULL_STRING) == 0)
					{
						token = "";
						goodS2Data = false;
					}
					s2ID = token;
					s2OriginalID = s2ID;
					break;
				case 11:
					s2MediaType = Integer.parseInt(token);
					// Same shift as for the first destination, based on whether the second ID was
					// *NULL*.
					if (s2MediaType < 2 && goodS2Data == true
						|| s2MediaType == -1)
					{
						s2MediaType++;
					}
					s2OriginalMediaType = s2MediaType;
					break;
				case 12:
					s2Density = Integer.parseInt(token);
					break;
				case 13:
					s2TimeStamp = Integer.parseInt(token);
					break;
				case 14:
					s2TimeAllocated = Integer.parseInt(token);
					break;
				default:
					// we don't care about the rest of the token
					break;
            }
            i++;
        }

        if (n > 21)
        {
            // An empty delimiter set returns the rest of the line in one piece, leading blank
            // included, so quoted paths with blanks can be rebuilt.
            token = st.nextToken("");
            // Blanks come back as their own tokens, so they can be kept inside quoted paths and
            // dropped between paths.
            StringTokenizer pt = new StringTokenizer(token, " ", true);

            Vector v = new Vector(n - 21);
            int m = 0;

            String oneOfThem = null;
            boolean inQuote = false;
            StringBuffer sb = null;
            // Example: the rest /a "/my dir" /b gives tokens /a, blank, "/my, blank, dir", blank,
            // /b; the opening quote starts a buffer holding "/my", the blank is appended, dir"
            // closes it, and the paths are /a, /my dir and /b.
            while (pt.hasMoreTokens())
            {
                oneOfThem = pt.nextToken();

                // Beginning of quoted string?
                if (oneOfThem.startsWith("\""))
                {
                    sb = new StringBuffer(128);
                    inQuote = true;
                    sb.append(oneOfThem.substring(1));
                    continue;
                }

                // End of quote string, maybe?
                if (inQuote)
                {
                    if (oneOfThem.endsWith("\""))
                    {
                        inQuote = false;
                        sb.append(oneOfThem.substring(0,
                                  (oneOfThem.length() -1)));

                        String s = sb.toString();
                        v.addElement(s);
                        m++;
                        debugPrintln(80,
                            "setting includePaths[" + (m-1) + "] to " + s);
                    } else
                        sb.append(oneOfThem);
                } else
                {
                    // Unquoted path
                    if (!oneOfThem.equals(" "))
                    {
                        v.addElement(oneOfThem);
                        m++;
                        debugPrintln(80,
                            "setting includePaths[" + (m-1) + "] to " + oneOfThem);
                    }
                }
            }
            v.trimToSize();
            includePaths = new String[v.size()];
            v.copyInto(includePaths);
        }
        else
        {
            // With no fields past the first 21 the path list is empty, not null, so setSyncData()
            // can loop over it.
            includePaths = new String[0];
        }
    }


    //----------------------------------------------------------------------
    public void setSyncData(ServerRequest serverRequest, String master, boolean command)
    {
        int copyOptionType=0;
        String selectCopy="", deselectCopy="";
        boolean deselect = false;
        boolean selectS1 = true;
        boolean selectS2 = true;

        String command0 = "";
        String bpsyncinfoCmdline = BPSYNCINFO + " -M " + master;

        // Type 0 with a nonzero original means the first destination was removed and must be
        // deleted by its original ID, quoted when its original type was 1; types 1 and 2 add -id1,
        // and type 2 also adds -d1 with the density text.
        switch(s1MediaType)
        {
            case 0:
                if (s1OriginalMediaType != 0)
                {
                    // Need to deselect this catalog backup copy.
                    command0 = " -delete ";
                    copyOptionType = s1OriginalMediaType;
                    deselectCopy = command0;
                    if (copyOptionType == 1)
                        deselectCopy += "\"" + s1OriginalID + "\"";
                    else
                        deselectCopy += s1OriginalID;
                  
                    deselect = true;
                    selectS1 = false;
                }
                break;
            case 1:
                command0 = " -id1 ";
                selectCopy += command0;
                selectCopy += "\"" + s1ID + "\"";
                break;
            case 2:
                command0 = " -id1 ";
				selectCopy += command0;
				selectCopy += s1ID;
                command0 = " -d1 ";
				selectCopy += command0;
				selectCopy += s1DensityStr;
                break;
            default:
                break;
        }

        // The delete is sent on its own before anything is selected; if it fails, nothing more is
        // sent and the failure stays in statusCode.
        if (deselect)
        {
            if (command)
                deselectCopy += " -server " + originalMediaServer;

            sendRequest(serverRequest, bpsyncinfoCmdline + deselectCopy, master);

            deselect = false;
            if (statusCode != 0)
            {
                // statusCode has error code and statusString contains expl.
                return;
            } else
            {
                // Records the deletion so later queries and calls see this destination as not
                // configured.
                s1OriginalMediaType = s1MediaType;
                s1ID = s1OriginalID = "";
            }
        }

        // Same handling for the second destination, with -id2 and -d2.
        switch(s2MediaType)
        {
            case 0:
                if (s2OriginalMediaType != 0)
                {
                    // Need to deselect this copy.
                    command0 = " -delete ";
                    copyOptionType = s2OriginalMediaType;
                    deselectCopy = command0;
                    if (copyOptionType == 1)
                        deselectCopy += "\"" + s2OriginalID + "\"";
                    else
                        deselectCopy += s2OriginalID;
                    deselect = true;
                    selectS2 = false;
                }
                break;
            case 1:
                command0 = " -id2 ";
				selectCopy += command0;
				selectCopy += "\"" + s2ID + "\"";
                break;
            case 2:
                command0 = " -id2 ";
				selectCopy += command0;
				selectCopy += s2ID;
                command0 = " -d2 ";
				selectCopy += command0;
				selectCopy += s2DensityStr;
                break;
            default:
                break;
        }


        if (deselect)
        {
            if (command)
                deselectCopy += " -server " + originalMediaServer;

            sendRequest(serverRequest, bpsyncinfoCmdline + deselectCopy, master);

            if (statusCode != 0)
                return;
            else
            {
                s2OriginalMediaType = s2MediaType;
                s2ID = s2OriginalID = "";
            }
        }

        // Nothing left to select when both copies were deselected
        if (!selectS1 && !selectS2)
            return;

        // The select request names the current media server, while the deletes above use the
        // original one.
        if (command)
            selectCopy += " -server " + mediaServer;

        // Add -bw <bw_type> and the quoted, blank separated path list
        selectCopy += " -bw ";
        selectCopy += backupType[backupWhen];
        selectCopy += " -paths ";
        selectCopy += "\"";
        // Null entries are skipped; a path with a blank after its first character is wrapped in
        // escaped quotes inside the outer quotes, so /a and /my dir give -paths "/a \"/my dir\"".
        for (int i=0;i<includePaths.length;i++)
        {
            if (null != includePaths[i])
            {
                if (0 != i)
                    selectCopy+= " ";

                if (includePaths[i].indexOf(" ") > 0)
                    selectCopy += "\\\"" + includePaths[i] + "\\\"" ;
                else
                    selectCopy += includePaths[i];
            }
        }
        selectCopy += "\"";

        sendRequest(serverRequest, bpsyncinfoCmdline + selectCopy, master);

        // After success the current values become the originals, so a repeated call with no
        // changes sends no -delete.
        if (statusCode == 0)
        {
            originalMediaServer = mediaServer;
            s1OriginalMediaType = s1MediaType;
            s1OriginalID = s1ID;
            s2OriginalMediaType = s2MediaType;
            s2OriginalID = s2ID;
        }
    }

    //----------------------------------------------------------------------
    // Runs one command on the server and records its status
    private void sendRequest(ServerRequest serverRequest, String cmdline, String master)
    {
        try
        {
                // Always set force = false
                ServerRequestPacket packet =
                    serverRequest.execCommand(cmdline, false);

                statusCode = packet.statusCode;

                // For status 37 the message comes from MOM.getHostUnreachableMsg for the master
                // instead of from the packet.
                if ( statusCode == 37 )
                    statusString = MOM.getHostUnreachableMsg(master);
                else
                    statusString = packet.errorMessage;

        }
        catch (ServerException s)
        {
                // A failure to run the command is reported as status -1 with the exception's
                // message, so callers check only statusCode.
                statusCode = -1;
                statusString = s.getErrorMsg();

                debugPrintln(16, "Exception in NBSyncData.setSyncData");
        }
    }

    //----------------------------------------------------------------------
    private void errorPrintln(String message)
    {
        // Level -1 is passed for errors; the other messages use levels 80 and 16.
        debugPrintln(-1, message);
    }

    //----------------------------------------------------------------------
    private void debugPrintln(int level, String message)
    {
        Debug.println(level, "NBSyncData-> " + message, true);
    }

    //----------------------------------------------------------------------
    private void init()
    {
        // Starts with no destinations, no paths and -1 for the numeric fields the server fills in,
        // so before any data is read isCatalogBackupConfigured() and setSyncData() see both
        // destinations as type 0.
        backupWhen = 0;
            mediaServer = "";
            originalMediaServer = "";
            lastID = LocalizedStrings.MEDIA_NONE_TEXT;

            s1ID = "";
            s1OriginalID = "";
            s1MediaType = 0;
            s1OriginalMediaType = 0;
            s1Density = -1;
            s1TimeStamp = -1;
            s1TimeAllocated = -1;

            s2ID = "";
            s1OriginalID = "";
            s2MediaType = 0;
            s2OriginalMediaType = 0;
            s2Density = -1;
            s2TimeStamp = -1;
            s2TimeAllocated = -1;

            sequenceNumber = -1;

        includePaths= new String[0];
    }
}
