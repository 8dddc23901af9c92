package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ExtendedItemEvent;

/**
 * Panel for displaying files in an editable table.
 */
class FileTablePanel
    extends CommonPanel
    implements NBCatalogConfigConstants, NBConfMenuConstants
{
/** This panel gets displayed in 3 lines. */
    private static final int NUM_BOTTOM_LABELS = 3;

/** The gap between the table and the New/Change/Delete buttons. */
    private static final int INDENT = 10;

    /**
     * Extend the ActionListener class such that a busy state is
     * maintained. <br><code>buttonClicked()</code> only gets
     * called if this adapter is not busy.
     */
    abstract class ButtonAdapter
        implements ActionListener
    {
        /**
         * Runs buttonClicked only when setBusy reports the adapter was idle. A click that arrives
         * while one is still running is dropped, not queued.
         */
        public void actionPerformed(
            ActionEvent e
        )
        {
            if (! setBusy(true))
            {
                try
                {
                    buttonClicked(e);
                }
                finally
                {
                    // In finally so that an exception from buttonClicked cannot leave the adapter
                    // busy and the button dead for good.
                    setBusy(false);
                }
            }
        }

        /**
         * Called at most once at a time per adapter instance, under the busy flag.
         */
        abstract void buttonClicked(
            ActionEvent e
        );

        private boolean     busyState = false;

        /** @return the previous state. */
        private boolean setBusy(
            boolean     state
        )
        {
            boolean rc;
            // Reading and setting the flag in one locked step means two threads cannot both see
            // false and both run buttonClicked.
            synchronized(this)
            {
                rc = busyState;
                busyState = state;
            }
            return rc;
        }
    }

/** The labels which make up the bottom of this panel. **/
    private CommonLabel bottomNoteLabels[] = new CommonLabel[NUM_BOTTOM_LABELS];

/** The buttons which manipulates the table. **/
    private CommonImageButton changeButton;
    private CommonImageButton deleteButton;

    private boolean enabled = true;

/** The table of files. */
    private NBCatalogAbstractFileTable   fileTable;

/** To add elements to the fileTable. **/
    private CommonImageButton newButton;

/** The bottom on this panel. */
    private CommonPanel southPanel;

/** A state flag to tell if we have already added a southPanel */
    private boolean southPanelAdded = false;

    public FileTablePanel()
    {
        this(true);
    }

    /**
     * @parm    newRowTrigger   - if true, then a new edit will be created
     *          for this table whenever the last row is selected.
     */
    public FileTablePanel(
        boolean newRowTrigger
    )
    {
        setLayout(new BorderLayout());
        // fileTable must exist before the listeners, createButtons and addTable below, since all
        // of them use it.
        fileTable = new EditableFileTable();

        // add a listener that starts a new edit when an action
        // occurs while the last row is selected.
        if ( newRowTrigger == true )
        {
            // Only when newRowTrigger is set: an action with the last row selected starts a new
            // row at the end.
            fileTable.addActionListener(
                new ActionListener()
                {
                    public void actionPerformed(
                        ActionEvent e
                    )
                    {
                        debugPrintln(80, "/<<ActionListener>>->actionPerformed()"+
                            ": e = "+e);
                        int[] selrows = fileTable.getSelectedRows();

                        // Only the first selected row is checked. With 5 rows, a selection
                        // starting at row 4 triggers newAction.
                        if ((selrows.length > 0) &&
                                (selrows[0] == fileTable.getRowCount()-1))
                                newAction();
                    }
                });
        }

        // Double clicks go to changeAction; the Change and Delete buttons add their own item
        // listeners in createChangeButton and createDeleteButton.
        fileTable.addItemListener(
            new ItemListener()
            {
                public void itemStateChanged(
                    ItemEvent e
                )
                {
                    processTableSelectionEvent(e);
                }
            });

        // The buttons must be created here, before setPreferredSize, setEnabled or resetPanel can
        // read them.
        CommonImageButton buttons[] = createButtons(fileTable);
        addTable(this, (EditableFileTable)fileTable, buttons);

        // The flag below records this add, so setNoteVisible(false) can later remove the panel.
        add(createSouthPanel(), "South" );

        // Note that the southpanel has been added
        southPanelAdded = true;
    }

    public void setPreferredSize(Dimension d)
    {
        // Takes the button column's width out of the caller's Dimension, which is changed in
        // place. For example, 500 wide with an 80 wide Delete button leaves 420 for the table.
        d.width -= deleteButton.getMinimumSize().width;
        ((EditableFileTable)fileTable).setPreferredSize(d);
    }
        /**
         * One constraints object is shared by all constrain calls. GridBagLayout.setConstraints
         * stores a copy, so reusing it does not change components already placed.
         */
        GridBagConstraints gbc = new GridBagConstraints();

    /**
     * Same as the full form with no vertical internal padding.
     */
    void constrain(Container container, Component component,
                        int grid_x, int grid_y,
                        int grid_width, int grid_height,
                        double weight_x, double weight_y,
                        int place, int stretch,
                        Insets ins, int pd_x)
    {
        constrain(container, component, grid_x, grid_y,
                  grid_width, grid_height, weight_x, weight_y,
                  place, stretch, ins, pd_x, 0);
    }

    /**
     * The container must use a GridBagLayout, or the cast below throws ClassCastException.
     */
    void constrain(Container container, Component component,
                        int grid_x, int grid_y,
                        int grid_width, int grid_height,
                        double weight_x, double weight_y,
                        int place, int stretch,
                        Insets ins, int pd_x, int pd_y)
    {
            gbc.anchor = place;
            gbc.fill = stretch;
            gbc.insets = ins;
            gbc.weightx = weight_x;
            gbc.weighty = weight_y;
            gbc.gridx = grid_x;
            gbc.gridy = grid_y;
            gbc.gridwidth = grid_width;
            gbc.gridheight = grid_height;
            gbc.ipadx = pd_x;
            gbc.ipady = pd_y;
            ((GridBagLayout)container.getLayout()).
                setConstraints(component, gbc);
            container.add(component);
    }

        // place the component in the first cell of a GridBagLayout container
        void constrain(Component component, Container container,
                        int place, int stretch,
                        Insets anInsets, double weight_x, double weight_y,
                        int grid_width, int grid_height)
        {
            // Places the component at cell 0,0 with no padding. A width or height of 0 equals
            // GridBagConstraints.REMAINDER.
            constrain(container, component, 0, 0,
                      grid_width, grid_height, weight_x, weight_y,
                      place, stretch, anInsets, 0, 0);
        }
    /** Create and add the table, plus the buttons that manipulate it. **/
    private void addTable(
        Container parent,
        Component table,
        CommonImageButton buttons[]
    )
    {
        int top;                        // the row where the next button is to be added
        Insets buttonIns;               // the insets for the buttons

        top = 0;                        // Start with the first row
        // The left inset of INDENT keeps the buttons apart from the table.
        buttonIns = new Insets(0, INDENT, 0, 0);

        add("Center", table);
        // Create the panel that holds the buttons and then add it to this panel
        CommonPanel buttonPanel = new CommonPanel(new GridBagLayout());
        add("East", buttonPanel);

        int i;
        // Buttons are stacked in one column, one row each, in array order.
        for (i = 0; i < buttons.length; i++)
        {
            // If this is the last button, then stretch the vertical size
            double   vweight = (((buttons.length-1) == i) ? 2 : 0);

            // Place the button. Leave a small vertical gap between buttons
            constrain(buttonPanel,
                      buttons[i], 0, top++, 1, 1, 0, vweight,
                      GridBagConstraints.NORTH,
                      GridBagConstraints.HORIZONTAL, buttonIns, INDENT, 2);
            // Only the first button gets a top inset of 0; later ones get 5. Changing buttonIns
            // here does not reach the earlier buttons, because the constraints copy their insets.
            buttonIns.top = 5;
        }
    }

    /** Create the panel that goes at the bottom of this component. **/
    private CommonPanel createSouthPanel(
    )
    {
        GridBagConstraints bag = new GridBagConstraints();
        Insets insets = new Insets(0, 0, 0, 0);
        Panel panel;
        GridBagLayout gbl;

        // bag.insets is the same object as insets, so the edits below stack up. Each
        // setConstraints copy keeps the values current at that moment.
        bag.anchor = bag.NORTHWEST;
        bag.fill = bag.HORIZONTAL;
        bag.gridx = 0;

        /*
         * Add three lines of text at the bottom. All but the first
         * are indented at the left border.
         */

        gbl = new GridBagLayout();
        panel = new Panel();
        panel.setLayout( gbl );

        bag.insets = insets;
        // Leaves a 20 pixel gap under the first note line.
        bag.insets.bottom = 20;
        bag.weightx = 0;
        bag.weighty = 0;
        bag.gridy = 0;
        this.bottomNoteLabels[0] =
            new CommonLabel( LocalizedStrings.LB_Panel_Files_bottom_text0 );
        gbl.setConstraints( this.bottomNoteLabels[0], bag );
        panel.add( bottomNoteLabels[0] );

        bag.insets.bottom = 0;
        // The second and third lines are indented by 40, and weightx 1 lets them take the spare
        // width.
        bag.insets.left = 40;
        bag.weightx = 1;
        bag.weighty = 0;
        bag.gridy++;
        this.bottomNoteLabels[1] =
            new CommonLabel( LocalizedStrings.LB_Panel_Files_bottom_text1 );
        gbl.setConstraints( this.bottomNoteLabels[1], bag );
        panel.add( bottomNoteLabels[1] );

        bag.gridy++;
        this.bottomNoteLabels[2] =
            new CommonLabel( LocalizedStrings.LB_Panel_Files_bottom_text2 );
        gbl.setConstraints( this.bottomNoteLabels[2], bag );
        panel.add( bottomNoteLabels[2] );

        // Kept in a field so setNoteVisible can remove and re-add the same panel.
        southPanel = new CommonPanel();
        southPanel.setLayout( new GridBagLayout() );
        // the label panel is placed inside the southPanel
        constrain( panel, southPanel, GridBagConstraints.NORTHWEST,
             GridBagConstraints.HORIZONTAL,
             new Insets( 8, 0, 0, 0 ), 1, 0, 0, 0 );
        return(southPanel);
    }

    /* This method allows to get the displaying of the lower
     * note of the FileTablePanel turned on and off.
     */
    public void setNoteVisible( boolean visible )
    {
        // southPanelAdded keeps repeated calls from adding or removing the panel twice.
        if (visible)
        {
            if (false == southPanelAdded)
            {
                add(southPanel, "South");
                southPanelAdded = true;
            }
        }
        else
        {
            if (southPanelAdded)
            {
                remove(southPanel);
                southPanelAdded = false;
            }
        }
    }

    /**
     * This method allows access to the fileTable, so that all actions which do
     * not go through the NEW/CHANGE/DELETE buttons can work with the table for
     * modification.
     */
    public NBCatalogAbstractFileTable getFileTable()
    {
        return fileTable;
    }

    public void resetPanel()
    {
        // Clears the rows, then reapplies the last state passed to setEnabled.
        fileTable.removeAllRows();
        ((EditableFileTable)fileTable).setEditable(enabled);
        setEnabledButtons(enabled);
    }

    /** Remove all rows. **/
    public void cleanupTable()
    {
        fileTable.removeAllRows();
    }

    public void setEnabled(
        boolean state
    )
    {
        // Stored so that resetPanel can restore the same state later.
        enabled = state;
        fileTable.setEnabled(state);
        ((EditableFileTable)fileTable).setEditable(state);
        setEnabledButtons(state);

        southPanel.setEnabled(state);

        // bottomNoteLabels has exactly NUM_BOTTOM_LABELS entries, all filled by createSouthPanel.
        for (int i = 0; i < NUM_BOTTOM_LABELS; i++) {
            bottomNoteLabels[i].setEnabled(state);
        }
    }

    /** @return  the full path of all of the rows in the table. **/
    public String[] getAbsolutePaths()
    {
        return fileTable.getAbsolutePaths();
    }

    /** Event handler for the table selection. **/
    private void processTableSelectionEvent(
        ItemEvent   e
    )
    {
        if (e.getID() == ExtendedItemEvent.ITEM_DOUBLE_CLICKED)
        {
            changeAction();
        }
    }

    /** (Re)set the state of the buttons, given the current selection. **/
    private void setEnabledButtons(
        boolean enabled // if false, disable
    )
    {
        newButton.setEnabled(enabled);
        // New depends only on the enabled state. Change and Delete also depend on the current
        // selection and on whether the table is editable.
        changeButton.setEnabled(enabled && shouldEnableChangeButton(fileTable));
        deleteButton.setEnabled(enabled && shouldEnableDeleteButton(fileTable));
    }

    /** Create the New, Change, Delete buttons that manipulate the table. **/
    private CommonImageButton[] createButtons(
        final NBCatalogAbstractFileTable table
    )
    {
        // Each button has its own ButtonAdapter, so one button's busy state does not block the
        // others.
        newButton = createNewButton(table, new ButtonAdapter()
             {
                 public void buttonClicked(ActionEvent e)
                 {
                     newAction();
                 }
             });

        changeButton = createChangeButton(table, new ButtonAdapter()
             {
                 public void buttonClicked(ActionEvent e)
                 {
                     changeAction();
                 }
             });

        deleteButton = createDeleteButton(table, new ButtonAdapter()
             {
                 public void buttonClicked(ActionEvent e)
                 {
                     deleteAction();
                 }
             });

        CommonImageButton[] buttons = {
                newButton,
                changeButton,
                deleteButton,
        };

        return buttons;
    }

    /**
     * Change needs an editable table and exactly one selected object. Delete accepts one or more.
     */
    private boolean shouldEnableChangeButton(ItemSelectable table) {
        Object[] selection = table.getSelectedObjects();
        if ((((EditableFileTable)fileTable).isEditable()) &&
            (selection.length == 1))
        {
                return(true);
        }
        else
        {
                return(false);
        }
    }

    private boolean shouldEnableDeleteButton(ItemSelectable table) {
        Object[] selection = table.getSelectedObjects();
        if ((((EditableFileTable)fileTable).isEditable()) &&
            (selection.length >= 1))
        {
                return(true);
        }
        else
        {
                return(false);
        }
    }

    // Called when "New" button is selected
    protected void newAction()
    {
        ((EditableFileTable)fileTable).startNewEditAtEnd();
    }

    // Called when "Change" button is selected
    private void changeAction()
    {
        // Only the first selected row is edited; with no selection nothing happens.
        int[] rows = fileTable.getSelectedRows();
        if (rows.length > 0)
            ((EditableFileTable)fileTable).startEditing(rows[0]);
    }

    // Called when "Delete" button is selected
    private void deleteAction()
    {
        int[] selrows = fileTable.getSelectedRows();
        // With no selection an empty array is passed.
        fileTable.removeRows(selrows);
    }

    /** Create a button. */
    private CommonImageButton createButton(
        String  name,                   // the name on the button.
        ActionListener  listener        // called when the button is selected.
    )
    {
        CommonImageButton button = new CommonImageButton(name);
        button.addActionListener(listener);
        return button;
    }

    /** Create the New button. **/
    private CommonImageButton createNewButton(
        ItemSelectable  table,      // not used.
        ActionListener  listener
    )
    {
        return createButton(LocalizedStrings.NEW_BUTTON, listener);
    }

    /** Create the Change button. **/
    private CommonImageButton createChangeButton(
        final ItemSelectable    table,      // used to set the enable button
        ActionListener          listener
    )
    {
        final CommonImageButton button = createButton(LocalizedStrings.CHANGE_BUTTON, listener);
        // Starts disabled until a selection event arrives from the table.
        button.setEnabled(false);
        table.addItemListener(new ItemListener()
             {
                 public void itemStateChanged(ItemEvent e)
                 {
                     button.setEnabled(shouldEnableChangeButton(table));
                 }
             });
        return button;
    }

    /** Create the Delete button. **/
    private CommonImageButton createDeleteButton(
        final ItemSelectable    table,      // used to set the enable button
        ActionListener          listener
    )
    {
        final CommonImageButton button = createButton(LocalizedStrings.DELETE_BUTTON, listener);
        button.setEnabled(false);
        table.addItemListener(new ItemListener()
             {
                 public void itemStateChanged(ItemEvent e)
                 {
                     button.setEnabled(shouldEnableDeleteButton(table));
                 }
             });
        return button;
    }


    private void debugPrintln(String message)
    {
        // Always uses debug level 8.
        Debug.println(8, "FileTablePanel-> "+message, true);
    }

    private void debugPrintln(int flag, String message)
    {
        Debug.println(flag, "FileTablePanel-> "+message, true);
    }
}
