package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;

// backup Microsoft Exchange files panel
public class BPMWizExchangeFilePage extends BackupPoliciesWizardPage implements BPMWizAbstractFileSelector {
    ExchangeFileWizardPanel exchangePanel = new ExchangeFileWizardPanel();

    // default constructor
    // parameter: wizard - the Backup Selections wizard
    public BPMWizExchangeFilePage(BackupPoliciesWizard wizard) {
        // Page number 4; it always leads to the backup type page, number 5.
        super(4, wizard);

	int y = addHeader(LocalizedString.WIZ_FILE_HEADER, 
	    LocalizedString.WIZ_EXCHANGE_FILE_SUB_HEADER);

	addTo (this, exchangePanel, 0, y, 1, 1, 1, 1, 
	    GridBagConstraints.WEST, GridBagConstraints.NONE, 
	    new Insets(10, 10, 20, 10), 0);
    }

    // to be called just before the page is shown, used to initialize widgets
    void initializePage(String classType, ClassCollection classData) {
	// default is to select both buttons
	exchangePanel.setInformationStoreSelected(true);
	exchangePanel.setDirectorySelected(true);    
    }
    public int getNextPanel() {
	return 5;
    }

    // returns: the absolute paths to the files the user selected interactively
    public String[] getAbsolutePaths() {
        String[] allPaths = new String[] {
	    "Microsoft Exchange Server:\\Information Store", 
	    "Microsoft Exchange Server:\\Directory"};
	// paths counts the selected entries and start is the index of the first one. For example, with
	// only Directory selected, start is 1 and paths is 1, giving just the Directory path.
	int paths = 2;
	int start = 0;
	if (!exchangePanel.isInformationStoreSelected()) {
	    start++;
	    paths--;
	}
	if (!exchangePanel.isDirectorySelected()) {
	    paths--;
	}
	String[] returnValue = new String[paths];

	// if neither check box is selected the empty array is returned
	if (paths > 0) {
	    if (paths == 2) {
		// With both selected, the full array is returned as it is rather than copied.
		returnValue = allPaths;
	    }
	    else {
		System.arraycopy(allPaths, start, returnValue, 0, paths);
	    }
	}
	
	return returnValue;
    }
}
