package vrts.nbu.admin.mediamgmt;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens to a checkbox: when the checkbox gets selected, the target
 * component is enabled or disabled, as given when this listener was made.
 */
class ComponentEnabler implements ItemListener
{
    private Component target;
    private boolean enable;

    public ComponentEnabler(Component target, boolean enable)
    {
	this.target = target;
	this.enable = enable;
    }

    /**
     * Only SELECTED events act. A deselection is ignored, because the box that becomes selected in
     * the same group runs its own listener.
     */
    public void itemStateChanged(ItemEvent e)
    {
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    target.setEnabled(enable);
	}
    }
}
