/*
 * Constants shared by the volume configuration wizard and its panels: the contiguous panel IDs
 * that the wizard uses for getPanel lookups and its cleanup loop, fixed placeholder strings, inset
 * sizes, and localized images. Because the wizard class implements this interface, its code uses
 * the names without qualification.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.Image;
import java.awt.Insets;

import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;

public 
interface VolumeConfigWizardConstants 
		  extends MediaMgmtConstants
{
	// PANEL IDs
	public static final int VOL_WIZ_PANEL_INTRO                  = 0;
	public static final int VOL_WIZ_PANEL_DEVICE_TREE            = 1;
	public static final int VOL_WIZ_PANEL_MORE_DRIVE_TYPES       = 2;
	public static final int VOL_WIZ_PANEL_ROBOT_INV              = 3;
	public static final int VOL_WIZ_PANEL_ROBOT_INV_RESULTS      = 4;
	public static final int VOL_WIZ_PANEL_CLEANING               = 5;
	public static final int VOL_WIZ_PANEL_STANDALONE             = 6;
	public static final int VOL_WIZ_PANEL_END                    = 7;
	/**
	 * The IDs run from 0 without gaps, so End + 1 gives the panel count, 8.
	 */
	public static final int NUM_VOL_WIZ_PANELS              = VOL_WIZ_PANEL_END + 1;
	
	/**
	 * At -1 it sits outside the ID range 0 to 7, so it cannot be mistaken for a panel.
	 */
	public static final int DETERMINE_NEXT_PANEL_DYNAMICALLY = -1;

	public static final String dummyHost			= "Dummyhost.enoughroom";
	public static final String dummyRobot			= "FAKE ROBOT -- ENOUGH ROOM";
	public static final String dummyType			= "fak";
	public static final String dummyVolDBHost 		= "VOLUMEDBHOST.enoughroom";
	public static final String dummyDeviceHost		= "DEVICEHOST.enoughroom";

	// Convenience
	public static final Insets NO_INSETS            = new Insets(0, 0, 0, 0);
	
	// MAGIC NUMBERS
	public static final int INSET1					= 1;
	public static final int INSET5					= 5;
	public static final int INSET8					= 8;
	public static final int INSET13					= 13;
	public static final int INSET15					= 15;
	public static final int INSET20					= 20;
	public static final int INSET25                 = 25;
	public static final int INSET100                = 100;

	/**
	 * The array order is type, volume database host, device host.
	 */
	public static final String[] dummySAtextargs = new String[] {
										dummyType, dummyVolDBHost, dummyDeviceHost};

	public static final String refreshImage         = LocalizedConstants.GFl_refresh_anim;
	public static final Image checkmark             = Localizer.IMAGE_GFs_checkmark;
	public static final Image warningImage          = Localizer.IMAGE_GF_warning;
	public static final Image infoImage             = Localizer.IMAGE_GF_info;
}
