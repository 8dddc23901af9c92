/*
 * A wizard panel telling the user that no media is available for a new volume; getPreviousPanel
 * returns the panel id passed as returnBackTo.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.Util;

public class PanelNewVolumeIntro extends BorderLayoutWizPanel
				 implements NBCatalogConfigWizardConstants, NBCatalogConfigStrings {

	private int previousPanelId;



	public PanelNewVolumeIntro(int id, String headerText, int helpTopicId, int returnBackTo)
	{
		super(id, headerText, "", helpTopicId, null, LB_Add_New_Volume_No_Media_Clicknext);
		debugHeader = "PanelNewVolumeIntro";

		previousPanelId = returnBackTo;
	}


	public void initialize(Object dataObject)
	{
		// Any non-null data object selects the "still no media" prefix, whatever it contains; the
		// server name comes from the shared static serverInfo.
		if (dataObject != null)
			setText(LB_Still_No_Media + Util.format(LB_Add_New_Volume_No_Media, NBCatalogConfigWizPanel.serverInfo.currentServer));
		else
			setText(LB_No_Media + Util.format(LB_Add_New_Volume_No_Media, NBCatalogConfigWizPanel.serverInfo.currentServer));
	}


	public int getPreviousPanel()
	{
		return previousPanelId;
	}


}
