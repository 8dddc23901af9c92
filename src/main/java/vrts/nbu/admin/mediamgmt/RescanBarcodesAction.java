package vrts.nbu.admin.mediamgmt;

import java.awt.event.ActionEvent;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

/**
 * Performs a vmquery barcode rescan/update on the selected media.
 */
class RescanBarcodesAction extends MediaMgmtAction {

  // Window that displays information for the Rescan Barcodes operation.
  private RescanBarcodesDialog rescanBarcodesDialog; 
  
  public RescanBarcodesAction(ServerRequest request, RefreshArgumentSupplier gui) {
    super(request, gui, "");
    debugHeader = "MM.RescanBarcodesAction";
  }


  /**
   * Calls server to rescan barcodes for selected media.
   */
  public void doAction(ActionEvent e) {
    try {
      // Extract the currently selected VolumeInfo (or Volume object)
      Object [] selectedVols = gui.getSelectedObjects();
      VolumeInfo [] volArray = null;
  
      // An empty selection is rejected before the wait cursor is turned on, so there is no cursor
      // to reset on this path.
      if ((selectedVols == null) || (selectedVols.length < 1)) {
        debugPrint("doAction(): WARNING - no selected objects; aborting operation.");
        displayErrorMessage(LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED);
        return;
      }
  
      gui.setWaitCursor(true);
      debugPrint("doAction(): action_code: " + action_code + " #selected objects: " + selectedVols.length);
  
      // Extract the array of volume objects found in the selectedVolumeArray.
      int numObjs = selectedVols.length;
      int volCounter = 0;
      // volArray keeps the same length and order as the selection; anything that is not a volume
      // becomes a null entry, which the dialog and rescanBarcodes both skip.
      volArray = new VolumeInfo[numObjs];
      for (int i = 0; i < numObjs; ++i) {
        if (selectedVols[i] == null) {
          debugPrint("doAction(): WARNING - selected object #" + i + " is null.");
          volArray[i] = null;
        }else if (!(selectedVols[i] instanceof VolumeInfo)) {
          debugPrint("doAction(): WARNING - selected object #" + i + " is not a volume.");
          volArray[i] = null;
        }else  {
          volArray[i] = (VolumeInfo) selectedVols[i];
              ++volCounter;
            }
          }
  
      // If every selected object was null or not a volume, the request is abandoned, so the dialog
      // never opens with nothing in it.
      if (volCounter < 1) {
          debugPrint("doAction(): WARNING - no selected volumes; aborting operation.");
        gui.setWaitCursor(false);
        displayErrorMessage(LocalizedConstants.ERRORMSG_NO_VOLUME_SELECTED);
        return;
        }
  
      gui.setWaitCursor(true);
  
      MediaManagerInfo mmInfo = gui.getSelectedMediaManager();
  
      if (mmInfo == null) {
        gui.setWaitCursor(false);
        displayErrorMessage(LocalizedConstants.ERRORMSG_MISSING_MEDIA_MANAGER);
        return;
      }
  
      // One dialog is built once and reused for every later rescan.
      if (rescanBarcodesDialog == null)
        rescanBarcodesDialog = new RescanBarcodesDialog(gui,this);
  
      if (rescanBarcodesDialog == null) 
        return; // Should never happen, but just in case.
  
      // Hiding the dialog first clears its old state through setVisible(false) before the new
      // volumes are loaded.
      if (rescanBarcodesDialog.isVisible())
        rescanBarcodesDialog.setVisible(false);
  
      rescanBarcodesDialog.initialize(mmInfo,volArray);
  
      gui.setWaitCursor(false);
      rescanBarcodesDialog.setVisible(true);

    }catch (Exception ex) {
      ex.printStackTrace();
      gui.setWaitCursor(false);
      displayErrorMessage(LocalizedConstants.ERRORMSG_DEFAULT);
    }
  } 



  /**
   * Updates the barcodes for the specified volumes.
   * @return 0 if all requests succeeded, 1 otherwise.
   */
  public int rescanBarcodes(MediaManagerInfo mmInfo, VolumeInfo [] volArray) {
    // rval only ever changes from 0 to 1, so one failed volume marks the whole run as failed while
    // the rest are still tried.
    int rval = 0;

    int len = volArray.length;
    for (int i=0; i < len; i++) {
      // Non-volume selections are stored as null entries.
      if (volArray[i] == null)
        continue;

      ServerRequestPacket reply = null;
        
        // This builds one command per volume, for example: "<NBVM_ADMINCMD_PATH>vmquery" -h host1
        // -vubc A00001. The quotes around the path keep a path with spaces as a single argument.
        StringBuffer sbuf = new StringBuffer(200);
      sbuf.append("\"");
        sbuf.append(MediaMgmt.NBVM_ADMINCMD_PATH);
        sbuf.append("vmquery\" -h ");
        sbuf.append(mmInfo.getHostname());
        sbuf.append(" -vubc ");
        sbuf.append(volArray[i].mediaID);

      reply = sendToServer(sbuf.toString());
      debugPrint("RECEIVED SERVER REPLY: " + reply);
      // A null reply counts as a failure but shows no message.
      if (reply == null) {
        rval = 1; 
      }else {
        if (reply.statusCode != 0) { // Server request failed!
          rval = 1;
          String [] serverDiagnosis = getErrorDiagnosis(reply);
          if (serverDiagnosis != null){
            displayErrorMessage(serverDiagnosis);
          }else {
            displayPacketError(reply);
          }
          // Don't break out yet, as error may be media specific (such as being in use)
          continue;
        } // end server request failed
        
          // Only successful replies add their output to the dialog's report area.
          if (rescanBarcodesDialog != null) {
          rescanBarcodesDialog.rescanUpdateOutput(reply.dataFromServer);
        }
      } // end server request succeeded
      }


    return rval;
  }

}
