/*
 * Renders a schedule's maximum multiplexing cell right-aligned, taking its text from
 * ScheduleNode.getMaxMPXDisplayString.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.JTable;

class ScheduleMaxMPXRenderer extends TableDataCellRenderer {
    public ScheduleMaxMPXRenderer() {
        super(); 
        setHorizontalAlignment(RIGHT);
    }

    protected void setValue(JTable table, Object node,
            int row, int column, int alignment) {
        setText(((ScheduleNode)node).getMaxMPXDisplayString()); 
    }

    /**
     * Sorts on the raw maxMPX int, not the shown text, so rows order numerically even where a cell
     * shows dashes; for example 2 against 10 gives -1.
     */
    public int compare(Object one, Object other) {
        int oneMaxMPX = ((ScheduleNode)one).getMaxMPX();
        int otherMaxMPX = ((ScheduleNode)other).getMaxMPX();
        int result = 0;
            
        if (oneMaxMPX < otherMaxMPX) {
            result = -1;
        } 
        else if (oneMaxMPX > otherMaxMPX) {
            result = 1;
        }
        return result;
    }
}
