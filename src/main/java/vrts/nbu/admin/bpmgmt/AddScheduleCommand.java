/*
 * Builds the command line that adds a schedule: getCommand writes the base command, the class
 * name, " -add " and the schedule name, then appends the option string from getScheduleOptions.
 * Callers set the public fields before calling getCommand, and every string value passes through
 * Util.getShellSafeString with the request's PC flag.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 *  Command wrapper for adding Schedules.
 *
 *
 */
public class AddScheduleCommand extends ListSchedulesCommand {
    public String  scheduleName = "";
    /**
     * Index into scheduleTypes, so it must be 0 to 4; for example 1 emits "-type INCR", and a
     * larger or negative value throws ArrayIndexOutOfBoundsException.
     */
    public int     scheduleType = 0;
    public int     retLevel;
    public long    frequency;
    public String  storageUnit;
    public String  volumePool;
    public int     mpxMax;

    /* Command-line schedule type names, indexed by scheduleType */
    public static final String[]  scheduleTypes =
                                      {"FULL", "INCR", "UBAK", "UARC", "CINC"};

    /*
     *  Constructor
     */
    AddScheduleCommand() {
        super();
    }
    AddScheduleCommand(String bpschedcmd_path) {
        super(bpschedcmd_path);
    }

    /**
     *  Get the command text for schedules
     */

    public String getCommand(ServerRequest request) {
        StringBuffer sb = new  StringBuffer();
        sb.append(COMMAND);
        sb.append(" "); // so COMMAND and className don't get attached
        sb.append(className);
        sb.append(" -add ");
        sb.append(Util.getShellSafeString(scheduleName, request.getPC()));
        sb.append(" ");

        sb.append(getScheduleOptions(request));
        return sb.toString();
    }

    protected String getScheduleOptions(ServerRequest request) {
        StringBuffer sb = new  StringBuffer();
        String result;
        boolean pc = request.getPC();


        sb.append("-type ");
        sb.append(scheduleTypes[scheduleType]);

        sb.append(" -retlevel ");
        sb.append(retLevel);

        sb.append(" -freq ");
        sb.append(frequency);

        sb.append(" -residence ");
        // A null storage unit is sent as the literal "*NULL*" token rather than left out, so
        // -residence always has a value; -pool below does the same for a null volumePool.
        result =
          Util.getShellSafeString(storageUnit == null ? "*NULL*" : storageUnit, pc);
        sb.append( result );

        sb.append(" -pool ");
        result =
          Util.getShellSafeString(volumePool == null ? "*NULL*" : volumePool, pc);
        sb.append( result );

        sb.append(" -mpxmax ");
        sb.append(mpxMax);

        return sb.toString();
    }

}
