package vrts.nbu.admin.sumgmt;

public final class MomInfo extends MasterServerInfo {

  vrts.common.utilities.CommonTreeNode allMediaServersNode;

  /**
   * Constructor of this class
   * @param hostname
   */
  public MomInfo(String hostname) {
    // The "all media servers" node is built only in MOM mode; otherwise getAllMediaServersNode()
    // returns null.
    super(hostname, "all-storage-units-mom");

    if (SUMgmt.inMOMmode) {
        try {
            allMediaServersNode = vrts.common.utilities.CommonTreeNode.getInstance();

          // Associate custom information with the tree node
            allMediaServersNode.setUserObject(new AllMediaServersNode(this));

            // Set icon for this node
            allMediaServersNode.setImage(vrts.nbu.MOM.getAllSlaveServersImage());

            // Set name for this node
            allMediaServersNode.setText(vrts.nbu.admin.sumgmt.Localizer.localizeTree("all-media-servers", hostname));
        }
        catch (Exception e) {
            // A failure here is logged and the object is still created, possibly with a partly set
            // up or null node.
            e.printStackTrace(vrts.common.utilities.Debug.out);
            errorPrint("MomInfo() - ERROR during construction");
        }
    }
  }

    /** Used to retrieve the "all media servers" node */
    public vrts.common.utilities.CommonTreeNode getAllMediaServersNode() {
        return allMediaServersNode;
    }

  /**
   * The log prefix names MasterServerInfo, not MomInfo.
   */
  private static void debugPrint(String msg) {
    vrts.common.utilities.Debug.println(8, "SU.MasterServerInfo-> " + msg, true);
  }

  private static void errorPrint(String err) {
    vrts.common.utilities.Debug.println(4, "SU.MasterServerInfo-> " + err, true);
  }

} // class MomInfo
