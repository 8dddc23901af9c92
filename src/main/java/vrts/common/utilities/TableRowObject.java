package vrts.common.utilities;

/**
 * class for using model's in JTable
 *
 */
public class TableRowObject {
    
    String dataValue = "";

    /**
     * Constructor
     * @param dv String data value
     */
    public TableRowObject(String dv) {
	dataValue = dv;
    }

    /**
     * sets the value in this object
     * @param aValue Object value
     * @param columnIndex int column index
     */
    void setValueAt(Object aValue, int columnIndex) {

	// Only column 0 is stored. A null value throws NullPointerException, and other columns are
	// ignored.
	if (columnIndex == 0)
	    dataValue =  aValue.toString();
    }

    /**
     * gets the value in this object
     * @param columnIndex int column index
     * @return Object value
     */
    Object columnValue(int columnIndex) {
	// Columns other than 0 read back as "" and are not editable.
	if (columnIndex == 0)
	    return getDataValue();
	return "";
    }

    boolean isCellEditable(int columnIndex) {
	if (columnIndex == 0)
	    return true;
	return false;
    }

    public String getDataValue() {
	return dataValue;
    }
}
