/*
 * Turns the fixed keys used across the activity monitor UI (menu labels, tooltip names, image
 * names, field codes, message keys) into localized text. It finds a row in one of the
 * AmtrConstants tables and passes that row's message id and default text to
 * ResourceTranslator.translateDefaultBundle. Image lookups build a name with a size suffix,
 * localize that name through GIF_MAPPING to get a file name, and hand it to Util.getURL. The table
 * lookups scan linearly and, except in localizeJobInfoString, stop at the first matching row. When
 * nothing matches they return an empty string, the key unchanged, or null, depending on the
 * method.
 */
package vrts.nbu.admin.amtr;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

final class AmtrLocalizer implements AmtrConstants
{
	private static int image_count = 0;
    
	// pauses briefly before each image lookup
	public static URL getImageResource(String name) {
        
	    // The 60 ms pause runs on the calling thread, so every image request made without a size
	    // takes at least that long; an InterruptedException only ends the pause early, and the
	    // lookup still runs.
	    try{
		    Thread.currentThread().sleep(60);
		}catch(InterruptedException ie){}

		// With no size given the regular "-gif" suffix is used, which getGifMapping later resolves
		// through the small-size row of GIF_MAPPING.
		return(getImageResource(name, "-gif"));
	}

	public static URL getImageResource(String name, int sizes)
	{

		String gifmapping;

		// Size codes: 1 gives "-sm_gif" and 3 gives "-lg_gif"; 0, 2 and any other value give
		// "-gif", so ("change-host", 1) becomes the key "change-host-sm_gif".
		switch(sizes)
		{
			case 1: // small
				gifmapping = "-sm_gif";
				break;
			case 3: // large
				gifmapping = "-lg_gif";
				break;
			case 0: // regular
			case 2: // medium
			default:
				gifmapping = "-gif";
				break;
		}
		image_count++;
		return(getImageResource(name, gifmapping));
	}


	private static URL getImageResource(String name, String sizes)
	{
		// image names are <image name><size suffix>
		String gifName = "";
		gifName = name + sizes;
		image_count++;
		// The suffixed name is first localized into an image file name through GIF_MAPPING and
		// only then turned into a URL; a name with no matching row gives an empty message id and
		// default text to the translator.
		return(Util.getURL(localizeGif(gifName), new Stub()));
	}

	public static String localizeMainToolbarLabel(String actionCommand)
	{
		return(ResourceTranslator.translateDefaultBundle(AmtrConstants.TOOLBAR_MAPPING[1], AmtrConstants.TOOLBAR_MAPPING[2]));
	}

	public static String localizeMenu(String label)
	{
		// For an unknown label getMenuMapping returns the label itself, so it becomes both the
		// message id and the default text.
		return(ResourceTranslator.translateDefaultBundle(getMenuMsgID(label), getDefaultMenuMsg(label)));
	}

	public static String localizeGif(String name)
	{
		return(ResourceTranslator.translateDefaultBundle(getGifMsgID(name), getDefaultGifMsg(name)));
	}

	public static String localizeToolTip(String name)
	{
		// The name must end in "-tooltip"; the part before that suffix is the TOOL_TIP_MAPPING
		// key, and any other name gives an empty id and default text.
		return(ResourceTranslator.translateDefaultBundle(getToolTipMsgID(name), getDefaultToolTipMsg(name)));
	}

	/**
	 * This method looks in JOB_ITEM_FIELD_CODES_TO_COLUMNS for the code and retrieves the associated
	 * column name which is used to get the associated localized column name from
	 * JOB_COLUMN_HEADER_NAMES.
	 */
	public static String localizeJobFieldColumnHeader(int fieldCode) {

		String localizedColumnHeader = "";

		String columnName = null;
		// Field codes are kept as strings in column 0, so the int is compared through
		// String.valueOf; code 7 matches a row whose first entry is "7" and takes the column name
		// from column 1.
		for (int i = 0; i < JOB_ITEM_FIELD_CODES_TO_COLUMNS.length; i++) {
			if (String.valueOf(fieldCode).equals(JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][0])) {
				columnName = JOB_ITEM_FIELD_CODES_TO_COLUMNS[i][1];
				break;
			}
		}

		// An unknown code, or a column name with no header row, leaves the result as an empty
		// string.
		if (columnName != null) {
			for (int i = 0; i < JOB_COLUMN_HEADER_NAMES.length; i++) {
				// Header rows are [message id, default text, column name] and are matched on the
				// third entry.
				if (columnName.equals(JOB_COLUMN_HEADER_NAMES[i][2])) {
					localizedColumnHeader = ResourceTranslator.translateDefaultBundle(JOB_COLUMN_HEADER_NAMES[i][0], JOB_COLUMN_HEADER_NAMES[i][1]);
					break;
				}
			}
		}

		return(localizedColumnHeader);

	}

	public static String localizeJobFieldLabel(int fieldCode) {
		String localizedLabel = "";
		for (int loop = 0; loop < JOB_ITEM_FIELD_LABELS.length; loop++) {
			// JOB_ITEM_FIELD_LABELS keeps the field code as a string in its third column and the
			// message id and default text in the first two; an unknown code gives an empty string.
			if (String.valueOf(fieldCode).equals(JOB_ITEM_FIELD_LABELS[loop][2])) {
				localizedLabel = ResourceTranslator.translateDefaultBundle(JOB_ITEM_FIELD_LABELS[loop][0], JOB_ITEM_FIELD_LABELS[loop][1]);
				break;
			}
		}
		return(localizedLabel);
	}

	public static String localizeStatusBarLabel(String label) {

		// STATUS_BAR_FIELD_MAPPING rows are [label, message id, default text]; an unknown label
		// gives an empty string.
		for (int i=0; i < STATUS_BAR_FIELD_MAPPING.length; i++) {
			if ((STATUS_BAR_FIELD_MAPPING[i][0]).equals(label)) {
				return(ResourceTranslator.translateDefaultBundle(STATUS_BAR_FIELD_MAPPING[i][1], STATUS_BAR_FIELD_MAPPING[i][2]));
			}
		}

		return("");

	}

	public static String localizeStatusBarLabel(String label, String[] args) {

		for (int i=0; i < STATUS_BAR_FIELD_MAPPING.length; i++) {
			if ((STATUS_BAR_FIELD_MAPPING[i][0]).equals(label)) {
				// Same lookup as the single-argument form, with args also handed to the
				// translator.
				return(ResourceTranslator.translateDefaultBundle(STATUS_BAR_FIELD_MAPPING[i][1], STATUS_BAR_FIELD_MAPPING[i][2], args));
			}
		}

		return("");

	}

	public static String localizePreferencesTabName(String tabName) {
		for (int loop = 0; loop < PREFERENCES_TAB_NAME_MAPPING.length; loop++) {
			if ((PREFERENCES_TAB_NAME_MAPPING[loop][0].equals(tabName))) {
				return(ResourceTranslator.translateDefaultBundle(PREFERENCES_TAB_NAME_MAPPING[loop][1], PREFERENCES_TAB_NAME_MAPPING[loop][2]));
			}
		}
		return("");
	}

	public static String localizeServerAccessPreferencesLabels(String label) {
		for (int loop = 0; loop < SERVER_ACCESS_TAB_LABELS_MAPPING.length; loop++) {
			if ((SERVER_ACCESS_TAB_LABELS_MAPPING[loop][0]).equals(label)) {
				return(ResourceTranslator.translateDefaultBundle(SERVER_ACCESS_TAB_LABELS_MAPPING[loop][1], SERVER_ACCESS_TAB_LABELS_MAPPING[loop][2]));
			}
		}
		return("");
	}

	public static String localizeFilterTypeLabels(String label) {
		for (int loop = 0; loop < FILTER_TYPE_LABELS_MAPPING.length; loop++) {
			if ((FILTER_TYPE_LABELS_MAPPING[loop][0]).equals(label)) {
				return(ResourceTranslator.translateDefaultBundle(FILTER_TYPE_LABELS_MAPPING[loop][1], FILTER_TYPE_LABELS_MAPPING[loop][2]));
			}
		}
		return("");
	}

	public static String localizeChangeServerLabels(String label) {
		for (int loop = 0; loop < CHANGE_SERVER_LABELS_MAPPING.length; loop++) {
			if ((CHANGE_SERVER_LABELS_MAPPING[loop][0]).equals(label)) {
				return(ResourceTranslator.translateDefaultBundle(CHANGE_SERVER_LABELS_MAPPING[loop][1], CHANGE_SERVER_LABELS_MAPPING[loop][2]));
			}
		}
		return("");
	}

	public static String localizeMessageText(String msgId) {
		for (int loop = 0; loop < MESSAGE_MAPPING.length; loop++) {
			if ((MESSAGE_MAPPING[loop][0]).equals(msgId)) {
				return(ResourceTranslator.translateDefaultBundle(MESSAGE_MAPPING[loop][1], MESSAGE_MAPPING[loop][2]));
			}
		}
		return(msgId);

	}

	public static String localizeMessageText(String msgId, String[] args) {
		String message = "";
		for (int loop = 0; loop < MESSAGE_MAPPING.length; loop++) {
			if ((MESSAGE_MAPPING[loop][0]).equals(msgId)) {
				return(ResourceTranslator.translateDefaultBundle(MESSAGE_MAPPING[loop][1], MESSAGE_MAPPING[loop][2], args));
			}
		}
		// Unlike the single-argument form, which returns msgId unchanged, an unknown id here
		// yields an empty string.
		return(message);

	}

	public static String localizeFrameTitleId(String msgId) {
		for (int loop = 0; loop < FRAME_TITLE_MAPPING.length; loop++) {
			if ((FRAME_TITLE_MAPPING[loop][0]).equals(msgId)) {
				return(ResourceTranslator.translateDefaultBundle(FRAME_TITLE_MAPPING[loop][1], FRAME_TITLE_MAPPING[loop][2]));
			}
		}
		// Unknown title ids come back unchanged in both overloads.
		return(msgId);

	}

	public static String localizeFrameTitleId(String msgId, String[] args) {
		for (int loop = 0; loop < FRAME_TITLE_MAPPING.length; loop++) {
			if ((FRAME_TITLE_MAPPING[loop][0]).equals(msgId)) {
				return(ResourceTranslator.translateDefaultBundle(FRAME_TITLE_MAPPING[loop][1], FRAME_TITLE_MAPPING[loop][2], args));
			}
		}
		return(msgId);

	}

	private static String getSmallGifMapping(String name, boolean messages) {

		String mapping = name;
		String gifName = "";
		String gifType = "";

		// The suffix is stripped and the row must also carry size code "1" in column 1, so
		// "stop-sm_gif" looks for a row starting ["stop", "1"]; column 2 holds the message id and
		// column 3 the default text.
		if (name.endsWith("-sm_gif")) {
			gifName = name.substring(0, name.lastIndexOf("-sm_gif"));
			gifType = String.valueOf(1);
			for (int i = 0; i < GIF_MAPPING.length; i++) {
				//search for name match
				if ((GIF_MAPPING[i][0]).equals(gifName) && (GIF_MAPPING[i][1]).equals(gifType)) {
					if (messages) {
						return(GIF_MAPPING[i][2]);
					}
					else {
						return(GIF_MAPPING[i][3]);
					}
				}
			}
		}
		else {
			return("");
		}

		return("");
	}

	private static String getLargeGifMapping(String name, boolean messages) {

		String mapping = name;
		String gifName = "";
		String gifType = "";

		// Mirrors the small-size lookup for "-lg_gif" names, matching size code "3" instead.
		if (name.endsWith("-lg_gif")) {
			gifName = name.substring(0, name.lastIndexOf("-lg_gif"));
			//should be for large images
			gifType = String.valueOf(3);
			for (int i=0; i < GIF_MAPPING.length; i++) {
				//search for name match
				if ((GIF_MAPPING[i][0]).equals(gifName) && (GIF_MAPPING[i][1]).equals(gifType)) {
					if (messages) {
						return(GIF_MAPPING[i][2]);
					}
					else {
						return(GIF_MAPPING[i][3]);
					}
				}
			}
		}
		else {
			return("");
		}

		return("");

	}

	private static String getGifMapping(String name, boolean messages) {
		int len = name.length();

		if (name.endsWith("-sm_gif")) {
			return(getSmallGifMapping(name, messages));
		}
		else if (name.endsWith("-gif")) {
			// Regular-size names have no rows of their own: "stop-gif" is rewritten to
			// "stop-sm_gif", so it resolves to the small image's entry.
			return(getSmallGifMapping(name.substring(0, name.lastIndexOf("-gif")) + "-sm_gif", messages));
		}
		else if (name.endsWith("-lg_gif")) {
			return(getLargeGifMapping(name, messages));
		}
		else {
			return("");
		}

	}

	/**
		Translates a toolbar button label; unknown labels are returned unchanged.
	*/
	public static String getButtonLabelMapping(String label) {
		for (int i=0; i < BUTTON_LABEL_MAPPING.length; i++) {
			if ((BUTTON_LABEL_MAPPING[i][0]).equals(label)) {
				return(ResourceTranslator.translateDefaultBundle(BUTTON_LABEL_MAPPING[i][1], BUTTON_LABEL_MAPPING[i][2]));
			}
		}
		return(label);
	}

	private static String getMenuMapping(String label, boolean returnMessageId) {
		// If we don't know what its about, we need to return something...
		for (int i=0; i < MENU_ITEM_MAPPING.length; i++) {
			// Rows are [label, message id, default text]; the flag picks which of the last two is
			// returned.
			if ((MENU_ITEM_MAPPING[i][0]).equals(label)) {
				if (returnMessageId) {
					return(MENU_ITEM_MAPPING[i][1]);
				}
				else {
					return(MENU_ITEM_MAPPING[i][2]);
				}
			}
		}
		// if we don't know the key, there's a problem somewhere,
		// otherwise we're not supporting something.
		return(label);
	}

	private static String getToolTipMapping(String name, boolean messageID) {

		String mapping = name;
		String toolTipName = "";
		String toolTipType = "";

		int len = name.length();

		if (name.endsWith("-tooltip")) {
			toolTipName = name.substring(0, name.lastIndexOf("-tooltip"));
			for (int i=0; i < TOOL_TIP_MAPPING.length; i++) {
				//search for name match
				if ((TOOL_TIP_MAPPING[i][0]).equals(toolTipName)) {
					if (messageID) {
						return(TOOL_TIP_MAPPING[i][1]); // message ID
					}
					else {
						return(TOOL_TIP_MAPPING[i][2]); // Default Message
					}
				}
			}

		}
		else {
			return("");
		}

		return("");
	}

	public static String localizeJobDetailsLabel(String label) {
		for (int i=0; i < JOB_DETAILS_MAPPING.length; i++) {
			if ((JOB_DETAILS_MAPPING[i][0]).equals(label)) {
				return(ResourceTranslator.translateDefaultBundle(JOB_DETAILS_MAPPING[i][1], JOB_DETAILS_MAPPING[i][2]));
			}
		}

		// Unknown labels are returned untranslated.
		return(label);

	}

	public static String localizeJobInfoString(String label, String[] arguments) {
		String localizedString = "";
		// The loop does not stop at a match, so when several rows share the label the last one's
		// translation is returned; no match gives an empty string.
		for (int i=0; i < JOB_INFO_MAPPING.length; i++) {
			if ((JOB_INFO_MAPPING[i][0]).equals(label)) {
				localizedString = ResourceTranslator.translateDefaultBundle(JOB_INFO_MAPPING[i][1], JOB_INFO_MAPPING[i][2], arguments);
			}
		}
		return(localizedString);
	}

	public static String localizeMiscellaneousText(String label) {
		String localizedText = null;
		// Returns null, not an empty string, when no row matches the label.
		for (int loop = 0; loop < MISCELLANEOUS_TEXT.length; loop++) {
			if (MISCELLANEOUS_TEXT[loop][0].equals(label)) {
				localizedText = ResourceTranslator.translateDefaultBundle(MISCELLANEOUS_TEXT[loop][1], MISCELLANEOUS_TEXT[loop][2]);
				break;
			}
		}
		return(localizedText);
	}

	private static String getToolTipMsgID(String name) {
		 return(getToolTipMapping(name, true));
	}

	private static String getDefaultToolTipMsg(String name) {
		 return(getToolTipMapping(name, false));
	}

	private static String getMenuMsgID(String label) {
		 return(getMenuMapping(label, true));
	}

	private static String getDefaultMenuMsg(String label) {
		 return(getMenuMapping(label, false));
	}

	private static String getGifMsgID(String name) {
		 return(getGifMapping(name, true));
	}

	private static String getDefaultGifMsg(String name) {
		 return(getGifMapping(name, false));
	}
}
