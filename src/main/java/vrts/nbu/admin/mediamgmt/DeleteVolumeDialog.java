/*
 * Shows a confirmation dialog that lists the media IDs of the volumes to be deleted, then deletes
 * them through a DeleteVolumeAction when OK is pressed. initialize stores the volumes and fills
 * the title and list; okButton_clicked sends the deletion for the selected media manager and
 * refreshes that host's data only on status 0. Hiding the dialog calls initialize(null, null),
 * which clears the stored volumes, so initialize must be called again before each showing.
 */
package vrts.nbu.admin.mediamgmt;

import java.text.MessageFormat;
import java.util.BitSet;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;

/**
 *   delete a volume(s) from volume database
 */
final class DeleteVolumeDialog
	extends vrts.nbu.admin.mediamgmt.DeleteDialog
	implements LocalizedConstants, VolumeArgumentSupplier {
    /**
     * Set by initialize and read by okButton_clicked; null after the dialog is hidden.
     */
    private VolumeInfo[] volumes;
    private DeleteVolumeAction deleteVolumeAction;
    /**
     *   Constructor
     *
     *   @param     rpPortIn   supplies the server and is used to refresh data
     */
    public DeleteVolumeDialog(RefreshArgumentSupplier rpPortIn)
    {
	super(rpPortIn,
	      " ",
	      STq_Delete_the_following_volumes);
	deleteVolumeAction = new DeleteVolumeAction(rpPortIn.getServer(),
						    rpPortIn);
	debugHeader = "MM.DeleteVolumeDialog";
    } // constructor

    public void initialize(MediaManagerInfo mm, VolumeInfo[] vol) {
	super.initialize(mm);
	volumes  = vol;

	if (mm != null){
	    String mmName = mm.getHostname();
	    String[] mmNames = {mmName};
	    setTitle(MessageFormat.format(
				  LocalizedConstants.FMT_Media_Manager_arg, mmNames));
	}
	else{
	  setTitle(LocalizedConstants.DG_DELETE_VOLUMES);
	}

	// A null array counts as zero volumes, so list stays null when passed to setListItems.
	int nv = (vol == null) ? 0 : vol.length;
	debugPrint("initialize(): #volumes="+nv);
	String list[] = null;
	if (nv > 0) {
	    list = new String[nv];
	    for (int i = 0; i < nv; i++) {
		// A null volume leaves a null slot in the list at the same index.
		if (vol[i] != null) {
		    list[i] = new String(vol[i].mediaID);
		}
	    } // for
	}
	setListItems(list);
    } // initialize

    public VolumeInfo[] getVolumes() {
	return volumes;
    }

    /**
     *	okButton_clicked
     */
    public void okButton_clicked() {
	debugPrint("okButton_clicked()");
	MediaManagerInfo selectedMediaManager =  getSelectedMediaManager();
	// Returns with the dialog still visible, since the hide at the end is skipped.
	if (selectedMediaManager == null) {
	    errorPrint("okButton_clicked(): ERROR - null Media Manager; aborting");
	    return;
	}

	try {

	    Timer.start("MM.deleteVolumes");

	    int nv = (volumes == null) ? 0 : volumes.length;
	    setWaitCursor(true);
	    int status =
		deleteVolumeAction.deleteVolumes(selectedMediaManager,
						 volumes);
	    Timer.stop("MM.deleteVolumes", ""+" #volumes="+nv);

	    // A nonzero status skips the refresh, but the dialog is still hidden below.
	    if (status == 0) {
		// Refresh the Media Manager the volumes were deleted from.
		BitSet doWhat = new BitSet(8);
		doWhat.set(2);
		doWhat.set(4);
		refreshData(selectedMediaManager.getHostname(), doWhat, false);

	    }

	} catch (Exception e) {
	    // Exceptions are only logged; execution falls through to reset the cursor and hide the
	    // dialog.
	    e.printStackTrace(Debug.out);
	}
	setWaitCursor(false);
	setVisible(false);

    } // okButton_clicked


    public void setVisible(boolean show) {
	super.setVisible(show);
	if (!show) initialize(null,null);
    } // setVisible


} // class DeleteVolumeDialog
