/*
 * Checked exception with an optional message and a stored detail; getErrorMsg returns one fixed
 * localized message whatever either holds.
 */
package vrts.nbu;

class InvalidArgumentException extends Exception {
	private String errMsg = "";

	public InvalidArgumentException() {
		super();
	}

	public InvalidArgumentException(final String s) {
		super(s);
	}

	public InvalidArgumentException(final String s, final String errMsg) {
		super(s);
		this.errMsg = errMsg;
	}

	public String getErrorMsg() {
		return LocalizedConstants.LB_CANT_GET_CLASS_ATT_DEFS_INFO_MSG;
	}
}
