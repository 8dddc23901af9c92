/*
 * Extends storage unit data with device details: tape and robot flags, the host media server, a
 * robot, and lists of drives. Every constructor calls init first, which resets the flags, puts
 * placeholder robot values in place and creates empty drive vectors, then copies or sets its own
 * fields on top. addDrive appends to the tape drive vector, getTapeDrives returns a snapshot array
 * of it, and toString and getNumberTapeDrives report from it. clone builds a fresh instance and
 * copies each drive rather than sharing the drive objects.
 */
package vrts.nbu.admin.sumgmt;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.RobotInfo;

/**
 * This class holds device specific information about a storage unit's tape,
 * robot or disk device, together with its drives.
 */                                                                                                                                                  
final class DeviceInfo extends StoUnitInfo implements Serializable, Cloneable 
{
    private boolean isTape = false;
    private boolean isRobot = false;
    private MediaServerInfo host = null;

    private RobotInfo robot = null;  

    /**
     * Created by init with an initial capacity of 3; the vector grows past that as drives are
     * added.
     */
    Vector tapeDrives = null;
    Vector opticalDrives = null;

	private static String INVALID_DATA = Localizer.localizeDialogTitle( "invalid-input" );


    public RobotInfo getRobot( ) {
        return this.robot;
    }
    
    public void setHost( MediaServerInfo host ) {
	this.host = host;
    }

    public MediaServerInfo getHost() {
        return (this.host );
    }
	
    public void setTape( boolean tape )  {  this.isTape = tape; }
	
    public boolean isTape() {
        return (this.isTape );
    }

    public DeviceInfo( )  {  
        init( );
    }

    public DeviceInfo( String label ) {
        init( );
        this.label = label;
    }

    /**
     * Copies the StoUnitInfo fields one by one; the tape and robot flags and the drive lists keep
     * the defaults init gave them.
     */
    public DeviceInfo( StoUnitInfo device ) {
	init( );
	this.label = device.label;
	this.mediaType = device.mediaType;
	this.hostName = device.hostName;
	this.robotType = device.robotType;
	this.robotNumber = device.robotNumber;
	this.density = device.density;
	this.numberOfDrives = device.numberOfDrives;
	this.initialMpx = device.initialMpx;
	this.pathName = device.pathName;
	this.onDemand = device.onDemand;
	this.maxMpx = device.maxMpx;
	this.maxFragmentSize = device.maxFragmentSize;
	this.ndmpAttachHost = device.ndmpAttachHost;
	this.maxConcurrentJobs = device.maxConcurrentJobs;
	this.mediaServer = device.mediaServer;
	this.masterServer = device.masterServer;
    }

    /**
     * Builds a robot device: isRobot is set and the placeholder robot number "???" from init is
     * replaced by the given number.
     */
    public DeviceInfo( String number, String type ) {
        init( );
        this.isRobot = true;
        this.robotNumber = number;
        this.robotType = type;     // e.g., TL4Dx
    }

    public String getDisplayName( )
    { 
	return this.label;	
    }

    protected Object clone() {
        // Going through the no-argument constructor gives the copy its own empty drive vectors
        // before any fields are copied; host is shared by reference.
        DeviceInfo aDevice = new DeviceInfo( );
	TapeDriveInfo aDrive = null;
	
	aDevice.label = label;
	aDevice.mediaType = mediaType;
	aDevice.hostName = hostName;
	aDevice.robotType = robotType;
	aDevice.robotNumber = robotNumber;
	aDevice.density = density;
	aDevice.numberOfDrives = numberOfDrives;
	aDevice.initialMpx = initialMpx;
	aDevice.pathName = pathName;
	aDevice.onDemand = onDemand;
	aDevice.maxMpx = maxMpx;
	aDevice.maxFragmentSize = maxFragmentSize;
	aDevice.ndmpAttachHost = ndmpAttachHost;
	aDevice.maxConcurrentJobs = maxConcurrentJobs;
	aDevice.mediaServer = mediaServer;
	aDevice.masterServer = masterServer;

	aDevice.isTape = isTape;
	aDevice.host = host;
	aDevice.isRobot = isRobot;

	
	for ( Enumeration e = tapeDrives.elements(); e.hasMoreElements(); ) {
	    aDrive = (TapeDriveInfo) e.nextElement();
	    // Each drive is copied through the TapeDriveInfo copy constructor, so changes to the
	    // clone's drives leave this object's drives untouched.
	    aDevice.addDrive( new TapeDriveInfo(aDrive) );
	}
	for ( Enumeration e = opticalDrives.elements(); e.hasMoreElements(); ) {
	    aDrive = (TapeDriveInfo) e.nextElement();
	    aDevice.addDrive( new TapeDriveInfo(aDrive) );
	}
	return aDevice;
    }

	private void init( )
	{
		isTape = false;
		label      = label;
		host       = super.getMediaServer();
		isRobot    = false;
		robotNumber = "???";
		robotType   = "";
		robot       = null;
		tapeDrives = new Vector( 3 );   
		opticalDrives = new Vector( 3 );  
	}

    public void addDrive( TapeDriveInfo drive ) {
        tapeDrives.addElement( drive );
    }
  
    public TapeDriveInfo[] getTapeDrives( ) {
        // Sized to the current drive count, so an object without drives yields an empty array
        // rather than null, and callers can change the array without touching the vector.
        TapeDriveInfo[] drives  = new TapeDriveInfo[ tapeDrives.size() ];
        tapeDrives.copyInto( drives );
        return drives;
    }

	public String toString()
	{
		String result = super.toString();

		int nInd;
		String strTapeDrives = "";
    
		TapeDriveInfo[] theDrives = getTapeDrives();
		if ( ( theDrives != null ) && ( theDrives.length > 0 ) )
		{
			for ( nInd = 0; nInd < theDrives.length; nInd++ )
			{
				if ( nInd != 0 )
				{
					strTapeDrives += ", ";
				}
				strTapeDrives += theDrives[nInd].getDisplayName();
			}
		}

		// With drives d1 and d2, the text appended after the superclass string is the label, "
		// #tapeDrives=2" and "  tapeDrives=(d1, d2)".
		result += getDisplayName() + " #tapeDrives=" + getNumberTapeDrives();
		result += "  tapeDrives=(" + strTapeDrives + ")";
		return result;
	}

    public int getNumberTapeDrives( ) {
        return tapeDrives.size();
    }

	private static void errorPrint( String msg )
	{
		Debug.println( 4, "SU.DeviceInfo-> " + msg, true );
	}
} // end DeviceInfo class
