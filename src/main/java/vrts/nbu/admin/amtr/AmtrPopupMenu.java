package vrts.nbu.admin.amtr;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.MOM;

/**
 * Popup menu for the Amtr.
 *
 */

public class AmtrPopupMenu extends CommonPopupMenu implements AmtrConstants {

	Amtr amtr;
	AmtrActionListener actionListener;

	//keep track of this menu's menu items so they can be enabled/disabled
	Vector menuItems = new Vector(5);
	
        /**
	 * Construct the menu from the Amtr instance.
	 */
        public AmtrPopupMenu(Amtr amtr) {
                super();
                this.amtr = amtr;

                // Set the action listener.
                actionListener = this.amtr.getActionListener();

                // *** Create popup submenu items...
                // First important arg is the item name.  Second important
                // arg is the status of the menu item - can it be selected when the
                // popup menu shows.  3rd important arg is whether this menu item
                // is localizable or not.

                // Summary Popup Menu items:

                menuItems.addElement(addItem("redisplay_data_pu", true, true));
                // Items are added in this order and the popup shows them top to bottom; the first
                // two names are resource keys, so they pass localize=true.
                menuItems.addElement(addItem("run-activity-monitor-pu", true, true));
                // The MOM texts are already display strings, so they go in unlocalized and their
                // text equals their name.
                menuItems.addElement(addItem(MOM.getRecognizeText(),true, false));
                menuItems.addElement(addItem(MOM.getIgnoreText(),true, false));
		menuItems.addElement(addItem(MOM.getAppendMenuText(),true, false));
		
                // Having finished adding menu items, tell the base class to use
                // "heavy" popups.
                setUseHeavyPopup(true);
        }


	// Convenience method used to add a menu item to this popup.  All we are
        // doing here is creating the menu item, setting its name, adding the
        // action listener to it and then calling the base class to add the
        // menu item to the popup.  Note that we localize the menu name here.

        public CommonMenuItem addItem(String name, boolean enabled, boolean localize) {
                // The item's text may be localized while its name stays the raw key, so code
                // matching items must choose which of the two it compares.
                CommonMenuItem mi = new CommonMenuItem(localize ? AmtrLocalizer.localizeMenu(name) : name);
                mi.setName(name);
                mi.setEnabled(enabled);
                mi.addActionListener(actionListener);
                super.add(mi);
                return mi;
        }

        /**
         * This overload has no action listener and is not recorded in menuItems, so setItemEnabled
         * never reaches its items.
         */
        public void addItem(String name, boolean enabled, URL imageURL) {
                CommonMenuItem mi = new CommonMenuItem(AmtrLocalizer.localizeMenu(name), imageURL);
                mi.setName(name);
                mi.setEnabled(enabled);
                super.add(mi);
        }

	/**
	 * Matches on the displayed text, not the name, so for localized items itemPath must be the
	 * localized string; the loop stops at the first match and an unknown path changes nothing.
	 */
	public void setItemEnabled(String itemPath, boolean state) {
		CommonMenuItem mi;
		boolean found = false;
		for (Enumeration elements = menuItems.elements();
			(elements.hasMoreElements() && !found); ) {
                        mi = (CommonMenuItem)elements.nextElement();
			if (mi.getText().equals(itemPath)) {
				found = true;
				mi.setEnabled(state);
			}
		}
	}

}
