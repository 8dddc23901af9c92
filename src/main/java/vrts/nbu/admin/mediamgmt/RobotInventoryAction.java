/*
 * Builds and launches the robot inventory command lines for four operations: listing a robot's
 * contents, comparing them with the volume configuration, previewing an update and performing one.
 * doAction opens a reused inventory dialog for the selected media manager. The public operation
 * methods all go through execute, which checks its inputs, assembles robot and option arguments,
 * and hands the finished command to a new ServerRequestThread. That thread is kept in a field so
 * that stop can halt the most recent request, and output and completion reach the caller only
 * through the supplied SRTListener.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * RobotInventoryAction - an action implementation that
 * represents the Media Mgmt functionality of comparing, showing contents,
 * and performing and preparing robot inventory updates.  This class supports
 * individual executing of the different operations - i.e. without the need to
 * invoke doAction().
 */
public final class RobotInventoryAction extends MediaMgmtAction {

    //-------------------------------------
    // Members
    //-------------------------------------
    public static final int SHOW_CONTENTS=1;
    public static final int COMPARE_CONTENTS=2;
    public static final int PREVIEW_UPDATE=3;
    public static final int PERFORM_UPDATE=4;
    /**
     * Created by the first doAction and reused for every later one; closeDialogs hides it but
     * never discards it.
     */
    private RobotInventoryDialog robotInventoryDialog;

    private static Object done = new Object();
    /**
     * Set by each execute that gets as far as sending a command, replacing any earlier reference;
     * stop halts that one request and clears the field.
     */
    private ServerRequestThread SRT;

    // The validators for media ID prefixes and volume group names.
    private VSNValidator vsnValidator;
    private VolumeGroupNameValidator volumeGroupNameValidator;





    //-------------------------------------
    // Constructors
    //-------------------------------------

	 public RobotInventoryAction(Frame frame) {
	    // Both constructors set the same debug header and new validators; this one binds the
	    // action to a window, the other to a server request and a refresh supplier.
	    super(frame,"");
	    debugHeader = "MM.RobotInventoryAction";
	    vsnValidator = new VSNValidator();
	    volumeGroupNameValidator = new VolumeGroupNameValidator();
	 }

	 public RobotInventoryAction(ServerRequest req,RefreshArgumentSupplier refreshSupplier) {
	    super(req,refreshSupplier,"");
	    debugHeader = "MM.RobotInventoryAction";
	    vsnValidator = new VSNValidator();
	    volumeGroupNameValidator = new VolumeGroupNameValidator();
	 }


    //-------------------------------------
    // Action implementation
    //-------------------------------------
	 public void doAction(ActionEvent e) {
	    debugPrint("doAction():");
	    // The wait cursor is cleared on both branches below before an error or the dialog appears,
	    // so any new exit path must also clear it.
	    gui.setWaitCursor(true);

	    MediaManagerInfo mm = gui.getSelectedMediaManager();

	    if ( mm == null ) {
	     debugPrint("doAction(): ERROR - no current media manager; not showing dialog");
	     gui.setWaitCursor(false);
	     displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
	    } else {
	     if (robotInventoryDialog == null)
	       robotInventoryDialog = new RobotInventoryDialog(gui);
	     // A dialog that is already showing is hidden first, so it is re-initialised and
	     // re-centred before it is shown again.
	     if ( robotInventoryDialog.isVisible() )
	       robotInventoryDialog.setVisible(false);
	     RobotInfo robot = null;
	     Object[] objects = gui.getSelectedObjects();
	     // A robot is preselected only when the first selected object is a robotic DeviceInfo; any
	     // other selection, or none, leaves robot null and the dialog starts without one.
	     if ( objects != null && objects.length > 0 && objects[0] != null &&
			 objects[0] instanceof DeviceInfo && ((DeviceInfo) objects[0]).isRobotic() )
	     {
		  robot = ((DeviceInfo) objects[0]).getRobot();
	     }

	     robotInventoryDialog.initialize(mm,robot);
	     robotInventoryDialog.center(gui.getFrame());
	     gui.setWaitCursor(false);
	     robotInventoryDialog.setVisible(true);
	    }
	 }

	 public void closeDialogs() {
	    if ( robotInventoryDialog != null && robotInventoryDialog.isVisible() ) {
	      debugPrint("closeDialogs(): closing `Robot Inventory' dialog...");
	      robotInventoryDialog.setVisible(false);
	    }
	 }

	 public void stop() {
	    debugPrint("stop");
	    // Clearing the field makes a second call do nothing until execute starts another request.
	    if ( SRT != null ) {
	      SRT.stop();
	      SRT=null;
	    }
	 }


    public int showRobotContents(MediaManagerInfo mm,RobotInfo robot,SRTListener listener) {
     return execute(SHOW_CONTENTS,mm,robot,listener,null,null,0,0);
    }

    public int compareRobotContents(MediaManagerInfo mm,RobotInfo robot,SRTListener listener) {
     return execute(COMPARE_CONTENTS,mm,robot,listener,null,null,0,0);
    }

    public int previewUpdate(MediaManagerInfo mm,RobotInfo robot,SRTListener listener,UpdateOptions userOpts,String predefinedOpts ) {
     return execute(PREVIEW_UPDATE,mm,robot,listener,userOpts,predefinedOpts,0,0);
    }

    public int performUpdate(MediaManagerInfo mm,RobotInfo robot,SRTListener listener,UpdateOptions userOpts,String predefinedOpts ) {
     return execute(PERFORM_UPDATE,mm,robot,listener,userOpts,predefinedOpts,0,0);
    }

     /**
      * Retry options are added only when both retries and retry_delay are positive, so 3 retries
      * with a delay of 0 adds nothing; the other operation methods pass 0 and 0.
      */
     public int performUpdate(MediaManagerInfo mm,RobotInfo robot,SRTListener listener,UpdateOptions userOpts,String predefinedOpts, int retries, int retry_delay ) {
     return execute(PERFORM_UPDATE,mm,robot,listener,userOpts,predefinedOpts,retries, retry_delay);
    }


    /**
     * Returns 0 once the command has been handed to the server thread and 1 on rejected input; a 0
     * says nothing about whether the command itself succeeded, which is reported only through the
     * listener.
     */
    private int execute(int operation,MediaManagerInfo mm,RobotInfo robot, SRTListener listener, UpdateOptions userOpts,String predefinedOpts, int retries, int retry_delay) {

	 // These first two failures return 1 without telling the listener, while every later failure
	 // calls Done(null) on it.
	 if ( mm == null || MediaMgmtAction.isBlank(mm.getHostname()) ) {
	   debugPrint("execute(): ERROR - null Media Manager arg; aborting operation.");
	   return 1;
	 }

	if (listener == null) {
	    debugPrint("execute() - ERROR null SRTListener");
	    return 1;
	 }

	 StringBuffer cmdline = new StringBuffer(200);

	 cmdline.append("\"");

         cmdline.append(MediaMgmt.NBVM_ADMINCMD_PATH);

	 String robotArgs = null;
	 try {
	     // Robot arguments are built before any operation-specific work; a rejected robot restores
	     // the default cursor and sends the exception's message to the listener before Done.
	     robotArgs = buildRobotArguments(robot);
	 } catch (IllegalArgumentException iae) {
	     if (frame != null)
		 frame.setCursor(Cursor.getDefaultCursor());
	    listener.AppendData(null,iae.getMessage());
	    listener.Done(null);
	    return 1;
	 }

	if (robot == null) {
	    listener.AppendData(null,LocalizedConstants.ERRORMSG_MISSING_ROBOT);
	    listener.Done(null);
	    return 1;
	}

	 String optionsArgs = "";
	 // Update options apply only to preview and perform; show and compare ignore userOpts and keep
	 // optionsArgs empty.
	 if ( userOpts != null && (operation == PREVIEW_UPDATE || operation == PERFORM_UPDATE) ) {
	     try {
		 optionsArgs = buildOptionsArguments(userOpts,robot);
	     } catch (IllegalArgumentException iae) {
		 if (frame != null)
		     frame.setCursor(Cursor.getDefaultCursor());
		 listener.AppendData(null,iae.getMessage());
		 listener.Done(null);
		 return 1;
	     }

	 }

	 String mediamgrHostname = Util.getShellSafeString(mm.getHostname(), MediaMgmtAction.IS_PC);


	 // For SHOW_CONTENTS the line has the form "<admin path>vmcheckxxx" -rt <type> -rn <number>
	 // -rh <quoted robot host> -vh <quoted host> -list -nostderr; COMPARE_CONTENTS is the same
	 // without -list.
	 switch ( operation ) {
	 case SHOW_CONTENTS:
	  cmdline.append("vmcheckxxx\" ");
	  cmdline.append(robotArgs);
	  cmdline.append(" -vh ");
	  cmdline.append(mediamgrHostname);
		  cmdline.append(" -list -nostderr");
	  break;
	 case COMPARE_CONTENTS:
	  cmdline.append("vmcheckxxx\" ");
	  cmdline.append(robotArgs);
	  cmdline.append(" -vh ");
	  cmdline.append(mediamgrHostname);
	   	   cmdline.append(" -nostderr");
	    break;
	 // Preview differs from perform only by -recommend and by never adding retry options; both
	 // append the built options and then predefinedOpts as given.
	 case PREVIEW_UPDATE:
	  cmdline.append("vmupdate\" ");
	  cmdline.append(robotArgs);
	  cmdline.append(" -vh ");
	  cmdline.append(mediamgrHostname);
	  cmdline.append(" -recommend");

	 cmdline.append(" -nostderr");
	 cmdline.append(" ");

	 cmdline.append(optionsArgs);
	 cmdline.append(" ");
	 cmdline.append(predefinedOpts);

	 break;
      case PERFORM_UPDATE:
	 cmdline.append("vmupdate\" ");
	 cmdline.append(robotArgs);
	 cmdline.append(" -vh ");
	 cmdline.append(mediamgrHostname);
	 cmdline.append(" -nostderr");
	 cmdline.append(" ");
	 cmdline.append(optionsArgs);
	 cmdline.append(" ");
	 cmdline.append(predefinedOpts);
	 if (retries > 0 && retry_delay > 0){
	    cmdline.append(" -retries ");
	    cmdline.append(retries);
	    cmdline.append(" -retry_delay ");
	    cmdline.append(retry_delay);
	 }
	 break;
	 // An unknown operation code reaches the listener only as Done(null), with no message
	 // appended.
	 default:
	 debugPrint("execute() - ERROR unknown operation: "+operation+"  Aborting execute");
	 listener.Done(null);
	 return 1;
	 }


	debugPrint("SEND TO SERVER: "+cmdline.toString());

    // A new thread is made per call from the action's host, port, credentials and options; the
    // previous SRT reference is overwritten.
    SRT=new ServerRequestThread(listener,HOST,MS_PORT,USERNAME,PASSWORD,OPTIONS, IS_PC);
	SRT.execCommand(cmdline.toString(), true);

	return 0;
    }

     /************************************
	 *Construct the options argument string from the options objects.
	 *stops building the options when it encounters an IAE and throws the message obtained from the exception.
	 ***********************************/
	private String buildOptionsArguments(UpdateOptions userOpts,RobotInfo robot) throws IllegalArgumentException{
		if (userOpts == null)
		    return "";
		StringBuffer buf = new StringBuffer(200);
		// The trimmed type identifier decides below whether acs, tlm and tlh robots get seed and
		// prefix options; robot is never null here, because execute has already run
		// buildRobotArguments, which rejects a null robot.
		RobotType rt = robot.getRobotType();
		String robotTypeID = "";
		if (rt != null) {
		    robotTypeID = nullToEmptyString(rt.getIdentifier()).trim();
		}

		 if ( userOpts.emptyInport )
	 		 buf.append(" -empty_ie ");

	    // A media type whose identifier is blank is dropped with a debug message rather than
	    // rejected.
	    if ( userOpts.mediaType != null ) {

		 String mtString = userOpts.mediaType.getIdentifier();

		 if ( !MediaMgmtAction.isBlank(mtString) ) {
		     buf.append(" -mt ");
		     buf.append(mtString);
		 } else {
		     debugPrint("buildOptionsArguments(): ERROR -  UpdateOptions.mediaType has null/empty identifier.  Disregarding media type option.");
		 }
	    }

	    if ( userOpts.useBarcodeRules)
		 buf.append(" -use_barcode_rules");


		// A null prefix means -use_seed except on acs, tlm and tlh robots. The NOT_USED sentinel,
		// those three types or a blank prefix add nothing. Any other prefix must pass VSN
		// validation and adds -use_seed -mp <prefix>. For example, a null prefix adds nothing on
		// an acs robot and -use_seed on any other type.
		if ( userOpts.mediaIDPrefix == null ) {
			if(robotTypeID.equals("acs") || robotTypeID.equals("tlm") || robotTypeID.equals("tlh") ) {
				// no -use_seed for acs, tlh and tlm
			} else {
				// default behavior is to use seed
				buf.append(" -use_seed");
			}
		} else {
			if(userOpts.mediaIDPrefix.equals("nbu_MEDIA_ID_PREFIX_NOT_USED")) {
				debugPrint("MediaIDPrefix=\"NOT USED\" ...no -mp or -use_seed options");
			}
			else if( (robotTypeID.equals("acs")) || (robotTypeID.equals("tlm")) || (robotTypeID.equals("tlh")) ) {
				// no media ID prefix for acs, tlh and tlm
			} else if ( MediaMgmtAction.isBlank(userOpts.mediaIDPrefix) ) {
				// blank prefix: no -mp or -use_seed options
			} else {
				if (!vsnValidator.isValid(userOpts.mediaIDPrefix.trim())) {
				    debugPrint("buildOptionArguments: mediaIDPrefix=["+userOpts.mediaIDPrefix.trim()+"] is invalid.");
				    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_PREFIX);
				}
				buf.append(" -use_seed -mp ");
				buf.append(userOpts.mediaIDPrefix);
			    }
		    }
		    // A volume group name must contain no whitespace and must pass the volume group
		    // validator, unless it is the literal placeholder token, which skips both checks; an
		    // invalid name throws, which aborts the whole options string.
		    if ( userOpts.outVolumeGroup != null ) {
				String volName = userOpts.outVolumeGroup.trim();
				if(!volName.equals("**********") &&
				    (MediaMgmtAction.containsWhitespace(volName) ||
				    !volumeGroupNameValidator.isValid(volName))) {
				    debugPrint("buildOptionsArguments(): ERROR -  UpdateOptions.outVolumeGroup is invalid. Disregarding -outvolgrp option.");
				    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
				}
		    	    // Only the placeholder is shell-quoted; a validated name is appended as
		    	    // supplied.
		    	    if ( volName.equals("**********")) {
		    		// the placeholder token is passed shell-quoted
		    	    	buf.append(" -outvolgrp ");
		    	    	buf.append(Util.getShellSafeString(userOpts.outVolumeGroup, MediaMgmtAction.IS_PC));
	    		    }else {
	    	    	    buf.append(" -outvolgrp ");
	    	    	    buf.append(userOpts.outVolumeGroup);
			    }
	    }

	     if ( userOpts.inVolumeGroup != null ) {
				String volName = userOpts.inVolumeGroup.trim();
				if(!volName.equals("**********") &&
				    (MediaMgmtAction.containsWhitespace(volName) ||
				    !volumeGroupNameValidator.isValid(volName))) {
				    debugPrint("buildOptionsArguments(): ERROR -  UpdateOptions.inVolumeGroup is invalid. Disregarding -involgrp option.");
				    throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
				}
		    	    if ( volName.equals("**********")) {
		    		// the placeholder token is passed shell-quoted
		    	    	buf.append(" -involgrp ");
		    	    	buf.append(Util.getShellSafeString(userOpts.inVolumeGroup, MediaMgmtAction.IS_PC));
	    		    }else {
	    	    	    buf.append(" -involgrp ");
	    	    	    buf.append(userOpts.inVolumeGroup);
			    }
	    }


	    // The pool name is not checked here and is always shell-quoted for the client platform.
	    if ( userOpts.volumePool != null ) {
	        buf.append(" -p ");
		buf.append(Util.getShellSafeString(userOpts.volumePool.volumePoolName, MediaMgmtAction.IS_PC));
	    }

	    return buf.toString();

	}

    /**
     * Checks robot, robot type, type identifier, robot number and robot host in that order, and
     * throws IllegalArgumentException carrying the message constant for the first one that is
     * missing or blank; only the host is shell-quoted in the result " -rt <type> -rn <number> -rh
     * <quoted host>".
     */
    private String buildRobotArguments(RobotInfo robot) {

			if ( robot == null )
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOT);

			RobotType rt = robot.getRobotType();

			if ( rt == null )
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTTYPE);
			debugPrint("buildRobotArguments(robot="+robot+") RobotType="+rt);

			String rtString = rt.getIdentifier();
			if ( MediaMgmtAction.isBlank(rtString) )
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTTYPE);

			String rn = robot.robotNumber;
			if ( MediaMgmtAction.isBlank(rn) )
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTNUMBER);


			// The robot host must not be blank, else throw an IAE.
           String robotHostDisplayName=robot.getRobotHostDisplayName();
			if ( MediaMgmtAction.isBlank(robotHostDisplayName) )
				throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTHOST);

			// Then start appending.
			return new StringBuffer(" -rt ").append(rtString).append(" -rn ").append(rn).append(" -rh ").append(Util.getShellSafeString(robotHostDisplayName, MediaMgmtAction.IS_PC)).toString();
	}

	/************************************
	 *Returns a shell safe version of the argument string.
	 *Uses the client platform to distinguish between UNIX and PC quoting,
	 *then strips the enclosing "" from the result.
	 *Returns the argument unchanged if that fails.
	 ***********************************/

	private String makeShellSafeString(String str) {

	    try {
		String tmp = Util.getShellSafeString(str, MediaMgmtAction.IS_PC);
		tmp = tmp.substring(tmp.indexOf('"')+1,tmp.lastIndexOf('"'));

		debugPrint("makeShellSafeString(cmdline="+str+") returning: ["+tmp+"]");
		return tmp;
	    } catch (Exception e) {
		return str;
	    }
	}

}
