package vrts.nbu.admin.bpmgmt;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.NBConf;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 *
 * Contains class attribute rules, provides methods to return result
 */
public class ClassAttributeRules
    extends BackupPolicyObject
    implements NBUConstants
{
    /** Debugging flag. */
    public static final int DEBUG_LEVEL =
        BackupPoliciesConstants.CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL;

    /**
     * Starts empty so getRule never sees a null array, even before the constructor fills it.
     */
    private ClassAttributeRule[] rules = new ClassAttributeRule[0];

    /**
     * Stays null unless the command output contains a GLOBALS line, which is only parsed when
     * revision is 3 or more.
     */
    private GlobalAttributes globals;

    /*
     * List and Hash of class types from which to populate the class type
     * list box.  This represents the active state of policy class types
     * for the current master server.
     */

    private Vector classTypeList;
    private Hashtable classTypeHash;

    public ClassAttributeRules( ClassAttributeRulesCommand conflictsCommand,
                                NBConf serverConf,
                                int revision )
        throws CommandOutputException
    {
        boolean ndmp;
        boolean flashbackup;
        boolean splitmirror;
        // One slot per output line, and each rule is stored at its class type index. A class type
        // at or above the line count throws ArrayIndexOutOfBoundsException, which nothing in the
        // constructor catches.
        rules = new ClassAttributeRule[ conflictsCommand.result.length ];
        classTypeList = new Vector();
        classTypeHash = new Hashtable();

        /* is ndmp supported on this server? */
        ndmp = ClassTypeStrings.isNDMPSupported( serverConf );
        if ( Debug.doDebug( DEBUG_LEVEL ) )
            debugPrintln(DEBUG_LEVEL,"ndmp = " +
                             ndmp + " for server " +
                             conflictsCommand.serverName);

        /* is flashbackup supported on this server? */
        flashbackup = ClassTypeStrings.isFlashBackupSupported(serverConf);
        if ( Debug.doDebug( DEBUG_LEVEL ) )
            debugPrintln( DEBUG_LEVEL,"flashbackup = " +
                             flashbackup + " for server " +
                             conflictsCommand.serverName);

        /* is splitmirror supported on this server? */
        splitmirror = ClassTypeStrings.isSplitMirrorSupported(serverConf);
        if ( Debug.doDebug( DEBUG_LEVEL ) )
            debugPrintln(DEBUG_LEVEL,"splitmirror = " +
                             splitmirror + " for server " +
                             conflictsCommand.serverName);

        // the command results is a collection of strings: the result of the
        // command. Each line is turned into a rule or the globals.

        try {
            ClassAttributeRule rule;
            Enumeration iterator;
            int classType = -1;
            String rowLine;

            iterator = conflictsCommand.getResults();
            while ( iterator.hasMoreElements() ) {
                // Reset on every line so a rejected line cannot carry the previous line's type
                // into the checks below.
                classType = -1;  //this will be our index
                rowLine = (String) iterator.nextElement();
                // Revisions below 3 use a fixed-position element format, and the element count
                // must equal numberOfElements for that revision. An unknown revision yields 0, so
                // every line is rejected.
                if ( revision < 3 ) {  //create IndexedString
                    IndexedString isOutput = new IndexedString( rowLine );
                    if ( isOutput.getNumberOfElements() ==
                                ClassAttributeRulesCommand.getLegalNumberOfElements(
                                                                 revision ) ) {
                        String element = isOutput.getStringAtIndex(
                                                    ClassAttributeRulesCommand.I_TYPE );
                        if ( element.startsWith( ClassAttributeRulesCommand.TYPE_HEADER ) ) {
                            // For example, "Type=20" gives "20" after the header is removed, and
                            // that is parsed as class type 20.
                            String classString =
                                element.substring( ClassAttributeRulesCommand.TYPE_HEADER.length() );
                            try {
                                classType = Integer.parseInt( classString );
                                rule =
                                    new ClassAttributeRule( isOutput, classType,
                                                            serverConf,
                                                            revision );
                                // A duplicate type silently replaces the earlier rule.
                                rules[classType] = rule;
                            } catch ( NumberFormatException n ) {
                                conflictsCommand.throwCommandOutputException(
                                                            isOutput.getString());
                            }
                        } else {
                            conflictsCommand.throwCommandOutputException(
                                                            isOutput.getString());
                        }
                    } else {
                        conflictsCommand.throwCommandOutputException(
                                                            isOutput.getString() );
                    }
                } else {  //create ParameterList
                    // A SEP= line with nothing after the prefix throws
                    // StringIndexOutOfBoundsException from charAt. Otherwise the line adds no
                    // rule.
                    if ( rowLine.startsWith( "SEP=" ) ) {
                        // a separator line must name its separator character
                        rowLine.charAt( "SEP=".length() );
                        continue;
                    } else if ( rowLine.startsWith( ClassAttributeRulesCommand.TYPE_HEADER ) ) {
                        try {
                            ParameterList parms =
                                new ParameterList( rowLine );
                            rule = new ClassAttributeRule( parms,
                                                           serverConf,
                                                           revision );
                            // From revision 3 on, the index comes from the parsed rule rather than
                            // from a fixed element position.
                            classType = rule.getClassType();
                            rules[classType] = rule;
                        } catch ( IOException e ) {
                            conflictsCommand.throwCommandOutputException( "IOException: " +
                                                                          rowLine );
                        }
                    } else if ( rowLine.startsWith( "GLOBALS" ) ) {
                        try {  //create GlobalAttributes object
                            ParameterList parms =
                                new ParameterList( rowLine );
                            globals = new GlobalAttributes( parms );
                        } catch ( IOException e ) {
                            conflictsCommand.throwCommandOutputException( "IOException: " +
                                                                          rowLine );
                        } catch ( NBUCommandOutputException e ) {
                            conflictsCommand.throwCommandOutputException( e.getMessage() );
                        }
                        // A globals line is not a class type, so it skips the class-type list
                        // update below.
                        continue;
                    } else {  //should never happen
                        conflictsCommand.throwCommandOutputException(rowLine);
                    }
                }
                // Only rules that exist and can be made active go into the selectable type list. A
                // line whose exception was swallowed would still reach this point with classType
                // -1, and indexing with it throws.
                if ( (rules[classType] == null) ||
                     (rules[classType].activeEditable == false) ) {
                    if ( Debug.doDebug( DEBUG_LEVEL ) )
                         debugPrintln(DEBUG_LEVEL,"class type " +
                                         classType + " cannot be made active.");
                    if (classType >= ClassTypeStrings.classTypes.length &&
                            Debug.doDebug( DEBUG_LEVEL ) )
                        debugPrintln(DEBUG_LEVEL,
                                         "unexpected class type index: " +
                                         classType + ", ignored" );
                    continue;
                }
                /* unusual cases in which the available class type does
                   not match the index from ClassAttributeRulesCommand --
                   just ignore these cases */
                String className = null;
                try {
                    className = ClassTypeStrings.classTypes[ classType ];
                    // Types 19, 20 and 21 are listed only when the server reports NDMP,
                    // FlashBackup or split-mirror support respectively.
                    if ( classType == 19 && !ndmp ) {
                        className = null;
                    } else if ( classType == 20 &&
                                !flashbackup ) {
                        className = null;
                    } else if ( classType == 21 &&
                                !splitmirror ) {
                        className = null;
                    }
                } catch ( ArrayIndexOutOfBoundsException ae ) {
                    errorPrintln(
                                   "ClassAttributeRules(): unexpected class type index: " +
                                       classType + ", ignored." );
                }
                if ( className != null && !className.equals(ClassTypeStrings.UNUSED) )
                {
                    // The list is kept sorted for display, and the hash maps each displayed name
                    // back to its type index for getClassType.
                    VectorSorter.addSortedElement( classTypeList, className, true );
                    classTypeHash.put( className, new Integer( classType ) );
                }
            }
        }
        catch (ClassCastException cce) {
            // A non-String result line ends parsing early, and the rules read so far are kept.
            errorPrintln( "ClassAttributeRules(): ClassCastException casting to String." );
        }
    }

    /**
     * Returns rule for class type.
     * @param classType
     * @return rule with given class type.
     */
    public ClassAttributeRule getRule(int classType) {
        // just make sure we have reasonable access
        if ( (rules != null) && (classType < rules.length) && (classType >= 0)) {
            // Bounds-checked, so out-of-range types return null the same way as types with no
            // rule.
            return rules[classType];
        } else {
            return null;
        }
    }

    /**
     * Returns globals object for this set of rules.
     * @return GlobalAttributes object for this set of rules.
     */
    public GlobalAttributes getGlobals() {
        return globals;
    }

    /**
     * Returns a Vector of strings of class type names
     * for those enabled for this server.
     */
    public Vector getClassTypeList() {
        // The live Vector is returned, so callers' changes alter this object's list.
        return classTypeList;
    }

    /**
     * Returns the single classType integer represented by
     * the given classTypeString by querying the class
     * type hash.
     * @param classTypeString The string representation
     * of the classType.
     * @return The enumerated classType. Returns -1 if not found.
     */
    public int getClassType(String classTypeString) {
        Object tmpInt = classTypeHash.get(classTypeString);
        int result = -1;
        if (tmpInt != null)
            result = ((Integer)tmpInt).intValue();
        return result;
    }

    /**
     * Used to get a display name of a class type. The classType
     * must be represented in the classTypeList.
     * Returns null if not available.
     * @param classType The enumerated int.
     * @return The classType as a string for display in the component
     * list.
     */
    public String getClassTypeStringFromList(int classType) {
        // A type that has a name but was filtered out of the list as inactive or unsupported
        // yields null here.
        String str = ClassTypeStrings.getClassTypeString(classType);
        if (getClassType(str) < 0) {
            str = null;
        }
        return str;
    }


} /* end ClassAttributeRules */
