package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * The `Sharing Hosts' panel for the multihosted drives wizard.
 * 
 * This panel lists the hosts sharing the drive and lets the user add,
 * remove and change them, optionally showing their drive paths.
 * 
 * <P>
 * @see WizardPanel
 */
public class PanelC extends MHDWizardPanel implements ItemListener, RowClickedListener, ActionListener
{   
    protected Checkbox        checkbox;
    protected WordWrapLabel   label0;
    protected Label           label1;
    protected CommonTable     table;
    protected Button          addButton;
    protected Button          removeButton;
    protected Button          changeButton;
    protected DriveSharingHostDialog addHostDialog;
    protected DriveSharingHostDialog changePathDialog;

    /** Hosts sharing this drive */
    private DriveSharingHostInfo hosts[] = null;
    
    /** Table columns */
	private int COL_HOST_NAME = 0;
    /**
     * Column indexes must match the order of COL_NAMES in createMainPanel.
     */
    final private int COL_DRIVE_PATH = 1;

    /**
     * These columns are hidden unless the "show drive paths" checkbox is checked.
     */
    private final int optionalColumns[] = { COL_DRIVE_PATH };
    

    public PanelC ( )
    {
        super(2);
        debugHeader = "MM.mhdrives.PanelC"; // override parents
    }
    
    
    protected Panel createMainPanel ( )
    {
        Panel p = new Panel();

        // Checkbox to show the drive paths.
        checkbox = new Checkbox(LocalizedConstants.LB_PanelC_chk, false);

        // The 'Add', 'Change' and 'Remove' buttons.
        addButton = new Button(vrts.LocalizedConstants.BTe_Add);
        removeButton = new Button(vrts.LocalizedConstants.BT_Remove);
        changeButton = new Button(LocalizedConstants.BTe_Drive_Path);

        // The names only appear in the debug messages written by actionPerformed.
        addButton.setName("Add");
        removeButton.setName("Remove");
        changeButton.setName("Drive Path...");

         // The drive name is filled in later by initTextAreas.
         String args[] = { "" };
        String strMsg = MessageFormat.format(LocalizedConstants.FMT_PanelC_0,args);
        label0 = new WordWrapLabel(strMsg);
        
        label1 = new Label(LocalizedConstants.LBe_PanelC_1);
       	// A failure while setting up the table is only logged, and the panel is still built.
       	try
		{
        table = CommonTable.getInstance();
        table.setMultipleSelectionAllowed(false);
        table.addRowClickedListener(this);
        table.setAutoResizeAllColumns();
        
        String COL_NAMES[] = { MMLocalizedConstants.CH_DeviceHost, MMLocalizedConstants.CH_DrivePath };
        table.addColumnsRows(COL_NAMES, 0);
        table.setShowGrid(true);
		}
	    catch (Exception e)
	    {
	        e.printStackTrace(Debug.out);
	    }

        // Register listeners
        checkbox.addItemListener(this);
        addButton.addActionListener(this);
        changeButton.addActionListener(this);
        removeButton.addActionListener(this);
        
        // Set up the ContainerPanel's grid bag layout
        //      
        int CENTER    = GridBagConstraints.CENTER;
        int NORTH     = GridBagConstraints.NORTH;
        int NORTHWEST = GridBagConstraints.NORTHWEST;
        
        int RELATIVE    = GridBagConstraints.RELATIVE;
        int REMAINDER   = GridBagConstraints.REMAINDER;
        int BOTH        = GridBagConstraints.BOTH;
        int HORIZONTAL  = GridBagConstraints.HORIZONTAL;
        int NONE        = GridBagConstraints.NONE;

        p.setLayout(new GridBagLayout());
        
        constrain(label0, p, NORTHWEST, HORIZONTAL, new Insets(8, 0, 0, 0), 1.0, 0.0, 0, 1);
        constrain(checkbox, p, NORTHWEST, NONE, new Insets(8, 0, 0, 0), 0.0, 0.0, 0, 1);

        constrain(label1, p, NORTHWEST, NONE, new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 1);
        constrain(table, p, NORTHWEST, BOTH, new Insets(0, 0, 0, 8), 1.0, 1.0, RELATIVE, REMAINDER);
        constrain(addButton, p, CENTER, HORIZONTAL, new Insets(0, 0, 5, 0), 0.0, 0.0, 0, 1);
        constrain(removeButton, p, CENTER, HORIZONTAL, new Insets(0, 0, 5, 0), 0.0, 0.0, 0, 1);
        constrain(changeButton, p, NORTH, HORIZONTAL, new Insets(0, 0, 0, 0), 0.0, 0.0, 0, 0);
        
        return p;
    } // createMainPanel()
    
    
    /**
     * Provides additional post-contruction initialization of the panel.
     */
    public void addNotify ( )
    {
        super.addNotify();
        // Setting the text colour to the background colour keeps the label in the layout but makes
        // it unseen. itemStateChanged turns it red while drive paths are being retrieved.
        label1.setForeground(getBackground());
        Font font = label1.getFont();
        // If no font is set yet, it falls back to a 12-point italic font. Otherwise the current
        // family and size are kept and only the style becomes italic.
        if ( font == null )
             label1.setFont (new java.awt.Font ("SanSerif", Font.ITALIC, 12));
        else label1.setFont (new java.awt.Font (font.getFamily(), Font.ITALIC, font.getSize()));
        label1.repaint();
    } // addNotify()
    
    
    /**
     * Handles mouse clicks on buttons: Add, Change, Remove.
     * @param e -- the ActionEvent object representing the click
     * @see ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed ( ActionEvent e )
    {
        if ( e == null )
            return;
        
        Object src = e.getSource();
        if (src == null)
            return;
        
        String nameBT = (src instanceof Button) ? ((Button)src).getName() : src.toString();
        
        // setBusy returns the previous state, so true means another click is still being handled.
        // Every exit path below must call setBusy(false), or all later clicks are blocked.
        if (!setBusy(true))
        {
            debugPrint(nameBT+" Button clicked.");
            setWaitCursor(true);
            
            if ( src == addButton )
            {
                // Lazy instantiation of the `Add' dialog.
                if ( addHostDialog == null )
                    addHostDialog = new DriveSharingHostDialog(Util.getFrame(this), 0);
                
                addHostDialog.initialize(null);
                setWaitCursor(false);
                addHostDialog.setVisible(true);
                if ( addHostDialog.okClicked() )
                {
                    DriveSharingHostInfo host = addHostDialog.getDriveSharingHostInfo();
                    if ( host != null )
                    {
                        // Recreate the host array with one more entry for the
                        // new host.
                        int numCurrHosts = (hosts == null) ? 1 : hosts.length +1;
                        DriveSharingHostInfo[] infos = new DriveSharingHostInfo[numCurrHosts];

                        for (int i=0;i<numCurrHosts - 1;i++)
                        	infos[i] = hosts[i];
                        infos[numCurrHosts-1] = host;
                        // displayHosts stores the new array as this.hosts and rebuilds every row.
                        displayHosts(infos);
                    }
                }
            }
            else if ( src == changeButton )
            {
                // Lazy instantiation of the `Change Drive Path' dialog.
                if ( changePathDialog == null )
                    changePathDialog = new DriveSharingHostDialog(Util.getFrame(this), 1);
                
                String hostname;
                DriveSharingHostInfo host = getSelectedHost();
                // Both early returns must reset the wait cursor and the busy flag themselves,
                // because they skip the common cleanup at the end.
                if ( host == null )
                {
                    errorPrint("actionPerformed(): ERROR - possible bug; Properties button was clicked,"+
                               " but no host is selected in the table.");
                    beep();
                    setWaitCursor(false);
                    setBusy(false);
                    return;
                }
                else
                {
                    hostname = host.getHostname();
                    if ( isBlank(hostname) )
                    {
                        errorPrint("actionPerformed(): ERROR - possible bug; Properties button was clicked,"+
                                   " but selected host's name is blank/null.");
                        beep();
                        setWaitCursor(false);
                        setBusy(false);
                        return;
                    }
                }

                // Retrieve the drive path for the selected host if it is not known yet.
                TapeDriveInfo drive = getBeforeDrive();
                // A path is fetched only when the shared drive is multihosted, the host has no
                // path yet, and the drive lists the host as sharing. A failed fetch shows a
                // warning, but the dialog still opens.
                if ( drive != null  &&  (drive instanceof MultihostedDriveInfo)  &&
                     isBlank(host.getDrivePath())  &&  ((MultihostedDriveInfo)drive).isSharing(hostname))
                {
                    try
                    {
                        debugPrint("actionPerformed(): Retrieving drive path on "+hostname);
                        host.setDrivePath(((MultihostedDriveInfo)drive).getDrivePath(hostname));
                    }
                    catch(NBUCommandExecutionException ex)
                    {
                        debugPrint("actionPerformed(): Unable to retrieve drive path.");
                        // Display warning, but not fatal.
                        String args[] = { hostname, nullToEmptyString(ex.errorMessage) };
                        displayErrorMessage(format(LocalizedConstants.FMT_Unable_to_retrieve_drive_path_on_hostArg1_reasonArg2, args));
                    }
                }

                // Initialize and display the `Change Drive Path' dialog.
                changePathDialog.initialize(host);
                setWaitCursor(false);
                changePathDialog.setVisible(true);

                if ( changePathDialog.okClicked() )
                {
                    DriveSharingHostInfo newHost = changePathDialog.getDriveSharingHostInfo();
                    // Table rows are added in array order, so the selected row index is also the
                    // index into hosts.
                    int row = table.getSelectedRow();
                    if ( row >= 0 )
                    {
                        try
                        {
                            hosts[row] = newHost;
                            table.setValueAt(hosts[row].getHostname(), row, COL_HOST_NAME);        // Update the host
                            table.setImageAt(Localizer.IMAGE_GFs_device_host, row, COL_HOST_NAME); //  display in the table
                            table.setValueAt(hosts[row].getDrivePath(), row, COL_DRIVE_PATH);      // Update the new drive path
                        } catch (Exception ex) { ex.printStackTrace(Debug.out); }
                    }
                }
            }
            else if ( src == removeButton )
            {
                removeSelectedHost();
            }
            
            setBusy(false);
        }
        else
        {
            debugPrint("doAction(): Blocking a click on "+nameBT+" button while operation in progress.");
            beep();
        }
        
        setWaitCursor(false);
        
    } // actionPerformed()
 
    //
    // Track action performings to allow only one operation at a time.
    //
    private boolean busyState = false;
    private Object  busyLock  = new Object();
    /**
     * Reading and replacing the flag happen under one lock, so only one caller can see false and
     * claim the busy state.
     */
    private boolean setBusy ( boolean isBusy )
    {
        synchronized(busyLock)
        {
            boolean returnState = busyState;
            busyState = isBusy;
            return returnState;
        }
    }
    
    
    /**
     * Returns the currently selected sharing host.
     * @return DriveSharingHostInfo -- the selected sharing host, or null if none is selected.
     */
    public DriveSharingHostInfo getSelectedHost ( )
    {
        // A row past the end of hosts is logged and treated as no selection. Any other exception
        // also yields null, without logging.
        try
        {
            int row = table.getSelectedRow();
            if ( row < 0 )
                 return null; // no selected host
            else return hosts[row];
        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            ex.printStackTrace(Debug.out);
        }
        catch(Exception e)
        {
        }
        return null;
    } // getSelectedHost()
    
    
    /**
     * Removes the currently selected sharing host.
     */
    public void removeSelectedHost ( )
    {
        try
        {
            int rCurrSel = table.getSelectedRow();  // get the index of the current selection
            if ( rCurrSel < 0 )
            {
                errorPrint("removeSelectedHost(): WARNING - no table row selected.");
                return;                                 //  error; no selection (button should have been disabled)
            }
            else
            {
                // Removing the host by just creating an array with one less host
            	int nHosts =  hosts == null ? 0:hosts.length;
                DriveSharingHostInfo[] infos = null;
                if (nHosts > 1)
                {
                	infos = new DriveSharingHostInfo[nHosts -1];
                	int count = 0;
                	for (int i = 0;i < nHosts;i++)
                	{
                		if (i != rCurrSel)
                			infos[count ++] = hosts[i];
                	}
                }	
                displayHosts(infos);
            }

        }
        catch (ArrayIndexOutOfBoundsException ex)
        {
            ex.printStackTrace(Debug.out);
        }
        catch (Exception ex)
        {
            ex.printStackTrace(Debug.out);
        }
        
       	// No row stays selected after the table is rebuilt, so both buttons are disabled until the
       	// next click.
       	changeButton.setEnabled(false);
       	removeButton.setEnabled(false);
        table.repaint();
        
    } // removeSelectedHost()

    
    /**
     * Sets the size of the word-wrap labels to enusre that the text is
     * wrapped correctly.
     */
    public void resizeWordWrapLabels ( )
    {
        label0.setSize(label0.getMinimumSize());
        label0.invalidate();
    }
    
    
    private void initTextAreas ( String strDriveName )
    {
        // Set the various localized strings.
        String args[] = { (strDriveName == null) ? "" : strDriveName };
        String strMsg = MessageFormat.format(LocalizedConstants.FMT_PanelC_0,args);
        label0.setText(strMsg);
    } // initTextAreas()
    
    
    /**
     * Initializes the panel.
     * The argument should be a MultihostedDriveInfo object representing the
     * drive whose sharing hosts are to be displayed.  The sharing hosts are
     * retrieved first if the drive's host list has not been retrieved yet.
     * @param obj -- a MultihostedDriveInfo object
     * @see MultihostedDriveInfo
     */
    public void initialize ( Object obj )
    {
        // Unlike PanelB, this setup runs on every showing. The checkbox, the rows and the hidden
        // path column are reset each time.
        setWaitCursor(true);
        
        // Initialize local variables
        String strDriveName = "";
        checkbox.setState(false);    // Never show drive paths by default.
        // Blank the display table.
        displayHosts(null);
        
        // Hide the `Drive Path' column if we're not showing the paths.
        try
        {
            table.hideColumns(optionalColumns, true);
            // With the path column hidden, the host column takes the full table width.
            table.setColumnWidth(0, table.getSize().width);
        }
        catch(InvalidRowColumnException ex)
        {
            ex.printStackTrace(Debug.out);
        }
        
        // Update the display.
        if ( obj != null  &&  obj instanceof MultihostedDriveInfo )
        {
            mhdrive = (MultihostedDriveInfo)obj;
            debugPrint("initialize(): "+mhdrive.toString(true));
            strDriveName  = mhdrive.getDriveName();
           
            // This local array shadows the field. displayHosts copies it into the field.
            DriveSharingHostInfo[] hosts = null;

            // Retrieve the sharing hosts unless they have been retrieved already.
            if (!mhdrive.isHostListRetrieved())
            {
                try
                {
                    // If this fails, the hosts the drive already holds are shown instead, together
                    // with a warning.
                    hosts = mhdrive.getSharingHosts(true);
                }
                catch (NBUCommandExecutionException e)
                {
                    e.printStackTrace(Debug.out);
                    hosts = mhdrive.getSharingHosts();
                    // Display warning, but not fatal.
                    displayErrorMessage(e.getMessage());
                }
               
            }
            else 
                hosts = mhdrive.getSharingHosts();

            displayHosts(hosts);

            // Update the display
            initTextAreas(strDriveName);
            setWaitCursor(false);
        }
        else
        {
            debugPrint("initialize(): ERROR - null or non-MultihostedDriveInfo arg.");
            initTextAreas("");
            setWaitCursor(false);
        }
    
    } // initialize()
    
    
    /**
     * Displays the given hosts in the table and remembers them.
     */
    private void displayHosts ( DriveSharingHostInfo[] hosts)
    {
        // Remove any pre-existing rows in the table.
        table.removeRows();
        
       	// The field is replaced before the null check, so passing null also forgets the previous
       	// hosts.
       	this.hosts = hosts;

    	int nHosts = hosts == null ? 0:hosts.length;

    	debugPrint("displayHosts(): #hosts="+nHosts);

        if (hosts == null)
    	{
    		removeButton.setEnabled(false);
        	changeButton.setEnabled(false);
    		return;
    	}
    	
    	for (int i = 0 ; i<nHosts;i++)
    	{
    		table.addRowLast();
    		debugPrint("displayHosts(): host#"+i+" "+this.hosts[i]);
    		// A null entry leaves a blank row, so row indexes still line up with the hosts array.
    		if (this.hosts[i] != null)
    		{
    			try { 
    				table.setValueAt(this.hosts[i].getHostname(), i, 0);
    				table.setImageAt(Localizer.IMAGE_GFs_device_host, i, 0);
    				table.setValueAt(this.hosts[i].getDrivePath(), i, 1);
    			} catch (InvalidRowColumnException ex) { ex.printStackTrace(Debug.out); }
       		}
    	}
        
        removeButton.setEnabled(false);
       	changeButton.setEnabled(false);
        
    } // displayHosts()
    
    
    /**
     * Gets the next panel in the sequence.
     * @return the number of the next panel in the sequence
     * @see #getNextArgument()
     * @see WizardPanel#getNextPanel()
     */
    public int getNextPanel ( )
    {
        return 8;
    }
    
    
    /**
     * Gets the next argument -- the argument to initialize () for the next panel.
     * This method always returns the MultihostedDriveInfo object representing
     * the drive, with its sharing hosts set to the ones displayed.
     * @return Object -- a MultihostedDriveInfo object
     * @see #getNextPanel()
     * @see WizardPanel#getNextArgument()
     */
    public Object getNextArgument ( )
    {
        // Never returns null, so the next panel always gets a drive object.
        if ( mhdrive == null )  // bug/paranoia
        {
            debugPrint("getNextArgument(): ERROR - null mhdrive; recovering...");
            mhdrive = new MultihostedDriveInfo();
        }
        // The hosts written back include any adds, removes and path changes made on this panel.
        // This may be null when no host is left.
        mhdrive.setSharingHosts(hosts);
        return mhdrive;
    }
    
    /**
     * Handles item selection state changes from checkbox "Show drive paths".
     * @param e -- the ItemEvent object representing the state change
     */
    public void itemStateChanged ( ItemEvent e )
    {
        ItemSelectable src = e.getItemSelectable();
        if ( src != null  &&  src == checkbox )
        {
            // Toggle whether or not we need to show the drive path for this host.
            boolean bShow = checkbox.getState();
            debugPrint("User "+(bShow ? "checked" : "unchecked")+" the `Show drive paths' checkbox");
            setWaitCursor(true);

            // Retrieve the drive paths if necessary
            if ( bShow  &&  mhdrive != null  &&  !mhdrive.areDrivePathsRetrieved() )
            {
                // Retrieve them
                debugPrint("Retrieving drive paths...");
                label1.setForeground(Color.red);
                label1.setVisible(true);
                TapeDriveInfo drive = getBeforeDrive();
                // Paths are taken from the shared drive and matched to hosts with isSameHost. Only
                // blank paths are filled, so a path already set, for example through the Drive
                // Path dialog, is kept.
                if (drive != null && drive instanceof MultihostedDriveInfo) {
                	MultihostedDriveInfo mhdinfo = (MultihostedDriveInfo)drive;
                	((MultihostedDriveInfo)drive).retrieveDrivePaths();
                	// set the drive paths 
                	DriveSharingHostInfo[] sharingdevices = mhdinfo.getSharingHosts();
                	
                	int nSharing = sharingdevices == null ? 0:sharingdevices.length;
                	int nHosts   = hosts == null ? 0:hosts.length;
                	
                	for (int i= 0; i<nSharing;i++)
                	{
                		if (sharingdevices[i] != null) 
                		{
                			// try to match the device with the hosts array.
                			for (int j = 0; j < nHosts; j++) 
                			{
	                			if (hosts[j] != null && sharingdevices[i].isSameHost(hosts[j])) {
	                				// set the drive path only if not present.
	                				if (isBlank(hosts[j].getDrivePath()))
	                					hosts[j].setDrivePath(sharingdevices[i].getDrivePath());
	                			}
                			}
                		}
                	}
                }
                // Hides the "retrieving" label again by matching its colour to the background.
                label1.setForeground(getBackground());
            }

            // Display the list...
            displayHosts(hosts);
            
            // Hide/show the `Drive Path' column as necessary.
            try
            {
                table.hideColumns(optionalColumns, !bShow);
                if ( bShow )
                {
                    // The two columns split the width evenly. For example, a 400-pixel table gives
                    // 200 pixels to each.
                    int w = table.getSize().width / 2;
                    table.setColumnWidth(0, w);
                    table.setColumnWidth(COL_DRIVE_PATH, w);
                }
                else
                    table.setColumnWidth(COL_HOST_NAME, table.getSize().width);
            }
            catch(InvalidRowColumnException ex)
            {
                ex.printStackTrace(Debug.out);
            }
            
            setWaitCursor(false);
        }
        else
        {
            debugPrint("itemStateChanged(): ATTENTION - untrapped event "+e);
        }
        
    } // itemStateChanged()
    

    //
    // Handle row click event.
    //
    public void processRowClickedEvent (RowClickedEvent e)
    {
    	debugPrint("Row Click Event: "+e);
		int[] rows = table.getSelectedRows();

		// The Remove and Drive Path buttons are enabled only while a row is selected.
		boolean bEN = (rows != null && rows.length > 0);
		if (bEN)	
			debugPrint("Sharing host row selected: "+getSelectedHost());

		changeButton.setEnabled(bEN);
    	removeButton.setEnabled(bEN);
    }
    
    
} // class
