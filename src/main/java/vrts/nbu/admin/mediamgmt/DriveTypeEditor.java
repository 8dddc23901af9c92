package vrts.nbu.admin.mediamgmt;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalTypes;
import vrts.nbu.admin.OVMedia;

/**
 * DriveTypeEditor is a PropertyEditor for the type DriveType: a picklist of
 * the drive types valid on a host.
 *
 * @see vrts.nbu.admin.DriveType
 */

public class DriveTypeEditor
    implements PropertyEditor
{

    /**
     * The selection in this Choice is the editor's only value state.
     */
    private Choice picklist = new Choice();
    private DriveType [] driveTypes ;
    private static String   BLANK = "               ";
    /**
     * Constructor; fills the picklist with the DriveTypes of the given host.
     */
     public DriveTypeEditor ( String host ) {
        // Populate the picklist with local DriveType's.
        ExternalTypes et = null;
        try {
            // An EmptyCacheException or a null ExternalTypes leaves driveTypes null, so the
            // picklist holds only the blank entry.
            et = OVMedia.getExternalTypes ( host );
            if ( et != null )
                driveTypes = et.getValidDriveTypes();
        } catch ( EmptyCacheException ece ) {
            debugPrint ("CONSTRUCTOR(): ERROR - EmptyCacheException for host: " + host );
        }
        // The blank entry goes in first, even when no types were found, so picklist index i+1
        // matches driveTypes[i]; getValue() depends on that offset.
        picklist.addItem( BLANK ) ;
        if ( driveTypes == null ) {
            debugPrint("CONSTRUCTOR(): ERROR - unable to get DriveTypes; picklist will hold only the blank entry.");
            return;
        }
        final int last = driveTypes.length;
        for ( int i=0; i < last; i++ )  {
            // A null slot still gets a blank entry, so the entries after it stay aligned with
            // their array index.
            if ( driveTypes[i] == null ) {
                picklist.addItem( BLANK );
                debugPrint ( "CONSTRUCTOR(): WARNING - null driveType[] index");
            } else {
                picklist.addItem( driveTypes[i].getDisplayName() );
            }
        } // for
    }

    /**
     * Component getCustomEditor - Returns the Picklist.
     */
    public Component getCustomEditor( ) {
            return picklist;
    }

    /**
     * boolean supportsCustomEditor - Returns true.
     */
    public boolean supportsCustomEditor( ) {
            return true;
    }

    /**
     * void addPropertyChangeListener - no-op
     */
    public void addPropertyChangeListener( PropertyChangeListener listener ) {
        debugPrint ( "addPropertyChangeListener()");
    }

    /**
     * void removePropertyChangeListener - no-op
     */
    public void removePropertyChangeListener( PropertyChangeListener listener ) {
        debugPrint ( "removePropertyChangeListener()");
    }

    /**
     * void setAsText - no-op
     */
    public void setAsText( String text ) throws IllegalArgumentException {
        debugPrint ( "setAsText(" + text + ")");
    }

    /**
     * String getAsText - no-op
     */
    public String getAsText( ) {
        debugPrint ( "getAsText()" );
        return "get-as-text" ;
    }

    /**
     * String getJavaInitializationString - no-op
     */
    public String getJavaInitializationString( ) {
        debugPrint ( "getJavaInitializationString()" );
        return "" ;
    }

    /**
     * void paintValue  - no-op
     */
    public void paintValue( Graphics gfx, Rectangle box ) {
    }


    /**
     * Returns false, because this doesn't paint itself;
     * a Choice does.
     */
    public boolean isPaintable( )  {
        return false;
    }

    /**
     * Returns the currently selected DriveType;
     * blank entry is assoc'd with null.
     *
     */
    public Object  getValue() {
        int index = picklist.getSelectedIndex();
        // Covers the leading blank entry (0) and no selection at all (-1).
        if  ( index <= 0 )  // 1st entry is blank; assoc's with null.
            return ( (Object) null ) ;
        else
        try {
            // The leading blank entry shifts each type down by one. For example, selected index 3
            // returns driveTypes[2].
            return ( (Object) driveTypes[ index - 1 ] );
        } catch ( ArrayIndexOutOfBoundsException ex ) {
            return ( (Object) null ) ;
        }
    }

    /**
     * Selects the specified DriveType in the picklist; null or a value
     * of another type selects the blank entry.
     *
     * @param value - a DriveType
     * @see vrts.nbu.admin.DriveType
     */
    public void  setValue( Object value )  {
        if (value == null ) {
            picklist.select( 0 );
        } else if ( ! ( value instanceof DriveType )  ) {
                debugPrint ( "setValue()"+ ": ERROR - wrong data type of arg: " + value );
                picklist.select( 0 );
        } else {
            DriveType localDriveType = (DriveType) value;
            debugPrint ( "setValue()"+ ": " + localDriveType );
            // Selects the first entry whose text equals the display name. If two types share a
            // name, getValue() returns the earlier one.
            picklist.select( localDriveType.getDisplayName() );
            debugPrint ( "setValue()"+ ": " + "selected index is " + picklist.getSelectedIndex() );
        }
    }

    /**
     * Returning null tells the property sheet the value is not one of a fixed set of tags, so the
     * Choice from getCustomEditor() is used instead.
     */
    public String [] getTags() {
        // No tags; null returned.
        return null;
    }

    /** Debug routine.  Print line to the debug stream.
      */
    private void debugPrint ( String s ) {
        StringBuffer sb = new StringBuffer();
        sb.append ( "MM.DriveTypeEditor-> " );
        sb.append ( s ) ;
        Debug.println ( 5, sb.toString() );
        return;
    }

}
