package vrts.nbu.admin.dmtr;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.admin.OVMedia;

public class DeviceMonitor implements DeviceMonitorConstants,
		LocalizedConstants {

	protected static boolean fakeServerInteraction = false;

	protected static boolean simulateAutomaticRefresh = false;

	public static String NBVM_HOME = "/usr/openv/";

	public static String NBVM_ADMINCMD_PATH = NBVM_HOME + "volmgr/bin/";

	public static String PATH_SEPARATOR = "/";

	private static String USERNAME;
	private static String PASSWORD;

	private static String HOST;
	private static int MS_PORT;
	private static int OPTIONS;
	public static boolean IS_PC;

	public static boolean inMOMmode = false;

	private static Stack serverCache = new Stack();

	private static final String APPLICATION_TITLE = LocalizedConstants.DG_Device_Monitor_NetBackup;

	private static DeviceMonitorPanel mainScreen = null;

	public DeviceMonitor(ServerRequest server) {
		Timer.start("CONSTRUCTOR-DeviceMonitor");
		initializeGlobals(server);
		Timer.stop("CONSTRUCTOR-DeviceMonitor");
	}

	/**
	 * Initializes the view of the main screen panel. Global setup is done in
	 * the initializeGlobals method.
	 */
	public void initializeView() {
		if (mainScreen != null)
			mainScreen.initializeView();
		else
			debugPrint("initializeView() - Invalid usage; this should be called ONLY after the main screen panel is built.");
	}

	private void initializeGlobals(ServerRequest server) {
		inMOMmode = MOM.isMOM();

		setServerParameters(server.getUser(), server.getPassword(), server
				.getHost(), server.getMSPort(), server.getOptions(), server
				.getPC());

		// Initialize OVMedia with a server connection, then return the
		// connection to the cache
		ServerRequest newServer = getServerThread();
		if (newServer != null) {
			OVMedia.initialize(newServer);
			cacheServerThread(newServer);
		}
	}

	/**
	 * Builds the main screen.
	 */
	public DeviceMonitorPanel getPanel() {
		// The panel is built only once and shared by every DeviceMonitor instance, because it is
		// held in a static field.
		if (mainScreen == null) {
			mainScreen = new DeviceMonitorPanel(HOST);
		}
		return mainScreen; // Never allow more than one instance of the main
							// screen.
	}

	public Dimension getPreferredSize() {
		return new Dimension(850, 600);
	}

	public String getAppTitle() {
		return APPLICATION_TITLE;
	}

	/**
	 * Credentials are stored before any connection is made, because getServerThread uses these
	 * statics to build new connections.
	 */
	private static synchronized void setServerParameters(String user,
			String passwd, String host, int msPort, int options, boolean isPC) {
		USERNAME = user;
		PASSWORD = passwd;
		HOST = host;
		MS_PORT = msPort;
		OPTIONS = options;
		IS_PC = isPC;

		ServerRequest server = new ServerRequest(AppContext.getApplet(),
				USERNAME, PASSWORD, HOST, MS_PORT, OPTIONS);

		try {
			// Get the current admin path location from NetBackup
			debugPrint("Retrieving the path to NetBackup location...");

			ServerRequestPacket path = server.Logon("auth.conf");
			debugPrint("RECEIVED PACKET: " + path.toString());

			// The auth.conf logon reply is read positionally: [0] is the install home and [2] the
			// path separator. If either is missing, the exception is logged and the Unix defaults
			// above are kept.
			NBVM_HOME = path.dataFromServer[0];
			PATH_SEPARATOR = path.dataFromServer[2];
			NBVM_ADMINCMD_PATH = (NBVM_HOME + "volmgr" + PATH_SEPARATOR
					+ "bin" + PATH_SEPARATOR);
			debugPrint("Set NBVM_ADMINCMD_PATH=" + NBVM_ADMINCMD_PATH);
		} catch (ServerException se) {
			debugPrint("setServerParameters(): Unable to retrieve NBVM_ADMINCMD_PATH.  ERROR - "
					+ se.getErrorMsg());
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
			debugPrint("setServerParameters(): Unable to retrieve NBVM_ADMINCMD_PATH - ERROR - "
					+ e);
		}

		// The connection used for the path lookup becomes the first cached connection rather than
		// being discarded.
		cacheServerThread(server);
	}

	public static String getServerHost() {
		return HOST;
	}

	/**
	 * Returns a ServerRequest object which is ready to contact the server. Note
	 * that any server threads returned by this method MUST be returned to the
	 * server cache using the cacheServerThread method.
	 */
	public static ServerRequest getServerThread() {
		// Reuse a cached server request; if none is cached, create a new one
		// and log on.
		synchronized (serverCache) {
			ServerRequest newServer = null;
			try {
				// The cache is a stack, so the most recently returned connection is reused first.
				newServer = (ServerRequest) serverCache.pop();
			}
			// Assume Empty stack -- no cached ServerRequest to return
			catch (EmptyStackException ese) {
				debugPrint("getServerThread(): Stack is empty; creating new ServerRequest object...");
				newServer = new ServerRequest(AppContext.getApplet(), USERNAME,
						PASSWORD, HOST, MS_PORT, OPTIONS);

				try {
					// A failed logon still returns the new object, so callers may receive a
					// connection that is not logged on; null is returned only if construction
					// itself fails.
					newServer.Logon("auth.conf");
				} catch (Exception e) {
					e.printStackTrace(Debug.out);
					errorPrint("getServerThread(): WARNING - unable to initialize new ServerRequest");
				}
			}

			if (newServer == null)
				errorPrint("getServerThread(): WARNING - Returning NULL ServerRequest object.");
			debugPrint("getServerThread(): Returning thread " + newServer
					+ "...");
			return newServer;
		}
	}

	/**
	 * Frees up a previously retrieved ServerRequest thread for reuse by
	 * pushing it onto the server cache. Null requests are ignored.
	 */
	public static void cacheServerThread(ServerRequest server) {
		if (server == null)
			return;

		synchronized (serverCache) {
			debugPrint("cacheServerThread():  " + server);
			serverCache.push(server);
		}
	}

	/**
	 * Clears out any and all media servers named in all caches of such data:
	 * <pre>
	 * (1) mediaServersHashtable
	 * (2) recognizedStateHashtable
	 * (3) serverInfoHashtable
	 * </pre>
	 * 
	 */
	public static void emptyAllCaches() {
		debugPrint("emptyAllCaches(): media servers; recognized/ignored servers; and MOMServerInfo...");
		// Only the media-server table is cleared under its lock; the other two tables are cleared
		// without holding one.
		if (mediaServersHashtable != null) {
			synchronized (msHashtableLock) {
				mediaServersHashtable.clear();
			}
		}

		if (recognizedStateHashtable != null)
			recognizedStateHashtable.clear();

		if (serverInfoHashtable != null)
			serverInfoHashtable.clear();
	}

	/**
	 * Hashtable of Vectors, keyed by master server name, containing the
	 * following data:
	 * 
	 * <pre>
	 * 		Vector := {
	 * 			[0].... master server name,
	 * 			[1].... Integer status code returned from the vminitlists command,
	 * 			[2].... String errorMsg returned by sendToServer method,
	 * 			[3].... String mediaServerNames[] (only if any were found)
	 * 		}
	 * </pre>
	 * 
	 */
	private static Hashtable mediaServersHashtable = new Hashtable(10);

	private static Object msHashtableLock = new Object();

	/**
	 * Retrieves the media servers associated with the specified master server
	 * name, and returns the Vector representation of the data. If the media
	 * servers have previously been cached for the given master server, method
	 * returns immediately; otherwise, executes the vminitlists javalist command
	 * and parses its output.
	 */
	public static Vector getMediaServers(final String masterServerName) {
		if (isBlank(masterServerName))
			return null;

		// Only perform this action one at a time -- any other threads will
		// block.
		synchronized (msHashtableLock) {
			debugPrint("getMediaServers(" + masterServerName + ")");
			Vector serverData = (Vector) mediaServersHashtable
					.get(masterServerName);
			if (serverData == null) {
				try {
					StringBuffer cmd = new StringBuffer(200);
					cmd.append("\"" + NBVM_ADMINCMD_PATH);
					cmd.append("vminitlists\" -h ");
					cmd.append(masterServerName);
					cmd.append(" -javalist -b ");

					debugPrint("getMediaServers(" + masterServerName
							+ "): SEND TO SERVER: " + cmd.toString() + "...");

					// Contact the server and request these server names
					ServerRequestPacket pkt = null;
					// A new Frame is used as the dialog parent when the main screen is not yet
					// built.
					Frame parentFrame = (mainScreen != null) ? Util
							.getFrame(mainScreen) : new Frame();

					pkt = DeviceMonitorAction
							.sendToServer(cmd.toString(), false,
									parentFrame);

					// If something went haywire, when we were trying to
					// contact the server, then just return null.
					if (pkt == null)
						return null;

					String mediaServerNames[] = null;

					// Parse the results of the command: the device host name
					// is the second token of each line starting with
					// DEVICEHOST.
					if (pkt.statusCode == 0) {
						Vector vAllMediaServerNames = new Vector();
						String str = null;
						// The null check on pkt is always true here, but the check on
						// dataFromServer is missing, so a null array throws and the method returns
						// null through the catch.
						int j = (pkt != null ? pkt.dataFromServer.length : 0);
						for (int i = 0; i < j; i++) {
							str = pkt.dataFromServer[i];
							if (str == null)
								continue;

							str = str.trim();
							if (str.startsWith("DEVICEHOST")) {
								// Tokenize the input string, and attempt to
								// extract the host name from the line
								// of output.
								String tokens[] = DaemonAction.tokenize(str);
								String specificMediaServer = null;

								if (tokens != null && tokens.length >= 2
										&& isBlank(tokens[1]) == false) {
									specificMediaServer = tokens[1];
									VectorSorter.addSortedElement(
											vAllMediaServerNames,
											specificMediaServer, true, false);
								}
							} // if string.startsWith "DEVICEHOST"
						} // for i

						if (vAllMediaServerNames.size() > 0) {
							mediaServerNames = new String[vAllMediaServerNames
									.size()];
							vAllMediaServerNames.copyInto(mediaServerNames);
						}
					} else {
						debugPrint("getMediaServers(" + masterServerName
								+ "): ERROR - Unable to retrieve list of media servers: rc="
								+ pkt.statusCode);
					}

					int length = (mediaServerNames == null ? 0
							: mediaServerNames.length);
					serverData = new Vector(4);
					serverData.addElement(masterServerName);
					serverData.addElement(new Integer(pkt.statusCode));
					serverData.addElement((pkt != null ? pkt.errorMessage
							: null));
					// Element [3] is present only when at least one host was found, so readers
					// must check the Vector size before reading it.
					if (mediaServerNames != null)
						serverData.addElement(mediaServerNames);
					// Failed lookups, with a non-zero status, are cached too, and stay cached
					// until emptyAllCaches clears them.
					mediaServersHashtable.put(masterServerName, serverData);

					debugPrint("getMediaServers(" + masterServerName
							+ "): Returning " + length + " media servers.");
				} catch (Exception e) {
					e.printStackTrace(Debug.out);
					debugPrint("getMediaServers(" + masterServerName
							+ "): ERROR - while retrieving data.");

					return null;
				}
			}

			return serverData;
		} // sync
	}

	/**
	 * Hashtable of Booleans: key === host name, element === Boolean object
	 * indicating whether or not the host is recognized.
	 * 
	 */
	private static Hashtable recognizedStateHashtable = new Hashtable(300);

	/**
	 * Defines a specific device host's "recognized/ignored" state, and
	 * enables or disables the automatic refresh of the host if the state
	 * actually changed.
	 */
	public static void setRecognized(String hostname, boolean isRecognized) {
		// Do nothing if we are not in MOM mode, or if the hostname parameter
		// is blank.
		if (isBlank(hostname))
			return;
		if (inMOMmode == false)
			return;

		// Do not allow multiple threads to alter the hashtable state at the
		// same time
		synchronized (recognizedStateHashtable) {
			// Only act if the state parameter represents a new state.
			if (isRecognized(hostname) == isRecognized)
				return;

			if (mainScreen != null && mainScreen.autoRefresher != null) {
				// Create a definition object reflecting this particular
				// instance of this operation.
				RefreshOperationDefinition nDef = new RefreshOperationDefinition(
						hostname);

				// Make sure the operation is present, then enable or disable
				// it based on the recognition state of the device host.
				mainScreen.autoRefresher.add(nDef);
				mainScreen.autoRefresher.setEnabled(nDef, isRecognized);
			}

			recognizedStateHashtable.put(hostname, new Boolean(isRecognized));
		}

	}

	public static boolean isRecognized(String hostname) {
		// Outside MOM mode, all device hosts are treated as recognized.
		if (inMOMmode == false)
			return true;

		synchronized (recognizedStateHashtable) {
			Object val = recognizedStateHashtable.get(hostname);
			// Unknown hosts default to recognized.
			if (val == null || (val instanceof Boolean) == false)
				return true;
			else
				return ((Boolean) val).booleanValue();
		}
	}

	/**
	 * Helper method which calls getServerInfo, to retrieve the MOMServerInfo
	 * for the specified hostname, and then returns the m_bIsBackupExec flag.
	 * Returns false for null or blank xOriginalSource parameters.
	 * 
	 */
	public static boolean isBackupExec(String xOriginalSource) {
		if (isBlank(xOriginalSource))
			return false;

		MOMServerInfo mSrvInfo = getServerInfo(xOriginalSource);
		return (mSrvInfo == null ? false : mSrvInfo.m_bIsBackupExec);
	}

	/**
	 * Cache MOMServerInfo. Hash key == host name, element == MOMServerInfo
	 * object.
	 */
	private static Hashtable serverInfoHashtable = new Hashtable(100);

	public static MOMServerInfo getServerInfo(String hostname) {
		if (isBlank(hostname))
			return null;

		MOMServerInfo momServerInfo = (MOMServerInfo) serverInfoHashtable
				.get(hostname);
		// Only successful lookups are cached, so a null result is fetched again on the next call;
		// the check and the put are not synchronized.
		if (momServerInfo == null) {
			ServerRequest sr = getServerThread();
			momServerInfo = (sr != null ? MOM.getServerInfo(hostname, sr)
					: null);

			if (sr != null)
				cacheServerThread(sr);
			if (momServerInfo != null)
				serverInfoHashtable.put(hostname, momServerInfo);
		}
		return momServerInfo;
	}

	/**
	 * Returns true if the input string is null or consists only of whitespace;
	 * returns false otherwise.
	 */
	public static boolean isBlank(String inputStr) {
		if (inputStr == null || inputStr.trim().length() < 1)
			return true;
		else
			return false;
	}

	// Allows applet to simulate server interaction -- for debugging
	public static void simulateServerInteraction(boolean beTrue) {
		fakeServerInteraction = beTrue;
	}

	/**
	 * Debug methods
	 */
	private static void debugPrint(String s) {
		Debug.println(8, new StringBuffer("DMTR.DeviceMonitor-> ")
				.append(s).toString(), true);
	}

	/**
	 * Error methods
	 */
	private static void errorPrint(String s) {
		Debug.println(4, new StringBuffer("DMTR.DeviceMonitor-> ")
				.append(s).toString(), true);
	}

}
