/*
 * Renders each table cell by handing off to a renderer chosen by the cell's own value for that
 * column.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Component;

import javax.swing.JTable;

import vrts.common.utilities.SwingTableCellRenderer;

public class TableDataObjectRenderer extends SwingTableCellRenderer
{
    public Component getTableCellRendererComponent(
        JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column)
    {
        // The view column is converted to a model column so the choice survives column reordering;
        // a value that is not a RenderableObject throws ClassCastException.
        return ((RenderableObject)value).getTableCellRenderer(
            table.convertColumnIndexToModel(column)).getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
    }
}
