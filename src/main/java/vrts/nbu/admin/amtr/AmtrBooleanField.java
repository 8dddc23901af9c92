/*
 * Holds an optional yes/no value parsed from text, where "1" is true, "0" is false and a blank or
 * missing field means no value. The value shows as localized yes or no text, or as an empty string
 * when unset.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;

class AmtrBooleanField extends AmtrField {
   Boolean value;
   public AmtrBooleanField (AmtrAggregateField parent, int positionInParent) {
      super(parent,positionInParent);
   }
   public AmtrBooleanField (int positionInParent) {
     this( (AmtrAggregateField)null, positionInParent );
   }
   public AmtrBooleanField () {
   }

   public String getDisplayString () {
      String result = null;
      if (value==null) {
         result = "";
      } else {
         if (value.booleanValue()) {
            result = AmtrLocalizer.localizeMiscellaneousText( "text-yes" );
         } else {
            result = AmtrLocalizer.localizeMiscellaneousText( "text-no" );
         }
         result = result.trim();
      }

      return result;
   }
   public Boolean getNativeValue () {
      return value;
   }

   /**
    * The cast throws ClassCastException if the source is another field type.
    */
   public void copyFrom (AmtrField source) {
      Boolean nativeValue = ((AmtrBooleanField)source).getNativeValue();
      if (nativeValue==null) {
         this.value = null;
      } else {
         this.value = new Boolean(nativeValue.booleanValue());
      }
   }

   /**
    * The clone is built with the no-argument constructor, so it has no parent and is not
    * registered in any aggregate.
    */
   public AmtrField amtrClone () {
      AmtrBooleanField result = new AmtrBooleanField();
      result.copyFrom(this);
      return result;
   }

   public void populate (AmtrStringReader input)
         throws AmtrInvalidFieldValueException {
      boolean good = true;
      String string = null;
      try {
         string = input.getField();
         // A null field is treated like a blank one and clears the value.
         if (string==null) {
            string = "";
         }
         string = string.trim();
         if (string.equals("")) {
            value = null;
         } else {
            int number = Integer.parseInt(string);
            if (number==1) {
               value = new Boolean(true);
            } else if (number==0) {
               value = new Boolean(false);
            } else {
               // Values such as "2" or "abc" end in AmtrInvalidFieldValueException carrying the
               // raw string and the reader's positions. Because the assignment is skipped, the
               // field keeps its previous value.
               good = false;
            }
         }
      } catch (NumberFormatException nfe) {
         good = false;
      } catch (IOException ioe) {
         good = false;
      }
      if (!good) {
         throw new AmtrInvalidFieldValueException(
            string,
            input.getStartPosition(),
            input.getEndPosition()
         );
      }
   }
}
