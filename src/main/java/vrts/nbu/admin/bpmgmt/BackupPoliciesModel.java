package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

import vrts.common.utilities.CommonEventListenerList;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;

/**
 * A data model for the backup policy tree.
 */
public class BackupPoliciesModel
{
    /**
     * Registered listeners.
     */
    CommonEventListenerList listenerList = new CommonEventListenerList();

    /**
     * The root of the tree representing the data.
     */
    private BackupPolicyParentNode rootNode;

    /**
     * Debug level.
     */
    public static int DEBUG_LEVEL = 256;

    /**
     * Adds a new model listener.
     * @param listener A ModelListener to add to the list
     */
    public void addModelListener(ModelListener listener)
    {
        // Adding the same listener twice leads to two callbacks per event, depending on how
        // CommonEventListenerList treats duplicates.
        listenerList.add(ModelListener.class, listener);
    }

    /** 
     * Removes a model listener. */
    public void removeModelListener(ModelListener listener)
    {
        listenerList.remove(ModelListener.class, listener);
    }

    /**
     * Changes the root of the model.
     * If the new root is <CODE>null</CODE> and the model's previous
     * root was not <CODE>null</CODE>, all children of the previous
     * root are removed and it is detached from the model.
     * If the new root is not <CODE>null</CODE>, the model
     * becomes its new parent.
     * Listeners are notified through fireSetRoot().
     * @param rootNode The new root of the model 
     */
    void setRootNode(BackupPolicyParentNode rootNode)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL, "setRootNode: " + rootNode);
        }
        if (rootNode == null)
        {
            if (this.rootNode != null)
            {
                if (Debug.doDebug(DEBUG_LEVEL))
                {
                    Debug.println(this, DEBUG_LEVEL,
                        "setRootNode: removing all children");
                }
                // The old root's children are cleared and the root is detached from the model
                // before the field is replaced, so it keeps no link to this model. A non-null root
                // that gets replaced by another non-null root is neither cleared nor detached.
                this.rootNode.removeAllChildren();
                // RootNode is no longer associated with any model
                this.rootNode.setModel(null);
            }
        }
        else
        {
            rootNode.setModel(this);
        }
        // The field is assigned before listeners are told, so a listener that calls getRootNode
        // from setRoot sees the new root. Listeners are notified even when both the old and the
        // new root are null.
        this.rootNode = rootNode;
        fireSetRoot(rootNode);
    }

    /**
     * Returns the model's root.
     */
    BackupPolicyParentNode getRootNode()
    {
        return rootNode;
    }

    /**
     * Looks for a ClassCollection node for the given host name.  If such a node
     * is in the model, then it is returned.
     * If no node is found, null is returned.
     * @param serverName The host name
     * @return The node, or null if none was found.
     */
    ClassCollection findServer(String serverName)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL, "findServer(" + serverName + ")");
        }

        ClassCollection foundNode = null;
        // A ClassCollection root stands for a single server and is matched directly. A
        // ServerCollection root is searched through its ClassCollection children only. With any
        // other root, including null, the method returns null.
        if (rootNode instanceof ClassCollection)
        {
            // Host names are compared with HostnameValidator.isSameHost rather than String.equals,
            // so two different spellings of one host can still match.
            if (HostnameValidator.isSameHost(
                    serverName,
                    rootNode.getServerName()))

            {
                foundNode = (ClassCollection)rootNode;
                if (Debug.doDebug(DEBUG_LEVEL))
                {
                    Debug.println(this, DEBUG_LEVEL,
                        "findServer() returning " + foundNode);
                }
                return foundNode;
            }
        }
        else if (rootNode instanceof ServerCollection)
        {
            Enumeration e =
                rootNode.children(ClassCollection.class);
            // The first matching child is returned, so if two collections resolve to the same
            // host, the later one is never found.
            while (e.hasMoreElements())
            {
                ClassCollection next = (ClassCollection) e.nextElement();
                if (HostnameValidator.isSameHost(
                        serverName,
                        next.getServerName()))
                {
                    if (Debug.doDebug(DEBUG_LEVEL))
                    {
                        Debug.println(this, DEBUG_LEVEL,
                            "findServer() returning " + next); 
                    }
                    return next;
                }
            }
        }

        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL, "findServer() returning null");
        }

        return null;
    }

    /**
     * Notifies listeners that the node's data has changed.
     * It can be called if the user object of the node
     * has changed.  For example, if a policy's name is
     * changed, then the ClassNode that has that
     * name as its user object should be changed by calling
     * this method.
     */
    void changeNode(BackupPolicyNode changedNode)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL, "changeNode(): " + changedNode);
        }

        BackupPolicyNode n[] = { changedNode };
        changeNodes(n);
    }

    /**
     * Notifies listeners that all of the given 
     * nodes' data has changed.
     * @param changedNodes The nodes that have changed
     */
    void changeNodes(BackupPolicyNode[] changedNodes)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL, "changeNodes()");
        }

        // Each node fires its own change notice first, and then the model sends one batched
        // nodesChanged event for the whole array. A null array or a null element throws a
        // NullPointerException before the model event is sent.
        for (int i = 0; i < changedNodes.length; i++)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
            {
                Debug.println(this, DEBUG_LEVEL,
                    "calling fireNodeChanged for " + changedNodes[i]);
            }
            // Node-level notices are sent in array order, and all of them go out before any model
            // listener hears of the change.
            changedNodes[i].fireNodeChanged();
        }
        fireNodesChanged(changedNodes);
    }

    /**
     * Covenience method that adds a ClassCollection to 
     * a ServerCollection node.
     * @param parent The parent node to which the child will be added
     * @param child The ClassCollection to add
     */
    void addNode(ServerCollection parent, ClassCollection child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(ServerCollection, ClassCollection): " +
                              "parent = " + parent + ", child = " + child);
        }

        // The node is added to the tree before the event fires, so listeners always see the child
        // already in place. The same add-then-fire order holds in every addNode, insertNode and
        // removeNode method.
        addTheNode(parent, child);
        fireClassCollectionAdded(parent, child);
    }

    /**
     * Adds the given child CompositeNode to the parent
     * CompositeNodeParent.  This also sets the 
     * CompositeNodeParent's insert point to the 
     * composite node, if the insert point is <CODE>null</CODE>.
     * @param parent The CompositeNodeParent for the CompositeNode
     * @param child The CompositeNode to be added
     */
    void addNode(CompositeNodeParent parent, CompositeNode child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNodes(CompositeNodeParent, CompositeNode): " +
                              "parent = " + parent + ", child = " + child);
        }

        // The first CompositeNode added to a parent becomes its insert point, and later ones leave
        // it as it is. It is set before addTheNodes runs, and since the child is itself a
        // CompositeNode it is appended rather than placed before itself.
        if (parent.getInsertPoint() == null)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
            {
                Debug.println(this, DEBUG_LEVEL,
                    "addNode(): setting insert point to " + child);
            }
            parent.setInsertPoint(child);
        }
        addTheNode(parent, child);
        fireCompositeNodeAdded(parent, child);
    }

    /**
     * Adds the given ClassNode to the given ClassCollection.
     * @param parent The ClassCollection that is the parent of the child
     * @param child The ClassNode to add
     */
    void addNode(ClassCollection parent, ClassNode child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(ClassCollection, ClassNode): " +
                              "parent = " + parent + ", child = " + child);
        }

        // The child is placed through addTheNodes, so if the parent also counts as a
        // CompositeNodeParent with an insert point, a non-composite child goes before that point
        // and not at the end.
        addTheNode(parent, child);
        fireClassNodeAdded(parent, child);

        // This walk over the children runs only when debugging is on, and it only logs; it has no
        // effect on the tree.
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL, "class collection enumeration:");
            Enumeration e = parent.children();
            while (e.hasMoreElements())
            {
                Debug.println(this, DEBUG_LEVEL,
                    e.nextElement().toString());
            }
        }
    }

    /**
     * Adds the given AttributesNode to the parent ClassNode. 
     * @param parent The ClassNode that is the parent of the child
     * @param child The AttributesNode to add
     */
    void addNode(ClassNode parent, AttributesNode child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(ClassNode, AttributesNode): " +
                              "parent = " + parent + ", child = " + child);
        }

        addTheNode(parent, child);
        fireAttributesNodeAdded(parent, child);
    }

    /**
     * Adds the given ScheduleCollection to the parent ClassNode. 
     * @param parent The ClassNode that is the parent of the child
     * @param child The ScheduleCollection to be added 
     */
    void addNode(ClassNode parent, ScheduleCollection child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(ClassNode, ScheduleCollection): " +
                              "parent = " + parent + ", child = " + child);
        }

        addTheNode(parent, child);
        fireScheduleCollectionAdded(parent, child);
    }

    /**
     * Adds the given FileCollection to the parent ClassNode. 
     * @param parent The ClassNode that is the parent of the child
     * @param child The FileCollection to be added 
     */
    void addNode(ClassNode parent, FileCollection child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(ClassNode, FileCollection): " +
                              "parent = " + parent + ", child = " + child);
        }

        addTheNode(parent, child);
        fireFileCollectionAdded(parent, child);
    }

    /**
     * Adds the given ClientCollection to the parent ClassNode. 
     * @param parent The ClassNode That is the parent of the child
     * @param child The ClientCollection to be added 
     */
    void addNode(ClassNode parent, ClientCollection child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(ClassNode, ClientCollection): " +
                              "parent = " + parent + ", child = " + child);
        }

        addTheNode(parent, child);
        fireClientCollectionAdded(parent, child);
    }

    /** 
     * Covenience method that adds one BackupPolicyEndNode to 
     * a BackupPolicyLeafNode node.  The end node is 
     * added as the last child of the given parent.
     * @param parent The parent node to which the child will be added
     * @param child The BackupPolicyEndNode to add
     */
    void addNode(BackupPolicyLeafNode parent, BackupPolicyEndNode child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNode(BackupPolicyLeafNode, BackupPolicyEndNode): " +
                              "parent = " + parent + ", child = " + child);
        }
    
        // This wraps the single child in a one-element array so the batch path, and its single
        // endNodesAdded event, are reused.
        BackupPolicyEndNode n[] = { child };
        addNodes(parent, n);
    }

    /** 
     * Adds the given BackupPolicyEndNodes to 
     * a BackupPolicyLeafNode.  The end nodes are 
     * added as the last children of the given parent.
     * @param parent The parent node to which the children will be added
     * @param children The BackupPolicyEndNodes to be added 
     */
    void addNodes(BackupPolicyLeafNode parent, BackupPolicyEndNode[] children)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addNodes(BackupPolicyLeafNode, " +
                              "BackupPolicyEndNode[]): " +
                              "parent = " + parent);
        }
        // The end nodes are added first and announced afterwards in one event that carries the
        // same array instance the caller passed in.
        addTheNodes(parent, children);
        fireEndNodesAdded(parent, children);
    }

    /** 
     * Covenience method that adds one BackupPolicyNode to 
     * a BackupPolicyParentNode node.  The node is
     * added as the last child of the given parent.
     */
    private void addTheNode(BackupPolicyParentNode parent,
                            BackupPolicyNode child)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addTheNode(): " +
                              "parent = " + parent + ", child = " + child);
        }
        BackupPolicyNode n[] = { child };
        addTheNodes(parent, n);
    }

    /** 
     * Adds the given BackupPolicyNodes to 
     * a BackupPolicyParentNode.  These nodes are 
     * added as the last children of the given parent, except that
     * non-composite nodes go before the parent's insert point, if any.
     * @param parent The parent node to which the children will be added
     * @param children The BackupPolicyNodes to be added 
     */
    private void addTheNodes(BackupPolicyParentNode parent,
        BackupPolicyNode[] children)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "addTheNodes(): " +
                              "parent = " + parent + ", children = " + children);
        }
        // Only a CompositeNodeParent carries an insert point; for any other parent this stays null
        // and every child is appended at the end.
        CompositeNode insertPoint = null;
        if (parent instanceof CompositeNodeParent)
        {
            insertPoint = ((CompositeNodeParent)parent).getInsertPoint();
        }

        for (int i = 0; i < children.length; i++)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
            {
                Debug.println(this, DEBUG_LEVEL, "adding " + children[i]);
            }
            // Non-composite children go before the insert point, so they stay grouped ahead of the
            // composite nodes; composite children are still appended after it. The insert point is
            // read once before the loop, so it does not move while this batch is added.
            if (insertPoint != null
                && !(children[i] instanceof CompositeNode))
            {
                if (Debug.doDebug(DEBUG_LEVEL))
                {
                    Debug.println(this, DEBUG_LEVEL,
                        "inserting " + children[i] +
                        " before CompositeNode " + insertPoint);
                }
                // addToParentBefore and addToParent get this model, so the node can be tied to it
                // as it joins the parent.
                children[i].addToParentBefore(
                    parent, insertPoint, this);
            }
            else
            {
                children[i].addToParent(parent, this);
            }
        }
    }

    /**
     * Inserts the new node as a child of the given parent, before the
     * given sibling.
     * @param parent The parent node
     * @param newNode The new node to insert
     * @param sibling The node before which to insert the new node
     */
    void insertNode(BackupPolicyParentNode parent,
                                  BackupPolicyParentNode newNode,
                                  BackupPolicyParentNode sibling)

    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "insertNode(" +
                              "BackupPolicyParentNode," +
                              "BackupPolicyParentNode," +
                              "BackupPolicyParentNode): " +
                              "parent = " + parent + ", " +
                              "new node = " + newNode + ", " +
                              "sibling = " + sibling);
        }

        insertTheNode(parent, newNode, sibling);
        // Listeners get a one-element array even though only one node was inserted, so the event
        // has the same shape as batch inserts.
        BackupPolicyParentNode n[] = { newNode };
        fireParentNodesInserted(parent, n, sibling);
    }

    /**
     * Inserts the given end nodes as child of the parent, before the
     * given sibling.
     * @param parent The parent node
     * @param newNodes The end nodes to insert
     * @param sibling The end node before which to insert the new nodes
     */
    void insertNodes(BackupPolicyLeafNode parent,
        BackupPolicyEndNode newNodes[],
        BackupPolicyEndNode sibling)

    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "insertNode(" +
                              "BackupPolicyLeafNode," +
                              "BackupPolicyEndNode[]," +
                              "BackupPolicyEndNode): " +
                              "parent = " + parent + ", " +
                              "sibling = " + sibling);
        }

        insertTheNodes(parent, newNodes, sibling);
        fireEndNodesInserted(parent, newNodes, sibling);
    }

    /** 
     * Covenience method that inserts one BackupPolicyNode as a
     * child of a BackupPolicyParentNode node, before the given 
     * sibling.
     * @param parent The parent node to which the child will be added
     * @param newNode The new node to be added
     * @param sibling The node before which the new node will be added 
     */
    private void insertTheNode(
        BackupPolicyParentNode parent,
        BackupPolicyNode newNode,
        BackupPolicyNode sibling)
    {
        BackupPolicyNode n[] = { newNode };
        insertTheNodes(parent, n, sibling);
    }

    /** 
     * Inserts the given BackupPolicyNodes as children of a 
     * BackupPolicyParentNode, before the given sibling.
     * The nodes are added in order before the sibling.
     * @param parent The parent node to which the children will be added
     * @param newNodes The new nodes to be added
     * @param sibling The nodes before which the new nodes will be added 
     */
    private void insertTheNodes(BackupPolicyParentNode parent,
        BackupPolicyNode[] newNodes, BackupPolicyNode sibling)
    {
        // Each node goes in directly before the same fixed sibling, so the new nodes end up in
        // array order. For example, with A and B inserted before S, the result is A, B, S.
        for (int i = 0; i < newNodes.length; i++)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
            {
                Debug.println(this, DEBUG_LEVEL,
                    "inserting " + newNodes[i] + " before " + sibling);
            }
            // Unlike addTheNodes, no insert point is consulted here; the sibling alone decides
            // where the node goes.
            newNodes[i].addToParentBefore(parent, sibling, this);
        }
    }

    /**
     * Removes the specified node from its parent.
     * @param node The node to remove
     */
    void removeNode(BackupPolicyParentNode node)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "removeNode(BackupPolicyParentNode): " +
                              "node = " + node);
        }
        // Nodes are detached first and announced afterwards. The event has a null parent, because
        // after removeFromParent the old parent is no longer reachable from the node.
        BackupPolicyParentNode nodes[] = { node };
        removeTheNodes(nodes);
        fireParentNodesRemoved(nodes);
    }

    /**
     * Removes the specified node from its parent.
     * @param node The node to remove
     */
    void removeNode(BackupPolicyEndNode node)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "removeNode(BackupPolicyEndNode): " +
                              "node = " + node);
        }
        // This is routed through removeNodes so that a single end-node removal sends the same
        // endNodesRemoved event as a batch does.
        BackupPolicyEndNode n[] = { node };
        removeNodes(n);
    }

    /**
     * Removes the specified nodes from their parent.
     * @param nodes The nodes to remove
     */
    void removeNodes(BackupPolicyEndNode nodes[])
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "removeNodes(BackupPolicyEndNode[]");
        }
        removeTheNodes(nodes);
        fireEndNodesRemoved(nodes);
    }

    /** 
     * Removes the nodes from their parent.
     * @param children The BackupPolicyNodes to remove
     */
    private void removeTheNodes(BackupPolicyNode[] children)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "removeTheNodes(BackupPolicyNode[])");
        }
        for (int i = 0; i < children.length; i++)
        {
            if (Debug.doDebug(DEBUG_LEVEL))
            {
                Debug.println(this, DEBUG_LEVEL, "removing " + children[i]);
            }
            // Each node detaches itself; the array is worked through in order, and an empty array
            // fires an event with no nodes.
            children[i].removeFromParent();
        }
    }

    /** 
     * Removes all of the children from the given parent node. 
     * @param parent The BackupPolicyParentNode to have its children removed
     */
    void removeNodeChildren(BackupPolicyParentNode parent)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            Debug.println(this, DEBUG_LEVEL,
                          "removeNodeChildren(BackupPolicyParentNode");
        }
        // The children are cleared first, and then one nodeChildrenRemoved event carries the
        // parent with a null nodes array. No per-child events are sent.
        parent.removeAllChildren();
        fireNodeChildrenRemoved(parent);
    }

    // ------------------------------ Event generation ----------------------

    /**
     * Creates an event for the nodes in the model, with the given values.
     * @param parent The parent node
     * @param one The only entry of the event's nodes array
     * @param sibling The sibling node in "inserted" events
     */
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent,
                                              BackupPolicyNode one,
                                              BackupPolicyNode sibling)
    {
        // This wraps a single node so that the "added" events always carry an array, even for one
        // child.
        BackupPolicyNode[] n = { one };
        return getEvent(parent, n, sibling);
    }
    
    /**
     * Creates an event for the nodes in the model, with the given values.
     * @param parent The parent node
     * @param nodes The associated nodes array
     * @param sibling The sibling node in "inserted" events
     */
    private BackupPoliciesModelEvent getEvent(BackupPolicyParentNode parent,
                                              BackupPolicyNode[] nodes,
                                              BackupPolicyNode sibling)
    {
        // All listeners in one notification share this single event object, so a listener that
        // changes its fields affects the listeners called after it.
        BackupPoliciesModelEvent event = new BackupPoliciesModelEvent();
        event.parent = parent;
        event.nodes = nodes;
        event.sibling = sibling;
        return event;
    }

    /**
     * Notify all listeners that the root node has been changed.
     * @param root The node that is the new root
     */
    void fireSetRoot(BackupPolicyParentNode root)
    {
        // The listener list holds pairs of class and listener, so the loop steps by two, reads the
        // class at i and the listener at i + 1, and goes from last to first. For example, with
        // three listeners, i runs 4, 2, 0.
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            // Listeners are matched by identity with ModelListener.class, so an entry registered
            // under another class key is skipped.
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    // The casts choose the array overload of getEvent; without them the call with
                    // two nulls would be ambiguous. A root-change event carries the new root,
                    // possibly null, as its parent and has no nodes.
                    event = getEvent(root, (BackupPolicyNode[])null, (BackupPolicyNode)null);
                }
                ((ModelListener)listeners[i+1]).setRoot(event);
            }
        }
    }

    /**
     * Notify all listeners that the nodes has been changed.
     * @param nodes The changed nodes
     */
    void fireNodesChanged(BackupPolicyNode[] nodes)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    // A change event has a null parent; listeners have to find the affected
                    // positions from the nodes themselves.
                    event = getEvent(null, nodes, null);
                }
                ((ModelListener)listeners[i+1]).nodesChanged(event);
            }
        }
    }

    /**
     * Notify all listeners that a ClassCollection has been added to
     * the parent.
     * @param parent The ServerCollection to which the ClassCollection
     * was added
     * @param child The ClassCollection that was added
     */
    void fireClassCollectionAdded(ServerCollection parent,
                            ClassCollection child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).classCollectionAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a CompositeNode has been added to
     * the parent.
     * @param parent The CompositeNodeParent to which the CompositeNode
     * was added
     * @param child The CompositeNode that was added
     */
    void fireCompositeNodeAdded(CompositeNodeParent parent,
                                CompositeNode child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).compositeNodeAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a ClassNode has been added to
     * the parent.
     * @param parent The ClassCollection to which the ClassNode
     * was added
     * @param child The ClassNode that was added
     */
    void fireClassNodeAdded(ClassCollection parent, ClassNode child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).classNodeAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a AttributesNode has been added to
     * the parent.
     * @param parent The ClassNode to which the AttributesNode
     * was added
     * @param child The AttributesNode that was added
     */
    void fireAttributesNodeAdded(ClassNode parent, AttributesNode child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).attributesNodeAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a ScheduleCollection has been
     * added to  the parent.
     * @param parent The ClassNode to which the ScheduleCollection
     * was added
     * @param child The ScheduleCollection that was added
     */
    void fireScheduleCollectionAdded(ClassNode parent, ScheduleCollection child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).scheduleCollectionAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a FileCollection has been
     * added to  the parent.
     * @param parent The ClassNode to which the FileCollection
     * was added
     * @param child The FileCollection that was added
     */
    void fireFileCollectionAdded(ClassNode parent, FileCollection child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).fileCollectionAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a ClientCollection has been
     * added to  the parent.
     * @param parent The ClassNode to which the ClientCollection
     * was added
     * @param child The ClientCollection that was added
     */
    void fireClientCollectionAdded(ClassNode parent, ClientCollection child)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, child, null);
                }
                ((ModelListener)listeners[i+1]).clientCollectionAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a BackupPolicyEndNode has been 
     * added to a parent.
     * @param parent The BackupPolicyLeafNode whose children 
     * are being listened for
     * @param children The BackupPolicyEndNode that were added
     */
    void fireEndNodesAdded(BackupPolicyLeafNode parent,
                           BackupPolicyEndNode[] children)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, children, null);
                }
                ((ModelListener)listeners[i+1]).endNodesAdded(event);
            }
        }
    }

    /**
     * Notify all listeners that a BackupPolicyNode has been 
     * inserted to a parent.
     * @param parent The BackupPolicyParentNode whose children 
     * are being listened for
     * @param children The BackupPolicyParentNode that were added
     * @param sibling The sibling node
     */
    void fireParentNodesInserted(BackupPolicyParentNode parent,
        BackupPolicyParentNode[] children,
        BackupPolicyParentNode sibling)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    // Only the insert events fill in the sibling, so listeners can tell where the
                    // new nodes were placed.
                    event = getEvent(parent, children, sibling);
                }
                ((ModelListener)listeners[i+1]).parentNodesInserted(event);
            }
        }
    }

    /**
     * Notify all listeners that a BackupPolicyEndNode has been
     * inserted to a parent.
     * @param parent The BackupPolicyLeafNode whose children 
     * are being listened for
     * @param children The BackupPolicyEndNode that were added
     * @param sibling The sibling node
     */
    void fireEndNodesInserted(BackupPolicyLeafNode parent,
                              BackupPolicyEndNode[] children,
                              BackupPolicyEndNode sibling)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(parent, children, sibling);
                }
                ((ModelListener)listeners[i+1]).endNodesInserted(event);
            }
        }
    }

    /**
     * Notify all listeners that the given nodes have been removed.
     * @param nodes The nodes that have been removed.
     */
    void fireParentNodesRemoved(BackupPolicyParentNode[] nodes)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(null, nodes, null);
                }
                ((ModelListener)listeners[i+1]).parentNodesRemoved(event);
            }
        }
    }

    /**
     * Notify all listeners that the given nodes have been removed
     * from their parents.
     * @param nodes The nodes that have been removed.
     */
    void fireEndNodesRemoved(BackupPolicyEndNode[] nodes)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    event = getEvent(null, nodes, null);
                }
                ((ModelListener)listeners[i+1]).endNodesRemoved(event);
            }
        }
    }
    /**
     * Notify all listeners that the specified node's children
     * have been removed.
     * @param parent The node to which the children were removed
     */
    void fireNodeChildrenRemoved(BackupPolicyParentNode parent)
    {
        Object[] listeners = listenerList.getListenerList();
        BackupPoliciesModelEvent event = null;
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==ModelListener.class)
            {
                // Lazily create the event if we need to
                if (event == null)
                {
                    // The casts choose the array overload; listeners get the parent with null
                    // nodes and a null sibling, so they cannot tell which children were removed.
                    event = getEvent(parent, (BackupPolicyNode[])null, (BackupPolicyNode)null);
                }
                ((ModelListener)listeners[i+1]).nodeChildrenRemoved(event);
            }
        }
    }
}
