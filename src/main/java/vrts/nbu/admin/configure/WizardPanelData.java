/*
 * Groups the wizard, its helper, the launch context, server info and wizard width (wwWidth) that
 * the wizard panels share.
 */
package vrts.nbu.admin.configure;

import vrts.nbu.admin.Launch;

public class WizardPanelData {
    // Data Members
   
    NBCatalogConfigWizard wizard;
    NBCatalogWizardHelper helper;
    Launch launch;
    ServerInfo serverInfo;
    int wwWidth;

}// end class WizardPanelData
