/*
 * Logs in once per class to a LaunchHost in a temporary folder and then exercises the start
 * screen. It covers the seven app entries, Help, About and time-zone menu jobs, the assistant, and
 * opening each app from the menu and from the picture. All tests share the static launch and host,
 * so windows one test opens can still be open in the next. hideApps clears app windows before the
 * open-app tests. Menu jobs go through pick, which calls Launch.actionPerformed directly with a
 * command string. App state is read by reflection from Launch.appInitializers and
 * NBAssistant.buttons.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.nbu.AboutDialog;
import vrts.nbu.MOM;
import vrts.nbu.NBAssistant;
import vrts.nbu.admin.reports.ReportFrame;

/** The start screen and its own menu jobs, from a login to the stand-in with the sample folder. */
public class LaunchTest implements LocalizedConstants {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared by every test: set once in logIn and stopped once in stop.
     */
    static LaunchHost host;
    static Launch launch;

    @BeforeClass
    public static void logIn() throws Exception {
        launch = new Launch();
        host = new LaunchHost(tmp.newFolder("master"), launch);
        host.start();
        host.enterPassword("admin");
        host.waitForStart();
    }

    @AfterClass
    public static void stop() throws Exception {
        host.stop();
    }

    /**
     * Menu 0 of the launch window's menu bar is the start menu that holds the seven apps.
     */
    private static CommonMenu menu(int i) {
        return LaunchHost.find(launch.getContentPane(), CommonMenuBar.class).getMenu(i);
    }

    /**
     * The source is a fresh CommonMenuItem, so only the command string chooses the job. The call
     * runs on the calling thread, not the event thread.
     */
    private static void pick(String command) {
        launch.actionPerformed(new ActionEvent(new CommonMenuItem(), ActionEvent.ACTION_PERFORMED, command));
    }

    /**
     * appInitializers is a static array in Launch indexed by app position, and entries may be
     * null.
     */
    private static AbstractAppInitializer[] initializers() throws Exception {
        Field f = Launch.class.getDeclaredField("appInitializers");
        f.setAccessible(true);
        return (AbstractAppInitializer[])f.get(null);
    }

    /** Hides the app windows already open, then waits until each app with an initializer shows its own. */
    private static void hideApps() throws Exception {
        for (AbstractAppInitializer a : initializers())
            if (a != null && a.getFrame() != null) {
                final Frame f = a.getFrame();
                // The frame is hidden on the event thread and waited for, so it is no longer
                // showing when the test reopens apps.
                EventQueue.invokeAndWait(() -> f.setVisible(false));
            }
        // Each report pick opens a new ReportFrame, so old ones are disposed. Without that, a
        // leftover frame could satisfy the wait for a ReportFrame in waitForApps.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof ReportFrame)
                    w.dispose();
        });
    }

    /**
     * Walks appInitializers by position. Each non-null app other than the reports must show its
     * frame within 800 polls of 25 ms, about 20 seconds, and the assertion message names the
     * failing index.
     */
    private static void waitForApps() throws Exception {
        AbstractAppInitializer[] apps = initializers();
        for (int i = 0; i < apps.length; i++) {
            if (apps[i] == null)
                continue;               // an app whose package is not in the build yet
            if (i == Launch.PosnREP) {    // the reports open a frame of their own each time
                LaunchHost.waitForWindow(ReportFrame.class, null);
                continue;
            }
            for (int t = 0; t < 800 && (apps[i].getFrame() == null || !apps[i].getFrame().isShowing()); t++)
                Thread.sleep(25);
            assertTrue("app " + i + " shows its window", apps[i].getFrame() != null && apps[i].getFrame().isShowing());
        }
    }

    @Test
    public void loginShowsTheSevenAppsEnabled() throws Exception {
        CommonMenu start = menu(0);
        // Expected action commands in start-menu order; index i here is also index i in
        // m_intAuthorize.
        String[] apps = { ST_Media_and_Device_Management, ST_Storage_Unit_Management, ST_Backup_Policy_Management,
                          MN_BAR, ST_Reports, ST_Activity_Monitor, ST_Device_Monitor };
        for (int i = 0; i < apps.length; i++) {
            assertEquals(apps[i], ((javax.swing.AbstractButton)start.getItem(i)).getActionCommand());
            assertTrue(apps[i], start.getItem(i).isEnabled());
            assertEquals(1, launch.m_intAuthorize[i]);
        }
        // Component 1 of the content pane must be showing once login is done.
        assertTrue(launch.getContentPane().getComponent(1).isShowing());
        assertFalse(MOM.isMOM());
        // The title ends with the host name in brackets, here localhost].
        assertTrue(Util_frameTitle().endsWith("localhost]"));
    }

    private static String Util_frameTitle() {
        return host.frame.getTitle();
    }

    @Test
    public void helpAboutShowsTheAboutBox() throws Exception {
        // The menu job runs on its own thread so the test thread is free to wait for the
        // AboutDialog and hide it. join then waits up to five seconds for the job to end.
        Thread t = new Thread(() -> pick(ST_About_NetBackup_Administration));
        t.start();
        Window about = LaunchHost.waitForWindow(AboutDialog.class, null);
        assertTrue(LaunchHost.texts((AboutDialog)about).contains("localhost"));
        EventQueue.invokeAndWait(() -> about.setVisible(false));
        t.join(5000);
    }

    @Test
    public void helpTopicsOpensTheHelpPage() throws Exception {
        // documents collects the URLs the host was asked to open. Clearing it first makes the
        // count exactly the one from this pick.
        host.documents.clear();
        pick(MN_Help_Topics);
        assertEquals(1, host.documents.size());
        try (InputStream in = host.documents.get(0).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("<html"));
        }
    }

    @Test
    public void adjustTimeZoneChangesTheZoneTheConsoleShows() throws Exception {
        // With the zone fixed to GMT, setting 3 hours must give an offset of 3 × 3,600,000 =
        // 10,800,000 ms. Math.abs accepts either sign, and finally restores the zone for later
        // tests.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        try {
            pick(vrts.LocalizedConstants.MN_Adjust_TimeZone);
            final AdjustTZDlg dlg = (AdjustTZDlg)LaunchHost.waitForWindow(AdjustTZDlg.class, null);
            // hoursNS is a private field of AdjustTZDlg. setCurrentValue is looked up on the
            // spinner's runtime class by reflection.
            Field hours = AdjustTZDlg.class.getDeclaredField("hoursNS");
            hours.setAccessible(true);
            Object spinner = hours.get(dlg);
            final Button ok = ok(dlg);
            // Setting the value and dispatching OK happen in one invokeAndWait, so both run on the
            // event thread in that order before the assertion reads the default zone.
            EventQueue.invokeAndWait(() -> {
                try {
                    spinner.getClass().getMethod("setCurrentValue", int.class).invoke(spinner, 3);
                } catch (Exception e) {
                    // Reflection failures are wrapped because the lambda cannot throw checked
                    // exceptions.
                    throw new RuntimeException(e);
                }
                ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
            });
            assertEquals(3 * 3600000, Math.abs(TimeZone.getDefault().getRawOffset()));
            EventQueue.invokeAndWait(() -> dlg.dispose());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /**
     * Depth-first search for the first AWT Button labelled BT_OK, descending into nested
     * containers. Returns null when none is found.
     */
    private static Button ok(java.awt.Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof Button && vrts.LocalizedConstants.BT_OK.equals(((Button)child).getLabel()))
                return (Button)child;
            if (child instanceof java.awt.Container) {
                Button b = ok((java.awt.Container)child);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    public void assistantLoadsTheServerSettingsAndEnablesTheWizards() throws Exception {
        // The loop waits up to 400 × 25 ms, about 10 seconds, for the assistant frame to show and
        // button 4 to be enabled. With full rights all five wizard buttons must then be on.
        pick(MN_Assistant);
        Field f = NBAssistant.class.getDeclaredField("buttons");
        f.setAccessible(true);
        Component[] buttons = (Component[])f.get(null);
        for (int t = 0; t < 400 && !(launch.ast_app != null && launch.ast_app.getFrame().isShowing()
                                     && buttons[4].isEnabled()); t++)
            Thread.sleep(25);
        assertTrue(launch.ast_app.getFrame().isShowing());
        for (int i = 0; i < 5; i++)
            assertTrue("wizard " + i, buttons[i].isEnabled());
        EventQueue.invokeAndWait(() -> launch.ast_app.getFrame().setVisible(false));
    }

    @Test
    public void eachStartMenuAppOpensItsWindow() throws Exception {
        // Hiding first makes each isShowing check in waitForApps depend only on the picks below.
        hideApps();
        // Commands are taken from the menu items themselves, so the test follows whatever the menu
        // holds.
        for (int i = 0; i < 7; i++)
            pick(((javax.swing.AbstractButton)menu(0).getItem(i)).getActionCommand());
        waitForApps();
    }

    @Test
    public void eachPictureButtonOpensItsApp() throws Exception {
        hideApps();
        final Component canvas = launch.getContentPane().getComponent(1);   // the picture, under the menus
        // Seven x, y points in the picture's own coordinates, one inside each app's clickable
        // zone. waitForApps checks every app afterwards, so the order of the points does not
        // matter.
        int[][] zones = { { 100, 90 }, { 240, 60 }, { 380, 90 }, { 240, 170 }, { 100, 240 }, { 240, 280 }, { 380, 240 } };
        for (int[] z : zones) {
            // A move, a press and a release of button 1 are dispatched at the same point, in that
            // order, on the event thread, as a real click produces.
            EventQueue.invokeAndWait(() -> {
                long now = System.currentTimeMillis();
                canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, now, 0, z[0], z[1], 0, false));
                canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, now, MouseEvent.BUTTON1_DOWN_MASK, z[0], z[1], 1, false, MouseEvent.BUTTON1));
                canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, now, 0, z[0], z[1], 1, false, MouseEvent.BUTTON1));
            });
        }
        waitForApps();
    }
}
