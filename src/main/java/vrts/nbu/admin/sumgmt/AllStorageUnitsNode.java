package vrts.nbu.admin.sumgmt;

/**
* used to indicate that we would like to perform
* an operation on all the storage-units associated
* with the master server (node).
*/
public class AllStorageUnitsNode {
   /**
    * The master whose storage units are all meant. The node carries nothing else.
    */
   private ServerInfo master;
   public AllStorageUnitsNode( ServerInfo master )
   {
       this.master = master;
   }

   public ServerInfo getMaster()
   {
       return master;
   }
}
