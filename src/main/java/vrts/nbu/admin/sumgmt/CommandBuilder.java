package vrts.nbu.admin.sumgmt;

import vrts.common.utilities.Debug;

/**
 * Builds command lines as single strings. Only the command path is quoted. Option values are
 * appended as given, so a value containing spaces is not grouped by quotes here.
 */
final class CommandBuilder implements SUMgmtConstants,
                                            LocalizedConstants
{
	/**
	 *
	 * The path to the bp commands which are used by this GUI
	 */
	static final String path = SUMgmt.NB_ADMINCMD_PATH;

	/**
	 * The path to the vm commands
	 */
	static final String vm_path = SUMgmt.NBVM_ADMINCMD_PATH;

    /**
     * This method will build the command to fetch the list of
     * storage units for the given master server.
     * @param masterServer MasterServerInfo
     * @return the command string: "bpstulist -M <master server name>"
     */
    public static String buildListCommand(MasterServerInfo masterServer)
    {
        // path must end with a separator, since the command name is appended to it directly. The
        // quotes enclose path and name together as one token. A null master leaves out -M.
        String command = '"' + path + "bpstulist\"";

        if (masterServer != null)
        {
            command += (" -M " + masterServer.getServerName());
        }

        return command;
    }

    /**
     * This method will build the command to add a storage unit
     * on the given master server and media server. If the
     * masterServer is null, the command will be created for adding
     * to the configured master server.
     * @param masterServer MasterServerInfo. May be null.
     * @param mediaServer MediaServerInfo
     * @param stoUnit StoUnitInfo
     *
     * @return the command string:
     *  "bpstuadd -M <master server name> -host <media server name> -label
     *  <unit label> -path <path name> -cj <concurrent jobs> -odo <on demand only> "
     * @throws IllegalArgumentException if any of the required parameters are not specified
     */
    public static String buildAddCommand(MasterServerInfo masterServer,
                                            MediaServerInfo mediaServer,
                                            StoUnitInfo stoUnit)
                                            throws IllegalArgumentException
    {
        String command = '"' + path + "bpstuadd\"";

        if (masterServer != null)
        {
            command += (" -M " + masterServer.getServerName());
        }

// A null mediaServer leaves out -host and prints a stack trace, but the command is still built and
// returned.
if (mediaServer != null)
{
        command += (" -host " + mediaServer.getServerName());
}
else
{
	debugPrint("Null mediaServer");
	new Throwable().printStackTrace();
}

		// stoUnit must not be null, since every option from here on reads it. -cj carries the
		// number of drives.
		command += (" -label " + stoUnit.getLabel() );

		command += (" -cj " + stoUnit.getNumberOfDrives() );
		command += (" -odo " + stoUnit.getOnDemand() );

		// Disk units get -path only. Any other media type gets -maxmpx and -density, and robotic
		// units also get -rt and -rn. A null media type throws NullPointerException.
		if ( stoUnit.getMediaType().equals( StoUnitInfo.MEDIA_TYPE_DISK ) )
		{
			command += (" -path " + stoUnit.getPathName());
		}
		else
		{
			command += (" -maxmpx " + stoUnit.getMaxMpx() );
			command += (" -density " + stoUnit.getDensity() );
			if ( stoUnit.isRobotic() != false )
			{
				command += (" -rt " + stoUnit.getRobotTypeName() );
				command += (" -rn " + stoUnit.getRobotNumber() );
			}
		}

		// add the different attach host support

		stoUnit.getNdmpAttachHost();

		// -nh is added only for a non-empty attach host; a null attach host throws
		// NullPointerException here.
		if ( !stoUnit.getNdmpAttachHost().equals( "" ))
		{
			command += (" -nh " + stoUnit.getNdmpAttachHost());
		}

		command += (" -mfs " + stoUnit.getMaxFragmentSize());

        return command;
    }

    /**
     * This method will build the command to delete a storage unit
     * on the given master server and media server. If the
     * masterServer is null, then the command will be built using
     * the configured master server on the host param.
     * @param masterServer MasterServerInfo. May be null.
     * @param mediaServer MediaServerInfo
     * @param stoUnit StoUnitInfo
     * @return the command string:
     * "bpstudel [-M <master host>] -label <label>"
     */
    public static String buildDeleteCommand(MasterServerInfo masterServer,
                                            MediaServerInfo mediaServer,
                                            StoUnitInfo stoUnit)
                                            throws IllegalArgumentException
    {
        // mediaServer is not used. The unit is identified only by its label and the optional
        // master.
        String command = '"' + path + "bpstudel\"";

        if (masterServer != null)
        {
            command += (" -M " + masterServer.getServerName());
        }

		command += (" -label " + stoUnit.getLabel() );

        return command;
    }

    /**
     * This method will build the required delete and add commands
     * for replacing specified storage units.
     * @param masterServer MasterServerInfo. May be null.
     * @param mediaServer MediaServerInfo
     * @param stoUnit StoUnitInfo
     * @return an array containing the delete and add command strings:
     * { "bpstudel -M <master server name> -label <unit_label>",
     *   "bpstuadd -M <master server name> -host <media server name>
     *       -label <unit_label> -path <path name> -cj <concurrent jobs> -odo <on demand only>"
     * }
     * @throws IllegalArgumentException if any of the required parameters are not specified
     */
    public static String[] buildRepCommand(MasterServerInfo masterServer,
                                            MediaServerInfo mediaServer,
                                            StoUnitInfo stoUnit)
                                            throws IllegalArgumentException

    {
        String commands[] = new String[2];
        // Index 0 is the delete and index 1 the add, both for the same label. Running them in that
        // order replaces the unit.
        commands[0] = CommandBuilder.buildDeleteCommand(masterServer, mediaServer, stoUnit);
        commands[1] = CommandBuilder.buildAddCommand(masterServer, mediaServer, stoUnit);
        return commands;
    }

    private static void debugPrint(String str)
    {
        vrts.common.utilities.Debug.println(4, "SU.CommandBuilder-> " + str,
        true);
    }
    private static void errorPrint(String str)
    {
        vrts.common.utilities.Debug.println(4, "SU.CommandBuilder-> " + str,
        true);
    }
}
