/*
 * Test fixture that hosts a Launch applet in a JFrame and supplies applet parameters, a codebase
 * folder and a StandInServer over a copy of the sample folder. Tests call start, then
 * enterPassword, then waitForStart, since init runs queued on the event thread and ends only after
 * the login; stop tears it all down. Static helpers poll Window.getWindows every 25 ms for dialogs
 * and windows and walk component trees for labels or a component class. As AppletContext it
 * records shown documents and returns nothing for streams, audio and named applets.
 */
package vrts.nbu.admin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPasswordField;

import stubs.server.SampleFolder;
import stubs.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.WordWrapLabel;

/**
 * Test helper: the applet host for a Launch (a frame, applet parameters, images, documents)
 * and the master server stand-in with a copy of the sample folder, on a free port.
 */
class LaunchHost implements AppletStub, AppletContext {

    /**
     * Working folder with the sample copy, the codebase directory and any files made by write.
     */
    final File folder;
    /**
     * Set by start; null until then, which stop allows for.
     */
    StandInServer server;
    /**
     * Applet parameters read by getParameter: HostName, width and height are set in the
     * constructor, ServerPort and UserName in start; tests add more before start.
     */
    final Map<String, String> params = new HashMap<String, String>();
    /**
     * A synchronized list, since showDocument may run on the event thread while a test reads it.
     */
    final List<URL> documents = Collections.synchronizedList(new ArrayList<URL>());
    final Launch launch;
    final JFrame frame = new JFrame();
    /**
     * Counted down once launch.init returns; waitForStart waits on it.
     */
    private final java.util.concurrent.CountDownLatch initDone = new java.util.concurrent.CountDownLatch(1);

    LaunchHost(File folder, Launch launch) throws Exception {
        this.folder = folder;
        this.launch = launch;
        SampleFolder.copyTo(folder);
        params.put("HostName", "localhost");
        params.put("width", "700");
        params.put("height", "500");
    }

    /**
     * Writes a file in folder, one line per argument, replacing any earlier content.
     */
    void write(String name, String... lines) throws Exception {
        Files.write(new File(folder, name).toPath(), java.util.Arrays.asList(lines));
    }

    /** Starts the stand-in and runs the applet's init (which waits for the login) on a thread. */
    void start() throws Exception {
        // getCodeBase and getDocumentBase both point at this directory.
        new File(folder, "codebase").mkdirs();
        // getPort gives the port the server actually uses, passed on as ServerPort.
        server = new StandInServer(0, folder);
        server.start();
        params.put("ServerPort", String.valueOf(server.getPort()));
        params.put("UserName", "admin");
        // invokeAndWait, so the applet has its stub and sits in the frame before init is queued.
        EventQueue.invokeAndWait(() -> {
            launch.setStub(this);
            frame.getContentPane().add(launch);
            frame.setSize(700, 500);
        });
        // the applet host calls init on the event thread
        EventQueue.invokeLater(() -> {
            // Queued without waiting, so start returns while init still waits for the login.
            launch.init();
            initDone.countDown();
        });
    }

    /** Types the password into the login screen and presses Enter there. */
    void enterPassword(String password) throws Exception {
        JPasswordField field = null;
        // Polls up to 400 times, 25 ms apart (10 seconds), for a password field in the applet's
        // content pane.
        for (int i = 0; i < 400 && field == null; i++) {
            Thread.sleep(25);
            field = find(launch.getContentPane(), JPasswordField.class);
        }
        if (field == null)
            throw new AssertionError("no login screen");
        final JPasswordField f = field;
        // Posting the action event on the event thread acts as pressing Enter in the field.
        EventQueue.invokeLater(() -> {
            f.setText(password);
            f.postActionEvent();
        });
    }

    /** Waits for the end of init. */
    void waitForStart() throws Exception {
        // Allows 60 seconds for init to end; a timeout fails the test with AssertionError.
        if (!initDone.await(60, java.util.concurrent.TimeUnit.SECONDS))
            throw new AssertionError("init did not end");
    }

    /** Waits for an attention dialog, closes it and returns its text. */
    static String answerAttention() throws Exception {
        AttentionDialog shown = null;
        // Polls for up to 10 seconds; if several AttentionDialogs show, the last one listed is
        // taken.
        for (int i = 0; i < 400 && shown == null; i++) {
            Thread.sleep(25);
            for (Window w : Window.getWindows())
                if (w instanceof AttentionDialog && w.isShowing())
                    shown = (AttentionDialog)w;
        }
        if (shown == null)
            throw new AssertionError("no attention dialog");
        final AttentionDialog dialog = shown;
        // The text is read before the dialog is hidden.
        String text = texts(dialog);
        EventQueue.invokeAndWait(() -> dialog.setVisible(false));
        return text;
    }

    /** Waits for a showing window of the class (or a window titled so) and returns it. */
    static Window waitForWindow(Class<?> type, String title) throws Exception {
        // 600 tries, 25 ms apart (about 15 seconds); a null type or title matches any window,
        // otherwise a Frame's or Dialog's title must start with the given text.
        for (int i = 0; i < 600; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && (type == null || type.isInstance(w))
                    && (title == null || (w instanceof java.awt.Frame && ((java.awt.Frame)w).getTitle().startsWith(title))
                        || (w instanceof java.awt.Dialog && ((java.awt.Dialog)w).getTitle().startsWith(title))))
                    return w;
            Thread.sleep(25);
        }
        throw new AssertionError("no window " + (type != null ? type.getName() : title));
    }

    /**
     * Collects the text of each WordWrapLabel, AWT Label and JLabel depth first, each followed by
     * a newline; a label's own children are not searched.
     */
    static String texts(Container c) {
        StringBuilder sb = new StringBuilder();
        for (Component child : c.getComponents()) {
            if (child instanceof WordWrapLabel)
                sb.append(((WordWrapLabel)child).getText()).append('\n');
            else if (child instanceof java.awt.Label)
                sb.append(((java.awt.Label)child).getText()).append('\n');
            else if (child instanceof javax.swing.JLabel)
                sb.append(((javax.swing.JLabel)child).getText()).append('\n');
            else if (child instanceof Container)
                sb.append(texts((Container)child));
        }
        return sb.toString();
    }

    /**
     * Depth-first search for the first component of the given type, or null.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T t = find((Container)child, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    void stop() throws Exception {
        // Disposes every window in the VM, not only this host's frame, on the event thread, then
        // stops the server if start made one.
        EventQueue.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
        if (server != null)
            server.stop();
    }

    // AppletStub
    public boolean isActive() { return true; }
    /**
     * The document base is the same codebase folder URL.
     */
    public URL getDocumentBase() { return getCodeBase(); }
    public URL getCodeBase() {
        try {
            return new File(folder, "codebase").toURI().toURL();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    public String getParameter(String name) { return params.get(name); }
    public AppletContext getAppletContext() { return this; }
    /**
     * Resize requests are ignored, so the frame keeps its 700 by 500 size.
     */
    public void appletResize(int width, int height) { }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    /**
     * The hosted Launch is the only applet listed, while getApplet by name gives null.
     */
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(launch)); }
    /**
     * Documents are recorded whatever the target, for tests to inspect instead of opening them.
     */
    public void showDocument(URL url) { documents.add(url); }
    public void showDocument(URL url, String target) { documents.add(url); }
    public void showStatus(String status) { }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.<String>emptyIterator(); }
}
