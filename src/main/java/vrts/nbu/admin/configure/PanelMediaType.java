package vrts.nbu.admin.configure;

/**
 * The wizard panel in which the user chooses removable media or a disk for one destination.
 * Next with removable media looks for available media IDs: without any, the panels for a new
 * volume follow.
 */
public class PanelMediaType extends DownloadAvailableIDsPanel {

    public PanelMediaType(int id, String title, String text,
                          WizardDestinationMediaData mediaData, int mediaNumber) {
        // The media type panel is the input panel, so mediaData must have run addComponents before
        // this, or the panel is null.
        super(id, title, text, mediaData.getMediaTypePanel(), mediaData, "", mediaNumber);
        debugHeader = "PanelMediaType";
    }

    /**
     * Marks the recommended media type for the selected media server, and selects it when the
     * destination has none configured.  Next is open: it works out the panel that follows.
     */
    public void initialize(Object dataObject) {
        // The result is not kept. This call runs before setDefaultMediaType, which reads
        // serverInfo.currentSUData.
        helper.getCurrentSUData();
        mediaData.setDefaultMediaType();
        // Enabled on every showing, whatever type ends up selected.
        setEnabled(8102, true);
    }

    protected int getNextInstructionPanel() {
        // Any media number other than MEDIA1 counts as the second destination.
        return (mediaNumber == MEDIA1) ? CATWIZ_PANEL_NEW_VOLUME_1A : CATWIZ_PANEL_NEW_VOLUME_2A;
    }
}
