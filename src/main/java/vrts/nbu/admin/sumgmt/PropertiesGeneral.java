package vrts.nbu.admin.sumgmt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.StackLayout;

/**
 * Properties dialog General panel
 */
public final class PropertiesGeneral extends PropertiesPanel
        implements LocalizedConstants {

    private boolean debug = true;

    /** When 'Media Manager' is selected. */
    private static final int TYPE_BOX_MM_INDEX = 0;

    /** When 'NDMP' is selected. */
    private static final int TYPE_BOX_NDMP_INDEX = 1;

    /** When 'Disk' is selected. */
    private static final int TYPE_BOX_DISK_INDEX = 2;

    protected String debugHeader;

    // Indicates which input field receives focus.
    private int focusFieldSelector;

    // The HOSTNAME input field
    private CommonTextField hostTextField;
    private Panel hostPanel;

    private CommonPanel typePanel;
    // Checkboxes used to select the storage unit type.
    private Checkbox[] cboxStoUnitType;

    private int cboxState;

    private Checkbox onDemandOnly;

    private PropertiesStoUnitDialog dialog;

    private StoUnitInfo stoUnit;

    // p1 holds the "Storage Unit Type" panel,
    // p2 holds the "on demand only" checkbox.
    public CommonPanel p1 = new CommonPanel();
    public CommonPanel p2 = new CommonPanel();

    // text field to focus when validation fails.
    private CommonTextField focusField;

    // For validating hostnames
    protected HostnameValidator hostnameValidator =
        new HostnameValidator();

    // Error strings used in application popup:
    protected static String ERRORMSG_INV_SUTYPE =
        ERROR_INV_SUTYPE;
    protected static String ERRORMSG_NO_NDMP =
        ERROR_NO_NDMP;
    protected static String ERRORMSG_HOST_NAME =
        ERROR_HOST_NAME;
    protected static String DIALOG_TITLE =
        DG_APPLICATION_TITLE;
    
    /** Constructor.
     */
    public PropertiesGeneral(PropertiesStoUnitDialog dialog) {
        super(dialog);
        this.dialog = dialog;
        debugHeader = "SU.PropertiesGeneral";

        // set default associated hostname field to blank
        hostTextField = new CommonTextField("", 32);

        // create panel which contains the media server hostname field
        hostPanel = (Panel)
            createLabelWidgetPanel(LBc_NetBackup_media_server,
                            hostTextField,
                            false);
        // disable this panel.
        hostPanel.setEnabled(false);

        createCheckboxes();

        // Set the cbox state variable to a default value.
        // initialize() will set the state to the correct value.
        // After this statement, the controlling variable is
        // cboxStoUnitType[], having length = 3.
        cboxState = TYPE_BOX_MM_INDEX;
        cboxStoUnitType[TYPE_BOX_MM_INDEX].setState(true);

        //---------------------------------------------------------------------
        // setup the label which precedes the panel
        CommonLabel label =
            new CommonLabel(LBc_Storage_unit_type,
                      Label.RIGHT);
        //----------------------------------------------------------------------
        // now setup the panel for the storage unit type:
        typePanel = new CommonPanel();
        typePanel.setLayout(new StackLayout(1,0));
        typePanel.add(label, "TOP LEFT");

        //---------------------------------------------------------
        // Get the "on demand only" check box
        onDemandOnly =
            new Checkbox(LB_On_demand_only);
        //---------------------------------------------------------

        // panels are for Left Flow alignment.
        p1.setLayout(new FlowLayout(FlowLayout.LEFT));
        p2.setLayout(new FlowLayout(FlowLayout.LEFT));

        // add the corresponding dialog panels
        p1.add(createStoUnitTypePanel());
        p2.add(onDemandOnly);

        // This panel has 2 rows.
        setLayout(new GridLayout(2,1));
        add(p1);
        add(p2);

        // Listeners are registered after the initial setState, so the default selection does not
        // reset the on-demand checkbox.
        cboxStoUnitType[TYPE_BOX_DISK_INDEX].addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // Disk storage units default to on-demand-only; choosing Media Manager or NDMP
                    // clears it. A user who wants otherwise must change the checkbox after picking
                    // the type.
                    cboxState = getNewStoUnitType();
                    onDemandOnly.setState(true);
                }});

        cboxStoUnitType[TYPE_BOX_MM_INDEX].addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cboxState = getNewStoUnitType();
                    onDemandOnly.setState(false);
                }});

        cboxStoUnitType[TYPE_BOX_NDMP_INDEX].addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cboxState = getNewStoUnitType();
                    onDemandOnly.setState(false);

                    // NDMP not allowed: fall back to Media Manager and inform user
                    if (stoUnit.getMasterServer().getAllowNdmp() != Boolean.TRUE) {
                        cboxStoUnitType[TYPE_BOX_MM_INDEX].setState(true);
                        dialog.showAttentionDialog(ERRORMSG_NO_NDMP, DIALOG_TITLE);
                    }
                }});

    }

    /**
     * Must run before any NDMP click, since that listener dereferences stoUnit. Setting the
     * checkbox state programmatically does not fire the listeners, so the on-demand value read
     * here is not overwritten.
     */
    protected void initialize(StoUnitInfo stoUnit, boolean isEditable) {
        String mediaType;

        // keep local handle for stoUnitInfo object
        this.stoUnit = stoUnit;
        // set focus pointer:
        resetFocusField();

        // initialize hostTextField
        hostTextField.setText(stoUnit.getHostName());
        hostTextField.setEditable(isEditable);

        // Throws NullPointerException if the storage unit has no media type; the same holds for
        // getOnDemand below.
        mediaType = stoUnit.getMediaType();
        // Media type codes map to boxes: "0" is Disk, "2" is Media Manager, "3" is NDMP. Any other
        // value, including "1", falls to the default branch.
        if (mediaType.equals("0")) {
            cboxState = TYPE_BOX_DISK_INDEX;
            cboxStoUnitType[TYPE_BOX_DISK_INDEX].setState(true);

        } else if (mediaType.equals("2")) {
            cboxState = TYPE_BOX_MM_INDEX;
            cboxStoUnitType[TYPE_BOX_MM_INDEX].setState(true);

        } else if (mediaType.equals("3")) {
            cboxState = TYPE_BOX_NDMP_INDEX;
            cboxStoUnitType[TYPE_BOX_NDMP_INDEX].setState(true);

        } else {
            errorPrint("Media Type of storage unit is unknown: "+mediaType);

            // bring up popup, inform user and set state to a default
            dialog.showAttentionDialog(ERRORMSG_INV_SUTYPE, DIALOG_TITLE);

            cboxState = TYPE_BOX_MM_INDEX;
            cboxStoUnitType[TYPE_BOX_MM_INDEX].setState(true);
        }

        // test if the NDMP option should be INHIBITED
        if (stoUnit.getMasterServer().getAllowNdmp() != Boolean.TRUE) {
            cboxStoUnitType[TYPE_BOX_NDMP_INDEX].setEnabled(false);
        } else {
            cboxStoUnitType[TYPE_BOX_NDMP_INDEX].setEnabled(true);
        }

        // Only the exact string "1" means on demand; anything else, including "true", clears the
        // box.
        if (stoUnit.getOnDemand().equals("1")) {
            onDemandOnly.setState(true);
        } else {
            onDemandOnly.setState(false);
        }
    }


    public String getHostname() {
        return hostTextField.getText();
    }


    public Insets getInsets() {
        Dimension size = getSize();
        // Margins are a sixteenth of the current size on each side; at 320x160 this gives 10 top
        // and bottom, 20 left and right. Before layout the size is 0x0 and all insets are 0.
        return new Insets(size.height / 16, size.width / 16,
                          size.height / 16, size.width / 16);
    }

    /**
     * Make a panel containing a Label in its upper-left corner and a
     * user-supplied Component below it. If sizeWidgetToCell is true, the
     * supplied component will be stretched to the width of the cell (the
     * panel), otherwise it will be sized to its preferred size.
     *
     * @param label           the text to be used in the Label
     * @param widget          the Component to be used in the lower cell
     * @param sizeWidgetToCell should the widget fill the width of the panel?
     * @return the Panel containing the Label and widget
     */
    protected Component createLabelWidgetPanel(String label,
                                               Component widget,
                                               boolean sizeWidgetToCell) {
        return
            createLabelWidgetPanel(new Label(label, Label.LEFT),
                                   widget, sizeWidgetToCell);
    }

    /**
     * Make a panel containing a Label in its upper-left corner and a
     * user-supplied Component below it. If sizeWidgetToCell is true, the
     * supplied component will be stretched to the width of the cell (the
     * panel), otherwise it will be sized to its preferred size.
     *
     * @param label           the Label to be used
     * @param widget          the Component to be used in the lower cell
     * @param sizeWidgetToCell should the widget fill the width of the panel?
     * @return the Panel containing the Label and widget
     */
    protected Component createLabelWidgetPanel(Label label,
                                              Component widget,
                                              boolean sizeWidgetToCell) {
        Container panel = new Panel();
        panel.setLayout(new StackLayout(1,0));
        panel.add(label, "TOP LEFT");
        if (sizeWidgetToCell) {
            panel.add(widget, "TOP LEFT WIDE");
        } else {
            panel.add(widget, "TOP LEFT");
        }
        return panel;
    }

    // Validates the hostname field when the host panel is enabled.
    //  - if invalid, focus the field, inform the user and return false.
    //  - otherwise return true.
    public boolean isValidated() {
        String str;

        // validation test on Hostname
        if( hostPanel.isEnabled() == true) {
            // get field contents
            str = getHostname();
            if (!hostnameValidator.isValid(str)) {
                // setFocusField moves focus to the host field before the popup appears.
                setFocusField(hostTextField);
                // bring up popup
                dialog.showAttentionDialog(ERRORMSG_HOST_NAME, DIALOG_TITLE);
                return false;
            }
        }

        return true;
    }

    /**
     * Returns  "true" if StorageUnit type is "Disk" else returns "false".
     * If type  is not "Disk" it implies either  ... <BR>
     *   1) Media Manager <BR>
     *   2) NDMP
     */
    public boolean isDisk_Type() {
        if (cboxState == TYPE_BOX_DISK_INDEX) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns "true" if StorageUnit type is "Media Manager" else returns "false".
     * If type  is not "Media Manager" it implies either ... <BR>
     *   1) Disk <BR>
     *   2) NDMP
     */
    public boolean isMM_Type() {
        if (cboxState == TYPE_BOX_MM_INDEX) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true if the StorageUnit type is "NDMP" else returns "false".
     * If type  is not "NDMP" it implies either ... <BR>
     *   1) Disk <BR>
     *   2) Media Manager
     */
    public boolean isNDMP_Type() {
        if (cboxState == TYPE_BOX_NDMP_INDEX) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the localized label, not the media type code; the default branch returns null, which
     * cboxState never reaches while it holds one of the three indexes.
     */
    public String getType() {
        String type = null;

        switch (cboxState) {
        case TYPE_BOX_MM_INDEX:
            type = LB_Media_Manager;
            break;
        case TYPE_BOX_DISK_INDEX:
            type = LB_Disk;
            break;
        case TYPE_BOX_NDMP_INDEX:
            type = LB_NDMP;
            break;
        // Unreachable while cboxState is set only to the three index constants.
        default:
            break;
        }
        return type;
    }

    public boolean getOnDemand() {
        return onDemandOnly.getState();
    }

    // routines for setting input focus to proper input field.
    private void setFocusField(CommonTextField tarea){
        focusField = tarea;
        focusFieldSelector = 1;
        requestInputFocus();
    }

    private CommonTextField getFocusField() {
        return focusField;
    }

    public void resetFocusField() {
        focusFieldSelector = 0;
    }

    public void requestInputFocus() {
        switch (focusFieldSelector) {
        // Focuses the checkbox currently selected in the group, which may differ from cboxState.
        case 0: // selected storage unit type checkbox
            cboxStoUnitType[getNewStoUnitType()].requestFocus();
            break;
        default:
            // Reached only after setFocusField, so focusField is non-null here.
            getFocusField().requestFocus();
            break;
        }
    }

    private void createCheckboxes () {
        CheckboxGroup group = new CheckboxGroup();
        // Array positions must match the TYPE_BOX_* constants, since the listeners,
        // getNewStoUnitType and requestInputFocus index by them.
        cboxStoUnitType = new Checkbox[3];

        // IMPORTANT: the assignment of IDs takes place in this
        // manner. MM choice = ID 0, NDMP choice = ID 1, and
        // "Disk" choice = ID 2.
        cboxStoUnitType[TYPE_BOX_MM_INDEX]   =
            new Checkbox(LB_Media_Manager, group, true);
        cboxStoUnitType[TYPE_BOX_NDMP_INDEX]  =
            new Checkbox(LB_NDMP, group, false);
        cboxStoUnitType[TYPE_BOX_DISK_INDEX] =
            new Checkbox(LB_Disk, group, false);
    }

    /** Create panel for media storage type */
    private Component createStoUnitTypePanel() {
        return createVerticalPanel(LB_Storage_unit_type, cboxStoUnitType);
    }

    /** Create vertical panel with title . */
    private Component createVerticalPanel(String title,
                                          Checkbox[] checks) {
        // create and configure border panel
        CommonBorderPanel bp = new CommonBorderPanel(2,title){
            // override: widen the panel so the title fits.
            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                Font font = getFont();
                // ensure that title fits inside panel east and west bounds
                if (font != null) {
                    FontMetrics fontMetrics = getFontMetrics(font);
                    // getTitle() is assumed non-null here; stringWidth would throw otherwise.
                    int fstr = fontMetrics.stringWidth(getTitle());
                    if (fstr > d.width) {
                        // 20 pixels of slack so the title is not clipped by the border ends; a 150
                        // pixel title widens the panel to 170.
                        d = new Dimension(fstr + 20, d.height);
                    }
                }
                return d;
            }
        };

        // create and configure the interior panel
        Panel p = new Panel();
        GridBagLayout layout = new GridBagLayout();
        p.setLayout(layout);

        GridBagConstraints g = new GridBagConstraints();
        g.anchor = GridBagConstraints.NORTHWEST;

        // add the components: each in a cell below the previous,
        // making each cell "end-of-row"
        g.gridwidth = GridBagConstraints.REMAINDER;
        // Fixed to exactly three checkboxes; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        layout.setConstraints(checks[0], g);
        p.add(checks[0]);
        layout.setConstraints(checks[1], g);
        p.add(checks[1]);
        // The last box uses RELATIVE rather than REMAINDER; with one component in its row the
        // result is the same vertical stack.
        g.gridwidth = GridBagConstraints.RELATIVE;
        layout.setConstraints(checks[2], g);
        p.add(checks[2]);

        bp.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        bp.add(p);

        return bp;
    }

    /**
     * Returns an integer representing which storage unit type
     * the user has selected.  The interpretation of the return
     * value is as follows ... <BR>
     *    <BR>MM   = 0
     *    <BR>NDMP = 1
     *    <BR>DISK = 2
     */
    private int getNewStoUnitType() {
        // Order of tests matters only if the group is bypassed; when neither Disk nor MM is set,
        // NDMP is assumed even if no box is selected.
        if (cboxStoUnitType[TYPE_BOX_DISK_INDEX].getState() == true) {
            return TYPE_BOX_DISK_INDEX;
        } else {
            if (cboxStoUnitType[TYPE_BOX_MM_INDEX].getState() == true) {
                return TYPE_BOX_MM_INDEX;
            } else {
                return TYPE_BOX_NDMP_INDEX;
            }
        }
    }
}
