package vrts.nbu.admin.mediamgmt;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.BitSet;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;

/**
*  MediaMgmtDialog is the superclass for media management dialogs; most
*  queries and refresh requests are forwarded to the main screen.
*/
public class MediaMgmtDialog extends GenericDialog
implements MediaMgmtConstants, VMConstants, RefreshArgumentSupplier
{
    //==========================================================================
    //  This is the screen that is the dialog's "parent":
    protected RefreshArgumentSupplier mainScreen = null;

    //==========================================================================
    //  Handles error message display:
    private MediaMgmtAction mediaMgmtAction = null;

    //==========================================================================
    protected String debugHeader = null;

    //==========================================================================
    //  The media manager this dialog works on, if any.
    protected MediaManagerInfo mediaManager = null;

    //==========================================================================
    //  When this dialog is launched from another dialog, this is a reference
    //  to that dialog -- the parent.
    protected Dialog parentDialog = null;

    //==========================================================================
    //  Default dialog constructor.
    public MediaMgmtDialog(RefreshArgumentSupplier mainScreen)
    {
	// Dialogs are modal unless a caller asks for a modeless one.
	this(mainScreen, true);  // Default case:  modal dialog
    }

    //  Uses the main screen's frame as parent:
    public MediaMgmtDialog(RefreshArgumentSupplier mainScreen,
	                              boolean isModal)
    {
	// The main screen's frame is cast to CommonFrame, so a main screen whose getFrame() returns
	// any other Frame type fails here with a ClassCastException.
	this(mainScreen, isModal, (CommonFrame)mainScreen.getFrame());
    }

    public MediaMgmtDialog(RefreshArgumentSupplier mainScreen,
	                                   boolean isModal, Frame parent)
    {
	// The AWT parent and modality are fixed here and cannot change later. The super call must come
	// first, so mainScreen is not yet set while the superclass constructor runs.
	super(parent, isModal);
	this.mainScreen = mainScreen;

	// No media manager is attached until initialize() is called. Until then
	// getSelectedMediaManager() returns null.
	mediaManager = null;

	// getServer() is called during construction, so the main screen must already have its server
	// when any dialog is created.
	mediaMgmtAction = new MediaMgmtAction(mainScreen.getServer(),
	    mainScreen, "no_action");

	debugHeader = "MM.MediaMgmtDialog";
	// Gives every dialog the main help page. Subclasses set helpURL after this constructor returns
	// to point at their own page.
	helpURL = URL_HTDC_MM_Main; //default for main class -- subclasses override

    }

    //==========================================================================

    protected void initialize(MediaManagerInfo myMediaManager) {
	// Subclasses call this before using mediaManager. Null is accepted and gives the same result
	// as never calling it.
	this.mediaManager = myMediaManager;
    }

    //==========================================================================
    //  Clears the media manager reference so the garbage collector can
    //  remove structures used by the parent window.
    public void clearReferences() {
	// Once this runs, getSelectedMediaManager() returns null until initialize() is called again.
	this.mediaManager = null;
    }

    //==========================================================================
    //  Returns this dialog's frame, taking the main screen's frame if none
    //  is set yet.
    public Frame getFrame() {
	// The main screen's frame is fetched once and cached. If the main screen's frame changes
	// later, this dialog keeps the old one.
	if (frame == null) {
	    frame = mainScreen.getFrame();
	}

	return frame;
    }

    //==========================================================================
    //  Sets the parent dialog and listens for it closing.
    public void setParentDialog(Dialog d) {
	this.parentDialog = d;

	if (parentDialog != null) {
	    // Each call adds another listener and never removes the one on a previous parent. Calling
	    // this twice makes parentDialogClosing() run twice when a parent closes.
	    parentDialog.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent evt) {
		    parentDialogClosing();
		}
	    });
	}
    }

    //==========================================================================
    //  Override this to do additional operations when the parent closes.
    //  This version simply shows this dialog again.
    public void parentDialogClosing() {
	debugPrint("parentDialogClosing(): Closing this dialog in response.");
	// Despite the debug text, this shows this dialog again rather than closing it. Subclasses that
	// must close with the parent have to override this method.
	setVisible(true);
    }

    //==========================================================================
    //  Override this to center on the parent, if any:
    public void setVisible(boolean newValue) {
	// Centering happens only when showing and only when a parent dialog is set. Hiding, or having
	// no parent, leaves the location as it is.
	if (parentDialog != null && newValue == true) {
	    Rectangle rect = parentDialog.getBounds();

	    //  Use the preferred size when no bounds have been set yet.
	    Rectangle myRect = getBounds();
	    Dimension myPreferredSize = getPreferredSize();

	    // Before pack() or setSize(), the bounds are 0 by 0, so the preferred size is used
	    // instead. Without this the dialog would be placed as if it had no size, with its top-left
	    // corner at the parent's center.
	    int myWidth = (myRect.width == 0 ? myPreferredSize.width : 
		myRect.width);
	    int myHeight = (myRect.height == 0 ? myPreferredSize.height : 
		myRect.height);

	    // Example: parent x=100, width=600 and dialog width=400 give 100 + (600-400)/2 = 200. A
	    // dialog wider than its parent gets an x left of the parent's, which can be off screen.
	    int myX = rect.x + (rect.width - myWidth) / 2;
	    int myY = rect.y + (rect.height - myHeight) / 2;

	    setLocation(myX, myY);

	    debugPrint("setVisible(true): Centering dialog over parent dialog:"+
		"  setLocation("+myX+", "+myY+")");
	}
	
	// This is reached in every case, so hiding always goes straight to the superclass.
	super.setVisible(newValue);
    }


    //==========================================================================
    //  To be overridden:
    public MediaManagerInfo getSelectedMediaManager() {
	return mediaManager;
    }
    /**
     * The BitSet is ignored. Only the stored media manager is returned, and no refresh is done.
     */
    public MediaManagerInfo getSelectedMediaManager(BitSet refreshInfo) {
	debugPrint("getSelectedMediaManager(BitSet): ERROR - the sub-dialogs "+
	           "should not be calling this version!!!!");

	return mediaManager;
    }

    public MediaManagerInfo[] getMediaManagers() {
	return mainScreen.getMediaManagers();
    }

    public MediaManagerInfo getMediaManager(String macName, BitSet refreshInfo) {
	return mainScreen.getMediaManager(macName, refreshInfo);
    }

    public DeviceHostInfo getSelectedDeviceHost() {
	return mainScreen.getSelectedDeviceHost();
    }
    
    public DeviceHostInfo getDeviceHost(String deviceHostName, boolean isRobotic) {
	return mainScreen.getDeviceHost(deviceHostName, isRobotic);
    }

    public Object[] getSelectedObjects() {
	return mainScreen.getSelectedObjects();
    }

    public ServerRequest getServer() {
	return mainScreen.getServer();
    }

    protected void pause(long milliseconds) {
	try {
	    Thread t = (Thread.currentThread());
	    if (t == null) {
		return;
	    }
	    // If interrupted, the rest of the sleep is skipped and the exception is swallowed. This
	    // clears the thread's interrupt flag, and the "Pausing" message is printed only after a
	    // full sleep.
	    Thread.sleep(milliseconds);

	    debugPrint("Pausing "+milliseconds+
	                       " milliseconds in thread `"+
	               t.getName()+"'");
		
	} catch (InterruptedException ie) {
	    debugPrint("pause(): GOT INTERRUPTED EXCEPTION.");
	}
    }

    public boolean isMOMConfigured(String momName) {
	return mainScreen.isMOMConfigured(momName);
    }

    public void refreshData(String momName) {
	mainScreen.refreshData(momName);
    }

    public void refreshData(String momName, BitSet refreshInfo) {
	mainScreen.refreshData(momName, refreshInfo);	
    }

    public void refreshData(String momName, BitSet refreshInfo, boolean clearErrorMessages) {
	mainScreen.refreshData(momName, refreshInfo, clearErrorMessages);
    }

    //  Only refresh a device host list:
    public void refreshDeviceHostData(String momName) {
	mainScreen.refreshDeviceHostData(momName);
    }

    //  Change the status shown for a given MOM:
    public void refreshStatus(String momName, int newConnectionStatus) {
	mainScreen.refreshStatus(momName, newConnectionStatus);
    }

    /** Sets whether the given master is recognized.
     */
    public void setRecognized(String masterName, boolean recognized) {
	mainScreen.setRecognized(masterName, recognized);
    }
      
    public boolean isRecognized(String masterName) {
	return mainScreen.isRecognized(masterName);
    }

    public void appendMediaManager(MediaManagerInfo newMediaManager) {
	mainScreen.appendMediaManager(newMediaManager);
    }

    public void display(MediaManagerInfo[] newMediaManagerList) {
	mainScreen.display(newMediaManagerList);
    }

    public void refreshDisplay(MediaManagerInfo oldSelectedMediaManager, BitSet refreshInfo)
    {
	mainScreen.refreshDisplay(oldSelectedMediaManager, refreshInfo);
    }

    public void refreshDisplay(DeviceHostInfo oldSelectedDeviceHost)
    {
	mainScreen.refreshDisplay(oldSelectedDeviceHost);
    }

    protected void displayErrorMessage(String error) {
	// Uses the shared media-management title so callers pass only the text.
	displayErrorMessage(MediaMgmtAction.DIALOG_TITLE, error);
    }

    protected void displayErrorMessage(String title, String error) {
	mediaMgmtAction.displayErrorMessage(title, error);
    }

    protected boolean inMOMmode() {
	return MediaMgmt.inMOMmode;
    }

    //==========================================================================

    protected void debugPrint(String s) {
	// Printed only when DEBUG_LEVEL_MEDIUM is enabled.
	Debug.println(DEBUG_LEVEL_MEDIUM,
	    debugHeader + "-> " + s, true);
    }

    protected void debugPrint(int s, String t) {
	Debug.println(s, debugHeader + "-> " + t, true);
    }

    protected void errorPrint(String s) {
	// Errors go out at DEBUG_COMMAND_EXECUTION, which equals DEBUG_LEVEL_LOW, a different level
	// from debugPrint's DEBUG_LEVEL_MEDIUM. They can appear when ordinary debug output does not.
	Debug.println(DEBUG_COMMAND_EXECUTION,
	    debugHeader + "-> " + s, true);
    }

}
