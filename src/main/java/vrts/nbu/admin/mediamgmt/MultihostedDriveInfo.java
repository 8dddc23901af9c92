package vrts.nbu.admin.mediamgmt;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.mediamgmt.mhdrives.DriveSharingHostInfo;
import vrts.nbu.admin.mediamgmt.mhdrives.MHDCommand;

/**
 * This class implements an API representation of a drive that is logically
 * configured as "multihosted", and therefore resides on multiple hosts.
 */
public class MultihostedDriveInfo extends TapeDriveInfo implements Serializable,
													Cloneable
{

	 /**
	  * Keyed by host name, so adding a host that is already listed replaces its entry instead of
	  * duplicating it.
	  */
	 protected Hashtable sharingHosts;		// collection of DriveSharingHostInfo's
     /**
      * When false, each setDeviceHost call also records that host as a sharing host. Once true,
      * the list changes only through explicit add and set calls.
      */
     protected boolean hostListInfoRetrieved; 	// true==retrieved at least once

     /** Guards access to the sharing host list. */
     private Object hostListLock = new Object();

	 // Reports the host for which a majority of the parent class' attributes
     // were retrieved.
 	private DriveSharingHostInfo configHost;


     // Here we define names of properties for this object, and also a
     // number constant that simplifies enumerating/indexing them.
     private static final int PROPERTY_NAME               = 0;
     /**
      * These indices must stay contiguous from 0 and match NUM_PROPERTIES, since callers enumerate
      * 0..getNumberProperties()-1.
      */
     private static final int PROPERTY_DRIVE_TYPE         = 1;
     private static final int PROPERTY_ROBOT              = 2;
     private static final int PROPERTY_ROBOT_DRIVE_NUMBER = 3;
     private static final int PROPERTY_MULTIHOSTED        = 4;
     private static final int PROPERTY_ENABLED            = 5;
     private static final int NUM_PROPERTIES              = 6;



    public MultihostedDriveInfo()
    {
        super();
        // Every constructor and init sets this flag, so an instance always reports itself as
        // multihosted.
        multihosted=true;
        sharingHosts = new Hashtable(10);
        hostListInfoRetrieved=false;
    }


    public MultihostedDriveInfo(String uniqueName)
    {
        super(uniqueName);
        multihosted=true;
        sharingHosts = new Hashtable(10);
        hostListInfoRetrieved=false;
    }

    /**
     * This creates a one-host entry list group from the given drive's
     * Device Host, Drive Path and SCSI Info.
     * <B>Caution:</B> In order to retrieve a multihosted drive's drive path
     * for the other sharing hosts, the drive name of this object must be
     * non-blank.
     */
    public MultihostedDriveInfo(TapeDriveInfo arg)
    {
        super(arg);
        sharingHosts = new Hashtable(10);
        multihosted=true;

        // With a null source no config host is created, so configHost stays null and the list
        // stays empty.
        if(arg==null){ return; }
        String hostname = arg.getDeviceHostname();
        String path = arg.getDrivePath();
        configHost = new DriveSharingHostInfo(hostname, path);
		configHost.setSCSIInfo(arg.getSCSIInfo());
		// The device host becomes both configHost and the first sharing host, keyed by its host
		// name.
		addSharingHost(configHost);
        hostListInfoRetrieved=false;
    }




    /** "Copy Constructor" - Member data is copied by value. */
    public MultihostedDriveInfo(MultihostedDriveInfo arg)
    {
        super(arg);
        if(arg==null){ return; }
		// Each host entry is copied rather than shared, so path changes on the copy do not affect
		// the source. The table is sized to at least 10.
		configHost = new DriveSharingHostInfo(arg.configHost);
        sharingHosts = new Hashtable( Math.max( arg.sharingHosts.size(), 10));

        Enumeration e = arg.sharingHosts.elements();
        while(e.hasMoreElements()){
            DriveSharingHostInfo h = (DriveSharingHostInfo)e.nextElement();
            addSharingHost(new DriveSharingHostInfo(h));
        }

        // The retrieved flag is copied last, after the host entries.
        this.hostListInfoRetrieved = arg.isHostListRetrieved();
    }// copy constructor



    /**
     *  Set the host to which this drive is attached; while the host list
     * has not been retrieved, the host is added as a sharing host.
     */
    public void setDeviceHost(DeviceHostInfo host)
    {
        super.setDeviceHost(host);
        if(isHostListRetrieved()==false && host!=null)
        {
			String hostname = host.getHostname();
			// A blank host name is not recorded, so the map never gets a blank key.
			if(isBlank(hostname) ){ return; }
			addSharingHost( new DriveSharingHostInfo(hostname, getDrivePath()) );
        }
    }


    /** @return int Total number of properties for this object. */
    public int getNumberProperties(){ return NUM_PROPERTIES; }

    /** @return String Label for Property requested by index. The defined
     * Property type is determined by the argument value. */
    public String getPropertyLabel(int property)
    {
        switch (property)
        {
            case PROPERTY_NAME:
                return MMLocalizedConstants.LBc_Drive_name;

            case PROPERTY_DRIVE_TYPE:
                return MMLocalizedConstants.LBc_Drive_type;

            case PROPERTY_ROBOT:
                return vrts.nbu.LocalizedConstants.LBc_Robot;

            case PROPERTY_ROBOT_DRIVE_NUMBER:
                return LocalizedConstants.LBc_Robot_drive_number;

            case PROPERTY_MULTIHOSTED:
                return LocalizedConstants.LBc_Multihosted;

            case PROPERTY_ENABLED:
                return MMLocalizedConstants.LBc_Enabled;

            default:
                errorPrint("getPropertyLabel("+property+"): WARNING - not handled");
                break;
        }
        // Unknown indices return two spaces rather than null, so table renderers always get a
        // non-null value.
        return "  ";
    }


    /** @return Object Holds value of Property requested by index. */
    public Object getPropertyValue(int property)
    {
        switch (property)
        {
            case PROPERTY_NAME:
                return driveAsciiName;

            case PROPERTY_DRIVE_TYPE:
            {
                DriveType type = getDriveType();
                // A resolved DriveType gives its display name. Otherwise the raw driveType string
                // is shown, and null is shown as empty.
                if(type!=null){ return type.getDisplayName(); }
				else if(this.driveType==null){ return ""; }
				else return this.driveType;
            }

            case PROPERTY_ROBOT:
                return getResidence();

			case PROPERTY_ROBOT_DRIVE_NUMBER:
                return robotDriveNumber;

            case PROPERTY_MULTIHOSTED:
                if(multihosted){ return vrts.LocalizedConstants.LB_Yes; }
                else{ return vrts.LocalizedConstants.LB_No;}

            case PROPERTY_ENABLED:
                if(isEnabled()){ return vrts.LocalizedConstants.LB_Yes; }
                else{ return vrts.LocalizedConstants.LB_No;}

            default:
                errorPrint("getPropertyValue("+property+"): WARNING - not handled");
                break;
        }
        return "  ";
    }


    /** Returns a PropertyEditor for the given
     * {@link #getPropertyLabel(int) Property} of this object's data.
     * This implementation always returns null.
     */
    public PropertyEditor getPropertyEditor(int prop)
    {
        return null;
    }


    /** Returns a PropertyDescriptor for the given Property.
     * This implementation always returns null, since editing is not
     * supported by this object.
     */
    public PropertyDescriptor getPropertyDescriptor(int prop)
    {
        return null;
    }



    /**
     *  Set the Device hostname to which this drive is attached.
     * @param hostname String of host where tape drive is logically configured.
     * While the sharing host list has not been retrieved, the host is added
     * to it with this drive's drive path.
     */
    public void setDeviceHost(String hostname)
    {
        super.setDeviceHost(hostname);
        if(isHostListRetrieved()==false){
			if(isBlank(hostname)){ return; }
			addSharingHost( new DriveSharingHostInfo(hostname, getDrivePath()) );
        }
    }


    /** Augments the internal tracking list of sharing hosts.
     * <B>NOTE:</B> Whenever merging lists, this requires special care. */
    public void addSharingHost(DriveSharingHostInfo host)
    {
        if(host==null){
            errorPrint("addSharingHost(): ERROR - null DriveSharingHostInfo arg.");
            return;
        }
        synchronized(hostListLock){
            // A host with the same name overwrites any earlier entry, including its drive path.
            sharingHosts.put ( host.getHostname(), host);
        }
    }

    /**
     * Sets this object's list of additional sharing hosts.
     * @param hosts array of other hosts sharing this drive.
     */
    public void setSharingHosts(DriveSharingHostInfo[] hosts)
    {
        // A null array is treated as empty. The result then holds only the config host.
        int hlen = hosts==null ? 0 : hosts.length;
        synchronized(hostListLock){
            // The config host is added to the new list first.
            sharingHosts = new Hashtable( Math.max(hlen+1, 10));
			addSharingHost(configHost);
            for(int i=0;i<hlen;i++){
                if(hosts[i]==null){ continue; }
                sharingHosts.put ( hosts[i].getHostname(), hosts[i] );
            }
            debugPrint("setSharingHosts(): "+toStringHostList());
        }
    }


    /**
     * Get the DriveSharingHostInfo for the host to which this drive is attached.
     * @return DriveSharingHostInfo of the config host, or null if none was set.
     */
    public DriveSharingHostInfo getConfigHost(){ return configHost; }


    /**
     * Retrieve the array of sharing hosts.
     * @return DriveSharingHostInfo array. If no sharing hosts
     * are known, then it returns null, and the caller may decide to go query
     * for all sharing hosts.
     */
    public DriveSharingHostInfo[] getSharingHosts()
    {
        DriveSharingHostInfo[] array = null;
        synchronized(hostListLock){
            int hlen = sharingHosts==null ? 0 : sharingHosts.size();
            // It returns null rather than an empty array, so callers can tell that nothing is
            // known and query the servers.
            if (hlen<1){ array=null; }
            else
            {
                DriveSharingHostInfo h;
                int i=0;
                array = new DriveSharingHostInfo[ hlen ];
                Enumeration e = sharingHosts.elements();
                while(e.hasMoreElements()){
                    h = (DriveSharingHostInfo)e.nextElement();
                    array[i++] = h;
                }
            }
        }
        return array;
    }



    /**
     * Get all the DriveSharingHostInfo items for this drive.
     * @param refresh if true and the list has not been retrieved yet, query
     * all sharing hosts.
     * @return DriveSharingHostInfo array of hosts sharing this drive,
     * including the config host, or null if none are known.
     * @throws NBUCommandExecutionException thrown by the command processor, if the command fails for any reason.
     */
    public DriveSharingHostInfo[] getSharingHosts(boolean refresh)
			throws NBUCommandExecutionException
	{
        // The query runs at most once until setHostListRetrieved(false). A blank volume database
        // host returns null without marking the list as retrieved.
        if(isHostListRetrieved()==false && refresh ){
            // When problems occur, throw them to caller for reporting.
            String vdbhost = getVolumeDatabaseHost();
            if(isBlank(vdbhost)){
                debugPrint("getSharingHosts(): WARNING - unable to get D.A.Host/VDBHost");
                return null;
            }
            // This runs outside the lock, so a slow server call does not block other readers. A
            // thrown exception leaves the retrieved flag false.
            DriveSharingHostInfo[] hosts = MediaMgmt.getSharingHosts(
						getDriveName(), vdbhost);
			// Re-add the config host, then add the retrieved hosts.
			addSharingHost(configHost);
            int hlen = hosts==null ? 0 : hosts.length;
            synchronized(hostListLock){
	            for(int i=0;i<hlen;i++){
		            if(hosts[i]==null){ continue; }
                    // addSharingHost takes the same lock again. This is allowed because Java
                    // monitors are reentrant.
                    this.addSharingHost(hosts[i]);
		        }
                hostListInfoRetrieved=true;
            }
        }// end if( not done yet -and- wants to request again )

        DriveSharingHostInfo[] array = null;
		synchronized(hostListLock){
            int hlen = sharingHosts.size();
            if (hlen<1){ array=null; }
            else
            {
                DriveSharingHostInfo h;
                int i=0;
                array = new DriveSharingHostInfo[ hlen ];
                Enumeration e = sharingHosts.elements();
                while(e.hasMoreElements()){
                    h = (DriveSharingHostInfo)e.nextElement();
                    array[i++] = h;
                }
            }
		}

        return array;
    }// end getSharingHosts




    /** Probes the known DriveSharingHostInfo objects, which this object
     * carries. The method exits once locating the first instance of a
     * DriveSharingHostInfo object whose drive path has not been initialized.
     * If there are no entries, then this method returns true.
     * @return boolean true if all the DriveSharingHostInfo objects carry non-blank
     * DrivePath names.
     * @see #getDriveName
     */
    public boolean areDrivePathsRetrieved()
    {
        synchronized(hostListLock){
            DriveSharingHostInfo info;
            Enumeration e = sharingHosts.elements();
            while(e.hasMoreElements()){
                info = (DriveSharingHostInfo)e.nextElement();
                // Only the first blank path matters. An empty map never enters the loop, so the
                // method returns true.
                if(!isBlank(info.getDrivePath()) )continue;
                return false;
            }
        }
        debugPrint("areDrivePathsRetrieved(): returning true.");
        return true;
    }// end areDrivePathsRetrieved



    /**
     * Retrieves the drive path of each sharing host whose drive path is
     * blank. In order to work properly, the drive name (<B>getDriveName()</B>)
     * is required.
     * <P><B>Caution:</B> This blocks while requesting one drive path at a time.
     * @see #getDriveName
     */
    public void retrieveDrivePaths()
    {
        if(isBlank(this.getDriveName()) ){
            errorPrint("retrieveDrivePaths(): ERROR - null/blank drive name, therefore unable to construct queries.");
            return;
        }

        DriveSharingHostInfo info;
        synchronized(hostListLock)
        {
            Enumeration e;
            e = sharingHosts.elements();
            while(e.hasMoreElements()){
                info = (DriveSharingHostInfo)e.nextElement();
                if(!isBlank(info.getDrivePath()) )continue;
                // Each failed host is skipped, so one unreachable host does not stop the rest. The
                // lock is held across every blocking server call.
                try{
                                String path = MultihostedDriveInfo.getDrivePath(getDriveName(), info.getHostname());
                                info.setDrivePath(path);
                } catch(NBUCommandExecutionException ex){
                    // Log and continue with the next host.
                    debugPrint(getDriveName()+" retrieveDrivePaths(): WARNING - "
                        +"unable to retrieve path for host "+info.getHostname());
                }
            }// while(more elements in the sharing host list)
        }// end synchronized

    }// end retrieveDrivePaths



	/**
	 * Flag to assess whether a host shares access to this drive.
	 * @param hostname Name of the device host to check.
	 * @return boolean true if the specified hostname is sharing (using) this
	 * multihosted tape drive object.
	 */
	public boolean isSharing(String hostname)
	{
		if(isBlank(hostname)){
			debugPrint("isSharing(): ERROR - null/blank hostname");
			return false;
		}
		return getSharingHost(hostname)==null ? false : true;
	}




    private DriveSharingHostInfo getSharingHost(String host)
    {
        DriveSharingHostInfo h = null;
        synchronized(hostListLock){
            h = (DriveSharingHostInfo)sharingHosts.get(host);
        }
        return h;
    }



	/**
	 * Call to retrieve the logical path name at which the specified host
	 * accesses (shares) this multihosted tape drive.
	 * @param hostname Name of the device host to check.
	 */
	public String getDrivePath(String hostname)  throws NBUCommandExecutionException
	{
		if(isBlank(hostname)){
			debugPrint("getDrivePath(): ERROR - null/blank hostname");
			return "";
		}

		DriveSharingHostInfo host = getSharingHost(hostname);
		// An unknown host gives an empty string. A host whose path lookup fails through a missing
		// server thread stores and returns null.
		if(host==null){ return ""; }

		String path = host.getDrivePath();
		if(isBlank(path) ){
			// We have a sharing host for this, but no drive path.
			// -try- to get it.
			path = MultihostedDriveInfo.getDrivePath(getDriveName(),hostname);
			// The path is cached in the host entry, so later calls do not query again.
			host.setDrivePath(path);
		}

		return path;
	}



	/** Call to obtain the path given the particular drive and the host that
     * shares it.
     * @param driveName Required
     * @param hostname Required
     * @return String path retrieved, or null, if no server thread is available.
     * @exception NBUCommandExecutionException
     */
    public static String getDrivePath(String driveName,String hostname)
        throws NBUCommandExecutionException
    {
        // A borrowed server thread is returned to the cache only after a successful command. If
        // getDrivePath throws, it is not returned.
        ServerRequest server = MediaMgmt.getServerThread();
        if(server==null){
            errorPrint("getDrivePath(): ERROR - MediaMgmt.getServerThread() returned null. Unable to retrieve path, returning null.");
            return null;
        }
        MHDCommand cmd = new MHDCommand(server);
        String path =  cmd.getDrivePath(driveName,hostname);
        MediaMgmt.cacheServerThread(server);
        debugPrint("getDrivePath(drive="+driveName+" on host="+hostname+") returning "+path);
        return path;
    }


     /** @return boolean Reports whether we've retrieved the sharing host list.
     * If false, then we've not yet queried for it, or the query failed
     * unexpectedly or a refresh is required.
     */
    public boolean isHostListRetrieved(){ return hostListInfoRetrieved; }


    /** Flag that tells if the sharing host list is upto date. This flag must be
     * set manually. We do not do it automatically when modifying the list.
     * Whenever a data refresh retrieves a list synced with servers, the
     * caller should set this to true. Whenever the list becomes stale or
     * invalid, the caller should reset this to false.
     */
    public void setHostListRetrieved(boolean arg){ this.hostListInfoRetrieved = arg; }


    /**
     * @return String TapeDriveInfo's form of an ASCII name for the drive.
     */
    public String getDisplayName(){ return driveAsciiName; }




    /** Invokes super classes' method and then initializes all member data. */
    protected void init(){
        super.init();
        sharingHosts = new Hashtable(10);
        multihosted=true;
        hostListInfoRetrieved=false;
    }


    public String toString(){ return toString(false); }


	public String toString(boolean showHosts)
    {
		String s = super.toString(showHosts);
        // This reads sharingHosts without hostListLock, so it can race with concurrent updates.
        int nSharing = sharingHosts.size();
		s+="\n\t ConfigHost="+configHost;
        s+="\n\t "+nSharing+" Sharing Hosts (Retrieved? "+isHostListRetrieved()+") ";
        if(showHosts){ s+= " = "+toStringHostList(); }
		return s;
    }


    /** Reports the contents of the known sharing host list. */
    public String toStringHostList()
    {
        DriveSharingHostInfo h;
        String s="";
        int i=1;
            Enumeration e = sharingHosts.elements();
            while(e.hasMoreElements()){
                h = (DriveSharingHostInfo)e.nextElement();
                s+= "\n\t   "+(i++)+" "+h.toString();
            }
        return s;
    }


    private static void errorPrint(String s){
        Debug.println(4, "MM.MultihostedDriveInfo-> "+s,true);
    }
    private static void debugPrint(String s){
        // Debug output and error output share level 4 and the same prefix, so they are told apart
        // only by message text.
        Debug.println(4, "MM.MultihostedDriveInfo-> "+s,true);
    }

}// end MultihostedDriveInfo
