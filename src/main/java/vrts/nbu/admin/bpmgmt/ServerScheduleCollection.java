/*
 * Displays, for one server, every ScheduleCollection found as a great-grandchild of that server's
 * class collection, under a localized name formatted with the server name. Its small and large
 * icons are borrowed from ScheduleCollection, and updateDisplay hands this node to the display
 * panel.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;

/**
 *
 *  Encapsulates information needed to display a server/schedule collection.  
 */
public class ServerScheduleCollection extends ServerCompositeCollection {
    private static Image smallImage = ScheduleCollection.smallImage;
    private static Image largeImage = ScheduleCollection.largeImage;

    public ServerScheduleCollection(String serverName) {
        super(BackupPolicyObject.format(LocalizedString.SERVER_SCHEDULES_NODE_NAME, serverName));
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
                                         scheduleCollectionClass != null 
                                           ? scheduleCollectionClass 
                                           : (scheduleCollectionClass 
                                                = ScheduleCollection.class));
    } 

    /**
     * Cached Class for ScheduleCollection, assigned on the first getDisplayNodes call and reused
     * after that.
     */
    static Class scheduleCollectionClass;
}
