/*
 * Gives access to the Frame that a backup policies view belongs to.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

public interface BackupPoliciesView {
  public Frame getFrame();
}
