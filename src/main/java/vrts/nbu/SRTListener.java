package vrts.nbu;

/**
**  listener for Server Request Threads
**/
public interface SRTListener
{
  /**
   * Called when the server request thread starts, before any AppendData call for that thread.
   */
  public void Starting(ServerRequestThread s);
  /**
   * Receives each chunk of text from the thread. A listener shared by several threads can tell
   * them apart by s.
   */
  public void AppendData(ServerRequestThread s, String data);
  /**
   * Signals that the thread has finished.
   */
  public void Done(ServerRequestThread s);
}
