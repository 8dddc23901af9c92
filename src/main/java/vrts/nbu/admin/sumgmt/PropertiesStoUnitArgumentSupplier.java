/*
 * Extends ArgumentSupplier with access to the storage unit an action works on.
 */
package vrts.nbu.admin.sumgmt;

interface PropertiesStoUnitArgumentSupplier
extends ArgumentSupplier {
	public StoUnitInfo getStoUnit();
}
