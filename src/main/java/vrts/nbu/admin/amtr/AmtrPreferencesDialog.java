package vrts.nbu.admin.amtr;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import vrts.common.utilities.Preferences;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * Keeps the dialog in step with AmtrPreferences in both directions: dialog edits go to
 * amtrPreferences, and its changes go back to the dialog.
 */
class AmtrPreferencesDialog implements AmtrPreferencesListener, AmtrConstants, WindowListener {

	String localizedMainToolbarTitle = AmtrLocalizer.localizeMainToolbarLabel("main-toolbar");

        MyPreferencesDialog preferencesDialog;
        AmtrPreferences amtrPreferences;

        // Server Access Panel:
        AmtrServerAccessPanel serverAccessPanel;

        public AmtrPreferencesDialog(AmtrPreferences amtrPreferences){

                this.amtrPreferences = amtrPreferences;
                // MyPreferencesDialog gets this object as its argument.
                preferencesDialog = new MyPreferencesDialog(this);
		
		if(MOM.isDC()) {
			// help for client/dc
                        preferencesDialog.setHelpURL(Util.getURL(ResourceTranslator.translateDefaultBundle("JnBamtH_PfDC", "vrts/nbu/helpDC/en/AMPreferencesHelp.html")));
		}
		else {
			// using the help for client/bs
                        preferencesDialog.setHelpURL(Util.getURL(ResourceTranslator.translateDefaultBundle("JnBamtH_PfBS", "vrts/nbu/help/en/AMPreferencesHelp.html")));
		}		

                preferencesDialog.setSize(600, 425);
                // User changes in the dialog reach amtrPreferences through its PreferencesEvent
                // callback.
                preferencesDialog.addPreferencesListener(amtrPreferences);

                // Create the Server Access Panel and Add it to the Dialog.
                serverAccessPanel = new AmtrServerAccessPanel(this.amtrPreferences);
                String tabTitle = AmtrLocalizer.localizePreferencesTabName("server-access");
                // The server access tab holds the refresh and server settings the general
                // preferences do not carry.
                preferencesDialog.addTabbedPanel(tabTitle, serverAccessPanel);

                // Show this tabbed panel
                preferencesDialog.showTabbedPanel(1);

                /****************** Listen for preferences changes. *******************/
                this.amtrPreferences.addPreferencesListener(this);
         }

        public void show(){
                preferencesDialog.setVisible(true);
        }

        public void hide(){
                preferencesDialog.setVisible(false);
        }

        public void toFront(){
                preferencesDialog.toFront();
        }

        public void toBack(){
                preferencesDialog.toBack();
        }

        /*****************************************************************************
         * *** This method is of type AmtrPreferencesListener                        *
         * *** It is called when the amtrPreferences object changes.                 *
         *****************************************************************************/
        public void preferencesChanged(AmtrPreferences newPreferences){
                // Builds a new Preferences on each change rather than updating the dialog's
                // existing one.
                Preferences preferences = createPreferences(newPreferences);
                preferencesDialog.setPreferences(preferences);
        }

        public AmtrPreferences getAmtrPreferences(){
                return amtrPreferences;
        }


                // Utility method to create a preferences instance from a
                // AmtrPreferences instance.
        public Preferences createPreferences (AmtrPreferences amtrPreferences) {

                ToolBarVisibility[] toolBarVisibility = new ToolBarVisibility[1];
                toolBarVisibility[0] = new ToolBarVisibility("main-toolbar",
                        localizedMainToolbarTitle,
                        amtrPreferences.getShowToolBar());

                Preferences preferences = new Preferences();

                // Exactly one toolbar is added; AmtrPreferences.preferencesChanged reads index 0
                // and depends on it.
                preferences.addToolBar(toolBarVisibility[0]);

                preferences.setToolTipsVisibility(amtrPreferences.getShowToolTips());
                preferences.setStatusBarVisibility(amtrPreferences.getShowStatusBar());
                preferences.setToolSize(amtrPreferences.getToolSize());

                return preferences;
        }

        /**
         * Drops this listener so amtrPreferences stops calling into a dialog being collected; the
         * removal itself sends one last callback here.
         */
        public void finalize(){
                // Remove the preferencesListener when the preferences dialog
                // is destroyed.

                amtrPreferences.removePreferencesListener(this);
                try{
                        super.finalize();
                }catch(Throwable th){
                        // Don't care
                }
        }


        public AmtrServerAccessPanel getAmtrServerAccessPanel(){
                return serverAccessPanel;
        }

	//------------------------------------------------------------------- 	//
	// Implement the WindowListener Interface:
	//------------------------------------------------------------------- 	//
	/*
	 * The windowClosed event is sent to a Window after it has been closed.
	 */
	public void windowClosed(WindowEvent w) {
	}
	   
	/**
	 * The windowClosing event is sent to a Window when the user initiates closure.
	 */
	public void windowClosing(WindowEvent w) {
		// Closing only hides the dialog, so it keeps its state and can be shown again.
		hide();
	}

	/**
	 * The windowDeactivated event is sent to a Window when it is no longer the active window.
	 */
        public void windowDeactivated(WindowEvent w) {
	}

	/**
	 * The windowOpened event is sent to a Window the first time it is opened.
	 */
        public void windowOpened(WindowEvent w) {
	}

	/**
	 * The windowActivated event is sent to a Window when it becomes the active window.
	 */
        public void windowActivated(WindowEvent w) {
	}

	/**
	 * The windowIconified event is sent to a Window when it is iconified.
	 */
        public void windowIconified(WindowEvent w) {
	}
	
	/**
	 * The windowDeiconified event is sent to a Window when it is de-iconified.
	 */
        public void windowDeiconified(WindowEvent w) {
	}
	// /WindowListeners
	//------------------------------------------------------------------- 	//
}
