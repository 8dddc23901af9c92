/*
 * Lists every backup class in one command run, then splits the combined output into one result per
 * class. All enumerations here share the outer index into result. The outer ResultEnumeration
 * resets that index and skips blank lines. Each ListAllClassesOutput it hands out builds a
 * DummyListClassCommand, which moves the index to the next CLASS line and takes that class's name;
 * the dummy's own enumeration then consumes lines until a CLASS line names a different class.
 * Because the index is shared, only one walk over the output can run at a time.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;

public class ListAllClassesCommand extends ListClassesCommand {
   public static int DEBUG_LEVEL = 8;

   /**
    * Position of the class name among the fields of a CLASS line's value.
    */
   static final int I_CLASS_NAME = 0;
   /**
    * Shared cursor into result. The outer enumeration, each DummyListClassCommand and each dummy's
    * enumeration all advance it.
    */
   int index;

   class ResultEnumeration implements Enumeration {
      /**
       * Creating an enumeration rewinds the shared index, so each getResults call starts again
       * from the first line.
       */
      public ResultEnumeration() {
         index = 0;
      }

      @Override
      public boolean hasMoreElements() {
         String[] result = ListAllClassesCommand.this.result;
         // Example: for the lines "", "  ", "CLASS a", the index moves from 0 to 2 and true is
         // returned. If every remaining line is blank or null, the index reaches result.length and
         // false is returned.
         while (index < result.length
               && (result[index] == null || result[index].trim().length() == 0)) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
               debugPrintln(DEBUG_LEVEL, "ResultEnumeration.hasMoreElements(): skipping empty output line");
            }
            ++index;
         }
         boolean retValue = index < ListAllClassesCommand.this.result.length;
         if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "ResultEnumeration.hasMoreElements(): " + retValue);
         }
         return retValue;
      }

      @Override
      public Object nextElement() throws NoSuchElementException {
         if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "ResultEnumeration.nextElement(): ");
         }
         CommandOutput output = null;
         String[] result = ListAllClassesCommand.this.result;
         // The index is not advanced here. The new output's constructor consumes this class's
         // lines, which leaves the index at the next class before hasMoreElements runs again.
         if (index < result.length) {
            output = new ListAllClassesOutput();
            return output;
         } else {
            throw new NoSuchElementException();
         }
      }
   }

   /**
    * Holds one class's output, already split into class attributes, schedules, includes and
    * clients. All the splitting happens at construction: the dummy finds the class name, then its
    * processResults sorts this class's lines into the four dummy commands.
    */
   class ListAllClassesOutput extends CommandOutput {
      DummyListClassCommand dummyListClass;
      ClassAttributesCommand dummyClassAttributes = new ClassAttributesCommand("");
      ListSchedulesCommand dummyListSchedules = new ListSchedulesCommand("");
      ListIncludesCommand dummyListIncludes = new ListIncludesCommand("");
      ListClientsCommand dummyListClients = new ListClientsCommand("");

      public ListAllClassesOutput() {
         super("");
         dummyListClass = new DummyListClassCommand();
         dummyListClass.processResults(dummyClassAttributes, dummyListSchedules, dummyListIncludes, dummyListClients);
      }

      void setCommandResults(ClassAttributesCommand command) {
         setCommandResults((ClassCommand)command);
         command.result = dummyClassAttributes.result;
      }
      void setCommandResults(ListSchedulesCommand command) {
         setCommandResults((ClassCommand)command);
         command.result = dummyListSchedules.result;
      }
      void setCommandResults(ListIncludesCommand command) {
         setCommandResults((ClassCommand)command);
         command.result = dummyListIncludes.result;
      }
      void setCommandResults(ListClientsCommand command) {
         setCommandResults((ClassCommand)command);
         command.result = dummyListClients.result;
      }
      /**
       * Copies this class's name and server, along with the return code and error message of the
       * whole run, because one command produced every class's output.
       */
      void setCommandResults(ClassCommand command) {
         command.className = dummyListClass.className;
         command.serverName = ((Command) dummyListClass).serverName;
         command.returnCode = ListAllClassesCommand.this.returnCode;
         command.commandErrorMessage = ListAllClassesCommand.this.commandErrorMessage;
      }
   }

   /**
    * A ListClassCommand that reads the outer result instead of running its own command. getResults
    * is overridden so the inherited processResults sees only this class's lines.
    */
   class DummyListClassCommand extends ListClassCommand {
      public DummyListClassCommand() {
         super("");
         serverName = ListAllClassesCommand.this.serverName;

         String[] result = ListAllClassesCommand.this.result;
         // Lines before the next CLASS line are skipped. If no CLASS line remains, the index ends
         // at result.length and className is not set.
         while (ListAllClassesCommand.this.index < result.length) {
            KeyedString kstr = new KeyedString(result[ListAllClassesCommand.this.index]);
            if (Debug.doDebug(ListAllClassesCommand.DEBUG_LEVEL)) {
               debugPrintln(ListAllClassesCommand.DEBUG_LEVEL, "DummyListClassCommand(): " + kstr.getKey());
            }
            if (kstr.getKey().equals("CLASS")) {
               IndexedString istr = new IndexedString(kstr.getValue());
               className = istr.getStringAtIndex(ListAllClassesCommand.I_CLASS_NAME);
               break;
            } else {
               ++ListAllClassesCommand.this.index;
            }
         }

      }

      class ResultEnumeration implements Enumeration {
         boolean moreElements = true;

         @Override
         public boolean hasMoreElements() {
                  String[] result = ListAllClassesCommand.this.result;
                  while (ListAllClassesCommand.this.index < result.length
                        && (result[ListAllClassesCommand.this.index] == null || result[ListAllClassesCommand.this.index]
                              .trim().length() == 0)) {
                     if (Debug.doDebug(ListAllClassesCommand.DEBUG_LEVEL)) {
                        debugPrintln(ListAllClassesCommand.DEBUG_LEVEL, "ResultEnumeration.hasMoreElements(): skipping empty output line");
                     }
                     ++ListAllClassesCommand.this.index;
                  }
                  moreElements = moreElements();
                  if (Debug.doDebug(ListAllClassesCommand.DEBUG_LEVEL)) {
                     debugPrintln(ListAllClassesCommand.DEBUG_LEVEL, "ResultEnumeration.hasMoreElements(): " + moreElements);
                  }
                  return moreElements;
         }

         @Override
         public Object nextElement() {
                  String[] result = ListAllClassesCommand.this.result;
                  if (moreElements()) {
                     String outStr = result[ListAllClassesCommand.this.index++];
                     if (Debug.doDebug(ListAllClassesCommand.DEBUG_LEVEL)) {
                        debugPrintln(ListAllClassesCommand.DEBUG_LEVEL, "ResultEnumeration.nextElement(): " + outStr);
                     }
                     return new CommandOutput(outStr);
                  } else {
                     moreElements = false;
                     throw new NoSuchElementException();
                  }
         }

         // false once the output reaches the line that starts the next class
         private boolean moreElements() {
                  String[] result = ListAllClassesCommand.this.result;
                  boolean retValue = ListAllClassesCommand.this.index < result.length;
                  if (Debug.doDebug(ListAllClassesCommand.DEBUG_LEVEL)) {
                     debugPrintln(ListAllClassesCommand.DEBUG_LEVEL, "ResultEnumeration.moreElements(): " + retValue
                           + ", index = "
                           + ListAllClassesCommand.this.index
                           + ", result length = "
                           + result.length);
                  }
                  // A CLASS line for the same class is still handed out, so the line that opened
                  // this class is included. The first CLASS line with another name stops the walk
                  // without being consumed. Example: for CLASS a, x, "", CLASS b, the lines CLASS
                  // a and x are handed out, the blank line is skipped, and the index stays at 3.
                  if (retValue) {
                     KeyedString kstr = new KeyedString(result[ListAllClassesCommand.this.index]);
                     if (kstr.getKey().equals("CLASS")) {
                        IndexedString istr = new IndexedString(kstr.getValue());
                        if ( !className.equals(istr.getStringAtIndex(ListAllClassesCommand.I_CLASS_NAME))) {
                           retValue = false;
                        }
                     }
                  }
                  return retValue;
         }
      }

            @Override
            public Enumeration getResults() {
                  return new ResultEnumeration();
            }
   }

   public ListAllClassesCommand(String cmdPrefix) {
      super(cmdPrefix);
   }

   @Override
   public String getCommand(ServerRequest request) {
      // This one run's output holds every class, each introduced by a CLASS line that the
      // enumerations split on.
      return COMMAND + " -allclasses";
   }

   void addClassToView(ClassCollection collection,
         BackupPoliciesManager manager,
         BackupPoliciesView view,
         CommandOutput out) throws ClassNotFoundException,
         InstantiationException,
         IllegalAccessException,
         ServerException {
      // Uses the class name found for this output; out must be a ListAllClassesOutput from
      // getResults.
      manager.addClassToView(collection, ((ListAllClassesOutput) out).dummyListClass.className, this, out, view);
   }

   @Override
   public Enumeration getResults() {
      return new ResultEnumeration();
   }

   /**
    * Fills the four commands from one class's output; out must come from this command's
    * getResults, or the cast fails.
    */
   public void processResults(CommandOutput out, ClassAttributesCommand cmd, ListSchedulesCommand schedCmd, ListIncludesCommand inclCmd, ListClientsCommand clntCmd) {
      ListAllClassesOutput allOut = (ListAllClassesOutput)out;
      allOut.setCommandResults(cmd);
      allOut.setCommandResults(schedCmd);
      allOut.setCommandResults(inclCmd);
      allOut.setCommandResults(clntCmd);
   }

   @Override
   CommandOutput getCommandOutputInstance(String outString) {
      return null;
   }
}
