/*
 * Runs a refresh operation for one device host. execute either simulates the work by sleeping or
 * borrows a pooled server connection from DeviceMonitor, runs vmoprcmd -xdraw for the operation's
 * hostname, and turns the reply into a DeviceHostInfo through RefreshWorker. Every path that
 * obtains a connection hands it back to the DeviceMonitor cache. Each instance takes a sequence
 * number from a shared static counter, which toString shows.
 */
package vrts.nbu.admin.dmtr;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.dmtr.auto.OperationDefinition;
import vrts.nbu.admin.dmtr.auto.OperationExecutor;

/**
 * Executes refresh operations by querying the server for the status of a
 * device host.
 */
public class DataRetriever implements OperationExecutor, DeviceMonitorConstants {
    /**
     * When true, simulated runs sleep between 0 and 999 ms instead of the fixed 5000 ms.
     */
    public static boolean vary_exec_time;

    /**
     * Pre-incremented by every constructor, so the first instance gets id 1.
     */
    public static int IDCounter = 0;
    private int id;

    static {
        vary_exec_time = true;
    }

    public DataRetriever() {
        id = ++IDCounter;
    }

    private Object contactServer(OperationDefinition operation) {
        // Only RefreshOperationDefinition carries a hostname, so any other type is rejected before
        // a connection is borrowed.
        if (operation == null || !(operation instanceof RefreshOperationDefinition)) {
            errorPrint("contactServer(): ERROR - null or unknown OperationDefinition");
            return null;
        }

        Integer result = new Integer(-1);

        // Get a server connection; it must be returned to the cache when done.
        ServerRequest server;
        if ((server = DeviceMonitor.getServerThread()) == null) {
            errorPrint("contactServer(): ERROR - DM.getServerThread() returned null. Aborting query for "
                       + operation);
            return null;
        }

        String hostname = ((RefreshOperationDefinition) operation).getHostname();
        // The connection is returned here because this early exit lies outside the try/finally
        // below.
        if (isBlank(hostname)) {
            errorPrint("contactServer(): ERROR - Incomplete definition - null/blank hostname.");
            DeviceMonitor.cacheServerThread(server);
            return null;
        }

        // The executable path is quoted so it stays one argument, e.g.
        // "/usr/openv/volmgr/bin/vmoprcmd" -xdraw -h host1.
        String cmd = new StringBuffer("\"").append(DeviceMonitor.NBVM_ADMINCMD_PATH).append(
            "vmoprcmd\" -xdraw -h ").append(hostname).toString();

        DeviceHostInfo deviceHostInfo = null;

        try {
            ServerRequestPacket packet = null;

            debugPrint(new StringBuffer("SEND TO SERVER: ").append(cmd).toString());
            packet = server.execCommand(cmd, true);
            debugPrint("RECEIVED FROM SERVER: " + packet);
            // If execCommand or parsing throws, deviceHostInfo stays null, so the caller sees the
            // same null as for a bad definition.
            deviceHostInfo = RefreshWorker.createDeviceHostInfo(
                hostname, packet);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        } finally {
            // IMPORTANT: cache the server thread, for reuse by someone else:
            DeviceMonitor.cacheServerThread(server);
        }

        return deviceHostInfo;
    }

    // -- OperationExecutor methods
    public Object execute(OperationDefinition operation) {
        if (operation == null) {
            errorPrint("execute(): ERROR - null OperationDefinition arg.");
            return null;
        }

        // Simulation mode skips the server entirely and returns a status Integer instead of a
        // DeviceHostInfo.
        if (DeviceMonitor.simulateAutomaticRefresh == true) {
            return executePseudo(operation);
        } else {
            return contactServer(operation);
        }
    }

    // Simulates an operation by sleeping instead of contacting the server
    public Object executePseudo(OperationDefinition operation) {
        try {
            int pause = 5000;

            // Vary the simulated execution time
            if (vary_exec_time == true) {
                pause = (int) (Math.random() * 1000.0);
            }

            debugPrint(new StringBuffer("DataRetriever: EXECUTING ").append(
                operation).append(" for ").append(pause).append(
                " ms...").toString());
            // An interrupt ends the pause early but still falls through to report 0.
            Thread.currentThread().sleep(pause);
        } catch (InterruptedException exc) {
            // Could allow the thread that's executing this command to be
            // interrupted (by a user-hit for example)
        }

        return new Integer(0);
    }

    public OperationExecutor cloneIt() {
        // Only the id is per-instance, so a fresh instance serves as the clone and gets the next
        // id.
        return new DataRetriever();
    }

    private boolean isBlank(String s) {
        if (s == null || s.trim().length() < 1)
            return true;
        else
            return false;
    }

    public String toString() {
        return (new StringBuffer(String.valueOf(id))).append("-DataRetriever").toString();
    }

    // -- Error and debugging display methods
    private void errorPrint(String s) {
        // Errors print at level 4 and debug output at level 8, both with the same prefix.
        Debug.println(4, new StringBuffer("DMTR.DataRetriever-> ").append(s).toString());
    }

    private void debugPrint(String s) {
        Debug.println(8, new StringBuffer("DMTR.DataRetriever-> ").append(s).toString());
    }

}
