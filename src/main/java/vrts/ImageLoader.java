package vrts;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Resolves image names to URLs through one shared URLLoader and returns fully loaded images, or
 * null when nothing is found.
 */
public class ImageLoader
{
  // Most, if not all, image loaders will use the same URL loader...
  private static URLLoader urlLoader = new URLLoader();

  //***********************************************************************
  /**
   * getImage
   *
   * Given a binary name for the image and an object that instantiates the
   * caller class, this method will return an Image instance.
   *
   * @param   binaryName { the binary name of the image }
   * @param   className { the path to the images }
   * @param   instance { an object that instantiates the caller class }
   * @param   component { a hint for caching image based upon a given component }
   *
   * @return  reference to the loaded image object, or null if it could
   *          not be found
   * 
   */

  public Image getImage(String binaryName, String className, Object instance, Component component)
  {
    // The instance is dereferenced for the debug text even when debugging is off, so a null
    // instance throws NullPointerException here.
    debugPrintln(8, "getImage(): key = " + binaryName +
                 ", path = " + className +
                 ", class instance name = " + instance.getClass().getName() +
                 ", component = " + component);
    // A null URL from the loader is passed on and yields a null image rather than an exception.
    return getImage(urlLoader.getURL(binaryName, className, instance, component), component);
  }

  //***********************************************************************
  /**
   * 
   * getImage
   *
   * Given a binary name for the image and a bundle name, this method will
   * return an Image instance.
   *
   * @param   binaryName { the binary name of the image }
   * @param   className { the path to the images }
   * @param   bundleName { reference to the bundle (null-terminated string)}
   * @param   component { a hint for caching image based upon a given component }
   *
   * @return  reference to the loaded image object, or null if it could
   *          not be found
   * 
   */

  public Image getImage(String binaryName, String className, String bundleName, Component component)
  {
    debugPrintln(8, "getImage(): key = " + binaryName +
                 ", path = " + className +
                 ", bundle name = " + bundleName +
                 ", component = " + component);
    // Same flow as the instance overload, but resource translation is keyed by bundle name instead
    // of the caller's class.
    return getImage(urlLoader.getURL(binaryName, className, bundleName, component), component);
  }

  //***********************************************************************
  /**
   * 
   * getImage
   *
   * Given a URL, attempt to load the image into a Image instance.
   *
   * @param   urlName { reference to the URL instance (null-terminated string)}
   * @param   component { a hint for caching image based upon a given component }
   *
   * @return  reference to the loaded image object, or null if it could
   *          not be found
   * 
   */

  public Image getImage(String urlName, Component component)
  {
    debugPrintln(8, "getImage(): path = " + urlName +
                 ", component = " + component);
    // The string is resolved as given by URLLoader, with no bundle translation.
    return getImage(urlLoader.getURL(urlName, component), component);
  }

  //***********************************************************************
  /**
   * 
   * getImage
   *
   * This method creates an image object from a URL and blocks until the image
   * is actually created.
   *
   * @param   url { reference to the URL instance }
   * @param   component { a hint for caching image based upon a given component }
   *
   * @return  reference to the loaded image object, or null if it could
   *          not be found
   * 
   */

  private Image getImage(URL url, Component component)
  {
    // Stays null when the URL is null or the image cannot be created, so every public overload
    // returns null in those cases.
    Image image = null;
    // Waiting only happens for a non-null image; the return blocks until loading finishes.
    if(url != null)
      if((image = Util.getImage(url)) != null)
        Util.waitForImage(image, component);
    return image;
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
    // The runtime class name is used, so a subclass's messages carry the subclass name.
    Debug.println(debugLevel, getClass().getName() + "-> " + s);
  }
}
