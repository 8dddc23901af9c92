package vrts.nbu.admin.mediamgmt;

import java.awt.Image;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.MediaType;

/**
 * Stores barcode rule data, parsed from vmrule output and shown
 * as a row of the barcode rules table.
 */
public class BarcodeRuleInfo implements MediaMgmtConstants, TableObject, Serializable {

    // barcode rule data
    private String tag;
    private String mediaType;
    private MediaType mediaTypeObject;
    private String volumePool;
    private String description;
    private int nmounts_cleanings;

    /**
     * vmrule output is split into exactly this many tokens; the last one (description) takes the
     * rest of the line, so it may contain spaces.
     */
    public static final int NUM_VMRULE_TOKENS=5; // 5 tokens from vmrule.output


    /***********************  CONSTRUCTORS  *********************************/


    public BarcodeRuleInfo() {
        init();
    }


    /** 
     * Pass in a string; it will be parsed into barcode rule data.
     * @param vmrule_output string output from vmrule.
     * @exception IllegalArgumentException if argument cannot be parsed
     */
    public BarcodeRuleInfo(String vmrule_output) throws IllegalArgumentException {
        // Defaults are set first so that a bad mounts/cleanings field leaves nmounts_cleanings at
        // -1 instead of failing the whole parse.
        init(); // initialize (default) data 

        // prevent null 
        if ( vmrule_output == null ) {
            String msg = "Null vmrule_output string argument.";
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }


        // remember that empty text string will show up as "-"
        String[] token = tokenize(vmrule_output,NUM_VMRULE_TOKENS);
        if ( token == null ) {
            String msg = "vmrule_output does not tokenize.";
            errorPrint(msg);
            throw new IllegalArgumentException(msg);            
        }
        // Fewer than five tokens surfaces as ArrayIndexOutOfBoundsException below and is turned
        // into IllegalArgumentException; extra lines after the first newline are dropped into no
        // field.
        try {
            tag = nullToEmptyString(token[0]);
            // vmrule prints "-" for an empty field, so it is mapped back to an empty string here.
            mediaType = dashToEmptyString(token[1]);
            volumePool = dashToEmptyString(token[2]);

            try {
                // A non-numeric count only logs a warning; the rule is still built with the -1
                // default.
                nmounts_cleanings = Integer.parseInt(token[3]);
            }
            catch (NumberFormatException nfe) {
                errorPrint("CONSTRUCTOR ERROR: WARNING - unable to parse NumMounts/Cleanings value (4th field) in input string: "+vmrule_output);
                // nmounts_cleanings has initial value
            }
            description = dashToEmptyString(token[4]);
        }
        catch (ArrayIndexOutOfBoundsException aioobe) {
            String msg = "CONSTRUCTOR ERROR - vmrule_output does not have expected number of tokens. "+
                " #tokens="+token.length+
                " #expected="+NUM_VMRULE_TOKENS+
                " vmrule_output="+vmrule_output;
            errorPrint(msg);
            throw new IllegalArgumentException(msg);
        }
    }


    /**
     * initialize this object
     */
    private void init() {
        tag = "";
        mediaType = "";
        volumePool = "";
        description = "";
        // -1 marks "count not parsed or not set"; the getters still print it as "-1".
        nmounts_cleanings = -1;
        mediaTypeObject = null;
    }

    /*****************************  GET METHODS  ************************/


    public String getMediaTypeIdentifier() {
        // Without a matching MediaType the raw stored string is used, lower-cased and trimmed, so
        // callers still get some identifier.
        MediaType mt = getMediaType();
        if ( mt == null ) {
            return nullToEmptyString(mediaType).toLowerCase().trim();
        }
        else {
            return nullToEmptyString(mt.getIdentifier());
        }
    }

    /**
     * get media type display name
     * @return empty string if no media type
     */
    public String getMediaTypeDisplayName() {
        return mediaType;
    }


    /**
     * get media type (using stored string)
     * @return null if not valid media type string
     */
    public MediaType getMediaType() {
        // The MediaType lookup is cached; setMediaType(String) clears the cache so the next call
        // looks it up again from the new string.
        if ( mediaTypeObject ==  null ) {
            // Result may be null when the string matches no known media type; a null result is not
            // cached and the lookup repeats on each call.
            mediaTypeObject = MediaType.getMediaType(mediaType);
        }
        return mediaTypeObject;
    }


    /*********************************  SET METHODS  ********************************/


    /** 
     * set the description
     */
    public void setDescription(String s) {
        description = s;
    }

    /**
     * set the max mounts/cleanings count.
     */
    public void setMaxMountsCleaningCount(int n) {
        nmounts_cleanings = n;
    }

    /**
     * set media type
     */
    public void setMediaType(MediaType mt) {
        // Keeps the display string and the cached object in step; a null type leaves an empty
        // display name.
        mediaTypeObject = mt;
        if ( mt == null ) {
            mediaType = "";
        }
        else {
            mediaType = mt.getDisplayName();
        }
    }

    /**
     * set media type by using a representative string;
     * passed arg is matched to any valid MediaType object.
     */
    public void setMediaType(String s) {
        // Cache is dropped so getMediaType() resolves the new string lazily.
        mediaTypeObject = null;
        mediaType = s;
    }

    /**
     * set the barcode tag string.
     */
    public void setTag(String s) {
        tag = s;
    }
    public String getTag() {
        return nullToEmptyString(tag);
    }


    public String getVolumePool() { return nullToEmptyString(volumePool); }
    public void setVolumePool(String s) { volumePool = s; }
    public String getDescription() { return nullToEmptyString(description);}
    

    /**
     * Get string representation for max mounts value.
     * @return an empty string if this is a cleaning tape rule.
     */
    public String getMaxMounts() {
        // The single count field holds max mounts for ordinary rules and the cleaning count for
        // cleaning-tape rules; which one depends on the media type.
        if ( isCleaningTapeRule() ) {
            return "";
        }
        return Integer.toString(nmounts_cleanings);
    }


    /**
     * Get string representation for number of cleanings value.
     * @return an empty string if this is not a cleaning tape rule.
     */
    public String getCleaningCount() {
        if ( isCleaningTapeRule() ) {
            return Integer.toString(nmounts_cleanings);
        }
        return "";
    }

    /** 
     * Get the max mounts, if available. The related method getCleaningCount
     * should be used in conjunction with this method.
     * @return 0 if this rule is a cleaning tape rule; the max mounts
     *  otherwise.
     */
    public int getMaxMountsValue() {
        if ( isCleaningTapeRule() ) {
            return 0;
        }
        return nmounts_cleanings;
    }


    /** 
     * Get the number of cleanings, if available. The related method getMaxMounts
     * should be used in conjunction with this method.
     * @return 0 if this rule is not a cleaning tape rule; the number of cleanings
     *  otherwise.
     */
    public int getCleaningCountValue() {
        if ( isCleaningTapeRule() ) {
            return nmounts_cleanings;
        }
        return 0;
    }



    /* ********************  TABLE OBJECT INTERFACE METHODS  ********************/
    /**
     * Report the number of columns in this table of barcode rule data
     * Note: number of columns must match contents of getTableColumnHeader().
     * @return 6
     */    
    public int getNumberTableColumns() {
        // Must equal the number of cases in getTableColumnHeader() and getColumnValue(); the panel
        // sizes its header array from this value.
        return 6;
    }

    /**
     * Column headers for barcode rules table.
     * Number of column headers must match contents of getColumnValue().
     */
    public String getTableColumnHeader(int column) {

        switch (column) {
            case 0: // OB_VOLUMETAG:
                return vrts.nbu.LocalizedConstants.CH_Barcode_Tag;

            case 1: // OB_MEDIATYPE:
                return vrts.nbu.LocalizedConstants.CH_Media_Type;

            case 2: // OB_VOLUMEPOOLNAME:
                return vrts.nbu.LocalizedConstants.CH_Volume_Pool;

            case 3: // OB_MAXMOUNTS:
                return vrts.nbu.LocalizedConstants.CH_Max_Mounts;

            case 4: // OB_MAXCLEANINGS:
                return vrts.nbu.LocalizedConstants.CH_Max_Cleanings;

            case 5: // OB_DESCRIPTION:
                return vrts.nbu.LocalizedConstants.CH_Description;

            default: 
                errorPrint("getTableColumnHeader("+column+") unknown column");
                return "";
        }
    }


    /**
     * Return the column value, based on the specified column
     * Number of column values must match contents of getTableColumnHeader().
     * Table client of this BarcodeRuleInfo must call this method which corresponds to its
     * table column headers (see above method.)
     */
    public String getColumnValue(int column) {
        // Columns 3 and 4 share one stored count: exactly one of them is non-empty per row, chosen
        // by isCleaningTapeRule().
        switch(column) {

            case 0: // OB_VOLUMETAG:
                return getTag();
                
            case 1: // OB_MEDIATYPE:
                return getMediaTypeDisplayName();
                
            case 2: // OB_VOLUMEPOOLNAME:
                return getVolumePool();

            case 3: // OB_MAXMOUNTS:
                return getMaxMounts();
                
            case 4: // OB_MAXCLEANINGS:
                return getCleaningCount();

            case 5: // OB_DESCRIPTION:
                return getDescription();
                
            default:
                errorPrint("getTableColumnHeader("+column+") unknown column");
                return "";
            }
    }


    /**
     * Mini-icon for barcode rules object
     */
    public java.awt.Image getColumnImage(int column) throws Exception {
        if ( column == 0 ) {
            return Localizer.IMAGE_GFs_barcode_rule;
        }
        // Only column 0 has an icon; any other column throws so the caller shows no image.
        throw new Exception();
    }


    /**
     * Always return false; no dimming necessary for barcode rule
     */
    public boolean isDimmed() {
        return false;
    }
    /**
     * No dimming necessary for barcode rule
     */
    public void setDimmed(boolean b) {} 


    /**
     * Column visibility.
     */
    public boolean hideColumn(int column) {
        return false; // no columns are hidden
    }


    /**
     * Return value of column which is a unique identifier for an
     * object instance 
     * @return value of the unique identifying column, which is 0 (tag)
     */
    public int getUniqueColumn() {
        return 0;
    }

    /**
     * Report if this is a cleaning tape barcode rule.
     * @return true if media type is cleaning tape; false otherwise.
     */
    public boolean isCleaningTapeRule() {
        MediaType mt = getMediaType();
        if ( mt != null && mt.isCleaningTape() ) {
            return true;
        }
        return false;
    }


    /**
     * @return a concatenation of all elements.
     */
    public String toString() {
        String s = "BarcodeRuleInfo=[";
        s += "tag="+tag;
        s += " mediaType="+mediaType;
        s += " volumePool="+volumePool;
        s += " nmounts/cleanings="+nmounts_cleanings;
        s += " description=`"+description+"'";
        return s;
    }


    /*******************  SUPPORT METHODS **********************/


    private String nullToEmptyString(String s) {
        return ( s == null ) ? "" : s;
    }
    protected String dashToEmptyString(String s) {
        // Throws NullPointerException on null input; the constructor only passes tokens from
        // tokenize(), which are never null.
        return s.equals("-") ? "" : s;
    }

    protected String[] tokenize(String inString) {
        return tokenize(inString,-1);
    }



    /**
     * Parse a string and divide into an array of tokens
     * @return array of words, given White Space as delimiter;
     *  the token at position 'remaining' takes the rest of the line.
     */
    protected String[] tokenize(String inString, int remaining) {
        Vector dataVector = new Vector(10);
        StringTokenizer st = new StringTokenizer(inString);
        String sNextToken;
        int index = 1;
        try {
            while ( st.hasMoreElements() ) {
                // Switching the delimiter to newline makes this token, and only this one, swallow
                // the remaining words of the line; remaining=-1 never matches, so every token is a
                // single word.
                if ( index == remaining ) {
                    sNextToken = st.nextToken("\n").trim();
                }
                else {
                    sNextToken = st.nextToken();
                }
                dataVector.addElement(sNextToken);
                index++;
            }
        }
        catch (Exception e) {
        }
        
        String[] sData = new String[dataVector.size()];
        dataVector.copyInto(sData);
        return sData;
    }



    ////////  DEBUG //////////////////////////


    private void errorPrint(String msg) {
        // Messages are logged at debug level 4 and forced out (third argument true).
        Debug.println(4,"MM.VolumeInfo-> "+msg,true);
    }


}
