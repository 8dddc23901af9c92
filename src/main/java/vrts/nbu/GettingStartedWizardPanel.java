/*
 * Base class for the getting-started wizard's panels; it routes Next, child-operation launches and
 * server lookups through the owning GettingStartedWizard. By default a panel launches no child
 * wizard and Next just advances, and subclasses override getNextWizard to return a wizard index.
 * setInputEnabled locks or unlocks the panel, its parent and its buttons while a child operation
 * runs.
 */
package vrts.nbu;

import java.awt.Cursor;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.FormattedWizardPanel;

////////////////////////////////////////////////////////////////////////////////////
public class GettingStartedWizardPanel 
	extends FormattedWizardPanel 
	implements GettingStartedWizardConstants
{
	////////////////////////////////////////////////////////////////
	//
	//	instance variables
	//
	////////////////////////////////////////////////////////////////
	private Cursor oldCursor;

	GettingStartedWizard GSwizard;

	////////////////////////////////////////////////////////////////
	//
	//	constructor 
	//
	////////////////////////////////////////////////////////////////
	public GettingStartedWizardPanel(final int panelNumberParam,
		final GettingStartedWizard GSwizardParam, final String heading,
		final String title, final int numberOfImages) 
	{
		super(panelNumberParam, GSwizardParam, heading, title, numberOfImages);
		GSwizard = GSwizardParam;
	}

	public GettingStartedWizardPanel(final int panelNumberParam, 
		final GettingStartedWizard GSwizardParam, final String heading, 
		final String title)
	{
		this(panelNumberParam, GSwizardParam, heading, title, -1);
	}

	public GettingStartedWizardPanel(final int panelNumberParam, 
		final GettingStartedWizard GSwizardParam)
	{
		this(panelNumberParam, GSwizardParam, "", "");
	}

	public void nextButton_clicked() {
		GSwizard.showNextPanel();
	}

	/**
	 * -1 tells GettingStartedWizard.nextButton_clicked that no child wizard should run, so the
	 * panel's own nextButton_clicked handles Next.
	 */
	public int getNextWizard() {
		return -1;
	}

	public void initiateAChildOperation(final ChildOperation operation, 
		final Object o)
	{
		GSwizard.initiateAChildOperation(operation, o);
	}
	
	public String getCurrentServer(){
		return GSwizard.getCurrentServer();
	}
	
	public ServerRequest getServerRequest() {
		return GSwizard.getServerRequest();
	}

	public void setInputEnabled(boolean enabledFlag) {
		// A wait cursor is shown while input is disabled.
		setWaitCursor(! enabledFlag);
		super.setEnabled(enabledFlag);
		getParent().setEnabled(enabledFlag);
		mainPanel.setEnabled(enabledFlag);

		// Buttons change only when this panel is the one showing, so a launching panel that has
		// been replaced does not override the current panel's buttons. On enable, Next and Back
		// follow whether a next or previous panel exists, and Finish follows canFinishHere.
		if (wizard.getCurrentPanel().getID() == this.getID()) {
			if (!enabledFlag) {
				cancelButton.setEnabled(false);
				nextButton.setEnabled(false);
				finishButton.setEnabled(false);
				backButton.setEnabled(false);
			}
			else {
				cancelButton.setEnabled(true);
				nextButton.setEnabled(getNextPanel() != -1);
				finishButton.setEnabled(canFinishHere());
				backButton.setEnabled(getPreviousPanel() != -1);
			}
		}
	}
}
