package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

// This is the default editor for the DefaultLabel.

public class DefaultLabelEditor implements PropertyEditor {
    public DefaultLabelEditor() {
	textfield.allowLabelCharsOnly (true);
    }
    /**
     * The field is built before the constructor body runs, so it can be configured there.
     */
    private CommonTextField textfield   = new CommonTextField("");

    /**
     * Limits the length of the edit string.
     */
    public void setMaximumLength( int length ) {
	textfield.setMaximumLength( length );
    }

    /**
     * @return The text field that edits the label.
     */
    public Component getCustomEditor() {
	return textfield;
    }

    /**
     *  Determines whether this editor supplies a custom editor component.
     *
     *  @return  Always true.
     */
    public boolean supportsCustomEditor() {
	return true;
    }

    /**
     *  Only logs the call; the listener is not registered.
     */
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
	// Because listeners are never stored, no property change events are ever fired.
	debugPrint( "addPropertyChangeListener()" );
    }

    /**
     *  Only logs the call.
     */
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
	debugPrint( "removePropertyChangeListener()" );
    }


    /**
     * Only logs the call; the text is ignored.
     */
    public void setAsText( String str ) throws IllegalArgumentException {
	debugPrint( "setAsText(" + str + ")" );
    }


    /**
     * Only logs the call.
     *
     *  @return A fixed placeholder string.
     */
    public String getAsText() {
	debugPrint( "getAsText()" );
	// A fixed string; it does not reflect the field's text.
	return "get-as-text";
    }


    /**
     * This editor has no tags.
     *
     * @return null
     */
    public String[] getTags() {

	return null;
    }

    /**
     * Only logs the call.
     *
     * @return An empty string.
     */
    public String getJavaInitializationString() {
	debugPrint( "getJavaInitializationString()" );
	return "";
    }


    /**
     * Does nothing; this editor is not paintable.
     */
    public void paintValue( Graphics gfx, Rectangle box ) {
    }

    /**
     * Determines whether the class will honor the paintValue method.
     *
     * @return True if the class will honor the paintValue method.
     */
    public boolean isPaintable() {
	return false;
    }


    /**
     * @return The text of the text field.
     */
    public Object getValue() {
	return textfield.getText();
    }

    /**
     * Sets the text of the text field. null clears the field; values
     * that are not Strings are logged and ignored.
     */
    public void setValue( Object value ) {

	if ( value == null ) {
	    textfield.setText( "" );
	    return;
	}

	if ( !( value instanceof String ) ) {
	    debugPrint( "setValue(): ERROR - wrong data type of arg: " + value );
	    return;
	}

	String text = (String) value;
	// The null branch cannot be reached, because null already returned above.
	textfield.setText( ( text ==  null ) ? "" : text );
    }


    // ----------------------------------------------------------------
    private void debugPrint( String msg ) {

	StringBuffer dbgTxt = new StringBuffer();
	dbgTxt.append( "UTIL.DefaultLabelEditor-> " );
	dbgTxt.append( msg );

	// Printed only when Debug.doDebug passes for DEFAULT_DEBUG_MASK.
	Debug.println( DebugConstants.DEFAULT_DEBUG_MASK, dbgTxt.toString() );
    }

}
