/*
 * Keys and expected element counts that command-output parsers use to recognize each line's type
 * and check its length. ClassAttributeRulesCommand reads the CLASSATTDEFS revision counts through
 * its revision-indexed numberOfElements table.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * This interface defines a series of keys which are used to define the type of lines and
 * their legal content.
 */
public interface CommandConstants {

    public static final String NULL_POINTER = "*NULL*";

    public static final String CLASS_KEY = "CLASS";
    public static final String INFO_KEY = "INFO";
    public static final int INFO_NUMBER_OF_ELEMENTS = 17;
    /**
     * Revision 1 INFO lines carry one more element than revision 0 ones (18 against 17), and the
     * unsuffixed count matches revision 0.
     */
    public static final int INFO_NUMBER_OF_ELEMENTS_REV0 = 17;
    public static final int INFO_NUMBER_OF_ELEMENTS_REV1 = 18;

    public static final String BCMD_KEY = "BCMD";
    public static final String RCMD_KEY = "RCMD";
    public static final String KEY_KEY = "KEY";
    public static final String NAMES_KEY = "NAMES";
    public static final String RES_KEY = "RES";
    public static final int RES_NUMBER_OF_ELEMENTS = 10;

    public static final String POOL_KEY = "POOL";
    public static final int POOL_NUMBER_OF_ELEMENTS = 10;

    public static final String SCHED_KEY = "SCHED";
    public static final int SCHED_NUMBER_OF_ELEMENTS = 15;

    public static final String SCHEDWIN_KEY = "SCHEDWIN";
    public static final int SCHEDWIN_NUMBER_OF_ELEMENTS = 14;

    public static final String SCHEDRES_KEY = "SCHEDRES";
    public static final int SCHEDRES_NUMBER_OF_ELEMENTS = 10;

    public static final String SCHEDPOOL_KEY = "SCHEDPOOL";
    public static final int SCHEDPOOL_NUMBER_OF_ELEMENTS = 10;

    public static final String CLIENT_KEY = "CLIENT";
    public static final String INCLUDE_KEY = "INCLUDE";
    public static final String HOSTTYPE_KEY = "HOSTTYPE";

    public static final int STULIST_NUMBER_OF_ELEMENTS = 13;
    public static final int VOLPOOLLIST_NUMBER_OF_ELEMENTS = 5;
    public static final int CLASSATTDEFS_NUMBER_OF_ELEMENTS = 29;
    /**
     * ClassAttributeRulesCommand.numberOfElements lists REV0 then REV1, so revision 0 expects 29
     * elements and revision 1 expects 32. Any other revision makes getLegalNumberOfElements return
     * 0.
     */
    public static final int CLASSATTDEFS_NUMBER_OF_ELEMENTS_REV0 = 29;
    public static final int CLASSATTDEFS_NUMBER_OF_ELEMENTS_REV1 = 32;
    public static final int GETHOSTTYPE_NUMBER_OF_ELEMENTS = 2;
}
