/*
 * First choice stage: the user picks between configuring a new multihosted drive and reconfiguring
 * an existing one on a named host. The item and key listeners keep the hostname field and the Next
 * button in step with that choice. The choice also decides which stage follows and what argument
 * it receives: null for a new drive, or the typed hostname.
 */
package vrts.nbu.admin.mediamgmt.mhdrives;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.WordWrapLabel;
import vrts.common.utilities.WizardConstants;
import vrts.nbu.admin.mediamgmt.LocalizedConstants;

/*
   Wizard stage choosing between configuring a new multihosted drive
   and reconfiguring an existing one on a given host.
*/
public class PanelA
    extends MHDWizardPanel
    implements ItemListener, KeyListener {

    /**
     * radioButton1 is the new-drive choice and radioButton2 the reconfigure choice, as the debug
     * text in itemStateChanged shows; they share checkboxGroup, so only one can be selected.
     */
    protected Checkbox radioButton1;
    protected Checkbox radioButton2;
    protected CheckboxGroup checkboxGroup;
    protected WordWrapLabel label0;
    protected WordWrapLabel label1;
    protected WordWrapLabel label2;
    protected Label label3;

    /**
     * Hostname of the existing drive, checked by a HostnameValidator; the listeners and initialize
     * enable it only while radioButton2 is selected.
     */
    protected CommonTextField hostTextField;


    public PanelA() {
        // Passes 0 as this stage's id to MHDWizardPanel.
        super(0);

        debugHeader = "MM.mhdrives.PanelA";
    }


    protected Panel createMainPanel() {
        Panel panel = new Panel();

        checkboxGroup = new CheckboxGroup();
        radioButton1 = new Checkbox("", true, checkboxGroup);
        radioButton2 = new Checkbox("", false, checkboxGroup);
        radioButton1.addItemListener(this);
        radioButton2.addItemListener(this);

        label0 = new WordWrapLabel (LocalizedConstants.LB_PanelA_0);
        label1 = new WordWrapLabel (LocalizedConstants.LB_PanelA_1);
        label2 = new WordWrapLabel (LocalizedConstants.LB_PanelA_2);

        label3 = new Label(LocalizedConstants.LB_PanelA_3);
        hostTextField = new CommonTextField(30);
        hostTextField.addValidator(new HostnameValidator());
        hostTextField.addKeyListener(this);

        panel.setLayout(new GridBagLayout());
        constrain(label0,        panel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(8, 0, 0, 0), 0.0, 0.0, 0, 1);

        // The radio buttons sit in a nested panel, and the hostname panel is added to it after
        // radioButton2.
        Panel radioBtns = new Panel();
        radioBtns.setLayout(new GridBagLayout());
        constrain(radioButton1,  radioBtns, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(8, 0, 0, 0), 0.0, 0.0, 1, 1);
        constrain(label1,        radioBtns, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(8, 0, 0, 0), 0.0, 0.0, 0, 1);

        constrain(radioButton2,  radioBtns, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(8, 0, 0, 0), 0.0, 0.0, 1, 1);

        Panel hostnamePanel = new Panel();
        hostnamePanel.setLayout(new GridBagLayout());
        constrain(label2,        hostnamePanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(8, 0, 0, 0), 0.0, 0.0, 0, 1);
        constrain(label3,        hostnamePanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,  new Insets(8, 0, 0, 0), 1.0, 0.0, 0, 1);
        constrain(hostTextField, hostnamePanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,        new Insets(0, 0, 0, 0), 0.0, 1.0, 0, 0);

        constrain(hostnamePanel, radioBtns,     GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,        new Insets(8, 0, 0, 0), 1.0, 1.0, 0, 0);
        constrain(radioBtns,     panel,         GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,        new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 0);

        return panel;
    }


    public void initialize(Object data) {
        debugPrint("initialize()");
        // Defaults are applied only on the first showing, so coming back to this stage keeps the
        // earlier choice and the typed hostname.
        if (firstTimeShown) {
            // set default choice
            radioButton1.setState(true);
            // disable hostname panelitem
            hostTextField.setEnabled(false);
            label3.setEnabled(false);
            hostTextField.setText("");
            firstTimeShown = false;
        }
    }


    /**
     * Each word-wrap label is reset to its minimum size and invalidated, so the wizard's next
     * validate() lays it out again.
     */
    public void resizeWordWrapLabels() {
        label0.setSize(label0.getMinimumSize());
        label0.invalidate();

        label1.setSize(label1.getMinimumSize());
        label1.invalidate();

        label2.setSize(label2.getMinimumSize());
        label2.invalidate();
    }


    public int getNextPanel() {
        // A new drive leads to stage 3, reconfiguring to stage 7.
        return (radioButton1.getState() ? 3 : 7);
    }


    public int getPreviousPanel() {
        return -1;
    }


    public Object getNextArgument() {
        // return drive hostname, or null if 'config new'
        return (radioButton2.getState()
                ? hostTextField.getText()
                : null);
    }

    //***************************
    //  ItemListener method
    //***************************
    public void itemStateChanged(ItemEvent e) {
        ItemSelectable source = e.getItemSelectable();
        // Only the two radio buttons are handled; any other source is ignored.
        if (source != null && (source == radioButton1 || source == radioButton2)) {
            debugPrint("Radio button clicked: "
                       + (radioButton1.getState()
                          ? "`I want to configure a new mhdrive.'"
                          : "`I want to reconfigure existing mhdrive.'"));

            hostTextField.setEnabled(radioButton2.getState());
            label3.setEnabled(radioButton2.getState());
            // Next stays enabled for a new drive; for reconfiguring, it is enabled only once the
            // hostname is non-blank, so choosing reconfigure with an empty field disables Next.
            setEnabled(WizardConstants.NEXT, !radioButton2.getState() ||
                       !isBlank(hostTextField.getText()));
        }

    }


    //***************************
    //  KeyListener methods
    //***************************

    public void keyPressed (KeyEvent e) {}

    public void keyReleased (KeyEvent keyEvent) {
        Object source = keyEvent.getSource();
        // Next follows the field text on each key release; typing only spaces leaves it disabled.
        if (source != null &&  source == hostTextField) {
            isBlank(hostTextField.getText());
            setEnabled(WizardConstants.NEXT, !isBlank(hostTextField.getText()));
        }
    }

    public void keyTyped (KeyEvent e) {}

} // class PanelA
