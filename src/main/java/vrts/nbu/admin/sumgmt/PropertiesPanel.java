/*
 * Builds small AWT panels that stack one or more labels above a single widget with a StackLayout.
 * The String overloads wrap each string in a CommonLabel and hand off to the matching CommonLabel
 * overload, so both paths produce the same layout. The class also provides debug and error
 * printing, and every message is tagged with debugHeader.
 */
package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.StackLayout;

/**
 * Methods for creating panels for the Properties Dialog.
 */
public class PropertiesPanel
	extends Panel {

	/* ----------------------------------------------------------- */
	/** Debugging switch. */
	private boolean debug = true;


	/* ------------------------------------- */
	public PropertiesPanel(PropertiesStoUnitDialog parent) {}

	/**
	 * Prefixed to every message from debugPrint and errorPrint, so the log shows which panel wrote
	 * it.
	 */
	protected String debugHeader = "SU.PropertiesPanel";

	// --------------------------------------------------------

	public void requestInputFocus() {
		debugPrint("**** requestInputFocus() has been called");
	}

	protected Component createLabelWidgetPanel(String labelString, Component widget, boolean doResize) {
		CommonLabel label = new CommonLabel(labelString, 0);
		return createLabelWidgetPanel(label, widget, doResize);
	}

	protected Component createLabelWidgetPanel(CommonLabel label, Component widget, boolean doResize) {
		Container panel  = new Panel();
		StackLayout pLayout = new StackLayout(1, 0);
		panel.setLayout(pLayout);
		panel.add(label, "TOP LEFT");
		// doResize only picks the widget's constraint. With true the widget gets the extra WIDE
		// keyword; otherwise it gets the same TOP LEFT constraint as the label.
		if (doResize)
			panel.add(widget, "TOP LEFT WIDE");
		else
			panel.add(widget, "TOP LEFT");
		return panel;
	}

	protected Component createLabelWidgetPanel(String[] labelStrings, Component widget, boolean doResize) {
		// convert the strings to labels
		CommonLabel[] labels = new CommonLabel[labelStrings.length];
		// An empty array yields a panel that holds only the widget.
		for (int i = 0; i < labelStrings.length; i++) {
			labels[i] = new CommonLabel(labelStrings[i], 0);
		}
		
		return createLabelWidgetPanel(labels, widget, doResize);
	}

	protected Component createLabelWidgetPanel(CommonLabel[] labels, Component widget, boolean doResize) {
		Container panel  = new Panel();
		StackLayout pLayout = new StackLayout(1, 0);
		panel.setLayout(pLayout);
		// Labels are added in array order, all before the widget.
		for (int i = 0; i < labels.length; i++)
			panel.add(labels[i], "TOP LEFT");
		if (doResize)
			panel.add(widget, "TOP LEFT WIDE");
		else
			panel.add(widget, "TOP LEFT");
		return panel;
	}

	// --------------------------------------------------------

	protected void debugPrint(String s) {
		// Debug messages go out at level 8 and errors at level 4, both with the same prefix.
		Debug.println(8, debugHeader + "-> " + s, true);
	}
	protected void errorPrint(String s) {
		Debug.println(4, debugHeader + "-> " + s, true);
	}
	// --------------------------------------------------------
}
