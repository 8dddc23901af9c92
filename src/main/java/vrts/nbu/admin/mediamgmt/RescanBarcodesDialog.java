package vrts.nbu.admin.mediamgmt;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Timer;
import vrts.common.utilities.WordWrapLabel;

/**
 * Rescan of barcodes for the selected media items.
 */
final class RescanBarcodesDialog extends MediaMgmtDialog  {
  
  private java.awt.List volumeList; 
  private java.awt.TextArea outputTextArea;

  private VolumeInfo [] volumes; 

  // Action object that performs the rescan when OK is clicked.
  private RescanBarcodesAction rescanBarcodesAction;

  private MediaManagerPanel mediaManagerPanel;
  private boolean refresh_data = false;

  /**
   * These set the visible row counts of the volume list and the output area.
   */
  private static int VNROWS = 11;

  private static int ONROWS = 20;


  /**
   * Constructor.
   */
  public RescanBarcodesDialog(RefreshArgumentSupplier gui, RescanBarcodesAction rescanBarcodesAction) {
    super(gui);
    Timer.start("CONSTRUCTOR-RescanBarcodesDialog");
    debugHeader = "MM.RescanBarcodesDialog";
    this.rescanBarcodesAction = rescanBarcodesAction;
    preferredWidth = 350;
    preferredHeight = 255;
    setSize(getInsets().left + getInsets().right + preferredWidth , 
            getInsets().top + getInsets().bottom + preferredHeight);

    setLayout(new java.awt.BorderLayout(8, 8));
    add(createMainPanel(), java.awt.BorderLayout.CENTER);
    add(createButtonPanel(true, false), java.awt.BorderLayout.EAST);

    pack();
    Timer.stop("CONSTRUCTOR-RescanBarcodesDialog");
  }

  /**
   * Specifies volumes to be processed.
   * @param mmInfo MediaManagerInfo object corresponding to the host whose volumes
   *    will be rescanned.
   */
  public void initialize(MediaManagerInfo mmInfo, VolumeInfo [] volumes) {
    super.initialize(mmInfo);
    // mediaManagerPanel is created in createMainPanel, which the constructor calls, so it already
    // exists here.
    mediaManagerPanel.initialize(mmInfo);

    this.volumes = volumes; 
    // The list is always cleared, even when mmInfo is null; that is how setVisible(false) empties
    // it.
    volumeList.removeAll();

    // With a null mmInfo the list stays empty and the title is not changed.
    if (mmInfo != null) {
      setTitle(LocalizedConstants.DG_Rescan_Update_Barcodes);
      if (volumes != null)  {
        for (int i=0; i < volumes.length; i++) {
          if (volumes[i] != null)
            volumeList.addItem(volumes[i].mediaID); 
        }
      }
    }
  }


  /**
   * If dialog is made invisible, then re-initialize parent fields so that
   * if another volume list is subsequently processed by calling initialize(),
   * only the new volume list data will be displayed.
   */
  public void setVisible(boolean state) {
    super.setVisible(state);

    // Hiding the dialog resets it with null values, so data from an earlier run never shows up
    // alongside the next selection.
    if (!state)
      initialize(null,null);


    // Both showing and hiding re-enable OK and clear the output, so each time the dialog opens it
    // is ready for a new run.
    okButton.setEnabled(true);
    clearRescanUpdateOutput();
  }


  /**
   * Ok button clicked.
   */
  public void okButton_clicked() {
    // A second click can arrive after the first click has already hidden the dialog; that click is
    // ignored.
    if (!isVisible()) {
      debugPrint("okButton_clicked() - ignoring 2nd half of double-click.");
      return;
    }

    debugPrint("okButton_clicked()");

    setWaitCursor(true);

    MediaManagerInfo mmInfo = getSelectedMediaManager();
    
    if (mmInfo == null) {
      debugPrint("changeVolumes(): ERROR - unknown Media Manager for volumes.");
      setWaitCursor(false);
      displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
      return;
    }

    // The return status is not checked here; failures were already shown to the user by the action
    // itself.
    rescanBarcodesAction.rescanBarcodes(mmInfo,volumes);
    // OK stays disabled after a run so the same volumes are not rescanned twice; it comes back on
    // the next setVisible call.
    okButton.setEnabled(false);

    setWaitCursor(false);
  }

 
  /**
   * Create the main dialog panel.
   */
  private java.awt.Component createMainPanel() {
    CommonBorderPanel rval = new CommonBorderPanel(0);
    rval.setInternalPadding(new java.awt.Insets(8, 8, 8, 8));

    WordWrapLabel dg_Desc = new WordWrapLabel(LocalizedConstants.LB_Rescan_update_barcodes_explanation
                                              + LocalizedConstants.LB_Rescan_update_barcodes_explanation2); 
    dg_Desc.setSize(500, 40);

    CommonBorderPanel noteBorderPanel = new CommonBorderPanel(2, vrts.LocalizedConstants.LB_Note);
    noteBorderPanel.setInternalPadding(new java.awt.Insets(5, 5, 5, 5));
    noteBorderPanel.add(dg_Desc, java.awt.BorderLayout.SOUTH);

    volumeList  = new java.awt.List(VNROWS);
    volumeList.setBackground(java.awt.Color.white);

    outputTextArea = new java.awt.TextArea(ONROWS, 40);
    outputTextArea.setBackground(java.awt.Color.white);
    outputTextArea.setEditable(false);

    // Use a monospaced font in the text area so that output columns line up
    java.awt.Font font = new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12);
    outputTextArea.setFont(font);

    // This container is used to hold the note and the volume list.
    java.awt.Panel upperRightPanel = new java.awt.Panel();

    upperRightPanel.setLayout(new StackLayout(0, 5));
    upperRightPanel.add(noteBorderPanel, "Top Left Wide");

    java.awt.Component volComponent = GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Rescan_update_barcodes, 
                                                                           volumeList);
    upperRightPanel.add(volComponent, "Top Left Tall");

    mediaManagerPanel = new MediaManagerPanel("horizontal");
    java.awt.Label outputLabel = new java.awt.Label(LocalizedConstants.LBc_Rescan_update_output, java.awt.Label.LEFT);

    java.awt.Panel mainPanel = new java.awt.Panel();
    mainPanel.setLayout(new StackLayout(1, 0));
    mainPanel.add(mediaManagerPanel, "Top Left Wide");
    mainPanel.add(upperRightPanel, "Top Left");
    mainPanel.add(outputLabel, "Top Left Wide");
    mainPanel.add(outputTextArea, "Top Left Wide");

    rval.add(mainPanel);
    return rval;
  }

 
  /**
   * Clears the report area in preparation for adding new info.
   */
  private void clearRescanUpdateOutput() {
    outputTextArea.setText("");
  }

 
  /**
   * Adds additional text to the report area so that user sees the current status
   * of the volume accesses.
   */
  public void rescanUpdateOutput(String [] str) {
    // A null array throws here; every string, including the last, gets its own newline.
    for (int i=0; i < str.length; i++) {
      outputTextArea.append(str[i] + "\n");
    } 
  }
  
}
