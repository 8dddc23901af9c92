/*
 * Supplies the media-management screens with their user-visible text, image paths, help-page paths
 * and the URLs built from those paths, all as fields of an interface that extends
 * MMLocalizedConstants, so any class that implements it reads both sets by simple name. Nearly
 * every string comes from one call to ResourceTranslator.translateDefaultBundle with a bundle key
 * and an English text, and the URL fields then turn already-resolved path strings into URL objects
 * through vrts.common.utilities.Util.getURL. Java runs these initializers once, top to bottom, on
 * the first read of any field here that is not a compile-time constant, so each URL field depends
 * on its path field being declared above it. A few fields copy a value from MMLocalizedConstants,
 * vrts.nbu.LocalizedConstants or vrts.LocalizedConstants, or from another field here, and so share
 * that value.
 */
package vrts.nbu.admin.mediamgmt;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Constants interface to hold strings for Java Media Management
*/
public interface LocalizedConstants extends MMLocalizedConstants {

    /**
     * Interface fields are implicitly public, static and final, and this value is computed a
     * single time during interface initialization. The text is fixed from then on for as long as
     * the interface stays loaded, so a later change in the translator's state does not refresh it.
     * The same holds for every translated field below.
     */
    public static final String TR_Optical_Drives =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0001",
        "Optical Drives");

    /**
     * The first argument is the lookup key and the second the English wording. Keys in this
     * section run JnBmedTR0001 to JnBmedTR0010, so a new entry here needs a key that no field in
     * this interface already uses.
     */
    public static final String TR_All_Media_Managers =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0002",
        "All Media Managers");

    public static final String TR_Media_Manager_Configuration =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0003",
        "Media Manager Configuration");

    /**
     * TR_Standalone and LB_Standalone carry the same English word under different keys
     * (JnBmedTR0004 and JnBmedLB0014), so the two can be worded differently per language, and
     * editing one leaves the other unchanged.
     */
    public static final String TR_Standalone =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0004",
        "Standalone");

    /**
     * LB_TreePage_2 also quotes the words Standalone Drives inside a longer instruction, but that
     * sentence is its own bundle entry, so changing this label does not change the instruction
     * text.
     */
    public static final String TR_Standalone_Drives =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0005",
        "Standalone Drives");

    public static final String TR_Configured_Devices =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0006",
        "Configured Devices");

    /**
     * The parentheses belong to the returned text rather than being added by any code here, and
     * TR_remotely_attached_drive below uses the same bracketed form; a translation has to supply
     * its own brackets.
     */
    public static final String TR_unused_element_address =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0007",
        "(unused element address)");
    public static final String TR_remotely_attached_drive =
    ResourceTranslator.translateDefaultBundle("JnBmedTR0008",
        "(drive attached to remote host)");

    /**
     * Continues the TR key sequence after JnBmedTR0008; together with TR_All_Devices this section
     * now uses every key up to JnBmedTR0010.
     */
    public static final String TR_All_Device_Hosts =
        ResourceTranslator.translateDefaultBundle("JnBmedTR0009",
                                                  "All Device Hosts");
    public static final String TR_All_Devices =
        ResourceTranslator.translateDefaultBundle("JnBmedTR0010",
                                                  "All Devices");

    /**
     * The (s) in Host(s) lets a single label stand for one or several selected hosts without any
     * plural choice in code; MN_Recognize_Hosts below uses the same form for the opposite action.
     */
    public static final String MN_Ignore_Hosts =
    ResourceTranslator.translateDefaultBundle("JnBmedMN0002",
        "Ignore Host(s)");

    public static final String MN_Recognize_Hosts =
    ResourceTranslator.translateDefaultBundle("JnBmedMN0003",
        "Recognize Host(s)");

    /**
     * DG_Eject_Volume, STq_Eject_volume_from_robot_via_mailslot and
     * FMT_eject_mediaIDarg_from_robotArg word the same action for a title, a question and a full
     * prompt; each has its own key and is translated separately from this menu text.
     */
    public static final String MN_Eject_Volume_From_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedMN0004",
        "Eject Volume From Robot");

    /**
     * Menu labels that end in ellipses (...)
    */

    public static final String MNe_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0001",
        "Drive...");


    /**
     * Keys in the MNe_ group use a period after the M (JnBmedM.0001 onward), the same pattern the
     * BTe_ and LBc_ groups use further down; the period is just a character of the key string.
     */
    public static final String MNe_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0002",
        "Robot...");

    public static final String MNe_Volumes =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0003",
        "Volumes...");

    /**
     * The trailing ellipsis is part of the returned string, not appended by any code here, so a
     * translation that leaves it out also removes it from whatever displays this label.
     */
    public static final String MNe_Include_New_Device_Host =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0004",
        "Include New Device Host...");

    public static final String MNe_Inventory_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0005",
        "Inventory Robot...");

    public static final String MNe_Volume_Pool =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0006",
        "Volume Pool...");

    public static final String MNe_Change_Volume_Group =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0007",
        "Change Volume Group...");

    /**
     * MNe_Multihosted_Drive just below carries almost the same words without Configure;
     * TT_Configure_Multihosted_Drive and DG_CONFIGURE_MULTIHOSTED_DRIVE give the same action again
     * for a tooltip and a title, each under its own key.
     */
    public static final String MNe_Configure_Multihosted_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0008",
        "Configure Multihosted Drive...");

    public static final String MNe_Multihosted_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0009",
        "Multihosted Drive...");

    /**
     * The slash in Start/Stop is literal text; DG_START_STOP_DAEMON repeats the wording without
     * the ellipsis as a separate entry.
     */
    public static final String MNe_Start_Stop_Media_Manager_Device_Daemon =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0010",
        "Start/Stop Media Manager Device Daemon...");

    public static final String MNe_Change_Media_Manager_Host =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0011",
        "Change Media Manager Host...");

    public static final String MNe_Append_Media_Manager =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0012",
        "Append Media Manager...");

    /**
     * MNe_ keys jump from JnBmedM.0012 to JnBmedM.0015 here; no field in this interface uses 0013
     * or 0014.
     */
    public static final String MNe_Add_New_Volumes =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0015",
        "Add New Volumes...");

    public static final String MNe_Device_Configuration_Wizard =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0016",
        "Device Configuration Wizard...");

    /**
     * Belongs with GFs_rescan_update_barcodes, URL_GFs_rescan_update_barcodes,
     * DG_Rescan_Update_Barcodes, LBc_Rescan_update_barcodes and the two
     * LB_Rescan_update_barcodes_explanation texts; all of them are independent entries, so a
     * wording change here does not carry over to the others.
     */
    public static final String MNe_Rescan_Update_Barcodes =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0017",
        "Rescan/Update Barcodes...");

    public static final String MNe_Move_Volume_Group =
    ResourceTranslator.translateDefaultBundle("JnBmedM.0018",
        "Move Volume Group...");

    /**
     * First of the CH_ entries: short headings with no trailing colon, unlike the LBc_ labels
     * further down, whose colon is part of their text.
     */
    public static final String CH_Host =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0002",
        "Host");

    public static final String CH_Operation =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0003",
        "Operation");

    public static final String CH_Expiration_Date =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0004",
        "Expiration Date");

    public static final String CH_Pool =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0005",
        "Pool");

    public static final String CH_Cleanings_Remaining =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0006",
        "Cleanings Remaining");

    /**
     * The leading # is literal heading text, repeated in CH_nVolumes, CH_nVolume_Pools,
     * CH_nVolume_Groups and CH_nMounts; no code here adds it.
     */
    public static final String CH_nDevice_Hosts =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0007",
        "#Device Hosts");

    public static final String CH_nVolumes =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0008",
        "#Volumes");

    public static final String CH_nVolume_Pools =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0009",
        "#Volume Pools");

    public static final String CH_nVolume_Groups =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0010",
        "#Volume Groups");

    public static final String CH_MM_Version =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0011",
        "MM Version");

    public static final String CH_Media_Manager =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0012",
        "Media Manager");

    public static final String CH_nMounts =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0013",
        "#Mounts");

    public static final String CH_Time_Assigned =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0014",
        "Time Assigned");

    public static final String CH_Robot_Host =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0015",
        "Robot Host");

    /**
     * Here the # follows the word, the opposite order to the CH_n headings above; both are plain
     * characters of the heading.
     */
    public static final String CH_Robot_number =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0016",
        "Robot #");

    public static final String CH_Slot =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0017",
        "Slot");

    public static final String CH_Side_Face =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0018",
        "Side/Face");

    public static final String CH_Created =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0019",
        "Created");

    public static final String CH_Last_Mount =
    ResourceTranslator.translateDefaultBundle("JnBmedCH0020",
        "Last Mount");

    public static final String CH_First_Mounts =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0021",
                                                  "First Mounts");

    public static final String CH_Partner =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0022",
                                                  "Partner");

    public static final String CH_Drive_Path =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0023",
                                                  "Drive Path");

    public static final String CH_Serialized =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0024",
                                                  "Serialized");

    /**
     * CH_Device_file and CH_Device_name are headings without a colon; LBc_Device_name further down
     * holds the colon form under its own key.
     */
    public static final String CH_Device_file =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0025",
                                                  "Device file");

    public static final String CH_Device_name =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0026",
                                                  "Device name");

    public static final String CH_Identifier =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0027",
                                                  "Identifier");

    /**
     * CH_Port, CH_Bus, CH_Target and CH_LUN are four headings for the parts of a SCSI address; the
     * ERRORMSG_MISSING_SCSI_ messages name the same four parts, each under a separate key.
     */
    public static final String CH_Port =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0028",
                                                  "Port");

    public static final String CH_Bus =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0029",
                                                  "Bus");

    public static final String CH_Target =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0030",
                                                  "Target");

    public static final String CH_LUN =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0031",
                                                  "LUN");

    public static final String CH_Serial_Number =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0032",
                                                  "Serial Number");

    public static final String CH_Multihost_Properties =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0033",
                                                  "Multihost Properties");

    public static final String CH_Task =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0034",
                                                  "Task");

    /**
     * Same English words as LB_Device_Hosts, which uses key JnBmedLB0026 instead of JnBmedCH0035,
     * so the heading and the label can be translated apart.
     */
    public static final String CH_Device_Hosts =
        ResourceTranslator.translateDefaultBundle("JnBmedCH0035",
                                                  "Device Hosts");

    /**
     * Toolbar tooltips
    */

    public static final String TT_Change_Media_Manager_host =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__00",
        "Change Media Manager host");

    /**
     * The toolbar tip reads differently from MNe_Add_New_Volumes and DG_NEW_VOLUME, which name the
     * same action; all three are separate entries.
     */
    public static final String TT_NEW_VOLUME =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__01",
        "Create new volumes");

    public static final String TT_Change_the_selected_items =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__02",
        "Change the selected item(s)");

    public static final String TT_Move_volumes =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__03",
        "Move volumes");


    /**
     * The (s) lets one tip cover one or many selected items without a plural choice in code, as in
     * TT_Change_the_selected_items above.
     */
    public static final String TT_Delete_the_selected_items =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__04",
        "Delete the selected item(s)");

    public static final String TT_REFRESH =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__05",
        "Refresh display");

    /**
     * TT_ keys skip __06 between TT_REFRESH and this field; no field in this interface uses it.
     */
    public static final String TT_Add_device_host =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__07",
        "Add device host to configuration");

    public static final String TT_Append_Media_Manager =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__08",
        "Append Media Manager");

    public static final String TT_Configure_Multihosted_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__09",
        "Configure Multihosted Drive");

    public static final String TT_Device_Configuration_Wizard =
    ResourceTranslator.translateDefaultBundle("JnBmedTT__10",
        "Device Configuration Wizard");


    /**
     * Not display text but a resource path under the class-path root; it still passes through the
     * translator like the labels, so the value stored is whatever that call returns for key
     * JnBmedGF1001.
     */
    public static final String GF_mhdrive_wizard =
        ResourceTranslator.translateDefaultBundle("JnBmedGF1001",
                                                  "vrts/nbu/images/mhdriveW.gif");
    public static final String GF_device_wizard =
        ResourceTranslator.translateDefaultBundle("JnBmedGF1002",
                                                  "vrts/nbu/images/waterConfDevices.gif");

    /**
     * One of two animated images in this interface, together with GFl_refresh_anim; both are GIF
     * files whose names carry -anim-.
     */
    public static final String GF_volume_config_anim =
        ResourceTranslator.translateDefaultBundle("JnBmedGF1003",
                                                  "vrts/nbu/images/crawl-anim-48.gif");

    /**
     * Points into vrts/nbu/admin/reports/images, a different folder from the vrts/nbu/images used
     * by every other GF entry here.
     */
    public static final String GF_info =
        ResourceTranslator.translateDefaultBundle("JnBmedGF1004",
                                                  "vrts/nbu/admin/reports/images/BackupStatusL.gif");
    /**
     * URL_GF_bulletCir further down reads this field by qualified name, so this declaration must
     * stay above it; if moved below, the qualified read still compiles but would see null during
     * initialization.
     */
    public static final String GF_bulletCir =
        ResourceTranslator.translateDefaultBundle("JnBmedGF1005",
                                                  "vrts/nbu/images/bullet-cir.gif");
    public static final String GF_media_wizard =
        ResourceTranslator.translateDefaultBundle("JnBmedGF1006",
                                                  "vrts/nbu/images/waterConfMedia.gif");

    /**
     * Graphics paths, small versions "s" for treeview icons
    */

    public static final String GFs_MediaMgr_connected =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1001",
        "vrts/nbu/images/mm-connected.gif");

    /**
     * GFs_MediaMgr_connected through GFs_MediaMgr_failure form a set of five host-state images;
     * each has a matching URL_GFs_MediaMgr_ field below, and URL_GFs_MediaMgr reuses the
     * unconnected one.
     */
    public static final String GFs_MediaMgr_unconnected =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1002",
        "vrts/nbu/images/mm-unconnected.gif");

    public static final String GFs_MediaMgr_not_permitted =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1003",
        "vrts/nbu/images/mm-notpermitted.gif");

    public static final String GFs_MediaMgr_daemon_down =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1004",
        "vrts/nbu/images/mm-down.gif");

    public static final String GFs_MediaMgr_failure =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1005",
        "vrts/nbu/images/mm-failure.gif");

    public static final String GFs_volume =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1006",
        "vrts/nbu/images/tapes.gif");

    /**
     * GFs_volume_pool and GFs_volume_pools, like GFs_volume_group and GFs_volume_groups, differ by
     * a single s in both the field name and the image file name, so mixing them up shows the other
     * image without any error.
     */
    public static final String GFs_volume_pool =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1007",
        "vrts/nbu/images/mediamgmtvolpools.gif");

    public static final String GFs_volume_pools =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1008",
        "vrts/nbu/images/mediamgmtvolpoolss.gif");

    public static final String GFs_volume_group =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1009",
        "vrts/nbu/images/mediamgmtvolgroups.gif");

    public static final String GFs_volume_groups =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1010",
        "vrts/nbu/images/mediamgmtvolgroupss.gif");

    /**
     * GFs_add_device_host further down is set to this same value, so the device-host icon and the
     * add-device-host icon are one image file.
     */
    public static final String GFs_device_host =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1011",
        "vrts/nbu/images/mediamgmtdevhosts.gif");

    public static final String GFs_robot =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1012",
        "vrts/nbu/images/mediamgmtrobots.gif");

    public static final String GFs_new_volume =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1013",
        "vrts/nbu/images/mediamgmtnews.gif");

    /**
     * Differs only in line layout from its neighbours; the argument split across lines does not
     * change the call.
     */
    public static final String GFs_move_volume = ResourceTranslator.translateDefaultBundle
        ("JnBmedGs1014","vrts/nbu/images/mediamgmtmoves.gif");

    public static final String GFs_new_robot =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1015",
        "vrts/nbu/images/newrobots.gif");

    public static final String GFs_new_volume_pool =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1016",
        "vrts/nbu/images/newvolpools.gif");

    public static final String GFs_new_drive =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1017",
        "vrts/nbu/images/newdrives.gif");

    public static final String GFs_nonrobotic =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1018",
        "vrts/nbu/images/mediamgmtnonrobotics.gif");

    /**
     * Used by the URL_GFs_robot_inventory field below; the path string is declared here first so
     * that field sees a value when built.
     */
    public static final String GFs_robot_inventory =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1019",
        "vrts/nbu/images/robotinventorys.gif");

    public static final String GFs_device_hosts =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1020",
        "vrts/nbu/images/mediamgmtdevhostss.gif");

    public static final String GFs_new_mhdrive =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1021",
        "vrts/nbu/images/newmhdrives.gif");

    public static final String GFs_optical_drives =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1022",
        "vrts/nbu/images/opticaldrivess.gif");

    public static final String GFs_media_manager =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1023",
        "vrts/nbu/images/mediamgrs.gif");

    public static final String GFs_change_volume_group =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1024",
        "vrts/nbu/images/changevolgrps.gif");

    /**
     * The red-arrow images for robot, nonrobotic and tape drives have their own files ending in A;
     * the optical-drive and multihosted-drive red-arrow fields below instead reuse the plain
     * images from MMLocalizedConstants.
     */
    public static final String GFs_robot_red_arrow =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1025",
        "vrts/nbu/images/mediamgmtrobotsA.gif");

    public static final String GFs_nonrobotic_red_arrow =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1026",
        "vrts/nbu/images/mediamgmtnonroboticsA.gif");

    public static final String GFs_tape_drive_red_arrow =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1027",
        "vrts/nbu/images/mediamgmttapedrivesA.gif");

    public static final String GFs_tape_drives_red_arrow =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1028",
        "vrts/nbu/images/mediamgmttapedrivessA.gif");

    public static final String GFs_append_mm =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1029",
        "vrts/nbu/images/appendmmgrs.gif");

    /**
     * Not a separate image: this reads GFs_optical_drive from the superinterface
     * MMLocalizedConstants, so this field and that one give the same string.
     */
    public static final String GFs_optical_drive_red_arrow =
    MMLocalizedConstants.GFs_optical_drive;

    /**
     * Simple-name copy of GFs_volume; Java rejects a simple-name read of a field declared further
     * down, so this line has to stay below GFs_volume or the interface will not compile.
     */
    public static final String GFs_barcode_rule =
    GFs_volume;

    /**
     * Copy of GFs_device_host; URL_GFs_add_device_host and URL_GFs_device_host are later built
     * from this one path by two separate getURL calls.
     */
    public static final String GFs_add_device_host =
    GFs_device_host;

    /**
     * Reads GFs_mhdrive from MMLocalizedConstants, so the multihosted-drive red-arrow field and
     * the plain multihosted-drive image are one path; URL_GFs_mhdrive below also reads the
     * superinterface field directly.
     */
    public static final String GFs_mhdrive_red_arrow =
    MMLocalizedConstants.GFs_mhdrive;

    public static final String GFs_drive_notpermitted =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1030",
        "vrts/nbu/images/drive-notpermitted.gif");

    public static final String GFs_robot_notpermitted =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1031",
        "vrts/nbu/images/robot-notpermitted.gif");

    /**
     * Robot and drive images come in marked and unmarked pairs, robot-m with robot-u and drive-m
     * with drive-u; GFs_checkmark below is a separate check image.
     */
    public static final String GFs_robot_checked =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1032",
        "vrts/nbu/images/robot-m.gif");

    public static final String GFs_robot_unchecked =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1033",
        "vrts/nbu/images/robot-u.gif");

    public static final String GFs_drive_checked =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1034",
        "vrts/nbu/images/drive-m.gif");

    public static final String GFs_drive_unchecked =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1035",
        "vrts/nbu/images/drive-u.gif");

    public static final String GFs_checkmark =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1036",
        "vrts/nbu/images/checkmarks.gif");

    public static final String GFs_saving =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1037",
        "vrts/nbu/images/update.gif");

    /**
     * Written fully qualified because the simple name LocalizedConstants here means this
     * interface; vrts.nbu.LocalizedConstants is another type with the same simple name, and
     * Gs_Wand is read from it, so no key of this interface is involved.
     */
    public static final String GFs_device_wizard =
    vrts.nbu.LocalizedConstants.Gs_Wand;

    public static final String GFs_rescan_update_barcodes =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1038",
        "vrts/nbu/images/rescanUpdateBarcodes.gif");

    public static final String GFs_move_volume_group =
    ResourceTranslator.translateDefaultBundle("JnBmedGs1039",
        "vrts/nbu/images/mv-volgrp16.gif");

    /**
     * The three robot-host images (local, remote, NDMP) line up with LB_Robot_Control_Local,
     * LB_Robot_Control_Remote and LB_Robot_Control_NDMP further down; each also gets a URL_ field.
     */
    public static final String GFs_local_host_robot =
        ResourceTranslator.translateDefaultBundle("JnBmedGs1040",
                "vrts/nbu/images/localhost.gif");

    public static final String GFs_remote_host_robot =
        ResourceTranslator.translateDefaultBundle("JnBmedGs1041",
                "vrts/nbu/images/remotehost.gif");

    public static final String GFs_NDMP_host_robot =
        ResourceTranslator.translateDefaultBundle("JnBmedGs1042",
                "vrts/nbu/images/NDMPhost.gif");

    /**
     * Graphics paths, large versions "l" for wizards
    */

    public static final String GFl_barcode_rule =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1001",
        "vrts/nbu/images/barcoderulel.gif");

    /**
     * Large wizard images follow; GFs_barcode_rule reuses the small volume image, while this large
     * barcode-rule image has its own file barcoderulel.gif.
     */
    public static final String GFl_volume_pool =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1002",
        "vrts/nbu/images/mediamgmtvolpooll.gif");

    public static final String GFl_media_type_mapping =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1003",
        "vrts/nbu/images/mediamappingl.gif");

    public static final String GFl_volume_group =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1004",
        "vrts/nbu/images/mediamgmtvolgroupl.gif");

    public static final String GFl_device_host =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1005",
        "vrts/nbu/images/mediamgmtdevhostl.gif");

    public static final String GFl_move_volume =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1006",
        "vrts/nbu/images/mediamgmtmovel.gif");

    public static final String GFl_new_volume =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1007",
        "vrts/nbu/images/mediamgmtnewl.gif");

    public static final String GFl_append_mm =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1008",
        "vrts/nbu/images/appendmmgrl.gif");

    /**
     * Animated, like GF_volume_config_anim; the file name carries its pixel size (32) just as
     * crawl-anim-48 does for the other one.
     */
    public static final String GFl_refresh_anim =
    ResourceTranslator.translateDefaultBundle("JnBmedGl1009",
        "vrts/nbu/images/refresh-anim-32.gif");

    /**
     * Copied from vrts.nbu.LocalizedConstants.Gl_Wand, the large counterpart of the Gs_Wand value
     * used for GFs_device_wizard; both wizard images are therefore defined outside this interface.
     */
    public static final String GFl_device_wizard =
    vrts.nbu.LocalizedConstants.Gl_Wand;

    /**
     * HTML Help file paths
    */

    public static final String HTDC_MHDWizardHelp =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC01",
        "vrts/nbu/helpDC/en/MMMHDwizHelp.html");


    /**
     * HTDC_ paths sit under vrts/nbu/helpDC/en and the HTBS_ set further down under
     * vrts/nbu/help/en; many pages share a file name across the two sets, and each set has its own
     * group of URL_ fields.
     */
    public static final String HTDC_MM_Main =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC02",
        "vrts/nbu/helpDC/en/MMMainHelp.html");

    public static final String HTDC_MM_New_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC03",
        "vrts/nbu/helpDC/en/MMDriveNewHelp.html");

    public static final String HTDC_MM_Change_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC04",
        "vrts/nbu/helpDC/en/MMDriveUpdateHelp.html");

    /**
     * New and change actions for drives, robots, pools and volumes each point to their own page;
     * the file names pair as ...NewHelp and ...UpdateHelp or ...ChangeHelp.
     */
    public static final String HTDC_MM_New_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC05",
        "vrts/nbu/helpDC/en/MMRobotNewHelp.html");

    public static final String HTDC_MM_Change_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC06",
        "vrts/nbu/helpDC/en/MMRobotUpdateHelp.html");

    public static final String HTDC_MM_New_Volume_Pool =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC07",
        "vrts/nbu/helpDC/en/MMPoolNewHelp.html");

    public static final String HTDC_MM_Change_Volume_Pool =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC08",
        "vrts/nbu/helpDC/en/MMPoolChangeHelp.html");

    public static final String HTDC_MM_New_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC09",
        "vrts/nbu/helpDC/en/MMVolNewHelp.html");

    public static final String HTDC_MM_Move_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC10",
        "vrts/nbu/helpDC/en/MMVolMoveHelp.html");

    public static final String HTDC_MM_Move_Volume_Group =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC11",
        "vrts/nbu/helpDC/en/MMVolGroupMoveHelp.html");

    public static final String HTDC_MM_Change_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC12",
        "vrts/nbu/helpDC/en/MMVolChangeHelp.html");

    public static final String HTDC_MM_Inventory_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC13",
        "vrts/nbu/helpDC/en/MMInventoryHelp.html");

    public static final String HTDC_MM_Update_Options =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC14",
        "vrts/nbu/helpDC/en/MMUpdateOptionsHelp.html");

    public static final String HTDC_MM_Barcode_Rules =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC15",
        "vrts/nbu/helpDC/en/MMBarCodeRuleHelp.html");

    public static final String HTDC_MM_Change_Volume_Group =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC16",
        "vrts/nbu/helpDC/en/MMVolGroupChangeHelp.html");

    public static final String HTDC_MM_Preferences =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC17",
        "vrts/nbu/helpDC/en/MMPreferencesHelp.html");

    public static final String HTDC_MM_Media_Mappings =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC18",
        "vrts/nbu/helpDC/en/MMMappingsHelp.html");

    /**
     * The DevWiz_ entries in this set cover review, tree, hosts and GDB host pages; HTBS_ has
     * review and tree too but adds cleaning tapes, reasons and disk storage unit pages instead of
     * hosts and GDB host.
     */
    public static final String HTDC_MM_DevWiz_Review =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC19",
        "vrts/nbu/helpDC/en/MMDevWizReviewHelp.html");

    public static final String HTDC_MM_DevWiz_Tree =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC20",
        "vrts/nbu/helpDC/en/MMDevWizTreeHelp.html");

    public static final String HTDC_MM_DevWiz_Hosts =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC21",
        "vrts/nbu/helpDC/en/MMDevWizHostsHelp.html");

    public static final String HTDC_MM_MedWiz_Cleaning_Tapes =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC22",
        "vrts/nbu/helpDC/en/MMMCwizClnTapeHelp.html");

    public static final String HTDC_MM_MedWiz_Supported_Devices =
    ResourceTranslator.translateDefaultBundle("JnBmedHTDC23",
        "vrts/nbu/helpDC/en/MMMCwizSupDevHelp.html");

    /**
     * Has no HTBS_ counterpart in this interface; only the HTDC_ set holds a GDB host page.
     */
    public static final String HTDC_MM_DevWiz_GDB_Host =
        ResourceTranslator.translateDefaultBundle("JnBmedHTDC24",
                                                  "vrts/nbu/helpDC/en/MMDevWizGDBHostHelp.html");

    /**
     * HTBS_ keys start at 02; the HTDC_ set uses 01 for the multihosted-drive wizard page, which
     * has no HTBS_ twin.
     */
    public static final String HTBS_MM_Main =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS02",
        "vrts/nbu/help/en/MMMainHelp.html");

    public static final String HTBS_MM_New_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS03",
        "vrts/nbu/help/en/MMDriveNewHelp.html");

    public static final String HTBS_MM_Change_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS04",
        "vrts/nbu/help/en/MMDriveUpdateHelp.html");

    public static final String HTBS_MM_New_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS05",
        "vrts/nbu/help/en/MMRobotNewHelp.html");

    public static final String HTBS_MM_Change_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS06",
        "vrts/nbu/help/en/MMRobotUpdateHelp.html");

    public static final String HTBS_MM_New_Volume_Pool =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS07",
        "vrts/nbu/help/en/MMPoolNewHelp.html");

    public static final String HTBS_MM_Change_Volume_Pool =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS08",
        "vrts/nbu/help/en/MMPoolChangeHelp.html");

    public static final String HTBS_MM_New_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS09",
        "vrts/nbu/help/en/MMVolNewHelp.html");

    public static final String HTBS_MM_Move_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS10",
        "vrts/nbu/help/en/MMVolMoveHelp.html");

    public static final String HTBS_MM_Move_Volume_Group =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS11",
        "vrts/nbu/help/en/MMVolGroupHelp.html");

    public static final String HTBS_MM_Change_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS12",
        "vrts/nbu/help/en/MMVolChangeHelp.html");

    public static final String HTBS_MM_Inventory_Robot =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS13",
        "vrts/nbu/help/en/MMInventoryHelp.html");

    public static final String HTBS_MM_Update_Options =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS14",
        "vrts/nbu/help/en/MMUpdateOptionsHelp.html");

    public static final String HTBS_MM_Barcode_Rules =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS15",
        "vrts/nbu/help/en/MMBarCodeRuleHelp.html");

    public static final String HTBS_MM_Change_Volume_Group =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS16",
        "vrts/nbu/help/en/MMVolGroupChangeHelp.html");

    public static final String HTBS_MM_Preferences =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS17",
        "vrts/nbu/help/en/MMPreferencesHelp.html");

    public static final String HTBS_MM_Media_Mappings =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS18",
        "vrts/nbu/help/en/MMMappingsHelp.html");

    /**
     * Only the HTBS_ set has a device serialization page; URL_HTBS_MM_Device_Serialization is
     * built from it.
     */
    public static final String HTBS_MM_Device_Serialization =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS19",
        "vrts/nbu/help/en/MMSerialHelp.html");

    public static final String HTBS_MM_DevWiz_Cleaning_Tapes =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS20",
        "vrts/nbu/help/en/MMDCwizClnTapeHelp.html");

    public static final String HTBS_MM_DevWiz_Reasons =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS21",
        "vrts/nbu/help/en/MMDCwizReasonsHelp.html");

    public static final String HTBS_MM_DevWiz_Review =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS22",
        "vrts/nbu/help/en/MMDevWizReviewHelp.html");

    public static final String HTBS_MM_DevWiz_Tree =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS23",
        "vrts/nbu/help/en/MMDevWizTreeHelp.html");

    /**
     * The disk storage unit wizard page exists only in the HTBS_ set, like the serialization page
     * above.
     */
    public static final String HTBS_MM_DevWiz_DiskStunit =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS24",
        "vrts/nbu/help/en/MMDevWizDiskStunitHelp.html");

    public static final String HTBS_MM_MedWiz_Cleaning_Tapes =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS25",
        "vrts/nbu/help/en/MMMCwizClnTapeHelp.html");

    public static final String HTBS_MM_MedWiz_Supported_Devices =
    ResourceTranslator.translateDefaultBundle("JnBmedHTBS26",
        "vrts/nbu/help/en/MMMCwizSupDevHelp.html");

    /**
     * Each URL_ field is built once from a path field by vrts.common.utilities.Util.getURL. The
     * qualified name LocalizedConstants.GF_bulletCir compiles even if the path were declared
     * below, but then the read would happen before that field was set and pass null, so every path
     * must stay above its URL. Should any of these calls throw during initialization, Java reports
     * ExceptionInInitializerError and the interface stays unusable.
     */
    public static final URL URL_GF_bulletCir =
    vrts.common.utilities.Util.getURL(LocalizedConstants.GF_bulletCir);

    public static final URL URL_GFs_MediaMgr_connected =
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_MediaMgr_connected);

    public static final URL URL_GFs_MediaMgr_unconnected =
    vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_MediaMgr_unconnected);

    public static final URL URL_GFs_MediaMgr_not_permitted =
    vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_MediaMgr_not_permitted);

    public static final URL URL_GFs_MediaMgr_daemon_down =
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_MediaMgr_daemon_down);

    public static final URL URL_GFs_MediaMgr_failure =
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_MediaMgr_failure);

    /**
     * Assigns the same URL object as URL_GFs_MediaMgr_unconnected, so the two compare equal even
     * with ==; the general media-manager icon is the unconnected one.
     */
    public static final URL URL_GFs_MediaMgr =
    URL_GFs_MediaMgr_unconnected;

    public static final URL URL_GFs_append_mm=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_append_mm);

    public static final URL URL_GFs_move_volume=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_move_volume);

    /**
     * Built from GFs_mhdrive of the superinterface MMLocalizedConstants rather than a field
     * declared here; Java makes that value available at this point whether or not
     * MMLocalizedConstants was initialized before.
     */
    public static final URL URL_GFs_mhdrive=
        vrts.common.utilities.Util.getURL(MMLocalizedConstants.GFs_mhdrive);

    public static final URL URL_GFs_new_volume=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_new_volume);

    public static final URL URL_GFs_new_mhdrive=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_new_mhdrive);

    public static final URL URL_GFs_new_volume_pool=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_new_volume_pool);

    public static final URL URL_GFs_new_drive=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_new_drive);

    public static final URL URL_GFs_new_robot=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_new_robot);

    public static final URL URL_GFs_robot=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_robot);

    public static final URL URL_GFs_change_volume_group=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_change_volume_group);

    public static final URL URL_GFs_move_volume_group=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_move_volume_group);

    public static final URL URL_GFs_rescan_update_barcodes =
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_rescan_update_barcodes);

    /**
     * GFs_add_device_host equals GFs_device_host, so this and URL_GFs_device_host come from the
     * same path through two separate getURL calls; whether those return one object or two depends
     * on that method.
     */
    public static final URL URL_GFs_add_device_host=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_add_device_host);

    public static final URL URL_GFs_device_host=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_device_host);

    public static final URL URL_GFs_robot_inventory=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_robot_inventory);

    /**
     * Two hops from its source: GFs_device_wizard was itself copied from
     * vrts.nbu.LocalizedConstants.Gs_Wand, so a change to that other interface changes this URL.
     */
    public static final URL URL_GFs_device_wizard=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_device_wizard);

    public static final URL URL_GFs_eject_volume = null;

    /**
     * The local, remote and NDMP robot-host URLs read the three GFs_ path fields declared just
     * above the large-image section.
     */
    public static final URL URL_GFs_local_host_robot=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_local_host_robot);

    public static final URL URL_GFs_remote_host_robot=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_remote_host_robot);

    public static final URL URL_GFs_NDMP_host_robot=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFs_NDMP_host_robot);

    public static final URL URL_GFl_append_mm=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFl_append_mm);

    public static final URL URL_GFl_new_volume=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFl_new_volume);

    public static final URL URL_GFl_move_volume=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFl_move_volume);

    /**
     * Like URL_GFs_mhdrive, this reads a path from MMLocalizedConstants; no GFl_mhdrive field is
     * declared in this interface.
     */
    public static final URL URL_GFl_mhdrive=
        vrts.common.utilities.Util.getURL(MMLocalizedConstants.GFl_mhdrive);

    /**
     * GFl_device_wizard came from vrts.nbu.LocalizedConstants.Gl_Wand, so this large wizard URL
     * also depends on that other interface.
     */
    public static final URL URL_GFl_device_wizard=
        vrts.common.utilities.Util.getURL(LocalizedConstants.GFl_device_wizard);

    /**
     * The HTDC_ URL block mostly follows the HTDC_ path block in the same order;
     * HTDC_MHDWizardHelp, first among the paths, is second here.
     */
    public static final URL URL_HTDC_MM_Main =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Main);

    public static final URL URL_HTDC_MHDWizardHelp =
        vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MHDWizardHelp);

    public static final URL URL_HTDC_MM_New_Drive =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_New_Drive);

    public static final URL URL_HTDC_MM_Change_Drive =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Change_Drive);

    public static final URL URL_HTDC_MM_New_Robot =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_New_Robot);

    public static final URL URL_HTDC_MM_Change_Robot =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Change_Robot);

    public static final URL URL_HTDC_MM_New_Volume_Pool =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_New_Volume_Pool);

    public static final URL URL_HTDC_MM_Change_Volume_Pool =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Change_Volume_Pool);

    public static final URL URL_HTDC_MM_New_Volume =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_New_Volume);

    public static final URL URL_HTDC_MM_Move_Volume =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Move_Volume);

    public static final URL URL_HTDC_MM_Move_Volume_Group =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Move_Volume_Group);

    public static final URL URL_HTDC_MM_Change_Volume =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Change_Volume);

    public static final URL URL_HTDC_MM_Inventory_Robot =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Inventory_Robot);

    public static final URL URL_HTDC_MM_Update_Options =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Update_Options);

    public static final URL URL_HTDC_MM_Barcode_Rules =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Barcode_Rules);

    public static final URL URL_HTDC_MM_Change_Volume_Group =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Change_Volume_Group);

    public static final URL URL_HTDC_MM_Preferences =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Preferences);

    public static final URL URL_HTDC_MM_Media_Mappings =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTDC_MM_Media_Mappings);

    /**
     * No page of its own: it holds the same URL object as URL_HTDC_MM_Main, so anything using this
     * field gets the main help page, and changing HTDC_MM_Main changes both.
     */
    public static final URL URL_HTDC_MM_Stop_Restart_Device_Daemon =
    URL_HTDC_MM_Main;

    /**
     * No URL is built for HTDC_MM_MedWiz_Cleaning_Tapes or HTDC_MM_MedWiz_Supported_Devices, nor
     * for their HTBS_ counterparts; those pages exist here only as path strings.
     */
    public static final URL URL_HTDC_MM_DevWiz_Tree =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTDC_MM_DevWiz_Tree);

    public static final URL URL_HTDC_MM_DevWiz_Hosts =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTDC_MM_DevWiz_Hosts);

    public static final URL URL_HTDC_MM_DevWiz_Review =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTDC_MM_DevWiz_Review);

    /**
     * Last URL of the HTDC_ set; its path field HTDC_MM_DevWiz_GDB_Host is the only GDB host page
     * in the interface.
     */
    public static final URL URL_HTDC_MM_DevWiz_GDB_Host =
        vrts.common.utilities.Util.getURL(
            LocalizedConstants.HTDC_MM_DevWiz_GDB_Host);

    /**
     * Start of the HTBS_ URLs, each read from the HTBS_ path of the same name declared above.
     */
    public static final URL URL_HTBS_MM_Main =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Main);

    public static final URL URL_HTBS_MM_New_Drive =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_New_Drive);

    public static final URL URL_HTBS_MM_Change_Drive =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Change_Drive);

    public static final URL URL_HTBS_MM_New_Robot =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_New_Robot);

    public static final URL URL_HTBS_MM_Change_Robot =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Change_Robot);

    public static final URL URL_HTBS_MM_New_Volume_Pool =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_New_Volume_Pool);

    public static final URL URL_HTBS_MM_Change_Volume_Pool =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Change_Volume_Pool);

    public static final URL URL_HTBS_MM_New_Volume =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_New_Volume);

    public static final URL URL_HTBS_MM_Move_Volume =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Move_Volume);

    public static final URL URL_HTBS_MM_Move_Volume_Group =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Move_Volume_Group);

    public static final URL URL_HTBS_MM_Change_Volume =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Change_Volume);

    public static final URL URL_HTBS_MM_Inventory_Robot =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Inventory_Robot);

    public static final URL URL_HTBS_MM_Update_Options =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Update_Options);

    public static final URL URL_HTBS_MM_Barcode_Rules =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Barcode_Rules);

    public static final URL URL_HTBS_MM_Change_Volume_Group =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Change_Volume_Group);

    public static final URL URL_HTBS_MM_Preferences =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Preferences);

    public static final URL URL_HTBS_MM_Media_Mappings =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Media_Mappings);

    /**
     * Same URL object as URL_HTBS_MM_Main, mirroring the HTDC_ alias; a change to HTBS_MM_Main
     * changes both.
     */
    public static final URL URL_HTBS_MM_Stop_Restart_Device_Daemon =
    URL_HTBS_MM_Main;

    public static final URL URL_HTBS_MM_Device_Serialization =
    vrts.common.utilities.Util.getURL(LocalizedConstants.HTBS_MM_Device_Serialization);

    public static final URL URL_HTBS_MM_DevWiz_Cleaning_Tapes =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTBS_MM_DevWiz_Cleaning_Tapes);

    public static final URL URL_HTBS_MM_DevWiz_Reasons =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTBS_MM_DevWiz_Reasons);

    public static final URL URL_HTBS_MM_DevWiz_Tree =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTBS_MM_DevWiz_Tree);

    public static final URL URL_HTBS_MM_DevWiz_Review =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTBS_MM_DevWiz_Review);

    /**
     * Last URL in the interface; every field declared after this one is a string again, so nothing
     * below may be needed by the URL block.
     */
    public static final URL URL_HTBS_MM_DevWiz_DiskStunit =
    vrts.common.utilities.Util.getURL(
        LocalizedConstants.HTBS_MM_DevWiz_DiskStunit);

    /**
     * Button labels that end in ellipses (...)
    */

    public static final String BTe_ACS =
    ResourceTranslator.translateDefaultBundle("JnBmedB._ACS",
        "ACS...");


    /**
     * BTe_ACS just above uses key JnBmedB._ACS instead of a number; keys are arbitrary strings, so
     * that form works as long as no other field uses it.
     */
    public static final String BTe_ACS_Drive_ID =
    ResourceTranslator.translateDefaultBundle("JnBmedB.0000",
        "ACS Drive ID...");

    public static final String BTe_Drive_Path =
    ResourceTranslator.translateDefaultBundle("JnBmedB.0001",
        "Drive Path...");

    public static final String BTe_Change_Name =
        ResourceTranslator.translateDefaultBundle("JnBmedB.0002",
                                                  "Change Name...");

    /**
     * Plain BT_ buttons follow; unlike the BTe_ group they carry no ellipsis in their text.
     */
    public static final String BT_More_Information =
    ResourceTranslator.translateDefaultBundle("JnBmedBT0001",
        "More Information");

    public static final String BT_Limitations =
    ResourceTranslator.translateDefaultBundle("JnBmedBT0002",
        "Limitations");

    /**
     * BT_More_expand and BT_More_contract are the two states of one button text, differing in
     * which side the arrows sit and which way they point; the >> and << are literal characters.
     */
    public static final String BT_More_expand =
    ResourceTranslator.translateDefaultBundle("JnBmedBT0003",
        "More >>");

    public static final String BT_More_contract =
    ResourceTranslator.translateDefaultBundle("JnBmedBT0004",
        "<< More");

    /**
     * Label constants used in label components
    * (Note these have a colon at the end)
    */

    public static final String LBc_ACS =
    ResourceTranslator.translateDefaultBundle("JnBmedL.0001",
        "ACS:");

    /**
     * LBc_ACS, LBc_LSM, LBc_Drive and LBc_Panel are four colon-ended labels; the colon is part of
     * the returned text, so translations must supply it.
     */
    public static final String LBc_LSM =
    ResourceTranslator.translateDefaultBundle("JnBmedL.0002",
        "LSM:");

    public static final String LBc_Drive =
    ResourceTranslator.translateDefaultBundle("JnBmedL.0003",
        "Drive:");

    public static final String LBc_Panel =
    ResourceTranslator.translateDefaultBundle("JnBmedL.0004",
        "Panel:");

    public static final String LBc_Drive_path =
    ResourceTranslator.translateDefaultBundle("JnBmedL.0005",
        "Drive path:");

    /**
     * LBc_ keys skip JnBmedL.0006 here and later jump from 0015 to 0019; no field in this
     * interface uses the numbers in between.
     */
    public static final String LBc_Media_Manager_host =
    ResourceTranslator.translateDefaultBundle("JnBmedL.0007",
        "Media Manager host:");

    public static final String LBc_NDMP_host_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0008",
                                                  "NDMP host name:");

    /**
     * The parenthesized instruction is part of the label text, so a translation has to carry it
     * too; LBc_Robotic_device_file below has the same form.
     */
    public static final String LBc_Robot_device =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0009",
                                                  "Robot device (click browse to select):");
 
    public static final String LBc_Robotic_device_file =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0010",
                                                  "Robotic device file (click browse to select):");

    public static final String LBc_Robot_control_host =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0011",
                                                  "Robot control host:");

    public static final String LBc_ACSLS_host =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0012",
                                                  "ACSLS host:");

    public static final String LBc_Robot_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0013",
                                                  "Robot name:");

    public static final String LBc_DAS_server =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0014",
                                                  "DAS Server:");

    public static final String LBc_Library_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0015",
                                                  "Library name:");

    /**
     * Same words as LBc_Robotic_device_file without the parenthesized instruction; the _2 suffix
     * keeps the two fields apart and each has its own key.
     */
    public static final String LBc_Robotic_device_file_2 =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0019",
                                                  "Robotic device file:");

    public static final String LBc_Enter_host_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0020",
                                                  "Enter host name:");

    public static final String LBc_Enter_new_host_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0021",
                                                  "Enter new host name:");

    public static final String LBc_Robots_volume_database_host =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0022",
                                                  "Robot's volume database host:");

    public static final String LBc_Volumes_to_move =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0023",
                                                  "Volumes to move:");

    public static final String LBc_First_slot_number =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0024",
                                                  "First slot number:");

    public static final String LBc_Select_volume_group =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0025",
                                                  "Select volume group:");

    public static final String LBc_Select_volume_pool =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0026",
                                                  "Select volume pool:");

    public static final String LBc_Number_of_volumes =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0027",
                                                  "Number of volumes:");

    public static final String LBc_First_media_ID =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0028",
                                                  "First media ID:");

    public static final String LBc_Media_ID_naming_style =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0029",
                                                  "Media ID naming style:");

    public static final String LBc_Include_device_host =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0030",
                                                  "Include device host:");

    public static final String LBc_Robotic_library =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0031",
                                                  "Robotic library:");

    public static final String LBc_Robot_drive_number =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0032",
                                                  "Robot drive number:");

    public static final String LBc_Cleaning_frequency_in_hours =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0033",
                                                  "Cleaning frequency (in hours):");

    /**
     * A whole sentence ending in a colon, used as a label;
     * LBc_Media_removed_from_robot_assign_to_volume_group below is its counterpart for removed
     * media.
     */
    public static final String LBc_Media_moved_into_robot_assign_to_volume_group =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0034",
            "Media which have been moved into or within the robot should be assigned to the volume group:");

    public static final String LBc_Media_removed_from_robot_assign_to_volume_group =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0035",
         "Media which have been removed from the robot should be assigned to the volume group:");

    public static final String LBc_Media_ID_prefix =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0036",
                                                  "Media ID prefix:");

    /**
     * Ends with a colon like the shorter labels, so whatever follows it reads as the list of
     * overriding options.
     */
    public static final String LBc_If_set_options_override_barcode_rules =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0037",
         "If set, the following options will override barcode rules:");

    public static final String LBc_New_volume_group_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0038",
                                                  "New volume group name:");

    public static final String LBc_Change_volume_group_for_the_following_volumes =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0039",
                                                  "Change volume group for the following volumes:");

    public static final String LBc_Pool_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0040",
                                                  "Pool name:");

    public static final String LBc_Device_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0041",
                                                  "Device name:");

    public static final String LBc_Multihosted =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0042",
                                                  "Multihosted:");

    public static final String LBc_Device_is_unusable_for_reasons =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0043",
                                                  "The device is unusable for the following reasons:");

    /**
     * Ends with a colon and a space, so text placed directly after it, such as a list of names,
     * stays separated from the colon.
     */
    public static final String LBc_The_following_stunits_created =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0044",
                                                  "The following storage units were created: ");

    /**
     * LB_Backup_Devices later holds the same words without the colon under its own key.
     */
    public static final String LBc_Backup_Devices =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0045",
                                                  "Backup Devices:");

    public static final String LBc_Rescan_update_barcodes =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0046",
                                                  "Volumes to rescan:");

    public static final String LBc_Rescan_update_output =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0047",
                                                  "Rescan/update output:");

    /**
     * Last LBc_ label; the LB_ group below drops the trailing colon.
     */
    public static final String LBc_Robot_device_name =
        ResourceTranslator.translateDefaultBundle("JnBmedL.0048",
                                                  "Robot device name:");

    /**
     * Label constants used withOUT colon at end
    */
    public static final String LB_med_A =
    "A";

    /**
     * LB_med_A above and this field are plain literals, unlike everything around them: they are
     * compile-time constants, so the compiler copies A and B into the classes that use them,
     * reading them does not start this interface's initialization, and an edit takes effect only
     * after those classes are recompiled. They are not translated.
     */
    public static final String LB_med_B =
    "B";

    /**
     * Written as a question even though it sits in the LB_ group; the STq_ group further down
     * holds the other question texts.
     */
    public static final String LB_Delete_selected_host =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1001",
        "Delete the selected host?");

    public static final String LB_Media_Manager =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1002",
        "Media Manager");

    /**
     * LB_Library_name, LB_ACSLS_host, LB_DAS_server, LB_Robot_control_host and
     * LB_Robotic_device_file are colon-free twins of the LBc_ labels with the same words; each
     * twin has its own key, so they translate independently.
     */
    public static final String LB_Library_name =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1004",
        "Library name");

    public static final String LB_ACSLS_host =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1005",
        "ACSLS host");

    public static final String LB_DAS_server =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1006",
        "DAS server");

    public static final String LB_Robot_control_host =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1007",
        "Robot control host");

    public static final String LB_Robotic_device_file =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1008",
        "Robotic device file");

    public static final String LB_Robot_control =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1009",
        "Robot control");

    /**
     * LB_Remote_robot_information and LB_Local_robot_information below are a pair of section
     * titles for the two robot-control cases.
     */
    public static final String LB_Remote_robot_information =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1010",
        "Remote robot information");

    public static final String LB_Local_robot_information =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1011",
        "Local robot information");

    public static final String LB_Robot_control_is_attached_to_this_device_host =
    ResourceTranslator.translateDefaultBundle("JnBmedLB1012",
        "Robot control is attached to this device host.");

    /**
     * From here the LB_ keys switch from the LB1001 form to LB0013 onward; the number form has no
     * effect beyond the key string.
     */
    public static final String LB_Select_a_robot =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0013",
        "Select robot");

    public static final String LB_Standalone =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0014",
        "Standalone");

    public static final String LB_No_devices_detected =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0015",
        "No devices detected");

    public static final String LB_New_description =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0016",
        "New description");

    public static final String LB_Expiration_date =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0017",
        "Expiration date");

    public static final String LB_New_pool =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0018",
        "New pool");

    public static final String LB_New_count =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0019",
        "New count");

    /**
     * LB_Scanning_for_devices, LB_Rescanning_devices, LB_Restarting_ltid and LB_Starting_ltid are
     * progress sentences, each ending with a period as part of its text.
     */
    public static final String LB_Scanning_for_devices =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0020",
        "Scanning for devices.");

    public static final String LB_Rescanning_devices =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0021",
        "Rescanning devices.");

    public static final String LB_Restarting_ltid =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0022",
        "Restarting the Media Manager device daemon.");

    public static final String LB_Starting_ltid =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0023",
        "Starting the Media Manager device daemon.");

    public static final String LB_Number_of_cleanings_remaining =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0024",
        "Number of cleanings remaining");

    /**
     * Lower-case, unlike LBc_Multihosted, so it can sit inside a sentence or list; the two have
     * separate keys.
     */
    public static final String LB_multihosted =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0025",
        "multihosted");

    public static final String LB_Device_Hosts =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0026",
        "Device Hosts");

    public static final String LB_Completed =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0027",
        "Completed");

    /**
     * First of five media ID naming style texts. In each one the characters and digits add up to
     * six (0+6, 1+5, 2+4, 3+3, 4+2), agreeing with the six-character limit stated by
     * ERRORMSG_INVALID_MEDIA_ID_LENGTH; a style with another total would contradict that message.
     */
    public static final String LB_0_characters_and_6_digits =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0028",
        "0 characters and 6 digits");

    public static final String LB_1_character_and_5_digits =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0029",
        "1 character and 5 digits");

    public static final String LB_2_characters_and_4_digits =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0030",
        "2 characters and 4 digits");

    public static final String LB_3_characters_and_3_digits =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0031",
        "3 characters and 3 digits");

    /**
     * Last of the five styles, 4 characters plus 2 digits; no 5+1 or 6+0 style text exists in this
     * interface.
     */
    public static final String LB_4_characters_and_2_digits =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0032",
        "4 characters and 2 digits");

    /**
     * LB_Drive_information and LB_Robot_drive_information below are section titles;
     * LB_Drive_is_in_a_robotic_library is a full sentence with its own period.
     */
    public static final String LB_Drive_information =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0035",
        "Drive information");

    public static final String LB_Robot_drive_information =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0036",
        "Robot drive information");

    public static final String LB_Drive_is_in_a_robotic_library =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0037",
        "Drive is in a robotic library.");

    public static final String LB_New_media_only =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0038",
        "New media only");

    public static final String LB_Use_barcode_rules =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0039",
        "Use barcode rules");

    /**
     * LB_DEFAULT, LB_NOT_USED, LB_AUTO_GENERATE and LB_NO_VOLUME_GROUP are upper-case markers.
     * Their value is whatever the translator returns, so any comparison against one of them has to
     * use the field itself rather than the English literal.
     */
    public static final String LB_DEFAULT =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0040",
        "DEFAULT");

    public static final String LB_NOT_USED =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0041",
        "NOT USED");

    public static final String LB_AUTO_GENERATE =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0042",
        "AUTO-GENERATE");

    public static final String LB_NO_VOLUME_GROUP =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0043",
        "NO VOLUME GROUP");

    /**
     * Column labels for the media type mapping table: one per robot type (ACS, TLM, TLH, LMF, and
     * RSM further down) plus LB_Media_Manager_Media_Type for the target column.
     */
    public static final String LB_ACS_Media_Type =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0045",
        "ACS Media Type");

    public static final String LB_TLM_Media_Type =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0046",
        "TLM Media Type");

    public static final String LB_TLH_Media_Type =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0047",
        "TLH Media Type");

    public static final String LB_LMF_Media_Type =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0048",
        "LMF Media Type");

    public static final String LB_Media_Manager_Media_Type =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0049",
        "Media Manager Media Type");

    /**
     * One descriptive paragraph per robot type follows, ACS, TLH, TLM, LMF and RSM, all built from
     * the same sentence with the type name swapped and a closing remark in parentheses about where
     * that type's media types come from. The double spaces after periods are part of the text.
     */
    public static final String LB_ACS_media_mappings_descriptive_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0050",
        "The following media type mappings specify the Media Manager media types to which NetBackup will map the ACS media types when updating the volume data in the specified robot.  (The ACS media types come from the ACSLS software.)");

    public static final String LB_TLH_media_mappings_descriptive_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0051",
        "The following media type mappings specify the Media Manager media types to which NetBackup will map the TLH media types when updating the volume data in the specified robot.  (The TLH media types come from the IBM Automated Tape Library software.)");

    public static final String LB_TLM_media_mappings_descriptive_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0052",
        "The following media type mappings specify the Media Manager media types to which NetBackup will map the TLM media types when updating the volume data in the specified robot.  (The TLM media types come from the DAS Server software.)");

    public static final String LB_LMF_media_mappings_descriptive_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0053",
        "The following media type mappings specify the Media Manager media types to which NetBackup will map the LMF media types when updating the volume data in the specified robot.  (The LMF media types come from the Fujitsu Library Management Facility software.)");

    public static final String LB_RSM_media_mappings_descriptive_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0054",
        "The following media type mappings specify the Media Manager media types to which NetBackup will map the RSM media types when updating the volume data in the specified robot.  (The RSM media types come from the Removable Storage Management interface.)");

    /**
     * The RSM column label comes after the descriptive paragraphs rather than beside the other
     * column labels; declaration order does not matter here, since no field reads it.
     */
    public static final String LB_RSM_Media_Type =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0055",
        "RSM Media Type");

    public static final String LB_Operation_results =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0056",
        "Operation results");

    public static final String LB_Select_inventory_operation =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0058",
        "Select inventory operation");

    /**
     * The four inventory choices, show, compare, preview and perform, each end with a period; the
     * ST_Operation_ status lines further down name the same four operations in the same order.
     */
    public static final String LB_Show_contents_of_robot =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0059",
        "Show contents of robot.");

    public static final String LB_Compare_robot_contents_with_volume_configuration =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0060",
        "Compare robot contents with volume configuration.");

    public static final String LB_Preview_volume_configuration_update =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0061",
        "Preview volume configuration update.");

    public static final String LB_Perform_volume_configuration_update =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0062",
        "Perform volume configuration update.");

    public static final String LB_Volume_is_in_a_robotic_library =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0063",
        "Volume is in a robotic library");

    /**
     * LB_Inject_volume_into_robot_via_mailslot, _inport and _entry_port are statement forms; the
     * STq_Inject_ fields further down are the same three as questions ending in a question mark.
     */
    public static final String LB_Inject_volume_into_robot_via_mailslot =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0064",
        "Inject volume into robot via the mailslot");

    public static final String LB_Inject_volume_into_robot_via_inport =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0065",
        "Inject volume into robot via the inport");

    public static final String LB_Inject_volume_into_robot_via_entry_port =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0066",
        "Inject volume into robot via the entry port");

     /**
      * Copied from vrts.LocalizedConstants, a third type with the simple name LocalizedConstants,
      * which is why the name is written out in full; LB_MedPanelEnd_Title later has its own key
      * and the text Finished!.
      */
     public static final String LB_Finished =
     vrts.LocalizedConstants.ST_Finished_exclamation;

    /**
     * LB_Configured, LB_Unconfigured and LB_Unusable are three device states of the same style;
     * LB_Unusable pairs with LBc_Device_is_unusable_for_reasons for the detail.
     */
    public static final String LB_Configured =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0068",
        "Configured");

    public static final String LB_Unconfigured =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0069",
        "Unconfigured");

    public static final String LB_Unusable =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0070",
        "Unusable");

    public static final String LB_Empty_inport_prior_to_update =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0071",
        "Empty inport prior to update");

    public static final String LB_Backup_Devices =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0072",
        "Backup Devices");

    public static final String LB_Yes_see_text_below =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0073",
        "Yes, see text below");

    public static final String LB_For_a_detailed_explanation_click_Help =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0074",
        "For a detailed explanation, click Help.");

    /**
     * Each \n is a Java escape for a line break, so \n\n gives a blank line. The text ends with a
     * space, and the explanation continues in LB_Rescan_update_barcodes_explanation2, whose
     * opening In this case refers back to the example ending this one, so the two read correctly
     * only in this order and joined directly.
     */
    public static final String LB_Rescan_update_barcodes_explanation =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0075",
        "This operation checks the barcodes of selected volumes in a robot and updates the volume database to agree with the robot contents.\n\nUse this operation only to fill in barcodes that are missing from the volume database. For example, if you added a new volume but did not insert it into the robot, the configuration will not include the barcode. ");

    /**
     * Refers to Move Volumes and Update Volume Configuration by name; those are literal words in
     * this text, so renaming those actions elsewhere does not update this paragraph.
     */
    public static final String LB_Rescan_update_barcodes_explanation2 =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0076",
        "In this case, perform a rescan of the barcodes to fill in the missing barcode.  Do not use this operation to try and correct a volume database entry that shows an incorrect media ID in a slot. In this case, you must update the configuration by moving the volumes (see Move Volumes) or by updating the robot as explained in Update Volume Configuration (see Help).");

    /**
     * A full sentence with its own period, describing a single host's exclusive access to a pool's
     * volumes.
     */
    public static final String LB_Permit_only_host_to_access_pool =
    ResourceTranslator.translateDefaultBundle("JnBmedLB0077",
        "Permit only the specified host to access volumes in the pool.");

    public static final String LB_Destination =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0078",
                                                  "Destination");

    public static final String LB_Volume_database_host =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0079",
                                                  "Volume database host");

    /**
     * LB_Robot_Control_Local, _Remote and _NDMP are the three robot-control sentences matching the
     * GFs_local_host_robot, GFs_remote_host_robot and GFs_NDMP_host_robot images.
     */
    public static final String LB_Robot_Control_Local =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0080",
                                                  "Robot is controlled locally by this device host.");

    public static final String LB_Robot_Control_Remote =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0081",
                                                  "Robot control is handled by a remote host.");

    public static final String LB_Robot_Control_NDMP =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0082",
                                                  "Robot control is attached to an NDMP host.");

    /**
     * LB_LMF_Common_Description applies to every LMF robot; LB_LMF_Remote_Description and
     * FMT_LMF_Local_Description further down add the remote and local cases.
     */
    public static final String LB_LMF_Common_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0083",
                                                  "Robot control for the selected robot type (LMF) is handled by the Library Management Facility.  All robotic control requests are forwarded to an LMF Server or LMF Client.");

    public static final String LB_LMF_Remote_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0084",
                                                  "You have chosen to configure this device host to share the LMF robot with another device host in a configuration in which communication to and from the Library Management Facility occurs via the LMF Server (or LMF Client) on the other device host (referred to as the robot control host.)");

    /**
     * LB_TLH_Common_Description pairs with LB_TLH_Remote_Description and the two FMT_TLH_Local_
     * texts further down, which split the local case by operating system.
     */
    public static final String LB_TLH_Common_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0085",
                                                  "Robot control for the selected robot type (TLH) is handled by the IBM Automated Tape Library (ATL).  All robotic control requests are forwarded to a single host where the IBM ATL client software (IBM ATL package/service or Library Manager Control Point (LMCP)) is installed.");

    public static final String LB_TLH_Remote_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0086",
                                                  "By choosing the remote control option you are indicating that you will attach drives in a TLH robot to this host, while the TLH robotics are controlled from a remote host where IBM Automated Tape Library interface is communicating with the library.  Please provide the host name of the remote server that has this ATL interface.");

    /**
     * LB_RSM_Description, LB_ACS_Description and LB_TLM_Description are single paragraphs with no
     * separate remote or local variants in this interface.
     */
    public static final String LB_RSM_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0087",
                                                  "Robot control for the selected robot type (RSM) is handled by Removable Storage Management, an interface in the Microsoft Windows 2000 operating system which enables applications such as NetBackup to access many types of automated devices in the same manner.");

    public static final String LB_ACS_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0088",
                                                  "Robot control for the selected robot type (ACS) is handled by the Automated Cartridge System Library Software, a component installed on a remote host.  The robot control path is through the ACSLS server and requests go over the network through RPC.");

    public static final String LB_TLM_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0089",
                                                  "Robot control for the selected robot type (TLM) is handled by an ADIC Distributed AML Server (DAS).  All robotic control requests are forwarded to the DAS Server over the network.");

    /**
     * LB_Browsing_for_devices_failed, _partial_failure and LB_Browsing_for_NDMP_devices_failed all
     * end with the same request to specify the robot control parameters, but each is a separate
     * entry.
     */
    public static final String LB_Browsing_for_devices_failed =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0090",
                                                  "Browsing for devices attached to the specified device host is not supported.  Please specify the robot control parameters.");

    public static final String LB_Browsing_for_devices_partial_failure =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0091",
                                                  "If auto-discovery did not find one or more of your attached devices you may enter the information manually.  Please specify the robot control parameters.");

    public static final String LB_Select_if_auto_discovery_failed =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0092",
                                                  "Select if auto-discovery failed to find all devices.");

    public static final String LB_Browsing_for_NDMP_devices_failed =
        ResourceTranslator.translateDefaultBundle("JnBmedLB0093",
                                                  "Browsing for devices attached to an NDMP host is not supported.  Please specify the robot control parameters.");

    /**
     * Question strings
    */
    public static final String STq_Delete_the_following_volumes =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq001",
        "Delete the following volumes?");

    /**
     * STq_ questions end with a question mark that belongs to the text; the wording of each
     * matches an LB_ or DG_ field elsewhere in this interface.
     */
    public static final String STq_Delete_the_following_rules =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq002",
        "Delete the following rules?");

    /**
     * STq_Eject_volume_from_robot_via_mailslot and _outport are two eject questions; the inject
     * questions below offer mailslot, inport and entry port.
     */
    public static final String STq_Eject_volume_from_robot_via_mailslot =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq003",
        "Eject volume from robot via the mailslot?");

    public static final String STq_Eject_volume_from_robot_via_outport =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq004",
        "Eject volume from robot via the outport?");

    public static final String STq_Inject_volume_into_robot_via_mailslot =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq005",
        "Inject volume into robot via the mailslot?");

    public static final String STq_Inject_volume_into_robot_via_inport =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq006",
        "Inject volume into robot via the inport?");

    public static final String STq_Inject_volume_into_robot_via_entry_port =
    ResourceTranslator.translateDefaultBundle("JnBmedSTq007",
        "Inject volume into robot via the entry port?");

    /**
     * Dialog Titles
    */

    public static final String DG_MEDIA_MGMT =
    vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management;

    /**
     * DG_MEDIA_MGMT just above is copied from vrts.nbu.LocalizedConstants, while this title has
     * its own key JnBmedDG0000; the two are separate values.
     */
    public static final String DG_Media_and_Device_Management_NetBackup =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0000",
        "Media and Device Management - NetBackup");

    public static final String DG_NEW_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0001",
        "Add a New Robot");

    public static final String DG_NEW_DRIVE =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0002",
        "Add a New Drive");

    public static final String DG_NEW_VOLUME =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0003",
        "Add New Volumes");

    public static final String DG_NEW_VOLUME_POOL =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0004",
        "Add a New Volume Pool");

    public static final String DG_NEW_BARCODE_RULE =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0005",
        "Add a New Barcode Rule");

    public static final String DG_CHANGE_MM_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0006",
        "Change Media Manager Host");

    /**
     * DG_CHANGE_DRIVE, DG_CHANGE_ROBOT and DG_CHANGE_VOLUME follow the pattern of the DG_NEW_
     * titles above; DG_CHANGE_VOLUME uses the plural Volumes.
     */
    public static final String DG_CHANGE_DRIVE =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0007",
        "Change Drive");

    public static final String DG_CHANGE_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0008",
        "Change Robot");

    public static final String DG_CHANGE_VOLUME =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0009",
        "Change Volumes");

    public static final String DG_CHANGE_BARCODE_RULE =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0010",
        "Change Barcode Rule");

    public static final String DG_CHANGE_VOLUME_GROUP =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0011",
        "Change Volume Group");

    public static final String DG_CHANGE_STANDALONE_VOLUME_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0012",
        "Change Standalone Volume Database Host");

    public static final String DG_MOVE_VOLUMES =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0013",
        "Move Volumes");

    public static final String DG_DELETE_VOLUMES =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0014",
        "Delete Volumes");

    public static final String DG_ROBOT_INVENTORY =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0015",
        "Robot Inventory");

    public static final String DG_START_STOP_DAEMON =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0016",
        "Start/Stop Media Manager Device Daemon");

    public static final String DG_SELECT_ROBOT_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0017",
        "Select Robot Host");

    public static final String DG_ADD_DEVICE_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0018",
        "Include New Device Host");

    public static final String DG_ACS_DRIVE_OPTIONS =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0019",
        "ACS Drive ID");

    public static final String DG_UPDATE_OPTIONS =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0020",
        "Update Options");

    public static final String DG_BARCODE_RULES =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0021",
        "Barcode Rules");

    /**
     * Copied from vrts.LocalizedConstants.ST_Invalid_Input instead of using a key of its own, so
     * the DG_ keys skip DG0022; ERRORMSG_INVALID_INPUT further down holds separate text with a key
     * here.
     */
    public static final String DG_INVALID_INPUT =
    vrts.LocalizedConstants.ST_Invalid_Input;

    public static final String DG_DELETE_BARCODE_RULES =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0023",
        "Delete Barcode Rules");

    public static final String DG_MEDIA_TYPE_MAPPINGS =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0024",
        "Media Type Mappings");

    public static final String DG_APPEND_MM_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0025",
        "Append Media Manager Host");

    public static final String DG_ADD_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0026",
        "Add Host");

    public static final String DG_CONFIGURE_MULTIHOSTED_DRIVE =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0027",
        "Configure Multihosted Drive");

    /**
     * DG_DELETE_DRIVE, DG_DELETE_ROBOT and DG_DELETE_DEVICE_HOST are titles only; the matching
     * questions are FMT_question_Delete_drive,
     * FMTq_Delete_robottypeArg_robot_index_numberArg_on_device_host_hostArg and
     * FMTq_Remove_device_host_hostArg_from_device_host_list_for_Media_Manager_hostArg.
     */
    public static final String DG_DELETE_DRIVE =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0028",
        "Delete Drive");

    public static final String DG_DELETE_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0029",
        "Delete Robot");

    public static final String DG_DELETE_DEVICE_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0030",
        "Delete Device Host");

    public static final String DG_CHANGE_DRIVE_PATH =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0031",
        "Change Drive Path");

    public static final String DG_DEVICES =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0032",
        "Devices");

    public static final String DG_Device_Configuration_Wizard =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0033",
        "Device Configuration Wizard");

    public static final String DG_Eject_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0034",
        "Eject Volume");

    public static final String DG_Inject_Volume =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0035",
        "Inject Volume");

    public static final String DG_Rescan_Update_Barcodes =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0036",
        "Rescan and Update Barcodes");

    public static final String DG_CHANGE_VOLUME_POOL =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0037",
        "Change Volume Pool");

    public static final String DG_MOVE_VOLUME_GROUP =
    ResourceTranslator.translateDefaultBundle("JnBmedDG0038",
        "Move Volume Group");

    /**
     * Last DG_ title; the FMT_ texts that follow carry numbered placeholders instead of fixed
     * wording.
     */
    public static final String DG_Volume_Configuration_Wizard =
        ResourceTranslator.translateDefaultBundle("JnBmedDG0039",
                                                  "Volume Configuration Wizard");

    /**
     * {0} is a numbered placeholder in the form java.text.MessageFormat reads; formatted that way
     * with the argument hostA, this text gives Media Manager hostA.
     */
    public static final String FMT_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT001",
        "Media Manager {0}");

    /**
     * Copy of FMT_Media_Manager_hostArg by simple name, so it must stay below it to compile; both
     * names give the same string.
     */
    public static final String FMT_Media_Manager_arg =
    FMT_Media_Manager_hostArg;

    /**
     * Generic form for any input check; with the argument Pool it gives Pool is invalid., and
     * FMT_arg_is_not_specified below works the same way.
     */
    public static final String FMT_arg_is_invalid =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT002",
                                                  "{0} is invalid.");

    public static final String FMT_arg_is_not_specified =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT003",
                                                  "{0} is not specified.");

    /**
     * {0} is the host and {1} the reason, separated by a line break; with hostA and busy it gives
     * two lines, Delete drive operation on host hostA failed: and busy.
     */
    public static final String FMT_DeleteDriveFailed =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT004",
        "Delete drive operation on host {0} failed:\n{1}");

    /**
     * Same two-argument, two-line layout as FMT_DeleteDriveFailed, with host first and reason
     * second.
     */
    public static final String FMT_Configure_drive_failed_on_hostArg1_reasonArg2 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT005",
        "Configure multihosted drive operation on host {0} failed:\n{1}");

    public static final String FMT_Volume_Database_Host_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT006",
        "Volume Database Host: {0}");

    /**
     * {0} goes before robot and {1} after number; with X and 3 it gives A X robot with number 3
     * already exists.
     */
    public static final String FMT_typeArg1_robot_with_numberArg2_already_exists =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT007",
        "A {0} robot with number {1} already exists.");

    public static final String FMT_Unable_to_retrieve_host_list_from_hostArg1_reasonArg2 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT008",
        "Unable to retrieve host list from {0}: {1}");

    public static final String FMT_Unable_to_retrieve_drive_path_on_hostArg1_reasonArg2 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT009",
        "Unable to retrieve drive path on {0}: {1}");

    public static final String FMT_Volumes_in_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT010",
        "Volumes in Media Manager {0}");

    /**
     * The \n\n puts a blank line between the host sentence and the reason in {1}.
     */
    public static final String FMT_Unable_to_start_ltid_on_hostArg1_reasonArg2 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT011",
        "Unable to start Media Manager device daemon on {0}.\n\n{1}");

    public static final String FMT_Error_errorcodeArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT012",
        "Error: {0}");

    public static final String FMT_Barcode_rules_stored_on_Media_Manager_host_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT013",
        "Barcode rules stored on Media Manager host {0}:");

    /**
     * The parentheses and the words inside are literal; only {0} is replaced.
     */
    public static final String FMT_All_Media_Managers_for_hostArg_Master_of_Masters =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT014",
        "All Media Managers for {0} (Master of Masters)");

    public static final String FMT_Unable_to_retrieve_data_errorcodeArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT015",
        "Unable to retrieve data ({0})");

    /**
     * {0} is the current host, {1} the robot and {2} its volume database host. Under MessageFormat
     * rules '' prints one apostrophe, so robot''s shows as robot's; a single apostrophe would
     * instead open a quoted span and drop the placeholders after it.
     */
    public static final String FMT_RobotInventory_compare1_currentMMhostArg_robotArt_robotVMhostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT016",
        "You have chosen to compare the contents of the Media Manager volume database on host {0} with the currently selected robot''s inventory, but the robot, {1}, is currently configured to use host {2} to maintain and manage its volumes.");

    /**
     * Same argument order as the compare1 text above, {0} current host, {1} robot, {2} the robot's
     * host; only the verb differs.
     */
    public static final String FMT_RobotInventory_update1_currentMMhostArg_robotArt_robotVMhostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT017",
        "You have chosen to update the Media Manager volume database on host {0} with the currently selected robot''s inventory, but the robot, {1}, is currently configured to use host {2} to maintain and manage its volumes.");

    /**
     * Option (a) of a two-part advice whose option (b) is ST_RobotInventory_text3; the \n\n
     * escapes put a blank line before the (a).
     */
    public static final String FMT_RobotInventory_compare2_robotVMhostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT019",
        "It is recommended that you do one of the following: \n\na) Cancel this operation, select host {0} as the Media Manager host, and then redo your comparison.");

    public static final String FMT_RobotInventory_update2_robotVMhostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT020",
        "It is recommended that you do one of the following: \n\na) Cancel this operation, select host {0} as the Media Manager host, and then redo your operation.");

    /**
     * Uses a key from the FMT range but has no placeholder, and writes robot's with one
     * apostrophe; shown as a plain string it prints as written, while under MessageFormat quoting
     * rules a lone apostrophe would open a quoted span.
     */
    public static final String ST_RobotInventory_text3 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT021",
        "b) Cancel this operation, select this robot in the tree and change the robot's volume database host to be the Media Manager volume database host that you want to use for long-term management of volumes in the robot.  (Note: before changing the robot's volume database host, be sure that there are no volumes assigned to the robot on the robot's current volume database host.)");

    /**
     * {0} is the current host; robot''s prints as robot's under MessageFormat, and the final
     * question sits after a blank line.
     */
    public static final String FMT_RobotInventory_compare4_currentMMhostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT022",
        "The comparison report will compare the robot''s inventory with the volumes configured on the current Media Manager host, {0}, not the robot''s configured volume database host.\n\nDo you want to continue with the operation?");

    /**
     * {0} is the host that manages the robot's volumes; host''s and robot''s each print with a
     * single apostrophe under MessageFormat.
     */
    public static final String FMT_RobotInventory_update4_robotVMhostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT023",
        "The update operation may add volumes to the current Media Manager host''s volume configuration, even though host {0} is configured to manage this robot''s volumes.  This could cause a situation where the same volumes are defined on multiple hosts, which may lead to data loss.\n\nDo you want to continue with the operation?");

    /**
     * Two arguments in order; with X and Y it gives Robot: X on Y.
     */
    public static final String FMT_Robot_colon_typeArg_on_numberArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT024",
        "Robot: {0} on {1}");

    public static final String FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT025",
        "Enter the name of the volume database host for all standalone drives on host {0}:");

    /**
     * FMT_numberArg_Volumes_in_Robot_numberArg_dash_typeArg further down is this text with a count
     * added in front, which shifts the robot to {1} and the type to {2}.
     */
    public static final String FMT_Volumes_in_Robot_numberArg_dash_typeArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT026",
        "Volumes in Robot {0} - {1}");

    public static final String FMT_Non_Robotic_Volumes_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT027",
        "Non-Robotic Volumes ({0})");

    /**
     * Count first, host second; with 12 and hostA it gives 12 Volume(s) in Media Manager hostA.
     * Under MessageFormat a Number of 1000 or more is grouped by the locale, for example 1,500 in
     * English.
     */
    public static final String FMT_numberArg_volumes_in_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT028",
        "{0} Volume(s) in Media Manager {1}");

    /**
     * Same count-first pattern as the Media Manager form above, with a pool name in {1};
     * FMT_numberArg_Volumes_in_Volume_Group_nameArg below does the same for a group.
     */
    public static final String FMT_numberArg_Volumes_in_Volume_Pool_nameArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT029",
        "{0} Volume(s) in Volume Pool {1}");

    public static final String FMT_numberArg_Volumes_in_Volume_Group_nameArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT030",
        "{0} Volume(s) in Volume Group {1}");

    public static final String FMT_numberArg_Volumes_in_Robot_numberArg_dash_typeArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT031",
        "{0} Volume(s) in Robot {1} - {2}");

    /**
     * One argument only; with 4 it gives 4 Non-Robotic Volume(s), the (s) covering one or many.
     */
    public static final String FMT_numberArg_Non_Robotic_Volumes =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT032",
        "{0} Non-Robotic Volume(s)");

    /**
     * The placeholders appear in reverse order: with arguments A and B it gives Robot B (A), so
     * callers must pass them in that order even though {1} is printed first.
     */
    public static final String FMT_robot_display_name1 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT033",
        "Robot {1} ({0})");

    /**
     * {0} leads, then two blank lines and the fixed sentence, then {1} after Reason(s):; with X
     * and Y the last line reads Reason(s): Y.
     */
    public static final String FMT_Unusable_device =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT034",
        "{0}\n\nThe selected device cannot be utilized.\n\nReason(s): {1}");

    /**
     * {0} is the host and {1} the limit; with hostA and 8 the first sentence reads The current
     * Media Manager, hostA, is limited to a maximum of 8 drives.
     */
    public static final String FMT_server_limited_to_n_drives_wizard_msg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT035",
        "The current Media Manager, {0}, is limited to a maximum of {1} drives.\n\nBy enabling this drive you would exceed the maximum number of drives allowed.  To enable this drive you must first disable another drive.");

    /**
     * {0} is the tape and {1} the robot; the semicolon after eject is literal text.
     */
    public static final String FMT_eject_mediaIDarg_from_robotArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT036",
        "Do you want to eject tape {0}?\n\nBefore proceeding with the tape eject; please ensure that the mailslot of robot {1} is empty.  After you click the OK button, you will have the amount of time specified below to retrieve the tape from the mailslot before the mailslot arm is retracted.  Change the interval if the amount of time is insufficient.");

    /**
     * The placeholders run {0}, {2}, {1} in the first sentence and {1} again later: with V1, R and
     * 5 it begins Do you want to inject tape V1 into slot 5 of robot R?, and the inport sentence
     * repeats R.
     */
    public static final String FMT_inject_mediaIDarg_into_robotArg_slotArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT037",
        "Do you want to inject tape {0} into slot {2} of robot {1}?\n\nBefore proceeding with the tape inject; please ensure that the inport of robot {1} is empty.  After you click the OK button, you will have the amount of time specified below to insert the tape into the inport before the inport arm is retracted.  Change the interval if the amount of time is insufficient.");

    /**
     * Same two arguments as the drive limit texts, host then maximum; the word robot(s) covers a
     * limit of 1 or more.
     */
    public static final String FMT_server_limited_to_n_robots =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT038",
        "The current Media Manager, {0}, is limited to a maximum of {1} robot(s).\n\nBy enabling this robot you would exceed the maximum number of robots allowed.  To enable this robot you must first disable another robot.");

    public static final String FMT_Drive_numArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT039",
        "Drive {0}");

    /**
     * FMT_Cannot_config_stunits_for_robotArg_without_drives,
     * FMT_Must_specify_robot_type_for_robotArg and FMT_Must_specify_drive_type_for_driveArg each
     * start with the literal word Warning! and take one name in {0}.
     */
    public static final String FMT_Cannot_config_stunits_for_robotArg_without_drives =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT040",
        "Warning! {0} does not have any drives configured, therefore it is not possible to create a storage unit.");

    public static final String FMT_Must_specify_robot_type_for_robotArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT041",
        "Warning! The robot type is not specified for {0}.  Please select the robot and click the Properties button to set the robot type.");

    public static final String FMT_Must_specify_drive_type_for_driveArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT042",
        "Warning! The drive type is not specified for {0}.  Please select the drive and click the Properties button to set the drive type.");

    public static final String FMT_Unable_to_create_stunit_for_robotArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT043",
        "Unable to create a storage unit for {0}.");

    public static final String FMT_Unable_to_create_densityArg_stunit =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT044",
        "Unable to create a {0} storage unit.");

    /**
     * Same limit as FMT_server_limited_to_n_drives_wizard_msg with the same two arguments in the
     * same order; only the advice after the blank line differs, creating a drive rather than
     * enabling one.
     */
    public static final String FMT_server_limited_to_n_drives_newdrive =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT045",
        "The current Media Manager, {0}, is limited to a maximum of {1} drives.\n\nIf you create a new drive you would exceed the maximum number of drives allowed.  To create a new drive you must first delete another drive.");

    public static final String FMT_Unable_to_create_disk_stunit_nameArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT046",
        "Unable to create the disk storage unit, {0}.");

    /**
     * Three arguments: host, message text, then a status value shown inside (MM Status {2});
     * FMT_Unable_discover_devices below uses the same layout.
     */
    public static final String FMT_Unable_retrieve_devhost_list =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT047",
        "Unable to retrieve the list of device hosts for the Media Manager on host {0}.\n\n{1}\n\n(MM Status {2})");

    public static final String FMT_Unable_discover_devices  =
    ResourceTranslator.translateDefaultBundle("JnBmedFMT048",
        "Unable to auto-discover devices on host {0}.\n\n{1}\n\n(MM Status {2})");

    /**
     * {0} appears three times and {1} once, so one robot type and one device host fill the whole
     * paragraph.
     */
    public static final String FMT_Basic_Remote_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT049",
                                                  "By choosing the remote control option you are indicating that you will attach drives in a {0} robot to this device host ({1}), while the {0} robotics are controlled from a remote host (referred to as the robot control host).  When robots are shared in this manner is is important that you configure only one host to control the robot.  Please provide the host name of the remote server that will control the {0} robot.");

    public static final String FMT_LMF_Local_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT050",
                                                  "You have chosen to configure the LMF robot to be controlled locally by {0}.  You must specify the library name which is used to identify the robot.  The library name was created when the library was set up and configured.");

    /**
     * {0} is the host name inside the parentheses; the rest of the paragraph is fixed.
     */
    public static final String FMT_TLH_Local_AIX_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT051",
                                                  "You have chosen to configure the TLH robot to be controlled locally by an AIX system ({0}).  On an AIX system, you must use the path to the LMCP device file as the robotic device file.  This file is set up when the Automated Tape Library is first configured.");

    /**
     * The doubled backslashes in the Windows path are Java escapes, so the runtime text holds
     * single backslashes; {0} is the host.
     */
    public static final String FMT_TLH_Local_NonAIX_Description =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT052",
                                                  "When configuring a TLH robot on a non-AIX system, such as {0}, you must use the library name.  This name, defined in /etc/ibmatl.conf (UNIX) or C:\\winnt\\ibmatl.conf (Windows), is set up when the Automated Tape Library is first configured.");

    public static final String FMT_Select_existing_device =
        ResourceTranslator.translateDefaultBundle("JnBmedFMT053",
                                                  "Select one of the existing devices on host {0}.");

    /**
     * With 3 and 1 this gives Detected 3 tape drive(s) and 1 robot(s).; the (s) avoids a plural
     * choice, and FMT_Detected_n_drives and FMT_Detected_n_robots below cover the single-count
     * cases.
     */
    public static final String FMT_Detected_n_drives_and_n_robots =
            ResourceTranslator.translateDefaultBundle("JnBmedFMT054",
                                                      "Detected {0} tape drive(s) and {1} robot(s).");

    public static final String FMT_Detected_n_drives =
            ResourceTranslator.translateDefaultBundle("JnBmedFMT055",
                                                      "Detected {0} tape drive(s).");

    public static final String FMT_Detected_n_robots =
            ResourceTranslator.translateDefaultBundle("JnBmedFMT056",
                                                      "Detected {0} robot(s).");
    /**
     * {0} is the host being updated and {1} the host it should send global device information to.
     */
    public static final String FMT_Unable_to_change_gdbhost =
            ResourceTranslator.translateDefaultBundle("JnBmedFMT057",
                                                      "Unable to update {0} to use {1} as the host to send global device configuration information.");

    /**
     * One argument, a status value shown inside the parentheses.
     */
    public static final String FMT_Device_config_upgrade_required =
            ResourceTranslator.translateDefaultBundle("JnBmedFMT058",
                                                      "Device configuration upgrade required. (MM Status {0})");

    /**
     * {0} is the status and {1} the host, which appears twice; install_path is literal text, not a
     * placeholder, so it prints as written.
     */
    public static final String FMT_Device_config_upgrade_required_verbose =
            ResourceTranslator.translateDefaultBundle("JnBmedFMT059",
                                                      "Device configuration upgrade required. ({0})\n\n{1} has not been upgraded properly.  It must be upgraded by running the following command on {1}:\n\ninstall_path/volmgr/bin/tpautoconf -upgrade");

    /**
     * Three \n escapes give two blank lines, and the next line then starts with a space; {0} is
     * the host.
     */
    public static final String FMTq_ltid_daemon_inactive_Restart_now =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq00",
        "The Media Manager device daemon is inactive on {0}.\n\n\n If you have verified that it is properly configured, you may start it at this time.  Do you want to start the daemon now?");

    /**
     * {0} appears twice for the same device host; (ltid) is literal text.
     */
    public static final String FMTq_device_config_changed_on_hostArg0_Restart_ltid =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq01",
        "The device configuration has been updated on device host {0}.  In order for the changes to take effect, the Media Manager device daemon (ltid) must be stopped and restarted.  If multiple changes are being made, wait until all changes are made before restarting the device daemon on {0}.\n\nWould you like to stop and restart the Media Manager device daemon now?");

    public static final String FMT_question_Delete_drive =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq02",
        "Delete {0} drive {1} on device host {2}?");

    /**
     * Simple-name copy of FMT_question_Delete_drive, which takes three arguments in order, for
     * example A, B and C giving Delete A drive B on device host C?.
     */
    public static final String FMTq_Delete_drive =
    FMT_question_Delete_drive;

    public static final String FMTq_Delete_drive_config_drivenameArg_from_host_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq03",
        "Delete drive configuration {0} from host {1}?");

    /**
     * Under MessageFormat rules ''{0}'' prints the argument between single apostrophes, so hostA
     * gives Host 'hostA' is now recognized.
     */
    public static final String FMTq_Host_hostArg_is_now_recognized_Reload_data =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq04",
        "Host ''{0}'' is now recognized. Would you like to reload the data (optional)?");

    public static final String FMTq_Delete_volume_group_nameArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq05",
        "Delete volume group {0}?");

    /**
     * {0} is the pool and {1} the Media Manager host;
     * FMTq_Remove_device_host_hostArg_from_device_host_list_for_Media_Manager_hostArg below also
     * takes two host names.
     */
    public static final String FMTq_Delete_volume_pool_nameArg_from_Media_Manager_hostArg_config =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq06",
        "Delete volume pool {0} from Media Manager {1} configuration?");

    public static final String FMTq_Remove_device_host_hostArg_from_device_host_list_for_Media_Manager_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq07",
        "Remove device host {0} from device host list for Media Manager {1}?");

    /**
     * Three arguments: robot type, index number and device host, in that order.
     */
    public static final String FMTq_Delete_robottypeArg_robot_index_numberArg_on_device_host_hostArg =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTq08",
        "Delete {0} robot index {1} on device host {2}?");


    /**
     * Error message strings
    */

    public static final String ERRORMSG_DEFAULT =
    ResourceTranslator.translateDefaultBundle("JnBmedER0001",
        "Miscellaneous failure.");

    /**
     * ERRORMSG_ keys are not in declaration order (ER0029 follows ER0001 above); the number in a
     * key has no meaning beyond making it unique.
     */
    public static final String ERRORMSG_INVALID_INPUT =
    ResourceTranslator.translateDefaultBundle("JnBmedER0029",
        "Invalid input.");

    public static final String ERRORMSG_MISSING_MEDIA_MANAGER =
    ResourceTranslator.translateDefaultBundle("JnBmedER0049",
        "The Media Manager is not specified.");

    public static final String ERRORMSG_BLANK_HOSTNAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0005",
        "No host specified.");

    public static final String ERRORMSG_INVALID_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0051",
        "Host is invalid.");

    /**
     * A full instruction rather than a short error; ERRORMSG_NO_VOLUME_POOL_SELECTED further down
     * is the matching request for pools.
     */
    public static final String ERRORMSG_NO_VOLUME_SELECTED =
    ResourceTranslator.translateDefaultBundle("JnBmedER0006",
        "Please select a volume from the list on which the operation is to be performed.");

    public static final String ERRORMSG_SERVER_DOWN =
    ResourceTranslator.translateDefaultBundle("JnBmedER0004",
        "Unable to connect to server; server may be down.");

    public static final String ERRORMSG_NO_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0003",
        "Host is unknown.");

    public static final String ERRORMSG_INVALID_NVOLUMES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0015",
        "You have specified an invalid number of volumes.");

    public static final String ERRORMSG_MISSING_MEDIA_ID =
    ResourceTranslator.translateDefaultBundle("JnBmedER0007",
        "The media ID is not specified.");

    public static final String ERRORMSG_INVALID_MEDIA_ID =
    ResourceTranslator.translateDefaultBundle("JnBmedER0008",
        "Invalid media ID.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_STYLE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0010",
        "Media ID style is not specified.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_PREFIX =
    ResourceTranslator.translateDefaultBundle("JnBmedER0040",
        "Media ID prefix is invalid.");

    public static final String ERRORMSG_UNKNOWN =
    ResourceTranslator.translateDefaultBundle("JnBmedER0002",
        "Unknown error.");

    public static final String ERRORMSG_INCOMPLETE_REFRESH =
    ResourceTranslator.translateDefaultBundle("JnBmedER0017",
        "Unable to retrieve complete data.");

    public static final String ERRORMSG_INVALID_BARCODE_RULE_TAG =
    ResourceTranslator.translateDefaultBundle("JnBmedER0046",
        "Invalid barcode rule tag.");

    /**
     * States the six-character limit literally; the five naming style texts also total six, and a
     * change to the limit needs all of these texts changed together.
     */
    public static final String ERRORMSG_INVALID_MEDIA_ID_LENGTH =
    ResourceTranslator.translateDefaultBundle("JnBmedER0009",
        "Media IDs cannot be more than 6 chars.");

    public static final String ERRORMSG_INVALID_VOLUME_POOLNUMBER =
    ResourceTranslator.translateDefaultBundle("JnBmedER0035",
        "Volume pool number is invalid.");

    public static final String ERRORMSG_INVALID_ROBOTNUMBER =
    ResourceTranslator.translateDefaultBundle("JnBmedER0036",
        "Robot number is invalid.");

    public static final String ERRORMSG_INVALID_ROBOTHOST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0037",
        "Robot host is invalid.");

    public static final String ERRORMSG_INVALID_ROBOTVMHOST =
        ResourceTranslator.translateDefaultBundle("JnBmedER0027",
                                                  "Invalid volume database host name.");

    public static final String ERRORMSG_MISSING_MEDIATYPE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0038",
        "Media type is not specified.");

    public static final String ERRORMSG_INVALID_VOLUME_POOLNAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0012",
        "Volume pool name is invalid.");

    public static final String ERRORMSG_INVALID_VOLUME_GROUP =
    ResourceTranslator.translateDefaultBundle("JnBmedER0013",
        "Volume group name is invalid.");

    public static final String ERRORMSG_INVALID_HOSTNAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0016",
        "Host name is invalid.");

    /**
     * The 25-character limit is written into the text, as is the 30-character limit in
     * ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH, so a change to either limit means changing
     * the message too.
     */
    public static final String ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH =
    ResourceTranslator.translateDefaultBundle("JnBmedER0042",
        "Volume descriptions can be no longer than 25 characters.");

    /**
     * Ends with a colon and a space so that host names appended directly after it stay separated
     * from the colon.
     */
    public static final String ERRORMSG_DEVICEHOST_INFO_INCOMPLETE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0011",
        "Unable to retrieve complete information for the device host(s): ");

    public static final String ERRORMSG_VOLUME_DATA_INCOMPLETE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0045",
        "Unable to retrieve complete volume information.");

    public static final String ERRORMSG_VMD_DAEMON_DOWN =
    ResourceTranslator.translateDefaultBundle("JnBmedER0047",
        "Cannot connect to vmd (70).");

    public static final String ERRORMSG_LTID_DAEMON_DOWN =
    ResourceTranslator.translateDefaultBundle("JnBmedER0048",
        "Media Manager device daemon (ltid) is not active (7).");

    public static final String ERRORMSG_INVALID_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBmedER0034",
        "Robot is invalid.");

    /**
     * The expected date and time layout is spelled out literally in the text, so a change to the
     * accepted layout must be made here too.
     */
    public static final String ERRORMSG_INVALID_EXPIRATION_DATE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0014",
        "Expiration date is invalid or incomplete. Expected format is: mm/dd/yyyy hh:mm:ss");

    public static final String ERRORMSG_INVALID_DRIVETYPE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0018",
        "Drive type is invalid.");

    public static final String ERRORMSG_MISSING_DRIVETYPE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0019",
        "The drive type is not specified.");

    public static final String ERRORMSG_MISSING_DEVICE_HOST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0020",
        "The device host is not specified.");

    public static final String ERRORMSG_MISSING_DRIVE_NAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0021",
        "The drive name is not specified.");

    public static final String ERRORMSG_MISSING_DRIVE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0050",
        "Drive is not specified.");

    /**
     * ERRORMSG_MISSING_VH_DRIVE_NAME and ERRORMSG_INVALID_VH_DRIVE_NAME form a missing/invalid
     * pair, as do the robot type and drive type messages nearby.
     */
    public static final String ERRORMSG_MISSING_VH_DRIVE_NAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0022",
        "Volume header device is not specified.");

    public static final String ERRORMSG_INVALID_VH_DRIVE_NAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0023",
        "Volume header device is invalid.");

    public static final String ERRORMSG_MISSING_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBmedER0039",
        "Robot is not specified.");

    public static final String ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER =
    ResourceTranslator.translateDefaultBundle("JnBmedER0041",
        "Robot drive number is not specified.");

    public static final String ERRORMSG_INVALID_ROBOTTYPE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0025",
        "Robot type is invalid.");

    public static final String ERRORMSG_MISSING_ROBOTTYPE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0026",
        "Robot type is not specified.");

    public static final String ERRORMSG_MISSING_VOL_DBHOST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0028",
        "Volume database host is not specified.");

    /**
     * The four SCSI part messages use keys ER0030, ER0031, ER0033 and ER0032 in declaration order,
     * so target and LUN do not follow the key numbering.
     */
    public static final String ERRORMSG_MISSING_SCSI_PORT =
    ResourceTranslator.translateDefaultBundle("JnBmedER0030",
        "SCSI port number is not specified.");

    public static final String ERRORMSG_MISSING_SCSI_BUS =
    ResourceTranslator.translateDefaultBundle("JnBmedER0031",
        "SCSI bus number is not specified.");

    public static final String ERRORMSG_MISSING_SCSI_TARGET =
    ResourceTranslator.translateDefaultBundle("JnBmedER0033",
        "SCSI target number is not specified.");

    public static final String ERRORMSG_MISSING_SCSI_LUN =
    ResourceTranslator.translateDefaultBundle("JnBmedER0032",
        "SCSI lun number is not specified.");

    public static final String ERRORMSG_MISSING_VOLUME_GROUP =
    ResourceTranslator.translateDefaultBundle("JnBmedER0024",
        "Volume group is not specified.");

    public static final String ERRORMSG_INVALID_VOLUME_POOL_DESCRIPTION_LENGTH =
    ResourceTranslator.translateDefaultBundle("JnBmedER0043",
        "Volume pool descriptions can be no longer than 30 characters.");

    public static final String ERRORMSG_INVALID_VOL_DBHOST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0028",
        "Volume database host is not specified.");

    public static final String ERRORMSG_MISSING_ACS_OPTIONS =
    ResourceTranslator.translateDefaultBundle("JnBmedER0052",
        "The ACS drive ID values are not specified.");

    public static final String ERRORMSG_CONFIGURATION_FAILED =
    ResourceTranslator.translateDefaultBundle("JnBmedER0053",
        "The configuration operation failed.");

    /**
     * Gives a remedy inside the text, a smaller number of volumes; the two spaces between
     * sentences are part of the text.
     */
    public static final String ERRORMSG_OUT_OF_MEMORY_ERROR_ADDING_VOLUMES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0054",
        "An out of memory error occurred while trying to add the volumes.  If you are adding multiple volumes, please specify a smaller number and try the operation again.");

    public static final String ERRORMSG_INVALID_DRIVE_NAME =
    ResourceTranslator.translateDefaultBundle("JnBmedER0055",
        "The drive name is invalid.");

    public static final String ERRORMSG_INVALID_FIRST_MEDIA_ID =
    ResourceTranslator.translateDefaultBundle("JnBmedER0056",
        "Invalid first media ID for the specified media ID naming style.");

    /**
     * Starts with the literal word Warning!, as do several messages below; the ERRORMSG_ prefix
     * covers warnings as well as errors.
     */
    public static final String ERRORMSG_DRIVE_NAME_CHANGE_WARNING =
    ResourceTranslator.translateDefaultBundle("JnBmedER0057",
        "Warning!  Before changing the drive name, make sure that the new name is not used by any other drive on all of the hosts sharing this multihosted drive.");

    public static final String ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION =
    ResourceTranslator.translateDefaultBundle("JnBmedER0058",
        "Invalid drive and robot type combination.");

    public static final String ERRORMSG_CANNOT_CHANGE_ROBOTIC_DRIVE_LOCATION =
    ResourceTranslator.translateDefaultBundle("JnBmedER0059",
        "Robotic drive's location cannot be changed.");

    public static final String ERRORMSG_CANNOT_CHANGE_DRIVE_LOCATION =
    ResourceTranslator.translateDefaultBundle("JnBmedER0060",
        "Drive's location cannot be changed.");

    public static final String ERRORMSG_DEVICE_DISCOVERY_FAILED =
    ResourceTranslator.translateDefaultBundle("JnBmedER0061",
        "Unable to retrieve device information.");

    public static final String ERRORMSG_UNABLE_CREATE_STUNITS =
    ResourceTranslator.translateDefaultBundle("JnBmedER0062",
        "Unable to create storage units.");

    public static final String ERRORMSG_CHANGES_FAILED =
    ResourceTranslator.translateDefaultBundle("JnBmedER0063",
        "Changes failed.");

    /**
     * Same English text as FMT_DragDropWarn_2a under a different key; keeping the two alike means
     * editing both.
     */
    public static final String ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED_DRIVES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0064",
        "Warning!  This move will misconfigure the drive.\n\nBoth the robot and the drive are serialized, which means that the robot can provide the location and serial numbers of the drives located within the robot, and the drive can provide its serial number.  With this knowledge auto-discovery is able to accurately match the drive to the robotic library at the correct location. \n\nMoving the drive to another location would result in a misconfiguration.");

    public static final String ERRORMSG_SPECIFY_ROBOTTYPE_FIRST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0065",
        "Please specify the destination robot's type first.  Select the robot where you intend to drag the drive and click the Properties button.   After you specify the robot's type, you may then drag drives to the robot.");

    public static final String ERRORMSG_SPECIFY_DRIVETYPE_FIRST =
    ResourceTranslator.translateDefaultBundle("JnBmedER0066",
        "Please specify the drive's type first.  Select the drive and click the Properties button to change or set the drive type.");

    /**
     * One long paragraph with no line breaks; it ends with consequences rather than a question,
     * unlike the two warnings below.
     */
    public static final String ERRORMSG_ROBOT_WITH_NO_ENABLED_DRIVES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0067",
        "Warning!  An enabled robot does not have any enabled drives configured.  In order to utilize the robot at least one drive must be configured in the robot and enabled.  We recommend configuring and enabling drives for the robot or disabling the robot.  If you cannot configure drives in the robot, or choose not to, you may continue with the configuration changes.  However, be aware that after the changes are saved and the device daemon restarted the daemon automatically shuts down if invalid devices are discovered.  Also, attempts to inventory the robot will fail.");

    /**
     * Ends with the same question that ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE holds on its
     * own, after a blank line; ERRORMSG_NO_ENABLED_DRIVES below does the same.
     */
    public static final String ERRORMSG_ROBDRIVES_WITH_DISABLED_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBmedER0068",
        "Warning!  There are drives configured and enabled in a robot which is disabled.  NetBackup will not make use of a robotic drive if the robot is disabled; therefore, if you want the robotic drive(s) to be used, you must also enable the robot.\n\nDo you wish to continue and save the configuration as it is?");

    public static final String ERRORMSG_NO_ENABLED_DRIVES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0069",
        "Warning!  There are no enabled drives.  NetBackup will not make use of a disabled drive.  Devices may be enabled by clicking the adjacent checkbox.\n\nDo you wish to continue and save the configuration as it is?");

    public static final String ERRORMSG_WISH_TO_CONTINUE_WITH_CONFIG_SAVE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0070",
        "Do you wish to continue and save the configuration as it is?");

    public static final String ERRORMSG_NO_VOLUME_POOL_SELECTED =
    ResourceTranslator.translateDefaultBundle("JnBmedER0071",
        "Please select a volume pool.");

    public static final String ERRORMSG_CANNOT_MOVE_VOLUME_GROUP =
    ResourceTranslator.translateDefaultBundle("JnBmedER0072",
        "Cannot move volume group.");

    public static final String ERRORMSG_MISSING_DENSITYTYPE =
    ResourceTranslator.translateDefaultBundle("JnBmedER0073",
        "Density type is missing.");

    public static final String ERRORMSG_INVALID_PATH =
    ResourceTranslator.translateDefaultBundle("JnBmedER0074",
        "Path is invalid.");

    /**
     * The \n\n escapes separate the finding from the checklist that follows it.
     */
    public static final String ERRORMSG_DC_NO_DEVICES_DISCOVERED =
        ResourceTranslator.translateDefaultBundle("JnBmedER0075",
                "The wizard could not detect any removable media devices attached to the hosts you selected to scan.\n\nHave you verified that the devices are attached and that all configuration steps specified by the device vendor and operating system vendor have been performed?  For example, set SCSI ID on device; set device dip switches, if appropriate; enter an st.conf entry, if Unix host.  Note: Auto-discovery is not supported on all device types.  If you have one of these types of devices the wizard will be unable to auto-configure it.  See the help page for more information.");

    /**
     * ERRORMSG_CANNOT_DISABLE_MHDRIVES and ERRORMSG_CANNOT_CHANGE_MHDRIVES both end by pointing to
     * the Configure Multihosted Drive wizard, named literally in the text.
     */
    public static final String ERRORMSG_CANNOT_DISABLE_MHDRIVES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0076",
        "Multihosted drives cannot be enabled or disabled.  Use the Configure Multihosted Drive wizard to modify the configuration settings for a multihosted drive."); 

    public static final String ERRORMSG_CANNOT_CHANGE_MHDRIVES =
    ResourceTranslator.translateDefaultBundle("JnBmedER0077",
        "The configuration settings discovered for multihosted drives cannot be modified.  Use the Configure Multihosted Drive wizard to modify the configuration settings for a multihosted drive.");

    public static final String ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS =
        ResourceTranslator.translateDefaultBundle("JnBmedER0078",
            "Robots controlled remotely by another host cannot be disabled.");

    /**
     * {0} is the drive; FMT_PanelG_chk1 and FMT_PanelG_chk2 below are the two answers to the
     * question this text asks.
     */
    public static final String FMT_PanelG_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz00",
        "You have selected the multihosted drive {0}. \n\nHow do you want to reconfigure the drive?");

    /**
     * Has no placeholder but writes host''s, which under MessageFormat rules prints as host's;
     * shown without formatting, both apostrophes would appear.
     */
    public static final String FMT_PanelG_chk1 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz01",
        "I want to change the list of hosts that share this drive or change a host''s drive path.");


    public static final String FMT_PanelG_chk2 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz02",
        "I want to change general attributes for this drive, such as drive name, drive type, or residence.");


    /**
     * {0} is the drive; the rest explains why the host list may be incomplete.
     */
    public static final String FMT_PanelC_0 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz03",
        "Which hosts do you want to share drive {0}? \n\nHere are the device hosts which are currently configured to share this drive.  The list may be incomplete if there are hosts which are unreachable or if daemons (or services) are not running.");


    /**
     * {0} is the device host and appears twice.
     */
    public static final String FMT_PanelH_0 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz04",
        "Select the multihosted drive that you want to reconfigure.\n\nThe list below shows the multihosted drives that are configured on device host {0}. If the desired drive does not appear in the list, then the drive has not been configured on {0}; click the Back button to search for the drive on a different host.");


    /**
     * Three arguments: the drive in {0}, the host in {1} and a drive type in {2}.
     */
    public static final String FMT_PanelF_0 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz05",
        "Which robot will control multihosted drive {0}? \n\nThe list below shows the robots currently configured on host {1} which are compatible with {2} drives and for which drive sharing is permitted.  Select a robot in the list and specify a drive number (or specify the ACS drive ID).");


    /**
     * {0} appears four times for the same drive, and each reason line starts with a space and dash
     * inside the text.
     */
    public static final String FMT_PanelE_0 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz06",
        "The host specified below will serve as the volume database host for this and all other standalone drives on all device hosts which share {0}.\n\nThis is because:\n - All standalone tape drives on a device host must have the same volume database host,\n - All device hosts that share {0} must use the same volume database host to manage its volumes,\n - {0} is a standalone tape drive.");


    public static final String FMT_PanelE_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz07",
         "WARNING:  If the volume database host specified below is different than the volume database host which is currently used for existing standalone drives on a device host which shares {0}, then this change will lead to the inability to access all media already configured for the standalone drives on that device host.");

    /**
     * FMT_PanelB_2 and FMT_PanelB_3 are two choices taking the same two arguments, drive then
     * device host; only the second sentence differs.
     */
    public static final String FMT_PanelB_2 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz08",
        "I want to change the selected drive {0} on device host {1} to a multihosted drive and also change general attributes such as drive name, drive type, or residence.");



    public static final String FMT_PanelB_3 =
    ResourceTranslator.translateDefaultBundle("JnBmedFMTz09",
        "I want to change the selected drive {0} on device host {1} to a multihosted drive.  The general attributes will remain unchanged.");

    public static final String LB_PanelA_0 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz001",
        "What would you like to do?");


    public static final String LB_PanelA_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz002",
        "I want to configure a new multihosted drive.");

    public static final String LB_PanelA_2 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz003",
        "I want to reconfigure an existing multihosted drive.");

    /**
     * Ends with a colon so a host-name field can follow it directly.
     */
    public static final String LB_PanelA_3 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz004",
        "Enter a host which is currently sharing the drive:");

    /**
     * Copies LB_PanelA_0 by simple name, so it has to stay below that field to compile;
     * LB_PanelB_1 below copies LB_PanelA_1 the same way.
     */
    public static final String LB_PanelB_0 =
    LB_PanelA_0;


    public static final String LB_PanelB_1 =
    LB_PanelA_1;


    public static final String LB_PanelC_chk =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz007",
        "Show drive paths");


    /**
     * The ellipsis marks ongoing work and is part of the text, as in the other LBe_ and MNe_
     * entries.
     */
    public static final String LBe_PanelC_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz008",
            "Retrieving drive paths...");


    /**
     * The sample drive name inside the text is literal and not a placeholder.
     */
    public static final String LB_PanelD_0 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz009",
        "The drive name is used to uniquely identify drives. The name of the multihosted drive must be unique per drive and the same on every host which shares the drive; if not, data may be lost as well as other serious consequences could occur.\n\nWe recommend names which are descriptive.  For example: 9710_DLT_Drive2");


    public static final String LB_PanelD_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz010",
        "What unique name do you want to give the drive?");


    public static final String LB_PanelD_2 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz011",
        "What is the drive type?");


    /**
     * Ends with a colon and a space so that a host name placed after it stays separated.
     */
    public static final String LB_PanelD_3 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz012",
        "The drive is in a robotic library configured on host: ");


    public static final String LB_PanelF_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz013",
        "What is the drive number in the robot?");


    /**
     * LB_PanelEnd_1 with LB_PanelEnd_chk, and LB_PanelEnd_2 with LB_PanelEnd_chk1, form two
     * question and checkbox pairs.
     */
    public static final String LB_PanelEnd_1 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz014",
        "That is all the information needed to configure the multihosted drive.\n\nThere may be configuration conflicts between some of the hosts sharing the drive.  After committing the changes, do you want to perform an analysis of the configuration?  A configuration analysis will take some time, but it is a good idea to correct any problems right away so that you do not lose data.");


    public static final String LB_PanelEnd_chk =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz015",
            "Yes, after saving the changes, display all conflicts.");


    public static final String LB_PanelEnd_2 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz016",
        "The Media Manager device daemon should be restarted on all the device hosts which will have their device configuration updated.  Would you like the wizard to handle restarting daemons where necessary?");


    public static final String LB_PanelEnd_chk1 =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz017",
                    "Yes, after saving the changes, restart the Media Manager device daemon on all the device hosts which had configuration updates.");

    public static final String LB_MoveVolumeDialog_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz018",
        "Select the robot and/or the volume group to which the listed volumes have been moved or will be moved.");

    /**
     * Robotic is spelled out and volume's uses a single apostrophe; the text carries no
     * placeholder.
     */
    public static final String LB_BarcodeRulesPanel_text =
    ResourceTranslator.translateDefaultBundle("JnBmedLBz019",
        "A barcode rule specifies criteria for creating volume database entries for new robotic media added with the Update Volume Configuration feature.  If the barcode tag and the media type match, then the new volume's database entry is created with the properties specified by the barcode rule.");

    /**
     * Status messages
    */
    public static final String ST_Operation_Inventory =
    ResourceTranslator.translateDefaultBundle("JnBmedST2000",
        "Operation: Inventory");

    /**
     * The four ST_Operation_ lines match the four inventory choices LB_Show_contents_of_robot
     * through LB_Perform_volume_configuration_update in the same order.
     */
    public static final String ST_Operation_Compare_Robot_Contents =
    ResourceTranslator.translateDefaultBundle("JnBmedST2001",
        "Operation: Compare Robot Contents");

    public static final String ST_Operation_Preview_of_Inventory_and_Update =
    ResourceTranslator.translateDefaultBundle("JnBmedST2002",
        "Operation: Preview of Inventory and Update");

    public static final String ST_Operation_Inventory_and_Update =
    ResourceTranslator.translateDefaultBundle("JnBmedST2003",
        "Operation: Inventory and Update");

    /**
     * Copied from vrts.LocalizedConstants.LB_Done, written fully qualified because the simple name
     * would mean this interface.
     */
    public static final String ST_Done =
      vrts.LocalizedConstants.LB_Done;

    /**
     * ST_disk, ST_robot and ST_storage_unit are lower-case words; storage_unit keeps its
     * underscore in the text.
     */
    public static final String ST_disk =
    ResourceTranslator.translateDefaultBundle("JnBmedST2005",
      "disk");

    public static final String ST_robot =
    ResourceTranslator.translateDefaultBundle("JnBmedST2006",
       "robot");

    public static final String ST_storage_unit =
    ResourceTranslator.translateDefaultBundle("JnBmedST2007",
       "storage_unit");

    /**
     * ST_No_changes_period further down holds the same words with a period under another key.
     */
    public static final String ST_No_changes =
     ResourceTranslator.translateDefaultBundle("JnBmedST2008",
           "No changes");

    public static final String ST_Interrupted =
        ResourceTranslator.translateDefaultBundle("JnBmedST2009", "Interrupted");

    public static final String ST_unknown =
    ResourceTranslator.translateDefaultBundle("JnBmedST2010",
      "unknown");

    public static final String ST_unprintable =
    ResourceTranslator.translateDefaultBundle("JnBmedST2011",
       "unprintable");

    public static final String ST_warning_daemon_is_not_active =
    ResourceTranslator.translateDefaultBundle("JnBmedST2012",
        "Warning, daemon is not active.");

    public static final String ST_Update_completed =
    ResourceTranslator.translateDefaultBundle("JnBmedST2013",
        "Update completed.");

    public static final String ST_No_changes_period =
    ResourceTranslator.translateDefaultBundle("JnBmedST2014",
        "No changes.");

    /**
     * Start of the device wizard texts; the key group changes to JnBmedLBdz and JnBmedFMdz.
     */
    public static final String LB_PanelD1_2 =
        ResourceTranslator.translateDefaultBundle("JnBmedLBdz02",
                                                  "To begin, click Next.  The wizard will start by detecting devices and determining their current state, which may take some time.");

    public static final String LB_TreePage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz03", "Drag and Drop Configuration");
    public static final String LB_TreePage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz04", "Verify that the drive configuration is correct.");
    /**
     * Has no placeholder yet writes ''Standalone Drives'': under MessageFormat rules each pair
     * prints as one apostrophe, while shown without formatting both apostrophes appear.
     */
    public static final String LB_TreePage_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz05","If you need to make any changes, simply drag a drive to its proper location.  Drives in robotic libraries should appear under their robotic library.  Drives not in libraries should appear under ''Standalone Drives''.  Make sure drives are ordered according to how the drives are ordered in the robot.");
    public static final String LB_TreePage_3 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz06", "Devices can be enabled and disabled by clicking the adjacent checkbox.  NetBackup will not make use of a disabled device.");
    public static final String LB_PanelD3B_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz07", "Updating Device Configuration");
    public static final String LB_PanelD8_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz31", "Configure Disk Storage Unit");
    /**
     * {0} is the host with no tape devices; LB_PanelD8_0b below is the wording for the case
     * without a host.
     */
    public static final String FMT_PanelD8_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz32", "No tape devices were found on {0}.  You can perform backups to the hard disk by defining a disk storage unit.");
    public static final String LB_PanelD8_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz33", "WARNING:  The destination disk must have enough space to hold all data you plan to back up with NetBackup.  Verify that the path you specify has enough space before creating the storage unit.");
    public static final String LB_PanelD2_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz36", "Review the devices NetBackup has found.");
    public static final String LB_PanelD8_0b =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz44", "You can store your data on disk by defining a disk storage unit.");
    public static final String LB_PanelD8_3 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz45", "Enter the path to the folder where you want the backup data to be stored.");
    /**
     * LB_PanelD1_1_nt, _solaris and the plain LB_PanelD1_1 differ only in the example steps in
     * parentheses.
     */
    public static final String LB_PanelD1_1_nt =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz46", "IMPORTANT!\nBy this time you must have already attached your storage device(s) to the server and performed all configuration steps specified by the device vendor and operating system vendor (e.g., install device drivers, set SCSI ID on device, set device dip switches if appropriate, etc.).");
    public static final String LB_PanelD1_1_solaris =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz47", "IMPORTANT!\nBy this time you must have already attached your storage device(s) to the server and performed all configuration steps specified by the device vendor and operating system vendor (e.g., enter st.conf entry, set SCSI ID on device, set device dip switches if appropriate, etc.).");
    public static final String LB_PanelD1_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz48", "IMPORTANT!\nBy this time you must have already attached your storage device(s) to the server and performed all configuration steps specified by the device vendor and operating system vendor (e.g., set SCSI ID on device, set device dip switches if appropriate, etc.).");
    public static final String LB_BS_DevIntroPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz49", "Welcome to the Device Configuration Wizard.\n\nThis wizard will help you configure NetBackup to use your storage devices.");
    public static final String LB_Yes_see_limitations =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz50", "Yes, see limitations");
    public static final String LB_DevFinishPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz51", "You have successfully completed the NetBackup Device Configuration Wizard.\n\nYou may view or change current configuration settings with the Media and Device Management application.");
    public static final String LB_DevFinishPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz52", "To exit the wizard, click Finish.");
    /**
     * The hosts page uses three texts: a heading, the guidance in LB_DevHostsPage_1 with a blank
     * line inside, and the Next prompt.
     */
    public static final String LB_DevHostsPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz53", "Specify the hosts on which to auto-discover/configure devices.");
    public static final String LB_DevHostsPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz54", "If you are running this wizard for the first time, please specify all hosts with attached devices.\n\nOnly hosts that are checked will be scanned.  So, if updating after device changes, only the affected hosts need to be scanned.  However, all hosts sharing a device must be scanned.");
    public static final String LB_DevHostsPage_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz55", "To start device detection, click Next.");
    public static final String LB_DevDC_ReviewPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz56", "If this is a complete list of devices attached to the hosts you selected on the previous page, click Next.\n\nIf you have a backup device that does not appear this list, cancel this dialog and verify that the device is physically attached.  Also verify that all installation steps specified by the device and operating system vendor have been performed.  For information on serialization, click Help.");
    /**
     * Copied from vrts.nbu.LocalizedConstants.LB_To_begin_click_Next rather than having a key of
     * its own.
     */
    public static final String LB_DevDC_IntroPage_2 =
            vrts.nbu.LocalizedConstants.LB_To_begin_click_Next;
    public static final String LB_Scanning_Hosts =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz58", "Scanning Hosts");
    public static final String LB_Dev_ProgressPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz62", "Please wait while NetBackup updates the device configuration.");
    /**
     * Has a placeholder for the server even though its key sits in the LBdz range; {0} is the
     * server.
     */
    public static final String FMT_Starting_ltid_on =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz63", "Starting the Media Manager device daemon on server {0}.");
    public static final String FMT_Saving_change_to_Robot =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz64", "Saving changes to Robot {0}.");
    public static final String FMT_Saving_change_to_drive =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz65", "Saving changes to drive {0}.");
    public static final String FMT_MHDrive_PropSheet =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz66", "Of the hosts you specified to scan for devices, the following are configured to share multihosted drive {0}.  There could be other hosts sharing the drive, however these would have been detected only if the wizard had been instructed to auto-discover devices on those hosts.");
    /**
     * One status value in {0}, like FMT_Device_config_upgrade_required.
     */
    public static final String FMT_Device_autodiscovery_not_supported =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz67", "Device auto-discovery is not supported. (MM Status {0})");
    public static final String FMT_Adding_device_host_arg =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz68", "Adding {0} to the Media Manager's list of device hosts.");
    public static final String FMT_Deleting_device_host_arg =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz69", "Removing {0} from the Media Manager's list of device hosts.");
    /**
     * {0} is the element address and appears twice; drive''s prints as drive's under
     * MessageFormat.
     */
    public static final String FMT_slot_has_remote_drive =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz70", "Element address {0} is already occupied by a drive.\n\nAuto-discovery of the robot indicates that there is a drive at element address {0} in the robot.  The configuration details are not available because the drive is attached to a different host than the one controlling the robot.  In order to see the drive''s properties you must scan the host to which the drive is attached.");
    /**
     * {0} is the robot and {1} the device host, which appears twice; robot''s prints as robot's
     * under MessageFormat.
     */
    public static final String FMT_robot_scan_info_is_remote =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz71", "Robot {0} is controlled remotely by device host {1}.  You will need to include {1} in the list of hosts to scan in order to view the robot''s properties.");
    public static final String LB_StunitPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz72", "Configure Storage Units");
    public static final String LB_StunitPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz73", "You can make the devices available to NetBackup by configuring storage units.");
    /**
     * {0} is the master server; a blank line separates the definition from the instruction.
     */
    public static final String FMT_StunitPage_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz74", "A storage unit is a logical grouping of one or more storage devices attached to a server.  In order for NetBackup to write to the devices attached to a server, a storage unit must be configured for these devices.\n\nCheck devices that you want configured as storage units on NetBackup master server {0}.");
    public static final String LB_Determining_stunit_reqs =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz75", "Determining storage unit requirements.");
    /**
     * LB_DevDC_ScanPage_ texts and the DevBS_ texts are parallel sets; FMT_DevBS_ScanPage_1 names
     * one host in {0}, while the DC text speaks of all hosts.
     */
    public static final String LB_DevDC_ScanPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz76", "Wait while devices are auto-discovered.");
    public static final String LB_DevDC_ScanPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz77", "Hosts you specified on the previous page are now being scanned.");
    public static final String FMT_DevBS_ScanPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz78", "The device configuration wizard is now scanning for devices on host {0}.");
    public static final String LB_DevDC_ScanPage_1b =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz79", "Auto-detection has completed for all hosts checked.");
    public static final String LB_DevBS_ScanPage_1b =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz80", "Auto-detection has completed.");
    public static final String LB_ScanPage_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz81", "To view detected devices, click Next.");
    public static final String LB_ReviewPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz82", "If you have a backup device that does not appear in this list, cancel this wizard and verify that the device is physically attached, and that all installation steps specified by the device vendor and operating system vendor have been performed.");
    public static final String LB_ReviewPage_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz83", "If this is a complete list of devices, click Next.");
    /**
     * LB_GDBHostPage_ texts describe one conflict page: title, subtitle, the conflict and the
     * advice.
     */
    public static final String LB_GDBHostPage_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz84", "Conflict Detected");
    public static final String LB_GDBHostPage_0b =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz85", "Select which host will store global device information.");
    public static final String LB_GDBHostPage_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz86", "The hosts you selected do not agree on which host stores global device information.");
    public static final String LB_GDBHostPage_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBdz87", "You need to specify which host will store global device configuration information.  We suggest you select a master server.  You may find it convenient to choose the host where you also want your volume database to reside.");
    /**
     * Three parts joined into one warning; 1a and 1b end with a blank line. In 1a {0} is the
     * drive, {1} the robot and {2} the third value, while 1b uses {0} for the robot and {1} for a
     * slot, so each part takes its own argument list.
     */
    public static final String FMT_DragDropWarn_1a =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz89", "Warning!  Are you sure drive {0} belongs in Robot {1} - {2}?\n\n");
    public static final String FMT_DragDropWarn_1b =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz90", "Robot {0} is fully-serialized, which means that the robot is able to provide the location and serial numbers of the drives located within the robot.  Slot {1} in the robot is empty either because the drive that resides at that address is not attached to any host, or is attached to a host you did not scan, or is attached to a host you did scan but the drive''s serial number is not available.  The latter case, while unusual, would be one reason why the drive could not automatically be matched to the robot at the proper location.\n\n");
    /**
     * Uses the same {0}, {1} and {2} as part 1a, plus {3} for the slot.
     */
    public static final String FMT_DragDropWarn_1c =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz91", "If you are sure that your scan covered all the hosts with drives that may reside in Robot {1} - {2} and you are confident that drive {0} belongs at slot {3}, then select Continue and the wizard will proceed with that configuration.  If you are unsure, then cancel the dialog and read the online help for more information.\n\nDo you want to continue?");
    public static final String FMT_DragDropWarn_2a =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz92", "Warning!  This move will misconfigure the drive.\n\nBoth the robot and the drive are serialized, which means that the robot can provide the location and serial numbers of the drives located within the robot, and the drive can provide its serial number.  With this knowledge auto-discovery is able to accurately match the drive to the robotic library at the correct location. \n\nMoving the drive to another location would result in a misconfiguration.");
    /**
     * Ends with a blank line so LB_DragDropWarn_3b can follow directly; 3b has no placeholder and
     * uses single apostrophes.
     */
    public static final String FMT_DragDropWarn_3a =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz93", "Warning!  Drive {0} does not belong in Robot {1} - {2}.\n\n");
    public static final String LB_DragDropWarn_3b =
            ResourceTranslator.translateDefaultBundle("JnBmedFMdz94", "Both the robot and the drive are serialized, which means that the robot can provide the location and serial numbers of the drives located within the robot, and the drive can provide its serial number.  With this knowledge auto-discovery is able to accurately match the drives to the right robotic library at the correct location. \n\nThe drive's serial number is not in the robot's list and therefore does not belong at the position you have indicated.");

    /**
     * Start of the volume wizard texts; {0} is the Media Manager host, and the \n\n escapes
     * separate the greeting from the description.
     */
    public static final String FMT_PanelIntro_Text =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz00", "Welcome to the Volume Configuration Wizard.\n\nThis wizard will help you configure volumes for use in devices on Media Manager {0}.  Volumes are removable media that are configured for use by Media Manager.");

    /**
     * FMT_PanelIntro_0, _1 and _2 carry no placeholder despite the FMT_ prefix; _1 and _2 are the
     * two items that follow the colon in _0.
     */
    public static final String FMT_PanelIntro_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz01", "You can do the following:");

    public static final String FMT_PanelIntro_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz02", "Inventory a robot.  The wizard automatically adds volumes for new media it discovers in the robot.");
    public static final String FMT_PanelIntro_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz03", "Create new volumes for use in standalone drives.");
    /**
     * Ends with a colon; LB_PanelIntro_warning_1 and _2 are the two items, the first ending with
     * or.
     */
    public static final String LB_PanelIntro_warning =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz00", "This wizard configures volumes with default media types.  You should use the more advanced features provided in the Media and Device Management utility to configure volumes for use in robots that:");
    public static final String LB_PanelIntro_warning_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz01", "support more than one type of media; or");
    public static final String LB_PanelIntro_warning_2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz02", "have drives of a type different from the robot's default drive type.");
    public static final String LB_PanelDeviceTree_Title =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz03", "Select Device");
    public static final String LB_PanelDeviceTree_SubTitle =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz04", "Select the device for volume configuration.");
    public static final String LB_PanelDeviceTree_Text =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz05", "Select the robot you want to inventory or the type of standalone drive for which you want to configure volumes.");
    /**
     * {0} is the robot, {1} its volume database host and {2} the current host, and {1} and {2}
     * each repeat. With R, B and C the advice ends by saying to change the robot's volume database
     * host to C.
     */
    public static final String FMT_PanelDeviceTree_mismatchedHosts_robotic =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz04", "Warning!  {0} is currently configured to use host {1} to maintain and manage its volumes.  However, you are running the wizard for volume configuration on Media Manager host {2}.\n\nIf you continue, the volumes will be configured on {1}.  If you prefer to configure the volumes on {2}, you must do the following:\n\n1.  Cancel the wizard.\n2.  Change the robot''s volume database host to {2} using the Media and Device Management utility.\n3.  Rerun the wizard.\n\n");

    /**
     * Same structure with {0} as the device host; {0}''s and drives'' print as hostA's and drives'
     * under MessageFormat.
     */
    public static final String FMT_PanelDeviceTree_mismatchedHosts_SA =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz05", "Warning!  The standalone drives on {0} are currently configured to use host {1} to maintain and manage their volumes.  However, you are running the wizard for volume configuration on Media Manager host {2}.\n\nIf you continue, the volumes will be configured on {1}.  If you prefer to configure the volumes on {2}, you must do the following:\n\n1.  Cancel the wizard.\n2.  Change {0}''s standalone drives'' volume database host to {2} using the Media and Device Management utility.\n3.  Rerun the wizard.\n\n");

    /**
     * FMT_PanelDeviceTree_mismatchedHosts_robotic and _SA both end with a blank line so this final
     * note can follow either one directly.
     */
    public static final String FMT_PanelDeviceTree_mismatchedHosts_final =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz06", "Note:  It is recommended that you use a single volume database host to maintain and manage all of your robotic and standalone volumes.\n\nDo you want to continue?");

    public static final String LB_PanelDeviceTree_ClickNext_robot =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz07", "To inventory the robot, click Next.");
    public static final String LB_PanelDeviceTree_ClickNext_SA =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz08", "To configure volumes, click Next.");
    public static final String LB_PanelRobotInv_SubTitle =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz09", "Start the robot inventory.");
    public static final String FMT_PanelRobotInv_Text =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz08", "Next the wizard will inventory the contents of {0} and update the volume configuration on {1} with the results.  Make sure that all of the new media that you want to use for backups are in the robot.");
    public static final String LB_PanelRobotInv_warning1 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz10", "WARNING: Before performing the inventory, make sure there are no cleaning tapes in the robot.  If you encounter problems removing cleaning tapes from the robot, or want to keep the cleaning tapes in the robot, click the Help button for guidance.");
    /**
     * Has a placeholder for the media type even though it is named LB_.
     */
    public static final String LB_PanelRobotInv_warning2 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz11", "WARNING: Clicking Next will cause the robot inventory to create volumes of media type {0}.  If this is not what you want, click Cancel and use the Media and Device Management utility to inventory the robot.");
    public static final String LB_PanelRobotInv_ClickNext =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz12", "To start the robot inventory, click Next.");
    public static final String LB_PanelRobotInvResults_Title =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz09", "Robot Inventory");
    /**
     * No placeholder despite the FMT_ prefix; LB_PanelRobotInvResults_Title just above uses an FM
     * key despite its LB_ prefix.
     */
    public static final String FMT_PanelRobotInvResults_SubTitle =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz10", "View the results of the inventory.");
    public static final String FMT_PanelRobotInvResults_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz11", "Performing robot inventory of {0} and updating the Media Manager volume configuration on {1}...");
    public static final String LB_PanelStandalone_Title =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz13", "Volumes for Standalone Drives");
    public static final String FMT_PanelStandalone_SubTitle =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz12", "Configure {0} volumes");
    /**
     * Three arguments, type, volume database host and device host;
     * FMT_PanelStandalone_Text_NoRemMedSrvs below takes two, type and host, so the two variants
     * need different argument lists.
     */
    public static final String FMT_PanelStandalone_Text_RemMedSrvs =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz13", "The wizard will create one or more {0} type volumes on volume database host {1} to be used by the standalone drive(s) on device host {2}.");
    public static final String FMT_PanelStandalone_Text_NoRemMedSrvs =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz14", "The wizard will create one or more {0} type volumes to be used by the standalone drive(s) on {1}.");
    public static final String FMT_PanelStandalone_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz15", "How many {0} volumes?");
    public static final String FMT_PanelStandalone_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz16", "Currently defined standalone {0} volumes:");
    /**
     * Its own key and text, Finished!, separate from LB_Finished, which comes from
     * vrts.LocalizedConstants.
     */
    public static final String LB_MedPanelEnd_Title =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz14", "Finished!");
    public static final String LB_MedPanelEnd_Text =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz15", "You have successfully completed the NetBackup Volume Configuration Wizard.\n\nYou may view and modify the current configuration with the Media and Device Management utility.");
    public static final String LB_MedPanelEnd_0 =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz16", "Configure More Volumes");
    public static final String FMT_No_Device_Hosts =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz17", "There are no device hosts configured on Media Manager server {0}.");
    public static final String FMT_StandaloneDriveType =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz18", "Standalone {0} drives");
    /**
     * The same opening as FMT_RobotInventory_compare2_robotVMhostArg, but as a separate entry
     * without any placeholder.
     */
    public static final String LB_ItIsRecommended =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz17", "It is recommended that you do one of the following:");
    public static final String FMT_not_support_robottype_robots =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz19", "The wizard does not support {0} robots.  For more information, click Help.");
    public static final String FMT_not_support_drivetype_standalone_drives =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz20", "The wizard does not support {0} standalone drives.  For more information, click Help.");
    public static final String LB_PanelMoreDriveTypes_Title =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz18", "Specify if Multiple Drive Types Exist");
    public static final String LB_PanelMoreDriveTypes_SubTitle =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz19", "Specify if the robot has more than one type of drive.");
    public static final String FMT_PanelMoreDriveTypes_Text =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz21", "The wizard determined that all of the drives in {0} on device host {1} are of type {2}.  If the robot has more than one type of drive, the wizard cannot inventory the robot.");
    public static final String FMT_PanelMoreDriveTypes_Text_1 =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz22", "Does the robot have at least one other drive on a different device host that is not of type {0}?  If you are not sure, answer yes.");
    /**
     * LB_PanelMoreDriveTypes_Yes and _No both take the drive type in {0}, even though named LB_.
     */
    public static final String LB_PanelMoreDriveTypes_Yes =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz20", "Yes, there are drives in the robot that are not of type {0}.");
    public static final String LB_PanelMoreDriveTypes_No =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz21", "No, all drives in the robot are of type {0}.");
    /**
     * The example in the text names two drive models; it is literal text, with no placeholder.
     */
    public static final String LB_PanelMoreDriveTypes_Note =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz22", "A robot is considered to have more than one type of drive if the media written in any one drive cannot be read or written in any other drive.  For example, a robot with a Quantum DLT7000 and a Quantum DLT8000 is considered to have more than one type of drive since the DLT7000 drive cannot read tapes written in the DLT8000 drive.");
    public static final String LB_PanelMoreDriveTypes_ClickNext_InvRobot =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz23", "To inventory {0}, click Next.");
    /**
     * {0} is the robot and {1} the device host; robot''s prints as robot's under MessageFormat.
     */
    public static final String FMT_VolWiz_SpecifyDeviceHost =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz23", "There are no drives in {0} attached to {1}.\n\nPlease specify the name of a device host where one of the robot''s drives is attached.");
    /**
     * Variants A and B give the same refusal, A naming the robot at the end and B at the start;
     * both take the robot in {0}.
     */
    public static final String FMT_VolWiz_RobotNotSupportedByVolWizard_A =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz24", "The Volume Configuration Wizard cannot inventory robots that have more than one type of drive.  Use the advanced robot inventory features of the Media and Device Management utility to configure volumes for {0}.");
    public static final String FMT_VolWiz_RobotNotSupportedByVolWizard_B =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz25", "The Volume Configuration Wizard cannot inventory {0} since it has more than one type of drive.  Use the advanced robot inventory feature of the Media and Device Management utility to configure volumes for this robot.");
    /**
     * {0} appears twice for the same robot.
     */
    public static final String FMT_VolWiz_NoDrivesInRobot =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz26", "The wizard can not inventory {0} due to misconfiguration; there are no drives configured for {0}.");
    public static final String LB_VolWiz_SpecifyDeviceHost =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz24", "You must specify a device host.");
    public static final String FMT_VolWiz_NoRobotOnRobotCtrlHost =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz27", "The wizard can not inventory {0} due to misconfiguration; there is no entry for the robot on its robot control host, {1}.");
    public static final String FMT_VolWiz_NoInventoryDueToError =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz28", "The wizard can not inventory {0} due to an error retrieving data from its robot control host, {1}.");
    public static final String FMT_VolWiz_NoDrivesInRobotOnDeviceHost =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz29", "There are no drives in {0} attached to {1}.");
    /**
     * Four arguments: robot, drive index, device host and version; a blank line separates each of
     * the three paragraphs.
     */
    public static final String FMT_VolWiz_CantGetDriveTypeOfDriveOnDeviceHost =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz30", "The wizard can not inventory {0} because the robot has a drive whose drive type can not be determined.  (The drive is at drive index {1} on device host {2}, version {3}).\n\nThe wizard needs the drive type to determine the correct media type to assign to any new volumes created during the inventory.\n\nUse the advanced robot inventory feature of the Media and Device Management utility to configure volumes for this robot.");
    public static final String LB_PanelCleaning_Title =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz25", "Identify Cleaning Media");
    public static final String FMT_PanelCleaning_SubTitle =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz31", "Mark all the slots in {0} that contain cleaning media.");
    public static final String LB_PanelCleaning_ClickNext =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz26", "To configure marked volumes as cleaning media, click Next.");
    public static final String LB_PanelCleaning_Toggle =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz27", "Show only volumes that were just added.");
    public static final String BT_PanelCleaning_UnmarkSelected =
            ResourceTranslator.translateDefaultBundle("JnBmedBTmz00", "Unmark Selected");
    public static final String BT_PanelCleaning_MarkSelected =
            ResourceTranslator.translateDefaultBundle("JnBmedBTmz01", "Mark Selected");
    /**
     * The _single texts take a volume in {0} and a slot in {1}; the _multiple texts carry no
     * placeholder and end with a period, so a list of volumes has to be shown after them.
     */
    public static final String FMT_PanelCleaning_CantUnmarkClnTape_single =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz32", "{0} in slot {1} is already configured as a cleaning media type and can not be unmarked.");
    public static final String FMT_PanelCleaning_CantUnmarkClnTape_multiple =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz33", "The following are already configured as cleaning tapes and can not be unmarked.");
    public static final String FMT_PanelCleaning_CantMarkAssignedVol_single =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz34", "{0} in slot {1} is already assigned and can not be marked as cleaning media.");
    public static final String LB_PanelCleaning_CantMarkAssignedVol_multiple =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz28", "The following are already assigned and can not be marked as cleaning media.");
    /**
     * Three arguments: {0} is the robot and appears twice, {1} the media types already listed and
     * {2} the one type the wizard will add.
     */
    public static final String FMT_VolWiz_MultipleMediaTypes =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz35", "Warning!  {0} is currently configured with more than one type of media.\n\nThe volume database currently lists volumes in {0} of type: {1}.  This may indicate that the robot has more than one type of drive, which requires the more advanced features of the Media and Device Management utility.  If you continue with the inventory, the volume wizard will add new volumes of only one type: {2}.\n\nDo you want to continue?");
    public static final String FMT_VolWiz_CantInventoryDueToError =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz36", "The wizard can not inventory the robot because of the following error:\n\n{0}");
    public static final String LB_PanelRobotInvResults_Title_Cln =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz29", "Robot Inventory (Cleaning Media)");
    /**
     * Three arguments in order: robot, media type and host; the ellipsis ends the sentence as
     * literal text.
     */
    public static final String FMT_PanelRobotInvResults_0_Cln =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz37", "Performing robot inventory of {0} with media type {1} and updating the Media Manager volume configuration on {2}...");
    /**
     * {0} is the cleaning media type, {1} the error text and {2} the media type all new media
     * received; blank lines separate the three parts.
     */
    public static final String FMT_VolWiz_CantConfigureCleaningMedia_RetrieveErr =
            ResourceTranslator.translateDefaultBundle("JnBmedFMmz38", "The wizard is unable to update the media type of any new cleaning media to {0} due to the following error:\n\n{1}\n\n(All new media found in the robot, including cleaning media, were configured with media type {2}.)");
    public static final String LB_VolWiz_CantConfigureCleaningMedia_DeleteErr =
            ResourceTranslator.translateDefaultBundle("JnBmedLBmz30", "The wizard can not configure the marked volumes as cleaning media due to an error deleting the volumes.");
}
