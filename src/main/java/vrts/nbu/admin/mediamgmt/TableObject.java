/*
 * Contract for objects shown as table rows: each column index gives a header, text and image, plus
 * a dimmed flag, hidden columns and a unique column.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Image;

interface TableObject {
    public int getNumberTableColumns();
    public String getTableColumnHeader(int column);
    public String getColumnValue(int column);
    public Image getColumnImage(int column) throws Exception;
    public boolean isDimmed();
    public void setDimmed(boolean tf);
    public boolean hideColumn(int column);
    public int getUniqueColumn();
}
