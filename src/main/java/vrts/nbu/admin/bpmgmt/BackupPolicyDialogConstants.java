package vrts.nbu.admin.bpmgmt;

/**
 * Marker shared by the policy edit dialogs.
 */
public interface BackupPolicyDialogConstants
{
}
