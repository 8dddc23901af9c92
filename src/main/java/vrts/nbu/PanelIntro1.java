/*
 * Builds the first page of the Getting Started wizard at index 0 (next 1) from layout code in the
 * constructor. A bordered warning box with an icon and word-wrapped text sits above a word-wrapped
 * "click Next" label. The constrain helper writes the position, weights and insets into one shared
 * GridBagConstraints and adds the component to its GridBagLayout container. revalidate also
 * invalidates the built components, but only after the constructor has set panelsCreated.
 */
package vrts.nbu;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.ImageCanvas;
import vrts.common.utilities.WordWrapLabel;

///////////////////////////////////////////////////////////////////////////////
//
// Panel            :   vrts.nbu.PanelIntro1
// Base class       :   vrts.nbu.GettingStartedWizardPanel
//
// Function         :   This panel is the initial panel of the "Getting Started"
//                      wizard. It shows the introduction text and a warning.
//
///////////////////////////////////////////////////////////////////////////////

public class PanelIntro1 extends GettingStartedWizardPanel
                            implements GettingStartedWizardConstants {

///////////////////////////////////////////////////////////////////////////////

	private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;
	/**
	 * The vertical margin is 32 above the warning box and twice that (64) below it. The horizontal
	 * margin is 30 on the left and 60 on the right.
	 */
	private final int WARNING_PANEL_VERITICAL_MARGIN = 32;
    private final int WARNING_LABEL_LEFT_MARGIN=  3;
    private final int WARNING_LABEL_RIGHT_MARGIN =  5;
    
	/**
	 * This reuses the base class's default insets for the click-Next label.
	 */
	private final Insets DEFAULT_INSETS = defaultInsets;
    
    private Panel bottomPanel;
    private WordWrapLabel clickNextLabel;
    private CommonBorderPanel warningPanel;
    private WordWrapLabel warningLabel;

    private boolean panelsCreated = false;

//////////////////////////////////////////////////////////////////////////

	public   PanelIntro1(GettingStartedWizard gsWizard) {
		super(    0,
                  gsWizard,
                  LB_PanelIntro1_Title,
                  LB_PanelIntro1_Text,
                  1);

        // One constraints object serves every constrain call, which overwrites each field except
        // gridwidth, so gridwidth stays at its default of 1 throughout.
        GridBagConstraints constraints = new GridBagConstraints();

        bottomPanel = new Panel();
        bottomPanel.setLayout( new GridBagLayout() );
        createWarningPanel( constraints );
        // The warning box sits at cell (0,0) with both weights at 1.0, so it takes the spare
        // space, and the label below stays at the bottom left.
        constrain( warningPanel, bottomPanel, GridBagConstraints.CENTER,
                   GridBagConstraints.HORIZONTAL,
                   new Insets( WARNING_PANEL_VERITICAL_MARGIN,
                               WARNING_PANEL_HORIZONTAL_MARGIN,
                               WARNING_PANEL_VERITICAL_MARGIN*2,
                               WARNING_PANEL_HORIZONTAL_MARGIN*2 ),
                   1.0, 1.0, 0, 0, 1, constraints);
        clickNextLabel = new WordWrapLabel( LB_To_begin_click_Next );
        setWordWrapLabelSize(clickNextLabel);
        // The label goes at cell (0,1) with zero weights, anchored south-west.
        constrain( clickNextLabel, bottomPanel, GridBagConstraints.SOUTHWEST,
                   GridBagConstraints.HORIZONTAL, DEFAULT_INSETS, 0.0, 0.0, 0, 1, 1,
                   constraints );
        setBottomComponent(bottomPanel);

        // This is set last, so revalidate touches the fields only once every component exists.
        panelsCreated = true;
    }

    private void createWarningPanel( GridBagConstraints constraints ) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // Toolkit.getImage returns at once and loads the image in the background.
        Image img = toolkit.getImage( vrts.LocalizedConstants.URL_GF_warning );
        Insets insets = new Insets( 0, WARNING_LABEL_LEFT_MARGIN,
                                    0, WARNING_LABEL_RIGHT_MARGIN );
        warningPanel = new CommonBorderPanel( 4 );
        warningPanel.setLayout( new GridBagLayout() );
        ImageCanvas warningIcon = new ImageCanvas(img, this);
        warningLabel = new WordWrapLabel( LB_PanelIntro1_0 );
        Canvas filler = null;
        // The border line is counted twice, once for each side of the box.
        int size = warningPanel.getLineThickness()*2;
	    // This subtracts everything beside the text from the widest allowed label: the right
	    // margin, the icon, two left margins, 90 spare pixels, the border and the panel margin.
	    // With a 500 maximum, a 32-pixel icon and a 1-pixel line, that leaves 500 -
	    // (5+32+6+90+2+30) = 335.
	    int width = GSwizard.getMaxWordWrapLabelWidth() -
        						(WARNING_LABEL_RIGHT_MARGIN +
        					 warningIcon.getSize().width +
        					 WARNING_LABEL_LEFT_MARGIN*2 + 90 +   //90 is left over extra space.
        					 size + WARNING_PANEL_HORIZONTAL_MARGIN);    
        // The computed width is passed with a nominal height of 1 before the label is laid out.
        warningLabel.setSize(width,1);

        // The icon spans two rows at column 0, anchored east, so it sits beside both the filler
        // and the text.
        constrain( warningIcon, warningPanel, GridBagConstraints.EAST,
                   GridBagConstraints.NONE, new Insets(0, WARNING_LABEL_LEFT_MARGIN, 0, 0), 0.0, 0.0,
                   0, 0, 2, constraints );
        // A 1x10 canvas in column 1, row 0, leaves ten pixels above the warning text.
        filler = new Canvas();
        filler.setSize( 1, 10 );
        constrain( filler, warningPanel, GridBagConstraints.WEST,
                   GridBagConstraints.NONE, insets, 0.0, 0.0,
                   1, 0, 1, constraints );
        // The text goes at cell (1,1) with weights 1.0, so it takes the remaining width of the
        // box.
        constrain( warningLabel, warningPanel, GridBagConstraints.WEST,
                   GridBagConstraints.HORIZONTAL, insets, 1.0, 1.0,
                   1, 1, 1, constraints );
    }


///////////////////////////////////////////////////////////////////////////////

    protected void constrain( Component c,
    								                 Container container, int anchor,
                                  					 int fill, Insets insets,
                                  					 double wx, double wy,
                                  					 int gx, int gy, int height,
                                  				 GridBagConstraints constraints ) {
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.insets = insets;
        constraints.weightx = wx;
        constraints.weighty = wy;
        constraints.gridx = gx;
        constraints.gridy = gy;
        constraints.gridheight = height;
		( (GridBagLayout) container.getLayout() ).setConstraints( c, constraints );
        container.add(c);
    }

    public void revalidate() {
        super.revalidate();
        if ( panelsCreated == true ) {
            bottomPanel.invalidate();
            clickNextLabel.invalidate();
            warningPanel.invalidate();
            warningLabel.invalidate();
        }
    }
}
