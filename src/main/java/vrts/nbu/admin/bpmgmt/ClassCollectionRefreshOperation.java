package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

/**
 * The <code>ClassCollectionRefreshOperation</code> loads any classes.  This is especially
 * useful if a master server was down when initially selected, and the state of the remote
 * system has changed.
 *
 */

class ClassCollectionRefreshOperation extends BackupPolicyOperation
{
	private static final ClassCollectionRefreshOperation sharedInstance
	    = new ClassCollectionRefreshOperation();

	static ClassCollectionRefreshOperation getSharedInstance()
	{
	    return(sharedInstance);
	}

	private ClassCollectionRefreshOperation()
	{
	    super(true);
	}

	public boolean isEnabled(BackupPolicyNode[] nodes, BackupPolicyNode selectedNode)
	{
	    boolean enabled = super.isEnabled(nodes, selectedNode);
	    if(enabled)
	    {
			// A loaded node can always be refreshed. Outside MOM, a node whose load failed can be
			// refreshed too, to retry the load.
			enabled = ((ClassCollection)selectedNode).isLoaded();
		// Reload hosts that initially failed.
			if(!enabled && !MOM.isMOM())
			{
				enabled = ((ClassCollection)selectedNode).getLoadFailed();
			}
	    }
	    
	    return(enabled);
	 } 
}
