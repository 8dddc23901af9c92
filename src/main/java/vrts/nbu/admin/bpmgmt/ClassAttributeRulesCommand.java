package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import vrts.common.server.NBConf;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;

/**
 * Used to Execute the bpclvalid command.
 * It provides getResult method to return command result
 */
public class ClassAttributeRulesCommand
    extends Command
    implements LocalizedString {

    public static int DEBUG_LEVEL =
        BackupPoliciesConstants.HIGH_PRI_DEBUG_LEVEL;

    /**
     * Revision 3 and above selects the ParameterList format. A negative value omits the -r option
     * entirely.
     */
    public int revision = 3;

    public String COMMAND = "bpclvalid";
    /**
     * Position of the "Type=" element in revision 0 and 1 output lines.
     */
    static final int I_TYPE = 0;

    static final String TYPE_HEADER = "Type=";

    /**
     * Used to verify the size given the format revision.
     */
    static final int[] numberOfElements =
    {
        CommandConstants.CLASSATTDEFS_NUMBER_OF_ELEMENTS_REV0,
        CommandConstants.CLASSATTDEFS_NUMBER_OF_ELEMENTS_REV1
    };

    /**
     * Unlike Command's enumeration, this one returns raw Strings instead of CommandOutput objects,
     * which ClassAttributeRules casts to String.
     */
    class ResultEnumeration
        implements Enumeration {
        int index;

        public boolean hasMoreElements() {
            boolean result = (ClassAttributeRulesCommand.this.result != null) &&
                (index < ClassAttributeRulesCommand.this.result.length);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL, "Command.Enumeration#hasMoreElements(): " + result);
            }
            return result;
        }

        public Object nextElement()
            throws NoSuchElementException {
            Object object = null;

            if ((result != null) && (index < result.length)) {
                String line = result[index++];

                if (Debug.doDebug(DEBUG_LEVEL)) {
                    Debug.println(this, DEBUG_LEVEL, "ClassAttributeRulesCommand.Enumeration#nextElement(): " +
                                   line);
                }

                object = line;
            }
            else {
                throw new NoSuchElementException();
            }

            return object;
        }
    }

    /**
     * Constructor which creates the bpclvalid command
     */
    public ClassAttributeRulesCommand(String backupDirectory) {
        // The command is quoted so a directory containing spaces stays one path. For example,
        // "/opt/bin/" gives "\"/opt/bin/bpclvalid\"". The directory must end with a separator,
        // because none is added.
        COMMAND = "\"" + backupDirectory + COMMAND + "\"";
        // -1 marks that the command has not run yet.
        this.returnCode = -1;
    }

    /**
     * Returns command used to get class attribute rules
     * with server.
     * @return command used to get class attribute rules
     * with server.
     */
    public String getCommand(ServerRequest request) {
        String command = COMMAND;
        if (revision >= 0)
            command += (" -r " + revision);
        return command;
    }

    //lines are returned as plain strings, so no CommandOutput is built
    CommandOutput getCommandOutputInstance(String dummy) {
       return null;
    }

    /**
     * Returns the result of the bpclvalid command through
     * an Enumeration.
     * @return bpclvalid command result through an enumeration.
     */
    public Enumeration getResults() {
        return new ResultEnumeration();
    }

    /**
     * Builds the class attribute rules from the command result.
     * @return A ClassAttributeRules which represents the
     * classAttributeRulesCommand given.
     */
    public ClassAttributeRules processResults(
        NBConf serverConf
    )
        throws CommandOutputException
    {
        return new ClassAttributeRules( this, serverConf, revision );
    }

    /**
     * Called by calling object to properly handle unknown
     * ouput from backup command.
     * @param output partial output string containing all output after first unknown line.
     */
    void throwCommandOutputException(String output)
        throws CommandOutputException {
            String[] args = new String[] { COMMAND, output };
            // The quoted command and the offending output fill the two placeholders of the
            // localized message.
            super.throwCommandOutputException(
                format( LocalizedString.UNEXPECTED_OUTPUT_MSG, args ));
    }


    /**
     * Called by calling object to check if unknown line is legal for this command
     * at this point.
     * Especially useful for an unexpected number of elements.
     */
    static int getLegalNumberOfElements(int revision) {
        int result = 0;
        try {
            // An unknown revision returns 0 instead of throwing.
            result = numberOfElements[revision];
        } catch (ArrayIndexOutOfBoundsException e) {
            //nothing to do.
        }
        return result;
    }
}
