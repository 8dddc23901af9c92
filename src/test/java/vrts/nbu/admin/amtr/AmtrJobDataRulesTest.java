/*
 * Covers how the activity monitor reads a job line and applies column filters, with no server
 * involved. read feeds a comma-separated line through an AmtrStringReader into a new AmtrJobItem.
 * The tests check plain fields, the nested try and status arrays, and the position reported for a
 * bad field. They also check how AmtrFilters passes or rejects column values for each filter kind.
 */
package vrts.nbu.admin.amtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

/** How a job line is read into a job item, and the column filter rules. */
public class AmtrJobDataRulesTest {

    // a finished backup with one file and one try of two status lines; the policy name holds an
    // escaped comma
    static final String LINE = "2,0,3,71,day\\,night,incr,client2,server,1700003600,15,1700003615,stu,1,,0,0,,0,4230,"
        + "root,1,0,1,0,other,,1,2,0,,,1,/export,1,4230,stu,server,1700003600,15,1700003615,71,no files,2,"
        + "first line,second line,0,0";

    /**
     * populate takes the fields in order from the reader and throws AmtrInvalidFieldValueException
     * at the first one that does not parse.
     */
    private static AmtrJobItem read(String line) throws AmtrInvalidFieldValueException {
        AmtrJobItem item = new AmtrJobItem();
        item.populate(new AmtrStringReader(line));
        return item;
    }

    @Test
    public void aJobLineFillsTheJobItem() throws Exception {
        AmtrJobItem item = read(LINE);
        assertEquals(2, item.getJobId());
        assertTrue(item.isDone());
        assertEquals(Integer.valueOf(71), item.getStatus());
        assertEquals("day,night", item.getDisplayString(AmtrJobItem.FC_JOB_CLASS));
        // Elapsed shows as hours:minutes:seconds. The line's 15 seconds, the end 1700003615 minus
        // the start 1700003600, become 0:00:15.
        assertEquals("0:00:15", item.getDisplayString(AmtrJobItem.FC_JOB_ELAPSED));
        // The line's try count of 1 gives one aggregate, and that try's status count of 2 gives
        // two status entries.
        AmtrArrayField tries = (AmtrArrayField) item.getField(AmtrJobItem.FC_JOB_TRY_ENTRIES);
        assertEquals(1, tries.getCount());
        AmtrAggregateField attempt = (AmtrAggregateField) tries.getField(0);
        assertEquals("no files", attempt.getDisplayString(AmtrJobItem.FC_JOB_TRY_STATUS_DESCRIPTION));
        assertEquals(2, ((AmtrArrayField) attempt.getField(AmtrJobItem.FC_JOB_TRY_STATUS_ENTRIES)).getCount());
        // an empty master server in the line takes the server the line came from
        item.setMasterServer("master1");
        // Once set, the name stays: the later master2 is ignored.
        item.setMasterServer("master2");
        assertEquals("master1", item.getMasterServerName());
    }

    @Test
    public void aBadFieldTellsItsTextAndPlace() {
        try {
            // The second field, x, is not a number. It sits at zero-based index 2 and is reported
            // with start 3 and end 4.
            read("2,x,3");
            fail();
        } catch (AmtrInvalidFieldValueException e) {
            assertEquals("x", e.getField());
            assertEquals(3, e.getStartPosition());
            assertEquals(4, e.getEndPosition());
        }
    }

    @Test
    public void columnFiltersPassOrDropValues() {
        AmtrFilters filters = new AmtrFilters(new Amtr());
        // set_filter returns true when it takes the text. On column 7, STRINGISIN with client
        // passes client2 and drops host.
        assertTrue(filters.set_filter("client", 7, AmtrFilters.STRINGISIN));
        assertTrue(filters.apply_filter_string("client2", 7));
        assertFalse(filters.apply_filter_string("host", 7));
        // a regular expression must match the whole value
        assertTrue(filters.set_filter("daily_.*", 5, AmtrFilters.REGEXPR));
        assertTrue(filters.apply_filter_string("daily_unix", 5));
        assertFalse(filters.apply_filter_string("my_daily_unix", 5));
        // GREATER compares numbers strictly: 11 passes, 10, equal to the limit, fails, and an
        // empty value fails.
        assertTrue(filters.set_filter("10", 15, AmtrFilters.GREATER));
        assertTrue(filters.apply_filter_string("11", 15));
        assertFalse(filters.apply_filter_string("10", 15));
        assertFalse(filters.apply_filter_string("", 15));
        // LONGER compares durations against ten minutes, so 0:20:00 passes and 0:00:15 fails. One
        // and two hour digits are both accepted.
        assertTrue(filters.set_filter("00:10:00", 10, AmtrFilters.LONGER));
        assertTrue(filters.apply_filter_string("0:20:00", 10));
        assertFalse(filters.apply_filter_string("0:00:15", 10));
        // Four filters are now active, on columns 7, 5, 15 and 10.
        assertEquals(4, filters.getArray_activated().length);
        // an empty text takes the filter off
        assertTrue(filters.set_filter("", 7, AmtrFilters.STRINGISIN));
        assertTrue(filters.apply_filter_string("host", 7));
    }

    @Test
    public void aDateFilterPassesLaterTimes() {
        Locale locale = Locale.getDefault();
        // The date text is read in the default locale's format, so the test fixes US
        // month/day/year and restores the old locale in finally.
        Locale.setDefault(Locale.US);
        try {
            AmtrFilters filters = new AmtrFilters(new Amtr());
            // AFTER passes times later than 23:00:00 on the same day: 23:13:20 passes, 22:13:20
            // fails.
            assertTrue(filters.set_filter("11/14/2023 23:00:00", 9, AmtrFilters.AFTER));
            assertTrue(filters.apply_filter_string("11/14/2023 23:13:20", 9));
            assertFalse(filters.apply_filter_string("11/14/2023 22:13:20", 9));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
