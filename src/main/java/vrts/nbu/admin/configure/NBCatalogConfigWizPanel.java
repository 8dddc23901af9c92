package vrts.nbu.admin.configure;

import java.awt.Container;

import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.nbu.admin.Launch;

/**
 *  The base Wizard Panel class for catalog backup configuration wizard panels.
 *  Provides some useful functionality, such as always keeping the input
 *  panel accessible even when the wizard panel is not visible.
 */
public class NBCatalogConfigWizPanel extends FormattedWizardPanel
                                     implements NBCatalogConfigWizardConstants,
                                                NBConfMenuConstants
{
  // static variables which must be initialized by the wizard using
  // setWizardPanelData().  No NBCatalogConfigWizPanel may be
  // instantiated before these have been initialized!
  static NBCatalogWizardHelper  helper  = null;
  static NBCatalogConfigWizard  wizard = null;
  static Launch                 launch = null;
  static ServerInfo             serverInfo = null;
  static int                    wwWidth;



  /**
   * The object which is always shown when this panel is shown (the input
   * panel).
   */
  Container inputPanel;

  String    debugHeader = "NBCatalogConfigWizPanel";

  public NBCatalogConfigWizPanel(int id, String title, String description,
                          int nextPanel, Container panel)
  {
    // The static wizard must already be set through setWizardPanelData(), since it is handed to
    // the superclass here.
    super(id, wizard, title, description, nextPanel);

    // A null panel leaves the bottom component unset, but is still stored as the input panel.
    if (panel != null)
    {
      setBottomComponent(panel);
    }

    inputPanel = panel;
  }



  public Container getInputPanel()
  {
    return inputPanel;
  }



  /**
   * Sets the enabled status of this wizard panel, including its buttons.
   * While disabled, the wait cursor is shown.
   */
  public void setInputEnabled(boolean enable)
  {
    setWaitCursor(!enable);
    super.setEnabled(enable);
    // Assumes the panel is already added to a container; getParent() returning null would throw
    // here.
    getParent().setEnabled(enable);
    mainPanel.setEnabled(enable);
    if (!enable) // hourglass
      {
        cancelButton.setEnabled(false);
        nextButton.setEnabled(false);
        finishButton.setEnabled(false);
        backButton.setEnabled(false);
      } // end hourglass
      else
      {
        cancelButton.setEnabled(true);
        // A next or previous panel of -1 means there is none, so those buttons stay disabled on
        // re-enable.
        nextButton.setEnabled(getNextPanel() != -1);
        finishButton.setEnabled(canFinishHere());
        backButton.setEnabled(getPreviousPanel() != -1);
    }
  } // end of setInputEnabled()



  protected void panelShown()
  {
  }



  protected void cleanup()
  {
  }



  /**
   * Must run before any panel is constructed, because every constructor reads these statics; later
   * calls replace them for all panels.
   */
  protected static void setWizardPanelData(WizardPanelData data)
  {
    wizard     = data.wizard;
    helper     = data.helper;
    wwWidth    = data.wwWidth;
    launch     = data.launch;
    serverInfo = data.serverInfo;
  }



  void debugPrintln(String msg)
  {
    debugPrintln(DEBUG_LEVEL_VERY_HIGH, msg);
  }



  void debugPrintln(int debugLevel, String msg)
  {
    Debug.println(debugLevel, debugHeader +"->" +msg);
  }



  void errorPrintln(String msg)
  {
    // Level -1 is used for errors so they print regardless of the configured debug level.
    debugPrintln(-1, msg);
  }



}
