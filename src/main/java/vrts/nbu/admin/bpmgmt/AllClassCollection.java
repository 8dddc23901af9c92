package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

public class AllClassCollection extends MoMCompositeCollection
{
    private static Image smallImage = ClassNode.smallImage;
    private static Image largeImage = ClassNode.largeImage;

    /**
     * Constructor
     */
    public AllClassCollection() {
        super( LocalizedString.ALL_CLASSES_NODE_NAME );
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
        // The display is refreshed only when loadAllData reports true.
        if( loadAllData(manager) )
        {
            display.update(this);
        }
    }

    public Enumeration getDisplayNodes()
    {
        // Starts from an empty enumeration, so callers get no nodes, never null, when there is no
        // server collection.
        Enumeration kids = (new Vector()).elements();

        ServerCollection scNode = getServerCollection();

        if( scNode != null ) {
            kids = scNode.allVisibleClasses();
        }
        return kids;
    }

}
