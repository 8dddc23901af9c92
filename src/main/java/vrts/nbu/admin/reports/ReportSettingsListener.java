/*
 * Callback for changes to report settings: the chosen report type and the start and end times and
 * dates.
 */
package vrts.nbu.admin.reports;

public interface ReportSettingsListener
{
    void updateReportType(final int p0);
    
    void updateStartTime(final String p0);
    
    void updateStartDate(final String p0);
    
    void updateEndTime(final String p0);
    
    void updateEndDate(final String p0);
}
