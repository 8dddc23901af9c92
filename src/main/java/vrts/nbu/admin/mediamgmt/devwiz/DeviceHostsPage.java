package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.DeviceHostAction;
import vrts.nbu.admin.mediamgmt.DeviceHostInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;

/**
 * Wizard page to add, delete or make use of existing device hosts.
 * The GUI does not verify the existence of these hosts. The assumption
 * is that the user knows what he or she is entering or selecting.
 */
public
class DeviceHostsPage
    extends DeviceWizardPanel
    implements ExecuteWizardPanel, RowClickedListener,
        TableSelectionListener, ActionListener
{
// ================================ Constructors =============================

    /**
     * Creates the device hosts page.
     * 
     */
    public DeviceHostsPage()
    {
        // The argument is passed to DeviceWizardPanel; this class does not show what it means.
        super(2);

        // this header is used for all debug messages displayed
        // within this class.
        //
        debugHeader = "MM.devwiz.DeviceHostsPage";
        
    } // end constructor

// =============================== Public Methods ============================

    /**
     * Adding the notify method of Container to obtain the native peer.
     * This is being done mainly to find out the font's metrics for proper
     * pixel-width computations in resizeWordWrapLabels() method.
     * 
     */
    public
    void addNotify()
    {
        // Let super finish what it's supposed to do, and
        // then simply bolden the field labels:
        //
        super.addNotify();
        
        // Styling waits until addNotify so the label has its native peer and font metrics, which
        // resizeWordWrapLabels() relies on.
        setBold(headline);
        
        repaint();
        
    } // end addNotify()
    
// ========================== Protected Methods ============================

    /**
     * Create the main content panel of this step.
     * 
     * @return The panel containing the entire content of this step.
     */
    protected Panel createMainPanel()
    {
        final Panel panel = new Panel();
        
        headline = new Label(LocalizedConstants.LB_Device_Hosts, Label.LEFT);
        label1 = new Label(LocalizedConstants.LB_DevHostsPage_0, Label.LEFT);
        label2 = new WordWrapLabel(LocalizedConstants.LB_DevHostsPage_1);
        label3 = new Label(LocalizedConstants.LB_DevHostsPage_2, Label.LEFT);
        imageCanvas = new ImageCanvas(defaultImage, this);
        
        addButton = new Button(vrts.LocalizedConstants.BTe_Add);
        deleteButton = new Button(vrts.LocalizedConstants.BTe_Delete);
        // as a default, set Delete button to disabled:
        //
        addButton.setEnabled(true);
        deleteButton.setEnabled(false);
        addButton.addActionListener(this);
        deleteButton.addActionListener(this);

        // create table for displaying device host names
        //
        HostImageCellRenderer cellRenderer;
        try
        {
            cellRenderer = new HostImageCellRenderer();
            table=CommonTable.getInstance();
            // Single selection keeps the toggle in processRowClickedEvent and the Delete loop
            // limited to one row at a time.
            table.setMultipleSelectionAllowed(false);
            table.addSelectionListener(this);

            // setup the table to listen for RowClickedEvents
            // that we'll need to allow the user to invert the
            // selection state of a row displayed in the table.
            table.addRowClickedListener(this);

            // one column only
            String []columns = new String[1];
            columns[0] = LocalizedConstants.CH_Device_Hosts;
            
            table.addColumnsRows(columns, 0);
            table.setShowGrid(false);
            table.setColumnRenderer(0, cellRenderer);
        }
        catch (Exception e)
        {
            if( Debug.doDebug( 4 ))
            {
                e.printStackTrace( Debug.out );
            }
        }
        
        panel.setLayout(new GridBagLayout());

        // headline:
        //
        constrain(headline, panel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 0, 0, 0),
                  0.0, 0.0, 0, 1);

        // label1:
        //
        constrain(label1, panel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 8, 0, 0),
                  0.0, 0.0, 0, 1);

        // label2:
        //
        constrain( label2, panel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(12, 0, 0, 20),
                  0.0, 0.0, 0, 1 );

        // table and add/delete buttons:
        //
        constrain(table, panel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                  new Insets(0, 0, 0, 24),
                  1.0, 1.0, 1, 1);

        // add sub panel within which we will place add and delete buttons.
        // laying out the buttons this way will prevent them from wandering
        // off the screen when displaying the wizard at 640x480.
        final Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new GridBagLayout());
        
        // addButton:
        //
        constrain(addButton, buttonPanel,
                  GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH,
                  new Insets(0, 0, 8, 36),
                  0.0, 0.0, 0, 1);

        // deleteButton:
        //
        constrain(deleteButton, buttonPanel,
                  GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 0, 0, 36),
                  0.0, 1.0, 0, 1);
        
        
        constrain(buttonPanel, panel,
                  GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 0, 0, 36),
                  0.0, 1.0, 0, 1);

        // label3:
        //
        constrain(label3, panel,
                  GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                  new Insets(8, 0, 0, 0),
                  0.0, 0.0, 0, 0);
        

        return panel;
        
    } // end createMainPanel()


    /**
     * Initialize step's state before it becomes visible.
     *
     * @param arg Arguments, if any, passed to the Wizard by the previous step. 
     * 
     */
    public
    void initialize(Object arg)
    {
        debugPrint("initialize():");
        
        // as a default, set Delete button to disabled:
        //
        deleteButton.setEnabled(false);

        // First, clear the hashtable for existing hosts:
        //
        originalHosts.clear();

        // Reset the GDB Hosts vector & its handled flag:
        //
        gdbhostsVector = null;
        // Rebuilding the host list makes any earlier global database check invalid, so the check
        // must run again on Next.
        multiple_gdbcheck_occurred = false;
        
        table.removeRows();
        
        // By default, disable the wizard button; it is enabled again
        // below if the table gets populated with something.
        //
        setEnabled( WizardConstants.NEXT, false );
        
        final String masterServer = DeviceWizardPanel.getHostname();
        DeviceHostInfo[] deviceHosts;
        
        // With no master server name the table stays empty and Next stays disabled.
        if (isBlank(masterServer)) 
        {
            return;
        }
        else
        {
            deviceHosts = null;
        }

        // If mediaManagerInfo is null, then fetch device hosts otherwise
        // simply make use of the already existing device hosts, if any.
        //
        if (DeviceWizardPanel.mediaManagerInfo == null)
        {
            // Get the list of previously configured device hosts.
            //
            try 
            {
                deviceHosts = DeviceHostAction.getDeviceHosts( getFrame(),
                                                               masterServer );
                // Now also create a new instance of MediaManagerInfo
                // for the master server!
                //
                DeviceWizardPanel.mediaManagerInfo = 
                    new MediaManagerInfo( masterServer );
                DeviceWizardPanel.mediaManagerInfo.addDeviceHosts( deviceHosts );
            }
            catch (NBUCommandExecutionException nbuce) 
            {
                final Object[] args = new Object[3];

                // setup the args
                //
                args[0] = masterServer;
                // Falls back to a default message when the command gave no error text; args fill
                // the three placeholders of the format string in order.
                args[1] = isBlank(nbuce.errorMessage) ? 
                          LocalizedConstants.ERRORMSG_DEFAULT : 
                          nbuce.errorMessage;
                args[2] = new Integer( nbuce.statusCode );

                // After a fetch error deviceHosts is still null, so the table stays empty and Next
                // stays disabled.
                displayErrorMessage ( 
                    MessageFormat.format( 
                        LocalizedConstants.FMT_Unable_retrieve_devhost_list, 
                        args ) );
                          
            } // end of catch
        }
        else
        {
            // MediaManagerInfo exists and so does the device hosts info.
            // So fetch it:
            //
            deviceHosts = DeviceWizardPanel.mediaManagerInfo.getDeviceHosts();
        } // end of else deviceHosts not found

        // In case there are device hosts, add them to the table and mark them
        // as part and parcel of the original set.
        //
        final int len = (deviceHosts == null) ? 0 : deviceHosts.length;
        
        for (int h=0; h<len; h++) 
        {
            if (deviceHosts[h] != null) 
            {
                final Object[] rowData = new Object[1];

                rowData[0] = deviceHosts[h];
                
                // all device hosts are selected by default.
                deviceHosts[h].setSelected( true );
                
                // add the hostname (at this point) to originalHosts
                // table - this will be needed later on to allow us to
                // figure out whether a given host has been deleted.
                //
                originalHosts.put( deviceHosts[h].getHostname(), 
                                   deviceHosts[h].getHostname() );

                // associate the DeviceHost object with the 1st column.
                // in no event, should its contents be removed without also
                // updating the "originalHosts" Hashtable.
                //
                table.addRowLast(rowData, deviceHosts[h], true);
                
            } // end if
            
        } // end for
        
        // Next is enabled when the fetched array has entries; null entries are counted here even
        // though they add no rows.
        setEnabled( WizardConstants.NEXT, len > 0 );
        
    } // end initialize()


    /**
     * Step cleanup before moving away.
     * 
     */
    public
    void cleanup()
    {
        table.removeRows();

        originalHosts.clear();
        
    } // end cleanup()

// ============================= Data members ========================

        /** headline label at top of the panel: */
        protected Label headline;
        
        /** first label that follows headline: */
        protected Label label1;
        
        /** third label: */
        protected Label label3;

        /** word-wrap label that follows label1: */
        protected WordWrapLabel label2;
        
        /** table for listing device hosts and states: */
        protected CommonTable table;

        /** button used to add a new device host: */
        private Button addButton;
        
        /** button used to remove device hosts from the list: */
        private Button deleteButton;
        
        /** dialog used for the host name input, shown by "addButton": */
        private InputTextDialog dialog;

        /** Hashtable containing the original set of devices hosts */
        Hashtable originalHosts = new Hashtable();
        
        /** flag to know whether the device host(s) has(have) already been 
            checked for multiple global device databases.
         */
        boolean multiple_gdbcheck_occurred = false;

        /** Vector of Global Device database hosts, if any. The check is
            done on the Device Hosts page and the result is evaluated when
            determining the next page.
         */
        Vector gdbhostsVector;
        
// ============================ Event Processing ============================
    
        /**
         * Processes an RowClickedEvent caused by a mouse-down performed on
         * a given row of the table. Because attributes of a row cannot be
         * altered without altering its data (thereby causing a row-edit 
         * event), this can only be performed by clicking a cell.
         * 
         * @param clickEvent The RowClickedEvent to be processed.
         * 
         * @see RowClickedEvent
         * 
         */
        public
        void processRowClickedEvent( RowClickedEvent clickEvent )
        {
            final int[] selectedRows = table.getSelectedRows();

            final int row = clickEvent.getRow();
            final int x = clickEvent.getX();
            final int col = clickEvent.getColumn();

            // Only a click within the leftmost 16 pixels of column 0, with exactly one row
            // selected, toggles the row; clicks elsewhere in the row leave its state unchanged.
            if (selectedRows.length == 1 && 
                (col == 0) && 
                (x >= 0 && x <= 16) )
            {
                // Since this is a single row table with this feature,
                // simply invert the select state!
                //
                changeRowsStates(selectedRows, -1);
            }
            
        } // end processRowClickedEvent()

        
        /**
         * Inverts the "selected" attribute of the specified rows and
         * enables the wizard button as long as any row is still selected.
         * 
         * @param rows Array of row indices to be operated upon.
         * 
         * @param state unused; the state is always inverted.
         * 
         */
        private
        void changeRowsStates(int[] rows, int state)
        {
            // reset the Vector of Global Device hosts and the
            // mechanism that will tell us if we ever have to
            // make a call out to check when the user clicks
            // on Next.
            //
            gdbhostsVector = null;
            // Any change in which hosts are selected makes an earlier database check out of date,
            // so its result and flag are discarded here.
            multiple_gdbcheck_occurred = false;

            // iterate over rows and perform requested operation:
            for (int i=0; i<rows.length; i++)
            {
                final int row_num = rows[i];
                      
                try
                { 
                    final DeviceHostInfo dhinfo =
                        (DeviceHostInfo)(table.getRowObject(row_num));
                    
                    // invert the state of this row:
                    dhinfo.setSelected( ! dhinfo.isSelected() );
                    
                    // Selecting a row always enables the button; clearing one enables it only if
                    // some other row is still selected, so Next is never active with nothing
                    // selected.
                    if (dhinfo.isSelected())
                    {
                        setEnabled( WizardConstants.NEXT, true );
                    }
                    else
                    {
                        // keep the button enabled only if some other
                        // row is still selected:
                        final int rc = table.getRowCount();
                        boolean anySelected = false;
                        for (int r=0; !anySelected && r<rc; r++)
                        {
                            if (((DeviceHostInfo)table.getRowObject(r)).isSelected())
                            {
                                anySelected = true;
                            }
                        }
                        setEnabled( WizardConstants.NEXT, anySelected );
                    }
                    
                    // Refresh contents of first cell:
                    table.refreshCell(row_num, 0);
                    
                } // end try:
                catch (InvalidRowColumnException e)
                {
                    if( Debug.doDebug( 4 ))
                    {
                        e.printStackTrace( Debug.out );
                    }
                    // A row that cannot be read is skipped and the remaining rows are still
                    // processed.
                    continue;
                    
                } // end of catch exception

            } // end iterating over rows

        } // end changeRowsStates()

// ============================= Event Handler(s) & Listener(s)==================
        
        /**
         * This is the actionPerformed listener for the two buttons (Add &
         * Delete).
         * 
         * @param ae The ActionEvent
         * 
         */
        public
        void actionPerformed( ActionEvent ae )
        {
            // setBusy returns the previous state, so true means another button action is still
            // running; that click is refused with a beep and the flag is left set for its owner to
            // clear.
            if (setBusy( true ))
            {
                debugPrint("actionPerformed(): Blocking a double-click while operation in progress.");
                beep();
                return;
            }

            final Object source = ae.getSource();
                
            if (source == addButton)
            {
                // process add button click:
                addButton_clicked();
            }
            else if (source == deleteButton)
            {
                // process delete button click:
                deleteButton_clicked();
            }

            // The flag is cleared only on this path; an exception from either handler would leave
            // it set and block all later button clicks.
            setBusy( false );
                
        } // end actionPerformed()

// ============================= Private Methods ============================
        
        // A busyState flag and an object that will be used for locking.
        // Since the use of this flag is in event processing, not much 
        // concurrency will be seen.
        //
        private boolean busyState = false;
        private Object busyLock = new Object();

         
        /**
         * Set this flag as being busy or not and return the *existing* state.
         * 
         * @param busy The new value of the busyState flag.
         * 
         * @return The existing value of the busyState flag
         * 
         */
        private
        boolean setBusy( boolean busy )
        {
            boolean retValue;
            // Reading the old value and storing the new one under one lock makes this a single
            // test-and-set, so two callers can never both see false.
            synchronized (busyLock)
            {
                retValue = busyState;
                busyState = busy;
            }
            return retValue;
                
        } // end setBusy()


    /**
     * Processes delete button click. This method is called only from
     * within the context of the event dispatch thread and thus does not
     * need to do any worry about creating a separate new thread.
     */
    public void deleteButton_clicked()
    {
        final int[] rows = table.getSelectedRows();
       
        final int rc = (rows == null) ? 0 : rows.length;

        for (int i=0; i<rc; i++)
        {
            final int row = rows[i];
            
            try
            {
                final DeviceHostInfo dhinfo = 
                    (DeviceHostInfo)(table.getRowObject(row));
                final String hostname = dhinfo.getHostname();
                String[] btns = null;

                // setup the buttons:
                //
                btns = new String[2];
                btns[0]= vrts.LocalizedConstants.BT_Yes;
                btns[1]= vrts.LocalizedConstants.BT_No;

                AttentionDialog dialog =new AttentionDialog( 
                                             getFrame(), 
                                             LocalizedConstants.LB_Delete_selected_host, 
                                             btns, 
                                             LocalizedConstants.DG_Device_Configuration_Wizard ); 
                AttentionDialog.resizeDialog(dialog); 
                dialog.setVisible(true);

                if (dialog.getSelectedButtonIndex() == 0/*Yes*/)
                {
                    // Check to see if this host was part of the original
                    // set and set deleteDeviceHost as the action accordingly:
                    //
                    if (originalHosts.containsKey( hostname ))
                    {
                        DeviceWizardPanel.devhostListActions.put( hostname, 
                                                                  "delete-device-host" );
                    }
                    else    // host was added in this GUI and is being removed:
                    {
                        // host is not part of the original set of hosts
                        // being deleted from the GUI. So if it has been
                        // identified for addition, remove it from the list:
                        //
                        DeviceWizardPanel.devhostListActions.remove( hostname );                
                    } // end of else host was not part of the original sets

                    // remove it from the table now:
                    table.removeRowAt(row);
                }
                else
                {
                    // user cancelled delete operation.
                    return;
                } // end of else
            }
            catch (InvalidRowColumnException e)
            {
                if( Debug.doDebug( 4 ))
                {
                    e.printStackTrace( Debug.out );
                }
            }
        } // end for i
        
        // After a removal the table selection may be empty, so the Delete button follows the
        // current selection.
        deleteButton.setEnabled( table.getSelectedRow() >= 0 );
        
    } // end deleteButton_clicked()

    
    /**
     * Processes add button click. This method is called only from within
     * the context of the event dispatch thread, and thus does not need to do
     * any worry about creating a separate new thread.
     */
    public void addButton_clicked()
    {
        // The dialog and its validators are built once and reused; each call clears the previous
        // input before showing it.
        if (dialog == null ) 
        {
            dialog = new InputTextDialog ( 
                getFrame(),
                LocalizedConstants.DG_ADD_DEVICE_HOST,
                LocalizedConstants.LBc_Include_device_host);

            // add a customized validator:
            //
            final HostnameValidator dhvtor = new HostnameValidator();
            dialog.addValidator(dhvtor, LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);

            // get the text field so we can set up a validator for it:
            //
            final CommonTextField tf = dialog.getTextField();
            if (tf != null)
            {
                tf.addValidator( dhvtor );
            }

        }

        dialog.setInputText("");
        dialog.setVisible(true);
        dialog.requestInputFocus();

        // Any result other than 0 is treated as a cancel.
        if (dialog.getResult() != 0)
        {
            // user cancelled add operation:
            debugPrint("User cancelled Add Device Host operation.");
            return;
        }

        final String new_name = dialog.getInputText();

        if (isBlank(new_name))
        {
            // user cancelled add operation:
            debugPrint("User entered blank hostname, therefore consider no-op");
            return;
        }
        
        // Check to see if the new host already exists and refuse to add if it
        // does. Refusing here is more proactive than displaying an error and
        // doing it where we do the addDeviceHost request.
        //
        // Verification is merely by name. If the host name is an IP, it
        // catches it only if typed exactly the same way.
        //
        final int rc = table.getRowCount();
        for (int h=0; h<rc; h++)
        {
            try
            {               
                DeviceHostInfo dhi = (DeviceHostInfo)table.getRowObject( h );
                if (dhi != null &&
                    (!isBlank(dhi.getHostname())))
                {
                    // Duplicates are found by exact string equality, so a different case or an IP
                    // address written another way is not caught; a duplicate is dropped without
                    // any message.
                    if (new_name.equals(dhi.getHostname()))
                    {
                        return;
                    }
                }
            }
            catch (InvalidRowColumnException irce)
            {
                    // Ignore the error and continue with the rest
                    // of the machines
            }

        } // end of for nths number of rows

        final DeviceHostInfo dhinfo = new DeviceHostInfo( new_name );
        
        // If this host was not in the original list (i.e. in originalHosts),
        // then this host is getting added for the first time. Therefore,
        // mark it as the action to be performed upon:
        //
        if (!originalHosts.containsKey( new_name ))
        {
            DeviceWizardPanel.devhostListActions.put( new_name, 
                                                      "add-device-host" );
        }
        else
        {
            // host was part of the original set; drop any pending delete:
            DeviceWizardPanel.devhostListActions.remove( new_name );
        }

        // Set up the DeviceHostInfo object for "selected" state:
        dhinfo.setSelected( true );

        final Object[] rowData = new Object[1];

        // in the column associated with hostname, set the object to
        // the newly-created DeviceHostInfo object.
        //
        rowData[0] = dhinfo;

        // associate dhinfo with the hostname column:
        //
        table.addRowLast(rowData, dhinfo, true);

        // A newly added host is always selected, so Next can be enabled at once.
        setEnabled( WizardConstants.NEXT, true );
        
    } // end addButton_clicked()


    /**
     * Selection notification.
     */
    public void selectionChanged()
    {
        // sync the state of the delete button with the selection
        // state of the table.
        //
        deleteButton.setEnabled( table.getSelectedRow() >= 0 );
        
    } // end selectionChanged()


    /**
     * Resizes the second word-wrap label, the contents of which are
     * variable in length. 
     */
    public void resizeWordWrapLabels()
    {
        // label2:
        //
        resizeWWL( label2 );
        
    } // end resizeWordWrapLabels()

    
// ============================= ExecuteWizardPanel Methods ============================

    /**
     * Perform startExecution work of the actual step.
     * 
     */
    public
    void startExecution()
    {
    } // end startExecution()
    
    
    /**
     * Called when Next is clicked. If two or more hosts are selected,
     * fetches the global device database hosts for them.
     * 
     * @return always true.
     */
    public
    boolean nextClicked() 
    {
        final String[] hosts = getSelectedHosts();
        // This matches the early exit in getNextPanel(); with fewer than two selected hosts there
        // is nothing to compare and gdbhostsVector stays as it is.
        if( (hosts == null) || (hosts.length < 2) )
        {
            return true;
        }
        
        // Disable the panel buttons and show the wait cursor while the
        // global device database hosts are fetched.
        //
        final Cursor oldCursor = getCursor();
        // The four wizard buttons are disabled while getGlobalDBHosts runs, so the user cannot
        // navigate mid-fetch; they are all re-enabled afterwards.
        setEnabled( WizardConstants.NEXT, false );
        setEnabled( WizardConstants.BACK, false );
        setEnabled( WizardConstants.CANCEL, false );
        setEnabled( WizardConstants.FINISH, false );
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Set the hosts' vector:
        //
        gdbhostsVector = DeviceConfigWizard.getGlobalDBHosts( hosts );
        
        // This records that the check ran for the current selection; changeRowsStates() and
        // initialize() clear it again whenever the selection can change.
        multiple_gdbcheck_occurred = true;

        setEnabled( WizardConstants.NEXT, true );
        setEnabled( WizardConstants.BACK, true );
        setEnabled( WizardConstants.CANCEL, true );
        setEnabled( WizardConstants.FINISH, true );
        setCursor(oldCursor);

        return true;
        
    } // end nextClicked()

    
    /**
     * Get the step to navigate the Wizard to.
     * 
     * @return The index of the next step.
     */
    public
    int getNextPanel() 
    {
        final String[] hosts = getSelectedHosts();
        // With no selected host or only one, there can be no clash of global device databases, so
        // the wizard goes straight to step 3.
        if( (hosts == null) || (hosts.length < 2) )
        {
            return 3;
        }

        // Clearing the flag here means the check below never runs, so the page relies on the value
        // that nextClicked() stored in gdbhostsVector.
        multiple_gdbcheck_occurred = false;

        // The check itself is done in nextClicked(); this block never runs.
        //
        if (multiple_gdbcheck_occurred)
        {
            final Cursor oldCursor = getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            setEnabled( WizardConstants.NEXT, false );
            setEnabled( WizardConstants.BACK, false );
            setEnabled( WizardConstants.CANCEL, false );
            setEnabled( WizardConstants.FINISH, false );

            // check for multiplicity of global device databases:
            //
            gdbhostsVector = DeviceConfigWizard.getGlobalDBHosts( getSelectedHosts() );
            multiple_gdbcheck_occurred = true;

            setEnabled( WizardConstants.NEXT, true );
            setEnabled( WizardConstants.BACK, true );
            setEnabled( WizardConstants.CANCEL, true );
            setEnabled( WizardConstants.FINISH, true );
            setCursor(oldCursor);
        }

        // A single global device database host among the selected hosts lets the wizard continue
        // to step 3, the same step used for fewer than two hosts.
        if( (gdbhostsVector != null) && (gdbhostsVector.size() == 1 ) )
        {
            return 3;
        }

        if( (gdbhostsVector != null) && (gdbhostsVector.size() == 2 ) )
        {
            try
            {
                final String gdbhost1 = (String)gdbhostsVector.firstElement();
                final String gdbhost2 = (String)gdbhostsVector.lastElement();
                // The two names count as one host only when one is a prefix of the other and
                // HostnameValidator.isSameHost also agrees, so a short name and its longer
                // qualified form can match.
                if ( (gdbhost1.startsWith(gdbhost2) ||
                      gdbhost2.startsWith(gdbhost1) ) &&
                     ( HostnameValidator.isSameHost(gdbhost1, gdbhost2) == true))
                {
                    return 3;
                }
            }
            catch (Exception e)
            {
                if( Debug.doDebug( 4 ))
                {
                    e.printStackTrace( Debug.out );
                }
                debugPrint("Unable to compare the two gdb hostnames for equality.");
            }
                
            // Two differing database hosts, or a failed comparison, send the wizard to step 9.
            return 9;

        } // end of if there are 2 entries

        // A null vector, an empty one or one with three or more entries also leads to step 9.
        return 9;
        
    } // end getNextPanel()

    
    /**
     * Get the step to navigate the Wizard to.
     * 
     * @return The index of the previous step.
     */
    public
    int getPreviousPanel() 
    {
        return 1;
        
    } // end getPreviousPanel()

    
    /**
     * Get the argument to pass to the next step.
     * 
     * @return The argument being passed to the next step.
     */
    public Object getNextArgument() 
    {
        // The next step receives only the selected hostnames, or null when none are selected.
        return getSelectedHosts();
        
    } // end getNextArgument()


    /**
     * Get the currently selected individual hostnames from the individual rows
     * that are selected in the table.
     * 
     * @return String array of the currently selected hosts
     *         null, if no rows are selected
     *         
     */
    private
    String[] getSelectedHosts()
    {
        final int rc = table.getRowCount();
        
        // An empty table and a table with no selected rows both give null, never an empty array;
        // callers check for null.
        if (rc < 1)
        {
            return null;
        }
        
        final Vector selectedVector = new Vector();
        
        for (int i=0; i<rc; i++) 
        {
            final DeviceHostInfo dhinfo;
            
            try 
            {
                dhinfo = (DeviceHostInfo)(table.getRowObject( i ));
                if( dhinfo == null )
                {
                    // A row with no DeviceHostInfo is logged and skipped, not passed on as a null
                    // hostname.
                    debugPrint("getSelectedHosts(): ERROR - row #" + i + " has NULL DeviceHost obj");
                }
                else if (dhinfo.isSelected())
                {
                    selectedVector.addElement(dhinfo.getHostname());
                }
            }
            catch (InvalidRowColumnException irce)
            {
                if( Debug.doDebug( 4 ))
                {
                    irce.printStackTrace( Debug.out );
                }
            }
        } // end for

        if (selectedVector.size() < 1)
        {
            return null;
        }
            
        String[] selected_hosts = new String[ selectedVector.size() ];
        selectedVector.copyInto( selected_hosts );
        return selected_hosts;
        
    } // end getSelectedHosts()


    /**
     * Whether the step has a help page associated with it.
     *  
     **/
    public
    boolean helpPageAvailableHere()
    {
        // Yes, this step does have a help page associated with it.
        return true;    
        
    } // end helpPageAvailableHere()
    
    
    /**
     * Get the URL to associate with the help system.
     * 
     * @return A URL to associate with the help system.
     */
    public
    URL getHelpURL() 
    {
        return LocalizedConstants.URL_HTDC_MM_DevWiz_Hosts;
        
    } // end getHelpURL() 
    
} // end DeviceHostsPage
