package vrts.common.utilities;

import java.awt.Container;

/**
 * Facade class for constructing the appropriate instance of
 * a progress bar independent of a specific UI toolkit.
 */

public abstract class CommonProgressBar extends Container {

	/**
	 * Toolkit-independent progress bar base; concrete classes come from CommonProgressBarFactory.
	 */
	CommonProgressBar progressBar = null;

	/**
	 * Returns a <CODE>CommonProgressBar</CODE> for the default UI.
	 *
	 * @return a <CODE>CommonProgressBar</CODE> facade instance.
	 */
	public static CommonProgressBar getInstance()
		throws ClassNotFoundException, InstantiationException, IllegalAccessException {

		return CommonProgressBarFactory.getProgressBar();
	}

    public abstract void setValue(int n);

    public abstract void setMinimum(int n);

    public abstract void setMaximum(int n);

    public abstract void setOpaque(boolean b);

	}
