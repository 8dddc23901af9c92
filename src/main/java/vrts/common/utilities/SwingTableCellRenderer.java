package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours each cell by selection and by the row's dimmed flag. The table must be a MyJTable whose
 * parent SwingTable data vector holds one RowDataVector per row. Otherwise the casts throw
 * ClassCastException.
 */
public class SwingTableCellRenderer 
	extends DefaultTableCellRenderer
	{
	
	/*
	 * default colors for rendering
	 */
	protected Color defaultBackgroundColor = getBackground();
	protected Color defaultForegroundColor = getForeground();

	// default colors for use on selected rows
	protected static final Color defaultSelectedBackgroundColor = 
			CommonUIConstants.SELECTION_BACKGROUND_COLOR;
	protected static final Color defaultSelectedForegroundColor = 
			CommonUIConstants.SELECTION_FOREGROUND_COLOR;

	// colors for use on selected rows
	protected Color selectedBackgroundColor = defaultSelectedBackgroundColor;
	protected Color selectedForegroundColor = defaultSelectedForegroundColor;
	
	
	
	/** 
	 * This method is called by the Swing table code to obtain a component to use
	 * for rendering each cell in the table.
	 */
	public Component getTableCellRendererComponent(
               JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	    	{

	 		// Appearance is set before the value, because both work on this same shared renderer
	 		// component.
	 		setAppearance( isSelected, hasFocus, table, row );

		// Column alignment is stored per model column, so the view index has to be converted
		// first.
		int modelColumn = table.convertColumnIndexToModel( column );
	 		setValue( table, value, row, column, modelColumn );

		return this;
} // getTableCellRendererComponent

	
	
	/* 
	 * Set the appearance of the rendered cell - colors, focus border, etc.
	 */
	protected void setAppearance(
		boolean isSelected, boolean hasFocus,
		JTable table, int row)
		{

		// get the RowDataVector for this row
		Vector dataVector = ( (MyJTable) table ).parent.getDataVector();
		// The view row is used directly as an index into the data vector.
		SwingTable.RowDataVector rowDataVector = (SwingTable.RowDataVector) dataVector.elementAt(row);

		// color the row based on whether its selected or not
		if (isSelected)
		    {
		    // row is selected
		    setBackground(selectedBackgroundColor);
			// A dimmed row keeps the disabled text colour even when it is selected.
			if( rowDataVector.dimmed )
		    	setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
		    else
		    	setForeground(selectedForegroundColor);
		    } // if
		else
		    {
		    // row is not selected
		    setBackground(defaultBackgroundColor);
			if( rowDataVector.dimmed )
		    	setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);
		    else
		    	setForeground(defaultForegroundColor);
		    } // if

		// show the row with a focus border if its the active row, otherwise no border
		if (hasFocus)
		    setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		else
		    setBorder(noFocusBorder);
		} // setAppearance()

		

	/*
	 * Set the cell value
	 */
	protected void setValue(
		JTable table, Object value,
		int row, int column, int modelColumn)
				{

		String valueStr = null;
		Image image = null;
		Icon icon = null;

		// With a null value the icon and text are cleared, but the alignment keeps whatever value
		// the previous cell left on this reused component.
		if (value == null)
		    {
		    valueStr = null;
		    } // if
		else {

			// get the RowDataVector for this row
			SwingTable parent = ( (MyJTable) table ).parent;
			Vector dataVector = parent.getDataVector();
			SwingTable.RowDataVector rowDataVector = (SwingTable.RowDataVector) dataVector.elementAt(row);			
			
		    if (value instanceof ImageIconProvider)
		        {
		        ImageIcon imageIcon =
		            ((ImageIconProvider) value).getImageIcon();
		        // Disabled icons are cached in the parent's hashtable, keyed by the source Image,
		        // so each image is filtered only once.
		        if ((rowDataVector.dimmed) && (imageIcon != null))
		            {
		        	/* get the image from its icon and look it up in the hash table */
		        	image = imageIcon.getImage();
		        	Hashtable disabledImages = parent.getDisabledImageHash();
		        	ImageIcon disabledImage = 
		        		(ImageIcon)disabledImages.get( image );
		        	/* if no disabled version is cached yet, create and cache it */
		        	if ( disabledImage == null ) {
						disabledImage = new ImageIcon( DissolveFilter.createDisabledImage( image) );
						disabledImages.put(image, disabledImage); }

		            imageIcon = disabledImage;
		            } // if
		        icon = imageIcon;
		        }
		    else if (value instanceof IconProvider)
		        {
		        icon = ((IconProvider) value).getIcon(rowDataVector.dimmed);
		        }
		    // The text comes from toString and is shown beside any icon.
		    valueStr = value.toString();
		    
		    /* check for column alignment based on table model */
			int alignment = ( (SwingTable.DefaultDataModel) ((MyJTable) table).dataModel).getColumnAlignment( modelColumn );
		    setHorizontalAlignment ( alignment );
		    }

		// if there was no valid text value, set the value to the empty string
		if (valueStr == null)
		    valueStr = "";

		// update the tablecellrenderer with the image and text
		setIcon(icon);
		setText(valueStr);


		} // setValue()

		
	
	/**
	 * Gets the background color for selected cells.
	 *
	 */
	public Color getSelectedBackgroundColor(){ return selectedBackgroundColor; }

	/**
	 * Gets the foreground color for selected cells.
	 *
	 */	
	public Color getSelectedForegroundColor(){ return selectedForegroundColor; }

	/**
	 * Sets  the background color for selected cells.
	 *
	 * @param selectedBackgroundColor	The new value for the background color .
	 */	
	public void setSelectedBackgroundColor(Color selectedBackgroundColor)
		{ this.selectedBackgroundColor = selectedBackgroundColor; }
	
	/**
	 * Sets  the foreground color for selected cells.
	 *
	 * @param selectedForegroundColor	The new value for the foreground color.
	 */		
	public void setSelectedForegroundColor( Color selectedForegroundColor )
		{ this.selectedForegroundColor  = selectedForegroundColor ; }


	/**
	 * Sets default selected background color.
	 *
	 */		
	public void setDefaultSelectedBackgroundColor(){
		setSelectedBackgroundColor(defaultSelectedBackgroundColor); }


	/**
	 * Sets default selected foreground color.
	 *
	 */		
	public void setDefaultSelectedForegroundColor(){
		setSelectedForegroundColor( defaultSelectedForegroundColor ); }

				
	} // SwingTableCellRenderer
