/*
 * Declares the operations a selectable table of catalog file paths must offer: row insertion and
 * removal, selection, enabling, editing control and action listeners.
 */
package vrts.nbu.admin.configure;

import java.awt.ItemSelectable;
import java.awt.event.ActionListener;

public interface NBCatalogAbstractFileTable extends ItemSelectable
{
    public String[] getAbsolutePaths();
    public int getRowCount();
    public int[] getSelectedRows();
    public void insertRow(int row, String value);
    public void removeAllRows();
    /**
     * Takes row indices in the same form getSelectedRows returns.
     */
    public void removeRows(int[] rows);
    public void setEnabled(boolean enabled);
    public void initializeRowHeight();
    
    public void addActionListener(ActionListener l);
    public void startEditing(int row);
    public void stopEditing();

}
