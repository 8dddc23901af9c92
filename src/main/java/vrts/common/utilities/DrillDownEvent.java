package vrts.common.utilities;

import java.awt.Point;
import java.util.EventObject;

/**
 * Sent when cells of a table are double-clicked. Each cell is a Point
 * holding the column in x and the row in y.
 */
public class DrillDownEvent extends EventObject
{
    private Point[] cells;

    /**
     * @param src the table that was double-clicked
     * @param cell the cell clicked, column in x and row in y
     */
    public DrillDownEvent(MyJTable src, Point cell)
    {
        super(src);
        // The cell is copied, so later changes to the caller's Point leave the event unchanged.
        cells = new Point[] { new Point(cell) };
    }

    public Point[] getCells()
    {
        return cells;
    }

    public String toString()
    {
        // Reports only the first cell.
        return getClass().getName() + "[column=" + cells[0].x + ",row=" + cells[0].y + "]";
    }
}
