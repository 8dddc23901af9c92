/*
 * Checks the input rules of the policy dialogs without showing any window. These cover the policy
 * name validator, the schedule editor's error messages and time conversion, and the digit filter
 * of the numeric attribute field.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The checks of the new policy and schedule dialogs: policy names and the schedule editor's fields. */
public class PolicyRulesTest {

    /**
     * Returns the validator's refusal message, or null when the name is accepted.
     */
    private static String refusal(String name, ClassCollection classes) {
        try {
            new ClassNameValidator().validate(name, classes);
        } catch (NodeNameException e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void policyNamesBlankDashedBadOrTaken() {
        ClassCollection classes = new ClassCollection("master1");
        classes.add(new ClassNode("daily"));
        assertEquals(LocalizedString.BLANK_CLASS_NAME_MSG, refusal("  ", classes));
        assertEquals(LocalizedString.INVALID_DASH_IN_CLASS_NAME_MSG, refusal("-x", classes));
        // The name is trimmed before comparing, so " daily " is refused as already existing, and
        // the message names "daily".
        assertEquals(BackupPolicyObject.format(LocalizedString.CLASS_ALREADY_EXISTS_MSG, "daily"),
                     refusal(" daily ", classes));
        // Both a blank inside the name and a slash must be refused.
        if (refusal("a b", classes) == null || refusal("a/b", classes) == null)
            fail("a name with a blank or slash is taken");
        assertNull(refusal("nightly_2", classes));
    }

    @Test
    public void scheduleEditorChecksNameWindowsAndNumbers() {
        EditSchedulePanel panel = new EditSchedulePanel(0, null);
        assertEquals(LocalizedString.BLANK_SCHEDULE_NAME_MSG, panel.checkScheduleForErrors());
        panel.setScheduleName("full weekly");
        assertEquals(LocalizedString.SPACES_IN_SCHEDULE_NAME_MSG, panel.checkScheduleForErrors());
        panel.setScheduleName("full");
        assertNull(panel.checkScheduleForErrors());

        // Seconds per day, index 0 being Sunday. Worked number: 23*3600 + 59*60 = 86340, and a
        // 60-second duration ends exactly at 86400. Both arrays must round-trip unchanged.
        long[] starts = { 0, 3600, 0, 0, 0, 0, 23 * 3600 + 59 * 60 };
        long[] durations = { 0, 5400, 0, 0, 0, 0, 60 };
        panel.setScheduleTimes(starts, durations);
        assertEquals(java.util.Arrays.toString(starts), java.util.Arrays.toString(panel.getScheduleStartTimes()));
        assertEquals(java.util.Arrays.toString(durations), java.util.Arrays.toString(panel.getScheduleDurations()));

        // "1:30" gives 3600 + 30*60 = 5400 seconds; 60 minutes is out of range and a non-number
        // fails, both giving -1.
        assertEquals(5400, EditSchedulePanel.parseHours("1:30"));
        assertEquals(-1, EditSchedulePanel.parseHours("1:60"));
        assertEquals(-1, EditSchedulePanel.parseHours("x"));
        // A Sunday start of 86400 seconds, a full day, is refused.
        panel.setScheduleTimes(new long[] { 24 * 3600, 0, 0, 0, 0, 0, 0 }, new long[7]);
        assertEquals("The start time for Sunday is invalid.", panel.checkScheduleForErrors());
    }

    /** The job priority field takes typed digits within its range and nothing else. */
    @Test
    public void priorityFieldRefusesTypedLettersAndNumbersOutOfRange() {
        // With the field holding "9" and a maximum of 99, 'x' is refused and '9' is accepted,
        // since 99 is within range. With "99" and the caret at the end, another '9' would make
        // 999, so it is consumed.
        EditAttributesPanel.NumberField field = new EditAttributesPanel.NumberField(null);
        field.setText("9");
        field.setMaximum(99);
        assertTrue(typed(field, 'x').isConsumed());
        assertTrue(typed(field, '9').isConsumed() == false);
        field.setText("99");
        field.select(2, 2);
        assertTrue(typed(field, '9').isConsumed());
    }

    /**
     * Builds a KEY_TYPED event and hands it to every key listener directly, so whether a listener
     * consumed it can be read back.
     */
    private static java.awt.event.KeyEvent typed(java.awt.TextField field, char c) {
        java.awt.event.KeyEvent e = new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                                                                java.awt.event.KeyEvent.VK_UNDEFINED, c);
        for (java.awt.event.KeyListener l : field.getKeyListeners()) l.keyTyped(e);
        return e;
    }

    /** The schedule editor names the bad duration, frequency or multiplexing value. */
    @Test
    public void scheduleEditorNamesTheBadDurationFrequencyOrMultiplexing() {
        EditSchedulePanel panel = new EditSchedulePanel(0, null);
        panel.setScheduleName("full");
        // Index 2, Tuesday, gets a negative duration; initializeScheduleTimes then resets the
        // times so the following checks reach frequency and multiplexing.
        panel.setScheduleTimes(new long[7], new long[] { 0, 0, -3600, 0, 0, 0, 0 });
        assertEquals("The duration for Tuesday is invalid.", panel.checkScheduleForErrors());
        panel.initializeScheduleTimes();
        panel.setFrequency(-86400);
        assertEquals(LocalizedString.FREQUENCY_LABEL + " " + LocalizedString.LB_Invalid_data, panel.checkScheduleForErrors());
        panel.setFrequency(86400);
        panel.setMPX(0);
        assertEquals(LocalizedString.MPX_LABEL + " " + LocalizedString.LB_Invalid_data, panel.checkScheduleForErrors());
    }
}
