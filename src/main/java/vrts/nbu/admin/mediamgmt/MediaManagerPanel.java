/*
 * Shows a media manager host label next to either a drop-down of hosts or a fixed read-only label,
 * and a CardLayout switches between the two. Each initialize overload chooses the mode and fills
 * the array mm so that its indexes match the picklist entries, which lets getSelectedMediaManager
 * map the selected index back to an object. Item listeners and selected objects are passed through
 * to the picklist.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;

class MediaManagerPanel extends CommonPanel 
			    implements MediaMgmtConstants, ItemSelectable
{
    private BorderedLabel uneditableLabel;
    private Choice picklist;
    private CardLayout cardLayout;
    private Panel cardPanel;
    private MediaManagerInfo[] mm;
    private String mode;
    /**
     * Card names for the two views; mode holds one of them and decides which source the getters
     * read.
     */
    private final String FIXED_MODE = "fixed";
    private final String SELECT_MODE = "select";

    public MediaManagerPanel (String layout)
    {
        super();

        Label label = new Label(LocalizedConstants.LBc_Media_Manager_host);
        this.picklist = new Choice();
        this.uneditableLabel = new BorderedLabel("                 ");
        this.cardPanel = new Panel();
        this.cardLayout = new CardLayout(); 
        this.cardPanel.setLayout(cardLayout);
        this.cardPanel.add(picklist, SELECT_MODE);
        this.cardPanel.add(uneditableLabel, FIXED_MODE);
        this.cardLayout.show(cardPanel, SELECT_MODE);
        this.mode = SELECT_MODE;

        BorderLayout borderLayout = new BorderLayout(0,0);
        this.setLayout(borderLayout);
        
        // Any value other than "stacked", in any letter case, puts the label to the west of the
        // chooser instead of above it.
        if (layout.toLowerCase().equals("stacked")) {
            this.add(label, BorderLayout.NORTH);
            this.add(cardPanel, BorderLayout.CENTER);
        } else {
            this.add(label, BorderLayout.WEST);
            this.add(cardPanel, BorderLayout.CENTER);
        }
    }
    
    // Initialize the panel in fixed mode
    public void initialize (MediaManagerInfo mmi)
    {
        // mm gets exactly one slot so that getSelectedMediaManager can return mm[0]; a null
        // manager leaves a blank label and a null slot.
        this.mode = FIXED_MODE;
        this.mm = new MediaManagerInfo[1];

        if (mmi == null) {
            uneditableLabel.setText("     ");
            mm[0] = null;
        } else {
            mm[0] = mmi;
            uneditableLabel.setText(mmi.getHostname());
        }

        this.cardLayout.show(cardPanel, FIXED_MODE);
    }

    // Initialize the panel in selectable mode
    public void initialize (MediaManagerInfo[] mediaManagers)
    {
        // Each picklist entry is added at the same index as its mm slot, with a blank entry for a
        // null manager, so index lookups stay aligned. With no managers, a single blank entry maps
        // to a null slot.
        this.mode = SELECT_MODE;
        this.picklist.removeAll();
        int num = (mediaManagers==null ? 0 : mediaManagers.length);
        if (num >= 1) {
            this.mm = new MediaManagerInfo[num];
            for (int i = 0; i < num; i++) {
                if (mediaManagers[i] == null) {
                    debugPrint(new StringBuffer("initialize(MMI[]): WARNING - index #").
                                append(i).append(" is NULL.").toString());
                    picklist.addItem("            ");
                }
                else 
                    picklist.addItem(mediaManagers[i].getHostname());
                mm[i] = mediaManagers[i];
            }
        }else {
            debugPrint("initialize(MediaManager[]): WARNING - no media managers.");
            mm = new MediaManagerInfo[1];
            mm[0] = null;
            picklist.addItem("           ");
        }
        this.cardLayout.show(cardPanel, SELECT_MODE);
    }

    public MediaManagerInfo getSelectedMediaManager ()
    {
        try {
            if (mode.equals(FIXED_MODE)) {
                return mm[0];
            } else {
                // A selected index with no mm slot, or a call made before either initialize,
                // throws inside the try and yields null.
                int selected = picklist.getSelectedIndex();
                return mm[selected];
            }
        } catch ( Exception e ){
             e.printStackTrace(Debug.out);
             debugPrint("getSelectedMediaManager(): ERROR - returning null." );
             return null;
        }
    }
    
    public String getMediaManagerHostname ()
    {
        // Returns the displayed text, so a blank placeholder comes back as spaces rather than as
        // null.
        if (mode.equals(FIXED_MODE))
            return uneditableLabel.getText();
        else
            return picklist.getSelectedItem();
    }
    
    public void addItemListener(ItemListener l) {
       picklist.addItemListener(l);
    }
    public void removeItemListener(ItemListener l) {
       picklist.removeItemListener(l);
    }
    public Object[] getSelectedObjects() {
       return picklist.getSelectedObjects();
    }
    /** DEBUG MESSAGE
     */
    private void debugPrint(String s)
    {
        StringBuffer buf = new StringBuffer("MM.MediaManagerPanel-> ");
        buf.append(s);
        Debug.println(8, buf.toString(), true);
    }

}
