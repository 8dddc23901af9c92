package vrts.nbu.admin.amtr;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;

class AmtrServerAccessPanel extends Panel implements AmtrConstants {

	private static final int DIALOG_LEFT_MARGIN = 0;
	private static final int DIALOG_TOP_MARGIN = 0;
	private static final int DIALOG_RIGHT_MARGIN = 15;

	private static final int COMMENT_LABEL_BOTTOM_MARGIN = 5;

	private static final int AUTO_REFRESH_PANEL_TOP_MARGIN = 0;
	private static final int AUTO_REFRESH_PANEL_BOTTOM_MARGIN = 0;

	private static final int BUTTON_TOP_MARGIN = 0;
	private static final int BUTTON_LEFT_MARGIN = 45;
	private static final int BUTTON_BOTTOM_MARGIN = 15;
	private static final int BUTTON_RIGHT_MARGIN = 15;


                AmtrPreferences amtrPreferences;
                int panelRefreshRate;
                /**
                 * Hold the values typed in the panel until Apply copies them into amtrPreferences.
                 */
                boolean panelAutoRefresh;
                String panelServerName;

                // "Comments" label:
                String commentLabelText = AmtrLocalizer.localizeServerAccessPreferencesLabels("comments-label");

                // "Auto Refresh" label:
                boolean autoRefresh = false; // initial state of the auto refresh checkbox
                String lblAutoRefreshText = AmtrLocalizer.localizeServerAccessPreferencesLabels("auto-refresh-label");
                String secondsLabelText = AmtrLocalizer.localizeServerAccessPreferencesLabels("seconds-label");

                // "Server" label:
                String serverLabelText = AmtrLocalizer.localizeServerAccessPreferencesLabels("server-name-label");

                // Localized Button Strings.
                String cmdApplyText = ResourceTranslator.translateDefaultBundle("JjJBT__Apply", "Apply");
                /**
                 * Apply and Reset start disabled; the change listeners turn them on.
                 */
                AmtrState cmdApplyEnabled = new AmtrState(false);
                AmtrState cmdResetEnabled = new AmtrState(false);
                String cmdResetText = ResourceTranslator.translateDefaultBundle("JjJBT__Reset", "Reset");

                // Server Access Widgets:
                Checkbox chkAutoRefresh;
                AutoRefreshRateTextField txtRefreshRate;
                ServerNameTextField txtServerName;

                // Buttons:
                AmtrButton cmdApply;
                AmtrButton cmdReset;

/** Class constructor */
public AmtrServerAccessPanel(AmtrPreferences amtrPreferences) {
                this.amtrPreferences = amtrPreferences;
                this.panelRefreshRate = amtrPreferences.getRefreshRate();
                this.panelAutoRefresh = amtrPreferences.getAutoRefresh();

                /*************************************************************************
                 * START BUILDING COMPONENTS IN THIS PANEL.                              *
                 *************************************************************************/
                /************************************************************************* Build Server Access Panel. */
                GridBagLayout  myGridBag = new GridBagLayout();
                setLayout(myGridBag);

                // constraints for gridbag layout
                GridBagConstraints myConstraints = new GridBagConstraints();
                myConstraints.gridx = GridBagConstraints.RELATIVE;
                myConstraints.gridy = GridBagConstraints.RELATIVE;
                myConstraints.gridwidth = GridBagConstraints.REMAINDER;
                myConstraints.gridheight = 1;


                myConstraints.weightx = 1.0;
                myConstraints.weighty = 0.0;
                myConstraints.anchor = GridBagConstraints.SOUTHWEST;
                myConstraints.fill = GridBagConstraints.HORIZONTAL;
                myConstraints.insets = new Insets(DIALOG_TOP_MARGIN,
                                                  DIALOG_LEFT_MARGIN, COMMENT_LABEL_BOTTOM_MARGIN, DIALOG_RIGHT_MARGIN);

                WordWrapLabel commentLabel = new WordWrapLabel(commentLabelText);
                commentLabel.setSize(100,10);


		myGridBag.setConstraints(commentLabel, myConstraints);
                add(commentLabel);

                // Create the Auto Refresh Panel.
                Panel autoRefreshPanel = new Panel();
                autoRefreshPanel.setLayout(new GridLayout(2,2));

                autoRefreshPanel.add(new Label(lblAutoRefreshText));
                autoRefreshPanel.add(new Label(secondsLabelText,Label.CENTER));
                chkAutoRefresh = new Checkbox("", autoRefresh);

                // The checkbox starts from the stored preference, not from the autoRefresh field
                // above.
                chkAutoRefresh.setState(panelAutoRefresh);
                autoRefreshPanel.add(chkAutoRefresh);

                txtRefreshRate = new AutoRefreshRateTextField(9,this);
                txtRefreshRate.setText(String.valueOf(panelRefreshRate));
                txtRefreshRate.allowNumericOnly(true);
		// The rate field can be edited only while auto refresh is checked, and it also listens to
		// the checkbox to keep that in step.
		txtRefreshRate.setEnabled(chkAutoRefresh.getState());

                // This here updates the refresh rate in real-time.
                ServerAccessPanelChangeListener changeListener = new ServerAccessPanelChangeListener(this);
                txtRefreshRate.addTextListener(changeListener);

                // txtRefreshRate is added as a listener before changeListener.
                chkAutoRefresh.addItemListener(txtRefreshRate);
                chkAutoRefresh.addItemListener(changeListener);
                autoRefreshPanel.add(txtRefreshRate);

                myConstraints.insets = new Insets(0,
                                                  0,
                                                  0,
                                                  15);
                myConstraints.gridx = GridBagConstraints.RELATIVE;
                myConstraints.anchor = GridBagConstraints.WEST;
                myConstraints.fill = GridBagConstraints.NONE;

                myGridBag.setConstraints(autoRefreshPanel, myConstraints);
                add(autoRefreshPanel);

                // Create the Server Name Panel:
                Panel serverNamePanel = new Panel();
                serverNamePanel.setLayout(new GridLayout(2,1));

		// In MOM the server label and field are left off the panel, but the field still exists and
		// moveInputToPreferences reads it.
		if(!MOM.isMOM())
                        serverNamePanel.add(new Label(serverLabelText,Label.CENTER));

                // Create the server name text field.
                txtServerName = new ServerNameTextField(40, this);

                // Needs amtrPreferences.amtr set, so the panel must be given preferences built
                // with the Amtr constructor.
                txtServerName.setText(amtrPreferences.amtr.getHostName());
                txtServerName.addTextListener(changeListener);

		if(!MOM.isMOM())
                        serverNamePanel.add(txtServerName);

                myConstraints.anchor = GridBagConstraints.SOUTH;
                myGridBag.setConstraints(serverNamePanel, myConstraints);
                add(serverNamePanel);

                // Create the Apply button:
                cmdApply = new AmtrButton(cmdApplyText);
                cmdApply.addActionListener(new ApplyButtonListener(this));
                cmdReset = new AmtrButton(cmdResetText);
                cmdReset.addActionListener(new ResetButtonListener(this));
                cmdApplyEnabled.addStateListener(cmdApply);
                cmdResetEnabled.addStateListener(cmdReset);

                myConstraints.gridwidth = 1;
                myConstraints.gridheight = 1;

                myConstraints.anchor = GridBagConstraints.WEST;
                myConstraints.insets = new Insets(BUTTON_TOP_MARGIN,
                                      0,
                                      BUTTON_BOTTOM_MARGIN,
                                      BUTTON_RIGHT_MARGIN);
                myGridBag.setConstraints(cmdApply, myConstraints);
                add(cmdApply);

                // Create the Reset button:
                myConstraints.gridwidth = 1;
                myConstraints.anchor = GridBagConstraints.EAST;
                myConstraints.insets = new Insets(BUTTON_TOP_MARGIN,
                                                  BUTTON_LEFT_MARGIN,
                                                  BUTTON_BOTTOM_MARGIN,
                                                  BUTTON_RIGHT_MARGIN);
                myGridBag.setConstraints(cmdReset, myConstraints);
                add(cmdReset);

                /*************************************************************************
                 * END OF ADDING COMPONENTS TO THIS PANEL.                               *
                 *************************************************************************/
}

/** Set the state of the "apply" button */
public void setApplyButtonEnabled(boolean state){
        this.cmdApplyEnabled.setState(state);
}

/** Set the state of the "reset" button */
public void setResetButtonEnabled(boolean state){
        this.cmdResetEnabled.setState(state);
}

public AmtrPreferences getPreferences(){
        return amtrPreferences;
}

public void paint(Graphics g){
        // Lays out again before every paint so the WordWrapLabel and panels match the current
        // size.
        doLayout();
        super.paint(g);
}

/**
 * When apply is pressed, this method moves the values entered in the panel
 * into the amtrPreferences object and switches the server if its name changed.
 */
public void moveInputToPreferences(){
        //Get the refresh rate...
        panelRefreshRate = Math.max(panelRefreshRate,1);  // Minimum refresh rate is 1
        // The rate is clamped to at least 1 before it is stored, e.g. 0 becomes 1; the field is
        // then rewritten to show the clamped value.
        amtrPreferences.setRefreshRate(panelRefreshRate);

        // Flush out the refresh rate text field.
        if(txtRefreshRate != null){
                txtRefreshRate.setText(String.valueOf(panelRefreshRate));
        }

        //Get the auto refresh flag (e.g. enable/disable)...
        amtrPreferences.setAutoRefresh(panelAutoRefresh);

        //Get the server name, and change the server if it is different...
        String newServerName = txtServerName.getText();

        // An empty or unchanged name does not switch servers; the field is reset to the current
        // host instead.
        if(!newServerName.equals("") && !newServerName.equals(amtrPreferences.amtr.getHostName())){
		amtrPreferences.amtr.serverChange(txtServerName.getText(), true);
        }else{
                txtServerName.setText(amtrPreferences.amtr.getHostName());
        }

	this.setApplyButtonEnabled(false);
	this.setResetButtonEnabled(false);
}


/**
 * When reset is pressed, this will set all of the values in the amtr preferences
 * dialog to the preferences which the amtrPreferences object has (which is equal to
 * the current object's preferences).
 */
public void movePreferencesToInput(){
        // Reset copies the stored values back into the fields and the cached values, dropping
        // unapplied edits.
        panelRefreshRate = amtrPreferences.getRefreshRate();
        panelAutoRefresh = amtrPreferences.getAutoRefresh();

        // Flush out the refresh rate text field.
        if(txtRefreshRate != null){
                txtRefreshRate.setText(String.valueOf(panelRefreshRate));
        }

        // Flush out the Server Name text field.
        if(txtServerName != null){
                txtServerName.setText(amtrPreferences.amtr.getHostName());
        }

        // Flush out the auto refresh checkbox.
        if(chkAutoRefresh != null){
                chkAutoRefresh.setState(panelAutoRefresh);
        }

        // Disable the apply and reset buttons.
        this.setApplyButtonEnabled(false);
        this.setResetButtonEnabled(false);
}


/**
 * Some action has toggled the auto refresh flag.
 *
 */
public void autoRefreshChanged(){
        // Writes straight into the preferences without waiting for Apply, so listeners are
        // notified at once.
        amtrPreferences.setAutoRefresh(chkAutoRefresh.getState());
}

public int getPanelRefreshRate(){
        return panelRefreshRate;
}

public void setPanelRefreshRate(int value){
        // Only the panel's value changes; nothing is stored until moveInputToPreferences.
        panelRefreshRate = value;
}

public boolean getPanelAutoRefresh(){
        return panelAutoRefresh;
}

public void setPanelAutoRefresh(boolean flag){
        panelAutoRefresh = flag;
}

}
