package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Timer;
import vrts.common.utilities.WordWrapLabel;

/**
 * Panel for viewing/manipulating barcode rules.
 */
final class BarcodeRulesPanel extends CommonBorderPanel implements MediaMgmtConstants, TableSelectionListener {

    /////////////  GUI COMPONENTS ////////////////

    public Button addButton;
    public Button changeButton;
    public Button deleteButton;

    private String mmhost = ""; // host from which barcode rule data originates
    private CommonTable table;
    private Label tableLabel;
    private static int TABLE_HEIGHT = 100;


    /**
     * Constructor. Contains objects which will be referenced by other
     * classes.
     */
    public BarcodeRulesPanel() {
        super(0);

        setInternalPadding(new Insets(8,8,8,8));
        Timer.start("CONSTRUCTOR-BarcodeRulesPanel");

        // Table
        try {
            // Failures while building the table are only logged at debug level 4; the panel is
            // still built, possibly with an incomplete table.
            table = CommonTable.getInstance();
            table.setMultipleSelectionAllowed(true);
            table.addSelectionListener(this);
            // A blank rule is used only to read the column count and headers, keeping them in step
            // with BarcodeRuleInfo.
            BarcodeRuleInfo dts = new BarcodeRuleInfo();
            int num = dts.getNumberTableColumns();
            String[] headings = new String[num];
            for (int i=0; i<num; i++) {
                headings[i] = dts.getTableColumnHeader(i);
            }
            table.addColumnsRows(headings,0);
            table.setShowGrid(false);

            // resize columns based on their header text
            for (int i=0; i<num; i++) {
                table.fitColumnWidthToHeaderText(i);
            }
        }
        catch (Exception e) {
            if ( Debug.doDebug(4) ) {
                e.printStackTrace(Debug.out);
            }
        }



        // BUTTON PANEL
        Panel buttonPanel = new Panel();
        buttonPanel.setLayout( new GridLayout(1,3,5,5));
        this.addButton = new Button(vrts.LocalizedConstants.BTe_New);
        this.changeButton = new Button(vrts.LocalizedConstants.BT_Change);
        this.deleteButton = new Button(vrts.LocalizedConstants.BT_Delete);
        addButton.setName("new-barcode-rule");
        changeButton.setName("change-barcode-rule");
        deleteButton.setName("delete-barcode-rule");
        buttonPanel.add(addButton);
        buttonPanel.add(changeButton);
        buttonPanel.add(deleteButton);




        // TABLE PANEL
        Panel tablePanel = new Panel();
        tablePanel.setLayout( new BorderLayout(5,5));
        tableLabel = new Label(getTableHeader(""));
        tablePanel.add(tableLabel,BorderLayout.NORTH);
        tablePanel.add(table,BorderLayout.CENTER);
        tablePanel.add(buttonPanel,BorderLayout.SOUTH);


        /// BOTTOM PANEL
        Panel bottomPanel = new Panel();
        bottomPanel.setLayout( new StackLayout(1,8));
        bottomPanel.add(createDescriptionPanel(),"Left Wide");



        //
        // Add to this panel 
        //
        this.setLayout(new BorderLayout(0,0));
        add(bottomPanel,BorderLayout.NORTH);
        add(tablePanel,BorderLayout.CENTER);
    }


    /**
     * Description panel of barcodes.
     */
    private Component createDescriptionPanel() {
        WordWrapLabel descLabel = new WordWrapLabel(LocalizedConstants.LB_BarcodeRulesPanel_text);
        ImageCanvas barcode = new ImageCanvas(Localizer.IMAGE_GFl_barcode_rule,this);
        
        Panel barcodePanel = new Panel();
        // Initial size gives the word-wrapping label a width to wrap against; 300x50 fits about
        // two lines.
        descLabel.setSize(300,50); // width, height in pixels for two lines of text
        barcodePanel.setLayout(new BorderLayout(8,8));
        barcodePanel.add(descLabel,BorderLayout.CENTER);
        barcodePanel.add(barcode,BorderLayout.WEST);

        return barcodePanel;
    }



    /****************************  PUBLIC AREA  *******************************/



    /**
     * Initialize panel, mainly so that the correct host label is displayed.
     */
    public void initialize(String mmhostnm) {
        mmhost = (mmhostnm == null ) ? "" : mmhostnm;

        // Set up header with current mm host
        tableLabel.setText(getTableHeader(mmhost));

        // Clears any rows from a previous host so stale rules are not shown under the new header.
        display(null); // initialize display empty
    }


    /*  
     * Display data for specified barcode rules.
     * If argument is null, display no data (i.e. those fields are blank)
     */
    public void display(BarcodeRuleInfo[] brs) {
        // Rows are rebuilt from scratch and change/delete are disabled, because any previous
        // selection no longer applies.
        table.removeRows(); 
        changeButton.setEnabled(false);
        deleteButton.setEnabled(false);

        if ( brs == null ) {
            return; // leave display empty
        }

        // Kept apart from i because null entries are skipped and add no row; table row indexes
        // stay contiguous.
        int tableRowIndex = 0;
        for (int i=0; i<brs.length; i++) {
            if ( brs[i] == null ) {
                debugPrint("display(): ERROR - BarcodeRuleInfo["+i+"] is null");
            }
            else {
                table.addRowsLast(1); // create another row
                try {
                    int num = brs[i].getNumberTableColumns();
                    for (int j=0; j<num; j++) {
                        table.setValueAt(brs[i].getColumnValue(j),tableRowIndex,j);
                    }
                
                    table.setImageAt(Localizer.IMAGE_GFs_volume,tableRowIndex,0);
                    // The rule object is attached to the row so getSelectedBarcodeRules() can hand
                    // it back without reparsing.
                    table.setRowObject(tableRowIndex,brs[i]);
                }
                catch (InvalidRowColumnException e) {
                    if ( Debug.doDebug(4) ) {
                        e.printStackTrace(Debug.out);
                    }
                    debugPrint("display(): ERROR: problems loading rows into table.");
                }
                tableRowIndex++;
            }
        }
    }


    /**
     * Create barcode rule table header.
     * @param mmhostnm host name of media manager host
     */
    private String getTableHeader(String mmhostnm) {
        return Localizer.format(LocalizedConstants.FMT_Barcode_rules_stored_on_Media_Manager_host_hostArg,mmhostnm);
    }


    /**
     * Get any selected barcode rules.
     * @return null if no barcode rule selected; BarcodeRuleInfo[] otherwise
     */
    public BarcodeRuleInfo[] getSelectedBarcodeRules() {
        int[] selected_rows = table.getSelectedRows();
        boolean rowIsSelected = ( selected_rows != null && selected_rows.length > 0 );

        if ( !rowIsSelected ) {
            return null;
        }

        // Rows whose object cannot be read leave null entries, so the result may hold nulls and
        // callers must check each element.
        int selected_rows_index = selected_rows.length;
        BarcodeRuleInfo[] results = new BarcodeRuleInfo[selected_rows_index];

        for (int i=0; i<selected_rows_index; i++) {
            try {
                results[i] = (BarcodeRuleInfo) table.getRowObject(selected_rows[i]);
            }
            catch (InvalidRowColumnException e) {
                // do nothing; we will continue along and see what barcode rules we can get
            }
        }
        return results;
    }

    /**
     * Get first selected barcode rule, if any.
     * @return null if no barcode rule selected; BarcodeRuleInfo otherwise
     */
    public BarcodeRuleInfo getSelectedBarcodeRule() {
        BarcodeRuleInfo[] results = getSelectedBarcodeRules();
        // Only the first entry is checked; a null there means nothing usable even if later rows
        // resolved.
        if ( results == null || results.length < 1 || results[0] == null ) {
            return null;
        }
        return results[0];
    }


    //////////  TableSelectionListener METHODS  /////////

    /**
     * One or more selection changes has taken place; check for barcode rule.
     * If selection consists of one or more rows, enable change, delete 
     * buttons.
     */
    public void selectionChanged() { 
        debugPrint("Selection Event: ");

        int[] selectedRows = table.getSelectedRows();
        boolean rowIsSelected = ( selectedRows != null && selectedRows.length > 0 );
        debugPrint(" Row selected? "+rowIsSelected);
        
        // enable 'change' button
        changeButton.setEnabled(rowIsSelected);

        // enable 'delete' button
        deleteButton.setEnabled(rowIsSelected);
    }


    /*******************  DEBUG **********************/
    protected void debugPrint(String msg) {
        Debug.println(8,"BarcodeRulesPanel-> "+msg,true);
    }




}
