/*
 * Integer field shown as its class-type name; a missing value and the unused marker both display
 * as an empty string.
 */
package vrts.nbu.admin.amtr;

import vrts.nbu.ClassTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUConstants;

class AmtrClassTypeField
      extends AmtrIntegerField
      implements NBUConstants, LocalizedConstants {

   public AmtrClassTypeField (AmtrJobItem parent, int positionInParent) {
      super(parent, positionInParent);
   }

   public String getDisplayString () {
      String result = "";
      Integer temp = getNativeValue();
      if (temp != null) {
         result = ClassTypeStrings.getClassTypeString(temp);
         if (result.equals(vrts.LocalizedConstants.ST_unused) ) {
             result = "";
         }
      }

      return result;
   }

}
