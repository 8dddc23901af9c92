/*
 * Holds an operation code paired with a host name, set together at construction.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

class AutoConfigOperation {
		public int operation;
		public String host = "";

		public AutoConfigOperation(final int operation,
			final String host) {
			this.operation = operation;
			this.host = host;
		}
} // end of class AutoConfigOperation
