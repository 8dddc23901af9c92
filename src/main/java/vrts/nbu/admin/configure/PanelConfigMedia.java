package vrts.nbu.admin.configure;

import java.awt.Container;

/**
 * The wizard panel with the media input of one destination: the media ID for removable media
 * (MEDIA_MANAGER) or the pathname for a disk (MEDIA_DISK).
 */
public class PanelConfigMedia extends BorderLayoutWizPanel {

    private int mediaNumber;
    private int mediaType;

    public PanelConfigMedia(int id, int nextPanel, Container inputPanel,
                            int mediaNumber, int mediaType) {
        // The text and warning follow the media type. Any type other than MEDIA_DISK gets the
        // removable media strings.
        super(id, titleFor(mediaNumber, mediaType),
              (mediaType == MEDIA_DISK) ? LB_Panel_media_disk_text : LB_Panel_media_removable_text,
              nextPanel, inputPanel,
              (mediaType == MEDIA_DISK) ? LB_Panel_media_disk_warning : LB_Panel_media_removable_warning);
        this.mediaNumber = mediaNumber;
        this.mediaType = mediaType;
        debugHeader = "PanelConfigMedia";
    }

    /**
     * Any media number other than MEDIA1 gets the alternate title.
     */
    private static String titleFor(int mediaNumber, int mediaType) {
        if (mediaType == MEDIA_DISK) {
            return (mediaNumber == MEDIA1) ? LB_Panel_media_disk_title : LB_Panel_media_disk_title_alt;
        }
        return (mediaNumber == MEDIA1) ? LB_Panel_media_removable_title : LB_Panel_media_removable_title_alt;
    }

    /**
     * The destination is of this panel's media type from here on.
     */
    public void initialize(Object dataObject) {
        // The call is skipped when the destination already has this panel's type, so matching data
        // is left alone.
        if (getMediaData().getMediaType() != mediaType) {
            helper.setMediaType(mediaNumber, mediaType, false);
        }
    }

    public WizardDestinationMediaData getMediaData() {
        return (WizardDestinationMediaData)helper.getDestinationMediaData(mediaNumber);
    }
}
