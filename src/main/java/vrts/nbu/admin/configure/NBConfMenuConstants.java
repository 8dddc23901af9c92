package vrts.nbu.admin.configure;

/**
 * Log and debug constants.
 */
interface NBConfMenuConstants
{

  /**
   * Debug log level for Low levels of misc debug info.
   */
  public static final int DEBUG_LEVEL_LOW       = 1;
  /**
   * Debug log level for Medium levels of misc debug info.
   */
  public static final int DEBUG_LEVEL_MEDIUM    = 8;
  /**
   * Debug log level for High levels of misc debug info.
   */
  public static final int DEBUG_LEVEL_HIGH      = 16;
  /**
   * Debug log level for Very High levels of misc debug info.
   */
  public static final int DEBUG_LEVEL_VERY_HIGH = 80;




} // end of interface NBConfMenuConstants
