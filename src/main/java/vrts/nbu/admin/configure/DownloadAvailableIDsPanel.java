package vrts.nbu.admin.configure;

import java.awt.Container;

public abstract class DownloadAvailableIDsPanel extends BorderLayoutWizPanel implements NBCatalogConfigWizardConstants
{
	/////////////////////////////////////////////////////////////////////////////////////////////
	// instance attributes
	//    

	// indicates what the unique expanded media number for this panel is in relation to the
	// other panels that are unqiue for that media type, this starts at 0, so if you have
	// three different hard drive panels, your first would be 0, your second 1, and your
	// third would be 2
	protected int mediaNumber;
	protected WizardDestinationMediaData mediaData;




	/////////////////////////////////////////////////////////////////////////////////////////////
	// class data
	//    

	// next panel IDs, indexed by mediaNumber
	private static final int hardDrivePanels [] = { 7, 14 };
	private static final int removableMediaPanels [] = { 8, 15 };

	private boolean downloadError;

	/////////////////////////////////////////////////////////////////////////////////////////////
	// constructors
	//

	/**
	* Creates a DownloadAvailableIDsPanel for the wizard.
	* 
	* @param panelID The ID of the panel.
	* @param topLabel The string used in the label on the top row of the panel.
	* @param middleLabel The string used in the label on the middle row of the panel.
	* @param cardPanel The Container that all of the wizard's panels are placed into.
	* @param mediaData destination data used to access the server.
	* @param bottomLabel The string used in the label on the bottom row of the panel.
	* @param mediaNumber indicates what the unique media number for this panel is in relation to
	* other panels that are unique for that media type, this starts at 0, so if you have
	* three different hard drive panels, your first would be 0, your second 1, and your
	* third would be 2.
	*/
	public DownloadAvailableIDsPanel(int panelID, String topLabel, String middleLabel, Container cardPanel,
		WizardDestinationMediaData mediaData, String bottomLabel, int mediaNumber)
	{
		// The -1 is passed in place of the fixed next panel ID, because the next panel is worked
		// out later by determineNextPanel().
		super(panelID, topLabel, middleLabel, -1, cardPanel, bottomLabel);

		this.mediaData = mediaData;
		this.mediaNumber = mediaNumber;
		this.debugHeader = "DownloadAvailableIDsPanel";
	}	 

	/**
	* Creates a DownloadAvailableIDsPanel for the wizard.
	* 
	* @param panelID The ID of the panel.
	* @param topLabel The string used in the label on the top row of the panel.
	* @param middleLabel The string used in the label on the middle row of the panel.
	* @param cardPanel The Container that all of the wizard's panels are placed into.
	* @param mediaData destination data used to access the server.
	* @param bottomContainer The Container used on the bottom row of the panel.
	* @param mediaNumber indicates what the unique expanded media number for this panel is in relation to
	* other panels that are unique for that media type, this starts at 0, so if you have
	* three different hard drive panels, your first would be 0, your second 1, and your
	* third would be 2.
	* 
	*/
	public DownloadAvailableIDsPanel(int panelID, String topLabel, String middleLabel, Container cardPanel,
		WizardDestinationMediaData mediaData, Container bottomContainer, int mediaNumber)
	{
		super(panelID, topLabel, middleLabel, -1, cardPanel, bottomContainer);

		this.mediaData = mediaData;
		this.mediaNumber = mediaNumber;
		this.debugHeader = "DownloadAvailableIDsPanel";
	}	 



	/////////////////////////////////////////////////////////////////////////////////////////////
	// methods
	//

	/**
	 * Using the passed in mediaType, this method determines which panel is supposed to be next
	 * when the next button is selected.
	 * @param mediaType the selected media type; 1 selects the hard drive panels, any other
	 * type selects the removable media panels if media IDs are available.
	 * @returns the panel that should now be the next panel.
	 */
	protected int determineNextPanel(int mediaType)
	{
		// Reset before the server check so an error flag from an earlier call cannot block the
		// instruction panel.
		downloadError = false;
		if(mediaType == 1)
		{
			nextPanelId = hardDrivePanels[mediaNumber];
		}
		else if(IDsAreAvailable())
		{
			nextPanelId = removableMediaPanels[mediaNumber];
		}
		else if(!downloadError)
		{
			nextPanelId = getNextInstructionPanel();
		}

		debugPrintln(8, "determineNextPanel(): mediaType = " + mediaType + 
			", mediaNumber = " + mediaNumber + 
			", nextPanelId = " + nextPanelId);

		return nextPanelId;
	}	
    
	/**
	* Determines what panel should be shown when returning to this panel using the
	* previously selected media type.
	* @return the panel that should be displayed.
	*/
	public int determineNextPanel()
	{
		// This reset is repeated in the overload; the overload resets it as well.
		downloadError = false;
		return determineNextPanel(mediaData.getMediaType());
	}
	/**
	 * Returns the panel that was determined to be displayed next.
	 * @return the panel that should be displayed.
	 */
	public int getNextPanel()
	{
		debugPrintln(8, "getNextPanel(): returning " + nextPanelId);

		return nextPanelId;
	}

	protected boolean IDsAreAvailable()
	{
		boolean IDInfoAvailable = false;
        
		// call the implementation that queries the server for those IDs and sets the Choice components
		String[] IDs = getMediaIDInfo();

		// cache whether a download was interrupted, if not true, after checking IDs, know its not
		if(mediaData.loadInterrupted || mediaData.errOccurred)
		{
			downloadError = true;
		}

		// A null result and an empty array are both treated as no IDs.
		if(IDs != null && IDs.length > 0)
		{
			IDInfoAvailable = true;
		}

		return IDInfoAvailable;
	}
	protected abstract int getNextInstructionPanel();
	protected String[] getMediaIDInfo()
	{
		return mediaData.refreshMediaIDInfo();
	}

	/**
	 * Sets the enabled status of various components of the panel and the wizard.
	 * <P>
	 * This method must be overridden to not routinely disable the nextButton and backButton, 
	 * since we don't want those disabled after the download has completed, only during the actual 
	 * processing of the panel (during long download).
	 */
	public void setInputEnabled(boolean enableInput)
	{
		// The wait cursor is shown while input is disabled, and removed when it is enabled again.
		setWaitCursor(!enableInput);

		super.setEnabled(enableInput);
		getParent().setEnabled(enableInput);
		NBCatalogConfigWizPanel.wizard.setEnabled(enableInput);
		mainPanel.setEnabled(enableInput);

		// if we are the current panel, handle the cancel, next, back and finish buttons,
		// otherwise report an error
		if(NBCatalogConfigWizPanel.wizard.getCurrentPanel().getID() == getID())
		{		
			if(!enableInput)
			{
				// Finish is disabled here but not re-enabled below, so its state after the
				// download is left to other code.
				cancelButton.setEnabled(false);
				nextButton.setEnabled(false);
				backButton.setEnabled(false);
				finishButton.setEnabled(false);
			}
			else
			{
				cancelButton.setEnabled(true);
				nextButton.setEnabled(true);
				backButton.setEnabled(true);
			}   

		}
		else
		{
			errorPrintln("BUG: setInputEnabled(): wizard.getCurrentPanel().getID() != getID()," +
				"wizard.getCurrentPanel().getID() = " + NBCatalogConfigWizPanel.wizard.getCurrentPanel().getID() );
		}
	}
}
