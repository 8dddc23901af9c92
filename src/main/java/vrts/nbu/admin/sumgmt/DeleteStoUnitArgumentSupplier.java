package vrts.nbu.admin.sumgmt;

/**
 *
 * This interface defines the contract between the BusyDialog
 * and the Storage Unit GUI
 * 
 */
interface DeleteStoUnitArgumentSupplier extends ArgumentSupplier
{
    /**
     * Get the StoUnits array out of the gui.
     * @return StoUnitInfo[]
     */
    public StoUnitInfo[] getStoUnits();

    /**
     * helper method that determines if a storage unit currently exists
     * for the passed in storage unit name.
     * @param label    the storage unit name.
     * @return <CODE>true</CODE> if the label exists,
     * <CODE>false</CODE> otherwise.
     */
    public boolean isExistantLabel(String label);

}
