/*
 * Models one backup schedule as a tree node: it stores the schedule type, retention, frequency,
 * multiplexing limit, window times, per-day start times and durations, storage unit and volume
 * pool, and turns them into table cell text. Each display-string getter reads the owning class
 * node's rule and passes the value through getDisplayString, which shows it only when there is no
 * rule or the rule marks that field editable for the current schedule type, and otherwise shows
 * dashes. getContentColumns builds one table row, placing the node itself in the two numeric
 * columns so the static renderers can format and sort them. Manager operations hand this node to
 * BackupPoliciesManager.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.RetentionLevelList;

/**
 *
 *  Holds information about a particular schedule
 *
 *
 */
public class ScheduleNode extends BackupPolicyEndNode {
    /**
     * Icons are loaded once for the class and shared by every schedule node.
     */
    private static Image smallImage 
        = Util.getImage(LocalizedConstants.URL_Gs_Schedule);
    private static Image largeImage 
        = Util.getImage(LocalizedConstants.URL_Gl_Schedule);
    private int scheduleType;
    private int maxMPX;
    private long frequency;
    private int retention;
    private long openWindowTime;
    private long windowDuration;
    private long[] startTimes;
    private long[] durations; 
    private String storageUnit; 
    private String volumePool; 

    /**
     * The renderer slots sit one above the content indices where getContentColumns places the node
     * itself (4 maps to slot 5, 6 maps to slot 7), so the array has one more slot than there are
     * headers.
     */
    private static int MAX_ATTRIBUTES 
        = ScheduleCollection.getContentColumnHeaders().length + 1;
    private static final TableDataCellRenderer[] renderers 
        = new TableDataCellRenderer[MAX_ATTRIBUTES];
    private static int RETENTION_LEVEL_OFFSET = 5;
    private static int MAX_MPX_OFFSET = 7;

    static {
        // Only these two columns get a custom renderer; every other slot stays null.
        renderers[RETENTION_LEVEL_OFFSET] = new ScheduleRetentionLevelRenderer();
        renderers[MAX_MPX_OFFSET] = new ScheduleMaxMPXRenderer();
    }

    /**
     *
     *
     *  @param  name  The name of this node.
     *
     */
    public ScheduleNode(String name) {
        super(name); 
        // Seven entries, indexed by the day argument of setStartTime and setDuration; a day
        // outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        startTimes = new long[7]; 
        durations = new long[7]; 
        setOperation(BackupPolicyOperations.NEW, true, true); 
        setOperation(BackupPolicyOperations.DELETE, true, true); 
        setOperation(BackupPolicyOperations.CHANGE, true, false); 
        setOperation(BackupPolicyOperations.COPY, true, false);
        setTooltip(BackupPolicyOperations.NEW, 
                   LocalizedString.TOOLTIP_NEW_SCHEDULE);
        setTooltip(BackupPolicyOperations.DELETE, 
                   LocalizedString.TOOLTIP_DELETE_SCHEDULE);
        setTooltip(BackupPolicyOperations.CHANGE, 
                   LocalizedString.TOOLTIP_CHANGE_SCHEDULE);
        setTooltip(BackupPolicyOperations.COPY, 
                   LocalizedString.TOOLTIP_COPY_SCHEDULE);
    } 

    public Image getSmallImage() {
        return smallImage; 
    } 

    public Image getLargeImage() {
        return largeImage;
    } 

    public TableDataCellRenderer getTableCellRenderer(int column) {
        // Returns null for any column other than RETENTION_LEVEL_OFFSET and MAX_MPX_OFFSET, and a
        // column at or beyond MAX_ATTRIBUTES throws ArrayIndexOutOfBoundsException.
        return renderers[column];
    } 

    public boolean isAutomatic() {
        // schedule types 0, 1 and 4 are run automatically
        if ((scheduleType == 0) || 
                (scheduleType == 1) || 
                (scheduleType == 4)) {
            return true;
        }
        else {
            return false; 
        } 
    } 

    /** copies this schedule's attributes into the given schedule */
    public void copySchedule(ScheduleNode newSchedule) {
        // The target ends up holding this node's own startTimes and durations arrays rather than
        // copies, so a later setStartTime or setDuration on either node is seen by both; the
        // target's name and parent are not touched.
        newSchedule.setScheduleType(scheduleType); 
        newSchedule.setRetention(retention);
        newSchedule.setFrequency(frequency);
        newSchedule.setStorageUnit(storageUnit); 
        newSchedule.setVolumePool(volumePool); 
        newSchedule.setMaxMPX(maxMPX); 
        newSchedule.setStartTimes(startTimes); 
        newSchedule.setDurations(durations); 
        newSchedule.setOpenWindowTime(openWindowTime); 
        newSchedule.setWindowDuration(windowDuration);
    } 
    
    public int getScheduleType() {
        return scheduleType; 
    } 

    public String getScheduleTypeDisplayString() {
        String result = null;
        // getClassNode() must not return null here, or this throws NullPointerException; a rule,
        // when present, supplies the type names, otherwise ScheduleTypeStrings does, keyed by the
        // class type.
        ClassAttributeRule rule = getClassNode().getRule(); 

        if (rule != null) {
            result = rule.getScheduleTypeString(scheduleType); 
        } 
        else {
            result = ScheduleTypeStrings.getScheduleTypeString(scheduleType, 
                                                               getClassType()); 
        } 
        return result; 
    } 

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType; 
    } 

    public void setScheduleTypeFromIntString(String scheduleType) 
                                            throws NumberFormatException {
        // A non-numeric string propagates NumberFormatException and leaves the stored type
        // unchanged; the other FromIntString and FromLongString setters behave the same way.
        setScheduleType(Integer.parseInt(scheduleType));
    } 

    public int getMaxMPX() {
        return maxMPX; 
    } 

    public String getMaxMPXDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule(); 
        // maxMPX is turned into text by the int overload and then replaced with dashes when the
        // rule marks it not editable for this schedule type.
        String result = getDisplayString(maxMPX,
            rule != null ? rule.schedMaxMPXEditable : null);
        return result; 
    } 

    public void setMaxMPX(int maxMPX) {
        this.maxMPX = maxMPX; 
    } 

    public void setMaxMPXFromIntString(String maxMPX) 
                                      throws NumberFormatException {
        setMaxMPX(Integer.parseInt(maxMPX));
    } 

    public long getFrequency() {
        return frequency; 
    } 
    
    public String getFrequencyDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule(); 
        // The frequency is first converted by NBUTimeUtil.secondsToHoursDaysOrWeeks, then checked
        // against the rule's frequencyEditable array like the other fields.
        String result = getDisplayString 
            (NBUTimeUtil.secondsToHoursDaysOrWeeks(frequency), 
            rule != null ? rule.frequencyEditable : null);
        return result; 
    } 

    public void setFrequency(long frequency) {
        this.frequency = frequency; 
    } 

    public void setFrequencyFromLongString(String frequency) 
                                          throws NumberFormatException {
        setFrequency(Long.parseLong(frequency));
    } 

    public int getRetention() {
        return retention; 
    } 

    public String getRetentionPeriodDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule(); 
        String result = null;
        // Retention levels are looked up per server: with no server name, or no retention list for
        // that server, the text is empty, and the editability check can still turn it into dashes.
        String serverName = getServerName();
        if (serverName != null) {
            RetentionLevelList retentionLevelList = 
                RetentionLevelList.getListByServerName(serverName); 
            if (retentionLevelList != null) {
                result = retentionLevelList.getRetentionLevelString(retention);
            }
            else {
                result = ""; 
            }
        }
        else {
            result = ""; 
        } 
        result = getDisplayString(result,
            rule != null ? rule.schedRetLevelEditable : null);
        return result; 
    } 

    public String getRetentionLevelDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule(); 
        // Unlike getRetentionPeriodDisplayString this shows the bare level number, so level 3
        // reads "3"; both use schedRetLevelEditable.
        String result = getDisplayString(retention,
            rule != null ? rule.schedRetLevelEditable : null);
        return result; 
    } 

    public void setRetention(int retention) {
        this.retention = retention; 
    } 

    public void setRetentionFromIntString(String retention) 
                                         throws NumberFormatException {
        setRetention(Integer.parseInt(retention));
    } 
    
    public void setOpenWindowTime(long openWindowTime) {
        this.openWindowTime = openWindowTime;
    } 

    public void setOpenWindowTimeFromLongString(String openWindowTime) 
                                               throws NumberFormatException {
        setOpenWindowTime(Long.parseLong(openWindowTime));
    } 
    
    public void setWindowDuration(long windowDuration) {
        this.windowDuration = windowDuration;
    } 

    public void setWindowDurationFromLongString(String windowDuration) 
                                               throws NumberFormatException {
        setWindowDuration(Long.parseLong(windowDuration));
    } 

    public long[] getStartTimes() {
        return startTimes; 
    } 
    
    public void setStartTime(String stringValue, int day) {
        // Parses before storing, so a bad string throws NumberFormatException and the slot keeps
        // its old value.
        startTimes[day] = Long.parseLong(stringValue); 
    } 

    public void setStartTimes(long[] startTimes) {
        // Keeps the given array reference, so the caller and this node share it.
        this.startTimes = startTimes; 
    } 
    
    public long[] getDurations() {
        return durations; 
    } 
    
    public void setDuration(String stringValue, int day) {
        durations[day] = Long.parseLong(stringValue); 
    } 

    public void setDurations(long[] durations) {
        this.durations = durations; 
    } 
    
    public String getStorageUnitDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule(); 
        // A null storage unit shows as an empty string unless the rule turns it into dashes.
        String text = 
            (storageUnit == null) ? "" : storageUnit; 
        String result = getDisplayString(text,
            rule != null ? rule.schedStorUnitEditable : null);
        return result; 
    } 

    public String getStorageUnit() {
        return storageUnit; 
    } 
    
    public void setStorageUnit(String storageUnit) {
        this.storageUnit = storageUnit; 
    } 
    
    public String getVolumePoolDisplayString() {
        ClassAttributeRule rule = getClassNode().getRule(); 
        // A null volume pool shows as an empty string, subject to the same dashes rule.
        String text = 
            (volumePool == null) ? "" : volumePool; 
        String result = getDisplayString(text,
            rule != null ? rule.schedVolPoolEditable : null);
        return result; 
    } 

    public String getVolumePool() {
        return volumePool; 
    } 
    
    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool; 
    } 

    /**
     * Shows the value when there is no rule or the rule's flag at index scheduleType is true; for
     * example, with scheduleType 2 and editableRule[2] false the cell reads LABEL_DASHES.
     * scheduleType must be a valid index into the array, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getDisplayString(String valueString, 
                                    boolean[] editableRule) {
        String result = LocalizedString.LABEL_DASHES;

        if ((editableRule == null) || editableRule[scheduleType]) {
            result = valueString; 
        } 
        return result; 
    } 

    /**
     * Converts the int with String.valueOf, then applies the same editability check.
     */
    private String getDisplayString(int value, 
                                    boolean[] editableRule) {
        String result = getDisplayString(getDisplayString(value),
                                         editableRule);
        return result; 
    } 

    private String getDisplayString(int value) {
        String result = String.valueOf(value);

        return result; 
    } 

    /**
     *
     *
     *  @return An Object array containing this schedule's table values
     *          for the column headers provided
     *          by ScheduleCollection.getContentColumnHeaders().
     * 
     *
     *  @see vrts.nbu.admin.bpmgmt.ScheduleCollection#getContentColumnHeaders
     *
     */
    public Object[] getContentColumns() {
        // The row length follows the header count and nine entries are written in order, so there
        // must be at least nine headers.
        int numColumns = ScheduleCollection.getContentColumnHeaders().length; 
        Object[] result = new Object[numColumns];
        int i = 0;

        result[i++] = getServerName();
        result[i++] = getClassName();
        result[i++] = getScheduleTypeDisplayString();
        result[i++] = getRetentionPeriodDisplayString();
        result[i++] = this;    // retention level; make unique for sorting
        result[i++] = getFrequencyDisplayString();
        result[i++] = this;    // max mpx; make unique for sorting
        result[i++] = getStorageUnitDisplayString();
        result[i] = getVolumePoolDisplayString(); 
        return result; 
    } 

    public void addNewChild(BackupPoliciesManager manager) {
        manager.addNewChildNode(this); 
    } 

    public void change(BackupPoliciesManager manager) {
        manager.changeNode(this); 
    } 

    public void delete(BackupPoliciesManager manager, BackupPolicyNode[] nodes) {
        // System.arraycopy throws ArrayStoreException if any element is not a ScheduleNode, and
        // then the manager is never called.
        ScheduleNode[] scheduleNodes = new ScheduleNode[nodes.length]; 

        System.arraycopy(nodes, 0, scheduleNodes, 0, nodes.length);
        manager.deleteNode(scheduleNodes); 
    } 

    public void copy(BackupPoliciesManager manager) {
        manager.copyNode(this); 
    } 

    private ClassNode getGrandParent() {
        // The parent must be a ScheduleCollection and its parent a ClassNode, or the casts throw
        // ClassCastException; with no parent the result is null.
        ScheduleCollection parent = (ScheduleCollection)getParent(); 
        ClassNode result = null;

        if (parent != null) {
            result = (ClassNode)parent.getParent(); 
        } 
        return result; 
    } 
}
