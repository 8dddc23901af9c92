package vrts.common.utilities;

/**
 * Runs construct() on a thread of its own and then finished() on the event
 * dispatch thread. get() waits for construct() and returns its value;
 * interrupt() interrupts the worker thread.
 */
public abstract class SwingWorkerHack
{
    private Object value;
    private Thread thread;

    /**
     * Computes the value; runs on the worker thread.
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread after construct() has returned.
     */
    public void finished()
    {
    }

    /**
     * Creates the worker; start() runs it.
     */
    public SwingWorkerHack()
    {
        final Runnable doFinished = new Runnable()
        {
            public void run()
            {
                finished();
            }
        };

        Runnable doConstruct = new Runnable()
        {
            public void run()
            {
                try
                {
                    // clearThread runs even if construct() throws, so get() stops waiting; in that
                    // case finished() is never queued and the value stays null.
                    setValue(construct());
                }
                finally
                {
                    clearThread();
                }
                // The value is stored and the thread cleared before finished() is queued, so
                // finished() can call get() without blocking.
                CommonUtil.invokeLater(doFinished);
            }
        };

        // The thread is created but not started. Once it has run, the thread is cleared and a
        // later start() does nothing, so construct() runs at most once.
        thread = new Thread(doConstruct, "SwingWorkerHack");
    }

    /**
     * Starts the worker thread.
     */
    public void start()
    {
        Thread t = getThread();
        if (t != null)
            t.start();
    }

    /**
     * Interrupts the worker thread, if it is still running.
     */
    public void interrupt()
    {
        Thread t = getThread();
        if (t != null)
            t.interrupt();
        // After this, get() no longer waits and returns whatever value is stored, possibly null.
        clearThread();
    }

    /**
     * Returns the value construct() made, waiting for it if need be; returns
     * null if the waiting thread is interrupted.
     */
    public Object get()
    {
        while (true)
        {
            Thread t = getThread();
            if (t == null)
                return getValue();
            try
            {
                t.join();
                // a worker that was never started leaves its thread in place
                if (getThread() == t)
                    return getValue();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    protected synchronized Object getValue()
    {
        return value;
    }

    private synchronized void setValue(Object x)
    {
        value = x;
    }

    private synchronized Thread getThread()
    {
        return thread;
    }

    private synchronized void clearThread()
    {
        thread = null;
    }
}
