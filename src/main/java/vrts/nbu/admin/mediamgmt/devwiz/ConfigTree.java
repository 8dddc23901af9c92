/*
 * Shows tape robots, their drive slots and standalone tape drives in an AWT tree panel, where the
 * user enables, disables and rearranges devices before they are configured. initialize() builds
 * the tree from a Vector of TapeDriveInfo and RobotInfo objects and keeps that same Vector, which
 * move() later edits as drives enter and leave robots. A click on a node's icon toggles that
 * device's enabled state through MyMouseAdapter, checked against the per-server limits given to
 * setRestrictions(). A press on one node and a release over another passes both nodes from
 * mouseReleased() to move(). Each change records the device's prior value in its changeHistory,
 * and all these paths share the running counts of enabled drives and robots.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;

/**
 * A node's kind comes from its user object: RobotInfo for a robot, SlotObject for a drive holder
 * inside a robot, TapeDriveInfo for a standalone drive, and an Integer for the standalone-drives
 * group node; the is* helpers test these. Item listeners and selection are handed to the wrapped
 * SwingTree.
 */
public class ConfigTree
    extends Panel implements MediaMgmtConstants, LocalizedConstants, MouseListener, ItemSelectable {

    //
    // This inner class enables/disables a device when its icon is clicked.
    //
    private static class MyMouseAdapter extends MouseAdapter {
        /**
         * Back reference to the owning panel; all the state this handler reads and changes, such
         * as the enabled counts, the limits and the icons, lives there.
         */
        private ConfigTree configTree = null;

        /**
         * Acts on the node the tree already has selected, not on a node looked up from the event
         * position, and only when the click falls in the icon area. A robot toggles itself and the
         * drives in its occupied slots; a standalone drive or a slot's drive toggles alone. Robots
         * that are not local and multihosted drives are refused with a message.
         */
        public void mouseClicked(MouseEvent event) {
            // A null result means the click was not on any cell, so nothing is toggled.
            Rectangle cellBounds = configTree.tree.getBoundsForLocation(event);
            if (cellBounds == null) {
                return;
            }

            int x = event.getX();
            int y = event.getY();

            // Get the selected node
            CommonTreeNode node = configTree.getSelectedNode();
            if (node == null) {
                configTree.debugPrint("mouseClicked() - no current node");
                return;
            }

            // The icon area is taken as a square at the left edge of the cell, as wide as the row
            // is tall. Example: a cell at x=40 with height 16 reacts to clicks at x 40 to 55; a
            // click at x=56 lands on the label and is ignored.
            if (x - cellBounds.x < cellBounds.height) {
                Object obj = node.getUserObject();
                if (obj instanceof RobotInfo) {
                    //  Robot's ICON was clicked:  Enable/Disable the Robot
                    RobotInfo robot = (RobotInfo)obj;
                    if (!configTree.isLocalConfiguration(robot)) {
                        configTree.debugPrint("Cannot disable/enable robots that aren't locally attached.");
                        configTree.beep();
                        configTree.displayInfoMsg(ERRORMSG_CANNOT_DISABLE_REMOTE_CONTROLLED_ROBOTS);
                        return;
                    }

                    // enabled holds the new state, the opposite of the current one.
                    boolean enabled = !robot.isEnabled();

                    // The robot limit is checked only when turning on a robot that is now disabled
                    // (configStatus nonzero). Example: with maxRobotsPerServer 2 and two robots
                    // already enabled, 2 < 2+1, so the click is refused and nothing changes.
                    if (robot.configStatus != 0
                            && enabled
                            && configTree.externalAttributes != null
                            && configTree.externalAttributes.maxRobotsPerServer < configTree.numberEnabledRobots+1) {
                        configTree.beep();
                        configTree.displayErrorMsg(configTree.ERROR_MSG_ROBOT_NUM_RESTRICTION);
                        return;
                    }

                    // Keeps the running count in step with the toggle; the next limit check
                    // compares against this figure.
                    configTree.numberEnabledRobots += (enabled ? 1 : -1);
                    // The old value is recorded before setEnabled, so the history keeps the state
                    // the robot had before this click.
                    robot.changeHistory.setChanged("configStatus", robot.isEnabled());
                    robot.setEnabled(enabled);
                    node.setImage(enabled ? configTree.en_robotImage : configTree.dis_robotImage);

                    // Enable/Disable the robot's drives too
                    Enumeration children = node.getChildren();
                    while (children.hasMoreElements()) {
                        CommonTreeNode cnode = (CommonTreeNode)children.nextElement();
                        if (configTree.isOccupiedSlot(cnode)) {
                            TapeDriveInfo drive = ((SlotObject)cnode.getUserObject()).drive;
                            // The two status tests pick only drives whose state will actually
                            // change. When enabling, these are drives now disabled (configStatus
                            // nonzero); when disabling, drives now enabled (configStatus 0). A
                            // drive already in the target state is therefore neither counted again
                            // nor logged again.
                            if (drive != null
                                    && (!enabled || drive.configStatus != 0)
                                    && (enabled || drive.configStatus == 0)) {
                                // Reaching the drive limit stops the loop here. The robot and any
                                // drives already switched stay switched, and the remaining drives
                                // keep their state.
                                if (drive.configStatus != 0
                                        && enabled
                                        && configTree.externalAttributes != null
                                        && configTree.externalAttributes.maxDrivesPerServer < configTree.numberEnabledDrives+1) {
                                    configTree.beep();
                                    configTree.displayErrorMsg(configTree.ERROR_MSG_DRIVE_NUM_RESTRICTION);
                                    return;
                                }
                                configTree.numberEnabledDrives += (enabled ? 1 : -1);
                                drive.changeHistory.setChanged("configStatus", drive.configStatus);
                                // configStatus 0 means enabled and 1 disabled here; elsewhere in
                                // this class, 2 marks a hidden device.
                                drive.configStatus = (enabled ? 0 : 1);
                                cnode.setImage(enabled ? configTree.en_driveImage : configTree.dis_driveImage);
                            }
                        }
                    }

                    return;
                }

                // Enable/Disable the drive ?
                TapeDriveInfo drive = null;
                // Not a robot. A standalone drive node carries the drive itself and a slot node
                // carries it in its SlotObject; an empty slot gives null, and then the click does
                // nothing.
                if (obj instanceof TapeDriveInfo) {
                    drive = (TapeDriveInfo)obj;
                } else if (obj instanceof SlotObject) {
                    SlotObject slot = (SlotObject)obj;
                    drive = slot.drive;
                }
                if (drive == null) {
                    return;
                }
                if (drive.isMultihosted()) {
                    // Cannot disable MultiHosted drives.
                    configTree.displayInfoMsg(ERRORMSG_CANNOT_DISABLE_MHDRIVES);
                    return;
                }

                boolean enabled = !drive.isEnabled();
                configTree.debugPrint(" #enabled drives = "+configTree.numberEnabledDrives);
                configTree.debugPrint(" max #drives per server = "+configTree.externalAttributes.maxDrivesPerServer);
                // Only enabling is limited; disabling always goes through. Example: with
                // maxDrivesPerServer 4 and 4 drives enabled, 4 < 5 refuses the click.
                if (enabled
                        && configTree.externalAttributes != null
                        && configTree.externalAttributes.maxDrivesPerServer < configTree.numberEnabledDrives+1) {
                    configTree.beep();
                    configTree.displayErrorMsg(configTree.ERROR_MSG_DRIVE_NUM_RESTRICTION);
                    return;
                }
                configTree.numberEnabledDrives += (enabled ? 1 : -1);
                drive.changeHistory.setChanged("configStatus", drive.configStatus);
                drive.setEnabled(enabled);
                node.setImage(enabled ? configTree.en_driveImage : configTree.dis_driveImage);
            }
        }
        /**
         * Built with the panel it serves; mouseClicked uses that reference without a null test.
         */
        MyMouseAdapter(ConfigTree configTree) {
            this.configTree = configTree;
        }
    }

    /**
     * Wrapped tree control. It holds every node and owns selection, insertion and the item
     * listeners.
     */
    protected SwingTree tree;
    /**
     * True between mousePressed and mouseReleased.
     */
    protected boolean mouseDown = false;
    protected Cursor defaultCursor;
    protected Cursor waitCursor;
    protected Cursor moveCursor;
    /**
     * Shared by all instances because truncate() is static. It is set in addNotify once the tree
     * has a font and is null until then; while it is null, truncate() limits by character count.
     */
    private static FontMetrics fontMetrics = null;
    /**
     * Group node that holds the standalone drives. It is null until
     * ensureExists(NODETYPE_STANDALONE) creates it, and null again after removeAllNodes().
     */
    protected CommonTreeNode standaloneNode;
    /**
     * Running count of shown drives with configStatus 0. initialize() resets it, show() raises it,
     * and icon clicks and move() adjust it; it is compared with maxDrivesPerServer.
     */
    protected int numberEnabledDrives;
    /**
     * Running count of shown robots with configStatus 0, compared with maxRobotsPerServer when a
     * robot is enabled.
     */
    protected int numberEnabledRobots;
    /**
     * The Vector passed to initialize(), kept by reference. move() adds drives to it and removes
     * drives from it, so the caller's Vector follows the tree's set of standalone drives.
     */
    private Vector deviceVector;
    /**
     * Static, so every instance shares it. initialize() sets it, and while it is true both
     * getDisplayName forms leave out host names.
     */
    private static boolean is_BS = false; // Are we running on the BuiltIn Server?

    /**
     * Node kinds for ensureExists and createNode. createNode gives NODETYPE_PLAIN a bare node, and
     * gives NODETYPE_STANDALONE the group label, the group icon and an Integer user object.
     */
    static final int NODETYPE_PLAIN            = 0;
    static final int NODETYPE_STANDALONE       = 1;
    static final int NODETYPE_DRIVE_SLOT       = 2;


    /**
     * Icons for the group node, the checked and unchecked robot and drive states, and an empty
     * slot. The checked form marks an enabled device.
     */
    Image drivesImage = Localizer.IMAGE_GFs_tape_drives;
    Image en_robotImage = Localizer.IMAGE_GFs_robot_checked;
    Image dis_robotImage = Localizer.IMAGE_GFs_robot_unchecked;
    Image en_driveImage = Localizer.IMAGE_GFs_drive_checked;
    Image dis_driveImage = Localizer.IMAGE_GFs_drive_unchecked;
    Image slotImage = Localizer.IMAGE_GFs_tape_drive;
    Image devicesHeaderImage = Localizer.IMAGE_GFs_Help;




    /**
     * A failure while building the tree is only printed at debug level 4, which can leave tree
     * null and the panel empty.
     */
    public ConfigTree() {
        try {
            ConfigTreeCellRenderer r = new ConfigTreeCellRenderer();
            tree = new SwingTree(r);
            tree.setBackground(Color.white);

            // Add ability to enable/disable device.
            MyMouseAdapter mousey = new MyMouseAdapter(this);
            // The raw listener receives the clicks that toggle devices. The plain listener added
            // below receives the press and release used for dragging.
            tree.addRawMouseListener(mousey);
            tree.setAutoScrolling(true);   // autoscroll the tree when mouse nears the edge

            setLayout(new BorderLayout(10,10));
            add(tree,"Center");

            // monitor mouse events
            tree.addMouseListener(this);
        } catch (Exception e) {
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Removes every node. Child nodes have their user objects cleared on the way, so the tree no
     * longer holds those device objects.
     */
    public void cleanup() {
        removeAllNodes();   // release all the nodes
    }

    public void addItemListener(ItemListener newl) {
        tree.addItemListener(newl);
    }

    public void removeItemListener(ItemListener l) {
        tree.removeItemListener(l);
    }

    /**
     * Runs when the panel gets its native peer, so cursors and font metrics are taken here rather
     * than in the constructor.
     */
    public void addNotify() {
        super.addNotify();
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        moveCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);

        // Without a font, or if getFontMetrics throws, fontMetrics keeps its previous value, which
        // may have been set by another instance.
        Font f = tree.getFont();
        if (f != null) {
            try {
                fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(f);
            } catch(Exception e) {
                // ignore
            }
        }
    }

    /**
     * Rebuilds the tree from objs, which should be a Vector of TapeDriveInfo and RobotInfo; null
     * entries are skipped and other types are logged. The tree is emptied and both counts are
     * zeroed first, even when objs is null or not a Vector, so a bad argument leaves an empty
     * tree.
     */
    public void initialize(Object objs, boolean isBSOnly) {
        debugPrint("initialize()");
        is_BS = isBSOnly;
        removeAllNodes();               // remove existing leaves and branches
        numberEnabledDrives = 0;
        numberEnabledRobots = 0;

        if (objs == null) {
            return;                     // nothing to do
        }

        if (!(objs instanceof Vector)) {
            errorPrint("initialize(): ERROR - argument is not a Vector.");
            return;
        }

        // Counts robots as well as standalone drives, so the group node is created whenever
        // anything was shown.
        int numberStandalone = 0;
        deviceVector = (Vector)objs;    // cache the shared vector.

        Enumeration enumm = deviceVector.elements();
        while (enumm.hasMoreElements()) {
            Object obj = enumm.nextElement();
            if (obj == null) {
                continue;
            } else if (obj instanceof TapeDriveInfo) {
                // Add any standalone drives to our tree control
                TapeDriveInfo drv = (TapeDriveInfo)obj;

                // Skip the drives of API robots; they are not shown to the user.
                if (!isBlank(drv.robotType) && RobotType.isAPIRobot(drv.robotType)) {
                    // Drives of API robots get no node and are not counted as enabled.
                    continue;
                }
                show(drv);
                ++numberStandalone;
            } else if (obj instanceof RobotInfo) {
                // Add a robot and its drives to our tree control
                show((RobotInfo)obj);
                ++numberStandalone;
            } else {
                errorPrint("initialize(): ERROR - unknown device: "+obj);
            }
        }

        if (numberStandalone > 0) {
            // Robots shown before this point were added at top level because the group node did
            // not exist yet. show(TapeDriveInfo) already creates the node, so this call matters
            // when only robots were present.
            ensureExists(NODETYPE_STANDALONE);
        }

        // automatically expand the branches so that everything is visible
        expandNode(standaloneNode);
    }


    /**
     * Builds a label from a host or multihosted marker, then the drive name, then the inquiry
     * string in brackets. Example: not on the built-in server and not multihosted, with host
     * alpha, name drv0 and inquiry X, the label is " alpha drv0  [X]". A null drive gives an empty
     * string.
     */
    public static String getDisplayName(TapeDriveInfo drv) {
        if (drv == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(100);

        if (!is_BS) {
            if (drv.isMultihosted()) {
                buf.append(" (");
                buf.append(LB_multihosted);
                buf.append(") ");
            } else {
                buf.append(" ");
                buf.append(truncate(drv.getDeviceHostname()));
                buf.append(" ");
            }
        }
        buf.append(drv.getDriveName());
        String s = DeviceWizardPanel.collapseWhitespace(drv.getInquiryString());
        if (!isBlank(s)) {
            buf.append("  [");
            buf.append(s);
            buf.append("]");
        }
        return buf.toString();
    }

    /**
     * If there is an actual fontmetrics, use it to truncate the text.
     * Otherwise just approximate by using limit # chars.
     */
    private static String truncate(String s) {
        if (isBlank(s)) {
            return "";
        }

        // With metrics, strings under 30 pixels are kept, and strings from 30 to 45 pixels are
        // also kept because the loop does not run for them. Wider strings lose one original
        // character per pass, with "..." appended, until the result is no wider than 45 pixels.
        if (fontMetrics != null) {
            if (fontMetrics.stringWidth(s) < 30) {
                return s;
            } else {
                StringBuffer buf = new StringBuffer(s);
                int width = buf.toString().length();
                while (fontMetrics.stringWidth(buf.toString()) > 45) {
                    // setLength cuts back from the original length each time, so the "..." added
                    // in the previous pass is dropped as well. Example: "abcdefghij" becomes
                    // "abcdefghi...", then "abcdefgh...", and so on.
                    buf.setLength(--width);
                    buf.append("...");
                }
                return buf.toString();
            }
        }

        // Just approximate the width by limiting the length of the string.
        final int limit = 8;   // show first "limit" chars and then "..."
        // Example with limit 8: "host1" stays as it is, while "hostname1" (nine characters)
        // becomes "hostnam...", the first seven characters plus "...".
        if (s.length() < limit) {
            return s;
        }
        return new StringBuffer(s.substring(0, limit - 1)).append("...").toString();
    }

    /**
     * The label is the localized robot word and the robot number, then the truncated device host
     * unless on the built-in server, then the inquiry string in brackets. A null robot gives an
     * empty string.
     */
    private static String getDisplayName(RobotInfo robot) {
        if (robot == null) {
            return "";
        }
        StringBuffer buf = new StringBuffer(100);
        buf.append(vrts.nbu.LocalizedConstants.TR_Robot);
        buf.append(" ");
        buf.append(robot.robotNumber);

        if (!is_BS) {
            buf.append(" ");
            buf.append(truncate(robot.deviceHost));
            buf.append(" ");
        }

        String s = DeviceWizardPanel.collapseWhitespace(robot.inquiryString);
        if (!isBlank(s)) {
            buf.append("[");
            buf.append(s);
            buf.append("]");
        }
        return buf.toString();
    }

    /**
     * Adds a standalone drive node to the group node, creating the group first if needed. Hidden
     * drives (configStatus 2) are skipped entirely and not counted; enabled ones (configStatus 0)
     * raise numberEnabledDrives. A failure is only printed at debug level 4.
     */
    void show(TapeDriveInfo drv) {
        if (drv == null) {
            return;
        }

        if (drv.configStatus == 2) {
            // hidden drive
            return;
        }

        //
        // Add the standalone drive
        //
        try {
            CommonTreeNode node = CommonTreeNode.getInstance();
            node.setText(getDisplayName(drv));
            node.setUserObject(drv);
            int enabled = drv.configStatus != 0 ? 0 : 1;
            numberEnabledDrives += (enabled != 0) ? 1 : 0;
            ensureExists(NODETYPE_STANDALONE);
            tree.insert(node, standaloneNode, 0);
        } catch (Exception e) {
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Only NODETYPE_STANDALONE is handled; any other type is logged and ignored. Repeated calls
     * cause no change, because the node is created only while standaloneNode is null.
     */
    void ensureExists(int type) {
        //
        // Create any nodes that do not yet exist. Create them in the proper places.
        //
        switch (type) {
            case NODETYPE_STANDALONE:
                if (standaloneNode == null) {
                    //
                    // Create the node to hold the standalone drives and add it to the tree
                    //
                    standaloneNode = createNode(NODETYPE_STANDALONE);
                    CommonTreeNode root = tree.getRoot();
                    // With an empty tree the group node becomes the first top-level node;
                    // otherwise it is inserted relative to the existing root.
                    if (root == null) {
                        tree.add(standaloneNode);
                    } else {
                        // Make Devices second child of root node
                        tree.insert(standaloneNode, root, 2);
                    }
                }
                break;

            default:
                errorPrint("ensureExists("+type+"): ERROR - nodetype not handled.");
                return;
        }
    }

    /**
     * Used so that format() never receives null robot fields.
     */
    private String nullToBlank(String s) {
        return (s == null) ? "" : s;
    }

    //--------------------------------------------------------------------
    // Continue dialogs are kept for reuse.
    //--------------------------------------------------------------------
    private Stack continueDialogs = new Stack();

    /**
     * Shows str with Continue and No buttons and returns true only when the first button,
     * Continue, was chosen. A dialog is popped from the stack for reuse, or built when the stack
     * is empty; either way it is pushed back afterwards, so repeated calls reuse it. The answer is
     * read as soon as setVisible returns.
     */
    public boolean displayContinueMsg(String str) {
        AttentionDialog dialog = null;
        try {
            // pop() throws on an empty stack instead of returning null; the catch leaves dialog
            // null, so a new one is built.
            dialog = (AttentionDialog)continueDialogs.pop();
        } catch (EmptyStackException e) {
            ;    // ignore
        }
        if (dialog == null) {
            String[] b = new String[2];
            b[0] = vrts.LocalizedConstants.BT_Continue;
            b[1] = vrts.LocalizedConstants.BT_No;
            Frame f = Util.getFrame(this);
            dialog = new AttentionDialog(f, str, b, vrts.LocalizedConstants.DG_Continue_qmark);
        } else {
            dialog.setText(str);
        }

        AttentionDialog.resizeDialog(dialog);
        debugPrint("displayContinueMsg(): "+str);
        Rectangle b = this.getBounds();
        setLocation(b.x + 10, b.y + 5);
        dialog.setVisible(true);
        int buttonIndex = dialog.getSelectedButtonIndex();
        continueDialogs.push(dialog);
        if (buttonIndex == 0) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is shown when the panel is not inside a Frame, and the caller is not told. Each call
     * builds its own dialog and disposes of it afterwards.
     */
    public void displayErrorMsg(String str) {
        Frame f = Util.getFrame(this);
        if (f == null) {
            return;
        }

        AttentionDialog dialog = new AttentionDialog(f, str, DG_MEDIA_MGMT);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        dialog.dispose();
        dialog = null;
    }

    /**
     * Same as displayErrorMsg but with the information icon; it is also silent without a Frame.
     */
    public void displayInfoMsg(String str) {
        Frame f = Util.getFrame(this);
        if (f == null) {
            return;
        }

        AttentionDialog dialog = new AttentionDialog(f, str, DG_MEDIA_MGMT);
        dialog.setImage(Localizer.IMAGE_GF_info);
        AttentionDialog.resizeDialog(dialog);
        dialog.setVisible(true);
        dialog.dispose();
        dialog = null;
    }

    /**
     * Adds a robot node with one child per drive slot. A hidden robot (configStatus 2) gets no
     * node; its drives are shown as standalone instead, each one subject to the hidden-drive rule
     * in show(TapeDriveInfo). A robot with configStatus 0 raises numberEnabledRobots before its
     * node is built.
     */
    void show(RobotInfo robot) {
        if (robot == null) {
            return;
        }

        // Create a robot node followed by its drive nodes
        Object o[] = robot.getDrives();
        int driveCount = (o == null) ? 0 : o.length;

        //
        // Hidden robot. Do not show as robot. Add the drives seperately.
        //
        if (robot.configStatus == 2) {
            for (int i=0; i<driveCount; ++i) {
                show((TapeDriveInfo)o[i]);
            }
            return;
        }

        int enabled = robot.configStatus != 0 ? 0 : 1;
        numberEnabledRobots += (enabled != 0) ? 1 : 0;

        //
        // Add the robot
        //
        try {
            CommonTreeNode robotNode = CommonTreeNode.getInstance();
            robotNode.setText(getDisplayName(robot));
            robotNode.setUserObject(robot);
            // Before the group node exists, robots go to top level; after that they are inserted
            // relative to it.
            if (standaloneNode != null) {
                tree.insert(robotNode, standaloneNode, 3);  // add above devices node
            } else {
                tree.add(robotNode);
            }


            //
            // Add holders for the drives in the robot
            //
            int slotCount = Math.max(driveCount-1, robot.numDriveSlots);
            // Slots are numbered from 1, and slot i takes drive entry i, so entry 0 of the drive
            // array is never placed in a slot. Example: 5 drive entries and numDriveSlots 3 give
            // max(4, 3) = 4 slots, using entries 1 to 4.
            for (int i=1; i<=slotCount; ++i) {
                CommonTreeNode node = CommonTreeNode.getInstance();
                SlotObject slotobj = new SlotObject(i);
                node.setText(slotobj.getDisplayName());    // default slot text
                node.setUserObject(slotobj);
                tree.add(robotNode, node);

                //
                // Add the drive into the robot's slots
                //
                try {
                    // A slot with no usable entry throws here: the array is null, the index is
                    // past its end, or the entry is null and reading its configStatus fails. The
                    // catch leaves that slot's drive uncounted. For a serialized robot it also
                    // marks the slot as holding a remotely attached drive and relabels it.
                    TapeDriveInfo drv = (TapeDriveInfo)o[i];
                    slotobj.setDrive(drv);
                    node.setText(slotobj.getDisplayName());  // add the drive name to slot label
                    enabled = drv.configStatus != 0 ? 0 : 1;
                    numberEnabledDrives += (enabled != 0) ? 1 : 0;
                } catch (Exception e) {
                    // These could be remotely connected drives.
                    if (robot.isSerialized()) {
                        // Mark the slot with a label indicating that this is a remotely attached device.
                        slotobj.remotelyAttachedDrive = true;
                        node.setText(slotobj.getDisplayName());
                    }
                }
            }
            expandNode(robotNode);
        } catch (Exception e) {
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Removes the group node's subtree, then keeps removing whatever node is the root until the
     * tree is empty. The loop relies on tree.remove making getRoot return the next top-level node,
     * or null at the end.
     */
    void removeAllNodes() {
        // remove the Standalone list
        removeSubtree(standaloneNode);
        standaloneNode = null;

        // remove all the robots
        CommonTreeNode node;
        while ((node = tree.getRoot()) != null) {
            removeSubtree(node);
        }
    }

    /**
     * Children are removed depth first, and the node itself last.
     */
    void removeSubtree(CommonTreeNode subtreeRootNode) {
        if (subtreeRootNode == null) {
            return;
        }
        removeChildren(subtreeRootNode);
        tree.remove(subtreeRootNode);
    }

    /**
     * Always takes the current first child until none is left, so no sibling is skipped. Each
     * child's user object is cleared before that child's own children are removed.
     */
    void removeChildren(CommonTreeNode node) {
        if (node == null) {
            return;
        }

        CommonTreeNode firstchild;
        while ((firstchild = node.getFirstChild()) != null) {
            firstchild.setUserObject(null);	//allow gc
            removeChildren(firstchild);
            tree.remove(firstchild);
        }
    }

    void expandNode(CommonTreeNode node) {
        if (node == null) {
            return;
        }
        tree.expandNode(node);
    }

    /**
     * Returns a new node, or null if building it throws. The group node gets an Integer user
     * object, so isRobot, isSlot and isStandaloneDrive are all false for it, and it is recognised
     * by identity with standaloneNode.
     */
    CommonTreeNode createNode(int nodeType) {
        try {
            CommonTreeNode node = CommonTreeNode.getInstance();
            switch (nodeType) {
                case NODETYPE_PLAIN:
                    // do nothing more
                    break;
                case NODETYPE_STANDALONE:
                    node.setText(TR_Standalone_Drives);
                    node.setImage(drivesImage);
                    node.setUserObject(new Integer(NODETYPE_STANDALONE));
                    break;
            }
            return node;
        } catch (Exception e) {
            if (Debug.doDebug(4)) {
                e.printStackTrace(Debug.out);
            }
        }
        return null;
    }

    /**
     * Set or clear the move (hand) cursor
     */
    public void setMoveCursor(boolean on) {
        // Does nothing while the panel is hidden. Turning the cursor off restores defaultCursor,
        // which is only set once addNotify has run.
        if (!isVisible()) {
            return;
        }
        debugPrint("setMoveCursor("+on+")");
        if (on) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            setCursor(defaultCursor);
        }
    }

    /**
     * Answer the drive associated with the current node. Return the slot contents if current node points to Slot!
     */
    public Object getSelectedDevice() {
        // Robot and standalone drive nodes return their own device, and a slot returns its drive,
        // or null if it is empty. The group node and any other node give null.
        CommonTreeNode node = getSelectedNode();
        if (node == null) {
            return null;
        }
        if (isRobot(node) || isStandaloneDrive(node)) {
            return node.getUserObject();
        }
        if (isSlot(node)) {
            return ((SlotObject)node.getUserObject()).drive;
        }
        return null;
    }

    /**
     * The objects come straight from the tree; getSelectedNode treats them as CommonTreeNode.
     */
    public Object[] getSelectedObjects() {
        return tree.getSelectedObjects();
    }

    public Object getSelectedObject() {
        Object o[] = tree.getSelectedObjects();
        if (o == null || o.length < 1) {
            return null;
        }
        return o[0];
    }

    /**
     * Only the first selected node counts; the click and drag handlers act on it.
     */
    CommonTreeNode getSelectedNode() {
        Object o[] = tree.getSelectedObjects();
        if (o == null || o.length < 1) {
            return null;
        }
        return (CommonTreeNode)o[0];
    }

    /**
     * True only for a standalone drive or an occupied slot whose drive is not multihosted. The
     * group node, robots and empty slots cannot be dragged.
     */
    private boolean isMoveableNode(CommonTreeNode node) {
        // you cannot move the Standalone node
        if (node == null || node == standaloneNode) {
            return false;
        }
        Object ui = node.getUserObject();
        if (ui == null) {
            return false;
        }
        TapeDriveInfo drv = null;
        if (ui instanceof TapeDriveInfo) {
            drv = (TapeDriveInfo)ui;
        } else if (ui instanceof SlotObject) {
            drv = ((SlotObject)ui).drive;
            if (drv == null) {
                return false;
            }
        } else {
            return false;
        }
        // don't allow MultiHosted drives to move
        if (drv != null && drv.isMultihosted()) {
            return false;
        }
        return true;
    }

    /**
     * A drag may land on the group node, an empty slot or a standalone drive. Landing on a
     * standalone drive or on the group node both mean "make it standalone". Robot nodes and
     * occupied slots are refused.
     */
    private boolean isLegalDestination(CommonTreeNode destNode) {
        if (destNode == null) {
            return false;
        }
        if (destNode == standaloneNode) {
            return true;
        }
        if (isEmptySlot(destNode)) {
            return true;
        } else if (isStandaloneDrive(destNode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The robot is the user object of the slot node's parent. A missing parent, or a parent
     * holding something other than a robot, is logged and gives null.
     */
    private RobotInfo getRobot(CommonTreeNode node) {
        // given a slot node, get its robot.
        if (node == null) {
            return null;
        }
        if (node.getUserObject() == null || (!(node.getUserObject() instanceof SlotObject))) {
            debugPrint("getRobot(slot-node): BUG - node is not a slot");
            return null;
        }
        RobotInfo robot = null;
        try {
            robot = (RobotInfo)node.getParent().getUserObject();
        } catch (NullPointerException e) {
            debugPrint("getRobot(slot-node): ERROR - Unable to get slot's robot object");
        } catch (ClassCastException e) {
            debugPrint("getRobot(slot-node): ERROR - Unable to get slot's robot object:  ClassCastException");
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            debugPrint("getRobot(slot-node): ERROR - Unable to get slot's robot object: "+e);
        }
        return robot;
    }

    /**
     * Gives the drive of a standalone drive node or an occupied slot, and null for empty slots,
     * robots and the group node.
     */
    private TapeDriveInfo getDriveObject(CommonTreeNode node) {
        if (node == null) {
            return null;
        }
        Object userObj = node.getUserObject();
        if (userObj == null) {
            return null;
        }
        TapeDriveInfo drv = null;
        if (userObj instanceof TapeDriveInfo) {
            drv = (TapeDriveInfo)userObj;
        } else if (userObj instanceof SlotObject) {
            drv = ((SlotObject)userObj).drive;
        }
        return drv;
    }

    /**
     * Returns the first recorded value of prop if it is a String, and defaultValue otherwise. A
     * null drive gives an empty string rather than defaultValue.
     */
    private String getOriginalValue(TapeDriveInfo drv, String prop, String defaultValue) {
        if (drv == null) {
            return "";
        }

        PropertyChangeHistory ph = drv.changeHistory;
        if (ph == null) {
            return defaultValue;
        }
        Object oldVal = ph.getOriginalValue(prop);
        if (oldVal != null && oldVal instanceof String) {
            return (String)oldVal;
        }
        return defaultValue;
    }

    /**
     * Integer form: a null drive, a missing history or an original value that is not an Integer
     * all give defaultValue.
     */
    private int getOriginalValue(TapeDriveInfo drv, String prop, int defaultValue) {
        if (drv == null) {
            return defaultValue;
        }

        PropertyChangeHistory ph = drv.changeHistory;
        if (ph == null) {
            return defaultValue;
        }
        Object oldVal = ph.getOriginalValue(prop);
        if (oldVal != null && oldVal instanceof Integer) {
            return ((Integer)oldVal).intValue();
        }
        return defaultValue;
    }

    /**
     * Carries out a drag of node onto destNode. Two moves are supported: a standalone drive or
     * occupied slot onto an empty slot (case 1), and an occupied slot onto the group node or a
     * standalone drive (case 2). Each path checks its rules and shows any message before changing
     * anything. It then records the drive's prior robot, slot and type in changeHistory and
     * updates the robot and drive objects, the shared device vector, and the node labels and
     * icons.
     */
    void move(CommonTreeNode node, CommonTreeNode destNode) {
        if (node == null
                || destNode == null
                || destNode == node
                || node == standaloneNode
                || isRobot(node)
                || node.getUserObject() == null  // non-leaf standalone node
                || destNode.getUserObject() == null  // non-leaf node
                || getDriveObject(node) == null) { // non-leaf node
            return;
        }
        // Dropping a standalone drive on the group node or on another standalone drive would leave
        // it where it already is.
        if (isStandaloneDrive(node)) {
            if ((destNode == standaloneNode) || isStandaloneDrive(destNode)) {
                return; // do nothing
            }
        }

        // Determine the target of the move and take appropriate action

        // The object (dragged object) will be moving from the node to the destNode

        TapeDriveInfo drv = getDriveObject(node);

        // Is this a legal destination?
        if (!isLegalDestination(destNode)) {
            // drop the routine if it is not legal
            debugPrint("move(): Illegal destination: "+destNode);
            return;
        }

        Object obj = node.getUserObject();
        Object destObject = destNode.getUserObject();
        debugPrint("move(): NODE="+node);
        debugPrint("        DEST= "+destNode);

        // Disallow move if dragging a serialized drive out of a serialized robot.
        if (isOccupiedSlot(node)) {
            // A serialized drive in a serialized robot may not leave its slot, whatever the
            // destination.
            SlotObject slotobj = (SlotObject)node.getUserObject();

            RobotInfo robot = getRobot(node);
            if (robot != null && robot.isSerialized() && drv.isSerialized()) {
                beep();
                displayErrorMsg(ERRORMSG_CANNOT_MOVE_FULLYSERIALIZED_DRIVES);
                return;
            }
        }

        /// CASE 1:  If moving a standalone drive to/over an empty slot,
        // transform the standalone to an occupied slot
        // CASE 1b) Moving a drive from one slot to another
        if (isStandaloneDrive(node) || isOccupiedSlot(node)) {
            if (isEmptySlot(destNode)) {
                // Moving to an empty slot

                // Disallow moving multihosted drives
                if (drv.isMultihosted()) {
                    displayInfoMsg(ERRORMSG_CANNOT_CHANGE_MHDRIVES);
                    return;
                }

                SlotObject destSlot = (SlotObject)destNode.getUserObject();

                // Null only when the slot node's parent is not a robot node.
                RobotInfo robot = getRobot(destNode);
                if (robot == null) {
                    debugPrint("Rejecting move because slot's robot not found. (BUG?)");
                    return;
                }

                // Check for illegal drag. Cannot add a serialized drive into a serialized robot
                if (robot.isSerialized() && drv.isSerialized()) {
                    // Both serialized: the message names the drive, the robot number and the robot
                    // type.
                    StringBuffer buf = new StringBuffer(500);
                    String[] sss = new String[3];
                    sss[0] = drv.getDriveName();
                    sss[1] = nullToBlank(robot.getRobotNumber());
                    sss[2] = nullToBlank(robot.type);
                    buf.append(format(FMT_DragDropWarn_3a, sss));
                    buf.append(LB_DragDropWarn_3b);

                    beep();
                    displayErrorMsg(buf.toString());
                    return;
                }

                // The robot type and the drive type must both be set and must be compatible before
                // a drive can be placed; each failure beeps and explains.
                RobotType rtype = robot.getRobotType();
                if (rtype == null) {
                    beep();
                    displayErrorMsg(ERRORMSG_SPECIFY_ROBOTTYPE_FIRST);
                    return;
                }
                DriveType dtype = drv.getDriveType();
                if (dtype == null) {
                    beep();
                    displayErrorMsg(ERRORMSG_SPECIFY_DRIVETYPE_FIRST);
                    return;
                }
                if (!rtype.isValidDriveType(dtype)) {
                    beep();
                    displayErrorMsg(ERRORMSG_INVALID_DRIVE_ROBOT_TYPE_COMBINATION);
                    return;
                }

                // Check if moving nonserialized drive into a serialized robot.
                // The user must confirm before the move goes on.
                if (!drv.isSerialized() && robot.isSerialized()) {
                    // Warn user the robot is serialized
                    StringBuffer buf = new StringBuffer(500);
                    String[] sss = new String[3];
                    sss[0] = drv.getDriveName();
                    sss[1] = nullToBlank(robot.getRobotNumber());
                    sss[2] = nullToBlank(robot.type);
                    buf.append(format(FMT_DragDropWarn_1a, sss));
                    sss = new String[2];
                    sss[0] = nullToBlank(robot.getRobotNumber());
                    sss[1] = Integer.toString(destSlot.address);
                    buf.append(format(FMT_DragDropWarn_1b, sss));
                    sss = new String[4];
                    sss[0] = drv.getDriveName();
                    sss[1] = nullToBlank(robot.getRobotNumber());
                    sss[2] = nullToBlank(robot.type);
                    sss[3] = Integer.toString(destSlot.address);
                    buf.append(format(FMT_DragDropWarn_1c, sss));

                    beep();
                    // Only this case asks the user. Choosing No leaves the tree and the objects
                    // unchanged, because nothing has been modified yet.
                    if (!displayContinueMsg(buf.toString())) {
                        return;
                    }
                }

                // Selection is cleared before nodes are relabelled or moved, and destNode is
                // selected again at the end.
                tree.clearNodeSelection();

                debugPrint("Case #1 Moving node `"+node.getText()+"' to slot "+destSlot.address);
                destSlot.setDrive(drv);
                destNode.setText(destSlot.getDisplayName());

                //
                // Remove the drive from its current location
                //
                if (isOccupiedSlot(node)) {
                    // From a slot, the source slot is emptied both in the tree and in its robot.
                    // The drive is added to deviceVector here and removed again below, so a
                    // slot-to-slot move leaves the vector as it was. For a standalone drive, only
                    // the removal below applies.
                    SlotObject src = (SlotObject)node.getUserObject();
                    src.drive = null;
                    node.setText(src.getDisplayName());
                    node.setImage(slotImage);
                    getRobot(node).setDrive(null, src.address);

                    // add this drive back into deviceVector
                    deviceVector.addElement(drv);
                }

                // Preserve enabled/disabled status
                destNode.setImage((drv.configStatus != 0) ? dis_driveImage : en_driveImage);

                // Preserve original robot and slot info for later comparison. Original residence
                // may be used to build the add and move commands when the panel changes
                drv.changeHistory.setChanged("robotDriveNumber", drv.getRobotDriveNumber());
                // These records, including residence, must be taken before setRobot and the field
                // assignments below overwrite the current values. A plain new Object stands for
                // "no robot" when the drive had none.
                drv.changeHistory.setChanged("robotNumber", drv.getRobotNumber());
                drv.changeHistory.setChanged("robotType", drv.robotType);
                drv.changeHistory.setChanged("residence", (drv.getRobot() == null) ? (new Object()) : drv.getRobot()); // empty object if no robot

                //
                // Set new residence
                //
                drv.setRobot(robot);

                // When the robot's device host differs from the drive's host, a RobotInfo built
                // from the robot is kept under "remoteRobot". If the robot is locally controlled,
                // that object is set to be controlled from the robot's device host, and the live
                // robot is left as it is.
                if (robot.deviceHost != null
                        && drv.getDeviceHostname() != null
                        && (!robot.deviceHost.equals(drv.getDeviceHostname()))) {
                    RobotInfo setRemoteRobot = new RobotInfo(robot);
                    if (robot.isControlledLocally()) {
                        setRemoteRobot.setControlRemote(robot.deviceHost); // controlled from the robot's device host
                    }
                    debugPrint("Moving drive into remote robot. Must add robot config: "+setRemoteRobot.toString(true));
                    drv.changeHistory.setChanged("remoteRobot", setRemoteRobot);
                }

                // The slot address becomes the drive's robot drive number. Example: dropping into
                // slot 3 sets robotDriveNumber to "3", and robotNumber and robotType are taken
                // from the robot.
                robot.setDrive(drv, destSlot.address);
                drv.robotDriveNumber = Integer.toString(destSlot.address);
                drv.robotNumber = robot.robotNumber;
                drv.robotType = robot.type;
                drv.setRobotic(true);
                // remove this from the vector
                if (!deviceVector.removeElement(drv)) {
                    debugPrint("move(): ERROR - unable to remove drive from device vector");
                }

                // remove the MOVED node and replace with the node at the slot.
                if (!isSlot(node)) {
                    // remove original node from tree
                    tree.remove(node);
                }
                // A standalone drive's own node was removed above. resetNode reinserts destNode so
                // its new label is shown.
                resetNode(destNode);   // add the node in the right place
                tree.selectNode(destNode);
                return;
            }
        }

        //
        // CASE 2: If moving an occupied slot to standalone, transform the slot to a standalone
        //
        if (isOccupiedSlot(node)
                && ((destNode == standaloneNode) || isStandaloneDrive(destNode))) {
            // Case 2 reverses case 1. The slot is emptied and cleared on its robot, the
            // remoteRobot record is dropped, the drive is marked not robotic, and show() gives it
            // a new standalone node.
            SlotObject slotobj = (SlotObject)node.getUserObject();  // source slot

            drv = slotobj.drive;   // drive for occupied slot

            // Disallow making  multihosted drives a standalone drive
            if (drv.isMultihosted()) {
                displayInfoMsg(ERRORMSG_CANNOT_CHANGE_MHDRIVES);
                return;
            }

            // May be null; the slot is still emptied and the drive made standalone, with only a
            // log message.
            RobotInfo robot = getRobot(node);

            slotobj.drive = null;
            node.setText(slotobj.getDisplayName());

            // Reset icon to the empty slot icon
            node.setImage(slotImage);
            tree.clearNodeSelection();

            // Preserve original robot and slot info for later comparison. Original residence
            // may be used to build the command when the panel changes
            drv.changeHistory.setChanged("robotDriveNumber", drv.getRobotDriveNumber());
            drv.changeHistory.setChanged("robotNumber", drv.getRobotNumber());
            drv.changeHistory.setChanged("robotType", drv.robotType);
            drv.changeHistory.remove("remoteRobot");
            drv.setRobotic(false);

            if (robot != null) {
                robot.setDrive(null, slotobj.address);
            } else {
                debugPrint("move(): ERROR - unable to get Robot from slot.");
            }

            // add the drive back into the device vector
            deviceVector.addElement(drv);
            // show() counts an enabled drive again, although it was already counted while it sat
            // in its slot, and the next lines undo that extra count. Example: with 3 enabled
            // drives, show() makes the count 4 and the subtraction returns it to 3.
            show(drv);

            // show() counted the drive again
            int enabled = drv.configStatus != 0 ? 0 : 1;
            numberEnabledDrives -= (enabled != 0) ? 1 : 0;

            tree.selectNode(destNode);
            expandNode(standaloneNode);
            return;

        } // END CASE 2

        //
        // Do nothing because this move is not yet implemented
        //
        beep();
        // Any other pair of nodes reaches this point and only beeps.
        debugPrint(" ADD CODE - this move is not handled yet.");
        return;
    }

    /**
     * True needs the robot to be serialized and at least one of its drive entries to be
     * serialized; entries that are null or not drives are skipped.
     */
    private boolean isFullySerialized(RobotInfo robot) {
        // Answer "true" if the robot and any of its drives are serialized
        if (robot == null) {
            return false;
        }

        if (!robot.isSerialized()) {
            return false;
        }

        Object o[] = robot.getDrives();
        int driveCount = (o == null) ? 0 : o.length;
        for (int i=0; i<driveCount; ++i) {
            try {
                TapeDriveInfo d = (TapeDriveInfo)o[i];
                if (d.isSerialized()) {
                    return true;
                }
            } catch (Exception ee) {
                ;  // ignore
            }
        }
        return false;
    }

    /**
     * Applies edits from ph to the node's device. Keys are numbers written as strings: for a
     * robot, "1" holds a new RobotType; for a drive, "0" holds a new name String and "1" a new
     * DriveType. Each old value is recorded in the device's changeHistory before it is replaced.
     * Null arguments, an empty history or a node without a user object do nothing.
     */
    public void setChangedValues(CommonTreeNode node, PropertyChangeHistory ph) {
        // Apply the changes to the live objects.
        if (node == null || ph == null || ph.isEmpty()) {
            return;
        }

        Object obj = node.getUserObject();
        if (obj == null) {
            return;
        }

        // Could be changing a RobotInfo or a TapeDriveInfo
        TapeDriveInfo drv = null;
        RobotInfo robot = null;

        debugPrint("setChangedValues(): node: "+node+"\n"+ph);

        if (obj instanceof RobotInfo) {
            robot = (RobotInfo)obj;

            // Change the robot's type
            Object prop = ph.getPreviousValue(Integer.toString(1));
            if (prop != null && prop instanceof RobotType) {
                debugPrint("Changing robot's type to "+prop);
                // Preserve original info for later comparison. Original settings may be used
                // to build the command when the panel changes
                robot.changeHistory.setChanged("robotType", robot.getRobotType());
                robot.setRobotType(((RobotType)prop).getOrdinal());
            }
            // Robot nodes stop here; the drive keys are never read for them.
            return;
        }

        if (obj instanceof TapeDriveInfo) {
            drv = (TapeDriveInfo)obj;
        } else if (obj instanceof SlotObject) {
            SlotObject slotobj = (SlotObject)obj;
            drv = slotobj.drive;
        }

        // Change the drive properties of the selected node
        boolean changedName = false;
        if (drv != null) {
            Object prop = ph.getPreviousValue(Integer.toString(0));
            if (prop != null && prop instanceof String) {
                debugPrint("Changing drive's name to "+prop);
                // Preserve original setting for later comparison. Original settings may be used
                // to build the command when the panel changes
                drv.changeHistory.setChanged("driveAsciiName", drv.getDriveName());
                drv.setDriveName((String)prop);
                changedName = true;
            }
            prop = ph.getPreviousValue(Integer.toString(1));
            if (prop != null && prop instanceof DriveType) {
                debugPrint("Changing drive's type to "+prop);
                // Preserve original setting for later comparison. Original settings may be used
                // to build the command when the panel changes
                drv.changeHistory.setChanged("driveType", drv.getDriveType());
                drv.setDriveType((DriveType)prop);
            }

            // Only a name change alters the label, so only then is the node refreshed. The
            // selection is cleared and restored around resetNode so that it stays on this node.
            if (changedName) {
                // Indicate change
                debugPrint("Changing drive's label's text ");
                node.setText(getDisplayName(drv));

                // remove and reset the label in the tree
                boolean isselected = (tree.getSelectedNode() == node);
                if (isselected) {
                    tree.clearNodeSelection();
                }
                resetNode(node);
                if (isselected) {
                    tree.selectNode(node);
                }
            }
        }
    }

    /**
     * This is useful when modifying the node's displayed label.
     */
    private void resetNode(CommonTreeNode node) {
        // Removes the node and inserts it again beside its previous sibling, or else its next
        // sibling, or else under its parent, so the tree shows the new label. A node with none of
        // these is only logged.
        if (node == null) {
            return;
        }

        CommonTreeNode neighbor = node.getPreviousSibling();
        if (neighbor != null) {
            tree.remove(node);
            tree.insert(node, neighbor, 1);
            return;
        }
        neighbor = node.getNextSibling();
        if (neighbor != null) {
            tree.remove(node);
            tree.insert(node, neighbor, 3);
            return;
        }
        neighbor = node.getParent();
        if (neighbor != null) {
            tree.remove(node);
            tree.insert(node, neighbor, 0);
            return;
        }
        debugPrint("resetNode(): ERROR - unable to reset "+node);
    }

    /**
     * True when the user object is a TapeDriveInfo. Slot nodes hold a SlotObject, so they are not
     * standalone drives even when occupied.
     */
    boolean isStandaloneDrive(CommonTreeNode node) {
        if (node == null) {
            return false;
        }
        Object obj = node.getUserObject();
        if (obj == null) {
            return false;
        }
        return (obj instanceof TapeDriveInfo);
    }

    boolean isRobot(CommonTreeNode node) {
        if (node == null) {
            return false;
        }
        Object obj = node.getUserObject();
        if (obj == null) {
            return false;
        }
        return (obj instanceof RobotInfo);
    }

    /**
     * Beep failures, including an AWTError, are ignored so that the message dialog still follows.
     */
    private void beep() {
        try {
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception e) {
           ;  // ignore
        } catch (AWTError e) {
           ;  // ignore
        }
    }

    boolean isSlot(CommonTreeNode node) {
        if (node == null) {
            return false;
        }
        Object obj = node.getUserObject();
        if (obj == null) {
            return false;
        }
        return (obj instanceof SlotObject);
    }

    /**
     * Both slot tests are false for any node that is not a slot, so a node can fail both tests at
     * once.
     */
    boolean isEmptySlot(CommonTreeNode node) {
        if (!isSlot(node)) {
            return false;
        }
        SlotObject slot = (SlotObject)node.getUserObject();
        if (slot.drive != null) {
            return false;
        }
        return true;
    }

    boolean isOccupiedSlot(CommonTreeNode node) {
        if (!isSlot(node)) {
            return false;
        }
        SlotObject slot = (SlotObject)node.getUserObject();
        if (slot.drive == null) {
            return false;
        }
        return true;
    }


    //---------------------------------------------------------------------------------------
    // Mouse event listeners
    //---------------------------------------------------------------------------------------
    public void mousePressed(MouseEvent e) {
        // Marks the start of a drag and shows the hand cursor. mouseReleased later treats the node
        // the tree has selected as the drag source. The rest of this method only logs, at debug
        // level 4.
        mouseDown = true;
        setMoveCursor(true);
        CommonTreeNode node = getSelectedNode();  // current node that was just clicked on
        /* DEBUG ONLY*/
        if (Debug.doDebug(4)) {
            if (node != null && node.getUserObject() != null) {
                Object obj = node.getUserObject();
                if (obj instanceof SlotObject) {
                    debugPrint("mousePressed(): SLOT: "+((SlotObject)obj).toString(true));
                } else if (obj instanceof TapeDriveInfo) {
                    debugPrint("mousePressed(): DRIVE: "+((TapeDriveInfo)obj).toString(true));
                } else if (obj instanceof RobotInfo) {
                    debugPrint("mousePressed(): ROBOT: "+((RobotInfo)obj).toString(true));
                } else {
                    debugPrint("mousePressed(): NODE: "+obj);
                }
            }
        }
        /* DEBUG ONLY*/
    }

    /**
     * Ends a drag: the selected node is the source, and the node nearest the release point is the
     * target. A release outside the tree makes getClosestNodeAtLocation throw
     * IndexOutOfBoundsException, and nothing moves. Releasing on the same node is a plain
     * selection.
     */
    public void mouseReleased(MouseEvent e) {
        mouseDown = false;
        setMoveCursor(false);

        CommonTreeNode node = getSelectedNode();  // current node that was just clicked on
        CommonTreeNode destNode = null;
        try {
            destNode = tree.getClosestNodeAtLocation(e.getX(), e.getY()); // node over which mouse was released
        } catch(IndexOutOfBoundsException ex) {
            return;  // release outside of the tree.
        }
        if (node == destNode) {
            return;  // selecting a new node
        }

        move(node, destNode);
    }


    /**
     * These empty methods complete MouseListener; toggling clicks are handled by MyMouseAdapter
     * instead.
     */
    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Shows msg in an invalid-input dialog. A blank message, or a panel without a Frame, shows
     * nothing.
     */
    private void displayMessage(String msg) {   // For internal error messages
        if (isBlank(msg)) {
            return;
        }

        Frame f = Util.getFrame(this);
        if (f == null) {
            return;
        }

        AttentionDialog dialog = new AttentionDialog(f, msg, vrts.LocalizedConstants.ST_Invalid_Input);
        AttentionDialog.resizeDialog(dialog);
        debugPrint("displayMessage():  "+msg);
        dialog.setVisible(true);
        dialog.dispose();
        dialog = null;
    }

    //
    // A robot is local if it is controlled locally or its control host is its device host.
    //
    protected boolean isLocalConfiguration(RobotInfo robot) {
        // Blank hosts never match, so a robot missing either host name is local only when it is
        // controlled locally.
        if (robot == null) {
            return false;
        }
        if (robot.isControlledLocally()) {
            return true;
        }
        if (!isBlank(robot.getControlHost()) && !isBlank(robot.deviceHost) && robot.getControlHost().equals(robot.deviceHost)) {
            return true;
        }
        return false;
    }


    //--------------------------------------------------------
    //                 SettingsRestriction  methods
    //--------------------------------------------------------
    ExternalAttributes externalAttributes = ExternalAttributes.getDefaults();

    /**
     * Messages shown by the click handler when a limit is reached; they stay empty strings until
     * setRestrictions fills them.
     */
    String ERROR_MSG_DRIVE_NUM_RESTRICTION = "";
    String ERROR_MSG_ROBOT_NUM_RESTRICTION = "";

    /**
     * Sets the limits used by icon clicks and builds their messages from appName and each limit. A
     * null ea falls back to the defaults. Example: appName "X" and maxDrivesPerServer 2 format the
     * drive message with "X" and "2".
     */
    public void setRestrictions(ExternalAttributes ea, String appName) {
        if (ea == null) {
            debugPrint("setRestrictions(): WARNING - null attributes; setting defaults");
            externalAttributes = ExternalAttributes.getDefaults();
        } else {
            externalAttributes = ea;
        }
        debugPrint("setRestrictions(): "+appName+" \n"+externalAttributes.toString(true));
        String[] ss = new String[3];
        ss[0] = appName;
        ss[1] = Long.toString(externalAttributes.maxDrivesPerServer);
        ERROR_MSG_DRIVE_NUM_RESTRICTION = format(FMT_server_limited_to_n_drives_wizard_msg, ss);
        ss[1] = Long.toString(externalAttributes.maxRobotsPerServer);
        ERROR_MSG_ROBOT_NUM_RESTRICTION = format(FMT_server_limited_to_n_robots, ss);
    }



    //---------------------------------------------------------------------------------------
    //   Generic shared normal helper methods
    //----------------------------------------------------------
    private static boolean isBlank(String s) {
        // Null and whitespace-only strings both count as blank.
        if (s == null || s.trim().length() < 1) {
            return true;
        }
        else return false;
    }
    private String format(String fmt, String[] args) {
        return Localizer.format(fmt, args);
    }
    private String format(String fmt, String arg) {
        return Localizer.format(fmt, arg);
    }
    /**
     * Both logging helpers write at debug level 4 with the same prefix, so error lines and trace
     * lines look alike in the log.
     */
    private void debugPrint(String msg) {
        Debug.println(4, "MM.devwiz.ConfigTree-> "+msg);
    }
    private void errorPrint(String msg) {
        Debug.println(4, "MM.devwiz.ConfigTree-> "+msg);
    }
}
