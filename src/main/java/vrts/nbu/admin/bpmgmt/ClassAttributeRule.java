/*
 * Builds the per-class-type rule set that says which backup policy attributes may be edited, what
 * their fixed defaults are, and what numeric ranges and schedule types are allowed. One
 * constructor reads named keys from a ParameterList, the other reads positional fields from an
 * IndexedString laid out by classIndex, and both decode with the same parsers. Each yes/no code
 * becomes an editable flag and a default, and each range string becomes min, max and default
 * values. Encryption and block incrementals stay disabled unless the matching NBConf option's last
 * value is "Yes". Schedule-type support is parsed before ScheduleTypeStrings is built from it.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.BitSet;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.NBConf;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.ScheduleTypeStrings;

class ClassAttributeRule extends BackupPolicyObject implements LocalizedString {

	/**
	 * Fallback passed to ParameterList lookups when a key is absent; the parsers then reject it as
	 * malformed input.
	 */
	private static final String UNDEFINED = LocalizedConstants.ST_undefined;
	
	/**
	 * Codes accepted by processYesNo; each is used as the index into yesNoFieldEditable and
	 * yesNoFieldDefault.
	 */
	public static final int MUST_BE_NO		= 0;
	public static final int MUST_BE_YES		= 1;
	public static final int YES_OR_NO		= 2;

	/**
	 * Codes accepted by processAlwaysNever: 0 maps to false and 1 to true, and anything else
	 * throws.
	 */
	public static final int CANT_CHANGE		= 0;
	public static final int CAN_CHANGE_ALWAYS	= 1;

	/**
	 * NBConf option names, and the values that enable each feature; the comparison ignores case
	 * and only the last instance counts.
	 */
	public static final String ALLOW_ENCRYPTION_OPTION	= "ALLOW_ENCRYPTION";
	public static final String ALLOW_ENCRYPTION		= "Yes";
	public static final String ALLOW_BLOCK_LEVEL_OPTION = "ALLOW_BLOCK_INCREMENTALS";
	public static final String ALLOW_BLOCK_INCREMENTALS = "Yes";

	/**
	 * A TIR range maximum of 2 makes move detection editable, and a TIR range default of 2 turns
	 * it on by default.
	 */
	public static final int TIR_MAX_MOVE_DETECTION = 2;
	public static final int TIR_MAX_NO_MOVE_DETECTION = 1;
	
	/**
	 * Only YES_OR_NO (2) yields an editable field.
	 */
	static boolean[] yesNoFieldEditable = {
		false,
		false,
		true
	};

	/**
	 * Fixed default for a non-editable field: MUST_BE_YES (1) gives true, and MUST_BE_NO gives
	 * false.
	 */
	static boolean[] yesNoFieldDefault = {
		false,
		true,
		false
	};

	/**
	 * One row per yes/no/maybe code 0–4; processYesNoMaybe hands back the row itself, so every
	 * rule built from the same code shares that array.
	 */
	static boolean[][] yesNoMaybeFieldEditable = {
		{ false, false, false, false, false },
		{ true, true, true, true, true },
		{ false, false, true, false, false },
		{ true, true, false, false, true },
		{ false, false, true, true, false }
	};

	/**
	 * Slots in the array built by processMinMaxDefaults; USER_DEFAULT_OFFSET exists only when a
	 * fourth value was parsed.
	 */
	private static final int MIN_OFFSET = 0;
	private static final int MAX_OFFSET = 1;
	private static final int DEFAULT_OFFSET = 2;
	private static final int USER_DEFAULT_OFFSET = 3;
	
	/**
	 * These layout tables are indexed by classIndex (0 or 1) in the IndexedString constructor;
	 * both layouts start the yes/no slice at field 0.
	 */
	static final int[] yesNoFieldsOffset = {
		0,
		0
	};
	
	/**
	 * Positions inside the yes/no slice; index 0 is not read here.
	 */
	static final int I_ACTIVE = 1;
	static final int I_COMPRESSION = 2;
	static final int I_FOLLOW_NFS = 3;	
	static final int I_CROSS_MNTP = 4;	
	static final int I_TIR = 5;
	static final int I_EXT = 6;
	static final int I_IFRFR = 7;
	static final int I_ENCRYPT = 8;
	static final int I_BLI = 9;
	static final int I_CONCURRENT_DS = 10;

	/**
	 * Yes/no slots per layout: 10 for layout 0 (indices 0–9) and 11 for layout 1, so
	 * I_CONCURRENT_DS exists only in layout 1.
	 */
	static final int[] yesNoFieldsCount = {
		10,
		11
	};
	
	/**
	 * This is the same array as yesNoFieldsCount, so the range slice starts right after the yes/no
	 * slice, at 10 or 11.
	 */
	static final int[] rangeFieldsOffset = yesNoFieldsCount;
	
	/**
	 * Positions inside the range slice; layout 0 holds only 7 slots, so I_TIR_RANGE (7) falls
	 * outside it.
	 */
	static final int I_FREQ_RANGE = 0;
	static final int I_PRIORITY_RANGE = 1;
	static final int I_MAX_JOBS_PER_CLASS_RANGE = 2;
	static final int I_MAX_JOBS_PER_CLIENT_RANGE = 3;
	static final int I_SCHED_TYPE_RANGE = 4;
	static final int I_SCHED_MAX_MPX_RANGE = 5;
	static final int I_SCHED_RET_LEVEL_RANGE = 6;
	static final int I_TIR_RANGE = 7;
	static final int I_MAX_JOBS_PER_CLIENT_PER_CLIENT_RANGE = 8;
	
	static final int[] rangeFieldsCount = {
		7,
		9
	};

	/**
	 * Editable slice starts after the range slice: 10 + 7 = 17 for layout 0 and 11 + 9 = 20 for
	 * layout 1.
	 */
	static final int[] editableFieldsOffset = {
		rangeFieldsOffset[0] + rangeFieldsCount[0],
		rangeFieldsOffset[1] + rangeFieldsCount[1]
	};

	/**
	 * Positions inside the editable slice, 12 slots in both layouts.
	 */
	static final int I_CLASS_VOL_POOL = 0;
	static final int I_CLASS_STOR_UNIT = 1;
	static final int I_SCHED_VOL_POOL = 2;
	static final int I_SCHED_STOR_UNIT = 3;
	static final int I_KEYWORD = 4;
	static final int I_FREQUENCY = 5;
	static final int I_PRIORITY = 6;
	static final int I_MAX_JOBS_PER_CLASS = 7;
	static final int I_MAX_JOBS_PER_CLIENT = 8;
	static final int I_SCHED_TYPE = 9;
	static final int I_SCHED_MAX_MPX = 10;
	static final int I_SCHED_RET_LEVEL = 11;
	
	static final int[] editableFieldsCount = {
		12,
		12
	};
	
	/**
	 * One bit per class type, read by commonInit to set nfsSupported.
	 */
	public static final BitSet isNFS = new BitSet(ClassTypeStrings.classTypes.length);
	
	static {
		// BitSet.size() is the allocated capacity, rounded up to a multiple of 64, so bits past
		// the class-type count are set as well.
		for (int i = 0; i < isNFS.size(); i++) {
			isNFS.set(i);
		}
		// class types 13 and 14 have no NFS support
		isNFS.clear(13);
		isNFS.clear(14);
	}
	
	public int getClassType() {
		return classType;
	}
	
	/**
	 * Called first by both constructors so that classType is set before ScheduleTypeStrings is
	 * built; a negative type, such as the -1 used when "Type" is missing, makes BitSet.get throw
	 * IndexOutOfBoundsException.
	 */
	private void commonInit(int classType) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "Class type " + classType);
		}
		this.classType = classType;
		nfsSupported = isNFS.get(classType);
	}
	
	private int classType;
	private ScheduleTypeStrings scheduleTypes;
	
	/**
	 * Starts true and is always overwritten by commonInit from isNFS.
	 */
	boolean nfsSupported = true;
	/**
	 * Each Editable/Default pair comes from one yes/no code; when the field is editable the
	 * default is fixed in the constructor rather than taken from the table.
	 */
	boolean activeEditable;
	boolean activeDefault;

    boolean compressionEditable;
    boolean compressionDefault;

    boolean followNFSEditable;
    boolean followNFSDefault;

    boolean crossMountPtEditable;
    boolean crossMountPtDefault;

    boolean tirEditable;
    boolean tirDefault;
	/**
	 * Derived from the TIR range, not from a yes/no code.
	 */
	boolean tirMoveDetectionEditable = false;
	boolean tirMoveDetectionDefault = false;
	
    boolean ifrfrEditable;
    boolean ifrfrDefault;
	
	boolean encryptionEditable;
    boolean encryptionDefault;
	
	boolean bliEditable;
	boolean bliDefault;
	
	boolean concurrentDSEditable = false;
	boolean concurrentDSDefault = false;
	
	/**
	 * Only the ParameterList constructor reads "y-dis"; rules built from an IndexedString keep
	 * both values false.
	 */
	boolean disasterRecoveryEditable = false;
	boolean disasterRecoveryDefault = false;
	
    /**
     * Always/never flags; they stay false until a constructor parses them.
     */
    boolean classVolPoolEditable = false;
    boolean classStorUnitEditable = false;

    boolean keywordEditable = false;
    boolean priorityEditable = false;
    boolean maxJobsPerClassEditable = false;
    boolean maxJobsPerClientEditable = false;

    /**
     * Rows of yesNoMaybeFieldEditable, shared with every other rule that used the same code.
     */
    boolean[] schedVolPoolEditable;
	boolean[] schedStorUnitEditable;
    boolean[] frequencyEditable;
    boolean[] schedTypeEditable;
    boolean[] schedMaxMPXEditable;
    boolean[] schedRetLevelEditable;
	
    
    int frequencyMin;
    int frequencyMax;
    /**
     * Five entries produced by getDefaults; the same layout holds for priority, max jobs, MPX and
     * retention.
     */
    int[] frequencyDefaults;

    int priorityMin;
    int priorityMax;
    int[] priorityDefaults;

    int maxJobsPerClassMin;
    int maxJobsPerClassMax;
    int[] maxJobsPerClassDefaults;

    /**
     * Nine slots indexed by schedule type, filled by processSupportedSchedTypes.
     */
    boolean[] supportedSchedTypes;
    int schedTypeDefault;

    int schedMaxMPXMin;
    int schedMaxMPXMax;
    int[] schedMaxMPXDefaults;

    int retLevelMin;
    int retLevelMax;
    int[] retLevelDefaults;
    int tirMin;
    int tirMax;
    /**
     * tirMax is still 0 when this initializer runs, so this starts at 0; both constructors
     * overwrite it.
     */
    int tirRangeDefault = this.tirMax;
	
	private static final int DEBUG_LEVEL = 4096;

	/**
	 * Reads the rule from named keys; a version below 3 is rejected before anything is parsed, and
	 * any malformed value throws CommandOutputException.
	 */
	public ClassAttributeRule(ParameterList params, NBConf conf, int version) throws CommandOutputException {
		
		if (version < 3) {
			throw new CommandOutputException("invalid revision level " + version);
		}
		
		commonInit(params.getIntParameter("Type", -1));
		
        int fieldValue = processYesNo(params.getParameter("y-act", UNDEFINED));
		// Example: "y-act" = 2 gives editable with default true, and 1 gives not editable with
		// default true; unlike the other fields, an editable active flag defaults on.
		activeEditable = yesNoFieldEditable[fieldValue] ? true : false;
		activeDefault = (activeEditable ? true : yesNoFieldDefault[fieldValue]);

        fieldValue = processYesNo(params.getParameter("y-comp", UNDEFINED));
        compressionEditable = yesNoFieldEditable[fieldValue] ? true : false;
        // Editable fields other than active default to false; fixed ones take yesNoFieldDefault.
        compressionDefault = (compressionEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(params.getParameter("y-NFS", UNDEFINED));
        followNFSEditable = yesNoFieldEditable[fieldValue] ? true : false;
        followNFSDefault = (followNFSEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(params.getParameter("y-mnt_pnts", UNDEFINED));
        crossMountPtEditable = yesNoFieldEditable[fieldValue] ? true : false;
        crossMountPtDefault = (crossMountPtEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(params.getParameter("y-tir", UNDEFINED));
        tirEditable = yesNoFieldEditable[fieldValue] ? true : false;
        tirDefault = (tirEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(params.getParameter("y-ifrfr", UNDEFINED));
        ifrfrEditable = yesNoFieldEditable[fieldValue] ? true : false;
        ifrfrDefault = (ifrfrEditable ? false : yesNoFieldDefault[fieldValue]);
		
		/* if allow_encryption is not set, do not allow encryption */
		
		Vector v = conf.getOptionValue(ALLOW_ENCRYPTION_OPTION);
		// getOptionValue returns every instance of the option, and the last one wins.
		int lastSize = v.size();
		
		if (lastSize > 1) {
			errorPrintln("ClassAttributeRule(): multiple instances of " +
					ALLOW_ENCRYPTION_OPTION + " defined, using last instance");
		}
		
		// With no instance, "" never matches "Yes", so encryption is forced off.
		String data = (lastSize>0) ? (String)v.elementAt(lastSize-1) : "";
		
		if (ALLOW_ENCRYPTION.equalsIgnoreCase(data)) {
			fieldValue = processYesNo(params.getParameter("y-encr", UNDEFINED));
			encryptionEditable = yesNoFieldEditable[fieldValue] ? true : false;
		}
		else {
			encryptionEditable = false;
			// Forcing MUST_BE_NO makes the default below false, whatever "y-encr" holds.
			fieldValue = MUST_BE_NO;
		}
		encryptionDefault = (encryptionEditable ? false : yesNoFieldDefault[fieldValue]);
		
		/* if ALLOW_BLOCK_INCREMENTALS is not set, do not allow it */
		v = conf.getOptionValue(ALLOW_BLOCK_LEVEL_OPTION);
		lastSize = v.size();
		
		if (lastSize > 1) {
			errorPrintln("ClassAttributeRule(): multiple instances of " +
					ALLOW_BLOCK_LEVEL_OPTION + " defined, using last instance");
		}
		
		data = (lastSize>0) ? (String)v.elementAt(lastSize-1) : "";
		
		if (ALLOW_BLOCK_INCREMENTALS.equalsIgnoreCase(data)) {
			fieldValue = processYesNo(params.getParameter("y-blkinc", UNDEFINED));
			bliEditable = yesNoFieldEditable[fieldValue] ? true : false;
		}
		else {
			bliEditable = false;
			fieldValue = MUST_BE_NO;
		}
		bliDefault = (bliEditable ? false : yesNoFieldDefault[fieldValue]);
		
		fieldValue = processYesNo(params.getParameter("y-str", UNDEFINED));
		concurrentDSEditable = yesNoFieldEditable[fieldValue] ? true : false;
		concurrentDSDefault = (concurrentDSEditable ? false : yesNoFieldDefault[fieldValue]);
	
		// Read only here; the IndexedString constructor has no slot for it.
		fieldValue = processYesNo(params.getParameter("y-dis", UNDEFINED));
		disasterRecoveryEditable = yesNoFieldEditable[fieldValue] ? true : false;
		disasterRecoveryDefault = (disasterRecoveryEditable ? false : yesNoFieldDefault[fieldValue]);

		int[] minMaxDefaults;

		// Range strings have the form min[-max[:default[:userDefault]]]; see
		// processMinMaxDefaults.
		minMaxDefaults = processMinMaxDefaults(params.getParameter("r-freq", UNDEFINED));
		frequencyMin = getMin(minMaxDefaults);
		frequencyMax = getMax(minMaxDefaults);
		frequencyDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(params.getParameter("r-pri", UNDEFINED));
		priorityMin = getMin(minMaxDefaults);
		priorityMax = getMax(minMaxDefaults);
		priorityDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(
			params.getParameter("r-mxjobcls", UNDEFINED));
		maxJobsPerClassMin = getMin(minMaxDefaults);
		maxJobsPerClassMax = getMax(minMaxDefaults);
		maxJobsPerClassDefaults = getDefaults(minMaxDefaults);
		
		// Nine slots, so a schedule type above 8 makes parsing throw.
		supportedSchedTypes = new boolean[9];
		
		schedTypeDefault = processSupportedSchedTypes(
			params.getParameter("r-schtp", UNDEFINED), supportedSchedTypes);
		
		// Must follow processSupportedSchedTypes, which fills the array this reads.
		scheduleTypes = new ScheduleTypeStrings(classType, supportedSchedTypes);
		
		minMaxDefaults = processMinMaxDefaults(
			params.getParameter("r-maxmpx", UNDEFINED));
		schedMaxMPXMin = getMin(minMaxDefaults);
		schedMaxMPXMax = getMax(minMaxDefaults);
		schedMaxMPXDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(
			params.getParameter("r-ret", UNDEFINED));
		retLevelMin = getMin(minMaxDefaults);
		retLevelMax = getMax(minMaxDefaults);
		retLevelDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(
			params.getParameter("r-tir", UNDEFINED));
		tirMin = getMin(minMaxDefaults);
		tirMax = getMax(minMaxDefaults);
		tirRangeDefault = getDefault(minMaxDefaults);
		// Example: "r-tir" = "0-2:2" gives tirMax 2 and default 2, so move detection is editable
		// and on.
		tirMoveDetectionEditable = ((tirMax == TIR_MAX_MOVE_DETECTION)? true : false);
		tirMoveDetectionDefault = ((tirRangeDefault == TIR_MAX_MOVE_DETECTION)? true : false);
		
		// The "g-" keys hold always/never (0/1) or yes/no/maybe (0–4) codes.
		classVolPoolEditable = processAlwaysNever(
			params.getParameter("g-vpoolc", UNDEFINED));
		classStorUnitEditable = processAlwaysNever(
			params.getParameter("g-stuc", UNDEFINED));

		schedVolPoolEditable = processYesNoMaybe(
			params.getParameter("g-vpools", UNDEFINED));
		schedStorUnitEditable = processYesNoMaybe(
			params.getParameter("g-stus", UNDEFINED));

		keywordEditable = processAlwaysNever(
			params.getParameter("g-key", UNDEFINED));

		frequencyEditable = processYesNoMaybe(
			params.getParameter("g-freq", UNDEFINED));
		priorityEditable = processAlwaysNever(
			params.getParameter("g-pri", UNDEFINED));
		maxJobsPerClassEditable = processAlwaysNever(
			params.getParameter("g-mjcls", UNDEFINED));
		maxJobsPerClientEditable = processAlwaysNever(
			params.getParameter("g-mjbclnt", UNDEFINED));

		schedTypeEditable = processYesNoMaybe(
			params.getParameter("g-schtp", UNDEFINED));
		schedMaxMPXEditable = processYesNoMaybe(
			params.getParameter("g-schmpx", UNDEFINED));
		schedRetLevelEditable = processYesNoMaybe(
			params.getParameter("g-ret", UNDEFINED));
	}
	
	/**
	 * Reads the rule from one positional string; classIndex (0 or 1) picks the layout, which
	 * splits the string into the yes/no, range and editable slices.
	 */
	public ClassAttributeRule(IndexedString parameters, int classType, NBConf conf, int classIndex) throws CommandOutputException {
		
		commonInit(classType);
		
		// Each slice is addressed from 0 relative to its offset; the slices are not validated
		// against the string's length here.
		IndexedString yesNoParams = new IndexedString(parameters, 
			yesNoFieldsOffset[classIndex], yesNoFieldsCount[classIndex]);
			
		IndexedString rangeParams = new IndexedString(parameters, 
			rangeFieldsOffset[classIndex], rangeFieldsCount[classIndex]);

		IndexedString editParams = new IndexedString(parameters, 
			editableFieldsOffset[classIndex], editableFieldsCount[classIndex]);

        int fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_ACTIVE));
		activeEditable = yesNoFieldEditable[fieldValue] ? true : false;
		activeDefault = (activeEditable ? true : yesNoFieldDefault[fieldValue]);

        fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_COMPRESSION));
        compressionEditable = yesNoFieldEditable[fieldValue] ? true : false;
        compressionDefault = (compressionEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_FOLLOW_NFS));
        followNFSEditable = yesNoFieldEditable[fieldValue] ? true : false;
        followNFSDefault = (followNFSEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_CROSS_MNTP));
        crossMountPtEditable = yesNoFieldEditable[fieldValue] ? true : false;
        crossMountPtDefault = (crossMountPtEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_TIR));
        tirEditable = yesNoFieldEditable[fieldValue] ? true : false;
        tirDefault = (tirEditable ? false : yesNoFieldDefault[fieldValue]);
		
        fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_IFRFR));
        ifrfrEditable = yesNoFieldEditable[fieldValue] ? true : false;
        ifrfrDefault = (ifrfrEditable ? false : yesNoFieldDefault[fieldValue]);
		
		/* if allow_encryption is not set, do not allow encryption */
		
		Vector v = conf.getOptionValue(ALLOW_ENCRYPTION_OPTION);
		int lastSize = v.size();
		
		if (lastSize > 1) {
			errorPrintln("ClassAttributeRule(): multiple instances of " +
					ALLOW_ENCRYPTION_OPTION + " defined, using last instance");
		}
		
		String data = (lastSize>0) ? (String)v.elementAt(lastSize-1) : "";
		
		if (ALLOW_ENCRYPTION.equalsIgnoreCase(data)) {
			fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_ENCRYPT));
			encryptionEditable = yesNoFieldEditable[fieldValue] ? true : false;
		}
		else {
			encryptionEditable = false;
			fieldValue = MUST_BE_NO;
		}
		encryptionDefault = (encryptionEditable ? false : yesNoFieldDefault[fieldValue]);
		
		/* if ALLOW_BLOCK_INCREMENTALS is not set, do not allow it */
		v = conf.getOptionValue(ALLOW_BLOCK_LEVEL_OPTION);
		lastSize = v.size();
		
		if (lastSize > 1) {
			errorPrintln("ClassAttributeRule(): multiple instances of " +
					ALLOW_BLOCK_LEVEL_OPTION + " defined, using last instance");
		}
		
		data = (lastSize>0) ? (String)v.elementAt(lastSize-1) : "";
		
		if (ALLOW_BLOCK_INCREMENTALS.equalsIgnoreCase(data)) {
			fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_BLI));
			bliEditable = yesNoFieldEditable[fieldValue] ? true : false;
		}
		else {
			bliEditable = false;
			fieldValue = MUST_BE_NO;
		}
		bliDefault = (bliEditable ? false : yesNoFieldDefault[fieldValue]);
		
		
		// Index 10 lies past layout 0's ten yes/no slots, and "0" is supplied for that case;
		// processYesNo maps "0" to MUST_BE_NO, making the field not editable and defaulting to
		// false.
		fieldValue = processYesNo(yesNoParams.getStringAtIndex(I_CONCURRENT_DS, "0"));
		concurrentDSEditable = yesNoFieldEditable[fieldValue] ? true : false;
		concurrentDSDefault = (concurrentDSEditable ? false : yesNoFieldDefault[fieldValue]);
	
		int[] minMaxDefaults;

		minMaxDefaults = processMinMaxDefaults(rangeParams.getStringAtIndex(I_FREQ_RANGE));
		frequencyMin = getMin(minMaxDefaults);
		frequencyMax = getMax(minMaxDefaults);
		frequencyDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(rangeParams.getStringAtIndex(I_PRIORITY_RANGE));
		priorityMin = getMin(minMaxDefaults);
		priorityMax = getMax(minMaxDefaults);
		priorityDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(
			rangeParams.getStringAtIndex(I_MAX_JOBS_PER_CLASS_RANGE));
		maxJobsPerClassMin = getMin(minMaxDefaults);
		maxJobsPerClassMax = getMax(minMaxDefaults);
		maxJobsPerClassDefaults = getDefaults(minMaxDefaults);
		
		supportedSchedTypes = new boolean[9];
		
		schedTypeDefault = processSupportedSchedTypes(
			rangeParams.getStringAtIndex(I_SCHED_TYPE_RANGE), supportedSchedTypes);
		
		scheduleTypes = new ScheduleTypeStrings(classType, supportedSchedTypes);
		
		minMaxDefaults = processMinMaxDefaults(
			rangeParams.getStringAtIndex(I_SCHED_MAX_MPX_RANGE));
		schedMaxMPXMin = getMin(minMaxDefaults);
		schedMaxMPXMax = getMax(minMaxDefaults);
		schedMaxMPXDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(
			rangeParams.getStringAtIndex(I_SCHED_RET_LEVEL_RANGE));
		retLevelMin = getMin(minMaxDefaults);
		retLevelMax = getMax(minMaxDefaults);
		retLevelDefaults = getDefaults(minMaxDefaults);
		
		minMaxDefaults = processMinMaxDefaults(
			rangeParams.getStringAtIndex(I_TIR_RANGE, "0"));
		tirMin = getMin(minMaxDefaults);
		tirMax = getMax(minMaxDefaults);
		tirRangeDefault = getDefault(minMaxDefaults);
		tirMoveDetectionEditable = ((tirMax == TIR_MAX_MOVE_DETECTION)? true : false);
		tirMoveDetectionDefault = ((tirRangeDefault == TIR_MAX_MOVE_DETECTION)? true : false);
		
		classVolPoolEditable = processAlwaysNever(
			editParams.getStringAtIndex(I_CLASS_VOL_POOL));
		classStorUnitEditable = processAlwaysNever(
			editParams.getStringAtIndex(I_CLASS_STOR_UNIT));

		schedVolPoolEditable = processYesNoMaybe(
			editParams.getStringAtIndex(I_SCHED_VOL_POOL));
		schedStorUnitEditable = processYesNoMaybe(
			editParams.getStringAtIndex(I_SCHED_STOR_UNIT));

		keywordEditable = processAlwaysNever(
			editParams.getStringAtIndex(I_KEYWORD));

		frequencyEditable = processYesNoMaybe(
			editParams.getStringAtIndex(I_FREQUENCY));
		priorityEditable = processAlwaysNever(
			editParams.getStringAtIndex(I_PRIORITY));
		maxJobsPerClassEditable = processAlwaysNever(
			editParams.getStringAtIndex(I_MAX_JOBS_PER_CLASS));
		maxJobsPerClientEditable = processAlwaysNever(
			editParams.getStringAtIndex(I_MAX_JOBS_PER_CLIENT));

		schedTypeEditable = processYesNoMaybe(
			editParams.getStringAtIndex(I_SCHED_TYPE));
		schedMaxMPXEditable = processYesNoMaybe(
			editParams.getStringAtIndex(I_SCHED_MAX_MPX));
		schedRetLevelEditable = processYesNoMaybe(
			editParams.getStringAtIndex(I_SCHED_RET_LEVEL));
	}

	/**
	 * Returns the code 0–2 as an index into the yes/no tables; a non-numeric value, null or an
	 * out-of-range number throws CommandOutputException.
	 */
	int processYesNo(String data) throws CommandOutputException {

		String errMsg = "Invalid yes/no value '" + data + "' specified for class attribute rule";

		int value = -1;

		try {
			value = Integer.parseInt(data);

			if (value > YES_OR_NO || value < MUST_BE_NO) {
				throw new CommandOutputException(errMsg);
			}
		}

		catch (NumberFormatException e) {
			throw new CommandOutputException(errMsg);
		}

		return value;
	}

	/**
	 * Only 0 or 1 is accepted; a null or non-numeric string fails in parseInt and is rethrown as
	 * CommandOutputException.
	 */
	boolean processAlwaysNever(String data) throws CommandOutputException {

		String errMsg = "Invalid always/never value '" + data + "' specified for class attribute rule";

		boolean value = false;

		try {
			switch (Integer.parseInt(data)) {
			case CANT_CHANGE:
				value = false;
				break;

			case CAN_CHANGE_ALWAYS:
				value = true;
				break;

			default:
				throw new CommandOutputException(errMsg);
			}
		}

		catch (NumberFormatException e) {
			throw new CommandOutputException(errMsg);
		}

		return value;
	}

	/**
	 * Accepts 0–4 and returns the matching shared row of yesNoMaybeFieldEditable, not a copy.
	 */
	boolean[] processYesNoMaybe(String data) throws CommandOutputException {

		String errMsg = "Invalid yes/no/maybe value '" + data + "' specified for class attribute rule";

		boolean[] value = null;

		try {
			int index = Integer.parseInt(data);

			if (index > 4 || index < 0) {
				throw new CommandOutputException(errMsg);
			}

			value = yesNoMaybeFieldEditable[index];
		}

		catch (NumberFormatException e) {
			throw new CommandOutputException(errMsg);
		}

		return value;
	}

	/**
	  * Parses a range of the form min[-max[:default[:userDefault]]].
	  * The user default is only kept when it is present.
	  */

	int[] processMinMaxDefaults(String data) throws CommandOutputException {

		// Four slots, trimmed to three below unless a user default was parsed; getDefaults relies
		// on that length.
		int[] value = new int[4];

		boolean fullDefault = false;

		try {
			StringTokenizer st = new StringTokenizer(data, "-");
			
			// A lone number such as "3" gives [3, 3, 3].
			value[MIN_OFFSET] = Integer.parseInt(st.nextToken());
			value[MAX_OFFSET] = value[MIN_OFFSET];
			value[DEFAULT_OFFSET] = value[MIN_OFFSET];
			
			// Trace "1-10:5:7": "1" is the min; nextToken("-:") skips the '-' and returns "10";
			// nextToken(":") returns "5" and then "7", giving [1, 10, 5, 7].
			if (st.hasMoreTokens()) {
				// The '-' before max is skipped; the defaults after ':' keep their sign.
				value[MAX_OFFSET] = Integer.parseInt(st.nextToken("-:"));
				if (st.hasMoreTokens()) {
					value[DEFAULT_OFFSET] = Integer.parseInt(st.nextToken(":"));
					if (st.hasMoreTokens()) {
						value[USER_DEFAULT_OFFSET] = Integer.parseInt(st.nextToken(":"));
						fullDefault = true;
					}
				}
			}
			// Three entries signal "no user default" to getDefaults.
			if (fullDefault == false) {
				int[] newValue = new int[3];
				
				System.arraycopy(value, 0, newValue, 0, 3);

				value = newValue;
			}
		}

		catch (Exception e) {
			// Catches every failure, such as null input, an empty string, a missing token or a
			// non-number, and reports the original text.
			String[] args = { data };

			throw new CommandOutputException(
				BackupPolicyObject.format(INVALID_MIN_MAX_DEFAULT_EXCEPTION, args));
		}

		return value;
	}

	/**
	 * The accessors index the array from processMinMaxDefaults by the offset constants.
	 */
	int getMin(int[] values) {
		return values[MIN_OFFSET];
	}
	int getMax(int[] values) {
		return values[MAX_OFFSET];
	}
	int getDefault(int[] values) {
		return values[DEFAULT_OFFSET];
	}
	/**
	 * Example: [1, 10, 5, 7] gives {5, 5, 7, 7, 5}, and [1, 10, 5] gives {5, 5, 5, 5, 5}.
	 */
	int[] getDefaults(int[] values) {
		
		int[] value = new int[5];

		// entries 2 and 3 take the user default when one was given
		for (int i = 0; i < value.length; i++) {
            if (values.length > USER_DEFAULT_OFFSET &&
                    (i == 2 || i == 3)) {
				value[i] = values[USER_DEFAULT_OFFSET];
            }
			else {
				value[i] = values[DEFAULT_OFFSET];
			}
		}

		return value;
	}

	/**
	  * Schedule types can be like
	  *		0-4:0
	  * or when we have some blank in between, we can have
	  *		0-1,2,4-10:0
	  */

	private int processSupportedSchedTypes(String data, boolean[] schedTypes)
		throws CommandOutputException {
		
		// Holds the last single type read, so a following '-' can extend from it; -2 marks "no
		// pending start".
		int currentToken = -2;
		int i = 0;
		
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, 
				"processSupportedSchedTypes(): input = " + data);
		}
		
		// Cleared first so that types from any earlier contents of the array do not survive.
		for (i = 0; i < schedTypes.length; i++) {
			schedTypes[i] = false;
		}

		// Returned as the default type; stays 0 when the input has no ':' after position 0, and
		// then no type is marked supported.
		int lastSched = 0;
		
		try {
			if (data.indexOf(":") > 0) {
				
				// Delimiters are returned as tokens so that '-', ',' and ':' can steer the parse.
				StringTokenizer st = new StringTokenizer(data, "-,:", true);

				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					
					if (Debug.doDebug(DEBUG_LEVEL)) {
						debugPrintln(DEBUG_LEVEL, 
							"processSupportedSchedTypes(): parsing sched range"
							+ ", current token = " + token);
					}
					
					if (token.equals(":")) {
						// The number after ':' is the default type; anything after it is ignored.
						lastSched = Integer.parseInt(st.nextToken());
						
						if (Debug.doDebug(DEBUG_LEVEL)) {
							debugPrintln(DEBUG_LEVEL, 
								"processSupportedSchedTypes(): default schedule type = " 
								+ lastSched);
						}
						
						break;
					}
					else if (token.equals("-")) {
						// Example: "0-2,5:1" marks 0 at "0", then 1 and 2 here, then 5, and
						// returns 1.
						i = Integer.parseInt(st.nextToken());

						// Marks the types after the start up to the end inclusive; a '-' with no
						// start number begins at -1 and throws.
						while (++currentToken <= i) {
							schedTypes[currentToken] = true;
							
							if (Debug.doDebug(DEBUG_LEVEL)) {
								debugPrintln(DEBUG_LEVEL, 
									"processSupportedSchedTypes(): schedule type " 
									+ currentToken + " supported");
							}
						}
						currentToken = -2;
					}
					else if (!token.equals(",")) {
						// Any index outside 0–8 throws ArrayIndexOutOfBoundsException, which the
						// catch below turns into CommandOutputException.
						currentToken = Integer.parseInt(token);
						schedTypes[currentToken] = true;
						
						if (Debug.doDebug(DEBUG_LEVEL)) {
							debugPrintln(DEBUG_LEVEL, 
								"processSupportedSchedTypes(): schedule type " 
								+ currentToken + " supported");
						}
					}
					
				}
			}
		}
		catch (Exception e) {
			// Logs the cause at debug level, then reports the whole input string as an invalid
			// schedule range.
			debugPrintln(DEBUG_LEVEL, "processSupportedSchedTypes(): " + e);

			String[] args = { data };

			throw new CommandOutputException(
				BackupPolicyObject.format(INVALID_SCHED_RANGE_EXCEPTION, args));
		}
		
		return lastSched;
	}
	
	/**
	 * Returns the object built in the constructor from classType and the supported-type flags.
	 */
	public ScheduleTypeStrings getScheduleTypes() {
		return scheduleTypes;
	}
	
	/**
	 * Returns the display name for a schedule type, or a formatted invalid-type message when no
	 * name is found or this rule does not support that type.
	 */
	public String getScheduleTypeString(int type) {
		
		String v = null;
		
		try {
			v = ScheduleTypeStrings.getScheduleTypeString(type, classType);
		}
		catch (ArrayIndexOutOfBoundsException e) {}
		
		// The supported-type check runs only when a name was found, because the || short-circuits
		// on null.
		if (v == null || !supportedSchedTypes[type]) {
			v = BackupPolicyObject.format(INVALID_SCHEDULE_TYPE_STRING, String.valueOf(type));
		}
		
		return v;
	}
	
}
