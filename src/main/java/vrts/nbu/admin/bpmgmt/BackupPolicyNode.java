package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import vrts.ImageLoader;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeUserObject;
import vrts.common.utilities.Debug;

/**
 * This is the base class for all nodes in the backup policies Management 
 * tree.
 */
public abstract class BackupPolicyNode extends RenderableObject 
                         implements BackupPolicyOperations, LocalizedString {
	
	/**
	 * The debug level constant.
	 */
	public static int DEBUG_LEVEL = 16;
    
    /**
     * The String value for the node.
     */
    private String nodeString = "";
    
    /**
     * The indicator of whether the node is enabled or not.
     */
    private boolean enabled = true;
	
	/**
	 * This boolean will flag whether or not the node should 
	 * expand on double click or not.
	 */
	private boolean expandOnDoubleClick = true;
	
	/**
	 * This array contains a reference to the operation instance
	 * for each operation that can be performed on this instance 
	 * of <CODE>BackupPolicyNode</CODE>.  The key (array index) of 
	 * each object in the array is given by the corresponding static field.
	 */
	private BackupPolicyOperation[] operations = 
	                                new BackupPolicyOperation[MAX_OPERATIONS];
	
	/**
	 * This array holds the default tool tip text for an operation
	 * indexed by the key given by the corresponding field.
	 */
	private static String[] defaultTooltips = new String[MAX_OPERATIONS];
    
    /**
     * The array of custom tooltip text for each operation.  
     * If a null value is returned from this array then the 
     * fall back thing is to check the defaultTooltips 
     * field before returning null.
     */
    private String[] tooltips = new String[MAX_OPERATIONS];
	
	/**
	 * The util used for loading images.
	 */
	private static ImageLoader imageLoader = new ImageLoader();
	
	/**
	 * The changes used to fire property change events.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    
    /**
     * The changes implementation only for notifying the listeners 
     * of this object's changes for table data purposes.
     * This object is only instantiated if this object is an instance 
     * of <CODE>TableDataObject</CODE>.
     * 
     * @see vrts.nbu.admin.bpmgmt.TableDataObject    
     */
    private PropertyChangeSupport tableDataChanges;
	
	/**
	 * The nodeString property name.  Used when property change events 
	 * are sent to registered listeners.
	 */
	public static final String NODE_STRING_PROPERTY = "nodeString";
	
	/**
	 * Fills the array of default tool tip strings for the 
	 * supported operations.
	 */
	static {
		// Only these operations get a default tooltip; any other key yields null from
		// getDefaultTooltip unless a custom tooltip is set.
		defaultTooltips[NEW.key] = TOOLTIP_NEW;
		defaultTooltips[INSERT.key] = TOOLTIP_INSERT;
		defaultTooltips[DELETE.key] = TOOLTIP_DELETE;
		defaultTooltips[CHANGE.key] = TOOLTIP_CHANGE;
		defaultTooltips[COPY.key] = TOOLTIP_COPY;
		defaultTooltips[REFRESH.key] = TOOLTIP_REFRESH;
		defaultTooltips[HELP.key] = TOOLTIP_HELP;
		defaultTooltips[APPEND_HOST.key] = TOOLTIP_APPEND_HOST;
		
	}
    
    /**
     * This is the parent node to this node.
     */
    private BackupPolicyParentNode parent;
    
    /**
     * This is the model to which this node is a member.
     */
    private BackupPoliciesModel model;
		   
	/**
	 * Constructor for an instance using the default for the node string.
	 */
	public BackupPolicyNode() {
		this("");
	}
    
    /**
     * Constructor for the <CODE>BackupPolicyNode</CODE>.
     * 
     * @param nodeString the string value for this <CODE>BackupPolicyNode</CODE>.
     */
    public BackupPolicyNode(String nodeString) {
        
        this.nodeString = nodeString;
        // The instanceof test sees the runtime subclass even inside this superclass constructor,
        // so only TableDataObject nodes get a table-data support object; every later use of
        // tableDataChanges repeats this same test to avoid a null dereference.
        if (this instanceof TableDataObject) {
            tableDataChanges = new PropertyChangeSupport(this);
        }
		
		// Runs after nodeString and tableDataChanges are set, so every node starts with a complete
		// operations table. Subclasses can only adjust it after this returns, from their own
		// constructors.
		setSupportedOperations();
    }
	
	/**
	 * This method sets which operations will be supported for this 
	 * instance.  This is just a starting point for supported operations 
	 * which can change based on this instance's state, or a previous 
	 * instance's state.
	 */
	private void setSupportedOperations() {
		
		// Set up the defaults:
		setOperation(NEW, false);
		// Each operation starts out unsupported; a subclass enables what it offers through the
		// protected setOperation overloads.
		setOperation(INSERT, false);
		setOperation(DELETE, false);
		setOperation(CHANGE, false);
		setOperation(COPY, false);
		setOperation(FIND, false);
		setOperation(REFRESH, false);
		setOperation(MANUAL_BACKUP, false);
		setOperation(ACTIVATE, false);
		setOperation(DEACTIVATE, false);
		setOperation(INCLUDE, false);
		setOperation(EXCLUDE, false);
		// APPEND_HOST is the one default that is on. It is allowed on multiple selections, but not
		// on a disabled node, because this three-argument overload passes allowOpIfDisabled as
		// false.
		setOperation(APPEND_HOST, true, true);
		setOperation(INSTALL_SOFTWARE, false);
	}
	
	/**
	 * <p> This sets the instance of <CODE>BackupPolicyOperation</CODE> which 
	 * represents the enabled property for the operation referenced by 
	 * the key parameter.</p>
	 * 
	 * @param key		The key for the operation as defined by the corresponding 
	 *                  field of this interface
	 * @param operation the <CODE>BackupPolicyOperation</CODE> which has the 
	 * information as to whether it is enabled or not.
	 */
	protected void setOperation(OperationKey key, 
	                        BackupPolicyOperation operation) {
		                        
		// The array slot comes from key.hashCode(), while the readers use key.key; a new key must
		// resolve to the same index both ways and stay below MAX_OPERATIONS, or the array index
		// throws.
		operations[key.hashCode()] = operation;		
	}
		                
	/**
	 * <p>This sets the enabled property for the operation referenced by 
	 * the key parameter.</p>
	 * 
	 * @param key		The key for the operation as defined by the corresponding 
	 *                  field of this interface
	 * @param supported The enabled property for this operation.
	 */
	protected void setOperation(OperationKey key, boolean supported) {
        
        // The shared instance for this flag combination is stored; the node does not get a private
        // copy.
        setOperation(key, BackupPolicyOperation.getOperation(supported));
	}
	
	/**
	 * <p>This sets the enabled and multiple selection supported properties 
	 * for the operation referenced by the key parameter.</p>
	 * 
	 * @param key		The key for the operation as defined by the corresponding 
	 *                  field of this interface
	 * @param supported The enabled property for this operation.
	 * @param allowMultiple The property flag if this node supports multiple 
	 *                  selections and this operation can be performed on the 
	 *                  whole selection.
	 */
	protected void setOperation(OperationKey key, 
	                            boolean supported, 
	                            boolean allowMultiple) {
                            
        setOperation(key, BackupPolicyOperation.getOperation(supported, allowMultiple));
	}
	
	/**
	 * <p>This sets the enabled and multiple selection supported properties 
	 * for the operation referenced by the key parameter.</p>
	 *
	 *
	 * @param key		The key for the operation as defined by the corresponding 
	 *                  field of this interface
	 * @param supported The enabled property for this operation.
	 * @param allowMultiple The property flag if this node supports multiple 
	 *                  selections and this operation can be performed on the 
	 *                  whole selection.
     * @param allowOpIfDisabled The property flag if this node is allowed to 
     *                  have this operation supported even if the node is disabled.
	 */
	protected void setOperation(OperationKey key, 
	                            boolean supported, 
	                            boolean allowMultiple,
                                boolean allowOpIfDisabled) {
                            
        setOperation(key, BackupPolicyOperation.getOperation(supported, allowMultiple, allowOpIfDisabled));
	}
	
	/**
	 * <p>Returns whether the operation referenced by key is supported for this 
	 * object and on this selection.</p>
	 *
	 * @param key   The operation key referenced by the corresponding field of this 
	 * interface.
	 *
	 * @param selection   The <CODE>BackupPolicyNode</CODE>s upon which the 
	 * operation can be supported or not.
	 *
	 * @return the operation supported property for this selection.
	 */
	public boolean operationSupported(OperationKey key, 
	                                  BackupPolicyNode[] selection) {

        // A key with no stored operation (a null slot) counts as unsupported rather than throwing.
        BackupPolicyOperation operation = operations[key.key];
        boolean supported = false;
       
        if (operation != null) {
    		supported = operation.isEnabled(selection, this);
        }
		
		return supported;
	}
	
	/**
	 * <p>Returns whether the operation referenced by key is supported for this 
	 * object and on this selection.</p>
	 *
	 * @param key   The operation key referenced by the corresponding field of this 
	 * interface.
	 *
	 * @param selection   The <CODE>BackupPolicyNode</CODE>s upon which the 
	 * operation can be supported or not.
	 *
     * @param parent The parent node of this node.  This is a proxy for 
     * the this node if the data for the operation goes by the parent object.
     *
	 * @return the operation supported property for this selection.
	 */
	public boolean operationSupported(OperationKey key, 
	                                  BackupPolicyNode[] selection, 
	                                  BackupPolicyNode parent) {
                                      
        // This node's own answer is computed first; for NEW and INSERT it is then ANDed with the
        // parent's answer for the same selection.
        boolean operationSupported = operationSupported(key, selection);
        
        // The parent passed in here, not this node's own parent field, is the one consulted. A
        // null parent makes NEW or INSERT unsupported even when this node allows them.
        if (parentOpSupportRequired(key)) {
            
            if (parent != null) {
                operationSupported &= parent.operationSupported(key, selection);
            } else {
                
                // If we don't have the parent then 
                // that signifies that the operation isn't supported 
                // for the parent proxy operation which is required 
                // if this node can't perform the operation.
                operationSupported = false;
            }
            
        }
        
        return operationSupported;
	}
    
    /**
     * Returns the flag specifying if the operation needs to be supported 
     * by the proxy parent for this operation.
     *
     * @param key The operation key for which we need to know 
     * if the parent operation is required.
     *
     * @return <CODE>true</CODE> if the parent requires that the operation 
     * must be supported, <CODE>false</CODE> if the parent isn't expected 
     * to support the operation.
     */
    private boolean parentOpSupportRequired(OperationKey key) {
                                        
        boolean required;
        
        // Only NEW and INSERT depend on the parent, since both create a node under that parent.
        if (key.equals(NEW) || key.equals(INSERT)) {
            required = true;
        } else {
            required = false;
        }
        
        return required;
    }
	
	/**
	 * This sets the tool tip text for the operation specified by the key.  
	 * The key is specified by the corresponding field in this interface.
	 *
	 * @param key   The operation for which the tool tip text will be set.
	 *
	 * @param value This is the String value of the text to be used as the tool tip.
	 */
	protected void setTooltip(OperationKey key, String value) {
		
		tooltips[key.key] = value;
	}
	
	/**
	 * This gets the default tool tip text for the specified operation.  
	 * <CODE>null</CODE> is returned if the operation has no default.
	 *
	 * @param key   The operation for which the tool tip text will be retrieved.
	 *
	 * @return value   This is the String value of the default text of the tool tip 
	 * for the specified operation.
	 */
	public static String getDefaultTooltip(OperationKey key) {
		
		return defaultTooltips[key.key];
	}
    
    /**
     * This gets the tool tip text for the specified operation.
     * <p>
     * The custom tool tip will be returned if one was provided for a 
     * specific operation.  If a custom tool tip was not provided then the 
     * default is returned instead.
     *
     * @param key   The operation for which the tool tip text will be retrieved.
     *
     * @return value   This is the String value of the text of the tool tip 
     * for this instance and the specified operation.
     */
    public String getTooltip(OperationKey key) {
        
        String value = tooltips[key.key];
        
        // A custom tooltip wins. Setting one back to null restores the default.
        if (value == null) {
            value = getDefaultTooltip(key);
        }
        
        return value;
    }
    
    /**
     * This is the proxy node which is used for invoking the 
     * specified operation.
     *
     * @param key   The operation for which the proxy is being asked to 
     * executed.
     *
     * @return The proxy which is used for displaying the data which the 
     * operation will affect.  
     */
     public BackupPolicyNode getDisplayProxyNode(OperationKey key) {
         
        BackupPolicyNode proxy = null;
        
        // Only NEW has a proxy, and it is this node itself; every other key returns null, so
        // callers must handle a null proxy.
        if (key.equals(NEW)) {
            
            // For a new operation, the parent controls what node is 
            // shown as a proxy for the new node.
            proxy = this;
        }
        
        return proxy;    
     }
	
	/**
	 * Sets the nodeString member variable to the specified value.
	 *
	 * @param value	 New value for nodeString.
	 */
	public void setNodeString(String value) {
        
        // The old value is kept so the parent callback and both events can report old and new.
        String previousString = nodeString;
        nodeString = value;
        
        // Now do the model callback since this node is now changed and 
        // the model should know so that any listeners can be called.
        if (parent != null) {
            // The parent is told on every call, even when the string is unchanged, and before any
            // listener fires; the equality test below guards only the events.
            parent.childNameChanged(this, previousString, nodeString);
        }
        
        // Only fire notification if the strings are different otherwise 
        // don't bother: 
        // !old.equals(new) || (old == null && new != null)
        if ((previousString != null && !previousString.equals(nodeString)) || 
                (previousString == null && nodeString != null)) {
                
            // Examples: "a" to "a" fires nothing; null to "a" and "a" to null both fire.
            // PropertyChangeSupport would also skip equal non-null values on its own.
            changes.firePropertyChange(NODE_STRING_PROPERTY, 
                                       previousString, 
                                       nodeString);
            
            // Table listeners get the same change under the "rowLabel" name, not "nodeString".
            if (this instanceof TableDataObject) {
                tableDataChanges.firePropertyChange("rowLabel", 
                                                    previousString, 
                                                    nodeString);
            }
        }
		
	}
    
    /**
     * This call is responsible to fire a notification to all registered 
     * table data listeners saying that the content columns of this 
     * node have changed.
     */
    public void fireNodeChanged() {
        
        // Old and new are both null, so PropertyChangeSupport always delivers this event rather
        // than treating it as "no change".
        if (this instanceof TableDataObject) {
            tableDataChanges.firePropertyChange("contentColumns", 
                                                null, 
                                                null);
                                                
        }
    }
	
	/**
	 * Simple override for the toString method.
	 */
	public String toString() {
		
		return nodeString;
	}
	
	/**
	 * Sets the boolean on whether this <CODE>BackupPolicyNode</CODE> should 
	 * allow itself to expand on a double click.  Some nodes take 
	 * longer to load than others, and some nodes you wouldn't want 
	 * expanded on the "double-click" action.
	 *
	 * @param flag   The flag indicating whether this <CODE>BackupPolicyNode</CODE> 
	 * should allow itself to be expanded via a "double-click" action.
	 */
	public void setExpandOnDoubleClick(boolean flag) {
		
		expandOnDoubleClick = flag;
	}
	
	/**
	 * Returns whether this <CODE>BackupPolicyNode</CODE> should be able to expand ( 
	 * operations do take place on double-click, but this node might not 
	 * wish to display children on double click since it takes too long to load).
	 *
	 * @return the boolean value as to whether this <CODE>BackupPolicyNode</CODE> should expand 
	 * on double-click or not.
	 */
	public boolean expandOnDoubleClick() {
		
		return expandOnDoubleClick;
	}
    
    /**
     * Returns the ServerCollection node parent for this 
     * <CODE>BackupPolicyNode</CODE>.  <CODE>null</CODE> is 
     * returned if a parent isn't found.
     *
     * @return <CODE>ServerCollection</CODE> node in the 
     * tree which is an ancestor to this node.  <CODE>null</CODE> 
     * is returned if one can not be found.
     */
    public ServerCollection getServerCollection() {

        // The search starts at this node, so a ServerCollection returns itself. Walking off the
        // root ends at null, and casting null is allowed, so no exception is thrown.
        BackupPolicyNode parent = this;
        
        while (parent != null && !(parent instanceof ServerCollection)) {
            parent = parent.getParent();
        }
    
        // The loop only stops on null or a ServerCollection, so this cast cannot fail.
        return (ServerCollection)parent;
    }
    
    /**
     * Returns the collection of classes node parent for this 
     * <CODE>BackupPolicyNode</CODE>.  Returns the collection 
     * of classes which is an ancestor of this node or <CODE>null</CODE> 
     * if an ancestor cannot be found.
     *
     * @return The node in the tree which is the collection of classes 
     * or an ancestor to this node.
     */
    public ClassCollection getClassCollection() {
    
        BackupPolicyNode parent = this;
        
        while (parent != null && !(parent instanceof ClassCollection)) {
            parent = parent.getParent();
        }
    
        return (ClassCollection)parent;
    }
    
    /**
     * Returns the name of the server containing this node's children.  
     * The server name is retrieved by searching for the <CODE>ClassCollection</CODE> 
     * which contains all of the backup policies of all classes for the server.
     *
     * @return The name of the server which has the Classes node as the root 
     * of it's policies.
     */
    public String getServerName() {
    
        // Null when no ClassCollection ancestor exists; the server name itself may still be null.
        ClassCollection classes = getClassCollection();
        String serverName = null;
        
        if (classes != null) {
            serverName = classes.getServerName();
        }
        
        return serverName;
    }
    
    /**
     * Returns the <CODE>ClassNode</CODE> which is this node or an 
     * ancestor of this <CODE>BackupPolicyNode</CODE>.  
     * Returns <CODE>ClassNode</CODE> if one can be found, else 
     * <CODE>null</CODE> is returned.
     *
     * @return the ClassNode based node which contains this 
     * <CODE>BackupPolicyNode</CODE>, or <CODE>null</CODE> if one 
     * can't be found.
     */
    public ClassNode getClassNode() {
        
        BackupPolicyNode parent = this;
        
        while (parent != null && !(parent instanceof ClassNode)) {
            parent = parent.getParent();
        }
        
        return (ClassNode)parent;
    }
    
    /**
     * Returns the name of the <CODE>ClassNode</CODE> containing this 
     * <CODE>BackupPolicyNode</CODE>.
     *
     * @return the class name of the class node of this 
     * <CODE>BackupPolicyNode</CODE>.   Returns <CODE>null</CODE> if 
     * this can't be found.
     */
    public String getClassName() {
       
        String className = null;
        BackupPolicyNode classNode = getClassNode();
        
        if (classNode != null) {
            className = classNode.toString();
        }
        
        return className;
    }
    
    /**
     * Returns the type of the class of the <CODE>ClassNode</CODE> 
     * containing this node.  Returns -1 if the <CODE>ClassNode</CODE> 
     * could not be found.
     *
     * @return The class type of the containing class node.
     */
    public int getClassType() {
        
        // -1 is the sentinel for "no ClassNode found"; a real class type must never be -1.
        int classType = -1;
        ClassNode classNode = getClassNode();
        
        if (classNode != null) {
            classType = classNode.getClassType();
        }
        
        return classType;
    }
    
    /**
     * Returns the attributes node which is the root of this node.  
     * Returns <CODE>null</CODE> if the proper attributes node for this 
     * node was not found.
     *
     * @return The attributes node for this node or <CODE>null</CODE> 
     * if one could not be found.
     */
    public AttributesNode getAttributes() {
        
        AttributesNode attributes = null;
        ClassNode classNode = getClassNode();
        
        if (classNode != null) {
            attributes = classNode.getAttributes();
        }
        
        return attributes;
    }
	
	/**
	 * <p>This gets the small image to use for the object.
	 *
	 * @return The image to use as the small image.
	 */
	public abstract Image getSmallImage();
	
	/**
	 * <p>This gets the large image to use for the object.
	 *
	 * @return The image to use as the large image.
	 */
	public abstract Image getLargeImage();
    
    /**
     * Changes the small and/or large images to be used for this 
     * policy node.  Note that the the icon may be cached, so 
     * one might want to flush the icon before making a call to set 
     * the image.
     *
     * @param smallImage The small image to be used.
     *
     * @param largeImage The large image to be used.
     */
    public void changeImage(Image smallImage, Image largeImage) {
        
        // Only tree-backed nodes update an image. The tree node may not exist yet, in which case
        // the tree update is skipped but table listeners are still told.
        if (this instanceof CommonTreeUserObject) {
            
            CommonTreeNode node = ((CommonTreeUserObject)this).getCommonTreeNode();
            if (node != null) {
                node.setImage(smallImage, largeImage);
            }
    
        }
        
        // If this is a table data object then fire the table data changes:
        if (this instanceof TableDataObject) {
                // Null old and new values force delivery; listeners must re-read the image rather
                // than use the event values.
                tableDataChanges.firePropertyChange("image", 
                                                    null, 
                                                    null);
        }
                                          
    }
    
    /**
     * This sets whether this instance is currently enabled or not.  If this 
     * instance is also an instance of <CODE>CommonTreeUserObject</CODE> 
     * then this state change is also sent to the CommonTree infrastructure 
     * as an enable/disable notification.
     *
     * @param enabled The enabled state of this instance   
     */
    public void setEnabled(boolean enabled) {
        
        // Setting the same state again does nothing: no tree update and no event.
        if (this.enabled != enabled) {
            
            boolean oldEnabled = this.enabled;
            this.enabled = enabled;
            
            if (this instanceof CommonTreeUserObject) {
                
                CommonTreeNode node = ((CommonTreeUserObject)this).getCommonTreeNode();
                if (node != null) {
                    node.setEnabled(enabled);
                }
            }
            
            // If this is a table data object then fire the table data changes:
            if (this instanceof TableDataObject) {
                    // Old and new differ here by the guard above, so the event is always
                    // delivered.
                    tableDataChanges.firePropertyChange("enabled", 
                                                        new Boolean(oldEnabled), 
                                                        new Boolean(enabled));
            }
        }
    }
    
    /**
     * Returns if the node is currently enabled or not.
     *
     * @return true if this instance is enabled, <CODE>false</CODE> 
     * otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }
	
	/**
	 * Adds a listener for property change events to this object.
	 *
	 * @param listener listener to add.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		
		changes.addPropertyChangeListener(listener);
	}
    
    /**
     * Adds a listener for table related data change events to this object.
     *
     * @param listener listener to add.
     */
    public void addTableDataChangeListener(PropertyChangeListener listener) {
        
        // For nodes that are not TableDataObjects, this call and the matching remove are silently
        // ignored.
        if (this instanceof TableDataObject) {
            tableDataChanges.addPropertyChangeListener(listener);
        }
    }
	
	/**
	 * Removes a listener for property change events from to this object.
	 *
	 * @param listener listener to remove.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		
		changes.removePropertyChangeListener(listener);
	}
    
    /**
     * Removes a listener for table related data change events from this object.
     *
     * @param listener listener to remove.
     */
    public void removeTableDataChangeListener(PropertyChangeListener listener) {
        
        if (this instanceof TableDataObject) {
            tableDataChanges.removePropertyChangeListener(listener);
        }
    }
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void manualBackup(BackupPoliciesManager manager) {
        
        manager.manualBackupNode(this);
	}
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     */
    public void activate(BackupPoliciesManager manager) {
        
        manager.activateNode(this);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     * @param selection The selection of BackupPolicyNodes for a 
     * multiple selection operation. 
     */
    public void activate(BackupPoliciesManager manager, 
                         BackupPolicyNode[] selection) {
    
        activate(manager);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     */
    public void deactivate(BackupPoliciesManager manager) {
        
        manager.deactivateNode(this);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     * @param selection The selection of BackupPolicyNodes for a 
     * multiple selection operation. 
     */
    public void deactivate(BackupPoliciesManager manager, 
                           BackupPolicyNode[] selection) {
    
        deactivate(manager);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     */
    public void include(BackupPoliciesManager manager) {
        
        manager.includeNode(this);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     * @param selection The selection of BackupPolicyNodes for a 
     * multiple selection operation. 
     */
    public void include(BackupPoliciesManager manager, 
                        BackupPolicyNode[] selection) {
    
        include(manager);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     */
    public void exclude(BackupPoliciesManager manager) {
        
        manager.excludeNode(this);
    }
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     * @param selection The selection of BackupPolicyNodes for a 
     * multiple selection operation. 
     */
    public void exclude(BackupPoliciesManager manager, 
                        BackupPolicyNode[] selection) {
    
        exclude(manager);
    }
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void addNewChild(BackupPoliciesManager manager) {
		
        manager.addNewChildNode(this);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
     * @param manager The BackupPoliciesManager which will perform the operation.
	 * @param selection The selection of BackupPolicyNodes for a 
	 * multiple selection operation.
	 */
	public void addNewChild(BackupPoliciesManager manager, 
	                        BackupPolicyNode[] selection) {
	
		addNewChild(manager);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void insert(BackupPoliciesManager manager) {
        
        // The sibling is inserted under this node's parent; a node without a parent passes null to
        // the manager.
        manager.insertNode(this.getParent(), this);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
     * @param manager The BackupPoliciesManager which will perform the operation.
	 * @param selection The selection of BackupPolicyNodes for a 
	 * multiple selection operation. 
	 */
	public void insert(BackupPoliciesManager manager, 
	                   BackupPolicyNode[] selection) {
	
		insert(manager);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void delete(BackupPoliciesManager manager) {
		
        manager.deleteNode(this);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
     * @param manager The BackupPoliciesManager which will perform the operation.
	 * @param selection The selection of BackupPolicyNodes for a 
	 * multiple selection operation. 
	 */
	public void delete(BackupPoliciesManager manager, 
	                   BackupPolicyNode[] selection) {
	
		delete(manager);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void change(BackupPoliciesManager manager) {
        
        manager.changeNode(this);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
     * @param manager The BackupPoliciesManager which will perform the operation.
	 * @param selection The selection of BackupPolicyNodes for a 
	 * multiple selection operation. 
	 */
	public void change(BackupPoliciesManager manager, 
	                   BackupPolicyNode[] selection) {
					   
		change(manager);
	}
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager   this is the manager of the backup policies 
     * for this object.
     */
    public void doubleClicked(BackupPoliciesManager manager) {

        // A double click runs the manager's change operation, independent of this node's own
        // CHANGE support.
        manager.triggerChangeOperation();
    }
    
    /**
     * <p>Performs the specified operation for a selection of 
     * <CODE>BackupPolicyNode</CODE>s.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     * @param selection The selection of BackupPolicyNodes for a 
     * multiple selection operation.  
     */
    public void doubleClicked(BackupPoliciesManager manager, 
                              BackupPolicyNode[] selection) {
        
        doubleClicked(manager);
    }
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void copy(BackupPoliciesManager manager) {
        
        manager.copyNode(this);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
     * @param manager The BackupPoliciesManager which will perform the operation.
	 * @param selection The selection of BackupPolicyNodes for a 
	 * multiple selection operation. 
	 */
	public void copy(BackupPoliciesManager manager, 
	                 BackupPolicyNode[] selection) {
	
		copy(manager);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void refresh(BackupPoliciesManager manager) {
		
        manager.refreshNode(this);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
     * @param manager The BackupPoliciesManager which will perform the operation.
	 * @param selection The selection of BackupPolicyNodes for a 
	 * multiple selection operation. 
	 */
	public void refresh(BackupPoliciesManager manager, 
	                 BackupPolicyNode[] selection) {
					 
		refresh(manager);
	}
	
	/**
	 * <p>Performs the specified operation.</p>
	 * 
	 * @param manager The BackupPoliciesManager which will perform the operation.
	 */
	public void installSoftware(BackupPoliciesManager manager) {
        
		manager.installNodeSoftware(this);
	}
    
    /**
     * <p>Performs the specified operation.</p>
     * 
     * @param manager The BackupPoliciesManager which will perform the operation.
     * @param selection The selection of BackupPolicyNodes for a 
     * multiple selection operation. 
     */
    public void installSoftware(BackupPoliciesManager manager, 
                      BackupPolicyNode[] selection) {
    
        installSoftware(manager);
    }
	
	/**
	 * <p>Initializes the right display panel for display on 
     * the backup policies management pane.  Does nothing by default.
     *
     * @param panel   This is the panel to be used for the object.
     *
     * @param manager The manager of the backup policies.
     */
	public void updateDisplay(BackupPoliciesDisplayPanel panel, 
	                          BackupPoliciesManager manager) {
		
        // NOP.
	}
    
    /**
     * This adds this <CODE>BackupPolicyNode</CODE> to the specified 
     * parent.
     *
     * @param parent The parent <CODE>BackupPolicyNode</CODE> to 
     * add this <CODE>BackupPolicyNode</CODE>.
     *
     * @param model The model to which this node is added.
     */
    public void addToParent(BackupPolicyParentNode parent, 
                            BackupPoliciesModel model) {
    
        if (Debug.doDebug(DEBUG_LEVEL)) {
    	    debugPrintln(DEBUG_LEVEL, "addToParent(): parent " + parent);
    	}
    	    
        // The parent's child list is updated before parent and model are set, so code that runs
        // during add still sees the old values.
        parent.add(this);
        this.parent = parent;
        this.model = model;
    }
    
    /**
     * Adds this <CODE>BackupPolicyNode</CODE> as a child of the 
     * specified <CODE>BackupPolicyParentNode</CODE> before 
     * the specified sibling <CODE>BackupPolicyNode</CODE>.
     *
     * @param parent The parent node where this node is to be inserted.
     *
     * @param sibling The sibling before which this node is to be inserted.
     *
     * @param model The model to which this node is added.
     */
    public void addToParentBefore(BackupPolicyParentNode parent, 
                                  BackupPolicyNode sibling, 
                                  BackupPoliciesModel model) {
    
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, 
                          "addToParentBefore(): parent " +
                          parent + 
                          ", sibling " +
                          sibling);
    	}
    	    
        // The node goes in directly before sibling; parent and model are only recorded after the
        // insert.
        parent.insertBefore(this, sibling);
        this.parent = parent;
        this.model = model;
    }
    
    /**
     * This removes this <CODE>BackupPolicyNode</CODE> from its 
     * parent.
     */
	public void removeFromParent() {
        
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL,  
                          "removeFromParent(parent): parent " + parent);
    	}
    	    
        // This requires a current parent: a second call, or a call on a node never added, throws
        // NullPointerException.
        parent.remove(this);
        parent = null;
        // The model link is dropped together with the parent, so a detached node reports no model.
        model = null;
	}
    
    /**
     * Returns the parent of this node.  Returns <CODE>null</CODE> if 
     * this node doesn't have a parent.
     *
     * @return the parent node of this node, or <CODE>null</CODE> if 
     * one could not be found.
     */
    public BackupPolicyParentNode getParent() {
        return parent;
    }
    
    /**
     * Returns the model to which this node belongs.
     */
    public BackupPoliciesModel getModel() {
        return model;
    }
    
    /**
     * This sets the model to which this node belongs.
     *
     * @param model The model which this node belongs to.
     */
    void setModel(BackupPoliciesModel model) {
        this.model = model;
    }
		
}
