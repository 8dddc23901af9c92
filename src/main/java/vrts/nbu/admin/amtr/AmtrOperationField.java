/*
 * Integer job field that shows an operation code as localized text, looking the value up in
 * CODE_MAPPING, whose rows are [code, message id, default text].
 */
package vrts.nbu.admin.amtr;

import vrts.common.utilities.ResourceTranslator;

class AmtrOperationField extends AmtrIntegerField {
    public static int OPERATION_MOUNTING = 0;
    public static int OPERATION_POSITIONING = 1;
    public static int OPERATION_CONNECTING = 2;
    public static int OPERATION_WRITING = 3;
    private static Object[][] CODE_MAPPING = {{new Integer(AmtrOperationField.OPERATION_MOUNTING), "JnBamt_JOp00",
            "Mounting"}, {new Integer(AmtrOperationField.OPERATION_POSITIONING), "JnBamt_JOp01", "Positioning"},
            {new Integer(AmtrOperationField.OPERATION_CONNECTING), "JnBamt_JOp02", "Connecting"},
            {new Integer(AmtrOperationField.OPERATION_WRITING), "JnBamt_JOp03", "Writing"},
    };

    public AmtrOperationField(AmtrJobItem parent, int offset) {
        super(parent, offset);
    }

    public String getDisplayString() {
        String displayString = "";
        Integer integerValue = getNativeValue();

        if (integerValue != null) {
            int numericValue = integerValue.intValue();

            // A null value or a code with no row gives an empty string; a value of 2 matches the
            // third row and passes "JnBamt_JOp02" and "Connecting" to the translator.
            for (int i = 0; i < CODE_MAPPING.length; i++) {
                if (numericValue == ((Integer) CODE_MAPPING[i][0]).intValue()) {
                    displayString = ResourceTranslator.translateDefaultBundle((String) CODE_MAPPING[i][1],
                            (String) CODE_MAPPING[i][2]);
                    break;
                }
            }
        }

        return (displayString);
    }
}
