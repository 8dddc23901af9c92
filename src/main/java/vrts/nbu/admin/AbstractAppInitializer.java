package vrts.nbu.admin;

import java.awt.Frame;
import java.awt.Toolkit;

import vrts.common.server.ServerRequest;

/**
 * base <code>AppInitializer</code> that handles requests to display or hide the main
 * applications UI
 */
public abstract class AbstractAppInitializer extends AbstractInitializer
{
   /**
    * called after creating the <code>AbstractAppInitializer</code> instance and
    * after calling <code>doInitialize</code> before showing the inital user
    * interface
    * @param launch the <code>Launch</code> object that has been populated with project
    * and other information.
    * @param serverRequest the <code>ServerRequest</code> connected to the appropriate
    * local or remote host.
    */
   protected void doShowApp (Launch launch, ServerRequest serverRequest)
   {
      // Blocks until the initialization work started earlier has finished, so the application
      // window is never created before initialization is complete.
      initPlusWorker.get ();
      showApp (launch, serverRequest);
   }
   
   /**
    * display or redisplay the applications user interface
    * @param launch the <code>Launch</code> object information
    * @param serverRequest the <code>ServerRequest</code> for the host
    */
   public void showApp (Launch launch,
                        ServerRequest serverRequest)
   {
      if (canShowApp ())
      {
         // setBusy returns the previous flag, so only a caller that finds the flag clear goes on;
         // a second request arriving meanwhile is dropped, not queued.
         if (!setBusy (true))
         {
            // The window is created once and reused; later calls only bring the existing window
            // forward.
            if (app == null)
            {
               app = createLaunchApp (launch, serverRequest);
               if (app != null)
                  app.setAppInitializer (this);
            }
            else
            {
               app.show ();
            }
            // The flag is cleared only on normal return; an exception from createLaunchApp or show
            // leaves it set and every later showApp call does nothing.
            setBusy (false);
         }
      }
      else
      {
         try
         {
            // The beep is only feedback that the request was refused; any failure to beep is
            // swallowed so showApp never throws here.
            Toolkit.getDefaultToolkit ().beep ();
         }
         catch (Exception e)
         {
         }
         catch (Error er)
         {
         }
      }
   }

   /**
    * determine if the <code>showApp</code> call is allowed
    * @return the <code>true</code> if the <code>showApp</code> call is allowed
    * else <code>false</code>
    */
   public boolean canShowApp ()
   {
      return true;
   }

   /**
    * determine if the <code>hideApp</code> call is allowed
    * @return the <code>true</code> if the <code>hideApp</code> call is allowed
    * else <code>false</code>
    */
   public boolean canHideApp ()
   {
      return true;
   }

   private boolean busyState = false;
   private Object busyLock = new Object ();

   /**
    * sets the busy flag and returns its previous value
    */
   private boolean setBusy (boolean state)
   {
      boolean retvalue;

      // The read and the write happen under one lock so two threads cannot both see the flag
      // clear.
      synchronized (busyLock)
      {
         retvalue = busyState;
         busyState = state;
      }
      return retvalue;
   }
   /**
    * called in response to requests to launch the application main
    * window.
    * @param launch the <code>Launch</code> object information
    * @param serverRequest the <code>ServerRequest</code> for the host
    * @return the newly launched <code>LaunchApp</code> window
    */
   public abstract LaunchApp createLaunchApp (Launch launch,
                                              ServerRequest serverRequest);

   /**
    * default overridable appRefresh call
    */
   public void appRefresh ()
   {
   }
   /**
    * return the applications <code>Frame</code> window or <code>null</code> if a
    * window has not been connected to this <code>AbstractAppInitializer</code>
    * yet
    * @return the frame to use as a parenting window
    */
   public Frame getFrame ()
   {
      // Stays null until the first successful showApp has created the window.
      if (app != null)
      {
         return app.getFrame ();
      }
      else
      {
         return null;
      }
   }
   /**
    * prepare the application for exiting.
    */
   public void appExit ()
   {
   }

   /**
    * the launch app instance that is connected to this <code>AbstractAppInitializer</code>
    */
   private LaunchApp app;
}
