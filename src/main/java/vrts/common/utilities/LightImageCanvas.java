/*
 * Shows a single image in a panel. The constructor waits for the image through Util.waitForImage,
 * then sizes the panel to the image plus three pixels each way.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
* A panel that draws an image.
*/
public class LightImageCanvas extends CommonPanel
{
   private Image image;

   public LightImageCanvas(Image img, Component parentComponent)
   {
      Util.waitForImage(img, parentComponent);
      image = img;
      this.setSize(image.getWidth(this)  + 3, image.getHeight(this)  + 3);
   }
   
   public Dimension getPreferredSize()
   {
      if(image != null)
         return(new Dimension(image.getWidth(this), image.getHeight(this)));
      else
         return(new Dimension(0,0));
   }
   
   /**
    * Recomputes the size from the image on every call instead of using the stored bounds. A null
    * image would fail here, unlike getPreferredSize, which leaves out the three-pixel margin.
    */
   public Dimension getSize()
   {
      return(new Dimension(image.getWidth(this)  + 3, image.getHeight(this)  + 3));
   }


   /**
   * Redraw the component
   */
   public void paint(Graphics g)
   {
      getSize();
      g.drawImage(image, 0, 0, this);
   }


   /**
    * Goes straight to paint, skipping any background clearing the inherited update would do.
    */
   public void update(Graphics g)
   {
      paint(g);
   }
}
