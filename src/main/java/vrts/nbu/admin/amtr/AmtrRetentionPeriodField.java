/*
 * Builds the label and value text shown for a job's retention period, reading the retention-units
 * field of the same parent job item to decide both. getLabel turns the units code into a localized
 * unit name through the code table and formats it into the label, or returns the infinite label
 * when units are -1. getDisplayString keeps the inherited integer text but blanks it for infinite
 * retention. Both return their default (empty label, unchanged value) when the units field has no
 * value.
 */
package vrts.nbu.admin.amtr;

import java.text.MessageFormat;

import vrts.common.utilities.ResourceTranslator;

class AmtrRetentionPeriodField extends AmtrIntegerField {

    public static int RETENTION_UNITS_DAYS =            1;
    public static int RETENTION_UNITS_WEEKS =           2;
    public static int RETENTION_UNITS_MONTHS =          3;
    public static int RETENTION_UNITS_YEARS =           4;
    public static int RETENTION_UNITS_SECONDS =         5;
    public static int RETENTION_UNITS_MINUTES =         6;
    public static int RETENTION_UNITS_HOURS =           7;

    public static int RETENTION_UNITS_INFINITE =        -1;

    private static MessageFormat FINITE_RETENTION_LABEL_FORMAT =
        new MessageFormat(ResourceTranslator.translateDefaultBundle("JnBamt_JRtLF",
                "Retention ({0}): "));

    private static String INFINITE_RETENTION_LABEL_TEXT =
        ResourceTranslator.translateDefaultBundle("JnBamt_JRtLI",
        "Retention: infinite");



    /**
     * Each row holds a units code, the resource key for its name, and the default English name
     * used when the key has no translation; -1 has no row because getLabel handles it before the
     * lookup.
     */
    private static Object[][] CODE_MAPPING = {
            { new Integer(RETENTION_UNITS_DAYS),
              "JnBamt_JRt01",
              "days"
            },
            { new Integer(RETENTION_UNITS_WEEKS),
              "JnBamt_JRt02",
              "weeks"
            },
            { new Integer(RETENTION_UNITS_MONTHS),
              "JnBamt_JRt03",
              "months"
            },
            { new Integer(RETENTION_UNITS_YEARS),
              "JnBamt_JRt04",
              "years"
            },
            { new Integer(RETENTION_UNITS_SECONDS),
              "JnBamt_JRt05",
              "seconds"
            },
            { new Integer(RETENTION_UNITS_MINUTES),
              "JnBamt_JRt06",
              "minutes"
            },
            { new Integer(RETENTION_UNITS_HOURS),
              "JnBamt_JRt07",
              "hours"
            }
    };

    public AmtrRetentionPeriodField(AmtrJobItem parent, int type) {
        super(parent, type);
    }

    /**
     * The label for a Retention Period Field.
     */
    public String getLabel() {
        String          localizedLabel="";
        // A one-element array because MessageFormat.format takes an Object array of arguments, and
        // element 0 fills the {0} placeholder.
        String      localizedUnitsName[]={""};

        Integer     unitsNum =
            ((AmtrIntegerField)getParent().getField(AmtrJobItem.FC_JOB_RETENTION_UNITS)).getNativeValue();

        // Units not yet known: the label stays the empty string.
        if(unitsNum ==  null)
            return localizedLabel;

        int units = unitsNum.intValue();

        if(units == -1) {
            // retention units of -1, infinite is implied
            localizedLabel = INFINITE_RETENTION_LABEL_TEXT;
            return localizedLabel;
        }


        // Linear search by code; for example units 2 matches the weeks row, and with the default
        // text the label becomes "Retention (weeks): ".
        for(int i = 0; i < CODE_MAPPING.length; i++) {
            if(units == ((Integer)CODE_MAPPING[i][0]).intValue()) {
                // we have a valid mapping
                localizedUnitsName[0] = ResourceTranslator.translateDefaultBundle((String)CODE_MAPPING[i][1],
                        (String)CODE_MAPPING[i][2]);
                break;
            }
        }

        // if the above didn't work try grabbing the parameter
        if(localizedUnitsName[0].equals(""))
            localizedUnitsName[0] = String.valueOf(units);

        // An unknown code such as 9 finds no row, so the raw number is used instead, giving
        // "Retention (9): ".
        localizedLabel = FINITE_RETENTION_LABEL_FORMAT.format(localizedUnitsName);

        return localizedLabel;
    }

    /**
     * The value for a Retention Period Field.
     */
    public String getDisplayString() {
        // Starts from the integer field's own text and changes it only when retention is infinite.
        String          displayString = super.getDisplayString();

        Integer     unitsNum =
            ((AmtrIntegerField)getParent().getField(AmtrJobItem.FC_JOB_RETENTION_UNITS)).getNativeValue();

        if(unitsNum ==  null)
            return displayString;

        int units = unitsNum.intValue();

        // if the units are -1 (retention is infinite) then don't
        // display a period value
        if(units == -1)
            displayString = "";

        return displayString;
    }






}
