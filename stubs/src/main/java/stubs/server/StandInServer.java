/*
 * A stand-in for the master server, which cannot be had here. It is not the real server: it speaks
 * the console's line protocol (vrts.common.server.ServerInterface) on 127.0.0.1 and answers from a
 * data folder:
 *   users      one "<user> <password>" per line
 *   auth.conf  the rights, "<user|*> Admin=MM+SUM+... JBP=ALL" per line
 *   commands/  one shell script per command name; a command line runs the script named by the file
 *              name of its first token, with the rest of the line, through /bin/sh in the data folder
 *   requests.log  every request it gets, appended
 * Files are read, written and listed on this machine's real file system.
 */
package stubs.server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer
{
	public static final int DEFAULT_PORT = 13722;
	/** The protocol version the console accepts, and nothing else. */
	static final String VERSION = "340000";
	static final int BAD_STATUS = 1000;
	static final String CMD_OUTPUT_DELIM = "###EnD";
	/** The exit status a shell gives a command it cannot find. */
	static final int NOT_FOUND = 127;

	private final File dataDir;
	private final File commandsDir;
	private final Charset charset = Charset.defaultCharset();
	private int port;
	private ServerSocket serverSocket;
	private Thread acceptor;
	/** bpdbjobs views by id: the command each one runs again on refresh. */
	private final Map<Integer, String> views = new ConcurrentHashMap<Integer, String>();
	private final AtomicInteger lastViewId = new AtomicInteger();

	/**
	 * @param port the port to listen on, 0 for any free one
	 * @param dataDir the data folder
	 */
	public StandInServer(int port, File dataDir)
	{
		this.port = port;
		this.dataDir = dataDir.getAbsoluteFile();
		this.commandsDir = new File(this.dataDir, "commands");
	}

	/** Listens on 127.0.0.1 and serves every connection on a thread of its own. */
	public void start() throws IOException
	{
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		port = serverSocket.getLocalPort();
		acceptor = new Thread("stand-in acceptor")
		{
			public void run()
			{
				while (!serverSocket.isClosed())
				{
					try
					{
						final Socket s = serverSocket.accept();
						Thread t = new Thread("stand-in session " + s.getPort())
						{
							public void run()
							{
								serve(s);
							}
						};
						t.setDaemon(true);
						t.start();
					}
					catch (IOException e)
					{
						// closed by stop()
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort()
	{
		return port;
	}

	public void stop()
	{
		try
		{
			serverSocket.close();
		}
		catch (IOException e)
		{
		}
	}

	/** Usage: StandInServer [port [data folder]]; defaults 13722 and stubs/sample. */
	public static void main(String[] args) throws Exception
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		File dir = new File(args.length > 1 ? args[1] : "stubs/sample");
		StandInServer server = new StandInServer(port, dir);
		server.start();
		System.out.println("Master server stand-in listening on 127.0.0.1:" + server.getPort()
			+ ", data folder " + server.dataDir);
		server.acceptor.join();
	}

	// ---------------------------------------------------------------- one connection

	private void serve(Socket s)
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), charset));
			Writer out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), charset));
			String pLine;
			while ((pLine = in.readLine()) != null)
			{
				StringTokenizer st = new StringTokenizer(pLine);
				int pCode = Integer.parseInt(st.nextToken());
				int count = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 0;
				String[] data = new String[count];
				for (int i = 0; i < count; i++)
				{
					data[i] = in.readLine();
					if (data[i] == null)
						return;
				}
				log(s, pCode, data);
				List<String> reply;
				try
				{
					reply = handle(pCode, data);
				}
				catch (Exception e)
				{
					reply = error(CANT_EXECUTE, lines(e.toString()));
				}
				for (String line : reply)
					out.write(line + "\n");
				out.flush();
				if (pCode == 98)
					break;
			}
		}
		catch (Exception e)
		{
			// the console may drop a connection at any time
		}
		finally
		{
			try
			{
				s.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	static final int NO_AUTH_LEVEL = 502;
	static final int INVALID_USER = 503;
	static final int WRONG_PW = 504;
	static final int CANT_WRITE_FILE = 508;
	static final int CANT_EXECUTE = 509;
	static final int FILE_ALREADY_EXISTS = 510;
	static final int INTERFACE_ERROR = 511;

	List<String> handle(int pCode, String[] data) throws Exception
	{
		switch (pCode)
		{
			case 101:	// user host locale password conf version
			{
				int status = checkUser(data[0], data[3]);
				if (status != 0)
					return error(status, lines());
				List<String> out = lines(port + " " + VERSION + " false");
				out.addAll(authLines(data[0], data[4]));
				return ok(out);
			}
			case 100:	// user host locale password conf
			{
				int status = checkUser(data[0], data[3]);
				if (status != 0)
					return error(status, lines());
				return ok(lines(dataDir.getPath() + File.separator, System.getProperty("user.home"),
					File.separator, "server " + System.getProperty("os.name"), "false"));
			}
			case 102:	// user password conf
			{
				int status = checkUser(data[0], data[1]);
				if (status != 0)
					return error(status, lines());
				List<String> auth = authLines(data[0], data[2]);
				if (auth.isEmpty())
					return error(NO_AUTH_LEVEL, lines());
				String line = auth.get(0).trim();
				int blank = line.indexOf(' ');
				return ok(lines(blank < 0 ? "" : line.substring(blank + 1).trim()));
			}
			case 98:
				return ok(lines());
			case 0:
				for (String cmd : data)
				{
					Result r = run(cmd);
					if (r.exit != 0)
						return error(r.exit, r.err);
				}
				return ok(lines());
			case 1:
			{
				Result r = run(data[0]);
				return r.exit == 0 ? ok(r.out) : error(r.exit, r.err);
			}
			case 9:
			{
				List<String> out = lines(), err = lines();
				int exit = 0;
				for (int i = 0; i < data.length; i++)
				{
					Result r = run(data[i]);
					if (i > 0)
					{
						out.add(CMD_OUTPUT_DELIM);
						err.add(CMD_OUTPUT_DELIM);
					}
					out.addAll(r.out);
					err.addAll(r.err);
					if (exit == 0)
						exit = r.exit;
				}
				return exit == 0 ? ok(out) : error(exit, err);
			}
			case 10:
				return bpdbjobs(data[0], data[1]);
			case 13:
			{
				final String cmd = data[0];
				if (script(cmd) == null)
					return error(NOT_FOUND, lines(commandName(cmd) + ": not found"));
				new Thread("stand-in background command")
				{
					public void run()
					{
						try
						{
							Result r = StandInServer.this.run(cmd);
							log(null, 13, new String[] { "exit " + r.exit + ": " + cmd });
						}
						catch (Exception e)
						{
							log(null, 13, new String[] { e + ": " + cmd });
						}
					}
				}.start();
				return ok(lines());
			}
			case 2:
			case 3:
				return list(data[0], data.length > 1 ? data[1] : "*", pCode == 3);
			case 4:
			{
				File f = new File(data[0]);
				if (!f.isFile())
					return error(1, lines(data[0] + ": No such file"));
				return ok(new ArrayList<String>(Files.readAllLines(f.toPath(), charset)));
			}
			case 5:
			{
				try
				{
					Path tmp = Files.createTempFile("request", ".tmp");
					Files.write(tmp, Arrays.asList(data), charset);
					return ok(lines(tmp.toString()));
				}
				catch (IOException e)
				{
					return error(CANT_WRITE_FILE, lines());
				}
			}
			case 6:
			case 11:
			{
				File f = new File(data[0]);
				if (pCode == 11 && f.exists())
					return error(FILE_ALREADY_EXISTS, lines());
				try
				{
					Files.write(f.toPath(), Arrays.asList(data).subList(1, data.length), charset);
				}
				catch (IOException e)
				{
					return error(CANT_WRITE_FILE, lines());
				}
				return ok(lines());
			}
			case 7:
			{
				Path p = new File(data[0]).toPath();
				if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS))
					return error(1, lines(data[0] + ": No such file"));
				return ok(lines(details(p, data[0])));
			}
			case 115:
				return ok(lines(new File(data[0]).getCanonicalPath()));
			default:
				return error(INTERFACE_ERROR, lines());
		}
	}

	// ---------------------------------------------------------------- logon and rights

	/** @return 0, or the status the console maps to an unknown user or a wrong password */
	private int checkUser(String user, String password) throws IOException
	{
		for (String line : readLines(new File(dataDir, "users")))
		{
			StringTokenizer st = new StringTokenizer(line);
			if (st.countTokens() >= 1 && st.nextToken().equals(user))
				return password.equals(st.hasMoreTokens() ? st.nextToken() : "") ? 0 : WRONG_PW;
		}
		return INVALID_USER;
	}

	/** The auth.conf lines for the user: its own line first, then the "*" one. */
	private List<String> authLines(String user, String confFile) throws IOException
	{
		String name = new File(confFile).getName();
		List<String> own = lines(), others = lines();
		for (String line : readLines(new File(dataDir, name.length() > 0 ? name : "auth.conf")))
		{
			String key = new StringTokenizer(line).nextToken();
			if (key.equals(user))
				own.add(line);
			else if (key.equals("*"))
				others.add(line);
		}
		own.addAll(others);
		return own;
	}

	/** Lines of a text file without blanks and "#" comments; none if it is absent. */
	private List<String> readLines(File f) throws IOException
	{
		List<String> out = lines();
		if (f.isFile())
			for (String line : Files.readAllLines(f.toPath(), charset))
				if (line.trim().length() > 0 && !line.trim().startsWith("#"))
					out.add(line.trim());
		return out;
	}

	// ---------------------------------------------------------------- commands

	static class Result
	{
		int exit;
		List<String> out = lines();
		List<String> err = lines();
	}

	/** The file name of the first token of a command line, which may be quoted. */
	static String commandName(String cmd)
	{
		String first = firstToken(cmd.trim());
		return first.substring(Math.max(first.lastIndexOf('/'), first.lastIndexOf('\\')) + 1);
	}

	private static String firstToken(String cmd)
	{
		if (cmd.startsWith("\""))
		{
			int end = cmd.indexOf('"', 1);
			return end < 0 ? cmd.substring(1) : cmd.substring(1, end);
		}
		int end = 0;
		while (end < cmd.length() && !Character.isWhitespace(cmd.charAt(end)))
			end++;
		return cmd.substring(0, end);
	}

	private File script(String cmd)
	{
		String name = commandName(cmd);
		File f = new File(commandsDir, name);
		return name.length() > 0 && f.isFile() ? f : null;
	}

	/** Runs the script a command line names with the rest of the line through /bin/sh. */
	Result run(String cmd) throws IOException, InterruptedException
	{
		Result r = new Result();
		File script = script(cmd);
		if (script == null)
		{
			r.exit = NOT_FOUND;
			r.err.add(commandName(cmd) + ": not found");
			return r;
		}
		String trimmed = cmd.trim();
		String rest = trimmed.substring(Math.min(trimmed.length(),
			firstToken(trimmed).length() + (trimmed.startsWith("\"") ? 2 : 0)));
		ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", "exec /bin/sh \"$0\" " + rest,
			script.getPath());
		pb.directory(dataDir);
		final Process p = pb.start();
		p.getOutputStream().close();
		final List<String> err = r.err;
		Thread errReader = new Thread("stand-in stderr")
		{
			public void run()
			{
				readAll(p.getErrorStream(), err);
			}
		};
		errReader.start();
		readAll(p.getInputStream(), r.out);
		r.exit = p.waitFor();
		errReader.join();
		return r;
	}

	private void readAll(InputStream in, List<String> into)
	{
		try
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(in, charset));
			String line;
			while ((line = r.readLine()) != null)
				into.add(line);
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * A new view (any command but refresh and exit) gets a new id and keeps its command;
	 * "refresh" and "refresh all" run the view's command again; "exit" ends the view. The first
	 * reply line is the view id.
	 */
	private List<String> bpdbjobs(String viewId, String cmd) throws Exception
	{
		int id;
		try
		{
			id = Integer.parseInt(viewId.trim());
		}
		catch (NumberFormatException e)
		{
			id = 0;
		}
		String c = cmd.trim();
		if (c.equals("exit"))
		{
			views.remove(id);
			return ok(lines(String.valueOf(id)));
		}
		if (c.equals("refresh") || c.equals("refresh all"))
		{
			String viewCmd = views.get(id);
			if (viewCmd == null)
				return ok(lines(String.valueOf(id), CMD_OUTPUT_DELIM));
			c = viewCmd;
		}
		else
		{
			id = lastViewId.incrementAndGet();
			views.put(id, c);
		}
		Result r = run(c);
		if (r.exit != 0)
		{
			views.remove(id);
			return error(r.exit, r.err);
		}
		List<String> out = lines(String.valueOf(id));
		out.addAll(r.out);
		return ok(out);
	}

	// ---------------------------------------------------------------- files

	/** Lines "<perm> <links> <owner> <size> <mtime in ms> <name>", folders only unless withFiles. */
	private List<String> list(String dir, String pattern, boolean withFiles) throws IOException
	{
		File d = new File(dir);
		if (!d.isDirectory())
			return error(1, lines(dir + ": No such directory"));
		PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
		String[] names = d.list();
		Arrays.sort(names);
		List<String> out = lines();
		for (String name : names)
		{
			Path p = new File(d, name).toPath();
			if ((withFiles || Files.isDirectory(p)) && matcher.matches(p.getFileName()))
				out.add(details(p, name));
		}
		return ok(out);
	}

	private static String details(Path p, String name) throws IOException
	{
		PosixFileAttributes a = Files.readAttributes(p, PosixFileAttributes.class,
			LinkOption.NOFOLLOW_LINKS);
		String type = a.isDirectory() ? "d" : a.isSymbolicLink() ? "l" : "-";
		Object links = Files.getAttribute(p, "unix:nlink", LinkOption.NOFOLLOW_LINKS);
		return type + PosixFilePermissions.toString(a.permissions()) + " " + links + " "
			+ a.owner().getName() + " " + a.size() + " " + a.lastModifiedTime().toMillis() + " " + name;
	}

	// ---------------------------------------------------------------- replies and log

	static List<String> lines(String... l)
	{
		return new ArrayList<String>(Arrays.asList(l));
	}

	/** "<status> <count>" then the lines; any status but 1000 means success. */
	static List<String> ok(List<String> data)
	{
		List<String> reply = lines("0 " + data.size());
		reply.addAll(data);
		return reply;
	}

	/** "1000 <count>", the status code, then the message lines. */
	static List<String> error(int status, List<String> messages)
	{
		List<String> reply = lines(BAD_STATUS + " " + (messages.size() + 1), String.valueOf(status));
		reply.addAll(messages);
		return reply;
	}

	private synchronized void log(Socket s, int pCode, String[] data)
	{
		try
		{
			PrintWriter w = new PrintWriter(new FileWriter(new File(dataDir, "requests.log"), true));
			w.println(new Date() + (s == null ? "" : " [" + s.getPort() + "]") + " pCode " + pCode);
			for (int i = 0; i < data.length; i++)
			{
				boolean password = (i == 3 && (pCode == 100 || pCode == 101)) || (i == 1 && pCode == 102);
				w.println("  " + (password ? "XXXX" : data[i]));
			}
			w.close();
		}
		catch (IOException e)
		{
			System.err.println("stand-in: cannot write the request log: " + e);
		}
	}
}
