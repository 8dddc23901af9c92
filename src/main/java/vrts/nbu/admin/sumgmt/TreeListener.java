/*
 * Callbacks a tree raises on selection and expansion, one per node kind, each taking a TreeEvent
 * that carries the node and a storage-unit or server filter.
 */
package vrts.nbu.admin.sumgmt;

import java.util.EventListener;

interface TreeListener extends EventListener {
    /**
     * Deselection passes no event.
     */
    public void treeNodeDeSelected();
    public void momTreeNodeSelected(TreeEvent e);
    public void masterServerTreeNodeSelected(TreeEvent e);
    public void mediaServerTreeNodeSelected(TreeEvent e);
    public void storageUnitTreeNodeSelected(TreeEvent e);
    public void allStorageUnitsTreeNodeSelected(TreeEvent e);
    public void allMediaServersTreeNodeSelected(TreeEvent e);
    public void momTreeNodeExpanded(TreeEvent e);
    public void masterServerTreeNodeExpanded(TreeEvent e);
    public void mediaServerTreeNodeExpanded(TreeEvent e);
}
