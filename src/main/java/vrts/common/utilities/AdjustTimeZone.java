package vrts.common.utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;

import vrts.LocalizedConstants;

/**
 * Class for utility functions involving time zone info.
 * Provides a common method for storing the time zone information.
 * Utility functions are provided for storing and retrieving the time zone
 * information to and from a file, and accessing it in the form of a SimpleTimeZone.
 */


public class AdjustTimeZone implements LocalizedConstants {

    //note: the following correspond to the field variable names from the SimpleTimeZone
    //that is returned from TimeZone.getDefault( )
    public int rawOffset;
    /**
     * Parsed from the timezone string, but getTimeZone() never reads it.
     */
    public boolean useDST = false;
    public int startMethod;
    public int startMonth;
    public int startDay;
    public int startDayOfWeek;
    public int startTime;
    public int endMethod;
    public int endMonth;
    public int endDay;
    public int endDayOfWeek;
    public int endTime;

    private String ID = "GMT";


    public final static int millisPerHour = 60 * 60 * 1000;
    public final static int millisPerMinute = 60 * 1000;

    // Constants for specifying the start or end rule type.  This actually
    // specifies the format of dayOfWeekInMonth.
    public final static int TZ_ABSOLUTE = 1;
    public final static int TZ_DOW = 2;
    public final static int TZ_GE = 3; // >=
    public final static int TZ_LE = 4; // <=


    /**
     * The file is read from basePath when one is set, otherwise from the user's home directory.
     */
    private static final String TZ_FILENAME =
        LocalizedConstants.ST_TimeZone_Properties;
    private String filePath = System.getProperty("user.home");
    private String basePath;

    public void setBasePath(String path) {
        basePath = path;
    }

    /**
     * Only the first line of the file is read; any failure, including a missing file or a bad
     * value, gives false with fields possibly partly updated.
     */
    public boolean loadTZFromFile() {
        boolean status = true;
        try {
            File tzFile;
            if (basePath != null) {
                tzFile = new File(basePath, TZ_FILENAME);
            } else
                tzFile = new File(filePath, TZ_FILENAME);
            BufferedReader fReader =
                new BufferedReader(new FileReader(tzFile.getPath()));
            String tzInfo = fReader.readLine();
            fReader.close();
            parseTZInfo(tzInfo);
        } catch (Exception e) {
            status = false;
        }
        return status;
    }


    public boolean loadCurrent() {
        boolean status = true;
        // Relies on the default TimeZone's toString() using the same comma-separated name=value
        // layout that parseTZInfo() reads.
        String tzInfo = TimeZone.getDefault().toString();
        try {
            parseTZInfo(tzInfo);
        } catch (Exception e) {
            status = false;
        }
        return status;
    }


    public SimpleTimeZone getTimeZone() {
        // DST rules are always passed, even when useDST is false. The text form holds positive days;
        // the constructor reads an on-or-after rule from a negative day of week and an
        // on-or-before rule from a negative day and day of week.
        SimpleTimeZone tz = new SimpleTimeZone
            (this.rawOffset,
             this.ID,
             this.startMonth,
             this.startMethod == TZ_LE ? -this.startDay : this.startDay,
             this.startMethod >= TZ_GE ? -this.startDayOfWeek : this.startDayOfWeek,
             this.startTime,
             this.endMonth,
             this.endMethod == TZ_LE ? -this.endDay : this.endDay,
             this.endMethod >= TZ_GE ? -this.endDayOfWeek : this.endDayOfWeek,
             this.endTime);

        return tz;
    }


    public boolean saveTimeZone(SimpleTimeZone tz) {
        boolean status = true;
        try {
            File tzFile;
            if (basePath != null) {
                tzFile = new File(basePath, TZ_FILENAME);
            } else
                tzFile = new File(filePath, TZ_FILENAME);
            FileWriter fWriter = new FileWriter(tzFile.getPath());
            // Saves the toString() form, which is the same form loadTZFromFile() reads back.
            fWriter.write(tz.toString());
            fWriter.close();
        } catch (IOException e) {
            status = false;
        }
        return status;
    }


    public boolean isDOW(int type) {
        switch (type) {
        case TZ_DOW:
            return true;
        default:
            return false;
        }
    }

    /*
      This code assumes that the ordering of the information in the
      string is consistant with the results from calling the constructor for the
      SimpleTimeZone class with the given info.
    */
    private void parseTZInfo(String tzInfo) throws Exception {
        // Each comma-separated field is name=value, and is picked by its position only; positions
        // 2 and 4 are skipped, and positions 15 and up are ignored. The startTimeMode and
        // endTimeMode fields that newer runtimes write after each rule's time are not counted.
        String tzIn1 = tzInfo.replace(']', ' '); //get rid of the ] at the end of the last tz datum.
        StringTokenizer stringTok = new StringTokenizer(tzIn1, ",");
        int tokCount = 0;
        while (stringTok.hasMoreTokens()) {
            StringTokenizer varTok =
                new StringTokenizer(stringTok.nextToken(), "=");
            if (varTok.nextToken().endsWith("TimeMode")) // the field name; time modes are not read
                continue;
            switch (tokCount) {
            case 0:
                ID = varTok.nextToken();
                break;
            case 1:
                rawOffset = Integer.parseInt(varTok.nextToken());
                break;
            case 3:
                useDST =
                    (Boolean.valueOf(varTok.nextToken())).booleanValue();
                break;
            case 5:
                startMethod = Integer.parseInt(varTok.nextToken());
                break;
            case 6:
                startMonth = Integer.parseInt(varTok.nextToken());
                break;
            case 7:
                startDay = Integer.parseInt(varTok.nextToken());
                break;
            case 8:
                startDayOfWeek = Integer.parseInt(varTok.nextToken());
                break;
            case 9:
                startTime = Integer.parseInt(varTok.nextToken());
                break;
            case 10:
                endMethod = Integer.parseInt(varTok.nextToken());
                break;
            case 11:
                endMonth = Integer.parseInt(varTok.nextToken());
                break;
            case 12:
                endDay = Integer.parseInt(varTok.nextToken());
                break;
            case 13:
                endDayOfWeek = Integer.parseInt(varTok.nextToken());
                break;
            case 14:
                // When this is the last field, the trailing bracket was turned into a space above,
                // so trim() is needed before parsing.
                endTime = Integer.parseInt(varTok.nextToken().trim());
                break;
            default:
                break;
            }
            tokCount++;
        }
    }

}
