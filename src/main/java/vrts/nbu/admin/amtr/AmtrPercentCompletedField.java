/*
 * Integer job field that shows the completion percentage adjusted by the owning job's state: a
 * finished job with status 0 or 1 shows 100, an unfinished job never shows more than 99, and a
 * null value shows as an empty string.
 */
package vrts.nbu.admin.amtr;

class AmtrPercentCompletedField extends AmtrIntegerField
{
	public AmtrPercentCompletedField(AmtrJobItem parent, int offset)
	{
		super(parent, offset);
	}

	public String getDisplayString()
	{
		String displayString = "";
		Integer percentComplete = getNativeValue();
		boolean done = ((AmtrJobItem)getParent()).isDone();
		Integer status = ((AmtrJobItem)getParent()).getStatus();

		if(done)
		{
			// A finished job with any other status, or with no status, keeps its reported value.
			if(status != null &&
					(status.intValue() == 0 || status.intValue() == 1))
				percentComplete = new Integer(100);
		}
		else
		{
			if(percentComplete != null && percentComplete.intValue() >= 100)
				percentComplete = new Integer(99);
		}

		if(percentComplete != null)
			displayString = percentComplete.toString();

		return displayString;
	}
}
