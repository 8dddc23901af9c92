package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * This is a custom UI component.
 * It extends JDialog, 
 * and overrides the add, setLayout, and getLayout methods so
 * that it will <p> add its components to the content pane </p>
 * rather than to this componet itself.  
 *
 * <p>This will allow the user to avoid explicit
 * calls to getContentPane() when adding and getting
 * components, and setting layout managers.
 */

public class CommonDialog extends JDialog implements WindowCleanup, WindowConstants 
{
  /**
   * Java still treats this as false while the JDialog constructor runs, so add and layout calls
   * made during that time go to the dialog itself. Every constructor sets it to true once the
   * JDialog constructor has returned.
   */
  protected boolean useLocalAdd = false;

  public CommonDialog(Frame frame) {
    super(frame);
    useLocalAdd = true;
    setDefaultCloseOperation();
  }

  public CommonDialog(Frame frame, boolean modal) {
    super(frame,modal);
    // From here on, add, setLayout and getLayout go to the content pane.
    useLocalAdd = true;
 
    debugPrint(" past super()...");
    setDefaultCloseOperation();
  }

  public CommonDialog(Frame frame, String title) {
    super(frame,title);
    useLocalAdd = true;
 
    debugPrint(" past super()...");
    setDefaultCloseOperation();
  }

  public CommonDialog(Frame frame, String title, boolean modal) {
    super(frame,title,modal);
    useLocalAdd = true;
 
    debugPrint(" past super()...");
    setDefaultCloseOperation();
  }

  // override this method inherited from awt.Container
  public Component add(Component comp) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      return super.add(comp);
    else
      return (getContentPane().add(comp));
  }

  // override this method inherited from awt.Container
  public Component add(String name, Component comp) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      return super.add(name, comp);
    else
      return (getContentPane().add(name, comp));
  }

  // override this method inherited from awt.Container
  public Component add(Component comp, int index) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      return super.add(comp, index);
    else
      return (getContentPane().add(comp, index));
  }

  // override this method inherited from awt.Container
  public void add(Component comp, Object constraints) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      super.add(comp, constraints);
    else
      getContentPane().add(comp, constraints);
  }

  // override this method inherited from awt.Container
  public void add(Component comp, Object constraints, int index) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      super.add(comp, constraints, index);
    else
      getContentPane().add(comp, constraints, index);
  }

  public void setLayout(LayoutManager mgr) 
  {
    debugPrint("setLayout()");
    if (!useLocalAdd) 
      super.setLayout(mgr);
    else
      getContentPane().setLayout(mgr);
  }

  public LayoutManager getLayout() 
  {
    debugPrint("getLayout()");
    if (!useLocalAdd) 
      return super.getLayout();
    else
      return getContentPane().getLayout();
  }

  /**
   * Unlike add, the remove and component lookup methods always use the content pane, whatever
   * useLocalAdd holds.
   */
  public void remove(Component comp)
  {
    getContentPane().remove(comp);
  }
  public void remove(int i)
  {
    debugPrint("remove()");
    getContentPane().remove(i);
  }

  public void removeAll()
  {
    debugPrint("removeAll()");
    getContentPane().removeAll();
  }

  public int getComponentCount()
  {
    debugPrint("getComponentCount()");
    return getContentPane().getComponentCount();
  }

  public Component getComponent(int n)
  {
    debugPrint("getComponent()");
    return getContentPane().getComponent(n);
  }

  public Component getComponentAt(int x, int y)
  {
    debugPrint("getComponentAt()");
    return getContentPane().getComponentAt(x,y);
  }

  public Component getComponentAt(Point p)
  {
    debugPrint("getComponentAt()");
    return getContentPane().getComponentAt(p);
  }

  public Component[] getComponents()
  {
    debugPrint("getComponents()");
    return getContentPane().getComponents();
  }

  /**
   * Only the content pane gets the color. CommonFrame sets both the frame and its content pane.
   */
  public void setBackground(Color color)
  {
    debugPrint("setBackground(Color="+color);
    getContentPane().setBackground(color);
  }

  private void setDefaultCloseOperation() {
    // Closing from the window controls does nothing by itself; hiding the dialog is left to
    // listeners or to the parent frame's close processing.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  public void setDefaultCloseOperation(int operation) {
    super.setDefaultCloseOperation(operation);
  }

  private void debugPrint(String message) {
    String prefix;
    if (!useLocalAdd)
      prefix = "!CONSTRUCTOR! ";
    else
      prefix = "";
    Debug.println(512,"CommonDialog-> "+prefix+message);
  }

  /**
   * Shows the dialog and registers it as a visible window
   * with its parent CommonFrame.
   */
  public void show() {
    // The dialog registers before super.show(), because show() on a modal dialog blocks until it
    // is hidden. A null owner is skipped by the instanceof test.
    Frame frame = (Frame)this.getParent();

    // indicate pressense of visible window
    if (frame instanceof CommonFrame) {
      ((CommonFrame)frame).addVisibleWindow(this);
    }

    // draw the dialog
    super.show();
  }

  /**
   * Hides the dialog and removes it from the visible windows
   * of its parent CommonFrame.
   */

  public void hide() {

    // The dialog is hidden first and only then deregistered, so the frame counts it as visible
    // until it is actually gone.
    super.hide();

    Frame frame = (Frame)this.getParent();

    // indicate that this dialog has closed
    if (frame instanceof CommonFrame) {
      ((CommonFrame)frame).removeVisibleWindow(this);
    }
  }

  // WindowCleanup method
  public boolean vetoParentClosing() {
    debugPrint("vetoParentClosing called, returning true");
    // Always vetoes, so while this dialog is registered, closing its parent CommonFrame only
    // beeps.
    return true;
  }

  // WindowCleanup method
  public AWTEvent getParentClosingEvent() {
    debugPrint("getParentClosingEvent called");
    // The frame dispatches this closing event only when nothing vetoes. As long as
    // vetoParentClosing returns true, that can happen only in a subclass that overrides it.
    return new WindowEvent(this,WindowEvent.WINDOW_CLOSING);
  }

  // WindowCleanup method
  public Component getParentClosingTarget() {
    debugPrint("getParentClosingTarget called");
    return (Component)this;
  }


}
