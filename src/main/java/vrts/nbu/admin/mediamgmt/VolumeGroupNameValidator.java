/*
 * Validates volume group names: CharValidator is given the allowed set of ASCII letters, digits
 * and . - + _, and isValid adds a 25-character cap.
 */
package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.CharValidator;
import vrts.nbu.VMConstants;

/*
 * Class for validating Volume Group names.
 */
class VolumeGroupNameValidator extends CharValidator implements VMConstants {

	private static final String VALID_CHARS =
	    "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
	    + "abcdefghijklmnopqrstuvwxyz"
	    + "0123456789"
	    + ".-+_";

    public VolumeGroupNameValidator() {
	super(VALID_CHARS);
    }

    /**
     * Both checks must pass; a 26-character name made only of allowed characters is rejected.
     */
    public boolean isValid(String name) {

	// names are limited to 25 characters
	if (super.isValid(name) && name.length() <= 25)
	    return true;
	else
	    return false;

    }
}
