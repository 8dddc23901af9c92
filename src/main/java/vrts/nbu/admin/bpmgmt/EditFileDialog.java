package vrts.nbu.admin.bpmgmt;

import java.awt.Button;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;

/**
 *The EditFileDialog class displays an edit panel for a file entry.
 *
 *@see			FileCollection
 *@see			FileNode
 */
public class EditFileDialog
  extends BackupPolicyEditDialog
{
  /**
   * Debug level for this class.
   */
  public static int DEBUG_LEVEL = 16;

/*
	 ##########################################
	 ##### P U B L I C   I N T E R F A C E
	 ##########################################
	*/

  /**
   * Constructor for this dialog
   * @param frame The parent frame 
   * @param title The title which will appear in the dialog's heading region
   * @param dialogMode 0 to add files, 1 to modify a file, 2 to insert files
   * @param initialPath The initial path to display; may be null for none
   */
  public EditFileDialog(Frame frame, String title, int dialogMode,
    String initialPath)
  {
    // Delegates to the mode constructor, which builds the layout and sets a blank title. The real
    // title is applied afterwards so that blank title does not replace it.
    this(frame, (dialogMode), initialPath);
    setTitle(title);
  }

  /**
   * Constructor for this dialog
   * @param frame The parent frame 
   * @param title The title which will appear in the dialog's heading region
   * @param dialogMode 0 to add files, 1 to modify a file, 2 to insert files
   */
  public EditFileDialog(Frame frame, String title, int dialogMode)
  {
    // Starts with an empty path field rather than a null one.
    this(frame, title, dialogMode, "");
  }

  /**
   * Constructor for this dialog
   * @param frame The parent frame 
   * @param title The title which will appear in the dialog's heading region
   */
  public EditFileDialog(Frame frame, String title)
  {
    // Defaults to mode 0, adding files.
    this(frame, title, 0);
  }

  /**
   * Gets the absolute path string.
   * @return A string containing the absolute path for the file
   */
  public String getAbsolutePath()
  {
    // The text is trimmed only when it is not null. A null text is returned as is.
    String fileName = absolutePathField.getText();

    if(fileName != null)
    {
      fileName = fileName.trim();
    }
    return fileName;
  }

  /**
   * Gets the absolute paths string.
   * @return A string[] containing the absolute paths for the file
   */
  public String[] getAbsolutePaths()
  {
    // Splits the list area on newlines, trims each line and drops blank ones. For example, "a\n\n
    // b \n" gives {"a", "b"}. Mode 1 has no list area, so allPaths is null there.
    String[] fileNames = new String[] {};

    if(allPaths != null)
    {
      String inStr = allPaths.getText();
      Vector outVector = new Vector();
      StringTokenizer tokenizer = new StringTokenizer(inStr, "\n");

      while(tokenizer.hasMoreTokens())
      {
        String token = tokenizer.nextToken().trim();

        if(token.length() > 0)
        {
          outVector.addElement(token);
        }
      }
      fileNames = new String[outVector.size()];
      outVector.copyInto(fileNames);
    }
    // Falls back to the single path field, so the array is never empty. Its one element may itself
    // be empty.
    if(fileNames.length == 0) // No files in getText()
    {
      fileNames = new String[] { getAbsolutePath() };
    }
    return fileNames;
  }

  /**
   * Sets the absolute filename for the file
   * @param fileName The absolute filename for the file
   */
  public void setAbsolutePath(String fileName)
  {
    absolutePathField.setText(fileName);
  }

  /**
   * Initialize the content of the form with the specified values.
   * @param fileCollection The file collection object with the content.
   */
  public void initialize(FileCollection fileCollection)
  {
    // Clears state left over from an earlier use of this dialog.
    selectedPathList = new String[0];
    setServerName(fileCollection.getServerName());
    if(okButton != null)
    {
      // In modes 0 and 2 a completed OK press disables the button, so reuse has to turn it back
      // on.
      okButton.setEnabled(true);
    }
    // The template panel stays hidden until it is known that there are templates to show.
    templatesChoice.removeAllItems();
    templatesPanel.setVisible(false);

    // clear last entered text
    absolutePathField.removeAllItems();
    absolutePathField.setDialogLabel(LocalizedString.DIRECTIVES_LABEL);
    Vector templatesVector = new Vector();

    // Only templates with at least one file are offered. Their names are added through
    // VectorSorter.addSortedElement.
    templatesList = fileCollection.getClassCollection().getTemplatesList();
    AttributesNode attributesNode = fileCollection
      .getClassNode().getAttributes();

    classType = attributesNode.getClassType();
    if(templatesList != null)
    {
      Enumeration templateEnum = templatesList.getTemplates(classType);

      while(templateEnum.hasMoreElements())
      {
        ClassTemplate template = (ClassTemplate) templateEnum.nextElement();

        if(template.getFileCount() > 0)
        {
          VectorSorter.addSortedElement(templatesVector, template.getName(),
            true);
        }
      }
    }
    if(templatesVector.size() > 0)
    {
      // Preselects the first name that contains "basic" (case-sensitive). If no name does, the
      // first entry is selected.
      boolean foundBasic = false;
      int inx = 0;
      int basicInx = 0;

      for(; inx < templatesVector.size(); inx++)
      {
        String templateName = (String) templatesVector.elementAt(inx);

        templatesChoice.addItem(templateName);
        if(!foundBasic && templateName.indexOf("basic") >= 0)
        {
          foundBasic = true;
          basicInx = inx;
        }
      }
      templatesChoice.setSelectedIndex(basicInx);
      if(templatesChoice instanceof OptionBox)
      {
        // Fills the path drop-down with the files of the preselected template.
        processTemplateSelectionEvent();
      }
    }

    // Non-DBO classes support a few other standard options
    //
    else if(!ClassTypeStrings.isDataBase(classType))
    {
      // Concurrent data streams decide whether the stream directives are offered.
      boolean concurrent = attributesNode.getConcurrentDataStreams();

      if(ClassTypeStrings
        .allowAllLocalDrivesOption(classType, concurrent) == true)
      {
        absolutePathField.addItem("ALL_LOCAL_DRIVES");
      }
      if(concurrent == true)
      {
        absolutePathField.addItem("NEW_STREAM");
        absolutePathField.addItem("UNSET_ALL");
        absolutePathField.addItem("UNSET");
      }
    }
    // The template panel is shown only when there are templates. The pack() call resizes the
    // dialog to match.
    templatesPanel.setVisible(templatesVector.size() > 0);
    templatesPanel.invalidate();
    pack();
  }

  /**
   * Initialize the content of the form with the specified values.
   * @param fileNode The file node.
   */
  public void initialize(FileNode fileNode)
  {
    // The parent of the node must be a FileCollection. The path is set after initialize because a
    // template selection may already have put its first file in the field.
    initialize((FileCollection) fileNode.getParent());
    setAbsolutePath(fileNode.toString());
  }

/*
	 ##########################################
	 ##### P R I V A T E   I N T E R F A C E
	 ##########################################
	*/

  private static int minimumWidth = 495;
  private static int minimumHeight = 106;

  Label absolutePathLabel;
  OptionBox absolutePathField;
  private TemplatesList templatesList;
  Panel templatesPanel;
  Panel absolutePathPanel;
  Button addToListButton;
  TextArea allPaths;
  Label hintsLabel;
  OptionBox templatesChoice;
  Button addTemplateButton;
  /**
   * Stays -1 until initialize runs. processTemplateSelectionEvent skips the template lookup while
   * it is negative.
   */
  private int classType = -1;
  /**
   * Rebuilt on every template selection. It is empty when the template has no files.
   */
  private String[] selectedTemplates;
  private String[] selectedPathList;
  // 0 = add files, 1 = modify a single file, 2 = insert files
  private int dialogMode;

  /**
   * Creates and displays the initial dialog.
   * @param frame The parent frame for the dialog
   * @param dialogMode 0 to add files, 1 to modify a file, 2 to insert files
   * @param initialPath The initial path to display; may be null for none
   */
  public EditFileDialog(Frame frame, int dialogMode, String initialPath)
  {
    super(frame, true, 1, 1, "");
    this.dialogMode = dialogMode;

    // Modes other than 1 relabel OK as an add or insert action.
    if(dialogMode != 1)
    {
      okButton.setLabel((dialogMode == 0)
        ? LocalizedString.ADD_TO_FILE_LIST_BUTTON
        : LocalizedString.INSERT_IN_FILE_LIST_BUTTON);
    }
    int rowInx = 0;
    GridBagLayout gbs = new GridBagLayout();

    mainPanel.setLayout(gbs);

    // Hints label.
    //
    if(dialogMode != 1)
    {
      hintsLabel = new Label((dialogMode == 0)
        ? LocalizedString.ADD_FILES_HINT_STRING
        : LocalizedString.INSERT_FILES_HINT_STRING);
      // rowInx is post-incremented so optional rows stack without leaving empty grid rows.
      addTo(mainPanel, hintsLabel, 0, rowInx++, 1, 1, 1f, 0f, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(15, 10, 0, 10), 0);
    }

    // Templates panel.
    //
    templatesPanel = new Panel(new GridBagLayout());

    // Static directive set label.
    //
    Label directiveSetLabel = new Label(LocalizedString.DIRECTIVE_SET_LABEL);

    addTo(templatesPanel, directiveSetLabel, 0, 0, new Insets(0, 0, 0, 0));

    // Create drop-down list of directive sets.
    //
    templatesChoice = new OptionBox();
    templatesChoice.setEditable(false);
    templatesChoice.setDialogLabel(LocalizedString.DIRECTIVE_SETS_LABEL);
    addTo(templatesPanel, templatesChoice, 0, 1, 1, 1, 20, 1f, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0);

    if(dialogMode != 1)
    {
      addTemplateButton = new Button(LocalizedString.ADD_TO_LIST_BUTTON);
      // Enabled only once a template with at least one file is selected.
      addTemplateButton.setEnabled(false);
      addTo(templatesPanel, addTemplateButton, 1, 1, 1, 1, 0f, 1f, GridBagConstraints.NORTHEAST, GridBagConstraints.VERTICAL, new Insets(5, 5, 0, 0), 5);
      addTemplateButton.addActionListener
        (new ActionListener()
        {
          public void actionPerformed(ActionEvent event)
          {
            processAddTemplateActionEvent();
          }
        });
    }
    addTo(mainPanel, templatesPanel, 0, rowInx++, 1, 1, 1f, 1f, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(17, 10, 0, 10), 0);

    // Hidden until initialize finds templates for the class type.
    templatesPanel.setVisible(false);

    // Absolute path panel.
    //
    absolutePathPanel = new Panel(new GridBagLayout());
    addTo(mainPanel, absolutePathPanel, 0, rowInx++, 1, 1, 1f, 1f, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(17, 10, 3, 10), 0);

    // Static file name label.
    //
    absolutePathLabel = new Label(LocalizedString.ABSOLUTE_PATH_LABEL);
    addTo(absolutePathPanel, absolutePathLabel, 0, 0, 1, 1, 20f, 1f, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

    absolutePathField = new OptionBox();
    absolutePathField.setEditable(true);
    absolutePathField.setText(initialPath);
    addTo(absolutePathPanel, absolutePathField, 0, 1, 1, 1, 20f, 1f, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0);

    // Only modes 0 and 2 get the list area, the Add button and the text listener. In mode 1
    // allPaths, addToListButton and addTemplateButton stay null, so code that uses them must run
    // only in the other modes.
    if(dialogMode != 1)
    {
      absolutePathField
        .addTextListener(new TextListener()
        {
          public void textValueChanged(
            TextEvent e)
          {
            processPathTextEvent();
          }
        });
      addToListButton = new Button(LocalizedString.ADD_TO_LIST_BUTTON);
      addToListButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent event)
          {
            processAddToListActionEvent();
          }
        });
      // Enabled by processPathTextEvent once the field holds text other than the new-file
      // placeholder.
      addToListButton.setEnabled(false);
      addTo(absolutePathPanel, addToListButton, 1, 1, 1, 1, 0f, 1f, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 5, 0, 0), 5);

      // Label for the list of files to add or insert.
      //
      Label pathsLabel = new Label((dialogMode == 0)
        ? LocalizedString.LIST_OF_FILES_TO_ADD_LABEL
        : LocalizedString.LIST_OF_FILES_TO_INSERT_LABEL);

      addTo(mainPanel, pathsLabel, 0, rowInx++, 1, 1, 1f, 1f, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0);
      // Holds one path per line. getAbsolutePaths reads the paths back from here.
      allPaths = new TextArea(10, 50);
      addTo(mainPanel, allPaths, 0, rowInx++, 1, 1, 1f, 10f, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 3, 10), 0);
    }
    // A blank placeholder title. The constructor that takes a title replaces it.
    setTitle(" ");

    // The dialog itself listens for focus, so focusGained can preselect the value part of the
    // path.
    absolutePathField.addFocusListener(this);
    absolutePathField.addActionListener
      (new ActionListener()
      {
        public void actionPerformed(ActionEvent event)
        {
          processPathActionEvent();
        }
      });
    absolutePathField.addItemListener
      (new ItemListener()
      {
        public void itemStateChanged(ItemEvent event)
        {
          processPathSelectionEvent();
        }
      });
    templatesChoice.addItemListener
      (new ItemListener()
      {
        public void itemStateChanged(ItemEvent event)
        {
          processTemplateSelectionEvent();
        }
      });
    pack();
    wantsFocusOnOpen = absolutePathField;
  }

  /**
   * Gets the minimum width in pixels for this dialog.
   * @return The minimum width in pixels for this dialog.
   */
  public int getMinimumWidth()
  {
    if(Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
        "getMinimumWidth(): returning " + minimumWidth);
    }
    // Modes 0 and 2 report 495 + 50 = 545 pixels. Mode 1 reports 495.
    return minimumWidth + ((dialogMode == 1) ? 0 : 50);
  }

  /**
   * Gets the minimum height in pixels for this dialog.
   * @return The minimum height in pixels for this dialog.
   */
  public int getMinimumHeight()
  {
    if(Debug.doDebug(DEBUG_LEVEL))
    {
      debugPrintln(DEBUG_LEVEL,
        "getMinimumHeight(): returning " + minimumHeight);
    }
    return minimumHeight;
  }

  /**
   * Processes action event for when the add to list button is pressed.
   */
  private void processAddToListActionEvent()
  {
    addPathFieldToList();
    // Clears the field for the next entry. The button is disabled because there is nothing left to
    // add.
    absolutePathField.setText("");
    addToListButton.setEnabled(false);
    absolutePathField.requestFocus();
  }

  /**
   * Adds the path field to the list.
   */
  private void addPathFieldToList()
  {
    // Ends the current line first, so the new path always starts on a line of its own.
    endCurrentEdit();
    allPaths.append(absolutePathField.getText() + "\n");
  }

  /**
   * Processes action event for when the add template button is pressed.
   */
  private void processAddTemplateActionEvent()
  {
    endCurrentEdit();
    // Appends every file of the selected template, one per line.
    for(int inx = 0; inx < selectedTemplates.length; inx++)
    {
      allPaths.append(selectedTemplates[inx] + "\n");
    }
  }

  /**
   * The current edit is to be ended. This method ensures that the next
   * item will appear on the next line in preparation for a subsequent append() call.
   */
  private void endCurrentEdit()
  {
    String queueText = allPaths.getText();

    // A newline is added only when the area holds non-blank text that does not already end in one.
    // An empty or blank area is left alone.
    if(queueText != null && queueText.trim().length() > 0 && !queueText.endsWith("\n"))
    {
      allPaths.append("\n");
    }
  }

  /**
   * Handles text typed into the Absolute Path field.
   */
  private void processPathTextEvent()
  {
    boolean isEnabled = false;
    String str = absolutePathField.getText();

    // The new-file placeholder counts as no input.
    if(str != null && str.length() > 0 && !str.equals(LocalizedString.NEW_FILE_STRING))
    {
      isEnabled = true;
    }
    addToListButton.setEnabled(isEnabled);
  }

  /**
   * Processes action event for when return is pressed in the path field.
   */
  private void processPathActionEvent()
  {
    redispatchActionEvent();
  }

  /**
   * Redispatches the action event that was detected by the
   * pathField's action listener to the appropriate button
   * (such as OK or add to list) now that the text field
   * as a whole has been updated.
   */
  private void redispatchActionEvent()
  {
    Button b = null;

    // Enter adds to the list in modes 0 and 2. In any other mode it acts as OK.
    switch(dialogMode)
    {
      case 0:
        b = addToListButton;
        break;

      case 2:
        b = addToListButton;
        break;

      default:
        b = okButton;
        break;
    }
    // If the target button is disabled, Enter does nothing, for example on an empty path field.
    if(b.isEnabled())
    {
      redispatchActionEvent(b);
    }
  }

  /**
   * Redispatches the action event that was detected by the
   * pathField's action listener to the appropriate button
   * (such as OK or add to list) now that the text field
   * as a whole has been updated.
   */
  private void redispatchActionEvent(Button b)
  {
    // Sends a synthetic ACTION_PERFORMED to the button with the button's own action command.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b
      .getActionCommand()));
  }

  /**
   * Handles selection of an item in the path option box.
   */
  private void processPathSelectionEvent()
  {
    // Takes focus first, then highlights the editable part of the chosen item.
    absolutePathField.requestFocus();
    selectPathText();
  }

  /**
   * Handles selection of an item in the template choice box.
   */
  private void processTemplateSelectionEvent()
  {
    Vector cpVector = new Vector();
    // The typed path is saved here because removeAllItems below would lose it.
    String pathName = absolutePathField.getText();

    absolutePathField.removeAllItems();
    String templateName = templatesChoice.getSelectedItem();
    boolean isEnabled = false;

    if(templateName != null && templateName.trim().length() > 0)
    {
      // classType is negative until initialize has run.
      if(templatesList != null && classType >= 0)
      {
        Enumeration templateEnum = templatesList.getFileTemplates(classType,
          templateName);
        int fileCount = 0;

        while(templateEnum.hasMoreElements())
        {
          String newPath = (String) templateEnum.nextElement();

          absolutePathField.addItem(newPath);
          cpVector.addElement(newPath);
          fileCount++;
        }
        if(fileCount > 0)
        {
          isEnabled = true;
          absolutePathField.setDialogLabel(format(
            LocalizedString.DIRECTIVES_FROM_TEMPLATE_LABEL, templateName));
          absolutePathField.requestFocus();
          // A non-blank typed path is restored. Otherwise the first file of the template is shown.
          if(pathName != null && pathName.trim().length() > 0)
          {
            absolutePathField.setText(pathName);
          }
          else
          {
            absolutePathField.setSelectedIndex(0);
          }
        }
      }
    }
    // Always reallocated, so the array is empty, not stale, when no template or file applies.
    selectedTemplates = new String[cpVector.size()];
    if(selectedTemplates.length > 0)
    {
      cpVector.copyInto(selectedTemplates);
    }
    // This is null in mode 1.
    if(addTemplateButton != null)
    {
      addTemplateButton.setEnabled(isEnabled);
    }
  }

  /**
   * Handles focus gained for this dialog.
   * @param fe The focus event object.
   */
  public void focusGained(FocusEvent fe)
  {
    debugPrintln(DEBUG_LEVEL, "focusGained(): " + fe);
    if(absolutePathField.equals(fe.getSource()))
    {
      debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
      selectPathText();
    }
  }

  /**
   * Selects the part of the path text that follows an '=' sign, if any.
   */
  private void selectPathText()
  {
    // Uses the selected item, not the typed text. "KEY=abc" selects positions 4 to 7, which is
    // "abc". Text with no '=' gives start -1 + 1 = 0, so the whole text is selected. A trailing
    // '=' or a null item selects nothing.
    absolutePathField.setTextCaretPosition(0);

    // select the text after the '=' sign
    String str = absolutePathField.getSelectedItem();
    int start = 0;

    if(str != null)
    {
      start = str.indexOf("=") + 1;
    }
    int end = (str != null) ? str.length() : 0;

    if(start < end)
    {
      absolutePathField.selectText(start, end);
    }
  }

  /** Guards against re-entrant handling of the OK button.
   */
  private Object okBusyLock = new Object();
  /**
   * Set under okBusyLock. An OK press that arrives while an earlier one is still being handled,
   * such as while the confirmation is open, is ignored.
   */
  private boolean okBusy = false;

  /**
   * Process action events.
   * @param ae the action event.
   */
  void processActionEvent(ActionEvent ae)
  {
    boolean cancelIt = false;

    // If OK button, check to see if there is a pending list addition.
    //
    if(ae.getSource() == okButton)
    {
      boolean ignoreIt;

      synchronized(okBusyLock)
      {
        ignoreIt = okBusy;
        okBusy = true;
      }
      if(!ignoreIt)
      {
        // The user is asked only when the list has entries and the field holds unadded text. The
        // answers are: Yes appends the field to the list and proceeds; No drops the field text and
        // proceeds; Cancel keeps the dialog open.
        if(pendingChanges())
        {
          Frame parent = (Frame) getParent();

          // With no parent frame there is no prompt, and OK proceeds without adding the field.
          if(parent != null)
          {
            String[] buttonLabels = { LocalizedString.YES_BUTTON,
              LocalizedString.NO_BUTTON, LocalizedString.CANCEL_BUTTON };
            AttentionDialog ad = new AttentionDialog(parent, format(
            LocalizedString.ABORT_FILE_CHANGE_MSG, absolutePathField
              .getText()), buttonLabels);

            AttentionDialog.resizeDialog(ad);
            ad.setVisible(true);
            String choice = ad.getSelectedButtonText();

            ad.dispose();
            if(choice.equals(LocalizedString.CANCEL_BUTTON))
            {
              absolutePathField.requestFocus();
              cancelIt = true;
            }
            else if(choice.equals(LocalizedString.YES_BUTTON))
            {
              addPathFieldToList();
            }
          }
        }
        synchronized(okBusyLock)
        {
          // Cleared before the press is passed on, so a later OK is handled normally.
          okBusy = false;
        }
      }
      else
      {
        cancelIt = true;
      }

      // In any case, disable OK button since this is a single action.
      //
      if(!cancelIt && dialogMode != 1)
      {
        // initialize turns the button back on when the dialog is reused.
        okButton.setEnabled(false);
      }
    }
    // A cancelled or ignored press is not passed to BackupPolicyEditDialog.
    if(!cancelIt)
    {
      super.processActionEvent(ae);
    }
  }

  /**
   * Returns true if there are pending changes that will be lost
   * if this dialog is closed: the list already has entries and the
   * path field holds text that has not been added to the list.
   * @return true if there are pending changes.
   */
  private boolean pendingChanges()
  {
    boolean pending = false;

    // Mode 1 never has pending changes. An empty list is not pending either, because
    // getAbsolutePaths then returns the field text.
    if(dialogMode != 1)
    {
      String queueContents = allPaths.getText();

      if(queueContents != null && queueContents.trim().length() > 0)
      {
        String currentPath = getAbsolutePath();

        if(currentPath != null && currentPath.trim().length() > 0 && !currentPath.equals(LocalizedString.NEW_FILE_STRING))
        {
          pending = true;
        }
      }
    }
    return pending;
  }
}
