/*
 * Adds to ArgumentSupplier a method that returns an array of VolumeInfo objects.
 */
package vrts.nbu.admin.mediamgmt;

interface VolumeArgumentSupplier extends ArgumentSupplier 
{
    public VolumeInfo[] getVolumes();
}
