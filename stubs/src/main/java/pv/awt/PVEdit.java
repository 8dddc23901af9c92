/*
 * Replacement for PVEdit of the commercial pv.awt widget library, which no registry serves.
 * Written from its only callers, vrts.common.utilities.DateTimeSpinner and CalendarDlg: it holds
 * only what they use. A one-line field made of fixed-width parts (the digits of a date or a time)
 * joined by separators. Digits typed overwrite the part at the caret; the up and down arrow keys
 * (given to filterChar as '\u1026' and '\u1028') and fireAction, which a PVSpinPlus drives, step
 * the part at the caret.
 */
package pv.awt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public abstract class PVEdit extends Component {

    /** Selection start and end and the caret, as character positions in the text. */
    protected int m_iStartSel;
    protected int m_iEndSel;
    protected int m_iCaret;

    /** The shown text and the start and length of each editable part in it. */
    String text = "";
    int[] partStart = new int[0];
    int[] partLen = new int[0];
    boolean editable = true;

    PVEdit() {
	setFocusable(true);
	enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
		| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    /** Rebuilds text and parts from the value (blank parts when there is none). */
    abstract void format();

    /** Reads the value back from text after an edit; an unreadable text gives no value. */
    abstract void parse();

    /** Steps the value's part by delta (+1 or -1) and rebuilds the text. */
    abstract void step(int part, int delta);

    /** Puts c into part at pos; false if c does not belong there. Digits by default. */
    boolean putChar(int part, int pos, char c) {
	if (c < '0' || c > '9')
	    return false;
	replace(pos, c);
	return true;
    }

    void replace(int pos, char c) {
	text = text.substring(0, pos) + c + text.substring(pos + 1);
    }

    /** Sets text and parts from pieces alternating part, separator, part, ... */
    void setPieces(String[] pieces) {
	StringBuffer sb = new StringBuffer();
	int n = (pieces.length + 1) / 2;
	partStart = new int[n];
	partLen = new int[n];
	for (int i = 0; i < pieces.length; i++) {
	    if (i % 2 == 0) {
		partStart[i / 2] = sb.length();
		partLen[i / 2] = pieces[i].length();
	    }
	    sb.append(pieces[i]);
	}
	text = sb.toString();
	m_iStartSel = Math.min(m_iStartSel, text.length());
	m_iEndSel = Math.min(m_iEndSel, text.length());
	m_iCaret = Math.min(m_iCaret, text.length());
	invalidate();
	repaint();
    }

    static String pad(int value, int width) {
	String s = String.valueOf(value);
	while (s.length() < width)
	    s = "0" + s;
	return s;
    }

    static String blank(int width) {
	return "            ".substring(0, width);
    }

    /** The number in a part, or -1 when it is blank or not a number. */
    int partValue(int part) {
	String s = text.substring(partStart[part], partStart[part] + partLen[part]).trim();
	try {
	    return s.length() == 0 ? -1 : Integer.parseInt(s);
	} catch (NumberFormatException e) {
	    return -1;
	}
    }

    private boolean inPart(int pos) {
	int part = partAt(pos);
	return part >= 0 && pos < partStart[part] + partLen[part];
    }

    private void blankSelection() {
	for (int i = m_iStartSel; i < m_iEndSel; i++)
	    if (inPart(i))
		replace(i, ' ');
    }

    /** The part holding pos; a position just after a part belongs to that part. */
    int partAt(int pos) {
	for (int i = 0; i < partStart.length; i++)
	    if (pos >= partStart[i] && pos < partStart[i] + partLen[i])
		return i;
	for (int i = 0; i < partStart.length; i++)
	    if (pos == partStart[i] + partLen[i])
		return i;
	return -1;
    }

    public void setEditable(boolean b) {
	editable = b;
	repaint();
    }

    public void setEnabled(boolean b) {
	super.setEnabled(b);
	repaint();
    }

    /** The arrow keys step the field while it can be edited. */
    public boolean getEnableArrows() {
	return editable && isEnabled();
    }

    /** Steps the part at the caret: down when the spin buttons sent its down flag, else up. */
    public void fireAction(int modifiers) {
	if (editable && isEnabled())
	    stepAtCaret((modifiers & PVSpin.DOWN) != 0 ? -1 : 1);
    }

    private void stepAtCaret(int delta) {
	int part = partAt(m_iCaret);
	if (part < 0)
	    part = 0;
	step(part, delta);
	m_iStartSel = partStart[part];
	m_iEndSel = m_iCaret = partStart[part] + partLen[part];
	repaint();
    }

    /**
     * Handles one typed character: '\u1026' and '\u1028' (the up and down arrow keys) step the part
     * at the caret, backspace blanks the selection or the character before the caret, and other
     * characters go into the part at the selection start. Returns false for a refused character.
     */
    protected boolean filterChar(char c) {
	if (c == '\u1026' || c == '\u1028') {
	    if (!getEnableArrows())
		return false;
	    stepAtCaret(c == '\u1026' ? 1 : -1);
	    return true;
	}
	if (!editable || !isEnabled())
	    return false;
	if (c == '\b' || c == '\u107f') {
	    if (m_iStartSel == m_iEndSel) {
		int dir = c == '\b' ? -1 : 1;
		int p = dir < 0 ? m_iStartSel - 1 : m_iStartSel;
		while (p >= 0 && p < text.length() && !inPart(p))
		    p += dir;
		if (p < 0 || p >= text.length())
		    return false;
		m_iStartSel = p;
		m_iEndSel = p + 1;
	    }
	    blankSelection();
	    m_iEndSel = m_iCaret = m_iStartSel;
	    parse();
	    repaint();
	    return true;
	}
	int pos = m_iStartSel;
	int part = -1;
	for (int i = 0; i < partStart.length && part < 0; i++)
	    if (pos < partStart[i] + partLen[i]) {
		part = i;
		pos = Math.max(pos, partStart[i]);
	    }
	if (part < 0)
	    return false;
	String old = text;
	blankSelection();
	if (!putChar(part, pos, c)) {
	    text = old;
	    return false;
	}
	pos++;
	if (pos == partStart[part] + partLen[part] && part + 1 < partStart.length)
	    pos = partStart[part + 1];
	m_iStartSel = m_iEndSel = m_iCaret = pos;
	parse();
	repaint();
	return true;
    }

    protected void processKeyEvent(KeyEvent e) {
	super.processKeyEvent(e);
	if (e.isConsumed())
	    return;
	if (e.getID() == KeyEvent.KEY_PRESSED) {
	    int code = e.getKeyCode();
	    boolean shift = e.isShiftDown();
	    if (code == KeyEvent.VK_LEFT)
		moveCaret(m_iCaret - 1, shift);
	    else if (code == KeyEvent.VK_RIGHT)
		moveCaret(m_iCaret + 1, shift);
	    else if (code == KeyEvent.VK_HOME)
		moveCaret(0, shift);
	    else if (code == KeyEvent.VK_END)
		moveCaret(text.length(), shift);
	    else if (code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN
		    || code == KeyEvent.VK_DELETE)
		filterChar((char) (0x1000 + code));
	    else
		return;
	    e.consume();
	} else if (e.getID() == KeyEvent.KEY_TYPED) {
	    char c = e.getKeyChar();
	    if (c == '\b' || (c >= ' ' && c != KeyEvent.CHAR_UNDEFINED && c != '\u007f')) {
		if (!filterChar(c))
		    getToolkit().beep();
		e.consume();
	    }
	}
    }

    private void moveCaret(int pos, boolean extend) {
	pos = Math.max(0, Math.min(pos, text.length()));
	int anchor = !extend ? pos : m_iCaret == m_iStartSel ? m_iEndSel : m_iStartSel;
	m_iCaret = pos;
	m_iStartSel = Math.min(anchor, pos);
	m_iEndSel = Math.max(anchor, pos);
	repaint();
    }

    protected void processMouseEvent(MouseEvent e) {
	super.processMouseEvent(e);
	if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
	    requestFocus();
	    int pos = positionAt(e.getX());
	    int part = partAt(pos);
	    if (e.getClickCount() == 2 && part >= 0) {
		moveCaret(partStart[part], false);
		moveCaret(partStart[part] + partLen[part], true);
	    } else
		moveCaret(pos, (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0);
	}
    }

    protected void processMouseMotionEvent(MouseEvent e) {
	super.processMouseMotionEvent(e);
	if (e.getID() == MouseEvent.MOUSE_DRAGGED && isEnabled())
	    moveCaret(positionAt(e.getX()), true);
    }

    protected void processFocusEvent(FocusEvent e) {
	super.processFocusEvent(e);
	repaint();
    }

    private int positionAt(int x) {
	FontMetrics fm = getFontMetrics(getFont());
	int left = 3;
	for (int i = 0; i < text.length(); i++) {
	    int w = fm.charWidth(text.charAt(i));
	    if (x < left + w / 2)
		return i;
	    left += w;
	}
	return text.length();
    }

    public Dimension getPreferredSize() {
	if (isPreferredSizeSet() || getFont() == null)
	    return super.getPreferredSize();
	FontMetrics fm = getFontMetrics(getFont());
	return new Dimension(fm.stringWidth(text) + 8, fm.getHeight() + 6);
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	boolean active = isEnabled() && editable;
	g.setColor(active ? SystemColor.text : SystemColor.control);
	g.fillRect(0, 0, d.width, d.height);
	g.setColor(SystemColor.controlShadow);
	g.drawRect(0, 0, d.width - 1, d.height - 1);
	Font font = getFont();
	if (font == null)
	    return;
	g.setFont(font);
	FontMetrics fm = g.getFontMetrics();
	int y = (d.height - fm.getHeight()) / 2 + fm.getAscent();
	int x0 = 3 + fm.stringWidth(text.substring(0, m_iStartSel));
	int x1 = 3 + fm.stringWidth(text.substring(0, m_iEndSel));
	boolean focus = isFocusOwner();
	if (focus && x1 > x0) {
	    g.setColor(SystemColor.textHighlight);
	    g.fillRect(x0, 2, x1 - x0, d.height - 4);
	}
	g.setColor(isEnabled() ? SystemColor.textText : SystemColor.textInactiveText);
	g.drawString(text, 3, y);
	if (focus && x1 > x0) {
	    g.setColor(SystemColor.textHighlightText);
	    g.clipRect(x0, 0, x1 - x0, d.height);
	    g.drawString(text, 3, y);
	} else if (focus && active) {
	    int xc = 3 + fm.stringWidth(text.substring(0, m_iCaret));
	    g.setColor(Color.black);
	    g.drawLine(xc, 3, xc, d.height - 4);
	}
    }
}
