package vrts.nbu.admin.amtr;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.MOMServerInfo;

class AmtrTroubleShooter implements AmtrConstants {

    Amtr amtr;

    public AmtrTroubleShooter(Amtr calledFrom) {
        amtr = calledFrom;
    }

    //---------------------------------------------------------
    //  getText
    //
    //  Perform server platform validation first.
    //  Note: Backup Exec servers are not supported; a dialog
    //        is shown and null is returned.
    //---------------------------------------------------------
    public String[] getText(int numParameters, String arg0, String arg1, String arg2) {

        String[] ts = null;
        // arg2 serves both as the platform to use and as a label compared below; arg1 is the host
        // and arg0 the status code.
        String tsPlatform = arg2;
        String hostName = arg1;
        String tryString = arg2;

        MOMServerInfo myServerInfo =
            MOM.getServerInfo(hostName, amtr.logonToServer.getServerRequest());
        if (myServerInfo.m_statusCode == 0) {
            // It is a Netbackup server, but is it backupexec?
            if (myServerInfo.m_bIsBackupExec) {
                // show error dialog "this operation is not supported
                // to backup exec servers".
                AttentionDialog aNotSupportedDialog =
                    new AttentionDialog(Util.getFrame(amtr),
                    AmtrLocalizer.localizeMessageText("backupexec-not-supported"));

                AttentionDialog.resizeDialog(aNotSupportedDialog);
                aNotSupportedDialog.setVisible(true);
                tsPlatform = null;

            } else {
                // Only the "from original server" choice works out the platform from the server's
                // reply; any other arg2 is passed on unchanged.
                if (tryString.equals(
                    AmtrLocalizer.localizeJobInfoString("ts-fromorigsrvr-label", null))) {
                    if (myServerInfo.m_platform != null) {
                        if (myServerInfo.m_platform.indexOf(
                            AmtrLocalizer.localizeMiscellaneousText("text-windowsnt"))
                                != -1) {
                            tsPlatform = "NTx";
                        } else {
                            tsPlatform = "Unx";
                        }
                    } else {
                        // no platform reported: assume unix
                        tsPlatform = "Unx";
                    }
                }
            } 
        } else {
            // If the server query fails the platform falls back to "Unx".
            tsPlatform = "Unx";
        }

        if (tsPlatform != null) {
            String bpdbjobs= amtr.logonToServer.getCommandPath();
            // Builds the bperror path from the bpdbjobs path by cutting at "bpdbjobs", so the
            // command path has to contain that name.
            String bpdbjobsdir = bpdbjobs.substring(0, bpdbjobs.indexOf("bpdbjobs"));
            char lastChar= bpdbjobs.charAt(bpdbjobs.length() - 1);
            // keep the closing quote if the command path is quoted
            String trailingQuote= (lastChar == '"') ? "\"" : "";
            //finally:
            String bperrorServerCommandName= bpdbjobsdir + "bperror" + trailingQuote;
                        StringBuffer bperrorCommand= new StringBuffer(bperrorServerCommandName);

            bperrorCommand.append(" -statuscode ");
            bperrorCommand.append(arg0);
            bperrorCommand.append(" -recommendation ");
            bperrorCommand.append("-platform ");
            bperrorCommand.append(tsPlatform);
            //
            // execute the bperror command
            //
            ts = amtr.execCommandGetData(bperrorCommand.toString(), 0);
        }
        return ts;  // null if error
    }
}
