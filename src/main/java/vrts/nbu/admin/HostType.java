/*
 * Defines integer codes for host platform types, with a range check that also accepts the unknown
 * and unreachable codes.
 */
package vrts.nbu.admin;

import vrts.nbu.VMConstants;

public final class HostType
	implements VMConstants
{
	public static final int SUN4_HOST = 1;
	public static final int SOLARIS_HOST = 2;
	public static final int HP700_HOST = 3;
	public static final int HP800_HOST = 4;
	public static final int RS6000_HOST = 5;
	public static final int SGI_HOST = 6;
	public static final int CD4000_HOST = 7;
	public static final int ALPHA_HOST = 8;
	public static final int SEQUENT_HOST = 9;
	public static final int PYRAMID_HOST = 10;
	public static final int NT_HOST = 11;
	public static final int NCR_HOST = 12;
	public static final int OLIVETTI_HOST = 13;
	public static final int NETWARE_HOST = 15;
	public static final int LINUX_HOST = 16;
	public static final int MIN_HOST = 1;
	public static final int MAX_HOST = 16;
	public static final int UNKNOWN_HOST = 99;
	public static final int UNREACHABLE_HOST = 100;
	/**
	 * Accepts 1 through 16 plus 99 and 100. For example, 14 has no constant but still passes
	 * because it lies in range, while 0 and 17 return false.
	 */
	public static boolean isValidHostType(int hostType) {
		if (((hostType < MIN_HOST) || (hostType > MAX_HOST)) &&
			(hostType != UNKNOWN_HOST) && (hostType != UNREACHABLE_HOST)) {
			return false;
		} else {
			return true;
		}
	}
}
