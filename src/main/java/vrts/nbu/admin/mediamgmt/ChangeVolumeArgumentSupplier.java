/*
 * ChangeVolumeAction treats a null from any getter as leaving that attribute of the volumes
 * unchanged.
 */
package vrts.nbu.admin.mediamgmt;

interface ChangeVolumeArgumentSupplier
extends VolumeArgumentSupplier {
    public String getNewDescription();

    public String getNewCleaningCount();

    public String getNewMaximumMounts();

    public String getNewExpirationDate();

    public VolumePoolInfo getNewVolumePool();
}
