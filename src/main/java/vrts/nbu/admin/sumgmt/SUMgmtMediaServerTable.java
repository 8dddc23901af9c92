package vrts.nbu.admin.sumgmt;

import java.awt.BorderLayout;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableSelectionListener;

/**
 *  Renders a Table listing media servers together with their master servers.
 */
final class SUMgmtMediaServerTable extends GenericTable {

	/**
	 * Never changed in this class, so getServer(String) always searches the full list.
	 */
	private boolean allServersShowing	= true;
	private MediaServerInfo[] visibleServers;
	private MediaServerInfo[] servers;
	private CommonTable table;
	private ArgumentSupplier gui;
	private ServerFilter filter;
	
	public SUMgmtMediaServerTable( ArgumentSupplier argSupplier ) {
		gui = argSupplier;
	    this.setLayout(new BorderLayout());
	    
		try {
	    	// If creating the table fails, an error label takes its place and table stays null, so
	    	// the methods below that use table will throw.
	    	table = CommonTable.getInstance() ;
	    	table.addTableTitleBar("");
	    	
	    	String colNames[] = new String[SUMgmtConstants.NUM_MEDIA_SERVER_COLUMNS];
	    	for (int i=0; i<SUMgmtConstants.NUM_MEDIA_SERVER_COLUMNS; ++i) {
				colNames[i] = Localizer.localizeMediaServerColumnHeader(i);
	    	}
	    	table.addColumns(colNames);
			for (int i=0; i<SUMgmtConstants.NUM_MEDIA_SERVER_COLUMNS; i++) {
				table.fitColumnWidthToHeaderText(i);
				table.setColumnLeftAligned(i);
			}

		    table.setShowGrid(false);
		    table.setMultipleSelectionAllowed(true);
		    this.add(table, BorderLayout.CENTER);

	    } catch(Exception e) {
	    	e.printStackTrace();
		    debugPrint("Unable to create table");
		    CommonLabel errorLabel = new CommonLabel("Unable to create table");
	    	this.add(errorLabel, BorderLayout.CENTER);
	    } // catch
	
	}

	public void setTableTitleText(String newTitle) {
		debugPrint("SETTING TABLE TITLE TEXT TO " + newTitle);
		table.setTableTitleText(newTitle);
	}
	
	public void addSelectionListener(TableSelectionListener listener) {
		table.addSelectionListener(listener);
	}

	public void clearSelection() {
		table.clearSelection();	
	}

	/** Display the given media servers in the table. Will make the table visible again.
	 */
	private void showServers(MediaServerInfo servers[]) {
		int row = 0;
		table.removeRows();

		if (servers == null) {
			debugPrint("showServers(MediaServerInfo servers[]) #servers=0");
			// Hiding and reshowing the panel forces a repaint after the rows are cleared.
			this.setVisible(false);
			this.setVisible(true);
			return;
		}

		debugPrint("showServers():servers.length is " + servers.length);
		// The index only moves inside each branch; row moves only for non-null entries, so skipped
		// nulls leave no gaps in the table.
		for (int i=0; i<servers.length; ) {
			if (servers[i] == null) {
				errorPrint("showServers(MediaServerInfo[]): MediaServerInfo["+i+"] is null");
				++i;
			} else {
				table.addRowsLast(1);
				try {
					debugPrint("Name is " + servers[i].getServerName());

					// Assumes getMaster() returns a MasterServerInfo; any other type throws
					// ClassCastException, which the catch below does not handle.
					MasterServerInfo msi = (MasterServerInfo)servers[i].getMaster();
					table.setValueAt(msi.getServerName(), row, SUMgmtConstants.COL_MS_MASTER_SERVER_NAME);
					table.setImageAt(msi.getStatusImage(), row, SUMgmtConstants.COL_MS_MASTER_SERVER_NAME);
					// A null NDMP setting leaves the cell blank, telling "unknown" apart from
					// "No".
					Boolean ndmpHost = msi.getAllowNdmp();
					if (ndmpHost == null) {
						table.setValueAt("",  row, SUMgmtConstants.COL_MS_NDMP);
					} else if (ndmpHost == Boolean.TRUE) {
						table.setValueAt(vrts.LocalizedConstants.LB_Yes,  row, SUMgmtConstants.COL_MS_NDMP);
					} else {
						table.setValueAt(vrts.LocalizedConstants.LB_No,  row, SUMgmtConstants.COL_MS_NDMP);
					}
					
					table.setValueAt(servers[i].getServerName(), row, SUMgmtConstants.COL_MS_MEDIA_SERVER_NAME);
					table.setImageAt(Localizer.IMAGE_GFs_stunit_host, row, SUMgmtConstants.COL_MS_MEDIA_SERVER_NAME);
					table.setDimmed(msi.isDimmed(), row);
					
					
				} catch (InvalidRowColumnException irce) {
					irce.printStackTrace(Debug.out);
				}
				++row;
				++i;
			} // end if (servers[i] != null)
		} // end for


		// Toggle visibility to force the table to refresh.
		this.setVisible(false);
		this.setVisible(true);
	}


	/** Populates this table based on the current filter and server data, making headers visible */
	public void displayServers() {
		if (filter == null) {
			visibleServers = servers;
		} else {
			// The filter works on ServerInfo, so each result is cast back; this assumes the filter
			// returns only MediaServerInfo objects.
			ServerInfo[] oldVisibleServers = filter.filter(servers);
			if (oldVisibleServers != null) {
				visibleServers = new MediaServerInfo[oldVisibleServers.length];
				{for (int i = 0; i < oldVisibleServers.length; i++) {
					visibleServers[i] = (MediaServerInfo)(oldVisibleServers[i]);
				}}
			} else {
				// An empty array, not null, so showServers clears the table without taking its
				// null-input path.
				visibleServers = new MediaServerInfo[0];
			}
		}
		showServers(visibleServers);

	}
		
	public void displayServers(ServerFilter newFilter) {
		filter = newFilter;
		displayServers();
	}

	public void displayServers(MediaServerInfo[] newServers) {
		servers = newServers;
		displayServers();
	}
	
	public void displayServers(MediaServerInfo[] newServers, ServerFilter newFilter) {
		servers = newServers;
		filter = newFilter;
		displayServers();
	}
	
	/** Record the specified value to be the cached servers data structure.
		It will be used for any lookups by host name.
	*/
	public void setServers(MediaServerInfo newServers[]) {
		servers			= newServers;
	}

	/** Record the specified object to be the current filter.
	*/
	public void setFilter(ServerFilter newFilter) {
		filter = newFilter;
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
		
	public MediaServerInfo[] getSelectedServers() {
		// Look in the table for rows that are currently selected. Get the
		// values out of the row so we know which MediaServerInfo objects are
		// encoded. Put all these into an array and return them to caller.
		MediaServerInfo results[] = null;
		int rows[] = table.getSelectedRows(); 						// rows that are selected
		if (rows == null) {
			return null;
		} else if (rows.length >= 1) {								// one or more rows were
			results = new MediaServerInfo[rows.length];					// selected
			String selectedHostnames = "";
			
			for (int i=0; i<rows.length; ++i) {
			    String hostName = ""; 
				try { 
					// The lookup uses only the media server name column, so a media server listed
					// under two masters always resolves to its first entry.
					hostName = table.getValueAt( rows[i],
									  SUMgmtConstants.COL_MS_MEDIA_SERVER_NAME );    // Get host name via column
					selectedHostnames += "row=" + rows[i] + "/" + "hostName=" + hostName + " ";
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


	/** Get the MediaServerInfo object identified by the name provided.
	 */
	public MediaServerInfo getServer(MediaServerInfo[] lookHere, String findThis) {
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


	/** Get the MediaServerInfo object identified by the name provided.
	 */
	public MediaServerInfo getServer(String hostname) {
		// Look through the server list to see if there is one whose hostname
		// matches that provided. If so, return the object. If not, return null.
		if (hostname == null) {
			return null;
		} else if (hostname.length() < 1) {
			return null;
		} else if (servers == null) {
			return null;
		} else if (visibleServers == null) {
			return null;

			// If current server data is unfiltered, search all data for match
		} else if (allServersShowing) {
			for (int i=0; i<servers.length; ++i) {
				if (servers[i] != null) {
					if (hostname.equals(servers[i].getServerName())) {
						return servers[i];
					}
				}
			} // end for()

			// If current server data is filtered, search only the filtered data.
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

	public void addPopup(CommonPopupMenu popupMenu) {
		popupMenu.armMouse(table);
	}

	public void removePopup(CommonPopupMenu popupMenu) {

		popupMenu.disarmMouse(table);
	}

	//--------------------------------------------------------------
	//
	// Private methods
	//
	//--------------------------------------------------------------

	private void errorPrint(String text) {
		Debug.println(SUMgmtConstants.DEBUG_LEVEL_LOW,
					"SU.SUMgmtMediaServerTable-> "+text, true);
	}

	private void debugPrint(String text) {
		Debug.println(SUMgmtConstants.DEBUG_LEVEL_MEDIUM,
					"SU.SUMgmtMediaServerTable-> "+text, true);
	}

}
