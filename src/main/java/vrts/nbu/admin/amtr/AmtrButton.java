/*
 * AWT button whose enabled state follows the stateChanged notifications.
 */
package vrts.nbu.admin.amtr;

import java.awt.Button;

class AmtrButton extends Button implements AmtrStateListener {

   public AmtrButton( String label ) {
     super( label );
   }

   public void stateChanged (boolean enabled) {
      this.setEnabled(enabled);
   }

}
