/*
 * Builds and runs the modal wizard that configures catalog backup, as one shared instance. The
 * constructor publishes the shared helper and window data to NBCatalogConfigWizPanel's static
 * fields, then adds eighteen panels: an intro, media server and files chain, then two parallel
 * media chains (index 0 for the primary destination, index 1 for the alternate), then schedules
 * and an end panel. A String server name given to startChildOperation arms a reload, and the next
 * setVisible(true) reloads the helper's data and resets the volume and storage-unit panels before
 * showing. Next validates or re-routes some panels before advancing, and Finish saves through the
 * helper and hides the wizard only if saving succeeded.
 */
package vrts.nbu.admin.configure;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.mediamgmt.Localizer;

/**
 * The class for the catalog backup configuration wizard.
 */
public class NBCatalogConfigWizard extends FormattedWizard
                                   implements NBCatalogConfigWizardConstants,
                                              NBConfMenuConstants,
                                              WindowListener,
                                              NBCatalogConfigStrings
{

  /**
   * The single shared wizard; created on the first getConfigCatalogWizard call and never cleared,
   * even after cancelButton_clicked disposes the window.
   */
  private static NBCatalogConfigWizard configCatalogWizard = null;

  /**
   * Width and height limits handed to the base wizard constructor.
   */
  private static final int MAX_WIDTH    = 600;
  private static final int MIN_HEIGHT   = 450;

  /**
   * Server whose data is reloaded; empty until startChildOperation receives a String.
   */
  private String           currentServer  = "";
  private NBCatalogWizardHelper    helper = null;
  private Launch           launch = null;
  /**
   * Set by startChildOperation and cleared by reloadData, so each server name given causes at most
   * one reload on the next setVisible(true).
   */
  private boolean          m_bReload = false;

  /**
   * Kept as fields so reloadData can reset them; the suffix 1 panels serve media index 0 and the
   * suffix 2 panels serve index 1.
   */
  private PanelNewVolume   newVolume1Panel;
  private PanelNewVolume   newVolume2Panel;

  private PanelNewStoUnit  newStoUnit1Panel;
  private PanelNewStoUnit  newStoUnit2Panel;

  /**
   * Consulted by nextButton_clicked and finishButton_clicked to decide whether the alternate media
   * (index 1) is kept.
   */
  private PanelAlternate   panelAlternate;
  private PanelFiles       panelFiles;
  private PanelMediaServer panelMediaServer;

/**
 * Get the singleton Catalog  Config Wizard.
 */
  public static synchronized NBCatalogConfigWizard
              getConfigCatalogWizard(Frame parentFrame,
                              Launch launch,
                              ServerRequest request)
  {
    // Only the first call uses its arguments; later calls return the existing wizard and ignore
    // the frame, launch and request passed in.
    if (configCatalogWizard == null)
    {
      configCatalogWizard = new NBCatalogConfigWizard(parentFrame,
                                                 launch, request);
    }

    return configCatalogWizard;
  }



  private NBCatalogConfigWizard(Frame parentFrame,
                         Launch launch,
                         ServerRequest request)
  {
    // Modal wizard sized for NUMBER_OF_PANELS (18) panel IDs, with the help button left out since
    // SHOW_HELP_BUTTON is false.
    super(parentFrame, true,
          Localizer.getImage(LocalizedStrings.GF_Wizard),
          NUMBER_OF_PANELS,
          MAX_WIDTH,
          MIN_HEIGHT,
          SHOW_HELP_BUTTON);
    setTitle(LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE);

    // The helper owns the server data, input panels and saving; panels and this wizard share it.
    helper = new NBCatalogWizardHelper(
                request, getTitle(), parentFrame,
                launch, getMaxWordWrapLabelWidth());
    this.launch = launch;

    // All panels extended from NBCatalogConfigWizPanel need to have their
    // reqd data set.
    WizardPanelData data = new WizardPanelData();
    // Must run before any panel is built: the NBCatalogConfigWizPanel constructor passes the
    // static wizard field to its base class, so a panel built earlier would get a null wizard.
    data.wizard      = this;
    data.helper      = helper;
    data.wwWidth     = getMaxWordWrapLabelWidth();
    data.launch      = launch;
    data.serverInfo  = helper.serverInfo;
    NBCatalogConfigWizPanel.setWizardPanelData(data);


    // Routes the window close box through windowClosing, which hides the wizard via the overridden
    // setVisible.
    addWindowListener(this);

    // build the panels and add them to the wizard
    PanelIntro panelIntro =
      new PanelIntro(CATWIZ_PANEL_INTRO,
                     LocalizedStrings.LB_PanelIntro_text,
                     CATWIZ_PANEL_MEDIA_SERVER);
    // Each panel is registered under its own ID and names the ID of the panel that follows, giving
    // the default Next path intro, media server, files, then the first media type panel.
    addWizardPanel(panelIntro);

    panelMediaServer =
            new PanelMediaServer (CATWIZ_PANEL_MEDIA_SERVER,
            LocalizedStrings.LB_Panel_backup_server_title,
            "",
            CATWIZ_PANEL_FILES,
            helper.getBackupServerPanel());
    addWizardPanel(panelMediaServer);

    panelFiles =
      new PanelFiles(CATWIZ_PANEL_FILES,
                     LocalizedStrings.LB_Panel_Files_title,
                     LocalizedStrings.LB_Panel_Files_text,
                     CATWIZ_PANEL_MEDIA_TYPE_1,
                     helper.getFilesPanel());
    addWizardPanel(panelFiles);

    PanelMediaType panelMediaType =
      new PanelMediaType(CATWIZ_PANEL_MEDIA_TYPE_1,
                         LocalizedStrings.LB_Panel_media_type_title,
                         LocalizedStrings.LB_Panel_media_type_text,
                                    (WizardDestinationMediaData)helper
                                     .getDestinationMediaData(0),
                         0);
    addWizardPanel(panelMediaType);

    PanelNewVolumeIntro panelNoMedia =
      new PanelNewVolumeIntro(CATWIZ_PANEL_NEW_VOLUME_1A,
                              LocalizedStrings.LB_Panel_No_Media_title,
                              CATWIZ_PANEL_NEW_VOLUME_1B,
                              CATWIZ_PANEL_MEDIA_TYPE_1);
    addWizardPanel(panelNoMedia);

    newVolume1Panel =
      new PanelNewVolume(CATWIZ_PANEL_NEW_VOLUME_1B,
                         LocalizedStrings.LB_Panel_New_Volume_title,
                         CATWIZ_PANEL_NEW_VOLUME_1A,
                                       (WizardDestinationMediaData)helper
                                        .getDestinationMediaData(0),
                         0);
    addWizardPanel(newVolume1Panel);

    newStoUnit1Panel =
      new PanelNewStoUnit(CATWIZ_PANEL_NEW_STORAGE_UNIT_1,
                          LocalizedStrings.LB_Panel_New_Storage_Unit_title,
                          LB_Still_No_Media+LB_Add_New_Storage_Unit_Instr,
                          CATWIZ_PANEL_NEW_VOLUME_1B,
                                          (WizardDestinationMediaData)helper
                                           .getDestinationMediaData(0),
                          0);
    addWizardPanel(newStoUnit1Panel);

    // Media type code 2 selects the removable media input panel and code 1 the disk input panel;
    // nextButton_clicked validates a media ID for code 2 and a pathname for code 1.
    PanelConfigMedia configMediaPanel2 =
      new PanelConfigMedia(CATWIZ_PANEL_CONFIG_REMOVABLE_MEDIA_1,
                          CATWIZ_PANEL_ALTERNATE,
                          helper.getMediaInputPanel(0, 2),
                                            0,
                          2);
    addWizardPanel(configMediaPanel2);

    PanelConfigMedia configMediaPanel1 =
      new PanelConfigMedia(CATWIZ_PANEL_CONFIG_DISK_MEDIA_1,
                           CATWIZ_PANEL_ALTERNATE,
                           helper.getMediaInputPanel(0, 1),
                                                     0,
                           1);
    addWizardPanel(configMediaPanel1);

    // Both first-chain media configuration panels lead here, where the user chooses whether to
    // configure an alternate destination.
    panelAlternate =
      new PanelAlternate(CATWIZ_PANEL_ALTERNATE,
                         LocalizedStrings.LB_Panel_alternate_title,
                         LocalizedStrings.LB_Panel_alternate_text);
    addWizardPanel(panelAlternate);

    // Second chain, mirroring the first but bound to destination media data index 1.
    PanelMediaType panelMediaType2 =
      new PanelMediaType(CATWIZ_PANEL_MEDIA_TYPE_2,
                         LocalizedStrings.LB_Panel_alternate_media_type_title,
                         LocalizedStrings.LB_Panel_media_type_text,
                                    (WizardDestinationMediaData)helper
                                     .getDestinationMediaData(1),
                         1);
    addWizardPanel(panelMediaType2);

    PanelNewVolumeIntro panelNoMedia2 =
      new PanelNewVolumeIntro(CATWIZ_PANEL_NEW_VOLUME_2A,
                              LocalizedStrings.LB_Panel_No_Media_title,
                              CATWIZ_PANEL_NEW_VOLUME_2B,
                              CATWIZ_PANEL_MEDIA_TYPE_2);
    addWizardPanel(panelNoMedia2);

    newVolume2Panel =
      new PanelNewVolume(CATWIZ_PANEL_NEW_VOLUME_2B,
                         LocalizedStrings.LB_Panel_New_Volume_title,
                         CATWIZ_PANEL_NEW_VOLUME_2A,
                                       (WizardDestinationMediaData)helper
                                        .getDestinationMediaData(1),
                         1);
    addWizardPanel(newVolume2Panel);

    newStoUnit2Panel =
      new PanelNewStoUnit(CATWIZ_PANEL_NEW_STORAGE_UNIT_2,
                          LocalizedStrings.LB_Panel_New_Storage_Unit_title,
                          LB_Still_No_Media+LB_Add_New_Storage_Unit_Instr,
                          CATWIZ_PANEL_NEW_VOLUME_2B,
                                           (WizardDestinationMediaData)helper
                                            .getDestinationMediaData(1),
                          1);
    addWizardPanel(newStoUnit2Panel);

    // Second-chain configuration panels lead straight to the schedules panel.
    PanelConfigMedia configMediaPanel4 =
      new PanelConfigMedia(CATWIZ_PANEL_CONFIG_REMOVABLE_MEDIA_2,
                           CATWIZ_PANEL_SCHEDULES,
                           helper.getMediaInputPanel(1, 2),
                                                     1,
                           2);
    addWizardPanel(configMediaPanel4);

    PanelConfigMedia configMediaPanel3 =
      new PanelConfigMedia(CATWIZ_PANEL_CONFIG_DISK_MEDIA_2,
                           CATWIZ_PANEL_SCHEDULES,
                           helper.getMediaInputPanel(1, 1),
                                                     1,
                           1);
    addWizardPanel(configMediaPanel3);

    // Schedules need no special behavior, so the base panel class wraps the helper's schedule
    // panel directly.
    NBCatalogConfigWizPanel optionsPanel =
      new NBCatalogConfigWizPanel(CATWIZ_PANEL_SCHEDULES,
                     LocalizedStrings.LB_Panel_schedules_title,
                     LocalizedStrings.LB_Panel_schedules_text,
                     CATWIZ_PANEL_END,
                     helper.getSchedulePanel());
    addWizardPanel(optionsPanel);

    PanelEnd panelEnd =
      new PanelEnd(CATWIZ_PANEL_END,
                   LocalizedStrings.LB_Panel_end_text);
    addWizardPanel(panelEnd);

    // Lays out the window once with every panel present.
    pack();
    packed = true;
  } // end of Constructor



  private boolean reloadData()
      throws DataDownloadException
  {
    // Cleared before the reload runs, so an interrupted or failing reload is not retried until
    // startChildOperation sets the flag again.
    m_bReload = false;

    debugPrint(DEBUG_LEVEL_MEDIUM, "reloadData(): calling helper.reloadData()");
    helper.reloadData(currentServer);
    // An interrupted load returns false, leaving the panels unreset; setVisible then treats this
    // as an error and does not show the wizard.
    if (helper.getLoadInterrupted())
    {
      return false;
    }

    // Reset all panel data.
    newVolume1Panel.reset();
    newVolume2Panel.reset();

    newStoUnit1Panel.reset();
    newStoUnit2Panel.reset();

    return true;
  } // end of reloadData()



  public void addNotify()
  {
    super.addNotify();
    // The frame only exists once the window has a native peer, so the helper is given it after
    // super.addNotify().
    helper.setFrame(getFrame());
  }



  private void showAttentionDialog(String sMessage)
  {
    AttentionDialog aDial = new AttentionDialog(getFrame(), sMessage, getTitle());
    AttentionDialog.resizeDialog(aDial);
    aDial.setVisible(true);
  }



  /**
   * Run the wizard.
   *
   * @param data an Object reference to the wizard's data (the server name).
   * @param operation the operation to perform.
   */
  public void startChildOperation(Object data, int operation)
  {
    // Any non-String or null data aborts the launch with a message instead of showing the wizard.
    if (data != null && data instanceof String)
    {
      m_bReload = true;
      currentServer = (String)data;
      // Always passes operation 0 to the base class, whatever operation the caller gave.
      super.startChildOperation(data, 0);
    }
    else
    {
      // Listeners are notified even though nothing was shown, so a caller waiting on the operation
      // still sees it end.
      showAttentionDialog(LocalizedConstants.LB_EMPTY_SERVER_NAME +"\n\n"+LocalizedConstants.LB_CANT_LAUNCH_WIZARD);
      // Notify all the ChildOperationListeners associated with this class,
      // so they can execute their actionStopped() method.
      notifyChildOperationListeners();
    }
  } // end of startChildOperation()



  /**
   * Called when the <CODE>Next</CODE> button is pressed.
   *
   * Lets some panels determine their next panel, and validates the
   * configured media before advancing.
   */
  public void nextButton_clicked()
  {
    boolean           bOK = true;
    // Assumes every registered panel is an NBCatalogConfigWizPanel; a panel of another type would
    // make this cast throw.
    NBCatalogConfigWizPanel currentPanel = (NBCatalogConfigWizPanel)getCurrentPanel();

    if (currentPanel != null)
    {
      if (currentPanel instanceof DownloadAvailableIDsPanel)
      {
        // A next panel of -1 means the panel found no valid destination, so the wizard stays where
        // it is.
        if (((DownloadAvailableIDsPanel)currentPanel).determineNextPanel() ==
                                                                    -1)
          bOK = false;
      }
      else if (currentPanel instanceof ChooseMediaTypeWizPanel)
      {
        ((ChooseMediaTypeWizPanel)currentPanel).determineNextPanel();

        // PanelAlternate is also a ChooseMediaTypeWizPanel, so it first picks its next panel and
        // then fixes up the alternate media type.
        if (currentPanel instanceof PanelAlternate)
        {
          // Make sure the alternate media type is set properly.
          if (!panelAlternate.doAlternate())
          {
            // With no alternate wanted, media index 1 is set to type 0.
            helper.setMediaType(1, 0, false);
          }
          else
          {
            // The alternate media may have been set to unknown earlier;
            // restore its original type.
            if (helper.getMediaType(1) == 0)
            {
              // Example: the user declines the alternate (type becomes 0), goes back and then
              // accepts; the type read back is 0, so the helper's original type for index 1 is
              // restored.
              helper.setMediaType(1,
                                  helper.getOriginalMediaType(1),
                                  false);
            }
          }
        }
      }
      else if (currentPanel instanceof PanelConfigMedia)
      {
        // Media of a type other than 1 or 2 advances without validation.
        WizardDestinationMediaData mediaData = ((PanelConfigMedia)currentPanel)
                                                  .getMediaData();
        int intMediaType = mediaData.getMediaType();

        if (intMediaType == 2)
        {
          if (!helper.validateMedia(mediaData.getMediaID()))
          {
            // Don't advance - the media id couldn't be validated.
            bOK = false;
          }
        }
        else if (intMediaType == 1)
        {
          if (!helper.validatePathname(mediaData.getMediaPathnameText()))
          {
            // Don't advance - the pathname couldn't be validated.
            bOK = false;
          }
        }
      }
    } // end of if currentPanel != null

    // The base class advances only when every check above passed; otherwise the current panel
    // stays shown.
    if (bOK)
      super.nextButton_clicked();

    // Read again after the possible advance, so this is the new panel when the move happened and
    // the same panel when it did not.
    NBCatalogConfigWizPanel ncCurPanel =
        (NBCatalogConfigWizPanel)getCurrentPanel();

    if (ncCurPanel != null && ncCurPanel instanceof PanelStartApplication)
    {
      // Applies the panel's enableNextButton flag after the panel is shown.
      ncCurPanel.setEnabled(8102,
          ((PanelStartApplication)ncCurPanel).enableNextButton);
    }
  } // end of nextButton_clicked()



  /**
   * Display the wizard panel matching <CODE>ID</CODE> and initialize
   * it, passing the panel <CODE>data</CODE> to it.
   * @param ID the panel ID to show.
   * @param data the initialization data to pass the panel.
   */
  public void showWizardPanel(int ID, Object data)
  {
    if (ID == CATWIZ_PANEL_SCHEDULES)
    {
      // Default schedules are filled in before the base class shows the schedules panel.
      helper.setDefaultSchedule();
    }
    super.showWizardPanel(ID, data);
    NBCatalogConfigWizPanel currentPanel = (NBCatalogConfigWizPanel)getCurrentPanel();
    // Relies on the base class having made a panel current; the hook lets each panel refresh
    // itself whenever it is displayed.
    currentPanel.panelShown();
  } // end of showWizardPanel()



  public void finishButton_clicked()
  {
    // Drop the alternate media configuration if no alternate is wanted.
    if (!panelAlternate.doAlternate())
    {
      // Removes the index 1 media configuration before saving, so a declined alternate is not
      // saved.
      helper.deleteMediaConfiguration(1);
    }

    NBCatalogConfigWizPanel ncCurPanel = (NBCatalogConfigWizPanel)getCurrentPanel();

    // Input stays disabled with a wait cursor while the helper saves, blocking repeat clicks.
    if (ncCurPanel != null)
      ncCurPanel.setInputEnabled(false);  // hourglass + no input allowed

    helper.okButton_Action();

    // On a save error the wizard stays open with its entries, so the user can correct and finish
    // again.
    if (!helper.errorSavingData())
      setVisible(false);

    // Re-enabled in both outcomes; when hidden this leaves the panel ready for the next time the
    // wizard is shown.
    if (ncCurPanel != null)
      ncCurPanel.setInputEnabled(true);
  } // end of finishButton_clicked()



  public void cancelButton_clicked()
  {
    // Unlike windowClosing, Cancel also disposes the window.
    setVisible(false);
    dispose();
  } // end of cancelButton_clicked()



  /**
   * Sets the visibility of the wizard to b.
   *
   * @param b the boolean state to set the wizard's visibility.
   */
  public void setVisible(boolean b)
  {
    boolean errorOccured = false;

    debugPrint(DEBUG_LEVEL_MEDIUM, "setVisible("+b+"): m_bReload = "+m_bReload);

    if (b)
    {
      try
      {
        if (m_bReload)
        {
          debugPrint(DEBUG_LEVEL_MEDIUM, "setVisible("+b+"):"+" reloading data");
        }

        // When showing with a reload armed, an interrupted reload (false) or a
        // DataDownloadException both mark an error and keep the wizard hidden; hiding never
        // reloads.
        if (m_bReload && !reloadData())
        {
          errorOccured = true;
        }
      }
      catch (DataDownloadException de)
      {
        errorOccured = true;
      }
    } // end of if (b)

    if (!errorOccured)
    {
      super.setVisible(b);
      if (b)
        {
          // Fixed size once shown, within the width and height limits given at construction.
          setResizable(false);
        }
    } // end of if error has NOT occured
    else
    {
      // Instead of showing, every panel is told to clean up and the listeners are told the
      // operation stopped.
      cleanup();

      // Notify all the ChildOperationListeners associated with this class,
      // so they can execute their actionStopped() method.
      notifyChildOperationListeners();
    }
  } // end of setVisible()



  private void cleanup()
  {
    NBCatalogConfigWizPanel panel = null;

    // Visits each ID from 0 to 17 and calls each panel's own cleanup hook; a missing panel is
    // logged and skipped rather than stopping the loop.
    for (int panelID = 0; panelID < NUMBER_OF_PANELS; ++panelID)
    {
      panel = (NBCatalogConfigWizPanel)getPanel(panelID);
      if (panel == null)
        errorPrintln("cleanup(): WARNING - panel ID# "+panelID+" is null.");
      else
        panel.cleanup();
    } // end for loop to loop through the panels
  } // end of cleanup()



  protected int getOperationOutcome()
  {
    // Reports 1 unless the helper's isCatalogBackupConfigured returns 0.
    int outcome = 1;

    if (helper.isCatalogBackupConfigured() == 0)
    {
      // Configuration not changed.
      outcome = 0;
    }

    return outcome;
  } // end of getOperationOutcome()



  // ----------- WindowListener interface methods --------------
  public void windowOpened(WindowEvent e) {
  }



  public void windowClosing(WindowEvent e) {
    // Closing the window only hides it through the overridden setVisible; the window is not
    // disposed here, unlike Cancel.
    setVisible(false);
  }



  public void windowClosed(WindowEvent e) {
  }



  public void windowDeiconified(WindowEvent e) {
  }



  public void windowActivated(WindowEvent e) {
  }



  public void windowIconified(WindowEvent e) {
  }



  public void windowDeactivated(WindowEvent e) {
  }
  // ------- end of WindowListener interface methods -----------



  private void debugPrint(int debugLevel, String message)
  {
    // Every message is prefixed with the class name so log lines can be traced to the wizard.
    Debug.println(debugLevel, "NBCatalogConfigWizard->"+message);
  }



  private void errorPrintln(String msg)
  {
    // Uses debug level -1, the same level NBCatalogConfigWizPanel.errorPrintln uses for errors.
    debugPrint(-1, msg);
  }



} // end of class Catalog Backup configuration Wizard
