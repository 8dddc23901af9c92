/*
 * Builds the monitor's menu bar from four AmtrMenu instances that all send their commands to the
 * Amtr action listener. Some File menu entries are chosen by whether MOM.isMOM() is true. After
 * construction the bar keeps item states current: a preference change sets the toolbar check mark,
 * and a change in the activity table selection enables or disables the items that act on the
 * selected jobs. setJATitemsEnabled toggles the items that act on the whole table. The keys passed
 * to setItemEnabled must match those used when the items were added, because a key that matches no
 * item is ignored.
 */
package vrts.nbu.admin.amtr;

import vrts.common.utilities.CommonMenuBar;
import vrts.nbu.MOM;

class AmtrMenuBar
    extends CommonMenuBar
    implements AmtrPreferencesListener, AmtrActivityTableSelectionListener, AmtrConstants
{
	Amtr amtr;
	AmtrMenu	fileMenu;
	AmtrMenu	editMenu;
	AmtrMenu	viewMenu;
	AmtrMenu	helpMenu;

	public AmtrMenuBar(Amtr amtr)
	{
		this.amtr = amtr;
		AmtrActionListener alistener = this.amtr.getActionListener();

		// build the File menu
		fileMenu = new AmtrMenu(
						AmtrLocalizer.localizeMenu("file"),
						alistener);
		add(fileMenu);
		// Outside MOM the first File entry is the change-host item with its small-size icon; under
		// MOM it is labelled with the text MOM supplies.
		if(! MOM.isMOM())
			fileMenu.addItem("change-host", true, AmtrLocalizer.getImageResource("change-host", 1));
		else
			fileMenu.addItem(MOM.getAppendMenuText(), true);
		fileMenu.addSeparator();
		fileMenu.addItem("save");
		fileMenu.addItem("save_as");
		if( MOM.isMOM()) {
			fileMenu.addSeparator();
			// Only append some stuff for the MOM
			fileMenu.addItem("redisplay_data");
			fileMenu.addItem("run-activity-monitor");
		}
		fileMenu.addSeparator();
		fileMenu.addItem("exit");

		// build the Edit menu
		editMenu = new AmtrMenu(
						AmtrLocalizer.localizeMenu("edit"),
						alistener);
		add(editMenu);
		editMenu.addItem("delete");
		editMenu.addItem("kill-job");
		editMenu.addItem("kill-all-backups");
		editMenu.addSeparator();
		editMenu.addItem("select-all");
		
		// build the View menu
		viewMenu = new AmtrMenu(
						AmtrLocalizer.localizeMenu("view"),
						alistener);
		add(viewMenu);
		viewMenu.addItem("job-details");
		viewMenu.addCheckItem("toolbar");
		viewMenu.addSeparator();
		viewMenu.addItem("refresh");
		viewMenu.addItem("preferences");
		viewMenu.addItem("set_filter");

		// build the Help menu
		helpMenu = new AmtrMenu(
						AmtrLocalizer.localizeMenu("help"),
						alistener);
		add(helpMenu);
		helpMenu.addItem("help-topics");
		helpMenu.addSeparator();
		helpMenu.addItem("troubleshooter");
		helpMenu.addSeparator();
		helpMenu.addItem("about-am");
	}

	//
	// implementation of AmtrPreferencesListener
	//
	public void preferencesChanged(AmtrPreferences preferences)
	{
		boolean showToolBar = preferences.getShowToolBar();
		viewMenu.setItemChecked("toolbar", showToolBar);
	}

	//
	// implementation of AmtrActivityTableSelectionListener
	//
	public void jobSelectionChanged(AmtrJobItem items[])
	{
		boolean activelySelected = false;
		boolean doneSelected = false;
		boolean canTroubleshoot = false;
		boolean jobSelected = false;

		// A null or empty selection leaves every flag false, which disables all four items below.
		if(items != null) {
			activelySelected = items.length > 0;
			doneSelected = items.length > 0;
			canTroubleshoot = items.length > 0;

			for(int i = 0; i < items.length; i++) {
				AmtrJobItem item = items[i];
				// jobSelected becomes true if any item is neither a restore nor queued nor
				// requeued, while the other three flags need every item to qualify; with one done
				// backup and one active backup selected, doneSelected ends false and jobSelected
				// true, so delete is disabled and job details is enabled.
				jobSelected =  jobSelected || !item.isRestore() && !item.isQueued() && !item.isRequeued();
				doneSelected = doneSelected && item.isDone();
				activelySelected = activelySelected && (
						item.isActive() ||
						item.isQueued() ||
						item.isRequeued()
						);
				canTroubleshoot = canTroubleshoot && (item.getStatus() != null);
			}
		}

		editMenu.setItemEnabled("delete", doneSelected);
		editMenu.setItemEnabled("kill-job", activelySelected);
		viewMenu.setItemEnabled("job-details", jobSelected);
		helpMenu.setItemEnabled("troubleshooter", canTroubleshoot);
	}

	/**
	@param	enabled		whether the save, kill-all, select-all and refresh items are enabled
	*/
	public void setJATitemsEnabled(boolean enabled)
	{
		fileMenu.setItemEnabled("save", enabled);
		fileMenu.setItemEnabled("save_as", enabled);

		editMenu.setItemEnabled("kill-all-backups", enabled);
		editMenu.setItemEnabled("select-all", enabled);

		viewMenu.setItemEnabled("refresh", enabled);
	}
}
