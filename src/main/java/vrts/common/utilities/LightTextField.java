/*
 * A Swing text field that filters each typed character before it is inserted. The filters run in
 * order: length limit, optional upper-casing, digits-only, label-character check, then the
 * registered validators. A rejected key is consumed and a beep sounds. The field also adapts
 * document changes into AWT TextEvents for TextListeners. It registers itself as a document
 * listener only while at least one such listener exists.
 */
package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LightTextField extends JTextField
	implements KeyListener, DocumentListener
{
	/**
	 * Switched between by setEnabled so a disabled field looks different.
	 */
	private Color	COLOR_ENABLED	= Color.white;
	private Color	COLOR_DISABLED	= CommonUIConstants.BACKGROUND_COLOR;

	/**
	 * Consulted in insertion order by keyTyped; the first one that fails rejects the character.
	 */
	private Vector validators = new Vector(5);

	/**
	 * Null means the field is not currently registered as a listener on its document.
	 */
	private Vector textListeners;
	/**
	 * A single event instance is reused for every notification, so listeners must not rely on
	 * getting distinct objects.
	 */
	private TextEvent te;
	private boolean uppercase = false;
	private boolean numericOnly = false;
	/**
	 * Any value of zero or less turns the length limit off.
	 */
	private int maximumLength = -1;
	private boolean labelCharsOnly = false;

	//-----------------------------------------------------------------------------
	public LightTextField()
	{
		super();

		super.setBackground(COLOR_ENABLED);
		this.addKeyListener( this );
		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
	}


	//-----------------------------------------------------------------------------
	public LightTextField(int lengthcolumns)
	{
		super(lengthcolumns);

		super.setBackground(COLOR_ENABLED);
		this.addKeyListener( this );
		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
	}


	//-----------------------------------------------------------------------------
	public LightTextField(String text)
	{
		super(text);

		super.setBackground(COLOR_ENABLED);
		this.addKeyListener( this );
		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
	}

	//-----------------------------------------------------------------------------
	public LightTextField(String text, int length)
	{
		super(text, length);

		super.setBackground(COLOR_ENABLED);
		this.addKeyListener( this );
		te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
	}


	//-----------------------------------------------------------------------------
	public void addValidator( InputTextValidator val )
	{
		validators.addElement( val );
	}


	public void keyTyped(KeyEvent e)
	{
		int k = e.getKeyCode();

		// let these always through
		if (Character.isISOControl(e.getKeyChar()) ||
			k == KeyEvent.VK_BACK_SPACE ||
	  	    k == KeyEvent.VK_DELETE ||
			k == KeyEvent.VK_HOME ||
			k == KeyEvent.VK_END ||
			k == KeyEvent.VK_LEFT ||
			k == KeyEvent.VK_RIGHT ||
			k == KeyEvent.VK_TAB ||
			k == KeyEvent.VK_SHIFT)
		{
			return;
		}

		// Compares the whole current text length. With a limit of 5 and "abcde" present, a sixth
		// key is refused, even if a selection would have been replaced.
		if (maximumLength > 0)
		{
			int n = (getText() == null) ? 0 : getText().length();
			if (maximumLength <= n)
			{
				e.consume();
				beep();
				return;
			}
		}

		char c = e.getKeyChar();

		// Upper-casing happens before the other checks, so they and the validators see the
		// converted character. A null character leaves early and skips all remaining checks.
		if ( uppercase == true )
		{
			// can't upper case a null char
			if (c == '\0')
				return;
			// Upper case the character.
			c = Character.toUpperCase( c );
			e.setKeyChar(c);
		}

		// Only Character.isDigit passes, so signs, decimal points and spaces are rejected.
		if (numericOnly == true && !Character.isDigit( c ))
		{
			e.consume();
			beep();
			return;
		}

		// A fresh validator is built on each keystroke and given the caret position as context.
		if (labelCharsOnly == true &&
			!new DefaultLabelValidator().isValid( c, getCaretPosition() ) )
		{
			e.consume();
			beep();
			return;
		}

		// Test the validators and invalidate it if any of them fails
		Enumeration enumeration = validators.elements();
		boolean valid = true;
		while ( valid == true && enumeration.hasMoreElements() )
		{
			InputTextValidator iv = (InputTextValidator)(enumeration.nextElement());

			// HostnameValidator and CharValidator get a position-aware check first. Every
			// validator then also gets the plain isValid(c) test.
			if ( iv instanceof HostnameValidator )
				valid = ((HostnameValidator) iv).isValid( c, getCaretPosition() );
			if ( valid && iv instanceof CharValidator )
		        valid = ((CharValidator)iv).isValid( c, getCaretPosition() );
			if ( valid )
				valid = iv.isValid( c );
		}

		// Consuming the typed event stops the text component from inserting the character.
		if ( valid == false )
		{
			e.consume();
			beep();
		}
	}


	//--------------------------------------------------------------------------------
	private void beep()
	{
		// Any failure to beep is swallowed, so a rejected key never throws out of the key handler.
		try
		{
			Toolkit.getDefaultToolkit().beep();
		}
		catch (Exception x)
		{
			// do nothing, simply can't handle non-beep!
		}
		catch (AWTError x)
		{
			// do nothing, simply can't handle non-beep!
		}
	}

	public void keyReleased(KeyEvent e) { }
	public void keyPressed(KeyEvent e) { }


	//-----------------------------------------------------------------------------
   public void echoUpperCase( boolean toggle )
   {
	   uppercase = toggle;
   }


	//-----------------------------------------------------------------------------
	public void allowNumericOnly( boolean numeric_only )
	{
		this.numericOnly = numeric_only;
	}


	//-----------------------------------------------------------------------------
	public void setMaximumLength(int length)
	{
		maximumLength = length;
	}

	//-----------------------------------------------------------------------------
	public int getMaximumLength()
	{
		return(maximumLength);
	}

	//-----------------------------------------------------------------------------
	public void allowLabelCharsOnly( boolean labelcharsonly )
	{
		labelCharsOnly = labelcharsonly;
	}

	public void setEnabled(boolean set)
	{
		super.setEnabled(set);

		// indicate to the user via a different background color to let
		// them know about being disabled
		if ( set == true )
		{
			super.setBackground(COLOR_ENABLED);
		}
		else
		{
			super.setBackground(COLOR_DISABLED);
		}
	}


	public Dimension getPreferredSize()
	{
		return super.getPreferredSize();
   }


	/**
	 * The first listener hooks this field onto its document; later additions only extend the list.
	 */
	public void addTextListener(TextListener tl)
	{
		if (textListeners == null)
		{
			textListeners = new Vector(5);
			this.getDocument().addDocumentListener(this);
		}
		textListeners.addElement(tl);
	}



	/**
	 * Removing the last listener unhooks the field from the document and resets the list to null,
	 * so the next addTextListener registers again.
	 */
	public void removeTextListener(TextListener tl)
	{
		if (textListeners != null)
		{
			textListeners.removeElement(tl);
			textListeners.trimToSize();

			if (textListeners.size() == 0)
			{
				getDocument().removeDocumentListener(this);
				textListeners = null;
			}
		}
	}



	/**
	 * Attribute-only changes are not reported to TextListeners.
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}


	/**
	 * Each insertion notifies every listener with the shared event. A text replacement that
	 * removes and then inserts fires twice.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		if (textListeners != null)
		{
			Enumeration elements = textListeners.elements();
			while (elements.hasMoreElements())
			{
				TextListener tl = (TextListener)elements.nextElement();
				tl.textValueChanged(te);
			}
		}
	}


   /**
    * Removals notify the same listeners as insertions, so listeners cannot tell which kind of
    * change occurred.
    */
   public void removeUpdate(DocumentEvent e)
   {
   	if (textListeners != null)
	   {
		   Enumeration elements = textListeners.elements();
		   while (elements.hasMoreElements())
			{
			   TextListener tl = (TextListener)elements.nextElement();
			   tl.textValueChanged(te);
			}
      }
   }
}
