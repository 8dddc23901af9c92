/*
 * Shows a modal dialog that lists the backup images returned by a server command and lets the user
 * turn a selection of them into a start and end date. A caller sets the command filters with
 * setValues and shows the dialog; showing it resets the result to CANCEL and clears tableLoaded.
 * The first activation, move or resize then runs loadTable, which hands an UpdateWorker to a
 * LoadInProgressMessage. The worker parses each line the server returns into an ImageListObject
 * and fills ImageTable. Choosing rows rewrites the two date spinners, which the caller reads back
 * through getReturn, getStartDate and getEndDate.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.ListSelectionModel;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.TableCellDateRenderer;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

public class ImageListDlg extends CommonDialog implements LocalizedConstants, ComponentListener
{	

	/**
	 * The south panel is a three-column grid bag holding OK, the date grid and Cancel. Only the
	 * middle column has weightx, so it takes all spare width and the buttons stay pinned to the
	 * bottom corners.
	 */
	public ImageListDlg( Frame parent, OVConfigurationDialog ovcd )
	{ 

        super( parent, true );  // The owner is the same as the dialog's parent

		m_ovcd = ovcd;

		// Set Layout Manager
		setLayout( new BorderLayout( 10, 10 ) );
		setVisible( false );
		// This size excludes the frame insets; addNotify adds them once the native peer exists and
		// the insets are known.
		setSize(800, 460);

		imageTable = new ImageTable( this );
		add( "Center", imageTable );

		Container imagePanel = new CommonPanel();
		((CommonPanel)imagePanel).setLayout( new GridBagLayout());
		add("South", imagePanel );

		okBTN = new CommonImageButton( vrts.LocalizedConstants.BT_OK);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0; gbc.anchor = GridBagConstraints.SOUTHWEST; gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 10, 10, 0);
		((GridBagLayout)imagePanel.getLayout()).setConstraints(okBTN, gbc);
		imagePanel.add(okBTN);

		Container datePanel = new CommonPanel();
		((CommonPanel)datePanel).setLayout( new GridLayout(2,2, 20, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 1; gbc.weightx=1.0; gbc.anchor = GridBagConstraints.CENTER; gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 10, 0);
		((GridBagLayout)imagePanel.getLayout()).setConstraints(datePanel, gbc);
		imagePanel.add(datePanel);
		datePanel.add(new Label(LAB_START_DATE));
		datePanel.add(new Label(LAB_END_DATE));
		datePanel.add(m_startDate);
		datePanel.add(m_endDate);

		cancelBTN = new CommonImageButton( vrts.LocalizedConstants.BT_Cancel);
		gbc = new GridBagConstraints();
		gbc.gridx = 2; gbc.anchor = GridBagConstraints.SOUTHEAST; gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20, 0, 10, 10);
		((GridBagLayout)imagePanel.getLayout()).setConstraints(cancelBTN, gbc);
		imagePanel.add(cancelBTN);

        // Add symantic events listeners
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);

        SymAction lSymAction = new SymAction();
        okBTN.addActionListener(lSymAction);
        cancelBTN.addActionListener(lSymAction);

		// The dialog listens to its own component events so that a move or resize can start the
		// table load.
		addComponentListener( this );
    
    }
    
    // Grow the dialog by its insets and shift the components down and to the right by the same amount.
    public void addNotify()
    {
        // The size is read before super.addNotify, while it still holds the 800 by 460 set in the
        // constructor.
        Dimension d = getSize();
        super.addNotify();

        // The flag stops a later addNotify call from growing the dialog by its insets a second
        // time.
        if (fComponentsAdjusted)
            return;

        Insets insets = getInsets();
        setSize(insets.left+insets.right + d.width, insets.top+insets.bottom + d.height);

        Component components[] = getComponents();
        Component comp;
        for (int i = 0; i < components.length; i++)
         {
            comp = components[i]; 
            Point p = comp.getLocation();
            p.translate(insets.left, insets.top);
            comp.setLocation(p);        	
        }
        fComponentsAdjusted = true;
    }

	public void setValues( boolean archive, boolean tir, String keyword )
	{
		m_archive = archive;
		m_tir = tir;
		m_keyword = keyword;
	}

    /**
     * Centring example: a parent at x=100 with width 1000 and a dialog of width 800 gives x = 100
     * + (1000 - 800)/2 = 200. Each showing starts with result CANCEL and an unloaded table.
     */
    public void setVisible( boolean b )
    {
		// if being shown, center it over the parent
		if ( b )
		{
			iReturn = CANCEL;
			Rectangle r = getParent().getBounds();
			Rectangle dR = getBounds();
			setLocation(r.x + (r.width - dR.width)/2, r.y + (r.height - dR.height)/2);  
			tableLoaded = false;    
		}
		
		super.setVisible(b);
	}

	/**
	 * Clearing the rows on close means the next showing starts with an empty table before the
	 * reload.
	 */
	void ImageListDlg_WindowClosing(WindowEvent event)
    {
        setVisible(false);
        imageTable.clearTable();
    }

	static class SymWindow extends WindowAdapter 
    {
        private ImageListDlg owner;
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if( object == owner )
                owner.ImageListDlg_WindowClosing(event);
        }
		
		public void windowActivated(WindowEvent e)
		{
			// Activation is one of several load triggers; the tableLoaded flag inside loadTable
			// turns the repeats into no-ops.
			owner.loadTable();
		}
        
        SymWindow(ImageListDlg adaptee)
		{
			owner = adaptee;
		}
    }

    public static final int OK                          = 0;
    public static final int CANCEL                      = 1;

	/**
	 * Returns OK only if the OK button was pressed since the dialog was last shown; closing the
	 * window or pressing Cancel leaves CANCEL.
	 */
	public int getReturn()
	{
		return iReturn;
	}

	public void setStartDate( Date d )
	{
		m_startDate.setDate( d );
	}

	public void setEndDate( Date d )
	{
		m_endDate.setDate( d );
	}

	public Date getStartDate()
	{
		return m_startDate.getDate();
	}

	public Date getEndDate()
	{
		return m_endDate.getDate();
	}

    class SymAction implements ActionListener
    {
		/**
		 * The table is cleared after any action from either button, so a dialog that has been
		 * dismissed never keeps stale rows.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object == okBTN)
			{
				iReturn = OK;
				setVisible(false);
			}
			else if(object == cancelBTN)
				setVisible(false);
			
			imageTable.clearTable();
		}
    }

    
    private int iReturn = CANCEL;

	CommonImageButton okBTN, cancelBTN;
	ImageTable imageTable;

	boolean m_archive = false, m_tir = false;
	String m_keyword;
	/**
	 * Both spinners start at the time the dialog was built and act as the inclusive range used to
	 * preselect rows.
	 */
	DateTimeSpinner m_startDate = new DateTimeSpinner( new Date(), false );
	DateTimeSpinner m_endDate = new DateTimeSpinner( new Date(), false );
	OVConfigurationDialog m_ovcd;
	/**
	 * Set by loadTable and cleared only by setVisible(true), so each showing makes at most one
	 * server request.
	 */
	boolean tableLoaded = false;
	boolean fComponentsAdjusted = false;

	
	/* Component Event Methods */
	public void componentHidden(ComponentEvent e) {}

	public void componentMoved(ComponentEvent e) 
	{ loadTable(); }

	public void componentResized(ComponentEvent e) 
	{ componentMoved(e); }

	public void componentShown(ComponentEvent e) {}

	// table-loading code and related members/methods

	public void loadTable()
	{
		// Several window and component events fire on each showing, so the flag keeps it to a
		// single server request; the move that centres the dialog before it shows loads nothing.
		if( tableLoaded || !isShowing() ) return;
		tableLoaded = true;
		LoadInProgressMessage lipm = new LoadInProgressMessage( Util.getFrame( ImageListDlg.this ), true, true );
		UpdateWorker uw = new UpdateWorker();
		lipm.startLoad(m_ovcd.getServerName(), null, uw);
	}

	/**
	 * loadData stores the server reply and a success flag. finished builds table rows only when
	 * the load was not interrupted and the command returned status 0.
	 */
	private class UpdateWorker implements LoadInProgressWorker
	{
		ServerRequestPacket SRP;
		boolean loadInterrupted = false;
		boolean successful = false;

		public void loadData( String nmServer, Object o )
		{
			ServerRequest sr = m_ovcd.getBackgroundServer();
			String command = m_ovcd.getImageListCommand( m_archive, m_tir, m_keyword, false );

			try
			{
				SRP = sr.execCommand( command, true );
				// A non-zero status or a ServerException leaves successful false, so finished adds
				// no rows and the table stays empty.
				if ( SRP.statusCode != 0 ) return;
				successful = true;
			}
			catch( ServerException e )
			{
				return;
			}
		}

		public void interrupted()
		{
			loadInterrupted = true;
			// After an interruption the background server connection is opened again, and finished
			// skips the reply because loadInterrupted is set.
			m_ovcd.connectToBackgroundServer();
		}

		public void finished()
		{
			if ( loadInterrupted || !successful ) return;
			// Each element of dataFromServer is one whitespace-separated line that produces one
			// ImageListObject.
			ImageListObject ilos[] = new ImageListObject[SRP.dataFromServer.length];
			for ( int i = 0; i < SRP.dataFromServer.length; i++ )
				ilos[i] = new ImageListObject( SRP.dataFromServer[i] );
			imageTable.loadTable( ilos );
		}
	}

	static class ImageTable extends BaseTable implements TableSelectionListener
	{
		private ImageListDlg owner;
                
		private CommonTable table;
		Object rowObjs[];
		
		public ImageTable( ImageListDlg owner )
		{
			this.owner = owner;
			// The buffer holds one slot per column, eight in all, and loadTable refills it for
			// every row.
			rowObjs = new Object[8];
			
			setLayout( new GridBagLayout() );
			
			try
			{
				String[] columnNames = { LAB_BDATE_C, CH_Expires, vrts.nbu.LocalizedConstants.CH_Files, CH_Size_KB,
										 CH_Compressed, CH_Schedule_Type, vrts.nbu.LocalizedConstants.CH_Class,
										 vrts.nbu.LocalizedConstants.CH_Keyword_Phrase };

                table = CommonTable.getInstance();
                table.addTableTitleBar(LAB_IMAGE_TABLE_TITLE);
                table.addColumnsRows(columnNames, 0);
                // Columns 0 and 1 hold raw Long values, the backup and expiry times, so both get
                // date renderers.
                table.setColumnRenderer(0, dateRenderer);
                table.setColumnRenderer(1, new TableCellDateRenderer());
                table.addRowClickedListener(this);
				// set up table columns
                table.setAutoResizeOff();
                table.setColumnPreferredWidth(0, 150);
				table.setColumnPreferredWidth(1, 90);
                
				table.setColumnPreferredWidth(2, 60);
				table.setColumnPreferredWidth(3, 60);
				table.setColumnPreferredWidth(4, 90);
				table.setColumnPreferredWidth(5, 120);
				table.setColumnPreferredWidth(6, 130);
				table.setColumnPreferredWidth(7, 120);
                table.setColumnCenterAligned(4);
                // Single-interval selection keeps the selection to one contiguous block of rows,
                // which matches the range that selectionChanged turns into dates.
                table.setListSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
                table.setSortable(false);
				
				//setup layout
                GridBagConstraints gbc = new GridBagConstraints();
                gbc.weightx = 1.0;
                gbc.weighty = 1.0;
                gbc.anchor = GridBagConstraints.CENTER;
                gbc.fill = GridBagConstraints.BOTH;
                gbc.insets = new Insets(10, 10, 10, 10);
                ((GridBagLayout)getLayout()).setConstraints(table, gbc);
                // Add to view

                add(table);

			}        
			catch (Exception e)
			{		  
				return;
			}
		}
		
		public void loadTable( ImageListObject[] newTableData )
		{
			// The spinners give milliseconds and the server gives seconds. For example,
			// 1,700,000,000,000 ms becomes 1,700,000,000 for the comparison.
			long start = owner.getStartDate().getTime() / 1000;
			long end = owner.getEndDate().getTime() / 1000;
			int selectFirst = -1, selectLast = -1;
			for ( int i = 0; i < newTableData.length; i++ )
			{
				// Both bounds are inclusive. Only the first and last matching indexes are kept, so
				// matches at rows 1 and 3 of five select rows 1 through 3, including row 2.
				if ( start <= newTableData[i].m_rawBackupDate.longValue() && newTableData[i].m_rawBackupDate.longValue() <= end )
				{
					if ( selectFirst == -1 ) selectFirst = i;
					selectLast = i;
				}
				rowObjs[0] = newTableData[i].m_rawBackupDate;
				rowObjs[1] = newTableData[i].m_rawExpireDate;
				rowObjs[2] = newTableData[i].m_numFiles;
				rowObjs[3] = newTableData[i].m_sizeInKBs;
				rowObjs[4] = newTableData[i].m_compressed;
				rowObjs[5] = newTableData[i].m_schedType;
				rowObjs[6] = newTableData[i].m_className;
				rowObjs[7] = newTableData[i].m_keywordPhrase;
				
				table.addRowLast(rowObjs, newTableData[i], true);
			}
			if ( selectFirst != -1 )
				table.setRowSelectionInterval(selectFirst, selectLast);
			// The listener is attached only after the preselection, so that preselection does not
			// rewrite the spinners. clearTable detaches it again, which keeps repeated loads from
			// registering it twice.
			table.addSelectionListener(this);
		}
		public void clearTable()
		{
			table.removeSelectionListener(this);
			table.removeRows();
		}
		public void setMarked(int markedState)
		{
			// No-op
		}
		public void processRowClickedEvent(RowClickedEvent event)
		{
			// No-op
		}
		/**
		 * Takes the smallest and largest backup times among the selected rows and converts them
		 * back to milliseconds. For example, 1,700,000,000 and 1,700,086,400 become start and end
		 * dates one day apart. Rows whose object cannot be fetched are skipped.
		 */
		public void selectionChanged()
		{
			int selectedRow[] = table.getSelectedRows();
			if ( selectedRow.length > 0 )
			{
				ImageListObject ilo;
				long start = Long.MAX_VALUE, end = Long.MIN_VALUE;
				for ( int i = 0; i < selectedRow.length; i++)
				{
					try {
						ilo = (ImageListObject)table.getRowObject( selectedRow[i] );
						if ( ilo.m_rawBackupDate.longValue() > end )
							end = ilo.m_rawBackupDate.longValue();
						if ( ilo.m_rawBackupDate.longValue() < start )
							start = ilo.m_rawBackupDate.longValue();
					} catch ( InvalidRowColumnException e ) {}
				}
				owner.setStartDate( new Date( start * 1000 ) );
				owner.setEndDate( new Date( end * 1000 ) );
			}
		}
	}
}
