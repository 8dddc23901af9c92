/*
 * Listener for item-state changes on device nodes.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.event.ItemEvent;
import java.util.EventListener;

public interface DeviceNodeListener extends EventListener {
   void deviceNodeStateChanged(ItemEvent itemevent);
}
