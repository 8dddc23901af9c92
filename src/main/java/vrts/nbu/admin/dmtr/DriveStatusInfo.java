/*
 * Parses one drive's status line from vmoprcmd output and exposes its fields as rows and cells of
 * a device monitor table. The constructor picks the newer or older line format by its first token
 * and hands the line to a parser. That parser uses tokenize to split it, converts markers such as
 * "*NULL*" and "-", and, for the newer format, derives several Yes/No columns from a numeric flags
 * word. The TableObject methods then read the stored fields by column number. The cleaning date
 * stays as raw seconds until first asked for, then is formatted once and cached.
 */
package vrts.nbu.admin.dmtr;

import java.awt.Image;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.DriveType;

final class DriveStatusInfo
implements TableObject, DeviceMonitorConstants, VMConstants, LocalizedConstants
{
    /**
     * These start as empty strings from init(). nullToNull can set some of them to null where the
     * output held "*NULL*", and the 3.2 parser turns "-" into an empty string for several of them.
     */
    String  driveIndex;
    String  type;
    String  control;
    String  user;
    String  label;
    String  rvsn;
    String  evsn;
    String  ready;
    String  writeEnabled; /* WRITE ENABLED */
    String  requestID;
    String  comment;
    /**
     * Bit mask read only from the 3.2 format and tested with getBoolean; flagsToString shows the
     * names given to each bit.
     */
    int flags;

    String  driveName;
    String  mhAssignHost;
    String  scanHost;
    /**
     * init() sets this to true, so it only becomes false when a 3.2 line is parsed without bit
     * 0x100.
     */
    private boolean localControl;
    /**
     * Raw seconds string from the 3.2 output; cleaningDate holds its formatted form and stays null
     * until getCleaningDate fills it.
     */
    private String unixDate_cleaningDate;
    private String cleaningDate;

    /**
     * Only the 3.2 parser sets these; for 3.1 lines they keep the empty strings from init().
     */
    String robotType;
    String robotNumber;

    private boolean multihosted;
    private DeviceHostInfo deviceHost;
    private boolean dimmed;

    /**
     * Each count is passed to tokenize as the 1-based position of the token that takes the rest of
     * the line, so the last field (the comment) may contain spaces.
     */
    private static final int NUM_VMOPRCMD31_TOKENS = 12;
    private static final int NUM_VMOPRCMD32_TOKENS = 16;

    public static final String INITIAL_VMOPRCMD31_TOKEN = "DRIVESTATUS";
    public static final String INITIAL_VMOPRCMD32_TOKEN = "DRIVESTATUS3.2";


    /**
     * Leaves every drive field at its init() default and builds only a device host from the
     * string; no status line is parsed.
     */
    public DriveStatusInfo (String driveStatusDataStr)
    {
    	init();
        setDeviceHost(driveStatusDataStr);
    }

    public DriveStatusInfo (DeviceHostInfo deviceHost, String vmoprcmd_output)
    {
        init();

        /* First set DeviceHost: */
        this.setDeviceHost(deviceHost);

        // On a blank line every field keeps its init() default.
        if (isBlank(vmoprcmd_output)) {
            errorPrint("<CONSTRUCTOR>(DeviceHostInfo, vmoprcmd_output): ERROR - blank vmoprcmd_output str");
            return;
        }

        // The 3.2 token begins with the 3.1 token, so it must be tested first; testing the 3.1
        // token first would send a "DRIVESTATUS3.2" line to parse31Format, where the exact match
        // on token 0 fails and nothing is set.
        if (vmoprcmd_output.startsWith(INITIAL_VMOPRCMD32_TOKEN)) {
            parse32Format(vmoprcmd_output);

        } else {
            parse31Format(vmoprcmd_output);
        }
    }

    private void parse31Format(String vmoprcmd_output)
    {
        /* The contents of vmoprcmd_output is `tokenizable' using whitespace;
           the last token takes the rest of the line. */
        String[] tokens = this.tokenize(vmoprcmd_output, NUM_VMOPRCMD31_TOKENS);
        // tokenize returns null only for a blank string.
        if (tokens == null) {
            this.errorPrint("parse31Format(): vmquery_output arg does not tokenize; " +
                             " WARNING - fields not initialized.  String: " + vmoprcmd_output);
            return;
        }

        // A short line throws at the first missing index, so fields assigned before it keep parsed
        // values and the later ones keep init() defaults.
        try {
            if (!tokens[0].equals(INITIAL_VMOPRCMD31_TOKEN)) {
                this.errorPrint("parse31Format(): ERROR - vmoprcmd_output does not begin with the expected initial token `" + INITIAL_VMOPRCMD31_TOKEN + "'");
                return;
            }

            driveIndex  = tokens[1];
            // getDisplayName therefore shows the index for 3.1 drives instead of the index-type
            // form.
            driveName   = driveIndex ; /* this format carries no separate drive name */
            type        = tokens[2];
            control     = parseControl(tokens[3]);
            user        = nullToNull(tokens[4]);
            label       = tokens[5];
            rvsn        = nullToNull(tokens[6]);
            evsn        = nullToNull(tokens[7]);
            ready       = nullToNull(tokens[8]);
            writeEnabled= tokens[9];
            requestID   = tokens[10];
            comment     = nullToNull(tokens[11]);

        } catch (ArrayIndexOutOfBoundsException aioobe) {
            this.errorPrint("parse31Format(): ERROR - vmoprcmd_output does not have expected number of tokens." +
                                "  #tokens=" +  tokens.length + " #expected=" + NUM_VMOPRCMD31_TOKENS +
                                " vmoprcmd_output=" + vmoprcmd_output);
        }
    }

    private void parse32Format(String vmoprcmd_output)
    {
        String[] tokens = this.tokenize(vmoprcmd_output, NUM_VMOPRCMD32_TOKENS);
        if (tokens == null) {
            this.errorPrint("parse32Format(): vmquery_output arg does not tokenize; "
                                 + " WARNING - fields not initialized.  String: " + vmoprcmd_output);
            return;
        }

        try {
            if (!tokens[0].equals(INITIAL_VMOPRCMD32_TOKEN)) {
                this.errorPrint("parse32Format(): ERROR - vmoprcmd_output does not begin with the expected initial token `" + INITIAL_VMOPRCMD32_TOKEN + "'");
                return;
            }

            // 0: vmoprcmd32 command indicator
            driveIndex   = tokens[1];
            type         = tokens[2];
            control      = parseControl(tokens[3]);
            user         = dashToEmptyString(nullToNull(tokens[4]));

            /* NOTE: label, ready, multihosted, writeEnabled and localControl depend on
               the flags field being parsed first: */
	    flags        = parseInt(tokens[10]);
            // Flags 2 (ready) and 4 are combined: with flags=2 the label is Yes, with flags=6 it
            // is No, and with bit 2 clear (e.g. flags=0) it is "-".
            label        = getBoolean(flags,   2) ? (getBoolean(flags, 4) ? vrts.LocalizedConstants.LB_No : vrts.LocalizedConstants.LB_Yes) : "-";
            rvsn         = dashToEmptyString(nullToNull(tokens[5]));
            evsn         = dashToEmptyString(nullToNull(tokens[6]));
            requestID    = dashToEmptyString(tokens[7]);
            robotType    = dashToEmptyString(tokens[8]);
            robotNumber  = dashToEmptyString(tokens[9]);
            // For example, flags=10 (binary 1010) has bit 2 set, giving Yes; flags=8 gives No.
            ready        = getYesNo(flags, 2);
            multihosted  = getBoolean(flags, 128);
            // Same pattern as label, using bit 8: flags=10 gives Yes, flags=2 gives No, and any
            // value without bit 2 gives "-".
            writeEnabled = getBoolean(flags,   2) ? ((getBoolean(flags, 8) ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No)) : "-";
            localControl = getBoolean(flags, 256);
            driveName    =  tokens[11];
            mhAssignHost = dashToEmptyString(tokens[12]);
            scanHost     = dashToEmptyString(tokens[13]);
            // Kept unformatted here; getCleaningDate converts it on first use.
            unixDate_cleaningDate = tokens[14];
            comment      = nullToNull(tokens[15]);

        } catch (ArrayIndexOutOfBoundsException aioobe) {
            this.errorPrint("parse32Format(): ERROR - vmoprcmd_output does not have expected number of tokens." +
                                "  #tokens=" +  tokens.length + " #expected=" + NUM_VMOPRCMD32_TOKENS +
                                " vmoprcmd_output=" + vmoprcmd_output);
        }
    }

    /**
     * Maps a mask test to the localized Yes or No string, as used by ready and flagsToString.
     */
    private String getYesNo(int num, int isOn)
    {
        return getBoolean(num, isOn) ? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
    }

    /**
     * True only when every bit of the mask is set in num; e.g. num=6 with mask 2 is true, and with
     * mask 8 it is false.
     */
    private boolean getBoolean(int num, int isOn)
    {
        if ((num & isOn) != isOn) return false;
        else return true;
    }

    /**
     * Returns 0 when the text is not an integer, so every flag-derived column then reads as if no
     * bit were set (label "-", ready No, writable "-").
     */
    private int parseInt(String val)
    {
        int intval = 0;
        try {
            intval = Integer.parseInt(val);
        } catch (NumberFormatException nfe) {
	    nfe.printStackTrace(Debug.out);
            debugPrint("parseInt(" + val + "): ERROR - Unable to parse integer.");
        }
        return intval;
    }

    /**
     * Returns the localized form of a drive control state.
     * @param control string from drive information
     * @return translated string
     */
    private String parseControl(String control) {

        // Exact codes map to localized constants. A "DOWN-" prefix is formatted with the text
        // after it, so "DOWN-TLD" passes "TLD" to the format. Any other code, such as "XYZ", comes
        // back unchanged.
        if (control == null) return "";

        if (control.equals("DOWN")) return ST_DOWN;
        if (control.equals("AVR"))  return ST_AVR;
        if (control.equals("OPR"))  return ST_OPR;

        if (control.startsWith("DOWN-")) {
            try {
                String robotTypeName = control.substring(5);
                if (robotTypeName  != null) return Localizer.format(FMT_DOWN_robottypeArg, robotTypeName);

            } catch (Exception e) {
                e.printStackTrace(Debug.out);
            }
        }

        return control;
    }

    public void setDeviceHost(DeviceHostInfo deviceHost)
    {
        // On a null argument a host built from an empty string is stored instead, so the
        // deviceHost field is not left null by this method.
        if (deviceHost != null) {
            this.deviceHost = deviceHost;

        } else {
            this.debugPrint("setDeviceHost(DeviceHostInfo): ERROR - null arg");
            this.deviceHost = new DeviceHostInfo("");
        }
    }

    public void setDeviceHost(String deviceString)
    {
	deviceHost = new DeviceHostInfo(deviceString);
    }

    public DeviceHostInfo getDeviceHost()
    {
        return deviceHost;
    }

    public String getDeviceHostName()
    {
        // Returns an empty string only while no host has been set.
        if (deviceHost != null)
            return deviceHost.getHostname();
        else
            return "";
    }


    /**
     * Returns the drive index cast into an int, or -1 if it was not already a # string representation of an int.
     */
    public int getDriveIndex()
    {
        // Returns -1 for a blank index, which is the case when no line was parsed, since init()
        // sets it to "".
        try {
            return Integer.parseInt(driveIndex);

        } catch (NumberFormatException nfe) {
	    nfe.printStackTrace(Debug.out);
            errorPrint("getDriveIndex(): ERROR: - non-integer drive index: " + driveIndex);
            return -1;
        }
    }

    public boolean isOptical()
    {
        return DriveType.isOptical(type);
    }

    /**
     * The optical icon wins over everything. A multihosted drive shows the down icon only when it
     * has no local control and no scan host; otherwise it shows the plain multihosted icon.
     */
    public Image getImage()
    {
        // These incarnations of drive icon presence are listed in order of precedence:

        if (isOptical())
            return Localizer.IMAGE_GFs_optical_drive;

        else if (multihosted && (!localControl) && isBlank(scanHost))

            return Localizer.IMAGE_GFs_multihosted_drive_down;

        else if (multihosted)

            return Localizer.IMAGE_GFs_multihosted_drive;

        else
            return Localizer.IMAGE_GFs_tape_drive;
    }

    public String getCleaningDate()
    {
	// The result is cached after the first call, including an empty result, so later changes to
	// the raw date are not picked up.
	if (cleaningDate == null)
	    cleaningDate = parseDate( unixDate_cleaningDate );
	return cleaningDate;
    }

    /**
     * Given seconds since the epoch in a string, return it formatted
     * as a String by ResourceTranslator; 0 or unparsable input gives "".
     */
    private String parseDate(String unix_date)
    {
        if (isBlank(unix_date)) return "";

        try {
            // For example, "1000" becomes 1,000,000 ms and is formatted, while "0" gives 0 ms and
            // returns "".
            long msec = Long.parseLong(unix_date) * 1000; // convert sec to msec
            if (msec == 0) return "";

            return ResourceTranslator.formatDateTime(new Date(msec));

        } catch (NumberFormatException nfe) {
            debugPrint("parseDate(" + unix_date +
                             "): ERROR - unable to extract date/time from unix cleaning date.");
            return "";
        }
    }


    /**
     * Both constructors call this before anything else, so every later step can rely on non-null
     * defaults. localControl starts true, so drives from 3.1 lines never get the multihosted-down
     * icon.
     */
    private void init()
    {
        driveName    = "";
        driveIndex   = "";
        type         = "";
        control      = "";
        user         = "";
        label        = "";
        rvsn         = "";
        evsn         = "";
        ready        = "";
        writeEnabled = "";
        requestID    = "";
        comment      = "";
        dimmed       = false;
        multihosted  = false;
        localControl = true;

        robotType    = "";
        robotNumber  = "";
      
        flags        = 0;
        unixDate_cleaningDate = "";
        scanHost     =  "";
        mhAssignHost =  "";
    }

    public String getDisplayName()
    {
        // For example, index "3" and type "hcart" with a blank name give "3-hcart"; with nothing
        // parsed this yields "-".
        if (isBlank(driveName)) // no drive name given:
            return driveIndex  + "-" + type;

        else
            return driveName;
    }

    public boolean isMultihosted() {
        return multihosted;
    }

    public int getUniqueColumn()
    {
        // Column 0 is the drive display name.
        return 0;
    }

    public int getNumberTableColumns()
    {
        // Must equal the number of cases handled in getTableColumnHeader and getColumnValue (0
        // through 15).
        return 16;
    }

    /**
     * @param c The column. Must be in the range 0..getNumberTableColumns()
     * @return A String with the column header
     */
    public String getTableColumnHeader(int c)
    {
        String s;

        // Out-of-range columns return an empty header after a debug message.
        switch (c) {
        case 0:  s = CH_Drive;         break;
        case 1:  s = CH_Index;         break;
        case 2:  s = CH_Device_Host;   break;

        case 3:  s = CH_Type;          break;

        case 4:  s = CH_Control;       break;

        case 5:  s = CH_Multihosted;   break;
        case 6:  s = CH_Assigned_Host; break;

        case 7:  s = CH_User;          break;
        case 8:  s = CH_Label;         break;
        case 9:  s = CH_RVSN;          break;
        case 10:  s = CH_EVSN;         break;
        case 11:  s = CH_Ready;        break;
        case 12:  s = CH_Writable;      break;
        case 13:  s = CH_Request_ID;    break;
        case 14:  s = CH_Last_Cleaned;  break;
        case 15:  s = CH_Comment;      break;
        default:
            debugPrint("getTableColumnHeader(" + c + "): ERROR - invalid column");
            s = "";
        }
        return s;
    }


    /**
     * @param c This will be in the range 0..getNumberTableColumns()
     * @return A String with cell entry for  column
     */
    public String getColumnValue(int c)
    {
        String s;

        // Case numbers must stay aligned with getTableColumnHeader; an invalid column returns a
        // single space.
        switch (c) {
        case 0:
	    s = getDisplayName();   						 break;
        case 1: s = driveIndex;  						 break;
        case 2: s = getDeviceHostName();  					 break;
        case 3: s = type;       						 break;
        case 4: s = control;    						 break;
        case 5: s = isMultihosted() ? (vrts.LocalizedConstants.LB_Yes) : (vrts.LocalizedConstants.LB_No);   			 break;
        case 6: s = mhAssignHost;                                                        break;
        case 7: s = user;       						 break;
        case 8: s = label;      						 break;
        case 9: s = rvsn;       						 break;
        case 10: s = evsn;       						 break;
        case 11: s = ready;      						 break;
        case 12: s = writeEnabled;  						 break;
        case 13: s = requestID;  						 break;
        // The first request for this column triggers the date formatting and caching.
        case 14: s = getCleaningDate();  					 break;
        case 15: s = comment;                                                         break;
        default:
            debugPrint("getColumnValue(" + c + "): ERROR invalid column #"); s = " ";
        }

        return s;
    }

    public Image getColumnImage(int c) throws Exception
    {
        // Only the drive name column has an icon; asking any other column throws.
        if (c == 0) return getImage();

        String errMsg = "getColumnImage(" + c + ") - no image for this column";
        throw new Exception(errMsg);
    }

    public boolean isDimmed()
    {
        return dimmed;
    }

    public void setDimmed(boolean dimmed)
    {
        this.dimmed = dimmed;
    }

    protected String[] tokenize(String s)
    {
        // -1 can never equal the 1-based counter, so every token is split on whitespace.
        return tokenize(s, -1);
    }

    protected String[] tokenize(String s, int multi_word_token)
    {
        if (isBlank(s)) return null;

        Vector v = new Vector(10);
        StringTokenizer st = new StringTokenizer(s);

        // The counter is 1-based, so multi_word_token=12 makes array element 11 hold the rest of
        // the line.
        int count = 1;
        // Any exception ends the loop but keeps the tokens collected so far, so a short or odd
        // line yields a shorter array, which the parsers detect through
        // ArrayIndexOutOfBoundsException.
        try {
            while(st.hasMoreElements()) {
                // nextToken("\n") also switches the tokenizer's delimiters to newline only, so
                // after this token any further tokens come one per line. The trimmed result drops
                // the spaces that surround the remaining text.
                if (count == multi_word_token) {

                    // This token may hold several words; take the rest of the line:
                    v.addElement(st.nextToken("\n").trim());

                } else {
                    v.addElement(st.nextToken()); // next token is delimited by whitespace (W/S chars such as spaces, tabs, newlines, etc.)
                }

                count ++;
            }
        } catch (Exception e) {
            // keep the tokens collected so far
        }

        String[] tokens = new String[v.size()];
        v.copyInto(tokens);
        return tokens;
    }

    public  String flagsToString()
    {
	// Debug dump: the decimal and binary value, then a Yes/No line for each named bit mask from
	// 0x1 to 0x2000.
	StringBuffer sb = new StringBuffer(300);

	sb.append(Integer.toString(flags));
	sb.append("  ");
	sb.append(Integer.toBinaryString(flags));

	sb.append("\n\t ASSIGNED: ");         	  sb.append(getYesNo(flags, 0x00000001));
	sb.append("\n\t DRIVE_READY: ");         	  sb.append(getYesNo(flags, 0x00000002));
	sb.append("\n\t UNLABELLED: ");         	  sb.append(getYesNo(flags, 0x00000004));
	sb.append("\n\t WRITEENABLED: ");        	  sb.append(getYesNo(flags, 0x00000008));
	sb.append("\n\t ROBOTIC_DRIVE: ");      	  sb.append(getYesNo(flags, 0x00000010));
	sb.append("\n\t SKIP_SCAN_CYCLE: ");    	  sb.append(getYesNo(flags, 0x00000020));
	sb.append("\n\t SCAN_ACTIVE: ");        	  sb.append(getYesNo(flags, 0x00000040));
	sb.append("\n\t MULTIHOST_DRIVE: ");    	  sb.append(getYesNo(flags, 0x00000080));
	sb.append("\n\t LOCAL_CONTROL: ");        	  sb.append(getYesNo(flags, 0x00000100));
	sb.append("\n\t TAPE_ALERT_DISABLED: ");       sb.append(getYesNo(flags, 0x00000200));
	sb.append("\n\t WAITING_FOR_UNLOAD: ");       sb.append(getYesNo(flags, 0x00000400));
	sb.append("\n\t DA_RESERVED: ");              sb.append(getYesNo(flags, 0x00000800));
	sb.append("\n\t DA_RSVD_FOR_THIS_HOST: ");    sb.append(getYesNo(flags, 0x00001000));
	sb.append("\n\t LAST_DA_CALL_FAILED: ");      sb.append(getYesNo(flags, 0x00002000));

	return sb.toString();
    }


    public String toString()
    {
        return toString(true);
    }

    /**
     * true gives a multi-line dump of most fields; false gives a single line with only the index,
     * name, type and control.
     */
    public String toString(boolean ln)
    {
        StringBuffer sb = new StringBuffer(200);

        if (ln) {
            sb.append("  DriveIndex="); sb.append(driveIndex);
            sb.append("\n   DriveName="); sb.append(driveName);
            sb.append("\n   Type=");sb.append(type);
            sb.append("\n   Control=");sb.append(control);
            sb.append("\n   User=");sb.append(user);
            sb.append("\n   Label=");sb.append(label);
            sb.append("\n   RVSN=");sb.append(rvsn);
            sb.append("\n   EVSN=");sb.append(evsn);
            sb.append("\n   Ready=");sb.append(ready);
            sb.append("\n   WrEnb=");sb.append(writeEnabled);
            sb.append("\n   ReqID=");sb.append(requestID);
            sb.append("\n   flags="); sb.append( Integer.toString(flags));
            sb.append("\n   Robot#="); sb.append( robotNumber);
            sb.append("\n   RobotType="); sb.append(robotType);
            sb.append("\n   LocalControl="); sb.append(localControl);
            sb.append("\n   ScanHost="); sb.append(scanHost );
            sb.append("\n   MHAssignHost="); sb.append(mhAssignHost);
            sb.append("\n   Comment="); sb.append(comment);

        } else {
            sb.append(" DriveIndex="); sb.append(driveIndex);
            sb.append("   DriveName="); sb.append(driveName);
            sb.append("   Type=");sb.append(type);
            sb.append("   Control=");sb.append(control);
        }

        return sb.toString();
    }


    // null is null; clean up null field value in original return string:
    private String nullToNull(String s)
    {
        // Only the exact text "*NULL*" becomes null; everything else is returned unchanged.
        if (s.equals("*NULL*")) return null;
        else return s;
    }

    private boolean isBlank(String s)
    {
        // Strings of only whitespace count as blank as well as null and "".
        if (s == null || s.trim().length() < 1) return true;
        else return false;
    }

    private String dashToEmptyString(String s)
    {
        // Treats null and a lone "-" alike as empty; anything else is returned unchanged.
        if (s == null || s.equals("-")) return "";
        return s;
    }

    private void errorPrint(String s) {
        // Errors print at debug level 4, while debugPrint below uses level 8.
        Debug.println(4, "DMTR.DriveStatusInfo: " + s, true);
    }

    private void debugPrint(String s)
    {
        Debug.println(8, "DMTR.DriveStatusInfo: " + s, true);
    }


}    // End DriveStatusInfo class
