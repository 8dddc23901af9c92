package vrts.nbu.admin.amtr;

import java.awt.Dimension;
import java.awt.TextArea;

/*
 * This class acts as a surrogate for the TextArea class.  The reason for doing so
 * is to override the getMinimumSize method of the TextArea Class.
 * This is so that when using the AmtrGridBagLayout you are guaranteed each component
 * will try not changing size each time its frame is resized.
 */

class MyTextArea extends TextArea
{
//Surrogate overloaded method for TextArea
  public Dimension getMinimumSize()
  {
    // Result discarded; 1x1 keeps the text area from forcing layout sizes.
    super.getMinimumSize();
    return(new Dimension(1,1));
  }
}
