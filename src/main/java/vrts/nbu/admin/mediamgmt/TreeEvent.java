package vrts.nbu.admin.mediamgmt;

import java.util.EventObject;

import vrts.common.utilities.CommonTreeNode;

/** This object is fired by the tree for a node event.
  */
class TreeEvent
    extends EventObject {
    
    private VolumeFilter filter;
    private CommonTreeNode treeNode;
    
    /**
     * This constructor leaves both the filter and the tree node null.
     */
    public TreeEvent(Object renderTarget) {
        this(renderTarget, null);
    }
    /** * Constructor which takes two arguments.
      * @param eventSource  The source of this event.
      * @param volumeFilter  The VolumeFilter that is associated with this
      *  event.
      */
    public TreeEvent(Object eventSource,
                     VolumeFilter volumeFilter) {
        // The tree node stays null here, so getNode() returns null for events built this way.
        super(eventSource);
        filter = volumeFilter;
    }
    public TreeEvent(Object eventSource,
                     CommonTreeNode node,
                     VolumeFilter volumeFilter) {
        super(eventSource);
        treeNode = node;
        filter = volumeFilter;
    }
    /** * get the VolumeFilter object that is associated with this event. */
    public VolumeFilter getVolumeFilter() {
        return filter;
    }
    /** * get the tree node that is associated with this event. */
    public CommonTreeNode getNode() {
        return treeNode;
    }
    
    public String toString() {
        String ret;
        ret =  "MM.TreeEvent=[";
        ret += "volumeFilter=" + filter;
        // A null node is shown as an empty string so that toString() never fails, while a null
        // filter prints as "null".
        ret += " treeNode=" + (treeNode == null ? "" : treeNode.getText());
        ret += "]";
        return ret;
    }
}
