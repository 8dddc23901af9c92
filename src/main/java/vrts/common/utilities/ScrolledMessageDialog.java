/*
 * Shows a message in a modal dialog: an optional summary line with an icon at the top, a read-only
 * scrolling text area in the middle and one OK button that hides the dialog. The constructor
 * stacks these as up to three GridBag rows in column 0. Its row counter counts only the rows
 * actually added, so with no summary the text area is row 0. Callers add text with `appendText`
 * and can resize the area with `setTextRows` or `setTextColumns`, which re-lay out the dialog and
 * refit its size. Each show centers the dialog over its parent.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import vrts.ImageLoader;
import vrts.LocalizedConstants;

public class ScrolledMessageDialog extends SmartDialog implements LocalizedConstants {

  //---------------------------------------------------------------------------
  // Private Constants
  //---------------------------------------------------------------------------

  private static String DEFAULT_IMAGE_URL = LocalizedConstants.GF_warning;
  //---------------------------------------------------------------------------
  // Static fields
  //---------------------------------------------------------------------------
  private static Image defaultImage = null;
  private static ImageLoader imageLoader = new ImageLoader();

  //---------------------------------------------------------------------------
  // Private fields
  //---------------------------------------------------------------------------
  private Frame  parent;

  // Initial dialog size
  private int preferredWidth = 300;
  /**
   * Applied before `pack`, which then sets the size to the layout's preferred size.
   */
  private int preferredHeight = 300;

  Panel mainPanel, northPanel, buttonPanel;
  Button okButton;
  TextArea textArea;
  /**
   * Stays null when the dialog is built without a summary.
   */
  WordWrapLabel summary;
  //---------------------------------------------------------------------------
  // Public Methods
  //---------------------------------------------------------------------------

  // The public constructors delegate to a private one that takes either the default image key or a URL.
  public ScrolledMessageDialog(Frame parent){
    // With a null summary, no top panel or icon is built, only the text area and button.
    this (parent, null, null);
  }
  public ScrolledMessageDialog(Frame parent, String summary) {
    this (parent, summary, DEFAULT_IMAGE_URL);
  }

  public ScrolledMessageDialog(Frame parent, String summary, java.net.URL imageURL) {
    // The cast to `Object` selects the private constructor instead of calling this same
    // constructor again.
    this(parent, summary, (Object) imageURL);
  }

  /**
   * `imageURL` is the default image key string, a `URL`, or null. Any other value gives no icon.
   */
  private ScrolledMessageDialog(Frame parent, String summary, Object imageURL) {
    super (parent, true);

    this.parent = parent;

    int gridy = 0;
    setLayout (new GridBagLayout());

    if (summary != null) {
        // For the top pane, add a north panel, incorporating icon and text
        northPanel = new Panel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx     = 0;
        gbc.gridy     = gridy++;
        // With the text area's weight of 2, extra height is split 1:2 between the summary and the
        // text.
        gbc.weighty = 1;
        gbc.anchor    = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(30, 30, 0, 30);
        gbc.fill      = GridBagConstraints.BOTH;
        ((GridBagLayout)getLayout()).setConstraints(northPanel, gbc);
        add (northPanel);

        northPanel.setLayout(new BorderLayout (10, 0));

        Image img = null;
        // load or use the supplied image
        if (imageURL != null && imageURL.equals(DEFAULT_IMAGE_URL)) img = getDefaultImage();
        else
        if (imageURL != null && imageURL instanceof java.net.URL) img = Util.getImage((java.net.URL) imageURL);
        // Adds no icon when no image was chosen or when loading returned null.
        if (img != null) {
            ImageCanvas canvas = new ImageCanvas(img, this);
            northPanel.add ("West", canvas);
        }

        // add the text
        this.summary = new WordWrapLabel (summary);
        // Gives the summary label a starting size before the first layout.
        this.summary.setSize (200, 10);
        northPanel.add ("Center", this.summary);
    }

    // For the center pane, add a panel to hold the text area
    mainPanel = new Panel();

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx     = 0;
    gbc.gridy     = gridy++;
    gbc.weighty  = 2;
    gbc.weightx = 1;
    gbc.anchor    = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(10, 15, 0, 15);
    gbc.fill      = GridBagConstraints.BOTH;
    ((GridBagLayout) getLayout()).setConstraints(mainPanel, gbc);
    add (mainPanel);
    mainPanel.setLayout(new BorderLayout());

    // The 10 rows by 40 columns set the area's preferred size and so, through `pack`, the dialog's
    // starting size.
    textArea = new TextArea(10, 40);
    textArea.setEditable(false);
    mainPanel.add ("Center", textArea);

    // For the bottom pane, add a button panel
    buttonPanel = new Panel();
    gbc = new GridBagConstraints();
    gbc.gridx     = 0;
    gbc.gridy     = gridy++;
    gbc.anchor    = GridBagConstraints.CENTER;
    gbc.insets = new Insets(0, 0, 0, 0);
    // NONE keeps the button panel at its preferred size, centered in its row, rather than
    // stretched.
    gbc.fill      = GridBagConstraints.NONE;
    ((GridBagLayout)getLayout()).setConstraints(buttonPanel, gbc);
    add(buttonPanel);
    buttonPanel.setLayout(new GridBagLayout());

    okButton = new Button(LocalizedConstants.BT_OK);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(10, 0, 10, 0);
    gbc.anchor = GridBagConstraints.CENTER;
    // Makes the OK button at least 20 pixels wider than its minimum width.
    gbc.ipadx = 20;
    ((GridBagLayout)(buttonPanel.getLayout())).setConstraints(okButton, gbc);
    buttonPanel.add(okButton);
    okButton.addActionListener (new ActionListener() {
      public void actionPerformed (ActionEvent evt) {
        setVisible(false);
      }
    });

    setSize(preferredWidth, preferredHeight);
    pack();
  }

  /**
   * Loads the image once and caches it in the static field. Later instances reuse it, whichever
   * dialog loaded it first.
   */
  private Image getDefaultImage () {

    if (defaultImage == null) {
      defaultImage = imageLoader.getImage("JcMuti000030",
                    "vrts/common/utilities/images/warning.gif",
                    this,
          this);
    }
    return defaultImage;
  }

  public void setTextRows(int rows) {
    textArea.setRows(rows);
    adjustSize();
  }

  public void setTextColumns(int cols) {
    textArea.setColumns(cols);
    adjustSize();
  }

  /**
   * Invalidating the area and validating its panel recomputes the preferred sizes, then the dialog
   * is resized to fit the new row or column count.
   */
  private void adjustSize() {
    textArea.invalidate();
    mainPanel.validate();
    setSize(getPreferredSize());
  }

  public void appendText (String text) {
    textArea.append(text);
    // Moves the caret and selection back to position 0 after every append.
    textArea.select(0, 0);
  }


  /**
   * Unlike a one-time setup, this re-centers the dialog on every show request, even one made while
   * it is already visible.
   */
  public void setVisible(boolean pVis){
    if (pVis){
      Rectangle pBnds = this.getParent().getBounds();
      Rectangle bnds = this.getBounds();
      setLocation(pBnds.x + (pBnds.width - bnds.width) / 2,
                  pBnds.y + (pBnds.height - bnds.height) / 2);
    }
    super.setVisible(pVis);
  }


}
