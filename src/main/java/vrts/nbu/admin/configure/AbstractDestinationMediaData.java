/*
 * Base for panels that choose where a catalog backup goes: media type 0 (none), 1 (disk, using a
 * pathname component) or 2 (media manager, using a picklist of media IDs). Subclasses supply the
 * frame, the parent window and the components, and each constructor calls addComponents last,
 * after the pathname component and, where used, the picklist exist. setMediaData loads a type plus
 * a path or configured ID and then passes the type to updateInputPanels; getMediaID and
 * getMediaDensity read the choice back by type. Media IDs come from the server through
 * NBGetMediaProgressWorker, which reports through the shared fields addItems, errOccurred,
 * loadInterrupted and loadStatusMessage; the refresh and update methods reset these before a load
 * and read them after it.
 */
package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Date;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.ColumnizedOptionBoxListener;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

abstract class AbstractDestinationMediaData implements NBCatalogConfigConstants, NBConfMenuConstants {
	ServerInfo serverInfo;

	String dialogTitle;

	NBGetMedia mediaIDInfo;
	/**
	 * Static, so each construction refills one three-entry array that all instances share; indexes
	 * 0, 1 and 2 match the media type codes.
	 */
	static String[] mediaTypes;

	// Selected media type.
	int mediaType;
	/**
	 * Holds the ID only after setMediaData loads a current configuration with a non-blank
	 * media-manager ID; any current-configuration load first clears it to null.
	 */
	private String configuredID; // ID of media that is currently
	// configured.

	CommonTextField mediaID;
	Component mediaPathname;

	/**
	 * Stays null under the title-only constructor, which is why setMediaData checks it before use.
	 */
	NBCatMediaIDOptionBox mediaIDPickList;

	// Preferred width for word-wrap labels.
	int wwWidth;

	Frame myFrame;

	private Launch launch;

	/**
	 * A message dialog that centers itself on the given parent window
	 * when shown.
	 */
	static class MyDialog extends Dialog {
		private AbstractDestinationMediaData outer;

		/**
		 * Used only to place the dialog; the owner passed to Dialog is the outer object's frame.
		 */
		private Window parent;

		public MyDialog(AbstractDestinationMediaData outer, String msg,
				String title, Window parent) {
			super(outer.getFrame(), title, false);
			this.outer = outer;
			this.parent = parent;

			WordWrapLabel msgDia = new WordWrapLabel(msg);
			msgDia.setPreferredWidth(300);
			add(msgDia, "Center");
			setSize(400, 400);
		}

		public void setVisible(boolean b) {
			if (b) {
				// Place this in the middle of the parent.
				Rectangle parentBounds = parent.getBounds();

				Rectangle dialogBounds = getBounds();

				// Centers on the parent. For example, parent x=100 and width=800 with dialog
				// width=400 gives x = 100 + (800 - 400) / 2 = 300; a dialog wider than its parent
				// lands left of the parent's edge.
				setLocation(
						parentBounds.x + ((parentBounds.width - dialogBounds.width) / 2),
						parentBounds.y + ((parentBounds.height - dialogBounds.height) / 2));
			}

			super.setVisible(b);
		}
	}

	/**
	 * A constructor for use when a media ID picklist is neither needed nor
	 * wanted.
	 * 
	 * @param dialogTitle
	 * @param si
	 */
	public AbstractDestinationMediaData(String dialogTitle, ServerInfo si) {
		// Leaves mediaIDInfo, launch and mediaIDPickList null and wwWidth 0, so none of the
		// server-loading or picklist members are set up.
		this.dialogTitle = dialogTitle;
		serverInfo = si;
		createStrings();
		createMediaPathname();
		addComponents();
	}

	/**
	 * A constructor.
	 * 
	 * @param mediaIDInfo
	 * @param si
	 * @param launch
	 */
	public AbstractDestinationMediaData(NBGetMedia mediaIDInfo, ServerInfo si,
			Launch launch) {

		this(mediaIDInfo, "", si, launch, 0);
	}

	public AbstractDestinationMediaData(NBGetMedia mediaIDInfo, ServerInfo si,
			Launch launch, int wwWidth) {
		this(mediaIDInfo, "", si, launch, wwWidth);
	}

	/**
	 * A constructor.
	 * 
	 * @param mediaIDInfo
	 * @param dialogTitle
	 * @param si
	 * @param launch
	 * @param wwWidth
	 */
	public AbstractDestinationMediaData(NBGetMedia mediaIDInfo,
			String dialogTitle, ServerInfo si, Launch launch, int wwWidth) {
		this.mediaIDInfo = mediaIDInfo;
		this.dialogTitle = dialogTitle;
		serverInfo = si;
		this.launch = launch;
		this.wwWidth = wwWidth;
		createStrings();
		createMediaPathname();
		mediaIDPickList = new NBCatMediaIDOptionBox();
		// Each onSelect from the picklist starts a full reload of the media list from the server
		// under a progress message.
		mediaIDPickList
				.addColumnizedOptionBoxListener(new ColumnizedOptionBoxListener() {
					public void onSelect(ColumnizedOptionBox cob) {
						updateMediaIDPickList();
					}
				});
		addComponents();
	}

	/**
	 * Descendants needs to implment this.
	 */
	abstract Frame getFrame();

	void showErrorDialog(String text) {
		AttentionDialog dlg = new AttentionDialog(getFrame(), text, dialogTitle);
		AttentionDialog.resizeDialog(dlg);
		dlg.setVisible(true);
	}

	/**
	 * Descendants needs to implment this.
	 */
	abstract void addComponents();

	/**
	 * Descendants needs to implement this for gui setup.
	 */
	abstract void createMediaPathname();

	/**
	 * Descendants needs to implement this for gui gets.
	 * 
	 * @return Container the container for the destination media components.
	 */
	abstract Container getDestinationMediaInputPanel();

	private void createStrings() {

		mediaTypes = new String[3];
		mediaTypes[0] = LocalizedStrings.MEDIA_NONE_TEXT;
		mediaTypes[1] = LocalizedStrings.MEDIA_DISK_TEXT;
		mediaTypes[2] = LocalizedStrings.MEDIA_MANAGER_TEXT;
	} // createStrings

	abstract void setMediaPathnameText(String text);

	abstract String getMediaPathnameText();

	private boolean headerSet = false;

	public void setMediaData(String ID, int iMediaType, int iMediaDensity,
			boolean currentConfiguration) {
		debugPrintln(8, "setMediaData(): " + "" + "ID = " + ID + ", "
				+ "iMediaType = " + iMediaType + ", " + "iMediaDensity = "
				+ iMediaDensity + ", " + "currentConfiguration = "
				+ currentConfiguration);

		// Set the media type.
		mediaType = iMediaType;

		// Clears old state first, so switching types leaves no stale path or selection, nor a
		// stale configured ID when a current configuration is loaded.
		if (mediaPathname != null) {
			setMediaPathnameText("");
		}
		if (mediaIDPickList != null) {
			mediaIDPickList.clearSelection();
			if (currentConfiguration) {
				mediaIDPickList.clearConfiguredID();
				setConfiguredID(null);
			}
		}

		// 1 = disk, 2 = media manager
		if (iMediaType == 1) {
			if (mediaPathname != null) {
				setMediaPathnameText(ID);
			}
		} else if (iMediaType == 2) {
			if (currentConfiguration) {
				// A null or whitespace-only ID leaves nothing configured.
				if (ID != null && !ID.trim().equals("")) {
					DensityType densityType = DensityType
							.getDensityType(iMediaDensity);
					// An unknown density code gives an empty density string instead of failing.
					String density = (densityType == null ? ""
							: densityType.getIdentifier());
					mediaIDPickList.setConfiguredID(ID, density, true);
					setConfiguredID(ID);
				}
			}
		}

		// Runs for every type code, including 0 and codes outside 0 to 2.
		updateInputPanels(iMediaType);
	}

	private void setConfiguredID(String mediaID) {
		configuredID = mediaID;
	} // setConfiguredID

	String getConfiguredID() {
		return configuredID;
	} // getConfiguredID

	void clearMediaIDPickList() {
		mediaIDPickList.removeAllItems();
	} // clearMediaIDPickList

	// ////////////////////////////////////////////////////////////

	/**
	 * Converts a "long" expiration date in seconds to a **String**;
	 * non-positive values yield the "never" text.
	 */
	String longToDateText(long date) {
		// Seconds are scaled to milliseconds, so 86400 becomes 86,400,000 ms, one day after the
		// epoch; zero or negative values give the never text.
		if (date > 0L)
			return ResourceTranslator.formatDateTime(new Date(date * 1000));

		else
			return LocalizedStrings.MEDIA_NEVER;
	}

	// ////////////////////////////////////////////////////////////

	public abstract void setMediaTimes(long expiration, long mpxExpiration);

	public abstract void setMediaTimes(long expiration, long mpxExpiration,
			boolean netbackup);

	public int getMediaType() {
		return mediaType;
	}

	public String getMediaID() {

		// Type 2 needs the picklist, which the title-only constructor does not create.
		if (getMediaType() == 2) {
			return mediaIDPickList.getSelectedMediaID();
		} else if (getMediaType() == 1) {
			return getMediaPathnameText();
		} else {
			return "";
		}

	} // getMediaID

	/**
	 * Set focus to media pathname field
	 */
	public void setFocusMediaPathname() {
		mediaPathname.requestFocus();
	} // setFocusMediaPathname

	/**
	 * Set focus to OptionBox
	 */
	public void setFocusMediaID() {
		mediaIDPickList.requestFocus();
	} // setFocusMediaID

	public String getMediaDensity() {
		if (getMediaType() == 2) {
			return mediaIDPickList.getSelectedMediaDensity();
		} else {
			return "";
		}
	} // getMediaDensity

	// ////////////////////////////////////////////////////////////

	abstract void updateInputPanels(int iMediaType);

	private boolean showMeAgain = true;

	private AttentionDialog keepCurrentConfiguredIDDialog;

	// ////////////////////////////////////////////////////////////

	private void debugPrintln(String s) {
		Debug.println(8, "AbstractDestinationMediaData-> " + s,
				true);
	}

	private void debugPrintln(int level, String s) {
		Debug.println(level, "AbstractDestinationMediaData-> " + s, true);
	}

	abstract Window getMyParent();

	private Window myParent;

	/**
	 * Caches the first Window found above the component. Once one is found, it is returned without
	 * walking again; while none is found, the walk repeats on each call.
	 */
	Window getMyParent(Component me) {
		if (myParent == null) {
			// Walk up the containment hierarchy to the first
			// enclosing window.
			Component c = me.getParent();

			while (c != null) {
				if (c instanceof Window) {
					myParent = (Window) c;
					break;
				} else {
					c = c.getParent();
				}
			}
		}
		return myParent;
	}

	/**
	 * Falls back to the frame when no parent window is known, and does nothing when both are null.
	 */
	public void setWaitCursor(boolean wait) {
		Component myParent = getMyParent();
		if (myParent == null) {
			myParent = getFrame();
		}
		if (myParent != null) {
			if (wait) {
				myParent.setCursor(Cursor
						.getPredefinedCursor(Cursor.WAIT_CURSOR));
			} else {
				myParent.setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	/**
	 * Loads the server's media list into mediaIDInfo and reports through the outer fields rather
	 * than return values, so those fields must be reset before each use.
	 */
	class NBGetMediaProgressWorker implements LoadInProgressWorker {
		public void loadData() {
			loadData("", null);
		}

		/**
		 * Only the three listed exceptions are recorded, each storing its message and setting
		 * errOccurred; any other exception propagates to the caller.
		 */
		public void loadData(String text, Object userData) {
			try {
				mediaIDInfo.readCurrentData(serverInfo); // get media
															// list
			} catch (DataDownloadException e) {
				loadStatusMessage = e.getFormattedErrorMessage();
				errOccurred = true;
			} catch (ServerException se) {
				loadStatusMessage = se.getErrorMsg();
				errOccurred = true;
			} catch (UnexpectedOutputException uoe) {
				loadStatusMessage = uoe.getFormattedErrorMessage();
				errOccurred = true;
			}
		}

		/**
		 * Records the cancel, which updateMediaIDPickList checks, and reconnects serverInfo to the
		 * server.
		 */
		public void interrupted() {
			loadInterrupted = true;
			serverInfo.connectToServer();
		}

		/**
		 * After an error nothing changes; otherwise it processes the data, and fills the picklist
		 * only when the last caller asked for items.
		 */
		public void finished() {
			if (!errOccurred) {
				mediaIDInfo.processServerData();
				if (addItems) {
					mediaIDPickList.setItems(mediaIDInfo.mediaInfoList);
				}
			}
		}
	}

	boolean addItems = true;

	boolean errOccurred = false;

	boolean loadInterrupted;

	String loadStatusMessage;

	private NBGetMediaProgressWorker getMediaIDWorker;

	private LoadInProgressMessage loadPending;

	/**
	 * Loads on the calling thread through loadData alone, with no progress message and no call to
	 * finished, so it processes the data itself and never fills the picklist.
	 */
	public String[] refreshMediaIDInfo() {
		setWaitCursor(true);
		addItems = addItems;
		errOccurred = false;

		if (getMediaIDWorker == null) {
			getMediaIDWorker = new NBGetMediaProgressWorker();
		}
		getMediaIDWorker.loadData();
		if (errOccurred) {
			// Errors go to a non-modal dialog, and the method still returns whatever mediaInfoList
			// holds.
			new NonModalAttentionDialog(getFrame(), loadStatusMessage,
					dialogTitle, getMyParent(), true).setVisible(true);
		} else {
			mediaIDInfo.processServerData();
		}

		setWaitCursor(false);

		return mediaIDInfo.mediaInfoList;
	}

	public void updateMediaIDPickList() {
		updateMediaIDPickList(true, true);
	}

	/**
	 * Returns the new media list, or null after an error or a cancel. addItems decides whether
	 * finished fills the picklist, and startPicklist decides whether a failed or cancelled load
	 * cancels the picklist.
	 */
	public String[] updateMediaIDPickList(boolean addItems, boolean startPicklist) {
		this.addItems = addItems;
		String[] returnVal = null;
		errOccurred = false;
		loadInterrupted = false;

		// A new progress message is built on each call, while the worker is created once and
		// reused.
		loadPending = new LoadInProgressMessage(getFrame(), true, true);

		if (getMediaIDWorker == null) {
			getMediaIDWorker = new NBGetMediaProgressWorker();
		}
		// The flags set by the worker are read right after startLoad returns. A cancel takes
		// precedence over an error, so no error dialog appears after a cancel.
		loadPending.startLoad(serverInfo.currentServer, null, getMediaIDWorker);

		// don't want to get any of this after a cancelation
		if (!loadInterrupted) {
			if (errOccurred) {
				// undo the picklist if need be
				if (startPicklist) {
					mediaIDPickList.cancel();
				}
				showErrorDialog(loadStatusMessage);
			} else {
				// mark the pick list as updated and return the data
				serverInfo.updatedPickList = true;
				// serverInfo.updatedPickList is set only on this success path.
				returnVal = mediaIDInfo.mediaInfoList;
			}
		} else {
			if (startPicklist) {
				mediaIDPickList.cancel();
			}
		}

		return returnVal;
	}
}
