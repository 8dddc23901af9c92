package vrts.nbu.admin.bpmgmt;

/*
 * Interface to get the volume pool name list
 */

public interface VolumePoolListProvider {
    /**
     * Implementations return the volume pool names for the given storage unit and policies view.
     */
    String[] getVolumePoolList(
        StorageUnitInfo stInfo,
        BackupPoliciesView backupPoliciesView);
}
