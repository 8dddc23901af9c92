/*
 * Displays, for one server, every FileCollection found as a great-grandchild of that server's
 * class collection, under a localized name formatted with the server name. Its small and large
 * icons are borrowed from FileCollection, and updateDisplay hands this node to the display panel.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;

/**
 *
 *  Encapsulates information needed to display a server/file collection.  
 */
public class ServerFileCollection extends ServerCompositeCollection {
    private static Image smallImage = FileCollection.smallImage;
    private static Image largeImage = FileCollection.largeImage;

    public ServerFileCollection(String serverName) {
        super(BackupPolicyObject.format(LocalizedString.SERVER_FILES_NODE_NAME, serverName));
    } 

    public Image getSmallImage() {
        return smallImage; 
    } 
    
    public Image getLargeImage() {
        return largeImage; 
    } 
    
    public void updateDisplay(BackupPoliciesDisplayPanel displayPanel,
                              BackupPoliciesManager gui) {
        displayPanel.update(this); 
    } 
    
    public Enumeration getDisplayNodes() {
        return getClassCollection().greatGrandchildren(
                                         fileCollectionClass != null 
                                           ? fileCollectionClass 
                                           : (fileCollectionClass 
                                                = FileCollection.class)); 
    } 

    /**
     * Cached Class for FileCollection, assigned on the first getDisplayNodes call and reused after
     * that.
     */
    static Class fileCollectionClass;
}
