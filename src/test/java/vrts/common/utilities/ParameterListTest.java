package vrts.common.utilities;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/** The named-parameter lines of the policy rules command (GLOBALS and Type= lines). */
public class ParameterListTest {

    @Test
    public void readsTheKeysAfterTheLeadingWordAndTheRuleLine() throws Exception {
        ParameterList globals = new ParameterList("GLOBALS RMS=1 PRODID=6 VI=0 MXCL=100");
        assertEquals("1", globals.getParameter("RMS", "?"));
        assertEquals("100", globals.getParameter("MXCL", "?"));
        assertEquals("?", globals.getParameter("GLOBALS", "?"));
        assertEquals("0", globals.getParameter("MULTIDRV", "0"));

        ParameterList rule = new ParameterList("Type=13 y-act=2 r-freq=0-2419200:604800 g-vpools=");
        assertEquals(13, rule.getIntParameter("Type", -1));
        assertEquals("0-2419200:604800", rule.getParameter("r-freq", "?"));
        assertEquals("", rule.getParameter("g-vpools", "?"));
        assertEquals(-1, rule.getIntParameter("y-comp", -1));
    }

    @Test(expected = IOException.class)
    public void aTokenWithoutKeyAndValueIsAnInputError() throws Exception {
        new ParameterList("GLOBALS RMS=1 VI 1");
    }
}
