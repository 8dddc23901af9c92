/*
 * Keeps an ordered list of volume records for a host and gives helpers that split text lines into
 * fields and turn placeholder values into empty strings. Volumes are added one by one or in
 * batches, skipping null entries and empty arrays; setVolumes clears the list first, and
 * getVolumes returns a new array.
 */
package vrts.nbu.admin.mediamgmt;

import java.util.StringTokenizer;

/* package */ abstract class VolumeHost extends TreeObject
	implements MediaMgmtConstants {
	// used to store volume information
	protected java.util.Vector volumes = new java.util.Vector();

	public VolumeHost() {
	}

	/**
	 * Return the filter to use for volumes
	 */
	public VolumeFilter getVolumeFilter() {
		return null;
	}

	public void addVolume(VolumeInfo volume) {
		if (volume == null) {
			return;
		}
		volumes.addElement(volume);
	}

	public void addVolumes(VolumeInfo[] volumes) {
		if ((volumes == null) || (volumes.length < 1)) {
			return;
		}
		for (int i = 0; i < volumes.length; i++) {
			addVolume(volumes[i]);
		}
	}

	public void setVolumes(VolumeInfo[] volumes) {
		// Clearing before adding means a null or empty array leaves the host with no volumes.
		this.volumes.removeAllElements();
		addVolumes(volumes);
	}

	public VolumeInfo[] getVolumes() {
		VolumeInfo[] volumeArray = new VolumeInfo[volumes.size()];
		// The returned array is new, so resizing or reassigning it leaves the stored list
		// unchanged.
		volumes.copyInto(volumeArray);
		return volumeArray;
	}

	public boolean isVolumeDatabaseHost(MediaManagerInfo host) {
		return true;
	}

	public boolean isVolumeDatabaseHost(String name) {
		return true;
	}

	public abstract MediaManagerInfo getMediaManager();

	protected String[] tokenize(String line) {
		return tokenize(line, -1);
	}

	// Splits on whitespace; the field numbered newLineFieldNumber (1-based)
	// is read up to the end of the line instead.
	protected String[] tokenize(String line, int newLineFieldNumber) {
		java.util.Vector v = new java.util.Vector(10);
		StringTokenizer toks = new StringTokenizer(line);
		int cnt = 1;
		try {
			while (toks.hasMoreElements()) {
				if (cnt == newLineFieldNumber) {
					// The newline delimiter stays in effect for later tokens, so "a b c d" with
					// field 2 gives "a" and "b c d".
					v.addElement(toks.nextToken("\n").trim());
				} else {
					v.addElement(toks.nextToken());
				}
				cnt++;
			}
		} catch (Exception e) {}
		String[] array = new String[v.size()];
		v.copyInto(array);
		return array;
	}

	protected String dashToEmptyString(String str) {
		// A null argument throws NullPointerException here, unlike in nullToEmptyString.
		if (str.equals("-")) {
			return "";
		} else {
			return str;
		}
	}

	protected String negativeOneToEmptyString(String str) {
		if (str.equals("-1")) {
			return "";
		} else {
			return str;
		}
	}

	protected boolean isBlank(String text) {
		if ((text == null) || (text.trim().length() < 1)) {
			return true;
		}
		return false;
	}

	protected String nullToEmptyString(String text) {
		if (text == null) {
			return "";
		} else {
			return text;
		}
	}
}
