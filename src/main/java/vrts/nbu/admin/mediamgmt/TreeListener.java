/*
 * Callbacks that receive a TreeEvent when a tree node is selected, double-clicked or loaded.
 */
package vrts.nbu.admin.mediamgmt;

import java.util.EventListener;

interface TreeListener
    extends EventListener {
    public void treeNodeSelected(TreeEvent event);
    public void treeNodeDoubleClicked(TreeEvent event);
    public void treeNodeLoaded(TreeEvent event);
}
