package vrts.nbu.admin.bpmgmt;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Enumeration;

import vrts.common.utilities.OptionBox;
import vrts.nbu.admin.HardwareOSList;

/**
 * The client dialog is the dialog displayed to user when
 * adding or changing a new client for a backup policy.
 * The Policy is composed of a panel divided into
 * two parts, a top part where the client name
 * is entered and a bottom part where the hardware
 * and O/S is selected.
 *
 */
public class EditClientDialog extends BackupPolicyEditDialog
{
    /**
     * Debug level for client dalog diagnostics
     */
    public static int DEBUG_LEVEL    = 16;
    
    /**
     * Minimum in pixels required to display the dialog
     */
    private static int minimumWidth  = 375;

    /**
     * Minimum in pixels required to display the dialog
     */
    private static int minimumHeight = 172;
            
    /**
     * List of Hardware and O/S
     */
    private HardwareOSList hardwareOSList;

    /**
     * Name validator
     */
    private static ClientNameValidator nameValidator = new ClientNameValidator();
    
    /**
     * Default button focus
     */
    private Button defaultButtonFocus;
        
    ///////////////////////////////////////////////////////////////
    // components which appear in the client dialog panel
    ///////////////////////////////////////////////////////////////
    
    /**
     * AWT components
     */
    Label       clientNameLabel;
    TextField   clientNameField;
    Label       hwAndOsLabel;
    OptionBox   hwAndOsOption;
    
    /**
     * Creates a new client dialog.  This version of the
     * constructor attempts to hide the required number
     * of buttons on its own using the <code>mode</code>
     * parameter to determine how to display the dialog's
     * buttons.
     *
     * @param parent the parent frame against
     *               which this dailog model box appears
     * @param clientName a String that represents the client name
     * @param hardware a String that represents the hardware type
     * @param os a String that represents the operating system
     * @param newList a HardwareOSList table
     * @param mode the operating mode of the buttons
     */
    public EditClientDialog(Frame parent, String clientName, 
                            String hardware, String os, 
                            HardwareOSList newList, 
                            int mode)
	{
        // An empty help topic is passed here, unlike the wizard factories below, which pass null.
        this(parent, clientName, hardware, os, newList, mode, "");
    }
    
    /**
     * Creates a new client dialog.  This version of the
     * constructor attempts to hide the required number
     * of buttons on its own using the <code>mode</code>
     * parameter to determine how to display the dialog's
     * buttons.
     *
     * @param parent the parent frame against
     *               which this dailog model box appears
     * @param clientName a String that represents the client name
     * @param hardware a String that represents the hardware type
     * @param os a String that represents the operating system
     * @param list a HardwareOSList table
     * @param mode the operating mode of the buttons
     * @param help a String that represents a help topic
     */
    public EditClientDialog(Frame parent, String clientName, 
                            String hardware, String os, 
                            HardwareOSList list, 
                            int mode, String help)
	{
	    // Call super class with the second mode set to 0
        super(parent, true, mode, 0, help);
        
        // Initialize the dialog
        GridBagLayout myLayout = new GridBagLayout();
        // Every constraint below goes through this layout, so it must be installed before any
        // component is added.
        mainPanel.setLayout(myLayout);
        
        // Add a label and constraint for the client node label
        clientNameLabel = new Label(LocalizedString.CLIENT_HOST_LABEL);
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 0;
        c1.gridy = 0;
        c1.weightx = 1.0;
        c1.weighty = 1.0;
        c1.anchor = GridBagConstraints.WEST;
        c1.fill = GridBagConstraints.HORIZONTAL;
        // The label row takes vertical weight 1.0 while the field rows take 0.0, so extra height
        // opens up around the labels and the input fields keep their preferred height.
        c1.insets = new Insets(25, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(clientNameLabel, c1);
        mainPanel.add(clientNameLabel);
        
        // Add a text field and constraint for the client node field
        clientNameField = new TextField();
        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridx = 0;
        c2.gridy = 1;
        c2.weightx = 1.0;
        c2.weighty = 0.0;
        c2.anchor = GridBagConstraints.WEST;
        c2.fill = GridBagConstraints.BOTH;
        c2.insets = new Insets(0, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(clientNameField, c2);
        mainPanel.add(clientNameField);
        
        // Add a label and constraint for the hardware and OS label
        hwAndOsLabel = new Label(LocalizedString.HARDWARE_OS_LABEL);
        GridBagConstraints c3 = new GridBagConstraints();
        c3.gridx = 0;
        c3.gridy = 2;
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.anchor = GridBagConstraints.WEST;
        c3.fill = GridBagConstraints.HORIZONTAL;
        c3.insets = new Insets(5, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(hwAndOsLabel, c3);
        mainPanel.add(hwAndOsLabel);
        
        // reset title
        this.setTitle(" ");
        
        // Add a text field and constraint for the hardware and OS option box
        // which contains the list of hardware and O/S types
        hwAndOsOption = new OptionBox();
        // The hardware and O/S box is read-only, so getHardware and getOS can rely on its
        // selection being an index into the list rather than typed text.
        hwAndOsOption.setEditable(false);
        GridBagConstraints c4 = new GridBagConstraints();
        c4.gridx = 0;
        c4.gridy = 3;
        c4.weightx = 1.0;
        c4.weighty = 0.0;
        c4.anchor = GridBagConstraints.WEST;
        c4.fill = GridBagConstraints.BOTH;
        c4.insets = new Insets(0, 30, 30, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(hwAndOsOption, c4);
        // The list is loaded before the box is added and before setSelectedHardwareOS runs,
        // because selecting an item needs the items to be present first. With a null list the box
        // stays empty.
        this.setHardwareOSList(list);
        mainPanel.add(hwAndOsOption);

        // initialize text field and listen for focus
        clientNameField.setText(clientName);
        // This dialog is its own focus listener; focusGained selects the whole name so that typing
        // replaces it.
        clientNameField.addFocusListener(this);   
        // This early request may not take effect before the dialog is shown; wantsFocusOnOpen
        // below is also set to this field for when the dialog opens.
        clientNameField.requestFocus();
        
        // Select the appropriate hardware and OS type 
        setSelectedHardwareOS(hardware, os);
        
        // pack the dialog
        pack();

        // set the component to have focus at startup
        wantsFocusOnOpen = clientNameField;
        
        // adjust the default button focus: mode 1 uses the OK button
        defaultButtonFocus = (mode == 1) ? okButton : addButton;
        
        // listen for return key on client name field
        clientNameField.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) 
            {
                processClientNameActionEvent();
            }
        });        

    }

    /**
     * Creates a new client dialog.  This version of the constructor
     * allows the user to control the buttons that be displayed.
     *
     * @param parent the parent frame against which this dailog model box appears
     * @param title the dialog title
     * @param clientName a String that represents the client name
     * @param hardware a String that represents the hardware type
     * @param os a String that represents the operating system
     * @param list a HardwareOSList table
     */
    public EditClientDialog(Frame parent, String title, 
                            String clientName, String hardware, 
                            String os, HardwareOSList list)
    {
        // Mode 0 is used when no mode is given, so Return in the name field goes to the Add
        // button.
        this(parent, title, clientName, hardware, os, list, 0);
    }
    
    /**
     * Creates a new client dialog.  This version of the constructor
     * allows the user to control the buttons that be displayed.
     *
     * @param parent the parent frame against which this dailog model box appears
     * @param title the dialog title
     * @param clientName a String that represents the client name
     * @param hardware a String that represents the hardware type
     * @param os a String that represents the operating system
     * @param list a HardwareOSList table
     * @param mode the operating mode of the buttons
     */
    public EditClientDialog(Frame parent, String title, String clientName, 
                            String hardware, String os, HardwareOSList list, 
                            int mode)
    {
        // Init dialog by calling the the default constructor
        this(parent, clientName, hardware, os, list, mode);
        
        // Change the title
        setTitle(title);
    }

    /**
     * Creates a new EditClientDialog as a Wizard Add Client Dialog
     * (mode 0, no help topic).
     *
     * @param parent the parent frame against which this dailog model box appears
     */
    public static EditClientDialog getWizardAddClientDialog(Frame parent) 
    {
        // Note: HardwareOSList list is null in this case
        EditClientDialog addDialog =  new EditClientDialog(
                parent,
                "",             // client name
                "",             // hardware
                "",             // os
                null,           // HardwareOSList
                0,              // mode
                null);          // help topic

        // The wizard dialogs have no help topic, so the help button is removed. The null list
        // means the hardware and O/S box stays empty until setHardwareOSList is called.
        addDialog.removeHelpButton();
        return addDialog;
    }
    
    /**
     * Creates a new EditClientDialog as a Wizard Change Client Dialog
     * (mode 1, no help topic).
     *
     * @param parent the parent frame against which this dailog model box appears
     */
    public static EditClientDialog getWizardChangeClientDialog(Frame parent) 
    {
        // Note: HardwareOSList list is null in this case
        EditClientDialog changeDialog =  new EditClientDialog(
                parent,
                "",             // client name
                "",             // hardware
                "",             // os
                null,           // HardwareOSList
                1,              // mode
                null);          // help topic
                
        changeDialog.removeHelpButton();
        return changeDialog;
    }    
    
    /**
     * Process a client name action event
     */
    private void processClientNameActionEvent()
    {
        // Return in the name field acts like a click on the default button: OK in mode 1, Add
        // otherwise. Nothing happens while that button is null.
        if (defaultButtonFocus != null)
        {
            dispatchActionEvent(defaultButtonFocus);
        }
    }
    
    /**
     * Removes the help button from the panels button pane.
     */
    private void removeHelpButton()
    {
        // remove the button from the panel
        innerButtonPanel.remove(helpButton);
    }
    
    /**
     * @return minimum width required to display this dialog
     */
    public int getMinimumWidth() 
    {
        return minimumWidth;
    }
    
    /**
     * @return minimum height required to display this dialog
     */
    public int getMinimumHeight() 
    {
        return minimumHeight;
    }
    
    /**
     * Enables/disables the client name field.  <code>true</code> enables the client name
     * field.  <code>false</code> disables the client name field.
     *
     * @param onOff Enable/Disable field as a boolean value
     */
    public void setEnabledClientNameField(boolean onOff)
    {
        // Both calls are made so the field is locked against typing and also looks disabled.
        clientNameField.setEditable(onOff);
        clientNameField.setEnabled(onOff);
    }
            
    /**
     * Sets the client name contained in the text box labled "Client (host) name".
     * 
     * @param clientName a String object that represents the new client name
     */
    public void setClientName(String clientName)
    {
        clientNameField.setText(clientName);
    }

    /**
     * @return a String that represents the client name as entered by the user.
     */
    public String getClientName()
    {
        return clientNameField.getText();
    }
    
    /**
     * Requests focus on the client field
     */
    public void requestClientNameFocus()
    {
        clientNameField.requestFocus();
    }

    /**
     * Sets the HardwareOSList associated with this dialog
     * @param newList a HardwareOSList that contains Hardware and O/S types.
     */
    public void setHardwareOSList(HardwareOSList newList)
    {
        hardwareOSList = newList;
        
        if (newList != null)
        {
            // Existing items are removed first so that calling this again replaces the entries
            // instead of adding to them. A null list leaves the box as it was but still clears the
            // stored reference.
            hwAndOsOption.removeAllItems();
            Enumeration elements = hardwareOSList.listHardwareOSStrings();
            while (elements.hasMoreElements())
            {
                hwAndOsOption.addItem((String)elements.nextElement());
            }
        }
    }

    /**
     * @return a String that represents the name of the hardware
     * which corresponds to the selected option
     */
    public String getHardware()
    {
        String result = "";
        // The selected index is passed to the list unchanged, so the box entries must stay in the
        // same order as listHardwareOSStrings produced them. Returns "" when there is no list.
        int selectedIndex = hwAndOsOption.getSelectedIndex();
        if (hardwareOSList != null)
        {
            result = hardwareOSList.getHardwareStringFromList(selectedIndex);
        }
        return result;
    }

    /**
     * @return a String that represents the name of the O/S
     * which corresponds to the selected option
     */
    public String getOS()
    {
        String result = "";
        // This uses the same index mapping as getHardware and also returns "" when there is no
        // list.
        int selectedIndex = hwAndOsOption.getSelectedIndex();
        if (hardwareOSList != null)
        {
            result = hardwareOSList.getOSStringFromList(selectedIndex);
        }
        return result;
    }
    
    /**
     * Sets the selected Hardware and O/S contained  option box.
     *
     * @param hardware a String that represents hardware class
     * @param os a String that represents the operating system (OS)
     */
    public void setSelectedHardwareOS(String hardware, String os)
    {
        if (hardwareOSList != null)
        {
            // The item is found by its combined display string, so hardware and os must format to
            // exactly an entry built by setHardwareOSList.
            hwAndOsOption.setSelectedItem(HardwareOSList.getHardwareOSString(hardware, os));
        }
    }
    
    /**
     * Handle callback when component has focus
     *@param e focus event
     */
    public void focusGained(FocusEvent e)
    {
        // Print the event
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);
        
        // check for client name field focus
        if (clientNameField.equals(e.getSource()))
        {
            // print comment
            debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
            
            // The caret is moved to the start before selecting all, so a long name shows from its
            // beginning.
            clientNameField.setCaretPosition(0);
            clientNameField.selectAll();
        }
        
    }
    
    /**
     * Checks if the name is blank and throws a NodeNameException when
     * the client name is not valid. 
     */
    public void validateClientName() throws NodeNameException
    {
        try
        {
            nameValidator.validate(clientNameField.getText());
        }
        catch (NodeNameException exception)
        {
            // On a failed check, focus goes back to the name field and the same exception is
            // rethrown to the caller.
            clientNameField.requestFocus();
            throw exception;
        }
    }
    
    /**
     * Checks if the name is blank and throws a NodeNameException when
     * the client name is not valid. 
     *
     * @param clients the client collection to check for duplicates
     * @param counter the counter the new client is added to
     * @exception NodeNameException
     */
    public void validateClientName(ClientCollection clients, ClientCounter counter) throws NodeNameException
    {
        String name = clientNameField.getText();
        try
        {
            nameValidator.validate(name, clients);
            // The client is counted only after validation passes, and under its trimmed name.
            counter.addClient(name.trim());
        }
        catch (NodeNameException exception)
        {
            clientNameField.requestFocus();
            throw exception;
        }
    }
    
    /**
     * Checks if the name is blank and throws a NodeNameException when
     * the client name is not valid. 
     *
     * @param clients the client collection to check for duplicates
     * @param changeNode the client node being changed
     * @param counter the counter the change is recorded in
     * @exception NodeNameException
     */
    public void validateClientName(ClientCollection clients, 
                                   ClientNode changeNode, 
                                   ClientCounter counter) throws NodeNameException
    {
        String newName = clientNameField.getText();
        // The name is trimmed before comparing, so a change made only of surrounding spaces counts
        // as unchanged and is neither validated nor counted.
        if (newName != null) newName = newName.trim();
                
        if (changeNode.nameEquals(newName))
        {
            // name was not changed
        }
        else
        {
            try
            {
                // Validation gets the untrimmed field text, but the counter records the trimmed
                // name.
                nameValidator.validate(clientNameField.getText(), clients);
                counter.changeClient(changeNode, newName);
            }
            catch (NodeNameException exception)
            {
                clientNameField.requestFocus();
                throw exception;
            }
        }
    }
}
