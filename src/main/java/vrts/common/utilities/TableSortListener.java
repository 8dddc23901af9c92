package vrts.common.utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Sorts a table when one of its column headers is clicked. A click on the
 * column the table is sorted by reverses the order; a click on another column
 * sorts it ascending. The sort runs on its own thread, and busy is true until
 * it has finished.
 */
class TableSortListener extends MouseAdapter
{
    private static final int DEBUG_LEVEL = 64;

    private MyJTable table;
    /**
     * Volatile because the sorter thread clears it while the event thread reads it.
     */
    volatile boolean busy = false;

    TableSortListener(MyJTable table)
    {
        this.table = table;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Clicks during a running sort are dropped, not queued.
        if (!SwingUtilities.isLeftMouseButton(e) || busy)
            return;
        JTableHeader header = (JTableHeader)e.getSource();
        int viewColumn = header.columnAtPoint(e.getPoint());
        if (viewColumn < 0)
            return;
        // Model index, so reversing still works after the column is dragged elsewhere.
        final int column = table.convertColumnIndexToModel(viewColumn);
        final boolean ascending = (column == table.columnIndex) ? !table.ascending : true;
        Debug.println(this, DEBUG_LEVEL, "TableSortListener.mouseClicked(): column = " + column
                      + ", ascending = " + ascending);
        // Set before the thread starts, so a second click cannot start a parallel sort.
        busy = true;
        Thread sorter = new Thread("TableSortListener")
        {
            public void run()
            {
                try
                {
                    table.sortByColumn(column, ascending, true);
                }
                finally
                {
                    // Cleared in finally, so a failing sort does not block later header clicks.
                    busy = false;
                }
            }
        };
        // Daemon, so a running sort does not keep the JVM alive.
        sorter.setDaemon(true);
        sorter.start();
    }
}
