package vrts.common.utilities;

/**
 * Listener told when the time zone used to show dates has changed
 * (see AdjustTZDlg.addTimeZoneListener).
 */
public interface TimeZoneListener
{
    /**
     * Implementers reload any cached formatter here, as the table cell renderers do.
     */
    void timezoneChanged();
}
