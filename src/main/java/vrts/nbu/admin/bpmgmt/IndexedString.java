package vrts.nbu.admin.bpmgmt;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Command output line split into whitespace-separated tokens that can be
 * retrieved by index.
 */
public class IndexedString extends CommandOutput {

    // Here is an array of the strings contained in the Result.
    String[] array;

	/** Constructor. The constructor can take as an argument a command Result string.
	It initializes all of the data members.*/
	public IndexedString(String result) {
		super(result);
		Vector vString = new Vector();

		// The default delimiters treat runs of spaces, tabs and newlines as one break, so "a
		// b\tc" gives three tokens and never an empty one.
		StringTokenizer tokens = new StringTokenizer(result);
		while (tokens.hasMoreTokens()) {
		        vString.addElement(tokens.nextToken());
		}
		    
		array = new String[vString.size()];
		vString.copyInto(array);
	}

	/** This constructor is used to take a subset of another IndexedString. */	
    public IndexedString(IndexedString source, int offset, int length) {
    	// The output text is replaced below by the tokens rejoined with single spaces, so the
    	// original spacing is lost.
    	super("");
    	array = new String[length];
    	StringBuffer viewString = new StringBuffer();
    	for (int i = 0; i < array.length; i++) {
       		// offset + length must not exceed the source token count, or
       		// ArrayIndexOutOfBoundsException is thrown.
       		array[i] = source.array[i+offset];
    		viewString.append(array[i]).append(" ");
    	}
    	// Remove extraneous space character from last entry.
    	if (viewString.length() > 0) {
    		// This runs only when length is above zero, so a zero length leaves the output empty.
    		viewString.setLength(viewString.length()-1); 
    	}
    	output = viewString.toString();
    }

    /* Retrieve the indexed element from the array; throw an execption if index is invalid.*/
    public String getStringAtIndex(int i) {
		return array[i];
    }   
    
    /* Retrieve the indexed element from the array; return default value if index invalid.*/
    public String getStringAtIndex(int i, String defaultValue) {
    	String s = defaultValue;
    	try	{
        	s = getStringAtIndex(i);
    	} catch (ArrayIndexOutOfBoundsException aioobe) {}
    	return s;
    }

	/** Return the number of elements in this object or zero if it's null. */
	public int getNumberOfElements()	{
    	int number = 0;
		if (array != null) {
   			number = array.length;
		}
		return number;
	}
}
