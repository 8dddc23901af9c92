package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;

public class PanelE
	extends MHDWizardPanel
	implements KeyListener
{
    public PanelE() {
	super(4);

	debugHeader = "MM.mhdrives.PanelE";
    }

    protected Panel createMainPanel() {
	Panel mainPanel = new Panel();
	// MessageFormat fills {0} from args; initialize() formats the labels again with the real drive
	// name.
	String args[] = {""};

	// Labels start with an empty drive name; initialize() fills it in
	String description = MessageFormat.format(
	    LocalizedConstants.FMT_PanelE_0, args);
	label0 = new WordWrapLabel(description);

	String details = MessageFormat.format(
	    LocalizedConstants.FMT_PanelE_1, args);
	label1 = new WordWrapLabel(details);

	hostTextField = new CommonTextField(30);
	hostTextField.addKeyListener(this);
	hostTextField.addValidator(new HostnameValidator());

	Label volDBLabel = new Label(MMLocalizedConstants.LBc_Volume_database_host);

	mainPanel.setLayout(new GridBagLayout());
	constrain(label0, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    0.0, 0.0, 0, 1);
	constrain(label1, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    0.0, 0.0, 0, 1);
	constrain(volDBLabel, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    1.0, 0.0, 0, 1);
	constrain(hostTextField, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(0, 0, 0, 0),
	    0.0, 1.0, 0, 0);

	return mainPanel;
    }

    // Resize the word-wrap labels to their minimum sizes
    public void		 resizeWordWrapLabels() {
	label0.setSize(label0.getMinimumSize());
	label0.invalidate();

	label1.setSize(label1.getMinimumSize());
	label1.invalidate();
    }

   // ID of the panel that follows this one
    public int getNextPanel() {
	// The host panel always continues to panel 2.
	return 2;
    }
    /**
     * Gets name of volume database host
     */
   public void initialize(Object data) {
      // Fields are cleared first so an early return on bad input leaves no data from a previous
      // drive.
      String oldhost = "";
      hostTextField.setText(oldhost);
      beforeHostname = null;
      mhdrive = null;

      if (data == null) {
	 errorPrint("initialize(): ERROR - null argument.");
	 return;
      } else if (!( data instanceof MultihostedDriveInfo )) {
	 errorPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj.");
	 return;
      }

      mhdrive = (MultihostedDriveInfo)data;
      String drive = nullToEmptyString(mhdrive.getDriveName());

      hostTextField.setText( nullToEmptyString(mhdrive.getVolumeDatabaseHost()) );
      // Kept to detect, in getNextArgument(), whether the user changed the host.
      beforeHostname = hostTextField.getText();

      String args[] = new String[] { drive };
      String description = MessageFormat.format(
         LocalizedConstants.FMT_PanelE_0, args);

      label0.setText(description);
      String details = MessageFormat.format(
	    LocalizedConstants.FMT_PanelE_1, args);
	label1.setText(details);
      // Enable button if text field is not blank
      setEnabled(WizardConstants.NEXT, !isBlank(hostTextField.getText()));
   }

   public Object getNextArgument() {
      String afterHostname = hostTextField.getText();
      // The new host is stored whenever it is non-blank and differs from the starting value,
      // including when no host was shown before.
      if (   !isBlank(afterHostname)
          && !afterHostname.equals(beforeHostname))
      {
	 // If the user changes the volume database host name, save it
	 // in a static MHDWizardPanel field
	 MHDWizardPanel.setStandaloneVolumeDBHost(afterHostname);
      }
      // Returns null if initialize() rejected its argument.
      return mhdrive;
   }

   /*****************/
   /* Listener code */
   /*****************/
   public void		 keyPressed(
				KeyEvent event)
	{
	}
   public void		 keyReleased(
				KeyEvent event)
	{
		setEnabled(WizardConstants.NEXT, !isBlank(hostTextField.getText()));
	}
   public void		 keyTyped(
				KeyEvent event)
	{
	}

    // Panel's main components
    protected CommonTextField	hostTextField;
private String beforeHostname;
    protected WordWrapLabel	label0;
    protected WordWrapLabel	label1;
}
