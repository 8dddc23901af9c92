package vrts.nbu;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Date;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Defines the contents and look of the About dialog.
 * There is room for the application name, the version and some information
 * about the usage of the software.
 *
 */
public class AboutDialog extends AttentionDialog implements LocalizedConstants
{
    //--------------------------------------------------------------------------------
    // Class constants
    //--------------------------------------------------------------------------------
    public static final int BACKUP_ARCHIVE_RESTORE = 0;
    public static final int BACKUP_POLICY_MANAGEMENT = 1;
    public static final int DEVICE_MONITOR = 2;
    public static final int ACTIVITY_MONITOR = 3;
    public static final int REPORTS = 4;
    public static final int MEDIA_MANAGEMENT = 5;
    public static final int STORAGE_UNIT_MANAGEMENT = 6;
    public static final int NETBACKUP_ADMIN = 7;

    //--------------------------------------------------------------------------------
    /**
     * Constructor. Takes in the application so that the correct
     * information is displayed in the dialog.  Sets the
     * properties of the dialog and displays the "product" and
     * "version" strings.
     */
    public AboutDialog(
        Frame parent,
        int app)
    {
        super(parent,                 // parent frame
              localizeAppInfo(app),   // info
              (Image) null,           // image
              localizeTitle(app));    // dialog title

        // The superclass has already sized the dialog to its text; the extra 110 pixels widen it
        // from that size, so this must run after super().
        Dimension d = getSize();
        setSize(
            d.width+110,    // width
            d.height);      // height


        // The image is set after construction because the superclass was given a null image;
        // resizeDialog then runs last so the layout accounts for both the widened size and the
        // image.
        setImage(localizeImage(app));

        resizeDialog(this);
    }

    //--------------------------------------------------------------------------------
    /**
     * Get the expiration date of the software, or an empty string if the
     * software does not expire.
     */
    private static String getExpirationDate() {
        String expirationDate = null ;
        try {
            // The expiration is in seconds, hence the multiplication by 1000 for Date; 0x7FFFFFFF
            // seconds marks software that never expires, and then no line is shown.
            long expireDate = MOM.getSoftwareExpiration();
            if (expireDate != 0x7FFFFFFFL) {
                expirationDate = new Date(expireDate * 1000).toString();
            }
        }
        catch(Exception dummye){
            debugPrint("Processing of expiration date failed: " + dummye);
        }

        if (expirationDate == null) return "";
        else return "Expiration date: " +expirationDate + "\n\n" ;
    }

    //--------------------------------------------------------------------------------
    /**
     * localizeAppInfo will obtain localized standard messages, i.e.
     * ST_Copyright. Application specific messages vary according to the
     * application type.
     * @return String. The desired "About" localized message.
     */
    private static String localizeAppInfo(int app) {

        String localizedApp     = localizeAppName(app);
        String expirationDate   = getExpirationDate();

        // Backup, Archive and Restore always shows the administration product line and never the
        // expiration date; the other applications choose DataCenter or BusinessServer text from
        // MOM.isDC().
        if( app == BACKUP_ARCHIVE_RESTORE ) {
            return (
                localizedApp                                                       + "\n" +
                ST_NetBackup_Administration                                        + "\n" +
                ST_Version                                                         + " " +
                "3.4.1GA"                                                          + " " +
                vrts.LocalizedConstants.ST_Word_On                                 + " " +
                MOM.getMOMServer()                                                 + "\n" + "\n" +
                ST_Copyright                                                       + "\n" +
                ST_VERITAS_Software_Corporation                                    + "\n" +
                ST_All_Rights_Reserved);
        }

        if( MOM.isDC() ) {
            return (
                localizedApp                                                       + "\n" +
                ST_NetBackup_DataCenter                                            + "\n" +
                ST_Version                                                         + " " +
                "3.4.1GA"                                                          + " " +
                vrts.LocalizedConstants.ST_Word_On                                 + " " +
                MOM.getMOMServer()                                                 + "\n" + "\n" +
                expirationDate +
                ST_Copyright                                                       + "\n" +
                ST_VERITAS_Software_Corporation                                    + "\n" +
                ST_All_Rights_Reserved);
        }
        return (
            localizedApp                              + "\n" +
            ST_NetBackup_BusinessServer               + "\n" +
            ST_Version                                + " " +
            "3.4.1GA"                                 + " " +
            vrts.LocalizedConstants.ST_Word_On                        + " " +
            MOM.getMOMServer()                        + "\n" + "\n" +
            expirationDate +
            ST_Copyright                              + "\n" +
            ST_VERITAS_Software_Corporation           + "\n" +
            ST_All_Rights_Reserved);
    }

    //--------------------------------------------------------------------------------
    /**
     * Get localized version of the application name.
     */
    private static String localizeAppName(
        int app)
    {
        // Unknown application numbers return a single space rather than null so the string
        // concatenation in localizeAppInfo still works; the error goes only to the debug log.
        switch (app){
            case BACKUP_ARCHIVE_RESTORE:
                return ST_Backup_Archive_Restore;
            case BACKUP_POLICY_MANAGEMENT:
                return ST_Backup_Policy_Management;
            case DEVICE_MONITOR:
                return ST_Device_Monitor;
            case ACTIVITY_MONITOR:
                return ST_Activity_Monitor;
            case REPORTS:
                return ST_Reports;
            case MEDIA_MANAGEMENT:
                return ST_Media_and_Device_Management;
            case STORAGE_UNIT_MANAGEMENT:
                return ST_Storage_Unit_Management;
            case NETBACKUP_ADMIN:
                return ST_NetBackup_Administration;
            default :
                debugPrint("localizeAppName(app=" + app + ") ERROR - unknown application");
                return " ";
        }
    }

    //--------------------------------------------------------------------------------
    /**
     * Get an application specific title. Message
     * ids are ST_About_XXXXX
     */
    private static String localizeTitle(
        int app)
    {
        // As in localizeAppName, an unknown number yields a one-space title instead of null.
        switch (app){
            case BACKUP_ARCHIVE_RESTORE:
                return ST_About_Backup_Archive_Restore;
            case BACKUP_POLICY_MANAGEMENT:
                return ST_About_Backup_Policy_Management;
            case DEVICE_MONITOR:
                return ST_About_Device_Monitor ;
            case ACTIVITY_MONITOR:
                return ST_About_Activity_Monitor ;
            case REPORTS:
                return ST_About_Reports;
            case MEDIA_MANAGEMENT:
                return ST_About_Media_and_Device_Management ;
            case STORAGE_UNIT_MANAGEMENT:
                return ST_About_Storage_Unit_Management ;
            case NETBACKUP_ADMIN:
                return ST_About_NetBackup_Administration ;
            default :
                debugPrint("localizeTitle(app=" + app + ") ERROR - unknown application");
                return " ";
        }
    }

    //--------------------------------------------------------------------------------
    /**
     * Gets a path to the localized About image (GIF) of the application.
     * The ids are GF_About_XXXXX where XXXXX is an application name,
     * i.e. Backup_Policy_Management.
     * This path is used later as a "relative resource" for Util.getURL().
     * Unknown applications get the Backup, Archive and Restore image.
     */
    private static String getImagePath(int app)
    {
        switch (app){
            case BACKUP_ARCHIVE_RESTORE:
                return GF_About_Backup_Archive_Restore;
            case BACKUP_POLICY_MANAGEMENT:
                return GF_About_Backup_Policy_Management;
            case DEVICE_MONITOR:
                return GF_About_Device_Monitor;
            case ACTIVITY_MONITOR:
                return GF_About_Activity_Monitor;
            case REPORTS:
                return GF_About_Reports;
            case MEDIA_MANAGEMENT:
                return GF_About_Media_and_Device_Management;
            case STORAGE_UNIT_MANAGEMENT:
                return GF_About_Storage_Unit_Management ;
            case NETBACKUP_ADMIN:
                return GF_About_NetBackup_Administration;
            default :
                // The message names localizeImage because this is only reached through it.
                debugPrint("localizeImage(app=" + app + ") ERROR - unknown application");
                return GF_About_Backup_Archive_Restore;
        }

    }

    //--------------------------------------------------------------------------------
    /**
     * Resolves the path from getImagePath as a "relative resource" and
     * loads the corresponding image with Toolkit.getImage().
     * Invoked from the constructor.
     * @returns an Image obtained via the RTL Toolkit's image mechanism.
     */
    private static Image localizeImage(int app)
    {
        String imagePath = null;
        Image image = null;

        imagePath = getImagePath(app);

        // getImagePath never returns null here, so this check always passes; it only matters if a
        // case ever returns null.
        if( imagePath != null ) {
            debugPrint("Getting image path=" + imagePath);

            URL url = Util.getURL(imagePath);

            debugPrint("Getting image url=" + url);

            // Toolkit.getImage returns at once and loads the image later, so a bad URL does not
            // fail here.
            image = Toolkit.getDefaultToolkit().getImage(url);
        }
        return image;
    }

    //--------------------------------------------------------------------------------
    private static void debugPrint(String text) {
        // Output goes to debug level 512, so these messages only appear when that level is
        // enabled.
        Debug.println(512, "AboutDialog-> " + text, true);
    }
}
