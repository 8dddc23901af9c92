/*
 * Tests NBSyncData against a scripted bpsyncinfo. Setup builds the listing command line, runs it
 * and parses the output into fields. One test checks the parsed destinations, schedule and paths;
 * another saves edits and checks the arguments sent. When the first destination has been dropped,
 * the save sends a delete call before the call that sets the rest.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.server.ServerRequest;

/** How the catalog backup settings are read from and written with bpsyncinfo. */
public class NBSyncDataTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ScriptServer server;
    private ServerRequest sr;
    private NBSyncData data;

    @Before
    public void start() throws Exception {
        server = new ScriptServer(tmp.getRoot());
        sr = server.request;
        // -l lists the settings; anything else records its arguments, one a line
        server.script("bpsyncinfo",
            "if [ \"$1\" = -l ]; then",
            "  echo 'SYNC 1 2'",
            "  echo 'SYNCSERV ms1 A00001 /cat/dir 0 0 10 20 0 0 B00002 1 13 0 0 0 0 0 0 0 0"
                + " /usr/openv/netbackup/db \"/C/Program Files/x\" /var'",
            "else printf '%s\\n' \"$@\" -- >> args; fi");
        data = new NBSyncData("/x/admincmd/");
        // The script lists only when its first argument is -l, so this listing depends on
        // getCmdLine putting -l first; the packet is copied in before processSyncData parses it.
        data.copyPacket(sr.execCommand(data.getCmdLine("m1"), true));
        data.processSyncData();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void readsBothDestinationsTheScheduleAndQuotedPaths() {
        assertEquals(0, data.statusCode);
        assertEquals(NBCatalogConfigConstants.BACKUP_AFTER_ANY, data.backupWhen);
        assertEquals("ms1", data.mediaServer);
        assertEquals(NBCatalogConfigConstants.MEDIA_DISK, data.s1MediaType);
        assertEquals("/cat/dir", data.s1ID);
        assertEquals(NBCatalogConfigConstants.MEDIA_MANAGER, data.s2MediaType);
        assertEquals("B00002", data.s2ID);
        assertEquals(13, data.s2Density);
        // The double-quoted path keeps its space and loses its quotes, and the paths stay in
        // listed order.
        assertArrayEquals(new String[] { "/usr/openv/netbackup/db", "/C/Program Files/x", "/var" },
                          data.includePaths);
        assertEquals(NBCatalogConfigConstants.CATALOG_BU_CONFIGURED, data.isCatalogBackupConfigured());
    }

    @Test
    public void aDroppedDestinationIsDeletedBeforeTheOthersAreSet() throws Exception {
        data.s1MediaType = NBCatalogConfigConstants.MEDIA_NONE;
        data.s2DensityStr = "dlt";
        data.mediaServer = "ms2";
        data.backupWhen = NBCatalogConfigConstants.BACKUP_NEVER;
        data.includePaths = new String[] { "/a", "/b c" };

        // The delete call names the first destination's original ID /cat/dir and the original
        // media server ms1, not the new ms2. The second call sets the rest: it uses the density
        // string dlt and quotes only the path that contains a space. Afterwards the stored
        // original first type reads MEDIA_NONE.
        data.setSyncData(sr, "m1", true);

        assertEquals(0, data.statusCode);
        assertEquals(List.of("-M", "m1", "-delete", "/cat/dir", "-server", "ms1", "--",
                             "-M", "m1", "-id2", "B00002", "-d2", "dlt", "-server", "ms2",
                             "-bw", "never", "-paths", "/a \"/b c\"", "--"),
                     server.args());
        assertEquals(NBCatalogConfigConstants.MEDIA_NONE, data.getS1OriginalMediaType());
    }
}
