package vrts.nbu.admin.bpmgmt;

/**
 * The <code>ClassCollectionIncludeOperation</code> enables a managed server for
 * backup processing.
 * 
 */

class ClassCollectionIncludeOperation extends BackupPolicyOperation
{
	private static final ClassCollectionIncludeOperation sharedInstance
	    = new ClassCollectionIncludeOperation();

	static ClassCollectionIncludeOperation getSharedInstance()
	{
	    return(sharedInstance);
	}

	private ClassCollectionIncludeOperation()
	{
	    super(true, true, true);
	}

	/**
	 * This mirrors the exclude check. It is enabled when any selected node is disabled, meaning it
	 * has been excluded, so that node can be included again.
	 */
	public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode lastSelectedNode)
	{
	    boolean enabled = super.isEnabled(selectedNodes, lastSelectedNode);

	    if(enabled)
	    {
			// Allow op if any disabled node.  Node in a disabled state means that it has
			// been excluded, so the reverse operation should not be allowed in that
			 // case.

			enabled = false;
			
			for(int nodeNum = 0; nodeNum < selectedNodes.length; nodeNum++)
			{
			    if(!selectedNodes[nodeNum].isEnabled())
			    {
					enabled = true;
					
					break;
			    }
			}
	    }

	    return(enabled);
	}
}
