package vrts.nbu.admin.dmtr.auto;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;

import vrts.common.utilities.Debug;

/**
  * This class maintains a pool of DMTR.auto.ExecutionThread's, each with an
  * associated DMTR.auto.OperationExecutor object.  The OperationExecutor can
  * then be used to execute a configuration/operation.  ExecutionThread's
  * asynchronicity is leveraged in order to avoid being held up by an
  * unresponsive thread or host.
  *
  */
public class ThreadPool implements Constants {

	/////////////////////////////////////////////////////////////////////////
	///  CONSTRUCTOR
	/////////////////////////////////////////////////////////////////////////

	/**
	  * Constructor.
	  *
	  * @param  size      A hint as to how many threads the object should contain.
	  * @param  executor  A template object used to build/populate the pool.
	  *
	  */
	public ThreadPool(int size, OperationExecutor executor) {
		// A null template leaves the pool empty, so every get() waits its full second and returns
		// null.
		if (executor == null) {
			errorPrint("<constructor>:  ERROR - null OperationExecutor argument.");
			return;
		}
		// A size of zero or less still builds one thread, so get() can hand out at least one.
		size = Math.max(size, 1);
		for (int i=0; i<size; i++) {
			OperationExecutor tmp = executor.cloneIt();
			if (tmp == null) {
				errorPrint("<constructor>:  ERROR - OperationExecutor.cloneIt() returned NULL.");
				// Stops at the first failed clone, keeping the threads already pushed; the pool
				// may end up smaller than asked.
				return;
			}
			stack.push(new ExecutionThread(this, tmp));
		}
		return;
	}
	private Stack stack = new Stack();


	/////////////////////////////////////////////////////////////////////////
	///  PRIMARY API
	/////////////////////////////////////////////////////////////////////////

	/**
	  * Returns the first ExecutionThread in the pool, or null
	  * if no ExecutionThread is available after waiting 1 second.
	  *
	  */
	public synchronized ExecutionThread get() {
		// Overall limit of 1000 ms across wakeups; each retry waits only what is left, e.g. woken
		// after 300 ms it waits 700 ms more.
		long MAXWAIT = 1000;
		long startTime = System.currentTimeMillis();
		long waitTime = MAXWAIT;
		while (stack.empty()) {
			debugPrint("get(): EMPTY POOL.  Waiting...");
			try {
				wait(waitTime);
			} catch (InterruptedException e) {
				// An interrupt ends the wait at once with null rather than retrying.
				return null;
			}
			// A wakeup can come with the stack still empty, when another caller took the thread
			// first or the wait simply timed out.
			if (stack.empty()) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (elapsedTime < MAXWAIT) {
					waitTime = MAXWAIT - elapsedTime;
				} else {
					return null;
				}
			}
		}
		ExecutionThread ret = null;
		try {
			ret = (ExecutionThread) stack.pop();
			debugPrint("get(): Returning " + ret.getName());
			// The thread is stopped before it is handed out, so the caller gets it idle.
			ret.stop();
			return ret;
		} catch (EmptyStackException e) {
			e.printStackTrace(Debug.out);
			debugPrint("get():  ERROR - the stack should NOT be empty.  Returning null thread.");
		}
		return ret;
	}


	/**
	  * Adds the ExecutionThread to the pool.
	  *
	  * @param  obj  The object to be added to the pool.
	  *
	  */
	public synchronized void put(ExecutionThread obj) {
		if (obj == null) { return; }
		// Waiters block only while the stack is empty, so only the empty-to-nonempty change needs
		// to wake them.
		boolean wasEmpty = stack.empty();
		stack.push(obj);
		debugPrint("put(" + obj.getName() + ")");
		if (wasEmpty) { notifyAll(); }
	}


	/////////////////////////////////////////////////////////////////////////
	///  DEBUGGING
	/////////////////////////////////////////////////////////////////////////


	/**
	  * Prints a snapshot of the pool's current state to Debug.out
	  *
	  */
	protected synchronized void printSnapshot() {
		// Nothing is built or printed unless debug level 2 is on.
		if ( ! Debug.doDebug(2) ) { return; }
		Debug.println(2, "  ThreadPool Statistics    ");

		int size = stack.size();
		Debug.println(2, "  ThreadPool Contents    #threads=" + size);
		if (size <= 0) { return; }
		int i=0;
		for (Enumeration els=stack.elements(); els.hasMoreElements(); i++) {
			ExecutionThread thread = (ExecutionThread) els.nextElement();
			Debug.println(2, "  \t " + i + "  " + thread);
		}
	}

	/**
	 * Level 1, so errors are logged at a lower level than the level 6 debug messages.
	 */
	private void errorPrint(String msg) {
		Debug.println(1, "DMTR.auto.ThreadPool-> " + " (SIZE=" + stack.size() + ") " + msg);
	}

	private void debugPrint(String msg) {
		if (Debug.doDebug(6)) {
			Debug.println(6, "DMTR.auto.ThreadPool-> " + " (SIZE=" + stack.size() + ") " + msg + "\n");
			// At level 6 every debug message is followed by a full dump of the pool.
			printSnapshot();
		} else {
			Debug.println(6, "DMTR.auto.ThreadPool-> " + " (SIZE=" + stack.size() + ") " + msg);
		}
	}
}
