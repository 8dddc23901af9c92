/*
 * Holds a variable-length list of fields of one kind, each derived from a sample field. It reads
 * its length and then its elements from an AmtrStringReader. setCount resizes the list, and
 * getField and setField address elements by zero-based index.
 */
package vrts.nbu.admin.amtr;

import java.io.IOException;

class AmtrArrayField extends AmtrField
{
    /**
     * Empty until setCount or populate sizes it.
     */
    AmtrField[] fields=new AmtrField[0];
    AmtrField fieldTypeSample;
    
    public AmtrArrayField(AmtrAggregateField root, int fieldCode, AmtrField fieldTypeSample)
    {
        super(root, fieldCode);
        this.fieldTypeSample=fieldTypeSample;
    }
    
    public AmtrArrayField(int fieldCode, AmtrField fieldTypeSample)
    {
        this(null, fieldCode, fieldTypeSample);
    }
    
    public AmtrArrayField(AmtrField fieldTypeSample)
    {
        super();
        this.fieldTypeSample=fieldTypeSample;
    }
    
    public int getCount()
    {
        return fields.length;
    }
    
    /**
     * Discards the existing elements. Element 0 is the sample object itself and the rest are
     * clones of it, so element 0 shares state with fieldTypeSample.
     */
    public void setCount(int count)
    {
        fields=new AmtrField[count];
        for(int f=0; f<count; f++)
        {
            if(f==0)
                fields[f]=fieldTypeSample;
            else
                fields[f]=fieldTypeSample.amtrClone();
        }
    }
    
    /**
     * Here fieldCode is an element index.
     */
    public String getDisplayString(int fieldCode)
    {
        return getField(fieldCode).getDisplayString();
    }
    
    //we start with zero
    public AmtrField getField(int fieldCode)
    {
        AmtrField result=null;
        if(fieldCode<0 || fieldCode>=fields.length)
            throw new IndexOutOfBoundsException();
        else
            return fields[fieldCode];
    }
    
    /**
     * Resizes to the argument's count, then copies each element's values in.
     */
    public void copyFrom(AmtrField dst)
    {
        AmtrArrayField other=(AmtrArrayField)dst;
        setCount(other.getCount());
        for(int f=0; f<fields.length; f++)
            fields[f].copyFrom(other.getField(f));
    }

    /**
     * The new array gets its own clone of the sample and a clone of each element.
     */
    public AmtrField amtrClone()
    {
        AmtrArrayField res=new AmtrArrayField(fieldTypeSample.amtrClone());
        res.setCount(getCount());
        for(int f=0; f<fields.length; f++)
            res.setField(f, fields[f].amtrClone());
        return res;
    }

    /**
     * Reads a count field first. Null or blank means no elements. A number n sizes the array to n
     * and reads n elements from the same reader. Anything unreadable raises
     * AmtrInvalidFieldValueException carrying the count text and the reader's positions. Example:
     * a count of "2" reads the next two elements.
     */
    public void populate(AmtrStringReader rd) throws AmtrInvalidFieldValueException
    {
        boolean correctField=true;
        int jobs=0;
        String count=null;
        try
        {
            count=rd.getField();
            if(count==null)
                count="";
            count=count.trim();
            if(count.equals(""))
                jobs=0;
            else
                jobs=Integer.parseInt(count);
        }
        catch(NumberFormatException on)
        {
            correctField=false;
        }
        catch(IOException on)
        {
            correctField=false;
        }
        if(correctField)
        {
            setCount(jobs);
            for(int f=0; f<jobs; f++)
            {
                fields[f].populate(rd);
            }
        }
        else
        {
            throw new AmtrInvalidFieldValueException(count,
                rd.getStartPosition(),
                rd.getEndPosition());
        }
    }

    public void setField(int index, AmtrField value)
    {
        if(index<0 || index>=fields.length)
            throw new IndexOutOfBoundsException();
        else
            fields[index]=value;
    }
}
