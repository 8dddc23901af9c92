package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

import vrts.common.server.ServerRequest;

// class to list the templates for the server

public class ListTemplatesCommand extends ListAllClassesCommand {

    public ListTemplatesCommand(String installPath){
        // Builds on the full-class listing, adding the -template flag below.
        super(installPath);
    }

    /**
     * Gets the command to execute.
     *
     * @param rq the server request.
     * @return the command.
     */
    public String getCommand(ServerRequest rq) {
        return new StringBuffer()
            .append(super.getCommand(rq))
            .append(" -template")
            .toString();
    }

    public TemplatesList processResults() throws CommandOutputException {

        // The list is built from this command, so parsing goes through the processResults(output,
        // template) override.
        TemplatesList templatesList = new TemplatesList(this);

        return templatesList;
    }

    // override parent method
    void processResults(CommandOutput commandOutput, ClassTemplate template) throws CommandOutputException {

        // Output that is not a ListAllClassesOutput throws ClassCastException, which is not caught
        // here.
        ListAllClassesOutput output = (ListAllClassesOutput) commandOutput;

        // The empty install path only affects the command string, which is never run; these
        // commands are only used to parse output they are given.
        ClassAttributesCommand classAttributesCommand =
            new ClassAttributesCommand("");
        ListIncludesCommand listIncludesCommand =
            new ListIncludesCommand("");

        output.setCommandResults(classAttributesCommand);
        output.setCommandResults(listIncludesCommand);
        
        // Requires setCommandResults() to have filled in className before this point.
        template.setName(classAttributesCommand.className);

        // let the class attributes command process the results
        classAttributesCommand.processResults(template);

        Enumeration ee;

        // add the files
        ee = listIncludesCommand.getResults();
        while (ee.hasMoreElements()) {
            CommandOutput included = (CommandOutput) ee.nextElement();
            try {
                // Lines that are not INCLUDE lines throw and are skipped; blank paths are skipped
                // as well, without the IgnoreOutputException used by processResults().
                String filePath = listIncludesCommand.getPath(included);
                if (null != filePath) {
                    filePath = filePath.trim();
                    if (filePath.length() > 0) {
                        template.addFile(filePath);
                    }
                }
            } catch (CommandOutputException e) {
                // ignore lines that are not INCLUDE lines
            }
        }
    }
}
