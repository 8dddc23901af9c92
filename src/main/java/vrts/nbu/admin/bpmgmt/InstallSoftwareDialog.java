/*
 * Lets a user pick which backup clients get client software, then shows the progress of the
 * install. setClientList fills the left table with one ClientWrapper per ClientNode. The add and
 * remove buttons, or a double click, move selected wrappers between the left and right tables, but
 * a wrapper whose isEnabled is false stays where it is. The install button sets result 0 and
 * passes its event on. getNextSelection then takes clients off the right table one at a time, and
 * startingClientInstall and clientInstallDone append each client's report to the progress area.
 * While rows remain, buttons and row selection stay disabled; the call that finds the table empty
 * enables them again and returns null.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.DuplicateKeyException;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.ResourceTranslator;

public class InstallSoftwareDialog extends BackupPolicyEditDialog implements ItemListener {
   /**
    * Adapts a ClientNode to a table row. The label, images and listener registration are passed
    * straight to the node, and the only content column is the node's OS, which matches the single
    * OS column header.
    */
   class ClientWrapper extends RenderableObject implements TableDataObject {
      ClientNode node;

      ClientWrapper(ClientNode node) {
         this.node = node;
      }

      /**
       * Returns false for the hardware and OS combinations tested here, and moveSelection skips
       * such rows. Since clients only ever enter the don't-install table, these rows can never
       * reach the install table. Example: hardware ALPHA with OS WindowsNT is disabled, but ALPHA
       * with any other OS is enabled.
       */
      @Override
      public boolean isEnabled() {
         String hw = node.getHardware();
         String os = node.getOS();
         if (hw.equals("PC")
               || hw.equals("MACINTOSH")
               || hw.equals("Novell")
               || (hw.equals("ALPHA") && os.equals("WindowsNT"))
               || hw.equals("NDMP")) {
            return false;
         } else {
            return true;
         }
      }

      @Override
      public String getRowLabel() {
         return node.getRowLabel();
      }

      @Override
      public Image getSmallImage() {
         return node.getSmallImage();
      }

      @Override
      public Image getLargeImage() {
         return node.getLargeImage();
      }

      @Override
      public Object[] getContentColumns() {
         String[] columns = new String[1];
         columns[0] = node.getOS();
         return columns;
      }

      public void addTableDataChangeListener(PropertyChangeListener l) {
         node.addTableDataChangeListener(l);
      }

      public void removeTableDataChangeListener(PropertyChangeListener l) {
         node.removeTableDataChangeListener(l);
      }
   }

   // Every label has its width set to the max of all the labels.
   static class SpecialLabel extends Label {
      private InstallSoftwareDialog dialog;
      public SpecialLabel(InstallSoftwareDialog d, String s) {
         super(s);
         dialog = d;
         dialog = d;
      }
      /**
       * Each call folds this label's natural width into the dialog's shared specialLabelWidth and
       * reports the running maximum. Example: if the first label measures 120 and the second 90,
       * the second also reports 120. A label measured before a wider one keeps its smaller width
       * until it is asked again.
       */
      public Dimension getPreferredSize() {
         Dimension size = super.getPreferredSize();
         dialog.specialLabelWidth = Math.max(size.width, dialog.specialLabelWidth);
         size.width = dialog.specialLabelWidth;
         return size;
      }
   }

   /**
    * Pixel floor reported through getMinimumWidth and getMinimumHeight.
    */
   private static int minimumWidth = 700;  // minimum width in pixels
   private static int minimumHeight = 650; // minimum height in pixels
   /**
    * One header for the single content column each ClientWrapper supplies (its OS); both tables
    * share it.
    */
   private static String[] columnHeaders = {LocalizedString.HEADER_OS};
   /**
    * Written by startingClientInstall at the top of each client's block, so one client's output is
    * set apart from the next.
    */
   private static String DELIMITER = "--------------------------------------------------------";

   private TextArea progressTextArea;
   SpecialLabel dontInstallLabel;
   private TableManager dontInstallTable;
   SpecialLabel installLabel;
   private TableManager installTable;
   private Button selectionAddButton;
   private Button selectionRemoveButton;
   private Button installSoftwareButton;

   /**
    * Running maximum written by SpecialLabel.getPreferredSize; it starts at 0 and only grows.
    */
   int specialLabelWidth;

   /**
    * Lays out three regions: a notice across the top, the two tables with their buttons in the
    * centre, and the read-only progress area at the bottom. createSelectionPanel creates the
    * tables and buttons, so it runs before anything else here touches them.
    */
   public InstallSoftwareDialog(Frame frame) {
      super(frame, LocalizedString.INSTALL_SOFTWARE_TITLE, false, 3, 1);
      mainPanel.setLayout(new BorderLayout());

      Panel northPanel = new Panel();
      northPanel.setLayout(new GridBagLayout());
      mainPanel.add("North", northPanel);
      addTo(northPanel,
            new Label(LocalizedString.ONLY_UNIX_CLIENTS_INSTALLED_STRING),
            0,
            0,
            new Insets(15, 15, 15, 15));

      Panel centerPanel = createSelectionPanel();
      mainPanel.add("Center", centerPanel);

      Panel progressPanel = new Panel();
      progressPanel.setLayout(new GridBagLayout());
      mainPanel.add("South", progressPanel);
      addTo(progressPanel,
            new Label(LocalizedString.PROGRESS_LABEL),
            0,
            0,
            new Insets(0, 15, 0, 15));
      // 13 rows by 100 columns in a monospaced font, so command output keeps its column alignment.
      progressTextArea = new TextArea(13, 100);
      progressTextArea.setBackground(Color.white);
      progressTextArea.setEditable(false);
      progressTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
      addTo(progressPanel,
            progressTextArea,
            0,
            1,
            1,
            new Insets(5, 15, 10, 15));
   }

   @Override
   public int getMinimumWidth() {
      return minimumWidth;
   }

   @Override
   public int getMinimumHeight() {
      return minimumHeight;
   }

   /**
    * The dialog takes whatever cursor it is given, but the progress area only mirrors the wait
    * cursor; it shows the text cursor for any other one.
    */
   @Override
   public void setCursor(Cursor c) {
      super.setCursor(c);
      if (c.getType() != Cursor.WAIT_CURSOR) {
         // only the wait cursor will do
         c = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);
      }
      progressTextArea.setCursor(c);
   }

   /**
    * Empties both tables, dropping every wrapper the dialog holds.
    */
   @Override
   void doCleanup() {
      cleanupInstallList();
      cleanupDontInstallList();
   }

   public void setClientList(Vector clientList) {
      setClientList(clientList.elements());
   }

   /**
    * Resets the dialog for a new list. It clears the progress text and disables the add and remove
    * buttons, because no row is selected after repopulating. It then empties both tables and puts
    * every client into the don't-install table. Each element must be a ClientNode, or the cast
    * throws ClassCastException.
    */
   public void setClientList(Enumeration clientList) {
      progressTextArea.setText("");
      selectionAddButton.setEnabled(false);
      selectionRemoveButton.setEnabled(false);
      cleanupInstallList();
      cleanupDontInstallList();
      while(clientList.hasMoreElements()) {
         addToDontInstallList((ClientNode)clientList.nextElement());
      }
   }

   // side effect: client wrapper is removed from install list.
   // returns null at end of list.
   public ClientNode getNextSelection() {
      ClientNode next = null;

      // Rows are taken from the top, so clients come out in the order they sit in the install
      // table.
      if (installTable.getTable().getRowCount() > 0) {
         // Operations stay locked while any client is still queued. Only the call that finds the
         // table empty unlocks them, so a caller loops until it gets null.
         disableOperations();
         try {
            ClientWrapper wrapper = (ClientWrapper)installTable.getObjectAtRow(0);
            installTable.removeRow(wrapper);
            next = wrapper.node;
         } catch (InvalidRowColumnException ex) {
         }
      } else {
         enableOperations();
      }

      return next;
   }

   /**
    * Walks the install table without removing rows. The row count is read once, when the
    * enumeration is created, so rows added or removed later are not seen. A row whose lookup fails
    * yields null but still advances the index.
    */
   public Enumeration selectedClients() {
      return new Enumeration() {
         int rowCount = installTable.getTable().getRowCount();
         int index;

         @Override
         public boolean hasMoreElements() {
            if (index >= rowCount) {
               return false;
            } else {
               return true;
            }
         }

         @Override
         public Object nextElement() {
            ClientNode next = null;
            if (index < rowCount) {
               try {
                  next = ((ClientWrapper)installTable.getObjectAtRow(index)).node;
               } catch (InvalidRowColumnException ex) {
               }
               ++index;
               return next;
            } else {
               throw new NoSuchElementException();
            }
         }
      };
   }

   /**
    * Locks the dialog while an install drains the install table. Turning row selection off also
    * makes itemStateChanged ignore table events.
    */
   private void disableOperations() {
      cancelCloseButton.setEnabled(false);
      installSoftwareButton.setEnabled(false);
      selectionAddButton.setEnabled(false);
      selectionRemoveButton.setEnabled(false);
      installTable.getTable().setRowSelectionAllowed(false);
      dontInstallTable.getTable().setRowSelectionAllowed(false);
   }

   /**
    * Undoes disableOperations except for the add and remove buttons; those come back only through
    * processTableSelectionChange when a row is selected.
    */
   private void enableOperations() {
      cancelCloseButton.setEnabled(true);
      installSoftwareButton.setEnabled(true);
      // don't enable selection add/remove buttons!
      installTable.getTable().setRowSelectionAllowed(true);
      dontInstallTable.getTable().setRowSelectionAllowed(true);
   }

   /**
    * Each message becomes its own line in the progress area.
    */
   private void updateProgress(String s) {
      progressTextArea.append(s);
      progressTextArea.append("\n");
   }

   /**
    * A returnCode of 0 counts as success and anything else as failure. If the command produced
    * output, a heading line is written, then one line per CommandOutput; with no output, only the
    * status line appears.
    */
   public void clientInstallDone(InstallSoftwareCommand cmd, ClientNode client) {
      updateProgress((cmd.returnCode == 0)
            ? format(LocalizedString.SOFTWARE_INSTALL_SUCCEEDED_STRING, client.toString())
            : format(LocalizedString.SOFTWARE_INSTALL_FAILED_STRING, client.toString()));
      Enumeration enm = cmd.getResults();
      if (enm.hasMoreElements()) {
         updateProgress(LocalizedString.SOFTWARE_INSTALL_OUTPUT_STRING);
         while(enm.hasMoreElements()) {
            updateProgress(((CommandOutput)enm.nextElement()).getString());
         }
      }
   }

   /**
    * Opens a client's block with the delimiter, the current date and time, and then the installing
    * message.
    */
   public void startingClientInstall(ClientNode client) {
      updateProgress(DELIMITER);
      updateProgress(ResourceTranslator.formatDateTime());
      updateProgress(format(LocalizedString.INSTALLING_SOFTWARE_STRING, client.toString()));
   }

   @Override
   public void itemStateChanged(ItemEvent event) {
      ExtendedItemEvent eEvent = (ExtendedItemEvent)event;
      TableManager table = (TableManager)event.getSource();

      // disableOperations turns selection off during an install, so events that arrive then are
      // dropped.
      if ( !table.getTable().getRowSelectionAllowed()) {
         return;
      }

      int id = event.getID();
      // A double click moves the selected rows to the other table; a selection change updates the
      // matching add or remove button.
      if (id == ExtendedItemEvent.ITEM_DOUBLE_CLICKED) {
         moveSelection(table);
      } else if (id == ItemEvent.ITEM_STATE_CHANGED) {
         processTableSelectionChange(table);
      }
   }

   /**
    * Builds a three-column grid: the don't-install table at x 0, the add and remove buttons at x
    * 1, and the install table at x 2, with the install button below it. The tables have weight 5
    * against 1 for the button column, so most extra width goes to them.
    */
   private Panel createSelectionPanel() {
      Panel panel = new Panel();
      panel.setLayout(new GridBagLayout());

      // dontInstallPanel is a NORTH grouping of a label and a table
      Panel dontInstallPanel = new Panel();
      dontInstallPanel.setLayout(new BorderLayout());
      dontInstallLabel = new SpecialLabel(this, LocalizedString.DONT_INSTALL_CLIENTS_STRING);
      dontInstallPanel.add("North", dontInstallLabel);
      try {
         CommonBorderPanel borderPanel = new CommonBorderPanel(4);
         borderPanel.setLayout(new BorderLayout());
         dontInstallTable = new TableManager(ClientCollection.getFirstColumnHeader(),
               columnHeaders,
               true);
         borderPanel.add("Center", dontInstallTable.getTable());
         dontInstallPanel.add("Center", borderPanel);
      } catch(Exception ex) {
      }
      addTo(panel,
            dontInstallPanel,
            0,
            0,
            1,
            1,
            5.0,
            5.0,
            GridBagConstraints.WEST,
            GridBagConstraints.BOTH,
            new Insets(10, 15, 0, 0),
            0);

      // central panel contains the two selection buttons
      Panel selectPanel = new Panel();
      Font normalFont = getFont();
      Font boldFont = new Font(normalFont.getName(), Font.BOLD, normalFont.getSize());
      selectPanel.setLayout(new GridBagLayout());
      selectionAddButton = new Button(LocalizedString.ADD_TO_SELECTION_BUTTON);
      selectionAddButton.setFont(boldFont);
      addTo(selectPanel,
            selectionAddButton,
            0,
            0,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(10, 2, 0, 2),
            10);
      selectionRemoveButton = new Button(LocalizedString.REMOVE_FROM_SELECTION_BUTTON);
      selectionRemoveButton.setFont(boldFont);
      addTo(selectPanel,
            selectionRemoveButton,
            0,
            1,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(3, 2, 10, 2),
            10);
      addTo(panel,
            selectPanel,
            1,
            0,
            1,
            1,
            1.0,
            5.0,
            GridBagConstraints.CENTER,
            GridBagConstraints.NONE,
            new Insets(10, 0, 10, 0),
            0);

      // installPanel is a NORTH grouping of a label and a table
      Panel installPanel = new Panel();
      installPanel.setLayout(new BorderLayout());
      installLabel = new SpecialLabel(this, LocalizedString.DO_INSTALL_CLIENTS_STRING);
      installPanel.add("North", installLabel);
      try {
         CommonBorderPanel borderPanel = new CommonBorderPanel(4);
         borderPanel.setLayout(new BorderLayout());
         installTable = new TableManager(ClientCollection.getFirstColumnHeader(),
               columnHeaders,
               true);
         borderPanel.add("Center", installTable.getTable());
         installPanel.add("Center", borderPanel);
      } catch(Exception ex) {
      }
      addTo(panel,
            installPanel,
            2,
            0,
            1,
            1,
            5.0,
            5.0,
            GridBagConstraints.EAST,
            GridBagConstraints.BOTH,
            new Insets(10, 0, 0, 15),
            0);
      installSoftwareButton = new Button(LocalizedString.INSTALL_CLIENT_SOFTWARE_BUTTON);
      addTo(panel,
            installSoftwareButton,
            2,
            1,
            1,
            1,
            1.0,
            1.0,
            GridBagConstraints.EAST,
            GridBagConstraints.NONE,
            new Insets(10, 15, 0, 15),
            10);

      // The dialog listens to both tables; itemStateChanged tells them apart by the event source.
      installTable.addItemListener(this);
      dontInstallTable.addItemListener(this);

      selectionAddButton.addActionListener(new ActionListener() {
                                              @Override
                                              public void actionPerformed(ActionEvent e) {
                                                 selectionAddButtonAction(e);
                                              }
                                           });
      selectionRemoveButton.addActionListener(new ActionListener() {
                                              @Override
                                              public void actionPerformed(ActionEvent e) {
                                                 selectionRemoveButtonAction(e);
                                              }
                                           });
      installSoftwareButton.addActionListener(new ActionListener() {
                                              @Override
                                              public void actionPerformed(ActionEvent e) {
                                                 // Result 0 records the install choice before the
                                                 // event is passed on through processActionEvent.
                                                 setResult(0);
                                                 processActionEvent(e);
                                              }
                                           });
      return panel;
   }

   void selectionAddButtonAction(ActionEvent evt) {
      moveSelection(dontInstallTable, installTable);
   }

   void selectionRemoveButtonAction(ActionEvent evt) {
      moveSelection(installTable, dontInstallTable);
   }

   /**
    * Used for double clicks: rows always go to the opposite table.
    */
   private void moveSelection(TableManager fromTable) {
      TableManager toTable = (fromTable.equals(installTable))
               ? dontInstallTable
               : installTable;
      moveSelection(fromTable, toTable);
   }

   /**
    * Shows the wait cursor during the move and restores the previous one afterwards. The selection
    * is read first, then cleared on the source before any row is removed. Disabled wrappers stay
    * in place, and a duplicate key in the target table is logged rather than thrown.
    */
   private void moveSelection(TableManager fromTable, TableManager toTable) {
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      Object[] items = fromTable.getSelectedObjects();
      fromTable.clearSelection();
      for (int i=0; i < items.length; ++i) {
         ClientWrapper wrapper = (ClientWrapper)items[i];
         if(wrapper.isEnabled()) {
            fromTable.removeRow(wrapper);
            try {
               toTable.addLastRow(wrapper);
            } catch(DuplicateKeyException ex) {
               errorPrintln("moveSelection(): DuplicateKeyException moving "
                     + wrapper
                     + ": "
                     + ex);
            }
         }
      }
      setCursor(cursor);
   }

   /**
    * The don't-install table drives the add button and the install table drives the remove button.
    * Each button is enabled exactly when its table has at least one selected row.
    */
   private void processTableSelectionChange(TableManager manager) {
      Button button = (manager.equals(dontInstallTable))
               ? selectionAddButton
               : selectionRemoveButton;
      button.setEnabled(manager.getSelectedObjects().length > 0);
   }

   private void cleanupInstallList() {
      // The null check covers a table whose construction threw inside createSelectionPanel and so
      // was never set.
      if (installTable != null) {
         installTable.removeAllRows();
      }
   }

   private void cleanupDontInstallList() {
      if (dontInstallTable != null) {
         dontInstallTable.removeAllRows();
      }
   }

   private void addToDontInstallList(ClientNode node) {
      addToList(node, dontInstallTable);
   }

   /**
    * A duplicate client is logged and left out, so the rest of the list is still added.
    */
   private void addToList(ClientNode node, TableManager manager) {
      try {
         manager.addLastRow(new ClientWrapper(node));
      } catch(DuplicateKeyException ex) {
         errorPrintln("addToList(): DuplicateKeyException adding "
               + node
               + ": "
               + ex);
      }
   }
}
