package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JToolBar;

/**
 * Wraps a JToolBar placed in the CENTER of a BorderLayout. tools mirrors the toolbar's children in
 * order and holds CommonToolBarTool and ToolBarSpacer items, all cast to Component. Size codes are
 * 3, 4 and 5; orientation is 2 or 1.
 */
class SwingToolBar 
	extends CommonAbstractToolBar 
	implements
		Serializable

	{
	
	/*****************************************************************************************************************
	 * Inner classes
	 *****************************************************************************************************************
	 */

	/*** inner class ***********************************************************************************************
	 * Spacer object used to add space in the toolbar
	 ***************************************************************************************************************
	 */	
	static class ToolBarSpacer extends Component
		{
		private SwingToolBar toolBar;
		int space;

		public ToolBarSpacer(SwingToolBar toolbar, int space )
			{
			super();
			this.toolBar = toolbar;
			this.toolBar = toolBar;
			// Negative space is clamped to 0.
			if (space < 0)
				this.space = 0;
			else
				this.space = space;
			} // ToolBarSpacer()


		public Dimension getPreferredSize ()
			{
			// The spacer is square, so it takes the same space in either orientation.
			return ( new Dimension( space,space) ); }


		public Dimension getMinimumSize () 
			{ return( getPreferredSize() ); }

		}




	/*****************************************************************************************************************
	 * Instance variables
	 *****************************************************************************************************************
	 */

	private JToolBar toolbar;

	// maintain a list of known tools so dimensions and visual appearance may be changed
	private Vector tools;		

	// sizes
	private Dimension smallDimension = null;
	private Dimension mediumDimension = null;
	private Dimension largeDimension = null;
	/**
	 * These only seed the JToolBar's initial size, which a layout manager may replace.
	 */
	private int defaultLength = 500;		// default length if not set
	private int defaultWidth = 60;		// default width if not set

	// toolbar settings
	private int orientation = CommonToolBar.HORIZONTAL;	// 2 = horizontal, 1 = vertical
	/**
	 * Tools added later are shown at this size. It starts at 5.
	 */
	private int currentToolSize = CommonToolBar.LARGE;	// 3 = small, 4 = medium, 5 = large
	private int toolSpacing = 0;	// toolbar space in pixels between tools
	private int spacerSize = 4;	// space for a normal toolbar spacer
	private Insets padding = new Insets(0,0,0,0);
	protected int alignment = 1;


	/*****************************************************************************************************************
	 * Constructor
	 *****************************************************************************************************************
	 */	
	public 	SwingToolBar()
		{
		super();
		
		// default sizes
		smallDimension = null;
		mediumDimension = null;
		largeDimension = null;
		
		// create the underlying toolbar object
		toolbar = new JToolBar();
		toolbar.setSize(new Dimension(defaultWidth,defaultLength));
		
		// create the toolbar components
		currentToolSize = CommonToolBar.LARGE;
		toolSpacing = 0;
		orientation = CommonToolBar.HORIZONTAL;
		// The order of this list is the order repackTools rebuilds the toolbar in.
		tools = new Vector (8);
		
		// add the toolbar to the BorderLayout CENTER of this class
		super.setLayout( new BorderLayout() );
		add(toolbar,BorderLayout.CENTER);

		} // SwingToolBar() 

		
	/*****************************************************************************************************************
	 * Add a toolbar tool
	 *****************************************************************************************************************
	 */	
	public void addTool (CommonToolBarTool tool)
		{
		// add tool to list of known tools
		tools.addElement (tool);
	
		// add the drawable portion of the tool to the toolbar
		tool.showToolSize( currentToolSize );
	 	// The tool is appended straight to the toolbar with no repack, unlike the positional
	 	// addTool.
	 	addComponent( tool );
	
		} // addTool () 



	public void addRightBorderTool(CommonToolBarTool tool)
		{
		addTool(tool);
		} // addRightBorderTool () 
		
		
	/*****************************************************************************************************************
	 * Add a toolbar tool at a position
	 *****************************************************************************************************************
	 */	
	public void addTool (CommonToolBarTool tool, int position)
		{
		// insertElementAt throws for a negative position or one past the list size, so those tools
		// are appended instead.
		try
			{ tools.insertElementAt( tool, position); }
		catch (ArrayIndexOutOfBoundsException ex)
			{ tools.addElement( tool); } 		// remember position start from 0
			
		// add the drawable portion of the tool to the toolbar
		tool.showToolSize( currentToolSize );
		// The whole toolbar is rebuilt so that its children match the new order of tools.
		repackTools();
		} // addTool () 



	/*****************************************************************************************************************
	 * Get the current tool dimension
	 *****************************************************************************************************************
	 */	
	private Dimension getCurrentToolDimension()
		{
		Dimension dim = null;
		switch (currentToolSize )
			{
			case CommonToolBar.SMALL:
			dim = smallDimension;
			break;
			
			case CommonToolBar.MEDIUM:
			dim = mediumDimension;
			break;
			
			case CommonToolBar.LARGE:
			dim = largeDimension;
			break;
			} // switch
		return dim;
		} // getCurrentToolDimension



	/*****************************************************************************************************************
	 * Add a spacer to the toolbar
	 *****************************************************************************************************************
	 */	
	public void addSpacer (int pixels)
		{
		// Spacers go into tools as well, so they keep their place when repackTools rebuilds the
		// bar.
		ToolBarSpacer tbs = new ToolBarSpacer( this, pixels);
		tools.addElement( tbs);
		addComponent( tbs );
		} // addSpacer


	public void addSpacer ()
		{
		addSpacer(spacerSize);
		} // addSpacer 


	public void setSpacerSize(int pixels)
		{
		
		// Values below 1 are rejected and the previous size is kept.
		if (pixels < 1)
			{
			debugPrint("setSpacerSize(pixels=" + pixels + ") WARNING: invalid pixels.");
			return;
			}		
			
		spacerSize = pixels;
		} // setSpacerSize()


	public int getSpacerSize ()
		{
		return spacerSize;
		} // getSpacerSize () 	

	
	/*****************************************************************************************************************
	 * Adds toolbar tools/spacers to the underlying toolbar
	 *****************************************************************************************************************
	 */
	private void addComponent (Component comp) 
		{		
		toolbar.add( comp );	
		} // addComponent() 
	
	
	/*****************************************************************************************************************
	 * Get the orientation of the tool bar
	 *****************************************************************************************************************
	 */	
	public int getOrientation ()
		{
		return orientation;
		} // getOrientation () 


	/*****************************************************************************************************************
	 * Set the orientation of the tool bar
	 *****************************************************************************************************************
	 */	
	public void setOrientation (int orientation)
		{
		// no need to continue, if its already the same orientation
		if ( this.orientation == orientation )
			return;

		// Invalid values are logged and ignored. Valid values are also passed on to the inner
		// JToolBar.
		if ( orientation != CommonToolBar.VERTICAL
			&& orientation != CommonToolBar.HORIZONTAL )
			{
			debugPrint("setOrientation(" + orientation + ") invalid orientation");
			return;
			}

		this.orientation = orientation;		
		toolbar.setOrientation( orientation == CommonToolBar.VERTICAL ? JToolBar.VERTICAL : JToolBar.HORIZONTAL );

		repack();
 
		} // setOrientation()
		
		
	/*****************************************************************************************************************
	 * Readd all tools to bar; necessary when justification or orientation are changed
	 *****************************************************************************************************************
	 */		
	private void repackTools()
		{
	  	// clear the toolbar; then add the components in ascending order of position
	  	toolbar.removeAll();

		// add all tools to bar
		Component comp;
		for (Enumeration e = tools.elements(); e.hasMoreElements(); ) {
			comp = (Component) e.nextElement();
			addComponent( comp );
			}
		
		// repack the toolbar itself (and its container, if any)
		repack();
		paint( getGraphics() );
		} // repackTools ()		
		

	/*****************************************************************************************************************
	 * Set tool justification
	 *****************************************************************************************************************
	 */		
	public void setToolAlignment (int alignment)
		{
		Component comp;
		for (Enumeration e = tools.elements(); e.hasMoreElements(); ) {			
			comp = (Component) e.nextElement();
			// Spacers are skipped because they have no alignment.
			if ( comp instanceof CommonToolBarTool)
				((CommonToolBarTool) comp).setAlignment ( alignment );
			} // for
			
		// repack the tools
		repackTools();
		} // setToolAlignment()


	/*****************************************************************************************************************
	 * Gets tool size
	 *****************************************************************************************************************
	 */
	public Dimension getToolSize (int toolSize)
		{
		// return the tool dimension
		switch (toolSize)
			{
			case CommonToolBar.SMALL:
				return smallDimension;
			
			case CommonToolBar.MEDIUM:
				return mediumDimension;
			
			case CommonToolBar.LARGE:
				return largeDimension;
			} // switch
			
		// if we reach this point, we haven't returned so it must be invalid
		debugPrint("getToolSize("+toolSize+") invalid size");
		// null means either an invalid code or a size that was never set.
		return null;
		} // getToolSize()
		


	/*****************************************************************************************************************
	 * Sets tool size
	 *****************************************************************************************************************
	 */
	public void setToolSize (int toolSize, Dimension toolDimension)
		{
		// set the dimension for the provided tool
		switch (toolSize)
			{
			case CommonToolBar.SMALL:
				smallDimension = toolDimension;
				break;
				
			case CommonToolBar.MEDIUM:
				mediumDimension = toolDimension;
				break;
			
			case CommonToolBar.LARGE:
				largeDimension = toolDimension;
				break;

			// An invalid code returns before any tool is touched.
			default:
				debugPrint("setToolSize("+toolSize+") invalid size");
				return;
			} // switch

		// set tool sizes for all known tools
		Component 	comp;
		for (Enumeration e = tools.elements(); e.hasMoreElements(); ) {
			comp = (Component) e.nextElement();
			if ( comp instanceof CommonToolBarTool)
				( (CommonToolBarTool) comp).setToolSize ( toolSize, toolDimension ); 
			}

		
		// repack the tools
		repackTools();
		} // setToolSize()



	/*****************************************************************************************************************
	 * Shows tool size
	 *****************************************************************************************************************
	 */	
	public void showToolSize (int toolSize)
		{
		if ( toolSize != CommonToolBar.SMALL && toolSize != CommonToolBar.MEDIUM
			&& toolSize != CommonToolBar.LARGE)
			{
			debugPrint("showToolSize("+toolSize+")  invalid tool size");
			return;
			}
			
		// setup for subsequently added tools
		currentToolSize = toolSize;
 
		// show the current tool size
		Component comp;
		for (Enumeration e = tools.elements(); e.hasMoreElements(); ) {
			comp = (Component) e.nextElement();
			if ( comp instanceof CommonToolBarTool)
				( (CommonToolBarTool) comp).showToolSize( toolSize );
			}

		repackTools();
		

		} // showToolSize()



	/*****************************************************************************************************************
	 * repack the tool bar and revalidate the top level container
	 *****************************************************************************************************************
	 */		
	private void repack()
		{
		// Validates this component first. Then, if it has a parent, it walks to the top-level
		// ancestor and revalidates that.
		Container c = getParent();
		invalidate();
		validate();
		
		if ( c == null )
			return;
			
		 while (c.getParent() != null)
			c = c.getParent();
		c.invalidate();
		c.validate();
		} // repack()



	/*****************************************************************************************************************
	 * Set tool gap
	 *****************************************************************************************************************
	 */			
	public void setToolGap (int toolGap)
		{
		// remember the tool gap for subsequent tool additions
	 	if (toolGap < 0 )
			return;
		// The gap is only stored. In the code shown it is not applied to the toolbar.
		if ( toolGap == toolSpacing )
			return;
		this.toolSpacing = toolGap;
		
		} // setToolGap()
		

	/*****************************************************************************************************************
	 * Get tool gap
	 *****************************************************************************************************************
	 */			
	public int getToolGap ()
		{
		return toolSpacing;
		} // getToolGap() 


	/*****************************************************************************************************************
	 * Set margins
	 *****************************************************************************************************************
	 */			
	public void setMargin (Insets margin)
		{
		if ( margin == null )
			return;

		// The same Insets object is kept and later returned by getMargin.
		this.padding = margin;
		toolbar.setMargin( margin);
		repack();
		} // setMargin() 
		
		
	/*****************************************************************************************************************
	 * Get margins
	 *****************************************************************************************************************
	 */			
	public Insets getMargin ( )
		{
		return padding;
		} // getMargin () 
		

 	/*****************************************************************************************************************
	 * Base class method override
	 *****************************************************************************************************************
	 */	
	public Dimension getMinimumSize ()
		{
		// A 1x1 minimum lets layouts shrink the bar as far as they need.
		return new Dimension( 1,1);
		} // getMinimumSize () 


	/*****************************************************************************************************************
	 * Base class method override
	 *****************************************************************************************************************
	 */	
	public Dimension getPreferredSize ()
		{
		Dimension dim = null;
		Dimension calc = null;
		
		Component comp;
		int maxHeight = 0;
		int maxWidth = 0;
		int heightReturn = 0;
		int widthReturn = 0;
		
		// Sizes are built from each tool's minimum size. In the horizontal orientation (2), height
		// is the tallest tool's height; for example, tools 20 and 30 high give 30. With no tools
		// the result is 0x0.
		for (Enumeration e = tools.elements(); e.hasMoreElements(); )
			{
			comp = (Component) e.nextElement();
			calc = ( comp.getMinimumSize() );
			if ( orientation == CommonToolBar.HORIZONTAL )
				{
				maxHeight = Math.max(calc.height, maxHeight );
				widthReturn += calc.width;
				}
			else { // vertical
				maxWidth = Math.max(calc.width, maxWidth );
				heightReturn += calc.height;
				}
			}

		if ( orientation == CommonToolBar.HORIZONTAL ) {
			dim = new Dimension( widthReturn, maxHeight ); }
		else {
			dim = new Dimension( maxWidth, heightReturn ); }
				
		 String message = "getMinimumSize: =" + dim ;		
		 debugPrint(message);
		 System.out.println(message);
		return dim;
		} // getPreferredSize ()


 	/*****************************************************************************************************************
	 * Base class method override
	 *****************************************************************************************************************
	 */			


	public String toString()
		{    
		return( "vrts.common.utilities.SwingToolBar" ); }

		
	/*****************************************************************************************************************
	 * Internal method to print debug info
	 *****************************************************************************************************************
	 */			
	private void debugPrint(String what)
		{
		// Output goes to debug level 512.
		Debug.println(512, "SwingToolBar-> " + what);
		} // debugPrint


	} // SwingToolBar
