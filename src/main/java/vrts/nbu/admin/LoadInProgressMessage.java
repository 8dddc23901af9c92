package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

/**
 * The "loading" dialog. <code>startLoad</code> shows it, runs the worker's
 * <code>loadData</code> off the event thread for each machine named, closes the
 * dialog and then calls the worker's <code>finished</code>; if the user presses
 * the interrupt button the dialog closes at once and the worker's
 * <code>interrupted</code> is called instead. <code>startLoad</code> returns
 * when the dialog has closed.
 */
public class LoadInProgressMessage extends Dialog implements LocalizedConstants
{
    public static int DEBUG_LEVEL = 134217728;

    private int numberOfFrames = 5;
    private int imageWidth = 105;
    private int imageHeight = 35;
    private int dialogWidth = 250;
    private int dialogHeight = 125;

    private boolean modal;
    private Label messageLabel;
    private Animation animation;

    private LoadInProgressWorker worker;
    private String[] machineNames;
    private Object client;
    private Thread loadThread;
    private boolean loadStarted = false;
    private boolean loadDone = false;
    private boolean loadInterrupted = false;

    /**
     * @param frame the parent frame
     * @param modal whether the dialog blocks input to the other windows
     * @param interruptible whether the dialog shows a button that stops the load
     */
    public LoadInProgressMessage(Frame frame, boolean modal, boolean interruptible) {
        // A null frame is replaced by a new Frame that is never shown. startLoad then centers the
        // dialog on the screen, and its cast of getParent to Frame always holds.
        super(frame == null ? new Frame() : frame, modal);
        this.modal = modal;
        // This runs before Animation is built and before setSize, so the configured image and
        // dialog sizes are the ones used.
        getDialogDefaults();

        setLayout(new BorderLayout());
        messageLabel = new Label("", Label.CENTER);
        add("North", messageLabel);

        Panel center = new Panel(new FlowLayout(FlowLayout.CENTER));
        animation = new Animation();
        center.add(animation);
        add("Center", center);

        if (interruptible) {
            Panel south = new Panel(new FlowLayout(FlowLayout.CENTER));
            Button interruptButton = new Button(BT_Interrupt);
            interruptButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    interruptLoad();
                }
            });
            south.add(interruptButton);
            add("South", south);
        }

        // A modal dialog blocks in setVisible(true), so the load is started from componentShown.
        // loadStarted keeps this path and the non-modal path from starting it twice.
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                startLoadThread();
            }
        });
        setSize(dialogWidth, dialogHeight);
    }

    /**
     * Shows the dialog and loads the data of the given machine or machines.
     * @param machines a machine name, or a <code>String[]</code> of them: the
     * worker's <code>loadData</code> is called once for each
     * @param client handed to each <code>loadData</code> call
     * @param worker the worker that loads the data
     */
    public void startLoad(Object machines, Object client, LoadInProgressWorker worker) {
        if (machines instanceof String[]) {
            machineNames = (String[]) machines;
        }
        else {
            // A null or single machine still gives one loadData call, and null is passed as an
            // empty name. An empty String[] gives no calls, but loadEnded still runs and finished
            // is called.
            machineNames = new String[] { machines == null ? "" : machines.toString() };
        }
        this.client = client;
        this.worker = worker;
        // The flags are reset under the lock because the load thread and the event thread read and
        // set them.
        synchronized (this) {
            loadStarted = false;
            loadDone = false;
            loadInterrupted = false;
        }
        setMessage(machineNames.length > 0 ? machineNames[0] : "");

        Frame parent = (Frame) getParent();
        if (parent.isShowing()) {
            Rectangle bounds = parent.getBounds();
            // The dialog is centered on the parent. For example, a parent at x=100 with width 650
            // and a dialog width of 250 gives x = 100 + (650 - 250) / 2 = 300.
            setLocation(bounds.x + (bounds.width - dialogWidth) / 2,
                        bounds.y + (bounds.height - dialogHeight) / 2);
        }
        else {
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation((screen.width - dialogWidth) / 2, (screen.height - dialogHeight) / 2);
        }

        animation.start();
        if (!modal) {
            // a non-modal dialog does not block in setVisible, so the load starts here
            startLoadThread();
        }
        setVisible(true);

        // A modal dialog gets here only after loadEnded or interruptLoad has hidden it. A
        // non-modal one waits here. If the calling thread is interrupted, the wait ends with
        // neither flag set, and finished is called while the load may still be running.
        synchronized (this) {
            while (!loadDone && !loadInterrupted) {
                try {
                    wait();
                }
                catch (InterruptedException e) {
                    break;
                }
            }
        }
        animation.stop();
        setVisible(false);

        // If both flags end up set, interrupted wins over finished.
        if (loadInterrupted) {
            Debug.println(this, DEBUG_LEVEL, "startLoad(): interrupted");
            worker.interrupted();
        }
        else {
            worker.finished();
        }
    }

    /**
     * the load starts once the dialog is showing, so that it can never end before
     * the dialog has opened
     */
    private synchronized void startLoadThread() {
        // This runs at most once per startLoad, because startLoad clears loadStarted. Without a
        // worker it does nothing.
        if (loadStarted || worker == null) {
            return;
        }
        loadStarted = true;
        loadThread = new Thread("LoadInProgressMessage") {
            public void run() {
                try {
                    // The interrupt flag is checked only between machines. A loadData call that is
                    // already running is reached only through Thread.interrupt in interruptLoad.
                    for (int i = 0; i < machineNames.length && !isLoadInterrupted(); i++) {
                        final String name = machineNames[i];
                        // Label updates are posted to the event thread instead of being made from
                        // the load thread.
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                setMessage(name);
                            }
                        });
                        Debug.println(LoadInProgressMessage.this, DEBUG_LEVEL, "loadData(" + name + ")");
                        worker.loadData(name, client);
                    }
                }
                catch (Throwable t) {
                    // Throwable is caught so that loadEnded in the finally block always runs, and
                    // startLoad is never left waiting.
                    t.printStackTrace(Debug.out);
                }
                finally {
                    loadEnded();
                }
            }
        };
        loadThread.start();
    }

    private synchronized boolean isLoadInterrupted() {
        return loadInterrupted;
    }

    /**
     * loadDone is set and waiters are woken before the dialog is hidden. Hiding it is what ends a
     * modal setVisible(true).
     */
    private void loadEnded() {
        synchronized (this) {
            loadDone = true;
            notifyAll();
        }
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                setVisible(false);
            }
        });
    }

    private void interruptLoad() {
        synchronized (this) {
            // Once the load is done, the button does nothing, so finished is never replaced by
            // interrupted.
            if (loadDone) {
                return;
            }
            loadInterrupted = true;
            notifyAll();
        }
        if (loadThread != null) {
            loadThread.interrupt();
        }
        setVisible(false);
    }

    private void setMessage(String machineName) {
        messageLabel.setText(Util.format(FMT_Loading_data_from, machineName));
    }

    public void dispose() {
        // Clearing the timer ends the animation thread at its next check, within about 200 ms.
        animation.stop();
        super.dispose();
    }

    /**
     * Reads the sizes from the pipe-separated "property=value" pairs of
     * <code>DEF_LoadInProgressMessage</code>.
     */
    private void getDialogDefaults() {
        // For example,
        // "LoadInProgressMessage.dialogWidth=300|LoadInProgressMessage.dialogHeight=140" sets the
        // dialog to 300 by 140. Tokens with no "=" after the first character are skipped, and
        // unknown names are ignored. A value that is not a number throws NumberFormatException out
        // of the constructor.
        StringTokenizer st = new StringTokenizer(DEF_LoadInProgressMessage, "|");

        while (st.hasMoreTokens()) {
            String defaultString = st.nextToken();
            int separator = defaultString.indexOf("=");

            if (separator > 0) {
                String property = defaultString.substring(0, separator).trim();
                int value = Integer.parseInt(defaultString.substring(separator + 1).trim());

                if (property.equals("LoadInProgressMessage.numberOfFrames")) {
                    numberOfFrames = value;
                }
                else if (property.equals("LoadInProgressMessage.imageWidth")) {
                    imageWidth = value;
                }
                else if (property.equals("LoadInProgressMessage.imageHeight")) {
                    imageHeight = value;
                }
                else if (property.equals("LoadInProgressMessage.dialogWidth")) {
                    dialogWidth = value;
                }
                else if (property.equals("LoadInProgressMessage.dialogHeight")) {
                    dialogHeight = value;
                }
            }
        }
    }

    /**
     * Shows the frames of the animated image, which lie side by side in the image,
     * one after the other.
     */
    private class Animation extends Canvas implements Runnable {
        private Image image;
        private int frame = 0;
        private Thread timer;

        Animation() {
            // Without an image URL nothing is drawn, but the canvas keeps its size.
            if (URL_GF_MoMLoad != null) {
                image = Toolkit.getDefaultToolkit().getImage(URL_GF_MoMLoad);
            }
            setSize(imageWidth, imageHeight);
        }

        public Dimension getPreferredSize() {
            return new Dimension(imageWidth, imageHeight);
        }

        synchronized void start() {
            if (timer == null) {
                timer = new Thread(this, "LoadInProgressMessage animation");
                // As a daemon thread, the animation never keeps the VM alive on its own.
                timer.setDaemon(true);
                timer.start();
            }
        }

        synchronized void stop() {
            // A later start creates a new thread only because the timer is null again. The old
            // thread stops when it sees that it is no longer the timer.
            timer = null;
        }

        public void run() {
            while (timer == Thread.currentThread()) {
                // Math.max keeps a zero or negative frame count from dividing by zero. With 5
                // frames the index runs 1, 2, 3, 4, 0, 1 and so on.
                frame = (frame + 1) % Math.max(1, numberOfFrames);
                repaint();
                try {
                    Thread.sleep(200);
                }
                catch (InterruptedException e) {
                    return;
                }
            }
        }

        /**
         * paint is called directly, skipping the default clearing of the background, so each frame
         * is drawn over the last one.
         */
        public void update(Graphics g) {
            paint(g);
        }

        public void paint(Graphics g) {
            if (image != null) {
                g.clipRect(0, 0, imageWidth, imageHeight);
                // For example, with frame 2 and a width of 105 the image is drawn at x = -210, so
                // columns 210 to 314 of the strip show in the 105-pixel clip.
                g.drawImage(image, -frame * imageWidth, 0, this);
            }
        }
    }
}
