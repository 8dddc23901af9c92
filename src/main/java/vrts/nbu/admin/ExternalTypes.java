/*
 * Caches the media, drive, density and robot types a media server reports, along with its
 * ExternalAttributes, for one host. loadCache builds a "vmoprcmd -extall" command line, runs it
 * through a ServerRequest (or reads canned output from a local file when simulating) and hands the
 * returned lines to initialize, which sorts them by prefix into four Vectors. loadCache must
 * succeed before any getter that checks cacheLoaded, otherwise EmptyCacheException is thrown.
 * Getters hand back new arrays filled from the Vectors, and return null when a list is empty. The
 * static tokenize and dashToEmptyString helpers are available to other classes in the package.
 */
package vrts.nbu.admin;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;

public class ExternalTypes
{
    /**
     * Target host for the command; null or blank means no -h option is sent. It also prefixes
     * every debug line.
     */
    private String          hostname;
    
    private Vector          mediaTypes;
    private Vector          driveTypes;
    private Vector          densityTypes;
    private Vector          robotTypes;
    private ExternalAttributes attributes;
    
    /**
     * Set only by a successful initialize; once true, loadCache returns immediately without asking
     * the server again.
     */
    private boolean         cacheLoaded = false;
    private Object			cacheLock = new Object();
    
    private static String   EMPTY_CACHE_MSG = "ExternalTypes cache has not been initialized with data from the external_* files.";
    
    
    //*******************************************************************************************
    // PUBLIC SECTION
    //*******************************************************************************************
    
    
    public ExternalTypes(String hostname)
    {
        this.hostname = hostname;
    }
    
    
    public String getHostname()
    {
        return this.hostname;
    }
    
    
    /* ************************************************************************************
     * loadCache() returns 0 if successful,  non-zero if error
     * ************************************************************************************/
    public int loadCache(ServerRequest request, String nbuAdminCmdPath, boolean simulate)
    {
        if (cacheLoaded) {
            debugPrint("loadCache(): Ignoring because cache already loaded.");
            return 0;   // indicate success
        }
        if (request == null) {
            debugPrint("loadCache(): ERROR - null ServerRequest arg");
            return 1;           // errcode=1
        }
        if (isBlank(nbuAdminCmdPath)) {
            debugPrint("loadCache(): ERROR - null/blank NBVM_ADMINCMD_PATH arg.");
            return 1;           // errcode=1
        }

        StringBuffer output = new StringBuffer(200);
        // The path is concatenated directly before "vmoprcmd", so it must end with a separator;
        // the quotes keep paths with spaces as one word. Example: path "/opt/bin/" and host "srv1"
        // give "\"/opt/bin/vmoprcmd\"  -h srv1 -extall".
        output.append("\"" + nbuAdminCmdPath + "vmoprcmd\" ");
        if (!isBlank(this.hostname))
            output.append(" -h ").append(this.hostname);
        output.append(" -extall");
        
                                        
        ServerRequestPacket packet = null;
        debugPrint(new StringBuffer("SEND TO SERVER: ").append(output.toString()).toString());
        if (!simulate) {
            try {
                packet = request.execCommand(output.toString(), true);
            } catch (ServerException se) {
                debugPrint(new StringBuffer("loadCache() - ERROR - ").append(se).toString());
                // On failure the error is kept in an ExternalAttributes built with no lines, but
                // cacheLoaded stays false, so getExternalAttributes still throws rather than
                // returning this error object.
                attributes = new ExternalAttributes(this.hostname, null);
                attributes.errorMsg = se.getErrorMsg(null);
                attributes.errorCode = -1;
                return 1;   // indicate error
            }
        } else {
            // read canned output from a local file instead of the server
            debugPrint("NOTE: Simulating Server interaction");
            // The file name is relative, so it is resolved against the process working directory.
            packet = createDummyPacket("vmoprcmd_extall.out");
        }
        
        debugPrint(new StringBuffer("RECEIVED FROM SERVER: ").append(packet.toString(false)).toString());
        // A failed simulated read also lands here, because createDummyPacket sets statusCode to 1.
        if (packet.statusCode != 0) {
            debugPrint(new StringBuffer("loadCache(): - UNSUCCESSFUL RETURN CODE  ").append(packet.errorMessage).toString());
            attributes = new ExternalAttributes(this.hostname, null);
            attributes.errorMsg = packet.errorMessage;
            attributes.errorCode = packet.statusCode;
            return 1;
        }

        return initialize(packet.dataFromServer);
        
    }  // loadCache()
    
    
    /**
     * Each non-null line is matched by prefix in a fixed order and counted; lines with an unknown
     * prefix are logged and uncounted, while ATTRIBUTE lines count but create no type object. The
     * four Vectors are replaced on every call. Example: {"MEDIATYPE ...", "junk", null} leaves
     * count at 1, so the cache loads. If no line is recognised, the Vectors and attributes are
     * still replaced but 1 is returned and cacheLoaded stays false.
     */
    private int initialize(String lines[])
    {
        int i, count;
        String dataLine;
        MediaType mediaType;
        RobotType robotType;
        DriveType driveType;
        DensityType densityType;
        
        if (lines == null) {
            debugPrint("initialize(): ERROR - null argument");
            return 1;
        }
        debugPrint("intialize(): ");
        mediaTypes = new Vector(25);
        driveTypes = new Vector(25);
        densityTypes = new Vector(25);
        robotTypes = new Vector(25);
        count = 0;
        
        for (i=0; i<lines.length; i++) {
            dataLine = lines[i];
            if (dataLine == null)
                continue;
            count++;
            
            if (dataLine.startsWith("MEDIATYPE")) {
                mediaType = new MediaType(dataLine);
                // A null host is stored as "" so every type object carries a non-null hostname.
                mediaType.hostname = (this.hostname == null)? "" : this.hostname;
                mediaTypes.addElement(mediaType);
            } else
             if (dataLine.startsWith("DENSITY")) {
                densityType = new DensityType(dataLine);
                densityType.hostname = (this.hostname == null)? "" : this.hostname;
                densityTypes.addElement(densityType);
             } else
              if (dataLine.startsWith("ROBOTIC")) {
                  robotType = new RobotType(dataLine);
                  robotType.hostname = (this.hostname == null)? "" : this.hostname;
                  robotTypes.addElement(robotType);
              } else
               if (dataLine.startsWith("DRIVETYPE")) {
                   driveType = new DriveType(dataLine);
                   driveType.hostname = (this.hostname == null)? "" : this.hostname;
                   driveTypes.addElement(driveType);
               } else
                if (dataLine.startsWith("ATTRIBUTE")) {
                    /**
                     * Attribute lines are parsed by the ExternalAttributes
                     * object built from all lines below.
                     */
                }
                 else {
                    count--;
                    debugPrint(new StringBuffer("initialize(): WARNING - Unrecognized vmoprcmd output line: ").append(dataLine).toString());
                    continue;
                }
        }  // for i
        
        // Built from the full array, including type lines and unrecognised ones, so
        // ExternalAttributes does its own filtering.
        this.attributes = new ExternalAttributes(this.hostname, lines);
        
        if (Debug.doDebug(5)) {
            StringBuffer sb = new StringBuffer(200);
            sb.append("initialize() #mediaTypes=").append(mediaTypes.size());
            sb.append(" #robotTypes=").append(robotTypes.size());
            sb.append(" #densityTypes=").append(densityTypes.size());
            sb.append(" #driveTypes=").append(driveTypes.size());
            debugPrint(sb.toString());
        }
        
        if (count < 1) {
            debugPrint("initialize(): ERROR - no valid external lines detected.");
            cacheLoaded = false;
            return 1;
        } 
        cacheLoaded = true;
        return 0;
        
    }  // initialize()
    
    
    
    public boolean isCacheLoaded()
    {
        return this.cacheLoaded;
    }
    
    
    public ExternalAttributes getExternalAttributes()
    	throws EmptyCacheException
    {
        if (!cacheLoaded)
            throw new EmptyCacheException(EMPTY_CACHE_MSG);
        // Callers receive a new ExternalAttributes built from the cached one rather than the
        // cached instance itself.
        return new ExternalAttributes(this.attributes);
    }
    
    
    public MediaType[] getValidMediaTypes()
    	throws EmptyCacheException
    {
        // Unlike getValidRobotTypes(), the no-argument form includes the "default" entry.
        return this.getValidMediaTypes(true);
    }
    
    
    public MediaType[] getValidMediaTypes(boolean wantDefault)
    	throws EmptyCacheException
    {
        MediaType mediaTypes2[] = null;
        
        if (!cacheLoaded)
            throw new EmptyCacheException(EMPTY_CACHE_MSG);
        
        // Returns null only when nothing was cached; if filtering drops every entry the result is
        // an empty array instead.
        if (this.mediaTypes.size() < 1)
            return null;
        
        if (!wantDefault) {
            Vector saveValids = new Vector(20);
            Enumeration elements = mediaTypes.elements();
            while (elements.hasMoreElements()) {
                MediaType aMediaType = (MediaType)(elements.nextElement());
                if (aMediaType.identifier.equals("default"))
                    continue;
                saveValids.addElement(aMediaType);
            }
            mediaTypes2 = new MediaType[saveValids.size()];
            saveValids.copyInto(mediaTypes2);
            return mediaTypes2;
        }
        
        mediaTypes2 = new MediaType[this.mediaTypes.size()];
        this.mediaTypes.copyInto(mediaTypes2);
        return mediaTypes2;
    }
    
    
    public RobotType[] getValidRobotTypes()
    	throws EmptyCacheException
    {
        // The no-argument form drops the "none" entry. Example: cached {none, TLD} gives {TLD}.
        return this.getValidRobotTypes(false);
    }
    
    
    public RobotType[] getValidRobotTypes(boolean wantDefault)
    	throws EmptyCacheException
    {
        RobotType robotTypes2[] = null;
        
        if (!cacheLoaded)
            throw new EmptyCacheException(EMPTY_CACHE_MSG);
        
        if (robotTypes.size() < 1)
            return null;
        
        if (!wantDefault) {
            Vector saveValids = new Vector(20);
            Enumeration elements = robotTypes.elements();
            while (elements.hasMoreElements()) {
                RobotType aRobotType = (RobotType)(elements.nextElement());
                if (aRobotType.identifier.equals("none"))
                    continue;
                saveValids.addElement(aRobotType);
            }
            robotTypes2 = new RobotType[saveValids.size()];
            saveValids.copyInto(robotTypes2);
            return robotTypes2;
        }
        
        robotTypes2 = new RobotType[this.robotTypes.size()];
        this.robotTypes.copyInto(robotTypes2);
        return robotTypes2;
    }
    
    
    
    public DensityType[] getValidDensityTypes()
    	throws EmptyCacheException
    {
        if (!cacheLoaded)
            throw new EmptyCacheException(EMPTY_CACHE_MSG);
        
        if (densityTypes.size() < 1)
            return null;
        
        DensityType densityTypes2[] = new DensityType[densityTypes.size()];
        densityTypes.copyInto(densityTypes2);
        return densityTypes2;
    }
    
    
    
    public DriveType[] getValidDriveTypes()
    	throws EmptyCacheException
    {
        if (!cacheLoaded)
        	throw new EmptyCacheException(EMPTY_CACHE_MSG);
        
        if (driveTypes.size() < 1)
            return null;
        
        DriveType driveTypes2[] = new DriveType[driveTypes.size()];
        driveTypes.copyInto(driveTypes2);
        return driveTypes2;
    }
    
    
    
    
    /**
     * Delegates entirely to the robot type and does not check cacheLoaded, so it works on any
     * RobotType instance.
     */
    public DensityType[] getValidDensityTypes(RobotType robotType)
    {
        if (robotType == null) {
            this.errorPrint("getValidDensityTypes(RobotType) USAGE ERROR -  null RobotType; this method returning null.");
            return null;
        }
        return robotType.getValidDensityTypes();
    }
    
    
    public DriveType[] getValidDriveTypes(RobotType robotType)
    {
        if (robotType == null) {
            this.errorPrint("getValidDriveTypes(RobotType) USAGE ERROR -  null RobotType; this method returning null.");
            return null;
        }
        return robotType.getValidDriveTypes();
    }
    
    //*******************************************************************************************
    // PROTECTED SECTION
    //*******************************************************************************************
    
    
    protected static String[] tokenize(String str)
    {
        return tokenize(str, -1);
    }
    
    
    /* ************************************************************************************
     * The token at position specialChizInclusive (1-based) takes the rest of its line.
     * ************************************************************************************/
    protected static String[] tokenize(String str, int specialChizInclusive)
    {
        Vector tokens = new Vector(10);
        StringTokenizer scan = new StringTokenizer(str);
        int i = 1;
        try {
            while (scan.hasMoreElements()) {
                if (i == specialChizInclusive) {
                    tokens.addElement(scan.nextToken("\n"));
                }
                else
                    tokens.addElement(scan.nextToken());
                i++;
            }
        } catch (Exception ex) { }
        
        String strs[] = new String[tokens.size()];
        tokens.copyInto(strs);
        return strs;
    }
    
    
    /**
     * Turns the "-" placeholder used in command output into ""; any other text, including "--", is
     * returned unchanged.
     */
    protected static String dashToEmptyString(String str)
    {
        if (str.equals("-"))
            return "";
        return str;
    }
    
    
    //*******************************************************************************************
    // PRIVATE SECTION
    //*******************************************************************************************
    
    private static ServerRequestPacket createDummyPacket(String filename)
    {
        // Reads the file line by line into a fixed 400-slot buffer, then copies exactly nlines
        // entries into dataFromServer. On a missing or unreadable file, statusCode becomes 1 and
        // dataFromServer stays a one-element array holding null; details print only when debug
        // level 3 is on.
        ServerRequestPacket packet = new ServerRequestPacket();
        String data[];
        BufferedReader in;
        String aline;
        int i, nlines=0;
        data = new String[400];
        
        packet.statusCode = 0;
        packet.dataFromServer = new String[1];
        
        try {
            in = new BufferedReader(new FileReader(filename));
            while ((aline = in.readLine()) != null)
                data[nlines++] = aline;
            packet.dataFromServer = new String[nlines];
            for (i=0; i<nlines; i++)
                packet.dataFromServer[i] = data[i];
            return packet;
        } catch (FileNotFoundException ie) {
            if (Debug.doDebug(3)) {
                ie.printStackTrace(Debug.out);
                System.out.println(new StringBuffer("createDummyPacket(): Unable to find file with dummy data: ").append(filename).toString());
            }
            packet.statusCode = 1;
        } catch (IOException ioe) {
            if (Debug.doDebug(3)) {
                ioe.printStackTrace(Debug.out);
                System.out.println(new StringBuffer("createDummyPacket(): IOException while accessing file with dummy data: ").append(filename).toString());
            }
            packet.statusCode = 1;
        }
        return packet;
    }  // createDummyPacket()
    
    
    /**
     * True for null, "" or whitespace-only text such as "  ".
     */
    private static boolean isBlank(String str)
    {
        if (str == null)
            return true;
        str = str.trim();
        if (str.length() < 1)
            return true;
        return false;
    }
    
    private void debugPrint(String msg)
    {
        debugPrint(msg, 5);
    }
    
    
    /**
     * Every message is prefixed with the class name and hostname before being passed to
     * Debug.println at the given level.
     */
    private void debugPrint(String msg, int level)
    {
        StringBuffer sb = new StringBuffer(200);
        sb.append("vrts.nbu.admin.ExternalTypes-> ");
        sb.append(this.hostname);
        sb.append("  ");
        sb.append(msg);
        
        Debug.println(level, sb.toString(), true);
    }
    
    
    private void errorPrint(String msg)
    {
        // Errors go out at level 3 rather than the default 5 used by debugPrint(String).
        debugPrint(msg, 3);
    }
    
    //***************************************   end ExternalTypes.java ***************************************
}
