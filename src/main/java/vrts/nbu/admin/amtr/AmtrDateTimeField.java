/*
 * Holds an optional timestamp parsed from text as whole seconds since the epoch. It is shown
 * through the shared date-time formatter, or as an empty string when unset.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;
import java.util.Date;

import vrts.common.utilities.ResourceTranslator;

class AmtrDateTimeField extends AmtrField {
   Date value;

   public AmtrDateTimeField (AmtrAggregateField parent, int positionInParent) {
      super(parent, positionInParent);
   }

   public AmtrDateTimeField (int positionInParent) {
      this((AmtrAggregateField) null, positionInParent);
   }
   public AmtrDateTimeField () {
   }

   public String getDisplayString () {
      String result = "";
      if (value != null) {
         result = ResourceTranslator.formatDateTime(value).trim();
      }

      return result;
   }


   public Date getNativeValue () {
      return value;
   }

   public void copyFrom (AmtrField source) {
      Date nativeValue = ((AmtrDateTimeField) source).getNativeValue();
      if (nativeValue == null) {
         this.value = null;
      } else {
         // Copies the time into a new Date so the two fields do not share one mutable object.
         this.value = new Date(nativeValue.getTime());
      }
   }

   /**
    * The clone has no parent and is not added to any aggregate.
    */
   public AmtrField amtrClone () {
      AmtrDateTimeField result = new AmtrDateTimeField();
      result.copyFrom(this);
      return result;
   }

   public void populate (AmtrStringReader input)
           throws AmtrInvalidFieldValueException {

      boolean good = true;
      String string = null;
      Long number = null;
      try {
         string = input.getField();
         // A null or blank field leaves number null, so the value is cleared.
         if (string != null) {
            string = string.trim();
            if (string.equals("")) {
               number = null;
            } else {
               number = new Long(string);
            }
         }
      }
      catch (NumberFormatException nfe) {
         good = false;
      }
      catch (IOException ioe) {
         good = false;
      }
      // On a parse or read failure the exception is thrown before any assignment, so the previous
      // value stays.
      if (!good) {
         throw new AmtrInvalidFieldValueException(string, input.getStartPosition(), input.getEndPosition());
      } else {
         if (number == null) {
            value = null;
         } else {
            // The field holds seconds since the epoch.
            value = new Date(number.longValue() * 1000);
         }
      }
   }
}
