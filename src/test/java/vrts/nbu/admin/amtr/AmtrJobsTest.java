/*
 * Drives the activity monitor Amtr through its own menus against a StandInServer filled from the
 * sample folder. start logs on and points MOM's stored connection at this server. It then drops
 * the JVM-wide named activity table and shows Amtr in a frame on the event thread. Finally it
 * waits for the first load of five jobs. The tests pick menu items through menu, select rows
 * through select, and answer pop-up windows from a helper thread through answer. They check the
 * job list, the server's data/changes.log of job commands, or requests.log of what the client
 * sent. stop closes the window, disposes every window, and stops each monitor connection and sr
 * before the server.
 */
package vrts.nbu.admin.amtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;

/**
 * The activity monitor's jobs, each started from its menu as the program joins it, against the
 * stand-in with the sample jobs (two finished, one running, one queued backup and a restore).
 */
public class AmtrJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    /**
     * Root of the copied sample; tests read and edit data/jobs, data/changes.log and requests.log
     * under it.
     */
    private File data;
    private Frame frame;
    private Amtr amtr;
    private ServerRequest sr;

    @Before
    public void start() throws Exception {
        data = tmp.newFolder("sample");
        SampleFolder.copyTo(data);
        server = new StandInServer(0, data);
        server.start();
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        sr.Logon("auth.conf");
        MOM.init(sr);
        // MOM keeps the connection of the first init in this JVM; server questions go to this stand-in
        Field mySR = MOM.class.getDeclaredField("mySR");
        mySR.setAccessible(true);
        mySR.set(null, sr);
        // the activity table is kept by name for the life of the JVM: each test gets a new one
        Field tables = CommonTable.class.getDeclaredField("namedTables");
        tables.setAccessible(true);
        // The map may still be null when no table has been named yet in this JVM.
        if (tables.get(null) != null)
            ((java.util.Map<?, ?>) tables.get(null)).remove(AmtrActivityTable.class.getName());
        // The frame and monitor are built on the event thread. The wait below counts the first
        // load as done only when five jobs are listed, no modal state is active and the auto
        // refresher's first refresh is over. Tests starting earlier would race that load.
        EventQueue.invokeAndWait(() -> {
            frame = new Frame();
            amtr = new Amtr();
            // The monitor gets its own credentials and port and keeps its own connections in
            // logonToServer, which stop ends separately from sr.
            amtr.setData("admin", "admin", "127.0.0.1", server.getPort(), 0, false);
            amtr.DEM_OK = false;    // error messages are not queued as dialogs
            frame.add(amtr);
            frame.setSize(800, 500);
            frame.setVisible(true);
        });
        // the window's first load
        waitFor(() -> amtr.getJobData().getJobItems().length == 5 && !amtr.in_modal_state
            && !amtr.amtrAutoRefresher.firstRefresh);
    }

    @After
    public void stop() throws Exception {
        // closing the window stops the auto refresh and ends the server's view
        EventQueue.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        // Disposing every window also removes dialogs and detail frames a test opened, so none
        // carries into the next test.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
        // the connections' port is kept for the JVM until the last one stops
        for (Object r : amtr.logonToServer.serverRequestVector)
            ((ServerRequest) r).StopServerIntf(true);
        sr.StopServerIntf(true);
        server.stop();
    }

    /**
     * Polls every 50 ms on the calling thread and fails the test once 8 seconds have passed.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * The item is looked up by command name in the menu's menuItems map. Its actionPerformed runs
     * on the event thread, and invokeAndWait returns only after the handler does.
     */
    private void menu(AmtrMenu menu, String name) throws Exception {
        EventQueue.invokeAndWait(() -> ((CommonMenuItem) menu.menuItems.get(name))
            .actionPerformed(new ActionEvent(menu, ActionEvent.ACTION_PERFORMED, name)));
    }

    private AmtrMenuBar menuBar() {
        return (AmtrMenuBar) amtr.toolBarPanel.menuBar;
    }

    /** selects the rows of the given jobs as a click in the table does */
    private void select(int... ids) throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Component 0 of the activity panel is its CommonTable. Rows are taken to follow the
            // order of getJobItems, so a job's index there is its row.
            CommonTable table = (CommonTable) amtr.activityTable.getComponent(0);
            table.clearSelection();
            AmtrJobItem[] items = amtr.getJobData().getJobItems();
            for (int id : ids)
                for (int row = 0; row < items.length; row++)
                    if (items[row].getJobId() == id)
                        table.addRowSelectionInterval(row, row);
        });
    }

    /** answers the first window of the type that shows, from another thread */
    private <T extends Window> Thread answer(Class<T> type, Consumer<T> action) {
        // Polls every 50 ms for up to 8 seconds for a showing window of the type and applies the
        // action once, on this helper thread. Callers start it before the pick that opens the
        // window and join it afterwards.
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 8000;
            while (System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing()) {
                        action.accept(type.cast(w));
                        return;
                    }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.start();
        return t;
    }

    private List<String> changes() throws Exception {
        // Lines the server recorded for job commands, such as bpdbjobs -delete; the tests compare
        // the first line or the whole list.
        return Files.readAllLines(new File(data, "data/changes.log").toPath());
    }

    private String requests() throws Exception {
        return new String(Files.readAllBytes(new File(data, "requests.log").toPath()), StandardCharsets.UTF_8);
    }

    /**
     * substring(1) drops the leading 4, so a copy of queued job 4's line becomes job 6. The next
     * refresh then finds a sixth, queued job.
     */
    private void addJob6() throws Exception {
        String queued = Files.readAllLines(new File(data, "data/jobs").toPath()).stream()
            .filter(l -> l.startsWith("4,")).findFirst().get();
        Files.write(new File(data, "data/jobs").toPath(), Arrays.asList("6" + queued.substring(1)),
            StandardOpenOption.APPEND);
    }

    private AmtrJobItem job(int id) {
        for (AmtrJobItem item : amtr.getJobData().getJobItems())
            if (item.getJobId() == id)
                return item;
        return null;
    }

    @Test
    public void jobsAreListedAndRefreshed() throws Exception {
        assertEquals(Integer.valueOf(71), job(2).getStatus());
        assertEquals("127.0.0.1", job(2).getMasterServerName());
        assertTrue(job(3).isActive());
        addJob6();
        menu(menuBar().viewMenu, "refresh");
        // Five sample jobs plus job 6.
        assertEquals(6, amtr.getJobData().getJobItems().length);
        assertTrue(job(6).isQueued());
        // the view the server keeps is refreshed, not started again
        assertTrue(requests().contains("pCode 10\n  1\n  refresh"));
    }

    @Test
    public void autoRefreshRunsAtTheChosenRate() throws Exception {
        // Opening preferences creates amtrPreferencesDialog, whose server access panel is then
        // edited on the event thread.
        menu(menuBar().viewMenu, "preferences");
        AmtrServerAccessPanel panel = amtr.actionListener.amtrPreferencesDialog.getAmtrServerAccessPanel();
        EventQueue.invokeAndWait(() -> panel.txtRefreshRate.setText("1"));
        // Waiting until the panel reads back 1 makes sure Apply takes the typed rate.
        waitFor(() -> panel.getPanelRefreshRate() == 1);
        EventQueue.invokeAndWait(() -> {
            panel.cmdApply.getActionListeners()[0].actionPerformed(
                new ActionEvent(panel.cmdApply, ActionEvent.ACTION_PERFORMED, ""));
            amtr.actionListener.amtrPreferencesDialog.hide();
        });
        // With a one-second rate stored, job 6, added only to the file, must appear within
        // waitFor's 8 seconds with no refresh picked.
        assertEquals(1, amtr.getPreferences().getRefreshRate());
        addJob6();
        waitFor(() -> job(6) != null);
    }

    @Test
    public void jobDetailsOpenForTheSelectedJob() throws Exception {
        // The frame found must hold the very same AmtrJobItem object that the list holds for job
        // 1.
        select(1);
        menu(menuBar().viewMenu, "job-details");
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof AmtrJobDetailsFrame
            && w.isShowing() && ((AmtrJobDetailsFrame) w).getJobItem() == job(1)));
    }

    /**
     * The filter dialog's Apply reacts to mouse presses, so each of its mouse listeners gets a
     * press on the event thread.
     */
    private void commitFilters() throws Exception {
        EventQueue.invokeAndWait(() -> {
            AmtrFilterDialog dialog = amtr.amtrFilterDialog;
            for (MouseListener l : dialog.status_Filter_Apply.getMouseListeners())
                l.mousePressed(new MouseEvent(dialog.status_Filter_Apply, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        });
    }

    @Test
    public void filterByColumnAndHideColumns() throws Exception {
        menu(menuBar().viewMenu, "set_filter");
        AmtrFilterDialog dialog = amtr.amtrFilterDialog;
        assertTrue(dialog.isShowing());
        // client column: exact "client1"; status column hidden
        EventQueue.invokeAndWait(() -> {
            dialog.status_Filter_RE[7].setText("client1");
            dialog.modifier[7].setSelectedItem(AmtrFilterDialog.archTypes[1]);
            dialog.hideColsCkBox[4].setState(true);
        });
        commitFilters();
        // Only jobs 1 and 5 in the sample have client1 as client.
        assertEquals(2, amtr.getJobData().getJobItems().length);
        assertTrue(job(1) != null && job(5) != null);
        assertTrue(amtr.activityTable.hideColsGet()[4]);
        // a regular expression on the policy column
        EventQueue.invokeAndWait(() -> {
            dialog.status_Filter_RE[7].setText("");
            // archTypes[0] with empty text takes the client filter off, and archTypes[5] turns
            // column 5 into a pattern filter. Three sample jobs have a policy matching daily_.*.
            dialog.modifier[7].setSelectedItem(AmtrFilterDialog.archTypes[0]);
            dialog.status_Filter_RE[5].setText("daily_.*");
            dialog.modifier[5].setSelectedItem(AmtrFilterDialog.archTypes[5]);
        });
        commitFilters();
        assertEquals(3, amtr.getJobData().getJobItems().length);
    }

    @Test
    public void aBadPatternIsRefused() throws Exception {
        menu(menuBar().viewMenu, "set_filter");
        AmtrFilterDialog dialog = amtr.amtrFilterDialog;
        EventQueue.invokeAndWait(() -> {
            // daily_( has an unclosed group and does not compile. The answer thread hides the
            // dialog that then shows.
            dialog.status_Filter_RE[5].setText("daily_(");
            dialog.modifier[5].setSelectedItem(AmtrFilterDialog.archTypes[5]);
        });
        Thread told = answer(Dialog.class, d -> d.setVisible(false));
        commitFilters();
        told.join();
        // The refused pattern leaves column 5 UNFILTERED and all five jobs listed.
        assertEquals(AmtrFilters.UNFILTERED, amtr.getFilters().get_re_Type(5));
        assertEquals(5, amtr.getJobData().getJobItems().length);
    }

    @Test
    public void finishedJobsAreDeleted() throws Exception {
        select(1, 2);
        menu(menuBar().editMenu, "delete");
        // Both ids go in one bpdbjobs -delete command, in either order, and the list drops to
        // three jobs.
        assertTrue(changes().toString(), changes().get(0).matches("bpdbjobs -M 127.0.0.1 -delete (1,2|2,1)"));
        assertEquals(3, amtr.getJobData().getJobItems().length);
        assertEquals(null, job(1));
    }

    @Test
    public void runningJobsAreCancelled() throws Exception {
        select(3, 4);
        menu(menuBar().editMenu, "kill-job");
        // Running job 3 and queued job 4 are sent together in one -kill command.
        assertTrue(changes().toString(), changes().get(0).matches("bpdbjobs -M 127.0.0.1 -kill (3,4|4,3)"));
    }

    @Test
    public void allBackupsAreKilled() throws Exception {
        menu(menuBar().editMenu, "kill-all-backups");
        // This pick needs no selection and must send exactly one command.
        assertEquals(Arrays.asList("bpdbjobs -M 127.0.0.1 -kill_all"), changes());
    }

    @Test
    public void troubleshooterExplainsAFailedJob() throws Exception {
        select(2);
        menu(menuBar().helpMenu, "troubleshooter");
        // actives maps each job item to its open display, so the display is found with the same
        // item object the list holds.
        AmtrTroubleDisplay1 display = (AmtrTroubleDisplay1) AmtrTroubleDisplay1.actives.get(job(2));
        assertTrue(display.isShowing());
        assertTrue(display.textArea.getText(), display.textArea.getText().contains("71")
            && display.textArea.getText().contains("none of the files in the file list exist"));
        // the recommendation, for the originating server's platform
        EventQueue.invokeAndWait(() -> display.nextButton.dispatchEvent(
            new ActionEvent(display.nextButton, ActionEvent.ACTION_PERFORMED, "")));
        assertTrue(display.textArea.getText(), display.textArea.getText().contains("case sensitive"));
        // another context is read again through the monitor
        EventQueue.invokeAndWait(() -> {
            // Choosing context 2 and calling itemStateChanged by hand imitates a selection. The
            // new text is fetched through the server, as the bperror request with -platform NTx
            // below shows.
            display.contextChoice.select(2);
            display.itemStateChanged(new ItemEvent(display.contextChoice, ItemEvent.ITEM_STATE_CHANGED,
                display.contextChoice.getSelectedItem(), ItemEvent.SELECTED));
        });
        assertTrue(display.textArea.getText(), display.textArea.getText().contains("drive letter"));
        assertTrue(requests().contains("bperror -statuscode 71 -recommendation -platform NTx"));
        EventQueue.invokeAndWait(() -> display.closeButton.dispatchEvent(
            new ActionEvent(display.closeButton, ActionEvent.ACTION_PERFORMED, "")));
        // Close must hide the display, remove it from actives and clear tsBusy in the
        // troubleshooter.
        assertFalse(display.isShowing());
        assertTrue(AmtrTroubleDisplay1.actives.isEmpty());
        assertFalse(amtr.amtrTroubleMaker.tsBusy);
    }

    @Test
    public void theListIsSavedToAFile() throws Exception {
        File saved = new File(tmp.getRoot(), "jobs.txt");
        // With savedFileName set, save writes to that path, and no file dialog is answered in this
        // test.
        amtr.savedFileName = saved.getPath();
        menu(menuBar().fileMenu, "save");
        List<String> lines = Files.readAllLines(saved.toPath());
        assertEquals(5, lines.size());
        // One tab-separated line per job: job 2 starts with its id, type, state, status 71 and
        // policy.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.startsWith("2\tBackup\tDone\t71\tdaily_unix\t")));
    }

    @Test
    public void theMasterServerIsChanged() throws Exception {
        // The helper thread types localhost into the InputTextDialog that change-host opens and
        // presses OK.
        Thread asked = answer(InputTextDialog.class, d -> {
            d.setInputText("localhost");
            d.okButton_clicked();
        });
        menu(menuBar().fileMenu, "change-host");
        asked.join();
        assertEquals("localhost", amtr.getHostName());
        // After the change the monitor asks bpdbjobs for all columns with -M localhost. It then
        // reloads five jobs, each carrying the new master server name.
        assertTrue(requests().contains("bpdbjobs -report -all_columns -stay_alive -M localhost"));
        assertEquals(5, amtr.getJobData().getJobItems().length);
        assertEquals("localhost", job(1).getMasterServerName());
    }
}
