package vrts.nbu.admin.configure;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import stubs.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.nbu.MOM;

/** The stand-in with a copy of the repository's sample folder (user admin/admin), on a free port. */
class SampleServer {

    final File folder;
    final StandInServer server;

    SampleServer(File folder) throws Exception {
        this.folder = folder;
        Path from = new File("stubs/sample").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>)paths::iterator) {
                Path to = folder.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        new File(folder, "data/changes.log").delete();
        server = new StandInServer(0, folder);
        server.start();
    }

    /** What Launch does after the login: MOM learns the admin command folder. */
    void initMOM() throws Exception {
        ServerRequest sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", port(), 0);
        sr.Logon("auth.conf");
        MOM.init(sr);
    }

    int port() {
        return server.getPort();
    }

    /** The change commands the sample scripts recorded. */
    List<String> changes() throws IOException {
        File log = new File(folder, "data/changes.log");
        return log.exists() ? Files.readAllLines(log.toPath()) : List.of();
    }

    void write(String name, String... lines) throws IOException {
        Files.write(new File(folder, name).toPath(), List.of(lines));
    }

    void stop() {
        server.stop();
    }
}
