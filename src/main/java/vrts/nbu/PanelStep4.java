/*
 * Runs step 4 of the Getting Started wizard (index 4, next 5), which hands off to the backup
 * policies wizard. initialize builds the page text, adding an intro when its argument is Boolean
 * true. Next disables input and asks the main wizard to run the policy wizard as a child
 * operation. When that finishes, the listener records whether it ended with OK, passes the
 * returned BackupTester to the main wizard and advances. getNextArgument then supplies the String
 * that PanelStep4End.initialize places before its own text.
 */
package vrts.nbu;

import javax.swing.JOptionPane;

import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter;
import vrts.nbu.admin.bpmgmt.BackupTester;

///////////////////////////////////////////////////////////////////////////////
//
// Panel            :   vrts.nbu.PanelStep4
// Base class       :   vrts.nbu.GSWizAbstractStepsPanel
//
// Function         :   This panel is the fourth panel in the series of
//                      configuration step panels of the wizard.
//                      Clicking Next starts the backup policies wizard.
//
// Panel Series     :   Step 4 of the step series panels for the wizard.
//
// Next Panels  	:   PanelStep4End
//
///////////////////////////////////////////////////////////////////////////////

public class PanelStep4 extends GSWizAbstractStepsPanel 
					implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants  {

	private static final int CURRENT_STEP = 4;
	private static final String CLICK_NEXT_STRING = LocalizedConstants.LB_PanelStep4_0;

	private Launch launch;
	
	/**
	 * This is reset on every initialize and set only when the child wizard ends with
	 * JOptionPane.OK_OPTION.
	 */
	private boolean policyWizardCompleted = false;
	
	private BackupPoliciesWizardStarter wizardStarter;

	public PanelStep4(GettingStartedWizard gsWizard, Launch launch) {
		super (4, gsWizard, LocalizedConstants.LB_PanelStep4_Title, "",
                            5, CLICK_NEXT_STRING, 4);
        
        this.launch = launch;
    }
    

	public void initialize(Object obj) {
		policyWizardCompleted = false;

		String textString = "";
		
		if (obj != null) {
			// A non-null argument must be a Boolean, or the cast throws ClassCastException.
			boolean tapeDevicesConfigured = ((Boolean) obj).booleanValue();
			if (tapeDevicesConfigured) {
				textString += LocalizedConstants.LB_PanelStep4_Intro;
			}
		}
		
		textString += LocalizedConstants.LB_PanelStep4_Text;
		setTextString(textString);
	}

	public int getPreviousPanel() {
		return -1;
	}

	public void nextButton_clicked() { 
		setInputEnabled(false);
		GSwizard.initiateAChildOperation(getWizardStarter(), GSwizard.getCurrentServer());
	}
 	
	public Object getNextArgument() {
		if (policyWizardCompleted) {
			return LocalizedConstants.LB_PanelStep4End_Text0;
		}
		
		// When the policy wizard was cancelled or not completed, the next page gets null and shows
		// only its fixed text.
		return null;
	}

    /**
     * The starter is created once and reused, so its finish listener is registered only a single
     * time.
     */
    BackupPoliciesWizardStarter getWizardStarter() {
    		if (wizardStarter == null) {
    			synchronized (this) {
	    			if (wizardStarter == null) {
					wizardStarter = new BackupPoliciesWizardStarter(launch, getFrame(), true);
					wizardStarter.addChildOperationListener (new ChildOperationListener () {
			                    public void childOperationFinished(ChildOperationEvent event) {
			                    		// The tester is taken on every outcome, not only OK, and
			                    		// handed to the main wizard before advancing.
			                    		BackupTester backupTester = wizardStarter.getAndClearBackupTester();
			                    		if (event.getOperationOutcome() == JOptionPane.OK_OPTION) {
			                    			policyWizardCompleted = true;
			                    		}
			                    		GSwizard.setBackupTester(backupTester);
			                    		GSwizard.showNextPanel();
			                    }
			          });
			        }
    			}
    		}
    		
        return wizardStarter;
    }
}
