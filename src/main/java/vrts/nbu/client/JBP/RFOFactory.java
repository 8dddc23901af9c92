/*
 * Parses space-separated backup file-list records into restore tree objects. processFileList
 * splits each record into 18 leading fields and a path name, decides file or directory, and builds
 * a file, directory or Exchange-specific object that hangs under a DirectoryDateObject for the
 * browsed path. Objects are held in Hashtables keyed by the CollationKey of a path, and a repeated
 * key is merged with addVersion. When browsing the root with filtering on, network and registry
 * records fill separate tables, and getNetworkList and getRegistryList drain those tables
 * afterwards. getViceps reuses the same record parsing to list vicep names.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.VectorSorter;
import vrts.nbu.NBUConstants;

/**
 * Builds RestoreInfoObject entries from raw file list records and keeps them
 * in Hashtables keyed by the collation key of each path name.
 * This allows retrieval of RestoreInfoObject by the relative path name,
 * saving the caller from having to walk the directory tree.
 */
public class RFOFactory implements ClientConstants 
{
    /**
     * S_IFMT masks the file-type bits of the mode field, and a result equal to S_IFDIR marks a
     * directory, as in POSIX stat modes.
     */
    private static final int S_IFMT = 61440;
    private static final int S_IFDIR = 16384;
    private static final int S_IREAD = 256;
    private static final String unixFileSep = "/";
    /**
     * Default-locale collator whose CollationKeys serve as hash keys for path lookup and, through
     * setKey, as sort keys for the returned arrays.
     */
    private static final Collator m_collator = Collator.getInstance();
    private Hashtable pathRIO;
    /**
     * A record needs at least this many space-separated tokens: 18 fixed fields followed by the
     * path name, which may itself contain spaces.
     */
    private static int TOKENS_EXPECTED = 19;
    private static CollationKey dotKey = m_collator.getCollationKey(".");
    private static final String EXCHANGE_SERVER_PATH = "/Microsoft Exchange Server/";
    private static final String EXCHANGE_MAILBOXES_PATH = "/Microsoft Exchange Mailboxes/";
    private static final String EXCHANGE_DIRECTORY_PATH = "/Microsoft Exchange Server/Directory/";
    private static final String EXCHANGE_INFO_STORE_PATH = "/Microsoft Exchange Server/Information Store/";
    private static final String LOTUS_TRANS_LOGS = "/Transaction Logs/";
    private static final String EXCHANGE_2000_SERVER_PATH = "/Microsoft Information Store/";

    /**
     * Network-share and registry tables are non-null only after processFileList ran with myPath
     * "/", filterObjects true and filterFlag -1, and each is set to null once its list is taken.
     */
    Hashtable networkRFO;
    Hashtable registryRFO;
    /**
     * Holds all other records of the current processFileList call; pathRIO points at whichever of
     * the three tables receives the current record.
     */
    Hashtable regularRFO;
    
//-----------------------------------------------------------------------------
//    getViceps
//-----------------------------------------------------------------------------
    public String [] getViceps(String [] fileList, String suffix) {
	String name;
	Vector vicepVector = new Vector(20);
	StringTokenizer st;
	String [] tempArr = null;
	String fttok;

	for (int x = 0; x < fileList.length; x++) {
	    //parse the input
	    name = fileList[x];
	    st = new StringTokenizer(name, " ");
	    if (st.countTokens() >= TOKENS_EXPECTED) {
		tempArr = new String [st.countTokens()];
		for (int t = 0; t < TOKENS_EXPECTED - 1; t++) {
		    tempArr[t] = st.nextToken();
		}
		// nextToken("") with an empty delimiter set returns the rest of the line, including the
		// space before the name, so substring(1) drops that space and spaces inside the name
		// survive.
		name = st.nextToken("").substring(1);
		//trim name to the recorded path length
		fttok = tempArr[RestoreInfoObject.PATHLEN_FIELD];
		int ftlen = Integer.parseInt(fttok);
		// Keeps the first ftlen+1 characters; with ftlen 4, "/abc/ xyz" becomes "/abc/".
		if (name.length() > ftlen) {
		    name = name.substring(0, ftlen+1);
		}
		//determine isDir
		long permissions = Long.parseLong(tempArr[RestoreInfoObject.MODE_FIELD]);
		
		boolean isDir = false;
		
		if ((permissions & S_IFMT) == S_IFDIR) {
		    isDir = true;
		}
		else {
                    //a trailing '/' also marks a directory
                    if ((name.toLowerCase()).endsWith("/")) {
                        isDir = true;
                    }
                }
         	if (isDir) {
		
                    //check for vicep
                    int vicep = name.indexOf("vicep");
                    if (vicep != -1) {

                        // The search for suffix starts at "vicep", so an earlier occurrence of
                        // suffix is ignored.
                        int endofVICEP = name.indexOf(suffix, vicep);
                        if (endofVICEP != -1) {
                            VectorSorter.addSortedElement(vicepVector, name.substring(vicep, endofVICEP), true, false);
                        }
                    }
		}
	    }
	}//for (int x = 0; x < fileList.length; x++) {

	vicepVector.trimToSize();
	String[] returnList = new String[vicepVector.size()];
	vicepVector.copyInto(returnList);
	return returnList;
    }

    /**
        Return array of RestoreInfoObject objects (files or directories).
        The elements are those after (and including) myPath argument.
    */
    public RestoreInfoObject [] processFileList(String [] fileList,
            String fileSeparator, String myPath, int clientType,
            boolean filterObjects, int filterFlag) {

        // Each record is routed to a table, turned into one object and stored under the collation
        // key of its name; only regularRFO is returned. Every processed entry of fileList is set
        // to null, so the caller's array is emptied by the call.
        String name;
	StringTokenizer st;
	String [] tempArr = null;
        CollationKey myType = null;

	regularRFO = new Hashtable(89);
        pathRIO = regularRFO;

        //records of client type 22 are filtered by myPath and their prefix is cut to the vicep part
        boolean filterByInfoField = (clientType == NBUConstants.CT_AFS);
        // Reset on every call, so getNetworkList and getRegistryList never read tables left from
        // an earlier call.
        networkRFO = null;
        registryRFO = null;
        
        // The separate tables exist only when browsing "/" with filtering on and no single
        // category chosen; otherwise every record goes to regularRFO.
        if(myPath.equals("/") && filterObjects && filterFlag == -1) {
            networkRFO = new Hashtable(89);
            registryRFO = new Hashtable(89);
        }
        
        // With an empty myPath, the non-matching branch builds no DirectoryDateObject for the
        // browsed path, and names keep their parsed form.
        boolean rootPath = myPath.length() == 0 ? true : false;
        CollationKey myPathKey = m_collator.getCollationKey(myPath);

        DirectoryDateObject myPathRFO = null;

        
        for (int x = 0; x < fileList.length; x++) {
            
            //parse the input
            name = fileList[x];
            
            st = new StringTokenizer(name, " ");
            if (st.countTokens() >= TOKENS_EXPECTED) {
                
                tempArr = new String [st.countTokens()];
                String tok;

                for (int t = 0; t < TOKENS_EXPECTED - 1; t++) {
                    tok = st.nextToken();
                    tempArr[t] = tok;
                }

                name = st.nextToken("");
                name = name.substring(1);

                //trim name to the recorded path length
                String fttok = tempArr[RestoreInfoObject.PATHLEN_FIELD];
                int ftlen = Integer.parseInt(fttok);

                if (name.length() > ftlen) {
                    name = name.substring(0, ftlen+1);
                }
            
            //Discard records that don't apply.
            if(filterFlag != -1) {
                // filterFlag 1 drops network-share names (a slash then two backslashes) and the
                // HKEY_USERS and HKEY_LOCAL_MACHINE hives, 2 keeps only network-share names, and 4
                // keeps only registry names; any other value keeps everything.
                switch (filterFlag) {
                    case 1:
                        if (name.startsWith("/\\\\")
                                || name.startsWith("/HKEY_USERS/")
                                || name.startsWith("/HKEY_LOCAL_MACHINE/")) {
                            continue;
                        }
                        break;
                    case 2:
                        if (!name.startsWith("/\\\\")) {
                            continue;
                        }
                        break;
                    case 4:
                        if (!name.startsWith("/HKEY_USERS/")
                                && !name.startsWith("/HKEY_LOCAL_MACHINE/")) {
                            continue;
                        }
                        break;
                }
            } else if(networkRFO != null) {
                    if (name.startsWith("/HKEY_USERS/")
                            || name.startsWith("/HKEY_LOCAL_MACHINE/")) {
                        pathRIO = registryRFO;
                    } else if (name.startsWith("/\\\\")) {
                        pathRIO = networkRFO;
                    } else {
                        pathRIO = regularRFO;
                    }
            }

            //a directory is marked by its mode bits or by a trailing '/'
	    boolean isDir = false;
            long permissions = Long.parseLong(tempArr[RestoreInfoObject.MODE_FIELD]);
            if ((permissions & S_IFMT) == S_IFDIR) {
                isDir = true;
            } else {
                isDir = name.endsWith("/") ? true : false;
            }

                // The test is a plain string prefix, so a myPath of "/a" also admits "/ab/...".
                if (filterByInfoField && !name.startsWith(myPath)) {
                    continue;
                }

                String prefix = "";
                String token = "";
                RestoreInfoObject curRFO = null;

                // The browsed path's own record becomes the "." entry. A later record for it with
                // the same backup date is skipped, while a different date replaces myPathRFO, so
                // later children hang under the most recently read one.
                if (name.equals(myPath)) {
                    token = ".";
                    
                    if (myPathRFO != null) { //Collate same dates together
                        DirectoryDateObject cand = new DirectoryDateObject(tempArr, token, name);
                        if (cand.m_rawBackedUp.equals(myPathRFO.m_rawBackedUp)) {
                            //Just skip it, it's same date as previous
                            continue; //next record
                        }
                        else {
                            myPathRFO = cand;
                        }
                    } else {
                        myPathRFO = new DirectoryDateObject(tempArr, token, name);
                        myPathRFO.setKey(dotKey);
                    }

                    curRFO = myPathRFO;
                } else {
                    // For a directory, the trailing separator is stepped over before searching.
                    // For "/usr/lib/" (length 9), lastIndex is 7 and lastIndexOf("/", 7) is 4,
                    // giving token "lib" and prefix "/usr/"; without any separator, both stay "".
                    int lastIndex = name.length() - 1;
                    if (isDir) {
                        lastIndex--;
                    }

                    int fileSep = name.lastIndexOf(fileSeparator, lastIndex);
                    if (fileSep != -1) {
                        token = name.substring(fileSep + 1, lastIndex + 1);
                        prefix = name.substring(0, fileSep + 1);
                    }

		    if (filterByInfoField) {
			int viceP = prefix.indexOf("vicep");
			// The cut starts at the separator before "vicep": "/afs/cell/vicepa/d/" has "vicep" at
			// index 10 and becomes "/vicepa/d/".
			prefix = prefix.substring(viceP - 1); //drop / before vicep in prefix
		    }

                    //If this file/folder augment another, then merge versions...and use newest info record.
                    if (!rootPath) {
                        // A child whose BTIME_FIELD differs from the current myPathRFO's backup
                        // time starts a new version of the browsed path built from the child's
                        // fields. That version is stored under myPathKey and merged by addVersion
                        // with any entry already there.
                        boolean addNewVersion = false;
                        if (myPathRFO == null) {
                            myPathRFO = new DirectoryDateObject(tempArr, ".", myPath);
                            addNewVersion = true;
                        } else {
                            if (!tempArr[RestoreInfoObject.BTIME_FIELD].equals(
                                    myPathRFO.m_rawBackedUp.toString())) {
                                //Use this instead
                                myPathRFO = new DirectoryDateObject(tempArr, ".", myPath);
                                addNewVersion = true;
                            }
                        }

                        if (addNewVersion) {
                            RestoreInfoObject myPathAlternate = (RestoreInfoObject) pathRIO.get(
                                    myPathKey);
                            if (myPathAlternate == null) {
                                myPathRFO.setKey(dotKey); //sort to top
                                pathRIO.put(myPathKey, myPathRFO);
                            } else {
                                pathRIO.put(myPathKey, myPathRFO.addVersion(
                                        myPathAlternate));
                            }
                        }
                    }//!rootPath

                    if (isDir) {

			if (clientType == NBUConstants.CT_EXCHANGE) { //Exchange client
			    curRFO = new ExchangeDirectoryObject(tempArr,
								 token, prefix, myPathRFO);
                        }
                        else {
			    curRFO = new RestoreDirectoryObject(tempArr,
								token, prefix, myPathRFO);
			}
			// The Lotus transaction-log folder gets m_transLog and showNoModified, and the
			// drive-type and Exchange settings below are skipped for it.
			if(clientType == NBUConstants.CT_LOTUS_NOTES && name.equals(LOTUS_TRANS_LOGS)) {
			    ((RestoreDirectoryObject)curRFO).m_transLog = true;
			    ((RestoreDirectoryObject)curRFO).showNoModified();
			} else
                        if(!filterObjects) {
                            ((RestoreDirectoryObject) curRFO).setDriveType(-1);
                        } else if (clientType == NBUConstants.CT_EXCHANGE) {
                            // Exchange flags come from exact path matches: the server, directory
                            // and information-store roots; the mailboxes root, a mailbox directly
                            // under it (prefix equals the root) and any deeper folder; and, under
                            // the 2000 store, the root and its direct children.
                            if (name.startsWith(EXCHANGE_SERVER_PATH)) {
                                if (name.equals(EXCHANGE_SERVER_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeServer = true;
                                } else if (name.equals(EXCHANGE_DIRECTORY_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeDirectory = true;
                                } else if (name.equals(EXCHANGE_INFO_STORE_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeInfo = true;
                                }
                            } else if (name.startsWith(EXCHANGE_MAILBOXES_PATH)) {
                                if (name.equals(EXCHANGE_MAILBOXES_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeMailboxes = true;
                                    ((ExchangeDirectoryObject)curRFO).showNoModified();
                                } else if (prefix.equals(EXCHANGE_MAILBOXES_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeUsers = true;
                                    ((ExchangeDirectoryObject)curRFO).showNoModified();
                                } else {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeFolders = true;
                                    ((ExchangeDirectoryObject)curRFO).setDriveType(10);
                                }
                            } else if (name.startsWith(EXCHANGE_2000_SERVER_PATH)){
                                ((ExchangeDirectoryObject)curRFO).m_Exchange2000 = true;
                                if (name.equals(EXCHANGE_2000_SERVER_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeServer = true;
                                } else if (prefix.equals(EXCHANGE_2000_SERVER_PATH)) {
                                    ((ExchangeDirectoryObject)curRFO).m_ExchangeFolders = true;
                                    ((ExchangeDirectoryObject)curRFO).setDriveType(11);
                                }
                            }
                        }

                        //To replace original names with pathnames
                        if (!rootPath) {
                            // Below a non-empty myPath, the hash key becomes getFileName() rather
                            // than the record path, with "/" appended for directories; files do
                            // the same below.
                            name = curRFO.getFileName() + "/";
                        }
                    } else {
			if (clientType == NBUConstants.CT_EXCHANGE) { //Exchange client
			    curRFO = new ExchangeMessageObject(tempArr,
							       token, prefix, myPathRFO);
			    //To replace original names with pathnames
			    if (!rootPath) {
				name = curRFO.getFileName();
			    }
                            
			}
                        else {
			    curRFO = new RestoreFileObject(tempArr, token,
							   prefix, myPathRFO);
			    //To replace original names with pathnames
			    if (!rootPath) {
				name = curRFO.getFileName();
			    }
			}

                    }

                    // Attaches each child to the browsed path's current DirectoryDateObject when
                    // one exists.
                    if (myPathRFO != null) {
                        myPathRFO.addElement(curRFO);
                    }
                }

                // A repeated key, such as the same path in several backups, keeps a single entry:
                // addVersion merges the new object with the stored one, and its result replaces
                // the stored object. setKey is called only for the first occurrence.
                myType = m_collator.getCollationKey(name);

                RestoreInfoObject oldRFO = (RestoreInfoObject) pathRIO.get(myType);
                if (oldRFO == null) { //If not collision, then add.
                    curRFO.setKey(m_collator.getCollationKey(token));
                    pathRIO.put(myType, curRFO);
                }
                else {
                    pathRIO.put(myType, curRFO.addVersion(oldRFO));
                }
            }//if (st.countTokens() >= TOKENS_EXPECTED) {
	    fileList[x] = null;
        }//for x        

        //Package up hashtable results into Vector
        Vector res = new Vector(regularRFO.size());
        // Only regularRFO is packaged here; records routed to networkRFO or registryRFO wait for
        // getNetworkList and getRegistryList.
        Enumeration allRFO = regularRFO.elements();
        RestoreInfoObject el;

        while(allRFO.hasMoreElements()) {
            el = (RestoreInfoObject)allRFO.nextElement();
            VectorSorter.addSortedElementByKey(res, el, true, true);
        }

        res.trimToSize();

        RestoreInfoObject [] returnList = new RestoreInfoObject[res.size()];
        res.copyInto(returnList);

        pathRIO = null;
        regularRFO = null;
        
        return returnList;
    }

    /**
     * Returns the network-share records of the last processFileList call, sorted the same way as
     * its main result. Requires that networkRFO was created (myPath "/", filterObjects true,
     * filterFlag -1), and works once per processFileList call because the table is nulled
     * afterwards.
     */
    public RestoreInfoObject [] getNetworkList() {
        Vector res = new Vector(networkRFO.size());
        Enumeration allRFO = networkRFO.elements();
        RestoreInfoObject el;

        while(allRFO.hasMoreElements()) {
            el = (RestoreInfoObject)allRFO.nextElement();
            VectorSorter.addSortedElementByKey(res, el, true, true);
        }

        res.trimToSize();

        RestoreInfoObject [] returnList = new RestoreInfoObject[res.size()];
        res.copyInto(returnList);

        networkRFO = null;

        return returnList;

    }//getNetworkList

    /**
     * Registry counterpart of getNetworkList, with the same precondition and the same one-call
     * limit, since registryRFO is nulled at the end.
     */
    public RestoreInfoObject [] getRegistryList() {
        Vector res = new Vector(registryRFO.size());
        Enumeration allRFO = registryRFO.elements();
        RestoreInfoObject el;

        while(allRFO.hasMoreElements()) {
            el = (RestoreInfoObject)allRFO.nextElement();
            VectorSorter.addSortedElementByKey(res, el, true, true);
        }

        res.trimToSize();

        RestoreInfoObject [] returnList = new RestoreInfoObject[res.size()];
        res.copyInto(returnList);

        registryRFO = null;

        return returnList;

    }//getRegistryList
}
