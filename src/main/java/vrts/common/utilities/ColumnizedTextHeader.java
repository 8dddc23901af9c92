/*
 * Holds a column's label, its preferred width and whether it stretches to fit; values are set only
 * by the constructors and read afterwards.
 */
package vrts.common.utilities;

// class used for column headers
public class ColumnizedTextHeader {
    private static final int DEFAULT_PADDING = 0;
    
    /**
     * Means no width was given; the label-only constructor leaves the width at this value.
     */
    public static final int PREFERRED_WIDTH_UNSPECIFIED = -1;
    
    private String columnLabel;
    private int preferredWidth = PREFERRED_WIDTH_UNSPECIFIED;
    /**
     * True unless the three-argument constructor is passed false.
     */
    private boolean stretchToFit = true;
    
    public ColumnizedTextHeader(String columnLabel) {
	this.columnLabel = columnLabel;
    }
    
    public ColumnizedTextHeader(String columnLabel, int preferredWidth) {
	this(columnLabel, preferredWidth, true); //by default stretchToFit == true
    }
    
    public ColumnizedTextHeader(String columnLabel, 
				int preferredWidth, boolean stretchToFit) {
	this.columnLabel = columnLabel;
	this.preferredWidth = preferredWidth;
	this.stretchToFit = stretchToFit;
    }
    
    public String getColumnLabel() {
	return columnLabel;
    }
    
    public int getPreferredWidth() {
	return preferredWidth;
    }
    
    public boolean getStretchToFit() {
	return stretchToFit;
    }
}
