package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;

/**
* VolumeTable class is a front end to Table. It provides
* an additional caching interface on top of the table. Thus
* when the media manager's volume pool information does not
* change from display to display, the caching will allow the user
* to redisplay a table that is virtually instantaneous
*/
final class VolumeTable extends GenericTable {

    /** used to keep track of if media manager/filter have changed */
    private VolumeFilter	filter;
    /** used to keep track of if media manager/filter have changed */
    private String		volumesChecksum;

	/** MEDIA _ MANAGER _ O P T I O N **/	
	
    private MediaManagerInfo currentMediaManager;
	private CommonBorderPanel hostPanel;
	private CommonLabel hostLabel;
	private CommonLabel  statusLabel; 
	private CommonLabel  hostPanelLabel;

    /**
    * Constructor - initialize the table.
    */
    public VolumeTable() {
    	super();

    	createHostPanel();
    	// The host panel is always built but only added in MOM mode. setStatusLabel and
    	// displayVolumes still update its labels when it is hidden.
    	if(inMOMmode())
    	add(hostPanel, BorderLayout.NORTH);
		volumesChecksum = null;
		this.filter = null;

		VolumeInfo obj = new VolumeInfo();
		initColumnHeaders(obj);
		this.table.setMultipleSelectionAllowed(true);

		// Column indexes the table rejects are ignored.
		for (int i = 0; i < obj.getNumberTableColumns(); i++) {			
			try 	{this.table.setColumnCenterAligned(i);}			
			catch (InvalidRowColumnException e) {}
			}

		try {
			this.table.setColumnLeftAligned(20);
			this.table.setColumnLeftAligned(0);
			

			/** FIRST COLUMN SHOULD BE ALLOWED TO SHRINK **/
			this.table.fitColumnWidthToHeaderText(0);
			// Column 0 gets the larger of its header-fitted width and the width of " WMWMWM " plus
			// 20 pixels. For example, header 40 and string 60 gives 80.
			int w = this.table.getColumnWidth(0);
			int headerwidth = this.table.getStringWidth(" WMWMWM ");
			this.table.setColumnMinWidth(0, Math.max(w, headerwidth + 20) );
			
			this.table.setColumnPreferredWidth(0, 
				Math.max(w, headerwidth + 20) );			
		} catch (InvalidRowColumnException e) {
			e.printStackTrace(Debug.out);
		}
    } // end of constructor

	/** MEDIA _ MANAGER _ O P T I O N **/	    
	private void createHostPanel() {
		this.hostPanel = new CommonBorderPanel(2);
		this.hostPanel.setInternalPadding( new Insets(0,5,0,1));
		this.hostLabel = new CommonLabel("            ");
		this.hostPanel.setLayout(new BorderLayout(0,0));
		
		
		final CommonPanel validHostPanel = new CommonPanel();
		validHostPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		final CommonLabel label = new CommonLabel(LocalizedConstants.LBc_Media_Manager_host);
		this.hostPanelLabel = label;
		validHostPanel.add(label);
		validHostPanel.add(hostLabel);
		this.hostPanel.add(validHostPanel, BorderLayout.WEST);
		
		this.statusLabel =  new CommonLabel("                                         ");
		statusLabel.setForeground(Color.red);
		this.hostPanel.add(statusLabel,BorderLayout.EAST );
	}
	
	
	/** MEDIA _ MANAGER _ O P T I O N  **/	
	public void setStatusLabel(final String s) {
		// Blank text becomes four spaces so the label keeps its space in the layout; other text
		// gets two trailing spaces of padding.
		this.statusLabel.setText(  
			isBlank(s) 
			? "    " 	// need to take up space
			: s.concat("  ")); // Add a little padding.
			
		// Layout is redone only when the panel is actually on screen.
		if(this.inMOMmode()) {
			hostPanel.invalidate();
			hostPanel.validate();
		}
	}

	/** MEDIA _ MANAGER _ O P T I O N  **/	
    public void addNotify() {
    	super.addNotify(); // do super work.

    	// first, make sure that my bold font is bold:
    	final Font f = this.hostPanelLabel.getFont();
    	// With no font set, fall back to bold 12 point; otherwise keep the family and size and
    	// only make it bold.
    	if(f==null)	hostPanelLabel.setFont( new Font("SanSerif", Font.BOLD, 12) );
    	else hostPanelLabel.setFont( new Font(f.getFamily(), Font.BOLD, f.getSize()) );
    	repaint();
    } // end of public void addNotify()

    /**
    * Over-ridden method to reset min width for the first column.
    */
    public void setColumnVisibility(final TableObject obj) {
		// The parent may resize columns, so the column 0 sizing from the constructor is applied
		// again afterwards.
		super.setColumnVisibility(obj); // do parent method
			/** FIRST COLUMN SHOULD BE ALLOWED TO SHRINK **/
			try {
				this.table.fitColumnWidthToHeaderText(0);
				int w = this.table.getColumnWidth(0);
				int headerwidth = this.table.getStringWidth(" WMWMWM ");
				this.table.setColumnMinWidth(0, Math.max(w, headerwidth + 20) );
				
				this.table.setColumnPreferredWidth(0, 
					Math.max(w, headerwidth + 20) );			
			} catch (InvalidRowColumnException e) {
				e.printStackTrace(Debug.out);
			}
			this.table.redrawColumnHeaders();
		} // end of setColumnVisibility(TableObject obj)

		/** MEDIA _ MANAGER _ O P T I O N **/		
		public MediaManagerInfo getSelectedMediaManager() {
			return currentMediaManager;
		}

    /**
    *	Return true if the VolumeTable's current volume data and filter 
    * can satisfy the current data request.
    */
    private boolean matchesCurrentData(final String volumeCheckSum, final VolumeFilter filter) {
    	// Null-safe comparisons: two nulls count as equal, and one null with one non-null does
    	// not.
    	if( (this.filter == null && filter != null)
    			|| (this.filter != null && filter == null)
    			|| (this.filter != null && !this.filter.equals(filter)) )
    		return false;
    	if( (volumesChecksum != null && volumeCheckSum == null) 
    			|| (volumesChecksum == null && volumeCheckSum != null) 
    			|| (volumesChecksum != null && !volumesChecksum.equals(volumeCheckSum)) )
    		return false;
    	return true;
    } // end of private boolean matchesCurrentData(final String volumeCheckSum, final VolumeFilter filter)

    /**
    * The display method for the table - displayAll allows for table
    * to be redisplayed with slightly different info.
    */
    public void displayVolumes(final MediaManagerInfo mm, final VolumeFilter newfilter) {
	  	// getSelectedMediaManager then reports the latest request even when the table is cleared
	  	// or left unchanged.
	  	this.currentMediaManager = mm;  // need to save this before the no-data checks.
	  	if(mm == null) {
			this.volumesChecksum = null;
			this.filter = null;
			removeRows();
		    return;
		}
    	// The same checksum and filter mean the rows already shown are still valid.
    	if(matchesCurrentData(mm.getVolumeDataChecksum(), newfilter)) { 
    	    debugPrint("displayVolumes(): no-op, no change in data.");
   	  	    return;
    	} 
    	
    	// The cache key is recorded before the rows are rebuilt.
    	this.volumesChecksum = mm.getVolumeDataChecksum();    	
    	this.filter = newfilter;
		removeRows();

		/** MEDIA _ MANAGER _ O P T I O N  **/			
		if(this.inMOMmode() && ! mm.getHostname().equals (hostLabel.getText()) ) {
			hostLabel.setText(mm.getHostname() );
			hostPanel.invalidate();
			hostPanel.validate();
		}
			
		if(newfilter!=null) { // CASE 1 - filter given
			// The title is blanked while rows load; the filter description needs the row count
			// after display.
			setTitle(" ");
			super.display(newfilter.filter(mm.getVolumes()));
		    setTitle( newfilter.getFilterDescription(getNumberObjects()) );				
    	} else {				  // CASE 2 - last user selected "All volumes"

			  setTitle(" ");
		  super.display(mm.getVolumes());

		  // Format arguments are the volume count first, then the host name.
		  final String[] s = new String[2];
		  s[0] = Integer.toString(getNumberObjects());
		  s[1] = mm.getHostname();

		  setTitle(Localizer.format(LocalizedConstants.FMT_numberArg_volumes_in_Media_Manager_hostArg, s));		
		}
    } // end of displayVolumes(MediaManagerInfo, VolumeFilter)

	/** MEDIA _ MANAGER _ O P T I O N **/		
	public boolean inMOMmode() {
		return MediaMgmt.inMOMmode;
	}

    /**
    * fill an array of volume information based on the current, selected, rows.
    */
    public VolumeInfo[] getSelectedVolumes() {

		// Returns null, not an empty array, when nothing is selected.
		VolumeInfo[] volumes = null;
		final TableObject[] objects = super.getSelectedObjects();
		if(objects!=null && objects.length>=1) {
			final int len = objects.length;
			volumes = new VolumeInfo[len];
			for(int i=0;i<len;i++) {
				// Every selected object must be a VolumeInfo, or the cast throws
				// ClassCastException.
				volumes[i] = (VolumeInfo) objects[i];
			}
			// The debug listing is built only when debugging is enabled.
			if (Debug.debugLevel != 0 || Debug.debugMask != 0 || Debug.debugOn) {
				final StringBuffer volumeList = new StringBuffer(200);
				for(int i=0;i<len;i++) {
					if(volumes[i]==null) {
					    debugPrint("getSelectedVolumes(): ERROR - NULL object at index " + i);
						volumeList.append(" #");
						volumeList.append(Integer.toString(i));
						volumeList.append("=NULL");
					} else {
						volumeList.append(nullToEmptyString(volumes[i].mediaID));
						volumeList.append(" ");
					}
				}
			    debugPrint("getSelectedVolumes(): returning volumes: " + volumeList.toString());
			}
		}
		return volumes;
    } // end of public VolumeInfo[] getSelectedVolumes()


    /**
    * Print an error message string.
    */
    private void errorPrint(final String msg) {
	Debug.println(4, "MM.VolumeTable-> "
	    + msg , true);
    }

    /**
    * Print a verbose debugging string.
    */
    private void debugPrint(final String msg) {
	Debug.println(8, "MM.VolumeTable-> "
	    + msg , true);		
    }

} // end of class VolumeTable
