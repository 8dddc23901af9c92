/*
 * Represents one policy server in the backup policy tree, as a parent node whose children are
 * ClassNode entries loaded on demand through BackupPoliciesManager. The constructor binds NEW,
 * MANUAL_BACKUP, REFRESH, EXCLUDE, INCLUDE and INSTALL_SOFTWARE to shared operation objects, which
 * decide enablement from this node's loaded and loadFailed flags. loadChildren drives the state
 * change: it drops the tree's dynamic loader, asks the manager to load, then swaps the icon to
 * connected or unavailable. Outside code pushes in server info, attributes, the hardware list and
 * the template list through setters, and the getters return defaults while those are null.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import vrts.common.utilities.CommonTree;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.NBAttributes;

public class ClassCollection extends CompositeNodeParent implements TableDataObject
{
	    // The exact number of children isn't known in advance; 30 is a conservative guess.
	    int predictChildCount()
	    {
		return(30);
	    }

	    /**
	     * The icons are held here so the getters report the most recent one: unconnected from the
	     * constructor, then connected or unavailable after loadChildren.
	     */
	    private Image smallImage;
	    private Image largeImage;

	    public Image getSmallImage()
	    {
		return smallImage;
	    }

	    public Image getLargeImage()
	    {
		return largeImage;
	    }

	    /**
	     * Keeps a copy for getSmallImage and getLargeImage, then lets the superclass apply the
	     * same pair.
	     */
	    public void changeImage(Image smallImage, Image largeImage)
	    {
		this.smallImage = smallImage;
		this.largeImage = largeImage;

		super.changeImage(smallImage, largeImage);
	    }

	    private String serverName = "";

	/**
	 * Set from outside; when true, unregisterChildNodeLoader asks the tree node to drop its child
	 * loader.
	 */
	private boolean dynamicLoadSupported = false;

	/**
	 * Both flags start false, meaning no load has been tried. After an attempt exactly one is
	 * true, and removeAllChildren clears only loaded. ClassCollectionRefreshOperation reads
	 * loadFailed to allow a retry.
	 */
	private boolean loaded = false;
	private boolean loadFailed = false;

	// Server details are kept in an external object.
	private MOMServerInfo serverInfo;

	private HardwareOSList hardwareOSList;

	private TemplatesList templatesList;

	/**
	 * Shown as the second table column by getContentColumns; the setter also fires a node change.
	 */
	private String connectionStatus = LocalizedString.UNCONNECTED_STRING;

	/**
	 * Raw flag only; isSoftwareInstallSupported also requires the server not to be Windows.
	 */
	private boolean softwareInstallSupported = false;
			   
	/**
	 * The tree label is derived through MOM.getNodeText, while the raw serverName is kept for the
	 * title and row label. NEW and MANUAL_BACKUP share one operation object that requires a loaded
	 * node outside MOM mode.
	 */
	public ClassCollection(String serverName)
	{
	    super(MOM.getNodeText(serverName));
	    this.smallImage = MOM.getUnconnectedImage();
	    this.largeImage = MOM.getUnconnectedImage();
	    this.serverName = serverName;

	    setOperation(BackupPolicyOperations.NEW,
			 ClassCollectionOperation.getSharedInstance());
	    setOperation(BackupPolicyOperations.MANUAL_BACKUP,
			 ClassCollectionOperation.getSharedInstance());
	    setTooltip(BackupPolicyOperations.NEW,
		       LocalizedString.TOOLTIP_NEW_CLASS);

	    setOperation(BackupPolicyOperations.REFRESH,
			 ClassCollectionRefreshOperation.getSharedInstance());
	    setTooltip(BackupPolicyOperations.REFRESH,
		       LocalizedString.TOOLTIP_REFRESH_MASTER_SERVER);

	    setOperation(BackupPolicyOperations.EXCLUDE,
			 ClassCollectionExcludeOperation.getSharedInstance());

	    setOperation(BackupPolicyOperations.INCLUDE,
			 ClassCollectionIncludeOperation.getSharedInstance());

	    setOperation(BackupPolicyOperations.INSTALL_SOFTWARE,
			 ClassCollectionInstallOperation.getSharedInstance());	    
	}

	public String getServerName()
	{
	    return(serverName);
	}

	public boolean isDynamicLoadSupported()
	{
	    return(dynamicLoadSupported);
	}

	public void setDynamicLoadSupported(boolean dynamicLoadSupported)
	{
	    this.dynamicLoadSupported = dynamicLoadSupported;
	}

	public boolean isLoaded()
	{
	    return(loaded);
	}

	boolean getLoadFailed()
	{
	    return(loadFailed);
	}

	public String getConnectionStatus()
	{
	    return(connectionStatus);
	}

	public void setConnectionStatus(String connectionStatus)
	{
	    this.connectionStatus = connectionStatus;

	    fireNodeChanged();
	}

	/**
	 * Like isMSWindows and getHostType, this returns a default (false, or an empty string) until
	 * setServerInfo supplies data.
	 */
	public boolean isBackupExec()
	{
		boolean isBE = false;
		if(serverInfo != null)
		{
				isBE = serverInfo.m_bIsBackupExec;
		}
		return(isBE);	
	}
	
	public boolean isMSWindows()
	{
	    boolean isMSWindows = false;

	    if(serverInfo != null)
	    {
			isMSWindows = serverInfo.m_bIsWindows;
	    }

	    return(isMSWindows);
	}

	public String getHostType()
	{
	    String hostType = "";
	    
	    if(serverInfo != null)
	    {
			hostType = serverInfo.m_platform;
	    }

	    return(hostType);
	}

	public void setServerInfo(MOMServerInfo serverInfo)
	{
	    this.serverInfo = serverInfo;

	    fireNodeChanged();
	}

	/**
	 * Returns null until setNBAttributes has been called; getRules behaves the same way.
	 */
	public GlobalAttributes getGlobalAttributes()
	{
	    GlobalAttributes globalAttributes = null;

	    if(nbAttributes != null)
	    {
		globalAttributes = nbAttributes.getGlobals();
	    }

	    return(globalAttributes);
	}

	public ClassAttributeRules getRules()
	{
	    ClassAttributeRules rules = null;

	    if(nbAttributes != null)
	    {
		rules = nbAttributes.getRules();
	    }

	    return(rules);
	}

	private NBAttributes nbAttributes;

	public void setNBAttributes(NBAttributes nbAttributes)
	{
	    this.nbAttributes = nbAttributes;
	}

	public HardwareOSList getHardwareOSList()
	{
		return(hardwareOSList);
	}

	public void setHardwareOSList(HardwareOSList hardwareOSList)
	{
		this.hardwareOSList = hardwareOSList;
	}

	public TemplatesList getTemplatesList()
	{
		return(templatesList);
	}

	public void setTemplatesList(TemplatesList templatesList)
	{
		this.templatesList = templatesList;
	}

	/**
	 * Example: with the flag true and a Windows server the result is false. With the flag true and
	 * no server info yet, isMSWindows is false, so the result is true.
	 */
	public boolean isSoftwareInstallSupported()
	{
	    boolean isInstallSupported = false;
	    
	    if(softwareInstallSupported && !isMSWindows())
	    {
		isInstallSupported = true;
	    }

	    return(isInstallSupported);
	}

	public void setSoftwareInstallSupported(boolean isInstallSupported)
	{
		softwareInstallSupported = isInstallSupported;
	}

    /**
     * The loader is unregistered before the superclass changes the state. Re-enabling does not
     * register a loader again here.
     */
    public void setEnabled(boolean enabled)
    {
		if(!enabled)
		{
			unregisterChildNodeLoader();
		}
		
		super.setEnabled(enabled);
    }

    // Don't load all child data if the node is being excluded
    void unregisterChildNodeLoader()
    {
		// A loader is only registered when children are loaded dynamically.
		if(dynamicLoadSupported)
		{
		    getCommonTreeNode().unregisterChildNodeLoader();
		}
	}
	
	/**
	 * A no-op unless children were loaded. Clearing loaded lets the next loadChildren call contact
	 * the manager again.
	 */
	void removeAllChildren(CommonTree commonTreeCollection)
	{
	    if(loaded)
	    {
			super.removeAllChildren(commonTreeCollection);
			
			loaded = false;
	    }
	}

    public Enumeration classNodes()
    {
	return(children(getChildType()));
    }

    /**
     * Builds a lazy flat enumeration: for each ClassNode, take its first child of parentClassType,
     * then walk that node's children of its own child type. With no class nodes, grandchildren
     * stays null, so hasMoreElements is false and nextElement throws. The synchronized modifier
     * covers only the creation of the enumeration.
     */
    protected synchronized Enumeration greatGrandchildren(final Class parentClassType)
    {
	return(new Enumeration()
	{
	    Enumeration classes, grandchildren;
	    {
			// This initializer runs when the enumeration is created, so the class list and the
			// first class's entries are taken at that moment.
			Class childType = getChildType();
			classes = children(childType);
			grandchildren = getGrandchildrenForNextClass();
		}

		private Enumeration getGrandchildrenForNextClass()
	    {
			Enumeration grandchildren = null;
			if(classes.hasMoreElements())
			{
				ClassNode		classNode = (ClassNode)classes.nextElement();
				BackupPolicyParentNode parentNode = (BackupPolicyParentNode)
					classNode.getFirstChildOfType(parentClassType);
				Class childType = parentNode.getChildType();
				grandchildren = parentNode.children(childType);
			}
			
			return(grandchildren);
		}

		public boolean hasMoreElements()
	    {
			boolean hasMoreElements = false;
			
			if(grandchildren != null)
			{
			    hasMoreElements = grandchildren.hasMoreElements();
			    // Skips classes whose collection is empty. Example: if the first class has no
			    // entries and the second has one, the loop advances to the second and returns
			    // true.
			    while(!hasMoreElements && classes.hasMoreElements())
			    {
					grandchildren = getGrandchildrenForNextClass();
					hasMoreElements = grandchildren.hasMoreElements();
			    }
			}

			return(hasMoreElements);
		}

		public Object nextElement() throws NoSuchElementException
	    {
			BackupPolicyNode nextGrandchild = null;
			
			if(grandchildren != null)
			{
			    // nextElement advances on its own, so callers need not call hasMoreElements first.
			    while(!grandchildren.hasMoreElements() && classes.hasMoreElements())
			    {
					grandchildren = getGrandchildrenForNextClass();
			    }

			    if(grandchildren != null)
			    {
					nextGrandchild = (BackupPolicyNode)grandchildren.nextElement();
			    }
			}

			if(nextGrandchild != null)
			{
			    return(nextGrandchild);
			}
			else
			{
			    // Reached once every class has been walked, as the Enumeration contract requires.
			    throw(new NoSuchElementException());
			}
		}
	});
    }

	/**
	 * Linear scan comparing each child's toString exactly and case-sensitively. Returns the first
	 * match, or null if none matches.
	 */
	public ClassNode findClass(String className)
	{
	    if(Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
	    {
			debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "findClass(): " + className);
	    }

	    ClassNode classNode = null;
	    Enumeration classes = children(getChildType());
	    while(classes.hasMoreElements())
	    {
			ClassNode cl = (ClassNode)classes.nextElement();
			if(className.equals(cl.toString()))
			{
			    classNode = cl;

			    break;
			}
	    }

	    if(Debug.doDebug(BackupPolicyNode.DEBUG_LEVEL))
	    {
			debugPrintln(BackupPolicyNode.DEBUG_LEVEL, "findClass() returning " + classNode);
	    }
	    
	    return(classNode);
	}

    /**
     * Lazily cached by getChildType.
     */
    static Class classNodeClass;

	public void include(BackupPoliciesManager manager,
						BackupPolicyNode[] selectedNodes)
	{
		// System.arraycopy throws ArrayStoreException if any selected node is not a
		// ClassCollection, so only server nodes may be passed in. exclude has the same
		// requirement.
		ClassCollection[] classCollections =
		    new ClassCollection[selectedNodes.length];
		System.arraycopy(selectedNodes, 0,
						 classCollections, 0, selectedNodes.length);
		
		manager.includeNode(classCollections);
	}
	
	public void exclude(BackupPoliciesManager manager,
			    		BackupPolicyNode[] selectedNodes)
	{
		ClassCollection[] classCollections =
		    new ClassCollection[selectedNodes.length];
		System.arraycopy(selectedNodes, 0,
						 classCollections, 0, selectedNodes.length);
		
		manager.excludeNode(classCollections);
	}

	public void manualBackup(BackupPoliciesManager manager)
	{
	    manager.manualBackupNode(this);
	}

	public void addNewChild(BackupPoliciesManager manager)
	{
	    manager.addNewChildNode(this);
	}

	public void change(BackupPoliciesManager manager)
	{
	    manager.changeNode(this);
	}

	public void doubleClicked(BackupPoliciesManager manager)
	{
	}

	public void copy(BackupPoliciesManager manager)
	{
	    manager.copyNode(this);
	}
	
	public void refresh(BackupPoliciesManager manager)
	{
	    manager.refreshNode(this);
	}
	
	public void installSoftware(BackupPoliciesManager manager)
	{
		manager.installNodeSoftware(this);
	}

	/**
	 * Loads at most once while loaded is true. Example: the host is down, so the manager returns
	 * false, loadFailed becomes true, and the icon becomes unavailable. In MOM mode the node is
	 * also disabled. A later call tries again because loaded is still false.
	 */
	public boolean loadChildren(BackupPoliciesManager manager,
								BackupPoliciesView view)
	{
	    if(!loaded)
	    {
			// Unregister the loader once loading has begun so that an absent host
			// can't cause multiple load attempts.
			unregisterChildNodeLoader();
            loaded = manager.loadChildren(this, view);
	    	loadFailed = !loaded;
	    	Image image;
	    	
	    	if(loaded)
	    	{
	    		image = MOM.getConnectedImage(isBackupExec());
	    	}
	    	else
			{
	    		image = MOM.getUnavailableImage(isBackupExec());
	    			// disable host
   		 		if(MOM.isMOM())
   		 		{
   		 			setEnabled(false);
   		 		}
			}
			changeImage(image, image);
			// The manager is notified only after the flags and icon are final.
			manager.nodeStateChanged(this);
	    }
	    
	    return(loaded);
	}

	public Class getChildType()
	{
	    return((classNodeClass != null) ? classNodeClass : (classNodeClass = ClassNode.class));
	}

	public static String getFirstColumnHeader()
	{
		return(ClassNode.getFirstColumnHeader());
	}

	public static String[] getContentColumnHeaders()
	{
		return(ClassNode.getContentColumnHeaders());
	}

	public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, BackupPoliciesManager manager)
	{
		displayPanel.update(this);
	}

	public String getDisplayTitle()
	{
		String[] args = {serverName, LocalizedString.CLASSES_LABEL};
		return(BackupPolicyObject.format(LocalizedString.TABLE_TITLE_FMT, args));
	}
	
	public String getRowLabel()
	{
	    return(serverName);
	}
	
	/**
	 * The array is sized by ServerCollection's header count, but only the first two slots are
	 * filled. Example: with three headers the result is [hostType, status, null].
	 */
	public Object[] getContentColumns()
	{
		String[] contentColumns = new String[ServerCollection.getContentColumnHeaders().length];
		
		int i = 0;
		contentColumns[i++] = getHostType();
		contentColumns[i++] = getConnectionStatus();
		
		return(contentColumns);
	}
	
}
