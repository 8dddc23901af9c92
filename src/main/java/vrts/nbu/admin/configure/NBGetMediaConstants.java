package vrts.nbu.admin.configure;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * NBGetMediaConstants contains constants for bpgetmedia.
 *
 */
public interface NBGetMediaConstants extends NBConfMenuConstants
{

  /**
   *  Array indexes used for locating data.
   */
  public static final int MEDIA_ID_FIELD      = 0;
  /**
   * Field positions within a parsed media line. They differ from the column order below: density
   * is field 3 but column 1.
   */
  public static final int ROBOT_TYPE_FIELD    = 1;
  public static final int ROBOT_NUMBER_FIELD  = 2;
  public static final int DENSITY_FIELD       = 3;
  public static final int NUM_FIELDS          = 4;

  // Media pool used for the catalog backup media.
  public static final String POOL             = "NetBackup";

  // Column indexes (for consistency)
  public static final int MEDIA_ID_COLUMN             = 0;
  /**
   * These are display column positions in the table, separate from the field positions above.
   */
  public static final int DENSITY_COLUMN      = 1;
  public static final int ROBOT_TYPE_COLUMN   = 2;
  public static final int ROBOT_NUMBER_COLUMN = 3;
  public static final int NUMBER_COLUMNS      = 4;

  // Number of rows to show in the scrolling table.
  public static final int NUMBER_VISIBLE_ROWS = 8;

  // Column names from common localized strings.
  public static final String LB_MEDIA_ID      = LocalizedConstants.LB_Media_ID;
  public static final String LB_ROBOT_TYPE    = MMLocalizedConstants.CH_RobotType;
  public static final String LB_ROBOT_NUMBER  = vrts.nbu.admin.mediamgmt.LocalizedConstants.CH_Robot_number;
  public static final String LB_DENSITY       = LocalizedConstants.LB_Density;



} // End of interface NBGetMediaConstants
