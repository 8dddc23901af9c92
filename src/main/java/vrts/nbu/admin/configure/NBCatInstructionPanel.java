package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

/**
 * NBCatInstructionPanel is an abstract class used by instructional panels
 * for the NetBackup Catalog Backup Wizard.  Each extending class supplies
 * its own text panel, which is shown in a scroll pane.
 */

public abstract class NBCatInstructionPanel extends CommonPanel
                        implements NBCatalogConfigStrings, 
                            LocalizedConstants, vrts.nbu.LocalizedConstants     
{
    JButton appButton;
    Launch launch;
    int wwWidth;
    ServerInfo serverInfo;
    static int preferredWidth = 400;
    static int preferredHeight = 200;
    private JScrollPane scrollPane;
    
    /**
     * Constructor
     * @param launch the Launch that shows the NBCatInstructionPanel
     * @param serverInfo the ServerInfo for the server selected in the Wizard 
     *   selection panel
     * @param wwWidth the width of the word wrap label in pixels
     */
    public NBCatInstructionPanel( Launch launch, ServerInfo serverInfo, 
                                                        int wwWidth )
    {
        this.launch = launch;
        this.wwWidth = wwWidth;
        this.serverInfo = serverInfo;
        setLayout(new GridBagLayout());
        // createTextPanel is called from this constructor, before the subclass constructor runs.
        // Subclass fields are therefore still at their defaults and can't be used in it.
        scrollPane = new JScrollPane(createTextPanel(), 
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        constrain(this, scrollPane, 1, 1, 
                        GridBagConstraints.NORTHWEST, 
                        new Insets(0, 0, 0, 0),
                        GridBagConstraints.BOTH,
                        1.0, 1.0);
    
    }
    
    /**
     * Implemented by extending class
     */

    public abstract CommonPanel createTextPanel();
    
    /**
     * A single constraints object is shared by every constrain call. This works because
     * setConstraints takes a copy, but it means the helpers are not safe to call from more than
     * one thread at once.
     */
    GridBagConstraints gbc = new GridBagConstraints();
    CommonPanel mainPanel;
    WordWrapLabel introLabel;
    
    /**
     * Convenience overloads fill in the missing values: weights default to 0.0 and padding to 0.
     */
    void constrain(Container cont, 
			Component comp,
			int gridx, 
			int gridy, 
			int anchor, 
			Insets insets,
			int fill)
    {
	constrain(cont, comp, gridx, gridy, anchor, insets, fill, 0.0, 0.0,
                                                                0, 0 );
    }

    void constrain(Container cont, 
			Component comp,
			int gridx, 
			int gridy, 
			int anchor, 
			Insets insets,
			int fill, 
                        int padx, 
                        int pady)

    {
	constrain(cont, comp, gridx, gridy, anchor, insets, fill, 0.0, 0.0, 
                                                                padx, pady);
    }

    void constrain(Container cont, 
			Component comp,
			int gridx, 
			int gridy, 
			int anchor, 
			Insets insets,
			int fill, 
                        double wx, 
                        double wy)
    {
        constrain(cont, comp, gridx, gridy, anchor, insets, fill, wx, wy, 0, 0);
    }

    /**
     * cont must use a GridBagLayout, or the cast below throws ClassCastException.
     */
    void constrain(Container cont, 
			Component comp,
			int gridx, 
			int gridy, 
			int anchor, 
			Insets insets,
			int fill,
                        double wx,
                        double wy, 
			int padx, 
                        int pady)
    {
	gbc.ipadx = padx;
	gbc.ipady = pady;
        gbc.weightx = wx;
        gbc.weighty = wy;
	gbc.gridx = gridx;
	gbc.gridy = gridy;
	gbc.anchor = anchor;
	gbc.insets = insets;
	gbc.fill = fill;
	
	((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
	cont.add(comp);
    }
    
    /**
     * Adds the ActionListener to the application button, if there is one
     * @param listener the ActionListener
     */
   
    public void addActionListener(ActionListener listener)
    {
        // Subclasses without an application button leave appButton null, so the listener is
        // ignored.
        if (appButton != null)
            appButton.addActionListener(listener);
    }

}
