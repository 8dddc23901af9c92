/*
 * Shows a block of text in a read-only text area above a single OK button. The constructor sizes
 * the dialog to 400 by 400 plus the insets and lets GridBagLayout make the text fill the center.
 * It wires a window listener and a button listener, and both end in dispose. addNotify, which runs
 * when the native peer is created, grows the dialog by the insets and shifts each direct child by
 * the top-left inset only once, guarded by fComponentsAdjusted. The static myInsets field is
 * shared by every instance and overwritten by each constructor.
 */
package vrts.nbu.admin.dmtr;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonDialog;

public class PendingActionDialog extends CommonDialog implements LocalizedConstants
{

   /******************************************************************
   ** Class PendingActionDialog Attributes
   *******************************************************************/

   private static Insets myInsets;

   /******************************************************************
   ** Class PendingActionDialog Components
   *******************************************************************/

   Panel      statusPanel;
   /**
    * Holds the text passed to the constructor, which makes it read-only.
    */
   TextArea   pendingActionText;
   Panel      OKPanel;
   Button     OKButton;

   /******************************************************************
   ** Class PendingActionDialog Window Events
   *******************************************************************/

   static class SymWindow extends WindowAdapter
   {
      /**
       * The dialog whose closing this listener handles; close events from any other window are
       * ignored.
       */
      private PendingActionDialog owner;

      public void windowClosing(WindowEvent event)
      {
         Object source = event.getSource();
         if (source == owner)
         {
            owner.PendingActionDialog_WindowClosing(event);
         }
      }

      SymWindow(PendingActionDialog dialog)
      {
         owner = dialog;
         owner = dialog;
      }
   }

   /******************************************************************
   ** Class PendingActionDialog Action Events
   *******************************************************************/

   class SymAction implements ActionListener
   {
      /**
       * An inner class, so it can read the enclosing dialog's OKButton; events from other sources
       * are ignored.
       */
      public void actionPerformed(ActionEvent event)
      {
         Object source = event.getSource();
         if (source == OKButton)
         {
            OKButton_Clicked(event);
         }
      }
   }

   /******************************************************************
   ** Class PendingActionDialog Constructor
   *******************************************************************/

   public PendingActionDialog(Frame parentFrame,
                              String actionText,
                              boolean modalFlag)
   {
      // modalFlag decides whether showing the dialog blocks the caller; PendingAction passes
      // false.
      super(parentFrame, modalFlag);

      // myInsets is static, so each new dialog overwrites the value that every instance's
      // addNotify reads.
      myInsets = getInsets();
      setLayout(new BorderLayout(0,0));
      setVisible(false);
      // Example: insets of 4 on each side give 408 by 408 here.
      setSize(myInsets.left + myInsets.right + 400,myInsets.top + myInsets.bottom + 400);
      statusPanel = new Panel();
      GridBagLayout statusPanelLayout = new GridBagLayout() ;
      statusPanel.setLayout( statusPanelLayout );
      add("Center", statusPanel);
      pendingActionText  = new TextArea(actionText);
      pendingActionText.setEditable(false);
      // Bounds set here are replaced by the layout managers' placement once the dialog is laid
      // out.
      pendingActionText.setBounds(10,10,400,400);
      GridBagConstraints pendingActionTextConstrs = new GridBagConstraints();
      pendingActionTextConstrs.weightx =         1.0;
      pendingActionTextConstrs.weighty =         1.0;
      pendingActionTextConstrs.anchor =          GridBagConstraints.NORTH;
      // The text area takes all spare space in both directions, with a 10-pixel margin.
      pendingActionTextConstrs.fill =            GridBagConstraints.BOTH;
      pendingActionTextConstrs.insets =          new Insets(10, 10, 10, 10);
      ((GridBagLayout)statusPanel.getLayout()).setConstraints(pendingActionText, pendingActionTextConstrs);
      statusPanel.add(pendingActionText);
      OKPanel = new Panel();
      GridBagLayout OKPanelLayout = new GridBagLayout() ;
      OKPanel.setLayout( OKPanelLayout );
      OKPanel.setBounds(myInsets.left,myInsets.top + 96,368,33);
      add("South", OKPanel);
      OKButton = new Button();
      OKButton.setLabel(vrts.LocalizedConstants.BT_OK);
      OKButton.setBounds(160,0,47,23);
      GridBagConstraints OKButtonConstrs = new GridBagConstraints();
      OKButtonConstrs.weightx =         1.0;
      OKButtonConstrs.weighty =         1.0;
      // The button keeps its preferred size and stays centered in the south panel, 10 pixels above
      // the bottom.
      OKButtonConstrs.fill =            GridBagConstraints.NONE;
      OKButtonConstrs.insets =          new Insets(0, 0, 10, 0);
      ((GridBagLayout)OKPanel.getLayout()).setConstraints(OKButton, OKButtonConstrs);
      OKPanel.add(OKButton);

      // SymWindow closes the dialog from the window's close box, and SymAction closes it on OK.
      SymWindow aSymWindow = new SymWindow(this);
      this.addWindowListener(aSymWindow);
      SymAction lSymAction = new SymAction();
      OKButton.addActionListener(lSymAction);
   }

   /******************************************************************
   ** Class PendingActionDialog Constructor with Title Parameter
   *******************************************************************/

   public PendingActionDialog(Frame parentFrame,
                              String actionText,
                              String dialogTitle,
                              boolean modalFlag)
   {
       // Builds the dialog first, then sets the title, which the other constructor leaves unset.
       this(parentFrame, actionText, modalFlag);
       setTitle(dialogTitle);
   }

   /******************************************************************
   ** Class PendingActionDialog Methods
   *******************************************************************/

   public void addNotify()
   {
      getSize();

      // super.addNotify creates the native peer; the guard below limits the resize and shifts to
      // the first call, so later addNotify calls do not keep growing the dialog.
      super.addNotify();

      if (fComponentsAdjusted)
         return;

      // Adjust components according to the insets
      setSize(myInsets.left + myInsets.right + getSize().width, myInsets.top + myInsets.bottom + getSize().height);

      // Each direct child moves right by the left inset and down by the top inset. Example: a
      // child at (0,0) with left 4 and top 22 moves to (4,22).
      Component components[] = getComponents();
      for(int i = 0; i < components.length; i++)
      {
         Point location = components[i].getLocation();
         location.translate(myInsets.left, myInsets.top);
         components[i].setLocation(location);
      }
      fComponentsAdjusted = true;
   }

   // Used for addNotify check.
   boolean fComponentsAdjusted = false;

   /******************************************************************
   ** Class PendingActionDialog Event Handlers
   *******************************************************************/

   void PendingActionDialog_WindowClosing(WindowEvent event)
   {
      // Both the close box and the OK button end here, releasing the window's native resources.
      this.dispose();
   }

   void OKButton_Clicked(ActionEvent event)
   {
      this.dispose();
   }

}  //end of PendingActionDialog
