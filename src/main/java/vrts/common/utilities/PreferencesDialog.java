/*
 * Keeps the Preferences last set or applied in the preferences field and rebuilds the display tab
 * from them in setPreferences(); getPreferences() reads the check boxes back into a new object. OK
 * and Apply build new preferences, tell the listeners, then store them as the point Cancel returns
 * to. Cancel and closing the window both call cancel(), which redisplays the stored preferences
 * before hiding the window. The toolbar check boxes are parallel to the toolBars array, and
 * setPreferences() replaces the two together.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * A window with tabs for setting preferences.  The first tab holds the
 * display options of a Preferences object (one check box per toolbar,
 * tool tips, status bar, toolbar size); callers add tabs of their own.
 * <p>
 * OK and Apply tell the PreferencesListeners the preferences shown
 * (OK also closes the window); Cancel puts back the preferences last set
 * or applied and closes it.  setPreferences() only shows the values and
 * tells no listener.
 */
public class PreferencesDialog extends Frame implements ActionListener
{
    /**
     * Level passed to Debug.println for this dialog's trace messages.
     */
    private static final int DEBUG_LEVEL = 512;
    /**
     * Pixels added to the packed height in the constructor.
     */
    static final int TAB_ROW_HEIGHT = 30;

    protected CommonTabbedPane tabPanel;

    private Preferences preferences;
    /**
     * Shown only while the preferences being displayed hold no toolbars.
     */
    private ToolBarVisibility[] defaultToolBars;
    private Vector listeners = new Vector();
    private URL helpURL;

    private Panel toolBarPanel = new Panel(new GridBagLayout());
    /**
     * Index i here and in toolBarCheckboxes names the same toolbar.
     */
    private ToolBarVisibility[] toolBars = new ToolBarVisibility[0];
    private Checkbox[] toolBarCheckboxes = new Checkbox[0];
    private Checkbox toolTipsCheckbox = new Checkbox(LocalizedConstants.ST_Show_tool_tips);
    private Checkbox statusBarCheckbox = new Checkbox(LocalizedConstants.ST_Show_status_bar);
    /**
     * Radio group: small stands for tool size 3 and large for 5.
     */
    private CheckboxGroup sizeGroup = new CheckboxGroup();
    private Checkbox smallCheckbox = new Checkbox(LocalizedConstants.ST_small, false, sizeGroup);
    private Checkbox largeCheckbox = new Checkbox(LocalizedConstants.ST_large, true, sizeGroup);

    private Button okButton = new Button(LocalizedConstants.BT_OK);
    private Button applyButton = new Button(LocalizedConstants.BT_Apply);
    private Button cancelButton = new Button(LocalizedConstants.BT_Cancel);
    private Button helpButton = new Button(LocalizedConstants.BT_Help);

    public PreferencesDialog(Preferences preferences)
    {
	this(preferences, null);
    }

    /**
     * @param toolBars the toolbars shown while the preferences name none
     */
    public PreferencesDialog(Preferences preferences, ToolBarVisibility[] toolBars)
    {
	super(LocalizedConstants.MN_Preferences);
	defaultToolBars = toolBars;
	setLayout(new BorderLayout());

	tabPanel = new CommonTabbedPane();
	tabPanel.setUseCardLayout(true);
	tabPanel.addTab(LocalizedConstants.ST_Display_Options, createDisplayPanel());
	add(tabPanel, "Center");

	Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
	buttonPanel.add(okButton);
	buttonPanel.add(applyButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(helpButton);
	add(buttonPanel, "South");
	okButton.addActionListener(this);
	applyButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);
	// Stays disabled until setHelpURL() gets a non-null URL.
	helpButton.setEnabled(false);

	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		cancel();
	    }
	});

	// Runs before pack() so the toolbar check boxes count in the packed size.
	setPreferences(preferences);
	pack();
	// the tab pane's preferred size leaves out its row of tabs
	setSize(getSize().width, getSize().height + TAB_ROW_HEIGHT);
    }

    private Panel createDisplayPanel()
    {
	Panel panel = new Panel(new GridBagLayout());
	Insets insets = new Insets(5, 12, 0, 12);
	PropertyDialog.constrain(toolBarPanel, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, new Insets(7, 0, 0, 0), 1.0, 0.0, 0, 1);
	PropertyDialog.constrain(toolTipsCheckbox, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, insets, 1.0, 0.0, 0, 1);
	PropertyDialog.constrain(statusBarCheckbox, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, insets, 1.0, 0.0, 0, 1);
	PropertyDialog.constrain(new Label(LocalizedConstants.ST_Toolbar_size), panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 1.0, 0.0, 0, 1);
	PropertyDialog.constrain(smallCheckbox, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, new Insets(0, 36, 0, 12), 1.0, 0.0, 0, 1);
	PropertyDialog.constrain(largeCheckbox, panel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, new Insets(0, 36, 12, 12), 1.0, 1.0, 0, 0);
	return panel;
    }

    public void addPreferencesListener(PreferencesListener l)
    {
	listeners.addElement(l);
    }

    public void addTabbedPanel(String title, java.awt.Component panel)
    {
	tabPanel.addTab(title, panel);
    }

    public void showTabbedPanel(int index)
    {
	tabPanel.setSelectedIndex(index);
    }

    public void setHelpURL(URL url)
    {
	helpURL = url;
	helpButton.setEnabled(url != null);
    }

    /**
     * Shows the preferences; they are also what Cancel goes back to.
     */
    public void setPreferences(Preferences prefs)
    {
	debugPrint("setPreferences(): " + prefs);
	preferences = prefs;
	// prefs is used at once, so it must not be null.
	ToolBarVisibility[] tbv = prefs.getToolBars();
	if (prefs.getToolBarCount() == 0 && defaultToolBars != null) {
	    tbv = defaultToolBars;
	}
	// Drops the previous check boxes before rebuilding; validate() below lays out the new ones.
	toolBarPanel.removeAll();
	toolBars = tbv;
	toolBarCheckboxes = new Checkbox[tbv.length];
	for (int i = 0; i < tbv.length; i++) {
	    toolBarCheckboxes[i] = new Checkbox(tbv[i].getLabel(), tbv[i].getVisibility());
	    PropertyDialog.constrain(toolBarCheckboxes[i], toolBarPanel, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.NONE, new Insets(5, 12, 0, 12), 1.0, 0.0, 0, 1);
	}
	toolTipsCheckbox.setState(prefs.getToolTipsVisibility());
	statusBarCheckbox.setState(prefs.getStatusBarVisibility());
	// Only size 3 selects small; any other value, such as 4 or 5, selects large.
	sizeGroup.setSelectedCheckbox(prefs.getToolSize() == 3 ? smallCheckbox : largeCheckbox);
	validate();
    }

    /**
     * Returns new preferences holding the values shown.
     */
    public Preferences getPreferences()
    {
	Preferences prefs = new Preferences();
	// Name and label come from the toolbars shown and state from the boxes, so default toolbars
	// shown for empty preferences become real entries.
	for (int i = 0; i < toolBars.length; i++) {
	    prefs.addToolBar(new ToolBarVisibility(toolBars[i].getName(), toolBars[i].getLabel(),
					toolBarCheckboxes[i].getState()));
	}
	prefs.setToolTipsVisibility(toolTipsCheckbox.getState());
	prefs.setStatusBarVisibility(statusBarCheckbox.getState());
	// A stored size other than 3 or 5 comes back as 5, e.g. 4 reads back as 5.
	prefs.setToolSize(smallCheckbox.getState() ? 3 : 5);
	return prefs;
    }

    /**
     * Tells each listener the preferences.
     */
    public void notifyListeners(Preferences prefs)
    {
	debugPrint("notifyListeners(): " + prefs);
	PreferencesEvent event = new PreferencesEvent(prefs, this);
	// A copy, so a listener may add listeners while being told.
	Vector v = (Vector) listeners.clone();
	for (int i = 0; i < v.size(); i++) {
	    ((PreferencesListener) v.elementAt(i)).preferencesChanged(event);
	}
    }

    public void actionPerformed(ActionEvent e)
    {
	Object source = e.getSource();
	if (source == okButton || source == applyButton) {
	    Preferences prefs = getPreferences();
	    notifyListeners(prefs);
	    // Stored only after the listeners are told, so a later Cancel goes back to these applied
	    // values.
	    preferences = prefs;
	    if (source == okButton) {
		setVisible(false);
	    }
	} else if (source == cancelButton) {
	    cancel();
	} else if (source == helpButton && helpURL != null) {
	    Util.showDocument(helpURL, Util.getApplet(this));
	}
    }

    private void cancel()
    {
	// Redisplays the stored values, discarding unapplied edits; no listener is told.
	setPreferences(preferences);
	setVisible(false);
    }

    private void debugPrint(String message)
    {
	Debug.println(DEBUG_LEVEL, "PreferencesDialog-> " + message);
    }

}
