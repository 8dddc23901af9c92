package vrts.nbu.admin.configure;

import java.awt.Choice;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;

/**
 * Form that lets the user pick a destination media type and enter either a pathname (type 1) or a
 * media ID with density (type 2); the fields of the other type are kept disabled.
 */
class DestinationMediaData extends AbstractDestinationMediaData implements ItemListener
{
	/////////////////////////////////////////////////////////////////////////////////////////////
	// instance attributes
	//    

	// instance attributes - GUI data
	private Choice   mediaTypeChoice;
	private long     timeStamp; 
	private long     timeAllocated;
	
	// instance attributes - GUI components
	CommonBorderPanel              mainInputPanel;
	private Panel                  mediaLeft;
	private Label                  mediaTypeLabel;
	private Label                  mediaDensityLabel;
	private Label                  mediaIDLabel;
	private Label                  mediaPathnameLabel;
	private Panel                  mediaRight;
	private Label                  mediaLastWritten;
	private Label                  mediaLastWrittenLabel;
	private Label                  mediaAllocated;
	private Label                  mediaAllocatedLabel;
	private Choice                 mediaDensity;
	private CommonTextField        mediaID;


	/////////////////////////////////////////////////////////////////////////////////////////////
	// constructors
	//

	/**
	* General constructor for creating an instance.
	* 
	* @param title  The title for the panel, which will shown on the border.
 	* @param serverName - name of server where volume exists (may be physical, configuration, or 
	* virtual machine server)
	* @param serverInfo - if exists, contains session information. If null, will be determined
	* (non-virtual machine case only).
	*/
	public DestinationMediaData(String title, String serverName, ServerInfo serverInfo)
	{
		// The superclass constructor must build the components, since mainInputPanel is only
		// created in addComponents() and is used right after this call.
		super(serverName, serverInfo);

		// set the title
		mainInputPanel.setTitle(title);
	}
	


	/////////////////////////////////////////////////////////////////////////////////////////////
	// gui routines
	//

	/**
	 * Creates the mediaPathname component as a basic TextField. Subclasses may override this
	 * to create a different text field, e.g. a CommonTextField that normalizes pathnames.
	 */
	void createMediaPathname()
	{
		// Other methods cast mediaPathname to TextField, so any override must still create a
		// TextField or a subclass of it.
		mediaPathname = new TextField();
	}
	Container getDestinationMediaInputPanel()
	{
		return mainInputPanel;
	}
    

	void addComponents()
	{
 		// Every field used by setMediaData() and updateInputPanels() is created here, so those
 		// methods must not run before this one.
 		mainInputPanel = new CommonBorderPanel();

		// use grid bag layout for the main input panel
		GridBagLayout gridbag = new GridBagLayout();
		mainInputPanel.setLayout(gridbag); 

		// left side of panel
		mediaLeft = new Panel(); 
		
		// use grid bag layout for the left panel
		GridBagLayout gridbag2 = new GridBagLayout();
		mediaLeft.setLayout(gridbag2);
		GridBagConstraints gbc1 = new GridBagConstraints();

		gbc1.gridx      = 0;
		gbc1.gridy      = 0;
		gbc1.weightx    = 1.0;               // give some additional horizontal space
		gbc1.fill       = GridBagConstraints.BOTH;
		gbc1.insets     = new Insets(0, 0, 0, 0);

		gridbag.setConstraints(mediaLeft, gbc1); 
		mainInputPanel.add(mediaLeft);

		// use grid bag layout for the right panel
		mediaRight = new Panel(); 
		GridBagLayout gridbag3 = new GridBagLayout();
		mediaRight.setLayout(gridbag3);
		GridBagConstraints gbc2 = new GridBagConstraints();

		gbc2.gridx      = 1;
		gbc2.gridy      = 0;
		gbc2.weightx    = 1.0;
		gbc2.weighty    = 1.0;
		gbc2.anchor     = GridBagConstraints.EAST;
		gbc2.fill       = GridBagConstraints.HORIZONTAL;
		gbc2.insets     = new Insets(0, 10, 0, 0);

		gridbag.setConstraints(mediaRight, gbc2);
		mainInputPanel.add(mediaRight);

        
		///// Add components to the Media Left panel

		// media type
		mediaTypeLabel = new Label(LocalizedStrings.MEDIA_TYPE);
		gbc1       = new GridBagConstraints();
		gbc1.gridx   = 0;
		gbc1.gridy   = 0;
		gbc1.weightx = 1.0;
		gbc1.anchor  = GridBagConstraints.WEST;
		gbc1.fill    = GridBagConstraints.HORIZONTAL;
		gbc1.insets  = new Insets(0, 13, 0, 0);
		gridbag2.setConstraints(mediaTypeLabel, gbc1);
		mediaLeft.add(mediaTypeLabel);

		mediaTypeChoice = new Choice();
		// The index of each item is its media type number, because getMediaType() returns the
		// selected index and callers compare it with 1 and 2.
		for(int i = 0; i < mediaTypes.length; i++)
		{ 
			mediaTypeChoice.addItem(mediaTypes[i]);
		}
		gbc1       = new GridBagConstraints();
		gbc1.gridx      = 0;
		gbc1.gridy      = 1;
		gbc1.weightx    = 1.0;
		gbc1.anchor     = GridBagConstraints.WEST;
		gbc1.fill       = GridBagConstraints.HORIZONTAL;
		gbc1.insets     = new Insets(0, 13, 0, 20);
		gridbag2.setConstraints(mediaTypeChoice, gbc1);
		mediaLeft.add(mediaTypeChoice);

		// media density - disable initially so cannot be selected
		mediaDensityLabel = new Label(LocalizedStrings.MEDIA_DENSITY);
		gbc1 	   = new GridBagConstraints();
		gbc1.gridx      = 0;
		gbc1.gridy      = 2;
		gbc1.weightx    = 1.0;
		gbc1.anchor     = GridBagConstraints.WEST;
		gbc1.fill       = GridBagConstraints.HORIZONTAL;
		gbc1.insets     = new Insets(5, 13, 0, 0);
		gridbag2.setConstraints(mediaDensityLabel, gbc1);
		mediaLeft.add(mediaDensityLabel);
		mediaDensityLabel.setEnabled(false);

		// let's use a choice component for the media densities..
		mediaDensity = new Choice();
		mediaDensity.setEnabled(false);
		gbc1 	   = new GridBagConstraints();
		gbc1.gridx      = 0;
		gbc1.gridy      = 3;
		// Spans both columns so a long density name is not cut to the width of the type column.
		gbc1.gridwidth  = 2;  // so no problem with long densities
		gbc1.weightx    = 1.0;
		gbc1.anchor     = GridBagConstraints.WEST;
		gbc1.fill       = GridBagConstraints.HORIZONTAL;
		gbc1.insets     = new Insets(0, 13, 0, 0);
		gridbag2.setConstraints(mediaDensity, gbc1);
		mediaLeft.add(mediaDensity);

		// media pathname -  disable initially so cannot be selected
		mediaPathnameLabel = new Label(LocalizedStrings.PATHNAME);
		gbc1       = new GridBagConstraints();
		gbc1.gridx   = 0;
		gbc1.gridy   = 4;
		gbc1.weightx = 1.0;
		gbc1.anchor  = GridBagConstraints.WEST;
		gbc1.fill    = GridBagConstraints.HORIZONTAL;
		gbc1.insets  = new Insets(5, 13, 0, 0);
		gridbag2.setConstraints(mediaPathnameLabel, gbc1); 
		mediaLeft.add(mediaPathnameLabel);
		mediaPathnameLabel.setEnabled(false);

		// set uneditable initially
		((TextField)mediaPathname).setEditable(false);
    
		gbc1 	   = new GridBagConstraints();
		gbc1.gridx      = 0;
		gbc1.gridy      = 5;
		gbc1.gridwidth  = 2;
		gbc1.weightx    = 1.0;
		gbc1.anchor     = GridBagConstraints.WEST;
		gbc1.fill       = GridBagConstraints.HORIZONTAL;
		gbc1.insets     = new Insets(0, 13, 5, 0);
		gridbag2.setConstraints(mediaPathname, gbc1);
		mediaLeft.add(mediaPathname);

		// media id -  disable initially so cannot be selected
		mediaIDLabel = new Label(LocalizedStrings.MEDIA_ID);
		gbc1       = new GridBagConstraints();
		gbc1.gridx   = 1;
		gbc1.gridy   = 0;
		gbc1.anchor  = GridBagConstraints.EAST;
		gbc1.fill    = GridBagConstraints.HORIZONTAL;
		gbc1.insets  = new Insets(0, 0, 0, 20);
		gridbag2.setConstraints(mediaIDLabel, gbc1); 
		mediaLeft.add(mediaIDLabel);
		mediaIDLabel.setEnabled(false);

		// Six columns wide; typed text is echoed in upper case and checked by VSNValidator.
		mediaID = new CommonTextField(6);
		mediaID.setEditable(false);  // only editable when the media type uses a media ID
		mediaID.echoUpperCase(true);
		mediaID.addValidator(new VSNValidator());
		gbc1 	   = new GridBagConstraints();
		gbc1.gridx      = 1;
		gbc1.gridy      = 1;
		gbc1.weightx    = 1.0;
		gbc1.anchor     = GridBagConstraints.EAST;
		gbc1.fill       = GridBagConstraints.HORIZONTAL;
		gbc1.insets     = new Insets(0, 0, 0, 0);
		gridbag2.setConstraints(mediaID, gbc1);
		mediaLeft.add(mediaID);
        
		// Add components to the right panel
		Panel mediaTopSpacer = new Panel();
		gbc2 	    = new GridBagConstraints();
		gbc2.gridx       = 0;
		gbc2.gridy       = 0;
		gbc2.weighty     = 1.0;
		gbc2.fill        = GridBagConstraints.VERTICAL;
		gbc2.anchor      = GridBagConstraints.NORTH;
		gbc2.insets      = new Insets(0, 0, 0, 0);
		gridbag3.setConstraints(mediaTopSpacer, gbc2);
		mediaRight.add(mediaTopSpacer);

		// panel containing status information
		Panel mediaStatusPanel = new Panel();
		gbc2 	    = new GridBagConstraints();
		gbc2.gridx       = 0;
		gbc2.gridy       = 1;
		gbc2.weighty     = 1.0;
		gbc2.fill        = GridBagConstraints.VERTICAL;
		gbc2.anchor      = GridBagConstraints.CENTER;
		gbc2.insets      = new Insets(0, 0, 0, 0);
		gridbag3.setConstraints(mediaStatusPanel, gbc2);
		mediaRight.add(mediaStatusPanel);
		mediaStatusPanel.setLayout(new GridBagLayout());

		// last written
		mediaLastWrittenLabel = new Label(LocalizedStrings.LAST_WRITTEN);
		gbc2       = new GridBagConstraints();
		gbc2.gridx   = 0;
		gbc2.gridy   = 0;
		gbc2.fill    = GridBagConstraints.NONE;
		gbc2.insets  = new Insets(0, 0, 0, 0);
		((GridBagLayout)mediaStatusPanel.getLayout()).setConstraints(mediaLastWrittenLabel, gbc2);
		mediaStatusPanel.add(mediaLastWrittenLabel);

		mediaLastWritten = new Label( );
		gbc2       = new GridBagConstraints();
		gbc2.gridx   = 0;
		gbc2.gridy   = 1;
		gbc2.fill    = GridBagConstraints.NONE;
		gbc2.insets  = new Insets(0, 0, 0, 0);
		((GridBagLayout)mediaStatusPanel.getLayout()).setConstraints(mediaLastWritten, gbc2);
		mediaStatusPanel.add(mediaLastWritten);

		// allocated
		mediaAllocatedLabel = new Label(LocalizedStrings.MEDIA_ALLOCATED);
		gbc2       = new GridBagConstraints();
		gbc2.gridx   = 0;
		gbc2.gridy   = 2;
		gbc2.fill    = GridBagConstraints.NONE;
		gbc2.insets  = new Insets(20, 0, 0, 0);
		((GridBagLayout)mediaStatusPanel.getLayout()).setConstraints(mediaAllocatedLabel, gbc2);
		mediaStatusPanel.add(mediaAllocatedLabel);

		mediaAllocated = new Label( );
		gbc2       = new GridBagConstraints();
		gbc2.gridx   = 0;
		gbc2.gridy   = 3;
		gbc2.fill    = GridBagConstraints.NONE;
		gbc2.insets  = new Insets(0, 0, 0, 0);
		((GridBagLayout)mediaStatusPanel.getLayout()).setConstraints(mediaAllocated, gbc2);
		mediaStatusPanel.add(mediaAllocated);

		Panel mediaBottomSpacer = new Panel();
		gbc2 	    = new GridBagConstraints();
		gbc2.gridx       = 0;
		// This uses row 2 of mediaRight, after the top spacer (row 0) and the status panel (row
		// 1); it is not part of the status panel's own rows.
		gbc2.gridy       = 2;
		gbc2.weighty     = 1.0;
		gbc2.fill        = GridBagConstraints.VERTICAL;
		gbc2.anchor      = GridBagConstraints.SOUTH;
		gbc2.insets      = new Insets(0, 0, 0, 0);
		gridbag3.setConstraints(mediaBottomSpacer, gbc2);
		mediaRight.add(mediaBottomSpacer);

		// The listener is added last so that filling the choice above raises no item events before
		// the other components exist.
		mediaTypeChoice.addItemListener(this);
	}
	void setMediaPathnameText(String text)
	{
		((TextField)mediaPathname).setText(text);
	}
	String getMediaPathnameText()
	{
		return ((TextField)mediaPathname).getText();
	}
	/**
	 * Accepts the vaulted flag only to match the common signature; it has no effect on this form.
	 */
	public void setMediaData(String mediaID, int mediaType, int density, boolean isTapeVaulted)
	{
		// the vaulted flag is ignored here
		setMediaData(mediaID, mediaType, density);
	}
	void updateDensityChoice()
	{
		// The list is rebuilt from scratch, so any earlier density selection is lost; if the
		// server gives no density list the choice stays empty.
		mediaDensity.removeAll();
        
		if(serverInfo.mediaDensityList != null)
		{
			int listLen = serverInfo.mediaDensityList.getListLength();
			for(int i = 0; i < listLen; i++)
			{
				mediaDensity.addItem(serverInfo.mediaDensityList.getDisplayText(i));
			}
		}
		mediaDensity.invalidate();
		// Re-validating the container makes the layout pick up the new item widths.
		mainInputPanel.validate();
	}
	public void setMediaData(String mediaID, int mediaType, int mediaDensity)
	{
		// special calls needed for choice components
		mediaTypeChoice.select(mediaType);   
		// The choice is selected by index, so mediaType must be a valid item index or select()
		// throws IllegalArgumentException.
		this.mediaType = mediaType;

		// set fields based on media type 
		// (not the most efficient way to do this, but it is more clear to do it like this)
		if(mediaPathname != null)
		{
			// Both fields are cleared first so a value left from an earlier media type is not
			// shown.
			setMediaPathnameText("");
		}
		if(this.mediaID != null)
		{
			this.mediaID.setText("");
		}
        
		// media type 1 uses the pathname, media type 2 uses the media ID and density
		if(mediaType == 1)
		{
			if(mediaPathname != null)
			{
				// For type 1 the mediaID argument is the pathname.
				setMediaPathnameText(mediaID);
			}
		}
		else if (mediaType == 2)
		{
			this.mediaID.setText(mediaID == null ? "" : mediaID );
			// special call needed for choice components; -1 means no density given
			if(mediaDensity != -1 
				&& serverInfo.mediaDensityList != null)
			{
				// The density code is mapped to its position in the server's list, which is also
				// the index in the density choice filled by updateDensityChoice().
				this.mediaDensity.select(serverInfo.mediaDensityList.getPosition(mediaDensity));
			}
		}
		// Called directly because select() on a Choice fires no ItemEvent, so itemStateChanged()
		// would not update the enabled state.
		updateInputPanels(mediaType);
	}
	public void setMediaTimes(long lastWritten, long allocated)
	{
		// default to repaint immediately; calls to different interface for batch processing
		setMediaTimes(lastWritten, allocated, true);
	}
	/**
	 * Synchronized so the two labels are always updated as a pair when several threads report
	 * times.
	 */
	public synchronized void setMediaTimes(long lastWritten, long allocated, boolean paintNow)
	{
		mediaLastWritten.setText(longToDateText(lastWritten));
		mediaAllocated.setText(longToDateText(allocated));
		// When paintNow is false the labels are updated but not invalidated, leaving layout to the
		// caller after a batch.
		if(paintNow)
		{
			mediaLastWritten.invalidate();
			mediaAllocated.invalidate();
		}
	}

	
       
	/////////////////////////////////////////////////////////////////////////////////////////////
	// event handlers
	// 
    
	/**
	* Handles events that are triggered by choice state changes, in this case, selection from
	* the Choice media type drop-down control.
	*/
	public void itemStateChanged(ItemEvent event)
	{
		// we only care about when selection is made from the choice, not when items are deselected
		if(event.getStateChange() == ItemEvent.SELECTED)
		{
			// update the other panels based on the type of media selected
			updateInputPanels(mediaTypeChoice.getSelectedIndex());
		}
	}
	public String getMediaID()
	{
		String mediaID = "";
		// Returns an empty string for any type other than 1 or 2.
		if(getMediaType() == 2)
		{
			mediaID = this.mediaID.getText();
		}
		else if(getMediaType() == 1)
		{
			mediaID = getMediaPathnameText();
		}
		return mediaID;
	}
	public int getMediaType()
	{
		return mediaTypeChoice.getSelectedIndex();
	}
	public void setFocusMediaID()
	{
		mediaID.requestFocus();
	}	
	public String getMediaDensity()
	{
		String retMediaDensity = "";
		if(getMediaType() == 2)
		{
			// Assumes mediaDensityList is set whenever type 2 is selected; a null list throws
			// here.
			retMediaDensity = serverInfo.mediaDensityList.getDensityStr(mediaDensity.getSelectedIndex());
		}
		return retMediaDensity;
	}
    

	/////////////////////////////////////////////////////////////////////////////////////////////
	// helper methods
	//    
	void updateInputPanels(int mediaType)
	{
		// enable/disable the media id panel
		mediaID.setEnabled(mediaType == 2);
		// Enabled and editable are both set because a disabled or read-only field alone still
		// leaves the other state as it was.
		mediaID.setEditable(mediaType == 2);
		mediaIDLabel.setEnabled(mediaType == 2);
		mediaDensityLabel.setEnabled(mediaType == 2);
		mediaDensity.setEnabled(mediaType == 2);

		// enable/disable the media pathname panel
		mediaPathnameLabel.setEnabled(mediaType == 1);
		mediaPathname.setEnabled(mediaType == 1);
		((TextField)mediaPathname).setEditable(mediaType == 1);
	}
	Frame getFrame()
	{
		// The frame is looked up once and then cached.
		if(myFrame == null)
			myFrame = Util.getFrame(mainInputPanel);
		return myFrame;
	}
	public void setWaitCursor(boolean wait)
	{
		// if the inputpanel is not visible, then the cursor is not set
		if(!mainInputPanel.isVisible())
		{
			return;
		}
		else
		{
			super.setWaitCursor(wait);
		}
	}
	Window getMyParent()
	{
		return getMyParent(mainInputPanel);
	}

	private final void debugPrintln(String s)
	{
		Debug.println(8, "DestinationMediaData-> " + s, true);
	}
	private final void debugPrintln(int traceFlag, String s)
	{
		Debug.println(traceFlag, "DestinationMediaData-> " + s, true);
	}
}
