/*
 * Integer job field whose display text and label depend on the job type field of the same job
 * item.
 */
package vrts.nbu.admin.amtr;

import vrts.common.utilities.ResourceTranslator;

class AmtrSubtypeField extends AmtrIntegerField {
	public static int SUBTYPE_IMMEDIATE = 0;
	public static int SUBTYPE_SCHEDULED = 1;
	public static int SUBTYPE_USER_DIRECTED = 2;

    /**
     * Each row holds a subtype code, a resource key and the default text passed to
     * ResourceTranslator.
     */
    private static Object[][] CODE_MAPPING = {
	{
	    new Integer(SUBTYPE_IMMEDIATE),
	    "JnBamtrJSt00",
	    "Immediate"
	},
	{
	    new Integer(SUBTYPE_SCHEDULED),
	    "JnBamtrJSt01",
	    "Scheduled"
	},
	{
	    new Integer(SUBTYPE_USER_DIRECTED),
	    "JnBamtrJSt02",
	    "User-Directed"
	}
    };

    public AmtrSubtypeField(AmtrJobItem parent, int index) {
	super(parent, index);
    }

    public String getDisplayString() {
	String result = "";
	AmtrIntegerField parentField = (AmtrIntegerField)getParent().getField(AmtrJobItem.FC_JOB_TYPE);
	Integer nativeParentValue = parentField.getNativeValue();
	// Non-backup jobs and jobs with no type show as user-directed; e.g. a restore job displays the
	// User-Directed text whatever its own value.
	int subtype = AmtrSubtypeField.SUBTYPE_USER_DIRECTED;
	if (nativeParentValue != null) {
	    if (nativeParentValue == AmtrJobTypeField.TYPE_BACKUP) {
		// only backups carry their own subtype
		Integer nativeValue = getNativeValue();
		if (nativeValue != null) {
		    subtype = (nativeValue).intValue();
		}
	    }
	}
	// A backup subtype outside 0 to 2 matches no row and yields an empty string.
	for (int i=0; i < CODE_MAPPING.length; i++) {
	    int code = ((Integer)CODE_MAPPING[i][0]).intValue();
	    if (subtype == code) {
		String rbKey = (String)CODE_MAPPING[i][1];
		String rbDefault = (String)CODE_MAPPING[i][2];
		result = ResourceTranslator.translateDefaultBundle(rbKey, rbDefault);
		break;
	    }
	}
	return result;
    }

    public String getLabel() {
	String result = "";
	AmtrIntegerField parentField = (AmtrIntegerField)getParent().getField(AmtrJobItem.FC_JOB_TYPE);
	Integer nativeValue = parentField.getNativeValue();
	// Only backup, restore and archive jobs get a label; any other type or a null type gives an
	// empty string.
	if (nativeValue != null) {
	    int type = nativeValue;
	    if (type == AmtrJobTypeField.TYPE_BACKUP) {
		result = AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_BACKUP_TYPE);
	    }
	    else if (type == AmtrJobTypeField.TYPE_RESTORE) {
		result = AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_RESTORE_TYPE);
	    }
	    else if (type == AmtrJobTypeField.TYPE_ARCHIVE) {
		result = AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_ARCHIVE_TYPE);
	    }
	}
	return result;
    }

}
