/*
 * Runs reports by building a command line from a table of report kinds and fetching that command's
 * output from one or more servers. The constructor fills the table with one ReportTranslator per
 * report kind, and the setters hold the user's choices: date and time range, client, server, media
 * ID, volume pool and verbose. RunReport() picks its servers from the tree or from the table
 * selection of the ReportServerGroup set by setServerGroup, which must be called first. For each
 * server it logs on, runs the command through a LoadInProgressMessage driving a LoadDataWorker,
 * and appends the returned lines to the ReportPanel's text buffers. Date and time setters check
 * their input and then tell the registered listeners.
 */
package vrts.nbu.admin.reports;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * Holds mutable run state (chosen report, range, filters, stop and memory flags, server-name
 * source), so one run at a time is expected per instance.
 */
public class ReportManager implements LocalizedConstants
{

    /**
     * The listener passed in must be a ReportPanel, because it is cast to one below. binPath is
     * put in front of each program name in the command table.
     */
    public ReportManager(SRTListener srtlistener, String javans_server, int jnbPort, String jnbUser,
                         String jnbPassword, int jnbOptions, boolean jnbPC, String binPath)
    {
        Calendar calendar = null;
        Calendar calendar1 = null;
        Date date = null;
        m_Command = null;
        m_ReportType = -1;
        m_StartDate = null;
        m_StartTime = null;
        m_EndDate = null;
        m_EndTime = null;
        m_Client = null;
        m_Server = null;
        m_MediaID = null;
        m_VolumePool = null;
        m_Verbose = false;
        // Default range, using java.util.Calendar field numbers: field 5 is DATE, giving a start
        // of one day before now, and field 1 is YEAR, giving an end one year ahead.
        date = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(5, -1);
        calendar1 = Calendar.getInstance();
        calendar1.setTime(date);
        calendar1.add(1, 1);
        m_StartDate = ResourceTranslator.formatDate(calendar.getTime());
        m_StartTime = ResourceTranslator.formatTime(calendar.getTime());
        m_EndDate = ResourceTranslator.formatDate(calendar1.getTime());
        m_EndTime = ResourceTranslator.formatTime(calendar1.getTime());
        m_JNBServer = javans_server;
        m_JNBPort = jnbPort;
        m_JNBUser = jnbUser;
        m_JNBPassword = jnbPassword;
        m_JNBOptions = jnbOptions;
        m_JNBPC = jnbPC;
        // Must come after the connection fields are assigned, since newSRT reads them.
        m_ReportThread = newSRT(srtlistener);

        m_ReportSettingsListeners = new Vector(4);
        // A listener that is not a ReportPanel throws ClassCastException here.
        m_ReportPanel = (ReportPanel)srtlistener;

        multiMaster                 = true;
        multiMaster_inProgress      = false;
        stopRequested               = false;
        m_ReportActive              = Boolean.FALSE;
        outOfMemory                 = false;
        serverNamesFromTree         = true;
        serverNamesFromTable        = false;

        // Arrays are indexed by the report-kind constants. Only indices 2 to 11 are filled, so
        // slots 0 and 1 (APPEND_SERVER, NEW_REPORT) stay null, and HELP at 13 is out of range.
        m_ReportTypeSpecs = new ReportTranslator[NUM_REPORTS];
        m_MenuName = new String[NUM_REPORTS];
        m_ToolTip  = new String[NUM_REPORTS];
        m_ListName = new String[NUM_REPORTS];

        // Each entry pairs a base command, with its program path wrapped in double quotes, with
        // eight option strings, some of them null. RunReport passes the matching values to
        // Translate to build m_Command.
        m_ReportTypeSpecs[BACKUP_STATUS] =
                new ReportTranslator("\"" + binPath + "bperror\" -columns 9999 -U -backstat -s info", "-d", "-e", "-client", "-server", null, null, null, "-M");
        m_MenuName[BACKUP_STATUS] = MNe_Backup_Status;
        m_ToolTip [BACKUP_STATUS] = TT_View_status;
        m_ListName[BACKUP_STATUS] = ST_Backup_Status;

        m_ReportTypeSpecs[CLIENT_BACKUPS] =
                new ReportTranslator("\"" + binPath + "bpimagelist\" -A", "-d", "-e", "-client", null, null, null, null, "-M");
        m_MenuName[CLIENT_BACKUPS] = MNe_Client_Backups;
        m_ToolTip[CLIENT_BACKUPS] = TT_Client_backups;
        m_ListName[CLIENT_BACKUPS] = ST_Client_Backups;

        m_ReportTypeSpecs[PROBLEMS] =
                new ReportTranslator("\"" + binPath + "bperror\" -columns 9999 -U -problems", "-d", "-e", "-client", "-server", null, null, null, "-M");
        m_MenuName[PROBLEMS] = MNe_Problems;
        m_ToolTip[PROBLEMS] = TT_View_problems;
        m_ListName[PROBLEMS] = ST_Problems;

        m_ReportTypeSpecs[ALL_LOG_ENTRIES] =
                new ReportTranslator("\"" + binPath + "bperror\" -columns 9999 -U -all", "-d", "-e", "-client", "-server", null, null, null, "-M");
        m_MenuName[ALL_LOG_ENTRIES] = MNe_All_Log_Entries;
        m_ToolTip[ALL_LOG_ENTRIES] = TT_View_all_log_entries;
        m_ListName[ALL_LOG_ENTRIES] = ST_All_Log_Entries;

        m_ReportTypeSpecs[MEDIA_LISTS] =
                new ReportTranslator("\"" + binPath + "bpmedialist\" -q  -U -mlist", null, null, null, "-h", "-ev", null, null, "-M");
        m_MenuName[MEDIA_LISTS] = MNe_Media_Lists;
        m_ToolTip[MEDIA_LISTS] = TT_View_media_lists;
        m_ListName[MEDIA_LISTS] = ST_Media_Lists;

        m_ReportTypeSpecs[MEDIA_CONTENTS] =
                new ReportTranslator("\"" + binPath + "bpmedialist\" -q -U -mcontents", null, null, null, "-h", "-ev", null, null, "-M");
        m_MenuName[MEDIA_CONTENTS] = MNe_Media_Contents;
        m_ToolTip [MEDIA_CONTENTS] = TT_View_media_contents;
        m_ListName[MEDIA_CONTENTS] = ST_Media_Contents;

        m_ReportTypeSpecs[IMAGES_ON_MEDIA] =
                new ReportTranslator("\"" + binPath + "bpimmedia\" -U", null, null, "-client", null, "-mediaid", null, null, "-M");
        m_MenuName[IMAGES_ON_MEDIA] = MNe_Images_on_Media;
        m_ToolTip[IMAGES_ON_MEDIA] = TT_View_images_on_media;
        m_ListName[IMAGES_ON_MEDIA] = ST_Images_on_Media;

        m_ReportTypeSpecs[MEDIA_LOGS] =
                new ReportTranslator("\"" + binPath + "bperror\" -columns 9999 -U -media", "-d", "-e", null, "-server", null, null, null, "-M");
        m_MenuName[MEDIA_LOGS] = MNe_Media_Logs;
        m_ToolTip[MEDIA_LOGS] = TT_View_media_logs;
        m_ListName[MEDIA_LOGS] = ST_Media_Logs;

        m_ReportTypeSpecs[MEDIA_SUMMARY] =
                new ReportTranslator("\"" + binPath + "bpmedialist\" -q -summary", null, null, null, "-h", null, "-p", "-v", "-M");
        m_MenuName[MEDIA_SUMMARY] = MNe_Media_Summary;
        m_ToolTip[MEDIA_SUMMARY] = TT_View_media_summary;
        m_ListName[MEDIA_SUMMARY] = ST_Media_Summary;

        m_ReportTypeSpecs[MEDIA_WRITTEN] =
                new ReportTranslator("\"" + binPath + "bpimagelist\" -A -media", "-d", "-e", null, null, null, null, null, "-M");
        m_MenuName[MEDIA_WRITTEN] = MNe_Media_Written;
        m_ToolTip[MEDIA_WRITTEN] = TT_View_media_written;
        m_ListName[MEDIA_WRITTEN] = ST_Media_Written;

    }


    /**
     * Prints only when m_DebugLevel is above 8.
     */
    void DEBUG(String message)
    {
        if(m_DebugLevel > 8)
            System.out.println(message);

    }


    /**
     * Builds a request thread from the stored connection settings, so it must not run before they
     * are set.
     */
    public ServerRequestThread newSRT(SRTListener srtlistener)
    {
        return new ServerRequestThread(srtlistener, m_JNBServer, m_JNBPort, m_JNBUser,
                                       m_JNBPassword, m_JNBOptions, m_JNBPC);
    }


    /**
     * Returns a fresh connection with the stored credentials each time. Callers do not share it
     * with m_ServerReq.
     */
    public ServerRequest getNewServer()
    {
        return new ServerRequest(AppContext.getApplet(), m_JNBUser, m_JNBPassword,
                                 m_JNBServer, m_JNBPort, m_JNBOptions);
    }


    /**
     * Runs inside LoadInProgressMessage.startLoad. It leaves its result in fields that RunReport
     * reads after startLoad returns: the packet, an error message, and the interrupted flag.
     */
    class LoadDataWorker implements LoadInProgressWorker
    {

        public void setData(String cmd)
        {
            command = cmd;
        }

        public ServerRequestPacket getSRP()
        {
            return serverRequestPacket;
        }

        public String geterrorMessage()
        {
            return errorMessage;
        }

        public boolean LIPgetConnectable()
        {
            return connectable;
        }

        /**
         * Looks up the named server in m_serverGroup and marks that a connection was tried. A
         * server that has not connected gets a dialog, and the method returns with both packet and
         * errorMessage left null. The command it runs is the outer m_Command, not the command
         * field set by setData.
         */
        public void loadData(String serverName, Object requestObject)
        {
            serverEntity = m_serverGroup.getServerEntity(serverName);
            connectable  = serverEntity.wasConnected;
            serverEntity.connectTried = true;
            if(connectable == false)
            {
                showAttentionDialog(Util.format(ERROR_Error_accessing_server_0, serverName));
                return;
            }
            ServerRequest serverrequest = (ServerRequest)requestObject;
            try
            {
                // The packet stays null if execCommand throws. The caller then tells failure apart
                // by the packet being null or errorMessage being set.
                serverRequestPacket = serverrequest.execCommand(m_Command, true);
            }
            catch(ServerException serverexception)
            {
                // A null message from getErrorMsg leaves errorMessage null, so the fallback below
                // applies.
                errorMessage = serverexception.getErrorMsg(null);
                if(errorMessage == null)
                {
                    errorMessage = Util.format(ERROR_Error_accessing_server_0, "0");
                }
                return;
            }
        }

        /**
         * Checked by RunReport after startLoad. When set, the connection is stopped and dropped
         * instead of the packet being read.
         */
        public void interrupted()
        {
            wasInterrupted = true;
        }

        public void finished()
        {
            // Dont need to do anything here
        }

        /**
         * appendData and command are set here but not read by loadData.
         */
        ServerRequestPacket serverRequestPacket;
        ServerEntity serverEntity;
        boolean appendData;
        boolean connectable;
        boolean wasInterrupted;
        String errorMessage;
        String command;

        LoadDataWorker()
        {
            wasInterrupted = false;
        }
    }


    /**
     * Single-server path. It runs the chosen report against one server and writes the result
     * straight into the panel's main text area.
     */
    void RunReport(ServerEntity serverEntity)
    {
        // Refreshes the entity's connection state first, so the wasConnected test below sees the
        // current value.
        m_ReportPanel.getConnectable(serverEntity, false);
        m_ReportPanel.updateMenusForServer(serverEntity);

        // Returns before Starting, so no matching Done is needed on this path.
        if(serverEntity.wasConnected == false)
            return;

        m_ReportPanel.Starting();

        // The server's display name is passed to Translate as the master-server value for the
        // command.
        setMasterServer(serverEntity.getNameGui());

        // With no report chosen (-1), the panel is closed out and the server source goes back to
        // the tree.
        if(m_ReportType == -1)
        {
            serverNamesFromTree       = true;
            serverNamesFromTable      = false;
            m_ReportPanel.Done();
            return;
        }

        // The media-contents report cannot be built without a media ID, so it stops here with a
        // dialog.
        if(MEDIA_CONTENTS == m_ReportType && m_MediaID == null)
        {
            showAttentionDialog(new String(ERROR_Specify_Media_ID));
            serverNamesFromTree       = true;
            serverNamesFromTable      = false;
            m_ReportPanel.Done();
            return;
        }


        try
        {
           // Start and end are parsed from the stored date and time strings. A bad value throws
           // ParseException and ends the run here.
           m_Command = m_ReportTypeSpecs[m_ReportType].Translate(
                        ResourceTranslator.parseDateTime(m_StartDate, m_StartTime).getTime(),
                        ResourceTranslator.parseDateTime(m_EndDate, m_EndTime).getTime(),
                        m_Client,
                        m_Server,
                        m_MediaID,
                        m_VolumePool,
                        m_Verbose,
                        m_MasterServer);
        }
        catch (ParseException pe)
        {
            pe.printStackTrace();
            return;
        }


        m_ReportActive = Boolean.TRUE;

        // Clears the panel's data before new output is added.
        m_ReportPanel.VaporizeData();

        // Logon to server

        if(m_ServerReq == null)
        {
            // The connection is made lazily and reused across runs until an interrupt drops it.
            m_ServerReq = new ServerRequest(AppContext.getApplet(), m_JNBUser, m_JNBPassword,
                                            m_JNBServer, m_JNBPort, m_JNBOptions);
        }

        try
        {
            // Logs on before every run. On failure the panel is closed out and nothing is fetched.
            m_ServerReq.Logon("auth.conf");
        }
        catch(ServerException e)
        {
            System.out.println("auth.conf failed");
            System.out.flush();
            m_ReportActive = Boolean.FALSE;
            // The server-name source is reset and the panel leaves its started state.
            serverNamesFromTree       = true;
            serverNamesFromTable      = false;
            m_ReportPanel.Done();
            return;
        }


        // Get report from server while keeping GUI alive

        LoadDataWorker loadDataWorker = new LoadDataWorker();

        loadDataWorker.setData(m_Command);

        // The dialog's frame comes from calling Util.getFrame twice, once on the panel and once on
        // the result.
        loadPending = new LoadInProgressMessage(Util.getFrame(Util.getFrame(m_ReportPanel)), true, true);

        // Fresh buffer for this run, which AppendData is expected to fill while the packet lines
        // are copied in.
        m_ReportPanel.m_MainTextArea_str  = new StringBuffer(5000);
        loadPending.startLoad(serverEntity.getNameGui(), m_ServerReq, loadDataWorker);

        // A user interrupt stops the server interface and drops the connection, so the next run
        // logs on over a new ServerRequest.
        if(loadDataWorker.wasInterrupted)
        {
            m_ServerReq.StopServerIntf();
            m_ServerReq = null;
        }
        else
        {
            ServerRequestPacket serverrequestpacket = loadDataWorker.getSRP();

            // Failure branch. For a packet carrying one of the four connection status codes, only
            // a MOM marks the server unconnectable.
            if(serverrequestpacket == null || loadDataWorker.geterrorMessage() != null)
            {
                if(serverrequestpacket != null)
                {
                    int status_code = serverrequestpacket.statusCode;
                    if      (status_code== CANNOT_CONNECT_ERR     ||
                             status_code== INVALID_SERVER_ERR     ||
                             status_code== NOT_ALLOWED_ACCESS_ERR ||
                             status_code== HOST_UNREACHABLE_ERR)
                    {
                        if(MOM.isMOM())
                            m_ReportPanel.setConnectable(serverEntity, false);
                    }
                }

                // Shows the worker's message if it has one, or else the status number. When both
                // are null, which is the not-connected case in loadData, that method has already
                // shown its own dialog.
                if(loadDataWorker.geterrorMessage() != null || serverrequestpacket != null)
                    showAttentionDialog(loadDataWorker.geterrorMessage() == null ?
                                        Integer.toString(serverrequestpacket.statusCode) : loadDataWorker.geterrorMessage());
            }
            else if     (serverrequestpacket.statusCode != 0 &&
                         serverrequestpacket.statusCode != NO_REPORT)
            {
                // A status other than 0 and NO_REPORT counts as a server error. The dialog shows
                // the server name and the packet's own message.
                int status_code = serverrequestpacket.statusCode;
                if      (status_code== CANNOT_CONNECT_ERR     ||
                         status_code== INVALID_SERVER_ERR     ||
                         status_code== NOT_ALLOWED_ACCESS_ERR ||
                         status_code== HOST_UNREACHABLE_ERR)
                {
                    if(MOM.isMOM())
                        m_ReportPanel.setConnectable(serverEntity, false);
                }

                String format_args[] = { serverEntity.getNameGui(), serverrequestpacket.errorMessage };
                showAttentionDialog(Util.format(ERROR_Error_accessing_server_0_1, format_args));
            }
            else
            {
                // NO_REPORT and a zero-length result both fall to the else branch, which shows the
                // no-report text.
                if(serverrequestpacket.statusCode != NO_REPORT && serverrequestpacket.dataFromServer.length > 0)
                {
                    int j;
                    for(j = 0; j < serverrequestpacket.dataFromServer.length; j++)

                       try
                        {
                            m_ReportPanel.AppendData(serverrequestpacket.dataFromServer[j] + "\n");
                        }
                        catch(OutOfMemoryError e)
                        {
                            // On OutOfMemoryError the copy stops and the message carries the count
                            // of lines not shown. With 100 lines and a failure at j = 40, it
                            // reports "60".
                            m_errMessage = Util.format(ERROR_Insufficient_memory_0,
                                                       String.valueOf(serverrequestpacket.dataFromServer.length - j));
                            break;
                        }

                }
                else
                {
                   try
                   {
                       // A memory error while adding the no-report line is swallowed.
                       m_ReportPanel.AppendData(ERROR_No_Report_Available + "\n");
                   }
                   catch(OutOfMemoryError e){}
                }

                // Any success, including an empty result, marks the server connectable.
                m_ReportPanel.setConnectable(serverEntity, true);
            }

            // A stop request discards this run's text instead of storing or showing it.
            if(!stopRequested)
            {
                serverEntity.lastReportRun = m_ReportType;
                // Keeps the text with the entity as its most recent report, alongside the report
                // kind.
                serverEntity.setmruReport(m_ReportPanel.m_MainTextArea_str.toString());
                // Locks the text area while the buffer, and any out-of-memory note, are added to
                // it.
                synchronized(m_ReportPanel.m_MainTextArea)
                {
                    try
                    {
                        m_ReportPanel.m_MainTextArea.append(m_ReportPanel.m_MainTextArea_str.toString());
                        if(m_errMessage != null)              // Display out of memory
                            m_ReportPanel.m_MainTextArea.append(m_errMessage);
                    }
                    catch(OutOfMemoryError e){}

                }
            }
            // The buffer is replaced after use, so the text is not kept twice.
            m_ReportPanel.m_MainTextArea_str  = new StringBuffer("");
            m_ReportPanel.MaterializeData();
        }

        serverNamesFromTree       = true;
        serverNamesFromTable      = false;
        m_ReportPanel.Done();
    }


    /**
     * Counts the servers a run will cover. RunReport() takes the single-server path only when the
     * count is exactly 1.
     */
    int reportServerCount()
    {
        int radius = 0;

        // Identify the number of servers that will be processed

        if     (serverNamesFromTree == true )
        {
           // From the tree: no selection or the master gives 0, a real sub-server gives 1, and any
           // other node (such as the multi-server entry) gives the number of recognized
           // sub-servers.
           if(m_serverGroup.getTreeCurrentServer() != null)
           {
                if      (m_serverGroup.getTreeCurrentServer() == m_serverGroup.getMasterServer())
                {
                    radius = 0;
                }
                else if (m_serverGroup.getTreeCurrentServer().isRealSubServer() == true)
                {
                    radius = 1;
                }
                else
                {
                    radius = m_serverGroup.getRecognizedSubServersCount();
                }
            }
        }
        else
        {
            // From the table, the count is the number of selected sub-servers.
            radius = m_serverGroup.getSelectedSubServersCount();
        }

        return radius;
    }


    /**
     * Entry point for a run. It chooses the server list, hands a single server to
     * RunReport(ServerEntity), and otherwise loops over the servers, gathering their output in the
     * panel's shadow area.
     */
    void RunReport()
    {
        Enumeration enumeration         = null;
        ServerEntity serverEntity       = null;
        boolean vaporized               = false;

        // Clears the memory flag and message left by an earlier run.
        outOfMemory = false;
        m_errMessage = null;

        // A table selection supplies the list. A set tree flag then replaces it with the tree's
        // choice.
        if(serverNamesFromTable == true)
            enumeration = m_serverGroup.getSelectedSubServers();

        if(serverNamesFromTree == true)
        {
            serverEntity = m_serverGroup.getTreeCurrentServer();

            // On a MOM neither the master nor an empty selection can be reported on. Elsewhere a
            // null entity continues with an empty server list.
            if( serverEntity == null ||
                serverEntity == m_serverGroup.getMasterServer())
            {
                if(MOM.isMOM() == true)
                {
                    showAttentionDialog(ERROR_Cannot_run_report_on_MOM);
                    return;
                }
            }

            // The multi-server entry expands to every recognized sub-server. Its combined output
            // is stored on that entry at the end.
            if(serverEntity == m_serverGroup.getMultiServer())
            {
                vaporized = true;
                enumeration = m_serverGroup.getRecognizedSubServers();
            }
            else
            {
                // Any other tree node becomes a one-element list, or an empty one when nothing is
                // selected.
                Vector vector = new Vector(1);
                if(serverEntity != null)
                    vector.addElement(serverEntity);
                enumeration = vector.elements();
            }
        }

        stopRequested = false;

        // A count of 1 reads the first element as the server to report on. A count of 0, such as
        // the master on a non-MOM, takes the loop path below over the one-element list.
        if(reportServerCount() == 1)
        {
            serverEntity = (ServerEntity) enumeration.nextElement();

            if(serverEntity.isIgnore == true && MOM.isMOM())
            {
                showAttentionDialog(ERROR_Cannot_run_report_on_MOM);
                return;
            }

            RunReport(serverEntity);
            serverNamesFromTree       = true;
            serverNamesFromTable      = false;
            return;
        }

        // The type and media-ID checks are repeated here because the single-server path above does
        // its own.
        multiMaster_inProgress = false;

        if(m_ReportType == -1)
        {
            serverNamesFromTree       = true;
            serverNamesFromTable      = false;
            return;
        }

        if(MEDIA_CONTENTS == m_ReportType && m_MediaID == null)
        {
            showAttentionDialog(new String(ERROR_Specify_Media_ID));
            serverNamesFromTree       = true;
            serverNamesFromTable      = false;
            return;
        }

        // Cleared once before the loop, so each server's output adds to one combined result.
        m_ReportPanel.VaporizeData();

        m_ReportPanel.Starting();
        m_ReportActive = Boolean.TRUE;

        // A stop request or a memory error ends the loop before the next server.
        while(enumeration.hasMoreElements() && !stopRequested)
        {
            if(outOfMemory == true)
                break;

            ServerEntity subServerEntity = (ServerEntity)enumeration.nextElement();

            try
            {
                // Ignored entities skip setup, keeping the previous master name and command.
                if (subServerEntity.isIgnore     == false)
                {
                    setMasterServer(subServerEntity.getNameGui());

                    // Each server's connection is checked only once. A server found not connected
                    // is skipped.
                    if(subServerEntity.connectTried == false)
                    {
                        m_ReportPanel.getConnectable(subServerEntity, false);
                        if( subServerEntity.wasConnected == false  )
                            continue;
                    }

                    // Rebuilt for each server, since the master-server value changes with each
                    // entity.
                    m_Command = m_ReportTypeSpecs[m_ReportType].Translate(
                                ResourceTranslator.parseDateTime(m_StartDate, m_StartTime).getTime(),
                                ResourceTranslator.parseDateTime(m_EndDate, m_EndTime).getTime(),
                                m_Client, m_Server, m_MediaID, m_VolumePool, m_Verbose, m_MasterServer);
                }
            }
            catch (ParseException pe)
            {
                pe.printStackTrace();
                m_ReportActive = Boolean.FALSE;
                return;
            }


            // On a MOM the master itself and ignored servers are not queried
            if( (m_MasterServer.equals(m_serverGroup.getMasterName_gui()) ||
                 subServerEntity.isIgnore == true) &&
                MOM.isMOM() == true)
            {
                continue;
            }


            // Logon to server


            if(m_ServerReq == null)
            {
                // Shares one lazily made connection across all servers in the loop.
                m_ServerReq = new ServerRequest(AppContext.getApplet(), m_JNBUser, m_JNBPassword, m_JNBServer, m_JNBPort, m_JNBOptions);
            }

            try
            {
                m_ServerReq.Logon("auth.conf");
            }
            catch(ServerException e)
            {
                System.out.println("auth.conf failed");
                System.out.flush();
                m_ReportActive = Boolean.FALSE;
                // A logon failure ends the multi-server run; output gathered so far is still shown.
                break;
            }


            // Get report from server while keeping GUI alive

            LoadDataWorker loadDataWorker = new LoadDataWorker();

            loadDataWorker.setData(m_Command);

            // A new progress dialog and worker are made for each server.
            loadPending = new LoadInProgressMessage(Util.getFrame(Util.getFrame(m_ReportPanel)), true, true);

            // Each server's output starts in a fresh buffer.
            m_ReportPanel.m_MainTextArea_str  = new StringBuffer(5000);
            loadPending.startLoad(subServerEntity.getNameGui(), m_ServerReq, loadDataWorker);

            if(loadDataWorker.wasInterrupted)
            {
                m_ServerReq.StopServerIntf();
                m_ServerReq = null;
            }
            else
            {
                ServerRequestPacket serverrequestpacket = loadDataWorker.getSRP();

                if(serverrequestpacket == null || loadDataWorker.geterrorMessage() != null)
                {
                    // Both null comes from loadData finding the server not connected. Otherwise
                    // the worker's message or the packet status is shown.
                    if(loadDataWorker.geterrorMessage() == null && serverrequestpacket == null)
                    {
                        showAttentionDialog(Util.format(ERROR_Error_accessing_server_0, subServerEntity.getNameGui()));
                    }
                    else
                    {
                        showAttentionDialog(loadDataWorker.geterrorMessage() == null ?
                                            Integer.toString(serverrequestpacket.statusCode) : loadDataWorker.geterrorMessage());
                    }
                }
                else if     (serverrequestpacket.statusCode != 0 &&
                             serverrequestpacket.statusCode != NO_REPORT)
                {
                    int status_code = serverrequestpacket.statusCode;
                    if      (status_code == CANNOT_CONNECT_ERR     ||
                            status_code == INVALID_SERVER_ERR     ||
                            status_code == NOT_ALLOWED_ACCESS_ERR ||
                            status_code == HOST_UNREACHABLE_ERR  )
                    {
                        if(MOM.isMOM())
                            m_ReportPanel.setConnectable(subServerEntity, false);
                    }

                    String format_args[] = { subServerEntity.getNameGui(), serverrequestpacket.errorMessage };
                    showAttentionDialog(Util.format(ERROR_Error_accessing_server_0_1, format_args));
                }
                else
                {
                    // Each server's lines are followed by a " \n" separator line so the outputs
                    // stay apart.
                    if(serverrequestpacket.statusCode != NO_REPORT && serverrequestpacket.dataFromServer.length > 0)
                    {
                        int j;
                        for(j = 0; j < serverrequestpacket.dataFromServer.length; j++)
                        {
                            try
                            {
                                m_ReportPanel.AppendData(serverrequestpacket.dataFromServer[j] + "\n");
                            }
                            catch(OutOfMemoryError e)
                            {
                                // Counts lines not shown, as in the single-server path. The flag
                                // also stops the outer loop after this server.
                                m_errMessage = Util.format(ERROR_Insufficient_memory_0,
                                                           String.valueOf(serverrequestpacket.dataFromServer.length - j));
                                outOfMemory = true;
                            }

                            if(stopRequested == true || outOfMemory == true)
                                break;
                        }

                        try
                        {
                            m_ReportPanel.AppendData(" \n");
                        }
                        catch(OutOfMemoryError e){}
                    }
                    else
                    {
                        try
                        {
                            m_ReportPanel.AppendData(ERROR_No_Report_Available + "\n");
                        }
                        catch(OutOfMemoryError e){}
                    }
                }
            }

            // Output goes to the shadow area, which is copied to the visible area once after the
            // loop.
            if (stopRequested == false && loadDataWorker.wasInterrupted == false)
            {
                subServerEntity.lastReportRun = m_ReportType;
                subServerEntity.setmruReport(m_ReportPanel.m_MainTextArea_str.toString());
                synchronized(m_ReportPanel.m_MainTextArea)
                {
                    try
                    {
                        m_ReportPanel.m_MainTextAreaShadow.append(m_ReportPanel.m_MainTextArea_str.toString());
                        if(m_errMessage != null)              // Display out of memory
                        {
                            m_ReportPanel.m_MainTextAreaShadow.append(m_errMessage);
                            // Cleared after display, so the note appears only under the server
                            // that ran out of memory.
                            m_errMessage = null;
                        }
                    }
                    catch(OutOfMemoryError e){}

                }
                m_ReportPanel.m_MainTextArea_str  = new StringBuffer("");
            }

            // Marks that at least one server has been handled in this run.
            if(multiMaster == true)
                multiMaster_inProgress = true;
        }

        // The shadow text replaces the visible text in one step, under the text-area lock.
        synchronized(m_ReportPanel.m_MainTextArea)
        {
            m_ReportPanel.m_MainTextArea.setText(m_ReportPanel.m_MainTextAreaShadow.getText());
            if(vaporized == true)
            {
                // serverEntity here is the multi-server entry, which takes the combined text of
                // all servers.
                serverEntity.lastReportRun = m_ReportType;
                serverEntity.setmruReport(m_ReportPanel.m_MainTextAreaShadow.getText());
            }
        }

        m_ReportPanel.MaterializeData();
        m_ReportPanel.Done();
        multiMaster_inProgress = false;
        serverNamesFromTree       = true;
        serverNamesFromTable      = false;
    }


    /**
     * Only sets the flag. The loops in both RunReport methods check it between lines and between
     * servers.
     */
    void StopReport()
    {
        stopRequested               = true;
        serverNamesFromTree         = true;
        serverNamesFromTable        = false;
    }


    public String getLastCommand()
    {
        return m_Command;
    }


    public int getReportType()
    {
        return m_ReportType;
    }


    /**
     * The for loop's update clause calls each listener after its body fetches it, so listeners are
     * told in the order they were registered.
     */
    public void setReportType(int reportType)
    {
        m_ReportType = reportType;
        ReportSettingsListener reportsettingslistener;
        for(Enumeration enumeration = m_ReportSettingsListeners.elements();
                enumeration.hasMoreElements(); reportsettingslistener.updateReportType(m_ReportType))
        {
            reportsettingslistener = (ReportSettingsListener)enumeration.nextElement();
        }

    }


    /**
     * Parses and reformats a time, so stored values always use one format. Returns null on a parse
     * error or a ClassCastException.
     */
    private String LegalTime(String time)
    {
        try
        {
            return ResourceTranslator.formatTime(ResourceTranslator.parseTimeToSeconds(time, true));
        }
        catch(ClassCastException classcastexception)
        {
             return null;
        }
        catch (ParseException pe)
        {
            return null;
        }
    }


    /**
     * Date version of LegalTime: parse, reformat, or null on failure.
     */
    private String LegalDate(String date)
    {
        try
        {
            return ResourceTranslator.formatDate(ResourceTranslator.parseDate(date).getTime());
        }
        catch(ClassCastException classcastexception)
        {
            return null;
        }
        catch (ParseException pe)
        {
            return null;
        }
    }


    public String getStartDate()
    {
        return m_StartDate;
    }


    /**
     * Invalid input is ignored, so the old value stays and no listener is told.
     */
    public void setStartDate(String date)
    {
        String legalDate = LegalDate(date);
        if(legalDate != null)
        {
            m_StartDate = legalDate;
            ReportSettingsListener reportsettingslistener;
            for(Enumeration enumeration = m_ReportSettingsListeners.elements();
                    enumeration.hasMoreElements(); reportsettingslistener.updateStartDate(m_StartDate))
            {
                reportsettingslistener = (ReportSettingsListener)enumeration.nextElement();
            }

            return;
        }
        else
        {
            return;
        }
    }


    public String getStartTime()
    {
        return m_StartTime;
    }


    /**
     * Like setStartDate: only a valid time is stored and passed on to listeners.
     */
    public void setStartTime(String time)
    {
        String legalTime = LegalTime(time);
        if(legalTime != null)
        {
            m_StartTime = legalTime;
            ReportSettingsListener reportsettingslistener;
            for(Enumeration enumeration = m_ReportSettingsListeners.elements();
                    enumeration.hasMoreElements(); reportsettingslistener.updateStartTime(m_StartTime))
            {
                reportsettingslistener = (ReportSettingsListener)enumeration.nextElement();
            }

            return;
        }
        else
        {
            return;
        }
    }


    public String getEndDate()
    {
        return m_EndDate;
    }


    /**
     * Same check-then-notify rule as the other date and time setters.
     */
    public void setEndDate(String date)
    {
        String legalDate = LegalDate(date);
        if(legalDate != null)
        {
            m_EndDate = legalDate;
            ReportSettingsListener reportsettingslistener;
            for(Enumeration enumeration = m_ReportSettingsListeners.elements();
                    enumeration.hasMoreElements(); reportsettingslistener.updateEndDate(m_EndDate))
            {
                reportsettingslistener = (ReportSettingsListener)enumeration.nextElement();
            }

            return;
        }
        else
        {
            return;
        }
    }


    public String getEndTime()
    {
        return m_EndTime;
    }


    /**
     * Same check-then-notify rule for the end time.
     */
    public void setEndTime(String time)
    {
        String legalTime = LegalTime(time);
        if(legalTime != null)
        {
            m_EndTime = legalTime;
            ReportSettingsListener reportsettingslistener;
            for(Enumeration enumeration = m_ReportSettingsListeners.elements();
                    enumeration.hasMoreElements(); reportsettingslistener.updateEndTime(m_EndTime))
            {
                reportsettingslistener = (ReportSettingsListener)enumeration.nextElement();
            }

            return;
        }
        else
        {
            return;
        }
    }


    public String getClient()
    {
        return m_Client;
    }


    /**
     * Stored as given, with no check and no listener call, unlike the date and time setters.
     */
    public void setClient(String client)
    {
        m_Client = client;
    }


    public String getServer()
    {
        return m_Server;
    }


    public void setServer(String server)
    {
        m_Server = server;
    }


    public void setMasterServer(String masterServer)
    {
        m_MasterServer = masterServer;
    }


    public String getMasterServer()
    {
        return m_MasterServer;
    }


    public String getMediaID()
    {
        return m_MediaID;
    }


    public void setMediaID(String mediaID)
    {
        m_MediaID = mediaID;
    }


    public String getVolumePool()
    {
        return m_VolumePool;
    }


    public void setVolumePool(String volumePool)
    {
        m_VolumePool = volumePool;
    }


    public boolean getVerbose()
    {
        return m_Verbose;
    }


    public void setVerbose(boolean verbose)
    {
        m_Verbose = verbose;
    }


    /**
     * Index by report-kind constant. 0 and 1 return null, and values outside 0 to 11 throw.
     */
    public String getMenuName(int reportType)
    {
        return m_MenuName[reportType];
    }


    public String getToolTip(int reportType)
    {
        return m_ToolTip[reportType];
    }


    /**
     * No duplicate check, so a listener added twice is told twice.
     */
    public void registerReportSettingsListener(ReportSettingsListener reportsettingslistener)
    {
        m_ReportSettingsListeners.addElement(reportsettingslistener);
    }


    /**
     * Returns the internal array itself, so a caller's changes alter the commands RunReport
     * builds.
     */
    public ReportTranslator[] getReportTypeSpecs()
    {
        return m_ReportTypeSpecs;
    }


    public void setServerGroup(ReportServerGroup reportservergroup)
    {
        m_serverGroup = reportservergroup;
    }


    /**
     * The dialog is placed on the panel's frame and sized before it is shown.
     */
    private void showAttentionDialog(String message)
    {
        AttentionDialog attentiondialog = new AttentionDialog(Util.getFrame(m_ReportPanel), message);
        AttentionDialog.resizeDialog(attentiondialog);
        attentiondialog.setVisible(true);
    }

    String m_ToolTip[];
    String m_MenuName[];
    String m_ListName[];
    String m_Command;
    int m_ReportType;
    String m_StartDate;
    String m_StartTime;
    String m_EndDate;
    String m_EndTime;
    String m_Client;
    String m_Server;
    String m_MediaID;
    String m_VolumePool;
    boolean m_Verbose;
    /**
     * Listeners that get date, time and type changes, kept in registration order.
     */
    Vector m_ReportSettingsListeners;
    ReportTranslator m_ReportTypeSpecs[];
    int m_DebugLevel;
    LoadInProgressMessage loadPending;
    LoadDataWorker worker;
    /**
     * Made in the constructor from the listener and the connection settings.
     */
    ServerRequestThread m_ReportThread;

    String m_errMessage;
    /**
     * Shared connection used by both RunReport methods. It is set to null after an interrupt so
     * that a new one is made.
     */
    ServerRequest m_ServerReq;

    /**
     * Connection settings used by newSRT, getNewServer and m_ServerReq.
     */
    String m_JNBServer;
    int m_JNBPort;
    String m_JNBUser;
    String m_JNBPassword;
    int m_JNBOptions;
    boolean m_JNBPC;


    /**
     * Packet status codes that, on a MOM, cause the server to be marked unconnectable.
     */
    public static final int CANNOT_CONNECT_ERR     = 0x19;
    public static final int INVALID_SERVER_ERR     = 0x25;
    public static final int NOT_ALLOWED_ACCESS_ERR = 0x2e;
    public static final int HOST_UNREACHABLE_ERR   = 0x2f;

    /**
     * Status that counts as success but shows the no-report text in place of data.
     */
    public static final int NO_REPORT      = 0xe3;

    /**
     * Report-kind indices into the per-kind arrays. The arrays only go up to NUM_REPORTS - 1.
     */
    static int APPEND_SERVER               = 0;
    static int NEW_REPORT                  = 1;
    static int BACKUP_STATUS               = 2;
    static int CLIENT_BACKUPS              = 3;
    static int PROBLEMS                    = 4;
    static int ALL_LOG_ENTRIES             = 5;
    static int MEDIA_LISTS                 = 6;
    static int MEDIA_CONTENTS              = 7;
    static int IMAGES_ON_MEDIA             = 8;
    static int MEDIA_LOGS                  = 9;
    static int MEDIA_SUMMARY               = 10;
    static int MEDIA_WRITTEN               = 11;
    /**
     * Array length for the per-kind tables. HELP lies beyond it.
     */
    static int NUM_REPORTS                 = 12;
    static int HELP                        = 13;

    /**
     * These same defaults are set again in the constructor.
     */
    boolean multiMaster                    = true;
    boolean multiMaster_inProgress         = false;
    boolean stopRequested                  = false;
    Boolean m_ReportActive                 = Boolean.FALSE;
    String  m_MasterServer;
    ReportPanel                  m_ReportPanel;

    ReportServerGroup            m_serverGroup;

    boolean outOfMemory                    = false;
    /**
     * Chooses where RunReport() gets its servers. Every path that ends a run resets it to the
     * tree.
     */
    boolean serverNamesFromTree            = true;
    boolean serverNamesFromTable           = false;

   }  // End Class
