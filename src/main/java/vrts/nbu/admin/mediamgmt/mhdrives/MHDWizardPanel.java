/*
 * Abstract base for multihosted-drive wizard pages: the constructor asks the subclass for its
 * content through createMainPanel and lays it out to fill the page. Shared helpers cover GridBag
 * placement, beeps, MessageFormat text, error display, blank checks and prefixed debug output.
 * Static fields hold state shared across all pages: the drive snapshot taken before changes, the
 * standalone volume database host and the media manager host name. One page sets these and later
 * pages read them. The WizardPanel hooks get default results that subclasses override as needed.
 */
package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.text.MessageFormat;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.WizardPanel;
import vrts.nbu.MOM;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.mediamgmt.GenericDialog;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 *
 * Abstract Class - base class for all multihosted drive wizard
 * configuration panels.<br>  Includes common methods, etc.
 *
 */

public abstract class MHDWizardPanel extends WizardPanel
		implements VMConstants, MediaMgmtConstants
{

	protected String debugHeader = "MHDWizardPanel";
	private MediaMgmtAction mediaMgmtAction;
	public static int DEFAULT_WIDTH = 400;
	public static int DEFAULT_HEIGHT = 200;
	protected static int MIN_TEXT_WIDTH = 300;
	protected static int WIDE_TEXT_WIDTH = 440;
	protected static int MIN_TEXT_HEIGHT = 20;
	protected Panel mainPanel;
	private ImageCanvas imageCanvas;
	protected MultihostedDriveInfo mhdrive = null;
	protected static String mediaManagerHostname;
	private static TapeDriveInfo beforeDrive = null;
	private static String standaloneVolumeDBHost = null;


	public MHDWizardPanel(int num)
	{
		super(num);

		// createMainPanel runs from this superclass constructor, before the subclass's own field
		// initializers, so subclass fields it reads have not been assigned yet.
		mainPanel = createMainPanel();

		setLayout(new GridBagLayout() );

		// Fill 1 is BOTH and gridwidth/gridheight 0 is REMAINDER; with both weights at 1, the main
		// panel takes all the page's space.
		constrain(mainPanel, this, GridBagConstraints.NORTHWEST, 1,
				  new Insets(0, 0, 0, 0),
				  1, 1, 0, 0);
	}


	/**
	 * Only the per-page drive reference is dropped; the static shared state is left untouched.
	 */
	protected void cleanup()
	{
		mhdrive = null;
	}


	/**
	 * cont must already use a GridBagLayout, or the cast throws ClassCastException; the
	 * constraints are registered before the component is added.
	 */
	protected void constrain(Component comp, Container cont,
							 int anchor, int fill, Insets insets, double weightx, double weighty,
							 int gridwidth, int gridheight)
	{
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = anchor;
		gc.fill = fill;
		gc.insets = insets;
		gc.weightx = weightx;
		gc.weighty = weighty;
		gc.gridwidth = gridwidth;
		gc.gridheight = gridheight;
		((GridBagLayout)cont.getLayout()).setConstraints(comp, gc);
		cont.add(comp);
	}


	protected ImageCanvas getLeftImage()
	{
		return null;
	}


	protected abstract Panel createMainPanel();




	/**
	 * Both exceptions and AWTError are swallowed, so a toolkit that cannot beep never interrupts
	 * the wizard.
	 */
	protected void beep()
	{
		try
		{
			Toolkit.getDefaultToolkit().beep();
		}
		catch (Exception ex)
		{
		}
		catch (AWTError er)
		{
		}
	}


	/**
	 * The full drive description is logged before it is stored; null is accepted and logged as
	 * NULL. The stored snapshot is static, so every page reads the same one.
	 */
	protected static void setBeforeDrive(TapeDriveInfo driveInfo)
	{
		StringBuffer sb = new StringBuffer(500);
		sb.append("\n===================================================");
		sb.append("  This is the drive BEFORE configuration changes: ");
		sb.append("===================================================");
		sb.append(driveInfo == null ? "NULL" : driveInfo.toString(true) );
		sb.append("===================================================\n");

		staticDebugPrint(
				new StringBuffer()
						.append("setBeforeDrive(): ")
						.append(sb.toString() )
						.toString() );

		beforeDrive = driveInfo;
	}


	protected static TapeDriveInfo getBeforeDrive()
	{
		return beforeDrive;
	}


	protected static String getStandaloneVolumeDBHost()
	{
		return standaloneVolumeDBHost;
	}


	protected static void setStandaloneVolumeDBHost(String host)
	{
		standaloneVolumeDBHost = host;
	}


	protected void outputDebug()
	{
		String debugInfo = "";

		// The image section is written only when an image canvas is held; the panel sizes are
		// always written.
		if (imageCanvas != null)
		{
			debugInfo += "\n\t ImageCanvas size is  ";
			debugInfo += "\n\t  PREFERRED: " + imageCanvas.getPreferredSize();
			debugInfo += "\n\t  MINIMUM: " + imageCanvas.getMinimumSize();
			debugInfo += "\n\t  SIZE: " + imageCanvas.getSize();
		}

		debugInfo += "\n\t\t MainPanel size is  ";
		debugInfo += "\n\t\t  PREFERRED: " + mainPanel.getPreferredSize();
		debugInfo += "\n\t\t  MINIMUM: " + mainPanel.getMinimumSize();
		debugInfo += "\n\t\t  SIZE: " + mainPanel.getSize();

		debugInfo += "\n\t\t\t THIS Panel size is  ";
		debugInfo += "\n\t\t\t  PREFERRED: " + this.getPreferredSize();
		debugInfo += "\n\t\t\t  MINIMUM: " + this.getMinimumSize();
		debugInfo += "\n\t\t\t  SIZE: " + this.getSize();

		debugPrint(
				new StringBuffer().append("outputDebug(): ")
						.append(debugInfo).toString() );

		return;
	}



	//---------------------------------------------------
	// Default implementations of WizardPanel methods;
	//	extending classes override them as needed.
	//---------------------------------------------------

	public void initialize(Object o)
	{
	}


	public boolean doConfigurationAnalysis()
	{
		return false;
	}


	public boolean restartDaemons()
	{
		return true;
	}



	/*
	 * -------------------- Utility methods --------------------
	 */


	protected String format(String s, String[] args)
	{
		// Uses MessageFormat placeholders: format("Host {0}", "a") gives "Host a"; single quotes
		// in the pattern are treated as quoting.
		return MessageFormat.format(s, args);
	}


	protected String format(String s, String s1)
	{
		String[] args = { s1 };
		return MessageFormat.format(s, args);
	}


	public void resizeWordWrapLabels()
	{
	}


	protected String nullToEmptyString(String s)
	{
		if (s == null)
		{
			return "";
		}
		return s;
	}


	public Component createLabelWidgetPanel(Component label, Component widget,
											boolean disabled)
	{
		return GenericDialog.createLabelWidgetPanel(label, widget, disabled);
	}


	public Component createLabelWidgetPanel(Component label, Component widget)
	{
		return GenericDialog.createLabelWidgetPanel(label, widget);
	}


	public Component createLabelWidgetPanel(String labelText, Component widget)
	{
		return GenericDialog.createLabelWidgetPanel(labelText, widget);
	}


	/**
	 * When an action is held the message goes to it; otherwise an AttentionDialog is opened on
	 * this panel's frame and disposed once setVisible returns.
	 */
	protected void displayErrorMessage(String message)
	{
		if (mediaMgmtAction != null)
		{
			mediaMgmtAction.displayErrorMessage(message);
			return;
		}

		// No action available, so show the message in a dialog.
		AttentionDialog dialog = new AttentionDialog(Util.getFrame(this),
													 message, "");
		dialog.setVisible(true);
		dialog.dispose();
		dialog = null;
	}


	protected boolean isBlank(String s)
	{
		if (s == null || s.trim().length() < 1)
		{
			return true;
		}
		return false;
	}


	protected boolean inMOMmode()
	{
		return MOM.isMOM();
	}


	/**
	 * Writes the static field, so the value is seen by every wizard page.
	 */
	protected void setMediaManagerHostname(String mediaManagerHostname)
	{
		MHDWizardPanel.mediaManagerHostname = mediaManagerHostname;
	}


	//---------------------------------------------------
	// Private routines
	//---------------------------------------------------



	/*
	 *  Utility replacement of System.err.println()
	 */

	protected void errorPrint(String s)
	{
		debugPrint(4, s);
	}


	/**
	 * Uses the same level 4 as errorPrint; subclasses can change debugHeader to set the message
	 * prefix.
	 */
	protected void debugPrint(String s)
	{
		debugPrint(4, s);
	}


	protected void debugPrint(int type, String s)
	{
		Debug.println( type,
					   new StringBuffer().append(debugHeader)
					   		.append("-> ").append(s).toString(),
					   true );
	}


	/**
	 * Static callers have no debugHeader, so a fixed class prefix is used.
	 */
	protected static void staticDebugPrint(String s)
	{
		Debug.println( 4,
					   new StringBuffer().append("MM.")
					   		.append("MHDWizardPanel-> ").append(s).toString(),
					   true );
	}

}
