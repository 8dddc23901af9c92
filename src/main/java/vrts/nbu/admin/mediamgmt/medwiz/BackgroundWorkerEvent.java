/*
 * Carries the worker that finished and whether it was interrupted. The worker is kept both as the
 * event source and as a typed field, so listeners need no cast.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.util.EventObject;

class BackgroundWorkerEvent extends EventObject {
   private boolean interrupted;
   private BackgroundWorker worker;

   public BackgroundWorkerEvent(BackgroundWorker bw, boolean interrupted) {
      super(bw);
      this.interrupted = interrupted;
      this.worker = bw;
   }

   public boolean getInterrupted() {
      return this.interrupted;
   }

   public BackgroundWorker getBackgroundWorker() {
      return this.worker;
   }

   public String toString() {
      return "BackgroundWorkerEvent[worker=" + this.worker + ",interrupted=" + this.interrupted;
   }
}
