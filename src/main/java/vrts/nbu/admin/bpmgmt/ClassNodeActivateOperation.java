/*
 * Decides whether the activate action is offered for a policy selection: the inherited check must
 * pass, and then at least one selected node must have attributes marked inactive. One shared
 * instance is returned by getSharedInstance.
 */
package vrts.nbu.admin.bpmgmt;

/**
 * Operation for activating policies.
 */
class ClassNodeActivateOperation
    extends BackupPolicyOperation
{
  private static final ClassNodeActivateOperation sharedInstance =
    new ClassNodeActivateOperation();

  static ClassNodeActivateOperation getSharedInstance()
  {
    return sharedInstance;
  }

  private ClassNodeActivateOperation()
  {
    super(true);
  }

  public boolean isEnabled(BackupPolicyNode[] selection, BackupPolicyNode node)
  {
    boolean enabled = super.isEnabled(selection, node);
    if (enabled)
    {
      // Enable only if at least one selected policy is inactive.
      enabled = false;
      AttributesNode attributes;
      for (int i=0; i<selection.length; ++i)
      {
        attributes = selection[i].getAttributes();
        // Nodes without attributes are skipped, so a selection made only of them leaves the action
        // disabled.
        if ((attributes != null) && !attributes.getActive())
        {
          enabled = true;
          break;
        }
      }
    }
    return enabled;
  }
}
