/*
 * Supplies the device monitor's shared status images and turns numeric status and error codes,
 * table keys and message patterns into display strings. All members are static, and the private
 * constructor blocks instances. Image fields are filled once during class initialization by calls
 * to getImage, which loads each resource through one shared ImageLoader and Label. The format
 * helpers wrap java.text.MessageFormat and fall back to the raw pattern on failure.
 * localizeTableHeader and localizeErrorMsg build on them, and unrecognized inputs are logged
 * through debugPrint and return an empty or generic string.
 */
package vrts.nbu.admin.dmtr;

import java.awt.Image;
import java.awt.Label;
import java.text.MessageFormat;

import vrts.ImageLoader;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.admin.MMLocalizedConstants;

//-------------------------------------------------------------------------------------------------------
// Utility class capable of processing ints/strings into Strings.
//-------------------------------------------------------------------------------------------------------
final class Localizer implements DeviceMonitorConstants, LocalizedConstants
{
    //---------------------------------------------------------------------------------------------------
    // static variable members used to load images
    //---------------------------------------------------------------------------------------------------
    private static int         image_count = 0;
    /**
     * Static fields initialize in textual order, so the loader component and the ImageLoader must
     * stay declared above the image fields; if they were moved below, getImage would run while
     * they are still null.
     */
    private static Label       loaderComponent = new Label();
    private static ImageLoader il = new ImageLoader();

    // drive status images 
    public static Image        IMAGE_GFs_tape_drive                   = getImage( MMLocalizedConstants.GFs_tape_drive );
    public static Image        IMAGE_GFs_tape_drives                  = getImage( MMLocalizedConstants.GFs_tape_drives );

    public static Image        IMAGE_GFs_multihosted_drive            = getImage( MMLocalizedConstants.GFs_MultihostedDrive );
    public static Image        IMAGE_GFs_multihosted_drive_down       = getImage( MMLocalizedConstants.GFs_multihosted_drive_down );
    public static Image        IMAGE_GFs_optical_drive                = getImage( MMLocalizedConstants.GFs_optical_drive );
    public static Image        IMAGE_GFs_pending_request              = getImage( LocalizedConstants.GFs_pending_request   );
    public static Image        IMAGE_GFs_pending_action               = getImage( LocalizedConstants.GFs_pending_action    );

    // device host (slave) status images
    public static Image        IMAGE_GFs_media_servers                = getImage( LocalizedConstants.GFs_slave );
    /**
     * This field and the plural one above pass the same GFs_slave resource key to getImage.
     */
    public static Image        IMAGE_GFs_media_server                 = getImage( LocalizedConstants.GFs_slave );
    public static Image        IMAGE_GFs_All_Drives                   = getImage( LocalizedConstants.GFs_All_Drives );
    public static Image        IMAGE_GFs_All_Media_Servers            = getImage( LocalizedConstants.GFs_All_Media_Servers );
    public static Image        IMAGE_GFs_All_Pending_Requests         = getImage( LocalizedConstants.GFs_All_Pending_Requests );

    public static Image        IMAGE_GFs_slave_connected              = getImage( LocalizedConstants.GFs_slave_connected );
    public static Image        IMAGE_GFs_slave_unconnected            = getImage( LocalizedConstants.GFs_slave_unconnected );
    public static Image        IMAGE_GFs_slave_failure                = getImage( LocalizedConstants.GFs_slave_failure );
    public static Image        IMAGE_GFs_slave_down                   = getImage( LocalizedConstants.GFs_slave_down );
    public static Image        IMAGE_GFs_slave_not_permitted          = getImage( LocalizedConstants.GFs_slave_not_permitted );

    public static Image        IMAGE_GFs_device_allocator             = getImage( LocalizedConstants.GFs_device_allocator );

    //---------------------------------------------------------------------------------------------------
    //-------------------------------------   CONSTRUCTORS  ---------------------------------------------
    //---------------------------------------------------------------------------------------------------
    private
    Localizer() 
    {
    }

    //------------------------------------------------------------------------------------------
    // helper method to load image references - synchronized due to the
    // shared static loaderComponent.
    //------------------------------------------------------------------------------------------
    public static synchronized 
    Image getImage( String resource_string )
    {
	// The static synchronized method locks on the class, so use of the shared Label and
	// ImageLoader is serialized for callers on any thread, not only during class initialization.
	return il.getImage( resource_string, loaderComponent );
    }

    //---------------------------------------------------------------------------------------------------
    // Converts status labels into Strings.  
    //---------------------------------------------------------------------------------------------------
    public static
    String localizeStatusLabel( int label )
    {
	// Each listed code maps to one fixed label. Any other code, such as 0, falls to the default,
	// is logged, and yields an empty string rather than null, so callers can display the result
	// directly.
	switch ( label )
	{
	    case -53:				
		return MMLocalizedConstants.LB_Stopped;

	    case -52:				
		return MMLocalizedConstants.LB_Running;

	    case -51:
		return MMLocalizedConstants.LB_Unconnected;

	    case -50:				
		return MMLocalizedConstants.LB_Connected;

	    case -7:
		return MMLocalizedConstants.LB_Unknown;

	    case 7:
		return MMLocalizedConstants.LB_MM_device_daemon_is_inactive;

	    case 37:
	    // Codes 37 and 126 share one label here, while localizeErrorMsg gives them different
	    // messages.
	    case 126:
        	return MMLocalizedConstants.LB_Not_authorized;

	    case 70:
            	return MMLocalizedConstants.LB_Cannot_connect;

	    default:
		debugPrint("localizeStatusLabel(status="+label+"): ERROR - unknown & unhandled status");
		return "";
	}
    }

    //---------------------------------------------------------------------------------------------------
    // Helper method for formatting messages with an argument keyword replaced with a localized
    // String.  This function expects only 1 keyword and its passed in a String argument.
    //---------------------------------------------------------------------------------------------------
    public static
    String format( String fmt, String arg )
    {
	// A null, empty or whitespace-only pattern returns an empty string without calling
	// MessageFormat.
	if ( isBlank( fmt ) )
	{
	    debugPrint("format(): ERROR - null/blank format String argument.");
	    return "";
	}

	String[] passedArgs = new String[1];
	// A null argument becomes an empty string, so a pattern "Drives on {0}" with a null arg gives
	// "Drives on ".
	passedArgs[0] = nullToBlank( arg );
    	
	try
	{				
            // MessageFormat replaces "{0}" with the argument and treats an apostrophe as the start
            // of a quoted section, so literal apostrophes in localized patterns must be doubled.
            MessageFormat msgFmt = new MessageFormat( fmt );
	    return msgFmt.format( passedArgs );
	}
	catch (Exception e)
        {
	    // An unparseable pattern, such as one with an unclosed "{0", throws
	    // IllegalArgumentException, and the unformatted pattern is returned so the user still sees
	    // text.
	    e.printStackTrace( Debug.out );
            debugPrint("format(): ERROR - Exception thrown while formatting string; Returning fmt arg." );
	    return nullToBlank(fmt);
        }
    }

    //---------------------------------------------------------------------------------------------------
    // Helper method for formatting messages with an array of String arguments.
    //---------------------------------------------------------------------------------------------------
    public static
    String format( String fmt, String[] args )
    {
	if ( isBlank( fmt ) )
	{
	    debugPrint("format(): ERROR - null/blank format String argument.");
	    return "";
	}

	// With no arguments the pattern is returned as is, without MessageFormat, so placeholders like
	// {0} stay visible and doubled apostrophes are not collapsed.
	if ( args == null || args.length < 1 )
	{
	    debugPrint("format(): WARNING - null/empty args array."); 
	    return fmt;
	}

	try
	{
            MessageFormat msgFmt = new MessageFormat( fmt );
	    // Element i fills placeholder {i}. MessageFormat renders a null element as the word null,
	    // and elements with no matching placeholder are ignored.
	    return msgFmt.format( args );
	}
	catch (Exception e)
        {
	    e.printStackTrace( Debug.out );
            debugPrint("format(): ERROR - Exception thrown while formatting string; Returning fmt arg." );
	    return nullToBlank(fmt);
        }
    }

    //---------------------------------------------------------------------------------------------------
    // Utility method used to return a localized version of a table's column header
    //---------------------------------------------------------------------------------------------------
    public static
    String localizeTableHeader( String key, String arg )
    {
	// The key must be non-null because equals is called on it. The "drive", "device-host" and
	// "request" keys insert arg into a pattern, while "all-drives" and "all-requests" ignore arg.
	if ( key.equals( "drive" ) )
	{
	    return format( FMT_Drives_on_hostArg, arg );
	}
	else if ( key.equals( "all-drives" ) )
	{
	    return ST_All_Drives;
	}
	else if ( key.equals( "all-requests" ) )
	{
	    return ST_All_Pending_Requests;
	}
	else if ( key.equals( "device-host" ) )
	{
	    return format( FMT_All_Media_Servers_numArg, arg );
	}
	else if ( key.equals( "request" ) )
	{
	    return format( FMT_Pending_Requests_for_Drives_on_hostArg, arg );
	}
	else
	{
	    debugPrint("localizeTableHeader(key="+key+"): ERROR - no label defined for this key.");
	    return "";
	}
    }

    //---------------------------------------------------------------------------------------------------
    // Returns the error code's message.
    //---------------------------------------------------------------------------------------------------
    public static
    String localizeErrorMsg( int errorCode )
    {
	// Delegates with an empty host, so the host-based patterns for codes 7 and 70 get an empty
	// string where the host goes.
	return localizeErrorMsg( errorCode, "" );
    }

    public static
    String localizeErrorMsg( int errorCode, String host )
    {
	switch ( errorCode )
	{
	    case 7:
		return format( MMLocalizedConstants.FMT_Media_Manager_device_daemon_is_not_active_on_hostArg, host );

	    case 37:
		return MOM.getHostUnreachableMsg( host );

	    case 70:
		// host fills placeholder {0}, and the server host from DeviceMonitor fills {1}.
		String[] args = new String[2];
		args[0] = host;
		args[1] = DeviceMonitor.getServerHost();

		return format( MMLocalizedConstants.FMT_hostArg2_cannot_connect_vmd_on_hostArg1_long, args );

	    case 126:
		return ERRORMSG_NOT_AUTHORIZED_TO_CONNECT_TO_VMD;

	    case -1:  
		return ERRORMSG_DEFAULT;

	    case -2:  
		return ERRORMSG_NO_HOST;

	    case -3:  
		return ERRORMSG_SERVER_DOWN;

	    case -4:  
		return ERRORMSG_BLANK_DEVICE_HOSTNAME;

	    case -5:  
		return ERRORMSG_NO_DRIVE_SELECTED;

	    case -6:  
		return ERRORMSG_NO_REQUEST_SELECTED;

	    case -8: 
		return ERRORMSG_INVALID_HOST;

	    case -9: 
		return ERRORMSG_SLAVE_SERVER_LIST_UNRETRIEVABLE;

	    default:
		debugPrint("localizeErrorMsg(key="+errorCode+"): WARNING - error message defined for this key.");
		// Unlisted codes are shown by number: for errorCode 42, the pattern receives the string
		// "42".
		return format( FMT_Error_errorcodeArg, Integer.toString(errorCode) );
	}
    }

    //---------------------------------------------------------------------------------------------------
    // Utility method to return boolean flag indicating if the passed in String is null or
    // empty space.
    //---------------------------------------------------------------------------------------------------
    public static
    boolean isBlank( String string )
    {
	// trim strips leading and trailing whitespace and control characters, so "   " and "\t" both
	// count as blank.
	if ((string == null) || (string.trim().length() < 1))
	    return true;   
        else
            return false;
    }

    //---------------------------------------------------------------------------------------------------
    // Utility method used to convert null String into an empty String (i.e., "")
    //---------------------------------------------------------------------------------------------------
    public static
    String nullToBlank( String param )
    {
        if (param == null)
            return "";
        else
            return param;
    }

    //-----------------------------------------------------------------------------------------
    // static class logging methods for utilities with no available `this' reference...
    //-----------------------------------------------------------------------------------------
    private static void
    debugPrint( String message )
    {
        // Level 32 is used for messages without an explicit level; the overload below takes a
        // level from the caller.
        Debug.println( 32,
                       "DMTR.Localizer-> " + message, true );
    }

    //-----------------------------------------------------------------------------------------
    private static void
    debugPrint( int level, String message )
    {
        Debug.println( level,
                       "DMTR.Localizer-> " + message, true );
    }

}
