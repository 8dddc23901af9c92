package vrts.common.utilities;

import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Wraps a DynamicTreeNode whose user object is this wrapper, so Swing tree nodes and
 * CommonTreeNode wrappers can be mapped in both directions through getUserObject().
 */
public class SwingTreeNode extends CommonTreeNode {

    // The real tree node
    private DynamicTreeNode realNode = null;

    // This class extends DefaultMutableTreeNode to allow for
    // initialization of child nodes the first time probing is done (ie, the
    // first time getChildCount() is called.
    //
    static class DynamicTreeNode extends DefaultMutableTreeNode implements ItemListener {
	    
	/**
	 * Wrapper passed to the loader and compared against selected items, so it must be the same
	 * object whose user object is this node.
	 */
	private SwingTreeNode owner = null;
	private CommonTreeNodeLoader loader = null;
	private CommonTree tree = null;
	private boolean hasLoaded;
	private boolean listeningForSelect;
	    
	public DynamicTreeNode(SwingTreeNode wrapper, Object obj) {
	    super(obj);
	    owner = wrapper;
	    owner = wrapper;
	    hasLoaded = false;
	    listeningForSelect = false;
	}
	    
	// Overrides isLeaf() so that a node with a pending loader is not a leaf
	//
	public boolean isLeaf() {
	    // While a loader is registered and has not run yet, the node reports itself as non-leaf so
	    // the tree shows an expand handle before any children exist.
	    boolean isleaf = false;
	    if (loader != null && !hasLoaded)
		isleaf =  false;
	    else
		isleaf = super.isLeaf();
	    return isleaf;
	}
	
	// The tree is passed on to the loader, which can use it to do
	// things with the tree view (such as display a "loading..." message).
	//
	public void registerChildNodeLoader(CommonTreeNodeLoader l, CommonTree tr) {
	    registerChildNodeLoader(l, tr, false);

	}

	/**
	 * With lazyloading the node also listens for item selection on the tree, so selecting it loads
	 * children even if the tree never asks for the child count. The flag keeps the listener from
	 * being added twice on repeated registration.
	 */
	public void registerChildNodeLoader(CommonTreeNodeLoader l, CommonTree tr, boolean lazyloading) {
	    loader = l;
	    hasLoaded = false;
	    tree = tr;
	    if (lazyloading) {
		if (! listeningForSelect) {
		    tr.addItemListener(this);
		    listeningForSelect = true;
		}
	    }

	}
	
	/**
	 * Clears the loader so the node falls back to its real children, and drops any selection
	 * listener so the tree no longer holds a reference to this node.
	 */
	public void unregisterChildNodeLoader() {
	    loader = null;
	    cancelSelectListener();
	}

    	///
	// #begin ItemListener
	///
	public void itemStateChanged(ItemEvent e) {
	    // Only a SELECTED event whose item is this node's wrapper triggers loading; selecting
	    // other nodes is ignored.
	    if (e.getID() == ItemEvent.ITEM_STATE_CHANGED &&
		e.getStateChange() == ItemEvent.SELECTED &&
		e.getItem().equals(owner) ) {

		if (Debug.doDebug(1024)) {
		    owner.debugPrintln(1024, "itemStateChanged(): dynamic tree node selected: " + e);
		}
		
		loadChildren();
	    }
	}
	///
	// #end ItemListener
	///


	// Overrides getChildCount() to load children as necessary
	//
	public int getChildCount() {
	    // Any child count query, including Swing's own painting and expansion, can trigger the
	    // loader once before returning the count.
	    loadChildren();
	    return super.getChildCount();
	}


	private void loadChildren() {
	    if( loader != null && !hasLoaded ) {
		// Mark as loaded before calling the loader; reset if
		// loading fails.
		//
		hasLoaded = true;
		boolean success = loader.loadChildren(tree, owner);
		if (!success) {
		    hasLoaded = false;
		    return;
		}

		// Once children have loaded, the selection listener is no longer needed.
		cancelSelectListener();


	    }
	}

	private void cancelSelectListener() {
	    if (listeningForSelect) {
		// tree is always set when listeningForSelect is true, because the listener is only added
		// inside registerChildNodeLoader after tree has been assigned.
		tree.removeItemListener(this);
		listeningForSelect = false;
	    }
	}

    }

    // Text used to build the toString display value of this node
    private String nodeText = "";

    // Enabled flag
    private boolean enabled = true;

    // Dimmed or ghosted flag
    private boolean dimmed = false;

    public SwingTreeNode() {
       realNode = new DynamicTreeNode(this, "");

       // Set the user object as the wrapping custom object
       //
       realNode.setUserObject(this);
    }

    // Sets the normal (non-expanded, non-collapsed) image
    //
    public void setImage(Image image) {
	super.setImage(image);
	SwingTree.sendNodeChanged(this);
    }

    // Sets the normal (non-expanded, non-collapsed) image
    //
    public void setImage(Image image, Image maskImage) {
	super.setImage(image, maskImage);
	SwingTree.sendNodeChanged(this);
    }

    // Sets the expanded image.  Use this if you want
    // expanded and collapsed nodes to exhibit different images
    // from each other and from the "normal" image.
    //
    public void setExpandedImage(Image image) {
	super.setExpandedImage(image);
	SwingTree.sendNodeChanged(this);
    }

    // Sets the expanded image.  Use this if you want
    // expanded and collapsed nodes to exhibit different images
    // from each other and from the "normal" image.
    //
    public void setExpandedImage(Image image, Image maskImage) {
	super.setExpandedImage(image, maskImage);
	SwingTree.sendNodeChanged(this);
    }

    // Sets the collapsed image.  Use this if you want
    // expanded and collapsed nodes to exhibit different images
    // from each other and from the "normal" image.
    //
    public void setCollapsedImage(Image image) {
	super.setCollapsedImage(image);
	SwingTree.sendNodeChanged(this);
    }

    // Sets the collapsed image.  Use this if you want
    // expanded and collapsed nodes to exhibit different images
    // from each other and from the "normal" image.
    //
    public void setCollapsedImage(Image image, Image maskImage) {
	super.setCollapsedImage(image, maskImage);
	SwingTree.sendNodeChanged(this);
    }

    // Used during the node load process.  The tree is passed on to the
    // loader, which can use it to do things with the tree view (such as
    // display a "loading..." message).  The loader is called the first
    // time the children of this node are probed.
    //
    public void registerChildNodeLoader(CommonTreeNodeLoader l, CommonTree tr) {
	// The structure change is announced before the loader is attached, so the view re-queries the
	// node and sees it as expandable again.
	SwingTree.sendNodeStructureChanged(this);
	realNode.registerChildNodeLoader(l, tr);
    }

    public void registerChildNodeLoader(CommonTreeNodeLoader l, CommonTree tr, boolean lazyloading) {
	SwingTree.sendNodeStructureChanged(this);
	realNode.registerChildNodeLoader(l, tr, lazyloading);
    }


    // Removes the child node loader from this node
    //
    public void unregisterChildNodeLoader() {
	realNode.unregisterChildNodeLoader();
    }


    // Returns the parent node in the tree
    //
    // If the parent is at the root of the tree, returns null
    //
    public CommonTreeNode getParent() {
	return getParent(true);
    }

    SwingTreeNode getParent(boolean dereferenceRoot) {


	SwingTreeNode parentWrapper = null;

	DefaultMutableTreeNode parent = (DefaultMutableTreeNode) realNode.getParent();
	// By default the tree root is hidden from callers: a node directly under the root reports a
	// null parent. Passing false returns the root's wrapper instead.
	if (parent != null && ! (dereferenceRoot && parent.equals(realNode.getRoot()) ) ) {
	    Object userObject = parent.getUserObject();
	    if (userObject != null && userObject instanceof  SwingTreeNode)
		parentWrapper = (SwingTreeNode)userObject;
	}
	return parentWrapper;
    }


    // Returns the first child node wrapper (null if no children)
    //
    public CommonTreeNode getFirstChild() {
        CommonTreeNode childWrapper = null;
	try {
	    // DefaultMutableTreeNode.getFirstChild() throws NoSuchElementException rather than
	    // returning null when there are no children, so the catch below is the empty case.
	    DefaultMutableTreeNode firstChild = (DefaultMutableTreeNode) realNode.getFirstChild();

	    if (firstChild != null)
		childWrapper = (CommonTreeNode) firstChild.getUserObject();
	} catch (NoSuchElementException nsee) {
	    // Node has no children
	    if (Debug.doDebug(1024))
		debugPrintln(1024, "getFirstChild(): no children for node " + this);
	}

	return childWrapper;
    }

    // Returns the immediate next sibling of this node
    //
    public CommonTreeNode getNextSibling() {
	DefaultMutableTreeNode nextSibling = realNode.getNextSibling();
	if(nextSibling != null)
	    return (CommonTreeNode) nextSibling.getUserObject();
	else
	    return null;
    }


    // Returns the immediate prior sibling of this node
    //
    public CommonTreeNode getPreviousSibling() {
	DefaultMutableTreeNode nextSibling = realNode.getPreviousSibling();
	if(nextSibling != null)
	    return (CommonTreeNode) nextSibling.getUserObject();
	else
	    return null;
    }


    // Enumerate children - wraps the native children() enumerator to
    // always return a common node type.
    //
    public Enumeration getChildren() {
	// Calls children() directly rather than getChildCount(), so enumerating here does not trigger
	// a pending loader.
	final Enumeration e = realNode.children();

	return new  Enumeration() {
		public boolean hasMoreElements() {
		    if (Debug.doDebug(1024))
			debugPrintln(1024, "getChildren(): Enumeration.hasMoreElements()");
		    return e.hasMoreElements();
		}

		public Object nextElement() {
		    if (Debug.doDebug(1024))
			debugPrintln(1024, "getChildren(): Enumeration.nextElement()");
		    DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
		    return SwingTreeNode.getCommonTreeNode(n);
		}
	    };
    }


    // Sets the text for the toString() display
    //
    // If this node has a CommonTreeUserObject as user object, its text
    // is set as well.
    //
    public void setText(String text) {
	nodeText = text;
	// userObject is the inherited CommonTreeNode field, not the Swing node's user object, which is
	// always this wrapper.
	if (userObject != null &&
	    userObject instanceof CommonTreeUserObject) {

	    CommonTreeUserObject o = (CommonTreeUserObject)userObject;
	    o.setText(text);
	}
    }


    // Gets the text for the toString() display
    //
    public String getText() {
	return nodeText;
    }


    protected DefaultMutableTreeNode getRealNode() {
	return realNode;
    }

    // Returns the wrapping SwingTreeNode from an actual user object
    //
    protected static SwingTreeNode getCommonTreeNode(DefaultMutableTreeNode n) {
	return (SwingTreeNode)n.getUserObject();
    }

    public String toString() {

	// If text is not set and there's a user object, we set the node
	// text to the user object's text.
	String text = getText();
	// Lazily copies the user object's text into nodeText the first time it is displayed. After
	// that, later changes to the user object are not reflected.
	if (text == null || text.length() == 0) {
	    if (userObject != null) {
		text = userObject.toString();
		setText(text);
	    }
	}

	return text;
    }

    // Inserts a new node into a particular position relative to this
    // node (3: previous, 1: next, otherwise: last).
    //
    protected void insert(SwingTreeNode newNode, int position) {
	// Position codes: 3 inserts before this node, taking over its index. 1 inserts right after it.
	// Anything else appends after the parent's last child. With no parent wrapper, the cast
	// dereferences null.
	if (Debug.doDebug(1024))
	    debugPrintln(1024, "insert(): " + newNode + " " + position);
	DefaultMutableTreeNode parent = getParent(false).getRealNode();


	DefaultMutableTreeNode closestSibling = null;
	// It stays -1 only when the LAST case finds no children, and then nothing is inserted.
	// Example: siblings at 0..2 with this node at 1 — PREVIOUS gives 1, NEXT gives 2, LAST gives
	// 3.
	int childIndex = -1;

	if (position == 3) {
	    if (Debug.doDebug(1024))
		debugPrintln(1024, "insert(): PREVIOUS, this node: " + getText() +
			     ", new node: " + newNode.getText());
	    childIndex = parent.getIndex(getRealNode());
	} else {
	    if (position == 1) {
		if (Debug.doDebug(1024))
		    debugPrintln(1024, "insert(): NEXT, this node: " + getText() +
				 ", new node: " + newNode.getText());
		closestSibling = getRealNode();
	    } else {
		if (Debug.doDebug(1024))
		    debugPrintln(1024, "insert(): LAST, this node: " + getText() +
				 ", new node: " + newNode.getText());

		try {
		    closestSibling = (DefaultMutableTreeNode) parent.getLastChild();
		} catch (NoSuchElementException nsee) {
		    // No other children
		    if (Debug.doDebug(1024))
			debugPrintln(1024, "insert(): LAST, no last child to insert after");
		}
	    }

	    if (closestSibling != null) {
		if (Debug.doDebug(1024))
		    debugPrintln(1024, "insert(): closestSibling: " + closestSibling);
		childIndex = parent.getIndex(closestSibling);
		childIndex++;
	    }
	}

	if (childIndex >= 0) {
	    if (Debug.doDebug(1024))
		debugPrintln(1024, "insert(): node index = " + childIndex);

	    parent.insert(newNode.getRealNode(), childIndex);

	}
    }



    protected static int getNodeIndex(DefaultMutableTreeNode parent, DefaultMutableTreeNode n) {
	return parent.getIndex(n);
    }

    protected static int getNodeIndex(SwingTreeNode parent, SwingTreeNode n) {
	return getNodeIndex(parent.getRealNode(), n.getRealNode());
    }

    protected TreePath getNodePath() {
	return getNodePath(this);
    }

    protected static TreePath getNodePath(DefaultMutableTreeNode n) {
	return new TreePath(n.getPath());
    }

    protected static TreePath getNodePath(SwingTreeNode n) {
	return (SwingTreeNode.getNodePath(n.getRealNode()));
    }


    protected static SwingTreeNode getNodeFromPath(TreePath p) {
	DefaultMutableTreeNode dn = (DefaultMutableTreeNode) p.getLastPathComponent();
	return getCommonTreeNode(dn);
    }


    // Returns true if the real node is not a leaf
    public boolean isExpandable() {
	// Uses the overridden isLeaf, so a node with a pending loader counts as expandable.
	if (realNode.isLeaf())
	    return false;
	else
	    return true;
    }

    /**
     * Set dimmed value
     *
     * If true, images for this tree node will be grayed out when painted
     *
     * Note that this method is not recursive. 
     * To recursively dim or ungray a subtree, use setDimmed(boolean dimmed, boolean recursive).
     *
     * @param dim boolean - set dimmed true: gray out, false: make normal
     */
    public void setDimmed(boolean dim) {
	dimmed = dim;
	SwingTree.sendNodeChanged(this);
    }

    /**
     * Set dimmed value
     *
     * If true, images for this tree node will be grayed out when painted
     *
     * @param dim      boolean - set dimmed true: gray out, false: make normal
     * @param recurse  boolean - if true, recursively dim/undim all subNodes
     */
    public void setDimmed(boolean dim, boolean recurse) {
	// Recursion goes through getChildren, which does not run pending loaders, so only children
	// already loaded are dimmed.
	setDimmed(dim);
	if (recurse) {
	    Enumeration e = getChildren();
	    while (e.hasMoreElements()) {
		CommonTreeNode node = (CommonTreeNode) e.nextElement();
		node.setDimmed(dim, true);
	    }
	}
    }
    
    /**
     * Set enabled state
     *
     * If true, the tree node will allow user interaction, etc.
     *
     * Note that this method is not recursive. 
     * To recursively enable or disable a subtree, use setEnabled(boolean enabled, boolean recursive).
     *
     * @param ena boolean - set enabled true: enable, false: disable
     */
    public void setEnabled(boolean ena) {
	enabled = ena;
	// Disabling also dims the node, and enabling undims it, which overrides any separate dimmed
	// setting.
	setDimmed(!ena);
	SwingTree.sendNodeChanged(this);
    }

    /**
     * Set enabled state
     *
     * If true, the tree node will allow user interaction, etc.
     *
     * @param ena      boolean - set enabled true: enable, false: disable
     * @param recurse  boolean - if true, recursively enable/disable all subNodes
     */
    public void setEnabled(boolean ena, boolean recurse) {
	setEnabled(ena);
	if (recurse) {
	    Enumeration e = getChildren();
	    while (e.hasMoreElements()) {
		CommonTreeNode node = (CommonTreeNode) e.nextElement();
		node.setEnabled(ena, true);
	    }
	}
    }
    

    /** 
     * Get dimmed value
     *
     * @return dimmed  boolean -- true if this node will be dimmed (grayed out)
     */
    public boolean isDimmed() {
	return dimmed;
    }

    /** 
     * Get enabled state
     *
     * @return enabled  boolean -- true if this node is enabled
     */
   public boolean isEnabled() {
	return enabled;
    }
}
