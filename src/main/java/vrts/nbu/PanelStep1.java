package vrts.nbu;

///////////////////////////////////////////////////////////////////////////////
//
// Panel            :   vrts.nbu.PanelStep1
// Base class       :   vrts.nbu.GSWizAbstractStepsPanel
//
// Function         :   This panel is the first panel in the series of
//                      configuration step panels of the wizard.
//
// Panel Series     :   Step 1 of the step series panels for the wizard.
//
// Next Panels  	:   PanelStep2
//
///////////////////////////////////////////////////////////////////////////////

public class PanelStep1 extends GSWizAbstractStepsPanel implements
                            GettingStartedWizardConstants {

/////////////////////////////////////////////////////////////////////////////////

	private static final int CURRENT_STEP = 1;
	private static final String CLICK_NEXT_STRING = LB_PanelIntro2_0;
	
/////////////////////////////////////////////////////////////////////////////////
   
	public PanelStep1(GettingStartedWizard gsWizard) {
		// Arguments are this panel's index 1, the next panel index 2 and the step number 1.
		super (1, gsWizard, LB_PanelStep1_Title, LB_PanelIntro2_Text,
                            2, CLICK_NEXT_STRING, 1);
    }
    
/////////////////////////////////////////////////////////////////////////////////
 
	public int getNextWizard() {
		// Identifies which child wizard this step launches.
		return 1;
	}
	
/////////////////////////////////////////////////////////////////////////////////

}	// End class PanelStep1
