package vrts.nbu.admin.configure;

/**
 * The wizard panel that tells how to configure a storage unit for the new volume, with a button
 * that starts the storage unit utility.  Next looks for available media again: with some, the
 * media ID panel follows, else the "no media" panel once more.
 */
public class PanelNewStoUnit extends PanelStartApplication {

    public PanelNewStoUnit(int id, String title, String text, int previousPanelId,
                           WizardDestinationMediaData mediaData, int mediaNumber) {
        super(id, title, text, previousPanelId, mediaData, mediaNumber,
              LB_Add_New_Storage_Unit_Click_Next,
              vrts.nbu.LocalizedConstants.ST_Storage_Unit_Management);
        debugHeader = "PanelNewStoUnit";
    }

    /**
     * The steps name the master and media servers, so they are built again each time.
     */
    public void initialize(Object dataObject) {
        // Each showing builds a new panel with its own AppButtonListener. inputPanel is pointed at
        // it before super.initialize runs.
        NBCatInstructionPanel instructions = new NewStorageUnitTextPanel(launch, serverInfo, wwWidth);
        instructions.addActionListener(new AppButtonListener());
        setCenterPanel(instructions);
        inputPanel = instructions;
        super.initialize(dataObject);
    }

    protected int getNextInstructionPanel() {
        // Unlike PanelNewVolume, finding no media here leads back to the new volume panels, not to
        // another storage unit panel.
        return (mediaNumber == MEDIA1) ? CATWIZ_PANEL_NEW_VOLUME_1A : CATWIZ_PANEL_NEW_VOLUME_2A;
    }

    /**
     * Tells the "no media" panel that it is shown again, so it says that there is still no media.
     */
    public Object getNextArgument() {
        return Boolean.TRUE;
    }
}
