package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

/**
 * The <code>ClassCollectionOperation</code> represents an operation that can be performed
 * on a collection of classes.  In this case, the operation represents a function that can
 * be performed on the node that represents a policy server in the hierarchical manager tree.
 *
 */

class ClassCollectionOperation extends BackupPolicyOperation
{
	private static final ClassCollectionOperation sharedInstance = new ClassCollectionOperation();

	static ClassCollectionOperation getSharedInstance()
	{
	    return(sharedInstance);
	}

	private ClassCollectionOperation()
	{
	    super(true);
	}

	/**
	 * Under MOM the base check alone decides. Otherwise the node must have loaded its classes, and
	 * selectedNode must be a ClassCollection.
	 */
	public boolean isEnabled(BackupPolicyNode[] nodes,
							 BackupPolicyNode selectedNode)
	{
		boolean enabled = super.isEnabled(nodes, selectedNode);
		if(enabled && !MOM.isMOM())
		{
			enabled = (((ClassCollection)selectedNode).isLoaded());
		}
		
		return(enabled);
	}
}
