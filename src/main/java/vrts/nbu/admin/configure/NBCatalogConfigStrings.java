/*
 * Holds the localized text for the Catalog Backup Wizard's steps when no removable media is found.
 * It covers no-media messages and step-by-step instructions for configuring a new volume and a
 * matching storage unit. Each constant pairs a resource key with English default text through
 * ResourceTranslator. Many texts carry numbered {n} slots for values supplied where they are
 * shown. The step templates at the end arrange instructions into numbered lists.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.ResourceTranslator;

public interface NBCatalogConfigStrings extends LocalizedStrings
{        
    /**
     * LB_Still_No_Media is the variant worded for a repeated search.
     */
    public static final String LB_No_Media =
	ResourceTranslator.translateDefaultBundle("JnBLBnewNone",
	"NetBackup Catalog Backup Wizard did not find any removable media available for Catalog backups.");
	
    /**
     * Begins with three newlines; its only slot, {0}, follows "storage unit on".
     */
    public static final String LB_Add_New_Volume_No_Media =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVT00",
	"\n\n\nTo be used for Catalog backups, a volume must be in the NetBackup "+
	"volume pool and must not be assigned for regular backups.  In addition, "+
	"for the NetBackup Catalog Backup Wizard to identify a volume as being "+
	"available for Catalog backups, there must be an associated storage unit "+
	"on {0}.\n\n\nTo use removable media for Catalog backups, you must "+
	"configure a new volume.");
	
    /**
     * Has no slots and offers two ways on: Next to configure a volume, Back to write the backup to
     * disk.
     */
    public static final String LB_Add_New_Volume_No_Media_Clicknext =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVT04",
	"Click Next to configure a new volume.\n\nClick Back to configure the "+
	"backup to be written to disk.");
    
    /**
     * Lead-in with no slots; LB_Add_New_Volume_Instr_Remote_Allowed is the variant that names a
     * button in {0}.
     */
    public static final String LB_Add_New_Volume_Instr_No_Remote =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVIn0",
	"To configure a new volume, do the following:");
    
    public static final String LB_Add_New_Volume_Instr_Remote_Allowed =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVIn1",
	"Use the Media and Device Management Utility to configure a new "+
	"volume.  To start the utility, press the {0} button.");
	
    public static final String LB_Add_New_Volume_Open_Application =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVOpn",
	"Open the {0} Utility.");
	
    public static final String LB_Add_New_Volume_Start_App =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVSrt",
	"Start Utility");
	
    /**
     * Uses six slots, {0} to {5}, and refers the reader ahead to step 3 of the numbered list.
     */
    public static final String LB_Add_New_Volume_Change_Host =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVChG",
	"If {0} appears in the tree in the left pane of the {1} utility, go to "+
	"step 3.\n\nOtherwise, click {2} on the {3} menu.  Type {4} in the "+
	"dialog that appears, then click {5}.");
	
    /**
     * Six slots, {0} to {5}, with {2} used twice so the same dialog name fills both places.
     */
    public static final String LB_Add_New_Volume_Select_Inventory_Robot =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVrob",
	"If the new volume is in a robotic device, highlight the robot in the "+
	"tree.  Select {0} from the {1} menu.  In the {2} dialog that appears, "+
	"select the radio button labeled {3}  Then click the {4} button.  ("+
	"Press the {5} button on the {2} dialog for help.)");
	
    /**
     * Eight slots, {0} to {7}, with {4} used twice.
     */
    public static final String LB_Add_New_Volume_Select_New_Volume =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVman",
	"If the new volume is in a standalone drive, select {0} in the tree.  "+
	"Select {1} from the {2} submenu of the {3} menu.  In the {4} dialog "+
	"that appears, specify the appropriate configuration data for the new "+
	"{5}, then click {6}.   (Press the {7} button on the {4} dialog for "+
	"help.)");
    
    /**
     * A one-word heading; LB_Add_New_Volume_Use_NetBackup_Warning holds the full warning text.
     */
    public static final String LB_Add_New_Volume_Use_NetBackup_Warning1 = 
	ResourceTranslator.translateDefaultBundle("JnBLBnewVwr1", 
						    "Important");
    public static final String LB_Add_New_Volume_Use_NetBackup_Warning = 
	ResourceTranslator.translateDefaultBundle("JnBLBnewVwrn", 
	"Do not change the volume pool of the new volume(s).  Volumes must be "+
	"in the NetBackup volume pool to be used for Catalog backups.");
    
    public static final String LB_Add_New_Volume_Click_Next =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVnxt",
	"When finished configuring the new volume, click Next.");
	
    /**
     * Bare nouns with no slots, like LB_Add_New_Volume_Configure_New_Storage_Unit below, suited to
     * filling a slot such as the one after "new" in other texts.
     */
    public static final String LB_Add_New_Volume_Configure_New_Media =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVadM",
	"volume");
	
    public static final String LB_Add_New_Volume_Configure_New_Storage_Unit = 
	ResourceTranslator.translateDefaultBundle("JnBLBnewSadU", 
	"storage unit");	

    /**
     * Begins with two newlines, so it starts a new paragraph when appended to other text.
     */
    public static final String LB_Add_New_Volume_Specify_NetBackup =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVPol",
	"\n\nMake sure that you specify NetBackup as the Volume Pool.");
	
    public static final String LB_Still_No_Media =
	ResourceTranslator.translateDefaultBundle("JnBLBnewStil",
	"NetBackup Catalog Backup Wizard still did not find any "+
	"removable media available for Catalog backups.");
	
    /**
     * Begins with two spaces and ends with a colon that leads into the numbered steps.
     */
    public static final String LB_Add_New_Storage_Unit_Instr =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSNed",
	"  If you correctly configured a new volume in the NetBackup volume "+
	"pool in the last step, you must configure a storage unit for the "+
	"device associated with the volume.\n\n"+
	"To create a storage unit, do the following:");
	
    public static final String LB_Add_New_Storage_Unit_Select_Host =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSHst",
	"Select {0} in the tree view in the left pane.");
	
    public static final String LB_Add_New_Storage_Unit_Select_New =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSnew",
	"Select {0} from the {1} menu.");
	
    public static final String LB_Add_New_Storage_Unit_Specify_Nm =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSnam",
	"In the {0} dialog that appears, type a name for the new {1}, then "+
	"click {2}.");
	
    /**
     * Seven slots, {0} to {6}.
     */
    public static final String LB_Add_New_Storage_Unit_Specify_Props =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSne2",
	"In the properties dialog that appears, select the {0} radio button.  "+
	"On the {1} tab, specify {2} in the {3} field.  Specify configuration"+
	" data appropriate to the device associated with the new {4} you "+
	"added, then click {5}.   (Press the {6} button on the dialog for "+
	"additional help.)");
	
    public static final String LB_Add_New_Storage_Unit_Click_Next =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSnxt",
	"When finished configuring the storage unit, click Next.");
	
    /**
     * Takes the first instruction; its only slot, {0}, follows "1.".
     */
    public static final String LB_Add_New_Volume_Step_1 =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVSt1",
	"1.  {0}");
	
    /**
     * Slot {n} lands on step n+2, so {0} is step 2 and {2} is step 4, each followed by a blank
     * line except the last.
     */
    public static final String LB_Add_New_Volume_Steps_2_through_4 =
	ResourceTranslator.translateDefaultBundle("JnBLBnewVStp",
	"2.  {0}\n\n3.  {1}\n\n4.  {2}\n");
	
    /**
     * Indented by four spaces, unlike LB_Add_New_Volume_Step_1.
     */
    public static final String LB_Add_New_Storage_Unit_Step_1 =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSS01",
	"    1.  {0}");
	
    /**
     * Five slots; {0} becomes step 2 and {4} becomes step 6.
     */
    public static final String LB_Add_New_Sto_Unit_Steps_2_through_6 =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSStp",
	"2.  {0}\n\n3.  {1}\n\n4.  {2}\n\n5.  {3}\n\n6.  {4}\n");
	
    /**
     * {0} is its only slot; the text restates the volume pool and storage unit rules from
     * LB_Add_New_Volume_No_Media.
     */
    public static final String LB_Add_New_Volume_Still_No_Media =
	ResourceTranslator.translateDefaultBundle("JnBLBnewSSNo",
	"There are currently no removable media configured on {0} for use "+
	"by Catalog backup.\n\n"+
	"Note that to be used for Catalog backups, a volume must be in the "+
	"NetBackup volume pool and must not be assigned for regular backups.  "+
	"In addition, for NetBackup Catalog Backup Wizard to find the volumes "+
	"available for catalog backups, the volumes must have an associated "+
	"storage unit.");
}
