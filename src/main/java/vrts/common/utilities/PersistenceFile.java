package vrts.common.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/******************************************************************************
 * Class supplies a <b>File</b> object to the PersistenceService that is used
 * in writing persistent objects to stable storage.<p>
 *
 * Property "vrts.common.utilities.USER_HOME" can be used to change the root
 * directory of PersistenceFile directory tree.<p>
 *
 * PersistenceFile creates the following directory structure under the value
 * supplied to USER_HOME: <p>
 *
 * <pre><code>
 *	 [USER_HOME]/.nbjava/vrts.common.utilities.PersistenceService/[client_pkg]/settings
 * </code></pre>
 *
 * where [client_pkg] is the class name of the object that's using the
 * persistence service (the <i>client</i>).
 * <p>
 *
 * @see         vrts.common.utilities.PersistenceService
 *
 *****************************************************************************
 */
public
class PersistenceFile
{
    private static final int DEBUG_LEVEL = 1;
    private Object owner;
    private File homeDir;
    private File persistenceDir;
    private File persistenceFile;

    private static String PERSISTENCE_ROOT_DIR = ".nbjava";
    private static String PERSISTENCE_DATA = "settings";

    /**
     * The root directory of the persistence tree.
     */
    private static String USER_HOME;
    static {
	// A non-empty override property replaces user.home; an empty one is ignored.
	USER_HOME = System.getProperty("user.home");
	String userHomeOverride;
	if ( (userHomeOverride =
	      System.getProperty("vrts.common.utilities.USER_HOME")) != null
	     && userHomeOverride.length() > 0 ) {
	    USER_HOME = userHomeOverride;
	}
    }

    /**
     * Construct object with the root home directory defined by the
     * "vrts.common.utilities.USER_HOME" property, and the client's class
     * name used to uniquely identify the persistent object tree.
     * @param owner the client (a Class, a name, or an instance) owning this
     *              persistence tree
     */
    public
    PersistenceFile( Object owner )
    {
        this( USER_HOME, owner );
    }

    /**
     * Construct object with a non-default root directory and the client's
     * class name to uniquely identify the persistent object tree.
     * @param root the root directory of the persistence tree
     * @param owner the client (a Class, a name, or an instance) owning this
     *              persistence tree
     */
    public
    PersistenceFile( String root, Object owner )
    {
        homeDir = new File( root );

        // If the root is missing or unreadable the constructor leaves persistenceDir and
        // persistenceFile null, so later stream requests fail.
        if ( !homeDir.exists() || !homeDir.canRead() ) {
            return;
        }

        // adjust owner
        String ownerName;
        // Owner may be a Class, a String name, or any instance, whose runtime class name is then
        // used; a null owner throws here.
        if ( owner instanceof Class ) {
            ownerName = ((Class)owner).getName();
        } else if ( owner instanceof String ) {
            ownerName = (String)owner;
        } else {
            ownerName = owner.getClass().getName();
        }

        persistenceDir = new File (
            homeDir,
            PERSISTENCE_ROOT_DIR +
                File.separator +
                PersistenceService.class.getName() +
                File.separator +
                ownerName
            );
        // The file is only resolved when the directory already exists; otherwise getOutputStream
        // resolves it after creating the directories.
        if (persistenceDir.exists() && persistenceDir.canRead()) {
            persistenceFile = getPersistenceFile();
        }
        // otherwise persistenceFile stays null and getOutputStream()
        // creates the directories and the file
    }

    private
    File getPersistenceFile()
    {
        return new File( persistenceDir, PERSISTENCE_DATA );
    }

    public
    InputStream getInputStream()
        throws IOException
    {
        InputStream persistenceInputStream = null;

        try {
            if ( !persistenceFile.exists() ) {
                throw new FileNotFoundException( "Persistence file doesn't exist" );
            }

            if ( !persistenceFile.canRead() ) {
                throw new IOException( "Can't read persistence file" );
            }

            if ( Debug.doDebug(DEBUG_LEVEL) ) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "getInputStream(): can read persistenceFile"
                    );
            }

            persistenceInputStream = new FileInputStream( persistenceFile );
        } catch (NullPointerException npe) {
           throw new FileNotFoundException( "Persistence file or parent directory doesn't exist");
        }
        return persistenceInputStream;
    }

    public
    OutputStream getOutputStream()
        throws IOException
    {
        FileOutputStream persistenceOutputStream = null;

        // A null homeDir cannot occur here, but a null persistenceDir from the early constructor
        // return makes the following line throw NullPointerException.
        if (!homeDir.exists() || !homeDir.canRead() || !homeDir.canWrite()) {
            throw new IOException(
                homeDir.getName() + " does not exist, or can't read from/write to directory"
                );
        }

        if ( !persistenceDir.exists() ) {
            // also creates intermediate directories
            if ( Debug.doDebug(DEBUG_LEVEL) ) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "getOutputStream(): making directories "  +
                        persistenceDir.getName()
                    );
            }
            // The mkdirs result is ignored; the exists and canWrite check below decides success.
            persistenceDir.mkdirs();
        }

        if (persistenceDir.exists() && persistenceDir.canWrite()) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(
                    this,
                    DEBUG_LEVEL,
                    "getOutputStream(): can write to " + persistenceDir.getName()
                    );
            }

            if ( persistenceFile == null ) {
                // the directory did not exist when this object was built
                persistenceFile = getPersistenceFile();
            }

            // Opening the stream truncates any existing settings file.
            persistenceOutputStream = new FileOutputStream( persistenceFile );
        } else {
            throw new IOException(
                persistenceDir.getName() +
                " does not exist, or can't write to directory"
                );
        }

        return persistenceOutputStream;
    }
}
