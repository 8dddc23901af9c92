/*
 * Abstract AWT dialog frame for editing backup policies. The constructor builds an optional
 * read-only server row at the top, a main panel that subclasses fill, and a set of buttons that
 * depends on the dialog mode. Every button click goes through SymAction, which first records a
 * result code (0 OK, 1 cancel/close, 2 help, 3 add, 4 insert) and then forwards the same event to
 * listeners registered with addActionListener, so a listener can read getResult. Closing the
 * window replays a cancel/close click. On the first activation after each show, SymWindow moves
 * focus to wantsFocusOnOpen.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;

public abstract class
BackupPolicyEditDialog
extends CommonDialog 
implements    
    BackupPolicyDialogConstants, FocusListener, LocalizedString

{
    /**
     * Window adapter bound to one dialog: it forwards activation to focus handling and closing to
     * the dialog's close handler, and ignores closing events from any other source.
     */
    static class SymWindow extends java.awt.event.WindowAdapter
    {
	private BackupPolicyEditDialog owner = null;
	
	public void windowActivated(java.awt.event.WindowEvent event) 
	{
	    owner.setTitle(owner.getTitle());
	    // Focus moves only on the first activation after show; see setDefaultFocus.
	    owner.setDefaultFocus();
	}
	
	public void windowClosing(java.awt.event.WindowEvent event) 
	{
	    Object object = event.getSource();
	    if (object == owner)
		owner.BackupPolicyEditDialog_WindowClosing(event);
	}
	
	SymWindow(BackupPolicyEditDialog adaptee) {
	    this.owner = adaptee;
	}
    }

    /**
     * Starts as 1, the cancel/close code, so a dialog dismissed before any button press reports
     * that value.
     */
    private int result = 1;

    /**
     * Chooses the buttons: 0 adds Add, 2 adds Insert, 3 drops OK, and only 1 labels the last
     * button Cancel instead of Close.
     */
    private int dialogMode;
    /**
     * Head of an AWTEventMulticaster chain; null until the first listener is added.
     */
    private ActionListener actionListener;
    private Object actionListenerLock = new Object();
	
    private static BackupPoliciesGUIHelper helper = new
	BackupPoliciesGUIHelper();

    // server panel
    private boolean useServerPanel = true;
    private ImageCanvas serverImage;
    
    private static final int buttonIpadY = 5;
    /**
     * Component that gets focus on the first activation after show; null leaves focus where AWT
     * puts it.
     */
    Component wantsFocusOnOpen;

    /**
     * Set by show and cleared by setDefaultFocus, so focus is requested once per show and not on
     * every reactivation.
     */
    private boolean firstActivationAfterShow = false;

    // GUI components
    Cursor cursor;
    CommonBorderPanel serverPanel;
    Label serverLabel;
    TextField serverField;
    
    Panel mainPanel;
    Panel buttonPanel;
    Panel innerButtonPanel;
    
    Button addButton;
    Button insertButton;
    Button okButton;
    Button cancelCloseButton;
    Button helpButton;


    class SymAction 
    implements java.awt.event.ActionListener
    {
	public void actionPerformed(ActionEvent event) 
	{
	    Object object = event.getSource();
	    if (object == okButton)
		okButton_Action(event);
	    else if (object == addButton)
		addButton_Action(event);
	    else if (object == insertButton)
		insertButton_Action(event);
	    else if (object == cancelCloseButton)
		cancelCloseButton_Action(event);
	    else if (object == helpButton)
		helpButton_Action(event);

	    // Forwarding happens after the handler above, so listeners already see the updated result.
	    processActionEvent(event);
	}
    }
    
    public BackupPolicyEditDialog(Frame parent, boolean modal, int
				  dialogMode, int layout)
    {
	this(parent, modal, dialogMode, layout, null);
    }
    
    public BackupPolicyEditDialog(Frame parent, String title, boolean modal,
				  int dialogMode, int layout)
    {
	this(parent, title, modal, dialogMode, layout, null);
    }

    public BackupPolicyEditDialog(Frame parent, boolean modal,
				  int dialogMode, int layout, String serverName)
    {
	super(parent, modal);

	this.dialogMode = dialogMode;
	// Any non-null name, even an empty one, creates the server row; null omits it and leaves
	// serverPanel and serverField null.
	this.useServerPanel = (serverName != null);
	
	// Calls the subclass's abstract minimum width and height while this constructor is still
	// running, so those methods must not rely on subclass fields.
	setSize(getInsets().left + getInsets().right + getMinimumWidth(),
		getInsets().top + getInsets().bottom + getMinimumHeight());
	setBackground(new Color(12632256));
	setLayout(new BorderLayout(0,0));

	if (useServerPanel) {
	    // setup server panel
	    serverPanel = new CommonBorderPanel();
	    serverPanel.setLayout(new GridBagLayout());
	    add("North", serverPanel);
	} 

	// setup main viewing area
	mainPanel = new Panel();
	add("Center", mainPanel);
	
	// setup button panel
	buttonPanel = new Panel();
	innerButtonPanel = new Panel();
	SymAction symAction = new SymAction();
	if (dialogMode == 0) {
	    addButton = new Button();
	    addButton.setActionCommand("Add");
	    addButton.setLabel(ADD_BUTTON);
	    addButton.addActionListener(symAction);
	} else if (dialogMode == 2) {
	    insertButton = new Button();
	    insertButton.setActionCommand("Insert");
	    insertButton.setLabel(INSERT_BUTTON);
	    insertButton.addActionListener(symAction);
	}

	if (dialogMode != 3) {
	    okButton = new Button();
	    okButton.setActionCommand("OK");
	    okButton.setLabel(OK_BUTTON);
	    okButton.addActionListener(symAction);
	}

	cancelCloseButton = new Button();
	cancelCloseButton.setActionCommand("button");
	if (dialogMode != 1) {
	    cancelCloseButton.setLabel(CLOSE_BUTTON);
	} else {
	    cancelCloseButton.setLabel(CANCEL_BUTTON);
	}
	cancelCloseButton.addActionListener(symAction);
	
	helpButton = new Button();
	helpButton.setActionCommand("Help");
	helpButton.setLabel(HELP_BUTTON);
	helpButton.addActionListener(symAction);
	
	// Layout 1 puts the buttons in a bottom row; every other value puts them in a right-hand
	// column.
	if (layout == 1) {
	    // Page layout buttons are on the bottom and should look like:
	    // Insert, Add, OK, Close, Help
	    buttonPanel.setLayout(new GridBagLayout());
	    add("South", buttonPanel);
	    innerButtonPanel.setLayout(new GridLayout(1, 4, 10, 3));
	    
	    addTo(buttonPanel, innerButtonPanel, 0, 0, 1, 1, 1.0, 1.0,
		  GridBagConstraints.EAST, GridBagConstraints.NONE,
		  new Insets(10, 10, 10, 10), 30, buttonIpadY); 
	    
	    if (insertButton != null) 
		innerButtonPanel.add(insertButton);
	   
	    if (addButton != null) 
		innerButtonPanel.add(addButton);

	    if (okButton != null) 
		innerButtonPanel.add(okButton);

	    innerButtonPanel.add(cancelCloseButton);
	    innerButtonPanel.add(helpButton);
	} else {
	    // Tab layout buttons are on the right and should look like:
	    // Insert
	    // Add
	    // OK
	    // Cancel
	    // Help
	    
	    buttonPanel.setLayout(new BorderLayout(0,0));
	    add("East", buttonPanel);
	    innerButtonPanel.setLayout(new GridBagLayout());
	    buttonPanel.add("North", innerButtonPanel);
	    
	    // y grows only for buttons that exist, so the column has no gaps; in mode 0 the rows are
	    // Add 0, OK 1, Close 2, Help 3.
	    int y = 0;
	    
	    if (insertButton != null) 
		addTo(innerButtonPanel, insertButton, 0, y++, 1, 1,
		      1.0, 1.0,
		      GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
		      new Insets(10, 10, 0, 10), 15);
	    if (addButton != null) 
		addTo(innerButtonPanel, addButton, 0, y++, 1, 1,
		      1.0, 1.0,
		      GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
		      new Insets(10, 10, 0, 10), 15);
	    if (okButton != null) 
		addTo(innerButtonPanel, okButton, 0, y++, 1, 1,
		      1.0, 1.0,
		      GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
		      new Insets(10, 10, 0, 10), 15);

	    addTo(innerButtonPanel, cancelCloseButton, 0, y++, 1, 1,
		      1.0, 1.0,
		      GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
		      new Insets(10, 10, 0, 10), 15);

	    addTo(innerButtonPanel, helpButton, 0, y++, 1, 1,
		      1.0, 1.0,
		      GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
		      new Insets(10, 10, 0, 10), 15);
	}

	if (useServerPanel) {
	    // This local shadows the field; getServerImage caches the same canvas in the field.
	    ImageCanvas serverImage = getServerImage();
	    Insets labelInsets = new Insets(2, 30, 2, 5);
	    // When the image loads, it takes the 30-pixel left margin and the label's left inset drops
	    // to 0. When loading fails, the label keeps that margin, so the row starts at the same
	    // place either way.
	    if (serverImage != null) {
		addTo(serverPanel, serverImage, 0, 0, 1, 1,
		      0.0, 0.0, 
		      GridBagConstraints.WEST, GridBagConstraints.NONE,
		      new Insets(2, 30, 2, 5), 0);
		labelInsets.left = 0;
	    } 
	    
	    serverLabel = new Label(SERVER_LABEL);
	    addTo(serverPanel, serverLabel, 1, 0, 1, 1, 
		  0.0, 1.0, 
		  GridBagConstraints.WEST, GridBagConstraints.NONE,
		  labelInsets, 0);
	    
	    serverField = new TextField(serverName);
	    // Display only; setServerName is how the text changes later.
	    serverField.setEditable(false);
	    addTo(serverPanel, serverField, 2, 0, 1, 1,
		  2.0, 1.0, 
		  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		  new Insets(2, 0, 2, 30), 0);
	}
	addWindowListener(new SymWindow(this));
    }

    public BackupPolicyEditDialog(Frame parent, String title, boolean modal,
				  int dialogMode, int layout, String serverName)
    {
	this(parent, modal, dialogMode, layout, serverName);
	setTitle(title);
    }

    /**
     * Loads the master server image once and caches it. A null URL or any exception while loading
     * leaves the field null and returns null, so a later call tries again.
     */
    private ImageCanvas getServerImage()
    {
	if (serverImage == null) {
	    URL imageURL = URLs.MASTER_SERVER_GIF; 
	    if (imageURL != null) {
		try {
		    Image image = Util.getImage(imageURL);
		    // Blocks until the image has loaded before the canvas is built.
		    Util.waitForImage(image, this);
		    serverImage = new ImageCanvas(image, this);
		} catch (Exception e) {
		    // nothing
		}
	    }
	}
	return serverImage;
    }
    
    void setServerName(String serverName)
    {
	// No-op for dialogs built without a server name, where serverField is null.
	if (serverField != null) {
	    serverField.setText(serverName);
	    // Invalidate, then validate the panel, so the row lays out again for the new text.
	    serverField.invalidate();
	    serverPanel.validate();
	}
    }
    
    /**
     * Empty hook run by setVisible(false) before hiding; subclasses in this package can override
     * it.
     */
    void doCleanup()
    {
    }
    
    public int getResult()
    {
	return result;
    }
    
    void setResult(int result)
    {
	this.result = result;
    }
    
    public int getDialogMode()
    {
	return dialogMode;
    }
    
    /**
     * Content size without insets; the constructor, getMinimumSize and setSize each add the insets
     * to it.
     */
    public abstract int getMinimumWidth();
    
    public abstract int getMinimumHeight(); 
    
    ////////////////// ActionListener Methods //////////////////


    public void addActionListener(ActionListener l)
    {
	synchronized (actionListenerLock) {
	    // The lock serializes updates; AWTEventMulticaster returns a new chain on each add or
	    // remove.
	    actionListener = AWTEventMulticaster.add(actionListener, l);
	}
    }
    
    public void removeActionListener(ActionListener l)
    {
	synchronized (actionListenerLock) {
	    actionListener = AWTEventMulticaster.remove(actionListener, l);
	}
    }
    
    public void setVisible(boolean b)
    {
	if (! b)
	    doCleanup();
	super.setVisible(b);
    }
    
    public void show()
    {
	// Centers on the parent: a parent at x 100 with width 800 and a 400-wide dialog give x = 100 +
	// (800 - 400) / 2 = 300. A dialog larger than its parent lands left of or above it.
	Rectangle bParent = getParent().getBounds();
	Rectangle bDlg    = getBounds();
	
	setLocation(bParent.x + (bParent.width - bDlg.width) / 2,
		    bParent.y + (bParent.height - bDlg.height) / 2);

	// Armed before super.show so the activation that show triggers moves focus.
	firstActivationAfterShow = true;
	super.show();
    }

    public Dimension getMinimumSize()
    {
	// Grows the preferred size to at least the insets plus the subclass minimum in each direction.
	Dimension size = getPreferredSize();
	size.width = Math.max(size.width, getInsets().left +
			      getInsets().right + getMinimumWidth());
	size.height = Math.max(size.height, getInsets().top + 
			       getInsets().bottom + getMinimumHeight());
	return size;
    }
    
    public void setSize(Dimension size)
    {
	// Changes the caller's Dimension in place before passing it on.
	size.width = Math.max(size.width, getInsets().left +
			      getInsets().right + getMinimumWidth());
	int minHeight = getMinimumHeight();
	// Adds 30 pixels of height for the server row when it exists.
	if (serverPanel != null)
	    minHeight += 30;
	size.height = Math.max(size.height, getInsets().top + 
			       getInsets().bottom + minHeight);
	super.setSize(size);
    }
    
    public Cursor getCursor()
    {
	// Falls back to the dialog's own cursor until setCursor has stored one.
	Cursor cursor = this.cursor;
	if (cursor == null) {
	    cursor = super.getCursor();
	}
	return cursor;
    }
    
    public void setCursor(Cursor cursor)
    {
	// Applies only to the main and button panels, not to the server row or the dialog itself.
	this.cursor = cursor;
	mainPanel.setCursor(cursor);
	buttonPanel.setCursor(cursor);
    }
    
    public void focusGained(FocusEvent event)
    {
    }
    
    public void focusLost(FocusEvent event)
    {
    }
    
    void setDefaultFocus()
    {
	if (wantsFocusOnOpen != null && firstActivationAfterShow) {
	    // Cleared before requesting focus, so later activations leave focus alone until the next
	    // show.
	    firstActivationAfterShow = false;
	    wantsFocusOnOpen.requestFocus();
	}
    }

////////////////// Event Handler Methods //////////////////

    void BackupPolicyEditDialog_WindowClosing(WindowEvent e)
    {
	// Routes closing through the cancel/close button, so listeners see the same event and result 1
	// as a real click. When that button is disabled, the window stays open and the toolkit beeps,
	// and any failure of the beep is ignored.
	if (cancelCloseButton.isEnabled()) {
	    dispatchActionEvent(cancelCloseButton);
	} else {
	    try {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		toolkit.beep();
	    } catch (Exception e1) {
	    } catch (Error e2) {
	    }
	}
    }

    void dispatchActionEvent(Button button)
    {
	// A disabled button produces nothing. Otherwise the event goes through the button's own
	// dispatch, which reaches SymAction and then the listener chain.
	if (button.isEnabled()) {
	    AWTEvent event = new ActionEvent(button, 
					     ActionEvent.ACTION_PERFORMED,
					     button.getActionCommand());
	    button.dispatchEvent(event);
	}
    }
    
    void addButton_Action(ActionEvent event)
    {
	result = 3;
    }

    void insertButton_Action(ActionEvent event)
    {
	result = 4;
    }
    
    void okButton_Action(ActionEvent event)
    {
	result = 0;
    }

    void cancelCloseButton_Action(ActionEvent event)
    {
	result = 1;
    }

    void helpButton_Action(ActionEvent event)
    {
	result = 2;
    }

    void processActionEvent(ActionEvent event)
    {
	// Listeners are optional; with none, the event stops once the result is set.
	if (actionListener != null)
	    actionListener.actionPerformed(event);
    }

    /**
     * These addTo overloads pass their arguments unchanged to the matching static GridBag helpers
     * in BackupPoliciesGUIHelper.
     */
    void addTo(Container container, Component component,
	       int gridx, int gridy, int gridwidth, int gridheight,
	       double weightx, double weighty, 
	       int anchor, int fill, Insets insets, 
	       int ipadx, int ipady)
    {
	BackupPoliciesGUIHelper.addTo(container, component,
		     gridx, gridy, gridwidth, gridheight,
		     weightx, weighty,
		     anchor, fill, insets, 
		     ipadx, ipady);
    }
    
    void addTo(Container container, Component component,
	       int gridx, int gridy, int gridwidth, int gridheight,
	       double weightx, double weighty, 
	       int anchor, int fill, Insets insets, int ipadx)
    {
	BackupPoliciesGUIHelper.addTo(container, component,
		     gridx, gridy, gridwidth, gridheight,
		     weightx, weighty,
		     anchor, fill, insets, 
		     ipadx);
    }
    
    void addTo(Container container, Component component, 
	       int gridx, int gridy, Insets insets)
    {
	BackupPoliciesGUIHelper.addTo(container, component, 
		     gridx, gridy, insets);
    }

    void addTo(Container container, Component component, 
	       int gridx, int gridy, int gridwidth, Insets insets)
    {
	BackupPoliciesGUIHelper.addTo(container, component, 
		     gridx, gridy, gridwidth, insets);
    }

    void addTo(Container container, Component component, 
	       int gridx, int gridy, int gridwidth, Insets insets,
	       int ipadx)
    {
	BackupPoliciesGUIHelper.addTo(container, component, 
		     gridx, gridy, gridwidth, insets, ipadx);
    }
    
    void debugPrintln(int level, String message)
    {
	// Logs through the shared static helper and passes this dialog as the source.
	helper.debugPrintln(this, level, message);
    }
    
    void errorPrintln(String message)
    {
	helper.errorPrintln(this, message);
    }


    /**
     * Both format overloads delegate to BackupPolicyObject.format.
     */
    String format(String pattern, Object object)
    {
	return BackupPolicyObject.format(pattern, object);
    }

    String format(String pattern, Object [] objects)
    {
	return BackupPolicyObject.format(pattern, objects);
    }
}
