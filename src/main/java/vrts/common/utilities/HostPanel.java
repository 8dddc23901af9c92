/*
 * Shows a host name in a three-part row: an image button on the west, the host name label in the
 * center and a status label on the east, all in a zero-gap BorderLayout. Tooltip, mouse, action
 * and border-style calls on the panel are passed to the button, and enabling or disabling acts on
 * the three children together. addNotify turns the button text bold once the panel is realized.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import vrts.LocalizedConstants;

/**
 * this class has a label which shows the hostname of the server we are currently at
 * and also has a button tot call a dailog to enter to a diff host (only if the host is a Master Host)
 */
public class HostPanel extends CommonBorderPanel implements LocalizedConstants {
    /**
     * These values are passed unchanged to the button's setBorderVisibility; the one-argument
     * constructor uses BORDER_MOUSEOVER.
     */
    public final static int BORDER_MOUSEOVER = 3;
    public final static int BORDER_ALWAYS = 4;
    public final static int BORDER_NEVER = 5;

    String hostname = "";
    CommonImageButton button;
    CommonLabel hostnameLabel;
    CommonLabel statusLabel;
    private int inset = 0;
 
    public HostPanel() {
        this("");
    }
   
    public HostPanel(String hostname, int borderStyle) {
        super(2);
        this.hostname = hostname;

        button = new CommonImageButton(URL_Gs_ChangeHost, LBc_Host);
        button.setBorderVisibility(borderStyle);
        button.setAlignment(2);
        button.setToolTipText(TT_Change_Master_Server);
        button.setMouseOverForeground(Color.blue);
        button.setName("change-host");
        button.setText(LBc_Master_server); 	

        // The blank status text reserves some width in the east region before any status is set.
        hostnameLabel = new CommonLabel(this.hostname);
		statusLabel = new CommonLabel("           ");
    	setLayout(new BorderLayout(inset, inset));

        add(button, "West");
        add(hostnameLabel, "Center");
		add(statusLabel, "East");
    }

	public HostPanel(String hostname) {
		this(hostname, BORDER_MOUSEOVER);
	}

	/**
	 * Rebuilds the button font in bold, keeping its family and size; when the button has no font
	 * it uses a bold 12-point font instead.
	 */
	public void addNotify() {
		super.addNotify();
	    Font f = button.getFont();
        if ( f==null ) {
            //fall back to a default font when the button has none
            button.setFont(new Font("SanSerif", Font.BOLD, 12));
            repaint();
        }
        else {
            button.setFont(new Font(f.getFamily(), Font.BOLD, f.getSize()));
            repaint();
        }
	}

    public void setToolTipText(String tip) {
        button.setToolTipText(tip);
    }

	public void setStatusToolTipText(String tip) {
		statusLabel.setToolTipText(tip);
	}
    
    public String getToolTipText() {
        return button.getToolTipText();
    }
    
    public void setHostLabelText(String label) {
        button.setText(label);
        repaint();
    }

	/**
	 * The parent is this panel once the constructor has added the label; validating it makes
	 * BorderLayout recompute the east width for the new text.
	 */
	public void setStatusLabel(String label) {
		//add blank space to fool label.getParent().doLayout() to resize correctly
		statusLabel.setText(label + "   ");
		Container cont = statusLabel.getParent();
		cont.invalidate();
		cont.validate();		
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
		hostnameLabel.setText( hostname );
	}

	/**
	 * Reads the label, not the hostname field; the two agree only through this class's constructor
	 * and setHostname.
	 */
	public String getHostname() {
		return hostnameLabel.getText();
	}

    /**
     * Listeners attach to the button only, so clicks elsewhere on the panel are not reported.
     */
    public void addMouseListener(MouseListener l) {
        button.addMouseListener(l);
    }

    public void addActionListener(ActionListener l) {
        button.addActionListener(l);
    }

    private static void debugPrint(String msg) {
        Debug.println(512, 
                "vrts.common.utilities.HostPanel-> "+msg, true);
    }

    public void setBorderVisibility( int borderStyle ) {
        button.setBorderVisibility(borderStyle);
    }

	/**
	 * Does not call super, so the panel's own enabled state stays unchanged.
	 */
	public void setEnabled(boolean hasEnabled) {
   		button.setEnabled(hasEnabled);
   		hostnameLabel.setEnabled(hasEnabled);
		statusLabel.setEnabled(hasEnabled);
	}

}
