/*
 * Holds the media densities valid for one media type, as fetched from OVMedia, and answers lookups
 * between a list position, a density's ordinal, its identifier text and its display name. Filling
 * happens in the constructor that takes a media type or in readValidDensityTypes, and both build
 * densityNameList from the fetched array in the same order, so position i in one names the same
 * density as index i in the other. The no-argument constructor leaves the list null, and until a
 * fill succeeds every lookup returns its not-found value.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.DensityType;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;

public class MediaDensityList implements NBConfMenuConstants {
  private MediaDensityItem densityNameList[];
  private static final int MAX_DENSITIES = 10;
  /**
   * One row of the list, holding the three values read from a DensityType so that later lookups
   * make no further calls.
   */
  private class MediaDensityItem {
   public MediaDensityItem (int ordinalValue, String densityText, 
                            String displayText) {
     this.ordinalValue = ordinalValue;
     this.densityText = densityText;
     this.displayText = displayText;
   }

   // The ordinal integer value of the media density
   int ordinalValue;

   // The string value that corresponds to the ordinal integer value
   // of the mediaDensity
   String densityText;

   // The string display text that corresponds to the ordinal integer value
   // of the media.
   String displayText;
  }
  private DensityType[] densityTypes;

   public MediaDensityList() {   
    densityNameList = null;
   }

   /**
    * The densities come from the media manager types of the host, which OVMedia loads on first
    * use. If they cannot be had, the list stays empty and getListLength returns 0.
    */
   public MediaDensityList(String mediaType) {   
    densityTypes = null;
    densityNameList = null;

    densityTypes = getValidDensityTypes(mediaType);
    if (densityTypes != null) {
      densityNameList = new MediaDensityItem[densityTypes.length];

      for (int i = 0; i < densityTypes.length; i++)
           densityNameList[i] = new MediaDensityItem(
                                             densityTypes[i].getOrdinal(),
                                             densityTypes[i].getIdentifier(),
                                             densityTypes[i].getDisplayName());
    }
   }

   public DensityType[] getCurrentDensityTypes() {   
    return densityTypes;
   }

   public DensityType[] readValidDensityTypes(String mediaType) {   
    // Clearing both fields first means that a reload which finds nothing leaves no entries from
    // the earlier media type.
    densityTypes = null;
    densityNameList = null;

    densityTypes = getValidDensityTypes(mediaType);
    if (densityTypes != null) {
      densityNameList = new MediaDensityItem[densityTypes.length];

      for (int i = 0; i < densityTypes.length; i++)
        densityNameList[i] = new MediaDensityItem(densityTypes[i].getOrdinal(),
                                              densityTypes[i].getIdentifier(),
                                              densityTypes[i].getDisplayName());
    }
    return densityTypes;
   }


   /**
    * Asks for the densities of mediaType first. If the cache is empty, it falls back to the list
    * taken without a media type; if that also fails, it returns null, and callers then see an
    * empty list.
    */
   private DensityType[] getValidDensityTypes(String mediaType) {
    DensityType densityTypes[] = null;

    try {
       densityTypes = OVMedia.getValidDensityTypes(mediaType);
      }
      catch (EmptyCacheException empEx) {
         debugPrint(1,"getValidDensityTypes(): ERROR - Unable to retrieve the list of valid media types to initialize Density option box.  (OVMedia.getValidMediaTypes(" + mediaType + ") threw EmptyCacheException)");
         
         try {
            densityTypes = OVMedia.getValidDensityTypes();
         }
         // If this throws an error then we'll just continue leaving 
         // densityTypes = null.
         catch (EmptyCacheException eEx) {
            debugPrint(1,"getValidDensityTypes(): ERROR - Unable to retrieve the list of default valid media types to initialize Density option box.  (OVMedia.getValidMediaTypes() threw EmptyCacheException)");
         }
      }
    return densityTypes;
    }

    /**
     * Returns null for a position outside 0 to length-1, or when no list has been filled.
     */
    public String getDisplayText(int position) {
      if ( (densityNameList != null) && 
	   (position >=0) && 
	   (position < densityNameList.length) )
	  return densityNameList[position].displayText;
	else
	  return null;
    }

    public int getListLength() {
       if (densityNameList != null)
           return densityNameList.length;
       else return 0;
     }

   /**
    * A linear search that returns the ordinal of the first item whose display text equals the
    * argument, or -1 when none does; e.g. with display texts "A" and "B" holding ordinals 5 and 9,
    * "B" gives 9. A null argument makes compareTo throw NullPointerException once the list has an
    * item.
    */
   public int getOrdinalValue(String displayText) {
     if (densityNameList != null) {
      for (int i = 0; i < densityNameList.length; i ++)
         if (densityNameList[i].displayText.compareTo(displayText) == 0)
           return densityNameList[i].ordinalValue;
           return -1;
     }
      else return -1;
    }

   
   public int getOrdinalValue(int position) {
      if ( (densityNameList != null) && 
	   (position >=0) && 
	   (position < densityNameList.length) )
	    return densityNameList[position].ordinalValue;
	  else
	    return -1;
   }
     
   /**
    * The inverse of getOrdinalValue(int): with ordinals 5 and 9 at positions 0 and 1, ordinal 9
    * gives 1, an absent ordinal gives -1, and duplicate ordinals give the first position.
    */
   public int getPosition(int ordinal) {
    if (densityNameList != null) {
      int index = 0;
      while (index < densityNameList.length) {
         if (densityNameList[index].ordinalValue == ordinal)
            return index;
         index++;
        }
     return -1;
    }
    return -1;
   }

     
   /**
    * Unlike getDisplayText, an out-of-range position yields "" instead of null, so the result can
    * be used without a null check.
    */
   public String getDensityStr(int position) {
      if ( (densityNameList != null) && 
	   (position >=0) && 
	   (position < densityNameList.length) )
	    return densityNameList[position].densityText;
	  else
	    return "";
   }


  
 /**
  * Prefixes each message with the class name so it can be told apart in the shared debug output;
  * DLevel is passed on as the message's debug level.
  */
 private void debugPrint(int DLevel, String msg){
    String prefix = "MediaDensityList-> ";
    Debug.println(DLevel, prefix + msg, true);
  }

	
}
