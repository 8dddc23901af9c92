package vrts.common.utilities;

import java.util.EventObject;

/**
 * Sent when a row of a table is clicked once, or re-selected after a sort
 * (column and x are -1 then).
 */
public class RowClickedEvent extends EventObject
{
    private int row;
    /**
     * -1 when a sort re-selects the row, so check it before using it as a column index.
     */
    private int column;
    /**
     * Also -1 after a sort; otherwise an offset inside the cell, not in table coordinates.
     */
    private int x;

    /**
     * @param src the table that was clicked
     * @param row the row clicked
     * @param column the model index of the column clicked
     * @param x the x offset of the click inside the cell
     */
    public RowClickedEvent(MyJTable src, int row, int column, int x)
    {
        super(src);
        this.row = row;
        this.column = column;
        this.x = x;
    }

    public int getRow()
    {
        return row;
    }

    public int getColumn()
    {
        return column;
    }

    public int getX()
    {
        return x;
    }

    public String toString()
    {
        return getClass().getName() + "[row=" + row + ",column=" + column + ",x=" + x + "]";
    }
}
