package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
* A lightweight unobstrusive Component with options to show only an image (icon)
* or image & text.
*/
public class LightImageButton
   extends JComponent
{
   /**
    * Light tone available to the drawing code alongside m_clDarker.
    */
   private final static Color m_clBrighter = new Color(250, 250, 250);
   private final static Color m_clDarker = Color.darkGray;
   

   /**
   * Flag for <b>setEnabled( )</b>
   */
   boolean m_blEnable = true;
   
   /**
   * Flag to draw focus rectangle. Used when constructor
   *  LightImageButton( Applet applet, String image, String label,
   *                   int w, int h, int style) is called.
   *  Based on style.
   */
   boolean m_blDrawFocus = true;

   /**
   * Flag to draw 3D border. Used when constructor
   *  LightImageButton( Applet applet, String image, String label,
   *                   int w, int h, int style) is called.
   *  Based on style.
   */
   boolean m_blDraw3D = true;


   /**
   * MediaTracker created for this component.
   */
   private MediaTracker m_mtTracker;
   private int m_intStringWidth2 = -1;
   private int m_intStringHeight2 = -1;
   private int m_intLineHeight = -1;
   private int m_intFontDesc = -1;

   /**
   * True when mouse focus currently on this button
   */
   private boolean m_blFocus = false;

   /**
   * When true, the button will stay in the pushed position
   */
   private boolean m_blSticky = false;

   /**
   * When true, the image will be scaled to the size of the button, when false,
   *  the origingal size will be used.
   */
   private boolean m_blImageScale = true;
   
   /**
   * Sets how to display the text string:
   *               false, Draw strings only when mouse is over button.
   *               true, Always draw strings (like a label).
   */
   private boolean m_blAlwaysDrawString = false;
   
   /**
   * When true, we will use hints to improve image processing
   */
   private boolean m_blUseHints = false;

   /**
   * Tracks which image and string to display based on button state.
   */
   private int m_intState;

   /**
   * Local cumulative version of the m_intTextXJustify and m_intTextYJustify
   * constructor arguments.
   */
   private int m_intTextJustify;


   /**
   * An <B>OR</B>able int flags used to define the text location within the component
   * the Text string during construction.
   *
   * @see setJustification
   */
   public static final int TextXLeft = 0x1;
   /**
    * X flags use the low nibble and Y flags the next one, so one of each can be ORed together. For
    * example TextXLeft | TextYBottom = 0x41.
    */
   public static final int TextXCenter = 0x2;
   public static final int TextXRight = 0x4;
   public static final int TextYTop = 0x10;
   public static final int TextYCenter = 0x20;
   public static final int TextYBottom = 0x40;
   public static final int TextAllowForImage = 0x100;
   

   /**
   * Local cumulative version of m_intImageXJustify and m_intImageYJustify.
   * constructor arguments.
   */
   private int m_intImageJustify;

   /**
    * An <B>OR</B>able int flags used to define the image location within the component
   * the Text string during construction.
   *
   * @see setJustification
   */
   public static final int ImageXLeft = 0x1;
   /**
    * drawImage tests Left before Right and Top before Bottom, so Left or Top wins if both are set.
    * Center, or no bit on an axis, centers on that axis.
    */
   public static final int ImageXCenter = 0x2;
   public static final int ImageXRight = 0x4;
   public static final int ImageYTop = 0x10;
   public static final int ImageYCenter = 0x20;
   public static final int ImageYBottom = 0x40;

   /**
   * Show button disabled.
   */
   public static final int OIBDisable = 0x1;


   /**
   * Draw only an image: no border and no text shown.
   */
   public static final int OIBImageOnly = 0x2;

   /**
   * Always show the string like a label (if text passed in constructor)
   */
   public static final int OIBShowText = 0x4;

   /**
   * Don't return to the up postion ever. Must use <b>setState( )</b> to reset.
   */
   public static final int OIBSticky = 0x8;

   /**
   * Don't scale the image to fit inside the component
   */
   public static final int OIBNotScaled = 0x10;

   /**
   * Bolds the string
   */
   public static final int OIBBold = 0x20;


//=-----------------------------------------------------------------
// Our members data
//=-----------------------------------------------------------------
   Image m_imImage;
   Image m_imImageDisabled;
   String m_strImageString = "";
   String m_strButtonLabel = "";
   int m_intButtonWidth = 50;
   int m_intButtonHeight = 20;
   int m_intImageStart;
   int m_intImageEnd;
   int m_intImageWidth;
   int m_intImageHeight;

   /**
   * Flag indicates if makeReady( ) called and therefore button ands images ready
   * to display.
   */
   boolean m_blReady = false;

   private int m_intDrawStringJustification;
   private Color m_colStringColor = Color.darkGray;

   /**
   * Owner applet.
   */
   public Applet m_appApplet;


//-----------------------------------------------------------------
// public functions
//-----------------------------------------------------------------
   /**
   * Default constructor.
   */
   public LightImageButton()
    {
    }


   /**
   * Generate a 3D style button with text in the wanted location.
   *
   * @param aowner {@link Applet} hosting this button.
   * @param label String to be drawn for the button.
   * @param width width for the button.
   * @param height height for the button.
   * @param textJustify One of the text justification values listed in the class description
   * @see #setJustification(int, int)
   */
   public LightImageButton(Applet aowner, String label,
         int width, int height, int textJustify)
   {
      // Passing -1 keeps the image justification at its default 0, which drawImage treats as
      // centered.
      this(aowner, label, width, height);
      setJustification(textJustify, -1);
   }


   /**
   * Generate a 3D style button (with a label).
   */
   public  LightImageButton(Applet aowner, String label, int widthperimage,
                                        int h)
   {
      m_appApplet = aowner;
      // aowner must implement FontProvider. Anything else throws ClassCastException, and null
      // throws NullPointerException.
      setFont(((FontProvider)m_appApplet).getAppFont());
      m_strButtonLabel = label;
      m_intButtonWidth = widthperimage;
      m_intButtonHeight = h;
      setBackground(new Color(216, 216, 216));

      // Now do the prep work on the image
      my_init_X();
   }


   /*
   *  Constructor for an image and label button with the default style.
   */
   public LightImageButton(Applet aowner,
                             String image, String label,
                             int w, int h)
   {
      // Style 0 gives a scaled image, 3D border and focus, text only on hover, enabled and not
      // sticky.
      this(aowner, image, label, w, h, 0);
   }



   /**
   * Class constructor
   */
   public LightImageButton( Applet aowner,
                             String image, String label,
                             int w, int h, int style, int textJustify, int imageJustify)
   {
      // Style flags are applied first, then the justification overrides the defaults.
      this(aowner, image, label, w, h, style);
      setJustification(textJustify, imageJustify);
   }


   public LightImageButton( Applet aowner,
                             String image, String label,
                             int w, int h, int style)
   {
      m_appApplet = aowner;
      m_strImageString = image;
      m_strButtonLabel = label;
      m_intButtonWidth = w;
      m_intButtonHeight = h;

      // Style bits are tested independently and can be combined. For example OIBBold | OIBSticky =
      // 0x28.
      if( ( style & OIBBold ) == OIBBold )
      {
         setFont(((FontProvider)m_appApplet).getAppFontBold());
      }
      else
      {
         setFont(((FontProvider)m_appApplet).getAppFont());
      }


      // Image-only turns off the border and focus drawing.
      if( ( style & OIBImageOnly ) == OIBImageOnly )
      {
         m_blDraw3D = false;
         m_blDrawFocus = false;
      }

      if( ( style & OIBShowText ) == OIBShowText )
      {
         m_blAlwaysDrawString = true;
      }

      // we will scale unless specifically override in the style description
      //  at construction time.
      if( ( style & OIBNotScaled ) == OIBNotScaled )
      {
         m_blImageScale = false;
      }

      if( ( style & OIBSticky ) == OIBSticky )
      {
         m_blSticky = true;
      }

      // Now grab up our images that we will need
      my_init_X();

      // Disabling comes after my_init_X so m_imImage is already requested and a dissolved disabled
      // image can be derived from it.
      if( ( style & OIBDisable ) == OIBDisable )
      {
         setEnable(false, true);
      }


      // Image-only buttons end up disabled with the undissolved image as their disabled image, and
      // keep the inherited background.
      if( ( style & OIBImageOnly ) == OIBImageOnly )
      {
         setEnable(false, false);
      }
      else
         setBackground(new Color(216, 216, 216));

   }

   /**
   * Sets the justification values used to align text and/or image within the component.
   * @param textJustify position of the text, use -1 to change only the image location.
   * @param imageJustify position of the image, use -1 to change only the text location.
   */
   public void setJustification(int textJustify, int imageJustify)
   {
      // -1 leaves that value unchanged. 0 is stored and means no flags, which centers.
      if(textJustify != -1)   m_intTextJustify = textJustify;
      if(imageJustify != -1)  m_intImageJustify = imageJustify;
   }

   /**
   * initialize the button and load its image(s).
   */
   public void my_init_X()
   {
      // Let the component get the resources for the image
      m_mtTracker = new MediaTracker( this );

      debugPrint("my_init_X(): m_strImageString=" + m_strImageString + ")");
      try
      {
         // The image is requested only once. An empty string means no image, and a null string
         // throws, landing in the catch below.
         if(m_imImage == null && m_strImageString.length() > 0)
         {
            if(m_imImage == null)
            {
               m_imImage = Util.getImage( Util.getURL( m_strImageString) );
               // Ready is set as soon as the Image is obtained. The tracker is not used to wait
               // for the pixels.
               m_blReady = true;
            }
         }
      }
      catch(NullPointerException ex)
         {
            // Even after this failure the button is still sized and repainted below.
            ex.printStackTrace(Debug.out);
            debugPrint("my_init_X(): ERROR - null pointer");
         }

      // The component is placed at the origin with the constructor size. A layout manager may move
      // it later.
      setBounds(0, 0, m_intButtonWidth, m_intButtonHeight);
      repaint();
   }

   /**
   * Force the images to be ready to draw.
   */
   boolean makeReady( )
   {
      // makeReady always returns true, so setEnable never takes its early return.
      if( !m_blReady )
      {
         m_blReady = true;
      }

      return( true );
   }

   /**
   * enable or disable this component, adjusting the display
   * @param enable true to enable the control, false to disable the control.
   * @param dissolve when true, disabled image will be greater transparency, used
   * to differentiate images on greater color backgrounds.
   */
   public void setEnable(boolean enable, boolean dissolve)
   {
      // This is a no-op when the state is unchanged, so dissolve only matters on a real transition
      // to disabled.
      if( m_blEnable != enable )
      {
         m_blEnable = enable;

         if( !m_blEnable )
         {
            if( !makeReady( ) )
               return;

            // Check if this button has an associated disabled image
            if(m_imImageDisabled == null && m_imImage != null)
            {
               if(dissolve)
               {
                  m_imImageDisabled = DissolveFilter.createDisabledImage(m_imImage);
               }
               else
               {
                  m_imImageDisabled = m_imImage;
               }
            }
         }

         repaint();
      }
   }

   /**
   * Enable or disable the button
   * @param enable  true to enable the control, false to disable the control.
   *
   */
   public void setEnable(boolean enable)
   {
      setEnable(enable, true);  // call the real setEnable for this class
   }


   /*
   * Make 3D beveled border or not, use with an empty lable to make image-only button
   */
   public void pictureOnly()
   {
      m_blDraw3D = false;
      m_blDrawFocus = false;
      setEnable(false, false);
   }

   /**
   * Sets the button stickiness: true means the button stays down when mouse release.
   * @param sticky sticky button when true.
   */
   public void setSticky(boolean sticky)
   {
      m_blSticky = sticky;
   }

   /**
   * Turn on and off image scaling, <b> m_blImageScale==true </b> allows any size image to be
   *  used, m_blImageScale==false may cause image to be cropped.
   */
   public void setScale(boolean scale)
   {
      if( m_blImageScale != scale )
      {
         m_blImageScale = scale;

         repaint();
      }
   }

   /**
    * The color is compared by reference, so an equal but distinct Color still triggers a repaint.
    */
   public void setDrawString(boolean flag, Color color)
   {
      if( ( ( m_blAlwaysDrawString != flag ) || ( color != m_colStringColor ) ) )
      {
         m_blAlwaysDrawString = flag;
         m_colStringColor = color;

         repaint();
      }
   }


   /*
   * This routine sets whether the button is considered off(0) or on(1)
   */
   public void setState( int state )
   {
      // Any int is accepted. drawImage uses it as a pixel offset, so state 1 shifts the image 1 px
      // right and down to look pressed.
      if( m_intState != state )
      {
         m_intState = state;
         repaint();
      }
   }

   /*
   * This routine return what state the button is considered on when
   *  image changes are made.
   */
   public int getState( )
   {
      return m_intState;
   }



   /**
   * Updates the text in the LightImageButton
   */
   public void setText( String text )
   {
      m_strButtonLabel = text;
      repaint( );
   }

   /**
   * Get the text associated with the LightImageButton
   */
   public String getText( )
   {
      return( m_strButtonLabel );
   }

   public String toString( )
   {
      return( m_strButtonLabel );
   }


   /**
   * set button enabled, LightImageButton compliant
   * @param flag  true to enable the control, false to disable the control.
   *
   */
   public void setEnabled(boolean flag)
   {
      // Unlike setEnable, this never builds a disabled image. If none exists, nothing is drawn
      // while disabled.
      m_blEnable = flag;
      repaint();
   }


   /**
   * Draws the normal or the disabled image of the button
   */
   void drawImage(Graphics g, boolean useNormal, Rectangle bounds)
   {
      // With useNormal false and no disabled image, nothing is drawn.
      Image image = (useNormal) ? m_imImage : m_imImageDisabled;
      
      if(image == null) return;

      if(m_blImageScale)
      {
         // The image is scaled into the bounds inset by 3 px. For a 50x20 button in state 0 it is
         // drawn at (3,3) with size 44x14; in state 1 at (4,4) with size 45x15.
         g.drawImage( image, 3+m_intState, 3+m_intState,
                     bounds.width-6+m_intState, bounds.height-6+m_intState, this );


        }
        else
        {
           // do not scale the image, instead use the justification flags where available

               int xoffset = (bounds.width  - this.m_intImageWidth) / 2;
               // A 50 px wide button with a 32 px image gives an xoffset of 9. If the image is
               // larger than the button, the offset goes negative and the image is cropped on both
               // sides.
               int yoffset = (bounds.height - this.m_intImageHeight) / 2;
              
              // Right and bottom offsets keep a 3 px and 4 px margin respectively.
              if(m_intImageJustify > 0)
              {
                 if( (m_intImageJustify & ImageXLeft) == ImageXLeft)
                    xoffset = 3;
                 else if( (m_intImageJustify & ImageXRight) == ImageXRight)
                     xoffset = (bounds.width - this.m_intImageWidth ) - 3;
                    // center, and unknown causes centering on X

                 if( (m_intImageJustify & ImageYTop) == ImageYTop)
                    yoffset = 4;
                 else if( (m_intImageJustify & ImageYBottom) == ImageYBottom)
                     yoffset = (bounds.height - this.m_intImageHeight) - 4;
                    // center, and unknown causes centering on Y
                    
              }

         g.drawImage( image, xoffset+m_intState, yoffset+m_intState, this );
       }
   }


   /**
   * Redraw the component
   */
   public synchronized void paint(Graphics g)
   {
      g.setPaintMode( );

      Rectangle bounds = this.getBounds();

      if(m_blDraw3D)
      {
         // Raised border when up (state 0), sunken when pressed.
         g.setColor(getBackground());
         g.fillRect(0, 0, bounds.width, bounds.height);
         g.setColor((m_intState == 0) ? m_clBrighter : m_clDarker);
         g.drawLine(0, 0, bounds.width - 1, 0);
         g.drawLine(0, 0, 0, bounds.height - 1);
         g.setColor((m_intState == 0) ? m_clDarker : m_clBrighter);
         g.drawLine(bounds.width - 1, 0, bounds.width - 1, bounds.height - 1);
         g.drawLine(0, bounds.height - 1, bounds.width - 1, bounds.height - 1);
      }

      if(m_imImage != null)
      {
         // The size is read lazily. getWidth returns -1 until the image is loaded, so this is
         // retried on each paint until known.
         if(m_intImageWidth < 1)
         {
            m_intImageWidth = m_imImage.getWidth(this);
            m_intImageHeight = m_imImage.getHeight(this);

            m_intImageStart = 0;
            m_intImageEnd = m_intImageWidth;
         }

         // Drawing is skipped until the image width is known, which avoids using the -1
         // placeholder sizes.
         if(m_intImageWidth > 0)
         {
            drawImage(g, m_blEnable, bounds);
         }
      }

      if(m_strButtonLabel != null && m_strButtonLabel.length() > 0
         && (m_blAlwaysDrawString || m_imImage == null))
      {
         g.setFont(getFont());
         FontMetrics fm = g.getFontMetrics();
         int sw = fm.stringWidth(m_strButtonLabel);
         int x = (bounds.width - sw) / 2;
         int y = (bounds.height + fm.getAscent() - fm.getDescent()) / 2;

         if( (m_intTextJustify & TextXLeft) == TextXLeft)
            x = 3;
         else if( (m_intTextJustify & TextXRight) == TextXRight)
            x = bounds.width - sw - 3;

         if( (m_intTextJustify & TextYTop) == TextYTop)
            y = 4 + fm.getAscent();
         else if( (m_intTextJustify & TextYBottom) == TextYBottom)
            y = bounds.height - fm.getDescent() - 4;

         g.setColor(m_colStringColor);
         g.drawString(m_strButtonLabel, x + m_intState, y + m_intState);
      }
   }


   /**
   * Prints debug message if the right flag is set
   *
   * @param str Message string to print
   */
   public void debugPrint(String str)
   {
      // 512 is the debug flag this class prints under.
      Debug.println(512, "LightImageButton-> " + str);
   }
}
