/*
 * Base class for the pages of a volume configuration wizard. Each page lays out an optional image
 * canvas beside a main panel whose north area stacks word-wrapped title, subtitle and text labels,
 * with a caller-supplied center component and an optional bottom label or component. The
 * constructor sizes the wrap width first, then builds the header, then attaches the center
 * component, and the header labels are sized from that width. Static fields hold state shared by
 * every page: the media manager host, the main screen, the permission flags read by the robot
 * capability checks, the device list, the stale-data bits and the set of hosts whose volume
 * database changed. Pages also get helpers for dialogs, debug output, background workers and the
 * wait cursor.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.Wizard;
import vrts.common.utilities.WizardPanel;
import vrts.common.utilities.WordWrapCheckbox;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.RefreshArgumentSupplier;
import vrts.nbu.admin.mediamgmt.VolumeFilter;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

/**
 * Abstract, so each wizard step subclasses it and passes its own panel id, next panel id, strings
 * and center component to one of the constructors.
 */
abstract public class VolumeWizardPanel extends WizardPanel implements
		VMConstants, LocalizedConstants, VolumeConfigWizardConstants {
	
	/**
	 * Left indent of the main panel.
	 */
	private final static int LEFTMARGIN = 10;
	
	protected final static String LB_RobotInventory = LocalizedConstants.DG_ROBOT_INVENTORY;
	public final static Image defaultImage = Localizer.IMAGE_GF_media_wizard;

	private Component bottomComponent;
	private Component centerComponent;
	private Frame frame;
	/**
	 * Fixed at construction and handed back unchanged by getNextPanel.
	 */
	private int nextPanelId;
	private String textString;
	private String titleString;
	private String subTitleString;
	protected Panel mainPanel;
	private Panel northPanel;
	private Panel southPanel;
	private Panel titlePanel;
	private Panel subTitlePanel;
	protected ImageCanvas imageCanvas;
	private WordWrapLabel titleLabel;
	private WordWrapLabel subTitleLabel;
	private WordWrapLabel textLabel;
	/**
	 * The 100 is only a starting value; the constructor overwrites it through
	 * determineMaxWordWrapWidth before any label is built.
	 */
	protected int maxWordWrapWidth = 100;
	private Wizard wizard;
	/**
	 * Built for every instance, but it becomes imageCanvas and joins the layout only when the
	 * constructor is asked for the default image.
	 */
	protected ImageCanvas defaultImageCanvas = new ImageCanvas(defaultImage,
			this);
	// supplied through the static setters below
	private static RefreshArgumentSupplier mainScreen;		
	/**
	 * Static, so a value set once through its setter applies to every page; robotHasLibrarySharing
	 * returns false while it is unset.
	 */
	protected static boolean allowRemoteMediaServers;
	/**
	 * Gates robotSupportsMultiMedia the same way, for all pages at once.
	 */
	protected static boolean isDC;
	private Panel textPanel;
	protected String debugHeader = "VolumeWizardPanel"; // set by sub-classes
	/**
	 * Shared host name; setHostname turns null into an empty string, so getHostname and getMMHost
	 * never return null.
	 */
	protected static String mmHost = "";
	
	/**
	 * Created on first need by addVolumeDBHostChanged and used as a set: the keys are host names
	 * and every value is the one shared hashObject.
	 */
	protected static Hashtable changedVolumeDBHosts = null;
	/**
	 * Created on first need by setStale(int), which also sets bit 7 at that moment; bits are never
	 * cleared in this class.
	 */
	protected static BitSet staleData = null;
	

	public VolumeWizardPanel(int inPanelId, String inTitleString,
			String inSubTitleString, String inTextString, int inNextPanelId,
			Component inCenterComponent, boolean addDefaultImageCanvas) {
		// Assigning imageCanvas before determineMaxWordWrapWidth matters, because that method
		// subtracts the canvas width from the wrap width. The width must also be known before
		// createMainPanel, which sizes every header label with it. A null string leaves its field
		// null, so no panel is made for that header section.
		super(inPanelId);

		/* add a standard ImageCanvas if requested */
		if (addDefaultImageCanvas) {
			imageCanvas = defaultImageCanvas;
		}

		determineMaxWordWrapWidth();
		nextPanelId = inNextPanelId;
		if (inTitleString != null)
			titleString = inTitleString;
		if (inSubTitleString != null)
			subTitleString = inSubTitleString;
		if (inTextString != null)
			textString = inTextString;
		createMainPanel();
		setLayout(new GridBagLayout());
		// The main panel is added with the same constraints in both branches; the only difference
		// is that the image canvas is placed first when there is one.
		if (imageCanvas != null) {
			VolumeWizardUtil.constrain(imageCanvas, this, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, NO_INSETS, 0, 1, 1, 0);
			VolumeWizardUtil.constrain(mainPanel, this, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, LEFTMARGIN, 0,
							0), 1, 1, 0, 0);
		}
		else
		{
			VolumeWizardUtil.constrain(mainPanel, this, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, LEFTMARGIN, 0,
							0), 1, 1, 0, 0);

		}
		// Must come after createMainPanel, since it adds to mainPanel; a null center component
		// leaves the Center region empty.
		setCenterComponent(inCenterComponent);
	} // end constructor

	public VolumeWizardPanel(int inPanelId, String inTitleString,
			String inSubTitleString, String inTextString, int inNextPanelId,
			Component inCenterComponent, String inBottomText,
			boolean addDefaultImageCanvas) {
		this(inPanelId, inTitleString, inSubTitleString, inTextString,
				inNextPanelId, inCenterComponent, addDefaultImageCanvas);
		// southPanel is still null at this point, so setBottomText builds a new WordWrapLabel and
		// installs it through setBottomComponent.
		setBottomText(inBottomText);
	} // end constructor

	public VolumeWizardPanel(int inPanelId, String inTitleString,
			String inSubTitleString, String inTextString, int inNextPanelId,
			Component inCenterComponent, Container inBottomComponent,
			boolean addDefaultImageCanvas) {
		this(inPanelId, inTitleString, inSubTitleString, inTextString,
				inNextPanelId, inCenterComponent, addDefaultImageCanvas);
		setBottomComponent(inBottomComponent);
	} // end constructor

	// panels override this to report whether they are currently busy
	protected boolean isBusy() {
		return false;
	}

	protected static boolean isEmpty(Object[] x) {
		// True for null or a zero-length array; the other isEmpty overloads follow the same rule
		// for a Vector, boolean[] and int[].
		boolean rval = true;

		if (x != null && x.length != 0) {
			rval = false;
		}

		return rval;
	}

	protected static boolean isEmpty(Vector v) {
		boolean rval = true;

		if (v != null && v.size() != 0) {
			rval = false;
		}

		return rval;
	}

	protected static boolean isEmpty(boolean[] x) {
		boolean rval = true;

		if (x != null && x.length != 0) {
			rval = false;
		}

		return rval;
	}

	protected static boolean isEmpty(int[] x) {
		boolean rval = true;

		if (x != null && x.length != 0) {
			rval = false;
		}

		return rval;
	}

	protected static String getHostname() {
		return mmHost;
	}
	
	public String getMMHost(){
		return mmHost;
	}

	protected static void setHostname(String hostname) {
		mmHost = hostname == null ? "" : hostname;
	}

	protected static void setMainScreen(RefreshArgumentSupplier ra) {
		mainScreen = ra;
	}

	protected static void setAllowRemoteMediaServers(boolean x) {
		allowRemoteMediaServers = x;
	}

	protected static void setIsDC(boolean x) {
		isDC = x;
	}

	protected int getMaxWordWrapWidth() {
		return maxWordWrapWidth;
	}
	
	/**
	 * subclass should implement this
	 */
	protected void cleanup()
	{
		// Do nothing 
	}

	
	/**
	 * used to signal a need for the media manager list to be refreshed
	 * 
	 * @param data_bit
	 *            the bit in the Bitstring which causes the refresh to occur
	 * @param hostname
	 *            the host of the media manager which changed
	 */
	protected void setStale ( int data_bit, String hostname ) {
		// Nothing is recorded when there is no main screen, no media manager list, or no listed
		// host that isSameHost matches, so changes on hosts not shown on the main screen never
		// mark data stale.
		if ( mainScreen == null ) {
	      debugPrintln("setStale(): main screen is null");     
		  return;
		}
			
		MediaManagerInfo[] mediaManagers = mainScreen.getMediaManagers();
		if ( mediaManagers == null ) {
		  debugPrintln("setStale(): mediaManagers is null");
		  return;      
		}
		for(int i=0; i<mediaManagers.length; i++)
		{
			String currentMediaManager = mediaManagers[i].getHostname();
			// Compare main screen list with the hostname on which configuration changed
			if ( VolumeWizardUtil.isSameHost( currentMediaManager, hostname ) )
			{
				debugPrintln("setStale(): mediaManager = " + currentMediaManager 
				   + ", hostname = " + hostname + " are the same");				
				// Stops at the first match. The name recorded is the main screen's spelling of the
				// host, not the hostname argument. Example: hostname "a" against the list ["b",
				// "a"] fails on "b", then sets data_bit and records "a" once.
				setStale (data_bit);
				addVolumeDBHostChanged(currentMediaManager);
				return;
			}
			debugPrintln("setStale(): mediaManager = " + currentMediaManager 
				+ ", hostname = " + hostname + " are NOT the same");	
		}
		debugPrintln("setStale(): mediaManager " + hostname + " not displayed on main screen");
	}

	/**
	 * used to signal a need for the media manager list to be refreshed
	 * 
	 * @param data_bit
	 *            the bit in the Bitstring which causes the refresh to occur
	 */
	private void setStale ( int data_bit ) {
		// The first call ever creates the set and also sets bit 7. A first call with 2 leaves {2,
		// 7}; a later call with 3 gives {2, 3, 7}. A negative data_bit makes BitSet throw
		// IndexOutOfBoundsException, while a bit of 8 or more just grows the set.
		if ( staleData == null ) {
			staleData = new BitSet(8);
			// on first use, also signal that all hosts need refreshing
			staleData.set ( 7 ); 
		}
			
		debugPrintln("setStale(): setting staleData, data_bit = " + data_bit);		
		staleData.set( data_bit );
	}
	
	// An object for storing keys in the hash table. This saves creating a new 
	// object for each entry in the hash table
	private static Object hashObject = new Object(); 
	private void addVolumeDBHostChanged ( String host ) {
		debugPrintln("addVolumeDBHostChanged(): host = " + host);				
		
		if ( changedVolumeDBHosts == null )
			changedVolumeDBHosts = new Hashtable(3);
			
		// Blank host names are skipped, and a host already present is not put again, so each host
		// appears at most once.
		if ( !VolumeWizardUtil.isBlank(host)
			&& changedVolumeDBHosts.get(host) == null )
			changedVolumeDBHosts.put(host, hashObject);
	}
	
	public Frame getFrame() {
		// Caches the first non-null frame found; while the panel has no frame ancestor, the lookup
		// is repeated on each call.
		if (frame == null)
			frame = Util.getFrame(this);

		return frame;
	} // end getFrame

	public Point getWizardLocation() {
		Component wizard = this;

		// Walks up the parent chain to the nearest Wizard ancestor. The result is null when the
		// panel is not inside one, and the location is given in that wizard's parent's
		// coordinates.
		while (wizard != null) {
			if (wizard instanceof Wizard)
				break;

			wizard = wizard.getParent();
		}

		if (wizard == null)
			return null;

		return wizard.getLocation();
	} // end getWizardLocation

	public Rectangle getWizardBounds() {
		Component wizard = this;

		while (wizard != null) {
			if (wizard instanceof Wizard)
				break;

			wizard = wizard.getParent();
		}

		if (wizard == null)
			return null;

		return wizard.getBounds();
	} // end getWizardBounds

	public void addNotify() {
		// super.addNotify runs first so the peer exists; only then are the bold and italic styles
		// applied to the title and subtitle labels present at that time.
		super.addNotify();

		VolumeWizardUtil.setLabelBold(titleLabel);
		VolumeWizardUtil.setLabelItalic(subTitleLabel);
	} // end addNotify

	/**
	 * Static and shared by all pages; setDevices replaces the reference and does not copy the
	 * Vector.
	 */
	private static Vector devices = new Vector ();
	protected static void setDevices (Vector d) {
		devices = d;
	}
	
	protected static Vector getDevices () {
		return devices;
	}
	
	protected VolumeInfo[] getVolumeData(String host) {
		VolumeInfo[] volumeData = null;
		// Returns null when the command fails. The error is always logged, and the stack trace
		// only at debug level 4.
		try {
			volumeData = VolumeWizardUtil.getVolumeData(host, null);
		} catch (NBUCommandExecutionException e) {
			if (Debug.doDebug(4)) {
				e.printStackTrace(Debug.out);
			}

			errorPrintln("getVolumeData(): "
					+ "ERROR - unable to retrieve volume info: " + e);
		}
		return volumeData;
	}

	public void pause(long millis) {
		try {
			Thread t = Thread.currentThread();

			// Any exception, including an interrupt, is swallowed, so the pause may end early with
			// no sign to the caller.
			t.sleep(millis);
		} catch (Exception e) {
		}
	} // end pause

	protected void beep() {
		try {
			// Both Exception and AWTError are swallowed, so a missing or unusable toolkit only
			// means no sound.
			Toolkit.getDefaultToolkit().beep();
		} catch (Exception e) {
		} catch (AWTError e) {
		}
	}

	protected void outputDebug() {
		String str = "";

		// Builds one report of the preferred, minimum and current sizes of the main panel, this
		// panel, the image canvas if any, and the default image, then logs it at debug level 4.
		str +=

		"\n\t\t MainPanel size is  " + "\n\t\t  PREFERRED: "
				+ mainPanel.getPreferredSize() + "\n\t\t  MINIMUM: "
				+ mainPanel.getMinimumSize() + "\n\t\t  SIZE: "
				+ mainPanel.getSize() + "\n\t\t\t THIS Panel size is  "
				+ "\n\t\t\t  PREFERRED: " + this.getPreferredSize()
				+ "\n\t\t\t  MINIMUM: " + this.getMinimumSize()
				+ "\n\t\t\t  SIZE: " + this.getSize();

		if (imageCanvas != null) {
			str +=

			"\n\t\t ImageCanvas size is  " + "\n\t\t  PREFERRED: "
					+ imageCanvas.getPreferredSize() + "\n\t\t  MINIMUM: "
					+ imageCanvas.getMinimumSize() + "\n\t\t  SIZE: "
					+ imageCanvas.getSize();

		}

		str +=

		"\n\t\t Default Image size is  " + "\n\t\t  HEIGHT: "
				+ defaultImage.getHeight(this) + "\n\t\t  WIDTH: "
				+ defaultImage.getWidth(this);

		debugPrintln("outputDebug(): " + str);
	}

	protected void displayErrorMessage(String errorMessage) {
		AttentionDialog dialog;
		dialog = new AttentionDialog(getFrame(), errorMessage,
				LocalizedConstants.DG_Volume_Configuration_Wizard);

		// The dialog is resized and packed before it is shown; dispose runs only after setVisible
		// returns.
		AttentionDialog.resizeDialog(dialog);
		dialog.pack();
		dialog.setSize(dialog.getPreferredSize());
		dialog.setVisible(true);
		dialog.dispose();
		dialog = null;
	} // end displayErrorMessage

	public boolean helpPageAvailableHere() {
		return false;
	} // end helpPageAvailableHere

	protected void errorPrintln(String s) {
		// Level -1 is used for errors, while debugPrintln(String) uses level 4; both prefix the
		// message with debugHeader.
		debugPrintln(-1, s);
	}

	protected void debugPrintln(String s) {
		debugPrintln(4, s);
	}

	protected void debugPrintln(int level, String s) {
		Debug.println(level, debugHeader + "-> " + s, true);
	}

	protected static void sDebugPrintln(String s) {
		Debug.println(4,
				"MM.medwiz.VolumeWizardPanel-> " + s, true);
	}

	protected static void sErrorPrintln(String s) {
		Debug.println(-1,
				"MM.medwiz.VolumeWizardPanel-> " + s, true);
	}

	public void invalidateComponents() {
		// Marks each existing header, center and bottom component invalid so the next validate
		// recomputes their sizes; null components are skipped.
		if (textLabel != null)
			textLabel.invalidate();

		if (titleLabel != null)
			titleLabel.invalidate();

		if (subTitleLabel != null)
			subTitleLabel.invalidate();

		if (bottomComponent != null)
			bottomComponent.invalidate();

		if (textLabel != null)
			textLabel.invalidate();

		if (centerComponent != null)
			centerComponent.invalidate();
	} // end invalidateComponents

	public int getNextPanel() {
		return nextPanelId;
	} // end getNextPanel

	protected void setWordWrapLabelSize(WordWrapLabel wwl) {
		if (wwl != null) {
			// Gives the label the shared wrap width and a height of 1; the checkbox overload below
			// does the same through setWordWrapLabelSize.
			wwl.setSize(maxWordWrapWidth, 1);
		}
	}

	protected void setWordWrapLabelSize(WordWrapCheckbox wwc) {
		if (wwc != null) {
			wwc.setWordWrapLabelSize(maxWordWrapWidth, 1);
		}
	}

	protected void createMainPanel() {
		mainPanel = new Panel();
		mainPanel.setLayout(new BorderLayout());

		// The three setters create a panel only for a non-null string, so the null checks below
		// decide which header sections exist.
		setTitleString(titleString);

		setSubTitleString(subTitleString);

		setTextString(textString);

		northPanel = new Panel();
		northPanel.setLayout(new GridBagLayout());

		if (titlePanel != null) {
			// Vertical weight 1 goes to the last header section present. With a title only, the
			// title gets 1; with title and subtitle but no text, the subtitle gets 1; with all
			// three, the text gets 1.
			double yWeight = 0;

			if ((subTitlePanel == null) && (textPanel == null)) {
				yWeight = 1;
			}

			VolumeWizardUtil.constrain(titlePanel, northPanel, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 1,
					yWeight, 0, 1);
		}

		if (subTitlePanel != null) {
			double yWeight = 0;

			if (textPanel == null) {
				yWeight = 1;
			}

			// The left inset of 20 indents the subtitle under the title.
			VolumeWizardUtil.constrain(subTitlePanel, northPanel, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 20, 0, 0), 1,
					yWeight, 0, 1);
		}

		if (textPanel != null) {
			VolumeWizardUtil.constrain(textPanel, northPanel,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 0, 0, 0), 1, 1, 0, 0);
		}

		mainPanel.add(northPanel, "North");
	} // end createMainPanel

	private void setTitleString(String inTitleString) {
		setTitleString(inTitleString, false);
	}

	private void setTitleString(String inTitleString, boolean makeLabelBold) {
		if (inTitleString != null) {

			// The panel is reused if it exists, but a new label is built and added on every call
			// with a non-null string. A null string only blanks the existing label.
			if (titlePanel == null) {
				titlePanel = new Panel();
				titlePanel.setLayout(new GridBagLayout());
			}

			titleLabel = new WordWrapLabel(inTitleString);

			setWordWrapLabelSize(titleLabel);

			VolumeWizardUtil.constrain(titleLabel, titlePanel,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					NO_INSETS, 1, 1, 0, 0);

			if (makeLabelBold) {
				// Bolding here covers labels made after addNotify has already run; setTitle passes
				// true for that case.
				VolumeWizardUtil.setLabelBold(titleLabel);
			}
		} else if (titleLabel != null) {
			titleLabel.setText("");
		}
	}

	private void setSubTitleString(String inSubTitleString) {
		if (inSubTitleString != null) {
			if (subTitlePanel == null) {
				subTitlePanel = new Panel();
				subTitlePanel.setLayout(new GridBagLayout());
			}

			subTitleLabel = new WordWrapLabel(inSubTitleString);

			setWordWrapLabelSize(subTitleLabel);

			VolumeWizardUtil.constrain(subTitleLabel, subTitlePanel,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					NO_INSETS, 1, 1, 0, 0);
		} else if (subTitleLabel != null) {
			subTitleLabel.setText("");
		}
	}

	private void setTextString(String inTextString) {
		if (inTextString != null) {
			if (textPanel == null) {
				textPanel = new Panel();
				textPanel.setLayout(new GridBagLayout());
			}

			textLabel = new WordWrapLabel(inTextString);

			setWordWrapLabelSize(textLabel);

			VolumeWizardUtil.constrain(textLabel, textPanel,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					NO_INSETS, 1, 1, 0, 0);
		} else if (textLabel != null) {
			textLabel.setText("");
		}
	}

	protected void setCenterComponent(Component inCenterComponent) {
		// The previous center component is removed first, so at most one sits in the Center
		// region.
		if (centerComponent != null) {
			mainPanel.remove(centerComponent);
		}

		centerComponent = inCenterComponent;

		if (centerComponent != null)
			mainPanel.add(centerComponent, "Center");
	} // end setCenterComponent

	public void setBottomText(String inBottomText) {
		// Reuses the current bottom label when one is installed, resetting its text and width and
		// revalidating in place. Otherwise a new label replaces whatever bottom component was
		// there.
		if ((southPanel != null) && (bottomComponent instanceof WordWrapLabel)) {
			if (Debug.doDebug(4)) {
				debugPrintln("setBottomText(): setting text of existing label to "
						+ inBottomText);
			}

			((WordWrapLabel) bottomComponent).setText(inBottomText);
			setWordWrapLabelSize((WordWrapLabel) bottomComponent);
			bottomComponent.invalidate();
			validate();
		} else {
			WordWrapLabel bottomLabel = new WordWrapLabel(inBottomText);

			setWordWrapLabelSize(bottomLabel);
			setBottomComponent(bottomLabel);
		}
	} // end setBottomText

	public void setBottomComponent(Component inBottomComponent) {
		setBottomComponent(inBottomComponent, 0);
	}

	public void setBottomComponent(Component inBottomComponent, int leftInset) {
		bottomComponent = inBottomComponent;

		if (southPanel != null) {
			// The whole south panel is rebuilt on each call, with an 8-pixel top inset and the
			// given left inset; the overload without an inset passes 0.
			mainPanel.remove(southPanel);
		}

		southPanel = new Panel();
		southPanel.setLayout(new GridBagLayout());

		VolumeWizardUtil.constrain(bottomComponent, southPanel,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,
						leftInset, 0, 0), 1, 1, 0, 0);
		mainPanel.add(southPanel, "South");
	} // end setBottomComponent

	public void setSubTitle(String newText) {
		if (subTitleLabel != null) {
			// With an existing label only its text and width change. Otherwise a label is built
			// through setSubTitleString and the components are invalidated.
			subTitleLabel.setText(newText);
			subTitleString = newText;

			setWordWrapLabelSize(subTitleLabel);
		} else {
			debugPrintln(16, "setting subTitle to " + newText);

			setSubTitleString(newText);

			invalidateComponents();
		}
	} // end setSubTitle

	public void setText(String newText) {
		if (textLabel != null) {
			textLabel.setText(newText);
			textString = newText;

			setWordWrapLabelSize(textLabel);
		} else {
			if (Debug.doDebug(4)) {
				debugPrintln(16, "setting text to " + newText);
			}

			setTextString(newText);
			invalidateComponents();
		}
	} // end setText

	public void setTitle(String newTitle) {
		if (titleLabel != null) {
			titleLabel.setText(newTitle);
			titleString = newTitle;

			setWordWrapLabelSize(titleLabel);
		} else {
			debugPrintln(16, "setting title to " + newTitle);

			// Passes true to bold the label at once, since the bolding in addNotify may already
			// have run.
			setTitleString(newTitle, true);
			invalidateComponents();
		}
	} // end setTitle

	protected void displayMultiMediaInfoMessage(DeviceInfo drive,
			String messagePart) {
		String warningMessage;

		// Fills the message pattern with the drive's display name and shows it as an information
		// dialog titled with the wizard name.
		warningMessage = VolumeWizardUtil.format(messagePart, drive
				.getDisplayName());

		VolumeWizardUtil.displayInfoMessage(getFrame(),
				LocalizedConstants.DG_Volume_Configuration_Wizard,
				warningMessage);
	} // end displayMultiMediaInfoMessage

	protected void determineMaxWordWrapWidth() {
		Insets wizardInsets = getInsets();
		int imageCanvasWidth = 0;

		if (imageCanvas != null) {
			imageCanvasWidth = imageCanvas.getSize().width;
		}

		// Math.max(580, 50) is always 580. With zero insets and no canvas the width stays 580;
		// with left and right insets of 5 and a canvas 120 wide it becomes 580 - 130 = 450.
		maxWordWrapWidth = Math.max(580, 50);
		maxWordWrapWidth -= (wizardInsets.left + wizardInsets.right + imageCanvasWidth);
	} // end determineMaxWordWrapWidth

	protected void execute(CommonWorkerHack worker) {
		try {
			// Starts the worker; any exception from starting is only printed to the debug stream.
			worker.start();
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		}
	} // end execute

	public void setWaitCursor(boolean c) {
		// Does nothing while the panel is hidden or has no Wizard ancestor; once found, the Wizard
		// is cached for later calls.
		if (!this.isVisible()) {
			return;
		}

		if (wizard == null) {
			Component temp = this;

			while (temp != null) {
				if (temp instanceof Wizard)
					break;

				temp = temp.getParent();
			}

			if (temp == null)
				return;

			wizard = (Wizard) temp;
		}

		if (c) {
			// waitCursor and defaultCursor are not declared in this class and come from its
			// supertypes or interfaces.
			wizard.setCursor(waitCursor);
		} else {
			wizard.setCursor(defaultCursor);
		}
	} // end setWaitCursor

	protected static boolean isMultiMedia(DeviceInfo device)
		throws NullDriveTypeException {
		return VolumeWizardUtil.isMultiMedia(device);
	}

	protected static boolean isMultiMedia(Vector devices)
		throws NullDriveTypeException {
		
		return VolumeWizardUtil.isMultiMedia(devices);
	}

	/**
	 * determine if the given robot type can be single media
	 * 
	 * @param robotType
	 *            robot type in string form
	 * 
	 * @return whether the given robot type can be single media
	 */
	protected static boolean robotTypeIsSingleMedia(String robotType) {
		// single media robots are limited to TL8
		return robotType.equals("tl8");
	}

	/**
	 * determine if the given robot supports library sharing or not given the
	 * current configuration
	 * 
	 * @param robotType
	 *            string form for robot type
	 * 
	 * @return whether this type of robot should allow library sharing to be
	 *         input
	 */
	protected static boolean robotHasLibrarySharing(String robotType) {
		// library sharing requires remote media servers to be allowed
		if (!allowRemoteMediaServers) {
			return false;
		}

		// library sharing is limited to TLD and TL8 robots
		if (!robotType.equals("tld")
				&& !robotType.equals("tl8")) {
			return false;
		}

		return true;
	}

	/**
	 * determine if the given robot supports multi media or not given the
	 * current configuration
	 * 
	 * @param robotType
	 *            string form for robot type
	 * 
	 * @return whether this type of robot should allow multi media to be input
	 */
	protected static boolean robotSupportsMultiMedia(String robotType) {
		// True only when isDC is set and the type is exactly "tld".
		if (!isDC) {
			return false;
		}

		// multi media is limited to TLD robots
		return robotType.equals("tld");
	}

	protected static VolumeFilter getVolumeFilter(RobotInfo robot) {
		VolumeFilter filter = null;

		// Returns null for a null robot or for any exception while reading it. robotType is left
		// unset when the robot has no RobotType.
		if (robot == null) {
			return filter;
		}

		filter = new VolumeFilter();

		try {
			filter.robotNumber = robot.getRobotNumber();

			RobotType rt = robot.getRobotType();

			if (rt != null) {
				filter.robotType = rt.getDisplayName();
			}
		} catch (Exception e) {
			e.printStackTrace(Debug.out);

			filter = null;
		}

		return filter;
	}

	protected String nullToEmptyString(String text) {
		String rval = text;

		// Maps null to an empty string and returns any other value unchanged.
		if (rval == null) {
			rval = "";
		}

		return rval;
	}
} // end of VolumeWizardPanel class
