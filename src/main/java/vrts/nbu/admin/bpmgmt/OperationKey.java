/*
 * Fixed set of fifteen operation keys numbered 0 through 14. Private constructors allow no other
 * instances, and hashCode returns the number, so each constant hashes to its own value. equals is
 * not overridden, so two keys compare equal only if they are the same instance.
 */
package vrts.nbu.admin.bpmgmt;

class OperationKey {
    static final OperationKey NEW = new OperationKey(0);	   
    static final OperationKey INSERT = new OperationKey(1);
    static final OperationKey DELETE = new OperationKey(2);
    static final OperationKey CHANGE = new OperationKey(3);
    static final OperationKey COPY = new OperationKey(4);
    static final OperationKey FIND = new OperationKey(5);
    static final OperationKey REFRESH = new OperationKey(6);
    static final OperationKey HELP = new OperationKey(7);
    static final OperationKey MANUAL_BACKUP = new OperationKey(8);
    static final OperationKey INCLUDE = new OperationKey(9);
    static final OperationKey EXCLUDE = new OperationKey(10);
    static final OperationKey APPEND_HOST = new OperationKey(11);
    static final OperationKey INSTALL_SOFTWARE = new OperationKey(12);
    static final OperationKey ACTIVATE = new OperationKey(13);
    static final OperationKey DEACTIVATE = new OperationKey(14);

    /**
     * Equals the number of constants, one more than the highest key (14), so every key fits as an
     * index into an array of this size.
     */
    static final int MAX_OPERATIONS = 15;
	
    int key;

    private OperationKey() {
    }

    private OperationKey(int k) {
        key = k;
    }

    public int hashCode() {
        return key;
    }
}
