/*
 * Lets the user create a volume pool, or change an existing one, on a Media Manager. One of the
 * initialize overloads fills the widgets and sets mode; okButton_clicked then reads the pool name,
 * host access and description through the getters and passes them to a VolumePoolAction, which
 * validates them and sends the command to the server. The mode string picks between add and change
 * and between help topics. Hiding the dialog calls initialize((MediaManagerInfo) null), which
 * resets the fields and sets mode back to new-volume-pool. The checkbox decides whether host
 * access is one named host or "ANYHOST".
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.BitSet;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapCheckbox;
import vrts.nbu.MOM;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.OVMedia;

/*
 * VolumePoolDialog ----> (Media Manager, Pool Name, Description, Host, OK, CANCEL, HELP)
 */
final class VolumePoolDialog extends MediaMgmtDialog implements ItemListener
{
    /**
     * Shows the target Media Manager(s); in MOM mode its hostname is what getSelectedMediaManager
     * returns, so the pool is created on whichever manager the panel shows.
     */
    private MediaManagerPanel mediaManagerPanel;
	private CommonTextField poolnameTextField;
	private CommonTextField hostnameTextField;
	private CommonTextField descriptionTextField;

    /**
     * Only when this is both enabled and checked does getHostAccess use the hostname field; in
     * every other state access is "ANYHOST".
     */
    private WordWrapCheckbox checkbox;
	private Label hostnameLabel;
    /**
     * Built with an empty action code, so it is used only through addVolumePool and
     * changeVolumePool, never through doAction.
     */
    private VolumePoolAction volumePoolAction;

    private static int TEXT_FIELD_WIDTH = 25;// used when creating CommonTextField

    /**
     * Holds "new-volume-pool" or "change-volume-pool"; initialize(VolumePoolInfo) sets the second,
     * initialize(MediaManagerInfo) the first.
     */
    private String mode = "new-volume-pool";

    //********************** constructor & friends **************************//

    public VolumePoolDialog(RefreshArgumentSupplier ras)
    {
	    super(ras);
        debugHeader = "MM.VolumePoolDialog";
        volumePoolAction = new VolumePoolAction(ras.getServer(), ras);

        preferredWidth = 325;
        preferredHeight = 220;
        setTitle(LocalizedConstants.DG_NEW_VOLUME_POOL);
        // The insets are added so the 325 by 220 content area is not eaten by the window border.
        setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom
                + preferredHeight);

        setLayout(new BorderLayout(8, 8));
        add(createButtonPanel(true, false), "East");
        // createMainPanel builds every text field and the checkbox, so it must run before any
        // initialize or setVisible call touches them.
        add(createMainPanel(), "Center");
        addWindowListener(new DialogCloser());
        pack();
    }

    //******************************* overrides ********************************//

    public void okButton_clicked()
    {
        setWaitCursor(true);
        int status = 1;// assume error

        // perform the operation!!!
        MediaManagerInfo mediaManager = this.getSelectedMediaManager();
        // If the action throws, the stack trace is logged, the cursor is restored and the dialog
        // stays open with the user's input.
        try
		{
			if(mode.equals("new-volume-pool"))
	            status = volumePoolAction.addVolumePool(mediaManager, getPoolname(), getHostAccess(), getDescription());
		    else
				status = volumePoolAction.changeVolumePool(mediaManager, getPoolname(), getHostAccess(), getDescription());
		}
		catch (Exception e)
		{
            e.printStackTrace(Debug.out);
			setWaitCursor(false);
            return;
		}

        // if operation was successful...
        if ((status == 0) && (mediaManager != null))
        {
	        // The dialog refreshes data and hides only on a zero status, so after a failed command
	        // the user can correct the fields and press OK again.
	        BitSet dataTypesToRefresh = new BitSet(8);
	        dataTypesToRefresh.set(5);
            refreshData(mediaManager.getHostname(), dataTypesToRefresh, false);
            setVisible(false);
        }
        setWaitCursor(false);

    }// ok

    public void setVisible(boolean showIt)
    {
        // The superclass shows the window first so the pool name field can take focus.
        super.setVisible(showIt);
        if (showIt)// place cursor in Text Field
            poolnameTextField.requestFocus();
        else// (!showIt)
        {
            debugPrint("setVisible(false): Releasing memory references...");
            // Clearing on hide empties the fields and drops the pool and manager references, so
            // the next show starts from a blank new-pool state.
            initialize((MediaManagerInfo) null);
        }
    }

    // initialize for case when pool is being changed (user selects a VolumePool)
    public void initialize(VolumePoolInfo poolInfo)
    {
        // On a null pool nothing is changed; the dialog keeps whatever state it had.
        if (poolInfo == null)
        {
            errorPrint("initialize(VolumePoolInfo): ERROR - null pool arg.");
            return;
        }
        // set flag so we know mode
        mode = "change-volume-pool";
        setTitle(LocalizedConstants.DG_CHANGE_VOLUME_POOL);

        debugPrint("initialize(VolumePoolInfo): " + poolInfo.toString());
        MediaManagerInfo mgr = poolInfo.getMediaManager();

        // A null manager is only logged: the panels still get null and the OV attribute lookup
        // below is skipped, so defaults apply.
        if (mgr == null)
            errorPrint("initialize(VolumePoolInfo): ERROR - pool has null MediaManagerInfo obj");

        super.initialize(mgr);

        mediaManagerPanel.initialize(mgr);

        // poolfield details
        poolnameTextField.setText(poolInfo.volumePoolName);
        // The pool name identifies the pool being changed, so it is read-only in change mode.
        poolnameTextField.setEditable(false);

        descriptionTextField.setText(poolInfo.description);

	    // external attributes is a property which can only be retrieved from OV-based Media Managers
	    ExternalAttributes extAttribs = ExternalAttributes.getDefaults();

        // Attributes are fetched only for managers with status -80; if the cache is empty, the
        // defaults from getDefaults stay in force.
        if ((mgr != null) && (mgr.getStatus() == -80))// <-- only OV servers!
        {
            try
            {extAttribs = OVMedia.getExternalAttributes(mgr.getHostname());}
            catch (EmptyCacheException e)
            {debugPrint("initialize(): ERROR - unable to get ExternalAttributes");}
        }

        if ((extAttribs != null) && extAttribs.allowRemoteHosts)
	    {
		    // enable checkbox; hostfield follows the pool's host setting
		    checkbox.setState(false);
		    checkbox.setEnabled(true);
		    hostfield_setEnabled(false);

		    // "ANYHOST" means the pool is unrestricted, so the box stays unchecked and the field
		    // blank; any other host, say "srv1", checks the box and shows "srv1" in an enabled
		    // field, and getHostAccess then returns "srv1".
		    if ((poolInfo.host != null) && poolInfo.host.equals("ANYHOST"))
			{
			    checkbox.setState(false);
			    hostnameTextField.setText("");
			    hostfield_setEnabled(false);
		    }
		    else
		    {
			    checkbox.setState(true);
			    hostnameTextField.setText(poolInfo.host);
			    hostfield_setEnabled(true);
		    }
	    }
	    else// remote hosts not allowed
	    {
		    // With the checkbox disabled, getHostAccess returns "ANYHOST" whatever the field
		    // holds.
		    checkbox.setState(false);
		    checkbox.setEnabled(false);
		    hostnameTextField.setText("");
		    hostfield_setEnabled(false);
	    }
    }

    /************************** setting/enabling other fields *************************/

    public void initialize(MediaManagerInfo mediaManager)
    {
        super.initialize(mediaManager);
        mode = "new-volume-pool";// (just in case)

        // widget details
        mediaManagerPanel.initialize(mediaManager);
        poolnameTextField.setText("");
        descriptionTextField.setText("");

        // clear hostname; disable checkbox/hostname widgets
        hostnameTextField.setText("");
        checkbox.setState(false);// checked makes hostname editable

        // A null manager (the hide path) returns after the fields and checkbox state are cleared
        // but leaves the checkbox's enabled state as it was.
        if (mediaManager == null)
            return;

	    // external attributes is a property which can only be retrieved from OV-based Media Managers
	    ExternalAttributes extAttribs = ExternalAttributes.getDefaults();

	    if (mediaManager.getStatus() == -80)
	    {
		    try
		    {extAttribs = OVMedia.getExternalAttributes(mediaManager.getHostname());}
		    catch (EmptyCacheException e)
		    {
			    debugPrint("initialize(): ERROR - unable to get ExternalAttributes");
		    }
	    }

	        // enable the remote host checkbox, set its default marking
        if ((extAttribs != null) && extAttribs.allowRemoteHosts)
        {
            checkbox.setState(false);
            checkbox.setEnabled(true);
            hostfield_setEnabled(false);   // leave text field below disabled
	        hostnameTextField.setText("");   // clear text field value too
        }
        // re-disable it
        else
        {
            checkbox.setState(false);
            checkbox.setEnabled(false);
            hostnameTextField.setText("");
            hostfield_setEnabled(false);
        }
    }// initialize

	/**
	    This initialize() method is called when 2+ Media Managers are selected in the main panel
	    and the user chooses "new volume pool..."
	 */
	public void initialize(MediaManagerInfo mgrs[])
    {
        // paint the MediaManagerDialogPanel
        mediaManagerPanel.initialize(mgrs);

        // widget details
        poolnameTextField.setText("");

        // clear hostname; disable checkbox/hostname widgets
        if (mgrs == null)
            return;

        debugPrint("initialize(MM[]): ADD CODE - Must enable hostnameTextField if current mm supports remote hosts and disable if it does not.");

        hostnameTextField.setText("");
        checkbox.setState(false);// checked makes hostname editable

        // Taken together these steps leave the host field disabled and empty and the checkbox
        // unchecked but enabled, without consulting any manager's external attributes; a null
        // array returns before the description is cleared.
        checkbox.setEnabled(false);
        hostnameTextField.setText("");
        hostfield_setEnabled(false);

        // enable the remote host checkbox, leave hostfield disabled
        hostfield_setEnabled(false);
        checkbox.setEnabled(true);

        descriptionTextField.setText("");
    }

    /**
     * In MOM mode a fresh MediaManagerInfo is built from the panel's hostname rather than reusing
     * one of the initialized managers.
     */
    public MediaManagerInfo getSelectedMediaManager()
    {
        if (!inMOMmode())// Single Media Manager mode
            return super.getSelectedMediaManager();

        // if we made it here we're in Global Media Manager mode...
        String mediaManagerHostname = mediaManagerPanel.getMediaManagerHostname();
        return new MediaManagerInfo(mediaManagerHostname);

    }

    //*********************************  helpers *****************************//

    private Component createMainPanel()
    {
        // creation
        mediaManagerPanel = new MediaManagerPanel("stacked");
        poolnameTextField = new CommonTextField(TEXT_FIELD_WIDTH);
        hostnameTextField = new CommonTextField(TEXT_FIELD_WIDTH);
        descriptionTextField = new CommonTextField(TEXT_FIELD_WIDTH);

        hostnameLabel = new Label(vrts.nbu.LocalizedConstants.LBc_Host_name);
        checkbox = new WordWrapCheckbox(LocalizedConstants.LB_Permit_only_host_to_access_pool, false);

        // customization
        poolnameTextField.setText("");
        // Description is capped at 30 characters, the same limit VolumePoolAction checks before
        // sending the command.
        poolnameTextField.setMaximumLength(20);
        poolnameTextField.allowLabelCharsOnly(true);

        hostnameTextField.setText("");
        hostnameTextField.addValidator(new HostnameValidator());

        descriptionTextField.setText("");
        descriptionTextField.setMaximumLength(30);

        // layout
        Container panel = new Panel();
        panel.setLayout(new GridBagLayout());

        // The hostname label and field use a left inset of 36 so they sit indented under the
        // checkbox that controls them.
        GenericDialog.constrain(mediaManagerPanel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5,
                                                                                                                    0, 5), 1.0, 0.0, 0, 1);
        GenericDialog.constrain(GenericDialog.createLabelWidgetPanel(LocalizedConstants.LBc_Pool_name, poolnameTextField),
                  panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 0,
                  1);
        GenericDialog.constrain(GenericDialog.createLabelWidgetPanel(vrts.nbu.LocalizedConstants.LBc_Description,
                                                                   descriptionTextField), panel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 0, 1);
        GenericDialog.constrain(checkbox, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5),
                  0.0, 0.0, 0, 1);
        GenericDialog.constrain(hostnameLabel, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 36, 0,
                                                                                                                5), 0.0, 0.0, 0, 1);
        GenericDialog.constrain(hostnameTextField, panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 36,
                                                                                                                    8, 5), 1.0, 1.0, 0, 0);

        // listeners
        checkbox.addItemListener(this);

        return panel;
    }

    public void addNotify()
    {
        super.addNotify();
        // The word-wrap label is resized only after super.addNotify has created the native peers,
        // and validate then redoes the layout with its new size.
        checkbox.resizeWordWrapLabel();
        validate();
    }

    /**
     * Both enabled and editable are switched, so a disabled field cannot be typed into.
     */
    private void hostfield_setEnabled(boolean enable)
    {
        hostnameLabel.setEnabled(enable);
        hostnameTextField.setEnabled(enable);
        hostnameTextField.setEditable(enable);
    }

    /**
     * The checkbox is the only component this dialog registers as an item listener on, so any
     * event toggles the host field to match its state.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // toggle hostname text field
        hostfield_setEnabled(checkbox.getState());
    }

    public String getDescription()
    {
        return descriptionTextField.getText();
    }

    public String getHostAccess()
    {
        String access;

        // Example: checkbox enabled and checked with a field of "   " gives "ANYHOST", because
        // blank text counts as no host.
        if (!checkbox.isEnabled() || !checkbox.getState())
            access = "ANYHOST";
        else// (use given host)
        {
            access = hostnameTextField.getText();
            if (isBlank(access))
                access = "ANYHOST";
        }
        return access;
    }

    public String getPoolname()
    {
        return poolnameTextField.getText();
    }

    public void helpButton_clicked()
    {
        // The help set depends on MOM.isDC; within each set, mode picks the new-pool or
        // change-pool topic.
        if (MOM.isDC())
        {
            helpURL = (mode.equals("new-volume-pool")) ? LocalizedConstants.URL_HTDC_MM_New_Volume_Pool
                                                     : LocalizedConstants.URL_HTDC_MM_Change_Volume_Pool;
        }
        else
        {
            helpURL = (mode.equals("new-volume-pool")) ? LocalizedConstants.URL_HTBS_MM_New_Volume_Pool
                                                     : LocalizedConstants.URL_HTBS_MM_Change_Volume_Pool;
        }

        debugPrint("helpButton_clicked():  " + helpURL);
        Util.showDocument(helpURL, Util.getApplet(this));
    }
}
