package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

public class BackupTree extends CommonPanel implements ItemListener, CommonTreeNodeLoader, LocalizedConstants, ClientConstants{

	private BackupTable backupTable;
	private CommonImageButton backupButton;

	private SwingTree tree;
	private CommonTreeNode root;
	private CommonTreeNode lotusRoot;
	private CommonTreeNode currentNode;
	private CommonTreeNode nodeInTable;

	private TreeListener treeListener;

	// Used to avoid multiple loads from occuring at the same time.
	private boolean m_bLoading = false;

	/**
	 * The <code>BackupTreeObject</code> is a construct attached to each node
	 * so that it can maintain some of its own state.
	 */
	private class BackupTreeObject {
		public boolean m_bSelectNode = false;
		public int m_selectionState;
		public BackupFileObject[] m_bfoArray;
		public boolean m_bLoaded;

		public BackupTreeObject(BackupFileObject[] bfoArray, int selectionState) {
			m_bfoArray = bfoArray;
			m_selectionState = selectionState;
			m_bLoaded = false;
		}
	}

	/**
	 * Subclass of <code>BackupTreeObject</code> so that maintaining has
	 * information about lotus nodes.  This is used for testing
	 */
	private class LotusTreeObject extends BackupTreeObject {
		public LotusTreeObject(BackupFileObject[] bfoArray, int selectionState) {
			super(bfoArray, selectionState);
		}
	}

	/**
	 * Subclass of <code>BackupTreeObject</code> so that maintaining has
	 * information about pc nodes.  This is used for testing
	 */
	private class PCTreeObject extends BackupTreeObject {
		public PCTreeObject(BackupFileObject[] bfoArray, int selectionState) {
			super(bfoArray, selectionState);
		}
	}

	/**
	 * A subclass of <code>BackupFileObject</code> that marks the
	 * Lotus transaction logs entry.
	 */
	private static class LotusFileObject extends BackupFileObject {
		private BackupTree owner;
		public LotusFileObject(BackupTree owner, String root, String dirName) {
			super(root, dirName);
			this.owner = owner;
			this.owner = owner;
		}
	}

	/**
	 * The <code>MyMouseAdapter</code> is used to hijack mouse events
	 * on the tree so that selection state images can be correctly accessed.
	 */
	private static class MyMouseAdapter extends MouseAdapter {
		private BackupTree owner;

		public void mousePressed(MouseEvent e) {
			// Determine if selection state icon has been pressed
			Rectangle r = owner.tree.getBoundsForLocation(e);
			if (r != null) {
				// Nodes marked as not selectable ignore presses on the icon.
				if (!((JBPTreeNode)(owner.currentNode)).getSelectable())
				    return;
				int x = e.getX();
				int y = e.getY();
				// Only a press inside the small selection icon area at the left of the row (x
				// offset 3 to 13, y offset 5 to 16) toggles selection; other clicks go on to
				// normal tree handling.
				if (x - r.x > 2 && x - r.x < 14 &&
						y - r.y > 4 && y - r.y < 17) {
					BackupTreeObject bto = (BackupTreeObject)(owner.currentNode.getUserObject());
					// While the node's listing is still loading, the toggle is recorded and done
					// by the load worker once the children arrive.
					if (!bto.m_bLoaded) {
						// A mouse pressed event during a file load (returning from
						// the background server) will cause this
						bto.m_bSelectNode = true;
					} else {
						owner.selectNodeFromTree();
					}
				}
			}
		}

		MyMouseAdapter(BackupTree owner) {
			this.owner = owner;
			this.owner = owner;
		}
	}

	private boolean m_disableTableLoad = false;
	private OVConfigurationDialog m_ovcd;
	private String     m_fileSeparator;

	private String  m_currentDirectory;
	private String  m_rootDirectory;

	private BackupTree myself;
	private boolean m_bIgnoreLoad = false;

	private String m_backupTransLogs = "BACKUP_TRANSACTION_LOGS";

	private String LOTUS_LIB = "libvnbln.so";
    private String PC_LOTUS_LIB = "NbLotusNotes.dll";

	private final static int FIXED_DRIVE = 3;
	private String[] fixedDrives = {};

    Hashtable selectedFiles;
    Hashtable existingNodes;



	public BackupTree(String rootDirectory, String currentDirectory, OVConfigurationDialog ovcd, String fileSeparator) {
		setBackground(Color.white);
		setLayout(new BorderLayout(0, 0));
		m_ovcd = ovcd;
		m_fileSeparator = fileSeparator;
		m_currentDirectory = currentDirectory;
		m_rootDirectory = rootDirectory;
		myself = this;

		// Create the tree
		try {
			PCTreeCellRenderer renderer = new PCTreeCellRenderer();
			tree = new SwingTree(renderer);
			tree.setBackground(Color.white);
			tree.addItemListener(this);
			tree.addRawMouseListener(new MyMouseAdapter(this));
			tree.addTreeTitleBar(LAB_DIRSTR);

			add("Center", tree);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * This method initializes the tree by adding the roots to the tree
	 * and filling in the first namespace of the tree.
	 */
	public void initTree() {
        boolean isPC = m_ovcd.getPC();
		JBPTreeNode firstRoot = null;
		int start = m_rootDirectory.length();
		boolean bSetNode = false;
		// Table loads from selection events are suppressed while nodes are built, and the table is
		// loaded once at the end.
		m_disableTableLoad = true;

		if (isPC) {
			// Create the drive nodes
			JBPTreeNode node;
			// The PC home string holds pairs of tokens, a drive letter then its drive type, so the
			// drive count is half the token count.
			StringTokenizer t = new StringTokenizer(m_ovcd.getUserHome());
			int n = t.countTokens() / 2;
			Vector v = new Vector(n);

			for (int i = 0; i < n; i++) {
				try {
					node = new JBPTreeNode();
					node.setUserObject(new PCTreeObject(null, 0));
					node.setText(t.nextToken());
					try {
						// A missing or non-numeric drive type makes the drive type 0, so that
						// drive is neither a fixed drive nor a starting point.
						node.setDriveType(Integer.parseInt(t.nextToken()));
						if (node.getDriveType() == FIXED_DRIVE) {
							v.addElement(node.getText());
							// The first fixed drive becomes the start of the namespace, and the
							// walk begins at its root.
							if (firstRoot == null) {
								firstRoot = node;
								m_currentDirectory = firstRoot.getText() + ":\\";
								// Offset at which makeTree begins searching the drive path for a
								// separator.
								start = 10;
								bSetNode = true;
							}
						}
					}
					catch (Exception e) {
					node.setDriveType(0);
					}
					tree.add(node);
				} catch (Exception e) {
					return;
				}
			}
			v.trimToSize();
			fixedDrives = new String[v.size()];
			v.copyInto(fixedDrives);
		}

		// Make the tree namespace
		makeTree(m_currentDirectory, firstRoot, start, bSetNode);
		// makeTree leaves currentNode unset when the server listing fails, so a bare root node is
		// made as a fallback.
		if (currentNode == null) {
			if (root == null) {
				try {
					// Create the root node (if it was not already done in makeTree)
					root = new JBPTreeNode();
					root.setUserObject(new BackupTreeObject(null, 0));
					root.setText(m_rootDirectory);
					tree.add(root);
				} catch (Exception e) {
					return;
				}
			}
			currentNode = root;
		}

		addOtherRoots();
		tree.selectNode(currentNode);
		BackupTreeObject bto = (BackupTreeObject)(currentNode.getUserObject());
		backupTable.loadTable(bto.m_bfoArray);
		changeNodeInTable(currentNode);
		m_disableTableLoad = false;
	}

	private void changeNodeInTable(CommonTreeNode node) {
		if (nodeInTable != null) {
			((JBPTreeNode)(nodeInTable)).setInTable(false);
			tree.notifyNodeChanged((JBPTreeNode)(nodeInTable));
		}
		((JBPTreeNode)(node)).setInTable(true);
		tree.notifyNodeChanged((JBPTreeNode)(node));
		nodeInTable = node;
	}

	/**
	 * This method is used to select a node on the tree.
	 */
	public void selectNode(CommonTreeNode node) {
		if (node != null && currentNode != node) {
			currentNode = node;
			tree.selectNode(currentNode);
		}
	}

	public void setTable(BackupTable table) {
		backupTable = table;
	}

	public void setBackupButton(CommonImageButton button) {
		backupButton = button;
	}

	/**
	 *  Handles selection changes on the tree: loads the selected node
	 *  if needed, shows it in the table and updates the node images.
	 */
	public void itemStateChanged(ItemEvent e) {
		// Expansion state events from the common tree are ignored here; only plain selection
		// changes are handled.
		if (e instanceof CommonTreeItemEvent && e.getID() == CommonTreeItemEvent.ITEM_EXPANSION_STATE_CHANGED)
			return;
		if (m_bIgnoreLoad) return;

  		CommonTreeNode tni = (CommonTreeNode)(e.getItem());
		BackupTreeObject bto = (BackupTreeObject)(tni.getUserObject());

		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (!m_disableTableLoad) {
				currentNode = tni;
				if (rootParentIsLotus(tni)) {
					backupTable.setLotusFilter();
				} else {
					backupTable.resetFilter();
				}
				// A node is loaded once; after that, selecting it again shows the cached array
				// without a server call.
				if (bto.m_bfoArray == null || bto.m_bLoaded == false) {
					m_bLoading = true;
					loadNode(tni);
					// The node is marked loaded even when the load failed or was interrupted, so
					// it is not tried again on the next selection.
					bto.m_bLoaded = true;
					m_bLoading = false;
				}
				backupTable.loadTable(bto.m_bfoArray);
				changeNodeInTable(currentNode);
			}
			setNodeImage(tni, bto.m_selectionState, true);
		} else if (e.getStateChange() == ItemEvent.DESELECTED) {
			setNodeImage(tni, bto.m_selectionState, false);
		}
	}

	/**
	 * This method determines if a node is or belongs to lotus
	 */
	private boolean rootParentIsLotus(CommonTreeNode node) {
		CommonTreeNode pNode = node.getParent();
		if (pNode != null) {
			return rootParentIsLotus(pNode);
		} else {
			return (node.getUserObject() instanceof LotusTreeObject);
		}
	}

	/**
	 * This load method is used mainly during node expansion.
	 */
	public boolean loadChildren(CommonTree theTree, CommonTreeNode ctn) {
		if (!m_bIgnoreLoad) {
			BackupTreeObject bto = (BackupTreeObject)(ctn.getUserObject());
			if (bto.m_bLoaded) {
				return true;
			}
			if (!m_bLoading) {
				m_bLoading = true;
				loadNode(ctn);
				m_bLoading = false;
			}
		}
		return true;
	}

	/**
	 * This load method is used for full path private lookups
	 */
	public void loadChildren(CommonTreeNode parentNode,
		BackupFileObject[] childObjects)
	{
		JBPTreeNode originalNode = null;
		boolean bReusedNode = false;
		String origName = "";
		int origSelection = 0;

		// Once real children are filled in, the expansion loader is no longer needed for this
		// node.
		parentNode.unregisterChildNodeLoader();
		removeChildren(parentNode);

		BackupTreeObject bto = (BackupTreeObject)(parentNode.getUserObject());

		// Set the currentNodes array and remove it from the tree (save one node to reuse)
		if (bto.m_bfoArray != null && bto.m_bLoaded == false) {
			// A node built by makeTree for a full path holds one placeholder child for the next
			// path part; it is kept so the expanded branch survives the reload.
			originalNode = bto.m_bfoArray[0].m_treeNode;
			bReusedNode = true;
			origName = originalNode.getText();
			origSelection = bto.m_bfoArray[0].m_selectionState;
		}

		for (int i = 0; i < childObjects.length; i++) {
			// 9 is the directory file type
			if (childObjects[i].m_fileType == 9) {
				try {
					JBPTreeNode childNode;
					// The placeholder is reused only for the entry with the same name; if no entry
					// matches, it is removed after the loop.
					boolean bAddRef = (bReusedNode) ?
						origName.equals(childObjects[i].m_fileName) :	// If the original node falls completely
						false;											// into the full path branch, let it go

					if (!bAddRef) {
						if (childObjects[i] instanceof LotusFileObject) {
							childNode = new LotusTransLogs(true);
						} else {
							childNode = new JBPTreeNode();
						}
						childNode.setText(childObjects[i].m_fileName);
						if (childObjects[i] instanceof BackupDriveObject) {
							childNode.setUserObject(new PCTreeObject(null, 0));
							childNode.setDriveType(FIXED_DRIVE);
						} else if (childObjects[i] instanceof LotusFileObject) {
							// The transaction logs node gets an empty but non-null child array, so
							// selecting it does not start a server load.
							childNode.setUserObject(new BackupTreeObject(new BackupFileObject[0], childObjects[i].m_selectionState));
							// Clear out some of the stuff in the lotus object
							childObjects[i].m_rawModified = new Long(-1);
							childObjects[i].m_fileSize = null;
						} else {
							childNode.setUserObject(new BackupTreeObject(null, childObjects[i].m_selectionState));
						}
						childNode.registerChildNodeLoader(myself, tree, true);
					} else {
						childNode = originalNode;
						// The reused node keeps the selection the user already gave it, not the
						// one the server listing carries.
						childObjects[i].m_selectionState = origSelection;
						bReusedNode = false;
					}
					setNodeImage(childNode, childObjects[i].m_selectionState);

					childObjects[i].m_treeNode = childNode;
					tree.add(parentNode, childNode);

				} catch (Exception e) {
				}
			}
		}
		// The placeholder had no matching directory in the new listing, so it is dropped from the
		// tree.
		if (bReusedNode) tree.remove(originalNode);
		bto.m_bfoArray = childObjects;
	}

	/**
	 * This method returns the path associated with this node.
	 */
	public String getPath(CommonTreeNode node) {
		String s;
		BackupTreeObject bto = (BackupTreeObject)(node.getUserObject());

		// A PC drive node always maps to "letter:" plus the separator, whatever its parent is.
		if (bto instanceof PCTreeObject)
			return node.getText() + ":" + m_fileSeparator;
		if (node.getParent() != null) {
			s = getPath(node.getParent()) + node.getText() + m_fileSeparator;
		} else if (bto instanceof LotusTreeObject) {
			s = m_fileSeparator;
		} else if (bto instanceof PCTreeObject) {
			s = node.getText() + ":" + m_fileSeparator;
		} else {
			// A top-level plain root already holds its full path as its text.
			s = node.getText();
		}
		return s;
	}

	public void addTreeListener(TreeListener listener) {
		treeListener = listener;
	}

	private BackupFileObject[] fakeNodeLoad() {

		BackupDriveObject bdo;
		BackupFileObject[] cfo = null;
		Date now = new Date();
		Vector vec = new Vector(fixedDrives.length);

		for (int i = 0; i < fixedDrives.length; i++) {
			bdo = new BackupDriveObject("", fixedDrives[i]);
			// Drives whose file object is not marked valid are left out of the listing.
			if (bdo.m_valid == true) {
				// The drive time is set to the current time, in seconds.
				bdo.m_rawModified = new Long(now.getTime() / 1000);
				VectorSorter.addSortedElementByKey(vec, bdo, true, true);
			}
		}

		// On a PC, the Lotus root lists the fixed drives, sorted, with the transaction logs entry
		// always kept first.
		vec.insertElementAt(new LotusFileObject(this, "","Transaction Logs"),0);

		vec.trimToSize();
		cfo = new BackupFileObject[vec.size()];
		vec.copyInto(cfo);
		return(cfo);
	}

	/**
	 * This method uses the gui background server to get a list
	 * of files.
	 */
	public void loadNode(CommonTreeNode nodeToLoad) {
		String directory = getPath(nodeToLoad);

		LoadInProgressMessage lipm = new LoadInProgressMessage(Util.getFrame(this), true, true);
		LoadWorker lipw = new LoadWorker();
        lipw.nodeToLoad = nodeToLoad;
        lipw.directory = directory;
		lipm.startLoad(m_ovcd.getClient(), null, lipw);
	}

	/**
	 * This inner class is used to handle worker thread actions.
	 */
	private class LoadWorker implements LoadInProgressWorker {
		String directory;
        boolean loadInterrupted = false;
        ServerRequestPacket filesSRP;
        CommonTreeNode nodeToLoad;

		public void loadData(String key, Object data) {
			filesSRP = null;
	       	try {
                filesSRP = m_ovcd.getBackgroundServer().getDirectoryList(directory, false);
    		} catch (ServerException se) {
                // nothing to do here
    		}
		}

		public void interrupted() {
			loadInterrupted = true;
			m_ovcd.connectToBackgroundServer();
		}

		public void finished() {
			// An interrupted load leaves the node untouched; the background server is reconnected
			// instead.
			if (loadInterrupted) return;
			BackupFileObject[] objects = null;
			BackupTreeObject bto = (BackupTreeObject)(nodeToLoad.getUserObject());
			if (bto instanceof LotusTreeObject && m_ovcd.getPC()) {
				objects = fakeNodeLoad();
			} else if (filesSRP != null	&& filesSRP.statusCode==0) {
				objects = createBFO(filesSRP.dataFromServer, directory, bto.m_selectionState, bto instanceof LotusTreeObject);
			}
			if (objects != null) {
				loadChildren(nodeToLoad, objects);
				bto.m_bLoaded = true;
				// Once loaded, the root's text is replaced with its full path.
				if (nodeToLoad == root) {
					root.setText(directory);
				}
				if (bto.m_bSelectNode) {
					selectNodeFromTree();
					bto.m_bSelectNode = false;
				}
			}
		}
	}
    
    
	/**
 	 * This method is used to update the files included in the current selected node
	 */
	public void doUpdate() {
		if (currentNode == null) return;

		selectedFiles = new Hashtable();
		existingNodes = new Hashtable();

		LoadInProgressMessage lipm = new LoadInProgressMessage(Util.getFrame(this), true, true);
		BackupTreeObject bto = (BackupTreeObject)(currentNode.getUserObject());

        try {
			// Build the existingNodes and selectedFiles Hashtables
			for (int i = 0; i < bto.m_bfoArray.length; i++) {
				if (bto.m_bfoArray[i].m_fileType == 9) {
					existingNodes.put(bto.m_bfoArray[i].m_fileName, bto.m_bfoArray[i]);
				} else {
					if (bto.m_bfoArray[i].m_selectionState == 2)
						selectedFiles.put(bto.m_bfoArray[i].m_fileName, bto.m_bfoArray[i].m_fileName);
				}
			}
		} catch (Exception e) {
			// nothing to do; m_bfoArray may be null
		}

        String directory = getPath(currentNode);

        UpdateWorker  uw = new UpdateWorker();
        uw.bLotusRootNode = bto instanceof LotusTreeObject;
        uw.directory = directory;
        lipm.startLoad(m_ovcd.getClient(), null, uw);
        // The listing is only replaced when the worker finished without interruption and the
        // server returned status 0.
        if (!uw.loadInterrupted && uw.successful) {
            bto.m_bfoArray = uw.newBFO;
            backupTable.loadTable(bto.m_bfoArray);
            changeNodeInTable(currentNode);
            // The node's state is computed again from the new listing, since files may have come
            // or gone.
            setNodeSelection(getCumulativeState(bto.m_bfoArray));
        }
		existingNodes = null;
		selectedFiles = null;
    }
    
	/**
	 * This inner class is used to handle worker thread actions.
	 */
	private class UpdateWorker implements LoadInProgressWorker {
		String directory;
        boolean loadInterrupted = false;
        boolean successful = false;
        boolean bLotusRootNode = false;
        ServerRequestPacket filesSRP;
        BackupFileObject[] newBFO;

		public void loadData(String key, Object data) {
			filesSRP = null;
	       	try {
                filesSRP = m_ovcd.getBackgroundServer().getDirectoryList(directory, false);
                successful = ((filesSRP != null) && (filesSRP.statusCode == 0 ));
    		} catch (ServerException se) {
                // nothing to do here
    		}
		}

		public void interrupted() {
			loadInterrupted = true;
			m_ovcd.connectToBackgroundServer();
		}

		public void finished() {
			if (loadInterrupted || !successful) return;
            JBPTreeNode node;
            boolean atBeginning;
            // New directories are placed by walking along the existing children in listing order,
            // each insert anchored to the last placed or matched node.
            CommonTreeNode currNode = currentNode.getFirstChild();
            // The new listing starts with every entry unselected; saved states are copied back in
            // below.
            newBFO = createBFO(filesSRP.dataFromServer, directory, 0, bLotusRootNode);
            atBeginning = true;

			for (int i = 0; i < newBFO.length; i++) {
				if (newBFO[i].m_fileType == 9) {
                    // Search for the node in the existing list
                    BackupFileObject bfo = (BackupFileObject)(existingNodes.get(newBFO[i].m_fileName));
                    if (bfo == null) {
                        // If it is not found, add it to the tree
                        try {
                            node = new JBPTreeNode();
                            node.setText(newBFO[i].m_fileName);
                            newBFO[i].m_treeNode = node;
                            node.setUserObject(new BackupTreeObject(null, 0));
                            
                            node.registerChildNodeLoader(myself, tree, true);
                            if (currNode != null) {
                                // 1 inserts after the reference node, 3 before it
                                int pos = 1;
                                // A new directory that sorts before the first existing child is
                                // inserted in front of it.
                                if (atBeginning && newBFO[i].m_fileName.compareTo(currNode.getText()) < 0) {
                                    pos = 3;
                                }
                                tree.insert(node, currNode, pos);
                            } else {
                                tree.add(currentNode, node);
                            }
                            currNode = node;
                        } catch (Exception e) {
                        }
                    } else {
                        // If found, copy data from the old into the new and update the currNode
                        newBFO[i].m_treeNode = bfo.m_treeNode;
                        newBFO[i].m_selectionState = bfo.m_selectionState;
                        currNode = bfo.m_treeNode;
                                                
                        // Then remove it from the list of old nodes
                        existingNodes.remove(newBFO[i].m_fileName);
                    }
				} else {
					if (selectedFiles.contains(newBFO[i].m_fileName)) {
						newBFO[i].m_selectionState = 2;
					}
				}
			}

			// Directories still in the table were not in the new listing, so their tree nodes are
			// removed.
			Enumeration en = existingNodes.elements();
			while (en.hasMoreElements()) {
                BackupFileObject bfo = (BackupFileObject)(en.nextElement());
                tree.remove(bfo.m_treeNode);
		    }
		}
	}




	// Some cleansing actions

	/** Remove the old root and start new namespace.
	 */
	public void clearTree() {
		// Freeze the state change.
		// Walk the tree and remove:
		// Selection vectors, root nodes, lotus nodes, and current node
		m_bIgnoreLoad = true;

		CommonTreeNode node, nextRoot;
		nextRoot = tree.getRoot();
		while (nextRoot != null) {
			node = nextRoot;
			// The next sibling is read before the node is removed, since removal breaks the
			// sibling link.
			nextRoot = node.getNextSibling();
			removeAllChildren(node);
			tree.remove(node);
		}

		root = null;
		currentNode = null;
		m_bIgnoreLoad = false;
	}


	/**
	 * Recursively remove all children of a node and clear their state.
	 *
	 * @param node CommonTreeNode whose children are removed.
	 */
	private void removeAllChildren(CommonTreeNode node) {
		if (node == null) return;
		CommonTreeNode child = node.getFirstChild();
		CommonTreeNode tempChild;

		while (child != null) {
			// The sibling is saved first, because the child is about to be removed.
			tempChild = child.getNextSibling();
			BackupTreeObject bto = (BackupTreeObject)(child.getUserObject());
			if (bto.m_bfoArray != null) {
				for (int i = 0; i < bto.m_bfoArray.length; i++) {
					if (bto.m_bfoArray[i].m_fileType == 9) {
						// Child file objects let go of their tree nodes so the removed subtree is
						// no longer referenced.
						bto.m_bfoArray[i].m_treeNode = null;
					}
				}
			}
			bto.m_bfoArray = null;

			child.setUserObject(null);

			removeAllChildren(child);

			tree.remove(child);
			child = tempChild;
		}
	}

	// Private methods

	/** private void addOtherRoots()
	 */
	private void addOtherRoots() {
		String nbvm_Dir_Pre = m_ovcd.getNBVM_Dir_Pre();
		String lotus_lib = null;

		try {
			ServerRequest backgroundServer = m_ovcd.getBackgroundServer();

			// See if the lotus lib is present
            if (m_ovcd.getPC()) {
			    lotus_lib = nbvm_Dir_Pre + "NetBackup" + m_fileSeparator + "bin" + m_fileSeparator + PC_LOTUS_LIB;
            } else {
			    lotus_lib = nbvm_Dir_Pre + "lib"  + m_fileSeparator + LOTUS_LIB;
            }

			// The Lotus Notes root is only shown when the Lotus library exists on the client; any
			// server error leaves it out.
			ServerRequestPacket lotusSRP = backgroundServer.getFileAttr(lotus_lib);
			if (lotusSRP.statusCode == 0) {
				try {
					lotusRoot = new LotusNotesRoot();
					lotusRoot.setText(LAB_LOTUS_NOTES);
					lotusRoot.setUserObject(new LotusTreeObject(null, 0));
					tree.add(lotusRoot);
				} catch (Exception e) {
					// Do nothing since lotusRoot remains null
				}
			}
		} catch (ServerException se) {
		}
	}

	/** private void makeTree(String initial, CommonTreeNode node, int curr,
	 *		boolean nodeIsDrive)
	 *
	 * Break "initial" into it's parts by walking it's namespace.
	 * Base condition, pass a  null node, as when first called, and the root becomes
	 * populated. Populate all subesequential nodes (parents) with filler node that
	 * will disappear as soon as the node is expanded.
	 *
	 * @param initial Full namespace path.
	 * @param node Current node of reference.
	 * @param curr Current starting postion of namespace. Used to walk the initial string.
	 * @param nodeIsDrive PC specific parameter passed in when at top of namespace (ie. the
	 *		first node must be expanded to get to the children in $NBVMHOME_DIR).
	 */
	private void makeTree(String initial, CommonTreeNode node, int curr,
			boolean nodeIsDrive) {
		BackupFileObject[] objects = null;
		String address;
		CommonTreeNode newChild;
		String dirName = "";
		String root = "";

		// Each call handles one path part, from curr up to the next separator; with none left this
		// is the last directory, and its real listing is fetched.
		int end = initial.indexOf(m_fileSeparator, curr);

		// Check the end position
		if (end == -1) {
			// look for the last node (the loader)
            boolean success = false;
			try {
				ServerRequestPacket filesSRP = m_ovcd.getBackgroundServer().getDirectoryList(initial, false);
				if (filesSRP.statusCode==0) {
          			objects = createBFO(filesSRP.dataFromServer, initial, 0, false);
          			success = true;
          		}
			} catch (ServerException se) {
	    	}

            // When the final listing fails, the walk stops and the tree keeps only the parts built
            // so far.
            if (!success) return;
		} else {
			dirName = initial.substring(curr, end);
			root = initial.substring(0, curr);
			objects = new BackupFileObject[1];
			// Between parts, the parent gets a single placeholder child for the next path part.
			objects[0] = new BackupFileObject(root, dirName);
		}

		// Retrieve the appropriate node to populate
		if (node == null) {
			try {
				// The root text drops its last character when longer than one character, so "/"
				// keeps its slash.
				if (m_rootDirectory.length() > 1) {
					address = m_rootDirectory.substring(0, m_rootDirectory.length() - 1);
				} else {
					address = m_rootDirectory;
				}
				newChild = new JBPTreeNode();
				newChild.setUserObject(new BackupTreeObject(null,0));
				newChild.setText(address);
				this.root = newChild;
				tree.add(this.root);
			} catch (Exception e) {
				return;
			}
		} else if (nodeIsDrive) {
			// A PC drive node is filled in itself, rather than through a first child.
			newChild = node;
		} else {
			// Lower levels go down into the single placeholder child added by the previous call.
			newChild = node.getFirstChild();
		}

    	// Unregister the filler Node and add the new elements
		(newChild).unregisterChildNodeLoader();
		currentNode = newChild;

		// Now add them in
		loadChildren(newChild, objects);

	    // Try to open the next child
		if (end != -1) {
			// Goes on past the separator to the next path part; the node at the last part becomes
			// the current one and is marked loaded.
			makeTree(initial, newChild, end + 1, false);
		} else {
			((BackupTreeObject)(currentNode.getUserObject())).m_bLoaded = true;
		}
	}

	/**
	 *  Create the backupFileObjects from the server output.
	 */
	private BackupFileObject[] createBFO(String[] files, String currPath, int selectionState, boolean bLotusRootNode) {
		BackupFileObject theFile = null;
		BackupFileObject[] cfo = null;
		Vector vec;

		if (files != null) {
			vec = new Vector(files.length);
			for (int i = 0; i < files.length; i++) {
				theFile = new BackupFileObject(files[i], currPath, selectionState);
				// Lines that the file object does not mark valid are dropped; the rest are kept
				// sorted by key.
				if (theFile.m_valid == true) {
					VectorSorter.addSortedElementByKey(vec, theFile, true, true);
				}
			}

			// For the Lotus root, the transaction logs entry is always first.
			if (bLotusRootNode) vec.insertElementAt(new LotusFileObject(this, "","Transaction Logs"),0);

			vec.trimToSize();
			cfo = new BackupFileObject[vec.size()];
			vec.copyInto(cfo);
		}
		// Returns null when the server gave no data, so callers leave the node as it is.
		return(cfo);
	}

	public void setNodeSelection(int state) {

		setNodeSelection(state, currentNode);
		updateParentNode(currentNode, state);
		backupButton.setEnabled(anySelected());
	}

	/**
	 * Update the parent node to reflect the new selection
	 */
	private void updateParentNode(CommonTreeNode node, int state) {
		CommonTreeNode pNode = node.getParent();
		if (pNode == null) return;

		String nodeText = node.getText();
		BackupTreeObject bto = (BackupTreeObject)(pNode.getUserObject());

		for (int i = 0; i < bto.m_bfoArray.length; i++) {
			// The parent's entry for this child is found by its display name.
			if (nodeText.equals(bto.m_bfoArray[i].m_fileName)) {
				bto.m_bfoArray[i].m_selectionState = state;
				break;
			}
		}

		int newState = getCumulativeState(bto.m_bfoArray);
		// don't include full if files hasn't been expanded yet.
		if (bto.m_bLoaded == false && newState == 2) newState = 1;
		if (newState != bto.m_selectionState) {
			bto.m_selectionState = newState;
			setNodeImage(pNode, bto.m_selectionState);
			// Changes go up only while a parent's combined state actually changes.
			updateParentNode(pNode, bto.m_selectionState);
		}
	}

	/**
	 * Set the selection state of the current node
	 */
	private void setNodeSelection(int state, CommonTreeNode currNode) {
		BackupTreeObject bto = (BackupTreeObject)(currNode.getUserObject());

		// Set the currentNode selection to the state
		if (bto.m_selectionState == state) {
			return;
		} else {
			bto.m_selectionState = state;
		}
		setNodeImage(currNode, state);
		tree.isExpanded(currNode);

		// Only change the backupFileObjectTree if there are any (hasn't been expanded yet);
		if (bto.m_bfoArray == null) return;

		for (int i = 0; i < bto.m_bfoArray.length; i++) {
			// State 1 is not pushed down, so children keep their own states when a node is marked
			// partial; only 0 and 2 overwrite every child.
			if (state != 1) {
				bto.m_bfoArray[i].m_selectionState = state;
			}

			// Only directory entries (type 9) have a tree node to recurse into; plain files just
			// carry the state in the array.
			if (bto.m_bfoArray[i].m_fileType == 9) {
				setNodeSelection(bto.m_bfoArray[i].m_selectionState, bto.m_bfoArray[i].m_treeNode);
			}
		}
	}

	/**
	 * Update the currentNode based on the lowest level children. Also update
	 * the items selected list.
	 */
	public void updateNodeImage(CommonTreeNode node, int state) {
		if (node != null) {
			setNodeSelection(state, node);
		}

		// After a table edit, the current node's state is rebuilt from its children, and the
		// change goes up to the root.
		BackupTreeObject bto = (BackupTreeObject)(currentNode.getUserObject());
		int newState = getCumulativeState(bto.m_bfoArray);
		if (bto.m_selectionState != newState) {
			bto.m_selectionState = newState;
			setNodeImage(currentNode, bto.m_selectionState);
			updateParentNode(currentNode, bto.m_selectionState);
			backupButton.setEnabled(anySelected());
		}
	}

	/**
	 * Determine if a lotus node has been selected to attached to the backup task.
	 */
	public Vector getSelectedLotusObjects() {
		if (lotusRoot == null) return null;
		BackupTreeObject bto = (BackupTreeObject)lotusRoot.getUserObject();
		if (bto.m_selectionState == 0) return null;

		Vector vec = new Vector(20);
		getSelectedObjects(lotusRoot, vec);
		return vec;
	}

	/**
	 * This method is used to return all selected objects for the backup task
	 */
	public Vector getSelectedObjects() {
		CommonTreeNode root = tree.getRoot();
		Vector vec = null;
		BackupTreeObject selectedObj = (BackupTreeObject)(root.getUserObject());
		while (root != null) {
			BackupTreeObject bto = (BackupTreeObject)(root.getUserObject());
			if (bto.m_selectionState != 0) {
				if (selectedObj != null) {
					// Selections under different root types are not combined; collecting stops at
					// the first root of another type, returning what was gathered so far.
					if (! selectedObj.getClass().equals(bto.getClass())) {
						return vec;  // Don't combine PC with Portable Agent
					}
				} else {
					selectedObj = bto;
				}
				if (vec == null) {
					vec = new Vector(40);
				}
			}
			getSelectedObjects(root, vec);
			root = root.getNextSibling();
		}
		return vec;
	}

	private void getSelectedObjects(CommonTreeNode tni, Vector vec) {
		BackupTreeObject bto = (BackupTreeObject)(tni.getUserObject());
		// A fully selected node is sent as one path; a partial one is expanded into its selected
		// children.
		if (bto.m_selectionState == 2) {
			if (bto instanceof LotusTreeObject) {
				// The Lotus root, when fully selected, also adds the transaction logs keyword
				// before its path.
				vec.addElement(m_backupTransLogs);
			}
			vec.addElement(getPath(tni));
		} else if (bto.m_selectionState == 1) {
			getSelectedObjects(bto.m_bfoArray, vec);
		}
	}

	private void getSelectedObjects(BackupFileObject[] bfos, Vector vec) {
		if (bfos == null) return;
		for (int i = 0; i < bfos.length; i++) {
			if (bfos[i].m_selectionState == 2) {
				String name;
				if (bfos[i] instanceof LotusFileObject) {
          			name = m_backupTransLogs;
				} else {
					name = bfos[i].m_path + bfos[i].m_fileName;
					// Directory paths end in the separator.
					if (bfos[i].m_fileType == 9)
        				name += m_fileSeparator;
          		}
				vec.addElement(name);
			} else if (bfos[i].m_selectionState == 1) {
				// Partial entries are always directories with a tree node, so their children are
				// searched.
				BackupTreeObject bto = (BackupTreeObject)(bfos[i].m_treeNode.getUserObject());
				getSelectedObjects(bto.m_bfoArray, vec);
			}
		}
	}

	/**
	 * Combine the selection states of the objects:
	 * 0 = none selected, 1 = partially selected, 2 = fully selected.
	 */
	public int getCumulativeState(BackupFileObject[] objects) {
		int j = 0;
		boolean allSelected = true;
		boolean noneSelected = true;
		// An empty array counts as fully selected (2), because nothing clears allSelected.
		for (int i = 0; i < objects.length; i++) {
			if (objects[i].m_selectionState == 2) {
				noneSelected = false;
			} else if (objects[i].m_selectionState == 0) {
				allSelected = false;
			} else if (objects[i].m_selectionState == 1) {
				allSelected = false;
				noneSelected = false;
			}
			// Once the array is known to be mixed, the rest cannot change the answer.
			if (!allSelected && !noneSelected) break;
		}

		if (allSelected) {
			j = 2;
		} else if (noneSelected) {
			j = 0;
		} else {
			j = 1;
		}
		return j;
	}


	/**
	 * Only root states are checked; any change is assumed to have gone up to its root already.
	 */
	public boolean anySelected() {
		boolean anySelected = false;
		CommonTreeNode root = tree.getRoot();
		while (root != null) {
			BackupTreeObject bto = (BackupTreeObject)(root.getUserObject());
			if (bto.m_selectionState != 0) {
				anySelected = true;
				break;
			}
			root = root.getNextSibling();
		}
		return anySelected;
	}

	public boolean multipleTypesSelected() {
		boolean bFound = false;
		BackupTreeObject selectedObj = null;

		CommonTreeNode root = tree.getRoot();
		while (root != null) {
			BackupTreeObject bto = (BackupTreeObject)(root.getUserObject());
			if (bFound && bto.m_selectionState != 0 && !bto.getClass().equals(selectedObj.getClass())) {
				return true;  // Don't combine PC with Portable Agent
			}
			if (bto.m_selectionState != 0) {
				bFound = true;
				selectedObj = bto;
			}
			root = root.getNextSibling();
		}
		return false;
	}

	public String[] getTypesSelected() {
		String[] result = null;

		Vector vec = new Vector(5);
		CommonTreeNode root = tree.getRoot();
		while (root != null) {
			BackupTreeObject bto = (BackupTreeObject)(root.getUserObject());
			if (bto.m_selectionState != 0) {
				if (bto instanceof LotusTreeObject) {
					vec.addElement(LAB_LOTUS_NOTES);
				} else {
					vec.addElement(LAB_NORMAL);
				}
			}
			root = root.getNextSibling();
		}
		vec.trimToSize();
		result = new String[vec.size()];
		vec.copyInto(result);
		return result;
	}

	/**
     * Set the image for the node.
	 * @param node Node which will have it's image set.
	 */
	private void setNodeImage(CommonTreeNode node, int state) {
		setNodeImage(node, state, (node == currentNode));
	}

	/**
     * Set the image for the node.
	 * @param node Node which will have it's image set.
	 */
	private void setNodeImage(CommonTreeNode node, int state, boolean bCurrentNode) {
		JBPTreeNode jbpNode = (JBPTreeNode)node;
		jbpNode.setSelState(state);
		tree.notifyNodeChanged(jbpNode);
	}

	/**
	 * Remove all of a node's children.  This does not clean up vectors or any other objects
	 */
	private void removeChildren(CommonTreeNode node) {

		CommonTreeNode child = node.getFirstChild();
    	CommonTreeNode nextChild;

		while (child != null) {
			nextChild = child.getNextSibling();
			tree.remove(child);
			child = nextChild;
		}
	}

	/**
	 * Finds a specific child based on a path string.
	 */
	private CommonTreeNode findChild(CommonTreeNode node, String path) {
		CommonTreeNode child = node.getFirstChild();
		CommonTreeNode result = null;

		while (child != null) {
			if (path.equals(child.getText())) {
				result = child;
				break;
			}
			child = child.getNextSibling();
		}
		return result;
	}

	void selectNodeFromTree() {
		BackupTreeObject bto = (BackupTreeObject)(currentNode.getUserObject());
		// Toggles between full and none: a partially selected node (state 1) becomes fully
		// selected, and only a fully selected node (state 2) is cleared to 0.
		int newState = (bto.m_selectionState != 2 ? 2 : 0);
		setNodeSelection(newState);
		backupTable.loadTable(bto.m_bfoArray);
		changeNodeInTable(currentNode);
	}
}
