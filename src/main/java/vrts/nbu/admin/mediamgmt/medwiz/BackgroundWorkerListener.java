/*
 * Callback through which BackgroundWorker.finished() reports completion.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

interface BackgroundWorkerListener {
   void backgroundWorkerFinished(BackgroundWorkerEvent event);
}
