package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;

/**
 * A panel holding a factory-made menu bar in the south and an optional BannerCanvas in the north.
 */
public class CommonMenuBar extends CommonPanel {

    private CommonAbstractMenuBar menubar;
    private BannerCanvas bannerCanvas;
    /**
     * Starts true and is cleared only when the constructor skips the banner. bannerCanvas is then
     * left null.
     */
    private boolean showBanner = true;

    /**
     * Constructs a MenuBar.
     */
    public CommonMenuBar() {
        this(true);
    }

    /**
     * Constructs a MenuBar with an optional banner.
     *
     * @param showBanner whether the bar will display a banner
     */
    public CommonMenuBar(boolean showBanner) {
        // Sets the layout before adding children so the "North" and "South" constraints take
        // effect.
        super.setLayout(new BorderLayout(0, 0));
        try {
            menubar = CommonMenuFactory.getMenuBar();
            super.add(menubar, "South");
            if (showBanner) {
                bannerCanvas = new BannerCanvas();
                super.add(bannerCanvas, "North");
            } else {
                this.showBanner = false;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            errorPrint("ClassCast: " + e.toString());
        } catch (java.lang.ClassNotFoundException e) {
            e.printStackTrace();
            errorPrint("ClassNotFound: " + e.toString());
        } catch (InstantiationException e) {
            e.printStackTrace();
            errorPrint("Instantiation: " + e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            errorPrint("IllegalAccess : " + e.toString());
        }
    }


    /**
     * Enables/disables the banner for this menubar.
     *
     * @param showIt whether the menubar should display a banner
     */
    public void showBanner(boolean showIt) {
        // Re-adding menubar moves it rather than duplicating it, because AWT removes a child from
        // its old parent first. The banner is removed and dropped, then recreated when shown again.
        if (this.showBanner && !showIt) { // remove banner
            if (bannerCanvas != null) {
                super.remove(bannerCanvas);
                bannerCanvas = null;
            }
            super.setLayout(new BorderLayout(0, 0));
            super.add(menubar, "South");
            this.showBanner = showIt;
            repack();
        } else if (!this.showBanner && showIt) { // add banner
            if (bannerCanvas == null) {
                bannerCanvas = new BannerCanvas();
            }
            super.setLayout(new BorderLayout(0, 0));
            super.add(bannerCanvas, "North");
            super.add(menubar, "South");
            this.showBanner = showIt;
            repack();
        }
    }

    public Object getNative() {
        return menubar.getNative();
    }

    public void setBackground(Color c) {


        super.setBackground(c);

        if (menubar != null) {
            menubar.setBackground(c);
        }

    }


    public Component add(Component comp) {

        menubar.add(comp);
        return comp;
    }

    /**
     * Ignores the name and does not add comp. It only logs and returns the argument.
     */
    public Component add(String name, Component comp) {
        debugPrint("add(string, comp)   do nothing");
        return comp;

    }

    public CommonMenu add(CommonMenu menu) {

        menubar.add(menu);
        return menu;
    }

    /**
     * Re-lays out this panel, then walks up to the top-level container and validates it, so the
     * window adopts the new height.
     */
    private void repack() {
        Container parent = this.getParent();
        this.invalidate();
        this.validate();
        if (parent != null) {
            while (parent.getParent() != null) {
                parent = parent.getParent();
            }
            parent.invalidate();
            parent.validate();
        }
    }

    /**
     * Gets the i-th menu in the menu bar.
     *
     * @param i specified menu index
     * @return the i-th menu in the menu bar
     */
    public CommonMenu getMenu(int i) {
        return menubar.getMenu(i);
    }


    /**
     * Returns the number of menus in the menubar.
     */
    public int getMenuCount() {
        return menubar.getMenuCount();
    }

    /**
     * Removes the indexed menu from the menubar.
     *
     * @param index
     */
    public void remove(int index) {
        menubar.remove(index);
    }


    /**
     * Sets the menubar font to newFont.
     *
     * @param newFont the new font.
     */
    public void setFont(Font newFont) {


        super.setFont(newFont);

        if (menubar != null) {
            menubar.setFont(newFont);
        }

        // Repaints right away when a graphics context exists. Before the panel is displayed,
        // getGraphics returns null and this step is skipped.
        Graphics graphics = getGraphics();
        if (graphics != null) {
            this.paint(graphics);
        }

    }

    public String toString() {
        return menubar.toString();
    }

    public void addMouseListener(MouseListener listener) {
        menubar.addMouseListener(listener);
    }


    /**
     * Height is the banner's preferred height plus the bar's. For example, a 20 px banner over a
     * 25 px bar gives 45. The bannerCanvas check tests whether the object exists, not whether
     * showBanner is set.
     */
    public Dimension getPreferredSize() {

        int bh = 0;

        if (menubar != null) {
            Dimension barSize = menubar.getPreferredSize();
            if (bannerCanvas != null) {
                Dimension bannerSize = bannerCanvas.getPreferredSize();
                bh = bannerSize.height;

            }
            return new Dimension(barSize.width, bh + barSize.height);
        } else {
            return super.getPreferredSize();
        }

    }


    /**
     * Uses preferred sizes, so the minimum size equals the preferred size.
     */
    public Dimension getMinimumSize() {

        int bh = 0;

        if (menubar != null) {

            Dimension barSize = menubar.getPreferredSize();
            Dimension bannerSize;

            if (bannerCanvas != null) {
                bannerSize = bannerCanvas.getPreferredSize();
                bh = bannerSize.height;
            }
            return new Dimension(barSize.width, bh + barSize.height);
        } else {
            return super.getMinimumSize();
        }

    }

    public void listContents() {
        int limit = getMenuCount();

        String prefix = "";

        System.out.println("MENU BAR CONTENTS\n============================");

        for (int index = 0; index < limit; index++) {
            CommonMenu nextMenu = this.getMenu(index);
            System.out.println(prefix + "Menu #" + index + "  " + nextMenu.toString());
            nextMenu.listContents(prefix + "  ");
        }

    }

    private void errorPrint(String msg) {
        Debug.println(512, "CommonMenuBar-> " + msg);
    }

    private void debugPrint(String msg) {
        Debug.println(512, "CommonMenuBar-> " + msg);
    }


}
