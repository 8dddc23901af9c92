/*
 * Shows, in one card per kind of backup policy data, the table for whatever node a view has
 * selected, and passes that table's selection and mouse events on to this panel's own listeners.
 * The constructor builds every TableManager into tableHash under a panel name, then listens to the
 * view; a "selectedTreeNode" change hands this panel to the node's updateDisplay, and the public
 * update overloads map a node type to a panel and fill that table from the node's display nodes.
 * displayedNode, displayedPanel and displayedTable record what is showing, so refresh,
 * addToDisplay and insertInDisplay act on it, and clear resets all three.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DuplicateKeyException;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

public class BackupPoliciesDisplayPanel extends CommonPanel
  implements ItemSelectable, ItemListener, MouseListener, PropertyChangeListener, BackupPoliciesConstants
{
  /**
   * Levels passed to Debug.doDebug: ordinary tracing uses DEBUG_LEVEL and the start, row and end
   * timing messages of update use TIMING_DEBUG_LEVEL; both are public and not final, so other code
   * can change them while running.
   */
  public static int DEBUG_LEVEL = 8;
  public static int TIMING_DEBUG_LEVEL = 8192;

  /**
   * Each table component is added to this layout under its panel name, so card.show(this, name)
   * brings that table to the front.
   */
  private CardLayout card = new CardLayout();
  private BackupPoliciesPanel view;

  /**
   * Maps panel name to TableManager; entries are only added by addTable during construction, and
   * clear and the mouse listener methods walk every entry.
   */
  private Hashtable tableHash = new Hashtable();

  /**
   * Each name is the tableHash key, the card name, and the suffix of the table's action name built
   * in addTable.
   */
  private static final String SERVERS_PANEL = "Servers";
  private static final String CLASSES_PANEL = "Classes";
  private static final String CLASS_PANEL = "Class";
  private static final String ATTRIBUTES_PANEL = "Attributes";
  private static final String FILES_PANEL = "Files";
  private static final String SCHEDULES_PANEL = "Schedules";
  private static final String CLIENTS_PANEL = "Clients";

  /**
   * These four tables exist only when MOM.isMOM() is true; otherwise update with one of these
   * names finds no table and leaves the display unchanged.
   */
  private static final String ALL_CLASSES_PANEL = "All Classes";
  private static final String ALL_SCHEDULES_PANEL = "All Schedules";
  private static final String ALL_FILES_PANEL = "All Files";
  private static final String ALL_CLIENTS_PANEL = "All Clients";

  /**
   * Unlike the "All" tables, the per-server tables are created whether or not MOM.isMOM() is true.
   */
  private static final String SERVER_SCHEDULES_PANEL = "Server Schedules";
  private static final String SERVER_FILES_PANEL = "Server Files";
  private static final String SERVER_CLIENTS_PANEL = "Server Clients";

  /**
   * Chain built with AWTEventMulticaster; null while no item listener is registered.
   */
  private ItemListener itemListener;

  private MouseListener mouseListener;
  /**
   * True while this panel is registered as mouse listener on every table component, so it
   * registers once on the first add and unregisters once the chain is empty.
   */
  private boolean mouseListenersAdded = false;

  /**
   * Table that sent the last non-double-click item event; update resets it to null, so
   * getSelectedObjects is empty until a new selection arrives.
   */
  private TableManager selectedTable;
  private TableManager displayedTable;
  private String displayedPanel;
  /**
   * Name of the first table added, "Servers" under MOM and "Classes" otherwise; clear shows this
   * card.
   */
  private String firstPanel;
  /**
   * Set only when update receives a BackupPolicyDisplayData node, so it can stay on an earlier
   * node while a different table is shown.
   */
  private BackupPolicyNode displayedNode;
  /**
   * Follows the view's "viewFocus" property and decides whether a freshly filled table gets a
   * highlighted title.
   */
  private boolean hasFocus = false;

  /**
   * Builds the MOM-only tables first, so under MOM "Servers" becomes firstPanel; file tables are
   * created unsortable, and the server and "All" tables show a server column. The checked
   * exceptions come from addTable.
   */
  public BackupPoliciesDisplayPanel(BackupPoliciesPanel view)
    throws ClassCastException, InstantiationException,
     IllegalAccessException, ClassNotFoundException
  {
    setLayout(card);
    // add server tables - for MOM clusters
    if (MOM.isMOM()) {
      addTable(SERVERS_PANEL,
               ServerCollection.getFirstColumnHeader(),
               ServerCollection.getContentColumnHeaders(),
               ServerCollection.isMultipleSelectionAllowed());
      addTable(ALL_CLASSES_PANEL,
               ClassNode.getFirstColumnHeader(),
               ClassNode.getContentColumnHeaders(),
               CompositeNode.isMultipleSelectionAllowed(),
               true);
      addTable(ALL_SCHEDULES_PANEL,
               ScheduleCollection.getFirstColumnHeader(),
               ScheduleCollection.getContentColumnHeaders(),
               CompositeNode.isMultipleSelectionAllowed(),
               true);
      addTable(ALL_FILES_PANEL,
               FileCollection.getFirstColumnHeader(),
               FileCollection.getContentColumnHeaders(),
               CompositeNode.isMultipleSelectionAllowed(),
               true,
               false);
      addTable(ALL_CLIENTS_PANEL,
               ClientCollection.getFirstColumnHeader(),
               ClientCollection.getContentColumnHeaders(),
               CompositeNode.isMultipleSelectionAllowed(),
               true);
    }
    // add common tables
    addTable(CLASSES_PANEL,
             ClassCollection.getFirstColumnHeader(),
             ClassCollection.getContentColumnHeaders(),
             BackupPolicyParentNode.isMultipleSelectionAllowed());
    addTable(CLASS_PANEL,
             ClassNode.getFirstColumnHeader(),
             ClassNode.getContentColumnHeaders(),
             BackupPolicyParentNode.isMultipleSelectionAllowed());
    addTable(ATTRIBUTES_PANEL,
             AttributesNode.getFirstColumnHeader(),
             AttributesNode.getContentColumnHeaders(),
             BackupPolicyLeafNode.isMultipleSelectionAllowed());
    addTable(FILES_PANEL,
             FileCollection.getFirstColumnHeader(),
             FileCollection.getContentColumnHeaders(),
             BackupPolicyLeafNode.isMultipleSelectionAllowed(),
             true,
             false);
    addTable(SCHEDULES_PANEL,
             ScheduleCollection.getFirstColumnHeader(),
             ScheduleCollection.getContentColumnHeaders(),
             BackupPolicyLeafNode.isMultipleSelectionAllowed());
    addTable(CLIENTS_PANEL,
             ClientCollection.getFirstColumnHeader(),
             ClientCollection.getContentColumnHeaders(),
             BackupPolicyLeafNode.isMultipleSelectionAllowed());
    // add server tables
    addTable(SERVER_SCHEDULES_PANEL,
             ScheduleCollection.getFirstColumnHeader(),
             ScheduleCollection.getContentColumnHeaders(),
             CompositeNode.isMultipleSelectionAllowed(),
             true);
    addTable(SERVER_FILES_PANEL,
             FileCollection.getFirstColumnHeader(),
             FileCollection.getContentColumnHeaders(),
             CompositeNode.isMultipleSelectionAllowed(),
             true,
             false);
    addTable(SERVER_CLIENTS_PANEL,
             ClientCollection.getFirstColumnHeader(),
             ClientCollection.getContentColumnHeaders(),
             CompositeNode.isMultipleSelectionAllowed(),
             true);
    // save view for later use
    this.view = view;
    // Registered last, after every table exists and view is stored, because propertyChange reads
    // view and the tables.
    view.addPropertyChangeListener(this);
  }

  /**
   * With displayedTable null, refresh does nothing and addThisNode rejects every child until the
   * next update.
   */
  public void clear() {
    displayedNode = null;
    displayedPanel = null;
    displayedTable = null;
    // clear all table displays
    for (Enumeration e = tableHash.elements(); e.hasMoreElements(); ) {
      TableManager table = (TableManager) e.nextElement();
      // Rows are removed from every table, not only the one on show.
      table.removeAllRows();
    }
    // show first table panel
    if (firstPanel != null)
      card.show(this, firstPanel);
  } // clear

  /**
   * Rebuilds the shown table from the displayed node's current display nodes, reusing the same
   * panel and table; does nothing until an update has set all three fields.
   */
  public void refresh() {
    if ((displayedNode != null) && (displayedPanel != null) &&
        (displayedTable != null))
      update(displayedNode, displayedPanel, displayedTable);
  }

  public void refresh(BackupPolicyNode node) {
    if (Debug.doDebug(DEBUG_LEVEL))
      Debug.println(this, DEBUG_LEVEL, "refresh(BackupPolicyNode): " + node);
    // node must not be null; only the node that is currently displayed causes a rebuild.
    if (node.equals(displayedNode)) {
      if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this, DEBUG_LEVEL, "refreshing display");
      refresh();
    }
  } // refresh

  public void addToDisplay(BackupPolicyParentNode parent, BackupPolicyNode child) {
    // add, as table data, if parent and child are appropriate
    if (Debug.doDebug(DEBUG_LEVEL))
      Debug.println(this, DEBUG_LEVEL, "addToDisplay()");
    // A duplicate key is only logged, so the row is skipped and the caller sees no error.
    if (addThisNode(parent, child)) {
      if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this, DEBUG_LEVEL, "adding " + child);
      try {
        // addThisNode has already checked that child is a TableDataObject and that displayedTable
        // is set.
        displayedTable.addLastRow((TableDataObject) child);
      } catch (DuplicateKeyException e) {
        Debug.println(this, DEBUG_LEVEL, "addToDisplay(): duplicate name " +
                      e);
      }
    } // if
  } // addToDisplay

  /**
   * Same as addToDisplay but places the row before sibling, which is cast without a check and so
   * must be a TableDataObject.
   */
  public void insertInDisplay(BackupPolicyParentNode parent,
                       BackupPolicyNode child,
                       BackupPolicyNode sibling) {
    // insert, as table data before sibling, if parent and child are appropriate
    if (Debug.doDebug(DEBUG_LEVEL))
      Debug.println(this, DEBUG_LEVEL, "insertInDisplay()");
    if (addThisNode(parent, child)) {
      if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this, DEBUG_LEVEL, "inserting " + child + " before " +
                      sibling);
      try {
        displayedTable.insertRow((TableDataObject) child,
                                 (TableDataObject) sibling);
      } catch (DuplicateKeyException e) {
        Debug.println(this, DEBUG_LEVEL, "insertInDisplay(): duplicate name " +
                      e);
      }
    } // if
  } // insertInDisplay

  // private methods

  // determine if this node is appropriate for this collection
  private boolean addThisNode(BackupPolicyParentNode parent,
                              BackupPolicyNode child) {
    // Accepts a TableDataObject child when its parent is the displayed node, when the displayed
    // node is an "All" collection of the child's type, or when it is a server collection of that
    // type with the same server name. For example, with a ServerFileCollection for server "a"
    // displayed, a FileNode for "a" is accepted and one for "b" is not.
    if (child instanceof TableDataObject) {
      // parent must not be null, since equals is called on it.
      if (parent.equals(displayedNode) && (displayedTable != null)) {
        return true;
      } else if (displayedNode != null) {
        if ((displayedNode instanceof AllClassCollection) &&
            (child instanceof ClassNode))
          return true;
        else if ((displayedNode instanceof AllFileCollection) &&
                 (child instanceof FileNode))
          return true;
        else if ((displayedNode instanceof AllClientCollection) &&
                 (child instanceof ClientNode))
          return true;
        else if ((displayedNode instanceof AllScheduleCollection) &&
                 (child instanceof ScheduleNode))
          return true;
        else if ((displayedNode instanceof ServerFileCollection) &&
                 (child instanceof FileNode) &&
                 displayedNode.getServerName().equals(child.getServerName()))
          return true;
        else if ((displayedNode instanceof ServerClientCollection) &&
                 (child instanceof ClientNode) &&
                 displayedNode.getServerName().equals(child.getServerName()))
          return true;
        else if ((displayedNode instanceof ServerScheduleCollection) &&
                 (child instanceof ScheduleNode) &&
                 displayedNode.getServerName().equals(child.getServerName()))
          return true;
      }
    } // if
    // Reached for a child that is not a TableDataObject, when nothing is displayed, or when no
    // rule matches.
    return false;
  } // addThisNode

  private void addTable(String name,
                        String firstColumnHeader,
                        String[] headers,
                        boolean multipleSelection)
         throws ClassCastException, InstantiationException,
                IllegalAccessException, ClassNotFoundException {
    // Defaults: no server column here, and sortable in the next overload.
    addTable(name, firstColumnHeader, headers, multipleSelection, false);
  }

  private void addTable(String name,
                        String firstColumnHeader,
                        String[] headers,
                        boolean multipleSelection,
                        boolean showServer)
         throws ClassCastException, InstantiationException,
                IllegalAccessException, ClassNotFoundException {
    addTable(name, firstColumnHeader, headers, multipleSelection, showServer,
             true);
  }

  private void addTable(String name,
                        String firstColumnHeader,
                        String[] headers,
                        boolean multipleSelection,
                        boolean showServer,
                        boolean sortable)
         throws ClassCastException, InstantiationException,
                IllegalAccessException, ClassNotFoundException {
    // For example, the files table of this class gets the name
    // "vrts.nbu.admin.bpmgmt.BackupPoliciesDisplayPanel.Files".
    String selectNodesActionName =
      getClass().getName() + "." + name;
    TableManager table = new TableManager(selectNodesActionName,
                                          firstColumnHeader,
                                          headers,
                                          " ",
                                          multipleSelection,
                                          showServer); 
    table.setSortable(sortable);
    tableHash.put(name, table);
    // The card name must equal the tableHash key, because update passes the same name to both.
    add(name, table.getTable());
    // Every table reports item events to itemStateChanged, which records the source table and
    // forwards them.
    table.addItemListener(this);
    // Automatic highlighting is off because update and propertyChange set the title highlight from
    // hasFocus.
    table.setTableTitleAutoHighlight(false);
    if (firstPanel == null)
      firstPanel = name;
  } // addTable

  /**
   * A name with no table, such as an "All" panel outside MOM, neither changes the card nor the
   * displayed fields.
   */
  private void update(BackupPolicyNode node, String panelName) {
    TableManager table = (TableManager) tableHash.get(panelName);
    if (table != null)
      update(node, panelName, table);
  }

  /**
   * The card is switched and the displayed fields set even when node is not
   * BackupPolicyDisplayData; in that case the table is shown empty and displayedNode keeps its old
   * value.
   */
  private void
  update(BackupPolicyNode node, String panelName, TableManager table) {
    if (Debug.doDebug(TIMING_DEBUG_LEVEL))
      Debug.println(this, TIMING_DEBUG_LEVEL, "update(): start");
    // update table display - only if we have table data
    int num = 0;
    // The previous cursor is kept here and put back once rows are loaded.
    Cursor cursor = Util.setFrameWaitCursor(this);
    table.removeAllRows();
    // Any earlier selection belonged to rows that are being removed or hidden.
    selectedTable = null;
    if (node instanceof BackupPolicyDisplayData) {
      displayedNode = node;
      table.setTableTitle(((BackupPolicyDisplayData) node).getDisplayTitle());
      table.getTable().setTableTitleHighlight(hasFocus);
      if (Debug.doDebug(TIMING_DEBUG_LEVEL))
        Debug.println(this, TIMING_DEBUG_LEVEL, "update(): add rows start");
      for (Enumeration e =
             ((BackupPolicyDisplayData) node).getDisplayNodes();
           e.hasMoreElements(); ) {
        // Counts every node offered, including duplicates that are rejected; it is used only in
        // the timing message.
        num++;
        TableDataObject tdo = (TableDataObject) e.nextElement();
        try {
          table.addLastRow(tdo);
        } catch (DuplicateKeyException ex) {
          Debug.println(this, DEBUG_LEVEL, "update(node,panelName): " +
                        "duplicate name " + ex);
        }
      }
      if (Debug.doDebug(TIMING_DEBUG_LEVEL))
        Debug.println(this, TIMING_DEBUG_LEVEL,
                      "update(): add rows end, count = " + num);
    }
    // The old table is emptied only after the new card is shown, and only if it is a different
    // table, so only the visible table holds rows; going from Files to Schedules empties Files,
    // while a refresh of one table is not cleared twice.
    TableManager lastDisplayedTable = displayedTable;
    displayedTable = table;
    displayedPanel = panelName;
    card.show(this, panelName);
    // if different tables, clear previously displayed table
    if ((lastDisplayedTable != null) && !lastDisplayedTable.equals(table)) {
      lastDisplayedTable.removeAllRows();
    }
    Util.setFrameCursor(cursor, this);
    if (Debug.doDebug(TIMING_DEBUG_LEVEL))
      Debug.println(this, TIMING_DEBUG_LEVEL, "update(): end");
  }

  // public methods

  public void update(ServerCollection node) {
    // Overload resolution picks the panel from the static type of the argument, so each node type
    // maps to exactly one table.
    update(node, SERVERS_PANEL);
  }

  public void update(AllClassCollection node) {
    // Has an effect only under MOM, where the "All Classes" table exists.
    update(node, ALL_CLASSES_PANEL);
  }

  public void update(AllScheduleCollection node) {
    update(node, ALL_SCHEDULES_PANEL);
  }

  public void update(AllFileCollection node) {
    update(node, ALL_FILES_PANEL);
  }

  public void update(AllClientCollection node) {
    update(node, ALL_CLIENTS_PANEL);
  }

  public void update(ClassCollection node) {
    update(node, CLASSES_PANEL);
  }

  public void update(ClassNode node) {
    update(node, CLASS_PANEL);
  }

  public void update(AttributesNode node) {
    update(node, ATTRIBUTES_PANEL);
  }

  public void update(FileCollection node) {
    update(node, FILES_PANEL);
  }

  public void update(ServerFileCollection node) {
    update(node, SERVER_FILES_PANEL);
  }

  public void update(ScheduleCollection node) {
    update(node, SCHEDULES_PANEL);
  }

  public void update(ServerScheduleCollection node) {
    update(node, SERVER_SCHEDULES_PANEL);
  }

  public void update(ClientCollection node) {
    update(node, CLIENTS_PANEL);
  }

  public void update(ServerClientCollection node) {
    update(node, SERVER_CLIENTS_PANEL);
  }

  // MouseListener
  // translate coordinates before "forwarding" event

  public void mouseEntered(MouseEvent e) {
    // Each mouse method sends a copy of the event, with coordinates relative to this panel, to the
    // chain, and does nothing while the chain is empty.
    if (mouseListener != null)
      mouseListener.mouseEntered(newMouseEvent(e));
  }

  public void mouseExited(MouseEvent e) {
    if (mouseListener != null)
      mouseListener.mouseExited(newMouseEvent(e));
  }

  public void mousePressed(MouseEvent e) {
    if (mouseListener != null)
      mouseListener.mousePressed(newMouseEvent(e));
  }

  public void mouseReleased(MouseEvent e) {
    if (mouseListener != null)
      mouseListener.mouseReleased(newMouseEvent(e));
  }

  public void mouseClicked(MouseEvent e) {
    if (mouseListener != null)
      mouseListener.mouseClicked(newMouseEvent(e));
  }

  /**
   * Adds each component's location while climbing from the event source up to this panel, so the
   * source must be this panel or inside it. A click at (5,5) in a component at (10,20) inside a
   * table at (0,30) becomes (15,55). translatePoint also changes the event that was passed in.
   */
  private MouseEvent newMouseEvent(MouseEvent e) {
    // translate event coordinates to this components coordinates
    Component c = e.getComponent();  // event originator
    // climb component tree until we get back to this component
    // translating coordinates as we go
    while (!c.equals(this)) {
      Point loc = c.getLocation();
      e.translatePoint(loc.x, loc.y);
      c = c.getParent();
    }
    // build a new event with this container as source
    return new MouseEvent(this,
                          e.getID(),
                          e.getWhen(),
                          e.getModifiers(),
                          e.getX(),
                          e.getY(),
                          e.getClickCount(),
                          e.isPopupTrigger());
  } // newMouseEvent

  /**
   * Keeps listeners in this panel's own chain and registers the panel on each table only on the
   * first call, so later adds only extend the chain.
   */
  public synchronized void addMouseListener(MouseListener ml) {
    if (Debug.doDebug(DEBUG_LEVEL))
      Debug.println(this, DEBUG_LEVEL,  "addMouseListener: " + ml);
    mouseListener = AWTEventMulticaster.add(mouseListener, ml);
    // have all tables add this class
    synchronized (tableHash) {
      if (!mouseListenersAdded) {
        mouseListenersAdded = true;
        for (Enumeration e = tableHash.elements(); e.hasMoreElements(); )
        {
          TableManager table = (TableManager) e.nextElement();
          if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "addMouseListener(): " +
                          "listening to table " + table);
          table.getTable().addMouseListener(this);
        }
      }
    }
  } // addMouseListener

  public synchronized void removeMouseListener(MouseListener ml) {
    if (Debug.doDebug(DEBUG_LEVEL))
      Debug.println(this, DEBUG_LEVEL,  "removeMouseListener: " + ml);
    // Once the last listener is gone the panel stops listening to the tables; a later add
    // registers it again.
    mouseListener = AWTEventMulticaster.remove(mouseListener, ml);
    // have all tables remove this object
    synchronized (tableHash) {
      if ((mouseListener == null) && mouseListenersAdded) {
        mouseListenersAdded = false;
        for (Enumeration e = tableHash.elements(); e.hasMoreElements(); )
        {
          TableManager table = (TableManager) e.nextElement();
          if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this, DEBUG_LEVEL, "removeMouseListener(): " +
                          "listening to table " + table);
          table.getTable().removeMouseListener(this);
        }
      }
    }
  } // removeMouseListener

  // on tree selection change, show the selected node's display;
  // on view focus change, highlight or un-highlight the displayed table
  // and clear its selection when focus is lost

  public void propertyChange(PropertyChangeEvent e) {
    String propName = e.getPropertyName();
    if (propName.equals("selectedTreeNode")) {
      // The node is read from the view, not from the event's new value.
      BackupPolicyNode node = view.getSelectedTreeNode();
      if (node != null) {
        node.updateDisplay(this, view.getManager());
      }
    } else if (propName.equals("viewFocus")) {
      // Focus counts as gained only when the new value is this panel.
      hasFocus = equals(e.getNewValue());
      if (hasFocus) {
        if (displayedTable != null) {
          displayedTable.getTable().setTableTitleHighlight(true);
          // The table is given keyboard focus as well as a highlighted title.
          displayedTable.getTable().requestFocus();
        }
      } else if (displayedTable != null) {
        displayedTable.getTable().setTableTitleHighlight(false);
        // The selection is cleared only when the table still shows the node selected in the view.
        if ((displayedNode != null) &&
            displayedNode.equals(view.getSelectedTreeNode()))
          displayedTable.clearSelection();
      }
    }
  } // propertyChange

  // ITEMLISTENER
  // track the table that selection events come from and forward
  // the events with this panel as source

  public void itemStateChanged(ItemEvent e) {
    if (Debug.doDebug(DEBUG_LEVEL))
      Debug.println(this, DEBUG_LEVEL, "itemStateChanged(): " + e.paramString());
    // Double-click events do not change selectedTable, so it still points to the table of the
    // earlier selection. A source that is not a TableManager makes the cast throw, and the event
    // is logged and not forwarded.
    try {
      // record new table selection
      if (e.getID() != ExtendedItemEvent.ITEM_DOUBLE_CLICKED)
        selectedTable = (TableManager) e.getSource();
      // The source table is recorded even when no one is listening.
      if (itemListener == null)
        return;
      // propagate this event
      ExtendedItemEvent ee =
        new ExtendedItemEvent(this,
                              e.getID(),
                              e.getItem(),
                              e.getStateChange());
      if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this, DEBUG_LEVEL, 
                      "itemStateChanged(): forwarding event " + ee.paramString());
      // The event keeps its id, item and state change, including double clicks, but has this panel
      // as source.
      itemListener.itemStateChanged(ee);
    } catch (ClassCastException ex) {
      Debug.println(this, DEBUG_LEVEL, "itemStateChanged(): " + ex);
    }
  } // itemStateChanged

  public void addItemListener(ItemListener l) {
    // AWTEventMulticaster.add returns the other listener when one side is null, so the first add
    // just stores l.
    itemListener = AWTEventMulticaster.add(itemListener, l);
  }

  public void removeItemListener(ItemListener l) {
   itemListener = AWTEventMulticaster.remove(itemListener, l);
  }

  /**
   * Returns an empty array rather than null when no table has reported a selection since the last
   * update.
   */
  public Object[] getSelectedObjects() {
    Object[] items = new Object[0];
    if (selectedTable != null)
      items = selectedTable.getSelectedObjects();
    return items;
  }

}
