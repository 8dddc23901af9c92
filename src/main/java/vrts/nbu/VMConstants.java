/*
 * Defines shared integer and string constants for a tape library and media manager: robot,
 * density, media and host type codes, per-library media type tables, drive and configuration
 * status bit flags, volume pool and barcode rule markers, and the numbered error codes of the API
 * daemon. Nothing here runs; other code compares, masks or indexes with these values. Several
 * groups come in two kinds: plain enumerations whose COUNT, MIN, MAX or HIGH members bound them,
 * and bit masks meant to be combined with OR and tested with AND. Some groups reuse the same
 * numbers or strings for different meanings, so a value only makes sense together with the group
 * it came from.
 */
package vrts.nbu;

/**
 * Every field is implicitly public static final, so an implementing class can use the names
 * unqualified. Each int and String here is a compile-time constant that Java copies into the
 * classes that read it, so after a value changes, those classes must be recompiled too.
 */
public interface VMConstants {
	/**
	 * By the LEN and SIZE rule below, a SIZE counts the terminating NUL, so a drive name holds at
	 * most 47 characters in a 48-byte buffer.
	 */
	int DRIVE_NAME_SIZE =             48;


	//----------------------------------------------------------
	//      Robot types
	//----------------------------------------------------------
	int VHS =                         5;  /* NOTE: Must be max nonrobotic type */
	/**
	 * NOT_ROBOTIC is 0, and the robotic types below take each value from 1 to 18 exactly once,
	 * though they are not declared in numeric order.
	 */
	int NOT_ROBOTIC =                 0;
	int VTL =                         4;
	int SILO =                        1;
	int TS8 =                         2;
	int TC8 =                         3;
	/**
	 * ODL has the same value, 5, as VHS above, so comparing a stored robot type against either
	 * name gives the same result.
	 */
	int ODL =                         5;
	int TL8 =                         6;
	int TL4 =                         7;
	int TLD =                         8;
	int TC4 =                         9;  
	int TSD =                         10;
	int TSH =                         11;
	int TLH =                         12;
	int TLM =                         13;
	int TL2 =                         14;
	/**
	 * LMF is declared before SL1 and SL2 but sits after them in value, at 17 between SL2 (16) and
	 * RSM (18).
	 */
	int LMF =                         17;
	int SL1 =                         15;
	int SL2 =                         16;
	int RSM =                         18;
	/**
	 * Equal to RSM, the highest robot type. A range check such as type between 1 and MAX_ROBOT
	 * accepts all eighteen robotic types and rejects NOT_ROBOTIC.
	 */
	int MAX_ROBOT =                   18;
	// Drive densities
	int Dqscsi =                      0;
	int Dhc8mm =                      1;
	int D800 =                        2;
	int D1600 =                       3;
	int D3200 =                       4;
	int D6250 =                       5;
	int Dhcart =                      6;
	/**
	 * Dhcart and D38000 both have the value 6, so a density number of 6 maps back to either name.
	 */
	int D38000 =                      6;
	int Ddd8mm =                      7;
	int Dt120 =                       8;
	int Dodiskwm =                    9;
	int Dodiskwo =                    10;
	int Dcdd8mm =                     11;
	int D4mm =                        12;
	int Ddlt =                        13;
	int Dhcart2 =                     14;
	int Ddlt2 =                       15;
	int D8mm =                        16;
	int D8mm2 =                       17;
	int Dd2 =                         18;
	int Ddtf =                        19;
	int Dhcart3 =                     20;
	int Ddlt3 =                       21;
	/**
	 * One more than the highest density, Ddlt3 (21), so it is the count of codes 0 through 21. A
	 * table indexed by density needs exactly Num_Den entries.
	 */
	int Num_Den =                     22;
	// ACS media types
	int ACS_MT_INDEX_OFFSET =         2;
	/**
	 * ACS_MT_INDEX_OFFSET (2) equals ACS_MT_3480, the first code after NONE (0) and UNKNOWN (1).
	 * Subtracting it from a real media code gives a zero-based position, for example ACS_MT_DLTIII
	 * 8 minus 2 gives 6.
	 */
	int ACS_MT_NONE =                 0;
	int ACS_MT_UNKNOWN =              1;
	int ACS_MT_3480 =                 2;
	int ACS_MT_3490E =                3;
	int ACS_MT_DD3A =                 4;
	int ACS_MT_DD3B =                 5;
	int ACS_MT_DD3C =                 6;
	int ACS_MT_DD3D =                 7;
	int ACS_MT_DLTIII =               8;
	int ACS_MT_DLTIV =                9;
	int ACS_MT_DLTIIIXT =             10;
	int ACS_MT_STK1R =                11;
	int ACS_MT_STK1U =                12;
	int ACS_MT_EECART =               13;
	int ACS_MT_JLABEL =               14;
	int ACS_MT_STK2P =                15;
	int ACS_MT_STK2W =                16;
	int ACS_MT_KLABEL =               17;
	int ACS_MT_LTO_100G =             18;
	int ACS_MT_LTO_50GB =             19;
	int ACS_MT_LTO_35GB =             20;
	int ACS_MT_LTO_10GB =             21;
	int ACS_MT_LTO_CLN2 =             22;
	int ACS_MT_LTO_CLN3 =             23;
	int ACS_MT_LTO_CLN1 =             24;
	int ACS_MT_SDLT =                 25;
	int ACS_MT_VIRTUAL =              26;
	int ACS_MT_LTO_CLNU =             27;
	/**
	 * One past the highest ACS code, ACS_MT_LTO_CLNU (27), so an array of ACS_MT_COUNT entries has
	 * a slot for every code from 0 to 27, including NONE and UNKNOWN.
	 */
	int ACS_MT_COUNT =                28;
	    /* 
	    ** Following are TLM supported media types 
	    */ 
	int TLM_MT_NONE =                 0; 
	/**
	 * TLM codes are numbered on their own from 0, so TLM_MT_3480 is 1 while ACS_MT_3480 is 2. A
	 * media code must always be read against the robot type it belongs to.
	 */
	int TLM_MT_3480 =                 1; 
	int TLM_MT_OD_THICK =             2; 
	int TLM_MT_OD_THIN =              3; 
	int TLM_MT_DECDLT =               4; 
	int TLM_MT_8MM =                  5; 
	int TLM_MT_4MM =                  6; 
	int TLM_MT_D2 =                   7; 
	int TLM_MT_VHS =                  8; 
	int TLM_MT_3590 =                 9; 
	int TLM_MT_CD =                   10; 
	int TLM_MT_TRAVAN =               11; 
	int TLM_MT_DTF =                  12; 
	int TLM_MT_BETACAM =              13; 
	int TLM_MT_UNKNOWN =              14; 
	/**
	 * One past TLM_MT_UNKNOWN (14), giving fifteen codes from 0 to 14.
	 */
	int TLM_MT_COUNT =                15; 

	    //  
	    // TLH media types 
	    // 
	int TLH_MT_NONE =                 0;
	int TLH_MT_3480 =                 1;
	int TLH_MT_3490E =                2;
	int TLH_MT_3590J =                3;
	int TLH_MT_UNKNOWN =              4;
	/**
	 * TLH_MT_3590K comes after UNKNOWN (4), so UNKNOWN is not the last TLH code and cannot serve
	 * as an upper bound. TLH_MT_COUNT must be used instead.
	 */
	int TLH_MT_3590K =                5;
	/**
	 * One past the highest TLH code, 3590K (5), giving six codes from 0 to 5.
	 */
	int TLH_MT_COUNT =                6;

	    // 
	    // LMF media types 
	    // 
	int LMF_MT_NONE =                  0; 
	int LMF_MT_36TRK =                 1; 
	int LMF_MT_128TRK =                2; 
	int LMF_MT_UNKNOWN =               3; 
	/**
	 * One past LMF_MT_UNKNOWN (3), giving four codes from 0 to 3.
	 */
	int LMF_MT_COUNT =                 4; 
	   
	    /* 
	    ** RSM media types 
	    */ 
	int RSM_MT_NONE =                 0; 
	/**
	 * RSM codes are numbered on their own from 0, like the other per-library tables.
	 */
	int RSM_MT_DDS_4MM =              1; 
	int RSM_MT_MINIQIC =              2; 
	int RSM_MT_TRAVAN =               3; 
	int RSM_MT_QIC =                  4; 
	int RSM_MT_MP_8MM =               5; 
	int RSM_MT_AME_8MM =              6; 
	int RSM_MT_AIT1_8MM =             7; 
	int RSM_MT_DLT =                  8; 
	int RSM_MT_IBM_MAGSTAR_3590 =     9; 
	int RSM_MT_IBM_MAGSTAR_MP =       10; 
	int RSM_MT_STK_DATA_D3 =          11; 
	int RSM_MT_CLEANER_CARTRIDGE =    12; 
	int RSM_MT_MP2_8MM =              13; 
	int RSM_MT_UNKNOWN =              14; 
	/**
	 * One past RSM_MT_UNKNOWN (14), giving fifteen codes from 0 to 14.
	 */
	int RSM_MT_COUNT =                15; 



	//----------------------------------------------------------
	//      Media types
	//----------------------------------------------------------
	int M_NONE =                      -1;
	/**
	 * M_NONE (-1) and M_DEFAULT (0) both lie below M_LOW, so a check against the M_LOW to M_HIGH
	 * range treats neither of them as a concrete media type.
	 */
	int M_DEFAULT =                   0;
	int M_OPTWM =                     1;
	int M_OPTWORM =                   2;
	int M_T120 =                      3;
	int M_8MM =                       4;
	int M_8MM_clean =                 5;
	/**
	 * From M_8MM (4) onward, most types have a cleaning variant one higher, for example 8MM is 4
	 * and 8MM_clean is 5. M_HIC (6) is an exception: its cleaning type, M_HIC_clean, is 13.
	 */
	int M_HIC =                       6;
	int M_REEL =                      7;
	int M_QIC =                       8;  /* quarter-inch cartridge */
	int M_4MM =                       9;
	int M_4MM_clean =                 10;
	int M_DLT =                       11;
	int M_DLT_clean =                 12;
	int M_HIC_clean =                 13;
	int M_HIC2 =                      14;
	int M_HIC2_clean =                15;
	int M_DLT2 =                      16;
	int M_DLT2_clean =                17;
	int M_8MM2 =                      18;
	int M_8MM2_clean =                19;
	int M_D2 =                        20;
	int M_D2_clean =                  21;
	int M_DTF =                       22;
	int M_DTF_clean =                 23;
	int M_HIC3 =                      24;
	int M_HIC3_clean =                25;
	int M_DLT3 =                      26;
	int M_DLT3_clean =                27;
	/**
	 * M_LOW (1) and M_HIGH (27) bound the concrete media types, M_OPTWM through M_DLT3_clean,
	 * which are 27 values with no gaps.
	 */
	int M_LOW =                       1;    /* must be updated whenever new types are added */
	int M_HIGH =                      27;   /* must be updated whenever new types are added */

	/**
	 * Under the LEN rule below, a LEN excludes the NUL, so a NUL-terminated barcode buffer needs
	 * 17 bytes and a volume comment buffer needs 26.
	 */
	int BARCODE_LEN =                 16;
	int VOL_COMMENT_LEN =             25;

	//----------------------------------------------------------
	//     Various other similar defines to avoid magic numbers.
	//     Two: LEN and SIZE -- LEN excludes NUL char, SIZE includes
	//-----------------------------------------------------------
	int VOLGRP_NAME_LEN =             25;     /* exclude NUL char */
	/**
	 * These are LEN values, so pool name and description buffers need 21 and 31 bytes once the NUL
	 * is counted.
	 */
	int MAX_POOLNAME_LEN =            20;
	int MAX_POOLDESC_LEN =            30;

	//----------------------------------------------------------
	//   API volume group defines to control searching/updating by group
	//----------------------------------------------------------
	String NO_VOLUME_GROUP =       "---";
	/**
	 * These are sentinel strings, not real group names: "---" marks no group, and ten asterisks
	 * ask for a generated group name. Both fit within VOLGRP_NAME_LEN (25).
	 */
	String AUTO_GEN_VG =        "**********";

	//----------------------------------------------------------
	//   VM pool defines.  
	//   VMPOOL_NONE:           default pool (0).
	//----------------------------------------------------------
	int VMPOOL_NONE =                 0;
	/**
	 * Each pool number is paired with a display string: 0 with VMPOOL_NONE_STR and 1 with
	 * VMPOOL_BACKUPPLUS_STR. Number 0 is the default pool.
	 */
	int VMPOOL_BACKUPPLUS =           1;
	String VMPOOL_NONE_STR =       "None";
	String VMPOOL_BACKUPPLUS_STR =    "NetBackup";

	/**
	 * A host name that matches any host. It contains no spaces, so it survives whitespace-split
	 * parsing as one token.
	 */
	String VMPOOL_HOST_ANY =          "ANYHOST";  /* no spaces */

	String VMPOOL_UID_ANY_STR =       "ANY";
	/**
	 * The numeric and string forms go together: -1 with "ANY" for the user, and -2 with "NONE" for
	 * the group. Both numbers are negative and differ from each other.
	 */
	int VMPOOL_UID_ANY =              -1;         // any uid
	String VMPOOL_GID_NONE_STR =         "NONE";
	int VMPOOL_GID_NONE =           -2;         // no gid

	//----------------------------------------------------------
	//   VM Rule defines.  
	//   VMRULE_NOBC:           <NONE>               
	//   VMRULE_NONE:           0 (no rule - default barcode)
	//   VMRULE_DEFAULT:        <DEFAULT> (default barcode - one rule)
	//   VMRULE_NOTAG:          --- (no rule - assigned barcode)
	//----------------------------------------------------------
	int VMRULE_NONE =               0;
	/**
	 * The text "---" is also the value of NO_VOLUME_GROUP and MEDIA_ID_PREFIX_NOT_USED, so the
	 * string alone does not tell which marker it stands for.
	 */
	String VMRULE_NOTAG =         "---";
	String VMRULE_NOBC =        "<NONE>";
	/**
	 * Each ALT form is its primary marker without the angle brackets, so parsing should accept
	 * both "<NONE>" and "NONE", and both "<DEFAULT>" and "DEFAULT". "NONE" is also the text of
	 * VMPOOL_GID_NONE_STR.
	 */
	String VMRULE_NOBC_ALT =       "NONE";
	String VMRULE_DEFAULT =     "<DEFAULT>";
	String VMRULE_DEFAULT_ALT =    "DEFAULT";

	/**
	 * This is a LEN, so a rule description buffer needs 31 bytes with the NUL.
	 */
	int MAX_RULEDESC_LEN =          30;

	//----------------------------------------------------------
	//     Media ID prefix markers; MEDIA_ID_PREFIX_NONE must differ
	//     from MEDIA_ID_PREFIX_NOT_USED.
	//----------------------------------------------------------
	String MEDIA_ID_PREFIX_NONE =  "???";
	/**
	 * Both markers are three characters, so each fits any buffer that holds a three-character
	 * prefix.
	 */
	String MEDIA_ID_PREFIX_NOT_USED = "---";

	//----------------------------------------------------------
	//    Host types
	//----------------------------------------------------------
	int SUN4_HOST =         1;
	/**
	 * Host type codes run from 1 to 16 with each value used once, and MIN_HOST and MAX_HOST bound
	 * them.
	 */
	int SOLARIS_HOST =      2;
	int HP700_HOST =        3;
	int HP800_HOST =        4;
	int RS6000_HOST =       5;
	int SGI_HOST =          6;
	int CD4000_HOST =       7;
	int ALPHA_HOST =        8;
	int SEQUENT_HOST =      9;
	int PYRAMID_HOST =      10;
	int NT_HOST =           11;
	int NCR_HOST =          12;
	int OLIVETTI_HOST =     13;
	int DGUX_HOST =         14;
	int NETWARE_HOST =      15;
	int LINUX_HOST =        16;
	int MIN_HOST =          1;       /* must be updated whenever new types are added */
	int MAX_HOST =          16;      /* must be updated whenever new types are added */
	/**
	 * Set well above MAX_HOST, so a range check from MIN_HOST to MAX_HOST rejects it while it
	 * stays distinct from every defined host type.
	 */
	int UNKNOWN_HOST =      99;      /* arbitrary large number */

	//-------------------------------------------------------------------
	//   drive state bits
	//-------------------------------------------------------------------
	int ASSIGNED =                   0x00000001;
	/**
	 * Declared out of order, this flag is bit 15 (0x8000), above LAST_DA_CALL_FAILED (0x2000).
	 */
	int ASSIGNED_NB_BACKUP =         0x00008000;
	/**
	 * Each drive state value is a single distinct bit, so a state word combines them with OR and
	 * tests one with AND. For example, ASSIGNED | WRITEENABLED gives 0x9, and 0x9 & DRIVE_READY is
	 * 0.
	 */
	int DRIVE_READY =                0x00000002;
	int UNLABELLED =                 0x00000004;
	int WRITEENABLED =               0x00000008;
	int ROBOTIC_DRIVE =              0x00000010;
	int SKIP_SCAN_CYCLE =            0x00000020;
	int SCAN_ACTIVE =                0x00000040;
	int MULTIHOST_DRIVE =            0x00000080;
	int LOCAL_CONTROL =              0x00000100;
	int TAPE_ALERT_DISABLED =        0x00000200;
	int WAITING_FOR_UNLOAD =         0x00000400;
	int DA_RESERVED =                0x00000800;
	int DA_RSVD_FOR_THIS_HOST =      0x00001000;
	int LAST_DA_CALL_FAILED =        0x00002000;
	//-------------------------------------------------------------------
	// Robot attributes keywords
	//-------------------------------------------------------------------
	String ATTR_REMOTE_HOST_SUPPORT =      "REMOTE_HOST_SUPPORT";
	/**
	 * These are keyword strings that name robot attributes. Matching depends on the exact
	 * uppercase spelling, so changing one changes which attribute it matches.
	 */
	String ATTR_LIBRARY_SHARING =          "LIBRARY_SHARING";
	String ATTR_MULTIHOSTED_DRIVES_SUPPORT = "MULTIHOSTED_DRIVES";
	String ATTR_NDMP_SUPPORT =             "NDMP";
	String ATTR_PRODUCT_ID =               "PRODUCT_ID";
	String ATTR_MAX_ROBOTS =               "MAX_ROBOTS_PER_SERVER";
	String ATTR_MAX_DRIVES =       "MAX_DRIVES_PER_SERVER";
	String ATTR_MAX_SLOTS_PER_DEVICE =     "MAX_SLOTS_PER_DEVICE";
	String ATTR_MEDIA_TYPES =              "MEDIA_TYPES";
	String ATTR_ROBOT_TYPES =               "ROBOT_TYPES";

	//-------------------------------------------------------------------
	// tpac.conf file reason codes
	//-------------------------------------------------------------------
	int TPAC_DELETE =                        01;
	/**
	 * The leading zero makes these octal literals in Java. All the digits are below 8, so the
	 * values are still 1 to 6, but a digit of 8 or 9 would not compile.
	 */
	int TPAC_ADD =                           02;
	int TPAC_UPDATE =                        03;
	int TPAC_RESTART =                       04;
	int TPAC_RESCAN =                        05;
	int TPAC_RESYNC =                        06;
	/**
	 * FULLY_CONFIGURED is 0, meaning no reason bit is set. Each other TPAC status value is one
	 * bit, so several reasons combine with OR. For example, TOO_MANY_DRIVES | ROB_NOT_LICENSED
	 * gives 0x5.
	 */
	int TPAC_FULLY_CONFIGURED =      0x00000000;
	/**
	 * These status bits reuse the numbers of the reason codes above (TOO_MANY_DRIVES and
	 * TPAC_DELETE are both 1), so the two groups must not be stored in the same field.
	 */
	int TPAC_TOO_MANY_DRIVES =       0x00000001;
	int TPAC_TOO_MANY_SLOTS =        0x00000002;
	int TPAC_ROB_NOT_LICENSED =      0x00000004;
	int TPAC_DRV_NOT_LICENSED =      0x00000008;
	int TPAC_ILL_DRV_IN_ROB =        0x00000010;
	int TPAC_ROB_TYPE_UNKNOWN =      0x00000020;
	int TPAC_DRV_TYPE_UNKNOWN =      0x00000040;
	int TPAC_SA_OR_UNKWN_ROB =       0x00000080;
	int TPAC_ROB_DR_NUM_UNKWN =      0x00000100;
	int TPAC_DRV_LIMIT_XCEEDED =     0x00000200;
	int TPAC_ROB_LIMIT_XCEEDED =     0x00000400;
	int TPAC_GENERIC_REASON =        0x00000800;
	int TPAC_DRV_IN_BAD_ROB =        0x00001000;
	int TPAC_DRV_NOT_SERIAL =        0x00002000;
	int TPAC_ROB_NOT_SERIAL =        0x00004000;
	int TPAC_CANT_PASSTHRU =         0x00008000;
	int TPAC_NO_CONF_DEVFILE =       0x00010000;
	int TPAC_DRV_IN_API_ROB =        0x00020000;


	//----------------------------------------------------------
	//      API daemon error message numbers
	//----------------------------------------------------------
	int EC_success =                          0;
	/**
	 * Error numbers run from 0 with no gaps through EC_eval_expired (165). EC_success is 0, so
	 * code that tests for nonzero treats every other value, including EC_req_complete (1), as
	 * something other than plain success.
	 */
	int EC_req_complete =                     1;
	int EC_system_error =                     2;
	int EC_not_super_user =                   3;
	int EC_invalid_usage =                    4;
	int EC_resources_busy =                   5;
	int EC_invalid_protocol_request =         6;
	int EC_terminated =                       7; //terminated by user with ctl-c
	int EC_invalid_media_id =                 8;
	int EC_invalid_media_type =               9;
	int EC_invalid_barcode =                  10;
	int EC_invalid_description =              11;
	int EC_invalid_robot_type =               12;
	int EC_invalid_robot_num =                13;
	int EC_invalid_robot_host =               14;
	int EC_invalid_volgrp =                   15;
	int EC_invalid_robot_coord1 =             16;
	int EC_invalid_robot_coord2 =             17;
	int EC_malloc_failed =                    18;
	int EC_invalid_vmhost =                   19;
	int EC_protocol_error =                   20; //generic protocol error w/other end
	int EC_cannot_get_lockfile =              21;
	int EC_db_init_failed =                   22;
	int EC_db_close_failed =                  23;
	int EC_db_already_open =                  24;
	int EC_db_mkdir_failed =                  25;
	int EC_db_open_failed =                   26;
	int EC_db_read_rec_failed =               27;
	int EC_db_short_read =                    28;
	int EC_db_lock_failed =                   29;
	int EC_db_seek_failed =                   30;
	int EC_db_unlock_failed =                 31;
	int EC_db_write_rec_failed =              32;
	int EC_db_short_write =                   33;
	int EC_media_id_not_unique =              34;
	int EC_volume_does_not_exist =            35;
	int EC_barcode_not_unique =               36;
	int EC_robot_info_not_unique =            37;
	int EC_volgrp_slot_info_not_unique =      38;
	int EC_network_protocol_error =           39; //protocol error in send_buf, etc.
	int EC_unexpected_data_received =         40;  //got wrong data, but no protocol error
	int EC_invalid_media_id_for_mode =        41;
	int EC_cannot_connect_xxxd =              42;
	int EC_send_to_xxxd_failed =              43;
	int EC_rcv_from_xxxd_failed =             44;
	int EC_change_term_char_failed =          45;
	int EC_unexpected_data_from_xxxd =        46;
	int EC_no_entries_changed =               47;
	int EC_no_entries_deleted =               48;
	int EC_no_entries_inserted =              49;
	int EC_invalid_change_request =           50;
	int EC_cannot_autoeject_robtype =         51;
	int EC_cannot_autoinject_robtype =        52;
	int EC_invalid_move_mode =                53;
	int EC_robnum_robtype_mismatch =          54;
	int EC_robnum_volgrp_mismatch =           55;
	int EC_db_invalid_version =               56;
	int EC_autogen_volgrp_error =             57;
	int EC_vmd_cannot_get_socket =            58;
	int EC_accept_failed =                    59;
	int EC_operation_invalid_on_host =        60;
	int EC_robnum_robhost_mismatch =          61;
	int EC_dup2_input_to_pipe_failed =        62;
	int EC_child_killed_by_signal =           63;
	int EC_no_child_process =                 64; //tried to wait but no children
	int EC_volgrp_does_not_exist =            65;
	int EC_no_clean_tape =                    66;  //no clean tapes available for robot clean
	int EC_send_status_failed =               67;
	int EC_too_many_in_volgrp =               68;
	int EC_send_req_failed =                  69; //req lens/data to xxxd.
	int EC_cannot_connect_vmd =               70;
	int EC_send_to_vmd_failed =               71;
	int EC_rcv_from_vmd_failed =              72;
	int EC_invalid_query_type =               73;
	int EC_invalid_numcleanings =             74;  //robot cleans must be positive numbers
	int EC_invalid_change_type =              75;
	int EC_gethostname_failed =               76;
	int EC_tpformat_error =                   77;  //tpformat (barcode+type) error on add.
	int EC_barcode_does_not_exist =           78;
	int EC_unknown_robot =                    79; //avrdevd doesn't know about robot
	int EC_too_many_vols_for_vsnmode =        80;
	int EC_robtype_volgrp_mismatch =          81;
	int EC_robhost_volgrp_mismatch =          82;
	int EC_robnum_has_volgrp =                83;
	int EC_not_vmhost =                       84;
	int EC_daemon_fork_failed =               85;
	int EC_open_tmpfile_failed =              86;
	int EC_dup2_tmpfile_failed =              87;
	int EC_child_exec_failed =                88;
	int EC_another_daemon_exists =            89; //tried to start vmd, but it already running
	int EC_invalid_pool =                     90; //data validation
	int EC_cant_change_pool_if_assgnd =       91;
	int EC_cant_delete_if_assgnd =            92;
	int EC_volume_already_assigned =          93;
	int EC_volume_not_in_pool =               94;
	int EC_media_id_type_mismatch =           95; //media ID taken with different media type
	int EC_oprd_error =                       96; //generic error from OPRD.OPRD returns detailed error messages 
	int EC_rule_does_not_exist =              97;
	int EC_ruledb_trunc_failed =              98;
	int EC_invalid_user =                     99; //user must be valid.
	/**
	 * The trailing text is the message tied to this code, not part of its value.
	 */
	int EC_requested_slot_is_empty =          100;// "ACS 078: The requested storage slot is empty"
	int EC_medtype_volgrp_mismatch =          101;
	int EC_invalid_pooldb_entry =             102;
	int EC_no_available_poolnums =            103;
	int EC_pooldb_append_failed =             104;
	int EC_poolname_not_unique =              105;
	int EC_pooldb_lock_failed =               106;
	int EC_pooldb_close_failed =              107;
	int EC_pooldb_open_failed =               108;
	int EC_pool_does_not_exist =              109;
	int EC_pooldb_trunc_failed =              110;
	int EC_pool_not_empty =         111;
	int EC_empty_pool_list =         112;
	int EC_invalid_expiration =       113;
	int EC_invalid_maxmounts =       114;
	int EC_volume_expired =         115;
	int EC_volume_exceeded_maxmounts =      116;
	int EC_op_disallowed_cln_cart =       117; // bpexpdate, etc
	int EC_cannot_del_dflt_pool =       118;
	int EC_invalid_ruledb_entry =       119;
	int EC_no_available_rulenums =       120;
	int EC_ruledb_append_failed =       121;
	int EC_rule_not_unique =         122;
	int EC_ruledb_lock_failed =       123;
	int EC_ruledb_close_failed =       124;
	int EC_ruledb_open_failed =       125;
	int EC_no_auth_vmd =          126; //vmd is at wrong level to support authentication, 
	                                          //explicit message returned by VMD
	int EC_cannot_gen_unique_mediaid =      127; //could not generate new unique media id 
	                                          //during auto look for next bc rule
	int EC_invalid_group =          128;
	int EC_invalid_drive_name =       129;
	int EC_drive_already_reserved =       130;
	int EC_drive_not_registered_by_host =     131;
	int EC_drive_not_registered_by_any =     132;
	int EC_drive_not_reserved_by_host =     133;
	int EC_drive_not_reserved_by_any =      134;
	int EC_host_not_registered =       135;
	int EC_invalid_host_name =       136;
	int EC_unsupported_oprd_req =       137;
	int EC_invalid_robot_coord3 =       138;
	int EC_invalid_robot_coord4 =       139;
	int EC_invalid_robot_coord5 =       140;
	int EC_invalid_nummounts =       141;
	int EC_invalid_offsite_location =       142;
	int EC_invalid_offsite_sent_date =      143;
	int EC_invalid_offsite_return_date =      144;
	int EC_drive_already_rsvd_by_host =      145;

	int EC_incompatible_dbversion =       146;

	int EC_invalid_offsite_slot =       147;
	int EC_invalid_offsite_sid =       148;
	int EC_not_supported_by_license =       149;
	int EC_globdb_does_not_exist =        150; //no nbatd database entry exists
	int EC_invalid_globdb_entry =        151;
	int EC_no_available_globnums =        152;
	int EC_globdb_not_unique =        153; //host/sernum/devtype
	int EC_globdb_trunc_failed =        154;
	int EC_globdb_append_failed =        155;
	int EC_globdb_lock_failed =        156;
	int EC_globdb_open_failed =        157;
	int EC_globdb_close_failed =        158;
	/**
	 * This code and EC_invalid_volume_guid keep the consecutive numbering, at 159 and 164.
	 */
	int EC_guid_not_unique = 159;        //guid not unique in database
	int EC_invalid_devtype =        160;
	int EC_invalid_sernum =         161;
	int EC_invalid_devname =        162;
	int EC_globdb_config_changed =        163; //obsolete
	int EC_invalid_volume_guid = 164;    // invalid volume GUID

	    //
	    //     Evaluation expired
	    //
	int EC_eval_expired =          165;

	//
	//      Must be larger than the highest error number.
	int EC_VM_ROBOT_BASE =          200;

	/**
	 * Equal to EC_eval_expired (165), the highest daemon error number. A new error code has to
	 * raise this value to stay consistent, and must stay below EC_VM_ROBOT_BASE (200), which
	 * leaves room for codes 166 to 199.
	 */
	int MAX_VMERR =           165;

	//-----------------------------------------------------------------------
	//    Limit defines used for data validation
	//-----------------------------------------------------------------------
	int MIN_ACS =             0;
	/**
	 * Each coordinate kind has a MIN and MAX pair for validation, and every MIN here is 0. The MAX
	 * values differ per kind: 126 for ACS, 23 for LSM, 15 for port, 2 for CAP, and 19 for both
	 * panel and drive.
	 */
	int MAX_ACS =       126;
	int MIN_LSM =       0;
	int MAX_LSM =       23;
	int MIN_PORT =             0;
	int MAX_PORT =             15;
	int MIN_CAP =       0;
	int MAX_CAP =       2;
	int MIN_PANEL =            0;
	int MAX_PANEL =            19;
	int MIN_DRIVE =            0;
	int MAX_DRIVE =            19;

}
