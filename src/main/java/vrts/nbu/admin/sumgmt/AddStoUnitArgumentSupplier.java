/*
 * Extends ArgumentSupplier with a label-existence check and access to the tree.
 */
package vrts.nbu.admin.sumgmt;

interface AddStoUnitArgumentSupplier extends ArgumentSupplier {
	boolean isExistantLabel(String Label);

	SUMgmtTree getTree();
}
