/*
 * Loads the media-management images into public static fields when the class is first used, and
 * turns status codes and message patterns into display strings. Every image field is filled during
 * class initialization through getImage, which uses one shared ImageLoader and one AWT Label, so
 * those two fields must be initialized earlier in the file. localizeStatusErrorMsg picks a pattern
 * by status and hands it to the single-argument format, which wraps MessageFormat. The array
 * overload of format also absorbs formatting failures. Problems found here are logged through
 * Debug at level 32.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Component;
import java.awt.Image;
import java.awt.Label;
import java.net.URL;
import java.text.MessageFormat;

import vrts.ImageLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.MMLocalizedConstants;

// ---------------------------------------------------------------------
// --- class Localizer
// ---------------------------------------------------------------------
/**
	Localization helpers for media management: images, status messages
	and message formatting.
 */
public final class Localizer implements MediaMgmtConstants, LocalizedConstants
{

	private static int image_count;
	private static Object translatorStub			= new Localizer();
	protected static Component translatorComponent	= null;
	/**
	 * Static fields initialize in textual order, so the loader and the Label below must stay above
	 * the first image field; if they moved after it, getImage would run with them still null
	 * during class initialization.
	 */
	private static ImageLoader	imageLoader			= new ImageLoader();
	private static Label loaderComponent			= new Label();

	/**
	 * Each image is loaded during class initialization and then shared by every caller that reads
	 * the field.
	 */
	public static Image IMAGE_GF_device_wizard =
				getImage(LocalizedConstants.GF_device_wizard);
	public static Image IMAGE_GF_media_wizard =
				getImage(LocalizedConstants.GF_media_wizard);
	public static Image IMAGE_GFl_barcode_rule =
				getImage(LocalizedConstants.GFl_barcode_rule);
	public static Image IMAGE_GFl_media_type_mapping =
				getImage(LocalizedConstants.GFl_media_type_mapping);
	public static Image IMAGE_GFl_mhdrive =
				getImage(MMLocalizedConstants.GFl_mhdrive);
	public static Image IMAGE_GF_info = getImage(LocalizedConstants.GF_info);
	public static Image IMAGE_GF_infobubble =
				getImage(vrts.LocalizedConstants.GF_infobubble);
	public static Image IMAGE_GF_warning =
				getImage(vrts.LocalizedConstants.GF_warning);

	// Small images
	public static Image IMAGE_GFs_warning =
				getImage(vrts.LocalizedConstants.GF_warnings);
	public static Image IMAGE_GFs_arrow_bullet =
				getImage(vrts.nbu.LocalizedConstants.GF_ArrowBullet);
	public static Image IMAGE_GFs_volume = getImage(LocalizedConstants.GFs_volume);
	public static Image IMAGE_GFs_volume_group =
				getImage(LocalizedConstants.GFs_volume_group);
	public static Image IMAGE_GFs_volume_groups =
				getImage(LocalizedConstants.GFs_volume_groups);
	public static Image IMAGE_GFs_volume_pool =
				getImage(LocalizedConstants.GFs_volume_pool);
	public static Image IMAGE_GFs_volume_pools =
				getImage(LocalizedConstants.GFs_volume_pools);
	public static Image IMAGE_GFs_barcode_rule =
				getImage(LocalizedConstants.GFs_barcode_rule);
	public static Image IMAGE_GFs_Help = getImage(vrts.nbu.LocalizedConstants.Gs_Help);
	public static Image IMAGE_GFs_robot = getImage(LocalizedConstants.GFs_robot);
	public static Image IMAGE_GFs_nonrobotic =
				getImage(LocalizedConstants.GFs_nonrobotic);
	public static Image IMAGE_GFs_mhdrive =
				getImage(MMLocalizedConstants.GFs_mhdrive);
	public static Image IMAGE_GFs_tape_drive =
				getImage(MMLocalizedConstants.GFs_tape_drive);
	public static Image IMAGE_GFs_tape_drives =
				getImage(MMLocalizedConstants.GFs_tape_drives);
	public static Image IMAGE_GFs_optical_drive =
				getImage(MMLocalizedConstants.GFs_optical_drive);
	public static Image IMAGE_GFs_optical_drives =
				getImage(LocalizedConstants.GFs_optical_drives);
	public static Image IMAGE_GFs_device_hosts =
				getImage(LocalizedConstants.GFs_device_hosts);
	public static Image IMAGE_GFs_device_host =
				getImage(vrts.nbu.LocalizedConstants.Gs_server);
	public static Image IMAGE_GFs_mhdrive_red_arrow =
				getImage(LocalizedConstants.GFs_mhdrive_red_arrow);
	public static Image IMAGE_GFs_robot_red_arrow =
				getImage(LocalizedConstants.GFs_robot_red_arrow);
	public static Image IMAGE_GFs_nonrobotic_red_arrow =
				getImage(LocalizedConstants.GFs_nonrobotic_red_arrow);
	public static Image IMAGE_GFs_tape_drive_red_arrow =
				getImage(LocalizedConstants.GFs_tape_drive_red_arrow);
	public static Image IMAGE_GFs_tape_drives_red_arrow =
				getImage(LocalizedConstants.GFs_tape_drives_red_arrow);
	public static Image IMAGE_GFs_optical_drive_red_arrow =
				getImage(LocalizedConstants.GFs_optical_drive_red_arrow);

	public static Image IMAGE_GFs_drive_checked =
				getImage(LocalizedConstants.GFs_drive_checked);
	public static Image IMAGE_GFs_drive_unchecked =
				getImage(LocalizedConstants.GFs_drive_unchecked);
	public static Image IMAGE_GFs_robot_checked =
				getImage(LocalizedConstants.GFs_robot_checked);
	public static Image IMAGE_GFs_robot_unchecked =
				getImage(LocalizedConstants.GFs_robot_unchecked);
	public static Image IMAGE_GFs_drive_notpermitted =
				getImage(LocalizedConstants.GFs_drive_notpermitted);
	public static Image IMAGE_GFs_robot_notpermitted =
				getImage(LocalizedConstants.GFs_robot_notpermitted);

	public static Image IMAGE_GFs_checkmark =
					getImage(LocalizedConstants.GFs_checkmark);
	public static Image IMAGE_GFs_saving = getImage(LocalizedConstants.GFs_saving);


// -------------------------------------------------------------------------
// --- Localizer() CONSTRUCTOR - made private to block instantiation
// -------------------------------------------------------------------------
	private Localizer() {  }


// -------------------------------------------------------------------------
// --- getImage()
// -------------------------------------------------------------------------
	/**
		Provides the local resource Images.
		@param srcName The name of the image resource to load.
		@return The corresponding Image.
	 */
	public static synchronized Image getImage(String srcName)
	{
		// Synchronized so concurrent callers, including the static image initializers, do not use
		// the shared loader and Label at the same time; the Label is handed to the loader along
		// with the name.
		return imageLoader.getImage(srcName, loaderComponent);
	}	// getImage()


// -------------------------------------------------------------------------
// --- getURL()
// -------------------------------------------------------------------------
	private static URL getURL(String name)
	{
		return Util.getURL(name);
	}


// -------------------------------------------------------------------------
// --- localizeStatusErrorMsg()
// -------------------------------------------------------------------------
/**
	Returns a localized error message corresponding to the given status value.
	@param status The MM status value.
	@param hostname The name of the host corresponding to the error status
	being localized.
	@return The localized corresponding status error message.
 */
	public static String localizeStatusErrorMsg(int status, String hostname)
	{
		// Only four status values have their own message, and the host name is substituted into
		// the chosen pattern, so a null host name shows as an empty string in cases 7, 70 and 126
		// through format(String, String).
		switch (status)
		{
			case	7:
 					return format(
						MMLocalizedConstants.FMT_Media_Manager_device_daemon_is_not_active_on_hostArg,
						hostname);

			case	37:
 					// This case builds its text through MOM instead of a local pattern.
 					return MOM.getHostUnreachableMsg(hostname);

			case	70:
					return format(
						MMLocalizedConstants.FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc,
						hostname);

			case	126:
 					return format(
						MMLocalizedConstants.FMT_Not_authorized_to_connect_to_vmd_on_host,
						hostname);

			// Any other status is logged and answered with the generic unknown label, so the
			// caller gets that label rather than an exception.
			default:	errorPrint("localizeStatusErrorMsg(status=" + status +
										"): ERROR - unknown & unhandled " +
										"status");
						return MMLocalizedConstants.LB_Unknown;
		}
	}


// -------------------------------------------------------------------------
// --- format()
// -------------------------------------------------------------------------
/**
	Formats a message using the java.text.MessageFormat and a one-element
	String array. A null substitution value is replaced by an empty string.
*/
	public static String format(String fmt, String sub)
	{
		// A null pattern yields an empty string instead of reaching MessageFormat, which would
		// fail on it.
		if (fmt == null)
		{
			errorPrint("format(): ERROR - null fmt argment.");
			return "";
		}
		// The value fills placeholder {0}, so pattern "Host {0} is down" with a null sub gives
		// "Host  is down". There is no catch here, so a malformed pattern's
		// IllegalArgumentException reaches the caller, unlike in the array overload. Single quotes
		// are MessageFormat quoting, so a literal apostrophe in the pattern must be written twice.
		return MessageFormat.format(fmt, new String [] { nullToEmptyString(sub) });
	}

	//
	// Formats a message with the given arguments; returns the unformatted
	// pattern if the arguments are null or formatting fails.
	//
	public static String format(String fmt, String[] subargs)
	{
		if (fmt == null)
		{
			errorPrint("format(): ERROR - null fmt argment.");
			return "";
		}
		// A null array returns the raw pattern with its placeholders, so the user still sees text.
		if (subargs == null)
		{
			errorPrint("format(): ERROR - null args.");
			return fmt;
		}
		try
		{
			// Arguments fill {0}, {1} and so on by position, and a placeholder beyond the array is
			// left as written: "{0} on {1}" with {"tape1"} gives "tape1 on {1}".
			return MessageFormat.format(fmt, subargs);
		}
		catch (Exception e)
		{
			// On a bad pattern the trace goes to the debug stream and the unformatted pattern is
			// returned, the same result as the null-array case.
			e.printStackTrace(Debug.out);
			errorPrint("format(): ERROR - problem creating substituted string.");
			return fmt;
		}
	}


	private static String nullToEmptyString(String in)
	{
		return (in == null ? "" : in);
	}


	public static String translate(String in, String localized)
	{
		// Delegates to the shared default-bundle translator; nothing here caches or alters the
		// result.
		return ResourceTranslator.translateDefaultBundle(in, localized);
	}


// -------------------------------------------------------------------------
// --- debugPrint()
// -------------------------------------------------------------------------
	private static void debugPrint(String message)
	{
		Debug.println(32,
				"MM.Localizer-> " + message, true);
	}


// -------------------------------------------------------------------------
// --- errorPrint()
// -------------------------------------------------------------------------
	private static void errorPrint(String message)
	{
		// Error and debug output share level 32 and the same prefix, so the two cannot be told
		// apart in the log.
		Debug.println(32,
				"MM.Localizer-> " + message, true);
	}

}	// class Localizer
