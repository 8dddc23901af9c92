package vrts.nbu.admin;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;

/**
 * The HardwareOSList class gets the list of supported combinations
 * of hardware and operating systems, either from the bpcllist command
 * or from the directory structure of the NetBackup client directory.
 */
public class HardwareOSList extends NBUCommandExecutor {

	public static final int DEBUG_LEVEL = 536870912;

    private static final String COMMAND = "bpcllist";
    private static final String OPTIONS = " -hwos";

	/** Sorted list of HardwareOSListItem objects. */
	private Vector hardwareAndOSList = new Vector();
	private String dirPath;

	/** Instances of this class, keyed by server name */
	private static Hashtable instanceHash = new Hashtable();


	/**
	 * Static method for use by other classes needing access
	 * to the hardware and OS list for a server. If the hardware and
	 * OS list for the server is already loaded, that instance is reused;
	 * otherwise the list is gotten for the server and returned.
	 */
	public static HardwareOSList getInstance(ServerRequest serverRequest,
										String serverName)
								throws ServerException,
									NBUCommandExecutionException {
		// The lookup is not synchronized, so two callers that both miss may each run the command;
		// the second put replaces the first, and both callers still get a usable list.
		HardwareOSList list = (HardwareOSList)instanceHash.get(serverName);
		if (list == null) {
			debugPrintln(DEBUG_LEVEL, "getInstance(): getting " +
				"new instance of HardwareOSList for " + serverName);
			// A miss runs the full refresh, which also caches the new list under this server name.
			list = refreshHardwareOSList(serverRequest, serverName);
		}
		debugPrintln(DEBUG_LEVEL, "returning HardwareOSList: "
			+ list);
		return list;
	}


	/**
	 * Method called to refresh the hardware/OS list for the specified server.
	 * This is necessary if changes were made to the NetBackup configuration
	 * that could affect the hardware/OS list.
	 */
	public static HardwareOSList refreshHardwareOSList(
										ServerRequest serverRequest,
										String serverName)
								throws ServerException,
									NBUCommandExecutionException {

		debugPrintln(DEBUG_LEVEL, "refreshHardwareOSList(): ServerRequest = "
			+ serverRequest + ", server name = " + serverName);

		HardwareOSList list = null;

		/*
		 * Remove the list from the instance hash if one already exists
		 * for the specified server.
		 */
		synchronized (instanceHash) {
			debugPrintln(DEBUG_LEVEL, "refreshHardwareOSList(): " +
				"instanceHash contents before refresh: " + instanceHash);
			// The old entry is removed before the command runs, so a failed refresh leaves no
			// cached list for this server rather than a stale one.
			instanceHash.remove(serverName);
		}

		// A separate ServerRequest is built from the caller's credentials so its interface server
		// can be stopped in the finally block without touching the caller's request.
		ServerRequest sReq = new ServerRequest(AppContext.getApplet(),
											   serverRequest.getUser(),
											   serverRequest.getPassword(),
											   serverRequest.getHost(),
											   serverRequest.getMSPort(),
											   serverRequest.getOptions());
		try {
			list = new HardwareOSList(sReq, serverName);
		} catch (NBUCommandExecutionException nbceEx) {
			/*
			 * If the command failed and the server name is the same as the
			 * host associated with the ServerRequest, build the list from
			 * the client directory structure instead.
			 */
			if (HostnameValidator.isSameHost(serverName, sReq.getHost())) {
				// The directory fallback only applies when the target server is the host the
				// request talks to, because it reads that host's own client directory.
				list = new HardwareOSList(sReq);
			} else {
				throw nbceEx;
			}
		} finally {

			/*
			 * Stop the interface server started up
			 * by the ServerRequest we created.
			 */
			sReq.StopServerIntf();
		}

		/*
		 * Add the new list to the instance hash.
		 */
		synchronized (instanceHash) {
			// A list whose constructor saw a nonzero status code is still cached, and it is empty.
			instanceHash.put(serverName, list);
			debugPrintln(DEBUG_LEVEL, "refreshHardwareOSList(): " +
				"instanceHash contents after refresh: " + instanceHash);
		}

		return list;
	}


	/**
	 * Constructor that gets the list by running the command for the
	 * specified server.
	 */
	private HardwareOSList(ServerRequest serverRequest, String serverName)
								throws ServerException,
									NBUCommandExecutionException
	{
		super(serverRequest);
		// A nonzero status code from the base constructor skips the command and leaves the list
		// empty instead of throwing.
		if (serverPacket.statusCode == 0) {
			String[] output = execCommand(getCommand(serverName), true);
			processResults(output);
		}
	}


	/**
	 * Returns the string to be used for running the command
	 * for the specified server, which is passed with -M.
	 */
	private String getCommand(String serverName) {
		// The command path is quoted so that an admin command path containing spaces stays one
		// argument. For example, server "srv1" gives "<path>bpcllist" -hwos -M srv1.
		return "\"" + getAdmincmdPath() + COMMAND + "\"" +
							OPTIONS + " -M " + serverName;
	}


	/**
	 * Constructor that builds the hardware and OS list by traversing
	 * the directories below the NetBackup client directory: each
	 * subdirectory names a hardware type and each of its subdirectories
	 * names an operating system.
	 */
	private HardwareOSList(ServerRequest serverRequest)
								throws ServerException,
									NBUCommandExecutionException
	{
		super(serverRequest);
		if (serverPacket.statusCode == 0) {
			Vector hardwareAndOS = new Vector();
			String[] hardwareTypes = getDirectoryList(getDirPath());
			for (int i = 0; i < hardwareTypes.length; i++) {
				String dirName = getDirName(hardwareTypes[i]);
				debugPrintln(DEBUG_LEVEL, "HardwareOSList(ServerRequest): hardware " +
					dirName);
				// Each hardware directory is listed again by name to find its operating system
				// subdirectories.
				String[] osTypes = getDirectoryList(getDirPath() +
													getFileSeparator() +
													dirName);
				for (int j = 0; j < osTypes.length; j++) {
					// This builds the same "hardware os" line format that bpcllist output has, so
					// both sources share addToList.
					String hwos = dirName + " " + getDirName(osTypes[j]);
					debugPrintln(DEBUG_LEVEL, "HardwareOSList(ServerRequest) : hardwareAndOS " + hwos);
					hardwareAndOS.addElement(hwos);
				}
			}
			String[] output = new String[hardwareAndOS.size()];
			// An empty traversal leaves the list empty without calling processResults.
			if (output.length > 0) {
				hardwareAndOS.copyInto(output);
				processResults(output);
			}
		}
	}

	/**
	 * Extracts the file or directory name from a directory listing
	 * entry by dropping the first five space-separated fields.
	 */
	private String getDirName(String dir) {
		String dirName = "";
		try {

			/*
			 * By repeatedly searching for " ", the directory
			 * name can be found.
			 */

			dirName = dir;
			// Each pass drops one leading field and trims the rest. For example, "a b c d e name"
			// becomes "name" after five passes, so a name containing spaces keeps them.
			for (int i = 0; i < 5; i++) {
				dirName = dirName.substring(dirName.indexOf(" "));
				dirName = dirName.trim();
				debugPrintln(DEBUG_LEVEL, "getDirName(): dirName = " + dirName);
			}
		} catch (StringIndexOutOfBoundsException sioobEx) {
			errorPrintln("Exception parsing " +
					"directory entry '" + dir + ": " + sioobEx);
		}
		return dirName;
	}

	/**
	 * Process the already extracted command results.
	 */
	private void processResults(String[] results)
								throws NBUCommandExecutionException
	{
		int i = 0;
		try {
			while (i < results.length) {
				addToList(results[i]);
				i++;
			}
		} catch (Exception e) {
			throw new NBUCommandExecutionException(serverPacket,
				"failure parsing command output: " + e);
		}
	}


	/**
	 * Add the hardware and OS type to the list.
	 * The first element of the results string is parsed out as
	 * the hardware and the second element is the operating system.
	 */
	private void addToList(String line) {
		String hardware = null;
		String os = null;
		StringTokenizer tok = new StringTokenizer(line);
		// Tokens beyond the second are ignored, and a line with fewer than two tokens throws
		// NoSuchElementException.
		hardware = tok.nextToken();
		os = tok.nextToken();
		Collator.getInstance();
		// The list is kept sorted as each item is inserted, so index lookups and the enumeration
		// follow sorted order.
		VectorSorter.addSortedElement(hardwareAndOSList,
						new HardwareOSListItem(hardware, os), true);

	}


	/**
	 * Creates a string to be displayed in a user interface component for the
	 * hardware and operating system specified.
	 */
	public static String getHardwareOSString(String hardware, String os) {
		debugPrintln(DEBUG_LEVEL, "getHardwareOSString(): "
			+ hardware + " " + os);
		// The default pattern gives, for example, "Sun4, Solaris" for hardware "Sun4" and os
		// "Solaris".
		return ResourceTranslator.translateDefaultBundle("JjJSS__list2",
														"{0}, {1}",
					new String[] { hardware, os });
	}


	/**
	 * Returns the hardware component of the element at the specified index
	 * in this list.
	 */
	public String getHardwareStringFromList(final int index) {
		String hardware = "";
		try {
			// Vector.elementAt throws ArrayIndexOutOfBoundsException for an out-of-range index, so
			// that case returns an empty string.
			hardware = ((HardwareOSListItem)hardwareAndOSList.elementAt(index)).hardware;
		} catch (ArrayIndexOutOfBoundsException aioobEx) {}
		return hardware;
	}


	/**
	 * Returns the operating system component of the element at the
	 * specified index in this list.
	 */
	public String getOSStringFromList(final int index) {
		String os = "";
		try {
			os = ((HardwareOSListItem)hardwareAndOSList.elementAt(index)).os;
		} catch (ArrayIndexOutOfBoundsException aioobEx) {}
		return os;
	}


	/**
	 * Returns an enumeration of the hardware OS list item strings.
	 */
	public Enumeration listHardwareOSStrings() {

		/*
		 * Enumerate all of the hardware and OS combination strings.
		 */
		Enumeration enumeration = new Enumeration() {		// Anonymous Class
			// The index starts at zero and is not tied to a snapshot, so changes to the list
			// during enumeration affect what is returned.
			int index;

			public boolean hasMoreElements() {
				if (index >= hardwareAndOSList.size()) {
					return false;
				} else {
					return(true);
				}
			}

			public Object nextElement() {
				String elem = null;
				if (index < hardwareAndOSList.size()) {
					elem =
						((HardwareOSListItem)hardwareAndOSList.elementAt(index)).hardwareOS;
				} else {
					throw new NoSuchElementException();
				}
				index++;
				return(elem);
			}
		};

		return enumeration;
	}


	/**
	 * Returns the path to the client directory below the NetBackup path.
	 */
	private String getDirPath() {
		if (dirPath == null) {
			// getNetBackupPath must end with a separator, because "client" is appended directly.
			dirPath = getNetBackupPath() + "client";
		}
		debugPrintln(DEBUG_LEVEL, "getDirPath(): returning " + dirPath);
		return dirPath;
	}

	protected static void debugPrintln(int debugLevel, String debug) {
		NBUCommandExecutor.debugPrintln(HardwareOSList.class, debugLevel, debug);
	}

	
	/**
	 * Class to hold hardware OS list items.
	 */
	class HardwareOSListItem {
		String hardware;
		String os;
		String hardwareOS;
		public HardwareOSListItem(String h, String o) {
			hardware = h;
			os = o;
			// The display string is computed once here and is also what toString returns.
			hardwareOS = getHardwareOSString(h, o);
		}
		public String toString() {
			return hardwareOS;
		}
	}
}
