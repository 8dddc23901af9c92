/*
 * Holds the capability flags and numeric limits a server reports for one host, filled either from
 * named keys in a ParameterList or from a fixed sequence of whitespace-separated tokens. Both
 * constructors pass every value through parseBooleanParameter, which accepts only "0" or "1", or
 * through parseLongParameter, and any malformed value aborts construction with
 * NBUCommandOutputException. Only the ParameterList constructor reads the product id and derives
 * isDC and isBS from it. Fields left unset by a constructor keep their declared defaults, and
 * toString prints every field except the product ids.
 */
package vrts.nbu.admin;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.ParameterList;

public class GlobalAttributes implements vrts.LocalizedConstants {
    /**
     * Product id values compared against PRODID in the ParameterList constructor to pick between
     * the DC and BS flavours.
     */
    public long DCproductID = 6;
    public long BSproductID = 7;
    public long productID = DCproductID;

    /**
     * whether remote media servers are supported for this
     * host
     */
    public boolean allowRemoteMediaServers = true;

    /**
     * whether image verification is allowed for this host
     */
    public boolean allowVerifyImages = true;

    /**
     * whether image duplication is allowed for this host
     */
    public boolean allowDuplicateImages = true;

    /**
     * whether the import image option is allowed for this host
     */

    public boolean allowImportImages = true;
    public boolean allowOTM = false;

    /**
     * The largest int value, not Long.MAX_VALUE, is the default for every limit below; the
     * ParameterList constructor overwrites all of them, while the string constructor only
     * overwrites the first four.
     */
    public long maxClients = Integer.MAX_VALUE;
    public long maxStorageUnits = Integer.MAX_VALUE;
    public long maxConcurrentJobsPerClient = Integer.MAX_VALUE;
    public long maxStandAloneDrives = Integer.MAX_VALUE;
    public long maxDrives = Integer.MAX_VALUE;
    public long maxMultiplexingPerDrive = Integer.MAX_VALUE;
    public long maxJobsPerClient = Integer.MAX_VALUE;
    public long maxRobotsPerServer = Integer.MAX_VALUE;
    public long softwareExpiration = Integer.MAX_VALUE;

    /**
     * Whether the Global Data Manager option is enabled for this host
     */
    public boolean isGDM = false;

    /**
     * Only the ParameterList constructor changes these two, and it only ever sets isDC false and
     * isBS true together.
     */
    public boolean isDC = true;
    public boolean isBS = false;

    /**
     * whether the Getting Started Wizard should be allowed for this server
     */
    public boolean allowGettingStartedWizard = false;

    /**
     * whether the DC Getting Started Wizard should be allowed for this server
     */
    public boolean allowDataCenterGettingStartedWizard = false;

    public boolean allowCatalogBackupWizard	= true;
    public boolean allowBackupPolicyWizard 	= true;
    public boolean allowMultihostedDriveWizard = true;
    public boolean allowConfigureDeviceWizard = false;
    public boolean allowDataCenterDeviceWizard = false;
    public boolean allowMediaWizard = false;
    public boolean allowTroubleshootingWizard = true ;

    /**
     * Each key is looked up with a fallback value, and a missing key's fallback is parsed exactly
     * like a present value, so it must also be valid for the parser in use. Keys with fallback "0"
     * become false when absent.
     */
    public GlobalAttributes (ParameterList params)
	throws NBUCommandOutputException
    {
	allowRemoteMediaServers = parseBooleanParameter(params.getParameter("RMS", /*NOI18N*/ ST_undefined));

	// A missing PRODID falls back to "0", so the product id reads 0 rather than keeping the
	// DCproductID default.
	productID = parseLongParameter(params.getParameter("PRODID", /*NOI18N*/ "0"));
	// && binds tighter than ||, so this reads (productID == 0 && !allowRemoteMediaServers) ||
	// productID == BSproductID. Example: PRODID absent and RMS "0" gives 0 and false, so BS;
	// PRODID "7" gives BS whatever RMS says; PRODID "6" keeps DC.
	if (productID == 0 && !allowRemoteMediaServers || productID == BSproductID) {
	    isDC = false;
	    isBS = true;
	}

	allowVerifyImages = parseBooleanParameter(params.getParameter("VI", /*NOI18N*/ ST_undefined));
	allowDuplicateImages = parseBooleanParameter(params.getParameter("DI", /*NOI18N*/ ST_undefined));

	allowImportImages = parseBooleanParameter(params.getParameter("II", /*NOI18N*/ ST_undefined));
	allowOTM = parseBooleanParameter(params.getParameter("OTM", /*NOI18N*/ ST_undefined));


	maxClients = parseLongParameter(params.getParameter("MXCL", /*NOI18N*/ ST_undefined));
	maxStorageUnits = parseLongParameter(params.getParameter("MXST", /*NOI18N*/ ST_undefined));
	maxConcurrentJobsPerClient = parseLongParameter(params.getParameter("CNCJB", /*NOI18N*/ ST_undefined));
	maxStandAloneDrives = parseLongParameter(params.getParameter("MSADRV", /*NOI18N*/ ST_undefined));
	maxDrives = parseLongParameter(params.getParameter("MDSRV", /*NOI18N*/ ST_undefined));
	maxMultiplexingPerDrive = parseLongParameter(params.getParameter("MMPXDR", /*NOI18N*/ ST_undefined));
	maxJobsPerClient = parseLongParameter(params.getParameter("MJTCL", /*NOI18N*/ ST_undefined));

	maxRobotsPerServer = parseLongParameter(params.getParameter("MXRB", /*NOI18N*/ ST_undefined));

	softwareExpiration = parseLongParameter(params.getParameter("SWEXP", /*NOI18N*/ ST_undefined));

	isGDM = parseBooleanParameter(params.getParameter("MOMOK", /*NOI18N*/ ST_undefined));

	allowGettingStartedWizard = parseBooleanParameter(params.getParameter("START", /*NOI18N*/ ST_undefined));

	allowCatalogBackupWizard   = parseBooleanParameter(params.getParameter("DBBKUP", 	/*NOI18N*/ ST_undefined));
	allowBackupPolicyWizard    = parseBooleanParameter(params.getParameter("POLICY", 	/*NOI18N*/ ST_undefined));
	allowMultihostedDriveWizard= parseBooleanParameter(params.getParameter("MULTIDRV", 	/*NOI18N*/ "0"));
	allowConfigureDeviceWizard = parseBooleanParameter(params.getParameter("DEVICE", 	/*NOI18N*/ ST_undefined));
	allowTroubleshootingWizard = parseBooleanParameter(params.getParameter("TROUB", 	/*NOI18N*/ ST_undefined));
	allowDataCenterDeviceWizard = parseBooleanParameter(params.getParameter("DCDEVICE", /*NOI18N*/ "0"));
	allowMediaWizard		   = parseBooleanParameter(params.getParameter("MEDIA", 	/*NOI18N*/ "0"));
	allowDataCenterGettingStartedWizard = parseBooleanParameter(params.getParameter("DCSTART", /*NOI18N*/ "0"));
    }

    /**
     * Expects at least nine tokens in this exact order: RMS, VI, DI, II flags, then clients,
     * storage units, concurrent jobs and standalone drives as numbers, then the GDM flag. Fewer
     * tokens raise NBUCommandOutputException quoting the whole string; extra tokens are ignored.
     * productID, isDC and isBS keep their defaults here.
     */
    public GlobalAttributes (String attributeString)
	throws NBUCommandOutputException {
	StringTokenizer toker = new StringTokenizer(attributeString);

	try {
	    allowRemoteMediaServers = parseBooleanParameter(toker.nextToken());
	    allowVerifyImages = parseBooleanParameter(toker.nextToken());
	    allowDuplicateImages = parseBooleanParameter(toker.nextToken());
	    allowImportImages = parseBooleanParameter(toker.nextToken());
	    maxClients = parseLongParameter(toker.nextToken());
	    maxStorageUnits = parseLongParameter(toker.nextToken());
	    maxConcurrentJobsPerClient = parseLongParameter(toker.nextToken());
	    maxStandAloneDrives = parseLongParameter(toker.nextToken());
	    isGDM = parseBooleanParameter(toker.nextToken());
	} catch (NoSuchElementException e) {
	    throw new NBUCommandOutputException("error parsing global attribute string: " + attributeString);
	}
    }

    /**
     * Wraps Integer.parseInt so a bad number surfaces as NBUCommandOutputException with the
     * offending text.
     */
    private int parseIntParameter(String parameterString)
	throws NBUCommandOutputException {
	try {
	    return Integer.parseInt(parameterString);
	} catch (NumberFormatException e) {
	    throw new NBUCommandOutputException("invalid numeric input: " + parameterString);
	}
    }

    /**
     * No trimming happens here, so " 12" is rejected while "12" gives 12L; Long.parseLong also
     * rejects null, which yields the message "invalid numeric input: null".
     */
    private long parseLongParameter(String parameterString)
	throws NBUCommandOutputException {
	try {
	    return Long.parseLong(parameterString);
	} catch (NumberFormatException e)  {
	    throw new NBUCommandOutputException("invalid numeric input: " + parameterString);
	}
    }

    /**
     * Leading and trailing whitespace is trimmed, then only "0" maps to false and "1" maps to
     * true; "true", "yes" or "2" throw. A null argument fails at trim with NullPointerException.
     */
    private boolean parseBooleanParameter(String parameterString)
	throws NBUCommandOutputException {
	boolean returnValue = false;

	parameterString = parameterString.trim();

	if (parameterString.equals("0")) {
	    // we already set value to false
	} else if (parameterString.equals("1")) {
	    returnValue = true;
	} else {
	    throw new NBUCommandOutputException("invalid true/false input: " + parameterString);
	}

	return returnValue;
    }

    /**
     * Produces "name = value" pairs joined by "; ", in declaration order.
     */
    public String toString() {
	StringBuffer returnValue = new StringBuffer();

	returnValue.append("allowRemoteMediaServers = " + allowRemoteMediaServers);
	returnValue.append("; allowVerifyImages = " + allowVerifyImages);
	returnValue.append("; allowDuplicateImages = " + allowDuplicateImages);
	returnValue.append("; allowImportImages = " + allowImportImages);
	returnValue.append("; allowOTM = " + allowOTM);
	returnValue.append("; maxClients = " + maxClients);
	returnValue.append("; maxStorageUnits = " + maxStorageUnits);
	returnValue.append("; maxConcurrentJobsPerClient = " + maxConcurrentJobsPerClient);
	returnValue.append("; maxStandAloneDrives = " + maxStandAloneDrives);
	returnValue.append("; maxDrives = " + maxDrives);
	returnValue.append("; maxMultiplexingPerDrive = " + maxMultiplexingPerDrive);
	returnValue.append("; maxJobsPerClient = " + maxJobsPerClient);
	returnValue.append("; maxRobotsPerServer = " + maxRobotsPerServer);
	returnValue.append("; softwareExpiration = " + softwareExpiration);
	returnValue.append("; isGDM = " + isGDM);
	returnValue.append("; isDC = " + isDC);
	returnValue.append("; isBS = " + isBS);
	returnValue.append("; allowGettingStartedWizard = " + allowGettingStartedWizard);
	returnValue.append("; allowDataCenterGettingStartedWizard = " + allowDataCenterGettingStartedWizard);
	returnValue.append("; allowCatalogBackupWizard = " + allowCatalogBackupWizard);
	returnValue.append("; allowBackupPolicyWizard = " + allowBackupPolicyWizard);
	returnValue.append("; allowMultihostedDriveWizard = " + allowMultihostedDriveWizard);
	returnValue.append("; allowConfigureDeviceWizard = " + allowConfigureDeviceWizard);
	returnValue.append("; allowDataCenterDeviceWizard = " + allowDataCenterDeviceWizard);
	returnValue.append("; allowMediaWizard = " + allowMediaWizard);
	returnValue.append("; allowTroubleshootingWizard = " + allowTroubleshootingWizard);
	return returnValue.toString();
    }
}
