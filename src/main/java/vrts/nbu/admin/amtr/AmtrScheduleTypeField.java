/*
 * Shows a job's schedule type as text. The name is looked up from both the schedule type and the
 * job's class type field, because the same schedule code can mean different things per class type.
 * A null schedule type or an undefined name shows as an empty string.
 */
package vrts.nbu.admin.amtr;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUConstants;
import vrts.nbu.ScheduleTypeStrings;

class AmtrScheduleTypeField extends AmtrIntegerField implements NBUConstants, LocalizedConstants
{
    public AmtrScheduleTypeField(AmtrJobItem parent, int type) {
        super(parent, type);
    }

	// schedule type is dependent on class type
	public String getDisplayString(){
		String displayString = "";
		Integer sched_type = getNativeValue();
		if (sched_type != null) {
			Integer clt =
				((AmtrIntegerField)getParent().getField(
					AmtrJobItem.FC_JOB_CLASS_TYPE)).getNativeValue();
			String schedname = 
				ScheduleTypeStrings.getScheduleTypeString(sched_type, clt); 

			// don't display undefined schedules
			if (!schedname.equals(vrts.LocalizedConstants.ST_undefined))
				displayString = schedname;
		}

		return displayString;
	}
}
