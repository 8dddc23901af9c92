package vrts.nbu.admin.amtr;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SaveAsDialog;
import vrts.common.utilities.Util;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;

// action listener
class AmtrActionListener implements ActionListener, AmtrConstants {
    Amtr amtr;
    AmtrPreferencesDialog amtrPreferencesDialog;
    AmtrFilterDialog amtrFilterDialog;
    Object sourceObject_holdarea;
    InputTextDialog amtrChangeHostDialog;
    /**
     * Static, so only the first doRefresh across all listeners passes true to refreshJobData.
     */
    static boolean jobDataFirstLoad = true;
    AttentionDialog proceedDialog;

    public AmtrActionListener(Amtr amtr) {
	this.amtr = amtr;
	amtrFilterDialog = amtr.amtrFilterDialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
	AmtrPreferences amtrPreferences = amtr.getPreferences();
	AmtrJobData amtrJobData = amtr.getJobData();
	AmtrJobItem[] amtrJobItems = null;

	// if we are doing an asynchronous refresh, attempt is denied, show mesg
	// and return.
	if (!(ae.getActionCommand().equals("refresh")
		&& ae.getSource() instanceof AmtrAutoRefresher)
		&& amtr.asynch_refresh_in_progress
		&& !amtr.amtrAutoRefresher.asynch_refresh_abort()) {
	    String mesg = AmtrLocalizer
		    .localizeMessageText("auto-refresh-in-progress-msg");
	    amtr.displayErrorMessage(mesg);
	    return;
	}

	// Don't do anything if we are already passed the point of no return
	// (i.e. dialog showing, modal state)
	// this will prevent re-entrance on this class
	if (amtr.in_modal_state) {
	    return;
	}

	Frame frame = Util.getFrame(amtr);
	Object source = ae.getSource();
	String command = ae.getActionCommand();
	// anything other than a refresh is denied while an asynch refresh runs
	if (!command.equals("refresh")
		&& amtr.asynch_refresh_in_progress
		&& !amtr.amtrAutoRefresher.asynch_refresh_abort()) {
	    String mesg = AmtrLocalizer
		    .localizeMessageText("auto-refresh-in-progress-msg");
	    amtr.displayErrorMessage(mesg);
	    return;
	}

	if (source instanceof Component) {
	    Component sourceComponent = (Component) source;
	    // For menu items and image buttons the component name, not the action command, selects the
	    // branch below; for other components only the frame used for dialogs and cursors changes.
	    if (source instanceof CommonMenuItem
		    || source instanceof CommonImageButton) {
		// remember this is the name of the component
		command = sourceComponent.getName();
	    } else {
		frame = Util.getFrame(sourceComponent);
	    }
	}

	// amtrJobItems stays null unless the event carries job items, and that null is what delete,
	// kill-job and the table-driven troubleshooter receive.
	if (ae instanceof AmtrJobItemActionEvent) {
	    amtrJobItems = ((AmtrJobItemActionEvent) ae).getJobItems();
	}

	if (command.equals("save") || command.equals("save_as")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;

		if (amtr.JATisVisible) {
		    String fileName = amtr.getSavedFileName();
		    boolean overwriteOption = true;

		    // The Save As dialog is shown for save_as, or for save when no file name has been
		    // stored yet; a null name back from it means nothing is written.
		    if ((command.equals("save_as")) || (fileName == null)) {
			int formatType = 0;
			String formatTypeString = null;

			SaveAsDialog sad = new SaveAsDialog(frame,
				AmtrLocalizer
					.localizeMiscellaneousText("sad-pr-label"));
			sad.setFileName(fileName);
			sad.setServerName(amtr.getLogonServerName());
			sad.setVisible(true);
			fileName = sad.getFileName();
			overwriteOption = sad.getOverWriteOption();
		    }

		    if (fileName != null) {
			Cursor cursor = Util.setFrameWaitCursor(frame);
			amtr.saveJobDataToFile(fileName, overwriteOption);
			Util.setFrameCursor(cursor, frame);
		    }
		} else {
		    // we will use JobData directly
		    amtr.saveJobDataToFile(" ", false);
		}

		amtr.in_modal_state = false;
	    }
	} else if (command.equals("exit")) {
	    if (amtrPreferencesDialog != null) {
		amtrPreferencesDialog.hide();
		amtrPreferencesDialog.preferencesDialog.dispose();
	    }

	    frame.dispatchEvent(new WindowEvent(frame,
		    WindowEvent.WINDOW_CLOSING));
	} else if (command.equals("troubleshooter")) {
	    // Only the flag is set here; these branches do not clear it, and clearing falls to the
	    // common block at the end of actionPerformed.
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
	    }

	    if (source instanceof AmtrTroubleDisplay1) {
		amtr.amtrTroubleMaker
			.activate((AmtrTroubleDisplay1) source);
	    } else {
		// directions from table
		amtr.amtrTroubleMaker.activate(amtrJobItems);
	    }
	} else if (command.equals("delete")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
	    }

	    amtr.deleteJobs(amtrJobItems);

	} else if (command.equals("kill-job")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
	    }

	    amtr.killJobs(amtrJobItems);
	} else if (command.equals("kill-all-backups")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
	    }

	    amtr.killAll();

	} else if (command.equals("job-details")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
		amtr.displayJobDetails();
		amtr.in_modal_state = false;
	    }

	} else if (command.equals("select-all")) {
	    amtr.selectAllJobs();
	} else if (command.equals("refresh")) {
	    // we are entering a modal state - acquire a lock here
	    // either: we completed an asynch refresh
	    // or no asych in progress
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
		// Notify the AutoRefresher this refresh has started
		synchronized (amtr.refresh_in_progress_lock) {
		    amtr.refresh_in_progress = true;
		    amtr.refresh_in_progress_lock.notifyAll();
		}

		// before checking for other things to see, we can
		// see if there is a refresh pending, if yes, then
		// we can't go any further.
		if (amtr.loadPending == null) {
		    // In MOM, a toolbar or menu refresh while the JAT is hidden only clears the tree and
		    // table selections and fetches no data.
		    if ((source instanceof CommonMenuItem || source instanceof CommonImageButton)
			    && MOM.isMOM() && !amtr.JATisVisible) {
			// In MOM, if 'refresh' is of the toolbutton or menu
			// option does nothing, unless JAT is showing to
			// deselect
			// selections
			amtr.tree.clearNodeSelection();
			amtr.serverTable.clearSelection();
		    } else if (source instanceof AmtrAutoRefresher) {
			try {
			    // The source is parked in a field because the anonymous Runnable reads
			    // sourceObject_holdarea rather than the local variable.
			    sourceObject_holdarea = source;
			    // The auto-refresher runs on its own thread, so the data refresh is handed to the
			    // event thread and this thread blocks until it is done.
			    CommonUtil.invokeAndWait(new Runnable() {
				@Override
				public void run() {
				    doRefresh(sourceObject_holdarea);
				}
			    });
			} catch (InvocationTargetException ite) {
			    ite.printStackTrace();
			} catch (InterruptedException ex) {
			    ex.printStackTrace();
			} finally {
			    // Notify the AutoRefresher this refresh has ended
			    synchronized (amtr.refresh_in_progress_lock) {
				amtr.refresh_in_progress = false;
				amtr.refresh_in_progress_lock.notifyAll();
			    }
			    amtr.in_modal_state = false;
			}
		    } else {
			// we get here if: the JAT is showing (always has
			// servers to display) or if the type of server in
			// treeCurrentServer is a master in bs or a real server
			// that exists below a master in DC
			doRefresh(source);
		    }
		}
		synchronized (amtr.refresh_in_progress_lock) {
		    amtr.refresh_in_progress = false;
		    amtr.refresh_in_progress_lock.notifyAll();
		}

		amtr.in_modal_state = false;
	    }

	} else if (command.equals("toolbar")) {
	    boolean showToolbar = true;

	    if (source instanceof MenuCheckbox) {
		showToolbar = amtrPreferences.getShowToolBar();

		if (showToolbar != ((MenuCheckbox) source).getState()) {
		    amtrPreferences.setShowToolBar(((MenuCheckbox) source)
			    .getState());
		}
	    }
	} else if (command.equals("set_filter")) {
	    // makeing sure types we need are set
	    if (amtrFilterDialog == null) {
		// frame is reassigned here but not used again in this branch.
		amtrFilterDialog = new AmtrFilterDialog(amtr.getFilters());
		frame = Util.getFrame(amtr);
	    }

	    amtrFilterDialog.setVisible(true);
	} else if (command.equals("preferences")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;

		// makeing sure types we need are set
		if (amtrPreferencesDialog == null) {
		    amtrPreferencesDialog = new AmtrPreferencesDialog(
			    amtrPreferences);
		    frame = Util.getFrame(amtr);
		    frame.addWindowListener(amtrPreferencesDialog);
		}

		amtrPreferencesDialog.show();
		amtr.in_modal_state = false;
	    }

	} else if ((command.equals("change-host") || command
		.equals("changeserver")) && !MOM.isMOM()) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;

		if (amtrChangeHostDialog == null) {
		    amtrChangeHostDialog = new InputTextDialog(
			    Util.getFrame(amtr),
			    AmtrLocalizer
				    .localizeChangeServerLabels("Change Master Server"),
			    AmtrLocalizer
				    .localizeChangeServerLabels("Enter name of Master Server to monitor:"));

		    // adding the verifiers to the dialog
		    amtrChangeHostDialog
			    .addEmptyStringValidator(AmtrLocalizer
				    .localizeChangeServerLabels("Master Server name not specified."));
		}

		// Input is cleared each time because the change-host dialog object is reused across calls.
		amtrChangeHostDialog.setInputText("");
		amtrChangeHostDialog.setVisible(true);

		int buttonLabel = amtrChangeHostDialog.getResult();

		// dialog was cancelled
		if (buttonLabel == 1) {
		    amtr.in_modal_state = false;
		    return;
		}

		// dialog was confirmed
		if (buttonLabel == 0) {
		    amtr.serverChange(amtrChangeHostDialog.getInputText(),
			    true);

		    amtr.setMultiServerElement(amtr.serverGroup
			    .getMasterServer());

		    // If the preferences dialog is already open it is shown again after the server change.
		    if (amtrPreferencesDialog != null
			    && amtrPreferencesDialog.preferencesDialog
				    .isVisible()) {
			amtrPreferencesDialog.preferencesDialog.setVisible(true);
		    }
		}

		amtr.in_modal_state = false;
	    }

	} else if (command.equals("help") || command.equals("help-topics")) {
	    if (MOM.isDC()) {
		Util.showDocument(ResourceTranslator.translateDefaultBundle(
			"JnBamtH_MnDC", "vrts/nbu/helpDC/en/AmtrMainHelp.html"), amtr, amtr);
	    } else {
		Util.showDocument(ResourceTranslator.translateDefaultBundle(
			"JnBamtH_MnBS", "vrts/nbu/help/en/AmtrMainHelp.html"), amtr, amtr);
	    }
	} else if (command.equals("run-activity-monitor")
		|| command.equals("run-activity-monitor-pu")) {

	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;
		// before checking for other things to see, we can
		// see if there is a refresh pending, if yes, then
		// we can't go any further.
		if (amtr.loadPending == null) {
		    // remove any old ser
		    amtr.amtrJobData.removeAllJobs();

		    // determine if selection came form the tree or from the
		    // table
		    // the menu options have no effect on this since it is from
		    // the menu of the panel.

		    // if the refresh command came from the juiced menu/button,
		    // then we set these flags after that menu/button causes the
		    // view to switch to show the JAT (menu/button does
		    // 'launch/redisplayer')
		    if (command.equals("run-activity-monitor")) {
			if (amtr.JATisVisible) {
			    amtr.serverNamesFromTree = true;
			    amtr.serverNamesFromTable = false;
			} else {
			    amtr.serverNamesFromTree = false;
			    amtr.serverNamesFromTable = true;
			}
		    }

		    if (amtr.serverNamesFromTree) {

			ServerEntity serverEntity = amtr.serverGroup
				.getTreeCurrentServer();

			// if we are in MOM and I have a real server I should do
			// a refresh here
			// If I have a masterserver -- nothing
			if (MOM.isMOM() && !serverEntity.isRealSubServer()) {
			    if (serverEntity == amtr.serverGroup
				    .getMultiServer()) {
				// get the recognized ones into the
				// multiservercollection so we launch and
				// refrest based on
				amtr.setMultiServerDisplay(true);
				amtr.setMultiServerEnum(amtr.serverGroup
					.getRecognizedSubServers());
				doRefresh(source);
				serverEntity.wasConnected = true;
			    }
			} else {

			    // We get here: If in BS or if in DC and have a
			    // server or subserver
			    amtr.serverChange(serverEntity.getNameGui(), false);
			    // place this directly into multi-select collection
			    Vector aVector = new Vector(1);
			    aVector.addElement(serverEntity);
			    Enumeration en = aVector.elements();
			    amtr.setMultiServerEnum(en);
			    doRefresh(source);
			}
		    } else if (amtr.serverNamesFromTable) {
			amtr.setMultiServerDisplay(true);
			amtr.setMultiServerEnum(amtr.serverGroup
				.getSelectedSubServers());
			doRefresh(source);
		    }
		}
		amtr.in_modal_state = false;
	    }

	} else if (command.equals(MOM.getAppendMenuText())
		|| command.equals("append-server")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;

		amtr.appendServer();

		amtr.in_modal_state = false;
	    }
	} else if (command.equals(MOM.getIgnoreText())) {
	    amtr.ignoreSelectedServers(true);
	} else if (command.equals(MOM.getRecognizeText())) {

	    if (amtr.serverNamesFromTable) {
		amtr.ignoreSelectedServers(false);
	    } else {
		ServerEntity se = amtr.serverGroup.getTreeCurrentServer();
		if (se.isRealSubServer()) {
		    amtr.ignoreServer(se, false);
		}
	    }
	} else if (command.equals("redisplay_data_fltr")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;

		String[] mruList = null;
		boolean showStartPopulating = false;
		Enumeration en = null;

		Cursor cursor = Util.setFrameWaitCursor(Util.getFrame(amtr));

		en = amtr.getMultiServerEnum();

		// Only the first server's jobs load with showStartPopulating false; later servers pass
		// true. The Enumeration is consumed by this loop.
		while (en.hasMoreElements()) {
		    ServerEntity server = (ServerEntity) en.nextElement();
		    mruList = server.getmruList();
		    amtrJobData.setMasterServerName(server.getNameGui());
		    amtr.amtrJobData.setJobItems(mruList, showStartPopulating);
		    showStartPopulating = true;
		} // while

		Util.setFrameCursor(cursor, Util.getFrame(amtr));
	    }
	} else if (command.equals("redisplay_data")
		|| command.equals("redisplay_data_pu")) {
	    synchronized (amtr.modal_state) {
		amtr.in_modal_state = true;

		// determine if selection came form the tree or from the
		// table
		// if the refresh command came from the juiced menu/button,
		// then we set these flags after that menu/button causes the
		// view to switch to show the JAT (menu/button does
		// 'launch/redisplayer')
		if (command.equals("redisplay_data")) {
		    if (amtr.JATisVisible) {
			amtr.serverNamesFromTree = true;
			amtr.serverNamesFromTable = false;
		    } else if (command.equals("redisplay_data_pu")) {
			amtr.serverNamesFromTree = false;
			amtr.serverNamesFromTable = true;
		    }
		}

		if (amtr.serverNamesFromTree) {

		    // Get the current server from the tree.
		    ServerEntity serverEntity = amtr.serverGroup
			    .getTreeCurrentServer();

		    // If a subserver was selected, or a single server
		    // was selected in BS get the data
		    if (!(MOM.isMOM()) || serverEntity.isRealSubServer()) {
			Cursor cursor = Util
				.setFrameWaitCursor(Util.getFrame(amtr));

			amtrJobData.setMasterServerName(serverEntity
				.getNameGui());
			amtr.amtrJobData.setJobItems(
				serverEntity.getmruList(), false);

			Vector aVector = new Vector(1);
			aVector.addElement(serverEntity);
			Enumeration en = aVector.elements();
			amtr.setMultiServerEnum(en);

			Util.setFrameCursor(cursor, Util.getFrame(amtr));
		    }

		    // set both- throws data into table using mulit select if
		    // real server/subserver
		    if (serverEntity == amtr.serverGroup.getMultiServer()) {
			// it's the multishow admin! we'll launch the table with
			// all recognized servers shown
			amtr.setMultiServerEnum(amtr.serverGroup
				.getRecognizedSubServers());
			boolean showStartPopulating = false;

			Enumeration en = null;
			en = amtr.getMultiServerEnum();

			Cursor cursor = Util.setFrameWaitCursor(Util
				.getFrame(amtr));

			while (en.hasMoreElements()) {
			    ServerEntity server = (ServerEntity) en
				    .nextElement();
			    String[] jobIds = server.getmruList();
			    amtrJobData.setMasterServerName(server
				    .getNameGui());
			    amtr.amtrJobData.setJobItems(jobIds,
				    showStartPopulating);
			    showStartPopulating = true;
			} // while
			Util.setFrameCursor(cursor, Util.getFrame(amtr));
		    } // if (serverEntity==amtr.serverGroup.getMultiServer())
		} // if (amtr.serverNamesFromTree)

		else if (amtr.serverNamesFromTable) {

		    // set both- throws data into table using mulit select
		    amtr.setMultiServerDisplay(true);
		    amtr.setMultiServerEnum(amtr.serverGroup
			    .getSelectedSubServers());
		    int numJobIds = 0;

		    boolean showStartPopulating = false;

		    Enumeration en = null;
		    en = amtr.getMultiServerEnum();
		    Cursor cursor = Util.setFrameWaitCursor(frame);

		    while (en.hasMoreElements()) {
			ServerEntity serverEntity = (ServerEntity) en
				.nextElement();

			if (serverEntity.getmruList() != null) {
			    numJobIds += serverEntity.getmruList().length;
			}
		    }

		    // now get all serverNames and jobIds
		    String[] serverNames = new String[numJobIds];
		    String[] jobIds = new String[numJobIds];
		    int copyPos = 0;
		    // getMultiServerEnum is called again because the counting loop used up the first
		    // Enumeration.
		    en = amtr.getMultiServerEnum();
		    while (en.hasMoreElements()) {
			ServerEntity serverEntity = (ServerEntity) en
				.nextElement();

			if (serverEntity.getmruList() != null) {
			    for (int ii = 0; ii < serverEntity.getmruList().length; ii++) {
				serverNames[ii + copyPos] = serverEntity
					.getNameGui();
			    }

			    System.arraycopy(serverEntity.getmruList(), 0,
				    jobIds, copyPos, serverEntity.getmruList().length);

			    copyPos += serverEntity.getmruList().length;
			}
		    }

		    amtr.amtrJobData.setJobItems(jobIds,
			    showStartPopulating, serverNames);

		    Util.setFrameCursor(cursor, frame);
		}

		// Menu is enabled, JAT shows.
		amtr.cardLayout.show(amtr.cardPanel, "JAT");
		amtr.JATisVisible = true;
		AmtrMenuBar ammb = (AmtrMenuBar) (amtr.toolBarPanel.menuBar);
		ammb.setJATitemsEnabled(true);

		// A master-server tree selection is cleared once the JAT is showing.
		if (amtr.serverGroup.getTreeCurrentServer() == amtr.serverGroup
			.getMasterServer()) {
		    amtr.tree.clearNodeSelection();
		}

		amtr.in_modal_state = false;
	    }
	} else if (command.equals("about-am")) {
	    AboutDialog aboutDialog = new AboutDialog(frame, 3);
	    aboutDialog.setVisible(true);
	}

	// at the end we need to notify any threads that we are done.
	synchronized (amtr.refresh_in_progress_lock) {
	    amtr.refresh_in_progress = false;
	    amtr.refresh_in_progress_lock.notifyAll();
	}

	// ALL Action Commands that fell thru here have now exited the modal
	// state.
	synchronized (amtr.modal_state) {
	    amtr.in_modal_state = false;
	}

    }

    /**
     * Runs the job data refresh, disabling an image-button source while it runs, and always clears
     * refresh_in_progress and in_modal_state, even on failure. On an exception the button is
     * enabled again and the error is shown.
     */
    public void doRefresh(Object source) {
	try {
	    if (source instanceof CommonImageButton) {
		((Component) source).setEnabled(false);
	    }

	    amtr.refreshJobData(jobDataFirstLoad);
	    jobDataFirstLoad = false;

	    if (source instanceof CommonImageButton) {
		((Component) source).setEnabled(true);
	    }
	} catch (Exception ex) {
	    if (source instanceof CommonImageButton) {
		((Component) source).setEnabled(true);
	    }
	    if (!(source instanceof AmtrAutoRefresher)) {
		amtr.displayErrorMessage(ex.toString());
	    }

	    // Notify the AutoRefresher this refresh has ended
	    synchronized (amtr.refresh_in_progress_lock) {
		amtr.refresh_in_progress = false;
		amtr.refresh_in_progress_lock.notifyAll();
	    }

	    ex.printStackTrace();
	} finally {
	    synchronized (amtr.refresh_in_progress_lock) {
		amtr.refresh_in_progress = false;
		amtr.refresh_in_progress_lock.notifyAll();
	    }

	    amtr.in_modal_state = false;
	}

    }

    /**
     * Asks the user to confirm with a Yes/No dialog built once and reused; returns true only when
     * the first button (Yes) was chosen, and false on any other index, including a close.
     */
    public boolean proceedConfirmed() {
	if (proceedDialog == null) {
	    String[] buttonText = new String[2];
	    buttonText[0] = AmtrLocalizer
		    .localizeMiscellaneousText("text-yes");
	    buttonText[1] = AmtrLocalizer.localizeMiscellaneousText("text-no");
	    proceedDialog = new AttentionDialog(
		    Util.getFrame(amtr),
		    MOM.getRefreshConfirmMsg(),
		    buttonText,
		    AmtrLocalizer
			    .localizeServerAccessPreferencesLabels("apply_changes_title"));
	    AttentionDialog.resizeDialog(proceedDialog);
	}

	synchronized (amtr.modal_state) {
	    proceedDialog.setVisible(true);
	    int selectedButtonIndex = proceedDialog.getSelectedButtonIndex();

	    if (selectedButtonIndex != 0) {
		return false;
	    }
	    return true;
	}
    }

}
