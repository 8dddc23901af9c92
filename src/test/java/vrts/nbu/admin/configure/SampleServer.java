package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;

/** The stand-in with a copy of the repository's sample folder (user admin/admin), on a free port. */
class SampleServer {

    final File folder;
    final StandInServer server;

    SampleServer(File folder) throws Exception {
        this.folder = folder;
        SampleFolder.copyTo(folder);
        // Removes the log so that changes() reports only the commands recorded by this server's
        // scripts.
        new File(folder, "data/changes.log").delete();
        // Port 0 lets the server take a free port, and port() reports the one it took.
        server = new StandInServer(0, folder);
        server.start();
    }

    /** What Launch does after the login: MOM learns the admin command folder. */
    void initMOM() throws Exception {
        ServerRequest sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", port(), 0);
        sr.Logon("auth.conf");
        MOM.init(sr);
    }

    int port() {
        return server.getPort();
    }

    /** The change commands the sample scripts recorded. */
    List<String> changes() throws IOException {
        File log = new File(folder, "data/changes.log");
        return log.exists() ? Files.readAllLines(log.toPath()) : List.of();
    }

    void write(String name, String... lines) throws IOException {
        Files.write(new File(folder, name).toPath(), List.of(lines));
    }

    /**
     * Runs the action on a thread of its own, waits for the attention dialog it shows, closes
     * it and returns its message.
     */
    static String answerAttention(Runnable action) throws Exception {
        // The action may block until its dialog is hidden, so it runs on its own thread and not on
        // the caller's.
        Thread run = new Thread(action);
        run.start();
        AttentionDialog shown = null;
        // Polls 200 times at 25 ms, so it gives up after about five seconds.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(25);
            for (Window w : Window.getWindows())
                if (w instanceof AttentionDialog && w.isShowing())
                    shown = (AttentionDialog)w;
        }
        if (shown == null)
            throw new AssertionError("no attention dialog");
        String text = text(shown);
        final AttentionDialog dialog = shown;
        // The dialog is hidden on the event thread, which lets the action finish. The join then
        // waits at most five seconds.
        EventQueue.invokeAndWait(() -> dialog.setVisible(false));
        run.join(5000);
        return text;
    }

    /**
     * Joins the text of every WordWrapLabel in component order, depth first. Other containers are
     * searched, but a label's own children are not.
     */
    private static String text(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component child : c.getComponents()) {
            if (child instanceof WordWrapLabel)
                sb.append(((WordWrapLabel)child).getText());
            else if (child instanceof Container)
                sb.append(text((Container)child));
        }
        return sb.toString();
    }

    static void disposeWindows() throws Exception {
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    void stop() {
        server.stop();
    }
}
