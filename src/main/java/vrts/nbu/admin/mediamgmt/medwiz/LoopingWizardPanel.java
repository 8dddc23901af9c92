/*
 * Wizard panel that steps its argument forward or back.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

public interface LoopingWizardPanel {
   void advanceArgument();

   void retreatArgument();
}
