package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.NumberSpinner;

/**
  * The ACS Drive Options dialog.
  *
  * This dialog has the following numeric spinners:
  *
  * 	<ul>
  *		<p><li> "ACS#"    -- The ACS robot number
  *		<p><li> "LSM#"    -- The LSM number
  *		<p><li> "Panel#"  -- The panel number
  *		<p><li> "Drive#"  -- The drive number
  *	</ul>
  */
public final class ACSOptionsDialog extends GenericDialog implements LocalizedConstants {



	/////////////////////////////////////////////////////////////////////////
	///  INSTANCE VARIABLES
	/////////////////////////////////////////////////////////////////////////


	private NumberSpinner acsSpinner;
	private NumberSpinner lsmSpinner;
	private NumberSpinner panelSpinner;
	private NumberSpinner driveSpinner;

	private static final int SPINNER_INITVAL = 0;
	private static final int SPINNER_INCR    = 1;
	private static final int SPINNER_WIDTH   = 5;


	/////////////////////////////////////////////////////////////////////////
	///  CONSTRUCTION
	/////////////////////////////////////////////////////////////////////////

    /**
	  * Constructs an ACSOptionsDialog.
	  *
	  * @param  argSupplier  The argument supplier providing the parent frame.
	  *
	  */
    public ACSOptionsDialog(RefreshArgumentSupplier argSupplier) {
        // The supplier is dereferenced at once, so a null supplier throws here.
        this(argSupplier.getFrame());
    }

    public ACSOptionsDialog(Frame parent) {
        super(parent, true);
        // The preferred size is set before setSize(getPreferredSize()) at the end of the
        // constructor reads it.
        preferredWidth = 350;
        preferredHeight = 150;
		setTitle(LocalizedConstants.DG_ACS_DRIVE_OPTIONS);
        setLayout(new BorderLayout(0, 0));
        add(createMainPanel(), BorderLayout.CENTER);
		// The false, false arguments are passed straight to GenericDialog.createButtonPanel.
		add(createButtonPanel(false, false), BorderLayout.EAST);
		addWindowListener(new DialogCloser());
        setSize(getPreferredSize());
    }


	/////////////////////////////////////////////////////////////////////////
	/// PRIMARY API
	/////////////////////////////////////////////////////////////////////////

	/**
	  * Initializes the drive options spinners to default values.
	  *
	  */
	public void initialize() {
		// The spinners exist only after createMainPanel has run in the constructor.
		acsSpinner.setCurrentValue(SPINNER_INITVAL);
		lsmSpinner.setCurrentValue(SPINNER_INITVAL);
		panelSpinner.setCurrentValue(SPINNER_INITVAL);
		driveSpinner.setCurrentValue(SPINNER_INITVAL);
	}


	/**
	  * Sets the drive options via the spinners.
	  *
	  * @param  options  The drive options whose values will be set.
	  *
	  */
	public void setACSOptions(ACSOptions options) {
		// A null argument resets all four spinners to 0 instead of failing.
		if (options == null) {
			initialize();
			return;
		}
		acsSpinner.setCurrentValue(options.acs);
		lsmSpinner.setCurrentValue(options.lsm);
		panelSpinner.setCurrentValue(options.panel);
		driveSpinner.setCurrentValue(options.drive);
	}


	protected void okButton_clicked() {
		// Only hides the dialog; the caller reads the chosen values afterwards with
		// getACSOptions().
		setVisible(false);
	}

	/**
	  * Returns the new ACS drive options, as set within this dialog.
	  *
	  * @return  ACSOptions  The ACS drive options as set within this dialog.
	  *
	  */
	public ACSOptions getACSOptions() {
		// Builds a new object from the spinners on every call, so changing it does not change the
		// dialog.
		return new ACSOptions(acsSpinner.getCurrentValue(),
							  lsmSpinner.getCurrentValue(),
							  panelSpinner.getCurrentValue(),
							  driveSpinner.getCurrentValue());
	}


	/////////////////////////////////////////////////////////////////////////
	/// INITIALIZATION
	/////////////////////////////////////////////////////////////////////////

    private Component createMainPanel() {
        CommonBorderPanel panel = new CommonBorderPanel(0);
        panel.setInternalPadding(new Insets( 0, 8, 8, 8));
        // Two rows of two give the ACS, LSM, Panel and Drive order set by the add calls below.
        panel.setLayout(new GridLayout(2, 2, 10, 0));

		// Each spinner is limited to 0 and up; ACS goes to 126, LSM to 23, panel and drive to 19.
		acsSpinner = new NumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
		acsSpinner.setMinimumValue(0);
		acsSpinner.setMaximumValue(126);
		lsmSpinner = new NumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
		lsmSpinner.setMinimumValue(0);
		lsmSpinner.setMaximumValue(23);
		panelSpinner = new NumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
		panelSpinner.setMinimumValue(0);
		panelSpinner.setMaximumValue(19);
		driveSpinner = new NumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
		driveSpinner.setMinimumValue(0);
		driveSpinner.setMaximumValue(19);

        panel.add(createLabelWidgetPanel(LocalizedConstants.LBc_ACS,   acsSpinner));
        panel.add(createLabelWidgetPanel(LocalizedConstants.LBc_LSM,   lsmSpinner));
        panel.add(createLabelWidgetPanel(LocalizedConstants.LBc_Panel, panelSpinner));
        panel.add(createLabelWidgetPanel(LocalizedConstants.LBc_Drive, driveSpinner));

        return panel;
    }

}
