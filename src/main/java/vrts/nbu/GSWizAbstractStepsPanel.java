package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;

/**
 * Panel containing the basic layout properties for Getting Started Wizard's
 * steps.
 *
 */

public class GSWizAbstractStepsPanel extends GettingStartedWizardPanel implements GettingStartedWizardConstants,
        vrts.nbu.admin.LocalizedConstants {
    /**
     * Panel listing the wizard steps, each with a bullet image and a label.
     *
     */
    static class StepsPanel extends Panel implements LocalizedConstants {
        /*
        * The matrix of attributes for the GridBagLayout manager.
        */
        private GridBagConstraints gbc;
        /*
        * The 0-based index of the current step, or the special value -2 or -3.
        */
        private int currentStep;
        /*
        * The image for the current step.
        */
        private ImageCanvas currentStepImage;
        /*
        * The canvas containing the above images.
        */
        private Canvas image;
        /*
        * The text portion of each step.
        */
        private WordWrapLabel[] steps;
        /*
        * The layout manager for the steps.
        */
        private GridBagLayout myLayout;
        /*
        * The outer class whose properties this class shares.
        */
        private GSWizAbstractStepsPanel outer;
        /**
         * The size of the arrow image used next to the current step.
         */
        private Dimension currentStepImageSize;


        /**
         * Constructor for the class.
         * <p>
         * Note: when currentStep is -3, no step is marked and all the bullets
         * appear blank. When currentStep is -2, all the steps are marked with a
         * checkmark.
         *
         * @param outer     The outerLayout associated with this interior class.
         * @param steps     The text of each step.
         */
        public StepsPanel(GSWizAbstractStepsPanel outer, String[] steps) {
            // A value of -3 passes through the 1-based conversion unchanged and marks no step, so
            // every bullet is drawn as a blank canvas.
            this(outer, steps, -3);
        }


        /**
         * Constructor for the class.
         *
         * @param outer     The outerLayout associated with this interior class.
         * @param steps     The text of each step.
         * @param currentS  The 1-based current step, or -2 (all steps checked)
         *                  or -3 (no step marked).
         */
        public StepsPanel(GSWizAbstractStepsPanel outer, String[] steps, int currentS) {
            super();

            this.outer = outer;

            // Instantiate GridBagLayout objects
            gbc = new GridBagConstraints();
            myLayout = new GridBagLayout();

            // Convert the 1-based step to a 0-based index, keeping the special values
            if (currentS != -2 && currentS != -3)
                currentS--;
            // The step is now 0-based. For example, currentS 3 becomes 2, so steps 0 and 1 get
            // checkmarks, step 2 gets the arrow and step 3 stays blank.
            currentStep = currentS;

            // The arrow image marks the current step
            currentStepImage = new ImageCanvas(arrow, this);
            // This size is captured once so that every blank placeholder canvas matches the arrow,
            // keeping all step texts in one column.
            currentStepImageSize = currentStepImage.getSize();

            setLayout(myLayout);

            this.steps = new WordWrapLabel[steps.length];

            // Every step is placed in the same column with the same left inset,
            // so all the steps are aligned.
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.gridx = 0;
            gbc.weightx = 0;

            // This left inset is shared by every step row, since gbc is reused for each addStep
            // call.
            gbc.insets = new Insets(0, 25, 0, 0);

            // Add each step, plus the components to the right of it.
            int totalNumberOfSteps = steps.length;

            for (int index = 0; index < totalNumberOfSteps; index++) {
                // With a single step, index 0 is both first and last. It is then anchored
                // SOUTHWEST and gets weighty 1.0.
                addStep(index, steps[index], (index == totalNumberOfSteps - 1));
            }

            //Change remainderOfScreen to contain any remainder
            constrainRemainder(new Panel());
        }


        /**
         * Adds a step to the StepsPanel object
         *
         * @param index      The numerical index (0-based) of the new step to be added.
         * @param str        The text contained in this step.
         * @param isLastStep whether this is the last step
         */
        private void addStep(int index, String str, boolean isLastStep) {
            // The first and last rows absorb the extra vertical space, which keeps the step rows
            // together in the middle. With 4 steps the weighty values are 1, 0, 0, 1.
            boolean isFirstStep = (index == 0);

            // Assure that only the first and last steps have a weighty > 0
            double x = ((!isFirstStep) && (!isLastStep)) ? 0.0 : 1.0;

            // The first label is bottom-anchored, the last one top-anchored;
            // the others are anchored to the left.
            if (isFirstStep)
                gbc.anchor = GridBagConstraints.SOUTHWEST;
            else if (isLastStep)
                gbc.anchor = GridBagConstraints.NORTHWEST;
            else gbc.anchor = GridBagConstraints.WEST;

            steps[index] = new WordWrapLabel(str);

            WordWrapLabel label = steps[index];

            outer.setWordWrapLabelSize(label);

            // For each step add two components: one for the image and one for the text.
            // The image is put into a Panel, along with the text, and this 2-element
            // panel is added to the StepsPanel.
            Panel p = new Panel();
            p.setLayout(new BorderLayout());

            // For the steps before the current step, and for all steps if
            // currentStep is -2, add a checkmark as the image. The current step
            // gets the arrow. Otherwise insert a blank area of the same size as
            // the arrow so the text will align.
            if ((index < currentStep) || (currentStep == -2))
                image = new ImageCanvas(checkmark, this);
            else if (index == currentStep)
                image = currentStepImage;
            else {
                image = new Canvas();
                // The blank canvas has no image, so its size must be set explicitly to reserve the
                // arrow's width.
                image.setSize(currentStepImageSize);
            }

            // Add the image on the left, then the text.
            p.add(image, "West");

            p.add(label, "East");

            // The row follows the step index, so steps appear top to bottom in array order.
            gbc.gridy = index;

            gbc.weighty = x;

            // GridBagLayout copies the constraints when they are set, so gbc can be changed for
            // the next step without affecting this one.
            myLayout.setConstraints(p, gbc);
            add(p);
        }


        /**
         * Adds the passed Panel below the steps to take up the remaining space.
         *
         * @param remainderOfScreen The panel filling the remaining space.
         */
        private void constrainRemainder(Panel remainderOfScreen) {
            constrainRemainder(this, remainderOfScreen, myLayout);
        }

        /**
         * Adds remainderOfScreen to the given panel as the last component.
         *
         * @param step               The panel to which remainderOfScreen is added.
         * @param remainderOfScreen  what remains on the step
         * @param layoutForTheseSets The layout to be applied to remainderOfScreen.
         */
        private void constrainRemainder(Panel step, Panel remainderOfScreen, GridBagLayout layoutForTheseSets) {
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.NONE;
            // A weighty of 0 means this filler takes no extra vertical space, so the step weights
            // alone decide the vertical placement.
            c.weightx = 1.0;
            c.weighty = 0.;
            // REMAINDER in both directions makes this the last component in its row and column.
            c.gridwidth = c.REMAINDER;
            c.gridheight = c.REMAINDER;

            layoutForTheseSets.setConstraints(remainderOfScreen, c);
            step.add(remainderOfScreen);
        }


        /**
         * Invalidates the step labels and this panel.
         */
        public void revalidate() {
            // With an empty steps array, only the panel itself is invalidated.
            for (int i = 0; i < steps.length; i++)
                steps[i].invalidate();
            super.invalidate();
        }
    }


    /**
     * The graphic used to point to the current step.
     */
    private final static Image arrow = Util.getImage(LocalizedConstants.URL_GF_ArrowBullet);

    /**
     * The graphic used for completed step.
     */
    private final static Image checkmark = Util.getImage(LocalizedConstants.URL_GF_BlackCheckmark);

    /**
     * The north section of the wizard step.
     */
    private Panel northPanel;

    /**
     * The south section of the wizard step.
     */
    private Panel southPanel;

    /**
     * The panel containing step labels and graphics.
     */
    private StepsPanel stepsPanel;


    /**
     * Constructor for the class.
     *
     * @param parent      the parent index of the panel set
     * @param owner       the wizard
     * @param titleString Heading title label
     * @param textString  Text label for panel
     * @param position    Next step in the panel
     * @param nextText    Next step Text
     * @param currentStep current step
     */
    public GSWizAbstractStepsPanel(int parent, GettingStartedWizard owner, String titleString, String textString, int position, String nextText, int currentStep) {

        super(parent, owner, titleString, textString, position);
        String[] steps = {LocalizedConstants.LB_Step1, LocalizedConstants.LB_Step2, LocalizedConstants.LB_Step3,
                LocalizedConstants.LB_Step4};
        // currentStep is passed as a 1-based value or -2/-3, and StepsPanel converts it.
        stepsPanel = new StepsPanel(this, steps, currentStep);
        // The steps go in the centre, between the north title/text area and the south "click next"
        // area.
        mainPanel.add(stepsPanel, BorderLayout.CENTER);
        setClickNextText(nextText);
    }

    /**
     * Top level invalidate method for this class.
     */
    public void revalidate() {
        // The step labels are invalidated only once the steps panel exists; northPanel and
        // southPanel must already be set before this runs.
        if (stepsPanel != null)
            stepsPanel.revalidate();
        northPanel.invalidate();
        southPanel.invalidate();
        super.revalidate();
    }

    /**
     * Implementation to set the mainPanel with title and text panels
     * <p>
     * The given title String is used to create a WordWrapLabel in which to
     * display the title. It is placed in the north panel.
     * <p>
     * The provided String for text is placed under it in a component of type
     * <code>WordWrapLabel</code>.
     *
     * @see WordWrapLabel
     */
    protected void createMainPanel() {

        mainPanel = new Panel();
        // The field is cleared so that setTextString does not try to remove a text panel from the
        // newly created northPanel.
        textPanel = null;

        mainPanel.setLayout(new BorderLayout());

        northPanel = new Panel();
        northPanel.setLayout(new GridBagLayout());
        setTitleString(super.titleString);

        // The text is only shown when it is not empty.
        if (super.textString != null && !super.textString.equals(""))
            setTextString(super.textString, true);
        mainPanel.add(northPanel, BorderLayout.NORTH);
    }

    /**
     * Sets the string value of the "Click Next" text string label
     *
     * @param nextText the text label to set
     */
    private void setClickNextText(String nextText) {
        // Put the user text message into the south section of the panel
        southPanel = new Panel();
        southPanel.setLayout(new GridBagLayout());
        WordWrapLabel textLabel = new WordWrapLabel(nextText);
        setWordWrapLabelSize(textLabel);
        // An 8-pixel top inset separates the "click next" text from the steps above it.
        constrain(textLabel, southPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(8, 0,
                        0, 0),
                1, 1, 0, 0);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * Set the title text heading label
     *
     * @param title String containing title text
     */
    private void setTitleString(String title) {
        titlePanel = new Panel();
        titlePanel.setLayout(new GridBagLayout());
        if (title != null) {
            this.title = new WordWrapLabel(title);
            setWordWrapLabelSize(this.title);
            constrain(this.title, titlePanel, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(8, 0, 0, 0), 1, 1, 0, 0);
        }

        constrain(titlePanel, northPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0), 1, 1, 0, 1);
    }

    /**
     * Post method call to {@link #setTextString(java.lang.String, boolean)}
     *
     * @param s to be set
     */
    protected void setTextString(String s) {
        setTextString(s, false);
    }

    /**
     * Private helper method to {@link #setTextString(String s)} to display the
     * text string properly
     *
     * @param s                    String to be set
     * @param dontDoTopLevelLayout boolean identifying the state of layout
     */
    private void setTextString(String s, boolean dontDoTopLevelLayout) {
        // Remove the previous text panel before adding the new one.
        if (textPanel != null)
            northPanel.remove(textPanel);
        textPanel = new Panel();
        textPanel.setLayout(new GridBagLayout());
        // A null string still adds an empty text panel, which keeps the spacing in the north
        // section.
        if (s != null) {
            WordWrapLabel textLabel = new WordWrapLabel(s);
            setWordWrapLabelSize(textLabel);
            constrain(textLabel, textPanel, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(8, 0, 0, 0), 1, 1, 0, 0);
        }
        constrain(textPanel, northPanel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(8, 0, 0, 0), 1, 1, 0, 0);
        // The public setTextString(String) passes false and so always triggers revalidate().
        if (!dontDoTopLevelLayout) {
            revalidate();
        }
    }

    /**
     * Sets the size of the WordWrapLabel using the superclass implementation.
     *
     * @param label the WordWrapLabel with which to set (min and max) size
     */
    protected void setWordWrapLabelSize(WordWrapLabel label) {
        super.setWordWrapLabelSize(label);
    }
}
