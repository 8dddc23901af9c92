package vrts.nbu.admin.configure;

import java.awt.Container;

/**
 * The wizard panel with the list of catalog paths to back up.  After it comes the choice of
 * media type for the first destination, or its media panel when there is no choice to make.
 */
public class PanelFiles extends ChooseMediaTypeWizPanel {

    public PanelFiles(int id, String title, String text, int nextPanel, Container filesPanel) {
        // Always MEDIA1, since the file list comes before the first destination's panels.
        super(id, title, text, nextPanel, filesPanel, "", MEDIA1);
        debugHeader = "PanelFiles";
    }
}
