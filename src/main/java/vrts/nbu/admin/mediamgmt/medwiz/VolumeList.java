/*
 * Holds one snapshot of volume records fetched from a volume database host, and keeps a static
 * cache of such snapshots keyed by host. The getVolumeList factories fetch through
 * VolumeWizardUtil.getVolumeData and, in the caching variant, store the result in a shared
 * Hashtable that clearCache and removeFromCache empty. Filter methods derive new arrays or new
 * lists over the same host. update re-fetches the array in place and diffs it by media ID against
 * the previous one, recording the additions in newVolumes.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.VolumeFilter;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

class VolumeList implements MediaMgmtConstants {
    /**
     * Final, so filtered copies and later refreshes always query the same host.
     */
    private final String volumeDBHost;

    /**
     * Replaced whole by update; cleanup sets it to null.
     */
    private VolumeInfo[] currentVolumeList = new VolumeInfo[0];

    /**
     * Volumes found by the most recent update; null until update runs.
     */
    private VolumeInfo[] newVolumes;

    /**
     * Kept for the no-argument update; lists built by the public constructor leave it null.
     */
    private Frame frame;

    /**
     * Created lazily on the first store and set back to null by clearCache.
     */
    private static Hashtable hashTable = null;

    /**
     * Fetches at once; an NBUCommandExecutionException propagates and no object is built.
     */
    private VolumeList(String volumeDBHost, Frame frame)
            throws NBUCommandExecutionException {
        this.volumeDBHost = volumeDBHost;
        this.frame = frame;

        this.currentVolumeList
                = VolumeWizardUtil.getVolumeData(volumeDBHost, frame);
    }

    /**
     * Wraps the given array as is, without fetching, as filtered copies do.
     */
    public VolumeList(String volumeDBHost, VolumeInfo[] currentVolumeList) {
        this.volumeDBHost = volumeDBHost;

        this.currentVolumeList = currentVolumeList;
    }

    /**
     * Always fetches fresh and neither reads nor writes the cache.
     */
    public static VolumeList getVolumeList(String volumeDBHost, Frame frame)
            throws NBUCommandExecutionException {
        return new VolumeList(volumeDBHost, frame);
    }

    public static VolumeList getVolumeList(String volumeDBHost, Frame frame,
            boolean useCache) throws NBUCommandExecutionException {
        return getVolumeList(volumeDBHost, frame, useCache, false);
    }

    /**
     * With useCache, a cached list for the host is returned without fetching; with cacheOnly, a
     * miss yields null instead of a fetch. Otherwise the fresh list is stored, replacing any entry
     * for the host even when useCache is false.
     */
    public static VolumeList getVolumeList(String volumeDBHost, Frame frame,
            boolean useCache, boolean cacheOnly)
            throws NBUCommandExecutionException {
        // The key is the exact host string, so host names differing only in case get separate
        // entries.
        if ((useCache) && (hashTable != null)) {
            VolumeList volumeList
                    = (VolumeList)hashTable.get(volumeDBHost);
            if (volumeList != null) {
                return volumeList;
            }
        }

        if (cacheOnly) {
            return null;
        }

        VolumeList volumeList = getVolumeList(volumeDBHost, frame);

        if (hashTable == null) {
            hashTable = new Hashtable(10);
        }

        hashTable.put(volumeDBHost, volumeList);
        return volumeList;
    }

    /**
     * Each cached list loses its array before the table is dropped, so callers still holding one
     * get null from getVolumes.
     */
    public static void clearCache() {
        if (hashTable != null) {
            Enumeration elements = hashTable.elements();

            while (elements.hasMoreElements()) {
                (((VolumeList)elements.nextElement())).cleanup();
            }

            hashTable.clear();
            hashTable = null;
        }
    }

    public static void removeFromCache(String volumeDBHost) {
        if ((volumeDBHost != null) && (hashTable != null)) {
            hashTable.remove(volumeDBHost);
        }
    }

    /**
     * Takes a VolumeList rather than Object, so it does not override Object.equals. Hosts match
     * case-insensitively or through HostnameValidator.isSameHost; volumes then match by position
     * on media ID. For example, [A, B] equals [A, B, null], but [B, A] does not equal [A, B].
     */
    public boolean equals(VolumeList volumeList) {
        String otherVolumeDBHost = volumeList.getVolumeDatabaseHost();

        if (!(otherVolumeDBHost.equalsIgnoreCase(volumeDBHost))
                && !(HostnameValidator.isSameHost(otherVolumeDBHost,
                        volumeDBHost))) {
            return false;
        }

        VolumeInfo[] otherCurrentVolumeList
                = volumeList.getVolumes();

        // False when exactly one of the two arrays is null.
        if (!((otherCurrentVolumeList == null)
                && (currentVolumeList == null))
                && !((otherCurrentVolumeList != null)
                && (currentVolumeList != null))) {
            return false;
        }

        // Both null or both empty count as equal; an empty array against [null] also ends equal
        // via the trailing-entry loop.
        if (isEmptyArray(otherCurrentVolumeList)
                && isEmptyArray(currentVolumeList)) {
            return true;
        }

        VolumeInfo[] smallerVolumeList;
        VolumeInfo[] largerVolumeList;

        if (otherCurrentVolumeList.length == currentVolumeList.length) {
            smallerVolumeList = otherCurrentVolumeList;
            largerVolumeList = currentVolumeList;
        } else {
            smallerVolumeList = (otherCurrentVolumeList.length
                    < currentVolumeList.length) ? otherCurrentVolumeList
                    : currentVolumeList;
            largerVolumeList = (otherCurrentVolumeList.length
                    > currentVolumeList.length) ? otherCurrentVolumeList
                    : currentVolumeList;
        }

        for (int i = 0; i < smallerVolumeList.length; i++) {
            // A null slot matches only a null slot at the same index.
            if ((smallerVolumeList[i] != null) && (largerVolumeList[i] != null)) {
                if (!(smallerVolumeList[i].getMediaID().equals(
                        largerVolumeList[i].getMediaID()))) {
                    return false;
                }
            } else if (!(smallerVolumeList[i] == null)
                    || !(largerVolumeList[i] == null)) {
                return false;
            }
        }

        // Any extra entries in the larger list must be empty.
        for (int i = smallerVolumeList.length; i < largerVolumeList.length; i++) {
            if (largerVolumeList[i] != null) {
                return false;
            }
        }

        return true;
    }

    public String getVolumeDatabaseHost() {
        return volumeDBHost;
    }

    /**
     * A null filter yields a new list sharing the same array object.
     */
    public VolumeList getVolumeList(VolumeFilter filter) {
        if (filter == null) {
            return new VolumeList(volumeDBHost, currentVolumeList);
        }

        return new VolumeList(volumeDBHost, filter.filter(currentVolumeList));
    }

    public VolumeInfo[] getVolumes() {
        return currentVolumeList;
    }

    public VolumeInfo[] getVolumes(VolumeFilter filter) {
        if (filter == null) {
            return currentVolumeList;
        }

        return filter.filter(currentVolumeList);
    }

    public VolumeInfo[] update() throws NBUCommandExecutionException {
        return update(frame);
    }

    /**
     * A null fetch result becomes an empty array. When the previous list was null or empty, every
     * current volume counts as new and newVolumes is the same array as currentVolumeList.
     */
    public VolumeInfo[] update(Frame frame)
            throws NBUCommandExecutionException {
        final boolean debug = (Debug.doDebug(4));

        this.frame = frame;
        newVolumes = null;

        VolumeInfo[] previousVolumeList = currentVolumeList;

        currentVolumeList
                = VolumeWizardUtil.getVolumeData(volumeDBHost, frame);

        if (currentVolumeList == null) {
            currentVolumeList = new VolumeInfo[0];
        }

        if ((previousVolumeList == null)
                || (previousVolumeList.length == 0)) {
            newVolumes = currentVolumeList;
            return newVolumes;
        } else {
            // Indexed by media ID; duplicate IDs in the previous list collapse to the last one.
            Hashtable previousVolumes
                    = new Hashtable(previousVolumeList.length);

            for (int i = 0; i < previousVolumeList.length; i++) {
                VolumeInfo volumeInfo = previousVolumeList[i];

                if (volumeInfo != null) {
                    previousVolumes.put(volumeInfo.getMediaID(), volumeInfo);
                }
            }

            // Only a sizing hint: twice the growth, at least 20. With 50 previous and 80 current
            // volumes it is 2 × 30 = 60.
            Vector newVolumesVector
                    = new Vector(2 * Math.max(
                        currentVolumeList.length - previousVolumeList.length,
                        10));

            // Volumes whose media ID was not in the previous list are new.
            for (int i = 0; i < currentVolumeList.length; i++) {
                VolumeInfo volumeInfo = currentVolumeList[i];

                if (volumeInfo == null) {
                    continue;
                }

                String mediaID = volumeInfo.getMediaID();

                // A matched ID is removed from the index, so a second current volume with that
                // same ID is reported as new.
                if (!(previousVolumes.containsKey(mediaID))) {
                    newVolumesVector.addElement(volumeInfo);
                } else {
                    previousVolumes.remove(mediaID);
                }
            }

            newVolumes = new VolumeInfo[newVolumesVector.size()];

            if (newVolumesVector.size() > 0) {
                Enumeration en = newVolumesVector.elements();

                for (int i = 0; en.hasMoreElements(); i++) {
                    newVolumes[i] = (VolumeInfo)en.nextElement();
                }
            }

            // Gated by the same level 4 that debugPrintln(String) writes at.
            if (debug && newVolumes.length > 0) {
                String message = "VolumeList-> update(): new volumes:";

                for (int i = 0; i < newVolumes.length; i++) {
                    message = message + " " + newVolumes[i].getMediaID();
                }

                debugPrintln(message);
            }

            previousVolumes.clear();
            return newVolumes;
        }
    }

    /**
     * Called by clearCache so evicted lists no longer expose their volumes.
     */
    private void cleanup() {
        currentVolumeList = null;
    }

    /**
     * Treats null and zero length alike.
     */
    private boolean isEmptyArray(Object[] array) {
        if (array == null || array.length == 0) {
            return true;
        }
        return false;
    }

    private void errorPrintln(String error) {
        debugPrintln(-1, error);
    }

    private void debugPrintln(String debug) {
        debugPrintln(4, debug);
    }

    private void debugPrintln(int level, String messageString) {
        Debug.println(this, level, messageString);
    }
}
