/*
 * Walks the user through copying one or more storage units in turn, showing each source label
 * read-only beside an empty field for the new name. initialize(StoUnitInfo[]) stores the array and
 * resets the index, then initializeNext loads the next unit and shows the dialog, hiding it once
 * the array is used up. On OK the new name is checked, the current unit is cloned under that name,
 * and a reused PropertiesStoUnitDialog is opened on the clone in copy mode. Most ArgumentSupplier
 * methods are passed straight to mainScreen, while getStoUnit, getStoUnits and isExistantLabel are
 * answered from this dialog's own state or its parent.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;

final class CopyStoUnitDialog extends StoUnitMgmtDialog
                                implements ArgumentSupplier,
                                LocalizedConstants,
                                SUMgmtConstants
{
    /**
     * Moves keyboard focus to the new-name field each time this dialog's window is activated, so
     * the user can type the copy's name at once.
     */
    static class SymWindow extends WindowAdapter
    {
	    /**
	     * The dialog whose activation is watched; set once by the constructor.
	     */
	    CopyStoUnitDialog dialog;
		public void windowActivated(WindowEvent event)
		{
			Object object = event.getSource();
			// The source check makes only this dialog's activation move the focus.
			if (object == dialog)
				dialog.toNameTextField.requestFocus();
		}
	    SymWindow(CopyStoUnitDialog o){dialog = o;}
    }

    /**
     * The debug flag.
     */
    private boolean debug = true;
    private CommonTextField fromNameTextField;
    private CommonTextField toNameTextField;
    /**
     * The unit currently shown as the copy source; it is cloned on OK and not edited itself.
     */
    private StoUnitInfo stoUnit;
    private StoUnitInfo[] stoUnits;
    /**
     * Index of the next unit initializeNext will load, one past the unit on screen.
     */
    private int stoUnitIndex;
    /**
     * Created on the first successful OK and reused for later copies.
     */
    PropertiesStoUnitDialog pd;
    /**
     * Kept as the narrower supplier type so label-existence checks can go to it.
     */
    private CopyStoUnitArgumentSupplier parent;
    private StoUnitMgmtTable table;
    private CommonPanel fromNamePanel;
    private CommonPanel toNamePanel;
    private CommonPanel buttonPanel;

    protected static String ERRORMSG_VALID_NAME = ERROR_VALID_NAME;

    protected static String DIALOG_TITLE =
        Localizer.localizeDialogTitle( "copy" );

    /**
     * Constructor. Build the widgets.
     * @param parent GUI that is using the dialog
     */
    public CopyStoUnitDialog(CopyStoUnitArgumentSupplier parent,
                            StoUnitMgmtTable table)
    {
        super(parent);
        this.parent = parent;
        setTitle(DIALOG_TITLE );
        debugHeader = "SU.CopyStoUnitDialog";
        // Kept in a field but not read elsewhere in this class.
        this.table = table;


        // from name text panel
        fromNameTextField = new CommonTextField(20);
        // The source name is only shown; the user changes just the new name.
        fromNameTextField.setEditable(false);
        fromNamePanel = (CommonPanel)createLabelWidgetPanel(LBc_Storage_unit_to_copy,
                                                         fromNameTextField,
                                                         true);

        // to name text panel
        toNameTextField = new CommonTextField(20);
        // Restricts typing in the new-name field to characters allowed in labels.
        toNameTextField.allowLabelCharsOnly(true);
        toNamePanel = (CommonPanel)createLabelWidgetPanel(LBc_New_storage_unit,
                                                        toNameTextField,
                                                        true);

        // create the buttons
        buttonPanel = createButtonPanel(false, false);

        /**
         * Create the frame window stuff
         */
        setLayout(new GridBagLayout());
        // The size set just below adds getInsets() to these values; a new window is 0x0, so the
        // insets are still zero then and the dialog starts at 375x300.
        preferredWidth = 375;
        preferredHeight = 300;

        // do this to avoid insets setting the initial size bug.
        setSize( getInsets().left + getInsets().right + preferredWidth,
                 getInsets().top + getInsets().bottom + preferredHeight );

        GridBagConstraints gb = new GridBagConstraints();
        // One constraints object is reused for every panel, so each change carries over to later
        // add calls.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(15, 15, 0, 15);
        // the fromName panel
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        ((GridBagLayout) getLayout()).setConstraints(fromNamePanel, gbc);
        add(fromNamePanel);

        // the toName panel
        gbc.gridy =  gbc.RELATIVE;
        ((GridBagLayout)getLayout()).setConstraints(toNamePanel, gbc);
        add(toNamePanel);

        // the button panel
        gbc.gridy =  gbc.RELATIVE;
        // Only the button panel gets the smaller top gap of 7; it is set after the two name panels
        // are added.
        gbc.insets = new Insets(7, 15, 0, 15);
        ((GridBagLayout)getLayout()).setConstraints(buttonPanel, gbc);
        add(buttonPanel);
        // Registers the focus helper defined above.
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);

    }

    /**
     * Prepare for the next storage unit (if any) listed in the dialog.
     */
    public synchronized void initialize(String fromLabel,
                                        StoUnitInfo stoUnit)
    {
        this.stoUnit = stoUnit;
        // A null or empty label blanks the source field.
        if ((fromLabel != null) && (fromLabel.length() > 0))
        {
            fromNameTextField.setText(fromLabel);
        }
        else
        {
            fromNameTextField.setText( "" );
        }
        // Cleared for each unit so an earlier copy's name is not offered again.
        toNameTextField.setText("");
    }

    /**
     * Prepare for the next storage unit (if any) listed in the dialog.
     */
    public void initializeNext()
    {
        // stoUnits must already have been set by initialize(StoUnitInfo[]) before this runs.
        debugPrint("COPY-INITIALIZE-NEXT: stoUnitIndex is " + stoUnitIndex);
        debugPrint("COPY-INITIALIZE-NEXT: stoUnits.length is " + stoUnits.length);
        // With two units: the first call shows unit 0 and sets the index to 1, the second shows
        // unit 1 and sets it to 2, and the third finds 2 not below 2 and hides the dialog.
        if (stoUnitIndex < stoUnits.length)
        {
        	debugPrint("callind copy initialize(label, stounit)");
            initialize(stoUnits[stoUnitIndex].getLabel(), stoUnits[stoUnitIndex]);
            stoUnitIndex++;
            // If the dialog is already open, only its fields are refreshed.
            if (!isVisible())
                setVisible(true);
        }
        else
        {
			debugPrint("copy dialog done");
            setVisible(false);
        }
    }
    /**
     * Displays the modeless dialog for copying a storage unit.
     */
    public void initialize(StoUnitInfo[] losui)
    {
        // A null or empty array is ignored, so the earlier array, index and visibility stay as
        // they were.
        if ((losui != null) && (losui.length > 0))
        {
            stoUnits = losui;
            stoUnitIndex = 0;
            initializeNext();
        }
    }

    public Insets getInsets()
    {
        // Insets grow with the window, a sixteenth of each dimension; at 375x300 that is 18 at top
        // and bottom and 23 at the sides, using integer division.
        Dimension size = getSize();
        return new Insets(size.height / 16, size.width / 16,
                          size.height / 16, size.width / 16);
    }

    /**
     * Copies a storage unit, creating a new one with the specified
     * name, and applying the existing one's values to the rest
     * of the parameters.
     */
    public void okButton_clicked()
    {
        Timer.start("CopyStoUnits");

        boolean error = false;
        String fromName = fromNameTextField.getText();
        String toName = toNameTextField.getText();

        try
        {
            /**
             * Do error checking.
             */
            if ((fromName.length() < 1) || (toName.length() < 1))
            {
                // An empty source or new name stops the copy here with an attention message.
                showAttentionDialog(CopyStoUnitDialog.ERRORMSG_VALID_NAME,
                                CopyStoUnitDialog.DIALOG_TITLE);
                // Puts the cursor back, since no work will follow.
                showBusyExecuting(false);
                error = true;
            }
        }
        catch(Exception e)
        {
            error = true;
            e.printStackTrace(Debug.out);
            showBusyExecuting(false);
        }

        if (!error)
        {
        // The new name must not match an existing storage unit.
        if (parent.isExistantLabel(toName))
        {
            debugPrint("okButtonClicked: toLabel already exists");
            errorShouldNotExist(toName);
        }
        else
        {
            // Works on a clone so the source unit keeps its own label and settings.
            StoUnitInfo temp = (StoUnitInfo)stoUnit.clone();
            temp.setLabel(toName);

            if (pd == null)
            {
                // The first copy's label is used only when the properties dialog is built; later
                // copies reuse it through initialize.
                pd = new PropertiesStoUnitDialog(this, temp.label );
            }

            MasterServerInfo ms = temp.getMasterServer();
            MediaServerInfo mediaServer = temp.getMediaServer();
            // A positive per-server drive limit is enforced: when the media server's non-disk
            // device count has reached it, the clone's media type is set to "0".
            long mdpm = ms.getMaxDrivesPerServer();
            if (mdpm > 0)
            {
                // this check is for the drive availability.
                if (mediaServer.getNonDiskDeviceCount() >= mdpm)
                {
					temp.setMediaType("0");
                }
            }

            // check for remote media servers in the master server
            boolean remote = ms.getRemoteMediaServers();

            // initialize the pd and display it
            pd.initialize(temp, pd.COPY_DIALOG, remote);
            // The copy's values are shown for editing in the properties dialog, which takes over
            // from here.
            pd.setVisible(true);
        }
        Timer.stop("CopyStoUnits");
        }

    }

    /**
     * Only hides the dialog; the array and index stay, so initializeNext can still move on from
     * them.
     */
    public void cancelButton_clicked()
    {
        this.setVisible(false);
    }

    /**
     * The helper method.
     */
    protected Component createLabelWidgetPanel(String l,
                                                Component c,
                                                boolean interior)
    {
        // Wraps the text in a label and reuses the label-based overload below.
        CommonLabel cl = new CommonLabel(l, 2);
        return (createLabelWidgetPanel(cl, c, interior));
    }

    protected Component createLabelWidgetPanel(CommonLabel l,
                                                Component c,
                                                boolean interior)
    {
        CommonPanel panel = new CommonPanel();
        // Label first, then the widget; interior widgets get the "WIDE" constraint, others "LEFT".
        panel.setLayout(new StackLayout(1, 0));
        panel.add(l,"LEFT");
        if (interior)
        {
            panel.add(c,"WIDE");
        }
        else
        {
            panel.add(c,"LEFT");
        }
        return(panel);
   }

    //
    // The following methods are implementations of methods
    // required by the ArgumentSupplier interface.

	/**
	 * Get a handle to the frame that corresponds to this gui.
	 * @return CommonFrame of this GUI
	 */
	public CommonFrame getFrame()
	{
		// The result of Util.getFrame is cast, so the containing frame must be a CommonFrame.
		return((CommonFrame)Util.getFrame(this));
	}
    /**
     * This method and those below up to treeDisplay pass the call to mainScreen and add nothing of
     * their own.
     */
    public void addDeviceHost(MediaServerInfo mediaServer)
    {
        mainScreen.addDeviceHost(mediaServer);
    }
    public void display(MediaServerInfo[] mediaServers)
    {
        mainScreen.display(mediaServers);
    }
    public void displayStoUnits(StoUnitFilter filter)
    {
        mainScreen.displayStoUnits(filter);
    }
    public MasterServerInfo getMasterServer()
    {
        return mainScreen.getMasterServer();
    }
    public MasterServerInfo appendMasterServer(String name)
    {
        return mainScreen.appendMasterServer(name);
    }
    public void setRecognized(MasterServerInfo ms, boolean enabled)
    {
        mainScreen.setRecognized(ms, enabled);
    }
    public MasterServerInfo getSelectedMasterServer()
    {
        return mainScreen.getSelectedMasterServer();
    }
    public void showTableView()
    {
        mainScreen.showTableView();
    }
    public void showTableView(String view)
    {
        mainScreen.showTableView(view);
    }
    public boolean proceedWithRefresh()
    {
        return mainScreen.proceedWithRefresh();
    }
    public MediaServerInfo[] getMediaServers(MasterServerInfo masterServer)
    {
        return mainScreen.getMediaServers(masterServer);
    }
    public SelectedObjects getSelectedObjectsInstance()
    {
        return mainScreen.getSelectedObjectsInstance();
    }
    public void resetMenuAndToolbarWidgets()
    {
        mainScreen.resetMenuAndToolbarWidgets();
    }
    public void treeDisplay(MasterServerInfo masterServer,
                            MediaServerInfo[] mediaServers )
    {
        mainScreen.treeDisplay(masterServer, mediaServers);
    }
    /**
     * Returns the unit last loaded by initialize, or null before any call.
     */
    public StoUnitInfo getStoUnit()
    {
        return stoUnit;
    }
    public StoUnitInfo[] getStoUnits()
    {
        return stoUnits;
    }
    /**
     * Passes the check on to the parent that built this dialog.
     */
    public boolean isExistantLabel(String label)
    {
        return parent.isExistantLabel(label);
    }

    /**
     * Show the dialog used for
     * changing the storage unit.
     */
    public void showChangeStoUnitDialog()
    {
        //no-op in this case, keep using the existing one
    }

}
