package vrts.nbu.admin.bpmgmt;

import java.awt.Choice;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import vrts.common.utilities.NumberSpinner;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.TimeUnitStrings;

/**
 * This class encapsulates a number spinner and an combo box
 * to specify the frequency in seconds between backups.
 * When frequency units change, the range of the spinner is
 * adjusted appropriately.. (h, d, w only -- hm, dm, wm not supported.)
 */

public class FrequencySelector extends Container {

	//
	// Public members
	//
	
	/** These are passed along to the NumberSpinner. */
	/**
	 * The minimum frequency value allowed in frequency units.
	 */
	public final static int FREQUENCY_MIN = 1;	
	/**
	 * The increment size allowed, in frequency units.
	 * Not enforced by code; only passed along to the spinner.
	 */
	public final static int FREQUENCY_INC = 1;
	/**
	 * The maximum number of columns available to the number spinner.
	 */
	public final static int FREQUENCY_COL = 5;


	//
	// Private members
	//

	private static final int I_FREQUENCY_HOURS = 0;
	private static final int I_FREQUENCY_DAYS = 1;
	private static final int I_FREQUENCY_WEEKS = 2;
	private static final int I_FREQUENCY_MAX = 3;	
	
	// Specify the order of the frequency units in the combo box
	// (hours, days, weeks).

	private static int[] frequencyUnitsArray = new int[I_FREQUENCY_MAX];
	static {
		// Array positions follow the I_FREQUENCY_* indices, which match the combo box order.
		frequencyUnitsArray[I_FREQUENCY_HOURS] = 2;
		frequencyUnitsArray[I_FREQUENCY_DAYS]  = 3;
		frequencyUnitsArray[I_FREQUENCY_WEEKS] = 4;
	}
	private static final TimeUnitStrings timeUnits =
	        new TimeUnitStrings(frequencyUnitsArray);

	/**
	 * The default frequency value (one week, in seconds)
	 */
	static final int DEFAULT_FREQUENCY = 604800;

	/**
	 * To make layout independent of frequency values, use a fixed upper limit.
	 */
	private static final int DEFAULT_MAX_FREQUENCY = 314496000;
	/**
	 * Stored in seconds and converted to the selected unit whenever the unit changes.
	 */
	private long maximumFrequency;

    /** The number spinner containing frequency units. */
	private NumberSpinner frequencySpinner =  new NumberSpinner(
		FREQUENCY_MIN, FREQUENCY_INC, FREQUENCY_COL);

	/** The combo box containing units. */
	private Choice frequencyUnitsChoice = new Choice();


	/**
	 * Construct a FrequencySelector label and combo box
	 * with minimum and default values.
	 * Set the layout and add contained objects
	 */
	public FrequencySelector() {
		//
		// Initialize container
		//

		//  Using GridBagLayout
		setLayout(new GridBagLayout());

    	// Set the minimum limit for the spinner.
		frequencySpinner.setMinimumValue(FREQUENCY_MIN);

		// Load the unit strings into the choice one by one.
		Enumeration timeUtilStrings = timeUnits.elements();
		// Items must be loaded before restoreDefaults runs, because the spinner maximum is
		// computed from the selected index.
		while (timeUtilStrings.hasMoreElements()) {
		    String nextString = (String)timeUtilStrings.nextElement();
		    frequencyUnitsChoice.addItem (nextString);
		}
	
		//
		// Add contained object to this container.
		//
		
		// Controls or labels in this panel.	
		// We use one row of two cells, the spinner and the units box.
		// Left justify them.

		Insets insets = new Insets(0, 0, 0, 0);
		BackupPoliciesGUIHelper.addTo(this, frequencySpinner, 0, 0, 1, 1, 0, 0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			insets, 0);

		BackupPoliciesGUIHelper.addTo(this, frequencyUnitsChoice, 1, 0, 1, 1, 0, 0,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
			insets, 0);

		// Initialize the object's to default values.
		restoreDefaults();

		// Add an item listener to process frequency unit combo box events.
		frequencyUnitsChoice.addItemListener(new ItemListener() {
	        public void itemStateChanged(ItemEvent ie) {
				processFrequencyUnitsChoiceEvent();
			}
		});
	}


    /** Set visible; handle contained objects explicitly. */	
    public void setVisible(boolean visible) {
        super.setVisible(visible);
		// Container.setVisible and setEnabled do not pass the state to children, so each child is
		// set here.
		frequencySpinner.setVisible(visible);
		frequencyUnitsChoice.setVisible(visible);
    }


    /** Set enabled; handle contained objects explicitly. */	
    public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		frequencySpinner.setEnabled(enabled);
		frequencyUnitsChoice.setEnabled(enabled);
    }

    /**
     * Set default values for restorable elements of the object.
	 * These are the values initialized in the constructor.
	 */
	public void restoreDefaults() {
		setMaximum(DEFAULT_MAX_FREQUENCY);
		setFrequency(DEFAULT_FREQUENCY);
	}

    /**
     * Set the upper limit as a value in seconds.
	 * @param newLimit new maximum frequency value in seconds.
	 */
	public void setMaximum(long newLimit) {
		maximumFrequency = newLimit;
		resetSpinnerMaximum();
	}


	/* Set the spinner's upper limit to maximumFrequency,
	 * in the units displayed in the spinner.
	 */
	private void resetSpinnerMaximum() {

		long unitScale = timeUnits.getTimeAsSeconds(1, frequencyUnitsChoice.getSelectedIndex());
		// Integer division rounds down. With weeks selected, the default 314496000 becomes
		// 314496000 / 604800 = 520.
		long newSpinnerMax = maximumFrequency/unitScale;
		// Assume there is no loss of precision here
		frequencySpinner.setMaximumValue((int)newSpinnerMax);
	}

    /**
     * Get the value of the frequency field in which we're interested, in seconds.
	 * @return the frequency value as displayed in seconds.
	 */
	public long getFrequency() {
		return timeUnits.getTimeAsSeconds(frequencySpinner.getCurrentValue(),
		                                  frequencyUnitsChoice.getSelectedIndex());
	}

    /**  Set the display to the given value in seconds. */
	public void setFrequency(long newFrequency) {

		// Remember old units index.
		int oldFreqUnitsIndex = frequencyUnitsChoice.getSelectedIndex();
		
		// Set to the most appropriate units.
		// Only hours, days and weeks are displayed.
		int newFrequencyUnitsIndex = 0;
		long frequencyValue = 0;
		
		NBUTimeUtil tuweeks = NBUTimeUtil.secondsToWeeks(newFrequency);
		
		//
		// Determine the correct frequency units and value...
		//
		
		// If only seconds, make it hours.  Do the same if not an even day.
		if (newFrequency == 0 || tuweeks.hours > 0
		||  (tuweeks.days == 0 && tuweeks.weeks == 0))	{
			newFrequencyUnitsIndex = I_FREQUENCY_HOURS;
			NBUTimeUtil tuhours = NBUTimeUtil.secondsToHours(newFrequency);
			frequencyValue = tuhours.hours;
		}
		
		// If days or weeks with partials, make it days instead.
		else {
			// A week plus a day (691200 seconds) is not whole weeks, so it shows as 8 days.
			if (tuweeks.days > 0)	{
				NBUTimeUtil tudays = NBUTimeUtil.secondsToDays(newFrequency);
				newFrequencyUnitsIndex = I_FREQUENCY_DAYS;
				frequencyValue = tudays.days;
			} else {
				// Only full weeks, so we can display it in weeks.
				newFrequencyUnitsIndex = I_FREQUENCY_WEEKS;
				frequencyValue = tuweeks.weeks;
			}
		}

		
		//
		// Set the values into their GUI components...
		//
		
		// Now that we have investigated things set the frequency units to
		// what we determined here, but not until we have investigated the range.
		// If the order of this is reversed the value of the spinner will be
		// incorrectly limited.
		if (oldFreqUnitsIndex != newFrequencyUnitsIndex) {
			// Choice.select does not fire an ItemEvent, so the maximum is reset explicitly.
			// Setting the value while the old weeks maximum of 520 applies would cap a 1000-hour
			// value.
			frequencyUnitsChoice.select(newFrequencyUnitsIndex);
			resetSpinnerMaximum();
		}
		
		// Always update the value.  Even if the frequency units aren't changed
		// the original caller might have given us a different value.
		frequencySpinner.setCurrentValue((int)frequencyValue);
	}

	/** Reset the maximum allowed value for the spinner based on its
		new units setting. */
	private void processFrequencyUnitsChoiceEvent() {
		resetSpinnerMaximum();
	}
}
