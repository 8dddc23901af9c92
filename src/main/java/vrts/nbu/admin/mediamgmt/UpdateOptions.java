package vrts.nbu.admin.mediamgmt;

import vrts.nbu.admin.MediaType;

/** This class wraps up options the user may have
  * about how updates should be performed.
  *
  * This class is not thread-safe.
  *
  * When adding or deleting members, add or remove the entries
  * in the <code> toString() </code> method too.
  */
public final class UpdateOptions {
    
    /** If present, the name of the volume group that we want to use
      * when updating the database.
      */
    
    public String outVolumeGroup;
    
    /** If present, the name of the volume group that we want to use
      * when updating the database.
      */
    public String inVolumeGroup;
    
    /** If present, the prefix we want to use when generating the external
      * media IDs during retrieval.
      */
    public String mediaIDPrefix;
    
    /** If true, then the barcode rules are used.  */
    public boolean useBarcodeRules;
    
    /** If true, then existing labels are overwritten. */
    public boolean overwriteExistingLabels;
    
    /** If present, the <code> MediaType </code> we would like the <code> Volume </code>
      * to have after updating or retrieving is completed. */
    public MediaType mediaType;
    
    /** If present, the <code> VolumePool </code> we would like the <code> Volume </code>
      * to have after retrieving is completed.
      */
    public VolumePoolInfo volumePool;
    
    /** If set, the empty inport option is used. */
    public boolean emptyInport;
    
    /** Special <code> mediaIDPrefix </code> value meaning that no prefix is used. */
    static public final String MEDIA_ID_PREFIX_NOT_USED = "nbu_MEDIA_ID_PREFIX_NOT_USED";
    
    /**
     * New instances start with barcode rules turned on and every other option cleared or set to
     * false.
     */
    public UpdateOptions() {
        initialize();
    }
    
    private void initialize() {
        outVolumeGroup          = null;
        inVolumeGroup           = null;
        mediaIDPrefix           = null;
        // Barcode rules are the only option that defaults to true.
        useBarcodeRules         = true;
        overwriteExistingLabels = false;
        mediaType               = null;
        volumePool              = null;
        emptyInport             = false;
    }
    
    /** Attach a debuggable string to the instance.
      * Care has been taken not to use the string concatenation
      * operator.
      */
    public String toString() {
        // The 200-character capacity is a sizing hint only, and the buffer grows if the text is
        // longer.
        StringBuffer stringBuffer = new StringBuffer(200);
        stringBuffer.append("UpdateOptions[");
        
        stringBuffer.append("outVolumeGroup=");
        stringBuffer.append(outVolumeGroup);
        
        stringBuffer.append(" inVolumeGroup=");
        stringBuffer.append(inVolumeGroup);
        
        // A prefix value of MEDIA_ID_PREFIX_NOT_USED means no prefix is used, which is different
        // from null, meaning no prefix was given.
        stringBuffer.append(" mediaIDPrefix=");
        stringBuffer.append(mediaIDPrefix);
        
        stringBuffer.append(" useBarcodeRules=");
        stringBuffer.append(useBarcodeRules);
        
        // Unlike the other fields, overwriteExistingLabels is not written to this output. Media
        // type and pool print their identifier and name, or the word "null" when absent.
        stringBuffer.append(" mediaType=");
        stringBuffer.append((mediaType == null) ? "null" : mediaType.getIdentifier());
        
        stringBuffer.append(" volumePool=");
        stringBuffer.append((volumePool == null) ? "null" : volumePool.volumePoolName);
        
        stringBuffer.append(" emptyInport=");
        stringBuffer.append(emptyInport);
        
        stringBuffer.append("]");
        
        return stringBuffer.toString();
    }
}
