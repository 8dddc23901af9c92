package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*********************************************************************
 * A Number Spinner control.  A Spinner consists of two controls: a text
 * field and a scrollbar, relatively positioned as follows:
 * ##########
 * # Txt3 ^ #
 * ##########
 * The Spinner maintains the following invariants:
 * <ol>
 * <li> maximumValue >= minimumValue
 * <li> when scrollbar events are received, the currentValue is updated to
 *      be the value of the scrollbar.
 * <li> if ever currentValue > maximumValue, reset currentValue = maximumValue.
 *      This can happen when the maximumValue is lowered.  The reverse is
 *      analogous.
 * </ol>
 *
 **********************************************************************
 */
public class NumberSpinner extends Panel implements TextListener {
    public static final int DEFAULT_MINIMUM		= 0;
    public static final int DEFAULT_MAXIMUM		= 999999;
    public static final int DEFAULT_INCREMENT	= 1;
    public static final int DEFAULT_COLUMNS		= 5;
    private static final int DEFAULT_HEIGHT		= 26;
    private static final int DEFAULT_WIDTH		= 100;

    /**
     * Invariant kept by the setters: minimumValue <= currentValue <= maximumValue, and
     * minimumValue <= maximumValue.
     */
    private int minimumValue		= DEFAULT_MINIMUM;	  // minimum value
    private int maximumValue		= DEFAULT_MAXIMUM;	  // maximum value
    private int width		 		= DEFAULT_WIDTH;	  // width of Spinner
    private int height	 			= DEFAULT_HEIGHT;	  // height "
    private int increment			= DEFAULT_INCREMENT;            // increment
    private GridBagLayout gridBagLayout;
    private TextField inputField;
    /**
     * Package-visible so the anonymous adjustment listener can compare the event source against
     * it.
     */
    VerticalSpinnerControl spinner;
    private int currentValue = 0;
    private TextListener textListener;			  // textListener

    /*****************************************************************
     * Construct a <b>NumberSpinner</b> instance with default properties.
     */
    public NumberSpinner() {
	this (DEFAULT_MINIMUM, DEFAULT_INCREMENT, DEFAULT_COLUMNS);
    }


    /*****************************************************************
     * Construct a <b>NumberSpinner</b> instance with specified properties.
     * @param value the initial value
     * @param increment the increment of the up and down arrows
     * @param columns the number of columns of the text field
     */
    public NumberSpinner(int value, int increment,
			 int columns) {
	super.setLayout(gridBagLayout = new GridBagLayout());

	inputField = new TextField (columns) ;

	spinner = new VerticalSpinnerControl();

	// Maximum is set before minimum so that setMinimumValue sees the final upper bound;
	// setCurrentValue then clamps the initial value into 0..999999, beeping if it was outside.
	setMaximumValue(DEFAULT_MAXIMUM);
	setMinimumValue(DEFAULT_MINIMUM);
	setCurrentValue(value);
	setIncrement(increment);

	GridBagConstraints gridBagConstraints = new GridBagConstraints();

	gridBagConstraints.gridx = 0;			      // set constraints
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	gridBagLayout.setConstraints(inputField,  gridBagConstraints);
	add(inputField);

	gridBagConstraints.gridx = 1;
	gridBagConstraints.weightx = 0.0;
	gridBagConstraints.anchor = GridBagConstraints.EAST;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagLayout.setConstraints(spinner,  gridBagConstraints);
	add(spinner);

	// Equal value means the arrow was pressed at a bound and the scrollbar did not move, so the
	// user only gets a beep.
	spinner.addAdjustmentListener(new AdjustmentListener() {
	    public void adjustmentValueChanged(AdjustmentEvent e) {
		Debug.println(50, "NumberSpinner scrollbar event: " + e);
		if (! e.getAdjustable().equals(spinner))
		    return;
		int value = e.getValue();
		if (value == getCurrentValue()) {
		    beep();
		} else
		    setCurrentValue(value);
		// just to keep focus out of scrollbar
		inputField.requestFocus();
	    }
	});

	inputField.addTextListener(this);
    }

    /**
     * This container only supports using GridBagLayout so ignore attempts
     * to set the layout manager.
     * @param layout - LayoutManager to set for this container. Actually
     *                 ignored since an GridBagLayout is always used.
     */
    public void setLayout(LayoutManager layout) {
    }

    /*****************************************************************
     * The text field contents have changed.  Validate contents and
     * do bounds-checking, and update the scrollbar.  This method
     * is indirectly the receiver of user input changes.
     */
    public void textValueChanged(TextEvent e) {
	Debug.println(50, "NumberSpinner.textValueChanged: " + e);
	if ( ! (e.getSource().equals(inputField)) )
	    return;
	try {
	    String newValue = "";
	    int newValueInt = 0;
	    newValue = inputField.getText();
	    // A lone "-" is only accepted when negatives are allowed; it stands in as -1 so it passes
	    // the lower bound check while the user types the digits.
	    if (newValue.equals("-") && minimumValue < 0) {
		newValueInt = -1;
		// wait until '-' character is followed by a digit before
		// doing bounds-checking
	    } else {
		try {
		    newValueInt = Integer.parseInt(newValue);
		} catch (NumberFormatException ex) {
		    beep();
		    String s;
		    // An emptied field is reset to the minimum and selected, so the next keystroke
		    // replaces it; any other unparsable text reverts to the last good value.
		    if (newValue.length() == 0) {
			s = "";
			newValueInt = minimumValue;
		    } else {
			s = Integer.toString(currentValue);
			newValueInt = currentValue;
		    }
		    if (s.length() == 0) {
			// setText fires textValueChanged again on this same method, which now parses cleanly,
			// so these writes recurse once.
			inputField.setText(Integer.toString(minimumValue));
			inputField.selectAll();
		    } else {
			inputField.setText(s);
		    }
		}
	    }
	    if (newValueInt < minimumValue) {
		beep();
		// With the setters keeping minimumValue <= maximumValue this branch is not reached; the
		// else branch clamps to the minimum.
		if (maximumValue < minimumValue) {
		    // silly boundries for both values, setMaximumValue()
		    // maintains the invariant maximumValue > = minimumValue
		    currentValue = maximumValue;
		} else {
		    currentValue = minimumValue;
		}
		inputField.setText(Integer.toString(currentValue));
		// set inputField with one that is within bounds
		inputField.selectAll();	  // select contents for easy re-entry
		return;
	    }
	    if (newValueInt > maximumValue) {
		beep();
		currentValue = maximumValue;
		String s = Integer.toString(currentValue);
		// Text such as "0999" parses above the maximum but is not equal to its string, so it is
		// rewritten; an equal string is left alone to avoid a redundant text event.
		if (! newValue.equals(s)) {
		    inputField.setText(s);
		}
		inputField.selectAll();	  // select contents for easy re-entry
		return;
	    }

	    currentValue = newValueInt;		  // User entered text is valid

	    spinner.setValue(currentValue);	  // Update scrollbar
	    Debug.println(50, "new scrollbar value: " + newValueInt);

	    // Listeners only hear about text that parsed and fell within bounds; clamped or rejected
	    // input returns earlier.
	    if (textListener == null)
		return;

	    textListener.textValueChanged(e);	  // Pass event to listener

	} catch (NumberFormatException ex) {
	   inputField.selectAll();	  // select contents for easy re-entry
	}
    }

    /*****************************************************************
     * Set the new current value.
     */
    public void setCurrentValue(int value) {
	// Out-of-range values are clamped, not rejected; e.g. with bounds 0..10, setCurrentValue(15)
	// beeps and stores 10.
	if ((value > maximumValue) || (value < minimumValue)) {
	    beep();
	}
	value = Math.min(maximumValue, value);
	value = Math.max(minimumValue, value);
	currentValue = value;
	// The scrollbar is only touched when it differs, which avoids needless adjustment events.
	if (spinner.getValue() != currentValue) {
	    Debug.println(50, "changing scrollbar value: " + value);
	    spinner.setValue(value);
	}
	Debug.println(50, "NumberSpinner.setCurrentValue: " +
		      "new currentValue = " + value);
	// This also triggers textValueChanged, which re-parses the same in-range value.
	inputField.setText(
	    String.valueOf(currentValue));
    }

    /*****************************************************************
     * Get the current value.
     */
    public int getCurrentValue() {
	return currentValue;
    }

    /*****************************************************************
     * Set the increment of the up and down arrows on the scroll bar.
     */
    public void setIncrement(int value) {
	// Guard because the spinner field may not yet be assigned.
	if (spinner != null) {
	    spinner.setUnitIncrement(value);
	}
	increment = value;
    }

    /*************************************************************
     * Get the increment of the up and down arrows on the scroll bar.
     */
    public int getIncrement() {
	return increment;
    }

    /*****************************************************************
     * Set the minimum value for spinner.  The currentValue is automatically
     * adjusted, if neccessary, so that it is >= minimumValue.
     */
    public void setMinimumValue(int value) {
	// Lowering the minimum never moves the value; raising it above currentValue pulls the value
	// up, and above maximumValue pulls the maximum up too.
	spinner.setMinimum(value);
	minimumValue = value;
	if (maximumValue < minimumValue)  // adjust higher end accordingly
	    maximumValue = minimumValue;
	if (getCurrentValue() < value)
	    setCurrentValue(value);
    }

    /*****************************************************************
     * Get the minimum value for spinner.
     */
    public int getMinimumValue() {
	return minimumValue;
    }

    /*****************************************************************
     * Set the maximum value for the spinner.  The spinner currentValue
     * is automatically adjusted if necessary, so that it is <= maximumValue.
     */
    public void setMaximumValue(int value) {
	// Mirror of setMinimumValue: a maximum below minimumValue drags the minimum down with it.
	spinner.setMaximum(value);
	maximumValue = value;
	if (minimumValue > maximumValue)  // adjust lower end accordingly
	    minimumValue = maximumValue;
	if (getCurrentValue() > value)
	    setCurrentValue(value);
    }

    /*****************************************************************
     * Get the maximum value for the spinner.
     */
    public int getMaximumValue() {
	return maximumValue;
    }

    /******************************************************************
     * Allow modification of contents of the <b>TextField</b> component.
     */
    public void setEditable(boolean isEditable) {
	inputField.setEditable(isEditable);
    }

    /**
     * Enables the text field and the scroll bar.
     */
    public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	inputField.setEnabled(enabled);
	spinner.setEnabled(enabled);
    }

    /******************************************************************
     * Determine if modification of contents of <b>TextField</b> component
     * are allowed.
     */
    public boolean isEditable() {
	return inputField.isEditable();
    }

    /******************************************************************
     * Set the number of columns of the text field.
     * @param columns the new number of columns
     */
    public void setColumns(int columns) {
	inputField.setColumns(columns);
    }

    /******************************************************************
     * Returns the number of columns of the text field.
     * @return the number of columns
     */
    public int getColumns() {
	return inputField.getColumns();
    }

    public void setBounds(Rectangle r) {
        Debug.println(50, "NumberSpinner.setBounds(Rectangle): " + r);
        setBounds(r.x, r.y, r.width, r.height);
    }

    public void setBounds(int x, int y, int width, int height) {
        Debug.println(50,
	    "NumberSpinner.setBounds(int,int,int,int): " + x + ", " + y +
	    ", " + width + ", " + height);
        // The width floor of 18 matches the room reserved for the arrows in the size methods; the
        // height never drops below 26.
        super.setBounds(x, y,
            this.width = Math.max(width, 18),
            this.height = Math.max(height, DEFAULT_HEIGHT));
    }

    public Dimension getPreferredSize() {
        Dimension minimumSize = new Dimension(width, height);
        Dimension preferredSize = inputField.getPreferredSize(getColumns());
        // Widens to the text field's width for its column count plus 18 for the arrows, e.g. a
        // 40-pixel field gives at least 58.
        minimumSize.width =
            Math.max(minimumSize.width,
		     preferredSize.width + 18);
        minimumSize.height =
            Math.max(minimumSize.height,
		     preferredSize.height);
        Debug.println(50,
	    "NumberSpinner.getPreferredSize returning: " +
	    minimumSize.width + ", " + minimumSize.height);
        return minimumSize;
    }

    public void setPreferredSize(Dimension preferredSize) {
	width = preferredSize.width;
	height = preferredSize.height;
    }

    public Dimension getMinimumSize() {
        Dimension minimumSize = new Dimension(width, height);
        Dimension availableSize = inputField.getMinimumSize(getColumns());
        minimumSize.width =
            Math.max(minimumSize.width,
		     availableSize.width + 18);
        minimumSize.height =
            Math.max(minimumSize.height,
		     availableSize.height);
        Debug.println(50,
	    "NumberSpinner.getMinimumSize returning: " +
	    minimumSize.width + ", " + minimumSize.height);
        return minimumSize;
    }

    public Dimension getMaximumSize() {
        Debug.println(50,
	    "NumberSpinner.getMaximumSize returning: " + width + ", " +
	    height);
        return new Dimension(width, height);
    }

    /******************************************************************
     * Add a TextListener.  Listeners are notified of valid changes to
     * the text field.
     */
    public void addTextListener(TextListener listener) {
      	// The multicaster chains listeners, so several can be registered and any one removed.
      	textListener = AWTEventMulticaster.add(textListener, listener);
    }

    /*****************************************************************
     * Remove a TextListener.
     */
    public void removeTextListener(TextListener listener) {
	textListener = AWTEventMulticaster.remove(textListener, listener);
    }

    /**
     * Beep failures are swallowed so bound feedback never breaks input handling, including a
     * toolkit that cannot load.
     */
    private void beep() {
	try {
	    Toolkit tk = Toolkit.getDefaultToolkit();
	    tk.beep();
	} catch (Exception e) {
	} catch (AWTError e) {
	}
    }
}
