/*
 * Builds and drives the media choices for one catalog media slot in a wizard page, using AWT
 * panels: a media-type panel with two radio buttons, italic hint labels and a more-info button, a
 * media-manager panel that holds the inherited media ID pick list, and a disk panel that holds an
 * editable pathname field. addComponents must run before any method that touches the panels, radio
 * buttons or labels, because none of these fields exist until then. A radio click reaches
 * itemStateChanged, which passes the chosen type to updateInputPanels, and that only records
 * mediaType. setMediaData keeps the radio buttons in step with a type and then hands the data to
 * the superclass or, when no update is forced, just records the type. The default type comes from
 * the current server setup data held in serverInfo.
 */
package vrts.nbu.admin.configure;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;
import vrts.nbu.admin.Launch;

/**
 *      This class contains all code specific to configuring media.
 *
 */
class WizardDestinationMediaData extends AbstractDestinationMediaData 
                                 implements ItemListener {

    /**
     * Left inset of both radio buttons, which is also subtracted when the hard-drive hint width is
     * worked out.
     */
    private static final int MEDIA_TYPE_LEFT_MARGIN = 40;
    private static final int MEDIA_TYPE_TOP_MARGIN  = 20;

    private Panel mediaIdPanel;
    private CommonPanel mediaTypePanel;

    // Media manager input panel (media ID pick list).

    private CommonPanel mmPanel;

    private URL MEDIA_TYPE_MORE_INFO;

    private CommonPanel diskPanel;

    private WordWrapLabel hardDriveInfoLabel;
    private boolean hardDriveInfoLabelFontSet = false;
    
    /**
     * Picks this slot's entry when serverInfo.nbSyncData is asked for the original media type.
     */
    private int myMediaNumber;

    private CommonLabel removableMediaInfoLabel;
    private boolean removableMediaInfoLabelFontSet = false;

    private int hardDriveInfoLabelWidth;
    
    private Checkbox radioButtonRemovableMedia;
    private Checkbox radioButtonHardDrive;

    /**
     * A fixed constant; getDefaultMediaType does not read it and works its answer out from server
     * data instead.
     */
    public static final int DEFAULT_MEDIA_TYPE = MEDIA_MANAGER;

    /**
     * Shared by all the panel builders, and each builder makes a fresh instance before using it,
     * so no constraints leak from one panel into another.
     */
    private GridBagConstraints gbc;

    /**
     * Constructs a <code>WizardDestinationMediaData</code> for specifying
     * the catalog media. */
    public WizardDestinationMediaData(NBGetMedia nbGetMedia,
                       ServerInfo serverInfo,
                       Launch launch,
                       int mediaType,
                       int myMediaNumber) {

        // The superclass gets the starting type; the wizard's own state below is set after it.
        super( nbGetMedia, serverInfo, launch, mediaType );

        this.myMediaNumber = myMediaNumber;

        // The help page URL depends on MOM.isDC(), and the more-info button opens whichever one is
        // chosen here.
        MEDIA_TYPE_MORE_INFO =
            vrts.common.utilities.Util.getURL (
            MOM.isDC() ?
                LocalizedStrings.HT_Panel_media_type_more_info_DC :
                LocalizedStrings.HT_Panel_media_type_more_info_BS );

    } // end WizardDestinationMediaData()

    Container getDestinationMediaInputPanel () {
        return getDestinationMediaInputPanel(getMediaType());
    }

    /**
     * A value of 1 returns the disk panel and 2 returns the media-manager panel; any other value,
     * or a call made before addComponents, returns null.
     */
    protected Container getDestinationMediaInputPanel (int mediatype) {
        Container container = null;
        if(mediatype == 1) {
            container = diskPanel;
        } else if (mediatype == 2) {
            container = mmPanel;
        }

        return container;
    } // end getDestinationMediaInputPanel()

    /**
     *  Sets the dialog heading.
     */
    public void setDialogTitle (String dialogTitle) {
        this.dialogTitle = dialogTitle;
    } // end setDialogTitle()

    /**
     * The other methods cast mediaPathname to CommonTextField, and they depend on this method
     * having created one.
     */
    void createMediaPathname () {
        mediaPathname = new CommonTextField();
    } // end createMediaPathname()

    /**
     * Order matters here: the pick-list and pathname panels are built first, then the radio panel,
     * and only after that can setMediaData and setDefaultMediaType run without meeting null
     * fields.
     */
    void addComponents () {
        addMediaManagerComponents();
        addDiskComponents ();
        createMediaTypePanel ();

    } // end addComponents()

    private void addMediaManagerComponents () {
        // create media selection panel
        mmPanel = new CommonPanel();
        GridBagLayout gridbag = new GridBagLayout();
        mmPanel.setLayout (gridbag);

        gbc = new GridBagConstraints();
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.weightx = 1.0;  // as wide as the pathname field: the empty field has no width of its own
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (0, 25, 5, 25);
        gbc.anchor = GridBagConstraints.CENTER;
        gridbag.setConstraints (mediaIDPickList, gbc);
        mmPanel.add (mediaIDPickList);

    } // end addMediaManagerComponents()

    private void addDiskComponents () {
        // create media selection panel
        diskPanel = new CommonPanel();
        GridBagLayout gridbag = new GridBagLayout();
        diskPanel.setLayout (gridbag);

        ((CommonTextField) mediaPathname).setEditable(true);

        gbc = new GridBagConstraints();
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets (0, 25, 5, 25);
        gridbag.setConstraints (mediaPathname, gbc);
        diskPanel.add (mediaPathname);
        
    } // end addDiskComponents()

    void setMediaPathnameText ( String mediaPath ) {
        ((CommonTextField) mediaPathname).setText ( mediaPath );
    } // end setMediaPathnameText()

    String getMediaPathnameText () {
        return ((CommonTextField) mediaPathname).getText();
    } // end getMediaPathnameText()
    
    /**
     * Moves the hint text next to whichever option is the default, so exactly one of the two
     * labels shows text.
     */
    public void setDefaultMediaType() {
        int defaultMediaType = getDefaultMediaType();
        if ( defaultMediaType == MEDIA_DISK ) {
            removableMediaInfoLabel.setText("");
            hardDriveInfoLabel.setText(
                LocalizedStrings.LB_Panel_schedules_text1);
        } else {
            removableMediaInfoLabel.setText(LocalizedStrings.LB_Recommended);
            hardDriveInfoLabel.setText("");
        }
        // The type is only forced when this slot had no original media type, so a type that was
        // already configured is kept.
        if ( serverInfo.nbSyncData.getOriginalMediaType(myMediaNumber) == 
                                                            MEDIA_NONE ) {
            debugPrintln(8, "setDefaultMediaType(): orig type is " +
                "MEDIA_NONE, setting type to " + defaultMediaType );
            setMediaType( defaultMediaType, true );
        }

        // getFont can return null at this point, and then the flag stays false so the italic font
        // is tried again on the next call; once it succeeds it is never redone.
        if ( !removableMediaInfoLabelFontSet ) {
            Font font = removableMediaInfoLabel.getFont();
            if (font != null) {
                Font newFont = new Font( font.getName(),
                                         Font.ITALIC,
                                         font.getSize() );
                removableMediaInfoLabel.setFont ( newFont );
                removableMediaInfoLabelFontSet = true;
            }
        }
        if ( !hardDriveInfoLabelFontSet ) {
            Font font = hardDriveInfoLabel.getFont();
            if (font != null) {
                Font newFont = new Font( font.getName(),
                                         Font.ITALIC,
                                         font.getSize() );
                hardDriveInfoLabel.setFont ( newFont );
                hardDriveInfoLabelFontSet = true;
            }
        }
        // The label text may have changed, so both labels are marked for a fresh layout.
        removableMediaInfoLabel.invalidate();
        hardDriveInfoLabel.invalidate();

    } // end setDefaultMediaType()
    
    /**
     * Called to set the media type.
     *
     * @param  mediaType     The new media type.
     */
    protected void setMediaType (int mediaType, boolean fromUI) {

        if ( Debug.doDebug(8) ) {
            debugPrintln(8, "setMediaType(): setting media type to "
                + ( ( mediaType == MEDIA_DISK ) ? "MEDIA_DISK" :
                    ( ( mediaType == MEDIA_MANAGER ) ? "MEDIA_MANAGER" : 
                    ( ( mediaType == MEDIA_NONE ) ? "MEDIA_NONE" : 
                      "UNKNOWN TYPE!!" ) ) ) );
        }

        // The UI flag is passed as forceUpdate with a false compFlag, so setMediaType(MEDIA_DISK,
        // true) reaches the superclass with an empty path and id -1, while
        // setMediaType(MEDIA_DISK, false) only moves the radio button and records the type.
        setMediaData( "", mediaType, -1, false, fromUI );

    } // end setMediaType()
    
    public int getDefaultMediaType() {
        int mType = MEDIA_DISK;

        serverInfo.mediaServer.getText();

        if ( Debug.doDebug(8) ) {
            debugPrintln(8, "getDefaultMediaType(): " +
                "getRemovableMediaConfigured = " + 
                serverInfo.currentSUData.removableMediaConfigured +
                ", getRobotConfigured = " + 
                serverInfo.currentSUData.robotConfigured +
                ", getNumberSADrives = " + 
                serverInfo.currentSUData.numSADrives );
        }

        // Disk is chosen when no removable media is configured, or when there is no robot and
        // exactly one standalone drive. For example, removable media with a robot gives
        // MEDIA_MANAGER, while removable media, no robot and one standalone drive gives
        // MEDIA_DISK.
        if (
            !serverInfo.currentSUData.removableMediaConfigured
            ||
            ( !serverInfo.currentSUData.robotConfigured &&
              serverInfo.currentSUData.numSADrives == 1 ) 
        ) {
            mType = MEDIA_DISK;
        } else {
            mType = MEDIA_MANAGER;
        }

        return mType;

    } // end getDefaultMediaType()

    public void setMediaData (
        String mediaPath, int mType, int id, boolean compFlag ) {

        // This four-argument form always forces the update through to the superclass.
        setMediaData( mediaPath, mType, id, compFlag, true );

    } // end setMediaData(String, int, int, boolean)

    public void setMediaData (
        String mediaPath, int mType, int id, boolean compFlag,
        boolean forceUpdate ) {

        debugPrintln(8, "setMediaData(): mediaNumber = " 
            + myMediaNumber);

        // MEDIA_NONE, or any other type, leaves the radio buttons as they were. In AWT, setState
        // does not fire item events, so this does not loop back through itemStateChanged.
        if ( mType == MEDIA_DISK ) {
            radioButtonHardDrive.setState ( true );
        } else if ( mType == MEDIA_MANAGER ) {
            radioButtonRemovableMedia.setState ( true );
        }
        // With compFlag false, a MEDIA_NONE type is only recorded. Any other type, or a true
        // compFlag, reaches the superclass, but only when forceUpdate is true.
        if ( ( compFlag == true || mType != MEDIA_NONE ) && forceUpdate ) {
            super.setMediaData( mediaPath, mType, id, compFlag );
        } else {
            this.mediaType = mType;
        }

    } // end setMediaData(String, int, int, boolean, boolean)

    public void setMediaTimes (long mAlloc, long mFree) {
    } // end setMediaTimes (long, long)
    
    public synchronized void setMediaTimes (
        long mAlloc, long mFree, boolean done ) {

    } // end synchronized void setMediaTimes (long, long, boolean)

    /**
     * Sets the media type used by the input panels; MEDIA_NONE is ignored.
     *
     * @param  mType   The media type used for the update.
     */
    public void updateInputPanels (int mType) {
        if (mType == MEDIA_NONE) {
            return;
        }

        mediaType = mType;

    } // end updateInputPanels()

    /**
     * Lays out a grid with the removable-media button and its hint in row 0, the hard-drive button
     * and its hint in row 1, and the more-info panel across both columns in row 2.
     */
    private void createMediaTypePanel () {

        CheckboxGroup mediaTypeGroup = new CheckboxGroup();
        radioButtonRemovableMedia = new Checkbox
            ( LocalizedStrings.LB_media_type_option_1,
              true, mediaTypeGroup );
        radioButtonHardDrive = new Checkbox
            ( LocalizedStrings.LB_media_type_option_2,
              false, mediaTypeGroup );

        mediaTypePanel = new CommonPanel();
        GridBagLayout gridbag = new GridBagLayout();
        mediaTypePanel.setLayout(gridbag);
        gbc = new GridBagConstraints();
        
        // Removable media radio button
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN, 
                                MEDIA_TYPE_LEFT_MARGIN, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridbag.setConstraints(radioButtonRemovableMedia, gbc);
        mediaTypePanel.add(radioButtonRemovableMedia);

        // Removable media info.
        removableMediaInfoLabel = new CommonLabel (LocalizedStrings.LB_Recommended);
        // The anchor and weighty values carry over from the button's constraints; only the label's
        // column, fill, weight and a 25-pixel top inset change.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.insets = new Insets(25, 0, 0, 0);
        gbc.gridx ++;
        gridbag.setConstraints(removableMediaInfoLabel, gbc);
        mediaTypePanel.add(removableMediaInfoLabel);

        // Hard drive radio button
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.insets = new Insets(MEDIA_TYPE_TOP_MARGIN, 
            MEDIA_TYPE_LEFT_MARGIN, 0, 0);
        gbc.gridx = 0;
        gbc.gridy += 1;
        gridbag.setConstraints(radioButtonHardDrive, gbc);
        mediaTypePanel.add(radioButtonHardDrive);

        // Hard drive info.
        hardDriveInfoLabel = new WordWrapLabel (LocalizedStrings.LB_Panel_schedules_text1);
        // Fixed label width derived from the wizard width.
        hardDriveInfoLabelWidth = wwWidth - MEDIA_TYPE_LEFT_MARGIN - 200;

        hardDriveInfoLabel.setSize(hardDriveInfoLabelWidth, 10);
        hardDriveInfoLabel.setPreferredWidth(hardDriveInfoLabelWidth);
        hardDriveInfoLabelWidth = -1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.insets = new Insets(25, 0, 0, 0);
        gbc.gridx ++;
        gridbag.setConstraints(hardDriveInfoLabel, gbc);
        mediaTypePanel.add(hardDriveInfoLabel);

        // More info panel.
        Container moreInfoPanel = new Panel();
        moreInfoPanel.setLayout(new GridBagLayout());
        
        // Setup the "more information" info
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        // Only this last row takes extra vertical space, so the two option rows stay packed at the
        // top.
        gbc.weighty = 1;
        gbc.insets = new Insets(40, 40, 10, 0);
        gbc.gridx = 0;
        gbc.gridy += 1;
        // Spans both the button column and the hint column.
        gbc.gridwidth = 2;
        gridbag.setConstraints(moreInfoPanel, gbc);
        mediaTypePanel.add(moreInfoPanel);

        Button myMoreInfoButton = new Button( LocalizedStrings.BT_more_info );
        CommonLabel myMoreInfoLabel = new CommonLabel( LocalizedStrings.LB_Panel_media_type_more_info );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout) moreInfoPanel.getLayout()).setConstraints(myMoreInfoLabel, gbc);
        moreInfoPanel.add(myMoreInfoLabel);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        // RELATIVE puts the button in the row after the label that was added before it.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 10, 0, 0);
        ((GridBagLayout) moreInfoPanel.getLayout()).setConstraints(myMoreInfoButton, gbc);
        moreInfoPanel.add(myMoreInfoButton);

        myMoreInfoButton.addActionListener (
            new ActionListener () {
                public void actionPerformed (ActionEvent action) {
                    // The applet context is found from mmPanel, so that panel must already be part
                    // of a displayed component tree.
                    Util.showDocument ( MEDIA_TYPE_MORE_INFO,
                        Util.getApplet( mmPanel ) );
                }
            }
        );

        // Add listeners
        radioButtonRemovableMedia.addItemListener (this);
        radioButtonHardDrive.addItemListener (this);

    } // end createMediaTypePanel()

    /**
     * The other button's DESELECTED event is ignored, so each click is handled once; the removable
     * button maps to MEDIA_MANAGER and anything else to MEDIA_DISK.
     */
    public void itemStateChanged (ItemEvent event) {
        // Listen to radio buttons
        if (event.getStateChange() == ItemEvent.SELECTED) {
            if (radioButtonRemovableMedia.getState()) {
                updateInputPanels(MEDIA_MANAGER);
            } else {
                updateInputPanels(MEDIA_DISK);
            }
        }
    } // end itemStateChanged()

    public CommonPanel getMediaTypePanel () {
        return mediaTypePanel;
    } // end getMediaTypePanel()

    public void deleteMediaConfiguration () {
        // Goes straight to the superclass, so the radio buttons and the forceUpdate check are
        // skipped and the buttons keep their current state.
        super.setMediaData( "", MEDIA_NONE, -1, false );
    } // end deleteMediaConfiguration()

    private void debugPrintln ( String line ) {
        debugPrintln( 8, line );
    } // end debugPrintln()

    private void debugPrintln ( int level, String line ) {
        Debug.println( level, "WizardDestinationMediaData-> " + line, true );
    } // end debugPrintln()

    Frame getFrame () {
        // The frame is looked up from the pick list on first use and cached in myFrame after that.
        if ( myFrame == null ) {
            myFrame = vrts.common.utilities.Util.getFrame ( mediaIDPickList );
        }
        return myFrame;
    } // end getFrame()

    /**
     * Depends on mmPanel, so it must not be called before addComponents.
     */
    public void setWaitCursor (boolean enableFlag) {
        // Only show the wait cursor while the media manager panel is visible.
        if ( !mmPanel.isVisible() ) {
            return;
        }
        super.setWaitCursor(enableFlag);

    } // end setWaitCursor()

    Window getMyParent () {
        // The parent window is resolved from the media-manager panel.
        return getMyParent( mmPanel );
    } // end getMyParent()

} // end class WizardDestinationMediaData
