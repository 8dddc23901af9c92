/*
 * AppStub starts an admin application as an applet and hands it a live server connection. init
 * reads two system properties: the class name of an AbstractAppInitializer and the path of a
 * serialized Launch. It instantiates the initializer, opens persistence for it and calls its
 * no-argument doInitialize. It then logs on again with the saved login and stores the new request
 * in m_SR. Finally it runs the initializer's second doInitialize and its doShowApp. The font
 * getters read from the same lazily deserialized Launch and fall back to fixed defaults when it
 * cannot be read.
 */
package vrts.nbu.admin;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JApplet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PersistenceService;
import vrts.nbu.MOM;

public class AppStub extends Launch
{
   /**
    * Public and not final, so other code can change the level that every trace line in this class
    * uses.
    */
   public static int DEBUG_LEVEL = 134217728;
   /**
    * Set only in init; getLaunch builds a File from it, so calling getLaunch before init passes
    * null to the File constructor, which throws NullPointerException.
    */
   String serializedName;
   /**
    * Cached once deserialization succeeds; while it is null, each getLaunch call tries the file
    * again.
    */
   Launch launch;

   /**
    * called when Java applet is first loaded to prepare the applet for
    * execution
    */
   public void init ()
   {
      // The finally block prints the startup marker on every exit path, including the early return
      // after a failed logon and the swallowed reflection exceptions.
      try
      {
         //we need to tell our applet handler to return us as the
         //current applet object!
         AppContext.setApplet (this);
         CommonUIFactory.setUIDefaults ();

         setDebugOptions ();
         String appClassName = System.getProperty ("vrts.nbu.admin.LAUNCH_APP_NAME");
         serializedName = System.getProperty ("vrts.nbu.admin.LAUNCH_SERIAL_NAME");
         Debug.println (this, DEBUG_LEVEL, "init(): appClassName = " + appClassName);

         // A missing or empty class name skips all setup, so only the startup marker is printed.
         if ((appClassName != null) &&
             (appClassName.length () > 0))
         {
            try
            {
               Object obj = Class.forName (appClassName).newInstance ();

               // An object of any other type is dropped without a message.
               if (obj instanceof AbstractAppInitializer)
               {
                  AbstractAppInitializer initializer = (AbstractAppInitializer) obj;
                  // Opened before any initializer call; destroy closes it.
                  PersistenceService.open (initializer);
                  Debug.println (this, DEBUG_LEVEL, "init(): calling doInitialize()");
                  initializer.doInitialize ();
                  // The login comes from the serialized Launch file; if that file is missing or
                  // unreadable, getLaunch returns null and this call throws
                  // NullPointerException.
                  ServerRequest request = connectToServer ();
                  if (request == null)
                  {
                     // The initializer has already run its first doInitialize, but no app is
                     // shown.
                     return;
                  }
                  // The app reads its user, host and connection from this stub.
                  m_SR = request;
                  // the app windows' titles name the server, as Launch sets it after its login
                  LaunchApp.setServerName (request.getHost ());
                  Debug.println (this, DEBUG_LEVEL, "init(): got server request " + request);
                  MOM.init (request);
                  setNBUBannerProperty ();
                  Debug.println (this, DEBUG_LEVEL, "init(): calling doInitialize(Launch, ServerRequest)");
                  initializer.doInitialize (this, request);
                  Debug.println (this, DEBUG_LEVEL, "init(): calling doShowApp");
                  initializer.doShowApp (this, request);
               }
            }
            catch (ClassNotFoundException exception)
            {
            }
            catch (IllegalAccessException exception)
            {
            }
            catch (InstantiationException exception)
            {
            }
         }
      }
      finally
      {
         //startup marker written to standard output
         System.out.println ("%$!StArTeD&*)");
         // Flushed so that a process reading standard output sees the marker at once rather than
         // when the buffer fills.
         System.out.flush ();
      }
   }
   public void destroy ()
   {
      PersistenceService.close ();
   }
   Launch getLaunch ()
   {
      if (launch == null)
      {
         File serialFile = new File (serializedName);

         try
         {
            // A missing or unreadable file leaves launch null without any message.
            if (serialFile.exists () && serialFile.canRead ())
            {
               Debug.println (this, DEBUG_LEVEL, "getLaunch(): saveLaunch exists and is readable");
               FileInputStream is = new FileInputStream (serialFile);
               ObjectInputStream inputStream = new ObjectInputStream (is);
               try
               {
                  launch = (Launch) inputStream.readObject ();
                  Debug.println (this, DEBUG_LEVEL, "getLaunch(): launch = " + launch);
               }
               catch (ClassNotFoundException e)
               {
                  // On this error launch stays null, and the streams are still closed below.
                  System.out.println ("getLaunch(): class not found in object input stream: " + e);
               }

               inputStream.close ();
               is.close ();
            }
         }
         catch (IOException e)
         {
            System.out.println ("getLaunch(): IOException " + e);
         }
      }
      return launch;
   }

   /**
    * logs on afresh with the user, password, host and port of the saved login: the
    * saved connection has no socket and no thread in this VM
    */
   ServerRequest connectToServer ()
   {
      Debug.println (this, DEBUG_LEVEL, "connectToServer() called");
      ServerRequest saved = getLaunch ().getServerRequest ();
      // A new request is built from the saved user, password, host, port and options, with this
      // stub as its applet.
      ServerRequest request = new ServerRequest (this, saved.getUser (), saved.getPassword (),
                                                 saved.getHost (), saved.getMSPort (),
                                                 saved.getOptions ());
      try
      {
         request.Logon ("auth.conf");
      }
      catch (ServerException e)
      {
         System.out.println ("connectToServer(): " + e);
         // Null tells init that logon failed, and init stops before showing any window.
         return null;
      }
      return request;
   }
   public JApplet getApplet ()
   {
      return this;
   }

   public Font getAppFont ()
   {
      Font font = null;
      Launch launch = getLaunch ();

      if (launch != null)
      {
         font = launch.getAppFont ();
      }
      return font;
   }

   public int getAppFontSize ()
   {
      // 10, 14 and -4 below are the fallbacks returned when no saved Launch can be read; the Font
      // and face getters return null in that case.
      int fontsize = 10;
      Launch launch = getLaunch ();

      if (launch != null)
      {
         fontsize = launch.getAppFontSize ();
      }
      return fontsize;
   }

   public int getAppFontHeight ()
   {
      int fontheight = 14;
      Launch launch = getLaunch ();
      if (launch != null)
      {
         fontheight = launch.getAppFontHeight ();
      }
      return fontheight;
   }

   public int getAppFontDescend ()
   {
      int fontdescend = -4;
      Launch launch = getLaunch ();
      if (launch != null)
      {
         fontdescend = launch.getAppFontDescend ();
      }
      return fontdescend;
   }

   public Font getAppFontBold ()
   {
      Font boldfont = null;
      Launch launch = getLaunch ();
      if (launch != null)
      {
         boldfont = launch.getAppFontBold ();
      }
      return boldfont;
   }

   public String getAppFontFace ()
   {
      String face = null;
      Launch launch = getLaunch ();
      if (launch != null)
      {
         face = launch.getAppFontFace ();
      }
      return face;
   }
}
