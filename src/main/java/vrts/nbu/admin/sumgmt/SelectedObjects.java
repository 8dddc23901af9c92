/*
 * Collects what the user has selected in the storage-unit management view and narrows it to the
 * kinds of object an operation asks for. A caller first sets the want flags, elevation and
 * uniqueness through the setters, then calls getSelectedObjects. That call gathers selections from
 * whichever table view the argument supplier reports, plus the tree's selected node. It can then
 * replace each item with its owning server, drops items of unwanted kinds, and can remove
 * duplicates. The result is kept in the vector field, which unique and toArray read afterwards, so
 * both depend on getSelectedObjects having run first.
 */
package vrts.nbu.admin.sumgmt;

import java.util.Vector;

import vrts.common.utilities.Debug;

public class SelectedObjects extends Vector implements SUMgmtConstants {
    /**
     * Only references to the tables and tree are kept; their selections are read each time
     * getSelectedObjects runs, not here.
     */
    public SelectedObjects(SUMgmtMasterServerTable masterServers, SUMgmtMediaServerTable mediaServers, StoUnitMgmtTable stoUnits, SUMgmtTree sumTree) {
        masterServerTable = masterServers;
        mediaServerTable = mediaServers;
        storageUnitTable = stoUnits;
        tree = sumTree;
    }
    
    /**
     * Each call replaces the shared working list, so a list returned by an earlier call is no
     * longer the one unique and toArray act on.
     */
    public Vector getSelectedObjects(ArgumentSupplier inputArgs) {
        Object targetObj;
        boolean mustRemove;

        /*
         * Get the selected objects.
         */
        vector = getAllSelectedObjects(inputArgs);

        /*
         * If there are no selected objects return null.
         */
        if (vector == null) {
            return null;
        }

        /*
         * We have objects selected. From here on we eliminate selected
         * objects that don't apply to the operation being performed.
         */
        for (int i = 0; i < vector.size();) {
            mustRemove = true;
            targetObj = vector.elementAt(i);

            /*
             * If the elevated flag is set, replace an all-storage-units
             * node with its master, replace StoUnits with their
             * MediaServers or MasterServers and replace MediaServers
             * with their MasterServers.
             */
            if (elevated) {
                // The node is lifted to its master only when masters are wanted and the master is
                // a MasterServerInfo that is not a MomInfo; otherwise the node stays and the kind
                // tests below decide whether it survives.
                if (targetObj instanceof AllStorageUnitsNode) {
                    ServerInfo master = ((AllStorageUnitsNode)targetObj
                                         ).getMaster();
                    if (  (wantMasterServers) &&
                          (  (master instanceof MasterServerInfo) &&
                             !(master instanceof MomInfo)
                          )
                       ) {
                        targetObj = master;
                        vector.setElementAt(targetObj, i);
                    }
                } // if (targetObj instanceof AllStorageUnitsNode)
                // Media servers take precedence: with both media and master servers wanted, a
                // storage unit becomes its media server, and the else below keeps that result from
                // being lifted again in the same pass.
                if (targetObj instanceof StoUnitInfo) {
                    debugPrint("elevating a StoUnitInfo");
                    StoUnitInfo su = (StoUnitInfo)targetObj;
                    if (wantMediaServers) {
                        targetObj = su.getMediaServer();
                        vector.setElementAt(targetObj, i);
                        debugPrint("elevated a StoUnitInfo to MediaServerInfo");
                    }
                    else {
                        if (wantMasterServers) {
                            targetObj = su.getMasterServer();
                            vector.setElementAt(targetObj, i);
                            debugPrint("elevated a StoUnitInfo to MasterServerInfo");
                        }
                    }
                }
                else {
                    if (targetObj instanceof MediaServerInfo) {
                        debugPrint("elevating a MediaServerInfo");
                        MediaServerInfo ms = (MediaServerInfo)targetObj;
                        // A media server is lifted to its master only when media servers
                        // themselves are not wanted; with both flags set it is kept unchanged.
                        if (wantMasterServers && !wantMediaServers) {
                            targetObj = ms.getMaster();
                            vector.setElementAt(targetObj, i);
                            debugPrint("elevated a MediaServerInfo to MasterServerInfo");
                        }
                    }
                }
            } // if (elevated)

            /*
             * See if the target object is even close to being
             * one of the kinds we want.
             */
            if (wantMOM && (targetObj instanceof MomInfo)) {
                mustRemove = false;
                debugPrint("A MomInfo is selected");
            }
            else if (wantMasterServers && (targetObj instanceof MasterServerInfo)) {
                mustRemove = false;
                debugPrint("A MasterServerInfo is selected");
            }
            else if (wantMediaServers && (targetObj instanceof MediaServerInfo)) {
                mustRemove = false;
                debugPrint("A MediaServerInfo is selected");
            }
            else if (wantStorageUnits && (targetObj instanceof StoUnitInfo)) {
                mustRemove = false;
                debugPrint("A StoUnitInfo is selected");
            }
            else if (wantAllStorageUnits && (targetObj instanceof AllStorageUnitsNode)) {
                mustRemove = false;
                debugPrint("An AllStoUnitsNode is selected");
            }
            else if (wantAllMediaServers && (targetObj instanceof AllMediaServersNode)) {
                mustRemove = false;
                debugPrint("An AllMediaServersNode is selected");
            }

            /*
             * The target object is either the right kind or it is
             * a kind that will not lead to the right kind. Remove it
             * if necessary.
             */
            if (mustRemove) {
                // These tests only choose the debug message; the removal below happens for any
                // item that was not kept.
                if (targetObj instanceof StoUnitInfo) {
                    debugPrint("Removing an instance of StoUnitInfo");
                }
                else if (targetObj instanceof MediaServerInfo) {
                    debugPrint("Removing an instance of MediaServerInfo");
                }
                else if (targetObj instanceof MasterServerInfo) {
                    debugPrint("Removing an instance of MasterServerInfo");
                }
                vector.removeElementAt(i);
                debugPrint("An element has been removed.");
            }
            else {
                i++;
            }

        } // for (int i = 0; i < vector.size();)

        /*
         * We do this here, after all elevations have been made,
         * in case the list had more than one element that ultimately
         * collapsed down to the same element.
         */
        if (wantUnique) {
            unique();
        }

        return vector;
    }

    /**
     * Removes later duplicates by equals, keeping the first occurrence, by comparing each element
     * with every earlier one. For example, [A, B, A] loses index 2 when outer reaches 2 and finds
     * A at index 0.
     */
    public Vector unique() {
        for (int outer = 0; outer < vector.size(); outer++) {
            debugPrint("unique(): i is " + outer);
            Object individual = vector.elementAt(outer);
            for (int inner = 0; inner < outer; inner++) {
                debugPrint("unique(): j is " + inner);
                if (individual.equals(vector.elementAt(inner))) {
                    debugPrint("unique() removing element at " + outer);
                    vector.removeElementAt(outer);
                    // Stepping back cancels the loop's increment, so the element shifted into this
                    // slot is checked next.
                    outer--;
                    break;
                }
            }
        }
        return this;
    }

    /**
     * Copies the working list from the last getSelectedObjects call rather than any elements held
     * by this object itself, and returns null instead of an empty array when that list is empty.
     */
    public Object[] toArray() {
        Object[] array;
        if (vector.size() < 1) {
            debugPrint("toArray(): returning null.");
            return null;
        }
        else {
            array = new Object[vector.size()];
            vector.copyInto(array);
        }
        return array;
    }

    /**
     * Builds a fresh list on every call. At most one table contributes, because the view name can
     * match only one of the three names. The tree's selected user object is then appended whenever
     * it is non-null, so a result can mix table rows with the tree node.
     */
    private Vector getAllSelectedObjects(ArgumentSupplier inputArgs) {
        Vector selectedList = new Vector(20);
        inputArgs.getCurrentTableView();
        
        if (inputArgs.getCurrentTableView() == "masterServers") {
            debugPrint("getSelectedObjects(): Returning masters from mom table.");
            addToVector(selectedList, 
                        (Object[])masterServerTable.getSelectedServers()
                       );
        }
        if (inputArgs.getCurrentTableView() == "mediaServers") {
            debugPrint("getSelectedObjects(): Returning media servers from table.");
            addToVector(selectedList, 
                        (Object[])mediaServerTable.getSelectedServers()
                       );
        }
        if (inputArgs.getCurrentTableView() == "storageUnits") {
            debugPrint("getSelectedObjects(): Returning storage units from table.");
            addToVector(selectedList, 
                        (Object[])storageUnitTable.getSelectedStoUnits()
                       );
        }

        debugPrint("getSelectedObjects(): Returning selected tree node.");
        addToVector(selectedList, tree.getSelectedUserObject());
        return selectedList;
    }
    
    /**
     * A null array or null entries add nothing, so a table with no selection leaves the list
     * unchanged.
     */
    private void addToVector(Vector vector, Object[] array) {
        if ((vector == null) || (array == null)) {
            return;
        }
        for (int i = 0; ((array != null) && (i < array.length)); i++) {
            if (array[i] != null) {
                vector.addElement(array[i]);
            }
        }
    }

    /**
     * A null object is ignored, so having no tree selection adds nothing.
     */
    private void addToVector(Vector vector, Object obj) {
        if ((vector == null) || (obj == null)) {
            return;
        }
        vector.addElement(obj);
    }
    
    public void setWantMomInfo(boolean wantIt) {
        wantMOM = wantIt;
    }
    
    public void setWantAllStorageUnits(boolean wantIt) {
        wantAllStorageUnits = wantIt;
    }

    public void setWantAllMediaServers(boolean wantIt) {
        wantAllMediaServers = wantIt;
    }
    
    public void setWantMasterServers(boolean wantIt) {
        wantMasterServers = wantIt;
    }
    
    public void setWantMediaServers(boolean wantIt) {
        wantMediaServers = wantIt;
    }
    
    public void setWantStorageUnits(boolean wantIt) {
        wantStorageUnits = wantIt;
    }
    
    public void setWantUnique(boolean wantIt) {
        wantUnique = wantIt;
    }
    
    public void setElevated(boolean doIt) {
        elevated = doIt;
    }
    
    /**
     * Every want flag and the elevate and unique options default to false until a setter changes
     * them.
     */
    private boolean wantMOM            = false;
    private boolean wantMasterServers  = false;
    private boolean wantMediaServers   = false;
    private boolean wantStorageUnits   = false;
    private boolean wantAllStorageUnits;
    private boolean wantAllMediaServers;
    private boolean wantUnique;
    private boolean elevated;
    /**
     * Working list shared by getSelectedObjects, unique and toArray; it stays null until
     * getSelectedObjects first runs.
     */
    private Vector vector;
    private SUMgmtMasterServerTable masterServerTable;
    private SUMgmtMediaServerTable mediaServerTable;
    private StoUnitMgmtTable storageUnitTable;
    private SUMgmtTree tree;
    
    /**
     * Level 8 is used for tracing and level 4 for errors, both with the same prefix.
     */
    private void debugPrint(String s) {
        Debug.println(8, "SU.SelectedObjects-> " + s, true);
    }
    private void debugPrint(int v, String s) {
        Debug.println(v, "SU.SelectedObjects-> " + s, true);
    }
    private void errorPrint(String s) {
        Debug.println(4, "SU.SelectedObjects-> " + s, true);
    }
}
