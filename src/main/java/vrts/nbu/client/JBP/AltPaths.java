package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;

import vrts.common.utilities.SortKey;

/**
* Holds a parameter for restoring at an alternate location
*/
public class AltPaths implements SortKey {

	/**
	* Path to restore
	*/
	public String m_restoreFrom;

	/**
	* Path to restore to
	*/
	public String m_restoreTo;
	
	/**
	* Key to use for sorting
	*/
	private CollationKey m_colKey;
	
	/*
	* Collator used to sort
	*/
	private static final Collator m_collator = Collator.getInstance();

	/**
	* Constructor.
	* @param fro		where to restore from
	* @param to			where to restore to
	*/
	public AltPaths(String fro, String to) {
		m_restoreFrom = fro;
		m_restoreTo = to;
		// The key is built once from the restore-from path, so changing m_restoreFrom later leaves
		// sorting on the old value.
		m_colKey = m_collator.getCollationKey(m_restoreFrom);
	}

	public CollationKey getKey() {
		return m_colKey;
	}

}
