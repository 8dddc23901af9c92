package vrts.common.utilities;

import java.text.CharacterIterator;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;

/**
 * Checks for invalid chars
 */
public class CharValidator implements InputTextValidator
{
    /**
     * Characters accepted at position 0 are checked against validFirstChars, and characters at
     * every other position against validChars.
     */
    char []validChars=new char[0];
    char []validFirstChars=new char[0];

    /**
     * Constructs a validator
     * @param   validChars  A set of valid characters.
     */
    public CharValidator(String validChars)
     {
        this (validChars, validChars);
        
     }
    
    /**
     * Constructs a validator
     * @param   validChars  A set of valid characters.
     * @param   validFirstChars A set of valid characters for the first character
     */
    public CharValidator(String validChars, String validFirstChars)
     {
        // Both strings must be non-null; each one is copied into its own array.
        this.validChars = new char[validChars.length()];
        validChars.getChars(0, validChars.length(), this.validChars, 0);
        this.validFirstChars = new char[validFirstChars.length()];
        validFirstChars.getChars(0, validFirstChars.length(), this.validFirstChars, 0);
        
     }
     
    /**
     * Constructs a validator
     * @param   vChars  A set of valid characters.
     */
    public CharValidator(char []vChars)
     {
        // Keeps the caller's array without copying it, so later changes to that array change what
        // is accepted.
        validChars = vChars;
        validFirstChars = validChars;
        
     }
     
    /**
     * Used to check validity of some text
     * @param  text  some text
     */ 
    public boolean isValid(String text)
    {
        // Trims by default, so leading and trailing whitespace is not checked; whitespace-only
        // text trims to empty and is rejected.
        return isValid(text, true);
    }
     
    /**
     * Used to check validity of some text
     * @param  text  some text
     * @param trim If true, white space will be trimmed off front and back
     */ 
    public boolean isValid(String text, boolean trim)
     {
        if (trim && text != null)
            text = text.trim();
        return isValid(text, new ParsePosition(0));
     }
     
     
    /**
     * Check validity of the string.  However, instead of checking the whole string
     * you can specify a starting position
     * @param text The string that we are checking
     * @param status Indicates where in 'text' we should start checking validity
     */
    public boolean isValid(String text, ParsePosition status)
    {
        // Empty or null text is always rejected, even if every character would be allowed.
        if (text == null || text.length() == 0)
            return false;

        CharacterIterator iterator=new StringCharacterIterator(text, status.getIndex());
        char c=iterator.current();
        while (c != CharacterIterator.DONE)
        {
            // The position comes from status, so the first-character rule applies only when
            // checking starts at index 0.
            if (!isValid(c, status.getIndex()))
                return false;
            
            c=iterator.next();
            // Advances status together with the iterator, so on failure status is left at the
            // index of the bad character.
            status.setIndex(status.getIndex() + 1);
        }
        return true;
    }
    
    public boolean isValid(char c)
    {
        return isValid(c, validChars);
    }

    public boolean isValid(char c, int position)
    {
		return isValid(c, position == 0 ? validFirstChars : validChars);	
    }

    public boolean isValidFirstChar(char c)
    {
		return isValid(c, validFirstChars);	
    }

    private boolean isValid(char c, char []chars)
    {
        for (int i=0 ; i < chars.length; i++)
        {
            if (c == chars[i])
            {
                return true;
            }
        }
        return false;
    }
    
    public char[] getValidChars()
    {
    	return validChars; 
    }
}
