package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

import vrts.common.utilities.Debug;

/**
 * Dialog for editing the attributes of a backup policy.
 * <p>
 * 
 * 
 * @see EditPanelDialog
 */
public class EditAttributesDialog extends EditPanelDialog implements
        AttributesEditor {
    public static int DEBUG_LEVEL = 0x10;

    /*
     * This dialog has a certain minimum size.
     */
    private static int minimumWidth = 485;
    private static int minimumHeight = 400;

    /**
     * Our edit attributes panel subcomponent; most of the behavior of this
     * dialog
     */
    EditAttributesPanel editAttributesPanel;

    /**
     * Constructor
     */
    public EditAttributesDialog(Frame frame, VolumePoolListProvider provider) {
        // This dialog shows one panel; EditAttributesPanel carries most of its behaviour.
        super(frame, true, 1);
        editAttributesPanel = new EditAttributesPanel(provider);

        // The panel must be created before setPanel, since the dialog only wraps it.
        setPanel(editAttributesPanel);
    }

    public int getMinimumWidth() {
        // The debug check comes first, so the message string is only built when this debug level
        // is on.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
        }
        return minimumWidth;
    }

    public int getMinimumHeight() {
        // Same guard as getMinimumWidth, so no string is built when debugging is off.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
        }
        return minimumHeight;
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#reset()
     */
    public void reset() {
        // This clears the panel's fields so the dialog can be reused for another policy.
        editAttributesPanel.reset();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#setClassVariables
     */
    public void setClassVariables(AttributesNode classNode) {
        // The panel fields are filled from the given node's current attributes.
        editAttributesPanel.setClassVariables(classNode);
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#setRules
     */
    public void setRules(ClassAttributeRules rules) {
        // The rules are passed to the panel, which applies them to its fields.
        editAttributesPanel.setRules(rules);
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#requestLastErrorFocus()
     */
    public void requestLastErrorFocus() {
        // Focus goes back to the field of the last validation error, so the user can correct it.
        editAttributesPanel.requestLastErrorFocus();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getClassType
     */
    public int getClassType() {
        // The class type comes from the panel's current choice, not from the node that was loaded.
        return editAttributesPanel.getClassType();
    }

    // forward the getX methods to the editAttributesPanel

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getStorageUnit
     */
    public String getStorageUnit() {
        return editAttributesPanel.getStorageUnit();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#setStorageUnitList
     */
    public void setStorageUnitList(ListStorageUnitsCommand listStorageUnits)
            throws CommandOutputException {
        // CommandOutputException from the storage unit list reaches the caller unchanged.
        editAttributesPanel.setStorageUnitList(listStorageUnits);
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getVolumePool
     */
    public String getVolumePool() {
        return editAttributesPanel.getVolumePool();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getPriority
     */
    public int getPriority() {
        // The priority is read from the panel as an int.
        return editAttributesPanel.getPriority();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getMaxJobsPerClass
     */
    public int getMaxJobsPerClass() {
        // The job limit is read from the panel as an int.
        return editAttributesPanel.getMaxJobsPerClass();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getKeywordPhrase
     */
    public String getKeywordPhrase() {
        return editAttributesPanel.getKeywordPhrase();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getActive
     */
    public boolean getActive() {
        return editAttributesPanel.getActive();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getCompression
     */
    public boolean getCompression() {
        return editAttributesPanel.getCompression();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getFollowNFS
     */
    public boolean getFollowNFS() {
        return editAttributesPanel.getFollowNFS();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getCrossMountPoints
     */
    public boolean getCrossMountPoints() {
        return editAttributesPanel.getCrossMountPoints();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getTrueImageRecovery
     */
    public boolean getTrueImageRecovery() {
        return editAttributesPanel.getTrueImageRecovery();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getTIRMoveDetection
     */
    public boolean getTIRMoveDetection() {
        return editAttributesPanel.getTIRMoveDetection();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getIFRFR
     */
    public boolean getIFRFR() {
        return editAttributesPanel.getIFRFR();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getEncryption
     */
    public boolean getEncryption() {
        return editAttributesPanel.getEncryption();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getBlockLevelIncr
     */
    public boolean getBlockLevelIncr() {
        return editAttributesPanel.getBlockLevelIncr();
    }

    /**
     * Forwarded to editAttributesPanel.
     * 
     * @see EditAttributesPanel#getConcurrentDataStreams
     */
    public boolean getConcurrentDataStreams() {
        return editAttributesPanel.getConcurrentDataStreams();
    }

    public boolean getDisasterRecovery() {
        // Like the other getters, this reads the panel's current state, not saved policy values.
        return editAttributesPanel.getDisasterRecovery();
    }

}
