/*
 * Builds the activity monitor's top strip: a menu bar, a tool bar and, outside MOM mode, a
 * host-name field, all created in addNotify once the panel is attached to a native peer.
 * Afterwards it reacts to three event streams. Preference changes resize or show and hide the tool
 * bar. Job selection changes are forwarded to the menu bar. Job data changes refresh the host
 * field unless that job data object was registered through ignoreJobDataNotify and not yet
 * released through listenJobDataNotify.
 */
package vrts.nbu.admin.amtr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Vector;

import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.HostPanel;
import vrts.nbu.MOM;

class AmtrToolBarPanel extends CommonPanel implements AmtrPreferencesListener,
    AmtrActivityTableSelectionListener, AmtrJobDataListener, AmtrConstants
{
    AmtrToolBar toolBar;
    CommonMenuBar menuBar;
    HostPanel hostPanel;
    Amtr amtr;
    /**
     * Job data objects whose change notifications must not refresh the host field; lookups compare
     * them by hashCode.
     */
    Vector jobDataToIgnore = new Vector();

    public AmtrToolBarPanel(Amtr amtr)
    {
        this.amtr = amtr;
    }

    public void addNotify()
    {
        // One action listener receives the events of both the tool bar buttons and the host field.
        AmtrActionListener aal = amtr.getActionListener();

        super.addNotify();
        setLayout(new BorderLayout());
        menuBar = new AmtrMenuBar(amtr);
        add(menuBar, BorderLayout.NORTH);
        // The menu bar is registered for preference changes directly, so it updates itself.
        amtr.getPreferences().addPreferencesListener((AmtrPreferencesListener) menuBar);
        // try to create the toolbar
        try
        {
            toolBar = new AmtrToolBar(aal);
            // The tool bar is added to the layout only if it reports itself visible when created.
            if (toolBar.getVisible())
                add(toolBar, BorderLayout.CENTER);
        }
        catch(Exception e)
        {
            // should not get here
            System.out.println("Tool Bar creation failed. Exception " + e.toString());
            System.exit(1);
        }
        // create hostname field (not shown under MOM)
        if (!MOM.isMOM())
        {
            // hostPanel stays null under MOM; jobsChanged checks MOM.isMOM() before touching it.
            hostPanel = new HostPanel(amtr.getHostName());
            hostPanel.addActionListener(aal);
            add(hostPanel, BorderLayout.SOUTH);
        }
        // that's all there is to constructing the ui
    }

    public void preferencesChanged(AmtrPreferences newPrefs)
    {
        int newToolSize = newPrefs.getToolSize();        // obtain the size
        boolean newToolVisible = newPrefs.getShowToolBar();  // obtain the visibility
        if( newToolSize != toolBar.getToolSize() )       // if the size has changed
            toolBar.setToolSize( newToolSize );    // establish the new size

        // A visibility change alters the preferred size, so the outermost ancestor is found by
        // walking getParent until it returns null, and it is validated to re-lay out the whole
        // window.
        if (newToolVisible != toolBar.getVisible())      // if the visibility has changed
        {
            toolBar.setVisible(newToolVisible);          // establish the new visibility
            // revalidate the top-level container
            Container parent = this;
            Container child = parent.getParent();
            while (child != null)
            {
                parent = child;
                child = parent.getParent();
            }
            parent.validate();
        }
    }

    public void jobsChanged(AmtrJobData jobData)
    {
        int i;
        for (i = 0; i < jobDataToIgnore.size(); i++)
        {
            // Linear scan: when no ignored entry has the same hashCode, the loop ends with i equal
            // to the size.
            if (jobData.hashCode() == ((AmtrJobData)jobDataToIgnore.elementAt(i)).hashCode())
                break;
        }
        // Refresh only when nothing matched; for example, with two ignored entries and no match, i
        // ends at 2, which equals the size.
        if (i == jobDataToIgnore.size())
        {
            if (!MOM.isMOM())
                hostPanel.setHostname(amtr.getHostName());
        }
    }

    public void ignoreJobDataNotify(AmtrJobData jobData)
    {
        int i;
        for (i = 0; i < jobDataToIgnore.size(); i++)
        {
            if (jobData.hashCode() == ((AmtrJobData)jobDataToIgnore.elementAt(i)).hashCode())
                break;
        }
        // Added only when no entry with the same hashCode exists, so repeated calls register it
        // once.
        if (i == jobDataToIgnore.size())
            jobDataToIgnore.addElement(jobData);
    }

    public void listenJobDataNotify(AmtrJobData jobData)
    {
        // Removal goes through removeElement, which matches by equals rather than by hashCode.
        jobDataToIgnore.removeElement(jobData);
    }

    public void jobSelectionChanged(AmtrJobItem[] jobItems)
    {
        // the following call enables or disables menu items
        // for the "list selection has changed condition"
        AmtrMenuBar mb = (AmtrMenuBar) menuBar;
        mb.jobSelectionChanged(jobItems);
    }
}
