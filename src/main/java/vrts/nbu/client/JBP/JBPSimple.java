package vrts.nbu.client.JBP;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.util.TimeZone;

import javax.swing.JApplet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FontProvider;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.LoginDialog;

/**
 * An applet that logs in to a server and hosts the JBP backup and restore GUI.
 */
public class JBPSimple extends JApplet implements FontProvider, LocalizedConstants {
    private String m_strFontFace = FNT_DEFAULT;
    // Font dependent data
    private int m_intFontOpt = Font.PLAIN; // font style (normal, bold, etc.)

    private int m_intFontSize = 10; // font size
    private int m_intFontHeight = 14; // font height
    private int m_intFontDescend = -4; // font descender
    private int m_intOptions; // options

    private Font m_appNormalFont; // AppFont
    private Font m_appBoldFont; // AppFontBold

    private JBP jbp;

    private ServerRequest m_SR;
    private CommonMenuBar menubar;
    int m_intDebugLevel;
    int m_intDebugMask;

    // user data
    String m_strUser = "";

    // used to get host name as a system property or applet parameter
    public static final String HOST_NAME_PROPERTY_NAME = "vrts.nbu.client.JBP.HOST_NAME";

    // applet the parameters are read from; defaults to this applet in init()
    Applet m_appApplet;

    String m_basePath;

    public JBPSimple() {
    }

    /**
     * init the Applet. Reads the applet parameters and the debug options.
     */
    public void init() {
        if (m_appApplet == null)
            m_appApplet = this;

        // Base path from which the time zone file is later loaded in start().
        m_basePath = m_appApplet.getCodeBase().getFile();

        AppContext.setApplet(m_appApplet);

        CommonUIFactory.setUIDefaults();

        m_strUser = getAppletParameter("User", "");

        // this sets up the debugging
        this.setDebugOptions();

        // running inside a page adds 1000 to the options
        if (this.getAppletParameter("InPage", 0) == 1) {
            // InPage=1 raises the options by 1000; the total is handed to JBP in start().
            this.m_intOptions += 1000;
        }

        int width = this.getAppletParameter("Width", 0);
        int height = this.getAppletParameter("Height", 0);

        // check if we have font parameters as input parameters
        m_strFontFace = this.getAppletParameter("FontFace", FNT_DEFAULT);
        // Font parameters replace the field defaults; an unparsable number falls back to the
        // default shown here.
        m_intFontSize = this.getAppletParameter("FontSize", 10);
        m_intFontHeight = this.getAppletParameter("FontHeight", 14);
        m_intFontDescend = this.getAppletParameter("FontDescend", -4);

        // if we have been initiated with an intended size, resize to that
        if (width > 0 && height > 0)
            resize(width, height);

    } // init

    /**
     * Log in to the server, check the authorization for JBP and add the JBP
     * panel to the applet.
     */
    public void start() {
        String hostName = getSystemProperty(HOST_NAME_PROPERTY_NAME, "");
        // the applet parameter overrides the system property
        hostName = AppContext.getAppletParameter("HostName", hostName);

        // If the parameter came back empty, fall back to the system property again so an empty
        // parameter cannot hide it.
        if (hostName == null || hostName.length() == 0) {
            hostName = getSystemProperty(HOST_NAME_PROPERTY_NAME, "");
        }

        WordWrapLabel bannerLabel = new WordWrapLabel(JBP_TEXT, 1);

        LoginDialog loginDlg = new LoginDialog(this, // parent
                vrts.nbu.LocalizedConstants.GF_IconAdministration, // icon
                JBP_TITLE, // title for dialog
                vrts.LocalizedConstants.GF_banner, // banner
                vrts.nbu.LocalizedConstants.GF_GSwizard, // iconBigger
                bannerLabel, // text label
                hostName); // host name

        m_SR = loginDlg.login();

        // A null request means the login was cancelled, so nothing else is built.
        if (m_SR == null) {
            return; // user cancelled login
        }

        String errM = "";
        int errO = 0;
        ServerRequestPacket pkt = null;

        try {
            // Get authorization for JBP
            pkt = m_SR.getAuthorization("Admin", "JBP");
            errM = pkt.errorMessage;
            errO = pkt.statusCode;
        } catch (ServerException se) {
            errO = se.getErrorCode();
            errM = se.getErrorMsg();
        } // try-catch

        // Any nonzero status aborts start after the dialog, and no JBP panel is added.
        if (errO != 0) {
            String[] args = { String.valueOf(errO), errM };
            errM = Util.format(vrts.nbu.LocalizedConstants.ERR_Unable_to_login, args);
            AttentionDialog errDialog = new AttentionDialog(Util.getFrame(this), // appFrame,
                    errM, null, // Help
                    425, 125);
            errDialog.setVisible(true);
            return;
        } else { // start jbp obj
            m_strUser = m_SR.getUser();

            jbp = new JBP();

            Frame f = Util.getFrame(this);
            if (f != null) {
                // check frame size again
                // if it is too small, resize it.

                Dimension frameSize = f.getSize();
                Dimension panelSize = jbp.getPreferredSize();
                // The frame grows only; each dimension is the larger of panel and frame, plus the
                // frame insets.
                if (panelSize.width > frameSize.width || panelSize.height > frameSize.height) {
                    int max_width = Math.max(panelSize.width, frameSize.width);
                    int max_height = Math.max(panelSize.height, frameSize.height);
                    Insets insets = f.getInsets();
                    // For example, a 700x500 panel in a 600x550 frame with 4-pixel insets on every
                    // side becomes 708x558.
                    int newFrameWidth = insets.left + insets.right + max_width;
                    int newFrameHeight = insets.top + insets.bottom + max_height;
                    Dimension dim = new Dimension(newFrameWidth, newFrameHeight);
                    f.setSize(dim);
                }
                String args[] = { f.getTitle(), m_SR.getHost() };
                String title = Util.format(vrts.LocalizedConstants.DG_App_Title_w_Server_Name, args);
                f.setTitle(title);
            }

            // create application menu bar
            menubar = jbp.createStandAloneMenuBar(true);
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(menubar, BorderLayout.NORTH);

            AdjustTimeZone tgtZone = new AdjustTimeZone();
            tgtZone.setBasePath(m_basePath);
            // The JVM default time zone changes only when the file loads; this affects every date
            // shown afterwards.
            if (tgtZone.loadTZFromFile())
                TimeZone.setDefault(tgtZone.getTimeZone());

            // Font data is set before setData, so JBP has it when it receives its data.
            jbp.setFontData(m_intFontSize, m_intFontHeight, m_intFontDescend, m_strFontFace);
            jbp.setData(this.m_appApplet, m_SR, m_strUser, m_intOptions, m_intDebugLevel);

            // jbp fills remainder of our panel
            getContentPane().add(jbp.getPanel(), BorderLayout.CENTER);
        }
    } // start

    /**
     * get a system property value
     */
    private String getSystemProperty(String key, String defaultVal) {
        // getProperty would throw an exception for an unsigned applet
        // this is to bypass it
        String retval = defaultVal;
        // Any exception, such as a security denial, returns the default.
        try {
            retval = System.getProperty(key, defaultVal);
        } catch (Exception acc) {
        }
        return retval;
    }

    private int getSystemProperty(String key, int defaultVal) {
        String retval = "";
        int intVal = defaultVal;
        try {
            retval = System.getProperty(key, String.valueOf(defaultVal));
            if (retval != null && retval.length() > 0) {
                // A non-numeric property value is swallowed and the default is returned.
                intVal = Integer.parseInt(retval);
            } // if retVal != null...
        } catch (Exception acc) {
        }

        return intVal;
    }

    /**
     * Get the string value associated with an applet parameter. If the paramater
     * is non existant, return the default value.
     * 
     * @param inName
     *            name of the Applet parameter
     * @param inDefault
     *            default value for the parameter
     * @return matching parameter value, or the default string value, if none.
     */
    private String getAppletParameter(String inName, String inDefault) {
        String res = "";

        // the getParameter may throw NullPointerException
        try {
            // A null m_appApplet or a missing parameter yields the default; an empty string is
            // returned unchanged.
            res = m_appApplet.getParameter(inName); // if the applet param is
                                                           // no-existant, res may
                                                           // be null.

            // is the param not-existant
            if (res == null)
                res = inDefault;
        } catch (NullPointerException npe) {
            res = inDefault;
        } // try

        return res;
    } // getAppletParameter

    /**
     * Get the integer value associated with an applet parameter. If the paramater
     * is non existant or empty, return the default value.
     * 
     * @param inName
     *            name of the Applet parameter
     * @param inDefault
     *            default value for the parameter
     * @return Integer, matching the numeric parameter value, or the default, if
     *         none.
     */
    private int getAppletParameter(String inName, int inDefault) {
        String res = "";
        int val = inDefault;

        // getParameter may throw NullPointerException
        try {
            res = m_appApplet.getParameter(inName);

            // An empty or non-numeric value gives the default, because NumberFormatException is
            // also caught.
            if (res != null && res.length() != 0) {
                // there is a parameter, convert it to Interger
                val = Integer.parseInt(res);
            } else {
                // the parameter is non existant or blank, use the default
                val = inDefault;
            } // has-value

        } catch (Exception npe) {
            val = inDefault;
        } // try

        return val;
    } // getAppletParameter

    /**
     * Get Application (Normal) font
     * 
     * @return application font
     */
    public Font getAppFont() {
        // Lazily cached; font changes made after the first call are not reflected.
        if (m_appNormalFont == null)
            m_appNormalFont = new Font(m_strFontFace, m_intFontOpt, m_intFontSize);

        return m_appNormalFont;

    }

    /**
     * Get Application font size
     * 
     * @return application font size
     */
    public int getAppFontSize() {
        return m_intFontSize;

    }

    public int getAppFontHeight() {
        return m_intFontHeight;
    } // getAppFontHeight

    public int getAppFontDescend() {
        return m_intFontDescend;
    } // getAppFontDescend

    /**
     * Get Application Bold font
     * 
     * @return application bold font
     */
    public Font getAppFontBold() {
        if (m_appBoldFont == null)
            m_appBoldFont = new Font(m_strFontFace, Font.BOLD, m_intFontSize);

        return m_appBoldFont;
    }

    /**
     * Stop the backup/restore. Shutdown the server interface. Let the server
     * interface know, that it is time to go.
     */
    public void destroy() {
        // m_SR is null when login was cancelled or start never ran.
        if (m_SR != null)
            m_SR.StopServerIntf(true);
        super.destroy();
    }

    private CommonMenuBar createMenuBar() {
        // create application menu bar
        CommonMenuBar menuBar = new CommonMenuBar(true);
        menuBar.setBackground(Color.lightGray);
        return menuBar;

    }

    /**
     * Doesn't do anything.
     */
    void run() {
    } // run

    /**
     * set debug options
     */
    void setDebugOptions() {
        // Debug flags are static and shared by everything in this JVM.
        if ("true".equalsIgnoreCase(AppContext.getAppletParameter("debugOn", "false"))) {
            Debug.debugOn = true;
        }

        if ("on".equalsIgnoreCase(AppContext.getAppletParameter("debugTimeStamp", "off"))) {
            Debug.useTimeStamp = true;
        }
        Debug.debugLevel = AppContext.getAppletParameter("debugLevel", 0);
        m_intDebugLevel = Debug.debugLevel;

        Debug.debugMask = AppContext.getAppletParameter("debugMask", 0);
        m_intDebugMask = Debug.debugMask;
    }

} // End of JBPSimple class
