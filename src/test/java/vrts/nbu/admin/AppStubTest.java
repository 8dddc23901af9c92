/*
 * Runs the SPAWN_NEW_VM path within one VM. A shell script acts as the spawn command: it writes
 * its first two arguments to a file and prints a fixed marker line. After login, starting Backup
 * Policy Management runs the script. The test then reads the initializer class and saved file,
 * closes the persistence service, clears its owner and the server name, and runs AppStub with
 * those names as system properties. It passes when the app's frame shows with localhost in its
 * title.
 */
package vrts.nbu.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * SPAWN_NEW_VM=true: the console saves itself and runs the spawn command with the app's
 * initializer and the saved file; AppStub (run here as the child VM's applet) opens the app from them.
 */
public class AppStubTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LaunchHost host;

    @After
    public void stop() throws Exception {
        // Disposes every window and stops the server, then clears the two launch properties so
        // later tests do not see them.
        host.stop();
        System.clearProperty("vrts.nbu.admin.LAUNCH_APP_NAME");
        System.clearProperty("vrts.nbu.admin.LAUNCH_SERIAL_NAME");
    }

    @Test
    public void anAppOpensFromTheSavedConsoleInItsOwnApplet() throws Exception {
        File args = tmp.newFile("args");
        File spawn = tmp.newFile("startStub");
        // The script runs through /bin/sh, so the test needs a Unix-like system.
        Files.write(spawn.toPath(), List.of("#!/bin/sh", "echo \"$1 $2\" > " + args, "echo '%$!StArTeD&*)'"));
        spawn.setExecutable(true);
        Launch launch = new Launch();
        host = new LaunchHost(tmp.newFolder("master"), launch);
        host.params.put("SPAWN_NEW_VM", "true");
        host.params.put("SPAWN_COMMAND", spawn.getPath());
        host.start();
        host.enterPassword("admin");
        host.waitForStart();

        launch.invokeApp(Launch.PosnBPM);
        // Polls the args file every 25 ms, up to 400 times (10 seconds), until the script has
        // written its line.
        for (int t = 0; t < 400 && Files.readAllLines(args.toPath()).isEmpty(); t++)
            Thread.sleep(25);
        String[] line = Files.readAllLines(args.toPath()).get(0).split(" ");
        assertEquals("vrts.nbu.admin.bpmgmt.AppInitializer", line[0]);
        assertTrue(new File(line[1]).exists());

        vrts.common.utilities.PersistenceService.close();    // the child VM has its own
        Field owner = vrts.common.utilities.PersistenceService.class.getDeclaredField("owner");
        owner.setAccessible(true);
        // With the service closed and its private static owner field set to null by reflection,
        // the stub opens the service from the start.
        owner.set(null, null);
        LaunchApp.setServerName("");
        System.setProperty("vrts.nbu.admin.LAUNCH_APP_NAME", line[0]);
        System.setProperty("vrts.nbu.admin.LAUNCH_SERIAL_NAME", line[1]);
        final AppStub stub = new AppStub();
        final JFrame frame = new JFrame();
        EventQueue.invokeAndWait(() -> {
            stub.setStub(host);
            frame.getContentPane().add(stub);
        });
        EventQueue.invokeAndWait(stub::init);
        // Waits up to 15 seconds (600 tries, 25 ms apart) for a showing frame whose title starts
        // with the policy management title.
        java.awt.Frame app = (java.awt.Frame)LaunchHost.waitForWindow(null, vrts.nbu.LocalizedConstants.ST_Backup_Policy_Management);
        assertTrue(app.getTitle(), app.getTitle().contains("localhost"));
        new File(line[1]).delete();
    }
}
