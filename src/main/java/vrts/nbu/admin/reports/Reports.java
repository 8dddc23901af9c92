/*
 * Applet entry point for the reports tool. It collects a server, port, user, password, options and
 * PC flag, then builds the reports panel from them. The fields may be filled by either setData
 * overload before init, by applet parameters inside init, or by fixed defaults. main skips the
 * applet and opens a ReportFrame directly from command-line arguments.
 */
package vrts.nbu.admin.reports;

import java.applet.Applet;

import vrts.common.server.ServerRequest;

public class Reports extends Applet {
	String m_Server;

	int m_Port;

	String m_User;

	String m_Password;

	int m_Options;

	boolean m_PC = false; // By default it is SERVER and not PC

	ReportFrame MF;

	// Constructor
	public Reports() {

	}

	public void setData(String srv, int port, String uname, String passwd,
			int o, boolean PC) {
		m_Server = srv;
		m_Port = port;
		m_User = uname;
		m_Password = passwd;
		m_Options = o;
		m_PC = PC;
	}

	public Reports(ServerRequest req) {
		setData(req);
	}

	public void setData(ServerRequest req) {
		// A null request leaves every field as it was, so init falls back to parameters and
		// defaults.
		if (req != null) {
			m_Server = req.getHost();
			m_Port = req.getMSPort();
			m_User = req.getUser();
			m_Password = req.getPassword();
			m_Options = req.getOptions();
			m_PC = req.getPC();
		}
	}

	/**
	 * Main method
	 */
	public static void main(String[] args) {
		// Exactly four arguments are needed, and the port must parse as an int or main throws
		// NumberFormatException.
		if (args.length == 4) {
			new ReportFrame(args[0], Integer.parseInt(args[1]), args[2],
					args[3], 0, false).show();
		} else {
			System.out
					.println("usage: java vrts.nbu.admin.reports.Reports <server> <port> <user> <password>");
			System.out.println("defaulting to nbu-master.example/14444/root/x");
			new ReportFrame("nbu-master.example", 14444, "root", "x", 0, false).show();
		}
	}

	// init
	public void init() {
		// A port already set through setData wins over the Port parameter; likewise the Server
		// parameter is read only when no server was set.
		if ((m_Port == 0) && (getParameter("Port") != null))
			m_Port = Integer.parseInt(getParameter("Port"));

		if ((m_Server == null) || (m_Server.length() == 0)) {
			m_Server = getParameter("Server");

			if ((m_Server == null) || (m_Server.length() == 0)) {
				m_Server = "nbu-master.example";
			}
		}

		if ((m_User == null) || (m_User.length() == 0)) {
			m_User = "root";
		}
		if ((m_Password == null) || (m_Password.length() == 0)) {
			m_Password = "x";
		}

		add(new ReportPanel(m_Port, m_Server, m_User, m_Password, m_Options,
				m_PC));
	}

	// start
	public void start() {
	}

	// stop
	public void stop() {
	}
}
