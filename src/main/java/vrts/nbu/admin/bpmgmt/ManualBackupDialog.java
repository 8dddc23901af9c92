/*
 * Modal dialog that shows a read-only server name, a single-choice list of schedules and a
 * multi-choice list of clients, and records whether the user confirmed. Callers fill it through
 * setServerName, addSchedule(s) and addClient(s), then show it. Pressing OK or Cancel first sets
 * the result code in button_Action (0 for OK, 1 otherwise) and then relays the same event to every
 * listener added with addActionListener. Neither button hides the dialog; only closing the window
 * does, through SymWindow, and that leaves the result unchanged. Callers then read getResult,
 * getSelectedSchedule and getSelectedClients.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import vrts.common.utilities.SmartDialog;
import vrts.common.utilities.WordWrapLabel;

public class ManualBackupDialog extends SmartDialog implements ActionListener, BackupPolicyDialogConstants, LocalizedString {
    /**
     * Minimum content size in pixels, not counting insets; used by the constructor, getMinimumSize
     * and setSize(Dimension).
     */
    private int preferredWidth = 325;
    private int preferredHeight = 291;
    /**
     * Read by getResult: 0 after OK, 1 after Cancel; starts at 1, so a dialog closed from the
     * window frame without a button press reports 1.
     */
    private int result = 1;

    /**
     * Head of an AWTEventMulticaster chain; stays null until a listener is added, which
     * processActionEvent checks before relaying.
     */
    private ActionListener actionListener;
    Panel bottomPanel;
    Panel buttonPanel;
    Panel innerPanel;
    Button okButton;
    Button cancelButton;
    Panel topPanel;
    Label serverLabel;
    TextField serverField;
    Label schedulesLabel;
    List schedulesList;
    Label clientsLabel;
    List clientsList;
    WordWrapLabel message;

    public ManualBackupDialog(Frame parent) {
	super(parent,true);
	//{{INIT_CONTROLS
	setLayout(new BorderLayout(0,0));
	setSize(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom + preferredHeight);
	setBackground(new Color(12632256));
	bottomPanel = new Panel();
	GridBagLayout gbLayout1 = new GridBagLayout();
	bottomPanel.setLayout(gbLayout1);
	// The South strip holds only the instruction message, which is added at the end of the
	// constructor.
	this.add("South", bottomPanel);
	buttonPanel = new Panel();
	buttonPanel.setLayout(new BorderLayout(0,0));
	this.add("East", buttonPanel);
	innerPanel = new Panel();
	GridBagLayout gbLayout2 = new GridBagLayout();
	innerPanel.setLayout(gbLayout2);
	// innerPanel sits at the North of the East strip, so the two buttons stack at the top right
	// instead of stretching down the dialog.
	buttonPanel.add("North", innerPanel);
	okButton = new Button();
	// Both buttons share this action command, so button_Action tells them apart by source object,
	// not by command string.
	okButton.setActionCommand("button");
	okButton.setLabel(OK_BUTTON);
	okButton.setBackground(new Color(12632256));
	GridBagConstraints gbc3 = new GridBagConstraints();
	gbc3.gridx = 0;
	gbc3.gridy = 0;
	gbc3.weightx = 1.0;
	gbc3.weighty = 1.0;
	gbc3.anchor = GridBagConstraints.NORTH;
	gbc3.fill = GridBagConstraints.HORIZONTAL;
	gbc3.insets = new Insets(15, 5, 0, 15);
	((GridBagLayout)innerPanel.getLayout()).setConstraints(okButton, gbc3);
	innerPanel.add(okButton);
	cancelButton = new Button();
	cancelButton.setActionCommand("button");
	cancelButton.setLabel(CANCEL_BUTTON);
	cancelButton.setBackground(new Color(12632256));
	GridBagConstraints gbc4 = new GridBagConstraints();
	gbc4.gridx = 0;
	gbc4.gridy = 1;
	gbc4.weightx = 1.0;
	gbc4.weighty = 1.0;
	gbc4.anchor = GridBagConstraints.NORTHWEST;
	gbc4.fill = GridBagConstraints.HORIZONTAL;
	gbc4.insets = new Insets(10, 5, 0, 15);
	((GridBagLayout)innerPanel.getLayout()).setConstraints(cancelButton, gbc4);
	innerPanel.add(cancelButton);
	topPanel = new Panel();
	GridBagLayout gbLayout4 = new GridBagLayout();
	topPanel.setLayout(gbLayout4);
	// The Center area stacks six rows in one column: server label and field, schedules label and
	// list, clients label and list.
	this.add("Center", topPanel);
	serverLabel = new Label(SERVER_LABEL);
	GridBagConstraints gbc5 = new GridBagConstraints();
	gbc5.gridx = 0;
	gbc5.gridy = 0;
	gbc5.weightx = 1.0;
	gbc5.weighty = 1.0;
	gbc5.anchor = GridBagConstraints.NORTHWEST;
	gbc5.fill = GridBagConstraints.HORIZONTAL;
	gbc5.insets = new Insets(15, 20, 0, 20);
	((GridBagLayout)topPanel.getLayout()).setConstraints(serverLabel, gbc5);
	topPanel.add(serverLabel);
	serverField = new TextField();
	serverField.setEditable(false);
	GridBagConstraints gbc6 = new GridBagConstraints();
	gbc6.gridx = 0;
	gbc6.gridy = 1;
	gbc6.weightx = 1.0;
	gbc6.weighty = 1.0;
	gbc6.anchor = GridBagConstraints.NORTHWEST;
	gbc6.fill = GridBagConstraints.HORIZONTAL;
	gbc6.insets = new Insets(0, 20, 0, 20);
	((GridBagLayout)topPanel.getLayout()).setConstraints(serverField, gbc6);
	topPanel.add(serverField);
	schedulesLabel = new Label(SCHEDULES_LABEL);
	GridBagConstraints gbc7 = new GridBagConstraints();
	gbc7.gridx = 0;
	gbc7.gridy = 2;
	gbc7.weightx = 1.0;
	gbc7.weighty = 1.0;
	gbc7.anchor = GridBagConstraints.NORTHWEST;
	gbc7.fill = GridBagConstraints.HORIZONTAL;
	gbc7.insets = new Insets(15, 20, 0, 20);
	((GridBagLayout)topPanel.getLayout()).setConstraints(schedulesLabel, gbc7);
	topPanel.add(schedulesLabel);
	// Single-selection list, so getSelectedSchedule yields at most one name.
	schedulesList = new java.awt.List(0,false);
	schedulesList.setSize(165,77);
	schedulesList.setBackground(java.awt.Color.white);
	GridBagConstraints gbc8 = new GridBagConstraints();
	gbc8.gridx = 0;
	gbc8.gridy = 3;
	gbc8.weightx = 1.0;
	gbc8.weighty = 1.0;
	gbc8.anchor = GridBagConstraints.NORTHWEST;
	gbc8.fill = GridBagConstraints.BOTH;
	gbc8.insets = new Insets(0, 20, 0, 20);
	((GridBagLayout)topPanel.getLayout()).setConstraints(schedulesList, gbc8);
	topPanel.add(schedulesList);
	clientsLabel = new Label(CLIENTS_LABEL);
	GridBagConstraints gbc9 = new GridBagConstraints();
	gbc9.gridx = 0;
	gbc9.gridy = 4;
	gbc9.weightx = 1.0;
	gbc9.weighty = 1.0;
	gbc9.anchor = GridBagConstraints.NORTHWEST;
	gbc9.fill = GridBagConstraints.HORIZONTAL;
	gbc9.insets = new Insets(20, 20, 0, 20);
	((GridBagLayout)topPanel.getLayout()).setConstraints(clientsLabel, gbc9);
	topPanel.add(clientsLabel);
	// Multiple-selection list, read back as an array by getSelectedClients.
	clientsList = new java.awt.List(0,true);
	clientsList.setSize(165,77);
	clientsList.setBackground(java.awt.Color.white);
	GridBagConstraints gbc10 = new GridBagConstraints();
	gbc10.gridx = 0;
	gbc10.gridy = 5;
	gbc10.weightx = 1.0;
	gbc10.weighty = 1.0;
	gbc10.anchor = GridBagConstraints.NORTHWEST;
	gbc10.fill = GridBagConstraints.BOTH;
	gbc10.insets = new Insets(0, 20, 20, 20);
	((GridBagLayout)topPanel.getLayout()).setConstraints(clientsList, gbc10);
	topPanel.add(clientsList);
	//}}
	this.setTitle(" ");

	//{{REGISTER_LISTENERS
	ManualBackupDialog aManualBackupDialog = this;
	SymWindow aSymWindow = new SymWindow(this);
	aManualBackupDialog.addWindowListener(aSymWindow);
	// The dialog listens to its own buttons; actionPerformed then relays their events outward.
	this.okButton.addActionListener(this);
	this.cancelButton.addActionListener(this);
	//}}
	message = new WordWrapLabel(MANUAL_BACKUP_INSTRUCTIONS_MSG);
	message.setSize(241,20);
	GridBagConstraints gbc11 = new GridBagConstraints();
	gbc11.gridx = 0;
	gbc11.gridy = 0;
	gbc11.weightx = 1.0;
	gbc11.weighty = 1.0;
	gbc11.anchor = GridBagConstraints.NORTHWEST;
	gbc11.fill = GridBagConstraints.BOTH;
	gbc11.insets = new Insets(0, 20, 5, 20);
	((GridBagLayout)bottomPanel.getLayout()).setConstraints(message, gbc11);
	bottomPanel.add(message);
	// pack runs after the message is added to bottomPanel, so the computed size includes every
	// component.
	this.pack ();
    }

    public ManualBackupDialog(Frame parent, String title) {
	this(parent);
	setTitle(title);
    }

    /**
     * Example: with insets of 4 on every side the minimum is 333 by 299.
     */
    public java.awt.Dimension getMinimumSize() {
	return new java.awt.Dimension(getInsets().left + getInsets().right + preferredWidth, getInsets().top + getInsets().bottom + preferredHeight);
    }
    
    /**
     * Raises each side of the requested size to at least the minimum and writes it back into the
     * given Dimension. With zero insets, a request of 200 by 400 becomes 325 by 400.
     */
    public void setSize(java.awt.Dimension dim) {
	dim.width = Math.max(dim.width, getInsets().left + getInsets().right + preferredWidth);	
	dim.height = Math.max(dim.height, getInsets().top + getInsets().bottom + preferredHeight);
	super.setSize(dim);
    }
    
    /**
     * Centers the dialog on its parent's bounds. Example: a parent at (100,100) of size 800 by 600
     * and a dialog of 325 by 291 give x = 100 + 475/2 = 337 and y = 100 + 309/2 = 254, using
     * integer division.
     */
    public void show() {
	Rectangle r = getParent().getBounds();
	Rectangle s = getBounds();
	setLocation(r.x + (r.width - s.width) / 2, r.y + (r.height - s.height) /2);
	super.show();
    }
    
    public void setVisible(boolean b) {
	super.setVisible(b);
    }
    
    public synchronized void addActionListener(ActionListener l) { 
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) { 
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }
    
    /**
     * button_Action runs first, so relayed listeners already see the updated result when they call
     * getResult.
     */
    public void actionPerformed(ActionEvent e) {
	Object obj = e.getSource();
	if (obj instanceof Button) {
	    button_Action(e, (Button)obj);
	}
	
	processActionEvent(e);
    }
    
    private void processActionEvent(ActionEvent e) {
	if (actionListener != null) {
	    actionListener.actionPerformed(e);
	}
    }

    /**
     * Reacts only to closing events whose source is the dialog it was built with.
     */
    static class SymWindow extends java.awt.event.WindowAdapter {
	private ManualBackupDialog adaptee;
    
	public void windowClosing(java.awt.event.WindowEvent e) {
	    if (e.getSource() == adaptee) {
		adaptee.ManualBackupDialog_WindowClosing(e);
	    }
	}
	
	SymWindow(ManualBackupDialog adaptee) {
	    this.adaptee = adaptee;
	    this.adaptee = adaptee;
	}
    }
    
    /**
     * Any source other than okButton, including cancelButton, sets the result to 1.
     */
    void button_Action(ActionEvent e, Button source) {
	if (source.equals(okButton)) {
	    result = 0;
	} else {
	    result = 1;
	}
    }
    
    public void setServerName(String serverName) {
	serverField.setText(serverName);
    }
    
    /**
     * Appends in array order and keeps existing entries and duplicates. An empty array adds
     * nothing; a null array throws NullPointerException on items.length.
     */
    private void addToList(List list, String[] items) {
	for (int i = 0; i < items.length; i++) {
	    list.addItem(items[i]);
	}
    }
    
    public void addSchedules(String[] schedules) {
	addToList(schedulesList, schedules);
    }
    
    public void addSchedule(String schedule) {
	addSchedules(new String[] { schedule });
    }
    
    public void addClients(String[] clients) {
	addToList(clientsList, clients);
    }
    
    public void addClient(String client) {
	addClients(new String[] { client });
    }
    
    /**
     * java.awt.List returns null when no item is selected.
     */
    public String getSelectedSchedule() {
	return schedulesList.getSelectedItem();
    }
    
    /**
     * Returns an empty array when no client is selected.
     */
    public String[] getSelectedClients() {
	return clientsList.getSelectedItems();
    }
    
    public int getResult() {
	return result;
    }
    
    /**
     * Hides rather than disposes, so the dialog and its lists can be shown again; result keeps its
     * last value.
     */
    void ManualBackupDialog_WindowClosing(WindowEvent e) {
	setVisible(false);
    }
}
