package vrts.nbu.admin.bpmgmt;

/**
 * Add include file contents for a policy.
 *
 *
 */
public class AddIncludesCommand extends EditIncludesCommand
{
    AddIncludesCommand(String bpplinclude_path)
    {
        super(bpplinclude_path);
    }

    public String getOperation()
    {
        // Flag selecting the add operation for the include-list command.
        return "-add";
    }
}
