package vrts.nbu.admin.mediamgmt;

import java.util.BitSet;

/**
* Supplies methods/argument information that is needed by classes
* that access volumes data displayed in a Media Management GUI.
*/
public interface RefreshArgumentSupplier extends ArgumentSupplier {

  /**
   * Identifies whether or not the specified Media Manager server is recognized as
   * a known device host.
   */
  public boolean isRecognized(String hostname);

  /**
   * Allows caller to specify whether or not the specified Media Manager server is 
   * a recognized device host.
   */
  public void setRecognized(String hostname, boolean recognized);


  /**
   * Appends the specified MediaManager server.
   * @param info MediaManagerInfo.
   */
  public void appendMediaManager(MediaManagerInfo info);


  /**
   * Displays the list of volumes for one or more Media Manager servers.
   * @param mmInfo Array of MediaManagerInfo objects that correspond to the
   *        data that should be displayed.
   */
  public void display(MediaManagerInfo[] mmInfo);

  /**
   * Refreshes the Volumes display associated with the specified DeviceHostInfo object.
   */
  public void refreshDisplay(DeviceHostInfo dh);

  /**
   * Refreshes device host data corresponding to the specified bit set.
   */
  public void refreshDisplay(MediaManagerInfo mmInfo, BitSet validBitSet);

}
