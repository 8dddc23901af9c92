package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;

/**
 * Implements the actions available on Volume Group objects.
 */
final class VolumeGroupAction extends MediaMgmtAction {

    /*
     *  Constructor
     */
    public VolumeGroupAction ( ServerRequest servreq, RefreshArgumentSupplier refArgSup ) {
	// Delegates with an empty object type.
	this ( servreq, refArgSup, "" );
    }

    public VolumeGroupAction ( ServerRequest servreq, RefreshArgumentSupplier refArgSup, String object_type ) {
	super ( servreq, refArgSup, object_type );
	debugHeader = "MM.VolumeGroupAction";
    }

    /*
     * Validator and dialog boxes
     */
    private VolumeGroupNameValidator volumeGroupNameValidator = new VolumeGroupNameValidator();
    private ChangeVolumeGroupDialog changeVolumeGroupDialog;
    private MoveVolumeGroupDialog moveVolumeGroupDialog;

    
    /**
     * Only "change-volume-group" and "move-volume-group" are handled. Any other code, or a null
     * one, returns before the wait cursor is set.
     */
    public void doAction ( ActionEvent e ) {

	try {
		    
	    if ( action_code == null ) {
		debugPrint("doAction(): ERROR - null action_code");
		return;
	    }

	    if ( action_code.equals( "change-volume-group" )
		 || action_code.equals( "move-volume-group" ) ) {}
	    else {
		debugPrint("doAction(): WARNING - no action_code");
		return;
	    }

	    Object[] selected_objects = gui.getSelectedObjects();
	    if ( selected_objects == null || selected_objects.length < 1 ) {
		debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
		displayErrorMessage ( LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED );
		return;
	    }

	    gui.setWaitCursor(true);
	    debugPrint("doAction(): action_code: " + action_code + " #selected objects: " + selected_objects.length );
		    		    
	    int selected_objects_length = selected_objects.length;
	    int number_of_valid_objects_selected = 0;

	    if ( action_code.equals( "change-volume-group" ) ) {
		// This array keeps the indexes of the selection. Entries that are null or not volumes stay
		// null, so the dialog must tolerate null elements.
		VolumeInfo[] v_selected_volumes = new VolumeInfo[selected_objects_length];

		/*
		 * Filter out all non-VolumeInfo objects from the 
		 * selected objects array.
		 */
		for ( int i = 0; i < selected_objects_length; i++ ) {
		
		    if ( selected_objects[i] == null ) {
			debugPrint("doAction(): WARNING - selected object #" + i + " is null.");
			v_selected_volumes[i] = null;
		    }
		    else if ( !(selected_objects[i] instanceof VolumeInfo) ) {
			debugPrint("doAction(): WARNING - selected object #" + i + " is not a volume.");
			v_selected_volumes[i] = null;
		    }
		    else {
			v_selected_volumes[i] = (VolumeInfo)(selected_objects[i]);
			number_of_valid_objects_selected++;
		    }
		}

		if ( number_of_valid_objects_selected < 1 ) {
		    debugPrint("doAction(): WARNING - no selected volumes; aborting operation.");
		    gui.setWaitCursor(false);
		    displayErrorMessage ( LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED );
		    return;
		}

		gui.setWaitCursor(true);

		// get the Media Manager for the selected objects
		BitSet objS=new BitSet(8);
		// Bit 4 tells getSelectedMediaManager which selected object kinds to consider. The same
		// bit is used by the move branch.
		objS.set(4);
		MediaManagerInfo concernedMM =
			gui.getSelectedMediaManager( objS );

		if ( concernedMM == null ) {
		    gui.setWaitCursor(false);
		    displayErrorMessage ( LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER );
		    return;
		}

		
		/*
		 * Construct the Change Volume Group dialog.
		 */
		
		if ( changeVolumeGroupDialog == null )
		    changeVolumeGroupDialog = new ChangeVolumeGroupDialog(gui);

		// The constructor never returns null, so in practice only the else branch runs.
		if ( changeVolumeGroupDialog == null ) {
		    return;
		}
		else {
		    // The dialog is hidden before it is re-initialized, so a dialog that is already open
		    // picks up the new selection.
		    if ( changeVolumeGroupDialog.isVisible() )
			changeVolumeGroupDialog.setVisible(false);

		    changeVolumeGroupDialog.initialize( concernedMM, v_selected_volumes );

		    gui.setWaitCursor(false);
		    changeVolumeGroupDialog.setVisible(true);
		    return;

		}

		
	    }

	    /* Move Volume Group */
	    else if ( action_code.equals( "move-volume-group" ) ) {

		VolumeGroupInfo selected_volume_group=new VolumeGroupInfo();

		if ( selected_objects_length > 1 ) {
		    debugPrint("doAction(): WARNING - too many objects selected; code only supports selection of one volume group.");
		}

		/*
		 * Only the first selected object is considered; it must be
		 * a VolumeGroupInfo.
		 */
		for ( int i = 0; i < 1; i++ ) {
		
		    if ( selected_objects[i] == null ) {
			debugPrint("doAction(): WARNING - selected object is null.");
			selected_volume_group = null;
		    }
		    else if ( !(selected_objects[i] instanceof VolumeGroupInfo) ) {
			debugPrint("doAction(): WARNING - selected object  is not a volume group.");
			selected_volume_group = null;
		    }
		    else {
			selected_volume_group = (VolumeGroupInfo)(selected_objects[i]);
			number_of_valid_objects_selected++;
		    }
		}

		if ( number_of_valid_objects_selected < 1 ) {
		    debugPrint("doAction(): WARNING - no selected volumes; aborting operation.");
		    gui.setWaitCursor(false);
		    displayErrorMessage ( LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED );
		    return;
		}

		/* 
		 * Do not allow the "---" volume group to be moved.
		 */
		if ( selected_volume_group.volumeGroupName.equals("---") ) {
		    debugPrint("doAction(): WARNING - cannot move '---' volume group;" +
					"aborting operation.");
		    gui.setWaitCursor(false);
		    displayErrorMessage ( LocalizedConstants.ERRORMSG_CANNOT_MOVE_VOLUME_GROUP );
		    return;
		}

		gui.setWaitCursor(true);

		// get the Media Manager for the selected object
		BitSet objS= new BitSet( 8 );
		objS.set(4);
		MediaManagerInfo concernedMM = gui.getSelectedMediaManager( objS );

		if ( concernedMM == null ) {
		    gui.setWaitCursor(false);
		    displayErrorMessage ( LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER );
		    return;
		}

		
		/*
		 * Construct the Move Volume Group dialog.
		 */
		
		if ( moveVolumeGroupDialog == null )
		    moveVolumeGroupDialog = new MoveVolumeGroupDialog(gui);

		if ( moveVolumeGroupDialog == null ) {
		    return;
		}
		else {
		    if ( moveVolumeGroupDialog.isVisible() )
			moveVolumeGroupDialog.setVisible(false);

		    moveVolumeGroupDialog.initialize( concernedMM, selected_volume_group );

		    gui.setWaitCursor(false);
		    moveVolumeGroupDialog.setVisible(true);
		    gui.setWaitCursor(false);
		    return;

		}
		
	    }

	    
	    
	    else {
		return;
	    }


	} catch ( Exception ex ) {
	    // Any failure in the action resets the wait cursor and shows the default error, so the
	    // cursor is not left busy.
	    ex.printStackTrace( Debug.out );
	    gui.setWaitCursor(false);
	    displayErrorMessage ( LocalizedConstants.ERRORMSG_DEFAULT );
	    return;
	}
    }

    /**
     * Closes any modeless dialog boxes created for this action.
     */
    public void closeDialogs() {
	if ( changeVolumeGroupDialog != null && changeVolumeGroupDialog.isVisible() ) {
	    debugPrint("closeDialogs(): Closing 'Change Volume Group'");
	    changeVolumeGroupDialog.setVisible(false);
	}
	if ( moveVolumeGroupDialog != null && moveVolumeGroupDialog.isVisible() ) {
	    // This logs the Change dialog's name even though it closes the Move dialog.
	    debugPrint("closeDialogs(): Closing 'Change Volume Group'");
	    moveVolumeGroupDialog.setVisible(false);
	}
    }


/******************************************************************************************************************** 
 * Available Operations
 ********************************************************************************************************************/    
    
    /**
     * Deletes a volume group.
     *
     * @param		volGroupInfo
     *			VolumeGroupInfo object that contains all the information about the volume group
     *			to be deleted.
     * @return 		0 if deletion was successful.  Non-zero otherwise.
     */
    public int deleteVolumeGroup( VolumeGroupInfo volGroupInfo ) {
    	
	if ( volGroupInfo == null ) {
	    debugPrint("deleteVolumeGroup(): USAGE ERROR -  null VolumeGroupInfo argument.  Aborting operation.");
	    return 1;
	}
    	
	// set up a few variables that help shorten the coding of this method.
	final String volume_group_name = nullToEmptyString(volGroupInfo.volumeGroupName);
	MediaManagerInfo concernedMM = volGroupInfo.getMediaManager();

	if ( concernedMM == null || isBlank(concernedMM.getHostname()) ) {
	    debugPrint("deleteVolumeGroup(): ERROR - unknown media manager for  volume group `"
		+ volume_group_name + "'.  Aborting operation.");
	    return 1;
	}

	if ( isBlank(volume_group_name) ) {
	    debugPrint("deleteVolumeGroup(): ERROR - VolumeGroupInfo argument has null/empty groupname.  Aborting operation.");
	    displayDefaultErrorDialog();
	    return 1;
	}

        // The user must confirm the delete before any command is sent. Cancelling returns 1.
        if ( !proceedWithDelete ( concernedMM , volume_group_name ) )
	    return 1;


	/*
	 *  Construct a `vmdelete' command for the volume group.
	 */
	StringBuffer vinit_cmd = new StringBuffer(200);

	    // The command path is quoted so that an install path with spaces still works as a single
	    // token.
	    vinit_cmd.append("\"").append(MediaMgmt.NBVM_ADMINCMD_PATH).append("vmdelete").append("\"");

	    // Media Manager host
	    vinit_cmd.append(" -h ").append(concernedMM.getHostname());
	    vinit_cmd.append(" -verbose ");
	    vinit_cmd.append(" -v ").append( volume_group_name );

	/*
	 *  Send the delete volume group command to the server.
	 */
	ServerRequestPacket v_rp = sendToServer( vinit_cmd.toString() );

	debugPrint("RECEIVED SERVER REPLY: " + v_rp );

	if ( v_rp == null ) {
	    return 1;
	}

	/*
	 * Display the appropriate message, depending on the operation's result.
	 */
	
	if ( v_rp.statusCode != 0 ) {

	    // A diagnosed error list is shown when one is available. Otherwise the raw packet error is
	    // shown.
	    String[] errors = getErrorDiagnosis(v_rp);

	    if ( errors != null )
		displayErrorMessage ( errors );
	    else
		displayPacketError( v_rp );

	    return 1;
	} 

	return 0;     // return success
    }

    /**
     **************************************************************************
     * Changes the volume group of a set of volumes.
     * @param		concernedMM
     * 			the target volume's media manager
     * @param		volumes_array
     * 			the volumes whose volume group is to be changed.
     * @param		new_volume_group
     * 			the new volume group name.
     * @return 		0 if the operation was successful.  Non-zero otherwise.
     * @see 		vrts.nbu.admin.mediamgmt.ChangeVolumeGroupDialog
     */
    public int changeVolumeGroup( MediaManagerInfo concernedMM, VolumeInfo[] volumes_array, String new_volume_group ) {

	if ( concernedMM == null || isBlank(concernedMM.getHostname()) ) {
	    debugPrint("changeVolumeGroup():  ERROR - null MediaManager argument");
	    return 1;
	}

	// confirm that the new volume group is okay.
	if ( !volumeGroupNameValidator.isValid( new_volume_group ) ) {
	    displayInvalidInputMessage ( LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP );
	    return 1;
	}

	if ( noVolumes(volumes_array) ) {
	    debugPrint("changeVolumeGroup(): no volumes; aborting operation");
	    return 1;
	}

	
	Timer.start("ChangeVolumeGroup");
	debugPrint("changeVolumeGroup(): change " + volumes_array.length
	    + " volumes' volume group to `" + new_volume_group
	    + "' on Media Manager " + concernedMM.getHostname() );

	/*
	 *  Construct a `vmchange -new_v <NEWVOLGRP> -m <MEDIAID>' command
	 *  for each of the selected volume(s).
	 */
	Vector v_vinit_cmd = new Vector( volumes_array.length );
	StringBuffer vinit_cmd = new StringBuffer(200);

	    // This prefix is shared by every command. Each volume gets its own copy, with " -m
	    // <mediaID>" appended. For example, 3 volumes give 3 commands.
	    vinit_cmd.append("\"").append(MediaMgmt.NBVM_ADMINCMD_PATH).append("vmchange").append("\"");

	    // Media Manager host
	    vinit_cmd.append(" -h ").append(concernedMM.getHostname());
	    vinit_cmd.append(" -verbose ");
	    
	    // Volume Group
	    vinit_cmd.append(" -new_v ").append(new_volume_group);

	    vinit_cmd.append(" ");

	    // Selected volumes
	    for ( int i=0; i<volumes_array.length; i++ ) {
		// Volumes that are null or have a blank media ID are skipped, so the command count can be
		// smaller than volumes_array.length.
		if ( volumes_array[i] != null && !isBlank(volumes_array[i].mediaID) ) {
		    StringBuffer tmpcmd = new StringBuffer(200);
		    tmpcmd.append(vinit_cmd);
		    tmpcmd.append(" -m ").append(volumes_array[i].mediaID);
		    v_vinit_cmd.addElement(tmpcmd.toString());
		}
	    }
	    

	String[] v_vinit_cmd_array = new String[v_vinit_cmd.size()];
	v_vinit_cmd.copyInto(v_vinit_cmd_array);

        Timer.logPrint("ChangeVolumeGroup - changing volume group for " + volumes_array.length + " volumes on Media Manager "
    	    + concernedMM.getHostname() +  ".  (" + v_vinit_cmd.size() + " commands)" );
	
	/*
	 *  Send the change volume group command for the selected volumes to
	 * 	the server.
	 */
	ServerRequestPacket v_rp = sendToServer( v_vinit_cmd_array );

	debugPrint("RECEIVED SERVER REPLY: " + v_rp );

	if ( v_rp == null ) {
	    return 1;
	}
	// The timer is not stopped when the reply is null.
	Timer.stop("ChangeVolumeGroup");

	/*
	 * Display the appropriate message, depending on the operation's result.
	 */
	if ( v_rp.statusCode != 0 ) {

	    String[] errors = getErrorDiagnosis(v_rp);

	    if ( errors != null )
		displayErrorMessage ( errors );
	    else
		displayPacketError( v_rp );
	    return 1;
	} 

	return 0;	// return success
    }

/******************************************************************************************************************** 
 * Private utility methods
 ********************************************************************************************************************/

    /**
     **************************************************************************
     * Requests a confirmation from the user to proceed with the deletion.
     */
    private boolean proceedWithDelete( MediaManagerInfo concern_mm, String group_name )
    {
        if ( concern_mm == null || isBlank(group_name) ) {
	    debugPrint("proceedWithDelete(): ERROR - null MediaManager or null/blank group name.");
	    return false;
	}

	String deleteOp = Localizer.format(LocalizedConstants.FMTq_Delete_volume_group_nameArg, group_name);
	// The result of this call is discarded, so the host does not appear in the confirmation
	// prompt.
	Localizer.format(LocalizedConstants.FMT_Media_Manager_hostArg, concern_mm.getHostname());

	if ( isBlank( deleteOp ) )
	    return false;

	boolean isYes = displayYesNoMessage(deleteOp);

	if ( !isYes )
	    debugPrint("proceedWithDelete(): User cancelled delete operation.");

	return isYes;
    }


    
    
}   // end of class VolumeGroupAction
