/*
 * Boolean value that notifies its listeners only when it actually changes; a newly added listener
 * is told the current value at once.
 */
package vrts.nbu.admin.amtr;

import java.util.Vector;

class AmtrState {

    boolean state;
    Vector listeners = new Vector();


    public AmtrState(boolean state) {
	setState(state);
    }

    public boolean getState() {
	return state;
    }

    public void setState(boolean state) {
	// Setting the same value does nothing, so setState never sends a listener a repeated value.
	if (this.state != state) {
	    this.state = state;
	    notifyListeners();
	}
    }

    public void addStateListener(AmtrStateListener listener) {
	listeners.addElement(listener);
	listener.stateChanged(state);
    }

    private void notifyListeners() {
	for (int i=0; i < listeners.size(); i++) {
	    AmtrStateListener listener = (AmtrStateListener)listeners.elementAt(i);
	    listener.stateChanged(state);
	}
    }
}
