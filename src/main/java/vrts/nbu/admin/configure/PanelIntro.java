package vrts.nbu.admin.configure;

/**
 * The first panel of the catalog backup configuration wizard: tells what the wizard does.
 * The panel that follows depends on whether remote media servers are allowed.
 */
public class PanelIntro extends ChooseMediaTypeWizPanel {

    public PanelIntro(int id, String text, int nextPanel) {
        super(id, LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, text, nextPanel, null, "", MEDIA1);
        debugHeader = "PanelIntro";
    }
}
