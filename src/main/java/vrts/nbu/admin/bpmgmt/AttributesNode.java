/*
 * Holds the attribute settings of one backup policy as a leaf node in the policy tree and exposes
 * them as a single table row. Setters that take strings parse command output. Flag setters accept
 * only "0" or "1" and raise CommandOutputException otherwise, while typed setters store their
 * argument directly. Display getters look up the ClassAttributeRule for the current class type,
 * using rules cached from the class collection, and show dashes where the rule marks an attribute
 * as not editable. getContentColumns builds the row in the same order as columnHeaders, and the
 * refresh, change and activation callbacks hand this node to BackupPoliciesManager.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

public class AttributesNode extends BackupPolicyLeafNode implements BackupPolicyDisplayData, TableDataObject {

    /**
     * Debug level used for this class's trace output; getContentColumnHeaders prints only when
     * Debug.doDebug reports this level enabled.
     */
    static int DEBUG_LEVEL = 8;
    static final String nodeName = LocalizedString.TREE_HEADER_ATTRIBUTES;
    private static Image smallImage = Util.getImage (LocalizedConstants.URL_Gs_Attr);
    private static Image largeImage = Util.getImage (LocalizedConstants.URL_Gl_Attr);

    private int classType;
    private String storageUnit;
    private String volumePool;
    /**
     * Defaults to 99 until set; getMaxJobsPerClassDisplayString treats Integer.MAX_VALUE as no
     * limit.
     */
    private int maxJobsPerClass = 99;
    private int priority;
    private String keywordPhrase;
    /**
     * Starts active; setActive(String) reads its input inverted, so "0" sets this true and "1"
     * sets it false.
     */
    private boolean active = true;
    private boolean followNFSMounts = false;
    private boolean crossMountPoints = false;
    private boolean trueImageRecovery = false;
    private boolean tirMoveDetection = false;
    private boolean compression = false;
    private boolean encryption = false;
    private boolean blockLevelIncr = false;
    private boolean ifrfr = false;
    private boolean concurrentDataStreams = false;
    private boolean disasterRecovery = false;

    
    /**
     * Content column headers shared by every instance; getContentColumns must fill its 18 entries
     * in exactly this order, or values land under the wrong header.
     */
    private static String[] columnHeaders = new String[] {
        MOM.getMasterServerCH(),
        LocalizedString.HEADER_TYPE,
        LocalizedString.HEADER_STORAGE_UNIT,
        LocalizedString.HEADER_VOLUME_POOL,
        LocalizedString.HEADER_JOBS_PER_CLASS,
        LocalizedString.HEADER_PRIORITY,
        LocalizedString.HEADER_ACTIVE,
        LocalizedString.HEADER_COMPRESSION,
        LocalizedString.HEADER_ENCRYPT,
        LocalizedString.HEADER_BLOCK_INC,
        LocalizedString.HEADER_CONCURRENT_DS,
        LocalizedString.HEADER_FOLLOW_NFS,
        LocalizedString.HEADER_CROSS_MT_PTS,
        LocalizedString.HEADER_IFRFR,
        LocalizedString.HEADER_TIR,
        LocalizedString.HEADER_TIR_MOVE_DETECTION,
        LocalizedString.HEADER_DISASTER_RECOVERY,
        LocalizedString.HEADER_KEYWORD_PHRASE
    };
    /**
     * One more than the header count, giving 19 slots, so renderer lookups accept column indices 0
     * to 18.
     */
    private static int MAX_ATTRIBUTES = 1 + columnHeaders.length;
    /**
     * Renderer slot that receives the jobs-per-class renderer.
     */
    private static int MAX_JOBS_OFFSET = 5;

    /**
     * Per-column renderers; only slot 5 is filled, so getTableCellRenderer returns null for every
     * other valid column.
     */
    private static final TableDataCellRenderer renderers[] = new TableDataCellRenderer[MAX_ATTRIBUTES];
    static {
        renderers[MAX_JOBS_OFFSET] = new AttributesMaxJobsPerClassRenderer();
    }

    /**
     * Enables the change, refresh and manual-backup operations, sets tooltips for change and
     * refresh only, and attaches shared operation instances for activate and deactivate.
     */
    public AttributesNode() {
        super(nodeName);

        setOperation(BackupPolicyOperations.CHANGE, true);
        setTooltip(BackupPolicyOperations.CHANGE, LocalizedString.TOOLTIP_CHANGE_ATTRIBUTES);
        setOperation(BackupPolicyOperations.REFRESH, true);
        setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_ATTRIBUTES);
        setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);
        setOperation(BackupPolicyOperations.ACTIVATE, ClassNodeActivateOperation.getSharedInstance());
        setOperation(BackupPolicyOperations.DEACTIVATE, ClassNodeDeactivateOperation.getSharedInstance());
    }

    /**
     * Does nothing for this node.
     */
    void dataModelSetup() {
    }

    /**
     * The child accessors that follow describe an empty leaf: null for the child vector and first
     * child, false for hasChildren, and an empty enumeration or array otherwise.
     */
    Vector getChildVector() {
        return null;
    }

    void removeAllChildren() {
    }

    public BackupPolicyNode getFirstChild() {
        return null;
    }

    public void childNameChanged(BackupPolicyNode child, String oldName, String newName) {
    }

    public boolean hasChildren() {
        return false;
    }

    public Enumeration children() {
        return (new Vector(0)).elements();
    }

    public BackupPolicyNode [] getChildren() {
        return new BackupPolicyNode [0];
    }

    /**
     * Always empty, whatever the name, since there are no children to match.
     */
    public Enumeration findChildrenWithName(String name) {
	return children();
    }

    /**
     * The node stands in for itself for every operation key.
     */
    public BackupPolicyNode getDisplayProxyNode(OperationKey key) {
        return this;
    }

    public Image getSmallImage() {
        return smallImage;
    }

    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Returns null for every column except 5, and throws ArrayIndexOutOfBoundsException outside 0
     * to 18.
     */
    public TableDataCellRenderer getTableCellRenderer(int column) {
        return renderers[column];
    }

    /**
     * After the base notification it also notifies the owning class node, when there is one, so
     * views of the policy see attribute changes.
     */
    public void fireNodeChanged() {
        super.fireNodeChanged ();
	BackupPolicyNode classNode = getClassNode();
	if (classNode != null)
	{
	    classNode.fireNodeChanged();
	}
    }
    public int getClassType() {
        return classType;
    }
    public AttributesNode getAttributes() {
        return this;
    }
    public static String getClassTypeDisplayString(int classType) {
        return ClassTypeStrings.getClassTypeString(classType);
    }
    public String getClassTypeDisplayString() {
        return getClassTypeDisplayString(classType);
    }
    /**
     * A non-numeric string throws NumberFormatException before anything is stored, so the old
     * class type stays.
     */
    public void setClassTypeFromIntString(String classTypeString) throws NumberFormatException {
        setClassType(Integer.parseInt(classTypeString));
    }
    /**
     * getRule looks up the rule by this value on every call rather than caching it, so a new type
     * changes the rule used by the next display call.
     */
    public void setClassType(int classType) {
        this.classType = classType;
    }
    public String getStorageUnit() {
        return storageUnit;
    }
    public void setStorageUnit(String storageUnit) {
        this.storageUnit = storageUnit;
    }
    public String getVolumePool() {
        return volumePool;
    }
    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }
    public boolean getFollowNFSMounts() {
        return followNFSMounts;
    }
    /**
     * With no rule, every attribute counts as editable; with a rule that forbids editing, a false
     * flag shows dashes while a true one still shows Yes.
     */
    public String getFollowNFSMountsDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.followNFSEditable : true;
        return getDisplayString(followNFSMounts, enable);
    }
    /**
     * Only the exact strings "0" and "1" are accepted; null or anything else throws
     * CommandOutputException and leaves the field unchanged. The constant-first equals keeps null
     * from raising NullPointerException, and the other flag setters that take strings follow the
     * same pattern.
     */
    public void setFollowNFSMounts(String followNFSString) throws CommandOutputException {
        if ("0".equals(followNFSString)) {
            setFollowNFSMounts(false);
        } else if ("1".equals(followNFSString)) {
            setFollowNFSMounts(true);
        } else {
            throw new CommandOutputException("follow NFS mounts = " + followNFSString);
        }
    }
    public void setFollowNFSMounts(boolean isFollowNFSMounts) {
        this.followNFSMounts = isFollowNFSMounts;
    }
    public boolean getCompression() {
        return compression;
    }
    public String getCompressionDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.compressionEditable : true;
        return getDisplayString(compression, enable);
    }
    public void setCompression(String compressionString) throws CommandOutputException {
        if ("0".equals(compressionString)) {
            setCompression(false);
        } else if ("1".equals(compressionString)) {
            setCompression(true);
        } else {
            throw new CommandOutputException("compression = " + compressionString);
        }
    }
    public void setCompression(boolean isCompressionOn) {
        this.compression = isCompressionOn;
    }
    public int getPriority() {
        return priority;
    }
    /**
     * Parsing fails with NumberFormatException before the setter runs, so the old priority stays.
     */
    public void setPriorityFromIntString(String priorityString) throws NumberFormatException {
        setPriority(Integer.parseInt(priorityString));
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }
    public String getKeywordPhrase() {
        return keywordPhrase;
    }
    /**
     * Shows dashes when the rule forbids editing the keyword; otherwise shows the phrase, with
     * null shown as an empty string.
     */
    public String getKeywordPhraseDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.keywordEditable : true;
        return getDisplayString(keywordPhrase, enable);
    }
    public void setKeywordPhrase(String keywordPhrase) {
        this.keywordPhrase = keywordPhrase;
    }
    public boolean getEncryption() {
	return encryption;
    }
    public String getEncryptionDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.encryptionEditable : true;
	return getDisplayString(encryption, enable);
    }
    public void setEncryption(String encryption) throws CommandOutputException {
	if ("0".equals(encryption)) {
	    setEncryption(false);
	} else if ("1".equals(encryption)) {
	    setEncryption(true);
	} else {
	    throw new CommandOutputException("encryption = " + encryption);
	}
    }
    public void setEncryption(boolean encryption) {
	this.encryption = encryption;
    }
    public int getMaxJobsPerClass() {
        return maxJobsPerClass;
    }
    /**
     * Integer.MAX_VALUE shows dashes whatever the rule says. Otherwise, for example, 99 shows "99"
     * when the rule allows editing or there is no rule, and shows dashes when it does not. Unlike
     * a true flag, a set number is hidden when it is not editable.
     */
    public String getMaxJobsPerClassDisplayString() {
        boolean noLimit = maxJobsPerClass == Integer.MAX_VALUE;
        ClassAttributeRule rule = getRule();
        String display;
        if (noLimit) {
            display = LocalizedString.LABEL_DASHES;
        } else {
            boolean enable = (rule != null)? rule.maxJobsPerClassEditable : true;
            display = getDisplayString(maxJobsPerClass, enable);
        }
        return display;
    }
    public void setMaxJobsPerClassFromIntString(String maxJobsPerClassString)
                throws NumberFormatException {
        setMaxJobsPerClass(Integer.parseInt(maxJobsPerClassString));
    }
    public void setMaxJobsPerClass(int maxJobsPerClass) {
        this.maxJobsPerClass = maxJobsPerClass;
    }
    public boolean getCrossMountPoints() {
        return crossMountPoints;
    }
    public String getCrossMountPointsDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.crossMountPtEditable : true;
        return getDisplayString(crossMountPoints, enable);
    }
    public void setCrossMountPoints(String crossMountPointsString)
                throws CommandOutputException {
        if ("0".equals(crossMountPointsString)) {
            setCrossMountPoints(false);
        } else if ("1".equals(crossMountPointsString)) {
            setCrossMountPoints(true);
        } else {
            throw new CommandOutputException("cross mount points = " + crossMountPointsString);
        }
    }
    public void setCrossMountPoints(boolean isCrossMountPointsOn) {
        this.crossMountPoints = isCrossMountPointsOn;
    }
    public boolean getActive() {
        return active;
    }
    public String getActiveDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.activeEditable : true;
        return getDisplayString(active, enable);
    }
    /**
     * Inverted mapping: "0" marks the policy active and "1" marks it inactive; any other input
     * throws.
     */
    public void setActive(String activeString) throws CommandOutputException {
        if ("0".equals(activeString)) {
            setActive(true);
        } else if ("1".equals(activeString)) {
            setActive(false);
        } else {
            throw new CommandOutputException("active = " + activeString);
        }
    }
    public void setActive(boolean isActive) {
        this.active = isActive;
    }
    public boolean getTrueImageRecovery() {
        return trueImageRecovery;
    }
    public String getTrueImageRecoveryDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.tirEditable : true;
        return getDisplayString(trueImageRecovery, enable);
    }
    /**
     * Decodes one combined value: 0 clears both TIR and move detection, 1 sets TIR without move
     * detection, and 2 sets both. Values above 2 and non-numbers, including null, become
     * CommandOutputException. A negative number passes the check and clears both flags.
     */
    public void setTrueImageRecovery(String tirString) throws CommandOutputException {
        try
        {
            int value = Integer.parseInt(tirString);
            if (value > 2) {
                throw new NumberFormatException();
            }
            setTrueImageRecovery(value > 0);
            setTIRMoveDetection(value == 2);
        }
        catch (NumberFormatException ex)
        {
            throw new CommandOutputException("true image recovery = " + tirString);
        }
    }
    public void setTrueImageRecovery(boolean isTrueImageRecoveryOn) {
        this.trueImageRecovery = isTrueImageRecoveryOn;
    }
    public boolean getTIRMoveDetection() {
        return tirMoveDetection;
    }
    public String getTIRMoveDetectionDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.tirMoveDetectionEditable : true;
        return getDisplayString(tirMoveDetection, enable);
    }
    public void setTIRMoveDetection(boolean isTIRMoveDetection) {
        this.tirMoveDetection = isTIRMoveDetection;
    }
    public boolean getBlockLevelIncr() {
	return blockLevelIncr;
    }
    public String getBlockLevelIncrDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.bliEditable : true;
	return getDisplayString(blockLevelIncr, enable);
    }
    public void setBlockLevelIncr(String lbiSelected) throws CommandOutputException {
	if ("0".equals(lbiSelected)) {
	    setBlockLevelIncr(false);
	} else if ("1".equals(lbiSelected)) {
	    setBlockLevelIncr(true);
	} else {
	    throw new CommandOutputException("block level incr. = " + lbiSelected);
	}
    }
    public void setBlockLevelIncr(boolean blockLevelIncrSelected) {
	this.blockLevelIncr = blockLevelIncrSelected;
    }
    public boolean getIfrfr() {
	return ifrfr;
    }
    public String getIfrfrDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.ifrfrEditable : true;
	return getDisplayString(ifrfr, enable);
    }
    public void setIfrfr(String ifrfrSelected) throws CommandOutputException {
	if ("0".equals(ifrfrSelected)) {
	    setIfrfr(false);
	} else if ("1".equals(ifrfrSelected)) {
	    setIfrfr(true);
	} else {
	    throw new CommandOutputException("ifrfr = " + ifrfrSelected);
	}
    }
    public void setIfrfr(boolean ifrfrSelected) {
	this.ifrfr = ifrfrSelected;
    }
    public boolean getConcurrentDataStreams() {
	return concurrentDataStreams;
    }
    public String getConcurrentDataStreamsDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.concurrentDSEditable : true;
	return getDisplayString(concurrentDataStreams, enable);
    }
    public void setConcurrentDataStreams(String concDSSelected) throws CommandOutputException {
	if ("0".equals(concDSSelected)) {
	    setConcurrentDataStreams(false);
	} else if ("1".equals(concDSSelected)) {
	    setConcurrentDataStreams(true);
	} else {
	    throw new CommandOutputException("concurrent data streams = " + concDSSelected);
	}
    }
    public void setConcurrentDataStreams(boolean concDSSelected) {
	this.concurrentDataStreams = concDSSelected;
    }
    
    public boolean getDisasterRecovery() {
        return disasterRecovery;
    }
    public String getDisasterRecoveryDisplayString() {
        ClassAttributeRule rule = getRule();
        boolean enable = (rule != null)? rule.disasterRecoveryEditable : true;
	return getDisplayString(disasterRecovery, enable);
    }
    public void setDisasterRecovery(String drSelected) throws CommandOutputException {
	if ("0".equals(drSelected)) {
	    setDisasterRecovery(false);
	} else if ("1".equals(drSelected)) {
	    setDisasterRecovery(true);
	} else {
	    throw new CommandOutputException("disaster recovery = " + drSelected);
	}
    }
    public void setDisasterRecovery(boolean drSelected) {
	this.disasterRecovery = drSelected;
    }
    

    /**
     * Filled lazily from the class collection by getRules and kept after that.
     */
    ClassAttributeRules rules;

    /**
     * Fetches the rules from the class collection once and caches them; while no collection is
     * reachable it returns null and tries again on the next call.
     */
    protected ClassAttributeRules getRules() {
        if (rules == null) {
            ClassCollection classCollection = getClassCollection();
            if (classCollection != null) {
                rules = classCollection.getRules();
            }
        }
        return rules;
    }

    /**
     * Rule for the current class type, or null when no rules are available; every display getter
     * treats null as editable.
     */
    public ClassAttributeRule getRule() {
        ClassAttributeRule rule = null;
        ClassAttributeRules rules = getRules();
        if (rules != null) {
            rule = rules.getRule(classType);
        }
        return rule;
    }

    /**
     * When not editable the result is dashes; when editable it is the value, with null shown as an
     * empty string.
     */
    private String getDisplayString(String value, boolean enable) {
        String display = LocalizedString.LABEL_DASHES;
        if (enable) {
            display = getDisplayString(value);
        }
        return display;
    }
    private String getDisplayString(String value) {
        String display = value;
        if (display == null) {
            display = "";
        }
        return display;
    }
    /**
     * Numbers go through their string form, so a non-editable number shows dashes even when it is
     * non-zero.
     */
    private String getDisplayString(int value, boolean enable) {
        return getDisplayString(String.valueOf(value), enable);
    }
    /**
     * A true flag always shows Yes, even when not editable, while a false flag shows No if
     * editable and dashes if not. For example, with a rule that forbids editing compression,
     * compression off shows dashes and compression on shows Yes.
     */
    private String getDisplayString(boolean value, boolean enable) {
        String display = LocalizedString.LABEL_DASHES;
        if (enable || value) {
            display = getDisplayString(value);
        }
        return display;
    }
    private String getDisplayString(boolean value) {
        String display = LocalizedString.LABEL_NO;
        if (value) {
            display = LocalizedString.LABEL_YES;
        }
        return display;
    }

    // *** BackupPolicyDisplayData methods:

    public void refresh(BackupPoliciesManager mgr) {
        mgr.refreshNode(this);
    }

    /**
     * The manager refreshes the node before the panel reads it, so the panel shows the newly
     * loaded values.
     */
    public void updateDisplay(BackupPoliciesDisplayPanel panel, BackupPoliciesManager mgr) {
        mgr.refreshNode(this);
        panel.update(this);
    }

    // *** TableDataObject methods:

    public static String getFirstColumnHeader() {
        return LocalizedString.HEADER_NAME;
    }

    /**
     * Return the headers of the columns that contain the contents of
     * this node and its children.
     */
    public static String[] getContentColumnHeaders() {
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(AttributesNode.class, DEBUG_LEVEL, "getContentColumnHeaders()");
        return columnHeaders;
    }

    /**
     * Return the nodes that should be display as rows in the Table
     * view of the content columns.
     */
    public Enumeration getDisplayNodes() {
        // The node is its own single row in the table view.
        Vector v = new Vector(1);
            v.addElement(this);
        return v.elements();
    }

    public String getRowLabel() {
        // Uses the parent's row label when the parent is a TableDataObject, so the row carries the
        // policy's label. A parent of another type is logged and the node's own toString is kept,
        // and the same happens when there is no parent.
        String label = this.toString();
        try {
            TableDataObject policy = (TableDataObject)getParent();
            if (policy != null) {
                label = policy.getRowLabel();
            }
        } catch (ClassCastException ex) {
            Debug.println(this, DEBUG_LEVEL, "getRowLabel(): exception casting parent to TableDataObject");
        }
        return label;
    }

    /**
     * Return the contents for the columns in this node's row of the
     * Table view, where each column contains either a String or an
     * object that provides the column contents when its toString()
     * method is invoked.
     *
     * The i'th array element contains the contents for the
     * content column whose header is the i'th array element
     * returned by the getContentColumnHeaders() method.
     */
    public Object [] getContentColumns() {

         // Sized from columnHeaders and filled in header order, so counter ends at 18. Null
         // storage unit and volume pool become empty strings, priority is boxed as an Integer, and
         // the jobs-per-class slot holds the node itself rather than text.
         Object [] contents = new Object [columnHeaders.length];

         int counter = 0;

         // Master server column, matching the first header.
         contents[counter++] = getServerName();

         // Type
         contents[counter++] = getClassTypeDisplayString();

         // Storage Unit
         contents[counter++] = (storageUnit == null)? "" : storageUnit;

         // Volume Pool
         contents[counter++] = (volumePool == null)? "" : volumePool;

         // Jobs / Class
         contents[counter++] = this;

         // Priority
         contents[counter++] = new Integer(priority);

         // Active
         contents[counter++] = getActiveDisplayString();

         // Compression
         contents[counter++] = getCompressionDisplayString();

	 // Encryption
	 contents[counter++] = getEncryptionDisplayString();

	 // Block Level. Inc.
	 contents[counter++] = getBlockLevelIncrDisplayString();

      // Concurrent Data Streams
      contents[counter++] = getConcurrentDataStreamsDisplayString();

         // Follow NFS Mounts
         contents[counter++] = getFollowNFSMountsDisplayString();

         // Cross Mount Points
         contents[counter++] = getCrossMountPointsDisplayString();

       // ifrfr
       contents[counter++] = getIfrfrDisplayString();

       // TrueImage Recovery
       contents[counter++] = getTrueImageRecoveryDisplayString();
       // TIR Move Detection
       contents[counter++] = getTIRMoveDetectionDisplayString();

       // Disaster Recovery
       contents[counter++] = getDisasterRecoveryDisplayString();

         // Keyword Phrase
         contents[counter++] = getKeywordPhraseDisplayString();

         return contents;
    }

    public void activate(BackupPoliciesManager mgr) {
        mgr.activateNode(this);
    }

    public void deactivate(BackupPoliciesManager mgr) {
        mgr.deactivateNode(this);
    }

    public void change(BackupPoliciesManager mgr) {
        mgr.changeNode(this);
    }

    /**
     * A double-click does not change the node directly; it asks the manager to trigger its change
     * operation.
     */
    public void doubleClicked(BackupPoliciesManager mgr) {
        mgr.triggerChangeOperation();
    }
}
