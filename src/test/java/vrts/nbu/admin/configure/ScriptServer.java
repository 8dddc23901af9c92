package vrts.nbu.admin.configure;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;

/** The stand-in with only the command scripts a test writes, and a logged-on request to it. */
class ScriptServer {

    final File folder;
    final StandInServer server;
    final ServerRequest request;

    ScriptServer(File folder) throws Exception {
        this.folder = folder;
        // The only user is admin/admin, and auth.conf grants it ALL, so the Logon in the
        // constructor succeeds.
        Files.write(new File(folder, "users").toPath(), List.of("admin admin"));
        Files.write(new File(folder, "auth.conf").toPath(), List.of("admin Admin=ALL"));
        new File(folder, "commands").mkdir();
        server = new StandInServer(0, folder);
        server.start();
        request = new ServerRequest(null, "admin", "admin", "127.0.0.1", server.getPort(), 0);
        request.Logon("auth.conf");
    }

    /** A command script: the lines run through /bin/sh in the folder. */
    void script(String command, String... lines) throws IOException {
        // Scripts live in commands/, which the constructor creates.
        Files.write(new File(folder, "commands/" + command).toPath(), List.of(lines));
    }

    /** The arguments that "printf '%s\n' "$@" -- >> args" lines recorded. */
    List<String> args() throws IOException {
        // Fails if no script has written the args file yet.
        return Files.readAllLines(new File(folder, "args").toPath());
    }

    void stop() {
        // The request's connection closes before the server it talks to is stopped.
        request.StopServerIntf(true);
        server.stop();
    }
}
