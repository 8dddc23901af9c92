/*
 * Shows backup policies as a tree of parent nodes on the left and a table of the selected node's
 * contents on the right, with a tool bar of node operations above. Picking a tree node stores it
 * in selectedTreeNode and fires "selectedTreeNode" through the panel's own PropertyChangeSupport,
 * with showingNode set to true for the duration. Tool bar buttons go through performOperation,
 * which acts on the selected table rows or else on the tree node and hands the work to the node
 * together with the manager. Model events add or remove tree nodes for parent nodes only, then
 * refire the selection when the change touches the selected node, its parent or its children.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JSplitPane;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * The window content of Backup Policy Management: the tree of master
 * servers, policies and their attributes, schedules, files and clients on the
 * left, the table of the selected tree node (BackupPoliciesDisplayPanel) on
 * the right and a tool bar of the node operations on top. It follows the
 * model and fires "selectedTreeNode" and "viewFocus".
 */
public class BackupPoliciesPanel extends CommonPanel
    implements BackupPoliciesView, ModelListener, CommonTreeNodeLoader, LocalizedString
{
    /**
     * Level passed to Debug by performOperation; it is public and static, so it can be changed at
     * run time for every panel.
     */
    public static int DEBUG_LEVEL = 8;

    private BackupPoliciesManager manager;
    private CommonTree tree;
    private BackupPoliciesDisplayPanel displayPanel;
    /**
     * Separate from the component's own listener support; see addPropertyChangeListener for why it
     * can still be null during construction.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private BackupPolicyNode selectedTreeNode;
    /**
     * True only while fireSelectedTreeNode is delivering its event; the previous value is restored
     * afterwards, so a nested call leaves it true until the outer one finishes.
     */
    private boolean showingNode;

    public BackupPoliciesPanel(BackupPoliciesManager manager)
    {
        this.manager = manager;
        setLayout(new BorderLayout());
        try
        {
            tree = CommonTree.getInstance();
            displayPanel = new BackupPoliciesDisplayPanel(this);
        }
        catch (Exception e)
        {
            // The tree class and the tables (built from the node classes' static headers).
            throw new IllegalStateException("BackupPoliciesPanel(): " + e);
        }
        tree.addTreeTitleBar(TREE_TITLE);
        tree.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    // A cleared selection sets selectedTreeNode to null; the cast assumes every
                    // tree node's user object is a BackupPolicyNode, which addTreeNode guarantees.
                    CommonTreeNode node = tree.getSelectedNode();
                    setSelectedTreeNode(node == null ? null : (BackupPolicyNode) node.getUserObject());
                }
            });
        tree.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    // The old value is null, so PropertyChangeSupport fires on every focus gain
                    // rather than only when the value changes.
                    changes.firePropertyChange("viewFocus", null, tree);
                }
            });
        displayPanel.addFocusListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    changes.firePropertyChange("viewFocus", null, displayPanel);
                }
            });

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, displayPanel);
        // Gives the tree pane an initial width of 250 pixels.
        split.setDividerLocation(250);
        add(split, BorderLayout.CENTER);
        add(createToolBar(), BorderLayout.NORTH);
    }

    private Panel createToolBar()
    {
        // Zero rows means any number of rows with five columns: the 10 standard buttons fill two
        // rows, and the 13 buttons shown under MOM fill three.
        Panel bar = new Panel(new GridLayout(0, 5));
        addButton(bar, MN_New, BackupPolicyOperations.NEW);
        addButton(bar, MN_Change, BackupPolicyOperations.CHANGE);
        addButton(bar, MN_Delete, BackupPolicyOperations.DELETE);
        addButton(bar, MN_Copy, BackupPolicyOperations.COPY);
        addButton(bar, MENU_ACTIVATE, BackupPolicyOperations.ACTIVATE);
        addButton(bar, MENU_DEACTIVATE, BackupPolicyOperations.DEACTIVATE);
        addButton(bar, MENU_MANUAL_BACKUP, BackupPolicyOperations.MANUAL_BACKUP);
        addButton(bar, MENU_INSTALL_SOFTWARE, BackupPolicyOperations.INSTALL_SOFTWARE);
        addButton(bar, MENU_REFRESH, BackupPolicyOperations.REFRESH);
        addButton(bar, INSERT_BUTTON, BackupPolicyOperations.INSERT);
        // Include, exclude and append-host are offered only when MOM.isMOM() is true.
        if (MOM.isMOM())
        {
            addButton(bar, MENU_INCLUDE, BackupPolicyOperations.INCLUDE);
            addButton(bar, MENU_EXCLUDE, BackupPolicyOperations.EXCLUDE);
            addButton(bar, MOM.getAppendMenuText(), BackupPolicyOperations.APPEND_HOST);
        }
        return bar;
    }

    private void addButton(Panel bar, String label, final OperationKey key)
    {
        Button button = new Button(label);
        button.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    performOperation(key);
                }
            });
        bar.add(button);
    }

    /**
     * Runs an operation on the rows selected in the table, or else on the
     * selected tree node. Install, which only the server node offers, always
     * goes to the tree node.
     */
    void performOperation(OperationKey key)
    {
        // Selected table rows take precedence over the tree node.
        Object[] rows = displayPanel.getSelectedObjects();
        BackupPolicyNode[] nodes;
        // Install always uses the tree node, even when table rows are selected.
        if (rows.length > 0 && key != BackupPolicyOperations.INSTALL_SOFTWARE)
        {
            nodes = new BackupPolicyNode[rows.length];
            // Copies into a BackupPolicyNode array; an ArrayStoreException follows if any selected
            // row is another type.
            System.arraycopy(rows, 0, nodes, 0, rows.length);
        }
        else if (selectedTreeNode != null)
        {
            nodes = new BackupPolicyNode[] { selectedTreeNode };
        }
        else
        {
            // With no rows and no tree node selected, the button does nothing.
            return;
        }
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "performOperation(): " + key + " on " + nodes[0]);
        // The first node decides whether the operation is allowed and receives the call, while
        // operations that take several nodes get the whole array. For example, three rows selected
        // with DELETE leads to nodes[0].delete(manager, nodes).
        BackupPolicyNode node = nodes[0];
        if (!node.operationSupported(key, nodes))
            return;
        // APPEND_HOST, the last case, ignores the selection and adds a child to the model's root,
        // and does so only when that root is a ServerCollection.
        if (key == BackupPolicyOperations.NEW)
            node.addNewChild(manager);
        else if (key == BackupPolicyOperations.CHANGE)
            node.change(manager, nodes);
        else if (key == BackupPolicyOperations.DELETE)
            node.delete(manager, nodes);
        else if (key == BackupPolicyOperations.COPY)
            node.copy(manager);
        else if (key == BackupPolicyOperations.ACTIVATE)
            node.activate(manager);
        else if (key == BackupPolicyOperations.DEACTIVATE)
            node.deactivate(manager);
        else if (key == BackupPolicyOperations.MANUAL_BACKUP)
            node.manualBackup(manager);
        else if (key == BackupPolicyOperations.INSTALL_SOFTWARE)
            node.installSoftware(manager);
        else if (key == BackupPolicyOperations.REFRESH)
            node.refresh(manager);
        else if (key == BackupPolicyOperations.INSERT)
            node.insert(manager, nodes);
        else if (key == BackupPolicyOperations.INCLUDE)
            node.include(manager, nodes);
        else if (key == BackupPolicyOperations.EXCLUDE)
            node.exclude(manager, nodes);
        else if (key == BackupPolicyOperations.APPEND_HOST
                 && manager.getModel().getRootNode() instanceof ServerCollection)
            manager.addNewChildNode(manager.getModel().getRootNode());
    }

    public BackupPoliciesManager getManager()
    {
        return manager;
    }

    public Frame getFrame()
    {
        return Util.getFrame(this);
    }

    public BackupPolicyNode getSelectedTreeNode()
    {
        return selectedTreeNode;
    }

    /**
     * The node the operations apply to: the first selected table row, else the tree node.
     */
    BackupPolicyNode getSelectedNode()
    {
        // The null guard lets this run before the display panel exists. Unlike performOperation, a
        // first row that is not a BackupPolicyNode falls back to the tree node.
        Object[] rows = (displayPanel != null) ? displayPanel.getSelectedObjects() : new Object[0];
        if (rows.length > 0 && rows[0] instanceof BackupPolicyNode)
            return (BackupPolicyNode) rows[0];
        return selectedTreeNode;
    }

    void setSelectedTreeNode(BackupPolicyNode node)
    {
        BackupPolicyNode old = selectedTreeNode;
        selectedTreeNode = node;
        // Listeners are notified only when the value changes: selecting the same non-null node
        // again fires nothing, because PropertyChangeSupport skips equal old and new values.
        fireSelectedTreeNode(old, node);
    }

    /**
     * Tells the display panel to show the node; while it does, the nodes'
     * updateDisplay asks the manager to refresh them (isShowingNode).
     */
    private void fireSelectedTreeNode(BackupPolicyNode old, BackupPolicyNode node)
    {
        // The previous flag is restored in the finally block, so an exception thrown by a listener
        // cannot leave the flag stuck at true.
        boolean wasShowing = showingNode;
        showingNode = true;
        try
        {
            changes.firePropertyChange("selectedTreeNode", old, node);
        }
        finally
        {
            showingNode = wasShowing;
        }
    }

    /**
     * True while the display panel is being filled for the selected tree node.
     */
    boolean isShowingNode()
    {
        return showingNode;
    }

    /**
     * Selects the root and loads it.
     */
    void initializeView(BackupPolicyParentNode root)
    {
        // A root without a tree node is not yet in the tree (setRoot adds it), so nothing is
        // selected.
        CommonTreeNode node = root.getCommonTreeNode();
        if (node != null)
        {
            // The children are loaded before the root is selected and expanded, and before
            // listeners are told of the new selection.
            root.loadChildren(manager, this);
            tree.selectNode(node);
            tree.expandNode(node);
            setSelectedTreeNode(root);
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        // Called by the superclass constructor, before the field is set.
        if (changes == null)
            super.addPropertyChangeListener(l);
        else
            changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        // Listeners added while changes was null stay with the component's own support and do not
        // receive events fired through changes.
        if (changes == null)
            super.removePropertyChangeListener(l);
        else
            changes.removePropertyChangeListener(l);
    }

    //////////////////////////////////////////////////////////////////
    // CommonTreeNodeLoader

    public boolean loadChildren(CommonTree t, CommonTreeNode node)
    {
        // The tree calls this only for nodes registered in addTreeNode, whose user objects are
        // BackupPolicyParentNodes; the result of the node's own load is passed back to the tree.
        BackupPolicyParentNode parent = (BackupPolicyParentNode) node.getUserObject();
        return parent.loadChildren(manager, this);
    }

    //////////////////////////////////////////////////////////////////
    // ModelListener: parent nodes get tree nodes, end nodes show in the table

    private void addTreeNode(BackupPolicyParentNode parent, BackupPolicyParentNode child)
    {
        try
        {
            CommonTreeNode node = CommonTreeNode.getInstance(child);
            node.setImage(child.getSmallImage(), child.getLargeImage());
            // A missing parent, or a parent not shown in the tree, makes the node a top-level
            // entry; setRoot adds the root this way.
            if (parent == null || parent.getCommonTreeNode() == null)
                tree.add(node);
            else
                tree.add(parent.getCommonTreeNode(), node);
            // Only nodes that support dynamic loading get this panel as their loader, so their
            // children are fetched through loadChildren.
            if (child.isDynamicLoadSupported())
                node.registerChildNodeLoader(this, tree, true);
        }
        catch (Exception e)
        {
            // On failure the node is left out of the tree and the error is logged at level 1; the
            // remaining nodes of the event are still added.
            Debug.println(this, 1, "addTreeNode(): " + e);
        }
    }

    private void redisplay(BackupPolicyNode parent)
    {
        // Refires only when the change concerns the selected node, its parent or one of its
        // children, or when parent is null. For example, with policy P selected, an event on P's
        // server, on P itself, or on a child of P refreshes the table, while an event on a sibling
        // policy does not.
        if (selectedTreeNode != null
            && (parent == null || parent == selectedTreeNode
                || parent == selectedTreeNode.getParent()
                || parent.getParent() == selectedTreeNode))
        {
            // Passing null as the old value forces the event even though the node itself is
            // unchanged.
            fireSelectedTreeNode(null, selectedTreeNode);
        }
    }

    public void setRoot(BackupPoliciesModelEvent evt)
    {
        CommonTreeNode root = tree.getRoot();
        if (root != null)
            tree.remove(root);
        // The selection is cleared directly, without an event; clearing the display panel takes
        // the event's place.
        selectedTreeNode = null;
        displayPanel.clear();
        // The model hands the new root on as the event's parent.
        if (evt.parent != null)
            addTreeNode(null, evt.parent);
    }

    public void nodesChanged(BackupPoliciesModelEvent evt)
    {
        // A null node array is tolerated. Only parent nodes have tree labels to update; changes to
        // end nodes show up through the redisplay below.
        for (int i = 0; evt.nodes != null && i < evt.nodes.length; i++)
        {
            if (evt.nodes[i] instanceof BackupPolicyParentNode)
            {
                BackupPolicyParentNode node = (BackupPolicyParentNode) evt.nodes[i];
                if (node.getCommonTreeNode() != null)
                    node.getCommonTreeNode().setText(node.getText());
            }
        }
        // A null parent refreshes the table whenever anything is selected.
        redisplay(null);
    }

    private void parentAdded(BackupPoliciesModelEvent evt)
    {
        // Expects a non-null array made up entirely of BackupPolicyParentNodes; any other element
        // throws ClassCastException.
        for (int i = 0; i < evt.nodes.length; i++)
            addTreeNode(evt.parent, (BackupPolicyParentNode) evt.nodes[i]);
        redisplay(evt.parent);
    }

    public void classCollectionAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void compositeNodeAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void classNodeAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void attributesNodeAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void scheduleCollectionAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void fileCollectionAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void clientCollectionAdded(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void endNodesAdded(BackupPoliciesModelEvent evt)
    {
        // End nodes get no tree nodes, so only the table may need refreshing.
        redisplay(evt.parent);
    }

    public void parentNodesInserted(BackupPoliciesModelEvent evt)
    {
        parentAdded(evt);
    }

    public void endNodesInserted(BackupPoliciesModelEvent evt)
    {
        redisplay(evt.parent);
    }

    public void parentNodesRemoved(BackupPoliciesModelEvent evt)
    {
        for (int i = 0; i < evt.nodes.length; i++)
        {
            BackupPolicyParentNode node = (BackupPolicyParentNode) evt.nodes[i];
            boolean shown = false;
            // Walks up from the selection to find out whether the removed node is the selected
            // node or one of its ancestors. For example, removing a server while one of its
            // schedules is selected sets shown to true.
            for (BackupPolicyNode n = selectedTreeNode; n != null; n = n.getParent())
                shown |= (n == node);
            node.removeFromTree(tree);
            if (shown)
            {
                // Once its node is gone, the selection is cleared, with an event, and the table is
                // emptied.
                setSelectedTreeNode(null);
                displayPanel.clear();
            }
        }
        // After a cleared selection this does nothing; otherwise it refreshes the node that is
        // still selected.
        redisplay(null);
    }

    public void endNodesRemoved(BackupPoliciesModelEvent evt)
    {
        redisplay(null);
    }

    public void nodeChildrenRemoved(BackupPoliciesModelEvent evt)
    {
        // Drops the parent's child tree nodes but keeps the parent itself in the tree.
        evt.parent.removeAllChildren(tree);
        redisplay(evt.parent);
    }
}
