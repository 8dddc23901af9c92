/*
 * Verify-images screen built on the shared images template: it wires the search, verify and
 * results buttons to handlers that read their arguments from this screen. For MOM use, savePage
 * and loadPage keep each server's form values in MOMPageDataHT, keyed by currentSelection, and
 * restore them or defaults when the selection changes.
 */
package vrts.nbu.admin.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;

public class VerifyImages extends ImagesTemplateScreen
{
	// constructor
	public VerifyImages(ServerRequest server, boolean multiSelect)
	{
		super(2, server);
		allowMultiple = multiSelect;
		// The search and verify handlers both get this screen as their argument supplier.
		searchEventHandler = new SearchEventHandler(this);
		searchButton.addActionListener(searchEventHandler);
		verifyButton.addActionListener(new VerifyEventHandler(this));
		resultsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				showVerificationResults();
			}
		});
		// The help page depends on MOM.isDC.
		HELP_URL = (MOM.isDC()) ?
				LocalizedStrings.URL_HT_IM_VerImg_DC :
				LocalizedStrings.URL_HT_IM_VerImg;
	}

	public void showVerificationResults() {
		new VerificationResultsDialog(getFrame(),myServer).setVisible(true);
	}

	public String getTitle()
	{
		return LocalizedStrings.LB_Verify_Images_NB_Title;
	}

	/**
	 * Snapshot of every form field, read from the outer screen's widgets when the object is
	 * constructed.
	 */
	private class PageInfo
	{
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
		boolean logFiles;

		public PageInfo()
		{
			mediaIDRadioSet = mediaIDRadio.getState();
			mediaIDChoiceText = mediaIDChoice.getText();
			pathnameChoiceText = pathnameChoice.getText();
			classnameChoiceText = classnameChoice.getText();
			clientHostnameChoiceText = clientHostnameChoice.getText();
			backupTypeChoiceText = backupTypeChoice.getSelectedItem();
			sourceCopySpinnerValue = sourceCopySpinner.getCurrentValue();
			fromDate = fromDateText.getText();
			fromTime = fromTimeText.getText();
			toDate = toDateText.getText();
			toTime = toTimeText.getText();
			logFiles = logCheckbox.getState();
		}
	}

	protected void savePage()
	{
		// Replaces any earlier snapshot stored for the same selection.
		MOMPageDataHT.put(currentSelection, new PageInfo());
	}

	protected void loadPage()
	{
		Object tmpObj = MOMPageDataHT.get(currentSelection);

		// With no saved entry, the form is reset to defaults: "all" in each text field, copy 1,
		// the date range from setDateTime, log files off and an empty table.
		if (tmpObj == null)
		{
			mediaIDRadio.setState(true);
			mediaIDChoice.setText(allStr);
			pathnameChoice.setText(allStr);
			classnameChoice.setText(allStr);
			clientHostnameChoice.setText(allStr);
			backupTypeChoice.select(allStr);
			sourceCopySpinner.setCurrentValue(1);
			setDateTime();
			logCheckbox.setState(false);
			table.removeRows();
			searchResultsLabel.setText(LocalizedStrings.LB_Search_Prompt);
		}
		else
		{
			PageInfo pi = (PageInfo) tmpObj;
			// Only one of the two radios is stored, so false restores the pathname radio.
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
			logCheckbox.setState(pi.logFiles);
			// Search results cached in MOMImagesHT under the same key are shown again.
			redisplay((Vector)MOMImagesHT.get(currentSelection));
		}
	}

	private void debugPrint(String printit)
	{
		Debug.println(new StringBuffer("VerifyImages: ").append(printit).toString());
	}
}
