/*
 * An AWT text field that filters keystrokes by listening to its own key events. keyPressed, which
 * keyTyped also calls for non-control chars, runs its checks in a fixed order: editing and
 * navigation keys pass, then the length limit, optional uppercasing, digits-only, label
 * characters, and finally each added validator. The first check that fails consumes the event and
 * beeps. The setter methods turn the checks on and off, and addValidator appends validators.
 */
package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This adapter class allows you to limit what type of data
* can be entered into an input text field. It can do the following:
* <br>
* <list>
* <listitem>allow uppercase characters only</listitem>
* <listitem>allow numeric characters only</listitem>
* <listitem>limit the number characters  that can be entered</listitem>
* </list>
*/

public class CommonTextField extends TextField implements KeyListener
{
    private Color COLOR_ENABLED = Color.white;
    private Color COLOR_DISABLED = CommonUIConstants.BACKGROUND_COLOR;
    /**
     * Holds validators in the order they were added. keyPressed casts every element to
     * InputTextValidator, so only that type belongs here.
     */
    private Vector validators;
    private boolean uppercase;
    private boolean numericOnly;
    private boolean labelCharsOnly;
    private int maximumLength;

    public CommonTextField()
    {
        validators = new Vector(5);
        uppercase = false;
        numericOnly = false;
        // Any value of zero or less disables the length limit, because keyPressed checks the
        // length only when maximumLength is positive.
        maximumLength = -1;
	labelCharsOnly = false;
        addKeyListener(this);
    }

    public CommonTextField(int length)
    {
        super(length);
        validators = new Vector(5);
        uppercase = false;
        numericOnly = false;
        maximumLength = -1;
	labelCharsOnly = false;
        addKeyListener(this);
    }

    public CommonTextField(String text)
    {
        super(text);
        validators = new Vector(5);
        uppercase = false;
        numericOnly = false;
        maximumLength = -1;
	labelCharsOnly = false;
        addKeyListener(this);
    }

    public CommonTextField(String text, int length)
    {
        super(text, length);
        validators = new Vector(5);
        uppercase = false;
        numericOnly = false;
        maximumLength = -1;
	labelCharsOnly = false;
        addKeyListener(this);
    }

    public void addValidator(InputTextValidator v)
    {
        validators.addElement(v);
    }

    public void keyPressed(KeyEvent e)
    {
        int code = e.getKeyCode();
        // These keys move the caret or delete rather than insert a char, so they skip every check,
        // and deleting still works when the field is full.
        if(code == e.VK_BACK_SPACE || code == e.VK_DELETE
                || code == e.VK_HOME || code == e.VK_END
                || code == e.VK_LEFT || code == e.VK_RIGHT
                || code == e.VK_TAB || code == e.VK_SHIFT)
            return;
        if(maximumLength > 0)
        {
            int curTextLength = (getText() != null) ? getText().length() : 0;
            // With a limit of 8 and 8 chars present, any new key is refused, even when it would
            // replace selected text.
            if(maximumLength <= curTextLength)
            {
                e.consume();
                beep();
                return;
            }
        }
        char ch = e.getKeyChar();
        if(uppercase)
        {
            // A zero key char ends checking here and accepts the key without the numeric, label or
            // validator checks.
            if(ch == 0)
                return;
            ch = Character.toUpperCase(ch);
            // Rewriting the event's char makes the field insert the uppercase form.
            e.setKeyChar(ch);
        }
        // Control chars and CHAR_UNDEFINED pass here, so in practice digits are enforced when
        // keyTyped supplies the real char.
        if(numericOnly && !Character.isDigit(ch) && !Character.isISOControl(ch)
                && ch != KeyEvent.CHAR_UNDEFINED)
        {
            e.consume();
            beep();
            return;
        }
        if(labelCharsOnly)
	{
	    DefaultLabelValidator dlv = new DefaultLabelValidator();
	    if(!dlv.isValid(ch, getCaretPosition()))
	    {
                e.consume();
	        beep();
                return;
            }
	}
        for(Enumeration en = validators.elements(); en.hasMoreElements();)
        {
            InputTextValidator validator = (InputTextValidator)en.nextElement();
            boolean valid = true;
            // HostnameValidator and CharValidator also get the caret position. The plain
            // isValid(ch) check still applies to every validator once those pass.
            if(validator instanceof HostnameValidator)
                valid = ((HostnameValidator)validator).isValid(ch, getCaretPosition());
            if(valid && validator instanceof CharValidator)
                valid = ((CharValidator)validator).isValid(ch, getCaretPosition());
            if(valid && validator.isValid(ch))
                continue;
            // the first failing validator rejects the key
            e.consume();
            beep();
            return;
        }
    }

    private void beep()
    {
        try
        {
            // Any Exception or AWTError from the beep is ignored, so the key is still rejected
            // quietly.
            Toolkit.getDefaultToolkit().beep();
        }
        catch(Exception e) { }
        catch(AWTError e) { }
    }

    public void keyReleased(KeyEvent keyevent)
    {
    }

    public void keyTyped(KeyEvent keyevent)
    {
        // The field inserts the typed key's char, so the same limits and filters apply to it.
        if(!Character.isISOControl(keyevent.getKeyChar()))
            keyPressed(keyevent);
    }

    public void echoUpperCase(boolean up)
    {
        uppercase = up;
    }

    public void allowNumericOnly(boolean numericOnly)
    {
        this.numericOnly = numericOnly;
    }

    public void setMaximumLength(int max)
    {
        // Takes effect on the next key press, and text already longer than the limit is not
        // trimmed.
        maximumLength = max;
    }

    public int getMaximumLength()
    {
        return maximumLength;
    }

    public void allowLabelCharsOnly(boolean b)
    {
        labelCharsOnly = b;
    }
}
