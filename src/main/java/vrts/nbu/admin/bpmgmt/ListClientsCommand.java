/*
 * Builds the bpclclients command line for one class and turns each CLIENT output line into a
 * ClientNode. isCommandOutputLine picks the lines by prefix. processResults splits a line on
 * whitespace, checks that the first token is exactly CLIENT, and reads the next three tokens as
 * name, hardware and OS. A wrong key or a missing field is logged through errorPrintln and raised
 * as CommandOutputException.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

// class to list the clients for a class; backup policy node must be a class node
// the object returned is a ClientNode node

public class ListClientsCommand extends ClassCommand {

    // command
    public String COMMAND = "bpclclients";

    /**
     * The install path and command are wrapped in one pair of double quotes so a path with spaces
     * stays a single shell word; nothing is inserted between them, so installPath must already end
     * with a separator, e.g. "/opt/bin/" gives "/opt/bin/bpclclients" in quotes.
     */
    public ListClientsCommand(String installPath){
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
        // The class name is passed through Util.getShellSafeString with rq.getPC() before being
        // appended, giving the form <quoted command> <class> -l.
        return new StringBuffer()
            .append(COMMAND)
            .append(" ")
            .append(Util.getShellSafeString(className, rq.getPC()))
            .append(" -l")
            .toString();
    }

    // output of ListClients command looks like this:
    // CLIENT client.example                MicroSoft_Windows Windows2000
    public BackupPolicyNode processResults(CommandOutput output) throws CommandOutputException {

        BackupPolicyNode bpNode = null;
        
        String clientInfo = output.getString();

        StringTokenizer tokenizer = new StringTokenizer(clientInfo);

        try {

            // An empty line throws NoSuchElementException here and is reported by the catch below
            // as a field-count error.
            String clientKey = tokenizer.nextToken();

            if (!"CLIENT".equals(clientKey)) {
                String msg = new StringBuffer()
                    .append("Unexpected output from ")
                    .append(COMMAND)
                    .append(" command: ")
                    .append(output.getString())
                    .toString();

                errorPrintln(new StringBuffer()
                             .append("processResults(): ")
                             .append(msg)
                             .toString());
                
                throw new CommandOutputException(msg);
            }
            
            // For "CLIENT client.example MicroSoft_Windows Windows2000" this yields name
            // client.example, hardware MicroSoft_Windows and OS Windows2000; any tokens after the
            // fourth are ignored.
            String clientName   = tokenizer.nextToken();
            String clientHW     = tokenizer.nextToken();
            String clientHW_OS  = tokenizer.nextToken();

            ClientNode clientNode = new ClientNode(clientName);
            clientNode.setHardware(clientHW);
            clientNode.setOS(clientHW_OS);
            
            bpNode = clientNode;

        } catch (NoSuchElementException e) {
            // Reached when the line has fewer than four whitespace-separated tokens.
            String msg = new StringBuffer()
                .append("Incorrect number of fields in output from ")
                .append(COMMAND)
                .append(" command: ")
                .append(output.getString())
                .toString();

            errorPrintln(new StringBuffer()
                         .append("processResults(): ")
                         .append(msg)
                         .toString());

            throw new CommandOutputException(msg);
        }
        
        return bpNode;
    }

    /**
     * The match is by prefix, so a line such as "CLIENTX a b c" passes here but is rejected in
     * processResults because its first token is not exactly CLIENT.
     */
    public boolean isCommandOutputLine(String line) {
        if (line.startsWith("CLIENT"))
            return true;

        return false;
    }
}
