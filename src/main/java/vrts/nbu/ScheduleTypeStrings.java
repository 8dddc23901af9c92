/*
 * Maps a numeric class type and a schedule type number to localized schedule-type names. Static
 * tables give each class type a row of names in which a name's position is its schedule type
 * number. The constructor turns one class type's row into an ordered display list plus a reverse
 * map from name back to number, skipping disabled, null and placeholder slots.
 * getScheduleTypeString does the forward lookup without building an instance, with bounds checks
 * in place of exceptions.
 */
package vrts.nbu;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;

public class ScheduleTypeStrings implements NBUConstants, LocalizedConstants {
  /**
   * Debug level used to report a class type that falls outside the table.
   */
  private static final int ERROR_DEBUG_LEVEL = 1;

  public static final String FULL_BACKUP                    = STST_Full_Backup;
  public static final String DIFFERENTIAL_INCREMENTAL_BACKUP= STST_Differential_Incremental_Backup;
  public static final String USER_BACKUP                    = STST_User_Backup;
  public static final String USER_ARCHIVE                   = STST_User_Archive;
  public static final String CUMULATIVE_INCREMENTAL_BACKUP  = STST_Cumulative_Incremental_Backup;
  public static final String DB_AUTO_BACKUP                 = STST_DB_Auto_Backup;
  public static final String DB_AUTO_FULL_BACKUP            =
    STST_DB_Auto_Full_Backup;
  public static final String DB_AUTO_INCR_BACKUP            =
    STST_DB_Auto_Incr_Backup;

  public static final String DB_AUTO_DIFF_INCR_BACKUP       =
    STST_DB_Auto_Diff_Incr_Backup;
    
  public static final String DB_AUTO_CUMULATIVE_INCR_BACKUP =
    STST_DB_Auto_Cumulative_Incr_Backup;

  public static final String DB_BACKUP_POLICY               =
    STST_DB_Backup_Policy;

  /**
   * Placeholder that keeps later slots at their schedule type number; createScheduleTypeList drops
   * it, but getScheduleTypeString can return it.
   */
  private static final String UNUSED                 = vrts.LocalizedConstants.ST_unused;

  /**
   * Slot order is the schedule type number: 0 full, 1 differential incremental, 2 user backup, 3
   * user archive, 4 cumulative incremental.
   */
  public static final String[] genericScheduleTypes = { 
    FULL_BACKUP, 
    DIFFERENTIAL_INCREMENTAL_BACKUP,
    USER_BACKUP,
    USER_ARCHIVE,
    CUMULATIVE_INCREMENTAL_BACKUP,
  };
  
  /**
   * Same as the generic row, but type 3 (archive) is a placeholder.
   */
  public static final String[] noArchiveScheduleTypes = {
    FULL_BACKUP, 
    DIFFERENTIAL_INCREMENTAL_BACKUP,
    USER_BACKUP,
    UNUSED,
    CUMULATIVE_INCREMENTAL_BACKUP,
  };
  
  /**
   * Only three slots, so types 3 and 4 index past the end; createScheduleTypeList catches that and
   * skips them.
   */
  public static final String[] dbScheduleTypes1 = {
    DB_AUTO_FULL_BACKUP,
    DB_AUTO_INCR_BACKUP,
    DB_BACKUP_POLICY,
  };
  
  /**
   * Type 1 is a placeholder and types 3 and 4 are out of range.
   */
  public static final String[] dbScheduleTypes2 = {
    DB_AUTO_BACKUP,
    UNUSED,
    DB_BACKUP_POLICY,
  };
  
  /**
   * Five slots, so this row reaches cumulative incremental at type 4.
   */
  public static final String[] dbScheduleTypes3 = {
     DB_AUTO_FULL_BACKUP,
     DB_AUTO_DIFF_INCR_BACKUP,
     DB_BACKUP_POLICY,
     UNUSED,
     DB_AUTO_CUMULATIVE_INCR_BACKUP,
  };
  
  /**
   * Only types 0, 1 and 4 carry names.
   */
  public static final String[] scheduledOnlyScheduleTypes = {
    FULL_BACKUP, 
    DIFFERENTIAL_INCREMENTAL_BACKUP,
    UNUSED,
    UNUSED,
    CUMULATIVE_INCREMENTAL_BACKUP,
  };
  
  // Indexed by class type.
  public static final String[][] scheduleTypes = {
    genericScheduleTypes,       // 0
    null,                       // 1
    null,                       // 2
    genericScheduleTypes,       // 3
    dbScheduleTypes3,           // 4
    null,                       // 5
    dbScheduleTypes1,           // 6
    dbScheduleTypes2,           // 7
    null,                       // 8
    null,                       // 9
    genericScheduleTypes,       // 10
    dbScheduleTypes2,           // 11
    scheduledOnlyScheduleTypes, // 12
    genericScheduleTypes,       // 13
    genericScheduleTypes,       // 14
    dbScheduleTypes2,           // 15
    noArchiveScheduleTypes,     // 16
    dbScheduleTypes2,           // 17
    dbScheduleTypes2,           // 18
    scheduledOnlyScheduleTypes, // 19
    scheduledOnlyScheduleTypes, // 20
    scheduledOnlyScheduleTypes, // 21
    scheduledOnlyScheduleTypes, // 22
    scheduledOnlyScheduleTypes, // 23
    dbScheduleTypes2,           // 24
    noArchiveScheduleTypes,     // 25
    dbScheduleTypes2,           // 26
    scheduledOnlyScheduleTypes, // 27
    scheduledOnlyScheduleTypes, // 28
  };
  
  // Same layout as scheduleTypes, except that the generic schedule
  // types are used in place of the scheduled only and no archive ones.
  private static final String[][] ruleBasedScheduleTypes = {
    genericScheduleTypes,       // 0
    null,                       // 1
    null,                       // 2
    genericScheduleTypes,       // 3
    dbScheduleTypes3,           // 4
    null,                       // 5
    dbScheduleTypes1,           // 6
    dbScheduleTypes2,           // 7
    null,                       // 8
    null,                       // 9
    genericScheduleTypes,       // 10
    dbScheduleTypes2,           // 11
    genericScheduleTypes,       // 12
    genericScheduleTypes,       // 13
    genericScheduleTypes,       // 14
    dbScheduleTypes2,           // 15
    genericScheduleTypes,       // 16
    dbScheduleTypes2,           // 17
    dbScheduleTypes2,           // 18
    genericScheduleTypes,       // 19
    genericScheduleTypes,       // 20
    genericScheduleTypes,       // 21
    genericScheduleTypes,       // 22
    genericScheduleTypes,       // 23
    dbScheduleTypes2,           // 24
    genericScheduleTypes,       // 25
    dbScheduleTypes2,           // 26
    genericScheduleTypes,       // 27
    genericScheduleTypes,       // 28
  };


  /**
   * Names in the order of supportedScheduleTypes, filled by createScheduleTypeList and handed out
   * by reference from getScheduleTypeList.
   */
  private Vector  scheduleTypeList = new Vector();
  /**
   * Name to schedule type number, as Integer; if two slots held equal names, the later put would
   * win.
   */
  private Hashtable scheduleTypeHash = new Hashtable();

  // Make defining the supported schedule types easier. This has
  // reference to the index in the array of schedule types strings.
  private int[] supportedScheduleTypes = { 0,
					   1,
					   4,
					   2,
					   3 };


  /**
   * Builds the list at once, so a new instance is ready to read.
   */
  public ScheduleTypeStrings(int classType, boolean[] scheduleEnabled)
    throws ArrayIndexOutOfBoundsException {
    createScheduleTypeList(classType, scheduleEnabled);
  }


  /**
   * Reads the rule-based row for classType; an out-of-range index is logged and a null row (1, 2,
   * 5, 8, 9) adds nothing. Calling it again appends to the existing list and map.
   */
  public void createScheduleTypeList(int classType, 
				     boolean[] scheduleTypeEnabled) {
    String[] scheduleTypes = null;
    try {
      scheduleTypes = ruleBasedScheduleTypes[classType];
    }
    catch (ArrayIndexOutOfBoundsException exc) {
      if (Debug.doDebug(ERROR_DEBUG_LEVEL)) {
        Debug.println(this, ERROR_DEBUG_LEVEL,
		      "createScheduleTypeList(): " +
		      "unexpected class type = " + classType);
      }
    }
    
    if (scheduleTypes != null) {
      // Visits types in the order 0, 1, 4, 2, 3. For class type 7 with no enable array: 0 gives
      // DB_AUTO_BACKUP, 1 is skipped as the placeholder, 4 is out of range and caught, 2 gives
      // DB_BACKUP_POLICY, and 3 is caught, so the list has two names.
      for (int i = 0; i < supportedScheduleTypes.length; ++i) {
        try {
          boolean scheduleTypeSupported = true;
          // A null enable array enables every type. The array is indexed by schedule type number,
          // and one too short for a type throws, so that type is skipped.
          if (scheduleTypeEnabled != null) {
            scheduleTypeSupported = 
              scheduleTypeEnabled[supportedScheduleTypes[i]];
          }
          
          String scheduleType = 
            scheduleTypes[supportedScheduleTypes[i]];
          
          // equals compares by value, so any name equal to the placeholder text is dropped too.
          if (scheduleTypeSupported &&
              (scheduleType != null) &&
              !scheduleType.equals(UNUSED)) {
            scheduleTypeList.addElement(scheduleType);
            // Stores the schedule type number, not the position in the list.
            scheduleTypeHash.put(scheduleType, new Integer(supportedScheduleTypes[i]));
          }
        }
        catch (ArrayIndexOutOfBoundsException exc) {
          // Do Nothing.
        }
      }
    } 
  }


  public Vector getScheduleTypeList() {
    return scheduleTypeList;
  }

  /**
   * Returns -1 for a name not in the list; a null argument makes Hashtable throw
   * NullPointerException.
   */
  public int getScheduleType(String str) {
    Integer i = (Integer) scheduleTypeHash.get(str);
    int scheduleType = -1;
    if (i != null) {
      scheduleType = i.intValue();
    }
    return scheduleType;
  }

  /**
   * Static forward lookup on the rule-based row. For example, type 1 with class type 4 gives
   * DB_AUTO_DIFF_INCR_BACKUP, while the same type with class type 7 gives the placeholder.
   */
  public static String getScheduleTypeString(int scheduleType,
					     int classType) {
    // The default return value is an obvious error string.
    String scheduleTypeStr = vrts.LocalizedConstants.ST_undefined;

    // Negative or too-large class types, null rows and out-of-range schedule types all leave the
    // undefined string.
    if ((( classType >= 0) &&
	 ( classType < ruleBasedScheduleTypes.length))) {
      String[] scheduleTypeStrings = ruleBasedScheduleTypes[classType];
      if ((scheduleTypeStrings != null) &&
	  ( scheduleType >= 0) &&
	  ( scheduleType < scheduleTypeStrings.length)) {
	scheduleTypeStr = scheduleTypeStrings[scheduleType];
      }
    }

    return scheduleTypeStr;
  }

}
