package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A CommonTree shown by a Swing JTree in a scroll pane.
 *
 * The model root of the JTree is a hidden node; the nodes added with
 * {@link #add(CommonTreeNode)} are its children and show as the top-level
 * nodes of the tree (the first of them is returned by {@link #getRoot()}).
 * The hidden node knows its tree, so that a node can find the model to notify
 * through the root of its Swing node (see {@link #sendNodeChanged}).
 *
 * Item listeners receive an ItemEvent (SELECTED / DESELECTED) when the
 * selection changes, a CommonTreeItemEvent ITEM_EXPANSION_STATE_CHANGED
 * (EXPANDED / COLLAPSED) when a node is expanded or collapsed, and a
 * CommonTreeItemEvent ITEM_DOUBLE_CLICKED when a node is double clicked. The
 * item of each event is the CommonTreeNode.
 */
public class SwingTree extends CommonTree implements CommonUIConstants
{
    /**
     * The hidden model root; it holds a reference to its tree.
     */
    static class RootNode extends SwingTreeNode
    {
	/**
	 * Lets getTree get from any node's model root back to its SwingTree.
	 */
	private SwingTree tree;

	RootNode(SwingTree tree)
	{
	    super();
	    this.tree = tree;
	}
    }

    private static final Color TREE_TITLE_BACKGROUND = CommonUIConstants.WIDGET_TITLE_BACKGROUND;
    private static final Color TREE_TITLE_FOREGROUND = CommonUIConstants.WIDGET_TITLE_FOREGROUND;

    // The hidden root, the model and the JTree
    private RootNode rootNode;
    private DefaultTreeModel treeModel;
    private JTree jTree;
    // The JTree's scroll pane
    private JScrollPane scrollPane;
    // The title bar above the tree
    private JLabel treeTitle;
    // Listeners added with addMouseListener; they receive the tree's mouse
    // events re-targeted to this component.
    private MouseListener mouseListener;
    private boolean autoScrolling = false;

    /**
     * Created by the field initializer, which runs before the constructor body registers it with
     * the JTree.
     */
    private Handler handler = new Handler();

    /**
     * Creates a tree that draws its nodes with a SwingTreeCellRenderer.
     */
    public SwingTree()
    {
	this(new SwingTreeCellRenderer());
    }

    /**
     * Creates a tree that draws its nodes with the given renderer.
     */
    public SwingTree(TreeCellRenderer renderer)
    {
	// Must exist before the model, because the model's root is this node's real node.
	rootNode = new RootNode(this);
	// getTree identifies the tree through the user object of the top real node, which has to be
	// this RootNode.
	treeModel = new DefaultTreeModel(rootNode.getRealNode());
	jTree = new JTree(treeModel);
	// The hidden root is not drawn, but root handles still give the top-level nodes expand
	// handles.
	jTree.setRootVisible(false);
	jTree.setShowsRootHandles(true);
	// Single selection, so getSelectedObjects returns at most one node.
	jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	// Rows take the height the renderer asks for (large images are taller).
	jTree.setRowHeight(0);
	// With null, JTree's default renderer stays, and useLargeImages then has no effect.
	if (renderer != null)
	    jTree.setCellRenderer(renderer);

	jTree.addTreeSelectionListener(handler);
	jTree.addTreeExpansionListener(handler);
	jTree.addTreeWillExpandListener(handler);
	jTree.addMouseListener(handler);
	jTree.addMouseMotionListener(handler);

	scrollPane = new JScrollPane(jTree);
	setLayout(new BorderLayout());
	add("Center", scrollPane);
    }

    ///////////////
    // Node lookup
    ///////////////

    /**
     * Returns the tree holding the node, null if the node is in no tree.
     */
    private static SwingTree getTree(CommonTreeNode node)
    {
	// Other node types never belong to a SwingTree.
	if (!(node instanceof SwingTreeNode))
	    return null;
	// The top of a detached subtree is not a RootNode, so nodes outside any tree give null.
	DefaultMutableTreeNode top =
	    (DefaultMutableTreeNode) ((SwingTreeNode) node).getRealNode().getRoot();
	Object o = top.getUserObject();
	if (o instanceof RootNode)
	    return ((RootNode) o).tree;
	return null;
    }

    private static DefaultMutableTreeNode realNode(CommonTreeNode node)
    {
	// Fails fast here, before detach or insert can change any tree.
	if (node == null)
	    throw new IllegalArgumentException("null tree node");
	if (!(node instanceof SwingTreeNode))
	    throw new IllegalArgumentException("not a SwingTreeNode: " + node);
	return ((SwingTreeNode) node).getRealNode();
    }

    /**
     * Tells the tree holding the node (if any) that the node has changed.
     */
    static void sendNodeChanged(SwingTreeNode node)
    {
	SwingTree tree = getTree(node);
	if (tree != null)
	    tree.treeModel.nodeChanged(node.getRealNode());
    }

    /**
     * Tells the tree holding the node (if any) that the children of the node
     * have changed.
     */
    static void sendNodeStructureChanged(SwingTreeNode node)
    {
	SwingTree tree = getTree(node);
	if (tree != null)
	    tree.treeModel.nodeStructureChanged(node.getRealNode());
    }

    /**
     * Tells the tree that the node (its text or images) has changed.
     */
    public void notifyNodeChanged(CommonTreeNode node)
    {
	// Nodes of other trees or in no tree are ignored.
	if (exists(node))
	    treeModel.nodeChanged(realNode(node));
    }

    // The path of a node of this tree, null for other nodes
    private TreePath getPath(CommonTreeNode node)
    {
	if (!exists(node))
	    return null;
	// The cast holds because exists already required a SwingTreeNode.
	return ((SwingTreeNode) node).getNodePath();
    }

    ///////////////
    // Adding and removing
    ///////////////

    /**
     * Adds the node as the last top-level node of the tree. The first
     * top-level node is the tree's root.
     */
    public void add(CommonTreeNode node)
    {
	// -1 means append after the current last child.
	insertInto(rootNode, node, -1);
    }

    /**
     * Adds the node as the last child of parent.
     */
    public void add(CommonTreeNode parent, CommonTreeNode node)
    {
	if (parent == null)
	    throw new IllegalArgumentException("null parent node");
	// A parent that is not a SwingTreeNode throws ClassCastException here.
	insertInto((SwingTreeNode) parent, node, -1);
    }

    /**
     * Inserts the node relative to the reference node: as its first child
     * ({@link CommonTree#CHILD}), right after it ({@link CommonTree#NEXT}),
     * right before it ({@link CommonTree#PREVIOUS}) or, for any other
     * position ({@link CommonTree#LAST}), after the last node on its level.
     */
    public void insert(CommonTreeNode node,
		       CommonTreeNode reference,
		       int position)
    {
	if (reference == null)
	    throw new IllegalArgumentException("null reference node");
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "insert(): " + node + " at " + position + " of " + reference);

	if (position == CHILD) {
	    insertInto((SwingTreeNode) reference, node, 0);
	    return;
	}

	// A sibling of the reference node
	DefaultMutableTreeNode child = realNode(node);
	DefaultMutableTreeNode ref = realNode(reference);
	// Top-level nodes pass this check because their parent is the hidden root.
	if (ref.getParent() == null)
	    throw new IllegalArgumentException("reference node has no parent: " + reference);
	// Detached first, so the old tree's model reports the removal before the node is moved.
	detach((SwingTreeNode) node);
	((SwingTreeNode) reference).insert((SwingTreeNode) node, position);
	// Read after the insert, because the new parent is only known once reference.insert has placed
	// the node.
	DefaultMutableTreeNode parent = (DefaultMutableTreeNode) child.getParent();
	if (parent != null)
	    inserted(parent, child);
    }

    // Inserts the node under parent at index (-1: last)
    private void insertInto(SwingTreeNode parent, CommonTreeNode node, int index)
    {
	DefaultMutableTreeNode child = realNode(node);
	DefaultMutableTreeNode parentNode = realNode(parent);
	detach((SwingTreeNode) node);

	if (index < 0) {
	    // Counting through children() does not start a pending child loader.
	    index = 0;
	    // With three children this gives index 3, just after the last one.
	    for (java.util.Enumeration e = parentNode.children(); e.hasMoreElements(); e.nextElement())
		index++;
	}
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "insertInto(): " + node + " under " + parent + " at " + index);
	parentNode.insert(child, index);
	// Reports the insert to the model only after the node is in place.
	inserted(parentNode, child);
    }

    // Reports an inserted node to the tree holding its parent
    private void inserted(DefaultMutableTreeNode parent, DefaultMutableTreeNode child)
    {
	SwingTree tree = getTree(SwingTreeNode.getCommonTreeNode(parent));
	if (tree == null)
	    return;
	// The index is taken after the insert, since the model needs the node's new position.
	tree.treeModel.nodesWereInserted(parent, new int[] { parent.getIndex(child) });
	// The hidden root must be expanded for the top-level nodes to show.
	if (parent == tree.rootNode.getRealNode()) {
	    // The path is just the hidden root, since that is the top of the model.
	    TreePath rootPath = new TreePath(parent);
	    if (!tree.jTree.isExpanded(rootPath))
		tree.jTree.expandPath(rootPath);
	}
    }

    // Takes the node out of its current parent
    private void detach(SwingTreeNode node)
    {
	DefaultMutableTreeNode child = node.getRealNode();
	// A node with no parent is already out of every tree.
	if (child.getParent() == null)
	    return;
	SwingTree tree = getTree(node);
	// Going through the model notifies the JTree; a node outside any tree is unlinked directly.
	if (tree != null)
	    tree.treeModel.removeNodeFromParent(child);
	else
	    child.removeFromParent();
    }

    /**
     * Removes the node and all its children from the tree.
     */
    public void remove(CommonTreeNode node)
    {
	// The hidden root can never be removed.
	if (node == null || node == rootNode)
	    return;
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "remove(): " + node);
	// The node's children leave along with it.
	detach((SwingTreeNode) node);
    }

    ///////////////
    // Looking up nodes
    ///////////////

    /**
     * Returns the first top-level node, null if the tree is empty.
     */
    public CommonTreeNode getRoot()
    {
	return rootNode.getFirstChild();
    }

    /**
     * Returns the node whose row is closest to the location, given in the
     * coordinates of this component (as in the events that listeners added
     * with addMouseListener receive).
     *
     * @exception IndexOutOfBoundsException if the location is outside this
     * component.
     */
    public CommonTreeNode getClosestNodeAtLocation(int x, int y)
	throws IndexOutOfBoundsException
    {
	// Checked against this component's size, not the JTree's, since x and y are in this
	// component's coordinates.
	if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight())
	    throw new IndexOutOfBoundsException("location " + x + "," + y + " outside the tree");
	Point p = SwingUtilities.convertPoint(this, x, y, jTree);
	// A point below the last row still gives the last row; the result is null only when no row is
	// showing.
	TreePath path = jTree.getClosestPathForLocation(p.x, p.y);
	if (path == null)
	    return null;
	return SwingTreeNode.getNodeFromPath(path);
    }

    /**
     * Returns the bounds of the node at the location of the event, in the
     * coordinates of the event's component; null if no node is there.
     */
    public Rectangle getBoundsForLocation(MouseEvent e)
    {
	Component source = e.getComponent();
	Point p = e.getPoint();
	if (source != jTree)
	    p = SwingUtilities.convertPoint(source, p, jTree);
	// -1 when the point is not on a row.
	int row = jTree.getRowForLocation(p.x, p.y);
	if (row < 0)
	    return null;
	Rectangle r = jTree.getRowBounds(row);
	if (r != null && source != jTree)
	    r = SwingUtilities.convertRectangle(jTree, r, source);
	return r;
    }

    /**
     * Indicates if the node is in this tree.
     */
    public boolean exists(CommonTreeNode treeNode)
    {
	return treeNode != null && treeNode != rootNode && getTree(treeNode) == this;
    }

    ///////////////
    // Selection
    ///////////////

    public CommonTreeNode getSelectedNode()
    {
	TreePath path = jTree.getSelectionPath();
	if (path == null)
	    return null;
	return SwingTreeNode.getNodeFromPath(path);
    }

    /**
     * Selects the node and scrolls it into view (expanding its parents).
     * Nodes that are not in this tree are ignored.
     */
    public void selectNode(CommonTreeNode node)
    {
	TreePath path = getPath(node);
	if (path == null)
	    return;
	// Parents are expanded first so that the path has a row to select and to scroll to.
	jTree.makeVisible(path);
	jTree.setSelectionPath(path);
	jTree.scrollPathToVisible(path);
    }

    public void clearNodeSelection()
    {
	jTree.clearSelection();
    }

    /**
     * Returns an array holding the selected node, or an empty array.
     */
    public Object[] getSelectedObjects()
    {
	CommonTreeNode node = getSelectedNode();
	if (node == null)
	    return new Object[0];
	return new Object[] { node };
    }

    public Color getSelectionBackgroundColor()
    {
	TreeCellRenderer r = jTree.getCellRenderer();
	if (r instanceof DefaultTreeCellRenderer)
	    return ((DefaultTreeCellRenderer) r).getBackgroundSelectionColor();
	// Renderers that do not extend DefaultTreeCellRenderer fall back to the look-and-feel colour.
	return UIManager.getColor("Tree.selectionBackground");
    }

    public Color getSelectionTextColor()
    {
	TreeCellRenderer r = jTree.getCellRenderer();
	if (r instanceof DefaultTreeCellRenderer)
	    return ((DefaultTreeCellRenderer) r).getTextSelectionColor();
	return UIManager.getColor("Tree.selectionForeground");
    }

    ///////////////
    // Expansion
    ///////////////

    public void toggleNode(CommonTreeNode node)
    {
	if (isExpanded(node))
	    collapseNode(node);
	else
	    expandNode(node);
    }

    /**
     * Expands the node (and its parents). A node with a pending child loader
     * loads its children first.
     */
    public void expandNode(CommonTreeNode node)
    {
	TreePath path = getPath(node);
	if (path != null)
	    jTree.expandPath(path);
    }

    public void collapseNode(CommonTreeNode node)
    {
	TreePath path = getPath(node);
	if (path != null)
	    jTree.collapsePath(path);
    }

    public boolean isExpanded(CommonTreeNode node)
    {
	TreePath path = getPath(node);
	return path != null && jTree.isExpanded(path);
    }

    public boolean isExpandable(CommonTreeNode node)
    {
	return node != null && node.isExpandable();
    }

    ///////////////
    // Looks
    ///////////////

    /**
     * Makes the renderer (if it is a SwingTreeCellRenderer) draw the large
     * node images.
     */
    public void useLargeImages(boolean value)
    {
	TreeCellRenderer r = jTree.getCellRenderer();
	if (r instanceof SwingTreeCellRenderer) {
	    ((SwingTreeCellRenderer) r).useLargeImages(value);
	    // A change of row height makes the tree measure its rows again.
	    jTree.setRowHeight(1);
	    jTree.setRowHeight(0);
	}
    }

    /**
     * Adds a title row above the tree; a second call only sets the text.
     */
    public void addTreeTitleBar(String title)
    {
	if (treeTitle == null) {
	    treeTitle = new JLabel(title);
	    treeTitle.setOpaque(true);
	    // The title uses this component's font in bold. With no font set, the label keeps its own
	    // font.
	    Font f = getFont();
	    if (f != null)
		treeTitle.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));
	    treeTitle.setBorder(new EmptyBorder(1, 5, 1, 5));
	    treeTitle.setForeground(TREE_TITLE_FOREGROUND);
	    treeTitle.setBackground(TREE_TITLE_BACKGROUND);
	    // Presses on the title reach the mouse listeners too; the double-click check ignores them
	    // because their source is not the JTree.
	    treeTitle.addMouseListener(handler);
	    add("North", treeTitle);
	    // Validated because the layout has changed.
	    validate();
	} else {
	    setTreeTitleText(title);
	}
    }

    /**
     * Sets the text of the title row, adding the row if needed.
     */
    public void setTreeTitleText(String title)
    {
	// There is no loop: with treeTitle null, addTreeTitleBar creates the label and does not call
	// back here.
	if (treeTitle == null) {
	    addTreeTitleBar(title);
	} else {
	    treeTitle.setText(title);
	    treeTitle.invalidate();
	    validate();
	}
    }

    public void setBackground(Color c)
    {
	super.setBackground(c);
	// If this is called while the superclass constructor runs, jTree is still null and only super
	// is updated.
	if (jTree != null) {
	    jTree.setBackground(c);
	    scrollPane.getViewport().setBackground(c);
	}
    }

    /**
     * With auto scrolling on, dragging the mouse near or past the edge of the
     * view scrolls the tree.
     */
    public void setAutoScrolling(boolean value)
    {
	autoScrolling = value;
	// The flag also gates the scroll in mouseDragged.
	jTree.setAutoscrolls(value);
    }

    ///////////////
    // Mouse listeners
    ///////////////

    /**
     * Raw mouse listeners get the mouse events of the JTree itself.
     */
    public void addRawMouseListener(MouseListener l)
    {
	jTree.addMouseListener(l);
    }

    public void removeRawMouseListener(MouseListener l)
    {
	jTree.removeMouseListener(l);
    }

    /**
     * Mouse listeners get the mouse events of the tree and its title,
     * re-targeted to this component.
     */
    public synchronized void addMouseListener(MouseListener l)
    {
	// AWTEventMulticaster chains the listeners and accepts a null current value.
	mouseListener = AWTEventMulticaster.add(mouseListener, l);
    }

    public synchronized void removeMouseListener(MouseListener l)
    {
	mouseListener = AWTEventMulticaster.remove(mouseListener, l);
    }

    // Re-targets the event to this component, translating the point into its coordinates.
    private MouseEvent newMouseEvent(MouseEvent e)
    {
	// Events from the title and from the JTree both end up in this component's coordinates.
	Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
	return new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(),
			      p.x, p.y, e.getClickCount(), e.isPopupTrigger(), e.getButton());
    }

    ///////////////
    // Events
    ///////////////

    private void fireItemEvent(ItemEvent e)
    {
	ItemListener l = getItemListener();
	if (Debug.doDebug(DEBUG_LEVEL))
	    debugPrintln(DEBUG_LEVEL, "fireItemEvent(): " + e);
	if (l != null)
	    l.itemStateChanged(e);
    }

    private class Handler implements TreeSelectionListener, TreeExpansionListener,
	TreeWillExpandListener, MouseListener, MouseMotionListener
    {
	public void valueChanged(TreeSelectionEvent e)
	{
	    TreePath[] paths = e.getPaths();
	    // The node that lost the selection is reported before the one that got it.
	    for (int i = 0; i < paths.length; i++) {
		if (!e.isAddedPath(i))
		    fireItemEvent(new ItemEvent(SwingTree.this, ItemEvent.ITEM_STATE_CHANGED,
						SwingTreeNode.getNodeFromPath(paths[i]),
						ItemEvent.DESELECTED));
	    }
	    for (int i = 0; i < paths.length; i++) {
		if (e.isAddedPath(i))
		    fireItemEvent(new ItemEvent(SwingTree.this, ItemEvent.ITEM_STATE_CHANGED,
						SwingTreeNode.getNodeFromPath(paths[i]),
						ItemEvent.SELECTED));
	    }
	}

	public void treeWillExpand(TreeExpansionEvent e)
	{
	    // Asking for the child count makes a node with a pending loader
	    // load its children before the tree lays them out.
	    ((DefaultMutableTreeNode) e.getPath().getLastPathComponent()).getChildCount();
	}

	public void treeWillCollapse(TreeExpansionEvent e)
	{
	}

	public void treeExpanded(TreeExpansionEvent e)
	{
	    expansionChanged(e, CommonTreeItemEvent.EXPANDED);
	}

	public void treeCollapsed(TreeExpansionEvent e)
	{
	    expansionChanged(e, CommonTreeItemEvent.COLLAPSED);
	}

	private void expansionChanged(TreeExpansionEvent e, int state)
	{
	    SwingTreeNode node = SwingTreeNode.getNodeFromPath(e.getPath());
	    // Expanding the hidden root from inserted is not reported to listeners.
	    if (node == rootNode)
		return;
	    fireItemEvent(new CommonTreeItemEvent(SwingTree.this,
		CommonTreeItemEvent.ITEM_EXPANSION_STATE_CHANGED, node, state));
	}

	public void mousePressed(MouseEvent e)
	{
	    // The double click is read on the press with a click count of 2, and only on the JTree
	    // itself.
	    if (e.getComponent() == jTree && e.getClickCount() == 2
		&& SwingUtilities.isLeftMouseButton(e)) {
		// Null when the press is not on a node's row bounds, so no double-click event is sent.
		TreePath path = jTree.getPathForLocation(e.getX(), e.getY());
		if (path != null)
		    fireItemEvent(new CommonTreeItemEvent(SwingTree.this,
			CommonTreeItemEvent.ITEM_DOUBLE_CLICKED,
			SwingTreeNode.getNodeFromPath(path),
			CommonTreeItemEvent.DOUBLE_CLICKED));
	    }
	    // Copied to a local so that a removeMouseListener between the check and the call cannot
	    // leave a null.
	    MouseListener l = mouseListener;
	    if (l != null)
		l.mousePressed(newMouseEvent(e));
	}

	public void mouseReleased(MouseEvent e)
	{
	    MouseListener l = mouseListener;
	    if (l != null)
		l.mouseReleased(newMouseEvent(e));
	}

	public void mouseClicked(MouseEvent e)
	{
	    MouseListener l = mouseListener;
	    if (l != null)
		l.mouseClicked(newMouseEvent(e));
	}

	public void mouseEntered(MouseEvent e)
	{
	    MouseListener l = mouseListener;
	    if (l != null)
		l.mouseEntered(newMouseEvent(e));
	}

	public void mouseExited(MouseEvent e)
	{
	    MouseListener l = mouseListener;
	    if (l != null)
		l.mouseExited(newMouseEvent(e));
	}

	public void mouseDragged(MouseEvent e)
	{
	    // Only the JTree sends motion events here, so the point is already in JTree coordinates.
	    if (autoScrolling)
		jTree.scrollRectToVisible(new Rectangle(e.getX(), e.getY(), 1, 1));
	}

	public void mouseMoved(MouseEvent e)
	{
	}
    }
}
