package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.TextListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text field plus vertical spinner that keep one integer value clamped to [minimumValue,
 * maximumValue]; typing, deleting and scrolling all end with currentValue, the spinner and the
 * text agreeing.
 */
public class CommonNumberSpinner extends CommonPanel {

	/**
	 * The default minimum value which can be displayed in the number spinner.  Its value is zero.
	 */
	public static final int DEFAULT_MINIMUM = 0;

	/**
	 * The default maximum value which can be displayed in the number spinner.  Its value is 999999.
	 */
	public static final int DEFAULT_MAXIMUM = 999999;

	/**
	 * The default increment of the number spinner.  When the scrollbar is used to increment or
	 * decrement the value it is changed by this amount.  Its value is one.
	 */
	public static final int DEFAULT_INCREMENT = 1;

	/**
	 * The default number of colums to use when sizing the text field of the number spinner.
	 * Its value is five.
	 */
	public static final int DEFAULT_COLUMNS = 5;

	private static final int DEFAULT_HEIGHT = 26;
	private static final int DEFAULT_WIDTH = 100;

	/**
	 * Text field whose document validates every user edit against the owning spinner's range.
	 */
	static class SpinnerTextField extends JTextField {

		static class SpinnerDocument extends PlainDocument {

			/**
			 * A non-numeric insert is replaced by the current value, and the resulting text is
			 * clamped. Example with range 0..100: typing "5" after "20" gives 205, which is
			 * clamped to 100.
			 */
			public void insertString(int offset, String str, AttributeSet a) throws
					BadLocationException {

				// textField.dontCheckInsert allows text to be inserted
				// programmatically via CommonNumberSpinner's public methods
				// without being checked.

				if (textField.dontCheckInsert) {
					super.insertString(offset, str, a);
					return;
				}

				String insertStr = str;

				String text = textField.thisTF.getText();

				boolean isInt = false;

				try {
					Integer.parseInt(str);
					isInt = true;

				} catch (NumberFormatException e) {
				}

				// Anything that is not a number is replaced by the current value.
				if ( ! isInt ) {
					// The current value is inserted at the caret rather than the original string,
					// so the later parse sees digits only.
					insertStr = Integer.toString(textField.numberSpinner.currentValue);
                }

				super.insertString(offset, insertStr, a);

				text = textField.thisTF.getText();

				try {
					int i = Integer.parseInt(text);
					if (i < textField.numberSpinner.minimumValue) {
						textField.numberSpinner.currentValue = textField.numberSpinner.minimumValue;
					} else if (i > textField.numberSpinner.maximumValue) {
						textField.numberSpinner.currentValue = textField.numberSpinner.maximumValue;
					} else {
						textField.numberSpinner.currentValue = i;
                    }
					textField.numberSpinner.spinner.setValue(textField.numberSpinner.currentValue);
					// When the typed text was already in range it is left alone, so the caret
					// keeps its place.
					if (textField.numberSpinner.currentValue == i)
						return;
					//don't modify user text unless necessary - this resets cursor position!!!
					textField.thisTF.trustedSetText(Integer.toString(textField.numberSpinner.currentValue));
					// Selecting all after a clamp lets the next keystroke replace the corrected
					// value.
					textField.thisTF.selectAll();
				}
				catch (NumberFormatException e) {

				}
			}

			/**
			 * Runs after the characters are gone, so it checks the text that remains.
			 */
			public void remove(int offset, int length) throws BadLocationException {
				super.remove(offset,length);

				if (textField.dontCheckRemove) {
					return;
                }

				String strValue = textField.thisTF.getText();
				// Starts at maximumValue so that text which does not parse counts as unchanged,
				// unless the current value is itself the maximum.
				int intValue = textField.numberSpinner.maximumValue;

				// Empty text sets the value to the minimum but leaves the field empty, because
				// intValue still holds the maximum.
				if (strValue.length() == 0) {
					textField.numberSpinner.currentValue = textField.numberSpinner.minimumValue;
				} else {
					try {
						intValue = Integer.parseInt(strValue);
						if (intValue < textField.numberSpinner.minimumValue) {
							textField.numberSpinner.currentValue = textField.numberSpinner.minimumValue;
						} else if (intValue > textField.numberSpinner.maximumValue) {
							textField.numberSpinner.currentValue = textField.numberSpinner.maximumValue;
						} else {
							textField.numberSpinner.currentValue = intValue;
                        }
					}
					catch (NumberFormatException e) {
					}
				}
				textField.numberSpinner.spinner.setValue(textField.numberSpinner.currentValue);
				if (textField.numberSpinner.currentValue == intValue)
					return;
				//don't modify user text unless necessary - this resets cursor position!!!
				textField.thisTF.trustedSetText(Integer.toString(textField.numberSpinner.currentValue));
				textField.thisTF.selectAll();
			}

			private SpinnerTextField textField;

			SpinnerDocument (SpinnerTextField textFieldP) {
				super();
				textField = textFieldP;
			}
		}

		SpinnerTextField(CommonNumberSpinner numberSpinnerP, int columnsP) {
			super(columnsP);
			numberSpinner = numberSpinnerP;
			dontCheckInsert = false;
			dontCheckRemove = false;
			thisTF = this;
		}

		/**
		 * Non-numeric content is dropped silently. Numeric content skips the remove check, so the
		 * transient text left by deleting the selection is not clamped and rewritten before the
		 * insert arrives.
		 */
		public void replaceSelection(String content) {

			// Only numbers may replace the selection; anything else is ignored.

			boolean isInt = false;
			try {
				Integer.parseInt(content);
				isInt = true;
			} catch (NumberFormatException e) {
			}

			if (isInt) {
				dontCheckRemove = true;
				super.replaceSelection(content);
				dontCheckRemove = false;
				return;
			} else {
				return;
            }

		}

		/**
		 * Both flags must be set, since setText removes the old text and then inserts the new one;
		 * either step would otherwise re-enter the clamping logic.
		 */
		public void trustedSetText(String t) {
			//don't perform regular checking on trusted text setting
			dontCheckInsert = true;
			dontCheckRemove = true;
			super.setText(t);
			dontCheckInsert = false;
			dontCheckRemove = false;
		}

		/**
		 * Installs the validating document; JTextField calls this from its constructor.
		 */
		protected Document createDefaultModel() {
			return new SpinnerDocument(this);
		}

		private CommonNumberSpinner numberSpinner;

		// These tell the document to skip checking so that text can be
		// set programmatically from within CommonNumberSpinner.

		boolean dontCheckInsert;
		boolean dontCheckRemove;
		SpinnerTextField thisTF;
	}

	public CommonNumberSpinner() {
		this (CommonNumberSpinner.DEFAULT_MINIMUM,
              CommonNumberSpinner.DEFAULT_INCREMENT,
              CommonNumberSpinner.DEFAULT_COLUMNS);
	}

	/**
	 * The spinner must exist before the range setters run, since they call it directly. The
	 * maximum is set before the minimum and the value after both, so the starting value is clamped
	 * to the defaults.
	 */
	public CommonNumberSpinner(int currentValueP, int incrementP, int columnsP) {

		super.setLayout(gridBagLayout = new GridBagLayout());

		inputField = new SpinnerTextField(this,columnsP);

		inputField.setBackground(Color.white);

		spinner = new CommonVerticalSpinnerControl();

		setMaximumValue(CommonNumberSpinner.DEFAULT_MAXIMUM);
		setMinimumValue(CommonNumberSpinner.DEFAULT_MINIMUM);
		setCurrentValue(currentValueP);

		setIncrement(incrementP);

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill =  GridBagConstraints.BOTH;
		constraints.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(inputField, constraints);
		add(inputField);

		constraints.gridx = 1;
		constraints.weightx = 0.0;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagLayout.setConstraints(spinner, constraints);
		add(spinner);

		spinner.addAdjustmentListener(
			new AdjustmentListener() {
				public void adjustmentValueChanged(AdjustmentEvent e) {
					Debug.println(50,"CommonNumberSpinner scrollbar event: " + e);
					// Only events from this spinner change the value.
					if (e.getAdjustable().equals(spinner)) {
						int newValue = e.getValue();

						// An unchanged value after a scroll means a bound was hit.
						if (newValue == getCurrentValue()) {

							// The value did not change, e.g. already at a bound.
							beep();

                        } else {

                            setCurrentValue(newValue);

                        }

                        // Focus goes back to the text so the user can keep typing.
                        inputField.requestFocus();
					}
				}
		});

	}

	// The layout is fixed; it cannot be replaced from outside.
	public void setLayout (LayoutManager l) {
		// Overridden to do nothing, so the GridBagLayout from the constructor cannot be swapped
		// out; the constructor uses super.setLayout to get past this.
		return;
	}

	/**
	 * Out-of-range values beep and are then clamped. The spinner is updated only when it differs,
	 * which avoids re-firing its adjustment event. The text is written through trustedSetText so
	 * the document checks do not run.
	 */
	public void setCurrentValue(int currentValueP) {
		if (currentValueP > maximumValue || currentValueP < minimumValue) {
			beep();
		}
		int newCurrentValue = Math.min(maximumValue, currentValueP);
		newCurrentValue = Math.max(minimumValue, newCurrentValue);
		currentValue = newCurrentValue;
		if (spinner.getValue() != currentValue) {
			Debug.println(50,"changing scrollbar value: " + currentValue);
			spinner.setValue(currentValue);
        }

		Debug.println(50,"CommonNumberSpinner.setCurrentValue: new currentValue = " + currentValue);

		inputField.trustedSetText(String.valueOf(currentValue));

	}

	public int getCurrentValue() {
		return currentValue;
	}

	/**
	 * Guarded against a null spinner, unlike the range setters.
	 */
	public void setIncrement(int incrementP) {
		if (spinner != null)
			spinner.setUnitIncrement(incrementP);
		increment = incrementP;
	}

	public int getIncrement() {
		return increment;
	}

	/**
	 * The value is pulled up when the new minimum exceeds it; a minimum above the maximum is not
	 * rejected.
	 */
	public void setMinimumValue(int minimumValueP) {
		spinner.setMinimum(minimumValueP);
		minimumValue = minimumValueP;
		if (getCurrentValue() < minimumValue)
			setCurrentValue(minimumValue);
	}

	public int getMinimumValue() {
		return minimumValue;
	}

	/**
	 * The value is pulled down when the new maximum is below it.
	 */
	public void setMaximumValue(int maximumValueP) {
		spinner.setMaximum(maximumValueP);
		maximumValue = maximumValueP;
		if (getCurrentValue() > maximumValue)
			setCurrentValue(maximumValue);
	}

	public int getMaximumValue() {
		return maximumValue;
	}

	public void setEditable(boolean editableP) {
		inputField.setEditable(editableP);
	}

	public void setEnabled(boolean enabledP) {
		super.setEnabled(enabledP);
		inputField.setEnabled(enabledP);
		spinner.setEnabled(enabledP);
	}

	public boolean isEditable() {
		return inputField.isEditable();
	}

	public void setColumns(int columnsP) {
		inputField.setColumns(columnsP);
	}

	public int getColumns() {
		return inputField.getColumns();
	}

	public void setBounds(Rectangle rectangleP) {
		Debug.println(50,"CommonNumberSpinner.setBounds(Rectangle): " + rectangleP);
		setBounds(rectangleP.x, rectangleP.y, rectangleP.width, rectangleP.height);
	}

	public void setBounds(int xP, int yP, int widthP, int heightP) {
		Debug.println(50,"CommonNumberSpinner.setBounds(int,int,int,int): " + xP + ", " + yP + ", " + widthP + ", " + heightP);
		// The height never goes below DEFAULT_HEIGHT, and the width never below 18.
		int heightV = Math.max(heightP, DEFAULT_HEIGHT);
		int widthV = Math.max(widthP, 18);
		height = heightV;
		width = widthV;
		super.setBounds(xP, yP, widthV, heightV);
	}

	/**
	 * The stored size is widened to fit the text field plus 18 pixels for the spinner. Example: a
	 * 60-pixel field gives a width of at least 78.
	 */
	public Dimension getPreferredSize() {
		Dimension dimensionV = new Dimension(width, height);
		Dimension inputFieldDimensionV = inputField.getPreferredSize();
		// leave room for the spinner control beside the text field
		dimensionV.width = Math.max(dimensionV.width, inputFieldDimensionV.width + 18);
		dimensionV.height = Math.max(dimensionV.height, inputFieldDimensionV.height);
		Debug.println(50,"CommonNumberSpinner.getPreferredSize returning: " + dimensionV.width + ", " + dimensionV.height);
		return dimensionV;
	}

	/**
	 * Stores the size for the size getters instead of passing it to the superclass.
	 */
	public void setPreferredSize (Dimension d) {
		width = d.width;
		height = d.height;
	}

	public Dimension getMinimumSize() {
		Dimension dimensionV = new Dimension(width, height);
		Dimension inputFieldDimensionV = inputField.getMinimumSize();
		dimensionV.width = Math.max(dimensionV.width, inputFieldDimensionV.width + 18);
		dimensionV.height = Math.max(dimensionV.height, inputFieldDimensionV.height);
		Debug.println(50,"CommonNumberSpinner.getMinimumSize returning: " + dimensionV.width + ", " + dimensionV.height);
		return dimensionV;
	}

	public Dimension getMaximumSize() {
		Debug.println(50,"CommonNumberSpinner.getMaximumSize returning: " + width + ", " + height);
		return new Dimension(width, height);
	}

	public void addTextListener(TextListener listenerP) {
		textListener = AWTEventMulticaster.add(textListener, listenerP);
	}

	public void removeTextListener(TextListener listenerP) {
		textListener = AWTEventMulticaster.remove(textListener, listenerP);
	}

	/**
	 * The getter and setter methods use and modify the minimumValue field.
	 */
	private int minimumValue = CommonNumberSpinner.DEFAULT_MINIMUM;

	/**
	 * The getter and setter methods use and modify the maximumValue field.
	 */
	private int maximumValue = CommonNumberSpinner.DEFAULT_MAXIMUM;

	private int width = DEFAULT_WIDTH;
	private int height = DEFAULT_HEIGHT;

	/**
	 * The getter and setter methods use and modify the increment field.
	 */
	private int increment = CommonNumberSpinner.DEFAULT_INCREMENT;

	private GridBagLayout gridBagLayout;
	private SpinnerTextField inputField;

	CommonVerticalSpinnerControl spinner;

	/**
	 * The getter and setter methods use and modify the currentValue field.
	 */
	private int currentValue = 0;

	private TextListener textListener;

	/**
	 * A missing or headless toolkit must not break value entry.
	 */
	private void beep() {
		try {
			Toolkit.getDefaultToolkit().beep();
		}
		catch (Exception e){ } // beeping is optional; ignore failures
		catch (AWTError  e){ } // beeping is optional; ignore failures
	}
}
