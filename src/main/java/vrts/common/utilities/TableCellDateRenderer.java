package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

// Table renderer for cells containing a java.util.Date or long (seconds) object
//

public class TableCellDateRenderer extends SwingTableDateCellRenderer {

    /**
     * Cached formatter; timezoneChanged() must be called to pick up a new zone.
     */
    private SimpleDateFormat dateFormatter = ResourceTranslator.getDateFormatter();
    private java.util.Date date = new java.util.Date();

    protected void setValue(JTable table, Object value, int row, int column, int flags) {

	if (value instanceof Date) {
	    date.setTime(((Date) value).getTime());
	} else if (value instanceof Long) {
	    long time = ((Long) value).longValue();
	    // Long values are seconds since the epoch; for example 60 becomes 60000 ms. The shared
	    // Date is reused for formatting and never refers to a Date from the model.
	    date.setTime(time*1000L);
	} else {
	    // Not a date
	    setText("?");
	    return;
        }

	setText(dateFormatter.format(date));
    }

    public void timezoneChanged() {
	dateFormatter = ResourceTranslator.getDateFormatter();
    }
}
