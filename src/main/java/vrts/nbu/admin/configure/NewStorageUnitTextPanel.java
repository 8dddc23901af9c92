package vrts.nbu.admin.configure;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.sumgmt.LocalizedConstants;

/**
 *	Panel for a step of multiple steps (for each server) to add a new
 *	storage unit and start configuring with that storage unit as the
 *	destination for catalog backups.
 */


public class NewStorageUnitTextPanel
	extends NBCatInstructionPanel
	implements LocalizedConstants, NBCatalogConfigConstants
{


	// =====================================================================
	/**
	 * Creates a NewStorageUnitTextPanel for one of the servers,
	 * using the same parent info from the parent dialog.
	 *
	 * @param parentInfo	the parent's Launch object
	 * @param serverInfo	the parent's ServerInfo object with
	 *	information for one of one or more servers
	 * @param start	the starting step in the list of steps
	 *	(the step for this server)
	 */
	public NewStorageUnitTextPanel(
		Launch parentInfo,
		ServerInfo serverInfo,
		int start)
	{
		super(parentInfo, serverInfo, start);
	}


	// =====================================================================
	/**
	 * Creates the text panel which contains the instructional text, plus
	 * a "Start Appl" button.
	 */
	public CommonPanel createTextPanel()
	{
		// Each instruction is formatted from the same localized labels the user sees, so the text
		// names the actual menus and buttons.
		String launchApp = Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Open_Application,
			vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management);
		String menuPath = Util.format(NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Select_New,
			new String[] {vrts.LocalizedConstants.BTe_New, LocalizedConstants.MN_Storage_Unit});
		String dialogName = Util.format(NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Specify_Nm,
			new String[] {LocalizedConstants.DG_NEW_STO_UNIT,
				NBCatalogConfigStrings.LB_Add_New_Volume_Configure_New_Storage_Unit,
				vrts.LocalizedConstants.BT_OK});

		String changeHost;
		String mediaServer;
		// With MOM the steps name the append master item and the server's node text. Otherwise
		// they name the change master item and the storage units title formatted with the server.
		if (MOM.isMOM())
		{
			changeHost = vrts.nbu.LocalizedConstants.MNe_Append_Master_Server;
			mediaServer = MOM.getNodeText(serverInfo.currentServer);
		}
		else
		{
			changeHost = vrts.LocalizedConstants.MNe_Change_Master_Server;
			mediaServer = Util.format(LocalizedConstants.TR_0_Storage_Units,
				serverInfo.currentServer);
		}
		// The same server text fills this step and the host selection step below.
		String changeMaster = Util.format(NBCatalogConfigStrings.LB_Add_New_Volume_Change_Host,
			new String[] {mediaServer, vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management,
				changeHost, LocalizedConstants.MN_Storage_Unit,
				serverInfo.currentServer, vrts.LocalizedConstants.BT_OK});

		String selectHost = Util.format(NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Select_Host,
			mediaServer);

		String enterProps = Util.format(NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Specify_Props,
			new String[] {LocalizedConstants.LB_Media_Manager, LocalizedConstants.DG_SU_TYPE_PROPERTIES,
				serverInfo.mediaServer.getText(),
				LocalizedConstants.LBc_NetBackup_media_server,
				NBCatalogConfigStrings.LB_Add_New_Volume_Configure_New_Media,
				vrts.LocalizedConstants.BT_OK, vrts.LocalizedConstants.BT_Help});
		// The five parts fill the template in order, as steps 2 through 6.
		String steps = Util.format(NBCatalogConfigStrings.LB_Add_New_Sto_Unit_Steps_2_through_6,
			new String[] {changeMaster, selectHost, menuPath, dialogName, enterProps});

		// put the panel together

		CommonPanel p = new CommonPanel();
		p.setLayout(new GridBagLayout());
		// y++ places the opening text, the button row and the step list in rows 0, 1 and 2.
		int y = 0;

		WordWrapLabel opening = new WordWrapLabel(
			Util.format(NBCatalogConfigStrings.LB_Add_New_Storage_Unit_Step_1, launchApp));
		opening.setPreferredWidth(wwWidth);
		constrain(p, opening, 0, y++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
			GridBagConstraints.HORIZONTAL);

		Container temp = new CommonPanel();
		// Kept in the appButton field so the button can be reached after the panel is built.
		appButton = new JButton(NBCatalogConfigStrings.LB_Add_New_Volume_Start_App);
		temp.add(appButton);
		((FlowLayout)temp.getLayout()).setAlignment(FlowLayout.CENTER);
		// The bottom inset of 10 separates the button row from the step list.
		constrain(p, temp, 0, y++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 10, 0),
			GridBagConstraints.HORIZONTAL);

		WordWrapLabel stepList = new WordWrapLabel(steps);
		stepList.setPreferredWidth(wwWidth);
		constrain(p, stepList, 0, y++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
			GridBagConstraints.HORIZONTAL);

		CommonPanel fill = new CommonPanel();
		constrain(p, fill, 0, 0, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
			GridBagConstraints.NONE);
			// add an empty fill to the panel

		return p;
	}


} // NewStorageUnitTextPanel
