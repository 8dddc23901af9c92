package vrts.nbu.admin.bpmgmt;

/**
 * Class used to notify user of unexpected command output.
 */
public class CommandOutputException
    extends Exception
{
    public CommandOutputException() {
        super();
    }

    /**
     * The message is the unexpected output text, or a formatted message that includes it.
     */
    public CommandOutputException(String output) {
        super(output);
    }
}
