package vrts.nbu.admin.amtr;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.PreferencesDialog;

/**
 * This class subclasses PreferencesDialog so the setVisible
 * method can be overridden.
 *
 * @see PreferencesDialog
 */
class MyPreferencesDialog extends PreferencesDialog implements AmtrConstants
{
  AmtrPreferencesDialog amtrPreferencesDialog;

  /**
   * Constructor calls the base constructor
   * using the amtr preferences.
   */
  public MyPreferencesDialog(AmtrPreferencesDialog amtrPreferencesDialog)
  {
    // Preferences must exist before super runs, so they are built from amtrPreferencesDialog
    // before the field is set.
    super(amtrPreferencesDialog.createPreferences(amtrPreferencesDialog.getAmtrPreferences()));
    this.amtrPreferencesDialog = amtrPreferencesDialog;
    setTitle(AmtrLocalizer.localizeFrameTitleId("preferences-title"));
  }

  /**
   * This method overrides the base method so that when
   * the dialog goes away, the preference values may be
   * reset if they were changed
   *
   */
  public void setVisible(boolean b)
  {
	  // If we are currently visible and we are trying to make ourselves
	  // invisible then check for unapplied changes.
	  if (isVisible() && !b)
	  {
      // Only refresh rate, auto-refresh and server name are compared; other panel changes close
      // the dialog without a prompt.
      AmtrPreferences amtrPreferences = amtrPreferencesDialog.getAmtrPreferences();
      int origRefreshRate = amtrPreferences.getRefreshRate();
      int newRefreshRate =
          amtrPreferencesDialog.getAmtrServerAccessPanel().getPanelRefreshRate();
      boolean origAutoRefresh = amtrPreferences.getAutoRefresh();
      boolean newAutoRefresh =
          amtrPreferencesDialog.getAmtrServerAccessPanel().getPanelAutoRefresh();
      String newServerName =
          amtrPreferencesDialog.getAmtrServerAccessPanel().txtServerName.getText();
      String origServerName = amtrPreferencesDialog.getAmtrServerAccessPanel().
                              amtrPreferences.amtr.getHostName();

      // no button chosen yet
      int selectedIndex = -1;

      // if any items were changed, ask the user what to do
      if ((origRefreshRate != newRefreshRate) ||
          (origAutoRefresh != newAutoRefresh) ||
          (!origServerName.equals(newServerName)))
      {
        // define the button names
        String[] buttonList = new String[3];
        buttonList[0] = AmtrLocalizer.getButtonLabelMapping("button_yes");
        buttonList[1] = AmtrLocalizer.getButtonLabelMapping("button_no");
        buttonList[2] = AmtrLocalizer.getButtonLabelMapping("button_cancel");

        // ask whether the current values should be applied
        AttentionDialog attentionDialog =
            new AttentionDialog
            (this,
             AmtrLocalizer.localizeServerAccessPreferencesLabels("apply_changes_warning"),
             buttonList,
             AmtrLocalizer.localizeServerAccessPreferencesLabels("apply_changes_title"));
        attentionDialog.setVisible(true);
        selectedIndex = attentionDialog.getSelectedButtonIndex();
      }

      // the dialog stays open if the Cancel button was hit
      if (selectedIndex != 2)
      {
        // if "Yes" was hit, then apply the changes; if "No", discard them
        if (selectedIndex == 0)
        {
          amtrPreferencesDialog.getAmtrServerAccessPanel().moveInputToPreferences();
        }
        else if (selectedIndex == 1)
        {
          amtrPreferencesDialog.getAmtrServerAccessPanel().movePreferencesToInput();
        }
        super.setVisible(b);
      }
    }
    else
    {
      // set values back to whatever is in the object in case user hit apply
      // but changed their mind before hitting ok
      if (amtrPreferencesDialog != null)
        amtrPreferencesDialog.getAmtrServerAccessPanel().movePreferencesToInput();
      super.setVisible(b);
    }
  }
}
