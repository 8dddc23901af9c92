package vrts;

import java.awt.Component;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Turns resource keys into URLs in two stages: ResourceTranslator maps the key to a file name,
 * then Util resolves that name against the component.
 */
public class URLLoader
{

  //***********************************************************************
  /**
   * getURL
   *
   * Given a binary name to some resource this method creates a URL
   * instance of the resource.
   *
   * @param   binaryName { reference to the binary name (null-terminated
   *                       string) }
   * @param   className { the path to the images (null-terminated string) }
   * @param   instance { the object that instantiates the caller class }
   * @param   component { reference to a component that for which the URL may
   *              be given hint to the "caller's context" }
   *
   * @return  reference to a URL instance for the desired resource
   * 
   */

  public URL getURL(String binaryName, String className, Object instance, Component component)
  {
    // Guarded so the message string is only built when level 8 is on; the instance is still
    // dereferenced below via translation, not here.
    if(Debug.doDebug(8))
    {
      debugPrintln(8, "getURL(): key = " + binaryName +
                   ", path = " + className +
                   ", class instance name = " + instance.getClass().getName() +
                   ", component = " + component);
    }
    // Translation uses the caller instance, so lookup depends on the caller's class, not on this
    // loader.
    return getURL(ResourceTranslator.translate(binaryName, className, instance), component);
  }

  //***********************************************************************
  /**
   * getURL
   *
   * Given a binary name to some resource this method creates a URL
   * instance of the resource.
   *
   * @param   binaryName { reference to the binary name (null-terminated
   *                       string) }
   * @param   className { the path to the images (null-terminated string) }
   * @param   bundleName { reference to the name of the bundle (null-terminated string) }
   * @param   component { reference to a component that for which the URL may
   *              be given hint to the "caller's context" }
   *
   * @return  reference to a URL instance for the desired resource
   * 
   */

  public URL getURL(String binaryName, String className, String bundleName, Component component)
  {
    if(Debug.doDebug(8))
    {
      debugPrintln(8, "getURL(): key = " + binaryName +
                   ", path = " + className +
                   ", bundle name = " + bundleName +
                   ", component = " + component);
    }
    // Translation here is driven by the bundle name rather than a class instance.
    return getURL(ResourceTranslator.translate(binaryName, className, bundleName), component);
  }

  //***********************************************************************
  /**
   * getURL
   *
   * Here is the workhorse that converts a translated resource
   * name into a URL (the translation is manifested as the parameter
   * $fileName$).
   *
   * @param   fileName { reference to the binary name (null-terminated
   *                       string) }
   * @param   component { reference to a component that for which the URL may
   *              be given hint to the "caller's context" }
   *
   * @return  reference to a URL instance for the desired resource
   * 
   */

  public URL getURL(String fileName, Component component)
  {
    if(Debug.doDebug(8))
    {
      debugPrintln(8, "getURL(): path = " + fileName +
                   ", component = " + component);
    }
    // Passing this loader lets Util resolve relative to this class's location as well as the
    // component.
    return Util.getURL(fileName, component, this);
  }

  //............... private methods ........................................

  //***********************************************************************
  /**
   * debugPrintln
   *
   * Print a debug message, prefixing the name of this class.
   *
   * @param   debugLevel { the debug level of this message }
   * @param   s { message to display for debugging }
   */

  private void debugPrintln(int debugLevel, String s)
  {
    // Prefixes the runtime class name so output from several loaders can be told apart.
    Debug.println(debugLevel, getClass().getName() + "-> " + s);
  }
}
