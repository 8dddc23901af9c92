package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Policy template derived from AttributesNode for easier data sharing.
 * Only the name and file list are implemented; the tree node functions
 * (images, operations, tooltips) do nothing.
 */

class ClassTemplate extends AttributesNode
{
  /**
   * Starts empty rather than null so toString and getClassName never return null before setName is
   * called.
   */
  private String name = "";
  /**
   * Package-visible and mutable; getFiles enumerates this live Vector, so adding files during an
   * enumeration affects it.
   */
  Vector files = new Vector();


  // Obligatory tree node stuff (disabled, not displayed).

  public ClassTemplate()
  {
  }
  
  /**
   * Templates are never displayed in the tree, so no images are supplied and the operation and
   * tooltip setters ignore their arguments.
   */
  public Image getSmallImage()
  {
    return null;
  }
  
  public Image getLargeImage()
  {
    return null;
  }
  
  public void setOperation(OperationKey key, boolean enabled)
  {
  }

  public void setOperation(OperationKey key, boolean enabled,
    boolean single)
  {
  }

  public void setOperation(OperationKey key, boolean enabled, boolean single,
    boolean display)
  {
  }
  
  public void setTooltip(OperationKey key, String tooltip)
  {
  }


  // Real template stuff

  void setName(String name)
  {
    this.name = name;
  }

  String getName()
  {
    return name;
  }

  /**
   * The template name doubles as its display text and class name.
   */
  public String toString()
  {
    return name;
  }

  public String getClassName()
  {
    return name;
  }

  void addFile(String file)
  {
    files.addElement(file);
  }

  Enumeration getFiles()
  {
    return files.elements();
  }

  int getFileCount()
  {
    return files.size();
  }
}
