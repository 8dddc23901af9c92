/*
 * Shows a login form in a host applet's content pane and blocks the caller of login until a
 * backend logon succeeds. The constructor presets port, user, options and debug settings from
 * applet parameters and a system property. login builds the form, wires the listeners and then
 * waits on the volatile connected flag. On the event thread, loginButtonAction validates the input
 * and calls checkAuthorization, which uses connectServer to create a ServerRequest and log on. A
 * zero status sets connected; any failure shows an AttentionDialog and focuses the field the error
 * points to, and after success login removes the form and returns the ServerRequest.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.NBServer;

/**
 * The <CODE>LoginDialog</CODE> class presents a login dialog to the user.
 *
 */
public class LoginDialog extends CommonPanel implements NBServer, LocalizedConstants 
{
	/**
	 * System property key for the default server port; the constructor reads it first, and a
	 * ServerPort applet parameter then overrides it.
	 */
	public static final String SERVER_PORT_PROPERTY_NAME = "vrts.nbu.admin.SERVER_PORT";

	private String iconPath;
	private String title;
	private String bannerPath;
	private String imagePath;
	private WordWrapLabel loginText;



	
	/**
	 * Replaced by every connectServer call, whether or not the logon succeeds; login returns it
	 * once connected is set.
	 */
	private ServerRequest m_SR;

	
	/**
	 * Packet from the latest Logon; checkAuthorization sets it to null whenever the status is
	 * non-zero.
	 */
	private ServerRequestPacket m_SRP;

	/**
	 * Sends help button clicks to helpButtonAction.
	 */
	class HelpAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == helpButton)
				helpButtonAction(event);
		}
	}

	// login button and Enter in the password field both start the login
	class SymAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == loginButton)
				loginButtonAction(event);
			if (object == passwordTextfield)
				loginButtonAction(event);
		}
	}

	

	
	/**
	 * Holds -1 until checkAuthorization runs, then 0 or the server or exception code;
	 * loginButtonAction reads it to choose which field gets focus.
	 */
	private int m_statusCode = -1;	
	
	


	/**
	 * Volatile because loginButtonAction writes it on the event thread while login and its helper
	 * thread poll it from other threads.
	 */
	private volatile boolean connected = false; 

	private URL HELP_URL;

	/**
	 * Text shown in the AttentionDialog, set either by field validation or by checkAuthorization.
	 */
	private String m_errorMessage = new String(""); 

	JApplet applet;
	int width;
	int height;
	String client_name = "";
	String host = "";
	int port;
	int debug;
    int debugMask;
    int options;
	String user = "";
	String password = "";
	char[] passwordArray;

	JTextField             hostTextfield;
	JTextField             usernameTextfield;
	JPasswordField         passwordTextfield;
	JButton                loginButton;
	JButton                helpButton;
	Dimension              buttonSize;
	CommonBorderPanel      validationPane;
	CommonBorderPanel      loginPane;
	CommonBorderPanel      imagePane;
	CommonPanel            buttonPane;

	SymAction              lSymAction = new SymAction();
	HelpAction			   lHelpAction = new HelpAction();
	Frame                  f;
	URL                    url;
	LightImageCanvas       imageCanvas;
	Dimension              imageCanvasSize;
	/**
	 * Width left for the form once the image and a 40-pixel margin are taken away; it sets the
	 * wrap width of the login text and the right insets (panelw/2) of the rows.
	 */
	int                    panelw;
    
	/**
	 * Arguments that are null leave the matching field unset, so host stays an empty string and
	 * the rest stay null. setDebugOptions runs first so debug and debugMask are ready before
	 * connectServer uses them. The port falls back to 13722 when neither the property nor the
	 * ServerPort parameter gives one.
	 */
	public LoginDialog( JApplet applet , String iconPath, String title, String bannerPath, String imagePath, 
						WordWrapLabel loginText, String host)
		{
		this.applet=applet;
		setDebugOptions();
		
		if(iconPath != null) this.iconPath=iconPath;
		if(title != null) this.title=title;
		if(bannerPath != null) this.bannerPath=bannerPath;
		if(imagePath != null) this.imagePath=imagePath;
		if(loginText != null) this.loginText=loginText;
		if(host !=null) this.host=host;
		
		width = AppContext.getAppletParameter("width",0);
		height =  AppContext.getAppletParameter("height",0);
		client_name =  AppContext.getAppletParameter("ClientName","");
		password = AppContext.getAppletParameter("Password", "");
		port =   getSystemProperty(SERVER_PORT_PROPERTY_NAME, 13722);
		port = AppContext.getAppletParameter("ServerPort",port);		
		options =  AppContext.getAppletParameter("ClientOptions",0);
		user = AppContext.getAppletParameter("UserName", "");
		if(user == "")
		{
			SystemStrings sysStrs = new SystemStrings(true);
			user = sysStrs.getUser();
		}
		HELP_URL = vrts.LocalizedConstants.URL_HT_LoginHelp;

	}

	

	/**
	 * Returns null before any logon attempt, because m_SR is still null, and also after a failed
	 * attempt, because m_SRP was cleared; so a non-null result comes only from a successful Logon.
	 */
	public ServerRequestPacket getLoginSRP()
		{
		if(m_SR!=null)
			{
			return m_SRP;
			}
		return null;
		}

	

	
	/**
	 * Builds the form in the applet, then blocks until loginButtonAction sets connected, and
	 * removes the form before returning the ServerRequest used for the successful logon.
	 */
	public ServerRequest login() {
		CommonMenuBar menuBar = new CommonMenuBar(true);
		menuBar.setBackground(Color.lightGray);
		Frame f;
		f=Util.getFrame(applet);

		//if we passed the icon path set the icon
		if(iconPath != null){
			url = Util.getURL(iconPath);
			f.setIconImage(applet.getImage(url));
		}
		//if we passed the title set the title
		if(title != null){
			f.setTitle(title);
		}
		applet.getContentPane().setLayout(new BorderLayout());
		if(imagePath != null)
		{

			//if we passed the image path then set the image
			url = Util.getURL(imagePath);
			Image image = applet.getImage(url);

			imageCanvas = new LightImageCanvas( image, applet);
			Dimension size = imageCanvas.getSize();
			
			imagePane = new CommonBorderPanel();
			imagePane.setLayout( new GridBagLayout() );
			imagePane.add( imageCanvas );

			// Example: width 600 and an image 200 wide give panelw 600 - 200 - 40 = 360.
			panelw = width - size.width - 40;
		}
		else
		{
			panelw = width - 40;			
		}


		final int textSize = 20;


		validationPane = new CommonBorderPanel();
		validationPane.setLayout( new BorderLayout() );
	

		if(imagePane != null)
			validationPane.add( "West", imagePane );
		


		loginPane = new CommonBorderPanel();

		GridBagConstraints loginGBC = new GridBagConstraints();
		loginPane.setLayout( new GridBagLayout() );

		// Each row takes the next gridy: login text 0, host label 1, host field 2, user label 3,
		// user field 4, password label 5, password field 6, buttons 7.
		int gbcOffset = 0;

		loginGBC.gridx      = 0;
		loginGBC.gridy      = gbcOffset++;
		loginGBC.anchor     = GridBagConstraints.WEST;
		loginGBC.fill       = GridBagConstraints.HORIZONTAL;

		Insets buttonsBorderInsets = new Insets( 5,5,5,5 );



		
		if(loginText != null){

			loginText.setPreferredWidth( panelw );
			loginGBC.insets      = new Insets( 5,20,5,20 );
			((GridBagLayout)loginPane.getLayout()).setConstraints( loginText, loginGBC );
			loginPane.add( loginText );
		}



		loginGBC.gridy      = gbcOffset++;
		// The right inset of panelw/2 narrows the column; with panelw 360 each label, field and
		// the button row keeps 180 pixels clear on the right.
		loginGBC.insets     = new Insets( 5,20,0, panelw/2 );
		CommonLabel hostnameLabel = new CommonLabel( ResourceTranslator.translateDefaultBundle( "JnBLBHostnam", "Host name" ), // NOI18N
				SwingConstants.LEFT );
			((GridBagLayout)loginPane.getLayout()).setConstraints( hostnameLabel, loginGBC );
			loginPane.add(hostnameLabel);
		loginGBC.gridy      = gbcOffset++;
		loginGBC.insets     = new Insets( 5,20,5, panelw/2 );
		hostTextfield     = new JTextField ( textSize );
		hostTextfield.setBackground(Color.white);
		hostTextfield.setMargin( buttonsBorderInsets );
		hostTextfield.setText(host);
		((GridBagLayout)loginPane.getLayout()).setConstraints( hostTextfield, loginGBC );
		loginPane.add(hostTextfield);

		loginGBC.gridy      = gbcOffset++;
		loginGBC.insets     = new Insets( 5,20,0, panelw/2 );
		CommonLabel userLabel = new CommonLabel( ResourceTranslator.translateDefaultBundle( "JnBLB___User", "User" ), // NOI18N
				SwingConstants.LEFT );
		((GridBagLayout)loginPane.getLayout()).setConstraints( userLabel, loginGBC );
		loginPane.add(userLabel);
		loginGBC.gridy      = gbcOffset++;
		loginGBC.insets     = new Insets( 5,20,5, panelw/2 );
		usernameTextfield     = new JTextField ( textSize );
		usernameTextfield.setBackground(Color.white);
		usernameTextfield.setMargin( buttonsBorderInsets );
		usernameTextfield.setText(user);
		((GridBagLayout)loginPane.getLayout()).setConstraints( usernameTextfield, loginGBC );
		loginPane.add(usernameTextfield);

		loginGBC.gridy      = gbcOffset++;
		loginGBC.insets     = new Insets( 5,20,0, panelw/2 );
		CommonLabel passwordLabel = new CommonLabel( ResourceTranslator.translateDefaultBundle( "JnBLBPasswor", "Password" ), // NOI18N
				SwingConstants.LEFT );
		((GridBagLayout)loginPane.getLayout()).setConstraints( passwordLabel, loginGBC );
		loginPane.add(passwordLabel);
		loginGBC.gridy      = gbcOffset++;
		loginGBC.insets     = new Insets( 5,20,5, panelw/2 );
		// Enter in this field fires lSymAction, so it starts a login just as the Login button
		// does.
		passwordTextfield     = new JPasswordField( textSize );
		passwordTextfield.setBackground(Color.white);
		passwordTextfield.setMargin( buttonsBorderInsets );
		passwordTextfield.setEchoChar('*');
		((GridBagLayout)loginPane.getLayout()).setConstraints( passwordTextfield, loginGBC );
		loginPane.add(passwordTextfield);

		validationPane.add("Center", loginPane);

		loginGBC.gridy      = gbcOffset++;
		Insets pbuttonInsets = new Insets( 5,5,5,5 );
		loginButton = new JButton();
		loginButton.setText( ResourceTranslator.translateDefaultBundle( "JnBBT__Login", "Login" )); // NOI18N
		loginButton.setMargin( pbuttonInsets );

		helpButton = new JButton();
		helpButton.setText( ResourceTranslator.translateDefaultBundle( "JjJBT___Help", "Help" )); // NOI18N
		helpButton.setMargin( pbuttonInsets );

		buttonPane = new CommonPanel();
		buttonPane.setLayout(new BorderLayout());
		loginGBC.fill       = GridBagConstraints.HORIZONTAL;
		loginGBC.insets     = new Insets( 5,20,5, panelw/2 );
		buttonPane.add("West", loginButton);
		buttonPane.add("East", helpButton);
		((GridBagLayout)loginPane.getLayout()).setConstraints( buttonPane, loginGBC );
		loginPane.add(buttonPane);


		
		loginButton.addActionListener(lSymAction);
		passwordTextfield.addActionListener(lSymAction);
		helpButton.addActionListener(lHelpAction);

		// The content pane stays hidden while the form and menu bar are added and is shown only
		// after the frame is visible.
		applet.getContentPane().setVisible(false);


		applet.getContentPane().add( "Center", validationPane );
		applet.getContentPane().add( "North", menuBar );
		f.setVisible(true);  //need to display before you can display the popup
		applet.getContentPane().setVisible(true);
		
		
		try
			{
				// give time for the password textfield to "get focus"
				Thread.sleep(100);
			}
		catch( java.lang.InterruptedException it )
		{}
		passwordTextfield.requestFocus();
		// Asks for focus a second time once the already queued events have been handled, in case
		// the first request came before the field could take it.
		CommonUtil.invokeLater( new Runnable() {
			public void run() 
			{
				passwordTextfield.requestFocus();
			}
			} );


		
		// wait until the login button action reports a successful login; an applet host that
		// calls init on the event thread keeps dispatching events meanwhile
		if (EventQueue.isDispatchThread()) {
			// When login runs on the event thread, entering a secondary loop blocks this call but
			// keeps events flowing, so button clicks still reach loginButtonAction. A helper
			// thread checks connected every 100 ms and exits the loop, after which the plain
			// polling loop below ends at once; on other threads only that polling loop waits.
			final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			new Thread() {
				public void run() {
					while(!connected) {
						try { Thread.sleep(100); } catch(InterruptedException e) {}
					}
					loop.exit();
				}
			}.start();
			loop.enter();
		}
		while(!connected)
			{ 
			try
				{
				Thread.sleep(100);
				}
			catch(InterruptedException e)
				{}
			}
			
		// Detaches the button listeners once the login has succeeded.
		loginButton.removeActionListener(lSymAction);
		helpButton.removeActionListener(lHelpAction);
			
		applet.remove(menuBar);
		applet.remove(validationPane);

		// The applet takes on the menu bar's light gray background after the form is removed.
		Color saveColor = menuBar.getBackground();
		applet.setBackground(saveColor);
		applet.repaint();

		return m_SR;
		}
		

	
	/**
	 * Runs on the event thread for the Login button and for Enter in the password field. It
	 * rereads all three fields, validates them, and only with no validation error asks the server.
	 * Success logs the login and sets connected without showing a dialog; each failure path
	 * reaches the AttentionDialog at the end.
	 */
	void loginButtonAction( ActionEvent actionEvent )
	{
		boolean validationError = false;
		
		// get the current values of the textfields from the gui
		host = hostTextfield.getText();
		user = usernameTextfield.getText();
		passwordArray = passwordTextfield.getPassword();
		// Rebuilds the password string from the field's characters one by one.
		password = new String("");
		for (int i = 0; i < passwordArray.length; i++)
			password += passwordArray[i];
		
		// validate host, username
		if (host.length() == 0)
		{
			validationError = true;
			m_errorMessage = LB_Host_required;
		}
		else if (user.length() == 0)
		{
			validationError = true;
			m_errorMessage = LB_Username_required;
		}

        // The hostname check runs under a wait cursor even after an empty-field error, and a host
        // that fails it overwrites the message with LB_Host_invalid.
        Cursor oldCursor = null;
        oldCursor = Util.setFrameWaitCursor(applet);
        
		if (!HostnameValidator.isValidHost(host))
		{
			validationError = true;
			m_errorMessage = LB_Host_invalid;
		}
        Util.setFrameCursor(oldCursor, applet);			
		
		// Focus follows the message prefix: host messages go to the host field and the user
		// message to the user field.
		if (validationError)
		{
			if (m_errorMessage.startsWith(LB_Host_required) || 
				m_errorMessage.startsWith(LB_Host_invalid))
			{
				hostTextfield.requestFocus();
			}
			else if (m_errorMessage.startsWith(LB_Username_required))
			{
				usernameTextfield.requestFocus();
			}
			else // assume password error
			{
				passwordTextfield.requestFocus();
			}
		}
		else
		{
			// complete validation by logging into backend server
			Cursor waitCursor = null;
			waitCursor = Util.setFrameWaitCursor(applet);
			int rc = checkAuthorization();
			Util.setFrameCursor(waitCursor, applet);
			if (rc != 0)
			{
				// Status 505 or 514 sends focus to the host field, 501 to 503 to the user field,
				// and any other non-zero status to the password field.
				if (m_statusCode == 505 || m_statusCode == 514)

				{
					hostTextfield.requestFocus();
				}
				else if (m_statusCode == 503 ||
						 m_statusCode == 502 ||
						 m_statusCode == 501)

				{
					usernameTextfield.requestFocus();
				}
				else
				{
					passwordTextfield.requestFocus();
				}
			}
			else
			{
				System.out.println("Login at: " + getTimeStamp() + " - host: " + host + " port: " + port + " username: " + user);
				connected = true;
				return;
			}
		}
		// The error dialog opens at 425 by 125 and is then resized to fit its message.
		AttentionDialog dlg = new AttentionDialog(Util.getFrame(applet), m_errorMessage, null, 425, 125);
		AttentionDialog.resizeDialog( dlg );
		dlg.setVisible(true);
	}

	
	/**
	 * Resets the status to -1, then takes the code from the Logon packet or from a thrown
	 * ServerException. The error text is formatted from the code and the server's message. Returns
	 * 0 only when the packet reports 0, and clears m_SRP on any other result.
	 */
	int checkAuthorization()
		{
		int statusCode = 0;
		
		m_statusCode = statusCode = -1;

		String params[] = new String[2];
		applet.showStatus(LB_Login_in_progress);
		try
			{
			m_SRP = connectServer();
			m_statusCode = statusCode = m_SRP.statusCode;
			
			if(m_statusCode != 0)
				{
				params[0] = String.valueOf(m_statusCode);
				params[1] = m_SRP.errorMessage;
				
				m_errorMessage = Util.format(ERR_Unable_to_login,params);
				}
			}
		catch(ServerException se)
			{
			m_statusCode = statusCode = se.getErrorCode();
			
			params[0] = String.valueOf(m_statusCode);
			params[1] = se.getErrorMsg();
			
			m_errorMessage = Util.format(ERR_Unable_to_login,params);
			}
		// Clears the "login in progress" text from the applet status bar.
		applet.showStatus(" ");
		if(m_statusCode != 0)
			m_SRP = null;
		
		return statusCode;
		}

	//
	// getSystemProperty
	//
    private String getSystemProperty(String key, String def)
    {
    	// Returns def when the property is not defined or when System.getProperty throws, for
    	// example a SecurityException under a restricted applet.
    	String value = def;
    	
    	// use default value if property is not defined
    	try
    	{
    		value = System.getProperty(key, def);
    	}
    	catch (Exception e) {}
    	
    	return value;
    }

    /**
     * Parse errors or lookup exceptions keep def; a value such as "abc" leaves the default 13722
     * for the port.
     */
    private int getSystemProperty(String key, int def)
    {
    	int value = def;
    	
		try
		{
			String strValue = System.getProperty(key, String.valueOf(def));
			if (strValue != null && strValue.length() > 0)
				value = Integer.parseInt(strValue);
		}
		catch (Exception e) {}
		
		return value;
    }

    // generate a time stamp for logging
    private static String getTimeStamp()
    {
    	// Short date and long time in US format, in the default time zone, wrapped in square
    	// brackets.
    	Date date = new Date();
        DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, Locale.US);
        formatter.setTimeZone(TimeZone.getDefault());
        return "[" + formatter.format(date) + "]";
    }
    
	/**
	 * Makes a new ServerRequest on each attempt from the current user, password, host, port and
	 * options. A positive debugMask takes priority over the debug level. The debug print masks the
	 * password, and a ServerException from Logon reaches checkAuthorization.
	 */
	ServerRequestPacket connectServer()
		throws ServerException
		{
		m_SR = new ServerRequest(applet, user, password, host, port, options);
		if (debugMask > 0) 
			{			
				m_SR.setDebugLevel(debugMask);
			} 
			else 
			{				
				m_SR.setDebugLevel(debug);			
			}
		if(debug > 0)
		{
			System.out.println("LoginDialog:Setting debug:"+ debug);
			System.out.println("LoginDialog:connectServer:["+user+"][<users_pw>]["+
								host+"]["+port+"]");
		}
		
		m_SRP = m_SR.Logon("auth.conf");
        
		return m_SRP;
				
		}
	


	/**
	 * Copies the debugOn ("true"), debugTimeStamp ("on"), debugLevel and debugMask applet
	 * parameters into the static Debug settings and keeps level and mask for connectServer. The
	 * two flags are only ever set to true, never reset.
	 */
	void setDebugOptions(){
				
	if("true".equalsIgnoreCase(AppContext.getAppletParameter("debugOn","false"))){
	   vrts.common.utilities.Debug.debugOn=true;
   	}
	
	if("on".equalsIgnoreCase(AppContext.getAppletParameter("debugTimeStamp","off"))){
	   vrts.common.utilities.Debug.useTimeStamp=true;
   	}
	
	vrts.common.utilities.Debug.debugLevel=AppContext.getAppletParameter("debugLevel",0);
	debug=Debug.debugLevel;
	vrts.common.utilities.Debug.debugMask=AppContext.getAppletParameter("debugMask",0);
	debugMask=Debug.debugMask;

	}
	

	
	
	/**
	 * Opens HELP_URL, taken from the localized constants in the constructor, through the applet.
	 */
	void helpButtonAction(ActionEvent event)
		{
			
		URL helpURL = HELP_URL;
		Util.showDocument(helpURL, applet);
		
		}


}
