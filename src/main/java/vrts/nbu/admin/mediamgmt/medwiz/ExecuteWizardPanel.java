/*
 * Wizard panel that can run work when started and when Next is clicked.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

public interface ExecuteWizardPanel {
   void startExecution();

   boolean nextClicked();
}
