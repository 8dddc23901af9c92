/*
 * Lists the schedules of one class from bpclsched -l output, in which each schedule spans several
 * lines: a SCHED header followed by SCHEDWIN, SCHEDRES and SCHEDPOOL lines. getResults returns a
 * ResultEnumeration, which groups the lines of one schedule into a ListSchedulesOutput. That
 * object parses them at once into a ScheduleNode and keeps the first failure in errorString.
 * processResults then returns the node or throws that message. hasMoreElements must run before
 * each nextElement, because it alone skips blank lines between schedules.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

// class to list the schedules for a class; backup policy node must be a class node
// the object returned is a ScheduleNode node

public class ListSchedulesCommand extends ClassCommand {

    /**
     * The level passed to Debug.doDebug to gate every trace in this class.
     */
    public static int DEBUG_LEVEL = 8;
    
    // command
    public String COMMAND = "bpclsched";

    /**
     * Leaves COMMAND as the bare name, with no install path and no quotes.
     */
    public ListSchedulesCommand(){
    }

    public ListSchedulesCommand(String installPath){
        COMMAND = new StringBuffer()
            .append("\"")
            .append(installPath)
            .append(COMMAND)
            .append("\"")
            .toString();
    }

    /**
     * Gets the command to execute.
     *
     * @param rq the server request.
     * @return the command.
     */
    public String getCommand(ServerRequest rq) {
        return new StringBuffer()
            .append(COMMAND)
            .append(" ")
            .append(Util.getShellSafeString(className, rq.getPC()))
            .append(" -l")
            .toString();
    }

    // need to override this since we don't want empty output lines...

    class ResultEnumeration implements Enumeration {

        /**
         * Position in the enclosing command's result array; hasMoreElements and nextElement both
         * advance it.
         */
        int index;
        
        public ResultEnumeration() {
            index = 0;
        }

        public boolean hasMoreElements() {

            // result is the array of output lines held by the enclosing command.
            int max = result.length;
            // skip empty lines
            while (index < max && result[index].trim().length() == 0) {
                if (Debug.doDebug(DEBUG_LEVEL))
                    debugPrintln(DEBUG_LEVEL, "ListSchedulesCommand.Enumeration#hasMoreElements(): skipping empty output line");
                index++;
            }

            boolean hasNext = (index < result.length ? true : false);
            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, new StringBuffer()
                             .append("ListSchedulesCommand.Enumeration#hasMoreElements(): ")
                             .append(hasNext)
                             .toString());
            
            return hasNext;
        }
        
        public Object nextElement() {

            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, "ListSchedulesCommand.Enumeration#nextElement(): ");

            ListSchedulesOutput outputObj = null;
            
            // Alias of the shared result array; the in-place trim below writes back into it, so
            // later enumerations see trimmed lines.
            final String[] lines = ListSchedulesCommand.this.result;
            if (index < lines.length) {

                // The first line of a group is taken without checking its key; the
                // ListSchedulesOutput constructor records an error if it is not SCHED.
                String line = lines[index++].trim();
                
                outputObj = new ListSchedulesOutput(line);

                // now process all the rest of the lines for this schedule,
                // until a SCHED line is reached for the next schedule
                while (index < lines.length) {
                    lines[index] = lines[index].trim();

                    // -l returns schedules in a format that is different from the
                    // other commands: it always starts with SCHED, even for the first
                    // schedule, and then lines that follow are SCHEDWIN, etc.
                    if (lines[index].startsWith(SCHED_KEY_)) {
                        // index is left on the next header, so the following nextElement call
                        // starts there. SCHED_KEY_ includes a space, so SCHEDWIN, SCHEDRES and
                        // SCHEDPOOL lines do not end the group.
                        break;
                    } else {
                        // Blank lines inside a schedule group are dropped rather than passed to
                        // addOutput.
                        if (!"".equals(lines[index])) {
                            // added valid line to output
                            outputObj.addOutput(lines[index]);
                        }
                        index++;
                    }
                }
            } else {
                // Follows the Enumeration contract when called past the end.
                throw new NoSuchElementException();
            }
            
            return outputObj;
        }
    }

    /**
     * One schedule's parsed result; super("") leaves the inherited output string empty, and the
     * data lives in scheduleNode and errorString.
     */
    class ListSchedulesOutput extends CommandOutput {
        
        ScheduleNode scheduleNode;

        String errorString;

        public ListSchedulesOutput(String scheduleInfo) {
            super("");

            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, new StringBuffer()
                             .append("ListSchedulesOutput(): ")
                             .append(scheduleInfo).toString());

            StringTokenizer tokenizer = new StringTokenizer(scheduleInfo);
            
            try {
                // The header must read SCHED name type maxMPX frequency retention openWindowTime
                // windowDuration; tokens after the eighth are ignored.
                String schedule = tokenizer.nextToken();
                
                if (!"SCHED".equals(schedule)) {
                    errorString =  new StringBuffer()
                        .append("No SCHED keyword in output of ")
                        .append(COMMAND)
                        .append(" command")
                        .toString();
                    
                    // scheduleNode stays null here, and the non-null errorString makes every later
                    // addOutput call return at once.
                    return;
                }
                
                String schedName                = tokenizer.nextToken();
                String schedType                = tokenizer.nextToken();
                String schedMaxMPX              = tokenizer.nextToken();
                String schedFreq                = tokenizer.nextToken();
                String schedRetention           = tokenizer.nextToken();
                String schedOpenWindowTime      = tokenizer.nextToken();
                String schedWindowDuration      = tokenizer.nextToken();
                
                scheduleNode = new ScheduleNode(schedName);
                
                scheduleNode.setScheduleTypeFromIntString(schedType);
                scheduleNode.setMaxMPXFromIntString(schedMaxMPX);
                scheduleNode.setFrequencyFromLongString(schedFreq);
                scheduleNode.setRetentionFromIntString(schedRetention);
                scheduleNode.setOpenWindowTimeFromLongString(schedOpenWindowTime);
                scheduleNode.setWindowDurationFromLongString(schedWindowDuration);
            } catch (NoSuchElementException e) {
                errorString = new StringBuffer()
                    .append("Unexpected output from ")
                    .append(COMMAND)
                    .append(" command: ")
                    .append(scheduleInfo)
                    .toString();
                // Reached when the header has fewer than eight tokens.
                scheduleNode = null;
            }
            
        }

        /**
         * Once any line fails, errorString stays set and the finally block nulls scheduleNode. If
         * the header itself failed, scheduleNode is already null; either way later sub-lines are
         * skipped.
         */
        private void addOutput(String scheduleInfo) {

            if (Debug.doDebug(DEBUG_LEVEL))
                debugPrintln(DEBUG_LEVEL, new StringBuffer()
                             .append("ListSchedulesOutput.addOutput(): ")
                             .append(output)
                             .toString());

            if (scheduleInfo == null || scheduleInfo.equals(""))
                return;

            // This schedule has already failed; the remaining lines are not parsed.
            if (errorString != null)
                return;
            
            StringTokenizer tokenizer = new StringTokenizer(scheduleInfo);
            
            try {
                String nextKey = tokenizer.nextToken();
                
                // Dispatch on the sub-line key, e.g. "SCHEDRES *NULL*" goes to processSCHEDRES
                // with the tokenizer positioned after the key.
                if ("SCHEDWIN".equals(nextKey)) {
                    processSCHEDWIN(tokenizer);
                } else if ("SCHEDRES".equals(nextKey)) {
                    processSCHEDRES(tokenizer);
                } else if ("SCHEDPOOL".equals(nextKey)) {
                    processSCHEDPOOL(tokenizer);
                } else {
                    // Any other key is an error; the CommandOutputException this raises is caught
                    // below and its message becomes errorString.
                    throwCommandOutputException(new StringBuffer()
                                                .append("Unexpected output from ")
                                                .append(COMMAND)
                                                .append(" command: ")
                                                .append(scheduleInfo)
                                                .toString());
                }
            } catch (NoSuchElementException e) {
                errorString = new StringBuffer()
                    .append("Unexpected output from ")
                    .append(COMMAND)
                    .append(" command: ")
                    .append(scheduleInfo)
                    .toString();
            } catch (NumberFormatException e) {
                // Covers a NumberFormatException raised while the line's values are handled.
                errorString = new StringBuffer()
                    .append("Unexpected output from ")
                    .append(COMMAND)
                    .append(" command caused NumberFormatException: ")
                    .append(scheduleInfo)
                    .toString();
            } catch (CommandOutputException e) {
                errorString = e.getMessage();
            } finally {
                if (errorString != null) {
                    scheduleNode = null;
                }
            }
        }
        
        private void processSCHEDWIN(StringTokenizer tokenizer) {

            // one start/duration pair for each day of the week
            for (int index = 0; index < 7; index++) {
                // A SCHEDWIN line needs 14 tokens after the key, a start and duration for indexes
                // 0 through 6. If it runs short, the days already set remain until the finally
                // block in addOutput nulls the node.
                String start = tokenizer.nextToken();
                String end = tokenizer.nextToken();
                
                scheduleNode.setStartTime(start, index);
                scheduleNode.setDuration(end, index);
            }
        }
        private void processSCHEDRES(StringTokenizer tokenizer) {
            String storageUnit = tokenizer.nextToken();

            // The literal *NULL* in the output stands for no storage unit and is stored as null.
            if (storageUnit.equals("*NULL*")) {
                storageUnit = null;
            }
                
            scheduleNode.setStorageUnit(storageUnit);
        }
        private void processSCHEDPOOL(StringTokenizer tokenizer) {
            String volumePool = tokenizer.nextToken();

            if (volumePool.equals("*NULL*")) {
                volumePool = null;
            }
            
            scheduleNode.setVolumePool(volumePool);
        }
    }

    CommandOutput getCommandOutputInstance(String commandOutput) {
        return null;
    }

    /**
     * Each call returns a new enumeration starting at index 0, so the output can be walked more
     * than once.
     */
    public Enumeration getResults() {
        return new ResultEnumeration();
    }

    /**
     * Expects a ListSchedulesOutput built by ResultEnumeration; any other CommandOutput is logged
     * and yields null.
     */
    public BackupPolicyNode processResults(CommandOutput output) throws CommandOutputException {

        BackupPolicyNode bpNode = null;

        try {
            ListSchedulesOutput schedOutput = (ListSchedulesOutput)output;

            if (schedOutput.errorString == null)
                bpNode = schedOutput.scheduleNode;
            else
                throwCommandOutputException(schedOutput.errorString);
        } catch (ClassCastException e) {
            errorPrintln("processResults(): ClassCastException.");
        }

        return bpNode;
    }

    /**
     * This prefix test accepts headers and sub-lines alike; only SCHED_KEY_ separates them.
     */
    public boolean isCommandOutputLine(String line) {
        if (line.startsWith("SCHED"))
            return true;
        return false;
    }
    
    /**
     * The trailing space is what distinguishes a schedule header from SCHEDWIN, SCHEDRES and
     * SCHEDPOOL lines.
     */
    private static String SCHED_KEY_ = "SCHED ";
}
