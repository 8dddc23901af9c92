package vrts.nbu.admin.mediamgmt;

/**
  * A class used to hold ACS drive options.
  *
  * Used in conjunction with the ACSOptionsDialog class.
  *
  */
public final class ACSOptions {

	public int acs;
	public int lsm;
	public int panel;
	public int drive;

	public ACSOptions(int acs, int lsm, int panel, int drive) {
		this.acs = acs;
		this.lsm = lsm;
		this.panel = panel;
		this.drive = drive;
	}

	/**
	 * This overloads rather than overrides Object.equals, so collections and equals(Object) calls
	 * still use identity, and hashCode is unchanged.
	 */
	public boolean equals(ACSOptions o) {
		if ((o == null) ||
			(o.acs != acs) ||
			(o.lsm != lsm) ||
			(o.panel != panel) ||
			(o.drive != drive)) {
			return false;
		} else {
			return true;
		}
	}

	public String toString() {
		String ret = "ACSOptions=[";
		ret += (" acs=" + acs);
		ret += (" lsm=" + lsm);
		ret += (" panel=" + panel);
		ret += (" drive=" + drive);
		ret += "]";
		return ret;
	}
}
