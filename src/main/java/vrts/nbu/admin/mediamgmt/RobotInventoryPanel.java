/*
 * Lays out the inventory panel: four mutually exclusive options for show, compare, preview or
 * perform, an empty-inport checkbox, Start, Stop and Clear buttons, and a read-only monospaced
 * results area. getSelectedInventory reports the choice as the chosen option's component name, and
 * printToResults adds text to the results area. The wwCbox array holds the four options in a fixed
 * order that is used for layout, for finding the selection and for re-wrapping in setVisible.
 * initialize puts everything back in its starting state.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Timer;
import vrts.common.utilities.WordWrapCheckbox;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * Start, Stop and the option components are public fields; the only listener this class attaches
 * is the one on Clear.
 */
final class RobotInventoryPanel extends CommonBorderPanel implements MediaMgmtConstants {


    //---------------------------------------------------------------------
    // Members
    //---------------------------------------------------------------------

    public Button startButton;
    public Button stopButton;
    public WordWrapCheckbox showCheckbox;
    public WordWrapCheckbox compareCheckbox;
    public WordWrapCheckbox previewCheckbox;
    public WordWrapCheckbox performCheckbox;
    private CheckboxGroup checkboxGroup;
    public Checkbox emptyInportCheckbox;
    private Button clearButton;
    private TextArea resultsTextArea;

    /**
     * Display order is show, compare, preview, perform; every loop over it assumes exactly four
     * entries.
     */
    WordWrapCheckbox[] wwCbox = new WordWrapCheckbox[4];

    //---------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------

    public RobotInventoryPanel() {
	super(0);
	setInternalPadding(new Insets(8,8,8,8));
	Timer.start("CONSTRUCTOR-RobotInventoryPanel");
	checkboxGroup=new CheckboxGroup();

	// Sharing one CheckboxGroup makes the four act as radio buttons, with show-contents selected
	// at first.
	showCheckbox=new WordWrapCheckbox(LocalizedConstants.LB_Show_contents_of_robot,true,checkboxGroup,400);
	compareCheckbox=new WordWrapCheckbox(LocalizedConstants.LB_Compare_robot_contents_with_volume_configuration,false,checkboxGroup,400);
	previewCheckbox=new WordWrapCheckbox(LocalizedConstants.LB_Preview_volume_configuration_update,false,checkboxGroup,400);
	performCheckbox=new WordWrapCheckbox(LocalizedConstants.LB_Perform_volume_configuration_update,false,checkboxGroup,400);

	// These names are exactly what getSelectedInventory returns, so renaming one changes its
	// results.
	showCheckbox.setName("show-robot-contents");
	compareCheckbox.setName("compare-robot-contents");
	previewCheckbox.setName("preview-robot-update");
	performCheckbox.setName("perform-robot-update");

	emptyInportCheckbox=new Checkbox(LocalizedConstants.LB_Empty_inport_prior_to_update,false);

	// Panel for radio buttons
	Panel p=new Panel();
	p.setLayout(new GridBagLayout());
	wwCbox[0]=showCheckbox;
	wwCbox[1]=compareCheckbox;
	wwCbox[2]=previewCheckbox;
	wwCbox[3]=performCheckbox;

	// Each option takes a whole row (REMAINDER width) and stretches across it.
	for(int i=0;i<4;i++){constrain(wwCbox[i],       p,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
				new Insets(0,0,0,0),1.0,0.0,GridBagConstraints.REMAINDER,1);
	}

	// The 24-pixel left inset indents this box under the options, and its weighty of 1.0 takes the
	// spare height so the rows stay at the top.
	constrain(emptyInportCheckbox,p,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,
	   new Insets(0,24,0,0),0.0,1.0,GridBagConstraints.REMAINDER,1);

	CommonBorderPanel p2 = new CommonBorderPanel(2,LocalizedConstants.LB_Select_inventory_operation);
	p2.setLayout(new GridBagLayout());

	constrain(p,  p2,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
	   new Insets(0,0,0,0),1.0,1.0,GridBagConstraints.REMAINDER,GridBagConstraints.REMAINDER);

	// Panel for buttons
	startButton=new Button(vrts.LocalizedConstants.BT_Start);
	stopButton=new Button(vrts.LocalizedConstants.BT_Stop);
	clearButton=new Button(vrts.LocalizedConstants.BT_Clear);

  	startButton.setName("start");
	stopButton.setName("stop");
	clearButton.setName("clear");

  	final Button[] buttons = {startButton,stopButton,clearButton};
	Panel p3 = GenericDialog.createButtonPanel(buttons);

	// Panel for results text area
	resultsTextArea=new TextArea();
	resultsTextArea.setBackground(Color.white);
	resultsTextArea.setEditable(false);

	// set font to be type=monospaced
	Font font=new Font("Monospaced",Font.PLAIN,12);
		resultsTextArea.setFont(font);

	Panel p4 = new Panel();
	p4.setLayout(new BorderLayout(5,5));
	p4.add(resultsTextArea,"Center");
	p4.add(new Label(MMLocalizedConstants.LB_Results),"North");

	Panel p5 = new Panel();
	p5.setLayout(new BorderLayout(5,5));
	p5.add(p2,"Center");
	p5.add(p3,"East");

	Panel resultsP = new Panel();
	resultsP.setLayout(new BorderLayout(5,5));
	resultsP.add(p5,"North");
	resultsP.add(p4,"Center");

	setLayout(new BorderLayout(0,0));
	add(resultsP,"Center");

	clearButton.addActionListener(
	   new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		clearResults();
	    }});

	Timer.stop("CONSTRUCTOR-RobotInventoryPanel");
    }

    public void clearResults() {
	debugPrint("clearResults()");
	resultsTextArea.setText("");
    }


    /**
     * Text is appended as given with no newline added, so line breaks must come with msg.
     */
    public void printToResults(String msg) {
	resultsTextArea.append(msg);
    }


    /**
     * Returns the selected option's name, for example "preview-robot-update" when the third option
     * is chosen, or null if the group has no selection.
     */
    public String getSelectedInventory() {
	Checkbox current = checkboxGroup.getSelectedCheckbox();
	for(int i=0;i<4;i++){
		if(wwCbox[i]!=null){
			if(wwCbox[i].equals(current)){
				return wwCbox[i].getName();
			}
		}
	}
	return null;
    }


    //---------------------------------------------------------------------
    // Private methods
    //---------------------------------------------------------------------

    private Panel createCheckboxPanel(Checkbox checkbox, String text) {
	Panel p = new Panel();
	p.setLayout(new GridBagLayout());

	WordWrapLabel label = new WordWrapLabel(text);
	label.setSize(100,1);

	constrain(checkbox,p,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0.0,0.0,1,1);

	constrain(label,p,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),1.0,0.0,GridBagConstraints.REMAINDER,1);
	return p;
    }

    /**
     * Resets for a new run: show-contents selected, empty-inport unchecked and disabled, results
     * cleared, Start enabled and Stop disabled.
     */
    public void initialize() {
	showCheckbox.setState(true);
	emptyInportCheckbox.setState(false);
	emptyInportCheckbox.setEnabled(false);
	clearResults();
	stopButton.setEnabled(false);
	startButton.setEnabled(true);
    }

	/**
	 * container must already use a GridBagLayout or the cast throws ClassCastException; the
	 * constraints are registered before the component is added.
	 */
	protected static void constrain(Component comp, Container container, int anchor,
                                  int fill, Insets insets,
				  double weightx, double weighty, int gridwidth, int gridheight
				  ) {

            GridBagConstraints c = new GridBagConstraints();

	    c.anchor = anchor;
	    c.fill = fill;
	    c.insets = insets;
	    c.weightx = weightx;
	    c.weighty = weighty;
	    c.gridwidth = gridwidth;
	    c.gridheight = gridheight;

	    GridBagLayout gbl = (GridBagLayout) container.getLayout();
	    gbl.setConstraints(comp,c);

            container.add(comp);
    }

    //---------------------------------------
    // DEBUG
    //---------------------------------------

    protected void debugPrint(String msg) {
	Debug.println(4,"RobotInventoryPanel-> "+msg,true);
    }


    /**
     * The options are invalidated first so their wrapped text is measured again, and validate then
     * redoes the layout after the visibility change.
     */
    public void setVisible(boolean b){
		if(wwCbox[0]!=null){
			for(int i=0;i<4;i++){wwCbox[i].invalidate();}
		}
		super.setVisible(b);
		validate();
    }

    //---------------------------------------------------------------------
    // MAIN (for testing)
    //---------------------------------------------------------------------

    public static void main(String args[]) {
	// Test harness that shows the panel alone in a 400 by 400 frame with debug level 18.
	RobotInventoryPanel p = new RobotInventoryPanel();
	Frame frame = new Frame(" Testing RobotInventoryPanel ");
	frame.setLayout(new BorderLayout());
	frame.add(p,"Center");
	Debug.debugLevel = 18;
	frame.setSize(400,400);
	frame.setVisible(true);
    }

}
