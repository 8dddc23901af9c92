/*
 * Feeds sample command-output lines straight into the parsing classes, with no server involved,
 * and checks the fields each one sets. Lines that are too short are refused with
 * IllegalArgumentException. RobotDeviceOptionBox is driven directly to show which text and path it
 * reports in each mode.
 */
package vrts.nbu.admin.mediamgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import vrts.nbu.admin.RobotInfo;

/** The rules by which the media jobs read command output and the robot device field. */
public class MediaParsingTest {

    @Test
    public void driveLineFormatIsToldByTheMultihostFlag() {
        // The third token "1" is short, so the line is read in the multihost layout, with the name
        // MHD1 right after the two numbers.
        TapeDriveInfo d32 = new TapeDriveInfo("DRIVE 1 1 MHD1 hcart 0 tld 2 - - - - 0 0 /dev/nst1 - shared");
        assertTrue(d32.isMultihosted());
        assertEquals("MHD1", d32.driveAsciiName);
        assertEquals("tld", d32.robotType);
        assertEquals("2", d32.robotDriveNumber);
        assertEquals("/dev/nst1", d32.getDrivePath());

        // a longer third token is the 3.1 layout: type, robot number, robot type, drive number
        TapeDriveInfo d31 = new TapeDriveInfo("DRIVE 0 hcart 0 tld 1 - - - - 0 0 /dev/nst0 /dev/st0 - old");
        assertFalse(d31.isMultihosted());
        assertEquals("hcart", d31.driveType);
        assertEquals("1", d31.robotDriveNumber);
        // In the 3.1 layout the drive path comes out empty even though the line carries device
        // paths.
        assertEquals("", d31.getDrivePath());
    }

    @Test
    public void shortDriveLineIsRefused() {
        try {
            // Five tokens are not enough for either layout.
            new TapeDriveInfo("DRIVE 0 0 NAME hcart");
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void volumeLineGivesItsRobotOnlyWithNumberAndType() {
        // The robot number 0 and type TLD are both present, so getRobot builds a RobotInfo whose
        // device host is h1. The trailing "two words" is kept whole as the description.
        VolumeInfo v = new VolumeInfo("VOLUME R1 hcart B1 - h1 TLD 0 4 - G1 NetBackup 1 None 0 3 0 0 - 1262304000 - - - - 0 two words");
        assertEquals("R1", v.getMediaID());
        assertEquals("two words", v.description);
        RobotInfo r = v.getRobot();
        assertEquals("TLD", r.type);
        assertEquals("0", r.robotNumber);
        assertEquals("h1", r.deviceHost);
        // The robot type and number are "-", so no robot is returned.
        VolumeInfo standalone = new VolumeInfo("VOLUME S1 hcart S1 - - - - - - - None 0 None 0 0 0 0 - 0 - - - - 0 -");
        assertNull(standalone.getRobot());
        // the last field runs to the end of the line; a lone "-" there is an empty description
        assertEquals("", standalone.description);
    }

    @Test
    public void robotLineReadsScsiCoordinatesOnlyWhenAllAreThere() {
        // With all four coordinates present, port 2 and target 4 are read, and "~" in the inquiry
        // string becomes a space.
        RobotInfo full = new RobotInfo("h1", "ROBOT 0 tld h1 h1 /dev/sg1 2 0 4 0 SAMPLE~LIBRARY");
        assertEquals(2, full.port);
        assertEquals(4, full.target);
        assertEquals("SAMPLE LIBRARY", full.inquiryString);
        // The lowercase keyword is accepted. The line carries only two coordinates, so port keeps
        // -1, and the "-" in the vmhost position comes out empty.
        RobotInfo shortLine = new RobotInfo("h1", "robot 1 tl8 h1 - /dev/sg2 2 0");
        assertEquals(-1, shortLine.port);
        assertEquals("", shortLine.vmhost);
        assertEquals("h1", shortLine.deviceHost);
    }

    @Test
    public void barcodeRuleCountsAreMountsOrCleaningsByMediaType() {
        // Seven is read as the maximum mount count for a NetBackup rule, and the cleaning count
        // stays 0.
        BarcodeRuleInfo data = new BarcodeRuleInfo("R0 hcart NetBackup 7 robot tapes");
        assertEquals("R0", data.getTag());
        assertEquals(7, data.getMaxMountsValue());
        assertEquals(0, data.getCleaningCountValue());
        // The non-numeric count "many" gives -1 rather than an exception, while a three-token line
        // is refused outright.
        BarcodeRuleInfo bad = new BarcodeRuleInfo("X hcart None many -");
        assertEquals(-1, bad.getMaxMountsValue());
        try {
            new BarcodeRuleInfo("ONLY three tokens");
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void robotDeviceFieldTakesThePathOrOnScsiHostsTheInquiry() {
        // An empty box has no selected coordinates.
        RobotDeviceOptionBox box = new RobotDeviceOptionBox();
        assertNull(box.getSelectedScsiCoords());
        // Each item is an array: the path twice, the inquiry string, four coordinate values and a
        // serial string.
        box.addItem(new String[] {"/dev/sg1", "/dev/sg1", "LIB A", "2", "0", "4", "0", "SN1"});
        box.addItem(new String[] {"/dev/sg2", "/dev/sg2", "LIB B", "3", "0", "5", "0", "SN2"});
        assertEquals(2, box.getItemCount());
        box.setEditable(false);
        box.select(1);
        assertEquals("/dev/sg2", box.getRobotPath());
        assertEquals("/dev/sg2", box.getText());
        // Index 3 of the selected coordinates is "3", the fourth element of the second item.
        assertEquals("3", box.getSelectedScsiCoords()[3]);

        // With these flags the shown text becomes the inquiry string, while getRobotPath still
        // returns the device path.
        box.setIsNT(true, true);
        box.select(0);
        assertEquals("LIB A", box.getText());
        assertEquals("/dev/sg1", box.getRobotPath());

        // a typed path counts where the field is editable
        box.setIsNT(false, false);
        // When editable, the typed text is trimmed and taken as the path.
        box.setEditable(true);
        box.setText(" /dev/sg9 ");
        assertEquals("/dev/sg9", box.getRobotPath());
        box.removeAllItems();
        assertEquals(0, box.getItemCount());
    }
}
