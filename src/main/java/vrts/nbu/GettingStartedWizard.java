/*
 * Drives a modal, eight-panel getting-started wizard that can launch child wizards from its step
 * panels and gates progress on storage unit checks run against the current server. One shared
 * instance is built on first request. On Next, the current panel names a child-wizard index,
 * skipWizard may veto it, and then the wizard either advances or starts the cached child
 * operation. While a child runs, currentChildOperation and childOperationLaunchPanel are set and
 * input is disabled; the per-index listener advances or shows a not-complete message, then clears
 * both and re-enables input. Storage units are found by running bpstulist and reading each output
 * line's type token.
 */
package vrts.nbu;

import java.awt.AWTError;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.bpmgmt.BackupTester;
import vrts.nbu.admin.mediamgmt.Localizer;

///////////////////////////////////////////////////////////////////////////////////////////
public class GettingStartedWizard 
	extends FormattedWizard
	implements WindowListener, GettingStartedWizardConstants
{
	////////////////////////////////////////////////////////////////
	//
	//	private static definitions
	//
	////////////////////////////////////////////////////////////////

	private final static int  MAX_WIDTH = 575;
	private final static int  MIN_HEIGHT = 455+45;

	/**
	 * Layout of one bpstulist output line as isStorageUnitConfigured parses it: token 1 (counting
	 * from zero) holds the storage unit type, where 0 means disk. A line with more than
	 * NUM_SU_FIELDS tokens raises UnexpectedOutputException.
	 */
	private final static int SU_TYPE_FIELD_INDEX = 1;
	private final int NUM_SU_FIELDS = 13;
	/**
	 * Selectors for isStorageUnitConfigured: ANY_SU_TYPE accepts any output line, DISK_SU_TYPE
	 * needs a type token of 0, and MEDIA_MANAGER_SU_TYPE needs a nonzero type token.
	 */
	private final static int ANY_SU_TYPE = 0;
    private final static int DISK_SU_TYPE = 1;
    private final static int MEDIA_MANAGER_SU_TYPE = 2;
	
	////////////////////////////////////////////////////////////////
	//
	//	Instance variables
	//
	////////////////////////////////////////////////////////////////

	// When a wizard is launched from this panel, set
	// launchPanel to the intro panel. If the user cancels
	// in the launched wizard, return to the panel.
	//
	// ??? Instead of having intro panel figure this out, it might
	//     make sense for the wizard to remember who called it.
	private GettingStartedWizardPanel childOperationLaunchPanel;

	private Frame myFrame;			// needed for showing completion
									// of step 4 message panel

	private PanelEnd endPanel;

	private static String BPSTULIST
		= "/usr/openv/netbackup/bin/admincmd/bpstulist";
	private static String ADMINCMD_PATH = "/usr/openv/netbackup/bin/admincmd/";

	/**
	 * The child operation now running, or null. windowClosing hides the wizard only while this is
	 * null, and both finish paths clear it.
	 */
	private ChildOperation currentChildOperation;
	private ChildOperation deviceWizard; 

	// Listener templates, one for each wizard. The actual listener
	// is created when it is needed, and cached.
	private ChildOperationListener[] wizardListeners
		= new ChildOperationListener[NUMBER_GS_WIZARDS];

	/**
	 * Child operations cached by wizard index, 0 through NUMBER_GS_WIZARDS-1. getWizard fills each
	 * slot on first use.
	 */
	private ChildOperation[] wizards = new ChildOperation[NUMBER_GS_WIZARDS];

	private Launch launch;

	/**
	 * Holds the current server name and the ServerRequest used for every server command;
	 * startChildOperation replaces the server name.
	 */
	private ServerInfo serverInfo;

	////////////////////////////////////////////////////////////////
	//
	//	static variables
	//
	////////////////////////////////////////////////////////////////

	private static GettingStartedWizard gettingStartedWizard = null;

	/**
	 * Kept so that hiding the wizard (doCleanup) and setBackupTester can reach the install test
	 * panel directly.
	 */
	PanelInstallTest installTestPanel;

	////////////////////////////////////////////////////////////////
	//
	//	public methods
	//
	////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////
	//
	//	getGettingStartedWizard()
	//
	////////////////////////////////////////////////////////////////
	public static synchronized GettingStartedWizard getGettingStartedWizard(
		final Frame frame, final Launch launch, final ServerRequest serverRequest) 
	{
		// Lazy singleton: later calls return the first instance and ignore their arguments.
		// Synchronized so two concurrent first calls cannot build two wizards.
		if (gettingStartedWizard == null) {
			gettingStartedWizard = new GettingStartedWizard(frame, launch, serverRequest);
		}
		return gettingStartedWizard;
	}

	////////////////////////////////////////////////////////////////
	//
	//	private methods
	//
	////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////
	//
	//	GettingStartedWizard()
	//
	////////////////////////////////////////////////////////////////
	private GettingStartedWizard(final Frame frame, final Launch l, 
		final ServerRequest serverRequest)
	{
		super(frame,
			  true,
			  Localizer.getImage(LocalizedConstants.GF_GSwizard),
			  NUMBER_OF_PANELS,
			  MAX_WIDTH,
			  MIN_HEIGHT,
			  SHOW_HELP_BUTTON);
		myFrame = frame;
		launch = l;

		// Registers itself so that windowClosing can refuse to hide the wizard while a child
		// operation is running.
		addWindowListener(this);

		serverInfo = new ServerInfo(Util.getApplet(this), serverRequest);

		// Panels are added in the order of the WIZARD_PANEL_* numbers, from the intro at 0 through
		// the end panel at 7, matching NUMBER_OF_PANELS passed to super above.
		addWizardPanel(new PanelIntro1(this));
		addWizardPanel(new PanelStep1(this));
		addWizardPanel(new PanelStep2(this, l));
		addWizardPanel(new PanelStep3(this, l));
		addWizardPanel(new PanelStep4(this, l));
		addWizardPanel(new PanelStep4End(this));
		addWizardPanel(installTestPanel = new PanelInstallTest(this));
		endPanel = new PanelEnd(this);
		addWizardPanel(endPanel);

		// Starts with no cached child operations; getWizard creates them on demand.
		for(int i = 0; i < NUMBER_GS_WIZARDS; i++)
            wizards[i] = null;
	}

	// WindowListener interface methods
	public void windowClosed(final WindowEvent e){}
	public void windowOpened(final WindowEvent e){}
	public void windowActivated(final WindowEvent e) {}
	public void windowDeactivated(final WindowEvent e) {}
	public void windowIconified(final WindowEvent e) {}
	public void windowDeiconified(final WindowEvent e) {}

	/**
	 * Closing is ignored while a child operation runs. Otherwise the wizard is hidden, which also
	 * runs doCleanup, and input is re-enabled so the next showing starts usable.
	 */
	public void windowClosing(final WindowEvent e) {
		if (currentChildOperation == null) {
			setVisible(false);
			setInputEnabled(true);
		}
	}

	/**
	 * Showing locks the size. Every hide, whether from close, Finish or a caller, runs doCleanup
	 * so the install test panel is cleaned up.
	 */
	public void setVisible(final boolean visible){
		super.setVisible(visible);
		if (visible){
			setResizable(false);
			return;
		}
		doCleanup();
	}

	////////////////////////////////////////////////////
	//
	// Button methods
	//
	////////////////////////////////////////////////////
	public void nextButton_clicked() {
		// Next either advances through the panel's own handler or launches a child wizard.
		// getNextWizard returns -1 when the panel has no wizard, otherwise the index of the wizard
		// to run.
		GettingStartedWizardPanel currentPanel = (GettingStartedWizardPanel)getCurrentPanel();
		if (currentPanel == null) {
			return;
		}

		// The wizardIndex is equal to the wizard's index in panel...
		int wizardIndex = currentPanel.getNextWizard();
		// validateWizardIndex logs an out-of-range index, and Next then does nothing.
		if (wizardIndex != -1 && ! validateWizardIndex(wizardIndex,
			"nextButton_clicked")) {

			return;
		}

		try {
			// skipWizard can veto a launch after showing a message, and the panel then advances as
			// if it had no wizard. For example, index WIZARD_PANEL_STEP2 with no non-disk storage
			// unit advances without running that wizard.
			if (wizardIndex == -1 || skipWizard(wizardIndex)) {
				currentPanel.nextButton_clicked();
			}
			else {
				runWizard(wizardIndex);
			}
		} catch (ServerException e) {
			e.getErrorMsg();
        } catch (NBUCommandExecutionException e) {
			// A nonzero bpstulist status other than 227 arrives here and is shown as a dialog,
			// with the status code folded into the message.
			showAttentionDialog(getFormattedServerMsg(e.errorMessage,
				e.statusCode), getTitle());
		} catch (UnexpectedOutputException e) {
			showAttentionDialog(e.getFormattedErrorMessage(), getTitle());
		}
	}

	////////////////////////////////////////////////////
	//
	// wizard methods 
	//
	////////////////////////////////////////////////////
	private boolean skipWizard(int wizardIndex) 
		throws ServerException, NBUCommandExecutionException, 
			UnexpectedOutputException
	{
		// Only WIZARD_PANEL_STEP2 is gated: it needs at least one non-disk storage unit on the
		// current server. A blank server name or status 227 also counts as none.
		switch (wizardIndex) {
			case WIZARD_PANEL_STEP2:
				if (! isStorageUnitConfigured(MEDIA_MANAGER_SU_TYPE)) {
					showAttentionDialog(
						LocalizedConstants.LB_CanNotStartVolumeWizard,
						getTitle());
					return true;
				}
				return false;

			default:
				return false;
		}
	}

	////////////////////////////////////////////////////
	//
	// wizard methods 
	//
	////////////////////////////////////////////////////
	private void runWizard(int wizardIndex) {
		Object initObject = null;

		if (! validateWizardIndex(wizardIndex, "runWizard")) {
			return;
		}

		// Disable the current and parent panel to prevent controls
		// being used before the wizard appears. (This can happen
		// when a modal dialog is displayed which is located a distance
		// away from the GettingStartedWizard service.)
		setInputEnabled(false);

        if (wizardIndex == WIZARD_PANEL_STEP1){
            showAttentionDialog(LocalizedConstants.LB_PanelStep1_3, getTitle());
        }
		
		ChildOperation wizard;
		if ((wizard = getWizard(wizardIndex)) == null) {
			return;
		}

		// The cached per-index listener removes itself when the child finishes, so adding it on
		// each launch keeps at most one copy registered.
		wizard.addChildOperationListener(getWizardListener(wizardIndex));
		// Remembered so that the finish listener can re-enable the panel that launched the child,
		// even if the current panel has changed since.
		childOperationLaunchPanel
			= (GettingStartedWizardPanel)getCurrentPanel();
		// Places the child 40 pixels right of and below this wizard's top-left corner.
		wizard.setLocation(new Point(getLocation().x + 40 , getLocation().y + 40));
        currentChildOperation = wizard;
		debugPrintln("runWizard(): starting wizard # " + wizardIndex);
		// For every valid index, the init object is the current server name and the init info is
		// 0.
		wizard.startChildOperation(getWizardInitObject(wizardIndex), 
			getWizardInitInfo(wizardIndex)); 
	}

	////////////////////////////////////////////////////
	//
	// wizard methods 
	//
	////////////////////////////////////////////////////
	private ChildOperation getWizard(int wizardIndex) {
		// Returns the cached child operation for the index and creates it on first use. The device
		// step is wrapped in DeviceWizardStarter so that its completion is judged by a storage
		// unit check; the other steps come straight from NBAssistant.
		if (! validateWizardIndex(wizardIndex, "getWizard")) {
			return null;
		}
		if (wizards[wizardIndex] == null) {
			switch (wizardIndex) {
				case WIZARD_PANEL_STEP1:
					wizards[wizardIndex] = new DeviceWizardStarter(getServerRequest(), getFrame());
					break;

				case WIZARD_PANEL_STEP4:
					break;

				default:
					wizards[wizardIndex] = NBAssistant.getChildOperation(wizardIndex);
					break;
			}
		}
		return wizards[wizardIndex];
	}

	////////////////////////////////////////////////////
	//
	// wizard methods 
	//
	////////////////////////////////////////////////////
	private void loadWizard(int wizardIndex) {
		// Asks NBAssistant to load the child operation ahead of launch, without storing anything
		// in wizards; getWizard fills that slot later.
		if (! validateWizardIndex(wizardIndex, "loadWizard")) {
			return;
		}
		if (wizards[wizardIndex] == null) {
			switch (wizardIndex) {
				case WIZARD_PANEL_STEP4:
					break;

				default:
					NBAssistant.loadChildOperation(wizardIndex);
					break;
			} 
		}
	}

	////////////////////////////////////////////////////
	//
	// wizard methods 
	//
	////////////////////////////////////////////////////
	private Object getWizardInitObject(int wizardIndex) {
		Object object = null;

		if (! validateWizardIndex(wizardIndex, "getWizardInitObject")) {
			return null;
		}

		switch (wizardIndex) {
			case WIZARD_PANEL_STEP4:
				break;

			default:
				object = serverInfo.currentServer; 
				break;
		}
		return object;
	}

	////////////////////////////////////////////////////
	//
	// wizard methods 
	//
	////////////////////////////////////////////////////
	private int getWizardInitInfo(int wizardIndex) {
		if (! validateWizardIndex(wizardIndex, "getWizardInitInfo")) {
			return -1;
		}

		return 0;
	}

	/**
	 * Advances with the base FormattedWizard behaviour and bypasses this class's
	 * nextButton_clicked, so no child wizard is launched. Panels and the finish listeners use this
	 * to move on.
	 */
	public void showNextPanel() {
		super.nextButton_clicked();
	}

	/**
	 * After each panel change, the child wizard the new panel would launch is loaded, so loading
	 * happens when the panel appears rather than when Next is pressed.
	 */
	public void showWizardPanel(int newPanel, Object childWizardInitReturnInfo) {
		super.showWizardPanel(newPanel, childWizardInitReturnInfo);

		int nextPanel = ((GettingStartedWizardPanel)getCurrentPanel()).getNextWizard();
		if (nextPanel != -1) {
			debugPrintln(32, "showWizardPanel(): loading wizard #"
				+ nextPanel);
			loadWizard(nextPanel);
		}
	}

	public void finishButton_clicked() {
		setVisible(false);
	}

	/**
	 * Runs any child operation for a panel with the same input locking and placement as runWizard.
	 * Its one-shot listener only re-enables input and never advances the wizard.
	 */
	public void initiateAChildOperation(final ChildOperation operation, 
		final Object o) 
	{
		setInputEnabled(false);
		currentChildOperation = operation;
		childOperationLaunchPanel = (GettingStartedWizardPanel)getCurrentPanel();
		// The anonymous listener passes itself so that childOperationFinished detaches exactly
		// this instance.
		operation.addChildOperationListener(new ChildOperationListener() {
			public void childOperationFinished(ChildOperationEvent event) {
				GettingStartedWizard.this.childOperationFinished(operation, 
					this);
			}
		});
		operation.setLocation(new Point(getLocation().x + 40 , getLocation().y + 40));
		operation.startChildOperation(o, 0);
	}

	private void childOperationFinished(ChildOperation operationParam, 
		ChildOperationListener listenerParam)
	{
		operationParam.removeChildOperationListener(listenerParam);
		currentChildOperation = null;
		// The launching panel is re-enabled first, then the wizard and whichever panel is now
		// current.
		if (childOperationLaunchPanel != null) {
			childOperationLaunchPanel.setInputEnabled(true);
			childOperationLaunchPanel = null;
		}
		setInputEnabled(true);
	}

	/**
	 * Beeps through the default AWT toolkit and swallows any Exception or AWTError, so a failed
	 * toolkit load or beep does not reach the caller.
	 */
	protected void beep() {
		try {
			final Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.beep();
		}
		catch(Exception e) {
			/* Ignore */
		} catch (AWTError a) {
			//Ignore - Could not load native library for applet
		}
	}

	public String getTitle() {
		return LocalizedConstants.GETTING_STARTED_WIZARD_TITLE;
	}

	public String getCurrentServer(){
		return serverInfo.currentServer;
	}

	public ServerRequest getServerRequest() {
		return serverInfo.serverRequest;
	}

	/**
	 * Entry point when this wizard itself runs as a child operation. Only a String init object is
	 * accepted, and it becomes the current server. Anything else, including null, shows an error
	 * and notifies listeners at once instead of starting.
	 */
	public void startChildOperation(Object o, int initData) {
		if (o != null && o instanceof String){
			serverInfo.currentServer = (String)o;
			// The init data is passed on as 0 whatever value was given.
			super.startChildOperation(o, 0);
			return;
		}
		showAttentionDialog(myFrame, 
				LocalizedConstants.LB_EMPTY_SERVER_NAME + "\n\n" +
				LocalizedConstants.LB_CANT_LAUNCH_WIZARD, getTitle());
		notifyChildOperationListeners();
	}

	////////////////////////////////////////////////////////////////
	//
	//	method doCleanup()
	//
	//	do any cleanup activities that need to occur when the wizard
	//	is hidden.
	//
	////////////////////////////////////////////////////////////////
	private void doCleanup() {
		
		if (installTestPanel != null) {
			installTestPanel.cleanup();
		}
	}

	////////////////////////////////////////////////////////////////
	//
	//	method showAttentionDialog()
	//
	////////////////////////////////////////////////////////////////
	private void showAttentionDialog(Frame frame, String message, 
		String title)
	{
		// Builds, sizes and shows the dialog on the given frame. The public overloads use
		// getFrame() and default to the wizard title.
		AttentionDialog dialog = new AttentionDialog(frame,
			message, title);

		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
	}

	public void showAttentionDialog(String message, String title) {
		showAttentionDialog(getFrame(), message, title);
	}

	public void showAttentionDialog(String message) {
		showAttentionDialog(getFrame(), message, getTitle());
	}

	////////////////////////////////////////////////////////////////
	//
	//	method setInputEnabled()
	//
	//	Disables/enables all input to the wizard. Setting 
	//	should affect the wizard, the parent GettingStartedWizard 
	//	panel and all subpanels.
	//
	////////////////////////////////////////////////////////////////
	private void setInputEnabled(boolean enabled) {
		// Disables or enables the dialog and delegates to the current panel, which also switches
		// the cursor and buttons. A null current panel would throw here.
		setEnabled(enabled);
		((GettingStartedWizardPanel)getCurrentPanel()).setInputEnabled(enabled);
	}

	////////////////////////////////////////////////////////////////
	//
	//	method getFormattedServerMsg()
	//
	//	Formats the error message and status code of a server
	//	request packet.
	//
	////////////////////////////////////////////////////////////////
	public static String getFormattedServerMsg(final ServerRequestPacket in) {
		return getFormattedServerMsg(in.errorMessage, in.statusCode);
	}

	////////////////////////////////////////////////////////////////
	//
	//	method getFormattedServerMsg()
	//
	//	Formats error message and status code
	//
	////////////////////////////////////////////////////////////////
	public static String getFormattedServerMsg(final String errorMessage,
		final int statusCode) {

		// A null message becomes empty. Status -1 means no code, so the message is returned
		// unchanged. For example, message "failed" with status 25 is formatted through FMT_ErrStat
		// with the arguments {"failed", 25}.
		String msg = errorMessage;
		if (msg == null) {
			msg = "";
		}

		//	Format the error message
		if (statusCode != -1) {
            Object[] args = new Object[2];
            args[0] = msg;
            args[1] = new Integer(statusCode);
		    msg = MessageFormat.format(LocalizedConstants.FMT_ErrStat, args);
		}

		return msg;
	}

	/**
     * Passes the backup tester on to the install test panel.
	 * @param	tester	the associated backup tester
     */
    void setBackupTester(BackupTester tester) {
		if (installTestPanel != null) {
			installTestPanel.setBackupTester(tester);
		}
    }

	private boolean validateWizardIndex(int wizardIndex,
		String calledFromMethod)
	{
		// Valid indexes are 0 through NUMBER_GS_WIZARDS-1, that is 0 to 3. Anything else,
		// including -1, is logged through errorPrintln and rejected.
		if (wizardIndex >= 0 && wizardIndex < NUMBER_GS_WIZARDS) {
			return true;
		}

		errorPrintln(calledFromMethod + "(): ERROR - invalid wizardIndex ("
			+ wizardIndex + ")");
		return false;
	}

	/**
	 * Only the device step and step 3 have a message. For the device step it is the text
	 * DeviceWizardStarter stored during its last check; any other index shows nothing.
	 */
	private void showCanNotContinueMessage(int wizardIndex) {
		String message = null;

		if (! validateWizardIndex(wizardIndex,
			"showCanNotContinueMessage")) {

			return;
		}

		switch (wizardIndex) {
			case WIZARD_PANEL_STEP1:
				message = ((DeviceWizardStarter)
					wizards[wizardIndex]).getOperationNotCompletedMessage();
				break;
	
			case WIZARD_PANEL_STEP3: 
				message = LocalizedConstants.LB_Step3_Not_Complete;
				break;
		}

		if (message != null) {
			showAttentionDialog(message);
		}
	}

	/**
	 * Step 2 advances even when its wizard reports an incomplete outcome.
	 */
	private boolean alwaysAdvance(int wizardIndex) {
		switch (wizardIndex) {
			case GettingStartedWizard.WIZARD_PANEL_STEP2:
				return true;

			default:
				return false;
		}
	}

	/**
	 * Builds one listener per index, creates it once and reuses it on every launch; it captures
	 * wizardIndex.
	 */
	private ChildOperationListener getWizardListener(final int wizardIndex)
	{
		if (! validateWizardIndex(wizardIndex, "getWizardListener")) {
			return null;
		}

		if (wizardListeners[wizardIndex] == null) {
			wizardListeners[wizardIndex] = new ChildOperationListener() {
				// An outcome of 0, or step 2 whatever its outcome, moves on through showNextPanel.
				// Otherwise the step's not-complete message is shown and the wizard stays on the
				// panel.
				public void childOperationFinished(ChildOperationEvent event) {
					// An outcome of 0 means the operation completed
					if (event.getOperationOutcome() == 0 || alwaysAdvance(wizardIndex)) {
						debugPrintln("childOperationFinished(): showing next panel");
						GettingStartedWizard.this.showNextPanel();
					}
					else {
						debugPrintln("childOperationFinished(): operation NOT COMPLETE, showing message");
						showCanNotContinueMessage(wizardIndex);
					}
					// Detaches from the cached wizard; for the device step this clears
					// DeviceWizardStarter's single listener. It then clears the running child and
					// re-enables input, as childOperationFinished does.
					wizards[wizardIndex].removeChildOperationListener(this);
					currentChildOperation = null;
					if (childOperationLaunchPanel != null) {
						childOperationLaunchPanel.setInputEnabled(true);
						childOperationLaunchPanel = null;
					}
					setInputEnabled(true);
				}
			};
		}
		return wizardListeners[wizardIndex];
	}

	/**
	 * Null, empty and whitespace-only strings count as blank.
	 */
	protected boolean isBlank(final String s) {
		if (s == null || s.trim().equals("")) {
			return true;
		}
		return false;
	}

	private void errorPrintln(final String s) {
		debugPrintln(-1, s);
	}

	private void debugPrintln(final String s) {
		debugPrintln(32, s);
	}

	private void debugPrintln(final int level, final String s) {
		Debug.println(level, "GettingStartedWizard-> " + s, true /*uncond msg*/ );
	}

	private boolean isStorageUnitConfigured(final int suType) 
		throws ServerException, NBUCommandExecutionException, 
			UnexpectedOutputException
	{
		// Without a server name no command is run and the answer is false.
		if (isBlank(serverInfo.currentServer)) {
			errorPrintln("isStorageUnitConfigured(): ERROR - serverInfo.currentServer is blank");
			return false;
		}

		boolean suExists = false;
		// Runs bpstulist -M with the current server name, with the command path quoted.
		final String command = '\"' + ServerInfo.ADMINCMD_PATH + "bpstulist\" -M "
			+ serverInfo.currentServer;
		ServerRequestPacket srp
			= serverInfo.serverRequest.execCommand(command, true);

		// Status 0 leads to parsing the output. Status 227 is accepted silently and leaves the
		// result false. Any other nonzero status throws NBUCommandExecutionException carrying the
		// packet.
		if (srp.statusCode != 0) {
			if (srp.statusCode != 227) {
				throw new NBUCommandExecutionException(srp);
			}
		}
		else {
			final String[] suDesc = srp.dataFromServer;
			// For ANY_SU_TYPE, a single output line is enough and nothing is parsed, so the
			// field-count check does not apply.
			if (suType == ANY_SU_TYPE && suDesc.length > 0) {
				suExists = true;
			}
			else {
				// Lines are scanned until one matches. Each line is split on whitespace and only
				// token 1 is examined. Example: a second token of 0 matches DISK_SU_TYPE, and a
				// second token of 4 matches MEDIA_MANAGER_SU_TYPE.
				for (int x = 0; x < suDesc.length 
					&& suExists == false; x++) {

					final StringTokenizer st
						= new StringTokenizer(suDesc[x]);

					// If the number of fields in the SU line
					// indicates that the bpstulist output lines
					// have changed, throw an exception.
					if (st.countTokens() > NUM_SU_FIELDS) {
						throw new UnexpectedOutputException
							(this, command, suDesc[x]);
					}

					String tok;
					int field = 0;

					while (st.hasMoreElements()
						&& suExists == false) {

						tok = st.nextToken();
						switch (field) {
							// Storage unit type (0 is a disk SU)
							case SU_TYPE_FIELD_INDEX:
								// A non-numeric type token makes parseInt throw an unchecked
								// NumberFormatException out of this method.
								if (Integer.parseInt(tok) == 0) {

									debugPrintln(
										"isStorageUnitConfigured(): SU #"
										+ x 
										+ " is a disk SU");

									if (suType == DISK_SU_TYPE) {
										debugPrintln(
										"isStorageUnitConfigured(): found disk SU at line #"
										+ x);

										suExists = true;
									}
								}
								else {
									if (suType 
										== MEDIA_MANAGER_SU_TYPE) {

										debugPrintln(
										"isStorageUnitConfigured(): found non-disk SU at line #"
										+ x);

										suExists = true;
									}
								}
								break;

							default:
								break;
						}
						// field counts tokens within the current line so that the switch can pick
						// out SU_TYPE_FIELD_INDEX.
						field++;
					}
				}
			}
		}
		return suExists;
	}

	////////////////////////////////////////////////////////////////////////
	//
	// Helper class for running the manage device wizard. The purpose is to
	// hide the actual device wizard when it can be run multiple times by 
	// having the listener checks the state after the action and fires 
	// ChildOperationEvent if conditions are met.
	//
	////////////////////////////////////////////////////////////////////////
	class DeviceWizardStarter
		implements ChildOperation, ChildOperationListener
	{
		/**
		 * The wrapped device wizard. actualListener is the single outside listener, and message
		 * holds the reason from the last failed completion check.
		 */
		final ChildOperation wizard;
		ChildOperationListener actualListener;
		String message;

		private final String header = "DeviceWizardStarter/";

		public DeviceWizardStarter(final ServerRequest serverRequest, 
			final Frame frame) 
		{
			wizard = NBAssistant.getChildOperation(
				GettingStartedWizard.WIZARD_PANEL_STEP1);
		}

		/**
		 * Only one outside listener is kept; a second add logs an error and replaces the first.
		 * The wrapper registers itself on the real wizard so that it sees the finish first.
		 */
		public void addChildOperationListener(ChildOperationListener l) {
			debugPrintln(32, header + "addChildOperationListener(): "
				+ "adding a listener");

			if (actualListener != null) {
				errorPrintln(header + "addChildOperationListener(): ERROR -"
					+ " actualListener != null");
			}
			actualListener = l;
			wizard.addChildOperationListener(this);
		}

		/**
		 * When the real wizard finishes, the wrapper detaches and fires again with an outcome
		 * judged by a fresh storage unit check rather than by the device wizard's own outcome.
		 */
		public void childOperationFinished(ChildOperationEvent event) {
			debugPrintln(32, header + "childOperationFinished(): "
				+ "removing wrapper listener");

			wizard.removeChildOperationListener(this);
			fireChildOperationEvent();
		}

		/**
		 * Ignores the argument and forgets the only listener. The wrapper's own registration on
		 * the real wizard was already removed in childOperationFinished.
		 */
		public void removeChildOperationListener(ChildOperationListener l) {
			actualListener = null; // only supports 1 listener
		}

		public void setLocation(Point point) {
			wizard.setLocation(point);
		}

		public void  startChildOperation(Object object, int param) {
			debugPrintln(32, header + "startChildOperation():"
				+ " starting device wizard");
			wizard.startChildOperation(object, param);
		}

		public String getOperationNotCompletedMessage() {
			return message;
		}
	
		/**
		 * The outcome is 0 if any storage unit now exists, otherwise 1. actualListener must be
		 * set, which addChildOperationListener ensures before the run starts.
		 */
		private void fireChildOperationEvent() {
			// 1 = not complete, 0 = complete
			int outcome = 1;
	
			if (operationFinished()) {
				outcome = 0;
			}

			ChildOperationEvent event
				= new ChildOperationEvent(this, outcome);
	
			debugPrintln(32, header + "fireChildOperationEvent(): "
				+ "firing event");
			actualListener.childOperationFinished(event);
		}

		/**
		 * Each failure path stores a user-facing message for showCanNotContinueMessage and reports
		 * not finished. A blank server name also gives false with the step 1 message.
		 */
		private boolean operationFinished() {
			boolean result = false;
			try {
				if (isStorageUnitConfigured(ANY_SU_TYPE)) {
					result = true;
				}
				else {
					message = LocalizedConstants.LB_Step1_Not_Complete;
				}
			} catch (ServerException e) {
				message = e.getErrorMsg();
			} catch (NBUCommandExecutionException e) {
				message = getFormattedServerMsg(e.errorMessage,
					e.statusCode);
			} catch (UnexpectedOutputException e) {
				message = e.getFormattedErrorMessage();
			}

			debugPrintln(32, header + "fireChildOperationEvent(): "
				+ "finished = " + result);

			return result;
		}
	}
	////////////////////////////////////////////////////////////////////////
	//
	// Exception thrown when the output of bpstulist is unexpected.
	//
	////////////////////////////////////////////////////////////////////////
	static class UnexpectedOutputException extends Exception {
		private GettingStartedWizard gettingStartedWizard;
		private String command;
		private String formattedErrorMessage;
		private String output;

		/**
		 * The message is built at construction: ERR_Unexpected_output is formatted with the
		 * command and the offending line, and a null output becomes empty. A null command gives an
		 * empty message and a logged error.
		 */
		public UnexpectedOutputException(final GettingStartedWizard gSWiz,
			final String s, final String output) 
		{
			gettingStartedWizard = gSWiz;
			command = s;
			formattedErrorMessage = "";	
			this.command = s;
			this.output = output;

			gettingStartedWizard = gSWiz;

			if (s != null) {
                Object[] args = new Object[2];
				args[0] = s;
				args[1] = (output == null) ? "" : output;

				formattedErrorMessage
					= Util.format(LocalizedConstants.ERR_Unexpected_output,
						args);
			}
			else {
				formattedErrorMessage = "";	
				errorPrintln("<init>: command is null");
			}
		}

		public String getFormattedErrorMessage() {
			return formattedErrorMessage;
		}

		private void errorPrintln(final String s) {
			Debug.println(-1, "UnexpectedOutputException->"
				+ s);
		}
	}

}
