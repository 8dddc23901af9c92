package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractAdjustingDateFormat
implements TimeZoneListener {

    public AbstractAdjustingDateFormat() {
        // Registers with the global timezone notifier, so an instance stays referenced until
        // removeTimeZoneListener() is called.
        AdjustTZDlg.addTimeZoneListener(this);
    }

    /**
     * This initializer runs before the constructor body, so subclasses have to build the formatter
     * in getNewFormatter() without relying on their own instance fields.
     */
    private SimpleDateFormat dateFormat = getNewFormatter();
    /**
     * A client listener. We proxy this if it's provided.
     */
    private TimeZoneListener clientListener;

    /**
     * Use this cons to receive notification if timezone changes.
     * Unless notified of a timezone change, they should assume
     * that they are in sync with us. Futhermore if this constructor
     * is not used then we don't worry about telling anyone else.
     **/
    public AbstractAdjustingDateFormat(TimeZoneListener listener) {
        this();
        clientListener = listener;
    }

    public String format(Date datetime) {
        return dateFormat.format(datetime);
    }

    public String format(Object datetime) {
        return dateFormat.format(datetime);
    }

    //////////////////////////////////////////////////////////////
    // TimeZoneListener interface
    //////////////////////////////////////////////////////////////
    /**
     * Something else in the world changed the system timezone
     *
     */
    public void timezoneChanged() {
        // The formatter is replaced on each timezone change, so later format() calls pick up the
        // new zone.
        dateFormat = getNewFormatter();
        if (clientListener != null)
            clientListener.timezoneChanged();
    }

    ////////////////////////////////////////////////////////////////
    // abstract methods
    ////////////////////////////////////////////////////////////////
    protected abstract SimpleDateFormat getNewFormatter();
    

    /**
     * Unregisters from the notifier and drops the client listener, so client notifications stop as
     * well.
     */
    public void removeTimeZoneListener(){
    	AdjustTZDlg.removeTimeZoneListener(this);
    	clientListener = null;
    }
}
