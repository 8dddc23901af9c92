package vrts.common.utilities;

import javax.swing.event.EventListenerList;

/**
 * List of (listener class, listener) pairs; getListenerList() returns them
 * flattened as class, listener, class, listener...
 */
public class CommonEventListenerList extends EventListenerList
{
}
