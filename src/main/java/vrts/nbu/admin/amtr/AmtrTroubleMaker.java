package vrts.nbu.admin.amtr;

import java.awt.Component;
import java.awt.Point;
import java.util.BitSet;
import java.util.Hashtable;

/**
 * Opens troubleshooter windows for jobs. One shared display is reused while it is free, and extra
 * windows are cascaded across up to cascadeMax places.
 */
class AmtrTroubleMaker implements AmtrConstants {
    Amtr amtr;
    String hostName;
    String jobID;
    String levrl1Text;
    String levrl2Text;

    AmtrTroubleDisplay1 amtrTroubleDisplay1;
    AmtrTroubleShooter amtrTroubleShooter;

    // Vars for managing "starting" criticalSection
    Boolean tsLock = new Boolean(false);    // for synchronizing creation
    /**
     * True while the shared display is showing a job; it is cleared only by recordDeath of that
     * display.
     */
    boolean tsBusy = false;
    WindowWatcher windowWatcher;

    // locRecord is used to record and organize the x,y locations
    // of the display windows so that we don't completely
    // bury a future window when creating it.
    //
    static final int cascadeMax = 32;
    /**
     * Bit r set means the cascade place at (10*r, 10*r) is taken; for example r = 3 puts the
     * window at (30, 30).
     */
    BitSet locRecord = new BitSet(cascadeMax);

    // locByFrame maps frames being activated to the location record
    // This is used to clear the locRecord when a frame is made
    // inactive.
    Hashtable locByFrame = new Hashtable(48);

    public AmtrTroubleMaker(Amtr amtr) {
        this.amtr = amtr;
    }

    public void activate(AmtrTroubleDisplay1 p) {
        AmtrJobItem[] items = new AmtrJobItem[1];
        items[0] = p.getJobItem();
        activate(items);
    }

    public void activate(AmtrJobItem[] selectedItems) {

        AmtrJobItem[] jobItems = selectedItems;

        // With no explicit items the table selection is used, and a null selection becomes an
        // empty array so the loop runs zero times.
        if (jobItems == null) {
            jobItems = amtr.activityTable.getSelectedJobItems();
        }
        if (jobItems == null) {
            jobItems = new AmtrJobItem[0];
        }

        // for each selected job item, look it up in actives;
        //  if not there
        //          if not busy, reuse the shared display
        //          else construct and activate a new display

        synchronized (tsLock) {
            if (amtrTroubleDisplay1 == null) {
                // The shared display is created lazily, once, under the lock.
                amtrTroubleDisplay1 = new AmtrTroubleDisplay1(new AmtrTroubleShooter(amtr));
            }

            for (int ix = 0; ix < jobItems.length; ix++) {

                AmtrTroubleDisplay1 p = (AmtrTroubleDisplay1)
                    AmtrTroubleDisplay1.actives.get(jobItems[ix]);
                if (p == null) {

                    // find an untaken location
                    int record = -1;
                    // Takes the lowest free place. When all 32 are taken, record stays -1 and the
                    // window keeps its default location.
                    for (int r = 0; r < cascadeMax; r++) {
                        if (!locRecord.get(r)) {    // if not taken
                            locRecord.set(r);       // show taken
                            record = r;             // and remember place
                            break;                  // break out of the test loop
                        }
                    }

                    Component w;
                    if (tsBusy) {
                        w = new AmtrTroubleDisplay1(new AmtrTroubleShooter(amtr), jobItems[ix]);
                    } else {
                        tsBusy = true;
                        w = amtrTroubleDisplay1;
                        amtrTroubleDisplay1.activate(jobItems[ix], true);
                    }

                    if (record >= 0) {
                        w.setLocation(new Point(10 * record, 10 * record));
                        locByFrame.put(w, new Integer(record));
                    }
                } else {
                    // A job already on display is brought back to its existing window and does not
                    // open a second one.
                    p.activate(jobItems[ix], false);
                }
            }
        }
    }

    /**
     * Only the shared display counts as immortal.
     */
    public boolean immortal(AmtrTroubleDisplay1 p) {
        if (p == amtrTroubleDisplay1) {
            return true;
        }
        return false;
    }

    // recordDeath -- handle consequences of death for both
    // "one-off" and immortal windows.
    //
    public void recordDeath(AmtrTroubleDisplay1 p) {

        synchronized (tsLock) {
            // remove from active list
            if (p.jobItem != null) {
                AmtrTroubleDisplay1.actives.remove(p.jobItem);
            }
            if (immortal(p)) {
                tsBusy = false;
            }
            // remove from locRecord

            Integer i = (Integer) locByFrame.get(p);
            if (i != null) {
                // Frees the place for the next window. Windows opened with no free place have no
                // entry here.
                locRecord.clear(i.intValue());  // de allocate the frame location
                locByFrame.remove(p);
            }
        }
    }
}
