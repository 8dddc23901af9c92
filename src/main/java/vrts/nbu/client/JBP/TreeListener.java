/*
 * Listener interface whose doUpdate receives a string update.
 */
package vrts.nbu.client.JBP;

import java.util.EventListener;

public interface TreeListener extends EventListener
{

	public abstract void doUpdate(String s);
}
