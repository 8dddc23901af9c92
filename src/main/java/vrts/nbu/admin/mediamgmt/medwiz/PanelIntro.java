/*
 * Builds the wizard's opening panel: a word-wrapped lead-in line followed by two bulleted lines,
 * each made of a bullet image and a wrapping label. initialize() replaces the panel text with the
 * intro format filled in with the shared mmHost value. invalidateComponents() invalidates the
 * lead-in and each bullet before delegating to the superclass.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WordWrapPanel;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

public class PanelIntro extends VolumeWizardPanel {
   private static final int LEFT_INSET = 40;
   /**
    * Loaded before the bullet labels are built, because each BullettedLabel reads it from its
    * owner.
    */
   private final Image bulletImage;
   private WordWrapLabel wwLabel1;
   private PanelIntro.BullettedLabel[] bulletLabels;

   public PanelIntro() {
      super(0, "", (String)null, LocalizedConstants.FMT_PanelIntro_Text, 1,
            (Component)null, vrts.nbu.LocalizedConstants.LB_To_begin_click_Next, true);
      this.bulletImage = Util.getImage(LocalizedConstants.URL_GF_bulletCir);
      // Holds exactly two bullets, filled by createCenterPanel().
      this.bulletLabels = new PanelIntro.BullettedLabel[2];
      this.debugHeader = "MM.medwiz.PanelIntro";
      this.setCenterComponent(this.createCenterPanel());
   }

   private Panel createCenterPanel() {
      Panel p = new Panel();
      p.setLayout(new GridBagLayout());
      this.wwLabel1 = new WordWrapLabel(LocalizedConstants.FMT_PanelIntro_0);
      this.setWordWrapLabelSize(this.wwLabel1);
      VolumeWizardUtil.constrain(this.wwLabel1, p, 18, 2, new Insets(0, 0, 0, 0), 1.0D, 0.0D, 0, 1);
      // Each bullet gets the wrap width minus the 40-pixel left inset used in its Insets, so
      // indent plus bullet fit the panel; with maxWordWrapWidth 400 the bullet gets 360.
      this.bulletLabels[0] = new PanelIntro.BullettedLabel(this, LocalizedConstants.FMT_PanelIntro_1,
            this.maxWordWrapWidth - 40);
      VolumeWizardUtil.constrain(this.bulletLabels[0], p, 18, 0, new Insets(0, 40, 0, 0), 1.0D, 0.0D, 0, 1);
      this.bulletLabels[1] = new PanelIntro.BullettedLabel(this, LocalizedConstants.FMT_PanelIntro_2,
            this.maxWordWrapWidth - 40);
      VolumeWizardUtil.constrain(this.bulletLabels[1], p, 18, 0, new Insets(0, 40, 0, 0), 1.0D, 0.0D, 0, 1);
      return p;
   }

   private WordWrapPanel createWarningPanel(String text) {
      WordWrapPanel p = new WordWrapPanel(vrts.LocalizedConstants.URL_GF_warning,
            null, text,
            0, 0, 4, false, new Insets(0, 0, 0, 0), 3);
      p.setWidth(this.maxWordWrapWidth);
      return p;
   }

   /**
    * Ignores initObj and fills the intro format with VolumeWizardPanel.mmHost, so that value
    * should be set before the panel is shown.
    */
   public void initialize(Object initObj) {
      this.setText(VolumeWizardUtil.format(
            LocalizedConstants.FMT_PanelIntro_Text,VolumeWizardPanel.mmHost));
   }

   public void invalidateComponents() {
      this.wwLabel1.invalidate();

      for(int i = 0; i < this.bulletLabels.length; ++i) {
         this.bulletLabels[i].invalidate();
      }

      super.invalidateComponents();
   }

   static class BullettedLabel extends Panel {
      private PanelIntro owner;
      private WordWrapLabel label;

      /**
       * The label gets maxWidth minus the image width, so image and text together span maxWidth;
       * for example 360 and a 10-pixel bullet give a 350-pixel label. The image sits West and the
       * text East.
       */
      public BullettedLabel(PanelIntro owner, String text, int maxWidth) {
         this.owner = owner;
         this.owner = owner;
         this.setLayout(new BorderLayout());
         ImageCanvas iCanvas = new ImageCanvas(owner.bulletImage, this);
         this.label = new WordWrapLabel(text);
         this.label.setSize(maxWidth - iCanvas.getSize().width, 1);
         this.add(iCanvas, "West");
         this.add(this.label, "East");
      }

      public void invalidateComponents() {
         this.label.invalidate();
      }
   }
}
