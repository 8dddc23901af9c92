package vrts.nbu.admin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;

/**
 * Follows an application spawned in a new VM: copies the error output of the
 * process to this VM's error output, so that the child never blocks on a full
 * pipe, and waits for the process to end. <code>get()</code> returns its exit
 * value.
 */
public class LaunchClosure extends CommonWorkerHack
{
   public static int DEBUG_LEVEL = 134217728;

   private Process process;

   public LaunchClosure (Process p)
   {
      process = p;
   }

   public Object construct ()
   {
      try
      {
         BufferedReader err = new BufferedReader (new InputStreamReader (process.getErrorStream ()));
         String line;

         // Standard error is read to its end before waitFor, because a child that fills the pipe
         // would block, and waitFor would then never return. Only standard error is copied.
         while ((line = err.readLine ()) != null)
         {
            System.err.println (line);
         }
         err.close ();
      }
      catch (IOException e)
      {
         Debug.println (this, DEBUG_LEVEL, "construct(): " + e);
      }

      try
      {
         int status = process.waitFor ();
         Debug.println (this, DEBUG_LEVEL, "construct(): spawned VM ended with " + status);
         return Integer.valueOf (status);
      }
      catch (InterruptedException e)
      {
         // An interrupted wait gives null instead of an exit value, so a caller of get() must
         // expect null as well as an Integer.
         return null;
      }
   }
}
