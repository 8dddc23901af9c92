package vrts.nbu.admin.mediamgmt;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.RobotType;

/**
 * VolumeFilter provides simple way to get certain volumes out of a VolumeInfo
 * array.
 */
public class VolumeFilter implements LocalizedConstants {

    /**
     * Every criterion field is null when unset, and a null field matches any volume in accept().
     */
    String mediaID;
    String volumeGroup;
    String pool;

    public String robotType;
    String robotHost;
    public String robotNumber;

    /*
     * - set true only by calling setBlockedFilter()
     * - designed to filter out all volumes
     */
    boolean accept_no_volumes = false;
    private String filterDescription;

    /**
     * mediaID is not reset here and accept() never reads it, so setting it has no effect on
     * filtering.
     */
    private void init() {
	accept_no_volumes = false;
	volumeGroup = null;
	pool = null;

	robotType = null;
	robotHost = null;
	robotNumber = null;
    }

    /*
     *  Create a filter that accepts all volumes.
     */
    public VolumeFilter() {
	init();
    }


    /**
     * A volume is accepted only if it matches every non-null criterion, using exact,
     * case-sensitive equals. A blocked filter or a null volume is always rejected.
     */
    public boolean accept(VolumeInfo vinfo) {	

	if ( accept_no_volumes == true )
	    return ( false );

	if ( vinfo == null )
	    return ( false );

	if ( volumeGroup != null && !volumeGroup.equals( vinfo.volumeGroup ) )
	    return ( false );
	
	if ( pool != null && !pool.equals( vinfo.pool ) )
	    return ( false );
	
	if ( robotType != null && !robotType.equals( vinfo.robotType ) )
	    return ( false );

	if ( robotHost != null && !robotHost.equals( vinfo.robotHost ) )
	    return ( false );

	if ( robotNumber != null && !robotNumber.equals( vinfo.robotNumber ) )
	    return ( false );

	return ( true );

    }

    /**
     * Provides text describing the filter -- used as default
     * displayname in a tab.
     */
    public String getFilterDescription(int total_volumes) {

	// The description comes from the first criterion that applies: blocked, then pool, then volume
	// group, then robot number with type. It stays null if none of these applies.
	String str=null;

	if ( accept_no_volumes == true )
	    str = filterDescription;

	else if ( pool != null) {

	    str = Localizer.format(FMT_numberArg_Volumes_in_Volume_Pool_nameArg,
						new String[] { Integer.toString(total_volumes),
						pool });
	}

	else if ( volumeGroup != null )  {
	    str = Localizer.format(FMT_numberArg_Volumes_in_Volume_Group_nameArg,
					new String[] { Integer.toString(total_volumes),
						volumeGroup });
	}

	else if ( robotNumber != null && robotType != null )  {

	    str = Localizer.format(FMT_numberArg_Volumes_in_Robot_numberArg_dash_typeArg,
							new String[] { Integer.toString(total_volumes),
												robotNumber,
												robotType });
	}

	else {
	    System.out.println("robotType=["+
				robotType + "]  " +
				"...and nonrobotType=["+
				getNonRoboticType() + "]");
	    // getNonRoboticType() may return null. equals(null) is then false, so the description
	    // stays null.
	    if ( robotType != null && robotType.trim().equals(getNonRoboticType()) ) {
		str = Localizer.format(FMT_numberArg_Non_Robotic_Volumes,
								new String[] { Integer.toString(total_volumes) });
	    }
	}

	return ( str );
    }

    /**
     * Answers the question, "Do these two filters filter
     * out the same volumes?".
     */
    public boolean equals(VolumeFilter vf) {
	if ( vf == null )
	    return ( false );

	// Two filters count as equal when their descriptions match, with a volume count of 0. Criteria
	// that don't appear in the description, such as robotHost, are not compared.
	String myStr=getFilterDescription(0);
	String otherStr=vf.getFilterDescription(0);

	if (
	    (myStr == null && otherStr != null)
	    || (myStr != null && otherStr == null)
	    || (myStr != null &&
			! myStr.equals(otherStr))
	   ) {
	    return ( false );
	}

	return ( true );

    }

    /**
     * Any exception from the RobotType lookup is swallowed, and null is returned.
     */
    private String getNonRoboticType() {
	String str=null;
	try {
	    str = RobotType.getNonRoboticType().getDisplayName();

	} catch(Exception e) {
	}
	return ( str );
    }

    /**
     * Use this method to block all volumes in the
     * VolumeInfo[] arrays accepted by this VolumeFilter.
     */
    public void setBlockedFilter( String descr ) {
	// After this call accept() rejects everything, and getFilterDescription() returns descr.
	// Nothing shown clears the flag except init().
	accept_no_volumes = true;
	filterDescription = descr;
    }

    /**
     * The result has the same length as the input. Accepted volumes come first, and the tail is
     * null. For example, 5 volumes with 2 matches give [a, b, null, null, null].
     */
    public VolumeInfo[] filter(VolumeInfo[] vinfo_array) {
	if ( vinfo_array == null )
	    return ( null );
	
	VolumeInfo[] new_array;	

	int len = vinfo_array.length;
	debugPrint("filter(): #volumes=" + len);
	new_array = new VolumeInfo[len];
	int inew=0;
	for ( int i=0; i<len; i++ ) {
	    if ( accept(vinfo_array[i]) ) {
		new_array[inew++] = vinfo_array[i];
	    }
	}
	return ( new_array );
    }


    /**
     * A more efficient algorithm than the one implemented in
     * filter(VolumeInfo[] vinfo_array).   This one avoids an
     * excessive number of null elements in the returned array.
     */
    public static VolumeInfo[] filter( VolumeInfo[] vinfo_array, VolumeFilter filterVolume ) {
	// A null input returns null. An input with no matches also returns null, not an empty array.
	// filterVolume must not be null.
	if ( vinfo_array == null )
	    return null;

	Vector new_array=new Vector(vinfo_array.length);
	for ( int i = 0; i < vinfo_array.length; i++ ) {
	    if ( filterVolume.accept ( vinfo_array[i] ) )
		new_array.addElement(vinfo_array[i]);
	}

	//if there are no matches, return null
	if(new_array.size() < 1)
	    return null;
	
	VolumeInfo s[] = new VolumeInfo[new_array.size()];

	new_array.copyInto(s);

	return ( s );

    }



    public String toString() {

	StringBuffer strbuff = new StringBuffer(200);
	strbuff.append("VolumeFilter=[");	

	if ( volumeGroup != null )
	    strbuff.append(" group=").append(volumeGroup);
	if ( pool != null )
	    strbuff.append(" pool=").append(pool);

	if ( robotType != null )
	    strbuff.append(" robotType=").append(robotType);
	if ( robotHost != null )
	    strbuff.append(" robotHost=").append(robotHost);
	if ( robotNumber != null )
	    strbuff.append("robot#=").append(robotNumber);

	strbuff.append("]");
	return ( strbuff.toString() );

    }
	

    private void debugPrint(String str) {
	Debug.println("MM.VolumeFilter-> " + str, true);	
    }
}
