package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 * Modal dialog that asks for one line of text.  When OK is pressed the
 * text is checked by each validator in the order they were added; the
 * first that refuses it shows its message and the dialog stays open.
 * After the dialog closes getResult() returns OK (0) or CANCEL (1).
 * <p>
 * The dialog uses a BorderLayout whose North area is left free for
 * subclasses.
 */
public class InputTextDialog extends Dialog implements ActionListener
{
    public static final int OK = 0;
    public static final int CANCEL = 1;

    private CommonTextField textField = new CommonTextField(30);
    private Button okButton = new Button(LocalizedConstants.BT_OK);
    private Button cancelButton = new Button(LocalizedConstants.BT_Cancel);
    private Frame owner;
    /**
     * validators and messages are parallel lists kept in step by addValidator, so index i of
     * messages belongs to validator i.
     */
    private Vector validators = new Vector();
    private Vector messages = new Vector();
    /**
     * Every time the dialog is shown this goes back to CANCEL, and it becomes OK only when all
     * validators accept the text.
     */
    private int result = CANCEL;

    public InputTextDialog(Frame owner, String title, String prompt)
    {
	super(owner, title, true);
	this.owner = owner;
	setLayout(new BorderLayout());

	Panel mainPanel = new Panel(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = 0;
	c.weightx = 1.0;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.anchor = GridBagConstraints.WEST;
	c.insets = new Insets(15, 15, 5, 15);
	mainPanel.add(new Label(prompt), c);
	c.insets = new Insets(0, 15, 10, 15);
	mainPanel.add(textField, c);
	add(mainPanel, "Center");

	Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.RIGHT));
	buttonPanel.add(okButton);
	buttonPanel.add(cancelButton);
	add(buttonPanel, "South");

	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	// Enter in the text field fires actionPerformed, which treats any source other than Cancel as
	// OK.
	textField.addActionListener(this);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		// Closing the window counts as Cancel.
		cancelButton_clicked();
	    }
	    public void windowActivated(WindowEvent e) {
		// Focus returns to the field on each activation, including after the attention dialog
		// closes.
		textField.requestFocus();
	    }
	});
	pack();
    }

    /**
     * Refuses a blank entry with the message.
     */
    public void addEmptyStringValidator(String message)
    {
	addValidator(new InputTextValidator() {
	    public boolean isValid(String text) {
		// Null and whitespace-only text are refused.
		return text != null && text.trim().length() > 0;
	    }
	    public boolean isValid(char c) {
		// No per-character check: every character is accepted.
		return true;
	    }
	}, message);
    }

    public void addValidator(InputTextValidator validator, String message)
    {
	validators.addElement(validator);
	messages.addElement(message);
    }

    public String getInputText()
    {
	return textField.getText();
    }

    public void setInputText(String text)
    {
	textField.setText(text);
    }

    public void selectAllInputText()
    {
	textField.selectAll();
    }

    public void requestInputFocus()
    {
	textField.requestFocus();
    }

    public CommonTextField getTextField()
    {
	return textField;
    }

    /**
     * @return OK (0) or CANCEL (1)
     */
    public int getResult()
    {
	return result;
    }

    public void setVisible(boolean b)
    {
	if (b) {
	    result = CANCEL;
	    // The dialog is centred on the owner only when the owner is showing. Example: owner x 100,
	    // width 600 and a dialog 300 wide give x 250.
	    if (owner != null && owner.isShowing()) {
		Rectangle p = owner.getBounds();
		setLocation(p.x + (p.width - getSize().width) / 2,
			    p.y + (p.height - getSize().height) / 2);
	    }
	}
	// The dialog is modal, so showing it blocks until it closes, and getResult can be read right
	// after.
	super.setVisible(b);
    }

    public void actionPerformed(ActionEvent e)
    {
	if (e.getSource() == cancelButton) {
	    cancelButton_clicked();
	} else {
	    okButton_clicked();
	}
    }

    /**
     * Checks the text and closes the dialog with OK if every validator
     * takes it.
     */
    public void okButton_clicked()
    {
	String text = getInputText();
	for (int i = 0; i < validators.size(); i++) {
	    InputTextValidator v = (InputTextValidator) validators.elementAt(i);
	    if (!v.isValid(text)) {
		Debug.println(64, "InputTextDialog->okButton_clicked(): refused <" + text + ">");
		AttentionDialog dlg = new AttentionDialog(owner, (String) messages.elementAt(i),
				LocalizedConstants.ST_Invalid_Input);
		AttentionDialog.resizeDialog(dlg);
		// The modal message blocks until dismissed; then the text is selected so the user can type
		// over it.
		dlg.setVisible(true);
		selectAllInputText();
		requestInputFocus();
		return;
	    }
	}
	result = OK;
	// super.setVisible skips the result reset and the centring in this class's setVisible.
	super.setVisible(false);
    }

    void cancelButton_clicked()
    {
	result = CANCEL;
	super.setVisible(false);
    }
}
