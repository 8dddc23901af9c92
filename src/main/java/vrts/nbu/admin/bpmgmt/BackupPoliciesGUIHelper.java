/*
 * Static helpers that add a component to a container using GridBagLayout, copying the given values
 * into a new GridBagConstraints. Shorter overloads fill in defaults and call the full one.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class BackupPoliciesGUIHelper extends BackupPolicyObject {

  /**
   * The container's layout must be a GridBagLayout, or the cast throws ClassCastException.
   */
  static void addTo(Container c, Component comp,
		    int gridx, int gridy,
		    int gridwidth, int gridheight,
		    double weightx, double weighty,
		    int anchor, int fill, Insets insets, int ipadx, int ipady)
  {
    GridBagConstraints constraints = new GridBagConstraints();
    // Initialize the constraints
    constraints.gridx = gridx;
    constraints.gridy = gridy;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.insets = insets;
    constraints.ipadx = ipadx;
    constraints.ipady = ipady;
    // Set constraints, add Component
    GridBagLayout layout = (GridBagLayout) c.getLayout();
    layout.setConstraints(comp, constraints);
    c.add(comp);
  }

  static void addTo(Container c, Component comp,
		    int gridx, int gridy,
		    int gridwidth, int gridheight,
		    double weightx, double weighty,
		    int anchor, int fill, Insets insets, int ipadx)
  {
    // ipady defaults to 0.
    addTo(c, comp, gridx, gridy, gridwidth, gridheight, weightx, weighty,
	  anchor, fill, insets, ipadx, 0);
  }

  static void addTo(Container c, Component comp,
		    int gridx, int gridy, Insets insets)
  {
    // fill defaults to GridBagConstraints.HORIZONTAL.
    addTo(c, comp, gridx, gridy, GridBagConstraints.HORIZONTAL, insets);
  }

  static void addTo(Container c, Component comp,
		    int gridx, int gridy, int fill, Insets insets)
  {
    addTo(c, comp, gridx, gridy, fill, insets, 0);
  }

  static void addTo(Container c, Component comp,
		    int gridx, int gridy, int fill, Insets insets, int ipadx)
  {
    // The cell is one column by one row, with weight 1.0 both ways, anchored NORTHWEST.
    addTo(c, comp, gridx, gridy, 1, 1, 1., 1.,
	  GridBagConstraints.NORTHWEST, fill, insets, ipadx);
  }
  
}
