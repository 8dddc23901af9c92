/*
 * Signals command output that cannot be parsed; the constructor formats a localized message once
 * from the command and the offending output, and getFormattedErrorMessage returns it.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

public class UnexpectedOutputException extends Exception implements LocalizedStrings
{
    public UnexpectedOutputException( String command, String output )
    {
        this.command = command;
        this.output = output;

        if ( command != null ) {
	    // Null output is formatted as an empty string.
	    Object[] objs = {    command,
				 (output != null) ? output : "" };
            formattedErrorMessage = 
                Util.format( LocalizedConstants.ERR_Unexpected_output, objs );
        }
        else {
            // Without a command the message stays empty and the case is logged at level -1.
            formattedErrorMessage = "";  // default if no command
            errorPrintln("<init>: command is null");
        }
    }

    public String getFormattedErrorMessage() 
    {
        return formattedErrorMessage;
    }
    

    private void errorPrintln( String msg )
    {
        Debug.println( -1, "UnexpectedOutputException->" + msg );
    }
    
    private String command;
    private String output;
    private String formattedErrorMessage = "";
}
