package vrts.nbu.admin.mediamgmt;

import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;

/**
 * Builds vmrule command lines for a media manager host, sends them through the ServerRequest and
 * reports the outcome. Every int-returning method returns 0 on success; local validation failures
 * return 1, and server failures return the server's nonzero status.
 */
public final class BarcodeRuleAction extends MediaMgmtAction {


public BarcodeRuleAction(ServerRequest sr, RefreshArgumentSupplier ras)
{
	super(sr, ras, "");
    debugHeader = "MM.BarcodeRuleAction";
}

/**
 * A ServerRequest object and a RefreshArgumentSupplier object are required for 
 * connection with the volume management daemon on a given media manager host, 
 * and for refreshing data after the vmrule action is completed.
 */
public BarcodeRuleAction(ServerRequest sr, RefreshArgumentSupplier ras, String local)
{
	super(sr, ras, local);
    debugHeader = "MM.BarcodeRuleAction";
}

/**
 * Sequesters the necessary data from the BarcodeRuleInfo object and
 * invokes a server call to add a barcode rule to NetBackup.
 * @return status provided by the server:<br>
 * 0 - Success. <br>
 * non-zero status indicates failure.
 */
public int addBarcodeRule(MediaManagerInfo mm, BarcodeRuleInfo bcr)
{
    debugPrint("addBarcodeRule(): Adding rule: " + bcr +
                            " to media manager " + mm);
    return execute(mm, bcr, ADD_RULE);
}

/**
 * Sequesters the necessary data from the BarcodeRuleInfo object and
 * invokes a server call to change a barcode rule for NetBackup.
 * @return status provided by the server:<br>
 * 0 - Success. <br>
 * non-zero status indicates failure.
 */
public int changeBarcodeRule(MediaManagerInfo mm, BarcodeRuleInfo bcr)
{
    debugPrint("changeBarcodeRule(): Changing rule: " + bcr +
                            " to media manager " + mm);
    return execute(mm, bcr, CHANGE_RULE);
}

// Constants for indicating what kind of execute() action is required.     	
private static final int ADD_RULE    = 1;
/**
 * These values only tell execute() which vmrule flag to emit. CHANGE_RULE gives " -change " and
 * any other value gives " -add ".
 */
private static final int CHANGE_RULE = 2;
private static final int DELETE_RULE = 3;

/**
 * Private method to execute the data given to BarcodeRuleInfo object
 */
private int execute(MediaManagerInfo mm, BarcodeRuleInfo bcr, int action)
{
	// Null arguments are rejected before anything is sent. Only debug output is written and no
	// message is shown to the user.
	if (bcr == null) {
        debugPrint("execute(): ERROR - NULL rule.  Aborting operation.");
		return 1; // failure;
	}

	if (mm == null) {
        debugPrint("execute(): ERROR - NULL Media Manager arg; " +
                                                    "aborting operation.");
		return 1; // failure;
	}
	
	String cmd = "";
    // This defaults to the add timer name. It is switched to the change name only after the
    // command line is built, so a validation failure returns before any timer starts.
    String timerName = "MM.addBarcodeRule()";
    //	add barcode rule to the list of rules in NetBackup
    try {
        // createCommandLine() reports bad input as an IllegalArgumentException carrying a
        // localized message. That message is shown to the user and 1 is returned without
        // contacting the server.
        cmd = createCommandLine(mm.getHostname(), bcr, action);

        if (action == CHANGE_RULE) {
            timerName = "MM.changeBarcodeRule()";
        }
    } catch (IllegalArgumentException ex) {
        displayInvalidInputMessage(ex.getMessage());
        return 1; // failure
    }

    // START A TIMER
    Timer.start(timerName);
    //
    //  HIT THE SERVER  FOR ACTION (ADD|CHANGE) OF THE BARCODE RULE. 
    //
    ServerRequestPacket response = sendToServer(cmd);
    debugPrint("RECEIVED SERVER REPLY: " + response);
    if (response == null) { // error 
        //  General or other error msgs pertaining to the command-
        //	should have already been displayed before returning from 
        //  sendToServer() 
        return 1; // failure
    }

    // ServerRequestPacket.errorMessage seems to be null when things work ok.
    String[] errorMsgs = this.getErrorDiagnosis(response);
    // A nonzero status prefers the server's own errorMessage, formatted together with the status
    // code. Without one, the diagnosis lines are shown. The timer is stopped only on the success
    // path below.
    if (response.statusCode != 0) { // error
        debugPrint("PACKET INDICATED FAILURE: statusCode=" +
                                                    response.statusCode);

        if (!isBlank(response.errorMessage)) {
            Object[] args = {response.errorMessage,
                                    new Integer(response.statusCode)};
            String errMsg = MessageFormat.format(
                    vrts.nbu.LocalizedConstants.FMT_MMErrStat, args);

            displayErrorMessage(errMsg);
        } else {
            // display other errors found
            displayErrorMessage(errorMsgs);
        }
		return response.statusCode;
	}

	if (response.statusCode == 0) {
		Timer.stop(timerName);
	}
	//	Stderr contents were diverted to stdout by the vmd.  Odd.  
	//	They should be shown, even if there's no failure status code.
	if (errorMsgs != null) {
        debugPrint("deleteBarcodeRules(): WARNING! " + cmd +
             " returned a zero status code (indicating success) " +
                             "but error msgs went to stdout.  " +
                                          "Command needs editing.");
		this.displayErrorMessage(errorMsgs);
	}
	return response.statusCode;
}

/**
 * Validates the host and tag, fills in defaults and builds one positional vmrule command. For
 * example, tag "ABC", an empty pool, count "0" and an empty description produce: "<path>vmrule" -h
 * host -verbose  -add ABC <mediaId> NetBackup 0 ---, with the tag and description shell-escaped.
 */
private String createCommandLine(String host, BarcodeRuleInfo ruleInfo,
                                                    int action)
                                    throws IllegalArgumentException
{
    String tag           = nullToEmptyString(ruleInfo.getTag());
    String vPool         = nullToEmptyString(ruleInfo.getVolumePool());
    String mediaIdentifier 
                         = ruleInfo.getMediaTypeIdentifier();

    // The same positional argument carries the cleaning count for cleaning-tape rules and the
    // maximum mount count for all other rules.
    String numCountOut   = ruleInfo.isCleaningTapeRule() ?
                        ruleInfo.getCleaningCount() : ruleInfo.getMaxMounts();

    String description   = nullToEmptyString(ruleInfo.getDescription());

    // Check for valid host
    String tHost = nullToEmptyString(host).trim();
    // A host that is null or only whitespace is rejected before any command is built.
    if (tHost.length() < 1) {
        debugPrint("createCommandLine(): Empty mm hostname.");
        throw new IllegalArgumentException(
                                LocalizedConstants.ERRORMSG_NO_HOST);
    }

    String legalTag = tag.trim();

    if (legalTag.length() < 1) {
        debugPrint("createCommandLine(): Invalid barcode tag.");

        throw new IllegalArgumentException(
            LocalizedConstants.ERRORMSG_INVALID_BARCODE_RULE_TAG);

    } else if (action == ADD_RULE) { // check for valid wildcard tokens
        // On add, the four special tags (with or without angle brackets) bypass label validation,
        // and every other tag must pass DefaultLabelValidator. On change, any non-blank tag is
        // accepted.
        if (!(legalTag.equals("<NONE>") || legalTag.equals("NONE") ||
                legalTag.equals("<DEFAULT>") || legalTag.equals("DEFAULT"))) {
            // then try to verify label as legal for DEFAULT wildCard or matching
            DefaultLabelValidator validator = new DefaultLabelValidator();
            if (!validator.isValid(legalTag)) { 
                throw new IllegalArgumentException(
                      LocalizedConstants.ERRORMSG_INVALID_BARCODE_RULE_TAG);
            }
        }
    }

    // Empty values are replaced so that each positional argument stays present and the count is
    // not read as the pool.
    if (vPool.length() < 1) {
        vPool = "NetBackup";
    }

    if (description.length() < 1) {
        description = "---";
    }

    StringBuffer cmdLine = new StringBuffer(200);

    // The quote wraps the admin path and "vmrule", so a path containing spaces stays a single
    // token.
    cmdLine.append("\"");
    cmdLine.append(MediaMgmt.NBVM_ADMINCMD_PATH);
    cmdLine.append("vmrule\" -h ");
    cmdLine.append(host);

    cmdLine.append(" -verbose ");

    cmdLine.append((action == CHANGE_RULE) ? " -change " : " -add ");

    // Only the tag and description are shell-escaped for the IS_PC platform. The media identifier,
    // pool and count are appended exactly as given.
    cmdLine.append(Util.getShellSafeString(legalTag, IS_PC)); // tag

    cmdLine.append(" ");
    cmdLine.append(mediaIdentifier);

    cmdLine.append(" ");
    cmdLine.append(vPool);

    cmdLine.append(" ");
    cmdLine.append(numCountOut);

    cmdLine.append(" ");
    cmdLine.append(Util.getShellSafeString(description, IS_PC));

    return cmdLine.toString();
}

/**
 * Sequesters the necessary data from the MediaManagerInfo and
 * BarcodeRuleInfo objects and invokes a remote execution of the vmrule command 
 * to delete a barcode rule from NetBackup.
 * @return status provided by the server:<br>
 * 0 - Success. <br>
 * non-zero status indicates failure.
 */
public int deleteBarcodeRules(MediaManagerInfo mm, BarcodeRuleInfo[] rules)
{
	// Each valid tag becomes its own command, and all of them go in one request. A null or empty
	// array returns 0, but an array with no usable tag returns 1.
	debugPrint("deleteBarcodeRules()");
	
	if (rules == null || rules.length < 1) {
		debugPrint("deleteBarcodeRules() - WARNING - "
		                       + "null/empty BarcodeRulesInfo[]");
		return 0; // success, as there was nothing to delete
	}
	if (mm == null) {
        debugPrint("deleteBarcodeRules(): ERROR - NULL MediaManager arg; " +
                                                 "aborting operation.");
		return 1; // failure;
	}
	
	String mmHost = mm.getHostname();
    if (MediaMgmtAction.isBlank(mmHost)) {
        debugPrint("deleteBarcodeRules(): ERROR Null/empty media " +
                                                    "manager hostname.");
        this.displayErrorMessage(LocalizedConstants.ERRORMSG_NO_HOST);
        return 1;
    }

    // The shared prefix ends with " -delete ", so each tag is appended directly after that space.
    StringBuffer cmdLine = new StringBuffer(200);
    cmdLine.append("\"");
    cmdLine.append(MediaMgmt.NBVM_ADMINCMD_PATH);
    cmdLine.append("vmrule\" -h ");
    cmdLine.append(mmHost);

    cmdLine.append(" -verbose ");

    cmdLine.append(" -delete ");

    Vector tempRuleLines = new Vector(rules.length);
    String tag = null;

	//	now, add each rule's barcode to the list for deletion
	for (int i=0; i < rules.length; i++) {
        // check for null value of the rules array
        if (rules[i] == null) {
            continue;
        }

        tag = nullToEmptyString(rules[i].getTag()).trim();

        if (tag.length() < 1) {
            debugPrint("deleteBarcodeRules(): " + "WARNING - null/empty tag."); 
            continue;
        }

        tempRuleLines.addElement(cmdLine.toString() +
                        Util.getShellSafeString(tag, IS_PC));
    }

	// This case means entries were supplied but every one was null or had a blank tag. It is
	// treated as a failure, unlike an empty array.
	if (tempRuleLines.size() < 1) {
		debugPrint("deleteBarcodeRules(): WARNING: no rules to delete");
        return 1; // failure
	}

    String[] cmds = new String[tempRuleLines.size()];
    tempRuleLines.copyInto(cmds);
    // The single returned status covers the whole batch, not each rule separately.
    ServerRequestPacket response = this.sendToServer(cmds);

    debugPrint("RECEIVED SERVER REPLY: " + response);
    if (response == null)	{
        // General or other error msgs pertaining to the command 
        // should have already been displayed before returning from sendToServer()
        return 1; // failure
    }

    String[] errorMsgs = this.getErrorDiagnosis(response);
    if (response.statusCode != 0) { // error
        debugPrint("PACKET INDICATED FAILURE: statusCode="
                                    + response.statusCode);

        if (!isBlank(response.errorMessage)) {
            Object[] args = {response.errorMessage, 
                                    new Integer(response.statusCode)};
            String errMsg = MessageFormat.format(
                    vrts.nbu.LocalizedConstants.FMT_MMErrStat, args);

            displayErrorMessage(errMsg);
        } else {
            // display other errors found
            displayErrorMessage(errorMsgs);
        }
        return response.statusCode;
    }

    // Stderr contents were diverted to stdout by the vmd. 
    // Odd. They should be shown, even if there's no failure status code.
    if (errorMsgs != null) {
        debugPrint("deleteBarcodeRules(): WARNING! 'vmrule -delete' " +
            "returned a zero status code (indicating success) " +
                    "but error msgs went to stdout.  Command needs editing.");
        displayErrorMessage(errorMsgs);
    }
    return response.statusCode;
}


 /**
 * Given a MediaManagerInfo object, contact its host to retrieve and
 * parse a list of BarcodeRuleInfo objects.
 * @param mm the media manager whose host is queried
 */
public BarcodeRuleInfo[] getBarcodeRules(MediaManagerInfo mm)
{
	// Returns null for bad input, a null response, a nonzero status, or when no line parses. It
	// never returns an empty array.
	if (mm == null || isBlank(mm.getHostname())) {
		debugPrint("getBarcodeRules(MediaManagerInfo): ERROR - null/blank MediaManager arg.");
		return (BarcodeRuleInfo[])null;
	}
	return getBarcodeRules(mm.getHostname());
}

public BarcodeRuleInfo[] getBarcodeRules(String volumeDBHost)
{
    BarcodeRuleInfo[] retval = null;
	if (isBlank(volumeDBHost)) { 
		debugPrint("getBarcodeRules(): ERROR - null/blank volumeDBHost arg.");
		return retval;
	}
	StringBuffer cmdLine = new StringBuffer(200);
	// now create the command with the vmrule.
    // '-b' asks for just barcode rules to be listed.
    cmdLine.append("\"");
    cmdLine.append(MediaMgmt.NBVM_ADMINCMD_PATH);
    cmdLine.append("vmrule\" -h ");
    cmdLine.append(volumeDBHost);
    cmdLine.append(" -listall -b");
	// The timer is started before the request, and a null response returns before it is stopped.
	Timer.start("MM.getBarcodeRules");
    ServerRequestPacket response = sendToServer(cmdLine.toString());

	debugPrint("RECEIVED SERVER REPLY: " +response);
    if (response == null) { // error 
		//	General or other error msgs pertaining to the command 
		//	should have already been displayed before returning 
        //  from sendToServer() 
		return retval;
	}
	// A failing status is only logged here; no message is displayed and null is returned.
	if (response.statusCode != 0) {
		debugPrint("PACKET INDICATED FAILURE: statusCode=" + 
								response.statusCode);
	}
	else if (response.dataFromServer != null) {
		int numOut = response.dataFromServer.length;
		// The first three output lines are headers. With 5 lines of output, only indices 3 and 4
		// are parsed.
		int lineTwo = 3; // skip the headers
		String aLine = null;
		BarcodeRuleInfo brInfo = null;

		Vector ruleLines = new Vector(30); // arbitrary number of rules 
		// walk down the array pulling out the barcode rules
		for (int j = 0; j < numOut; j++) {

			if (j < lineTwo) {
			   	continue;
			}

			aLine = response.dataFromServer[j];
			if (aLine == null) {
				continue;
			}
            aLine = aLine.trim();

            try {
                // A line the constructor cannot parse is skipped, so one bad line does not discard
                // the other rules.
                brInfo = new BarcodeRuleInfo(aLine);
                ruleLines.addElement(brInfo);
            } catch (IllegalArgumentException iex) {
                debugPrint("Invalid line of barcode rule data: " + aLine);
            }
		}
        if (ruleLines.size() > 0) {
            retval = new BarcodeRuleInfo[ruleLines.size()];
            ruleLines.copyInto(retval);
        }
	}
	Timer.stop("MM.getBarcodeRules");
	return retval;
}




} // eof class
