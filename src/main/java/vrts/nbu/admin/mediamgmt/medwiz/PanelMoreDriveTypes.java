/*
 * Shows a yes/no question about the type of a robot's first drive and picks the next wizard panel
 * from the answer. initialize() takes the robot's DeviceInfo. It fills the text, question and both
 * checkbox labels with the drive type, and every checkbox change refreshes the bottom hint.
 * nextClicked() sets nextPanel. For Yes it first shows a robot-not-supported message. For No it
 * counts the media types already configured on the robot's volumes and may ask through a
 * Continue/Cancel dialog. The wizard then reads getNextPanel() and getNextArgument(), which
 * returns the same device.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTextArea;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

public class PanelMoreDriveTypes extends VolumeWizardPanel implements ItemListener, ExecuteWizardPanel {
   private JTextArea infoLabel;
   private boolean multipleMediaTypesFound;
   /**
    * Returned by getNextPanel(). initialize() resets it to 3, and nextClicked() sets it to 3, 7 or
    * 1.
    */
   private int nextPanel = 3;
   private WordWrapLabel question;
   private Checkbox yesCheckbox;
   private Checkbox noCheckbox;
   /**
    * Used in the main text and in the bottom hint shown when No is checked. It is empty until
    * initialize() gets a device.
    */
   private String currentRobotName;
   /**
    * Set from initObj and returned unchanged by getNextArgument(). initialize() and cleanup()
    * clear it.
    */
   private DeviceInfo currentDevice;
   private static final int LEFT_INSET_CHECKBOX = 20;
   /**
    * Created on first use in userWantsToContinue() and then reused with new text. cleanup() drops
    * it, so it is rebuilt the next time it is needed.
    */
   private AttentionDialog multipleMediaTypesDialog;
   /**
    * Built in the static block from the text format plus extra strings. The constructor passes it
    * to the superclass as the panel text until initialize() sets the real text.
    */
   private static final String longestText;

   public PanelMoreDriveTypes() {
      super(2, LocalizedConstants.LB_PanelMoreDriveTypes_Title,
            LocalizedConstants.LB_PanelMoreDriveTypes_SubTitle, longestText, -1,
            (Component)null, "", true);
      this.debugHeader = "MM.medwiz.PanelMoreDriveTypes";
      this.setCenterComponent(this.createCenterPanel());
   }

   /**
    * Releases the dialog and device references. initialize() must run again before the panel is
    * used.
    */
   public void cleanup() {
      this.multipleMediaTypesDialog = null;
      this.currentDevice = null;
   }

   private Panel createCenterPanel() {
      Panel p = new Panel();
      p.setLayout(new BorderLayout());
      Panel centerPanel = new Panel();
      centerPanel.setLayout(new GridBagLayout());
      this.question = new WordWrapLabel(
            VolumeWizardUtil.format(LocalizedConstants.FMT_PanelMoreDriveTypes_Text_1, "fak"));
      this.setWordWrapLabelSize(this.question);
      CheckboxGroup group = new CheckboxGroup();
      this.yesCheckbox = new Checkbox(
            VolumeWizardUtil.format(LocalizedConstants.LB_PanelMoreDriveTypes_Yes,
            "fak"), true, group);
      this.noCheckbox = new Checkbox(
            VolumeWizardUtil.format(LocalizedConstants.LB_PanelMoreDriveTypes_No,
            "fak"), false, group);
      // Both boxes report to itemStateChanged(), so switching either way refreshes the bottom
      // hint.
      this.yesCheckbox.addItemListener(this);
      this.noCheckbox.addItemListener(this);
      VolumeWizardUtil.constrain(this.question, centerPanel, 16, 2, new Insets(5, 0, 0, 0),
            (double)1.0F, (double)0.0F, 0, 1);
      VolumeWizardUtil.constrain(this.yesCheckbox, centerPanel, 16, 0, new Insets(0, 20, 5, 0),
            (double)1.0F, (double)0.0F, 0, 1);
      VolumeWizardUtil.constrain(this.noCheckbox, centerPanel, 18, 0, new Insets(0, 20, 0, 0),
            (double)1.0F, (double)0.0F, 0, 1);
      p.add(centerPanel, "Center");
      // The info note sits above the question and checkboxes.
      p.add(this.createInfoPanel(), "North");
      return p;
   }

   private CommonBorderPanel createInfoPanel() {
      CommonBorderPanel infoPanel = new CommonBorderPanel(4);
      infoPanel.setInternalPadding(new Insets(5, 5, 5, 5));
      infoPanel.setLayout(new BorderLayout());
      infoPanel.add(new ImageCanvas(Localizer.IMAGE_GF_infobubble, this), "West");
      // Read-only text area with word-boundary wrapping, sized at 5 rows by 20 columns. It shows
      // the fixed note without a border.
      this.infoLabel = new JTextArea(LocalizedConstants.LB_PanelMoreDriveTypes_Note, 5, 20);

      this.infoLabel.setEditable(false);
      this.infoLabel.setLineWrap(true);
      this.infoLabel.setWrapStyleWord(true);
      this.infoLabel.setBorder(null);
      this.infoLabel.setFont(new Font("Dialog", 0, 12));
      infoPanel.add(this.infoLabel, "Center");
      return infoPanel;
   }

   /**
    * Uses the robot-not-supported format for the message, handing it to the two-argument form.
    */
   private void displayMultiMediaInfoMessage(DeviceInfo robotInfo) {

      this.displayMultiMediaInfoMessage(robotInfo, LocalizedConstants.FMT_VolWiz_RobotNotSupportedByVolWizard_B);
   }

   /**
    * Resets all per-run state and checks Yes again. On a null or non-DeviceInfo argument, or a
    * device with no drives, it logs and returns without updating the texts, so currentDevice may
    * stay null.
    */
   public void initialize(Object initObj) {
      this.currentDevice = null;
      this.nextPanel = 3;
      this.multipleMediaTypesFound = false;
      this.yesCheckbox.setState(true);
      this.currentDevice = null;
      this.currentRobotName = "";
      if (initObj == null) {
         this.errorPrintln("initialize(): ERROR - initObj is null");
      } else {
         try {
            this.currentDevice = (DeviceInfo)initObj;
         } catch (ClassCastException e) {
            this.errorPrintln("initialize(): ERROR - initObj is not a DeviceInfo");
            return;
         }

         this.currentRobotName = this.currentDevice.getDisplayName();
         TapeDriveInfo[] drives;
         // Tape drives take precedence, and optical drives are used only when there are none.
         if (this.currentDevice.hasTapeDrives()) {
            drives = this.currentDevice.getTapeDrives();
         } else {
            if (!this.currentDevice.hasOpticalDrives()) {
               this.errorPrintln("initialize(): ERROR - device has no drives");
               return;
            }

            drives = this.currentDevice.getOpticalDrives();
         }

         DriveType firstDriveType = drives[0].getDriveType();
         // Uses the first drive's type identifier, or the drive's raw driveType field when
         // getDriveType() is null, upper-cased; "abc" becomes "ABC".
         String driveType = (firstDriveType != null ? firstDriveType.getIdentifier() : drives[0].driveType).toUpperCase();
         this.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelMoreDriveTypes_Text,
               new String[]{this.currentRobotName, this.currentDevice.getDeviceHost().getHostname(), driveType}));
         // Rewrites the checkbox and question texts set in the constructor with the actual drive
         // type.
         this.yesCheckbox.setLabel(VolumeWizardUtil.format(LocalizedConstants.LB_PanelMoreDriveTypes_Yes, driveType));
         this.noCheckbox.setLabel(VolumeWizardUtil.format(LocalizedConstants.LB_PanelMoreDriveTypes_No, driveType));
         this.question.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelMoreDriveTypes_Text_1, driveType));
         // Needed because Yes was checked again above, and setState() does not go through
         // itemStateChanged(), so the hint would otherwise keep the previous run's text.
         this.setClickNextText();
      }
   }

   public int getNextPanel() {
      return this.nextPanel;
   }

   public void invalidateComponents() {
      this.infoLabel.invalidate();
      this.question.invalidate();
      this.yesCheckbox.invalidate();
      this.noCheckbox.invalidate();
      super.invalidateComponents();
   }

   public void itemStateChanged(ItemEvent ie) {
      this.setClickNextText();
   }

   /**
    * With No checked the hint names the current robot; otherwise it shows the generic continue
    * text.
    */
   private void setClickNextText() {
      if (this.noCheckbox.getState()) {
         this.setBottomText(
               VolumeWizardUtil.format(LocalizedConstants.LB_PanelMoreDriveTypes_ClickNext_InvRobot, this.currentRobotName));
      } else {
         this.setBottomText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
      }
   }

   /**
    * Nothing runs on start; the work happens in nextClicked().
    */
   public void startExecution() {
   }

   /**
    * Always returns true, so Next always proceeds, and the outcome is carried only by nextPanel.
    * Yes shows the info message and selects 7. No inspects the configured media types.
    */
   public boolean nextClicked() {
      if (this.yesCheckbox.getState()) {
         this.displayMultiMediaInfoMessage(this.currentDevice);
         this.nextPanel = 7;
      } else {
         try {
            Hashtable mediaTypes = this.getConfiguredMediaTypes(this.currentDevice);
            // Fewer than two media types go to 3 without asking, and with two or more the user's
            // choice decides between 3 and 7. For example, one type gives 3, and two types with
            // Cancel give 7.
            if (mediaTypes.size() < 2 || this.userWantsToContinue(mediaTypes.elements())) {
               this.nextPanel = 3;
            } else {
               this.nextPanel = 7;
            }

            // The table is built fresh on each call and is emptied once the decision is made.
            mediaTypes.clear();
         } catch (NBUCommandExecutionException e) {
            this
               .displayErrorMessage(
                  VolumeWizardUtil.format(
                        LocalizedConstants.FMT_VolWiz_CantInventoryDueToError,
                        VolumeWizardUtil.getFormattedServerMsg(e.errorMessage,
                              e.statusCode, true)));
            // The stack trace goes to the debug stream only at debug level 4 or higher.
            if (Debug.doDebug(4)) {
               e.printStackTrace(Debug.out);
            }

            // A failed volume query sends the wizard to panel 1 after the error is shown.
            this.nextPanel = 1;
         }
      }

      return true;
   }

   public Object getNextArgument() {
      return this.currentDevice;
   }

   /**
    * Loads the volume list from the robot's volume database host, filtered by
    * getVolumeFilter(robot), and collects the distinct media types keyed by identifier. Null
    * volumes, volumes without a media type and cleaning tapes are skipped. An empty result gives
    * an empty table. The query may throw NBUCommandExecutionException, which nextClicked()
    * handles.
    */
   private Hashtable getConfiguredMediaTypes(DeviceInfo robotInfo) throws NBUCommandExecutionException {
      Hashtable ht = new Hashtable(30);
      Debug.doDebug(4);
      RobotInfo robot = robotInfo.getRobot();
      VolumeInfo[] volumes = VolumeList.getVolumeList(robot.getVolumeDatabaseHost(), null,
            true).getVolumes(getVolumeFilter(robot));
      if (VolumeWizardPanel.isEmpty(volumes)) {
         return ht;
      } else {
         MediaType defaultMediaType = null;

         for(int i = 0; i < volumes.length; ++i) {
            if (volumes[i] != null) {
               MediaType volumeMediaType = volumes[i].getMediaType();
               if (volumeMediaType != null && !volumeMediaType.isCleaningTape()) {
                  if (defaultMediaType == null) {
                     defaultMediaType = volumeMediaType;
                     defaultMediaType.getOrdinal();
                  }

                  if (!ht.contains(volumeMediaType.getIdentifier())) {
                     // Keys are identifiers, so many volumes of one media type yield a single
                     // entry.
                     ht.put(volumeMediaType.getIdentifier(), volumeMediaType);
                  }
               }
            }
         }

         return ht;
      }
   }

   /**
    * Returns true at once for an empty enumeration. Otherwise it shows the media types found and
    * the drive's default type, and returns true only if Continue was the button chosen.
    */
   private boolean userWantsToContinue(Enumeration mediaTypeEnum) {
      if (!mediaTypeEnum.hasMoreElements()) {
         return true;
      } else {
         StringBuffer mtBuffer = new StringBuffer();
         // Joins display names with single spaces; types "A" and "B" give "A B".
         mtBuffer.append(((MediaType)mediaTypeEnum.nextElement()).getDisplayName());

         while(mediaTypeEnum.hasMoreElements()) {
            mtBuffer.append(" ").append(((MediaType)mediaTypeEnum.nextElement()).getDisplayName());
         }

         // A null default, when the drive data is missing, is shown as an empty string in the
         // message.
         MediaType defaultMT = this.getMediaTypeBasedOnDrive();
         String msg = VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_MultipleMediaTypes,
               new String[]{this.currentDevice.getDisplayName(), mtBuffer.toString(),
               defaultMT != null ? defaultMT.getDisplayName() : ""});
         // The dialog is built and sized once. Later calls only replace its text and keep the
         // first size.
         if (this.multipleMediaTypesDialog == null) {
            String[] buttons = new String[]{vrts.LocalizedConstants.BT_Continue, vrts.LocalizedConstants.BT_Cancel};
            this.multipleMediaTypesDialog = new AttentionDialog(this.getFrame(), msg, buttons, 200, 100);
            this.multipleMediaTypesDialog.setTitle(LocalizedConstants.DG_Volume_Configuration_Wizard);
            AttentionDialog.resizeDialog(this.multipleMediaTypesDialog);
            this.multipleMediaTypesDialog.pack();
            this.multipleMediaTypesDialog.setSize(this.multipleMediaTypesDialog.getPreferredSize());
         } else {
            this.multipleMediaTypesDialog.setText(msg);
         }

         this.multipleMediaTypesDialog.setVisible(true);
         return this.multipleMediaTypesDialog.getSelectedButtonText().equals(vrts.LocalizedConstants.BT_Continue);
      }
   }

   /**
    * Uses the same drive preference as initialize(): tape first, then optical. Returns the first
    * drive's default media type, or null when there are no drives or the first drive has no
    * DriveType. It requires currentDevice to be set.
    */
   protected MediaType getMediaTypeBasedOnDrive() {
      TapeDriveInfo[] drives = null;
      if (this.currentDevice.hasTapeDrives()) {
         drives = this.currentDevice.getTapeDrives();
      } else if (this.currentDevice.hasOpticalDrives()) {
         drives = this.currentDevice.getOpticalDrives();
      }

      if (VolumeWizardPanel.isEmpty(drives)) {
         this.errorPrintln("getMediaTypeBasedOnDrive(): ERROR - device has no drives");
         return null;
      } else {
         DriveType dType = drives[0].getDriveType();
         if (dType == null) {
            this.errorPrintln("getMediaTypeBasedOnDrive(): ERROR - drives[0].getDriveType() is null");
            return null;
         } else {
            return dType.getDefaultMediaType();
         }
      }
   }

   static {
      // Computed once when the class loads, before any constructor runs, because the constructor
      // passes it to the superclass.
      longestText = LocalizedConstants.FMT_PanelMoreDriveTypes_Text + "FAKE ROBOT -- ENOUGH ROOM"
            + "Dummyhost.enoughroom" + "fak" + "fak";
   }
}
