/*
 * Base for leaf nodes built on the parent-node type; it allows multiple selection and turns a
 * double click into the manager's new-operation trigger.
 */
package vrts.nbu.admin.bpmgmt;

public abstract class
BackupPolicyLeafNode 
extends BackupPolicyParentNode
{   
    public BackupPolicyLeafNode()
    {
	initialize();
    }
    
    public BackupPolicyLeafNode(String nodeName)
    {
	super(nodeName);
	initialize();
    }
    
    private void initialize()
    {
    }

    public static boolean isMultipleSelectionAllowed()
    {
	return true;
    }
    
    public void doubleClicked(BackupPoliciesManager manager)
    {
	manager.triggerNewOperation();
    }
}
