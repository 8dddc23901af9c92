package vrts.nbu.admin.sumgmt;

import vrts.common.utilities.Debug;

/**
 *  Renders a Table listing master servers.
 */
final class SUMgmtMasterServerTable extends GenericTable {

	private ServerInfo[] visibleServers;
	private ServerInfo[] servers;
	private ArgumentSupplier gui;
	private ServerFilter filter;
	private String title;
	
	/**
	 * The column headers come from an empty MasterServerInfo, so they follow whatever that class
	 * reports.
	 */
	public SUMgmtMasterServerTable(ArgumentSupplier argSupplier ) {
		gui = argSupplier;

		// Use a MasterServerInfo object to determine the column headers.
		initColumnHeaders(new MasterServerInfo());
		table.setMultipleSelectionAllowed(true);
	}

	public void setTableTitleText(String newTitle) {
		title = newTitle;
	}
	
	public void clearSelection() {
		table.clearSelection();	
	}
	
	/** Populates this table based on the current filter and server data, making headers visible */
	public void displayServers() {
		// A null filter shows every server; otherwise only the servers the filter returns are
		// shown and can be looked up.
		if (filter == null) {
			visibleServers = servers;
		} else {
			visibleServers = filter.filter(servers);
		}
		// The cast needs ServerInfo instances that are also TableObject; otherwise a
		// ClassCastException is thrown here.
		super.display((TableObject[]) visibleServers);
		setTitle(title);
	}
		
	public void displayServers(ServerFilter newFilter) {
		filter = newFilter;
		displayServers();
	}

	public void displayServers(ServerInfo[] newServers) {
		servers = newServers;
		displayServers();
	}
	
	public void displayServers(ServerInfo[] newServers, ServerFilter newFilter) {
		servers = newServers;
		filter = newFilter;
		displayServers();
	}

	public boolean isRowSelected() {
		int rows[] = table.getSelectedRows();
		if (rows == null) {
			return false;
		} else if (rows.length > 0) {
			return true;
		}
		return false;
	}
		
	public ServerInfo[] getSelectedServers() {
		// Look in the table for rows that are currently selected. Get the
		// values out of the row so we know which ServerInfo objects are
		// encoded. Put all these into an array and return them to caller.
		ServerInfo results[] = null;
		int rows[] = table.getSelectedRows(); 						// rows that are selected
		if (rows == null) {
			return null;
		} else if (rows.length >= 1) {								// one or more rows were
			results = new ServerInfo[rows.length];					// selected
			String selectedHostnames = "";
			
			for (int i=0; i<rows.length; ++i) {
			    String hostName = ""; 
				try { 
					// Rows are mapped back to servers by the host name in COL_NAME, so two visible
					// servers with the same name both resolve to the first one.
					hostName = table.getValueAt( rows[i],
									  SUMgmtConstants.COL_NAME );    // Get host name via column
					selectedHostnames += "row=" + rows[i] + "/" + "hostName=" + hostName + " ";
					// If the read or lookup fails, that slot stays null, so the result can hold
					// nulls.
					results[i] = getServer(visibleServers, hostName);
				} catch (Exception e) {
					e.printStackTrace(Debug.out);
				}
			} // end for
			debugPrint("getSelectedServers() detected " + selectedHostnames);
			return results;
		} // end else
		return results;
	}

	/** Get the ServerInfo object identified by the name provided.
	 */
	public ServerInfo getServer(ServerInfo[] lookHere, String findThis) {
		// Look through the given list to see if there is one whose hostname
		// matches that provided. If so, return the object. If not, return null.
		if ((findThis != null) && (findThis.length() >= 1)) {
			if (lookHere != null) {
				for (int i=0; i<lookHere.length; ++i) {
					if (lookHere[i] != null) {
						if (findThis.equals(lookHere[i].getServerName())) {
							return lookHere[i];
						} // end if
					}
				} // end for()
			}
		}
		// If we arrive here, we couldn't find the object or couldn't compare
		// it due to missing data.
		return null;
	}


	/** Get the ServerInfo object identified by the name provided.
	 */
	public ServerInfo getServer(String hostname) {
		// Look through list of visibleServers to see if there is one whose hostname
		// matches that provided. If so, return the object. If not, return null.
		if (hostname == null) {
			return null;
		} else if (hostname.length() < 1) {
			return null;
		} else if (servers == null) {
			return null;
		} else if (visibleServers == null) {
			return null;
		} else  { 
			for (int i=0; i<visibleServers.length; ++i) {
				if (visibleServers[i] != null) {
					if (hostname.equals(visibleServers[i].getServerName())) {
						return visibleServers[i];
					} // end if
				}
			} // end for()
		}
		// If we arrive here, we couldn't find the object or couldn't compare
		// it due to missing data.
		return null;
	}


	//--------------------------------------------------------------
	//
	// Private methods
	//
	//--------------------------------------------------------------

	private void errorPrint(String text) {
		Debug.println(SUMgmtConstants.DEBUG_LEVEL_LOW,
					"SU.SUMgmtMasterServerTable-> "+text, true);
	}

	private void debugPrint(String text) {
		Debug.println(SUMgmtConstants.DEBUG_LEVEL_MEDIUM,
					"SU.SUMgmtMasterServerTable-> "+text, true);
	}

}
