/*
 * Checks how the output of the policy rules command is read into per-type rules and global
 * attributes. Result lines are set on the command directly, so no command runs. The configuration
 * returns an empty value for every option, so nothing configured changes the result.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

import vrts.common.server.NBConf;
import vrts.nbu.admin.GlobalAttributes;

/** The named-parameter output of the policy rules command (bpclvalid -r 3) read into rules. */
public class ClassAttributeRulesTest {

    /**
     * Parameters shared by both type lines, each appended after a Type=N prefix; the leading blank
     * separates them from that prefix.
     */
    private static final String RULE =
        " y-act=2 y-comp=2 y-NFS=2 y-mnt_pnts=2 y-tir=2 y-ifrfr=2 y-encr=2 y-blkinc=2 y-str=2 y-dis=2"
        + " r-freq=3600-2419200:604800 r-pri=0-99999:0 r-mxjobcls=1-999:99 r-schtp=0-4:0"
        + " r-maxmpx=1-32:1 r-ret=0-24:1 r-tir=0-2:0"
        + " g-vpoolc=1 g-stuc=1 g-vpools=1 g-stus=1 g-key=1 g-freq=1 g-pri=1 g-mjcls=1"
        + " g-mjbclnt=1 g-schtp=1 g-schmpx=1 g-ret=1";

    @Test
    public void ruleAndGlobalsLinesBecomeRulesAndGlobalAttributes() throws Exception {
        ClassAttributeRulesCommand command = new ClassAttributeRulesCommand("/bin/");
        // A SEP line, two rule lines for types 0 and 3, and one GLOBALS line, as processResults
        // expects them.
        command.result = new String[] {
            "SEP=|",
            "Type=0" + RULE,
            "Type=3" + RULE,
            "GLOBALS RMS=1 PRODID=6 VI=1 DI=0 II=1 OTM=0 MXCL=100 MXST=8 CNCJB=4 MSADRV=2"
            + " MDSRV=6 MMPXDR=32 MJTCL=99 MXRB=3 SWEXP=0 MOMOK=0 START=1 DBBKUP=1 POLICY=1"
            + " DEVICE=1 TROUB=0"
        };
        NBConf conf = new NBConf(null) {
            public Vector getOptionValue(String key) {
                return new Vector();
            }
        };

        ClassAttributeRules rules = command.processResults(conf);

        // Only types 0 and 3 appear, so type 1 has no rule and the type list holds two entries.
        ClassAttributeRule rule = rules.getRule(3);
        assertEquals(3, rule.getClassType());
        assertTrue(rule.activeEditable);
        // From r-freq=3600-2419200:604800, min and max are the two numbers before the colon.
        assertEquals(3600, rule.frequencyMin);
        assertEquals(2419200, rule.frequencyMax);
        // From r-ret=0-24:1, the maximum retention level is 24.
        assertEquals(24, rule.retLevelMax);
        assertNull(rules.getRule(1));
        assertEquals(2, rules.getClassTypeList().size());

        GlobalAttributes globals = rules.getGlobals();
        assertEquals(100, globals.maxClients);
        assertFalse(globals.allowDuplicateImages);
        assertTrue(globals.allowGettingStartedWizard);
    }

    @Test
    public void rangeKeepsMaxAndSignedDefaults() throws Exception {
        NBConf conf = new NBConf(null) {
            public Vector getOptionValue(String key) {
                return new Vector();
            }
        };
        // A rule built straight from one parameter line, to test the range parser on its own.
        ClassAttributeRule rule = new ClassAttributeRule(
            new vrts.common.utilities.ParameterList("Type=0" + RULE), conf, 3);
        // Worked cases: "0-2:-1" gives min 0, max 2 and default -1, so the dash after the colon is
        // not read as a range. "1-32:4:8" keeps a second default as a fourth value. A bare "5" is
        // used for min, max and default alike.
        assertEquals(Arrays.toString(new int[] { 0, 2, -1 }),
                     Arrays.toString(rule.processMinMaxDefaults("0-2:-1")));
        assertEquals(Arrays.toString(new int[] { 1, 32, 4, 8 }),
                     Arrays.toString(rule.processMinMaxDefaults("1-32:4:8")));
        assertEquals(Arrays.toString(new int[] { 5, 5, 5 }),
                     Arrays.toString(rule.processMinMaxDefaults("5")));
    }
}
