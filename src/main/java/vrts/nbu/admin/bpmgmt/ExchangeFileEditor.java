package vrts.nbu.admin.bpmgmt;

/**
 * Any file editor for Exchange classes must provide 
 * "information store" and "directory" options,
 * as well as status on whether those options have changed.
 */
public interface ExchangeFileEditor
{
    /**
     * Each option has a setter, a getter and a changed flag, as this interface requires.
     */
    public void setInformationStoreSelected(boolean isSelected);

    public boolean hasInformationStoreSelectionChanged();

    public boolean isInformationStoreSelected();

    public void setDirectorySelected(boolean isSelected);

    public boolean hasDirectorySelectionChanged();

    public boolean isDirectorySelected();

}
