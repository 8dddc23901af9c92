package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

/**
 * WordWrapButton isn't really a button, per se; it's a Panel that contains a
 * WordWrapLabel that is listening for mouse events.  When the panel detects an
 * enabled click or "button press", it notifies its action listeners.
 * When the button has an image, the click and mouse listeners are also hooked
 * onto the image, since mouse events over the image are not forwarded to the
 * panel.
 *
 * The WordWrapButton also supports 3 different border visibilities, each set
 * by a constant:
 *    - BORDER_ALWAYS
 *    - BORDER_MOUSEOVER
 *    - BORDER_NEVER
 * The methods setBorderVisibility()/getBorderVisibility() can be used to retrieve
 * or modify the mode.
 */
public class WordWrapButton extends WordWrapPanel
{
  public final static int BORDER_MOUSEOVER = 0; // border appears/disappears under mouse pointer
  public final static int BORDER_ALWAYS = 1; // border is always visible
  public final static int BORDER_NEVER = 2; // border is never visible
  public final static int BORDER_DEFAULT_VISIBILITY = BORDER_ALWAYS;

  private int borderVisibility = BORDER_DEFAULT_VISIBILITY;
  private boolean borderIsDrawn = false;

  private int borderStyle;
  private boolean enabled = true;

  private String actionCommand = "";
  private ActionListener actionListeners;

  // mouse listener references
  private MouseClickListener mouseClickListener = new MouseClickListener(this);
  private MouseMotionListener mouseMotionListener = new MouseMotionListener(this);

  private int originalVisibility = borderVisibility;
  private boolean mouseOverImage = false;

  static final private int DEBUG_HIGH = 64;
  static final private int DEBUG_MED = 32;


  // ================================ constructors ================================

    /*=============================================================================
    Method:      WordWrapButton (constructor)
    Description: Create a word wrap including an image container called
                 "image", which is a WordWrapLabel.
    Parameters:  img = url to an image (jpeg or gif), or null for no image
                 _actionCommand = command associated with this object
                 str = text label to display, possibly wrapped; can be null
                 _labelAlignment = may be one of LEFT or RIGHT; default is LEFT
                 _imageGap = number of pixels from edge of panel to start image
                             ignored when img is null; cannot be negative
                 borderStyle = one of RAISED_BORDER, LOWERED_BORDER, FLAT_BORDER,     
                                  NO_BORDER
                 widthTiled = whether the label itself is limited to the width of the
                              container (defines layout of label itself)
                 _borderVisibility = specifies when the border is visible; one of
                                         -BORDER_ALWAYS
                                         -BORDER_MOUSEOVER
                                         -BORDER_NEVER
                 _margin = instances of the Insets class, specifying minimum margin
                           sizes for the left, top, right, and bottom edges (int
                           variables left, top, right, and bottom); may be null.
    Returns:     Object reference of the just-created WordWrapButton
    =============================================================================*/
  public WordWrapButton(URL img, String _actionCommand, String str,
                        int _labelAlignment, int _imageGap, int borderStyle,
                        boolean widthTiled, int _borderVisibility, Insets _margin,
                        int widthToHeightRatio)
  {
    // The superclass receives the raw borderStyle, and then setBorderStyle() stores it here and
    // recomputes the empty-border insets. Because borderVisibility still holds its default at that
    // point, the mouseover hiding in setBorderStyle() does not yet apply.
    super(img, _actionCommand, str, _labelAlignment, _imageGap, borderStyle,
          widthTiled, _margin, widthToHeightRatio);

    setBorderStyle(borderStyle);
    
    // When _borderVisibility is BORDER_MOUSEOVER, this call also attaches the motion listener to
    // the panel and the image. When it equals the default, BORDER_ALWAYS, setBorderVisibility()
    // returns early and no border update is made here.
    setBorderVisibility(_borderVisibility);
    // The requested mode is recorded even though nothing in this class reads originalVisibility
    // afterwards.
    originalVisibility = _borderVisibility;
    addMouseListener(mouseClickListener);  // for processing "button presses"
    // we have to hook the mouse listener directly onto the image when the
    // button has one, because the image is directly on top of the panel and
    // mouse events will not be forwarded to the panel
    if(image != null)
    {
      // The click listener is added to the image as well, because clicks over the image do not
      // reach the panel.
      image.addMouseListener(mouseClickListener);  
      // also need mouse motion listener (added/removed in setBorderVisibility)
    }
    // A null command leaves the field as "", so action events never carry a null command from
    // construction.
    if (_actionCommand != null) actionCommand = _actionCommand;
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String _actionCommand, String str,
                        int _labelAlignment, int _imageGap, int borderStyle,
                        boolean widthTiled, int _borderVisibility, Insets _margin)
  {
    // The width-to-height ratio defaults to 6 when the label alignment is 0, and to 4 for any
    // other alignment.
    this(img, _actionCommand, str, _labelAlignment, _imageGap,
         borderStyle, widthTiled, _borderVisibility, _margin,
         (_labelAlignment == 0) ? 6 : 4);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String _actionCommand, String str,
                        int _labelAlignment, int _imageGap, int borderStyle,
                        boolean widthTiled, int _borderVisibility)
  {
    this(img, _actionCommand, str, _labelAlignment, _imageGap,
         borderStyle, widthTiled, _borderVisibility, null);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String _actionCommand, String str,
                        int _labelAlignment, int _imageGap, int borderStyle,
                        boolean widthTiled)
  {
    this(img, _actionCommand, str, _labelAlignment, _imageGap,
         borderStyle, widthTiled, BORDER_DEFAULT_VISIBILITY);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String str, int _labelAlignment,
                        int borderStyle, int _borderVisibility)
  {
    this(img, null, str, _labelAlignment, 0,
         borderStyle, false, _borderVisibility);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String str, int _labelAlignment, int borderStyle)
  {
    this(img, null, str, _labelAlignment, 0, borderStyle, false,
         BORDER_DEFAULT_VISIBILITY);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String _actionCommand, int borderStyle, boolean widthTiled,
                        int _borderVisibility)
  {
    this(img, _actionCommand, null, 0, 0, borderStyle, widthTiled, _borderVisibility);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String _actionCommand, int borderStyle, boolean widthTiled)
  {
    this(img, _actionCommand, null, 0, 0, borderStyle, widthTiled, BORDER_DEFAULT_VISIBILITY);
  }

  //============================= constructor ===============================//
  public WordWrapButton(String _actionCommand, String str, int _labelAlignment,
                        int borderStyle, boolean widthTiled, int _borderVisibility)
  {
    this(null, _actionCommand, str, _labelAlignment, 0, borderStyle,
         widthTiled, _borderVisibility);
  }

  //============================= constructor ===============================//
  public WordWrapButton(String _actionCommand, String str, int _labelAlignment,
                        int borderStyle, boolean widthTiled)
  {
    this(null, _actionCommand, str, _labelAlignment, 0, borderStyle,
         widthTiled, BORDER_DEFAULT_VISIBILITY);
  }

  //============================= constructor ===============================//
  public WordWrapButton(URL img, String _actionCommand, String str)
  {
    // 4 is passed as the raw border style, with the label alignment and image gap both set to 0.
    this(img, _actionCommand, str, 0, 0,
         4, true, BORDER_DEFAULT_VISIBILITY, null);
  }

  // ================================ setBorderVisibility ======================= //
  public void setBorderVisibility(int _borderVisibility)
  {
    // Setting the same mode twice returns early, so mouse listeners are never added twice by
    // repeated calls.
    if (_borderVisibility == borderVisibility) return;
           
    int lastVisibility = borderVisibility;
    borderVisibility = _borderVisibility;
    // first hide the border when the new visibility isn't BORDER_ALWAYS
    if (borderVisibility != BORDER_ALWAYS)
    {
      // Every mode except BORDER_ALWAYS starts with the border hidden. In mouseover mode the
      // border then reappears only on mouseEntered.
      hideBorder();
    }
    else // borderVisibility == BORDER_ALWAYS
    {
      showBorder();
    }
    if (borderVisibility == BORDER_MOUSEOVER)  // new visibility is mouse sensitive
    {
      // if we're switching to the mouseover mode, then make sure we're
      // listening for mouse events
      addMouseListener(mouseMotionListener);  // mouseEntered and mouseExited
      // The motion listener is added to the image as well, because enter and exit events over the
      // image do not reach the panel.
      if(image != null)  image.addMouseListener(mouseMotionListener);
    }
    else if (lastVisibility == BORDER_MOUSEOVER) // lastVisibility is mouse sensitive
    {
        // no longer mouseover, so stop listening to the mouse
        removeMouseListener(mouseMotionListener);
        if(image != null)  image.removeMouseListener(mouseMotionListener);
    }

  }

  public int getBorderVisibility()
  {
    return borderVisibility;
  }

  //============================= setBorderStyle ===============================//
  public void setBorderStyle(int newBorderStyle)
  {
    borderStyle = newBorderStyle;
    super.setBorderStyle(borderStyle);
    // The empty-border insets are recomputed from the new style, presumably so a hidden border
    // takes the same space as a drawn one.
    setEmptyBorderInsets(getCurrentBorderInsets());
    if (borderVisibility == BORDER_MOUSEOVER)
    {
      // Changing the style may redraw the border, so mouseover mode hides it again until the
      // pointer enters.
      hideBorder();
    }
  }

  //============================= setEnabled ==============================//
  public void setEnabled(boolean _enabled)
  {
    super.setEnabled(_enabled);
    enabled = _enabled;
    // a disabled mouse-sensitive button keeps its border hidden
    if (!enabled && borderVisibility == BORDER_MOUSEOVER)
    {
      hideBorder();
      borderIsDrawn = false;
    }
  }

  //==================================== getActionCommand ====================================
  public String getActionCommand()
  {
      return actionCommand;
  }
  
  //==================================== setActionCommand ====================================
  public void setActionCommand(String _actionCommand)
  {
      actionCommand = _actionCommand;
  }

  // ================================ notifyActionListeners =========================== //
  private void notifyActionListeners()
  {
    ActionEvent action = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                         actionCommand);
    // With no listeners registered, a click creates the event and then drops it.
    if (actionListeners != null) actionListeners.actionPerformed(action);
  }
  // ================================ addActionListener =============================== //
  public void addActionListener(ActionListener listener)
  {
    if(Debug.doDebug(DEBUG_HIGH))
      debugPrintln(DEBUG_HIGH, "addActionListener(): adding "+listener);
    // AWTEventMulticaster.add returns the other argument when one is null, so the first listener
    // is stored directly and a null listener changes nothing.
    actionListeners = AWTEventMulticaster.add(actionListeners, listener);
  }

  // ================================ removeActionListener ============================= //
  public void removeActionListener(ActionListener listener)
  {
    if(Debug.doDebug(DEBUG_HIGH))
      debugPrintln(DEBUG_HIGH, "removeActionListener(): removing "+listener);
    actionListeners = AWTEventMulticaster.remove(actionListeners, listener);
  }


  //=============================================================================
  /**
   *  Basic implementation of paramString.  Extending classes may wish to override
   *  this method to supply some more meaningful information for their 
   *  implementation of the paramString method.
   */
  protected String paramString()
  {
    String s = super.paramString();
    s += ",border visibility=";
    switch(borderVisibility)
    {
    case BORDER_MOUSEOVER:
      s += "BORDER_MOUSEOVER";
      break;
    case BORDER_ALWAYS:
      s += "BORDER_ALWAYS";
      break;
    case BORDER_NEVER:
      s += "BORDER_NEVER";
      break;
    default:
      s += "invalid border visibility";
    }
    return s;
  }

  //=============================================================================
  /**
   *  Nested class defining a MouseAdapter that turns clicks into action events.
   */
  static class MouseClickListener
               extends MouseAdapter
  {
    private WordWrapButton owner;

    // ================================ mouseClicked ============================== //
    public void mouseClicked(MouseEvent evt)
    {
      // Disabled buttons swallow clicks, because the owner's enabled flag is checked at click
      // time.
      if(owner.enabled)  // silly to perform with a disabled button
        owner.notifyActionListeners();
    }


    //=============================================================================
    /**
     *  This constructor associates this listener with its button.
     */
    MouseClickListener(WordWrapButton _owner)
    {
      super();
      owner = _owner;
    }

  }

  //=============================================================================
  /**
   *  Nested class defining a MouseAdapter for this Button.
   *  Specifically, this class defines a mechanism for hiding and showing the border
   *  of the button
   */
  static class MouseMotionListener extends MouseAdapter
  {
    private WordWrapButton owner;

    // ================================ mouseEntered ================================= //
    public void mouseEntered(MouseEvent evt)
    {
      // Enter and exit events also fire when the pointer crosses between the panel and the image.
      // The image bounds test, together with mouseOverImage, avoids drawing the border twice,
      // since redrawing it over itself darkens the shadows.
      if (mouseEnteredImage(evt)) // include mouse over image
      {
        owner.mouseOverImage = true;
        // border already drawn: don't stack drawings (shadows go from OK to etched!)
        if (owner.borderIsDrawn) return; 
      }
      else if (owner.mouseOverImage)
      {
        owner.mouseOverImage = false;
        // border already drawn: don't stack drawings (shadows go from OK to etched!)
        if (owner.borderIsDrawn) return; 
      }
      // only bother showing the border if the button is enabled
      if (owner.enabled)
      {
        // The border is drawn only when the button is enabled, and borderIsDrawn records that it
        // is now on screen.
        owner.showBorder();
        owner.borderIsDrawn = true;
      }
      
    }

    // ================================ mouseExited ================================== //
    public void mouseExited(MouseEvent evt)
    {
      // An exit whose point lies inside the image bounds means the pointer moved onto the image,
      // so the border is kept.
      if(mouseEnteredImage(evt))
      {
        owner.mouseOverImage = true;
        return; 
      }
      owner.hideBorder();
      owner.borderIsDrawn = false;
    }
    
    // returns true if the mouse pointer is within the image
    private boolean mouseEnteredImage(MouseEvent evt)
    {
      if(owner.image != null)
      {
        // getBounds() is in the parent's coordinates while evt.getPoint() is relative to the
        // component that fired the event, so this test is exact only when those two coordinate
        // systems line up.
        if(owner.image.getBounds().contains(evt.getPoint()))
          return true;
      }
      return false;
    }

    //=============================================================================
    /**
     *  This constructor associates this listener with its button.
     */
    MouseMotionListener(WordWrapButton _owner)
    {
      super();
      owner = _owner;
    }

  }

}
