package vrts.common.utilities;

/** 
 *
 * A basic timer which runs Asynchronously POLLING entities (objects)
 * based on a specified delay (pollinginterval).
 *
 */
public class TimerThread extends Thread {
    /**
     * Read by the running thread but not volatile, so a change made from another thread may not be
     * seen right away.
     */
    int delay;
    boolean bKeepRunning;


    /**
     *@param delay The number of milliseconds between each activity
     */
    public TimerThread(int delay) {
	this.delay = delay;
	this.bKeepRunning = false;
    }


    /**
     * Run this thread. Sleep for the delay, then call runMethod().
     * An InterruptedException is caught and consumed. Leave this
     * method when bKeepRunning is false.
     */ 
    public void run() {
	// The loop is checked only after each sleep, so stopTimer() can take up to one delay to take
	// effect. An interrupt just skips to the next check.
	while(bKeepRunning) {
	    try {
		Thread.sleep(delay);
		runMethod();
	    } catch(InterruptedException ie) {
	    }
	}
    }


    /** 
     * The method called after each delay; subclasses override it.
     */
    public void runMethod() throws InterruptedException {
    }


    /**
     * Cause this thread to stop running
     *
     */
    public void stopTimer(){
	bKeepRunning = false;
    }

    /**
     * Cause this thread to start running.
     *
     */
    public void start(){
	// The flag is set before the thread starts, otherwise run() could see false and exit at once.
	bKeepRunning = true;
	super.start();
    }


    /**
     * Set the delay value between each poll.
     * @param delay The number of milliseconds between each activity
     */
    public void setDelay(int delay) {
	this.delay = delay;
    }

    public boolean isRunning(){
	return bKeepRunning;
    }
}
