package vrts.nbu;

import vrts.nbu.admin.Launch;

///////////////////////////////////////////////////////////////////////////////
//
// Panel            :   vrts.nbu.PanelStep2
// Base class       :   vrts.nbu.GSWizAbstractStepsPanel
//
// Function         :   This panel is the second panel in the series of
//                      configuration step panels of the wizard.
//
// Panel Series     :   Step 2 of the step series panels for the wizard.
//
// Next Panels  	:   PanelStep3
//
///////////////////////////////////////////////////////////////////////////////

public class PanelStep2 extends GSWizAbstractStepsPanel implements
                            GettingStartedWizardConstants {

    private Launch launch;
    
/////////////////////////////////////////////////////////////////////////////////

	private static final int CURRENT_STEP = 2;
	private static final String CLICK_NEXT_STRING = LB_PanelStep2_0;
	
/////////////////////////////////////////////////////////////////////////////////
   
	public PanelStep2(GettingStartedWizard gsWizard, Launch launch) {
		// Index 2, next panel 3, step 2.
		super (2, gsWizard, LB_PanelStep2_Title, LB_PanelStep2_Text,
                            3, CLICK_NEXT_STRING, 2);
        
        this.launch = launch;
    }
    
/////////////////////////////////////////////////////////////////////////////////
 
	public int getNextWizard() {
		// Identifies which child wizard this step launches.
		return 2;
	}
	
/////////////////////////////////////////////////////////////////////////////////

}	// End class PanelStep2
