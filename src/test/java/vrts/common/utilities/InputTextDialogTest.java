/*
 * Drives an InputTextDialog that has an empty-string validator. A blank entry must raise an
 * AttentionDialog with the validator's message and leave the input dialog open, and a non-blank
 * entry must close it with OK and the typed text. The dialog is shown from the event thread while
 * the test thread polls, so the test is never held up while the dialog shows.
 */
package vrts.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;

import org.junit.Test;

public class InputTextDialogTest {

    /**
     * Polls every 50 ms until a showing AttentionDialog exists; it never gives up, so only the
     * test's 20-second timeout bounds the wait.
     */
    static AttentionDialog waitForAttention() throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof AttentionDialog) {
                    return (AttentionDialog) w;
                }
            }
            Thread.sleep(50);
        }
    }

    @Test(timeout = 20000)
    public void refusesEmptyEntryThenReturnsText() throws Exception {
        final Frame owner = new Frame();
        final InputTextDialog dlg = new InputTextDialog(owner, "Change Host", "Host name:");
        dlg.addEmptyStringValidator("Enter a host name.");
        try {
            // Queued with invokeLater so the test thread stays free to poll for the dialog below.
            EventQueue.invokeLater(() -> dlg.setVisible(true));
            while (!dlg.isShowing()) {
                Thread.sleep(50);
            }
            // Before any button is pressed the result reads CANCEL.
            assertEquals(InputTextDialog.CANCEL, dlg.getResult());

            // OK with a blank entry shows the validator's message and keeps the dialog open
            EventQueue.invokeLater(() -> { dlg.setInputText("  "); dlg.okButton_clicked(); });
            AttentionDialog msg = waitForAttention();
            assertEquals("Enter a host name.", msg.message.getText());
            EventQueue.invokeAndWait(() -> msg.setVisible(false));
            // An empty task queued after hiding the message lets events already queued by that
            // step run before the dialog is checked.
            EventQueue.invokeAndWait(() -> { });
            assertTrue(dlg.isShowing());

            EventQueue.invokeAndWait(() -> { dlg.setInputText("host1"); dlg.okButton_clicked(); });
            assertEquals(InputTextDialog.OK, dlg.getResult());
            assertEquals("host1", dlg.getInputText());
            assertTrue(!dlg.isShowing());
        } finally {
            dlg.dispose();
            owner.dispose();
        }
    }
}
