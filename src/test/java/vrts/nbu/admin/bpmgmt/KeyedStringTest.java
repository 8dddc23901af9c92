/*
 * Checks how a listing line splits into its first token as key and the rest as value, with the run
 * of blanks after the key dropped.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** How listing lines split into key and value. */
public class KeyedStringTest {

    @Test
    public void keyIsFirstTokenValueIsTheRest() {
        KeyedString s = new KeyedString("CLASS  daily_unix *NULL* 0 0");
        assertEquals("CLASS", s.getKey());
        assertEquals("daily_unix *NULL* 0 0", s.getValue());
    }

    @Test
    public void keyAloneHasNoValue() {
        // A line with only a key gives a null value, not an empty string.
        KeyedString s = new KeyedString("KEY");
        assertEquals("KEY", s.getKey());
        assertNull(s.getValue());
    }
}
