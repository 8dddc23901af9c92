/*
 * Runs the wizard page at index 6 (next 7) where the user picks a policy and runs a test backup
 * through a BackupTestSelector. The tester is stored by setBackupTester, then initialize passes it
 * to the selector. When there is no tester, or the selector reports no classes to test, an error
 * is queued to appear once the panel is actually shown. Next runs the selected test, reports any
 * command or server error, and advances in every case. cleanup disposes the tester, resets the
 * selector and drops any pending error listener.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import vrts.common.server.ServerException;
import vrts.common.utilities.CommonPanel;
import vrts.nbu.admin.bpmgmt.BackupTestSelector;
import vrts.nbu.admin.bpmgmt.BackupTester;

public class PanelInstallTest extends GettingStartedWizardPanel 
					implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants {

	BackupTestSelector selector;
	
	BackupTester backupTester;

	/**
	 * This is non-null only while an error dialog is waiting for the panel to be shown.
	 */
	ComponentListener errorMessageComponentListener;

	public PanelInstallTest(GettingStartedWizard gsWizard) {
		super (6, gsWizard, LocalizedConstants.LB_PanelInstallTest_Title, "",
							7);
		setBottomComponent(getBottomPanel());
	}

	private CommonPanel getBottomPanel() {
	  	CommonPanel bottomPanel = new CommonPanel(new BorderLayout(0,10));

		selector = new BackupTestSelector();

		bottomPanel.add("Center", selector);
		bottomPanel.add("South",  new Label(LocalizedConstants.LB_To_continue_click_Next));
		return bottomPanel;
   }

	public int getPreviousPanel(){
		return 3;
	}

	void setBackupTester(BackupTester backupTester) {
		this.backupTester = backupTester;
	}
	
	public void initialize(Object obj) {
		// The selector is initialized even when the tester is null, so it never keeps data from an
		// earlier run.
		selector.initialize(backupTester);	
		
		if (backupTester != null) {
			if (selector.classesAreAvailableForTest()) {
				return;
			}
			else {
				showErrorWhenPanelShown(LocalizedConstants.LB_PanelInstallTest_No_Policy_Error,
							LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
			}
		}
		else {
			showErrorWhenPanelShown(LocalizedConstants.LB_PanelInstallTest_Policy_Load_Error, 
							LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
		}
	}
	
	// Shows the error once the panel becomes visible
	private void showErrorWhenPanelShown(final String message, final String title) {
		// While an error is already pending, a second call is ignored, so the first message is the
		// one shown.
		if (errorMessageComponentListener == null) {
			// Input stays disabled until the dialog is dismissed.
			setInputEnabled(false);
	        addComponentListener(
	                     errorMessageComponentListener = 
	                     		new ComponentAdapter() {
	                     							public void componentShown(ComponentEvent event) {
	                             							// The listener removes itself first, so the dialog
	                             							// appears only on the first showing.
	                             							removeComponentListener(this);
	                             							errorMessageComponentListener = null;
	                             							GSwizard.showAttentionDialog(message, title);
	                             							setInputEnabled(true);
	                     							}
	                     		}
	                     );
	    }
	}

	public void nextButton_clicked () {
		try {
			selector.runSelectedBackupTest();
		}
		catch (NBUCommandExecutionException e) {
			GSwizard.showAttentionDialog(e.errorMessage, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
		}
		catch (ServerException e) {
			GSwizard.showAttentionDialog(e.getErrorMsg(null), LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
		}
		
		// The wizard moves on even after a failed test, once any error dialog has been shown.
		GSwizard.showNextPanel();
	}

	public void cleanup() {
		if (backupTester != null) {
			backupTester.dispose();
			backupTester = null;
		}
		selector.initialize(null);

		if (errorMessageComponentListener != null) {
			removeComponentListener(errorMessageComponentListener);
			errorMessageComponentListener = null;
		}
	}
}
