package vrts.nbu.admin.sumgmt;

import java.awt.Image;

/**
 *  This interface must be implemented by any Object that needs to be
 *  contained within the storage unit or server tables.
 */
interface TableObject {
  /**
   *  Returns the number of columns to be shown in the table.
   */
  public int getNumberTableColumns();

  /**
   *  Returns the column header String for a column.
   */
  public String getTableColumnHeader(int columnIndex);

  /**
   *  Returns the internalized column value for a particular column as a String.
   *    
   *  If the cell contains an Image, returns ""
   */
  public String getColumnValue(int columnIndex);

  /**
   *  Returns the internalized column value for a particular column as an image.
   *    
   *  If the cell contains a non-Image value, returns null.
   *  If the requested cell is out-of-bound, throws an Exception.
   */
  public Image getColumnImage(int columnIndex)
    throws Exception;

  /**
   *  Returns "true" if the information regarding the TableObject should be
   *  dimmed on the table.
   */
  public boolean isDimmed();

  /**
   *  Returns the column for a unique identifier, or -1 if there is not one.
   */
  public int getUniqueColumn();
}
