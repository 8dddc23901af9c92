package vrts.nbu.admin.bpmgmt;

/**
 * This is the interface for all of the operations that may or may not be 
 * supported for each backup policy node.
 *
 */
public interface BackupPolicyOperations {

	/**
     * This new operation is to be supported when the policy is capable to 
     * have a generic 'new' style node added to itself.
     *
     * NEW is only used to add a node for the parent which this new node is 
     * to be added.
     */
	static OperationKey NEW = OperationKey.NEW;
	
	/**
     * The insert operation is related to the NEW operation in that insert 
     * generates a node to be created in the tree.  The difference between 
     * new and insert is that NEW is executed on a parent node.  INSERT 
     * expects the new node to be inserted to be sibling of the node on 
     * which the INSERT operation was invoked.
     * <p>
     * INSERT is valid if the parent allows the NEW operation.
     *
	 * This is the operation used when the node should be inserted directly 
     * before another.
	 */
	static OperationKey INSERT = OperationKey.INSERT;
	
	/**
     * This says that the user is to be allowed to delete this node 
     * from the tree.
	 */
	static OperationKey DELETE = OperationKey.DELETE;
	
	/**
     * Actual operations performed when the node is changed, which is 
     * specified by a specific BackupPolicyNode implementation instance.
	 */
	static OperationKey CHANGE = OperationKey.CHANGE;
	
	/**
     * This node can have a copy of it performed.
	 */
	static OperationKey COPY = OperationKey.COPY;
	
	/**
     * The find operation is only supported when the node contains 
     * searchable data.
	 */
	static OperationKey FIND = OperationKey.FIND;
	
	/**
     * The refresh operation is only supported if the node's data can be 
     * reloaded.
	 */
	static OperationKey REFRESH = OperationKey.REFRESH;
    
    /**
     * The help operation for the node.
     */
    static OperationKey HELP = OperationKey.HELP;
	
	/**
     * The manual backup is only supported if there can be a manual 
     * backup performed on this instance of <CODE>BackupPolicyNode</CODE>.
	 */
	static OperationKey MANUAL_BACKUP = OperationKey.MANUAL_BACKUP;
	
	/**
     * The include operation is only supported if the backup files policy 
     * node can have a group of include files added to it.
	 */
	static OperationKey INCLUDE = OperationKey.INCLUDE;
	
    /**
     * The exclude operation is only supported if the backup files policy 
     * node can have a group of exclude files added to it.
     */
	static OperationKey EXCLUDE = OperationKey.EXCLUDE;
	
	/**
     * The append host opearation is supported only if the node allows for 
     * supporting some sort of host to be added to it (i.e. clients to a 
     * server).
	 */
	static OperationKey APPEND_HOST = OperationKey.APPEND_HOST;
	
	/**
     * Allows software to be installed on the client of the node.  
     * It allows for software to be installed for multiple client selection.
	 */
	static OperationKey INSTALL_SOFTWARE = OperationKey.INSTALL_SOFTWARE;
	
	/**
     * This is used to activate (enable) policies.
     * This allows the node implementation to actually define it's own 
     * activate operation.
	 */
	static OperationKey ACTIVATE = OperationKey.ACTIVATE;
	
	/**
     * This is used to deactivate (disable) policies.
     * This allows the node implementation to actually define it's own 
     * deactivate operation.
	 */
	static OperationKey DEACTIVATE = OperationKey.DEACTIVATE;
    
    /**
     * This just keeps the number of possible operations since 
     * the array of <CODE>BackupPolicyOperation</CODE> needs to be 
     * sized to accomodate all of the possibilities.
     */
    static int MAX_OPERATIONS = 15; // Number of defined operations above.
}
