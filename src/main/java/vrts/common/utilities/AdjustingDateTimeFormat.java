package vrts.common.utilities;

import java.text.SimpleDateFormat;

/**
 * NOTE: Specifically using a SimpleDateFormat over a DateFormat since we want to adjust for timezone changes;
 * a new formatter is obtained whenever the timezone changes.
 **/
public class AdjustingDateTimeFormat extends AbstractAdjustingDateFormat {

    public AdjustingDateTimeFormat() {
        super();
    }
    public AdjustingDateTimeFormat(TimeZoneListener listener ) {
        super(listener);
    }


    /**
     * Called again after every timezone change, so it should return a fresh formatter each time.
     */
    protected SimpleDateFormat getNewFormatter() {
        return ResourceTranslator.getDateTimeFormatter();
    }
}
