package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUConstants;

/**
 * The Abstract Command class is used to Execute commands.
 * It provides getCommand method which returns the command to
 * be run and it provides a method to execute the command.
 */
public abstract class Command
    extends BackupPolicyObject
    implements CommandConstants, NBUConstants
{
    public static int HI_PRI_DEBUG_LEVEL =
        (BackupPoliciesConstants.HIGH_PRI_DEBUG_LEVEL);
    public static int TIMING_DEBUG_LEVEL = 8192;

    /**
     * If this is null, execute command locally.
     * Otherwise, append " -M serverName" to the command.
     */
    public String serverName;
    /**
     * Empty rather than null, so enumerations return nothing before execution.
     */
    public String[] result = new String[0];
    /**
     * Status code of the last executed command.
     */
    public int returnCode;

    /**
     * Error message of the last command that failed.
     * Set in execCommand().
     */
    public String commandErrorMessage = "";

    /**
     * Returns the command to run locally.
     * @param request - the server request
     * @return the command to run
     */
    public abstract String getCommand(ServerRequest request);

    /**
     * Just like getCommand() but adds " -M serverName"
     * when a server name is set.
     * @param request - the server request
     * @return the command to run
     */
    protected String getMoMCommand(ServerRequest request) {
        // The withMoM flag is ignored by getCommand(boolean, ServerRequest); the -M option depends
        // only on serverName being non-null.
        return getCommand(true, request );
    }

    /**
     * Convenience method to implement:
     * getCommand [+ appropriate MoM-wise info].
     * @return the right command
     */
    protected String getCommand( boolean withMoM, ServerRequest request ) {
        String command = getCommand(request);
        if (this.serverName != null) {
            command += getMoMOption(true);
        }
        return command;
    }

    /**
     * @param beNice Whether the " -M serverName" option is returned;
     * otherwise the option is empty.
     */
    protected String getMoMOption( boolean beNice ) {
        String option = "";
        // With beNice false the result is empty, and with serverName null but beNice true it would
        // be " -M null".
        if (beNice)
            option = " -M " + serverName;
        return option;
    }

    /**
     * Returns the result of the command through
     * an Enumeration.
     */
    public Enumeration getResults() {
        return new ResultEnumeration();
    }

    /**
     * Called by calling object to get an instance of a
     * legal CommandOutput for its subclass
     * for each line sent to ResultEnumeration's
     * nextElement().
     * Subclasses which implement a CommandOutput which
     * must determine whether the line is legal or not
     * should override.
     */
    CommandOutput getCommandOutputInstance(String line) {
        return new CommandOutput(line);
    }

    /**
     * Called by calling object to properly handle unknown
     * ouput from backup command.
     * @param output partial output string containing all output after first unknown line.
     */
    void throwCommandOutputException(String output)
        throws CommandOutputException
    {
        errorPrintln(output);
        // The output is printed before throwing, so callers that catch the exception still leave a
        // trace on standard output.
        throw new CommandOutputException(output);
    }

    class ResultEnumeration
        implements Enumeration
    {
        int index;

        public boolean hasMoreElements() {
            boolean result = (Command.this.result != null) &&
                (this.index <
                 Command.this.result.length);
            if (Debug.doDebug( HIGH_PRI_DEBUG_LEVEL))
                debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                                 "Command.Enumeration#hasMoreElements(): " +
                                 result);
            return result;
        }

        public Object nextElement()
            throws NoSuchElementException
        {
            CommandOutput object = null;
            String line = null;
            if ((Command.this.result != null) &&
                (this.index <
                 Command.this.result.length))
            {
                // A new CommandOutput is created on every call, so calling nextElement twice never
                // returns the same instance.
                line = Command.this.result[this.index++];
                object =
                    Command.this.getCommandOutputInstance(line);
                if (Debug.doDebug( HIGH_PRI_DEBUG_LEVEL))
                    debugPrintln(HIGH_PRI_DEBUG_LEVEL,
                                     "Command.Enumeration#nextElement(): " +
                                     object);
            } else {
                throw new NoSuchElementException();
            }
            return object;
        }
    }

    /**
     * Default implementation, if subclass does not
     * override.
     * @param keep Return the output?
     * @exception ServerException due to problems in either setting up
     * the connection to the server or while executing the command.
    */
    public void execCommand(ServerRequest requestConn, boolean keep)
        throws ServerException
    {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL))
            debugPrintln(TIMING_DEBUG_LEVEL,"execCommand(): start");

        String commandToExec = getMoMCommand(requestConn);

        if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                             "executing command: " + commandToExec);
        // With keep false, result keeps whatever an earlier run stored.
        ServerRequestPacket resultPkt = requestConn.execCommand(commandToExec, keep);
        this.returnCode = resultPkt.statusCode;
        if (keep)   //only load the output if requested
            this.result = resultPkt.dataFromServer;
        // A nonzero status does not throw; callers must check returnCode or commandErrorMessage
        // themselves.
        if (resultPkt.statusCode != 0) {
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                             "execCommand(): detected error status code "
                             + resultPkt.statusCode);
            debugPrintln(HI_PRI_DEBUG_LEVEL,
                             "command in error was " + commandToExec);
            this.commandErrorMessage = resultPkt.errorMessage;
        }
        if (Debug.doDebug(TIMING_DEBUG_LEVEL))
            debugPrintln(TIMING_DEBUG_LEVEL,"execCommand(): end");
    }
}
