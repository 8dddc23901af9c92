package vrts.common.utilities;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

	/**
	 * The viewport's view must be a JTable. The table is grown to at least the viewport size in
	 * each direction and never shrunk. For example, a 300x100 table in a 400x250 viewport becomes
	 * 400x250.
	 */
	class MyViewportChangeListener implements ChangeListener {
		JViewport jViewPort;
		JTable table;
		
		public MyViewportChangeListener(JViewport jViewPort) {
			this.jViewPort = jViewPort;
			this.table = (JTable)jViewPort.getView();
		};
		
		public void stateChanged(ChangeEvent e) {
 			Dimension tableSize = table.getSize();
			Dimension portSize = jViewPort.getSize();
			if (tableSize.width < portSize.width || tableSize.height < portSize.height) {
				int w = Math.max(tableSize.width, portSize.width);
				int h = Math.max(tableSize.height, portSize.height);
				table.setSize(w, h);
			}
		}
	}
