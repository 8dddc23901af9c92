/*
 * Describes a vendor-specific media type by its ordinal, display name, command-line mapping option
 * and designated robot type, and relates it to MediaType values. getValidMMMediaTypes keeps those
 * media types of the designated robot type that accept this vendor ordinal. getDefaultMMMediaType
 * looks up one MediaType for a host by the stored default ordinal. The static
 * getValidVendorMediaTypes picks, from a full list, the vendor types that a robot type accepts.
 * Both list-returning methods give null rather than an empty array when nothing matches.
 */
package vrts.nbu.admin.mediamgmt;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;

public abstract class VendorMediaType implements VMConstants {

    protected int vendorMediaTypeOrdinal;
    protected String displayName;
    protected String commandlineMappingOption;
    /**
     * Set to -1 by the constructor and never changed in this class, so getDefaultMMMediaType looks
     * up -1 unless a subclass or package code assigns it.
     */
    protected int defaultMMMediaTypeOrdinal;
    protected RobotType designatedRobotType;

    public VendorMediaType(
                int vendorMediaTypeOrdinal, 
                String displayName, 
                String commandlineOption, 
                RobotType designatedRobotType)
    {
        this.vendorMediaTypeOrdinal = vendorMediaTypeOrdinal;
        this.displayName = displayName;
        this.commandlineMappingOption = commandlineOption;
        this.defaultMMMediaTypeOrdinal = -1;
        this.designatedRobotType = designatedRobotType;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public String getDisplayName() {
        return this.displayName;
    }

    public int getOrdinal() {
        return this.vendorMediaTypeOrdinal;
    }

    public String getCLIMappingOption() {
        return this.commandlineMappingOption;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // MEDIA TYPE SELECTION
    ////////////////////////////////////////////////////////////////////////////////

    public MediaType getDefaultMMMediaType(String mediaHost) {
        // An EmptyCacheException from the lookup is logged and gives null; other exceptions
        // propagate to the caller.
        try {
            return MediaType.getMediaType(mediaHost, this.defaultMMMediaTypeOrdinal);
        } catch (EmptyCacheException ex) {
            this.debugPrint("getDefaultMMMediaType(" + mediaHost + ",ordinal="
                             + this.defaultMMMediaTypeOrdinal
                             + "): ERROR - EmptyCacheException while trying to retrieve media type.");
        }
        return null;
    }

    /**
     * Returns null when there is no designated robot type or when none of its media types accepts
     * this vendor ordinal.
     */
    public MediaType[] getValidMMMediaTypes(String mediaHost) {
        if (this.designatedRobotType == null) {
            this.debugPrint("getValidMMMediaTypes(): ERROR - null designatedRobotType; returning null");
            return null;
        }
        MediaType[] designatedRobotTypes = designatedRobotType.getValidMediaTypes();

        // filter designatedRobotTypes valid for this.vendorMediaTypeOrdinal
        Vector typeVector = new Vector(10);
        for (int i=0; i < designatedRobotTypes.length; i++) {
            // Each candidate is asked whether it maps to this vendor ordinal under the designated
            // robot type.
            if (designatedRobotTypes[i].isValidVendorMediaMapping(this.designatedRobotType,
                                                                  this.vendorMediaTypeOrdinal))
            {
                typeVector.addElement(designatedRobotTypes[i]);
            }
        }

        MediaType[] retList = null;
        if (typeVector.size() > 0) {
            // construct array to return result
            retList = new MediaType[typeVector.size()];
            typeVector.copyInto(retList);
        }
        return retList;
    }


    ////////////////////////////////////////////////////////////////////////////////
    // STATIC Media type selection methods 
    ////////////////////////////////////////////////////////////////////////////////

    public static VendorMediaType[] getValidVendorMediaTypes(
                                            VendorMediaType[] allMediaTypes,
                                            RobotType robotType)
    {
        VendorMediaType[] returnList = null;
        if (robotType == null) {
            return returnList;
        }

        String rtId = robotType.getIdentifier();
        // Only robot types with one of these five identifiers accept vendor media types; any other
        // type gets null before the list is examined.
        if (    !(rtId.equals("acs"))
             && !(rtId.equals("tlm")) 
             && !(rtId.equals("tlh")) 
             && !(rtId.equals("lmf"))  
             && !(rtId.equals("rsm")) ) 
        {
            // vendor media types only for ACS/TLM/TLH/LMF/RSM robots
            return returnList;
        }

        Vector typeVector = new Vector();

        // A null input list is logged and gives null.
        if (allMediaTypes == null) {
            debugPrint("getValidVendorMediaTypes(RobotType=" + ((robotType != null)
                                                                 ? robotType.getIdentifier()
                                                                 : "NULL") + ") returning null.");
            return returnList;
        }

        // get a media type...
        for (int i=0; i < allMediaTypes.length; i++) {
            // ...if it is valid for robotType...
            if ( (allMediaTypes[i] != null)
                 && robotType.isValidVendorMediaType(allMediaTypes[i].vendorMediaTypeOrdinal)) {

                // ...then add it to the list to be returned
                   typeVector.addElement(allMediaTypes[i]);
            }
        }

        // When no entry qualified, returnList stays null, so callers never receive an empty array.
        if (typeVector.size() > 0) {
            // construct array to return result
            returnList = new VendorMediaType[typeVector.size()];
            typeVector.copyInto(returnList);
        }

        return returnList;
    }


    ////////////////////////////////////////////////////////////////////////////////
    // OVERRIDDEN METHODS
    ////////////////////////////////////////////////////////////////////////////////

    public String toString() {
        // Produces, for example, "Name ordinal=3 cliOption=-x defaultMMType=-1".
        StringBuffer sb = new StringBuffer(200);
        sb.append(this.displayName);
        sb.append(" ordinal=");             sb.append(this.vendorMediaTypeOrdinal);
        sb.append(" cliOption=");           sb.append(this.commandlineMappingOption);
        sb.append(" defaultMMType=");       sb.append(this.defaultMMMediaTypeOrdinal);
        return sb.toString();
    }


    ////////////////////////////////////////////////////////////////////////////////
    // LOGGING 
    ////////////////////////////////////////////////////////////////////////////////

    protected static void debugPrint(String msg) {
        // Static so that the static getValidVendorMediaTypes can log; it writes at debug level 4.
        Debug.println(4, "MM.VendorMediaType-> " + msg, true);
    }
}
