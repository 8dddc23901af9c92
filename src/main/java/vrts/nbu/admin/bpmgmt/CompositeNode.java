package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements the common functionality for nodes of the tree that contain other
 * nodes.
 * 
 * 
 * @see BackupPolicyLeafNode
 */
public abstract class CompositeNode extends BackupPolicyLeafNode {

    /**
     * Constructor.
     */
    public CompositeNode(String newName) {
        super(newName);
    }

    /**
     * Composite nodes have no data model of their own to set up.
     */
    void dataModelSetup() {
    }

    public static boolean isMultipleSelectionAllowed() {
        return false;
    }

    Vector getChildVector() {
        return null;
    }

    /**
     * in the CompositeNode class, does nothing.
     */
    void removeAllChildren() {
    }

    public BackupPolicyNode getFirstChild() {
        return null;
    }

    public void childNameChanged(BackupPolicyNode child, String oldName, String newName) {
    }

    public boolean hasChildren() {
        return false;
    }

    public String getDisplayTitle() {
        // The display title is just the node name.
        return toString();
    }

    /**
     * Returns an enumeration (actually, a vector containing no elements). We
     * shouldn't need children in these types of nodes.
     */
    public Enumeration children() {
        // Each call gets a new empty enumeration, so callers can never see children here.
        Vector childVector = new Vector(0);
        return childVector.elements();
    }

    /**
     * Returns an array of children (actually, a zero-length array). We
     * shouldn't need children in these types of nodes.
     */
    public BackupPolicyNode[] getChildren() {
        return new BackupPolicyNode[0];
    }

    public Enumeration findChildrenWithName(String name) {
        // The name is ignored, and the result is always empty.
        return children();
    }
}
