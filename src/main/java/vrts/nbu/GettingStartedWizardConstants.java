/*
 * Shared constants for the getting-started wizard and its panels: panel numbers 0 through 7 in the
 * order the wizard adds its panels, the panel count, inset sizes, and the number of child-wizard
 * slots. Child-wizard indexes reuse the panel numbers, so only panel numbers below
 * NUMBER_GS_WIZARDS can name a launchable wizard.
 */
package vrts.nbu;

///////////////////////////////////////////////////////////////////////////////////////////
public interface GettingStartedWizardConstants extends NBAssistantConstants
{
	////////////////////////////////////////////////////////////////
	//
	//	public definitions
	//
	////////////////////////////////////////////////////////////////

	final static boolean SHOW_HELP_BUTTON = false;

	////////////////////////////////////////////////////////////////
	//
	//	public static definitions
	//
	////////////////////////////////////////////////////////////////

	// ******************* Panel numbers *******************
	final static int WIZARD_PANEL_INTRO1 = 0;

	final static int WIZARD_PANEL_STEP1 = 1;
	final static int WIZARD_PANEL_STEP2 = 2;
	final static int WIZARD_PANEL_STEP3 = 3;

	final static int WIZARD_PANEL_STEP4   = 4;
	final static int WIZARD_PANEL_STEP4_END = 5;

	final static int WIZARD_PANEL_INSTALL_TEST = 6;
	final static int WIZARD_PANEL_END = 7;

	final static int NUMBER_OF_PANELS = 8;

	final static int INSET8 = 8;
	final static int INSET45 = 45;

    final static int NUMBER_GS_WIZARDS = 4;
	
	final static int NO_STEP_IMAGES = -3;
	final static int ALL_STEPS_COMPLETED = -2;

}
