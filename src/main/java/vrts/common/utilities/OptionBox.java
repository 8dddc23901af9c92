package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * A text field with a button that opens a pick list of the items.
 * The text shown is the selected item; when the box is editable the
 * user may also type a value that is not in the list.
 * <p>
 * Pressing the button first tells the OptionBoxListeners (so they may
 * refresh the items), then shows the list.  Picking an item sets the
 * text and fires an ItemEvent.  Setting the selection from code fires
 * no ItemEvent, as with java.awt.Choice.
 */
public class OptionBox extends Panel implements ItemSelectable, ActionListener
{
    /**
     * Public, so callers may reach the text field directly.
     */
    public TextField inputField;

    private Button listButton;
    private Vector items = new Vector();
    private String dialogLabel = "";
    /**
     * When false, a click in the text field opens the list instead.
     */
    private boolean editable = true;
    private ItemListener itemListener;
    private ActionListener actionListener;
    private Vector optionBoxListeners = new Vector();

    public OptionBox()
    {
	setLayout(new BorderLayout());
	inputField = new TextField();
	listButton = new Button("...");
	add(inputField, "Center");
	add(listButton, "East");
	listButton.addActionListener(this);
	inputField.addActionListener(this);
	inputField.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (!editable && isEnabled()) {
		    buttonPressed();
		}
	    }
	});
	// focus listeners of the box hear the focus of its text field
	inputField.addFocusListener(new FocusListener() {
	    public void focusGained(FocusEvent e) {
		// The event is re-sent with the box as its source, so listeners of the box see the box,
		// not the field.
		processFocusEvent(new FocusEvent(OptionBox.this, e.getID(), e.isTemporary()));
	    }
	    public void focusLost(FocusEvent e) {
		processFocusEvent(new FocusEvent(OptionBox.this, e.getID(), e.isTemporary()));
	    }
	});
    }

    // items

    public void addItem(String item)
    {
	items.addElement(item);
	// as with java.awt.Choice, the first item added is the one shown
	if (items.size() == 1 && getText().length() == 0)
	    setText(item);
    }

    public String getItem(int index)
    {
	return (String) items.elementAt(index);
    }

    public int getItemCount()
    {
	return items.size();
    }

    public void removeItemAt(int index)
    {
	// The text shown is left as it was, even if it was this item.
	items.removeElementAt(index);
    }

    public void removeAllItems()
    {
	items.removeAllElements();
    }

    // selection: the selected item is the text shown

    public String getSelectedItem()
    {
	return inputField.getText();
    }

    public int getSelectedIndex()
    {
	// -1 when the text is not an item, such as a typed value; with duplicate items the first match
	// wins.
	return items.indexOf(inputField.getText());
    }

    public void setSelectedItem(String item)
    {
	setText(item);
    }

    public void setSelectedIndex(int index)
    {
	// An index out of range throws ArrayIndexOutOfBoundsException from the Vector.
	setText(getItem(index));
    }

    public Object[] getSelectedObjects()
    {
	// No selected objects while the text matches no item.
	if (getSelectedIndex() < 0) {
	    return null;
	}
	return new Object[] { getSelectedItem() };
    }

    // text

    public String getText()
    {
	return inputField.getText();
    }

    public void setText(String text)
    {
	// null is shown as an empty text.
	inputField.setText(text == null ? "" : text);
    }

    public void setEditable(boolean value)
    {
	editable = value;
	inputField.setEditable(value);
    }

    public void selectText(int start, int end)
    {
	inputField.select(start, end);
    }

    public void setTextCaretPosition(int position)
    {
	inputField.setCaretPosition(position);
    }

    /**
     * Sets the caption shown above the pick list.
     */
    public void setDialogLabel(String label)
    {
	dialogLabel = label;
    }

    public void setEnabled(boolean value)
    {
	super.setEnabled(value);
	inputField.setEnabled(value);
	listButton.setEnabled(value);
    }

    public void requestFocus()
    {
	inputField.requestFocus();
    }

    // listeners

    public synchronized void addItemListener(ItemListener l)
    {
	// The multicaster chains the listeners into one field.
	itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void removeItemListener(ItemListener l)
    {
	itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    public synchronized void addActionListener(ActionListener l)
    {
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l)
    {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public void addTextListener(TextListener l)
    {
	inputField.addTextListener(l);
    }

    public void removeTextListener(TextListener l)
    {
	inputField.removeTextListener(l);
    }

    public void addOptionBoxListener(OptionBoxListener l)
    {
	optionBoxListeners.addElement(l);
    }

    public void actionPerformed(ActionEvent e)
    {
	// Any other source is the text field; its action event carries the text as the command.
	if (e.getSource() == listButton) {
	    buttonPressed();
	} else if (actionListener != null) {
	    // Enter in the text field
	    actionListener.actionPerformed(new ActionEvent(this,
				ActionEvent.ACTION_PERFORMED, getText()));
	}
    }

    private void buttonPressed()
    {
	// The copy lets a listener add listeners while the list is walked.
	Vector v = (Vector) optionBoxListeners.clone();
	for (int i = 0; i < v.size(); i++) {
	    ((OptionBoxListener) v.elementAt(i)).onSelect(this);
	}
	// Shown after all listeners ran, so items they added are in the list.
	showDialog();
    }

    /**
     * Shows the modal pick list; the chosen item becomes the selection.
     */
    protected void showDialog()
    {
	Frame c = Util.getFrame(this);
	// Without an enclosing frame a temporary one owns the dialog and is disposed afterwards.
	Frame frame = (c != null) ? c : new Frame();
	PickDialog dlg = new PickDialog(frame);
	// The dialog is modal, so this returns only after it is disposed.
	dlg.setVisible(true);
	if (c == null) {
	    frame.dispose();
	}
	// chosen stays null after Cancel, closing the window or OK with nothing selected.
	if (dlg.chosen != null) {
	    pick(dlg.chosen);
	}
    }

    /**
     * Makes the item the selection as if the user chose it in the list.
     */
    void pick(String item)
    {
	Debug.println(512, "OptionBox->pick(): " + item);
	setText(item);
	if (itemListener != null) {
	    // Fired only here, never by setText or setSelectedItem.
	    itemListener.itemStateChanged(new ItemEvent(this,
				ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}
    }

    class PickDialog extends Dialog implements ActionListener
    {
	/**
	 * Ten visible rows, single selection.
	 */
	List list = new List(10, false);
	Button okButton = new Button(LocalizedConstants.BT_OK);
	Button cancelButton = new Button(LocalizedConstants.BT_Cancel);
	String chosen;

	PickDialog(Frame frame)
	{
	    super(frame, dialogLabel, true);
	    setLayout(new BorderLayout(5, 5));
	    add(new Label(dialogLabel), "North");
	    for (int i = 0; i < items.size(); i++) {
		list.add((String) items.elementAt(i));
	    }
	    // The current text, if it is an item, starts selected and scrolled into view.
	    int index = getSelectedIndex();
	    if (index >= 0) {
		list.select(index);
		list.makeVisible(index);
	    }
	    add(list, "Center");
	    Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
	    buttons.add(okButton);
	    buttons.add(cancelButton);
	    add(buttons, "South");
	    list.addActionListener(this);
	    okButton.addActionListener(this);
	    cancelButton.addActionListener(this);
	    addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    dispose();
		}
	    });
	    pack();
	    Dimension d = getSize();
	    // At least as wide as the box, keeping the packed height.
	    setSize(Math.max(d.width, OptionBox.this.getSize().width), d.height);
	    // getLocationOnScreen needs the box to be showing; otherwise the dialog keeps its default
	    // place.
	    if (OptionBox.this.isShowing()) {
		Point p = OptionBox.this.getLocationOnScreen();
		setLocation(p.x, p.y + OptionBox.this.getSize().height);
	    }
	}

	public void actionPerformed(ActionEvent e)
	{
	    if (e.getSource() != cancelButton) {
		// A double click in the list or OK takes the selected item.
		chosen = list.getSelectedItem();
	    }
	    dispose();
	}
    }
}
