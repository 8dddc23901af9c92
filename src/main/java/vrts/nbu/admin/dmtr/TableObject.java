package vrts.nbu.admin.dmtr;

import java.awt.Image;

/**
 * Objects to be displayed in a table must 
 * implement these methods. 
 */
interface TableObject {


	/**
	 * How many columns are there?
	 *
	 * @return the number of columns for this object. 
	 */
	public int getNumberTableColumns()   ;



	/**
	 * What is the column header for the specified column
	 * (zero-based) for this object?
	 *
	 * @return The column header for the specified column.
	 */
	public String getTableColumnHeader(int column)   ;



	/**
	 * Return the table data (a string) for the specified 
	 * column for this object. 
	 *
	 * @return the value for the specified table.
	 */
	public String getColumnValue(int column)   ;


	/**
	 * Return an image for the specified column
	 * for this object.
	 *
	 * @return an image for the specified column for this object.
	 */
	public Image getColumnImage(int column) throws Exception;


	/**
	 * Determine if this object should be 
	 * displayed in dimmed mode.
	 *
	 * @return true if this object should be shown dimmed.
	 */
	public boolean isDimmed();






	/**
	 * Ask which column should be searched; that is, 
	 * which column has unique data in it. 
	 *
	 * @return which column has unique data in it. 
	 */
	public int getUniqueColumn();



} // TableObject
