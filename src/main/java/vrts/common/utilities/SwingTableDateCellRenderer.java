package vrts.common.utilities;

import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Cell renderer used to display java.util.Date objects
 */

public class SwingTableDateCellRenderer extends SwingTableCellRenderer implements TimeZoneListener
  {

  /**
   * The formatter is given this renderer so that it can call timezoneChanged.
   */
  private AdjustingDateTimeFormat formatter;
  private JTable 	table;

  public SwingTableDateCellRenderer() {
	  formatter = new AdjustingDateTimeFormat( this ); 
   } // the formatter of this object adjusts to the time zone


  protected void setValue( JTable table, Object value, 
    int row, int column, int modelColumn) {
    	// Only the table most recently rendered is remembered and refreshed on a zone change. A
    	// non-null value must be a Date.
    	this.table = table;
    // update the table cell to contain the formatted value
    setText( (value == null || formatter == null) ? "" : formatter.format((Date) value));
    } // setValue


	public void timezoneChanged() {
	/* fire dataChanged so the table reformats its cell values */
		if ( table != null) {
			// Models that are not an AbstractTableModel are left unrefreshed.
			try {
				((AbstractTableModel) (table.getModel()) ).fireTableDataChanged();
			}
			catch ( ClassCastException exp ) {}	// model is not an AbstractTableModel
		}
	}
	
	} // class SwingTableDateCellRenderer
