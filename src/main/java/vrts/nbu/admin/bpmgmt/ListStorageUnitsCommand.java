/*
 * Runs bpstulist -l and turns each output line, wrapped as an IndexedString, into a sorted list of
 * storage unit names and a table of StorageUnitInfo keyed by name. processResults rebuilds both
 * from scratch on every call, reusing the same collections. The accessors only read them, so
 * processResults must run first, because unitsList and unitInfo are null until then.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.VectorSorter;

// class to list storage units

public class ListStorageUnitsCommand extends Command implements Cloneable {

    // command
    public String COMMAND = "bpstulist";

    public ListStorageUnitsCommand(String installPath){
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
	    .append(" -l")
            .toString();
    }

    /**
     * Each output line becomes an IndexedString, whose fields processResults reads by position.
     */
    CommandOutput getCommandOutputInstance(String commandOutput) {
        return new IndexedString(commandOutput);
    }

    // constants for the specific field of each result
    static int I_STU_NAME = 0;
    static int I_STU_TYPE = 1;
    static int I_STU_HOST_CONNECTION = 2;
    static int I_STU_ROBOT_TYPE = 3;
    static int I_STU_ROBOT_NUMBER = 4;
    
    /**
     * Names in the order VectorSorter.addSortedElement gives them; the same object is cleared and
     * refilled on each processResults call.
     */
    private Vector unitsList;
    /**
     * Maps each unit name to its StorageUnitInfo, plus one placeholder stored under this command
     * object.
     */
    private Hashtable unitInfo;
    
    public void processResults() throws CommandOutputException {

        // create storage unit names list and the storage unit info table
        if (unitsList == null) {
            unitsList = new Vector(result.length);
        } else {
            unitsList.removeAllElements();
            unitsList.ensureCapacity(result.length);
        }
        if (unitInfo == null) {
            unitInfo = new Hashtable();
        } else {
            unitInfo.clear();
        }

        try {

            // The placeholder is stored first, so getStorageUnitInfo(null) finds an info with a
            // null name even when parsing fails partway. getAllStorageUnitInfo returns it as well.
            unitInfo.put(this, new StorageUnitInfo(null)); // put a place holder

            Enumeration results = getResults();
        

            while (results.hasMoreElements()) {

                IndexedString indexedString = (IndexedString) results.nextElement();

                // make sure we have all the data
		if (indexedString.getNumberOfElements() >= (I_STU_ROBOT_NUMBER + 9)) {

                    // Reached only for lines with at least 13 fields (I_STU_ROBOT_NUMBER + 9),
                    // although just fields 0 to 4 are read.
                    String unitName = indexedString.getStringAtIndex(I_STU_NAME);

                    VectorSorter.addSortedElement(unitsList, unitName, true);

                    StorageUnitInfo info = new StorageUnitInfo(unitName);
                
                    // A non-numeric type, robot type or robot number throws NumberFormatException,
                    // which is not caught here and leaves the collections partly filled.
                    info.type =
                        Integer.parseInt(indexedString.getStringAtIndex(I_STU_TYPE));
                    info.hostConnection =
                        indexedString.getStringAtIndex(I_STU_HOST_CONNECTION);
                    info.robotType =
                        Integer.parseInt(indexedString.getStringAtIndex(I_STU_ROBOT_TYPE));
                    info.robotNumber =
                        Integer.parseInt(indexedString.getStringAtIndex(I_STU_ROBOT_NUMBER));
		    
                    // A repeated unit name replaces the earlier entry in the table.
                    unitInfo.put(unitName, info);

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
            // Parsing stops at the bad element; what was added before it remains.
            errorPrintln("processResults(): ClassCastException casting to IndexedString.");
        }
    }

    public Vector getStorageUnitList() {
        return unitsList;
    }

    public int getStorageUnitCount() {
        return unitsList.size();
    }

    /**
     * An unknown name makes getStorageUnitInfo return null, so this throws NullPointerException.
     */
    public int getStorageUnitType(String unitName) {
        return getStorageUnitInfo(unitName).type;
    }

    public StorageUnitInfo getStorageUnitInfo(String unitName) {
        // we store info for null unit names under "this"
        Object key = unitName != null ? unitName : this;
        // A null name maps to the placeholder stored during processResults.
        return (StorageUnitInfo) unitInfo.get(key);
    }

    public Enumeration getAllStorageUnitInfo() {
        return unitInfo.elements();
    }

    protected Object clone()
        throws CloneNotSupportedException {

        // Object.clone is shallow, so a clone shares unitsList and unitInfo with the original, and
        // processResults on either one clears and refills both.
        return super.clone();
    }
}
