/*
 * Wizard panel base that starts a named application through the shared launcher and records
 * whether its button was pressed. initialize clears enableNextButton on the first showing, and on
 * later showings sets it once a press has been recorded. reset returns the panel to its
 * first-showing state. AppButtonListener starts the application on a separate thread and then
 * marks the press.
 */
package vrts.nbu.admin.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Wizard panel that launches an external application; the Next button is
// enabled once the application button has been pressed.


public abstract class PanelStartApplication extends DownloadAvailableIDsPanel
									  implements NBCatalogConfigStrings, NBCatalogConfigWizardConstants {

	int previousPanelId;
	private boolean appButtonPressed = false;
	private String application;
	boolean enableNextButton = false;


	public PanelStartApplication(int id, String headerText, String instructionText,
								 int previousPanelId, WizardDestinationMediaData destinationMediaData,
								 int mediaNumber, String bottomLabel,
							    String application)
	{
		super(id, headerText, instructionText, null,
			  destinationMediaData, bottomLabel, mediaNumber);
		this.previousPanelId = previousPanelId;
		this.application = application;
	}


	public int getPreviousPanel()
	{
		return previousPanelId;
	}


	public void initialize(Object dataObject)
	{
		debugPrintln(8, "initialize(): firstTimeShown = " + firstTimeShown + ", appButtonPressed = " + appButtonPressed);
		// The first showing never enables, even if the button was already pressed; later showings
		// leave enableNextButton unchanged until a press is recorded.
		if (firstTimeShown) {
			enableNextButton = false;
			firstTimeShown = false;
			return;
		} else if (appButtonPressed)
			enableNextButton = appButtonPressed;
	}


	public void reset()
	{
		// enableNextButton is not cleared here; the next initialize call clears it because
		// firstTimeShown is true again.
		firstTimeShown = true;
		appButtonPressed = false;
	}


	class AppButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			Runnable launcher = new Runnable() {
				public void run()
				{
					if (application != null) {
						// Any frame already open for this application is disposed before it is
						// started, so repeated presses restart it rather than opening a second
						// copy.
						NBCatalogConfigWizPanel.launch.disposeAppFrame(application);
						NBCatalogConfigWizPanel.launch.startApp(application);
					} else
						errorPrintln("BUG: PanelStartApplication->actionPerformed(): application string is null");
				}
			};

			setWaitCursor(true);
			Thread launchThread = new Thread(launcher);
			launchThread.start();

			try {
				// This sleep runs on the thread that delivered the event, so the wait cursor stays
				// up for about four seconds however long the launch itself takes.
				Thread.currentThread().sleep(4000);			// pause for a moment to let the user see a hourglass
			} catch (InterruptedException ie) {
				;
			}

			setWaitCursor(false);
			setEnabled(8102, true);
			appButtonPressed = true;
		}
	}
}
