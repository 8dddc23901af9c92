package vrts.common.utilities;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

	/**
	 * The viewport's view must be a JTable. The table is grown to at least the viewport size in
	 * each direction and never shrunk. For example, a 300x100 table in a 400x250 viewport becomes
	 * 400x250. The viewport's layout sizes the table back to its preferred size, so the table is
	 * grown only when the viewport itself changes size (else the two would resize each other
	 * forever); a table lower than the viewport fills its height.
	 */
	class MyViewportChangeListener implements ChangeListener {
		JViewport jViewPort;
		JTable table;
		Dimension lastPortSize;
		
		public MyViewportChangeListener(JViewport jViewPort) {
			this.jViewPort = jViewPort;
			this.table = (JTable)jViewPort.getView();
			this.table.setFillsViewportHeight(true);
		};
		
		public void stateChanged(ChangeEvent e) {
 			Dimension tableSize = table.getSize();
			Dimension portSize = jViewPort.getSize();
			if (portSize.equals(lastPortSize))
				return;
			lastPortSize = portSize;
			if (tableSize.width < portSize.width || tableSize.height < portSize.height) {
				int w = Math.max(tableSize.width, portSize.width);
				int h = Math.max(tableSize.height, portSize.height);
				table.setSize(w, h);
			}
		}
	}
