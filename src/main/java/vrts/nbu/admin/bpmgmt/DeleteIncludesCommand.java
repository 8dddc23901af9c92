package vrts.nbu.admin.bpmgmt;

/**
 * Subclass of EditIncludesCommand which deletes items from the include
 * list.
 * <p>
 * 
 * 
 * @see EditIncludesCommand
 */
public class DeleteIncludesCommand extends EditIncludesCommand {
    /**
     * The name of our operation; set by setDeleteInstanceOperation.
     */
    private String operation = "-delete";

    /**
     * Constructor.
     */
    DeleteIncludesCommand(String newName) {
        super(newName);
    }

    /*
     * Returns the operation this DeleteIncludesCommand is to execute.
     * 
     * @return The operation to be executed, either "-delete" or
     * "-delete_instance".
     */
    public String getOperation() {
        return operation;
    }

    /*
     * Chooses between the "-delete_instance" and "-delete" operations.
     */
    public void setDeleteInstanceOperation(boolean newChoice) {
        // true selects "-delete_instance" and false restores "-delete". The default is "-delete".
        operation = newChoice ? "-delete_instance" : "-delete";
    }
}
