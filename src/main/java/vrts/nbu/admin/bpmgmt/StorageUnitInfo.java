/*
 * Plain holder for a storage unit's attributes; the constructor sets only the name.
 */
package vrts.nbu.admin.bpmgmt;

class StorageUnitInfo {
    String name; 
    int type; 
    String hostConnection; 
    int robotType;
    int robotNumber;
    String[] volumePools; 

    StorageUnitInfo(String storageUnitName) {
        name = storageUnitName; 
    } 
}
