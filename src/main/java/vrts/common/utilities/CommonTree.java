package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

/**
 * Use this class to display a tree.
 * Instances are obtained through the
 * {@link CommonTree#getInstance() getInstance()} call.
 */
public abstract class CommonTree extends Container implements ItemSelectable
{
    /**
     * The item listener. This will be registered whenever
     * a listener is added.
     */
    private ItemListener itemListener;

    /**
     * As always, need to call setPreferredSize in order to set the size
     */
    private Dimension preferredSize;

    /**
     * Debug print statements at debug level DEBUG_LEVEL will be issued
     * if {@link vrts.common.utilities.Debug#doDebug doDebug}
     * has been set.
     */
    public static final int DEBUG_LEVEL = 1024;

    /**
     * Constant that specifies the first child of a
     * tree node.
     * @see CommonTree#getClosestNodeAtLocation
     */
    public final static int CHILD = 0;

    /**
     * Constant that specifies the next sibling of a
     * tree node.
     * @see CommonTree#getClosestNodeAtLocation
     */
    public final static int NEXT = 1;

    /**
     * Constant that specifies the last child of a
     * tree node.  If the node has no children,
     * the result will be the same as CommonTree.CHILD
     * @see CommonTree#getClosestNodeAtLocation
     */
    public final static int LAST = 2;
 
    /**
     * Constant that specifies the previous sibling of a
     * tree node.
     * @see CommonTree#getClosestNodeAtLocation
     */
    public final static int PREVIOUS = 3;

    /**
     * Gets the CommonTree displayed with nested folders
     * @exception ClassNotFoundException if the tree class could
     * not be found.
     * @exception InstantiationExceptionn if the tree class could
     * not be instantiated.
     * @exception IllegalAccessExceptionn if the tree class could
     * not be accessed.
     */
    public static CommonTree getInstance() 
    	throws ClassNotFoundException, 
	InstantiationException, 
	IllegalAccessException {

	// The returned tree is always a SwingTree, whatever UI the toolbar factory uses.
	return new SwingTree();
    }

    /**
     * Adds the node to the tree. If the root node exists,
     * this node will be added under the currently selected path,
     * otherwise it will become the root node.
     *
     * @param node  The node to be added to the tree.
     */
    public abstract void add(CommonTreeNode node);

    /**
     * Adds the new node under the parent node.
     *
     * @param parent  The node to add the new node to.
     * @param node    The node to be added to the tree.
     *
     * @exception IllegalArgumentException if parent is null
     * @exception IllegalArgumentException node is null
     */
    public abstract void add(CommonTreeNode parent, CommonTreeNode node);

    /**
     * Inserts the new node under the parent node at position index
     *
     * @param parent  The node to add the new node to.
     * @param node    The node to be added to the tree.
     * @param index   indicates where in the array of the parents
     *                children you want to add this tree node to.
     *
     * @exception IllegalArgumentException if parent is null
     * @exception IllegalArgumentException node is null
     * @exception ArrayIndexOutOfBounds if index is larger
     *               then the size of the array of children or smaller then 0
     *               -1 is an invalid value for this param
     */
    public abstract void insert(CommonTreeNode parent,
                                 CommonTreeNode node,
                                 int index);

    /**
     * Removes node and all its children
     *
     * @param node  The node in the tree to be removed.
     */
    public abstract void remove(CommonTreeNode node);

    /**
     * Determines whether the tree uses large or small icons
     * @param value if true, will use large icons.
     */
    public abstract void useLargeImages(boolean value);

    /**
     * Returns the root node of the tree.
     *
     * @returns CommonTreeNode of the root node in the tree.
     */
    public abstract CommonTreeNode getRoot();

    /**
     * Returns the node in the tree closest to the given location.
     *
     * @param x   x coordinate of the location
     * @param y   y coordinate of the location
     */
    public abstract CommonTreeNode getClosestNodeAtLocation(int x, int y)
	throws IndexOutOfBoundsException;

    /**
     * Returns the selected node.
     * The node is null if no node is selected.
     *
     * @return Selected node.
     */
    public abstract CommonTreeNode getSelectedNode();

    /**
     * Select a tree node.
     * Selections are usually done with the mouse actions. You
     * may select tree nodes if needed. 
     */
    public abstract void selectNode(CommonTreeNode node);

    /**
     * Clear tree node selection
     */
    public abstract void clearNodeSelection();


    /**
     * Toggles the expansion state of the given node.
     * If called with a node different from a node in the tree,
     * no changes will occur.
     */
    public abstract void toggleNode(CommonTreeNode nodeNode);

    /**
     * Expands the node in the tree you specify. If called
     * with a node different from a node in the tree, no changes will occur.
     *
     * @param treeNode CommonTreeNode to expand
     *
     */
    public abstract void expandNode(CommonTreeNode treeNode);

    /**
     * Collapses the node in the tree you specify.
     * If called with a node different from a node in the tree, 
     * no changes will occur.
     *
     * @param treeNode CommonTreeNode to collapse
     *
     */
    public abstract void collapseNode(CommonTreeNode treeNode);

    /**
     * Indicate of the given tree node is in expanded mode.
     *
     * @param treeNode thisNode CommonTreeNode to check.
     *
     * @return true it the node is expanded, false otherwise.
     */
    public abstract boolean isExpanded(CommonTreeNode treeNode);

    /**
     * Indicate if the tree node is expandable.
     *
     * @param treeNode CommonTreeNode to check.
     *
     * @return true it the node has children, false otherwise.
     */
    public abstract boolean isExpandable(CommonTreeNode treeNode);

    /**
     * Indicate if the tree node is in the tree.
     *
     * @param treeNode CommonTreeNode to check.
     *
     * @return true if the node is in the tree, false otherwise.
     */
    public abstract boolean exists(CommonTreeNode treeNode);

    /**
     * Searches through the tree, starting at the root node, and 
     * returns an Enumeration which can be used to get the next tree node
     * that matches the given text and the given case-sensitivity.
     *
     * @param searchText - the text to look for
     * @param ignoreCase - if true, case is ignored when comparing
     * @returns Enumeration for list of CommonTreeNodes.
     */
    public Enumeration findText(final String searchText,
			       final boolean ignoreCase)
    {
	return new Enumeration()
	{
	    CommonTreeNode currentNode;
	    {
		// The first match is found as soon as the enumeration is built, so hasMoreElements needs
		// no search.
		currentNode = findNextMatch(getRoot());
	    }
	    public boolean hasMoreElements()
	    {
		boolean returnValue =
		    (currentNode != null);
		if(Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#hasMoreElements(): returning " + returnValue);
		return returnValue;
	    }
	    public Object nextElement()
	    {
		// Once the matches run out, nextElement returns null and does not throw.
		CommonTreeNode returnValue = currentNode;
		if(currentNode != null)
		{
		    // set currentNode to the next match
		    currentNode = findNextMatch(currentNode.getNextNode());
		    if(Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findText#nextElement(): set currentNode to " + currentNode);
		}
		
		if(Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#nextElement(): returning " + returnValue);
		return returnValue;
	    }
	    // searches for the next node which text matches
	    // the searchText
	    // returns the node if found, null otherwise
	    private CommonTreeNode findNextMatch(CommonTreeNode thisNode)
	    {
		CommonTreeNode returnValue = thisNode;
		if(Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): thisNode = " + returnValue);

		// The walk follows getNextNode until a node matches or the nodes run out, so a search
		// finding nothing returns null.
		while(returnValue != null &&
		   !returnValue.textEquals(searchText, ignoreCase))
		{
		    
		    if(Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): getting next");
		    returnValue = returnValue.getNextNode();
		    if(returnValue != null)
		    {
			if(Debug.doDebug(DEBUG_LEVEL))
			    debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): got next; thisNode = " + returnValue);
		    }
		}
		if(returnValue != null)
		{
		    if(Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): returning " + returnValue);
		}
		else
		{
		    if(Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): returning null");
		}
		return returnValue;
	    }
	};
    }

    /**
     * Sets the selected item background color (if supported by the
     * UI)
     */
    public void setSelectionBackgroundColor(Color color)
    {
        // Trees that cannot change their selection colours keep this no-op; subclasses override it
        // when supported.
        return;
    }

    /**
     * Returns the selected item background color (if supported by the
     * UI)
     */
    public abstract Color getSelectionBackgroundColor();

    /**
     * Sets the selected item foreground color (if supported by the
     * UI)
     */
    public void setSelectionTextColor(Color color)
    {
        return;
    }

    /**
     * Returns the selected item foreground color (if supported by the
     * UI)
     */
    public abstract Color getSelectionTextColor();

    /**
     * Sets selection text and background colors for UI's
     * to system defaults.
     */
    public void setSystemDefaultColors()
    {
        // Under the no-op defaults this call has no effect.
        setSelectionTextColor(SystemColor.textHighlightText);
        setSelectionBackgroundColor(SystemColor.textHighlight);
    }

   /**
    * Specifies the preferred size of this tree window.
    */
    public void setPreferredSize(Dimension value)
    {
	preferredSize = value;
	if(Debug.doDebug(CommonTree.DEBUG_LEVEL))
	    debugPrintln(CommonTree.DEBUG_LEVEL,
		"setPreferredSize(): new value = "
		    + preferredSize);
    }

    /**
     * Returns the preferred size of this tree window.
     */
    public Dimension getPreferredSize()
    {
	if(Debug.doDebug(CommonTree.DEBUG_LEVEL))
	    debugPrintln(CommonTree.DEBUG_LEVEL,
		"getPreferredSize(): returning " + preferredSize);
	// Until setPreferredSize is called, the layout's size is used.
	return preferredSize != null ? preferredSize : super.getPreferredSize();
    }

    /**
     * Some look-and-feel's support having a header row
     * in order to display info about the tree.
     * This adds a row for that purpose.
     */
    public abstract void addTreeTitleBar(String title);

    /**
     * Will set the text above the tree provided 
     * the treetitlebar has already been added.
     */
    public abstract void setTreeTitleText(String title);

    ///////////////
    // ItemSelectable interface methods
    ///////////////
    /**
     * Add an item listener. An item listener
     * should be added if you want to process
     * when an item
     * is selected.
     */
    public void addItemListener(ItemListener newListener)
    {
	// AWTEventMulticaster chains listeners, so several can be registered, and adding null leaves
	// the chain as it is.
	itemListener = AWTEventMulticaster.add(itemListener, newListener);
    }

    /**
     * Removes an item listener
     */
    public void removeItemListener(ItemListener newListener)
    {
	itemListener = AWTEventMulticaster.remove(itemListener, newListener);
    }

    /**
     * Returns an array containing the selected node
     * (current implementations only support single selection,
     * so any array returned will have a length of zero or one).
     */
    public abstract Object[] getSelectedObjects();

    /**
     * Returns the bounds of the node at the specified location.
     * @param e A mouse event with the desired location.
     */
    public abstract Rectangle getBoundsForLocation(MouseEvent e);

    /**
     * Adds or removes mouse listeners that receive the raw
     * mouse events of the tree.
     * If a tree does not support this, it should ignore it.
     */
    public abstract void addRawMouseListener(MouseListener l);
    public abstract void removeRawMouseListener(MouseListener l);

    // Get item listener method
    protected ItemListener getItemListener()
    {
	if(Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL,
		    "call to CommonTree.getItemListener; returning "
		    + itemListener);
        // The value is null when no listener is registered, so callers must check before firing
        // events.
        return itemListener;
    }

    void debugPrintln(int level, String message)
    {
        Debug.println(this,
	    level, message);
    }

    void debugPrint(int level, String message)
    {
        Debug.print(level,
            this.getClass().getName() + "-> " + message);
    }
}
