package vrts.nbu.admin.bpmgmt;

/**
 * Specialized class for client names.
 * Client names cannot have embedded spaces.
 */
public class ClientNameValidator
  extends NodeNameValidator
{
  public void validate(String name)
    throws NodeNameException
  {
    super.validate(name);

    // do not allow embedded spaces
    if (name.trim().indexOf(" ") > 0)
      throw createException(name, LocalizedString.SPACES_IN_CLIENT_NAME_MSG);
  }

  /*
   * Client collection can test for client name duplication.
   */
  public void validate(String name, ClientCollection clients)
    throws NodeNameException
  {
    validate(name);

    // Check for duplicates among the clients in the collection.
    if (clients.clientExists(name.trim()))
      throw createException(name, LocalizedString.DUPLICATE_CLIENT_NAME_MSG);
  }

  /**
   * Client names skip the leading dash and invalid character checks, so their empty messages are
   * never shown.
   */
  boolean checkForStartingDash()
  {
    return false;
  }

  boolean checkForInvalidCharacters()
  {
    return false;
  }

  String getBlankNameMsg()
  {
    return LocalizedString.BLANK_CLIENT_NAME_MSG;
  }

  String getInvalidDashInNameMsg()
  {
    return "";
  }

  String getInvalidCharInNameMsg(String invalidChar, String name)
  {
    return "";
  }
}
