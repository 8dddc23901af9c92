/*
 * Renders a schedule's retention level cell right-aligned, using the bare level number from
 * getRetentionLevelDisplayString.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.JTable;

class ScheduleRetentionLevelRenderer extends TableDataCellRenderer {
    public ScheduleRetentionLevelRenderer() {
        super(); 
        setHorizontalAlignment(RIGHT);
    }

    protected void setValue(JTable table, Object node, 
            int row, int column, int alignment) {
        setText(((ScheduleNode)node).getRetentionLevelDisplayString()); 
    }

    /**
     * Orders by the stored retention int rather than the cell text, so level 9 sorts before level
     * 12 and cells showing dashes still sort by their value.
     */
    public int compare(Object one, Object other) {
        int oneRetentionLevel = ((ScheduleNode)one).getRetention();
        int otherRetentionLevel = ((ScheduleNode)other).getRetention();
        int result = 0;
            
        if (oneRetentionLevel < otherRetentionLevel) {
            result = -1;
        } 
        else if (oneRetentionLevel > otherRetentionLevel) {
            result = 1;
        }
        return result;
    }
}
