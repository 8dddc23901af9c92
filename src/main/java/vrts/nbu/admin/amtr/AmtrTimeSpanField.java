/*
 * Long-valued job field parsed from the reader's next field and shown through HourFormat; copyFrom
 * and amtrClone copy the value into another instance.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;

import vrts.common.utilities.HourFormat;

class AmtrTimeSpanField extends AmtrField {
    Long value;

    public AmtrTimeSpanField(AmtrAggregateField parent, int index) {
	super(parent, index);
    }

    public AmtrTimeSpanField(int index) {
	this(null, index);
    }

    public AmtrTimeSpanField() {
	super();
    }

    public String getDisplayString() {
	String result = "";
	// A null value displays as an empty string.
	if (value != null) {
	    HourFormat format = HourFormat.getHourInstance();
	    result = format.format(value.longValue()).trim();
	}
	return result;
    }

    public Long getNativeValue() {
	return value;
    }

    public void copyFrom(AmtrField field) {
	// Throws ClassCastException unless field is an AmtrTimeSpanField.
	AmtrTimeSpanField intField = (AmtrTimeSpanField)field;
	Long source = intField.getNativeValue();
	if (source == null) {
	    value = null;
	}
	else {
	    value = new Long(source.longValue());
	}
    }

    public AmtrField amtrClone() {
	AmtrTimeSpanField clone = new AmtrTimeSpanField();
	clone.copyFrom(this);
	return clone;
    }

    public void populate(AmtrStringReader reader)
	throws AmtrInvalidFieldValueException {
	boolean success = true;
	String stringToParse = null;
	Long valueToIntern = null;
	try {
	    stringToParse = reader.getField();
	    if (stringToParse != null) {
		stringToParse = stringToParse.trim();
		// Blank input clears the value to null rather than failing; e.g. " 90 " becomes 90 and ""
		// becomes null.
		if (!stringToParse.equals("")) {
		    valueToIntern = new Long(stringToParse);
		}
	    }
	}
	catch (NumberFormatException se) {
	    // Non-numeric text such as "1h" lands here; the old value is kept and the trimmed text is
	    // reported with the field positions.
	    success = false;
	}
	catch (IOException ie) {
	    success = false;
	}
	if (success) {
	    value = valueToIntern;
	}
	else {
	    throw new AmtrInvalidFieldValueException(stringToParse,
		reader.getStartPosition(), reader.getEndPosition());
	}
    }

}
