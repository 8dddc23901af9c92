/*
 * Shared codes for talking to the server: command types sent with requests, error codes from 500
 * to 599 reported by server exceptions, and default paths, operating-system names and environment
 * variable names. As interface fields they are all implicitly public static final, reached by
 * implementing the interface or by qualifying the name.
 */
package vrts.common.server;

public interface Constants
{
  // server command types
  public static final int EXEC_NORETURN = 0;
  public static final int EXEC_RETURN = 1;
  public static final int DIR_LIST = 2;
  public static final int DIR_AND_FILE_LIST = 3;
  public static final int READ_FILE = 4;
  public static final int WRITE_FILE = 5;
  public static final int WRITE_NAMED_FILE = 6;
  public static final int FILE_DETAILS = 7;
  public static final int READ_PARTIAL_FILE = 8;
  public static final int EXEC_LIST_RETURN = 9;
  public static final int EXEC_BPDBJOBS = 10;
  public static final int WRITE_NAMED_FILE_CONDITIONALLY = 11;
  public static final int DELETE_FILES = 12;
  public static final int EXEC_NOMONITOR = 13;
  /**
   * Shutdown commands start at 98 and logon-related ones at 100, apart from the file and exec
   * commands numbered 0 to 13.
   */
  public static final int SHUTDOWN         = 98;
public static final int US_SHUTDOWN       = 99;
  public static final int LOGON = 100;
  public static final int LOGON_TO_MSERVER = 101;
  public static final int AUTHORIZE = 102;
  public static final int GETENV = 103;
  public static final int REALDIR = 115;
  
  /* Status Codes */
  public static final int BAD_STATUS = 1000;

  // header info
  public static final String CMD_OUTPUT_DELIM = "###EnD";
  /**
   * Error codes stay between 500 and END_OF_ERROR_CODE_RANGE (599); each shares its number with
   * the key suffix of a message in LocalizedConstants, e.g. CANT_CONNECT_CODE 505 and key
   * JcMser00_505.
   */
  public static final int NO_PORTS_AVAILABLE_CODE               = 500;
  public static final int UNAUTHORIZED_CODE                     = 501;
  public static final int NO_AUTH_LEVEL_CODE                    = 502;
  public static final int INVALID_USER_CODE                     = 503;
  public static final int WRONG_PW_CODE                         = 504;
  public static final int CANT_CONNECT_CODE                     = 505;
  public static final int CANT_CONNECT_US_CODE                  = 506;
  public static final int CONNECTION_BROKEN_CODE                = 507;
  public static final int CANT_WRITE_FILE_CODE                  = 508;
  public static final int CANT_EXECUTE_PROG_CODE                = 509;
  public static final int FILE_ALREADY_EXISTS_CODE              = 510;
  public static final int JCAVA_INTERFACE_ERROR_CODE            = 511;
  public static final int JCAVA_NO_STATUS_CODE                  = 512;
  public static final int JCAVA_VERSION_MISMATCH_CODE           = 514;
  public static final int END_OF_ERROR_CODE_RANGE               = 599;

  /**
   * Negative, so it lies outside every command and error range above.
   */
  public static final int LOGON_CANCELED = -999;

  public static final int PORT = 13722;
  
  // default OS specific entries for various operating systems
  public static final String NB_LOCATION = "/usr/openv/netbackup/";
  /**
   * Relative, with no leading slash, while NB_LOCATION ends in one, so joining the two gives a
   * single separator before logs/user_ops/.
   */
  public static final String TMP_FILE_LOCATION = "logs/user_ops/";

  public static final String NBVM_DIR_PRE = "/usr/openv/";
  public static final String AUTH_FILE = "auth.conf";

  public static final String WIN95 = "Windows 95";
  public static final String WINNT = "Windows NT";
  public static final String OS2 = "OS/2";
  public static final String SOLARIS = "Solaris";

  /**
   * HOMEDRIVE and HOMEPATH below are standard Windows environment variables that together name a
   * user's home folder.
   */
  public static final String WIN95_USER = "user";
  public static final String WIN_USERNAME = "USERNAME";
  public static final String WIN_HOME     = "HOME";
  public static final String WIN_WINNDIR = "WINDIR";
  public static final String WIN_SYSROOT = "SYSTEMROOT";
  public static final String WIN_HOMEDRIVE = "HOMEDRIVE";
  public static final String WIN_HOMEPATH  = "HOMEPATH";

  public static final String UNKNOWN = "unknown";

  /**
   *  Java compatibility stuff
   */

  public static final int LAST_COMPATIBLE_VERSION_OF_BPJAVA = 340000;

}
