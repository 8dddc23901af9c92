package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.util.BitSet;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;

/**
 * Supports the "Change Volume Group" dialog of the Media and Device
 * Management Utility.
 *
 * @see     MediaManagerPanel
 * @see     VolumeGroupAction
 */
final class ChangeVolumeGroupDialog extends MediaMgmtDialog {

    // GUI components
    private List            volumeList;
    private VolumeInfo[]    volumes;
    private OptionBox       volumeGroupChoice;
    private VolumeGroupAction volumeGroupAction; //applies the change
    private boolean refresh_data = false;


    private static int NROWS = 6;

    public ChangeVolumeGroupDialog(RefreshArgumentSupplier model) {
        super(model);
        Timer.start("CONSTRUCTOR-ChangeVolumeGroupDialog");
        debugHeader = "MM.ChangeVolumeGroupDialog";

        volumeGroupAction =
        new VolumeGroupAction(model.getServer(), model);

        // This dialog is narrow: only about 350 pixels.
        preferredWidth = 350;
        preferredHeight = 255;

        setSize(getInsets().left + getInsets().right  + preferredWidth,
                getInsets().top  + getInsets().bottom + preferredHeight);

        // Construct GUI.
        setLayout(new BorderLayout(8, 8));
        add(createMainPanel(),   BorderLayout.CENTER);
        add(createButtonPanel(true, false), BorderLayout.EAST);


        // Get final size.
        pack();
        Timer.stop("CONSTRUCTOR-ChangeVolumeGroupDialog");
    }

     /**
     * Sets up the dialog's attributes.
     */
    public void initialize(MediaManagerInfo mediaManager, VolumeInfo[] volumes) {
        // Do MediaMgmtDialog's stuff first.
        super.initialize(mediaManager);
	// The array is kept as given, null entries included; only non-null volumes are listed, but the
	// whole array is passed to changeVolumeGroup.
	this.volumes = volumes;

		// Reset GUI components.
		volumeList.removeAll();
        	volumeGroupChoice.removeAllItems();

		if (mediaManager != null) {
			// Populate dynamic GUI components from MediaManagerInfo.
			// Volume list.
			setTitle(Localizer.format(LocalizedConstants.FMT_Media_Manager_arg,
										mediaManager.getHostname()));
			if (volumes != null) {
				for (int i = 0; i < volumes.length; i++) {
					if (volumes[i] != null) {
						volumeList.addItem(volumes[i].mediaID);
					}
				}
			}
			// Volume Group list.
			VolumeGroupInfo groups[] = mediaManager.getVolumeGroups();
			if (groups != null) {
				for (int i = 0; i < groups.length; i++) {
					if (groups[i] != null) {
						String volumeGroup = nullToEmptyString(
											 groups[i].volumeGroupName);
						// Groups with null or empty names are left out of the picklist.
						if (volumeGroup.length() > 0) {
							volumeGroupChoice.addItem(volumeGroup);
						}
					}
				}
			}
            // The editable box starts empty, so the group name has to be picked or typed.
            volumeGroupChoice.setText("");
		}
    }

    public void setVisible(boolean b) {
		super.setVisible(b);
        if(!b) {
			// Hiding the dialog clears the volume list, the group choices and the stored volumes.
			initialize(null, null);
        }
    }

    /**
     * Applies the new volume group to the volumes.
     */
    public void okButton_clicked() {

        // A second click can arrive after the first has already hidden the dialog; that late click
        // is ignored so the change is not applied twice.
        if(!isVisible()) {
            debugPrint("okButton_clicked() - ignoring 2nd half of double-click.");
            return;
        }
        debugPrint("okButton_clicked()");
        setWaitCursor(true);

		// Pass selected item(s) and value to model.
		boolean vms_has_changed= true;
        try {
            String groupName = volumeGroupChoice.getText();
            //applying the change in database
            int ret_status = volumeGroupAction.changeVolumeGroup(mediaManager, volumes, groupName);
            // A return of 0 means success. Bits 2 and 4 are refreshed, and the dialog is hidden
            // only after a successful change.
            if (ret_status == 0) {

	            BitSet bs = new BitSet(8);
                bs.set(2);
		        bs.set(4);
					refreshData(mediaManager.getHostname(), bs, false);

				setVisible(false);
			}
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        setWaitCursor(false);
    }

    /**
     * Creates the main panel, containing all UI except for
     * button panel.
     */
    private Component createMainPanel() {
		CommonBorderPanel mainPanel = new CommonBorderPanel(0);
        	mainPanel.setInternalPadding(new Insets(8, 8, 8, 8));

		//Components not built using initialize() method.
		WordWrapLabel volumeLabel = new WordWrapLabel(LocalizedConstants.LBc_Change_volume_group_for_the_following_volumes);
		volumeLabel.setSize(200, 40);
		Container volumeLabelPanel = new Panel();
		volumeLabelPanel.setLayout(new BorderLayout());
		volumeLabelPanel.add(volumeLabel, BorderLayout.SOUTH);

		//Components built using initialize() method.
		volumeList = new List(NROWS);
		volumeList.setBackground(Color.white);

		//Various values for picklist defined using initialize() method.
		volumeGroupChoice = new OptionBox();
		volumeGroupChoice.setEditable(true);
		volumeGroupChoice.setDialogLabel(
			LocalizedConstants.LBc_Select_volume_group);

		Label newNameLabel = new Label( LocalizedConstants.LBc_New_volume_group_name, Label.LEFT);

		mainPanel.setLayout(new StackLayout(1, 0));
		mainPanel.add(volumeLabelPanel, "Top Left Wide");
		mainPanel.add(volumeList, "Top Left Wide");
		mainPanel.add(newNameLabel, "Top Left Wide");
		mainPanel.add(volumeGroupChoice, "Top Left Wide");
		return mainPanel;
    }

    /**
     * Displays the help URL associated with this dialog.
     */
	public void helpButton_clicked() {
		helpURL = MOM.isDC()
				? LocalizedConstants.URL_HTDC_MM_Change_Volume_Group
					: LocalizedConstants.URL_HTBS_MM_Change_Volume_Group;
		Util.showDocument(helpURL, Util.getApplet(this));
	}
}
