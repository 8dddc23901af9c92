/*
 * Draws each node of a device configuration tree with a two-part icon: a check box showing the
 * device's config state, then a device image. The tree value is unwrapped twice, from
 * DefaultMutableTreeNode to CommonTreeNode to the payload, and the payload's type picks both
 * icons. The images are loaded once, shared by all renderers, and one composite icon per renderer
 * is refilled on every call.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

public class ConfigTreeCellRenderer extends DefaultTreeCellRenderer implements MediaMgmtConstants {
  protected static ImageIcon checkedIcon;
  protected static ImageIcon uncheckedIcon;
  protected static ImageIcon disabledBoxIcon;
  protected static ImageIcon drivesIcon;
  protected static ImageIcon driveIcon;
  protected static ImageIcon slotIcon;
  protected static ImageIcon robotIcon;
  protected static ImageIcon mhdriveIcon;
  
  /**
   * Refilled on each render call; both halves are always set, even to null, so no icon carries
   * over from the row drawn before.
   */
  CompositeIcon reusableIcon = new CompositeIcon();

  
  static  {
	// If an image fails to load, the trace goes to Debug.out and the icons not yet assigned stay
	// null.
	try {  
	  drivesIcon = new javax.swing.ImageIcon(MMLocalizedConstants.URL_GFs_tape_drives);
      driveIcon = new javax.swing.ImageIcon(MMLocalizedConstants.URL_GFs_tape_drive);
	  // Slots reuse the single tape drive image rather than having their own.
	  slotIcon = new javax.swing.ImageIcon(MMLocalizedConstants.URL_GFs_tape_drive);
	  mhdriveIcon = new javax.swing.ImageIcon(LocalizedConstants.URL_GFs_mhdrive);
	  robotIcon = new javax.swing.ImageIcon(LocalizedConstants.URL_GFs_robot);
      checkedIcon = new javax.swing.ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);
      uncheckedIcon = new javax.swing.ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
      disabledBoxIcon = new javax.swing.ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_UNMARK);
	} catch (Exception e) {
		e.printStackTrace(Debug.out);
	}
  }
  

  public Component getTreeCellRendererComponent(JTree tree,
      Object value, boolean sel, boolean expanded, boolean leaf,
      int row, boolean hasFocus) {
	  // The superclass sets text, colors and a default icon; that icon is replaced below only when
	  // the payload sits inside a CommonTreeNode.
	  Component c = super.getTreeCellRendererComponent(tree,
          value, sel, expanded, leaf, row, hasFocus);
 
	  if (value instanceof javax.swing.tree.DefaultMutableTreeNode) {
		final Object k = ((DefaultMutableTreeNode)value).getUserObject();
		if (k != null && k instanceof CommonTreeNode) {
		    final Object o = ((CommonTreeNode)k).getUserObject();
			ImageIcon icon1 = null;
			ImageIcon icon2 = null;
		  
		    if (o == null) {
				icon1 = null;
				icon2 = null;
			} else if (o instanceof MultihostedDriveInfo) {
				MultihostedDriveInfo drive = (MultihostedDriveInfo) o;
				// A configStatus of 0 gives the checked box; any other value, for example 3, gives
				// the unchecked box.
				boolean tmpBool = (drive.configStatus != 0 ? false : true);
				icon1 = tmpBool ? checkedIcon : uncheckedIcon;
				icon2 = mhdriveIcon; 
			} else if (o instanceof TapeDriveInfo) {
				final TapeDriveInfo drive = (TapeDriveInfo)o;
				boolean tmpBool = (drive.configStatus != 0 ? false : true);
				icon1 = tmpBool ? checkedIcon : uncheckedIcon;
				// A tape drive that reports itself as multihosted gets the multihosted image
				// instead of the plain drive image.
				icon2 = (drive.isMultihosted() ? mhdriveIcon : driveIcon);
			} else if (o instanceof RobotInfo) {
				final RobotInfo rob = (RobotInfo)o;
				icon2 = robotIcon;
				boolean tmpBool = (rob.configStatus != 0 ? false : true);
				icon1 = tmpBool ? checkedIcon : uncheckedIcon;
			} else if(o instanceof SlotObject) {
				final SlotObject slot = (SlotObject)o;
				// A slot with no drive gets the disabled box and the plain drive image, since
				// there is no status to show.
				if(slot.drive==null) {
					icon1 = disabledBoxIcon;
					icon2 = driveIcon;
				} else {
					boolean tmpBool = (slot.drive.configStatus != 0 ? false : true);
					icon1 = tmpBool ? checkedIcon : uncheckedIcon;
					icon2 = (slot.drive.isMultihosted() ? mhdriveIcon : driveIcon);
				}				
			}
			// Payloads of any type not matched above leave both halves null, so the composite icon
			// shows nothing.
			reusableIcon.setFirstIcon(icon1);
			reusableIcon.setSecondIcon(icon2);
    		setIcon(reusableIcon);
		} // user object is a CommonTreeNode
	  } // value is a DefaultMutableTreeNode
    // DefaultTreeCellRenderer returns itself as the component, so the setIcon call above changes
    // what is drawn.
    return c;
    } // end of public java.awt.Component getTreeCellRendererComponent(JTree, Object, boolean, boolean, boolean, int, boolean)		

} // end of class ConfigTreeCellRenderer
