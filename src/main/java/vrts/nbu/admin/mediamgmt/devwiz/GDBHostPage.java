/*
 * Wizard page that reads the current global device database host of each host it is given, lists
 * the non-blank results in an editable option box, and on Next writes the typed host name to each
 * host whose current value differs. initialize must run first: it stores the host array and a
 * parallel array of current values that nextClicked compares against, and getNextArgument passes
 * the same host array on. The text and action listeners keep Next disabled while the box text is
 * blank.
 */
package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.OptionBox;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;
import vrts.nbu.admin.mediamgmt.Localizer;

/**
 *  Panel to set new Global Device DB host 
 *
 **/

public class GDBHostPage extends DeviceWizardPanel
			 implements ExecuteWizardPanel,
			 	    TextListener, ActionListener
{

    protected WordWrapLabel subheadline;
    protected WordWrapLabel label1;
    protected WordWrapLabel label2;
    Label headline;
    OptionBox optionBox;
    /**
     * The host array passed to initialize, kept so that nextClicked can update those hosts and
     * getNextArgument can pass them on.
     */
    String[] hosts;
    /**
     * Parallel to hosts: gdbhosts[i] holds the current value for hosts[i]. It stays null where
     * hosts[i] is null or the lookup threw.
     */
    String[] gdbhosts;

    // Constructor //

    public GDBHostPage()
    {
	super(9);
	debugHeader = "MM.devices.GDBHostPage";
    }



    protected Panel createMainPanel()
    {
	Panel p, p1;
	ImageCanvas wc;
	GridBagConstraints gb = new GridBagConstraints();

	p = new Panel();

	// Create the OptionBox
	optionBox = new OptionBox();
	// Editable so the user can type a host name that none of the queried hosts currently reports.
	optionBox.setEditable(true);

	wc = new ImageCanvas(Localizer.IMAGE_GF_warning, this);

        headline = new Label(LocalizedConstants.LB_GDBHostPage_0);
        subheadline = new WordWrapLabel(LocalizedConstants.LB_GDBHostPage_0b);
	label1 = new WordWrapLabel(LocalizedConstants.LB_GDBHostPage_1);
	label2 = new WordWrapLabel(LocalizedConstants.LB_GDBHostPage_2);

	imageCanvas = new ImageCanvas(defaultImage, this);

	p1 = new Panel();
	p1.setLayout(new GridBagLayout());
	p.setLayout(new GridBagLayout());

	CommonBorderPanel cp = new CommonBorderPanel(4);
	cp.setLayout(new GridBagLayout());

	// Add sub panel label, optionbox;
        constrain(wc, cp, gb.NORTHWEST, gb.NONE, new Insets(8,8,8,8), 0.0, 0.0, 1,1);
        constrain(label1, cp, gb.NORTHWEST, gb.HORIZONTAL, new Insets(8,0,8,8),
			1.0, 0.0, 0, 1);



	// Add to the largest panel, 
        constrain(headline, p1, gb.NORTHWEST, gb.HORIZONTAL, new Insets(0,0,0,0), 1.0, 0.0, 0, 1);
        constrain(subheadline, p1, gb.NORTHWEST,gb.HORIZONTAL,new Insets(0,8,12,0), 1.0, 0.0, 0, 1);
        constrain(cp, p1, gb.NORTHWEST,gb.HORIZONTAL,new Insets(0,0,12,0), 1.0, 0.0, 0, 1);
        constrain(label2, p1, gb.NORTHWEST,gb.HORIZONTAL,new Insets(0,0,0,0), 1.0, 0.0, 0, 1);

        constrain(optionBox, p1, gb.NORTHWEST,gb.HORIZONTAL,new Insets(8,8,0,0), 0.5, 1.0, 0, 0);
	constrain(p1, p, gb.NORTHWEST, gb.BOTH, new Insets(0, 0, 0, 20), 1, 1, 0, 0);

	return p;
    }

    public void addNotify() 
    {
	super.addNotify(); 
	setBold(headline);
    }

    public void initialize(Object argument)
    {
	// Make sure the action and text listeners are off
	optionBox.removeActionListener(this);
	// The listeners are detached before the box is cleared and refilled, so these programmatic
	// changes do not run textValueChanged or actionPerformed.
	optionBox.removeTextListener(this);
	optionBox.removeAllItems();
	optionBox.setText("");

	Vector mlist = new Vector();


	try {
	    // A null argument casts cleanly and gives zero hosts. A non-String[] argument throws
	    // ClassCastException, which clears both arrays and returns early, leaving the listeners
	    // detached and Next unchanged.
	    hosts = (String[] )argument;
	    gdbhosts = null;
	    int nhosts = (hosts == null) ? 0: hosts.length;

	    if (nhosts > 0) {
		gdbhosts = new String[nhosts];
		DeviceDiscoverCommand devd = new DeviceDiscoverCommand();
		for (int i=0; i < nhosts; i++) {
		    if (hosts[i] != null) {
			try {
			    // If the lookup throws, gdbhosts[i] stays null and the host is left out of the
			    // list. nextClicked then treats that host as differing and sets it.
			    gdbhosts[i] = devd.getGlobalDBHost( hosts[i]);
			    if (!isBlank(gdbhosts[i]) ) {
				// Only non-blank answers are offered. mlist is built through
				// VectorSorter.addSortedElement and then copied into the box below.
				VectorSorter.addSortedElement(mlist, gdbhosts[i], true, false);
			    }
			} catch ( NBUCommandExecutionException ee) {
			}
		    }
		}
	    }
	} catch ( ClassCastException ce) {
	    debugPrint("initialize(): ERROR - arg is not a String array.");
	    hosts = null;
	    gdbhosts = null;
	    return;
	}

	Enumeration list = mlist.elements();
	while ( list.hasMoreElements() ) {
	    optionBox.addItem( (String)list.nextElement() );
	}


	// Cleared again after the items are added, so the page opens with empty text and with Next
	// disabled by the call below.
	optionBox.setText("");

	optionBox.addTextListener(this);
	optionBox.addActionListener(this);

	// disabled until a host name is entered
	setEnabled(WizardConstants.NEXT, false);
	return;
   }


    public void resizeWordWrapLabels() 
    {
        resizeWWL(label1);
        resizeWWL(label2);
    }



    //////////////// TextListener interface methods ////////////////////

    public void textValueChanged (TextEvent te)
    {
	// Next follows the text: for example, typing "a" enables it and deleting it again disables it.
	if (optionBox.isVisible()) {
	    // enabled only if the optionbox text is not empty
	    setEnabled(WizardConstants.NEXT, !isBlank(optionBox.getText()));
	}
    }


    //////////////// ActionListener interface methods ////////////////////

    public void actionPerformed (ActionEvent ae)
    {
	if (optionBox.isVisible()) {
	    // enabled only if the optionbox text is not empty
	    setEnabled(WizardConstants.NEXT, !isBlank(optionBox.getText()));
	}
    }




    public boolean nextClicked()
    {
	// check the optionbox text for a non-empty, valid hostname.
	// if not valid, display an error and "return false"
	// otherwise change the global device db host on each host
	// whose current one differs, and return true.


	String newhost = optionBox.getText();

	// The blank check runs before the HostnameValidator check. Both failures return false, which
	// keeps the wizard on this page and disables Next.
	if (isBlank(newhost) ) { //if no text 
	    if (optionBox.isVisible()) {
		setEnabled(WizardConstants.NEXT, false);
	    }
	    beep();
	    displayErrorMessage(LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
	    return false;
	}
	else if( !(new HostnameValidator().isValid(newhost)) ) {
    	    if (optionBox.isVisible()) {
        	setEnabled(WizardConstants.NEXT, false);
		optionBox.requestFocus();
    	    }
    	    beep();
    	    displayErrorMessage(LocalizedConstants.ERRORMSG_INVALID_HOST);
    	    return false;
	}
	debugPrint("nextClicked(): Set global db host to be " + newhost);

	Cursor old = getCursor();
	// A wait cursor is shown during the per-host calls and restored after the loop, because every
	// exception is caught inside it.
	setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) ) ;


	DeviceDiscoverCommand devd = new DeviceDiscoverCommand();
	int nhosts = (hosts == null) ? 0: hosts.length;
	for (int i=0; i < nhosts; i++) {
	    try {
		    // A host is updated only if its name is non-blank and its current value is unknown or
		    // differs ignoring case. For example, a current value of "hostA" with new text "HOSTA"
		    // is skipped.
		    if (!isBlank(hosts[i]) && 
			( ( gdbhosts[i] == null) ||
			  ( !newhost.equalsIgnoreCase(gdbhosts[i]) ) ) ) {
		        // In simulation mode no host is changed, but the page still advances.
		        if ( !vrts.nbu.admin.mediamgmt.devwiz.DeviceDiscoverCommand.isSimulating() ) {
			   devd.setGlobalDBHost(hosts[i], newhost);
		        }
		    }
	    } catch (NBUCommandExecutionException ddce) {
		    // A failure on one host shows an error naming that host and the new value, adds the
		    // command's own message when there is one, and then continues with the remaining
		    // hosts. nextClicked still returns true.
		    String msg, dmsg;
		    debugPrint("nextClicked(): ERROR - unable to change gdbhost");

		    String args[] = new String[2];
		    args[0] = hosts[i];
		    args[1] = newhost;

		    msg = MessageFormat.format(LocalizedConstants.FMT_Unable_to_change_gdbhost, args);

		    dmsg = ddce.errorMessage;
		    if ( dmsg != null) {
			msg = msg+"\n\n";
			msg = msg + ddce.errorMessage;
		    }
		    beep();
		    displayErrorMessage(msg);
	     } catch (Exception e) {
		    // Any other exception is only logged, and the loop moves on to the next host.
		    debugPrint("nextClicked(): ERROR - Exception");
	     }
	}

	setCursor( old );



	return true;

    }



    public void startExecution()
    {
    }


    public int getNextPanel() 
    {
	// Always moves on to panel 3, with the same host array as its argument.
	return 3;
    }


    public Object getNextArgument() 
    {
	return hosts;
    }


    public boolean helpPageAvailableHere() 
    {
        return true;
    }

    public URL getHelpURL() 
    {
        return LocalizedConstants.URL_HTDC_MM_DevWiz_GDB_Host;
    }


}
