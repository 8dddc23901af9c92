package vrts.nbu.admin.dmtr;

import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Create a table to display requests.
 * This is a table that fills up the right-hand panel.
 * The tree on the left tells us what this 
 * table should contain for data.
 */
final class RequestTable extends GenericTable implements LocalizedConstants {


	//
	// ====================   public methods ====================
	//


	/**
	 * Constructor.  
	 */
	public RequestTable() {
		// The placeholder object exists only so the column count and headers can be read; its host
		// name is never shown.
		initColumnHeaders( new RequestInfo("deviceHostName") );     

	} // ()



	/**
	 * Display the specified list of requests.
	 * Null-safe: if list is null, no requests will be shown
	 * The host name is provided so we can show the user which host's data is being displayed.
	 * The "pending requests for drives" title is maintained by calling table.setTableTitleText().
	 *
	 * @param hostName The host name to use when setting the title;we don't do anything with it other than that.
	 * @param data The data to put in the table.
	 */
	public void display (String hostName, RequestInfo[] data) {
		// This overload still works, but it logs every call and sets the title after displaying,
		// whereas displayRequests sets it before.
		debugPrint("\n\ndisplay(): ERROR - phasing out\n\n");
		debugPrint("display(): #requests="+(data == null ? 0 : data.length) );

		super.display(data);
		table.setTableTitleText( Localizer.format( FMT_Pending_Requests_for_Drives_on_hostArg, hostName ) ); 

	} // display()



	/**
	 * Display the specified list of requests.
	 *
	 * Null-safe: null will result in nothing being shown, 0 will be shown in debugPrint(),
	 * but this is not a problem.
	 *
	 * @param deviceHostInfo list of requests associated with this device host info. 
	 */	
	public void displayRequests (DeviceHostInfo deviceHostInfo) {
		String hostName = "-";
		if (deviceHostInfo != null) {
			hostName = deviceHostInfo.getHostname();
		} // if

		table.setTableTitleText( Localizer.format( FMT_Pending_Requests_for_Drives_on_hostArg, hostName ) ); 

		RequestInfo[] data = (deviceHostInfo == null ? null : deviceHostInfo.getRequests());
		debugPrint("displayRequests(): "+hostName+"  #requests="+(data == null ? 0 : data.length) );
		super.display(data);

	} // displayRequests()




	/**
	 * Display the requests of all the specified hosts.
	 * 
	 * Null-safe: if hosts is null, or if any of hosts[] are null, or if host.getRequests() is null, 
	 * then those are skipped; with no requests the table will be cleared to its empty state.
	 *
	 * @param hosts list of hosts to examine for requests.
	 */	
	public void displayRequests (DeviceHostInfo[] hosts) {
		table.setTableTitleText( ST_All_Pending_Requests );

		// the list of requests that we will be 
		//    adding to and passing to display()
		RequestInfo[] result = null;

		// a place to collect the pending-requests of all the hosts
		Vector aggregateRequests = null;

		int numHosts = ((hosts == null) ? 0 : hosts.length);
		// Start with room for 50 requests per host, and at least 100. This is only a capacity
		// hint; the Vector grows as needed.
		aggregateRequests = new Vector( Math.max(100, (numHosts * 50) ) );

		// for each of the hosts in the system...
		for (int i=0; i < numHosts; i++) {
			if (hosts[i] == null) {
				continue;
			} // if

			// dont do this every time. do it once
			RequestInfo[] requests = hosts[i].getRequests();
			int numRequests = (requests == null ? 0 : requests.length);         		

			// add each of these requests to the aggregate
			for (int j=0; j < numRequests; j++) {
				if (requests[j] == null) {
					continue;
				} // if

				aggregateRequests.addElement( requests[j] );

			} // for all requests on host i

		} // for all hosts
		// With no requests, result stays null rather than becoming an empty array, and display()
		// is given null.
		if (aggregateRequests.size() > 0) {
			result = new RequestInfo[ aggregateRequests.size() ];
			aggregateRequests.copyInto(result);
		} // if


		// say what we are showing
		debugPrint("displayRequests():  #requests="+(result == null ? 0 : result.length) );

		super.display(result);

	} // displayRequests(DeviceHostInfo[])







	/**
	 * Get the request that is selected. The 
	 * selected item is always a RequestInfo object.
	 *
	 * @return the request that is selected.
	 */
	public RequestInfo getSelectedRequest () {
		RequestInfo result = null;

		Object curSelected = getSelectedObject();
		if (curSelected != null) {
			// The cast assumes the table holds only RequestInfo objects; anything else would throw
			// ClassCastException.
			result = (RequestInfo) curSelected;
		} // if

		return result;

	} // getSelectedRequest()





	//
	// ====================   private methods ====================
	//


	/**
	 * Print that annoying {DMTR} prefix and other goo.
	 */
	private void errorPrint(String message) {
		Debug.println(4, "DMTR.RequestTable-> "+message, true);
	} // errorPrint()



	/**
	 * Print out extra info, rarely seen by the user.
	 */
	private void debugPrint(String message) {
		Debug.println(8, "DMTR.RequestTable-> "+message, true);
	} // debugPrint()


} // RequestTable
