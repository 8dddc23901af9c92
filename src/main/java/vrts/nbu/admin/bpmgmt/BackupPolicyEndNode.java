/*
 * Base for policy tree nodes that also act as table rows: each instance enables manual backup when
 * constructed, subclasses supply the column values, and the row label is the node's string form.
 */
package vrts.nbu.admin.bpmgmt;

public abstract class
BackupPolicyEndNode 
extends BackupPolicyNode
implements TableDataObject
{
    public BackupPolicyEndNode()
    {
	initialize();
    }
    
    public BackupPolicyEndNode(String nodeName)
    {
	super(nodeName);
	initialize();
    }
    
    private void initialize()
    {
	setOperation(BackupPolicyOperations.MANUAL_BACKUP, true, true);
    }
    
    public abstract Object [] getContentColumns();    
    
    /**
     * Returns the table row name.
     *
     * @return The node's toString value.
     */
    public String getRowLabel()
    {
	return toString();
    }
}
