package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.text.MessageFormat;

import vrts.common.utilities.Debug;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.MultihostedDriveInfo;

/**
 * Panel G: lets the user choose between two ways to continue with the
 * selected drive, using a pair of radio buttons.
 */
public class PanelG extends MHDWizardPanel {

	//----------------------------------------------------------------
	//  Member variables
	//----------------------------------------------------------------

	protected Checkbox radioButton1;
	protected Checkbox radioButton2;

	protected CheckboxGroup checkboxGroup;

	protected WordWrapLabel label0;
	protected WordWrapLabel label1;
	protected WordWrapLabel label2;


	//----------------------------------------------------------------
	//  Initialization
	//----------------------------------------------------------------

	/**
	 *
	 */
	public PanelG() {
		super(6);
		debugHeader = "MM.mhdrives.PanelG";
	}

	/**
	 *
	 */
	protected Panel createMainPanel() {
		Panel p = new Panel();

		/* Checkbox style must be radio.
		 */
		checkboxGroup = new CheckboxGroup();
		// Radio buttons start with the first choice selected and text empty; initialize() fills in
		// the labels, so no blank state reaches getNextPanel.
		radioButton1 = new Checkbox("", true, checkboxGroup); // 1 radio button is always selected
		String str = ""; // replaced by initialize()
		radioButton2 = new Checkbox("", false, checkboxGroup);

		/* These labels will be filled later, by 'initialize()'.
		 */
	        Object[] fmtargs = new Object[1];
                fmtargs[0] = str; // "" (replaced by initialize())
                str = MessageFormat.format(LocalizedConstants.FMT_PanelG_1, fmtargs);
                label0 = new WordWrapLabel(str);

		/* The radio button checkboxes also need lables (no built-in label by default).
		 */
                str = MessageFormat.format(LocalizedConstants.FMT_PanelG_chk1, fmtargs);
                label1 = new WordWrapLabel(str);
                str = MessageFormat.format(LocalizedConstants.FMT_PanelG_chk2, fmtargs);
                label2 = new WordWrapLabel(str);

		/* Stuff the Panel with the above UI Components.
		 */
                p.setLayout(new GridBagLayout());
                Insets tspace = new Insets(8, 0, 0, 0);

                constrain(this.label0,
				  p,
				  18, 2,
				  tspace,
				  1.0, 0,
				  0, 1);
	
                constrain(this.radioButton1, p,
				  18, 0,
				  tspace,
				  0.0, 0,
				  1, 1);
                constrain(this.label1,
				  p,
				  18, 2,
				  tspace,
				  1.0, 0,
				  0, 1);

                constrain(this.radioButton2, p,
				  18, 0,
				  tspace,
				  0.0, 0,
				  1, 1);
                constrain(this.label2,
				  p,
				  18, 2,
				  tspace,
				  1.0, 1,
				  0, 0);

		return p;
	}

	/**
	 *
	 */
	public void resizeWordWrapLabels() {
		// resize labels which have word wrap enabled
		this.label0.setSize(this.label0.getMinimumSize());
		this.label0.invalidate();

		this.label1.setSize(this.label1.getMinimumSize());
		this.label1.invalidate();

		this.label2.setSize(this.label2.getMinimumSize());
		this.label2.invalidate();
	}

	/**
	 * InfoObj is a MultihostedDriveInfo object.
	 */
	public void initialize(Object infoObj) {

		String s = "";
		// With an invalid argument a blank drive info is used and the drive name stays "", so the
		// labels are still formatted.
		if ((infoObj == null) || (! (infoObj instanceof MultihostedDriveInfo))) {
			debugPrint("initialize(): ERROR - invalid argument (null or not MultihostedDriveInfo obj): "+infoObj);
			mhdrive = new MultihostedDriveInfo();
			setBeforeDrive(null);
		}
		else {
			MultihostedDriveInfo tempinfo = (MultihostedDriveInfo)infoObj;

			/* Read the list of sharing hosts if it hasn't been
			 * retrieved yet.
			 */
			if ( ! tempinfo.isHostListRetrieved()) {
				try {
					// The host list is fetched before beforeDrive is taken, so both the snapshot
					// and the copy contain it. A failure is shown to the user and the wizard goes
					// on without the list.
					tempinfo.getSharingHosts(true);
				}
				catch(NBUCommandExecutionException e) {
					e.printStackTrace(Debug.out);
					displayErrorMessage(e.getMessage());
				}
			}

			/* Remember the original drive settings, so that later
			 * changes made by the user can be compared against them.
			 */
			setBeforeDrive(tempinfo);

			/* Now make your own private copy of the info object passed in,
			 * since this panel may modify it.  This is done so that if the user
			 * brings this panel up and does NOT change anything, then 'mhdrive'
			 * will contain the same info as 'beforeDrive'.
			 */
			mhdrive = new MultihostedDriveInfo(tempinfo);
			s = mhdrive.getDriveName();

			debugPrint(new StringBuffer("initialize(): ").append(mhdrive.toString(true)).toString());
		}
		// Each time the panel is shown, the selection goes back to the first option, whatever was
		// chosen last time.
		radioButton1.setState(true);

		Object[] fmtargs = new Object[1];
		// All three texts are formatted with one argument, the drive name.
		fmtargs[0] = s;
		s = MessageFormat.format(LocalizedConstants.FMT_PanelG_1, fmtargs);
		label0.setText(s);
                s = MessageFormat.format(LocalizedConstants.FMT_PanelG_chk1, fmtargs);
		label1.setText(s);
                s = MessageFormat.format(LocalizedConstants.FMT_PanelG_chk2, fmtargs);
		label2.setText(s);
	}

	//----------------------------------------------------------------
	//  Overridden methods
	//----------------------------------------------------------------

	public int getNextPanel() {
		// The first option leads to panel 2 and the second to panel 3. The group always has one
		// button selected, so the fallback only applies if that rule is broken.
		if (this.radioButton1.getState()) {
			return 2;
		}
		else if (this.radioButton2.getState()) {
			return 3;
		}

		// error - shouldn't get here
		this.errorPrint("getNextPanel(): ERROR - invalid state");
		return this.id; // stay here
	}

	public Object getNextArgument() {
		return this.mhdrive;
	}

}
