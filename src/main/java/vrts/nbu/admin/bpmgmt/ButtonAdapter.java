package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// abstract class that ignores button clicks
//   while event handling is in progress
public abstract class ButtonAdapter implements ActionListener
{
	// super implementation, override buttonClicked to get
	//   the actual impl.
	public void actionPerformed(ActionEvent event)
	{
		// setBusy returns the previous state, so a click that arrives while a handler runs is
		// dropped, not queued.
		if(!setBusy(true))
		{
			// wasn't busy, so ...
   try {
   buttonClicked(event);
   } finally {
   setBusy(false);
   }
		}
	}
	
 // button was just clicked, override with actual implementation
 abstract void buttonClicked(ActionEvent event);
 
 ////////
 // private implementation
 
 private boolean busyState=false;
 
 // returns previous value
	private boolean setBusy(boolean state)
	{
		synchronized(this)
		{
			boolean oldState=busyState;
			busyState=state;
   return oldState;
		}
	}
}
