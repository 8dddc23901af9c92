package vrts.nbu.admin.mediamgmt.devwiz;

import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeUserObject;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * A drive element address of a robot, shown as a node in the
 * configuration tree, optionally holding the drive at that address.
 */
public class SlotObject implements CommonTreeUserObject, MediaMgmtConstants {

  public int address;

  /** Reference to the drive which actively
	  occupies this slot.
   */
  public TapeDriveInfo drive;


  private CommonTreeNode node;
  public boolean remotelyAttachedDrive = false;



  /**
	* Create a new slot object.

	* @param   address	int which identifies the slot's address on the robot
  */
  public SlotObject(int address) {
	this.address = address;

  }//SlotObject() - constructor

  /**
   * Passing null empties the address again, so the label falls back to the remote or unused text.
   */
  public void setDrive( TapeDriveInfo drive_) {

	this.drive = drive_;
  }

  /**
	The text is derived from the slot's state; this does nothing.
  */
  public void setText(String s) {
  }



  /**
	@return the text to display in the tree for this slot
  */
  public String getText() {

	// The label is rebuilt on every call, so it follows later changes to the drive or the flag.
	return( getDisplayName() );

  }//getText()

  /**
	Builds the display name: the drive address, followed by the drive's
	name, or a note that the address is remotely attached or unused.

	@return		the display name
  */
  public String getDisplayName() {

	StringBuffer sb= new StringBuffer(200);


	// <Slot Addr>
	sb.append(	Localizer.format( LocalizedConstants.FMT_Drive_numArg,
								  Integer.toString(address) ));
	sb.append(" ");

	// <Drive>
	if (drive != null) {
	  // A set drive always wins over the remotelyAttachedDrive flag, which only matters while no
	  // drive is set.
	  sb.append( ConfigTree.getDisplayName( drive ));
	} else
	  if (remotelyAttachedDrive == true) {
		sb.append(LocalizedConstants.TR_remotely_attached_drive);
	  } else {
		sb.append(LocalizedConstants.TR_unused_element_address);
	  }


	return sb.toString();

  }//getDisplayName()





  public String toString() {

	// Unlike getDisplayName, this shows "<empty>" for any null drive, even a remotely attached
	// one.
	return "SLOT("+ address +") "
	  + ( (drive == null) ? "<empty>" : ConfigTree.getDisplayName(drive) );
  }//toString()


  public String toString(boolean yield) {

	return "SLOT("+ address +") "
	  + ( (drive == null) ? "<empty>" : drive.toString(yield) );

  }//toString(boolean)


  // <*>CommonTreeUserObject interface methods


  public void setCommonTreeNode( CommonTreeNode ctn) {
	this.node = ctn;
  }

  /**
   * Null until setCommonTreeNode is called.
   */
  public CommonTreeNode getCommonTreeNode() {
	return this.node;
  }



}//SlotObject
