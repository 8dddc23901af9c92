package vrts.nbu.admin.bpmgmt;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * This class is responsible for rendering the maximum jobs per class in the attributes table.  A specific class is
 * required because it is rendered as a stringized integer for the display, but needs to be numerically compared when
 * sorting.
 *
 */
class AttributesMaxJobsPerClassRenderer extends TableDataCellRenderer {
    public AttributesMaxJobsPerClassRenderer() {
        setHorizontalAlignment(JLabel.RIGHT);
    }

    /**
     * Set the value of this cell to the display of the max jobs per class attribute.
     */
    protected void setValue(JTable table, Object value, int row, int col, int tableRow) {
        // value must be an AttributesNode, or the cast throws ClassCastException.
        String label = ((AttributesNode)value).getMaxJobsPerClassDisplayString();

        // set the value to be the displayed string.
        setText(label);
    }

    /**
     * Compare two attributes nodes according to their max jobs per class.
     */
    public int compare(Object o1, Object o2) {
        // Sorting uses the raw int rather than the display string, so 10 sorts after 9 instead of
        // before it, as a text comparison would put it.
        int firstNodeMaxJobsPerClass = ((AttributesNode)o1).getMaxJobsPerClass();
        int secondNodeMaxJobsPerClass = ((AttributesNode)o2).getMaxJobsPerClass();

        // compare the attributes nodes.
        if (firstNodeMaxJobsPerClass < secondNodeMaxJobsPerClass)
            return -1;
        if (firstNodeMaxJobsPerClass > secondNodeMaxJobsPerClass)
            return 1;
        return 0;
    }
}
