package vrts.nbu.admin.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.utilities.InputTextDialog;
import vrts.nbu.MOM;

/**
 * The report window on a Master of Masters (the stand-in's globals say so, its configuration
 * names a second master): a report for all recognized masters runs once per master, and an
 * appended master gets its own report.
 */
public class ReportMultiMasterTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    static StandInServer server;
    static final String HOST = "127.0.0.1";
    static ReportFrame frame;
    static ReportPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        File data = tmp.newFolder("data");
        // These credentials must match the ones ReportFrame logs on with below.
        write(new File(data, "users"), "admin secret");
        write(new File(data, "auth.conf"), "admin Admin=ALL JBP=ALL");
        File commands = new File(data, "commands");
        commands.mkdir();
        // the sample's global attributes, with the Master of Masters flag on
        Files.copy(new File("stubs/sample/commands/bpclvalid").toPath(), new File(commands, "bpclvalid").toPath());
        new File(data, "data").mkdir();
        String globals = new String(Files.readAllBytes(new File("stubs/sample/data/globals").toPath()));
        write(new File(data, "data/globals"), globals.replace("MOMOK=0", "MOMOK=1"));
        // With -l the script prints the version line. Otherwise it prints a configuration with two
        // KNOWN_MASTER entries, and that makes master2 the second master.
        write(new File(commands, "bpgetconfig"), "case $1 in -l) echo 'Server;Linux;3.4;Server;3.4.1GA;340000' ;;"
              + " *) printf 'SERVER = " + HOST + "\\nKNOWN_MASTER = " + HOST + "\\nKNOWN_MASTER = master2\\n' ;; esac");
        // bperror echoes its arguments, so the report text is the command line the window built.
        write(new File(commands, "bperror"), "echo bperror \"$@\"");
        // Each client is named after the fourth argument, so the client list shows which server
        // was queried.
        write(new File(commands, "bpclclients"), "echo CLIENT client-of-$4 PC Windows");
        server = new StandInServer(0, data);
        server.start();
        frame = new ReportFrame(HOST, server.getPort(), "admin", "secret", 0, false);
        panel = frame.m_ReportPanel;
        assertTrue(MOM.isMOM());
    }

    @AfterClass
    public static void stop() {
        frame.CloseWindow(null);
        server.stop();
    }

    static void write(File f, String line) throws Exception {
        Files.write(f.toPath(), Arrays.asList(line));
    }

    /** Chooses Problems on the tool bar, which shows the criteria window. */
    static void openProblems() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Tool bar actions are fired on the event thread, as a click would be.
            ReportToolBarButton b = panel.m_ReportToolBar.buttons[ReportManager.PROBLEMS];
            b.small.actionPerformed(new java.awt.event.ActionEvent(b.small, 0, ""));
        });
    }

    /** Chooses Problems and presses the criteria window's Run. */
    static String runProblems() throws Exception {
        openProblems();
        return run();
    }

    static String run() throws Exception {
        EventQueue.invokeAndWait(() -> {
            ReportCriteriaDialog d = panel.m_ReportCriteriaDialog;
            d.actionPerformed(new java.awt.event.ActionEvent(d.m_Run, 0, ""));
        });
        // The text is read after invokeAndWait returns, so Run's handler has already finished.
        return panel.m_MainTextArea.getText().trim();
    }

    @Test(timeout = 20000)
    public void criteriaOfferTheClientsOfTheMasterPickedInTheTable() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // The tree picks the first row and the table picks master2, so the client list must
            // come from master2.
            panel.m_ServerTree.setSelectionRow(0);
            panel.m_ServerList.setSelectedIndex(1);
        });
        openProblems();
        vrts.common.utilities.OptionBox clients = panel.m_ReportCriteriaDialog.m_Client;
        assertEquals("client-of-master2", clients.getItem(clients.getItemCount() - 1));
    }

    @Test(timeout = 20000)
    public void allRecognizedMastersThenAnAppendedOne() throws Exception {
        // the last tree node is the one for all recognized masters
        EventQueue.invokeAndWait(() -> panel.m_ServerTree.setSelectionRow(panel.m_ServerTree.getRowCount() - 1));
        String text = runProblems();
        // Each master's report is separated by a blank line, so two masters give two parts.
        String[] lines = text.split("\n\\s*\n");
        assertEquals(text, 2, lines.length);
        assertTrue(text, lines[0].startsWith("bperror -columns 9999 -U -problems -X -d ") && lines[0].endsWith(" -M " + HOST));
        assertTrue(text, lines[1].endsWith(" -M master2"));

        // Append: the tool bar button asks for the name in a modal window, answered here
        EventQueue.invokeLater(() -> {
            ReportToolBarButton b = panel.m_ReportToolBar.buttons[ReportManager.APPEND_SERVER];
            b.small.actionPerformed(new java.awt.event.ActionEvent(b.small, 0, ""));
        });
        InputTextDialog dlg = null;
        // The loop polls until the dialog shows; the test timeout bounds it if it never does.
        while (dlg == null) {
            for (Window w : Window.getWindows())
                if (w instanceof InputTextDialog && w.isShowing())
                    dlg = (InputTextDialog) w;
            Thread.sleep(50);
        }
        final InputTextDialog d = dlg;
        EventQueue.invokeAndWait(() -> { d.setInputText("127.0.0.2"); d.okButton_clicked(); });
        // The empty task runs after everything queued by OK, so the tree already holds the new
        // server when it is checked.
        EventQueue.invokeAndWait(() -> { });
        assertEquals("127.0.0.2", panel.m_serverGroup.getTreeCurrentServer().getNameGui());
        assertTrue(runProblems().endsWith("-M 127.0.0.2"));
    }

    @Test(timeout = 20000)
    public void criteriaOfferTheClientsOfEachServerPickedInTheTree() throws Exception {
        vrts.common.utilities.OptionBox clients = panel.m_ReportCriteriaDialog.m_Client;
        // The second pass picks a different server from the first, so a client chosen for row 2
        // must not carry over to row 1.
        for (final int row : new int[] { 2, 1 }) {
            EventQueue.invokeAndWait(() -> panel.m_ServerTree.setSelectionRow(row));
            String name = panel.m_serverGroup.getTreeCurrentServer().getNameGui();
            assertEquals("client-of-" + name, clients.getItem(clients.getItemCount() - 1));
            // the client run on the server picked before is not kept for this one, but is kept
            // from one run to the next on the same server
            openProblems();
            assertEquals(LocalizedConstants.LB_All, clients.getSelectedItem());
            EventQueue.invokeAndWait(() -> clients.setSelectedItem("client-of-" + name));
            run();
            openProblems();
            assertEquals("client-of-" + name, clients.getSelectedItem());
            String text = run();
            // The client name must be followed by a space, and the command must end with this
            // server's -M.
            assertTrue(text, text.contains("-client client-of-" + name + " ") && text.endsWith("-M " + name));
        }
    }
}
