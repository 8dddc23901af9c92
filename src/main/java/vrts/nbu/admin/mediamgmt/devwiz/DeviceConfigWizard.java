package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.Wizard;
import vrts.common.utilities.WizardPanel;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.RefreshAction;
import vrts.nbu.admin.mediamgmt.RefreshArgumentSupplier;

/**
 *
 * Main program/interface to the Device Configuration Wizard
 */

public final class DeviceConfigWizard extends Wizard implements MediaMgmtConstants,
	WindowListener {


    private RefreshArgumentSupplier mainScreen;
    private BitSet what_data = new BitSet(8);
	
    
    
    /**
     * Constructor for Configuration Wizard
     */
    public DeviceConfigWizard(Frame parent) {
        super(parent, true, null,  
	      11,
	      575,
	      450,
	      true);
	
	setTitle(LocalizedConstants.DG_Device_Configuration_Wizard);
	

	//Handle opening/closing of the Wizard window
	addWindowListener(this);
	
	
	//Add each Wizard page in the order it should appear in running the Wizard
	addWizardPanel(new IntroPage());
        addWizardPanel(new DeviceHostsPage());
        addWizardPanel(new ScanPage());
        addWizardPanel(new ReviewPage());
        addWizardPanel(new TreePage());
        addWizardPanel(new ProgressPage());
        addWizardPanel(new DiskStunitPage());
        addWizardPanel(new StunitPage());
        addWizardPanel(new GDBHostPage());
        addWizardPanel(new FinishPage());        
	
	//Show the first Wizard page when the Wizard is loaded
	showWizardPanel(1, "");
    }
    

    /**
     * This sets the calling application's main Screen (or at least,
     * one element in the chain of components which is the main application)
     *  NOTE: This method should be called once before the wizard
     * is set visible.  A null reference is ignored.
     */
	public void setMainScreen(RefreshArgumentSupplier screen) {
	    // A null screen leaves any previously set screen in place; with none set, closing the
	    // wizard never refreshes the main screen.
	    if (screen != null)
		mainScreen = screen;
        }
    
    
        /*
         * WINDOW LISTENER METHODS
         */
	public void windowOpened(WindowEvent e) {
	    debugPrint("windowOpened(): ");
	    // Word-wrap labels are sized once the window has real dimensions, then the layout is
	    // revalidated.
	    resizeWordWrapLabels();
	    validate();
	}

	public void windowActivated(WindowEvent e)   { }
	public void windowClosed(WindowEvent e)      { }
	public void windowDeactivated(WindowEvent e) { }
	public void windowIconified(WindowEvent e)   { }
	public void windowDeiconified(WindowEvent e) { }

	/*
	 * If the user invokes "quit" from the window menu, this handler
         * will cleanup and dismiss the dialog
	 */
	public void windowClosing(WindowEvent e) {
            // setVisible(false) already calls cleanup, so cleanup runs twice here; panel cleanup
            // and clearing the shared data must therefore tolerate repeated calls.
            debugPrint("windowClosing():");
            setVisible(false);
	    
	    cleanup();
	}
	
	
	
	/**
	 * Controls hiding/disposing of the Wizard Dialog
	 */
        public void setVisible(boolean wantVisible) {
	    

	    
	    //If user has made any changes in the Configuration Wizard,
	    // we might need to update the App's screen w/ the new data:
	    if (wantVisible == true) {
		DeviceWizardPanel.staleData = null;
	    }

	    //If making invisible...
	    else  {
		// Panels record in this shared BitSet which kinds of data they changed; null means nothing
		// changed, so no refresh of the main screen is requested.
		BitSet staleData = DeviceWizardPanel.staleData;
		if ( (mainScreen != null) && (staleData != null)) {
		    Component parent = mainScreen.getFrame();
		    // The refresh is skipped when the owning frame is hidden or gone; the stale flags are
		    // still discarded by cleanup below.
		    if ((parent != null) && (parent.isVisible())) {
			Cursor wizardCursor = getCursor();//So Waiting cursor can
			                                  //be reset to correct one
			                                  //for this window.
			setWaitCursor(true);  //Set the "Waiting" cursor.

			debugPrint("Refresh data in Media Mgmt application..."+
				   RefreshAction.toString(staleData));
			try {
			    mainScreen.refreshData(DeviceWizardPanel.getHostname(),
						   staleData);
			}
			catch (Exception re) {
			    if (Debug.doDebug(4))
				re.printStackTrace(Debug.out);
			    errorPrint("nextButton_clicked(): ERROR (possible bug)"+
				       " - while refreshing data.");
			}
			// Restores the cursor captured before the wait cursor was set, rather than assuming a
			// default.
			setCursor(wizardCursor);  //reset the original cursor
		    }
		}

		// Closing by cancel, finish or the window menu all reach this point, so panel and shared
		// static data are released on every exit path.
		cleanup();  //Wizard is finished - cleanup our data
	    }
	    // The hide branch above runs before the superclass call, so the main screen refresh and
	    // cleanup finish before this dialog actually disappears; on show, stale flags are reset so
	    // only changes made in this run trigger a refresh.
	    super.setVisible(wantVisible);
	}

    
    /**
     * Dereferences the objects contained by vectors and calls every
     * Wizard panels so they can cleanup, etc.
     * (This invocation terminates the Configuration Wizard)
     */
    private void cleanup() {

	
	//CLEANUP EACH PANEL...
	for (int i=1; i <= 10; i++) {
	    // Panel IDs run 1 to 10, matching the ten panels added in the constructor; adding or
	    // removing a page means updating this bound.
	    DeviceWizardPanel panel = (DeviceWizardPanel) getPanel(i);
	    if (panel == null)  {
		errorPrint("cleanup(): WARNING - panel ID# "+i+" is null.");
	    }
	    else {
		panel.cleanup(); //let Wizard panels handle their own cleanups
	    }
	}


	//Release the shared wizard data
	DeviceWizardPanel.ltidActions.clear();
	DeviceWizardPanel.devhostListActions.clear();
	DeviceWizardPanel.staleData = null;
	DeviceWizardPanel.mediaManagerInfo = null;
	
    }
       

    /**
     * Stores the Media Manager Info for use by the wizard panels.
     * A null argument is ignored.
     */
    public void initialize(MediaManagerInfo mmi){
	debugPrint("initialize(): "+mmi);

	// A null argument keeps any earlier Media Manager Info rather than clearing it; cleanup is
	// what clears it.
	if (mmi == null)
	    return;


	DeviceWizardPanel.mediaManagerInfo = mmi;  //Needed by some wizard 
                                                   //panels
    }


    
    
    /**
     * Provides the "actions" when the Cancel button is pressed. 
     */
    public void cancelButton_clicked(){
        debugPrint("cancelButton_clicked()");

        //Hide the Configuration Wizard:
        setVisible(false);
    }

    

    /**
     * Provides the "actions" when the Finish button is pressed. 
     */
    public void finishButton_clicked() {
	
	debugPrint("finishButton_clicked():  ");

	//Hide the Configuration Wizard:
	setVisible(false);
    }



    protected void displayLongErrorMessage(String title,
					   String boringSummary,
					   String details) {
	
	ScrolledMessageDialog smd = new ScrolledMessageDialog(Util.getFrame(this),
							      boringSummary);
	smd.setTitle(title);
	smd.appendText(details);
	errorPrint("displayLongErrorMessage():  Summary = "+ boringSummary);
	smd.setVisible(true);  //waits for user to press Ok/etc.
	smd.dispose();
	smd = null;  //allow GC
    }


    //DISPLAY ERROR MESSAGES
    protected void displayErrorMessage(String title, String message) {
	// If the message is long, displays using ScrolledMessageDialog:
	if ( ! isBlank(message) && (message.length() > 1000)) {
	    String msg = "   ";
	    displayLongErrorMessage(title, msg, message);
	    return;
	}

	//OTHERWISE:  

	//Make sure we have something to display:
	String displayText = isBlank(message) ? LocalizedConstants.ERRORMSG_DEFAULT
	                                      : message;

        AttentionDialog attentionBox = new AttentionDialog(Util.getFrame(this),
							 displayText, title);
        AttentionDialog.resizeDialog(attentionBox);
        errorPrint("displayErrorMessage():  "+message);

        //Hide the dialog when it is deactivated
        attentionBox.addWindowListener(new WindowAdapter() {
                 public void windowDeactivated(WindowEvent e) {
                    Component comp = e.getWindow();
                    if (comp == null)
                        return;
                    else
                        try {
                             comp.setVisible(false);
                             return;
                        }
                        catch (Exception x) {
                            if (Debug.doDebug(4)) 
				x.printStackTrace(Debug.out);
                        }
                    return;
                 }                    
        });                                
        attentionBox.setVisible(true);  //waits for user to press Ok/etc.
	attentionBox.dispose();
	attentionBox = null;  //allow GC
    }
    
	

    /**
     * Starts the wizard on the correct panel:
     *  INPUTS:
     *   Object data (e.g. DeviceConfigRecord)
     *   callerID
     */
    public void startChildOperation(Object data, int callerID) {
	
	// All recognized caller IDs currently start on panel 1, as does any unrecognized value.
	if (callerID == 100) {
            setVisible(1, data);
	    return;
	}
	else if (callerID == 0) {
            setVisible(1, data);
	    return;
	}


	//If unrecognized callerID, log a note and start on first panel:
	debugPrint("startChildOperation(): ERROR - invalid callerID argument: "+
		   callerID+"  Wizard will start on first stage");
	setVisible(1, data);
	return;
    }
    
    
    /**
     * This should also be invoked by child wizard panels to "forward"
     * those wizard panels to the next panel they wish to activate.
     */
    public void showWizardPanel (int key, Object data) {
	super.showWizardPanel(key, data);
	resizeWordWrapLabels();
	
	//If the new panel is an ExecuteWizardPanel, start execution:
        DeviceWizardPanel panel = (DeviceWizardPanel) getPanel(key);
	// Execute panels start their work as soon as they are shown, including when reached through
	// forwarding by another panel; a failure is logged and the panel stays displayed.
	if (panel instanceof ExecuteWizardPanel) {
	    try {
		((ExecuteWizardPanel) panel).startExecution();
	    }
	    catch (Exception e) {
		if (Debug.doDebug(4))
		    e.printStackTrace(Debug.out);
		errorPrint("nextButton_clicked(): ERROR (possible bug)"+
				   " - while starting execution");
            }
	}
    }
    

    /** Intercept wizard operation in order to notify panel 5
	when the user is returning to it...
    */
    public void backButton_clicked(){
        debugPrint("backButton_clicked()");

	try {
	    DeviceWizardPanel current = (DeviceWizardPanel) getCurrentPanel();
	    
	    //Reinitialize panel 5 if it is the one we are returning to:
	    if (current.getPreviousPanel() == 5) {
		DeviceWizardPanel scanPanel = (DeviceWizardPanel) getPanel(5);
		scanPanel.initialize(null);
	    }
	}
	catch (Exception e) {
	    if (Debug.doDebug(4))
		e.printStackTrace(Debug.out);
	}
	
	//Now go to previous panel
	super.backButton_clicked();
    }


    /**
     * Lets current page determine actions when user presses
     * "Next" button.  Current page needs to decide whether
     * to continue or not based on its own internal state.
     */
    public void nextButton_clicked(){
	DeviceWizardPanel currentPanel = (DeviceWizardPanel) getCurrentPanel();

	//Do some local debug logging:	
        debugPrint("nextButton_clicked(): "+
		   "CURRENT: "+currentPanel.getID());

	// An execute panel may block Next, for example while work is still running; if it throws,
	// navigation proceeds anyway.
	if (currentPanel instanceof ExecuteWizardPanel) {
	    try {
		if (! ((ExecuteWizardPanel) currentPanel).nextClicked()) {
		    debugPrint("nextButton_clicked():  Blocking next.");
		    return;
		}
            }
            catch(Exception e) {
                if (Debug.doDebug(4))
                    e.printStackTrace(Debug.out);
		errorPrint("nextButton_clicked(): ERROR - possible bug");
            }
	}

	//Panel 5 may veto moving on to the next panel
	try {
	    // Only panel 5 is asked whether it permits moving on; other panels advance
	    // unconditionally.
	    if (currentPanel.getID() == 5) {
		if ( ! currentPanel.continueToNextPanel()) {
		    return;
		}
	    }
	}
	catch(Exception e) {
	    if (Debug.doDebug(4))
	        e.printStackTrace(Debug.out);
	    errorPrint("nextButton_clicked(): ERROR - possible bug");
	}
		    
        super.nextButton_clicked();
    }


    
    /**
     * Returns a list of the global Device DB hosts for the given hosts (there can
     * be more than one Device DB host for a set of servers).
     * NOTE:  This is a global Device DB host (the master server's Device DB host),
     *        *NOT* necessarily a host on which devices are configured!
     */
    protected static Vector getGlobalDBHosts(String[] devhosts) {
	// A null or empty host array gives null rather than an empty Vector; callers must check for
	// both.
	int dh=devhosts == null ? 0 : devhosts.length;
	if (dh < 1)
	    return null;
	
	Vector databasehosts = new Vector();
	
	//Get set of database hosts for the devhosts:
	DeviceDiscoverCommand ddCommand = new DeviceDiscoverCommand();
	for (int i=0; i < dh; i++) {
	    
	    //Skip blank host names
	    if (isBlank(devhosts[i])) {
		continue;
	    }
	       	    
	    debugPrint("Check global db host for: "+devhosts[i]);

	    //Get the Device DB host for the host it is associated with:
	    try {
		String globalDBHost = ddCommand.getGlobalDBHost(devhosts[i]);
		if (isBlank(globalDBHost))
		    continue;
		else {
		    // Hosts are kept sorted, case-insensitively, without duplicates, so servers sharing
		    // one Device DB host yield it once, e.g. three hosts mapping to "a", "A", "b" give [a,
		    // b].
		    VectorSorter.addSortedElement(databasehosts,
						  globalDBHost,
						  /*ignoreCaseMode:*/true,
						  /*allowDups:*/false);
		}
	    }
	    catch (NBUCommandExecutionException nnu) {
		debugPrint("getGlobalDBHosts(): WARNING - unable to get"+
			   " global db host for "+devhosts[i]+" Error: "+
			   nnu.statusCode);
	    } 
	}
	    
	return databasehosts;
    }


    public URL getHelpURL () {
	
	debugPrint("getHelpURL()");
	
	// Help follows the panel currently shown, falling back to the wizard's own help before any
	// panel is current.
	WizardPanel  currentPanel = getCurrentPanel();
	if  (currentPanel != null)
	    return currentPanel.getHelpURL();
	else
	    return super.getHelpURL();
    }

    
    private void resizeWordWrapLabels() {
	DeviceWizardPanel  currentPanel = (DeviceWizardPanel) getCurrentPanel();
	
	if (currentPanel == null)
	    return;
	
	currentPanel.resizeWordWrapLabels();
	this.validate();
	return;
    }
    
    protected static boolean isBlank(String s) {
	// Null, empty and whitespace-only strings all count as blank.
	if ((s == null ) || (s.trim().length() < 1))
	    return true;
	else
	    return false;
    }

    /**
     * Errors are logged at the same debug level as ordinary traces, not shown to the user.
     */
    private static void errorPrint(String msg) {
	debugPrint(4, msg);
    }

    private static void debugPrint(String msg) {
	debugPrint(4, msg);
    }


    private static void debugPrint(int debuglevel, String msg) {
	Debug.println(debuglevel,
		      "MM.devwiz.DeviceConfigWizard-> " + msg);
    }
    
}  //end of DeviceConfigWizard
