/*
 * Accepts a host name only when it is non-null, non-empty and passes HostnameValidator; single
 * characters are never rejected.
 */
package vrts.nbu.admin.dmtr;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextValidator;

class AppendValidator implements InputTextValidator
{
    public AppendValidator()
    {
    }

    public boolean isValid(String sText)
    {
		boolean b = false;

        if ((sText!=null) && 
            (sText.length()>0) &&
			HostnameValidator.isValidHost(sText))
		{
			b = true;
		}

		return b;
    }

	public boolean isValid(char c)
	{
		return true;
	}
}
