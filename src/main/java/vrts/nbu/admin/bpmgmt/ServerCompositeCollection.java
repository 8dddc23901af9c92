package vrts.nbu.admin.bpmgmt;

/** Base class of the per-server composite collections.  This 
 * object is only a container for composites and only has a
 * constructor.  
 */
public abstract class ServerCompositeCollection extends CompositeNode {
    public ServerCompositeCollection(String name) {
        super(name); 
    } 
}
