package vrts.nbu.admin.amtr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonMenuItem;
import vrts.nbu.MOM;

/** The activity monitor's jobs, each started as its menu starts it, against the stand-in. */
public class AmtrJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private File data;
    private Frame frame;
    private Amtr amtr;

    @Before
    public void start() throws Exception {
        data = tmp.newFolder("sample");
        Path from = Paths.get("stubs/sample");
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator)
                Files.copy(p, data.toPath().resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new StandInServer(0, data);
        server.start();
        MOM.init(new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0));
        EventQueue.invokeAndWait(() -> {
            frame = new Frame();
            amtr = new Amtr();
            amtr.setData("admin", "admin", "127.0.0.1", server.getPort(), 0, false);
            amtr.DEM_OK = false;
            frame.add(amtr);
            frame.setSize(800, 500);
            frame.setVisible(true);
        });
    }

    @After
    public void stop() throws Exception {
        EventQueue.invokeAndWait(() -> frame.dispose());
        server.stop();
    }

    private void menu(AmtrMenu menu, String name) throws Exception {
        EventQueue.invokeAndWait(() -> ((CommonMenuItem) menu.menuItems.get(name))
            .actionPerformed(new ActionEvent(menu, ActionEvent.ACTION_PERFORMED, name)));
    }

    private AmtrMenuBar menuBar() {
        return (AmtrMenuBar) amtr.toolBarPanel.menuBar;
    }

    @Test
    public void jobsAreListedAndRefreshed() throws Exception {
        Thread.sleep(3000);
        System.out.println("before: " + amtr.getJobData().getJobItems().length + " modal " + amtr.in_modal_state + " asynch " + amtr.asynch_refresh_in_progress);
        menu(menuBar().viewMenu, "refresh");
        System.out.println(new String(Files.readAllBytes(new File(data, "requests.log").toPath())));
        assertEquals(5, amtr.getJobData().getJobItems().length);
    }
}
