/*
 * Runs server commands one at a time on a background worker and relays each command's output to a
 * listener. execCommand places a command in a one-slot queue; the worker loop in run blocks in
 * Qpull, and CommandHandler logs on, executes, streams lines to the listener and calls Done. A
 * null command ends the worker loop. m_initialized and m_waiting, set under the object lock, let
 * execCommand tell whether a command is in progress.
 */
package vrts.nbu;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.Util;

/* Sends "ServerRequest" command to the NetBackup Application Server
   and gets results back. */
public class ServerRequestThread implements Runnable,  LocalizedConstants {

    SRTListener   m_Listener;
    String        m_Server;
    int           m_Port;
    String        m_User;
    String        m_Password;
    int           m_Options;
    boolean       m_PC;
    /**
     * Non-null only while a command is being handled; stop uses it to shut the connection.
     */
    ServerRequest m_SRT;
    Thread        m_Thread;

    /**
     * True while the worker is blocked in Qpull.
     */
    protected boolean  m_waiting = false;
    protected boolean  m_initialized = false;
    /**
     * One-slot queue. Two pushes before a pull leave the second command with size 2; the pull
     * returns it, leaving size 1, and the next pull returns null without waiting, ending run.
     */
    protected String   m_Queue;
    protected int      m_QueueSize;

    public    String   m_errorMessage = "";
    /**
     * Set from the reply packet, or -1 when execution throws; a failed logon leaves both fields
     * unchanged.
     */
    public    int      m_statusCode;
    
    /**
     * DEBUG prints only when this exceeds 8.
     */
    int m_DebugLevel;

    /**
     * Starts the worker at once; it blocks until a command is pushed.
     */
    public ServerRequestThread(SRTListener listener, String server,
    			int port, String u, String p, int options, boolean pc) {

	m_Listener = listener;
	m_Thread = null;
	m_Server = server;
	m_Port = port;
	m_User = u;
	m_Password = p;
	m_Options = options;
        m_PC = pc;
        m_SRT = null;
	start();

	return;

    } // SRT constructor


    /**
     * Joins a live previous worker before resetting the queue, so any pending command is
     * discarded.
     */
    public void start() {
	if (m_Thread != null) {
	    if (m_Thread.isAlive()) {
		try {
		    m_Thread.join();
		}
		catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	}
	m_waiting     = false;
	m_initialized = false;
	m_Queue       = null;
	m_QueueSize   = 0;
	
	m_Thread = new Thread (this);
	m_Thread.start();
    }


    /**
     * Closes the connection before killing the thread so no more output arrives, then reports Done
     * even when no thread was running.
     */
    public void stop() {
	if (m_Thread != null) {
          if (m_SRT != null) {
            m_SRT.StopServerIntf();
            m_SRT = null;
          }
	    m_Thread.stop();
	    m_Thread = null;
        }
	if (m_Listener != null)
	    m_Listener.Done(this);

    }


    public void run() {
	String command;

	while (true) {
	    // Exits on a null command, as queued by QueueStopRequest.
	    if ( (command = Qpull()) == null) return;
	    CommandHandler(command);
	}

    }


    /**
     * With no listener, nothing is executed. Otherwise every path reports Starting and ends with
     * Done, after the connection is closed.
     */
    protected void CommandHandler(String command) {
	ServerRequestPacket packet;

	if (m_Listener != null) {
	    m_Listener.Starting(this);
	}

	if (m_Listener != null) {
	    m_SRT = new ServerRequest(AppContext.getApplet(),
				      m_User, m_Password, m_Server,
				      m_Port, m_Options);

	    try {
		m_SRT.Logon("auth.conf");
	    }
	    catch (ServerException err) {
		String strs[] = new String[3];
		strs[0] = m_Server;
		strs[1] = err.getErrorMsg();
		strs[2] = Integer.toString(err.getErrorCode());
		// Arguments are server, error text and error code.
		m_Listener.AppendData(this, Util.format(LBc_Cannot_connect_to_app_server, strs) );
		m_SRT.StopServerIntf();
		m_SRT = null;
		m_Listener.Done(this);
		return;
	    }

	    try {
		packet = m_SRT.execCommand(command, true);
		m_statusCode   = packet.statusCode;
		m_errorMessage = packet.errorMessage;
            }
            catch (ServerException err) {
		m_statusCode   = -1;
        String[] strs = new String[3];
        strs[0] = m_Server;
        strs[1] = err.getErrorMsg();
        strs[2] = Integer.toString(err.getErrorCode());
        m_Listener.AppendData(this, Util.format(LBc_Cannot_connect_to_app_server, strs) );
		m_SRT.StopServerIntf();
		m_SRT = null;
		m_Listener.Done(this);
		return;
	    }

	    for (int i=0; i < packet.dataFromServer.length; i++) {
		// Each reply line gets its own newline.
		m_Listener.AppendData(this, packet.dataFromServer[i] + "\n");
	    }

	    // terminate the output with a " \n"
	    m_Listener.AppendData(this, " \n");

	    m_SRT.StopServerIntf();
	    m_SRT = null;
	    m_Listener.Done(this);
	}

    }


    protected synchronized String Qpull() {
	String hold;

	m_initialized = true;
	m_waiting = true;
	// The loop re-checks after each wakeup; wait releases the lock so Qpush can enter, and
	// interruptions are ignored.
	while (m_QueueSize == 0) {
	    try {
		wait();
	    }
	    catch (Exception e) {
	    }
	}

	m_waiting = false;
	hold = m_Queue;
	m_Queue = null;
	m_QueueSize--;

	return(hold);

    }


    /**
     * Restarts a stopped worker; notify wakes the worker waiting in Qpull.
     */
    protected synchronized void Qpush(String command) {

	if (m_Thread == null) {
	    // restart thread if it was aborted.
	    start();
	}
	else if (m_QueueSize != 0) {
	    // The pending command is overwritten below.
	    DEBUG("Queue Overflow");
	}

	m_Queue = command;
	m_QueueSize++;
	notify();

    }


    public synchronized void execCommand(String command, boolean result) {
	DEBUG("Executing command \"" + command + "\"");

	// Restart the thread if a command is already running
	if (m_initialized && !m_waiting) {
	    stop();
	    start();
	}
	Qpush(command);

    }


    public void QueueStopRequest() {
	DEBUG("queuing stop request");
	// A null command makes run return.
	Qpush((String) null);
    }


    void DEBUG(String mesg) {
	if (m_DebugLevel > 8)
	    System.out.println(mesg);
    }

    public SRTListener getListener() {
	return(m_Listener);
    }
    public boolean getWaitState() {
	return(m_waiting);
    }


} // ServerRequestThread()
