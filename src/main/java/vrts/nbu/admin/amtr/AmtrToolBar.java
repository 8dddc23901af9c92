/*
 * Toolbar whose buttons are built in addNotify, when the component gets its native peer, and
 * removed in removeNotify, so each attach builds a fresh set.
 */
package vrts.nbu.admin.amtr;

import vrts.common.utilities.CommonToolBar;
import vrts.nbu.MOM;

class AmtrToolBar extends CommonToolBar implements AmtrConstants {

	AmtrActionListener actionListener;

	int toolSize = 5;
	boolean visible = true;

	public AmtrToolBar(AmtrActionListener actionListener)
		throws	java.lang.ClassNotFoundException,
			java.lang.InstantiationException,
			java.lang.IllegalAccessException {
		this.actionListener = actionListener;
	}

	public boolean getVisible() {
		return visible;
	}

	public int getToolSize() {
		return toolSize;
	}

	/**
	 * showToolSize runs only on a real change; addNotify applies the stored size when the buttons
	 * are built.
	 */
	public void setToolSize(int toolSize) {
		if (this.toolSize != toolSize) {
			this.toolSize = toolSize;
			showToolSize(this.toolSize);
		}
	}

	/**
	 * Records the flag so getVisible reports the last requested state.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		this.visible = visible;
	}
	
	public void addNotify() {
		super.addNotify();
		try {
			if (MOM.isMOM()) {
                                 // The append-server button is added only in MOM mode.
                                 addToolButton("append-server");
			}
			   addToolButton("save");
		   addSpacer();
			   addToolButton("refresh");
			   addSpacer();
			   addToolButton("help");
		   addSpacer();
			showToolSize(toolSize);
		} catch (Exception e) {
			// A failure stops button creation, so the bar keeps only the buttons added before it.
			e.printStackTrace();
			System.err.println("ActivityMonitor: Unable to create toolBar.");
		}
	}

	private void addToolButton(String buttonName) {
		addTool((new AmtrToolButtonHolder(buttonName, actionListener)).getTool());
	}

	public void removeNotify() {
		super.removeNotify();
		//remove child components; addNotify creates them again
		removeAll();
	}

}
