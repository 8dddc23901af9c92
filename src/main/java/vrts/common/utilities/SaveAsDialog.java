/*
 * Asks the user for a file name in a modal AWT dialog. The dialog shows a formatted prompt, a path
 * label, an editable name field and an overwrite checkbox, with OK and Cancel buttons below. The
 * caller sets the file name and server name first, and `setVisible` copies them into the widgets
 * and packs the dialog only when it goes from hidden to shown. OK stores the field text in
 * `fileName` and hides the dialog. Cancel and closing the window both set `fileName` to null, so
 * once the modal show returns, `getFileName` tells the caller whether to save. The size defaults
 * are static and are parsed from a localized string once, by the first instance built.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import vrts.LocalizedConstants;

public class SaveAsDialog extends Dialog implements LocalizedConstants {

  //---------------------------------------------------------------------------
  // Private Constants
  //---------------------------------------------------------------------------

  // Margin sizes.
  private static final int DIALOG_LEFT_MARGIN = 30;
  private static final int DIALOG_TOP_MARGIN = 30;
  private static final int DIALOG_RIGHT_MARGIN = 30;
  private static final int PROMPT_LABEL_BOTTOM_MARGIN = 15;
  private static final int MASTER_SERVER_PANEL_TOP_MARGIN = 0;
  private static final int MASTER_SERVER_PANEL_BOTTOM_MARGIN = 30;
  private static final int BUTTON_TOP_MARGIN = 0;
  private static final int BUTTON_LEFT_MARGIN = 15;
  private static final int BUTTON_RIGHT_MARGIN = 15;
  private static final int BUTTON_BOTTOM_MARGIN = 15;

  // Internal margin paddings.
  private static final int MASTER_SERVER_PANEL_TOP_INSET = 0;
  private static final int MASTER_SERVER_PANEL_BOTTOM_INSET = 0;
  private static final int MASTER_SERVER_PANEL_LEFT_INSET = 0;
  private static final int MASTER_SERVER_PANEL_RIGHT_INSET = 0;

  // Buttons Panel height.
  private static final int BUTTON_PANEL_HEIGHT = 43;

  // Prompt label sizes.
  private static final int PROMPT_LABEL_PREFERRED_HEIGHT = 32;

  // Gap between components.
  private static final int GAP = 10;

  // Inner class commands.
  private static final String OK_COMMAND = "OK";
  /**
   * The OK and Cancel buttons and the window listener all use these commands, so a single
   * `actionPerformed` handles every way the dialog can close.
   */
  private static final String CANCEL_COMMAND = "CANCEL";

  //---------------------------------------------------------------------------
  // Private fields
  //---------------------------------------------------------------------------
  private static int minimumWidth = 400;
  /**
   * These are static, so a value changed by `getDialogDefaults` applies to every instance built
   * after it.
   */
  private static int minimumHeight = 115;
  /**
   * Only `getDialogDefaults` sets this and the next value, from the `buttonWidth` and `buttonGap`
   * keys.
   */
  private static int buttonPreferredWidth = 65;
  private static int buttonPreferredGap = 10;
  /**
   * Stays null until the first constructor call and then marks the defaults as parsed for the rest
   * of the run.
   */
  private static String dialogDefaults = null;
  private int selectedButtonIndex;
  Panel mainPanel;
  Button[] buttons;
  WordWrapLabel promptLabel = new WordWrapLabel();
  Label masterServerLabel = new Label();
  /**
   * Starts empty rather than null, so the prompt template has a server name even if
   * `setServerName` is never called.
   */
  String serverName = "";
  /**
   * Holds the suggested name before the dialog is shown and the result after it closes: the typed
   * text after OK, null after Cancel.
   */
  String fileName;
  String labelText;
  TextField txtFileName = new TextField();
  Checkbox chkWriteOption = new Checkbox(LocalizedConstants.LB_Overwrite_File, false);

  SaveAsActionListener actionListener = new SaveAsActionListener();
  SaveAsWindowListener saveAsWindowListener = new SaveAsWindowListener(this);

  /**
   * Set by the first `addNotify`, so the inset shift of the children happens only once.
   */
  boolean fComponentsAdjusted = false;


  //---------------------------------------------------------------------------
  // Public Methods
  //---------------------------------------------------------------------------

  /**
   * Constructor.
   * @param parent The frame that is the parent of this dialog.
   * @param labelText The label
   */
  public SaveAsDialog(Frame parent, String labelText) {
    // `true` makes the dialog modal, so showing it blocks the caller until OK, Cancel or a window
    // close hides it.
    super(parent, true);
    addWindowListener (saveAsWindowListener);
    // Must run before the `minimumWidth` and `minimumHeight` sizing below, because it can
    // overwrite both.
    getDialogDefaults();

    // Set the main dialog properties
    setLayout(new BorderLayout(0, 0));
    // With the defaults this is 400 by 115 pixels plus whatever insets the window reports at this
    // point.
    setSize(getInsets().left + getInsets().right + minimumWidth, getInsets().top + getInsets().bottom + minimumHeight);

    // Set-up the main panel
    mainPanel = new Panel();
    mainPanel.setBounds(getInsets().left,
			getInsets().top,
			minimumWidth,
			minimumHeight - BUTTON_PANEL_HEIGHT);
    add("Center", mainPanel);

    // Kept for later: it becomes the first argument of the prompt template each time the dialog is
    // shown.
    this.labelText = labelText;

    // Set-up the static message label
    promptLabel.setBounds(
	     DIALOG_LEFT_MARGIN,
             DIALOG_TOP_MARGIN,
             minimumWidth - (DIALOG_LEFT_MARGIN
			     + DIALOG_RIGHT_MARGIN),
             PROMPT_LABEL_PREFERRED_HEIGHT);

    // Lay out the main panel with a grid bag
    GridBagLayout gridBag = new GridBagLayout();

    mainPanel.setLayout(gridBag);

    // The prompt label spans the full row and grows with the dialog
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;
    constraints.gridy = GridBagConstraints.RELATIVE;
    // REMAINDER ends the row at the prompt, so the file-name sub-panel added next starts a row of
    // its own.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets
	    = new Insets(DIALOG_TOP_MARGIN, DIALOG_LEFT_MARGIN, PROMPT_LABEL_BOTTOM_MARGIN, DIALOG_RIGHT_MARGIN);
    // `GridBagLayout` stores a copy of the constraints, so the same object can be changed and
    // reused for the later components.
    gridBag.setConstraints(promptLabel, constraints);
    mainPanel.add(promptLabel);

    // Add the path label, file name field and overwrite option to a sub-panel.

    Panel tmpPanel = new Panel();
    // BorderLayout stacks the path label, the name field and the checkbox top to bottom inside one
    // grid cell.
    tmpPanel.setLayout(new BorderLayout ());

    tmpPanel.add(masterServerLabel, "North");
    tmpPanel.add(txtFileName, "Center");
    tmpPanel.add ( chkWriteOption, "South");
    // Add the sub-panel
    constraints.insets
	    = new Insets(MASTER_SERVER_PANEL_TOP_INSET,
                         MASTER_SERVER_PANEL_LEFT_INSET
			 + DIALOG_LEFT_MARGIN,
                         MASTER_SERVER_PANEL_BOTTOM_MARGIN
			 + MASTER_SERVER_PANEL_BOTTOM_INSET,
                         MASTER_SERVER_PANEL_RIGHT_INSET
			 + DIALOG_RIGHT_MARGIN);
    constraints.gridx = GridBagConstraints.RELATIVE;
    gridBag.setConstraints(tmpPanel, constraints);
    mainPanel.add(tmpPanel);

    // Set-up OK and, CANCEL buttons
    buttons = new Button[2];
    buttons[0] = new Button(LocalizedConstants.BT_OK);
    buttons[1] = new Button(LocalizedConstants.BT_Cancel);
    buttons [0].setActionCommand(OK_COMMAND);
    buttons [1].setActionCommand(CANCEL_COMMAND);

    for (int i = 0; i < buttons.length; i++)
      buttons[i].addActionListener (actionListener);

    //  Set-up the button bar

    constraints.gridwidth = 1;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.BOTH;
    // The left inset matches the dialog's left margin, so the OK button lines up with the prompt
    // above it.
    constraints.insets = new Insets(BUTTON_TOP_MARGIN,
                                    DIALOG_LEFT_MARGIN, BUTTON_BOTTOM_MARGIN,
                                    BUTTON_RIGHT_MARGIN);

    gridBag.setConstraints(buttons[0], constraints);
    mainPanel.add(buttons[0]);

    constraints.insets = new Insets(BUTTON_TOP_MARGIN, BUTTON_LEFT_MARGIN,
                                    BUTTON_BOTTOM_MARGIN, BUTTON_RIGHT_MARGIN);

    constraints.anchor = GridBagConstraints.CENTER;
    gridBag.setConstraints(buttons[1], constraints);
    mainPanel.add(buttons[1]);

  } // SaveAsDialog(Frame parent, String labelText)

  /**
   * Does its work only on the hidden-to-shown change, so calling it again while the dialog is
   * visible does not reset what the user typed.
   */
  public void setVisible(boolean pVis){
    if (!isVisible() && pVis){
      // The centering uses the size from before `pack`. For example, a parent at (0,0) of 800x600
      // and a dialog of 400x115 give the location (200, 242).
      Rectangle pBnds = this.getParent().getBounds();
      Rectangle bnds = this.getBounds();
      setLocation(pBnds.x + (pBnds.width - bnds.width) / 2,
                  pBnds.y + (pBnds.height - bnds.height) / 2);
      setTitle(LocalizedConstants.BTe_Save_As);
      String template [] = { labelText, serverName };
      // The template is `labelText` then `serverName`. Both are read at show time, so setters
      // called before showing take effect.
      promptLabel.setText(Util.format(LocalizedConstants.PROMPT_SaveAsDialog,
                                      template));
      masterServerLabel.setText(LocalizedConstants.LBc_Full_Path_Name);
      txtFileName.setText(fileName);
      // Sizes the dialog to fit the prompt and field text just set.
      pack();
    }
    super.setVisible(pVis);
  }

  /**
   * Returns null after Cancel or a window close. If the dialog was never shown, it returns the
   * value given to `setFileName`.
   */
  public String getFileName(){
    return fileName;
  }
  /**
   * The checkbox keeps its state across shows of the same instance.
   */
  public boolean getOverWriteOption(){
    return chkWriteOption.getState();
  }

  public void setFileName(String fileName){
    this.fileName = fileName;
  }

  public void setServerName (String serverName){
    this.serverName = serverName;
  }



  /**
   * Adds the window insets to the configured minimum, the same way the constructor computes the
   * initial size.
   */
  public Dimension getMinimumSize() {
    return new Dimension(getInsets().left + getInsets().right + minimumWidth,
                         getInsets().top + getInsets().bottom +
			 minimumHeight);
  }

  /**
   * Changes and returns its argument, growing each side to at least the preferred size. For
   * example, 300x200 with a preferred 400x150 becomes 400x200.
   */
  private Dimension adjustToPreferredSize(Dimension dim) {
    Dimension pref = getPreferredSize();
    dim.width = Math.max(dim.width, pref.width);
    dim.height = Math.max(dim.height, pref.height);
    return dim;
  }

  /**
   * Gives the prompt the dialog width minus both margins (400 becomes 340), with a height of at
   * least 32. The label is sized to that width before its preferred size is read.
   */
  private void adjustMessageSize(Dimension dim) {

    if (promptLabel != null) {
      int width = dim.width - (DIALOG_LEFT_MARGIN + DIALOG_RIGHT_MARGIN);

      promptLabel.setSize(width, PROMPT_LABEL_PREFERRED_HEIGHT);
      Dimension labelDim = promptLabel.getPreferredSize();
      labelDim.height = Math.max(PROMPT_LABEL_PREFERRED_HEIGHT, labelDim.height);
      labelDim.width  = width;
      promptLabel.setSize(labelDim);
    }
  }

  public void addNotify() {
    Point    pt;
    Component children[];

    // The size is read before `super.addNotify()` creates the native window, so it does not yet
    // include the real insets.
    Dimension dim = getSize();

    super.addNotify();

    // Without this guard, each later `addNotify` would shift the children by the insets again.
    if (fComponentsAdjusted)
      return;

    setSize(getInsets().left + getInsets().right +
        dim.width,
      getInsets().top + getInsets().bottom +
        dim.height);

    // Adjust components according to insets
    children = getComponents();

    // Moves each direct child right and down by the left and top insets, so content placed from
    // (0,0) is not hidden under the border.
    for (int i = 0; i < children.length; i++) {

      pt = children[i].getLocation();
      pt.translate(getInsets().left, getInsets().top);
      children[i].setLocation(pt);

    }

    fComponentsAdjusted = true;
  }

  /**
   * Parses "|"-separated `key=value` entries, with keys and values trimmed. A token with no "=",
   * or one that starts with "=", is skipped, and unknown keys are ignored. For example,
   * "SaveAsDialog.width = 450" sets `minimumWidth` to 450.
   */
  private void getDialogDefaults() {
    if (dialogDefaults != null) return;
    // The guard is set before parsing, so the string is read by the first instance only.
    dialogDefaults = LocalizedConstants.DEF_SaveAsDialog;

    StringTokenizer tok = new StringTokenizer(dialogDefaults, "|");

    int    eq;
    String t;
    String val;

    while (tok.hasMoreTokens()) {

      t = tok.nextToken();
      eq = t.indexOf("=");
      if (eq > 0)
      {
        val = t.substring(eq + 1);
        val = val.trim();
        t = t.substring(0, eq);
        t = t.trim();
        if (t.equals("SaveAsDialog.width")) {
          // `Integer.parseInt` throws `NumberFormatException` on a non-numeric value, and the
          // exception leaves the constructor.
          minimumWidth = Integer.parseInt(val);
        }
	else {
          if (t.equals("SaveAsDialog.height")) {
            minimumHeight = Integer.parseInt(val);
          }
	  else {
            if (t.equals("SaveAsDialog.buttonWidth")) {
              buttonPreferredWidth = Integer.parseInt(val);
            }
	    else {
              if (t.equals("SaveAsDialog.buttonGap")) {
                buttonPreferredGap = Integer.parseInt(val);
              }
            }
          }
        }
      }
    }
  }
  /**
   * Being static, this class cannot reach the dialog on its own, so the constructor passes the
   * dialog in.
   */
  static class SaveAsWindowListener extends WindowAdapter {

    private SaveAsDialog saveAsDialog;

    public void windowClosing(WindowEvent evt) {
      if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
        // Sends a window close through the same Cancel path, so closing the window also leaves
        // `fileName` null. The handler reads only the command, so the event source does not
        // matter.
        saveAsDialog
                . actionListener.actionPerformed(
                                               new ActionEvent(this,
                                                               ActionEvent.
                                                               ACTION_FIRST,
                                                               CANCEL_COMMAND));
      }
    }

    SaveAsWindowListener(SaveAsDialog dialog) {
      saveAsDialog = dialog;
    }
  }


  //---------------------------------------------------------------------------
  // Inner Class - Action Listener
  //---------------------------------------------------------------------------
  class SaveAsActionListener implements ActionListener {
    public SaveAsActionListener() {}

    public void actionPerformed(ActionEvent e) {
      String cmd = e.getActionCommand();

      if (cmd.equals(OK_COMMAND)) {
	// The field is read only at OK time, so edits before that count.
	fileName = txtFileName.getText();
        // Hiding the modal dialog releases the caller that is blocked in `setVisible(true)`.
        setVisible(false);
      }
      else if (cmd.equals(CANCEL_COMMAND)) {
	fileName = null;
        setVisible(false);
      }
    }


  }


}
