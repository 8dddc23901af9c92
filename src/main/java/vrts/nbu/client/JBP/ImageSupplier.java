package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * Interface used to indicate that a class is capable of returning
 * a selection state and ImageIcon to be used in rendering a table
 * cell.  A class which implements this interface must return
 * a selection state and ImageIcon.
 */
public interface ImageSupplier {
    /**
     * Returns true or false to indicate if the selected
     * ImageIcon should be used to mark the calling object.
     *
     * @return  true if the design of the calling renderer should
     * select cells.
     *
     */
    public boolean getSelectable();

    /**
     * Returns selection state.
     *
     * @return  an integer indicating the selection state of the cell.
     * 
     */
    public int getSelState();

    /**
     * Returns filetype.
     *
     * @return  an integer indicating the filetype state of the cell.
     * 
     */
    public int getFileType();

    /**
     * Returns the icon image to display in a cell.
     *
     * @return  an image.
     * 
     */
    public ImageIcon getImage();
}
