package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * A subclass of ListSchedulesCommand which deletes the designated schedule
 * of a class.
 * <p>
 * 
 * 
 * @see ListSchedulesCommand
 */
public class DeleteScheduleCommand extends ListSchedulesCommand {
    /**
     * The name of the schedule to delete.
     */
    public String scheduleName = "";

    /**
     * Constructor.
     */
    DeleteScheduleCommand(String newName) {
        super(newName);
    }

    /*
     * Builds the delete command for the class and schedule.
     * 
     * @return The command to be executed.
     */
    public String getCommand(ServerRequest serverRequest) {
        // Both names are escaped separately. For example, class "A B" and schedule "full" give
        // COMMAND, then the quoted class, then "-delete", then full.
        return COMMAND + " " + Util.getShellSafeString(className, serverRequest.getPC()) + " -delete "
                + Util.getShellSafeString(scheduleName, serverRequest.getPC());
    }
}
