package vrts.nbu.client.JBP;

import java.util.StringTokenizer;

public class ImageListObject implements LocalizedConstants
{
	/**
	 * A line needs backup date, expire date, file count, size, compressed flag, schedule type, an
	 * unused token and class; any further text is the keyword phrase.
	 */
	private final static int MIN_TOKENS = 8;	// minimum number of expected tokens from server image list command

	private final static String[] SchedTypeArr = { vrts.nbu.LocalizedConstants.STST_Full_Backup,
		                                    vrts.nbu.LocalizedConstants.STST_Differential_Incremental_Backup,
		                                    vrts.nbu.LocalizedConstants.STST_User_Backup,
		                                    vrts.nbu.LocalizedConstants.STST_User_Archive,
											vrts.nbu.LocalizedConstants.STST_Cumulative_Incremental_Backup };

	private final static String[] YesNoArr = { vrts.LocalizedConstants.LB_No, vrts.LocalizedConstants.LB_Yes };

	Long m_rawBackupDate, m_rawExpireDate;
	Integer m_numFiles, m_sizeInKBs;
	String m_compressed, m_schedType, m_className, m_keywordPhrase;
	boolean m_valid = false;

	public ImageListObject( String tokensFromServer )
	{
		int i;

		// split the server's image list response into its component tokens		
		StringTokenizer st = new StringTokenizer( tokensFromServer );

		// if we didn't get the required number or more of tokens, get out
		int numTokens = st.countTokens();
		// With too few tokens every field stays null and m_valid stays false.
		if ( numTokens < MIN_TOKENS ) return;

		m_rawBackupDate = new Long( st.nextToken() );
		m_rawExpireDate = new Long( st.nextToken() );
		m_numFiles = new Integer( st.nextToken() );
		m_sizeInKBs = new Integer( st.nextToken() );
		// Must be 0 or 1, otherwise indexing YesNoArr throws; tokens that aren't numbers throw
		// NumberFormatException.
		i = Integer.parseInt( st.nextToken() );	// index into the localized Yes/No strings
		m_compressed = YesNoArr[i];
		i = Integer.parseInt( st.nextToken() );
		// Must be 0 to 4, the range of SchedTypeArr.
		m_schedType = SchedTypeArr[i];
		st.nextToken();	// skip the next token, not used
		m_className = st.nextToken();
		if ( numTokens > MIN_TOKENS )
		{
			// An empty delimiter set returns the rest of the line, so a phrase keeps its inner
			// spaces; for "a b" after the class, this yields " a b", and the leading separator is
			// dropped next.
			m_keywordPhrase = st.nextToken("");
			m_keywordPhrase = m_keywordPhrase.substring(1);	// remove space character at beginning
		}

		m_valid = true;
	}

}
