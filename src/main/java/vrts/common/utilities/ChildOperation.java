package vrts.common.utilities;

import java.awt.Point;

/**
 * This interface defines the methods of an operation that can be launched
 * as a child operation and reports its outcome to listeners.
 */
public interface ChildOperation extends ChildOperationConstants
{
	/**
	 * This method adds the appropriate watcher/listener to the operation
	 * so it knows when the operation completed successfully or has failed.
	 * @param listener the listener to add
	 */
	void addChildOperationListener(ChildOperationListener listener);
	
	/**
	 * This method removes the appropriate watcher/listener from the operation
	 * so it does not hold a reference to the listener.
	 * @param listener the listener to remove
	 */
	void removeChildOperationListener(ChildOperationListener listener);

	/**
	 * This method sets the location of the operation to the passed in Point.
	 * @param location the new location
	 */
	void setLocation(Point location);
	
	/**
	 * This method starts the operation.
	 * @param returnCodeKey to set on the operation so the operation can send us
	 * pertinent information
	 * @param type the kind of start requested
	 */
	void startChildOperation(Object returnCodeKey, int type);
}
