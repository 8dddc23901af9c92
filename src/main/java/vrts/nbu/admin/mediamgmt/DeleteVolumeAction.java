package vrts.nbu.admin.mediamgmt;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

public final class DeleteVolumeAction extends MediaMgmtAction
{
  public DeleteVolumeAction(ServerRequest theServer, RefreshArgumentSupplier refArgSupp)
    {
    super(theServer, refArgSupp, "");
    debugHeader = "MM.DeleteVolumeAction";
    }

  /**
   * Delete the given volumes from the Media Manager's Volume Database.
   * If errors occur, display an error dialog.
   * @return returncode where 0==success and unsuccessful==1.
   */
  public int deleteVolumes(MediaManagerInfo mmInfo, VolumeInfo[] delVolInfos)
    {
    return deleteVolumes(mmInfo, delVolInfos, /*allowPartialDeletion*/ true);
    }

  /**
   * Delete the given volumes from the Media Manager's Volume Database.
   * If errors occur, display an error dialog.
   * @param allowPartialDeletion whether a partial failure is tolerated
   *    when more than one volume was to be deleted.
   * @return returncode where 0==success and unsuccessful==1.
   */
  public int deleteVolumes(MediaManagerInfo mmInfo, VolumeInfo[] delVolInfos, boolean allowPartialDeletion)
    {
    // validate the params
    if (mmInfo == null)
      {
      debugPrint("deleteVolumes(): ERROR - null media manager arg.");
      return 1;
      }
    String mmHost = mmInfo.getHostname();
    if ( noVolumes(delVolInfos)  ||  isBlank(mmHost) )
      {
      debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
      return 1;
      }

    // one command per volume
    int nVols = delVolInfos.length;
    // One vmdelete command per volume, sent together in a single request.
    String[] commands = new String[ delVolInfos.length ];

    // construct portion of the commands that is common to all of them
    StringBuffer    commonCommandPortion = new StringBuffer(200);
    commonCommandPortion.append("\"");
    commonCommandPortion.append(MediaMgmt.NBVM_ADMINCMD_PATH);
    commonCommandPortion.append("vmdelete\" -h ");
    commonCommandPortion.append(mmHost);
    // The media ID goes right after -m, so -m must stay last in the shared part.
    commonCommandPortion.append(" -verbose ");
    commonCommandPortion.append(" -m ");

    // append the mediaids to the m option of the commands
    for (int   nxtVolume=0; nxtVolume<nVols; nxtVolume++)
      {
      commands[nxtVolume] = new String(  commonCommandPortion.toString() + delVolInfos[nxtVolume].mediaID );
      }

    // send commands, check for connection problems
    ServerRequestPacket reply = sendToServer(commands);

    // return status code to indicate error
    debugPrint("deleteVolumes(): RECEIVED SERVER REPLY: "+reply);
    if (reply == null)
      {
      debugPrint("deleteVolumes(): ERROR - null packet returned.");
      return 1;
      }

    // display errors, if any
    // check for partial success condition.
    String[] errorInfo = getErrorDiagnosis(reply);
    // Error details mean at least one command failed; with more than one volume and partial
    // deletion allowed, the call still returns 0 after showing them.
    if (errorInfo != null)
      {
      debugPrint("PACKET INDICATED PARTIAL SUCCESS");
      displayErrorMessage(errorInfo);

      // the partial failure is tolerated only if allowed
      // and more than one deletion was performed
      if (!allowPartialDeletion  ||  commands.length <= 1)
	{
	return 1;
	}
      }

    // check for total failure
    else if (reply.statusCode != 0)
      {
      displayPacketError(reply);
      return  1;
      }

    return   0;
    } // deleteVolumes()

} // DeleteVolumeAction
