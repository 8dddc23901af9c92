package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

//
// class SwingBorderPanel
//
// A bordered panel built on a Swing JPanel.
class SwingBorderPanel extends CommonAbstractBorderPanel implements Serializable {

    // The inner panel that holds the border and all added components
    private JPanel panel;

    // S1K-style settings with their defaults
    // Border style: 0 none, 1 line, 2 etched, 3 raised, 4 lowered
    private int currentBorderStyle = 2;

    /**
     * The titled border wraps the current style border only while the title is non-empty; its own
     * border is reset to empty when the title is cleared.
     */
    private TitledBorder titleBorder;
    private Border border;
    private Border padding;

    protected String title = "";
    protected Color lineColor = Color.black;
    protected int lineThickness = 1;
    protected Insets internalPadding = new Insets(0, 0, 0, 0);

    private CompoundBorder allBorders;
    /**
     * Stored as the S1K position constant (5 to 10), not the TitledBorder value; 6 maps to
     * TitledBorder.TOP.
     */
    private int titlePosition = 6;
    /**
     * Stored as the S1K justification constant (11 to 13); 11 maps to TitledBorder.LEFT.
     */
    private int titleJustification = 11;
    private boolean titleVisibility = true;

    /**
     * Remembers the last border chosen by setBorderStyle so showBorder can restore it after
     * hideBorder.
     */
    private Border visibleBorder;
    /**
     * An empty border with the same insets as the visible one, so hiding the border keeps the
     * layout size unchanged.
     */
    private Border transparentBorder;

    private EmptyBorder borderNone;
    private LineBorder borderLine;
    private EtchedBorder borderEtched;
    private BevelBorder borderRaised;
    private BevelBorder borderSunken;

    private Insets emptyBorderInsets;

    //
    // Constructor
    //
    public SwingBorderPanel() {
        // Create Swing elements
        panel = new JPanel();

        // Padding always sits inside the style or titled border, between it and the child
        // components.
        padding = new EmptyBorder(internalPadding.top, internalPadding.left,
                internalPadding.bottom, internalPadding.right);


        // TitleBorder is a border with a title
        // Setting it's border to none, so it just shows the title
        // (otherwise the border and title look compressed together)
        border = new EtchedBorder();
        // Starts with an empty inner border; rebuildBorders later sets the style border inside it
        // when a title is shown.
        titleBorder = new TitledBorder(new EmptyBorder(0, 0, 0, 0));
        allBorders = new CompoundBorder(border, padding);

        emptyBorderInsets = new Insets(0, 0, 0, 0);
        panel.setBorder(allBorders);

        borderNone = new EmptyBorder(emptyBorderInsets);
        borderLine = new LineBorder(lineColor, lineThickness);
        borderEtched = new EtchedBorder();
        borderRaised = new BevelBorder(BevelBorder.RAISED);
        borderSunken = new BevelBorder(BevelBorder.LOWERED);
        // Computed here as well as in setBorderStyle so hideBorder works before any later style
        // change.
        transparentBorder = new EmptyBorder(border.getBorderInsets(this));

        // Set the default properties
        setBorderStyle(currentBorderStyle);

        // Set the layout and add the panel
        super.setLayout(new BorderLayout());
        // Children never go on this container directly; the add, remove and layout methods below
        // forward to the inner panel.
        super.add("Center", panel);
    }


    public void setTitleFont(Font font) {
        titleBorder.setTitleFont(font);
        repaint();
    }

    public Font getTitleFont() {
        return titleBorder.getTitleFont();
    }

    public void setBackground(Color bgColor) {
        super.setBackground(bgColor);
        panel.setBackground(bgColor);

        // getGraphics returns null while the component is not displayable, and paint then receives
        // null.
        Graphics g = getGraphics();

        paint(g);
    }

    //
    // setInternalPadding()
    //
    // Set the panel's internal padding (insets)
    // This is defined as the space between the panel's border
    // and its components. This is different than the layout manager
    // Gap, because that's padding between the components.
    public void setInternalPadding(Insets insets) {
        // A null argument means no padding, and negative sides are clamped to zero; for example
        // (-3, 4, 0, -1) becomes (0, 4, 0, 0).
        if (insets == null)
            internalPadding = new Insets(0, 0, 0, 0);
        else
            internalPadding = new Insets(
                    (insets.top < 0 ? 0 : insets.top),
                    (insets.left < 0 ? 0 : insets.left),
                    (insets.bottom < 0 ? 0 : insets.bottom),
                    (insets.right < 0 ? 0 : insets.right));

        padding = new EmptyBorder(internalPadding.top, internalPadding.left,
                internalPadding.bottom, internalPadding.right);

        // Padding is part of the compound border, so it only takes effect once the borders are
        // rebuilt.
        rebuildBorders(true);
    }


    //
    // getInternalPadding()
    //
    // Return the panel's internal padding (insets)
    // This is defined as the space between the panel's border
    // and its components. This is different than the layout manager
    // Gap, because that's padding between the components.
    public Insets getInternalPadding() {
        // Returns a copy, so a caller that changes the result does not change the stored padding.
        return new Insets(internalPadding.top, internalPadding.left,
                internalPadding.bottom, internalPadding.right);
    }


    //
    // rebuildBorders
    //
    // Rebuild borders - understands if there is a title to show
    // Should be called direcly or indirectly at every place that changes
    // the border's style or title (parameters of the Swing border).
    //
    // If "repackNow" is true, the frame's container is invalidated and
    // re-validated immediately. This can be set to false if there will be
    // Future calls to this, and only the last call should validate
    // the Frame.
    private void rebuildBorders(boolean repackNow) {
        // A new CompoundBorder is built on each call because the outer or inner part may have been
        // replaced.
        if (isTitleVisible()) {
            titleBorder.setBorder(border);
            allBorders = new CompoundBorder(titleBorder, padding);
            panel.setBorder(allBorders);
        } else {
            allBorders = new CompoundBorder(border, padding);
            panel.setBorder(allBorders);
        }

        if (repackNow)
            repack();
    }


    //
    // Validates and repacks the frame
    // Can be used to cause the frame containing this widget
    // to show a new/different title, even if that change is
    // caused by the geometry of the border.
    private void repack() {
        // Invalidates the inner panel and this panel, then revalidates from the top-level ancestor
        // so new border insets change the window layout.
        panel.invalidate();
        invalidate();
        Container parent = getParent();
        if (parent != null) {
            // Walk up to the top-level container
            while (parent.getParent() != null)
                parent = parent.getParent();
            // If there is no parent, only local invalidation happens and layout waits until the
            // panel is added.
            parent.invalidate();
            parent.validate();
        }
    }


    //
    // setTitleJustification()
    //
    // Sets title justification using S1K "JUSTIFY_*" constants
    // (11 left, 12 center, 13 right)
    public void setTitleJustification(int newJustification) {
        switch (newJustification) {
            case 11:
                titleBorder.setTitleJustification(TitledBorder.LEFT);
                break;
            case 12:
                titleBorder.setTitleJustification(TitledBorder.CENTER);
                break;
            case 13:
                titleBorder.setTitleJustification(TitledBorder.RIGHT);
                break;
            default:
                // An unknown value is logged and leaves both the titled border and the stored
                // value unchanged.
                errorPrint("setTitleJustification(" + newJustification +
                        ") invalid justification");
                return;
        }

        repaint();
        titleJustification = newJustification;
    }

    //
    // getTitleJustification()
    //
    // Returns title justification as S1K JUSTIFY_* constants
    public int getTitleJustification() {
        // Reads back from the titled border, so any unmapped justification reports 11 (left).
        switch (titleBorder.getTitleJustification()) {
            case TitledBorder.LEFT:
                return 11;
            case TitledBorder.CENTER:
                return 12;
            case TitledBorder.RIGHT:
                return 13;
            default:
                return 11;
        }
    }


    //
    // setLineStyle()
    //
    // Sets the color of line and line thickness
    // These change the current style only if it is PLAIN
    // but are always stored for future use
    // color can be null, not thickness
    public void setLineStyle(Color color, int thickness) {
        // The color is stored even when it is null.
        lineColor = color;

        // A negative thickness keeps the previous value, but the color still changes.
        if (thickness < 0) {
            // Negative thickness is ignored; the color is still set
        } else
            lineThickness = thickness;

        // Recreate the line border with the new color and thickness
        borderLine = new LineBorder(lineColor, lineThickness);

        // Only re-apply it if the current line style is PLAIN
        if (currentBorderStyle == 1) {
            // Reapplying style 1 picks up the new line border object; other styles only keep it
            // for later.
            setBorderStyle(1);
        }
    }

    public void setLineStyle(Color color) {
        setLineStyle(color, lineThickness);
    }


    //
    // getLineColor()
    //
    // Returns the line color
    public Color getLineColor() {
        return lineColor;
    }

    //
    // getLineThickness()
    //
    // Returns the line thickness
    public int getLineThickness() {
        return lineThickness;
    }


    //
    // setEmptyBorderInsets()
    //
    // Sets insets for when the panel is EMPTY or NONE
    public void setEmptyBorderInsets(Insets newEmptyBorderInsets) {
        // The new insets are stored as given, without a copy or null check.
        emptyBorderInsets = newEmptyBorderInsets;

        // caller should setBorderStyle(EMPTY) again if the style is
        borderNone = new EmptyBorder(emptyBorderInsets);
    }

    //
    // getEmptyBorderInsets()
    //
    // Returns insets for when the panel is EMPTY or NONE
    public Insets getEmptyBorderInsets() {
        // Returns the stored object itself, so changes made by the caller change the stored
        // insets.
        return emptyBorderInsets;
    }

    //
    // getCurrentBorderInsets()
    //
    // Returns the insets of the current border
    public Insets getCurrentBorderInsets() {
        // In this case, the current border knows its insets
        return border.getBorderInsets(this);
    }


    //
    // hideBorder()
    //
    // Causes the border to disappear, if it's visible
    public void hideBorder() {
        // Passing false skips repack; the transparent border has the same insets as the visible
        // one, so geometry is unchanged.
        border = transparentBorder;
        rebuildBorders(false);
    }

    //
    // showBorder()
    //
    // Causes the border to reappear, if it was visible before the call
    // to hideBorder()
    public void showBorder() {
        // visibleBorder contains the border to turn back on
        border = visibleBorder;
        // Restores the border saved by the last successful setBorderStyle.
        rebuildBorders(false);
    }


    //
    // setBorderStyle()
    //
    // Set the style of the border (NONE, PLAIN, RAISED, etc)
    // Parameter is S1K constant
    public void setBorderStyle(int borderStyle) {
        switch (borderStyle) {
            case 0: // empty
                // Style 0 uses the empty-border insets from setEmptyBorderInsets, which default to
                // zero.
                border = borderNone;
                break;

            case 1: // plain line
                border = borderLine;
                break;

            case 2: // etched
                border = borderEtched;
                break;

            case 3: // raised
                border = borderRaised;
                break;

            case 4: // lowered
                border = borderSunken;
                break;
            default:
                // An unknown style is logged and changes nothing.
                debugPrint("setBorder(" + borderStyle + ") invalid style");
                return;
        }

        // Saved before rebuilding so showBorder can restore this style after hideBorder.
        visibleBorder = border;

        // Rebuild the borders
        // This will construct the right combination of CompoundBorders
        rebuildBorders(true);

        // Get a copy of the current border in a transparent flavor
        transparentBorder = new EmptyBorder(border.getBorderInsets(this));

        // The style is updated only after a valid border has been applied.
        currentBorderStyle = borderStyle;
    }


    //
    // getBorderStyle()
    //
    // Returns the current style of the border (NONE, PLAIN, RAISED, etc)
    public int getBorderStyle() {
        return currentBorderStyle;
    }


    //
    // setTitlePosition()
    //
    // Set the position of the title (e.g., above top, above bottom, etc)
    // Parameter is S1K constant
    public void setTitlePosition(int newTitlePosition) {
        // Apply it to the Swing element
        switch (newTitlePosition) {
            case 5:
                titleBorder.setTitlePosition(TitledBorder.ABOVE_TOP);
                break;
            case 6:
                titleBorder.setTitlePosition(TitledBorder.TOP);
                break;
            case 7:
                titleBorder.setTitlePosition(TitledBorder.BELOW_TOP);
                break;
            case 8:
                titleBorder.setTitlePosition(TitledBorder.ABOVE_BOTTOM);
                break;
            case 9:
                titleBorder.setTitlePosition(TitledBorder.BOTTOM);
                break;
            case 10:
                titleBorder.setTitlePosition(TitledBorder.BELOW_BOTTOM);
                break;
            default:
                errorPrint("setTitlePosition(" + newTitlePosition + ") invalid position");
                return;
        }

        // Repack is needed because the title position can change the border insets.
        titlePosition = newTitlePosition;
        repack();
        repaint();
    }


    //
    // getTitlePosition()
    //
    // Returns the position of the title (e.g., above top, above bottom, etc)
    public int getTitlePosition() {
        // Any unmapped TitledBorder position reports 6 (top).
        switch (titleBorder.getTitlePosition()) {
            case TitledBorder.ABOVE_TOP:
                return 5;

            case TitledBorder.TOP:
                return 6;

            case TitledBorder.BELOW_TOP:
                return 7;

            case TitledBorder.ABOVE_BOTTOM:
                return 8;

            case TitledBorder.BOTTOM:
                return 9;

            case TitledBorder.BELOW_BOTTOM:
                return 10;

            default:
                return 6;
        }
    }


    //
    // setTitle()
    //
    // "title" caption shows up
    // Will make title visible if it wasn't visible before this call
    public void setTitle(String newTitle) {
        boolean becameVisible = false;

        // A non-empty title while none is shown means the titled border must be put into the
        // compound border.
        if (!isTitleVisible() && newTitle != null && newTitle.length() > 0)
            becameVisible = true;

        // Empty string goes in if title is being turned off,
        // but we need to remove it first
        if (newTitle == null || newTitle.length() < 1) {
            // A rebuild is forced when the title is cleared so the titled border is removed from
            // the compound border.
            becameVisible = true;
            titleBorder.setBorder(new EmptyBorder(0, 0, 0, 0));
        }

        title = newTitle;
        titleBorder.setTitle(newTitle);

        if (becameVisible)
            rebuildBorders(true);

        // Don't bother to *try* and reduce repaints, because title may be changing
        repaint();
    }


    //
    // getTitle()
    //
    // Returns the title string
    public String getTitle() {
        return titleBorder.getTitle();
    }


    //
    // isTitleVisible()
    //
    // True if there is a non-empty title
    private boolean isTitleVisible() {
        // A null or empty title means no title border is used.
        if (title != null && title.length() >= 1) {
            return true;
        }
        return false;
    }


    // The following methods just pass through to the "panel" object
    // For further info on these methods, check the docs of the java.awt.Panel
    // Unless we *really* have to know, let these pass through regardless of
    // the object type of the parameters.
    public Component add(Component comp) {
        // Children are added to the inner panel so they stay inside its borders and padding.
        return panel.add(comp);
    }

    public Component add(Component comp, int index) {
        return panel.add(comp, index);
    }

    public void add(Component comp, Object constraints) {
        panel.add(comp, constraints);
    }

    public void add(Component comp, Object constraints, int index) {
        panel.add(comp, constraints, index);
    }

    public Component add(String name, Component comp) {
        return panel.add(name, comp);
    }

    public void remove(Component comp) {
        panel.remove(comp);
    }

    public void removeAll() {
        panel.removeAll();
    }

    public LayoutManager getLayout() {
        return panel.getLayout();
    }

    /**
     * Changes the inner panel's layout; the outer panel stays a BorderLayout holding only the
     * inner panel.
     */
    public void setLayout(LayoutManager mgr) {
        panel.setLayout(mgr);
    }

    private void errorPrint(String message) {
        Debug.println(512, "SwingBorderPanel-> " + message);
    }

    private void debugPrint(String message) {
        Debug.println(512, "SwingBorderPanel-> " + message);
    }
}
