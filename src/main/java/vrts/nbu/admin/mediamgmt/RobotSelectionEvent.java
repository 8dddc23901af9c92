/*
 * Event object that carries the robot chosen at its source, which RobotSelectionListener
 * implementations read through getRobot.
 */
package vrts.nbu.admin.mediamgmt;

import java.util.EventObject;

import vrts.nbu.admin.RobotInfo;

public class RobotSelectionEvent extends EventObject {


    //---------------------------------------------------------------------------------
    // MEMBERS
    //---------------------------------------------------------------------------------

    RobotInfo robot;
    //---------------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------------

      /**
		* Constructs a RobotSelectionEvent object.
		*
		* @param source the object where the event originated
		* @exception IllegalArgumentException if source is null.
		*
		* @see getSource()
		*/
    public RobotSelectionEvent(Object source,RobotInfo robot) {
	// EventObject rejects a null source with IllegalArgumentException; robot is stored without a
	// check and may be null.
	super(source);
	this.robot= robot;
    }

    //---------------------------------------------------------------------------------
    // METHODS
    //---------------------------------------------------------------------------------

    public RobotInfo getRobot() {return robot;}

    //---------------------------------------------------------------------------------
    // toString()
    //---------------------------------------------------------------------------------

     public String toString() {
	// Gives text such as "MM.RobotSelectionEvent:  robot=<robot text>", with two spaces because
	// the prefix ends with one and the appended part starts with one.
	String result = "MM.RobotSelectionEvent: ";
	result+=" robot="+robot;
	return result;
    }
}
