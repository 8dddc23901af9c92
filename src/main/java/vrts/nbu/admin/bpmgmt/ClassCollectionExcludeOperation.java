package vrts.nbu.admin.bpmgmt;

/**
 * The <code>ClassCollectionExcludeOperation</code> exclude host(s) from managed backup proccesses.
 * 
 */

class ClassCollectionExcludeOperation extends BackupPolicyOperation
{
	private static final ClassCollectionExcludeOperation sharedInstance
	    = new ClassCollectionExcludeOperation();

	static ClassCollectionExcludeOperation getSharedInstance()
	{
	    return(sharedInstance);
	}
	
	private ClassCollectionExcludeOperation()
	{
	    super(true, true, true);
	}

	/**
	 * Enabled only if the base check passes and at least one selected node is still enabled,
	 * meaning it has not been excluded. An empty selection yields false.
	 */
	public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode lastSelectedNode)
	{
	    boolean enabled = super.isEnabled(selectedNodes, lastSelectedNode);
	
	    if(enabled)
	    {
			// Allow op if any enabled node.  Node in a disabled state means that it has
			// been excluded, so the op should not be allowed in that case.
		
			enabled = false;
			
			for(int nodeNum = 0; nodeNum < selectedNodes.length; nodeNum++)
			{
				if(selectedNodes[nodeNum].isEnabled())
				{
					enabled = true;
					
					break;
				}
			}
	    }
	
	    return(enabled);
	}
}
