package vrts.nbu.admin.bpmgmt;

import java.text.CharacterIterator;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;

import vrts.common.utilities.DefaultLabelValidator;

public abstract class NodeNameValidator extends BackupPolicyObject implements LocalizedString {
    private static final DefaultLabelValidator charValidator = new DefaultLabelValidator();

    /**
       Throws a NodeNameException if the name string is not a valid name.
       A name is invalid for these reasons:
       <ul>
       <li>the name is either <b>null</b> or a blank string
       <li>the name's first character is a dash ('-')
       <li>the name contains any invalid character(s)
       </ul>
    */

    public void validate(String name) throws NodeNameException {
	if(null == name || name.trim().length() == 0)
	    throw createException(name, getBlankNameMsg());

	if(checkForStartingDash() && name.trim().startsWith("-"))
	    throw createException(name, getInvalidDashInNameMsg());

	if(checkForInvalidCharacters()) {
	    //get rid of trailing white spaces
	    ParsePosition pos = new ParsePosition(name.length() - 1);

	    StringCharacterIterator iter = new StringCharacterIterator(name);
	    for(char c = iter.last(); c != CharacterIterator.DONE; c = iter.previous())
		if(!Character.isSpace(c))
		    break;
		else
		    pos.setIndex( pos.getIndex() - 1);
	    String tsname = name.substring(0, pos.getIndex() + 1);
	    
	    //trim the leading white spaces
	    pos.setIndex(0);
	    iter = new StringCharacterIterator(tsname);
	    for(char c = iter.first(); c != CharacterIterator.DONE; c = iter.next())
		if(!Character.isSpace(c))
		    break;
		else
		    pos.setIndex( pos.getIndex() + 1 );
	    // On failure, pos is expected to hold the index of the offending character, and
	    // createException highlights exactly that one character.
	    if(!charValidator.isValid(tsname, pos))
		throw createException(name, pos);
	}
    }

    // Methods which can be overridden in derived classes
    boolean checkForStartingDash() {
	return true;
    }

    boolean checkForInvalidCharacters() {
	return true;
    }

    // Used to create the exceptions.
    NodeNameException createException(String nodeName, ParsePosition pos) {
	int ind = pos.getIndex();
	NodeNameException nne = createException(nodeName,
		getInvalidCharInNameMsg(nodeName.substring(ind, ind + 1), nodeName));
	nne.invalidCharStart = ind;
	nne.invalidCharEnd = ind + 1;
	return nne;
    }


    NodeNameException createException(String name, String pattern, String arg) {
	return createException(name, format(pattern, arg));
    }

    /**
     * For whole-name errors the entire name is selected, and for a null name the range is 0 to 0.
     */
    NodeNameException createException(String name, String msg) {
	NodeNameException nne = new NodeNameException(msg);
	nne.invalidCharStart = 0;
	nne.invalidCharEnd = name != null ? name.length() : 0;
	return nne;
    }


    abstract String getBlankNameMsg();

    abstract String getInvalidDashInNameMsg();

    abstract String getInvalidCharInNameMsg(String chr, String name);
}
