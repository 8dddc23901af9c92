/*
 * Abstract base for table panels of restore items. It builds a popup whose Mark and Unmark items
 * call the subclass's setMarked with FULLY_SELECTED or UNSELECTED, and it requires subclasses to
 * handle row clicks. The date renderer, image renderer and filter error dialog are static, so all
 * tables share them.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.TableCellDateTimeRenderer;

public abstract class BaseTable extends CommonPanel implements RowClickedListener, LocalizedConstants, ClientConstants
{
    /**
     * Reassigned by each createPopupMenu call, so these fields refer to the items of the most
     * recently built menu.
     */
    CommonMenuItem markMI;
    CommonMenuItem unmarkMI;
    static TableCellDateTimeRenderer dateRenderer = new TableCellDateTimeRenderer();
    static JBPImageCellRenderer imageRenderer = new JBPImageCellRenderer();
    static AttentionDialog filterErrDlg = null;

    CommonPopupMenu createPopupMenu()
    {
        CommonPopupMenu pop = new CommonPopupMenu();
        // Forces a heavyweight popup window instead of a lightweight one drawn inside the owning
        // window.
        pop.setLightWeightPopupEnabled(false);
        markMI = new CommonMenuItem(MARK,
             vrts.nbu.LocalizedConstants.URL_GF_MARK);
        markMI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			    setMarked(FULLY_SELECTED);
			}
		});
        // Both items start disabled and nothing in this class enables them.
        markMI.setEnabled(false);
        pop.add(markMI);
        unmarkMI = new CommonMenuItem(UNMARK,
        	vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
        unmarkMI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			    setMarked(UNSELECTED);
			}
	    	} );
	    unmarkMI.setEnabled(false);
	    pop.add(unmarkMI);
	    return pop;
    }

    /**
     * Receives one of the selection-state constants; the popup passes only FULLY_SELECTED or
     * UNSELECTED.
     */
    abstract void setMarked(int flags);
    public abstract void processRowClickedEvent(RowClickedEvent e);
}
