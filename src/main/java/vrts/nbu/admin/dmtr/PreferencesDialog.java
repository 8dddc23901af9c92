package vrts.nbu.admin.dmtr;

import java.awt.AWTError;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.Util;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.MOM;

/**
 * Preferences dialog of the Device Monitor.  Besides the common preference
 * tabs it adds a "Refresh Rate" tab; the listeners are notified with the
 * current Preferences whenever the auto-refresh checkbox is toggled or the
 * "Apply" button is clicked.
 */
public class PreferencesDialog
    extends vrts.common.utilities.PreferencesDialog
    implements DeviceMonitorConstants {

    /**
     * The extra "Refresh Rate" tab; it is created in the constructor, so initialize() skips the
     * tab only if called before that point.
     */
    private RefreshRatePanel refreshRatePanel;
    private Cursor defaultCursor;


    /**
     * Tab holding the auto-refresh checkbox, the rate spinner and the Apply button. The rate
     * controls are enabled only while the checkbox is checked.
     */
    static class RefreshRatePanel extends Panel
    implements DeviceMonitorConstants, ActionListener, ItemListener {

        /** the PreferencesDialog whose refresh rate is being changed */
        private PreferencesDialog owner;
        Checkbox autoRefreshCheckbox;
        NumberSpinner rateSpinner;
        Button applyButton;
        private Label secondsLabel, label1;
        private WordWrapLabel descLabel;


        /** creates the panel from which the automatic refresh can be changed */
        RefreshRatePanel(PreferencesDialog owner) {
            this.owner = owner;
            this.owner = owner;

            autoRefreshCheckbox =
                new Checkbox(vrts.nbu.admin.dmtr.LocalizedConstants.LB_Enable_automatic_refresh, false);
            autoRefreshCheckbox.addItemListener(this);
            // The spinner starts at 10 and 10 is also its minimum, so a rate below 10 seconds
            // cannot be chosen in the spinner.
            int rate = new Long(10L).intValue();
            rateSpinner = new NumberSpinner(rate, 1, 3);
            rateSpinner.setMinimumValue(rate);
            applyButton  = new Button(vrts.LocalizedConstants.BT_Apply);

            // set Layout manager
            GridBagLayout gb = new GridBagLayout();
            // Components are placed in the order they are added; a gridwidth of 0 (REMAINDER) ends
            // the row, so descLabel, the checkbox and label1 each take a full row.
            setLayout(gb);

            // Create notification label (a.k.a. "secondsLabel")
            secondsLabel = new Label(vrts.LocalizedConstants.LB_seconds);
            label1 =
                new Label(vrts.nbu.admin.dmtr.LocalizedConstants.LB_Refresh_display_every);
            descLabel =
                new WordWrapLabel(DeviceMonitor.inMOMmode ?
                                  vrts.nbu.admin.dmtr.LocalizedConstants.LB_Refresh_preferences_text_GDM :
                                  vrts.nbu.admin.dmtr.LocalizedConstants.LB_Refresh_preferences_text);

            // disable notification until autoRefreshCheckbox is true
            rateSpinner.setEnabled(false);
            applyButton.setEnabled(false);
            secondsLabel.setEnabled(false);
            label1.setEnabled(false);

            PreferencesDialog.constrain(descLabel, this,
				 GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 12,
				 12, 12), 1.0, 0.0, 0,1);
            PreferencesDialog.constrain(autoRefreshCheckbox, this,
				 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12,
				 12, 12), 1.0, 0.0,0,1);
            // Indents label1 and the spinner 36 pixels, three times the 12-pixel margin, so they
            // read as subordinate to the checkbox.
            int tmp_inset = 12 * 3;
            PreferencesDialog.constrain(label1, this,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, tmp_inset, 0, 0),
				1.0, 0.0, 0,1);
            // gridwidth 1 keeps the spinner on the same row as secondsLabel, which then closes the
            // row.
            PreferencesDialog.constrain(rateSpinner, this,
				 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, tmp_inset, 0, 0), 0.0, 0.0,1,1);
            PreferencesDialog.constrain(secondsLabel, this,
				 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 8, 0, 0),
				 1.0, 0.0,0,1);
            // weighty 1.0 gives the Apply button all extra vertical space, which keeps the rows
            // above it packed at the top.
            PreferencesDialog.constrain(applyButton, this,
				GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 1.0, 1.0, 0,0);

            // Add listeners
            applyButton.addActionListener(this);
        }

        /** turns off the ItemListener while the checkbox state is set, so that
         *  itemStateChanged() is not invoked by the initialization
         */
        public void initialize(boolean enabled, int refreshRate) {

            // remove the listener for the checkbox while we're changing its state!
            autoRefreshCheckbox.removeItemListener(this);
            // The listener is removed around setState because setState does not raise an ItemEvent
            // anyway, and a notification here would push preferences back to the listeners during
            // initialization.
            autoRefreshCheckbox.setState(enabled);
            autoRefreshCheckbox.addItemListener(this);

            // set initial state
            rateSpinner.setEnabled(enabled);
            applyButton.setEnabled(enabled);
            secondsLabel.setEnabled(enabled);
            label1.setEnabled(enabled);
            // The value is passed as given; the spinner's minimum of 10 is not applied here.
            rateSpinner.setCurrentValue(refreshRate );
        }

        /**
         * Invoked when the Apply button is clicked.
         */
        public void actionPerformed(ActionEvent event) {
            owner.debugPrint("Apply button clicked.");
            owner.preferencesChanged();
        }

        /**
         * Invoked when the auto-refresh checkbox has been checked or unchecked;
         * enables or disables the rate controls accordingly.
         */
        public void itemStateChanged(ItemEvent e) {
            boolean enabled = autoRefreshCheckbox.getState();
            owner.debugPrint("User " + (enabled ? "checked" : "unchecked") +
                             " `Enable automatic refresh'");
            rateSpinner.setEnabled(enabled);
            applyButton.setEnabled(enabled);
            secondsLabel.setEnabled(enabled);
            label1.setEnabled(enabled);
            // Toggling the checkbox notifies the listeners at once, without waiting for Apply.
            owner.preferencesChanged();
        }

    }


    /** the default texts for this dialog */
    private static String dialogDefaults = null;
    /**
     * Filled in the static initializer below, which runs before any constructor passes it to the
     * superclass.
     */
    static ToolBarVisibility[] toolbarVisibility;
    /**
     * Floor for the dialog size; getDialogDefaults() may only raise these values, never lower
     * them.
     */
    private static int minimumWidth = 410, minimumHeight = 525;
    int current_rate = 10;


    /** creates and initializes a PreferencesDialog.  One of the "initialize"
     *  methods must be called before this dialog will actually be displayed.
     */
    public PreferencesDialog() {

        super(new Preferences(), toolbarVisibility);
        setHelpURL(LocalizedConstants.URL_HTDC_DMTR_Preferences);

        refreshRatePanel = new RefreshRatePanel(this);
        addTabbedPanel(
            vrts.nbu.admin.dmtr.LocalizedConstants.ST_Refresh_Rate,
            refreshRatePanel);

        // Temp. switch visible tab so getPreferredSize() is computed on the
        // larger tab, and we won't truncate in the smaller "Refresh Rate" tab.
        tabPanel.setSelectedIndex(1);
        // pack() runs while tab 1 is selected so the size is computed on the larger tab.
        pack();

        // set back to the first tab...
        tabPanel.setSelectedIndex(0);
    }


    /**
     * overridden to also initialize the refresh rate tab from the
     * Device Monitor preferences.
     */
    public void setPreferences(vrts.common.utilities.Preferences force) {
        super.setPreferences(force);

        // Other Preferences subclasses update only the common tabs and leave the refresh tab
        // unchanged.
        if (force instanceof Preferences) {
            Preferences prefs = (Preferences)force;
            initialize( prefs.enableAutoRefresh(),
                        prefs.getRefreshRate() );
        }

    }


    /**
     * overridden to add the refresh rate settings of this dialog.
     */
    public vrts.common.utilities.Preferences getPreferences() {
        // A new Preferences is built from the common settings so that the refresh fields can be
        // added to it.
        Preferences prefs = new Preferences(super.getPreferences());
        prefs.setRefreshRate( refreshRatePanel.rateSpinner.getCurrentValue() );
        prefs.setAutoRefreshEnabled( refreshRatePanel.autoRefreshCheckbox.getState() );
        return prefs;
    }


    /**
     * Sets the help URL and initializes the refresh rate tab with the
     * given auto-refresh state and rate.
     */
    public void initialize(boolean enabled, int refreshRate) {
        setHelpURL(MOM.isDC() ?
                   LocalizedConstants.URL_HTDC_DMTR_Preferences :
                   LocalizedConstants.URL_HTBS_DMTR_Preferences );

        if (refreshRatePanel != null) {
            debugPrint( "initialize(enable=" + enabled + ", rate=" +
                        refreshRate + "secs)" );
            // current_rate is set only here and is not read by this class.
            current_rate = refreshRate;
            refreshRatePanel.initialize(enabled, refreshRate);
        }
    }


    /**
     * Parses a "|"-separated list of key=value pairs, so a later pair overrides an earlier one.
     * For example, "DmtrPreferencesDialog.width=500" raises the width from 410 to 500, while a
     * value of 300 keeps 410. A non-numeric value throws NumberFormatException from the static
     * initializer.
     */
    private static void getDialogDefaults() {
        if (dialogDefaults == null) {
            dialogDefaults = vrts.nbu.admin.dmtr.LocalizedConstants.DEF_PreferencesDialog;
            StringTokenizer strtok = new StringTokenizer(dialogDefaults, "|");
            String key_value;

            while(strtok.hasMoreTokens()) {
                key_value = strtok.nextToken();
                int equal_sign_index = key_value.indexOf("=");
                // An index above 0 skips tokens with no "=" or an empty key.
                if (equal_sign_index > 0) {
                    String value = key_value.substring(equal_sign_index+1); value = value.trim();
                    String key   = key_value.substring(0, equal_sign_index);  key = key.trim();

                    if (key.equals("DmtrPreferencesDialog.width")) {
                        minimumWidth = Math.max(minimumWidth, (Integer.parseInt(value)));

                    } else if (key.equals("DmtrPreferencesDialog.height")) {
                        minimumHeight = Math.max(minimumHeight,
                                                 (Integer.parseInt(value)));
                    }
                }
            }
        }
    }


    /**
     * overridden to specify the preferred size of this dialog
     */
    public Dimension getPreferredSize() {
        return new Dimension(minimumWidth, minimumHeight);
    }


    /**
     * overridden to specify the minimum size that can be used for this dialog
     */
    public Dimension getMinimumSize() {
        // The minimum equals the preferred size, so the dialog cannot shrink below the configured
        // size.
        return getPreferredSize();
    }


    protected void preferencesChanged() {
        // setBusy returns the previous state, so this branch runs only when no other update is in
        // progress; the flag is set and tested in one locked step.
        if( ! setBusy(true) ) {
            try {
                setWaitCursor(true);
                notifyListeners(getPreferences());
                setWaitCursor(false);
            } catch(Exception e) {
                // An exception skips setWaitCursor(false), so the wait cursor stays on, but the
                // busy flag is still cleared below.
                e.printStackTrace(Debug.out);
            }
            setBusy(false);
        } else {
            debugPrint( "preferencesChanged(): Blocking a click on Apply button "
                        +" or Enable auto-refresh checkbox while previous "
                        +"button while another pref update is in progress..." );
            beep();
        }
    }


    private boolean busyState = false;
    private Object busyLock = new Object();
    private boolean setBusy(boolean newBusy) {
        synchronized(busyLock) {
            boolean oldBusy = busyState;
            busyState = newBusy;
            return oldBusy;
        }
    }


    public void beep() {
        try {
            // Any failure from the toolkit, including AWTError, is swallowed, so beep() never
            // throws.
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception e) { return; }
        catch(AWTError e2) { return; }
    }

    private void setWaitCursor(boolean on) {
        debugPrint("setWaitCursor(" + on + ")");

        if(defaultCursor == null) {
             defaultCursor = new Cursor (Cursor.DEFAULT_CURSOR);
        }

        if(on) {
            Util.setFrameWaitCursor(this);
        } else {
            Util.setFrameCursor(defaultCursor, this);
        }
    }


		/**
		 * A quick-and-dirty method which makes a GridBagLayout controlled
		 * call easier to create.
		 */
		protected static void constrain(Component comp, Container cont, int anchor,
				int fill, Insets insets, double wx, double wy, int w, int h) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.anchor = anchor;
			gbc.fill = fill;
			gbc.insets = insets;
			gbc.weightx = wx;
			gbc.weighty=wy;
			gbc.gridwidth = w;
			gbc.gridheight = h;
			((GridBagLayout)(cont.getLayout())).setConstraints(comp, gbc);
			cont.add(comp);
		}

    static {
        // Runs before getDialogDefaults() and before any instance exists, so the constructor never
        // receives a null array.
        toolbarVisibility = new ToolBarVisibility[3];
        toolbarVisibility[0] = new ToolBarVisibility("main-toolbar", vrts.nbu.admin.dmtr.LocalizedConstants.LB_Show_main_toolbar,    true);
        toolbarVisibility[1] = new ToolBarVisibility("drive-toolbar", vrts.nbu.admin.dmtr.LocalizedConstants.LB_Show_device_toolbar,  true);
        toolbarVisibility[2] = new ToolBarVisibility("request-toolbar", vrts.nbu.admin.dmtr.LocalizedConstants.LB_Show_request_toolbar, true);
        getDialogDefaults();
    }

    private void debugPrint(String msg) {
        Debug.println(4, "DMTR.PreferencesDialog-> " + msg, true);
    }

}
