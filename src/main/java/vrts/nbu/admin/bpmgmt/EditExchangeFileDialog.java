package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

import vrts.common.utilities.Debug;

/**
 * Dialog used for displaying exchange information file properties.
 */
public class EditExchangeFileDialog 
    extends EditPanelDialog 
    implements ExchangeFileEditor
{
    /**
     * Debug level used by this class DEBUG_LEVEL
     */
    public static int DEBUG_LEVEL       = 16;
    
    /**
     * Minimum width required for this dialog to be shown.
     */
    private static int minimumWidth  = 500;
    
    /**
     * Minimum height required for this dialog
     */
    private static int minimumHeight = 165;
    
    /**
     * Default constructor for this dialog.
     */
    public EditExchangeFileDialog(Frame parent)
    {
        super(parent, true, 1);
        // The panel field is initialised before this constructor body runs, so it is already set
        // when handed to setPanel, even though it is declared further down.
        this.setPanel(editExchangeFilePanel);
    }

    /**
     * Panel for modifying properties of the Exchange information file.
     */
    EditExchangeFilePanel editExchangeFilePanel = new EditExchangeFilePanel();
    
    /**
     * Constructor that also sets the dialog title.
     */
    public EditExchangeFileDialog(Frame parent, String title)
    {
        // use default constructor which references the panel.
        this(parent);
        
        // set dialog title
        this.setTitle(title);
    }

    /**
     * Convience method for setting the information store option to enabled
     * disabled status.  When an information store is enabled, <code>true</code>
     * is recorded in the backup policy's information store attribute.  The
     * current state is used to determine if the properties for the policy have
     * changed.
     *
     * @param value enabled/disabled state of the information store
     */
    public void setInformationStoreSelected(boolean value)
    {
        // This and the following methods pass straight through to the panel, which keeps both the
        // starting values and the current checkbox states.
        editExchangeFilePanel.setInformationStoreSelected(value);
    }
    
    /**
     * Method for determining if the information store enabled state
     * has changed since editing began.
     *
     * @return <code>true</code> if the information store selection
     * has changed.
     */
    public boolean hasInformationStoreSelectionChanged()
    {
        return editExchangeFilePanel.hasInformationStoreSelectionChanged();
    }
    
    /**
     * @return <code>true</code> of information store option selected.
     */
    public boolean isInformationStoreSelected()
    {
        return editExchangeFilePanel.isInformationStoreSelected();
    } 

    /**
     * Convience method for setting the directory option to enabled
     * disabled status.  When a directory option is enabled, <code>true</code>
     * is recorded in the backup policy's directory attribute.  The
     * current state is used to determine if the properties for the policy have
     * changed.
     *
     * @param value enabled/disabled state of the directory option
     */
    public void setDirectorySelected(boolean value)
    {
        editExchangeFilePanel.setDirectorySelected(value);
    }
    
    /**
     * Method for determining if the directory option state
     * has changed since editing began.
     *
     * @return <code>true</code> if the inf/dir selection
     * has changed.
     */
    public boolean hasDirectorySelectionChanged()
    {
        return editExchangeFilePanel.hasDirectorySelectionChanged();
    }
    
    /**
     * @return <code>true</code> if the directory option is selected.
     */
    public boolean isDirectorySelected()
    {
        return editExchangeFilePanel.isDirectorySelected();
    }   
  
  
    /**
     * getMinimumWidth, return's the width that a parent frame
     * must have in order to display this dialog properly.
     *
     * @return the width
     */
    public int getMinimumWidth() 
    {
        // The check is done first so the debug message is only built when this level is active.
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): returning " + minimumWidth);
        }
        return minimumWidth;
    }
    
    /**
     * getMinimumHeight, returns the height that a parent frame
     * must have in order to display this dialog properly.
     *
     * @return the height
     */
    public int getMinimumHeight()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): returning " + minimumHeight);
        }
        return minimumHeight;
    }
}
