/*
 * Runs the bpconfig admin command against one host in two directions. updateGlobalConf builds a
 * change command from form field strings, adding each option only when its value is non-empty.
 * setConfigData runs the listing form, splits the first output line on spaces and keeps the fields
 * for the getters. Time values are converted between the seconds the command uses and the days or
 * minutes the fields hold.
 */
package vrts.nbu.admin.configure;

import java.util.StringTokenizer;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;

/**
 * A class created to gather data from bpconfig command
 * This data is further parsed and distributed to Global Attributes panel
 */

public class GlobalAttrCommand implements LocalizedStrings
{

	/**
	 * The listing line must hold at least this many space-separated tokens; setConfigData reads
	 * the first 13 of them and ignores the rest.
	 */
	private static final int EXPECTED_TOKEN_COUNT = 14;
	private static final String COMMAND_NAME = "bpconfig";
	private String fullPath;
	private String fullPathwHost;
    private String NBPath;
    private String fileSeparator;
	private String Host = "";
	private ServerRequestPacket SRP;
	private String emailAddr = "", maxJobs = "", wakeupInterval = "";
	private String schBUAttempts = "", schBUAttemptsPer = "";
	private String  retainLogsDuration = "", mediaMntTimeout = "", statusReportInt = "";
	private String delayToCompDB = "", keepTIRinfo = "", maxMultiHostedDrives = "";
	private String M_arg = " -M ", l_arg = " -l ", ma_arg = " -ma ", wi_arg = " -wi ";
	private String mj_arg = " -mj ", tries_arg = " -tries ", period_arg = " -period ";
	private String cd_arg = " -cd ", to_arg = " -to ", ha_arg = " -ha ", kl_arg = " -kl ";
	private String kt_arg = " -kt ", mdtm_arg = " -mdtm ";
	Integer Int_t; 
	int int_t;
	
	public GlobalAttrCommand(String nbPath, String fileSeparator, String host) {
    NBPath = nbPath;
    this.fileSeparator = fileSeparator;
        Host = host;
        // The command is directed at the given host via -M
        fullPath = new StringBuffer().append("\"").append(nbPath).append("netbackup").append(this.fileSeparator).append("bin").
		append(this.fileSeparator).append("admincmd").append(this.fileSeparator).append(COMMAND_NAME).append("\"").toString();
		// Every command built by this class starts from this string, so each one is aimed at Host
		// through " -M <host>".
		fullPathwHost = new StringBuffer().append(fullPath).append(M_arg).append(Host).toString();
	}

	/*
		Method that runs on Apply for Glob. Attr. page. Accepts ServerRequest object and various 
		fields of Global Attrs. page. Generates bpconfig command that modifies the modified ones only.
		Returns ServerRequestPacket object
	*/
	public ServerRequestPacket updateGlobalConf(ServerRequest SReq, String ma, String wi, String tries,
		String period, String cd, String to, String ha, String kl, String kt, String mj, String mdtm)
		throws ServerException
	{
		String cmd = fullPathwHost;
		// Unlike the options below, -ma is added even when ma is empty.
		cmd += ma_arg + ma;
		if (!wi.equals("")) cmd += wi_arg + wi;
		if (!tries.equals("")) cmd += tries_arg + tries;
		if (!period.equals("")) cmd += period_arg + period;
		// cd is given in days and sent in seconds, so "3" becomes 3*24*60*60 = 259200; "0" is
		// passed through as is, and a non-numeric value throws NumberFormatException from the
		// Integer constructor.
		if (!cd.equals(""))
			if (cd.equals("0")) 
				cmd += cd_arg + cd;
			else {
				Int_t = new Integer(cd);
				int_t = Int_t.intValue();
				int_t = int_t * 24 * 60 * 60;
				cmd += cd_arg + String.valueOf(int_t);
			}
		// to is given in minutes and sent in seconds, so "5" becomes 300.
		if (!to.equals(""))
			if (to.equals("0"))
				cmd += to_arg + to;
			else {
				Int_t = new Integer(to);
				int_t = Int_t.intValue();
				int_t = int_t * 60;
				cmd += to_arg + String.valueOf(int_t);
			}
		if (!ha.equals("")) cmd += ha_arg + ha;
		if (!kl.equals("")) cmd += kl_arg + kl;
		if (!kt.equals(""))	cmd += kt_arg + kt;
		if (!mj.equals(""))	cmd += mj_arg + mj;
		if (!mdtm.equals("")) cmd += mdtm_arg + mdtm;

		return SReq.execCommand(cmd, false);
	}

	/* The method is used to gather data from bpconfig command
	   and to set corresponding fields in Global Attributes Tab
	*/
	public ServerRequestPacket setConfigData(ServerRequest SReq)
		throws ServerException
	{
		int size;
        // We ask just for 1 line worth of data... so "for" is unnecessary
        int DataLength, i = 0;

		StringTokenizer tokenizer;

        String localCommand = new StringBuffer().append(fullPathwHost).append(l_arg).toString();

		// Runs "<path> -M <host> -l" and keeps the reply in SRP, which is also the return value.
		SRP = SReq.execCommand(localCommand, true);

		size = SRP.statusCode;
        DataLength = SRP.dataFromServer.length;

        // Fields are parsed only for a zero status with at least one output line; otherwise the
        // packet is returned untouched and the fields keep any earlier values.
        if ( (size == 0) && (DataLength >= 1) )
        {
            tokenizer = new StringTokenizer(SRP.dataFromServer[i], " ");
			if (tokenizer.countTokens() >= EXPECTED_TOKEN_COUNT) {

				emailAddr = tokenizer.nextToken();
				// "*NULL*" in the first token stands for no address and is shown as an empty
				// field.
				if (emailAddr.equals("*NULL*"))
					emailAddr = "";	
				wakeupInterval = tokenizer.nextToken();
				schBUAttemptsPer = tokenizer.nextToken();
				maxJobs = tokenizer.nextToken();
				schBUAttempts = tokenizer.nextToken();
				retainLogsDuration = tokenizer.nextToken();
				maxMultiHostedDrives = tokenizer.nextToken();
				delayToCompDB = tokenizer.nextToken();
				// convert seconds to days
				if (!delayToCompDB.equals("0")) {
					Int_t = new Integer(delayToCompDB);
					int_t = Int_t.intValue();
					int_t = int_t/(24 * 60 * 60);
					delayToCompDB = String.valueOf(int_t);
				}
				mediaMntTimeout = tokenizer.nextToken();
				// convert seconds to minutes
				if (!mediaMntTimeout.equals("0")) {
					Int_t = new Integer(mediaMntTimeout);
					int_t = Int_t.intValue();
					int_t = int_t/60;
					mediaMntTimeout = String.valueOf(int_t);
				}
				// Not used 
				tokenizer.nextToken();
				tokenizer.nextToken();
				statusReportInt = tokenizer.nextToken();
				keepTIRinfo = tokenizer.nextToken();
			} else {
				// A short line is reported as status 223 with the DATA_INCOMPLETE message, and no
				// field is changed.
				SRP.statusCode = 223;
				SRP.errorMessage = DATA_INCOMPLETE;
			}
		}
		return SRP;
	}		
	/**
	 * The getters return empty strings until setConfigData has parsed a reply, and after that its
	 * last values, with delayToCompDB in days and mediaMntTimeout in minutes.
	 */
	public String getEmailAddr()
	{
		return emailAddr;
	}
	public String getmaxJobs()
	{
		return maxJobs;
	}
	public String getwakeupInterval()
	{
		return wakeupInterval;
	}
	public String getSchBUAttempts()
	{
		return schBUAttempts;
	}
	public String getSchBUAttemptsPer()
	{
		return schBUAttemptsPer;
	}
	public String getretainLogsDuration()
	{
		return retainLogsDuration;
	}
	public String getmediaMntTimeout()
	{
		return mediaMntTimeout;
	}
	public String getstatusReportInt()
	{
		return statusReportInt;
	}
	public String getdelayToCompDB()
	{
		return delayToCompDB;
	}
	public String getkeepTIRinfo()
	{
		return keepTIRinfo;
	}
	public String getmaxMultiHostedDrives()
	{
		return maxMultiHostedDrives;
	}
}
