/*
 * Walks the catalog backup wizard from its introduction to its end against a sample server whose
 * catalog backup settings are removed and whose media list starts empty. The wizard runs on its
 * own thread through startChildOperation. Each step presses Next on the event thread after
 * checking Next is enabled, and the test asserts which panel each press lands on. Midway the media
 * list gains a new volume so the pick list can offer it, and finishing must record one bpsyncinfo
 * change built from the choices.
 */
package vrts.nbu.admin.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.io.File;
import java.util.List;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

/**
 * Start > Assistant > catalog backup wizard against the stand-in, as the assistant starts it:
 * a master with no catalog backup and, at first, no media for it.
 */
public class NBCatalogConfigWizardTest implements NBCatalogConfigWizardConstants {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private SampleServer sample;
    private ServerRequest sr;
    private NBCatalogConfigWizard wizard;

    @After
    public void close() throws Exception {
        SampleServer.disposeWindows();
        if (sr != null)
            sr.StopServerIntf(true);
        sample.stop();
    }

    /** Presses Next, which must be on. */
    private void next() throws Exception {
        // A failure here names the current panel's ID, so a stuck step is easy to spot.
        assertTrue("Next is off on panel " + current(), nextEnabled());
        EventQueue.invokeAndWait(wizard::nextButton_clicked);
    }

    private int current() {
        return wizard.getCurrentPanel().getID();
    }

    /**
     * Depth-first search for the first component of the type whose label matches, or any of that
     * type when text is null. A text match reads a Checkbox label and otherwise casts to JButton,
     * so text suits only those two types.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null
                    || text.equals(child instanceof Checkbox ? ((Checkbox)child).getLabel()
                                                             : ((JButton)child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container)child, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private boolean nextEnabled() {
        // The Next button is found by its component name, not its label.
        return findNamed(wizard, "Next").isEnabled();
    }

    private static Component findNamed(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name.equals(child.getName()))
                return child;
            if (child instanceof Container) {
                Component found = findNamed((Container)child, name);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Presses the panel's button that starts the other utility. */
    private void startUtility() throws Exception {
        JButton start = find(wizard.getCurrentPanel(), JButton.class,
                             NBCatalogConfigStrings.LB_Add_New_Volume_Start_App);
        EventQueue.invokeAndWait(start::doClick);
    }

    @Test
    public void configuresTheCatalogBackupThroughNewVolumeAndStorageUnit() throws Exception {
        sample = new SampleServer(tmp.newFolder("sample"));
        sample.initMOM();
        // With no syncinfo file and an empty catalog_media file, the master has neither a catalog
        // backup nor media, which leads the wizard through the new-volume panels.
        new File(sample.folder, "data/syncinfo").delete();
        sample.write("data/catalog_media");
        sr = new ServerRequest(null, "admin", "admin", "127.0.0.1", sample.port(), 0);
        sr.Logon("auth.conf");

        wizard = NBCatalogConfigWizard.getConfigCatalogWizard(new Frame(), null, sr);
        // startChildOperation does not return while the wizard shows, so it runs on its own
        // thread; the loop waits up to 5 seconds for the wizard to appear.
        Thread run = new Thread(() -> wizard.startChildOperation("127.0.0.1", 100));
        run.start();
        for (int i = 0; i < 200 && !wizard.isShowing(); i++)
            Thread.sleep(25);
        assertTrue(wizard.isShowing());

        assertEquals(CATWIZ_PANEL_INTRO, current());
        next();
        assertEquals(CATWIZ_PANEL_MEDIA_SERVER, current());
        next();
        assertEquals(CATWIZ_PANEL_FILES, current());
        NBCatalogWizardHelper helper = NBCatalogConfigWizPanel.helper;
        // This is the path the final command sends after -paths.
        EventQueue.invokeAndWait(() -> helper.fileList.insertRow(0, "/usr/openv/netbackup/db"));
        next();

        // removable media, of which there is none yet
        assertEquals(CATWIZ_PANEL_MEDIA_TYPE_1, current());
        Checkbox removable = find(wizard.getCurrentPanel(), Checkbox.class,
                                  LocalizedStrings.LB_media_type_option_1);
        EventQueue.invokeAndWait(() -> {
            removable.setState(true);
            // setState alone fires no item event, so the event is dispatched by hand to let the
            // wizard's listener see removable media chosen.
            removable.dispatchEvent(new ItemEvent(removable, ItemEvent.ITEM_STATE_CHANGED,
                                                  removable.getLabel(), ItemEvent.SELECTED));
        });
        next();
        assertEquals(CATWIZ_PANEL_NEW_VOLUME_1A, current());
        next();

        // a new volume: Next once the utility was started
        assertEquals(CATWIZ_PANEL_NEW_VOLUME_1B, current());
        // Next stays off on this panel until the utility button has been pressed.
        assertFalse(nextEnabled());
        startUtility();
        next();

        // still none: a storage unit for it
        assertEquals(CATWIZ_PANEL_NEW_STORAGE_UNIT_1, current());
        startUtility();
        // The volume is written after the storage-unit step starts its utility, as though that had
        // created it, so the next panel's pick list can find A00003.
        sample.write("data/catalog_media", "A00003 0 -1 6");
        next();

        // the media ID: none picked is refused, then the new volume
        assertEquals(CATWIZ_PANEL_CONFIG_REMOVABLE_MEDIA_1, current());
        // With no media ID chosen, Next shows the missing-media-ID message and leaves the wizard
        // on the same panel. next() is wrapped because a Runnable cannot throw checked exceptions.
        assertEquals(LocalizedConstants.ERRORMSG_MISSING_MEDIA_ID,
                     SampleServer.answerAttention(() -> {
                         try {
                             next();
                         } catch (Exception e) {
                             throw new RuntimeException(e);
                         }
                     }));
        assertEquals(CATWIZ_PANEL_CONFIG_REMOVABLE_MEDIA_1, current());
        WizardDestinationMediaData media = (WizardDestinationMediaData)helper.getDestinationMediaData(0);
        media.updateMediaIDPickList(true, false);   // what opening the pick list does
        EventQueue.invokeAndWait(() -> media.mediaIDPickList.setSelectedItem(0, "A00003"));
        next();

        assertEquals(CATWIZ_PANEL_ALTERNATE, current());
        next();
        assertEquals(CATWIZ_PANEL_SCHEDULES, current());
        // The schedule panel starts with the after-any option chosen, which goes out as -bw
        // dbupdate.
        assertTrue(helper.afterAny.getState());
        next();
        assertEquals(CATWIZ_PANEL_END, current());
        EventQueue.invokeAndWait(wizard::finishButton_clicked);
        run.join(5000);

        assertFalse(wizard.isShowing());
        // The one recorded change carries the picked volume as -id1 with -d1 hcart, the media
        // server, the dbupdate schedule and the single inserted path.
        assertEquals(List.of("bpsyncinfo -M 127.0.0.1 -id1 A00003 -d1 hcart -server localhost"
                             + " -bw dbupdate -paths /usr/openv/netbackup/db"),
                     sample.changes());
    }
}
