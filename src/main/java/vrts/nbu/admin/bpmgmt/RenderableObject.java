package vrts.nbu.admin.bpmgmt;

import vrts.common.utilities.ComparableRowObject;

/**
 * Base class for objects which can be rendered in a table and sorted
 * by column.
 */

public abstract class RenderableObject extends BackupPolicyObject
    implements ComparableRowObject
{

    /**
     * This method is used with TableDataCellRenderer interface and can be
     * overriden to provide a TableDataCellRenderer for a particular column.
     * By default, this method will return <b>null</b>.
     */
    public TableDataCellRenderer getTableCellRenderer(int column) {
        return null;
    }

    /**
     * Compares this object with the given row object on the given column,
     * using the renderer of that column.
     */
    
    public int compareTo(Object comparableRow, int columnIndex)
    {
        // Subclasses that are sorted must return a renderer for every sortable column, because the
        // default null renderer causes a NullPointerException here.
        return getTableCellRenderer(columnIndex).compare(this,comparableRow);
    }
}
