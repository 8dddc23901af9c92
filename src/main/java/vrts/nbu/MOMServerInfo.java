package vrts.nbu;

import java.util.StringTokenizer;

import vrts.common.utilities.ResourceTranslator;

/**
 * Wrapper class for the returned data from bpgetconfig -l -g servername
 * the string returned is of the form "master/client; OS; version; host type",
 * optionally followed by the release string and release number.
 * The data can be accessed by toString to provide a string representation of
 * the returned data or individual fields can be accessed directly.
 * @see vrts.nbu.MOM
 */
public class MOMServerInfo {

    private static final String ProtocolError =
                        ResourceTranslator.translateDefaultBundle("JnBMOMSIe232",
                                "A protocol error has occurred between the NBJava application and application server.");
    public static final String MOMVersionError =
                        ResourceTranslator.translateDefaultBundle("JnBMOMSIe233",
                                "Version {0} of {1} is not compatible with NetBackup version {2} on remote host: {3}."); 
    public int m_statusCode;
    public String m_errorMessage;
    public String m_masterOrClient;
    public String m_platform;
    public String m_version;
    public String m_type;
    public String m_releaseStr;
    public int m_releaseNum;
    public boolean m_bIsBackupExec;
    public boolean m_bIsWindows;

    /**
     * The reply has 4 fields, or 6 when it also carries the release string and number; any other
     * count is treated as a protocol error.
     */
    private int m_nbrTokensExpected = 4;
    private int m_nbrTokensExpectedPost32 = 6;     // plus release string and release number
    private String tmp;
    /**
     * Default constructor.
     */
    public MOMServerInfo() {
        // Starts non-zero, so a result that was never filled in by a successful command does not
        // read as success.
        m_statusCode = 103;
        m_errorMessage = null;

        m_masterOrClient = null;
        m_platform = null;
        m_version = null;
        m_type = null;
        // Replies with 4 fields keep this default release.
        m_releaseStr = "3.2";                   // default until the server reports its release.
        m_releaseNum = 320000;
        m_bIsBackupExec = false;
        m_bIsWindows = false;
    }

    /**
     * Method to register the data returned as a result of the bpgetconfig -l -g servername
     * @param data the string returned by bpgetconfig -l -g servername
     */
    public void setData(String data) {
        // Empty fields between ';' are dropped by StringTokenizer, which changes the count and can
        // push the reply into the protocol-error path.
        StringTokenizer st = new StringTokenizer(data, ";");
        int n = st.countTokens();       // check field count.
        if (n==m_nbrTokensExpected || n==m_nbrTokensExpectedPost32) {
            m_masterOrClient = st.nextToken();
            m_platform = st.nextToken();
            m_version = st.nextToken();
            m_type = st.nextToken();
            m_bIsBackupExec = m_type.startsWith("Backup Exec");
            m_bIsWindows = (m_platform.indexOf("Windows")>=0) 
                           || "NT".equalsIgnoreCase(m_platform)
                           || m_platform.startsWith("Windows");
            if (n==m_nbrTokensExpectedPost32) {
                tmp = st.nextToken();
                if (tmp != null) { 
                    m_releaseStr = tmp; 
                }
                tmp = st.nextToken();
                if (tmp != null) { 
                    try {
                        // A non-numeric release number is ignored and the default of 320000 is
                        // kept.
                        m_releaseNum = (new Integer(tmp)).intValue();
                    } catch (Exception ee) {}
                }
                tmp = null;
            }
        } else {                       // invalid field count.
            // Reports a protocol error only when the command itself succeeded, so an earlier
            // command error is not overwritten.
            if (m_statusCode==0) {     // only send the protocol error back if no other error exists.
                m_statusCode = 232;
                m_errorMessage = ProtocolError;
            }
        }
    }

    /**
     *  Supplies a string representation of the information returned by the host.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("MOMServerInfo: Status=").append(m_statusCode).append(": ");
        sb.append("Master/Client=").append(m_masterOrClient).append(": ");
        sb.append("Platform=").append(m_platform).append(": ");
        sb.append("Version=").append(m_version).append(": ");
        sb.append("Type=").append(m_type).append(": ");
        sb.append("Release String=").append(m_releaseStr).append(": ");
        sb.append("Release Num=").append(m_releaseNum);
        return sb.toString();
    }


} // MOMServerInfo
