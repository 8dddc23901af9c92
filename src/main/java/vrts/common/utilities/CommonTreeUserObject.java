package vrts.common.utilities;

/**
 * To be implemented by user objects of tree nodes whose toString() is not
 * suitable for display in the tree. The node takes its text from the object,
 * passes text changes on to it, and hands the object a reference back to itself.
 */
public interface CommonTreeUserObject
{
    /**
     * Returns the text to display in the tree.
     */
    public String getText();

    /**
     * Called when the text of the tree node holding this object is set.
     */
    public void setText(String text);

    /**
     * Returns the tree node holding this object, null if none.
     */
    public CommonTreeNode getCommonTreeNode();

    /**
     * Sets the tree node holding this object.
     */
    public void setCommonTreeNode(CommonTreeNode node);
}
