package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;

/**
 * This is a custom UI component.
 * It extends JFrameFix,
 * and overrides the add, setLayout, and getLayout methods so
 * that it will <p> add its components to the content pane </p>
 * rather than to this componet itself.  
 *
 * <p>This will allow the user to avoid explicit
 * calls to getContentPane() when adding and getting
 * components, and setting layout managers.
 */
//Added glass pane to 'CommonFrame' to support disabling of input 

public class CommonFrame extends JFrameFix 
{
  private JComponent glassPane;
  protected boolean useLocalAdd = false;
  /**
   * Each window is stored as both key and value, so the table works as a set of the windows shown
   * over this frame.
   */
  Hashtable visibleWindows = new Hashtable();

  public CommonFrame() {
    this("");
    useLocalAdd = true;
  }

  public CommonFrame(String title) {
    super(title);
    // Set after super(title), so the frame's own construction adds to the frame itself; later adds
    // go to the content pane.
    useLocalAdd = true;

    debugPrint(" past super()...");
		
    // Glass pane made visible to block input to the content pane
    // while input is disabled
    glassPane = new JComponent() { 
	public void Paint(Graphics g) { } // Will never get called
      };
    // The glass pane stays hidden until setInputEnabled(false) shows it.
    setGlassPane(glassPane);
  }

  protected void processWindowEvent(WindowEvent event) {
    debugPrint("processWindowEvent()");
    debugPrint("visible window count = "+visibleWindows.size());
    // A close goes ahead only when no window is registered, or exactly one whose vetoParentClosing
    // returns false. With two non-vetoing windows, the second brings frameCount to 2 and the close
    // is blocked.
    if (event.getID() == WindowEvent.WINDOW_CLOSING) {
      int frameCount = 0; 
      // does someone want to stop close behavior?
      for(Enumeration e = visibleWindows.elements(); e.hasMoreElements(); ) {
	Object windowObject = e.nextElement();
	if (windowObject instanceof WindowCleanup) {
	  frameCount++;
	  WindowCleanup windowCleanupObject = (WindowCleanup) windowObject;
	  if (frameCount > 1 || windowCleanupObject.vetoParentClosing()) {
	    try {
	      // Any Exception or Error from the beep is swallowed; the close stays blocked either way.
	      Toolkit toolKit = Toolkit.getDefaultToolkit();
	      toolKit.beep();
	      return;
	    } catch(Exception e1) {
	      return;
	    } catch(Error e2) {
	      return;
	    }
	  }
	}
      }

      // normal processing
      for(Enumeration e = visibleWindows.keys(); e.hasMoreElements(); ) {
	Object winComp = e.nextElement();
	Object frameObject = visibleWindows.get(winComp);
	debugPrint("next visibleWindow element "+frameObject);
	if (frameObject instanceof WindowCleanup) {
	  WindowCleanup windowCleanupObject = (WindowCleanup) frameObject;
	  AWTEvent windowEvent = windowCleanupObject.getParentClosingEvent();
	  Component component = windowCleanupObject.getParentClosingTarget();
	  debugPrint("sending event to "+component+", "+windowEvent);
	  // Dispatch is skipped when either the event or the target is null.
	  if (windowEvent != null && component != null) {
	    component.dispatchEvent(windowEvent);
	  }
	}
      }
    }
    // Non-closing events and closes that were allowed fall through to the default handling.
    super.processWindowEvent(event);
  }
	
  /**
   * Registers a window shown over this CommonFrame, so that it
   * can veto or follow the closing of this frame.
   */
	
  public void addVisibleWindow(WindowCleanup windowCleanupObject) {
    debugPrint("adding visible window: "+windowCleanupObject);
    // A window that is already registered keeps a single entry. Hashtable throws
    // NullPointerException for a null argument.
    visibleWindows.put(windowCleanupObject, windowCleanupObject);
  }
	
  public void removeVisibleWindow(WindowCleanup windowCleanupObject) {
    debugPrint("removing visible window: "+windowCleanupObject);
    visibleWindows.remove(windowCleanupObject);
  }
	
  public Component add(Component comp) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      return super.add(comp);
    else
      return (getContentPane().add(comp));
  }

  public Component add(String name, Component comp) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      return super.add(name, comp);
    else
      return (getContentPane().add(name, comp));
  }

  public Component add(Component comp, int index) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      return super.add(comp, index);
    else
      return (getContentPane().add(comp, index));
  }

  public void add(Component comp, Object constraints) 
  {
    debugPrint("add()");
    if (!useLocalAdd) 
      super.add(comp, constraints);
    else
      getContentPane().add(comp, constraints);
  }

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
   * Always works on the content pane, whatever useLocalAdd holds.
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
   * Sets both the frame and the content pane, so the color shows with or without content.
   */
  public void setBackground(Color color)
  {
    debugPrint("setBackground(Color="+color);
    super.setBackground(color);
    getContentPane().setBackground(color);
  }

  /**
   *  Call with 'false' argument to disable all input on the 
   *	components of the CommonFrame.  Called 
   *	with 'true' to re-enable input.
   */
	
  public void setInputEnabled(boolean enable) {
    // The glass pane is visible exactly while input is disabled, so a true argument also hides it
    // again.
    setEnabled(enable);
    glassPane.setVisible(!enable);
  }

  private void debugPrint(String message) {
    String prefix;
    if (!useLocalAdd)
      prefix = "!CONSTRUCTOR! ";
    else
      prefix = "";
    Debug.println(512,"CommonDialog-> "+prefix+message);
  }
}
