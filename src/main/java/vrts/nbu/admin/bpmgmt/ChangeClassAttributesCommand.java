package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;

// this class represents the command line args for Change Class Attributes, an NBU CLI
public class ChangeClassAttributesCommand extends ClassAttributesCommand
{
	// required data
	public int classType;
	public String storageUnit;
	public String volumePool;
	public int priority;
	public int maxJobsPerClass;
	public String keywordPhrase;
	public boolean active;
	public boolean compression;
	public boolean followNFS;
	public boolean crossMountPoints;
	public boolean trueImageRecovery;
	public boolean tirMoveDetection;
    public boolean ifrfr;
    	public boolean encryption;
    public boolean disasterRecovery;
		public boolean blockLevelIncr;

	// optional data for concurrent data backups
	public boolean concurrentDS;
	public boolean concurrentDSChanged;
	public boolean disasterRecoveryChanged;

	// constructor
	public ChangeClassAttributesCommand(String className)
	{
		super(className);
	}

	// generate command line string
	public String getCommand(ServerRequest serverRequest)
	{
		boolean isPC = serverRequest.getPC();
    String tir = getTIROption();

		// Text values that are null are sent as the literal *NULL*, and all text is quoted for the
		// shell of the target (PC or not). classType indexes classTypeOptionStrings, so an
		// out-of-range value throws.
		String command=
			COMMAND+
				" "+className+
				" -modify"+
				" -clienttype "+ClassTypeStrings.classTypeOptionStrings[classType]+

				" -residence "+Util.getShellSafeString( storageUnit == null ?
											   		"*NULL*" : storageUnit, isPC )+

				" -pool "+Util.getShellSafeString( volumePool == null ?
									"*NULL*" : volumePool, isPC )+

				" -priority "+getOptionString(priority)+
				" -classjobs "+getOptionString(maxJobsPerClass)+
				" -keyword "+Util.getShellSafeString( keywordPhrase == null ?
									 	"*NULL*" : keywordPhrase, isPC )+

				(active==true ? " -active" : " -inactive" )+
				" -compress "+getOptionString(compression)+
				" -follownfs "+getOptionString(followNFS)+
				" -crossmp "+getOptionString(crossMountPoints)+
				" -collect_tir_info "+tir+
                " -rfile "+getOptionString(ifrfr)+
    				" -encrypt "+getOptionString(encryption)+
    				" -blkincr "+getOptionString(blockLevelIncr)+
				getDisasterRecoveryOption()+
				getConcurrentDSOption();

		return command;
	}

	// "0" no TIR, "1" TIR, "2" TIR with move detection
	private String getTIROption()
	{
		// Move detection counts only when TIR is on: TIR with move detection gives "2", TIR alone
		// "1", and move detection alone still "0".
		String res = "0";
		if(trueImageRecovery)
		{
			if(tirMoveDetection)
				res = "2";
            else
                res = "1";
		}
    return res;
	}

	// set the value of the concurrent data option
	public void setConcurrentDSOption(boolean oldValue, boolean newValue)
	{
		// Set through this method, not the public fields, so the changed flag stays correct;
		// setting concurrentDS directly leaves the option out of the command.
		concurrentDSChanged = oldValue != newValue;
		concurrentDS = newValue;
	}
	// private method to get one-liner string for concurrent data options
	private String getConcurrentDSOption()
	{
		String opString = "";

		if(concurrentDSChanged)
		{
			opString =" -concurrent_data " + getOptionString(concurrentDS);
		}

		return opString;
	}
	// set the value of the Disaster Recovery option
	public void setDisasterRecoveryOption(boolean oldValue, boolean newValue)
	{
		disasterRecoveryChanged = oldValue != newValue;
		disasterRecovery = newValue;
	}
	// private method to get one-liner string for Disaster Recovery options
	private String getDisasterRecoveryOption()
	{
		String opString = "";

		if(disasterRecoveryChanged)
		{
			opString = " -disaster " + getOptionString(disasterRecovery);
		}

		return opString;
	}
	// private convenience routine for translating boolean true => "1", false => "0"
	private String getOptionString(boolean optionValue)
	{
		if(optionValue==true)
			return "1";
		else
			return "0";
	}
	
	// private convenience routine for translating int to String
	private String getOptionString(int optionValue)
	{
		return String.valueOf(optionValue);
	}
}
