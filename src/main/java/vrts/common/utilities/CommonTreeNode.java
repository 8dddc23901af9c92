/*
 * Abstract tree node that holds a user object and a set of per-state icons, and leaves structure,
 * label text and enabled or dimmed state to subclasses. getInstance always builds a SwingTreeNode
 * and can attach a user object, which supplies the label if the node has none yet. getChildren,
 * getNextNode and findText use only getFirstChild, getNextSibling and getParent, so they work on
 * any subclass. The icon setters store base images and clear the dimmed copies. The getters build
 * a dimmed copy lazily with DissolveFilter when isDimmed is true, and keep it until the next set
 * call.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

/**
 * CommonTreeNode, like CommonTree, abstracts the Swing tree/tree node components.
 */
public abstract class CommonTreeNode {
    // There is a static creation method, and methods that involve the UI
    // are left abstract for the concrete node classes.

    public static final int DEBUG_LEVEL = 1024;

    /**
     * Set through setUserObject; the label is derived from it only when the node has no text at
     * that moment.
     */
    protected Object userObject;
    private Image smallExpandedImage;
    private Image smallDimmedExpandedImage;
    private Image smallCollapsedImage;
    private Image smallDimmedCollapsedImage;
    private Image largeExpandedImage;
    private Image largeDimmedExpandedImage;
    private Image largeCollapsedImage;
    private Image largeDimmedCollapsedImage;

    /**
     * Always returns a SwingTreeNode, whatever default UI CommonUIFactory holds.
     */
    public static CommonTreeNode getInstance()
	throws ClassNotFoundException, InstantiationException, IllegalAccessException {
	return new SwingTreeNode();
    }

    public static CommonTreeNode getInstance(Object o)
    	throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        CommonTreeNode n = getInstance();
        // setUserObject checks getText, so a fresh node gets its label from the object here.
        n.setUserObject(o);
	return n;
    }

    public void setUserObject(Object userObject) {
        // may be it makes sense to keep this so that we can ask for the object
	// later on
	this.userObject = userObject;
	// An existing non-empty label is kept, so calling setUserObject again on a labelled node
	// changes only the stored object.
	String text = getText();
	if (text == null || text.length() == 0) {
	    if (userObject instanceof CommonTreeUserObject) {
		// A CommonTreeUserObject supplies its own text and gets a back-reference to this node;
		// both happen only on the empty-label path.
		setText(((CommonTreeUserObject)userObject).getText());
		((CommonTreeUserObject)userObject).setCommonTreeNode(this);
	    }
	    else
		setText(userObject.toString()); // label maker calls toString,
	}	                                // might as well pass it in
    }

    public Object getUserObject() {
        return userObject;
    }

    /**
     * This method is used to register an interface that can be used to load
     * children on demand.  If the auto-load flag is set to true, the children
     * will be loaded when the parent node is expanded
     */
    public abstract void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree t);

    public abstract void registerChildNodeLoader(CommonTreeNodeLoader loader, CommonTree t, boolean autoLoad);

    public abstract void unregisterChildNodeLoader();

    /**
     * The tree node interface
     */
    public abstract CommonTreeNode getParent();

    public abstract CommonTreeNode getFirstChild();

    public abstract CommonTreeNode getNextSibling();

    public abstract CommonTreeNode getPreviousSibling();

    /**
     * Copies the children into a Vector at call time, so later changes to the tree do not affect
     * the enumeration; nextElement past the end throws from Vector.elementAt.
     */
    public Enumeration getChildren() {
	Vector v = new Vector();
	for (CommonTreeNode n = getFirstChild(); n != null; n = n.getNextSibling())
	    v.addElement(n);

	final Vector children = v;
	return new Enumeration() {
	    int index;

	    public boolean hasMoreElements() {
		if (index >= children.size())
		    return false;
		else
		    return true;
	    }

	    public Object nextElement() {
		return children.elementAt(index++);
	    }
	};
    }

    public abstract void setText(String s);

    public abstract String getText();

    /**
     * util methods
     */
    public Enumeration findText(final String text, final boolean ignoreCase, final boolean searchAllDescendants) {
        // Looks ahead: currentNode always holds the next match, found first in the initializer, so
        // hasMoreElements is only a null check. The search starts at the first child, so this node
        // itself is never returned.
        return new Enumeration() {
	    private CommonTreeNode currentNode;
	    {
		currentNode = findNextMatch(getFirstChild());
	    }

	    public boolean hasMoreElements() {
	        boolean b = (currentNode != null);
		if (Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#hasMoreElements(): returning " + b);
		return b;
	    }

	    public Object nextElement() {
	        if (Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#nextElement()");
		CommonTreeNode n = currentNode;
		if (currentNode != null) {
		    // Moves past the node being returned before searching; findNextMatch alone would
		    // return the same matching node again.
		    currentNode = getNextNode(currentNode);
		    if (currentNode != null)
			currentNode = findNextMatch(currentNode);

		    if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findText#nextElement(): set currentNode to " + currentNode);
		}

		if (Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#nextElement(): returning " + n);
		return n;
	    }

	    // With searchAllDescendants it takes the pre-order successor, then walks its parents to
	    // check it is still under this node. Example: for this node A with children B and C, the
	    // node after C's last descendant is A's next sibling D; D's parent chain never meets A, so
	    // null ends the search.
	    private CommonTreeNode getNextNode(CommonTreeNode node) {

	      CommonTreeNode next = null;
	      if (searchAllDescendants) {
		  next = node.getNextNode();
		  if (Debug.doDebug(DEBUG_LEVEL))
		      debugPrintln(DEBUG_LEVEL, "findText#getNextNode(): next node = " + next);

		  CommonTreeNode p = next;
		  while (p != null && !p.equals(CommonTreeNode.this))
		      p = p.getParent();
		  if (p == null)
		      next = null;
	      } else {
		  // Without searchAllDescendants only the direct children of this node are scanned.
		  next = node.getNextSibling();
		  if (Debug.doDebug(DEBUG_LEVEL))
		      debugPrintln(DEBUG_LEVEL, "findText#getNextNode(): next sibling = " + next);
	      }

	      return next;
	    }

	    CommonTreeNode findNextMatch(CommonTreeNode node) {
	        CommonTreeNode thisNode = node;
		// Returns the starting node itself if it matches, otherwise the first later match, or
		// null.
		while (thisNode != null && !thisNode.textEquals(text, ignoreCase)) {
		    if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): thisNode = " + thisNode + ", getting next");
		    thisNode = getNextNode(thisNode);
		}

		if (Debug.doDebug(DEBUG_LEVEL))
		    debugPrintln(DEBUG_LEVEL, "findText#findNextMatch(): returning " + thisNode);
		return thisNode;
	    }
	};
    }

    /**
     * A node with null text never matches; the text argument must be non-null whenever the node
     * has text, since it is the receiver of equals.
     */
    public boolean textEquals(String text, boolean ignoreCase) {
        String nodeText = getText();
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "textEquals(): comparing " + text + " to " + nodeText);
        boolean ret = nodeText != null ?
	    ignoreCase ? text.equalsIgnoreCase(nodeText)
	                  : text.equals(nodeText) : false;
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "textEquals(): result = " + ret);
	return ret;
    }

    /**
     * Pre-order successor across the whole tree: the first child, else the next sibling, else the
     * next sibling of the nearest ancestor that has one; null after the last node.
     */
    public CommonTreeNode getNextNode() {
        CommonTreeNode next = getFirstChild();
	CommonTreeNode thisNode = this;
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "getNextNode(): this node = " + thisNode);

	if (next == null) {
	    next = thisNode.getNextSibling();
	}

	// really has no children or no more on this level...
	// so lets go up a level and get a sibling, if possible
	while (thisNode.getParent() != null && next == null) {
	    // Example: for A with child B, B with child C, and A with a sibling D, the successor of C
	    // climbs to B, then to A, and returns D.
	    thisNode = thisNode.getParent();
	    if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL, "getNextNode(): this node = " + thisNode);

	    next = thisNode.getNextSibling();
	    if (Debug.doDebug(DEBUG_LEVEL))
		debugPrintln(DEBUG_LEVEL, "getNextNode(): next node = " + next);
	}

	return next;
    }

    /**
     * set image stuff
     */
    public void setImage(Image image) {
        // One image serves the small and large sizes in both the expanded and collapsed states.
        setImage(image, image);
    }

    public void setImage(Image smallImage, Image largeImage) {
	setExpandedImage(smallImage, largeImage);
	setCollapsedImage(smallImage, largeImage);
    }

    /** use the same image for small and large icons.  the dimmed image is recreated on demand */
    public void setExpandedImage(Image image) {
	setExpandedImage(image, image);
    }

    public void setExpandedImage(Image smallImage, Image largeImage) {
	smallExpandedImage = smallImage;
	// Clearing the dimmed cache forces the next dimmed getter to rebuild it from the new image.
	smallDimmedExpandedImage = null;
	largeExpandedImage = largeImage;
	largeDimmedExpandedImage = null;
    }

    public Image getExpandedImage(boolean largeIcons) {
        Image ret = null;
	if (largeIcons) {
	    if (isDimmed()) {
		// Built only when first asked for while dimmed; a null base image gives a null result.
		if (largeDimmedExpandedImage == null && largeExpandedImage != null) {
		    largeDimmedExpandedImage = DissolveFilter.createDisabledImage(largeExpandedImage);
		}
		ret = largeDimmedExpandedImage;
	    } else
		ret = largeExpandedImage;
	} else {
	    if (isDimmed()) {
		if (smallDimmedExpandedImage == null && smallExpandedImage != null) {
		    smallDimmedExpandedImage = DissolveFilter.createDisabledImage(smallExpandedImage);
		}
		ret = smallDimmedExpandedImage;
	    } else
		ret = smallExpandedImage;
	}
	return ret;
    }

    /** use the same image for small and large icons.  the dimmed image is recreated on demand */
    public void setCollapsedImage(Image image) {
	setCollapsedImage(image, image);
    }

    public void setCollapsedImage(Image smallImage, Image largeImage) {
	smallCollapsedImage = smallImage;
	// Same cache reset as for the expanded images.
	smallDimmedCollapsedImage = null;
	largeCollapsedImage = largeImage;
	largeDimmedCollapsedImage = null;
    }

    public Image getCollapsedImage(boolean largeIcons) {
        Image ret = null;
	if (largeIcons) {
	    if (isDimmed()) {
		// Same lazy dimmed build as getExpandedImage, for the collapsed state.
		if (largeDimmedCollapsedImage == null && largeCollapsedImage != null) {
		    largeDimmedCollapsedImage = DissolveFilter.createDisabledImage(largeCollapsedImage);
		}
		ret = largeDimmedCollapsedImage;
	    } else
		ret = largeCollapsedImage;
	} else {
	    if (isDimmed()) {
		if (smallDimmedCollapsedImage == null && smallCollapsedImage != null) {
		    smallDimmedCollapsedImage = DissolveFilter.createDisabledImage(smallCollapsedImage);
		}
		ret = smallDimmedCollapsedImage;
	    } else
		ret = smallCollapsedImage;
	}
	return ret;
    }

    /**
     * These methods do the work and should be overridden by sub-classes
     */
    public abstract boolean isExpandable();

    public abstract void setDimmed(boolean b);

    public abstract void setDimmed(boolean b, boolean updateUI);

    public abstract void setEnabled(boolean b);

    public abstract void setEnabled(boolean b, boolean updateUI);

    public abstract boolean isDimmed();

    public abstract boolean isEnabled();

    /**
     * Package-private; passes this node to Debug as the message source.
     */
    void debugPrintln(int level, String s) {
	Debug.println(this, level, s);
    }
}
