package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.EtchedLine;
import vrts.common.utilities.WizardPanel;
import vrts.common.utilities.WordWrapLabel;

/**
 * The base of the pages of the backup policy wizard. A page lays its rows out in one column of a
 * GridBagLayout (the addTo helpers), may start with a header (addHeader), and takes part in the
 * wizard's flow through the hooks below: initializePage when the wizard starts, resetPage when
 * another policy is begun, canShowNext before Next leaves the page, pageShown after the page
 * appears and cleanupPage when the wizard ends.
 */
public abstract class BackupPoliciesWizardPage extends WizardPanel implements LocalizedString {

    /**
     * Level handed to Debug.println by debugPrintln; it is public and not final, so it can be
     * changed for all pages at once.
     */
    public static int DEBUG_LEVEL = 8;

    /**
     * Width of the page area, without the wizard's image.
     */
    static final int PAGE_WIDTH = 420;

    /**
     * Left and right margin of a page's rows, unless the page says otherwise.
     */
    static final int INDENT = 10;

    /**
     * Gap between a table and its column of buttons.
     */
    static final int BUTTON_GAP = 10;

    /**
     * The wizard this page belongs to, set by the constructor for the page hooks and buttons to
     * reach.
     */
    BackupPoliciesWizard wizard;

    public BackupPoliciesWizardPage(int id, BackupPoliciesWizard wizard) {
        super(id);
        this.wizard = wizard;
        // Every addTo call places rows by GridBagConstraints, so the page must keep this layout;
        // addHeader and the subclasses rely on it.
        setLayout(new GridBagLayout());
    }

    // Page hooks

    // called once for each policy the wizard starts, before any page is shown
    // parameter: className - the name proposed for the new class
    // parameter: classData - the server's classes, with the rules for the class types
    void initializePage(String className, ClassCollection classData) {
    }

    // called when the user goes on to create another class after Finish
    void resetPage(String className) {
    }

    // returns false, after telling the user why, when the page's input is not complete
    boolean canShowNext() {
        return true;
    }

    // called after the page is shown
    void pageShown() {
    }

    // called when the wizard ends
    void cleanupPage() {
    }

    // left and right margin of the page's text
    int getIndent() {
        // Pages override this to widen or narrow their rows, and getPreferredTextWidth follows it.
        return INDENT;
    }

    // the width wrapped text should take on this page
    int getPreferredTextWidth() {
        // With the default indent this is 420 - 2 * 10 = 400.
        return PAGE_WIDTH - 2 * getIndent();
    }

    // Layout helpers

    // adds the page header: a bold title, an indented sub title and a line under them
    // returns: the next free row of the page
    int addHeader(String header, String subHeader) {
        // The title and sub title share one panel, so the pair fills a single row of the page.
        Panel headerPanel = new Panel(new GridBagLayout());
        Label headerLabel = new Label(header);
        headerLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        addTo(headerPanel, headerLabel, 0, 0, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);
        WordWrapLabel subHeaderLabel = new WordWrapLabel(subHeader);
        // 420 - 2 * 10 - 20 = 380: the page width less both margins and the 20 extra left inset
        // given below. It uses INDENT, not getIndent, so a page with its own indent still wraps
        // its sub title at 380.
        subHeaderLabel.setSize(PAGE_WIDTH - 2 * INDENT - 20, 1);
        // wraps at this width too while a layout has not given it one
        subHeaderLabel.setPreferredWidth(PAGE_WIDTH - 2 * INDENT - 20);
        addTo(headerPanel, subHeaderLabel, 0, 1, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(3, 20, 0, 0), 0);

        // The header takes row 0 and the etched line row 1 of the page's grid.
        addTo(this, headerPanel, 0, 0, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
              GridBagConstraints.HORIZONTAL, new Insets(10, INDENT, 5, INDENT), 0);
        addTo(this, new EtchedLine(PAGE_WIDTH, 0, true), 0, 1, 1, 1, 1.0, 0,
              GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);
        // Callers must place their own rows from this value on, or they overlap the header.
        return 2;
    }

    static void addTo(Container c, Component comp, int gridx, int gridy, Insets insets) {
        BackupPoliciesGUIHelper.addTo(c, comp, gridx, gridy, insets);
    }

    static void addTo(Container c, Component comp,
                      int gridx, int gridy, int gridwidth, int gridheight,
                      double weightx, double weighty,
                      int anchor, int fill, Insets insets, int ipadx) {
        BackupPoliciesGUIHelper.addTo(c, comp, gridx, gridy, gridwidth, gridheight,
                                      weightx, weighty, anchor, fill, insets, ipadx);
    }

    // adds a table with its buttons in a column at its right, as one cell
    static void addTo(Container c, Component table, CommonImageButton[] buttons,
                      int gridx, int gridy, int gridwidth, int gridheight,
                      double weightx, double weighty,
                      int anchor, int fill, Insets insets) {
        // BUTTON_GAP is the horizontal gap between the table in the centre and the buttons to the
        // east.
        Panel tablePanel = new Panel(new BorderLayout(BUTTON_GAP, 0));
        tablePanel.add("Center", table);
        Panel buttonPanel = new Panel(new GridBagLayout());
        for (int i = 0; i < buttons.length; i++) {
            // the last button takes the spare height, so the buttons stay at the top
            double vweight = (i == buttons.length - 1) ? 1.0 : 0;
            // The first button sits flush with the table's top, and each later one has 5 pixels
            // above it. With an empty array the column stays empty.
            addTo(buttonPanel, buttons[i], 0, i, 1, 1, 0, vweight, GridBagConstraints.NORTH,
                  GridBagConstraints.HORIZONTAL, new Insets(i == 0 ? 0 : 5, 0, 0, 0), 0);
        }
        tablePanel.add("East", buttonPanel);
        addTo(c, tablePanel, gridx, gridy, gridwidth, gridheight, weightx, weighty,
              anchor, fill, insets, 0);
    }

    // Table buttons: Add is always enabled; Insert, Change and Delete follow the table's selection

    CommonImageButton createAddButton(FileTable table, ButtonAdapter adapter) {
        return createButton(ADD_BUTTON, adapter);
    }

    CommonImageButton createInsertButton(final FileTable table, ButtonAdapter adapter) {
        final CommonImageButton button = createButton(INSERT_BUTTON, adapter);
        // Disabled at first because nothing is selected yet; the listener checks the selection
        // again on every item event.
        button.setEnabled(false);
        table.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                button.setEnabled(shouldEnableInsertButton(table));
            }
        });
        return button;
    }

    CommonImageButton createChangeButton(final FileTable table, ButtonAdapter adapter) {
        final CommonImageButton button = createButton(CHANGE_BUTTON, adapter);
        button.setEnabled(false);
        table.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                button.setEnabled(shouldEnableChangeButton(table));
            }
        });
        return button;
    }

    CommonImageButton createDeleteButton(final FileTable table, ButtonAdapter adapter) {
        final CommonImageButton button = createButton(DELETE_BUTTON, adapter);
        button.setEnabled(false);
        table.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                button.setEnabled(shouldEnableDeleteButton(table));
            }
        });
        return button;
    }

    CommonImageButton createButton(String label, ButtonAdapter adapter) {
        CommonImageButton button = new CommonImageButton(label);
        // The adapter drops a click that arrives while an earlier click is still being handled.
        button.addActionListener(adapter);
        return button;
    }

    // insert goes before one selected row
    boolean shouldEnableInsertButton(ItemSelectable source) {
        return selectionCount(source) == 1;
    }

    // change edits one selected row
    boolean shouldEnableChangeButton(ItemSelectable source) {
        return selectionCount(source) == 1;
    }

    // delete removes all selected rows
    boolean shouldEnableDeleteButton(ItemSelectable source) {
        return selectionCount(source) >= 1;
    }

    private int selectionCount(ItemSelectable source) {
        Object[] selection = source.getSelectedObjects();
        // A null selection counts as none selected, so the selection buttons stay disabled.
        return (selection == null) ? 0 : selection.length;
    }

    void debugPrintln(String message) {
        // The page id in the prefix tells the messages of different pages apart.
        Debug.println(DEBUG_LEVEL, "BackupPoliciesWizardPage(" + getID() + ")-> " + message);
    }
}
