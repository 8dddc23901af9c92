/*
 * Shows the page after the backup policies step, at index 5 (next 6). initialize puts an optional
 * String argument in front of the fixed closing text.
 */
package vrts.nbu;

/////////////////////////////////////////////////////////////////////////////////
//								
// Panel            :   vrts.nbu.PanelStep4End
// Base class       :   vrts.nbu.GSWizAbstractStepsPanel
// 
// Function         :   Shown after the backup policies wizard step.
//
/////////////////////////////////////////////////////////////////////////////////

public class PanelStep4End extends GSWizAbstractStepsPanel
                            implements GettingStartedWizardConstants {

    private static final String CLICK_NEXT_STRING = LB_To_continue_click_Next;
    
	public PanelStep4End (GettingStartedWizard gsWizard) {
		super (5, gsWizard, LB_PanelStep4_Title, "",
                                6, CLICK_NEXT_STRING, -2);
	}
	
	public void initialize(Object obj) {
		String textString = "";
		
		if (obj != null) {
			// A non-null argument must be a String, such as the one PanelStep4.getNextArgument
			// returns, or the cast throws ClassCastException.
			textString = (String) obj;
		}
		
		textString += LB_PanelStep4End_Text;
		setTextString(textString);
	}
}
