/*
 * Wraps the bpretlevel command line tool for one host and keeps three parallel arrays of retention
 * levels: originalList as last loaded or saved, workingList as edited, and defaultList built from
 * the local table. loadRetentionData fills these arrays and the per-level schedule lists. The
 * getters and setters then work by level index on workingList, and hasChanged compares it with
 * originalList. updateRetentionPeriods sends only the changed levels and notifies listeners held
 * in a static per-host table, and updateOldValues makes the edits the new baseline. SRP holds the
 * packet of whichever command ran last.
 */
package vrts.nbu.admin.configure;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.RetentionLevelListItem;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 This class is design to attach itself to a RetentionPeriodMgmtProps panel to
 wrap the CLI access to the nbu retention level functionality.
*/

public class RetentionPeriodsCommand implements NBUConstants
{
	private final static String COMMAND_NAME = "bpretlevel";

	private String fullPath,
				   fullAdmincmdPath,
				   fullPathwHost,
				   NBPath,
				   fileSeparator;
	private String Host = "";
	private vrts.common.server.ServerRequestPacket SRP;

	private RetentionLevelListItem[] originalList = new RetentionLevelListItem[0];
	private RetentionLevelListItem[] workingList = new RetentionLevelListItem[0];
	private RetentionLevelListItem[] defaultList = new RetentionLevelListItem[0];
	private Vector[] scheduleList = new Vector[0];

	private final static String SCHED_KEY = "SCHED ";
	private final static String CLASS_KEY = "CLASS ";

	/**
	 * 31536000 * 30 is 946080000 in int arithmetic, which is below Integer.MAX_VALUE;
	 * getMaxPeriodForUnit divides it by each unit's length in seconds.
	 */
	long lMaxSeconds = 31536000 * 30;		// (365 days * 30) or roughly 30 years
	private String M_arg = " -M ";

	/**
	 * Maps a trimmed host name to one multicaster that combines every listener registered for that
	 * host; it is static, so all instances share it.
	 */
	private static Hashtable listenerTable = new Hashtable();

	// Default value table
	// note: all fields must be filled!
	// format is level seconds period units; the last entry uses -1 -1 for period and units
	private static String defaultStrings[] =
	{
	"0 604800 1 2",				// "1 week",
	"1 1209600 2 2",				// "2 weeks",
	"2 1814400 3 2",				// "3 weeks",
	"3 2678400 1 3",				// "1 month",
	"4 5356800 2 3",				// "2 months",
	"5 8035200 3 3",				// "3 months",
	"6 16070400 6 3",				// "6 months",
	"7 24105600 9 3",				// "9 months",
	"8 31536000 1 4",			// "1 year",
	"9 2147483647 -1 -1"			// "Keep Forever"
	};

    public static final String RETENTION_PERIODS_CHANGED = "Retention Periods Changed";

	public RetentionPeriodsCommand(String NBPath, String fileSeparator,
		String Host)
	{
		this.NBPath = NBPath;
		this.fileSeparator = fileSeparator;
		this.Host = Host;

		fullAdmincmdPath = NBPath + "netbackup" + this.fileSeparator + "bin" +
			this.fileSeparator + "admincmd" + this.fileSeparator;

		// The path is quoted so that a path with spaces stays one argument; for example, NBPath
		// "/usr/openv/" with separator "/" gives "\"/usr/openv/netbackup/bin/admincmd/bpretlevel\"
		// -M host".
		fullPath = "\"" + fullAdmincmdPath + COMMAND_NAME + "\"";
		fullPathwHost = fullPath + M_arg + Host;
	}


	public ServerRequestPacket loadRetentionData(ServerRequest serverRequest)
		throws ServerException
    {
		/**
		* It uses the -j option to get the retention level list..
		*/

	    SRP = serverRequest.execCommand(fullPathwHost +
										" -j", true);

		// On a non-zero status the lists and scheduleList keep their previous contents.
		if (SRP.statusCode == 0)
		{
			int size = SRP.dataFromServer.length;

			originalList = new RetentionLevelListItem[size];
			workingList = new RetentionLevelListItem[size];

			// Each original and working item is built separately from the same line, so edits to
			// workingList never reach originalList.
			for (int i = 0; i < originalList.length; i++)
			{
				originalList[i] = new RetentionLevelListItem(SRP.dataFromServer[i]);
				workingList[i] = new RetentionLevelListItem(SRP.dataFromServer[i]);
			}

			// use local defaults
			defaultList = new RetentionLevelListItem[defaultStrings.length];
			for (int i=0; i<defaultStrings.length; i++)
				defaultList[i] = new RetentionLevelListItem(defaultStrings[i]);

			// get list of schedules for each retention level
			createScheduleList(serverRequest, size);
		}

		// createScheduleList overwrites SRP, so after a successful -j query the caller receives
		// the class-listing packet, not the -j one, with a 227 status already turned into 0.
		return SRP;
	}

	public int getUnit(int index)
	{
		// There is no bounds check, so the index must stay below getCount().
		return workingList[index].units;
	}

	public int getPeriod(int index)
	{
	    return workingList[index].period;
	}

	public int getScheduleCount(int index)
	{
		return scheduleList[index].size();
	}

	public void setUnit(int index, int units)
	{
		workingList[index].units = units;
		// Changing units recomputes the display string and the seconds from the new units and the
		// current period, keeping all three fields consistent; setPeriod does the same from the
		// other side.
		workingList[index].retLevelString = workingList[index].toString(units,workingList[index].period);
		workingList[index].seconds = workingList[index].convertToSeconds(units,workingList[index].period);
    }

	public void setPeriod(int index, int period)
	{
	    workingList[index].period = period;
		workingList[index].retLevelString = workingList[index].toString(workingList[index].units, period);
		workingList[index].seconds = workingList[index].convertToSeconds(workingList[index].units, period);
	}

	public boolean hasChanged(int index)
	{
		boolean changed = false;

		// For units -1 a period difference is ignored. For example, working units -1 with period 5
		// against original units -1 with period 1 is not a change, while units 3 against units 2
		// always is.
		if (workingList[index].units != originalList[index].units)
			changed = true;
		else if (workingList[index].units != -1 && workingList[index].period != originalList[index].period)
			changed = true;

		return changed;
	}

	// return true if any retention level has changed
	public boolean anyChanged()
	{
		for (int i=0; i < getCount(); i++)
			if (hasChanged(i))
				return true;

		return false;
	}

	public static synchronized void addActionListener (ActionListener a_al, String a_host)
	{
		if ((a_host != null) && (a_al != null) && (a_host.trim().length() > 0))
		{
			// AWTEventMulticaster.add with a null existing entry returns a_al itself, so the first
			// registration for a host stores the bare listener.
			ActionListener al = AWTEventMulticaster.add((ActionListener)listenerTable.get(a_host.trim()), a_al);
			listenerTable.put (a_host.trim(), al);
		}
	}


	public static synchronized void removeActionListener (ActionListener a_al, String a_host)
	{
		if ((a_host != null) && (a_al != null) && (a_host.trim().length() > 0))
		{
			ActionListener al = AWTEventMulticaster.remove(
				(ActionListener)listenerTable.get(a_host.trim()), a_al);
			// remove returns null once the last listener is gone; the host key is then dropped,
			// because Hashtable cannot store a null value.
			if (al != null)
				listenerTable.put (a_host.trim(), al);
			else
				listenerTable.remove(a_host.trim());
		}
	}	// removeActionListener

	public ServerRequestPacket updateRetentionPeriods(ServerRequest serverRequest)
		throws ServerException
	{
		ServerRequestPacket retval = new ServerRequestPacket();
		// If nothing changed, no command runs and listeners are still notified with status 0.
		retval.statusCode = 0;		// assume ok if nothing to change

		for (int i=0; i<workingList.length; i++)
		{
			// only update ones that have actually changed
			if (hasChanged(i))
			{
				// Each changed level i is sent as "-jr i period units", for example "-jr 3 2 3"
				// for level 3 set to 2 months. Levels go in index order, and the first failure
				// returns before later levels are sent and before listeners are notified.
				retval = serverRequest.execCommand(fullPathwHost+" -jr "+i+" "+
					workingList[i].period+" "+workingList[i].units, false);

				// stop if we get an error
				if (retval.statusCode != 0)
					return retval;
			}
		}

		// notify the listeners registered for this host
		ActionListener al = null;
		// originalList is not updated here, so hasChanged keeps reporting these levels until
		// updateOldValues runs.
		if ((al = (ActionListener)listenerTable.get(Host)) != null)
			al.actionPerformed (new ActionEvent (this,
				1, RETENTION_PERIODS_CHANGED));

		return retval;
	}

	public int getCount()
	{
		// This is zero until loadRetentionData succeeds, since the arrays start empty.
		return originalList.length;
	}

	public String getRetentionPeriod(int index)
	{
		return workingList[index].toString();
	}

	public void reset(int index)
	{
		// Fields are copied rather than the item reference, so workingList items stay distinct
		// objects from originalList items.
		workingList[index].units = originalList[index].units;
		workingList[index].period = originalList[index].period;
		workingList[index].seconds = originalList[index].seconds;
		workingList[index].retLevelString = originalList[index].retLevelString;
  	}

  	public void resetAll()
  	{
		for (int i = 0; i < getCount(); i++)
			reset(i);
	}

	public void setToDefaults()
	{
		for (int i=0; i<getCount(); i++)
		{
			// Defaults are matched by index, so level i takes defaultStrings entry i; originalList
			// is untouched, so hasChanged reports each level that differs from the default.
			workingList[i].units = defaultList[i].units;
			workingList[i].period = defaultList[i].period;
			workingList[i].seconds = defaultList[i].seconds;
			workingList[i].retLevelString = defaultList[i].retLevelString;
		}
	}

	public void updateOldValues()
	{
		for (int i=0; i<getCount(); i++)
		{
			// After this copy, hasChanged is false for every level until the next edit.
			originalList[i].units = workingList[i].units;
			originalList[i].period = workingList[i].period;
			originalList[i].seconds = workingList[i].seconds;
			originalList[i].retLevelString = workingList[i].retLevelString;
		}
	}

	public String[] getClassScheduleList(int index)
	{
		// build a String[] of format "classname schedulename"
		String[] list = null;
		// This returns null rather than an empty array when no schedule uses the level, so callers
		// must check for null.
		if (scheduleList[index].size() > 0)
		{
			list = new String[scheduleList[index].size()];
			for (int j=0; j<list.length; j++)
				list[j] = (String)scheduleList[index].elementAt(j);
		}

		return list;
	}

	public ServerRequestPacket getImpact(ServerRequest serverRequest)
		throws ServerException
    {
		/**
		* It uses the -js option to get the schedule list impacted by the
		* change over default retention level to the new retention level.
		*/

		for (int i = 0; i < workingList.length - 1; i++)
		{
			// Every level except the last is submitted with -js, whether or not it changed; the
			// first non-zero status is returned at once and the -x query is then skipped.
			SRP = serverRequest.execCommand(fullPathwHost+" -js "+i+" "+
				workingList[i].period+" "+workingList[i].units, false);

			// stop if we encounter any errors
			if (SRP.statusCode != 0)
				return SRP;
		}

        // The -x query runs only after all -js calls succeed, and its packet is what the caller
        // receives.
        return serverRequest.execCommand(fullPathwHost + " -x ", true);
    }

    public int getMaxPeriodForUnit(int unit)
    {
	    int period;

	    // Per the case comments, 1 is days, 2 weeks, 3 months of 2678400 seconds and 4 years; for
	    // example, 946080000 / 604800 truncates to 1564 weeks, and months give 353. Any other unit
	    // returns -1.
	    switch (unit)
	    {
		case -1:	period = 1;
					break; // permanent retention level

		case 1:		period = (int)(lMaxSeconds / 86400L);
					break; // in days

		case 2:		period = (int)(lMaxSeconds / 604800L);
					break; // in weeks

		case 3:		period = (int)(lMaxSeconds / 2678400L);
					break; // in calendar months

		case 4:		period = (int)(lMaxSeconds / 31536000L);
					break; // in calendar years

		default:	period = -1;
					break;
        }
        return period;
	}



	private void createScheduleList(ServerRequest serverRequest, int size)
    throws ServerException
    {
		// There is one vector per retention level, indexed by the level number on each schedule
		// line, so a level with no schedules gets an empty vector.
		Vector[] vector = new Vector[size];

		int i, j;

		for (j=0; j<size; j++)
			vector[j] = new Vector(10, 20);

		SRP = serverRequest.execCommand("\"" + fullAdmincmdPath + "bpcllist\"" +
			" -allclasses -l" + M_arg + Host, true);

		// If the packet is null or its status is neither 0 nor 227, scheduleList is still replaced
		// by the empty vectors.
		if (SRP != null)
		{
			if (SRP.statusCode == 0)
			{
				String lineData = null;
				String className = "";

				for (i=0; i<SRP.dataFromServer.length; i++)
				{
					if (SRP.dataFromServer[i] == null)
						continue;

					lineData = SRP.dataFromServer[i].trim();

					// A CLASS line sets the class name used for every following SCHED line until
					// the next CLASS line; a SCHED line before any CLASS line gets an empty name,
					// giving " schedname".
					if (lineData.startsWith(CLASS_KEY))
					{
						IndexedString iString = new IndexedString(lineData);
						className = iString.getStringAtIndex(1);
					}
					else if (lineData.startsWith(SCHED_KEY))
					{
						IndexedString iString = new IndexedString(lineData);
						String entry = new String(className + " " + iString.getStringAtIndex(1));
						// Field 5 of a SCHED line is parsed as its retention level, and field 1 is
						// the schedule name.
						int retLevel = Integer.parseInt(iString.getStringAtIndex(5));
						vector[retLevel].addElement(entry); // add "%s %s"
					}
				}
			}
			else if (SRP.statusCode == 227)
			{
				// DCM returns no listed classes as an error
				SRP.statusCode = 0;
			}
		}

		// assign the new vector
		scheduleList = vector;
	}


	private String[] getClassList(ServerRequest serverRequest)
		throws ServerException
	{
		String[] list = null;
		int i;

		SRP = serverRequest.execCommand("\"" + fullAdmincmdPath + "bpcllist\"" +
			" -l" + M_arg + Host, true);

		if (SRP != null && SRP.statusCode == 0)
		{
			String lineData = null;
			Vector vector = new Vector();

			for (i=0; i<SRP.dataFromServer.length; i++)
			{
				if (SRP.dataFromServer[i] == null)
					continue;

				lineData = SRP.dataFromServer[i].trim();

				if (lineData.length() > 0)
					vector.addElement(lineData);
			}

			list = new String[vector.size()];

			for (i=0; i<list.length; i++)
				list[i] = (String)vector.elementAt(i);
		}

		return list;
	}

	private String[] getSchedList(ServerRequest serverRequest, String className)
		throws ServerException
	{
		String[] list = null;
		String lineData;
		int i;

		SRP = serverRequest.execCommand("\"" + fullAdmincmdPath + "bpclsched\"" +
			" " + className + " -l" + M_arg + Host, true);

		if (SRP == null)
			return list;

		if (SRP.statusCode == 0)
		{
			Vector vector = new Vector(5);

			for (i=0; i<SRP.dataFromServer.length; i++)
			{
				if (SRP.dataFromServer[i] == null)
					continue;

				lineData = SRP.dataFromServer[i].trim();

				if (lineData.startsWith(SCHED_KEY))
					vector.addElement(lineData);
			}

			list = new String[vector.size()];

			for (i=0; i<list.length; i++)
				list[i] = (String)vector.elementAt(i);
		}

		return list;
	}

}
