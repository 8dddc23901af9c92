package vrts.nbu.admin.bpmgmt;

/**
 * The <code>ClassCommand</code> is the base for commands that act on a class
 * of backup policies.
 *
 */

public abstract class ClassCommand extends Command
{
    public String className = "";

    public BackupPolicyNode processResults(CommandOutput output)
	throws CommandOutputException, IgnoreOutputException
    {
	// Class commands produce no result node by default, and subclasses override this when they do.
	return(null);
    }
}
