/*
 * Splits a string into comma-separated fields, undoing backslash escapes, and records where each
 * field lies.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;
import java.io.StringReader;

class AmtrStringReader extends StringReader {

    int fieldStartPosition;
    int fieldEndPosition;

    AmtrStringReader(String string) {
	super(string);
    }

    /**
     * Positions are 1-based and inclusive of the comma: for "ab,c" the first call returns "ab"
     * with start 1, end 3, the second "c" with 4, 4, and a call at end of input returns "" with
     * positions unchanged.
     */
    public String getField() throws IOException {
	StringBuffer buf = new StringBuffer();
	boolean escape = false;
	int intch = read();
	char ch = (char)intch;
	fieldStartPosition = fieldEndPosition;
	boolean done = (intch == -1);
	if (!done) {
	    fieldStartPosition++;
	}
	while (!done) {
	    fieldEndPosition++;
	    boolean copyChar = false;
	    // An escaped character is kept literally except n and t, so a backslash before a comma
	    // keeps the comma inside the field.
	    if (escape) {
		escape = false;
		if (ch == 'n') {
		    ch = '\n';
		}
		else if (ch == 't') {
		    ch = '\t';
		}
		copyChar = true;
	    }
	    else if (ch == '\\') {
		escape = true;
	    }
	    else if (ch == ',') {
		done = true;
	    }
	    else {
		copyChar = true;
	    }
	    if (copyChar) {
		buf.append(ch);
	    }
	    if (!done) {
		intch = read();
		if (intch == -1) {
		    // A trailing lone backslash is dropped because input ends before the escaped character
		    // is read.
		    done = true;
		}
		else {
		    ch = (char)intch;
		}
	    }
	}
	return buf.toString();
    }

    public int getStartPosition() {
	return fieldStartPosition;
    }

    public int getEndPosition() {
	return fieldEndPosition;
    }

}
