package vrts.nbu.admin.dmtr;

import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressMessage;

final class RefreshAction extends DeviceMonitorAction {
    /**
     * Six slots for bits 0 to 5; slot 5 stays null and toString(BitSet) stops at index 4.
     */
    protected static String bit_desc[] = new String[5+1];
    protected AttentionDialog proceedDialog;
    static {
        // Make a human-readable labels (describes the refresh bitset)
        bit_desc[0] = "null";
        bit_desc[1] = "ALL_DATA";           // refresh everything
        bit_desc[2] = "DRIVES";             // refresh just drive-status data
        bit_desc[3] = "REQUESTS";           // refresh just request (tape) data
        bit_desc[4] = "SLAVE_SERVERS";      // refresh slave-server data
    }

    /** construct a RefreshAction with the given command */
    public RefreshAction(CommandArgumentSupplier gui, String command) {
        super(gui, command);
        debugHeader = "DMTR.RefreshAction";
    }

    /** construct a RefreshAction that uses "refresh" as its command */
    public RefreshAction(CommandArgumentSupplier gui) {
        this(gui, "refresh");
    }

    public void doAction(ActionEvent event) {
        debugPrint("doAction(): action_code="+action_code);

        gui.setWaitCursor(true);
        Object[] selected_objs = gui.getSelectedObjects();

        // Refresh All
        if ((selected_objs == null) || (selected_objs.length < 1) ||  !inMOMmode() ||
            (inMOMmode() && (selected_objs[0]!=null && isMOMObject(selected_objs[0])))) {

            debugPrint("doAction(): REFRESH ALL");

            // For MOM's refresh-confirmation dialog...
            if (selected_objs != null && selected_objs.length > 0 && selected_objs[0] != null && isMOMObject(selected_objs[0]) ) {
                if( ! proceedWithRefresh() )  {
                    debugPrint("doAction(): User cancelled refresh operation");
                    gui.setWaitCursor(false);
                    return;
                }
            }

            refreshAllData();
            gui.setWaitCursor(false);
            debugPrint("doAction(): END");
            return;


        // refresh only the hosts of the selected objects
        } else {
            boolean refreshing_all_nodes = false;

            // All nodes were selected;
            // overwrite selected_objects the equivalent Device Host array.
            if (inMOMmode() && selected_objs[0]!=null && isAllNodeObject(selected_objs[0])) {
                refreshing_all_nodes = true;
                debugPrint("doAction(): All-Node selected; getting device hosts...");
                DeviceHostInfo[] deviceHosts = gui.getDeviceHosts();
                if (deviceHosts == null || deviceHosts.length <1) {
                    gui.setWaitCursor(false);
                    return;
                }

                // copy all recognized and connected Hosts into "selected Objects"
                selected_objs = new Object[deviceHosts.length];
                for( int i=0; i<deviceHosts.length; i++ ) {
                    if (deviceHosts[i] != null) {
                        DeviceHostInfo dhi = deviceHosts[i];
                        if( dhi.isRecognized() && dhi.getStatus() != -51) {
                            selected_objs[i] = deviceHosts[i];
                        }
                    }
                }

            }

            // Keyed by hostname, so several selections on one host give a single refresh.
            Hashtable hostnames = new Hashtable(50);
            int refreshable_count = selected_objs.length;


            // copy all "SELECTED" Device Hosts into a Hashtable
            debugPrint("doAction(): #refreshable objects: " + refreshable_count );
            for( int i=0; i<refreshable_count; i++ ) {

                if (selected_objs[i] != null) {
                    if (selected_objs[i] instanceof DeviceHostInfo) {
                        DeviceHostInfo dhi = (DeviceHostInfo)selected_objs[i];
                        if (dhi.isRecognized())
                            putRefreshHashtable(hostnames, dhi);

                    } else if (selected_objs[i] instanceof DriveStatusInfo) {
                        // getDeviceHost() is dereferenced without a null check.
                        DeviceHostInfo dhi =
                            ((DriveStatusInfo)selected_objs[i]).getDeviceHost();
                        if (dhi.isRecognized())
                            putRefreshHashtable(hostnames, dhi);

                    } else if (selected_objs[i] instanceof RequestInfo) {
                        DeviceHostInfo dhi =
                            ((RequestInfo)selected_objs[i]).getDeviceHost();
                            // This put happens even for unrecognized hosts; the put below only
                            // overwrites the same key.
                            putRefreshHashtable(hostnames, dhi);
                        if (dhi.isRecognized())
                            putRefreshHashtable(hostnames, dhi);

                   } else {
                       debugPrint("doAction(): WARNING - unknown object: " + selected_objs[i]);
                    }
                }
            }

            // "Are you sure?" for mult. refreshes
            boolean refreshing_many_nodes = (hostnames.size() > 2) ? true:false;
            if( refreshing_all_nodes || refreshing_many_nodes ) {
                if( ! proceedWithRefresh() )  {
                    debugPrint("doAction(): User cancelled refresh operation");
                    gui.setWaitCursor(false);
                    return;
                }
            }



            // loop thru remaining Device Hosts one by one
            BitSet bs1 = null;
            // The same BitSet is passed to every host; bit 4 is reset on each pass according to
            // whether that host is a media server.
            bs1 = new BitSet(5);
            bs1.set(3);       // get requests
            bs1.set(2);       // get drives
            Enumeration hostnameEnum = hostnames.elements();
            int hostcount=0;
            while (hostnameEnum.hasMoreElements()) {
                DeviceHostInfo dhi = (DeviceHostInfo)hostnameEnum.nextElement();
                String host = dhi.getHostname();
                debugPrint("doAction(): refreshing device host #" + (hostcount++)+ " `" +host+ "'");
                LoadInProgressMessage msg = new LoadInProgressMessage(gui.getFrame(), true, true);
                RefreshWorker worker = new RefreshWorker(gui, true);

                // add the BitSet that indicates which data object types we want to update
                if (dhi.isMediaServer()) {
                    bs1.clear(4);
                } else {
                    bs1.set(4);
                }

                msg.startLoad(host, bs1, worker);
            }

            gui.setWaitCursor(false);
            debugPrint("doAction(): END");
        }
    }

    /**
     * Puts the DeviceHostInfo into the Hashtable using its hostname as the key,
     * so that a single RefreshWorker is used for everything selected on each host.
     * An existing entry is only replaced by a media server if that entry is
     * a media server as well.
     */
    private void putRefreshHashtable(Hashtable h, DeviceHostInfo dhi) {
        // Adds the host if it is not a media server or not yet in the table. A media server
        // replaces an existing entry only when that entry is also a media server, so a
        // non-media-server entry for the same hostname is kept.
        if (h==null || dhi==null) return;

        if ( !dhi.isMediaServer() || !h.containsKey(dhi.getHostname()) ) {
            h.put(dhi.getHostname(),  dhi );

        // a media server whose host is already in the table
        } else {
            DeviceHostInfo dhi3 = (DeviceHostInfo)h.get(dhi.getHostname());
            if( dhi3 != null && dhi3.isMediaServer()) {
                h.put(dhi.getHostname(), dhi);
            }
        }
    }

    /** returns true only if the object is MOM-mode's string-constant of "MOM-object" */
    private boolean isMOMObject(Object obj) {
        if (obj == null || !(obj instanceof String)) return false;
        String str = (String)obj;
        if (isBlank(str)) return false;

        // Returns false for any string other than "MOM-object", including blank strings.
        return (str.equals( "MOM-object" ) ? true : false );
    }

    /** returns true only if the object is the string code of one of the "All xxx" node references */
    private boolean isAllNodeObject(Object obj) {
        if (obj == null || !(obj instanceof String)) return false;
        String str = (String)obj;
        if (isBlank(str)) return false;

        try {
            int result = Integer.parseInt(str);
            // Only the codes 6, 7 and 8 count; non-numeric strings return false through the catch.
            switch(result) {
                case 6:
                case 7:
                case 8:
                    return true;
                default:
                    return false;
            }
        } catch(Exception e) { return false; }
    }

    /**
     * Simple utility for describing a refresh BitSet.
     * Used for a human-readable helpful debug messages.
     */
    public static String toString(BitSet bs) {
        StringBuffer buf = new StringBuffer(50);
        // buf is allocated before the null check; a null BitSet gives "".
        if (bs == null) return "";

        // bs.size() may exceed 5; the index is capped at the last label in bit_desc.
        for (int i=0; i<bs.size() && i<5; i++) {
            if (bs.get(i))
                buf.append(" ").append( bit_desc[i] );
        }
        return buf.toString();
    }

    /**
     * Forces an update of the data of all master servers (MOM mode), or of
     * the drive status and requests (for tapes) of the current Device Host.
     * @see #refreshData(String, BitSet)
     */
    private void refreshAllData() {
        // MOM mode's Refresh All
        if (inMOMmode()) {
            DeviceHostInfo[] master_servers = gui.getMasterServers();
            if (master_servers == null) {
                debugPrint("refreshAllData(): ERROR - gui.getMediaManagers() returned null.");
                return;
            }

            int count = master_servers.length;
            BitSet bs2 = new BitSet(5);
            // Bit 1 (ALL_DATA) is used for every master server.
            bs2.set(1);

            for (int i=0; i<count; i++) {
                // Null, unrecognized and status -51 masters are skipped, so one bad entry does not
                // stop the rest.
                if (master_servers[i] == null) {
                    // nothing to refresh
                } else if (!master_servers[i].isRecognized()) {
                    debugPrint("refreshAllData(): not refreshing unrecognized master `" +
                               master_servers[i].getHostname() + "'");

                } else if (master_servers[i].getStatus() == -51) {
                    debugPrint("refreshAllData(): not refreshing unconnected master `" +
                               master_servers[i].getHostname() + "'");

                } else {
                    debugPrint("refreshAllData(): Refreshing  master # " + i +
                               " `"+ master_servers[i].getHostname() + "'" );
                    refreshData(master_servers[i].getHostname(), bs2);
                }
            }


        // non-MOM-mode Refresh All
        } else {
            DeviceHostInfo dhi = gui.getCurrentDeviceHost();
            if( dhi == null ) {
               debugPrint("refreshData(): non-MOM-mode ERROR - null Device Host");
               return;
            }

            String hostname = dhi.getHostname();
            debugPrint("refreshAllData(): non-MOM-mode; refresh Device Host `" + hostname + "'");

            BitSet bs2 = new BitSet(5);
            bs2.set(3);
            bs2.set(2);
            refreshData(hostname, bs2);
        }
    }


    /**
     * Refreshes the data types given by the BitSet from the specified
     * machine/DeviceHost.
     */
    public void refreshData(String hostname, BitSet data_object_types) {
        if (isBlank(hostname)) {
            debugPrint("refreshData(): ERROR - null/blank argument");
            return;
        }
        debugPrint("refreshData(" + hostname + "): BitSet: " + data_object_types +
                   "  " + toString(data_object_types) );

        LoadInProgressMessage m = new LoadInProgressMessage(gui.getFrame(), true, true);
        // startLoad is expected to finish before dispose() closes the message.
        m.startLoad(hostname, data_object_types, new RefreshWorker(gui, true));
        m.dispose();
        m = null;
    }


    /**
     * Loads the drive status and request data of the given host and
     * returns the resulting DeviceHostInfo.
     */
    public DeviceHostInfo getFreshDeviceHostData(String hostname) {
        return getFreshDeviceHostData(hostname, false);
    }

    public  DeviceHostInfo getFreshDeviceHostData( String hostname, boolean inContactWithSlaves ) {
        return getFreshDeviceHostData(hostname, inContactWithSlaves, true);
    }

    public  DeviceHostInfo getFreshDeviceHostData( String hostname, boolean inContactWithSlaves,
                                                   boolean printSOAPError ) {
        LoadInProgressMessage m = new LoadInProgressMessage(gui.getFrame(), true, true);
        RefreshWorker w = new RefreshWorker(gui, printSOAPError);
        BitSet bs1 = new BitSet(5);
        bs1.set(2);
        bs1.set(3);

        // also get the slave servers
        if (inContactWithSlaves && inMOMmode()) {
            // Slave servers are requested only in MOM mode.
            bs1.set(4);
        }
        m.startLoad(hostname, bs1, w);
        m.dispose();
        m = null;

        // The worker is read after startLoad returns, so the data is already loaded; the result
        // may be null if the load failed.
        DeviceHostInfo dhi = w.getDeviceHostInfo();
        w = null;
        return dhi;
    }


    private boolean proceedWithRefresh() {
        if( proceedDialog == null) {
            String[] small_refresh_msg = { vrts.LocalizedConstants.BT_Yes,
                                           vrts.LocalizedConstants.BT_No   };
            try {
                proceedDialog = new AttentionDialog(
                                    gui.getFrame(),
                                    MOM.getRefreshConfirmMsg(),
                                    small_refresh_msg,
                                    vrts.nbu.admin.dmtr.LocalizedConstants.DG_Device_Monitor);
            } catch(Exception e) {
                e.printStackTrace(Debug.out);
                debugPrint("proceedWithRefresh(): ERROR - unable to create dialog");
            }

        }
        // If the dialog cannot be created, the refresh goes ahead without a confirmation.
        if( proceedDialog == null ) {
            debugPrint("proceedWithRefresh(): ERROR - null dialog") ;
            return true;

        } else if( proceedDialog.isVisible() ) {
            debugPrint("proceedWithDialog(): Dialog is already visible; this is probably a 2nd/3rd/... invocation of a refresh.") ;
            return false;

        } else {
            synchronized(proceedDialog) {
                AttentionDialog.resizeDialog(proceedDialog);
                proceedDialog.setVisible(true);
                // Button index 0 is "Yes"; any other choice cancels.
                if( proceedDialog.getSelectedButtonIndex() == 0 )
                    return true;
                    // proceed with the refresh
                else
                    return false;
                    // cancel the refresh
            }
        }
    }


    /** Creates a fake data server packet. */
    protected ServerRequestPacket createDummyPacket() {
        ServerRequestPacket srp = new ServerRequestPacket();
        String req[] = { "PENDING_REQUEST 0 root XXX XXX dtf Read 09:18 Unknown Unknown",
                         "PENDING_ACTION 2 root NY0007 NY0007 PENDING ACTION-->(TLD)ALL DRIVES DOWN"
                       , "DRIVESTATUS 4 odisk ODL *NULL* - *NULL* *NULL* No - - *NULL*"
                       , "DRIVESTATUS 5 odisk ODL root Yes *NULL* DSCO2A Yes Yes 3 This is a comment"
                       , "DRIVESTATUS 6 4mm TL4 *NULL* - *NULL* *NULL* No - - *NULL*"
                       , "DRIVESTATUS 36 dtf DOWN-TLD *NULL* - *NULL* *NULL* No - - *NULL*"};
        // Fixed sample rows: two requests and four drive status lines, with status 0.
        srp.dataFromServer = new String[6];
        srp.statusCode = 0;
        srp.dataFromServer[0] = req[0];
        srp.dataFromServer[1] = req[1];
        srp.dataFromServer[2] = req[2];
        srp.dataFromServer[3] = req[3];
        srp.dataFromServer[4] = req[4];
        srp.dataFromServer[5] = req[5];
        return srp;
    }
}
