package vrts.nbu.admin.mediamgmt;

import java.awt.Checkbox;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.RobotInfo;

/**
    Display controls which allow user to select Robot for a potential Volume/Slot.<br>
    <b>Widgets/interactions:</b><br>
    <ul>
        <li>if user checks       Checkbox, relevant listeneres are notified
        <li>if user UNchecks     Checkbox, listeneres are notified
        <li>if user makes robot  selection        listeneres are notified
    </ul>
    @see     vrts.nbu.admin.mediamgmt.RobotSelectionPanel
 */
class VolumeLocationPanel extends Panel implements MediaMgmtConstants, RobotSelectionListener
{
    /**
     * The checkbox state gates everything: while it is unchecked the robot panel is disabled and
     * both notifyListeners and getVolumeLocation report a null robot.
     */
    Checkbox inRobotCheckbox;

    /**
        Create panel instance:<br>
        <ul>
            <li>create widgets
            <li>add listeners
            <li>lay out
        </ul>
     */
    public VolumeLocationPanel(RefreshArgumentSupplier ras)
    {

        // create widgets
        inRobotCheckbox = new Checkbox(LocalizedConstants.LB_Volume_is_in_a_robotic_library, false);

        // create and register listeners
        inRobotCheckbox.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent event){inRobotCheckbox_clicked();}
        });
        // The panel is created after the checkbox listener is registered but before layout; the
        // listener only runs on user clicks, so robotSelectionPanel is always set by the time it
        // is used.
        robotSelectionPanel = new RobotSelectionPanel(ras);
        // Robot changes inside the sub-panel are forwarded through robotSelectionChanged, so
        // listeners of this panel hear of both checkbox and combo changes.
        robotSelectionPanel.addRobotSelectionListener(this);

        // layout main panel
        setLayout(new StackLayout(1, 0));
        add(inRobotCheckbox, "Left");
        add(robotSelectionPanel, "Left Wide");

        // initialize widgets
        robotSelectionPanel.setEnabled(false);
    }// ctor

    /**
     * Listeners are called in the order they were added; duplicates are not filtered, so a
     * listener added twice is notified twice.
     */
    Vector                listeners = new Vector(5);
    RobotSelectionPanel robotSelectionPanel;

    /*
        This method is called whether we are highlighting or unhighlighting
        the checkbox.
     */
    private void inRobotCheckbox_clicked()
    {
        // enable/disable robotSelectionPanel, notify any listeneres
        robotSelectionPanel.setEnabled(inRobotCheckbox.getState());
        notifyListeners();
    }

    //
    // PUBLIC METHODS
    //

    /**
        Set if Volume is in Robot, and enable/disable the Robot Selection Panel accordingly.
     */
    public void setNonRobotic(boolean nonRobot)
    {
        // setState does not fire an ItemEvent, so listeners are not notified here; the panel's
        // enabled state is set directly to keep it in step with the checkbox.
        inRobotCheckbox.setState(!nonRobot);
        robotSelectionPanel.setEnabled(!nonRobot);
    }

    public void initialize(DeviceHostInfo[] dhiArray)
    {
        initialize(dhiArray, null);
    }

    /**
     * Always resets to "not in a robot" first; the checkbox is only checked again if the given
     * robot ends up selected in the sub-panel.
     */
    public void initialize(DeviceHostInfo[] dhiArray, RobotInfo robotInfo)
    {
        // init checkbox/enabled states
        inRobotCheckbox.setState(false);            // default for caller?
        robotSelectionPanel.setEnabled(false);

        // init panel; if non-null Robot reference, select it in Panel if in DeviceHostInfo
        robotSelectionPanel.initialize(dhiArray, robotInfo);

        // if non-null robot arg and reference matches currently selected Robot in RobotSelectionPanel
        if (robotInfo != null)
        {
            vrts.nbu.admin.RobotInfo currentRobot = robotSelectionPanel.getSelectedRobot();
            if (currentRobot != null)
            {
                // The sub-panel may not hold the requested robot (for example, if it is absent
                // from dhiArray); in that case the panel stays unchecked and disabled.
                if (robotSelectionPanel.equals(currentRobot, robotInfo))
                {
                    // No listener notification happens during initialize, since setNonRobotic
                    // changes state without firing events.
                    setNonRobotic(false);
                }
            }
        }

    }// initialize


    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    private boolean isBlank(String str)
    {
        return ((str == null) || (str.trim().length() < 1));
    }

    public void addRobotSelectionListener(RobotSelectionListener rsl)
    {
        listeners.addElement(rsl);
    }

    /**
        Set a RobotFilter for the components RobotComboBox.
     */
    public void setRobotFilter(RobotFilter rf)
    {
        robotSelectionPanel.setRobotFilter(rf);
    }

    public void robotSelectionChanged(RobotSelectionEvent e)
    {
        notifyListeners();
    }

    /**
     * The event carries a null robot whenever the checkbox is unchecked, even if a robot is still
     * selected in the combo.
     */
    private void notifyListeners()
    {
        RobotInfo ri = null;
        if (inRobotCheckbox.getState())
            ri = robotSelectionPanel.getSelectedRobot();

        RobotSelectionEvent robotSelectionEvent = new RobotSelectionEvent(this, ri);

        for (Enumeration e = listeners.elements(); e.hasMoreElements();)
            ((RobotSelectionListener) e.nextElement()).robotSelectionChanged(robotSelectionEvent);

    }// notifyListeners

    /**
     * Returns null both when the volume is not in a robot and when no robot is selected.
     */
    public RobotInfo getVolumeLocation()
    {
        if (!inRobotCheckbox.getState())
            return null;
        return robotSelectionPanel.getSelectedRobot();
    }

}// class VolumeLocationPanel
