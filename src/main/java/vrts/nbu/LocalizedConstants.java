/*
 * Holds the administration client's user-visible text, message patterns and image locations as
 * constant fields of one interface that extends vrts.LocalizedConstants. Each String field comes
 * from ResourceTranslator.translateDefaultBundle, given a key and English text, and most image
 * path fields are followed by a URL field built from them through Util.getURL. None of these
 * initializers is a compile-time constant, so each runs once, top to bottom, when the interface is
 * first initialized, and some fields read fields declared earlier. The fields are final and are
 * read by name.
 */
package vrts.nbu;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Interface fields are implicitly public, static and final, so any class can read them as
 * LocalizedConstants.NAME, and a class that implements this interface can use the bare names. A
 * field declared here with the same name as one in vrts.LocalizedConstants hides the parent's
 * field for reads through this type. If any initializer below throws, initialization fails with
 * ExceptionInInitializerError, and every later attempt to read a field of this interface fails
 * with NoClassDefFoundError. A single failing resource call therefore makes the whole set
 * unusable.
 */
public interface LocalizedConstants extends vrts.LocalizedConstants
{
    /**
     * Every translateDefaultBundle call passes a key string first and the English text second. The
     * key must stay exactly as written, because changing one character makes the call ask for a
     * different entry. Two fields that share a key would get the same bundle text, so each new
     * field needs a key that no other field here uses.
     */
    String BT_Impact_Report = ResourceTranslator.translateDefaultBundle("JnBBT_Im_Rep", "Impact Report");
    String MNe_Append_Master_Server = ResourceTranslator.translateDefaultBundle("JnBM.ApdMstr", "Append Master Server...");
    String MN_Class = ResourceTranslator.translateDefaultBundle("JnBMN__Class", "Class");
    String MN_Large_Icons = ResourceTranslator.translateDefaultBundle("JnBMNLgIcons", "Large Icons");
    String MN_Small_Icons = ResourceTranslator.translateDefaultBundle("JnBMNSmIcons", "Small Icons");
    /**
     * The product and window names from here to ST_NetBackup_DataCenter use one key stem with a
     * running number, JcMuti000120 through JcMuti000153, including the image path entries in
     * between. A new entry in this run must not reuse a number that is already taken.
     */
    String ST_Version = ResourceTranslator.translateDefaultBundle("JcMuti000120", "Version");
    String ST_Copyright = ResourceTranslator.translateDefaultBundle("JcMuti000121", "Copyright 1993-2000");
    String ST_VERITAS_Software_Corporation = ResourceTranslator.translateDefaultBundle("JcMuti000122", "Example Vendor Ltd");
    String ST_All_Rights_Reserved = ResourceTranslator.translateDefaultBundle("JcMuti000123", "All Rights Reserved");
    String ST_NetBackup = ResourceTranslator.translateDefaultBundle("JcMuti000124", "NetBackup");
    String ST_Backup_Policy_Management = ResourceTranslator.translateDefaultBundle("JcMuti000125", "Backup Policy Management");
    String ST_Device_Monitor = ResourceTranslator.translateDefaultBundle("JcMuti000126", "Device Monitor");
    String ST_Activity_Monitor = ResourceTranslator.translateDefaultBundle("JcMuti000127", "Activity Monitor");
    String ST_Reports = ResourceTranslator.translateDefaultBundle("JcMuti000128", "Reports");
    String ST_Media_and_Device_Management = ResourceTranslator.translateDefaultBundle("JcMuti000129", "Media and Device Management");
    String ST_Storage_Unit_Management = ResourceTranslator.translateDefaultBundle("JcMuti000130", "Storage Unit Management");
    String ST_About_NetBackup = ResourceTranslator.translateDefaultBundle("JcMuti000131", "About NetBackup");
    String ST_About_Backup_Policy_Management = ResourceTranslator.translateDefaultBundle("JcMuti000132", "About Backup Policy Management");
    String ST_About_Device_Monitor = ResourceTranslator.translateDefaultBundle("JcMuti000133", "About Device Monitor");
    String ST_About_Activity_Monitor = ResourceTranslator.translateDefaultBundle("JcMuti000134", "About Activity Monitor");
    String ST_About_Reports = ResourceTranslator.translateDefaultBundle("JcMuti000135", "About Reports");
    String ST_About_Media_and_Device_Management = ResourceTranslator.translateDefaultBundle("JcMuti000136", "About Media and Device Management");
    String ST_About_Storage_Unit_Management = ResourceTranslator.translateDefaultBundle("JcMuti000137", "About Storage Unit Management");
    String ST_Backup_Archive_Restore = ResourceTranslator.translateDefaultBundle("JcMuti000138", "Backup, Archive and Restore");
    String ST_About_Backup_Archive_Restore = ResourceTranslator.translateDefaultBundle("JcMuti000139", "About Backup, Archive and Restore");
    /**
     * These About images point under vrts/common/utilities/images instead of vrts/nbu/images.
     * Unlike most image paths further down, none of them gets a URL field here, so readers receive
     * only the path string and must resolve it themselves.
     */
    String GF_About_Backup_Archive_Restore = ResourceTranslator.translateDefaultBundle("JcMuti000140", "vrts/common/utilities/images/bar.gif");
    String GF_About_Backup_Policy_Management =
        ResourceTranslator.translateDefaultBundle("JcMuti000141", "vrts/common/utilities/images/bpmgmt.gif");
    String GF_About_Device_Monitor =
        ResourceTranslator.translateDefaultBundle("JcMuti000142", "vrts/common/utilities/images/dmtr.gif");
    String GF_About_Activity_Monitor =
        ResourceTranslator.translateDefaultBundle("JcMuti000143", "vrts/common/utilities/images/amtr.gif");
    String GF_About_Reports =
        ResourceTranslator.translateDefaultBundle("JcMuti000144", "vrts/common/utilities/images/reports.gif");
    String GF_About_Media_and_Device_Management =
        ResourceTranslator.translateDefaultBundle("JcMuti000145", "vrts/common/utilities/images/mediamgmt.gif");
    String GF_About_Storage_Unit_Management =
        ResourceTranslator.translateDefaultBundle("JcMuti000146", "vrts/common/utilities/images/sumgmt.gif");
    /**
     * GF_About_NetBackup_Administration follows the same pattern as the GF_About paths above: a
     * path string with no URL field beside it.
     */
    String GF_About_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JcMuti000147", "vrts/common/utilities/images/admin.gif");
    String ST_NetBackup_BusinessServer = ResourceTranslator.translateDefaultBundle("JcMuti000148", "NetBackup BusinesServer");
    String ST_NetBackup_GDM = ResourceTranslator.translateDefaultBundle("JcMuti000149", "Global Data Manager");
    String ST_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JcMuti000150", "NetBackup Administration");
    String ST_About_NetBackup_Administration = ResourceTranslator.translateDefaultBundle("JcMuti000151", "About NetBackup Administration");
    String ST_HSM_FSA = ResourceTranslator.translateDefaultBundle("JcMuti000152", "File System Analyzer");
    String ST_NetBackup_DataCenter = ResourceTranslator.translateDefaultBundle("JcMuti000153", "NetBackup DataCenter");
    String LAUNCH_FRAME_TITLE = ResourceTranslator.translateDefaultBundle("JnBadm_L_TTL", "NetBackup Administration - Java");
    String GDM_FRAME_TITLE = ResourceTranslator.translateDefaultBundle("JnBgdm_L_TTL", "Global Data Manager");
    String LB_Login = ResourceTranslator.translateDefaultBundle("JnBLB__Login", "Login");
    String LB_Login_in_progress = ResourceTranslator.translateDefaultBundle("JnBadm_Login", "Login in progress");
    /**
     * From here the LB fields hold label text, and the LBc fields hold the same label followed by
     * a colon. They often come in pairs, such as LB_Barcode_tag and LBc_Barcode_tag a few lines
     * down. The keys of such a pair differ only by LB versus L. (JnBLBBarcTag versus
     * JnBL.BarcTag), so a bundle can translate the two forms differently.
     */
    String LBc_Absolute_pathname = ResourceTranslator.translateDefaultBundle("JnBL.AbsPath", "Absolute pathname:");
    String LB_Active = ResourceTranslator.translateDefaultBundle("JnBLB_Active", "Active");
    String LB_Backup_network_drives = ResourceTranslator.translateDefaultBundle("JnBLBBUNetDr", "Backup network drives");
    String LB_Barcode_tag = ResourceTranslator.translateDefaultBundle("JnBLBBarcTag", "Barcode tag");
    String LBc_Barcode_tag = ResourceTranslator.translateDefaultBundle("JnBL.BarcTag", "Barcode tag:");
    String LB_Block_device = ResourceTranslator.translateDefaultBundle("JnBLB_BlkDev", "Block device");
    String LBc_Block_device = ResourceTranslator.translateDefaultBundle("JnBL._BlkDev", "Block device:");
    String LB_Block_level_incremental = ResourceTranslator.translateDefaultBundle("JnBLBBlockIn", "Block level incremental");
    /**
     * The pattern takes three arguments: {0} after the colon, {1} before the word status on the
     * second line, and {2} before the closing period. With the arguments srv1, login and 25 it
     * reads Cannot connect to NB-Java application server: srv1, then a line break, then login
     * status: 25. The \n is a Java escape, so the line break is already part of the English text.
     */
    String LBc_Cannot_connect_to_app_server = ResourceTranslator.translateDefaultBundle("JnBRptconsrv", "Cannot connect to NB-Java application server: {0}\n{1} status: {2}.");
    String LB_Character_device = ResourceTranslator.translateDefaultBundle("JnBLBCharDev", "Character device");
    String LBc_Character_device = ResourceTranslator.translateDefaultBundle("JnBL.CharDev", "Character device:");
    String LB_Classes = ResourceTranslator.translateDefaultBundle("JnBLBClasses", "Classes");
    String LBc_Class_to_copy = ResourceTranslator.translateDefaultBundle("JnBL.ClasCpy", "Class to copy:");
    String LBc_Class_name = ResourceTranslator.translateDefaultBundle("JnBL.ClassNa", "Class name:");
    String LBc_Class_type = ResourceTranslator.translateDefaultBundle("JnBL.ClassTy", "Class type:");
    String LBc_Class_storage_unit = ResourceTranslator.translateDefaultBundle("JnBL.ClStoUn", "Class storage unit:");
    String LBc_Class_volume_pool = ResourceTranslator.translateDefaultBundle("JnBL.ClVolPo", "Class volume pool:");
    String LB_Cleaning_count = ResourceTranslator.translateDefaultBundle("JnBLBClngCnt", "Cleaning count");
    String LBc_Cleaning_count = ResourceTranslator.translateDefaultBundle("JnBL.ClngCnt", "Cleaning count:");
    String LB_Client = ResourceTranslator.translateDefaultBundle("JnBLB_Client", "Client");
    String LBc_Client = ResourceTranslator.translateDefaultBundle("JnBL._Client", "Client:");
    String LBc_Clients = ResourceTranslator.translateDefaultBundle("JnBL.Clients", "Clients:");
    String LBc_Client_host_name = ResourceTranslator.translateDefaultBundle("JnBL.CliHstN", "Client (host name):");
    String LBc_Client_name = ResourceTranslator.translateDefaultBundle("JnBL.ClientN", "Client name:");
    String LB_Collect_disaster_recovery_info = ResourceTranslator.translateDefaultBundle("JnBLBDisastr", "Collect disaster recovery information");
    String LB_Compression = ResourceTranslator.translateDefaultBundle("JnBLBCompres", "Compression");
    String LB_Concurrent_data_streams = ResourceTranslator.translateDefaultBundle("JnBLBConDtSt", "Allow multiple data streams");
    String LB_Cross_mount_points = ResourceTranslator.translateDefaultBundle("JnBLBCrsMtPt", "Cross mount points");
    /**
     * This text and the next are worded to read as one setting, Compress catalog after: ... days
     * (0 = do not compress). They have separate keys, so a translation must keep the two halves in
     * agreement on its own.
     */
    String LBc_Delay_to_compress_db = ResourceTranslator.translateDefaultBundle("JnBL._CDBDly", "Compress catalog after:");
    String LB_Days_0_dont_compress = ResourceTranslator.translateDefaultBundle("JnBLB_CDBD_D", "days (0 = do not compress)");
    String LB_Density = ResourceTranslator.translateDefaultBundle("JnBLBDensity", "Density");
    String LBc_Density = ResourceTranslator.translateDefaultBundle("JnBL.Density", "Density:");
    String LB_Description = ResourceTranslator.translateDefaultBundle("JnBLB___Desc", "Description");
    String LBc_Description = ResourceTranslator.translateDefaultBundle("JnBL.___Desc", "Description:");
    String LB_Device_Name = ResourceTranslator.translateDefaultBundle("JnBLBDevName", "Device name (Ex. TAPE0)");
    String LBc_Device_Name = ResourceTranslator.translateDefaultBundle("JnBL.DevName", "Device name (Ex. TAPE0):");
    String LB_Directory = ResourceTranslator.translateDefaultBundle("JnBLBDirecto", "Directory");
    String LBc_Duration = ResourceTranslator.translateDefaultBundle("JnBL.Duratio", "Duration:");
    String LBc_Duration_to_retain_logs = ResourceTranslator.translateDefaultBundle("JnBL.RetLogs", "Duration to retain logs:");
    String LBc_EMail_address_for_notification = ResourceTranslator.translateDefaultBundle("JnBL.__Email", "E-mail address for notifications:");
    String LB_Encryption = ResourceTranslator.translateDefaultBundle("JnBLBEncrypt", "Encryption");
    String LBc_Ends = ResourceTranslator.translateDefaultBundle("JnBL.___Ends", "Ends:");
    String LB_Follow_NFS = ResourceTranslator.translateDefaultBundle("JnBLBFollNFS", "Follow NFS");
    String LBc_Frequency = ResourceTranslator.translateDefaultBundle("JnBL.Frequen", "Frequency:");
    String LB_Global_attributes = ResourceTranslator.translateDefaultBundle("JnBLB_GloAtt", "Global Attributes");
    String LB_Hardware = ResourceTranslator.translateDefaultBundle("JnBLBHardwar", "Hardware");
    String LBc_Hardware = ResourceTranslator.translateDefaultBundle("JnBL.Hardwar", "Hardware:");
    String LBc_Hardware_and_opsys = ResourceTranslator.translateDefaultBundle("JnBL.HWandOS", "Hardware and operating system:");
    String LB_Host_name = ResourceTranslator.translateDefaultBundle("JnBLBHostnam", "Host name");
    String LBc_Host_name = ResourceTranslator.translateDefaultBundle("JnBL.Hostnam", "Host name:");
    String LBc_TIR_Retention = ResourceTranslator.translateDefaultBundle("JnBL.K_TIR_I", "How long to keep TIR information:");
    /**
     * The column heading CH_IFRFR further down uses the initials of this label's text as its
     * heading, under a key that differs from this one only in its middle part.
     */
    String LB_Individual_file_rfr = ResourceTranslator.translateDefaultBundle("JnBLB__IFRFR", "Individual file restore from raw");
    String LB_Information_Store = ResourceTranslator.translateDefaultBundle("JnBLBInfStor", "Information Store");
    String LBc_Job_priority = ResourceTranslator.translateDefaultBundle("JnBL.JobPrio", "Job priority:");
    String LBc_Keyword_phrase_optional = ResourceTranslator.translateDefaultBundle("JnBL.KeyPhrs", "Keyword phrase (optional):");
    String LB_Maximum_cleanings = ResourceTranslator.translateDefaultBundle("JnBLBMaxmCln", "Maximum cleanings");
    String LBc_Maximum_cleanings = ResourceTranslator.translateDefaultBundle("JnBL.MaxmCln", "Maximum cleanings:");
    String LB_Maximum_mounts = ResourceTranslator.translateDefaultBundle("JnBLBMaxmMnt", "Maximum mounts");
    String LBc_Maximum_mounts = ResourceTranslator.translateDefaultBundle("JnBL.MaxmMnt", "Maximum mounts:");
    /**
     * The percent sign in this key, and in the matching JnBCHJob%Cla key of CH_Jobs_Class, is only
     * part of a lookup string. Neither text is passed through a format call in this file.
     */
    String LBc_Limit_jobs_per_class = ResourceTranslator.translateDefaultBundle("JnBL.Job%Cla", "Limit jobs per class:");
    String LBc_Max_jobs_per_client = ResourceTranslator.translateDefaultBundle("JnBL.MaxJobs", "Maximum jobs per client:");
    /**
     * This text is worded to follow LBc_Media_mount_timeout on the next line, giving Media mount
     * timeout: ... minutes (0 = no timeout). As with the catalog compression pair above, the
     * halves are translated under separate keys.
     */
    String LB_Minutes_0_no_timeout = ResourceTranslator.translateDefaultBundle("JnBLBMedMntM", "minutes (0 = no timeout)");
    String LBc_Media_mount_timeout = ResourceTranslator.translateDefaultBundle("JnBL.MedMntT", "Media mount timeout:");
    String LB_Media_type = ResourceTranslator.translateDefaultBundle("JnBLBMedType", "Media type");
    String LBc_Media_type = ResourceTranslator.translateDefaultBundle("JnBL.MedType", "Media type:");
    String LB_Media_ID = ResourceTranslator.translateDefaultBundle("JnBLB__MedID", "Media ID");
    String LBc_Media_ID = ResourceTranslator.translateDefaultBundle("JnBL.__MedID", "Media ID:");
    String LB_Media_multiplexing = ResourceTranslator.translateDefaultBundle("JnBLB____MPX", "Media multiplexing");
    String LBc_Media_multiplexing = ResourceTranslator.translateDefaultBundle("JnBL.____MPX", "Media multiplexing:");
    String LB_Name = ResourceTranslator.translateDefaultBundle("JnBLB___Name", "Name");
    String LBc_New_class = ResourceTranslator.translateDefaultBundle("JnBL.NewClas", "New class:");
    String LBc_New_schedule = ResourceTranslator.translateDefaultBundle("JnBL.NewSche", "New schedule:");
    String LB_No_rewind_device = ResourceTranslator.translateDefaultBundle("JnBLBNRewDev", "No rewind device");
    String LBc_No_rewind_device = ResourceTranslator.translateDefaultBundle("JnBL.NRewDev", "No rewind device:");
    String LB_Non_Robotic = ResourceTranslator.translateDefaultBundle("JnBLB_NRobot", "Non Robotic");
    String LBc_Non_Robotic = ResourceTranslator.translateDefaultBundle("JnBL._NRobot", "Non Robotic:");
    String LB_OpSys = ResourceTranslator.translateDefaultBundle("JnBLB_____OS", "Operating System");
    String LBc_OpSys = ResourceTranslator.translateDefaultBundle("JnBL._____OS", "Operating System:");
    String LBc_Ovr_class_storage_unit = ResourceTranslator.translateDefaultBundle("JnBL.OvClStU", "Override class storage unit:");
    String LBc_Ovr_class_volume_pool = ResourceTranslator.translateDefaultBundle("JnBL.OvClVoP", "Override class volume pool:");
    String LB_Password = ResourceTranslator.translateDefaultBundle("JnBLBPasswor", "Password");
    String LB_Pool_name = ResourceTranslator.translateDefaultBundle("JnBLBPoolnam", "Pool name");
    String LBc_Pool_name = ResourceTranslator.translateDefaultBundle("JnBL.Poolnam", "Pool name:");
    String LB_Retention = ResourceTranslator.translateDefaultBundle("JnBLBRetenti", "Retention");
    String LB_Retention_Periods = ResourceTranslator.translateDefaultBundle("JnBLB_RetPer", "Retention Periods");
    String LBc_Retention = ResourceTranslator.translateDefaultBundle("JnBL.Retenti", "Retention:");
    String LB_Rewind_device = ResourceTranslator.translateDefaultBundle("JnBLB_RewDev", "Rewind device");
    String LBc_Rewind_device = ResourceTranslator.translateDefaultBundle("JnBL._RewDev", "Rewind device:");
    String LB_Robot = ResourceTranslator.translateDefaultBundle("JnBLB__Robot", "Robot");
    String LBc_Robot = ResourceTranslator.translateDefaultBundle("JnBL.__Robot", "Robot:");
    String LB_Robots = ResourceTranslator.translateDefaultBundle("JnBLB_Robots", "Robots");
    String LBc_Robots = ResourceTranslator.translateDefaultBundle("JnBL._Robots", "Robots:");
    String LBc_Robot_drive_number = ResourceTranslator.translateDefaultBundle("JnBL.RobDrvN", "Robot drive number:");
    String LB_Schedule = ResourceTranslator.translateDefaultBundle("JnBLBSchedul", "Schedule");
    String LBc_Schedule_backup_attempts = ResourceTranslator.translateDefaultBundle("JnBL.SchedBA", "Schedule backup attempts:");
    /**
     * LB_Host_invalid, LB_Host_required and, further down, LB_Username_required hold whole error
     * sentences despite the LB prefix. They sit among the labels, so a search for messages by
     * prefix alone will miss them.
     */
    String LB_Host_invalid = ResourceTranslator.translateDefaultBundle("JnBHost__inv", "The NetBackup host specified is invalid or does not exist.");
    String LB_Host_required = ResourceTranslator.translateDefaultBundle("JnbHost__req", "A NetBackup host is required.");
    /**
     * The text is a fragment with no placeholder, so the words placed around it stay in whatever
     * order the joining code uses. A translation can change only this piece, not its position in
     * the sentence.
     */
    String LB_tries_per = ResourceTranslator.translateDefaultBundle("JnBLBSchedBT", "tries per");
    String LBc_Schedules = ResourceTranslator.translateDefaultBundle("JnBL._Scheds", "Schedules:");
    String LBc_Start_time = ResourceTranslator.translateDefaultBundle("JnBL.StartTi", "Start time:");
    String LBc_Interval_for_status_reports = ResourceTranslator.translateDefaultBundle("JnBL._SR_Int", "Interval for status reports:");
    String LB_Storage = ResourceTranslator.translateDefaultBundle("JnBLBStorage", "Storage");
    String LBc_Storage = ResourceTranslator.translateDefaultBundle("JnBL.Storage", "Storage:");
    String LB_Server = ResourceTranslator.translateDefaultBundle("JnBLB_Server", "Server");
    String LBc_Server = ResourceTranslator.translateDefaultBundle("JnBL._Server", "Server:");
    /**
     * LB_TIR_with_move_detection on the next line is a lower-case continuation of this label,
     * written to read after it as a sub-option. The column headings CH_TIR and
     * CH_TIR_Move_Detection further down give the same pair in short, title-case form.
     */
    String LB_True_image_restore_information = ResourceTranslator.translateDefaultBundle("JnBLB____TIR", "Collect true image restore information");
    String LB_TIR_with_move_detection = ResourceTranslator.translateDefaultBundle("JnBLBTIRMvDt", "with move detection");
    String LB_Type = ResourceTranslator.translateDefaultBundle("JnBLB___Type", "Type");
    String LBc_Type = ResourceTranslator.translateDefaultBundle("JnBL.___Type", "Type:");
    String LBc_Type_of_backup = ResourceTranslator.translateDefaultBundle("JnBL._TypeBU", "Type of backup:");
    String LBc_Units = ResourceTranslator.translateDefaultBundle("JnBL.__Units", "Units:");
    String LB_User = ResourceTranslator.translateDefaultBundle("JnBLB___User", "User");
    String LBc_User = ResourceTranslator.translateDefaultBundle("JnBL.___User", "User:");
    String LB_Username_required = ResourceTranslator.translateDefaultBundle("JnBUser__req", "A username is required.");
    String LBc_Value = ResourceTranslator.translateDefaultBundle("JnBL.__Value", "Value:");
    String LB_Volume_header_device = ResourceTranslator.translateDefaultBundle("JnBLB__VHDev", "Volume header device");
    String LBc_Volume_header_device = ResourceTranslator.translateDefaultBundle("JnBL.__VHDev", "Volume header device:");
    String LB_Volume_pool = ResourceTranslator.translateDefaultBundle("JnBLB___VolP", "Volume pool");
    String LBc_Volume_pool = ResourceTranslator.translateDefaultBundle("JnBL.___VolP", "Volume pool:");
    String LB_Volume_group = ResourceTranslator.translateDefaultBundle("JnBLB___VolG", "Volume group");
    String LBc_Volume_group = ResourceTranslator.translateDefaultBundle("JnBL.___VolG", "Volume group:");
    String LB_Volume = ResourceTranslator.translateDefaultBundle("JnBLB____Vol", "Volume");
    String LBc_Volume = ResourceTranslator.translateDefaultBundle("JnBL.____Vol", "Volume:");
    String LBc_Wakeup_interval = ResourceTranslator.translateDefaultBundle("JnBL.WakeInt", "Wakeup interval:");
    /**
     * These three wizard sentences are complete and carry their own period. They hold no
     * placeholder, so they can be shown as they are without formatting.
     */
    String LB_To_begin_click_Next = ResourceTranslator.translateDefaultBundle("JnBLBwiz0000", "To begin, click Next.");
    String LB_To_continue_click_Next = ResourceTranslator.translateDefaultBundle("JnBLBwiz0001", "To continue, click Next.");
    String LB_To_exit_click_Finish = ResourceTranslator.translateDefaultBundle("JnBLBwiz0002", "To exit, click Finish.");
    /**
     * CH fields are title-case headings, and many match an LB label on the same subject, for
     * example CH_Barcode_Tag and LB_Barcode_tag. Each has its own key (JnBCH... versus JnBLB...),
     * so a heading and its label can be translated differently. Changing one does not change the
     * other.
     */
    String CH_Absolute_Pathname = ResourceTranslator.translateDefaultBundle("JnBCHAbsPath", "Absolute Pathname");
    String CH_Active = ResourceTranslator.translateDefaultBundle("JnBCH_Active", "Active");
    String CH_Barcode = ResourceTranslator.translateDefaultBundle("JnBCHBarcode", "Barcode");
    String CH_Barcode_Rules = ResourceTranslator.translateDefaultBundle("JnBCHBarcRls", "Barcode Rules");
    String CH_Barcode_Tag = ResourceTranslator.translateDefaultBundle("JnBCHBarcTag", "Barcode Tag");
    String CH_Block_Level_Incr = ResourceTranslator.translateDefaultBundle("JnBCHBlockIn", "Block Level Incr.");
    String CH_Changes_Pending = ResourceTranslator.translateDefaultBundle("JnBCHChgPend", "Changes Pending");
    String CH_Class = ResourceTranslator.translateDefaultBundle("JnBCH__Class", "Class");
    String CH_Client = ResourceTranslator.translateDefaultBundle("JnBCH_Client", "Client");
    String CH_Client_Host_Name = ResourceTranslator.translateDefaultBundle("JnBCHCliHstN", "Client (Host Name)");
    String CH_Client_Name = ResourceTranslator.translateDefaultBundle("JnBCHClientN", "Client Name");
    String CH_Comment = ResourceTranslator.translateDefaultBundle("JnBCHComment", "Comment");
    String CH_Collect_Disaster_Recovery_Info = ResourceTranslator.translateDefaultBundle("JnBCHDisastr", "Disaster Recovery Information");
    String CH_Compression = ResourceTranslator.translateDefaultBundle("JnBCHCompres", "Compression");
    String CH_Concurrent_Data_Streams = ResourceTranslator.translateDefaultBundle("JnBCHConDtSt", "Multiple Data Streams");
    String CH_Cross_Mount_Points = ResourceTranslator.translateDefaultBundle("JnBCHCrsMtPt", "Cross Mount Points");
    String CH_Density = ResourceTranslator.translateDefaultBundle("JnBCHDensity", "Density");
    String CH_Description = ResourceTranslator.translateDefaultBundle("JnBCH___Desc", "Description");
    String CH_Device = ResourceTranslator.translateDefaultBundle("JnBCH_Device", "Device");
    String CH_Encryption = ResourceTranslator.translateDefaultBundle("JnBCHEncrypt", "Encryption");
    String CH_Files = ResourceTranslator.translateDefaultBundle("JnBCH__Files", "Files");
    String CH_Follow_NFS = ResourceTranslator.translateDefaultBundle("JnBCHFollNFS", "Follow NFS");
    String CH_Frequency = ResourceTranslator.translateDefaultBundle("JnBCHFrequen", "Frequency");
    String CH_Hardware = ResourceTranslator.translateDefaultBundle("JnBCHHardwar", "Hardware");
    String CH_Host_Name = ResourceTranslator.translateDefaultBundle("JnBCHHostnam", "Host Name");
    /**
     * The heading text is the initials of LB_Individual_file_rfr. It is the only heading in this
     * block whose text is an abbreviation rather than words.
     */
    String CH_IFRFR = ResourceTranslator.translateDefaultBundle("JnBCH__IFRFR", "IFRFR");
    String CH_Image_ID = ResourceTranslator.translateDefaultBundle("JnBCHImageID", "Image ID");
    /**
     * Jobs/Class is the short heading for LBc_Limit_jobs_per_class. The slash is plain text, not a
     * separator that the code splits on.
     */
    String CH_Jobs_Class = ResourceTranslator.translateDefaultBundle("JnBCHJob%Cla", "Jobs/Class");
    String CH_Keyword_Phrase = ResourceTranslator.translateDefaultBundle("JnBCHKeyPhrs", "Keyword Phrase");
    String CH_Limitations = ResourceTranslator.translateDefaultBundle("JnBCHLimitns", "Limitations");
    String CH_Max_Cleanings = ResourceTranslator.translateDefaultBundle("JnBCHMaxClns", "Max Cleanings");
    String CH_Max_Mounts = ResourceTranslator.translateDefaultBundle("JnBCHMaxMnts", "Max Mounts");
    String CH_Media_Type = ResourceTranslator.translateDefaultBundle("JnBCHMedType", "Media Type");
    String CH_Media_ID = ResourceTranslator.translateDefaultBundle("JnBCH__MedID", "Media ID");
    String CH_Media_Multiplexing = ResourceTranslator.translateDefaultBundle("JnBCH____MPX", "Media Multiplexing");
    String CH_Name = ResourceTranslator.translateDefaultBundle("JnBCH___Name", "Name");
    String CH_NetBackup_State = ResourceTranslator.translateDefaultBundle("JnBCHNBState", "NetBackup State");
    String CH_Operating_System = ResourceTranslator.translateDefaultBundle("JnBCH_____OS", "Operating System");
    String CH_Priority = ResourceTranslator.translateDefaultBundle("JnBCHPriorit", "Priority");
    String CH_Retention = ResourceTranslator.translateDefaultBundle("JnBCHRetenti", "Retention");
    String CH_Retention_Level = ResourceTranslator.translateDefaultBundle("JnBCHRetLeve", "Retention Level");
    String CH_Retention_Period = ResourceTranslator.translateDefaultBundle("JnBCHRetPeri", "Retention Period");
    String CH_Robots = ResourceTranslator.translateDefaultBundle("JnBCH_Robots", "Robots");
    String CH_Schedule = ResourceTranslator.translateDefaultBundle("JnBCHSchedul", "Schedule");
    String CH_Schedule_Count = ResourceTranslator.translateDefaultBundle("JnBCH_SchCnt", "Schedule Count");
    String CH_State = ResourceTranslator.translateDefaultBundle("JnBCH__State", "State");
    String CH_Status = ResourceTranslator.translateDefaultBundle("JnBCH_Status", "Status");
    String CH_Storage = ResourceTranslator.translateDefaultBundle("JnBCHStorage", "Storage");
    String CH_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBCHStorUni", "Storage Unit");
    String CH_Server = ResourceTranslator.translateDefaultBundle("JnBCH_Server", "Server");
    String CH_Time = ResourceTranslator.translateDefaultBundle("JnBCH___Time", "Time");
    String CH_TIR = ResourceTranslator.translateDefaultBundle("JnBCH____TIR", "TIR");
    String CH_TIR_Move_Detection = ResourceTranslator.translateDefaultBundle("JnBCHTIRMvDt", "TIR Move Detection");
    String CH_Type = ResourceTranslator.translateDefaultBundle("JnBCH___Type", "Type");
    String CH_User = ResourceTranslator.translateDefaultBundle("JnBCH___User", "User");
    String CH_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBCH___VolP", "Volume Pool");
    String CH_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBCH___VolG", "Volume Group");
    String CH_Volume = ResourceTranslator.translateDefaultBundle("JnBCH____Vol", "Volume");
    /**
     * TR texts, like the CH headings, are title case and keyed apart from the LB forms. For
     * example, TR_Clients and LBc_Clients share a word but not a key, so a bundle must supply
     * both.
     */
    String TR_Attributes = ResourceTranslator.translateDefaultBundle("JnBTR__Attrs", "Attributes");
    String TR_Clients = ResourceTranslator.translateDefaultBundle("JnBTRClients", "Clients");
    String TR_Device_Hosts = ResourceTranslator.translateDefaultBundle("JnBTRDevHsts", "Device Hosts");
    String TR_Files = ResourceTranslator.translateDefaultBundle("JnBTR__Files", "Files");
    String TR_Robot = ResourceTranslator.translateDefaultBundle("JnBTR__Robot", "Robot");
    String TR_Non_Robotic = ResourceTranslator.translateDefaultBundle("JnBTR_NRobot", "Non Robotic");
    String TR_Schedules = ResourceTranslator.translateDefaultBundle("JnBTR_Scheds", "Schedules");
    String TR_Volume_Groups = ResourceTranslator.translateDefaultBundle("JnBTRVolGrps", "Volume Groups");
    String TR_Volume_Pools = ResourceTranslator.translateDefaultBundle("JnBTR_VolPls", "Volume Pools");
    String TR_Tape_Drives = ResourceTranslator.translateDefaultBundle("JnBTRTapeDvs", "Tape Drives");
    /**
     * {0} takes the status after the comma and {1} the text on the following line. With the
     * arguments 12 and Access denied it reads Unable to login, status: 12, then a line break, then
     * Access denied.
     */
    String ERR_Unable_to_login = ResourceTranslator.translateDefaultBundle("JnBERR_LOGIN", "Unable to login, status: {0}\n{1}");
    /**
     * {0} fills the word before command and {1} the output after the colon. With the arguments cmd
     * and xyz the result is Unexpected output from cmd command: xyz.
     */
    String ERR_Unexpected_output = ResourceTranslator.translateDefaultBundle("JnBERRUOUTPT", "Unexpected output from {0} command: {1}");
    /**
     * The single argument is placed before the fixed suffix, so srv1 becomes srv1 (Media Manager).
     */
    String FMT_Media_Manager = ResourceTranslator.translateDefaultBundle("JnBSS_MedMgr", "{0} (Media Manager)");
    /**
     * The key JnBSSMoMLoad shares its MoMLoad part with JnBGFMoMLoad of GF_MoMLoad further down.
     * With srv1 as the argument the text reads Loading data from srv1.
     */
    String FMT_Loading_data_from = ResourceTranslator.translateDefaultBundle("JnBSSMoMLoad", "Loading data from {0}");
    /**
     * The placeholders follow java.text.MessageFormat syntax. {1,number} formats the second
     * argument as a number for the current locale, so 1234 shows as 1,234 in an English locale.
     * Under those rules the argument must be a Number, because a String in that slot makes
     * formatting throw IllegalArgumentException. Two spaces separate the message from the
     * parenthesis.
     */
    String FMT_ErrStat = ResourceTranslator.translateDefaultBundle("JnBSSErrStat", "{0}  (Status {1,number})");
    /**
     * This is the same layout as FMT_ErrStat, with MM Status in place of Status. The same Number
     * rule applies to the second argument, and the same two spaces come before the parenthesis.
     */
    String FMT_MMErrStat = ResourceTranslator.translateDefaultBundle("JnBSSMMErrSt", "{0}  (MM Status {1,number})");
    /**
     * From here each URL field is built from the String field just above it, so the URL reflects
     * the path returned by the bundle lookup, not the English default. A translated bundle can
     * therefore point an image at another file. The String must stay above its URL, because an
     * initializer may not read, by its simple name, a field of the same interface that is declared
     * later.
     */
    String GF_nblaunch = ResourceTranslator.translateDefaultBundle("JnBadmlaunch", "vrts/nbu/images/nblaunch.gif");
    URL URL_GF_nblaunch = Util.getURL(GF_nblaunch);
    /**
     * Seven -dim images follow (mm, sum, bpm, bar, reports, am, dm), each with its URL declared
     * right after it.
     */
    String GF_mmdim = ResourceTranslator.translateDefaultBundle("JnBadm_DimMM", "vrts/nbu/images/mm-dim.gif");
    URL URL_GF_mmdim = Util.getURL(GF_mmdim);
    String GF_sumdim = ResourceTranslator.translateDefaultBundle("JnBadmDimSUM", "vrts/nbu/images/sum-dim.gif");
    URL URL_GF_sumdim = Util.getURL(GF_sumdim);
    String GF_bpmdim = ResourceTranslator.translateDefaultBundle("JnBadmDimBPM", "vrts/nbu/images/bpm-dim.gif");
    URL URL_GF_bpmdim = Util.getURL(GF_bpmdim);
    String GF_bardim = ResourceTranslator.translateDefaultBundle("JnBadmDimBAR", "vrts/nbu/images/bar-dim.gif");
    URL URL_GF_bardim = Util.getURL(GF_bardim);
    String GF_reportsdim = ResourceTranslator.translateDefaultBundle("JnBadmDimREP", "vrts/nbu/images/reports-dim.gif");
    URL URL_GF_reportsdim = Util.getURL(GF_reportsdim);
    String GF_amdim = ResourceTranslator.translateDefaultBundle("JnBadm_DimAM", "vrts/nbu/images/am-dim.gif");
    URL URL_GF_amdim = Util.getURL(GF_amdim);
    String GF_dmdim = ResourceTranslator.translateDefaultBundle("JnBadm_DimDM", "vrts/nbu/images/dm-dim.gif");
    URL URL_GF_dmdim = Util.getURL(GF_dmdim);
    /**
     * Gs and Gl fields come in pairs whose default files differ only in the letter before .gif,
     * for example news.gif and newl.gif. Their keys differ the same way, as JnBGs and JnBGl.
     * Gs_server further down has no Gl partner.
     */
    String Gs_New = ResourceTranslator.translateDefaultBundle("JnBGs____New", "vrts/nbu/images/news.gif");
    URL URL_Gs_New = Util.getURL(Gs_New);
    String Gl_New = ResourceTranslator.translateDefaultBundle("JnBGl____New", "vrts/nbu/images/newl.gif");
    URL URL_Gl_New = Util.getURL(Gl_New);
    String Gs_Appendhost = ResourceTranslator.translateDefaultBundle("JnBGs_Append", "vrts/nbu/images/appendhosts.gif");
    URL URL_Gs_Appendhost = Util.getURL(Gs_Appendhost);
    String Gl_Appendhost = ResourceTranslator.translateDefaultBundle("JnBGl_Append", "vrts/nbu/images/appendhostl.gif");
    URL URL_Gl_Appendhost = Util.getURL(Gl_Appendhost);
    String Gs_Change = ResourceTranslator.translateDefaultBundle("JnBGs_Change", "vrts/nbu/images/changes.gif");
    URL URL_Gs_Change = Util.getURL(Gs_Change);
    String Gl_Change = ResourceTranslator.translateDefaultBundle("JnBGl_Change", "vrts/nbu/images/changel.gif");
    URL URL_Gl_Change = Util.getURL(Gl_Change);
    String Gs_Copy = ResourceTranslator.translateDefaultBundle("JnBGs___Copy", "vrts/nbu/images/copys.gif");
    URL URL_Gs_Copy = Util.getURL(Gs_Copy);
    String Gl_Copy = ResourceTranslator.translateDefaultBundle("JnBGl___Copy", "vrts/nbu/images/copyl.gif");
    URL URL_Gl_Copy = Util.getURL(Gl_Copy);
    String Gs_Delete = ResourceTranslator.translateDefaultBundle("JnBGs_Delete", "vrts/nbu/images/deletes.gif");
    URL URL_Gs_Delete = Util.getURL(Gs_Delete);
    String Gl_Delete = ResourceTranslator.translateDefaultBundle("JnBGl_Delete", "vrts/nbu/images/deletel.gif");
    URL URL_Gl_Delete = Util.getURL(Gl_Delete);
    String Gs_InsertNew = ResourceTranslator.translateDefaultBundle("JnBGsInsrtNw", "vrts/nbu/images/insertnews.gif");
    URL URL_Gs_InsertNew = Util.getURL(Gs_InsertNew);
    String Gl_InsertNew = ResourceTranslator.translateDefaultBundle("JnBGlInsrtNw", "vrts/nbu/images/insertnewl.gif");
    URL URL_Gl_InsertNew = Util.getURL(Gl_InsertNew);
    /**
     * The four refresh fields take the parent interface's values instead of looking up keys of
     * their own. Assignment copies references, so these names hold the very same String and URL
     * objects as vrts.LocalizedConstants.GF_refreshs and its siblings. Reading those parent fields
     * initializes the parent interface first if it has not been initialized yet.
     */
    String Gs_Refresh = vrts.LocalizedConstants.GF_refreshs;
    URL URL_Gs_Refresh = vrts.LocalizedConstants.URL_GF_refreshs;
    String Gl_Refresh = vrts.LocalizedConstants.GF_refreshl;
    URL URL_Gl_Refresh = vrts.LocalizedConstants.URL_GF_refreshl;
    String Gs_Help = ResourceTranslator.translateDefaultBundle("JnBGs___Help", "vrts/nbu/images/helps.gif");
    URL URL_Gs_Help = Util.getURL(Gs_Help);
    String Gl_Help = ResourceTranslator.translateDefaultBundle("JnBGl___Help", "vrts/nbu/images/helpl.gif");
    URL URL_Gl_Help = Util.getURL(Gl_Help);
    String Gs_server = ResourceTranslator.translateDefaultBundle("JnBGs____srv", "vrts/nbu/images/srvs.gif");
    URL URL_Gs_server = Util.getURL(Gs_server);
    String Gs_Wand = ResourceTranslator.translateDefaultBundle("JnBGs___Wand", "vrts/nbu/images/wands.gif");
    URL URL_Gs_Wand = Util.getURL(Gs_Wand);
    String Gl_Wand = ResourceTranslator.translateDefaultBundle("JnBGl___Wand", "vrts/nbu/images/wandl.gif");
    URL URL_Gl_Wand = Util.getURL(Gl_Wand);
    /**
     * MARK, PARTMARK and UNMARK each exist in a plain form and a NOSEL form, six images in all,
     * each with its own key and file. Replacing one image means checking its partner in the other
     * set.
     */
    String GF_MARK = ResourceTranslator.translateDefaultBundle("JnBGs___Mark", "vrts/nbu/images/mark.gif");
    URL URL_GF_MARK = Util.getURL(GF_MARK);
    String GF_PARTMARK = ResourceTranslator.translateDefaultBundle("JnBGs_PrtMrk", "vrts/nbu/images/partmark.gif");
    URL URL_GF_PARTMARK = Util.getURL(GF_PARTMARK);
    String GF_UNMARK = ResourceTranslator.translateDefaultBundle("JnBGs_Unmark", "vrts/nbu/images/unmark.gif");
    URL URL_GF_UNMARK = Util.getURL(GF_UNMARK);
    String GF_NOSEL_MARK = ResourceTranslator.translateDefaultBundle("JnBGs_NSMark", "vrts/nbu/images/noselmark.gif");
    URL URL_GF_NOSEL_MARK = Util.getURL(GF_NOSEL_MARK);
    String GF_NOSEL_PARTMARK = ResourceTranslator.translateDefaultBundle("JnBGs_NSPMrk", "vrts/nbu/images/noselpartmark.gif");
    URL URL_GF_NOSEL_PARTMARK = Util.getURL(GF_NOSEL_PARTMARK);
    String GF_NOSEL_UNMARK = ResourceTranslator.translateDefaultBundle("JnBGs_NSUMrk", "vrts/nbu/images/noselunmark.gif");
    URL URL_GF_NOSEL_UNMARK = Util.getURL(GF_NOSEL_UNMARK);

    /**
     * The menu icon names mirror the GF_Icon images further down: AMTR, BPMGMT, CLIENT, DMTR,
     * REPORTS, SUMGMT and MEDIAMGMT each appear in both groups, with separate keys and files.
     * GF_IconASSISTANT has no menu icon here.
     */
    String Gs_AMTRMenuIcon = ResourceTranslator.translateDefaultBundle("JnBG__AMTRMI", "vrts/nbu/images/AMTRMenuIcon.gif");
    URL URL_Gs_AMTRMenuIcon = Util.getURL(Gs_AMTRMenuIcon);
    String Gs_BPMGMTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGBPMGMTMI", "vrts/nbu/images/BPMGMTMenuIcon.gif");
    URL URL_Gs_BPMGMTMenuIcon = Util.getURL(Gs_BPMGMTMenuIcon);
    String Gs_CLIENTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGCLIENTMI", "vrts/nbu/images/CLIENTMenuIcon.gif");
    URL URL_Gs_CLIENTMenuIcon = Util.getURL(Gs_CLIENTMenuIcon);
    String Gs_DMTRMenuIcon = ResourceTranslator.translateDefaultBundle("JnBG__DMTRMI", "vrts/nbu/images/DMTRMenuIcon.gif");
    URL URL_Gs_DMTRMenuIcon = Util.getURL(Gs_DMTRMenuIcon);
    String Gs_REPORTSMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGREPORTMI", "vrts/nbu/images/REPORTSMenuIcon.gif");
    URL URL_Gs_REPORTSMenuIcon = Util.getURL(Gs_REPORTSMenuIcon);
    String Gs_SUMGMTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGSUMGMTMI", "vrts/nbu/images/SUMGMTMenuIcon.gif");
    URL URL_Gs_SUMGMTMenuIcon = Util.getURL(Gs_SUMGMTMenuIcon);
    String Gs_MEDIAMGMTMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGMDMGMTMI", "vrts/nbu/images/MEDIAMGMTMenuIcon.gif");
    URL URL_Gs_MEDIAMGMTMenuIcon = Util.getURL(Gs_MEDIAMGMTMenuIcon);

    /**
     * DUPIMAGES and VERIMAGES also have large images, Gl_IconDUPIMAGES and Gl_IconVERIMAGES,
     * further down. IMPIMAGES has only this menu icon.
     */
    String Gs_DUPIMAGESMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGDUPIMGMI", "vrts/nbu/images/DUPIMAGESMenuIcon.gif");
    URL URL_Gs_DUPIMAGESMenuIcon = Util.getURL(Gs_DUPIMAGESMenuIcon);
    String Gs_VERIMAGESMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGVERIMGMI", "vrts/nbu/images/VERIMAGESMenuIcon.gif");
    URL URL_Gs_VERIMAGESMenuIcon = Util.getURL(Gs_VERIMAGESMenuIcon);
    String Gs_IMPIMAGESMenuIcon = ResourceTranslator.translateDefaultBundle("JnBGIMPIMGMI", "vrts/nbu/images/IMPIMAGESMenuIcon.gif");
    URL URL_Gs_IMPIMAGESMenuIcon = Util.getURL(Gs_IMPIMAGESMenuIcon);


    /**
     * These Gl and Gs pairs share a key stem after JnBGl and JnBGs, for example JnBGl_MASTER and
     * JnBGs_MASTER. A bundle must define both keys to change both sizes of one image.
     */
    String Gl_Master = ResourceTranslator.translateDefaultBundle("JnBGl_MASTER", "vrts/nbu/images/masterl.gif");
    URL URL_Gl_Master = Util.getURL(Gl_Master);
    String Gs_Master = ResourceTranslator.translateDefaultBundle("JnBGs_MASTER", "vrts/nbu/images/masters.gif");
    URL URL_Gs_Master = Util.getURL(Gs_Master);
    String Gl_MOM = ResourceTranslator.translateDefaultBundle("JnBGl____MOM", "vrts/nbu/images/moml.gif");
    URL URL_Gl_MOM = Util.getURL(Gl_MOM);
    String Gs_MOM = ResourceTranslator.translateDefaultBundle("JnBGs____MOM", "vrts/nbu/images/moms.gif");
    URL URL_Gs_MOM = Util.getURL(Gs_MOM);
    String Gl_Schedules = ResourceTranslator.translateDefaultBundle("JnBGl_SCHEDS", "vrts/nbu/images/schedulesl.gif");
    URL URL_Gl_Schedules = Util.getURL(Gl_Schedules);
    String Gs_Schedules = ResourceTranslator.translateDefaultBundle("JnBGs_SCHEDS", "vrts/nbu/images/scheduless.gif");
    URL URL_Gs_Schedules = Util.getURL(Gs_Schedules);
    String Gl_Schedule = ResourceTranslator.translateDefaultBundle("JnBGl__SCHED", "vrts/nbu/images/schedulel.gif");
    URL URL_Gl_Schedule = Util.getURL(Gl_Schedule);
    String Gs_Schedule = ResourceTranslator.translateDefaultBundle("JnBGs__SCHED", "vrts/nbu/images/schedules.gif");
    URL URL_Gs_Schedule = Util.getURL(Gs_Schedule);
    String Gl_Class = ResourceTranslator.translateDefaultBundle("JnBGl__CLASS", "vrts/nbu/images/classl.gif");
    URL URL_Gl_Class = Util.getURL(Gl_Class);
    String Gs_Class = ResourceTranslator.translateDefaultBundle("JnBGs__CLASS", "vrts/nbu/images/classs.gif");
    URL URL_Gs_Class = Util.getURL(Gs_Class);
    String Gl_Attr = ResourceTranslator.translateDefaultBundle("JnBGl___ATTR", "vrts/nbu/images/attrl.gif");
    URL URL_Gl_Attr = Util.getURL(Gl_Attr);
    String Gs_Attr = ResourceTranslator.translateDefaultBundle("JnBGs___ATTR", "vrts/nbu/images/attrs.gif");
    URL URL_Gs_Attr = Util.getURL(Gs_Attr);
    String Gl_Clients = ResourceTranslator.translateDefaultBundle("JnBGlCLIENTS", "vrts/nbu/images/clientsl.gif");
    URL URL_Gl_Clients = Util.getURL(Gl_Clients);
    String Gs_Clients = ResourceTranslator.translateDefaultBundle("JnBGsCLIENTS", "vrts/nbu/images/clientss.gif");
    URL URL_Gs_Clients = Util.getURL(Gs_Clients);
    String Gl_Client = ResourceTranslator.translateDefaultBundle("JnBGl_CLIENT", "vrts/nbu/images/clientl.gif");
    URL URL_Gl_Client = Util.getURL(Gl_Client);
    String Gs_Client = ResourceTranslator.translateDefaultBundle("JnBGs_CLIENT", "vrts/nbu/images/clients.gif");
    URL URL_Gs_Client = Util.getURL(Gs_Client);
    String Gl_Files = ResourceTranslator.translateDefaultBundle("JnBGl__FILES", "vrts/nbu/images/filesl.gif");
    URL URL_Gl_Files = Util.getURL(Gl_Files);
    String Gs_Files = ResourceTranslator.translateDefaultBundle("JnBGs__FILES", "vrts/nbu/images/filess.gif");
    URL URL_Gs_Files = Util.getURL(Gs_Files);
    String Gl_File = ResourceTranslator.translateDefaultBundle("JnBGl___FILE", "vrts/nbu/images/filel.gif");
    URL URL_Gl_File = Util.getURL(Gl_File);
    String Gs_File = ResourceTranslator.translateDefaultBundle("JnBGs___FILE", "vrts/nbu/images/files.gif");
    URL URL_Gs_File = Util.getURL(Gs_File);

    // Images for treeview icons
    String GF_IconAdministration =  ResourceTranslator.translateDefaultBundle("JnBGlADMICON",          "vrts/nbu/images/IconADMINISTRATION.gif");
    /**
     * GF_IconAdministration, just above, and GF_IconGDM are the only paths in this block with no
     * URL field. Only the path string is available for them.
     */
    String GF_IconGDM =             ResourceTranslator.translateDefaultBundle("JnBGlGDMICON",          "vrts/nbu/images/GDMiconl.gif");
    String GF_IconAMTR =            ResourceTranslator.translateDefaultBundle("JnBGl___AMTR",          "vrts/nbu/images/IconAMTR.gif");
    URL    URL_GF_IconAMTR =        Util.getURL(GF_IconAMTR);
    String GF_IconASSISTANT =       ResourceTranslator.translateDefaultBundle("JnBGl_ASSIST",          "vrts/nbu/images/IconASSISTANT.gif");
    URL    URL_GF_IconASSISTANT =   Util.getURL(GF_IconASSISTANT);
    String GF_IconBPMGMT =          ResourceTranslator.translateDefaultBundle("JnBGl_BPMGMT",          "vrts/nbu/images/IconBPMGMT.gif");
    URL    URL_GF_IconBPMGMT =      Util.getURL(GF_IconBPMGMT);
    String GF_IconCLIENT =          ResourceTranslator.translateDefaultBundle("JnBGliCLIENT",          "vrts/nbu/images/IconCLIENT.gif");
    URL    URL_GF_IconCLIENT =      Util.getURL(GF_IconCLIENT);
    String GF_IconDMTR =            ResourceTranslator.translateDefaultBundle("JnBGl___DMTR",          "vrts/nbu/images/IconDMTR.gif");
    URL    URL_GF_IconDMTR =        Util.getURL(GF_IconDMTR);
    String GF_IconMEDIAMGMT =       ResourceTranslator.translateDefaultBundle("JnBGl_MEDGMT",          "vrts/nbu/images/IconMEDIAMGMT.gif");
    URL    URL_GF_IconMEDIAMGMT =   Util.getURL(GF_IconMEDIAMGMT);
    String GF_IconREPORTS =         ResourceTranslator.translateDefaultBundle("JnBGl_REPORT",          "vrts/nbu/images/IconREPORTS.gif");
    URL    URL_GF_IconREPORTS =     Util.getURL(GF_IconREPORTS);
    String GF_IconSUMGMT =          ResourceTranslator.translateDefaultBundle("JnBGl_SUMGMT",          "vrts/nbu/images/IconSUMGMT.gif");
    URL    URL_GF_IconSUMGMT =      Util.getURL(GF_IconSUMGMT);
    /**
     * These four Gl_Icon images have no Gs field with the same suffix, unlike the Gs and Gl pairs
     * earlier. Each still has its URL on the line after it.
     */
    String Gl_IconCATALOGBACKUP =   ResourceTranslator.translateDefaultBundle("JnBGlCATBKUP", "vrts/nbu/images/IconCATALOGBACKUP.gif");
    URL    URL_Gl_IconCATALOGBACKUP=Util.getURL(Gl_IconCATALOGBACKUP);
    String Gl_IconCONFIGURE =       ResourceTranslator.translateDefaultBundle("JnBGlCONFIGR", "vrts/nbu/images/IconCONFIGURE.gif");
    URL    URL_Gl_IconCONFIGURE=    Util.getURL(Gl_IconCONFIGURE);
    String Gl_IconDUPIMAGES =       ResourceTranslator.translateDefaultBundle("JnBGlDUPIMAG", "vrts/nbu/images/IconDUPIMAGES.gif");
    URL    URL_Gl_IconDUPIMAGES=    Util.getURL(Gl_IconDUPIMAGES);
    String Gl_IconVERIMAGES =       ResourceTranslator.translateDefaultBundle("JnBGlVERIMAG", "vrts/nbu/images/IconVERIMAGES.gif");
    URL    URL_Gl_IconVERIMAGES=    Util.getURL(Gl_IconVERIMAGES);

    /**
     * The key JnBGFMoMLoad shares its MoMLoad part with JnBSSMoMLoad of FMT_Loading_data_from.
     */
    String GF_MoMLoad = ResourceTranslator.translateDefaultBundle("JnBGFMoMLoad", "vrts/nbu/images/dataxfrani.gif");
    URL URL_GF_MoMLoad = Util.getURL(GF_MoMLoad);

    /*
     * Begin Default Bundle entries
     */
    String DEF_LoadInProgressMessage = ResourceTranslator.translateDefaultBundle("JnBLIPparams","LoadInProgressMessage.numberOfFrames=5|LoadInProgressMessage.imageWidth=105|LoadInProgressMessage.imageHeight=35|LoadInProgressMessage.dialogWidth=250|LoadInProgressMessage.dialogHeight=125");

    /**
     * The CTST texts are single tokens that use hyphens or slashes instead of spaces, such as
     * Informix-On-BAR and OS/2. Each text is looked up under its own fixed key.
     */
    String CTST_Standard = ResourceTranslator.translateDefaultBundle("JnBCT0000000", "Standard");
    String CTST_Apollo_wbak = ResourceTranslator.translateDefaultBundle("JnBCT0000003", "Apollo-wbak");
    String CTST_Oracle = ResourceTranslator.translateDefaultBundle("JnBCT0000004", "Oracle");
    String CTST_Informix_On_BAR = ResourceTranslator.translateDefaultBundle("JnBCT0000006", "Informix-On-BAR");
    String CTST_Sybase = ResourceTranslator.translateDefaultBundle("JnBCT0000007", "Sybase");
    String CTST_NetWare = ResourceTranslator.translateDefaultBundle("JnBCT0000010", "NetWare");
    String CTST_DataTools_SQL_BackTrack = ResourceTranslator.translateDefaultBundle("JnBCT0000011", "DataTools-SQL-BackTrack");
    String CTST_Auspex_FastBackup = ResourceTranslator.translateDefaultBundle("JnBCT0000012", "Auspex-FastBackup");
    String CTST_MS_Windows_NT = ResourceTranslator.translateDefaultBundle("JnBCT0000013", "MS-Windows-NT");
    String CTST_OS_2 = ResourceTranslator.translateDefaultBundle("JnBCT0000014", "OS/2");
    String CTST_MS_SQL_Server = ResourceTranslator.translateDefaultBundle("JnBCT0000015", "MS-SQL-Server");
    String CTST_MS_Exchange = ResourceTranslator.translateDefaultBundle("JnBCT0000016", "MS-Exchange");
    String CTST_SAP = ResourceTranslator.translateDefaultBundle("JnBCT0000017", "SAP");
    String CTST_DB2 = ResourceTranslator.translateDefaultBundle("JnBCT0000018", "DB2");
    String CTST_NDMP = ResourceTranslator.translateDefaultBundle("JnBCT0000019", "NDMP");
    String CTST_FlashBackup = ResourceTranslator.translateDefaultBundle("JnBCT0000020", "FlashBackup");
    String CTST_SplitMirror = ResourceTranslator.translateDefaultBundle("JnBCT0000021", "Split-Mirror");
    String CTST_AFS = ResourceTranslator.translateDefaultBundle("JnBCT0000022", "AFS");
    String CTST_DFS = ResourceTranslator.translateDefaultBundle("JnBCT0000023", "DFS");
    String CTST_Extensible_Client = ResourceTranslator.translateDefaultBundle("JnBCT0000024", "Extensible-Client");
    String CTST_Lotus_Notes = ResourceTranslator.translateDefaultBundle("JnBCT0000025", "Lotus-Notes");
    String CTST_NCR_Teradata = ResourceTranslator.translateDefaultBundle("JnBCT0000026", "NCR-Teradata");
    String CTST_OpenVMS = ResourceTranslator.translateDefaultBundle("JnBCT0000027", "OpenVMS");
    String CTST_MPE_iX = ResourceTranslator.translateDefaultBundle("JnBCT0000028", "MPE/iX");

    /**
     * The first five texts name schedule kinds in plain words. The texts from STST_DB_Auto_Backup
     * on begin with Automatic, and STST_DB_Backup_Policy reads Backup Policy. Each text has its
     * own key, so translations can word them independently.
     */
    String STST_Full_Backup = ResourceTranslator.translateDefaultBundle("JnBST___FULL", "Full Backup");
    String STST_Differential_Incremental_Backup = ResourceTranslator.translateDefaultBundle("JnBST___INCR", "Differential Incremental Backup");
    String STST_User_Backup = ResourceTranslator.translateDefaultBundle("JnBST___UBAK", "User Backup");
    String STST_User_Archive = ResourceTranslator.translateDefaultBundle("JnBST___UARC", "User Archive");
    String STST_Cumulative_Incremental_Backup = ResourceTranslator.translateDefaultBundle("JnBST___CINC", "Cumulative Incremental Backup");
    String STST_DB_Auto_Backup = ResourceTranslator.translateDefaultBundle("JnBST_DBAUTO", "Automatic Backup");
    String STST_DB_Auto_Full_Backup = ResourceTranslator.translateDefaultBundle("JnBSTDBAFULL", "Automatic Full Backup");
    String STST_DB_Auto_Incr_Backup = ResourceTranslator.translateDefaultBundle("JnBSTDBAINCR", "Automatic Incremental Backup");
    String STST_DB_Auto_Diff_Incr_Backup = ResourceTranslator.translateDefaultBundle("JnBSTDBADINC", "Automatic Differential Incremental Backup");
    String STST_DB_Auto_Cumulative_Incr_Backup = ResourceTranslator.translateDefaultBundle("JnBSTDBACINC", "Automatic Cumulative Incremental Backup");
    String STST_DB_Backup_Policy = ResourceTranslator.translateDefaultBundle("JnBSTDBPOLIC", "Backup Policy");

    /**
     * Each pattern takes one argument after a fixed verb. With Reports as the argument they give
     * Loading Reports and Running Reports.
     */
    String FMT_Loading = ResourceTranslator.translateDefaultBundle("JnBadm__Load", "Loading {0}");
    String FMT_Running = ResourceTranslator.translateDefaultBundle("JnBadm___Run", "Running {0}");

    /*
     * Constants for the Assistant dialog
     */
    // Dialog title
    String LB_ASST_TITLE = ResourceTranslator.translateDefaultBundle("JnBLBAstTitl", "NetBackup Assistant");
    // Button labels
    String BT_Getting_Started = ResourceTranslator.translateDefaultBundle("JnBBTAstGSWz", "Getting Started");
    /**
     * The button texts here and BT_Getting_Started above are short titles. The matching
     * descriptions follow as LB texts, in the same order.
     */
    String BT_Configure_Devices = ResourceTranslator.translateDefaultBundle("JnBBTAstDVWz", "Configure Storage Devices");
    String BT_Configure_Volumes = ResourceTranslator.translateDefaultBundle("JnBBTAstMDWz", "Configure Volumes");
    String BT_Configure_NetBackup_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBBTAstCAWz","Configure the Catalog Backup");
    String BT_Create_a_Backup_Policy = ResourceTranslator.translateDefaultBundle("JnBBTAstBPWz", "Create a Backup Policy");
    // Checkbox label
    String LB_Always_show_assistant = ResourceTranslator.translateDefaultBundle("JnBLBAstShow", "Always show Assistant at startup.");
    // Panel text
    String LB_Getting_Started = ResourceTranslator.translateDefaultBundle("JnBLBAstGSWz", "Get step-by-step help setting up NetBackup " +
            "from start to finish.");
    /**
     * Each panel text shares its key suffix with a button above and an image path below. DVWz, for
     * example, appears in JnBBTAstDVWz, JnBLBAstDVWz and JnBGFAstDVWz, and the same holds for
     * GSWz, MDWz, CAWz and BPWz. Adding an entry to this dialog means adding all three keys with
     * the same suffix.
     */
    String LB_Configure_Devices = ResourceTranslator.translateDefaultBundle("JnBLBAstDVWz", "Define robots and drives.");
    String LB_Configure_Volumes = ResourceTranslator.translateDefaultBundle("JnBLBAstMDWz", "Inventory robots " +
            "and define volumes for use in standalone drives.");
    String LB_Configure_NetBackup_Catalog_Backup = ResourceTranslator.translateDefaultBundle("JnBLBAstCAWz", "Specify how and when " +
            "NetBackup configuration and catalog information is to be backed up.");
    String LB_Create_a_Backup_Policy = ResourceTranslator.translateDefaultBundle("JnBLBAstBPWz", "Define schedules for backing up data on a single client " +
            "or a set of clients.");
    // Error messages
    String LB_Invalid_host = ResourceTranslator.translateDefaultBundle("JnBLBAstInvH", "The master server is invalid or does not exist.");
    /**
     * These error texts use keys ending in ER0a through ER0e, one letter each. The Class_att_defs
     * name inside two of them is plain text, not something that is looked up.
     */
    String LB_CANT_PARSE_CLASS_ATT_DEFS_MSG = ResourceTranslator.translateDefaultBundle("JnBLBAstER0a", "Unable to parse the Class_att_defs file.");
    String LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG = ResourceTranslator.translateDefaultBundle("JnBLBAstER0b", "Could not get Class_att_defs information.");
    String LB_CANNOT_CONNECT_ON_SOCKET_MSG = ResourceTranslator.translateDefaultBundle("JnBLBAstER0c", "Cannot connect on socket.");
    String LB_EMPTY_SERVER_NAME = ResourceTranslator.translateDefaultBundle("JnBLBAstER0d", "No server name was provided.");
    String LB_CANT_LAUNCH_WIZARD = ResourceTranslator.translateDefaultBundle("JnBLBAstER0e", "Unable to launch the wizard.");
    // Image paths
    String GF_Asst_GS_Wizard = ResourceTranslator.translateDefaultBundle("JnBGFAstGSWz", "vrts/nbu/images/asstGettingStarted.gif");
    /**
     * The five assistant images each get their URL right after the path, in the same GSWz, DVWz,
     * MDWz, CAWz, BPWz order as the buttons and panel texts.
     */
    URL URL_GF_Asst_GS_Wizard = Util.getURL(GF_Asst_GS_Wizard);
    String GF_Asst_ConfDevicesWizard = ResourceTranslator.translateDefaultBundle("JnBGFAstDVWz", "vrts/nbu/images/asstConfDevices.gif");
    URL URL_GF_Asst_ConfDevicesWizard = Util.getURL(GF_Asst_ConfDevicesWizard);
    String GF_Asst_ConfVolumeWizard = ResourceTranslator.translateDefaultBundle("JnBGFAstMDWz", "vrts/nbu/images/asstConfMedia.gif");
    URL URL_GF_Asst_ConfVolumeWizard = Util.getURL(GF_Asst_ConfVolumeWizard);
    String GF_Asst_CatalogBackupWizard = ResourceTranslator.translateDefaultBundle("JnBGFAstCAWz", "vrts/nbu/images/asstCatBackup.gif");
    URL URL_GF_Asst_CatalogBackupWizard = Util.getURL(GF_Asst_CatalogBackupWizard);
    String GF_Asst_BackupPolicyWizard = ResourceTranslator.translateDefaultBundle("JnBGFAstBPWz", "vrts/nbu/images/asstBackupPol.gif");
    URL URL_GF_Asst_BackupPolicyWizard = Util.getURL(GF_Asst_BackupPolicyWizard);

    /*
     * Constants for the Getting Started wizard
     */
    // Image used on the first page of the wizard
    String GF_GSwizard = ResourceTranslator.translateDefaultBundle("JnBGFget0000", "vrts/nbu/images/waterGettingStarted.gif");
    /**
     * The field name uses a lower-case w (GF_GSwizard) while its URL field uses GSWizard. Code
     * must spell each exactly as declared.
     */
    URL URL_GF_GSWizard = Util.getURL(GF_GSwizard);
    // Images used on the last page of the wizard to show completed steps
    String GF_BlackCheckmark = ResourceTranslator.translateDefaultBundle("JnBGFget0001", "vrts/nbu/images/check-blk.gif");
    /**
     * The checkmark and the arrow bullet are two separate images, each with its own key and URL.
     */
    URL URL_GF_BlackCheckmark = Util.getURL(GF_BlackCheckmark);
    String GF_ArrowBullet = ResourceTranslator.translateDefaultBundle("JnBGFget0002", "vrts/nbu/images/bullet-tri.gif");
    URL URL_GF_ArrowBullet = Util.getURL(GF_ArrowBullet);
    // Error messages
    String LB_Step1_Not_Complete = ResourceTranslator.translateDefaultBundle("JnBLBgetER01", "You will not be able to advance " +
            "to the next step until you assign storage units for NetBackup to use.");
    /**
     * LB_Step1_Not_Complete above and this text are the only step-blocking messages here. Their
     * keys end in ER01 and ER04.
     */
    String LB_Step3_Not_Complete = ResourceTranslator.translateDefaultBundle("JnBLBgetER04", "You will not be able to advance " +
            "to the next step until you configure the Catalog backup.");
    // Title and panel text
    String GETTING_STARTED_WIZARD_TITLE = ResourceTranslator.translateDefaultBundle("JnBget000000", "Getting Started Wizard");
    /**
     * The Getting Started texts run in page order: Intro1, Intro2, Step1 to Step4 with their end
     * texts, the installation test and the end page. Several texts contain two spaces between
     * sentences, which a translation may not keep.
     */
    String LB_PanelIntro1_Title = ResourceTranslator.translateDefaultBundle("JnBLBget0000", "Welcome to NetBackup!");
    String LB_PanelIntro1_Text = ResourceTranslator.translateDefaultBundle("JnBLBget0001", "This wizard helps you configure NetBackup " +
            "for the first time.");
    String LB_PanelIntro1_0 = ResourceTranslator.translateDefaultBundle("JnBLBget001c", "Before NetBackup can be properly configured, " +
            "your storage devices must be physically attached and correctly configured " +
            "as specified by the device and operating system vendors.");
    String LB_PanelIntro2_Text = ResourceTranslator.translateDefaultBundle("JnBLBget001a", "This wizard takes you through the " +
            "following steps.");
    String LB_PanelIntro2_0 = ResourceTranslator.translateDefaultBundle("JnBLBget001b", "To configure storage devices, click Next.");
    String LB_PanelStep1_Title = ResourceTranslator.translateDefaultBundle("JnBLBget0002", "Step 1.  Configure Storage Devices");
    String LB_PanelStep1_3 = ResourceTranslator.translateDefaultBundle("JnBLBget003s", "The Device Configuration wizard will start " +
            "by detecting devices and determining their current state, which may take some time.");
    String LB_PanelStep2_Title = ResourceTranslator.translateDefaultBundle("JnBLBget0004", "Step 2: Configure Volumes");
    String LB_PanelStep2_Text = ResourceTranslator.translateDefaultBundle("JnBLBget0005", "You have completed device configuration.  " +
            "The next step is to configure volumes.");
    String LB_PanelStep2_0 = ResourceTranslator.translateDefaultBundle("JnBLBget005a", "To configure volumes, click Next.");
    String LB_PanelStep3_Title = ResourceTranslator.translateDefaultBundle("JnBLBget005b", "Step 3: Configure the Catalog Backup");
    String LB_PanelStep3_Text = ResourceTranslator.translateDefaultBundle("JnBLBget005c", "You have completed volume configuration.  " +
            "The next step is to ensure that the Catalog is backed up " +
            "on a regular basis.");
    String LB_PanelStep3_0 = ResourceTranslator.translateDefaultBundle("JnBLBget005d", "To configure the Catalog backup, " +
            "click Next.");
    String LB_PanelStep4_Title = ResourceTranslator.translateDefaultBundle("JnBLBget0006", "Step 4.  Policy Configuration");
    /**
     * The text ends with two spaces after the period, the same gap used between sentences
     * elsewhere in these texts.
     */
    String LB_PanelStep4_Intro = ResourceTranslator.translateDefaultBundle("JnBLBget006a", "You have completed Catalog properties configuration.  ");
    /**
     * The \n\n escapes put a blank line inside the text itself, so the break survives no matter
     * how the text is displayed.
     */
    String LB_PanelStep4_Text = ResourceTranslator.translateDefaultBundle("JnBLBget006b", "You have completed configuration " +
            "of the Catalog backup.\n\nThe next step is to define backup policies for the machines you want to backup. " +
            "NetBackup refers to these definitions as classes.");
    String LB_PanelStep4_0 = ResourceTranslator.translateDefaultBundle("JnBLBget006c", "To create backup policies, click Next.");
    /**
     * Like LB_PanelStep4_Intro, this text ends with two trailing spaces after its sentence.
     */
    String LB_PanelStep4End_Text0 = ResourceTranslator.translateDefaultBundle("JnBLBget006r", "You have completed NetBackup policy configuration.  ");
    String LB_PanelStep4End_Text = ResourceTranslator.translateDefaultBundle("JnBLBget006s",
            "You may change your NetBackup policies at any time " +
                    "by running the NetBackup Backup Policy Management application " +
                    "from the Start menu on the launch screen.");
    String LB_PanelInstallTest_Title = ResourceTranslator.translateDefaultBundle("JnBLBget0020", "NetBackup Installation Test");
    /**
     * The list is built from \n escapes inside one string: a blank line after the first sentence,
     * then three numbered lines. The two error texts below embed this whole text.
     */
    String LB_PanelInstallTest_How_To = ResourceTranslator.translateDefaultBundle("JnBLBget0021",
            "To do a test backup, you must go back and create a backup policy that has:\n\n" +
                    "1. This NetBackup server in the client list.\n" +
                    "2. Valid directories/files in the file list.\n" +
                    "3. A full backup schedule.");
    /**
     * Util.format fills {0} of the bundle text with LB_PanelInstallTest_How_To, once, during
     * interface initialization. Because the field is named through the type, the compiler's
     * forward-reference check does not apply. If How_To were moved below this line, it would still
     * be null when read here. A translation that drops {0} loses the test steps from this message.
     */
    String LB_PanelInstallTest_No_Policy_Error = Util.format(ResourceTranslator.translateDefaultBundle("JnBLBget0022",
            "There is no policy that can be used for a test backup.\n\n{0}")
            ,LocalizedConstants.LB_PanelInstallTest_How_To);
    /**
     * This uses the same construction as the message above, so it carries the same ordering rule
     * with respect to LB_PanelInstallTest_How_To and the same effect when a translation omits {0}.
     */
    String LB_PanelInstallTest_Policy_Load_Error = Util.format(ResourceTranslator.translateDefaultBundle("JnBLBget0023",
            "The NetBackup Installation Test is disabled due to an error that occurred while " +
                    "loading information about backup policies.\n\n{0}")
            ,LocalizedConstants.LB_PanelInstallTest_How_To);
    /**
     * The end page title and its text are separate entries. The text ends with a colon, so it
     * introduces whatever is shown after it.
     */
    String LB_PanelEnd_Title = ResourceTranslator.translateDefaultBundle("JnBLBget0011", "Setup is Complete");
    String LB_PanelEnd_Text = ResourceTranslator.translateDefaultBundle("JnBLBget0012", "You may view or change current " +
            "configuration settings at any time by using the following NetBackup applications:");

    /*
     * Other constants
     */
    // Format for naming default disk storage unit
    String FMT_Default_Disk_StUnit_Name = ResourceTranslator.translateDefaultBundle("JnBSSget0000", "{0}_disk_storage_unit");
    // Checkbox labels
    String LB_Step1 = ResourceTranslator.translateDefaultBundle("JnBLBget0014", "1.  Configure Storage Devices");
    /**
     * The step number and its period with two spaces are part of the text itself, 1. through 4.,
     * so reordering the steps means changing the texts as well as their keys.
     */
    String LB_Step2 = ResourceTranslator.translateDefaultBundle("JnBLBget0015", "2.  Configure Volumes");
    String LB_Step3 = ResourceTranslator.translateDefaultBundle("JnBLBget0016", "3.  Configure the Catalog Backup");
    String LB_Step4 = ResourceTranslator.translateDefaultBundle("JnBLBget0017", "4.  Create a Backup Policy");
    // Error messages
    String LB_CanNotStartVolumeWizard = ResourceTranslator.translateDefaultBundle("JnBLBget0018", "Step 2 can not be executed because " +
            "there are no removable media storage units configured.");

}
