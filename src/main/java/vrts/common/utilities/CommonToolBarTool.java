package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.Serializable;

/**
 * A wrapper class for a toolbar tool. A tool
 * is a component that has three sizes:
 * <UL>
 *    <LI> small size
 *    <LI> medium size
 *    <LI> large size
 * </UL>
 * The goal of this class is to encapsulate the three different
 * sizes of a toolbar tool into one tool.
 */
public class CommonToolBarTool extends Container implements Serializable
{
    protected Component small;
    protected Component medium;
    protected Component large;
    private Component current;
    private Insets padding;

    /**
     * Creates a scaleable toolbar tool.
     * @param small The small sized tool
     * @param medium the medium sized tool
     * @param large the large sized tool
     * @param setDefaults if true, will set the static defaults on
     * the button ui (Currently, this only applies to CommonImageButtons).
     */
    public CommonToolBarTool(
        Component small, Component medium, Component large,
        boolean setDefaults)
    {
	// Set default ui-properties values for CommonImageButtons
	if(setDefaults && small instanceof CommonImageButton)
	{
	    this.small = setButtonUIDefaults((CommonImageButton)small);
	}
	else
	{
	    this.small = small;
	}
	if(setDefaults && medium instanceof CommonImageButton)
	{
	    this.medium = setButtonUIDefaults((CommonImageButton)medium);
	}
	else
	{
	    this.medium = medium;
	}
	if(setDefaults && large instanceof CommonImageButton)
	{
	    this.large = setButtonUIDefaults((CommonImageButton)large);
	}
	else
	{
	    this.large = large;
	}

	// Zero padding is the default, so preferred size equals the shown component's size until
	// setMargin is called.
	padding = new Insets(0,0,0,0);

        // A new tool shows its medium component until showToolSize picks another.
        current = this.medium;
        setLayout(new BorderLayout());
        add(this.medium, BorderLayout.CENTER);
    }

    /**
     * Creates a scaleable toolbar tool, and sets the default
     * ui values.
     * @param small The small sized tool
     * @param medium The medium sized tool
     * @param large The large sized tool
     * @see #CommonToolBarTool(Component, Component, Component, boolean)
     */
    public CommonToolBarTool(Component small, Component medium, Component large)
    {
	this(small, medium, large, true);
    }

    public void setMargin(Insets value)
    {
	this.padding = value;
    }

    /**
     * Sets the ui defaults (border style and border visibility)
     * that are used for toolbar buttons.
     * @param button The CommonImageButton to set up.
     * @return the given button.
     */
    public CommonImageButton setButtonUIDefaults(CommonImageButton button)
    {
        button.setBorderStyle(9);
	button.setBorderVisibility(3);
	return button;
    }

    public Dimension getPreferredSize()
    {
        if(current == null)
        {
            return new Dimension(0,0);
        }
	// setMargin(null) is allowed and means no padding.
	if(padding == null)
	{
	    return current.getPreferredSize();
	}
	else
	{
	    // Example: a 24x24 component with insets of 2 on each side gives a preferred size of
	    // 28x28.
	    int pw = current.getPreferredSize().width +
		padding.left + padding.right;
	    int ph = current.getPreferredSize().height +
		padding.top + padding.bottom;
	    return new Dimension(pw, ph);
	}
    }

    /**
     * Sets the alignment of buttons.
     */
    public void setAlignment(int alignment)
    {
	// This only works when all three parts are CommonImageButtons; otherwise the
	// ClassCastException is printed, and parts cast before it keep the new alignment.
	try
	{
	    ((CommonImageButton)small).setAlignment(alignment);
	    ((CommonImageButton)medium).setAlignment(alignment);
	    ((CommonImageButton)large).setAlignment(alignment);
	}
	catch(Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Shows the tool of specified size. This method
     * is called by the toolbar (CommonAbstractToolBar).
     * The available sizes are:
     * <UL>
     * <LI>CommonToolBar.SMALL
     * <LI>CommonToolBar.MEDIUM
     * <LI>CommonToolBar.LARGE
     * </UL>
     * @see CommonAbstractToolBar#setToolSize
     */
    public void showToolSize(int toolSize)
    {
        switch(toolSize)
        {
            case CommonToolBar.SMALL:
                showComponent(small);
                break;
            case CommonToolBar.MEDIUM:
                showComponent(medium);
                break;
            case CommonToolBar.LARGE:
                showComponent(large);
                break;
            default:
                debugPrint("showToolSize(" + toolSize + ") invalid size");
                break;
        }
   }

    /**
     * Sets the size of specified tool.
     * This basically calls setSize(Dimension)
     * on the tool, and also sets the preferred size
     * of CommonImageButtons.
     * <p>
     * @see #showToolSize
     */
    public void setToolSize(int toolSize, Dimension size)
    {
	// Only the chosen part is resized; the displayed component changes only through showToolSize.
	switch(toolSize)
	{
	    case CommonToolBar.SMALL:
		small.setSize(size);
		if (small instanceof CommonImageButton) {
		    ((CommonImageButton) small).setPreferredSize(size);
		}
		break;
	    case CommonToolBar.MEDIUM:
		medium.setSize(size);
		if (medium instanceof CommonImageButton) {
		    ((CommonImageButton) medium).setPreferredSize(size);
		}
		break;
	    case CommonToolBar.LARGE:
		large.setSize(size);
		if (large instanceof CommonImageButton) {
		    ((CommonImageButton) large).setPreferredSize(size);
		}
		break;
	    default:
                debugPrint("setToolSize(" + toolSize + ") invalid size");
	}
    }

    /**
     * Shows the specified component in the toolbar
     */
    private void showComponent(Component component)
    {
        current = component;

        // Only one size is kept as a child at a time, so the old one is removed before the new one
        // is added.
        removeAll();

        add(component);
        // validate() lays the container out again so the swapped component takes its place at
        // once.
        validate();
    }

    public void debugPrint(String msg)
    {
	Debug.println(512,
	    "CommonToolBarTool-> " + msg);
    }

}
