/*
 * Lists one named class and sorts its output lines among four commands. processResults sends each
 * line to the first of the class-attributes, schedules, includes and clients commands whose
 * isCommandOutputLine accepts it, and drops lines that none accepts. It then gives all four this
 * command's return code and error message.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerRequest;

public class ListClassCommand extends ClassCommand {
   public String COMMAND = "bpcllist";

   public ListClassCommand(String cmdPrefix) {
      // Example: the prefix bin/ gives a COMMAND of "bin/bpcllist" with the double quotes
      // included, so the prefixed path stays one token.
      COMMAND = "\"" + cmdPrefix + COMMAND + "\"";
   }

   @Override
   public String getCommand(ServerRequest request) {
      return COMMAND + " " + className + " -l";
   }

   public void processResults(ClassAttributesCommand cmd, ListSchedulesCommand schedCmd, ListIncludesCommand inclCmd, ListClientsCommand clntCmd) {
      Vector cmdVector = new Vector();
      Vector schedVector = new Vector();
      Vector inclVector = new Vector();
      Vector clntVector = new Vector();

      Enumeration enm = getResults();
      while(enm.hasMoreElements()) {
         String str = ((CommandOutput)enm.nextElement()).getString();
         if (cmd.isCommandOutputLine(str)) {
            cmdVector.addElement(str);
         } else if (schedCmd.isCommandOutputLine(str)) {
            schedVector.addElement(str);
         } else if (inclCmd.isCommandOutputLine(str)) {
            inclVector.addElement(str);
         } else if (clntCmd.isCommandOutputLine(str)) {
            clntVector.addElement(str);
         }
      }

      setCommandResults(cmd, cmdVector);
      setCommandResults(schedCmd, schedVector);
      setCommandResults(inclCmd, inclVector);
      setCommandResults(clntCmd, clntVector);
   }

   private void setCommandResults(ClassCommand cmd, Vector vector) {
      cmd.returnCode = returnCode;
      cmd.commandErrorMessage = commandErrorMessage;

      // result is never left null: a command that matched no lines gets an empty array.
      if (vector.size() > 0) {
         cmd.result = new String[vector.size()];
         vector.copyInto(cmd.result);
      } else {
         cmd.result = new String[0];
      }
   }
}
