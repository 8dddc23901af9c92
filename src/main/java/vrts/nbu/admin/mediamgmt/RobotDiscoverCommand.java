/*
 * Discovers robots attached to a host by running vmoprcmd with -autoconfig through a
 * ServerRequest, or by reading a local file at simulation level 1, and turns each output line into
 * a RobotInfo. getRobots builds the command, sendToServer runs it while holding the
 * ServerRequest's lock, and tokenize plus the parse helpers map the seven whitespace-separated
 * fields onto RobotInfo fields. The simulation level is static, so setRobotDiscovery affects every
 * instance and has to be called before getRobots for that call to use it.
 */
package vrts.nbu.admin.mediamgmt;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.RobotInfo;

// Referenced classes of package vrts.nbu.admin.mediamgmt:
//            MediaMgmtConstants, MediaMgmt, LocalizedConstants, MediaMgmtAction

public class RobotDiscoverCommand implements MediaMgmtConstants
{

	/**
	 * Connection for every command; sendToServer locks on it and returns null when it is null.
	 */
	private ServerRequest server;
	/**
	 * Field positions within one discovery line: the inquiry string at 0 (left at the int
	 * default), then serial number, port, bus, target, LUN and path, so a valid line has exactly
	 * NUM_TOKENS_ROBOT_DISCOVER fields.
	 */
	public static int TOKEN_INQUIRY_STRING;
	public static int TOKEN_SERIAL_NUMBER = 1;
	public static int TOKEN_PORT = 2;
	public static int TOKEN_BUS = 3;
	public static int TOKEN_TARGET = 4;
	public static int TOKEN_LUN = 5;
	public static int TOKEN_PATH = 6;
	public static int NUM_TOKENS_ROBOT_DISCOVER = 7;
	/**
	 * 0 runs the real command, 1 reads dummy.tpautoconf from the working directory instead, and 2
	 * runs the real command with -debug added; the value is shared by all instances.
	 */
	private static int simulateAutoDiscovery;

	public RobotDiscoverCommand(ServerRequest kRequest)
	{
		server = kRequest;
		// A null request is only reported here; later sendToServer calls then return null, which
		// getRobots turns into a null result.
		if (kRequest == null)
			errorPrint("<CONSTRUCTOR>()  ERROR - null ServerRequest argument.");
	}

	public static void setRobotDiscovery(int iSimulate)
	{
		// Any value other than 0, 1 or 2 is logged and then falls through into case 2, so 5 stores
		// 5; getRobots then behaves as at level 0, because it tests for exactly 1 and exactly 2.
		switch (iSimulate)
		{
		case 0:
			simulateAutoDiscovery = 0;
			break;

		case 1:
			System.out.println("==========================================================");
			System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE");
			System.out.println(" A `dummy.tpautoconf' FILE IN THE CURRENT DIRECTORY.");
			System.out.println("==========================================================");
			simulateAutoDiscovery = iSimulate;
			break;

		default:
			debugPrint((new StringBuffer()).append("setRobotDiscovery(").append(iSimulate).append("): WARNING - unknown simulation level; Going to full simulation").toString());

		case 2:
			System.out.println("==========================================================");
			System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
			System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
			System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
			System.out.println("==========================================================");
			simulateAutoDiscovery = iSimulate;
			break;
		}
	}

	/**
	 * Returns one RobotInfo per well-formed output line, in output order, with host and deviceHost
	 * both set to sHostname. It returns null for a blank host, a null packet or no output lines,
	 * and throws when the packet status is non-zero.
	 */
	public Vector getRobots(String sHostname) throws NBUCommandExecutionException
	{
		RobotInfo aakRobots[];
		RobotInfo kRobotInfo;
		if (isBlank(sHostname))
		{
			errorPrint("getRobots(): ERROR - null/blank hostname arg");
			return null;
		}
		StringBuffer sbCommand = new StringBuffer(200);
		// The admin path and program name are wrapped in double quotes so that a path containing
		// spaces stays one word; the host and the option string each pass through
		// Util.getShellSafeString with MediaMgmtAction.IS_PC.
		sbCommand.append("\"");
		sbCommand.append(MediaMgmt.NBVM_ADMINCMD_PATH);
		sbCommand.append("vmoprcmd\" -h ");
		sbCommand.append(Util.getShellSafeString(sHostname, vrts.nbu.admin.mediamgmt.MediaMgmtAction.IS_PC));
		sbCommand.append(" -autoconfig ");
		StringBuffer sbOptions = new StringBuffer(30);
		// -debug goes before -java -r only at simulation level 2.
		if (simulateAutoDiscovery == 2)
			sbOptions.append(" -debug");
		sbOptions.append(" -java -r ");
		sbCommand.append(Util.getShellSafeString(sbOptions.toString(), vrts.nbu.admin.mediamgmt.MediaMgmtAction.IS_PC));
		ServerRequestPacket packet = null;
		if (simulateAutoDiscovery == 1)
		{
			debugPrint((new StringBuffer()).append("getRobots(").append(sHostname).append("): WARNING - in DEBUG mode so loading dummy data...").toString());
			packet = loadDummyPacket("dummy.tpautoconf");
		} else
		{
			packet = sendToServer(sbCommand.toString());
		}
		if (packet == null)
		{
			errorPrint("getRobots(): ERROR - sendToServer returned null packet.");
			return null;
		}
		if (packet.statusCode != 0)
			throw new NBUCommandExecutionException(packet, packet.errorMessage);
		int numlines = packet.dataFromServer != null ? packet.dataFromServer.length : 0;
		// Indexed by output line number, so blank and rejected lines leave null slots; it has at
		// least one slot even when there is no output.
		aakRobots = new RobotInfo[Math.max(1, numlines)];
		for (int linenum = 0; linenum < numlines; linenum++)
		{
			String sLine = packet.dataFromServer[linenum];
			debugPrint((new StringBuffer()).append("Line[").append(linenum).append("]: ").append(sLine).toString());
			if (isBlank(sLine))
				continue;
			// With -1 no token takes the rest of the line, so every field is split on whitespace;
			// a line whose fields contain spaces yields more than seven tokens and is rejected
			// below.
			String asTokens[] = tokenize(sLine, -1);
			if (asTokens == null || asTokens.length != NUM_TOKENS_ROBOT_DISCOVER)
			{
				errorPrint((new StringBuffer()).append("getRobots(): ERROR - not enough tokens in LINE: ").append(sLine).toString());
				continue;
			}
			boolean foundDup = false;
			if (!foundDup)
			{
				// For the line 'VENDOR~ROBOT 1234 2 0 4 0 -' this gives inquiry 'VENDOR ROBOT',
				// serial '1234', port 2, bus 0, target 4, LUN 0 and an empty path; a non-numeric
				// address field becomes -1.
				kRobotInfo = new RobotInfo();
				kRobotInfo.host = sHostname;
				kRobotInfo.deviceHost = sHostname;
				kRobotInfo.inquiryString = parseInquiry(asTokens[TOKEN_INQUIRY_STRING]);
				kRobotInfo.serialNumber = parseSerialNumber(asTokens[TOKEN_SERIAL_NUMBER]);
				kRobotInfo.port = parseInt(asTokens[TOKEN_PORT], -1);
				kRobotInfo.bus = parseInt(asTokens[TOKEN_BUS], -1);
				kRobotInfo.target = parseInt(asTokens[TOKEN_TARGET], -1);
				kRobotInfo.lun = parseInt(asTokens[TOKEN_LUN], -1);
				kRobotInfo.apath = dashToEmptyString(asTokens[TOKEN_PATH]);
				aakRobots[linenum] = kRobotInfo;
			}
		}

		if (numlines == 0)
			return null;
		// Compacts the sparse array into a Vector in line order, clearing each slot it copies.
		Vector kSortedRobots = new Vector(numlines);
		for (int loop = 0; loop < numlines; loop++)
		{
			if (aakRobots[loop] != null)
			{
				kSortedRobots.addElement(aakRobots[loop]);
				aakRobots[loop] = null;
			}
		}

		for (int loop = 0; loop < numlines; loop++)
		{
			if (aakRobots[loop] != null)
			{
				errorPrint((new StringBuffer()).append("getRobots(): ERROR - unsorted robot : ").append(aakRobots[loop]).toString());
				kSortedRobots.addElement(aakRobots[loop]);
			}
		}

		return kSortedRobots;
	}

	/**
	 * Blank or non-numeric input yields iError, so '' or 'x' give -1 when called with -1.
	 */
	private int parseInt(String sInt, int iError)
	{
		if (isBlank(sInt))
			return iError;
		try
		{
			return Integer.parseInt(sInt);
		}
		catch (NumberFormatException _ex)
		{
			return iError;
		}
	}

	/**
	 * Normalises a numeric string, so '007' becomes '7'; blank, '-' and '?' become empty, and any
	 * other non-numeric text is returned unchanged.
	 */
	private String parseNumber(String sNumber)
	{
		if (isBlank(sNumber))
			return "";
		if (sNumber.equals("-") || sNumber.equals("?"))
			return "";
		try
		{
			int iNum = Integer.parseInt(sNumber);
			return Integer.toString(iNum);
		}
		catch (NumberFormatException _ex)
		{
			return sNumber;
		}
	}

	/**
	 * Same rules as parseInt, for long values.
	 */
	private long parseLong(String sLong, long iError)
	{
		if (isBlank(sLong))
			return iError;
		try
		{
			return Long.parseLong(sLong);
		}
		catch (NumberFormatException _ex)
		{
			return iError;
		}
	}

	/**
	 * Compares the two strings as integers, so '07' and '7' are equal; blank or non-numeric input
	 * on either side gives false.
	 */
	private boolean equals(String sNum1, String sNum2)
	{
		if (isBlank(sNum1) || isBlank(sNum2))
			return false;
		try
		{
			int iNum1 = Integer.parseInt(sNum1);
			int iNum2 = Integer.parseInt(sNum2);
			if (iNum1 != iNum2)
				return false;
		}
		catch (NumberFormatException _ex)
		{
			return false;
		}
		return true;
	}

	/**
	 * '?' and blank input become empty; anything else is returned as is, untrimmed.
	 */
	private String qmarkToBlank(String sQuestionMark)
	{
		if (isBlank(sQuestionMark))
			return "";
		if (sQuestionMark.equals("?"))
			return "";
		return sQuestionMark;
	}

	/**
	 * null gives empty, '?' gives the localized unknown text and '-' the localized unprintable
	 * text; other values pass through.
	 */
	private String parseSerialNumber(String _sSerialNumber)
	{
		if (_sSerialNumber == null)
			return "";
		if (_sSerialNumber.equals("?"))
			return LocalizedConstants.ST_unknown;
		if (_sSerialNumber.equals("-"))
			return LocalizedConstants.ST_unprintable;
		else
			return _sSerialNumber;
	}

	/**
	 * Tildes become spaces first, then a result of exactly '?' or '-' becomes empty; stripTilde
	 * never returns null, so the comparisons cannot fail.
	 */
	private String parseWWName(String sWWname)
	{
		String sTmp = stripTilde(sWWname);
		if (sTmp.equals("?"))
			return "";
		if (sTmp.equals("-"))
			return "";
		else
			return sTmp;
	}

	/**
	 * Blank input gives empty; otherwise every tilde is replaced by a space, keeping the length.
	 */
	private String stripTilde(String sIn)
	{
		if (isBlank(sIn))
			return "";
		else
			return sIn.replace('~', ' ');
	}

	private String parseInquiry(String inquiry)
	{
		return stripTilde(inquiry);
	}

	/**
	 * Prefixes the version, so '2' becomes 'SCSI-2'; '?' and '-' give the localized unknown text
	 * and null gives empty.
	 */
	private String parseSCSIVersion(String sVers)
	{
		if (sVers == null)
			return "";
		if (sVers.equals("?") || sVers.equals("-"))
			return LocalizedConstants.ST_unknown;
		else
			return (new StringBuffer()).append("SCSI-").append(sVers).toString();
	}

	/**
	 * Reads an integer flag: '0' is false, any other integer such as '3' or '-1' is true, and
	 * blank or unparseable text gives iError.
	 */
	private boolean parseBoolean(String sInt, boolean iError)
	{
		if (isBlank(sInt))
			return iError;
		try
		{
			int i = Integer.parseInt(sInt);
			if (i == 0)
				return false;
			else
				return true;
		}
		catch (Exception _ex)
		{
			return iError;
		}
	}

	/**
	 * Maps null and a lone '-' to empty.
	 */
	private String dashToEmptyString(String s)
	{
		if (s == null || s.equals("-"))
			return "";
		else
			return s;
	}

	/**
	 * Splits on whitespace, except that token number iRestOfLineToken (counting from 1) takes the
	 * text up to the next newline, leading whitespace included, so 'a b c' with 2 gives 'a' and '
	 * b c'. StringTokenizer keeps the newline delimiter afterwards, so later tokens also end at
	 * newlines. Any exception ends parsing and the tokens read so far are returned.
	 */
	protected String[] tokenize(String sCmdOut, int iRestOfLineToken)
	{
		Vector myTokens = new Vector(10);
		StringTokenizer myParser = new StringTokenizer(sCmdOut);
		int iTokenCount = 1;
		try
		{
			for (; myParser.hasMoreElements(); iTokenCount++)
				if (iTokenCount == iRestOfLineToken)
				{
					myTokens.addElement(myParser.nextToken("\n"));
				} else
				{
					String tmp = myParser.nextToken();
					myTokens.addElement(tmp);
				}

		}
		catch (Exception _ex) { }
		String results[] = new String[myTokens.size()];
		myTokens.copyInto(results);
		return results;
	}

	/**
	 * Fills the four-slot array from tilde-separated fields in order; a field that is not a number
	 * leaves its slot 0 but still uses up a position, so '1~2~x~4' gives 1, 2, 0, 4.
	 */
	protected int[] parseNTcoord(String coordString)
	{
		int coord[] = new int[4];
		StringTokenizer st = new StringTokenizer(coordString, "~");
		String token;
		for (int i = 0; st.hasMoreElements(); i++)
			try
			{
				token = st.nextToken();
				coord[i] = Integer.parseInt(token);
			}
			catch (NumberFormatException _ex) { }

		return coord;
	}

	/**
	 * Wraps the single file name for the array form.
	 */
	protected ServerRequestPacket loadDummyPacket(String _sFileName)
	{
		String aFileName[] = new String[1];
		aFileName[0] = _sFileName;
		return loadDummyPacket(aFileName);
	}

	/**
	 * Builds a packet whose lines are those of each file in turn, with a '###EnD' line between
	 * consecutive files; a file that cannot be read sets status 1, but the remaining files are
	 * still read.
	 */
	protected ServerRequestPacket loadDummyPacket(String aFilesnames[])
	{
		ServerRequestPacket result = new ServerRequestPacket();
		int iLine = 0;
		String asLines[] = new String[400];
		result.statusCode = 0;
		result.dataFromServer = new String[1];
		String line = null;
		for (int fileloop = 0; fileloop < aFilesnames.length; fileloop++)
			try
			{
				// The marker is added before every file after the first, even when that file then
				// fails to open.
				if (fileloop > 0)
					asLines[iLine++] = "###EnD";
				String fileName = aFilesnames[fileloop];
				BufferedReader fileIn = new BufferedReader(new FileReader(fileName));
				for (; (line = fileIn.readLine()) != null; asLines[iLine++] = line)
					;
			}
			catch (FileNotFoundException ee)
			{
				ee.printStackTrace(Debug.out);
				debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
				result.statusCode = 1;
			}
			catch (IOException ee)
			{
				ee.printStackTrace(Debug.out);
				debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
				result.statusCode = 1;
			}

		// Copies only the lines actually read, so the dataFromServer length equals the line count.
		result.dataFromServer = new String[iLine];
		for (int i = 0; i < iLine; i++)
			result.dataFromServer[i] = asLines[i];

		return result;
	}

	/**
	 * Returns null when there is no server or the command is blank; otherwise returns the packet
	 * from execCommand, which can itself be null.
	 */
	private ServerRequestPacket sendToServer(String sCmdLine) throws NBUCommandExecutionException
	{
		if (server == null)
		{
			errorPrint("sendToServer(): ERROR - null server.");
			return null;
		}
		if (isBlank(sCmdLine))
		{
			errorPrint("sendToServer(): ERROR - null/blank cmdline");
			return null;
		}

		// Serializes calls made through this method on the same ServerRequest.
		synchronized(server)
		{
			ServerRequestPacket result = null;
			try
			{
				System.out.println((new StringBuffer()).append("SEND TO SERVER: ").append(sCmdLine).toString());
				result = server.execCommand(sCmdLine, true);
				System.out.println((new StringBuffer()).append("RECEIVED FROM SERVER: ").append(result).toString());
				// A non-zero status becomes an exception here, so the status check in getRobots
				// only ever sees a non-zero status from loaded dummy packets.
				if (result != null && result.statusCode != 0)
					throw new NBUCommandExecutionException(result, result.errorMessage);
			}
			catch (ServerException ee)
			{
				ee.printStackTrace(Debug.out);
				// A ServerException is turned into an NBUCommandExecutionException carrying a new
				// packet with status -1 and the server's message.
				ServerRequestPacket packet = new ServerRequestPacket();
				packet.statusCode = -1;
				packet.errorMessage = ee.getErrorMsg();
				throw new NBUCommandExecutionException(packet, packet.errorMessage);
			}
			return result;
		}
	}

	/**
	 * Fills the pattern with MessageFormat, so 'robot {0}' with {'3'} gives 'robot 3'; a blank
	 * pattern or null args give empty, and a formatting failure returns the pattern unchanged.
	 */
	private String format(String sPattern, String sArgs[])
	{
		if (isBlank(sPattern) || sArgs == null)
		{
			debugPrint("format(): ERROR - null/blank arguments.");
			return "";
		}
		try
		{
			return MessageFormat.format(sPattern, sArgs);
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
			debugPrint((new StringBuffer()).append("format(): ERROR - problems formatting string: ").append(sPattern).toString());
		}
		return sPattern;
	}

	private boolean isBlank(String s)
	{
		// Whitespace-only strings count as blank.
		return s == null || s.trim().length() < 1;
	}

	private String nullToEmptyString(String s)
	{
		if (s == null)
			return "";
		else
			return s;
	}

	/**
	 * Errors go straight to standard output, not through Debug.
	 */
	protected static void errorPrint(String s)
	{
		System.out.println((new StringBuffer()).append("MM.devices.RobotDiscoverCommand-> ").append(s).toString());
	}

	/**
	 * Logs at debug level 4.
	 */
	protected static void debugPrint(String s)
	{
		debugPrint(4, s);
	}

	protected static void debugPrint(int i, String s)
	{
		Debug.println(i, (new StringBuffer()).append("MM.devices.RobotDiscoverCommand-> ").append(s).toString(), true);
	}

}
