package vrts.common.utilities;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;

public class FormattedWizard extends Wizard {

  private Frame myFrame;
  protected boolean packed = false;

  /* The maximum word wrap label width, derived from the wizard width 
   * and the icon width; used for determining how wide to make the 
   * labels.  Most labels can be made taller to accomodate their needs.
   */
  private int maxWordWrapLabelWidth;


/**
*
* Constructor.
* <p>
*
*/
    public FormattedWizard(Frame frame, boolean modal, Image icon, 
		int rows, int columns, int vars, boolean b) {

	super(frame, modal, icon, rows, columns, vars, b);

	// The value passed as vars arrives in the rows parameter, which is not used there.
	determineMaxWordWrapLabelSize(columns, vars);
    }


/**
*
* Constructor; passes true for the last flag.
* <p>
*
*/
    public FormattedWizard(Frame frame, boolean modal, Image icon, 
		int rows, int columns, int vars) {
	this(frame, modal, icon, rows, columns, vars, true);
    }

/**
* Overridden method defers actual "pack" operation until
* first time user calls "setVisible(true)"
*/
    public void setVisible(boolean visible) {

	if (visible) {
	    // pack runs only on the first show, so later sizes set by the user are not overwritten
	    // when the wizard is shown again.
	    if (!packed) {
		debugPrintln(64, "setVisible(" +
				visible + "): calling pack()");
		pack();
		packed = true;
	    }
	}

	super.setVisible(visible);
    }

    public void showWizardPanel(int panelIndex, Object constraints) {
	super.showWizardPanel(panelIndex, constraints);

	// The current panel is revalidated after every switch, so it is laid out for its own content.
	revalidate_2();
    }

/**
*
* Second stage of revalidation:  move components around 
* without regard for size.
* <p>
*/
    private void revalidate_2() {

	// The cast requires every wizard panel to be a FormattedWizardPanel.
	FormattedWizardPanel fwp = (FormattedWizardPanel)getCurrentPanel();
	if (fwp != null) {
	    fwp.revalidate();
	    validate();
	}
    }


/**
*
* Return owner Frame
* <p>
*
*/
    protected Frame getFrame() {
	if (myFrame == null) {
	    myFrame = Util.getFrame(this);
	}
	return myFrame;
    }

/**
*
* Determine the maximum word wrap label size;  used for determining 
* each componentes ultimate len width.
* <p>
*
*/
    private void determineMaxWordWrapLabelSize(int columns, int rows) {
	Insets insets = this.getInsets();
	int iconWidth = 0;
	if (imageCanvas != null)
	    iconWidth = (imageCanvas.getSize()).width;

	// The width has a floor of 50. Example: columns=30 with insets 4+4 and an icon 32 wide gives
	// 50-40=10; wider insets or icons can make the result negative.
	if (columns > 50)
	    maxWordWrapLabelWidth = columns;
	else
	    maxWordWrapLabelWidth = 50;

	maxWordWrapLabelWidth -= (insets.left + insets.right + iconWidth);
    }

    public int getMaxWordWrapLabelWidth() {
	return maxWordWrapLabelWidth;
    }

    protected void setWordWrapLabelSize(WordWrapLabel wrap) {
	// The height of 1 is a placeholder; only the width is fixed, and the labels grow taller as
	// their text needs.
	wrap.setSize(maxWordWrapLabelWidth, 1);
    }

    protected void setWordWrapLabelSize(WordWrapCheckbox wrap) {
	wrap.setSize(maxWordWrapLabelWidth, 1);
    }

    private void debugPrintln(int dlevel, String message) {
	Debug.println(dlevel, "FormattedWizard->" + message);
    }
}
