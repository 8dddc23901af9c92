package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.beans.PropertyChangeListener;

/**
 * One row of a TableManager table. The label fills the key column, which is model column 0. The
 * content columns fill columns 1 onward, so getContentColumns should hold one entry fewer than the
 * table has columns.
 */
public interface TableDataObject
{
    /**
     * TableManager.propertyChange matches on these names and casts the event source back to
     * TableDataObject, so events must be fired with the data object itself as source. Other names
     * are ignored.
     */
    String ROW_LABEL_PROPERTY = "rowLabel";
    String CONTENT_COLUMNS_PROPERTY = "contentColumns";
    String IMAGE_PROPERTY = "image";
    String ENABLED_PROPERTY = "enabled";

    /**
     * Returns the enabled state that this TableDataObject would like
     * to have in its row
     *
     * @return enabled
     */
    boolean isEnabled();

    /**
     * Returns the data object's row label.
     *
     * @return  java.lang.String
     *         value that is displayed in the table's row label ("key") column
     */
    String getRowLabel();

    /**
     * Returns the data object's small icon image,
     * which is used in the key column in each row.
     *
     * @return  java.awt.Image
     *         small image for row's key column.
     */
    Image getSmallImage();

    /**
     * Returns the data object's large icon image
     *
     * @return  java.awt.Image
     *         large image in window drill down
     */
    Image getLargeImage();

    /**
     * Returns the java.lang.Object array that contains the values
     * in each column's cell in the row.  The number of values in
     * the array is one fewer than the number of columns in the
     * table, since the row label does not come from this array
     * of content but from the key column.
     *
     * @return  java.lang.Object[]
     *         the array of objects, one per content column
     */
    Object[] getContentColumns();

    /**
     * Allows the TableManager to listen for changes to the row.
     *
     * @param listener by default, the table manager
     */
    public void addTableDataChangeListener(PropertyChangeListener listener);

    /**
     * Allows the TableManager to STOP listening for changes to the row.
     *
     * @param listener by default, the table manager
     */
    public void removeTableDataChangeListener(PropertyChangeListener listener);
}
