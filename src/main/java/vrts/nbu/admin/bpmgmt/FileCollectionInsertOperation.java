package vrts.nbu.admin.bpmgmt;

/**
 * Singleton version of the BackupPolicyOperation module for the Insert event
 * in a file collection.  This singleton allows us to have only one copy
 * of the event, because this is all it has to do.
 */
class FileCollectionInsertOperation extends BackupPolicyOperation {
	
	/** The shared BackupPolicyOperation instance. */
	private static final FileCollectionInsertOperation sharedInstance =
		new FileCollectionInsertOperation();

	/** Return the only instance of this object. */
	static FileCollectionInsertOperation getSharedInstance() {
		return sharedInstance;
	}

	/** Initialize Insert FileCollection operation. */
	private FileCollectionInsertOperation() {
		// Built once, since every file collection shares this one instance.
		super(true, true);
	}
	
	/** Enable the insert command only if the base operation is enabled
		and the table item is the parent of the first selected node. */
	public boolean isEnabled(BackupPolicyNode[] cmdNodes,
		BackupPolicyNode tableItem) {		
		
		// Only the base check can enable the command. This check can only narrow it.
		boolean result = super.isEnabled(cmdNodes, tableItem);
		if (result) {
			result = false;
			// The command is enabled if the table item is the parent
			// of the first selected node.
			if (cmdNodes.length > 0
			&&  tableItem.equals(cmdNodes[0].getParent())) {
				result = true;
			}
		}
		return result;
	}
}
