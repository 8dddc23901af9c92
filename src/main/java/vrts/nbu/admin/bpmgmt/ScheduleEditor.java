/*
 * Editor contract for one schedule: its name, type, start times and durations, retention level,
 * frequency, multiplexing value, and the storage unit and volume pool with their override flags.
 * It also receives the owning class node and the retention level list.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.admin.RetentionLevelList;

public interface ScheduleEditor extends ClassVariableEditor {
    public void setClassVariables(ClassNode classNode);

    public void setScheduleName(String name);
    public void requestScheduleNameFocus();

    public void requestScheduleTimeErrorFocus();

    public String getScheduleName();
    public void setScheduleType(int typeCode);
    public int getScheduleType();
    
    /**
     * Returns a String describing the check.
     */
    public String checkScheduleForErrors();

    public void initializeScheduleTimes();
    /**
     * Start times and durations are passed and returned as two separate long arrays.
     */
    public void setScheduleTimes(long[] startTimes, long[] durations);
    public long[] getScheduleStartTimes();
    public long[] getScheduleDurations();

    public int getRetentionLevel();
    public void setRetentionLevel(int retLevel);

    public void setRetentionLevelList(RetentionLevelList retLevelList);

    public long getFrequency();
    public void setFrequency(long freq);

    public int getMPX();
    public void setMPX(int mpx);

    /**
     * Each override flag has a getter and a setter; the storage unit and volume pool values
     * themselves have only setters here.
     */
    public boolean getOverrideStorageUnit();
    public void setOverrideStorageUnit(boolean yes);

    public void setStorageUnit(String storageUnit);

    public boolean getOverrideVolumePool();
    public void setOverrideVolumePool(boolean yes);

    public void setVolumePool(String volPool);
}
