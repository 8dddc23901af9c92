package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;

/**
 * "Multi-Hosted Drives Wizard Configuration Summary" panel.
 */
public class PanelEnd
   extends MHDWizardPanel
{
    //////////////////////////////
    // Constructors
    //////////////////////////////
    public PanelEnd() {
	super(8);
	debugHeader = "MM.mhdrives.PanelEnd";
    }


    //////////////////////////////
    // Protected methods
    //////////////////////////////
    // Resize the word-wrap labels to their minimum sizes
    public void		 resizeWordWrapLabels() {
	label0.setSize(label0.getMinimumSize());
	label0.invalidate();

	label1.setSize(label1.getMinimumSize());
	label1.invalidate();

	label2.setSize(label2.getMinimumSize());
	label2.invalidate();

	label3.setSize(label3.getMinimumSize());
	label3.invalidate();
    }

    protected Panel createMainPanel() {
	Panel mainPanel = new Panel();

	checkbox0 = new Checkbox("", true);
	checkbox1 = new Checkbox("", true);

	// label0/label2 introduce the two options; label1/label3 describe checkbox0/checkbox1.
	label0 = new WordWrapLabel(LocalizedConstants.LB_PanelEnd_1);
	label1 = new WordWrapLabel(LocalizedConstants.LB_PanelEnd_chk);

	label2 = new WordWrapLabel(LocalizedConstants.LB_PanelEnd_2);
	label3 = new WordWrapLabel(LocalizedConstants.LB_PanelEnd_chk1);

	mainPanel.setLayout(new GridBagLayout());
	constrain(label0, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    1.0, 0.0, 0, 1);
	constrain(checkbox0, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(8, 0, 0, 0),
	    0.0, 1.0, 1, 1);
	constrain(label1, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    1.0, 1.0, 0, 1);

	constrain(label2, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(16, 0, 0, 0),
	    1.0, 0.0, 0, 1);
	constrain(checkbox1, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	    new Insets(8, 0, 0, 0),
	    0.0, 1.0, 1, 1);
	constrain(label3, mainPanel,
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(8, 0, 0, 0),
	    1.0, 1.0, 0, 0);

	return mainPanel;
    }

    /**
     * Initialize this panel with data
     * If data arg is null, must allocate a new MultihostedDriveInfo object.
     * If data arg is not null, its MultihostedDriveInfo.
     * All blank fields should also be initialized on this panel.
     */
   public void initialize(Object data) {
      // On bad input a blank drive object replaces the old one so getNextArgument() never returns
      // null; the checkboxes keep their current state.
      if (data == null) {
	 debugPrint("initialize(): ERROR - null argument.");
	 mhdrive = new MultihostedDriveInfo();
	 return;
      }

      if (!(data instanceof MultihostedDriveInfo)) {
	 debugPrint("initialize(): "
	    + "ERROR - argument is not a MultihostedDriveInfo obj: " + data);
	 mhdrive = new MultihostedDriveInfo();
	 return;
      }

      mhdrive = (MultihostedDriveInfo)data;
      debugPrint("initialize(): " + mhdrive.toString(true));

      // Both options are re-checked by default each time the panel is shown.
      checkbox0.setState(true);
      checkbox1.setState(true);
    }

    public Object getNextArgument( ) {
        return mhdrive;
    }
    // No panel follows this one
    public int getNextPanel() {
      // -1 marks this as the last panel.
      return -1;
    }
    /**
     * Returns integer ID of the panel that precedes this one.
     */
    public int getPreviousPanel() {
      // Back goes to panel 2, not to whichever panel came before it.
      return 2;
    }

    public boolean canFinishHere() {
      return true;
    }

    /**
     * Read by the wizard on finish: true when configuration analysis should run.
     */
    public boolean doConfigurationAnalysis() {
      return checkbox0.getState();
    }
    /**
     * True when the daemons should be restarted after finishing.
     */
    public boolean restartDaemons() {
      return checkbox1.getState();
    }


    //////////////////////////////
    // Data
    //////////////////////////////
   // Configuration analysis checkbox
   protected Checkbox		 checkbox0;
	// Restart daemons checkbox
	protected Checkbox	checkbox1;

    // Panel's main components
	protected WordWrapLabel label0;
	protected WordWrapLabel label1;
	protected WordWrapLabel label2;
	protected WordWrapLabel label3;
}
