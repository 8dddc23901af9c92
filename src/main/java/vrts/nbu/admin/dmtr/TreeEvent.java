package vrts.nbu.admin.dmtr;

import java.util.EventObject;

import vrts.common.utilities.CommonTreeNode;

/**
 * A TreeEvent is used to notify interested 
 * parties that the selected tree node has changed.
 */
class TreeEvent extends EventObject {


	//
	// ==================== member variables ====================
	//

	/**
	 * The node that caused the event is here.
	 * May be null.
	 */
	private CommonTreeNode treeNode;



	//
	// ==================== public methods ====================
	//

	/**
	 * Constructor. 
	 *
	 * @param source The object that originated the event.
	 */
	public TreeEvent (Object source) {
		super(source);
	} // ()


	/**
	 * Constructor. 
	 *
	 * @param source The object that originated the event.
	 */
	public TreeEvent (Object source, CommonTreeNode treeNode) {
		// treeNode may be null; the one-argument constructor always leaves it null.
		super(source);
		this.treeNode = treeNode;
	} // ()




	/**
	 * Direct access to the node that may have 
	 * caused this event. 
	 *
	 * @return the actual node for this event.  May be null.
	 */
	public CommonTreeNode getNode() {
		return treeNode;
	} // getNode()




	/**
	 * Get the object that is linked to the node 
	 * that may have caused this event. 
	 *
	 * @return the user object of the selected node  May be null.
	 */
	public Object getNodeObject() {
		Object result = null;
		if (treeNode != null) {
			result = treeNode.getUserObject();
		} // if
		return result;
	} // getNodeObject()






	/**
	 * Debug function fetches a string representing 
	 * this object.
	 */
	public String toString() {
		String result = "MM.TreeEvent=[";
		result += " treeNode=";
		// getText() is used only for this debug string; a null node prints as an empty value.
		result += (treeNode == null ? "" : treeNode.getText());
		result += "]";
		return result;
	} // toString()


} // TreeEvent
