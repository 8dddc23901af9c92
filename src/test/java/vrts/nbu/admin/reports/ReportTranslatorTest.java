/*
 * Checks how ReportTranslator.Translate turns dates and criteria into a command line. The
 * constructor takes the base command followed by the flag names, and a null flag leaves that
 * criterion out. The output order is fixed: -X and the dates first, then pool, verbose, client,
 * media, server and -M.
 */
package vrts.nbu.admin.reports;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/** How a report's criteria become its command line. */
public class ReportTranslatorTest {

    /**
     * Every flag is set.
     */
    static final ReportTranslator ALL_FLAGS =
        new ReportTranslator("\"/b/cmd\" -U", "-d", "-e", "-client", "-server", "-mediaid", "-p", "-v", "-M");

    @Test
    public void valuesFollowTheirFlagsAndDatesAreSeconds() {
        // Milliseconds are cut down to seconds, so 1700000000123 becomes 1700000000, and the
        // client " c1 " is trimmed.
        assertEquals("\"/b/cmd\" -U -X -d 1700000000 -e 1700003600 -p pool1 -v -client c1 -mediaid A1 -server s1 -M m1",
                     ALL_FLAGS.Translate(new Date(1700000000123L), new Date(1700003600999L),
                                         " c1 ", "s1", "A1", "pool1", true, " m1"));
    }

    @Test
    public void allOrBlankIsNoFilterAndNegativeDatesStartAt1970() {
        // Negative dates become 0, and "All" in any case or a blank value adds no filter. -M
        // stays, with an empty value.
        assertEquals("\"/b/cmd\" -U -X -d 0 -e 0 -M ",
                     ALL_FLAGS.Translate(new Date(-5000), new Date(-1), LocalizedConstants.LB_All, "  ",
                                         LocalizedConstants.LB_ALL, LocalizedConstants.LB_all, false, "  "));
    }

    @Test
    public void flagsTheReportDoesNotTakeAreLeftOut() {
        // With null date flags, neither -X nor the dates appear, and a null master leaves out -M.
        ReportTranslator media = new ReportTranslator("bpmedialist -q", null, null, null, "-h", "-ev", null, null, "-M");
        assertEquals("bpmedialist -q -ev A1 -h s1",
                     media.Translate(new Date(1000), new Date(2000), "c1", "s1", "A1", "pool1", true, null));
    }
}
