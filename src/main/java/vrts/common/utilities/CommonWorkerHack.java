package vrts.common.utilities;

/**
 * Each override only delegates to SwingWorkerHack, making the lifecycle public. Subclasses supply
 * construct().
 */
public abstract class CommonWorkerHack
extends SwingWorkerHack
{
  // construct must be implemented in the derived class
  public abstract Object construct();
  
  public void finished()
  {
    super.finished();
  }
  
  public void interrupt()
  {
    super.interrupt();
  }
  
  public Object get()
  {
    return super.get();
  }
  
  public void start()
  {
    super.start();
  }
}
