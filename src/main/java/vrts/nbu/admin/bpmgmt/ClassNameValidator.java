/*
 * Checks a proposed policy name. The base validator's rules run first, then uniqueness is checked
 * by passing the trimmed name to findClass on the server node, and a collision throws. The three
 * message hooks supply policy-specific texts to the base validator.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * The <code>ClassNameValidator</code> validates that user-supplied
 * class names meet the defined criteria and are not already in use.
 *
 */

public class ClassNameValidator extends NodeNameValidator
{
	public void validate (String name, ClassCollection classes)
    throws NodeNameException
	{
		super.validate (name);
		
		// Because the name is trimmed, " daily" collides with an existing "daily".
		String trimmedClassName = name.trim ();
		ClassNode clnode = classes.findClass (trimmedClassName);
		if (clnode != null)
		{
			throw (createException (name, LocalizedString.CLASS_ALREADY_EXISTS_MSG,
									trimmedClassName));
		}
	}

	String getBlankNameMsg()
	{
		return(LocalizedString.BLANK_CLASS_NAME_MSG);
	}
	
	String getInvalidDashInNameMsg()
	{
		return(LocalizedString.INVALID_DASH_IN_CLASS_NAME_MSG);
	}
	
	String getInvalidCharInNameMsg(String name, String illegalChars)
	{
		return(BackupPolicyObject.format(LocalizedString.INVALID_CHAR_IN_CLASS_NAME_MSG, name));
	}
}
