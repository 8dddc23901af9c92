/*
 * Shows a Date, or a Long count of seconds, as time text through the default-time-zone time
 * formatter; any other value shows "?". Each renderer reuses one Date for formatting.
 */
package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

// Table renderer for cells containing a java.util.Date or long (seconds) object
//

public class TableCellTimeRenderer extends SwingTableDateCellRenderer {

    private SimpleDateFormat dateFormatter = ResourceTranslator.getDefaultTZTimeFormatter();
    private java.util.Date date = new java.util.Date();

    protected void setValue(JTable table, Object value, int row, int column, int flags) {

	if (value instanceof Date) {
	    date.setTime(((Date) value).getTime());
	} else if (value instanceof Long) {
	    long time = ((Long) value).longValue();
	    // Seconds become milliseconds, so 90 becomes 90000.
	    date.setTime(time*1000L);
	} else {
	    // Not a date
	    setText("?");
	    return;
        }

	setText(dateFormatter.format(date));
    }

    public void timezoneChanged() {
	dateFormatter = ResourceTranslator.getDefaultTZTimeFormatter();
    }

}
