/*
 * Runs the robot inventory that updates the volume configuration and shows its progress and
 * output. initialize reads the DeviceInfo, picks the media type (the cleaning partner when
 * arriving from panel 5) and disables Back, Next and Cancel. startExecution then shows an
 * animation and runs InventoryWorker on a new thread, which calls
 * RobotInventoryAction.performUpdate with this panel as the SRTListener. Output reaches the text
 * area through AppendData, and Done computes the following panel, swaps the animation for an info
 * or warning image and defers finishUp, which re-enables Next and Cancel. For robots that cannot
 * tell cleaning from data media, the volume list from argSupplier is refreshed afterwards to
 * detect newly added volumes and route to the cleaning panel.
 */
package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

import vrts.common.utilities.AnimateImageButton;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MediaManagerInfo;
import vrts.nbu.admin.mediamgmt.RobotInventoryAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.UpdateOptions;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

public class PanelRobotInvResults extends VolumeWizardPanel implements
ExecuteWizardPanel,
SRTListener {

    private Label               ResultsLabel;
    private TextArea            textArea;
    private Panel               imagePanel;
    private AnimateImageButton  animImage;
    
    /**
     * Holds the robot and host text; finishUp appends the Done suffix to it when the inventory
     * ends.
     */
    private WordWrapLabel       label1;
    private VolumeList          currentVolumeList;
    /**
     * Volumes kept by the latest newVolumesAddedToRobot call after filtering for the robot;
     * entries may be null, and a null array means none were computed.
     */
    private VolumeInfo[]        currentNewVolumes;
    
    private static final int    INSETLEFT         = 12;    
    private static final int    INSETRIGHT        = 5;
    private static final int    BOTTOM_LEFT_INSET = 10;
    
    /**
     * Supplies the volume list captured before the inventory; it is only consulted when the robot
     * type cannot tell cleaning from data media.
     */
    private ArgumentSupplier    argSupplier;
    private DeviceInfo          currentDevice;

    private Cursor waitCursor;
    private Cursor defaultCursor;
    
    private MediaType defaultMediaType;
    
    private Object hashObject = new Object();

    /**
     * The initial title and label text are the longest variants, so the layout reserves room
     * before real values are known; the static block below may replace both.
     */
    private static String longestTitle  = LocalizedConstants.LB_PanelRobotInvResults_Title_Cln;
    private static String longestText   = null;
    
    /**
     * Panel to show after this one; -1 until Done or InventoryWorker sets it, and reset by
     * initialize.
     */
    private int nextPanel = -1;
    
    private RobotInfo robot;

    /**
     * True when initialize found the previous panel was 5, so the inventory targets the cleaning
     * partner media type.
     */
    private boolean cleaningMediaMode   = false;

    private boolean cannotInventory = false;
    
    /** Indicates that the inventory worker thread is currently busy. */
    private boolean isBusy = false;
    
    static {
        
        // Keeps the longer title and the longer of the normal and cleaning text formats, then
        // formats it with placeholder names and adds the Done suffix that finishUp appends later,
        // so the label starts at its widest. If any step throws, the trace is printed and
        // longestText may stay null.
        try {
            if (LocalizedConstants.LB_PanelRobotInvResults_Title_Cln.length() < VolumeWizardPanel.LB_RobotInventory.length()) {
                longestTitle = VolumeWizardPanel.LB_RobotInventory;
            }

            String setupStr = (LocalizedConstants.FMT_PanelRobotInvResults_0_Cln.length() > LocalizedConstants.FMT_PanelRobotInvResults_0.length()) ? 
                              LocalizedConstants.FMT_PanelRobotInvResults_0_Cln : LocalizedConstants.FMT_PanelRobotInvResults_0;

            String argArray[] = new String[] { "FAKE ROBOT -- ENOUGH ROOM", "VOLUMEDBHOST.enoughroom" };
            
            longestText = VolumeWizardUtil.format(setupStr, argArray) + vrts.LocalizedConstants.ST_Done_period;
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }
    
    public PanelRobotInvResults(ArgumentSupplier argSupplier) {

        super(4, 
              longestTitle, 
              LocalizedConstants.FMT_PanelRobotInvResults_SubTitle, 
              null, -1,  
              null,
              vrts.nbu.LocalizedConstants.LB_To_continue_click_Next, 
              false 
             );
       this.argSupplier = argSupplier;
        debugHeader = "MM.medwiz.PanelRobotInvResults";
        // createCenterPanel creates label1, so it has to run before label1 is sized on the next
        // line.
        setCenterComponent(createCenterPanel());
        // keep the label within the wizard's word wrap width
        label1.setSize(maxWordWrapWidth - 17, 1);
    }
    
    public void addNotify() {                
        
        // The cursors are created here rather than in the constructor, and setWaitCursor reads
        // them, so it depends on addNotify having run first.
        super.addNotify();
        
        Font f = new Font("Monospaced", 0, 12);
        if(f != null)
            textArea.setFont(f);
        
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor    = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }
    
    public void setWaitCursor(boolean waiting) {
        
        super.setWaitCursor(waiting);
        
        // Mirrors the panel's wait state on the text area as well, using the cursors created in
        // addNotify.
        if(waiting)
            textArea.setCursor(waitCursor);
        else
            textArea.setCursor(defaultCursor);
            
    }        
    
    
    protected Panel createCenterPanel() {

        // The image area is a CardLayout of four cards: info and warning icons chosen by Done, a
        // blank card shown until execution starts, and the animation shown while the worker runs.
        imagePanel = new Panel();
        imagePanel.setLayout(new CardLayout());
        
        ImageCanvas infoCanvas     = new ImageCanvas(VolumeConfigWizardConstants.infoImage,     this);
        ImageCanvas warningCanvas  = new ImageCanvas(VolumeConfigWizardConstants.warningImage,  this);
       
        imagePanel.add(infoCanvas, "info");
        imagePanel.add(warningCanvas,    "warning");
        imagePanel.add(new Panel(), "blank");

        animImage = new AnimateImageButton(AppContext.getApplet(),
                                           LocalizedConstants.GFl_refresh_anim,
                                           "",
                                           32, 34, 7, 12);
        animImage.setRefresh(6);
        // Set the whole button area to be pictute to avoid the button border
        animImage.pictureOnly();
	imagePanel.add(animImage, "animation");
        ((CardLayout) imagePanel.getLayout()).show(imagePanel, "blank");
        
        label1      = new WordWrapLabel(longestText);
        ResultsLabel = new Label(MMLocalizedConstants.LB_Results);

        textArea    = new TextArea("", 10, 20, TextArea.SCROLLBARS_VERTICAL_ONLY);
        textArea.setEditable(false);
        
        Panel centerPanel = new Panel();

        centerPanel.setLayout(new GridBagLayout());
        // All four components share the same left and right insets; only the text area uses BOTH
        // fill and a 12-pixel bottom inset, so it takes the remaining space below the two labels.
        VolumeWizardUtil.constrain(imagePanel,   centerPanel, 
                                   GridBagConstraints.NORTHWEST, 
                                   GridBagConstraints.NONE,
                                   new Insets(0, INSETLEFT, 0, INSETRIGHT), 0, 0,
                                   1,
                                   1);

        VolumeWizardUtil.constrain(label1, centerPanel, 
                                   GridBagConstraints.NORTHWEST, 
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(0, INSETLEFT, 0, INSETRIGHT), 0, 0,
                                   0,
                                   1);
       
       VolumeWizardUtil.constrain(ResultsLabel, centerPanel, 
                                  GridBagConstraints.NORTHWEST, 
                                  GridBagConstraints.HORIZONTAL,
                                  new Insets(0, INSETLEFT, 0, INSETRIGHT), 0, 0,
                                  0,
                                  1);
    
       VolumeWizardUtil.constrain(textArea,   centerPanel, 
                                  GridBagConstraints.NORTHWEST, 
                                  GridBagConstraints.BOTH,
                                  new Insets(0, INSETLEFT, 12, INSETRIGHT), 1, 1,
                                  0, 
                                  0);
            
        return centerPanel;
    }
      
    protected boolean isBusy() {
        return isBusy;
    }
    
    public void cleanup() {
        super.cleanup();
        
        // Sets the worker's interrupted flag; this call does not stop a performUpdate that is
        // already in progress.
        if (inventoryWorker != null) {
            debugPrintln("cleanup(): Halting InventoryWorker thread...");
            inventoryWorker.interrupt();
        }
        
        // Dropping these references means the next initialize has to rebuild all of the run state.
        robot               = null;
        currentVolumeList   = null;
        currentNewVolumes   = null;
        currentDevice       = null;
        defaultMediaType    = null;
    }
    
    // The device info is needed to initialize a post-execution panel.
    public Object getNextArgument() {
        return currentDevice;
    }
       
    public int getNextPanel() {
        return nextPanel;
    }
    
    public int getPreviousPanel() {
        return super.getPreviousPanel();
    }
    
    public void initialize(Object initObj) {
        
        // Each value computed during a previous run is cleared first, so a repeat visit cannot
        // reuse old volumes or an old next panel.
        nextPanel         = -1; 
        currentVolumeList = null;
        currentNewVolumes = null;
        defaultMediaType  = null;
        cannotInventory   = false;

        // coming back from the cleaning media panel
        int prevPanel    = getPreviousPanel();
        // Example: arriving from panel 5 makes cleaningMediaMode true, so getMediaType below
        // returns the cleaning partner, and the cleaning title and three-value text are used.
        cleaningMediaMode = (prevPanel == 5);

        debugPrintln("initialize(): cleaningMediaMode = " + cleaningMediaMode);
        setEnabled(WizardConstants.BACK, false);
        // The previous panel has to be read above before it is cleared to -1 here; Back then stays
        // disabled for the rest of this panel's run.
        setPreviousPanel(-1);

        if (initObj == null) {
            errorPrintln("initialize(): ERROR - initObj is null");
            robot         = null;
            currentDevice = null;
            return;
        }

        if (!(initObj instanceof DeviceInfo)) {
            errorPrintln("initialize(): ERROR - non-DeviceInfo arg");
            robot         = null;
            currentDevice = null;
            return;
        }
       
        currentDevice = (DeviceInfo) initObj;
        setBottomText("   ");
        textArea.setText("");
        
        // robot may be null here; getMediaType then catches the resulting exception and returns
        // null, which takes the early return below.
        robot = currentDevice.getRobot();       
        
        defaultMediaType  = getMediaType();       

        // With no media type, label and buttons are not set up, and InventoryWorker.run only
        // restores the buttons and cursor without running the inventory.
        if (defaultMediaType == null) {
            errorPrintln("initialize(): ERROR - getMediaType() returned null");
            return;
        }
        
        if (cleaningMediaMode) {            
            setTitle(LocalizedConstants.LB_PanelRobotInvResults_Title_Cln);                          
            String argArray[] = {currentDevice.getDisplayName(), defaultMediaType.getFullDisplayName(), robot.getVolumeDatabaseHost()};                    
            label1.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelRobotInvResults_0_Cln, argArray));
        } else {           
            setTitle(VolumeWizardPanel.LB_RobotInventory);                
            String argArray[] = {currentDevice.getDisplayName(), robot.getVolumeDatabaseHost()};                    
            label1.setText(VolumeWizardUtil.format(LocalizedConstants.FMT_PanelRobotInvResults_0, argArray));
        }

        // Next and Cancel stay disabled until finishUp, or the worker's no-media-type path, turns
        // them back on.
        setEnabled(WizardConstants.NEXT, false);
        setEnabled(WizardConstants.CANCEL, false);
        
        // Only robots that cannot tell cleaning from data media need the earlier volume snapshot;
        // newVolumesAddedToRobot refreshes it after the inventory.
        if (!robot.getRobotType().canDistinguishCleaningVsDataMedia()) {
            currentVolumeList = argSupplier.getCurrentVolumeList();
        }

    }
        
    /**
     * Wraps the filtered new volumes with the robot's volume database host. Returns null when
     * determineNextPanel never reached the volume check during this run.
     */
    public VolumeList getCurrentNewVolumesList() {
        if (currentNewVolumes == null)
            return null;
    
        return new VolumeList(robot.getVolumeDatabaseHost(),
                              currentNewVolumes);
    }
    
    
    InventoryWorker inventoryWorker;
    
    
    //Started
    public void Starting(ServerRequestThread srt) { } 
    
    //Append Data
    public void AppendData(ServerRequestThread srt, String data) {
        // The status and message of srt are only logged; the text is appended whether or not srt
        // is null.
        if (srt != null) {
            debugPrintln("Error: " + srt.m_statusCode + " " + srt.m_errorMessage);
        }
        
        debugPrintln("AppendData(): " + data);
        textArea.append(data);
    }
                                                                 
    //Done
    public void Done(final ServerRequestThread command) {
        
        // isBusy was set to true by InventoryWorker just before it called performUpdate.
        isBusy = false;
        
        // A null command counts as success; otherwise any nonzero status is an error. For example,
        // status 0 leads to the info image below and status 1 leads to the warning image.
        final boolean err = (command == null)?false:(command.m_statusCode != 0);
        
        if (command != null) {
            debugPrintln("Done(): status: " + command.m_statusCode + "  errorMessage: " + command.m_errorMessage);
        }
        
        debugPrintln("Done(): before stopping image");
        
        // Calculate the next panel based on current state and whether or not there
        // were errors. This needs to be set before finishup is invoked below.
        nextPanel = determineNextPanel(err);
        
        setStale(2, robot.getVolumeDatabaseHost());
        animImage.stop();
        debugPrintln("Done(): after stopping image");
        
        imagePanel.repaint();
        if (err) {
            ((CardLayout)imagePanel.getLayout()).show(imagePanel, "warning");
        } else {
            ((CardLayout)imagePanel.getLayout()).show(imagePanel, "info");
        }
        
        // The label and button updates are deferred through CommonUtil.invokeLater; by then
        // nextPanel has already been set above.
        CommonUtil.invokeLater(new Runnable() {
            public void run() {                     
                finishUp(command, err);
            }
        });               
    }
    
    
    private void finishUp(final ServerRequestThread command, boolean err) {
        
        // Appends the same Done suffix that the static block counted when it sized longestText.
        label1.setText(label1.getText() + "  " + vrts.LocalizedConstants.ST_Done_period);
        setBottomText(vrts.nbu.LocalizedConstants.LB_To_continue_click_Next);
    
        setWaitCursor(false);
            
        // re-enable the buttons
        setEnabled(WizardConstants.NEXT, true);
        setEnabled(WizardConstants.CANCEL, true);
    }
    
    
    //WizardPanel implementation.
    
    //does nothing
    public boolean nextClicked() {

        return true;
    }
    
    
    // Creates the "worker" for running the RobotInventoryAction.
    // The process of updating the volume configuration.
    public void startExecution() {

        if (cannotInventory) {
            return;
        }
        
        // if for some reason this was restarted for second time we need to cancel
        // the prior attempt.
        if (inventoryWorker != null) {
            inventoryWorker.interrupt();
        }        
        
        try {
            if (robot == null) {
                errorPrintln("startExecution(): ERROR - null robot; cannot inventory.");
                return;
            }
        
            // Set buttons inactive until process is finished
            setWaitCursor(true);
            setEnabled(WizardConstants.NEXT, false);
            setEnabled(WizardConstants.CANCEL, false);
            ((CardLayout)imagePanel.getLayout()).show(imagePanel, "animation");
            // The animation card replaces the blank card and keeps running until Done stops it.
            animImage.start();
                        
            debugPrintln("startExecution(): Starting update of volume config...");

            // The worker copies robot and defaultMediaType now, so a later initialize or cleanup
            // does not change them for a run already started. run still checks the panel's own
            // defaultMediaType.
            inventoryWorker = new InventoryWorker(robot, defaultMediaType);
            new Thread(inventoryWorker).start();
            
        }
        catch (Exception exc) {
            exc.printStackTrace(Debug.out);
        }
    
        // The AppendData, Done, and Starting methods will now handle the
        // rest of the work.                
    }
    
    /** Invalidate Components */    
    public void invalidateComponents(){
        if(label1 != null)
            label1.invalidate();
        if(ResultsLabel != null)
            ResultsLabel.invalidate();
        if(imagePanel != null)
            imagePanel.invalidate();
        if(textArea != null)
            textArea.invalidate();
        super.invalidateComponents();
    }


    //returns null if none
    private MediaType getDefaultMediaTypeForDrive() {
        
        // Tape drives take precedence, so a device with both kinds uses its tape drives.
        TapeDriveInfo drivesInfo[] = null;

        if (currentDevice.hasTapeDrives()) {
            drivesInfo = currentDevice.getTapeDrives();
        } else if (currentDevice.hasOpticalDrives()) {
            drivesInfo = currentDevice.getOpticalDrives();
        }
       
        if (drivesInfo == null || drivesInfo.length == 0) {
            errorPrintln("getDefaultMediaType(): ERROR - currentDevice.getDrives() null or 0-length");
            return null;
        }
        
        // Only the first drive is consulted, so a device with mixed drive types resolves to the
        // first drive's default media.
        DriveType drvType = drivesInfo[0].getDriveType();
        
        if (drvType == null) {
            errorPrintln("getDefaultMediaType(): ERROR - drives[0].getDriveType() is null");
            return null;
        }
        
        return drvType.getDefaultMediaType();
    }
    
    /**
     * Refreshes the volume list and keeps the new volumes that belong to the
     * robot; returns true if there is at least one.
     */  
    private boolean newVolumesAddedToRobot() throws NBUCommandExecutionException {
       
        boolean result  = false;
        boolean doDebug = Debug.doDebug(4);
        
            // update(null) refreshes the list captured before the inventory, and the robot's
            // filter narrows the result; currentVolumeList must be non-null here.
            currentNewVolumes = getVolumeFilter(robot).filter(currentVolumeList.update(null));
        
        if (doDebug) {                    
            debugPrintln("newVolumesAddedToRobot(): new volumes in database = " + !isEmpty(currentNewVolumes));
        }
        
        // The filter can leave null slots, so the array counts only when some entry is non-null.
        // For example, {null, v} gives true, while {} or {null} gives false.
        if (currentNewVolumes != null) {
            for (int counter = 0; counter < currentNewVolumes.length; counter++) {
                if (currentNewVolumes[counter] != null) {
                    result = true;
                    break;
                }
            }
        }
        
        if (doDebug) {    
            debugPrintln("newVolumesAddedToRobot(): new volumes in robot = " + result);            
        }
        
        return result;
    }
    
    /**
     * Works out the panel that follows this one.
     */
    private int determineNextPanel(boolean errorOccurred) {        
        
        boolean doDebug = Debug.doDebug(4);
        
        if (doDebug) {        
            debugPrintln("determineNextPanel(): errorOccurred = " + errorOccurred
                          + ", can distinguish cleaning vs. data media = " 
                          + robot.getRobotType().canDistinguishCleaningVsDataMedia()); 
        }       
        
        
        try {
            // The conditions short-circuit in order, so the volume database is queried only when
            // there was no error, the panel is not in cleaning mode and the robot cannot tell
            // cleaning from data media. Example: a clean run of such a robot with two new volumes
            // goes on to panel 5; with none it ends at panel 7.
            if (errorOccurred || 
                (cleaningMediaMode)                                  ||
                (robot.getRobotType().canDistinguishCleaningVsDataMedia()) ||
                (!newVolumesAddedToRobot())) {
                
                if (doDebug) {
                    debugPrintln("determineNextPanel(): next panel is VOL_WIZ_PANEL_END");
                }
                
                return 7;
            }            
        } catch (NBUCommandExecutionException e) {

            // The message names the cleaning partner of the default media type, because the failed
            // read was checking for cleaning media to configure.
            if (defaultMediaType != null) {
                displayErrorMessage(VolumeWizardUtil.format(LocalizedConstants.FMT_VolWiz_CantConfigureCleaningMedia_RetrieveErr,
                               new String[] {defaultMediaType.getCleaningPartner().getDisplayName(),
                                             VolumeWizardUtil.getFormattedServerMsg(e.errorMessage, e.statusCode, true),
                                             defaultMediaType.getDisplayName()}));
            } else {
                errorPrintln("nextClicked(): ERROR - defaultMediaType is null");
            }
            if (Debug.doDebug(4))
                e.printStackTrace(Debug.out);
            errorPrintln("nextClicked(): ERROR - unable to retrieve volume info: " + e);
            // go back to the start panel
            return 1;
        }
        
        
        if (doDebug) {
            debugPrintln("determineNextPanel(): next panel is VOL_WIZ_PANEL_CLEANING");
        }
        
        return 5;
    }
    
    // will return null if none found
    protected MediaType getMediaType() {
        // Single-media robot types use the robot type's default media; other types use the first
        // drive's default media.
        MediaType type = null;
        
        try {
        
            // 1. get the media type of the robot or of its drives
            // 2. if cleaningMediaMode, get the cleaning partner of that media type

            if (robotTypeIsSingleMedia(robot.getRobotType().getIdentifier())) {
                type = robot.getRobotType().getDefaultMediaType();
            } else {
                type = getDefaultMediaTypeForDrive();
            }
                        
            // A null type is returned as it is, so cleaning mode adds no partner lookup.
            if (type == null)
                return type;            
    
            if (cleaningMediaMode) {
                return type.getCleaningPartner(); // may still be null
            }
        } catch (Exception e) {
            // Any exception, such as one from a null robot, yields null, which makes initialize
            // return early.
            e.printStackTrace(Debug.out);
            return null;
        }
        
        return type;

    }

  
    // RobotInventoryAction performs lengthy work of updating the volume configuration.
    // It needs to be in a separate thread than the AWT-thread seen
    // by the user, otherwise the "Run" button stays 'depressed' and users have no
    // way of doing anything else until the process is finished -- i.e., their app
    // freezes until it's finished.
    class InventoryWorker implements Runnable {
        
        RobotInfo   robot;
        MediaType   mediaType;
        boolean     interrupted = false;
        boolean     doDebug     = Debug.doDebug(4);
        
        /**
         * Only supports inventorying one robot and one media type at a time.
         */
        public InventoryWorker(RobotInfo robot, MediaType mediaType) {
            this.robot     = robot;
            this.mediaType = mediaType;
        }
        
        public void interrupt() {
            interrupted = true;
        }
        
        /**
         * Runs on the thread started by startExecution.
         */
        public void run() {
            
            // Checks the panel's field, not this worker's mediaType. When it is null, it queues
            // the end state instead of an inventory: next panel 7, the warning image, the normal
            // cursor, and Next and Cancel enabled.
            if (defaultMediaType == null) {
                CommonUtil.invokeLater(new Runnable() {
                    public void run() {
                        nextPanel = 7;
                        animImage.stop();
                        ((CardLayout)imagePanel.getLayout()).show(imagePanel, "warning");
                        setWaitCursor(false);
                        setEnabled(WizardConstants.NEXT, true);
                        setEnabled(WizardConstants.CANCEL, true);
                    }
                });
                return;
            }
            
            if (doDebug) {
                debugPrintln("Updating volume configuration...");
            }
            
            // The action is given the window that holds this panel, and the options carry only the
            // chosen media type.
            RobotInventoryAction inventoryAction = new RobotInventoryAction(Util.getFrame(PanelRobotInvResults.this));
            MediaManagerInfo     configInfo      = new MediaManagerInfo(robot.getVolumeDatabaseHost());
            UpdateOptions        options         = new UpdateOptions();
            options.mediaType = mediaType;

            if (doDebug) {
                debugPrintln("InventoryWorker/run(): using media type: " + options.mediaType);
            }
            
            // isBusy is raised before performUpdate, so isBusy() reports true while it runs, and
            // Done clears it again. Passing this panel as the listener routes output to AppendData
            // and completion to Done.
            isBusy = true;
            inventoryAction.performUpdate(configInfo, 
                                          robot,
                                          PanelRobotInvResults.this,
                                          options,
                                          "",
                                          3, 30);
        }
    }
}
