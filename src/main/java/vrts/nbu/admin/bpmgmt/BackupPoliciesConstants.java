package vrts.nbu.admin.bpmgmt;

/**
 * Constants shared among classes in the Backup Policy Management package.
 */
public interface BackupPoliciesConstants {
    /**
     * Debug levels, used as a simple bit mask.
     */
    public static final int HIGH_PRI_DEBUG_LEVEL = 8;
    /**
     * Each level is a distinct power of two, so several can be ORed into one mask; a new level
     * must not reuse any of these bits.
     */
    public static final int MED_PRI_DEBUG_LEVEL = 16;

    /** Data model specific debugging. */
    public static final int DATA_MODEL_DEBUG_LEVEL = 256;
    /** Class Conflict Mediation specific debugging. */
    public static final int CLASS_CONFLICT_MEDIATOR_DEBUG_LEVEL = 1024;
    /** Class Attribute rules specific debugging. */
    public static final int CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL = 4096;

    /** The empty string. */
    public static final String BLANK_STRING = "";

}
