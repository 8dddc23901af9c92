/*
 * Handles a click on the verify button by building one bpverify command line per target server and
 * starting it in the background. In MOM mode the targets come from the supplier's server list, and
 * each server gets only the selected images whose master is that server, or the images found by a
 * -PD preview search. Otherwise only the current server is used, with the selected image IDs taken
 * directly. Each command gets the search criteria, -M with the server and -L with a log file. It
 * may also get -Bidfile and -l, and it always gets -fork.
 */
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

class VerifyEventHandler extends ImagesEventHandler implements ActionListener
{
	public VerifyEventHandler(CommandArgumentSupplier supplier)
	{
		super(supplier);
	}


	public void actionPerformed(ActionEvent e)
	{
		// With no supplier there is nothing to read arguments from, so the click only logs a
		// warning.
		if (argSource == null)
		{
			debugPrint("WARNING: CommandArgumentSupplier is null");
			return;
		}

		ServerRequest server = argSource.getServer();
		ServerRequestPacket packet;
		String imageLogFilePath = null;


		// Validation runs before any server call, so an invalid form sends nothing.
		if (!argSource.validateFields())
		{
			return;
		}

		ImageInfo[] inputInfo = null;
		String [] serverList = null;
		String [] selectedImageIDs = null;

		if (MOM.isMOM())
		{
			serverList = argSource.getServerList();
			if (serverList == null)
			{
				return;
			}

			inputInfo = argSource.getSelectedImageInfos();
		}
		else
		{
			serverList = new String[1];
			serverList[0] = argSource.getCurrentServer();

                        selectedImageIDs = argSource.getSelectedImageIDs();
		}

		// The cursor returned by setFrameWaitCursor is put back after the loop over servers.
		Cursor waitCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		waitCursor = Util.setFrameWaitCursor(argSource.getFrame());

		for (int i = 0; i < serverList.length; i++)
		{
			ImageInfo[] info = null;
			String currentServer = serverList[i];

			Vector ivector = new Vector();

			// The executable path is quoted so a directory with spaces stays one token. For
			// example, a path X and separator "/" give "\"X/bpverify\"", followed by the criteria
			// from CommandBuilder.
			String command = new StringBuffer("\"")
				.append(argSource.getNBAdmincmdPath())
				.append(argSource.getFileSeparator())
				.append("bpverify\"")
				.toString();

			command = new StringBuffer(command)
				.append(CommandBuilder.buildCommand(argSource,
					LocalizedStrings.LB_All))
				.toString();

			command = new StringBuffer(command)
				.append(" -M ")
				.toString();

			command = new StringBuffer(command)
				.append(currentServer)
				.toString();

			if (MOM.isMOM())
			{
				// we need to determine which input images were
				// selected that are from this currently selected
				// server

				if (inputInfo != null)
				{
					// Only selected images whose masterServer equals this server are kept for this
					// pass.
					for (int j = 0; j < inputInfo.length; j++)
					{
						if (currentServer.equals(inputInfo[j].masterServer))
						{
							ivector.addElement(inputInfo[j]);
						}
					}

					if (ivector.size() > 0)
					{
						info = new ImageInfo [ivector.size()];
						ivector.copyInto(info);
					}
				}
				else
				{
					try
					{
						// With no selection, the same command plus -PD is run as a search. Each
						// non-null output line is parsed as an ImageInfo and kept if valid. A
						// ServerException leaves info null.
						String searchCommand = command;
						searchCommand = new StringBuffer(searchCommand)
							.append(" -PD")
							.toString();

						packet = server.execCommand(searchCommand, true);
						if (packet.statusCode == 0)
						{
							for (int j = 0; j < packet.dataFromServer.length; j++)
							{
								if (packet.dataFromServer[j] != null)
								{
									ImageInfo ii = new ImageInfo(
										packet.dataFromServer[j],
										currentServer);

									if (ii.isValid())
									{
										ivector.addElement(ii);
									}
								}
							}

							if (ivector.size() > 0)
							{
								info = new ImageInfo [ivector.size()];
								ivector.copyInto(info);
							}
						}
					}
					catch (ServerException se) { /* cannot do a search */ }
				}

				// An empty result reports an error for this server only; the loop then goes on to
				// the next one.
				if (info == null)
				{
					// there are no images to process from the
					// selected server

					showCommandStatus(false, 
						LocalizedStrings.LB_No_Images_Match_Err);

					continue; // move onto the next server
				}

				// IDs are collected only for selected images. Images found by the -PD search leave
				// selectedImageIDs null, so those commands carry no -Bidfile.
				if (inputInfo != null)
				{
					selectedImageIDs = new String[info.length];

					for (int j = 0; j < info.length; j++)
					{
						selectedImageIDs[j] = info[j].imageID;
					}
				}
			}

			String logPath = LogFile.getLogPath(server);
			imageLogFilePath = new StringBuffer(String.valueOf(logPath))
				.append("Ver.log")
				.toString();

			command = new StringBuffer(command)
				.append(" -L ")
				.toString();

			command = new StringBuffer(command)
					.append("\"")
					.append(imageLogFilePath)
					.append("\"")
					.toString();


			if (selectedImageIDs != null)
			{
				// the user selected images ... use the -Bidfile
				// argument

				try
				{
					// The IDs are written to a server file, and the first returned line is quoted
					// as the -Bidfile argument. A failure returns at once, so later servers are
					// not processed.
					packet = server.writeFile(selectedImageIDs);

					if (packet.statusCode != 0)
					{
						errHandler.execCommandError(packet);
						return;
					}

					command = new StringBuffer(command)
						.append(" -Bidfile ")
						.toString();

					command = new StringBuffer(command)
						.append("\"")
						.append(packet.dataFromServer[0])
						.append("\"")
						.toString();
				}
				catch (ServerException se)
				{
					errHandler.serverException(se);
					return;
				}
			}

			if (argSource.getLogFiles())
			{
				command = new StringBuffer(command)
					.append(" -l")
					.toString();
			}

			try
			{
				// The log file is written first so getFileAttr can read its attributes. If the
				// write fails, the error message is shown and the handler returns.
				String [] dummyContents = new String[1];
				dummyContents[0] = "dummy";
				packet = server.writeFile(imageLogFilePath, dummyContents);

				String toCon = packet.errorMessage;

				if (packet.statusCode != 0)
				{
					errHandler.showMessage(toCon,
						LocalizedConstants.BT_Verify);
					return;
				}

				String startedAtStr =
					LocalizedStrings.LB_Unknown;

				packet = server.getFileAttr(imageLogFilePath);
				if (packet.statusCode == 0)
				{
					IndexedString indxString =
						new IndexedString(
							packet.dataFromServer[0]);

					// Only when the attributes have exactly six fields is the fifth one taken as
					// the start time. The log is then rewritten with the command, that time and a
					// blank line.
					if (indxString.getNumberOfElements() == 6)
					{
						startedAtStr = indxString.getStringAtIndex(4);

						String toWrite[] = new String[3];
						toWrite[0] = command;
						toWrite[1] = startedAtStr;
						toWrite[2] = " ";

						packet = server.writeFile(imageLogFilePath,
							toWrite);
					}
				}

			}
			catch (ServerException se)
			{
				errHandler.serverException(se);
				return;
			}

			// -fork is appended last, after the command was recorded in the log. Each server's
			// launch status is shown on its own.
			command = new StringBuffer(command)
				.append(" -fork")
				.toString();

			try
			{
				if (server != null)
				{
					packet = server.execInBackground(command);
					showCommandStatus(packet.statusCode == 0,
						packet.errorMessage);
				}
			}
			catch (ServerException se)
			{
				errHandler.serverException(se);
			}
		}

		Util.setFrameCursor(waitCursor, argSource.getFrame());
	}
}
