package vrts.nbu.admin.mediamgmt.devwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

/**
 *  Instantiates and controls the "intro" panel for MM Device
 *  configuration.  If the user is using the Business Server Edition
 *  then the detailed device discovery panel is displayed.  Otherwise,
 *  the local device discovery panel is displayed. 
 *
 **/

public class IntroPage extends DeviceWizardPanel
{

    protected WordWrapLabel label0;
    protected WordWrapLabel label1;
    protected WordWrapLabel label2;

    // Constructor //

    public IntroPage()
    {
	super(1);
	debugHeader = "MM.devwiz.IntroPage";
    }


    protected Panel createMainPanel()
    {
	Panel p;
	ImageCanvas wc;
	GridBagConstraints gb = new GridBagConstraints();

	p = new Panel();
	label0 = new WordWrapLabel(LocalizedConstants.LB_BS_DevIntroPage_0);
	label1 = new WordWrapLabel(LocalizedConstants.LB_PanelD1_1);
	label2 = new WordWrapLabel(LocalizedConstants.LB_PanelD1_2);
	wc = new ImageCanvas(DeviceWizardPanel.defaultImage, this);

	p.setLayout(new GridBagLayout());

	// Add image canvas //
	constrain(wc, p, gb.NORTHWEST, gb.HORIZONTAL, new Insets(0,0,0,20), 0.0, 1.0, 1, 0);

	// Add label 
	constrain(label0, p, gb.NORTHWEST, gb.HORIZONTAL, new Insets(40,0,0,24), 1.0, 0.0, 0, 1);
	constrain(label1, p, gb.SOUTHWEST, gb.HORIZONTAL, new Insets(0,0,0,24), 0.0, 0.0, 0, 1);
	constrain(label2, p, gb.SOUTHWEST, gb.HORIZONTAL, new Insets(8,0,0,24), 0.0, 0.0, 0, 0);

	return p;
    }


    public void initialize(Object argument)
    {
	String host;

        // Only a String argument replaces the stored hostname; anything else keeps the previous
        // one.
        if (argument instanceof String) {
	    setHostname( (String)argument);
	}
	host = getHostname();

	// Choose the label text by the type of the host
	if (!isBlank( host )) {
	    try {
		// Host type 1 or 2 picks the Solaris text and 11 the NT text; an empty cache leaves label1
		// as it was.
		switch ( OVMedia.getHostType(host) ) {
		case 1:
		case 2:
		    label1.setText(LocalizedConstants.LB_PanelD1_1_solaris);
		    break;
		case 11:
		    label1.setText(LocalizedConstants.LB_PanelD1_1_nt);
		    break;
		default:
		    label1.setText(LocalizedConstants.LB_PanelD1_1);
		    break;
	    }
	    } catch (EmptyCacheException ex) {
	    }
	       
	    // label2 is set only when a host is known; otherwise it keeps its earlier text.
	    label2.setText( isBusinesServer() ? 
				LocalizedConstants.LB_PanelD1_2 :
				LocalizedConstants.LB_DevDC_IntroPage_2);
		

	}
        // Cancel is enabled regardless of host.
        setEnabled(WizardConstants.CANCEL, true);
    }



    public void resizeWordWrapLabels()
    {
	// resize label0, label1, label2
	resizeWWL( label0);
	resizeWWL( label1);
	resizeWWL( label2);
    }



    public int getNextPanel()
    {
	// Business Server goes to page 3 (detailed discovery), otherwise page 2 (local discovery);
	// getNextArgument must match these numbers.
	return (isBusinesServer() ? 3 : 2);
    }


    public Object getNextArgument()
    {
	int id = getNextPanel();
	Object arg = null;

	switch (id) {
	    case 2 :  // local device discovery panel 	
		    arg = null;
		break;
	    case 3 :  // detailed device discovery panel 	
		    // Page 3 expects a String array, so the single host is wrapped in a one-element array.
		    String[] host_array = new String[1];
		    host_array[0] = getHostname();
		    arg = host_array;
		break;
	    default :
		debugPrint("getNextArgument(): ERROR - Invalid next panel: "+id);
	}
	return arg;
    }



    public int getPreviousPanel () 
    {
	// -1 means there is no previous page.
	return -1;  // cannot go back to main driver 
    }


}
