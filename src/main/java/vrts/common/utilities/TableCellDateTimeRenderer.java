package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

// Table renderer for cells containing a java.util.Date or long (seconds) object
//

public class TableCellDateTimeRenderer extends SwingTableDateCellRenderer {

    private SimpleDateFormat dateFormatter = ResourceTranslator.getDateTimeFormatter();
    private java.util.Date date = new java.util.Date();

    protected void setValue(JTable table, Object value, int row, int column, int flags) {

	if (value instanceof Date) {
	    date.setTime(((Date) value).getTime());
	} else if (value instanceof Long) {

	    long time = ((Long) value).longValue();

	    // Negative second counts render as blank instead of as a date before the epoch.
	    if (time < 0) {
		setText("");
		return;
	    }
	    // Seconds are converted to milliseconds, so 3600 becomes 3600000.
	    date.setTime(time*1000L);

	} else {
	    // Not a date
	    setText("?");
	    return;
        }

	setText(dateFormatter.format(date));
    }

    public void timezoneChanged() {
	dateFormatter = ResourceTranslator.getDateTimeFormatter();
    }

}
