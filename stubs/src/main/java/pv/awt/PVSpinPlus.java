/*
 * Replacement for PVSpinPlus of the commercial pv.awt widget library, which no registry serves.
 * Written from its only callers, vrts.common.utilities.DateTimeSpinner and CalendarDlg: it holds
 * only what they use. The spin buttons of PVSpin with a choice of style: style 8 stacks the up
 * button over the down button.
 */
package pv.awt;

public class PVSpinPlus extends PVSpin {

    private int style;

    public PVSpinPlus() {
    }

    public void setStyle(int style) {
	this.style = style;
	repaint();
    }

    boolean vertical() {
	return (style & 8) != 0;
    }
}
