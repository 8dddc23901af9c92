package vrts.nbu.admin.bpmgmt;

import vrts.common.utilities.Comparator;
import vrts.common.utilities.SwingTableCellRenderer;

/**
 *  Understands how to render its data as a cell in a grid 
 *
 *
 */
public abstract class TableDataCellRenderer extends SwingTableCellRenderer 
                                                    implements Comparator {

    public abstract int compare(Object one, Object other); 
}
