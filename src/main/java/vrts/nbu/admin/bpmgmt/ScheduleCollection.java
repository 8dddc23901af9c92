/*
 * Tree node for a class's schedules. It enables the new, refresh and manual-backup operations and
 * passes new-child and refresh requests to the BackupPoliciesManager. It collects the names of
 * automatic schedules among its children and supplies the column headers for the content view.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

public class ScheduleCollection extends BackupPolicyLeafNode {
    static final String nodeName = LocalizedString.TREE_HEADER_SCHEDULES;
    static Image smallImage;
    static Image largeImage;

    static {
	smallImage = Util.getImage(LocalizedConstants.URL_Gs_Schedules);
	largeImage = Util.getImage(LocalizedConstants.URL_Gl_Schedules);
    }

    public ScheduleCollection() {
	super(nodeName);

	setOperation(BackupPolicyOperations.NEW, true, true);
	setOperation(BackupPolicyOperations.REFRESH, true);
	setOperation(BackupPolicyOperations.MANUAL_BACKUP, true);

	setTooltip(BackupPolicyOperations.NEW, LocalizedString.TOOLTIP_NEW_SCHEDULE);
	setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_SCHEDULES);

    }

    public Image getSmallImage() {
	return smallImage;
    }

    public Image getLargeImage() {
	return largeImage;
    }

    public void addNewChild(BackupPoliciesManager bpMgr) {
	bpMgr.addNewChildNode(this);
    }

    public void refresh(BackupPoliciesManager bpMgr) {
	bpMgr.refreshNode(this);
    }

    /**
     * Casts every child to ScheduleNode and keeps the toString of those reporting isAutomatic, in
     * child order. Returns an empty array, not null, when none qualify.
     */
    public String[] getAutomaticBackupScheduleNames() {
	String[] schedules = new String[0];
	Vector v = new Vector();
	BackupPolicyNode[] nodes = getChildren();
	for (int i = 0; i < nodes.length; i++) {
	    ScheduleNode node = (ScheduleNode)nodes[i];
	    if (node.isAutomatic()) {
		v.addElement(node.toString());
	    }
	}
	if (v.size() > 0) {
	    schedules = new String[v.size()];
	    v.copyInto(schedules);
	}
	return schedules;
    }
    
    /**
     * The master server header comes first, ahead of the localized schedule attribute headers; the
     * name column is supplied separately by getFirstColumnHeader.
     */
    private static String[] columnHeaders = {
	MOM.getMasterServerCH(),
        LocalizedString.HEADER_CLASS,
        LocalizedString.HEADER_TYPE,
        LocalizedString.HEADER_RETENTION_PERIOD,
        LocalizedString.HEADER_RETENTION_LEVEL,
        LocalizedString.HEADER_FREQUENCY,
        LocalizedString.HEADER_MPX,
        LocalizedString.HEADER_STORAGE_UNIT,
        LocalizedString.HEADER_VOLUME_POOL
    };
    
    public static String getFirstColumnHeader() {
        return LocalizedString.HEADER_NAME;
    }
    
    /**
     * Returns the shared static array itself.
     */
    public static String[] getContentColumnHeaders() {
        return columnHeaders;
    }
        
    /**
     * Asks the manager to refresh this node first, then updates the display panel with it.
     */
    public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, 
                              BackupPoliciesManager bpMgr) {
        bpMgr.refreshNode(this);
	displayPanel.update(this);
    }
}
