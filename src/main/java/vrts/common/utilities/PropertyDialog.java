package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.LocalizedConstants;

/**
 * Modal dialog showing the properties of a PropertySheetObject on a
 * PropertySheet, as the first of its tabs; callers may add more tabs.
 * When the sheet has editable fields the dialog offers OK and Cancel,
 * otherwise only Close.  After it closes, saveChanges() tells whether
 * the user pressed OK, and getChangedValues() returns the old and new
 * values of the editable properties.
 */
public class PropertyDialog extends Dialog implements ActionListener
{
    private CommonTabbedPane tabPanel = new CommonTabbedPane();
    private PropertySheet sheet = new PropertySheet();
    private Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
    private Button okButton = new Button(LocalizedConstants.BT_OK);
    private Button cancelButton = new Button(LocalizedConstants.BT_Cancel);
    private Button closeButton = new Button(LocalizedConstants.BT_Close);
    /**
     * True only when the dialog was last closed with OK; setVisible(true) resets it.
     */
    private boolean save = false;

    public PropertyDialog(Frame owner)
    {
	super(owner, true);
	setLayout(new BorderLayout());
	// The sheet is always tab 0, and showObject renames that tab.
	tabPanel.addTab("", sheet);
	add(tabPanel, "Center");
	add(buttonPanel, "South");
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	closeButton.addActionListener(this);
	// Closing the window counts as Cancel.
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		save = false;
		dispose();
	    }
	});
    }

    public void showObject(PropertySheetObject obj)
    {
	sheet.showObject(obj);
	if (obj != null) {
	    setTitle(obj.getDisplayName());
	    // A null object keeps the previous title and tab name.
	    tabPanel.setTitleAt(0, obj.getPropertySheetTabName());
	}
	// The buttons are rebuilt on every call, so showing a read-only object after an editable one
	// leaves only Close.
	buttonPanel.removeAll();
	if (sheet.hasEditableFields()) {
	    buttonPanel.add(okButton);
	    buttonPanel.add(cancelButton);
	} else {
	    buttonPanel.add(closeButton);
	}
	packWithTabs();
    }

    public void addTab(String title, Component component)
    {
	tabPanel.addTab(title, component);
	packWithTabs();
    }

    private void packWithTabs()
    {
	pack();
	// the tab pane's preferred size leaves out its row of tabs, and its sheet's scroll pane
	// asks for less than the sheet's minimum size (which leaves out the sheet's insets)
	Dimension min = sheet.getMinimumSize();
	Insets in = sheet.getInsets();
	min.width += in.left + in.right;
	min.height += in.top + in.bottom;
	Dimension tabs = tabPanel.getSize();
	// For example, if the sheet needs 300 pixels and the tabs got 280, the width grows by 20. The
	// dialog never shrinks here, and TAB_ROW_HEIGHT is always added for the row of tabs.
	setSize(getSize().width + Math.max(0, min.width - tabs.width),
		getSize().height + Math.max(0, min.height - tabs.height) + PreferencesDialog.TAB_ROW_HEIGHT);
    }

    public void setVisible(boolean b)
    {
	if (b) {
	    save = false;
	}
	super.setVisible(b);
    }

    /**
     * @return true if the dialog was closed with OK
     */
    public boolean saveChanges()
    {
	return save;
    }

    public PropertyChangeHistory getChangedValues()
    {
	return sheet.getChangedValues();
    }

    public void actionPerformed(ActionEvent e)
    {
	// Cancel and Close both leave save false.
	save = (e.getSource() == okButton);
	dispose();
    }

    /**
     * Adds the component to the container, which must use a
     * GridBagLayout, with the given constraints.
     */
    public static void constrain(Component comp, Container cont, int anchor, int fill,
				 Insets insets, double wx, double wy, int w, int h)
    {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.weightx = wx;
	gbc.weighty = wy;
	gbc.gridwidth = w;
	gbc.gridheight = h;
	((GridBagLayout) cont.getLayout()).setConstraints(comp, gbc);
	cont.add(comp);
    }
}
