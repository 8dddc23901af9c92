package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.RetentionLevelList;

/**
 * The EditScheduleDialog class displays an edit panel for a schedule entry.
 */
public class EditScheduleDialog
  extends EditPanelDialog
  implements ScheduleEditor
{
  /**
   * Debug level for this class.
   */
  public static int DEBUG_LEVEL = 16;

  /**
   * Constructor for the dialog.
   * @param parentFrame The parent frame for the dialog
   * @param okOperation The kind of verification to use when OK is pressed
   * @param volumePoolList The list of volume pools
   */
  public EditScheduleDialog(Frame parentFrame, int okOperation,
    VolumePoolListProvider volumePoolList)
  {
    // Always modal.
    super(parentFrame, true, okOperation);
    // The panel receives the same okOperation and volume pool list. Every ScheduleEditor method of
    // this dialog forwards to this panel.
    editSchedulePanel = new EditSchedulePanel(okOperation, volumePoolList);
    // Installs the panel as the only content and packs the dialog around it.
    setPanel(editSchedulePanel);
  }

  /**
   * Gets the minimum width in pixels for this dialog.
   * @return The minimum width in pixels for this dialog.
   */
  public int getMinimumWidth()
  {
    if(Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
        "getMinimumWidth(): returning " + minimumWidth);
    }
    // A fixed width of 468 pixels.
    return minimumWidth;
  }

  /**
   * Gets the minimum height in pixels for this dialog.
   * @return The minimum height in pixels for this dialog.
   */
  public int getMinimumHeight()
  {
    if(Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
        "getMinimumHeight(): returning " + minimumHeight);
    }
    // A fixed height of 264 pixels.
    return minimumHeight;
  }

/*
	 ##########################################
	 ##### P U B L I C   I N T E R F A C E
	 ##########################################
	*/

  /**
   * Gets the editSchedulePanel.
   * @return The editSchedulePanel.
   */
  public EditSchedulePanel getEditSchedulePanel()
  {
    return editSchedulePanel;
  }

  /**
   * Clears the state of the object prior to re-using this dialog.
   */
  public void reset()
  {
    // Call before reusing the dialog so values from the previous schedule do not carry over.
    editSchedulePanel.reset();
  }

  /**
   * Sets the parameter values
   * @param classNode the class node
   */
  public void setClassVariables(ClassNode classNode)
  {
    // The panel takes its policy-level values from this class node.
    editSchedulePanel.setClassVariables(classNode);
  }

  /**
   * Sets scheduling constraint rules for this policy's attributes.
   * @param rules The schedule rules
   */
  public void setRules(ClassAttributeRules rules)
  {
    // These rules constrain what the panel accepts for this policy's attributes.
    editSchedulePanel.setRules(rules);
  }

  /**
   * Sets the name that the user may change.
   */
  public void setScheduleName(String scheduleName)
  {
    editSchedulePanel.setScheduleName(scheduleName);
  }

  /**
   * Sets the focus for user's input.
   */
  public void requestScheduleNameFocus()
  {
    editSchedulePanel.requestScheduleNameFocus();
  }

  /**
   * Sets focus to the time error panel
   */
  public void requestScheduleTimeErrorFocus()
  {
    editSchedulePanel.requestScheduleTimeErrorFocus();
  }

  /**
   * Gets the name that the user may change.
   * @return The name that the user may change
   */
  public String getScheduleName()
  {
    return editSchedulePanel.getScheduleName();
  }

  /**
   * Sets the schedule type.
   * @param scheduleType The schedule type
   */
  public void setScheduleType(int scheduleType)
  {
    editSchedulePanel.setScheduleType(scheduleType);
  }

  /**
   * Gets the schedule type.
   * @return The schedule type
   */
  public int getScheduleType()
  {
    return editSchedulePanel.getScheduleType();
  }

  /**
   * Returns the warning string, if any, detected in 
   * the combination of all settings of this dialog.
   * @return The warning string; null if no warnings.
   */
  public String checkScheduleForErrors()
  {
    // A null result means no warnings were found in the combined settings.
    return editSchedulePanel.checkScheduleForErrors();
  }

  /**
   * Sets the default start time depending upon the schedule type.
   */
  public void initializeScheduleTimes()
  {
    // The default start time depends on the schedule type, so set the type before calling this.
    editSchedulePanel.initializeScheduleTimes();
  }

  /**
   * Sets properties for the multiple schedule time panel.
   * @param startTimes The start time entries
   * @param durations The duration entries
   */
  public void setScheduleTimes(long[] startTimes, long[] durations)
  {
    // Both arrays go to the panel unchanged.
    editSchedulePanel.setScheduleTimes(startTimes, durations);
  }

  /**
   * Gets the schedule start times entries
   * @return The start time entries
   */
  public long[] getScheduleStartTimes()
  {
    return editSchedulePanel.getScheduleStartTimes();
  }

  /**
   * Gets the schedule durations entries
   * @return The duration entries
   */
  public long[] getScheduleDurations()
  {
    return editSchedulePanel.getScheduleDurations();
  }

  /**
   * Gets the retention level in its server integer format.
   * @return The Retention Level.
   */
  public int getRetentionLevel()
  {
    // Returned in the server's integer format, not as a list index.
    return editSchedulePanel.getRetentionLevel();
  }

  /**
   * Sets the retention level. See getRetentionLevel().
   * @param retentionLevel The Retention Level.
   */
  public void setRetentionLevel(int retentionLevel)
  {
    editSchedulePanel.setRetentionLevel(retentionLevel);
  }

  /**
   * Sets the retention level list.
   * @param retentionLevelList The list of RetentionLevel objects
   */
  public void setRetentionLevelList(RetentionLevelList retentionLevelList)
  {
    editSchedulePanel.setRetentionLevelList(retentionLevelList);
  }

  /**
   * Gets the frequency time
   * @return The frequency time
   */
  public long getFrequency()
  {
    return editSchedulePanel.getFrequency();
  }

  /**
   * Sets the frequency time
   * @param frequency The frequency time
   */
  public void setFrequency(long frequency)
  {
    editSchedulePanel.setFrequency(frequency);
  }

  /**
   * Gets the MPX value.
   * @see EditSchedulePanel#getMPX()
   * @return The mpx value.
   */
  public int getMPX()
  {
    return editSchedulePanel.getMPX();
  }

  /**
   * Sets the MPX value.
   * @see EditSchedulePanel#setMPX(int)
   * @param mpx The mpx value.
   */
  public void setMPX(int mpx)
  {
    editSchedulePanel.setMPX(mpx);
  }

  /**
   * Gets the checkbox value that determines whether the schedule requires
   * it's own storage unit name.
   * @return true if the schedule specifies a storage unit name,
   * false if it follows the policy default.
   */
  public boolean getOverrideStorageUnit()
  {
    return editSchedulePanel.getOverrideStorageUnit();
  }

  /**
   * Sets the checkbox value that determines whether the schedule requires
   * it's own storage unit name.
   * @param overrideStorageUnit True or false, per the checkbox value.
   */
  public void setOverrideStorageUnit(boolean overrideStorageUnit)
  {
    editSchedulePanel.setOverrideStorageUnit(overrideStorageUnit);
  }

  /**
   * Gets a storage unit name for this schedule, if it has one.
   * @return The storage unit name
   */
  public String getStorageUnit()
  {
    return editSchedulePanel.getStorageUnit();
  }

  /**
   * Sets the storage unit for this dialog.
   * @param storageUnitName The name of the storage unit.
   */
  public void setStorageUnit(String storageUnitName)
  {
    editSchedulePanel.setStorageUnit(storageUnitName);
  }

  /**
   * Sets the storage unit list used to populate the schedule's
   * storage unit choice.
   * @param storageUnitList The servers' response containing the list of storage units
   */
  public void setStorageUnitList(ListStorageUnitsCommand storageUnitList)
    throws CommandOutputException
  {
    // CommandOutputException thrown by the panel is passed on to the caller.
    editSchedulePanel.setStorageUnitList(storageUnitList);
  }

  /**
   * Gets the checkbox value that determines whether the schedule requires
   * it's own volume pool name.
   * @return true if the schedule specifies a volume pool name,
   * false if it follows the policy default.
   */
  public boolean getOverrideVolumePool()
  {
    // false means the schedule follows the policy's volume pool.
    return editSchedulePanel.getOverrideVolumePool();
  }

  /**
   * Sets the checkbox value that determines whether the schedule requires
   * it's own volume pool name.
   * @param overrideVolumePool True or false, per the checkbox value.
   */
  public void setOverrideVolumePool(boolean overrideVolumePool)
  {
    editSchedulePanel.setOverrideVolumePool(overrideVolumePool);
  }

  /**
   * Gets a volume pool name for this schedule, if it has one.
   * @return The  volume pool name
   */
  public String getVolumePool()
  {
    return editSchedulePanel.getVolumePool();
  }

  /**
   * Sets the volume pool for this dialog.
   * @param volumePool The name of the volume pool.
   */
  public void setVolumePool(String volumePool)
  {
    editSchedulePanel.setVolumePool(volumePool);
  }

/*
	 ##########################################
	 ##### P R I V A T E   I N T E R F A C E
	 ##########################################
	*/

  EditSchedulePanel editSchedulePanel;

  /**
   * 466 + 2 gives a minimum width of 468 pixels.
   */
  private static int minimumWidth = 466 + 2;
  private static int minimumHeight = 264;
}
