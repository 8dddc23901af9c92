/*
 * Acts as the root node of the master/media server tree: its children of type ClassCollection are
 * the per-server entries, and it supplies the table title and column headers. Two enumeration
 * factories flatten that tree lazily: allVisibleClasses walks each enabled child's own children,
 * and allVisibleDescendants walks the great-grandchildren of a requested type under each enabled
 * class collection. Both set themselves up on the first hasMoreElements or nextElement call and
 * pass over disabled and empty entries. The ClassCollection Class object is looked up by name on
 * first need and cached in a shared static field, and NEW and REFRESH carry their own enabling
 * rules.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

/* This is the parent node that corresponds to the entire "Master/Media 
 * Servers" tree.  It provides the table column headers. 
 */ 
public class ServerCollection extends CompositeNodeParent {
    private static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_MOM);
    private static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_MOM);
    /**
     * Host type and connection status are the content columns; the first column header comes
     * separately from getFirstColumnHeader.
     */
    private static String[] columnHeaders = { MOM.getHostTypeCH(),
        MOM.getConnectionStatusCH() }; 

    public ServerCollection(String name) {
        super(MOM.getRootText(name)); 

        // NEW and REFRESH use the inner operation classes below, whose isEnabled narrows the base
        // check.
        setOperation(BackupPolicyOperations.NEW, new NewOperation());  
        setOperation(BackupPolicyOperations.REFRESH, new RefreshOperation());  
        setTooltip(BackupPolicyOperations.REFRESH, LocalizedString.TOOLTIP_REFRESH_MOM_SERVER); 
    } 

    public Image getSmallImage() {
        return smallImage; 
    } 

    public Image getLargeImage() {
        return largeImage; 
    } 

    public Class getChildType() {
        // Fills the static classCollectionClass cache on first use; the enumerations and
        // RefreshOperation read and fill the same field.
        return classCollectionClass != null
               ? classCollectionClass 
               : (classCollectionClass 
                    = classForName("vrts.nbu.admin.bpmgmt.ClassCollection")); 
    } 

    /**
     * synchronized covers only the creation of the enumeration; iterating it later takes no lock
     * on this node.
     */
    protected synchronized Enumeration allVisibleClasses() {
        // servers holds this node's ClassCollection children and classes holds the current
        // server's children; both stay null until the first hasMoreElements or nextElement call
        // runs initialize.
        class LocalEnumeration implements Enumeration {
            public boolean hasMoreElements() {
                if (servers == null) {
                    initialize(); 
                } 

                boolean result = false;
                if (classes != null) {
                    result = classes.hasMoreElements(); 
                } 

                // Advances past servers whose child enumeration is empty; classes becomes null
                // once no enabled server is left, which ends the loop with false.
                while (!result && (classes != null)) {
                    classes = getNextClassEnumeration(); 
                    if (classes != null) {
                        result = classes.hasMoreElements(); 
                    } 
                } 
                return result; 
            } 

            public Object nextElement() {
                if (servers == null) {
                    initialize(); 
                } 

                Object nextClass = null;
                try {
                    // When the current server's enumeration is used up this throws, and the loop
                    // below moves on to the next enabled server.
                    nextClass = classes.nextElement(); 
                } 
                catch (NoSuchElementException e) {
                    // Ignore it, will retry.
                } 

                while ((nextClass == null) && (classes != null)) {
                    try {
                        classes = getNextClassEnumeration();
                        if (classes != null) {
                            nextClass = classes.nextElement();
                        } 
                    } 
                    catch (NoSuchElementException e) {
                        // Ignore it, will retry.
                    } 
                } 
                // nextClass is still null only after every remaining server has been exhausted.
                if (nextClass == null) {
                    throw new NoSuchElementException(); 
                }
                else {
                    return nextClass; 
                }
            } 

            private Enumeration servers;
            private Enumeration classes;

            private void initialize() {
                servers = getServers();
                classes = getNextClassEnumeration(); 
            } 

            private Enumeration getNextClassEnumeration() {
                Enumeration result = null;
                BackupPolicyParentNode selectedServer = null; 

                // For example, with servers A disabled and B enabled, A is taken first and then
                // passed over by the loop below, and B's children are returned.
                if (servers.hasMoreElements()) {
                    selectedServer = (BackupPolicyParentNode)servers.nextElement(); 
                } 

                // Skip the detached servers 
                while ((selectedServer != null) && !selectedServer.isEnabled()) {
                    if (servers.hasMoreElements()) {
                        selectedServer = 
                            (BackupPolicyParentNode)servers.nextElement(); 
                    } else {
                        selectedServer = null; 
                    }
                } 

                // At this point, if the server has not been detached, we got the 
                // server; otherwise we have come to the end of the enumeration 
                if (selectedServer != null) {
                    // Each server supplies its own child type, so the elements come from that
                    // server's getChildType.
                    result = selectedServer.children(selectedServer.getChildType()); 
                } 

                return result; 
            } 

            private Enumeration getServers() {
                return children(classCollectionClass != null
                                  ? classCollectionClass 
                                  : (classCollectionClass 
                                       = classForName("vrts.nbu.admin.bpmgmt.ClassCollection")));
            } 
        } // end of inner class 

        return new LocalEnumeration(); 
    } 

    /** Enumerates the descendants of the given type across all enabled servers.
     */ 
    public synchronized Enumeration allVisibleDescendants(final Class parentClass) {
        // Returns a fresh lazy enumeration on each call. For example, with class collections C1
        // disabled, C2 holding no great-grandchildren of parentClass and C3 holding two, the first
        // hasMoreElements skips C1, finds C2 empty, moves to C3 and returns true.
        return new Enumeration() {
            public boolean hasMoreElements() {
                if (servers == null) {
                    initialize(); 
                } 

                boolean result = false;
                if (descendents != null) {
                    result = descendents.hasMoreElements(); 
                } 

                // Go until we find one with more elements
                while (!result && (descendents != null)) {
                    descendents = getNextDescendantEnumeration(); 
                    if (descendents != null) {
                        result = descendents.hasMoreElements(); 
                    } 
                } 
                return result; 
            } 

            public Object nextElement() {
                if (servers == null) {
                    initialize(); 
                } 

                Object nextDescendant = null;

                // descendents is null when initialize found no enabled class collection, and then
                // the call falls through to NoSuchElementException.
                if (descendents != null) {
                    try {
                        nextDescendant = descendents.nextElement(); 
                    } 
                    catch (NoSuchElementException e) {
                        // Ignore it, will retry.
                    } 

                    // Go until we find one with more elements
                    while ((nextDescendant == null) && (descendents != null)) {
                        try {
                            descendents = getNextDescendantEnumeration();
                            if (descendents != null) {
                                nextDescendant = descendents.nextElement();
                            } 
                        } 
                        catch (NoSuchElementException e) {
                            // Ignore it, will retry.
                        } 
                    } 
                } 
                if (nextDescendant == null) {
                    throw new NoSuchElementException(); 
                }
                else {
                    return nextDescendant; 
                }
            } 

            private Enumeration servers;
            private Enumeration descendents;

            private void initialize() {
                servers = getServers();
                descendents = getNextDescendantEnumeration(); 
            } 

            // descendents come from the next class collection in the class collection enumeration
            private Enumeration getNextDescendantEnumeration() {
                Enumeration result = null;
                ClassCollection selectedClass = null; 

                if (servers.hasMoreElements()) {
                    // servers here holds ClassCollection nodes; disabled ones are skipped by the
                    // loop below.
                    selectedClass = (ClassCollection)servers.nextElement(); 
                } 

                // Skip the detached classes
                while ((selectedClass != null) && !selectedClass.isEnabled()) {
                    if (servers.hasMoreElements()) {
                        selectedClass = (ClassCollection)servers.nextElement(); 
                    } else {
                        selectedClass = null; 
                    }
                } 

                if (selectedClass != null) {
                    // greatGrandchildren filters by parentClass, the type passed to
                    // allVisibleDescendants.
                    result = selectedClass.greatGrandchildren(parentClass); 
                }
                return result; 
            } 

            private Enumeration getServers() {
                Enumeration result = null; 
                // Starts from getServerCollection() rather than from this node; when that returns
                // null the result is null.
                BackupPolicyParentNode serverCollection = getServerCollection(); 

                if (serverCollection != null) {
                    result = serverCollection.children(classCollectionClass != null
                                  ? classCollectionClass 
                                  : (classCollectionClass 
                                       = classForName("vrts.nbu.admin.bpmgmt.ClassCollection"))); 
                }
                return result; 
            } 
        };
    } 

    public static boolean isMultipleSelectionAllowed() {
        return true; 
    } 

    public static String getFirstColumnHeader() {
        return MOM.getMasterServerCH(); 
    } 
    
    public static String[] getContentColumnHeaders() {
        return columnHeaders;
    } 

    public boolean loadChildren(BackupPoliciesManager gui, 
                                BackupPoliciesView view) {
        return gui.loadChildren(this, view); 
    } 
    
    public void refresh(BackupPoliciesManager gui) {
	gui.refreshNode(this); 
    } 
    
    public void updateDisplay(BackupPoliciesDisplayPanel displayPanel,
                              BackupPoliciesManager gui) {
        displayPanel.update(this); 
    } 

    public String getDisplayTitle() {
        return MOM.getTableTitle(); 
    } 

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the lazy
     * lookups can sit inside expressions without try blocks.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className); 
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Shared lazy cache, null until the first lookup fills it.
     */
    static Class classCollectionClass; 

    class NewOperation extends BackupPolicyOperation {
        public NewOperation() {
            super(true); 
        } 

        public boolean isEnabled(BackupPolicyNode[] nodes,
                                 BackupPolicyNode display) {
            boolean result = super.isEnabled(nodes, display); 

            // Enabled only when the base check passes, exactly one node is selected and that
            // node's parent equals this ServerCollection; two selected children give false.
            if (result) {
                result = false;
                if ((nodes.length == 1) && ServerCollection.this.equals(nodes[0].getParent())) {
                    result = true; 
                } 
            } 
            return result; 
        } 
    } 

    class RefreshOperation extends BackupPolicyOperation {
        public RefreshOperation() {
            super(true); 
        } 

        public boolean isEnabled(BackupPolicyNode[] nodes,
                                 BackupPolicyNode display) {
            boolean result = super.isEnabled(nodes, display); 

            if (result) {
                result = false;

                // Check to see if any classes have been fetched 
                Enumeration children = children(classCollectionClass != null 
                                 ? classCollectionClass 
                                 : (classCollectionClass 
                                      = classForName("vrts.nbu.admin.bpmgmt.ClassCollection")));
                // Stops at the first child that is both enabled and loaded; with no such child,
                // refresh stays disabled even when the base check passed.
                while (children.hasMoreElements() && !result) {
                    ClassCollection nextClass = (ClassCollection)children.nextElement(); 
                    if (nextClass.isEnabled() && nextClass.isLoaded()) {
                        result = true; 
                    } 
                } 
            } 
            return result; 
        }
    } 
}
