package vrts.common.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The PersistenceService is responsible for managing the state of an application
 * to allow it to persist between sessions of the java virtual machine.  Classes
 * can implement the PersistenceClient interface and register with the
 * PersistenceService in order to participate in persistence.  PersistenceClients
 * provide persistent data by gathering it into a PersistenceHash.  On initialization,
 * the primary singleton object must open the PersistenceService
 * so that the PersistenceService knows where/how to store (and retrieve) data
 * between sessions.  Then, when the application is terminating, it must tell the
 * PersistenceService to close (store its state).
 *
 * How to use it:
 *
 * At startup:
 * -----------
 *
 *  PersistenceService.open(Object owner);
 *  
 *  where:  owner is the application object requesting persistence
 *
 *
 * During execution:
 * -----------------
 *
 *  Client classes needing to persist their data implement PersistenceClient
 *  and then do:
 *
 *    try {
 *      PersistenceService.register(this, "uniqueClientIdentifier");
 *    } catch(PersistenceStateException e) {
 *      handle exception.  Your application is not in the right state.
 *    }
 *
 *
 *  Registered clients get the PersistenceHash stored for them by calling:
 *
 *  PersistenceHash getClientData(PersistenceClient client);
 *
 *
 * On Termination:
 * ---------------
 *
 *  PersistenceService.close();
 *
 */

public class PersistenceService {
    static final int DEBUG_LEVEL = 1;
    
    static final String OUT_OF_STATE_CLOSE_ERROR    = "PersistenceService.close() called before the service was opened";
    static final String OUT_OF_STATE_REGISTER_ERROR = "PersistenceService.register() called before the service was opened";
    static final String ALREADY_REGISTERED_ERROR    = "PersistenceService.register() called with a PersistenceClient that is already registered: client = {0}, client name = {1}";
    static final String OUT_OF_STATE_OPEN_ERROR     = "PersistenceService.open() called after the service was already opened";
    static final String OUT_OF_STATE_GET_DATA_ERROR = "Attempted to get application data before the persistence service was opened";
    
    /**
     * Non-null owner marks the service as open; open() sets it after initialize() returns, and
     * close() never resets it, so a second open() in the same run always fails fatally.
     */
    private static Object           owner = null;
    private static PersistenceFile  persistenceFile   = null;
    private static Hashtable        registeredClients = new Hashtable();
    private static PersistenceHash  clientData        = new PersistenceHash();

    /**
     * Cached lazily by the debug calls through loadClass so the class lookup happens at most once
     * per successful lookup.
     */
    static Class persistenceServiceClass;
    
    private PersistenceService() {
    }
    
    /**
     * Call to register a PersistenceClient
     *
     * @exception PersistenceStateException thrown if the service has not been
     * opened or if the client is already registered
     */
    public static synchronized void register(PersistenceClient client, String clientName) throws PersistenceStateException {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		  DEBUG_LEVEL,
                 "register(): "+clientName+", "+client);
        }

        // Hashtable.put returns the previous name, so a duplicate registration still replaces the
        // stored name before the exception is thrown.
        if(owner == null)
            stateException(OUT_OF_STATE_REGISTER_ERROR);
        else if(registeredClients.put(client, clientName) != null)
            stateException(Util.format(ALREADY_REGISTERED_ERROR, new Object[] {client, clientName}));
    }
    
    /**
     * Used by participating clients to get the data they
     * have previously registered to persist
     */
    public static synchronized PersistenceHash getClientData(PersistenceClient client) {
        // fatalStateException exits the JVM with status 255 rather than returning, so the code
        // below only runs once the service is open.
        if(owner == null)
            fatalStateException(OUT_OF_STATE_GET_DATA_ERROR);
        
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		  DEBUG_LEVEL,
                 "getClientData(): getting data for "+client);
        }

        // Returns null both for an unregistered client and for a registered name with no data
        // restored from the previous session.
        String clientName = (String) registeredClients.get(client);
        PersistenceHash returnHash = null;
        
        if(clientName != null)
            returnHash = (PersistenceHash) clientData.get(clientName);
        
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		  DEBUG_LEVEL,
                 "getClientData(): returning "+returnHash);
        }
        
        return returnHash;
    }
    
    /**
     * Should only be called by the program owner prior to doing anything
     * with the PersistenceService
     */
 
    public static synchronized void open(Object service_owner) {
        // Refuses a second open so stored data is never read twice into clientData.
        if(owner != null)  // service is already open
            fatalStateException(OUT_OF_STATE_OPEN_ERROR);

        // initialize() runs before owner is set, so register() and getClientData() still see the
        // service as closed while stored data is loaded.
        initialize(service_owner);
        owner = service_owner;
    }

    /**
     * call this from your application shutdown method to store the
     * state of your application so that it can be restored in the next
     * execution
     */
    public static synchronized void close() {
        if(owner == null)
            fatalStateException(OUT_OF_STATE_CLOSE_ERROR);

        try {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		      DEBUG_LEVEL,
                     "close(): persistenceFile = "+persistenceFile);
            }

            OutputStream out = persistenceFile.getOutputStream();
            
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		      DEBUG_LEVEL,
                     "close(): got FileOutputStream "+out);
            }
	    // The stream is a sequence of alternating name and PersistenceHash objects with no count,
	    // which is why initialize() reads pairs until the stream ends.
	    ObjectOutputStream os = new ObjectOutputStream(out);

            try {
                Enumeration   keys;
                PersistenceClient client;
                
                for (keys = registeredClients.keys(); keys.hasMoreElements();) {
                    client = (PersistenceClient) keys.nextElement();
                    String clientName = (String) registeredClients.get(client);
                    
                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		              DEBUG_LEVEL,
                             "close(): client name "+clientName);
                    }

                    // Each client supplies fresh data at close; what it returns replaces whatever
                    // was restored for that name.
                    PersistenceHash hash = client.getPersistentObjects();


                    os.writeObject(clientName);
                    os.writeObject(hash);
		    
                    // Removing the name here keeps the second loop from writing the same name
                    // twice.
                    clientData.remove(clientName);
                }
                
                // write out any clientdata that no clients registered to take - we don't
                // want to wipe out info we inherited on startup that a client didn't
                // register to collect

                for (keys = clientData.keys(); keys.hasMoreElements();) {
		    String key = (String)keys.nextElement();
                    PersistenceHash hash = (PersistenceHash) clientData.get(key);
                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		              DEBUG_LEVEL,
                             "close(): writing back old data");
                        Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		              DEBUG_LEVEL,
                             "close(): old data key "+key);
                        Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		              DEBUG_LEVEL,
                             "close(): old data value "+hash);
                    }

		    os.writeObject(key);
		    os.writeObject(hash);
                }
                // The map is emptied only after every pair was written; an IOException or
                // NullPointerException skips this, but the streams are still flushed and closed
                // below.
                clientData.clear();
            }
            catch(IOException e) {
                System.out.println("io exception writing state: "+e);
            }
            catch(NullPointerException e) {
                System.out.println("null pointer exception caught in PersistenceService.close(): "+e);
                e.printStackTrace(System.out);
            }
            // Closing the object stream also closes the underlying stream on normal completion;
            // the extra out.close() is harmless after that.
            os.flush();
            os.close();
            out.flush();
            out.close();
        }
        catch(IOException e) {
            System.out.println("io exception creating stream: "+e);
        }
    }
    
    private static synchronized void initialize(Object service_owner) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		  DEBUG_LEVEL,
                 "initialize(): "+service_owner);
        }

        try {
            persistenceFile = new PersistenceFile(service_owner);
	    InputStream is = persistenceFile.getInputStream();
	    ObjectInputStream oi = new ObjectInputStream(is);

            String clientName;
            PersistenceHash hash;


            try {

                // Reading stops only through an exception; end of stream arrives as an
                // IOException, which is caught by the outer handler and so also skips the close
                // calls below.
                while(true) {
                    clientName = (String) oi.readObject();

                    if (Debug.doDebug(DEBUG_LEVEL)) {
                        Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		              DEBUG_LEVEL,
                             "initialize(): clientName "+clientName);
                    }

                    hash = (PersistenceHash) oi.readObject();
                    // A later pair with the same name overwrites an earlier one.
                    clientData.put(clientName, hash);
                }
            }
            catch(ClassNotFoundException e) {
                // Any bad entry discards all restored data, so clients start from defaults rather
                // than with a partial set.
                clientData.clear();
                System.out.println("PersistenceService.initialize(): class not found: "+e);
            }
            catch(ClassCastException e) {
                clientData.clear();
                System.out.println("PersistenceService.initialize(): class cast exception: "+e);
                e.printStackTrace(System.out);
            }
            catch(NullPointerException e) {
                clientData.clear();
                System.out.println("PersistenceService.initialize(): null pointer exception: "+e);
                e.printStackTrace(System.out);
            }

            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println( persistenceServiceClass != null ?  persistenceServiceClass : (persistenceServiceClass = loadClass("vrts.common.utilities.PersistenceService")),
		      DEBUG_LEVEL,
                     "initialize(): clientData "+clientData);
            }
            
            oi.close();
            is.close();
        }
        catch(IOException e) {
            // no stored state could be read (or the end of it was reached);
            // nothing more to restore
        }
        
    }
    
    /**
     * Turns a state error into a stack trace and process exit with status 255; callers never see
     * the exception.
     */
    private static void fatalStateException(String message) {
        try {
            stateException(message);
        }
        catch(Exception e) {
            e.printStackTrace();
            System.exit(255);
        }
    }
    
    private static void stateException(String message) throws PersistenceStateException {
        throw new PersistenceStateException(message);
    }

    /**
     * A missing class is rethrown as an Error so the debug expressions need no checked-exception
     * handling.
     */
    static Class loadClass( String name ) {
	  try {
	      return Class.forName( name );
	  }
	    catch( ClassNotFoundException ce ) {
		  throw new NoClassDefFoundError( ce.getMessage() );
	    }
    }

}
