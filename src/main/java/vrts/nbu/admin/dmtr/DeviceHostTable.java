package vrts.nbu.admin.dmtr;

import vrts.common.utilities.Debug;

final class DeviceHostTable extends GenericTable {

	/** Constructs a <code>DeviceHostTable</code>. */
	public DeviceHostTable() {
		initColumnHeaders(new DeviceHostInfo());

		table.setMultipleSelectionAllowed(true);
	}

	/**
	 * Updates this Table component to display the specified array of
	 * DeviceHostInfo objects, and updates the "# device hosts" table title.
	 */
	public void display(DeviceHostInfo deviceHostInfos[]) {
		// A null array is shown as zero hosts in the title before it is passed to super.display.
		int n = (deviceHostInfos == null ? 0 : deviceHostInfos.length);
		debugPrint("display(): #deviceHosts=" + n);

		// # device-host(s) found
		table.setTableTitleText(Localizer.localizeTableHeader("device-host", Integer
				.toString(n)));

		super.display(deviceHostInfos);
	}

	/**
	 * Retrieves the device host objects which have been reported by this table
	 * as selected by the user, or null if none are selected.
	 */
	public DeviceHostInfo[] getSelectedDeviceHosts() {
		// The casts assume that every row shown in this table is a DeviceHostInfo, as display()
		// supplies.
		TableObject tableObjects[] = getSelectedObjects();
		DeviceHostInfo deviceObjects[] = null;
		// Returns null, not an empty array, when nothing is selected; DaemonAction.doAction checks
		// for both.
		if (tableObjects == null || tableObjects.length < 1)
			return deviceObjects;

		deviceObjects = new DeviceHostInfo[tableObjects.length];
		for (int i = 0; i < tableObjects.length; i++) {
			deviceObjects[i] = (DeviceHostInfo) tableObjects[i];
		}

		return deviceObjects;
	}

	// Error and debugging display methods
	private void errorPrint(String s) {
		Debug.println(4, new StringBuffer("DMTR.DeviceHostTable-> ").append(s).toString(), true);
	}

	private void debugPrint(String s) {
		Debug.println(8, new StringBuffer("DMTR.DeviceHostTable-> ").append(s).toString(), true);
	}
}
