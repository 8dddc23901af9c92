/*
 * Callback that receives the job items behind the activity table's current selection.
 */
package vrts.nbu.admin.amtr;

public interface AmtrActivityTableSelectionListener
{
    void jobSelectionChanged(AmtrJobItem [] jitems);
}
