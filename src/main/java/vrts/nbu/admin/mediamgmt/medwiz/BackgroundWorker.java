/*
 * Base for the wizard's background tasks, which report completion to one listener. interrupt()
 * sets a flag after calling the superclass, and finished() passes that flag to the listener inside
 * a BackgroundWorkerEvent. The listener may be null, in which case finished() only logs.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;

abstract class BackgroundWorker extends CommonWorkerHack implements MediaMgmtConstants {
   protected boolean interrupted = false;
   protected BackgroundWorkerListener listener;

   public BackgroundWorker(BackgroundWorkerListener bwl) {
      listener = bwl;
   }

   public void interrupt() {
      super.interrupt();
      debugPrintln("interrupt(): interrupted");
      // Set after super.interrupt(), so a later finished() reports the interruption to the
      // listener.
      this.interrupted = true;
   }

   public void finished() {
      debugPrintln("finished(): calling backgroundWorkerFinished");
      if (listener != null) {
         listener.backgroundWorkerFinished(new BackgroundWorkerEvent(this, interrupted));
      }
   }

   /**
    * Logs at debug level 4 with the worker's tag.
    */
   protected void debugPrintln(String string) {
      debugPrintln(4, string);
   }

   protected void debugPrintln(int debugLevel, String string) {
      String METHOD_NAME_TAG = "BackgroundWorker->";
      Debug.println(debugLevel, METHOD_NAME_TAG + " " + string, true);
   }
}
