/*
 * Turns a report's chosen filters into one command-line string by appending option text and values
 * to a base command. The constructor fixes which options the report accepts: each option text may
 * be null, and a null option drops the matching argument from every Translate call. The
 * string-based Translate parses the date and time pairs and hands off to the Date-based Translate.
 * That overload builds the line in a fixed order: dates, volume pool, verbose, client, media ID,
 * server, master server. The getters expose the option texts so callers can tell which filters
 * apply.
 */
package vrts.nbu.admin.reports;

import java.util.Date;

import vrts.common.utilities.ResourceTranslator;

class ReportTranslator {
	/**
	 * Base command every translated line starts with; it must not be null, since Translate copies
	 * it with new String.
	 */
	String m_Tcommand;

	String m_Tstartdate;

	String m_Tenddate;

	String m_Tclient;

	String m_Tserver;

	String m_Tmediaid;

	String m_Tvolumepool;

	String m_Tverbose;

	String m_Tmasterserver;

	public ReportTranslator(String Tcommand, String Tstartdate,
			String Tenddate, String Tclient, String Tserver, String Tmediaid,
			String Tvolumepool, String Tverbose, String Tmasterserver) {
		m_Tcommand = Tcommand;
		m_Tstartdate = Tstartdate;
		m_Tenddate = Tenddate;
		m_Tclient = Tclient;
		m_Tserver = Tserver;
		m_Tmediaid = Tmediaid;
		m_Tvolumepool = Tvolumepool;
		m_Tverbose = Tverbose;
		m_Tmasterserver = Tmasterserver;
	}

	public String Translate(String startDate, String startTime,
			String endDate, String endTime, String client, String server,
			String mediaid, String volumepool, boolean verbose,
			String masterServer) {
		// Any parse failure in either pair is caught below, so this overload returns null instead
		// of throwing.
		try {
			Date sDate = ResourceTranslator.parseDateTime(
					startDate, startTime).getTime();
			Date eDate = ResourceTranslator.parseDateTime(
					endDate, endTime).getTime();
			return Translate(sDate, eDate, client, server,
					mediaid, volumepool, verbose, masterServer);
		}

		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String Translate(Date startdate, Date enddate, String client,
			String server, String mediaid, String volumepool, boolean verbose,
			String masterServer) {
		String result = new String(m_Tcommand);
		// A single -X goes in whenever the report takes either date, and it comes before both date
		// options.
		if (m_Tstartdate != null || m_Tenddate != null)
			result = result + " -X";

		if (m_Tstartdate != null) {
			long d = startdate.getTime();

			if (d < 0) {
				// if we can't get a valid start date, let's start
				// generate a report at 1970
				d = 0;
			}

			// Epoch milliseconds become whole seconds, e.g. 90,500 ms gives 90.
			result = result + " " + m_Tstartdate + " " + d / 1000;
		}

		if (m_Tenddate != null) {
			long d = enddate.getTime();

			if (d < 0) {
				d = 0;
			}

			result = result + " " + m_Tenddate + " " + d / 1000;
		}

		if (m_Tvolumepool != null && volumepool != null) {
			volumepool = volumepool.trim();

			// A blank value or any spelling of the localized "all" label means no filter, so the
			// option is left out; the same test guards client, media ID and server.
			if (!(volumepool.equals("")
					|| volumepool.equals(LocalizedConstants.LB_ALL)
					|| volumepool.equals(LocalizedConstants.LB_All) || volumepool
					.equals(LocalizedConstants.LB_all))) {

				result = result + " " + m_Tvolumepool + " " + volumepool;
			}

		}
		if (m_Tverbose != null && verbose) {
			result = result + " " + m_Tverbose;
		}

		if (m_Tclient != null && client != null) {
			client = client.trim();

			if (!(client.equals("")
					|| client.equals(LocalizedConstants.LB_ALL)
					|| client.equals(LocalizedConstants.LB_All) || client
					.equals(LocalizedConstants.LB_all))) {

				result = result + " " + m_Tclient + " " + client;
			}

		}
		if (m_Tmediaid != null && mediaid != null) {
			mediaid = mediaid.trim();

			if (!(mediaid.equals("")
					|| mediaid.equals(LocalizedConstants.LB_ALL)
					|| mediaid.equals(LocalizedConstants.LB_All) || mediaid
					.equals(LocalizedConstants.LB_all))) {

				result = result + " " + m_Tmediaid + " " + mediaid;
			}

		}
		if (m_Tserver != null && server != null) {
			server = server.trim();

			if (!(server.equals("")
					|| server.equals(LocalizedConstants.LB_ALL)
					|| server.equals(LocalizedConstants.LB_All) || server
					.equals(LocalizedConstants.LB_all))) {

				result = result + " " + m_Tserver + " " + server;
			}

		}
		// Unlike the other filters, the master server is appended even when it trims to empty or
		// matches an "all" label.
		if (m_Tmasterserver != null && masterServer != null) {
			masterServer = masterServer.trim();
			result = result + " " + m_Tmasterserver + " " + masterServer;
		}

		return result;
	}

	public String getTextStartdate() {
		return m_Tstartdate;
	}

	public String getTextEnddate() {
		return m_Tenddate;
	}

	public String getTextClient() {
		return m_Tclient;
	}

	public String getTextServer() {
		return m_Tserver;
	}

	public String getTextMediaID() {
		return m_Tmediaid;
	}

	public String getTextVolumepool() {
		return m_Tvolumepool;
	}

	public String getTextVerbose() {
		return m_Tverbose;
	}
}
