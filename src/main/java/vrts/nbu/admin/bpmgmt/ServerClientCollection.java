/*
 * Displays, for one server, every ClientCollection found as a great-grandchild of that server's
 * class collection, under a localized name formatted with the server name. Its icons are borrowed
 * from ClientCollection, and updateDisplay hands this node to the display panel.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;

/**
 *
 *  Encapsulates information needed to display a server/clients pairing.  
 */
public class ServerClientCollection extends ServerCompositeCollection {
    private static Image smallImage = ClientCollection.smallImage;
    private static Image largeImage = ClientCollection.smallImage;

    public ServerClientCollection(String serverName) {
        super(BackupPolicyObject.format(LocalizedString.SERVER_CLIENTS_NODE_NAME, serverName));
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
        // The Class object is cached in the static field on the first call and reused after that.
        return getClassCollection().greatGrandchildren(
                                         clientCollectionClass != null 
                                           ? clientCollectionClass 
                                           : (clientCollectionClass 
                                                = ClientCollection.class));
    } 

    static Class clientCollectionClass;
}
