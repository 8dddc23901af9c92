package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.AbstractAppInitializer;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.LaunchApp;

/**
 * This application initializer is used by the application framework to allow
 * a business application to be launched.
 *
 */
public class AppInitializer
            extends AbstractAppInitializer
{
    /**
     * manager and panel are set only by initialize(Launch, ServerRequest). Every later callback
     * dereferences manager, so calling one before that initialize throws NullPointerException.
     */
    private BackupPoliciesManager   manager;
    private BackupPoliciesPanel     panel;
    private String                  title;

    public AppInitializer()
    {
        super();
    }

    /**
     * Perform the basic initialization for this application.
     */
    public void initialize()
    {
        // Only the title is set here. The manager and panel wait for the launch data.
        title = LocalizedString.APP_TITLE;
    }

    /**
     * Initialize the application data based on the Launch info and
     * the ServerRequest object provided to execute this request.
     */
    public void initialize(Launch launch, ServerRequest request)
    {
        // Get the shared Manager instance.
        manager = BackupPoliciesManager.sharedInstance(
                                             launch,
                                             launch.getUser(),
                                             launch.getPassword(),
                                             launch.getHost(),
                                             launch.getMSPort(),
                                             launch.getOptions()
                                             );
        // Record the panel for use in the createLaunchApp() below.
        panel = manager.getPanel();

    }

    /**
     * Return a suitable LaunchApp instance for this application.
     */
    public LaunchApp createLaunchApp(Launch launch, ServerRequest request)
    {
        // Create the LaunchApp
        LaunchApp app = new LaunchApp( launch,
                                  manager.getFrameTitle(),  // app title
                                  panel,  // business panel
                                  800,550,  // min default width, height
                                  LocalizedConstants.URL_GF_IconBPMGMT  // app icon
                                  );


        // put any post-app creation/layout code here
        manager.initializeView();

        // initializeView runs only after the LaunchApp has been built around the panel, with an
        // 800 by 550 minimum default size.
        return app;
    }

    /**
     * The application frame is about to be shown
     * @return true  go ahead with the show process
     *         false cancel the show
     */
    public boolean canShowApp()
    {
        // The manager decides whether to show: true continues, false cancels.
        return manager.canShowApp();
    }

    /**
      * the application frame is about to be hidden
      * return true  go ahead with the hide process
      *        false cancel the hide/exit process
      */
    public boolean canHideApp()
    {
        // The manager decides whether to hide: false cancels both hide and exit.
        return manager.canHideApp();
    }

    /**
      * the application frame is being refreshed
      */
    public void appRefresh()
    {
        manager.appRefresh();
    }

    /**
      * the application frame is about to be exited
      */
    public void appExit()
    {
        // Give the Manager a chance to clean up
        manager.appExit();
    }

}
