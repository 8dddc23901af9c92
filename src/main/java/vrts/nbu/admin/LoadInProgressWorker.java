/*
 * Declares three callbacks: loadData for a machine and client, interrupted, finished.
 */
package vrts.nbu.admin;

public interface LoadInProgressWorker {
	public void loadData(String machineName, Object client);
	public void interrupted();
	public void finished();
}
