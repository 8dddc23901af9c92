package vrts.nbu.admin.configure;

import java.awt.Container;

/**
 * The wizard panel in which the user picks the media server that writes the catalog backups.
 */
public class PanelMediaServer extends ChooseMediaTypeWizPanel {

    public PanelMediaServer(int id, String title, String text, int nextPanel, Container serverPanel) {
        // Tied to MEDIA1, like the other panels before the first destination's media choice.
        super(id, title, text, nextPanel, serverPanel, "", MEDIA1);
        debugHeader = "PanelMediaServer";
    }
}
