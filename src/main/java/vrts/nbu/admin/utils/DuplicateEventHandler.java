package vrts.nbu.admin.utils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.admin.bpmgmt.IndexedString;

/**
 * Handles the Duplicate button: for each master server it builds a bpduplicate command, writes the
 * image ID list and a log file on the server, then starts the command in the background.
 */
class DuplicateEventHandler extends ImagesEventHandler implements
		ImagesConstants, ActionListener {

	String logPath;

	public DuplicateEventHandler(CommandArgumentSupplier argSource) {
		super(argSource);
	}

	public void actionPerformed(ActionEvent evt) {

		if (argSource == null) {
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}

		ServerRequest server = argSource.getServer();

		String command;
		ServerRequestPacket packet;
		String imageIDs[] = null;
		String storageUnit = null;
		String volumePool = null;
		boolean preserveMPX = false;
		Vector imageInfoVector;
		ImageInfo[] imageInfo, allImagesInfo = null;
		DuplicateDialog dupDialog;

		if (argSource.validateFields()) {
			String[] serverList;
			Cursor oldCursor = null;
			NBData nbData;

			// build a list of servers to loop over and get the selected images

			if (MOM.isMOM()) {
				serverList = argSource.getServerList();
				if (serverList == null) {
					return;
				}
				// get all the selected images from ALL servers
				allImagesInfo = argSource.getSelectedImageInfos();
			} else {
				serverList = new String[1];
				serverList[0] = argSource.getCurrentServer();
				imageIDs = argSource.getSelectedImageIDs();
			}
			Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);

			// In MOM mode each server gets its own dialog; otherwise the list holds only the
			// current server, so the loop runs once.
			for (int ii = 0; ii < serverList.length; ++ii) {
				imageInfo = null;
				imageInfoVector = new Vector();
				command = null;
				packet = null;
				storageUnit = null;
				volumePool = null;
				int choice = 0;

				// The wait cursor saved here is restored only on the early exits and by the final
				// reset after the loop.
				oldCursor = Util.setFrameWaitCursor(argSource.getFrame());
				command = "\"" + argSource.getNBAdmincmdPath()
						+ argSource.getFileSeparator() + "bpduplicate\"";
				command += CommandBuilder.buildCommand(argSource,
						LocalizedStrings.LB_All);
				command += " -M ";
				command += serverList[ii];

				if (MOM.isMOM()) {
					// show user a dialog to select a set of images
					// and source/destination

					if (allImagesInfo != null) {
						// Only images whose master server equals this server go into this server's
						// dialog.
						for (int jj = 0; jj < allImagesInfo.length; ++jj) {
							if (serverList[ii]
									.equals(allImagesInfo[jj].masterServer))
								imageInfoVector.addElement(allImagesInfo[jj]);
						}

						if (imageInfoVector.size() > 0) {
							imageInfo = new ImageInfo[imageInfoVector.size()];
							imageInfoVector.copyInto(imageInfo);
						}
					} else {
						// The -PD option sends back one string per image
						// with the image data separated by spaces.
						// Turn all the strings into ImageInfo instances and
						// put the instances in a vector

						try {
							// Used only when no images are preselected; each returned line is
							// parsed into an ImageInfo and lines that do not parse are dropped.
							packet = server.execCommand(command + " -PD", true);
							if (packet.statusCode == 0) {
								for (int jj = 0;
								jj < packet.dataFromServer.length; ++jj) {
									if (packet.dataFromServer[jj] == null)
										continue;

									ImageInfo dupImageInfo = new ImageInfo(
											packet.dataFromServer[jj],
											serverList[ii]);
									if (dupImageInfo.isValid())
										imageInfoVector.addElement(dupImageInfo);
								}

								if (imageInfoVector.size() > 0) {
									imageInfo = new ImageInfo[imageInfoVector
											.size()];
									imageInfoVector.copyInto(imageInfo);
								}
							}
						} catch (ServerException e) {
							// errors are ignored here; no images are shown
						}
					} // end if allImagesInfo not null

					if (imageInfo == null) {
						// no images found; tell the user and try the next server
						showCommandStatus(false, LocalizedStrings.LB_No_Images_Match_Err);
						continue;
					}

					// get the Storage Units and Volume Pools for this server
					nbData = argSource.getNBData();
					String sUnitsList[] = nbData
							.getStorageUnitList(serverList[ii]);
					String volPoolList[] = nbData
							.getVolumePoolList(serverList[ii]);

					if (sUnitsList == null || volPoolList == null) {
						continue;
					}

					String[] localizedcolHdr = new String[NUM_COLUMNS];
					// The master server column index is -1, so only columns 0 to 6 are localized.
					for (int i = 0; i <= 6; i++) { // master server is not
													// localized, so index is 0-6
						localizedcolHdr[i] = argSource.localizeColumnHeader(i);
					}
					
					dupDialog = new DuplicateDialog(argSource.getFrame(),
							serverList[ii], sUnitsList, volPoolList,
							localizedcolHdr, argSource.getAllowMultiple());
					dupDialog.loadTable(imageInfo);
					dupDialog.setCursor(oldCursor);
					dupDialog.setVisible(true);

					// get input from dialog about which unit to duplicate to,
					// which images to duplicate and what volume pool to use
					choice = dupDialog.getChoice();
					// Choice 2 ends the whole loop, choice 1 skips only this server, and any other
					// value goes on to duplicate.
					if (choice == 2) { // cancelled duplications on all servers
						break;
					}
					if (choice == 1) { // skip this server
						continue;
					}
					storageUnit = dupDialog.getStorageUnit();
					volumePool = dupDialog.getVolumePool();
					String[] tmp = dupDialog.getSelectedImages();
					// With no selection from the dialog, every image shown for this server is
					// duplicated, but only when images were preselected. Otherwise no image ID
					// file is passed for this server.
					if (tmp != null)
						imageIDs = tmp;
					else if (allImagesInfo != null) {
						imageIDs = new String[imageInfo.length];
						for (int jj = 0; jj < imageInfo.length; ++jj)
							imageIDs[jj] = imageInfo[jj].imageID;
					} else
						imageIDs = null;

					preserveMPX = dupDialog.getPreserveMPX();

				} else // not MOM
				{
					storageUnit = argSource.getDestinationStorageUnit();
					volumePool = argSource.getDestinationVolumePool();
					if (storageUnit == null) {
						errHandler.showMessage(LocalizedStrings.LB_Storage_unit_required,LocalizedConstants.BT_Duplicate);
						Util.setFrameCursor(oldCursor, argSource
								.getFrame());
						return;
					}
					preserveMPX = argSource.getPreserveMPX();

				}

				// Set the wait cursor
				Util.setFrameWaitCursor(argSource.getFrame());

				if (storageUnit != null) {
					command += " -dstunit ";
					command += storageUnit;
				}
				if (volumePool != null) {
					command += " -dp " ;
					command += volumePool;
				}
				if (preserveMPX) {
					command += " -mpx";
				}

				// Every duplication shares one log name, so a later request overwrites the log
				// written by an earlier one.
				logPath = LogFile.getLogPath(server) + "Dup" + ".log";
				command += " -L ";
				command += "\"" + logPath + "\"";

				if (imageIDs != null) {
					packet = null;
					try {
						// The image IDs go to a file on the server, and bpduplicate reads them
						// from that file through -Bidfile.
						packet = server.writeFile(imageIDs);
					} catch (ServerException e) {
						errHandler.serverException(e);
						return;
					}

					if (packet.statusCode != 0) {
						errHandler.execCommandError(packet);
						return;
					}

					command += " -Bidfile ";
					command += "\"" + packet.dataFromServer[0] + "\"";
				}

				try {
					String dummyEntry[] = { "dummy" }; // if you pass an empty
														// list no file is
														// created!
					packet = server.writeFile(logPath, dummyEntry);
					if (packet.statusCode != 0) {
						String msg = packet.errorMessage;
						errHandler.showMessage(msg, LocalizedConstants.BT_Duplicate);
						return;
					}

					String jobType = LocalizedStrings.LB_Unknown;

					packet = server.getFileAttr(logPath);

					if (packet.statusCode == 0) {
						IndexedString attr = new IndexedString(
								packet.dataFromServer[0]);

						// The job type comes from field 4 of a six-field attribute line. If the
						// line has any other field count, the log keeps only its dummy entry.
						if (attr.getNumberOfElements() == 6) {
							jobType = attr.getStringAtIndex(4);
							server.writeFile(logPath, new String[] { command,
									jobType, " " });
						}
					}

				} catch (ServerException e) {
					errHandler.serverException(e);
					return;
				}

				// With -fork the command returns at once, so a status of 0 means only that the job
				// was submitted.
				command += " -fork"; // no output, exec in background
				if (server != null) {
					try {
						packet = server.execInBackground(command);
						showCommandStatus(packet.statusCode == 0,
								packet.errorMessage);

					} catch (ServerException e) {
						errHandler.serverException(e);
					}
				}
			} // end for-loop over serverList

			// This always resets to the default cursor, whatever cursor was saved before.
			Util.setFrameCursor(new Cursor(Cursor.DEFAULT_CURSOR),
					argSource.getFrame());

		}// end if fields validate

	}
}
