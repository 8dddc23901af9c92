package vrts.nbu.client.JBP;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InvalidRowColumnException;

/**
 * A dialog that displays a list of media required for a restore.
 */
public class MediaRequiredDlg extends Dialog implements LocalizedConstants {
    /**
     * Counts only rows whose value was set; it can lag behind the table rows if setValueAt fails.
     */
    private int row; // the next row to be filled in the table

    /**
     * Static with an explicit adaptee reference, so it holds no implicit outer instance.
     */
    static class SymWindow extends java.awt.event.WindowAdapter {
        @Override
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == dialog)
                dialog.Dialog1_WindowClosing(event);
        }

        SymWindow(MediaRequiredDlg adaptee) {
            dialog = adaptee;
        }

        private MediaRequiredDlg dialog;
    }

    class SymAction implements java.awt.event.ActionListener {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton)
                setVisible(false);
        }
    }

    /**
     * Create a dialog that displays a table listing all media required for a
     * restore.
     * 
     * @param parent
     *            the parent frame for this dialog
     * @param modal
     *            whether or not to display the dialog modally.
     */
    public MediaRequiredDlg(Frame parent, boolean modal) {
        super(parent, modal);
        setLayout(new GridBagLayout());

        setVisible(false);
        // Size in content units; addNotify later adds the insets once the peer exists.
        setSize(331, 253);
        // If the table cannot be built, the dialog still shows the OK button, but table stays null
        // and clearTable and addMediaID then throw NullPointerException.
        try {
            table = CommonTable.getInstance();
            table.addTableTitleBar(LAB_RESTORE_MEDIA);

            String[] columns = new String[1];
            columns[0] = LAB_MEDIA_C;
            table.addColumnsRows(columns, 0);

            GridBagConstraints gbc;
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.weightx = 1.0D;
            gbc.weighty = 1.0D;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(10, 10, 0, 10);
            ((GridBagLayout) getLayout()).setConstraints(table, gbc);
            add(table);
        } catch (java.lang.Exception e) {
        }

        okButton = new Button();
        okButton.setLabel(vrts.LocalizedConstants.BT_OK);
        GridBagConstraints gbc1;
        gbc1 = new GridBagConstraints();
        gbc1.gridx = 0;
        gbc1.anchor = GridBagConstraints.SOUTHEAST;
        gbc1.fill = GridBagConstraints.NONE;
        gbc1.insets = new Insets(10, 0, 10, 10);
        ((GridBagLayout) getLayout()).setConstraints(okButton, gbc1);
        add(okButton);
        setTitle(LAB_MEDIA_REQ);

        // dismiss the dialog if the close button is pressed
        addWindowListener(new SymWindow(this));

        SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
    }

    public void addNotify() {
        // The size is read before super.addNotify, while the insets are not yet known.
        Dimension size = getSize();

        java.awt.Component[] cs;
        int i;

        super.addNotify();

        // The guard keeps repeated addNotify calls from growing the dialog and shifting components
        // again.
        if (fComponentsAdjusted)
            return;

        Insets insets = getInsets();
        // For example, 331x253 with insets of 4, 4, 30 and 4 becomes 339x287.
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);

        cs = getComponents();
        for (i = 0; i < cs.length; i++) {
            Point p = cs[i].getLocation();
            // Components are shifted by the top-left insets so they are not drawn under the window
            // border.
            p.translate(insets.left, insets.top);
            cs[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    CommonTable table;

    Button okButton;

    /**
     * Display or hide the dialog.
     * 
     * @param visible
     *            if true, display the dialog.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            Rectangle r = getParent().getBounds();
            Rectangle bounds = getBounds();

            // Centers the dialog over its parent each time it is shown; the result can be negative
            // when the dialog is larger than the parent.
            setLocation(r.x + (r.width - bounds.width) / 2, r.y + (r.height - bounds.height) / 2);
        }
        super.setVisible(visible);
    }

    void Dialog1_WindowClosing(java.awt.event.WindowEvent windowEvent) {
        setVisible(false);
    }

    /**
     * Remove all previous contents of the table.
     */
    public void clearTable() {
        table.removeRows();
        row = 0;
    }

    /**
     * Add a media ID to the table.
     * 
     * @param mId
     *            the media ID
     */
    public void addMediaID(String mId) {
        // The row is added before the value is set; if setValueAt fails, an empty row stays and
        // row is not advanced.
        table.addRowsLast(1);
        try {
            table.setValueAt(mId, row, 0);
            row += 1;
        } catch (InvalidRowColumnException ex) {
        }
    }

    /**
     * Return the location of the next row to be filled in the table. This is equal
     * to the number of rows already filled in the table.
     * 
     * @return the current row location
     */
    public int getRowCount() {
        return row;
    }

}
