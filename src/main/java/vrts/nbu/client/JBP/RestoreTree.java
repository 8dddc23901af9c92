/*
 * Shows a panel holding a tree of backed-up directories and tracks, for each node, which backup
 * versions of its directories and files are chosen for restore. Selecting or expanding a node
 * builds a listing command through the restore panel and runs it on the background server under a
 * progress dialog. The reply becomes RestoreInfoObject arrays, which are merged into child nodes
 * and into the node's RestoreTreeObject; each entry heads a chain of older versions linked by
 * m_olderVersion, and a node's "." DirectoryDateObject chain sums up its selections per backup
 * time. Selection changes go down the tree through setNodeSelection and up through
 * updateParentNode, and node images are redrawn through setNodeImage. The m_bIgnoreLoad and
 * m_bLoading flags stop bulk updates and nested loads from starting further loads, and
 * getSelectedObjects walks the finished state to collect what to restore.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * Panel displaying the restore directory tree.
 */

public class RestoreTree extends CommonPanel implements ItemListener, CommonTreeNodeLoader, LocalizedConstants, ClientConstants
{
	/**
	 * Table showing the entries of the node in nodeInTable; itemStateChanged and
	 * UpdateLoadWorker.finished call it without a null check, so setTable must run before any node
	 * is selected.
	 */
	private	RestoreTable restoreTable;
	private SwingTree	tree;
	/**
	 * Node selected last, by the user through itemStateChanged or by code; the mouse adapter,
	 * selectNodeFromTree and UpdateLoadWorker act on it rather than on the node under the pointer.
	 */
	private CommonTreeNode	currentNode;
	/**
	 * Node flagged with setInTable(true); changeNodeInTable clears the flag on it before flagging
	 * the next one.
	 */
	private CommonTreeNode	nodeInTable;
	private	TreeListener	treeListener;

	/**
	 * Worker run by LoadInProgressMessage for one node: loadData runs the command and keeps either
	 * the reply or the ServerException, interrupted marks the load cancelled, and finished merges
	 * a good reply into nodeToLoad. loadNode reads loadInterrupted, filesSRP and loadError once
	 * startLoad returns.
	 */
	private class LoadNodeWorker implements LoadInProgressWorker
	{
		boolean loadInterrupted = false;
		ServerRequestPacket filesSRP;
		String dirName;
		CommonTreeNode nodeToLoad;
		ServerException loadError;

		/**
		 * Only the interrupt flag is reset here; filesSRP and loadError are cleared at the start
		 * of loadData, and nodeToLoad and dirName are set by loadNode after this call.
		 */
		public void init()
		{
			loadInterrupted = false;
		}

		public void loadData(String serverName, Object command)
		{
			// The command is the listing string from RestorePanel.getRestoreListCommand, passed
			// through startLoad as an Object.
			String cmd = (String) command;
			filesSRP = null;
			loadError = null;

			// A ServerException is kept in loadError instead of escaping, and filesSRP then stays
			// null, so loadNode and itemStateChanged can react after the dialog closes.
			try
			{
				filesSRP = m_ovcd.getBackgroundServer().execCommand(cmd, true);
			}
			catch (ServerException se)
			{
				loadError = se;
			}
		}

		public void interrupted()
		{
			// Marks the load cancelled so finished merges nothing and loadNode shows no dialog,
			// then calls connectToBackgroundServer before later commands use getBackgroundServer.
			loadInterrupted = true;
			m_ovcd.connectToBackgroundServer();
		}

		public void finished()
		{
			// Only a reply that arrived uninterrupted with statusCode 0 is merged; loadNode
			// reports nonzero statuses. The node's own type is passed so createRFO parses the
			// listing for that kind of node.
			if (!loadInterrupted && filesSRP != null && filesSRP.statusCode == 0)
			{
				RestoreTreeObject rto = (RestoreTreeObject) nodeToLoad.getUserObject();
				RestoreInfoObject[] rioArray = createRFO(filesSRP.dataFromServer, dirName, ((JBPTreeNode) nodeToLoad).getNodeType());
				loadTreeFromRFO(nodeToLoad, rioArray);
				rto.m_bLoaded = true;
				// A check-box press made while the node was still unloaded only set m_bSelectNode;
				// the toggle runs now that the entries exist, and the flag is cleared so it runs
				// once.
				if (rto.m_bSelectNode)
				{
					selectNodeFromTree();
					rto.m_bSelectNode = false;
				}
			}
		}
	}

	/**
	 * Worker for doUpdate: fetches a listing for dirName and, in finished, merges it into
	 * currentNode. With buildTheTree it first creates the tree path the listing belongs to (for
	 * CT_AFS the list of roots as well), then loads the table and moves the table flag to the
	 * resulting node.
	 */
	private class UpdateLoadWorker implements LoadInProgressWorker
	{
		boolean loadInterrupted = false;
		ServerRequestPacket filesSRP;
		RestoreInfoObject[] newRFO;		
		String dirName;
		boolean buildTheTree = false;
		ServerException loadError;
		
		/**
		 * Resets the cancel and build flags; doUpdate sets buildTheTree and dirName right after
		 * this call, so init has to come first.
		 */
		public void init()
		{
			loadInterrupted = false;
			newRFO = null;
			buildTheTree = false;
		}

		/**
		 * Same capture as LoadNodeWorker.loadData: the reply goes to filesSRP and a thrown
		 * ServerException to loadError.
		 */
		public void loadData(String serverName, Object command)
		{
			String cmd = (String) command;
			filesSRP = null;
			loadError = null;

			try
			{
				filesSRP = m_ovcd.getBackgroundServer().execCommand(cmd, true);
			}
			catch (ServerException se)
			{
				loadError = se;
			}
		}

		public void interrupted()
		{
			loadInterrupted = true;
			m_ovcd.connectToBackgroundServer();
		}

		public void finished()
		{
			// Stays -1 while the tree is still being built, since currentNode is not yet the node
			// the listing belongs to.
			int nodeType = -1;

			if (!loadInterrupted && filesSRP != null && filesSRP.statusCode == 0)
			{
				// Maps each existing root's node name to its node; names found in the new list are
				// taken out, so the roots left at the end are the ones to delete.
				Hashtable ht = new Hashtable();
				// For CT_AFS the reply also names the roots; the tree's roots are matched to that
				// list before any directory is loaded.
				if (buildTheTree && m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS)
				{
					CommonTreeNode root = tree.getRoot();
					while (root != null)
					{
						ht.put(((JBPTreeNode) root).getNodeName(), root);
						root = root.getNextSibling();
					}
					String[] vicepList = m_RFOFactory.getViceps(filesSRP.dataFromServer, m_fileSeparator);
					root = tree.getRoot();
					// root follows the last root matched or placed after, so each new root lands
					// next to it in key order. Example: roots A and C with list [A, B]: A matches
					// and is kept, B sorts after A and goes after it, and C stays in ht and is
					// removed below.
					for (int i = 0; i < vicepList.length; i++)
					{
						CommonTreeNode vice = (CommonTreeNode) ht.get(vicepList[i]);
						if (vice != null) // this vice already is in our tree ...
						{
							ht.remove(vicepList[i]);
							root = vice;
						}
						else
						{
							try
							{
								JBPTreeNode node = makeTreeNode(vicepList[i], new RestoreTreeObject(0), -1);
								node.setSelectable(false);
								setNodeImage(node, 0);
								node.registerChildNodeLoader(myself, tree, true);
								int last = 1;
								// Position code 3 inserts before the reference node and 1 after
								// it; with no roots at all the node is added as the first root.
								if (root != null)
								{
									if (node.getKey().compareTo(((JBPTreeNode) root).getKey()) < 0)
										last = 3;
									tree.insert(node, root, last);
								}
								else
								{
									tree.add(node);
								}

								if (last == 1)
									root = (CommonTreeNode) node;
							}
							catch (Exception e) { }
						}
					}
					// Remove any unselected vices from our tree
					Enumeration elements = ht.elements();
					while (elements.hasMoreElements())
					{
						CommonTreeNode vice = (CommonTreeNode) elements.nextElement();
						tree.remove(vice);
					}
					// doUpdate holds m_bIgnoreLoad, so selecting the first root starts no load;
					// dirName is taken from that root's path and buildTheTree cleared, so the
					// listing is merged into this root instead of building a path.
					currentNode = tree.getRoot();
					tree.selectNode(currentNode);
					dirName = getCurrentPath();
					buildTheTree = false;
				}

				if (!buildTheTree)
				{
					nodeType = ((JBPTreeNode) currentNode).getNodeType();
				}
				RestoreInfoObject[] rioArray = createRFO(filesSRP.dataFromServer, dirName, nodeType);
				boolean foundSomething = false;

				// An empty listing leaves the tree and currentNode as they were; with
				// buildTheTree, buildTreeFromPath first creates any missing nodes along dirName
				// and returns the deepest one.
				if (rioArray.length > 0)
				{
					if (buildTheTree)
					{
						String	pathCopy = dirName;

						currentNode = buildTreeFromPath((CommonTreeNode) null, pathCopy);
					}
					loadTreeFromRFO(currentNode, rioArray);
					foundSomething = true;
				}
				// Check for NW/Registry
				if (buildTheTree && (m_ovcd.getTypeOfClient() == NBUConstants.CT_WINDOWS_NT))
				{
					// Network and registry entries come from the same factory and go under the
					// roots of node type 2 and 4, which getRootOfNodeType creates when missing; if
					// the main listing was empty, the first of them that has entries becomes
					// currentNode.
					rioArray = getNetworkRFO();

					if (rioArray.length > 0)
					{
						CommonTreeNode networkRoot;
					
						networkRoot = getRootOfNodeType(2);
						loadTreeFromRFO(networkRoot, rioArray);
						if (!foundSomething)
						{
							foundSomething = true;
							currentNode = networkRoot;
						}
						
					}
					rioArray = getRegistryRFO();

					if (rioArray.length > 0)
					{
						CommonTreeNode registryRoot;
													
						registryRoot = getRootOfNodeType(4);
						loadTreeFromRFO(registryRoot, rioArray);
						if (!foundSomething)
						{
							foundSomething = true;
							currentNode = registryRoot;
						}
					}
				}
				
				// Selection events are ignored while doUpdate holds m_bIgnoreLoad, so the table is
				// loaded and flagged here directly instead of through itemStateChanged.
				if (tree.getSelectedNode() != currentNode)
				{
					tree.selectNode(currentNode);
				}
				RestoreTreeObject	rto = (RestoreTreeObject) currentNode.getUserObject();
				restoreTable.loadTable(rto.m_rioArray);
				changeNodeInTable(currentNode);
			}
		}
	}
	
	/**
	 * User object of every node made here. m_rioArray holds the node's child entries, each heading
	 * an m_olderVersion chain; m_ParentsEntry is this node's own entry in its parent's array;
	 * m_selectionState uses the 0/1/2 values described at setNodeImage; m_bLoaded records that a
	 * listing was merged.
	 */
	private class RestoreTreeObject extends RestoreInfoObject
	{
		public	RestoreInfoObject m_ParentsEntry;
		public	int			m_selectionState;
		/**
		 * Set by the mouse adapter when the check box is pressed before the node is loaded;
		 * LoadNodeWorker.finished performs the toggle and clears it.
		 */
		public	boolean		m_bSelectNode = false;
		public	RestoreInfoObject[]	m_rioArray;
		public	boolean		m_bLoaded;
		public	int			m_selectionCount;

		public RestoreTreeObject(int selectionState)
		{
			m_selectionState = selectionState;
			// Starts as an empty array, not null, so the table can show an unloaded node; clearAll
			// later sets it to null.
			m_rioArray = new RestoreInfoObject[0];
			m_bLoaded = false;
		}

		/**
		 * Inserts rio into m_rioArray in key order, assuming the array is already ordered, by
		 * copying into a new array one longer. Entries with smaller keys keep their places and the
		 * rest shift by one; an equal key goes before the existing one. Example: keys [a, c, d]
		 * plus b: a is copied, the scan stops at c, b goes to index 1, and c and d move to 2 and
		 * 3.
		 */
		public void addRIOItem(RestoreInfoObject rio)
		{
			RestoreInfoObject[] temp;
			int		newIndex;

			temp = new RestoreInfoObject[m_rioArray.length+1];
			newIndex = 0;

			for (int i = 0; i < m_rioArray.length; i++)
			{
				if (rio.getKey().compareTo(m_rioArray[i].getKey()) > 0)
				{
					temp[i] = m_rioArray[i];
					newIndex = i+1;
					continue;
				}
				break;
			}
			temp[newIndex] = rio;

			for (int i = newIndex; i < m_rioArray.length; i++)
				temp[i+1] = m_rioArray[i];
			m_rioArray = temp;
		}
	}

	/**
	 * Type codes for findRIO and findRIOIndex: 0 matches a RestoreDirectoryObject, 1 a
	 * DirectoryDateObject and 2 a RestoreFileObject; addFiles uses the same literal values.
	 */
	private final static int	DIRECTORY_OBJECT = 0;
	private final static int	DIRECTORY_DATE_OBJECT = 1;
	private final static int	FILE_OBJECT = 2;


	// Toggles the current node's selection when the click lands on its check box area
	private static class MyMouseAdapter extends MouseAdapter
	{
		private RestoreTree	rt;
		
		/**
		 * A press on a node row counts as a check-box press when it lands within the row's first
		 * square, as wide as the row is high. Example: bounds x 40 and height 16: a press at x 50
		 * (offset 10) toggles, one at x 60 does not. Unselectable nodes ignore it, and an unloaded
		 * node only records the request for LoadNodeWorker.finished.
		 */
		public void mousePressed(MouseEvent evt)
		{
			Rectangle	r;
			int			x, y;
			
			if ((r = rt.tree.getBoundsForLocation(evt)) != null)
			{
				if (!((JBPTreeNode) rt.currentNode).getSelectable())
					return;
				x = evt.getX();
				y = evt.getY();
				if ((x - r.x) < r.height)
				{
					RestoreTreeObject rto = (RestoreTreeObject) rt.currentNode.getUserObject();
					if (!rto.m_bLoaded)
					{
						rto.m_bSelectNode = true;
						return;
					}
					rt.selectNodeFromTree();
				}
			}
		}
		
		MyMouseAdapter(RestoreTree r)
		{
			super();
			rt = r;
		}
	}

	/**
	 * Separator used to build, split and end every path here, whatever the client type.
	 */
	private	String	m_fileSeparator = "/";

	private	String	m_directoryPath;
	/**
	 * Name of the first root for non-PC clients, the prefix buildTreeFromPath skips, and the path
	 * getPath returns for a LotusNotesRoot.
	 */
	private	String	m_rootDirectory;
	private	RestorePanel
					m_restorePanel;
	/**
	 * While true, itemStateChanged and loadChildren start no load; doUpdate and clearTree set it
	 * around their own changes to the tree.
	 */
	private	boolean		m_bIgnoreLoad = false;
	/**
	 * When true, makeTreeNode creates nodes that cannot be selected, and loadTreeFromRFO does not
	 * lock the entries of unselectable nodes.
	 */
	private boolean		m_bDoingTrueImage = false;
	private	CommonImageButton
					m_restoreButton;
	private	CommonImageButton
					m_previewButton;
	private	OVConfigurationDialog
					m_ovcd;
	/**
	 * Parses server listings into RestoreInfoObject arrays and also supplies the network, registry
	 * and root-name lists used by UpdateLoadWorker.
	 */
	private	RFOFactory	m_RFOFactory = new RFOFactory();
	private	AttentionDialog
					noFilesDlg;
	private	AttentionDialog
					errorDlg;
	/**
	 * Same object as this; used from the inner classes when registering as the child-node loader.
	 */
	private	RestoreTree	myself;
					
	/**
	 * True while loadNode runs from itemStateChanged or loadChildren, so a nested loadChildren
	 * call does not start a second load.
	 */
	private	boolean		m_bLoading = false;
	/**
	 * Read from m_ovcd.getPC(); with CT_LOTUS_NOTES it decides whether the client gets the PC
	 * handling also given to CT_WINDOWS_NT and CT_EXCHANGE.
	 */
	private	boolean		m_bOnPC = false;

	/**
	 * Collator of the default locale; every node key and every key made for "." entries comes from
	 * it, so sibling order and entry order use the same comparison.
	 */
	private static final Collator	m_collator = Collator.getInstance();
	/**
	 * Under the registry root only entries with these two names become registry-key nodes;
	 * buildTreeFromPath tests the same literals to pick the registry root.
	 */
	private static final String	HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
	private static final String	HKEY_USERS = "HKEY_USERS";

	/**
	 * The panel holds only the tree, with this object as item listener and a MyMouseAdapter for
	 * check-box presses; m_ovcd must be non-null, since getPC is read at once.
	 */
	public RestoreTree(String rootDirectory, OVConfigurationDialog ovcd, String openFromDir)
	{
		super();
		setBackground(Color.white);		
		setLayout(new BorderLayout(0, 0));
		m_ovcd = ovcd;
		m_rootDirectory = rootDirectory;
		myself = this;
		m_bOnPC = m_ovcd.getPC();

		try
		{
			PCTreeCellRenderer	treeCellRenderer = new PCTreeCellRenderer();

			tree = new SwingTree(treeCellRenderer);
			tree.setBackground(Color.white);
			tree.addItemListener(this);
			tree.addRawMouseListener(new MyMouseAdapter(this));
			tree.addTreeTitleBar(LAB_DIRSTR);
			add("Center", tree);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Must be called before any node is selected; see restoreTable.
	 */
	public void setTable(RestoreTable table)
	{
		this.restoreTable = table;
	}

	/**
	 * loadNode asks the restore panel for the listing command and getSelectedObjects for the start
	 * and end dates, so it must be set before the first load.
	 */
	public void setRestorePanel(RestorePanel rp)
	{
		m_restorePanel = rp;
	}

	/**
	 * Does nothing for null or for the node already current. currentNode is updated before the
	 * tree selection changes, and the image then shows the node's state, or 0 when it has no user
	 * object.
	 */
	public void selectNode(CommonTreeNode node)
	{		
		if (node != null && currentNode != node)
		{
			int	selState;
			RestoreTreeObject rto;

			currentNode = node;
			tree.selectNode(node);

			rto = (RestoreTreeObject) node.getUserObject();
			selState = 0;
			if (rto != null)
				selState = rto.m_selectionState;
			setNodeImage(node, selState);
		}
	}

	/**
	* checks the event, find the item in which the state was changed.
	* then it checks whether it is selected or not.
	* if it is selected, it loads the directory contents and displays the list
	* in appropriate rows and columns in panel table.
	*
	*/

	public void itemStateChanged(ItemEvent e)
	{
		// Expansion state events from the common tree are ignored here and do not trigger a load.
		if (e instanceof CommonTreeItemEvent && e.getID() == CommonTreeItemEvent.ITEM_EXPANSION_STATE_CHANGED)
			return;
		// doUpdate and clearTree hold this flag while they rebuild nodes, so the selection changes
		// they cause neither load listings nor reload the table.
		if (m_bIgnoreLoad)
			return;
		CommonTreeNode	node = (CommonTreeNode) e.getItem();
		RestoreTreeObject	rto = (RestoreTreeObject) node.getUserObject();

		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			currentNode = node;
			// The first selection fetches the listing; rto.m_bLoaded is set afterwards even if the
			// load failed or was interrupted, unless the server request threw, so the node will
			// not be asked for again on reselection.
			if (rto.m_rioArray == null || rto.m_bLoaded == false)
			{
				m_bLoading = true;
				loadNode(node);
				if (loadNodeWorker.loadError == null)
					rto.m_bLoaded = true;
				m_bLoading = false;
			}
			// The table shows whatever m_rioArray holds after the load: the merged listing on
			// success, otherwise the entries it had before, which for a fresh node is the empty
			// array.
			restoreTable.loadTable(rto.m_rioArray);
			changeNodeInTable(currentNode);
			setNodeImage(node, rto.m_selectionState);
		}
		else if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			// Deselection only redraws the node; its entries and state stay as they are.
			setNodeImage(node, rto.m_selectionState);
		}
	}

	/**
	 * Moves the in-table flag from the previously shown node to newItem and notifies the tree for
	 * both, so the old and the new node are redrawn; nodeInTable then remembers newItem for the
	 * next switch.
	 */
	private void changeNodeInTable(CommonTreeNode newItem)
	{
		if (nodeInTable != null)
		{
			((JBPTreeNode) nodeInTable).setInTable(false);
			tree.notifyNodeChanged((JBPTreeNode) nodeInTable);
		}
		((JBPTreeNode) newItem).setInTable(true);
		tree.notifyNodeChanged((JBPTreeNode) newItem);
		nodeInTable = newItem;
	}
	
	/**
	 * Callback of CommonTreeNodeLoader for nodes registered with registerChildNodeLoader. It loads
	 * the node unless a bulk change holds m_bIgnoreLoad or another load is running, and returns
	 * true in every case; here m_bLoaded is left to LoadNodeWorker.finished.
	 */
	public boolean loadChildren(CommonTree tree, CommonTreeNode node)
	{
		if (!m_bIgnoreLoad && !m_bLoading)
		{
			m_bLoading = true;
			loadNode(node);
			m_bLoading = false;
		}
		return true;
	}

	/**
	 * Gives each ancestor of child the same state and image, climbing until an ancestor already
	 * has that state or the root is passed. Example: state 1 with a parent at 0 and a grandparent
	 * at 1 updates the parent only. loadTreeFromRFO passes the loaded node, so the climb starts at
	 * its parent.
	 */
	private void updateParentImages(CommonTreeNode child, int state)
	{
		CommonTreeNode	parent;
		RestoreTreeObject prto;

		if ((parent = child.getParent()) != null)
		{
			prto = (RestoreTreeObject) parent.getUserObject();
			if (prto.m_selectionState !=  state)
			{
				prto.m_selectionState = state;
				setNodeImage(parent, state);

				updateParentImages(parent, state);
			}
		}
	}

	/**
	 * Puts into ht the backup times of every version of node's entry that its parent marks fully
	 * selected (state 2), then repeats for the parent while the parent is unloaded. Example: for c
	 * under b under a, with b loaded only c's entry in b is checked; with b unloaded, b's entry in
	 * a is checked too.
	 */
	private void findFullySelectedAncestors(CommonTreeNode node, Hashtable ht)
	{
		CommonTreeNode	parent;

		parent = node.getParent();
		if (parent != null)
		{
			RestoreTreeObject	rto;
			RestoreInfoObject	rio;

			rto = (RestoreTreeObject) parent.getUserObject();
			rio = findRIO(rto.m_rioArray, ((JBPTreeNode) node).getNodeName(), DIRECTORY_OBJECT);
			while (rio != null)
			{
				if (rio.m_selectionState == 2)
				{
					Long	rb = rio.m_rawBackedUp;
					ht.put(rb, rb);
				}
				rio = rio.m_olderVersion;
			}
			if (!rto.m_bLoaded)
				findFullySelectedAncestors(parent, ht);
		}
	}

	/** Creates path string */		
	public String getPath(CommonTreeNode node, boolean bCheckBase)
	{
		String	path = "";
		
		// With bCheckBase a root (a vice) hangs under the AFS base path, e.g. base + "/" + name + "/",
		// and a directory below it under its parent's path.
		if (bCheckBase)
		{
			path = (node.getParent() != null ? getPath(node.getParent(), true) : m_ovcd.getAFSBasePath() + m_fileSeparator)
				+ ((JBPTreeNode) node).getNodeName() + m_fileSeparator;
		}

		else
		{
			// A LotusNotesRoot yields m_rootDirectory, a root its bare name without a trailing
			// separator, and any other node its parent's path plus its name and a separator.
			// Example: root "/" with child "usr" and grandchild "lib" gives "/usr/lib/".
			if (node instanceof LotusNotesRoot)
				path = m_rootDirectory;
			else if (node.getParent() != null)
			{
				RestoreTreeObject	rto = (RestoreTreeObject) node.getUserObject();

				path = getPath(node.getParent(), false) + ((JBPTreeNode) node).getNodeName() + m_fileSeparator;
			}
			else
				path = ((JBPTreeNode) node).getNodeName();
		}
		return path;		
	}

	/** Registers the tree listener */
	public void addTreeListener(TreeListener tl)
	{
		// Only one listener is kept; a later call replaces the earlier one.
		treeListener = tl;
	}

	/**
	 * One worker is reused for every loadNode call, so its fields describe the latest load;
	 * itemStateChanged reads loadError from it after loadNode returns.
	 */
	LoadNodeWorker		loadNodeWorker = new LoadNodeWorker();

	/**
	* Loads the node
	*
	*/

	public void loadNode(CommonTreeNode node)
	{
		String	path = null;
		
		// For CT_AFS getPath starts from getAFSBasePath(); a root's path has no trailing
		// separator, so one is added below, e.g. a root named R becomes R/.
		path = getPath(node, (m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS));

		// add trailing file separator if necessary
		if (!path.endsWith(m_fileSeparator))
			path += m_fileSeparator;

		// A null or empty command shows an error and starts no load.
		String cmd = m_restorePanel.getRestoreListCommand(path, false);

		if (cmd == null || cmd.length() == 0)
		{
			// parms couldn't be validated.  Probably no client.
			showErrorDlg(getErrorMessage(null));
			return;
		}

		// init must precede setting nodeToLoad and dirName; finished parses the reply relative to
		// dirName and merges it into nodeToLoad.
		loadNodeWorker.init();
		loadNodeWorker.nodeToLoad = node;				
		loadNodeWorker.dirName = path;

		String dirName = path;
		if (m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS)
		{
			if (dirName.startsWith(m_ovcd.getAFSBasePath()))
			{
				String vicep = dirName.substring(dirName.indexOf("vicep")-1);
			}
		}
		// startLoad runs the worker under a progress dialog, and its fields are read only after it
		// returns. An interrupted load shows nothing, status 227 shows the no-files dialog, any
		// other nonzero status the server's error with its code, and a thrown ServerException its
		// message.
		LoadInProgressMessage dlg = new LoadInProgressMessage(Util.getFrame(this), true, true);
		dlg.startLoad(m_ovcd.getServerName(), cmd, loadNodeWorker);
		if (!loadNodeWorker.loadInterrupted && 
			loadNodeWorker.filesSRP != null &&
			loadNodeWorker.filesSRP.statusCode != 0)
		{
			if (loadNodeWorker.filesSRP.statusCode == 227)
				showNoFilesDialog();
			else
				showErrorDlg(getErrorMessage(loadNodeWorker.filesSRP));
		}
		else if (!loadNodeWorker.loadInterrupted && loadNodeWorker.loadError != null)
		{
			showErrorDlg(loadNodeWorker.loadError.getMessage());
		}
	}

	/**
	 * Fills existingNodes with this node's directory entries by file name, and selectedFiles with
	 * the state of every version not at 0, keyed by file name followed by backup time, e.g. "docs"
	 * with time 1000 gives "docs1000". loadTreeFromRFO uses both to reuse nodes and bring
	 * selections back.
	 */
	private void getExistingNodesAndSelectedFiles(RestoreTreeObject rto, Hashtable existingNodes, Hashtable selectedFiles)
	{
		for (int i = 0; i < rto.m_rioArray.length; i++)
		{
			if (rto.m_rioArray[i] instanceof RestoreDirectoryObject)
			{
				existingNodes.put(rto.m_rioArray[i].getFileName(), rto.m_rioArray[i]);
			}

			RestoreInfoObject rio = rto.m_rioArray[i];
			while (rio != null)
			{
				if (rio.m_selectionState != 0)
					selectedFiles.put(rio.getFileName() + rio.m_rawBackedUp, new Integer(rio.m_selectionState));
				rio = rio.m_olderVersion;
			}
		}
	}

	/**
	 * Picks the node type that makeTreeNode turns into a node class: 3 for an entry flagged
	 * m_PCNode; for CT_EXCHANGE 15 or 10 for server entries depending on m_Exchange2000, 11, 12
	 * and 13 by the directory, info and mailboxes flags, and 14 when isAMailbox and no flag is
	 * set; for CT_LOTUS_NOTES 21 for an entry named "Transaction Logs" when isLotusNotes;
	 * otherwise -1.
	 */
	private int getNodeType(int clientType, RestoreDirectoryObject rdo, boolean isAMailbox, boolean isLotusNotes)
	{
		int nodeType = -1;
		
		if (rdo.m_PCNode == true)
		{
			nodeType = 3;
		}
		else if (clientType == NBUConstants.CT_EXCHANGE)
		{
			if (((ExchangeDirectoryObject) rdo).m_ExchangeServer)
			{
				if (((ExchangeDirectoryObject) rdo).m_Exchange2000)
				{
					nodeType = 15;
				}
				else
				{
					nodeType = 10;
				}
			}
			else if (((ExchangeDirectoryObject) rdo).m_ExchangeDirectory)
			{
				nodeType = 11;
			}
			else if (((ExchangeDirectoryObject) rdo).m_ExchangeInfo)
			{
				nodeType = 12;
			}
			else if (((ExchangeDirectoryObject) rdo).m_ExchangeMailboxes)
			{
				nodeType = 13;
			}
			else if (isAMailbox)
			{
				nodeType = 14;
			}
		}
		else if ((clientType == NBUConstants.CT_LOTUS_NOTES) &&
				 isLotusNotes &&
				 rdo.m_fileName.equals("Transaction Logs"))
		{
			nodeType = 21;
		}
		
		return nodeType;
	}
	
	/**
	 * Merges a fresh listing into parent: existing child nodes are reused by name, new ones
	 * created in key order, earlier selections copied over, and nodes missing from the listing
	 * removed. The listing then replaces parent's entries, full selections of unloaded ancestors
	 * are reapplied, every "." version recomputes, and parent's state and image are updated. The
	 * insertion cursor only moves forward, so rioArray is taken to be in key order.
	 */
	private void loadTreeFromRFO(CommonTreeNode parent, RestoreInfoObject[] rioArray)
	{
		Hashtable		files;		// sel table
		Hashtable		ancestorTable;
		Hashtable		localExistingNodes;
		CommonTreeNode	previousNode = parent.getFirstChild();
		boolean			checkForDuplicates = true;
		RestoreTreeObject	rto = (RestoreTreeObject) parent.getUserObject();
		int				i;
		boolean			bRegistryRoot = false;
		boolean			bRegistryKey = false;
		boolean			bPCRoot = false;
		boolean			bIsAMailbox = false;
		boolean			bIsLotusNotes;
		
		files = new Hashtable();
		ancestorTable = new Hashtable();
		localExistingNodes = new Hashtable();
		// Taken before m_rioArray is replaced below, so nodes and selections of the previous
		// listing are still visible.
		getExistingNodesAndSelectedFiles(rto, localExistingNodes, files);

		// Collect the backups fully selected in not yet loaded ancestors
		if (!rto.m_bLoaded && m_ovcd.getTypeOfClient() != NBUConstants.CT_AFS)
		{
			findFullySelectedAncestors(parent, ancestorTable);
		}

		int		clientType = m_ovcd.getTypeOfClient();
		// The same test appears in createRFO, addFiles and buildTreeFromPath; they must agree on
		// which clients get PC handling.
		boolean	bPCClient = (clientType == NBUConstants.CT_WINDOWS_NT || clientType == NBUConstants.CT_EXCHANGE || (clientType == NBUConstants.CT_LOTUS_NOTES && m_bOnPC));

		bIsLotusNotes = parent instanceof LotusNotesRoot;

		// At most one of these parent flags is set, tested in this order, and it decides how new
		// child nodes are marked below.
		if (bPCClient)
		{
			if (parent instanceof PCRegistryRoot)
			{
				bRegistryRoot = true;
			}
			else if (((JBPTreeNode) parent).getIsARegistryKey())
			{
				bRegistryKey = true;
			}
			else if (parent instanceof PCRootNode)
			{
				bPCRoot = true;
				if (clientType == NBUConstants.CT_LOTUS_NOTES)
					bIsLotusNotes = true;
			}
			else if (parent instanceof PCExchMailbox)
			{
				bIsAMailbox = true;
			}
		}
		
		for (i = 0; i < rioArray.length; i++)
		{
			RestoreDirectoryObject	rioDir = null;
			
			if (rioArray[i] instanceof RestoreDirectoryObject)
			{
				// A directory already under parent is matched by file name and its node reused.
				rioDir = (RestoreDirectoryObject) localExistingNodes.get(rioArray[i].getFileName());

				JBPTreeNode		newNode = null;
				if (rioDir == null)
				{
					try
					{
						int nodeType = getNodeType(clientType, (RestoreDirectoryObject) rioArray[i], bIsAMailbox, bIsLotusNotes);
						// New nodes start at state 0; the type from getNodeType picks the node
						// class in makeTreeNode.
						newNode = makeTreeNode(rioArray[i].toString(), new RestoreTreeObject(0), nodeType);

						if (bPCClient)
						{
							// Under the registry root only the two HKEY names become registry
							// keys, under a PC root children get drive type 3, under a registry
							// key every child is a registry key, and entries flagged
							// m_ExchangeFolders get drive type 11 or 10.
							if (bRegistryRoot)
							{
								if (rioArray[i].m_fileName.equals(HKEY_LOCAL_MACHINE) || rioArray[i].m_fileName.equals(HKEY_USERS))
									newNode.setIsARegistryKey(true);
							}
							else if (bPCRoot)
							{
								newNode.setDriveType(3);
							}
							else if (bRegistryKey)
							{
								newNode.setIsARegistryKey(true);
							}
							else if (rioArray[i] instanceof ExchangeDirectoryObject)
							{
								if (((ExchangeDirectoryObject) rioArray[i]).m_ExchangeFolders)
									if (((ExchangeDirectoryObject) rioArray[i]).m_Exchange2000)
										newNode.setDriveType(11);
									else
										newNode.setDriveType(10);
							}
							else if (bIsLotusNotes && nodeType == -1)
							{
								newNode.setDriveType(3);
							}
						}
						((RestoreDirectoryObject) rioArray[i]).m_treeNode = newNode;
						// The entry is linked to its node through m_treeNode so selection and
						// table code can reach it. An unselectable node locks its entry against
						// change unless m_bDoingTrueImage is set.
						if (!newNode.getSelectable() && !m_bDoingTrueImage)
						{
							rioArray[i].setSelectable(false);
							rioArray[i].m_allowChange = false;
						}						
						
						setNodeImage(newNode, 0);
						// we need to register do this for every node since we don't refresh
						// the child selection state yet ...
						newNode.registerChildNodeLoader(myself, tree, true);

						// Each new node goes before the cursor when its key sorts lower, otherwise
						// after it, and only in the latter case does the cursor move on; with no
						// children at all it is appended. Example: children b and d with listing a
						// b c d e: a goes before b, b and d become the cursor in turn, c goes
						// after b and e after d.
						int		last = 1;

						if (previousNode == null)
						{
							tree.add(parent, newNode);
						}
						else
						{
							// insert before the previous node when sorting lower, otherwise after it
							if (checkForDuplicates && (rioArray[i].getKey().compareTo(((JBPTreeNode) previousNode).getKey()) < 0))
							{
								last = 3;
							}

							tree.insert(newNode, previousNode, last);
						}
						
						if (last == 1)
							previousNode = (CommonTreeNode) newNode;
					}
					catch (Exception e)
					{
					} 
				}
				else
				{
					// An existing node keeps its place and its subtree; it becomes the insertion
					// cursor and is taken out of localExistingNodes so the cleanup below keeps it.
					newNode = rioDir.m_treeNode;

					// Use this to get at ancestor data during loadNode
					((RestoreDirectoryObject) rioArray[i]).m_treeNode = rioDir.m_treeNode;
					if (!newNode.getSelectable() && !m_bDoingTrueImage)
					{
						rioArray[i].setSelectable(false);
						rioArray[i].m_allowChange = false;
					}						
					previousNode = rioDir.m_treeNode;
					localExistingNodes.remove(rioArray[i].getFileName());
				}
				// Older versions of a directory share the head's node and get their earlier
				// selection back from the snapshot; the head and file versions are handled after
				// this block.
				RestoreDirectoryObject	nextDir = (RestoreDirectoryObject) rioArray[i].m_olderVersion;
				Integer	tableValue;

				while (nextDir != null)
				{
					nextDir.m_treeNode = newNode;
					// we will use this to get at ancestor
					if (!newNode.getSelectable() && !m_bDoingTrueImage)
					{
						nextDir.setSelectable(false);
						nextDir.m_allowChange = false;
					}						
					// Check selection table
					
					tableValue = (Integer) files.get(""+nextDir.getFileName() + nextDir.m_rawBackedUp);
					if (tableValue != null)
					{
						nextDir.m_selectionState = tableValue.intValue();
					}
					nextDir = (RestoreDirectoryObject) nextDir.m_olderVersion;
				}
				// store the ParentsEntry for later setting
				((RestoreTreeObject) newNode.getUserObject()).m_ParentsEntry = rioArray[i];
			}

			Integer	tableValue;

			RestoreInfoObject	nextRio = rioArray[i];
			// A parent not fully selected gives each version its earlier selection back; a fully
			// selected parent (state 2) marks each new entry selected, and for a directory also
			// all older versions and the child node, while for a file only the head version.
			if (rto.m_selectionState != 2)
			{
				while (nextRio != null)
				{
					// Check selection table
					tableValue = (Integer) files.get(""+nextRio.getFileName() + nextRio.m_rawBackedUp);
					if (tableValue != null)
					{
						nextRio.m_selectionState = tableValue.intValue();
					}
					nextRio = nextRio.m_olderVersion;
				}
			}
			// mark all new tree nodes and files as selected
			else
			{
				rioArray[i].m_selectionState = 2;
				if (rioArray[i] instanceof RestoreDirectoryObject)
				{
					nextRio = rioArray[i].m_olderVersion;
					while (nextRio != null)
					{
						nextRio.m_selectionState = 2;
						nextRio = nextRio.m_olderVersion;
					}
					RestoreTreeObject crto = (RestoreTreeObject) ((RestoreDirectoryObject) rioArray[i]).m_treeNode.getUserObject();
					crto.m_selectionState = 2;
					setNodeImage(((RestoreDirectoryObject) rioArray[i]).m_treeNode, crto.m_selectionState);
				}
			}
		}

		// Directories left in the table were absent from the new listing, so their nodes are
		// removed.
		Enumeration elements = localExistingNodes.elements();
		while (elements.hasMoreElements())
		{
			RestoreDirectoryObject rio = (RestoreDirectoryObject) elements.nextElement();

			tree.remove(rio.m_treeNode);
		}
		// From here on parent's entries are those of the new listing.
		rto.m_bLoaded = true;
		rto.m_rioArray = rioArray;

		RestoreInfoObject	dateObject;

		dateObject = findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
		// Example: if an ancestor is fully selected for time 1000 and this listing has "."
		// versions at 1000 and 2000, only the entries of time 1000 are set to 2.
		if (rto.m_selectionState != 2 && ancestorTable.size() > 0)
		{
			// Reapply the selections of fully selected ancestors
			RestoreInfoObject	dateRio = dateObject;
			while (dateRio != null)
			{
				if (ancestorTable.containsKey(dateRio.m_rawBackedUp))
					setNodeSelection(2, parent, dateRio.m_rawBackedUp);
				dateRio = dateRio.m_olderVersion;
			}
		}

		// Each "." version recomputes its own state from the entries attached to it, which the
		// steps above may have changed.
		RestoreInfoObject	ddo = dateObject;
		while (ddo != null)
		{
			((DirectoryDateObject) ddo).updateState();
			ddo = ddo.m_olderVersion;
		}

		// Example: "." versions at 2 and 0 give 1, all at 2 give 2; without a "." entry the result
		// is 0.
		int	state = getCumulativeNodeState((DirectoryDateObject) dateObject);
		
		// Only a node still at 0 takes the computed state and passes it up through
		// updateParentImages; a node already at 1 or 2 keeps its state.
		if (rto.m_selectionState != state && rto.m_selectionState == 0)
		{
			rto.m_selectionState = state;
			updateParentImages(parent, state);
		}
		setNodeImage(parent, rto.m_selectionState);
	}

	/**
	 * One worker is reused by every doUpdate call.
	 */
	UpdateLoadWorker	updateWorker = new UpdateLoadWorker();
	/**
	 * Set by getPreviewStartDate; getPreviewEndDate returns m_endDate from that call.
	 */
	Date				m_startDate;
	Date				m_endDate;

	/**
	 * Runs cmd for dirName through updateWorker with loads from selection and expansion
	 * suppressed; m_bIgnoreLoad is cleared on both the early return and the normal end. With
	 * bBuildTheTree the worker creates the nodes along dirName itself, so dirName may name a path
	 * not yet in the tree. Results are reported as in loadNode.
	 */
	public void doUpdate(String dirName, String cmd, boolean bBuildTheTree)
	{
		m_bIgnoreLoad = true;

		if (cmd == null || cmd.length() == 0)
		{
			// parms couldn't be validated.  Probably no client.
			showErrorDlg(getErrorMessage(null));
			m_bIgnoreLoad = false;
			return;
		}

		updateWorker.init();
		updateWorker.buildTheTree = bBuildTheTree;
		updateWorker.dirName = dirName;

		String orgDirName = dirName;
		if (m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS)
		{
			if (orgDirName.startsWith(m_ovcd.getAFSBasePath()))
			{
				String vicep = orgDirName.substring(orgDirName.indexOf("vicep")-1);
			}
		}
		LoadInProgressMessage dlg = new LoadInProgressMessage(Util.getFrame(this), true, true);
		dlg.startLoad(m_ovcd.getServerName(), cmd, updateWorker);
		if (!updateWorker.loadInterrupted && 
			updateWorker.filesSRP != null &&
			updateWorker.filesSRP.statusCode != 0)
		{
			if (updateWorker.filesSRP.statusCode == 227)
				showNoFilesDialog();
			else
				showErrorDlg(getErrorMessage(updateWorker.filesSRP));
		}
		else if (!updateWorker.loadInterrupted && updateWorker.loadError != null)
		{
			showErrorDlg(updateWorker.loadError.getMessage());
		}
		m_bIgnoreLoad = false;
	}

	/**
	 * Hands the reply lines to the factory with the separator, the directory they belong to, the
	 * client type, the PC flag and the node type.
	 */
	private RestoreInfoObject[] createRFO(String[] data, String path, int nodeType)
	{
		int clientType = m_ovcd.getTypeOfClient();
		boolean bPCClient = clientType == NBUConstants.CT_WINDOWS_NT ||
							clientType == NBUConstants.CT_EXCHANGE ||
							(clientType == NBUConstants.CT_LOTUS_NOTES && m_bOnPC);

		return m_RFOFactory.processFileList(data,
							m_fileSeparator, 
							path, 
							m_ovcd.getTypeOfClient(), 
							bPCClient,
							nodeType);
	}

	private RestoreInfoObject[] getNetworkRFO()
	{
		return m_RFOFactory.getNetworkList();
	}

	private RestoreInfoObject[] getRegistryRFO()
	{
		return m_RFOFactory.getRegistryList();
	}
	
	public CommonTreeNode getCurrentNode()
	{
		return currentNode;
	}
	
	/**
	 * The preview button is optional, but setRestoreButton must have been called before this runs.
	 */
	public void updateButtons(boolean restoreState)
	{
		if (m_previewButton != null)
			m_previewButton.setEnabled(restoreState);
		m_restoreButton.setEnabled(restoreState);
	}

	/**
	 * Checks only the top-level roots, relying on states having been pushed up to them by
	 * updateParentNode and updateParentImages; any nonzero state, 1 or 2, counts.
	 */
	public boolean anySelected()
	{
		CommonTreeNode	root = tree.getRoot();
		boolean	result = false;
		while (root != null)
		{
			if (((RestoreTreeObject) root.getUserObject()).m_selectionState != 0)
			{
				result = true;
				break;
			}
			root = root.getNextSibling();
		}
		return result;
	}
	
	/**
	 * Records in the parent's entries that node now has state for backup time rawBackedUp,
	 * recomputes the parent and repeats one level up. At a root the state comes from the root's
	 * own "." chain and the buttons are refreshed, which ends the climb.
	 */
	public void updateParentNode(CommonTreeNode node, int state, Long rawBackedUp)
	{
		if (node != null)
		{
			RestoreTreeObject	rto = (RestoreTreeObject) node.getUserObject();
			CommonTreeNode		parent = node.getParent();
			
			if (parent == null)
			{
				rto.m_selectionState = getCumulativeNodeState((DirectoryDateObject) findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT));
				setNodeImage(node, rto.m_selectionState);
				updateButtons(anySelected());
				return;
			}

			String			name = ((JBPTreeNode) node).getNodeName();
			RestoreInfoObject rio;
			RestoreTreeObject prto = (RestoreTreeObject) parent.getUserObject();

			RestoreInfoObject ParentsEntry = rto.m_ParentsEntry;
			
			rio = ParentsEntry;
			// An initialised entry gets the version for rawBackedUp, with a placeholder made when
			// none exists; an entry still at notInit simply takes rawBackedUp.
			if (!rio.m_rawBackedUp.equals(RestoreInfoObject.notInit))
			{
				while (rio != null && !rio.m_rawBackedUp.equals(rawBackedUp))
				{
					rio = rio.m_olderVersion;
				}

				if (rio == null)
				{
					// addVersion returns the chain's head; when the placeholder becomes the head,
					// the parent's array slot and m_ParentsEntry are moved to it so later lookups
					// start from the new head.
					rio = ((RestoreDirectoryObject) ParentsEntry).makePlaceHolder();
					rio.m_rawBackedUp = rawBackedUp;
					RestoreInfoObject	newRio = rio.addVersion(ParentsEntry);
					if (newRio != ParentsEntry)
					{
						int rioIndex;
						rioIndex = findRIOIndex(prto.m_rioArray, name, DIRECTORY_OBJECT);
						prto.m_rioArray[rioIndex] = newRio;
						rto.m_ParentsEntry = newRio;
					}
				}
			}
			else
				ParentsEntry.m_rawBackedUp = rawBackedUp;

			RestoreDirectoryObject rdo;
			rdo = (RestoreDirectoryObject) rio;
			
			// A version with no DirectoryDateObject yet is attached to the parent's "." version of
			// the same time.
			if (rdo.m_DDO == null)
				associateDDO(rdo, prto, rawBackedUp);

			// if we've already been set to this state, don't process
			if (rio.m_selectionState == state)
				return;

			// The parent's state is recomputed from its whole "." chain, and the climb goes on
			// with the state of the "." version for this time, which can be 1 even when state was
			// 2.
			rio.m_selectionState = state;
			rdo.m_DDO.updateState();
			prto.m_selectionState = getCumulativeNodeState(rdo.m_DDO);
				
			setNodeImage(parent, prto.m_selectionState);
			updateParentNode(parent, ((RestoreInfoObject) rdo.m_DDO).m_selectionState, rawBackedUp);
		}
	}

	// Associates an orphaned RestoreInfoObject with the DirectoryDateObject of its backup
	// so that it updates properly
	private void associateDDO(RestoreInfoObject rio, RestoreTreeObject rto, Long rawBackedUp)
	{
		// Finds the parent's "." version whose time equals rawBackedUp; when none exists a new "."
		// is made with that time and a collation key. With no "." entry at all it is inserted into
		// the array in key order, otherwise it joins the chain and the array slot is replaced when
		// addVersion returns a new head. rio then points to it through m_DDO and is added to its
		// elements.
		DirectoryDateObject	ddo;
		DirectoryDateObject	realDDO;

		realDDO = (DirectoryDateObject) findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
		ddo = realDDO;
		while (ddo != null && !ddo.m_rawBackedUp.equals(rawBackedUp))
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		if (ddo == null)
		{
			ddo = new DirectoryDateObject(".");
			ddo.m_rawBackedUp = rawBackedUp;
			ddo.setKey(m_collator.getCollationKey("."));
			if (realDDO == null)
			{
				rto.addRIOItem(ddo);
			}
			else
			{
				DirectoryDateObject	newDDO;
				newDDO = (DirectoryDateObject) ddo.addVersion(realDDO);
				if (newDDO != realDDO)
				{
					int rioIndex;
					rioIndex = findRIOIndex(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
					rto.m_rioArray[rioIndex] = newDDO;
				}
			}
		}

		if (rio instanceof RestoreDirectoryObject)
			((RestoreDirectoryObject) rio).m_DDO = ddo;
		else if (rio instanceof RestoreFileObject)
			((RestoreFileObject) rio).m_DDO = ddo;
		ddo.addElement(rio);
	}
	
	/**
	 * Applies state to node's entries and, recursively, to the nodes of its subdirectories, for
	 * one backup time or for all when rawBackedUp is notInit, then refreshes the "." versions and
	 * the node's own state and image. Returns true when a version with the requested time was set,
	 * an older directory version was set in all-version mode, or a subtree reported one. A null
	 * m_rioArray does nothing and returns false.
	 */
	public boolean setNodeSelection(int state, CommonTreeNode node, Long rawBackedUp)
	{
		RestoreTreeObject rto = (RestoreTreeObject) node.getUserObject();
		boolean	bVisited = false;
		boolean	bFetchedAll = false;
		
		if (rto.m_rioArray != null)
		{
			for (int i = 0; i < rto.m_rioArray.length; i++)
			{
				RestoreInfoObject	rio;

				rio = rto.m_rioArray[i];
				
				if (rio instanceof DirectoryDateObject)
				{
					bFetchedAll = true;
					continue;
				}

				// In all-version mode the head takes state, older directory versions take it too,
				// and older file versions go to 0; rio returns to the head so the recursion below
				// follows the head's node.
				if (rawBackedUp.equals(RestoreInfoObject.notInit))
				{
					rio.m_selectionState = state;
					rio = rio.m_olderVersion;
					while (rio != null)
					{
						if (rio instanceof RestoreDirectoryObject)
						{
							rio.m_selectionState = state;
							bVisited = true;
						}
						else
							rio.m_selectionState = 0;
						rio = rio.m_olderVersion;
					}
					rio = rto.m_rioArray[i];
				}
				else if (!rio.m_rawBackedUp.equals(rawBackedUp))
				{
					// Otherwise only the version whose time equals rawBackedUp is set, and rio
					// ends null when the chain has none.
					rio = rio.m_olderVersion;
					
					while (rio != null)
					{
						if (rio.m_rawBackedUp.equals(rawBackedUp))
						{
							rio.m_selectionState = state;
							bVisited = true;
							break;
						}
						rio = rio.m_olderVersion;
					}
				}
				else
				{
					rio.m_selectionState = state;
					bVisited = true;
				}
				
				if (rto.m_rioArray[i] instanceof RestoreDirectoryObject)
				{
					// A directory with no version at this time is explored only while this node is
					// unloaded; if its subtree held the time, a version for it is recorded here.
					if (rio == null)
					{
						if (!rto.m_bLoaded && 
							setNodeSelection(state, ((RestoreDirectoryObject) rto.m_rioArray[i]).m_treeNode, rawBackedUp))
						{
							bVisited = true;
							
							// data won't have been read for these yet
							if (rto.m_rioArray[i].m_rawBackedUp.equals(RestoreInfoObject.notInit))
							{
								rto.m_rioArray[i].m_rawBackedUp = rawBackedUp;
								rto.m_rioArray[i].m_selectionState = state;
								rio = rto.m_rioArray[i];
							}
							else
							{
								RestoreInfoObject	newHead;
								RestoreDirectoryObject  placeholder;

								// Otherwise a placeholder with this time and state is chained on;
								// when it becomes the head, the array slot and the child's
								// m_ParentsEntry move to it.
								placeholder = ((RestoreDirectoryObject) rto.m_rioArray[i]).makePlaceHolder();
								placeholder.m_rawBackedUp = rawBackedUp;
								placeholder.m_selectionState = state;
								newHead = placeholder.addVersion(rto.m_rioArray[i]);
								if (newHead != rto.m_rioArray[i])
								{
									rto.m_rioArray[i] = newHead;
									((RestoreTreeObject) placeholder.m_treeNode.getUserObject()).m_ParentsEntry = newHead;
								}
								rio = placeholder;
							}
							RestoreDirectoryObject	rdo = (RestoreDirectoryObject) rio;
							if (rdo.m_DDO == null)
							{
								associateDDO(rdo, rto, rawBackedUp);
								rdo.m_DDO.updateState();
								// associateDDO may have inserted a new "." entry into m_rioArray
								// and shifted entries by one, so while no "." entry has been
								// passed yet the index is advanced once.
								if (!bFetchedAll)
								{
									bFetchedAll = true;
									i++;
								}
							}
							// The child's state comes from its own version chain, which yields
							// only 0 or 1.
							RestoreTreeObject crto = (RestoreTreeObject) rdo.m_treeNode.getUserObject();
							crto.m_selectionState = getCumulativeState(crto.m_ParentsEntry);
							setNodeImage(rdo.m_treeNode, crto.m_selectionState);
						}
					}
					else
						setNodeSelection(state, ((RestoreDirectoryObject) rio).m_treeNode, rawBackedUp);
				}
			}
			DirectoryDateObject	ddo = (DirectoryDateObject) findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
			while (ddo != null)
			{
				ddo.updateState();
				ddo = (DirectoryDateObject) ddo.m_olderVersion;
			}
			// In all-version mode the node takes state directly; otherwise its state comes from
			// its own chain in the parent and is 0 or 1.
			if (rawBackedUp.equals(RestoreInfoObject.notInit))
				rto.m_selectionState = state;
			else
				rto.m_selectionState = getCumulativeState(rto.m_ParentsEntry);

			setNodeImage(node, rto.m_selectionState);
		}
		return bVisited;
	}

	private void dumpChain(RestoreInfoObject rio)
	{
		while (rio != null)
		{
			System.out.println(rio.m_fileName + " " + rio.m_rawBackedUp + " " + rio.m_selectionState);
			rio = rio.m_olderVersion;
		}
	}

	/**
	 * Non-root nodes of non-CT_AFS clients take their state from their own version chain in the
	 * parent (0 or 1 only); roots and all CT_AFS nodes take it from their "." chain (0, 1 or 2).
	 * Returns the new state.
	 */
	public int updateNodeImage(CommonTreeNode node)
	{
		RestoreTreeObject rto = (RestoreTreeObject) node.getUserObject();
		if (node.getParent() != null &&
			m_ovcd.getTypeOfClient() != NBUConstants.CT_AFS)
			rto.m_selectionState = getCumulativeState(rto.m_ParentsEntry);
		else
			rto.m_selectionState = getCumulativeState(rto.m_rioArray);
		setNodeImage(node, rto.m_selectionState);
		return rto.m_selectionState;
	}
	
	/**
	 * Collects what to restore by walking the roots: a fully selected root adds one directory
	 * object made from its "." entry, a partly selected root adds what getAllSelectedObjects
	 * finds, and an unselected root adds nothing.
	 */
	public Vector getSelectedObjects()
	{
		CommonTreeNode	node = tree.getRoot();
		Vector	rfoVector = new Vector(20);

		while (node != null)
		{
			RestoreTreeObject rto = (RestoreTreeObject) node.getUserObject();

			if (rto.m_selectionState == 2)
			{
				// first find the dir entry
				RestoreInfoObject	rdo;
				RestoreInfoObject	rio;

				rio = findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
				rdo = RestoreDirectoryObject.makeRestoreObject(rio);
				rdo.m_fileNumField = "0";
				rdo.m_blkNumField = "0";
				rdo.m_inImageField = "0";
				rdo.m_fileName = "";
				// getTime() is milliseconds, so dividing by 1000 gives seconds: 5,000 ms becomes
				// 5.
				rdo.m_startDate = m_restorePanel.getStartDate().getTime() / 1000;
				rdo.m_endDate = m_restorePanel.getEndDate().getTime() / 1000;
				rfoVector.addElement(rdo);
			}
			else if (rto.m_selectionState == 1)
			{
				getAllSelectedObjects(rto.m_rioArray, rfoVector);
			}
			node = node.getNextSibling();
		}
		rfoVector.trimToSize();
		return rfoVector;
	}

	/**
	 * Prints each root and then, for every node, its entries and their versions with backup time
	 * and state, indented two spaces per level.
	 */
	public void walkTheTree()
	{
		CommonTreeNode	root = tree.getRoot();
		while (root != null)
		{
			System.out.println("Root node : " + root.getText());
			walkTheTree(root, 0);
			root = root.getNextSibling();
			System.out.println(" ");
		}
	}
	
	private void walkTheTree(CommonTreeNode parent, int level)
	{
		for (int i = 0; i < level; i++)
			System.out.print("  ");
		RestoreTreeObject rto = (RestoreTreeObject) parent.getUserObject();
		System.out.println(parent.getText() + " " + rto.m_selectionState);

		for (int j = 0; j < rto.m_rioArray.length; j++)
		{
			RestoreInfoObject nextRio = rto.m_rioArray[j];
			while (nextRio != null)
			{
				for (int i = 0; i < level; i++)
					System.out.print("  ");
				System.out.println(nextRio.m_fileName + " " + nextRio.m_rawBackedUp + " " + nextRio.m_selectionState);
				nextRio = nextRio.m_olderVersion;
			}
			
			if (rto.m_rioArray[j] instanceof RestoreDirectoryObject)
			{
				walkTheTree(((RestoreDirectoryObject) rto.m_rioArray[j]).m_treeNode, level+1);
			}
		}
	}
	
	// Returns the path of the selected node
	public String getCurrentPath()
	{
		// Returns null when nothing is selected; CT_AFS paths start from getAFSBasePath().
		CommonTreeNode node = tree.getSelectedNode();

		if (node != null)
		{		
			return getPath(node, m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS);
		}

		return null;
	}

	public void setRestoreButton(CommonImageButton rb)
	{
		this.m_restoreButton = rb;
	}

	public void setPreviewButton(CommonImageButton pb)
	{
		this.m_previewButton = pb;
	}

	/**
	 * Empties the tree with loads suppressed: each root's descendants are cleared and removed, the
	 * root's own entries are unlinked by clearAll, and then the root is removed. The buttons are
	 * disabled and currentNode reset.
	 */
	public void clearTree()
	{
		m_bIgnoreLoad = true;
		CommonTreeNode root = tree.getRoot();
		while (root != null)
		{
			CommonTreeNode	nextRoot = root;
			// The next root is read before the current one is removed.
			root = nextRoot.getNextSibling();

			removeAllChildren(nextRoot);
			clearAll(nextRoot);
			tree.remove(nextRoot);

		}
		updateButtons(false);
		currentNode = null;
		m_bIgnoreLoad = false;
	}

	/**
	 * Walks the "." versions of a partly selected node from the array's entry along m_olderVersion
	 * and adds what each version holds selected. For a partial version each attached element is
	 * examined: files at 2 are added, and directories by how much of their node is selected.
	 */
	private void getAllSelectedObjects(RestoreInfoObject[] rioArray, Vector selectedObjects)
	{
		DirectoryDateObject	ddo;
		RestoreInfoObject	rio;
		
		ddo = (DirectoryDateObject) findRIO(rioArray, ".", DIRECTORY_DATE_OBJECT);

		while (ddo != null)
		{
			// A "." version at 2 stands for the whole directory at that time: it is added as is,
			// and older versions are not examined.
			if (ddo.m_selectionState == 2)
			{
				selectedObjects.addElement(ddo);
				break;
			}
			if (ddo.m_selectionState == 1)
			{
				for (int i = 0; i < ddo.filesDirsBackedUp.size(); i++)
				{
					rio = (RestoreInfoObject) ddo.filesDirsBackedUp.elementAt(i);

					if (rio instanceof RestoreDirectoryObject)
					{
						RestoreDirectoryObject	rdo = (RestoreDirectoryObject) rio;
						RestoreTreeObject		rto;
						
						rto = (RestoreTreeObject) ((RestoreDirectoryObject) rio).m_treeNode.getUserObject();

						// When the child node is fully selected, one directory object for it is
						// added, but only for the "." version whose time equals that of the
						// directory's first version.
						if (rto.m_selectionState == 2)
						{
							RestoreInfoObject	temp = rdo.getFirst();
							RestoreInfoObject	addRdo = null;

							// If the latest versions match, we add the dir entry for this tree
							if (ddo.m_rawBackedUp.equals(temp.m_rawBackedUp))
							{
								// A placeholder has no listing data of its own, so the object is
								// built from the child's "." entry with an empty file name.
								if (rdo.m_placeHolder)
								{
									addRdo = RestoreDirectoryObject.makeRestoreObject(findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT));
									addRdo.m_fileName = "";
								}
								else
									addRdo = RestoreDirectoryObject.makeRestoreObject(temp);

								// These fields are set to "0" and the dates come from the restore
								// panel in seconds, as in getSelectedObjects.
								addRdo.m_fileNumField = "0";
								addRdo.m_blkNumField = "0";
								addRdo.m_inImageField = "0";
								addRdo.m_startDate = m_restorePanel.getStartDate().getTime() / 1000;
								addRdo.m_endDate = m_restorePanel.getEndDate().getTime() / 1000;
								selectedObjects.addElement(addRdo);
							}
						}
						else
						{
							if (rio.m_selectionState == 2)
							{
								// An entry without m_pathLength gets its details from the child's
								// "." version of the same time before it is added; without a child
								// array it is skipped.
								if (rio.m_pathLength == null)
								{
									if (rto.m_rioArray == null)
									{
										continue;
									}
									fillInFromDDO(rio, rto.m_rioArray);
								}
								selectedObjects.addElement(rio);
							}
							else if (rio.m_selectionState == 1)
							{
								// A partly selected directory version contributes the child node's
								// selections for the same time through getDirectoryDateSelections.
								if (rto.m_rioArray != null)
									getDirectoryDateSelections(rto.m_rioArray, ddo.m_rawBackedUp, selectedObjects);
							}
						}
					}
					else if (rio.m_selectionState == 2)
					{
						selectedObjects.addElement(rio);
					}
				}
			}
			ddo = (DirectoryDateObject) ddo.m_olderVersion;
		}
	}

	/**
	 * Copies the location, size, path length and date fields of the "." version in ddoChain whose
	 * time equals rio3's into rio3; with no such version rio3 is left unchanged.
	 */
	private void fillInFromDDO(RestoreInfoObject rio3, RestoreInfoObject[] ddoChain)
	{
		DirectoryDateObject	ddo3 = (DirectoryDateObject) findRIO(ddoChain, ".", DIRECTORY_DATE_OBJECT);
		while (ddo3 != null)
		{
			if (ddo3.m_rawBackedUp.equals(rio3.m_rawBackedUp))
			{
				rio3.m_lengthField = ddo3.m_lengthField;
				rio3.m_gbMaskField = ddo3.m_gbMaskField;
				rio3.m_rawPartField = ddo3.m_rawPartField;
				rio3.m_gbShiftField = ddo3.m_gbShiftField;

				rio3.m_fileSize = ddo3.m_fileSize;
				rio3.m_fileNumField = ddo3.m_fileNumField;
				rio3.m_blkNumField = ddo3.m_blkNumField;
				rio3.m_devNumField = ddo3.m_devNumField;
				rio3.m_inImageField = ddo3.m_inImageField;

				rio3.m_pathLength = ddo3.m_pathLength;
				rio3.m_rawModified = ddo3.m_rawModified;

				rio3.m_startDate = ddo3.m_startDate;
				rio3.m_endDate = ddo3.m_endDate;

				break;
			}
			ddo3 = (DirectoryDateObject) ddo3.m_olderVersion;
		}
	}

	/**
	 * Adds the selections of one node for a single backup time: finds the "." version with that
	 * time and examines its elements as getAllSelectedObjects does, recursing into partly selected
	 * directories. Adds nothing when no "." version has that time.
	 */
	private void getDirectoryDateSelections(RestoreInfoObject[] rioArray, Long rawBackedUp, Vector selectedObjects)
	{
		DirectoryDateObject	ddo;
		RestoreInfoObject	rio;
		
		ddo = (DirectoryDateObject) findRIO(rioArray, ".", DIRECTORY_DATE_OBJECT);

		while (ddo != null && !ddo.m_rawBackedUp.equals(rawBackedUp))
			ddo = (DirectoryDateObject) ddo.m_olderVersion;

		if (ddo != null)
		{
			for (int i = 0; i < ddo.filesDirsBackedUp.size(); i++)
			{
				rio = (RestoreInfoObject) ddo.filesDirsBackedUp.elementAt(i);

				if (rio instanceof RestoreDirectoryObject)
				{
					RestoreDirectoryObject	rdo = (RestoreDirectoryObject) rio;
					RestoreTreeObject		rto;
						
					rto = (RestoreTreeObject) ((RestoreDirectoryObject) rio).m_treeNode.getUserObject();

					if (rto.m_selectionState == 2)
					{
						RestoreInfoObject	temp = rdo.getFirst();
						RestoreInfoObject	addRdo = null;

						// Here a fully selected child counts only when this element is the first
						// version of its chain, compared by identity rather than by time.
						if (rio == temp)
						{
							if (rdo.m_placeHolder)
							{
								addRdo = RestoreDirectoryObject.makeRestoreObject(findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT));
								addRdo.m_fileName = "";
							}
							else
								addRdo = RestoreDirectoryObject.makeRestoreObject(temp);

							addRdo.m_fileNumField = "0";
							addRdo.m_blkNumField = "0";
							addRdo.m_inImageField = "0";
							addRdo.m_startDate = m_restorePanel.getStartDate().getTime() / 1000;
							addRdo.m_endDate = m_restorePanel.getEndDate().getTime() / 1000;
							selectedObjects.addElement(addRdo);
						}
					}
					else
					{
						if (rio.m_selectionState == 2)
						{
							if (rio.m_pathLength == null)
							{
								if (rto.m_rioArray == null)
								{
									continue;
								}
								fillInFromDDO(rio, rto.m_rioArray);
							}
							selectedObjects.addElement(rio);
						}
						else if (rio.m_selectionState == 1)
						{
							if (rto.m_rioArray != null)
								getDirectoryDateSelections(rto.m_rioArray, ddo.m_rawBackedUp, selectedObjects);
						}
					}
				}
				else if (rio.m_selectionState == 2)
				{
					selectedObjects.addElement(rio);
				}
			}
			return;
		}
		return;
	}

	// Returns 0 when no version in the chain is selected, otherwise 1
	public int getCumulativeState(RestoreInfoObject ParentsEntry)
	{
		// The scan stops once the chain is known to be mixed. Example: states [2, 2] give 1, not
		// 2, [0, 0] give 0, and a null chain gives 0.
		RestoreInfoObject nextRio = ParentsEntry;
		boolean bAllChecked = true;
		boolean bAllUnchecked = true;
		int state = 0;
			
		while (nextRio != null)
		{
			if (nextRio.m_selectionState == 0)
				bAllChecked = false;
			else if (nextRio.m_selectionState == 2)
				bAllUnchecked = false;
			else
			{
				bAllUnchecked = false;
				bAllChecked = false;
			}
			if (!bAllUnchecked && !bAllChecked)
				break;
			nextRio = nextRio.m_olderVersion;
		}
		if (bAllUnchecked)
			state = 0;
		else
			state = 1;
		return state;
	}

	/**
	 * Starts from the chain's first version, so the result covers every version whichever one was
	 * passed. All at 2 gives 2, all at 0 gives 0, anything else 1; for example [2, 0] or [1] gives
	 * 1. A null argument gives 0.
	 */
	public int getCumulativeNodeState(DirectoryDateObject ddo)
	{
		int state = 0;
		if (ddo != null)
		{
			ddo = (DirectoryDateObject) ddo.getFirst();
			boolean bAllSame = true;
			boolean bAll = true;
			
			while (ddo != null)
			{
				if (ddo.m_selectionState == 2)
					bAllSame = false;
				else if (ddo.m_selectionState == 0)
					bAll = false;
				else
				{
					bAll = false;
					bAllSame = false;
				}
				if (!bAll && !bAllSame)
					break;
				ddo = (DirectoryDateObject) ddo.m_olderVersion;
			}
			if (bAll)
				state = 2;
			else if (bAllSame)
				state = 0;
			else
				state = 1;
		}
		return state;
	}
	
	/**
	 * Returns 0 when the array is null or has no "." entry.
	 */
	public int getCumulativeState(RestoreInfoObject[] rioArray)
	{
		DirectoryDateObject	ddo = (DirectoryDateObject) findRIO(rioArray, ".", DIRECTORY_DATE_OBJECT);
		return getCumulativeNodeState(ddo);
	}
	
	public void clearSelection()
	{
		tree.clearNodeSelection();
	}

	/**
	 * Affects only nodes and entries created after the call.
	 */
	public void setDoingTIR(boolean b)
	{
		m_bDoingTrueImage = b;
	}

	/**
	 * Scans the "." chains of the roots for versions with a nonzero state and keeps the smallest
	 * and largest backup time, which are seconds and are multiplied by 1000 for Date. Example:
	 * selected times 1000 and 3000 give Date(1,000,000) and Date(3,000,000). The end stays 0 when
	 * nothing is selected.
	 */
	public Date getPreviewStartDate()
	{
		CommonTreeNode	node = tree.getRoot();
		long	start = Long.MAX_VALUE;
		long	end = 0;
		
		while (node != null)
		{
			RestoreTreeObject rto = (RestoreTreeObject) node.getUserObject();
			RestoreInfoObject rio = (DirectoryDateObject) findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
			
			while (rio != null)
			{
				if (rio.m_selectionState != 0)
				{
					long rawDate = rio.m_rawBackedUp.longValue();
					if (rawDate < start)
						start = rawDate;
					if (rawDate > end)
						end = rawDate;
				}
				rio = (DirectoryDateObject) rio.m_olderVersion;
			}
			node = node.getNextSibling();
		}
		m_startDate = new Date(start * 1000);
		m_endDate = new Date(end * 1000);
		return m_startDate;
	}

	/**
	 * Holds the value from the latest getPreviewStartDate call, and null before the first one.
	 */
	public Date getPreviewEndDate()
	{
		return m_endDate;
	}

	/**
	 * Clears the selection of each given entry and refreshes the states above it. The node for an
	 * entry is looked up again only when its m_path differs from the previous entry's.
	 */
	public void unselectFiles(RestoreInfoObject[] rioArray)
	{
		// This local currentNode shadows the field, so the tree's selected node is not changed.
		CommonTreeNode	currentNode = null;
		String lastPath = "";
		
		for (int i = 0; i < rioArray.length; i++)
		{
			RestoreInfoObject rio = rioArray[i];

			if (!lastPath.equals(rio.m_path))
			{
				if (m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS)
				{
					CommonTreeNode parent;
					// For CT_AFS the root is the one whose text equals the first path component
					// between the first two separators, e.g. "x" in "/x/y/"; other clients find or
					// build the node with buildTreeFromPath.
					int	firstSlash = rio.m_path.indexOf(m_fileSeparator);
					int secondSlash = rio.m_path.indexOf(m_fileSeparator, firstSlash+1);
					String piece = rio.m_path.substring(firstSlash+1, secondSlash);

					parent = tree.getRoot();
					while (parent != null)
					{
						if (piece.equals(parent.getText()))
						{
							currentNode = parent;
							break;
						}
						parent = parent.getNextSibling();
					}
				}
				else
				{
					currentNode = buildTreeFromPath((CommonTreeNode) null, rio.m_path);
				}

				lastPath = rio.m_path;
			}
			
			// Each entry goes to 0, its "." version recomputes, and for a directory its subtree is
			// cleared for that time; the change is then pushed up and the node's image recomputed.
			rio.m_selectionState = 0;

			if (rio instanceof RestoreDirectoryObject)
			{
				((RestoreDirectoryObject) rio).m_DDO.updateState();
				setNodeSelection(0, ((RestoreDirectoryObject) rio).m_treeNode, rio.m_rawBackedUp);
			}
			else if (rio instanceof RestoreFileObject)
			{
				((RestoreFileObject) rio).m_DDO.updateState();
			}
			updateParentNode(currentNode, 0, rio.m_rawBackedUp);
			updateNodeImage(currentNode);
		}
	}

	/**
	 * Merges the given entries into the tree as selected, creating any missing roots, nodes and
	 * versions. Like unselectFiles it resolves the node once per run of equal m_path; each entry
	 * is then added new, chained in as a version, or matched to an existing version whose state it
	 * takes over, and attached to the "." version of its time. The table and buttons are refreshed
	 * once at the end.
	 */
	public void addFiles(RestoreInfoObject[] rioArray)
	{
		CommonTreeNode	currentNode = null;
		String lastPath = "";
		int clientType = m_ovcd.getTypeOfClient();

		boolean bPCClient = (clientType == NBUConstants.CT_WINDOWS_NT || clientType == NBUConstants.CT_EXCHANGE || (clientType == NBUConstants.CT_LOTUS_NOTES && m_bOnPC));

		for (int i = 0; i < rioArray.length; i++)
		{
			RestoreInfoObject rio = rioArray[i];

			if (!lastPath.equals(rio.m_path))
			{
				// verify that the branch up to this node is all there
				if (m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS)
				{
					CommonTreeNode	parentNode;
					int	firstSlash = rio.m_path.indexOf(m_fileSeparator);
					int secondSlash = rio.m_path.indexOf(m_fileSeparator, firstSlash+1);
					String piece = rio.m_path.substring(firstSlash+1, secondSlash);

					parentNode = tree.getRoot();
					while (parentNode != null)
					{
						if (piece.equals(parentNode.getText()))
						{
							currentNode = parentNode;
							break;
						}
						parentNode = parentNode.getNextSibling();
					}
					// nonexistent vice
					if (parentNode == null)
					{
						try
						{
							// A root named in a path but missing from the tree is created
							// unselectable and placed before the first root whose key sorts
							// higher, or after the last root.
							JBPTreeNode node = makeTreeNode(piece, new RestoreTreeObject(0), -1);
							node.setSelectable(false);
							setNodeImage(node, 0);
							node.registerChildNodeLoader(myself, tree, true);
							if (tree.getRoot() != null)
							{
								parentNode = tree.getRoot();
								while (parentNode != null)
								{
									if (node.getKey().compareTo(((JBPTreeNode) parentNode).getKey()) < 0)
									{
										// insert before this vice
										tree.insert(node, parentNode, 3);
										break;
									}
									else if (parentNode.getNextSibling() == null)
									{
										// append after the last vice
										tree.insert(node, parentNode, 1);
										break;
									}
									parentNode = parentNode.getNextSibling();
								}
							}
							else
							{
								tree.add(node);
							}
							currentNode = (CommonTreeNode) node;
						}
						catch (Exception e) { }
					}
				}
				else
				{
					currentNode = buildTreeFromPath((CommonTreeNode) null, rio.m_path);
				}

				lastPath = rio.m_path;
			}

			// Type codes as for findRIO: 0 directory, 1 "." entry, 2 file.
			int type = 2;
			RestoreTreeObject rto = (RestoreTreeObject) currentNode.getUserObject();
			if (rioArray[i] instanceof RestoreDirectoryObject)
			{
				type = 0;
			}
			else if (rioArray[i] instanceof DirectoryDateObject)
			{
				type = 1;
			}
			
			RestoreInfoObject existingRio = findRIO(rto.m_rioArray, rio.getFileName(), type);

			JBPTreeNode	node = null;
			boolean bIsAMailbox = currentNode instanceof PCExchMailbox;
			boolean bIsLotusNotes = false;
			
			if (currentNode instanceof LotusNotesRoot ||
				bPCClient && currentNode instanceof PCRootNode)
				bIsLotusNotes = true;
			
			if (existingRio == null)
			{
				// directory?
				if (rio instanceof RestoreDirectoryObject)
				{
					try
					{
						int nodeType = getNodeType(clientType, (RestoreDirectoryObject) rio, bIsAMailbox, bIsLotusNotes);
						// A directory new to this node starts at state 1 and goes before the first
						// child whose key sorts higher, otherwise it is appended. Example: with
						// children a and c, a new b goes before c and a new d is appended.
						node = makeTreeNode(rio.m_fileName, new RestoreTreeObject(1), nodeType);

						// set drive type and registry key
						if (bPCClient)
						{
							// Only children of the first root get the registry test: the two HKEY
							// names become registry keys and any other name gets drive type 3.
							if (currentNode == tree.getRoot())
							{
								if (rio.m_fileName.equals(HKEY_LOCAL_MACHINE) ||
									rio.m_fileName.equals(HKEY_USERS))
									node.setIsARegistryKey(true);
								else
									node.setDriveType(3);
							}
							else if (((JBPTreeNode) currentNode).getIsARegistryKey())
							{
								node.setIsARegistryKey(true);
							}
							else if (bIsLotusNotes && nodeType == -1)
							{
								node.setDriveType(3);
							}
							else if (clientType == NBUConstants.CT_EXCHANGE && currentNode instanceof PCExch2000ServerNode)
							{
								node.setDriveType(11);
							}
						}
						((RestoreDirectoryObject) rio).m_treeNode = node;

						CommonTreeNode	sibling;
						sibling = currentNode.getFirstChild();
						while (sibling != null && (rio.getKey().compareTo(((JBPTreeNode) sibling).getKey()) >= 0))
							sibling = sibling.getNextSibling();
						if (sibling != null)
							tree.insert(node, sibling, 3);
						else
							tree.add(currentNode, node);

						setNodeImage((CommonTreeNode) node, 1);
						node.registerChildNodeLoader(myself, tree, true);
						((RestoreTreeObject) node.getUserObject()).m_ParentsEntry = rio;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				// Files and directories alike join the node's array in key order.
				rto.addRIOItem(rio);
			}
			// if the raw backed up dates don't match, add this as a version
			else if (!rio.m_rawBackedUp.equals(existingRio.m_rawBackedUp))
			{
				// If an older version already has this time it is reused with the new state;
				// otherwise rio is chained in and, for a directory, shares the existing node,
				// whose m_ParentsEntry moves to the new head.
				RestoreInfoObject existingOlderVersion = existingRio.m_olderVersion;
				while (existingOlderVersion != null &&
					   !existingOlderVersion.m_rawBackedUp.equals(rio.m_rawBackedUp))
				{
					existingOlderVersion = existingOlderVersion.m_olderVersion;
				}
				
				if (existingOlderVersion == null)
				{
					RestoreInfoObject	newList;
					newList = rio.addVersion(existingRio);

					if (rio instanceof RestoreDirectoryObject)
					{
						node = ((RestoreDirectoryObject) existingRio).m_treeNode;

						RestoreTreeObject tempRto = (RestoreTreeObject) node.getUserObject();
						tempRto.m_ParentsEntry = newList;
						((RestoreDirectoryObject) rio).m_treeNode = node;
						((RestoreDirectoryObject) rio).m_treeNode.setUserObject(tempRto);
					}
					if (existingRio != newList)
					{
						int rioIndex;
						rioIndex = findRIOIndex(rto.m_rioArray, rio.getFileName(), type);
						rto.m_rioArray[rioIndex] = newList;
					}
				}
				else
				{
					existingOlderVersion.m_selectionState = rio.m_selectionState;
					rio = existingOlderVersion;
				}
			}
			else
			{
				existingRio.m_selectionState = rio.m_selectionState;
				rio = existingRio;
			}

			// A directory version is fully selected for its time, and directory and file versions
			// are attached to the "." version of that time before it recomputes; a "." entry (type
			// 1) needs neither.
			if (type == 0)
			{
				setNodeSelection(2, ((RestoreDirectoryObject) rio).m_treeNode, rio.m_rawBackedUp);
				if (((RestoreDirectoryObject) rio).m_DDO == null)
					associateDDO(rio, rto, rio.m_rawBackedUp);
				((RestoreDirectoryObject) rio).m_DDO.updateState();
			}
			else if (type == 2)
			{
				if (((RestoreFileObject) rio).m_DDO == null)
					associateDDO(rio, rto, rio.m_rawBackedUp);
				((RestoreFileObject) rio).m_DDO.updateState();
			}

			// The node holding the added entries becomes partly selected, and the change is pushed
			// up for this entry's time.
			rto.m_selectionState = 1;
			setNodeImage(currentNode, 1);
			updateParentNode(currentNode, 1, rio.m_rawBackedUp);
		}
		// The table and buttons are refreshed once, after all entries are merged.
		restoreTable.reloadTable();
		updateButtons(anySelected());
	}

	/**
	 * Linear search of the head entries for the first one with this file name and the class chosen
	 * by type; older versions are not checked. Returns null when absent or when the array is null.
	 */
	private RestoreInfoObject findRIO(RestoreInfoObject[] rioArray, String name, int type)
	{
		RestoreInfoObject rio = null;

		if (rioArray != null)
		{
			for (int i = 0; i < rioArray.length; i++)
			{
				if (name.equals(rioArray[i].getFileName()) &&
					((type == DIRECTORY_OBJECT && rioArray[i] instanceof RestoreDirectoryObject) ||
					 (type == DIRECTORY_DATE_OBJECT && rioArray[i] instanceof DirectoryDateObject) ||
					 (type == FILE_OBJECT && rioArray[i] instanceof RestoreFileObject)))
				{
					rio = rioArray[i];
					break;
				}
			}
		}

		return rio;
	}

	/**
	 * Same match as findRIO but returns the index, or -1.
	 */
	private int findRIOIndex(RestoreInfoObject[] rioArray, String name, int type)
	{
		int index = -1;
		
		if (rioArray != null)
		{
			for (int i = 0; i < rioArray.length; i++)
			{
				if (name.equals(rioArray[i].getFileName()) &&
					((type == DIRECTORY_OBJECT && rioArray[i] instanceof RestoreDirectoryObject) ||
					 (type == DIRECTORY_DATE_OBJECT && rioArray[i] instanceof DirectoryDateObject) ||
					 (type == FILE_OBJECT && rioArray[i] instanceof RestoreFileObject)))
				{
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Sets the image based on the selection state.
	 *
	 * @param selState  2 if all files/folders selected,
	 *                  0 if no files/folders selected,
	 *                  1 if some files/folders selected.
	 */

	public void setNodeImage(CommonTreeNode node, int selState)
	{
		// Every node here is a JBPTreeNode; notifyNodeChanged makes the tree redraw it with the
		// new state.
		JBPTreeNode jbpNode = (JBPTreeNode) node;

		jbpNode.setSelState(selState);
		tree.notifyNodeChanged(jbpNode);
	}

	/**
	 * Returns the root of the given type, creating it when missing. Roots are kept ascending by
	 * node type: the scan stops at the first root with a higher type, and a new root goes before
	 * it or is appended. Example: roots of types 1 and 4, asking for 2: type 1 is passed, the scan
	 * stops at 4, and a root labelled LAB_NETWORK is inserted before it.
	 */
	private CommonTreeNode getRootOfNodeType(int nodeType)
	{
		CommonTreeNode	sibling, root;
		String		typeName = null;

		root = tree.getRoot();
		sibling = null;

		if (nodeType == 4)
			typeName = LAB_REGISTRY;
		else if (nodeType == 2)
			typeName = LAB_NETWORK;

		if (root != null && nodeType != ((JBPTreeNode) root).getNodeType())
		{
			sibling = root;
			root = null;
			while (sibling != null && nodeType >= ((JBPTreeNode) sibling).getNodeType())
			{
				if (nodeType == ((JBPTreeNode) sibling).getNodeType())
				{
					root = sibling;
					break;
				}
				sibling = sibling.getNextSibling();
			}
		}
		
		if (root == null)
		{
			try
			{
				root = makeTreeNode(typeName, new RestoreTreeObject(0), nodeType);
				if (sibling == null)
				{
					tree.add(root);
				}
				else
				{
					// insert before the first root of a higher type
					tree.insert(root, sibling, 3);
				}
			}
			catch (Exception e) { }			
		}
		return root;
	}

	/**
	 * Finds or creates the nodes along a path and returns the deepest one, one component per call.
	 * With a null parent it picks or creates the root and drops the first m_rootDirectory.length()
	 * characters; later calls take the text up to the next separator as the child name, and a rest
	 * without separator ends the recursion. Example: with m_rootDirectory "/" the path "/usr/lib/"
	 * goes on as "usr/lib/", "lib/", then "". Returns null if a node could not be created.
	 */
	private CommonTreeNode buildTreeFromPath(CommonTreeNode parent, String sequence)
	{
		CommonTreeNode	node = null;
		int				length = 0;
		
		int clientType = m_ovcd.getTypeOfClient();
		
		boolean bPCClient = (clientType == NBUConstants.CT_WINDOWS_NT || clientType == NBUConstants.CT_EXCHANGE || (clientType == NBUConstants.CT_LOTUS_NOTES && m_bOnPC));
		
		if (parent == null)
		{
			CommonTreeNode	currentNode;
			int				nodeType = -1;
			String			name = null;
			
			currentNode = tree.getRoot();
								
			// PC clients get a root of type 1 named after the client, unless the first path
			// component is one of the two HKEY names (registry root, type 4) or starts with two
			// backslashes (network root, type 2). Example: "/HKEY_USERS/x/" picks the registry
			// root.
			if (bPCClient)
			{
				boolean		bRegistryRoot;
				boolean		bNetworkNode;
				
				nodeType = 1;
				name = m_ovcd.getClient();

				int			firstSlash = sequence.indexOf(m_fileSeparator, 1);
				if (firstSlash != -1)
				{
					bRegistryRoot = true;
					bNetworkNode = true;
					String	piece = sequence.substring(1, firstSlash);
					if (!piece.equals("HKEY_USERS") && !piece.equals("HKEY_LOCAL_MACHINE"))
					{
						bRegistryRoot = false;
						if (!piece.startsWith("\\\\"))
							bNetworkNode = false;
					}
					if (bRegistryRoot)
					{
						name = LAB_REGISTRY;
						nodeType = 4;
					}
					else if (bNetworkNode)
					{
						name = LAB_NETWORK;
						nodeType = 2;
					}
				}				
			}
			else if (m_ovcd.getTypeOfClient() == NBUConstants.CT_LOTUS_NOTES)
			{
				nodeType = 20;
				name = "Lotus Notes";
			}
			
			// An empty tree gets its first root here, named by the choice above or by
			// m_rootDirectory; with roots present PC clients look up the typed root and others use
			// the first root.
			if (currentNode == null)
			{
				try
				{
					if (name == null)
						name = m_rootDirectory;
					parent = makeTreeNode(name, new RestoreTreeObject(0), nodeType);
					((JBPTreeNode) parent).setSelectable(!m_bDoingTrueImage);
					tree.add(parent);
				}
				catch (Exception e)
				{
					return null;
				}
			}
			else if (bPCClient)
				parent = getRootOfNodeType(nodeType);
			else
				parent = currentNode;

			length = m_rootDirectory.length();
			node = parent;
		}
		else
		{
			String			name;
			int				firstSlash;
			
			firstSlash = sequence.indexOf(m_fileSeparator);

			if (firstSlash == -1)
				return parent;

			name = sequence.substring(0, firstSlash);

			// A missing child is created with a type and drive type that depend on the client and
			// on the parent.
			if ((node = findChild(parent, name)) == null)
			{
				boolean			bIsExchServer = false;
				boolean			bIsExchange2000Server = false;
				boolean			bIsALotusNotesNode = false;
				
				try
				{
					// CT_WINDOWS_NT children inherit the parent's registry-key flag.
					// CT_LOTUS_NOTES maps two fixed names to types 20 and 21 and gives other
					// children of a LotusNotesRoot drive type 3 on PC clients. CT_EXCHANGE gives
					// children of a mailbox type 14, maps two fixed names to 13 and 15, gives
					// children of a PCExch2000ServerNode drive type 11, and gives all others drive
					// type 10 with text from FileUtil.ExchangeToUnixName.
					int				nodeType = -1;
					boolean			isRegistryKey = false;
					
					// is this a registry key?
					if (m_ovcd.getTypeOfClient() == NBUConstants.CT_WINDOWS_NT)
					{
						isRegistryKey = ((JBPTreeNode) parent).getIsARegistryKey();
					}
					else if (m_ovcd.getTypeOfClient() == NBUConstants.CT_LOTUS_NOTES)
					{
						if (name.equals("Lotus Notes"))
							nodeType = 20;
						else if (name.equals("Transaction Logs"))
							nodeType = 21;
						else if (parent instanceof LotusNotesRoot && bPCClient)
							bIsALotusNotesNode = true;
					}
					else if (m_ovcd.getTypeOfClient() == NBUConstants.CT_EXCHANGE)
					{
						if (parent instanceof PCExchMailbox)
						{
							nodeType = 14;
						}
						else if (name.equals("Microsoft Exchange Mailboxes"))
						{
							nodeType = 13;
						}
						else if (name.equals("Microsoft Information Store"))
						{
							nodeType = 15;
						}
						else if (parent instanceof PCExch2000ServerNode)
							bIsExchange2000Server = true;
						else
							bIsExchServer = true;
					}					
					RestoreTreeObject	rto = (RestoreTreeObject) parent.getUserObject();
					int		state;
					
					// A new node under a fully selected parent starts fully selected, otherwise
					// unselected.
					if (rto.m_selectionState == 2)
						state = 2;
					else
						state = 0;
					
					node = makeTreeNode(name, new RestoreTreeObject(state), nodeType);
					((JBPTreeNode) node).setIsARegistryKey(isRegistryKey);
					
					if (bIsExchServer)
					{
						((JBPTreeNode) node).setDriveType(10);
						((JBPTreeNode) node).setText(FileUtil.ExchangeToUnixName(name));
					}
					else if (bIsExchange2000Server)
					{
						((JBPTreeNode) node).setDriveType(11);
					}
					else if (bIsALotusNotesNode)
					{
						((JBPTreeNode) node).setDriveType(3);
					}
					
					CommonTreeNode	sibling;

					// Inserted before the first child whose key sorts higher, else appended, so
					// children stay in key order.
					sibling = parent.getFirstChild();
					while (sibling != null && (((JBPTreeNode) node).getKey().compareTo(((JBPTreeNode) sibling).getKey()) >= 0))
						sibling = sibling.getNextSibling();
					if (sibling != null)
						tree.insert(node, sibling, 3);
					else
						tree.add(parent, (JBPTreeNode) node);

					// The parent gets a matching directory entry with the node's key and the
					// parent's path, added in key order, and the node points back to it through
					// m_ParentsEntry.
					RestoreInfoObject	da = new RestoreDirectoryObject(name, state, (JBPTreeNode) node);
					
					// make the key for our new directory
					da.setKey(((JBPTreeNode) node).getKey());

					// create the path for our new directory
					da.m_path = getPath(parent, m_ovcd.getTypeOfClient() == NBUConstants.CT_AFS);
					// set the drive type if necessary
					if (bPCClient && parent instanceof PCRootNode)
						((JBPTreeNode) node).setDriveType(3);
					setNodeImage(node, state);

					rto.addRIOItem(da);
					((RestoreTreeObject) node.getUserObject()).m_ParentsEntry = da;
				}
				catch (Exception e)
				{
					return null;
				}
			}
			length = firstSlash+1;
		}
		// Each node on the path, the deepest included, is unregistered as a child-node loader
		// after it is found or created.
		node.unregisterChildNodeLoader();
		return buildTreeFromPath(node, sequence.substring(length, sequence.length()));
	}

	private void removeChildren(CommonTreeNode node)
	{
		CommonTreeNode	sibling;
		sibling = node.getFirstChild();
		while (sibling != null)
		{
			CommonTreeNode	currentSibling = sibling;
			sibling = currentSibling.getNextSibling();
			tree.remove(currentSibling);
		}
	}

	/**
	 * Unlinks node's entries: directory entries lose m_treeNode, every version loses its
	 * DirectoryDateObject link and its newer and older links, "." versions lose their element
	 * lists, and the array becomes null. The next version is read before its link is cleared.
	 */
	private void clearAll(CommonTreeNode node)
	{
		RestoreTreeObject rto = (RestoreTreeObject) node.getUserObject();

		if (rto.m_rioArray != null)
		{
			for (int i = 0; i < rto.m_rioArray.length; i++)
			{
				RestoreInfoObject rio = rto.m_rioArray[i];

				if (rio instanceof RestoreDirectoryObject)
				{
					((RestoreDirectoryObject) rio).m_treeNode = null;
				}
				while (rio != null)
				{
					RestoreInfoObject nextPtr = rio;
					RestoreInfoObject nextOlder;
					if (nextPtr instanceof DirectoryDateObject)
					{
						((DirectoryDateObject) nextPtr).filesDirsBackedUp = null;
					}
					nextPtr.m_DDO = null;
					nextOlder = rio.m_olderVersion;
					nextPtr.m_newerVersion = null;
					nextPtr.m_olderVersion = null;
					rio = nextOlder;
				}
				rto.m_rioArray[i] = null;
			}
		}
		rto.m_rioArray = null;
	}
	
	/**
	 * Depth first: each child's entries are unlinked, its own children removed, then the child
	 * itself; the next sibling is read before removal.
	 */
	private void removeAllChildren(CommonTreeNode currentNode)
	{
		if (currentNode == null)
			return;

		CommonTreeNode	sibling = currentNode.getFirstChild();

		while (sibling != null)
		{
			CommonTreeNode	nextNode = sibling;
			sibling = nextNode.getNextSibling();

			// remove children
			clearAll(nextNode);
			removeAllChildren(nextNode);
			tree.remove(nextNode);
		}
	}

	/**
	 * Matches the node name exactly and returns the first such child, or null.
	 */
	private CommonTreeNode findChild(CommonTreeNode node, String name)
	{
		CommonTreeNode	child = node.getFirstChild();
		CommonTreeNode	result = null;
		
		while (child != null)
		{
			if (name.equals(((JBPTreeNode) child).getNodeName()))
			{
				result = child;
				break;
			}
			child = child.getNextSibling();
		}
		return result;
	}

	/**
	 * The dialog is created on first use and reused; nothing happens while it is visible or when
	 * no frame exists to own it.
	 */
	private void showNoFilesDialog()
	{
		if (noFilesDlg == null)
		{
			// Pop up informative dialog
			noFilesDlg = createDialog(BPLIST_UPDATE_NO_FILES, true);
			if (noFilesDlg == null)
				return;
		}
		else
		{
			if (noFilesDlg.isVisible())
				return;
		}
		
		noFilesDlg.setVisible(true);
	}

	/**
	 * One dialog is reused: while it is visible a new message is not shown, otherwise its text is
	 * replaced.
	 */
	private void showErrorDlg(String msg)
	{
		if (errorDlg == null)
		{
			// Pop up informative dialog
			errorDlg = createDialog(msg, false);
			if (errorDlg == null)
				return;
		}
		else
		{
			if (errorDlg.isVisible())
				return;
			errorDlg.setText(msg);
		}
		
		errorDlg.setVisible(true);
	}

	/**
	 * Returns null when the panel is not inside a Frame, and both show methods then show nothing.
	 */
	private AttentionDialog createDialog(String msg, boolean isUpdate)
	{
		Frame	frame;
		AttentionDialog dlg = null;
		
		frame = Util.getFrame(this);
		if (frame != null)
		{
			dlg = new AttentionDialog(frame, msg, LAB_MSGBOX, isUpdate);
			AttentionDialog.resizeDialog(dlg);
		}
		return dlg;
	}

	/**
	 * Server and client names are checked before srp is read. Otherwise the server's message, or
	 * BPLIST_ERR filled with client and server names, is wrapped in ERR_EXIT_STATUS together with
	 * the status code.
	 */
	private String getErrorMessage(ServerRequestPacket srp)
	{
		String serverName = m_ovcd.getServerName();
		String clientName = m_ovcd.getClient();
		
		if ((serverName == null) || (serverName.trim().equals("")))
		{
			return ERR_NBSERVER;
		}
		if ((clientName == null) || (clientName.trim().equals("")))
		{
			return ERR_SRC_CLNT;
		}

		String str = null;
		if (srp.errorMessage != null && !srp.errorMessage.trim().equals(""))
		{
			str = srp.errorMessage;
		}
		else
		{
			String[] args = {clientName, serverName};
			str = Util.format(BPLIST_ERR, args);
		}

		Object[] args = { str, new Integer(srp.statusCode)};
		return Util.format(ERR_EXIT_STATUS, args);
	}
	
	/**
	 * Turns a node type into a node class: 1 PCRootNode, 2 PCNetworkRoot, 3 PCNetworkNode, 4
	 * PCRegistryRoot, 10 to 15 the PCExch classes, 20 LotusNotesRoot and 21 LotusTransLogs. Any
	 * other type, such as -1, gives a PCNetworkNode when the name starts with two backslashes,
	 * which are removed, and a plain JBPTreeNode otherwise. Exceptions reach the caller.
	 */
	private JBPTreeNode makeTreeNode(String name, RestoreTreeObject rto, int nodeType) throws Exception
	{
		JBPTreeNode node = null;

		try
		{
			
			switch (nodeType)
			{
				case 1:
					node = new PCRootNode();
					break;
				case 4:
					node = new PCRegistryRoot();
					break;
				case 2:
					node = new PCNetworkRoot();
					break;
				case 3:
					node = new PCNetworkNode();
					break;
				case 14:
					node = new PCExchMailUser();
					break;
				case 13:
					node = new PCExchMailbox();
					break;
				case 11:
					node = new PCExchDirectoryNode();
					break;
				case 12:
					node = new PCExchInfoNode();
					break;
				case 10:
					node = new PCExchServerNode();
					break;
				case 15:
					node = new PCExch2000ServerNode();
					break;
				case 20:
					node = new LotusNotesRoot();
					break;
				case 21:
					node = new LotusTransLogs(false);
					break;
				default:
					if (name.startsWith("\\\\"))
					{
						name = name.substring(2);
						node = new PCNetworkNode();
					}
					else
						node = new JBPTreeNode();
					break;
			}

			node.setUserObject(rto);
			if (node instanceof PCExchMailUser)
				node.setText(FileUtil.ExchangeToUnixName(name));
			else
				node.setText(name);
			// The text may be converted for mail users, but the key is always built from name,
			// after any leading backslashes were removed.
			node.setSelectable(!m_bDoingTrueImage);
			// make the key
			node.setKey(m_collator.getCollationKey(name));
		}
		catch (Exception e)
		{
			throw e;
		}
		return node;
	}

	/**
	 * Toggles currentNode for every backup time: any state other than 2 becomes 2 and 2 becomes 0,
	 * so a partly selected node becomes fully selected. The "." chain is read first; a root then
	 * only refreshes the buttons, while a deeper node pushes the new state to its ancestors once
	 * per "." version time, and not at all when it has no "." entry.
	 */
	void selectNodeFromTree()
	{
		RestoreTreeObject rto = (RestoreTreeObject) currentNode.getUserObject();

		int newState;
		if (rto.m_selectionState != 2)
		{
			newState = 2;
		}
		else
		{
			newState = 0;				
		}

		RestoreInfoObject rio = findRIO(rto.m_rioArray, ".", DIRECTORY_DATE_OBJECT);
		setNodeSelection(newState, currentNode, RestoreInfoObject.notInit);
		restoreTable.reloadTable();
		if (currentNode.getParent() == null)
		{
			updateButtons(anySelected());
		}
		else
		{
			while (rio != null)
			{
				updateParentNode(currentNode, newState, rio.m_rawBackedUp);
				rio = rio.m_olderVersion;
			}
		}
	}
}
