/*
 * Lays out a row or column of tools in an inner bordered panel with GridBagLayout, and rebuilds
 * every constraint from the tools vector whenever tools, spacers, size, orientation, gap or
 * alignment change. The vector alone sets the order: redoLayout empties the inner panel and
 * re-adds its elements in vector order, giving the last one all spare weight. A registered
 * right-border tool is kept at the end of the vector so it is anchored to the northeast corner.
 * Size changes go to each CommonToolBarTool before relayout, and repack then revalidates this
 * component and its topmost ancestor.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.UIManager;

class AWTToolBar extends CommonAbstractToolBar
  implements Serializable, CommonUIConstants {

  private CommonBorderPanel toolbar;
  /**
   * Holds CommonToolBarTool instances and ToolBarSpacer components in display order; every element
   * is cast to Component when laid out or iterated.
   */
  private Vector tools;
  /**
   * Set only by addRightBorderTool in horizontal orientation; addTool(tool) and addSpacer move it
   * back to the end after each append.
   */
  private Component rightBorderTool;
  private Dimension smallDimension;
  private Dimension mediumDimension;
  private Dimension largeDimension;
  private int defaultLength = 500; // never used
  private int defaultWidth = 60; // never used
  private int orientation = CommonToolBar.HORIZONTAL; // 1 or 2
  /**
   * One of 3 (small), 4 (medium) or 5 (large).
   */
  private int currentToolSize = CommonToolBar.LARGE;
  /**
   * Leading inset in pixels placed before every tool along the layout axis, including the first.
   */
  private int toolSpacing = 0;
  /**
   * Size used by the no-argument addSpacer.
   */
  private int spacerSize = 4;
  private java.awt.Insets padding = new java.awt.Insets(0, 0, 0, 0);
  
  /**
   * Alignment of the components.
   */
  protected int alignment = 1;
  
  
  /**
   * each call to setOrientation() invalidates & revalidates and could be a source of inefficiency
   * Each addTool(), too
   */
  public AWTToolBar() {
    // Defaults returned by getToolSize; setToolSize replaces them and pushes the new value to the
    // tools.
    smallDimension = new Dimension(30, 30);
    mediumDimension = new Dimension(40, 50);
    largeDimension = new Dimension(50, 60);
    toolbar = new CommonBorderPanel();
    toolbar.setInternalPadding(this.padding);
    currentToolSize = CommonToolBar.LARGE;
    toolSpacing = 0;
    orientation = CommonToolBar.HORIZONTAL;
    toolbar.setLayout(new GridBagLayout());
    tools = new Vector(8);
    setLayout(new BorderLayout());
    add(toolbar, BorderLayout.CENTER);
  }

  public void addTool(CommonToolBarTool tool) {
    // The new tool is appended first, so when a right-border tool exists it ends up second to last
    // after the move below.
    tools.addElement(tool);
    //now if there's a rightBorderTool registered, move it to the end of the vector
    //so that it can become the last in the visual layout.
    if (rightBorderTool != null) {
      // removeElement drops the first occurrence; the border tool is already in the vector, so
      // re-adding it puts it last.
      boolean removed = tools.removeElement(rightBorderTool);
      if (!removed) {
        debugPrint("addTool(): WARNING - Unable to move " + " rightBorderTool to end of tools vector ");
      } else {
        tools.addElement(rightBorderTool);
      }
    } // end if there is a rightborder tool
    
    // Calls redoLayout only, without the repack and repaint done by the indexed overload.
    tool.showToolSize(currentToolSize);
    redoLayout();
  } //addTool()
  
  public void addRightBorderTool(CommonToolBarTool tool) {
    // A vertical bar has no right edge, so the tool becomes a plain tool and is not remembered.
    if (getOrientation() != CommonToolBar.HORIZONTAL) {
      this.addTool(tool);
      return;
    }
    this.rightBorderTool = tool;
    tools.addElement(tool);
    tool.showToolSize(currentToolSize);
    redoLayout();
  } //addRightBorderTool()
  
  public void addTool(CommonToolBarTool tool, int at) {
    try {
      // A negative index or one past size() throws, and the tool is appended instead; this
      // overload does not move rightBorderTool back to the end.
      tools.insertElementAt(tool, at);
    } catch (ArrayIndexOutOfBoundsException e) {
      tools.addElement(tool);
    }
    tool.showToolSize(currentToolSize);
    repackTools();
  }
  
  /**
   * Returns null for any size value other than the three constants.
   */
  private Dimension getCurrentToolDimension() {
    switch (currentToolSize) {
      case CommonToolBar.SMALL:
        return smallDimension;
      case CommonToolBar.MEDIUM:
        return mediumDimension;
      case CommonToolBar.LARGE:
        return largeDimension;
      default:
        return null;
    } // end switch
  } // getCurrentToolDimension()

  //the spacer will have 1/2 it's size in padding on all sides
  // of the spacer center.

  ////////////spacer
  class ToolBarSpacer extends java.awt.Component {
    private AWTToolBar outer;
    /**
     * Edge length of the square spacer in pixels; negative sizes are clamped to 0 in the
     * constructor.
     */
    int space; // size of space desired
    private Color controlShadow;
    private Color controlHighlight;
    
    public ToolBarSpacer(AWTToolBar outer, int size) {
      this.outer = outer;
      this.outer = outer;
      // Colours are read once here, so a look-and-feel change after construction is not reflected.
      controlShadow = UIManager.getColor("controlShadow");
      controlHighlight = UIManager.getColor("controlHighlight");
      if (size < 0) {
        space = 0;
      } else {
        space = size;
      }
    } // ToolBarSpacer()
    
    public Dimension getPreferredSize() {
      return new Dimension(space, space);
    }
    
    public Dimension getMinimumSize() {
      return new Dimension(space, space);
    }
    
    public void paint(Graphics g) {
      int x1 = 0;
      int y1 = 0;
      int x2 = 0;
      int y2 = 0;
      Rectangle bounds = getBounds();
      // Example: space 4, horizontal, height 30 gives a shadow line from (2,2) to (2,26), then a
      // highlight from (3,2) to (3,26), an etched groove.
      x1 = space / 2;
      y1 = space / 2;
      if (outer.orientation == CommonToolBar.HORIZONTAL) {
        y2 = bounds.height - 2 * y1;
        x2 = x1;
      } else {
        x2 = bounds.width - 2 * x1;
        y2 = y1;
      }
      g.setColor(controlShadow);
      g.drawLine(x1, y1, x2, y2);
      if (outer.orientation == CommonToolBar.HORIZONTAL) {
        x1++;
        x2 = x1;
      } else {
        y1++;
        y2 = y1;
      }
      g.setColor(controlHighlight);
      g.drawLine(x1, y1, x2, y2);
    } //paint()
  } // end of AWTToolBar.ToolBarSpacer class
  /////////////////////////////
  //////////////methods
  public void addSpacer(int size) {
    // Spacers get the same right-border reordering as addTool.
    ToolBarSpacer spacer = new ToolBarSpacer(this, size);
    tools.addElement(spacer);
    // Short-circuit keeps removeElement from running when no border tool is registered.
    if (rightBorderTool != null && tools.removeElement(rightBorderTool)) {
      tools.addElement(rightBorderTool);
    }
    redoLayout();
  }
  
  public void addSpacer() {
    addSpacer(spacerSize);
  }
  
  public void setSpacerSize(int size) {
    // Zero and negatives are rejected and the previous size kept, though ToolBarSpacer itself
    // accepts 0.
    if (size < 1) {
      debugPrint("setSpacerSize(pixels=" + size + ") WARNING: invalid pixels.");
      return;
    }
    spacerSize = size;
  } // setSpacerSize()
  
  public int getSpacerSize() {
    return spacerSize;
  } // getSpacerSize()
  
  public int getOrientation() {
    return orientation;
  }
  
  public void setOrientation(int o) {
    // Returning early skips a full relayout when the value is unchanged.
    if (orientation == o) {
      return;
    }
    if (o != CommonToolBar.VERTICAL && o != CommonToolBar.HORIZONTAL) {
      debugPrint("setOrientation(" + o + ") invalid orientation");
      return;
    }
    // An existing rightBorderTool stays registered; redoLayout still anchors it NORTHEAST if it is
    // last, whatever the orientation.
    orientation = o;
    //change the orientation
    repackTools();
    return;
  } // setOrientation()
  
  /**
   * Constraints are rebuilt before validation so the parents measure the new layout, and the
   * repaint comes last.
   */
  private void repackTools() {
    redoLayout();
    repack();
    try {
      repaint();
    } catch (Exception e) {
      e.printStackTrace(Debug.out);
      debugPrint("repackTools(): WARNING - exception thrown during repaint.");
    }
  }
  
  private void redoLayout() {
    // Every child is removed and re-added each time; with an empty vector the panel is left empty.
    toolbar.removeAll();
    int size = tools.size();
    if (size < 1) {
      return;
    }
    Component[] compArray = new Component[size];
    tools.copyInto(compArray);
    // orientation 1 stacks the tools one per row, otherwise they share one row
    int axis = (getOrientation() == CommonToolBar.VERTICAL ? CommonToolBar.VERTICAL : CommonToolBar.HORIZONTAL);
    for (int i = 0; i < size; i++) {
      // Only the last element gets weight 1 along the axis, so it absorbs all spare space; with
      // three horizontal tools weightx is 0, 0, 1 and the first two pack to the left.
      boolean myReminder = (i != (size - 1) ? false : true);
      // True only when the border tool is last; NORTHEAST then pushes it to the far corner of its
      // wide last cell.
      boolean rightCornerBorder = ((i == (size - 1)) && (compArray[i] == rightBorderTool) ? true : false);
      double xWht = ((myReminder && axis != CommonToolBar.VERTICAL) ? 1.0d : 0.0d);
      double yWht = ((myReminder && axis == CommonToolBar.VERTICAL) ? 1.0d : 0.0d);
      int anchor = (rightCornerBorder ? GridBagConstraints.NORTHEAST : (axis == CommonToolBar.VERTICAL) ? GridBagConstraints.NORTH : GridBagConstraints.NORTHWEST);
      // Filling the cross axis makes tools in a row share one height and tools in a column share
      // one width.
      int fill = (axis == CommonToolBar.VERTICAL ? GridBagConstraints.HORIZONTAL
      : GridBagConstraints.VERTICAL);
      Insets insets = (axis == CommonToolBar.VERTICAL ? new Insets(toolSpacing, 0, 0, 0)
      : new Insets(0, toolSpacing, 0, 0));
      // In vertical orientation gridwidth REMAINDER ends the row after each tool so they stack;
      // otherwise gridwidth 1 with gridheight REMAINDER places them side by side in one row.
      constrain(
      compArray[i], // component
      toolbar, // container
      anchor, // anchor
      fill, // fill
      insets, // Insets
      xWht, // pctX
      yWht, // pctY
      (axis == CommonToolBar.VERTICAL ? GridBagConstraints.REMAINDER
      : 1), // hpos
      (axis == CommonToolBar.VERTICAL ? 1
      : GridBagConstraints.REMAINDER)); // vpos
    } // for each component, assign it to it's position by constraints
  } // redoLayout();
  
  /**
   * A 1x1 minimum lets enclosing layouts shrink the toolbar almost to nothing.
   */
  public java.awt.Dimension getMinimumSize() {
    return new java.awt.Dimension(1, 1);
  }
  
  public void setToolAlignment(int toolAlignment) {
    // Spacers are skipped; the alignment field is not updated by this method.
    Enumeration enumeration = tools.elements();
    while (enumeration.hasMoreElements()) {
      Component component = (Component) enumeration.nextElement();
      if (component instanceof CommonToolBarTool) {
        ((CommonToolBarTool) component).setAlignment(toolAlignment);
      }
    }
    repackTools();
    return;
  }
  
  /**
   * Returns the stored Dimension itself, so changing it alters the toolbar's stored size for that
   * level.
   */
  public Dimension getToolSize(int toolSize) {
    switch (toolSize) {
      case CommonToolBar.SMALL:
        return smallDimension;
      case CommonToolBar.MEDIUM:
        return mediumDimension;
      case CommonToolBar.LARGE:
        return largeDimension;
      default:
        debugPrint("getToolSize(" + toolSize + ") invalid size");
        return null;
    }
  }
  
  /**
   * A null dim is accepted, stored and passed to the tools.
   */
  public void setToolSize(int toolSize, Dimension dim) {
    switch (toolSize) {
      case CommonToolBar.SMALL:
        smallDimension = dim;
        break;
      case CommonToolBar.MEDIUM:
        mediumDimension = dim;
        break;
      case CommonToolBar.LARGE:
        largeDimension = dim;
        break;
      default:
        debugPrint("setToolSize(" + toolSize + ") invalid size");
        return;
    }
    Enumeration enumeration = tools.elements();
    while (enumeration.hasMoreElements()) {
      Component component = (Component) enumeration.nextElement();
      if (component instanceof CommonToolBarTool) {
        ((CommonToolBarTool) component).setToolSize(toolSize, dim);
      }
    }
    repackTools();
    return;
  }
  
  public void showToolSize(int size) {
    // MEDIUM and unknown sizes return early, leaving currentToolSize and the tools unchanged.
    switch (size) {
      case CommonToolBar.SMALL:
      case CommonToolBar.LARGE:
        break;
      case CommonToolBar.MEDIUM:
        debugPrint("showToolSize(): ATTENTION: - ignoring directive to show" + " the toolbar's medium-sized toolbar buttons.  You should" + " alter your code to not switch to MEDIUM size toolbar buttons.");
        return;
      default:
        debugPrint("showToolSize(" + size + ")" + "  invalid tool size");
        return;
    } // end switch
    //size is good, 
    debugPrint(
    "showToolSize(" + (size == CommonToolBar.SMALL ? "SMALL"
     : size == CommonToolBar.MEDIUM ? "MEDIUM" : "LARGE") + ")");
    // Stored before the loop so tools added later also get this size through showToolSize.
    currentToolSize = size;
    Enumeration enumeration = tools.elements();
    while (enumeration.hasMoreElements()) {
      Component component = (Component) enumeration.nextElement();
      if (component instanceof CommonToolBarTool) {
        ((CommonToolBarTool) component).showToolSize(size);
      }
    }
    repackTools();
    return;
  } // showToolSize()
  
  private void repack() {
    Container nextParent = null;
    Container parent = this.getParent();
    
    // This component is validated first, then the root, so both levels recompute sizes after a
    // change.
    invalidate();
    validate();
    if (parent != null) {
      // revalidate the topmost ancestor
      while ((nextParent = parent.getParent()) != null) {
        parent = nextParent;
      }
      parent.invalidate();
      parent.validate();
    }
    
    return;
  } // repack()
  
  public void setToolGap(int gap) {
    // Negative gaps are ignored and an equal gap is a no-op, avoiding a relayout.
    if (gap < 0) {
      return;
    }
    if (gap == toolSpacing) {
      return;
    }
    toolSpacing = gap;
    repackTools();
    return;
  }
  
  public int getToolGap() {
    return toolSpacing;
  } // getToolGap()
  
  /**
   * Tool constraints do not depend on padding, so only revalidation is needed, without redoLayout
   * or repaint.
   */
  public void setMargin(Insets insets) {
    if (insets == null) {
      return;
    }
    // The caller's Insets object is kept and returned as-is by getMargin.
    padding = insets;
    toolbar.setInternalPadding(padding);
    repack();
    
    return;
  } // setMargin()
  
  public Insets getMargin() {
    return padding;
  }
  
  /**
   * Make some static convenience methods to set component constraints a bit
   * more conveniently.  Make 2 versions:  One that just changes the constraints
   * of an existing compoenent, and another that assigns the constrained
   * component to the parent container, too.
   */
  protected static void constrain(
  Component component,
  Container container,
  int anchor,
  int fill,
  java.awt.Insets insets,
  double weightx,
  double weighty,
  int gridwidth,
  int gridheight) {
    // gridx and gridy stay RELATIVE, so placement follows the order components are added; the cast
    // fails with ClassCastException unless the container uses GridBagLayout.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    ((GridBagLayout) container.getLayout()).setConstraints(component, constraints);
    container.add(component);
  } // constrain()
  
  protected static void setConstraints(
  Component component,
  Container container,
  int anchor,
  int fill,
  java.awt.Insets insets,
  double weightx,
  double weighty,
  int gridwidth,
  int gridheight) {
    // Same constraints as constrain but without adding the component to the container.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.anchor = anchor;
    constraints.fill = fill;
    constraints.insets = insets;
    constraints.weightx = weightx;
    constraints.weighty = weighty;
    constraints.gridwidth = gridwidth;
    constraints.gridheight = gridheight;
    ((GridBagLayout) container.getLayout()).setConstraints(component, constraints);
  } // setConstraints()
  
  public String toString() {
    // The result is the same fixed text for every instance.
    String superStr = "";
    String myStr = "vrts.common.utilities.AWTToolBar";
    return superStr + myStr;
  }
  
  private void debugPrint(String message) {
    // Output goes through Debug at level 512, with a class prefix on each message.
    Debug.println(512, "AWTToolBar-> " + message);
  }
  
} // end of AWTToolBar class
