/*
 * Text field of a job record: populate takes the next raw field from an AmtrStringReader,
 * getDisplayString shows it trimmed and getNativeValue returns it untrimmed.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;

class AmtrTextField extends AmtrField {
    String value;

    public AmtrTextField(AmtrAggregateField parent, int index) {
	super(parent, index);
    }

    public AmtrTextField() {
	super();
    }

    public AmtrTextField(int index) {
	this(null, index);
    }

    public String getDisplayString() {
	String result = "";
	if (value != null) {
	    result = value.trim();
	}
	return result;
    }

    public String getNativeValue() {
	return value;
    }

    public void copyFrom(AmtrField field) {
	// Throws ClassCastException unless field is an AmtrTextField; a null source leaves this field
	// null.
	AmtrTextField intField = (AmtrTextField)field;
	String source = intField.getNativeValue();
	if (source == null) {
	    value = null;
	}
	else {
	    value = new String(source);
	}
    }

    public AmtrField amtrClone() {
	AmtrTextField clone = new AmtrTextField();
	clone.copyFrom(this);
	return clone;
    }

    public void populate(AmtrStringReader reader)
	throws AmtrInvalidFieldValueException {
	boolean success = true;
	String stringToParse = null;
	try {
	    stringToParse = reader.getField();
	}
	catch (NumberFormatException se) {
	    success = false;
	}
	catch (IOException ie) {
	    success = false;
	}
	if (success) {
	    // Stored as read, with no trimming, including the empty string returned at end of input.
	    value = stringToParse;
	}
	else {
	    // On a read failure the old value is kept and the exception carries the reader's start and
	    // end positions.
	    throw new AmtrInvalidFieldValueException(stringToParse,
		reader.getStartPosition(), reader.getEndPosition());
	}
    }

    public void setValue(String value) {
	this.value = value;
    }

}
