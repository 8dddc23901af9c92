/*
 * Builds one quoted vmoprcmd command line: the executable path in quotes, an optional -h host,
 * then one option picked by the action string using drive number d, request number r or comment
 * text s. A null or unknown action throws IllegalArgumentException. For example, "assign-request"
 * with host h1, d=3 and r=7 gives the quoted path followed by -h h1 -assign 3 7.
 */
package vrts.nbu.admin.dmtr;

import vrts.common.utilities.Util;

/**
 * Class that builds vmoprcmd command strings.
 */
final class CommandBuilder
    implements DeviceMonitorConstants
{
    /**
     * method to build command based on the action and arguments.
     *
     * @param action    String describing the action to take.
     *
     * @return String representing the command.
     */
    public static String buildCommand(
        String action,
        String manageHost,
        int d, 
        int r,
        String s)
        throws IllegalArgumentException
    {
        StringBuffer cmd = new StringBuffer();
    
        // Start command with place where command will run.
        cmd.append("\"" + DeviceMonitor.NBVM_ADMINCMD_PATH + 
                   "vmoprcmd" + 
                   "\" ");

        // Check the action and build the command appropriately.

        if (action == null)
        {
            // The path prefix is already appended, but no action is compared yet, so a null action
            // is rejected here.
            throw new IllegalArgumentException(
                "buildCommand(): null action argument");
        }

        if ((manageHost != null) &&
            (manageHost.length() > 0))
        {
            // Has no leading space because the quoted path already ends with one.
            cmd.append("-h " + manageHost);
        }
        if (action.equals("reset-drive"))
        {
            cmd.append(" -reset " + d);
        }
        else if (action.equals("avr-up-drive"))
        {
            cmd.append(" -up " + d);
        }
        else if (action.equals("opr-up-drive"))
        {
            cmd.append(" -upopr " + d);
        }
        else if (action.equals("down-drive"))
        {
            cmd.append(" -down " + d);
        }
        else if (action.equals("assign-request"))
        {
            cmd.append(" -assign " + d + " " + r);
        }
        else if (action.equals("deny-request"))
        {
            cmd.append(" -deny " + r);
        }
        else if (action.equals("resubmit-request"))
        {
            cmd.append(" -resubmit " + r);
        }
        else if (action.equals("add-drive-comment"))
        {
            if (s == null)
            {
                s = "";
            }
            // Null comment text becomes empty, and the text is made shell-safe for the server
            // platform given by DeviceMonitor.IS_PC.
            cmd.append(" -comment " + d + " " + 
                       Util.getShellSafeString(s, DeviceMonitor.IS_PC));
        }
        else if (action.equals("refresh"))
        {
            // Ignores d, r and s.
            cmd.append(" -xdraw ");
        }
        else if (action.equals("display-pending-action"))
        {
            cmd.append(" -xdpa " + r);
        }
        else
        {
            throw new IllegalArgumentException(
                "buildCommand(): invalid action: " + action);
        }
        
        return cmd.toString();
    }
}
