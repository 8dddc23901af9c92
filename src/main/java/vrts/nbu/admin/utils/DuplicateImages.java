/*
 * Builds the image duplication screen on top of ImagesTemplateScreen and keeps a separate copy of
 * its search form for each selection. The constructor hooks the search button to a
 * SearchEventHandler and the duplicate button to a DuplicateEventHandler that reads its arguments
 * back from this screen. It hooks the results button to a dialog that lists duplication logs.
 * savePage and loadPage work as a pair keyed by currentSelection: savePage snapshots the form into
 * MOMPageDataHT, and loadPage later restores that snapshot or resets the form when none was
 * stored.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;

public class DuplicateImages extends ImagesTemplateScreen implements LocalizedStrings {

    public DuplicateImages(ServerRequest server, boolean allowMultiMaster) {
		super(ImagesConstants.DUPLICATE_SCREEN, server);
		allowMultiple = allowMultiMaster;
		searchEventHandler = new SearchEventHandler(this);
		searchButton.addActionListener(searchEventHandler);
		// Passing this screen lets the handler pull the server, the selected images and the
		// destination settings from it when the button is pressed.
		duplicateButton.addActionListener(new DuplicateEventHandler(this));
		resultsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showDuplicationResults();
			}
		});
		HELP_URL = MOM.isDC()?URL_HT_IM_DupImg_DC:URL_HT_IM_DupImg;
    }
	
    public void showDuplicationResults() {
    	DuplicationResultsDialog resultsDlg = new DuplicationResultsDialog(getFrame(), myServer);
    	resultsDlg.setVisible(true);
    }

    public String getTitle() {
 		return LB_Duplicate_Images_NB_Title;
    }

    protected void savePage() {
		// Each call replaces any earlier snapshot for the same selection. Search results are not
		// part of the snapshot; loadPage reads them separately from MOMImagesHT.
		MOMPageDataHT.put(currentSelection, new PageInfo());
    }

    protected void loadPage() {
		Object pageInfo = MOMPageDataHT.get(currentSelection);
		// With no snapshot for this selection, every field goes back to its default: source copy
		// 1, the table cleared and the search prompt shown.
		if (pageInfo == null) {
			mediaIDRadio.setState(true);
			mediaIDChoice.setText(allStr);
			pathnameChoice.setText(allStr);
			classnameChoice.setText(allStr);
			clientHostnameChoice.setText(allStr);
			backupTypeChoice.select(allStr);
			sourceCopySpinner.setCurrentValue(1);
			setDateTime();
			table.removeRows();
			searchResultsLabel.setText(LB_Search_Prompt);
		}
		else {
	    	PageInfo pi = (PageInfo) pageInfo;
	    	if (pi.mediaIDRadioSet)
				mediaIDRadio.setState(true);
	    	else
				pathnameRadio.setState(true);
	    	mediaIDChoice.setText(pi.mediaIDChoiceText);
	    	pathnameChoice.setText(pi.pathnameChoiceText);
	    	classnameChoice.setText(pi.classnameChoiceText);
	    	clientHostnameChoice.setText(pi.clientHostnameChoiceText);
	    	backupTypeChoice.select(pi.backupTypeChoiceText);
	    	sourceCopySpinner.setCurrentValue(pi.sourceCopySpinnerValue);
	    	fromDateText.setText(pi.fromDate);
	    	fromTimeText.setText(pi.fromTime);
	    	toDateText.setText(pi.toDate);
	    	toTimeText.setText(pi.toTime);	
	    	redisplay((Vector)MOMImagesHT.get(currentSelection));
    	}
    }
    
    private void debugPrint(String str) {
    	System.out.println("DuplicateImages: " + str);
    }
    
    /**
     * Field values are copied from the enclosing screen when the instance is built, so later edits
     * to the form never change a stored snapshot.
     */
    private class PageInfo {
		boolean mediaIDRadioSet;
		String mediaIDChoiceText;
		String pathnameChoiceText;
		String classnameChoiceText;
		String clientHostnameChoiceText;
		String backupTypeChoiceText;
		int sourceCopySpinnerValue;
		String fromDate;
		String fromTime;
		String toDate;
		String toTime;
		
		public PageInfo() {
	    	this.mediaIDRadioSet = mediaIDRadio.getState();
			this.mediaIDChoiceText = mediaIDChoice.getText();
			this.pathnameChoiceText = pathnameChoice.getText();
			this.classnameChoiceText = classnameChoice.getText();
			this.clientHostnameChoiceText = clientHostnameChoice.getText();
			this.backupTypeChoiceText = backupTypeChoice.getSelectedItem();
			this.sourceCopySpinnerValue = sourceCopySpinner.getCurrentValue();
			this.fromDate = fromDateText.getText();
			this.fromTime = fromTimeText.getText();
			this.toDate = toDateText.getText();
			this.toTime = toTimeText.getText();
		}
	}
}
