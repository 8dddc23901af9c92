package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.text.BreakIterator;
import java.util.Locale;
import java.util.Vector;

/**
* This class wraps text (breaking on word boundaries), breaking each line
* and ensuring that no line is longer than the given width.  If the width
* of a given word is greater than the width, it places the entire word on
* one line.
*
* Note that this is a very expensive operation, and should only be used
* in cases where the text is short or only requires wrapping once (typically
* inside of a dialog and the text is static).  Do not attempt to use it
* on long text fields or fields that will be resized or modified often.
*/
public class WordWrapLabel extends Component implements ComponentListener {

    public static int HI_PRI_DEBUG_LEVEL		= 64;
    public static int MED_PRI_DEBUG_LEVEL	= 80;
    public static int LOW_PRI_DEBUG_LEVEL	= 128;

    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    // actual text
    private String text;

    // position of text, using alignment constants
    private int alignment = LEFT;

    // extra pixels to put between lines
    private int linePadding;

    // added to the height of every line: < 0 reduces height, > 0 increases height
    private int metricHeightCorrection;

    private Insets insets = new Insets(0,0,0,0);

    private int height;
    private int width;
    private int minimumHeight;
    private int minimumWidth;

    // locale for text breaking
    private Locale locale;

    // lines of text
    private Vector textVector = new Vector();

    private int preferredWidth;

    public WordWrapLabel() {
	this("");
    }

    public WordWrapLabel(String text) {
	this.text = text;
	// resize when we're displayed
	addComponentListener(this);
    }

    public WordWrapLabel(String text, int alignment) {
	this(text);
	setAlignment(alignment);
    }

   public WordWrapLabel(String text, int alignment, Insets insets) {
	this(text, alignment);
	setInsets(insets);
    }

    public void setLocale(Locale locale) {
	if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
	    Debug.println(LOW_PRI_DEBUG_LEVEL, "setLocale: " + locale);

	this.locale = locale;

	super.setLocale(locale);

	// recalculate minimum size of component
	calculateMinimumSize(); 

	// recalculate preferred size and any sub-component sizes
	invalidate();  

	// redraw with the new locale
	repaint();
    }
	
    /**
    * This is called when the component is actually displayed.
    */
    public void addNotify() {
	super.addNotify();
	// getParent() is not null checked here; addNotify runs once the label is inside a container.
	setBackground(getParent().getBackground());

	// need to recalculate after we've been displayed
	calculateMinimumSize(); 
	
	// An explicit setLocale keeps priority; otherwise the component locale is used, with the
	// default locale kept if getLocale throws.
	if (locale == null) {
	    locale = Locale.getDefault();
	    // prefer the locale set on the component itself
	    try {
		locale = getLocale();
	    }
	    catch (Exception e) {
		if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL)) {
		    Debug.println(LOW_PRI_DEBUG_LEVEL, "Exception getting component's Locale");
		}
	    }
	}
    }

    // ComponentListener methods
    public void componentHidden(ComponentEvent e) { }
    public void componentMoved(ComponentEvent e) { }
    public void componentShown(ComponentEvent e) { }

    public void componentResized(ComponentEvent e) {
	// resize component to its minimum size
	setSize(getMinimumSize());

	// redo the minimum size of the Component
	// and the containment hierarchy in which it 
	// is used.
	invalidate();  

	if (getParent() != null)
	    getParent().validate(); // layout sub-component

	// The listener is removed after the first resize, so later resizes of the component are not
	// snapped back to the minimum size.
	removeComponentListener(this); // no longer needed
    }

    public void setText(String text) {
	this.text = text;
	calculateMinimumSize();
	invalidate();
	repaint();
    }

    public String getText() {
	return text;
    }

    /**
     * Alignment changes do not repaint or re-layout; the new value shows at the next paint.
     */
    public void setAlignment(int newValue) {
	alignment = newValue;
    }

    public int getAlignment() {
	return alignment;
    }

    public void setLinePadding(int newValue) {
	linePadding = newValue;
	calculateMinimumSize();
	invalidate();
	repaint();
    }

    /**
     * A null argument is ignored and the previous insets are kept.
     */
    public void setInsets(Insets newValue) {
	if (newValue != null) {
	    insets = newValue;
	}
    }

    public Insets getInsets() {
	return insets;
    }

    // Component methods
    public Dimension getMinimumSize() {
	Dimension dimension = new Dimension(minimumWidth, minimumHeight);
	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "getMinimumSize(): returning " + dimension);

	return dimension;
    }

    public Dimension getPreferredSize() {
	Dimension dimension = getMinimumSize();
	// Preferred width is never below the minimum width; height is always the minimum height.
	dimension.width = Math.max(width + insets.left + insets.right, dimension.width);
	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "getPreferredSize(): returning " + dimension);

	return dimension;
    }


    public void setSize(Dimension d) {

	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "setSize(Dimension): " + d);

	// Only a width change re-wraps the text; height alone does not. An empty textVector also
	// forces a layout, so the first sizing always formats.
	boolean changed = (width != d.width);

	width = d.width;
	height = d.height;

	super.setSize(width, height);

	// redo text layout if container has changed
	if (changed || (textVector.size() == 0)) {
	    calculateMinimumSize();
	    invalidate();
	    repaint();
	}
    }

    public void setSize(int width, int height) {
	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "setSize(int, int): " + width + ", " + height);

	boolean changed = (this.width != width);

	this.width = width;
	this.height = height;

	super.setSize(width, height);

	// redo text layout if container has changed
	if (changed || (textVector.size() == 0)) {
	    calculateMinimumSize();
	    invalidate();
	    repaint();
	}
    }


    public void setBounds(Rectangle rectangle) {
	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "setBounds(Rectangle): " + rectangle);

	boolean changed = (width != rectangle.width);

	width = rectangle.width;
	height = rectangle.height;

	super.setBounds(rectangle);

	// redo text layout if container has changed
	if (changed || (textVector.size() == 0)) {
	    calculateMinimumSize();
	    invalidate();
	    repaint();
	}
    }

    public void setBounds(int x, int y, int width, int height) {
	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "setBounds(int, int, int, int): " + x + ", " + y + ", " + width + ", " + height);

	boolean changed = (this.width != width);

	this.width = width;
	this.height = height;

	super.setBounds(x, y, width, height);

	// redo text layout if container has changed
	if (changed || (textVector.size() == 0)) {
	    calculateMinimumSize();
	    invalidate();
	    repaint();
	}
    }

    public void setFont(Font newFont) {
	super.setFont(newFont);

	// recalculate minimum size after new font assimilated
	calculateMinimumSize(); 

	// recalculate preferred size and any sub-component sizes
	invalidate();   

	repaint();
    }

    public void setForeground(Color c) {
	super.setForeground(c);
	repaint();
    }

    /**
    * Note that by the time this is called, the text is formatted and
    * each line is contained in the textVector.
    */
    public void paint(Graphics g) {
	FontMetrics fontMetrics = g.getFontMetrics();
	int ascent = fontMetrics.getAscent();
	int lineHeight = fontMetrics.getHeight();

	int x = 0;
	int y = ascent;

	String lineOfText = "";

	if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
	    Debug.println(LOW_PRI_DEBUG_LEVEL, "painting: height = " + height + ", width = " + width);

	// first baseline must be adjusted to leave a little room at top
	y += insets.top;

	// synchronize in case we're resizing inside of paint()
	synchronized (textVector) {
	    for (int i = 0; i < textVector.size(); i++) {
		lineOfText = (String) textVector.elementAt(i);

		if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
		    Debug.println(LOW_PRI_DEBUG_LEVEL, "painting line " + i);

		drawString(lineOfText, x, y, g, fontMetrics);
		// linePadding is added here, but metricHeightCorrection is only used in the minimum
		// height, so painting does not follow that correction.
		y += lineHeight + linePadding;
	    }
	}

	super.paint(g);
    }

    /**
    * Format text so that each line is no longer than width
    */
    private void formatText(FontMetrics fontMetrics) {
	String nextWord, lineOfText = "", lineOfText2 = "";
	int width2, start, end, nextEnd;

	// fall back to the preferred width until a width has been set
	if (width > 0) {
	    width2 = width;
	}
	else {
	    width2 = preferredWidth;
	}
	if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
	    Debug.println(LOW_PRI_DEBUG_LEVEL, "WordWrapLabel.formatText()");

	if (locale != null) {
	    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
		Debug.println(LOW_PRI_DEBUG_LEVEL, 
		 "Locale is " + locale.getDisplayName());
	}

	// synchronize in case this happens when the label is resized
	synchronized (textVector) {
	    if (text != null) {
		textVector.removeAllElements(); // clear out any old values

		// break the text into words
		BreakIterator boundary = BreakIterator.getWordInstance(locale != null ? locale : Locale.getDefault());
		boundary.setText(text);
		start = boundary.first();
		nextEnd = start;
		// Each pass consumes one word: end is the break after start, and nextEnd peeks one break
		// further, then previous() rewinds so the next pass resumes at end. The loop stops once
		// the peek returns DONE, so the final word is read here with end set and nextEnd DONE.
		while ((end = boundary.next()) != BreakIterator.DONE && nextEnd != BreakIterator.DONE) {
		    // look ahead to the end of the following word
		    nextEnd = boundary.next();
		    boundary.previous();
		    if (end != BreakIterator.DONE && nextEnd != BreakIterator.DONE) {

			// The isWhitespace test on start stops a trailing punctuation mark from being glued
			// onto a run of spaces instead of a real word.
			if ((nextEnd - end) == 1 &&
			    !Character.isWhitespace(text.charAt(start))) {
			    // the following word is a single character; if it is
			    // closing punctuation, keep it with this word
			    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
				Debug.println(LOW_PRI_DEBUG_LEVEL, "next word: " + text.substring(end, nextEnd));

			    int nextType = Character.getType(text.charAt(end));
			    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
				Debug.println(LOW_PRI_DEBUG_LEVEL, "Next char is: " + text.charAt(end));
			    if (nextType == Character.END_PUNCTUATION ||
				nextType == Character.CONNECTOR_PUNCTUATION ||
				nextType == Character.OTHER_PUNCTUATION) {
				if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
				    Debug.println(LOW_PRI_DEBUG_LEVEL, "Next char is punctuation: " + text.charAt(end));
				// Merging the one-char punctuation word: end jumps to nextEnd and the extra next()
				// keeps the iterator in step, so "word" + "." becomes one unit and never starts a
				// new line alone.
				end = nextEnd;
				boundary.next();
			    }
			} else if ((end - start) == 1) {
			    // word is only one char - if it is starting punctuation
			    // (e.g. a quote), keep it with the following word
			    int thisType = Character.getType(text.charAt(start));
			    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
				Debug.println(LOW_PRI_DEBUG_LEVEL, "This char is: " + text.charAt(start));
			    if (thisType == Character.START_PUNCTUATION ||
				thisType == Character.OTHER_PUNCTUATION) {
				if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
				    Debug.println(LOW_PRI_DEBUG_LEVEL, "First char is starting punctuation: " + 
				    text.charAt(start));
				// Same merge in the other direction: a lone starting punctuation char such as an
				// opening quote is joined to the word after it.
				end = nextEnd;
				boundary.next();

			    }
			}
		    }
		    nextWord = text.substring(start, end);

			// if we don't let at least 1 word go through, we always wrap text 
			// - even if the label is bigger than the word itself
			this.width = Math.max(Math.max(width2, this.width), fontMetrics.stringWidth(nextWord) + insets.left + insets.right);

		    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
			Debug.println(LOW_PRI_DEBUG_LEVEL, 
			"Word is: " + nextWord + ", length = " + nextWord.length() +
			", start=" + start + ", end=" + end);

		    lineOfText = trimLeadingWhitespace(lineOfText);
		    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
			Debug.println(LOW_PRI_DEBUG_LEVEL, 
			"trimmed lineOfText: " + lineOfText + ", length: " + lineOfText.length());

		    lineOfText2 = lineOfText + nextWord;

		    // if the line is shorter than the available width AND
		    // doesn't have an embedded newline character AND doesn't start
		    // with a line separator, then append it to lineOfText
		    if ((fontMetrics.stringWidth(lineOfText2) + insets.left + insets.right <= width) &&
			(nextWord.charAt(nextWord.length() - 1) != '\n') && (Character.getType(nextWord.charAt(0)) != Character.LINE_SEPARATOR)) {

			lineOfText = lineOfText2;
		    } // end of if our next word will fit
		    else {
			if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
			    Debug.println(HI_PRI_DEBUG_LEVEL, "adding text to vector: " + lineOfText);

			// The finished line is stored before the overflowing word starts the next one; on the
			// first word this may add an empty string as line 0.
			textVector.addElement(lineOfText);
			lineOfText = nextWord;
		    }
		    start = end;
		}
		// add the last line of text
		if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
		    Debug.println(HI_PRI_DEBUG_LEVEL, "adding text to vector: " + lineOfText);

		// Leading whitespace is trimmed here because the wrapped line may begin with the separator
		// word that caused the break.
		textVector.addElement(trimLeadingWhitespace(lineOfText));
	    }
	}
    }

    private String trimLeadingWhitespace(String inputString) {
	while (inputString.length() > 0 &&
	(Character.isWhitespace(inputString.charAt(0)))) {
	    inputString = inputString.substring(1);
	    if (Debug.doDebug(LOW_PRI_DEBUG_LEVEL))
		Debug.println(LOW_PRI_DEBUG_LEVEL, "trimming whitespace");
	}
	return inputString;
    }

    /*
    * Draws string using alignment and insets
    */
    private void drawString(String lineOfText, int x, int y,
    Graphics g, FontMetrics fontMetrics) {

	switch (alignment) {
	    case CENTER:
		    // Center ignores insets and uses the full width; right aligns against the right inset
		    // only.
		    x = (width - fontMetrics.stringWidth(lineOfText)) / 2;
		    break;

	    case RIGHT:
		    x = width - insets.right - fontMetrics.stringWidth(lineOfText);
		    break;

	    case LEFT:
	    default:
		    x = insets.left;
		    break;
	}

	if (Debug.doDebug(MED_PRI_DEBUG_LEVEL))
	    Debug.println(MED_PRI_DEBUG_LEVEL, "drawing " + lineOfText +
	    " at " + x + " X " + y);

	Color color = getForeground();
	// A disabled label always paints gray, whatever the foreground color.
	if (!isEnabled()) {
	    color = Color.gray;
	}

	g.setColor(color);
	g.drawString(lineOfText, x, y);
    }

    /**
    * Calculate minimum height needed to hold entire text 
    * so we can set size
    */
    private synchronized void calculateMinimumSize() {

	// reasonable fall back; a width already given is kept until there is a font to wrap with
	minimumWidth = (width > 0) ? width : 25;
	minimumHeight = 25;

	if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
	    Debug.println(HI_PRI_DEBUG_LEVEL, "WordWrapLabel.calculateMinimumSize()");

	Font currentFont = getFont();

	// we need both a font and some text for this to be useful
	if (currentFont == null || text == null) {
	    return;
	}

	FontMetrics fontMetrics = getFontMetrics(currentFont);
	int lineMaxAscent = fontMetrics.getMaxAscent();
	int lineMaxDescent = fontMetrics.getMaxDescent();
	int lineHeight = fontMetrics.getHeight();
	if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
	    Debug.println(HI_PRI_DEBUG_LEVEL, "line height = " + lineHeight + 
	    ", line max ascent = " + lineMaxAscent + 
	    ", line max descent = " + lineMaxDescent + 
	    ", line leading = " + fontMetrics.getLeading());

	formatText(fontMetrics);

	// prevent resize while formatting/painting
	synchronized (textVector) {
	    if (textVector.size() > 0) {
		if (Debug.doDebug(HI_PRI_DEBUG_LEVEL)) {
		    Debug.println(HI_PRI_DEBUG_LEVEL, "number of lines of text = " + textVector.size());
		    Debug.println(HI_PRI_DEBUG_LEVEL, "line height = " + lineHeight + 
		    ", line ascent = " + lineMaxAscent + 
		    ", line descent = " + lineMaxDescent +
		    ", metric adjustment = " + metricHeightCorrection);
		}

		// Minimum width follows the width just computed by formatText, including any widening for
		// a long word.
		minimumWidth = width;

		// Height covers every line plus padding and correction, then one extra max ascent plus max
		// descent and the top and bottom insets. Example: 3 lines, height 15, padding 2,
		// correction 0, ascent 12, descent 4, insets 0 gives 3*17+16 = 67.
		minimumHeight = textVector.size() * (lineHeight + linePadding + metricHeightCorrection) + 
		lineMaxAscent + lineMaxDescent + insets.top + insets.bottom;
	    }
	}
    }

    /**
     * Takes effect only at the next calculateMinimumSize call, for example through setText or a
     * width change.
     */
    public void setMetricHeightCorrection(int newValue) {
	metricHeightCorrection = newValue;
    }

    public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);
	repaint();
    }

    public void setPreferredWidth(int width) {
	preferredWidth = width;
    }
}
