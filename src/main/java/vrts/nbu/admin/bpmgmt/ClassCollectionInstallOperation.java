/*
 * Shared operation that gates software installation on a server node. It is enabled only when the
 * base check passes, the selected node has loaded its children, and that node reports install
 * support, which requires the install flag and a non-Windows server.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * The <code>ClassCollectionInstallOperation</code> installs software on
 * managed server.
 * 
 */

class ClassCollectionInstallOperation extends BackupPolicyOperation
{
	private static final ClassCollectionInstallOperation sharedInstance
		= new ClassCollectionInstallOperation();

	static ClassCollectionInstallOperation getSharedInstance()
	{		
		return(sharedInstance);
	}

	public ClassCollectionInstallOperation()
	{
		super(true);
	}

	public boolean isEnabled(BackupPolicyNode[] nodes,
							 BackupPolicyNode selectedNode)
	{
		boolean enabled = super.isEnabled(nodes, selectedNode);
		if(enabled)
		{
			// Assumes the selected node is a ClassCollection.
			ClassCollection classCollection = (ClassCollection)selectedNode;
			enabled = classCollection.isLoaded() &&
			classCollection.isSoftwareInstallSupported();
		}
		
		return(enabled);
    }
}
