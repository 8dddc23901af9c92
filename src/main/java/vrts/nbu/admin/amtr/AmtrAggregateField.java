/*
 * Holds a group of sub-fields keyed by integer field code and registered through addField. It
 * applies populate, copy and clone to each sub-field in registration order.
 */
package vrts.nbu.admin.amtr;

import java.util.Hashtable;
import java.util.Vector;

class AmtrAggregateField extends AmtrField
{
    //derived classes register their fields by calling "addField"
    //with a unique field code for every field
    Hashtable fields=new Hashtable();
    /**
     * Keeps registration order, which the Hashtable does not; populate, copyFrom and amtrClone
     * follow it.
     */
    Vector fieldCodes=new Vector();
    
    public AmtrAggregateField()
    {
        super();
    }
    
    public void addField(int fieldCode, AmtrField f)
    {
        addField(new Integer(fieldCode), f);
    }
    
    public AmtrField getField(int fieldCode)
    {
        return (AmtrField)fields.get(new Integer(fieldCode));
    }
    
    /**
     * Replaces the field stored under a code without touching fieldCodes. A code that was never
     * added is stored but never populated, copied or cloned. A null field is dropped, because
     * Hashtable rejects null values.
     */
    public void setField(int fieldCode, AmtrField f)
    {
        try {
            fields.put(new Integer(fieldCode), f);
        }
        catch(NullPointerException on) {}
    }
    
    /**
     * The code must be registered, because getField returns null otherwise.
     */
    public String getDisplayString(int fieldCode)
    {
        return getField(fieldCode).getDisplayString();
    }
    
    /**
     * Copies values from the argument into this object's own fields. The argument must be an
     * AmtrAggregateField that holds every registered code.
     */
    public void copyFrom(AmtrField dst)
    {
        AmtrAggregateField other=(AmtrAggregateField)dst;
        for(int f=0; f<fieldCodes.size(); f++)
        {
            Integer fc=(Integer)fieldCodes.elementAt(f);
            ((AmtrField)fields.get(fc)).copyFrom(other.getField(fc));
        }
    }

    /**
     * The clone is a plain AmtrAggregateField holding clones of each field, not an instance of the
     * caller's subclass.
     */
    public AmtrField amtrClone()
    {
        AmtrAggregateField res=new AmtrAggregateField();
        for(int f=0; f<fieldCodes.size(); f++)
        {
            Integer fc=(Integer)fieldCodes.elementAt(f);
            res.addField(fc, ((AmtrField)fields.get(fc)).amtrClone());
        }
        return res;
    }

    /**
     * Fields read their values from the reader in registration order.
     */
    public void populate(AmtrStringReader rd) throws AmtrInvalidFieldValueException
    {
        for(int f=0; f<fieldCodes.size(); f++)
        {
            Integer fc=(Integer)fieldCodes.elementAt(f);
            ((AmtrField)fields.get(fc)).populate(rd);
        }
    }

    private void addField(Integer fieldCode, AmtrField f)
    {
        fieldCodes.addElement(fieldCode);
        fields.put(fieldCode, f);
    }
}
