/*
 * Runs a NetBackup catalog backup after the user confirms it. The constructor logs on to the
 * server with "auth.conf" and rebuilds the bpsyncinfo path from the returned install path and
 * directory separator. doBackup then shows a reused confirmation dialog and, on OK, passes the
 * finished command line, target host and server to a progress dialog. The path and command are
 * static, so each new instance overwrites them for every instance.
 */
package vrts.nbu.admin.configure;

import java.awt.Frame;

import javax.swing.JApplet;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;

public class NBBackupCatalog implements LocalizedStrings
{       
    /**
     * Default kept when logon throws ServerException or returns a nonzero status.
     */
    private static String BPSYNCINFO_PATH = "/usr/openv/netbackup/bin/admincmd/bpsyncinfo";
    private static String BPSYNC_CMD;
    private BackupCatalogDialog backupQuestionDlg;
    private JApplet        myApp;
    private Frame          myFrame = null;
    private ServerRequest  myServer;
    private String []      myButtonLabels;
    BackupProgressDialog   progressDlg;
    
    public NBBackupCatalog(ServerRequest aServer, JApplet appletObj)
    {
        myApp = appletObj;
        myServer = aServer;
        myButtonLabels = new String[2];
        myButtonLabels[0] = LocalizedConstants.BT_OK;
        myButtonLabels[1] = LocalizedConstants.BT_Cancel;
        
        try
        {
            ServerRequestPacket auth = myServer.Logon("auth.conf");
            if (auth.statusCode == 0)
            {
                String dirSep = auth.dataFromServer[2];
                String installPath = auth.dataFromServer[0];
                
                // No separator is added before "netbackup", so installPath must end with one; with
                // "/opt/nb/" and "/" this gives "/opt/nb/netbackup/bin/admincmd/bpsyncinfo".
                BPSYNCINFO_PATH = installPath + "netbackup" + dirSep + 
                          "bin" + dirSep + "admincmd" + dirSep + "bpsyncinfo";
            }
        }
        catch(ServerException e)
        {
        }
    }

    public void doBackup()
    {
        // Rebuilt on each call so an "-M" option from an earlier run is not carried over; the path
        // is wrapped in double quotes.
        BPSYNC_CMD = "\"" + BPSYNCINFO_PATH + "\"" + " -doBackup";
        // Created on first use and reused afterwards, with title and server choice reset before
        // each showing.
        if (backupQuestionDlg == null)
        {
            backupQuestionDlg = new BackupCatalogDialog(getFrame(),
                                    CONF_MSG1 + CONF_MSG2 + CONF_QUESTION,
                                    myButtonLabels,
                                    425,
                                    125);
        }
            
        backupQuestionDlg.setTitle(CONF_QUEST_TITLE);
        backupQuestionDlg.setServerChoice(myServer.getHost());
        myApp.showStatus(" ");
        backupQuestionDlg.setVisible(true);
    
        // Index 0 is the OK label set in the constructor; any other button ends the method without
        // building a progress dialog.
        if (backupQuestionDlg.getSelectedButtonIndex() == 0)
        {
            String altMaster = backupQuestionDlg.getServerChoice();
            // A null or blank choice means the logged-on host is the target. It is then passed to
            // the progress dialog without adding "-M".
            if (altMaster != null && altMaster.trim().length() > 0)
                BPSYNC_CMD += " -M " + altMaster;
            else
                altMaster = myServer.getHost();
            
            progressDlg = new BackupProgressDialog(getFrame(), 
                                false, BPSYNC_CMD, altMaster, myServer);
            progressDlg.setVisible(true);
        }
    }

    /**
     * Looks up the applet's frame once and caches it for both dialogs.
     */
    private Frame
    getFrame()
    {
        if( myFrame == null )
            myFrame = Util.getFrame( myApp );
            
        return myFrame;
    }

}
