package vrts.nbu.admin.mediamgmt;

import java.awt.CardLayout;
import java.awt.Label;
import java.awt.Panel;

/**
  * A panel displaying a Label, laid out with a card layout so that its size
  * also accounts for additional, never-shown label texts.
  *
  * Cards:
  *    -  "visible":  the card containing the displayed label
  *    -  "hidden-N": cards containing the additional texts
  */
public class AlignmentLabel extends Panel {


	/////////////////////////////////////////////////////////////////////////
	///  INSTANCE VARIABLES
	/////////////////////////////////////////////////////////////////////////

	private Label label;

	/////////////////////////////////////////////////////////////////
	///  CONSTRUCTION/INITIALIZATION
	/////////////////////////////////////////////////////////////////

	/**
	  * Constructs an AlignmentLabel whose text remains static.
	  *
	  * @param text            The text this label is to display.
	  * @param additionalText  Texts placed on hidden cards.
	  */
	public AlignmentLabel(String text, String[] additionalText) {
		this(text, additionalText, Label.LEFT); // align-left by default
	}


	/**
	  * Constructs an AlignmentLabel whose text remains static.
	  *
	  * @param text            The text this label is to display.
	  * @param additionalText  Texts placed on hidden cards.
	  * @param alignment       Alignment for the label
	  */
	public AlignmentLabel(String text, String[] additionalText, int alignment) {
		label = new Label(text, alignment);
		CardLayout cardLayout = new CardLayout();
		setLayout(cardLayout);
		// CardLayout sizes the panel to fit its largest card, so the hidden texts widen it while
		// only "visible" is shown.
		add(label, "visible");
		if (additionalText != null) {
			for (int i=0; i<additionalText.length; i++) {
				// Null entries are skipped, but the index still counts them, so card names can
				// have gaps, for example "hidden-0" and "hidden-2".
				if (additionalText[i] != null) { add(new Label(additionalText[i]), "hidden-"+i); }
			}
		}
		cardLayout.show(this, "visible");
	}


	public void setEnabled(boolean enabled) {
		// Only the shown label is enabled or disabled; the panel's own enabled state is left
		// alone.
		label.setEnabled(enabled);
	}
}
