/*
 * Builds a server command that edits a class's include list by first writing the entries to a
 * server-side file and then naming that file after the -f option. createFileOptionFile must run
 * before getCommand, because the command uses the file name the server returned. A failed write
 * stores the error code and message instead of a name. Subclasses supply the operation word.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;

public abstract class EditIncludesCommand
  extends ListIncludesCommand
{
  EditIncludesCommand(String className)
  {
    super(className);
  }

  public String getCommand(ServerRequest serverRequest)
  {
    return getCommand(false, serverRequest);
  }

  protected String getCommand(boolean supportMoM, ServerRequest serverRequest)
  {
    return COMMAND + " " + className + getMoMOption(supportMoM) + " " + getOperation() + " " + fileOption + " " + Util.getShellSafeString(fileOptionFilename, serverRequest.getPC());
  }

  public abstract String getOperation();

  public void createFileOptionFile(ServerRequest serverRequest,
    String[] includesInput)
  {
    try
    {
      ServerRequestPacket responsePacket = serverRequest
        .writeFile(includesInput);

      returnCode = responsePacket.statusCode;
      if(returnCode != 0)
      {
        commandErrorMessage = responsePacket.errorMessage;
      }
      else
      {
        // On success, the first data string in the response is kept as the server-side file name;
        // the command line later quotes it with getShellSafeString.
        fileOptionFilename = responsePacket.dataFromServer[0];
      }
    }
    catch(ServerException serverException)
    {
      commandErrorMessage = serverException.getErrorMsg();
      returnCode = serverException.getErrorCode();
    }
  }

  private String fileOption = "-f";
  private String fileOptionFilename;
}
