/*
 * Tree node for one policy, whose children are the attributes, schedules, clients and files nodes,
 * each found by type with getFirstChildOfType. The constructor enables operations, and each
 * operation method passes this node to the manager. Display and table data come from the
 * attributes child: the display proxy, column headers, content columns, policy type, storage unit,
 * volume pool and rule. While no attributes child exists, these fall back to null, -1 or an empty
 * array.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * The <code>ClassNode</code> is the node in the hierarchical management tree that
 * is the node representing classes.
 *
 */

public class ClassNode extends BackupPolicyParentNode implements
															   BackupPolicyDisplayData, TableDataObject
{

	static Image smallImage;
	static Image largeImage;

	/**
	 * Loaded once when the class initialises, so every policy node shares the same two icons.
	 */
	static
	{
		smallImage = Util.getImage(LocalizedConstants.URL_Gs_Class);
		largeImage = Util.getImage(LocalizedConstants.URL_Gl_Class);
	}

	public Image getSmallImage()
	{
		return smallImage;
	}

	public Image getLargeImage()
	{
		return largeImage;
	}
	
	
	// Class data members.
	
	static Class attributesNodeClass;
	/**
	 * These Class references are cached on first use. attributesNodeClass is shared by
	 * getAttributes and getDisplayNodes.
	 */
	static Class scheduleCollectionClass;
	static Class clientCollectionClass;
	static Class fileCollectionClass;

	public ClassNode(String className)
	{	
	    super(className);

	    setExpandOnDoubleClick(false);
	    
	    setOperation(BackupPolicyOperations.NEW, true);
	    setOperation(BackupPolicyOperations.DELETE, true);
	    setOperation(BackupPolicyOperations.CHANGE, true);
	    setOperation(BackupPolicyOperations.COPY, true);
	    setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);
	    // Activate and Deactivate take shared operation objects instead of plain true, so those
	    // objects can vary enablement by selection.
	    setOperation(BackupPolicyOperations.ACTIVATE, ClassNodeActivateOperation.getSharedInstance());
	    setOperation(BackupPolicyOperations.DEACTIVATE, ClassNodeDeactivateOperation.getSharedInstance());
	    setOperation(BackupPolicyOperations.REFRESH, true);
	
	    setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_CLASS);
	    setTooltip(BackupPolicyOperations.DELETE,
		       LocalizedString.TOOLTIP_DELETE_CLASS);
	    setTooltip(BackupPolicyOperations.CHANGE,
		       LocalizedString.TOOLTIP_CHANGE_CLASS);
	    setTooltip(BackupPolicyOperations.COPY,
		       LocalizedString.TOOLTIP_COPY_CLASS);
	    setTooltip(BackupPolicyOperations.REFRESH,
		       LocalizedString.TOOLTIP_REFRESH_CLASS);
	    
	}

	// Children are the attributes, schedules, clients and files nodes.
	int predictChildCount()
	{
	    return(4);
	}

    /**
     * The attributes child stands in for every operation key, and is null if that child is absent.
     */
    public BackupPolicyNode getDisplayProxyNode(OperationKey operationKey)
    {
	return(getAttributes());
    }

    public void manualBackup(BackupPoliciesManager manager)
    {
	manager.manualBackupNode(this);
    }

    public void activate(BackupPoliciesManager manager)
    {
	manager.activateNode(this);
    }

    public void deactivate(BackupPoliciesManager manager)
    {
	manager.deactivateNode(this);
    }

    public void delete(BackupPoliciesManager manager)
    {
	manager.deleteNode(this);
    }

    public void addNewChild(BackupPoliciesManager manager)
    {
	manager.addNewChildNode(this);
    }

    public void change(BackupPoliciesManager manager)
    {
	manager.changeNode(this);
    }

    public void copy(BackupPoliciesManager manager)
    {
	manager.copyNode(this);
    }

    public void refresh(BackupPoliciesManager manager)
    {
		manager.refreshNode(this);
    }
    
    public static String getFirstColumnHeader()
    {
		return(AttributesNode.getFirstColumnHeader());
	}

    public static String[] getContentColumnHeaders()
    {
		return(AttributesNode.getContentColumnHeaders());
	}

    public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, BackupPoliciesManager manager)
    {
	// The attributes node is refreshed before the panel update, so the panel reads current
	// attributes. The refresh is skipped when that child is absent.
	AttributesNode attributesNode = getAttributes();
	if(attributesNode != null)
	{
	    manager.refreshNode(attributesNode);
	}
	
	displayPanel.update(this);
    }

    public int getClassType()
    {
	// -1 means there is no attributes child to ask.
	int classType = -1;

        if(getAttributes() != null)
	{
          classType = getAttributes().getClassType();
	}
	
	return(classType);
    }

    public AttributesNode getAttributes()
    {
	return((AttributesNode)getFirstChildOfType((attributesNodeClass != null) ? attributesNodeClass : (attributesNodeClass = AttributesNode.class)));
    }

    public ScheduleCollection getSchedules()
    {
	return((ScheduleCollection)getFirstChildOfType((scheduleCollectionClass != null) ? scheduleCollectionClass : (scheduleCollectionClass = ScheduleCollection.class)));
    }

    public ClientCollection getClients()
    {
	return((ClientCollection)getFirstChildOfType((clientCollectionClass != null) ? clientCollectionClass : (clientCollectionClass = ClientCollection.class)));
    }

    public FileCollection getFiles()
    {
	return((FileCollection)getFirstChildOfType((fileCollectionClass != null) ? fileCollectionClass : (fileCollectionClass = FileCollection.class)));
	}

	/**
	 * False when the schedule collection is missing or has no children.
	 */
	public boolean hasSchedules()
	{
		boolean retVal	= false;
		ScheduleCollection scheduleColl =getSchedules();
		if(scheduleColl != null)
		{
			retVal = scheduleColl.hasChildren(); 
		}
        return retVal ;
	}

    public ClassAttributeRule getRule()
    {
	ClassAttributeRule rule = null;

	// A missing attributes child raises NullPointerException, which is turned into a null result.
	// Any NullPointerException thrown inside AttributesNode.getRule also yields null.
	try
	{
	    rule = getAttributes().getRule();
	}
	catch(NullPointerException e)
	{
	}

	return(rule);
    }

    public String getStorageUnit()
    {
	AttributesNode attributesNode = getAttributes();
	return(attributesNode != null ? attributesNode.getStorageUnit() : null);
    }

    public String getVolumePool()
    {
	AttributesNode attributesNode = getAttributes();
	return(attributesNode != null ? attributesNode.getVolumePool() : null);
    }

    /**
     * Only attributes-type children are listed for display; schedules, clients and files are left
     * out.
     */
    public Enumeration getDisplayNodes()
    {
	return(children((attributesNodeClass != null) ? attributesNodeClass : (attributesNodeClass = AttributesNode.class)));
    }
    
    public String getDisplayTitle()
    {
    	return(toString());
    }
    
	public String getRowLabel()
	{
	    return(toString());
	}
	
	public Object[] getContentColumns()
	{
		// An empty array, not null, so a table row with no attributes child shows no columns.
		Object[] contentColumns = new String[0];
		
		AttributesNode attrNode = getAttributes();
		if(attrNode != null)
		{
			contentColumns = attrNode.getContentColumns();
		}
			
		return(contentColumns);
	}
}
