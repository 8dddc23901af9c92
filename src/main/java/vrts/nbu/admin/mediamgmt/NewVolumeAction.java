/*
 * Turns new-volume input into a batch of vmadd (and optionally vmquery) command strings and sends
 * them to a server. doAction picks the media manager(s) from the GUI selection, then initializes
 * and shows one NewVolumeDialog that is created lazily. addNewVolumes takes input either from a
 * NewVolumeArgumentSupplier or as explicit arguments. It validates and expands that input through
 * buildCommands and buildMediaIDs, sends the result with the inherited sendToServer, and reports
 * errors from the reply packet. Both validators are created once per action and reused on every
 * call.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

//
// Simple action to show NewVolumeDialog to create new volumes.
//
public final class NewVolumeAction extends MediaMgmtAction {
    
    /**
     * Checks the first media ID in buildCommands, before buildMediaIDs expands it.
     */
    private VSNValidator vsnValidator;
    /**
     * Applied only when a volume group name is given; a blank group is allowed and then omitted
     * from the command.
     */
    private VolumeGroupNameValidator volumeGroupNameValidator;
    /**
     * Created on the first doAction and reused on later calls, so each action holds at most one
     * dialog.
     */
    private NewVolumeDialog newVolumeDialog;




    //
    // Constructor
    //
    public NewVolumeAction(Frame owner) {
        super(owner, "");
        debugHeader = "MM.NewVolumeAction";
        vsnValidator = new VSNValidator();
        volumeGroupNameValidator = new VolumeGroupNameValidator();
    }


    /**
     * Variant for use without a frame; it sets the same debug header and validators as the frame
     * constructor.
     */
    public NewVolumeAction(ServerRequest serverRequest,
			   RefreshArgumentSupplier refreshArgSupplier) {
        super(serverRequest, refreshArgSupplier, "");
        debugHeader = "MM.NewVolumeAction";
        vsnValidator = new VSNValidator();
        volumeGroupNameValidator = new VolumeGroupNameValidator();
    }
    



    //
    // doAction shows the new volume dialog for the actionable media
    // manager(s) in MOM mode, or for the selected media manager otherwise.
    //



    public void doAction(ActionEvent e) {
        debugPrint("doAction():");

	// The wait cursor covers dialog creation and initialization; each exit path below turns it off
	// again.
	gui.setWaitCursor(true);

	if (newVolumeDialog == null) {
	    newVolumeDialog = new NewVolumeDialog(gui);
	}


        if (inMOMmode()) { // MOM mode
            MediaManagerInfo[] mediaManagers = getActionableMediaManagers();
            // Without an actionable manager the dialog is never initialized or shown.
            if ((mediaManagers == null) || (mediaManagers.length < 1)) {

                debugPrint("doAction(): ERROR - no current media manager; not showing dialog.");

                // Show "select a Media Manager" error; and return:
		displayErrorMessage(LocalizedConstants.
				    ERRORMSG_MISSING_MEDIA_MANAGER);
		gui.setWaitCursor(false);
                return;
            }
    
            //
            // OK. We've got a list of media managers. Initialize the dialog
            // with them and show the dialog.
            //

            // Debug output: indicate which media manager(s) the dialog is
            // operating on:
            //
            StringBuffer str = new StringBuffer(200);
            // Null entries are skipped only in this debug text; the array passed to initialize
            // still contains them.
            for (int i=0; i < mediaManagers.length; i++) {
                if (mediaManagers[i] != null) {
                    str.append("\n\t");
                    str.append(mediaManagers[i]);
                }
            }
            debugPrint("doAction(): Showing dialog w/ Media Manager(s): "+
                       str.toString());

            // A single manager uses the one-argument initialize; two or more use the array form.
            if (mediaManagers.length == 1) {
                newVolumeDialog.initialize(mediaManagers[0]);
            }
            else {
                newVolumeDialog.initialize(mediaManagers);
            }


        }
	else { // not in MOM mode

	    MediaManagerInfo mediaManager =  gui.getSelectedMediaManager();
	    
	    //Show the new volumes dialog for the media manager
	    debugPrint("doAction(): Showing dialog w/ Media Manager "+
		       mediaManager);
	    newVolumeDialog.initialize(mediaManager);
	}

	// The cursor is reset before the dialog is shown, and windowClosed is called on the dialog as
	// soon as setVisible returns.
	gui.setWaitCursor(false);	
	newVolumeDialog.setVisible(true);
	newVolumeDialog.windowClosed();

    }



    //
    // getActionableMediaManagers
    // returns non-null list of media managers from the current selection:
    // ____________________________________________________________________________
    // Finds media manager nodes through one of these mechanisms:
    //   1. If media managers are selected, use all recognized ones whose
    //      status is -80.
    //   2. Otherwise, use the selected media manager for categories 4, 5 and 6.
    // ____________________________________________________________________________
    private MediaManagerInfo[] getActionableMediaManagers() {

        // Get the selected object from the gui:
        //
        Object selNodes[] = gui.getSelectedObjects();
        // The selection counts as a media manager list only when its first element is one; later
        // elements of other types are skipped.
        if ((selNodes!= null) && (selNodes.length > 0) && 
        (selNodes[0] != null ) && (selNodes[0] instanceof MediaManagerInfo)) {
            Vector vec = new Vector(10);
            for (int i=0; i < selNodes.length; i++) {
                if ((selNodes[i] != null)  && (selNodes[i] instanceof MediaManagerInfo)) {
                    MediaManagerInfo mmNode = (MediaManagerInfo)selNodes[i];
                    // Only recognized managers whose status equals -80 are kept. If none qualify,
                    // the method falls through to the fallback below rather than returning an
                    // empty array. For example, two selected managers of which one qualifies give
                    // a one-element array.
                    if ((mmNode.isRecognized()) &&
                        (mmNode.getStatus() == -80))
                    {
                        vec.addElement(mmNode);
                    }
                }
            }
            if (vec.size() > 0) {
                MediaManagerInfo[] hostNames = new MediaManagerInfo[vec.size()];
                vec.copyInto(hostNames);
                return hostNames;
            }
        }

        // ...or maybe something else was selected
        BitSet bsTypes = new BitSet(8);
        // Bits 4, 5 and 6 form the type mask passed to getSelectedMediaManager; the result is
        // always wrapped in a one-element array.
        bsTypes.set(4);
        bsTypes.set(5);
        bsTypes.set(6);

        return  new MediaManagerInfo[] { gui.getSelectedMediaManager(bsTypes) };
    }



    // ---------------------------------------------------------------------
    // addNewVolumes - interface to the rest of the application.
    //
    // - commands are built and sent to server via 
    //   sendToServer(String[] remoteCommands), from super class.
    // ---------------------------------------------------------------------
    public int addNewVolumes(NewVolumeArgumentSupplier dialog,
        boolean updateBarcodeRules)
    {
        // Local failures (null supplier, missing manager, invalid input) return 1; otherwise the
        // result comes from the full overload.
        int exitStatus = -1;

	if (dialog == null) {

	    debugPrint("addNewVolumes(NewVolumeArgumentSupplier): ERROR - null dialog");
	    return 1;
	}

	MediaManagerInfo mm = dialog.getSelectedMediaManager();
	try {
	    // A missing manager is raised as IllegalArgumentException, so it reaches the same
	    // invalid-input dialog as the validation errors below.
	    if (mm == null) {
		throw new IllegalArgumentException(LocalizedConstants.
						   ERRORMSG_MISSING_MEDIA_MANAGER);
	    }
	    // getMMountsCCount returns an int that is boxed here, so the Integer is never null on this
	    // path and buildCommands always adds -n or -mm.
	    exitStatus = addNewVolumes(dialog.getFrame(), 
				       mm.getHostname(),
				       dialog.getNumberOfVolumes(), 
				       dialog.getMediaType(), 
				       dialog.getFirstMediaID(),
				       dialog.getMediaIDStyle(),
				       dialog.getDescription(), 
				       dialog.getRobot(), 
				       new Integer(dialog.getMMountsCCount()),
				       dialog.getFirstSlotNumber(), 
				       dialog.getVolumeGroup(), 
				       dialog.getVolumePool(),
				       updateBarcodeRules);
	}
	catch (IllegalArgumentException e) {
	    exitStatus = 1;
	    displayErrorMessage(dialog.getFrame(), 
				MediaMgmtAction.DIALOG_TITLE_INVALID_INPUT,
				e.getMessage());
	}
	return exitStatus;
    }


    /**
     * Convenience overload that always requests barcode rule updates.
     */
    public int addNewVolumes(Frame owner, String hostname, int nVolumes, 
    MediaType mediaType, String firstMediaID, int mediaIDStyle, String description, 
    RobotInfo robot, Integer MMountsCCount, Integer firstSlotNumber, String groupname, 
    VolumePoolInfo pool)
    throws IllegalArgumentException
    {
	    // By default the update barcode rules settings should be true.
	    return addNewVolumes(owner,hostname,nVolumes,mediaType,firstMediaID,
				 mediaIDStyle,description,robot,MMountsCCount,
				 firstSlotNumber,groupname,pool,true);
    }

    /**
     * Returns 1 when building fails or no reply arrives. With exactly one command it returns the
     * server status code, and with more commands it returns 0 once any errors have been shown.
     */
    public int addNewVolumes(Frame owner, String hostname, int nVolumes, 
    MediaType mediaType, String firstMediaID, int mediaIDStyle, String description, 
    RobotInfo robot, Integer MMountsCCount, Integer firstSlotNumber, String groupname, 
    VolumePoolInfo pool,boolean updateBarcodeRules)
    throws IllegalArgumentException {

        int statusCode = -1;
        String[] commands = null;

        // OutOfMemoryError is caught on its own because up to 9999 volumes, each possibly followed
        // by a vmquery command, can produce 19998 command strings.
        try {
	        commands = buildCommands(hostname,
				     nVolumes, 
				     mediaType,
				     firstMediaID,
				     mediaIDStyle,
				     description,
				     robot,
				     MMountsCCount,
				     firstSlotNumber,
				     groupname,
				     pool,
				     updateBarcodeRules);
        }
        catch (OutOfMemoryError e) {

	        e.printStackTrace(vrts.common.utilities.Debug.out);
	        displayErrorMessage(LocalizedConstants.
                                ERRORMSG_OUT_OF_MEMORY_ERROR_ADDING_VOLUMES);
	        return 1; // Error: out of memory
        }
        catch (Exception e) {
        
	        // IllegalArgumentException from validation also lands here, so it is shown as the
	        // default message followed by the specific localized text.
	        e.printStackTrace(vrts.common.utilities.Debug.out);
	        displayErrorMessage(new StringBuffer().append(LocalizedConstants.
                                ERRORMSG_DEFAULT).append("\n\n").append(e.getMessage()).
	 		            toString());
	        return 1;
        }
    
        ServerRequestPacket srPacket = sendToServer(commands);
        debugPrint("RECEIVED SERVER REPLY: "+srPacket);

        // With no reply packet nothing is displayed here; the method just returns 1.
        if (srPacket == null) {
            return 1;
        }

        statusCode = srPacket.statusCode;

        // A diagnosis from the packet takes precedence; the generic packet error is shown only
        // when there is no diagnosis and the status is nonzero.
        String[] errorSummary = getErrorDiagnosis(srPacket);

        if (errorSummary != null) {

            // Report error(s); long lists go to a scrollable dialog.
            if (errorSummary.length > 7) {

                // More than seven error lines go to the long-message dialog with a header and help
                // URL; up to seven use a plain error dialog.
                String headerLine = 
                    LocalizedConstants.LB_Operation_results;
                URL helpURL = Util.getURL(LocalizedConstants.GF_info);

                displayLongErrorMessage(LocalizedConstants.DG_NEW_VOLUME, headerLine, 
                    errorSummary, helpURL);

            } else { //short error list: just show another dialog to user:

                displayErrorMessage(errorSummary, Localizer.IMAGE_GF_info);

            }

        }
        else if (statusCode != 0) {
            displayPacketError(srPacket); // let the super-class report error reason.
        }

        // commands is non-null here because every failure in buildCommands returns earlier.
        if (commands.length <= 1)
            return statusCode;
        return 0;
    }


    /**
     * Builds commands from a supplier without sending them, always with barcode rule updates on.
     * It returns null for a null supplier and throws for a missing manager.
     */
    private String[] buildCommands(NewVolumeArgumentSupplier dialog)
	throws IllegalArgumentException {

	if (dialog == null) {
	    return null;
	}

	MediaManagerInfo mm = dialog.getSelectedMediaManager();
	if (mm == null) {
	    throw new IllegalArgumentException(LocalizedConstants.
					       ERRORMSG_MISSING_MEDIA_MANAGER);
	}

	return buildCommands(mm.getHostname(),
				 dialog.getNumberOfVolumes(), 
				 dialog.getMediaType(),
				 dialog.getFirstMediaID(),
				 dialog.getMediaIDStyle(),
				 dialog.getDescription(),
				 dialog.getRobot(),
				 new Integer(dialog.getMMountsCCount()),
				 dialog.getFirstSlotNumber(),
				 dialog.getVolumeGroup(),
				 dialog.getVolumePool(),
				 true);
    }


    // ---------------------------------------------------------------------
    // Build command(s)
    // ---------------------------------------------------------------------
    private String[] buildCommands(                                          
                                String hostname,
                                int nVolumes, 
                                MediaType mediaType,
                                String firstMediaID,
                                int mediaIDStyle,
                                String description,
                                RobotInfo robot,
                                Integer MMountsCCount,
                                Integer firstSlotNumber,
                                String groupname,
                                VolumePoolInfo pool,
				boolean updateBarcodeRules)
        throws IllegalArgumentException
    {
        // Validates in a fixed order: host, count, media type, first ID, description length, ID
        // expansion, then group name. The first failure throws with its localized message.
        debugPrint("buildCommands():");

        if (Debug.doDebug(8)) {
            debugPrint("ARGUMENTS:");
            debugPrint("       nVolumes="+nVolumes);
            debugPrint("      groupname="+groupname);
            debugPrint("      mediaType="+mediaType);
            debugPrint("firstSlotNumber="+firstSlotNumber);
            debugPrint("           pool="+pool);
            debugPrint("   mmountccount="+MMountsCCount);
            debugPrint("    description="+description);
            debugPrint("          robot="+robot);
            debugPrint("   firstMediaID="+firstMediaID);
            debugPrint("   mediaIDStyle="+mediaIDStyle);
            debugPrint("Update barcodes? "+ updateBarcodeRules);
        }


        //-------------------------------------------
        // Sanity check the values coming from the UI;
        // throw IllegalArgumentException on bad input.
        //-------------------------------------------

	if (isBlank(hostname)) {
	    throw new IllegalArgumentException(LocalizedConstants.
               ERRORMSG_MISSING_MEDIA_MANAGER);
	}

        if (nVolumes < 1) {
            throw new IllegalArgumentException(LocalizedConstants.
                           ERRORMSG_INVALID_NVOLUMES);
        }

	if (mediaType == null) {
            throw new IllegalArgumentException(LocalizedConstants.
                        ERRORMSG_MISSING_MEDIATYPE);
        }

        if (vsnValidator.isValid(firstMediaID) == false) {

            throw new IllegalArgumentException(LocalizedConstants.
                       ERRORMSG_INVALID_MEDIA_ID);
        }

        // description is read before any blank check, so callers must pass a non-null string; more
        // than 25 characters is rejected.
        if (description.length() > 25) {

            throw new IllegalArgumentException(LocalizedConstants.
                       ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH);
        }

	// buildMediaIDs applies its own count range (at most 9999) and length rules, which are
	// stricter than the check above.
	String[] mediaIDs = buildMediaIDs(nVolumes, firstMediaID, mediaIDStyle);

        if (isBlank(groupname) == false) {

            if (volumeGroupNameValidator.isValid(groupname) == false) {

                throw new IllegalArgumentException(LocalizedConstants.
                           ERRORMSG_INVALID_VOLUME_GROUP);
            }
        }

	if (mediaIDs == null) {

	    throw new IllegalArgumentException(LocalizedConstants.
               ERRORMSG_MISSING_MEDIA_ID);
	}

        //-------------------------------------------
        // Build the vmadd commands to update db.
        //-------------------------------------------

        Vector commandVector = new Vector(nVolumes * 2);

        // requestBuf holds the prefix shared by every vmadd command and is never changed inside
        // the loop below. For a given host it looks like "\"<path>vmadd\" -h host -verbose "
        // followed by the optional and required flags.
        StringBuffer requestBuf = new StringBuffer(400);
        requestBuf.append("\"");
        requestBuf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        requestBuf.append("vmadd\" -h ");
	requestBuf.append(hostname);
	requestBuf.append(" -verbose ");

        // Prefix for the per-volume barcode update commands; it is used only when the robot has a
        // barcode reader and updates are requested.
        StringBuffer vmqueryBuf = new StringBuffer(200);
        vmqueryBuf.append("\"");
        vmqueryBuf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        vmqueryBuf.append("vmquery\" -h ");
	vmqueryBuf.append(hostname);

        boolean isCleaning = mediaType.isCleaningTape();
        boolean isOptical = mediaType.isOptical();

	if (isBlank(description) == false) {
	    // Description is made shell safe before being passed on:
	    requestBuf.append(" -d ");
	    requestBuf.append(Util.getShellSafeString(description, IS_PC));
	}

        //
        // Optional parameters:
        //
	if (isBlank(groupname) == false) {
	    requestBuf.append(" -v ");
	    requestBuf.append(groupname);
	}

	if (pool != null) {
	    requestBuf.append(" -p ");
	    requestBuf.append(pool.poolNumber);
	}

        // The same count goes out as -n for cleaning media and as -mm for all other media.
        if (MMountsCCount != null) {

            if (isCleaning == true) {
	        requestBuf.append(" -n ");
	        requestBuf.append(MMountsCCount);
            }
            else {
	        requestBuf.append(" -mm ");
	        requestBuf.append(MMountsCCount);
            }
        }


        //
        // Required parameters...
        //
	requestBuf.append(" -mt ");
	requestBuf.append(mediaType.getIdentifier());

        // Optical media get -use_seed appended after the media type.
        if (isOptical == true) {
            requestBuf.append(" -use_seed");
        }

        boolean hasBarcodeReader = false;

        // The robot is optional. When one is given, its type identifier, number and host must all
        // be non-blank or input is rejected, and the robot type decides whether barcode commands
        // follow.
        if (robot != null) {

            RobotType robotTypeObj = robot.getRobotType();
            if (robotTypeObj == null) {

                throw new IllegalArgumentException(LocalizedConstants.
                                ERRORMSG_INVALID_ROBOTTYPE);
            }

	    String robotType = robotTypeObj.getIdentifier();

	    if (isBlank(robotType)) {

                throw new IllegalArgumentException(LocalizedConstants.
                                ERRORMSG_INVALID_ROBOTTYPE);
            }

            String robotNum = robot.robotNumber;
	
	    if (isBlank(robotNum)) {

                throw new IllegalArgumentException(LocalizedConstants.
                                ERRORMSG_INVALID_ROBOTNUMBER);
            }

            String robotHost =  robot.getRobotHost();
	    if (isBlank(robotHost)) {

                throw new IllegalArgumentException(LocalizedConstants.
                                ERRORMSG_INVALID_ROBOTHOST);
            }

	    requestBuf.append(" -rt ");
	    requestBuf.append(robotType);

	    requestBuf.append(" -rn ");
	    requestBuf.append(robotNum);

	    requestBuf.append(" -rh ");
	    requestBuf.append(robotHost);

            hasBarcodeReader = robotTypeObj.hasBarcodeReader();
        }
        

	// Builds one vmadd per media ID. Blank IDs are skipped, so the result can hold fewer commands
	// than nVolumes.
	for (int i=0; i < nVolumes; i++) {

	    if (isBlank(mediaIDs[i])) {
                //this problem should have been caught before.
	        debugPrint("buildCommands() - ERROR mediaID["+i+"] is null/empty");
		continue;
	    }

            //Use a new string buffer for the vmadd command.
            StringBuffer vmaddBuf = new StringBuffer(400);

            // Each command starts from a fresh copy of the shared prefix, so per-volume flags
            // never carry over to the next volume.
            vmaddBuf.append(requestBuf);

            //
            // Add last part of vmadd command string now,w/mediaiD info last:
            //
	    if ((robot != null) && (firstSlotNumber != null)) {
		// Slots are numbered consecutively; firstSlotNumber 10 with three volumes gives -rc1 10,
		// 11 and 12. Without a robot no slot is sent.
		vmaddBuf.append(" -rc1 ");
		// n increments for each row
		vmaddBuf.append(Integer.toString(firstSlotNumber.intValue() + i));
        }
	    // The media ID always comes last in each vmadd command.
	    vmaddBuf.append(" -m ");
	    vmaddBuf.append(mediaIDs[i]);
            commandVector.addElement(vmaddBuf.toString());

            // Each vmquery directly follows its vmadd. Three volumes on a barcode-capable robot
            // therefore give six commands in the order vmadd, vmquery, vmadd, vmquery, vmadd,
            // vmquery.
            if ((hasBarcodeReader) && (updateBarcodeRules)) {
                // Also update the barcode rules with the new media ID
                // via vmquery:
                StringBuffer vmqueryBonusBuf = new StringBuffer(400);
                vmqueryBonusBuf.append(vmqueryBuf);
                vmqueryBonusBuf.append(" -vubc ");
                vmqueryBonusBuf.append(mediaIDs[i]);
                vmqueryBonusBuf.append(" -noshowvubc ");
                commandVector.addElement(vmqueryBonusBuf.toString());
            }
        }

        String[] commands = new String[commandVector.size()];
        commandVector.copyInto(commands);

        return commands;
    }





    // ---------------------------------------------------------------------
    // From the first media ID given by the user, deduce the rest as per
    // firstMediaID and style.
    // ---------------------------------------------------------------------
    private String[] buildMediaIDs(int nVolumes, String firstMediaID, int style)
        throws IllegalArgumentException
    {
        //-------------------------------------
        // Enforce correct ranges for #volumes:
        //-------------------------------------
        if (isBlank(firstMediaID)) {
            // A blank first ID is rejected before the count, so it wins when both are bad.
            throw new IllegalArgumentException(LocalizedConstants.
                ERRORMSG_MISSING_MEDIA_ID);
        }

        // The count must lie between 1 and 9999.
        if ((nVolumes < 1) || (nVolumes > 9999)) {
            throw new IllegalArgumentException(LocalizedConstants.
                ERRORMSG_INVALID_NVOLUMES);
        }

        //---------------------------------------------------
        // A single ID may be up to 6 chars; a first ID for
        // several volumes must be exactly 6 chars.
        //---------------------------------------------------
        if ((nVolumes == 1) && (firstMediaID.length() > 6)) {
            // A lone ID may have from 1 to 6 characters.
            throw new IllegalArgumentException(LocalizedConstants.
                ERRORMSG_INVALID_MEDIA_ID_LENGTH);
        }
        // For two or more volumes, the first ID must be exactly six characters so the prefix and
        // digit widths add up to six.
        if ((nVolumes > 1) && (firstMediaID.length() != 6)) {
            throw new IllegalArgumentException(LocalizedConstants.
                ERRORMSG_INVALID_FIRST_MEDIA_ID);
        }
        //------------------------------------------
        // Special case for (nVolumes == 1): the style
        // is not used; the given ID is taken as is.
        //------------------------------------------
        if (nVolumes == 1) {
            // With one volume the style is never read, so any style value is accepted.
            return new String[] { firstMediaID };
        }

    // By default, no string prefix
    String str = "";
    int strLen   = -1;  // Length of the string prefix
    int digitBase = -1; // Start append digit here

    try {

        // The style value is the count of leading characters kept as a literal prefix; the rest
        // must parse as an integer. For example, style 2 with "AB0042" gives prefix "AB",
        // digitBase 42 and a digit width of 4.
        switch (style) {

    
            // ------------------------------------------------
            // Determine appended-digit base from selected opt:
            // ------------------------------------------------
            case 0:
            strLen   = 0;  
            break;
    
            case 1:
            strLen   = 1;  
            break;
            
            case 2:
            strLen   = 2;  
            break;
    
            case 3:
            strLen   = 3;  
            break;
            
            case 4:
            strLen   = 4;  
            break;
    
            default:
    		throw new IllegalArgumentException(LocalizedConstants.
                    ERRORMSG_INVALID_MEDIA_ID_STYLE);
        }

        if (strLen != 0)
            str = firstMediaID.substring(0, strLen);
        String digitBaseStr = firstMediaID.substring(strLen);

        // A non-numeric digit part throws here. For example, style 0 with "AB0042" fails to parse
        // and is rethrown below as an invalid first media ID.
        digitBase = Integer.parseInt(digitBaseStr);

    }
    catch (Exception ex) {
           // This catch also receives the invalid-style exception thrown in the switch, so an
           // unknown style is reported as an invalid first media ID.
           debugPrint("buildMediaIDs(firstMediaID="+firstMediaID+", style="+style+") ERROR - "+
	       "Unable to parse string and digit bases according to style.");
        debugPrint("Media ID Style ("+style+")");
        throw new IllegalArgumentException(LocalizedConstants.
                ERRORMSG_INVALID_FIRST_MEDIA_ID);
    }

        // Avoid overflowing the digit part of the media ID.
        //
        if (((strLen == 4) && (nVolumes + digitBase > 99)) ||
            ((strLen == 3) && (nVolumes + digitBase > 999)) ||
            ((strLen == 2) && (nVolumes + digitBase > 9999)) || 
            ((strLen == 1) && (nVolumes + digitBase > 99999)) ||
            ((strLen == 0) && (nVolumes + digitBase > 999999))
           )
        {
            // The limit is the largest number that fits in 6 - strLen digits. For example, strLen
            // 4 with digitBase 98 and 5 volumes gives 103, which exceeds 99 and is rejected.
            debugPrint("buildMediaIDs(): ERROR - the #volumes is too large for first media ID and media ID naming style: charWidth="+strLen+"  #vols + digitBase = "+(nVolumes+digitBase)+" > allowed digit width of "+(6-strLen));
            throw new IllegalArgumentException(LocalizedConstants.
                ERRORMSG_INVALID_NVOLUMES);
        }

        String[] mediaIDs = new String[nVolumes];

        int nextDigit = digitBase;
        for (int i=0; i < nVolumes; i++) {

            // The counter is zero-padded to 6 - strLen digits so each ID stays six characters
            // long: "AB0042", "AB0043" and so on.
            mediaIDs[i] = new String(str + intToString(nextDigit,6-strLen));

            nextDigit++;
        }

        return mediaIDs;
    }

    // Converts the value to a string left-padded with zeros to numberWidth
    private String intToString(int theValue, int numberWidth) {
        // Values wider than numberWidth are returned unpadded and are never truncated; for
        // example, 7 with width 4 gives "0007".
        String numstr = Integer.toString( theValue );

        while( numstr.length() < numberWidth )
            numstr = "0" + numstr;

        return numstr;
   }


}
