package vrts.nbu.admin.amtr;

import vrts.common.utilities.ResourceTranslator;

// A job's state field.  Translate binary state
// codes into text descriptions.
//
class AmtrJobStateField extends AmtrIntegerField {
    // Each row: state code, message id, default string.
    private static Object [][] CODE_MAPPING = {
	{ new Integer(AmtrJobItem.STATE_QUEUED),
	  "JnBamt_JSt00", "Queued" },
	{ new Integer(AmtrJobItem.STATE_ACTIVE),
	  "JnBamt_JSt01", "Active" },
	{ new Integer(AmtrJobItem.STATE_REQUEUED),
	  "JnBamt_JSt02", "Requeued" },
	{ new Integer(AmtrJobItem.STATE_DONE),
	  "JnBamt_JSt03", "Done" },
	{ null,
	  "JnBamt_JStnl", "Unknown" }
    };

    public AmtrJobStateField(AmtrJobItem p, int fieldCode)
    {
	super(p, fieldCode);
    }

    public String getDisplayString()
    {
	String returnValue = "";
	Integer key = getNativeValue();
	int testValue;

	//
	// Certain type(s) of values are invalid for display,
	// e.g., -1, can have the same semantics as null.  Adjust
	// key to null in any invalid cases.  We can then do
	// a simple linear search to find a mapping to a readable string.
	//
	if (key != null && key.intValue() < AmtrJobItem.STATE_MINIMUM_VALID)
	    key = null;

	// Don't assume the mapping is in any given order;
	// search it linearly.
	//
	int i = -1;
	for (int loop = 0; loop < CODE_MAPPING.length; loop++)
	{
	    Integer codeMappingValue = 
		(Integer)CODE_MAPPING[loop][0];
	    if (key == null) {
		if (codeMappingValue == null) {
		    i = loop;
		    break;
		} 
	    } else {
		testValue = key.intValue();
		if (((Integer)CODE_MAPPING[loop][0] != null) &&
		    (testValue ==
		     ((Integer)CODE_MAPPING[loop][0]).
		     intValue()))
		{
		    i = loop;
		    break;
		}
	    }
	}

	// With the null row present, the index is always set, so this mapping always yields a string.
	if (i >= 0)
	    returnValue = ResourceTranslator.translateDefaultBundle(
		(String) CODE_MAPPING[i][1],
		(String) CODE_MAPPING[i][2]);
	return returnValue;
    }
}
