package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A check box (or radio button, when given a CheckboxGroup) whose label
 * is a WordWrapLabel, so that long text wraps to the given width.
 * Clicking the label works like clicking the box.
 */
public class WordWrapCheckbox extends Panel implements ItemSelectable, ItemListener
{
    private static final int DEFAULT_WIDTH = 300;

    private Checkbox checkbox;
    private WordWrapLabel label;
    private int width;
    /**
     * Multicaster chain; null while no listener is registered.
     */
    private ItemListener itemListener;

    public WordWrapCheckbox(String text, boolean state)
    {
	this(text, state, null, DEFAULT_WIDTH);
    }

    /**
     * @param width the width of the whole widget, box and text
     */
    public WordWrapCheckbox(String text, boolean state, CheckboxGroup group, int width)
    {
	this.width = width;
	setLayout(new BorderLayout());
	// The box gets empty text; the wrapping label shows the text instead.
	checkbox = new Checkbox("", state, group);
	label = new WordWrapLabel(text);
	Panel boxPanel = new Panel(new BorderLayout());
	// North keeps the box level with the first line of a multi-line label.
	boxPanel.add(checkbox, "North");
	add(boxPanel, "West");
	add(label, "Center");
	checkbox.addItemListener(this);
	label.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (!isEnabled()) {
		    return;
		}
		boolean radio = (checkbox.getCheckboxGroup() != null);
		// A selected radio button stays selected and sends no event.
		if (radio && checkbox.getState()) {
		    return;
		}
		// Checkbox.setState does not notify listeners, so the event is sent by hand below.
		checkbox.setState(radio ? true : !checkbox.getState());
		fireItemEvent(checkbox.getState());
	    }
	});
	resizeWordWrapLabel();
    }

    public boolean getState()
    {
	return checkbox.getState();
    }

    public void setState(boolean state)
    {
	checkbox.setState(state);
    }

    /**
     * Wraps the text to the current width of the widget (or the width it
     * was made with); called once fonts are known, after addNotify.
     */
    public void resizeWordWrapLabel()
    {
	int w = getSize().width;
	if (w <= 0) {
	    w = width;
	}
	// The label gets the width left after the box; height 1 is only a start, the label's minimum
	// size holds the real height.
	setWordWrapLabelSize(w - checkbox.getPreferredSize().width, 1);
    }

    public void setWordWrapLabelSize(int labelWidth, int labelHeight)
    {
	// Width is kept at least 1 even when the box is wider than the widget.
	label.setSize(Math.max(labelWidth, 1), labelHeight);
	invalidate();
    }

    /**
     * Setting the size of the widget wraps the text to the new width.
     */
    public void setSize(int w, int h)
    {
	width = w;
	super.setSize(w, h);
	resizeWordWrapLabel();
    }

    public void setEnabled(boolean value)
    {
	super.setEnabled(value);
	checkbox.setEnabled(value);
	label.setEnabled(value);
    }

    public Object[] getSelectedObjects()
    {
	return checkbox.getState() ? new Object[] { label.getText() } : null;
    }

    /**
     * A WordWrapCheckbox also equals its own check box, so it can be
     * compared with CheckboxGroup.getSelectedCheckbox().
     */
    public boolean equals(Object o)
    {
	// Only this side matches: checkbox.equals(this) stays false, so keep this object on the left.
	return (o == this) || (o != null && o == checkbox);
    }

    public int hashCode()
    {
	return super.hashCode();
    }

    public synchronized void addItemListener(ItemListener l)
    {
	itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l)
    {
	itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    public void itemStateChanged(ItemEvent e)
    {
	// Events from the box are sent again with this widget as source and the label text as item.
	fireItemEvent(e.getStateChange() == ItemEvent.SELECTED);
    }

    private void fireItemEvent(boolean selected)
    {
	if (itemListener != null) {
	    itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
			label.getText(), selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}
    }
}
