package vrts.common.utilities;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Event-thread helpers shared by the AWT and Swing parts of the toolkit.
 */
public class CommonUtil
{
    /**
     * Runs doRun on the event dispatch thread, later.
     */
    public static void invokeLater(Runnable doRun)
    {
        // Returns at once; doRun runs after the events already queued.
        SwingUtilities.invokeLater(doRun);
    }

    /**
     * Runs doRun on the event dispatch thread and waits until it has run.
     * Must not be called on the event dispatch thread.
     */
    public static void invokeAndWait(Runnable doRun)
        throws InterruptedException, InvocationTargetException
    {
        // SwingUtilities throws an Error when this runs on the event dispatch thread; an exception
        // from doRun comes back wrapped in InvocationTargetException.
        SwingUtilities.invokeAndWait(doRun);
    }

    /**
     * Returns true if the current thread is the event dispatch thread.
     */
    public static boolean isEventDispatchThread()
    {
        return SwingUtilities.isEventDispatchThread();
    }
}
