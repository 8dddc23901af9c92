package vrts.nbu.admin.dmtr;

import java.util.EventListener;

/**
 * Notify listeners whenever a node in a tree has changed. 
 */
interface TreeListener extends EventListener {


	/**
	 * Notify whoever cares that the selected 
	 * node of a tree has changed.
	 *
	 * @param e The tree event that generated this notification. 
	 */	
	public void treeNodeSelected(TreeEvent e);



	/**
	 * Notify whoever cares that a new tree has been loaded.
	 *
	 * @param e The tree event that generated this notification. 
	 */	
	public void treeNodeLoaded(TreeEvent e);



} // TreeListener
