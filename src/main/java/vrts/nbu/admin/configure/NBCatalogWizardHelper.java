package vrts.nbu.admin.configure;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.Launch;

/**
 * The catalog backup UI as the catalog backup configuration wizard uses it: instead of one
 * window with tabs, it hands out its input panels (backup server, files, media per destination,
 * schedule) to the wizard panels, and keeps the data that the wizard saves on Finish.
 */
class NBCatalogWizardHelper extends NBCatalogBackupAbstractUI {

    // Set in init(), which runs inside the superclass constructor: no field initializers here,
    // they would run afterwards and undo what init() built.
    private Container backupServerPanel;
    private Container filesPanel;
    private String title;

    public NBCatalogWizardHelper(ServerRequest serverRequest, String title, Frame parent,
                                 Launch launch, int wordWrapWidth) {
        super(serverRequest, parent, launch, wordWrapWidth);
        // The title is stored only after super() returns, because init() has already run inside
        // the superclass constructor. The casts below hold because init() filled both slots of
        // mediaData with WizardDestinationMediaData.
        this.title = title;
        ((WizardDestinationMediaData)mediaData[0]).setDialogTitle(title);
        ((WizardDestinationMediaData)mediaData[1]).setDialogTitle(title);
    }

    /**
     ** Builds the input panels the wizard panels show.
     **/
    protected void init() {
        // one media data object per destination (0 primary, 1 alternate)
        mediaData = new AbstractDestinationMediaData[2];
        // The last argument is the destination number, and it equals the slot index. Every method
        // below uses that index as mediaNumber, so only 0 and 1 are valid.
        mediaData[0] = new WizardDestinationMediaData(nbMediaIDInfo, serverInfo, launch, wwWidth, 0);
        mediaData[1] = new WizardDestinationMediaData(nbMediaIDInfo, serverInfo, launch, wwWidth, 1);

        // backup (media) server panel
        backupServerPanel = new CommonPanel();
        backupServerPanel.setLayout(new GridBagLayout());
        WordWrapLabel serverText = new WordWrapLabel(LocalizedStrings.LB_specify_backup_server);
        serverText.setPreferredWidth(wwWidth);
        constrain(backupServerPanel, serverText, 0, 0, 2, 1, 1.0, 0.0,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 20, 0), 0);
        constrain(backupServerPanel, new CommonLabel(LocalizedStrings.MEDIA_SERVER), 0, 1, 1, 1, 0.0, 1.0,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0);
        constrain(backupServerPanel, serverInfo.mediaServer, 1, 1, 1, 1, 1.0, 1.0,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

        // files panel
        filesPanel = createFilesPanel(new CommonPanel());

        // schedule panel, with the hints beside the choices
        afterAnyInfoLabel = new CommonLabel(LocalizedStrings.LB_Recommended);
        neverInfoLabel = new WordWrapLabel(LocalizedStrings.LB_Panel_schedules_text2);
        // The hint is 250 pixels narrower than the wrap width but never below 100. A wrap width of
        // 500 gives 250, and one of 300 gives 100.
        neverInfoLabel.setPreferredWidth(Math.max(wwWidth - 250, 100));
        createSchedulePanel(false, true);
    }

    public String getTitle() {
        return title;
    }

    void setFrame(Frame frame) {
        myFrame = frame;
    }

    Container getBackupServerPanel() {
        return backupServerPanel;
    }

    Container getFilesPanel() {
        return filesPanel;
    }

    Container getSchedulePanel() {
        return schedulePanel;
    }

    /**
     ** The input panel of one destination: the media type choice for type 0 (MEDIA_NONE),
     ** else the pathname (MEDIA_DISK) or media ID (MEDIA_MANAGER) input.
     **/
    Container getMediaInputPanel(int mediaNumber, int mediaType) {
        // A mediaNumber other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        WizardDestinationMediaData data = (WizardDestinationMediaData)mediaData[mediaNumber];
        if (mediaType == MEDIA_NONE) {
            return data.getMediaTypePanel();
        }
        return data.getDestinationMediaInputPanel(mediaType);
    }

    void setMediaType(int mediaNumber, int mediaType, boolean fromUI) {
        ((WizardDestinationMediaData)mediaData[mediaNumber]).setMediaType(mediaType, fromUI);
    }

    int getMediaType(int mediaNumber) {
        return mediaData[mediaNumber].getMediaType();
    }

    int getOriginalMediaType(int mediaNumber) {
        return serverInfo.nbSyncData.getOriginalMediaType(mediaNumber);
    }

    int getDefaultMediaType(int mediaNumber) {
        // getCurrentSUData() runs first, so the selected server's data is in place before the
        // default is read.
        getCurrentSUData();
        return ((WizardDestinationMediaData)mediaData[mediaNumber]).getDefaultMediaType();
    }

    /**
     ** There is no choice of media type when the selected media server has no removable media:
     ** the destination can only be a disk.
     **/
    boolean skipChoosingMediaType(int mediaNumber) {
        // This call fills serverInfo.currentSUData, which the next line reads.
        getCurrentSUData();
        return !serverInfo.currentSUData.removableMediaConfigured;
    }

    /**
     ** A schedule that was never configured starts as "after each session" (the recommended one),
     ** else the configured schedule is kept.
     **/
    void setDefaultSchedule() {
        // Both conditions must hold. A configured catalog backup, or a stored schedule other than
        // BACKUP_NEVER, keeps the current selection.
        if (isCatalogBackupConfigured() != CATALOG_BU_CONFIGURED
            && serverInfo.nbSyncData.backupWhen == BACKUP_NEVER) {
            scheduleGroup.setSelectedCheckbox(afterAny);
        }
    }

    void deleteMediaConfiguration(int mediaNumber) {
        ((WizardDestinationMediaData)mediaData[mediaNumber]).deleteMediaConfiguration();
    }

    /**
     ** The wizard closes itself; what is dropped here is the input: the panels show the loaded
     ** data again.
     **/
    void cancelButton_Action() {
        // Attributes are reloaded first; the schedule and files panels follow.
        updateAttributesPanel();
        updateSchedulesPanel();
        updateFilesPanel();
    }

    void updateAttributesPanel() {
        super.updateAttributesPanel(false);
        // Clearing currentSUData makes the next getCurrentSUData() fetch the server data again
        // instead of reusing what the cancelled input loaded.
        serverInfo.currentSUData = null;
        getCurrentSUData();
    }
}
