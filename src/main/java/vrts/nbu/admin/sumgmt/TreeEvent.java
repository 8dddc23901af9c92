package vrts.nbu.admin.sumgmt;

import java.util.EventObject;

import vrts.common.utilities.CommonTreeNode;

/**
 * This is the TreeEvent class
 */

class TreeEvent extends EventObject {
    /**
     * Values of filterType, which records which of the two filters the event carries.
     */
    private static int UNKNOWN_TYPE = 0;
    private static int STOUNIT_TYPE = 1;
    private static int SERVER_TYPE = 2;
    private StoUnitFilter stoUnitFilter;
    private ServerFilter serverFilter;
    private CommonTreeNode treeNode;
    private int filterType = UNKNOWN_TYPE;

    /**
     * Creates an event object for the storage unit tree.
     * @param src Event source. null causes IllegalArgumentException
     */

    public  TreeEvent(Object src) {
	// EventObject rejects a null source with IllegalArgumentException.
	super(src);
	this.stoUnitFilter = null;
	this.serverFilter = null;
	this.filterType = UNKNOWN_TYPE;
    }

    /**
     * Creates an event object for the storage unit tree.
     * @param src Event source. null causes IllegalArgumentException
     * @param stoUnitCriteria The search criteria used for storage units
     */

    public TreeEvent(Object src, StoUnitFilter stoUnitCriteria) {
	// Marks the event as a storage unit filter event and leaves no server filter.
	super(src);
	this.stoUnitFilter = stoUnitCriteria;
	this.serverFilter = null;
	this.filterType = STOUNIT_TYPE;
    }

    /**
     * Creates an event object for the storage unit tree.
     * @param src Event source. null causes IllegalArgumentException
     * @param node The tree node the event refers to
     * @param stoUnitCriteria The search criteria used for storage units
     */

    public TreeEvent(Object src, CommonTreeNode node, StoUnitFilter stoUnitCriteria) {
	// Same as the filter-only constructor, but also records the tree node the event refers to.
	super(src);
	this.treeNode = node;
	this.stoUnitFilter = stoUnitCriteria;
	this.serverFilter = null;
	this.filterType = STOUNIT_TYPE;
    }

    /**
     * Creates an event object for the storage unit tree.
     * @param src Event source. null causes IllegalArgumentException
     * @param serverCriteria The search criteria used for servers
     */

    public TreeEvent(Object src, ServerFilter serverCriteria) {
	// Marks the event as a server filter event and leaves no storage unit filter.
	super(src);
	this.stoUnitFilter = null;
	this.serverFilter = serverCriteria;
	this.filterType = SERVER_TYPE;
    }

    /**
     * Creates an event object for the storage unit tree.
     * @param src Event source. null causes IllegalArgumentException
     * @param node The tree node the event refers to
     * @param serverCriteria The search criteria used for servers
     */

    public TreeEvent(Object src, CommonTreeNode node, ServerFilter serverCriteria) {
	super(src);
	this.treeNode = node;
	this.stoUnitFilter = null;
	this.serverFilter = serverCriteria;
	this.filterType = SERVER_TYPE;
    }

    /**
     * Return the event StoUnitFilter
     */

    public StoUnitFilter getStoUnitFilter() {
	return (this.stoUnitFilter);
    }

    /**
     * Return the event ServerFilter
     */

    public ServerFilter getServerFilter() {
	return (this.serverFilter);
    }

    /**
     * Null unless one of the constructors that take a node was used.
     */
    public CommonTreeNode getNode() {
	return treeNode;
    }

    public String toString() {
	String info = "SU."+"TreeEvent=[";
	info += "filterType=" + filterType;
	info += "stoUnitFilter=" + stoUnitFilter;
	info += "serverFilter=" + serverFilter;
	info += " treeNode=" + (treeNode == null ? "" : treeNode.getText());
	info += "]";
	return (info);
    }
} // end class TreeEvent
