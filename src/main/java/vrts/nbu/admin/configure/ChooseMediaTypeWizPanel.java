package vrts.nbu.admin.configure;

import java.awt.Container;

/**
 * Base class for wizard panels which decide whether the media type
 * choice panel is shown and which media panel follows.
 */
public abstract class ChooseMediaTypeWizPanel
                              extends BorderLayoutWizPanel {
    /**
     * Each array is indexed by mediaNumber, so only media numbers 0 and 1 are valid; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    private static int DISK_PANELS[]            = new int[2];
    private static int REMOVABLE_MEDIA_PANELS[] = new int[2];
    private static int CHOOSE_MEDIA_TYPE_PANELS[] = new int[2];

    // Panel IDs, indexed by media number.
    static {
        DISK_PANELS[0]   = 7;
        DISK_PANELS[1] = 14;

        REMOVABLE_MEDIA_PANELS[0]   = 8;
        REMOVABLE_MEDIA_PANELS[1] = 15;

        CHOOSE_MEDIA_TYPE_PANELS[0]   = 3;
        CHOOSE_MEDIA_TYPE_PANELS[1] = 10;
    }

    private int mediaNumber;
    /**
     * This field hides BorderLayoutWizPanel.nextPanelId; only this class's copy is updated by
     * determineNextPanel.
     */
    int nextPanelId;

    /**
     * Create an ChooseMediaTypeWizPanel object.
     * @param panelID panel identifier
     * @param titleString       The title for this panel
     * @param textString        The single Label text to be displayed
     * @param nextPanel         The next panel in the sequence
     * @param center            The Panel for the center contents
     * @param bottomText        text to be displayed under the main
     *                          contents-area
     * @param mediaNumber the media number associated with this wizard instance
     */
    public ChooseMediaTypeWizPanel(int panelID,
                                   String titleString,
                                   String textString,
                                   int nextPanel,
                                   Container center,
                                   String bottomText,
                                   int mediaNumber) {
        super(panelID, titleString, textString, nextPanel, center, bottomText);

        this.mediaNumber = mediaNumber;
        this.nextPanelId = nextPanel;
        this.debugHeader = "ChooseMediaTypeWizPanel";
    }

    /**
     * @return the next panel.
     */
    protected int getDefaultConfigMediaPanel() {
        int defaultMediaType = helper.getDefaultMediaType(mediaNumber);
        debugPrintln(8,
                     "getDefaultConfigMediaPanel(" + mediaNumber + "): " +
                     "defaultMediaType = " +
                     ((defaultMediaType == 1) ? "MEDIA_DISK" : "MEDIA_MANAGER"));

        // The default is stored as the chosen media type before the matching panel is returned, so
        // the following panel sees the choice already made.
        helper.setMediaType(mediaNumber,defaultMediaType,true);

        // A value of 1 means disk, as the debug text shows; every other value selects the
        // removable-media panel.
        if (defaultMediaType == 1) {
            return DISK_PANELS[mediaNumber];
        } else {
            return REMOVABLE_MEDIA_PANELS[mediaNumber];
        }
    }

    /**
     * @return the next panel.
     */
    public int getNextPanel() {
        return nextPanelId;
    }

    /**
     * Determine the next panel.
     * @return the next panel.
     */
    public int determineNextPanel() {
        int currentPanel = getID();
        debugPrintln(8,
                     "determineNextPanel(): currentPanel = " + currentPanel);

        // The cases deliberately fall through: each check that does not settle the next panel
        // passes on to the next check, ending at the default case, which picks the panel from the
        // original media type.
        switch(currentPanel) {
            case 0:
                // Remote media servers are allowed, so the remote
                // servers warning comes next:
                if (helper.remoteMediaServersOK) {
                    nextPanelId = 1;
                    break;
                } else {
                    // Fall through to check the remote servers warning case
                }

            case 1:
                if (helper.remoteMediaServersOK ||
                    (helper.isCatalogBackupConfigured() == 0)) {
                    // It is therefore OK to do configs on remote servers,
                    // so we can go to the choose media type panel.
                    nextPanelId = 2;
                    break;
                } else {
                    // Fall through to check the choose media type case
                }

            case 2:
            case 9:
              // An empty branch is kept so that skipping the choice falls into the default case
              // instead of breaking out of the switch.
              if (helper.skipChoosingMediaType(this.mediaNumber)) {
                  // Do nothing --- handled by following default case statement
                  // (this is here to prevent us from going off to the next panel
                  // until the logical place --- the fall-through to the default
                  // case --- is reached)
              } else {
                  // The user has an option about which media type to use, so
                  // we'll go off to the choose media type panel:
                  nextPanelId = CHOOSE_MEDIA_TYPE_PANELS[this.mediaNumber];
                  break;
              }

            default:
              int originalMediaType = helper.getOriginalMediaType(this.mediaNumber);
              switch(originalMediaType) {
                case 0:
                  nextPanelId = getDefaultConfigMediaPanel();
                  break;
                case 1:
                  nextPanelId = DISK_PANELS[this.mediaNumber];
                  break;

                case 2:
                  nextPanelId = REMOVABLE_MEDIA_PANELS[this.mediaNumber];
                  break;

                // Any unknown media type leaves nextPanelId unchanged, so the value from the
                // constructor or from an earlier call is returned.
                default:
                  errorPrintln("determineNextPanel(): BUG: " +
                               "invalid media type: " +
                               originalMediaType);
                  break;
              }
              break;
        }

        debugPrintln(8,
                     "determineNextPanel(): returning " + nextPanelId);
        return nextPanelId;
    }
}
