package vrts.nbu.admin;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;

/**
 * base of the application initializers. The initialization runs in two stages:
 * <code>doInitialize()</code> before the login, and
 * <code>doInitialize(Launch, ServerRequest)</code> once the login is known, on a
 * thread of its own. <code>initPlusWorker.get()</code> waits until the second
 * stage has run.
 */
public abstract class AbstractInitializer
{
   public static int DEBUG_LEVEL = 134217728;

   /**
    * waits for the second stage of the initialization; ready from the start, so
    * that a request to show the application made before the second stage has
    * begun waits for it too
    */
   protected InitWorker initPlusWorker = new InitWorker ();

   /**
    * first stage: the initialization that needs no login
    */
   public void initialize ()
   {
   }

   /**
    * second stage: the initialization that needs the login information
    * @param launch the <code>Launch</code> object information
    * @param serverRequest the <code>ServerRequest</code> for the host
    */
   public void initialize (Launch launch, ServerRequest serverRequest)
   {
   }

   /**
    * runs the first stage of the initialization
    */
   public void doInitialize ()
   {
      Debug.println (this, DEBUG_LEVEL, "doInitialize()");
      initialize ();
   }

   /**
    * starts the second stage of the initialization on a thread of its own; only
    * the first call does anything
    * @param launch the <code>Launch</code> object information
    * @param serverRequest the <code>ServerRequest</code> for the host
    */
   public void doInitialize (Launch launch, ServerRequest serverRequest)
   {
      Debug.println (this, DEBUG_LEVEL, "doInitialize(Launch, ServerRequest)");
      initPlusWorker.start (launch, serverRequest);
   }

   /**
    * runs <code>initialize(Launch, ServerRequest)</code> once and lets
    * <code>get</code> wait until it has finished
    */
   protected class InitWorker implements Runnable
   {
      private Launch launch;
      private ServerRequest serverRequest;
      private boolean started = false;
      private boolean done = false;

      synchronized void start (Launch launch, ServerRequest serverRequest)
      {
         // The check and the set happen under the object's lock, so concurrent calls start only
         // one thread. Launch and request values from later calls are dropped.
         if (started)
         {
            return;
         }
         started = true;
         this.launch = launch;
         this.serverRequest = serverRequest;
         Thread t = new Thread (this, "AppInitializer " + AbstractInitializer.this.getClass ().getName ());
         // A daemon thread does not keep the VM running if the application exits while
         // initialization is still going on.
         t.setDaemon (true);
         t.start ();
      }

      public void run ()
      {
         try
         {
            initialize (launch, serverRequest);
         }
         catch (Throwable t)
         {
            t.printStackTrace (Debug.out);
         }
         finally
         {
            synchronized (this)
            {
               // Set in finally, so get returns even when initialize throws.
               done = true;
               notifyAll ();
            }
         }
      }

      /**
       * waits until the second stage of the initialization has run
       * @return <code>null</code>
       */
      public synchronized Object get ()
      {
         // The loop rechecks done after every wakeup, so a spurious wakeup does not end the wait.
         while (!done)
         {
            try
            {
               wait ();
            }
            catch (InterruptedException e)
            {
               // An interrupt ends the wait early. Callers get null either way and cannot tell it
               // apart from completion.
               return null;
            }
         }
         return null;
      }
   }
}
