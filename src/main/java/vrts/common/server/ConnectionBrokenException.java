/*
 * Exception for a server connection that broke while in use; constructors chain into the
 * four-argument form, which builds the message through ServerException.formDescription, and
 * getErrorCode always returns CONNECTION_BROKEN_CODE (507).
 */
package vrts.common.server;

import java.util.Locale;

public class ConnectionBrokenException extends ServerException implements LocalizedConstants
{
	Object entryObject;
	String errorMsg;
	
	public ConnectionBrokenException( Object entryObject ) 
    {
		// Casting null selects the String overload; a bare null would match both the String and
		// Exception constructors.
		this( entryObject, (String)null );
    }
	
	public ConnectionBrokenException( Object entryObject, String desc ) 
    {
		this( entryObject, null, desc, null );
    }
	
	public ConnectionBrokenException( Object entryObject, String errorCode, String desc )
    {
		this( entryObject, errorCode, desc, null );
    }
	
	public ConnectionBrokenException(Object entryObject, Exception exc)
    {
		this( entryObject, null, null, exc );
    }
	
	public ConnectionBrokenException(Object entryObject, String errorCode, String desc, Exception exc)
    {
		// errorCode is kept as errorMsg, so both getErrorMsg methods return null when none was
		// passed.
		super( ServerException.formDescription(entryObject, errorCode, desc, exc), exc );		this.errorMsg = errorCode;
		this.entryObject = entryObject;
    }
	
	public String getErrorMsg(Locale locale)
	{
		return this.errorMsg;
	}

	public String getErrorMsg()
	{
		return this.errorMsg;
	}

	public int getErrorCode()
	{
		return Constants.CONNECTION_BROKEN_CODE;
	}
}
