/*
 * A BackupFileObject shown with one shared drive icon instead of its tree node's image; the icon
 * loads once per class and stays null if loading throws.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BackupDriveObject extends BackupFileObject implements LocalizedConstants {

	private static ImageIcon fixedDrive = null;

	static {
		try {
			fixedDrive = new ImageIcon(URL_TR_DIR_DRIVE);
		} catch (Exception e) {
		}
	}

	public BackupDriveObject(String lsline, String thisPath, int selState) {
		super(lsline, thisPath, selState);
	}

	public BackupDriveObject(String thisPath, String thisFile) {
		super(thisPath, thisFile);
	}

	public ImageIcon getImage() {
		return fixedDrive;
	}

}
