/*
 * A word-wrapping button that carries an ID, a title and a ChildOperation to launch. The
 * constructor formats the loading and running messages from the title once, and
 * startChildOperation forwards its arguments to the operation.
 */
package vrts.nbu;

import java.net.URL;

import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapButton;

public class NBAssistantButton extends WordWrapButton implements
						LocalizedConstants
{
    private int ID;
    private String title;
    private String loadingMessage;
    private String runningMessage;
    private Object operationArg;
    private ChildOperation childOperation;
    // the running operation this button is to call when clicked

    public NBAssistantButton(URL imageURL, String hoverText,
			    String text, int x, int y, int lines, boolean bool,
				    int stringID, ChildOperation co, int id, String childOperationTitle)
    {
	super(imageURL, hoverText, text, x, y, lines, bool, stringID);
	childOperation = co;
	ID = id;
	title = childOperationTitle;
	// Both messages are built here from the title, and no setter changes the title, so they always
	// match getChildOperationTitle.
	loadingMessage = Util.format(FMT_Loading, title);
	runningMessage = Util.format(FMT_Running, title);

    }

    public void setChildOperation(ChildOperation childOperation)
    {
	this.childOperation = childOperation;
    }

    public ChildOperation getChildOperation()
    {
	return childOperation;
    }

    public String getChildOperationTitle()
    {
	return title;
    }

    public int getID()
    {
	return ID;
    }

    public String getLoadingMessage()
    {
	return loadingMessage;
    }

    public String getRunningMessage()
    {
	return runningMessage;
    }

    public void setOperationArg(Object obj)
    {
	operationArg = obj;
    }

    /**
     * obj and operationID pass through unchanged; if no operation has been set, the call does
     * nothing.
     */
    public void startChildOperation(Object obj, int operationID)
    {
	if (childOperation != null)
	{
	    childOperation.startChildOperation(obj, operationID);
	}
    }
}
