package vrts.nbu.admin.bpmgmt;

/**
 * <p>This class defines a <CODE>BackupPolicyOperation</CODE> which 
 * is used to define all of the operations which are possibly to be 
 * supported by a <CODE>BackupPolicyNode</CODE>.</p>
 *
 * <P>This <CODE>BackupPolicyOperation</CODE> defines all properties 
 * necessary for the <CODE>BackupPolicyNode</CODE> to know when to 
 * allow the operation, or when to not.
 * The properties for the operation, or in other words the policy for 
 * when the operation will be allowed or not is:
 * <UL>
 * <LI>supported, true means the operation is supported at all.
 * <LI>allow multiple selection, true if the operation can be performed 
 * on multiple selections.
 * <LI>allow if disabled, true if the operation can be performed 
 * on a disabled node.
 * </UL>
 *
 * <P>The parent object is the owner and controller of this object.
 * The set methods of this object are only for the parent object so that the 
 * operation properties fit the situation at hand (fitting the 
 * parent situation)
 *
 */
public class BackupPolicyOperation extends BackupPolicyObject {
	
	/**
	 * Flag whether the operation is supported or not.
	 */
	private boolean supported = false;
	
	/**
	 * Flag whether the operation can be performed on a whole 
	 * selection, or just for a single node selection.
	 */
	private boolean allowMultiple = false;
    
    /**
     * This boolean flag indicates if this operation is allowed to 
     * be executed on a disabled node (either within a multiple selection 
     * or just a single selection).
     */
    private boolean allowOpIfDisabled = false;
    
    /**
     * The common operation which is defined as not supported.
     */
    private static BackupPolicyOperation notSupported = 
                                    new BackupPolicyOperation(false);
    
    /**
     * The common BackupPolicyOperation defined for an supported operation 
     * only on a single selection, also on disabled nodes.
     */
    private static BackupPolicyOperation supportedSingleSelection = 
                                    new BackupPolicyOperation(true, false, true);
                                    
    /**
     * The common BackupPolicyOperation defined for an supported operation 
     * only on a single selection and only if the node is enabled.
     */
    private static BackupPolicyOperation supportedSingleSelectionIfEnabled = 
                                    new BackupPolicyOperation(true);
                    
    /**
     * The common BackupPolicyOperation defined for an supported operation 
     * on multiple selections and on disabled nodes.
     */
    private static BackupPolicyOperation supportedMultipleSelection = 
                                    new BackupPolicyOperation(true, true, true);
                                    
    /**
     * The common BackupPolicyOperation defined for an supported operation 
     * on multiple selections and only on enabled nodes.
     */
    private static BackupPolicyOperation supportedMultipleSelectionIfEnabled = 
                                    new BackupPolicyOperation(true, true);
                                    
    /**
     * Retrieves a common instance of the <CODE>BackupPolicyOperation</CODE> 
     * class.  Returns commonly used instances of <CODE>BackupPolicyOperation</CODE> 
     * so that a new instance of an <CODE>BackupPolicyOperation</CODE> does 
     * not have to be created for each operation needed.
     *
     * @param supported   This is the boolean which indicates if the 
     * operation is supported or not.
     *
     * @return An instance of <CODE>BackupPolicyOperation</CODE> which 
     * represents the supported property given by the parameter.
     */
    public static BackupPolicyOperation getOperation(boolean supported) {
        // Single selection and enabled-only by default, i.e. the shared
        // supportedSingleSelectionIfEnabled when supported is true.
        return getOperation(supported, false);
    }
    
    /**
     * Retrieves a common instance of the <CODE>BackupPolicyOperation</CODE> 
     * class.  Returns commonly used instances of <CODE>BackupPolicyOperation</CODE> 
     * so that a new instance of an <CODE>BackupPolicyOperation</CODE> does 
     * not have to be created for each operation needed.
     *
     * @param supported   This is the boolean which indicates if the 
     * operation is supported or not.
     *
     * @param allowMultiple   This is the boolean which indicates if the 
     * operation is allowed for multiple selections or not.
     *
     * @return An instance of <CODE>BackupPolicyOperation</CODE> which 
     * represents the supported property given by the parameter.
     */
    public static BackupPolicyOperation getOperation(boolean supported, 
                                                     boolean allowMultiple) {
                                                     
        // By default the operation is refused on disabled nodes.
        return getOperation(supported, allowMultiple, false);    
    }
    
    /**
     * Retrieves a common instance of the <CODE>BackupPolicyOperation</CODE> 
     * class.  Returns commonly used instances of <CODE>BackupPolicyOperation</CODE> 
     * so that a new instance of an <CODE>BackupPolicyOperation</CODE> does 
     * not have to be created for each operation needed.
     *
     * @param supported   This is the boolean which indicates if the 
     * operation is supported or not.
     *
     * @param allowMultiple   This is the boolean which indicates if the 
     * operation is allowed for multiple selections or not.
     *
     * @param allowOpIfDisabled This is the boolean which indicates if the 
     * operation can still be invoked on a disabled node.
     *
     * @return An instance of <CODE>BackupPolicyOperation</CODE> which 
     * represents the supported property given by the parameter.
     */
    public static BackupPolicyOperation getOperation(boolean supported, 
                                                     boolean allowMultiple, 
                                                     boolean allowOpIfDisabled) {
                    
        BackupPolicyOperation operation;
    
        // All five instances are shared by every node asking for the same flags. Changing the
        // state of one would change every node using it, so they must be treated as immutable.
        // When the operation is unsupported, the other two flags are ignored.
        if (supported) {
            if (allowMultiple) {
                
                if (allowOpIfDisabled) {
                    operation = supportedMultipleSelection;
                } else {
                    operation = supportedMultipleSelectionIfEnabled;
                }
            } else {
                
                if (allowOpIfDisabled) {
                    operation = supportedSingleSelection;
                } else {
                    operation = supportedSingleSelectionIfEnabled;
                }
            }
        } else {
            operation = notSupported;
        }
        
        return operation;                                   
    }
	
	/**
	 * This constructs an instance of <CODE>BackupPolicyOperation</CODE> which 
	 * does not allow multiple selection, and which is enabled only if the 
	 * node which `opens up' the operation is enabled as well, if the operation 
	 * is supported at all.
	 *
	 * @param supported		This is the enabled property of the operation, 
	 *                      true means this operation is supported by the Backup 
	 *                      Policies machinery.
	 */
	public BackupPolicyOperation(boolean supported) {
		this.supported = supported;	
	}
	
	/**
	 * <P>This constructs an instance of <CODE>BackupPolicyOperation</CODE> which 
	 * specifies all of the properties necessary to know when to allow the 
	 * operation or not (when the parent object is getting ready to allow the 
	 * operation).</P>
	 *
	 * @param supported		This is the enabled property of the operation, 
	 *                      true means this operation is supported by the Backup 
	 *                      Policies machinery.
	 * @param allowMultiple This property specifies whether or not this 
	 *                      operation is allowed for multiple selections.  If 
	 *                      true is given then this operation is allowed for 
	 *                      a group selection as well.
	 */
	public BackupPolicyOperation(boolean supported, boolean allowMultiple) {
		this(supported);
		this.allowMultiple = allowMultiple;
	}
    
	/**
	 * <p>This constructs an instance of <CODE>BackupPolicyOperation</CODE> which 
	 * specifies all of the properties necessary to know when to allow the 
	 * operation or not (when the parent object is getting ready to allow the 
	 * operation).</p>
	 *
	 * @param supported		This is the enabled property of the operation, 
	 *                      true means this operation is supported by the Backup 
	 *                      Policies machinery.
	 *
	 * @param allowMultiple This property specifies whether or not this 
	 *                      operation is allowed for multiple selections.  If 
	 *                      true is given then this operation is allowed for 
	 *                      a group selection as well.
     *
     * @param allowOpIfDisabled This boolean flag indicates whether this 
     * operation can be run on a disabled node or not.
	 */
	public BackupPolicyOperation(boolean supported, 
	                             boolean allowMultiple,
                                 boolean allowOpIfDisabled) {
                                     
		this(supported, allowMultiple);
		this.allowOpIfDisabled = allowOpIfDisabled;
	}
	
	/**
	 * <p>Returns whether this operation is enabled for the owning node.</p>
	 *
	 * @param nodes   the selection of nodes of which the caller of this 
	 * method is part.
	 *
     * @param node the node who is allowing or disallowing the operation.
     *
	 * @return the operation enabled property for this node.
	 */
	public boolean isEnabled(BackupPolicyNode[] nodes, BackupPolicyNode node) {
		
		// Checks run in order: supported, then the node's enabled state, then selection size. Each
		// check can only turn a true result into false. Example: a single-selection, enabled-only
		// operation on a disabled node in a two-node selection gives false at the second check.
		boolean isEnabled = supported;
        // The node asked is the owner of the operation, not the nodes in the selection, so
        // disabled nodes elsewhere in the selection are not checked here.
        if (isEnabled && !node.isEnabled()) {
            isEnabled = allowOpIfDisabled;
        }
		
		// nodes must not be null. An empty or one-element selection counts as a single selection,
		// and only more than one node needs allowMultiple.
		if (isEnabled && nodes.length > 1) {
			isEnabled = allowMultiple;
		}
		
		return isEnabled;
	}	
}
