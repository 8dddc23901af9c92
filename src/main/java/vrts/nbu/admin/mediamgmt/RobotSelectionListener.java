/*
 * Callback interface that robotSelectionChanged calls when the selected robot changes.
 */
package vrts.nbu.admin.mediamgmt;

import java.util.EventListener;

public abstract interface RobotSelectionListener extends EventListener {

    public abstract void robotSelectionChanged(RobotSelectionEvent e);
}
