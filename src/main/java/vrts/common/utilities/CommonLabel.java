package vrts.common.utilities;

import javax.swing.JLabel;

/**
 *  Label that accepts RIGHT or CENTER alignment and
 *  falls back to LEFT for any other value.
 */

public class CommonLabel extends JLabel
{
  public CommonLabel(String text, int alignment) {
    // LEFT, LEADING, TRAILING and any value other than RIGHT or CENTER all become LEFT.
    super(text,  
	  alignment == RIGHT ? RIGHT : (alignment == CENTER ? CENTER : LEFT) );
  }

  public CommonLabel(String text) {
    super(text);
  }
}
