/*
 * Checks, without a server, how the device monitor reads its data. A packet of drive status and
 * request lines becomes a device host's drives and requests, and allocation lines become the
 * shared-drive summary tables. packet() builds a ServerRequestPacket with the given status code
 * and the lines as dataFromServer.
 */
package vrts.nbu.admin.dmtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vrts.common.server.ServerRequestPacket;

/**
 * The rules the device monitor's jobs rest on: reading the drive status and
 * request lines of the server, and summing up the shared drives.
 */
public class DeviceMonitorRulesTest {

    static ServerRequestPacket packet(int status, String... lines) {
        ServerRequestPacket p = new ServerRequestPacket();
        p.statusCode = status;
        p.dataFromServer = lines;
        return p;
    }

    @Test
    public void driveStatusAndRequestLinesAreRead() {
        // Status 0 with these lines gives a complete host. DRIVESTATUS lines become drives in
        // order, and PENDING_REQUEST and PENDING_ACTION lines become requests in order.
        DeviceHostInfo host = RefreshWorker.createDeviceHostInfo("hostA", packet(0,
            "DRIVESTATUS3.2 1 hcart AVR root A00001 A00001 - TLD 0 138 DRIVE1 hostB hostC 0 Mounted for backup",
            "DRIVESTATUS3.2 2 hcart DOWN-TLD - - - - - - 6 DRIVE2 - - 0 *NULL*",
            "PENDING_REQUEST 3 root A00007 A00007 hcart Read 09:18 A00007 TLD_0",
            "PENDING_ACTION 4 root A00008 A00008 ALL DRIVES DOWN"));
        assertTrue(host.isInfoComplete());
        DriveStatusInfo[] drives = host.getDrives();
        assertEquals(2, drives.length);
        // flags 138: ready, write enabled, multihosted
        assertEquals(vrts.LocalizedConstants.LB_Yes, drives[0].ready);
        assertEquals(vrts.LocalizedConstants.LB_Yes, drives[0].writeEnabled);
        assertTrue(drives[0].isMultihosted());
        assertEquals("Mounted for backup", drives[0].comment);
        // Each drive takes the host name given to createDeviceHostInfo.
        assertEquals("hostA", drives[0].getDeviceHostName());
        // flags 6: ready but unlabelled; down in its robot
        assertEquals(vrts.LocalizedConstants.LB_No, drives[1].label);
        assertEquals(vrts.LocalizedConstants.LB_No, drives[1].writeEnabled);
        assertFalse(drives[1].isMultihosted());
        // DOWN-TLD in the control field becomes the localized down message with the robot type
        // TLD.
        assertEquals(Localizer.format(LocalizedConstants.FMT_DOWN_robottypeArg, "TLD"), drives[1].control);
        // A *NULL* comment field gives a null comment, while trailing words give the comment text.
        assertEquals(null, drives[1].comment);

        RequestInfo[] requests = host.getRequests();
        assertEquals(2, requests.length);
        assertEquals(3, requests[0].getRequestID());
        assertFalse(requests[0].isPendingAction());
        assertTrue(requests[1].isPendingAction());
        // The action is the rest of the line after the request's fields.
        assertEquals("ALL DRIVES DOWN", requests[1].action);
    }

    @Test
    public void sharedDrivesAreSummedPerAllocationHost() throws Exception {
        // Built with a null owner and disposed in finally.
        DASummaryDialog d = new DASummaryDialog(null);
        try {
            // DA_HOST_INFO lines describe each drive, and DA_HOST lines give one host's figures
            // for one drive.
            d.showSummary("da1", new String[] {
                "DA_HOST_INFO D1 hostA hostA",
                "DA_HOST_INFO D2 - hostB",
                "DA_HOST hostA D1 0 1 1 1 0",
                "DA_HOST hostB D1 0 0 1 0 1",
                "DA_HOST hostB D2 3 0 1 1 1" });
            // two drives, one reserved, two registered hosts
            assertEquals("2", d.getCell(0, 0, 1));
            assertEquals("1", d.getCell(0, 0, 2));
            assertEquals("2", d.getCell(0, 0, 3));
            // D1 has two registered hosts, D2 no reserved host
            assertEquals("2", d.getCell(1, 0, 4));
            // D2's reserved host is "-" in its DA_HOST_INFO line and shows as an empty cell.
            assertEquals("", d.getCell(1, 1, 2));
            assertEquals("hostB", d.getCell(1, 1, 3));
            assertEquals(vrts.LocalizedConstants.LB_Yes, d.getCell(2, 1, 6));
        } finally {
            d.dispose();
        }
    }
}
