/*
 * Keeps the wizard's client list for a new policy as three vectors (names, hardware, operating
 * systems) that stay aligned by index with the rows of an AWT List, and edits them through the
 * Add, Change and Delete buttons, a double click, and modal client dialogs. Each accepted name is
 * trimmed, checked for form and for case-insensitive duplicates, and counted against the server's
 * client limit through a ClientCounter. The wizard's page calls drive that counter: initializePage
 * creates it, resetPage rebuilds it from the kept names, and cleanupPage drops it so no counting
 * happens. The wizard reads the result as arrays through the three getters.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;

/**
 * The clients of the new class: a list of client names with their hardware and operating
 * system, filled through the wizard's Add and Change client dialogs.
 */
public class BPMWizClientPage extends BackupPoliciesWizardPage {

    /**
     * One validator serves every page; validate throws NodeNameException for a name it rejects,
     * and validateClient turns that into a message.
     */
    private static ClientNameValidator nameValidator = new ClientNameValidator();

    // names, hardware and operating systems of the clients, in list order
    private Vector names = new Vector();
    private Vector hardware = new Vector();
    private Vector os = new Vector();

    /**
     * The list shows 6 rows and allows multiple selection, so Delete can remove several clients at
     * once; row i always shows listEntry(i).
     */
    private List clientList = new List(6, true);
    private CommonImageButton addButton;
    private CommonImageButton changeButton;
    private CommonImageButton deleteButton;

    // keeps the number of clients within the server's limit; null when the page is not in use
    private ClientCounter counter;

    // constructor
    // parameter: wizard - the Backup Policy wizard
    public BPMWizClientPage(BackupPoliciesWizard wizard) {
        // Page number 2; the class page leads here.
        super(2, wizard);

        // The wrapping labels get this width so their lines break at the page's text width.
        int width = getPreferredTextWidth();
        // addHeader returns the first free grid row; y then grows by one for each component added
        // below, so each gets its own row.
        int y = addHeader(LocalizedString.WIZ_CLIENT_HEADER,
                          LocalizedString.WIZ_CLIENT_SUB_HEADER);

        // This one Insets object is changed in place between rows: 10 above the first paragraph, 5
        // above the second, 10 above the Clients label, then 3 above and 20 below the list.
        Insets insets = new Insets(10, INDENT, 0, INDENT);
        WordWrapLabel label1 = new WordWrapLabel(LocalizedString.WIZ_CLIENT_P1);
        label1.setSize(width, 1);
        label1.setPreferredWidth(width);
        addTo(this, label1, 0, y++, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 5;
        WordWrapLabel label2 = new WordWrapLabel(LocalizedString.WIZ_CLIENT_P2);
        label2.setSize(width, 1);
        label2.setPreferredWidth(width);
        addTo(this, label2, 0, y++, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 10;
        addTo(this, new Label(LocalizedString.CLIENTS_LABEL), 0, y++, 1, 1, 0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        addButton = createButton(ADD_BUTTON, new ButtonAdapter() {
            public void buttonClicked(ActionEvent evt) {
                addAction();
            }
        });
        changeButton = createButton(CHANGE_BUTTON, new ButtonAdapter() {
            public void buttonClicked(ActionEvent evt) {
                changeAction();
            }
        });
        deleteButton = createButton(DELETE_BUTTON, new ButtonAdapter() {
            public void buttonClicked(ActionEvent evt) {
                deleteAction();
            }
        });
        // Any change of selection decides again whether Change and Delete can be used.
        clientList.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                setEnabledButtons();
            }
        });
        // a double click changes the client
        clientList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeAction();
            }
        });

        insets.top = 3;
        insets.bottom = 20;
        // The list is placed with its three buttons; weights of 1.0 in both directions give it the
        // spare room of the page.
        addTo(this, clientList, new CommonImageButton[] { addButton, changeButton, deleteButton },
              0, y++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets);
        // Nothing is selected yet, so Change and Delete start from the empty list's state.
        setEnabledButtons();
    }

    void initializePage(String className, ClassCollection classData) {
        // A new class starts with no clients and its own counter; initialize runs before any
        // addClient, as in resetPage.
        removeAllClients();
        counter = new ClientCounter(classData, wizard.manager);
        counter.initialize();
    }

    // the clients are kept for the next class
    void resetPage(String className) {
        // The kept clients are counted again from a fresh initialize so the counter matches the
        // list; without a counter (page not initialized or cleaned up) there is nothing to count.
        if (counter != null) {
            counter.initialize();
            for (int i = 0; i < names.size(); i++) {
                try {
                    counter.addClient((String) names.elementAt(i));
                } catch (NodeNameException e) {
                    // the limit is checked again when the class is saved
                }
            }
        }
    }

    void cleanupPage() {
        // Emptying the list and dropping the counter makes validateClient and deleteAction skip
        // all counting until the next initializePage.
        removeAllClients();
        counter = null;
    }

    void pageShown() {
        setEnabledButtons();
    }

    // returns the number of the panel that follows this panel: the file list of the class type
    public int getNextPanel() {
        return wizard.getFileSelectorPageIndex();
    }

    String[] getClientNames() {
        return toArray(names);
    }

    String[] getHardware() {
        return toArray(hardware);
    }

    String[] getOS() {
        return toArray(os);
    }

    private static String[] toArray(Vector v) {
        // copyInto fills the array in vector order, so the three getters return arrays aligned by
        // index; an empty vector gives an array of length 0.
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }

    private void removeAllClients() {
        // All three vectors and the list are emptied together so rows stay aligned, then the
        // buttons are reset since no row can be selected.
        names.removeAllElements();
        hardware.removeAllElements();
        os.removeAllElements();
        clientList.removeAll();
        setEnabledButtons();
    }

    private void setEnabledButtons() {
        // Whether each button is usable depends on the list's current selection, judged by the
        // base page.
        changeButton.setEnabled(shouldEnableChangeButton(clientList));
        deleteButton.setEnabled(shouldEnableDeleteButton(clientList));
    }

    private String listEntry(int index) {
        // For example name "alpha", hardware "PC" and OS "Windows" give the row "alpha  (PC,
        // Windows)".
        return names.elementAt(index) + "  (" + hardware.elementAt(index) + ", "
            + os.elementAt(index) + ")";
    }

    private int indexOfClient(String name) {
        // A linear search that ignores case, so "Alpha" and "alpha" are the same client; it
        // returns the first matching row, or -1 when there is none.
        for (int i = 0; i < names.size(); i++) {
            if (((String) names.elementAt(i)).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    // checks the name in the dialog; index is the client being changed, or -1 for a new one
    // returns: the trimmed name, or null after the user was told what is wrong
    private String validateClient(EditClientDialog dialog, int index) {
        String name = dialog.getClientName();
        try {
            // The raw name is validated before trimming; only the trimmed name is searched for,
            // counted and stored.
            nameValidator.validate(name);
            name = name.trim();
            int existing = indexOfClient(name);
            // When changing, a match on the client's own row is allowed, so "alpha" may become
            // "Alpha".
            if (existing >= 0 && existing != index) {
                throw new NodeNameException(LocalizedString.DUPLICATE_CLIENT_NAME_MSG);
            }
            // The counter is touched only for a new client or a name that differs exactly; the new
            // name is added before the old is removed, so when addClient throws at the limit the
            // counter is left as it was.
            if (counter != null && (index < 0 || !names.elementAt(index).equals(name))) {
                counter.addClient(name);
                if (index >= 0) {
                    counter.deleteClient((String) names.elementAt(index));
                }
            }
        } catch (NodeNameException e) {
            // Any rejection is shown, the focus returns to the name field, and null tells the
            // caller to leave the dialog open.
            wizard.showErrorMessage(e.getMessage());
            dialog.requestClientNameFocus();
            return null;
        }
        return name;
    }

    private void addAction() {
        final EditClientDialog dialog =
            EditClientDialog.getWizardAddClientDialog(wizard.getWizardFrame());
        dialog.setTitle(Util.format(ADD_CLIENT_TITLE, wizard.getClassName()));
        dialog.setHardwareOSList(wizard.classCollection.getHardwareOSList());
        dialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Results follow the wizard dialogs' buttons: 0 OK, 1 Cancel, 3 Add.
                int result = dialog.getResult();
                // Add keeps the dialog open for the next client; OK with an empty name only closes.
                if (result == 3 || (result == 0 && dialog.getClientName().trim().length() > 0)) {
                    String name = validateClient(dialog, -1);
                    if (name == null) {
                        return;
                    }
                    // All three vectors grow together and the new row's index is names.size() - 1,
                    // so the list row added matches them.
                    names.addElement(name);
                    hardware.addElement(dialog.getHardware());
                    os.addElement(dialog.getOS());
                    clientList.add(listEntry(names.size() - 1));
                    // After Add the name field is cleared and the dialog stays open; returning
                    // here skips the closing test below.
                    if (result == 3) {
                        dialog.setClientName("");
                        dialog.requestClientNameFocus();
                        return;
                    }
                }
                // OK (after a successful add or with an empty name) and Cancel close the dialog; a
                // rejected name has already returned, keeping it open.
                if (result == 0 || result == 1) {
                    dialog.setVisible(false);
                }
            }
        });
        dialog.setVisible(true);
        dialog.dispose();
        // Rows may have been added, so the buttons follow the list again.
        setEnabledButtons();
    }

    private void changeAction() {
        // AWT's getSelectedIndex gives -1 both with no selection and with several rows selected,
        // so Change then does nothing.
        final int index = clientList.getSelectedIndex();
        if (index < 0) {
            return;
        }
        final EditClientDialog dialog =
            EditClientDialog.getWizardChangeClientDialog(wizard.getWizardFrame());
        dialog.setTitle(Util.format(CHANGE_CLIENT_TITLE, wizard.getClassName()));
        dialog.setHardwareOSList(wizard.classCollection.getHardwareOSList());
        // The dialog starts with the chosen row's values; index is final so the listener edits
        // that same row.
        dialog.setClientName((String) names.elementAt(index));
        dialog.setSelectedHardwareOS((String) hardware.elementAt(index), (String) os.elementAt(index));
        dialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                int result = dialog.getResult();
                if (result == 0) {
                    // Only OK applies the change; passing index lets the row keep or recase its
                    // own name.
                    String name = validateClient(dialog, index);
                    if (name == null) {
                        return;
                    }
                    // The row is replaced in place in all three vectors and the list, so order is
                    // kept.
                    names.setElementAt(name, index);
                    hardware.setElementAt(dialog.getHardware(), index);
                    os.setElementAt(dialog.getOS(), index);
                    clientList.replaceItem(listEntry(index), index);
                }
                if (result == 0 || result == 1) {
                    dialog.setVisible(false);
                }
            }
        });
        dialog.setVisible(true);
        dialog.dispose();
        setEnabledButtons();
    }

    private void deleteAction() {
        int[] rows = clientList.getSelectedIndexes();
        // The selected indexes come in ascending order and are removed from the last back; with
        // rows {1, 3}, removing 1 first would move row 3 to 2 and the second removal would hit the
        // wrong client.
        for (int i = rows.length - 1; i >= 0; i--) {
            if (counter != null) {
                // The counter forgets each client before its row disappears.
                counter.deleteClient((String) names.elementAt(rows[i]));
            }
            names.removeElementAt(rows[i]);
            hardware.removeElementAt(rows[i]);
            os.removeElementAt(rows[i]);
            clientList.remove(rows[i]);
        }
        setEnabledButtons();
    }
}
