/*
 * Drives a multi-step dialog: WizardPanel objects registered by integer ID are stacked as cards in
 * a CardLayout, and only the card named by the current ID is shown. Help, Cancel, Back, Next and
 * Finish buttons are shared with every panel and all route through one ButtonListener, which
 * refuses a second click while a handler is still running and dispatches to the matching *_clicked
 * method. Next and Back move between panels using the IDs each panel reports, with -1 meaning
 * "none". The button pressed last is remembered so that hiding the dialog can tell
 * ChildOperationListeners whether it ended through Finish (0) or some other way (1).
 */
package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import vrts.nbu.LocalizedConstants;

/**
 * The Wizard class is a multi-panel dialog that steps through
 * a set of WizardPanel objects.
 */
public class Wizard extends SmartDialog 
    implements LocalizedConstants, ChildOperation
{
    // Visual components
    // Control buttons
    private CommonImageButton helpButton, 
                              cancelButton, 
                              nextButton, 
                              backButton, 
                              finishButton;
    /**
     * Uses a GridBagLayout; the constructor fills it with the optional Help button or a
     * placeholder, then Cancel, Back, Next and Finish.
     */
    private Panel             buttonPanel;  // Holds the buttons above
    /**
     * Cards are named by the decimal string of the panel ID, so switching cards needs only the ID.
     */
    private CardLayout        cardLayout;
    private Panel             mainPanel;    // Holds cardLayout
    private ButtonListener    buttonListener;
           
    // The Wizard keeps its WizardPanel objects in an array indexed
    // by panel ID.
    
    private WizardPanel [] wizardPanels;
    /**
     * Both start at -1, meaning no panel has been shown yet; setVisible(true) checks currentPanel
     * < 0 to pick a fallback panel.
     */
    private int currentPanel, previousPanel;
    
    // Private constants
    
    private static final int buttonPanelHeight = 43;
    
    /**
     * Replaced in the constructor by the larger of the minimum and the size arguments, and used
     * for sizing and for centering when the dialog has no bounds yet.
     */
    private int    preferredWidth = WizardConstants.MINIMUM_WIDTH, 
                   preferredHeight = WizardConstants.MINIMUM_HEIGHT;
    private Frame  frame;
    /**
     * Both are null until addNotify runs.
     */
    private Cursor defaultCursor, waitCursor;
    /**
     * Only stored here; helpButton_clicked reads it through getHelpURL, so a subclass may override
     * that getter instead.
     */
    private URL    helpURL;
    
    // The wizard's left side can have a characteristic ImageCanvas object.
    
    ImageCanvas imageCanvas;
    
    /**
     * Set by ButtonListener before each handler runs and read, then cleared, by
     * getOperationOutcome; -1 means no recognised button.
     */
    private int lastButtonPressed = -1; // used to construct ChildOperationEvent
    
    /**
     * When null the dialog is centered over its parent on each show; otherwise this point is used.
     */
    private Point location;

    private static final int DEFAULT_FIRST_PANEL = 0;
    
    /**
     * Builds the whole layout up front; panels are added later through addWizardPanel, and their
     * IDs must lie in 0..numberOfPanels-1.
     */
    public Wizard
        (
        Frame          frame,
        boolean        modal,
        Image          characteristicImage,
        int            numberOfPanels,
        int            momentGroupIndex,
        int            momentIndex,
        boolean        implementsHelp
        ) 
    {
        super(frame, modal);

        this.frame = frame;
        currentPanel = previousPanel = -1;
        // The array always has at least one slot, so 0 or a negative count still gives a length of
        // 1 and never fails here.
        wizardPanels = new WizardPanel[Math.max(numberOfPanels, 1)];

        // Create main panel
        
        mainPanel = new Panel();
        cardLayout = new CardLayout();
        mainPanel.setLayout(cardLayout);

        // Create default control buttons
        
        buttonListener = new ButtonListener(this);
        
        // Labels come from the vrts.LocalizedConstants interface, not the vrts.nbu one that this
        // class implements.
        cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        nextButton   = new CommonImageButton(vrts.LocalizedConstants.BTw_Next);
        backButton   = new CommonImageButton(vrts.LocalizedConstants.BTw_Back);
        finishButton = new CommonImageButton(vrts.LocalizedConstants.BT_Finish);
        // Without Help, helpButton stays null, and each later use of it checks for null first.
        if ( implementsHelp )
        {
            helpButton = new CommonImageButton(vrts.LocalizedConstants.BT_Help);

	    // Button names are shown only in ButtonListener debug messages; dispatch compares the
	    // button objects themselves.
	    helpButton.setName("Help");
            helpButton.addActionListener(buttonListener);
        }
        
        // Add listeners for the control buttons
        
        nextButton.setName("Next");
        backButton.setName("Back");
        finishButton.setName("Finish");
        cancelButton.setName("Cancel");
        cancelButton.addActionListener(buttonListener);
        nextButton.addActionListener(buttonListener);
        backButton.addActionListener(buttonListener);
        finishButton.addActionListener(buttonListener);

        // Add control buttons to buttonPanel

        buttonPanel = new Panel();
        buttonPanel.setLayout(new GridBagLayout());
        if (implementsHelp)
        {
            // This first cell has weightx 1, so it takes up all extra width and pushes the
            // remaining buttons to the right edge.
            constrain(helpButton,
                buttonPanel,
                GridBagConstraints.SOUTHEAST,
                GridBagConstraints.NONE,
                new Insets(0, 10, 0, 30),
                1, 0,
                1, 1);
        }
        else
        {
            // An empty placeholder takes Help's cell so the other buttons keep the same position
            // when there is no Help button.
            constrain(new Panel(),
                buttonPanel,
                GridBagConstraints.SOUTHEAST,
                GridBagConstraints.NONE,
                new Insets(0, 10, 0, 30),
                1, 0,
                1, 1);
        }
        
        constrain(cancelButton,
            buttonPanel,
            GridBagConstraints.SOUTHEAST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 10),
            0, 0,
            1, 1);
        constrain(backButton,
            buttonPanel,
            GridBagConstraints.SOUTHEAST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 5),
            0, 0,
            1, 1);
        constrain(nextButton,
            buttonPanel,
            GridBagConstraints.SOUTHEAST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 10),
            0, 0,
            1, 1);
        // REMAINDER ends the row, so Finish is the last cell of the button strip.
        constrain(finishButton,
            buttonPanel,
            GridBagConstraints.SOUTHEAST,
            GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0),
            0, 0,
            GridBagConstraints.REMAINDER, 1);

        // Dialog setup
        
        preferredWidth = Math.max(WizardConstants.MINIMUM_WIDTH, momentGroupIndex);
        // For example, momentIndex 30 gives a height of 50 because MINIMUM_HEIGHT is the floor,
        // while 400 gives 400.
        preferredHeight = Math.max(WizardConstants.MINIMUM_HEIGHT, momentIndex);
        // Window size is the preferred content size plus the insets from the overridden getInsets,
        // so the content area stays at the preferred size.
        setSize(getInsets().left + getInsets().right + preferredWidth, 
                getInsets().top + getInsets().bottom + preferredHeight);

        setLayout(new GridBagLayout());

        if ( characteristicImage != null )
        {
            // The image canvas gets weightx 0 so it keeps its own width, and the card panel beside
            // it takes all extra space.
            imageCanvas = new ImageCanvas(characteristicImage, this);
            
            // Alignment of contents (ImageCanvas, subpanel, command buttons)
            // These exist on this, the "top-level" panel.
            
            constrain(imageCanvas, this, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
                new Insets(WizardConstants.INSET3, WizardConstants.INSET3, 0, 0), 0, 1, 1, 1);
            constrain(mainPanel, this, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(WizardConstants.INSET3, WizardConstants.INSET3, 0, WizardConstants.INSET3), 1, 1, GridBagConstraints.REMAINDER, 1);
        }
        else
        {
            constrain(mainPanel, this, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
                new Insets(WizardConstants.INSET3, WizardConstants.INSET3, 0, WizardConstants.INSET3), 1, 1, GridBagConstraints.REMAINDER, 1);
        }
        
        constrain(new EtchedLine(230, 0, true), this, 
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            new Insets(WizardConstants.INSET3, WizardConstants.INSET3, 0, WizardConstants.INSET3), 1, 0, GridBagConstraints.REMAINDER, 1);

        // The button strip has weighty 0, so the card panel above it takes all extra height.
        constrain(buttonPanel, this, 
            GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, 
            new Insets(WizardConstants.INSET2, WizardConstants.INSET3, WizardConstants.INSET3, WizardConstants.INSET3), 1, 0, GridBagConstraints.REMAINDER, 0);            

        // Final initialization - resize now that the insets are known
        
        setSize(getInsets().left + getInsets().right + preferredWidth, 
                getInsets().top + getInsets().bottom + preferredHeight);

        // Created last; add and remove both assume this vector exists.
        childOperationListeners = new Vector<ChildOperationListener>(5);
    }
    
    /**
     * Standard Wizard constructor, which lays out a panel with stock buttons 
     * (Help, Cancel, "< Back", "Next >" and "Finish"). 
     * <p>
     * The constructor arguments are:<ol>
     * <li> frame: instantiating Frame 
     * <li> modal: true - modal dialog;  false - non-modal dialog
     * <li> characteristicImage: the image to be placed on the left side of each 
     *      subpanel, in an ImageCanvas object.  Set to null if no image 
     *      is desired.
     * <li> numberOfPanels: the number of "screens", i.e., WizardPanel objects, 
     *      in the Wizard.
     * <li> momentGroupIndex: preferred width of the panels in the Wizard.
     * <li> momentIndex: preferred height of the panels in the Wizard.
     * </ol>
     * The "Help" button is always created; its enabled state is determined
     * by the individual WizardPanel object.
     */
    public Wizard
        (
        Frame          frame,
        boolean        modal,
        Image          characteristicImage,
        int            numberOfPanels,
        int            momentGroupIndex,
        int            momentIndex
        ) 
    {
        // Passing true here means this form always creates a Help button.
        this(frame, modal, characteristicImage, numberOfPanels, 
            momentGroupIndex, momentIndex, true);
    }

    // Standard syntax to place nodes on a panel's grid using GridBagLayout
    
    public void constrain(Component node, Container container, int alignment, int filler, Insets insets, 
        double xWeight, double yWeight, int width, int height)
    {
        // The container must already use a GridBagLayout, because its layout manager is cast to
        // that class before the constraints are set.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = alignment;
        c.fill = filler;
        c.insets = insets;
        c.weightx = xWeight;
        c.weighty = yWeight;
        c.gridwidth = width;
        c.gridheight = height;
        ((GridBagLayout)container.getLayout()).setConstraints(node, c);
        // The component is added after its constraints are registered so the layout applies them
        // from the start.
        container.add(node);
    }

    // Interface to the Wizard class and subclasses of WizardPanel
    
    public void addWizardPanel(WizardPanel newPanel)
    {
        // Rejected panels are only logged; the method returns normally, so callers get no error
        // signal.
        if ( newPanel == null )
        {
            errorPrint("addWizardPanel(): ERROR - null WizardPanel argument.");
            return;
        }
        
        // A negative ID would never be a valid array index; an ID that is too large is caught by
        // the bounds check below.
        if (newPanel.getID() < 0)
        {
            errorPrint("addWizardPanel(): ERROR - negative WizardPanel ID.");
            return;
        }
        
        debugPrint("addWizardPanel(" + newPanel.getID() + ")");
        
        // Each panel receives the shared button objects so it can enable or disable them itself
        // while it is showing.
        newPanel.nextButton = nextButton;
        newPanel.cancelButton = cancelButton;
        newPanel.helpButton = helpButton;
        newPanel.finishButton = finishButton;
        newPanel.backButton = backButton;
        try
        {
            // A second panel with the same ID replaces the first in the array.
            wizardPanels[newPanel.getID()] = newPanel;
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            aioobe.printStackTrace(Debug.out);
            errorPrint("addWizardPanel(" + newPanel.getID() + "): ERROR -  Panel ID exceeds limit specified in constructor (" +
                (wizardPanels == null ? 0 : wizardPanels.length) + ")");
        }
        // The card name matches the one cardLayout.show uses in showWizardPanel.
        mainPanel.add(newPanel, Integer.toString(newPanel.getID()));
    }

    /**
     * Returns null both for an ID outside the array (including -1) and for a slot no panel was
     * added to.
     */
    public WizardPanel getPanel(int panelID)
    {
        try
        {
            return wizardPanels[panelID];
        }
        catch (ArrayIndexOutOfBoundsException aioobe)
        {
            errorPrint("getWizardPanel(" + panelID + "): ERROR - no WizardPanel w/ that ID");
            return null;
        }
    }
    
    /**
     * Public entry point: it always initializes the target panel with the given argument.
     */
    public void showWizardPanel(int panelID, Object argument)
    {
        WizardPanel wizardPanel = getPanel(panelID);
        if ( wizardPanel == null )
        {
            errorPrint("showWizardPanel(" + panelID + "): ERROR - invalid ID");
            return;
        }
        else
        {
            showWizardPanel(wizardPanel, argument, true);
        }
    }
    
    /**
     * Back passes alsoInitialize false, so a revisited panel keeps its state instead of being
     * initialized again.
     */
    private void showWizardPanel(WizardPanel wizardPanel, Object argument, boolean alsoInitialize)
    {
        if ( wizardPanel == null )
        {
            errorPrint("showWizardPanel(): WARNING - null WizardPanel argument.");
            return;
        }
        
        debugPrint("showWizardPanel(" + wizardPanel.getID() + ")");
        
        // previousPanel is taken from the panel itself, which nextButton_clicked has just set to
        // the panel it came from.
        previousPanel = wizardPanel.getPreviousPanel();
        currentPanel = wizardPanel.getID();

        // -1 is the no-neighbour marker, so on the first panel Back is disabled and on the last
        // Next is disabled.
        backButton.setEnabled(wizardPanel.getPreviousPanel() != -1);
        nextButton.setEnabled(wizardPanel.getNextPanel() != -1);
        finishButton.setEnabled(wizardPanel.canFinishHere());
        if ( alsoInitialize )
        {
            // setWaitCursor does nothing while the dialog is hidden, so panel initialization
            // during the first show runs with no wait cursor.
            setWaitCursor(true);
            wizardPanel.initialize(argument);
            setWaitCursor(false);
        }
        
        if ( helpButton != null )
        {
            boolean helpAvailable = wizardPanel.helpPageAvailableHere();
            helpButton.setEnabled(helpAvailable);
            // A null tooltip clears the message once help becomes available again.
            helpButton.setToolTipText(helpAvailable ? null : vrts.LocalizedConstants.TT_No_help_available);
        }

        // Cards are switched only after initialization, so the panel is never shown with stale
        // data.
        cardLayout.show(mainPanel, Integer.toString(currentPanel));
    }

    public WizardPanel getCurrentPanel()
    {
        return getPanel(currentPanel);
    }
    
    private WizardPanel getPreviousPanel()
    {
        return getPanel(previousPanel);
    }
    
    //--- Methods for mouse clicks (calls from ButtonListener)

    public void nextButton_clicked()
    {
        // Finds the current panel by looking up currentPanel, which showWizardPanel sets.
        WizardPanel         wizardCurrent = getCurrentPanel();

        if ( wizardCurrent == null )
        {
            debugPrint("nextButton_clicked(): WARNING - null current panel.");
            return;
        }

        // The argument is read before the move, so the outgoing panel supplies the input for the
        // incoming panel's initialize.
        Object argument = wizardCurrent.getNextArgument();
        int    panelID = wizardCurrent.getNextPanel();
        
        debugPrint("nextButton_clicked(): Show panel: " + panelID);

        if ( panelID == -1 )
        {
            debugPrint("nextButton_clicked(): WARNING - end of the line.  Next button should have been disabled.");
            return;
        }
        
        WizardPanel wizardNext = getPanel(panelID);
        if ( wizardNext != null )
        {
            // Records the actual path, so Back from wizardNext returns to this panel even if
            // several panels lead to it.
            wizardNext.setPreviousPanel(wizardCurrent.getID());
        }
        // Goes through the public overload, which initializes the target with the argument again
        // each time it is entered.
        showWizardPanel(panelID, argument);
    }

    public void backButton_clicked()
    {
        WizardPanel wizardCurrent = getCurrentPanel();
        if ( wizardCurrent == null ) return;

        // On the first panel this is -1; getPanel then returns null and showWizardPanel only logs
        // a warning.
        int    panelID = wizardCurrent.getPreviousPanel();
        
        debugPrint("backButton_clicked(): Show previous panel: " + panelID);

        showWizardPanel(getPanel(panelID), null, false);
    }

    /**
     * Does nothing here; finishing, including hiding the dialog, is for subclasses.
     */
    public void finishButton_clicked()
    {
        // Finish handling is left to subclasses
    }

    public void cancelButton_clicked()
    {
        // Hiding notifies listeners; since lastButtonPressed is CANCEL, the outcome they receive
        // is 1.
        setVisible(false);
    }

    public void helpButton_clicked()
    {
        // Reads through the getter, so an override of getHelpURL also changes which page is
        // opened.
        URL helpURL = getHelpURL();

        if ( helpURL == null )
        {
            debugPrint("helpButton_clicked(): WARNING - null help URL.");
            return;
        }
        
        Util.showDocument(helpURL, Util.getApplet(this));
    }

    public URL getHelpURL()
    {
        return helpURL;
    }
    
    public void setHelpURL(URL url)
    {
        helpURL = url;
    }

    // Cursor interface
    
    public void addNotify()
    {
        super.addNotify();
        // Cursors are fetched once the native peer exists; setWaitCursor only runs while visible,
        // which is after this point.
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }
    
    /**
     * For example, base insets of 20 top and 4 on each other side become 25 top and 6 on each
     * other side.
     */
    public Insets getInsets()
    {
        Insets insets = super.getInsets();
        return new Insets(insets.top + WizardConstants.INSET2, insets.left + 2, 
            insets.bottom + 2, insets.right + 2);
    }

    public void setWaitCursor(boolean state)
    {
        // Skipped while hidden, which also keeps the still-null cursors from being used before
        // addNotify.
        if ( ! isVisible() ) return;
        
        if ( state )
        {
            this.setCursor(waitCursor);
        }
        else
        {
            this.setCursor(defaultCursor);
        }
    }
    
    // ChildOperation interface
    
    /**
     * Shows this Wizard starting at the first panel, passing
     * initialInputData to that panel.
     */
    public void startChildOperation(Object initialInputData, int definition)
    {
        // The definition argument is ignored; the wizard always starts at panel 0.
        setVisible(0, initialInputData);
    }
    
    public void setVisible(int initialPanelID, Object initialInputData)
    {
        // Refuses to restart a visible wizard, so a running sequence is never reset to a new first
        // panel.
        if ( isVisible() )
        {
            debugPrint("setVisible(" + initialPanelID + "): ERROR - wizard is already visible.");
            return;
        }
        else
        {
            debugPrint("setVisible(true): Showing wizard with initial panel #" + initialPanelID);
            // The first panel is initialized before the dialog appears, so it is never shown
            // empty.
            showWizardPanel(initialPanelID, initialInputData);
            setVisible(true);
        }
    }
    
    /**
     * Showing places the dialog first and then resets first-show flags; hiding clears the wait
     * cursor and notifies listeners after the window is hidden.
     */
    public void setVisible(boolean toShow)
    {
        if (toShow)
        {
            if (location == null)
            {
                // Center over the parent
                Rectangle parentBounds = getParent().getBounds();
                // For example, a parent at (100, 50) sized 600x400 and a 400x300 dialog give (100
                // + 100, 50 + 50) = (200, 100).
                Point parentLocation = getParent().getLocation();
                Rectangle bounds = getBounds();
                // Before its first layout the dialog may report zero bounds, so the preferred size
                // stands in for centering.
                int thisWidth = bounds.width == 0 ? preferredWidth : bounds.width;
                int thisHeight = bounds.height == 0 ? preferredHeight : bounds.height;
                super.setLocation(
                    parentLocation.x + (parentBounds.width - thisWidth) / 2,
                    parentLocation.y + (parentBounds.height - thisHeight) / 2);
            }
            else
            {
                super.setLocation(location.x, location.y);
            }

            // Flags are reset only on a hidden-to-shown change, so a repeated setVisible(true) on
            // a visible wizard keeps them.
            if (!isVisible())
            {
                // Mark every panel as being shown for the first time
                
                for (int i = 0; i < wizardPanels.length; i++)
                {
                    if (wizardPanels[i] != null)
                    {
                        // Every registered panel is flagged again each time the wizard reopens.
                        wizardPanels[i].firstTimeShown = true;
                    }
                }
            }
        }
        else
        {
            // When hiding, make sure the wait cursor is reset
            setWaitCursor(false);
        }
        
        // Covers setVisible(true) called directly without an initial panel: the lowest-numbered
        // registered panel is shown and initialized with null.
        if ((currentPanel < 0) && toShow)
        {
            // Panel never shown - try displaying the first one available
            
            for (int i = 0; i < wizardPanels.length; i++)
            {
                if (wizardPanels[i] != null)
                {
                    currentPanel = i;
                    showWizardPanel(i, null);
                    debugPrint("setVisible(true): ERROR RECOVERY - showing panel " + i);
                    break;
                }
            }
        }
        
        debugPrint(WizardConstants.DEBUG_LEVEL_DEFAULT, "setVisible(" + toShow + ")");
        super.setVisible(toShow);

        // Every hide notifies listeners, whether through Cancel, a subclass's Finish or a direct
        // call.
        if (!toShow)
        {
            notifyChildOperationListeners();
        }
    }
    
    //--- Utility code
    
    private void errorPrint(String message)
    {
        debugPrint(WizardConstants.DEBUG_LEVEL_ERROR, message);
    }
    private void debugPrint(String message)
    {
        debugPrint(WizardConstants.DEBUG_LEVEL_DEFAULT, message);
    }
    private void debugPrint(int level, String message)
    {
        // Each message carries currentPanel so logs show which panel was active.
        Debug.println(level, "utils.Wizard-> CURRENT=" + currentPanel + "  " + message);
    }

    // Internal (private) static classes used by the Wizard, implementing interfaces
    
    static class ButtonListener
        extends KeyAdapter
        implements ActionListener
    {
        // Data members

        private Wizard wizard;
        /**
         * True while a button handler is running; read and written together in setBusy.
         */
        private boolean busyState;
        /**
         * Private lock object that guards each read-and-write of busyState.
         */
        private Object busyLock;
        
        // Constructor

        public ButtonListener(Wizard wizard)
        {
            this.wizard = wizard;
            this.wizard = wizard;
            busyState = false;
            busyLock = new Object();
        }

        // Methods

        //--- ActionListener interface ----------------------------
        
        public void actionPerformed(ActionEvent e)
        {
            doAction(e.getSource());
        }

        //--- Private methods

        private void doAction(Object obj)
        {
            if ( obj == null )
            {
                return;
            }
            // The name is used only in debug messages; a source that is not a Button gives an
            // empty string.
            String name = 
		( obj instanceof Button ) ?
		    ( (Button)obj ).getName() :
		    "";

            // Discards clicks that were queued before the dialog was hidden, so no handler runs on
            // a closed wizard.
            if ( ! wizard.isVisible() )
            {
                debugPrint("doAction(" + name + "): Ignoring click that is processed after dialog hidden.");
                return;
            }

            // setBusy(true) returns the old flag: false means this click got the listener, while
            // true means a handler is still running, so the click is refused with a beep.
            if ( ! setBusy(true) )
            {
                try
                {
                    if ( wizard.helpButton != null && obj == wizard.helpButton )
                    {
                        // lastButtonPressed is set before the handler, because a handler that
                        // hides the dialog triggers notification, and the outcome is computed from
                        // this value.
                        wizard.lastButtonPressed = vrts.common.utilities.WizardConstants.HELP;
                        wizard.helpButton_clicked();
                    }
                    else if ( obj == wizard.cancelButton )
                    {
                        wizard.lastButtonPressed = vrts.common.utilities.WizardConstants.CANCEL;
                        wizard.cancelButton_clicked();
                    }
                    else if ( obj == wizard.nextButton )
                    {
                        wizard.lastButtonPressed = vrts.common.utilities.WizardConstants.NEXT;
                        wizard.nextButton_clicked();
                    }
                    else if ( obj == wizard.backButton )
                    {
                        wizard.lastButtonPressed = vrts.common.utilities.WizardConstants.BACK;
                        wizard.backButton_clicked();
                    }
                    else if ( obj == wizard.finishButton )
                    {
                        wizard.lastButtonPressed = vrts.common.utilities.WizardConstants.FINISH;
                        wizard.finishButton_clicked();
                    }
                    else
                    {
                        wizard.lastButtonPressed = -1;
                        debugPrint("doAction(Object): ERROR - Unknown obj: " + obj);
                    }
                }
                catch (Exception e)
                {
                    // Exceptions from a handler are caught here so setBusy(false) still runs;
                    // otherwise the listener would stay busy and refuse every later click.
                    e.printStackTrace(Debug.out);
                    debugPrint("doAction(): Exception occurred in one of the XXButton_clicked() methods.");
                }
                setBusy(false);
            }
            else
            {
                debugPrint("doAction(): Blocking a click on " + name + 
                    " button while another button's operation is in progress...");
                beep();
            }
        }

        /**
         * Protected method used to provide feedback to the user
         * that input is being discarded because an operation is in
         * progress.
         */
        protected void beep()
        {
            try
            {
                // Failures of the system beep, including AWTError, are ignored, because the beep
                // is only feedback.
                Toolkit.getDefaultToolkit().beep();
            }
            catch (Exception e)
            {
            }
            catch (AWTError ae)
            {
            }
        }
        
        /**
         * Sets the busy state and 
         * returns the previous (old) value of the busy flag.
         */
        private boolean setBusy(boolean busyState)
        {
            // Swap happens under the lock, so two racing callers cannot both see false and both
            // proceed.
            boolean oldState = true;
            synchronized ( busyLock )
            {
                oldState = this.busyState;
                this.busyState = busyState;
            }
            return oldState;
        }

        //--- Utility methods
        
        private void debugPrint(String message)
        {
            // Its own prefix marks these messages as coming from the listener rather than from the
            // Wizard's debugPrint.
            Debug.println("MM.mhdrives.Wizard$ButtonListener-> " + message);
            
        }

        // overridden methods from KeyAdapter, 
        // CONSIDER: might be unnecessary for Button components.
        
        public void keyPressed(KeyEvent ke)
        {
            // Enter on a focused component is routed through the same busy guard and dispatch as a
            // click.
            if (ke.getKeyCode() == KeyEvent.VK_ENTER)
            {
                doAction(ke.getSource());
            }
        }
    }

    // Returns 0 if the last button pressed was the Finish button, 1 otherwise.
    // As a side effect, the remembered button is reset.
    
    protected int getOperationOutcome()
    {
        // For example, after Finish this returns 0 and after Cancel, Back, Next, Help or no press
        // it returns 1; the reset means a second call without a new press returns 1.
        int outcome = 1;
        if (lastButtonPressed == vrts.common.utilities.WizardConstants.FINISH)
        {
            outcome = 0;
        }
        lastButtonPressed = -1;
        return outcome;
    }
    
    // ChildOperationListener interface
    
    protected Vector childOperationListeners;
    
    /**
     * Duplicates are not filtered, so a listener added twice is notified twice.
     */
    public void addChildOperationListener(ChildOperationListener l)
    {
        debugPrint("addChildOperationListener(): adding " + l);
        childOperationListeners.addElement(l);
    }
    
    public void removeChildOperationListener(ChildOperationListener l)
    {
        debugPrint("removeChildOperationListener(): removing " + l);
        childOperationListeners.removeElement(l);
    }
    
    /**
     * Notifies only when isFinished is false; a true argument does nothing.
     */
    public void notifyChildOperationListeners(boolean isFinished)
    {
        if (!isFinished)
        {
            notifyChildOperationListeners();
        }
    }
    
    public void notifyChildOperationListeners()
    {
        // Listeners are notified from a copy, so one that removes itself during the callback does
        // not disturb the loop.
        Vector listeners = (Vector)childOperationListeners.clone();
        // The outcome is computed once, before the loop, so every listener gets the same value
        // even though getOperationOutcome clears the stored button.
        ChildOperationEvent e = new ChildOperationEvent(this, getOperationOutcome());
        Enumeration enumeration  = listeners.elements();
        
        while (enumeration.hasMoreElements())
        {
            ChildOperationListener listener = (ChildOperationListener)enumeration.nextElement();
            debugPrint("notifyChildOperationListeners(): notifying " + listener);
            listener.childOperationFinished(e);
        }
    }

    /**
     * Only stores the point; it takes effect the next time setVisible(true) runs and does not move
     * a dialog that is already showing.
     */
    public void setLocation(Point location)
    {
        this.location = location;
    }
}
