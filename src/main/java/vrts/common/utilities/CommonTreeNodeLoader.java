package vrts.common.utilities;

/**
 * Loads the children of a tree node on demand. A loader is registered on a
 * node with {@link CommonTreeNode#registerChildNodeLoader}; the node calls it
 * the first time its children are asked for (for instance when it is expanded).
 */
public interface CommonTreeNodeLoader
{
    /**
     * Adds the children of the given node to the tree.
     *
     * @param tree  the tree holding the node
     * @param node  the node whose children are wanted
     * @return true if the children were loaded; false lets the node call the
     *         loader again the next time its children are asked for.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode node);
}
