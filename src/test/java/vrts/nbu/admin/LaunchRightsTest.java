/*
 * Drives a login against a LaunchHost whose users file holds one user and whose auth.conf grants
 * that user only Admin=MM+BPM+AM. First a wrong password is refused with the server's message. The
 * right password then brings a warning about unauthorized apps. After that, the start menu, the
 * m_intAuthorize flags and the assistant's wizard buttons must all reflect the partial rights.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.nbu.NBAssistant;

/** A wrong password, then a user whose rights lack some of the apps. */
public class LaunchRightsTest implements LocalizedConstants {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LaunchHost host;

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void wrongPasswordIsRefusedThenTheAppsTheRightsLackAreDimmed() throws Exception {
        Launch launch = new Launch();
        host = new LaunchHost(tmp.newFolder("master"), launch);
        host.write("users", "admin secret");
        host.write("auth.conf", "admin Admin=MM+BPM+AM");
        host.start();

        host.enterPassword("admin");
        // answerAttention yields the message of the attention dialog that shows. The first
        // password, admin, does not match the users entry, which is secret.
        assertTrue(LaunchHost.answerAttention().contains(vrts.common.server.LocalizedConstants.ERR_Incorrect_Password));
        host.enterPassword("secret");
        assertTrue(LaunchHost.answerAttention().startsWith(ERR_Some_unauthorized.substring(0, 20)));
        host.waitForStart();

        CommonMenu start = LaunchHost.find(launch.getContentPane(), CommonMenuBar.class).getMenu(0);
        // Under Admin=MM+BPM+AM only items 0, 2 and 5 stay enabled, and m_intAuthorize must hold
        // the same pattern as 1 or 0.
        boolean[] granted = { true, false, true, false, false, true, false };
        for (int i = 0; i < granted.length; i++) {
            assertEquals("app " + i, granted[i], start.getItem(i).isEnabled());
            assertEquals("picture " + i, granted[i] ? 1 : 0, launch.m_intAuthorize[i]);
        }

        // the assistant: no storage units, so neither Getting Started nor the device wizard
        Field f = NBAssistant.class.getDeclaredField("buttons");
        f.setAccessible(true);
        Component[] buttons = (Component[])f.get(null);
        // buttons is a static field read by reflection. The loop polls up to 400 times at 25 ms,
        // about 10 seconds, for button 4 to be enabled after login returns.
        for (int t = 0; t < 400 && !buttons[4].isEnabled(); t++)
            Thread.sleep(25);
        // Wizards 0 and 1 stay disabled here while 2 to 4 are enabled.
        boolean[] wizards = { false, false, true, true, true };
        for (int i = 0; i < wizards.length; i++)
            assertEquals("wizard " + i, wizards[i], buttons[i].isEnabled());
        // The default globals leave the MOM flag off.
        assertFalse(vrts.nbu.MOM.isMOM());
    }
}
