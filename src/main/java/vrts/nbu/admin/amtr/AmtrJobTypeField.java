/*
 * Shows a job's type as translated text by looking its integer code up in a three-row table of
 * code, message id and default string. A null value or a code not in the table is shown as an
 * empty string.
 */
package vrts.nbu.admin.amtr;

import vrts.common.utilities.ResourceTranslator;

// A job's type field.  Translate binary type
// codes into text descriptions.
//
class AmtrJobTypeField extends AmtrIntegerField {
    public static int TYPE_BACKUP = 0;
    public static int TYPE_ARCHIVE = 1;
    public static int TYPE_RESTORE = 2;

    // Each row: type code, message id, default string.
    private static Object [][] CODE_MAPPING = {
	{ new Integer(TYPE_BACKUP),
	  "JnBamt_JTp00", "Backup" },
	{ new Integer(TYPE_ARCHIVE),
	  "JnBamt_JTp01", "Archive" },
	{ new Integer(TYPE_RESTORE),
	  "JnBamt_JTp02", "Restore" }
    };

    public AmtrJobTypeField(AmtrJobItem p, int fieldCode)
    {
	super(p, fieldCode);
    }

    public String getDisplayString()
    {
	String returnValue = "";
	Integer key = getNativeValue();

	if (key == null)
	    return returnValue;

	// Auto-unboxing is safe here because null has already returned early.
	int testValue = key;

	// Linear search that stops at the first matching row; a code such as 5 matches nothing, so the
	// empty string is returned.
	for (int loop = 0; loop < CODE_MAPPING.length; loop++) 
	    if (testValue == 
		((Integer)CODE_MAPPING[loop][0]).intValue())
	    {
		returnValue = ResourceTranslator.translateDefaultBundle(
		    (String) CODE_MAPPING[loop][1],
		    (String) CODE_MAPPING[loop][2]);
		break;
	    }

	return returnValue;
    }
}
