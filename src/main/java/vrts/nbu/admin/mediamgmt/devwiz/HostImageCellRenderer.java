/*
 * Table cell renderer that shows a DeviceHostInfo value as a marked or unmarked icon, then a host
 * icon, then the host name. Any other value is shown as its toString text, and null is shown with
 * null text. The three icons are static and are loaded once; a load failure is printed to
 * Debug.out.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingTableCellRenderer;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;

public class HostImageCellRenderer extends SwingTableCellRenderer implements MediaMgmtConstants {

    protected static ImageIcon checkedIcon;
    protected static ImageIcon uncheckedIcon;
    protected static ImageIcon hostIcon;

    static {
        // If one ImageIcon constructor throws, the icons after it are never assigned and stay
        // null.
        try {
            checkedIcon = new ImageIcon(LocalizedConstants.URL_GF_MARK);
            uncheckedIcon = new ImageIcon(LocalizedConstants.URL_GF_UNMARK);
            hostIcon = new ImageIcon(LocalizedConstants.URL_Gs_server);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * One composite icon per renderer instance. It is updated in place on every call instead of
     * being allocated for each cell.
     */
    CompositeIcon reusableIcon = new CompositeIcon();

    protected void setValue(JTable table, Object value, int r, int c, int q) {
        String stringValue = null;
        if (value != null) {
            stringValue = value.toString();
        }
        // Host entries show a check mark icon and a host icon
        if (value instanceof DeviceHostInfo) {
            DeviceHostInfo dhInfo = (DeviceHostInfo)value;
            // The first icon reflects isSelected, so toggling a host's selection changes its mark
            // on the next repaint.
            reusableIcon.setFirstIcon((dhInfo.isSelected()) ? 
                      checkedIcon : 
                      uncheckedIcon);
           reusableIcon.setSecondIcon(hostIcon);
           setIcon(reusableIcon);
           // The displayed text is the host name rather than the value's toString.
           stringValue = dhInfo.getHostname();
        }
        setText(stringValue);  
    }
}
