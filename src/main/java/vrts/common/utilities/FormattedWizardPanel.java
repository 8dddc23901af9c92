package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Vector;

/*
         *     Using GridBagLayout to create a 5 panel structure inside the
         *     FormattedWizardPanel.  The panels are:
         *
         *         mainPanel, titlePanel, textPanel, textComponentPanel, bottomPanel.
         *
         *     FormattedWizardPanel adds it's main panel (mainPanel) to itself 
         *     with GridBagLayout.
         *
         *     'mainPanel' (GridBagLayout) is constrained as follows inside 'this':
         *
         *         ---------
         *         |        |
         *         |        |
         *         |        |
         *         ---------
         *
         *     'mainPanel' holds two panels 'titlePanel' (GridBagLayout) and 
         *     'textPanel' (GridBagLayout).  After constraining 'titlePanel'
         *     and 'textPanel' 'mainPanel' looks like the following:
         *
         *         ---------
         *         |       | 
         *         |-------|
         *         |       |
         *         ---------
         *
         *     'textPanel' holds one horizontal 'textComponentPanel' (GridBagLayout)
         *     and 'bottomPanel' (GridBagLayout).
         *     After constraining 'textComponentPanel' and 'bottomPanel'
         *     in to 'textPanel'  'textPanel' looks like the following:
         *
         *          -------------------- 
         *          |                  | 
         *          ---------          |
         *          |       |          |
         *          -------------------- 
         *
         *     Instead of calling 'removeAll()', setTitle & setTextComponent
         *     remove only the panels being replaced.  When removing panels to
         *     reorder the main panel all the panels that follow the removed
         *     ones are added again so they keep their relative position.
         *
         */
public class FormattedWizardPanel extends WizardPanel {

    protected Insets defaultInsets = new Insets(0, 0, 0, 0);
    private Insets addedInsets = new Insets(8, 0, 0, 0);

    // Various panels we are holding for layout purposes
    protected Panel mainPanel = null;
    protected Panel titlePanel = null;
    protected Panel textPanel = null;
    private Panel textComponentPanel = null;
    private Panel textGhostPanel = null;
    private Panel radioButtonPanel = null;
    private Panel ghostPanel = null;
    private Panel radioGhostPanel = null;
    private Panel innerMostPanel = null;
    private Panel bottomPanel = null;

    protected WordWrapLabel title = null;
    private Component textComponent = null;
    private Component bottomComponent = null;

    protected FormattedWizard wizard = null;
    protected String titleString = null;
    protected String textString = null;
    private Vector radioButtons = null;

    protected String debugHeader = "FormattedWizardPanel";

    // index of the panel to show next, -1 if none was given
    private int nextPanel;

    private int maxWidth = 50;

    private Frame myFrame;

    public FormattedWizardPanel(int id,
				FormattedWizard wizard,
				String titleString, 
				String textString, 
				int nextPanel) {
	super(id);
	this.wizard = wizard;
	this.nextPanel = nextPanel;

	// A title made only of blanks is stored as null, so no title label is built and the title row
	// stays empty.
	if(!titleString.trim().equals("")) {
	    this.titleString = titleString;
	}

	// A blank text is stored as null; setText then adds no text row.
	if(!textString.trim().equals("")) {
	    this.textString = textString;
	}

	// create a place for radio buttons
	// or makes them invisible if they are not set.
	radioButtonPanel = new Panel();
	radioButtonPanel.setLayout(new GridBagLayout());

	// createMainPanel reads titleString and textString, and setBottomComponent adds
	// radioButtonPanel, so both must be assigned before this call.
	createMainPanel();
	setLayout(new GridBagLayout());
	constrain(mainPanel, this, GridBagConstraints.NORTHWEST, 
		  GridBagConstraints.BOTH, defaultInsets, 1.0, 1.0, 0, 0);

	// The vector is created after the layout, so nothing above may call setRadioButtons.
	radioButtons = new Vector(5);

    }

    public FormattedWizardPanel(int id, 
				FormattedWizard wizard,
				String titleString, 
				String textString) {
	this(id, wizard, titleString, textString, -1);
    }
    
    public FormattedWizardPanel(int id, FormattedWizard wizard) {
	this(id, wizard, "", "");
    }

    public void setRadioButtons(WordWrapCheckbox[] b) {
	setRadioButtons(b, false);
    }
    
    /**
     * Each button is nested one level deeper: button, then a new inner panel, then a greedy ghost,
     * with the inner panel becoming the container for the next button. For three buttons that
     * gives three nested panels, and innerMostPanel holds the last one.
     */
    public void setRadioButtons(WordWrapCheckbox[] b, boolean revalidate) {

	int i = 0;
	Panel tmpPanel = null;
	Panel tmpPanelContainer = null;
	// A null or empty array leaves the panel and innerMostPanel unchanged; nonempty calls append
	// to the vector rather than replace it.
	if(b != null && b.length != 0) {
	    int n = b.length;
	    tmpPanelContainer = radioButtonPanel;
	    for(i=0; i<n; i++) {
		radioButtons.addElement(b[i]);
		setWordWrapLabelSize(b[i]);
		constrain(b[i], tmpPanelContainer, GridBagConstraints.NORTHWEST,
			  GridBagConstraints.HORIZONTAL, defaultInsets, 1.0, 0.0, 0, 1);
		tmpPanel = new Panel();
		tmpPanel.setLayout(new GridBagLayout());
		constrain(tmpPanel, tmpPanelContainer, GridBagConstraints.NORTHWEST,
			  GridBagConstraints.HORIZONTAL, defaultInsets, 1.0, 0.0, 0, 1);
		radioGhostPanel = new Panel();
		constrain(radioGhostPanel, tmpPanelContainer, GridBagConstraints.NORTHWEST, 
			  GridBagConstraints.NONE, defaultInsets, 1.0, 1.0, 0, 0);
		tmpPanelContainer = tmpPanel;
	    }
	    innerMostPanel = tmpPanel;
	}

	// revalidate only invalidates; wizard.validate lays the components out again.
	if(revalidate) {
	    revalidate();
	    wizard.validate();
	}

    }

    /*
     *   Constrain is a helper method used to add the component provided with the
     *   constraints provided.
     */
    protected void constrain(Component comp,  
			     Container cont,
			     int anchor, 
			     int fill,
			     Insets insets, 
			     double weightx, 
			     double weighty, 
			     int gridwidth, 
			     int gridheight) {

	// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the component ends its row; a weight of
	// 1.0 lets it take spare space.
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = anchor;
	gbc.fill = fill;
	gbc.insets = insets;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;
	((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
	cont.add(comp);

    }

    /*
     *
     *    This method is used to create the frame that houses the text and components to display.
     *        'mainPanel' (GridBagLayout) is constrained as follows inside 'this':
     *
     *              ---------
     *              |       |
     *              |-------|
     *              |       |
     *              ---------
     *
     *          'mainPanel' is sub-divided into 'titlePanel' and 'textPanel'.  If no
     *          title is desired then 'titleString' should be set to null.
     *
     */
    protected void createMainPanel() {
	mainPanel = new Panel();
	mainPanel.setLayout(new GridBagLayout());
	textPanel = new Panel();
	textPanel.setLayout(new GridBagLayout());
	bottomPanel = new Panel();
	bottomPanel.setLayout(new GridBagLayout());

	// default v. set title
	setTitle(titleString, true);
	setText(textString, true);
	// This overload always forces greedy to true and validates, whatever firstTime says.
	setBottomComponent(radioButtonPanel, defaultInsets, true);

    }

    public void setTitle(String titleString) {
	setTitle(titleString, false);
    }
    
    /*
     *     Sets the title of this dialogs main panel.
     *     It sets it to bold.
     *     Set to null to ignore.
     */
    private void setTitle(String titleString, boolean firstTime) {

	Font tmpFont = null;

	// textPanel is removed and added back after the new titlePanel so the title row stays above
	// the text row.
	if(!firstTime) {
	    if(titlePanel != null) {
		mainPanel.remove(titlePanel);
	    }
	    mainPanel.remove(textPanel);
	}

	titlePanel = new Panel();
	titlePanel.setLayout(new GridBagLayout());

	// When titleString is null, the previous title label is kept in the field even though it is no
	// longer shown.
	if(titleString != null) {
	    title = new WordWrapLabel(titleString);
	    setWordWrapLabelSize(title);
	    constrain(title, titlePanel, GridBagConstraints.NORTHWEST, 
		      GridBagConstraints.HORIZONTAL, addedInsets, 1.0, 1.0, 0, 0);
	}

	constrain(titlePanel, mainPanel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, addedInsets, 0.0, 0.0, 0, 1);
	constrain(textPanel, mainPanel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, defaultInsets, 1.0, 1.0, 0, 0);
    
	// The bold font is set here for later calls; on the first call addNotify does it once the peer
	// exists.
	if(!firstTime) {
	    tmpFont = null;
	    if(title != null) {
		tmpFont = title.getFont();
		if(tmpFont != null) {
		    title.setFont(new Font(tmpFont.getName(),
					   Font.BOLD,
					   tmpFont.getSize()));
		    title.invalidate();
		}
	    }	    
	    revalidate();
	    wizard.validate();
	}

    }

    public void setText(String text) {
	setText(text, false);
    }

    private void setText(String text, boolean initial) {
	WordWrapLabel l = null;
	if(text != null && !text.trim().equals("")) {
	    l = new WordWrapLabel(text);
	    setWordWrapLabelSize(l);
	}
	setTextComponent(l, initial);
    }

    private void setTextComponent(Component comp, boolean firstTime) {

	// bottomPanel and the ghost are removed so they can be added back after the new text row,
	// keeping their order.
	if(!firstTime) {
	    if(textComponentPanel != null) {
		textPanel.remove(textComponentPanel);
	    }
	    textPanel.remove(bottomPanel);
	    if(textGhostPanel != null) {
		textPanel.remove(textGhostPanel);
	    }
	}

	// A null component leaves textComponent and textComponentPanel pointing at the previous, now
	// detached, component.
	if(comp != null) {

	    textComponent = comp;

	    textComponentPanel = new Panel();
	    textComponentPanel.setLayout(new GridBagLayout());

	    constrain(textComponent, textComponentPanel, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, addedInsets, 1.0, 0.0, 0, 1);
	    // This empty panel takes the spare height below the text component, so the text stays at
	    // the top.
	    constrain(new Panel(), textComponentPanel, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.NONE, addedInsets, 1.0, 1.0, 0, 0);

	    constrain(textComponentPanel, textPanel, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, addedInsets, 1.0, 0.0, 0, 1);

	} 

	constrain(bottomPanel, textPanel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.HORIZONTAL, addedInsets, 1.0, 0.0, 0, 1);

	// Every call builds a fresh text ghost, including after a greedy bottom component removed it.
	textGhostPanel = new Panel();
	constrain(textGhostPanel, textPanel, GridBagConstraints.NORTHWEST,
		  GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 0);
    
	if(!firstTime) {
	    revalidate();
	    wizard.validate();
	}

    }

    public void setTextPanel(Panel p) {
	setTextComponent(p, false);
    }

    public void setBottomComponent(Component comp) {
	setBottomComponent(comp, defaultInsets);
    }

    public void setBottomComponent(boolean greedy, Component comp) {
	setBottomComponent(greedy, comp, defaultInsets);
    }

    public void setBottomComponent(Component comp, Insets insets) {
	setBottomComponent(false, comp, insets, false);
    }

    public void setBottomComponent(boolean greedy, Component comp, Insets insets) {
	setBottomComponent(greedy, comp, insets, false);
    }

    private void setBottomComponent(Component comp, Insets insets, boolean firstTime) {
	setBottomComponent(true, comp, insets, false);
    }

    /**
     * A greedy component fills both ways, ends its row with gridwidth 1 and weight 1.0, and drops
     * the text ghost so it gets the spare height. Otherwise ghostPanel absorbs the height below
     * it.
     */
    private void setBottomComponent(boolean greedy, Component comp, Insets insets, boolean skipValidate) {
	//
	// ghostPanel takes up the space below a bottom component that
	// does not grow vertically.
	// 
	if(bottomComponent != null) {
	    bottomPanel.remove(bottomComponent);
	    bottomPanel.remove(ghostPanel);
	} else {
	    // ghostPanel is created only while no bottom component was set, and reused after that.
	    ghostPanel = new Panel();
	}

	bottomComponent = comp;

	// Passing null clears bottomComponent, so the next call creates a new ghostPanel.
	if(comp != null) {
	    constrain(bottomComponent, bottomPanel, GridBagConstraints.NORTHWEST, 
		      greedy ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, 
		      insets, 1.0, greedy ? 1.0 : 0.0, greedy ? 1 : 0, 1);	
	}

	if(!greedy) {
	    constrain(ghostPanel, bottomPanel, GridBagConstraints.NORTHWEST, 
		      GridBagConstraints.HORIZONTAL, defaultInsets, 1.0, 1.0, 0, 0);
	} else {
	    if(textGhostPanel != null) {
		textPanel.remove(textGhostPanel);
		textGhostPanel = null;
	    }
	}

	if(!skipValidate) {
	    revalidate();
	    wizard.validate();
	}

    }

    public Component getBottomComponent() {
	return bottomComponent;
    }

    public void addNotify() {

	Font tmpFont = null;

	super.addNotify();

	// 
	// Show the title in bold.
	//
	tmpFont = null;
	if(title != null) {
	    tmpFont = title.getFont();
	    if(tmpFont != null) {
		title.setFont(new Font(tmpFont.getName(),
				       Font.BOLD,
				       tmpFont.getSize()));
	    }
	}

    }

    /**
     * This marks components dirty but does not lay them out; callers follow it with
     * wizard.validate.
     */
    public void revalidate() {

	if(textComponent != null) {
	    textComponent.invalidate();
	} else {
	    textPanel.invalidate();
	}
	if(title != null) {
	    title.invalidate();
	} else {
	    titlePanel.invalidate();
	}
	if(bottomComponent != null) {
	    bottomComponent.invalidate();
	} else {
	    if(bottomPanel != null) {
		bottomPanel.invalidate();
	    }
	}
	
	if(innerMostPanel != null) {
	    innerMostPanel.invalidate();
	} else {
	    if(radioGhostPanel != null) {
		radioGhostPanel.invalidate();
	    }
	}

    }

    public int getNextPanel() {
	return nextPanel;
    }

    protected void debugPrint(String s) {
	System.out.println(debugHeader+"->"+s);
    }

    public void showAttentionDialog(String text, String title) {
	AttentionDialog ad = null;
	ad = new AttentionDialog(getFrame(), text, title);
	AttentionDialog.resizeDialog(ad);
	ad.setVisible(true);
    }

    public Cursor getWaitCursor() {
	return waitCursor;
    }

    public Cursor getDefaultCursor() {
	return defaultCursor;
    }

    public String getTitle() {
	return wizard.getTitle();
    }

    public void setWaitCursor(boolean enable) {
	
	// A hidden panel leaves the cursor unchanged.
	if(!isVisible()) {
	    return;
	}

	if(enable) {
	    wizard.setCursor(waitCursor);
	} else {
	    wizard.setCursor(defaultCursor);
	}

    }

    public boolean getFirstTimeShown() {
	return firstTimeShown ;	
    }

    public Frame getFrame() {
	// The frame is looked up once and cached; a null result is looked up again next time.
	if (myFrame == null) {
	    Frame	f;
	    f = Util.getFrame(this);
	    myFrame = f;
	}
	return myFrame;
    }
    
    // 
    // this code calls into the FormattedWizard to set the width
    // of the wordWrapLabels that go out this so they can set 
    // the width of them accordingly.
    // 
    protected void setWordWrapLabelSize(WordWrapLabel wwl) {
	wizard.setWordWrapLabelSize(wwl);
    }

    protected void setWordWrapLabelSize(WordWrapCheckbox wwl) {
	wizard.setWordWrapLabelSize(wwl);
    }

    // debugging aid: colors the layout panels to show
    // how they are arranged
    private void setPanelColors() {

	if(textPanel != null) {
	    textPanel.setBackground(Color.green);
	}
	if(textComponentPanel != null) {
	    textComponentPanel.setBackground(Color.red);
	}
	if(bottomPanel != null) {
	    bottomPanel.setBackground(Color.blue);
	}
	if(ghostPanel != null) {
	    ghostPanel.setBackground(Color.pink);
	}
	if(radioGhostPanel != null) {
	    radioGhostPanel.setBackground(Color.magenta);
	}
	if(textGhostPanel != null) {
	    textGhostPanel.setBackground(Color.pink);
	}
    }

}
