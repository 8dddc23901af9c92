package vrts.nbu.admin.mediamgmt;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.WordWrapLabel;

/**
* This class displays the current Vendor media types and their
* defined NetBackup Media Manager mappings.  It provides a view
* for each of the ACS, TLH, TLM, LMF and RSM Vendor type mappings.
*/

public class MappingsPanel 
	extends CommonBorderPanel
	implements MediaMgmtConstants
{

	// Arguments for showView method:
	public static final int ACS_MAPPINGS_VIEW = 1;
	public static final int TLH_MAPPINGS_VIEW = 2;
	public static final int TLM_MAPPINGS_VIEW = 3;
	public static final int LMF_MAPPINGS_VIEW = 4;
	public static final int RSM_MAPPINGS_VIEW = 5;
	
	private int   currentView = ACS_MAPPINGS_VIEW;
	
	// Vectors of MappingsChoice (label + choice) - one for each
	// StorageServerType
	private Vector acsChoice;
	private Vector tlmChoice;
	private Vector tlhChoice;
    private Vector lmfChoice;
    private Vector rsmChoice;

	// Sub-panels for ACS, TLM, TLH, LMF, or RSM view:
	private Panel acsPanel;
	private Panel tlmPanel;
	private Panel tlhPanel;
	private Panel lmfPanel;
	private Panel rsmPanel;

	// Table panels for ACS, TLM, TLH, LMF, or RSM view
	private Panel acsTablePanel;
	private Panel tlmTablePanel;
	private Panel tlhTablePanel;
    private Panel lmfTablePanel;
    private Panel rsmTablePanel;
	
	private CardLayout cardLayout;
	private Panel      mainPanel;

	private static int DESC_WIDTH  = 300;
	private static int DESC_HEIGHT = 20;
	
	/**
	* Create a Mappings panel.
	*/
	public MappingsPanel() {
        super(0); 
		setInternalPadding(new Insets(8, 8, 8, 8));
		mainPanel  = new Panel();
        cardLayout = new CardLayout();
		mainPanel.setLayout(cardLayout);
		setLayout( new BorderLayout(0, 0) );
		add(mainPanel, BorderLayout.CENTER);
	}

	
	/**
	* Create the Dialog's GUI
	*/
	public void initialize(String host_name) 
    {

        // A blank host leaves the existing panels, choice vectors and current view untouched.
        if (MediaMgmt.isBlank(host_name)) 
        {
            return;
        }
 
	    // Clears the old cards so that calling this again for another host replaces every view
	    // rather than stacking duplicate cards.
	    mainPanel.removeAll();
                
        // Select all of the choices based on the server type:
        acsPanel  = createMappingsPanel(ACS_MAPPINGS_VIEW, host_name);
        tlhPanel  = createMappingsPanel(TLH_MAPPINGS_VIEW, host_name);
        tlmPanel  = createMappingsPanel(TLM_MAPPINGS_VIEW, host_name);
        lmfPanel  = createMappingsPanel(LMF_MAPPINGS_VIEW, host_name);
        rsmPanel  = createMappingsPanel(RSM_MAPPINGS_VIEW, host_name);

        // Each card is registered under the decimal string of its view constant, for example "3"
        // for TLM, and showView looks cards up by the same key. Keep both sides using
        // Integer.toString or cards will not be found.
        mainPanel.add(acsPanel, Integer.toString(ACS_MAPPINGS_VIEW));
        mainPanel.add(tlmPanel, Integer.toString(TLM_MAPPINGS_VIEW));
        mainPanel.add(tlhPanel, Integer.toString(TLH_MAPPINGS_VIEW));
        mainPanel.add(lmfPanel, Integer.toString(LMF_MAPPINGS_VIEW));
        mainPanel.add(rsmPanel, Integer.toString(RSM_MAPPINGS_VIEW));

        // The ACS card is added first, so CardLayout shows it after a rebuild; this keeps
        // currentView matching the visible card.
        currentView = ACS_MAPPINGS_VIEW;
	}

	
	/**
	* Get the option strings for the current view.
	* @return String : the options for the current view.
	*/
	public String getMappingOptions() 
    {
		Vector current = null;
		
		switch (currentView) 
        {
		    case ACS_MAPPINGS_VIEW:
		        current = acsChoice;
		        break;
		    case TLH_MAPPINGS_VIEW:
		        current = tlhChoice;
		        break;
		    case TLM_MAPPINGS_VIEW:
		        current = tlmChoice;
		        break;
		    case LMF_MAPPINGS_VIEW:
		        current = lmfChoice;
		        break;
		    case RSM_MAPPINGS_VIEW:
		        current = rsmChoice;
		        break;
			default:
				debugPrint("getMappingOptions(): ERROR - current view is unknown: " +
					 currentView);
				return "";
		}
		// A vector is null until createMappingsTable has run for that view, so a view that was
		// never built yields an empty string.
		if (current == null) 
        {
			debugPrint("getMappingOptions(): WARNING - vector choice is null.");
			return "";
		}
		StringBuffer options = new StringBuffer(200);
		MappingsChoice mChoice;
		String str;
		// Step through each choice 
		Enumeration enumeration = current.elements();
		while (enumeration.hasMoreElements()) 
        {
		    mChoice = (MappingsChoice)enumeration.nextElement();
			str = mChoice.getMappingOption();
			// Empty or null options are skipped. Every kept option is followed by two spaces, so
			// options "a" and "b" give "a  b  ", with trailing spaces.
			if (str != null && str.length() > 0) 
            {
				options.append(str);
				options.append("  ");
			}
		}
		return options.toString();
    }
	
	
	/**
	* Display a particular
	* mappings panel.
	* @param which_view : Of the arguments: ACS_MAPPINGS_VIEW, TLH_MAPPINGS_VIEW,
	*  	 TLM_MAPPINGS_VIEW, LMF_MAPPINGS_VIEW, or RSM_MAPPINGS_VIEW
	*/
	public void showView(final int which_view) 
    {
		String view_string = "";
		
		switch (which_view) 
        {
		case ACS_MAPPINGS_VIEW:
			view_string = "ACS_MAPPINGS_VIEW";
			break;
		case TLH_MAPPINGS_VIEW:
			view_string = "TLH_MAPPINGS_VIEW";
			break;
		case TLM_MAPPINGS_VIEW:
			view_string = "TLM_MAPPINGS_VIEW";
			break;
		case LMF_MAPPINGS_VIEW:
		    view_string = "LMF_MAPPINGS_VIEW";
		    break;
		case RSM_MAPPINGS_VIEW:
            view_string = "RSM_MAPPINGS_VIEW";
            break;
		default:
			debugPrint("showView(which_view=" + which_view + ") ERROR - invalid view argument");
			return;
		}
		// currentView changes only for a recognised view, so an invalid argument leaves both the
		// state and the visible card as they were.
		currentView = which_view;
		cardLayout.show(mainPanel, Integer.toString(which_view));
				
		// The debug line builds the full option string, so it walks every choice of the view each
		// time a view is shown.
		debugPrint("showView(" + view_string + ") " + getMappingOptions());
	}

	
	/**
	* Create a mappings panel for a particular 
	* Storage Device Type.
	* @param which_view : The Storage Device Type view.  It is used to access the
	*               correct Vendor Media Type mapping labels and defaults.
	* @param host_name Host to query.
	* @return Panel : The created panel.
	*/
	private Panel createMappingsPanel(int which_view, String host_name) 
    {
		String header_text = "";
		Panel  table_panel = null;
		Panel  panel       = null;
		
		switch (which_view) 
        {
		case ACS_MAPPINGS_VIEW:
			header_text = LocalizedConstants.LB_ACS_media_mappings_descriptive_text;
			acsTablePanel = createMappingsTable(which_view, host_name);
			table_panel   = acsTablePanel;
			break;
		case TLH_MAPPINGS_VIEW:
			header_text = LocalizedConstants.LB_TLH_media_mappings_descriptive_text;
			tlhTablePanel = createMappingsTable(which_view, host_name);
			table_panel   = tlhTablePanel;
			break;
		case TLM_MAPPINGS_VIEW:
			header_text = LocalizedConstants.LB_TLM_media_mappings_descriptive_text;
			tlmTablePanel = createMappingsTable(which_view, host_name);
			table_panel   = tlmTablePanel;
			break;
		case LMF_MAPPINGS_VIEW:
		    header_text = LocalizedConstants.LB_LMF_media_mappings_descriptive_text;
		    lmfTablePanel = createMappingsTable(which_view, host_name);
		    table_panel   = lmfTablePanel;
		    break;
		case RSM_MAPPINGS_VIEW:
            header_text = LocalizedConstants.LB_RSM_media_mappings_descriptive_text;
            rsmTablePanel = createMappingsTable(which_view, host_name);
            table_panel   = rsmTablePanel;
            break;
		default:
			debugPrint("createMappingsPanel(which_view=" + which_view + 
				"): ERROR - unknown view, creating blank panel.");
			header_text = "";
			table_panel = new Panel();
			break;
		}
		panel = new Panel();
		panel.setLayout(new BorderLayout());
		panel.add(createDescriptionPanel(header_text, Localizer.IMAGE_GFl_media_type_mapping),
	        BorderLayout.NORTH);
	   	panel.add(table_panel, BorderLayout.CENTER);
		   
		return panel;		   
	}
	
	 
	/**
	* Create the Mappings "table" panel.
	* @param which_view : The Storage Device Type view: ACS, TLH, TLM, LMF or RSM
	* @param host_name : The name of the host from which the Vendor Media Types
	*                    can be obtained.
	*/
	private Panel createMappingsTable(int which_view, String host_name) 
    {
		VendorMediaType vTypes[]  = null;
		int             numTypes  = 0;
		int             i;
		
		Container  scroll_panel = null;
		MappingsChoice choice;
		Panel      panel = null;
		GridBagLayout layout;
		GridBagConstraints constraints;
		boolean     firstTime;
		/*
		* Component which will change in size when the dialog is
		* resized.  It is added last so that it will get the extra
		* space.  Do not add a component after this empty component.
		*/
		Canvas canvas;
		String top_label_str = null;
		/*
		* This panel is used to display a header (literally) above the
		* mappings panel.  We need a border on the "header" which
		* we can achive more easily via: Scroll -> Panel -> (Panel + Panel)
		* where the top is the header and the bottom is the scrolled panel.
		*/
		Panel  page;
		
		debugPrint("createMappingsTable(which_view=" + which_view + 
			", host=" + host_name + ")...");
		
		switch (which_view) 
        {
		case ACS_MAPPINGS_VIEW:
			vTypes = ACSVendorMediaType.getValidVendorMediaTypes(host_name);
			// A null result from the vendor lookup is treated the same as zero types.
			numTypes = vTypes == null ? 0 : vTypes.length;
			// The vector is replaced before the types are checked, so a view with no types ends up
			// with an empty vector rather than null.
			acsChoice = new Vector(10);
			top_label_str = LocalizedConstants.LB_ACS_Media_Type;
			break;
		case TLH_MAPPINGS_VIEW:
			vTypes = TLHVendorMediaType.getValidVendorMediaTypes(host_name);
			numTypes = vTypes == null ? 0 : vTypes.length;
			tlhChoice = new Vector(10);
			top_label_str = LocalizedConstants.LB_TLH_Media_Type;
			break;
		case TLM_MAPPINGS_VIEW:
			vTypes = TLMVendorMediaType.getValidVendorMediaTypes(host_name);
			numTypes = vTypes == null ? 0 : vTypes.length;
			tlmChoice = new Vector(10);
			top_label_str = LocalizedConstants.LB_TLM_Media_Type;
			break;
		case LMF_MAPPINGS_VIEW:
		    vTypes = LMFVendorMediaType.getValidVendorMediaTypes(host_name);
		    numTypes = vTypes == null ? 0 : vTypes.length;
		    lmfChoice = new Vector(10);
		    top_label_str = LocalizedConstants.LB_LMF_Media_Type;
		    break;
		case RSM_MAPPINGS_VIEW:
            vTypes = RSMVendorMediaType.getValidVendorMediaTypes(host_name);
			numTypes = vTypes == null ? 0 : vTypes.length;
			rsmChoice = new Vector(10);
			top_label_str = LocalizedConstants.LB_RSM_Media_Type;
			break;
		default:
			debugPrint("createMappingsTable(which_view=" + which_view + 
				"): ERROR - unknown view; creating blank panel.");
			return new Panel();
		}

		panel  = new Panel();
		layout = new GridBagLayout();
		panel.setLayout(layout);
		
		// With no vendor types, a bare white-less panel is returned without the scroll pane or the
		// column header.
		if (numTypes < 1) 
        {
			debugPrint("createMappingsPanel(" +which_view+ ") ERROR no vendor types");
			return panel;
		}				
		firstTime = true;
		String[] tmp = { top_label_str };
		for (i=0; i < numTypes; i++) 
        {
			// Null entries are skipped, so the choice vector can hold fewer elements than
			// numTypes.
			if (vTypes[i] != null) 
            {
				choice = new MappingsChoice(vTypes[i], host_name);
				switch (which_view) 
                {
				case ACS_MAPPINGS_VIEW:
				    acsChoice.addElement(choice);
				    break;
				case TLH_MAPPINGS_VIEW:
				    tlhChoice.addElement(choice);
				    break;
				case TLM_MAPPINGS_VIEW:
				    tlmChoice.addElement(choice);
				    break;
				case LMF_MAPPINGS_VIEW:
				    lmfChoice.addElement(choice);
				    break;
				case RSM_MAPPINGS_VIEW:
				    rsmChoice.addElement(choice);
				    break;
				}
					
				// Only the first row's label is built from the header text held in tmp; later rows
				// use a plain centred Label.
				if (firstTime == true) 
                {
					// First Column label:
				    addLeft(panel, layout, new AlignmentLabel(choice.getLabel(), tmp, Label.CENTER));
					firstTime = false;
				} 
                else 
                {
					// Not first time therefore column label will be blank:
					addLeft(panel, layout, new Label(choice.getLabel(), Label.CENTER));
				}
				// First Column value (Choice menu):
				addRight(panel, layout, choice);
			}
		}
		// This filler canvas takes all extra vertical space, with weighty 1.0, so the rows stay
		// packed at the top. It must be the last component added.
		constraints = new GridBagConstraints();
		constraints.weighty = 1.0;
		canvas = new Canvas();
		layout.setConstraints(canvas, constraints);
		panel.add(canvas);		
		
		// The rows are wrapped in a ScrollPane so that long vendor type lists stay reachable
		// inside a fixed-size dialog.
		scroll_panel = new ScrollPane();
		panel.setBackground(Color.white);
		scroll_panel.add(panel);

		// Add a header above the scrollable panel since scrollable panels
		// cannot have outer borders themselves:
		Panel header = new Panel();
		GridBagLayout layout2 = new GridBagLayout();
		header.setLayout(layout2);
		// Header cells use the same addLeft and addRight constraints as the rows, so the two
		// columns line up in the same way.
		addLeft(header, layout2, new BorderedLabel(top_label_str));
		addRight(header, layout2, new BorderedLabel(LocalizedConstants.LB_Media_Manager_Media_Type));

		// page places the header at the north and the scrolled rows in the center.
		page = new Panel();
		page.setLayout(new BorderLayout());
        page.add(scroll_panel, BorderLayout.CENTER);
        page.add(header, BorderLayout.NORTH);

		return page;		   
	}			  
 	

	/**
	* Create a WordWrap label and place it into a Panel.
	* @param text : The text for the label
	* @param image : The Image
	* @return Component : The label within the Panel
	*/
	private Component createDescriptionPanel(String text, Image image) 
    {
		WordWrapLabel label  = new WordWrapLabel(text);
		ImageCanvas   canvas = new ImageCanvas(image, this);
		Panel         panel  = new Panel();	
	
		// Gives the word-wrapping label an initial width of 300 and height of 20 to wrap against
		// before layout runs.
		label.setSize(DESC_WIDTH, DESC_HEIGHT);
		// StackLayout places the image at the top left and lets the text take the remaining width.
		panel.setLayout( new StackLayout(0) );
		panel.add(canvas, "Left Top");
		panel.add(label, "Left Top Wide");

		return panel;
	}	


	/** 
	* Add one component per row of a two column GUI dialog layout.
	* This method adds the component
	* on the left side of a two column GUI.
	* @param parent_panel_in : The "window" to which the GUI 
	*	components will be added (e.g. - a Frame, Dialog, or Panel
	* @param layout : The GridBagLayout for the parent_panel_in
	* @param component_in : The GUI component which will be added on the 
	*                       left side of the dialog.
	*/
	private void addLeft(Container parent_panel_in,
			GridBagLayout layout, Component component_in) 
    {
		// Default constraints keep the left cell at its preferred size on the same row.
		layout.setConstraints(component_in, new GridBagConstraints());
		parent_panel_in.add(component_in);
	}

	
	/** 
	* Add one component per row of a two column GUI dialog layout.
	* This method to adds a component on the right 
	* side of a two column GUI.  It should be called after
	* the corresponding addLeft method which is used to
	* add the left component of the same row.
	* @param parent_panel_in : The "window" to which the GUI 
	*	components will be added (e.g. - a Frame, Dialog, or Panel
	* @param layout : The GridBagLayout for the parent_panel_in
	* @param component_in : The GUI component which will be added on the 
	*                       right side of the dialog.
	*/
	private void addRight(Container parent_panel_in, 
			GridBagLayout layout, Component component_in) 
    {
		GridBagConstraints constraints = new GridBagConstraints();
		// REMAINDER closes the current row. weightx with horizontal fill lets the right column
		// absorb extra width.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;		
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		layout.setConstraints(component_in, constraints);
		parent_panel_in.add(component_in);
	}
	
	
	/**
	* Initialize by reading in the current mapping settings.
	*/
	public void initialize() 
    {
		// This must be called after initialize(host_name) has created the choice vectors, because
		// it dereferences them directly.
		debugPrint("initialize()");
		// Simulate "Reset" button:
		MappingsChoice choice;
		// Each choice is re-read from the current settings, which discards any unsaved selections.
		Enumeration enumeration = acsChoice.elements();
		while (enumeration.hasMoreElements()) 
        {
			choice = (MappingsChoice)enumeration.nextElement();
			choice.initialize();
		}
		enumeration = tlmChoice.elements();
		while (enumeration.hasMoreElements()) 
        { 
			choice = (MappingsChoice)enumeration.nextElement();
			choice.initialize();
		}
		enumeration = tlhChoice.elements();
		while (enumeration.hasMoreElements()) 
        {
			choice = (MappingsChoice)enumeration.nextElement();
			choice.initialize();
		}
		enumeration = lmfChoice.elements();
		while (enumeration.hasMoreElements()) 
        {
			choice = (MappingsChoice)enumeration.nextElement();
			choice.initialize();
		}
		enumeration = rsmChoice.elements();
		while (enumeration.hasMoreElements()) 
        {
			choice = (MappingsChoice)enumeration.nextElement();
			choice.initialize();
		}
	}
	
	
	/**
	 * Messages are written at debug level 4, prefixed with the class tag so they can be picked out
	 * of the log.
	 */
	private void debugPrint(String message)
	{
		Debug.println( 4, 
			"MM.MappingsPanel-> " + message, true);
	}
}
