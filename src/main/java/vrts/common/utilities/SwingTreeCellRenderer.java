/*
 * Renders tree cells with the default Swing look, then, for nodes whose user object is a
 * SwingTreeNode, replaces the icon with that node's expanded or collapsed image and greys the text
 * of dimmed nodes. useLargeImages picks which image size every later render asks for.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SwingTreeCellRenderer extends DefaultTreeCellRenderer
		implements CommonUIConstants {
   /**
    * Passed to the node's image getters on each render.
    */
   private boolean largeImages = false;

   public Component getTreeCellRendererComponent(JTree tree,
						 Object value,
						 boolean selected,
						 boolean expanded,
						 boolean leaf,
						 int row,
						 boolean hasFocus) {

      // The superclass sets text, colors and default icon first, so the changes below override
      // them.
      Component component = super.getTreeCellRendererComponent(tree,
							       value,
							       selected,
							       expanded, 
							       leaf,
							       row,
							       hasFocus);

      if (value instanceof DefaultMutableTreeNode) {
	Object userObject =
	  ((DefaultMutableTreeNode) value).getUserObject();
	if (userObject instanceof SwingTreeNode) {
	  Image image;
	  if (expanded)
	    image = ((SwingTreeNode) userObject).
	      getExpandedImage(largeImages);
	  else
	    image = ((SwingTreeNode) userObject).
	      getCollapsedImage(largeImages);
	  // With no image, the default icon and color stay, even for a dimmed node.
	  if (image != null) {
	    if (((SwingTreeNode) userObject).isDimmed())
	      setForeground(CommonUIConstants.DISABLED_TEXT_COLOR);	
	    setIcon(new ImageIcon(image));
	  }
	}
      }
	return component;
   }

   public void useLargeImages(boolean large) {
     largeImages = large;
   }

   public boolean largeImages() {
     return largeImages;
   }
   
 	/**
	 * Returns the preferred size of this component, with 2 extra pixels of height
	 * when the height is positive.
	 *
	 * @return a <code>Dimension</code> object specifying the size of this component
	 */
	public Dimension getPreferredSize() 
		{
		Dimension returnSize = super.getPreferredSize();
		
		// For example, a height of 16 becomes 18, while 0 stays 0.
		if ( returnSize.height > 0) {  
			returnSize.height += 2; }		
			
		return( returnSize ); }

		
		
   }
