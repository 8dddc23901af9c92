package vrts.nbu.admin.amtr;

import java.awt.event.ActionEvent;

// An action event carrying the job items an action is to be
// performed on.
//
class AmtrJobItemActionEvent extends ActionEvent {
    AmtrJobItem[] jobItems = new AmtrJobItem[0];

    AmtrJobItemActionEvent(Object source, int id, String command,
			   AmtrJobItem jobItems[])
    {
	super(source, id, command);
	// A null array becomes an empty one, so getJobItems never returns null from this constructor.
	if (jobItems == null)
	    this.jobItems = new AmtrJobItem[0];
	else
	    this.jobItems = jobItems;
    }

    AmtrJobItemActionEvent(Object source, int id, String command,
			   AmtrJobItem jobItem)
    {
	super(source, id, command);
	// A null jobItem still gives a one-element array holding null.
	jobItems = new AmtrJobItem[1];
	jobItems[0] = jobItem;
    }
    
    AmtrJobItem[] getJobItems()
    {
	return jobItems;
    }
}
