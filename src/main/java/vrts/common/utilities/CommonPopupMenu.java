/*
 * Wraps toolkit-neutral menu items, checkboxes and submenus by adding their native Swing
 * components, and opens itself from mouse events on the components it is armed on. armMouse
 * creates one shared PopupListener on first use and attaches it to each given component, and
 * disarmMouse detaches it. The listener reacts to both press and release because the platform
 * popup trigger may come on either, then keeps the popup on the screen before showing it.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class CommonPopupMenu extends JPopupMenu {
    PopupListener popupListener;

    public CommonPopupMenu() {
    }

    public CommonPopupMenu (String label) {
        super (label);
    }

    /**
     * The flag is inverted: true turns lightweight popups off, so a heavyweight window is used.
     */
    public void setUseHeavyPopup (boolean useHeavy) {
        super.setLightWeightPopupEnabled (!useHeavy);
    }

    public void add (CommonMenuItem item) {
        super.add ((JMenuItem) item.getNative());
    }

    public MenuCheckbox createMenuCheckbox (String label, URL url, boolean state) {

        return new SwingMenuCheckbox (label, url, state);

    }

    public void addCheckbox (MenuCheckbox mcb) {

        // A null checkbox is ignored, unlike the add and insert methods, which call getNative on
        // their argument directly.
        if (mcb == null)
            return;

        super.add ((JMenuItem) mcb.getNative());

    }

    public void add (CommonMenu menu) {
        super.add ((JMenu) menu.getNative());
    }

    public void insert (CommonMenuItem item, int n) {
        super.insert ((JMenuItem) item.getNative(), n);
    }

    public void insert (CommonMenu menu, int n) {
        super.insert ((JMenu)menu.getNative(), n);
    }

    public void armMouse (Component comp) {

        // One listener instance is shared by all armed components, so disarmMouse can remove that
        // same instance.
        if (popupListener == null)

            popupListener=new PopupListener(this);

        comp.addMouseListener (popupListener);

    }

    public void disarmMouse (Component comp) {

        if (popupListener != null)

            comp.removeMouseListener (popupListener);

    }

    static class PopupListener extends MouseAdapter {

        PopupListener(CommonPopupMenu popup) {
            popupMenu = popup;
        }

        public void mousePressed(MouseEvent event) {
            showPopup(event);
        }

        public void mouseReleased(MouseEvent event) {
            showPopup(event);
        }

        private void showPopup(MouseEvent event) {
			// Ctrl+Alt (mask value 8 and 2) on a mouse press also opens the popup.
			int modifiers = event.getModifiers();
			boolean ctrlAltPressed = false;
			// Only a press counts, so a Ctrl+Alt click opens the popup once rather than on both
			// press and release.
			if ( (modifiers & InputEvent.ALT_MASK) != 0 && 
					(modifiers & InputEvent.CTRL_MASK) != 0 && 
					event.getID() == MouseEvent.MOUSE_PRESSED )
				ctrlAltPressed = true;

            if (event.isPopupTrigger() || ctrlAltPressed) {
                Component invoker = event.getComponent();
                Point location = invoker.getLocationOnScreen();
                Dimension popupSize = popupMenu.getSize();
                Point eventPoint = event.getPoint();
                // The click point is moved into screen coordinates so it can be compared with the
                // screen size.
                eventPoint.translate (location.x, location.y);
                // keep the popup on the screen
                try {
                    Toolkit tk = Toolkit.getDefaultToolkit();
                    if (tk != null) {
                        Dimension screenSize = tk.getScreenSize();
                        // For example, a click at screen x 700 on an 800-pixel-wide screen with a
                        // 200-pixel popup gives x 600, so the popup's right edge meets the screen
                        // edge.
                        eventPoint.x = Math.min (eventPoint.x,
                            screenSize.width - popupSize.width);
                        eventPoint.y = Math.min (eventPoint.y,
                            screenSize.height - popupSize.height);

                    }

                }

                catch (Exception ignore) {
                }

                // show expects coordinates relative to the invoker, so the screen offset is
                // removed again.
                eventPoint.translate (-location.x, -location.y);
                popupMenu.show (invoker, eventPoint.x, eventPoint.y);
            }

        }

        private CommonPopupMenu popupMenu;

    }

}
