/*
 * Builds the wizard's closing panel: a title, text, an exit hint and one button. The button's
 * clicks go to the ActionListener passed to the constructor, which lets the main wizard handle the
 * button.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

public class PanelEnd extends VolumeWizardPanel {
   private static final int LEFT_INSET = 20;
   private CommonImageButton configMoreButton;

   public PanelEnd(ActionListener mainVolumeWizard) {
      super(7, LocalizedConstants.LB_MedPanelEnd_Title, null, LocalizedConstants.LB_MedPanelEnd_Text,
            -1, null, vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish, true);
      this.debugHeader = "MM.medwiz.PanelEnd";
      this.setCenterComponent(this.createButtonPanel());
      // The button only exists after createButtonPanel() has run on the line above, so the
      // listener must be added after that call.
      this.configMoreButton.addActionListener(mainVolumeWizard);
   }

   private Panel createButtonPanel() {
      Panel p = new Panel();
      p.setLayout(new GridBagLayout());
      this.configMoreButton = new CommonImageButton(LocalizedConstants.LB_MedPanelEnd_0);
      // The 20-pixel left inset here matches LEFT_INSET.
      VolumeWizardUtil.constrain(this.configMoreButton, p, 10, 0, new Insets(0, 20, 0, 0), 1.0D, 1.0D, 0, 0);
      return p;
   }

   /**
    * Finish is always allowed on this panel.
    */
   public boolean canFinishHere() {
      return true;
   }
}
