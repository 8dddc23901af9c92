/*
 * Runs the administration console's launcher: a login dialog yields one ServerRequest, whose
 * per-application authorization checks decide which console buttons and Start, Configure and
 * Images menu items are enabled. The application initializers are either loaded by reflection or
 * replaced by stubs that exec a separate JVM and pass it a serialized copy of this applet. Clicks
 * on the button image canvas and on menu items end in background threads. AppThread shows one of
 * the seven applications through its initializer. MenuThread opens the catalog, configuration,
 * time zone, image and assistant windows, building each reusable window once and re-showing it
 * later. The authorization array, the ServerRequest and the initializer table are shared by the
 * canvas, the threads and the assistant, so init must fill them before any of these are used.
 */
package vrts.nbu.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JApplet;
import javax.swing.ToolTipManager;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FontProvider;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.ReloadWindowEvent;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.AboutDialog;
import vrts.nbu.LoginDialog;
import vrts.nbu.MOM;
import vrts.nbu.NBAssistant;
import vrts.nbu.NBUDebugConstants;
import vrts.nbu.admin.configure.NBBackupCatalog;
import vrts.nbu.admin.configure.NBCatalogBackupPanel;
import vrts.nbu.admin.configure.NBSystemConfiguration;
import vrts.nbu.admin.utils.DuplicateImages;
import vrts.nbu.admin.utils.ImportImages;
import vrts.nbu.admin.utils.ImportPhase1Dialog;
import vrts.nbu.admin.utils.ImportResultsDialog;
import vrts.nbu.admin.utils.VerifyImages;

/**
* This is the class that takes the options given to it when it is started,
* and passes them to other applets and applications, specifically the Media
* Management, Storage Unit Management and Backup Policy Management applications.
* It also brings up the Netbackup Catalog Backup configuration panel.
*/

public
class Launch extends JApplet implements FontProvider, ActionListener,
NBServer, LocalizedConstants, Serializable, NBUDebugConstants {

    // Prefix of the file holding a serialized Launch applet that a stub
    // application reads back when the apps are spawned in a new JVM.
    public static final String SERIALIZED_LAUNCH_PATH = "saveLaunch";

    // the stub application we exec prints this ready signal to stdout;
    // we wait for it when spawning an application within a new VM.
    public static final String CHILD_SPAWNED_SIGNAL = "%$!StArTeD&*)";

    // we can override the default host name using this property...
    public static final String HOST_NAME_PROPERTY_NAME = "vrts.nbu.admin.HOST_NAME";

    // controls whether the apps are pre-initialized
    public static final String USE_APP_INITIALIZER_PROPERTY_NAME = "vrts.nbu.admin.USE_APP_INITIALIZER";

	// default location of script/bat files
	public static final String INSTALLED_DIR_ON_UNIX = "/usr/openv/java/";

	/**
	 * Script name that the analyzer menu action appends to INSTALLED_DIR_ON_UNIX and runs through
	 * /bin/sh when the file separator is not a backslash.
	 */
	public static final String FILE_SYSTEM_ANALYZER_SCRIPT = "FSA";

	/**
	 * Batch file the analyzer menu action runs when the file separator is a backslash.
	 */
	public static final String FSA_CMD = "fsa.bat";

    /**
     * Applet width and height, read from the "width" and "height" applet parameters in init,
     * defaulting to 0.
     */
    int width;
    int height;

    // this AbstractAppInitializer subclass is used when the apps are spawned in new VMs.
    class AppStubInitializer extends AbstractAppInitializer {

		/**
		 * Class name of the real initializer, passed as the first argument to the spawned stub so
		 * the new JVM knows which application to build.
		 */
		String appInitializerName = "";

		public AppStubInitializer(String s) {
		    appInitializerName = s;
		}

		public void showApp(Launch appApplet, ServerRequest SR) {

		    /**
		    * Spawn a new process via the spawn command, passing it the name of the
		    * app initializer and the file holding the serialized Launch applet.
		    * Then wait up to 60 seconds for the ready signal printed to stdout
		    * by the started stub.
		    */

		    String execString[] = new String[3];

		    // The argument vector is the spawn command, the initializer class name and the
		    // serialized applet file name, so serializeLaunch must already have set
		    // serializedName.
		    execString[0] = spawnCommand;
		    execString[1] = appInitializerName;
		    execString[2] = serializedName;

		    try {

				// The child process keeps running after this method returns; only the reading of
				// its stdout ends here.
				Process p = Runtime.getRuntime().exec(execString);

				// The worker built around the process is started before stdout is read.
				CommonWorkerHack p_output_dump = new LaunchClosure(p);

		        InputStream pInputStream = p.getInputStream();

			    p_output_dump.start();
			    
			    BufferedReader pInReader = new BufferedReader(new InputStreamReader(pInputStream));

			    String s = null; 

			    // Countdown in one-second steps: the counter drops only while no output is ready,
			    // so the wait ends after about 60 seconds without any line, or as soon as a line
			    // equals the signal.
			    int timeout = 60;

			    while (timeout > 0) {
					if (!pInReader.ready()) {

						try {
							Debug.println(this, 1, "startup countdown = "+timeout);
							Thread.sleep(1000);
						}
						catch (InterruptedException e) {}
						finally {
							--timeout;
						}
						continue;
					}
					    
					// Lines other than the exact ready signal are read and dropped, and the loop
					// keeps waiting.
					s = (pInReader.readLine());
					if (s.equals(CHILD_SPAWNED_SIGNAL))
					    break;
			    }

	    		// Only the reader side is closed here; the child process is neither waited for nor
	    		// destroyed.
	    		pInReader.close();
    			pInputStream.close();
			}
			catch (Exception e) {
			    // Any failure, such as exec being refused, is printed, and the launch is treated
			    // as finished.
			    System.out.println("Exception in showApp: " + e);
			}
		}

		// createLaunchApp:  does nothing in this, stub version of the AbstractAppInitializer
		public LaunchApp createLaunchApp(Launch appApplet, ServerRequest SR) {
		    // Stub initializers build no LaunchApp in this JVM, because the window lives in the
		    // spawned process.
		    return null;
		}
    }

    // standard font parameters...

    private String m_strFontFace = DEF_FONT;
    /**
     * Font options used by getAppFont; the bold variant always uses Font.BOLD instead.
     */
    private int m_intFontOpt = Font.PLAIN;
    private int m_intFontSize = DEFAULT_FONT_SIZE;
    private int m_intFontHeight = DEFAULT_FONT_HEIGHT;
    private int m_intFontDescend = DEFAULT_FONT_DESCEND;
    private Font m_appNormalFont;
    private Font m_appBoldFont;

    /**
     * Seven console buttons, indexed by the PosnMM through PosnDM constants, in the same order as
     * the first seven Start menu items.
     */
    final int NO_BUTTONS = 7;
    /**
     * One extra slot past the buttons, at PosnAS, holds the assistant's authorization.
     */
    final int NO_AUTH_POSITIONS = NO_BUTTONS+1;

    /**
     * Per position, 1 means authorized and 0 means unauthorized (drawn dimmed and not selectable).
     * The canvas first sets every slot to -1, which is neither dimmed nor blocked, until init
     * writes the real values after login.
     */
    int[] m_intAuthorize = new int[NO_AUTH_POSITIONS];

    /**
     * Set by invokeApp when an application thread is started; wizardIsStartable and
     * disposeAppFrame look at a frame only for positions marked here.
     */
    private boolean[] appStarted = new boolean[NO_AUTH_POSITIONS];

    private String m_strClientNameOverride = "";

    /**
     * Nonzero status from MOM.init; in init it revokes application authorizations and replaces the
     * warning text with the MOM error message.
     */
    private int m_intMOMInitStatus;

    ServerRequest m_SR;

    /**
     * Product flags copied from MOM after login and also pushed into the ServerRequest so the
     * applications see the same values.
     */
    private boolean m_blBS;
    private boolean m_blDC;
    /**
     * Always this applet, set first in init; the canvas and the threads call back through it.
     */
    Launch m_appApplet;
    private int m_intOptions;

    /**
     * True while the assistant is due to be shown automatically; the canvas then keeps the default
     * cursor instead of the hand cursor over buttons.
     */
    boolean autoShowingAssistant = false;


    // The following ints have only one bit on each, so we can bitwise or to combine them,
    // or and them and if not zero otherwise evaluate them as set.

    public static final int AuthMM = 1;

    public static final int AuthSUM = 2;

    public static final int AuthBPM = 4;

    public static final int AuthBAR = 8;

    public static final int AuthREP = 16;

    public static final int AuthAM = 32;

    public static final int AuthDM = 64;

    // The following ints are used as indices to access arrays of application data
    // associated with the buttons on the Launch Applet
    public static final int  PosnINVALID = -1,
    	                     PosnMM = 0,
    	                     PosnSUM = 1,
    	                     PosnBPM = 2,
    	                     PosnBAR = 3,
    	                     PosnREP = 4,
    	                     PosnAM = 5,
    	                     PosnDM = 6,
    	                     PosnAS = 7;  // assistant - not related to a button!

	// Add any new AbstractAppInitializer to this list
	private static String[] appInitializerNames = {"vrts.nbu.admin.mediamgmt.AppInitializer",
												   "vrts.nbu.admin.sumgmt.AppInitializer",
												   "vrts.nbu.admin.bpmgmt.AppInitializer",
												   "vrts.nbu.client.JBP.AppInitializer",
												   "vrts.nbu.admin.reports.AppInitializer",
												   "vrts.nbu.admin.amtr.AppInitializer",
												   "vrts.nbu.admin.dmtr.AppInitializer"
												  };

    // here are the references to the AbstractAppInitializer subclass instances...

    private static AbstractAppInitializer[] appInitializers = new AbstractAppInitializer[appInitializerNames.length];

    /**
     * Windows for the catalog backup, system configuration, image tools and assistant, each
     * created on first request by MenuThread or startAssistant and re-shown afterwards.
     */
    LaunchApp configNBCatBackup;
    LaunchApp systemConfig_app;
    LaunchApp dup_app;
    LaunchApp ver_app;
    LaunchApp imp_app;
    LaunchApp ast_app;

    /**
     * Panels hosted in the LaunchApp windows above; they are kept so a second request reuses the
     * same panel and its state.
     */
    NBCatalogBackupPanel catBackupPanel;
    NBBackupCatalog backupCatalog;
    NBSystemConfiguration systemConfig;
    DuplicateImages dupImages;
    VerifyImages verImages;
    ImportImages impImages;
    ImportPhase1Dialog impPh1Dlg;
    AboutDialog aboutDlg;
    /**
     * Transient, so it is left out of the serialized copy written by serializeLaunch.
     */
    transient NBAssistant assistant;

    // Applet
    private CommonMenuBar menuBar;
    /**
     * Clickable button image; created only after a successful login, so the threads that touch it
     * run only after init got past the login.
     */
    private AppCanvas appCanvas;

    /**
     * Shared cursor instances used by the canvas for hover feedback and by init and the threads
     * for the busy state.
     */
    Cursor HandCursor = new Cursor(Cursor.HAND_CURSOR);
    Cursor DefCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    Cursor WaitCursor = new Cursor(Cursor.WAIT_CURSOR);

    /**
     * Help page chosen in init from the product flag: the DC variant when MOM reports DC,
     * otherwise the main one.
     */
    private URL HELP_URL;


    int port;
    /**
     * Mirrors of the debug level and mask read in setDebugOptions; the canvas logs mouse releases
     * when debug is above zero.
     */
    int debug;
    int debugMask;
    int options;


    public String getAppletInfo() {
        return "Name: Launch\r\n" +
               "Author: QZ\r\n";
    }

    // ALLOW_MULT_SERVER_OPS
    boolean multipleServerOperationsAllowed = false;

	// preInitialize - indicates whether apps should be pre-initialized
    boolean preInitialize = true;


    /**
     * Initialize the applet.
    * The Login Dialog prompts the user for User Name, password and Host Name
    * and yields the single ServerRequest object (m_SR) shared by the apps.
     */
    public void init() {
		// Printed before any setup, so the console log shows when the applet began even if login
		// is later cancelled.
		System.out.println("Applet started at " + getTimeStamp());	

		// Stored first because AppContext, the canvas and the worker threads all reach the applet
		// through this field.
		m_appApplet = this;
		
		// set the applet handle in the AppContext:
		AppContext.setApplet(m_appApplet);
        
        // set all the applications as being not started yet.
        for (int i = 0; i < appStarted.length; i++) {
            appStarted[i] = false;
        }
        
       	// Debug flags are read before anything below can log.
       	setDebugOptions();

      	CommonUIFactory.setUIDefaults();
     	PersistenceService.open(this);

	   	// make sure tool tips do not use lightweight popups
   		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

		// Built before login so alwaysShow can be asked right after the ServerRequest exists.
		assistant = new NBAssistant(this);
	   	
		// create the app initializers
		beginAppInitialization();

		// Missing parameters fall back to 0 and to the DEF_FONT and DEFAULT_ font constants.
		width = AppContext.getAppletParameter("width", 0);
		height = AppContext.getAppletParameter("height", 0);
	
		// standard font parameters:

		m_strFontFace = AppContext.getAppletParameter("FontFace", DEF_FONT);
		m_intFontSize = AppContext.getAppletParameter("FontSize", DEFAULT_FONT_SIZE);
		m_intFontHeight = AppContext.getAppletParameter("FontHeight", DEFAULT_FONT_HEIGHT);
		m_intFontDescend = AppContext.getAppletParameter("FontDescend", DEFAULT_FONT_DESCEND);

	   	// Passed on to the duplicate, verify and import panels when MenuThread creates them.
	   	multipleServerOperationsAllowed =
	   				AppContext.getAppletParameter("ALLOW_MULT_SERVER_OPS", false);

		// Host resolution: the applet parameter wins, the system property is the fallback, and an
		// empty parameter also falls back. For example, with the property "alpha" and HostName "",
		// the login dialog is offered "alpha".
		String defaultHostName = getSystemProperty(HOST_NAME_PROPERTY_NAME, "");
		String hostName = AppContext.getAppletParameter("HostName", defaultHostName);

		if ((hostName == null) || (hostName.length() == 0)) {
			hostName = defaultHostName;
		}

		WordWrapLabel mainLoginLabel = new WordWrapLabel(LB_AdminLogin_text, 1);
	
		LoginDialog loginDlg = new LoginDialog(this,
						  GF_IconAdministration,
						  LAUNCH_FRAME_TITLE,
						  GF_banner,
						  GF_GSwizard ,
						  mainLoginLabel,
						  hostName);

		// A cancelled login leaves m_SR null; init then stops at once, so no canvas, menu or
		// authorization state is built and the threads must not be started.
		m_SR = loginDlg.login();

		// return if the user cancelled the login
		if (m_SR == null) {
			return;
		}

		appCanvas = new AppCanvas(this);

		// First thing, stop everything cold, start the wait cursor

		Cursor parentFrameCursor, canvasPanelCursor;
		
		// Both cursors are saved so they can be restored after the authorization queries and the
		// menu setup, which may take a while.
		parentFrameCursor = Util.setFrameWaitCursor(m_appApplet);
		canvasPanelCursor = appCanvas.getCursor();

		appCanvas.setCursor(WaitCursor);

		// set default host on application user interfaces
		LaunchApp.setServerName(m_SR.getHost());

		// Read before initializeApplicationThreads clears it, so the canvas shows no hand cursor
		// while the assistant is being auto-shown.
		if (assistant.alwaysShow())
			autoShowingAssistant = true;
	
        // MOM.init must run before every MOM query below, including the banner choice in
        // setNBUBannerProperty.
        MOM.init(m_SR);

        m_intMOMInitStatus = MOM.getInitStatus();

        m_blDC = MOM.isDC();
        m_blBS = MOM.isBS();

        m_SR.setDC(m_blDC);
        m_SR.setBS(m_blBS);

		if (m_blDC) {
            HELP_URL = URL_HT_MainHelpDC;
         }
        else {
        	HELP_URL = URL_HT_MainHelp;
       }
        
        // The frame can be null; then the title, icon and show steps are skipped.
        Frame parentFrame = Util.getFrame(this);
		
		if (parentFrame != null) {
			if (MOM.isMOM()) {
				parentFrame.setIconImage(getImage(Util.getURL(GF_IconGDM)));
				parentFrame.setVisible(true);
			}
			
            String[] arguments = new String[2];

            // The title becomes the formatted pair of a base title (the MOM title or the frame's
            // current one) and the logged-in host.
            if (MOM.isMOM()) {
                arguments[0] = GDM_FRAME_TITLE;
            }
            else {
                arguments[0] = parentFrame.getTitle();
            }

            arguments[1] = m_SR.getHost();

            String title = Util.format(DG_App_Title_w_Server_Name, arguments);

            parentFrame.setTitle(title);
            parentFrame.setVisible(true);
        }

		// Called after MOM.init because the banner key depends on the MOM, DC and evaluation
		// flags.
		setNBUBannerProperty();
		
		// serialize launch if we're going to spawn a new VM for
		// these applications:
		if (spawnNewVM)
			serializeLaunch();

        // Each button slot becomes 1 when the server grants the matching admin subtype; the BAR
        // slot accepts either the BAR or the JBP subtype.
        m_intAuthorize[PosnMM] = getAuthorization("Admin", "MM") ? 1 : 0;
        m_intAuthorize[PosnSUM] = getAuthorization("Admin", "SUM") ? 1 : 0;
        m_intAuthorize[PosnBPM] = getAuthorization("Admin", "BPM") ? 1 : 0;
        m_intAuthorize[PosnBAR] = getAuthorization("Admin", "BAR") ||
                                  getAuthorization("Admin", "JBP") ? 1 : 0;
        m_intAuthorize[PosnREP] = getAuthorization("Admin", "REP") ? 1 : 0;
        m_intAuthorize[PosnAM] = getAuthorization("Admin", "AM") ? 1 : 0;
        m_intAuthorize[PosnDM] = getAuthorization("Admin", "DM") ? 1 : 0;

		String replacementString = null;
        boolean displaySomeUnAuthWarning = false;

        // When logged into a client or when MOM failed to initialize, every granted application
        // except BAR is revoked, and the first revocation picks the warning text: the MOM error
        // text if MOM failed, otherwise the client message.
        if (m_SR.loggedIntoNBClient() || m_intMOMInitStatus != 0) {
        	displaySomeUnAuthWarning = true;

	        for (int i = 0; i < NO_BUTTONS; i++) {
	        	if ((i == PosnBAR))
		        	continue;

				if (m_intAuthorize[i] == 1) {
					if (replacementString == null)
						if (m_intMOMInitStatus != 0)
							replacementString = Util.format(ERR_in_admin_auth_setup,
											MOM.getInitErrMsg());
						else
							replacementString = ERR_Some_unauthorized+ERR_no_admin_apps_on_client;
						
					m_intAuthorize[i] = 0;
				}
			}
		}

        // Java gives && precedence over ||, so the assistant is enabled for MM and SUM together,
        // or for BPM alone. For example, MM=1, SUM=0, BPM=1 gives 1, and MM=1, SUM=0, BPM=0 gives
        // 0.
        if ((m_intAuthorize[PosnMM] == 1) && (m_intAuthorize[PosnSUM] == 1) ||
        	(m_intAuthorize[PosnBPM] == 1)) {
	        m_intAuthorize[PosnAS] = 1;
        }
	   	else {
	        m_intAuthorize[PosnAS] = 0;
        }


        // Built with every item enabled; the code below then disables entries by index, so it
        // depends on the item order in createMenuBar.
        menuBar = createMenuBar();

		// let us handle TimeZone Adjustment stuff...

		AdjustTimeZone tzAdjuster = new AdjustTimeZone();
		
		// The time zone file is looked up relative to the code base path; if it loads, the JVM
		// default zone is replaced for every later date display.
		tzAdjuster.setBasePath(m_appApplet.getCodeBase().getFile());

		if (tzAdjuster.loadTZFromFile()) {
			// set new default TZ
			TimeZone.setDefault(tzAdjuster.getTimeZone());
		}
		
        CommonMenu startMenu = menuBar.getMenu(0);

        // Start items 0 to 6 match positions PosnMM to PosnDM. Any unauthorized button also turns
        // on the warning, even when no revocation happened above.
        for (int i = 0; i < NO_BUTTONS; i++) {
            startMenu.getItem(i).setEnabled(m_intAuthorize[i] == 1);
            displaySomeUnAuthWarning =
            	displaySomeUnAuthWarning ? true : (m_intAuthorize[i] == 0);
        }

	  	// Counting separators as entries, the Start menu has twelve: the third from the end is the
	  	// assistant item, and the fourth from the end is the catalog backup item, gated by BPM.
	  	startMenu.getItem(startMenu.getItemCount() - 3).setEnabled(m_intAuthorize[PosnAS] == 1);
	  	startMenu.getItem(startMenu.getItemCount() - 4).setEnabled(m_intAuthorize[PosnBPM] == 1);

		// always enable the File System Analyzer item
	  	startMenu.getItem(startMenu.getItemCount() - 1).setEnabled(true);

	  	// Configure Menu
	  	
        CommonMenu configMenu = menuBar.getMenu(1);
        // Configure menu: 0 is catalog backup, 1 is system configuration, 2 is the separator and 3
        // is the time zone item.
        configMenu.getItem(0).setEnabled(m_intAuthorize[PosnBPM] == 1);  // Catalog Backup
        configMenu.getItem(1).setEnabled(m_intAuthorize[PosnBPM] == 1);  // NB System Config menu

        configMenu.getItem(3).setEnabled(true); // Adjust TimeZone menu

	  	// Images menu
	  	CommonMenu imgMenu = menuBar.getMenu(2);
	  	// Images menu: 0 is the Import submenu, 1 is Verify and 2 is Duplicate; all three follow
	  	// the BPM authorization.
	  	imgMenu.getItem(0).setEnabled(m_intAuthorize[PosnBPM] == 1); // Import
	  	imgMenu.getItem(1).setEnabled(m_intAuthorize[PosnBPM] == 1); // Verify
	  	imgMenu.getItem(2).setEnabled(m_intAuthorize[PosnBPM] == 1); // Duplicate

		appCanvas.repaint();

        // Restores the cursors saved before the server queries.
        Util.setFrameCursor(parentFrameCursor, m_appApplet);
        appCanvas.setCursor(canvasPanelCursor);

		// Menu bar in row 0, stretched horizontally; the canvas in row 1 at its preferred image
		// size.
		getContentPane().setLayout(new GridBagLayout());
	    GridBagConstraints gbc = new GridBagConstraints();

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		((GridBagLayout)getContentPane().getLayout()).setConstraints(menuBar, gbc);

		getContentPane().add(menuBar);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
	 	gbc.anchor = GridBagConstraints.WEST;
	 	gbc.fill = GridBagConstraints.NONE;
		((GridBagLayout)getContentPane().getLayout()).setConstraints(appCanvas, gbc);

		getContentPane().add(appCanvas);
		
		setFont(new Font("Dialog", Font.PLAIN, 12));

		if (parentFrame != null) {
			parentFrame.show();
		}

		// Uses the specific replacement text when one was chosen, otherwise the generic
		// unauthorized message.
		if (displaySomeUnAuthWarning) {
			AttentionDialog attention;

			if (replacementString == null)
				 attention = new AttentionDialog(parentFrame, ERR_Some_unauthorized, null, 425, 125);
			else
				 attention = new AttentionDialog(parentFrame, replacementString, null, 425, 125);

		    AttentionDialog.resizeDialog(attention);

			attention.setVisible(true);
		}


		// show the assistant if needed and initialize the authorized apps

		initializeApplicationThreads();
	}

    /**
     * Formats the current time with a short date and long time in the US locale and the current
     * default zone, wrapped in square brackets.
     */
    private static String getTimeStamp() {
		Date currentDate = new Date();

		// get an instance of DateFormat with separate date and time string components
		DateFormat currentDateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.LONG, Locale.US);
		currentDateFormat.setTimeZone(TimeZone.getDefault());
		// format the current date and time using the instantiated DateFormat object
		return "["+currentDateFormat.format(currentDate)+"]";
	}

	/**
	 * Falls back to the default when property access throws, as it can in a restricted runtime.
	 */
	private String getSystemProperty(String name, String defaultValue) {
		String rValue = defaultValue;

		try {
			rValue = System.getProperty(name, defaultValue);
		}
		catch (Exception e) {}
		return rValue;
	}

	/**
	 * A value that does not parse as an int keeps the default, because the parse exception is
	 * swallowed.
	 */
	private int getSystemProperty(String name, int defaultValue) {
		int rValue = defaultValue;

		try {
			String value = System.getProperty(name, String.valueOf(defaultValue));

			if (value != null && value.length() > 0) {
				rValue = Integer.parseInt(value);
			}
		}
		catch (Exception e) {}

		return rValue;
	}

	/**
	 * Boolean.valueOf yields true only for "true", ignoring case; any other non-empty text gives
	 * false, not the default.
	 */
	private boolean getSystemProperty(String name, boolean defaultValue) {
		boolean rValue = defaultValue;

		try {
			String value = System.getProperty(name, String.valueOf(defaultValue));

			if (value != null && value.length() > 0) {
				rValue = Boolean.valueOf(value).booleanValue();
			}
		}
		catch (Exception e) {}

		return rValue;
	}

    /**
     * Closes persistence, removes the serialized applet file if one was written, and stops the
     * server interface before the applet is torn down.
     */
    public void destroy() {
	   	PersistenceService.close();

	   	if (serialized) {
			// delete the serialized object file on exit
			File f = new File(serializedName);
			if (f.exists()) f.delete();
	 	}
        
		if (m_SR != null) {
			m_SR.StopServerIntf(true);
		}
		super.destroy();
    }

	/**
	 * Set from the SPAWN_NEW_VM applet parameter; when true, every application runs through
	 * AppStubInitializer in a separate JVM.
	 */
	boolean spawnNewVM = false;
	String spawnCommand = "";

	// beginAppInitialization - create the appInitializers
	void beginAppInitialization() {
		// The system property can turn pre-initialization off; the current field value (true) is
		// the default.
		preInitialize = getSystemProperty(USE_APP_INITIALIZER_PROPERTY_NAME, preInitialize);
		spawnNewVM = "true".equalsIgnoreCase(AppContext.getAppletParameter("SPAWN_NEW_VM", "false"));

		if (spawnNewVM) {
			// The default stub command is "startStub" in the working directory, and the
			// SPAWN_COMMAND parameter can replace it.
			spawnCommand = System.getProperty("user.dir") + File.separator +"startStub";
			spawnCommand = AppContext.getAppletParameter("SPAWN_COMMAND", spawnCommand);
		}

		// The initializer table is filled in position order, so index i must match the Posn
		// constant for the same application. A class that fails to load, or is not an
		// AbstractAppInitializer, leaves its slot null; later code checks for null.
		for (int i = 0; i < appInitializerNames.length; i++) {
			try {
				if (spawnNewVM) {
					appInitializers[i] = new AppStubInitializer(appInitializerNames[i]);
				}
				else {
					Object o = Class.forName(appInitializerNames[i]).newInstance();

					if (o instanceof AbstractAppInitializer) {
						appInitializers[i] = (AbstractAppInitializer) o;
					}
				}
				// First, argument-less initialization phase; the phase that takes the applet and
				// ServerRequest runs later in initializeApplicationThreads, after login.
				if (preInitialize) {
					appInitializers[i].doInitialize();
				}
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Transient guard and lock so the file is written at most once; serialized becomes true only
	 * after writeObject succeeds, so a failed write is retried by the next call.
	 */
	transient boolean serialized = false;

    transient Object serializerLock = new Object();

	/**
	 * File name in the working directory: SERIALIZED_LAUNCH_PATH followed by the current time in
	 * milliseconds, such as "saveLaunch" plus a 13-digit number.
	 */
	private String serializedName;

	// serializeLaunch - create a serialized version of this applet that can be read back by the stubs for
	//                   this applet.
	void serializeLaunch() throws IllegalStateException {
        synchronized (serializerLock) {

            if (!serialized) {
    	   	    if (m_SR == null) {
					throw new IllegalStateException();
    		    }
    
    			// actually do the serialization
    			serializedName = SERIALIZED_LAUNCH_PATH + (new Date()).getTime();
    			File f = new File(serializedName);
    
            	try {
    				FileOutputStream fo = new FileOutputStream(f);
    				ObjectOutputStream o = new ObjectOutputStream(fo);
    				// Writes the whole applet graph except transient fields such as the assistant
    				// and the lock itself.
    				o.writeObject(this);
    				serialized = true;
    				o.close();
    				fo.close();
            	}
            	catch (IOException ioex) {
            		System.out.println("serializeLaunch: IOException: " + ioex);
    			}
    
    		}
        }
	}
	
	// determines whether the Media Management or Storage Unit Management apps are
	// showing; returns null if none is, otherwise an error message naming them
	public String wizardIsStartable() {
		
		// Collects one newline-prefixed title per running, visible application. For example, if
		// both are visible the result is ERR_apps_running followed by "\n" plus the MM title and
		// "\n" plus the SUM title.
		String badIDs = new String("");
		
		// An application that was never started has no frame to check, so only started positions
		// are asked.
		if (appStarted[PosnMM]) {
			Component c = appInitializers[PosnMM].getFrame();
			
			if (c != null) {
				if (c.isVisible()) {
					badIDs = new String(badIDs + "\n" + ST_Media_and_Device_Management);
				}
			}
		}
		if (appStarted[PosnSUM]) {
			Component c = appInitializers[PosnSUM].getFrame();
			
			if (c != null) {
				if (c.isVisible()) {
					badIDs = new String(badIDs + "\n" + ST_Storage_Unit_Management);
				}
			}
		}
		
		if (badIDs.equals("")) {
			return null;
		}
		else {
			return new String(ERR_apps_running + badIDs);
		}
	}
	
	public void startAssistant() {

		// The first call builds the assistant window from the assistant panel; later calls re-show
		// the same window.
		if (ast_app == null) {
			ast_app = new LaunchApp(m_appApplet,
									assistant.getTitle(),
									assistant,
									assistant.getMyPreferredSize().width,
									assistant.getMyPreferredSize().height,
									GF_IconASSISTANT,
									true, true);
		}
		else {
			ast_app.show();
		}

		// A reload event sent to the frame asks its contents to refresh each time the assistant is
		// brought up.
		ReloadWindowEvent de = new ReloadWindowEvent(ast_app.getFrame());

		ast_app.getFrame().dispatchEvent(de);
	}

	void setDebugOptions() {
		
		// Each parameter is optional; debugging stays off and level and mask stay 0 unless given.
		if ("true".equalsIgnoreCase(AppContext.getAppletParameter("debugOn", "false"))) {
			Debug.debugOn = true;
		}
		
		if ("on".equalsIgnoreCase(AppContext.getAppletParameter("debugTimeStamp", "off"))) {
			Debug.useTimeStamp = true;
		}

		Debug.debugLevel = AppContext.getAppletParameter("debugLevel", 0);
		// Instance copies feed getDebug and getDebugMask and the canvas's debug output.
		debug = Debug.debugLevel;

		Debug.debugMask = AppContext.getAppletParameter("debugMask", 0);
		debugMask = Debug.debugMask;
	}

	void setNBUBannerProperty() {
		String bannerKey;

		// MOM takes priority over DC; otherwise the BS banner is used, and each has an evaluation
		// variant.
		if (MOM.isMOM()) {
			bannerKey = GF_gdmbanner;
		}
		else if (MOM.isDC()) {
			if (MOM.isEvaluation())
				bannerKey = GF_nbuDCBannerEval;
			else
				bannerKey = GF_nbuDCBanner;
		}
		else {
			if (MOM.isEvaluation())
				bannerKey = GF_nbuBSBannerEval;
			else
				bannerKey = GF_nbuBSBanner;
		}

		// setting system properties may fail in a sandbox
		try {
			// Publishes the chosen banner key as a system property read by shared UI code; a
			// refusal is ignored and the default banner stays.
			System.getProperties().put("vrts.common.utilities.BANNER_PATH",
										bannerKey);
		}
		catch (Exception e) {
			// do nothing
		}
	}
	
	void initializeApplicationThreads() {
		
		// if assistant is still authed, need to show it, and tell the user it's being shown:
		
		if (m_intAuthorize[PosnAS] == 1) {
			// The assistant receives the whole authorization array, so it must be finalized before
			// this call.
			assistant.setConnectionData(m_intAuthorize, m_SR);
			if (assistant.alwaysShow()) {
				showStatus(Util.format(FMT_Loading, MN_Assistant));
				startAssistant();
				showStatus(" ");
				// Clearing this lets the canvas show the hand cursor again.
				autoShowingAssistant = false;
			}
		}

		// Second initialization phase for each authorized application that has an initializer,
		// skipped entirely when pre-initialization is off.
		for (int i = 0; i < NO_BUTTONS; i++) {
			if ((m_intAuthorize[i] == 1) &&
			   (appInitializers[i] != null) &&
			   	preInitialize) {
				appInitializers[i].doInitialize(this, m_SR);
			}
		}
	}

    void invokeApp(int which) {
	    // Priority 3 is below the normal thread priority, so loading an application competes less
	    // with the user interface.
	    Thread t = new AppThread(this, which);
		t.setPriority(3);
        t.start();

        // Marked as started as soon as the thread starts, before the application window exists;
        // callers then check for a null frame.
        appStarted[which] = true;
    }


    public void actionPerformed(ActionEvent e) {
        String cmdLine;

		cmdLine = "";

        // Only menu items are handled; startApp also builds a CommonMenuItem so its synthetic
        // events pass this check.
        if (e.getSource() instanceof CommonMenuItem) {
            appCanvas.repaint();

            String cmd = e.getActionCommand();

            // The seven application commands map by label to their positions through getAppIndex
            // and start an AppThread; they never reach MenuThread.
            if (cmd.equals(ST_Media_and_Device_Management) ||
                cmd.equals(ST_Storage_Unit_Management) ||
                cmd.equals(ST_Backup_Policy_Management) ||
                cmd.equals(MN_BAR) ||
                cmd.equals(ST_Reports) ||
                cmd.equals(ST_Activity_Monitor) ||
                cmd.equals(ST_Device_Monitor)) {
                invokeApp(getAppIndex(cmd));
                return;
            } else if (cmd.equals(MN_Help_Topics)) {
                Util.showDocument(HELP_URL, this);
				return;
            } else if (cmd.equals(ST_About_NetBackup_Administration)) {
                // The About dialog is created once and reused.
                if (aboutDlg == null) {
                    aboutDlg = new AboutDialog(Util.getFrame(this),
                                      7);
                }

                aboutDlg.setVisible(true);
				return;
            } else if (cmd.equals(ST_HSM_FSA)) {
                    String scriptToRun[] = new String[3];
                    SystemStrings sysStrings = new SystemStrings(false);
                    // A backslash file separator selects the Windows launch; any other separator
                    // runs the script through /bin/sh.
                    if (sysStrings.getFileSeparator().equals("\\"))
                    {
                    	String sysUserDir = sysStrings.getCurrentDirectory();
                    	int osPCNFS = sysStrings.getOS();

                    	Debug.println(1,"FSA Launch:" + "userDir sys prop:" + sysUserDir);
                    	Debug.println(1,"FSA Launch:" + "On PC:" + "OS:" + osPCNFS);
                    	// When getOS returns 1, the batch file is run directly as a one-element
                    	// command; otherwise a three-element vector is used.
                    	if (osPCNFS == 1) {
                    		scriptToRun = new String[1];
                    		scriptToRun[0] = FSA_CMD;
						}
						else {
							scriptToRun[0] = "cmd.exe /c start" ;
							scriptToRun[1] =  "/min";
							scriptToRun[2] = FSA_CMD;
                    	}

					} //endif filesep = "\\"
                	else
                	{
						scriptToRun[0] = "/bin/sh";
						scriptToRun[1] = "-c";
						// The script path is wrapped in double quotes so that sh -c receives it as
						// one word.
						scriptToRun[2] = "\"" + INSTALLED_DIR_ON_UNIX +
										FILE_SYSTEM_ANALYZER_SCRIPT + "\"";
                	}

					try {
                		// The log line prints three elements or one, matching the two vector sizes
                		// built above.
                		if (scriptToRun.length > 1) {
	                		Debug.println(1,"FSA Launch:" + scriptToRun[0] + " " + scriptToRun[1] + " " + scriptToRun[2]);
                    	}
						else {
							Debug.println(1,"FSA Launch:" + scriptToRun[0]);
                    	}
						Runtime.getRuntime().exec(scriptToRun);

					}
		            catch(Exception exc)
                	{
	                    System.out.println("Exception launching FSA:" + exc);
						exc.printStackTrace();
		            }
		            scriptToRun = null;
                    sysStrings = null;

                return;
            }

	    	// All remaining commands (catalog, configuration, time zone, images, assistant) run on
	    	// a low-priority worker so the event thread is not held while windows are built.
	    	Thread t = new MenuThread(this, cmd);
			t.setPriority(3);
            t.start();
        }	//end if is menu item generated
    }


    // disposeAppFrame - if an application's frame is not visible,
    //				     dispose of it
    public void disposeAppFrame(String appName) {
    	// Maps the title to a position; only started applications whose frame exists but is hidden
    	// are disposed.
    	int appIndex = getAppIndex(appName);

    	if (appStarted[appIndex]) {
	    	Frame c = appInitializers[appIndex].getFrame();

	        if (c != null) {
	        	if (!c.isVisible())
	        		c.dispose();
	        }
        }
    }

    // startApp:  the Assistant can start an application using this
    //			  method given its String name
    public void startApp(String appName) {
    	// Routes a name through actionPerformed as if its menu item were clicked, so the assistant
    	// gets the same dispatch, including authorization-free paths.
    	CommonMenuItem it = new CommonMenuItem();
    	actionPerformed(new ActionEvent(it,
    									ActionEvent.ACTION_PERFORMED,
    									appName));
    }

    /**
     * Labels are compared with equals against the localized constants, so the action command must
     * be exactly the label set in createMenuItem; unknown labels give PosnINVALID (-1).
     */
    private int getAppIndex(String cmd) {
		if (cmd.equals(ST_Media_and_Device_Management)) {
	        return(PosnMM);
	    } else if (cmd.equals(ST_Storage_Unit_Management)) {
	        return(PosnSUM);
	    } else if (cmd.equals(ST_Backup_Policy_Management)) {
	        return(PosnBPM);
	    } else if (cmd.equals(MN_BAR)) {
	        return(PosnBAR);
	    } else if (cmd.equals(ST_Reports)) {
	        return(PosnREP);
	    } else if (cmd.equals(ST_Activity_Monitor)) {
	        return(PosnAM);
	    } else if (cmd.equals(ST_Device_Monitor)) {
	        return(PosnDM);
	    } else {
			return(PosnINVALID);
		}
    }


    private CommonMenuBar createMenuBar() {
        // Menus are added in the order Start, Configure, Images, Help; init reaches them as menu
        // 0, 1 and 2 and enables items by index, so reordering here changes which items init
        // gates.
        CommonMenuBar newmenuBar = new CommonMenuBar(true);

	  	newmenuBar.setBackground(Color.lightGray);

        CommonMenu startMenu = new CommonMenu(MN_Start);
        // The first seven Start items follow PosnMM through PosnDM so item i lines up with
        // m_intAuthorize[i].
        startMenu.add(createMenuItem(ST_Media_and_Device_Management, vrts.nbu.LocalizedConstants.URL_Gs_MEDIAMGMTMenuIcon, true));
        startMenu.add(createMenuItem(ST_Storage_Unit_Management, vrts.nbu.LocalizedConstants.URL_Gs_SUMGMTMenuIcon, true));
        startMenu.add(createMenuItem(ST_Backup_Policy_Management, vrts.nbu.LocalizedConstants.URL_Gs_BPMGMTMenuIcon, true));
        startMenu.add(createMenuItem(MN_BAR, vrts.nbu.LocalizedConstants.URL_Gs_CLIENTMenuIcon, true));
		startMenu.add(createMenuItem(ST_Reports, vrts.nbu.LocalizedConstants.URL_Gs_REPORTSMenuIcon , true));
        startMenu.add(createMenuItem(ST_Activity_Monitor, vrts.nbu.LocalizedConstants.URL_Gs_AMTRMenuIcon, true));
        startMenu.add(createMenuItem(ST_Device_Monitor, vrts.nbu.LocalizedConstants.URL_Gs_DMTRMenuIcon, true));

        startMenu.addSeparator();
        startMenu.add(createMenuItem(MN_Backup_NB_Catalog, true));

        startMenu.add(createMenuItem(MN_Assistant, vrts.nbu.LocalizedConstants.URL_Gs_Wand, true));
        startMenu.addSeparator();

        // add menu item for the File System Analyzer
        startMenu.add(createMenuItem(ST_HSM_FSA, true));

        newmenuBar.add(startMenu);

        CommonMenu configMenu = new CommonMenu(MN_Configure);
		configMenu.add(createMenuItem(MN_NetBackup_Catalog_Backup, true));
        configMenu.add(createMenuItem(MN_NetBackup_System_Configuration, true));
        configMenu.addSeparator();
		configMenu.add(createMenuItem(MN_Adjust_TimeZone, vrts.LocalizedConstants.URL_Gs_AdjustTZ, true));

        newmenuBar.add(configMenu);
        CommonMenu imagesMenu = new CommonMenu(MN_Images);
        CommonMenu impMenu= new CommonMenu(MN_Import);

        impMenu.setIcon(vrts.nbu.LocalizedConstants.URL_Gs_IMPIMAGESMenuIcon);
        impMenu.add(createMenuItem(MN_Import_Step_1, true));
        impMenu.add(createMenuItem(MN_Import_Step_2, true));
        impMenu.add(createMenuItem(MN_Import_Step_3, true));
        impMenu.add(createMenuItem(MN_Import_Step_4, true));
        imagesMenu.add(impMenu);

  		// Add Verify  to the  Image Menu
        imagesMenu.add(createMenuItem(MN_Verify,
                               vrts.nbu.LocalizedConstants.URL_Gs_VERIMAGESMenuIcon,
                               true));

        // Add Duplicate to Image Menu
        imagesMenu.add(createMenuItem(MN_Duplicate,
                               vrts.nbu.LocalizedConstants.URL_Gs_DUPIMAGESMenuIcon,
                               true));

		newmenuBar.add(imagesMenu);

        CommonMenu helpMenu = new CommonMenu(MN_Help);
	   	helpMenu.add(createMenuItem(MN_Help_Topics, vrts.nbu.LocalizedConstants.URL_Gs_Help, true));
        helpMenu.addSeparator();
        helpMenu.add(createMenuItem(ST_About_NetBackup_Administration, true));
        newmenuBar.add(helpMenu);

        return newmenuBar;
    }


    private CommonMenuItem createMenuItem(String label,
    									   boolean isEnabled) {
        // Same as the three-argument form with no icon.
        return createMenuItem(label, null, isEnabled);
    }


    private CommonMenuItem createMenuItem(String label,
								           URL icon,
								           boolean isEnabled) {
		CommonMenuItem menuItem = new CommonMenuItem(label, icon);
        // The label doubles as the action command, which is what actionPerformed and MenuThread
        // compare against.
        menuItem.setActionCommand(label);
        menuItem.setEnabled(isEnabled);
        menuItem.addActionListener(this);
        return menuItem;
    }

	public JApplet getApplet() {
		return m_appApplet;
	}

    ServerRequest getServerRequest() {
		return (m_SR);
	}

    public int getConnection() {
		// Always reports connection 1; the value does not depend on the login.
		return(1);
	}

    public String getHost() {
        // These accessors read the ServerRequest directly, so they need a completed login; only
        // getPC checks for null, returning false.
        return m_SR.getHost();
    }


	public void setHost(String sHost) {
		m_SR.setHost(sHost);
	}

    public int getOptions() {
        return m_SR.getOptions();
    }

    public boolean getPC() {
	    return !(m_SR==null)?m_SR.getPC():false;
    }

    public int getMSPort() {
        return m_SR.getMSPort();
    }

    public int getPort() {
        return m_SR.getPort();
    }

	public void setPort(int iPort) {
		m_SR.setPort(iPort);
	}



    public String getUser() {
        return m_SR.getUser();
    }

    public boolean getDC() {
        return m_blDC;
    }

    public boolean getBS() {
        return m_blBS;
    }

	public void setUser(String sUser) {
		m_SR.setUser(sUser);
	}



    public String getPassword() {
		return m_SR.getPassword();
	}


	public void setPassword(String sPass) {
		m_SR.setPassword(sPass);
	}

    public int getDebug() {
		return (debug);
	}

    public int getDebugMask() {
		return (debugMask);
	}

	public boolean getAuthorization(String strJobType,
									String strJobSubType) {

	    ServerRequestPacket serverpacket;

	    try {
		    // Any exception from the request counts as not authorized.
		    serverpacket = m_SR.getAuthorization(strJobType, strJobSubType);
		} catch (Exception ex) {
			System.out.println("Exception in getAuthorization: " + ex);
		    return(false);
		}

	    // Authorization is granted only for status code 0; every other code is a refusal.
	    if (serverpacket.statusCode == 0)
			return(true);

	    return(false);
	}

    public int getAuthLevel() {
        return m_SR.getAuthLevel();
    }


	public void setAuthLevel(int iAuthLevel) {
		m_SR.setAuthLevel(iAuthLevel);
	}

    public Font getAppFont() {
		// Created once from the values read in init and cached, so later changes to the face or
		// size are not reflected.
		if (m_appNormalFont == null) {
			m_appNormalFont = new Font(m_strFontFace, m_intFontOpt, m_intFontSize);
		}
		return m_appNormalFont;
	}

	public int getAppFontSize() {
		return (m_intFontSize);
	}

	public int getAppFontHeight() {
		return (m_intFontHeight);
	}

	public int getAppFontDescend() {
		return (m_intFontDescend);
	}

	public Font getAppFontBold() {
		// Cached bold variant using the same face and size as the normal font.
		if (m_appBoldFont == null) {
			m_appBoldFont = new Font(m_strFontFace, Font.BOLD, m_intFontSize);
		}
		return m_appBoldFont;
	}

	public String getAppFontFace() {
		return (m_strFontFace);
	}

	void helpButtonAction(ActionEvent e) {
		// Opens the help URL chosen in init.
		Util.showDocument(HELP_URL, this);
	}

    /**
     * Draws the console background image with dimmed overlays for unauthorized applications, and
     * tracks the mouse over seven rectangular hot zones to draw a raised or pressed bevel and
     * start the chosen application on release. Hover and drag pick the zone under the pointer,
     * press arms it, and release in the same armed zone calls invokeApp with the zone index. All
     * geometry arrays are indexed by the Posn constants.
     */
    private static class AppCanvas extends CommonPanel
        implements MouseMotionListener, MouseListener {

        private Launch launch;
        /**
         * Index 0 is the background and index i+1 is the dimmed overlay for position i; transient,
         * so it is not serialized.
         */
        private transient Image m_Images[];

        private int m_nCurrImage;

        private int m_nImgWidth;
        private int m_nImgHeight;

        /**
         * Set only when every tracked image loads without error; painting and hit testing do
         * nothing until then.
         */
        private boolean m_fAllLoaded;

        private final int NUM_IMAGES;

        /**
         * Index of the hot zone under the pointer, or -1; unauthorized zones are never selected.
         */
        private int m_intSelected;

        private int m_intLastSelected;

        /**
         * Per zone: hot zone origin and size, and where its dimmed overlay image is drawn.
         */
        private int m_intXHot[];

        private int m_intYHot[];

        private int m_intXHotWidth[];

        private int m_intYHotHeight[];

	    private int m_intXDim[];

        private int m_intYDim[];

        /**
         * 1 while the mouse button is down over a selected zone, otherwise 0; release starts an
         * application only when it is 1.
         */
        private int m_intMouse;

        Object m_obFrame;

		public AppCanvas(Launch l) {
		    launch = l;

		    m_fAllLoaded = false;
		    NUM_IMAGES = 1;
		    m_intSelected = -1;
			m_intLastSelected = -1;
			m_intXHot = new int[7];
			m_intYHot = new int[7];
			m_intXHotWidth = new int[7];
			m_intYHotHeight = new int[7];
			m_intXDim = new int[7];
			m_intYDim = new int[7];

			initPositions();
		    loadImage();

            addMouseListener(this);
		    addMouseMotionListener(this);
		}


		/**
		 * Fixed pixel layout for the seven zones in position order. Each block also writes -1 into
		 * the applet's authorization slot. Nine assignments per index end with i++, so the last
		 * write, at i equal to 7, marks the assistant slot -1 too.
		 */
		private void initPositions() {
		    int i = 0;
		    // Zone 0 covers x from 45 to 165 and y from 40 to 155, and its overlay is drawn at
		    // (65, 47).
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 120;		// hot zone width
		    m_intYHotHeight[i] = 115;		// hot zone height
		    m_intXDim[i] = 65; 				// dimmed image pos x
		    m_intYDim[i] = 47; 				// dimmed image pos y
		    m_intXHot[i] =  45; 			// hot zone pos x
		    m_intYHot[i++] = 40; 			// hot zone pos y --- increment at end!!
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 115;
		    m_intYHotHeight[i] = 112;
		    m_intXDim[i] = 208;
		    m_intYDim[i] = 12;
		    m_intXHot[i] =  183;
		    m_intYHot[i++] =  6;
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 120;
		    m_intYHotHeight[i] = 115;
		    m_intXDim[i] = 341;
		    m_intYDim[i] = 48;
		    m_intXHot[i] =  320;
		    m_intYHot[i++] =  40;
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 115;
		    m_intYHotHeight[i] = 109;
		    m_intXDim[i] = 206;
		    m_intYDim[i] = 123;
		    m_intXHot[i] =  183;
		    m_intYHot[i++] =  121;
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 120;
		    m_intYHotHeight[i] = 110;
		    m_intXDim[i] = 68;
		    m_intYDim[i] = 199;
		    m_intXHot[i] =  45;
		    m_intYHot[i++] = 193;
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 115;
		    m_intYHotHeight[i] = 100;
		    m_intXDim[i] = 211;
		    m_intYDim[i] = 240;
		    m_intXHot[i] = 183;
		    m_intYHot[i++] = 234;
		    launch.m_intAuthorize[i] = -1;
		    m_intXHotWidth[i] = 120;
		    m_intYHotHeight[i] = 110;
		    m_intXDim[i] = 348;
		    m_intYDim[i] = 198;
		    m_intXHot[i] =  320;
		    m_intYHot[i++] =  193;
		    launch.m_intAuthorize[i] = -1;
		}

	private void displayImage(Graphics g) {
		if (!m_fAllLoaded) {
		    return;
		}

		// The background is drawn one pixel in from the edge, leaving room for the one-pixel frame
		// that paint draws.
		g.drawImage(m_Images[0], 1, 1, this);
	}

	public void update(Graphics g){
		// Calls paint directly instead of the default update path.
		paint(g);
	}

	public void paint(Graphics g) {
		if (m_fAllLoaded) {
		    displayImage(g);

		    g.setColor(Color.black);
		    // Frames the image area, whose size is known only after a successful load.
		    g.drawRect(0, 0, m_nImgWidth-1, m_nImgHeight-1);
		    drawSelected(g);
		}
	}

	void drawSelected(Graphics g) {
	    // For the selected zone, top and left edges are white and bottom and right black (raised);
	    // while pressed the colors swap (sunken). For example, selected zone 0 pressed gives a
	    // black line from (45,40) to (45,155).
	    for (int i = 0; i < 7; i++) {
			// draw top and left border
			if (m_intMouse == 1 && i == m_intSelected) {
			    g.setColor(Color.black);
			}
		    else {
		    	g.setColor(Color.white);
			}

		    if (i == m_intSelected) {
			    g.drawLine(m_intXHot[i],  m_intYHot[i],
					       m_intXHot[i],  m_intYHot[i]+ m_intYHotHeight[i]);
			    g.drawLine(m_intXHot[i],  m_intYHot[i],
			               m_intXHot[i]+m_intXHotWidth[i], m_intYHot[i]);
			}

			// draw bottom and right border
		    if (m_intMouse == 1 && i == m_intSelected) {
			    g.setColor(Color.white);
			}
		    else {
		    	g.setColor(Color.black);
			}

		    if (i == m_intSelected) {
			    g.drawLine(m_intXHot[i] + m_intXHotWidth[i], m_intYHot[i] + m_intYHotHeight[i],
					       m_intXHot[i], m_intYHot[i] + m_intYHotHeight[i]);
			    g.drawLine(m_intXHot[i] + m_intXHotWidth[i], m_intYHot[i] + m_intYHotHeight[i],
					       m_intXHot[i] + m_intXHotWidth[i], m_intYHot[i]);
			}

			// unauthorized apps are shown dimmed
			if (launch.m_intAuthorize[i] == 0) {
				g.drawImage(m_Images[i+1], m_intXDim[i], m_intYDim[i], null);
			}
		}

		// Adds a black outline one pixel outside the selected zone on every repaint.
		if (m_intSelected != -1) {
	       	g.setColor(Color.black);
		    g.drawRect(m_intXHot[m_intSelected]-1,
				   m_intYHot[m_intSelected]-1,
				   m_intXHotWidth[m_intSelected]+2,
				   m_intYHotHeight[m_intSelected]+2);
		}
	}

	public Dimension getPreferredSize() {
		// Sized to the background image; the layout in init relies on this to place the canvas.
		int width = m_Images[0].getWidth(this);
		int height = m_Images[0].getHeight(this);

		return (new Dimension(width, height));
	}

	public void loadImage() {
        m_nCurrImage = 0;

		MediaTracker t;

		// Loading happens once; later calls only repaint.
		if (m_fAllLoaded) {
		    repaint();
		    return;
		}
		repaint();

		// The MediaTracker IDs equal the array indices, and the error switch below relies on that
		// order.
		m_Images = new Image[8];
		t = new MediaTracker(this);

		// order is important!!! must match the ids used in the error switch below
		m_Images[0] = launch.getImage(URL_GF_nblaunch);
		t.addImage(m_Images[0], 0);
		m_Images[1] = launch.getImage(URL_GF_mmdim);
		t.addImage(m_Images[1], 1);
		m_Images[2] = launch.getImage(URL_GF_sumdim);
		t.addImage(m_Images[2], 2);
		m_Images[3] = launch.getImage(URL_GF_bpmdim);
		t.addImage(m_Images[3], 3);
		m_Images[4] = launch.getImage(URL_GF_bardim);
		t.addImage(m_Images[4], 4);
		m_Images[5] = launch.getImage(URL_GF_reportsdim);
		t.addImage(m_Images[5], 5);
		m_Images[6] = launch.getImage(URL_GF_amdim);
		t.addImage(m_Images[6], 6);
		m_Images[7] = launch.getImage(URL_GF_dmdim);
		t.addImage(m_Images[7], 7);

		try {
		   	// Blocks until every image finishes or fails; an interrupt leaves m_fAllLoaded false.
		   	t.waitForAll();
		    m_fAllLoaded = !t.isErrorAny();
		} catch (InterruptedException e) {}

		if (!m_fAllLoaded){
		    int iErrorId = -1;
		    // Reports only the lowest failing ID. For example, if IDs 3 and 6 fail, the status
		    // line names the image for ID 3.
		    for(int i = 0; i <= 7; i++){
			if(t.isErrorID(i)){
			   iErrorId = i;
			   break;
			}
		    }



		    String imageName = "";
		    switch(iErrorId){
			    case 0: imageName = GF_nblaunch;    break;
			    case 1: imageName = GF_mmdim;    	break;
			    case 2: imageName = GF_sumdim; 		break;
			    case 3: imageName = GF_bpmdim;      break;
			    case 4: imageName = GF_bardim;  	break;
			    case 5: imageName = GF_reportsdim; 	break;
			    case 6: imageName = GF_amdim;     	break;
			    case 7: imageName = GF_dmdim; 		break;
		    }//end switch

		    String strMsg = ERR_Error_loading_images + " " + imageName;
		    launch.showStatus(strMsg);
		    // On failure the image size stays unset, so paint, hover and drag keep doing nothing.
		    return;
		}
		m_nImgWidth = m_Images[0].getWidth(this);
		m_nImgHeight = m_Images[0].getHeight(this);

		repaint();

	}

        public void mousePressed(MouseEvent me) {
            // Pressing outside every authorized zone arms nothing.
            if (m_intSelected != -1) {
			    m_intMouse = 1;
			    repaint();
		    }
        }

        public void mouseReleased(MouseEvent me) {
		    int selected = m_intSelected;
		    int x = me.getX();
		    int y = me.getY();
		    if (launch.debug > 0)
			   System.out.println("mouseReleased:"+x+" "+y + " " + m_intSelected + " " + selected);
	        // Starts the application only if the press armed a zone and the pointer is still over
	        // a selected one; the disarm below runs in every case.
	        if (m_intSelected != -1 && m_intMouse == 1) {
				// The selected index equals the position constant, so it can be passed straight to
				// invokeApp.
				launch.m_appApplet.invokeApp(selected);
				repaint();
		    }
		    m_intMouse = 0;
        }

        public void mouseDragged(MouseEvent me) {

			if (!m_fAllLoaded) {
			    return;
			}

			int x = me.getX();
		    int y = me.getY();

		    // Hit test with strict bounds: for zone 0, x = 45 is outside and x = 46 inside. The
		    // first matching zone ends the loop, and an unauthorized match leaves the selection at
		    // -1.
		    m_intSelected = -1;
		    for (int i = 0; i < 7; i++) {
		    	if ((x > m_intXHot[i]) &&
				x < m_intXHot[i] + m_intXHotWidth[i] &&
				y > m_intYHot[i] &&
				y < m_intYHot[i] + m_intYHotHeight[i]) {

				    if ((launch.m_intAuthorize[i] != 0) &&
				    	    m_intSelected != i) {
						m_intSelected = i;
				    }
				    break;
				}
		    }

			boolean conditionalRepaint = false;

       		// Dragging off every zone while armed disarms the press, so a release outside a zone
       		// launches nothing, and forces one repaint to clear the sunken bevel.
       		if (m_intMouse == 1 && m_intSelected == -1) {
	        	m_intMouse = 0;
	        	conditionalRepaint = true;
	        }

            // Cursor changes and repaints happen only when the selection changes or the press was
            // just disarmed.
            if (m_intSelected != m_intLastSelected || conditionalRepaint) {
            	if (m_intSelected == -1) {

            		setCursor(launch.DefCursor);
            	}
            	else {
                	// no hand cursor while the assistant is being shown automatically
                	if (!launch.autoShowingAssistant)
						setCursor(launch.HandCursor);
                }

				// update last selected
				m_intLastSelected = m_intSelected;
						
			    repaint();
		    }
        } ////end method mouseDragged

        public void mouseMoved(MouseEvent me) {

			if (!m_fAllLoaded) {
			    return;
			}

			int x = me.getX();
		    int y = me.getY();

		    // Same hit test as dragging, but without touching the press state.
		    m_intSelected = -1;
		    for (int i = 0; i < 7; i++) {
		        if ((x > m_intXHot[i]) &&
        		x < m_intXHot[i] + m_intXHotWidth[i] &&
				y > m_intYHot[i] &&
				y < m_intYHot[i] + m_intYHotHeight[i]) {

				    if ((launch.m_intAuthorize[i] != 0) &&
				    	    m_intSelected != i) {
						m_intSelected = i;
				    }
				    break;
        		}
		    }

					
            if (m_intSelected != m_intLastSelected) {
            	if (m_intSelected == -1) {

            		setCursor(launch.DefCursor);
            	}
            	else {
                	// no hand cursor while the assistant is being shown automatically
                	if (!launch.autoShowingAssistant)
						setCursor(launch.HandCursor);
                }

				// update last selected
				m_intLastSelected = m_intSelected;
						
			    repaint();
		    }
        } ////end method mouseMoved

        public void mouseEntered(MouseEvent me) {}
        public void mouseExited(MouseEvent me) {}
	    public void mouseClicked(MouseEvent me) {}

    } /// end class  AppCanvas

    /**
     * Worker that shows one application by position while wait cursors are up. With
     * pre-initialization only the show step runs here; otherwise both initialization phases run
     * first on this thread, then the show. Cursors and status are restored at the end.
     */
    private static class AppThread extends Thread {
        private Launch launch;
        private int which;

	    AppThread(Launch l, int w) {
		    launch = l;
		    which = w;
	    }

	    public void run() {

			Cursor parentFrameCursor, canvasPanelCursor;
			
			parentFrameCursor = Util.setFrameWaitCursor(launch.m_appApplet);
			canvasPanelCursor = launch.appCanvas.getCursor();

			launch.appCanvas.setCursor(launch.WaitCursor);
				
	        String title;

	        // The title only feeds the loading status text; an unexpected index shows the MM
	        // title.
	        switch (which) {
		    case PosnMM:
		        title = ST_Media_and_Device_Management;;
		        break;
		    case PosnSUM:
		        title = ST_Storage_Unit_Management;
		        break;
		    case PosnBPM:
		        title = ST_Backup_Policy_Management;
		        break;
		    case PosnBAR:
		        title = MN_BAR;
		        break;
			case PosnREP:
				title = ST_Reports;
				break;
		    case PosnAM:
			    title = ST_Activity_Monitor;
		        break;
		    case PosnDM:
		        title = ST_Device_Monitor;
		        break;
		    default:
		    	title = ST_Media_and_Device_Management;;
		        break;
		    }

		    launch.showStatus(Util.format(FMT_Loading, title));

		    // Skips silently when the initializer failed to load or the position is not
		    // authorized, though the cursors are still restored.
		    if (appInitializers[which] != null) {
		    	if ((launch.m_intAuthorize[which] == 1)) {
					if (launch.preInitialize) {
						appInitializers[which].doShowApp(launch, launch.m_SR);
					}
					else {
						// Without pre-initialization both phases must run, in order, before the
						// show.
						appInitializers[which].doInitialize();
			    		appInitializers[which].doInitialize(launch, launch.m_SR);
						appInitializers[which].doShowApp(launch, launch.m_SR);
					}
			    }
		    }

		    Util.setFrameCursor(parentFrameCursor, launch.m_appApplet);
		    launch.appCanvas.setCursor(canvasPanelCursor);
		    launch.showStatus(" ");
	    }
    }


    /**
     * Worker for every menu command that is not an application, help, About or the analyzer.
     * Reusable windows are built on first use and re-shown later, with a reload event sent to
     * their frame; the Import step 2 and step 4 results dialogs and the time zone dialog are
     * created anew on each request.
     */
    private static class MenuThread extends Thread {
        private Launch launch;
        private String cmd;

	    MenuThread(Launch l, String s) {
		    launch = l;
		    cmd = s;
	    }

	    public void run() {
			
			Cursor parentFrameCursor, canvasPanelCursor;
			
			parentFrameCursor = Util.setFrameWaitCursor(launch.m_appApplet);
			canvasPanelCursor = launch.appCanvas.getCursor();

			launch.appCanvas.setCursor(launch.WaitCursor);
				
            launch.showStatus(Util.format(FMT_Loading, cmd));

             // Catalog backup configuration panel, created once with the shared ServerRequest.
             if (cmd.equals(MN_NetBackup_Catalog_Backup)) {
                if (launch.configNBCatBackup == null) {
                    launch.catBackupPanel = new NBCatalogBackupPanel(launch.m_SR, launch);
                    launch.configNBCatBackup = new LaunchApp(launch.m_appApplet,
		                                                     launch.catBackupPanel.getTitle(),
		                                                     launch.catBackupPanel,
	                                                         launch.catBackupPanel.getMyPreferredSize().width,
		                                                     launch.catBackupPanel.getMyPreferredSize().height,
		                                                     GF_IconCatBackup,
		                                                     true,
		                                                     true);
                } else {
                    launch.configNBCatBackup.show();
                }

				ReloadWindowEvent e = new ReloadWindowEvent(launch.configNBCatBackup.getFrame());

				launch.configNBCatBackup.getFrame().dispatchEvent(e);

            }
			else if (cmd.equals(MN_Backup_NB_Catalog)) {
                if (launch.backupCatalog == null) {
                    launch.backupCatalog = new NBBackupCatalog(launch.m_SR,
                                                         launch.m_appApplet);
                }

                // A backup runs on each request, reusing one NBBackupCatalog.
                launch.backupCatalog.doBackup();
			}
			else if (cmd.equals(MN_NetBackup_System_Configuration)) {
                if (launch.systemConfig == null) {
                    // Built from the current login values (user, password, host, port, options) at
                    // first use; later changes to the login are not passed to the existing panel.
                    launch.systemConfig = new NBSystemConfiguration(launch.m_appApplet,
                                                    launch.getUser(),
                                                    launch.getPassword(),
                                                    launch.getHost(),
                                                    launch.getMSPort(),
                                                    launch.getOptions(),
                                                    false);

                    launch.systemConfig_app = new LaunchApp(launch.m_appApplet,
	                                                     launch.systemConfig.getTitle(),
		                                                 launch.systemConfig,
		                                                 launch.systemConfig.getMyPreferredSize().width,
	                                                     launch.systemConfig.getMyPreferredSize().height,
		                                                 GF_IconSysConfig,
		                                                 true,
		                                                 true);
                } else {
                    launch.systemConfig_app.show();
                }

				ReloadWindowEvent e = new ReloadWindowEvent(launch.systemConfig_app.getFrame());

				launch.systemConfig_app.getFrame().dispatchEvent(e);

            }
            else if (cmd.equals(vrts.LocalizedConstants.MN_Adjust_TimeZone)) {

				// A new dialog each time, so it always reflects the current zone setting.
				AdjustTZDlg atzDlg = new AdjustTZDlg(Util.getFrame(launch), true);
				
				atzDlg.setVisible(true);
            }
            else if (cmd.equals(MN_Duplicate)) {
                if (launch.dup_app == null) {
		            // The multiple-server flag read from the applet parameter decides how the
		            // duplicate panel treats several servers.
		            launch.dupImages = new DuplicateImages(launch.m_SR,
                                                  launch.multipleServerOperationsAllowed);
		            launch.dup_app = new LaunchApp(launch.m_appApplet,
		                                      launch.dupImages.getTitle(),
		                                      launch.dupImages,
		                                      launch.dupImages.getMyPreferredSize().width,
		                                      launch.dupImages.getMyPreferredSize().height,
		                                      GF_IconDuplicate,
		                                      true,
		                                      true);
                } else {
                    launch.dup_app.show();
                }

				// send the request to show the app's frame to be reloaded:

				ReloadWindowEvent frameUpdateEvent = new ReloadWindowEvent(launch.dup_app.getFrame());

				launch.dup_app.getFrame().dispatchEvent(frameUpdateEvent);

            }
            else if (cmd.equals(MN_Verify)) {
                if (launch.ver_app == null) {
                    launch.verImages = new VerifyImages(launch.m_SR,
                                                  launch.multipleServerOperationsAllowed);
                    launch.ver_app = new LaunchApp(launch.m_appApplet,
                                              launch.verImages.getTitle(),
                                              launch.verImages,
                                              launch.verImages.getMyPreferredSize().width,
                                              launch.verImages.getMyPreferredSize().height,
                                              GF_IconVerify,
                                              true,
                                              true);
                } else {
                    launch.ver_app.show();
                }

				// send the request to show the app's frame to be reloaded:

				ReloadWindowEvent frameUpdateEvent = new ReloadWindowEvent(launch.ver_app.getFrame());

				launch.ver_app.getFrame().dispatchEvent(frameUpdateEvent);

            }
			else if (cmd.equals(MN_Import_Step_1)) {
                if (launch.impPh1Dlg == null) {
                    // The first import dialog is created once and re-shown with its earlier state.
                    launch.impPh1Dlg = new ImportPhase1Dialog(Util.getFrame(launch.m_appApplet), false, launch.m_SR);
                }
				launch.impPh1Dlg.setVisible(true);
			}
            else if (cmd.equals(MN_Import_Step_2)) {
				ImportResultsDialog imp1Dlg;

                // A new results dialog per request, tagged "Imp1" with the step 2 title.
                imp1Dlg = new ImportResultsDialog(Util.getFrame(launch.m_appApplet), launch.m_SR, false, "Imp1", MN_Import_Step_2);

				imp1Dlg.setVisible(true);
			}
            else if (cmd.equals(MN_Import_Step_3)) {
                if (launch.imp_app == null) {
                    launch.impImages = new ImportImages(launch.m_SR,
		                  					      launch.multipleServerOperationsAllowed);
                    launch.imp_app = new LaunchApp(launch.m_appApplet,
                                              launch.impImages.getTitle(),
                                              launch.impImages,
                                              launch.impImages.getMyPreferredSize().width,
                                              launch.impImages.getMyPreferredSize().height,
                                              GF_IconImport,
                                              true,
                                              true);
                } else {
                    launch.imp_app.show();
                }

				// send the request to show the app's frame to be reloaded:

				ReloadWindowEvent frameUpdateEvent = new ReloadWindowEvent(launch.imp_app.getFrame());

				launch.imp_app.getFrame().dispatchEvent(frameUpdateEvent);
            }
            else if (cmd.equals(MN_Import_Step_4)) {

				ImportResultsDialog imp2Dlg;

                // Like step 2, but tagged "Imp2" with the step 4 title.
                imp2Dlg = new ImportResultsDialog(Util.getFrame(launch.m_appApplet), launch.m_SR, false, "Imp2", MN_Import_Step_4);

				imp2Dlg.setVisible(true);

			}
            else if (cmd.equals(MN_Assistant)) {
				launch.startAssistant();
			}

		    // Reached for every command, including unmatched ones, so the busy cursors and status
		    // are always cleared when no exception is thrown.
		    Util.setFrameCursor(parentFrameCursor, launch.m_appApplet);
		    launch.appCanvas.setCursor(canvasPanelCursor);
		    launch.showStatus(" ");
	    }
    }
}//end class Launch
