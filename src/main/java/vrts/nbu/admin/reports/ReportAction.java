package vrts.nbu.admin.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonImageButton;

/**
 * Each instance is bound to one report type and forwards it to the shared ReportManager when a
 * menu item or button fires.
 */
class ReportAction implements ActionListener {
	int		m_ReportType;
    ReportManager   m_ReportManager;

    public ReportAction(ReportManager ReportManager, int ReportType) {
          m_ReportManager   = ReportManager;
          m_ReportType = ReportType;
    }

    /**
     * Event action method
     * This is the action method for the ActionListener interface, which
     * corresponds to the event sources that implement this interface.
     * @param e - event to handle
     */
	  public void actionPerformed (ActionEvent e) {
            Object src = e.getSource();

            // Only react while no report is currently running.
            if (m_ReportManager.m_ReportActive == Boolean.FALSE) {

                // This action was an enabled button press or a non-popup menu item press;
                // decide whether the server names come from the table or from the tree.
                if (((src instanceof CommonImageButton) && ((CommonImageButton)src).isEnabled()) ||
                     ((!(src instanceof CommonImageButton)) && (e.getActionCommand().indexOf("popup") == -1))) {

                    // If the complex criteria panel is not present and there are
                    // recognized sub servers selected, the report is based on the
                    // servers selected in the table; otherwise on the tree.
                    if (m_ReportManager.m_ReportPanel.TASvisible == false &&
                        m_ReportManager.m_serverGroup.getSelectedRecognizedSubServersCount() != 0)  {

                        m_ReportManager.serverNamesFromTable = true;
                        m_ReportManager.serverNamesFromTree = false;
                    }
                    else {
                        m_ReportManager.serverNamesFromTable = false;
                        m_ReportManager.serverNamesFromTree = true;
                    }
                }
                m_ReportManager.setReportType(m_ReportType);
            }
	  }
}
