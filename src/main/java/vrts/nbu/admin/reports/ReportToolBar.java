/*
 * Builds the reports toolbar and keeps its buttons in step with the ReportManager, which it joins
 * as a settings listener. The constructor fills a button array indexed by ReportManager constants.
 * That array holds one slot per report type plus New, Append Server, Run (stored at NUM_REPORTS)
 * and Help, while Stop is kept in a separate field; the buttons are then laid out in groups.
 * Report-type buttons fire actions built from the manager, while the other buttons use the inner
 * listener classes, which call back into the manager or its report panel. After construction,
 * updateReportType, setReportActive and setButtonsEnabled are the entry points that change pressed
 * and enabled state.
 */
package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonToolBar;
import vrts.nbu.MOM;

public class ReportToolBar extends CommonToolBar implements ReportSettingsListener, LocalizedConstants
{
    /**
     * The manager this toolbar registers with; the button actions read its active flag, panel and
     * server group and call its run and stop methods.
     */
    ReportManager m_ReportManager;
    /**
     * Sized HELP + 1 and indexed by ReportManager constants; the slot at NUM_REPORTS holds the Run
     * button rather than a report.
     */
    ReportToolBarButton[] buttons;
    
    public ReportToolBar(final ReportManager m_ReportManager) throws IllegalAccessException, ClassNotFoundException, InstantiationException {
        // -1 means no report type is chosen. It must be set before the setReportActive call at the
        // end of the constructor, so that Run starts disabled.
        this.m_ReportType = -1;
        this.m_ReportManager = m_ReportManager;
        this.m_ReportManager.registerReportSettingsListener(this);
        this.buttons = new ReportToolBarButton[ReportManager.HELP + 1];
        // Buttons with their own listener take a tooltip constant. The report buttons below
        // instead take the manager and their index, and get their action, name and tooltip from
        // it.
        this.buttons[ReportManager.APPEND_SERVER] = ReportToolBarButton.New(vrts.nbu.LocalizedConstants.URL_Gs_Appendhost, vrts.nbu.LocalizedConstants.URL_Gl_Appendhost, vrts.nbu.LocalizedConstants.URL_Gl_Appendhost, LocalizedConstants.TT_Append_master_server, new AppendAction());
        this.DEBUG("Loaded Append Server");
        this.buttons[ReportManager.NEW_REPORT] = ReportToolBarButton.New(vrts.nbu.LocalizedConstants.URL_Gs_New, vrts.nbu.LocalizedConstants.URL_Gl_New, vrts.nbu.LocalizedConstants.URL_Gl_New, LocalizedConstants.TT_New_Report, new NewAction());
        this.DEBUG("Loaded New Report");
        this.buttons[ReportManager.BACKUP_STATUS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_BackupStatus, LocalizedConstants.URL_Gl_BackupStatus, LocalizedConstants.URL_Gl_BackupStatus, this.m_ReportManager, ReportManager.BACKUP_STATUS);
        this.DEBUG("Loaded Backup Status");
        this.buttons[ReportManager.CLIENT_BACKUPS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_ClientBackups, LocalizedConstants.URL_Gl_ClientBackups, LocalizedConstants.URL_Gl_ClientBackups, this.m_ReportManager, ReportManager.CLIENT_BACKUPS);
        this.DEBUG("Loaded Client Backups");
        this.buttons[ReportManager.PROBLEMS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_Problems, LocalizedConstants.URL_Gl_Problems, LocalizedConstants.URL_Gl_Problems, this.m_ReportManager, ReportManager.PROBLEMS);
        this.DEBUG("Loaded Problems");
        this.buttons[ReportManager.ALL_LOG_ENTRIES] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_AllLogEntries, LocalizedConstants.URL_Gl_AllLogEntries, LocalizedConstants.URL_Gl_AllLogEntries, this.m_ReportManager, ReportManager.ALL_LOG_ENTRIES);
        this.DEBUG("Loaded All Log Entries");
        this.buttons[ReportManager.MEDIA_LISTS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_MediaLists, LocalizedConstants.URL_Gl_MediaLists, LocalizedConstants.URL_Gl_MediaLists, this.m_ReportManager, ReportManager.MEDIA_LISTS);
        this.DEBUG("Loaded Media Lists");
        this.buttons[ReportManager.MEDIA_CONTENTS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_MediaContents, LocalizedConstants.URL_Gl_MediaContents, LocalizedConstants.URL_Gl_MediaContents, this.m_ReportManager, ReportManager.MEDIA_CONTENTS);
        this.DEBUG("Loaded Media Contents");
        this.buttons[ReportManager.IMAGES_ON_MEDIA] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_ImagesOnMedia, LocalizedConstants.URL_Gl_ImagesOnMedia, LocalizedConstants.URL_Gl_ImagesOnMedia, this.m_ReportManager, ReportManager.IMAGES_ON_MEDIA);
        this.DEBUG("Loaded Images On Media");
        this.buttons[ReportManager.MEDIA_LOGS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_MediaLogs, LocalizedConstants.URL_Gl_MediaLogs, LocalizedConstants.URL_Gl_MediaLogs, this.m_ReportManager, ReportManager.MEDIA_LOGS);
        this.DEBUG("Loaded Media Logs");
        this.buttons[ReportManager.MEDIA_SUMMARY] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_MediaSummary, LocalizedConstants.URL_Gl_MediaSummary, LocalizedConstants.URL_Gl_MediaSummary, this.m_ReportManager, ReportManager.MEDIA_SUMMARY);
        this.DEBUG("Loaded Media Summary");
        this.buttons[ReportManager.MEDIA_WRITTEN] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_MediaWritten, LocalizedConstants.URL_Gl_MediaWritten, LocalizedConstants.URL_Gl_MediaWritten, this.m_ReportManager, ReportManager.MEDIA_WRITTEN);
        this.DEBUG("Loaded Media Written");
        // Run is stored at index NUM_REPORTS, while Stop lives outside the array in stopButton.
        this.buttons[ReportManager.NUM_REPORTS] = ReportToolBarButton.New(LocalizedConstants.URL_Gs_Run_Report, LocalizedConstants.URL_Gl_Run_Report, LocalizedConstants.URL_Gl_Run_Report, LocalizedConstants.TT_Run_report, new RunAction());
        this.DEBUG("Loaded Run");
        this.stopButton = ReportToolBarButton.New(LocalizedConstants.URL_Gs_Stop_Report, LocalizedConstants.URL_Gl_Stop_Report, LocalizedConstants.URL_Gl_Stop_Report, LocalizedConstants.TT_Stop_report, new StopAction());
        this.buttons[ReportManager.HELP] = ReportToolBarButton.New(vrts.nbu.LocalizedConstants.URL_Gs_Help, vrts.nbu.LocalizedConstants.URL_Gl_Help, vrts.nbu.LocalizedConstants.URL_Gl_Help, LocalizedConstants.TT_Help, new HelpAction());
        this.DEBUG("Loaded Help");
        // Append Server is always created but is placed on the toolbar only in MOM mode; spacers
        // of 8 separate the button groups.
        if (MOM.isMOM()) {
            this.addTool(this.buttons[ReportManager.APPEND_SERVER]);
            this.addSpacer(8);
        }
        this.addTool(this.buttons[ReportManager.NEW_REPORT]);
        this.addSpacer(8);
        this.addTool(this.buttons[ReportManager.BACKUP_STATUS]);
        this.addTool(this.buttons[ReportManager.CLIENT_BACKUPS]);
        this.addTool(this.buttons[ReportManager.PROBLEMS]);
        this.addTool(this.buttons[ReportManager.ALL_LOG_ENTRIES]);
        this.addSpacer(8);
        this.addTool(this.buttons[ReportManager.MEDIA_LISTS]);
        this.addTool(this.buttons[ReportManager.MEDIA_CONTENTS]);
        this.addTool(this.buttons[ReportManager.IMAGES_ON_MEDIA]);
        this.addTool(this.buttons[ReportManager.MEDIA_LOGS]);
        this.addTool(this.buttons[ReportManager.MEDIA_SUMMARY]);
        this.addTool(this.buttons[ReportManager.MEDIA_WRITTEN]);
        this.addSpacer(8);
        this.addTool(this.buttons[ReportManager.NUM_REPORTS]);
        this.addTool(this.stopButton);
        this.addSpacer(8);
        this.addTool(this.buttons[ReportManager.HELP]);
        // With m_ReportType still -1, this disables both Run and Stop.
        this.setReportActive(false);
    }
    
    /**
     * Index of the report button shown pressed, or -1 when none is.
     */
    int m_ReportType;
    int m_DebugLevel;
    ReportToolBarButton stopButton;
    
    /**
     * Prints only when m_DebugLevel is above 8.
     */
    void DEBUG(final String s) {
        if (this.m_DebugLevel > 8) {
            System.out.println(s);
        }
    }
    
    /**
     * Moves the pressed look from the old report button to the new one. Both indexes are
     * bounds-checked against the array, so -1 or an out-of-range value is stored but only clears
     * the old button. For example, going from type 3 to type 5 unpresses buttons[3] and presses
     * buttons[5].
     */
    @Override
    public void updateReportType(final int m_ReportType) {
        if (this.m_ReportType >= 0 && this.m_ReportType < this.buttons.length) {
            this.buttons[this.m_ReportType].setPressed(false);
        }
        this.m_ReportType = m_ReportType;
        if (m_ReportType >= 0 && m_ReportType < this.buttons.length) {
            this.buttons[m_ReportType].setPressed(true);
        }
    }
    
    /**
     * Time and date changes don't affect the toolbar, so these callbacks do nothing.
     */
    @Override
    public void updateStartTime(final String s) {
    }
    
    @Override
    public void updateStartDate(final String s) {
    }
    
    @Override
    public void updateEndTime(final String s) {
    }
    
    @Override
    public void updateEndDate(final String s) {
    }
    
    /**
     * Run is enabled only when no report is running and a type is chosen, and Stop is enabled only
     * while one runs. For example, setReportActive(true) disables Run and enables Stop whatever
     * the type.
     */
    public void setReportActive(final boolean b) {
        this.buttons[ReportManager.NUM_REPORTS].setEnabled(!b && this.m_ReportType != -1);
        this.stopButton.setEnabled(b);
    }
    
    /**
     * Sets enabled state for indexes from NEW_REPORT up to, but not including, NUM_REPORTS, and
     * clears their pressed look when disabling. Run additionally needs a chosen type, and the Stop
     * button is left as it is.
     */
    public void setButtonsEnabled(final boolean b) {
        for (int i = ReportManager.NEW_REPORT; i < ReportManager.NUM_REPORTS; ++i) {
            this.buttons[i].setEnabled(b);
            if (!b) {
                this.buttons[i].setPressed(false);
            }
        }
        this.buttons[ReportManager.NUM_REPORTS].setEnabled(b && this.m_ReportType != -1);
    }
    
    /**
     * The Stop button's action; the button is enabled only while a report runs.
     */
    class StopAction implements ActionListener
    {
        public void actionPerformed(final ActionEvent actionEvent) {
            ReportToolBar.this.m_ReportManager.StopReport();
        }
    }
    
    /**
     * Does nothing unless the manager's m_ReportActive is Boolean.FALSE and the Run button is
     * enabled.
     */
    class RunAction implements ActionListener
    {
        public void actionPerformed(final ActionEvent actionEvent) {
            if (ReportToolBar.this.m_ReportManager.m_ReportActive == Boolean.FALSE && ReportToolBar.this.buttons[ReportManager.NUM_REPORTS].isEnabled()) {
                // Server names come from the table when the TAS panel is hidden and at least one
                // selected server is recognized; otherwise they come from the tree. The two flags
                // are always set as opposites before RunReport is called.
                if (!ReportToolBar.this.m_ReportManager.m_ReportPanel.TASvisible && ReportToolBar.this.m_ReportManager.m_serverGroup.getSelectedRecognizedSubServersCount() != 0) {
                    ReportToolBar.this.m_ReportManager.serverNamesFromTable = true;
                    ReportToolBar.this.m_ReportManager.serverNamesFromTree = false;
                }
                else {
                    ReportToolBar.this.m_ReportManager.serverNamesFromTable = false;
                    ReportToolBar.this.m_ReportManager.serverNamesFromTree = true;
                }
                ReportToolBar.this.m_ReportManager.RunReport();
            }
        }
    }
    
    /**
     * Opens a new report through the panel, guarded like Run by the manager's inactive state and
     * by the New button being enabled.
     */
    class NewAction implements ActionListener
    {
        public void actionPerformed(final ActionEvent actionEvent) {
            if (ReportToolBar.this.m_ReportManager.m_ReportActive == Boolean.FALSE && ReportToolBar.this.buttons[ReportManager.NEW_REPORT].isEnabled()) {
                ReportToolBar.this.m_ReportManager.m_ReportPanel.newAction();
            }
        }
    }
    
    /**
     * Append Server checks only that no report is active, not whether its button is enabled.
     */
    class AppendAction implements ActionListener
    {
        public void actionPerformed(final ActionEvent actionEvent) {
            if (ReportToolBar.this.m_ReportManager.m_ReportActive == Boolean.FALSE) {
                ReportToolBar.this.m_ReportManager.m_ReportPanel.appendServer();
            }
        }
    }
    
    /**
     * Help defers to the panel's help action under the same inactive-report guard.
     */
    class HelpAction implements ActionListener
    {
        public void actionPerformed(final ActionEvent actionEvent) {
            if (ReportToolBar.this.m_ReportManager.m_ReportActive == Boolean.FALSE) {
                ReportToolBar.this.m_ReportManager.m_ReportPanel.helpAction();
            }
        }
    }
}
