package vrts.nbu;

import vrts.nbu.admin.Launch;

///////////////////////////////////////////////////////////////////////////////
//
// Panel            :   vrts.nbu.PanelStep3
// Base class       :   vrts.nbu.GSWizAbstractStepsPanel
//
// Function         :   This panel is the third panel in the series of
//                      configuration step panels of the wizard.
//
// Panel Series     :   Step 3 of the step series panels for the wizard.
//
// Next Panels  	:   PanelStep4
//
///////////////////////////////////////////////////////////////////////////////

public class PanelStep3 extends GSWizAbstractStepsPanel implements
                            GettingStartedWizardConstants {

    private Launch launch;
    
/////////////////////////////////////////////////////////////////////////////////

	private static final int CURRENT_STEP = 3;
	private static final String CLICK_NEXT_STRING = LB_PanelStep3_0;
	
/////////////////////////////////////////////////////////////////////////////////
   
	public PanelStep3(GettingStartedWizard gsWizard, Launch launch) {
		// Index 3, next panel 4, step 3.
		super (3, gsWizard, LB_PanelStep3_Title, LB_PanelStep3_Text,
                            4, CLICK_NEXT_STRING, 3);
        
        this.launch = launch;
    }
    
/////////////////////////////////////////////////////////////////////////////////
 
	public int getNextWizard() {
		// Identifies which child wizard this step launches.
		return 3;
	}
	
/////////////////////////////////////////////////////////////////////////////////

}	// End class PanelStep3
