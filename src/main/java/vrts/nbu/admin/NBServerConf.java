/*
 * Loads a server's configuration by running bpgetconfig -M with the server name through an NBConf
 * tied to the caller's request and returns that NBConf. The NBServerConf instance is built only to
 * obtain the admin command path.
 */
package vrts.nbu.admin;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;
import vrts.nbu.NBUConstants;

public class NBServerConf extends NBUCommandExecutor implements NBUConstants
{
	public static final int DEBUG_LEVEL = 536870912;

	/**
	 * The trailing quote closes the one opened before the admin path, so the quoted executable is
	 * followed by -M and the server name.
	 */
	private static final String bpgetconfigCommand = "bpgetconfig\"";

	private static final String bpgetconfigOptions = " -M ";

	public static NBConf getServerConf(ServerRequest request, String serverName)
		throws ServerException, NBUCommandExecutionException, InterruptedException
	{
		NBUCommandExecutor executor = new NBServerConf(request);
		// This check sits outside the try, so only an interrupt seen here reaches the caller; the
		// later one is caught below like a nonzero status.
		if (Thread.currentThread().isInterrupted())
		{
			throw new InterruptedException();
		}
		NBConf conf = new NBConf(request);
		try {
			int status = conf.getConfData("\"" + executor.getAdmincmdPath() +
				bpgetconfigCommand + bpgetconfigOptions + serverName);
			if (Thread.currentThread().isInterrupted())
			{
				throw new InterruptedException();
			}
			if (status != 0)
			{
				ServerRequestPacket packet = conf.getSRP();
				throw new NBUCommandExecutionException(packet);
			}
		}
		catch (Exception e) {
			// failures are ignored; the conf is returned as far as it was loaded
		}
		return conf;
	}

	private NBServerConf(ServerRequest request)
		throws ServerException, NBUCommandExecutionException
	{
		super(request);
	}
}
