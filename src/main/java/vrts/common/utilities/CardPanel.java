package vrts.common.utilities;

import javax.swing.JPanel;

/**
 * Panel whose setVisible does nothing, so calls to show or hide it never change its visibility.
 */
class CardPanel extends JPanel
{
	// visibility changes are deliberately ignored
	public void setVisible(boolean b)
	{
	}
}
