/*
 * Text field whose display string is trimmed and, when nothing is left, replaced by the localized
 * "text-none" miscellaneous text.
 */
package vrts.nbu.admin.amtr;

class AmtrNonBlankTextField extends AmtrTextField {
    public AmtrNonBlankTextField(AmtrAggregateField parent, int maxLength) {
        super(parent, maxLength);
    }

    public AmtrNonBlankTextField(int maxLength) {
        this(null, maxLength);
    }

    public AmtrNonBlankTextField() {
    }

    public AmtrField amtrClone() {
        // The copy is created as this subclass before state is copied, so it keeps the
        // blank-replacing display.
        AmtrTextField field = new AmtrNonBlankTextField();
        field.copyFrom(this);
        return field;
    }

    public String getDisplayString() {
        String displayString = super.getDisplayString();

        displayString = displayString.trim();
        if (displayString.equals("")) {
            displayString = AmtrLocalizer.localizeMiscellaneousText("text-none").trim();
        }

        return displayString;
    }
}
