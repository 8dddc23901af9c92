package stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

/** The repository's sample folder, copied for a test's stand-in. */
public final class SampleFolder {

    private SampleFolder() {
    }

    /** Copies stubs/sample into the folder, over what is there, and returns the folder. */
    public static File copyTo(File folder) throws IOException {
        // Relative, so it resolves against the working directory of the test run.
        Path from = new File("stubs/sample").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Files.walk visits a directory before its contents, so each target directory
                // exists before its files are copied into it.
                Path to = folder.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return folder;
    }

    /** A copy in a new temporary folder. */
    public static File copy(String prefix) throws IOException {
        return copyTo(Files.createTempDirectory(prefix).toFile());
    }

    /** Deletes the folder and all it holds. */
    public static void delete(File folder) throws IOException {
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            // Reverse order puts children before their parent, so each directory is empty when it
            // is deleted. Failed deletes are ignored.
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }
}
