package vrts.common.utilities;

/**
 * Checks text typed into a text field, a whole string or a single key.
 */
public interface InputTextValidator
{
    /**
     * Checks a whole string. LightTextField's key filter calls only the char form below.
     */
    boolean isValid(String text);

    /**
     * Checks one typed character. False makes LightTextField drop the key and beep.
     */
    boolean isValid(char c);
}
