/*
 * Callback that receives the new value of an AmtrState.
 */
package vrts.nbu.admin.amtr;

interface AmtrStateListener {

    public void stateChanged(boolean newState);

}
