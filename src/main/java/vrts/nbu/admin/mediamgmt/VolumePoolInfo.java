package vrts.nbu.admin.mediamgmt;

import java.awt.Image;

import vrts.common.utilities.Debug;

/**
 * The VolumePoolInfo class represents a volume pool object.
 * It maintains information about a volume pool, and provides
 * methods that allow one to access/modify/operate on these objects.
 */
public final class VolumePoolInfo extends VolumeHost implements Cloneable {

	public String	volumePoolName;
	public int poolNumber;
	public String host;
	String	user;
	String	group;
	String	description;
	private MediaManagerInfo mediaManager; /** pointer to the media manager which contains this pool. **/

	private final static int NUM_VMINITLISTS_TOKENS = 7;
	protected final static String INITIAL_VMINITLISTS_TOKEN = "VOLPOOL";


	/**
	 * Creates a VolumePoolInfo object with all its fields set to empty.
	 */
	public VolumePoolInfo() {
		super();
		init();
	}


	/**
	 * Creates a VolumePoolInfo object by making a semi-deep copy of another
	 * VolumePoolInfo object.
	 * @param poolinfo  VolumePoolInfo object to be copied
	 */
	// Copy Constructor
	public VolumePoolInfo(VolumePoolInfo poolinfo) {
		// The copy does not run init() and does not copy mediaManager, so a copy starts with no
		// media manager (null).
		super();
		this.volumePoolName = poolinfo.volumePoolName;
		this.user = poolinfo.user;
		this.host = poolinfo.host;
		this.group = poolinfo.group;
		this.description = poolinfo.description;
		this.poolNumber = poolinfo.poolNumber;
	}

	/**
	 * Creates a VolumePoolInfo object.
	 * @param vminitlists_output  tokenizable string describing the contents
	 * of this pool.
	 */
	public VolumePoolInfo(String vminitlists_output) {
		// init() runs first, so every early return below leaves the fields empty and poolNumber at
		// -1.
		this();
		if(vminitlists_output==null) {
	       	errorPrint("CONSTRUCTOR ERROR - null vminitlists_output string ");
			return;
		}
		// Splits into seven tokens; null means the string could not be split.
		final String[] tokens = tokenize(vminitlists_output, NUM_VMINITLISTS_TOKENS);
		if(tokens==null) {
	       	errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not "
			+ "tokenize.  WARNING - fields not initialized.");
			return;
		}
		int i=0;
		// Fewer than seven tokens throws ArrayIndexOutOfBoundsException, caught below; fields
		// assigned before the missing token keep their values.
		try {
			// The first token must be "VOLPOOL"; otherwise every field keeps its empty default.
			if(!tokens[i].equals(INITIAL_VMINITLISTS_TOKEN)) {
		       	errorPrint("CONSTRUCTOR ERROR - vminitlists_output does not begin"
				+ " with expected initial token `" + INITIAL_VMINITLISTS_TOKEN + "'" );
				return;	
			}
			i++; this.volumePoolName = tokens[i];
			i++; 
			// An unparsable pool number is only logged; parsing goes on, so poolNumber stays -1
			// while host, user, group and description are still set.
			try {
				this.poolNumber = Integer.parseInt( tokens[i] );
			} catch (NumberFormatException e) {
		    	errorPrint("CONSTRUCTOR ERROR - unable to parse pool number. value=" + tokens[i]);
		
			}
			i++; this.host = tokens[i];
			i++; this.user = tokens[i];
			i++; this.group = tokens[i];
			i++; this.description = tokens[i];
		}	catch( ArrayIndexOutOfBoundsException e) {
	       	errorPrint("CONSTRUCTOR ERROR - not enough tokens in string=" + vminitlists_output);
			return;
		}
	} // end of VolumePoolInfo(String)




	/**
	 * Creates a VolumePoolInfo object which represents the default
	 * backup pool, "NetBackup".
	 */
	public static VolumePoolInfo getNetBackupPool() {
		// Host and description stay empty from init().
		final VolumePoolInfo pool = new VolumePoolInfo();
		pool.volumePoolName = "NetBackup";
		pool.poolNumber = 1;
		pool.group = "NONE";
		pool.user = "root(0)";		
		return pool;
	}


	/**
	 * Initializes the fields to empty.
	 */
	private void init() {
		volumePoolName = "";
		user = "";
		host = "";
		group = "";
		description = "";
		// -1 marks a pool number that was never set or could not be parsed.
		poolNumber = -1;
		mediaManager = null;
	}


    /** Returns a copy made with the copy constructor. */
    protected Object clone() {
		// Through the copy constructor, so the clone has no media manager.
		return new VolumePoolInfo(this); // COPY CONSTRUCTOR
    }

	public VolumeFilter getVolumeFilter() {
		final VolumeFilter filter = new VolumeFilter();
		filter.pool = this.volumePoolName;
		return filter;
	}

	public String getDisplayName() {
		return volumePoolName;
	}

	public String getObjectType() {
		return "VOLUME POOL";
	}

	public Image getImage() {
		return Localizer.IMAGE_GFs_volume_pool;
	}

	public static Image getPluralImage() {
		return Localizer.IMAGE_GFs_volume_pools;
	}

	public void setMediaManager(final MediaManagerInfo mgr) {
		this.mediaManager = mgr;
	}
	public MediaManagerInfo getMediaManager() {
		if(this.mediaManager==null)
	    	debugPrint("getMediaManager(): WARNING - returning null for pool `" + getDisplayName());
		return mediaManager;
	}

	/**
	 *	Convenience method for having a (primarily) human-readable
	 * string describing the VolumePoolInfo object.
	 */
	public String toString() {
		final StringBuffer s = new StringBuffer(200);
		s.append("`");
		s.append(getDisplayName());
		s.append("'");
		s.append("mm=");
		s.append((mediaManager==null) ? "NULL" : mediaManager.getHostname() );
		s.append(" pool#=");
		s.append(poolNumber);
		s.append(" host=");
		s.append(this.host);
		s.append(" user=");
		s.append(this.user);
		s.append(" group=");
		s.append(this.group);
		s.append(" desc=");
		s.append(this.description);
		return s.toString();
	}

    /**
    * Print an error message string.
    */
    private void errorPrint(final String msg) {
		Debug.println(4, "VolumePoolInfo-> "
			+ msg , true);
    }

    /**
    * Print a verbose debugging string.
    */
    private void debugPrint(final String msg) {
		Debug.println(8, "VolumePoolInfo-> "
		    + msg , true);		
    }


} // end of class VolumePoolInfo
