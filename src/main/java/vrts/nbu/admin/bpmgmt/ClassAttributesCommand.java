/*
 * Builds the bpclinfo -l command for the policy in className and parses its keyed output lines
 * into an AttributesNode. processResults walks the result lines and hands a KEY line straight to
 * processKEY. It files every other keyed line in a table by its key, and processINFO, processRES
 * and processPOOL then each read their line from that table and call setters on the node. A
 * missing or malformed INFO, RES or POOL line raises CommandOutputException, and INFO is checked
 * first, so a bad INFO line stops the parse before RES or POOL is read.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Hashtable;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * bpclinfo -l command.  Gets policy attribute information.
 * This doesn't return a Vector of String.
 * Instead the output is handled by processResults(), which sorts the
 * keyed lines of the output into the policy attributes.
 */
public class ClassAttributesCommand extends ClassCommand {
        
	/** 
	 * bitfield of debug constants that will turn on debug output.
	 */ 
	public static int DEBUG_LEVEL = 8;

    /**
     * The constructor replaces this with the quoted full path, so every line built by getCommand
     * carries binDir.
     */
    public String COMMAND = "bpclinfo";

    // accepted numbers of elements in the INFO line
    static final int[] numberOfInfoElements = { 17, 18 };

    /**
     * Positions within the INFO line's elements that processINFO reads; positions not listed here
     * are not read.
     */
    static int I_CLASS_TYPE = 0;
    static int I_NFS = 1;
    static int I_COMPRESSION = 2;
    static int I_PRIORITY = 3;
	static int I_ENCRYPT = 5;
	static int I_DISASTER_RECOVERY = 6;
    static int I_MAX_JOBS_PER_CLASS = 7;
    static int I_CROSS_MT_PTS = 8;
    static int I_ACTIVE = 10;
    static int I_TIR = 11;
    static int I_BLOCK_INC = 12;
	static int I_IFRR = 14;
    static int I_CONCURRENT_DS = 15;

    /**
     * @param binDir The path to NetBackup binary files.
     */
    public ClassAttributesCommand(String binDir) {
        // Quoting binDir together with the program name keeps a path that contains spaces as one
        // shell word.
        COMMAND = new StringBuffer().append("\"").append(binDir)
				.append(COMMAND).append("\"").toString();
    }

    /**
     * Command assumes that policy name is in ClassCommand.className
     */
    public String getCommand(ServerRequest pRequest) {
        return new StringBuffer().append(COMMAND).append(" ").append(
			Util.getShellSafeString(className, pRequest.getPC()))
				.append(" -l").toString();
    }

    /**
     * Always null: this command's output is consumed by processResults rather than enumerated as
     * strings.
     */
    public Enumeration getResults() {
        return null;
    }

    /**
	* The results require a little "unrolling" in order to handle.
     */
    public void processResults( AttributesNode pNode )
				throws CommandOutputException {
        Hashtable resultsData = new Hashtable();
        // Null and empty lines are skipped, and a later line with the same key replaces an earlier
        // one in the table.
        for ( int i = 0; i < result.length; i++ ) {
            if ((result[i] != null) && (!result[i].equals(""))) {
                KeyedString newLine = new KeyedString( result[i] );
                String key = newLine.getKey();
				// KEY goes to the node at once; every other key waits in the table until all lines
				// have been read.
				if (key.equals( "KEY" )) {
                    processKEY( newLine.getValue(), pNode );
				}
                else { // "RES", "POOL", "INFO"
                    resultsData.put( key, new IndexedString(newLine.getValue()) );
					if (Debug.doDebug(DEBUG_LEVEL)) {
						debugPrintln(DEBUG_LEVEL,
								new StringBuffer().append(
								"processResults(): added key ")
								.append(key).toString());
					}
				}
                
			} // (result[i] != null)
        }
        // get the RES, POOL, and INFO information and put it in pNode
        processINFO( resultsData, pNode );
        // RES and POOL are only reached if processINFO did not throw.
        processRES( resultsData, pNode );
        processPOOL( resultsData, pNode );
    }

    private void processKEY( String pData, AttributesNode pNode )
			throws CommandOutputException {
        if ( pData != null ) {
			// "*NULL*" means that no keyword phrase is set.
			if (pData.equals("*NULL*")) {
				pData = null;
			}
            // store the information in the node.  The keyword phrase
			// may be set to null here.
            pNode.setKeywordPhrase( pData );
		}
        else {
            // A null value is treated as missing KEY data and fails the parse.
            throwCommandOutputException(
				new StringBuffer().append("No KEY data in output of ")
					.append(COMMAND).append(" command").toString());
		}
    }

    private void processINFO( Hashtable pHash, AttributesNode pNode )
		throws CommandOutputException {
        IndexedString info = (IndexedString)pHash.get( "INFO" );
        if (info != null) {
			// i ends at the index of the first accepted length, or at numberOfInfoElements.length
			// when none matches; for example, 18 elements stop the loop at 1, while 16 elements
			// run it to 2 and throw below.
			int i = 0;
			for ( ; i < numberOfInfoElements.length; i++) {
				if (info.getNumberOfElements() == numberOfInfoElements[i]) {
					break;
				}
			}
			if (i >= numberOfInfoElements.length) {
				throwCommandOutputException(
					new StringBuffer().append(
						"Unexpected output from ").append(COMMAND)
							.append(" command: ").append(info.getString())
								.toString());
			}
			else {
				// Setter failures are rethrown with the command name, and a NumberFormatException
				// from a non-numeric field also becomes a CommandOutputException, so callers see
				// one exception type.
				try {
					if (i >= 0) {
						pNode.setClassTypeFromIntString(
							info.getStringAtIndex( I_CLASS_TYPE ));
						pNode.setFollowNFSMounts(
							info.getStringAtIndex( I_NFS ));
						pNode.setCompression(
							info.getStringAtIndex( I_COMPRESSION ));
						pNode.setPriorityFromIntString(
							info.getStringAtIndex( I_PRIORITY ));
						pNode.setEncryption(
							info.getStringAtIndex( I_ENCRYPT ));
						pNode.setDisasterRecovery(
							info.getStringAtIndex( I_DISASTER_RECOVERY ));
						pNode.setMaxJobsPerClassFromIntString(
							info.getStringAtIndex( I_MAX_JOBS_PER_CLASS ));
						pNode.setCrossMountPoints(
							info.getStringAtIndex( I_CROSS_MT_PTS ));
						pNode.setActive(
							info.getStringAtIndex( I_ACTIVE ));
						pNode.setTrueImageRecovery(
							info.getStringAtIndex( I_TIR ));
						pNode.setBlockLevelIncr(
							info.getStringAtIndex( I_BLOCK_INC ));
						pNode.setIfrfr(
							info.getStringAtIndex( I_IFRR ));
						pNode.setConcurrentDataStreams(
							info.getStringAtIndex( I_CONCURRENT_DS ));
					}
				} catch (CommandOutputException cioe) {
					String errMessage = cioe.getMessage();
					throwCommandOutputException(
						new StringBuffer().append(
							"Incorrect output from ").append(COMMAND)
								.append(" command: ").append(errMessage)
									.toString());
				} catch (NumberFormatException nfe) {
					// a non-numeric value where a number is expected
					throwCommandOutputException(
						new StringBuffer().append(
							"Unexpected output from ").append(COMMAND)
								.append(" command caused NumberFormatException: ")
									.append(info.getString())
										.toString());
				}
			}
		} // info != null
        else {
			// A missing INFO line fails the whole parse even when RES and POOL lines are present.
			throwCommandOutputException(
				new StringBuffer().append("No INFO keyword in output of ")
					.append(COMMAND).append(" command").toString());
		}
    }
    
    private void processRES( Hashtable pHash, AttributesNode pNode )
			throws CommandOutputException {
        IndexedString res = (IndexedString)pHash.get( "RES" );
        if ( res != null ) {
            // Only exactly ten elements are accepted, and only the first is used as the storage
            // unit; *NULL* leaves the node with no storage unit.
            if ( res.getNumberOfElements() == 10 ) {
                String value = res.getStringAtIndex( 0 );
				if (value.equals("*NULL*")) {
					value = null;
				}
                pNode.setStorageUnit( value );
            }
            else { // Error case... this should never happen!
                throwCommandOutputException(
					new StringBuffer().append(
						"Unexpected output from ").append(COMMAND)
							.append(" command: ").append(res.getString())
								.toString());
            }
        }
        else {
			throwCommandOutputException(
				new StringBuffer().append("No RES keyword in output of ")
					.append(COMMAND).append(" command").toString());
		}
    }
    
    private void processPOOL( Hashtable pHash, AttributesNode pNode )
			throws CommandOutputException {
        IndexedString pool = (IndexedString)pHash.get( "POOL" );
        if ( pool != null ) {
            // The same ten-element rule as RES applies; the first element becomes the volume pool,
            // and *NULL* is stored as null.
            if ( pool.getNumberOfElements() == 10 ) {
                String value= pool.getStringAtIndex( 0 );
				if (value.equals("*NULL*")) {
					value = null;
				}
                pNode.setVolumePool( value );
            }
            else { // Error case... this should never happen!
                throwCommandOutputException(
					new StringBuffer().append(
						"Unexpected output from ").append(COMMAND)
							.append(" command: ").append(pool.getString())
								.toString());
            }
        }
        else {
			throwCommandOutputException(
				new StringBuffer().append("No POOL keyword in output of ")
					.append(COMMAND).append(" command").toString());
		}
    }

    /**
     * Recognizes the output lines of this command by their keywords.
     */
    public boolean isCommandOutputLine(String pLine) {
         // Only lines beginning with INFO, KEY, RES, POOL, BCMD or RCMD count as output of this
         // command; because startsWith is used, longer words that share those prefixes also match.
         if (pLine.startsWith( "INFO" )) { return true; }
        else if (pLine.startsWith( "KEY" )) { return true; }
        else if (pLine.startsWith( "RES" )) { return true; }
        else if (pLine.startsWith( "POOL" )) { return true; }
        else if ( pLine.startsWith( "BCMD" )) { return true; }
        else if ( pLine.startsWith( "RCMD" )) { return true; }
        else { return false; }
    }
}
