/*
 * Wraps a JTable in a scroll pane, with an optional bold title bar above it. Row data lives in one
 * Vector of RowDataVector rows, and the nested DefaultDataModel reads and writes that same Vector
 * to serve the JTable. Columns are added through addColumn, and rows through the addRow and
 * insertRow methods, which wrap String cells in SwingCellDataModel objects. Mouse presses pass
 * through a custom table UI into processClick, which sends row-clicked events for single clicks
 * and drill-down events for repeated clicks. Column layout is saved by writeExternal and restored
 * by readExternal, which should run before the columns are re-added with addColumn so that those
 * calls rename the restored columns instead of appending new ones.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.Collator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Row indices passed to the public methods are positions in dataVector, and each element there is
 * a RowDataVector holding one cell object per model column plus its user object and enabled and
 * dimmed flags.
 */
public class SwingTable extends CommonTable implements MouseListener, CommonUIConstants, Externalizable{
  /**
   * Set true by readExternal when at least one column was restored; while it is true, addColumn
   * relabels restored columns in place instead of appending.
   */
  public boolean usingPersistentData = false;
  /**
   * Stays -1 until setSerializationVersion is called or readExternal finds a non-empty value;
   * writeExternal stores it as text under SERIALIZATION_VERSION_KEY.
   */
  private long serializationVersion = -1;
  private static final String SERIALIZATION_VERSION_KEY = "serializationVersion";

  // The JTable
  private MyJTable jTable;
  // The JTable's data model
  private DefaultDataModel dataModel = new DefaultDataModel(this);
  // The JTable's ScrollPane
  private JScrollPane swingTableScrollPane;
  // The viewport that the JScrollPane holds onto
  private JViewport swingTableViewPort;
  // The title bar at the top of the jtable
  private JLabel tableTitle;
  private boolean bMultiSelection;
  /**
   * Counts addColumn calls, and each call takes the next model index, so after a restore the nth
   * call targets the restored column whose model index is n-1.
   */
  private int indexNextColumnToAdd;
  // Vectors to hold listener objects.
  private Vector drillDownListeners = new Vector();
  /**
   * Notified by sendRowClickedEvent for single clicks, in the order the listeners were added.
   */
  private Vector rowClickedListeners = new Vector();
  /**
   * Only stored here and exposed to the package through getSelectionListeners.
   */
  private Vector selectionListeners = new Vector();
  /**
   * Only stored here and exposed to the package through getRowOrderListeners.
   */
  private Vector rowOrderListeners = new Vector();
  // The object used to render cell components into the labels
  private SwingTableCellRenderer cellRenderer = new SwingTableCellRenderer();
  // The preferred size for the table
  private Dimension preferredSize;
  // For mouse listeners
  private MouseListener tableMouseListener;
  /**
   * Set to this once SwingTable registers itself on the title label; a non-null value prevents a
   * second registration.
   */
  private MouseListener titleMouseListener;
  /**
   * Set to this once SwingTable registers itself on the JTable header; a non-null value prevents a
   * second registration.
   */
  private MouseListener headerMouseListener;
  /**
   * AWTEventMulticaster chain of client listeners; each event is re-targeted to this component
   * before it is delivered.
   */
  private MouseListener mouseListener;
  /**
   * Present only while sorting is enabled; getSortBusy reads its busy flag.
   */
  private TableSortListener columnSortListener;

  private static final Color TABLE_TITLE_BACKGROUND = CommonUIConstants.WIDGET_TITLE_BACKGROUND;
  private static final Color TABLE_TITLE_FOREGROUND = CommonUIConstants.WIDGET_TITLE_FOREGROUND;
  /**
   * Title background used while rows are selected and auto-highlight is on.
   */
  private static final Color TABLE_TITLE_HIGHLIGHT = CommonUIConstants.WIDGET_TITLE_HIGHLIGHT;

  /**
   * Shared row storage that DefaultDataModel indexes directly through its swingTable field.
   */
  private Vector dataVector = new Vector();
  /**
   * Created lazily by getDisabledImageHash.
   */
  private Hashtable disabledImageHash;

  /**
   * Bold copy of the component font, derived on first use by getTableTitleFont.
   */
  private Font tableTitleFont;

  /**
   * When true, processTableTitleHighlight makes the title background follow whether any row is
   * selected.
   */
  private boolean tableTitleAutoHighlight;

  // Column states read by readExternal while the saved columns are restored
  ColumnState[] savedStates;

  /**
   *  Constructor for the SwingTable object
   */
  public SwingTable() {
    super();

    // Left unset so that getPreferredSize follows the table until a size is set explicitly.
    preferredSize = null;

    // The MyJTable is built around dataModel, which is why the model is created in its field
    // initializer before this constructor body runs.
    this.jTable = new MyJTable(this, dataModel);
    jTable.setMinimumSize(new Dimension(10,10));
    jTable.setCellEditor (null);
    // Turn off automatic column resizing.
    setAutoResizeOff();
    swingTableScrollPane = new JScrollPane(jTable);
    // This look-and-feel border is replaced a few lines below, because setBorder is overridden to
    // target the scroll pane.
    Border b = UIManager.getBorder("Table.scrollPaneBorder");
    swingTableScrollPane.setBorder(b);
    swingTableViewPort = swingTableScrollPane.getViewport();
    // Registers a change listener on the viewport so that scrolling and resizing of the visible
    // area are reported to it.
    swingTableViewPort.addChangeListener(new MyViewportChangeListener(swingTableViewPort));
    jTable.setBackground(Color.white);
    // Row selection only, with multiple intervals allowed, no grid, and a plain gray border around
    // the scroll pane.
    setColumnSelectionAllowed(false);
    setRowSelectionAllowed(true);
    setMultipleSelectionAllowed(true);
    setRowSelectionAllowed(true);
    setShowGrid(false);
    setBorder(new LineBorder(Color.gray));
    setDefaultSelectionBackgroundColor();
    // Installs the header mouse listener that sorts when a column header is clicked.
    setSortable(true);

    setLayout(new BorderLayout());
    // The scroll pane fills the centre; addTableTitleBar puts the title in the North slot later.
    add("Center", swingTableScrollPane);

    // The custom UI must be installed so that mouse presses reach processClick through
    // MyMouseInputHandler.
    MyTableUI tableUI = new MyTableUI(this);
    jTable.setUI(tableUI);
    // Cells whose column class is Object use the shared cellRenderer, whose selection colours the
    // setSelection colour methods change; Number and Date columns get their own renderers.
    jTable.setDefaultRenderer(Object.class, cellRenderer);
    jTable.setDefaultRenderer(Number.class, new SwingTableNumberCellRenderer());
    jTable.setDefaultRenderer(Date.class, new SwingTableDateCellRenderer());
    jTable.setDefaultEditor(Object.class, null);
  }

  Vector getDataVector() {
    return dataVector;
  }

  /**
   * Replaces the backing store without firing any model event, so the JTable sees the new rows
   * only after a later refresh or model event.
   */
  void setDataVector(Vector v) {
    dataVector = v;
  }

  /**
   * Double-checked lazy creation under a lock on this table, so concurrent first callers all
   * receive the same Hashtable.
   */
  Hashtable getDisabledImageHash() {
    if (disabledImageHash == null) {
      synchronized (this) {
        if (disabledImageHash == null) {
          disabledImageHash = new Hashtable();
        }
      }
    }
    return disabledImageHash;
  }

  void setSerializationVersion(long v) {
    serializationVersion = v;
  }

  public long getSerializationVersion() {
    return serializationVersion;
  }

  public void setDefaultRenderer(Class c, TableCellRenderer renderer) {
	jTable.setDefaultRenderer(c, renderer);
  }

  /**
   * col is a model index and is converted to the view position; an unknown column gives -1,
   * getColumn then throws, and that is reported as InvalidRowColumnException.
   */
  public void setColumnRenderer(int col, TableCellRenderer renderer) throws InvalidRowColumnException {
	int colView = jTable.convertColumnIndexToView(col);
	TableColumnModel colModel = jTable.getColumnModel();
	try {
		colModel.getColumn(colView).setCellRenderer(renderer);
	} catch(Exception e) {
		throw new InvalidRowColumnException();
	}
  }

  /**
   * Same model-to-view lookup as setColumnRenderer; it returns null when the column uses the
   * table's default renderer.
   */
  public TableCellRenderer getColumnRenderer(int col) throws InvalidRowColumnException {
	int colView = jTable.convertColumnIndexToView(col);
	TableColumnModel colModel = jTable.getColumnModel();
	try {
		return colModel.getColumn(colView).getCellRenderer();
	} catch(Exception e) {
		throw new InvalidRowColumnException();
	}
  }

  /**
   * Returns false whenever sorting is disabled, because no sort listener exists then.
   */
  public boolean getSortBusy() {
    boolean busy = false;
    if (columnSortListener != null) {
      busy = columnSortListener.busy;
    }
    return busy;
  }

  public void setReorderingAllowed(boolean b) {
    jTable.getTableHeader().setReorderingAllowed(b);
  }

  /**
   * Enabling twice keeps the single existing listener; disabling drops it, so the next enable
   * creates a fresh one.
   */
  public void setSortable(boolean b) {
    if (b) {
      if (columnSortListener == null) {
        columnSortListener = new TableSortListener(jTable);
        jTable.getTableHeader().addMouseListener(columnSortListener);
      }
    } else {
      if (columnSortListener != null) {
        jTable.getTableHeader().removeMouseListener(columnSortListener);
        columnSortListener = null;
      }
    }
  }

  private void debugPrint(String msg) {
    Debug.println(this, DEBUG_LEVEL, msg);
  }

  private void debugPrint(int level, String msg) {
    Debug.println(this, level, msg);
  }

  /**
   * A null or empty array returns without repainting; otherwise every column is changed with
   * repainting suppressed and the table repaints once at the end.
   */
  public void hideColumns(int[] cols, boolean hide) throws InvalidRowColumnException {
    if (cols == null || cols.length < 1) {
       return;
    }
    for (int i=0; i<cols.length; i++) {
      hideColumn(cols[i], hide, false, true);
    }
    repaint();
  }

  /**
   * Repaints straight away and sizes a shown column to its header text.
   */
  public void hideColumn(int col, boolean hide) throws InvalidRowColumnException {
    hideColumn(col, hide, true, true);
  }

  public void hideColumn(int col, boolean hide, boolean doRepaint) throws InvalidRowColumnException {
    hideColumn(col, hide, true, doRepaint);
  }

  /**
   * col is a view index into the column model, and getColumnName is also called with that view
   * index.
   */
  private void hideColumn(int col, boolean hide, boolean doRepaint, boolean setColumnWidth) throws InvalidRowColumnException {
	TableColumnModel tcm = jTable.getColumnModel();
	TableColumn column = tcm.getColumn(col);
	if (hide) {
		// The minimum is lowered first because TableColumn never lets the maximum drop below the
		// minimum, and setting the maximum to 0 first would leave it at the old minimum.
		column.setMinWidth(0);
		column.setMaxWidth(0);
		column.setWidth(0);
		column.setPreferredWidth(0);
	} else {
		// An unhidden column gets a 30 pixel floor, so a measured header narrower than that is
		// raised to 30 by TableColumn's own clamping.
		column.setMinWidth(30);
		column.setMaxWidth(Integer.MAX_VALUE);
		if (setColumnWidth) {
			TableCellRenderer hr = column.getHeaderRenderer();
			if (hr == null)
				hr = jTable.getTableHeader().getDefaultRenderer();
			Component c = hr.getTableCellRendererComponent(
			  jTable, "", false, false, -1, col);
			Font f = c.getFont();
			FontMetrics fm = jTable.getFontMetrics(f);
			String s = jTable.getColumnName(col);
			// Pads the header with one space on each side and measures it in the header renderer's
			// font, so a header "Size" is measured as " Size ".
			s = new StringBuffer(" ").append(s).append(" ").toString();
			int mx = fm.stringWidth(s);
			column.setWidth(mx);
			column.setPreferredWidth(mx);
		}
	}
    if (doRepaint) {
      repaint();
    }
  }

  /**
   * Sizes each column to the widest of its header and its cell texts in the table font, padded by
   * "XXXX" in the first column and "XX" in the others; an empty table is left unchanged.
   */
  public void autoAdjust() {
      int height = 0, max = 30;
      int columnCount = getColumnCount();
      int rowCount = getRowCount();
      int rowTemp;
      if(rowCount < 1) {
      	return;
      }
	  try {
		for (int ccnt = 0; ccnt < columnCount; ccnt++) {
			//get maximum width of column data
			String headerText = jTable.getColumnName(ccnt);
			String s = String.valueOf(headerText);
			if(ccnt == 0) {
				s = new StringBuffer(s).append("XXXX").toString();
			} else {
				s = new StringBuffer(s).append("XX").toString();
			}
			// The header width starts the maximum, and the loop below raises it for any wider cell
			// text.
			max = getStringWidth(s);
			for (int i = 0; i < rowCount; i++) {
				s = String.valueOf(getValueAt(i,ccnt));
				s = new StringBuffer(s).append(ccnt == 0 ? "XXXX" : "XX").toString();
				rowTemp = getStringWidth(s);
				if (rowTemp > max)
				max = rowTemp;
			}
			// Sets both current and preferred width, by model column name, and refreshes after
			// each column.
			setColumnWidth(ccnt,max);
			setColumnPreferredWidth(ccnt,max);
			refresh();
		}
	  } catch (Exception ex) {
		// An out-of-range error stops the loop, and columns already adjusted keep their new
		// widths.
		Debug.println("TableAdjuster - row or column out of range.");
	  }
   }	  	

  public int convertColumnIndexToView(int col) throws InvalidRowColumnException {
    return jTable.convertColumnIndexToView(col);
  }

  /**
   * Invalidating the header before validating the table makes the header layout be recomputed.
   */
  public void redrawColumnHeaders() {
    jTable.getTableHeader().invalidate();
    jTable.validate();
  }

  /**
   * Measures in the table body font, not the header font.
   */
  public int getStringWidth(String s) {
	Font f = jTable.getFont();
	FontMetrics fm = jTable.getFontMetrics(f);
    return fm.stringWidth(s);
  }

  /**
   * The title font can only be derived once the component has a font to inherit, so it is applied
   * again when the component gets its peer.
   */
  public void addNotify() {
    super.addNotify();
    Font f = getTableTitleFont();
    if (tableTitle != null) {
      tableTitle.setFont(f);
    }
  }

  /**
   * The five mouse handlers below receive events from the JTable, the header and the title; each
   * one forwards a re-targeted copy only while client listeners are registered.
   */
  public void mouseClicked(MouseEvent e) {
      if (mouseListener != null) {
          mouseListener.mouseClicked(newMouseEvent(e));
      }
  }

  public void mouseEntered(MouseEvent e) {
      if (mouseListener != null) {
          mouseListener.mouseEntered(newMouseEvent(e));
      }
  }

  public void mouseExited(MouseEvent e) {
      if (mouseListener != null) {
          mouseListener.mouseExited(newMouseEvent(e));
      }
  }

  public void mousePressed(MouseEvent e) {
      if (mouseListener != null) {
          mouseListener.mousePressed(newMouseEvent(e));
      }
  }

  public void mouseReleased(MouseEvent e){
      if (mouseListener != null) {
          mouseListener.mouseReleased(newMouseEvent(e));
      }
  }

  // Re-targets the event to this component, translating the point into its coordinates.
  private MouseEvent newMouseEvent(MouseEvent e){
      MouseEvent ne = new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger());
      Component source = e.getComponent();
      // Walks up from the original source and adds each component's offset within its parent; for
      // example, a press at (5,3) in a component at (1,1) inside a container at (0,20) within this
      // table becomes (6,24).
      while (!source.equals(this)) {
          Point location = source.getLocation();
          ne.translatePoint(location.x, location.y);
          source = (Component)source.getParent();
      }
      return ne;
  }

  /**
   * Clients listen on the whole composite: the first call hooks this table onto the JTable, title
   * and header exactly once. A title bar added after this call is not hooked until
   * addMouseListener is called again.
   */
  public synchronized void addMouseListener(MouseListener l) {
      mouseListener = AWTEventMulticaster.add(mouseListener, l);
      if (tableMouseListener == null) {
          tableMouseListener = this;
          jTable.addMouseListener(this);
      }
      if (tableTitle != null && titleMouseListener == null) {
          titleMouseListener = this;
          tableTitle.addMouseListener(this);
      }
      JTableHeader header = jTable.getTableHeader();
      if (header != null && headerMouseListener == null) {
          headerMouseListener = this;
          header.addMouseListener(this);
      }
  }

  /**
   * The JTable, title and header are unhooked only when the last client listener is removed.
   */
  public synchronized void removeMouseListener(MouseListener l) {
      mouseListener = AWTEventMulticaster.remove(mouseListener, l);
      if (mouseListener == null) {
          if (tableMouseListener != null) {
              jTable.removeMouseListener(this);
              tableMouseListener = null;
          }
          if (tableTitle != null && titleMouseListener != null) {
              tableTitle.removeMouseListener(this);
              titleMouseListener = null;
          }
          JTableHeader header = jTable.getTableHeader();
          if (header != null && headerMouseListener != null) {
              header.removeMouseListener(this);
              headerMouseListener = null;
          }
      }
  }

  /**
   * Takes the current font's name and size in bold; if no font is available yet the field stays
   * null and the next call tries again.
   */
  private Font getTableTitleFont() {
    if (tableTitleFont == null) {
      tableTitleFont = getFont();
      if (tableTitleFont != null) {
        tableTitleFont = new Font(tableTitleFont.getName(), Font.BOLD,
          tableTitleFont.getSize());
      }
    }
    return tableTitleFont;
  }

  /**
   * A null array adds nothing.
   */
  public void addColumns(String colNames[]){
	if (colNames != null) {
      for ( int i = 0; i < colNames.length; i++ ) {
        addColumn(colNames[i]);
      }
	}
  }

  /**
   * Without restored data, or when more columns are added than were restored, the column is
   * appended. Otherwise the existing restored column is renamed at its view position. For example,
   * if the first saved view column had model index 2, the third addColumn call renames view column
   * 0.
   */
  public synchronized void addColumn(String colName) {
      if (Debug.doDebug(DEBUG_LEVEL)) {
          debugPrint("addColumn(" + colName + ")");
      }
      int colCount = jTable.getColumnModel().getColumnCount();
      int colIdx = indexNextColumnToAdd++;
      if (Debug.doDebug(DEBUG_LEVEL)) {
          debugPrint("addColumn(): column count = " + colCount);
          debugPrint("addColumn(): column index = " + colIdx);
          debugPrint("addColumn(): using persistent data = " + usingPersistentData);
      }
      if (!usingPersistentData || colIdx >= colCount) {
		// If there is no persistent data, or if the column index
		// is greater than the number of columns already added,
		// then add the column in without translation
		addTheColumn(colName);
      } else {
		// Starts from the model index and is replaced by the saved view position when one matches.
		int colViewIdx = colIdx;	// column index in view
		if (savedStates != null) {
			for (int i = 0; i < savedStates.length; i++) {
				if (savedStates[i].modelIndex == colIdx) {
					colViewIdx = savedStates[i].index;
					break;
				}
			}
		} else {
			// readExternal sets each restored column's model index, so this conversion finds the
			// view column showing that model column.
			colViewIdx = jTable.convertColumnIndexToView(colIdx);
		}
		try {
          if (Debug.doDebug(DEBUG_LEVEL)) {
              debugPrint("addColumn(): changing column header to " + colName +
                ", viewIndex = " + colViewIdx);
          }
          changeColumnHeader(colName, colViewIdx);
		} catch (InvalidRowColumnException e) {
			System.out.println(new StringBuffer()
			  .append("InvalidRowColumnException in ")
			  .append("addColumn when changing column header: ")
			  .append(e)
			  .toString());
		}
      }
  }

  /**
   * Appends the column to the model, which pads every existing row with a null cell.
   */
  private synchronized void addTheColumn(String colName) {
      dataModel.addColumn(colName);
  }

  /**
   * colIndex is a view index, and only the header text changes; the name held by dataModel stays
   * the same.
   */
  public void changeColumnHeader(String newHeader, int colIndex) throws InvalidRowColumnException {
	TableColumnModel tcm = jTable.getColumnModel();
	int numColumns = tcm.getColumnCount();
	if(colIndex < numColumns) {
		tcm.getColumn(colIndex).setHeaderValue(newHeader);
	} else {
		throw new InvalidRowColumnException();
	}
	jTable.getTableHeader().repaint();
  }

  /**
   * JTable.getColumn throws IllegalArgumentException when no column has that identifier, and this
   * is reported as InvalidRowColumnException.
   */
  public void setColumnWidth(String colName, int width) throws InvalidRowColumnException{
	try {
		TableColumn column = jTable.getColumn(colName);
		column.setWidth(width);
		jTable.getTableHeader().repaint();
	} catch(IllegalArgumentException e) {
		throw new InvalidRowColumnException();
	}
  }

  /**
   * colIndex is a model index; its model name is then looked up among the JTable columns.
   */
  public void setColumnWidth(int colIndex, int width) throws InvalidRowColumnException{
    if (colIndex < 0 || colIndex >= dataModel.getColumnCount()) {
      throw new InvalidRowColumnException();
    }
    String id = dataModel.getColumnName(colIndex);
    setColumnWidth(id, width);
  }

  /**
   * colIndex is a view index; any lookup failure becomes InvalidRowColumnException.
   */
  public int getColumnWidth(int colIndex) throws InvalidRowColumnException{
	TableColumnModel tcm = jTable.getColumnModel();
	int width = -1;
	try {
		width = tcm.getColumn(colIndex).getWidth();
	} catch(Exception e) {
		throw new InvalidRowColumnException();
	}
	return width;
  }

  /**
   * colIndex is a view index, resolved to its header name and fitted by name.
   */
  public void fitColumnWidthToHeaderText(int colIndex) throws InvalidRowColumnException {
	String colName = jTable.getColumnName(colIndex);
	fitColumnWidthToHeaderText(colName);
  }

  public void setColumnPreferredWidth(String colName, int width) throws InvalidRowColumnException{
	try {
		TableColumn column = jTable.getColumn(colName);
		column.setPreferredWidth(width);
		jTable.getTableHeader().repaint();
	} catch(IllegalArgumentException e) {
		throw new InvalidRowColumnException();
	}
  }

  /**
   * colIndex is a model index, checked against the model's column count before the lookup by name.
   */
  public void setColumnPreferredWidth(int colIndex, int width) throws InvalidRowColumnException{
    if (colIndex < 0 || colIndex >= dataModel.getColumnCount()) {
      throw new InvalidRowColumnException();
    }
    String id = dataModel.getColumnName(colIndex);
    setColumnPreferredWidth(id, width);
  }

  /**
   * colIndex is a view index.
   */
  public int getColumnPreferredWidth(int colIndex) throws InvalidRowColumnException{
	TableColumnModel tcm = jTable.getColumnModel();
	int width = -1;
	try {
		width = tcm.getColumn(colIndex).getPreferredWidth();
	} catch(Exception e) {
		throw new InvalidRowColumnException();
	}
	return width;
  }

  /**
   * Measures the name padded with a space on each side, in the font of the column's header
   * renderer or the header default, and sets only the current width, not the preferred width.
   */
  public void fitColumnWidthToHeaderText(String colName) throws InvalidRowColumnException {
	TableColumnModel tcm = jTable.getColumnModel();
	int colIndex = tcm.getColumnIndex(colName);
	TableColumn column = tcm.getColumn(colIndex);

	TableCellRenderer renderer = column.getHeaderRenderer();
	if (renderer == null) {
		renderer = jTable.getTableHeader().getDefaultRenderer();
	}
	Component c = renderer.getTableCellRendererComponent(jTable, "", false, false, -1, colIndex);
	Font f = c.getFont();
	FontMetrics fm = jTable.getFontMetrics(f);
	String paddedName = new StringBuffer(" ").append(colName).append(" ").toString();
	int mx = fm.stringWidth(paddedName);
	setColumnWidth(colName, mx);
  }

  public void setColumnMinWidth(String columnName, int width) throws InvalidRowColumnException {
        TableColumnModel columnModel = jTable.getColumnModel();
        int columnIndex = columnModel.getColumnIndex(columnName);
	setColumnMinWidth(columnIndex, width);
  }

  /**
   * colIndex is a view index into the column model.
   */
  public void setColumnMinWidth(int colIndex, int width) throws InvalidRowColumnException {
	TableColumnModel tcm = jTable.getColumnModel();
	TableColumn column = tcm.getColumn(colIndex);
	if( column == null) {
		throw new InvalidRowColumnException();
	}
	column.setMinWidth(width);
  }

  /**
   * colIndex is a view index into the column model.
   */
  public void setColumnMaxWidth(int colIndex, int width) throws InvalidRowColumnException {
	TableColumnModel tcm = jTable.getColumnModel();
	TableColumn column = tcm.getColumn(colIndex);
	if( column == null) {
		throw new InvalidRowColumnException();
	}
	column.setMaxWidth(width);
  }

  public void setColumnHeaderAlignment(int colIndex, int alignment) throws InvalidRowColumnException {
    setColumnHeaderAlignment(colIndex, alignment, 0);
  }

  /**
   * Alignment code 1 selects LEFT, 2 selects RIGHT and any other value selects CENTER. This
   * applies only when the column has its own header renderer that is a JLabel; the header's shared
   * default renderer is left alone.
   */
  public void setColumnHeaderAlignment(int colIndex, int alignment, int horizontalPadding) throws InvalidRowColumnException {
	TableColumnModel tcm = jTable.getColumnModel();
	TableColumn column = tcm.getColumn(colIndex);
	if( column == null) {
		throw new InvalidRowColumnException();
	}
	TableCellRenderer tr = column.getHeaderRenderer();
	if (tr instanceof JLabel) {
	  int hAlignment;
	  switch (alignment) {
	      case 1 :
		      hAlignment = JLabel.LEFT;
		      break;
	      case 2 :
		      hAlignment = JLabel.RIGHT;
		      break;
	      default :
		      hAlignment = JLabel.CENTER;
		      break;
	  }
	  ((JLabel) tr).setHorizontalAlignment(hAlignment);
      // Each call with padding wraps the label's current border again, so padding from repeated
      // calls adds up.
      if (horizontalPadding > 0) {
          Border b = ((JLabel) tr).getBorder();
          ((JLabel) tr).setBorder(new CompoundBorder(b, new EmptyBorder(0, horizontalPadding, 0, horizontalPadding)));
      }
	}
  }

  /**
   * Cell alignment is stored per column in the model and read back through getColumnAlignment; the
   * name is resolved to a column index first.
   */
  public void setColumnLeftAligned(String colName) throws InvalidRowColumnException {
    setColumntAlignment(colName, JLabel.LEFT);
  }
  
  public void setColumnRightAligned(String colName) throws InvalidRowColumnException {
    setColumntAlignment(colName, JLabel.RIGHT);
  }

  public void setColumnCenterAligned(String colName) throws InvalidRowColumnException {
    setColumntAlignment(colName, JLabel.CENTER);
  }

  /**
   * colIndex is checked against the model's column count before the alignment is stored.
   */
  public void setColumnLeftAligned(int colIndex) throws InvalidRowColumnException {
    if (colIndex < 0 || colIndex >= dataModel.getColumnCount()) {
      throw new InvalidRowColumnException();
    }
    setColumntAlignment(colIndex, JLabel.LEFT);
  }

  public void setColumnRightAligned(int colIndex) throws InvalidRowColumnException {
    if (colIndex < 0 || colIndex >= dataModel.getColumnCount()) {
      throw new InvalidRowColumnException();
    }
    setColumntAlignment(colIndex, JLabel.RIGHT);
  }

  public void setColumnCenterAligned(int colIndex) throws InvalidRowColumnException {
    if (colIndex < 0 || colIndex >= dataModel.getColumnCount()) {
      throw new InvalidRowColumnException();
    }
    setColumntAlignment(colIndex, JLabel.CENTER);
  }
  public int getColumnCount() {
    return jTable.getColumnCount();
  }
  
  /**
   * Stores the user object on the row and returns the row itself as its handle, whose getRow
   * reports the row's current position after other rows are inserted or removed.
   */
  public final RowHandle setRowObject(int rowIndex, Object o) throws InvalidRowColumnException {
    RowDataVector rowData;
    try {
      rowData = (RowDataVector)dataVector.elementAt(rowIndex);
      rowData.userObject = o;
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new InvalidRowColumnException();
    }
    return (RowHandle)rowData;
  }

  public Object getRowObject(int rowIndex) throws InvalidRowColumnException {
    try {
      RowDataVector rowData = (RowDataVector)dataVector.elementAt(rowIndex);
      return rowData.userObject;
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new InvalidRowColumnException();
    }
  }

  /**
   * Inserts an empty row at rowIndex+1, so -1 inserts at the top and the last index appends;
   * anything past that throws.
   */
  public void addRowAfter(int rowIndex) throws InvalidRowColumnException {
    dataModel.insertRow(rowIndex+1);
  }

  public void addRowAfter(int rowIndex, Object objArray[], Image icon, boolean enabled) throws InvalidRowColumnException {
    dataModel.insertRow(rowIndex+1, objArray, icon, enabled);
  }

  public void addRowAfter(int rowIndex, Object[] objArray, boolean enabled) throws InvalidRowColumnException {
    dataModel.insertRow(rowIndex+1, objArray, null, enabled);
  }

  /**
   * Returns the handle of the new row at rowIndex+1 with the user object attached.
   */
  public RowHandle addRowAfter(int rowIndex, Object objArray[], Image icon, Object userObject, boolean enabled) throws InvalidRowColumnException {
    addRowAfter(rowIndex, objArray, icon, enabled);
    return setRowObject(rowIndex+1, userObject);
  }

  public RowHandle addRowAfter(int rowIndex, Object[] objArray, Object userObject, boolean enabled) throws InvalidRowColumnException {
    addRowAfter(rowIndex, objArray, enabled);
    return setRowObject(rowIndex+1, userObject);
  }

  /**
   * Goes through addRowsBefore so that the selection fix-up applies.
   */
  public void addRowBefore(int rowIndex) throws InvalidRowColumnException {
    addRowsBefore(rowIndex, 1);
  }

  /**
   * The new row takes rowIndex, and the rows from there move down by one.
   */
  public void addRowBefore(int rowIndex, Object objArray[], Image icon, boolean enabled) throws InvalidRowColumnException {
    dataModel.insertRow(rowIndex, objArray, icon, enabled);
  }

  public void addRowBefore(int rowIndex, Object[] objArray, boolean enabled) throws InvalidRowColumnException {
    dataModel.insertRow(rowIndex, objArray, null, enabled);
  }

  public RowHandle addRowBefore(int rowIndex, Object objArray[], Image icon, Object userObject, boolean enabled) throws InvalidRowColumnException {
    addRowBefore(rowIndex, objArray, icon, enabled);
    return setRowObject(rowIndex, userObject);
  }

  public RowHandle addRowBefore(int rowIndex, Object[] objArray, Object userObject, boolean enabled) throws InvalidRowColumnException {
    addRowBefore(rowIndex, objArray, enabled);
    return setRowObject(rowIndex, userObject);
  }

  /**
   * Each row goes after the one just added, so rowIndex 4 with a count of 3 creates rows 5, 6 and
   * 7.
   */
  public void addRowsAfter(int rowIndex, int requestedRowCount) throws InvalidRowColumnException {
    for ( int i =0; i < requestedRowCount; i++) {
      addRowAfter(rowIndex+i);
    }
  }

  /**
   * Inserting next to a selected row can make the JTable's selection model select the new row as
   * well. If the insert changed the number of selected rows, the new row at rowIndex is
   * deselected.
   */
  public void addRowsBefore(int rowIndex, int requestedRowCount) throws InvalidRowColumnException {
    boolean rowSelected = false;
    int [] selectedRows = jTable.getSelectedRows();
    try {
      rowSelected = jTable.isRowSelected(rowIndex);
    } catch (Exception e) {
    }
    addRowsAfter(rowIndex-1, requestedRowCount);
    if (rowSelected && jTable.getSelectedRows().length != selectedRows.length) {
      jTable.removeRowSelectionInterval(rowIndex, rowIndex);
    }
  }

  /**
   * On an empty table the last index is -1, so the row is inserted at 0; failures are only
   * printed.
   */
  public void addRowLast() {
    int nLastRow = dataModel.getRowCount()-1;
    try {
      addRowAfter(nLastRow);
    } catch (InvalidRowColumnException ex) {
      System.out.println(
	"SwingTable.addRowLast(): InvalidRowColumnException thrown.");
    }
 }

  public void addRowLast(Object objArray[], Image icon, boolean enabled){
    int nLastRow = dataModel.getRowCount()-1;
    try {
      addRowAfter(nLastRow, objArray, icon, enabled);
    } catch (InvalidRowColumnException ex) {
      System.out.println(
	"SwingTable.addRowLast(Object[], Image, boolean): " +
	  "InvalidRowColumnException thrown.");
    }
  }

  public void addRowLast(Object objArray[], boolean enabled){
    int nLastRow = dataModel.getRowCount()-1;
    try {
      addRowAfter(nLastRow, objArray, enabled);
    } catch (InvalidRowColumnException ex) {
      System.out.println(
	"SwingTable.addRowLast(Object[], boolean): InvalidRowColumnException thrown.");
    }
  }

  /**
   * The user object goes on the last row, which is the one just appended; null is returned if that
   * row cannot be read.
   */
  public RowHandle addRowLast(Object objArray[], Image icon, Object userObject, boolean enabled) {
    addRowLast(objArray, icon, enabled);
    int rowIndex = dataModel.getRowCount() - 1;
    RowHandle h = null;
    try {
      h = setRowObject(rowIndex, userObject);
    } catch (InvalidRowColumnException e) {
    }
    return h;
  }

  public RowHandle addRowLast(Object objArray[], Object userObject, boolean enabled) {
    addRowLast(objArray, enabled);
    int rowIndex = dataModel.getRowCount() - 1;
    RowHandle h = null;
    try {
      h = setRowObject(rowIndex, userObject);
    } catch (InvalidRowColumnException e) {
    }
    return h;
  }

  public void addRowsLast(int rows) {
    for ( int i=0; i < rows; i++) {
      addRowLast();
    }
  }

  public int getRowCount() {
    return dataModel.getRowCount();
  }

  /**
   * Columns are added first, because new rows get as many cells as the JTable has columns.
   */
  public void addColumnsRows(String colNames[],int rows) {
    addColumns(colNames);
    addRowsLast(rows);
  }

  public void removeRowAt(int index) throws InvalidRowColumnException {
    dataModel.removeRow(index);
  }

  public void removeRowLast() throws InvalidRowColumnException {
    removeRowsLast(1);
  }

  /**
   * Removing more rows than exist throws and leaves the rows unchanged.
   */
  public void removeRowsLast(int count) throws InvalidRowColumnException {
    dataModel.removeLastRows(count);
  }

  public void removeRows(){
    dataModel.removeAllRows();
  }

  public void clearSelection() {
	jTable.clearSelection();
  }

  public void setColumnSelectionAllowed(boolean b) {
	jTable.setColumnSelectionAllowed(b);
  }
  public void setRowSelectionAllowed(boolean b) {
	jTable.setRowSelectionAllowed(b);
  }

  /**
   * true allows multiple intervals, and false allows a single row.
   */
  public void setMultipleSelectionAllowed(boolean b) {
	jTable.getSelectionModel().setSelectionMode(
	 b ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
  }

  public void setListSelectionMode(int selectionMode) {
    jTable.getSelectionModel().setSelectionMode(selectionMode);
  }

  public boolean getColumnSelectionAllowed() {
	return jTable.getColumnSelectionAllowed();
  }

  public boolean getRowSelectionAllowed() {
	return jTable.getRowSelectionAllowed();
   }

  /**
   * Single-interval mode counts as not multiple.
   */
  public boolean getMultipleSelectionAllowed() {
	int selectionMode = jTable.getSelectionModel().getSelectionMode();
	if (selectionMode != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION){
		return false;
	}
	return true;
  }
  public int getSelectedRow() {
	return jTable.getSelectedRow();
  }

  public int[] getSelectedRows() {
      return jTable.getSelectedRows();
  }

  public int getSelectedColumn() {
      return jTable.getSelectedColumn();
  }

  public int[] getSelectedColumns() {
      return jTable.getSelectedColumns();
  }

  public int getSelectedColumnCount() {
      return jTable.getSelectedColumnCount();
  }

  public boolean isRowSelected(int row) {
	return jTable.isRowSelected(row);
  }

  public boolean isColumnSelected(int column) {
	return jTable.isColumnSelected(column);
  }

  public void setShowGrid(boolean b) {
	jTable.setShowGrid(b);
  }

  public void setShowHorizontalLines(boolean b) {
	jTable.setShowHorizontalLines(b);
  }

  public void setShowVerticalLines(boolean b) {
	jTable.setShowVerticalLines(b);
  }

  public boolean getShowHorizontalLines() {
	return jTable.getShowHorizontalLines();
  }

  public boolean getShowVerticalLines() {
	return jTable.getShowVerticalLines();
  }
  public void setGridColor(Color newColor) throws IllegalArgumentException {
	jTable.setGridColor(newColor);
  }

  public Color getGridColor() {
	return jTable.getGridColor();
  }

  public void setRowHeight(int rowHeight) throws IllegalArgumentException {
	jTable.setRowHeight(rowHeight);
  }

  public int getRowHeight() {
	return jTable.getRowHeight();
  }

  public void setAutoResizeOff() {
	jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
  }

  public void setAutoResizeLastColumn() {
	jTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
  }

  public void setAutoResizeAllColumns() {
	jTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
  }

  public void sizeColumnsToFit(int resizingColumn) {
	jTable.sizeColumnsToFit(resizingColumn);
  }

  /**
   * Puts the border on the scroll pane instead of this panel; the constructor relies on this.
   */
  public void setBorder(Border border) {
    swingTableScrollPane.setBorder(border);
  }
  
  /**
   * The name resolves to a view index, which is converted to the model index used to store the
   * cell.
   */
  public void setValueAt(Object aValue, int rowIndex, String colName) throws InvalidRowColumnException {
    int colIndex = jTable.getColumnModel().getColumnIndex(colName);
    if (colIndex == -1 || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
	int modelIndex = jTable.convertColumnIndexToModel(colIndex);
    dataModel.setCellValue(aValue, rowIndex ,modelIndex);
  }

  /**
   * colIndex is used as a model index but is checked against the JTable's column count.
   */
  public void setValueAt(Object aValue, int rowIndex, int colIndex) throws InvalidRowColumnException {
    if (colIndex < 0 || rowIndex < 0 ||
      colIndex >= jTable.getColumnCount() || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    dataModel.setCellValue(aValue, rowIndex ,colIndex);
  }

  /**
   * The whole run must fit inside the row: with 5 columns, start 3 accepts 2 values (3+2=5) and
   * rejects 3.
   */
  public void setValueAt(Object[] aValues, int rowIndex, int startingColIndex) throws InvalidRowColumnException {
    int tableColIndexLimit = jTable.getColumnCount();
    if (startingColIndex < 0 || rowIndex < 0 ||
      startingColIndex >= tableColIndexLimit || rowIndex >= dataModel.getRowCount() ||
      startingColIndex + aValues.length > tableColIndexLimit) {
      throw new InvalidRowColumnException();
    }
    dataModel.setCellValue(aValues, rowIndex, startingColIndex);
  }

  /**
   * Returns the cell's toString, or null for an empty cell.
   */
  public String getValueAt(int rowIndex, String colName) throws InvalidRowColumnException {
    int colIndex = jTable.getColumnModel().getColumnIndex(colName);
    // The header-name lookup returns a view index, which is converted to the model index.
    if (colIndex  != -1 && rowIndex < dataModel.getRowCount() && rowIndex >= 0) {
      return dataModel.getCellValue(rowIndex , jTable.convertColumnIndexToModel(colIndex));
    }
    throw new InvalidRowColumnException();
  }

  /**
   * colIndex is a model index.
   */
  public String getValueAt(int rowIndex, int colIndex) throws InvalidRowColumnException {
    if (colIndex < 0 || rowIndex < 0 ||
      colIndex >= dataModel.getColumnCount() || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    return dataModel.getCellValue(rowIndex, colIndex);
  }

  /**
   * The name resolves to a view index, which is converted to the model index.
   */
  public void setImageAt(Image icon, int rowIndex, String colName) throws InvalidRowColumnException {
    int colIndex = jTable.getColumnModel().getColumnIndex(colName);
    if (rowIndex < 0 || colIndex == -1 || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    dataModel.setCellImage(icon, rowIndex, jTable.convertColumnIndexToModel(colIndex));
  }

  public void setImageAt(Image icon, int rowIndex, int colIndex) throws InvalidRowColumnException {
    if (rowIndex < 0 || colIndex < 0 ||
      colIndex >= dataModel.getColumnCount() || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    dataModel.setCellImage(icon, rowIndex ,colIndex);
  }

  /**
   * Changes only the dimmed flag; the enabled flag stays as it is.
   */
  public void setDimmed(boolean bDimmed, int rowIndex) throws InvalidRowColumnException {
    if (rowIndex < 0 || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    RowDataVector rowData = (RowDataVector)dataVector.elementAt(rowIndex);
    rowData.dimmed = bDimmed;
    jTable.refresh(rowIndex);
  }

  /**
   * Ties dimmed to the opposite of enabled: setEnabled(false) dims the row, and a later
   * setDimmed(false) leaves it disabled but undimmed.
   */
  public void setEnabled(boolean bEnabled, int rowIndex) throws InvalidRowColumnException {
    if (rowIndex < 0 || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    RowDataVector rowData = (RowDataVector)dataVector.elementAt(rowIndex);
    rowData.enabled = bEnabled;
    rowData.dimmed = !bEnabled;
    jTable.refresh(rowIndex);
  }

  public boolean isDimmed(int rowIndex) throws InvalidRowColumnException {
    if (rowIndex < 0 || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    RowDataVector rowData = (RowDataVector)dataVector.elementAt(rowIndex);
    return rowData.dimmed;
  }

  public boolean isEnabled(int rowIndex) throws InvalidRowColumnException {
    if (rowIndex < 0 || rowIndex >= dataModel.getRowCount()) {
      throw new InvalidRowColumnException();
    }
    RowDataVector rowData = (RowDataVector)dataVector.elementAt(rowIndex);
    return rowData.enabled;
  }

  /**
   * The selection colours belong to the shared Object renderer, so the whole table is refreshed.
   */
  public void setSelectionBackgroundColor(Color newColor) {
    cellRenderer.setSelectedBackgroundColor(newColor);
    jTable.refresh();
  }

  public void setDefaultSelectionBackgroundColor() {
    cellRenderer.setDefaultSelectedBackgroundColor();
    jTable.refresh();
  }
  
  public void setSelectionForegroundColor(Color newColor) {
    cellRenderer.setSelectedForegroundColor(newColor);
    jTable.refresh();
  }

  public void setDefaultSelectionForegroundColor() {
    cellRenderer.setDefaultSelectedForegroundColor();
    jTable.refresh();
  }
  
  public Color getSelectionBackgroundColor() {
    return cellRenderer.getSelectedBackgroundColor();
  }

  public Color getSelectionForegroundColor() {
    return cellRenderer.getSelectedForegroundColor();
  }
  
  public Dimension getIntercellSpacing() {
	return jTable.getIntercellSpacing();
  }

  public void setIntercellSpacing(Dimension p) {
	jTable.setIntercellSpacing(p);
  }

  /**
   * Vector keeps duplicates, so a listener added twice is called twice, and each remove drops one
   * occurrence.
   */
  public void addRowClickedListener(RowClickedListener l) {
    rowClickedListeners.addElement(l);
  }

  public boolean removeRowClickedListener(RowClickedListener l) {
    return rowClickedListeners.removeElement(l);
  }

  public void addDrillDownListener(DrillDownListener l) {
    drillDownListeners.addElement(l);
  }

  public boolean removeDrillDownListener(DrillDownListener l) {
    return drillDownListeners.removeElement(l);
  }

  public void refresh() {
      jTable.refresh();
  }

  public void refreshRow(int row) {
      jTable.refresh(row);
  }

  public void refreshRows(int startRow, int endRow) {
    // Fires an update for the inclusive range from startRow to endRow.
    dataModel.fireTableRowsUpdated(startRow, endRow);
  }

  /**
   * Fires an update for every row of one model column; on an empty table the range is 0 to -1.
   */
  public void refreshColumn(int column) {
    dataModel.fireTableChanged(new TableModelEvent(dataModel, 
        0, 
        dataModel.getRowCount() - 1, 
        column));
  }

  public void refreshColumn(int column, int startRow, int endRow) {
    dataModel.fireTableChanged(new TableModelEvent(dataModel, 
        startRow, 
        endRow, 
        column));
  }

  public void refreshCell(int row, int column) {
    dataModel.fireTableCellUpdated(row, column);
  }

  /**
   * The header name resolves to the column's index, which is passed on to the index form.
   */
  private void setColumntAlignment(String colName, int alignment) throws InvalidRowColumnException {
    int colIndex = jTable.getColumnModel().getColumnIndex(colName);
    if (colIndex == -1) {
      throw new InvalidRowColumnException();
    }
    setColumntAlignment(colIndex, alignment);
  }
  
  /**
   * Stores the alignment in the model, which fires a data change so the cells repaint.
   */
  private void setColumntAlignment(int colIndex, int alignment) throws InvalidRowColumnException {
    if (colIndex < 0 || colIndex >= dataModel.getColumnCount()) {
      throw new InvalidRowColumnException();
    }
    dataModel.setColumnAlignment(colIndex , alignment);
  }

  /**
   * A point below the last row matches no row and leaves the selection unchanged.
   */
  private void selectRowAtPoint(Point p) {
      int row = jTable.rowAtPoint(p);
      if (row >= 0) {
          setRowSelectionInterval(row, row);
      }
  }

  /**
   * Presses outside any cell are ignored. A single click reports the model column and the x offset
   * inside the cell: a click at x=135 in a cell starting at x=120 gives 15. Any higher click count
   * sends a DrillDownEvent whose point holds the view column as x and the row as y.
   */
  private void processClick(MouseEvent e) {
      MyJTable t = (MyJTable)e.getSource();
      Point p = e.getPoint();
      int row = t.rowAtPoint(p);
      int column = t.columnAtPoint(p);
      if (row < 0 || column < 0) {
          return;
      }
      if (e.getClickCount() == 1) {
          int modelIndex = t.convertColumnIndexToModel(column);
    	  Rectangle r = t.getCellRect(row, column, true);
          sendRowClickedEvent(t, row, modelIndex, p.x - r.x);
      } else {
		  Point tableAddress = new Point(column, row);
		  DrillDownEvent drillDownEvent = new DrillDownEvent(t, tableAddress);
		  for (int i = 0; i < drillDownListeners.size(); i++) {
			( (DrillDownListener)drillDownListeners.elementAt(i)).processDrillDownEvent(drillDownEvent);
		  }
	  }
  }
  
  /**
   * Listeners run on the calling thread, in the order they were added.
   */
  void sendRowClickedEvent(MyJTable t, int row, int column, int x) {
		RowClickedEvent rowClickedEvent = new RowClickedEvent(t, row, column, x);
		for (int i = 0; i < rowClickedListeners.size(); i++) {
			( (RowClickedListener)rowClickedListeners.elementAt(i)).processRowClickedEvent(rowClickedEvent);
	    }
  }

  public Dimension getMinimumSize() {
    return jTable.getMinimumSize();
  }

  /**
   * An explicitly set size wins; otherwise the JTable's preferred size is used, falling back to 0
   * by 0.
   */
  public Dimension getPreferredSize() {
    Dimension d = preferredSize;
    if (d == null) {
      if (jTable != null) {
        d = jTable.getPreferredSize();
      }
      if (d == null) {
        d = new Dimension(0,0);
      }
    }
    return d;
  }

  /**
   * Also sets the JTable's preferred size, so both report the same value afterwards.
   */
  public void setPreferredSize(Dimension d) {
    preferredSize = d;
    jTable.setPreferredSize(d);
  }

  /*pass thru method of jtable; add interval of row indices*/
  public void addRowSelectionInterval(int index0, int index1) {
	  jTable.addRowSelectionInterval(index0, index1);
  }

  /*pass thru method of jtable; return number of selected rows*/
  public int getSelectedRowCount() {
		return jTable.getSelectedRowCount();
  }

  /*pass thru method of jtable; remove interval of row indices*/
  public void removeRowSelectionInterval(int index0, int index1) {
	  jTable.removeRowSelectionInterval(index0, index1);
  }

  /*pass thru method of jtable; add all rows to selection*/
  public void selectAll() {
    // Adds the range from row 0 to the last row to the selection.
    jTable.addRowSelectionInterval(0, dataModel.getRowCount()-1);
  }

  /*pass thru method of jtable; set interval of row indices as the selection*/
  public void setRowSelectionInterval(int index0, int index1) {
	jTable.setRowSelectionInterval(index0, index1);
  }


  /* add table selection listener */
  public void addSelectionListener(TableSelectionListener l) {
    selectionListeners.addElement(l);
  }

  /* remove table selection listener */
  public void removeSelectionListener(TableSelectionListener l) {
    selectionListeners.removeElement(l);
  }

  Vector getSelectionListeners() {
    return selectionListeners;
  }

  Vector getRowOrderListeners() {
    return rowOrderListeners;
  }

  /* add row order listener */
  public void addRowOrderListener(TableRowOrderListener l) {
    rowOrderListeners.addElement(l);
  }

  /* remove row order listener */
  public void removeRowOrderListener(TableRowOrderListener l) {
    rowOrderListeners.removeElement(l);
  }

    /**
     * Only the first call creates the title, which is a DefaultTableCellRenderer label placed
     * North, so later calls ignore their text; each call turns auto-highlight on.
     */
    public void addTableTitleBar(String title) {
      if (tableTitle == null) {
		tableTitle = new DefaultTableCellRenderer();
		tableTitle.setText(title);
		Font f = getTableTitleFont();
		if (f != null) {
		  tableTitle.setFont(f);
		}
		// Adds 5 pixels of space on the left and right inside the label's existing border.
		Border b = tableTitle.getBorder();
		tableTitle.setBorder(
		  new CompoundBorder(b, new EmptyBorder(0, 5, 0, 5)));
		tableTitle.setForeground(TABLE_TITLE_FOREGROUND);
		tableTitle.setBackground(TABLE_TITLE_BACKGROUND);
		add("North", tableTitle);
      }
	  setTableTitleAutoHighlight(true);
	}

    /**
     * Creates the title bar if none exists; otherwise the text changes and the layout is validated
     * again so the label can resize.
     */
    public void setTableTitleText(String title) {
      if (tableTitle == null) {
		  addTableTitleBar(title);
      } else {
		tableTitle.setText(title);
		tableTitle.invalidate();
		validate();
      }
	}

	public void setTableTitleAutoHighlight(boolean autoHighlight) {
	  tableTitleAutoHighlight = autoHighlight;
	}

	/**
	 * Requires the title bar to exist, since the label is used without a null check.
	 */
	public void setTableTitleHighlight(boolean state) {
	  tableTitle.setBackground(state ? TABLE_TITLE_HIGHLIGHT : TABLE_TITLE_BACKGROUND);
      tableTitle.repaint();
	}

	/**
	 * Highlights the title while any row is selected; this does nothing without a title bar or
	 * with auto-highlight off.
	 */
	void processTableTitleHighlight() {
      if (tableTitle != null && tableTitleAutoHighlight) {
		setTableTitleHighlight(getSelectedRows().length > 0);
      }
	}

  public boolean isUsingPersistentData() {
	return usingPersistentData;
  }

  /**
   * Reads the layout in the order writeExternal writes it: a one-byte column count, then one
   * PersistenceHash per column, then a hash with the version. The single byte carries only 0 to
   * 255 columns.
   */
  public synchronized void readExternal(ObjectInput oin) throws IOException, ClassNotFoundException {
    int colCount = oin.read();
    int oldAutoResizeMode = jTable.getAutoResizeMode();
    // Auto-resize is off while columns are appended, so their widths are not redistributed; the
    // old mode comes back after the restore.
    jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Holds the saved state of each column while the columns are restored;
    // addColumn uses it to map a column's model index to its saved view index.
    savedStates = new ColumnState[colCount];
    for (int i=0; i < colCount; i++) {
      savedStates[i] = new ColumnState();
      // A null hash cannot be used as column data and is reported as ClassNotFoundException.
      Hashtable attrTable = (PersistenceHash)oin.readObject();
      if (attrTable == null) {
		throw new ClassNotFoundException();
      }
      String pwidth = (String)attrTable.get("width");
      // Missing entries default to a width of 1 and indices of 0; text that is not a number makes
      // parseInt throw.
      savedStates[i].width = pwidth != null ? Integer.parseInt(pwidth.trim()) : 1;
      String pImodelIndex = (String)attrTable.get("modelIndex");
      savedStates[i].modelIndex = pImodelIndex != null ? Integer.parseInt(pImodelIndex.trim()) : 0;
      String pIndex = (String)attrTable.get("index");
      savedStates[i].index = pIndex != null ? Integer.parseInt(pIndex.trim()) : 0;
      // Columns are appended in saved view order, carrying their saved header names.
      addTheColumn((String)attrTable.get("name"));
    }
    PersistenceHash h = (PersistenceHash)oin.readObject();
    if (h == null) {
      throw new ClassNotFoundException();
    }
    // The version is optional, and an absent or empty value keeps the current one.
    String pSerializationVersion = (String)h.get(SERIALIZATION_VERSION_KEY);
    if (pSerializationVersion != null && pSerializationVersion.length() > 0) {
      serializationVersion = Long.parseLong(pSerializationVersion);
    }
    jTable.setAutoResizeMode(oldAutoResizeMode);
    // A stream with zero columns leaves usingPersistentData unchanged.
    if (colCount > 0) {
		usingPersistentData = true;
    }
    // Apply the saved widths and model indices to the restored columns.
    for (int i = 0; i < savedStates.length; i++) {
      int width = savedStates[i].width;
      // View column i gets its saved preferred width and shows the data of its saved model column,
      // so a saved view 0 with model index 2 displays model column 2's cells.
      TableColumn col = jTable.getColumnModel().getColumn(i);
      col.setPreferredWidth(width);
      col.setModelIndex(savedStates[i].modelIndex);
    }
    if (jTable.isVisible()) {
      jTable.getTableHeader().repaint();
      repaint();
    }
    // Cleared so that writeExternal later saves the live column values.
    savedStates = null;
  }

  /**
   * Writes each view column's header text, preferred width, view position and model index, taken
   * from savedStates when they are set and from the live column otherwise.
   */
  public synchronized void writeExternal(ObjectOutput oout) throws IOException {
    ColumnState[] s = savedStates;
    // Write out the number of columns to be persistent.
    int colCount = jTable.getColumnCount();
    // Only the low byte of the count is written, matching the single-byte read in readExternal.
    oout.write(colCount);
    // Get the column model from the JTable
    TableColumnModel tcm = jTable.getColumnModel();
    // For each column, present in its current state to the ObjectOutput stream.
    TableColumn cColumn;
    for (int i=0; i < colCount; i++) {
      int width;
      int modelIndex;
      cColumn = tcm.getColumn(i);
      if (s != null && s.length > i) {
        width = s[i].width;
        modelIndex = s[i].modelIndex;
      } else {
        width = cColumn.getPreferredWidth();
        modelIndex = cColumn.getModelIndex();
      }
      PersistenceHash ph = new PersistenceHash();
      ph.put("name", cColumn.getHeaderValue().toString());
      ph.put("width", String.valueOf(width));
      ph.put("index", String.valueOf(i));
      ph.put("modelIndex", String.valueOf(modelIndex));
      if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL)) {
        debugPrint(PERSISTENCE_DEBUG_LEVEL, "writeExternal(): put " + (String)ph.get("name"));
        debugPrint(PERSISTENCE_DEBUG_LEVEL, "writeExternal(): put width " + (String)ph.get("width"));
        debugPrint(PERSISTENCE_DEBUG_LEVEL, "writeExternal(): put index " + (String)ph.get("index"));
        debugPrint(PERSISTENCE_DEBUG_LEVEL, "writeExternal(): put modelIndex " + (String)ph.get("modelIndex"));
      }
      oout.writeObject(ph);
      if ( Debug.doDebug(PERSISTENCE_DEBUG_LEVEL)) {
        debugPrint(PERSISTENCE_DEBUG_LEVEL, "writeExternal(): wrote PersistenceHash " + ph.toString());
      }
    }
    PersistenceHash h = new PersistenceHash();
    // The version is written as text, even when it is still -1.
    h.put(SERIALIZATION_VERSION_KEY, String.valueOf(serializationVersion));
    oout.writeObject(h);
  }

  // Table cell justification types
  private static Integer LEFT_ALIGNED = new Integer(JLabel.LEFT);
  /**
   * Shared Integer values stored in each column's alignment slot.
   */
  private static Integer CENTER_ALIGNED = new Integer(JLabel.CENTER);
  private static Integer RIGHT_ALIGNED = new Integer(JLabel.RIGHT);

  /**
   * One column's saved preferred width, view position and model index, used during a restore.
   */
  class ColumnState {
    public int width;
    public int index;
    public int modelIndex;
  }

  // Table UI whose mouse handler forwards clicks to the table's listeners
  static class MyTableUI extends BasicTableUI {
      // The table this UI belongs to
      private SwingTable swingTable;

      /**
       * BasicTableUI calls this while installing, so the table gets the custom press handling
       * instead of the default handler.
       */
      protected MouseInputListener createMouseInputListener() {
          return new MyMouseInputHandler(this);
      }

      /**
       * MouseInputHandler is an inner class of BasicTableUI, so ui.super() ties each handler to
       * its UI instance.
       */
      static class MyMouseInputHandler extends MouseInputHandler {
          private MyTableUI tableUI;
          MyMouseInputHandler(MyTableUI ui) {
              ui.super();
              this.tableUI = ui;
          }

          /**
           * Overridden with an empty body, so dragging the mouse does not extend the selection.
           */
          public void mouseDragged(MouseEvent e) {
          }

          /**
           * The default press handling updates the selection first. Left presses always report a
           * click. Other buttons report only when at most one row is selected, after selecting the
           * row under the pointer, so a right press on a multi-row selection keeps it and sends
           * nothing.
           */
          public void mousePressed(MouseEvent e) {
              super.mousePressed(e);
              if (SwingUtilities.isLeftMouseButton(e) || tableUI.swingTable.jTable.getSelectedRowCount() <= 1) {
                  if (!SwingUtilities.isLeftMouseButton(e)) {
                      tableUI.swingTable.selectRowAtPoint(e.getPoint());
                  }
                  tableUI.swingTable.processClick(e);
              }
          }
      }

      MyTableUI(SwingTable t) {
          this.swingTable = t;
	  }
  }

  /**
   * Column names and alignments are parallel Vectors that grow together in addColumn; the rows
   * come from the owning table's dataVector.
   */
  static class DefaultDataModel extends AbstractTableModel {
	// The table that this table model is responding to
	private SwingTable swingTable;

	// Vector of header names
	Vector columnIdentifiers;
	Vector columnAlignments;

	/**
	 * Every existing row gets a null cell for the new column so rows stay as wide as the column
	 * list; new columns start left-aligned.
	 */
	void addColumn(Object colName) {
		columnIdentifiers.addElement(colName);
		columnAlignments.addElement(LEFT_ALIGNED);
		int rowCount = swingTable.dataVector.size();
		for (int ccnt = 0; ccnt < rowCount; ccnt++) {
		  ((RowDataVector)swingTable.dataVector.elementAt(ccnt)).addElement(null);
		}
		fireTableStructureChanged();
	}

	/**
	 * RIGHT and LEFT are kept, and any other value is stored as CENTER.
	 */
	void setColumnAlignment(int colIndex, int alignment) {
		Integer ca;
		switch (alignment) {
			case JLabel.RIGHT :
				ca = RIGHT_ALIGNED;
				break;
			case JLabel.LEFT :
				ca = LEFT_ALIGNED;
				break;
			case JLabel.CENTER :
			default :
				ca = CENTER_ALIGNED;
				break;
		}
		columnAlignments.setElementAt(ca, colIndex);
		fireTableDataChanged();
	}

	/**
	 * An index outside the alignment list gives LEFT.
	 */
	int getColumnAlignment(int colIndex) {
		int align = JLabel.LEFT;
		try {
			align = ( (Integer)columnAlignments.elementAt(colIndex)).intValue();
		} catch (Exception ex) {
		}
		return align;
	}

	void removeRow(int index) throws InvalidRowColumnException {
		if (index < 0 || index >= getRowCount()) {
			throw new InvalidRowColumnException();
		}
		swingTable.dataVector.removeElementAt(index);
		fireTableRowsDeleted(index, index);
	}

	/**
	 * With 10 rows and 3 to delete, first is 7, so the Vector is cut to 7 elements and rows 7 to 9
	 * are reported as deleted.
	 */
	void removeLastRows(int rowsToDelete) throws InvalidRowColumnException {
		int last = getRowCount();
		int first = last - rowsToDelete;
		if (first < 0) {
			throw new InvalidRowColumnException();
		}
		swingTable.dataVector.setSize(first);
		fireTableRowsDeleted(first, last - 1);
	}

	/**
	 * The delete event is fired only when rows existed.
	 */
	void removeAllRows() {
		int last = getRowCount();
		swingTable.dataVector.setSize(0);
		if (last > 0) {
			fireTableRowsDeleted(0, last - 1);
		}
	}

	/**
	 * rowIndex equal to the row count appends. A null or short objArray leaves the remaining cells
	 * null, and extra values beyond the column count are dropped.
	 */
	void insertRow(int rowIndex, Object[] objArray, Image icon, boolean enabled) throws InvalidRowColumnException {
	  if (rowIndex < 0 || rowIndex > getRowCount()) {
		throw new InvalidRowColumnException();
	  }
	  boolean rowSelected = false;
	  int [] selectedRows = swingTable.jTable.getSelectedRows();
	  try {
		rowSelected = swingTable.jTable.isRowSelected(rowIndex);
	  } catch (Exception e) {
	  }
      // Give the row vector an initial capacity of at least 10 elements
      // to avoid repeated growth of the vector.
	  int colCount = swingTable.jTable.getColumnCount();
	  RowDataVector aRow = new RowDataVector(swingTable, colCount > 0 ? colCount : 10);
	  for (int ccnt=0; ccnt<colCount; ccnt++) {
		Object anObj;
		try {
		  anObj = ccnt < objArray.length ? objArray[ccnt] : null;
		} catch (Exception e) {
		  anObj = null;
		}
		// String values are wrapped in a SwingCellDataModel; the first column is also wrapped,
		// together with the icon, whenever an icon is given, and other values are stored as they
		// are.
		if (anObj instanceof String || ccnt == 0 && icon != null) {
		  anObj = ccnt == 0 ? new SwingCellDataModel(anObj.toString(), icon)
			: new SwingCellDataModel(anObj.toString());
		}
		aRow.addElement(anObj);
	  }
	  aRow.enabled = enabled;
	  aRow.dimmed = !enabled;
	  swingTable.dataVector.insertElementAt(aRow, rowIndex);
	  fireTableRowsInserted(rowIndex, rowIndex);
	  // Same selection fix-up as addRowsBefore: if the insert changed the number of selected rows,
	  // the new row is deselected.
	  if (rowSelected && swingTable.jTable.getSelectedRows().length != selectedRows.length) {
		  swingTable.jTable.removeRowSelectionInterval(rowIndex, rowIndex);
	  }
	}

	/**
	 * Builds a row of null cells that is enabled by default, with no selection fix-up.
	 */
	void insertRow(int rowIndex) throws InvalidRowColumnException {
	  if (rowIndex < 0 || rowIndex > getRowCount()) {
		  throw new InvalidRowColumnException();
	  }
  	  int colCount = swingTable.jTable.getColumnCount();
	  Vector aRow = new RowDataVector(swingTable, colCount > 0 ? colCount : 10);
	  for (int ccnt = 0; ccnt < colCount; ccnt++) {
		  aRow.addElement(null);
	  }
	  swingTable.dataVector.insertElementAt(aRow, rowIndex);
	  fireTableRowsInserted(rowIndex, rowIndex);
	}

	/**
	 * An empty cell gives null instead of a string.
	 */
	String getCellValue(int rowIndex, int colIndex){
	  Object tmp = getValueAt(rowIndex, colIndex);
	  try {
		return tmp.toString();
	  } catch (NullPointerException ex) {
		return null;
	  }
	}

	/**
	 * A String updates the existing SwingCellDataModel in place, or creates one in an empty cell;
	 * the cell must already be empty or hold a SwingCellDataModel. Any other value replaces the
	 * cell.
	 */
	void setCellValue(Object value, int rowIndex, int colIndex){
	  RowDataVector row = (RowDataVector)swingTable.dataVector.elementAt(rowIndex);
	  if (value instanceof String) {
		  SwingCellDataModel currentValue = (SwingCellDataModel)row.elementAt(colIndex);
		  if (currentValue != null) {
			  currentValue.setString((String)value);
		  } else {
			  row.setElementAt(new SwingCellDataModel((String)value), colIndex);
		  }
	  } else {
		  row.setElementAt(value, colIndex);
	  }
	  fireTableCellUpdated(rowIndex, colIndex);
	}

	/**
	 * Same rules as the single-cell form, with one row-updated event for the whole run.
	 */
	void setCellValue(Object[] values, int rowIndex, int startingColIndex){
	  RowDataVector row = (RowDataVector)swingTable.dataVector.elementAt(rowIndex);
	  for (int i = 0; i < values.length; i++) {
		  if (values[i] instanceof String) {
			  SwingCellDataModel currentValue = (SwingCellDataModel)row.elementAt(startingColIndex + i);
			  if (currentValue != null) {
				  currentValue.setString(values[i].toString());
			  } else {
				  row.setElementAt(new SwingCellDataModel((String)values[i]), startingColIndex + i);
			  }
		  } else {
			  row.setElementAt(values[i], startingColIndex + i);
		  }
	  }
	  fireTableRowsUpdated(rowIndex, rowIndex);
	}

	/**
	 * The cell must already hold a SwingCellDataModel, which is true of String cells and of
	 * first-column cells created with an icon.
	 */
	void setCellImage(Image icon, int rowIndex, int colIndex){
	  SwingCellDataModel cellValue = (SwingCellDataModel)getValueAt(rowIndex, colIndex);
	  cellValue.setImage(icon);
	  fireTableCellUpdated(rowIndex, colIndex);
	}

	/**
	 * A null column name is shown as an empty string.
	 */
	public String getColumnName(int column) {
	  Object tmp = columnIdentifiers.elementAt(column);
	  if (tmp != null) {
		return tmp.toString();
	  } else {
		return "";
	  }
	}

	DefaultDataModel(SwingTable t){
	  this.swingTable = t;
	  columnIdentifiers = new Vector();
	  columnAlignments = new Vector();
	}

	public int getColumnCount(){
	  return columnIdentifiers.size();
	}

	public int getRowCount(){
	  return swingTable.dataVector.size();
	}

	/**
	 * Returns the raw cell object, which is a SwingCellDataModel for String cells.
	 */
	public Object getValueAt(int rowIndex, int columnIndex){
	  RowDataVector rowData = (RowDataVector)swingTable.dataVector.elementAt(rowIndex);
	  return rowData.elementAt(columnIndex);
	}
  }

  /**
   * A row's cell Vector, which also serves as the RowHandle given back to callers for that row.
   */
  static class RowDataVector extends Vector implements RowHandle {
    private SwingTable swingTable;
    Object userObject;
    boolean enabled;
    boolean dimmed;

    public RowDataVector(SwingTable swingTable) {
      super();
      this.swingTable = swingTable;
      enabled = true;
      dimmed = false;
    }

    public RowDataVector(SwingTable swingTable, int size) {
      super(size);
      this.swingTable = swingTable;
      enabled = true;
      dimmed = false;
    }

    public RowDataVector(SwingTable swingTable, int size, int incr) {
      super(size, incr);
      this.swingTable = swingTable;
      enabled = true;
      dimmed = false;
    }

    /**
     * The position is found by searching dataVector, and a row that has been removed throws.
     */
    public int getRow() throws InvalidRowColumnException {
        int row = swingTable.dataVector.indexOf(this);
        if (row < 0) {
            throw new InvalidRowColumnException();
        }
        return row;
    }

	/**
	* Compares two RowDataVectors and returns an integer analogous to compareTo's
	* return value.  The Collator class is used to compare Strings.
	*
	* @param  other  the row to compare with
	* @param  index  the index of the column to compare
	* @return    A negative integer, zero, or a positive integer
	*		    as this row's value is less than, equal
	*		    to, or greater than the other row's value.
	*/
	int compare(RowDataVector other, int index) {
		int result;
		Object x = this.elementAt(index);
		Object y = other.elementAt(index);
		// Null cells sort before any value, and two nulls are equal.
		if (x == null) {
			if (y == null) {
				result = 0;
			} else {
				result = -1;
			}
		} else if (y == null) {
			result = 1;
		} else if (x instanceof Comparable) {
			result = ((Comparable)x).compareTo(y);
		} else if (x instanceof SortKey) {
			Object sortKeyX = ((SortKey)x).getKey();
			Object sortKeyY = ((SortKey)y).getKey();
			result = ((Comparable)sortKeyX).compareTo(sortKeyY);
		} else if (x instanceof ComparableRowObject) {
			result = ((ComparableRowObject)x).compareTo(y, index);
		} else if (x instanceof Float) {
			float xf = ((Float)x).floatValue();
			float yf = ((Float)y).floatValue();
			if (xf < yf) {
				result = -1;
			} else if (xf > yf) {
				result = 1;
			} else {
				// Values that are neither less nor greater are ordered by their bit patterns;
				// -0.0f has its sign bit set, giving a negative int, so it sorts before 0.0f.
				int xi = Float.floatToIntBits(xf);
				int yi = Float.floatToIntBits(yf);
				if (xi == yi) {
					result = 0;
				} else if (xi < yi) {
					result = -1;
				} else {
					result = 1;
				}
			}
		} else if (x instanceof Number) {
			double xd = ((Number)x).doubleValue();
			double yd = ((Number)y).doubleValue();
			if (xd < yd) {
				result = -1;
			} else if (xd > yd) {
				result = 1;
			} else {
				result = 0;
			}
		} else if (x instanceof Date) {
			long xl = ((Date)x).getTime();
			long yl = ((Date)y).getTime();
			if (xl < yl) {
				result = -1;
			} else if (xl > yl) {
				result = 1;
			} else {
				result = 0;
			}
		} else if (x instanceof Boolean) {
			boolean xb = ((Boolean)x).booleanValue();
			boolean yb = ((Boolean)y).booleanValue();
			if (xb == yb) {
				result = 0;
			} else if (xb) {
				result = 1;
			} else {
				result = -1;
			}
		} else { // Compare strings with the Collator class.
			String xStr = x.toString();
			String yStr = y.toString();
			// Compares the text with the default locale's Collator, so the order follows locale
			// rules instead of raw character codes.
			result = Collator.getInstance().compare(xStr, yStr);
		}
		return result;
	}

  }
 
}
