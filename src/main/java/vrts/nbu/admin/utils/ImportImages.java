/*
 * Builds the import screen on the shared image template and wires its three buttons. Search goes
 * to a SearchEventHandler, and Import goes to an ImportEventHandler that reads its arguments back
 * from this screen. Results opens a dialog of import logs. savePage and loadPage keep each
 * selection's search form in MOMPageDataHT and read its rows from MOMImagesHT, both keyed by
 * currentSelection.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;

/**
 * Import step 3: searches the images that step 1 read from media and imports the selected ones.
 * Step 4 (the Results button) lists the "Imp2" logs.
 */
public class ImportImages extends ImagesTemplateScreen {

	public ImportImages(ServerRequest server, boolean allowMultiMaster) {
		super(ImagesConstants.IMPORT_SCREEN, server);
		allowMultiple = allowMultiMaster;
		searchEventHandler = new SearchEventHandler(this);
		searchButton.addActionListener(searchEventHandler);
		// The handler reads the fields when the button is pressed, not now, so later edits to the
		// form reach the command.
		importButton.addActionListener(new ImportEventHandler(this));
		resultsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				showImportResults();
			}
		});
		HELP_URL = MOM.isDC() ? URL_HT_IM_ImpImg_DC : URL_HT_IM_ImpImg;
	}

	public void showImportResults() {
		// Using ImportEventHandler's prefix ties this list to the log name the Import button
		// writes.
		new ImportResultsDialog(getFrame(), myServer, true, ImportEventHandler.LOG_PREFIX,
			vrts.nbu.admin.LocalizedConstants.MN_Import_Step_4).setVisible(true);
	}

	public String getTitle() {
		return LB_Import_Images_NB_Title;
	}

	protected void savePage() {
		// PageInfo's field initializers read the widgets as it is built, so this stores a snapshot
		// of the form as it stands at this moment.
		MOMPageDataHT.put(currentSelection, new PageInfo());
	}

	protected void loadPage() {
		PageInfo pi = (PageInfo) MOMPageDataHT.get(currentSelection);
		// With nothing saved for this selection, the form goes back to its defaults and the table
		// is emptied.
		if (pi == null) {
			mediaIDRadio.setState(true);
			mediaIDChoice.setText(allStr);
			classnameChoice.setText(allStr);
			clientHostnameChoice.setText(allStr);
			backupTypeChoice.select(allStr);
			setDateTime();
			logCheckbox.setState(false);
			table.removeRows();
			searchResultsLabel.setText(LB_Search_Prompt);
		}
		else {
			mediaIDChoice.setText(pi.mediaIDChoiceText);
			classnameChoice.setText(pi.classnameChoiceText);
			clientHostnameChoice.setText(pi.clientHostnameChoiceText);
			backupTypeChoice.select(pi.backupTypeChoiceText);
			fromDateText.setText(pi.fromDate);
			fromTimeText.setText(pi.fromTime);
			toDateText.setText(pi.toDate);
			toTimeText.setText(pi.toTime);
			logCheckbox.setState(pi.logFiles);
			// The rows are not part of PageInfo; they come from MOMImagesHT under the same key.
			redisplay((Vector) MOMImagesHT.get(currentSelection));
		}
	}

	/**
	 * The search form of one server.
	 */
	private class PageInfo {
		String mediaIDChoiceText = mediaIDChoice.getText();
		String classnameChoiceText = classnameChoice.getText();
		String clientHostnameChoiceText = clientHostnameChoice.getText();
		String backupTypeChoiceText = backupTypeChoice.getSelectedItem();
		String fromDate = fromDateText.getText();
		String fromTime = fromTimeText.getText();
		String toDate = toDateText.getText();
		String toTime = toTimeText.getText();
		boolean logFiles = logCheckbox.getState();
	}
}
