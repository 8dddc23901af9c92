package vrts.nbu.admin.configure;

/**
 * The last panel of the catalog backup configuration wizard, from which Finish saves.
 */
public class PanelEnd extends BorderLayoutWizPanel {

    public PanelEnd(int id, String text) {
        // A next panel of -1 means nothing follows, so the wizard can only end here.
        super(id, LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, text, -1, null);
        debugHeader = "PanelEnd";
    }

    public boolean canFinishHere() {
        return true;
    }
}
