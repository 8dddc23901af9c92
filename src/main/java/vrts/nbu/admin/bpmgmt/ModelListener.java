/*
 * Callback contract for changes to the backup policies model. Every method receives a
 * BackupPoliciesModelEvent describing the change: a new root, changed nodes, additions of specific
 * collection and node kinds, or insertions and removals of parent nodes, end nodes and a node's
 * children.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.EventListener;

/**
 * A model change listener
 * 
 */
public interface ModelListener extends EventListener
{
    public void setRoot(BackupPoliciesModelEvent evt);
    public void nodesChanged(BackupPoliciesModelEvent evt);
    public void classCollectionAdded(BackupPoliciesModelEvent evt);
    public void compositeNodeAdded(BackupPoliciesModelEvent evt);
    public void classNodeAdded(BackupPoliciesModelEvent evt);
    public void attributesNodeAdded(BackupPoliciesModelEvent evt);
    public void scheduleCollectionAdded(BackupPoliciesModelEvent evt);
    public void fileCollectionAdded(BackupPoliciesModelEvent evt);
    public void clientCollectionAdded(BackupPoliciesModelEvent evt);
    /**
     * Additions, insertions and removals each have separate callbacks for parent nodes and end
     * nodes.
     */
    public void endNodesAdded(BackupPoliciesModelEvent evt);
    public void parentNodesInserted(BackupPoliciesModelEvent evt);
    public void endNodesInserted(BackupPoliciesModelEvent evt);
    public void parentNodesRemoved(BackupPoliciesModelEvent evt);
    public void endNodesRemoved(BackupPoliciesModelEvent evt);
    public void nodeChildrenRemoved(BackupPoliciesModelEvent evt);
}
