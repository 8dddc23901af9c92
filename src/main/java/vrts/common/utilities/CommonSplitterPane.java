package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;

/**
 * Facade for a splitter pane with two sides, either top-bottom or left-right,
 * separated by a divider, independent of a specific UI toolkit.
 */

public abstract class CommonSplitterPane {
    /** Interpret this as two branches, left and right. */
    public static final int LEFT_RIGHT_SPLIT=0;

    /** Interpret this as two branches, top and bottom.*/
    public static final int TOP_BOTTOM_SPLIT=1;
    /**
	 * Creates a splitter pane instance.
	 */
	public static CommonSplitterPane getInstance() throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

    // Every instance starts with continuous layout turned off; overloads that take a mode set it
    // afterwards.
    CommonSplitterPane commonSplitterPane=CommonSplitterPaneFactory.getSplitterPane ();

	commonSplitterPane.setContinuousLayoutMode (false);

    return commonSplitterPane;

    }

    /**
	 * Creates a splitter pane instance.
	 * @param splitType The way the divider goes.
	 */
     public static CommonSplitterPane getInstance(int splitType) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

	 // The overloads build on one another: the split type is set first, then the components, then
	 // the mode.
	 CommonSplitterPane commonSplitterPane=getInstance();

	 commonSplitterPane.setSplitType (splitType);

	 return commonSplitterPane;

    }

    /**
	 * Creates a splitter pane instance.
	 * @param splitType The way the divider goes.
	 * @param m The continuous layout mode.
	 */
    public static CommonSplitterPane getInstance(int splitType,boolean m) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        CommonSplitterPane commonSplitterPane=getInstance(splitType);

		commonSplitterPane.setContinuousLayoutMode (m);

		return commonSplitterPane;

    }

    /**
	 * Creates a splitter pane instance.
	 * @param splitType The way the divider goes.
	 * @param c1 The left (or top) component.
	 * @param c2 The right (or bottom) component.
	 */
    public static CommonSplitterPane getInstance(int splitType,Component c1,Component c2) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        CommonSplitterPane commonSplitterPane=getInstance(splitType);

		commonSplitterPane.setLeftComponent (c1);

		commonSplitterPane.setRightComponent (c2);

		return commonSplitterPane;

    }
    /**
	 * Creates a splitter pane instance.
	 * @param splitType The way the divider goes.
	 * @param m The continuous layout mode.
	 * @param c1 The left (or top) component.
	 * @param c2 The right (or bottom) component.
	 */
    public static CommonSplitterPane getInstance(int splitType,boolean m,Component c1,Component c2) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException {

    // The mode is set last, after the components, overriding the false set in the base
    // getInstance.
    CommonSplitterPane commonSplitterPane=getInstance(splitType,c1,c2);

	commonSplitterPane.setContinuousLayoutMode (m);

    return commonSplitterPane;

    }

	/**
	 * We cannot be sure of the underlying container we wrap and therefore
	 * we need this generic access method.
     * @return The container instance we wrap.
     */
    public abstract Container getPane();

    /** Sets the way the divider goes.
     *
     * @param splitType LEFT_RIGHT_SPLIT or TOP_BOTTOM_SPLIT
     */
    public abstract void setSplitType(int splitType);

/**
     * Gets the way the divider goes.
     *
     * @return LEFT_RIGHT_SPLIT or TOP_BOTTOM_SPLIT
     */
	public abstract int getSplitType();

    /**
     * Sets the component that should appear on the left of the split pane.
     *
     * @param p The component to add
     */
	public abstract void setLeftComponent(Component p);

    /**
     * Sets the component that should appear on the right of the split pane.
     *
     * @param p The component to add
     */
    public abstract void setRightComponent(Component p);

	/**
	 * Sets the component that should appear on the
     * top of the split pane; same as <code>setLeftComponent</code>.
     * @param topComponent The component to add */
    public void setTopComponent(Component topComponent) {

        // Top and left are one slot, as are bottom and right; only the split type decides how they
        // are drawn.
        setLeftComponent(topComponent);

    }

    /**
     * Sets the component that should appear on the bottom of the split pane;
     * same as <code>setRightComponent</code>.
     *
     * @param bottomComponent The component to add */
    public void setBottomComponent(Component bottomComponent) {

        setRightComponent(bottomComponent);

    }

    /**
     * Returns the component on the left of the split pane.
     *
     * @return the Component for the left of the split pane
     */
    public abstract Component getLeftComponent();

    /**
     * Returns the component on the right of the split pane.
     *
     * @return the Component for the right of the split pane
     */
    public abstract Component getRightComponent();

    /**
     * Returns the component on the top of the split pane; this is simply a wrapper
     * that returns <code>getLeftComponent</code>.
     *
     * @return the Component for the top of the split pane
     */
    public Component getTopComponent() {

        return getLeftComponent();

    }

    /**
     * Returns the component on the bottom of the split pane; this is simply a wrapper
     * that returns <code>getRightComponent</code>.
     *
     * @return the Component for the bottom of the split pane */
    public Component getBottomComponent() {

        return getRightComponent();

    }
    /**
     * Sets the continuous layout mode.  Not supported here.
     *
     * @param isContinuous True if the divider should continuously update the layout.
     * @return false
     */
    public boolean setContinuousLayoutMode(boolean isContinuous) {

        return false;

    }

    /**
	 * Gets the continuous layout mode.  Not supported here.
	 *
	 * @return false
	 */
    public boolean getContinuousLayoutMode() {

	// Always false here, whatever was passed to setContinuousLayoutMode.
	return false;

    }
/**
     * Returns the location of the divider.
     *
     * @return the location of the divider in pixels
     */
    public abstract int getDividerLocation();


    /**
     * Sets the location of the divider.
     *
     * @param location the location of the divider in pixels
     */
    public abstract void setDividerLocation(int location);
}
