package vrts.nbu.admin.bpmgmt;

/**
 * Wizard variant of the Exchange file panel, showing a verbose header message.
 */
public class ExchangeFileWizardPanel
        extends EditExchangeFilePanel
{

    /**
     * Constructor
     */
    public ExchangeFileWizardPanel()
    {
        // Replaces the header text of EditExchangeFilePanel with the verbose wizard message.
        mainLabel.setText(LocalizedString.EXCHANGE_PANEL_VERBOSE_HEADER_MSG);
    }

}
