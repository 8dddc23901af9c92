package vrts.common.utilities;

import java.awt.Cursor;
import java.awt.Panel;
import java.net.URL;

import vrts.LocalizedConstants;

/**
 * WizardPanel is a container for the panels of a Wizard.
 * It defines an identification number or token for each panel
 * and defines the public API for common operations of a panel
 * of a wizard.
 * <p>
 * Extending classes should define an integer identification number
 * for their panel in order to specify flow control for next/back
 * operations.  It is recommended that these ID's be defined in
 * the panel's extending class using unique integers statically defined
 * as literals.
 * <p>
 * For example,
 * <PRE>
 *    public class FirstPanel extends WizardPanel
 *    {
 *      public static final int ID = 101;
 *      public FirstPanel()
 *      {
 *        ...
 *        super(ID);
 *        ...
 *      }
 *      ...
 *    }
 * </PRE>
 *
 * @see         Panel
 */
public class WizardPanel extends Panel
{
  /**
   * The integer identification token of this panel.
   */
  protected int id;

  /**
   * Defines whether the panel is being displayed for the first
   * time.  This can be used to define specific code in the
   * extending class that should not be refreshed during the
   * initialize() method.
   */
  protected boolean firstTimeShown;

  /**
   * The last Panel ID that was shown within the Wizard.
   * The variable is managed by the methods defined in this
   * class and should not be calculated by extending classes.
   */
  private int previousPanelID;

  // cursor attributes used for setWaitCursor() method
  protected Cursor defaultCursor;
  protected Cursor waitCursor;

  // buttons used by setEnabled(button, enable)
  protected CommonImageButton nextButton;
  protected CommonImageButton backButton;
  protected CommonImageButton cancelButton;
  protected CommonImageButton finishButton;
  protected CommonImageButton helpButton;

  /**
   * Creates a Wizard panel using the specified ID.
   * @param         identificationNumber  ID specified as a non-negative integer
   */
  public WizardPanel(int identificationNumber)
  {
    // A negative ID is only logged, not rejected, so the panel is still built with that ID and -1
    // can then be confused with the "no panel" value that getNextPanel() and getPreviousPanel()
    // return.
    if (identificationNumber < 0)
    {
      errorPrint("<constructor>:  ERROR - negative ID -- "+identificationNumber);
    }
    // -1 means no previous panel is known until setPreviousPanel() is called, and
    // getPreviousPanel() hands that value back unchanged.
    previousPanelID = -1;
    id = identificationNumber;
    firstTimeShown = true;
  }

  /**
   * Returns the integer identification token of this wizard panel.
   * @return         The ID of this wizard panel.
   */
  public int getID()
  {
    return id;
  }


  /**
   * Sets the previous panel ID according to the value of the
   * parameter.  This should be used to set the previous panel
   * when instantiating the panel, but it is up to the user to
   * know the previous panel at this stage.  After initialization,
   * this panel can query its previous ID by
   * calling the getPreviousPanel() method.
   * <p>
   * This method is only for use with the panels within a wizard.
   *
   * @param          id  the ID of the last panel that the user viewed
   */
  public void setPreviousPanel(int id)
  {
debugPrint("setPreviousPanel("+id+")");
    previousPanelID = id;
  }

  /**
   * Allows a panel to explicitly set the wait cursor if some
   * lengthy calculation or file i/o is being performed while
   * the panel is visible. In derived classes, be sure that
   * if setWaitCursor() is called with a value of true, that
   * the cursor is reset to the default value.
   *
   * @param          isBusy - whether to set the busy cursor or a normal cursor
   */
  public void setWaitCursor(boolean isBusy)
  {
    // Cursor changes are skipped while the panel is hidden, so a call with true before the panel
    // is shown leaves the normal cursor in place.
    if ( !isVisible() )
    {
      return;
    }
    if (isBusy)
    {
      // waitCursor and defaultCursor stay null until addNotify() has run, and a visible panel has
      // normally been added to a peer by then.
      setCursor(waitCursor);
    }
    else
    {
      setCursor(defaultCursor);
    }
  }

  /**
   * Allows a panel to explicitly set the enabled state of a CommonImageButton
   * of the Wizard. Only the specified buttons can be set (e.g. no OK or CLOSE
   * button).
   *
   * @param buttonConstant identifies the specific button of this Wizard
   * @param enabled sets the button's enabled state as specified
   */
  public void setEnabled(int buttonConstant, boolean enabled)
  {
    String buttonName = "unknown";
    CommonImageButton theButton;

    // The cases map button constants to fields: 8100 is HELP, 8101 CANCEL, 8102 NEXT, 8103 BACK
    // and 8104 FINISH. Any other value is logged and ignored.
    switch (buttonConstant)
    {
      case 8101:
        theButton = cancelButton;
        buttonName = "CANCEL";
        break;
      case 8103:
        theButton = backButton;
        buttonName = "BACK";
        break;
      case 8102:
        theButton = nextButton;
        buttonName = "NEXT";
        break;
      case 8104:
        theButton = finishButton;
        buttonName = "FINISH";
        break;
      case 8100:
        // reset the appropriate tooltip
        String ttip = LocalizedConstants.TT_No_help_available;
        // When help is enabled, the tooltip is set to null so the "no help available" text from an
        // earlier disable call is removed. When help is disabled, that text is shown as the
        // tooltip.
        if (enabled)
        {
          // we've gotta remove the previous tooltip by setting it to null
          ttip = null;
        }
        theButton = helpButton;
        buttonName = "HELP";
        // a missing HELP button is silently ignored
        if (theButton == null) return;
        // The tooltip is changed before the enabled state, and it is changed even when enabled
        // does not differ from the current state.
        theButton.setToolTipText(ttip);
        break;
      default:
        errorPrint("setEnabled(button="+buttonConstant+","+enabled+"): "+
                   "ERROR - unknown button.");
        return;
    }
    if (theButton == null)
    {
      errorPrint("setEnabled(button="+buttonConstant+","+enabled+"): "+
                 "ERROR - Button object is null.");
      return;
    }
    debugPrint("setEnabled(button="+buttonName+","+enabled+")");
    theButton.setEnabled(enabled);
  }

  /**
   * Initializes the data for this wizard panel using an extensible
   * Object parameter.
   * @param        argument An extensible parameter
   */
  public void initialize(Object argument)
  {
  }

  /**
   * Caches the default cursor and wait cursor.
   */
  public void addNotify()
  {
    // super.addNotify() runs first so the peer exists before the cursors are cached for
    // setWaitCursor().
    super.addNotify();
    defaultCursor = Cursor.getDefaultCursor();
    waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
  }

  /**
   * Returns the default next panel ID for this panel.
   * This method is used by the Wizard/WizardPanel manager to define
   * default panel flow control.
   * Non-final panels that wish to define a next-panel flow should
   * override this method.
   *
   * @return  a WizardPanel ID or -1 if no ID is specified
   */
  public int getNextPanel()
  {
    // -1 means the panel names no next panel of its own, leaving the flow to the wizard.
    return -1;
  }

  /**
   * Returns the previous panel id as defined by setPreviousPanel(id).
   *
   * @return  a WizardPanel ID or -1 if no previous ID has been defined
   */
  public int getPreviousPanel()
  {
    return previousPanelID;
  }

  /**
   * Returns the object used as an argument of the next operation
   * on the subsequent panel.  Null is reserved for no subsequent
   * next operation.  The default implementation of this method
   * returns null.  If the next panel wishes to be passed an argument,
   * the panel should override this method and return the next
   * argument.  More then likely, this argument is a reference to
   * one of its data elements.  This method is an instance method,
   * thereby allowing a WizardPanel to create a data-level lock within
   * a Wizard.
   *
   * @return   an Object to be passed to the next panel
   */
  public Object getNextArgument()
  {
    return null;
  }

  /**
   * Defines whether the current Panel can be the last Panel in a Wizard.
   * If not, the Finish button must be disabled in the Wizard for this panel.
   * By default, the class returns false. A concrete WizardPanel extension
   * would return true for this.
   * @return true if the panel can be last
   */
  public boolean canFinishHere()
  {
    return false;
  }

  /**
   * Defines whether there is a help page available for the panel.
   * If not, the Help button will be disabled for this panel.
   * By default, the class returns true. A concrete WizardPanel
   * extension would return false for this if there is no help
   * page available for this WizardPanel.
   * @return true if there is a help URL for this panel
   */
  public boolean helpPageAvailableHere()
  {
    return true;
  }

  /**
   * Returns the URL for the help page for this wizard's panel.
   *
   * @return the help URL for this panel
   */
  public URL getHelpURL()
  {
    return null;
  }

  /**
   * Prints a short message related to an error condition at debug level 1.
   *
   * @param           msg The error message
   */
  private void errorPrint(String msg)
  {
    // Errors go out at level 1, which is lower than the level 64 used for routine tracing.
    debugPrint(1, msg);
  }

  /**
   * Prints the message at debug level 64.
   * @param        str the message to print.
   */
  private void debugPrint(String str)
  {
    debugPrint(64, str);
  }

  /**
   * Prints a message through Debug at the specified level.
   * @param debugLevel the level to filter on
   * @param message the message to display
   */
  private void debugPrint(int debugLevel, String message)
  {
    // Each message is prefixed with this panel's ID so output from different panels can be told
    // apart.
    Debug.println(debugLevel, "MM.mhdrives.WizardPanel->"+
              " ID="+id+"  "+message, true);
  }
}
