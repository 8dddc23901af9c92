package vrts.nbu.admin.amtr;

import java.awt.Dimension;
import java.awt.Label;

/*
 * This class acts as a surrogate for the Label class.  The reason for doing so
 * is to override the getMinimumSize method of the Label Class.
 * This is so that when using the AmtrGridBagLayout you are guaranteed each component
 * will try not changing size each time its frame is resized.
 */

class MyLabel extends Label
{
//Constructor calls the Label parent.
  MyLabel(String stringName)
  {
    super(stringName);
  }
  MyLabel()
  {
    this(null);
  }
//Surrogate overloaded method for Label
  public Dimension getMinimumSize()
  {
    // The parent's size is computed but thrown away; reporting 1x1 lets the layout shrink the
    // label freely.
    super.getMinimumSize();
    return(new Dimension(1,1));
  }
}
