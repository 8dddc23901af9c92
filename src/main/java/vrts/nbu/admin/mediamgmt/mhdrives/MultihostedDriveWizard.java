/*
 * Drives the multihosted drive configuration dialog. Nine stage panels are added at construction
 * and the first is shown, with stage navigation handled by the Wizard superclass. On Finish, the
 * current stage supplies the new MultihostedDriveInfo and two flags, and MHDCommand applies the
 * change against the earlier drive; if a standalone volume database host was chosen, a vmoprcmd
 * -devconfig command is then run for each sharing host. Hosts gathered in hostsToRefresh may get
 * their ltid daemon restarted, and hiding the wizard refreshes their device data on the main
 * screen. An optional analysis step then opens the MMCrawler dialog on the affected hosts.
 */
package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.Wizard;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.MMCrawler;
import vrts.nbu.admin.mediamgmt.DaemonAction;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmt;
import vrts.nbu.admin.mediamgmt.MediaMgmtAction;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.RefreshArgumentSupplier;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * This wizard handles creation of and changes to Multihosted Drive configurations.
 *
 * @see vrts.nbu.admin.mediamgmt.MultihostedDriveInfo
 * @see vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo
 *
 */

public final class MultihostedDriveWizard
    extends Wizard
    implements MediaMgmtConstants, WindowListener {

    /**
     * Device hosts changed during one showing of the wizard. It is emptied each time the wizard
     * becomes visible and filled during Finish. It is read by the daemon restart loop and by the
     * main-screen refresh in setVisible(false).
     */
    private Vector hostsToRefresh = new Vector();
    /**
     * Null when the wizard is built through the Frame-only constructor, in which case hiding the
     * wizard refreshes nothing.
     */
    private RefreshArgumentSupplier mainScreen;
    /**
     * Set only by the RefreshArgumentSupplier constructor; when it is null, Finish skips daemon
     * restarts and only logs a warning.
     */
    private DaemonAction daemonAction;
    /**
     * Created on the first Finish that asks for configuration analysis, and reused by later ones.
     */
    private MMCrawler mmcrawler;

    /**
     * Delegates to the Frame constructor first, so all panels are built and the first is shown
     * before mainScreen and daemonAction are assigned.
     */
    public MultihostedDriveWizard(RefreshArgumentSupplier mainScreen) {
        this(mainScreen.getFrame());
        this.mainScreen = mainScreen;
        ServerRequest serverInterface = MediaMgmt.getServerThread();
        daemonAction = new DaemonAction(serverInterface, mainScreen);
    }

    /**
     *
     * @param frame    the parent Frame that is associated with this screen.
     *         This wizard will be displayed on the same screen as this frame.
     */
    public MultihostedDriveWizard(Frame frame) {
        // the last parameters are for the minimum size of the wizard.
        super(frame, true,
              Localizer.getImage(LocalizedConstants.GF_mhdrive_wizard), 10, 650, 450);
        setTitle(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE);

        setHelpURL(LocalizedConstants.URL_HTDC_MHDWizardHelp);

        // we want to handle resizing and parent-screen-refreshing here, so:
        addWindowListener(this);

        // Nine panels are registered; cleanup() asks getPanel for ids 0 through 8 and logs any
        // that come back null, so that loop bound must match the panels added here.
        addWizardPanel(new PanelH());
        addWizardPanel(new PanelA());
        addWizardPanel(new PanelB());
        addWizardPanel(new PanelC());
        addWizardPanel(new PanelD());
        addWizardPanel(new PanelE());
        addWizardPanel(new PanelF());
        addWizardPanel(new PanelG());
        addWizardPanel(new PanelEnd());

        // Shows the first panel; the showWizardPanel override below also resizes its word-wrap
        // labels.
        showWizardPanel(0, null);
    }


    //**************************************
    // methods from WindowListener interface
    //**************************************

    public void windowOpened(WindowEvent e) {
        debugPrint("windowOpened(): " + e);
        // Resizes the current panel's word-wrap labels now that the window is open, then
        // revalidates so the new sizes are laid out.
        resizeWordWrapLabels();
        validate();
    }
    public void windowActivated(WindowEvent e) {
        debugPrint("windowEvent: " + e);
    }
    public void windowClosed(WindowEvent e) {
        debugPrint("windowEvent: " + e);
    }
    public void windowDeactivated(WindowEvent e) {
        debugPrint("windowEvent: " + e);
    }
    public void windowIconified(WindowEvent e) {
        debugPrint("windowEvent: " + e);
    }
    public void windowDeiconified(WindowEvent e) {
        debugPrint("windowEvent: " + e);
    }
    /**
     * Closing through the window frame takes the same path as Cancel: hiding first triggers the
     * main-screen refresh, then every panel cleans up.
     */
    public void windowClosing(WindowEvent e) {
        debugPrint("windowEvent: " + e);
        setVisible(false);
        cleanup();
    }


    //**************************************
    // overridden vrts.common.utilities.Wizard methods
    //**************************************

    public void setVisible(boolean visible) {
        // Showing resets the refresh list, so hosts changed in an earlier session are not
        // refreshed again when this one ends.
        if (visible) {
            // if we have been shown, then clear all the hosts that
            // we will need to refresh when we disappear
            hostsToRefresh.removeAllElements();
        } else {
            // if just been hidden, update the MediaMgmt screen's devices information
            if (mainScreen != null && hostsToRefresh != null) {

                // The wait cursor stays on while each queued host is refreshed in turn; the window
                // is only hidden afterwards, by the superclass call at the end.
                setWaitCursor(true);
                // may be redundant hostnames to contend with, but doesn't matter
                // for refreshing existing data.
                debugPrint("setVisible(): ADD CODE - remove duplicates from vector.");

                String host;
                Enumeration hosts = hostsToRefresh.elements();
                while (hosts.hasMoreElements()) {
                    host = (String)hosts.nextElement();
                    debugPrint("Refreshing main screen data for device host " +
                               host + "...");
                    // Each entry, duplicates included, causes one refresh call for that host.
                    mainScreen.refreshDeviceHostData(host);
                }
                setWaitCursor(false);

            }
        }
        // Runs after the refresh, so the wizard stays on screen while the main screen is being
        // updated.
        super.setVisible(visible);
    }


    //**************************************
    // methods needed by this class
    //**************************************


    /**
     * cleanup after self.
     */
    private void cleanup() {
        MHDWizardPanel panel;
        // Ids 0 through 8 cover the nine panels added in the constructor; a null panel is logged
        // and skipped rather than ending the loop.
        for (int i= 0; i <= 8; i++) {
            // note - i should be a valid panel id

            panel = (MHDWizardPanel)getPanel(i);
            if (panel == null) {
                errorPrint("cleanup(): WARNING - panel ID# " + i +
                           " is null.");
                continue;
            }

            panel.cleanup();
        }
    }


    /**
     * Passes the Media Manager server hostname to the current panel.
     */
    public void initialize(String mmServerHostname) {
        // Only the panel showing at the time receives the hostname.
        MHDWizardPanel currPanel = (MHDWizardPanel)getCurrentPanel();
        if (currPanel != null) {
           currPanel.setMediaManagerHostname(mmServerHostname);
        } else {
            errorPrint("initialize(): WARNING - could not set Media Manager Hostname.");
        }

        debugPrint("initialize()");
    }

    /**
     * Button handler for the `Cancel' button.  Called by superclass.
     */
    public void cancelButton_clicked() {
        debugPrint("cancelButton_clicked()");
        // Hiding before cleanup lets setVisible(false) refresh any hosts already queued.
        setVisible(false);
        cleanup();
    }


    /**
     * Button handler for the `Finish' button.  Called by superclass.
     */
    public void finishButton_clicked() {
        // Everything Finish needs comes from whichever panel is showing; with no current panel,
        // Finish returns before the wait cursor is turned on.
        final MHDWizardPanel currStagePanel =
            (MHDWizardPanel)getCurrentPanel();
        if (currStagePanel == null) {
            errorPrint("finishButton_clicked(): ERROR - null current stage's panel.");
            return;
        }
        setWaitCursor(true);


        //
        // Get desired MultihostedDriveInfo config and flags from the current stage's panel.
        //
        String hostname = null;
        MultihostedDriveInfo newConfig;
        boolean doCfgAnalysis;
        boolean restartDaemons;
        final int no_result = 0;
        final int queryResult = 1; 
        // Hosts for the later configuration analysis; both the vmoprcmd loop and the analysis
        // section add to it.
        Vector analysisHosts = new Vector();
        try {
            // A stage that returns something other than a MultihostedDriveInfo raises
            // ClassCastException, which is logged and ends Finish with the wizard still open.
            newConfig = (MultihostedDriveInfo)currStagePanel.getNextArgument();
            doCfgAnalysis = currStagePanel.doConfigurationAnalysis();
            restartDaemons = currStagePanel.restartDaemons();
        } catch (ClassCastException e) {
            errorPrint("finishButton_clicked(): ERROR - the 'Finish' button was clicked" +
                       " while stage " + currStagePanel.getID() + " is visible, but that" +
                       " stage cannot provide the new MultihostedDriveInfo configuration" +
                       " (via getNextArgument()): " + currStagePanel.getNextArgument());
            setWaitCursor(false);
            return;
        }
        // A null config also ends Finish without closing the wizard.
        if (newConfig == null) {
            debugPrint("finishButton_clicked(): ERROR - null MultihostedDriveInfo");
            setWaitCursor(false);
            return;
        }


        //
        // send request to master server to request configuration changes
        //
        debugPrint("finishButton_clicked():  ");
        // The drive as it was before the change, or null when a new drive is created. It picks the
        // create or reconfigure log message, is handed to MHDCommand, and adds hosts for analysis.
        TapeDriveInfo currConfig =
            MHDWizardPanel.getBeforeDrive();
        if (currConfig == null) {
            debugPrint("Create new Multihosted Drive: \n" +
                       newConfig.toString(true));
        } else {
            debugPrint("\n======= RECONFIGURE existing drive FROM THIS ===========\n" +
                       currConfig.toString(true) + "\n======= TO THIS ===========\n" +
                       newConfig.toString(true));
        }

        try {
            // Two threads are fetched: one for MHDCommand and one used only for the vmoprcmd
            // commands. If either is missing, Finish stops with a configuration-failed message.
            ServerRequest serverInterface = MediaMgmt.getServerThread();
            
            // Separate ServerRequest object for executing the -savmhost
            // command on each sharing host.
            ServerRequest commandRequest = MediaMgmt.getServerThread();
            if (serverInterface == null || commandRequest == null) {
                errorPrint("Unable to get new server threads; aborting configuration.");
                displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                                    LocalizedConstants.ERRORMSG_CONFIGURATION_FAILED);
                setWaitCursor(false);
                return;
            }
            MHDCommand mhdConfigCmd = new MHDCommand(serverInterface);
            // hostsToRefresh is passed in here, and its contents afterwards decide which hosts get
            // daemon restarts and main-screen refreshes. Exceptions thrown from here land in the
            // catch blocks below.
            mhdConfigCmd.configureDrive(currConfig, newConfig, hostsToRefresh);

            // A blank value means no standalone volume database host was chosen, so the per-host
            // commands are skipped.
            String hostlistStr = MHDWizardPanel.getStandaloneVolumeDBHost();
            // if standalone-volume-database host changed, update it
            if (!isBlank(hostlistStr)) {
                StringBuffer commandBuf = new StringBuffer(200);

                //
                // for each standalone volume database host -
                //   tell each host in newConfig to use that host as its volume database host.
                //

                String newHostname;
                DriveSharingHostInfo[] mhdHosts = newConfig.getSharingHosts();
                int mhdNumHosts = (mhdHosts == null ? 0 : mhdHosts.length);
                // Builds one command for each non-blank sharing host. With host h1 and list v1 it
                // is "<admin path>vmoprcmd" -h h1 -devconfig, followed by the shell-safe form of "
                // -savmhost v1".
                for (int newMHD = 0; newMHD < mhdNumHosts; newMHD++) {
                    // set new server
                    newHostname = mhdHosts[newMHD].getHostname();
                    if(isBlank(newHostname) == false) {
                       //build path to vmoprcmd
                       analysisHosts.addElement(newHostname);
                       // Clearing the reused buffer keeps each host's command from carrying text
                       // from the previous host.
                       commandBuf.setLength(0);
                       commandBuf.append("\"");
                       commandBuf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
                       commandBuf.append("vmoprcmd\" -h ");
                       commandBuf.append(Util.getShellSafeString(
                                 newHostname, MediaMgmtAction.IS_PC));
                       commandBuf.append(" -devconfig ");
                       // The host name and the -savmhost argument go through the shell-safety
                       // helper. The command path is quoted by hand.
                       commandBuf.append(Util.getShellSafeString(
                                 " -savmhost " + hostlistStr, MediaMgmtAction.IS_PC));

                       //submit command

                       try
                       {
                          // Runs through the separate commandRequest thread; a failure on one host
                          // shows a message, but the loop goes on with the next host.
                          ServerRequestPacket response = commandRequest.execCommand(commandBuf.toString(), true);
                          // A null response counts as success, like status 0, and queues the host
                          // for refresh and daemon restart.
                          if (response == null || response.statusCode == 0) {
                             // need to add host to hostsToRefresh to refresh
                             // devices list for these host in mediamgmt's main
                             // screen because we successfully changed the Media
                             // Manager Server on it.
                             hostsToRefresh.addElement(newHostname);
                          } else {
                             //display error message
                             displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE, response.errorMessage);
                          }
                       }
                       catch (ServerException e)
                       {
                          // A server exception for one host is reported as server down, and the
                          // loop continues.
                          debugPrint(4, "Error while sending command to server: " +
                                        e);
                          displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                                              LocalizedConstants.ERRORMSG_SERVER_DOWN);
                       }
                    }
                   
                }
            }
        } catch (IllegalArgumentException iae) {
            // Each failure path turns off the wait cursor and returns with the wizard open, so no
            // restart, hide or analysis happens.
            displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                                iae.getMessage());
            setWaitCursor(false);
            return;
        } catch (NBUCommandExecutionException e) {
            // Command failures carry their error output, which is shown in the scrolling dialog
            // under a configuration-failed summary.
            displayLongErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                                    LocalizedConstants.ERRORMSG_CONFIGURATION_FAILED,
                                    e.errorMessage);

            setWaitCursor(false);
            return;
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            displayErrorMessage(LocalizedConstants.DG_CONFIGURE_MULTIHOSTED_DRIVE,
                                LocalizedConstants.ERRORMSG_DEFAULT);
            setWaitCursor(false);
            return;
        }


        //
        // If needed, restart the ltid daemon on the hosts
        //
        if (restartDaemons && hostsToRefresh != null) {
            if (daemonAction != null) {
                String host;
                Enumeration hosts = hostsToRefresh.elements();
                while (hosts.hasMoreElements()) {
                    host = (String)hosts.nextElement();
                    debugPrint("Restarting ltid daemon on " + host + "...");
                    int result = daemonAction.restartDaemon(host);
                    if (result != 0) {
                        debugPrint("Failure to restart ltid daemon on " +
                                   host + ": " + result);
                    }
                }
            } else {
                debugPrint("Warning - unable to restart daemons b/c daemonAction is null.");
            }
        }


        // Hiding here refreshes main-screen data for hostsToRefresh before the analysis dialog
        // opens.
        setWaitCursor(false);
        setVisible(false);
        if (doCfgAnalysis) {
            // show media and device configuration crawler dialog box
            setWaitCursor(true);
            if (mmcrawler == null) {
                mmcrawler = new MMCrawler (MediaMgmt.getServerThread());
            }
            String startHost = "";
            
            //analyze multihosted drive hosts if configured
            if (newConfig != null) {
                // The new config's sharing hosts are added again here. With sharing hosts a and b
                // and a volume database host chosen, analysisHosts becomes a, b, a, b.
                DriveSharingHostInfo[] mhdHosts = newConfig.getSharingHosts();
                int mhdNumHosts = (mhdHosts == null ? 0 : mhdHosts.length);
                for (int newMHD = 0; newMHD < mhdNumHosts; newMHD++) {
                    String mmHostname = mhdHosts[newMHD].getHostname();
                    if(isBlank(mmHostname) == false) {
                       analysisHosts.addElement(mmHostname);
                   }
                }
            }
                 

            // also analyze the hosts of the previous configuration
            if (currConfig != null) {
               String serverName = currConfig.getVolumeDatabaseHost();
               if(isBlank(serverName) == false)
                 analysisHosts.addElement(serverName);
                  
               if (currConfig instanceof MultihostedDriveInfo) {
                          DriveSharingHostInfo[] mhdHosts = ((MultihostedDriveInfo)currConfig).getSharingHosts();
                          int mhdNumHosts = (mhdHosts == null ? 0 : mhdHosts.length);
                          for (int newMHD = 0; newMHD < mhdNumHosts; newMHD++) {
                              String mmHostname = mhdHosts[newMHD].getHostname();
                              if(isBlank(mmHostname) == false) 
                                 analysisHosts.addElement(mmHostname);
                        }
               }
               else {
                 serverName = currConfig.getDeviceHostname();
                 if(isBlank(serverName) == false) 
                         analysisHosts.addElement(serverName);
               }   
            }
            // Stays null when no host was collected; the same array is passed as both host
            // arguments to the crawler.
            String[] hostNames = null;
            if (analysisHosts != null && analysisHosts.size() > 0) {
               hostNames = new String[analysisHosts.size()];
               analysisHosts.copyInto(hostNames);
            } 
            
            // get current selected drive(s)
            String selectedDrive = newConfig.getDriveName();
            mmcrawler.initialize(hostNames, hostNames, selectedDrive);
            // The crawler is parented to the main screen's frame, because this wizard has already
            // been hidden.
            mmcrawler.setParentFrame(mainScreen.getFrame());
            mmcrawler.setVisible(true);
            setWaitCursor(false);
        }
    }


    /**
     * Scrolling dialog for long text: the summary heads it and the full text is appended below.
     * The dialog is disposed as soon as setVisible(true) returns.
     */
    protected void displayLongErrorMessage (String dialogTitle,
                                            String summary,
                                            String longMessage) {
        ScrolledMessageDialog dlg =
            new ScrolledMessageDialog(Util.getFrame(this), summary);
        dlg.setTitle(dialogTitle);

        dlg.appendText(longMessage);

        errorPrint("displayLongErrorMessage():  Summary = " + summary);

        dlg.setVisible(true);
        dlg.dispose();
        dlg = null;
    }


    protected void displayErrorMessage (String dialogTitle, String errorMsg) {

        // Messages over 1000 characters go to the scrolling dialog with a blank summary. A
        // 1500-character server error is shown there, while a 200-character one uses the attention
        // dialog.
        if (!isBlank(errorMsg) && errorMsg.length() > 1000) {
            displayLongErrorMessage(dialogTitle, "   ", errorMsg);
            return;
        }

        // A null or whitespace-only message falls back to the default error text, while the log
        // line below records the original value.
        String msg = (isBlank(errorMsg) ? LocalizedConstants.ERRORMSG_DEFAULT : errorMsg);

        AttentionDialog dlg =
            new AttentionDialog(Util.getFrame(this), msg, dialogTitle);
        AttentionDialog.resizeDialog(dlg);

        errorPrint("displayErrorMessage():  " + errorMsg);

        // make dialog close itself when loses focus
        dlg.addWindowListener(new WindowAdapter() {
            public void windowDeactivated(WindowEvent we) {
                Component comp = we.getWindow();
                if (comp == null) return;
                try {
                    comp.setVisible(false);
                } catch ( Exception ex ) {
                    ex.printStackTrace(Debug.out);
                }
            }
        });

        dlg.setVisible(true);

        dlg.dispose();
        dlg = null;
    }


    /**
     * Shows the panel whose index is given by
     * <code> next</code>. The panel's <code> initialize</code> method
     * is given <code> data</code> (usually the value of getNextArgument
     * from the previously-shown panel).
     *
     * 'Overridden to call resizeWordWrapLabels() after showing panel'.
     */

    public void showWizardPanel(int next, Object data) {
        // Every panel change, including the first one from the constructor, resizes the new
        // panel's word-wrap labels.
        super.showWizardPanel(next, data);
        resizeWordWrapLabels();
    }


    //**************************************
    // utility methods
    //**************************************

    private boolean isBlank(String str)
    {
        // Whitespace-only strings count as blank: "  " trims to length 0.
        return (str == null || str.trim().length() < 1);
    }


    /**
     * The current panel sizes its labels, then the wizard revalidates so the new sizes are laid
     * out; nothing happens when there is no current panel.
     */
    private void resizeWordWrapLabels() {
        MHDWizardPanel currPanel = (MHDWizardPanel)getCurrentPanel();
        if (currPanel == null) return;

        currPanel.resizeWordWrapLabels();
        validate();
    }


    /**
     * Errors and debug messages share level 4 and the same class prefix, so only their text tells
     * them apart.
     */
    private void errorPrint(String msg) {
        debugPrint(4, msg);
    }

    private void debugPrint(String msg) {
        debugPrint(4, msg);
    }

    private void debugPrint(int level, String msg) {
        Debug.println(level,
                      "MM.mhdrives.MultihostedDriveWizard-> " + msg);
    }

} // class MultihostedDriveWizard
