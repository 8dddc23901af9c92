package vrts.common.utilities;

import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Cell renderer used to display numbers
 */

public class SwingTableNumberCellRenderer extends SwingTableCellRenderer
  {

  /**
   * One formatter is shared by every instance of this class.
   */
  private static NumberFormat formatter;

  static 
  	{
  	formatter = NumberFormat.getInstance();
  	// Grouping is off, so 12345 renders as "12345" rather than "12,345".
  	formatter.setGroupingUsed(false);
  	}

  public SwingTableNumberCellRenderer() {
  	setHorizontalAlignment(SwingConstants.RIGHT);
  	}
  

  /**
   * This replaces the base setValue, so no icon is set and model alignment is not applied. Cells
   * stay right-aligned.
   */
  protected void setValue( JTable table, Object value, 
    int row, int column, int modelColumn) {
    // update the table cell to contain the formatted value
    setText( (value == null) ? "" : formatter.format(value));
    } // setValue



	} // class SwingTableNumberCellRenderer
