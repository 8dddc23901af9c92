package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.StringTokenizer;

import vrts.LocalizedConstants;

/**
 * A modal dialog that displays a message and a row of buttons that are
 * always centered.
 *
 * @see vrts.common.utilities.SmartDialog
 */

public class AttentionDialog extends SmartDialog implements LocalizedConstants {

    /**
     * Level passed to Debug.println for every trace message in this class.
     */
    public final static int DEBUG_LEVEL = 64;

    // Some internal sizes.

    // Height of the button panel.
    private final static int buttonPanelHeight = 43;

    /**
     * Margins around the message label in mainPanel's GridBagLayout, and subtracted from the
     * dialog width when the label is sized.
     */
    private final static int messageTopMargin = 30;
    private final static int messageLeftMargin = 30;
    private final static int messageRightMargin = 30;
    private final static int messageBottomMargin = 0;

    // Preferred height of message component.
    private final static int messagePreferredHeight = 32;

    /**
     * All zero, so WordWrapLabel adds no padding of its own to its preferred size.
     */
    private final static int messageTopInset = 0;
    private final static int messageBottomInset = 0;
    private final static int messageLeftInset = 0;
    private final static int messageRightInset = 0;

    // Gap between button panel and message panel
    private final static int gap = 10;

    /**
     * Not final: getDialogDefaults() may overwrite these from the resource string, and because
     * they are static the change affects every later dialog.
     */
    private static int minimumWidth = 230;
    private static int minimumHeight = 115;

    /**
     * Also overwritable by getDialogDefaults(); only buttonPreferredGap is used here, as the
     * horizontal gap of the button grid.
     */
    private static int buttonPreferredWidth = 65;
    private static int buttonPreferredGap = 10;

    /**
     * Stays null until the first constructor runs, so the defaults string is parsed only once per
     * class load.
     */
    private static String dialogDefaults = null;

    /**
     * Holds the clicked button's index, or -1 after the window is closed; it stays 0 if the dialog
     * is read before either happens.
     */
    private int selectedButtonIndex;

    /**
     * Shared by every constrain() call; this is safe because GridBagLayout.setConstraints stores a
     * copy.
     */
    private GridBagConstraints gbc = new GridBagConstraints();
    private ImageCanvas imageCanvas;
    /**
     * Loaded lazily by setDefaultImage() and shared by all instances.
     */
    private static Image defaultImage = null;

    Panel mainPanel;
    WordWrapLabel message;
    Panel bottomPanel;
    Panel buttonPanel;
    Button[] buttons;

    /**
     * Null unless the dialog was built with dontShowMeAgain set to true, and the accessors below
     * check for that.
     */
    Checkbox dontShowMeAgainCheckbox;

    public AttentionDialog(Frame parent, String msg, Image image,
			   String btns[], int width, int height) {
        this(parent, msg, image, btns, width, height, false);
    }

    /**
     * Main constructor; every other constructor ends up here. A null btns yields a single OK
     * button, and the size is raised to at least minimumWidth by minimumHeight.
     */
    public AttentionDialog(Frame parent, String msg, Image image,
			   String btns[], int width, int height,
                           boolean dontShowMeAgain) {
        // Modal dialog, so show() blocks until a button or the close box hides it.
        super(parent, true);

        // Get the dialog defaults from the resource bundle
        getDialogDefaults();

        // Must follow getDialogDefaults(), since the minimums used below may have just been
        // changed.
        if (btns == null) {
            // Specify the default set of buttons
            btns = getDefaultButtonLabels();
        }

        // With the defaults, a request of 100 by 300 becomes 230 by 300.
        int theWidth = Math.max(minimumWidth, width);
        int theHeight = Math.max(minimumHeight, height);

        setLayout(new BorderLayout(0,0));
        setSize(getInsets().left + getInsets().right + theWidth,
                getInsets().top + getInsets().bottom + theHeight);
        setBackground(CommonUIConstants.BACKGROUND_COLOR);

        // Panel for the message
        mainPanel = new Panel();
        // Let it do the layout; doesn't use all the space
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBounds(getInsets().left, getInsets().top,
			    theWidth, theHeight - buttonPanelHeight);
        add("Center", mainPanel);

        // Initialize  
        message = new WordWrapLabel();

        // The GridBagLayout uses the setBounds width and height to make
        // the label wider and narrower, not taller, as the dialog is
        // resized.
        message.setBounds(messageLeftMargin,
			  messageTopMargin,
			  theWidth - messageLeftMargin - messageRightMargin,
			  messagePreferredHeight);

        // Use this inset because WordWrapLabel uses the margin in its
        // preferred size calculation, which otherwise causes
        // Labels in the dialog to be vertically misaligned when
        // re-rendered.
        Insets insets = new Insets(messageTopInset, messageLeftInset,
				   messageBottomInset,  messageRightInset);
        message.setInsets(insets);

        // Add the WordWrapLabel to cell (1,0)
        constrain(mainPanel,
		  message,
		  1, 0,
		  1, 1,
		  3.0, 1.0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.BOTH,
		  new Insets(messageTopMargin,
			     messageLeftMargin,
			     messageBottomMargin,
			     messageRightMargin));

        // Placed at row 1, spanning both columns, with a top inset of 5 (30 minus 25) so it sits
        // close under the message.
        if (dontShowMeAgain) {

            dontShowMeAgainCheckbox = new Checkbox(LB_Dont_show_again);

            // Add it below the message.
            constrain(mainPanel,
		      dontShowMeAgainCheckbox,
		      0, 1,
		      2, 1,
		      1, 1,
		      GridBagConstraints.CENTER,
		      GridBagConstraints.NONE,
		      new Insets(messageTopMargin-25,
				 messageLeftMargin,
				 5,
				 messageRightMargin),
		      0, 6);

            // Revalidate the dialog when the checkbox is resized.
            dontShowMeAgainCheckbox.addComponentListener(new ComponentAdapter() {
                // Lets the dialog lay out again once the checkbox gets its real size after its
                // peer is created.
                public void componentResized (ComponentEvent e) {
                    dontShowMeAgainCheckbox.invalidate();
                    validate();
                }
            });
        }
        // Set up the parent for the children panels
        bottomPanel = new Panel();

        // Let it do the layout; doesn't use all the space
        bottomPanel.setLayout(new GridBagLayout());
        bottomPanel.setBounds(getInsets().left, getInsets().top +
			      (theHeight - buttonPanelHeight),
			      theWidth, buttonPanelHeight);
        add("South", bottomPanel);

        // Add a button panel to contain the buttons
        buttonPanel = new Panel();
        // Make the button panel a grid with one row and n columns
        buttonPanel.setLayout(new GridLayout(1, btns.length, buttonPreferredGap, 5));

        // A single space rather than an empty title; the title constructors replace it after
        // construction.
        setTitle(" ");
        addWindowListener(new SymWindow(this));

        SymAction lSymAction = new SymAction();

       // Add the specified buttons to the button panel
        buttons = new Button[btns.length];

        // The action command holds the button's index, which button_Action parses back into
        // selectedButtonIndex.
        for(int i=0; i < btns.length; i++) {
            buttons[i] = new Button(btns[i]);
            buttons[i].setActionCommand(String.valueOf(i));
            buttonPanel.add(buttons[i]);

            buttons[i].addActionListener(lSymAction);
        }

        // Must run after the buttons are created, because the padding grows with the button count.
        addButtonPanel(buttons.length);

        // The first pack() gives the dialog a real size, which adjustMessageSize then uses to set
        // the wrap width before the text is set.
        pack();
        adjustMessageSize(getSize());

        message.setText(msg);

        if (image != null) {
            setImage(image);
        }

        // Packs again so the final size allows for the wrapped text and the image.
        pack();
    }

     public AttentionDialog(Frame parent, String msg, Image image,
			   String btns[]) {
        this(parent, msg, image, btns, minimumWidth, minimumHeight);
     }

    /**
     * The image is set only after this(...) has built the dialog, because setImage needs mainPanel
     * and message to exist.
     */
    public AttentionDialog(Frame parent, String msg, String btns[],
			     boolean dontShowMeAgain) {
        this(parent, msg, null, btns, minimumWidth, minimumHeight,dontShowMeAgain);

        setDefaultImage(parent);
    }

    public AttentionDialog(Frame parent, String msg, String btns[]) {
        this(parent, msg, btns, false);
    }

    /**
     * The parent argument is not used. When the URL is null, no image is added and the message
     * keeps its full-width constraints.
     */
    private void setDefaultImage(Frame parent) {
        if (defaultImage == null) {
            URL imageURL = LocalizedConstants.URL_GF_warning;
            if (imageURL != null) {
                Debug.println(DEBUG_LEVEL,
                              "AttentionDialog(): default Image URL: " +
                              imageURL);
                defaultImage =
                    Toolkit.getDefaultToolkit().getImage(imageURL);
            }
        }

        if (defaultImage != null) {
            setImage(defaultImage);
        } else {
            Debug.println(DEBUG_LEVEL,
                          "AttentionDialog(): null Image URL");
        }
    }

    /**
     * Same pattern as above: construct without an image, then attach the shared warning image.
     */
    public AttentionDialog(Frame parent, String msg,
			   String btns[], int width, int height,
			   boolean dontShowMeAgain) {
        this(parent, msg, null, btns, width, height, dontShowMeAgain);
        setDefaultImage(parent);
    }

    public AttentionDialog(Frame parent, String msg,
			   String btns[], int width, int height) {
        this(parent, msg, btns, width, height, false);
    }

    /**
     * The cast picks the String[] overload, so a null button array gives the default OK button.
     */
    public AttentionDialog(Frame parent, String msg) {
        this(parent, msg, (String[]) null);
    }

    public AttentionDialog(Frame parent, String msg,
			   String btns[], String title,
			   boolean dontShowMeAgain) {
        this(parent, msg, btns, dontShowMeAgain);
        setTitle(title);
    }

    public AttentionDialog(Frame parent, String msg,
			   String btns[], String title){
        this(parent, msg, btns, title, false);
   }

    /**
     * The null is treated as the button array, so the default OK button is used.
     */
    public AttentionDialog(Frame parent, String msg,
			   String title, boolean dontShowMeAgain) {
        this(parent, msg, null, title, dontShowMeAgain);
   }

    public AttentionDialog(Frame parent, String msg, String title){
        this(parent, msg, (String[]) null, title);
   }

   /**
    * The null means btns; a single-OK dialog showing the given image.
    */
   public AttentionDialog(Frame parent, String msg, Image image,
			   String title){
        this(parent, msg, image, null, title);
   }

   public AttentionDialog(Frame parent, String msg, Image image,
			   String btns[], String title){
        this(parent, msg, image, btns);
        setTitle(title);
   }

    /**
     * Includes the frame insets, so the value matches the outer size that the constructor
     * requested.
     */
    public Dimension getMinimumSize() {
        Dimension retval = new Dimension(getInsets().left + getInsets().right + minimumWidth,
                                         getInsets().top + getInsets().bottom + minimumHeight);

        Debug.println(DEBUG_LEVEL, "AttentionDialog.getMinimumSize(): " + retval);

        return retval;
    }

    /**
     * Adjust the size of the dialog.
     *
     * Overrides Component.setSize().
     *
     * <p>The dialog will always be shown with at least the
     * minimum size required to display its contents, but
     * the default size can be set by the caller.
     */
    public void setSize(int width, int height) {
        // Runs before super.setSize, so the label is rewrapped at the new width before the
        // preferred size is read; the dialog never shrinks below it.
        Debug.println(DEBUG_LEVEL, "AttentionDialog.setSize(int, int): requested dimensions = " +
            width + " " + height);

        Dimension d = new Dimension(width, height);

        adjustMessageSize(d);

        // Make sure that the size change is reflected in the layout, as
        // adjustMessageSize() could cause the button panel to change
        // as well.
        synchronized (getTreeLock()) {
            validateTree();
        }

        // Grows the requested size to the preferred size, never shrinks it.
        d = adjustToPreferredSize(d);

        Debug.println(DEBUG_LEVEL, "AttentionDialog.setSize(int, int): new dimensions = " +
                      d.width + " " + d.height);

        super.setSize(d.width, d.height);
    }

    /**
     * Adjust the size of the dialog.
     *
     * <p>Extends Component.setSize().
     *
     * <p>The dialog will always be shown with at least the
     * minimum size required to display its contents, but
     * the default size can be set by the caller.
     */
    public void setSize(Dimension d) {

        // Same steps as setSize(int, int). The Dimension passed in is changed in place.
        Debug.println(DEBUG_LEVEL, "AttentionDialog.setSize(int, int): requested dimensions = " + d);

        adjustMessageSize(d);

        // Make sure that the size change is reflected in the layout, as
        // adjustMessageSize() could cause the button panel to change
        // as well.
        synchronized (getTreeLock()) {
            validateTree();
        }

        d = adjustToPreferredSize(d);

        Debug.println(DEBUG_LEVEL, "AttentionDialog.setSize(Dimension): new dimensions = " + d);

        super.setSize(d);
    }

   /**
    * Return the selected button from the button choice.
    *
    * Returns -1 if the user closed the window.
    *
    */
    public int  getSelectedButtonIndex() {
            return selectedButtonIndex;
    }

    /**
     * Return the text string of the selected button.
     *
     * <p>Returns the text of the button that was clicked to dismiss
     * the dialog or the empty string if the 'window close' button
     * was clicked.
     *
     */
    public String  getSelectedButtonText() {
        // Returns "" when there are no buttons or when the index is -1 after a window close.
        String retval = "";

        if (buttons.length > 0) {
            try {
                retval = buttons[selectedButtonIndex].getLabel();
            }
            catch (ArrayIndexOutOfBoundsException aioobe) {
                // Selects the empty string if the user closes the dialog.
                Debug.println(DEBUG_LEVEL, "AttentionDialog.getSelectedButtonText(): selectedButtonIndex = " +
                              selectedButtonIndex);
            }
        }
        return retval;
    }

    /**
     * Defines a GridBagLayout constraints as specified and assigns it to a
     * given component.
     *
     * <p>This method is a utility method meant to simplify the use of the
     * GridBagLayout manager.
     *
     * @param container Where the component is to appear.
     * @param component Component to appear in the container.
     * @param gridx The grid column of the component.
     * @param gridy The grid row of the component.
     * @param gridwidth Number of cells the component spans horizontally.
     * @param gridheight Number of cells the component spans vertically.
     * @param weightx Relative horizontal space the component uses.
     * @param weighty Relative vertical space the component uses.
     * @param anchor Location of the component, specified using GridBagConstraints.
     * @param fill Method used to expand the size of the component, specified
     *        using GridBagConstraints.
     * @param insets External padding for the component.
     *
      * @see constrain(Container, Component, int, int, int, int, double, double, int, int, Insets, int, int)
     */
    private void constrain(Container container, Component component,
                           int gridx, int gridy, int gridwidth,  int gridheight,
			   double weightx, double weighty,
                           int anchor, int fill, Insets insets) {

        // Same as the full overload, with no internal padding.
        constrain(container, component, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
    }
    
    /**
     * Defines a GridBagLayout constraints as specified and assigns it to a
     * given component.
     *
     * <p>This method is a utility method meant to simplify the use of the
     * GridBagLayout manager.
     *
     * @param container Where the component is to appear.
     * @param component Component to appear in the container.
     * @param gridx The grid column of the component.
     * @param gridy The grid row of the component.
     * @param gridwidth Number of cells the component spans horizontally.
     * @param gridheight Number of cells the component spans vertically.
     * @param weightx Relative horizontal space the component uses.
     * @param weighty Relative vertical space the component uses.
     * @param anchor Location of the component, specified using GridBagConstraints.
     * @param fill Method used to expand the size of the component, specified using GridBagConstraints.
     * @param insets External padding for the component.
     * @param ipadx The internal padding for the component in the horizontal direction.
     * @param ipady The internal padding for the component in the vertical direction.
     */
    private void constrain(Container container, Component component,
                           int gridx, int gridy, int gridwidth,  int gridheight,
                           double weightx, double weighty,
                           int anchor, int fill, Insets insets, int ipadx, int ipady) {
        // Every field is rewritten on each call, so no value carries over from the previous
        // component.
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        gbc.gridwidth = gridwidth;
        gbc.gridheight = gridheight;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.ipadx = ipadx;
        gbc.ipady = ipady;
        
        ((GridBagLayout) container.getLayout()).setConstraints(component, gbc);
        
        // Constraints are registered before add(), so the layout sees them when the component
        // arrives.
        container.add(component);
    }
    
    /**
     * Create and add the button panel.
     */
    private void addButtonPanel(int buttonCount) {
        // Horizontal padding grows with the number of buttons
        int buttonMargin = buttonCount*30;

        Debug.println(DEBUG_LEVEL, "button margin = " + buttonMargin);

        // With fill NONE, the panel keeps its preferred size, widened by buttonMargin (for
        // example, 3 buttons give 90 pixels) and centered.
        constrain(bottomPanel,
                buttonPanel,
                0,0,
                1,1,
		  1.0, 1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0),
                buttonMargin,
                3
                );
    }

    /**
     * Rebuild the button panel.
     */
    public void adjustButtons(int buttonCount) {
        // The buttonCount argument is ignored; the padding always uses the current number of
        // buttons.
        if (buttons != null) {
            bottomPanel.remove(buttonPanel);
            addButtonPanel(buttons.length);
        }
    }

    /**
     * Return the preferred size of the window if that size is greater than what
     * is passed in as the first parameter
     */
    private Dimension adjustToPreferredSize(Dimension d) {
        // Changes d in place and returns it.
        Dimension p = getPreferredSize();

        Debug.println(DEBUG_LEVEL, "AttentionDialog.adjustToPreferredSize(): preferredSize = " +
            p + ", requested size = " + d);

       d.width = Math.max(d.width, p.width);
       d.height = Math.max(d.height, p.height);

       return d;
    }

    /**
     * Adjust the size of the message WordWrapLabel within the dialog.
     *
     * Set the dimensions of the message by taking into account the following
     * factors:
     *
     * 1. WordWrapLabel preferredSize is fixed to prevent the GridBagLayout
     * manager from making it too short.
     *
     * 2. WordWrapLabel preferredSize width is adjusted to fit within the window.
     *
     * 3. WordWrapLabel width is adjusted to reflect the presence of the
     * ImageCanvas.
     *
     */
    private void adjustMessageSize(Dimension d) {
        // Null during construction, because setSize runs before message is created.
        if (message != null) {

        //  Width of the dialog minus the predefined horizontal insets.
            int messageWidth = d.width - (messageLeftMargin + messageRightMargin);

            // Example: a 230-pixel dialog gives a 170-pixel message width, and a 48-pixel image
            // reduces it to 112.
            Debug.println(DEBUG_LEVEL, "AttentionDialog.adjustMessageSize(): dialog size = " + d);

        // The spare real estate is determined at run time.
            if (imageCanvas != null) {

            // Make sure the canvas' size is up to date
                imageCanvas.invalidate();

            // Subtract 10 to prevent the text from appearing immediately adjacent to the image.
                messageWidth -= imageCanvas.getSize().width + 10;
            }

        // Set the width of the label component.
            message.setSize(messageWidth, messagePreferredHeight);

            Debug.println(DEBUG_LEVEL, "AttentionDialog.adjustMessageSize(): beginning message size = " +
                messageWidth + " " + messagePreferredHeight);

            // Ensure the preferred height is big enough; layout manager ignores
            // the width but will take the height into account.

            Dimension preferredMessageSize = message.getPreferredSize();

            // Make sure the message fits inside the parent.
            preferredMessageSize.width =
                Math.max(messageWidth, preferredMessageSize.width);

            // Setting the width first makes getPreferredSize wrap at that width and report the
            // height needed.
            message.setSize(preferredMessageSize);

            // Force the correct word wrap to get the correct preferred height.
            preferredMessageSize = message.getPreferredSize();

            // The height never goes below 32, even for a single short line.
            preferredMessageSize.height = Math.max(messagePreferredHeight,
                                                   preferredMessageSize.height);

            message.setSize(preferredMessageSize);
            // Marks the layout as stale so the new preferred height is picked up on the next
            // validate.
            message.invalidate();

            Debug.println(DEBUG_LEVEL, "AttentionDialog.adjustMessageSize(): adjusted message size = " +
                          preferredMessageSize);
        }
    }

    /**
     * Get and parse the resource string which contains the default values.
     *
     * <p>Format
     *
     * <pre>
     * AttentionDialog.width=n|AttentionDialog.height=n|AttentionDialog.buttonWidth=n|AttentionDialog.buttonGap=n
     * </pre>
     *
     */
    private void getDialogDefaults() {
        // On the first call only. A value that is not a number throws NumberFormatException out of
        // the constructor.
        if (dialogDefaults == null) {

            dialogDefaults = DEF_AttentionDialog;

            StringTokenizer st = new StringTokenizer(dialogDefaults, "|");

            while (st.hasMoreTokens()) {
                String defaultString = st.nextToken();

                // Get the default string, which is in the format "property=value"
                int separator = defaultString.indexOf("=");
                // A token with no "=" or one starting with "=" is skipped; properties that are not
                // recognized are ignored.
                if (separator > 0) {
                    String value = defaultString.substring(separator +1);
                    value = value.trim();

                    String property = defaultString.substring(0, separator);
                    property = property.trim();

                    Debug.println(DEBUG_LEVEL, "AttentionDialog.getDialogDefaults(): parameter = " + property +
                                  ", value = " + value);

                    if (property.equals("AttentionDialog.width")) {
                        minimumWidth = Integer.parseInt(value);

                        Debug.println(DEBUG_LEVEL, "set AttentionDialog.minimumWidth to " + minimumWidth);
                    }
                    else if (property.equals("AttentionDialog.height")) {
                        minimumHeight = Integer.parseInt(value);

                        Debug.println(DEBUG_LEVEL, "set AttentionDialog.minimumHeight to " + minimumHeight);
                    }
                    else if (property.equals("AttentionDialog.buttonWidth")) {
                        buttonPreferredWidth = Integer.parseInt(value);

                        Debug.println(DEBUG_LEVEL, "set AttentionDialog.buttonPreferredWidth to " +
                            buttonPreferredWidth);
                    }
                    else if (property.equals("AttentionDialog.buttonGap")) {
                        buttonPreferredGap = Integer.parseInt(value);

                        Debug.println(DEBUG_LEVEL, "set AttentionDialog.buttonPreferredGap to " +
                            buttonPreferredGap);
                    }
                }
            }
        }
    }

    /**
     * Set the button labels to the defaults
     *
     * <p>Currently a single "Ok" button only is created.
     */
     private String[] getDefaultButtonLabels() {
        // A new array is returned each time, so callers may change it.
        String btns[] = new String[1];
        btns[0] = BT_OK;

        return btns;
    }

    /**
     * Resizing after the text changes rewraps the label at the dialog's width.
     */
    public void setText(String msg) {
        message.setText(msg);

        // Do this to kickstart adjustMessageSize() otherwise the label will shrink to
        // the width of its text.

        setSize(getPreferredSize());

    }

    /**
     * The label moves to column 1 with no left margin, and the image takes column 0 with the left
     * margin.
     */
    public void setImage(Image image) {

        Debug.println(DEBUG_LEVEL, "AttentionDialog.setImage(): " + image);

        // Unregister the message label with the layout manager and move
        // it to (1,0)
        mainPanel.remove(message);

        constrain(mainPanel,
		  message,
		  1, 0,
		  1, 1,
		  1.0, 1.0,
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.BOTH,
		  new Insets(messageTopMargin,
			     0,
			     0,
			     messageRightMargin));

        // Only one image is kept; an earlier one is removed before the new one is added.
        if (imageCanvas != null && mainPanel.isAncestorOf(imageCanvas)) {
            Debug.println(DEBUG_LEVEL, "AttentionDialog.setImage(): removing old image");

            mainPanel.remove(imageCanvas);
        }

        // Created before adjustMessageSize so that its width is subtracted from the message width.
        imageCanvas = new ImageCanvas(image, this);

    // Adjust the width of the message component
        adjustMessageSize(getSize());

        Debug.println(DEBUG_LEVEL, "AttentionDialog.setImage(): ImageCanvas size = " + imageCanvas.getSize());

        // Zero weights keep the image column at its natural width, so the label gets all the extra
        // space.
        constrain(mainPanel,
		  imageCanvas,
		  0, 0,
		  1, 1,
		  0, 0, // Sensitive to the alignment used in
		  // constraints()
		  GridBagConstraints.NORTHWEST,
		  GridBagConstraints.BOTH,
		  new Insets(messageTopMargin, // Recompute if constraints
				// change
			     messageLeftMargin,
			     0,
			     messagePreferredHeight/3));
    }

    /**
     * Has no effect when the dialog has no checkbox.
     */
    public void setDontShowMeAgain( boolean dontShow){
        if( dontShowMeAgainCheckbox != null){
            dontShowMeAgainCheckbox.setState(dontShow);
        }
    }

    /**
     * Null means the dialog has no checkbox; otherwise the checkbox state is returned.
     */
    public Boolean getDontShowMeAgain(){
        Boolean doNotShowAgain =  null;
        if( dontShowMeAgainCheckbox != null){
            doNotShowAgain = new Boolean(dontShowMeAgainCheckbox.getState());
        }

        return doNotShowAgain;
    }

    /**
     * Once the checkbox is ticked, the dialog is not shown and show() returns at once, leaving the
     * previous selection in place.
     */
    public void show() {

        Debug.println(DEBUG_LEVEL, "AttentionDialog.show()");

        if( dontShowMeAgainCheckbox == null ||
            dontShowMeAgainCheckbox.getState() == false ){

           // Centered on the parent's bounds; the offset can be negative when the dialog is larger
           // than the parent.
           Rectangle parent = getParent().getBounds();
            Rectangle dimension = getBounds();

            // Center the alert on the frame
            setLocation(parent.x + ((parent.width - dimension.width)/2),
                    parent.y + ((parent.height - dimension.height)/2));

            super.show();
        }
    }

    public void setVisible(boolean b) {

        Debug.println(DEBUG_LEVEL, "AttentionDialog.setVisible(): " + b);

        super.setVisible(b);
    }

    /**
     * Closing the window counts as index -1, which getSelectedButtonText turns into "".
     */
    static class SymWindow extends WindowAdapter {
        private AttentionDialog dialog;

        SymWindow(AttentionDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            
            if (object == dialog)
                dialog.Dialog1_WindowClosing(event);
        }
    }

    void Dialog1_WindowClosing(WindowEvent event) {
        selectedButtonIndex = -1; // Not a button
        setVisible(false); // hide the Dialog
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            
            if (object instanceof Button)
                button_Action(event, (Button) object);
        }
    }

    /**
     * The action command is the button's index as a string, set in the constructor.
     */
    void button_Action(ActionEvent event, Button button) {
        selectedButtonIndex = Integer.parseInt(event.getActionCommand());

        setVisible(false); // hide the Dialog
    }

    /**
     * Example: a preferred size of 175 by 175 grows to 200 by 200; the area of 40000 then gives a
     * height of 141 and a width of 283.
     */
    public static void resizeDialog(AttentionDialog dialog) {
        Dimension dialogSize;

        dialogSize = dialog.getPreferredSize();
        Debug.println(DEBUG_LEVEL, "AttentionDialog.resizeDialog(): preferredSize = " + dialogSize);

        // First take this as minimum and adjust buttons and insets
        // accordingly.
        dialogSize.height += 25;
        // The ratio check below uses these padded values.
        dialogSize.width += 25;

        // Don't let the height get more than half the width.
        // Pick fixed ratio here to maintain sanity in the case
        // of super long messages.
        if ((2 * dialogSize.height) > dialogSize.width) {

            // area of the dialog
            int area = dialogSize.height * dialogSize.width;

            // Height becomes the square root of half the area, so the
            // width ends up about twice the height.
            dialogSize.height= (int) Math.sqrt(area/2);
            // Set width to area / new height to maintain the
            // relationship that the area remains constant.
            dialogSize.width = area/dialogSize.height;
        }

        Debug.println(DEBUG_LEVEL, "AttentionDialog.resizeDialog(): resetting size to " + dialogSize);

        dialog.setSize(dialogSize.width, dialogSize.height);
    }
}
