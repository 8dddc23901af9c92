/*
 * Supplies CommonTable's shared table state for persistence.
 */
package vrts.common.utilities;

class TablePersistenceClient implements PersistenceClient {
    public PersistenceHash getPersistentObjects() {
	return CommonTable.getTableState();
    }
}
