package vrts.common.utilities;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**************************************************************************
 * Implements a Hashtable that can be written to, and read from an
 * ojbect stream that uses the object serializer.  The class is supplied
 * with the behavior to make it <b>Externalizable</b>, and re-implements
 * the <b>put</b> method in order to ensure that only objects that are either
 * <b>Serializeable</b> or <b>Externalizable</b> are placed in the
 * <b>Hashtable</b> container.  Keys are also type-checked:  they must always
 * be <b>String</b> objects.
 *
 *
 */
public
class PersistenceHash extends Hashtable implements Externalizable
{
    private static final int DEBUG_LEVEL = 1;
    /**
     * Supply type-checking to ensure that the key object is an instance
     * of String, and the object object implements either
     * <b>Serializeable</b> or <b>Externalizable</b>.
     * @param key - the name of the object
     * @param object - the object itself
     */
    public
    Object put(Object key, Object object)
    {
        // Both checks run before insertion, so a rejected pair leaves the table unchanged;
        // Externalizable extends Serializable, so one test covers both.
        if (key instanceof String) {
            if (object instanceof Serializable) {
                return super.put (key, object);
            } else {
                throw new IllegalArgumentException(
                    "Invalid value, must implement Serializable or Externalizable"
                    );
            }
        } else {
            throw new IllegalArgumentException("Invalid key, must be String");
        }
    }

    /**
     * Implement external writeExternal()
     */
    public synchronized
    void writeExternal(ObjectOutput out)
        throws IOException
    {
        // write out number of objects managed by the hashtable as a single
        // byte to sync up string records on the way in
        out.write(size());

        if ( Debug.doDebug(DEBUG_LEVEL) ) {
            Debug.println(
                this,
                DEBUG_LEVEL,
                "writeExternal(): wrote count " + size()
                );
        }

        String key = null;
        Enumeration e = keys();
        while (e.hasMoreElements()) {
            key = (String) e.nextElement();
            if ( Debug.doDebug(DEBUG_LEVEL) ) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "writeExternal(): key " + key
                    );
            }

            Object data = get(key);
            if ( Debug.doDebug(DEBUG_LEVEL) ) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "writeExternal(): data " + data
                    );
            }

            // Each entry is a key followed by its value, and readExternal must read them in the
            // same order.
            out.writeObject(key);
            if ( Debug.doDebug(DEBUG_LEVEL) ) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "writeExternal(): wrote " + key
                    );
            }

            out.writeObject(data);
            if ( Debug.doDebug(DEBUG_LEVEL) ) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "writeExternal(): wrote " + data
                    );
            }
        }
    }

    /**
     * Implement external readExternal()
     */
    public synchronized
    void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // read() returns -1 at end of stream, which the count check below treats as no entries.
        int count = in.read();
        if ( Debug.doDebug(DEBUG_LEVEL) ) {
            Debug.println(
                this,
                DEBUG_LEVEL,
                "readExternal(): count " + count
                );
        }

        if (count > 0) {
                String key;
                Object data;
                for (int i = 0; i < count; ++i) {

                    key = (String) in.readObject();
                    data = in.readObject();

                    if ( Debug.doDebug(DEBUG_LEVEL) ) {
                        Debug.println(
                            this,
                            DEBUG_LEVEL,
                            "readExternal(): key " + key
                            );
                        Debug.println(
                            this,
                            DEBUG_LEVEL,
                            "readExternal(): data " + data
                            );
                    }

                    // Goes through the checked put, so a non-String key fails the cast above and a
                    // non-serializable value cannot be inserted.
                    put(key, data);
                }
        }
    }
}
