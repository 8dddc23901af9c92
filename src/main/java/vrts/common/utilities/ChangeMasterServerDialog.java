/*
 * Dialog that asks for a new master server name and offers the given names in an editable combo
 * box. Row 0 of its grid holds a panel with the label and combo box on the left, and on the right
 * a three-row column with OK, an empty spacer panel and Cancel. Each time the dialog is shown its
 * status resets to CANCEL. Only an OK press with non-blank text sets OK and hides the dialog; a
 * blank entry shows an attention dialog and keeps this one open. Callers may preset the text with
 * setChoice, show the dialog, then read getStatus and getChoice.
 */
package vrts.common.utilities;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.LocalizedConstants;

public class ChangeMasterServerDialog extends CommonDialog implements LocalizedConstants
{
	// dialog pressed status
	public static final int OK = 1;
	public static final int CANCEL = 2;
	/**
	 * OK or CANCEL, reset to CANCEL by each setVisible(true), so it reflects only the latest
	 * showing.
	 */
	private int status;
	/**
	 * Owner of the attention dialog shown when the name is blank.
	 */
	private Frame parent;
   	
    // dialog constructor : takes the parent frame, 
    // a modal flag and the list of server names to be added to
    // the master server combo box.
    public ChangeMasterServerDialog(Frame parent, boolean modal, String[] serverNames)
	{
		super(parent, modal);

		this.parent = parent;
		
		setLayout(new GridBagLayout());
		// WIDTH and HEIGHT are declared further down, but instance field initializers run before
		// this constructor body, so this is 300x180; pack() at the end then resizes to the
		// preferred size.
		setSize(WIDTH,HEIGHT);
		
		panel2 = new CommonPanel();
		GridBagLayout gbLayout = new GridBagLayout();
		panel2.setLayout(gbLayout);
		GridBagConstraints gbConstraints;

		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.weightx = 1.0;
		gbConstraints.weighty = 1.0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(10,10,10,20);
		((GridBagLayout)getLayout()).setConstraints(panel2, gbConstraints);
		add(panel2);

		this.masterServerLB = new Label(LB_Select_new_Master_server);
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 0;
		gbConstraints.weightx = 1.0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel2.getLayout()).setConstraints(this.masterServerLB, gbConstraints);
		panel2.add(this.masterServerLB);
	
		this.masterServerCB = new OptionBox();
		this.masterServerCB.setEditable(true);
		// A null array leaves the box empty; names are added in array order, and the box is
		// editable so a name outside the list can be typed.
		if (serverNames != null)
			for(int i = 0; i < serverNames.length; ++i)
				this.masterServerCB.addItem(serverNames[i]);
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 0;
		gbConstraints.gridy = 1;
		gbConstraints.weighty = 1.0;
		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints.insets = new Insets(0,0,0,0);
		((GridBagLayout)panel2.getLayout()).setConstraints(this.masterServerCB, gbConstraints);
		panel2.add(this.masterServerCB);
		
		this.panel1 = new Panel();
		// Rows in a GridLayout share one height, so the empty panel3 leaves a button-high gap
		// between OK and Cancel.
		panel1.setLayout(new GridLayout(3,1,0,0));
		
		gbConstraints = new GridBagConstraints();
		gbConstraints.gridx = 1;
		gbConstraints.gridy = 0;
		gbConstraints.anchor = GridBagConstraints.NORTHEAST;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(15, 0, 10, 10);
		((GridBagLayout)getLayout()).setConstraints(this.panel1, gbConstraints);
		add(this.panel1);
		
		this.okButton = new Button();
		okButton.setLabel(BT_OK);
		panel1.add(this.okButton);
		panel3 = new Panel();
		
		// With no layout and no children, this panel only takes up its grid cell.
		panel3.setLayout(null);
		
		panel1.add(this.panel3);
		this.cancelButton = new Button();
		
		cancelButton.setLabel(BT_Cancel);
		panel1.add(this.cancelButton);
		
		setTitle(MN_Change_Master_Server);
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		cancelButton.addActionListener(lSymAction);
		pack();
    }
    
	// minimum size...
	private int WIDTH = 300;
	private int HEIGHT = 180;

	/**
	 * Reports a fixed 300x180 minimum whatever the content needs.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(WIDTH,HEIGHT);
	}

    boolean fComponentsAdjusted = false;
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
        
        super.addNotify();
        
        // Without this return a later addNotify would grow the window and shift the components by
        // the insets again.
        if (fComponentsAdjusted)
            return;
        
        // Adjust components according to the insets
        Insets insets = getInsets();
        // Adds the insets to the size recorded before the peer existed, then shifts each child by
        // the left and top insets.
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        
        fComponentsAdjusted = true;
    }
    
    public void setVisible(boolean b)
    {
		if (b) {
			// Reset before showing, so closing or cancelling a reused dialog reports CANCEL even
			// if OK was chosen the time before.
			status = CANCEL; 
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
						bounds.y + (bounds.height - abounds.height)/2);
		}
		
		super.setVisible(b);
    }
    
    CommonPanel panel2;
	Label masterServerLB;
	OptionBox masterServerCB;
	Panel panel1;
	Button okButton;
	Panel panel3;
	Button cancelButton;
	
	static class SymWindow extends WindowAdapter
	{
		private ChangeMasterServerDialog dialog;
		
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Closing the window behaves like Cancel: the dialog hides and status stays CANCEL.
			if (object == this.dialog) 
				this.dialog.Dialog1_WindowClosing(event);
		}
		
		SymWindow(ChangeMasterServerDialog d)
		{
			this.dialog = d;
			
			this.dialog = d;
		}
	}
	
	
	// actions on the buttons in the dialog.
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okButton)
				okButton_ActionPerformed(event);
			else if (object == cancelButton)
				cancelButton_ActionPerformed(event);
		}
	}
	
    void Dialog1_WindowClosing(WindowEvent event)
    {
	    setVisible(false);
	    
	}
	void okButton_ActionPerformed(ActionEvent event)
	{
		// Whitespace counts as blank, e.g. "   " trims to length 0; the dialog then stays open and
		// status is unchanged.
		if (getChoice().trim().length() == 0) {
			AttentionDialog ad = new AttentionDialog(parent, ST_Master_Server_Name_Required, ST_Invalid_Input);
			ad.setVisible(true);
		}
		else {
			// Status is set before hiding; callers read the entered name afterwards through
			// getChoice.
			status = OK;
			setVisible(false);
		}
	}
	
	// cancel button.
	void cancelButton_ActionPerformed(ActionEvent event)
	{
	    setVisible(false);
	}
	
	/*
	 * This method returns the button that was clicked on exit.
	 */
	public int getStatus() {
		return status;
	}
	
	/*
	 * This method sets the string in the text field.
	 */
	public void setChoice(String masterServer) {
		masterServerCB.setSelectedItem(masterServer);
	}
	
	/*
	 * This method gets the string in the text field.
	 */
	public String getChoice() {
		// Returns the box's current text, typed or selected, without trimming.
		return masterServerCB.getText();
	}
}
