/*
 * Collects the program's user-visible texts, dialog sizes, image paths and help page paths as
 * fields of one interface. Each value comes from a call to
 * ResourceTranslator.translateDefaultBundle with a short lookup key and an English text. Image and
 * help paths are each followed by a URL field that Util.getURL builds from the string the
 * translator returned. None of these fields is a compile-time constant, so the first read of any
 * of them initializes the whole interface and runs every initializer once, in textual order. An
 * exception in any initializer leaves the interface uninitialized for every caller.
 */
package vrts;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Declares only fields and no methods. Interface fields are final, so every value is fixed once
 * initialization ends. Because the values come from method calls, they cannot serve as switch case
 * labels or annotation values. Classes that implement the interface can read the fields by simple
 * name; others must qualify them with the interface name.
 */
public interface LocalizedConstants {

	/**
	 * Stores sizes as one string of name=value entries separated by '|', not as numbers. In
	 * English this dialog gets width 230, height 115 and a 10-unit gap between buttons. A
	 * translated value has to keep the same entry names and separator, or the numbers can no
	 * longer be split back out of it.
	 */
	public static final String DEF_AttentionDialog = ResourceTranslator.translateDefaultBundle("JcMuti000020", "AttentionDialog.width=230|AttentionDialog.height=115|AttentionDialog.buttonGap=10");
	/**
	 * Follows the same name=value|name=value layout as the entry above, with four entries instead
	 * of three. It adds buttonWidth=65, so the English value yields width 230, height 115, button
	 * width 65 and gap 10.
	 */
	public static final String DEF_SaveAsDialog = ResourceTranslator.translateDefaultBundle("JcMuti000040", "SaveAsDialog.width=230|SaveAsDialog.height=115|SaveAsDialog.buttonWidth=65|SaveAsDialog.buttonGap=10");
	/**
	 * Uses java.text.MessageFormat syntax. The doubled apostrophe becomes a single one, and {0}
	 * and {1} are filled in order. For example, the arguments ("the log", "hostA") give "Enter the
	 * full path and filename to which the log will be saved on the server, 'hostA':". Shown
	 * without formatting, the braces and both apostrophes would appear as written.
	 */
	public static final String PROMPT_SaveAsDialog = ResourceTranslator.translateDefaultBundle("JcMuti000050", "Enter the full path and filename to which {0} will be saved on the server, ''{1}'':");
	public static final String LBc_Full_Path_Name = ResourceTranslator.translateDefaultBundle("JcMuti000060", "Full path name:");
	/**
	 * The run of trailing spaces is part of the value. Trimming it changes the text's length and
	 * so how much room it takes wherever it is laid out.
	 */
	public static final String LB_Overwrite_File = ResourceTranslator.translateDefaultBundle("JcMutiOvWrFi", "Overwrite file         ");

	/**
	 * Supplies the texts of the display settings group: a title, a toolbar size choice between
	 * small and large, and three show/hide switches. Each text has its own key, so a translation
	 * can change one without touching the others.
	 */
	public static final String ST_Display_Options = ResourceTranslator.translateDefaultBundle("JcMuti000100", "Display Options");
	public static final String ST_Toolbar_size = ResourceTranslator.translateDefaultBundle("JcMuti000101", "Toolbar size");
	public static final String ST_small = ResourceTranslator.translateDefaultBundle("JcMuti000102", "small");
	public static final String ST_large = ResourceTranslator.translateDefaultBundle("JcMuti000104", "large");

	public static final String ST_Show_toolbar = ResourceTranslator.translateDefaultBundle("JcMuti000105", "Show toolbar");
	public static final String ST_Show_tool_tips = ResourceTranslator.translateDefaultBundle("JcMuti000106", "Show tool tips");
	public static final String ST_Show_status_bar = ResourceTranslator.translateDefaultBundle("JcMuti000107", "Show status bar");

	/**
	 * Kept separate from LB_Invalid_data further down. The two carry different English wording and
	 * different keys, so swapping one for the other changes the text users see.
	 */
	public static final String ST_Invalid_Input = ResourceTranslator.translateDefaultBundle("JcMuti000115", "Invalid Input");

	/**
	 * The exclamation mark is stored inside the translated value, so a translation can change or
	 * drop the punctuation along with the word.
	 */
	public static final String ST_Caution_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTCaution", "Caution!");
	public static final String ST_Warning_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTWarning", "Warning!");
	public static final String ST_Finished_exclamation = ResourceTranslator.translateDefaultBundle("JjJSTFinishd", "Finished!");

	/**
	 * These texts share words with LB_Done and BT_Yes but end with a period and use their own
	 * keys. Using the wrong field changes both the punctuation and the translation lookup.
	 */
	public static final String ST_Done_period = ResourceTranslator.translateDefaultBundle("JjJST__Done.", "Done.");
	public static final String ST_Yes_period = ResourceTranslator.translateDefaultBundle("JjJST___Yes.", "Yes.");

	/**
	 * Holds a single lowercase word. It is translated on its own, with no surrounding sentence.
	 */
	public static final String ST_Word_On = ResourceTranslator.translateDefaultBundle("JjJST_WD__On", "on");

	/**
	 * Keeps the question mark inside the translated value, so a translation can use different
	 * punctuation.
	 */
	public static final String DG_Continue_qmark = ResourceTranslator.translateDefaultBundle("JjJDGContinQ", "Continue?");
	/**
	 * Takes two MessageFormat arguments. For example, ("Console", "server1") yields "Console
	 * [logged into server1]". The square brackets are literal characters, not format syntax.
	 */
	public static final String DG_App_Title_w_Server_Name = ResourceTranslator.translateDefaultBundle("JjJDGAppSrvN", "{0} [logged into {1}]");
	/**
	 * Has the same English text as BT_Properties below but a different key, so the two can come
	 * out differently once translated.
	 */
	public static final String DG_Properties = ResourceTranslator.translateDefaultBundle("JjJDGPropets", "Properties");

	/**
	 * Most entries in this run come in pairs: a plain text and a variant ending in "...", each
	 * with its own key. For Add, the keys are JjJBT____Add and JjJB.____Add. Changing one member
	 * of a pair leaves the other untouched.
	 */
	public static final String BT_Add = ResourceTranslator.translateDefaultBundle("JjJBT____Add", "Add");
	public static final String BTe_Add = ResourceTranslator.translateDefaultBundle("JjJB.____Add", "Add...");

	public static final String BT_Apply = ResourceTranslator.translateDefaultBundle("JjJBT__Apply", "Apply");
	public static final String BTe_Apply = ResourceTranslator.translateDefaultBundle("JjJB.__Apply", "Apply...");

	/**
	 * The arrow characters are part of the text, so "< Back" and "Next >" keep their arrows only
	 * if a translation keeps them.
	 */
	public static final String BTw_Back = ResourceTranslator.translateDefaultBundle("JjJBT_<_Back", "< Back");
	public static final String BT_Cancel = ResourceTranslator.translateDefaultBundle("JjJBT_Cancel", "Cancel");
	public static final String BT_Change = ResourceTranslator.translateDefaultBundle("JjJBT_Change", "Change");
	public static final String BTe_Change = ResourceTranslator.translateDefaultBundle("JjJB._Change", "Change...");
	public static final String BT_Clear = ResourceTranslator.translateDefaultBundle("JjJBT__Clear", "Clear");
	public static final String BT_Close = ResourceTranslator.translateDefaultBundle("JjJBT__Close", "Close");
	public static final String BT_Continue = ResourceTranslator.translateDefaultBundle("JjJBTContinu", "Continue");
	public static final String BT_Delete = ResourceTranslator.translateDefaultBundle("JjJBT_Delete", "Delete");
	public static final String BTe_Delete = ResourceTranslator.translateDefaultBundle("JjJB._Delete", "Delete...");
	/**
	 * Has no "..." partner in this run, unlike the entries around it. The same holds for Finish,
	 * Interrupt, Move, Results, Verify, Yes, No and OK.
	 */
	public static final String BT_Duplicate = ResourceTranslator.translateDefaultBundle("JjJBTDuplica", "Duplicate");

	public static final String BT_Finish = ResourceTranslator.translateDefaultBundle("JjJBT_Finish", "Finish");
	public static final String BT_Help = ResourceTranslator.translateDefaultBundle("JjJBT___Help", "Help");
	public static final String BTe_Help = ResourceTranslator.translateDefaultBundle("JjJB.___Help", "Help...");
	public static final String BT_Import = ResourceTranslator.translateDefaultBundle("JjJBT_Import", "Import");
	public static final String BTe_Import = ResourceTranslator.translateDefaultBundle("JjJB._Import", "Import...");
	public static final String BT_Insert = ResourceTranslator.translateDefaultBundle("JjJBT_Insert", "Insert");
	public static final String BTe_Insert = ResourceTranslator.translateDefaultBundle("JjJB._Insert", "Insert...");
	/**
	 * Names the stop action for a running operation. It has its own key, separate from BT_Stop and
	 * BTe_Stop further down.
	 */
	public static final String BT_Interrupt = ResourceTranslator.translateDefaultBundle("JjJBTInterpt", "Interrupt");

	public static final String BT_Move = ResourceTranslator.translateDefaultBundle("JjJBT___Move", "Move");

	public static final String BT_New = ResourceTranslator.translateDefaultBundle("JjJBT____New", "New");
	public static final String BTe_New = ResourceTranslator.translateDefaultBundle("JjJB.____New", "New...");
	public static final String BTw_Next = ResourceTranslator.translateDefaultBundle("JjJBT_Next_>", "Next >");

	public static final String BT_No = ResourceTranslator.translateDefaultBundle("JjJBT_____No", "No");
	public static final String BT_OK = ResourceTranslator.translateDefaultBundle("JjJBT_____OK", "OK");
	public static final String BT_Open = ResourceTranslator.translateDefaultBundle("JjJBT___Open", "Open");
	public static final String BTe_Open = ResourceTranslator.translateDefaultBundle("JjJB.___Open", "Open...");
	public static final String BT_Options = ResourceTranslator.translateDefaultBundle("JjJBTOptions", "Options");
	public static final String BTe_Options = ResourceTranslator.translateDefaultBundle("JjJB.Options", "Options...");

	public static final String BT_Properties = ResourceTranslator.translateDefaultBundle("JjJBTPropert", "Properties");
	public static final String BTe_Properties = ResourceTranslator.translateDefaultBundle("JjJB.Propert", "Properties...");

	public static final String BT_Refresh = ResourceTranslator.translateDefaultBundle("JjJBTRefresh", "Refresh");
	public static final String BTe_Refresh = ResourceTranslator.translateDefaultBundle("JjJB.Refresh", "Refresh...");
	public static final String BT_Remove = ResourceTranslator.translateDefaultBundle("JjJBT_Remove", "Remove");
	public static final String BT_Reset = ResourceTranslator.translateDefaultBundle("JjJBT__Reset", "Reset");

	/**
	 * Three separate reset texts, each with its own key: "Reset", "Reset to Default" and "Reset
	 * All". LB_Reset_to_defaults and BT_Set_to_Defaults further down are further keys with similar
	 * wording.
	 */
	public static final String BT_Reset_to_Default = ResourceTranslator.translateDefaultBundle("JjJBTRestDef", "Reset to Default");
	public static final String BT_Reset_All = ResourceTranslator.translateDefaultBundle("JjJBTResetAl", "Reset All");

	public static final String BT_Results = ResourceTranslator.translateDefaultBundle("JjJBTResults", "Results");
	public static final String BT_Run = ResourceTranslator.translateDefaultBundle("JjJBT____Run", "Run");
	public static final String BTe_Run = ResourceTranslator.translateDefaultBundle("JjJB.____Run", "Run...");

	public static final String BT_Save = ResourceTranslator.translateDefaultBundle("JjJBT___Save", "Save");
	public static final String BTe_Save = ResourceTranslator.translateDefaultBundle("JjJB.___Save", "Save...");
	public static final String BT_Save_As = ResourceTranslator.translateDefaultBundle("JjJBT_SaveAs", "Save As");
	public static final String BTe_Save_As = ResourceTranslator.translateDefaultBundle("JjJB._SaveAs", "Save As...");
	public static final String BT_Search = ResourceTranslator.translateDefaultBundle("JjJBT_Search", "Search");
	public static final String BTe_Search = ResourceTranslator.translateDefaultBundle("JjJB._Search", "Search...");
	public static final String BT_Set_to_Defaults = ResourceTranslator.translateDefaultBundle("JjJBTSet_Def", "Set to Defaults");
	public static final String BT_Start = ResourceTranslator.translateDefaultBundle("JjJBT__Start", "Start");
	public static final String BTe_Start = ResourceTranslator.translateDefaultBundle("JjJB.__Start", "Start...");
	public static final String BT_Stop = ResourceTranslator.translateDefaultBundle("JjJBT___Stop", "Stop");
	public static final String BTe_Stop = ResourceTranslator.translateDefaultBundle("JjJB.___Stop", "Stop...");
	public static final String BT_Verify = ResourceTranslator.translateDefaultBundle("JjJBT_Verify", "Verify");
	public static final String BT_Yes = ResourceTranslator.translateDefaultBundle("JjJBT____Yes", "Yes");
	/**
	 * Holds only three periods. Its own key keeps it apart from the "..." suffix built into the
	 * other entries' texts.
	 */
	public static final String BT_Browse_Button = ResourceTranslator.translateDefaultBundle("JjJBTbrowsBt", "...");

	/**
	 * Repeats many button texts under separate keys in this group. Editing BT_Delete, for
	 * instance, does not change MN_Delete or MNe_Delete.
	 */
	public static final String MN_Actions = ResourceTranslator.translateDefaultBundle("JjJMN_Action", "Actions");
	public static final String MNe_Actions = ResourceTranslator.translateDefaultBundle("JjJM._Action", "Actions...");
	public static final String MN_Activate = ResourceTranslator.translateDefaultBundle("JjJMNActivat", "Activate");
	public static final String MN_Deactivate = ResourceTranslator.translateDefaultBundle("JjJMNDeactiv", "Deactivate");
	/**
	 * Carries a longer text than the timezone dialog title LB_AdjustTZTitle, and a separate key.
	 */
	public static final String MN_Adjust_TimeZone = ResourceTranslator.translateDefaultBundle("JjJMNAdjstTZ", "Adjust Application Timezone");
	public static final String MN_Change = ResourceTranslator.translateDefaultBundle("JjJMN_Change", "Change");
	public static final String MNe_Change = ResourceTranslator.translateDefaultBundle("JjJM._Change", "Change...");

	public static final String MN_Change_Host = ResourceTranslator.translateDefaultBundle("JjJMNChgHost", "Change Host");
	public static final String MNe_Change_Host = ResourceTranslator.translateDefaultBundle("JjJM.ChgHost", "Change Host...");

	/**
	 * Shares its English text with TT_Change_Master_Server and its wording with
	 * LB_Select_new_Master_server. All three use distinct keys.
	 */
	public static final String MN_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JjJMNChgSrvr", "Change Master Server");
	public static final String MNe_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JjJM.ChgSrvr", "Change Master Server...");

	public static final String MN_Copy = ResourceTranslator.translateDefaultBundle("JjJMN___Copy", "Copy");
	public static final String MNe_Copy = ResourceTranslator.translateDefaultBundle("JjJM.___Copy", "Copy...");
	/**
	 * The capitalized unit words in this group (Days, Months, Weeks, Years, plus Infinite) are
	 * separate from the lowercase LB_ unit words and the counted FMT_ forms, each under its own
	 * key.
	 */
	public static final String MN_Days = ResourceTranslator.translateDefaultBundle("JjJMN___Days", "Days");
	public static final String MN_Delete = ResourceTranslator.translateDefaultBundle("JjJMN_Delete", "Delete");
	public static final String MNe_Delete = ResourceTranslator.translateDefaultBundle("JjJM._Delete", "Delete...");
	public static final String MN_Exit = ResourceTranslator.translateDefaultBundle("JjJMN___Exit", "Exit");
	public static final String MNe_Exit = ResourceTranslator.translateDefaultBundle("JjJM.___Exit", "Exit...");
	public static final String MN_Edit = ResourceTranslator.translateDefaultBundle("JjJMN___Edit", "Edit");
	public static final String MNe_Edit = ResourceTranslator.translateDefaultBundle("JjJM.___Edit", "Edit...");
	public static final String MN_File = ResourceTranslator.translateDefaultBundle("JjJMN___File", "File");
	public static final String MNe_File = ResourceTranslator.translateDefaultBundle("JjJM.___File", "File...");
	public static final String MN_Find = ResourceTranslator.translateDefaultBundle("JjJMN___Find", "Find");
	public static final String MN_Help = ResourceTranslator.translateDefaultBundle("JjJMN___Help", "Help");
	public static final String MNe_Help = ResourceTranslator.translateDefaultBundle("JjJM.___Help", "Help...");
	public static final String MN_Help_Topics = ResourceTranslator.translateDefaultBundle("JjJMNHelpTop", "Help Topics");
	public static final String MNe_Help_Topics = ResourceTranslator.translateDefaultBundle("JjJM.HelpTop", "Help Topics...");
	public static final String MN_Host = ResourceTranslator.translateDefaultBundle("JjJMN___Host", "Host");
	public static final String MNe_Host = ResourceTranslator.translateDefaultBundle("JjJM.___Host", "Host...");

	public static final String MN_Infinite = ResourceTranslator.translateDefaultBundle("JjJMN___Infi", "Infinite");

	/**
	 * Exists only as the "..." variant. This group has no plain Insert counterpart; Move and Save
	 * As are in the same position.
	 */
	public static final String MNe_Insert = ResourceTranslator.translateDefaultBundle("JjJM._Insert", "Insert...");

	public static final String MN_Months = ResourceTranslator.translateDefaultBundle("JjJMN_Months", "Months");

	public static final String MNe_Move = ResourceTranslator.translateDefaultBundle("JjJM.___Move", "Move...");

	public static final String MN_New = ResourceTranslator.translateDefaultBundle("JjJMN____New", "New");
	public static final String MNe_New = ResourceTranslator.translateDefaultBundle("JjJM.____New", "New...");
	public static final String MN_New_Host = ResourceTranslator.translateDefaultBundle("JjJMNNewHost", "New Host");
	public static final String MNe_New_Host = ResourceTranslator.translateDefaultBundle("JjJM.NewHost", "New Host...");
	public static final String MN_Open = ResourceTranslator.translateDefaultBundle("JjJMN___Open", "Open");
	public static final String MNe_Open = ResourceTranslator.translateDefaultBundle("JjJM.___Open", "Open...");
	public static final String MN_Preferences = ResourceTranslator.translateDefaultBundle("JjJMNPrefere", "Preferences");
	public static final String MNe_Preferences = ResourceTranslator.translateDefaultBundle("JjJM.Prefere", "Preferences...");

	public static final String MN_Refresh = ResourceTranslator.translateDefaultBundle("JjJMNRefresh", "Refresh");

	public static final String MN_Save = ResourceTranslator.translateDefaultBundle("JjJMN___Save", "Save");
	/**
	 * Pairs the "..." form of Save As with the plain MN_Save just above. This group has no plain
	 * MN_Save_As and no MNe_Save.
	 */
	public static final String MNe_Save_As = ResourceTranslator.translateDefaultBundle("JjJM._SaveAs", "Save As...");

	public static final String MN_Show_All_Columns = ResourceTranslator.translateDefaultBundle("JjJMNShAlCol", "Show All Columns");

	public static final String MN_View = ResourceTranslator.translateDefaultBundle("JjJMN___View", "View");
	public static final String MNe_View = ResourceTranslator.translateDefaultBundle("JjJM.___View", "View...");

	public static final String MN_Weeks = ResourceTranslator.translateDefaultBundle("JjJMN__Weeks", "Weeks");
	public static final String MN_Years = ResourceTranslator.translateDefaultBundle("JjJMN__Years", "Years");

	/**
	 * In this group, each text that ends with a colon has a separate colon-free partner where one
	 * exists. From and From:, for example, use keys JjJLB___From and JjJL.___From.
	 */
	public static final String LB_Done = ResourceTranslator.translateDefaultBundle("JjJLB___Done", "Done");
	public static final String LB_Dont_show_again = ResourceTranslator.translateDefaultBundle("JjJLBDntShow", "In the future, do not show this warning");
	public static final String LB_Do_not_change = ResourceTranslator.translateDefaultBundle("JjJLBDontChg", "Do not change");
	public static final String LB_From = ResourceTranslator.translateDefaultBundle("JjJLB___From", "From");
	public static final String LBc_From = ResourceTranslator.translateDefaultBundle("JjJL.___From", "From:");
	public static final String LB_To = ResourceTranslator.translateDefaultBundle("JjJLB_____To", "To");
	public static final String LBc_To = ResourceTranslator.translateDefaultBundle("JjJL._____To", "To:");
	public static final String LB_Host = ResourceTranslator.translateDefaultBundle("JjJLB___Host", "Host");
	public static final String LBc_Host = ResourceTranslator.translateDefaultBundle("JjJL.___Host", "Host:");
	public static final String LBc_Name = ResourceTranslator.translateDefaultBundle("JjJL.___Name", "Name:");
	/**
	 * Declared here among the label texts, while the menu group further up has MN_Infinite and
	 * this group has LB_Unlimited further down. Each has its own key.
	 */
	public static final String LB_Never = ResourceTranslator.translateDefaultBundle("JjJL.__Never", "Never");
	public static final String LB_Note = ResourceTranslator.translateDefaultBundle("JjJLB___Note", "Note");
	public static final String LB_Number = ResourceTranslator.translateDefaultBundle("JjJLB_Number", "Number");
	public static final String LB_None = ResourceTranslator.translateDefaultBundle("JjJLB___None", "None");
	public static final String LB_No = ResourceTranslator.translateDefaultBundle("JjJLB_____No", "No");
	public static final String LB_Yes = ResourceTranslator.translateDefaultBundle("JjJLB____Yes", "Yes");
	/**
	 * Keeps the capitalization and colon inside the translated value. The plain heading
	 * CH_Master_Server further down is a separate key.
	 */
	public static final String LBc_Master_server = ResourceTranslator.translateDefaultBundle("JjJL.___Srvr", "Master server:");
	public static final String LBc_Progress = ResourceTranslator.translateDefaultBundle("JjJL.Progres", "Progress:");
	public static final String LB_Select_new_Master_server = ResourceTranslator.translateDefaultBundle("JjJLBChgSrvr", "Select new Master server");
	/**
	 * Holds two hyphens. As a translated value, it can be replaced like any other text.
	 */
	public static final String LB_DashDash = ResourceTranslator.translateDefaultBundle("JjJLB_____--", "--");
	/**
	 * Holds bare lowercase unit names without counts. For a count with correct singular or plural,
	 * the FMT_ patterns further down are used instead.
	 */
	public static final String LB_seconds = ResourceTranslator.translateDefaultBundle("JjJLBseconds", "seconds");
	public static final String LB_minutes = ResourceTranslator.translateDefaultBundle("JjJLBminutes", "minutes");
	public static final String LB_hours = ResourceTranslator.translateDefaultBundle("JjJLB__hours", "hours");
	public static final String LB_days = ResourceTranslator.translateDefaultBundle("JjJLB___days", "days");
	public static final String LB_weeks = ResourceTranslator.translateDefaultBundle("JjJLB__weeks", "weeks");
	public static final String LB_months = ResourceTranslator.translateDefaultBundle("JjJLB_months", "months");
	public static final String LB_years = ResourceTranslator.translateDefaultBundle("JjJLB__years", "years");
	/**
	 * Short weekday names are declared from Sunday to Saturday, followed by the full names in the
	 * same order. Only the declaration order links them; no field carries a day number or index.
	 */
	public static final String LB_Sun = ResourceTranslator.translateDefaultBundle("JjJLBabr_Sun", "Sun");
	public static final String LB_Mon = ResourceTranslator.translateDefaultBundle("JjJLBabr_Mon", "Mon");
	public static final String LB_Tue = ResourceTranslator.translateDefaultBundle("JjJLBabr_Tue", "Tue");
	public static final String LB_Wed = ResourceTranslator.translateDefaultBundle("JjJLBabr_Wed", "Wed");
	public static final String LB_Thu = ResourceTranslator.translateDefaultBundle("JjJLBabr_Thu", "Thu");
	public static final String LB_Fri = ResourceTranslator.translateDefaultBundle("JjJLBabr_Fri", "Fri");
	public static final String LB_Sat = ResourceTranslator.translateDefaultBundle("JjJLBabr_Sat", "Sat");
	public static final String LB_Sunday = ResourceTranslator.translateDefaultBundle("JjJLB_Sunday", "Sunday");
	public static final String LB_Monday = ResourceTranslator.translateDefaultBundle("JjJLB_Monday", "Monday");
	public static final String LB_Tuesday = ResourceTranslator.translateDefaultBundle("JjJLBTuesday", "Tuesday");
	public static final String LB_Wednesday = ResourceTranslator.translateDefaultBundle("JjJLBWednesd", "Wednesday");
	public static final String LB_Thursday = ResourceTranslator.translateDefaultBundle("JjJLBThursda", "Thursday");
	public static final String LB_Friday = ResourceTranslator.translateDefaultBundle("JjJLB_Friday", "Friday");
	public static final String LB_Saturday = ResourceTranslator.translateDefaultBundle("JjJLBSaturda", "Saturday");
	/**
	 * Month names follow in calendar order under keys that share the JjJLBl prefix. As with the
	 * weekdays, nothing but declaration order ties a field to a month number.
	 */
	public static final String LB_January = ResourceTranslator.translateDefaultBundle("JjJLBl___Jan", "January");
	public static final String LB_February = ResourceTranslator.translateDefaultBundle("JjJLBl___Feb", "February");
	public static final String LB_March = ResourceTranslator.translateDefaultBundle("JjJLBl___Mar", "March");
	public static final String LB_April = ResourceTranslator.translateDefaultBundle("JjJLBl___Apr", "April");
	public static final String LB_May = ResourceTranslator.translateDefaultBundle("JjJLBl___May", "May");
	public static final String LB_June = ResourceTranslator.translateDefaultBundle("JjJLBl___Jun", "June");
	public static final String LB_July = ResourceTranslator.translateDefaultBundle("JjJLBl___Jul", "July");
	public static final String LB_August = ResourceTranslator.translateDefaultBundle("JjJLBl___Aug", "August");
	public static final String LB_September = ResourceTranslator.translateDefaultBundle("JjJLBl___Sep", "September");
	public static final String LB_October = ResourceTranslator.translateDefaultBundle("JjJLBl___Oct", "October");
	public static final String LB_November = ResourceTranslator.translateDefaultBundle("JjJLBl___Nov", "November");
	public static final String LB_December = ResourceTranslator.translateDefaultBundle("JjJLBl___Dec", "December");

	/**
	 * These five texts each describe a way to pick a day within a month: a fixed date, the first
	 * or last given weekday in the month, or the first or last such weekday after or before a
	 * date.
	 */
	public static final String LB_AbsoluteDate = ResourceTranslator.translateDefaultBundle("JnB__AbsDate", "Absolute date");
	public static final String LB_FirstDOWinMonth = ResourceTranslator.translateDefaultBundle("JnBFstDOWMon", "First day of week in month");
	public static final String LB_FirstDOWinMonthAfterDate = ResourceTranslator.translateDefaultBundle("JnBFstDOWDat", "First day of week in month after date");
	public static final String LB_LastDOWinMonth = ResourceTranslator.translateDefaultBundle("JnBLstDOWMon", "Last day of week in month");
	public static final String LB_LastDOWinMonthBeforeDate = ResourceTranslator.translateDefaultBundle("JnBLstDOWDat", "Last day of week in month before date");

	/**
	 * Ends with a colon and is followed by the words behind and ahead. Each of the three is
	 * translated separately.
	 */
	public static final String LBc_GMTOffset = ResourceTranslator.translateDefaultBundle("JnBGMTOffset", "Offset from Greenwich Mean Time (GMT):");
	public static final String LB_behind = ResourceTranslator.translateDefaultBundle("JnB___behind", "behind");
	public static final String LB_ahead = ResourceTranslator.translateDefaultBundle("JnB____ahead", "ahead");

	/**
	 * The daylight-saving texts and the colon-ended labels after them each use a key that starts
	 * with JnB, like the day-selection texts above. LB_Date is the exception and uses a JjJ key.
	 */
	public static final String LB_UseDST = ResourceTranslator.translateDefaultBundle("JnB___UseDST", "Use daylight savings time");
	public static final String LB_DSTStarts = ResourceTranslator.translateDefaultBundle("JnBDSTStarts", "Daylight savings time starts");
	public static final String LB_DSTEnds = ResourceTranslator.translateDefaultBundle("JnB__DSTEnds", "Daylight savings time ends");
	public static final String LBc_UseMethod = ResourceTranslator.translateDefaultBundle("JnBUseMethod", "Use method:");
	public static final String LBc_DayOfWeek = ResourceTranslator.translateDefaultBundle("JnBDayOfWeek", "Day of week:");
	public static final String LBc_Month = ResourceTranslator.translateDefaultBundle("JnBL.__Month", "Month:");
	public static final String LBc_Time = ResourceTranslator.translateDefaultBundle("JnBL.___Time", "Time:");
	public static final String LB_Date = ResourceTranslator.translateDefaultBundle("JjJLB___Date", "Date");
	public static final String LBc_Day = ResourceTranslator.translateDefaultBundle("JnBL.____Day", "Day:");
	public static final String LB_SaveAsDefaultTZ = ResourceTranslator.translateDefaultBundle("JnBSaveDefTZ", "Save as default timezone");
	/**
	 * Uses a different key and wording from MN_Adjust_TimeZone. "TimeZone" here is one capitalized
	 * word, while the menu text says "Timezone".
	 */
	public static final String LB_AdjustTZTitle = ResourceTranslator.translateDefaultBundle("JnBAdjTZTitl", "Adjust TimeZone");

	/**
	 * UP and DOWN are stored in capitals. Any case change has to be made in the value, since these
	 * fields are never altered in code.
	 */
	public static final String LB_Unlimited = ResourceTranslator.translateDefaultBundle("JjJLBUnlimtd", "Unlimited");
	public static final String LB_UP = ResourceTranslator.translateDefaultBundle("JjJLB_____UP", "UP");
	public static final String LB_DOWN = ResourceTranslator.translateDefaultBundle("JjJLB___DOWN", "DOWN");
	public static final String LB_Reset_to_defaults = ResourceTranslator.translateDefaultBundle("JjJLBRsetDef", "Reset to defaults");
	public static final String LB_Results = ResourceTranslator.translateDefaultBundle("JjJLBResults", "Results");
	public static final String LB_Invalid_data = ResourceTranslator.translateDefaultBundle("JjJLBInvdDat", "Invalid data");

	/**
	 * Tooltip texts repeat menu and button wording under their own keys. A tooltip and the item it
	 * belongs to can therefore differ once translated.
	 */
	public static final String TT_Change = ResourceTranslator.translateDefaultBundle("JjJTT_Change", "Change");
	public static final String TT_Copy = ResourceTranslator.translateDefaultBundle("JjJTT___Copy", "Copy");
	public static final String TT_Delete = ResourceTranslator.translateDefaultBundle("JjJTT_Delete", "Delete");
	public static final String TT_Help = ResourceTranslator.translateDefaultBundle("JjJTT___Help", "Help");
	public static final String TT_No_help_available = ResourceTranslator.translateDefaultBundle("JjJTT_NoHelp", "No help available");
	public static final String TT_Insert = ResourceTranslator.translateDefaultBundle("JjJTT_Insert", "Insert");
	public static final String TT_New = ResourceTranslator.translateDefaultBundle("JjJTT____New", "New");
	public static final String TT_Refresh = ResourceTranslator.translateDefaultBundle("JjJTTRefresh", "Refresh");
	public static final String TT_Change_Master_Server = ResourceTranslator.translateDefaultBundle("JjJTTChgSrvr", "Change Master Server");

	/**
	 * Needs two arguments: {0} is the number shown, and {1} picks the word through a choice
	 * format. Any value below 1, including 0 and negatives, picks "seconds"; from 1 up to just
	 * under 2 it picks "second"; 2 and above pick "seconds". So (5, 5) gives "5 seconds" and (1,
	 * 1) gives "1 second". Passing different values for {0} and {1} can pair a count with the
	 * wrong word.
	 */
	public static final String FMT_seconds = ResourceTranslator.translateDefaultBundle("JjJSSseconds", "{0,number} {1,choice,0#seconds|1#second|2#seconds}");
	/**
	 * Shares the two-argument choice layout of the seconds pattern. With the arguments (1, 1) it
	 * gives "1 minute", and with (0, 0) it gives "0 minutes".
	 */
	public static final String FMT_minutes = ResourceTranslator.translateDefaultBundle("JjJSSminutes", "{0,number} {1,choice,0#minutes|1#minute|2#minutes}");
	/**
	 * Same layout, with the limits 0, 1 and 2. A {1} of 1.5 still picks "hour", because a choice
	 * format matches 1 up to but not including 2.
	 */
	public static final String FMT_hours = ResourceTranslator.translateDefaultBundle("JjJSS__hours", "{0,number} {1,choice,0#hours|1#hour|2#hours}");
	/**
	 * Same layout. {0,number} applies locale number formatting, so in an English locale (1200,
	 * 1200) renders as "1,200 days", with a grouping separator.
	 */
	public static final String FMT_days = ResourceTranslator.translateDefaultBundle("JjJSS___days", "{0,number} {1,choice,0#days|1#day|2#days}");
	public static final String FMT_weeks = ResourceTranslator.translateDefaultBundle("JjJSS__weeks", "{0,number} {1,choice,0#weeks|1#week|2#weeks}");
	public static final String FMT_months = ResourceTranslator.translateDefaultBundle("JjJSS_months", "{0,number} {1,choice,0#months|1#month|2#months}");
	public static final String FMT_years = ResourceTranslator.translateDefaultBundle("JjJSS__years", "{0,number} {1,choice,0#years|1#year|2#years}");
	/**
	 * Holds a lowercase word rather than the infinity symbol, under its own key.
	 */
	public static final String ST_infinity = ResourceTranslator.translateDefaultBundle("JjJSSinfinit", "infinity");
	/**
	 * Joins exactly two arguments with a comma and a space. For example, ("Mon", "Tue") gives
	 * "Mon, Tue". The separator lives in the translated value, so a translation can change it.
	 */
	public static final String FMT_list2 = ResourceTranslator.translateDefaultBundle("JjJSS__list2", "{0}, {1}");
	/**
	 * The \n escape puts a line break inside the string, splitting the message into two lines. {0}
	 * takes the file name. For example, the argument "tz.properties" fills the second line as
	 * "File, tz.properties, could not be written."
	 */
	public static final String FMT_TZ_Save_Error = ResourceTranslator.translateDefaultBundle("JjJSSTZSavEr", "Could not save timezone definition.\nFile, {0}, could not be written.");

	/**
	 * Short status words, each with its own key. Connected and Unconnected are separate entries,
	 * not one text with a prefix added.
	 */
	public static final String ST_unused = ResourceTranslator.translateDefaultBundle("JjJST_unused", "unused");
	public static final String ST_undefined = ResourceTranslator.translateDefaultBundle("JjJSTundefnd", "undefined");
	public static final String ST_Connected = ResourceTranslator.translateDefaultBundle("JjJSTConnctd", "Connected");
	public static final String ST_Unconnected = ResourceTranslator.translateDefaultBundle("JjJSTUncnctd", "Unconnected");
	public static final String ST_ConnInt = ResourceTranslator.translateDefaultBundle("JjJSTConnInt", "Connection attempt interrupted");
	/**
	 * Keeps the "..." inside the translated text, with its own key.
	 */
	public static final String STe_Sorting = ResourceTranslator.translateDefaultBundle("JjJS.Sorting", "Sorting...");

	public static final String ST_Master_Server_Name_Required = ResourceTranslator.translateDefaultBundle("JjJSTSrvNmRq", "A master server name must be specified.");

	/**
	 * A file name that goes through the translator like any other text. If the translator returned
	 * a different value, the file name used would change with it.
	 */
	public static final String ST_TimeZone_Properties = ResourceTranslator.translateDefaultBundle("JjJST_TZProp", "TimeZone.properties");

	/**
	 * Four arrow-like symbols, each under its own key. Doubled and single forms are separate
	 * entries, so a translation can replace any one of them alone.
	 */
	public static final String SYM_add_to_selection = ResourceTranslator.translateDefaultBundle("JjJSY_____>>", ">>");
	public static final String SYM_add_one_to_selection = ResourceTranslator.translateDefaultBundle("JjJSY______>", ">");
	public static final String SYM_remove_from_selection = ResourceTranslator.translateDefaultBundle("JjJSY_____<<", "<<");
	public static final String SYM_remove_one_from_selection = ResourceTranslator.translateDefaultBundle("JjJSY______<", "<");

	/**
	 * Each image path here is a slash-separated relative path, followed by a URL field built from
	 * it.
	 */
	public static final String GF_upbutton = ResourceTranslator.translateDefaultBundle("JcMuti000000", "vrts/common/utilities/images/upbutton.gif");
	/**
	 * Built from the translated string, not from the literal path, so a changed path also changes
	 * this URL. The string field must stay declared above its URL field. An initializer may not
	 * refer by simple name to a field declared after it, so swapping the two would not compile.
	 */
	public static final URL URL_GF_upbutton = Util.getURL(GF_upbutton);

	public static final String GF_downbutton = ResourceTranslator.translateDefaultBundle("JcMuti000010", "vrts/common/utilities/images/downbutton.gif");
	public static final URL URL_GF_downbutton = Util.getURL(GF_downbutton);

	/**
	 * The same pattern of a path string and a URL field continues for four more images under
	 * vrts/common/utilities/images.
	 */
	public static final String GF_warning = ResourceTranslator.translateDefaultBundle("JcMuti000030", "vrts/common/utilities/images/warning.gif");
	public static final URL URL_GF_warning = Util.getURL(GF_warning);
	public static final String GF_warnings = ResourceTranslator.translateDefaultBundle("JcMuti000031", "vrts/common/utilities/images/warnings.gif");
	public static final URL URL_GF_warnings = Util.getURL(GF_warnings);
	public static final String GF_infobubble = ResourceTranslator.translateDefaultBundle("JcMuti000032", "vrts/common/utilities/images/infobubble.gif");
	public static final URL URL_GF_infobubble = Util.getURL(GF_infobubble);
	public static final String GF_downArrow = ResourceTranslator.translateDefaultBundle("JcMuti000033", "vrts/common/utilities/images/downArrow.gif");
	public static final URL URL_GF_downArrow = Util.getURL(GF_downArrow);

	/**
	 * These image names come in pairs whose file names differ only in a last letter of s or l,
	 * such as saves.gif and savel.gif. Each member has its own key and URL field.
	 */
	public static final String GF_saves = ResourceTranslator.translateDefaultBundle("JjJGFs____Sv", "vrts/nbu/images/saves.gif");
	public static final URL URL_GF_saves = Util.getURL(GF_saves);
	public static final String GF_savel = ResourceTranslator.translateDefaultBundle("JjJGFl____Sv", "vrts/nbu/images/savel.gif");
	public static final URL URL_GF_savel = Util.getURL(GF_savel);

	public static final String GF_refreshs = ResourceTranslator.translateDefaultBundle("JjJGFs_Refre", "vrts/nbu/images/refreshs.gif");
	public static final URL URL_GF_refreshs = Util.getURL(GF_refreshs);
	public static final String GF_refreshl = ResourceTranslator.translateDefaultBundle("JjJGFl_Refre", "vrts/nbu/images/refreshl.gif");
	public static final URL URL_GF_refreshl = Util.getURL(GF_refreshl);

	/**
	 * Unlike the other image entries, these six banner paths have no URL companion. Any code that
	 * needs a URL for them has to build it from the string itself.
	 */
	public static final String GF_banner = ResourceTranslator.translateDefaultBundle("JcMutiBanner", "vrts/images/nbu-Vrts-banner.gif");
	public static final String GF_gdmbanner = ResourceTranslator.translateDefaultBundle("JcMutiGDMban", "vrts/images/GDM-banner.gif");
	public static final String GF_nbuBSBanner = ResourceTranslator.translateDefaultBundle("JcMuBSBanner", "vrts/images/NBU-BS-banner.gif");
	/**
	 * Each banner image has a separate variant whose file name ends in -eval, under its own key.
	 */
	public static final String GF_nbuBSBannerEval = ResourceTranslator.translateDefaultBundle("JcMBSEBanner", "vrts/images/NBU-BS-banner-eval.gif");
	public static final String GF_nbuDCBanner = ResourceTranslator.translateDefaultBundle("JcMuDCBanner", "vrts/images/NBU-DC-banner.gif");
	public static final String GF_nbuDCBannerEval = ResourceTranslator.translateDefaultBundle("JcMDCEBanner", "vrts/images/NBU-DC-banner-eval.gif");

	//
	//	Additional Gif Files:
	//
	public static final String Gs_ChangeHost = ResourceTranslator.translateDefaultBundle("JjJGsChngHst", "vrts/nbu/images/changehosts.gif");
	/**
	 * Continues the path-then-URL pattern. The Gs and Gl fields pair file names ending in s and l,
	 * just as the GF saves and refresh entries above do.
	 */
	public static final URL URL_Gs_ChangeHost = Util.getURL(Gs_ChangeHost);
	public static final String Gl_ChangeHost = ResourceTranslator.translateDefaultBundle("JjJGlChngHst", "vrts/nbu/images/changehostl.gif");
	public static final URL URL_Gl_ChangeHost = Util.getURL(Gl_ChangeHost);
	public static final String Gs_AdjustTZ = ResourceTranslator.translateDefaultBundle("JjJGsAdjstTZ", "vrts/nbu/images/adjusttzs.gif");
	public static final URL URL_Gs_AdjustTZ = Util.getURL(Gs_AdjustTZ);
	public static final String Gl_AdjustTZ = ResourceTranslator.translateDefaultBundle("JjJGlAdjstTZ", "vrts/nbu/images/adjusttzl.gif");
	public static final URL URL_Gl_AdjustTZ = Util.getURL(Gl_AdjustTZ);

	/**
	 * Another path-and-URL pair whose key begins with JnB, like the day-selection and
	 * daylight-saving texts.
	 */
	public static final String GF_OPEN_CAL = ResourceTranslator.translateDefaultBundle("JnBC_OpenCal", "vrts/nbu/images/opencal.gif");
	public static final URL URL_GF_OPEN_CAL = Util.getURL(GF_OPEN_CAL);

	//
	//	help filenames
	//
	public static final String HT_MainHelpDC = ResourceTranslator.translateDefaultBundle("JnBHTmHelpDC", "vrts/nbu/helpDC/en/MainHelp.html");
	/**
	 * The help page path contains a language folder, en, inside the translated text, so which help
	 * file is opened depends on the returned string. The URL field is built from that result.
	 */
	public static final URL URL_HT_MainHelpDC = Util.getURL(HT_MainHelpDC);

	/**
	 * Shares the file name MainHelp.html with the entry above but points to a different folder,
	 * under a different key.
	 */
	public static final String HT_MainHelp = ResourceTranslator.translateDefaultBundle("JnBHTmHelpBS", "vrts/nbu/help/en/MainHelp.html");
	public static final URL URL_HT_MainHelp = Util.getURL(HT_MainHelp);

	/**
	 * Shares the helpDC folder with HT_MainHelpDC. It is the last path that gets a URL field.
	 */
	public static final String HT_LoginHelp = ResourceTranslator.translateDefaultBundle("JnBHTmHelpLG", "vrts/nbu/helpDC/en/LoginHelp.html");
	public static final URL URL_HT_LoginHelp = Util.getURL(HT_LoginHelp);

	/**
	 * Column headings reuse wording found elsewhere, such as File and Master Server, but each has
	 * its own key. A heading therefore translates independently of the menu item or label with the
	 * same English text.
	 */
	public static final String CH_Action = ResourceTranslator.translateDefaultBundle("JjJCH_Action", "Action");
	public static final String CH_File = ResourceTranslator.translateDefaultBundle("JjJCH___File", "File");
	public static final String CH_Master_Server = ResourceTranslator.translateDefaultBundle("JjJCHMstrSvr", "Master Server");
	public static final String CH_Host_Type = ResourceTranslator.translateDefaultBundle("JjJCHHostTyp", "Host Type");
	public static final String CH_Last_Refresh = ResourceTranslator.translateDefaultBundle("JjJCHLastRef", "Last Refresh");
	/**
	 * Ends the set of heading texts with "Connection Status", whose key is separate from the
	 * status words ST_Connected and ST_Unconnected.
	 */
	public static final String CH_ConStat = ResourceTranslator.translateDefaultBundle("JjJCHConStat", "Connection Status");
}
