package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.WordWrapLabel;

/**
 * Base class for all Catalog Backup Configuration Wizard panels which use
 * the BorderLayout layout manager for their outermost panel.
 */
public abstract class BorderLayoutWizPanel
                            extends NBCatalogConfigWizPanel
                            implements NBCatalogConfigWizardConstants {
    int nextPanelId;

    /** The main contents-area component. */
    private Container centerPanel;

    /** Components above the main contents-area. */
    private Panel northPanel;

    /** Components below the main contents-area. */
    private Panel southPanel;

    private WordWrapLabel text;

    /**
     * Create the BorderLayoutWizPanel.
     * @param panelID panel identifier
     * @param titleString the title for this panel
     * @param textString the single Label text to be displayed
     * @param nextPanel the next panel in the sequence
     * @param centerPanel the main contents-area component
     */
    public BorderLayoutWizPanel(int panelID, String titleString,
                                String textString, int nextPanel,
                                Container centerPanel) {
        // Null is passed as the input panel so the superclass gets no content of its own; the
        // given center panel is installed below and also recorded as inputPanel.
        super(panelID, titleString, textString, nextPanel, null);
        nextPanelId = nextPanel;
        // This runs after super(...) and so assumes mainPanel already exists, presumably built by
        // the superclass calling createMainPanel(); otherwise mainPanel.add would fail on a null
        // mainPanel.
        setCenterPanel(centerPanel);

        this.inputPanel = centerPanel;
    }

    /**
     * Create the BorderLayoutWizPanel.
     * @param panelID panel identifier
     * @param titleString the title for this panel
     * @param textString the single Label text to be displayed
     * @param nextPanel the next panel in the sequence
     * @param centerPanel the main contents-area component
     * @param bottomText text to be displayed under the main contents-area
     */
    public BorderLayoutWizPanel(int panelID, String titleString,
                                String textString, int nextPanel,
                                Container centerPanel, String bottomText) {
        // Reuse the other constructor:
        this(panelID,titleString,textString,nextPanel,centerPanel);

        // Add the bottom text:
        setBottomText(bottomText);
    }

    /**
     * Create the BorderLayoutWizPanel.
     * @param panelID panel identifier
     * @param titleString the title for this panel
     * @param textString the single Label text to be displayed
     * @param nextPanel the next panel in the sequence
     * @param centerPanel the main contents-area component
     * @param bottomComponent additional component to be displayed under the main contents-area
     */
    public BorderLayoutWizPanel(int panelID, String titleString,
                                String textString, int nextPanel,
                                Container centerPanel,
                                Container bottomComponent) {
        // Reuse the other constructor:
        this(panelID,titleString,textString,nextPanel,centerPanel);

        // Add the bottom component:
        setBottomComponent(bottomComponent);
    }

    /**
     * Builds the outer BorderLayout panel with the title and text stacked in the NORTH region;
     * CENTER and SOUTH are filled later by setCenterPanel and setBottomComponent.
     */
    protected void createMainPanel() {
        mainPanel = new Panel();
        mainPanel.setLayout(new BorderLayout());

        setTitleString(titleString);
        setTextString(textString);

        northPanel = new Panel();
        northPanel.setLayout(new GridBagLayout());

        // The title goes in grid row 1 and the text in row 0, so the text is laid out above the
        // title even though the title is added first.
        constrain(titlePanel, northPanel,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0),
                1.0, 1.0, 0, 1);
        constrain(textPanel, northPanel,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0),
                1.0, 1.0, 0, 0);

        mainPanel.add(northPanel, BorderLayout.NORTH);
    }

    /**
     * Each call creates a new title label; callers that replace the title must first remove the
     * old one from titlePanel, as setTitle does, or both labels stay in the panel.
     */
    private void setTitleString(String titleString) {
        // Create the title panel if it does not already exist:
        if (titlePanel == null) {
            titlePanel = new Panel();
            titlePanel.setLayout(new GridBagLayout());
        }

        title = new WordWrapLabel(titleString);
        setWordWrapLabelSize(title);
        constrain(title, titlePanel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(8, 0, 0, 0),
                  1.0, 1.0, 0, 0);

        // The bold font keeps the label's current face name and size and changes only the style,
        // so the title matches the surrounding text apart from weight.
        Font boldFont = null;

        if (title != null) {
            Font curFont = title.getFont();

            if (curFont != null) {
                boldFont = new Font(curFont.getName(), Font.BOLD, curFont.getSize());
                title.setFont(boldFont);
                // Invalidating after the font change makes the next layout pass pick up the wider
                // bold text.
                title.invalidate();
            }
        }
    }

    /**
     * As with the title, each call adds a new label; setText removes the old one first so
     * textPanel never holds two.
     */
    private void setTextString(String textString) {
        // Create the text panel if it does not already exist:
        if (textPanel == null) {
            textPanel = new Panel();
            textPanel.setLayout(new GridBagLayout());
        }

        text = new WordWrapLabel(textString);
        setWordWrapLabelSize(text);
        constrain(text, textPanel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(8, 0, 0, 0),
                  1.0, 1.0, 0, 0);
    }

    /**
     * Set (or replace) the center panel.
     * @param centerPanel the panel for the center contents
     */
    protected void setCenterPanel(Container centerPanel) {
        // Remove the current center panel (if any):
        if (this.centerPanel != null) {
            // Only one component may occupy BorderLayout.CENTER, so the previous one is removed
            // before the replacement is added; passing null simply leaves the center empty.
            mainPanel.remove(this.centerPanel);
        }

        // Add the new center panel:
        this.centerPanel = centerPanel;
        if (this.centerPanel != null)
            mainPanel.add(this.centerPanel, BorderLayout.CENTER);
    }

    /**
     * Add the specified string as a Label in the main Panel under
     * the contents area. If there is already a component in that
     * location, replace it.
     * @param bottomText the text to be added at the bottom
     */
    public void setBottomText(String bottomText) {
        WordWrapLabel bottom = new WordWrapLabel(bottomText);
        // The preferred width makes the label wrap at the same width as the other wrapped labels
        // instead of growing to one long line.
        bottom.setPreferredWidth(wwWidth);
        setBottomComponent(bottom);
    }

    /**
     * Add the specified component to the main Panel under
     * the contents area. If there is already a component in that
     * location, replace it.
     * @param newComponent the component to be added
     */
    public void setBottomComponent(Component newComponent) {
        // Remove the old panel before creating a new one:
        if (southPanel != null) {
            // A new southPanel is built on every call, so the old one must be removed first or two
            // panels would compete for the SOUTH region.
            mainPanel.remove(southPanel);
        }
        southPanel = new Panel();
        southPanel.setLayout(new GridBagLayout());

        constrain(newComponent, southPanel,
                  GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(8, 0, 0, 0),
                  1.0, 1.0, 0, 0);

        mainPanel.add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * Replaces the instruction text in place and then revalidates so the new label is sized and
     * shown.
     */
    public void setText(String newText) {
        if (text != null && textPanel != null) {
            debugPrintln(80,"removing old text");
            textPanel.remove(text);
        }

        debugPrintln(80,("setting text to " + newText));
        setTextString(newText);

        revalidate();
    }

    public void setTitle(String newTitle) {
        if (title != null && titlePanel != null) {
            debugPrintln(80,"removing old text");
            titlePanel.remove(title);
        }

        debugPrintln(80,("setting title to " + newTitle));
        setTitleString(newTitle);

        revalidate();
    }

    /**
     * Invalidates each subpanel after the superclass revalidate; northPanel is dereferenced
     * without a check, so this must not run before createMainPanel has built it.
     */
    public void revalidate() {
        super.revalidate();

        northPanel.invalidate();

        if (southPanel != null) {
            southPanel.invalidate();
        }

        if (centerPanel != null) {
            centerPanel.invalidate();
        }

        if (text != null) {
            text.invalidate();
        }
    }
}
