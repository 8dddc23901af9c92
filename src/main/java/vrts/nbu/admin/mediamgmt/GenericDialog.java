package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Base of the media management dialogs: an AWT dialog with the standard
 * OK, Apply, Cancel and Help buttons, whose clicks call the
 * okButton_clicked(), applyButton_clicked(), cancelButton_clicked() and
 * helpButton_clicked() hooks, plus layout helpers shared by the dialogs.
 */
public class GenericDialog extends Dialog
{
    //  The frame the dialog was opened from.
    protected Frame frame = null;

    //  The page the Help button shows.
    protected URL helpURL = null;

    //  Size of the dialog's contents (without insets); 0 means "as laid out".
    protected int preferredWidth = 0;
    protected int preferredHeight = 0;

    //  The standard buttons; created here so that subclasses may lay them out
    //  themselves before calling createButtonPanel().
    protected Button okButton     = new Button(vrts.LocalizedConstants.BT_OK);
    protected Button applyButton  = new Button(vrts.LocalizedConstants.BT_Apply);
    protected Button cancelButton = new Button(vrts.LocalizedConstants.BT_Cancel);
    protected Button helpButton   = new Button(vrts.LocalizedConstants.BT_Help);

    private Cursor savedCursor = null;

    public GenericDialog(Frame parent, boolean modal)
    {
	super(parent, modal);
	this.frame = parent;

	// These names only appear in buttonClicked()'s debug line. Dispatch compares button instances,
	// not names.
	okButton.setName("ok");
	applyButton.setName("apply");
	cancelButton.setName("cancel");
	helpButton.setName("help");

	// All four buttons share one listener. Subclasses change behaviour by overriding the
	// *_clicked() hooks, not by adding listeners.
	ActionListener listener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		buttonClicked(e.getSource());
	    }
	};
	okButton.addActionListener(listener);
	applyButton.addActionListener(listener);
	cancelButton.addActionListener(listener);
	helpButton.addActionListener(listener);
    }

    //==========================================================================
    //  Button hooks; subclasses override the ones they need.

    private void buttonClicked(Object source)
    {
	// The cast holds because only the four buttons are registered with this listener.
	debugPrint("buttonClicked(): " + ((Component) source).getName());
	if (source == okButton) {
	    okButton_clicked();
	} else if (source == applyButton) {
	    applyButton_clicked();
	} else if (source == cancelButton) {
	    cancelButton_clicked();
	} else if (source == helpButton) {
	    helpButton_clicked();
	}
    }

    protected void okButton_clicked()
    {
	// By default OK and Cancel only hide the dialog; they do not dispose it.
	setVisible(false);
    }

    protected void applyButton_clicked()
    {
    }

    protected void cancelButton_clicked()
    {
	setVisible(false);
    }

    protected void helpButton_clicked()
    {
	// Without a helpURL, Help does nothing.
	if (helpURL != null) {
	    Util.showDocument(helpURL, Util.getApplet(this));
	}
    }

    //==========================================================================
    //  Button panels (a column of buttons, usually put on the dialog's east side)

    /**
     * OK, Cancel and Help.
     */
    protected Panel createButtonPanel()
    {
	return createButtonPanel(true, false);
    }

    /**
     * OK, [Apply,] Cancel [and Help].
     */
    protected Panel createButtonPanel(boolean includeHelp, boolean includeApply)
    {
	return createButtonPanel("ok", includeApply ? "apply" : "none", "cancel",
	                         includeHelp ? "help" : "none", "none");
    }

    /**
     * The buttons named by the keys "ok", "apply", "cancel" and "help", in the
     * order given; "none" leaves a place out.
     */
    protected Panel createButtonPanel(String b1, String b2, String b3, String b4, String b5)
    {
	// getButton() returns null for "none" or any other unknown key, and those places are dropped.
	// For example, ("ok","none","cancel","help","none") gives three buttons.
	String[] keys = {b1, b2, b3, b4, b5};
	int count = 0;
	Button[] buttons = new Button[keys.length];
	for (int i = 0; i < keys.length; i++) {
	    Button b = getButton(keys[i]);
	    if (b != null) {
		buttons[count++] = b;
	    }
	}
	// The array is trimmed so that only the real buttons reach the panel.
	Button[] used = new Button[count];
	System.arraycopy(buttons, 0, used, 0, count);
	return createButtonPanel(used);
    }

    private Button getButton(String key)
    {
	if ("ok".equals(key)) {
	    return okButton;
	} else if ("apply".equals(key)) {
	    return applyButton;
	} else if ("cancel".equals(key)) {
	    return cancelButton;
	} else if ("help".equals(key)) {
	    return helpButton;
	}
	return null;
    }

    public static Panel createButtonPanel(Button[] buttons)
    {
	Panel column = new Panel();
	// The layout has one column with as many rows as needed and a 5-pixel vertical gap, so every
	// button gets the same size.
	column.setLayout(new GridLayout(0, 1, 0, 5));
	for (int i = 0; i < buttons.length; i++) {
	    if (buttons[i] != null) {
		column.add(buttons[i]);
	    }
	}
	Panel panel = new Panel();
	panel.setLayout(new BorderLayout());
	// Placing the column in NORTH keeps it at its preferred height at the top instead of
	// stretching it to the panel's height.
	panel.add(column, BorderLayout.NORTH);
	return panel;
    }

    //==========================================================================
    //  Layout helpers

    /**
     * A label above its widget, which fills the panel's width (fillWide asks
     * for that; here the widget always does).
     */
    public static Component createLabelWidgetPanel(String label, Component widget)
    {
	return createLabelWidgetPanel(new Label(label, Label.LEFT), widget, false);
    }

    public static Component createLabelWidgetPanel(String label, Component widget, boolean fillWide)
    {
	return createLabelWidgetPanel(new Label(label, Label.LEFT), widget, fillWide);
    }

    public static Component createLabelWidgetPanel(Component label, Component widget)
    {
	return createLabelWidgetPanel(label, widget, false);
    }

    public static Component createLabelWidgetPanel(Component label, Component widget, boolean fillWide)
    {
	Panel panel = new Panel();
	// The label sits 2 pixels above the widget, and the widget in CENTER takes the full width
	// whatever fillWide says.
	panel.setLayout(new BorderLayout(0, 2));
	panel.add(label, BorderLayout.NORTH);
	panel.add(widget, BorderLayout.CENTER);
	return panel;
    }

    public static void constrain(Component comp, Container container, int anchor,
                                 int fill, Insets insets, double weightx, double weighty,
                                 int gridwidth, int gridheight)
    {
	GridBagConstraints c = new GridBagConstraints();
	c.anchor = anchor;
	c.fill = fill;
	c.insets = insets;
	c.weightx = weightx;
	c.weighty = weighty;
	c.gridwidth = gridwidth;
	c.gridheight = gridheight;
	((GridBagLayout) container.getLayout()).setConstraints(comp, c);
	container.add(comp);
    }

    //==========================================================================

    /**
     * The preferred size set by the subclass, plus the insets, grown where the
     * laid out contents need more; otherwise the laid out size.
     */
    public Dimension getPreferredSize()
    {
	Dimension d = super.getPreferredSize();
	// The override applies only when both values are positive; setting one alone is ignored. For
	// example, insets of 24 top, 4 bottom and 4 on each side with a preferred size of 300x200,
	// against a laid out size of 250x260, give 308x260.
	if (preferredWidth > 0 && preferredHeight > 0) {
	    Insets in = getInsets();
	    return new Dimension(Math.max(d.width, in.left + in.right + preferredWidth),
	                         Math.max(d.height, in.top + in.bottom + preferredHeight));
	}
	return d;
    }

    public void setWaitCursor(boolean on)
    {
	if (on) {
	    // The cursor is saved only on the first call, so repeated calls with on do not replace the
	    // original cursor with the wait cursor.
	    if (savedCursor == null) {
		savedCursor = getCursor();
	    }
	    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	} else {
	    // Turning the wait cursor off without a matching on call falls back to the default cursor.
	    setCursor(savedCursor != null ? savedCursor : Cursor.getDefaultCursor());
	    savedCursor = null;
	}
    }

    protected boolean isBlank(String s)
    {
	// A string holding only whitespace also counts as blank.
	return (s == null) || (s.trim().length() == 0);
    }

    protected String nullToEmptyString(String s)
    {
	return (s == null) ? "" : s;
    }

    protected void beep()
    {
	Toolkit.getDefaultToolkit().beep();
    }

    private void debugPrint(String s)
    {
	Debug.println(8, "MM.GenericDialog-> " + s, true);
    }
}
