package vrts.nbu.admin.bpmgmt;

/**
 * Representation of a single STD output line from the backup
 * command.
 * Subclasses must know the format of the line and how to
 * validate a line given its format.
 */
public class CommandOutput
    extends BackupPolicyObject
{
    String output;

    /**
     * The line is stored as given; validating it is up to subclasses.
     */
    public CommandOutput(String output) {
        this.output = output;
    }

    /**
     * Returns the output string.
     * @return string output
     */
    public String getString() {
        return this.output;
    }

    public void setString(String outputString) {
        this.output = outputString;
    }

    public String toString() {
        // Prefixing the runtime class name shows which output subclass produced a debug line.
        return this.getClass().getName() + ":" + getString();
    }
}
