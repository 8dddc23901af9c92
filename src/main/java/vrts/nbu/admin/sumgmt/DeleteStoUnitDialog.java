/*
 * Shows the labels of the storage units chosen for deletion in a read-only text area above a
 * button panel, and runs the delete when OK is pressed. The caller constructs the dialog, then
 * calls initialize with the units, which fills the text area and stores the array that getStoUnits
 * later returns. okButton_clicked hides the dialog and passes the dialog itself to
 * DeleteStoUnitAction as its argument supplier, so the action reads its data back through the
 * supplier methods here. Most of those methods forward to mainScreen, while getStoUnit and
 * isExistantLabel forward to the parent supplier given to the constructor.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingConstants;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;

/**
 * The dialog lists the storage units to be deleted and offers the OK and
 * Cancel buttons. The calling application creates this dialog and then calls
 * the initialize() function. The delete action is performed when the user
 * presses the OK button.
 */
final class DeleteStoUnitDialog extends StoUnitMgmtDialog implements DeleteStoUnitArgumentSupplier, LocalizedConstants, SUMgmtConstants
{

	/**
	 * Window listener that moves keyboard focus to the OK button whenever this dialog is
	 * activated; the source check ignores events from any other window.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowActivated( WindowEvent event )
		{
			Object object = event.getSource();

			if ( object == dialog )
			{
				okButton.requestFocus();
			}
		}

		SymWindow( DeleteStoUnitDialog adaptee )
		{
			this.dialog = adaptee;
		}

		private DeleteStoUnitDialog dialog;
	}

	private DeleteStoUnitArgumentSupplier parent;
	private boolean debug = true;

	private TextArea namesTextArea;

	private CommonPanel namesPanel;
	private CommonPanel buttonPanel;

	static
	{
		// Sets the shared static title in StoUnitMgmtDialog when this class is loaded, before the
		// constructor reads it in setTitle.
		DIALOG_TITLE = Localizer.localizeDialogTitle( "delete" );
	}

	public DeleteStoUnitDialog( DeleteStoUnitArgumentSupplier parent )
	{
		super( parent );
		this.parent = parent;
		setTitle( StoUnitMgmtDialog.DIALOG_TITLE );
		debugHeader = "SU.DeleteStoUnitDialog";
		namesTextArea = new TextArea( "", 5, 20, TextArea.SCROLLBARS_VERTICAL_ONLY );
		namesTextArea.setEditable( false );
      
		namesPanel = (CommonPanel) createLabelWidgetPanel( LocalizedConstants.LBc_Name_s, (Component) namesTextArea, true );

		buttonPanel = createButtonPanel( false,  false );
		setLayout( new GridBagLayout() );
      
		GridBagConstraints gridbagConstraints1 = new GridBagConstraints();
		GridBagConstraints gridbagConstraints = new GridBagConstraints();
		gridbagConstraints.anchor = GridBagConstraints.WEST;
		gridbagConstraints.insets = new Insets( 20, 15, 0, 15 );
		gridbagConstraints.gridx = 0;
		gridbagConstraints.gridy = 0;
		gridbagConstraints.gridwidth = 1;
		((GridBagLayout) getLayout()).setConstraints( namesPanel, gridbagConstraints );

		add( namesPanel );

		// The same constraints object is reused for the button panel; GridBagLayout.setConstraints
		// stores a copy, so changing insets, gridy and fill here does not alter the names panel.
		// gridy RELATIVE puts the buttons on the row after the names, and fill BOTH stretches them
		// across their cell.
		gridbagConstraints.insets = new Insets( 5, 15, 20, 15 );
		gridbagConstraints.gridy = GridBagConstraints.RELATIVE;

		gridbagConstraints.fill = GridBagConstraints.BOTH;
		((GridBagLayout) getLayout()).setConstraints( buttonPanel, gridbagConstraints );
		add( buttonPanel );

		addWindowListener( new SymWindow( this ) );
	}

	public void initialize( StoUnitInfo[] stoUnits )
	{
		setStoUnits( stoUnits );
		// Only a hidden dialog is given a peer and packed to its preferred size; a dialog already
		// on screen keeps its current size.
		if ( ! isVisible() )
		{
			addNotify();
			pack();
		}
	}

    /**
     * Each inset is 1/16 the size of a side, with some extra room at the top.
     */
	public java.awt.Insets getInsets()
	{
		// Example: a 320 by 160 dialog gets insets top 15, left 20, bottom 10, right 20, since
		// 160/16 is 10 plus the extra 5 and 320/16 is 20.
		java.awt.Dimension size = getSize();

		return new java.awt.Insets( (size.height / 16) + 5,(size.width / 16) , (size.height / 16) ,  (size.width / 16) );
	}

	/**
	 * Expects a non-null array with at least one element, since index 0 is read before the loop.
	 * Labels are joined by newlines with none trailing, so units labelled a, b and c show as three
	 * lines, "a\nb\nc".
	 */
	private void setStoUnits( StoUnitInfo[] stoUnits )
	{
		String storageUnitNames = "";
		storageUnitNames = storageUnitNames + stoUnits[0].label;
		for ( int n = 1; n < stoUnits.length; n++ )
		{
			storageUnitNames = storageUnitNames + '\n';
			storageUnitNames = storageUnitNames + stoUnits[n].label;
		}
		namesTextArea.setText( storageUnitNames );
		namesPanel.setVisible( true );
    
		this.stoUnits = stoUnits;
	}

	public void okButton_clicked()
	{
		Timer.start( "SU.DeleteStoUnits" );
		try
		{
			// The dialog is hidden before the delete runs, so it is off screen while the action
			// executes; the action gets this dialog both at construction and in execute.
			showBusyExecuting( true );
			setVisible( false );
			(new DeleteStoUnitAction( this )).execute( this );
			showBusyExecuting( false );
		}
		catch ( Exception e )
		{
			// On failure the stack trace goes to the debug stream, the busy state and dialog are
			// cleared, and stoUnits is set to null so getStoUnits returns null afterwards. The
			// timer below is stopped on both paths.
			e.printStackTrace( Debug.out );
			showBusyExecuting( false );
			setVisible( false );
			stoUnits = null;
		}
		Timer.stop( "SU.DeleteStoUnits" );
	}

	public void cancelButton_clicked()
	{
		setVisible( false );
	}
  
	/**
	 * Wraps the text in a left-aligned CommonLabel and defers to the overload below.
	 */
	protected Component createLabelWidgetPanel( String label, Component widget, boolean wide )
	{
		CommonLabel cl = new CommonLabel( label, SwingConstants.LEFT );
		return createLabelWidgetPanel( cl, widget, wide );
	}

	/**
	 * Stacks the label above the widget; wide gives the widget the "WIDE" constraint instead of
	 * "LEFT".
	 */
	protected Component createLabelWidgetPanel( CommonLabel label, Component widget, boolean wide )
	{
		CommonPanel p = new CommonPanel();

		p.setLayout( new StackLayout( 1, 0 ) );
		p.add( label, "LEFT" );

		if ( wide )
		{
			p.add( widget, "WIDE" );
		}
		else
		{
			p.add( widget, "LEFT" );
		}
		return p;
	}

	public CommonFrame getFrame()
	{
		// Assumes the frame found by Util.getFrame is a CommonFrame; any other frame type makes
		// this cast throw ClassCastException.
		return (CommonFrame )Util.getFrame( this );
	}

	/**
	 * Like the methods down to treeDisplay, this passes the call straight on to mainScreen, a
	 * field not declared in this class.
	 */
	public void addDeviceHost( MediaServerInfo deviceHost )
	{
		mainScreen.addDeviceHost( deviceHost );
	}

	public void display( MediaServerInfo[] deviceHosts )
	{
		mainScreen.display( deviceHosts );
	}
	public void displayStoUnits( StoUnitFilter filter )
	{
		mainScreen.displayStoUnits( filter );
	}

	public MasterServerInfo getMasterServer()
	{
		return mainScreen.getMasterServer();
	}
	public MasterServerInfo appendMasterServer( String serverName )
	{
		return mainScreen.appendMasterServer( serverName );
	}

	public void setRecognized( MasterServerInfo master, boolean recognized )
	{
		mainScreen.setRecognized( master, recognized );
	}

	public MasterServerInfo getSelectedMasterServer()
	{
		return mainScreen.getSelectedMasterServer();
	}

	public void showTableView()
	{
		mainScreen.showTableView();
	}

	public void showTableView( String strDataType )
	{
		mainScreen.showTableView( strDataType );
	}

	public boolean proceedWithRefresh()
	{
		return mainScreen.proceedWithRefresh();
	}

	public MediaServerInfo[] getMediaServers( MasterServerInfo master )
	{
		return mainScreen.getMediaServers( master );
	}

	public SelectedObjects getSelectedObjectsInstance()
	{
		return mainScreen.getSelectedObjectsInstance();
	}

	public void resetMenuAndToolbarWidgets()
	{
		mainScreen.resetMenuAndToolbarWidgets();
	}

	public void treeDisplay( MasterServerInfo master, MediaServerInfo[] deviceHosts )
	{
		mainScreen.treeDisplay( master, deviceHosts );
	}

	public StoUnitInfo getStoUnit()
	{
		return parent.getStoUnit();
	}

	public void showChangeStoUnitDialog()
	{
	}

	public StoUnitInfo[] getStoUnits()
	{
		return stoUnits;
	}

	/**
	 * Set by setStoUnits and cleared to null when the delete throws; getStoUnits returns this same
	 * array reference.
	 */
	StoUnitInfo stoUnits[];

	public boolean isExistantLabel( String name )
	{
		return parent.isExistantLabel( name );
	}
}
