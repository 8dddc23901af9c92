/*
 * Holds localized user-interface strings for the administration applications, each resolved once,
 * when the interface is initialized, through ResourceTranslator.translateDefaultBundle from a
 * bundle key and a default value. It extends the general NetBackup constants interface, so
 * implementers such as LaunchApp see both sets, using DEF_FONT and ERR_Error_loading_images here.
 */
package vrts.nbu.admin;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.LocalizedConstants
{
    /**
     * Font face for LaunchApp's application fonts; the default, Dialog, is an AWT logical font
     * name.
     */
    public final static String DEF_FONT = ResourceTranslator.translateDefaultBundle("JnBFNT___Def", "Dialog");

    /**
     * Menu and window labels for the administration applications.
     */
    public final static String MN_BAR = ResourceTranslator.translateDefaultBundle("JnBadm___BAR", "Backup, Archive, and Restore");
    public final static String MN_Backup_NB_Catalog = ResourceTranslator.translateDefaultBundle("JnBadm____NB", "Backup \"NetBackup Catalog\"");
    public final static String MN_NetBackup_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBadmCatBak", "NetBackup Catalog Backup");

    public final static String MN_NetBackup_System_Configuration = ResourceTranslator.translateDefaultBundle("JnBadmSysCnf", "NetBackup System Configuration");
    /**
     * Labels for the four import steps, meant to be shown in numeric order.
     */
    public final static String MN_Import_Step_1 = ResourceTranslator.translateDefaultBundle("JnBadm___ST1", "Step 1: Read catalog from media");
    public final static String MN_Import_Step_2 = ResourceTranslator.translateDefaultBundle("JnBadm___ST2", "Step 2: View results of Step 1");
    public final static String MN_Import_Step_3 = ResourceTranslator.translateDefaultBundle("JnBadm___ST3", "Step 3: Import images from media");
    public final static String MN_Import_Step_4 = ResourceTranslator.translateDefaultBundle("JnBadm___ST4", "Step 4: View results of Step 3");

    public final static String MN_Configure = ResourceTranslator.translateDefaultBundle("JnBadmConfNB", "Configure");
    public final static String MN_Duplicate = ResourceTranslator.translateDefaultBundle("JnBadmDuplic", "Duplicate");
    public final static String MN_Images = ResourceTranslator.translateDefaultBundle("JnBadmImages", "Images");
    public final static String MN_Import = ResourceTranslator.translateDefaultBundle("JnBadmImport", "Import");
    public final static String MN_Start = ResourceTranslator.translateDefaultBundle("JnBadm_Start",  "Start");
    public final static String MN_Verify = ResourceTranslator.translateDefaultBundle("JnBadmVerify", "Verify");
    public final static String MN_Assistant = ResourceTranslator.translateDefaultBundle("JnBadm__Asst", "Assistant");

    public final static String LBe_Loading_images = ResourceTranslator.translateDefaultBundle("JnBadmLBLdIm", "Loading images...");
    /**
     * Login prompt text describing which host's credentials to enter.
     */
    public final static String LB_AdminLogin_text = ResourceTranslator.translateDefaultBundle("JnBadmLIText", "You may administer NetBackup on any NetBackup host.  To login, enter the username and password for the specified NetBackup host.");
    public final static String ERR_Error_loading_images = ResourceTranslator.translateDefaultBundle("JnBadmER0002", "Error loading images.");
    public final static String ERR_null_URL = ResourceTranslator.translateDefaultBundle("JnBadmER0003", "Can't load icon image: null URL");
    /**
     * Contains embedded newlines, so it displays as several lines.
     */
    public final static String ERR_Some_unauthorized = ResourceTranslator.translateDefaultBundle("JnBadmER0006", "You are not authorized to use some of the applications.\nAccess to those applications has been disabled.\n");
    public final static String ERR_no_admin_apps_on_client =
ResourceTranslator.translateDefaultBundle("JnBadmER0007", "Administrator applications are not accessible on a NetBackup client.");

    public final static String ERR_apps_running =
        ResourceTranslator.translateDefaultBundle("JnBadmER0008",
            "You must close the following applications before starting this wizard."
        );

    /**
     * The {0} placeholder must be filled with the error text before display.
     */
    public final static String ERR_in_admin_auth_setup =
        ResourceTranslator.translateDefaultBundle("JnBadmER0009",
            "Administrator applications are not accessible due to the following error:\n{0}"
        );

    /**
     * These values are image resource paths rather than display text, so any translation must
     * still name a loadable image.
     */
    public final static String GF_IconCatBackup = ResourceTranslator.translateDefaultBundle("JnBGlCATBKUP", "vrts/nbu/images/IconCATALOGBACKUP.gif");
    public final static String GF_IconSysConfig = ResourceTranslator.translateDefaultBundle("JnBGlCONFIGR", "vrts/nbu/images/IconCONFIGURE.gif");
    public final static String GF_IconDuplicate = ResourceTranslator.translateDefaultBundle("JnBGlDUPIMAG", "vrts/nbu/images/IconDUPIMAGES.gif");
    public final static String GF_IconImport = ResourceTranslator.translateDefaultBundle("JnBGlIMPIMAG", "vrts/nbu/images/IconIMPIMAGES.gif");
    public final static String GF_IconVerify = ResourceTranslator.translateDefaultBundle("JnBGlVERIMAG", "vrts/nbu/images/IconVERIMAGES.gif");
}
