package vrts.nbu.admin.dmtr;

import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.dmtr.auto.OperationDefinition;

/**
 * this class can be used to define a refresh operation of a host.
 */
public class RefreshOperationDefinition implements OperationDefinition, DeviceMonitorConstants {

	// this holds the name of the host to refresh

	private String hostname;


	/**
	 * creates a new RefreshOperationDefinition with the specified hostname.
	 */
	public RefreshOperationDefinition(String hostname) {
		hostname = nullToBlank(hostname);
		// A null hostname becomes "", and surrounding spaces are removed, so getHostname() never
		// returns null.
		this.hostname = hostname.trim();
	}


	/**
	 * returns the name of the host to refresh.
	 */
	public String getHostname() {
		return hostname;
	}

	public String nullToBlank(String s) {
		if (s == null)
			return "";
		return s;
	}

	/**
	 * returns true only if the specified op is a RefreshOperationDefinition
	 * for the same host.
	 */
	public boolean equals(OperationDefinition op) {
		if ((op == null) || !(op instanceof RefreshOperationDefinition))
			return false;
		String hostname2 = ((RefreshOperationDefinition) op).getHostname();
		if ((hostname2 == null) || (hostname == null))
			return false;

		// Names that differ are still equal when one is a prefix of the other and isSameHost
		// accepts them, such as a short name and its qualified form.
		return hostname2.equalsIgnoreCase(hostname) ?
			   true :
			   ((hostname2.startsWith(hostname) || hostname.startsWith(hostname2)) &&
				HostnameValidator.isSameHost(hostname, hostname2) ?
			   true : false);
	}


	/**
	 * returns a deep copy of this OperationDefinition.
	 */
	public OperationDefinition cloneIt() {
		return new RefreshOperationDefinition(hostname);
	}

	/** returns the hostname of this RefreshOperationDefinition */
	public String toString() {
		return hostname;
	}
}
