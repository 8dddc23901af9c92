/*
 * Builds the wizard step that explains how to add a volume in the media and device management
 * utility, as a PanelStartApplication with its own instruction text and choice of next panel. Each
 * initialize call replaces the center with a freshly built NewVolumeTextPanel, connects its button
 * to an AppButtonListener and makes it the inputPanel before the superclass initialize runs. The
 * nested panel formats localized menu, dialog and button names into numbered steps.
 */
package vrts.nbu.admin.configure;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;
import vrts.nbu.admin.Launch;

/**
 * The wizard panel that tells how to configure a new volume in the media and device management
 * utility, with a button that starts it.  Next looks for available media again: with some, the
 * media ID panel follows, else the panel for a new storage unit.
 */
public class PanelNewVolume extends PanelStartApplication {

    public PanelNewVolume(int id, String title, int previousPanelId,
                          WizardDestinationMediaData mediaData, int mediaNumber) {
        // The instruction text and the Next hint are fixed; previousPanelId, mediaData and
        // mediaNumber are handed to the superclass unchanged.
        super(id, title, LB_Add_New_Volume_Instr_No_Remote, previousPanelId, mediaData,
              mediaNumber, LB_Add_New_Volume_Click_Next,
              vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management);
        debugHeader = "PanelNewVolume";
    }

    /**
     * The steps name the server the wizard works on, so they are built again each time.
     */
    public void initialize(Object dataObject) {
        // A new panel is built on every call, so the listener, the center panel and inputPanel
        // must all be set again before super.initialize runs.
        NBCatInstructionPanel instructions = new NewVolumeTextPanel(launch, serverInfo, wwWidth);
        instructions.addActionListener(new AppButtonListener());
        setCenterPanel(instructions);
        inputPanel = instructions;
        super.initialize(dataObject);
    }

    protected int getNextInstructionPanel() {
        // MEDIA1 leads to the first destination's storage unit panel; any other number leads to
        // the second's.
        return (mediaNumber == MEDIA1) ? CATWIZ_PANEL_NEW_STORAGE_UNIT_1
                                       : CATWIZ_PANEL_NEW_STORAGE_UNIT_2;
    }

    /**
     * The numbered steps for a new volume: open the utility, show the server, then inventory a
     * robot or add a volume for a standalone drive.
     */
    static class NewVolumeTextPanel extends NBCatInstructionPanel {

        NewVolumeTextPanel(Launch launch, ServerInfo serverInfo, int wwWidth) {
            super(launch, serverInfo, wwWidth);
        }

        public CommonPanel createTextPanel() {
            String utility = vrts.nbu.LocalizedConstants.ST_Media_and_Device_Management;
            // Step 1 names the utility the button opens.
            String launchApp = Util.format(LB_Add_New_Volume_Open_Application, utility);

            String changeHost;
            String server;
            // The menu item and the server text depend on MOM.isMOM(): with it, MOM supplies the
            // node text; without it, the plain server name is used.
            if (MOM.isMOM()) {
                changeHost = vrts.nbu.LocalizedConstants.MNe_Append_Master_Server;
                server = MOM.getNodeText(serverInfo.currentServer);
            } else {
                changeHost = vrts.LocalizedConstants.MNe_Change_Master_Server;
                server = serverInfo.currentServer;
            }
            // The six values fill the change-host step in order: server text, utility name, menu
            // item, File menu, plain server name and the OK button.
            String changeMaster = Util.format(LB_Add_New_Volume_Change_Host,
                new String[] {server, utility, changeHost, vrts.LocalizedConstants.MN_File,
                    serverInfo.currentServer, vrts.LocalizedConstants.BT_OK});
            String inventory = Util.format(LB_Add_New_Volume_Select_Inventory_Robot,
                new String[] {vrts.nbu.admin.mediamgmt.LocalizedConstants.MNe_Inventory_Robot,
                    vrts.LocalizedConstants.MN_Actions,
                    vrts.nbu.admin.mediamgmt.LocalizedConstants.DG_ROBOT_INVENTORY,
                    vrts.nbu.admin.mediamgmt.LocalizedConstants.ST_Operation_Inventory_and_Update,
                    vrts.LocalizedConstants.BT_Start, vrts.LocalizedConstants.BT_Help});
            String newVolume = Util.format(LB_Add_New_Volume_Select_New_Volume,
                new String[] {vrts.nbu.admin.mediamgmt.LocalizedConstants.TR_Standalone,
                    vrts.nbu.admin.mediamgmt.LocalizedConstants.MNe_Volumes,
                    vrts.LocalizedConstants.MN_New, vrts.LocalizedConstants.MN_Actions,
                    vrts.nbu.admin.mediamgmt.LocalizedConstants.DG_NEW_VOLUME,
                    LB_Add_New_Volume_Configure_New_Media, vrts.LocalizedConstants.BT_OK,
                    vrts.LocalizedConstants.BT_Help});
            // Steps 2 to 4 are one text, built from the three sub-steps above in that order.
            String steps = Util.format(LB_Add_New_Volume_Steps_2_through_4,
                new String[] {changeMaster, inventory, newVolume});

            CommonPanel p = new CommonPanel();
            p.setLayout(new java.awt.GridBagLayout());
            // y is the row; the four components stack top to bottom in column 0.
            int y = 0;

            WordWrapLabel opening = new WordWrapLabel(Util.format(LB_Add_New_Volume_Step_1, launchApp));
            opening.setPreferredWidth(wwWidth);
            constrain(p, opening, 0, y++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
                GridBagConstraints.HORIZONTAL);

            Container buttonPanel = new CommonPanel();
            // Stored in the inherited appButton field, not in a local, so it can be reached from
            // outside this method.
            appButton = new JButton(LB_Add_New_Volume_Start_App);
            buttonPanel.add(appButton);
            ((FlowLayout)buttonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
            constrain(p, buttonPanel, 0, y++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 10, 0),
                GridBagConstraints.HORIZONTAL);

            WordWrapLabel stepList = new WordWrapLabel(steps);
            stepList.setPreferredWidth(wwWidth);
            constrain(p, stepList, 0, y++, GridBagConstraints.NORTHWEST, new Insets(0, 0, 0, 0),
                GridBagConstraints.HORIZONTAL);

            // The top inset of 10 sets the warning apart from the steps above it.
            WordWrapLabel warning = new WordWrapLabel(LB_Add_New_Volume_Use_NetBackup_Warning1 + ":  "
                + LB_Add_New_Volume_Use_NetBackup_Warning);
            warning.setPreferredWidth(wwWidth);
            constrain(p, warning, 0, y++, GridBagConstraints.NORTHWEST, new Insets(10, 0, 0, 0),
                GridBagConstraints.HORIZONTAL);

            return p;
        }
    }
}
