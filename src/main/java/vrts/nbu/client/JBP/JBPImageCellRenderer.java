package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.SwingTableCellRenderer;

/**
 * This is used for drawing the cell contents of the Files In Selected Directory
 * table. It draws the small selection icon with either a file image or a small
 * icon that represents the file type (DOC,HTML, etc).
 */
public class JBPImageCellRenderer extends SwingTableCellRenderer implements LocalizedConstants, ClientConstants {
    /**
     * Indexed by ImageSupplier.getFileType(), so a file type must be in 0..11 or setValue throws
     * ArrayIndexOutOfBoundsException.
     */
    protected static ImageIcon[] filesIcons = new ImageIcon[12];

    // three of each of the 'marked' images (marked, part marked, unmarked)
    protected static ImageIcon[] selIcons = new ImageIcon[3];
    protected static ImageIcon[] unselIcons = new ImageIcon[3];

    /**
     * One icon instance is reused for every cell, which works only because a renderer paints one
     * cell at a time; the icons must be set again on each call.
     */
    CompositeIcon reusableIcon = new CompositeIcon();

    static {
        // Any failure while loading leaves the remaining slots null, and the class still loads.
        try {
            // selection state icons, indexed by the selection state
            selIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
            selIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_PARTMARK);
            selIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);

            unselIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_UNMARK);
            unselIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_PARTMARK);
            unselIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_MARK);

            filesIcons[0] = new ImageIcon(URL_TR_FILE_DEFAULT);
            filesIcons[1] = new ImageIcon(URL_TR_DOC);
            filesIcons[2] = new ImageIcon(URL_TR_DOC_HTML);
            filesIcons[3] = new ImageIcon(URL_TR_DOC_JAVA);
            filesIcons[4] = new ImageIcon(URL_TR_DOC_CLASS);
            filesIcons[5] = new ImageIcon(URL_TR_PICT);
            filesIcons[6] = new ImageIcon(URL_TR_DOC_PROG);
            filesIcons[7] = new ImageIcon(URL_TR_NO_READ);
            filesIcons[8] = new ImageIcon(URL_TR_LINK);
            filesIcons[9] = new ImageIcon(URL_TR_DIR_CLOSED);
            filesIcons[10] = new ImageIcon(URL_TR_DIR_EXCHANGE_MESSAGE);
            filesIcons[11] = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } // try init images
        catch (Exception err) {
        }
    } // static

    /**
     * When data is not an ImageSupplier the icon is not reset, so the icon of the previously
     * rendered cell may stay on this cell.
     */
    protected void setValue(JTable table, Object data, int row, int column, int hilighted) {
        String name = null;

        if (data != null) {
            name = data.toString();

            if (data instanceof ImageSupplier) {
                ImageSupplier elt = (ImageSupplier) data;

                // getSelState() must be 0 (unmarked), 1 (part marked) or 2 (marked) to index these
                // arrays.
                if (elt.getSelectable())
                    reusableIcon.setFirstIcon(selIcons[elt.getSelState()]);
                else
                    reusableIcon.setFirstIcon(unselIcons[elt.getSelState()]);

                ImageIcon img = null;
                img = elt.getImage();
                // An image supplied by the element takes priority over the generic file-type icon.
                if (img != null)
                    reusableIcon.setSecondIcon(img);
                else
                    reusableIcon.setSecondIcon(filesIcons[elt.getFileType()]);

                setIcon(reusableIcon);
            } // data is an ImageSupplier

        } // if data != null

        setText(name);

    } // setValue

}
