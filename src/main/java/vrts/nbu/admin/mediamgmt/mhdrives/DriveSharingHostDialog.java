/*
 * Modal AWT dialog that collects a host name and drive path for drive sharing, in one of two modes
 * chosen at construction: add mode lets the user type the host, and change-path mode shows the
 * host read-only. The constructor builds the layout once for its mode, and initialize fills or
 * clears the fields before each showing. keyReleased then re-checks after each key release whether
 * OK may be enabled. After the dialog hides, callers check okClicked and read the result from
 * getDriveSharingHostInfo; ok_clicked is cleared on every show, so an earlier OK never carries
 * over.
 */
package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.mediamgmt.BorderedLabel;
import vrts.nbu.admin.mediamgmt.DialogCloser;
import vrts.nbu.admin.mediamgmt.GenericDialog;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

public final class DriveSharingHostDialog extends GenericDialog
		implements KeyListener, LocalizedConstants
{
	private CommonTextField hostTextField;
	private BorderedLabel hostLabel;
	private CommonTextField pathTextField;
	private Label hostCaption;
	private Label pathCaption;


	public DriveSharingHostDialog(Frame parent, int mode)
	{
		super(parent, true);
		setTitle( mode == ADD_HOST_MODE ?
                		  		LocalizedConstants.DG_ADD_HOST :
                		  		LocalizedConstants.DG_CHANGE_DRIVE_PATH );

		// Mode must be stored before createMainPanel runs below, because that method uses it to
		// place either the host text field or the read-only host label; any value other than
		// ADD_HOST_MODE becomes CHANGE_PATH_MODE.
		this.mode = (mode == ADD_HOST_MODE ? ADD_HOST_MODE : CHANGE_PATH_MODE);

		preferredWidth = 350;
		preferredHeight = 150;

		setLayout(new GridBagLayout());

		Component compMainPanel = createMainPanel();
		Panel buttonPanel = createButtonPanel(false, false);

		// Put components in dialog window.
		constrain(compMainPanel, this,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				  new Insets(8, 8, 8, 8),
				  1.0, 0.0,
				  GridBagConstraints.RELATIVE, GridBagConstraints.REMAINDER);
		// The main panel ends its row with RELATIVE, so the button panel takes the last column of
		// the same row, to the right of the fields.
		constrain(buttonPanel, this,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets(8, 0, 8, 8),
				  0.0, 0.0,
				  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		addWindowListener(new DialogCloser());
		pack();
	}


	/**
	 * Only change-path mode with a non-null hostInfo preloads values, and in that branch the OK
	 * button's state is left as it was; every other case clears the fields and disables OK until
	 * keyReleased finds them filled.
	 */
	public void initialize(DriveSharingHostInfo hostInfo)
	{
        if ( hostInfo != null && mode != ADD_HOST_MODE )
		{
			debugPrint(
					new StringBuffer()
						.append("initialize():  hostInfo=")
						.append(hostInfo)
						.toString() );

			// A host type of 11 switches the path caption to the device-name wording; getHostType
			// may look the type up on this call.
			pathCaption.setText(
					hostInfo.getHostType() == 11 ?
							LocalizedConstants.LBc_Device_name :
							LocalizedConstants.LBc_Drive_path );

			// The host text is copied into the hidden text field as well as the label, because
			// getDriveSharingHostInfo always reads the text field, even in change-path mode.
			hostTextField.setText(hostInfo.getHostname());
			hostLabel.setText(hostInfo.getHostname());
			pathTextField.setText(hostInfo.getDrivePath());
		}
		else
		{
			hostTextField.setText("");
			hostLabel.setText("            ");
			pathTextField.setText("");
			okButton.setEnabled(false);
		}

		return;
	}


	// We don't know the host type until host values are committed...

	public DriveSharingHostInfo getDriveSharingHostInfo()
	{
		// The new object's host type starts unresolved and is looked up later from the host name
		// on first use.
		return new DriveSharingHostInfo(
				hostTextField.getText(), pathTextField.getText());
	}



	//---------------------------------------------------
	// Button handling routines
	//---------------------------------------------------

	protected void okButton_clicked()
	{
		ok_clicked = true;
		setVisible(false);
	}


	// In case the dialog window isn't set visible() the last time it's
	// used, we'll reset the ok_clicked flag regardless...

	private boolean ok_clicked = false;
	/**
	 * Clearing ok_clicked on every show means okClicked reports only the OK press from the current
	 * showing.
	 */
	public void setVisible(boolean show)
	{
		if (show)
		{
			ok_clicked = false;
		}
		super.setVisible(show);
	}


	public boolean okClicked()
	{
		return ok_clicked;
	}



	//---------------------------------------------------
	// The following private routines create, add & layout
	// all GUI components in the frame.
	//---------------------------------------------------


	private Component createMainPanel()
	{
		Container compMainPanel = new Panel();
		compMainPanel.setLayout(new GridBagLayout());

		hostCaption = new Label(MMLocalizedConstants.LBc_Device_host);
		pathCaption = new Label(LocalizedConstants.LBc_Drive_path);
		hostTextField = new CommonTextField(30);
		// The validator is attached only to the host field; both text fields send key events to
		// this dialog so keyReleased can re-check them.
		hostTextField.addValidator(new HostnameValidator());
		hostLabel = new BorderedLabel("                ");
		pathTextField = new CommonTextField(30);
		pathTextField.addKeyListener(this);
		hostTextField.addKeyListener(this);

		constrain(hostCaption, compMainPanel,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets(8, 0, 0, 0),
				  0.0, 0.0,
				  GridBagConstraints.REMAINDER, 1);

		Component hostField = hostLabel;

		if (mode == ADD_HOST_MODE)
		{
			hostField = hostTextField;
		}

		constrain(hostField, compMainPanel,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets(0, 0, 0, 0),
				  0.0, 0.0,
				  GridBagConstraints.REMAINDER, 1);

		constrain(pathCaption, compMainPanel,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets(8, 0, 0, 0),
				  1.0, 0.0,
				  GridBagConstraints.REMAINDER, 1);

		constrain(pathTextField, compMainPanel,
				  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				  new Insets(0, 0, 0, 0),
				  0.0, 0.0,
				  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		return compMainPanel;
	}



	//---------------------------------------------------
	// Implement required methods from KeyListener Interface
	//---------------------------------------------------

	// Responsible for enabling OKbutton, when the user
	// enters values...

	public void keyPressed(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	/**
	 * Example: in add mode with host "hostA" and an empty path, allFieldsFilled returns false and
	 * OK stays disabled.
	 */
	public void keyReleased(KeyEvent e)
	{
		okButton.setEnabled( allFieldsFilled() );
	}

	/**
	 * The host is checked only in add mode, because in change-path mode the host is not editable
	 * and was filled by initialize.
	 */
	private boolean allFieldsFilled()
	{
		// Need to validate only the items that are fillable by
		// the user...

		if ( mode == ADD_HOST_MODE &&
			 isBlank( hostTextField.getText() ) )
		{
			debugPrint("allFieldsFilled(): " +
			   	           "null/blank host name; returning false");
			return false;
		}
		// else - host is configured/accessible, we only
		// 		need to validate the drive path...

		if (isBlank (pathTextField.getText() ) )
		{
			debugPrint("allFieldsFilled(): null/blank drive path name; " +
					           "returning false");
			return false;
		}

		return true;
	}



	//---------------------------------------------------
	// Private member variables
	//---------------------------------------------------

	public static final int ADD_HOST_MODE = 0;
	public static final int CHANGE_PATH_MODE = 1;

	private int mode = ADD_HOST_MODE;


	/**
	 * Messages go out at debug level 4 with a fixed class prefix.
	 */
	private void debugPrint(String s)
	{
		Debug.println( 4,
					   new StringBuffer()
					   		.append("MM.DriveSharingHostDialog-> ")
					   		.append(s).toString(), true );
	}
}
