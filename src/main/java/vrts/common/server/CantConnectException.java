/*
 * Exception for a failed connection to the server: every constructor chains into the four-argument
 * one, which builds the message with ServerException.formDescription, and getErrorCode always
 * returns CANT_CONNECT_CODE (505).
 */
package vrts.common.server;

import java.util.Locale;

public class CantConnectException extends ServerException implements LocalizedConstants
{ 
	Object entryObject;
	String errorMsg;
	
	public CantConnectException( Object entryObject ) 
    {
		// The cast picks the (Object, String) constructor, since a bare null would match both it
		// and (Object, Exception).
		this( entryObject, (String)null );
    }
	
	public CantConnectException( Object entryObject, String desc ) 
    {
		this( entryObject, null, desc, null );
    }
	
	public CantConnectException( Object entryObject, String errorCode, String desc )
    {
		this( entryObject, errorCode, desc, null );
    }
	
	public CantConnectException(Object entryObject, Exception exc)
    {
		this( entryObject, null, null, exc );
    }
	
	public CantConnectException(Object entryObject, String errorCode, String desc, Exception exc)
    {
		super( ServerException.formDescription(entryObject, errorCode, desc, exc), exc );
		// The error code is what getErrorMsg returns, so it is null when no errorCode was passed.
		this.errorMsg = errorCode;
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
		return Constants.CANT_CONNECT_CODE;
	}
}
