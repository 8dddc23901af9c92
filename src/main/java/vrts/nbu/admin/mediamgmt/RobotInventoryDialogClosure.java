/*
 * Hides, rather than disposes of, the robot inventory dialog it was built with whenever that
 * window gets a closing request.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class RobotInventoryDialogClosure
  extends WindowAdapter
{
  private final RobotInventoryDialog dialog;

  public void windowClosing(WindowEvent event)
  {
    this.dialog.setVisible(false);
  }
  
  RobotInventoryDialogClosure(RobotInventoryDialog dialog) {
    this.dialog = dialog;
  }
}
