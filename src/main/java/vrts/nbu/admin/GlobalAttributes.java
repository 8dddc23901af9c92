/*
 * Holds the licensing flags, capacity limits and wizard switches a server reports, filled either
 * from a keyed ParameterList or from a whitespace-separated token string. Both constructors run
 * each raw value through the private parsers, which accept only 0 or 1 for flags and a plain
 * decimal for numbers, and turn any bad value into NBUCommandOutputException. Fields the chosen
 * constructor does not assign keep their initializer values, and toString prints the fields for
 * debug output.
 */
package vrts.nbu.admin;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.LocalizedConstants;
import vrts.common.utilities.ParameterList;

public class GlobalAttributes implements LocalizedConstants
{
	/**
	 * Product codes compared against PRODID; productID starts at the DC value, so the defaults
	 * describe a DC server.
	 */
	public long DCproductID = 6;
	public long BSproductID = 7;
	public long productID = DCproductID;

	public boolean allowRemoteMediaServers = true;
	public boolean allowVerifyImages = true;
	public boolean allowDuplicateImages = true;
	public boolean allowImportImages = true;
	public boolean allowOTM = false;
	// limits default to Integer.MAX_VALUE until the server reports them
	public long maxClients = 2147483647L;
	public long maxStorageUnits = 2147483647L;
	public long maxConcurrentJobsPerClient = 2147483647L;
	public long maxStandAloneDrives = 2147483647L;
	public long maxDrives = 2147483647L;
	public long maxMultiplexingPerDrive = 2147483647L;
	public long maxJobsPerClient = 2147483647L;
	public long maxRobotsPerServer = 2147483647L;
	public long softwareExpiration = 2147483647L;
	/**
	 * isDC and isBS change only in the ParameterList constructor, where they flip together; the
	 * string constructor leaves isDC true and isBS false.
	 */
	public boolean isGDM = false;
	public boolean isDC = true;
	public boolean isBS = false;

	public boolean allowGettingStartedWizard = false;
	public boolean allowDataCenterGettingStartedWizard = false;
	public boolean allowCatalogBackupWizard = true;
	public boolean allowBackupPolicyWizard = true;
	public boolean allowMultihostedDriveWizard = true;
	public boolean allowConfigureDeviceWizard = false;
	public boolean allowDataCenterDeviceWizard = false;
	public boolean allowMediaWizard = false;
	public boolean allowTroubleshootingWizard = true;

	/**
	 * Reads each attribute by key; PRODID and the MULTIDRV, DCDEVICE, MEDIA and DCSTART switches
	 * default to 0 when absent, while every other key falls back to ST_undefined, which the
	 * parsers reject unless it reads as 0 or 1 or as a number.
	 */
	public GlobalAttributes(ParameterList pl) throws NBUCommandOutputException
	{

		// RMS has to be parsed before the product check below, which depends on it.
		allowRemoteMediaServers = parseBooleanParameter(pl.getParameter("RMS", ST_undefined));
		productID = parseLongParameter(pl.getParameter("PRODID", "0"));
		// && binds tighter than ||, so this means (productID 0 and no remote media servers) or
		// productID 7; e.g. PRODID absent (0) with RMS 0 sets isBS, while PRODID 0 with RMS 1, or
		// PRODID 6, keeps isDC.
		if ( productID == 0 && allowRemoteMediaServers == false || productID == BSproductID) {
			isDC = false;
			isBS = true;
		}
		allowVerifyImages = parseBooleanParameter(pl.getParameter("VI", ST_undefined));
		allowDuplicateImages = parseBooleanParameter(pl.getParameter("DI", ST_undefined));
		allowImportImages = parseBooleanParameter(pl.getParameter("II", ST_undefined));
		allowOTM = parseBooleanParameter(pl.getParameter("OTM", ST_undefined));
		maxClients = parseLongParameter(pl.getParameter("MXCL", ST_undefined));
		maxStorageUnits = parseLongParameter(pl.getParameter("MXST", ST_undefined));
		maxConcurrentJobsPerClient = parseLongParameter(pl.getParameter("CNCJB", ST_undefined));
		maxStandAloneDrives = parseLongParameter(pl.getParameter("MSADRV", ST_undefined));
		maxDrives = parseLongParameter(pl.getParameter("MDSRV", ST_undefined));
		maxMultiplexingPerDrive = parseLongParameter(pl.getParameter("MMPXDR", ST_undefined));
		maxJobsPerClient = parseLongParameter(pl.getParameter("MJTCL", ST_undefined));
		maxRobotsPerServer = parseLongParameter(pl.getParameter("MXRB", ST_undefined));
		softwareExpiration = parseLongParameter(pl.getParameter("SWEXP", ST_undefined));
		isGDM = parseBooleanParameter(pl.getParameter("MOMOK", ST_undefined));

		allowGettingStartedWizard = parseBooleanParameter(pl.getParameter("START", ST_undefined));
		allowCatalogBackupWizard = parseBooleanParameter(pl.getParameter("DBBKUP", ST_undefined));
		allowBackupPolicyWizard = parseBooleanParameter(pl.getParameter("POLICY", ST_undefined));
		allowMultihostedDriveWizard = parseBooleanParameter(pl.getParameter("MULTIDRV", "0"));
		allowConfigureDeviceWizard = parseBooleanParameter(pl.getParameter("DEVICE", ST_undefined));
		allowTroubleshootingWizard = parseBooleanParameter(pl.getParameter("TROUB", ST_undefined));
		allowDataCenterDeviceWizard = parseBooleanParameter(pl.getParameter("DCDEVICE", "0"));
		allowMediaWizard = parseBooleanParameter(pl.getParameter("MEDIA", "0"));
		allowDataCenterGettingStartedWizard = parseBooleanParameter(pl.getParameter("DCSTART", "0"));
	}

	/**
	 * Expects at least nine whitespace-separated tokens in the fixed order below, e.g. "1 1 0 1
	 * 100 10 4 2 0" gives remote media servers, verify and import on, duplicate off, 100 clients,
	 * 10 storage units, 4 concurrent jobs, 2 stand-alone drives and isGDM false; extra tokens are
	 * ignored, and allowOTM, the other limits and all wizard flags keep their defaults.
	 */
	public GlobalAttributes(String rawAttributes) throws NBUCommandOutputException
	{
		StringTokenizer st = new StringTokenizer(rawAttributes);
		try {
			allowRemoteMediaServers = parseBooleanParameter(st.nextToken());
			allowVerifyImages = parseBooleanParameter(st.nextToken());
			allowDuplicateImages = parseBooleanParameter(st.nextToken());
			allowImportImages = parseBooleanParameter(st.nextToken());
			maxClients = parseLongParameter(st.nextToken());
			maxStorageUnits = parseLongParameter(st.nextToken());
			maxConcurrentJobsPerClient = parseLongParameter(st.nextToken());
			maxStandAloneDrives = parseLongParameter(st.nextToken());
			isGDM = parseBooleanParameter(st.nextToken());
		}
		catch (NoSuchElementException nse) {
			// Running out of tokens surfaces as NoSuchElementException and is converted here; a
			// bad token value throws from the parsers directly and is not caught.
			throw new NBUCommandOutputException("error parsing global attribute string: " + rawAttributes);
		}
	}

	private int parseIntParameter(String inputParameter) throws NBUCommandOutputException
	{
		try {
			return Integer.parseInt(inputParameter);
		}
		catch (NumberFormatException nfe) {
			throw new NBUCommandOutputException("invalid numeric input: " + inputParameter);
		}
	}

	/**
	 * Long.parseLong does not trim, so unlike the flag parser a value with surrounding spaces such
	 * as " 12" is rejected; a null input also fails with NumberFormatException and is reported the
	 * same way.
	 */
	private long parseLongParameter(String inputParameter) throws NBUCommandOutputException
	{
		try {
			return Long.parseLong(inputParameter);
		}
		catch (NumberFormatException nfe) {
			throw new NBUCommandOutputException("invalid numeric input: " + inputParameter);
		}
	}

	/**
	 * Trims first, so " 1\n" gives true; anything other than exactly 0 or 1 after trimming, such
	 * as "true" or "2", throws, and a null input fails on trim with NullPointerException instead
	 * of this exception.
	 */
	private boolean parseBooleanParameter(String inputParameter) throws NBUCommandOutputException
	{
		boolean retval = false;
		inputParameter = inputParameter.trim();
		if (inputParameter.equals("0")) {
			retval = false;
		}
		else if (inputParameter.equals("1"))
		{
			retval = true;
		}
		else {
			throw new NBUCommandOutputException("invalid true/false input: " +
				inputParameter);
		}
		return retval;
	}

	/**
	 * Produces "name = value" pairs joined by "; " in declaration order, e.g.
	 * "allowRemoteMediaServers = true; allowVerifyImages = false; ...", leaving out only the two
	 * product codes and productID.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb.append("allowRemoteMediaServers = ");
		sb.append(String.valueOf(allowRemoteMediaServers));
		sb.append("; allowVerifyImages = ");
		sb.append(String.valueOf(allowVerifyImages));
		sb.append("; allowDuplicateImages = ");
		sb.append(String.valueOf(allowDuplicateImages));
		sb.append("; allowImportImages = ");
		sb.append(String.valueOf(allowImportImages));
		sb.append("; allowOTM = ");
		sb.append(String.valueOf(allowOTM));
		sb.append("; maxClients = ");
		sb.append(String.valueOf(maxClients));
		sb.append("; maxStorageUnits = ");
		sb.append(String.valueOf(maxStorageUnits));
		sb.append("; maxConcurrentJobsPerClient = ");
		sb.append(String.valueOf(maxConcurrentJobsPerClient));
		sb.append("; maxStandAloneDrives = ");
		sb.append(String.valueOf(maxStandAloneDrives));
		sb.append("; maxDrives = ");
		sb.append(String.valueOf(maxDrives));
		sb.append("; maxMultiplexingPerDrive = ");
		sb.append(String.valueOf(maxMultiplexingPerDrive));
		sb.append("; maxJobsPerClient = ");
		sb.append(String.valueOf(maxJobsPerClient));
		sb.append("; maxRobotsPerServer = ");
		sb.append(String.valueOf(maxRobotsPerServer));
		sb.append("; softwareExpiration = ");
		sb.append(String.valueOf(softwareExpiration));
		sb.append("; isGDM = ");
		sb.append(String.valueOf(isGDM));
		sb.append("; isDC = ");
		sb.append(String.valueOf(isDC));
		sb.append("; isBS = ");
		sb.append(String.valueOf(isBS));

		sb.append("; allowGettingStartedWizard = ");
		sb.append(String.valueOf(allowGettingStartedWizard));
		sb.append("; allowDataCenterGettingStartedWizard = ");
		sb.append(String.valueOf(allowDataCenterGettingStartedWizard));
		sb.append("; allowCatalogBackupWizard = ");
		sb.append(String.valueOf(allowCatalogBackupWizard));
		sb.append("; allowBackupPolicyWizard = ");
		sb.append(String.valueOf(allowBackupPolicyWizard));
		sb.append("; allowMultihostedDriveWizard = ");
		sb.append(String.valueOf(allowMultihostedDriveWizard));
		sb.append("; allowConfigureDeviceWizard = ");
		sb.append(String.valueOf(allowConfigureDeviceWizard));
		sb.append("; allowDataCenterDeviceWizard = ");
		sb.append(String.valueOf(allowDataCenterDeviceWizard));
		sb.append("; allowMediaWizard = ");
		sb.append(String.valueOf(allowMediaWizard));
		sb.append("; allowTroubleshootingWizard = ");
		sb.append(String.valueOf(allowTroubleshootingWizard));

		return sb.toString();
	}


}
