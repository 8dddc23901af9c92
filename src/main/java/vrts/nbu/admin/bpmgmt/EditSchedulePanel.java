/*
 * Lays out a grid-bag form for one schedule and converts between the text typed into it and the
 * numbers the schedule editor hands back. Start times and durations are typed per day as "H" or
 * "H:MM" and become seconds through parseHours. Frequency is typed in days and returned in
 * seconds, and multiplexing is floored at 1. The getters turn unreadable text into 0 or 1 instead
 * of failing, so checkScheduleForErrors is what reports bad input and records the offending field
 * in errorField for requestScheduleTimeErrorFocus. Each override checkbox gates its choice both
 * through an item listener and through its setter.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.RetentionLevelList;

/**
 * The schedule editor of the add and change schedule dialogs: name, type of
 * backup, retention, frequency, multiplexing, the storage unit and volume
 * pool overrides and one start time and duration per day of the week.
 * Times are shown in hours, frequency in days; the editor returns seconds.
 */
public class EditSchedulePanel extends ClassVariableEditPanel
    implements ScheduleEditor, LocalizedString
{
    /**
     * Number of day rows; startFields, durationFields and the arrays built by
     * getScheduleStartTimes and getScheduleDurations all have this length.
     */
    static final int DAYS = 7;
    /** The rows' days, in the order of their bpclschedwin windows (window 0 first). */
    static final String[] DAY_LABELS = { SUNDAY_LABEL, MONDAY_LABEL, TUESDAY_LABEL,
        WEDNESDAY_LABEL, THURSDAY_LABEL, FRIDAY_LABEL, SATURDAY_LABEL };

    /**
     * Zero leaves the name editable in setScheduleName; any other value locks the name field.
     */
    private int okOperation;

    private TextField nameField = new TextField(20);
    private Choice typeChoice = new Choice();
    private Choice retentionChoice = new Choice();
    private TextField frequencyField = new TextField(6);
    private TextField mpxField = new TextField(4);
    private Checkbox overrideStorageUnitBox = new Checkbox(OVERRIDE_STORAGE_UNIT_LABEL);
    private Choice storageUnitChoice = new Choice();
    private Checkbox overrideVolumePoolBox = new Checkbox(OVERRIDE_VOLUME_POOL_LABEL);
    private Choice volumePoolChoice = new Choice();
    private TextField[] startFields = new TextField[DAYS];
    private TextField[] durationFields = new TextField[DAYS];

    /**
     * Maps choice positions to retention levels and back; while it is null, getRetentionLevel
     * returns -1 and setRetentionLevel does nothing.
     */
    private RetentionLevelList retentionLevelList;
    /**
     * The field of the last failed check, or null after a check that passed;
     * requestScheduleTimeErrorFocus focuses it.
     */
    private TextField errorField;

    public EditSchedulePanel(int okOperation, VolumePoolListProvider volumePoolProvider)
    {
        super(volumePoolProvider);
        this.okOperation = okOperation;
        setLayout(new GridBagLayout());
        Insets insets = new Insets(3, 5, 3, 5);
        // y is the grid row: each label shares a row with its input, and the y++ on the input
        // moves on to the next row.
        int y = 0;
        addTo(this, new Label(NAME_LABEL), 0, y, insets);
        addTo(this, nameField, 1, y++, insets);
        addTo(this, new Label(TYPE_OF_BACKUP_LABEL), 0, y, insets);
        addTo(this, typeChoice, 1, y++, insets);
        addTo(this, new Label(RETENTION_LABEL), 0, y, insets);
        addTo(this, retentionChoice, 1, y++, insets);
        addTo(this, new Label(FREQUENCY_LABEL), 0, y, insets);
        addTo(this, frequencyField, 1, y++, insets);
        addTo(this, new Label(MPX_LABEL), 0, y, insets);
        addTo(this, mpxField, 1, y++, insets);
        addTo(this, overrideStorageUnitBox, 0, y, insets);
        addTo(this, storageUnitChoice, 1, y++, insets);
        addTo(this, overrideVolumePoolBox, 0, y, insets);
        addTo(this, volumePoolChoice, 1, y++, insets);
        addTo(this, new Label(START_TIME_LABEL), 1, y, insets);
        addTo(this, new Label(DURATION_LABEL), 2, y++, insets);
        // One row per day: label in column 0, start in column 1 and duration in column 2, under
        // the two headers added just above.
        for (int d = 0; d < DAYS; d++)
        {
            startFields[d] = new TextField(6);
            durationFields[d] = new TextField(6);
            addTo(this, new Label(DAY_LABELS[d]), 0, y, insets);
            addTo(this, startFields[d], 1, y, insets);
            addTo(this, durationFields[d], 2, y++, insets);
        }
        // getStorageUnit ignores the choice while the box is clear, so disabling it keeps the
        // screen in line with what is returned.
        overrideStorageUnitBox.addItemListener(new java.awt.event.ItemListener()
            {
                public void itemStateChanged(java.awt.event.ItemEvent e)
                {
                    storageUnitChoice.setEnabled(overrideStorageUnitBox.getState());
                }
            });
        overrideVolumePoolBox.addItemListener(new java.awt.event.ItemListener()
            {
                public void itemStateChanged(java.awt.event.ItemEvent e)
                {
                    volumePoolChoice.setEnabled(overrideVolumePoolBox.getState());
                }
            });
        // Runs last, since reset fills components that must already exist and be laid out.
        reset();
    }

    public void reset()
    {
        super.reset();
        nameField.setText("");
        // The default of 7 days comes back from getFrequency as 604800 seconds.
        frequencyField.setText("7");
        mpxField.setText("1");
        overrideStorageUnitBox.setState(false);
        storageUnitChoice.setEnabled(false);
        overrideVolumePoolBox.setState(false);
        volumePoolChoice.setEnabled(false);
        // Every day row starts at 0:00 for both start and duration.
        initializeScheduleTimes();
        fillTypes();
    }

    void classNodeChanged()
    {
        super.classNodeChanged();
        // fillTypes reads rule, so it runs after the superclass has handled the change.
        fillTypes();
    }

    private void fillTypes()
    {
        // Keeps the selection by index across the refill; getSelectedIndex gives -1 on an empty
        // choice, and max turns that into 0.
        int selected = Math.max(typeChoice.getSelectedIndex(), 0);
        typeChoice.removeAll();
        for (int t = 0; t < AddScheduleCommand.scheduleTypes.length; t++)
        {
            // A null rule, or a null name from it, falls back to the fixed name, so there is one
            // item per entry of scheduleTypes and the item index is the type code.
            String s = (rule != null) ? rule.getScheduleTypeString(t) : null;
            typeChoice.add(s != null ? s : AddScheduleCommand.scheduleTypes[t]);
        }
        // min keeps the old index inside the new list.
        typeChoice.select(Math.min(selected, typeChoice.getItemCount() - 1));
    }

    public void setScheduleName(String name)
    {
        nameField.setText(name == null ? "" : name);
        nameField.setEditable(okOperation == 0);
    }

    public void requestScheduleNameFocus()
    {
        nameField.requestFocus();
    }

    public void requestScheduleTimeErrorFocus()
    {
        if (errorField != null)
            errorField.requestFocus();
    }

    public String getScheduleName()
    {
        return nameField.getText().trim();
    }

    public void setScheduleType(int typeCode)
    {
        // A code outside the list is ignored and the previous type stays selected.
        if (typeCode >= 0 && typeCode < typeChoice.getItemCount())
            typeChoice.select(typeCode);
    }

    public int getScheduleType()
    {
        // The index is the type code because fillTypes adds one item per type in order; an empty
        // choice gives -1.
        return typeChoice.getSelectedIndex();
    }

    /**
     * @return the first mistake found, or null when the schedule can be saved
     */
    public String checkScheduleForErrors()
    {
        // Cleared first so that a passing check leaves no stale field to focus.
        errorField = null;
        String name = getScheduleName();
        // Checks run in this order: name, then each day's start and duration from Sunday on, then
        // frequency, then multiplexing; only the first failure is returned.
        if (name.length() == 0)
        {
            errorField = nameField;
            return BLANK_SCHEDULE_NAME_MSG;
        }
        // Only the space character is refused; getScheduleName has already trimmed leading and
        // trailing blanks.
        if (name.indexOf(' ') >= 0)
        {
            errorField = nameField;
            return SPACES_IN_SCHEDULE_NAME_MSG;
        }
        for (int d = 0; d < DAYS; d++)
        {
            // The start must parse and stay below 86400 seconds: 23:59 gives 86340 and passes,
            // 24:00 gives 86400 and fails, and unreadable text gives -1 and fails.
            if (parseHours(startFields[d].getText()) < 0
                || parseHours(startFields[d].getText()) >= 24 * 3600)
            {
                errorField = startFields[d];
                return format(SCHEDULE_START_FIELD_ERROR_STRING, new String[] { DAY_LABELS[d] });
            }
            // A duration has no upper limit, so 30:00 passes as 108000 seconds.
            if (parseHours(durationFields[d].getText()) < 0)
            {
                errorField = durationFields[d];
                return format(SCHEDULE_DURATION_FIELD_ERROR_STRING, new String[] { DAY_LABELS[d] });
            }
        }
        // A frequency of 0 passes; negative numbers and text that is not a whole number both fail.
        if (parseLong(frequencyField.getText()) < 0)
        {
            errorField = frequencyField;
            return FREQUENCY_LABEL + " " + LB_Invalid_data;
        }
        if (parseLong(mpxField.getText()) < 1)
        {
            errorField = mpxField;
            return MPX_LABEL + " " + LB_Invalid_data;
        }
        return null;
    }

    /** Seconds of an "H" or "H:MM" text; -1 when it is not one. */
    static long parseHours(String text)
    {
        String t = text.trim();
        int colon = t.indexOf(':');
        // Without a colon the whole text is hours, so "5" gives 18000; with one, "5:30" gives
        // 5*3600 + 30*60 = 19800, while "5:" or "" read as -1.
        long hours = parseLong(colon < 0 ? t : t.substring(0, colon));
        long minutes = (colon < 0) ? 0 : parseLong(t.substring(colon + 1));
        // Either part at -1 marks a parse failure; minutes above 59 are refused, but hours have no
        // cap here.
        if (hours < 0 || minutes < 0 || minutes > 59)
            return -1;
        return hours * 3600 + minutes * 60;
    }

    static long parseLong(String text)
    {
        try
        {
            // Any text that is not a whole number comes back as -1, the same as a typed -1, and
            // every caller treats a negative result as invalid.
            return Long.parseLong(text.trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    static String formatHours(long seconds)
    {
        // Only whole minutes are shown: 19830 seconds gives 5 hours and 1830 % 3600 / 60 = 30
        // minutes, so "5:30", and the leftover 30 seconds are dropped.
        long minutes = (seconds % 3600) / 60;
        // Minutes are padded to two digits, and hours do not wrap, so 90000 seconds shows as
        // 25:00.
        return (seconds / 3600) + ":" + (minutes < 10 ? "0" : "") + minutes;
    }

    public void initializeScheduleTimes()
    {
        setScheduleTimes(new long[DAYS], new long[DAYS]);
    }

    public void setScheduleTimes(long[] startTimes, long[] durations)
    {
        for (int d = 0; d < DAYS; d++)
        {
            // A null or short array fills the missing days with 0:00.
            startFields[d].setText(formatHours(startTimes != null && d < startTimes.length ? startTimes[d] : 0));
            durationFields[d].setText(formatHours(durations != null && d < durations.length ? durations[d] : 0));
        }
    }

    public long[] getScheduleStartTimes()
    {
        long[] times = new long[DAYS];
        for (int d = 0; d < DAYS; d++)
            times[d] = Math.max(parseHours(startFields[d].getText()), 0);
        return times;
    }

    public long[] getScheduleDurations()
    {
        long[] times = new long[DAYS];
        for (int d = 0; d < DAYS; d++)
            times[d] = Math.max(parseHours(durationFields[d].getText()), 0);
        return times;
    }

    public int getRetentionLevel()
    {
        // The selected position goes to the list, which turns it into a level.
        return (retentionLevelList == null) ? -1
            : retentionLevelList.getRetentionLevelFromList(retentionChoice.getSelectedIndex());
    }

    public void setRetentionLevel(int retLevel)
    {
        // Selects by the level's display string, which must match an item that
        // setRetentionLevelList added; a string that is not in the choice changes nothing.
        if (retentionLevelList != null)
            retentionChoice.select(retentionLevelList.getRetentionLevelString(retLevel));
    }

    public void setRetentionLevelList(RetentionLevelList retLevelList)
    {
        retentionLevelList = retLevelList;
        // The items follow the list's enumeration order, which is what lets getRetentionLevel pass
        // the selected position back to the list.
        retentionChoice.removeAll();
        if (retLevelList != null)
        {
            Enumeration levels = retLevelList.listRetentionLevels();
            while (levels.hasMoreElements())
                retentionChoice.add(levels.nextElement().toString());
        }
    }

    /** Seconds between backups; the field holds days. */
    public long getFrequency()
    {
        // Days times 86400, so the default 7 gives 604800; unreadable text counts as 0 days.
        return Math.max(parseLong(frequencyField.getText()), 0) * 86400;
    }

    public void setFrequency(long freq)
    {
        // Integer division drops part days: 129600 seconds, one and a half days, shows as 1.
        frequencyField.setText(String.valueOf(freq / 86400));
    }

    public int getMPX()
    {
        // Unreadable text or 0 gives 1, the smallest value the check accepts.
        return (int) Math.max(parseLong(mpxField.getText()), 1);
    }

    public void setMPX(int mpx)
    {
        mpxField.setText(String.valueOf(mpx));
    }

    public boolean getOverrideStorageUnit()
    {
        return overrideStorageUnitBox.getState();
    }

    public void setOverrideStorageUnit(boolean yes)
    {
        overrideStorageUnitBox.setState(yes);
        // Set here as well because AWT does not fire the item listener for a setState call.
        storageUnitChoice.setEnabled(yes);
    }

    public String getStorageUnit()
    {
        // Null while the box is clear, whatever the choice shows.
        return overrideStorageUnitBox.getState() ? storageUnitChoice.getSelectedItem() : null;
    }

    public void setStorageUnit(String storageUnit)
    {
        // A null name keeps the current selection but is still passed on to
        // setSelectedStorageUnit.
        if (storageUnit != null)
            storageUnitChoice.select(storageUnit);
        setSelectedStorageUnit(storageUnit);
    }

    public void setStorageUnitList(ListStorageUnitsCommand info)
        throws CommandOutputException
    {
        super.setStorageUnitList(info);
        storageUnitChoice.removeAll();
        if (info != null)
        {
            Enumeration e = info.getStorageUnitList().elements();
            while (e.hasMoreElements())
                storageUnitChoice.add(e.nextElement().toString());
        }
    }

    public boolean getOverrideVolumePool()
    {
        return overrideVolumePoolBox.getState();
    }

    public void setOverrideVolumePool(boolean yes)
    {
        overrideVolumePoolBox.setState(yes);
        volumePoolChoice.setEnabled(yes);
    }

    public String getVolumePool()
    {
        return overrideVolumePoolBox.getState() ? volumePoolChoice.getSelectedItem() : null;
    }

    public void setVolumePool(String volPool)
    {
        if (volPool != null)
        {
            // When the list is empty, the pool is added as the only item so that select can find
            // it.
            if (volumePoolChoice.getItemCount() == 0)
                volumePoolChoice.add(volPool);
            volumePoolChoice.select(volPool);
        }
    }

    void setEnabledVolumePool(boolean state)
    {
        // The choice is enabled only when the caller allows it and the override box is checked.
        volumePoolChoice.setEnabled(state && overrideVolumePoolBox.getState());
    }

    void setVolumePoolList(String[] volumePoolList)
    {
        // Keeps the selection by name across the refill; a name missing from the new list leaves
        // the first added item selected.
        String selected = volumePoolChoice.getSelectedItem();
        volumePoolChoice.removeAll();
        for (int i = 0; volumePoolList != null && i < volumePoolList.length; i++)
            volumePoolChoice.add(volumePoolList[i]);
        if (selected != null)
            volumePoolChoice.select(selected);
    }

    void storageUnitChanged(PropertyChangeEvent pce)
    {
        if (Debug.doDebug(DEBUG_LEVEL))
            debugPrintln(DEBUG_LEVEL, "storageUnitChanged(): " + pce.getNewValue());
        // Each storage unit change sets up the volume pools again through
        // initializeVolumePoolList.
        initializeVolumePoolList();
    }
}
