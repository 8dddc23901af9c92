/*
 * Keeps one socket conversation with a remote server and runs it on its own thread. Callers hand a
 * ServerRequestPacket to sendToServer and then block in getFromServer, while run() writes the
 * packet as a padded protocol line plus one line per data entry, and fills the same packet with
 * the reply. The flags ToServerB and FromServerB, guarded by this object's monitor, pass the
 * single shared packet SRP back and forth, so only one request is in flight at a time. Logon first
 * contacts a master port with code 101, learns a per-user port and the server version, reconnects
 * there and sends code 100. Static fields carry that port, the authorization string and the
 * first-logon flag across instances, and a broken connection or StopServerIntf closes the socket
 * so the next request reconnects.
 */
package vrts.common.server;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;

/**
This object is the interface to the JCAVa Server. It performs the functions
of sending data to and receiving data from the server.
It also manages authorizing the user on the server.
@see ServerRequestPacket
@see java.applet.Applet
*/

public class ServerInterface extends Thread implements Serializable, LocalizedConstants
	{
	//Global variables
	private static boolean INITIAL_INSTANTIATION = true; //First instantiation of the Interface?
	private static String tmpDir="";		// A temp directory in case
	/**
	 * Starts true so that a caller's send waits until run() has started and cleared it. It is set
	 * true again for each packet handed over, and set false once the worker has processed that
	 * packet.
	 */
	private boolean ToServerB    = true;	// To server buffer full?
	/**
	 * Set by the worker when the reply in SRP is complete; getFromServer and Logon poll it, and
	 * the private sendToServer clears it before handing over a new packet.
	 */
	private boolean FromServerB  = false;	// From server buffer full?
	/**
	 * Keeps run()'s loop going; Logon sets it, StopServerIntf or shutdown(true) clears it, and the
	 * idle worker checks it at least once per second.
	 */
	private boolean ServerInterfaceRun = false;  //Is the Interface running
	/**
	 * Set as soon as a logon packet is queued, not when its reply succeeds; shutdown clears it so
	 * the next request reconnects and logs on again.
	 */
	private boolean m_blLoggedOn = false;		 // Flag set when logged on
	private transient Socket Sock;		// Socket object

    private String siThreadName="";
	private String m_strNBVMLocation="/usr/openv/";
	private String m_strUserHome="";
	private String m_strFileSepChar="/";
	private String m_strClientOrServer_OSName="";
	private String m_strHome = "/";
	private Locale serverLocale;
	/**
	 * The 101 reply's server version must lie between m_intLastCompatibleServer and
	 * m_intAppVersion inclusive, else the logon fails with 514.
	 */
	private int m_intAppVersion	= 340000;
	private int m_intServerVersion = 340000;
	private int m_intLastCompatibleServer = 340000; //Last server version that works with this application
	private String m_strAppVersion = "3.4.1GA";
	private String m_strAppVer;
	/**
	 * Static, so every instance shares the user's authorization entries once a 101 logon or a 102
	 * request has filled it.
	 */
	private static String m_strAuth		= "";	// Authorization string
	/**
	 * Static port used by connect(). The constructor seeds it with the master port only on a first
	 * instantiation, and a successful 101 reply replaces it with the per-user port that later
	 * instances reuse.
	 */
	private static int	m_intPort;					// Communications port
	/**
	 * Static flag parsed from the third token of the 101 reply; it also selects case-insensitive
	 * user matching in getAuthorizationString.
	 */
	private static boolean	m_blPC				= false;// Is this a PC user?
	private static String m_strPC				= "false";
	private String  	m_strUser			= "";	// Call name
	private String 		m_strPassword		= "";	// The client password
	private String 		m_strHost			= "";	// Remote host name or address
	private String		m_strConfFile		= "auth.conf";	// The configuration file name
	private int			m_intMSPort; 		// master server port
	private String		RealHostName		= "";	// User supplied host name or address
	private int			m_intStatus;				// Status of socket
	private static int			m_intDebugLevel = 0;	// Debug info level
	private Applet 		m_appApplet;				// Used to get initial parameters
	/**
	 * -2 until authorization is fetched; getAuthorisation refetches while it is -1 or -2, and a
	 * successful fetch sets it to 0.
	 */
	private int 		m_intAuthLevel		= -2;	// Nbr for authorization
	private int 		m_intOptions;
	/**
	 * The single packet shared by callers and the worker: the private sendToServer replaces it,
	 * run() sends and fills it, and getFromServer returns it.
	 */
	private ServerRequestPacket SRP;				// The server request packet
	private transient BufferedReader	Sockin;			// Input from server
	private transient MyPrintWriter	Sockout;		// Output to server
	private String[] DataToServer;					// Data we are sending
	private String[] DataFromServer;				// Data we got
    private String m_URLhostName = "";
    private String m_URLhostName_IPA = "";
    private String m_localHost_IPA = "";
    private String	m_strLocalHost	= "";


	/**
	Constructor.
	@param	a	The Applet object (document base)
	@param	u	The user name
	@param	p	The user's password
	@param	h	The host name of the master server
	@param	m	The master server's port number
	@param	o	The options
	@param	s	The server request packet
	*/
	protected ServerInterface( Applet a, String u, String p, String h, int m, int o, ServerRequestPacket s)
		{
		URL docBase;
        InetAddress inetAddr;

		m_appApplet		= a;
		setUser(u);
		setPassword(p);
		setHost(h);
		if( (m_intDebugLevel & 0x02) == 0x02 )
			System.out.println("SI:Constructor:INITIAL_INSTANTIATION="+INITIAL_INSTANTIATION);
		// Only the first instance sets the static port from m, so an instance built after a
		// successful logon keeps the per-user port the master assigned.
		if( INITIAL_INSTANTIATION )
			setPort(m);
	    setOptions(o);
		// Always the master port; sendToServer connects here while INITIAL_INSTANTIATION is true.
		m_intMSPort		= m;
		SRP	= s;
	    // Determine the host the applet was loaded from
	    try
	    {
	        // The resolved address of the page's host is what isServerLocal compares against; an
	        // empty h falls back to that host name.
	        docBase = a.getDocumentBase();
	        m_URLhostName=docBase.getHost();
            inetAddr=InetAddress.getByName(m_URLhostName);
            m_URLhostName_IPA=inetAddr.getHostAddress();

            if( (m_intDebugLevel & 0x200) == 0x200 )
            {
                System.out.println("SI:Constructor:docBase: "+docBase.toString());
                System.out.println("SI:Constructor:docBase.getHost(): "+m_URLhostName);
            }

            if( h.equals("") )
            {
                m_strHost=m_URLhostName;
            }

        }
        catch(Exception ex)
        {
    		System.out.println("SI:CONSTRUCTOR:Tried to get document base: "+ex);
        }

        try
        {
            // Runs even if the document base lookup failed, and gives the last fallback for
            // m_strHost when neither h nor the page supplied one.
            inetAddr = InetAddress.getLocalHost();
            m_strLocalHost = inetAddr.getHostName();
            m_localHost_IPA=inetAddr.getHostAddress();
            if( (m_intDebugLevel & 0x200) == 0x200 )
            {
                System.out.println("SI:Constructor:localHost: "+m_strLocalHost);
            }
            if( m_strHost.equals("") )
                m_strHost=m_strLocalHost;
        }
        catch (Exception ex)
        {
    		System.out.println("SI:CONSTRUCTOR:Tried to get local host name: "+ex);
        }
	}

	protected boolean isServerLocal()
	{
		return isServerLocal(getHost());
	}
	/**
	 * Compares resolved addresses rather than names, so an alias or IP literal of this machine
	 * counts as local. With a name given, both branches need it to resolve to the local host's
	 * address; the first differs only in its debug message when the page also came from this
	 * machine. With an empty name, the result is true when the page has no host or its host
	 * resolves to this machine.
	 */
	private boolean isServerLocal(String hostName)
	{
	    boolean result = false;

		if( hostName.length() > 0 )
		{
			String ipa_HostName = "";
			try
			{
				InetAddress inetAddrName = InetAddress.getByName(hostName);
				ipa_HostName = inetAddrName.getHostAddress();
			}
			catch ( Exception ex)
			{
				System.out.println( "SI:CONSTRUCTOR:Apparently a bad host name passed in:" + hostName + ": " + ex);
			}
			if (m_URLhostName_IPA.equals(ipa_HostName) && m_localHost_IPA.equals(ipa_HostName))
			{
				result = true;
				if( (m_intDebugLevel & 0x200) == 0x200 )
				{
					System.out.println("HTTP load from within the local machine: "+hostName);
				}
			}
			else if (m_localHost_IPA.equals(ipa_HostName))
			{
				 result = true;
				if( (m_intDebugLevel & 0x200) == 0x200 )
				{
					System.out.println("local load or remote load but requesting operation on local machine: "+hostName);
				}

			}
		}
		else if ( m_URLhostName.length() == 0 || m_localHost_IPA.equals(m_URLhostName_IPA))
		{
			result = true;
			if( (m_intDebugLevel & 0x200) == 0x200 )
			{
				System.out.println("localHost: "+  m_strLocalHost);
			}
		}
		return result;
	}

	protected boolean siConnected()
	{
		if (Sock == null)
			return false;
		else
			return true;
	}

	//Running checks
	protected boolean siRunning()
    {
        return ServerInterfaceRun;
    }

	protected boolean siUserLoggedOn()
	{
        return m_blLoggedOn;
    }

	/**
	 * Maps the interface's own status codes 500-514 to message texts; 502, 505, 506 and 514 insert
	 * the user, master port, per-user port and application version. Code 513 and any code outside
	 * the range get the generic interface error followed by the unknown-code text.
	 */
	protected String getLocalizedSeMsg(int statusCode, Locale targetLocale)
	{
		String seMsg	= "";

		switch (statusCode) {
		    case 500:
		    	seMsg	= ERR_Max_Connections_Exceeded;
		    	break;
	    	case 501:
	    		seMsg = ERR_Not_Authorized;
	    		break;
	    	case 502:
	    		seMsg	= Util.format( ERR_No_Auth_Level, getUser());
	    		break;
	    	case 503:
	    		seMsg = ERR_Invalid_User;
	    		break;
	    	case 504:
	    		seMsg= ERR_Incorrect_Password;
	    		break;
	    	case 505:
	    		seMsg	= Util.format( ERR_Cannot_Connect_On_Port, Integer.toString(m_intMSPort));
	    		break;
	    	case 506:
	    		seMsg	= Util.format( ERR_User_Connection_Problem, Integer.toString(m_intPort));
	    		break;
		    case 507:
		    	seMsg = ERR_Socket_Connection_Broken;
		    	break;
	    	case 508:
	    		seMsg = ERR_Cant_Write_File;
	    		break;
	    	case 509:
	    		seMsg	= ERR_Cant_Execute_Program;
	    		break;
	    	case 510:
	    		seMsg = ERR_File_Already_Exists;
	    		break;
	    	case 511:
	    		seMsg = ERR_JCava_Interface_Error;
	    		break;
	    	case 512:
	    		seMsg = ERR_JCava_No_Status;
	    		break;
		    case 514:
		    	seMsg = Util.format( ERR_JCava_Version_Mismatch, m_strAppVersion);
		    	break;
	    	default:
	    		seMsg = ERR_JCava_Interface_Error + ERR_JCava_Unknown_Error_Code;
		    	break;
			}
		return seMsg;
	}

	/**
	 * Connects through connect(), which uses the static port, so a first instance reaches the
	 * master port and queues code 101, while later instances reach their per-user port and queue
	 * code 100. Connect exceptions close everything and surface as CantConnectException with the
	 * 505 text. The waits release the monitor so run() can do the work.
	 */
	protected synchronized ServerRequestPacket Logon(String strConfFile) throws ServerException
	{
		m_strConfFile	= strConfFile;
    	if( !m_blLoggedOn )
    	{
			ServerInterfaceRun	= true;		// Keep alive until told to stop
			if( !isAlive() )	// a logon that failed to connect leaves the worker running
				this.start();
	        if( (m_intDebugLevel & 0x02) == 0x02 )
	        {
		        System.out.println("ServerInterface:Logon:ME="+this.toString()+":SI="+siThreadName);
		    }
		    int	conStat = 0;
	    	try
	    	{
		    	// An existing socket is reused; only a missing one triggers a connect.
		    	if( Sock == null )
	    			conStat = connect();
	    	}
	    	catch ( Exception e )
	    	{
	    		String seMsg = getLocalizedSeMsg(505,null);
				if( (m_intDebugLevel & 0x02) == 0x02 )
				    System.out.println("ServerInterface:Logon: "+seMsg+" "+e);
		    	shutdown(false);	// shutdown as many things as possible
		    	throw new CantConnectException(this,seMsg,"Logon",e);
	        }
			// A negative status marks the shared packet 505 and skips both the logon and the wait
			// below.
			if( conStat < 0 )
			{
				SRP.statusCode = 505;
				SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
				if( (m_intDebugLevel & 0x02) == 0x02 )
					System.out.println("ServerInterface:Logon:NEGATIVE conStat!");
			}
			else
			{
				// The static flag picks the logon kind: 100 to a per-user port already known, or
				// 101 to the master, after which it is cleared so other instances use 100.
				if( !INITIAL_INSTANTIATION )
					logon( 100 );
				else
				{
					logon( 101 );
					INITIAL_INSTANTIATION = false;
				}
				try
				{
					// Polls once a second. For a 101 logon, the flag is only set after the
					// follow-up 100 packet that the worker queues itself, or by the failure path
					// in run().
					while( !FromServerB )
						wait(1000);
				}
				catch( InterruptedException e )
				{
		    		if( (m_intDebugLevel & 0x02) == 0x02 )
			        	System.out.println("THREAD:"+this.toString()+"ServerInterface:Logon: "+e);
				 }
		    }
		    if( (m_intDebugLevel & 0x02) == 0x02 )
		    	System.out.println("THREAD:"+this.toString()+":INITIAL_INSTANTIATION="+INITIAL_INSTANTIATION);
		    // Any failure resets the static flag, so the next attempt starts again at the master
		    // port.
		    if( SRP.statusCode != 0 )
		    	INITIAL_INSTANTIATION = true;
		    else
		    {
		        // Entries 0-3 of the logon reply are cached so a repeat Logon can answer without a
		        // round trip.
		        m_strNBVMLocation = SRP.dataFromServer[0];
		        m_strUserHome = SRP.dataFromServer[1];
		        m_strFileSepChar = SRP.dataFromServer[2];
		        m_strClientOrServer_OSName = SRP.dataFromServer[3];
		        serverLocale = SRP.serverLocale;
	        }

	    }
	    else
	    {
	    	// Already logged on, so the reply is built from the cached values, with the PC flag
	    	// added as a fifth entry.
	    	SRP.statusCode = 0;
	    	SRP.dataFromServer = new String[5];
			SRP.dataFromServer[0] = m_strNBVMLocation;
			SRP.dataFromServer[1] = m_strUserHome;
			SRP.dataFromServer[2] = m_strFileSepChar;
			SRP.dataFromServer[3] = m_strClientOrServer_OSName;
		    SRP.serverLocale = serverLocale;
		    SRP.dataFromServer[4] = m_strPC;
	    	if( (m_intDebugLevel & 0x02) == 0x02 )
	    	{
		    	timeStamp("m_blLoggedOn:TRUE:Why called is the question??");
		    	System.out.println("m_blLoggedOn:"+m_blLoggedOn);
		    	System.out.println("ServerInterfaceRun:"+ServerInterfaceRun);
    		}
	     }
	    if( (m_intDebugLevel & 0x02) == 0x02 )
    		System.out.println("ServerInterface:END OF Logon:"+SRP.toString());
	    return SRP;
	}

	/**
	 * Opens the socket on getPort() at getHost() and returns getSocket's status, 1 on success;
	 * connection errors propagate as exceptions.
	 */
	private int connect() throws UnknownHostException, IOException
	{
		int status;

    	if( (m_intDebugLevel & 0x200) == 0x200 )
	    	timeStamp("ServerInterface:connect:"+getUser()+" Host:"+getHost()+" Port:"+getPort());
		String strT	= getHost();
		strT	= getUser();		// Get user id
		status	= getSocket(getPort(),getHost());			// Connect to the server
    	if( (m_intDebugLevel & 0x200) == 0x200 )
	    {
	    	System.out.println("ServerInterface:connect2:"+getUser()+" Host:"+getHost()+" Port:"+getPort()+" Stat:"+status);
			System.out.println("ServerInterface:connect:end:");
		}
    	return status;
	}

	protected int getMSPort()
	{
	    return m_intMSPort;
	}

	protected int getPort()
	{
	    return m_intPort;
	}

	protected int getOptions()
	{
	    return m_intOptions;
	}

	/**
	 * m_blPC is only set while handling the 101 reply, hence the warning when this is called
	 * before a logon.
	 */
	protected boolean getPC()
	{
	    if( !m_blLoggedOn )
	    	System.out.println("SI:getPC: Not logged in, getPC value suspect!");
		return m_blPC;
	}

	protected String getConfFile()
	{
		return	m_strConfFile;
	}

	protected void setConfFile(String c)
	{
		m_strConfFile = c;
	}

	protected String getPassword()
	{
	    return m_strPassword;
	}

		protected void setPassword( String p)
	{
	    m_strPassword = p;
	}

	protected void setUser(String u)
	{
	    m_strUser =	u;
	}

	protected String getUser()
	{
	    return	m_strUser;
	}

	protected String getHost()
	{
	    return m_strHost;
	}

	protected void setHost(String h)
	{
	    m_strHost = h;
	}

	protected void setPort(int p)
	{
	    m_intPort = p;
	}

	protected void setOptions(int o)
	{
	    m_intOptions = o;
	}

	protected int getJCavaVersion()
	{
	    return m_intServerVersion;
	}

	/**
	 * Caches the string form of the first number passed; later calls return that text whatever
	 * nVersion is, e.g. 340000 becomes "340000".
	 */
	private String getAppVersion(int nVersion)
	{
		if( m_strAppVer == null )
		    m_strAppVer = Integer.toString(nVersion);
		return m_strAppVer;
	}

	/**
	 * Uport is passed to the Socket as the host. A failed connect throws from the Socket
	 * constructor, so a normal return gives 1.
	 */
	private int	getSocket(int port, String Uport) throws UnknownHostException, IOException
	{
    	if( (m_intDebugLevel & 0x02) == 0x02)
			System.out.println("getSocket:"+Uport+" Port:"+port+"("+m_intPort+")");
		m_intStatus = 1;
		Sock = new Socket(Uport, port);		// Try to connect
		if (Sock == null)
	    {
			System.out.println("ServerInterface:getSocket: No-one home...");
			m_intStatus	= -1;
		}
		return m_intStatus;
	}

	/**
	 * Marks the interface logged on before any reply, then queues a logon packet without waiting
	 * for its answer. The layout is user, host, application locale, password and configuration
	 * file, plus the application version as a sixth entry for 101 only.
	 */
	private	void logon( int pCode )
	{
	    m_blLoggedOn = true;

    	if( (m_intDebugLevel & 0x200) == 0x200 )
	    	System.out.println("ServerInterface:logon("+pCode+"):["+getUser()+"]["+m_strHost+"]["+getPort()+"]["+getConfFile()+"]");

		ServerRequestPacket SRP1 = new ServerRequestPacket();

		if( pCode == 100 )
	    	SRP1.dataToServer = new String[5];
	    else
	    {
	    	SRP1.dataToServer = new String[6];
	    	SRP1.dataToServer[5] = getAppVersion(m_intAppVersion);
	    }

		SRP1.pCode					= pCode;
		SRP1.dataToServer[0]= getUser();
		SRP1.dataToServer[1]= m_strHost;
		SRP1.dataToServer[2]= SRP1.appLocale.toString();
		SRP1.dataToServer[3]= getPassword();
		SRP1.dataToServer[4]= getConfFile();

		sendToServer(SRP1,false);
 	    if( (m_intDebugLevel & 0x200) == 0x200 )
			System.out.println("END OF logon: "+pCode);
	}

	/**
	 * Sends code 115 with one path and blocks for the reply; any failure, including a failed logon
	 * inside sendToServer, is rethrown as ConnectionBrokenException with the 507 text.
	 */
	protected ServerRequestPacket getRealDir(int iOption, String pathOrDir) throws ServerException
	{
		ServerRequestPacket SRP1 = new ServerRequestPacket();
		SRP1.dataToServer = new String[ 1];
		SRP1.pCode= 115;
		SRP1.dataToServer[0] = pathOrDir;
		try
		{
	    	sendToServer(SRP1);
	    	return getFromServer();
		}
		catch ( Exception ex )
		{
			String seMsg = getLocalizedSeMsg(507,null);
     	   	if( (m_intDebugLevel & 0x200) == 0x200 )
		    	System.out.println("ServerInterface:getRealDir: "+seMsg+" "+ex);
     	   	throw new ConnectionBrokenException(this,seMsg,"getRealDir",ex);
     	}
	}

	/**
	 * m_intDebugLevel is static, so this changes tracing for every instance. Bits 0x02 and 0x200
	 * gate separate groups of prints, and level 0 also makes sendArrayToJCava and
	 * getArrayFromJCava reset data arrays.
	 */
	protected void setDebugLevel(int l)
	{
	    this.m_intDebugLevel = l;
	    if( m_intDebugLevel >0 )
	       System.out.println("ServerInterface:setDebugLevel:"+l);
	}

	protected int getDebugLevel()
	{
	    return this.m_intDebugLevel;
	}

	// This is for a server request.
	// It logs on first if not yet logged on.
	protected synchronized void sendToServer( ServerRequestPacket s ) throws ServerException
	{
    	// If not logged on, this first opens a socket to the master port (first logon) or the
    	// per-user port, and queues the matching logon packet ahead of s. The worker handles the
    	// two in order because each send waits until the previous packet is processed.
    	if( (m_intDebugLevel & 0x200) == 0x200 )
   			System.out.println("ServerInterface:sendToServer:BEGIN");
		if( !m_blLoggedOn )
		{
			int conStat = 0;
	    	try
	    	{
	    		if( Sock == null )
	    		{
		    		if( INITIAL_INSTANTIATION)
		    			conStat = getSocket(getMSPort(),getHost());
			    	else
			    		conStat = getSocket(getPort(),getHost());
			    }
	    	}
	    	catch ( Exception e )
	    	{
		        if( (m_intDebugLevel & 0x02) == 0x02 )
						System.out.println("THREAD:"+this.toString()+":INITIAL_INSTANTIATION="+INITIAL_INSTANTIATION);
	    		String seMsg = getLocalizedSeMsg(507,null);
		        if( (m_intDebugLevel & 0x02) == 0x02 )
						System.out.println("ServerInterface:sendToServer: "+seMsg+" "+e);
		    	// A connect failure closes everything and resets the static flag, so the next call
		    	// starts again from the master port.
		    	shutdown(false);
			    INITIAL_INSTANTIATION	= true;
	    		throw new ConnectionBrokenException(this,seMsg,"sendToServer",e);
	        }

			// On -1 no logon is queued, but s is still sent below.
			if( conStat == -1 )
				System.out.println("ServerInterface:sendToServer:NEGATIVE conStat!");
			else
			{
				if( !INITIAL_INSTANTIATION )
					logon( 100 );
				else
				{
					logon( 101 );
					INITIAL_INSTANTIATION	= false;
				}
			}
		}

    	// Clearing these means a packet that the worker answers without I/O, such as one with an
    	// unknown code, comes back with status 0.
    	s.errorMessage	= "";
    	s.statusCode= 0;
		sendToServer( s, false );
	}

	/**
	 * Hands s to the worker by waiting until the previous packet is processed, then making s the
	 * shared packet and raising ToServerB. It does not wait for the reply; callers use
	 * getFromServer. run() calls it too, through logon(100), which is why run() clears ToServerB
	 * first.
	 */
	private synchronized void sendToServer( ServerRequestPacket s, boolean f)
	{
		Timer.start("SI:sendToServer:"+s.pCode+":"+s.dataToServer[0]);
		if( (m_intDebugLevel & 0x200) == 0x200 )
		    System.out.println("ServerInterface:sendToServer(private).");
		try
		{
		 	// Polls with a one-second timeout; the wait releases the monitor, letting the worker
		 	// finish and clear ToServerB.
		 	while( ToServerB )
		 		wait(1000);
		 }
		 catch (InterruptedException e )
		 {
    		if( (m_intDebugLevel & 0x02) == 0x02 )
	        {
		    	System.out.println("THREAD:"+this.toString()+"ServerInterface:InterruptedException (sendToServer): "+e);
		    	e.printStackTrace();
	        }
		}
		// A failed master server logon stops the worker: its answered packet is then the reply
		if( !ServerInterfaceRun && SRP.statusCode != 0 )
			return;
		SRP	= s;
		Timer.stop("SI:sendToServer:"+s.pCode+":"+s.dataToServer[0]);
		// The reply flag is cleared before the request flag is raised, so a reader cannot take the
		// previous reply as the answer to s.
		FromServerB= false;
		ToServerB= true;
		// all waiters are woken: other callers' threads wait on this monitor too, and one
		// notify could wake one of them in place of the server thread or the reader
		notifyAll();
	}

	/**
	 * Blocks until the worker marks the reply done, then returns the shared packet. That is the
	 * object last sent, unless a logon packet has since replaced it. An interrupt ends the wait
	 * early and returns whatever SRP holds.
	 */
	protected synchronized ServerRequestPacket getFromServer()
	{
		Timer.start("SI:getFromServer");
		if(  (m_intDebugLevel & 0x200) == 0x200 )
	    		System.out.println("ServerInterface:getFromServer Start.");
		try
		{
		 	while( !FromServerB )
		 		wait(1000);
		 }
		 catch (InterruptedException e )
		 {
    			if( (m_intDebugLevel & 0x02) == 0x02 )
				{
		    		System.out.println("THREAD:"+this.toString()+"ServerInterface:InterruptedException (getFromServer): "+e);
					e.printStackTrace();
				}
		}
		if( (m_intDebugLevel & 0x200) == 0x200 )
	    		System.out.println("ServerInterface:getFromServer End.");
		Timer.stop("SI:getFromServer");
		return SRP;
	}

	protected void StopServerIntf()
	{
		StopServerIntf( false );
	}

	/**
	 * With f set and a logon sent, this sends code 98 and waits for its answer, then closes the
	 * socket and stops the worker; send errors are only printed, so the shutdown still happens.
	 * Otherwise it only clears the run flag, and run() closes the socket itself when its loop
	 * ends.
	 */
	protected void StopServerIntf(boolean f)
	{
		if( (m_intDebugLevel & 0x02) == 0x02 )
		    System.out.println("$%$% ServerInterface:StopServerIntf:"+m_strHost+":"+m_intPort +":"+ f+":"+siThreadName);
		if( m_blLoggedOn && f )
		{
			ServerRequestPacket SRP1 = new ServerRequestPacket();
			SRP1.pCode = 98;
			try
			{
	        	sendToServer(SRP1);
	        	getFromServer();
    		}
    		catch( Exception e )
    		{
	    		System.out.println("ServerInterface:StopServerIntf Exception(1): "+e);
	    	}
	    	shutdown(true);		//shutdown as much as possible
	    	// Resetting the static flag makes the next Logon go through the master port again.
	    	INITIAL_INSTANTIATION = true;
	    }
		else
		    ServerInterfaceRun = false;
	}

    //This cache variable is used for the getEnv method.
    boolean m_blGotEnv = false;
    /**
     * Parallel arrays filled once from the code 103 reply, holding a name and its value at the
     * same index.
     */
    String[] m_strEnvVars;
    String[] m_strEnvVals;
    /**
     * Fetches the server's environment once with code 103 and answers later calls from the cache.
     * With f set the name must match exactly; otherwise case is ignored. Returns the empty string
     * when the name is absent.
     */
    protected String getEnv(String strEnvVar, boolean f) throws ServerException
    {
    	String strEnvVal = "";	    // Init

		if( !m_blGotEnv )
		{
			// The flag is set before the request, so a request that throws is not repeated; later
			// lookups then find no arrays and return the empty string.
			m_blGotEnv = true;
	        ServerRequestPacket s = new ServerRequestPacket();
	        s.dataToServer = new String[ 1];
	        s.dataToServer[0]  = new String();
	        s.pCode = 103;
	        s.dataToServer[0] = "";   // Dummy
	        try
	        {
				sendToServer(s);
				s = getFromServer();
	    	}
	    	catch ( Exception ex )
	    	{
	        	//Problem connecting
	        	String seMsg = getLocalizedSeMsg(507,null);
			    if( (m_intDebugLevel & 0x02) == 0x02 )
			    	System.out.println("ServerInterface:getEnv: "+seMsg+" "+ex);
				throw new ConnectionBrokenException(this,seMsg,"getEnv",ex);
	    	}
			//Split each NAME=value entry into the var and val arrays.
			int count = s.dataFromServer.length;
			if( count > 0 )
			{
				m_strEnvVars = new String[count];
				m_strEnvVals = new String[count];
				StringTokenizer stToken;
				for( int i=0; i <count; i++ )
				{
					// StringTokenizer splits on every '=' and skips empty pieces, so "A=b=c"
					// stores name A with value b, and "A=" leaves the value null.
					stToken	= new	StringTokenizer(s.dataFromServer[i],"=");
					if( stToken.hasMoreTokens())
					{
					    m_strEnvVars[i] = stToken.nextToken();
						if( stToken.hasMoreTokens())
							m_strEnvVals[i] = stToken.nextToken();
						else if( (m_intDebugLevel & 0x200) == 0x200 )
							System.out.println("ServerInterFace:getEnv:short of 1 token:"+stToken)	;
					}
		         	else if ( (m_intDebugLevel & 0x200) == 0x200 )
		         		System.out.println("ServerInterFace:getEnv:short of 2 tokens:"+stToken);
				}
			}
		}
        //Check to see if it is in the array
		for( int i=0; m_strEnvVars != null && i < m_strEnvVars.length; i++ )
		{
	        if( f )
	        {
	           	if( m_strEnvVars[i].equals( strEnvVar ) )
	        	{
		        	strEnvVal = m_strEnvVals[i];
		        	break;
	        	}
		    }
	        else
	        {
		        if( m_strEnvVars[i].equalsIgnoreCase( strEnvVar ) )
		        {
		        	strEnvVal = m_strEnvVals[i];
		        	break;
		    	}
		    }
	    }

        return strEnvVal;
    }

	// Method will check to see if the current user has the authority to run the program or subprogram against the server.
	protected boolean getAuthorisation( String strPrgName, String strSubPrgName) throws ServerException
    {
		boolean retval = false;
	    // Authorization is fetched with code 102 while the level still reads -1 or -2; a failure
	    // is rethrown with the 507 text.
	    if( getAuthLevel() == -1 || getAuthLevel() == -2 )
		{
		    try
	    	{
				getAuthorization( getUser(), getPassword(), getConfFile());
			}
			catch ( Exception ex )
			{
	        	String seMsg = getLocalizedSeMsg(507,null);
				if( ( ( m_intDebugLevel & 0x200 ) == 0x200 ))
					System.out.println("ServerInterface:getAuthorisation: "+seMsg+" "+ex);
	     	   	throw new ConnectionBrokenException(this,seMsg,"getAuthorisation",ex);
			}
		 }
		 if( ( ( m_intDebugLevel & 0x200 ) == 0x200 ) )
		 	System.out.println("getAuthorisation:["+strPrgName+"]["+strSubPrgName+"]["+m_strAuth+"]");
		 // m_strAuth holds space-separated entries of the form program=sub+sub, matched ignoring
		 // case. For "ADMIN=all BACKUP=vault+restore", (backup, restore) is true, (backup, "") is
		 // true because an empty sub-program needs only the program, and (admin, x) is true
		 // through all.
		 if( m_strAuth.length() > 0 )
		 {
		 	StringTokenizer stToken;
		 	stToken	= new StringTokenizer(m_strAuth," ");
		 	StringTokenizer stSubToken;
		 	String strUser;
		 	while( stToken.hasMoreTokens() )
		 	{
		 		strUser	= stToken.nextToken();
		 		stSubToken = new StringTokenizer(strUser,"=");
		 		if( stSubToken.hasMoreTokens() && stSubToken.nextToken().equalsIgnoreCase(strPrgName) )
		 		{
		 		    if( strSubPrgName.length() == 0 )
		 		    {
						retval = true;
						break;
					}
					if( stSubToken.hasMoreTokens() )
					{
						strUser = stSubToken.nextToken();
						StringTokenizer stUserTok = new StringTokenizer(strUser,"+");
						// The break leaves only this inner loop; the outer loop keeps scanning,
						// but retval is never set back to false.
						while( stUserTok.hasMoreTokens() )
						{
						    strUser = stUserTok.nextToken();
							if( strUser.equalsIgnoreCase("all")	)
							{
							    retval = true;
							    break;
 							}
							else if( strUser.equalsIgnoreCase(strSubPrgName) )
							{
							    retval = true;
							    break;
							}
						 }
				     }
				 }
		 	}
		 }
		 if( ( ( m_intDebugLevel & 0x200 ) == 0x200 ) )
		 	System.out.println("getAuthorisation:["+strPrgName+"]["+strSubPrgName+"]["+m_strAuth+"]:"+retval);
		 return retval;
	}

	// Get the authorization string for a user from the logon reply
	private String getAuthorizationString( ServerRequestPacket s, String strName, boolean blFullUnixPath)
	{
		// Scans reply entries from index 1, each a key followed by tokens, rejoining the tokens
		// after the key with a trailing space each. "user1 ADMIN=all BACKUP=restore" yields
		// "ADMIN=all BACKUP=restore ". An entry whose key equals strName wins, compared ignoring
		// case when blFullUnixPath is set; otherwise the last "*" entry seen is used, and with
		// neither the result is empty.
		if( ( ( m_intDebugLevel & 0x02 ) == 0x02 ) )
			timeStamp("getAuthorizationString:["+strName+"]"+s.toString());

		String strAdmin = "";
		String defClass = "";
		String strSRP;
		boolean found = false;
		boolean foundDefault = false;	// A "*" entry was seen

		int count = s.dataFromServer.length;
	    for( int i = 1; i < count ; i++)
	    {
	        strSRP = s.dataFromServer[i];
	        StringTokenizer atleTok = new StringTokenizer(strSRP, " ");
			try
			{
    		    // A line with fewer than two tokens throws NoSuchElementException here, which is
    		    // printed and the line skipped.
    		    String strKey = new String(atleTok.nextToken());
	        	String strDirListing = new String(atleTok.nextToken());
	        	strDirListing = strDirListing+" ";
	        	while( atleTok.hasMoreTokens() )
					{
	            	defClass = atleTok.nextToken();
	            	String strTmp = strDirListing+defClass;
		        	strDirListing = strTmp+" ";
	            }
	            defClass = strDirListing;
				if( blFullUnixPath )
				{
					if( strKey.equalsIgnoreCase(strName) )
					{
		                found	= true;
		                break;
		            }
		          }
		          else
		          {
		        	if( strKey.equals(strName) )
		            {
		                found	= true;
		                break;
			         }
			        }
					if( !found )
					{
					    if( strKey.equals("*"))
		    		    {
		    		    	foundDefault = true;
		        	    	strAdmin	= defClass;
				        }
                    }
				}
				catch( NoSuchElementException e )
				{
				     System.out.println("getAuthorizationString: "+e);
				}
			}
		    if( !found )
		    {
		    	if( foundDefault )
					defClass = strAdmin;
				else
					defClass = "";
			}
			if( ( ( m_intDebugLevel & 0x02 ) == 0x02 ) )
			timeStamp("End getAuthorizationString:["+strName+"] Level:["+defClass+"]");
		// The level becomes 0 once this has run, so getAuthorisation does not refetch with code
		// 102 after a 101 logon.
		setAuthLevel(0);
    	return defClass;
	}

	private void getAuthorization( String strUser, String strPassword, String strConfFile) throws ServerException
	{
		if( ( ( m_intDebugLevel & 0x200) == 0x200 ) )
			timeStamp("getAuthorization:["+strUser+"]");
		// Code 102 carries user, password and configuration file, and the first reply entry
		// becomes the shared authorization string. On a non-zero status the string is emptied and
		// the level left unchanged, so the next getAuthorisation asks again.
		ServerRequestPacket ServerReqPkt= new ServerRequestPacket();
		ServerReqPkt.dataToServer = new String[ 3];
		String strData = new String();
		ServerReqPkt.pCode= 102;
		ServerReqPkt.dataToServer[0]= strUser;
		ServerReqPkt.dataToServer[1]= strPassword;
		ServerReqPkt.dataToServer[2]= strConfFile;
		sendToServer(ServerReqPkt);
		ServerReqPkt = getFromServer();
		if( ServerReqPkt.statusCode == 0 )
		{
			m_strAuth = ServerReqPkt.dataFromServer[0];
			setAuthLevel(0);
		}
		else
			m_strAuth = "";
	}

	// Return the authorization level
	protected int getAuthLevel()
	{
	    return m_intAuthLevel;
	}

	protected void setAuthLevel(int i)
	{
	    m_intAuthLevel= i;
	}

	/**
	 * Prints msg prefixed by the current date and time in the default format and time zone.
	 */
	static void timeStamp(String msg)
	{
		Date	current = new Date();
		DateFormat df	= DateFormat.getDateTimeInstance();
		df.setTimeZone(TimeZone.getDefault());
		String timeOfLog = new String(df.format(current));
		System.out.print(timeOfLog + " ");
		System.out.println(msg);
	}

	/**
	 * Closes the socket and drops both streams so the next send or receive builds them on a new
	 * socket; close errors only print. Clearing m_blLoggedOn makes the next sendToServer reconnect
	 * and log on, and killserverinterface also ends run()'s loop.
	 */
	private void shutdown(boolean killserverinterface)
	{
        if( Sock != null )
        {
        	try
        	{
				Sock.close();
		    }
        	catch( IOException ex )
        	{
          		if( ( ( m_intDebugLevel & 0x200) == 0x200 ) )
		        	System.out.println("ServerInterface:shutdown: "+ex);
           	}
	   	}
	   	Sockin 	= null;
	   	Sockout	= null;
	   	Sock 	= null;
		m_blLoggedOn = false;
		if( killserverinterface )
			ServerInterfaceRun = false;
	}

	/**
	 * The worker holds the monitor while processing a packet, so callers block in their
	 * synchronized methods during socket I/O and only get in while run() waits. The packet's code
	 * decides how it is sent. Every path marks the reply done and clears ToServerB, except a
	 * successful 101, which queues a 100 logon instead.
	 */
	public synchronized void run()
	{
	    StringTokenizer stToken = null;

	    // Clearing the flag and notifying releases callers that tried to send before the thread
	    // started.
	    ToServerB = false;
        if( (m_intDebugLevel & 0x200) == 0x200 )
        {
            System.out.println("ServerInterface:run:ToServerB:"+ToServerB);
	    	System.out.println("ServerInterface:run:main loop");
	    }
    	notify();
		if( (m_intDebugLevel & 0x02) == 0x02 )
		{
			System.out.println("+++Thread started(run):siThreadName:"+siThreadName);
            siThreadName	= this.toString();
			System.out.println("+++Thread started(run): "+siThreadName);
        }
		while( ServerInterfaceRun )
		{
			try
			{
				// The idle wait has a one-second timeout so a cleared run flag is noticed even
				// without a notify, as after StopServerIntf(false).
				while( !ToServerB )
		 		{
					wait(1000);
					if( !ServerInterfaceRun )
					    break;
				 }
				 if( !ServerInterfaceRun )
				    break;
			 }
			 catch ( InterruptedException e )
			 {
    			if( (m_intDebugLevel & 0x02)==0x02 )
        			System.out.println("ServerInterface:run:InterruptedException: "+e);
			 }
	        switch ( SRP.pCode )
	        	{
		        	// Plain request codes: the packet is sent as it is and the reply is read into
		        	// it.
		        	case 0:
		        	case 1:
		        	case 2:
			        case 3:
        			case 4:
			        case 5:
			        case 7:
			        case 8:
			        case 9:
			        case 13:
			        case 98:
			        case 100:
			        case 102:
					case 103:
		        	case 115:
				        if( (m_intDebugLevel & 0x02) == 0x02 )
					             System.out.println(SRP.toString());
					    try
					    {
    						sendArrayToJCava();
			    			getArrayFromJCava();
					    }
					    catch (Exception ex)
					    {
   							if( (m_intDebugLevel & 0x02) == 0x02 )
    						{
      		                   System.out.println("#$#$# Exception: "+ex);
     		                   System.out.println(SRP.toString());
    		                }
       			            // I/O failures become 507 and anything else 511. Either way the socket
       			            // is closed and the static flag reset, so the next request reconnects
       			            // through the master port while the worker keeps running.
       			            if (ex instanceof IOException)
       					    {
       		                   SRP.statusCode = 507;
       		                   SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
       		                   														+ ERR_Exception_Name
       		                   														+ ex
       		                   														+ ERR_Exception_Message
       		                   														+ ex.getMessage();
       		                }
       		                else
       		                {
       		                   SRP.statusCode = 511;
       		                   SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
       		                   														+ ERR_Exception_Name
      		                   														+ ex
       		                   														+ ERR_Exception_Message
       		                   														+ ex.getMessage();
       		                }
       		                shutdown(false);
       		                INITIAL_INSTANTIATION = true;
					    }
					    catch (Error e)
					    {
   		                    if( (m_intDebugLevel & 0x02) == 0x02 )
    						{
      		                   System.out.println("#$#$# Error: "+e);
     		                   System.out.println(SRP.toString());
    		                }
       		                SRP.statusCode = 511;
       		                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
       		                														+ ERR_Exception_Name
       		                														+ e
       		                														+ ERR_Exception_Message
       		                														+ e.getMessage();
       		                shutdown(false);
       		                INITIAL_INSTANTIATION = true;
					    }
			            FromServerB 	= true;
			            ToServerB 	   	= false;
        	    	    notifyAll();
        	    	    break;
			        case 6:
			        case 10:
			        case 11:
			        {
			            //Put the task from auxData in front of the data sent
			       		String[] strTmp = new String[ SRP.dataToServer.length];
                        strTmp 	= SRP.dataToServer;
        				SRP.dataToServer= new String[ strTmp.length + 1];
			            SRP.dataToServer[0] = SRP.auxData.toString();
			            for( int i = 0; i < strTmp.length ; ++i )
				    	   SRP.dataToServer[i+1] = strTmp[i];
						strTmp	= null;
   				        try
				        {
	        			    sendArrayToJCava();
		    	   			getArrayFromJCava();
    				    }
					    catch ( Exception ex )
					    {
        				    if( (m_intDebugLevel & 0x02) == 0x02 )
	    					{
	        		            System.out.println("#$#$# Exception: "+ex);
	        		            System.out.println(SRP.toString());
	        		        }
        		            if( ex instanceof IOException)
        				    {
        	       				 SRP.statusCode = 507;
    			                 SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
    			                 												+ ERR_Exception_Name
    			                 												+ ex
    			                 												+ ERR_Exception_Message
    			                 												+ ex.getMessage();
        			        }
        			        else
        			        {
        		                 SRP.statusCode = 511;
    			                 SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
    			                 												+ ERR_Exception_Name
    			                 												+ ex
    			                 												+ ERR_Exception_Message
    			                 												+ ex.getMessage();
    			            }
    			            shutdown(false);
    			            INITIAL_INSTANTIATION = true;
					    }
					    catch (Error e)
					    {
   		                    if( (m_intDebugLevel & 0x02) == 0x02 )
    						{
      		                   System.out.println("#$#$# Error: "+e);
     		                   System.out.println(SRP.toString());
    		                }
       		                SRP.statusCode = 511;
       		                SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
       		                														+ ERR_Exception_Name
       		                														+ e
       		                														+ ERR_Exception_Message
       		                														+ e.getMessage();
    			            shutdown(false);
        			        INITIAL_INSTANTIATION = true;
					    }
				        int dataFromServerLength = SRP.dataFromServer.length;
    				    // For code 10 the first reply line is a number moved into auxData and the
    				    // rest shift down: ["42", "a", "b"] gives auxData 42 and data [a, b]. A
    				    // non-numeric first line sets 511, but the shift still happens.
    				    if( SRP.pCode == 10
    				    		&& SRP.statusCode == 0
    				    		&& dataFromServerLength != 0 )
    				    {
    				    	strTmp = new String[ dataFromServerLength - 1];
							try
							{
							    SRP.auxData = new Integer(SRP.dataFromServer[0]);
							 }
							 catch( Exception e )
							 {
        	   		             SRP.statusCode = 511;
        	   		             SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null)
        	   		                												+ ERR_Exception_Name
         	   		                											+ e
         	   		                											+ ERR_Exception_Message
         	   		                											+ e.getMessage();
    						}
    						for( int i = 1; i < dataFromServerLength; i++ )
								strTmp[ i-1] = SRP.dataFromServer[i];
		    		    	SRP.dataFromServer	= new String[dataFromServerLength - 1];
		    		    	for( int i = 0; i < dataFromServerLength - 1; i++ )
							    SRP.dataFromServer[i] = strTmp[i];
							strTmp = null;
 						}
            	    	if( (m_intDebugLevel & 0x02) != 0 )
        			        System.out.println("AFTER EXEC_BPDBJOBS:"+SRP.toString());
			            FromServerB 	= true;
			            ToServerB 	   	= false;
        	    	    notifyAll();
        	    	    break;
			        }
        	    // Master server logon: the reply's first entry is "port version [pcflag]", and
        	    // later entries are the per-user authorization lines read by
        	    // getAuthorizationString.
        	    case 101:
        	    {
        		    if( ( m_intDebugLevel&0x02) != 0 )
            			System.out.println("ServerInterface: LOGON_TO_MSERVER");
			        try
			        {
 		        	   	sendArrayToJCava();
				        getArrayFromJCava();
        	        }
        	        catch  ( Exception ex )
        	        {
        		    	if( ( m_intDebugLevel&0x02) != 0 )
            		        System.out.println("$$- Exception (LOGON_TO_MSERVER): "+ex);
					    SRP.statusCode = 505;
			            SRP.errorMessage = getLocalizedSeMsg(505,null)
			            													+ ERR_Exception_Name
			            													+ ex
			            													+ ERR_Exception_Message
			            													+ ex.getMessage();
			       }
			       catch  ( Error rr )
			       {
        		    	if( ( m_intDebugLevel&0x02) != 0 )
            		        System.out.println("$$- Error (LOGON_TO_MSERVER): "+rr);
					    SRP.statusCode = 505;
			            SRP.errorMessage = getLocalizedSeMsg(505,null)
			            													+ ERR_Exception_Name
			            													+ rr
			            													+ ERR_Exception_Message
			            													+ rr.getMessage();
			       }
    		       if( ( m_intDebugLevel&0x02) != 0 )
   		            System.out.println("RETURNED from JCava:"+SRP.toString());
			       int dataFromServerLength = 0;
			       if( SRP.statusCode == 0 )
			       {
			       	   try
			       	   {
	                       // The first token becomes the static per-user port; a missing or
	                       // non-numeric token gives status 500.
	                       stToken = new StringTokenizer( SRP.dataFromServer[0]," ");
		                   dataFromServerLength = stToken.countTokens();
		                   m_intPort = new Integer(stToken.nextToken()).intValue();
			           }
        	   	       catch  ( Exception ex )
		           {
					    System.out.println("Internal error:LOGON_TO_MSERVER: No port number returned");
				        SRP.statusCode = 500;
			            SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
                   }
					}
				    else if( SRP.statusCode == 43 )
				    {
				    	// The server's status 43 is reported as the version-mismatch code 514.
				    	SRP.statusCode = 514;
				    	SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
				    }
				    if( SRP.statusCode == 0 )
				    {
					  	// Fewer than two tokens means no server version was sent. Otherwise the
					  	// version must satisfy m_intLastCompatibleServer <= version <=
					  	// m_intAppVersion; with both bounds at 340000, only 340000 passes.
					  	if( dataFromServerLength < 2 )
					    {
					    	SRP.statusCode = 514;
					    	SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
				    	}
				    	else
				    	{
						   try
						   {
							    m_intServerVersion = new Integer(stToken.nextToken()).intValue();
							    if( m_intServerVersion > m_intAppVersion || m_intServerVersion < m_intLastCompatibleServer)
						    	{
								    SRP.statusCode = 514;
								    SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
							    }
							}
	        	   	       catch  ( Exception ex )
			               {
				    	    	SRP.statusCode = 514;
						    	SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
   						   }
					   }
				   }

				   if( SRP.statusCode == 0	)
				   {

				    try
        		    {
				        // The master connection is closed and a new socket opened on the port just
				        // received. The streams are nulled so sendArrayToJCava and
				        // getArrayFromJCava build new ones.
				        Sockin.close();
        		        Sockin 	= null;
	        		    Sockout.close();
        		        Sockout = null;
        		        Sock.close();
                        Sock = null;
        		    }
        		    catch( IOException ex )
        		    {
    			        System.out.println("ServerInterface:: "+ex);
        		    }
        		    int retval = 0;
        		    try
        		    {
	        		    retval = getSocket(m_intPort,m_strHost);
			        }
			        catch( Exception ex )
			        {
           	   		   SRP.statusCode = 506;
		                SRP.errorMessage = getLocalizedSeMsg(506,null)
		                														+ ERR_Exception_Name
		                														+ ex
		                														+ ERR_Exception_Message
		                														+ ex.getMessage();
    		        }
			        if( retval == -1 )
			        {
   		               SRP.statusCode = 506;
       		            SRP.errorMessage = getLocalizedSeMsg(506,null);
       		        }
			    }

			    if( SRP.statusCode == 0 )
			    {
    			   	// A third token carries the PC flag, and only the exact text "true" sets
    			   	// m_blPC, which then picks case-insensitive matching below.
    			   	if( dataFromServerLength == 3 )
			    	{
					 	m_strPC = new String(stToken.nextToken());
						if( m_strPC.equals("true") )
							m_blPC = true;
					}

					// Now get the authorization.
        		    m_strAuth = getAuthorizationString( SRP, getUser(), m_blPC);
			        // getAuthorizationString returns the literal "" when no entry matched, which
			        // this comparison catches; the user then gets 502.
			        if( m_strAuth == "" )
        		    {
   		               SRP.statusCode = 502;
       		            SRP.errorMessage = getLocalizedSeMsg(502,null);
       		        }
			        else
			        {
   	    	    	    // ToServerB is cleared so the private sendToServer called by logon does
   	    	    	    // not wait on the worker itself. The 100 packet then becomes SRP and is
   	    	    	    // processed on the next loop pass, and its reply is what Logon's wait
   	    	    	    // sees.
   	    	    	    ToServerB = false;
	        	        logon( 100 );
			        }
     		   }
			    // Any failure stops the worker and resets the static flag. The reply flag is set
			    // without a notify, so waiting callers notice it on their next one-second poll.
			    if( SRP.statusCode != 0 )
				{
						shutdown(true);		//shutdown as much as possible
						INITIAL_INSTANTIATION = true;
				    	ToServerB = false;
				    	FromServerB = true;
				}
    			    break;
        	    }
		        // An unknown code is answered without socket I/O, leaving the packet as it was
		        // sent.
		        default:
        			System.out.println("ServerInterface:UnknownCode:"+SRP.pCode);
			        ToServerB = false;
			        FromServerB = true;
	        	    notifyAll();
        		    break;
				}
		    }
            // Closes the connection once the loop ends, whichever way the run flag was cleared.
            shutdown(false);
            if( (m_intDebugLevel & 0x02) == 0x02 )
            {
            	System.out.println("---Thread stopped: "+this.toString());
            	siThreadName	= "";
        	}

		}

    // Build the protocol line: the pCode right-aligned in 4 columns, then the data count right-aligned in 7
    private String createPLine(int pCode, int numData)
    {
        // For pCode 102 and 3 entries the line is " 102      3": one space pads 102 to four
        // columns, and six spaces pad 3 to seven.
        String pLine = null;
        Integer intPC = new Integer( pCode);
	  	int lengthOfPC =  intPC.toString().length();
		int lengthOfData = new Integer(numData).toString().length();

		switch( lengthOfPC )
				{
					case	1: pLine = new String("   "+pCode);
						     break;
					case	2: pLine = new String("  "+pCode);
						     break;
					case	3: pLine = new String(" "+pCode);
						     break;
					case	4: pLine = intPC.toString();
						     break;
					default:
						     break;
				}
				switch ( lengthOfData )
				{
					case	0: pLine = new String(pLine+"       ");
						  break;
				   	case	1: pLine = new String(pLine+"      "+numData);
						  break;
					case	2: pLine = new String(pLine+"     "+numData);
						  break;
					case	3: pLine = new String(pLine+"    "+numData);
						  break;
					case	4: pLine = new String(pLine+"   "+numData);
						  break;
					case	5: pLine = new String(pLine+"  "+numData);
						  break;
					case	6: pLine = new String(pLine+" "+numData);
						  break;
					case	7: pLine = new String(pLine+numData);
						  break;
					default:
						  break;
				}

			return pLine;
        }

	/**
	 * Writes the protocol line, then one line per dataToServer entry, and flushes. The writer is
	 * created on first use from the current socket and reused until shutdown or the 101 reconnect
	 * nulls it.
	 */
	private void sendArrayToJCava() throws Exception
	{
		int	numData = SRP.dataToServer.length;
		String pLine = createPLine(SRP.pCode,numData);

		if( Sockout == null )
		{
			if( ( m_intDebugLevel&0x02) != 0 )
	       		System.out.println("sendArrayToJCava: Creating Sockout");
			Sockout	= new MyPrintWriter(Sock.getOutputStream(), true);
		}
		if( ( m_intDebugLevel&0x02) != 0 )
	    {
	    	timeStamp("sendArrayFromJCava:Start sending data to JCava:");
        	System.out.println("THREAD:"
									+this.toString()+
									"Intf:Out:PROTOCOL line="+pLine);
		}
		Sockout.println(pLine);
		for( int i = 0; i < numData; i++ )
		{
			Sockout.println(SRP.dataToServer[i]);
    		if( ( m_intDebugLevel&0x02) != 0 )
          	{
          		// Debug output masks the password position: entry 1 of code 102 and entry 3 of the
          		// 100 and 101 logons.
          		if( i==1 && SRP.pCode == 102 )
          			System.out.println("Intf:Out:"+i+"=<users_pw>");
          		else if( i==3 && (SRP.pCode == 101 || SRP.pCode == 100) )
          			System.out.println("Intf:Out:"+i+"=<users_pw>");
          		else
		         	System.out.println("THREAD:"+this.toString()+"Intf:Out:"+i+"="+SRP.dataToServer[i]);
		    }
		}
		Sockout.flush();
		// With debugging off, the reply array is reset to one empty entry, which is what remains
		// when the server answers status 1000 with no data lines.
		if (m_intDebugLevel == 0) {
		    SRP.dataFromServer = new String[1];
		    SRP.dataFromServer[0] = new String("");
		}

    	if( ( m_intDebugLevel&0x02) != 0 )
       	    timeStamp("sendArrayToJCava:Finished sending data to JCava:");
	}

	/**
	 * Reads a protocol line holding a status and an optional count. Any status but 1000 is
	 * success: count lines follow and become dataFromServer, with statusCode 0. Status 1000 is an
	 * error: the next line is the numeric status code, and any lines after it become
	 * dataFromServer, the first also the error message except for code 9.
	 */
	private void getArrayFromJCava() throws Exception
	{
		int   status   	= -99;
		int   datanum   = 0;
	    StringTokenizer stToken;
		Vector vGroupData = new Vector();
		if( Sockin == null )
		{
			if( ( m_intDebugLevel&0x02) != 0 )
			       System.out.println("getArrayFromJCava: Creating Sockin");
			Sockin  = new BufferedReader(new InputStreamReader(Sock.getInputStream()));
			if( ( m_intDebugLevel&0x02) != 0 )
				System.out.println("getArrayFromJCava: Created Sockin");
		}
		String PLine = new String(Sockin.readLine());
	    if( ( m_intDebugLevel&0x02) != 0 )
	    {
        	timeStamp("getArrayFromJCava:Start getting data from JCava:");
    		System.out.println("THREAD:"+this.toString()+"PROTOCOL line="+PLine);
        }
		stToken = new StringTokenizer(PLine);
		status = new Integer(stToken.nextToken()).intValue();
		if( stToken.hasMoreTokens() )
			datanum  = new Integer(stToken.nextToken()).intValue();
    	if( status != 1000 )
    	{
      		// With debugging off, the sent entries are replaced by a one-element array once a
      		// success reply arrives.
      		if (m_intDebugLevel == 0)
        		SRP.dataToServer = new String[1];
        	SRP.statusCode	= 0;
        	SRP.errorMessage	= "";
			// A negative count or a stream ending early throws IOException, which run() turns into
			// 507 and a closed socket.
			if( datanum < 0 )
				throw new IOException("Invalid data count from JCava: "+datanum);
        	for( int i = 0; i < datanum; i++ )
        	{
	        	String strLine = Sockin.readLine();
	        	if( strLine == null )
	        		throw new IOException("Connection closed after "+i+" of "+datanum+" lines");
	        	if( ( m_intDebugLevel&0x02) != 0 )
				   	System.out.println("THREAD:"+ this.toString()+"Intf:In:"+i+"="+strLine);
	        	// Code 4 replies turn empty lines into a single blank.
	        	if ((SRP.pCode == 4) && (strLine.length() == 0)) {
	        	    strLine = " "; // Substitute a blank for an empty line
	        	}
	        	vGroupData.addElement(strLine);
        	}
			SRP.dataFromServer = new String[vGroupData.size()];
			vGroupData.copyInto(SRP.dataFromServer);
     	}
        else
        {
        	// Status 1000 without a count carries no code at all and becomes 512.
        	if( datanum <= 0 )
        	{
        		SRP.statusCode = 512;
        		SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
    	    	if( ( m_intDebugLevel&0x02) != 0 )
    	    	{
            		System.out.println("JCava returned BAD_STATUS with no status code or error message!!");
            		System.out.println("Last communique sent to JCava:"+SRP.toString());
    	    	}
        		return;
        	}
            // Example: "1000 3" followed by "43", "msg" and "detail" gives statusCode 43, data
            // [msg, detail] and error message msg.
            Integer integer = new Integer( Sockin.readLine());
            SRP.statusCode = integer;
            if( ( m_intDebugLevel&0x02) != 0 )
            	System.out.println("Intf:In:SRP.statusCode="+SRP.statusCode);
	        if( datanum > 1 )
	        {
				for( int i = 0; i < datanum - 1; i++ )
				{
					String strLine = Sockin.readLine();
					if( strLine == null )
						throw new IOException("Connection closed after "+i+" of "+(datanum-1)+" lines");
					vGroupData.addElement(strLine);
					if( ( m_intDebugLevel&0x02) != 0 )
						System.out.println("Intf:In:"+i+"="+strLine);
				}
				SRP.dataFromServer	= new String[vGroupData.size()];
				vGroupData.copyInto(SRP.dataFromServer);
	            if( SRP.pCode != 9 )
	               	SRP.errorMessage = SRP.dataFromServer[0];
            }
			else
	        {
   	    	    // With only the code line, codes 500-599 take their message from
   	    	    // getLocalizedSeMsg; other codes leave errorMessage as it was.
   	    	    if( SRP.statusCode >= 500 && SRP.statusCode <= 599 )
			   		SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,null);
		   		else
		   			if( ( m_intDebugLevel&0x02) != 0 )
	    			   	System.out.println("SI:getArrayFromJCava:No error message for statusCode= "+SRP.statusCode);
	    	}
		}
		if( ( m_intDebugLevel&0x02) != 0 )
		{
	    	timeStamp("getArrayFromJCava: End of data from JCava server.");
 			System.out.println("THREAD: "+this.toString()+SRP.toString());
        }
	}
}
