package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

//)))))))))))))))))))))))))))))))))))))))))))))))))))))
//CLASS THESE METHODS BELONG TO:
//  WordWrapPanel
//
//PUBLIC METHODS INFO:
//  constr():
//      see WordWrapPanel constructors.
//
//PACKAGE METHODS INFO:
//  errorPrintln(): prints error messages
//  createPanel():  creates panel holding image, short label and
//                  WordWrapLabel
//(((((((((((((((((((((((((((((((((((((((((((((((((((((

/**
*               A panel that consists of an optional image, label, and a 
*               word wrap panel.<p>
*/

public class WordWrapPanel extends CommonBorderPanel {
    //]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]
    //MANIFESTS
    //]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]

    /**
    *   used for debugging
    */
    private static final int DEBUG_HIGH = 0x40;

    /**
    *   used for debugging
    */
    private static final int DEBUG_MED = 0x20;

    /**
    *   the label orientation is to the right of the image
    */
    public static final int TEXT_ORIENTATION_RIGHT = 0;

    /**
    *   the label orientation is below the image
    */
    public static final int TEXT_ORIENTATION_BELOW = 1;

    /**
    *   the position of the image is at bottom center of long label
    */
    public static final int IMAGE_POSITION_BOTTOM = 2;

    /**
    *   the position of the image is at the center of long
    *   label
    */
    public static final int IMAGE_POSITION_CENTER = 3;

    /**
    *   the position of the image is at the left of long
    *   label
    */
    public static final int IMAGE_POSITION_LEFT = 4;

    /**
    *   the position of the image is at the right of long
    *   label
    */
    public static final int IMAGE_POSITION_RIGHT = 5;

    /**
    *   the position of the image is at the top of long
    *   label
    */
    public static final int IMAGE_POSITION_TOP = 6;

    /**
    *   any default instances of WordWrapPanel will have their borders
    *   set to BORDER_SUNKEN
    */
    protected static final int DEFAULT_BORDER_STYLE =
                                    CommonBorderPanel.BORDER_SUNKEN;

    /**
    *   the space between the image and label is default to zero pixels
    */
    protected static final int DEFAULT_IMAGE_SPACING = 0;

    /**
    *   any default instances of WordWrapPanel will have their text
    *   orientation set to the right of the image
    */
    protected static final int DEFAULT_TEXT_ORIENTATION =
                                    WordWrapPanel.TEXT_ORIENTATION_RIGHT;

    //]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]
    //INSTANCE VARIABLES
    //]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]

    /**
    *   is this label enabled?
    */
    boolean enabled = true;

    /**
    *   the image icon
    */
    JButton image = null;

    /**
    *   the position of the image icon (i.e. top, bottom, center etc.)
    */
    int imagePosition;

    /**
    *   the space between the image and label
    */
    int imageSpacing;

    /**
    *   text for long label
    */
    String longText;

    /**
    *   the word wrap label
    */
    WordWrapLabel longLabel;

    /**
    *   layout manager
    */
    GridBagLayout myLayout = new GridBagLayout();

    /**
    *   a shared no insets object
    */
    Insets noInsets = new Insets(0, 0, 0, 0);

    /**
    *   text for short label
    */
    String shortText;

    /**
    *   the component for the short label.  The short
    *   label is an empty panel if no short text
    *   was provided
    */
    Component shortLabel;

    /**
    *   the short label should be in a bold font?
    */
    private boolean shortLabelBold;

    /**
    *   the text orientation to the label.
    */
    int textOrientation;

    /**
    *   the url of the image
    */
    URL url;


   /**
    *   width of this component. The default is -1 which means no
    *   width has been set.
    */
    int width = -1;

    /**
    *   the panel holding the wordwrap label
    */
    private CommonPanel longLabelPanel;


    /**
    *   constructor
    *
    *   @param imageURL the URL of the image to be displayed in window.
    *                   If null, an image will not be displayed
    *   @param shortLabel the short label text
    *   @param longLabel the long label text
    *   @param textOrientation the orientation of the label in
    *                          reference to the image.
    *   @param imageSpacing the amount of space to be added between
    *                       the image and the label
    *   @param borderStyle the border style of this panel
    *   @param internalPadding the internal padding added from border
    *                          to components within panel
    *   @param shortLabelBold use bold font for short label?
    *
    *   @see vrts.common.utilities.WordWrapLabel
    */

    public WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
                          int textOrientation, int imageSpacing,
                          int borderStyle, boolean shortLabelBold,
                          Insets internalPadding) {


        //set a default label image position
        this(imageURL, shortLabel, longLabel, textOrientation, imageSpacing,
            borderStyle, shortLabelBold, internalPadding,
            (textOrientation == WordWrapPanel.TEXT_ORIENTATION_RIGHT) ?
                WordWrapPanel.IMAGE_POSITION_TOP :
                    WordWrapPanel.IMAGE_POSITION_LEFT);
    }
    /**
     * Validates imagePosition against the orientation. With TEXT_ORIENTATION_RIGHT only TOP,
     * CENTER or BOTTOM are kept and anything else becomes TOP. With TEXT_ORIENTATION_BELOW only
     * LEFT, CENTER or RIGHT are kept and anything else becomes LEFT. With any other orientation,
     * imagePosition is left at 0.
     */
    public WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
                          int textOrientation, int imageSpacing,
                          int borderStyle, boolean shortLabelBold,
                          Insets internalPadding, int imagePosition) {

        setInternalPadding (internalPadding);

        //be sure user gave an valid position with respect to
        //label position
        if (textOrientation == WordWrapPanel.TEXT_ORIENTATION_RIGHT) {
            if ((imagePosition == WordWrapPanel.IMAGE_POSITION_TOP) ||
                (imagePosition == WordWrapPanel.IMAGE_POSITION_CENTER) ||
                (imagePosition == WordWrapPanel.IMAGE_POSITION_BOTTOM)) {
                this.imagePosition = imagePosition;
            }
            else {
                errorPrintln("constr(): ERROR - invalid image position = " +
                            imagePosition);

                //set to a default
                this.imagePosition = WordWrapPanel.IMAGE_POSITION_TOP;
            }
        }
        else if (textOrientation == WordWrapPanel.TEXT_ORIENTATION_BELOW) {
            if ((imagePosition == WordWrapPanel.IMAGE_POSITION_LEFT)   ||
                (imagePosition == WordWrapPanel.IMAGE_POSITION_CENTER) ||
                (imagePosition == WordWrapPanel.IMAGE_POSITION_RIGHT)) {
                this.imagePosition = imagePosition;
            }
            else {
                errorPrintln("constr(): ERROR - invalid image position = " +
                            imagePosition);

                //set to a default
                this.imagePosition = WordWrapPanel.IMAGE_POSITION_LEFT;
            }
        }

        // All fields must be assigned before createPanel runs, because createPanel and the label
        // setters read them.
        this.imageSpacing = imageSpacing;
        this.longText = longLabel;
        this.shortText = shortLabel;
        this.shortLabelBold = shortLabelBold;
        this.textOrientation = textOrientation;
        this.url = imageURL;

        setBorderStyle(borderStyle);

        // The image is wrapped in a borderless JButton rather than drawn directly, so it takes
        // part in the GridBagLayout and in setEnabled like the other parts.
        if (imageURL != null) {

            //create an image component
            image = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().
                                              getImage(imageURL)));

            //no border
            image.setBorder(new EmptyBorder(0,0,0,0));
        }

        // The layout must be installed before createPanel, since every part is placed through
        // myLayout.setConstraints and then added.
        setLayout(myLayout);

        // Must stay last: it builds the image, short label and long label cells from the fields
        // set above.
        createPanel();
    }




    /**
    *
    *   constructor
    *
    *   @param imageURL the URL of the image to be displayed in window.
    *                   If null, an image will not be displayed
    *   @param shortLabel the short label text
    *   @param longLabel the long label text
    *   @param textOrientation the orientation of the label in
    *                          reference to the image.
    *   @param imageSpacing the amount of space to be added between
    *                       the image and the label
    *   @param borderStyle the border style of this panel
    *   @param shortLabelBold use bold font for short label?
    *
    *   @see vrts.common.utilities.WordWrapLabel
    */

    public WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
                          int textOrientation, int imageSpacing,
                          int borderStyle, boolean shortLabelBold) {

        this(imageURL, shortLabel, longLabel, textOrientation, imageSpacing,
                 borderStyle, shortLabelBold, null);

    }

    /**
    *
    *   constructor
    *
    *   @param imageURL the URL of the image to be displayed in window.
    *                   If null, an image will not be displayed
    *   @param longLabel the long label text
    *   @param textOrientation the orientation of the label in
    *                          reference to the image.
    *   @param borderStyle the border style of this panel
    *   @see #WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
    *                        int textOrientation, int imageSpacing,
    *                        int borderStyle, boolean shortLabelBold)
    */

    public WordWrapPanel(URL imageURL,  String longLabel,
                         int textOrientation, int borderStyle) {
        // Passes no short label, zero image spacing and non-bold text, which leaves the short
        // label row as an empty panel.
        this(imageURL, null, longLabel, textOrientation, 0, borderStyle, false, null);
    }

    /**
    *
    *   constructor
    *
    *   @param imageURL the URL of the image to be displayed in window.
    *                   If null, an image will not be displayed
    *   @param shortLabel the short label text
    *   @param borderStyle the border style of this panel
    *   @param shortLabelBold use bold font for short label?
    *   @see #WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
    *                        int textOrientation, int imageSpacing,
    *                        int borderStyle, boolean shortLabelBold)
    */


    public WordWrapPanel(URL imageURL,  String shortLabel,
                         int borderStyle, boolean shortLabelBold) {
        // Orientation 0 is TEXT_ORIENTATION_RIGHT, and there is no long label, so only the image
        // and short label are shown.
        this(imageURL, shortLabel, null, 0, 0, borderStyle, shortLabelBold);
    }

    /**
    *
    *   constructor
    *
    *   @param shortLabel the short label text
    *   @param longLabel the long label text
    *   @param textOrientation the orientation of the label in
    *                          reference to the image.
    *   @param borderStyle the border style of this panel
    *   @param shortLabelBold use bold font for short label?
    *
    *   @see #WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
    *                        int textOrientation, int imageSpacing,
    *                        int borderStyle, boolean shortLabelBold,
    *                        Insets internalPadding)
    */

    public WordWrapPanel(String shortLabel, String longLabel,
                         int textOrientation, int borderStyle,
                         boolean shortLabelBold) {
        this(null, shortLabel, longLabel, textOrientation, 0, borderStyle,
                     shortLabelBold, null);
    }

    /**
    *
    *   constructor
    *
    *   @param imageURL the URL of the image to be displayed in window.
    *                   If null, an image will not be displayed
    *   @param shortLabel the short label text
    *   @param longLabel the long label text
    *
    *   @see #WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
    *                        int textOrientation, int imageSpacing,
    *                        int borderStyle, boolean shortLabelBold)
    */

    public WordWrapPanel(URL imageURL, String shortLabel, String longLabel) {
        // Defaults to text right of the image, no spacing, a sunken border and a bold short label.
        this(imageURL, shortLabel, longLabel, WordWrapPanel.TEXT_ORIENTATION_RIGHT,
            0, WordWrapPanel.DEFAULT_BORDER_STYLE, true);
    }

    /**
    *
    *   constructor
    *
    *   @param shortLabel the short label text
    *   @param longLabel the long label text
    *
    *   @see #WordWrapPanel(URL imageURL, String shortLabel, String longLabel,
    *                        int textOrientation, int imageSpacing,
    *                        int borderStyle, boolean shortLabelBold)
    */

    public WordWrapPanel(String shortLabel, String longLabel) {
        this(null, shortLabel, longLabel);
    }

    /**
    *   return the amount of space added between the image
    *   and the label
    */
    public int getImageSpacing() {
        return imageSpacing;
    }


    /**
    *   get long label
    */
    public String getLongLabel() {
        return longText;
    }


    /**
    *   get short label
    */
    public String getShortLabel() {
        return shortText;
    }


    /**
    *   return the short label bold setting
    *
    *   @return true if short label is bold
    *           false otherwise
    */
    public boolean getShortLabelBold() {
        return shortLabelBold;
    }


    /**
    *   return the text orientation
    */
    public int getTextOrientation() {
        return textOrientation;
    }

    /**
    *   return the URL of the image
    */
    public URL getURL() {
        return url;
    }



    /**
    * Ask to have this label now layed out. Cause this WordWrapPanel and
    * its label to be layed out again.
    *
    *
    * @see vrts.common.utilities.WordWrapLabel
    */
    public void invalidate() {
        // The word wrap label is invalidated as well, so its wrapped lines are recomputed on the
        // next layout.
        super.invalidate();
        if (longLabel != null) {
            longLabel.invalidate();
        }
    }

    /**
    *   is this component enabled?
    *
    *   @return true if this component is enabled,
    *           false otherwise
    */
    public boolean isEnabled() {
        return enabled;
    }


    /**
    *   Sets the enabled/disabled state of this component and its parts
    *
    *   @param flg true if component is to be enabled, false if to
    *               be disabled
    */
    public void setEnabled(boolean flg) {
        // The flag is stored separately because isEnabled returns this field, not the superclass
        // state.
        super.setEnabled(flg);
        enabled = flg;

        if (longLabel != null) {
            longLabel.setEnabled(flg);
        }

        if (shortLabel != null) {
            shortLabel.setEnabled(flg);
        }

        if (image != null) {
            image.setEnabled(flg);
        }
    }



    /**
    *   set the long label
    *
    *   @param longText the long label
    */
    public void setLongLabel(String longText) {

        //remove old label text
        if ((longLabelPanel != null) && (longLabel != null)) {

            //remove component from container
            longLabelPanel.remove(longLabel);

            //no label!
            longLabel = null;
        }

        this.longText = longText;

        debugPrintln(DEBUG_MED, "setLongLabel(): longText = " +
                    this.longText);

        //set long text
        if ((this.longText != null) && !(this.longText.equals(""))) {

            //create a word wrap label
            this.longLabel = new WordWrapLabel(this.longText);

            // The holder panel is created and placed in the grid only once. Later calls reuse it
            // and only swap the WordWrapLabel inside.
            if (longLabelPanel == null) {

                //add panel that holds long label
                longLabelPanel = new CommonPanel();

                //set border layout
                longLabelPanel.setLayout(new BorderLayout(0,0));

                // Grid cells: with text to the right, the short label is at (1,0) and the long
                // label at (1,1), beside the image at column 0. With text below, the image is on
                // row 0, the short label at (0,1) and the long label at (0,2).
                GridBagConstraints gbc = new GridBagConstraints();

                gbc.anchor = GridBagConstraints.NORTHWEST;
                gbc.fill = GridBagConstraints.BOTH;

                gbc.gridwidth = 1;
                gbc.gridheight = 1;

                //this component will not have extra horizontal
                //space should the cell be larger than the component
                gbc.weightx = 0;

                //this component will not have extra vertical
                //space should the cell be larger than the component
                gbc.weighty = 0;

                gbc.insets = noInsets;

                switch (textOrientation) {
                    case WordWrapPanel.TEXT_ORIENTATION_RIGHT:
                        gbc.gridx = 1;
                        gbc.gridy = 1;
                        break;

                    case WordWrapPanel.TEXT_ORIENTATION_BELOW:
                        gbc.gridx = 0;
                        gbc.gridy = 2;
                        break;

                    // With an unknown orientation the method returns before the label is added to
                    // any panel.
                    default:
                        errorPrintln("WordWrapPanel->setLongLabel(): "+
                                        "ERROR - invalid text orientation: " +
                                        textOrientation);

                        return;
                }

                //set constraints on panel holding word wrap label
                myLayout.setConstraints(longLabelPanel, gbc);
                this.add(longLabelPanel);

            }

            //set the label's width based on internal padding,
            //border, etc
            if (width != -1){
                // longLabel is already assigned here, so setWidth can size it before it is added
                // to the holder panel.
                setWidth(width);
            }

            //add word wrap label to the label panel
            longLabelPanel.add(this.longLabel, BorderLayout.CENTER);
        }
    }




    /**
    *   set the short label
    *
    *   @param shortText the short label
    */

    public void setShortLabel(String shortText) {

        //remove old label
        if (this.shortLabel != null) {

            // The old component is removed first so repeated calls never leave two short labels in
            // the same cell.
            remove(this.shortLabel);

            //no label!
            this.shortLabel = null;
        }

        this.shortText = shortText;

        //set short text
        if ((this.shortText != null) && !(this.shortText.equals(""))) {

            //create a label
            this.shortLabel = new CommonLabel(this.shortText);

            // Bold is applied only when the label already has a font. addNotify repeats this once
            // the peer exists.
            if (shortLabelBold) {

                //use a bold font
                Font f = this.shortLabel.getFont();

                if (f != null) {
                    this.shortLabel.setFont(new Font(f.getName(), Font.BOLD,
                                                     f.getSize()));
                }
            }
        }
        else {
            //create an empty panel
            shortLabel = new CommonPanel();
        }

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;

        gbc.gridwidth = 1;
        gbc.gridheight = 1;

        //this component takes extra horizontal space
        //should the cell be larger than the component
        gbc.weightx = 1;

        //this component will not have extra vertical
        //space should the cell be larger than the component
        gbc.weighty = 0;

        // The 5 pixel bottom inset is the gap between the short label and the long label.
        gbc.insets = new Insets(0,0,5,0);

        switch (textOrientation) {
            case WordWrapPanel.TEXT_ORIENTATION_RIGHT:
                gbc.gridx = 1;
                gbc.gridy = 0;
                break;

            case WordWrapPanel.TEXT_ORIENTATION_BELOW:
                gbc.gridx = 0;
                gbc.gridy = 1;
                break;

            default:
                errorPrintln("WordWrapPanel->setShortLabel(): "+
                             "ERROR - invalid text orientation: " +
                             textOrientation);

                return;
        }

        myLayout.setConstraints(shortLabel, gbc);
        add(shortLabel);

        // The layout is invalidated and the parent revalidated so a label swapped after display
        // takes effect at once.
        invalidate();

        Component parentComponent = getParent();

        if (parentComponent != null){
            parentComponent.validate();
        }
    }


    /**
    *   Procedure sets the width of the panel.
    */
    public void setWidth(int width){

        // The undeducted width is kept so setLongLabel can reapply it to a newly created label.
        this.width = width;

        //convenience
        boolean isDebug = Debug.doDebug(DEBUG_MED);

        // Without a long label there is nothing to size. The stored width is applied later by
        // setLongLabel.
        if (longLabel != null){

            if (isDebug){
                debugPrintln (DEBUG_MED, "setWidth(): width before " +
                    "conversion = " + width);
            }

            //less insets and border
            Insets insets = getInsets();
            width -= (insets.right + insets.left);

            //less internal padding
            Insets internalPadding = getInternalPadding();
            width -= (internalPadding.right + internalPadding.left);

            //less image
            if (image != null){

                //less the image
                width -= image.getMinimumSize().width;

                if (isDebug){
                    debugPrintln(DEBUG_MED, "setWidth(): image's width is " +
                        image.getSize().width);
                }

                //less the image spacing
                width -= imageSpacing;
            }

            longLabel.setSize(width, 1);

            if (isDebug){
                debugPrintln (DEBUG_MED, "setWidth(): width after " +
                    "conversion = " + width);
            }
        }
    }



    /**
    *   creates the wordwrap label panel.  The panel will hold
    *   an image placed to the left of or above the short
    *   label and long label.
    *
    */

    void createPanel() {

        // The image always occupies column 0 and row 0. With text to the right it spans 2 rows and
        // is separated by a right inset. With text below it spans the remaining columns and is
        // separated by a bottom inset. Both gaps equal imageSpacing.
        if (image != null) {
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.fill = GridBagConstraints.NONE;
            gbc.gridx = 0;
            gbc.gridy = 0;

            switch (textOrientation) {
                case WordWrapPanel.TEXT_ORIENTATION_RIGHT:
                    gbc.insets = new Insets(0,0,0,imageSpacing);

                    gbc.gridheight = 2;
                    gbc.gridwidth = 1;

                    // The anchor places the image within its 2-row cell: top, middle or bottom on
                    // the left side.
                    switch (imagePosition) {
                        case WordWrapPanel.IMAGE_POSITION_TOP:
                            gbc.anchor = GridBagConstraints.NORTHWEST;
                            break;

                        case WordWrapPanel.IMAGE_POSITION_CENTER:
                            gbc.anchor = GridBagConstraints.WEST;
                            break;

                        case WordWrapPanel.IMAGE_POSITION_BOTTOM:
                            gbc.anchor = GridBagConstraints.SOUTHWEST;
                            break;

                        default:
                            gbc.anchor = GridBagConstraints.NORTHWEST;
                    }
                    break;

                case WordWrapPanel.TEXT_ORIENTATION_BELOW:
                    gbc.insets = new Insets(0,0,imageSpacing,0);

                    gbc.gridheight = 1;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;

                    // The anchor places the image along the top of its row: left, centre or right.
                    switch (imagePosition) {
                        case WordWrapPanel.IMAGE_POSITION_LEFT:
                            gbc.anchor = GridBagConstraints.NORTHWEST;
                            break;

                        case WordWrapPanel.IMAGE_POSITION_CENTER:
                            gbc.anchor = GridBagConstraints.NORTH;
                            break;

                        case WordWrapPanel.IMAGE_POSITION_RIGHT:
                            gbc.anchor = GridBagConstraints.NORTHEAST;
                            break;

                        default:
                            gbc.anchor = GridBagConstraints.NORTHWEST;
                    }
                    break;

                default:
                    errorPrintln("WordWrapPanel->createPanel(): "+
                    "ERROR - invalid text orientation: " +
                    textOrientation);

                    // With an unknown orientation the image is not added and neither label is
                    // created.
                    return;
            }

            myLayout.setConstraints(image, gbc);
            add (image);
        }

        // The short label goes in before the long label; setLongLabel can then apply any stored
        // width to the long label.
        setShortLabel(shortText);
        setLongLabel(longText);
    }

    /**
    *   Notifies this component to create its peer
    *   @see java.awt.Component#addNotify
    */

    public void addNotify() {
        // The bold font is reapplied after the peer exists, because the label may have had no font
        // when setShortLabel ran.
        super.addNotify();

        if (shortLabelBold) {
            Font f = null;

            if (shortLabel!=null)
                f = shortLabel.getFont();

            if (f != null) {
                shortLabel.setFont (new Font (f.getName(), Font.BOLD,
                                              f.getSize()));
            }
        }
    }

    /**
    *   print an error msg
    *
    *   @param text the error string to print
    */

    void errorPrintln(String text) {
        // Level -1 with the final true marks the message as an error rather than a leveled debug
        // message.
        Debug.println(-1,text,true);

    }

    /**
    *   print a debug msg
    *
    *   @param debugLevel   what debug level to use, e.g. DEBUG_MED
    *   @param text     text to print
    */
    void debugPrintln(int debugLevel, String text) {
        Debug.println(this, debugLevel, text);
    }



    /**
    *   print a debug msg
    *
    *   @param debugLevel   what debug level to use, e.g. DEBUG_MED
    *   @param text     text to print
    */
    void debugPrint(int debugLevel, String text) {
        Debug.print(debugLevel,getClass().getName() +"-> " + text);
    }



    /**
    *       parameter string
    *       @return the parameter string
    */

    protected String paramString() {
        // Appends the short and long label texts, orientation, image position, border style, URL
        // and spacing. Orientation is listed only when a label exists, and image position and
        // spacing only when an image exists.
        String str = super.paramString();

        //short label
        str += ",short label=" + ((shortText != null) ? shortText : "null");

        if (shortLabel != null) {
            str += ",short label bold=" + shortLabelBold;
        }


        if ((shortLabel != null) || (longLabel != null)) {
            str += ",text orientation=";

            switch (textOrientation) {
                case WordWrapPanel.TEXT_ORIENTATION_RIGHT:
                    str += "TEXT_ORIENTATION_RIGHT";
                    break;

                case WordWrapPanel.TEXT_ORIENTATION_BELOW:
                    str += "TEXT_ORIENTATION_BELOW";
                    break;

                default:
                    str += "invalid orientation";
            }
        }

        if (image != null) {
            str += ",image position=";
            switch (imagePosition) {
                case WordWrapPanel.IMAGE_POSITION_BOTTOM:
                    str += "IMAGE_POSITION_BOTTOM";
                    break;

                case WordWrapPanel.IMAGE_POSITION_CENTER:
                    str += "IMAGE_POSITION_CENTER";
                    break;

                case WordWrapPanel.IMAGE_POSITION_LEFT:
                    str += "IMAGE_POSITION_LEFT";
                    break;

                case WordWrapPanel.IMAGE_POSITION_RIGHT:
                    str += "IMAGE_POSITION_RIGHT";
                    break;

                case WordWrapPanel.IMAGE_POSITION_TOP:
                    str += "IMAGE_POSITION_TOP";
                    break;

                default:
                    str += "invalid image position";
            }
        }


        //border style
        str += ",border style=";

        switch (getBorderStyle()) {
            case CommonBorderPanel.BORDER_NONE:
                str += "BORDER_NONE";
                break;

            case CommonBorderPanel.BORDER_LINE:
                str += "BORDER_LINE";
                break;

            case CommonBorderPanel.BORDER_ETCHED:
                str += "BORDER_ETCHED";
                break;

            case CommonBorderPanel.BORDER_RAISED:
                str += "BORDER_RAISED";
                break;

            case CommonBorderPanel.BORDER_SUNKEN:
                str += "BORDER_SUNKEN";
                break;

            default:
                str += "invalid border style";

        }

        //url to image
        if (url != null) {
            str += ",url=" + url;
        }

        //long label
        str += ",long label=" + ((longText != null) ? longText : "null");


       if (image != null) {
            //image spacing
            str += ",image spacing=" + imageSpacing;
        }

        return str;
    }
}
