package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.VectorSorter;

// class to list volume pools

public class ListVolumePoolsCommand extends Command {
    // Array index of the volume pool name field.
    static int I_VOL_POOL_NAME = 0;

    // command
    public String COMMAND = "vmpool";
    // cache, so we don't have to keep calling the command
    private Hashtable cache = new Hashtable();

    public ListVolumePoolsCommand(String installPath){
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
        // Without -h the pools are listed for the local host.
        return getCommand(false, rq);
    }
    
    protected String getCommand(boolean using_m, ServerRequest rq) {

        return new StringBuffer()
            .append(COMMAND)
            .append(getMoMOption(using_m))
	    .append(" ")
            .append(" -listall -b")
            .toString();
    }

    protected String getMoMOption(boolean using_m) {
        String moMOption = "";
        if (using_m) {
            moMOption = new StringBuffer()
                .append(" -h ")
                .append(serverName)
                .toString();
        }
        return moMOption;
    }

    CommandOutput getCommandOutputInstance(String commandOutput) {
        return new IndexedString(commandOutput);
    }

    // the first two output lines are not volume pools, so they are skipped
    public synchronized Enumeration getResults() {
        // Skipping happens once, when this is called; every call starts a new pass that skips two
        // lines again.
        Enumeration e = super.getResults();
         // skip the first two lines
        if (e.hasMoreElements())
            e.nextElement();
        if (e.hasMoreElements())
            e.nextElement();
        // we want to proxy 'e' now, so we don't keep skipping the first two lines
        return new Enumeration() {
                public boolean hasMoreElements() {
                    return e.hasMoreElements();
                }
                public Object nextElement() {
                    return e.nextElement();
                }
            };
    }

	

    // override parent's method to check the cache
    public void execCommand(ServerRequest rq, boolean doProcessResults) throws ServerException {
        // The cache key is serverName, so a cached server never runs the command again until
        // clearCache(); returnCode is set to 0 to look like a success.
        Vector poolList = (Vector) cache.get(serverName);
        if (poolList == null) {
            super.execCommand(rq, doProcessResults);
        } else {
            returnCode = 0;
        }
    }
    
    public Vector processResults() throws CommandOutputException {

        Vector poolList = (Vector) cache.get(serverName);
        if (poolList == null) {
            poolList = new Vector();

            try {
                Enumeration results = getResults();

                while (results.hasMoreElements()) {

                    IndexedString indexedString = (IndexedString) results.nextElement();

                    // make sure we have all the data
                    if (indexedString.getNumberOfElements() >= (I_VOL_POOL_NAME + 5)) {
                        VectorSorter.addSortedElement(poolList,
                                                      indexedString.getStringAtIndex(I_VOL_POOL_NAME),
                                                      true);
                    } else {
                        // throw an exception
                        throwCommandOutputException(new StringBuffer()
                                                    .append("Unexpected output from ")
                                                    .append(COMMAND)
                                                    .append(" command: ")
                                                    .append(indexedString.getString())
                                                    .toString());
                    }
                }
            } catch (ClassCastException e) {
                errorPrintln("processResults(): ClassCastException casting to IndexedString.");
            }
            // Cached even when a cast failure cut the list short, so a partial list persists until
            // clearCache().
            cache.put(serverName, poolList);
        }

        return poolList;
    }

    public void clearCache() {
        cache.clear();
    }
}
