package vrts.common.server;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * The writer the server interface sends its protocol lines with. Every line ends in a single
 * newline, whatever the platform's line separator is, so a client on any system speaks the same
 * protocol to the server.
 * @see ServerInterface
 */
public class MyPrintWriter extends PrintWriter
{
	private boolean m_blAutoFlush;

	public MyPrintWriter(OutputStream out, boolean autoFlush)
	{
		super(out, autoFlush);
		// PrintWriter keeps its autoflush flag private, so println below keeps its own copy.
		m_blAutoFlush = autoFlush;
	}

	public void println()
	{
		// This is the same lock that PrintWriter's own writes use.
		synchronized (lock)
		{
			write('\n');
			if (m_blAutoFlush)
				flush();
		}
	}
}
