/*
 * Fetches a server's policy attribute rules and global attributes over a remote session and caches
 * one result per server name in a static table. getInstance serves the cached entry or calls
 * refreshNBAttributes, which drops the old entry, runs the private constructor on a fresh
 * ServerRequest copied from the caller's, and stores the result only when it is not null. The
 * refresh first asks for revision 3 output, which carries the globals, and falls back to revision
 * 1 plus a separate bpclvalid -g call when that fails with a command error.
 */
package vrts.nbu.admin;

import java.util.Hashtable;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;
import vrts.nbu.admin.bpmgmt.ClassAttributeRules;
import vrts.nbu.admin.bpmgmt.ClassAttributeRulesCommand;
import vrts.nbu.admin.bpmgmt.CommandOutputException;

public class NBAttributes extends NBUCommandExecutor
{
	public static final int DEBUG_LEVEL = 536870912;

	public ClassAttributeRules classRules;
	public GlobalAttributes globals;

	/**
	 * Maps server name to NBAttributes; each Hashtable call is synchronized on its own, and the
	 * blocks below also lock it so a change and its debug dump happen together.
	 */
	private static Hashtable instanceHash = new Hashtable();

	public static NBAttributes getInstance(ServerRequest request, String aServerName, NBConf useThisConf)
		throws ServerException, NBUCommandExecutionException, NBUCommandOutputException
	{
		NBAttributes na = (NBAttributes) instanceHash.get(aServerName);
		// With nothing cached and the thread already interrupted, no fetch is tried and null is
		// returned.
		if (na == null)
		{
			if (!Thread.currentThread().isInterrupted())
			{
				debugPrintln(NBAttributes.class, DEBUG_LEVEL, "getInstance(): getting new instance of NBAttributes for " + aServerName);
				na = refreshNBAttributes(request, aServerName, useThisConf);
			}
		}
		debugPrintln(NBAttributes.class, DEBUG_LEVEL, "returning NBAttributes: " + na);
		return na;
	}

	public static NBAttributes getInstance(ServerRequest request, String aServerName)
		throws ServerException, NBUCommandExecutionException, NBUCommandOutputException
	{
		return getInstance(request, aServerName, null);
	}

	public static NBAttributes refreshNBAttributes(ServerRequest request, String aServerName, NBConf useThisConf)
		throws ServerException, NBUCommandExecutionException, NBUCommandOutputException
	{
		debugPrintln(NBAttributes.class, DEBUG_LEVEL, "refreshNBAttributes(): ServerRequest = " +
			request + ", server name = " + aServerName);
		NBAttributes newNBAttributes = null;
		debugPrintln(NBAttributes.class, DEBUG_LEVEL, "refreshNBAttributes(): instanceHash contents before refresh: " + instanceHash);
		// The old entry goes before fetching, so a failed or interrupted refresh leaves the server
		// uncached and the next getInstance fetches again.
		clearNBAttribute(aServerName);
		// The commands run on this separate session built from the caller's credentials, host and
		// port, stopped in the finally block; the caller's request is used only to load the conf.
		ServerRequest newRequest = new ServerRequest(AppContext.getApplet(),
			request.getUser(), request.getPassword(), request.getHost(),
			request.getMSPort(), request.getOptions());
		try {
			if (Thread.currentThread().isInterrupted())
			{
				throw new InterruptedException();
			}
			if (useThisConf == null)
			{
				// Without a supplied conf, it is loaded through NBServerConf using the caller's
				// request.
				useThisConf = NBServerConf.getServerConf(request, aServerName);
			}
			// revision 3 returns the globals with the class rules
			newNBAttributes = new NBAttributes(newRequest, aServerName, useThisConf, 3);
		} 
		catch (Exception e) {
			// On InterruptedException newNBAttributes stays null; nothing is cached and null is
			// returned with the interrupt status set.
			if (e instanceof NBUCommandExecutionException ||
				e instanceof CommandOutputException)
			{
				try {
					// fall back to revision 1, which fetches the globals via bpclvalid -g
					newNBAttributes = new NBAttributes(newRequest, aServerName, useThisConf, 1);
				}
				catch (Exception e2) {
					// If the fallback also fails, the revision 3 failure is rethrown rather than
					// the fallback's, with CommandOutputException mapped to
					// NBUCommandOutputException.
					if (e instanceof CommandOutputException)
					{
						throw new NBUCommandOutputException(e.getMessage());
					}
					else {
						throw (NBUCommandExecutionException) e;
					}
				}
			}
			else if (e instanceof ServerException)
			{
				throw (ServerException) e;
			}
			else if (e instanceof NBUCommandOutputException)
			{
				throw (NBUCommandOutputException) e;
			}
			else if (e instanceof RuntimeException)
			{
				throw (RuntimeException) e;
			}
		}
		finally {
			newRequest.StopServerIntf();
		}

		synchronized (instanceHash)
		{
			if (newNBAttributes != null)
			{
				instanceHash.put(aServerName, newNBAttributes);
			}
			debugPrintln(NBAttributes.class, DEBUG_LEVEL, "refreshNBAttributes(): instanceHash contents after refresh: " + instanceHash);
		}
		return newNBAttributes;
	}

	public static NBAttributes refreshNBAttributes(ServerRequest request, String aServerName)
		throws ServerException, NBUCommandExecutionException, NBUCommandOutputException
	{
		return refreshNBAttributes(request, aServerName, null);
	}

	public static void clearNBAttribute(String aServerName)
	{
		synchronized (instanceHash)
		{
			debugPrintln(NBAttributes.class, DEBUG_LEVEL, "clearNBAttributes(): removing " + aServerName + " from attributes cache");
			instanceHash.remove(aServerName);
		}
	}


	/**
	 * Does nothing more when serverPacket.statusCode is not 0, leaving classRules and globals
	 * null; otherwise runs the rules command and fills globals according to revision. An interrupt
	 * check follows each remote call, so a cancelled load ends in InterruptedException instead of
	 * keeping partial data.
	 */
	private NBAttributes(ServerRequest client, String aServerName, NBConf useThisConf, int revision)
		throws ServerException, NBUCommandExecutionException, CommandOutputException,
			InterruptedException, NBUCommandOutputException
	{
		super(client);
		debugPrintln(NBAttributes.class, DEBUG_LEVEL, "NBAttributes(): " + client + ", " + aServerName + ", " + useThisConf + ", " + revision);
		if (Thread.currentThread().isInterrupted())
		{
			throw new InterruptedException();
		}
		if (serverPacket.statusCode == 0)
		{
			debugPrintln(NBAttributes.class, DEBUG_LEVEL, "NBAttributes(): creating ClassAttributeRulesCommand instance");
			ClassAttributeRulesCommand classRulesCommand = new ClassAttributeRulesCommand(getAdmincmdPath());
			classRulesCommand.serverName = aServerName;
			classRulesCommand.revision = revision;
			classRulesCommand.execCommand(client, true);
			if (Thread.currentThread().isInterrupted())
			{
				throw new InterruptedException();
			}
			// A nonzero return code becomes an NBUCommandExecutionException carrying the command's
			// code and message, which is what lets refreshNBAttributes retry with revision 1.
			if (classRulesCommand.returnCode != 0)
			{
				NBUCommandExecutionException ex = new NBUCommandExecutionException(this.serverPacket);
				ex.statusCode = classRulesCommand.returnCode;
				ex.errorMessage = classRulesCommand.commandErrorMessage;
				throw ex;
			}
			else {
				debugPrintln(NBAttributes.class, DEBUG_LEVEL, "NBAttributes(): processing results of ClassAttributeRulesCommand");
				classRules = classRulesCommand.processResults(useThisConf);

				if (revision >= 3)
				{
					// If processResults gives null, globals stays null too.
					if (classRules != null)
					{
						globals = classRules.getGlobals();
					}
				}
				else {
					String command = getGlobalAttributesCommand(aServerName);
					String [] result = execCommand(command, true);
					if (Thread.currentThread().isInterrupted())
					{
						throw new InterruptedException();
					}
					// bpclvalid -g must print exactly one line, which the token-string constructor
					// of GlobalAttributes then parses.
					if (result.length != 1)
					{
						throw new NBUCommandOutputException("Unexpected output from bpclvalid -g. result array length = " + result.length + ".");
					}
					else {
						globals = new GlobalAttributes(result[0]);
					}
				}
			}
		}
	}


	/**
	 * Wraps the executable in quotes so a path with spaces stays one word; for server srv1 the
	 * result is the quoted admin path plus bpclvalid, then -g -M srv1, with no separator added
	 * between path and bpclvalid.
	 */
	private String getGlobalAttributesCommand(String aServerName)
	{
		return "\"" + getAdmincmdPath() + "bpclvalid" + "\"" + " -g " + "-M " + aServerName;
	}

	public GlobalAttributes getGlobals()
	{
		return globals;
	}

	public ClassAttributeRules getRules()
	{
		return classRules;
	}

}
