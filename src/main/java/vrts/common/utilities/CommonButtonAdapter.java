package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that drops clicks arriving while a previous click is still being handled.
 */
public abstract class CommonButtonAdapter
	implements ActionListener
{


	public void actionPerformed(ActionEvent event)	{


		// perform the actions that springs from a click on this button.
		if ( !setBusy( true ) ) {
			try {
				buttonClicked(event);
			} finally {
				// Runs even if buttonClicked throws, so the adapter does not stay busy.
				setBusy( false );
			}
		}
	}



	/**
	 *  User must implement this method.
	 */
	protected abstract void buttonClicked(ActionEvent   event );



	//
	// if setBusy returns false, then the user is allowed
	// continue with buttonClicked(), else if its true,
	// buttonClicked is not performed, thus eliminating the
	// chances of multiple clicks.
	//
	private boolean busyState=false;

	private boolean setBusy(boolean state) {
		boolean oldstate;
		// Reads and sets the flag in one step, so two concurrent clicks cannot both see it idle.
		synchronized(this) {
			oldstate = busyState;
			busyState = state;
		}
		return oldstate;
	}

}
