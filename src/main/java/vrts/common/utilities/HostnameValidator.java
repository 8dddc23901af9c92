package vrts.common.utilities;

import java.net.InetAddress;

/**
* This class contains the methods which check the hostname or IPaddress
* entered is valid or not.
*/
public class HostnameValidator implements InputTextValidator {

	static InetAddress[] Host1_IA_array;
	static InetAddress[] Host2_IA_array;

    /** List of hard-coded charactersthe user is not allowed to enter.
    */
    public static final char[] invalidCharacters = { '@', '$', '\\', '/', '"',
    																':', ';', '#', '*' };

    /*****************************Interface Methods*****************************/

    /**
    * Checks whether the entry of the text field is valid or not
    */
    public boolean isValid(String str) {
        if (isBlank(str)) {
            return false;
        }
        str = str.trim();

    	// A leading dash is rejected here after trimming; the position 0 check in isValid(char,
    	// int) applies the same rule.
    	if (str.startsWith("-"))
    									return false;
        // check each of the invalid characters seperately
        try {
            for (int i=0; i < str.length(); i++) {
                if (!isValid(str.charAt(i), i)) {
                    return false;
                }
            }
        }
        catch(StringIndexOutOfBoundsException ex) {
            //validating to a non-empty string so now
            //return true, don't return false
            return true;
   	    }
        return true;
    }

    /**
    * This method inspects whether the character is valid or not.
    * @param ch character that needs to be inspected
    * @return indicating whether the character is valid or not
    */
    public boolean isValid(char ch) {
        // Params must not contain spaces.
        if (Character.isWhitespace(ch)) {
            return false;
        }

        // Params must not contain any hard-coded invalid characters.
        for (int i=0; i < invalidCharacters.length; i++) {
            if (ch ==  invalidCharacters[i]) {
                return false;
            }
        }

        return true;
    }                                                                                                                                                                                                              

    /**
    * This method inspects whether the character is valid or not.
    * @param ch character that needs to be inspected
    * @param position position of the character in the string
    * @return indicating whether the character is valid or not
    */
    public boolean isValid(char ch, int position) {
        // Only the first character checks for a dash; whitespace and the listed characters are
        // rejected there as elsewhere.
        if (position == 0) {
            //handle the dash special case
            if (ch == '-')
                return false;
            return isValid(ch);
        }
        return isValid(ch);
    }                                                                                                                                                                                                                  

	/**
	 * This does a name lookup, which may block on DNS.
	 */
	public static boolean isValidHost( String host) {

        if( getIPAddr(host) == null)
	    	return false;
    	else
        	return true;
    } 

	public static InetAddress getIPAddr(String  host) {
		InetAddress IA = null;

		try {
    		 IA = InetAddress.getByName(host);
		} 
	   	catch (Exception e) {
    	}
    	
		return IA;
	}
	
	/**
	 * Two hosts count as the same when any address of one equals any address of the other. The
	 * arrays are static, so concurrent calls can overwrite each other.
	 */
	public static boolean isSameHost(String host1, String host2) {

		boolean ret = false;

		boolean valid1 = isValidHost(host1);
		boolean valid2 = isValidHost(host2);

		if (valid1 && valid2) {
	
			try { 
				// assign all InetAddress for host1 in IP form
				Host1_IA_array = InetAddress.getAllByName(host1);
				// assign all InetAddress for host2 in IP form
				Host2_IA_array = InetAddress.getAllByName(host2);
		    } 
		    catch (Exception e) {
   		        return ret;
    		}
		    
			for (int i = 0; i < Host1_IA_array.length; ++i) {
		     	for (int j = 0; j < Host2_IA_array.length; ++j) {
    				ret = Host1_IA_array[i].equals(Host2_IA_array[j]);
    	        if(ret)
    				return ret;
       			}
		   	}

		}
		return ret;
	}
    
    /******************************Private Methods*************************/
    private boolean isBlank(String str) {
        boolean result = false;
        // Null, empty and all-whitespace strings all count as blank.
        if (str == null || str.trim().length() < 1) {
            result = true;
        }
        return result;
    }
}
