package vrts.nbu.admin.bpmgmt;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Base class for Backup Policy Management classes.
 * This class provides common behavior.
 */
public class BackupPolicyObject implements BackupPoliciesConstants
{
    /**
     * Puts the splat in a message from the given bundle.
     * Just a wrapper around ResourceTranslator.translateDefaultBundle().
     * @see vrts.common.utilities.ResourceTranslator#translateDefaultBundle(String, String, String)
     */
    protected static String translate(String defaultMessage, String bundle, String splat)
    {
        // The splat value is substituted into the translated message; defaultMessage is the text
        // used when the bundle has no entry.
        String message =
            ResourceTranslator.translateDefaultBundle(defaultMessage, bundle, splat);
        return message;
    }

    /**
     * Translates a message from the given bundle.
     * Just a wrapper around ResourceTranslator.translateDefaultBundle().
     * @see vrts.common.utilities.ResourceTranslator#translateDefaultBundle(String, String)
     */
    protected static String translate(String defaultMessage, String bundle)
    {
        String message =
            ResourceTranslator.translateDefaultBundle(defaultMessage, bundle);
        return message;
    }

    /**
     *  Used to format strings which need customization.
     *  A wrapper around Util.format().
     *  @see vrts.common.utilities.Util#format(String, String[])
     */
    protected static String format(String message, String[] arguments)
    {
        // All four format overloads only pick the matching Util.format signature, so the
        // argument's static type decides which one runs.
        return Util.format(message, arguments);
    }

    /**
     *  Used to format strings which need customization.
     *  A wrapper around Util.format().
     *  @see vrts.common.utilities.Util#format(String, Object[])
     */
    protected static String format(String message, Object[] arguments)
    {
        return Util.format(message, arguments);
    }

    /**
     *  Used to format strings which need customization.
     *  A wrapper around Util.format().
     *  @see vrts.common.utilities.Util#format(String, String)
     */
    protected static String format(String message, String arguments)
    {
        return Util.format(message, arguments);
    }

   /**
     *  Used to format strings which need customization.
     *  A wrapper around Util.format().
     *  @see vrts.common.utilities.Util#format(String, Object)
     */
    protected static String format(String message, Object argument)
    {
        return Util.format(message, argument);
    }

    /**
     * Just like debugPrintln(Object, String) except
     * the Object is ourself.
     */
    void debugPrintln(String message)
    {
        // The class name printed is the runtime subclass, not BackupPolicyObject, because
        // getClass() is called on this.
        debugPrintln(this, message);
    }


    /**
     * Just like Debug.println(String) but adds
     * the given object's class name to the message.
     * @see vrts.common.utilities.Debug#println(String)
     */
    void debugPrintln(Object p_this, String message) {
        // p_this must not be null; getClass() on null throws NullPointerException before anything
        // is printed.
        String className = p_this.getClass().getName();
        Debug.println(className + "-> " + message);
    }

    /**
     * Just like debugPrintln(Object, int, String) except
     * the Object is ourself.
     */
   void debugPrintln(int level, String message) {
       // Output depends on whether the given level is enabled in Debug, unlike
       // debugPrintln(String), which always prints.
       debugPrintln(this, level, message);
    }

    /**
     * Just like Debug.println(Object, int, String).
     * @see vrts.common.utilities.Debug#println(Object, int, String)
     */
    void debugPrintln(Object p_this, int level, String message)
    {
        // No class-name prefix is added here; Debug.println receives the object and decides the
        // formatting itself.
        Debug.println(p_this, level, message);
    }

    /**
     * Just like System.out.println() but puts the class name
     * as well.
     */
    void errorPrintln(String message) {
        errorPrintln(this, message);
    }

    /**
     * Just like System.out.println() but puts the class name
     * as well.
     */
    void errorPrintln(Object p_this, String message) {
        // This writes to standard output, not standard error, and ignores debug levels, so it is
        // printed on every run.
        String className = p_this.getClass().getName();
        System.out.println( className + "-> " + message);
    }
}
