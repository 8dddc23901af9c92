package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;

/**
* This is a class to hold keys for a hashtable.  We use collation to 
* produce the hashcode.
* This needs to be a final class because we are using a static variable 
* internally.  
*/
public final class HashKey {

    private String key ;
    //we cache this because it is expensive to create
    private static final Collator m_collator = Collator.getInstance();

    //hold the collation key of this instance's key, so hashCode
    //reflects the key set on this instance.
    private CollationKey colKey;

    /**
    * Constructs a new HashKey with the given key
    * @param key the value of the key
    */
    public HashKey(String key) {
        setKey(key);
    }

    /**
    * Sets the value of the key
    * @param key the string value of the key
    */
    public void setKey(String key) {
        this.key = key ;
        // colKey belongs to this instance, so hashCode returns the hash of the key
        // set on this instance.
        colKey = m_collator.getCollationKey(key);
    }

    /*****************************Public Methods********************/
    public int hashCode() {
        return colKey.hashCode() ;
    }
}
