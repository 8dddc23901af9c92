/*
 * Maps string keys and numeric codes from the storage unit management UI onto localized text,
 * column headers and icon paths. It draws on constants from the implemented interfaces,
 * vrts.LocalizedConstants, vrts.nbu.LocalizedConstants and MOM. Icon keys pass through
 * localizeSmallGif or localizeLargeGif and then getURL. The public Image fields are loaded once,
 * at class initialization, through a single ImageLoader. Unknown keys are logged through
 * errorPrint or debugPrint, and the fallback is the key itself, an empty string or a single space,
 * depending on the method. Every method is static, and the private constructor runs only for
 * translatorStub.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Image;
import java.awt.Label;
import java.net.URL;

import vrts.ImageLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

final class Localizer implements SUMgmtConstants, LocalizedConstants {

  // counts calls to getImageResource
  private static int image_count = 0;

  // a dummy, placeholder object
  private static Object translatorStub = new Localizer();

  // a dummy, placeholder component
  protected static Component translatorComponent = null;

  // component handed to the image loader
  private static Label loaderComponent = new Label();

  // an instance of the image loader
  private static ImageLoader imageLoader = new ImageLoader();

  // private constructor enforces noninstantiability
  private Localizer() {}

  

  public static URL getImageResource(String image_key) {
      // A size of -1 matches no case in the two-argument form, so it falls into the default branch
      // and yields the small icon path.
      return getImageResource(image_key, -1);
  }

  public static URL getImageResource(String image_key, int size) {
      String path = "";
      String size_label = "unknown(" + size + ")";

      // Only 1 and 3 are named sizes. Any other value, for example 2, also takes the small path
      // but is logged as unknown(2).
      switch (size) {
        case 1: // small
            path = localizeSmallGif(image_key);
            size_label = "SMALL";
            break;
        case 3: // large
            path = localizeLargeGif(image_key);
            size_label = "LARGE";
            break;
        default:
            path = localizeSmallGif(image_key);
      }

      // image_count is shared by all callers and only numbers the debug lines.
      image_count++;
      // path is null for keys such as ignore-host that map to no icon; getURL then returns null,
      // so callers must cope with a null URL.
      URL resource = getURL(path);
      debugPrint("Image#" + image_count + " getImageResource(KEY=" + image_key +
                                ", SIZE=" + size_label +
                                ") constructed PATH=" + path);
      debugPrint("  and will return URL=" + resource);
      return resource;
  }

  private static URL getURL(String path) {
      URL image_url = null;
      // The null check keeps Util.getURL from being called for icon-less keys.
      if (path != null) {
          image_url = Util.getURL(path);
      }
      return image_url;
  }

  // DIALOG TITLE
  public static String localizeDialogTitle(String key) {

    // Keys are matched with key.equals, so a null key throws NullPointerException here, as in
    // every other String-keyed lookup in this class.
    if (key.equals("change-host"))
        return DG_CHANGE_HOST;
    else if (key.equals("append-host"))
        return DG_APPEND_HOST;
    else if (key.equals("new-sto-unit"))
        return DG_NEW_STO_UNIT;
    else if (key.equals("add"))
        return DG_ADD;
    else if (key.equals("delete"))
        return DG_DELETE;
    else if (key.equals("change"))
        return DG_CHANGE;
    else if (key.equals("copy"))
        return DG_COPY;
    else if (key.equals("invalid-input"))
        return DG_INVALID_INPUT;

    errorPrint("localizeDialogTitle(key=" + key + ") ERROR - key is unknown");
    // An unknown key comes back unchanged, so the raw key is shown as the title, whereas
    // localizeMenu returns an empty string.
    return key;
  }

  public static String localizeStatusLabel(int code) {

    // The negative codes are the host states named beside each case, and -50 is the connected
    // status IgnoreAction tests. Case 126 falls through to 37, so both give the not-authorized
    // label.
    switch (code) {
      case -50:    // connected
        return SL_Connected;
      case -51:    // unconnected
        return SL_Unconnected;
      case -53:    // stopped
        return SL_Stopped;
      case -52:    // running
        return SL_Running;
      case 7:      //Error LTIDDaemonNotEnabled
        // Code 7 maps to an empty label, the same result an unknown code gets below, but without a
        // log line.
        return "";
      case 126:
      case 37:     //Error NBVerfysVmdNatVMDNoAuthenticationError
        return SL_Not_authorized;
      case 70:     //Error cannot connect
        return SL_Cannot_connect;
      case 25:     //Cannot connect on NNNNNN socket (Connection refused)
        return SL_Cannot_connect_on_socket;
      case -2:
        return SL_Unknown;
    }

    debugPrint("localizeStatusLabel(status=" + code + "): ERROR - unknown & unhandled status");
    return "";
  }

  public static String localizeTree(String key, String label) {

    // label is used only by the keys whose text is built with Util.format; the others ignore it.
    // For example, master-server with label X formats TR_0_Master_Server with X as its argument.
    if (key.equals("all-media-servers"))
      return TR_All_Media_Servers;
    else if (key.equals("all-storage-units-mom"))
      return TR_All_Storage_Units;
    else if (key.equals("all-storage-units"))
      return Util.format(TR_All_Storage_Units_for_0_MS, label);
    else if (key.equals("device-hosts"))
      return TR_Device_Hosts;
    else if (key.equals("tape-drives"))
      return TR_Tape_Drives;
    else if (key.equals("su-mom"))
      return Util.format(TR_0, label);
    else if (key.equals("master-server"))
      return Util.format(TR_0_Master_Server, label);
    else if (key.equals("media-server"))
      return Util.format(TR_0_Media_Server, label);
    else if (key.equals("su-mgmt"))
      return Util.format(TR_0_Storage_Units, label);

    errorPrint("localizeTree(key=" + key + ") ERROR - key is unknown");
    return key;
  }

  // BUTTON
  public static String localizeButton(String key) {

    // Button texts come from the fully qualified vrts.LocalizedConstants. new-sto-unit maps to the
    // generic New text rather than a storage-unit-specific one.
    if (key.equals("ok"))
      return vrts.LocalizedConstants.BT_OK;
    else if (key.equals("yes"))
      return vrts.LocalizedConstants.BT_Yes;
    else if (key.equals("no"))
      return vrts.LocalizedConstants.BT_No;
    else if (key.equals("apply"))
      return vrts.LocalizedConstants.BT_Apply;
    else if (key.equals("cancel"))
      return vrts.LocalizedConstants.BT_Cancel;
    else if (key.equals("close"))
      return vrts.LocalizedConstants.BT_Close;
    else if (key.equals("start"))
      return vrts.LocalizedConstants.BT_Start;
    else if (key.equals("stop"))
      return vrts.LocalizedConstants.BT_Stop;
    else if (key.equals("clear"))
      return vrts.LocalizedConstants.BT_Clear;
    else if (key.equals("help"))
      return vrts.LocalizedConstants.BT_Help;
    else if (key.equals("refresh"))
      return vrts.LocalizedConstants.BT_Refresh;
    else if (key.equals("new-sto-unit"))
      return vrts.LocalizedConstants.BT_New;

    errorPrint("localizeButton(key=" + key + ") ERROR - key is unknown");
    return key;
  }

  // MENU
  public static String localizeMenu(String key) {

    // append-host, ignore-host and recognize-host read their text from MOM at each call instead of
    // from a constant; the last two are the same action codes IgnoreAction tests.
    if (key.equals("storage-unit"))
      return MN_Storage_Unit;
    else if (key.equals("new-sto-unit"))
      return vrts.LocalizedConstants.MNe_New;
    else if (key.equals("delete"))
      return MN_Delete;
    else if (key.equals("change"))
      return MNe_Change;
    else if (key.equals("copy"))
      return MNe_Copy;
    else if (key.equals("exit"))
      return vrts.LocalizedConstants.MN_Exit;
    else if (key.equals("view"))
      return vrts.LocalizedConstants.MN_View;
    else if (key.equals("refresh"))
      return vrts.LocalizedConstants.MN_Refresh;
    else if (key.equals("change-host"))
      return MNe_Change_Master_Server;
    else if (key.equals("append-host"))
      return MOM.getAppendMenuText();
    else if (key.equals("ignore-host"))
      return MOM.getIgnoreText();
    else if (key.equals("recognize-host"))
      return MOM.getRecognizeText();
    else if (key.equals("preferences"))
      return vrts.LocalizedConstants.MNe_Preferences;
    else if (key.equals("help"))
      return vrts.LocalizedConstants.MN_Help;
    else if (key.equals("help-topics"))
      return vrts.LocalizedConstants.MN_Help_Topics;
    else if (key.equals("about-su"))
      return MN_About_sumgmt;

    errorPrint("localizeMenu(key=" + key + ") ERROR - key is unknown");
    // An unknown menu key yields an empty string rather than the key.
    return "";
  }

  // ERROR
  public static String localizeErrorMsg(int key) {
    // Passes an empty host, which affects only code 37, the one case here that uses the host.
    return localizeErrorMsg(key, "");
  }

  public static String localizeErrorMsg(int key, String host) {

    switch (key) {

      case 37:  // cannot find or connect to this host
        return MOM.getHostUnreachableMsg(host);
      case -3:        
        return LocalizedConstants.ERROR_INCOMPLETE_REFRESH;
      case -10: // Invalid input.  Please check your input and try again
        return LocalizedConstants.ERROR_INVALID_INPUT;
      default:
        errorPrint("localizeErrorMsg(key=" + key + "): ERROR - no match");
        return ERROR_DEFAULT;
    }
  }

  // returns a message with the host string substituted for "{0}"
  public static String localizeSubstitutedString(int key, String host) {

    // Each case fills the message with the host. Case 126 also passes the code itself, so the
    // format receives the array {host, "126"}.
    switch (key) {

      case 37: //Host XXX is not configured as a master or media server
        return Util.format(FMT_ERROR_MASTER_SERVER_INACCESSIBLE, host);

      case 70:
        return Util.format(FMT_ERROR_CANNOT_CONNECT, host);

      case 25:
        return Util.format(FMT_ERROR_CANNOT_CONNECT_ON_SOCKET, host);

      case 126:
        String[] hc = new String[]{host, Integer.toString(key)};
        return Util.format(FMT_ERROR_NOT_AUTHORIZED_TO_CONNECT_TO_VMD, hc);

      case 7: //Error LTIDDaemonNotEnabled
        return Util.format(FMT_ERROR_LTID_DAEMON_DOWN, host);

      default:
        debugPrint("localizeSubstitutedString(key=" + key + "): ERROR - no match");
        // No match returns an empty string and is logged through debugPrint, not errorPrint.
        return "";
    }
  }

  // TOOL TIP
  public static String localizeToolTip(String key) {

    // Menu-only keys such as ignore-host or exit have no tool tip here, so they reach the
    // not-listed log and get an empty result.
    if (key.equals("about-su"))
      return TT_About;
    else if (key.equals("append-host"))
      return TT_Append_Master_Server;
    else if (key.equals("change-host"))
      return vrts.LocalizedConstants.TT_Change_Master_Server;
    else if (key.equals("change"))
      return TT_Change_Storage_Unit;
    else if (key.equals("copy"))
      return TT_Copy_Storage_Unit;
    else if (key.equals("delete"))
      return TT_Delete_Storage_Unit;
    else if (key.equals("help"))
      return TT_Help;
    else if (key.equals("new-sto-unit"))
      return TT_New_Storage_Unit;
    else if (key.equals("refresh"))
      return TT_Refresh_Display;

    errorPrint("localizeToolTip(key=" + key + ") not listed");
    return "";
  }

  public static String localizeColumnHeader(int col_id) {
    // Ids 0 to 10 follow the storage unit table columns listed below; any other id is logged and
    // yields an empty header.
    switch (col_id) {

      // storage unit table
      case 0:
        return vrts.nbu.LocalizedConstants.CH_Name;
      case 1:
        return CH_Master_Server;
      case 2:
        return CH_Media_Server;
      case 3:
        return CH_Storage_Unit_Type;
      case 4:
        return CH_Robot_Type;
      case 5:
        return CH_Robot_Number;
      case 6:
        return CH_Density;
      case 7:
        return CH_On_Demand;
      case 8:
        return CH_Fragment_Size;
      case 9:
        return CH_Max_MPX;
      case 10:
        return CH_NDMP_Host;
      default:
        errorPrint("localizeColumnHeader(" + col_id + ") unknown column");
        return "";
    }
  }

  // MEDIA SERVER VIEW
  public static String localizeMediaServerColumnHeader(int col_id) {
    // The media server table has its own id scheme, with 0 for master, 1 for NDMP and 2 for media
    // server, so its ids do not match those of localizeColumnHeader.
    switch (col_id) {

      // media server table
      case 0:
        return CH_Master_Server;
      case 1:
        return CH_NDMP;
      case 2:
        return CH_Media_Server;
      default:
        errorPrint("localizeColumnHeader(" + col_id + ") unknown column");
        return "";
    }
  }

    /**
     * Synchronized because imageLoader and loaderComponent are single objects shared by every
     * call.
     */
    private static synchronized Image getImage(String fileName){
       // Uses the ImageLoader to get the Image.
        return imageLoader.getImage(fileName, loaderComponent);
    }

  // ICONS
  // =====
  //
  // Master Server
  public static Image IMAGE_GFs_stunit_host = getImage(GFs_stunit_host);
  /**
   * These static initializers run in textual order during class loading, so imageLoader and
   * loaderComponent must stay declared above them; if they were moved below, getImage would see a
   * null imageLoader.
   */
  public static Image IMAGE_GFs_master = getImage(GFs_master);
  //
  // Media Server
  public static Image IMAGE_GFs_mediamgmtnonrobotic = getImage(GFs_mediamgmtnonrobotic);
  public static Image IMAGE_GFs_stunit = getImage(GFs_stunit);
  public static Image IMAGE_GFs_disk_stunit = getImage(GFs_disk_stunit);

  // Master Server
  public static Image IMAGE_GFl_stunit_host = getImage(GFl_stunit_host);
  public static Image IMAGE_GFl_master = getImage(GFl_master);

  // Media Server
  public static Image IMAGE_GFl_mediamgmtnonrobotic = getImage(GFl_mediamgmtnonrobotic);
  public static Image IMAGE_GFl_stunit = getImage(GFl_stunit);
  public static Image IMAGE_GFl_disk_stunit = getImage(GFl_disk_stunit);

  public static String localizeSmallGif(String key) {

    // Five keys return null to mean no icon, which getImageResource turns into a null URL. Only
    // keys absent from this chain are logged and get an empty path.
    if (key.equals("change-host"))
      return GFs_changehost;
    else if (key.equals("append-host"))
      return MOM.MOMAppendHostSmallPath;
    else if (key.equals("new-sto-unit"))
      return GFs_New_Sto_Unit;
    else if (key.equals("delete"))
      return GFs_Delete_Sto_Unit;
    else if (key.equals("change"))
      return GFs_Change_Sto_Unit;
    else if (key.equals("copy"))
      return GFs_Copy_Sto_Unit;
    else if (key.equals("refresh"))
      return vrts.nbu.LocalizedConstants.Gs_Refresh;
    else if (key.equals("help"))
      return vrts.nbu.LocalizedConstants.Gs_Help;
    else if (key.equals("ignore-host"))
        return null;
    else if (key.equals("recognize-host"))
        return null;
    else if (key.equals("about-su"))
        return null;
    else if (key.equals("exit"))
        return null;
    else if (key.equals("preferences"))
        return null;
    
    errorPrint("localizeSmallGif(key=" + key + ") ERROR - key is unknown");
    return "";
  }

  public static String localizeLargeGif(String key) {

    // Mirrors localizeSmallGif key for key, using the large GFl_ and Gl_ paths. A key added to one
    // chain and not the other makes the two sizes behave differently.
    if (key.equals("change-host"))
      return GFl_changehost;
    else if (key.equals("append-host"))
      return MOM.MOMAppendHostLargePath;
    else if (key.equals("new-sto-unit"))
      return GFl_New_Sto_Unit;
    else if (key.equals("delete"))
      return GFl_Delete_Sto_Unit;
    else if (key.equals("change"))
      return GFl_Change_Sto_Unit;
    else if (key.equals("copy"))
      return GFl_Copy_Sto_Unit;
    else if (key.equals("refresh"))
      return vrts.nbu.LocalizedConstants.Gl_Refresh;
    else if (key.equals("help"))
      return vrts.nbu.LocalizedConstants.Gl_Help;
    else if (key.equals("ignore-host"))
        return null;
    else if (key.equals("recognize-host"))
        return null;
    else if (key.equals("about-su"))
        return null;
    else if (key.equals("exit"))
        return null;
    else if (key.equals("preferences"))
        return null;

    errorPrint("localizeLargeGif(" + key + ") ERROR - key is unknown");
    return "";
  }

  // MOM connection info
  public static String localizeMasterServerColumnHeader(int col_id) {
    // Columns 1 and 3 use this class's constants and the rest come from MOM. An unknown id returns
    // a single space, not an empty string.
    switch (col_id) {

      case 0:
        return MOM.getMasterServerCH();
      case 1:
        return CH_nMedia_Servers;
      case 2:
        return MOM.getConnectionStatusCH();
      case 3:
        return CH_NDMP;
      case 4:
        return MOM.getHostTypeCH();
      case 5:
        return MOM.getLastRefreshCH();
      default:
        debugPrint("localizeMasterServerColumnHeader(" + col_id + ") invalid column");
        return " ";
    }
  }

  // translates through the default resource bundle
  public static String translate(String anotherKey,
                                String anotherBundle) {

    // All three overloads hand their arguments unchanged to
    // ResourceTranslator.translateDefaultBundle.
    return ResourceTranslator.translateDefaultBundle(anotherKey,
                                    anotherBundle);
  }

  public static String translate(String anotherKey, String arg1, String arg2) {
      return ResourceTranslator.translateDefaultBundle(anotherKey, arg1, arg2);
  }

  public static String translate(String anotherKey,
                                String new_object_name,
                                String[] param_list) {

    return ResourceTranslator.translateDefaultBundle(anotherKey,
                                    new_object_name,
                                    param_list);
  }

  
  private static void debugPrint(String msg) {
    // Debug output goes out at level 8, while errorPrint below uses level 4, so the two kinds of
    // message can be told apart in the log.
    Debug.println(8, "SU.Localizer-> "+msg, true);
  }

  private static void errorPrint(String msg) {
    Debug.println(4, "SU.Localizer-> "+msg, true);
  }
}
