/*
 * Wizard page where the user picks a backup time window, one for scheduled backups and one for
 * user backups, from three preset choices: off hours, working hours or all day. Each
 * WindowSelector is a radio group of WindowCheckbox items, and each item holds a start and a
 * duration in seconds after midnight. initializePage disables both selectors and records their
 * default choices. initialize then enables each selector according to the backup types that the
 * backup-type page reports as selected. The getters return seven identical start or duration
 * entries for the chosen window, or empty arrays when the selector is disabled.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.NBUTimeUtil;

public class BPMWizScheduleWindowPage extends BackupPoliciesWizardPage {

  /**
   * Radio button that carries one window: start is seconds after midnight, duration is its length
   * in seconds.
   */
  static class WindowCheckbox extends Checkbox {
    private BPMWizScheduleWindowPage schedulePage;
    long start;
    long duration;

    public WindowCheckbox(BPMWizScheduleWindowPage schedulePage,
        long start, long duration, CheckboxGroup group) {
      this(schedulePage, "", start, duration, group);
    }

    public WindowCheckbox(BPMWizScheduleWindowPage schedulePage,
        String label, long start, long duration, CheckboxGroup group) {
      super(label, group, false);
      this.schedulePage = schedulePage;
      this.start = start;
      this.duration = duration;
    }

    Date getStartTime() {
      // Seconds become milliseconds since the epoch, so a start of 64800 formatted in GMT reads as
      // 18:00.
      return new Date(start*1000L);
    }

    Date getEndTime() {
      // The end wraps past midnight: off hours give (64800 + 39600) % 86400 = 18000, which reads
      // as 05:00, and all day gives 86400 % 86400 = 0, the same as its start.
      return new Date(((start + duration) % BPMWizScheduleWindowPage.ALL_DAY_DURATION)*1000L);
    }
  }

  static class WindowSelector extends Container {

    private BPMWizScheduleWindowPage schedulePage;

    WordWrapLabel description;
    CheckboxGroup windowGroup;
    // Remembers the selection while the selector is disabled (the group's
    // selection is cleared then) so it can be restored upon re-enable.
    WindowCheckbox oldSelection; // Initializes to null
    WindowCheckbox offHoursCheckbox;
    WindowCheckbox workingHoursCheckbox;
    WindowCheckbox allDayCheckbox;

    /**
     * No checkbox starts selected, because each is created with state false; a choice comes only
     * from select or setEnabled.
     */
    public WindowSelector(BPMWizScheduleWindowPage page, String description) {
      this.schedulePage = page;
      windowGroup = new CheckboxGroup();
      offHoursCheckbox = new WindowCheckbox(schedulePage,
          OFF_HOURS_DEFAULT_START, OFF_HOURS_DEFAULT_DURATION, windowGroup);
      workingHoursCheckbox = new WindowCheckbox(schedulePage,
          WORKING_HOURS_DEFAULT_START, WORKING_HOURS_DEFAULT_DURATION, windowGroup);
      allDayCheckbox = new WindowCheckbox(schedulePage, LocalizedString.WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL,
          0, ALL_DAY_DURATION, windowGroup);
      // Labels are set after construction because the times shown come from each checkbox's own
      // start and duration.
      offHoursCheckbox.setLabel(page.format(LocalizedString.WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT,
          offHoursCheckbox.getStartTime(), offHoursCheckbox.getEndTime()));
      workingHoursCheckbox.setLabel(page.format(LocalizedString.WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT,
          workingHoursCheckbox.getStartTime(), workingHoursCheckbox.getEndTime()));

      setLayout(new GridBagLayout());
      int pos = 0;
      Insets insets = new Insets(0, 0, 0, 0);
      this.description = new WordWrapLabel(description);
      // The description row takes the spare space (weight 1, fill BOTH), while the checkboxes
      // below keep their natural size, anchored west.
      this.description.setPreferredWidth(page.getPreferredTextWidth());
      page.addTo(this, this.description, 0, pos++, 1, 1, 1, 1,
          GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0);
      page.addTo(this, offHoursCheckbox, 0, pos++, 1, 1, 0, 0,
          GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
      page.addTo(this, workingHoursCheckbox, 0, pos++, 1, 1, 0, 0,
          GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
      page.addTo(this, allDayCheckbox, 0, pos++, 1, 1, 0, 0,
          GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
    }

    void selectOffHours() {
      select(offHoursCheckbox);
    }

    void selectWorkingHours() {
      select(workingHoursCheckbox);
    }

    /**
     * While disabled, this only records the choice, which setEnabled(true) later applies to the
     * group.
     */
    private void select(WindowCheckbox checkbox) {
      if (isEnabled()) {
        windowGroup.setSelectedCheckbox(checkbox);
      }
      oldSelection = checkbox;
    }

    public void setEnabled(boolean enabled) {
      // Computed before super.setEnabled, which would otherwise already report the new state.
      boolean change = (super.isEnabled() != enabled);

      // The selection is captured only on a real switch to disabled; a repeated disable would find
      // the group already cleared and overwrite the remembered choice with null.
      if (!enabled && change) {
        oldSelection = (WindowCheckbox) windowGroup.getSelectedCheckbox();
      }
      super.setEnabled(enabled);
      description.setEnabled(enabled);
      offHoursCheckbox.setEnabled(enabled);
      workingHoursCheckbox.setEnabled(enabled);
      allDayCheckbox.setEnabled(enabled);

      // A disabled selector shows no selection.
      if (!enabled) {
        windowGroup.setSelectedCheckbox(null);
      } else if (change) {
        windowGroup.setSelectedCheckbox(oldSelection);
      }
    }

    /**
     * Expects an enabled selector to have a selection; if none is selected, getSelectedCheckbox
     * returns null and reading start throws NullPointerException.
     */
    long[] getScheduleStartTimes() {
      if (!isEnabled()) {
        return new long[] {};
      }
      return createTimeArray(((WindowCheckbox) windowGroup.getSelectedCheckbox()).start);
    }

    long[] getScheduleDurations() {
      if (!isEnabled()) {
        return new long[] {};
      }
      return createTimeArray(((WindowCheckbox) windowGroup.getSelectedCheckbox()).duration);
    }

    /**
     * Fills all seven slots with the same value.
     */
    private long[] createTimeArray(long time) {
      long[] array = new long[7];
      for (int i=0; i<array.length; i++) {
        array[i] = time;
      }
      return array;
    }
  }

  /**
   * All window constants are in seconds after midnight.
   */
  public static long OFF_HOURS_DEFAULT_START =
      NBUTimeUtil.hoursToSeconds(18);      // 6pm
  public static long OFF_HOURS_DEFAULT_DURATION =
      NBUTimeUtil.hoursToSeconds(11);      // 6pm to 5am
  public static long WORKING_HOURS_DEFAULT_START =
      NBUTimeUtil.hoursToSeconds(6);       // 6am
  public static long WORKING_HOURS_DEFAULT_DURATION =
      NBUTimeUtil.hoursToSeconds(12);      // 6am to 6pm
  public static long ALL_DAY_DURATION =
      NBUTimeUtil.hoursToSeconds(24);      // all day

  /**
   * Field initializers run after the superclass constructor and before the constructor body, so
   * both selectors exist before they are added to the page.
   */
  WindowSelector scheduledBackupWindowSelector =
      new WindowSelector(this, LocalizedString.WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW);
  WindowSelector userBackupWindowSelector =
      new WindowSelector(this, LocalizedString.WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW);

  public BPMWizScheduleWindowPage(BackupPoliciesWizard wiz) {
    super(8, wiz);
    int pos = addHeader(LocalizedString.WIZ_SCHEDULE_WINDOW_HEADER,
        LocalizedString.WIZ_SCHEDULE_WINDOW_SUB_HEADER);
    Insets insets = new Insets(0, 0, 0, 0);
    insets.top = 5;
    insets.bottom = 0;
    insets.left = 10;
    insets.right = 10;
    addTo(this, scheduledBackupWindowSelector, 0, pos++, 1, 1, 1, 1,
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
    // The second selector gets a larger gap above and a bottom margin, anchored southwest.
    insets.top = 15;
    insets.bottom = 20;
    addTo(this, userBackupWindowSelector, 0, pos++, 1, 1, 1, 1,
        GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
  }

  /**
   * Disabling comes before selecting, so select only records oldSelection; the later enable in
   * enableWindowSelection puts that default into the group.
   */
  void initializePage(String lilClassName, ClassCollection aClasses) {
    scheduledBackupWindowSelector.setEnabled(false);
    scheduledBackupWindowSelector.selectOffHours();

    userBackupWindowSelector.setEnabled(false);
    userBackupWindowSelector.selectWorkingHours();
  }

  public void initialize(Object bpmWizSchedulePage) {
    enableWindowSelection();
  }

  /**
   * The scheduled selector is enabled if a full, differential or cumulative backup is selected,
   * and the user selector if a user backup is selected.
   */
  private void enableWindowSelection() {
    BPMWizAbstractBackupType backupTypePage =
        wizard.getBackupTypePage();
    scheduledBackupWindowSelector.setEnabled(
        backupTypePage.isFullBackupSelected() ||
        backupTypePage.isDifferentialBackupSelected() ||
        backupTypePage.isCumulativeBackupSelected());

    userBackupWindowSelector.setEnabled(
        backupTypePage.isUserBackupSelected());
  }

  private long[] getStartTimes(WindowSelector selector) {
    return selector.getScheduleStartTimes();
  }

  private long[] getDurations(WindowSelector selector) {
    return selector.getScheduleDurations();
  }

  public long[] getScheduledBackupStartTimes() {
    return getStartTimes(scheduledBackupWindowSelector);
  }

  public long[] getScheduledBackupDurations() {
    return getDurations(scheduledBackupWindowSelector);
  }

  public long[] getUserBackupStartTimes() {
    return getStartTimes(userBackupWindowSelector);
  }

  public long[] getUserBackupDurations() {
    return getDurations(userBackupWindowSelector);
  }

  /**
  * Returns the next BackupPoliciesWizardPage panel to display.
  */
  public int getNextPanel() {
    return 9;
  }

  /**
   * Copies the pattern of a date format but in GMT, so an epoch-based Date shows its seconds after
   * midnight as a clock time whatever the local zone.
   */
  static class MyTimeFormat extends SimpleDateFormat {
    private BPMWizScheduleWindowPage schedulePage;
    public MyTimeFormat(BPMWizScheduleWindowPage schedulePage, SimpleDateFormat format) {
      this.schedulePage = schedulePage;
      setTimeZone(TimeZone.getTimeZone("GMT"));
      applyPattern(format.toPattern());
    }
  }

  /**
   * Each SimpleDateFormat inside the message pattern is swapped for a GMT copy, and other
   * sub-formats are left as they are; start fills argument 0 and end fills argument 1, so off
   * hours render as 18:00 to 05:00.
   */
  private String format(String pattern, Date start, Date end) {
    MessageFormat mf = new MessageFormat(pattern);
    StringBuffer buf = new StringBuffer();
    Format[] formats = mf.getFormats();
    for (int i=0; i<formats.length; i++) {
      if (formats[i] != null && formats[i] instanceof SimpleDateFormat) {
        mf.setFormat(i, new MyTimeFormat(this, (SimpleDateFormat)formats[i]));
      }
    }
    mf.format(new Object[] {start, end}, buf, null);
    return buf.toString();
  }
}
