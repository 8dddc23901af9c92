package vrts.nbu.admin.bpmgmt;

import vrts.common.utilities.CommonTree;

/**
 * The base class for all of the composite node parents.
 * 
 * @see BackupPolicyParentNode
 */

public abstract class CompositeNodeParent extends BackupPolicyParentNode {

    /**
     * The composite child of this node, which will have menu operations
     * invoked on it.
     */
    private CompositeNode insertPoint;

    /**
     * Constructs a CompositeNodeParent.
     * 
     * @param newName
     *            the name the node will initially contain.
     */
    public CompositeNodeParent(String newName) {
        super(newName);
    }

    /**
     * Sets the node being operated on by the menu choice to newInsertPoint
     * 
     * @param newInsertPoint
     *            - the child of this node, which will have menu operations
     *            invoked on it.
     */
    public void setInsertPoint(CompositeNode newInsertPoint) {
        insertPoint = newInsertPoint;
    }

    /**
     * Gets the node being operated on by the menu choice, for which we would
     * try to add new children.
     * 
     * @return the insert point node.
     */
    public CompositeNode getInsertPoint() {
        return insertPoint;
    }

    /**
     * Removes the insert point as well as removing the children.
     * 
     * @param commandErrorTree
     *            - the {@link vrts.common.utilities.CommonTree} on which to
     *            display errors if any.
     */
    void removeAllChildren(CommonTree commandErrorTree) {
        super.removeAllChildren(commandErrorTree);
        // The insert point is cleared after the children are gone, so it cannot keep pointing at a
        // removed child.
        insertPoint = null;
    }

    /**
     * Removes the insert point as well as removing the children.
     */
    void removeAllChildren() {
        super.removeAllChildren();
        // Same rule as the CommonTree variant: no insert point survives once the children are
        // removed.
        insertPoint = null;
    }

}
