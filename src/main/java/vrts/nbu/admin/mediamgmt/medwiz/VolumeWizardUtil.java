package vrts.nbu.admin.mediamgmt.medwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.mediamgmt.DeviceInfo;
import vrts.nbu.admin.mediamgmt.Localizer;
import vrts.nbu.admin.mediamgmt.MediaMgmtConstants;
import vrts.nbu.admin.mediamgmt.RefreshAction;
import vrts.nbu.admin.mediamgmt.TapeDriveInfo;
import vrts.nbu.admin.mediamgmt.VolumeInfo;

/**
 * Utility and convenience methods for the Volume Configuration wizard.
 */
public final class VolumeWizardUtil implements MediaMgmtConstants{

    ///////////////////////////////////////////////////////////////////
    // STATIC METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Updates the font of the label to BOLD style.
     */
    protected static void setLabelBold( WordWrapLabel label){

        setLabelFontStyle(label, Font.BOLD);
    }


    /**
     * Updates the font of the label to ITALIC style.
     */
    protected static void setLabelItalic( WordWrapLabel label){

        setLabelFontStyle(label, Font.ITALIC);
    }


    /**
     * Updates the font of the label to the specified style.
     * @param label the label to modify
     * @param fontStyle the new font style.
     *                  Must be Font.BOLD, Font.ITALIC or Font.PLAIN
     */
    protected static void setLabelFontStyle( WordWrapLabel label,
                                             int fontStyle){

        // The style is checked before the label, so an unknown style is logged even when the label
        // is null.
        if( fontStyle != Font.BOLD &&
            fontStyle != Font.ITALIC &&
            fontStyle != Font.PLAIN){

            errorPrintln("setLabelFontStyle(): " +
                                            "unknown style: "+ fontStyle);
            return;
        }

        // A null label is ignored silently.
        if( label == null){

            return;
        }

        Font currentFont = label.getFont();
        if( currentFont != null){

            // Only the style changes. The family and size of the current font are kept.
            label.setFont(new Font(currentFont.getFamily(),
                                    fontStyle,
                                    currentFont.getSize()));
        } else {

            errorPrintln("setLabelFontStyle(): ERROR - could not"
                                            + " set style, font is null");
        }
    }// setLabelFontStyle()


    /**
     * Used in constrain()
     */
    private static GridBagConstraints gbc = new GridBagConstraints();


    ///////////////////////////////////////////////////////////////////
    // STRUCTURE METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Add a component to the specified container with the specified
     * GridBagConstraints.
     * synchronized because the shared gbc is used.
     *
     * @param comp the component
     * @param cont the container
     * @param anchor GridBagConstraints.GridBagConstraints.CENTER | NORTH | NORTHEAST | EAST | SOUTHEAST | SOUTH | SOUTHWEST | WEST | NORTHWEST
     * @param fill GridBagConstraints HORIZONTAL, VERTICAL, BOTH, or NONE.
     * @param insets insets of the component's space.
     * @param weightx the relative horizontal growth vs other components.
     * @param weighty the relative vertical growth vs other components.
     * @param gridwidth the number of columns.
     * @param gridheight the number of rows.
     */
    protected synchronized static void constrain
        ( Component comp,
          Container cont,
          int anchor,
          int fill,
          Insets insets,
          double weightx,
          double weighty,
          int gridwidth,
          int gridheight){

        // gbc is shared by all callers. Every field this method relies on is set on each call,
        // including resetting ipadx and ipady to 0, so values from an earlier call do not leak
        // into this one.
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.ipadx = 0;
        gbc.ipady = 0;

        ((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
        // gridx and gridy are never set here, so placement follows the order in which components
        // are added.
        cont.add(comp);
    }


    /**
     * Add a component to the specified container with the specified
     * GridBagConstraints.
     * synchronized because the shared gbc is used.
     *
     * @param comp the component
     * @param cont the container
     * @param anchor GridBagConstraints.GridBagConstraints.CENTER | NORTH | NORTHEAST | EAST | SOUTHEAST | SOUTH | SOUTHWEST | WEST | NORTHWEST
     * @param fill GridBagConstraints HORIZONTAL, VERTICAL, BOTH, or NONE.
     * @param insets insets of the component's space.
     * @param weightx the relative horizontal growth vs other components.
     * @param weighty the relative vertical growth vs other components.
     * @param gridwidth the number of columns.
     * @param gridheight the number of rows.
     * @param ipadx the horizontal subminimum size of the component.
     * @param ipady the vertical subminimum size of the component.
     */
    protected synchronized static void constrain
        ( Component comp,
          Container cont,
          int anchor,
          int fill,
          Insets insets,
          double weightx,
          double weighty,
          int gridwidth,
          int gridheight,
          int ipadx,
          int ipady){

        // Same as the shorter overload, but the internal padding comes from the caller.
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.ipadx = ipadx;
        gbc.ipady = ipady;

        ((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
        cont.add(comp);
    }


    ///////////////////////////////////////////////////////////////////
    // DEBUGGING METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Just a convenience method to shorten all of the
     * <code>Debug.println()</code> calls.
     *
     * @param msg error message
     */
    protected  static void errorPrintln(
                                                    String msg){
        // Level -1 is used for errors.
        debugPrintln(-1, msg);
        return;
    }


    protected  static void debugPrintln(
                                                    String msg){

        // Level 4 matches the Debug.doDebug(4) checks that guard the verbose output in this class.
        debugPrintln(4, msg);
    }


    protected  static void debugPrintln(int level,
                                                    String msg){

        Debug.println(level, "VolumeWizardUtil-> "+ msg, true);
    }


    ///////////////////////////////////////////////////////////////////
    // STRING METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Returns a nicely formatted message for server error strings.
     *
     * @param serverRelatedMsg the message, may be null
     * @param statusCode the status code, -1 if none
     * @param isMediaMgmt true to use the media management format
     */
    protected  static String
                    getFormattedServerMsg( String serverRelatedMsg,
                                           int    statusCode,
                                           boolean isMediaMgmt){


        String returnMsg = serverRelatedMsg;
        String formatString = ( isMediaMgmt
                                    ? LocalizedConstants.FMT_MMErrStat
                                    : LocalizedConstants.FMT_ErrStat);

        // A null message is treated as empty, so the formatted text never contains "null".
        if( serverRelatedMsg == null){

            returnMsg = "";
        }

        // -1 means no status code, and the message is returned unformatted. Otherwise the message
        // and code fill the media-management or general format, depending on isMediaMgmt.
        if( statusCode != -1 ){

            returnMsg = MessageFormat.format( formatString,
                                 new Object[]{ returnMsg,
                                               new Integer(statusCode)});
        }

        return returnMsg;
    }


    /**
     * Returns true if the string is null or has trimmed length less than 1.
     */
    protected static boolean isBlank(String s){

        // A string of only whitespace counts as blank.
        if( s == null || s.trim().length() < 1){

            return true;
        } else {

            return false;
        }
    }


    /**
     * Try formatting a string with the different arguments.
     * Internally, all null values are converted to the empty string.
     *
     * @param stringToFormat the string to apply format to.
     * @param arguments the values to apply to the string
     *
     * @return the formatted string, or the original one if an error should
     * occur.
     */
    protected static String format( String stringToFormat,
                                    String[] arguments){

        String[] nonNullArgs = null;

        if( arguments != null){

            // A new array is built, so the caller's array is not modified.
            nonNullArgs = new String[ arguments.length];

            for( int i=0; i<arguments.length; i++){

                nonNullArgs[i] = nullToEmptyString( arguments[i]);
            }

        } else {

            // A null argument array becomes a single empty argument.
            nonNullArgs = new String[]{ ""};
        }

        try{

            return Util.format( stringToFormat, nonNullArgs);

        } catch( Exception ie){

            // Any formatting failure returns the unformatted string instead of throwing.
            return stringToFormat;
        }
    }// format()


    /**
     * Try formatting a string with the different arguments.
     * Internally, all null values are converted to the empty string.
     *
     * @param stringToFormat the string to apply format to.
     * @param argument the values to apply to the string
     *
     * @return the formatted string, or the original one if an error should
     * occur.
     */
    protected static String format( String stringToFormat,
                                    String argument){

        return format( stringToFormat, new String[]{ argument });
    }


    /**
     * @param string the string to examine, may be null.
     *
     * @return "" if <code>string</code> is null, otherwise the string
     * itself.
     */
    protected static String nullToEmptyString( String string){

        if( string == null){

            string = "";
        }

        return string;
    }


    ///////////////////////////////////////////////////////////////////
    // DIALOG METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Displays an information message to the user.
     * Should be used for non-critical information.
     *
     * @param title title for the dialog.
     * @param message the info message to display.
     */
    protected static void displayInfoMessage( Frame ownerFrame,
                                               String title,
                                               String message){

        AttentionDialog infoDialog = new AttentionDialog(
                                                    ownerFrame,
                                                    message,
                                                    Localizer.IMAGE_GF_infobubble,
                                                    title);

        // An initial size is set before resizeDialog adjusts the dialog.
        infoDialog.setSize(400,200);        // initial size
        AttentionDialog.resizeDialog(infoDialog);

        // Hide the dialog as soon as it loses focus.
        WindowAdapter wndListenerWeb = new WindowAdapter(){
                // Once the dialog loses focus, it is hidden, which ends its setVisible call.
                public void windowDeactivated(WindowEvent evt){
                    Window source = evt.getWindow();
                    if(source == null) return;
                    try{
                        source.setVisible(false);
                    } catch(Exception e) {
                        e.printStackTrace(Debug.out);
                    }
                }
            };

        infoDialog.addWindowListener( wndListenerWeb);
        infoDialog.setVisible(true);

        // The dialog is disposed after setVisible returns, so each call creates a fresh dialog.
        infoDialog.dispose();
        infoDialog = null;

    }// displayInfoMessage()


    ///////////////////////////////////////////////////////////////////
    // COMPARISON METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Compares hostnames, both short an long names, case-insensitive.
     *
     * @return true if the hostnames are considered the same.
     */
    protected static boolean isSameHost(String hostname1,
                                String hostname2){

        // Both hostnames must be non-null, because trim() is called on them directly.
        hostname1 = hostname1.trim();
        hostname2 = hostname2.trim();

        // A cheap case-insensitive comparison runs first. HostnameValidator is consulted only if
        // it fails.
        if( hostname1.equalsIgnoreCase(hostname2) ||
            HostnameValidator.isSameHost( hostname1,
                                          hostname2) == true){

            return true;
        } else {

            return false;
        }
    }


    /**
     * Only used for debugging - to print a stack trace.
     */
    protected static void throwStackTrace(String errorMsg){

        try{
            // The exception is thrown and caught only to print a stack trace for the current call
            // path.
            throw new Exception(errorMsg);
        } catch(Exception ee){

            ee.printStackTrace(Debug.out);
        }
    }


    /**
     * Finds the robot with the same robot number, robot type and
     * control host as the given device.
     *
     * @param robots MUST be robots, not just any device info
     */
    protected static DeviceInfo getMatchingRobot( DeviceInfo deviceInfo,
                                                DeviceInfo[] robots){

        if( deviceInfo == null){

            errorPrintln("getMatchingRobot(): ERROR - deviceInfo is null");
            return null;
        }

        boolean debugOn = Debug.doDebug(4);

        RobotInfo robot = deviceInfo.getRobot();
        DeviceInfo tempDevice;

        deviceInfo.getDisplayName();

        // The given device must carry a robot whose robot number is numeric. Otherwise parseInt
        // throws NumberFormatException.
        int robotNumber = Integer.parseInt( robot.getRobotNumber());

        String robotControlHost = null;

        // NOTE - the control host of the robot is different depending on if
        // it is controlled locally or not
        if( robot.isControlledLocally() == true){

            robotControlHost = deviceInfo.getDeviceHost().getHostname();

        } else {

            robotControlHost = robot.getControlHost();
        }

        if( debugOn){

            debugPrintln("getMatchingRobot(): robot = "+ deviceInfo
                            +", currentRobotControlHost = "+ robotControlHost);
        }

        // MUST be robots, not just random tape drives....

        if( robots == null ||
            robots.length < 1){

            if( debugOn){

                debugPrintln("getMatchingRobot(): robots is null or empty");
            }

            return null;
        }

        for( int i=0; i<robots.length; i++){

            tempDevice = robots[i]; // for easier debugging

            if( debugOn){

                debugPrintln("getMatchingRobot(): tempDevice = "+
                                tempDevice);
            }

            if( tempDevice == null){

                continue;
            }

            // check that the tempDevice is really a robot
            if( tempDevice.isRobotic() == false){

                continue;
            }

            RobotInfo tempRobot = tempDevice.getRobot();
            if( tempRobot == null){

                errorPrintln("getMatchingRobot(): ERROR - robot # "+ i
                                                    +" is null");
                continue;
            }

            RobotType robotType = tempRobot.getRobotType();

            // Candidate robot numbers must also be numeric. Otherwise parseInt throws and ends the
            // whole search.
            int currentRobotNumber = Integer.parseInt(
                                            tempRobot.getRobotNumber());

            // The cheap number and type checks run before the host comparison.
            if( currentRobotNumber == robotNumber &&
                isSameRobotType(tempRobot,
                                robot)){

                String tempRobotControlHost = null;

                if( tempRobot.isControlledLocally() == true){

                    tempRobotControlHost = tempDevice.getDeviceHostname();

                } else {

                    tempRobotControlHost = tempRobot.getControlHost();
                }

                if( debugOn){

                    debugPrintln("getMatchingRobot(): tempRobotControlHost"+
                                " = "+ tempRobotControlHost);
                }

                // Finally we know we have found a matching robot!
                if( tempRobotControlHost.equalsIgnoreCase(robotControlHost)
                    || HostnameValidator.isSameHost(tempRobotControlHost,
                                  robotControlHost)){

                    if( debugOn){

                        debugPrintln("getMatchingRobot(): robot"+
                            " found:"+ tempDevice);
                    }

                    // The first match in array order is returned. Later duplicates are never seen.
                    return tempDevice;
                }
            }
        }

        if( debugOn){

            debugPrintln("getMatchingRobot(): no matching robot found");
        }

        return null;
    }// getMatchingRobot()


    /**
     * Compares the robot types of two robots.
     */
    private static boolean isSameRobotType(RobotInfo robotInfo1,
                                                           RobotInfo robotInfo2){

        RobotType robotType1 = robotInfo1.getRobotType();
        RobotType robotType2 = robotInfo2.getRobotType();

        // When either type object is missing, the robots are compared by their type identifier
        // strings, ignoring case.
        if( robotType1 == null ||
            robotType2 == null){

            if( robotInfo1.getRobotTypeIdentifier().equalsIgnoreCase(
                                    robotInfo2.getRobotTypeIdentifier())){

                return true;
            } else {

                return false;
            }

        } else {

            // When both types are present, they are compared by ordinal only.
            if( robotType1.getOrdinal() != robotType2.getOrdinal()){

                return false;
            } else {

                return true;
            }
        }
    }// isSameRobotType()


    /**
     * Returns true if one of the following criteria is met:
     * <ul>
     * <li> tape drives AND optical drives are found on the device.
     * <li> drives which don't match <em>in type</em> are found on the device.
     * </ul>
     *
     * @throws vrts.nbu.admin.mediamgmt.medwiz.NullDriveTypeException When the driveType of
     * any drive is found to be null.
     */
    protected static boolean isMultiMedia(DeviceInfo deviceInfo)
                                            throws NullDriveTypeException{

        String debugString = "isMultiMedia(DeviceInfo): ";
        TapeDriveInfo[] driveInfos = null;
        boolean debugOn = Debug.doDebug(4);

        if( deviceInfo == null){

            if( debugOn){

                debugPrintln(debugString+ "device is null");
            }

            return false;
        }

        if( debugOn){

            debugPrintln(debugString+ "device = "+ deviceInfo);
        }

        // A standalone drive is never multimedia.
        if( deviceInfo.isRobotic() == false){

            if( debugOn){

                debugPrintln(debugString+ "multimedia = false"+
                                        ", device is SA drive");
            }
            return false;
        }

        boolean hasTapeDrives = deviceInfo.hasTapeDrives();
        boolean hasOpticalDrives = deviceInfo.hasOpticalDrives();

        // A device with both tape and optical drives is multimedia without looking at individual
        // drive types.
        if( hasTapeDrives == true &&
            hasOpticalDrives == true){

            if( debugOn){

                debugPrintln(debugString+ "multimedia = true"+
                                        ", tape and optical");
            }
            return true;               // Tape AND optical exists, simple
        }

        if( hasTapeDrives){

            driveInfos = deviceInfo.getTapeDrives();

        } else
        if( hasOpticalDrives){

            driveInfos = deviceInfo.getOpticalDrives();

        } else {           // neither tape nor optical drives

            if( debugOn){

                debugPrintln(debugString+ "multimedia = false, no drives");
            }
            return false;
        }

        // Only one kind of drive is present, so the result depends on whether those drives differ
        // in type.
        return hasDifferentDriveTypes( driveInfos);

    }// isMultiMedia()


    /**
     * Returns true if the devices have both tape drives and optical disk
     * drives, or drives which are different <em>in type</em>
     *
     * @param vecTapeDrives all elements MUST be DeviceInfo objects
     * @throws vrts.nbu.admin.mediamgmt.medwiz.NullDriveTypeException When the driveType of
     * any drive is found to be null.
     */
    protected static boolean isMultiMedia(
                    Vector vecTapeDrives)
                    throws NullDriveTypeException{

        String debugString = "isMultiMedia(Vector): ";
        DeviceInfo deviceInfo = null;
        TapeDriveInfo[] driveInfos = null;
        Vector vecDriveInfos = new Vector(20);

        boolean addedOpticalDrives = false;
        boolean addedTapeDrives = false;

        boolean debugOn = Debug.doDebug(4);

        int nDevices = (vecTapeDrives != null ) ?
                            vecTapeDrives.size() : 0 ;

        for( int i=0; i<nDevices; i++){

            driveInfos = null;
            // The cast throws ClassCastException if an element is not a DeviceInfo.
            deviceInfo = (DeviceInfo)vecTapeDrives.elementAt(i);

            if( deviceInfo == null){

                debugPrintln(debugString+ "device "+ i+ " is null");
                continue;
            }

            // Only robotic devices are counted. Standalone drives are logged as errors and
            // ignored.
            if( deviceInfo.isRobotic() == false){

                errorPrintln(debugString+ "ERROR - device "+ i+ " is "
                                            +"SA drive: "+ deviceInfo);
                continue;
            }

            if( debugOn){

                debugPrintln(debugString+ "device "+ i+ " = "+ deviceInfo);
            }


            // The tape check runs before the optical check. A single device holding both kinds
            // sets addedTapeDrives here and then returns true in the optical branch. When both
            // flags are set, driveInfos ends up holding only the optical drives, but that point is
            // never reached.
            if( deviceInfo.hasTapeDrives() == true){

                if( addedOpticalDrives == true){

                    if( debugOn){

                        debugPrintln(debugString+ "multimedia = true"
                            +", tape and optical");
                    }
                    return true;         // We DID add optical disk drives!
                }

                driveInfos = deviceInfo.getTapeDrives();
                addedTapeDrives = true; // we are adding tape drives
            }

            if( deviceInfo.hasOpticalDrives() == true){

                if( addedTapeDrives == true){

                    if( debugOn){

                        debugPrintln(debugString+ "multimedia = true"
                            +", tape and optical");
                    }
                    return true;         // We DID add tape drives!
                }

                driveInfos = deviceInfo.getOpticalDrives();
                addedOpticalDrives = true;
            }

            // this should never be the situation, but must check anyway,
            // for safety
            if( driveInfos == null ||
                driveInfos.length == 0){

                if( debugOn){

                    debugPrintln(debugString+ "device "+ i+ " has no drives");
                }
                continue;

            } else {

                // add the drives TO the vector
                for( int j=0; j<driveInfos.length; j++){

                    vecDriveInfos.addElement(driveInfos[j]);
                }
            }// else add the drives to the vector

        }// for all devices

        // Drives from all devices are pooled, so two robots with different drive types count as
        // multimedia.
        return hasDifferentDriveTypes( vecDriveInfos);

    }// isMultiMedia(Vector)


    /**
     * Check if any combination of drives are different <em>in type</em>
     *
     * @param driveInfos all elements MUST be TapeDriveInfo objects
     * @throws vrts.nbu.admin.mediamgmt.medwiz.NullDriveTypeException When the driveType of
     * any drive is found to be null.
     */
    private static boolean hasDifferentDriveTypes(
                        TapeDriveInfo[] driveInfos)
                        throws NullDriveTypeException{

        boolean debugOn = Debug.doDebug(4);
        int nDrives = 0;

        // The length is stored inside the condition so that the shared search receives the count
        // without reading it again.
        if( driveInfos == null ||
            (nDrives=driveInfos.length) == 0){

            if( debugOn){

                debugPrintln("hasDifferentDriveTypes(TapeDriveInfo[]):"+
                                    " multimedia = false, no drives");
            }
            return false;
        }

        return hasDifferentDriveTypes( (Object)driveInfos,
                                nDrives,
                                debugOn);

    }// hasDifferentDriveTypes(TapeDriveInfo[])


    /**
     * Returns true if any of the drives differ <em>in type</em>
     *
     * @param vecDriveInfos all elements MUST be TapeDriveInfo objects
     * @throws vrts.nbu.admin.mediamgmt.medwiz.NullDriveTypeException When the driveType of
     * any drive is found to be null.
     */
    private static boolean hasDifferentDriveTypes(Vector vecDriveInfos)
                                throws NullDriveTypeException{

        boolean debugOn = Debug.doDebug(4);
        int nDrives = 0;

        if( vecDriveInfos == null ||
            (nDrives=vecDriveInfos.size()) == 0){

            if( debugOn){

                debugPrintln("hasDifferentDriveTypes(Vector): multimedia"+
                                    " = false, no drives");
            }

            return false;
        }

        return hasDifferentDriveTypes( (Object)vecDriveInfos,
                                       nDrives,
                                       debugOn);

    }// hasDifferentDriveTypes(Vector)


    /**
     * Gets the drive at a given index - which ever collection the drives are
     * stored in - this method will know about it.
     *
     * @param driveCollection the collection to retrieve the drive from
     *
     * @return the drive at the given index
     */
    private static TapeDriveInfo getDriveAt( Object driveCollection,
                                                  int index){

        // Only a TapeDriveInfo array or a Vector is accepted. Any other collection yields null,
        // which the search treats like a null drive.
        if( driveCollection instanceof TapeDriveInfo[]){

            return ((TapeDriveInfo[])driveCollection)[index];

        } else
        if( driveCollection instanceof Vector){

            // The cast throws ClassCastException if the Vector holds something other than a
            // TapeDriveInfo.
            return (TapeDriveInfo)((Vector)driveCollection).elementAt(index);
        } else {

            errorPrintln("getDriveAt(): ERROR - driveCollection is not a "+
                                    "TapeDriveInfo array or a Vector");
            return null;
        }
    }// getDriveAt()


    /**
     * Determines if any drives are of different type - searching through all
     * of them.
     *
     * @param driveCollection the drives to search through, either an array
     * or a Vector.
     * @param nDrives number of drives in the <code>driveCollection</code>
     * @throws vrts.nbu.admin.mediamgmt.medwiz.NullDriveTypeException When the driveType of
     * any drive is found to be null.
     */
     private static boolean hasDifferentDriveTypes(
                        Object driveCollection,
                        int nDrives,
                        boolean debugOn)
                        throws NullDriveTypeException{

        DriveType driveType = null;
        DriveType firstDriveType = null;
        TapeDriveInfo tapeDriveInfo = null;
        String debugString = "hasDifferentDriveTypes(Object, int): ";

        if( debugOn){

            debugPrintln(debugString+ "number drives = "+ nDrives);
        }

        int firstDriveOrdinalNr = -1;
        int currentDriveOrdinalNr = -1;
        int currentDriveTypeNr = -1;

        // search for the first existing drive
        int firstDriveTypeNr = 0;
        // Find the first non-null drive and use its type as the reference. Null entries are
        // skipped. A drive with a null type throws at once. If every entry is null,
        // firstDriveTypeNr ends equal to nDrives, the loop below never runs, and the result is
        // false.
        while( firstDriveTypeNr < nDrives){

            tapeDriveInfo = getDriveAt( driveCollection,
                                        firstDriveTypeNr);

            // don't think this will happen, but check nevertheless
            if( tapeDriveInfo == null){

                errorPrintln(debugString+ "WARNING - drive "+
                            firstDriveTypeNr +" is null.");
                firstDriveTypeNr++;
                continue;

            } else {

                firstDriveType = tapeDriveInfo.getDriveType();

                if( firstDriveType == null){

                    errorPrintln(debugString+ "ERROR - drive "+
                        "#"+ firstDriveTypeNr +"  has null drive type");

                    throw new NullDriveTypeException(
                                "Drive "+ tapeDriveInfo.getDisplayName()
                                    + " has a null drive type",
                                tapeDriveInfo);

                } else {

                    firstDriveOrdinalNr = firstDriveType.getOrdinal();

                    if( debugOn){

                        debugPrintln(debugString+ "drive type "
                                + firstDriveTypeNr +" = "+
                                firstDriveType.getIdentifier()+"("+
                                firstDriveOrdinalNr+")");
                    }
                    break;

                }// else find a drive which does NOT have a null DriveType
            }// else find a drive which does exists

        }// find the first existing drive

        // start searching with the drive after the first existing one
        int currentDriveIndex = firstDriveTypeNr+1;

        // Compare every later drive with the first one only. For example, ordinals 2, 2, 5 return
        // true at index 2, and ordinals 3, 3 return false.
        while(currentDriveIndex < nDrives){

            tapeDriveInfo = getDriveAt( driveCollection,
                                        currentDriveIndex);

            // A null drive is logged and skipped, but the index is still advanced below, so the
            // loop always ends.
            if( tapeDriveInfo == null){

                errorPrintln(debugString+ "WARNING - drive "+
                                            currentDriveIndex+" is null.");
            } else {

                driveType = tapeDriveInfo.getDriveType();

                if( driveType == null){

                    errorPrintln(debugString+ "ERROR - drive #"+
                                currentDriveIndex+" has null drive type");

                    // A null drive type after the first drive also throws instead of being
                    // skipped, so callers never get an answer from partial type data.
                    throw new NullDriveTypeException(
                                "Drive "+ tapeDriveInfo.getDisplayName()
                                    + " has a null drive type",
                                tapeDriveInfo);

                } else  {

                    currentDriveOrdinalNr = driveType.getOrdinal();
                    currentDriveTypeNr = currentDriveIndex;

                    if( debugOn){

                        debugPrintln(debugString+ "drive type "+
                                                    currentDriveTypeNr+
                                                    " = "+
                                                    driveType.getIdentifier()+
                                                    "("+
                                                    currentDriveOrdinalNr+")");
                    }

                    // Types are compared by ordinal, not by identifier string.
                    if( firstDriveOrdinalNr != currentDriveOrdinalNr){

                        if( debugOn){

                            debugPrintln(debugString+ "multimedia = true"+
                                            ": "+ firstDriveType.getIdentifier()
                                            +" != "+
                                            driveType.getIdentifier());
                        }
                        return true;
                    }
                }// else find a drive which does NOT have a null DriveType
            }// else find a drive which does exists

            currentDriveIndex++;
        }// while( currentDriveIndex < nDrives)

        if( debugOn){

            debugPrintln(debugString+ "multimedia = false, all drives"+
                                        " same type");
        }

        return false;
    }// hasDifferentDriveTypes(Object, int)

    /**
     * Get the volume data for the given server. If an error occurs and
     * a parent frame is given, an error dialog is displayed to the user
     * before the exception is rethrown.
     *
     * @param serverName media or SAN media server name.
     * @param parentFrame owner of error dialogs; if <code>null</code>
     *                    no error messages will be displayed.
     *
     * @return A list of new Volume data.
     */
    public static VolumeInfo[] getVolumeData(
                                                String serverName,
                                                Frame parentFrame)
                                                throws NBUCommandExecutionException{

        VolumeInfo[] newVolumeData = null;

        // The RefreshAction is created once, with the first caller's frame, and reused by every
        // later call regardless of the frame passed then.
        if( refreshAction == null){

            refreshAction = new RefreshAction( parentFrame);
        }

        debugPrintln("getVolumeData(): calling refreshAction.getVolumeData("+
                serverName+")");

        try {

            newVolumeData = refreshAction.getVolumeData( serverName);

        } catch (NBUCommandExecutionException ne) {

            // Without a parent frame, no dialog is shown, but the exception is still rethrown to
            // the caller.
            if (parentFrame != null) {

                // A status code of -1 in the exception produces the plain message with no status
                // appended.
                String msg = getFormattedServerMsg(
                    ne.errorMessage,
                    ne.statusCode,
                    true );        //isMediaMgmt=true


                displayErrorMessage( msg,
                                     parentFrame);
            }

            throw ne;
        }


        return newVolumeData;
    }

    private static RefreshAction refreshAction;


    ///////////////////////////////////////////////////////////////////
    // GET UI METHODS
    ///////////////////////////////////////////////////////////////////

    /**
     * Get the containing <code>java.awt.Window</code> given any component
     *
     * @param comp the component
     * @return the window
     */
    public static Window getWindow(Component comp){

        Debug.doDebug(4);

        Component windowComp = comp;

        // The search walks up the parent chain. It returns the component itself if it is a Window,
        // and null if there is no Window ancestor or comp is null.
        while( windowComp != null){

            //- Check if the if component is a window. If so, return it.
            if (windowComp instanceof Window) {

                break;
            }

            //- Update the current frame.
            windowComp = windowComp.getParent();
        }

        return (Window)windowComp;
    }// getWindow()


    /**
     * Displays an error message to the user.
     * Can be used for general error messages,
     * where an ErrorInfo object is not required.
     *
     * @param message the error message to display.
     * @param ownerFrame owner of the dialog.
     */
    private static void displayErrorMessage( String message,
                                             Frame ownerFrame){


        AttentionDialog errorDialog =
            new AttentionDialog( ownerFrame,
                                 message,
                                 vrts.nbu.admin.mediamgmt.LocalizedConstants.DG_Volume_Configuration_Wizard);

        // The dialog is packed after resizeDialog and then sized to its preferred size, so its
        // final size follows the laid-out content.
        AttentionDialog.resizeDialog(errorDialog);
        errorDialog.pack();
        Dimension dim = errorDialog.getPreferredSize();
        errorDialog.setSize(dim);
        errorDialog.setVisible(true);

        // The dialog is disposed once setVisible returns, so each call creates a fresh dialog.
        errorDialog.dispose();
        errorDialog = null;

    }// displayErrorMessage()

} // class VolumeWizardUtil
