/*
 * Runs the bpgetconfig command, against the named server with -M when a name is given, and reads
 * the ALLOW_NDMP option from its parsed output. The flag becomes TRUE only when the last value
 * read equals "Yes" ignoring case; otherwise it stays FALSE.
 */
package vrts.nbu.admin.sumgmt;

import java.util.Vector;

import vrts.common.server.NBConf;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUConstants;

/** Master server configuration class. Reads the ALLOW_NDMP setting
 *  through bpgetconfig.
 */
public final class SUMgmtConfig implements NBUConstants {

	private boolean debug = true;
	protected String debugHeader = "SU.SUMgmtConfig";

	// Configuration file ALLOW_NDMP entry
	private static final String ALLOW_NDMP_OPTION = "ALLOW_NDMP";
	private static final String ALLOW_NDMP = "Yes";
	private Boolean	allowNdmp		= Boolean.FALSE;

	public SUMgmtConfig(ServerRequest serverRequest) {
		this(serverRequest, "");
	}
	public SUMgmtConfig(ServerRequest serverRequest, String serverName) {

		NBConf nbconfig = new NBConf(serverRequest);
		// The path is quoted so that a directory containing spaces stays a single command token.
		String command = "\"" + SUMgmt.NB_ADMINCMD_PATH + "bpgetconfig" +"\"";
		if (serverName.length()>0) {
			command = command +  " -M " + serverName;
		}

		// A nonzero result skips parsing and leaves the vector empty, so the flag stays FALSE.
		int result = nbconfig.getConfData(command);
		Vector	allowNdmpVector = new Vector();

		if (result == 0) {
			allowNdmpVector = nbconfig.getOptionValue(ALLOW_NDMP_OPTION);
		}
		int count = allowNdmpVector.size();
		if (count > 1) {
			errorPrint("Multiple occurrences of " + ALLOW_NDMP_OPTION +
					". Using the last one.");
		}
		String value = "";
		// With values "No" then "Yes", the last one, "Yes", wins and sets TRUE.
		if (count > 0) {
			value = (String) allowNdmpVector.elementAt(count - 1);
		}
		if (ALLOW_NDMP.equalsIgnoreCase(value)) {
			allowNdmp = Boolean.TRUE;
		}
	}
	public Boolean getAllowNdmp() {
		return allowNdmp;
	}



	private void errorPrint(String string) {
		Debug.println(SUMgmtConstants.DEBUG_LEVEL_LOW, "SU.SUMgmtConf-> "+string, true);
	}
}
