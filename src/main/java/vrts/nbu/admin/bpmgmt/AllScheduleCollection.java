package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

public class AllScheduleCollection extends MoMCompositeCollection
{
    private static Image smallImage = ScheduleCollection.smallImage;
    private static Image largeImage = ScheduleCollection.largeImage;

    /**
     * Constructor
     */
    public AllScheduleCollection() {
        super( LocalizedString.ALL_SCHEDULES_NODE_NAME );
    }

    /**
     * Return the small icon for this node
     */
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * Return the large icon for this node
     */
    public Image getLargeImage() {
        return largeImage;
    }

    /**
     * Update the data used by the display.
     */
    public void updateDisplay(BackupPoliciesDisplayPanel display, BackupPoliciesManager manager)
    {
        if( loadAllData(manager) )
        {
            display.update(this);
        }
    }

    public Enumeration getDisplayNodes()
    {
        // Empty default, so a missing server collection yields no nodes rather than null.
        Enumeration kids = (new Vector()).elements();

        ServerCollection scNode = getServerCollection();

        if( scNode != null ) {
            // The ScheduleCollection Class object is taken once and cached in
            // scheduleCollectionClass. Later calls reuse the cached value.
            kids =
              scNode.allVisibleDescendants(
                     scheduleCollectionClass != null
                     ? scheduleCollectionClass
                     : (scheduleCollectionClass =
                ScheduleCollection.class)
            );
        }
        return kids;
    }

    /**
     * Cache for the lookup above. It stays null until the first call that finds a server
     * collection.
     */
    static Class scheduleCollectionClass;
}
