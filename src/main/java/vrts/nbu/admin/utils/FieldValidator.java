/*
 * Checks search-form text before a command is built. Every check trims the value first and accepts
 * null or blank input.
 */
package vrts.nbu.admin.utils;

import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.HostnameValidator;

class FieldValidator implements LocalizedStrings {

	HostnameValidator hostValidator;
	DefaultLabelValidator defaultLabelValidator;

	public FieldValidator() {
		hostValidator = new HostnameValidator();
		defaultLabelValidator = new DefaultLabelValidator();
	}

	public boolean validHostname(String value) {
		boolean valid = true;
		if (value != null) {
			String trimmedValue = value.trim();
			// Blank input and the All label, in any case, skip the checks; anything else must pass
			// both the instance check and the static host check of HostnameValidator.
			if (trimmedValue.length() > 0 &&
			    ! trimmedValue.equalsIgnoreCase(LB_All)) {
				valid = hostValidator.isValid(trimmedValue) &&
					HostnameValidator.isValidHost(trimmedValue);
			}
		}
		return valid;
	}

	public boolean validMediaID(String value) {
		boolean valid = true;
		if (value != null) {
			// For example, "C:TAPE" fails on the colon at index 1 and "/dev" fails on the leading
			// slash, while "A00001" passes at exactly six characters.
			String trimmedValue = value.trim();
			// Must be 6 or fewer chars and not a '/' path, drive-letter path or contain blanks
			if (trimmedValue.length() > 6 ||
			    trimmedValue.indexOf("/") == 0 ||
			    trimmedValue.indexOf(":") == 1 ||
			    trimmedValue.indexOf(" ") != -1) {
				valid = false;
			}
		}
		return valid;
	}

	public boolean validPathname(String value, boolean allowUNCPathname) {
		boolean valid = true;
		if (value != null) {
			String trimmedValue = value.trim();
			if (trimmedValue.length() > 0) {
				// With UNC allowed, the value must start with two backslashes or be a drive path
				// such as "C:\data"; otherwise it must start with a forward slash.
				if (allowUNCPathname) {
					valid = trimmedValue.indexOf("\\\\") == 0 ||
						trimmedValue.indexOf(":") == 1;
				}
				else {
					valid = trimmedValue.indexOf("/") == 0;
				}
			}
		}
		return valid;
	}

	public boolean validField(String value) {
		boolean valid = true;
		if (value != null) {
			String trimmedValue = value.trim();
			if (trimmedValue.length() > 0) {
				// Non-blank value must be a valid label and have no blanks
				valid = defaultLabelValidator.isValid(trimmedValue) &&
					    trimmedValue.indexOf(" ") == -1;
			}
		}
		return valid;
	}
}
