package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

/**
 * The toolbar UI Component.<BR>
 * <DL>
 * <DT>Terminology
 * <DD>The following terms are used throughout the javadoc for
 * this class.
 * <DL>
 * <DT><B>Tool</B>
 * <DD>A tool is a CommonToolbarTool object, which is a wrapper
 * class for the three different sizes of a particular toolbar component.
 * <DT><B>Tool size</B>
 * <DD>This refers to the three different size that a tool can assume.
 * The three valid sizes for the tool are:
 * <UL>
 * <LI> CommonToolbar.SMALL
 * <LI> CommonToolbar.MEDIUM
 * <LI> CommonToolbar.LARGE
 * </UL>
 * <DT><B>Tool size bounds</B>
 * <DD>The maximum bounding rectangle that a tool of a particular size
 * can occupy.
 * </DL>
 * <P>
 * The toolbar accepts tools with varying sizes.
 * When a small size is selected, the toolbar will resize the tool to accomodate
 * the change. The tool size bounds is then set back to
 * its maximum area so that a medium or large size can be selected
 * without appearing to be vertically misaligned.
 * <P>
 * Always add a toolbar of this type into a JScrollPane if
 * unsure of how much space a toolbar (non-java) window will occupy
 * when the maximum sized tool is used.
 *
 * @see CommonAbstractToolBar
 * @see CommonToolBarTool
 *
 *
 */
public class CommonToolBar extends Container implements Serializable
{
    /**
     * Constant value used to specify vertical orientation
     * @see #setOrientation
     */
    public final static int VERTICAL = 1;
    /**
     * Constant value used to specify horizontal orientation
     * @see #setOrientation
     */
    public final static int HORIZONTAL = 2;
    /**
     * Value for small toolbar tool
     * @see #showToolSize
     */
    public static final int SMALL = 3;
    /**
     * Value for medium toolbar tool
     * @see #showToolSize
     */
    public static final int MEDIUM = 4;
    /**
     * Value for large toolbar tool
     * @see #showToolSize
     */
    public static final int LARGE = 5;

    /**
     * Creates a scaleable toolbar for the default UI
     * of {@link CommonToolBarFactory}.
     */
    public CommonToolBar()
	throws ClassCastException, ClassNotFoundException,
	       InstantiationException, IllegalAccessException
    {
	super();
	// The wrapped toolbar fills the whole container, and every call below is passed on to it.
	setLayout(new BorderLayout());
	// super.add is used because this class overrides add(Component, Object) to do nothing.
	super.add(toolbar, BorderLayout.CENTER);
    }

    /**
     * Field initializers run before the constructor body, so toolbar is already built when the
     * constructor adds it; a failing factory call raises the checked exceptions the constructor
     * declares.
     */
    private CommonAbstractToolBar toolbar = CommonToolBarFactory.getToolBar();

   /**
    * Sets the size for subsequent tools added to the toolbar.
    * This does not immediatly affect the layout of the toolbar.
    * The possible values for the size are CommonToolBar.SMALL,
    * CommonToolBar.LARGE,or CommonTootlbar.MEDIUM.
    * @see #showToolSize
    */
    public void setToolSize(int toolSize, Dimension value)
    {
        toolbar.setToolSize(toolSize,value);
    }

   /**
    * Gets the size bounds of the specified size
    */
    public Dimension getToolSize(int toolSize)
    {
	return toolbar.getToolSize(toolSize);
    }

   /**
    * Shows the tool of specified size. The
    * available sizes are:
    * <UL>
    * <LI>CommonToolBar.SMALL
    * <LI>CommonToolBar.MEDIUM
    * <LI>CommonToolBar.LARGE
    * </UL>
    * <P>
    * The order in which showToolSize() and addTool() are called
    * is not important. If showToolSize() is called before tools have been
    * added, subsequent tools added to the toolbar will be displayed in
    * the size specified with showToolSize().
    * <P>
    * All tools in the toolbar are displayed in the size specifed
    * with showToolSize(). If showToolSize() is called after
    * tools have been added to the toolbar, all existing tools will
    * be resized as required.
    *
    * @see #getToolSize
    */
    public void showToolSize(int toolSize)
    {
	toolbar.showToolSize(toolSize);
    }

    /**
     * Sets the alignment for specified tool buttons
     */
    public void setToolAlignment(int alignment)
    {
	toolbar.setToolAlignment(alignment);
    }

   /**
    * Horizontal or vertical layout specification
    * @see #getOrientation
    */
    public void setOrientation(int orientation)
    {
        toolbar.setOrientation(orientation);
    }

   /**
    * Returns the current orientation of the toolbar
    * @see #setOrientation
    */
    public int getOrientation()
    {
        return toolbar.getOrientation();
    }

   /**
    * Returns the default spacer size
    * @see CommonAbstractToolBar#getSpacerSize
    */
    public int getSpacerSize()
    {
	return toolbar.getSpacerSize();
    }

   /**
    * Sets the default spacer size for this toolbar.
    * The argument should be greater than zero.
    * @see CommonAbstractToolBar#setSpacerSize
    */
    public void setSpacerSize(int spacerSize)
    {
	toolbar.setSpacerSize(spacerSize);
    }

    /**
     * Adds a spacer to the toolbar with the default
     * spacer size.
     * @see #setOrientation
     * @see CommonAbstractToolBar#addSpacer
     */
    public void addSpacer()
    {
	toolbar.addSpacer();
    }

    /**
     * Adds a spacer to the toolbar with the specified size.
     * The size should be greater than zero.
     * @see #setOrientation
     * @see CommonAbstractToolBar#addSpacer
     */
    public void addSpacer(int spacerSize)
    {
	toolbar.addSpacer(spacerSize);
    }

   /**
    * Adds a new tool to the toolbar
    */
    public void addTool(CommonToolBarTool tool)
    {
	toolbar.addTool(tool);
    }

   /**
    * Adds a new tool to the toolbar at the specified location.
    */
    public void addTool(CommonToolBarTool tool, int loc)
    {
	toolbar.addTool(tool, loc);
    }

   /**
    * Adds a new tool to the right side of the toolbar
    * when the toolbar is horizontal.
    */
    public void addRightBorderTool(CommonToolBarTool tool)
    {
	// A right border tool only makes sense for a horizontal bar; in a vertical bar it is added at
	// the end like any other tool.
	if(getOrientation() == HORIZONTAL)
	{
	    toolbar.addRightBorderTool(tool);
	}
	else
	{
	    // Add it just like a normal button
	    toolbar.addTool(tool);
	}
    }

   /**
    * Adds the specified component to the end of the toolbar
    * @see #addTool(CommonToolBarTool)
    */
    public Component add(Component component)
    {
        // The same component is used for all three sizes, so switching the tool size changes
        // nothing for it.
        errorPrint("Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
        // The wrapper is built with default button UI settings, so a plain CommonImageButton added
        // here has its border style changed.
        addTool(new CommonToolBarTool(component, component, component));
        return component; // for compatibility
    }

   /**
    * Adds specified component to the toolbar.
    * <br> NOTE: This method is not implemented.
    * Use {@link #addTool(CommonToolBarTool)} or
    * {@link #add(Component)}.
    * All adds to the toolbar need to be via addTool(CommonToolBarTool)
    * in order to use the tool-size changing
    * capability of the toolbar.
    */
    public void add(Component component, Object constrains)
    {
        // The component is not added; only a warning is logged.
        errorPrint("Warning: add(Component, Object) is not implemented.\n\t Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
    }

   /**
    * Adds specified component to the toolbar.
    * <br> NOTE: This method is not implemented.
    * Use {@link #addTool(CommonToolBarTool)} or
    * {@link #add(Component)}.
    * All adds to the toolbar need to be via addTool(CommonToolBarTool)
    * in order to use the tool-size changing
    * capability of the toolbar.
    */
    public void add(Component component, Object constrains, int index)
    {
        // The component is not added; only a warning is logged.
        errorPrint("Warning: add(Component, Object, int) is not implemented.\n\t Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
    }

   /**
    * Adds specified component to the toolbar.
    * <br> NOTE: This method is not implemented.
    * Use {@link #addTool(CommonToolBarTool)} or
    * {@link #add(Component)}.
    * All adds to the toolbar need to be via addTool(CommonToolBarTool)
    * in order to use the tool-size changing
    * capability of the toolbar.
    */
    public Component add(String text, Component component)
    {
        // The component is not added; it is returned unchanged so callers written for Container
        // still compile and run.
        errorPrint("Warning: add(String, Component) is not implemented.\n\t Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
        return component;
    }

   /**
    * Adds the specified component to the toolbar at the specifed location
    * @see #addTool(CommonToolBarTool,int)
    */
    public Component add(Component component, int index)
    {
        errorPrint("Use addTool(CommonToolBarTool) instead in order to use the tool-size changing capability of the toolbar");
        // The index is passed straight to the toolbar, so its range rules apply to it.
        addTool(new CommonToolBarTool(component, component, component), index);
        return component; // for compatibility
    }

   /**
    * Sets the gap between tool buttons
    */
    public void setToolGap(int toolGap)
    {
        toolbar.setToolGap(toolGap);
    }

   /**
    * Returns the gap between tool buttons
    */
    public int getToolGap()
    {
	return toolbar.getToolGap();
    }

    /**
     * Sets the margin and border of the toolbar.
     */
    public void setMargin(Insets value)
    {
	toolbar.setMargin(value);
    }

    /**
     * Returns the margin of the toolbar which is the same as
     * the border when the default separator style is set.
     */
    public Insets getMargin()
    {
	return toolbar.getMargin();
    }

    /**
     * return preferred dimension
     */
    public Dimension getPreferredSize()
    {
	// The preferred size comes from the wrapped toolbar, not from this container's own layout.
	return toolbar.getPreferredSize();
    }

   /**
    * Description of class
    */
    public String toString()
    {
        return new StringBuffer(String.valueOf("")).append("vrts.common.utilities.CommonToolBar").toString();
    }

    private void errorPrint(String message)
    {
        // Errors and debug messages both go out at debug level 512.
        Debug.println(512, "CommonToolBar-> " + message);
    }

    private void debugPrint(String message)
    {
        Debug.println(512, "CommonToolBar-> " + message);
    }
}
