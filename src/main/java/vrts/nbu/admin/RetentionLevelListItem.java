/*
 * Turns a retention setting, a count plus a unit index, into display text and into seconds. Each
 * instance holds one retention level parsed from a whitespace-separated line. Its label is
 * computed once at construction and returned by toString(). The static unitFormats table maps unit
 * indices 1 through 7 to time formats, and index 0 has none. The static block fills the shared
 * strings and the table, and it runs after translatorObject is created.
 */
package vrts.nbu.admin;

import java.text.MessageFormat;
import java.util.StringTokenizer;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUTimeUtil;

public class RetentionLevelListItem
    implements NBUConstants
{

    private static RetentionLevelListItem translatorObject = new RetentionLevelListItem();
    /**
     * Localized text returned by toString(int,int) for a negative unit index.
     */
    public static final String STRING_INFINITY;
    public static final String STRING_EXP_IMMED;
    /**
     * Indexed by unit code, and a null slot means that code has no format; its length of 8 bounds
     * the codes accepted by both toString(int,int) and convertToSeconds.
     */
    static String unitFormats[];
    public int retLevel;
    public long seconds;
    public int period;
    public int units;
    public String retLevelString;

    private RetentionLevelListItem()
    {
    }

    private RetentionLevelListItem(int rl, long secs, int prd, int u, String rlstring)
    {
        retLevel = rl;
        seconds = secs;
        period = prd;
        units = u;
        retLevelString = rlstring;
    }

    /**
     * Expects at least four tokens in the order level, seconds, period, units. Fewer tokens throw
     * NoSuchElementException, and a non-number throws NumberFormatException. The units token is
     * passed as the format index and the period token as the count, so "3 172800 2 1" applies the
     * day format to 2.
     */
    public RetentionLevelListItem(String str)
    {
        StringTokenizer tok = new StringTokenizer(str);
        retLevel = Integer.parseInt(tok.nextToken());
        seconds = Long.parseLong(tok.nextToken());
        period = Integer.parseInt(tok.nextToken());
        units = Integer.parseInt(tok.nextToken());
        retLevelString = toString(units, period);
    }

    /**
     * Picks the text by index. An index past 7 gives "" and a negative one gives the infinity
     * text. A count of 0 gives the expires-immediately text. Otherwise the index's format is
     * filled with the count as both arguments 0 and 1, so (1, 2) applies DAY_FORMAT to 2, while
     * index 0 has no format and (0, 5) returns "".
     */
    public String toString(int period, int units)
    {
        Object args[] = null;
        StringBuffer result = new StringBuffer();
        String fmt = "";
        if(period < unitFormats.length)
            if(period < 0)
                fmt = translatorObject.STRING_INFINITY;
            else
            if(units != 0)
            {
                if(unitFormats[period] != null)
                {
                    fmt = unitFormats[period];
                    args = (new Object[] {
                        new Long(units), new Long(units)
                    });
                    MessageFormat mf = new MessageFormat(fmt);
                    mf.format(args, result, null);
                    return result.toString();
                }
            } else
            {
                fmt = translatorObject.STRING_EXP_IMMED;
            }
        return fmt;
    }

    public String toString()
    {
        return retLevelString;
    }

    /**
     * Copies the stored label rather than recomputing it from period and units.
     */
    public RetentionLevelListItem copyOf()
    {
        return new RetentionLevelListItem(retLevel, seconds, period, units, retLevelString);
    }

    /**
     * A unit of -1 means unlimited and yields Integer.MAX_VALUE seconds. Indices 5, 6 and 7 are
     * seconds, minutes and hours, and 1 to 4 are days, 7-day weeks, 31-day months and 365-day
     * years. Index 0, any other negative and anything from 8 up give -1. The count is widened to
     * long before multiplying so large counts do not wrap, e.g. (3, 2) returns 5356800.
     */
    public long convertToSeconds(int units, int count)
    {
        long result = -1L;
        if(units == -1)
            result = 0x7fffffffL;
        else
        if(units < unitFormats.length)
            switch(units)
            {
            case 5:
                result = count;
                break;

            case 6:
                result = (long)count * 60;
                break;

            case 7:
                result = (long)count * 60 * 60;
                break;

            case 1:
                result = (long)count * 86400;
                break;

            case 2:
                result = (long)count * 604800;
                break;

            case 3:
                result = (long)count * 2678400;
                break;

            case 4:
                result = (long)count * 31536000;
                break;

            case 0:
            default:
                result = -1L;
                break;
            }
        return result;
    }

    /**
     * Loads a class by name and rethrows a missing class as NoClassDefFoundError, so callers need
     * not handle a checked exception.
     */
    static Class class$(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * If an index error occurs here, it is only printed, and later slots stay null, so those units
     * format as "".
     */
    static 
    {
        STRING_INFINITY = ResourceTranslator.translateDefaultBundle("JjJSSinfinit", "infinity");
        STRING_EXP_IMMED = ResourceTranslator.translateDefaultBundle("JjJSS_expimm", "expires immediately");
        unitFormats = new String[8];
        try
        {
            for(int i = 0; i < unitFormats.length; i++)
                unitFormats[i] = null;

            unitFormats[5] = NBUTimeUtil.SECOND_FORMAT;
            unitFormats[6] = NBUTimeUtil.MINUTE_FORMAT;
            unitFormats[7] = NBUTimeUtil.HOUR_FORMAT;
            unitFormats[1] = NBUTimeUtil.DAY_FORMAT;
            unitFormats[2] = NBUTimeUtil.WEEK_FORMAT;
            unitFormats[3] = NBUTimeUtil.MONTH_FORMAT;
            unitFormats[4] = NBUTimeUtil.YEAR_FORMAT;
        }
        catch(ArrayIndexOutOfBoundsException err)
        {
            System.out.println((new StringBuilder()).append(RetentionLevelListItem.class.getName()).append("-> static initializer: error initializing unitFormats ").append("array: ").append(err).toString());
        }
    }
}
