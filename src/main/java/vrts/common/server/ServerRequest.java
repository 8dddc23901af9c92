package vrts.common.server;

import java.applet.Applet;
import java.io.Serializable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The ServerRequest class provides a convenience layer for all the method calls
 * the user will be making of the client-server interface.
 * It basically is a thin wrapper class for convenience
 * methods. Each server request makes use of the member variable, SRP,
 * which is then passed to the server interface (SI) for processing.
 *
 * @see ServerRequestPacket
 * @see ServerInterface
 *
 */
public class ServerRequest implements Serializable {

    ServerInterface SI;        //The server interface instance
    ServerRequestPacket SRP; //Server Request packet
    /**
     * These flags are static, so setDC and setBS on any instance change the value seen by every
     * ServerRequest in the JVM.
     */
    private static boolean m_blDC = true;
    private static boolean m_blBS = false;

    private String m_strClientOrServer;

    public ServerRequest (Applet callingApplet, String h, String u,
            String p, int port, int dbg) {
        // SRP has to exist before SI because the interface is built around this same packet.
        SRP = new ServerRequestPacket();
        SI = new ServerInterface (callingApplet, h,u,p,port,dbg,SRP);
        // Bit 2 of the debug level enables tracing. The password is masked as XXXX so that it
        // never appears in the log.
        if ((getDebugLevel() & 2 ) == 2) {
            System.out.println("***SR-Const:" +
                    Thread.currentThread().toString() +
                    "[" + h + "][" + "XXXX" + "][" + port + "][" + dbg + "]");
        }
    }

    /**
     * @return Version of the protocol reported by the server interface.
     */
    public int getJCavaVersion () {
        return this.SI.getJCavaVersion();
    }

    /**
     * This method stops the servers interface thread.
     */
    public void StopServerIntf() {
        StopServerIntf (false);
    }

    /**
     * This method stops the servers interface thread.
     */
    public void StopServerIntf(boolean forceTerm) {
        SI.StopServerIntf (forceTerm);

        if ((getDebugLevel() & 2 ) == 2) {
            System.out.println("***SR.StopServerIntf from thread: " +
                    Thread.currentThread().toString() +
                    ":" + forceTerm);
        }
    }

    public String getLocalizedSeMsg(String langName, Locale loc) {
        // langName has to be a decimal code string; anything else throws NumberFormatException.
        Integer SeCodeObj = new Integer (langName);
        return this.SI.getLocalizedSeMsg(SeCodeObj.intValue(), loc);
    }
    public String getLocalizedSeMsg(int langId, Locale loc) {
        return this.SI.getLocalizedSeMsg(langId, loc);
    }

    public void setDC (boolean flag)
    {
        m_blDC = flag;
    }
    public boolean getDC ()
    {
        return m_blDC;
    }
    public void setBS (boolean flag)
    {
        m_blBS = flag;
    }
    public boolean getBS ()
    {
        return m_blBS;
    }

    /**
     * Sets the user to use when logging into the remote server
     **/
    public void setUser (String u) {
        SI.setUser (u);
    }
    /**
     * Gets the user to use when logging into the remote server
     **/
    public String getUser () {
        return SI.getUser ();
    }
    /**
     * Sets the passwd to use when logging into the remote server
     **/
    public void setPassword (String p) {
        SI.setPassword (p);
    }
    /**
     * Gets the passwd to use when logging into the remote server
     **/
    public String getPassword () {
        return SI.getPassword ();
    }
    /**
     * Sets the hostname of the remote server
     **/
    public void setHost (String h) {
        SI.setHost (h);
    }
    /**
     * Gets the hostname of the remote server
     **/
    public String getHost () {
        return SI.getHost ();
    }
    /**
     * Sets the port to connect to on the remote server
     **/
    public void setPort (int port) {
        SI.setPort (port);
    }
    /**
     * Gets the port to connect to on the remote server
     **/
    public int getPort () {
        return SI.getPort ();
    }

    /**
     * Sets the internal debug level
     **/
    public void setDebugLevel (int dbgLevel) {
        SI.setDebugLevel (dbgLevel);
    }
    /**
     * Gets the debug level
     **/
    public int getDebugLevel () {
        return SI.getDebugLevel ();
    }


    /**
     * M.S. port
     **/
    public int getMSPort () {
       return SI.getMSPort();
    }
    public int getOptions () {
       return SI.getOptions();
    }
    public boolean getPC () {
       return SI.getPC();
    }

    public String getConfFile () {
       return SI.getConfFile();
    }
    public void setConfFile (String confFile) {
       SI.setConfFile(confFile);
    }
    public void setAuthLevel (int authLevel) {
       SI.setAuthLevel(authLevel);
    }

       public int getAuthLevel () {
        return SI.getAuthLevel();
    }

    public boolean siConnected() {
       return SI.siConnected();
    }
    public boolean siRunning() {
       return SI.siRunning();
    }

    public boolean siUserLoggedOn() {
       return SI.siUserLoggedOn();
    }

    public boolean isServerLocal () {
      return SI.isServerLocal();
    }

    public String getEnv(String varname, boolean addLocalePrefix) throws ServerException {
      return SI.getEnv(varname, addLocalePrefix);
    }

    public String getTypeOfNBMachine (){
        // The machine type is known only after a successful Logon, so an empty string is returned
        // until then.
        if (siUserLoggedOn()) {
            return m_strClientOrServer;
        } else {
            System.out.println("ServerRequest:getTypeOfNBMachine: Not logged in, return value suspect");
            return "";
        }
    }

    public boolean loggedIntoNBClient () {
        if (!siUserLoggedOn()) {
            System.out.println("ServerRequest:loggedIntoNBClient: Not logged in, return value suspect");
        }
        // Before logon this compares an empty string, so it returns false.
        if (getTypeOfNBMachine().equals("client")) {
            return true;
        } else {
            return false;
        }
    }

    public Locale getAppLocale() {
        return SRP.appLocale;
    }
    public void setAppLocale(Locale loc) {
        SRP.appLocale = loc;
    }

    /**
     * @exception: ServerException on login failure.
     */
    public ServerRequestPacket Logon (String password) throws ServerException {
        ServerRequestPacket packet = new ServerRequestPacket();
        // The packet created above is replaced at once by the result from SI.
        packet = SI.Logon (password);
        // A success status is expected to return at least four lines; fewer would throw
        // ArrayIndexOutOfBoundsException, and an empty fourth line would throw
        // NoSuchElementException.
        if (packet.statusCode == 0)  {
            // first word of the fourth server line tells client or server
            StringTokenizer stEnv = new StringTokenizer (packet.dataFromServer[3], " ");
            m_strClientOrServer = stEnv.nextToken();
        }

        return packet;
    }

    /** Determines whether the calling user is authorized
     *
     */

    public ServerRequestPacket getAuthorization(String login, String passwd) throws ServerException {
        ServerRequestPacket packet = new ServerRequestPacket();
        if (SI.getAuthorisation (login, passwd)) {
            packet.statusCode = 0;
        } else {
            // 501 is a local status for a refused authorization and lies outside the NBConstants
            // range of 0 to 255.
            packet.statusCode = 501;
            packet.errorMessage = LocalizedConstants.ERR_Not_Authorized;
        }
        return packet;
    }

    /**
     * getEnvData
     * Some functionality to make life easier when you want to get
     * environment data
     * @exception: ServerException on any failure.
     */
    public ServerRequestPacket getEnvData (String envName, boolean addLocalePrefix) throws ServerException {
        ServerRequestPacket packet = new ServerRequestPacket();
        // A fresh packet is used here, so the shared SRP is left untouched; the packet is always
        // reported as successful because failures surface as ServerException.
        packet.dataFromServer = new String[1];
        packet.dataFromServer[0] = SI.getEnv(envName, addLocalePrefix);
        packet.statusCode = 0;
        return packet;
    }

    /**
     * getRealDirName
     * Some functionality to make life easier when you want to get
     * Canonical name for a path
     * @exception: ServerException on any failure.
     */
    public ServerRequestPacket getRealDirName (String path) throws ServerException {
        return SI.getRealDir (0, path);
    }

    /**
     * Wrap up a general command
     * @param cmd command string to execute
     * @param sensitive If true, PCode is 1, otherwise 0. The command is
     * in the first string of data.
     * @return ServerRequestPacket result
     * @exception: ServerException on any failure.
     */
    public ServerRequestPacket execCommand(String cmd, boolean sensitive) throws ServerException {
            // All senders below reuse the single SRP packet, so fields such as auxData left over
            // from an earlier call stay in it. Concurrent calls on one instance would overwrite
            // each other's requests.
            if (sensitive) {
                SRP.pCode = 1;
            }
            else {
                SRP.pCode = 0;
            }

            SRP.dataToServer = new String[1];
            SRP.dataToServer[0] = cmd;

            // Sending and then reading the reply must happen in this order, with no other request
            // in between, so that the reply matches this request.
            SI.sendToServer (SRP);
            return SI.getFromServer ();
    }

    /**
     * Wrap up a general command - execute in the background by dispatching to
     * background command execution processor
     */
    public ServerRequestPacket execInBackground (String cmd) throws ServerException {
        // Protocol code 13 sends the command to the background execution processor.
        SRP.pCode = 13;

        SRP.dataToServer = new String[1];
        SRP.dataToServer[0] = cmd;

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }

    /**
     * Wrapper for doing bpdbjobs calls because they require one piece of out band auxiliary data.
     */
    public ServerRequestPacket execBpdbjobs (String cmd, Integer viewId) throws ServerException {
        SRP.pCode = 10;

        SRP.dataToServer = new String[1];
        SRP.dataToServer[0] = cmd;
        // The view id travels out of band in auxData, not in the data lines.
        SRP.auxData = viewId;

        if ((ServerRequest.this.getDebugLevel() & 2) == 2) {
            System.out.println ("(SR)execBpdbjobs: " + SRP.toString());
        }
        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }
    /**
     * Wrap up a general command
     * @param cmd command strings to execute
     * @param sensitive If true, PCode is 9, otherwise 0.
     *
     * @return ServerRequestPacket result
     * @exception: ServerException on any failure.
     */
    public ServerRequestPacket execCommand(String[] cmd, boolean sensitive) throws ServerException {

            if (sensitive) {
                // The sensitive array form uses code 9, while the single-string form uses code 1.
                SRP.pCode = 9;
            }
            else {
                SRP.pCode = 0;
            }

            // The array is copied into a new one, so later changes by the caller do not alter the
            // request; a null array throws NullPointerException.
            int nSize = cmd.length;
            SRP.dataToServer = new String[nSize];
            for (int i = 0; i < nSize; i++) {
                SRP.dataToServer[i] = cmd[i];
            }

            SI.sendToServer (SRP);
            return SI.getFromServer ();
    }

    /**
        Get a dir listing.
        Pcode 2: all files.  Pcode 3: directories only.
        @param dir The directory which we want a listing of.
        @param allFiles if true, all files; otherwise directories only
        @return ServerRequestPacket containing the directory listing
        @exception: ServerException on any failure.
     */
    public ServerRequestPacket getDirectoryList (String dir, boolean allFiles) throws ServerException {
        if (allFiles) {
            SRP.pCode = 2;
        }
        else {
            SRP.pCode = 3;
        }

        SRP.dataToServer = new String[2];
        SRP.dataToServer[0] = dir;
        // The second data line is a "*" pattern, so every entry of the given kind is listed.
        SRP.dataToServer[1] = "*";

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }

    /**
        Read the given file
        @param fileName The file to read
        @return ServerRequestPacket result
        @exception: ServerException on any failure.
    */
    public ServerRequestPacket readFile (String fileName) throws ServerException {
        SRP.pCode = 4;

        SRP.dataToServer = new String[1];
        SRP.dataToServer[0] = fileName;

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }

    /**
       Read a portion of the  given file
       @param fileName The file to read
       @return ServerRequestPacket result
       @exception: ServerException on any failure.
     */
    public ServerRequestPacket readFile (String fileName, int offset, int bytesTo) throws ServerException {
        SRP.pCode = 8;

        SRP.dataToServer = new String[3];

        SRP.dataToServer[0] = fileName;
        // Offset and length are sent as decimal text because the protocol carries only strings.
        SRP.dataToServer[1] = String.valueOf(offset);
        SRP.dataToServer[2] = String.valueOf(bytesTo) ;

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }

    /**
        @param data The data sent to the server for writing
        @return ServerRequestPacket result
        @exception: ServerException on any failure.
    */
    public ServerRequestPacket writeFile (String[] data) throws ServerException {
        // The file path is expected to be among the data lines, since auxData is not set for code
        // 5.
        SRP.pCode = 5;

        int nSize = data.length;
        SRP.dataToServer = new String[nSize];
        for (int i = 0; i < nSize; i++) {
            SRP.dataToServer[i] = data[i];
        }

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }


    /**
     * Write to a file -- overwrite existing file with new content
     */
    public ServerRequestPacket writeFile (String filePath, String[] content) throws ServerException {
        return writeFile (filePath, content, true);
    }

    /**
     * Write to a file
     * @param allowOverwrite - if TRUE, write operation could OVERWRITE existing file.
     */
    public ServerRequestPacket writeFile (String filePath, String[] content, boolean allowOverwrite) throws ServerException {
        if (allowOverwrite) {
            // Code 6 allows overwrite and code 11 refuses it; the target path travels in auxData.
            SRP.pCode = 6;
        }
        else {
            SRP.pCode = 11;
        }

        SRP.auxData = filePath;

        int nSize = content.length;
        SRP.dataToServer = new String[nSize];
        for (int i = 0; i < nSize; i++) {
            SRP.dataToServer[i] = content[i];
        }

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }


    /**
        @param fileName The name of the file
        @return ServerRequestPacket with the file attributes
        @exception: ServerException on any failure.
    */
    public ServerRequestPacket getFileAttr (String fileName) throws ServerException {
        SRP.pCode = 7;

        SRP.dataToServer = new String [1];
        SRP.dataToServer[0] = fileName;

        SI.sendToServer (SRP);
        return SI.getFromServer ();
    }
}
