/*
 * Creates, stops and restarts refresh timers and gates each refresh of the job monitor on window,
 * component and preference state. refresh selects the master server on the first pass outside MOM,
 * loads data from every server in the multi-server list through asynch_refresh_loadData, then
 * fires a "refresh" action at the action listener. Window and component events set the shared
 * flags (hidden, firstRefresh, window_was_closed, amtrActionListenerEnabled) and save the timer's
 * rate when stopping it, so deiconifying can restore it. Closing clears the job data and quiesces
 * the servers.
 */
package vrts.nbu.admin.amtr;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 *  Drives the periodic refreshes of AMTR and reacts to the
 *  window and component events of its frame.
 */
class AmtrAutoRefresher implements AmtrPreferencesListener,
                                   ComponentListener, AmtrConstants,
                                   WindowListener {
   Amtr                        amtr;
   AmtrActionListener          amtrActionListener;
   AmtrAutoRefreshTimer        refreshTimer;
   /**
    * Starts false and is set by componentShown. refresh proceeds only when this or firstRefresh is
    * true, and hiding or iconifying clears it.
    */
   boolean                     amtrActionListenerEnabled =false;
   /**
    * Cleared at the end of refresh's gated block; windowClosing sets it again so the next refresh
    * after reopening is handled as a first load.
    */
   boolean                     firstRefresh              =true;
   /**
    * Starts true outside MOM, then follows the preferences; windowDeiconified rebuilds the timer
    * only while this is set.
    */
   boolean                     autoRefresh               =false;
   boolean                     hidden                    =false;
   /**
    * Set only when the component is shown after having been hidden; activation and deiconifying
    * clear it.
    */
   boolean                     hidden_shown              =false;
   /**
    * Set by windowClosing so that windowActivated builds a new timer the next time the window is
    * showing.
    */
   boolean                     window_was_closed         =false;
   /**
    * Holds the rate saved when the timer is stopped on closing or iconifying, and
    * windowDeiconified reapplies it; the initial value equals the rate windowActivated uses when
    * auto-refresh is off.
    */
   int                         revertRefreshRate         =2147483646;

   /**
    * Index-aligned with server_Tx and vecSE: entry i carries the requests for the i-th server of
    * the multi-server list.
    */
   ServerRequest               serverRequest[];
   /**
    * Used by quiesce_SG in MOM, where transaction i takes request i.
    */
   ServerRequest               serverRequest_Q[];
   Amtr.Server_Tx              server_Tx[];
   Amtr.Server_Tx              server_Tx_Q[];
   /**
    * After quiesce_SG in MOM, ends up equal to the number of sub-servers enumerated.
    */
   int                         server_Tx_Q_idx;

   /**
    * Set only while asynch_refresh_loadData runs; both that method and refresh reset it to null.
    */
   Amtr.LoadDataWorker         worker;
   Vector vecSE;

   public AmtrAutoRefresher (AmtrActionListener ala, Amtr inputAmtr) {
      if (!MOM.isMOM() ) {
          autoRefresh = true;
      }
      amtrActionListener = ala;
      amtr = inputAmtr;
   }

   /**
    * Zeroes and stops the old timer before replacing it, so two timers never run at once; when
    * auto-refresh is now off, no new timer is made and the stopped one stays referenced.
    * Synchronized with refresh so a rate change cannot interleave with a refresh pass.
    */
   public synchronized void preferencesChanged (AmtrPreferences preferences) {
       if (refreshTimer != null) {
           refreshTimer.setRefreshRate(0);
           refreshTimer.stop();
       }

       autoRefresh = preferences.getAutoRefresh();
       if (autoRefresh) {
           refreshTimer = new AmtrAutoRefreshTimer( this);
           refreshTimer.setRefreshRate(preferences.getRefreshRate());
           refreshTimer.start();
       }
   }

   public synchronized void refresh () {

      if (!MOM.isMOM() ) {
         // On the first pass outside MOM, the master server becomes the monitored server before
         // anything is loaded.
         if ( firstRefresh ) {
             amtr.setMultiServerElement(
                 amtr.serverGroup.getMasterServer() );
         }
      }

      // Skips the refresh while a modal state is active, while the listener is disabled (except on
      // the first pass), while the preferences dialog is visible, and in MOM while the job view is
      // hidden.
      if ( !amtr.in_modal_state &&
          (amtrActionListenerEnabled || firstRefresh) &&
          (amtrActionListener.amtrPreferencesDialog == null ||
           !amtrActionListener.amtrPreferencesDialog.
             preferencesDialog.isVisible() ) &&
          ((!MOM.isMOM() ) || amtrActionListener.amtr.JATisVisible) ) {
          synchronized (amtr.asynch_refresh_in_progress_lock) {
             // In MOM the first pass does not mark an asynchronous refresh as in progress.
             if ( (!MOM.isMOM() ) || firstRefresh == false) {
                 amtr.asynch_refresh_in_progress = true;
             }
          }

          // Outside MOM the first pass short-circuits past the data load and only fires the
          // action; otherwise the action fires only when the load was not interrupted.
          if ( ((!MOM.isMOM() ) && firstRefresh) ||
               asynch_refresh_loadData() ) {
             worker = null;
             // The window's first load runs as a full load while the window opens.
             if ( firstRefresh )
                 windowOpening(null);
             (amtrActionListener).actionPerformed(
                 new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "refresh"));
          }
          firstRefresh = false;
          worker = null;
      }

      // Wakes any thread waiting on this lock whether or not the gated block ran.
      synchronized (amtr.refresh_in_progress_lock) {
         amtr.refresh_in_progress_lock.notifyAll();
      }

      // Stops the timer once auto-refresh has been switched off in the preferences.
      if (!amtr.amtrPreferences.getAutoRefresh() && refreshTimer != null) {
          refreshTimer.setRefreshRate(0);
          refreshTimer.stop();
      }
   }

   /**
    *   Returns true if the refresh completed,
    *   and false if it was interrupted.
    */
   public boolean asynch_refresh_loadData () {
      // The worker is created first because every Server_Tx and loadData_Setup take it.
      worker = amtr.new LoadDataWorker();

      vecSE = amtr.getMultiServerVec();
      serverRequest = amtr.logonToServer.getServerRequestArray(vecSE.size());
      server_Tx = new Amtr.Server_Tx[ vecSE.size() ];

      boolean oneOrMoreServsUnsynced = false;
      for (int i=0; i<vecSE.size(); i++) {
         server_Tx[i] = new Amtr.Server_Tx( amtr, (ServerEntity) vecSE.elementAt(i),
                    serverRequest[i], i, worker, amtr.logonToServer );
         // Becomes true if any server has mv_sync false, for example one unsynced server among
         // three.
         oneOrMoreServsUnsynced |= (server_Tx[i].serverEntity.
                                    mv_sync == false);
      }

      String tempDir = amtr.logonToServer.getCommandPath();

      amtr.loadData_Setup(serverRequest, server_Tx, worker,
                 tempDir, vecSE);

      Frame frame = Util.getFrame(amtr);
      // A single unsynced server causes every server's cache to be reset and marked synced, and
      // all jobs to be removed, under a wait cursor.
      if ( oneOrMoreServsUnsynced ) {
         Util.setFrameWaitCursor( frame );
         for (int i=0; i<vecSE.size(); i++) {
            server_Tx[i].serverEntity.resetCache();
            server_Tx[i].serverEntity.mv_sync = true;
         }
         amtr.amtrJobData.removeAllJobs();
      }
      worker.loadData("Servers",
              new Integer(0));
      // Restores the default cursor whether or not the wait cursor was set.
      Util.setFrameCursor( Cursor.getDefaultCursor(), frame );

      boolean result = true;
      if (worker.wasInterrupted) {
         result = false;
      }
      worker = null;
      return result;
   }

   /**
    * In MOM, builds one transaction per recognized sub-server and quiesces each, then shows the
    * "SSG" card, marks the job view hidden and disables its menu items; outside MOM it quiesces
    * the master server only.
    */
   public void quiesce_SG () {
       ServerEntity serverEntity;
       if( MOM.isMOM() ) {
            Enumeration recognizedPrimaries = amtr.
                   serverGroup.getRecognizedSubServers();

            server_Tx_Q = new Amtr.Server_Tx[amtr.
                   serverGroup.getRecognizedSubServersCount() ];

            serverRequest_Q =
                amtr.logonToServer.getServerRequestArray(
                     2 * amtr.serverGroup.getRecognizedSubServersCount() );

            for ( server_Tx_Q_idx = 0;
                  recognizedPrimaries.hasMoreElements();
                  server_Tx_Q_idx++) {

               serverEntity = (ServerEntity) recognizedPrimaries.nextElement();

               server_Tx_Q[server_Tx_Q_idx] = new Amtr.Server_Tx( amtr, serverEntity,
                    serverRequest_Q[server_Tx_Q_idx], server_Tx_Q_idx,
                    null, amtr.logonToServer );

               server_Tx_Q[server_Tx_Q_idx].quiesce();
            }
            amtr.cardLayout.show(amtr.cardPanel,"SSG");
            amtr.JATisVisible = false;
            ((AmtrMenuBar) amtr.toolBarPanel.
                                   menuBar).
                                   setJATitemsEnabled(false);
         } else {
            server_Tx_Q = new Amtr.Server_Tx[1];

            serverRequest =
                amtr.logonToServer.getServerRequestArray(2);

            serverEntity = amtr.serverGroup.getMasterServer();

            server_Tx_Q[0] = new Amtr.Server_Tx( amtr, serverEntity,
               serverRequest[1], 0,
               null, amtr.logonToServer );

            server_Tx_Q[0].quiesce();
         }
   }

   /**
    *   Returns true if the refresh was aborted,
    *   and false otherwise.
    */
   public boolean asynch_refresh_abort () {
      return false;
   }

   //************************************
   //  Methods specified by ComponentListener
   //************************************

   public void componentShown(ComponentEvent event) {
      // Records hidden_shown only if the component was hidden beforehand.
      if (hidden) {
         hidden = false;
         hidden_shown = true;
      }
      amtrActionListenerEnabled = true;
   }

   public void componentHidden(ComponentEvent event) {
      hidden = true;
      hidden_shown = false;
      amtrActionListenerEnabled = false;
   }

   public void componentResized(ComponentEvent event) { }
   public void componentMoved(ComponentEvent event) { }

   //************************************
   //  Methods specified by WindowListener.
   //************************************

   public void windowClosed(WindowEvent event) { }

   /**
    * Saves and stops the timer, resets the preferences dialog to tab 1, clears jobs and quiesces
    * the servers; firstRefresh and window_was_closed prepare the window for a full reload on
    * reactivation.
    */
   public void windowClosing(WindowEvent event) {
      if (refreshTimer != null) {
         revertRefreshRate = refreshTimer.getRefreshRate();
         refreshTimer.setRefreshRate(0);
         refreshTimer.stop();
      }

      if (amtrActionListener.amtrPreferencesDialog != null) {
         amtrActionListener.amtrPreferencesDialog.preferencesDialog.
             showTabbedPanel(1);
      }

      amtr.amtrJobData.removeAllJobs();

      quiesce_SG();

      firstRefresh = true;
      window_was_closed = true;
      amtr.asynch_refresh_in_progress = false;
   }

   public void windowDeactivated(WindowEvent event) { }

   public void windowOpened(WindowEvent event) {
      amtr.showErrorMessages();
   }

   /**
    * refresh also calls this with a null event on its first pass, which works because the event is
    * never read.
    */
   public void windowOpening(WindowEvent event) {
      if (!MOM.isMOM() ) {
          Util.setFrameWaitCursor(Util.getFrame(amtr));
      }
      amtr.asynch_refresh_in_progress = false;

   }

   public void windowActivated(WindowEvent event) {
      hidden = false;
      hidden_shown = false;
      // Acts only after a close, and only if the window is showing. In MOM it clears the tree and
      // table selections instead of setting a wait cursor.
      if (window_was_closed && event.getWindow().isShowing() ) {
         if (!MOM.isMOM() ) {
            Util.setFrameWaitCursor(Util.getFrame(amtr));
         } else {
            amtr.tree.clearNodeSelection();
            amtr.serverTable.clearSelection();
         }
         refreshTimer = new AmtrAutoRefreshTimer(this);
         // With auto-refresh off, the timer still runs but at the rate 2147483646.
         refreshTimer.setRefreshRate( amtr.amtrPreferences.getAutoRefresh() ?
               amtr.amtrPreferences.getRefreshRate() :
               2147483646 );
         refreshTimer.start();
         window_was_closed = false;
      }

   }

   /**
    * Disables refreshes and saves the rate for windowDeiconified. in_modal_state is cleared only
    * when a timer exists.
    */
   public void windowIconified(WindowEvent event) {
      amtrActionListenerEnabled = false;
      if (refreshTimer != null) {
         revertRefreshRate = refreshTimer.getRefreshRate();
         refreshTimer.setRefreshRate(0);
         refreshTimer.stop();

         amtrActionListener.amtr.in_modal_state = false;
      }
   }

   public void windowDeiconified(WindowEvent event) {
      if (hidden_shown) {
         hidden = false;
         hidden_shown = false;
      }
      if (autoRefresh) {
         refreshTimer = new AmtrAutoRefreshTimer( this);
         refreshTimer.setRefreshRate(revertRefreshRate);
         refreshTimer.start();
         amtrActionListenerEnabled = true;
      }
   }

}
