/*
 * Job field holding an optional integer parsed from a reader, displayed as its decimal text or as
 * an empty string when absent.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;

class AmtrIntegerField extends AmtrField {

    /**
     * Null means the field was blank.
     */
    Integer value;

    public AmtrIntegerField (AmtrAggregateField container,
        int containerFieldNo) {
        super(container, containerFieldNo);
    }

    public AmtrIntegerField (int containerFieldNo) {
        this(null, containerFieldNo);
    }

    public AmtrIntegerField () {
        super();
    }

    public String getDisplayString() {
        String rval=  "";
        if (value != null) {
            rval =  value.toString().trim();
        }
        return rval;
    }

    public Integer getNativeValue() {
        return value;
    }

    /**
     * Copies the other field's value into a new Integer; other must be an AmtrIntegerField, or the
     * cast throws ClassCastException.
     */
    public void copyFrom(AmtrField other) {
    	Integer otherValue = ((AmtrIntegerField)other).getNativeValue();
    	if (otherValue == null) {
    		this.value = null;    		
    	}
    	else {
    		this.value = new Integer(otherValue.intValue());
    	}
    }

    public AmtrField amtrClone() {
        AmtrIntegerField clone = new AmtrIntegerField();
        clone.copyFrom(this);
        return clone;
    }

    /**
     * Reads one field, trims it, and stores null for blank text or the parsed Integer otherwise.
     * Non-numeric text or a read failure throws AmtrInvalidFieldValueException with the reader's
     * start and end positions and leaves value unchanged.
     */
    public void populate(AmtrStringReader sr) throws AmtrInvalidFieldValueException {
        boolean fValid = true;
        String valueString = null;
        try {
            valueString = sr.getField();
            if (valueString==null) {
                valueString = "";
            }
            valueString = valueString.trim();
            if (valueString.equals("")) {
                this.value = null;
            }
            else {
                this.value = Integer.valueOf(valueString);
            }
        }
        catch (NumberFormatException nfe) {
            fValid = false;
        }
        catch (IOException ioe) {
        	fValid = false;
        }
        if(!fValid) {
            throw new AmtrInvalidFieldValueException(valueString, sr.getStartPosition(), sr.getEndPosition());
        }
    }
}
