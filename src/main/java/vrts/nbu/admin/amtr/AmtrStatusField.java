/*
 * Read-only one-row text area whose text is a status label localized together with its current
 * value; each setValue rebuilds the text through AmtrLocalizer.
 */
package vrts.nbu.admin.amtr;

import java.awt.TextArea;

class AmtrStatusField extends TextArea {

    String  label;
    String  i18nLabel;
    Integer value;
    int widthTotal;
    String  stringValue;

    AmtrStatusField(String label) {
		super(label, 1 /*rows*/, 1 /*columns*/,
			TextArea.SCROLLBARS_HORIZONTAL_ONLY);
		this.label = label;
		this.i18nLabel = AmtrLocalizer.localizeStatusBarLabel(this.label);
		// value is still null here, so the Integer overload runs and replaces the raw label shown
		// by super with the localized label and an empty value.
		setValue(value);
		setEditable(false);
    }

    AmtrStatusField(String label, int width) {
		super(label, 1 /*rows*/, width/*columns*/,
			TextArea.SCROLLBARS_HORIZONTAL_ONLY);
		this.label = label;
		this.i18nLabel = AmtrLocalizer.localizeStatusBarLabel(this.label);
		setValue(value);
		setEditable(false);
    }

    public String getLabel() {
	return label;
    }

    /**
     * A null value becomes an empty string argument; e.g. 5 is passed to the localizer as "5".
     */
    public void setValue(Integer value) {
	this.value = value;
	String valueStr = "";
	if (value != null) {
	    valueStr = value.toString();
	}
	
	String [] valueStr1 = {valueStr};
	i18nLabel = AmtrLocalizer.localizeStatusBarLabel(label, valueStr1);
	this.setText(i18nLabel);
    }

    public void setValue(String stringValue) {
	this.stringValue = stringValue;
	
	// Unlike the Integer overload, a null string is passed to the localizer unchanged.
	String [] valueStr1 = {stringValue};
	i18nLabel = AmtrLocalizer.localizeStatusBarLabel(this.label, valueStr1);
	this.setText(i18nLabel);
    }

}
