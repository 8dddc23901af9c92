package vrts.common.utilities;

/**
 * Validates labels (names of pools, groups, drives, barcode tags): ASCII
 * letters, digits and ".-+_"; a label does not start with '-'.
 */
public class DefaultLabelValidator extends CharValidator
{
    private static final String FIRST_CHARS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        + "abcdefghijklmnopqrstuvwxyz"
        + "0123456789"
        + ".+_";

    /**
     * The hyphen is only in the full set, so "a-b" is a valid label and "-ab" is not.
     */
    private static final String VALID_CHARS = FIRST_CHARS + "-";

    public DefaultLabelValidator()
    {
        super(VALID_CHARS, FIRST_CHARS);
    }
}
