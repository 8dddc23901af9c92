package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.text.MessageFormat;

import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * First panel of the multihosted drives wizard; offers a choice between
 * three options for the selected drive.
 * <P>
 * @see WizardPanel
 */
public class PanelB extends MHDWizardPanel
{
    protected Checkbox       radioButton1;
    protected Checkbox       radioButton2;
    protected Checkbox       radioButton3;
    protected CheckboxGroup   checkboxGroup;
    protected WordWrapLabel  label0;
    protected WordWrapLabel  label1;
    protected WordWrapLabel  label2;
    protected WordWrapLabel  label3;
    
    /** Info object for the selected drive */
    protected TapeDriveInfo  drive;
    
        
    public PanelB ( )
    {
        // 1 is this panel's number in the wizard sequence. PanelC passes 2 to the same
        // constructor, and that is the number getNextPanel returns for the third option.
        super(1);
        debugHeader = "MM.mhdrives.PanelB"; // override parents
    }
    
    
    protected Panel createMainPanel ( )
    {
        Panel p = new Panel();
        
        checkboxGroup = new CheckboxGroup();
        radioButton1  = new Checkbox("", true, checkboxGroup);
        radioButton2  = new Checkbox("", false, checkboxGroup);
        radioButton3  = new Checkbox("", false, checkboxGroup);
        label0        = new WordWrapLabel(LocalizedConstants.LB_PanelB_0);
        label1        = new WordWrapLabel(LocalizedConstants.LB_PanelB_1);
        
        // The drive name and host are not known yet, so both placeholders are filled with empty
        // strings. initialize replaces the text once a drive is given.
        String args[] = { "", "" };
        String strMsg = MessageFormat.format(LocalizedConstants.FMT_PanelB_2,args);
        label2 = new WordWrapLabel(strMsg);
        
        strMsg = MessageFormat.format(LocalizedConstants.FMT_PanelB_3, args);
        label3 = new WordWrapLabel(strMsg);
        
        // Set up the ContainerPanel's layout
        //
        p.setLayout(new GridBagLayout());
        constrain(label0, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(8,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  0,
                  1);
        constrain(radioButton1, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  1,
                  1);
        constrain(label1, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  0,
                  1);
        constrain(radioButton2, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  1,
                  1);
        constrain(label2, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  0,
                  1);
        constrain(radioButton3, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  1,
                  1);
        constrain(label3, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  0.0,                           // weightX
                  0.0,                           // weightY
                  0,
                  1);
        constrain(label3, p,
                  GridBagConstraints.NORTHWEST,  // anchor
                  GridBagConstraints.HORIZONTAL, // fill
                  new Insets(0,0,0,0),           // insets
                  1.0,                           // weightX
                  1.0,                           // weightY
                  0,
                  0);
        
        return p;
    }
    
    
    /**
     * Initializes the panel.
     * The argument should be a TapeDriveInfo object representing one of the
     * selected drives.
     * @param obj -- a TapeDriveInfo object
     */
    public void initialize ( Object obj )
    {
        // The setup below runs only on the first showing, because firstTimeShown is cleared at the
        // end. Later calls keep the user's radio choice and the stored drive.
        if ( firstTimeShown )
        {
            // Initialize local variables.
            radioButton1.setState(true);
            
            // Update the display.
            String strDriveName = "";
            String strHost      = "";
            // Any argument that is not a TapeDriveInfo clears the shared drive. The labels then
            // show an empty drive name and host.
            if ( obj != null  &&  obj instanceof TapeDriveInfo )
            {
                drive = (TapeDriveInfo)obj;
                debugPrint("initialize(TapeDriveInfo):  "+drive.toString(true));
                // Later panels read this drive through getBeforeDrive.
                setBeforeDrive(drive); // Let the rest of the classes access this.
                strDriveName = drive.getDisplayName();
                strHost      = drive.getDeviceHostname();
            }
            else
            {
                errorPrint("initialize(): ERROR - invalid or null TapeDriveInfo argument: "+obj);
                setBeforeDrive(null); // Let the rest of the classes access this.
                drive = null;
            }
            
            // Both formats take the drive name as {0} and the host as {1}.
            String args[] = { strDriveName, strHost };
            String strMsg = MessageFormat.format(LocalizedConstants.FMT_PanelB_2, args);
            label2.setText(strMsg);
            
            strMsg = MessageFormat.format(LocalizedConstants.FMT_PanelB_3, args);
            label3.setText(strMsg);
            
            firstTimeShown = false;
        }
    } // initialize()
    
    
    /**
     * Sets the size of the word-wrap labels to enusre that the text is
     * wrapped correctly.
     */
    public void resizeWordWrapLabels ( )
    {
        // Shrinking each label to its minimum size and invalidating it forces the layout to wrap
        // the text again.
        label0.setSize(label0.getMinimumSize());
        label0.invalidate();
        label1.setSize(label1.getMinimumSize());
        label1.invalidate();
        label2.setSize(label2.getMinimumSize());
        label2.invalidate();
        label3.setSize(label3.getMinimumSize());
        label3.invalidate();
    }
    
    
    /**
     * Gets the next panel in the sequence, based on which radio button is selected.
     * @return the number of the next panel in the sequence
     * @see #getPreviousPanel()
     * @see #getNextArgument()
     * @see WizardPanel#getNextPanel()
     */
    public int getNextPanel ( )
    {
        // The first two options both lead to panel 3. Only the third option leads to panel 2,
        // which is PanelC.
        return (radioButton1.getState() || radioButton2.getState())
                ? 3
                : 2;
    }
    
    
    /**
     * Gets the previous panel in the sequence.  There is no previous panel for the first panel
     * in the sequence.
     * @return the number of the previous panel in the sequence (always -1)
     * @see #getNextPanel()
     * @see WizardPanel#getPreviousPanel()
     */
    public int getPreviousPanel ( )
    {
        return -1;
    }
    
    
    /**
     * Gets the next argument -- the argument to initialize () for the next panel.
     * If the first radio button is selected, this method returns null.  Otherwise
     * it returns a MultihostedDriveInfo object built from the current drive, with
     * its host list marked as retrieved.
     * @return Object -- a MultihostedDriveInfo object, or null
     * @see #getNextPanel()
     * @see WizardPanel#getNextArgument()
     */
    public Object getNextArgument ( )
    {
        // The first option carries no drive forward, so the shared drive is cleared as well.
        if ( radioButton1.getState() )
        {
            setBeforeDrive(null);
            return null;
        }
        else
        {
            // This is reached only when initialize got an invalid argument. The wizard then
            // receives null as the next argument.
            if ( drive == null )
            {
                errorPrint("getNextArgument(): ERROR - null TapeDriveInfo object.");
                return null;
            }
            setBeforeDrive(drive); // Let the rest of the classes access this.
            MultihostedDriveInfo mhd = new MultihostedDriveInfo(drive);
            // Marking the host list as retrieved makes PanelC.initialize use getSharingHosts()
            // directly instead of querying the hosts again.
            mhd.setHostListRetrieved(true);
            return mhd;
        }
    }
    
    
} // class
