package vrts.nbu.client.JBP;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import vrts.common.server.Constants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;

/**
* Holds the client configuration (servers, clients, paths, authorizations)
* and builds the NetBackup command lines from it.
*/
public class OVConfigurationDialog extends Panel
	implements Constants, NBUConstants, LocalizedConstants, ClientConstants
{
	/**
	 * Static, so it is shared by every instance in the process.
	 */
	private static int			onceIsEnough = 0;

	private static String		m_strFileSeparator = "";
	private static String		m_strUnixFileSeparator = "/";

	private	String				m_strClient = "";
	private	String				m_connectedToHost = "";

	private	boolean				m_blFastLoad = false;

	private	int					m_intDebugLevel;

	private	boolean				m_bNonRootAdmin = false;
	private	int					m_intUserLevel;
	private boolean				m_bIsAServer = false;
	
	private	OVInfoPanel			m_infoPanel;

	// The parent JBP instance...
	private	JBP					m_ovParent;
	
	private ServerRequestPacket	SRP = new ServerRequestPacket();

	private boolean				m_blRootUser = false;
	private boolean				m_blConfigurationOk = false;

	private	boolean				m_bResolveLinks = true;

	private String				m_strBackupExe = "bpbackup";
	private String				m_strArchiveExe = "bparchive";
	private String				m_strRestoreExe = "bprestore";
	private String				m_strAdminRestoreExe = "bpadmrestore";
	private String				m_strImageListExe = "bpclimagelist";
	private String				m_strListExe = "bplist";
	private String				m_strAdminListExe = "bpadmlist";
    private String				m_strConfigFile = "bp.conf";
	private String				m_strIniFile = "bp.ini";

	private String				m_strOpenV = "/usr/openv/netbackup/";
	private String				m_strBackupArea = "";
	private	String				m_strJobsArea = "";


	private boolean				m_blPC = true;
	private boolean				m_blWindows = false;

	private	int					m_intServerPort = -1;

	private String				m_strHome = "";
	private String				m_strRestoreHome = "";
	private String				m_strCurrentDirectory = "";

	private String				m_strTmp = "/tmp/";
	private String				m_strHomeDef = "/";

	private boolean				m_blAllowArchive = false;
	private boolean				m_blAllowBackup = false;
	private boolean				m_blRawPartitions = false;

	private	int					m_intBrowseSearchLimit;
	private	Date				m_dtBrowseSearchLimit;

	private URL					m_urlCodeBase;
	private URL					m_urlDocBase;

	private	String				m_strNBVM_Dir_Pre = "/usr/openv/";

	private	int					m_intAllowBrowsers;
    private	int					m_intBrowserOK;

	private Calendar			dateCal = Calendar.getInstance();

	/** Determine if DFS files can be displayed **/
	private boolean		m_blAllowDFS = false;
    
	/** Determine if Lotus Notes files can be displayed **/
	private boolean		m_blAllowLotusNotes = true;

    
	/**
	 * Bit flags that may be combined, e.g. 0x03 sets both.
	 */
	static	int				OPT_PCROOTFIX = 0x01;
	static	int				OPT_PCROOTUPPER = 0x02;

	private int						m_intPCOption;

	private static	String 			SERVER_LABEL = "SERVER";
	private static	String 			CLIENT_LABEL = "CLIENT";
	private static	String 			CLIENT_NAME_LABEL = "CLIENTNAME";
	private static	String 			MASTER_LABEL = "MASTER";
	private static	String 			BROWSER_LABEL = "BROWSER";
	private static	String 			CLIENT_COUNT_LABEL = "CLIENT_COUNT";
	private static	String 			SERVER_COUNT_LABEL = "SERVER_COUNT";
	private static	String 			KEEP_LOGS_DAYS_LABEL = "KEEP_LOGS_DAYS";
	private static	String 			INITIAL_BROWSE_SEARCH_LIMIT_LABEL = "INITIAL_BROWSE_SEARCH_LIMIT";

	String				m_strServerSnapshot = "";
	int					m_intServersSnapshot;
	String				m_strClientSnapshot = "";
	int					m_intClientsSnapshot;
	String				m_strRestoreToSnapshot = "";
	int					m_intClientsRestoreSnapshot;
	int					m_intTypeOfClientSnapshot;
	boolean				m_blRefreshRequired = false;

	/** Server for background requests **/
	private ServerRequest	m_backgroundServer;
	
	/** Server for status update requests **/
	private ServerRequest	m_updateServer;

	public OVConfigurationDialog(String strClass, JBP ovParent,
		OVInfoPanel infoPanel, int intLevel, int intServerPort, URL urlCodeBase,
		URL urlDocBase)
	{
		m_ovParent = ovParent;
		setBackground(m_ovParent.getBackground());
		m_infoPanel = infoPanel;
		m_urlDocBase = urlDocBase;
		m_urlCodeBase = urlCodeBase;
		m_intServerPort = intServerPort;
		my_init(intLevel);
		m_intDebugLevel = m_ovParent.getDebugLevel();
		connectToBackgroundServer();
		connectToUpdateServer();
	}

	private void my_init(int intLevel)
	{
		SystemStrings sysStrings = new SystemStrings(false);

		int os = sysStrings.getOS();

		m_strFileSeparator = m_ovParent.getFileSeparator();

		m_blPC = m_ovParent.getPC();
		// A PC is always treated as Windows.
		if (m_blPC) m_blWindows = true;

		m_strNBVM_Dir_Pre = m_ovParent.getBasePath();
		// Example: base path "/usr/openv/" gives "/usr/openv/netbackup/". The base path is
		// expected to end in a separator already.
		m_strOpenV = m_strNBVM_Dir_Pre + "netbackup" + m_strFileSeparator;
		if (!m_blPC)
		{
			// this value is given by the server (e.g. /home/user)
			m_strHomeDef = m_ovParent.getUserHome();
			if (m_strHomeDef.length() > 0)
			{
				if (!m_strHomeDef.endsWith(m_strFileSeparator))
				{
					m_strHomeDef += m_strFileSeparator;
				}
			}
			else
			{
				// An empty home from the server becomes just the separator.
				m_strHomeDef += m_strFileSeparator;
			}
			
			// this value is given by applet runtime (e.g. /usr/openv/java)
			m_strCurrentDirectory = sysStrings.getCurrentDirectory();

			// below is executed for unix client and server only
			if (m_strCurrentDirectory.length() > 0)
			{
				if (!m_strCurrentDirectory.endsWith(m_strFileSeparator))
				{
					m_strCurrentDirectory += m_strFileSeparator;
				}
			}
		}
		else if (m_blWindows)
		{
			// On a PC the home is the Unix separator "/", not the server separator.
			m_strHomeDef = m_strUnixFileSeparator;
		}

		if (m_strHomeDef.length() > 0)
		{
			if (!m_blWindows && !m_strHomeDef.endsWith(m_strFileSeparator))
			{
				m_strHomeDef += m_strFileSeparator;
			}
		}

		ServerRequest localServer = m_ovParent.getServer();
		String serverUser = localServer.getUser();

		if (m_ovParent.getPC())
		{
			// strip the domain part of the user name
			String			justUser = serverUser;
			int				intBackSlash = serverUser.indexOf("\\");
			if (intBackSlash >= 0)
				justUser = serverUser.substring(intBackSlash + 1);

			// Example: "DOMAIN\name" is compared as "name". A name without a backslash is compared
			// whole.
			m_blRootUser = justUser.equals(ROOT_PC_1) || justUser.equals(ROOT_PC_2);
		}
		else
		{
			m_blRootUser = serverUser.equals(ROOT_UNIX);
		}

		m_ovParent.getApplet().showStatus(LAB_READING8);
		// m_blRootUser must be set first, because the non-root admin flag excludes root users.
		readAuthorizations();

		String basePath = m_ovParent.getBasePath();
		if (!basePath.endsWith(m_strFileSeparator))
		{
			basePath += m_strFileSeparator;
		}

		if (m_intDebugLevel > 0)
		{
			System.out.println("System: " + sysStrings.getSystemDetails());
			System.out.println("        " + sysStrings.getVendorDetails());
			System.out.println("        " + sysStrings.getJavaSetup());
			System.out.println("        " + sysStrings.getUserSetup());

			System.out.println("HOME From Server=" + m_strHomeDef);
		}

		m_ovParent.getApplet().showStatus(LAB_READING9);
		readConfiguration();

		// Must follow the m_strOpenV setup above. Example:
		// "/usr/openv/netbackup/logs/user_ops/<user>/logs/".
		m_strTmp = getLogDirectory(1);

		// AFS and DFS are offered only to root users and non-root admins. DFS also needs
		// m_blAllowDFS.
		if (getIsRootUser())
		{
			m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_AFS);
		}
		
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Apollo_wbak);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Auspex_FastBackup);

		if (getIsRootUser() && (m_blAllowDFS))
		{
			m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_DFS);
		}

		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_FlashBackup);

		if (m_blAllowLotusNotes)
			m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Lotus_Notes);

		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_MS_Exchange);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_NDMP);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_NetWare);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_OS_2);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_SplitMirror);
		m_infoPanel.addClientType(vrts.nbu.LocalizedConstants.CTST_Standard);

		String clientType = vrts.nbu.LocalizedConstants.CTST_Standard;

		// default to Windows for PCs and OS/2 for OS/2 systems
		if (m_blPC) clientType = vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT;
		else if (os == 3) clientType =  vrts.nbu.LocalizedConstants.CTST_OS_2;

		m_infoPanel.selectDefaultClientType(clientType);

		// default to the computer we are connected to
		m_connectedToHost = localServer.getHost();

		// defaults client to local host if necessary!
		if (m_strClient.length() == 0)
		{
			m_strClient = m_connectedToHost;
			m_infoPanel.addSourceClient(m_strClient);
			m_infoPanel.addDestinationClient(m_strClient);
		}

		// the destination client can only be changed by root or nonroot admins,
		// and only if the connected host is actually a netbackup server
		m_bIsAServer = m_infoPanel.isAServer(m_connectedToHost);
		m_infoPanel.enableDestinationClient((m_blRootUser || m_bNonRootAdmin) && m_bIsAServer);
	} // my_init

	private String getEnvData(String envData, boolean blHome)
		throws ServerException
	{
		ServerRequest localServer = m_ovParent.getServer();
		ServerRequestPacket jbpValue = localServer.getEnvData(envData, blHome);
		// Only the first line of the reply is returned.
		return jbpValue.dataFromServer[0];
	} // getEnvData

	public URL getDocBase()
	{
		return m_urlDocBase;
	} // getDocBase

	public URL getCodeBase()
	{
		return m_urlCodeBase;
	} // getCodeBase

	public int getDebugLevel()
	{
		return m_intDebugLevel;
	} // getDebugLevel

	public void setDebugLevel(int intDebugLevel)
	{
		m_intDebugLevel = intDebugLevel;
	} // setDebugLevel

	public int getUserLevel()
	{
		return m_intUserLevel;
	} // getUserLevel

	public boolean getRawPartitions()
	{
		return m_blRawPartitions;
	} // getRawPartitions

	public String getNBVM_Dir_Pre()
	{
		return m_strNBVM_Dir_Pre;
	} // getNBVM_Dir_Pre

	public Applet getApplet()
	{
		return m_ovParent.getApplet();
	} // getApplet

	public boolean getFastLoad()
	{
		return m_blFastLoad;
	} // getFastLoad

	public boolean getPC()
	{
		return m_blPC;
	} // getPC

	public String getHome()
	{
		String strHome = m_strHome;
		// An empty m_strHome falls back to the server-given home.
		if (m_strHome.length() == 0)
		{
			strHome = m_strHomeDef;
		}
		return strHome;
	} // getHome

	public String getRestoreHome()
	{
		String restoreHome = m_strRestoreHome;
		if (m_strRestoreHome.length() == 0)
		{
			restoreHome = getHome();
		}

		// resolve the real directory name on the server
		if (!m_blPC)
		{
			restoreHome = getRealDir(0, restoreHome);
		}

		// made sure this always ends in the file separatotor
		if (!restoreHome.endsWith(m_strFileSeparator))
		{
			restoreHome += m_strFileSeparator;
		}
		
		return restoreHome;
	} // getRestoreHome

	public String getCurrentDirectory()
	{
		String currentDirectory = m_strCurrentDirectory;

		// A remote server ignores the local Java session's directory and always starts in the
		// user's home.
		if (m_ovParent.isRemoteServer())
		{
			// when connecting to unix remote server we cannot
			// take the current directory of the Java session
			// it must be the home of the user
			currentDirectory = getHome();
		}
		else if (m_strCurrentDirectory.length() == 0)
		{
			currentDirectory = getHome();
		}

		// resolve the real directory name on the server
		if (!m_blPC)
		{
			currentDirectory = getRealDir(0, currentDirectory);
		}

		// end in a separator on non-PC systems
		if (!currentDirectory.endsWith(m_strFileSeparator))
		{
			// PC paths are returned without forcing a trailing separator.
			if (!m_blPC)
			{
				currentDirectory += m_strFileSeparator;
			}
		}

		return (currentDirectory);
	} // getCurrentDirectory

	public String getLogDirectory(int what)
	{
		// Only bit 0 counts: 1 or 3 selects the logs directory, 0 or 2 the jobs directory.
		if ((what & 0x01) == 0x01)
		{
			return m_strOpenV + "logs" + m_strFileSeparator + "user_ops" + m_strFileSeparator
				+ m_ovParent.getUser() + m_strFileSeparator + "logs" + m_strFileSeparator;
		}
		else
		{
			return m_strOpenV + "logs" + m_strFileSeparator + "user_ops" + m_strFileSeparator
				+ m_ovParent.getUser() + m_strFileSeparator + "jobs" + m_strFileSeparator;
		}
	} // getLogDirectory

	public String getTmp()
	{
		return m_strTmp;
	} // getTmp

	public boolean allowArchive()
	{
		return m_blAllowArchive;
	} // allowArchive

	public boolean allowBackup()
	{
		return m_blAllowBackup;
	} // allowBackup

	public boolean allowDFS()
	{
		return m_blAllowDFS;
	} // allowDFS

	public boolean allowLotusNotes()
	{
		return m_blAllowLotusNotes;
	} // allowLotusNotes

	public String getAFSBasePath()
	{
		StringBuffer afsPath = new StringBuffer(20);
		// Example: client "c1" with separator "/" gives "/AFS/c1".
		afsPath.append(m_strFileSeparator);
		afsPath.append("AFS");
		afsPath.append(m_strFileSeparator);
		afsPath.append(getClient());
		return afsPath.toString();
	} // getAFSBasePath

	/**
	 * An empty path means the Unix root "/", even on a Windows server.
	 */
	public String getRootDirectory(String strPath)
	{
		if (strPath.length() == 0)
		{
			strPath = m_strUnixFileSeparator;
		}
		return strPath;
	} // getRootDirectory

	public String getUserHome()
	{
		return m_ovParent.getUserHome();
	} // getUserHome

	/**
	* Puts this component into the panel at the specified location.
	*/
	private void add(Container parent, Component component, GridBagLayout gbl,
		GridBagConstraints gbc, int x, int y, int w, int h)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbl.setConstraints(component, gbc);
		parent.add(component);
	} // add

	private void applyChanges()
	{
		String serverMsg = null;
		String host = getServerName();
		host = host.trim();
		String sourceClient = getClient();
		sourceClient = sourceClient.trim();
		String destinationClient = getRestoreTo();
		destinationClient = destinationClient.trim();

		// Only the first empty field, checked on trimmed values in the order server, source,
		// destination, is reported.
		if (host.length() == 0)
			serverMsg = ERR_NBSERVER;
		else if (sourceClient.length() == 0)
			serverMsg = ERR_SRC_CLNT;
		else if (destinationClient.length() == 0)
			serverMsg = ERR_DEST_CLNT;
		if (serverMsg != null)
		{
			AttentionDialog attn = new AttentionDialog(Util.getFrame(this),
				serverMsg, null, 425, 125);
		}
	} // applyChanges

	/**
	 * Bad or null input returns def instead of throwing.
	 */
	private int parseInt(String s, int radix, int def)
	{
		int i = 0;
		try
		{
			i = Integer.parseInt(s, radix);
		}
		catch (NumberFormatException n)
		{
			i = def;
		}
		return i;
	} // parseInt

	private long parseLong(String s, int radix, long def)
	{
		long i = 0;
		try
		{
			i = Long.parseLong(s, radix);
		}
		catch (NumberFormatException n)
		{
			i = def;
		}
		return i;
	} // parseLong

	public String getRealDir(int intCheckForFile, String strDir)
	{
		String real = strDir;
		try
		{
			ServerRequest localServer = m_ovParent.getServer();
			try
			{
				ServerRequestPacket jbpValue = localServer.getRealDirName(strDir);

				// Any nonzero status or exception leaves the input path unchanged, so callers
				// always get a usable string.
				if (jbpValue.statusCode == 0)
				{
					real = jbpValue.dataFromServer[0];
				}
			}
			catch (ServerException c)
			{
				// leave real the same!
				System.out.println("OVConfigurationDialog:getRealDir:1:" + c);
				System.out.println("OVConfigurationDialog:getRealDir:2:" + strDir);
			}
		}
		catch (Exception b)
		{
			// leave real the same!
		}
		return real;
	} // getRealDir

	private void readAuthorizations()
	{
		//	nonroot admin is when you have admin permissions for jbp, but
		//	arent root.
		m_bNonRootAdmin = getAuthorization("ALL") && !m_blRootUser;

    	m_blAllowBackup = getAuthorization("BU");
		m_blAllowArchive = getAuthorization("ARC");
    
		//	User can restore raw partitions if authorized
		m_blRawPartitions = getAuthorization("RAWPART");
	} // readAuthorizations

	private boolean getAuthorization(String strWhat)
	{
		ServerRequest localServer = m_ovParent.getServer();
		boolean bReturn = false;
		try
		{
			// Authorized only on status 0. Errors and exceptions count as not authorized.
			ServerRequestPacket jbpValue = localServer.getAuthorization("JBP", strWhat);
			if(jbpValue.statusCode == 0)
			{
				bReturn = true;
			}
		}
		catch (ServerException o)
		{
			bReturn = false;
		}
		return bReturn;
	} // getAuthorization

	private String[] getConfigurationFromServer(String strFileName)
	{
		ServerRequest localServer = m_ovParent.getServer();

		try
		{
			if (!m_blPC)
			{
				SRP = localServer.readFile(strFileName);
			}
			else if (onceIsEnough == 0)
			{
				// On a PC the file name is ignored and bpgetconfig -h runs once per process, since
				// the flag is static. Every later call returns the packet from that first run.
				SRP = localServer.execCommand("\"" + m_strOpenV + "bin" + m_strFileSeparator
					+ "admincmd" + m_strFileSeparator + "bpgetconfig\" -h", true);
				onceIsEnough = 1;
			}
		}
		catch (ServerException d)
		{ 
			// On failure SRP keeps its previous packet, and its data is returned unchanged.
			System.out.println("OVConfigurationDialog:getConfigurationFromServer: " + d);
			System.out.println("OVConfigurationDialog:getConfigurationFromServer: " + strFileName);
		}

		return SRP.dataFromServer;
	} // getConfigurationFromServer

	private void readConfiguration()
	{
		// The install-level files are read first and are the only ones searched for master,
		// servers and the search limit. The home-level files are layered on top, so their keys
		// shadow the earlier ones through getProperty.
		Properties p = readConfiguration(getConfigurationFile(0), getIniFile(0), null, true);
		p = readConfiguration(getConfigurationFile(1), getIniFile(1), p, false);

		String tmp;
		if ((tmp = p.getProperty(MASTER_LABEL)) != null && tmp.length() > 0)
			m_infoPanel.addServer(tmp);

		if ((tmp = p.getProperty(BROWSER_LABEL)) != null && tmp.length() > 0)
		{
			m_infoPanel.addSourceClient(tmp);
			m_infoPanel.addDestinationClient(tmp);
		}
		if ((tmp = p.getProperty(CLIENT_NAME_LABEL)) != null && tmp.length() > 0)
		{
			m_strClient = tmp;
			m_infoPanel.setSourceClient(tmp);
			m_infoPanel.setDestinationClient(tmp);
		}
		if ((tmp = p.getProperty(INITIAL_BROWSE_SEARCH_LIMIT_LABEL)) != null && tmp.length() > 0)
		{
			m_intBrowseSearchLimit = parseInt(tmp, 10, 0);
			Date d = new Date();
			long longDate = d.getTime();
			// Milliseconds in the limit
			// days * 24 hours * 60 minutes * 60 seconds * 1000 milliseconds
			longDate -= (m_intBrowseSearchLimit * 24L * 60 * 60 * 1000);
			m_dtBrowseSearchLimit = new Date(longDate);
		}
		if ((tmp = p.getProperty(SERVER_COUNT_LABEL)) != null && tmp.length() > 0)
		{
			// Counts come from readConfFile or readIniFile as decimal strings. The entries are
			// read as SERVER0 to SERVER<count-1>.
			int count = Integer.parseInt(tmp);
			for(int i = 0; i < count; i++)
			{
				m_infoPanel.addServer(p.getProperty(SERVER_LABEL + i));
			}
		}
		if ((tmp = p.getProperty(CLIENT_COUNT_LABEL)) != null && tmp.length() > 0)
		{
			int count = Integer.parseInt(tmp);
			for(int i = 0; i < count; i++)
			{
				String client = p.getProperty(CLIENT_LABEL + i);
				m_infoPanel.addSourceClient(client);
				m_infoPanel.addDestinationClient(client);
			}
			return;
		}
	} // readConfiguration

	private Properties readConfiguration(String strConfFile, String strIniFile,
		Properties p, boolean bLookForMaster)
	{
		p = readConfFile(strConfFile, p, bLookForMaster);
		if ((m_intDebugLevel & 4) == 4)
		{
			System.out.println("conf properties = " + p);
		}
		if (strIniFile != null)
		{
			p = readIniFile(strIniFile, p, bLookForMaster);
			if ((m_intDebugLevel & 4) == 4)
			{
				System.out.println("ini properties = " + p);
			}
		}
		return p;
	} // readConfiguration

	private Properties readIniFile(String strFileName, Properties defProperties,
		boolean bMaster)
	{
		String tag = "";
		int idxServer = 0, idxClient = 0;
		Properties p;
		if (defProperties == null)
		{
			p = new Properties();
		}
		else
		{
			p = new Properties(defProperties); 
		}

		String iniInfo[] = getConfigurationFromServer(strFileName);

		for(int i = 0; i < iniInfo.length; i++)
		{
			String line = iniInfo[i];
			line = line.trim();
			if ((m_intDebugLevel & 4) == 4)
			{
				System.out.println(strFileName + " NBIni:" + i + ": " + line);
			}
			if (line.length() > 0)
			{
				if (!line.startsWith(";"))
				{
					// A "[...]" line starts a section. Name/value lines before any section have an
					// empty tag and are dropped.
					if (line.startsWith("[") && line.endsWith("]"))
					{
						tag = line;
						if ((m_intDebugLevel & 4) == 4)
						{
							System.out.println(strFileName + " NBIni: starting new section " + tag);
						}
						continue;
					}

					int idx = line.indexOf("=");

					// A line needs a name before the first "=" and at least one character after
					// it. "KEY=" and "=value" are skipped.
					if ((idx > 0) && (idx + 1 < line.length()))
					{
						String name = line.substring(0, idx).trim();
						String value = line.substring(idx + 1).trim();
						if ((m_intDebugLevel & 4) == 4)
						{
							System.out.println("name = " + name + ", value = " + value);
						}

						// Names and section tags are matched case-insensitively. Every branch
						// needs bMaster, so the home-level pass adds no keys from the ini file.
						if (tag.equalsIgnoreCase("[bp]")) 
						{
							if (name.equalsIgnoreCase(CLIENT_NAME_LABEL) && bMaster)
							{
								p.put(CLIENT_NAME_LABEL, value);
							}
						}
						else if (tag.equalsIgnoreCase("[servers]") && bMaster)
						{
							if (name.equalsIgnoreCase(MASTER_LABEL)) 
							{
								p.put(MASTER_LABEL, value);
							} 
							else if (name.equalsIgnoreCase(SERVER_LABEL))
							{
								p.put(SERVER_LABEL + idxServer++, value); 
							}
						}
						else if (tag.equalsIgnoreCase("[clients]") && bMaster)
						{
							if (name.equalsIgnoreCase(BROWSER_LABEL))
							{ 
								p.put(BROWSER_LABEL, value);
							}
							else if (name.equalsIgnoreCase(CLIENT_LABEL)) 
							{ 
								p.put(CLIENT_LABEL + idxClient++, value); 
							}
						}
					}
				} 
			} 
		}
		// Counts are written only when entries were found, so a missing count means no numbered
		// entries.
		if (bMaster && idxServer > 0)
		{
			p.put(SERVER_COUNT_LABEL, String.valueOf(idxServer));
		}
		if (bMaster && idxClient > 0)
		{
			p.put(CLIENT_COUNT_LABEL, String.valueOf(idxClient));
		}
		return p;
	} // readIniFile

	private Properties readConfFile(final String strFileName,
		Properties defProperties, boolean bMaster)
	{
		boolean bMasterSet = false;
		int idxServer = 0, idxClient = 0;
		String whichOne = new String();

		// get configuration file and iterate throug the lines
		String confInfo[] = getConfigurationFromServer(strFileName);
		Properties p;

		if (defProperties == null)
		{
			p = new Properties();
		}
		else
		{
			// The earlier properties become defaults. They are visible only through getProperty,
			// not through get or the key set.
			p = new Properties(defProperties);
		}

		for (int i = 0; i < confInfo.length; i++)
		{
			if ((m_intDebugLevel & 4) == 4)
			{
				System.out.println(strFileName + " NBConf:" + i + ": " + confInfo[i]);
			}
			String line = confInfo[i];
			// Set on the first line the server returns, even a blank one. Until then
			// getImageListCommand and getRestoreListCommand return "".
			m_blConfigurationOk = true;
			StringPlus sp = new StringPlus(line);
			if (sp.length() > 0)
			{
				String parameterName = sp.getToken(0, "=");
				String parameterValue = sp.getToken(1, "=");

				// Example with bMaster: SERVER=a, SERVER=b, SERVER=c give MASTER=a, SERVER0=b,
				// SERVER1=c and SERVER_COUNT=2. Without bMaster, SERVER lines are ignored.
				if (parameterName.equals("SERVER") && bMaster)
				{
					if (!bMasterSet)
					{
						// assume master is the first server listed
						bMasterSet = true;
						p.put(MASTER_LABEL, parameterValue);
					}
					else
					{
						p.put(SERVER_LABEL + idxServer++, parameterValue);
					}
				} // server

				else if (parameterName.equals("CLIENT_NAME"))
				{
					p.put(CLIENT_LABEL + idxClient++, parameterValue);
				} // client

				else if (parameterName.equals("INITIAL_BROWSE_SEARCH_LIMIT") && bMaster)
				{
					// only if bMaster is set, is this used
					p.put(INITIAL_BROWSE_SEARCH_LIMIT_LABEL, parameterValue);
				}
			}
		}
		if (idxServer > 0)
		{
			p.put(SERVER_COUNT_LABEL, String.valueOf(idxServer));
		}
		if (idxClient > 0)
		{
			// the last CLIENT_NAME entry becomes the browser and client name
			idxClient--;
			String labelName = CLIENT_LABEL + idxClient;
			String labelValue = (String)p.remove(labelName);
			p.put(BROWSER_LABEL, labelValue);
			p.put(CLIENT_NAME_LABEL, labelValue);
			p.put(CLIENT_COUNT_LABEL, String.valueOf(idxClient));
		}

		return p;
	} // readConfFile

	/**
	* Return the client name read from the configuration
	*
	* @return String
	*/
	public String getActualClient()
	{
		return m_strClient;
	} // getActualClient

	/**
	* Return the server port
	*
	* @return int
	*/
	public int getServerPort()
	{
		return m_intServerPort;
	} // getServerPort

	/**
	* Return server name from the info panel
	*
	* @return String
	*/
	public String getServerName()
	{
		return m_infoPanel.getServerName();
	} // getServerName

	public ServerRequest getServer()
	{
		return m_ovParent.getServer();
	} // getServer
	
	/**
	* Get server used for background requests
	*
	* @return	the server
	*/
	public ServerRequest	getBackgroundServer()
	{
		return m_backgroundServer;
	} // getBackgroundServer

	/**
	* Connect to the background server. For those requests that take too long to connect and
	* get serviced including getting the initial set of info.
	*/
	public void connectToBackgroundServer()
	{
		// The previous connection is stopped before a new one replaces it. Logon failures are
		// swallowed, so the new object always exists but may not be logged on.
		if (m_backgroundServer != null)
		{
			m_backgroundServer.StopServerIntf();
			m_backgroundServer = null;
		}
		ServerRequest origServer = m_ovParent.getServer();
		m_backgroundServer = new ServerRequest(getApplet(), origServer.getUser(),
			origServer.getPassword(), origServer.getHost(), origServer.getMSPort(), origServer.getOptions());
		try
		{
			m_backgroundServer.Logon("auth.conf");
			m_backgroundServer.setDebugLevel(origServer.getDebugLevel());
		}
		catch(ServerException e)
		{
			// do nothing
		}
	} // connectToBackgroundServer

	/**
	* Get server used for updates.
	*
	* @return	the server
	*/
	public ServerRequest	getUpdateServer()
	{
		return m_updateServer;
	} // getUpdateServer

	/**
	* Connect to the update server. This is for updating the status panels so that an update
	* thread can be blocked.
	*/
	public void connectToUpdateServer()
	{
		// Same pattern as the background server. A separate connection lets a blocked update
		// thread leave other requests free.
		if (m_updateServer != null)
		{
			m_updateServer.StopServerIntf();
			m_updateServer = null;
		}
		ServerRequest origServer = m_ovParent.getServer();
		m_updateServer = new ServerRequest(getApplet(), origServer.getUser(),
			origServer.getPassword(), origServer.getHost(), origServer.getMSPort(), origServer.getOptions());
		try
		{
			m_updateServer.Logon("auth.conf");
			m_updateServer.setDebugLevel(origServer.getDebugLevel());
		}
		catch(ServerException e)
		{
			// do nothing
		}
	} // connectToUpdateServer

	/**
	* Return the client to perform the backup/restore for
	*
	* @return	String client
	*/
	public String getClient()
	{
		return m_infoPanel.getSourceClient();
	} // getClient

	/**
	* Return the client to restore to
	*
	* @return String
	*/
	public String getRestoreTo()
	{
		return m_infoPanel.getDestinationClient();
	} // getRestoreTo

	/**
	* Return true if the current user is root on the unix
	* or PC system, or a nonroot admin
	*
	* @return	boolean true if root user or nonroot admin
	*/
	public boolean getIsRootUser()
	{
		if (m_blRootUser || m_bNonRootAdmin)
		{
			return true;
		}
		return false;
	} // getIsRootUser

	/**
	* Indicates the connected host is really a server
	* and can be used as the "Restore To host"
	* @return boolean true if defined as server
	*/
	public boolean getIsAServer()
	{
		return m_bIsAServer;
	} // getIsAServer

	/**
	* Return the type of client for the backup/restore
	* which was selected by the user
	*
	* @return int which maps to NetBackup text values
	*/
	public int getTypeOfClient()
	{
		// Standard and any unrecognised selection map to 0.
		int i = 0;

		String selection = m_infoPanel.getClientType();
		if (selection.equals(vrts.nbu.LocalizedConstants.CTST_Standard))
		{
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_MS_Windows_NT))
		{
			i = CT_WINDOWS_NT;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_OS_2))
		{
			i = CT_OS2;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_Apollo_wbak))
		{
			i = CT_APOLLO_WBAK;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_Auspex_FastBackup))
		{
			i = CT_AUSPEX_FASTBACK;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_MS_Exchange))
		{
			i = CT_EXCHANGE;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_FlashBackup))
		{
			i = CT_FLASHBACKUP;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_NDMP))
		{
			i = CT_NDMP;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_NetWare))
		{
			i = CT_NETWARE;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_AFS))
		{
			i = CT_AFS;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_SplitMirror))
		{
			i = CT_SPLITMIRROR;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_DFS))
		{
			i = CT_DFS;
		}
		else if (selection.equals(vrts.nbu.LocalizedConstants.CTST_Lotus_Notes))
		{
			i = CT_LOTUS_NOTES;
		}
		return i;
	} // getTypeOfClient

	/**
	* Return a string which will enable you to perform a bpbackup 
	* from  the command line
	*
	* @return String command
	*/
	public String getBackupCommand(String strConfigFileName, boolean bArchive,
		String description, int policyType)
	{
		String strReturn = "";
		// An empty return means the client or server is blank, and callers must treat "" as no
		// command.
		if (getClient().length() < 1)
		{
			return strReturn;
		}
		if (getServerName().length() < 1)
		{
			return strReturn;
		}
		String command = m_strBackupExe;
		if (bArchive)
		{
			command = m_strArchiveExe;
		}

		// The executable path is quoted because install paths may contain spaces.
		strReturn = "\"" + m_strOpenV + "bin" + m_strFileSeparator + command + "\"";
		if (description.length() > 0)
		{
			strReturn += " -k \"" + description + "\"";
		}
		strReturn += " -S " + getServerName();
		strReturn += " -h " + getClient();

		// check for unknown policy type
		if (policyType >= 0)
		{
			strReturn += " -t " + policyType;
		}
		strReturn += " -M";
		strReturn += " -L \"" + strConfigFileName + ".log\"";

		strReturn += " -f \"" + strConfigFileName + "\"";

		if ((m_intDebugLevel & 2) == 2)
		{
			System.out.println("getBackupCommand:" + strReturn);
		}
		return strReturn;
	} // getBackupCommand

	/**
	* Return a string which will enable you to perform a bprestore
	* from  the command line
	*
	* @return String command
	*/
	public String getRestoreCommand(String strConfigFileName, Long startDateTime,
		Long endDateTime, String renameFile, boolean aRestore, boolean destructiveRestore,
		String serverName, int mode, boolean hardLinks, boolean symLinks, boolean rawPartitions)
	{
		String strReturn = "";
		if (getClient().length() < 1)
		{
			return strReturn;
		}
		if (getServerName().length() < 1)
		{
			return strReturn;
		}
		String command;

		// Non-root admins on non-PC servers use the admincmd variant. Root users and PCs use the
		// bin version.
		if (m_bNonRootAdmin && !getPC())
		{
			command = "\"" + getAdmincmdPath() + m_strAdminRestoreExe + "\"";
		}
		else
		{
			command = "\"" + m_strOpenV + "bin" + m_strFileSeparator + m_strRestoreExe + "\"";
		}

    	int typeOfClient  = getTypeOfClient();
		// -A takes precedence, and mode is then ignored. Mode 5 also replaces the client type sent
		// with -t.
		if (aRestore)
		{
			command += " -A";
		}
		else
		{
			switch (mode)
			{
				case 3:
					command += " -T";
					break;
				case 4:
					command += " -r";
					break;
				case 5:
					command += " -r";
					typeOfClient = 12;
					break;
				default:
					break;
			}
		}

		// When both link kinds are requested, the single -l flag is used instead of -H -y.
		if (hardLinks && symLinks)
		{
			command += " -l";
		}
		else
		{
			if (hardLinks)
			{
				command += " -H";
			}
			if (symLinks)
			{
				command += " -y";
			}
		}
		if (rawPartitions)
		{
			command += " -O";
		}

		strReturn = command + " -S " + getServerName();

		// only root users and nonroot admins may restore to another host
		if ((m_blRootUser || m_bNonRootAdmin) && !getRestoreTo().equals(m_connectedToHost))
		{
			strReturn += " -D " + getRestoreTo();
		}

		strReturn += " -C " + getClient();

		// Both bounds are needed; if either is null, no time range is sent.
		if (startDateTime != null && endDateTime != null)
		{
			// restrict to the given start and end time
			strReturn += " -X -s " + startDateTime.longValue() + " -e " + endDateTime.longValue();
		}

		// renameFile must not be null; an empty string omits -R.
		if (renameFile.length() > 0)
		{
			strReturn += " -R \"" + renameFile + "\"";
		}

		// we do NOT have overwrite on purpose, as default
		if (!destructiveRestore)
		{
			strReturn += " -K";
		}

		strReturn += " -t " + typeOfClient;

		strReturn += " -M";

		strReturn += " -L \"" + strConfigFileName + ".log\"";

		strReturn += " -W";

		// file to restore from must be the last
		strReturn += " -f \"" + strConfigFileName + "\"";

		if ((m_intDebugLevel & 2) == 2)
		{
			System.out.println("getRestoreCommand:" + strReturn);
		}
		return strReturn;
	} // getRestoreCommand

	/**
	* Return a string which will enable you to perform a bpimagelist 
	* from  the command line, but use the client's type (as a filter)
	*
	* @return String command
	*/
	public String getImageListCommand(boolean archive, boolean backup, String keyword, boolean firstUse)
	{
		if (!m_blConfigurationOk)
		{
			return "";
		}
		if (getClient().length() < 1)
		{
			return "";
		}

	    StringBuffer imageCommand = new StringBuffer(256);

		imageCommand.append("\"" + m_strOpenV + "bin" + m_strFileSeparator + m_strImageListExe + "\"");
		imageCommand.append(" -server ");
		imageCommand.append(getServerName());
		imageCommand.append(" -client ");
		imageCommand.append(getClient());

		if (firstUse)
		{
			imageCommand.append(" -likelydate");
		}
		else
		{
			if (backup)
			{
				imageCommand.append(" -TK");
			}
			else
			{
				imageCommand.append(" -K ");
			}

			imageCommand.append(" -ct ");
			imageCommand.append(getTypeOfClient());

			imageCommand.append(" -t ");

			if (archive)
			{
				imageCommand.append("UARC");
			}
			else
			{
				imageCommand.append("NOT_ARCHIVE");
			}

			imageCommand.append(" -X");
			imageCommand.append(" -s 90000");

			// end at the last second of today
			imageCommand.append(" -e ");
			// End of today in local time. Example: any time today gives today 23:59:59, in
			// seconds.
			dateCal.setTime(new Date());
			dateCal.set(Calendar.HOUR_OF_DAY, 23);
			dateCal.set(Calendar.MINUTE, 59);
			dateCal.set(Calendar.SECOND, 59);
			imageCommand.append(dateCal.getTime().getTime()/1000);

			// A null keyword omits the filter here, while getRestoreListCommand always appends its
			// keyword.
			if (keyword != null)
			{
				imageCommand.append(" -keyword \"");
				imageCommand.append(keyword);
				imageCommand.append("\"");
			}
		}

		if ((m_intDebugLevel & 2) == 2)
		{
			System.out.println("getImageListCommand:" + imageCommand);
		}
		return imageCommand.toString();
	} // getImageListCommand

	public String getRestoreListCommand(String dir, int retentionLevel, Date
		startDate, Date endDate, int info, boolean asRoot, String keyword, int mode)
	{
		// Keeps the older call form working, with dirsOnly false.
		return getRestoreListCommand(dir, retentionLevel, startDate, endDate,
			info, asRoot, false, keyword, mode);
	}

	public String getRestoreListCommand(String dir, int retentionLevel, Date
		startDate, Date endDate, int info, boolean asRoot, boolean dirsOnly,
		String keyword, int mode)
	{
		if (!m_blConfigurationOk)
		{
			return "";
		}
		if (getClient().length() < 1)
		{
			return "";
		}
		if (getServerName().length() < 1)
		{
			return "";
		}
		StringBuffer restoreCommand = new StringBuffer(256);

		if (m_bNonRootAdmin && !getPC())
		{
			restoreCommand.append("\"");
			restoreCommand.append(getAdmincmdPath());
			restoreCommand.append(m_strAdminListExe);
			restoreCommand.append("\"");
		}
		else
		{
			restoreCommand.append("\"");
			restoreCommand.append(m_strOpenV);
			restoreCommand.append("bin");
			restoreCommand.append(m_strFileSeparator);
			restoreCommand.append(m_strListExe);
			restoreCommand.append("\"");
		}

		int typeOfClient = getTypeOfClient();

		// legacy file and restore modes
		String legacyFlags = "";

		// Same flag rules as getRestoreCommand: asRoot wins over mode.
		if (asRoot)
		{
			legacyFlags = " -A";
		}
		else
		{
			switch (mode)
			{
				case 3:
					legacyFlags = " -T";
					break;
				case 4:
					legacyFlags = " -r";
					break;
				case 5:
					legacyFlags = " -r";
					typeOfClient = 12;
					break;
				default:
					break;
			}
		}

		if (legacyFlags.length() > 0)
		{
			restoreCommand.append(legacyFlags);
		}

		// everything must have serverLine and clientLine!
		restoreCommand.append(" -S ");
		restoreCommand.append(getServerName());
		restoreCommand.append(" -C ");
		restoreCommand.append(getClient());

		restoreCommand.append(" -l");
		restoreCommand.append(" -b");
		restoreCommand.append(" -P");
		restoreCommand.append(" -W");
		// Retention level 0 omits -R.
		if (retentionLevel != 0)
		{
			restoreCommand.append(" -R ");
			restoreCommand.append(retentionLevel);
		}

		//	client type for the archive
		restoreCommand.append(" -t ");
		restoreCommand.append(typeOfClient);

		// do not search before the configured browse search limit
		if (m_intBrowseSearchLimit != 0)
		{
			// The limit date is fixed once when the configuration is read, not recomputed per
			// call. startDate must not be null.
			if (startDate.before(m_dtBrowseSearchLimit))
			{
				startDate = m_dtBrowseSearchLimit;
			}
		}

		restoreCommand.append(" -E");

		restoreCommand.append(" -unix_files");

		restoreCommand.append(" -X");

		// -s start date
		restoreCommand.append(" -s ");
		// The command takes seconds, so milliseconds are divided by 1000 and truncated.
		restoreCommand.append(startDate.getTime() / 1000);

		// -e end date
		restoreCommand.append(" -e ");
		restoreCommand.append(endDate.getTime() / 1000);

		// Bit 0 adds -PI and bit 1 adds -I, so 3 adds both.
		if ((info & 0x01) == 0x01)
		{
			restoreCommand.append(" -PI");
		}
		if ((info & 0x02) == 0x02)
		{
			restoreCommand.append(" -I");
		}

		restoreCommand.append(" -keyword \"");
		restoreCommand.append(keyword);
		restoreCommand.append("\"");

		// path might have spaces, need to quote it as well
		restoreCommand.append(" \"");

		// SPECIAL PATHING FOR UNIX SYSTEM!!!
		// leading backslashes of PC paths need to be escaped
		if (!getPC())
		{
			// Java's "/\\\\" is a slash and two backslashes. It is rewritten as a slash and four
			// backslashes, e.g. "/\\host\dir" becomes "/\\\\host\dir".
			if (dir.startsWith("/\\\\"))
			{
				restoreCommand.append("/\\\\\\\\");
				restoreCommand.append(dir.substring(3));
			}
			else if (dir.startsWith("\\\\"))
			{
				// A path starting with two backslashes gets two more in front, e.g. "\\host"
				// becomes "\\\\host".
				restoreCommand.append("\\\\");
				restoreCommand.append(dir);
			}
			else
			{
				restoreCommand.append(dir);
			}
		}
		else
		{
			restoreCommand.append(dir);
		}

		// escape a trailing backslash so it does not escape the closing quote
		if (dir.endsWith("\\"))
		{
			restoreCommand.append("\\");
		}
		restoreCommand.append("\"");

		if ((m_intDebugLevel & 2)	== 2)
		{
			System.out.println("getRestoreListCommand:" +
				restoreCommand.toString());
		}
		return restoreCommand.toString();
	} // getRestoreListCommand

	public String getAdmincmdPath()
	{
		return m_strOpenV + "bin" + m_strFileSeparator
			+ "admincmd" + m_strFileSeparator;
	} // getAdmincmdPath

	public String getNetbackupBinPath()
	{
		return m_strOpenV + "bin"
			+ m_strFileSeparator;
	} // getNetbackupBinPath

	public boolean getConfigurationOK()
	{
		 return m_blConfigurationOk;
	} // getConfigurationOK

	public String getConfigurationFile(int confType)
	{
		// default to the admin directory
		String fileName = m_strOpenV + m_strConfigFile;
		// Type 0 is the install directory; any other value uses the user's home.
		if (confType != 0)
		{
			fileName = m_strHomeDef + m_strConfigFile;
		}
		return fileName;
	} // getConfigurationFile

	public String getIniFile(int iniType)
	{
		// Null outside Windows, which makes readConfiguration skip the ini step.
		String iniFileExternal = null;
		// only windows supports ini files currently
		if (m_blWindows)
		{
			if (iniType == 0)
			{
				iniFileExternal = m_strOpenV + m_strIniFile;
			}
			else
			{
				iniFileExternal = m_strHomeDef + m_strIniFile;
			}
		}
		return iniFileExternal;
	} // getIniFile

    /**
    * Sets the InfoPanel
    */
    public void setInfoPanel(OVInfoPanel infoPanel)
    {
		m_infoPanel = infoPanel;
    } // setInfoPanel

    /**
    * Gets the InfoPanel
    */
    public OVInfoPanel getInfoPanel()
    {
		return m_infoPanel;
    } // getInfoPanel

    /**
    * getFileSeparator()
    * The server File Separator
    * @return	m_strFileSeparator
    */
	public static String getFileSeparator()
	{
		return m_strFileSeparator;
	} // getFileSeparator

    /**
    * getUnixFileSeparator()
    * The UNIX File Separator. If the server is a Windows NT,
    * this String is necessary to manipulate UNIX strings.
    * @return	m_strUnixFileSeparator
    */
	public static String getUnixFileSeparator()
	{
		return m_strUnixFileSeparator;
	} // getUnixFileSeparator

    /**
    * Sets the resolveLinks flag
    */
    public void setResolveLinks(boolean resolveLinks)
    {
		m_bResolveLinks = resolveLinks;
    }

	/**
	* Gets the resolveLinks flag
	*
	* @return	boolean true if links are to be resolved
	*/
	public boolean getResolveLinks()
	{
		return m_bResolveLinks;
	}
}
