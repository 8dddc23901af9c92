package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.text.CharacterIterator;
import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.Wizard;
import vrts.common.utilities.WizardPanel;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.RefreshAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * An abstract class which defines common methods for all of the device wizard
 * panels, so that a common look & feel can be established.
 *
 * All new wizard panels should extend this.
 *
 * Subclasses build their page-specific content in createMainPanel(), which
 * is called while this object is being constructed.
 */
public abstract class DeviceWizardPanel extends WizardPanel
	implements VMConstants, MediaMgmtConstants {

    /** The debug output tag used by this object */
    protected String debugHeader = "DeviceWizardPanel";

    /**
     * The MediaMgmtAction used to display error messages, if set.
     */
    private MediaMgmtAction mediaMgmtAction;

    /** a pointer to the main refresh action */
    private static RefreshAction refreshAction;

    /** the frame to attach dialogs to */
    private Frame frame;

    // /////////////////////////////////////////////////////////
    /** the standard dimension used by media mgmt wizards */
    public static int DEFAULT_WIDTH = 400, DEFAULT_HEIGHT = 200;

    /** the minimum width of the text content area */
    protected static int MIN_TEXT_WIDTH = 300, WIDE_TEXT_WIDTH = 440,
				MIN_TEXT_HEIGHT = 20;


    // /////////////////////////////////////////////////////////
    // shared panel elements
    // /////////////////////////////////////////////////////////
    /** the main panel that will contain all of the page-specific panels */
    protected Panel mainPanel = createMainPanel();

    /** the default image to display on most panels */
    protected static Image defaultImage = Localizer.IMAGE_GF_device_wizard;

    /** the leftside image */
    protected ImageCanvas imageCanvas;


    // /////////////////////////////////////////////////////////
    // common/shared state
    // /////////////////////////////////////////////////////////
    /** the hostname of the media server selected by user */
    protected static String hostname = "";

    /** the on-box media manager info */
    protected static MediaManagerInfo mediaManagerInfo = null;

    /**
     * bits indicate if a particular component of mmi needs to be rehashed.
     */
    protected static BitSet staleData = null;

    /** hashtable of LTID actions; 1 = restart */
    protected static Hashtable ltidActions = new Hashtable();

    /** hashtable of dev_host actions */
    protected static Hashtable devhostListActions = new Hashtable();

    /**
     * whether the selected media server is a Business Server
     */
    protected static boolean is_BusinesServer = true;


    // /////////////////////////////////////////////////////////
    // LTID action values
    // /////////////////////////////////////////////////////////

    /** LTID action value to use to indicate a "start" is appropriate */
    protected static final Integer LTID_START = new Integer(0);

    /** LTID action value to use to indicate a "restart" is appropriate */
    protected static final Integer LTID_RESTART = new Integer(1);


    // /////////////////////////////////////////////////////////
    // common/shared variables
    // /////////////////////////////////////////////////////////

    /**
     * All of the discovered devices.
     */
    private static Vector devices = new Vector();


    /**
     * Creates a new device wizard panel.
     */
    public DeviceWizardPanel( int myId ) {
	// The superclass is constructed, and mainPanel has already been built by the subclass's
	// createMainPanel(), before this line runs. Subclass fields set in their own constructors are
	// not yet assigned at that point.
	super (myId);

	setLayout( new GridBagLayout() );
	// Gives mainPanel all extra space in both directions, so the page content fills the whole
	// wizard area.
	constrain( mainPanel, this, GridBagConstraints.NORTHWEST,
		   GridBagConstraints.BOTH,
		   new Insets( 0, 0, 0, 0 ), 1, 1 /* weights */, 0, 0 );
    }

    /** override this for cleanup after the finish page. */
    protected void cleanup() {
    }

    /**
     * Tells whether the BS attribute was set on the selected media server
     * host.
     *
     * @return true if server is BS, false otherwise.
     */
    protected static boolean isBusinesServer() {
	return is_BusinesServer;
    }

    /**
     * Marks a component of the media manager info as stale.
     *
     * @param bitSet the bit number to set.
     */
    protected void setStale( int bitSet ) {
	if (null == staleData) {
	    // Created lazily and shared by all panels. BitSet grows as needed, so bit numbers of 8 or
	    // more are still accepted.
	    staleData = new BitSet( 8 );
	}
	staleData.set( bitSet );

    }

    /** convenience getter for frame. */
    protected Frame getFrame() {
	if (null == frame) {
	    // The frame is looked up once and cached. A null result is not cached, so the lookup is
	    // retried on the next call.
	    frame = Util.getFrame( this );
	}

	return frame;
    }

    /**
     * calling convenience method which tries to find the specific
     * Wizard-related object to converse with.
     *
     * @return wizLocation the outermost enclosing wizard Point location. Will
     * return null if an enclosing Wizard is not found.
     */
    public Point getWizardLocation() {
	// ---------------------------------
	// navigate to the top
	// ---------------------------------
	Component comp = this;
	// Walks up the parent chain to the nearest enclosing Wizard. If the panel is not yet added to
	// one, the walk reaches null.
	while ((comp != null) && !(comp instanceof Wizard)) {
	    comp = comp.getParent();
	}

	if (comp == null) {
	    return null;
	}
	
	// The location is relative to the Wizard's own parent, not to the screen.
	return comp.getLocation();
    }

    /**
     * calling convenience method which tries to find the specific
     * Wizard-related object to converse with.
     *
     * @return wizBounds the outermost enclosing wizard bounds. Will
     * return null if an enclosing Wizard is not found
     */
    public Rectangle getWizardBounds() {
	// ---------------------------------
	// navigate to the top
	// ---------------------------------
	Component comp = this;
	// The same walk as getWizardLocation(); null means there is no enclosing Wizard.
	while ((comp != null) && !(comp instanceof Wizard)) {
	    comp = comp.getParent();
	}

	if (comp == null) {
	    return null;
	}
	
	return comp.getBounds();
    }

    /**
     * convenience method for making a label bold. will not adjust the point
     * size, or anything else beyond the particular style setting.
     */
    protected void setBold( java.awt.Label lbl ) {

	if ( null == lbl ) return;

	Font font = lbl.getFont();

	if (null == font) {
	    // With no font available yet, this falls back to a fixed 12 point bold font.
	    lbl.setFont(new Font( "SanSerif", Font.BOLD, 12 ) );
	    return;
	}

	// we have chosen to try and maintain the existing font traits/values.
	lbl.setFont( new Font( font.getFamily(), Font.BOLD, font.getSize() ));
    }

    /**
     * convenience method for resetting the font style of a label.
     * will not adjust the point size, or anything else beyond the particular
     * style setting.
     */
    protected void setFontStyle( WordWrapLabel lbl, int style ) {

	if ( null == lbl ) return;

	Font font = lbl.getFont();

	if (null == font) {
	    lbl.setFont(new Font( "SanSerif", style, 12 ) );
	    return;
	}

	// we have chosen to try and maintain the existing font traits/values.
	lbl.setFont( new Font( font.getFamily(), style, font.getSize() ));
    }


    /** sets the entire list of discovered devices */
    protected static void setDevices( Vector newDevices ) {
	// Replaces the shared list for every panel. A null here makes the getters return null and
	// makes the next addDevices() adopt its argument.
	devices = newDevices;
    }

    /** appends the given devices to the list of discovered devices */
    protected static void addDevices( Vector addDevices ) {
	if (devices == null) {
	    // The caller's Vector becomes the shared list itself, and no nulls are filtered out in
	    // this case.
	    devices = addDevices;
	    return;
	}
	// Null entries are skipped. A null addDevices argument throws NullPointerException here.
	for (Enumeration e = addDevices.elements(); e.hasMoreElements();) {
	    Object dev = e.nextElement();
	    if (dev != null) {
		devices.addElement( dev );
	    }
	}
    }

    /**
     * returns the entire list of discovered devices. will return the live
     * list, so it may not be a good idea to remove or modify the Vector
     * contents outside of this class.
     */
    protected static Vector getDevices() {
	return devices;
    }

    /**
     * searches the entire list of discovered devices and returns only
     * the configured robots which have at least one enabled drive.
     *
     * @return RobotInfo[] if found, null otherwise
     */
    protected static RobotInfo[] getInventoriableRobots() {

	// Callers get null rather than an empty array when nothing qualifies.
	if (null == devices || devices.size() < 1) return null;

	Vector robots = new Vector (devices.size());

	Object o = null;
	RobotInfo robotInfo = null;

	for (Enumeration e = devices.elements(); e.hasMoreElements();) {
	    o = e.nextElement();

	    if ( !(o instanceof RobotInfo) ) continue;

	    robotInfo = (RobotInfo) o;

	    // inventoriable robots must be configured robots with at least
	    // one enabled drive.
	    if ( (robotInfo.configStatus == 0) &&
		 (getNumberEnabledDrives(robotInfo) > 0) )
		robots.addElement( o );
	}

	if ( robots.size() < 1 ) return null;

	RobotInfo[] robotArray = new RobotInfo[ robots.size() ];
	robots.copyInto( robotArray );

	return robotArray;
    }

    /**
     * this should be used as the authoritative source to get only the number
     * of enabled tape devices associated with an RI.
     *
     * @return 0 <= x <= RI.drives.length
     */
    protected static int getNumberEnabledDrives( RobotInfo robot ) {
	if (null == robot) return 0;

	Object[] drives = robot.getDrives();
	// A robot with no drive array counts as having zero enabled drives.
	int driveLength = drives == null ? 0 : drives.length;

	int enabledCount = 0;
	TapeDriveInfo tdi = null;
	for (int i = 0; i < driveLength; i++) {
	    if (drives[i] == null) continue;
	    tdi = (TapeDriveInfo) drives[i];
	    // Only drives whose robot number matches this robot are counted. robot.robotNumber must be
	    // non-null, or this throws.
	    if ( robot.robotNumber.equals( tdi.robotNumber ) ) {
		enabledCount += (tdi.isEnabled()?1:0);
	    }
	}
	return enabledCount;
    }


    /**
     * this is a convenience method to return an array of tape
     * devices whose status is: configured (ie: in the DB).
     *
     * @return TapeDriveInfo[] if found, null otherwise
     */
    protected static TapeDriveInfo[] getConfiguredStandaloneDrives() {

	if (null == devices || devices.size() < 1) return null;

	Vector drives = new Vector (devices.size());

	Object o = null;
	TapeDriveInfo tempTdi = null;

	for (Enumeration e = devices.elements(); e.hasMoreElements();) {
	    o = e.nextElement();

	    if ( o instanceof TapeDriveInfo ) {
		tempTdi = (TapeDriveInfo) o;
	    } else {
		continue;
	    }

	    // Only configured drives (configStatus 0) are kept. Robots and other device types are
	    // skipped above.
	    if (tempTdi.configStatus == 0)
		drives.addElement( o );
	}

	if ( drives.size() < 1 ) return null;

	TapeDriveInfo[] driveArray = new TapeDriveInfo[ drives.size() ];
	drives.copyInto( driveArray );

	return driveArray;
    }

    // --------------------------------
    // setter/getters for local hostname
    // --------------------------------
    protected static void setHostname( String thisMs ) {
	// hostname is static, so changing it affects every wizard panel.
	String oldHostname = hostname;
	hostname = thisMs;
	// This throws NullPointerException if thisMs is null. The server type is looked up again only
	// when the name actually changes.
	if ( !hostname.equals(oldHostname) ) {
	    // do update of server type info

	    ExternalAttributes ea = ExternalAttributes.getDefaults();
	    // If the lookup fails, is_BusinesServer takes the value from the default attributes
	    // instead of keeping the previous host's value.
	    try {
		ea = OVMedia.getExternalAttributes( hostname );
	    } catch (EmptyCacheException ece ) {
		staticDebugPrint( "setHostname(): WARNING - unable to " +
				  "determine if host is BS or DC via " +
				  "ExternalAttributes: " + hostname );
	    }
	    is_BusinesServer = ea.isBS;
	}
    }
    protected static String getHostname() {
	return (hostname == null) ? "" : hostname;
    }

    /** sleeps for the given number of milliseconds, ignoring interruptions */
    public void pause( long millis ) {
	try {
	    // An interruption ends the sleep early and is swallowed, so the interrupt flag stays
	    // cleared.
	    Thread.sleep( millis );
	} catch (Exception e) {
	}
    }

    /** adds the component to the GridBag-laid-out container */
    protected void constrain( Component comp, Container container,
			      int anchor, int fill, Insets insets,
			      double weightx, double weighty,
			      int gridwidth, int gridheight ) {
	GridBagConstraints c = new GridBagConstraints();
	c.anchor = anchor;
	c.fill = fill;
	c.insets = insets;
	c.weightx = weightx;
	c.weighty = weighty;
	c.gridwidth = gridwidth;
	c.gridheight = gridheight;
	((GridBagLayout) container.getLayout()).setConstraints( comp, c );
	container.add( comp );
    }

    protected ImageCanvas getLeftImage() {
	return null;
    }

    public void addNotify() {
	super.addNotify();
	// Word-wrap labels are sized once the peer exists, because their minimum size depends on font
	// metrics.
	resizeWordWrapLabels();
    }

    // --------------------------------
    // the method that creates all panel
    // specific GUI elements. should be
    // overridden by all subclasses; then,
    // at the end, the use should make
    // a call to the GridBag routines to
    // attach/lay out the defined subpanels.
    // --------------------------------
    abstract protected Panel createMainPanel();

    protected void beep() {
	try {
	    // Failures from a missing or headless toolkit are swallowed, so a beep never interrupts
	    // the wizard.
	    Toolkit.getDefaultToolkit().beep();
	} catch (Exception e) {
	} catch (AWTError e) {
	}
    }

    /** formats the message, returning the pattern unchanged on failure */
    protected String format( String pattern, Object[] args ) {
	try {
	    // If the pattern is malformed, the raw pattern is shown instead of throwing an exception.
	    return MessageFormat.format( pattern, args );
	} catch (Exception e) {
	    return pattern;
	}
    }

    protected String format( String pattern, String arg ) {
	return format( pattern, new String[] {arg} );
    }

    /** override this to resize the panel's word wrap labels */
    public void resizeWordWrapLabels() {
    }

    protected void resizeWWL( WordWrapLabel lbl ) {
	if (null == lbl) return;
	lbl.setSize( lbl.getMinimumSize() );
	lbl.invalidate();
    }

    protected String nullToEmptyString( String str ) {
	return (str==null) ? "" : str;
    }

    /**
     * collapses every run of whitespace in the string to a single space.
     */
    protected static String collapseWhitespace( String dirty ) {

	if (null == dirty) return "";
	if (dirty.length() <= 0) return "";

	try {

	    StringCharacterIterator iter = new StringCharacterIterator( dirty );
	    StringBuffer cleanSb = new StringBuffer();
	    boolean iterated = false;
	    for (char ch = iter.first(); ch != CharacterIterator.DONE;
		 ch = iter.next()) {

		// Each run of whitespace becomes one space; leading and trailing runs are kept, not
		// trimmed. Example: "a \t\n b" gives "a b".
		if ( Character.isWhitespace(ch) ) {
		    if (iterated) {
			continue; // skip out early
		    } else {
			iterated = true;
			cleanSb.append(" ");
		    }
		} else {
		    iterated = false;
		    cleanSb.append(ch);
		}
 	    }
	    return cleanSb.toString();
	} catch (Exception e) {
	    staticDebugPrint( "collapseWhitespace(): ERROR - " +
			      "while trimming inquiry string: " + dirty );

	}
	// This is reached only after an exception and returns the input unchanged.
	return dirty;
    }
    /**
     * displays a message with the given icon, through the mediaMgmtAction
     * if one is set, otherwise in an AttentionDialog.
     */
    protected void displayErrorMessage( String top, String bot, Image icon ) {
	if (this.mediaMgmtAction != null) {
	    mediaMgmtAction.displayErrorMessage(
		getFrame(), top, bot, icon );
	} else {
	    // AttentionDialog takes the body first and the title second, the reverse of this method's
	    // parameters.
	    AttentionDialog dlg = new AttentionDialog( getFrame(), bot, top );
	    dlg.setImage( icon );
	    AttentionDialog.resizeDialog( dlg );
	    // The dialog is modal, so dispose() runs only after the user closes it.
	    dlg.setVisible( true ); // this will block until use dismisses
	    dlg.dispose();
	    dlg = null;
	}
    }

    public void displayInfoMsg( String top, String bot ) {
	displayErrorMessage( top, bot, Localizer.IMAGE_GF_info );
    }


    protected void displayErrorMessage( String msg ) {
	if (this.mediaMgmtAction != null) {
	    mediaMgmtAction.displayErrorMessage( msg );
	} else {
	    AttentionDialog dlg =
		new AttentionDialog( getFrame(),
				     msg, LocalizedConstants.DG_MEDIA_MGMT );
	    AttentionDialog.resizeDialog( dlg );
	    dlg.setVisible( true ); // this will block until use dismisses
	    dlg.dispose();
	    dlg = null;
	}
    }

    /**
     * special method which indicates if the panel has completed its logic
     * and can continue to the next panel. panels which need to halt the
     * wizard under some conditions override this method.
     *
     * @return boolean canContinue
     */
    protected boolean continueToNextPanel() {
	return true;
    }

    /**
     * implemented to signal to the Wizard shell that a particular panel has
     * a help page available.
     *
     * @return boolean yesNo
     */
    public boolean helpPageAvailableHere() {
	return false;
    }

    /**
     * convenience method for uniform treatment of null/empty strings
     *
     * @return true when str is null or blank, false otherwise
     */
    protected boolean isBlank( String str ) {
	// A string of only whitespace counts as blank.
	return ( str == null || str.trim().length() < 1 ) ? true : false;
    }

    /**
     * this method assumes a debugLevel of 4. use debugPrint(int,string) if
     * a different level is needed.
     */
    protected void errorPrint( String inMsg ) {
	debugPrint( 4, inMsg );
    }

    protected void debugPrint( String inMsg ) {
	debugPrint( 4, inMsg );
    }

    protected void debugPrint( int level, String inMsg ) {
	Debug.println( level, debugHeader + "-> " + inMsg, true );
    }

    protected static void staticDebugPrint( String inMsg ) {
	Debug.println( 4,
		       "MM.devwiz.DeviceWizardPanel-> " + inMsg, true );
    }

}
