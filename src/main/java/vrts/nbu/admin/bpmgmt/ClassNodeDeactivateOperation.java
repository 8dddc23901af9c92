/*
 * Decides whether the deactivate action is offered for a policy selection: the inherited check
 * must pass, and then at least one selected node must have attributes marked active. One shared
 * instance is returned by getSharedInstance.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * Operation for deactivating policies.
 */
class ClassNodeDeactivateOperation
    extends BackupPolicyOperation
{
  private static final ClassNodeDeactivateOperation sharedInstance =
    new ClassNodeDeactivateOperation();

  static ClassNodeDeactivateOperation getSharedInstance()
  {
    return sharedInstance;
  }

  private ClassNodeDeactivateOperation()
  {
    super(true);
  }

  public boolean isEnabled(BackupPolicyNode[] selection, BackupPolicyNode node)
  {
    boolean enabled = super.isEnabled(selection, node);
    if (enabled)
    {
      // Disable if no selected policy is active.
      enabled = false;
      AttributesNode attributes;
      for (int i=0; i<selection.length; ++i)
      {
        attributes = selection[i].getAttributes();
        // Nodes without attributes are skipped, so a selection made only of them leaves the action
        // disabled.
        if ((attributes != null) && attributes.getActive())
        {
          enabled = true;
          break;
        }
      }
    }
    return enabled;
  }
}
