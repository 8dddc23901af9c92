package vrts.nbu.admin.bpmgmt;

import java.awt.Cursor;

/**
 * Interface that must be implemented by all panels that edit class variables.
 */
public interface ClassVariableEditor
{
  /**
   * Lets callers show a wait cursor while storage unit and pool lists are fetched.
   */
  public Cursor getCursor();
  public void setCursor(Cursor cursor);

  public abstract void reset();

  /**
   * Set class attribute rules.  The client must call this by the time the
   * panel is shown.
   *
   * @param rules class attribute rules
   */
  public abstract void setRules(ClassAttributeRules rules);

  public String getStorageUnit();
  /**
   * Implementations may process the command output here, which is why it can throw.
   */
  public void setStorageUnitList(ListStorageUnitsCommand info)
    throws CommandOutputException;
  public String getVolumePool();
}
