package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;

// class to list the backup policies for the server

public class ListClassesCommand extends Command {

    // command
    public String COMMAND = "bpcllist";
    
    /**
     * Leaves COMMAND as the bare name, so getCommand() relies on the command being found on the
     * search path.
     */
    public ListClassesCommand(){
    }
    
    public ListClassesCommand(String installPath){
        // The quotes wrap the whole path so an install path with spaces stays one shell word;
        // installPath is joined with no separator, so it must end with its own separator.
        COMMAND = new StringBuffer()
            .append("\"")
            .append(installPath)
            .append(COMMAND)
            .append("\"")
            .toString();
    }

    /**
     * Gets the command to execute.
     *
     * @param rq the server request.
     * @return the command.
     */
    public String getCommand(ServerRequest rq) {
        // With the plain constructor this yields bpcllist -l.
        return new StringBuffer()
            .append(COMMAND)
            .append(" -l")
            .toString();
    }

    // iterates over results of the command, calling addClassToView() for each class's result
    public void addClassesToCollection(ClassCollection collection, BackupPoliciesManager manager, BackupPoliciesView view) throws ClassNotFoundException, InstantiationException, IllegalAccessException, ServerException {
        // Each element is handed on as a CommandOutput; any other element type fails the cast with
        // ClassCastException.
        Enumeration results = getResults();
        
        while (results.hasMoreElements()) {
            addClassToView(collection, manager, view, (CommandOutput) results.nextElement());
        }
    }

    // called by addClassesToCollection() for each class's result
    // hands the class's output to the manager, which adds the class to the view
    void addClassToView(ClassCollection collection, BackupPoliciesManager manager, BackupPoliciesView view, CommandOutput cmd) throws ClassNotFoundException, InstantiationException, IllegalAccessException, ServerException {
        // The manager gets this command along with the output.
        manager.addClassToView(collection, 
                               cmd.getString(), 
                               this, 
                               cmd,
                               view);
    }

    
}

/* end ListClassesCommand */
