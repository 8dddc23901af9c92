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
 * Holds the ClassAttributeRule elements built from the output of a
 * ClassAttributeRulesCommand.
 */
public class ClassAttributeRules extends BackupPolicyObject
     implements NBUConstants {

    /** 
	 * bitfield of debug constants that will turn on debug output.
	 */ 
	public static final int DEBUG_LEVEL = 4096;

    /**
	* The array of ClassAttributeRule elements, indexed by class type.
	*/
    private ClassAttributeRule[] rules = new ClassAttributeRule[0];
	
	/**
	 * The global policy attributes.
	 */
	private GlobalAttributes globals;

	/**
	 * If the class type is active and editable it will be stored in the Vector.
	 * The Vector is kept sorted.
	 */
	private Vector classTypeList;
	/**
	 * Map classTypeList Vector to a hashtable so classType can be determined
	 * from a class type string.
	 */
	private Hashtable classTypeHash;


    /**
     * Builds one rule per class type from the command output, stored at the index given by its
     * class type, and collects the active, editable type strings. Servers before major version 3
     * give IndexedString lines whose first element is "Type=<n>". Later servers give keyed lines
     * starting with SEP=, Type= or GLOBALS. Any other line is passed to
     * throwCommandOutputException.
     */
    public ClassAttributeRules(ClassAttributeRulesCommand newCommand,
			NBConf pNBConf, int majorVersion)
			throws CommandOutputException {

        // Sized to the number of output lines, so every class type that is read must be below that
        // count to fit as an index.
        this.rules = new ClassAttributeRule[newCommand.result.length];
		this.classTypeList = new Vector();
		this.classTypeHash = new Hashtable();

		boolean bNDMPSupported =
				ClassTypeStrings.isNDMPSupported(pNBConf);
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL,
				new StringBuffer().append("ndmp = ").append(bNDMPSupported)
					.append(" for server " ).append(newCommand.serverName)
						.toString());
		}

		boolean bFlashBackupSupported =
				ClassTypeStrings.isFlashBackupSupported(pNBConf);
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, new StringBuffer()
					.append("flashbackup = ").append(bFlashBackupSupported)
						.append(" for server " ).append(newCommand.serverName)
							.toString());
		}

		boolean bSplitMirrorSupported =
				ClassTypeStrings.isSplitMirrorSupported(pNBConf);
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, new StringBuffer()
					.append("splitmirror = ").append(bSplitMirrorSupported)
						.append(" for server " ).append(newCommand.serverName)
							.toString());
		}

		int expectedLineLength = 124;
		try {
			for ( Enumeration result = newCommand.getResults();
					result.hasMoreElements(); ) {
				int classType = -1;
				String newLine = (String)result.nextElement();
				String type;
				if (majorVersion < 3) {
					IndexedString newRule = new IndexedString(newLine);
					if (newRule.getNumberOfElements() !=
							ClassAttributeRulesCommand.
									getLegalNumberOfElements(majorVersion)) {
						newCommand.throwCommandOutputException(
								newRule.getString());
					} else {
						String typeString = newRule.getStringAtIndex(0);
						if (typeString.startsWith("Type=")) {
							typeString = typeString.substring("Type=".length());
							try {
								classType = Integer.parseInt( typeString );
								this.rules[classType]
										= new ClassAttributeRule(newRule,
												classType, pNBConf,
														majorVersion);
							} catch (NumberFormatException nfe) {
								// should not be reached
								newCommand.throwCommandOutputException(
										newRule.getString());
							}
						} else {
							// should not be reached
							newCommand.throwCommandOutputException(
									newRule.getString());
						}
					}
				}
				// majorVersion >= 3
				else {
					// A SEP line holds no rule, so continue skips the active/editable check below.
					// The separator read here is never used.
					if (newLine.startsWith("SEP=")) {
						char separatorChar = newLine.charAt("SEP=".length());
						continue;
					} else if (newLine.startsWith("Type=")) {
						try {
							ClassAttributeRule rule
									= new ClassAttributeRule(
											new ParameterList(newLine),
													pNBConf, majorVersion);
							classType = rule.getClassType();
							this.rules[classType] = rule;
						} catch (IOException ioe) {
							newCommand.throwCommandOutputException(
									new StringBuffer().append("IOException: ")
											.append(newLine).toString());
						}
					} else if (newLine.startsWith("GLOBALS")) {
						try {
							ParameterList params = new ParameterList(newLine);
							this.globals = new GlobalAttributes(params);
						} catch (IOException ioe) {
							newCommand.throwCommandOutputException(
									new StringBuffer()
											.append("IOException: ")
													.append(newLine)
																.toString());
						} catch (NBUCommandOutputException cioe) {
							newCommand.throwCommandOutputException(
									cioe.getMessage());
						}
						// A GLOBALS line has no class type, so it also skips the per-type check
						// below.
						continue;
					} else {
						newCommand.throwCommandOutputException(newLine);
					}
				} // majorVersion >= 3

				// Only active, editable rules reach the list and hash. Every other type is only
				// logged.
				if ((this.rules[classType] != null) &&
						(this.rules[classType]).activeEditable) {

					// put class type string into the vector
					type = null;
					try {
						// A class type past the end of the classTypes table lands in the catch
						// below. type then stays null, so nothing is added.
						type = ClassTypeStrings.classTypes[classType];
						// Types 19, 20 and 21 are offered only when the server reports NDMP,
						// FlashBackup and split-mirror support in turn.
						if ((classType == 19) && !bNDMPSupported) {
							type = null;
						} else if ((classType == 20) && !bFlashBackupSupported) {
							type = null;
						} else if ((classType == 21) && !bSplitMirrorSupported) {
							type = null;
						}
					} catch (ArrayIndexOutOfBoundsException ex) {
						// the number from NetBackup that is indicating the
						// class type is outside what is expected.  Ignore it.
						errorPrintln(new StringBuffer().append(
								"ClassAttributeRules():" +
										" unexpected class type index: ")
												.append(classType)
														.append(", ignored.")
																.toString());
					}
					// UNUSED placeholder entries are left out. The sorted add keeps classTypeList
					// ordered, and the hash lets getClassType map a string back to its number.
					if ((type != null) && !type.equals(ClassTypeStrings.UNUSED)) {

						VectorSorter.addSortedElement(this.classTypeList,
								type, true);
						this.classTypeHash.put(type, new Integer(classType));
					}

				} else {
					if (Debug.doDebug(DEBUG_LEVEL)) {
						debugPrintln(DEBUG_LEVEL,
								new StringBuffer().append( "class type " )
										.append( classType )
												.append( " cannot be made active." )
																.toString());
					}
					// determine if the class type is expected or not. 
					if (classType >= ClassTypeStrings.classTypes.length) {
						// the number from NetBackup that is indicating the
						// class type is outside what is expected.  Ignore it.
						if (Debug.doDebug(DEBUG_LEVEL)) {
							debugPrintln(DEBUG_LEVEL,
									new StringBuffer()
											.append("unexpected class type index: ")
													.append(classType)
																.append(", ignored")
																		.toString());
						}
					}
				} // if (this.rules[classType] != null)
			} // for ( Enumeration result = newCommand.getResults()...
		} catch (ClassCastException cce) {
			// should not be reached
			errorPrintln("ClassAttributeRules():" +
					" ClassCastException casting to String.");
		}
    }

    /**
	* Retrieve a rule by class number.
	*/
    public ClassAttributeRule getRule(int classNumber) {
		ClassAttributeRule rule = null;
        // Negative or out-of-range numbers give null rather than an exception. A type with no rule
        // line also gives null.
        if ((this.rules != null) && (classNumber < this.rules.length) &&
				(classNumber >= 0) ) {
            rule = this.rules[classNumber];
		}
		return rule;
    }

	/**
	* Retrieve the global policy attribute data.
	*/
    public GlobalAttributes getGlobals() {
		return this.globals;
    }

	/**
	 * Returns the sorted list of class type strings that are active
	 * and editable.
	 * @return The list of class type strings.
	 */
	public Vector getClassTypeList() {
		return this.classTypeList;
	}

	/**
	 * Returns the class type number given the class type string.
	 * The class type string must be in the list of return values
	 * from getClassTypeList().  If it is found in the list,
	 * the class type associated with that string is returned.
	 * @param classTypeString The class type string for which to look up the
	 *    class type number.
	 * @return The class type number if the class type string is in
	 *    the list of active and editable class types.
	 *    else -1
	 */
	public int getClassType(String classTypeString) {
		int classType = -1;
		// Gives -1 for any string not in the list, including types dropped for lack of server
		// support.
		Integer i = (Integer)this.classTypeHash.get(classTypeString);
		if (i != null) {
			classType = i.intValue();
		}
		return classType;
	}


	/**
	 * Gives the type string only if that type is in the active, editable list, and null otherwise.
	 */
	public String getClassTypeStringFromList(int classType) {
		String classTypeString = ClassTypeStrings.getClassTypeString(classType);

		if (getClassType(classTypeString) < 0) {
			// the type is not in the list of active and editable class types
			classTypeString = null;
		}
		return classTypeString;
	}

}
