package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 *   This class is an extension of Dialog, which is enhanced to return 
 *   automatically from the show() method if the parent frame exits.
 *   If there should be any problem loading a subclass of this, all that's
 *   necessary is to change where the class imports Dialog, 
 *   from this class to java.awt.Dialog
 *
 */

public class SmartDialog extends Dialog implements WindowCleanup {

  /**
   * Debug level passed to Debug.println for every message from this class.
   */
  static private int DEBUG_LEVEL = 134217728;

  //
  // public constructors--same as for Dialog
  //

  /** Constructs a particular instance of SmartDialog.
    * @param parent the parent frame of this Dialog window, a frame which
                    the SmartDialog instance must interact with in order
                    to properly clean up.
    */
  public SmartDialog(Frame parent) {
    super(parent);
  }
  /** Constructs a particular instance of SmartDialog.
    * @param parent the parent frame of this Dialog window, a frame which
                    the SmartDialog instance must interact with in order
                    to properly clean up.
    * @param modal  whether this dialog is to be a modal dialog.
    */
  public SmartDialog(Frame parent, boolean modal) {
    super(parent, modal);
  }
  /** Constructs a particular instance of SmartDialog.
    * @param parent the parent frame of this Dialog window, a frame which
                    the SmartDialog instance must interact with in order
                    to properly clean up.
    * @param title  the title of the dialog window.
    */
  public SmartDialog(Frame parent, String title) {
    super(parent, title);
  }
  /** Constructs a particular instance of SmartDialog.
    * @param parent the parent frame of this Dialog window, a frame which
                    the SmartDialog instance must interact with in order
                    to properly clean up.
    * @param title  the title of the dialog window.
    * @param modal  whether this dialog is to be a modal dialog.
    */
  public SmartDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
  }

  /**
   *   Override all show() method to add this dialog to the parent
   *   frame's window, and then continue.
   */
  public void show() {
    Frame frame = (Frame)getParent();
    // Registering with a CommonFrame parent lets that frame track open dialogs while it closes.
    // Parents of other Frame types are not tracked.
    if (frame instanceof CommonFrame) {
      ((CommonFrame)frame).addVisibleWindow(this);
    }

    try {
      super.show();
    }
    catch (OutOfMemoryError oome) {
      if (frame instanceof CommonFrame) {
        ((CommonFrame)frame).removeVisibleWindow(this);
      }
      // let the outofmemory error go back up
      // to the caller so it can handle it.
      throw oome;
    }
  }

  /**
   *   Since the show() may never fully exit when the parent closes, have
   *   it also happen on a hide() call too.
   */
   public void hide() {
     // The window is also unregistered on hide, because a modal show() may not return when the
     // parent closes.
     super.hide();
     Frame frame = (Frame)getParent();
     if (frame instanceof CommonFrame) {
       ((CommonFrame)frame).removeVisibleWindow(this);
     }
   }

  //
  // Following methods are required by the WindowCleanup interface
  //

  /** Should the window be vetoed if its parent is exiting?
    * @rcvalue Whether the window has decided it should not be closed,
               because there are pieces of state that are still active.
    */
  public boolean vetoParentClosing() {
    _debugPrintln(DEBUG_LEVEL, "vetoParentClosing called, returning true");
    // This always returns true, so every SmartDialog reports that it vetoes its parent's closing.
    return true;
  }

  /** What event does the parent need to send to make the window close?
      For dialogs and frames, is an AWT event which simulates the user closing the window.
      For other windows, is whatever event will terminate the window most expediently.
    * @rcvalue The event to use when sending an action to close the window.
    */
  public java.awt.AWTEvent getParentClosingEvent() {
    _debugPrintln(DEBUG_LEVEL, "getParentClosingEvent called");
    // The event imitates the user closing the window. Subclasses that handle WINDOW_CLOSING, such
    // as SaveAsDialog's cancel path, receive it the same way.
    return new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
  }

  /** To what object should the window send the parenting closing event?
      Typically, this object is the "this" reference.
    * @rcvalue The object that will receive the event.

    */
  public java.awt.Component getParentClosingTarget() {
    _debugPrintln(DEBUG_LEVEL, "getParentClosingTarget called");
    return (java.awt.Component)this;
  }

  /**
   *   Private method that should be used to print debugging
   *   messages for this particular instance.
   */
  private void _debugPrintln(int level, String message) {
    Debug.println(level, getClass().getName()+"-> "+message);
  }

}
