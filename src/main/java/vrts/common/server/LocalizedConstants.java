/*
 * User-facing error messages, each computed once, when the interface is initialized, by
 * ResourceTranslator.translateDefaultBundle from a message key and an English text. Implementing
 * classes, such as the two connection exceptions, can use the names unqualified, and the interface
 * also inherits whatever vrts.LocalizedConstants declares.
 */
package vrts.common.server;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.LocalizedConstants
{
   /**
    * Each JcMser00_5xx key ends in the number of the matching error code in Constants, so this one
    * pairs with NO_PORTS_AVAILABLE_CODE 500 and ERR_Cannot_Connect_On_Port with CANT_CONNECT_CODE
    * 505.
    */
   public static final String ERR_Max_Connections_Exceeded =
   		ResourceTranslator.translateDefaultBundle("JcMser00_500", "NB-Java application server not accessible - maximum number of connections exceeded.");
   public static final String ERR_Not_Authorized =
   		ResourceTranslator.translateDefaultBundle("JcMser00_501", "You are not authorized to use this application.");
   /**
    * The {0} placeholder stays in the string for the caller to fill with the username, in the
    * java.text.MessageFormat style.
    */
   public static final String ERR_No_Auth_Level =
   		ResourceTranslator.translateDefaultBundle("JcMser00_502", "No authorization entry exists in the auth.conf file for username {0}.  None of the NB-Java applications are available to you.");
   public static final String ERR_Invalid_User =
   		ResourceTranslator.translateDefaultBundle("JcMser00_503", "Invalid username.");
   public static final String ERR_Incorrect_Password =
   		ResourceTranslator.translateDefaultBundle("JcMser00_504", "Incorrect password.");
   public static final String ERR_Cannot_Connect_On_Port =
   		ResourceTranslator.translateDefaultBundle("JcMser00_505", "Can not connect to the NB-Java authentication service on the configured port - {0}.");
   public static final String ERR_User_Connection_Problem =
   		ResourceTranslator.translateDefaultBundle("JcMser00_506", "Can not connect to the NB-Java user service on port {0}.");
   public static final String ERR_Socket_Connection_Broken =
   		ResourceTranslator.translateDefaultBundle("JcMser00_507", "Socket connection to the NB-Java user service has been broken.  Please retry your last operation.");
   public static final String ERR_Cant_Write_File =
	   ResourceTranslator.translateDefaultBundle("JcMser00_508", "Can not write file.");
   public static final String ERR_Cant_Execute_Program =
   		ResourceTranslator.translateDefaultBundle("JcMser00_509", "Can not execute program.");
   public static final String ERR_File_Already_Exists =
	   ResourceTranslator.translateDefaultBundle("JcMser00_510", "File already exists:");
   /**
    * Ends with a colon and space so that text appended after it reads as its detail.
    */
   public static final String ERR_JCava_Interface_Error =
   		ResourceTranslator.translateDefaultBundle("JcMser00_511", "NB-Java application server interface error: ");
   public static final String ERR_JCava_No_Status = 
   		ResourceTranslator.translateDefaultBundle("JcMser00_512",
			"Internal error - a bad status packet was returned by NB-Java application server that did not contain an exit status code.");
   /**
    * Key 514 follows 512 with no 513 entry, matching the error codes in Constants; {0} takes the
    * application version.
    */
   public static final String ERR_JCava_Version_Mismatch =
   		ResourceTranslator.translateDefaultBundle("JcMser00_514", 
			"NB-Java: bpjava-msvc is not compatible with this application version ({0}).  " +
			"You may try login to a different NetBackup host or exit the application.  " +
			"The remote NetBackup host will have to be configured with the same " +
			"version of NetBackup as the host you started the application on.");
   /**
    * The leading newlines in these three texts make them start on new lines when appended after
    * another message.
    */
   public static final String ERR_Exception_Name =
   		ResourceTranslator.translateDefaultBundle("JcMserExName", "\n\nException: ");
   public static final String ERR_Exception_Message =
   		ResourceTranslator.translateDefaultBundle("JcMserExcMsg", "\nException message: ");
   public static final String ERR_JCava_Unknown_Error_Code =
   		ResourceTranslator.translateDefaultBundle("JcMserUnkErr", "\nUnknown error code was returned by the NB-Java application server.");
}
