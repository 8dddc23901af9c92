/*
 * Holds one volume group's descriptive fields, either parsed from a VOLGROUP line of vminitlists
 * output or copied from another instance, together with the Media Manager that owns it. Parsing
 * fills the fields by token position, and any failure leaves the fields not yet parsed at the
 * empty strings set by init. getVolumeFilter lazily builds and caches a VolumeFilter keyed on the
 * group name, which callers use to select this group's volumes.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Image;

import vrts.common.utilities.Debug;

final class VolumeGroupInfo extends VolumeHost implements Cloneable {

    String volumeGroupName;
    String robotNumber;
    String robotType;
    String robotHost;

    String volumeCount;

    /**
     * All volume groups (except the special '---' one)
     * should have a single Media Manager that "owns"
     * it, if administration is functioning correctly.
     */
    private MediaManagerInfo mediaManager;

    private VolumeFilter filter;

    /*
     *  Constructors
     */

    public VolumeGroupInfo() {
	init();
    }

    /**
     * Copies only the five string fields; mediaManager and filter stay null, so the copy needs
     * setMediaManager and builds its own filter on first request.
     */
    public VolumeGroupInfo ( VolumeGroupInfo volumeGroupToClone ) {

	this.volumeGroupName        =  volumeGroupToClone.volumeGroupName;	
	this.robotNumber            =  volumeGroupToClone.robotNumber;		      
	this.robotType              =  volumeGroupToClone.robotType;               
	this.robotHost              =  volumeGroupToClone.robotHost;
	this.volumeCount            =  volumeGroupToClone.volumeCount;                          

    }


    /*** 
     *
     * Token order of a vminitlists line:
     0 VOLGROUP              
     1 volume group name
     2 robot number (-1 if none)
     3 robot type
     4 robot host
     5 volume count
     *
     ***/
    
    private static final int NUM_VMINITLISTS_TOKENS = 6;
    protected static final String INITIAL_VMINITLISTS_TOKEN = "VOLGROUP";

    public VolumeGroupInfo( String vminitlists_output ) {

	// Runs init first so every early return below leaves the fields as empty strings rather than
	// null.
	this();

	if ( vminitlists_output == null ) {
	    debugPrint("CONSTRUCTOR ERROR - null vminitlists_output string.");
	    return;
	}

	// "tokens" is an array with the tokens needed to init the fields
	String[] tokens = tokenize( vminitlists_output );

	if ( tokens == null ) {
	    errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not tokenize."
			+ "  WARNING - fields not initialized.");
	    return;
	}

	// Fields are assigned in token order, so a short line keeps those already parsed; for example,
	// four tokens set name, robot number and robot type, then tokens[4] throws and robotHost and
	// volumeCount stay empty.
	try {

	    // first token must be VOLGROUP
	    if ( !tokens[0].equals( INITIAL_VMINITLISTS_TOKEN ) ) {
		errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not begin with expected initial token `"
			+ INITIAL_VMINITLISTS_TOKEN + "'");
		return;
	    }

	    volumeGroupName = dashToEmptyString( tokens[1] );
	    // robotNumber uses its own conversion because the listing writes -1 when there is no
	    // robot.
	    robotNumber = negativeOneToEmptyString( tokens[2] );      
	    robotType = dashToEmptyString( tokens[3] );
	    robotHost = dashToEmptyString( tokens[4] );		
	    volumeCount = dashToEmptyString( tokens[5] );                          	    
	} catch ( ArrayIndexOutOfBoundsException e ) {
	    errorPrint("CONSTRUCTOR ERROR - vinitlists_output does not have "
		+ "expected number of tokens.  #tokens="
		+ tokens.length + " vminitlists_output="
		+ vminitlists_output );
	    return;
	}
		

    }

    
    public String getDisplayName() {
	// Returns a new String, falling back to empty when the name is null.
	return new String(volumeGroupName==null?"":volumeGroupName);
    }

    public String getObjectType() {
	return ( "VOLUME GROUP" );
    }

    public Image getImage() {
	return ( Localizer.IMAGE_GFs_volume_group );
	
    }
	
    public static Image getPluralImage() {
	return ( Localizer.IMAGE_GFs_volume_groups );
    }

	    


    public void setMediaManager(MediaManagerInfo mm) {
	mediaManager = mm;
	if ( mm != null )
	    debugPrint(16,
			"setMediaManager(): `"+mm.getDisplayName()+"'"+
			" for volume group "+
			"`"+getDisplayName()+"'");
    }

    public MediaManagerInfo getMediaManager() {
	if ( mediaManager == null )
	    debugPrint("getMediaManager(): WARNING - returning null"
		+ " for pool `" + getDisplayName());
	return mediaManager;
    }


    /**
     * Initialize the fields.  This method will delete stored 
     * information; used by the constructor only.
     */
    private void init() {
	volumeGroupName = "";
	robotNumber = "";
	robotType = "";
	robotHost = "";

	volumeCount = "";

	filter = null;
    }


    /**
     * The filter is built from the group name on the first call and then cached, so a later change
     * to volumeGroupName does not reach it.
     */
    public VolumeFilter getVolumeFilter() {
	if ( filter == null ) {
	    filter = new VolumeFilter();	
	    filter.volumeGroup = volumeGroupName;
	}
	return ( filter );
    }


    public String toString() {
	
	StringBuffer strbuff = new StringBuffer(200);
	strbuff.append("`").append(getDisplayName()).append("'");
	strbuff.append(" mm=").append(mediaManager==null?"NULL":mediaManager.getHostname());
	strbuff.append("  volCnt=").append(volumeCount);	
	strbuff.append(" robot#=").append(robotNumber);
	strbuff.append(" rType=").append(robotType);
	strbuff.append(" rHost=").append(robotHost);

	return ( strbuff.toString() );

    }

    /**
     * errorPrint and debugPrint share one prefix and differ only in Debug level, 4 versus a
     * default of 8.
     */
    private void errorPrint(String str) {
	Debug.println(4,"MM.VolumeGroupInfo-> " + str, true);	
    }

    private void debugPrint(String str) {
	Debug.println(8,"MM.VolumeGroupInfo-> " + str, true);	
    }

    private void debugPrint(int level, String str) {
	Debug.println(level,"MM.VolumeGroupInfo-> " + str, true);	
    }
	

}
