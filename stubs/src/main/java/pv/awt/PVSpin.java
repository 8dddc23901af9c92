/*
 * Replacement for PVSpin of the commercial pv.awt widget library, which no registry serves.
 * Its callers, vrts.common.utilities.DateTimeSpinner and CalendarDlg, import it and use its
 * subclass PVSpinPlus. A pair of arrow buttons, down left of up, that takes no focus; pressing
 * one fires an action at once and again every 80 ms while it is held. The action's modifiers
 * carry DOWN for the down button and UP for the up button; the callers hand them on to
 * PVEdit.fireAction.
 */
package pv.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class PVSpin extends java.awt.Component {

    static final int UP = 0x10000000;
    static final int DOWN = 0x20000000;

    private int pressed;
    private ActionListener actionListener;
    private Timer repeat = new Timer(80, new ActionListener() {
	public void actionPerformed(ActionEvent e) {
	    fire();
	}
    });

    public PVSpin() {
	setFocusable(false);
	repeat.setInitialDelay(400);
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public void setEnabled(boolean b) {
	super.setEnabled(b);
	if (!b)
	    release();
	repaint();
    }

    /** Whether the up button stands over the down button. */
    boolean vertical() {
	return false;
    }

    private void fire() {
	if (actionListener != null && pressed != 0 && isEnabled())
	    actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
		    pressed == UP ? "up" : "down", pressed));
    }

    private void release() {
	repeat.stop();
	pressed = 0;
	repaint();
    }

    protected void processMouseEvent(MouseEvent e) {
	super.processMouseEvent(e);
	if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
	    Dimension d = getSize();
	    pressed = vertical() ? (e.getY() < d.height / 2 ? UP : DOWN)
		    : (e.getX() < d.width / 2 ? DOWN : UP);
	    repaint();
	    fire();
	    repeat.restart();
	} else if (e.getID() == MouseEvent.MOUSE_RELEASED || e.getID() == MouseEvent.MOUSE_EXITED)
	    release();
    }

    public Dimension getPreferredSize() {
	if (isPreferredSizeSet())
	    return super.getPreferredSize();
	return vertical() ? new Dimension(15, 20) : new Dimension(30, 15);
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    public void paint(Graphics g) {
	Dimension d = getSize();
	boolean v = vertical();
	int w = v ? d.width : d.width / 2;
	int h = v ? d.height / 2 : d.height;
	paintButton(g, 0, 0, w, h, v ? UP : DOWN);
	paintButton(g, v ? 0 : w, v ? h : 0, v ? d.width : d.width - w, v ? d.height - h : h,
		v ? DOWN : UP);
    }

    private void paintButton(Graphics g, int x, int y, int w, int h, int which) {
	boolean down = pressed == which;
	g.setColor(SystemColor.control);
	g.fillRect(x, y, w, h);
	g.setColor(down ? SystemColor.controlShadow : SystemColor.controlLtHighlight);
	g.drawLine(x, y, x + w - 1, y);
	g.drawLine(x, y, x, y + h - 1);
	g.setColor(down ? SystemColor.controlLtHighlight : SystemColor.controlDkShadow);
	g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.controlShadow);
	int cx = x + w / 2, cy = y + h / 2, s = Math.max(2, Math.min(w, h) / 4);
	int[] xs, ys;
	if (vertical()) {
	    int dir = which == UP ? -1 : 1;
	    xs = new int[] { cx - s, cx + s + 1, cx };
	    ys = new int[] { cy - dir * s / 2, cy - dir * s / 2, cy + dir * (s + 1) / 2 };
	} else {
	    int dir = which == UP ? 1 : -1;
	    xs = new int[] { cx - dir * s / 2, cx - dir * s / 2, cx + dir * (s + 1) / 2 };
	    ys = new int[] { cy - s, cy + s + 1, cy };
	}
	g.fillPolygon(xs, ys, 3);
    }
}
