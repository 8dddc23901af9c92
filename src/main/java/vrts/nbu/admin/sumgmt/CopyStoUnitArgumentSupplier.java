package vrts.nbu.admin.sumgmt;

/**
 *
 * This interface defines the contract between the CopyStuUnitDialog
 * and the storage management gui
 * 
 */
interface CopyStoUnitArgumentSupplier extends ArgumentSupplier
{
    /**
     * helper method that determines if a storage unit currently exists
     * for the passed in storage unit name.
     * @param label    the storage unit name.
     * @return <CODE>true</CODE> if the label exists,
     * <CODE>false</CODE> otherwise.
     */
    public boolean isExistantLabel(String label);

}
