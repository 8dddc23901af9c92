package vrts.nbu.admin.configure;

/**
 *  Constants used by all panels in catalog backup configuration wizard.
 */
public interface NBCatalogConfigWizardConstants extends NBCatalogConfigConstants
{
  /**
  * The panel which explains what the wizard does.
  */
  public static final int CATWIZ_PANEL_INTRO = 0;
  /**
   * The panel which asks the user for a media server to use.
   */
  public static final int CATWIZ_PANEL_MEDIA_SERVER = 1;
  /**
   * The panel which allows user to change files to be backed up.
   */
  public static final int CATWIZ_PANEL_FILES = 2;
  /**
   * The panel in which the user chooses the media (removable or disk).
   */
  public static final int CATWIZ_PANEL_MEDIA_TYPE_1 = 3;
  /**
   * The panel which shows the user that no media were found, and shows
   * information for the user to create a storage unit and volume.
   */
  public static final int CATWIZ_PANEL_NEW_VOLUME_1A = 4;
  /**
   * The panel which allows the user to enter any needed volume data.
   */
  public static final int CATWIZ_PANEL_NEW_VOLUME_1B = 5;
  /**
   * The panel which shows information for the user to create a storage unit.
   */
  public static final int CATWIZ_PANEL_NEW_STORAGE_UNIT_1 = 6;
  /**
   * The panel which allows the user to configure disk media.
   */
  public static final int CATWIZ_PANEL_CONFIG_DISK_MEDIA_1 = 7;
  /**
   * The panel which allows the user to configure removable media.
   */
  public static final int CATWIZ_PANEL_CONFIG_REMOVABLE_MEDIA_1 = 8;
  /**
   * The panel which asks the user whether he wants to configure a second
   * media for this backup operation.
   */
  public static final int CATWIZ_PANEL_ALTERNATE = 9;
  /**
   * The panel in which the user chooses the media (removable or disk).
   */
  public static final int CATWIZ_PANEL_MEDIA_TYPE_2 = 10;
  /**
   * The panel which shows the user that no media were found, and shows
   * information for the user to create a storage unit and volume.
   */
  public static final int CATWIZ_PANEL_NEW_VOLUME_2A = 11;
  /**
   * The panel which allows the user to enter any needed volume data.
   */
  public static final int CATWIZ_PANEL_NEW_VOLUME_2B = 12;
  /**
   * The panel which shows information for the user to create a storage unit.
   */
  public static final int CATWIZ_PANEL_NEW_STORAGE_UNIT_2 = 13;
  /**
   * The panel which allows the user to configure disk media.
   */
  public static final int CATWIZ_PANEL_CONFIG_DISK_MEDIA_2 = 14;
  /**
   * The panel which allows the user to configure removable media.
   */
  public static final int CATWIZ_PANEL_CONFIG_REMOVABLE_MEDIA_2 = 15;
  /**
   * The panel which allows the user to specify one or more schedules which
   * will run a catalog back up of the NetBackup catalog.
   */
  public static final int CATWIZ_PANEL_SCHEDULES = 16;
  /**
   * The last panel of the wizard.
   */
  public static final int CATWIZ_PANEL_END = 17;
  /**
   * An indicator of how many panels exist in this wizard
   */
  public static final int NUMBER_OF_PANELS = 18;

  /**
   * The catalog backup configuration wizard should NOT show the help button.
   */
  public static final boolean SHOW_HELP_BUTTON = false;

} // end of interface NBCatalogConfigWizardConstants
