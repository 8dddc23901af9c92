package vrts.nbu.admin.bpmgmt;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

/**
 * EditExchangeFilePanel.  Panel for displaying and setting 
 * properties on an Exchange information file. 
 *
 * @see EditExchangeFileDialog
 */
public class EditExchangeFilePanel 
    extends Panel
    implements ExchangeFileEditor, LocalizedString
{
    /**
     * Main label 
     */
    private static final String MAIN_LABEL
        = LocalizedString.EXCHANGE_PANEL_HEADER_MSG;

    
    /**
     * Previous information store state
     */
    private boolean informationStoreEnabled  = false;

    /**
     * Previous directoy state
     */
    private boolean directoryEnabled  = false;
    
    /**
     * Inner panel. 
     */
    Panel innerPanel;

    /**
     * Label displayed at top of the panel.
     */
    Label mainLabel;
    
    /**
     * Checkbox for information store
     * option
     */
    Checkbox informationStoreCheckbox;

    /**
     * Checkbox for directory
     * option
     */
    Checkbox directoryCheckbox;

    /**
     * Constructor for edit exchangeinfo panel.
     */
    public EditExchangeFilePanel()
    {
        // Create a new grid bag layout
        this.setLayout(new GridBagLayout());
        
        // Create the main label
        mainLabel = new Label(MAIN_LABEL, Label.CENTER);
        
        // Create appropriate composition constraints for the label
        // and add it to the panel
        GridBagConstraints c = new GridBagConstraints();
        // The panel is a single column: a centred header in row 0, and in row 1 an inner panel
        // holding the two checkboxes.
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(10, 10, 0, 10);
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)this.getLayout()).setConstraints(mainLabel, c);
        this.add(mainLabel);
        
        // Create the inner panel that will contain all the components 
        // under the top label
        innerPanel = new Panel();
        
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 0;
        c1.gridy = 1;
        c1.weightx = 1.0;
        c1.weighty = 1.0;
        c1.insets = new Insets(0, 0, 0, 0);
        c1.anchor = GridBagConstraints.CENTER;
        // With vertical fill only, the inner panel keeps its preferred width and stays centred, so
        // the left-anchored checkboxes line up together under the header.
        c1.fill = GridBagConstraints.VERTICAL;
        ((GridBagLayout)this.getLayout()).setConstraints(innerPanel, c1);
        this.add(innerPanel);
        
        // Create a grid bag layout for the inner panel
        GridBagLayout myLayout = new GridBagLayout();
        innerPanel.setLayout(myLayout);
        
        // Add the Information Store Checkbox
        informationStoreCheckbox = 
            new Checkbox(LocalizedString.INFORMATION_STORE_LABEL);
        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridx = 0;
        c2.gridy = 0;
        c2.weightx = 1.0;
        c2.weighty = 1.0;
        c2.anchor = GridBagConstraints.WEST;
        c2.fill = GridBagConstraints.NONE;
        c2.insets = new Insets(0, 0, 0, 0);
        myLayout.setConstraints(informationStoreCheckbox, c2);
        innerPanel.add(informationStoreCheckbox);
        
        // Add the Directory Checkbox
        directoryCheckbox = 
            new Checkbox(LocalizedString.DIRECTORY_LABEL);
        GridBagConstraints c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.gridy = 1;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.anchor = GridBagConstraints.WEST;
        c3.fill = GridBagConstraints.NONE;
        c3.insets = new Insets(0, 0, 0, 0);
        myLayout.setConstraints(directoryCheckbox, c3);
        innerPanel.add(directoryCheckbox);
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
        // The given value is stored as the starting point that hasInformationStoreSelectionChanged
        // compares against, and the checkbox is set to match. Calling this again resets that
        // starting point.
        informationStoreEnabled = value;
        informationStoreCheckbox.setState(value);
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
        // A change is reported only when the current state differs from the last value set.
        // Toggling the box twice counts as no change.
        if (informationStoreEnabled == isInformationStoreSelected())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * @return <code>true</code> of information store option selected.
     */
    public boolean isInformationStoreSelected()
    {
        return informationStoreCheckbox.getState();
    }    

    /**
     * Convience method for setting the directory option to enabled
     * disabled status.  When an directory is enabled, <code>true</code>
     * is recorded in the backup policy's directory attribute.  The
     * current state is used to determine if the properties for the policy have
     * changed.
     *
     * @param value enabled/disabled state directory option
     */
    public void setDirectorySelected(boolean value)
    {
        // Works like setInformationStoreSelected: the value becomes the starting point and the
        // checkbox state is set to match.
        directoryEnabled = value;
        directoryCheckbox.setState(value);
    }
    
    /**
     * Method for determining if the directory enabled state
     * has changed since editing began.
     *
     * @return <code>true</code> if the directory selection
     * has changed.
     */
    public boolean hasDirectorySelectionChanged()
    {
        // Compares the current checkbox state with the last value passed to setDirectorySelected.
        if (directoryEnabled == isDirectorySelected())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * @return <code>true</code> of directory option selected.
     */
    public boolean isDirectorySelected()
    {
        return directoryCheckbox.getState();
    }    

}
