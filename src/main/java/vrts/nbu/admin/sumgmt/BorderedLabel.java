package vrts.nbu.admin.sumgmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import vrts.common.utilities.CommonBorderPanel;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;

/**
 *
 *	Label surrounded by a simple border.
 *	The Nimbus MOTIF property sheet has an attractive simple border. This class
 *	mimics that border, allowing dropped (depressed) or raised labels
 *
 * @see java.awt.Label
 *
 */
public class BorderedLabel extends CommonPanel
{

	/**Label*/
	private CommonLabel label;
	/**Panel*/
	private CommonBorderPanel bpanel;

	/**
	 *  Constructor for class BorderedLabel. Creates an actual label with
	 * text string. This will create a lowered label.
	 * @param text
	 */
	public BorderedLabel( String text ){ this( text, 2, 2 ); }

	/**
	 *  Constructor for class BorderedLabel. Creates an actual label with
	 * text string. This will create a lowered label.
	 * @param text
	 * @param align
	 */
	public BorderedLabel( String text, int align )
	{
		// Same as the one-argument constructor, with the caller choosing the alignment. The border
		// order stays 2, the value the one-argument constructor also passes.
		this( text, align, 2 );
	}

	/**
	 *  Constructor for class BorderedLabel. Creates an actual label with
	 * text string. The border can be raised ( BorderPanel.RAISED_BORDER ),
	 * lowered ( BorderPanel.LOWERED_BORDER ) and no border ( BorderPanel.
	 * NO_BORDER
	 * @param text
	 * @param align
	 * @param order
	 */
	public BorderedLabel( String text, int align, int order )
	{
		super();
		bpanel = new CommonBorderPanel( order );
		// Padding is 2 on top, bottom and right and 5 on the left, so the text starts a little
		// further from the left edge than from the others.
		bpanel.setInternalPadding( new Insets( 2, 5, 2, 2 ) );
		bpanel.setLayout( new BorderLayout( 0, 0 ) );
		label = new CommonLabel( text, align );
		// The label sits in Center so it takes all the space inside the bordered panel.
		bpanel.add( label, "Center" );
		setLayout( new BorderLayout( 0, 0 ) );
		// The bordered panel in turn fills this panel, so the border wraps the whole component.
		add( bpanel, "Center" );
	}
	/**
	 * Sets the text for this label to the specified text.
	 * @param text
	 */
	public void setText( String text )
	{
	        label.setText( text );
	}

	/**
	 *  Set the text color for this label to the specified color.
	 * @param color
	 */
	public void setTextColor( Color color )
	{
		label.setForeground( color );
	}

	/**
	 *  Get the current text of this label.
	 */
	public String getText()
	{
		return label.getText();
	}

	/**
	 *  Set the enabled status of this label.
	 * @param enabled
	 */
	/*This is an overriden method of Component. We need this method to forward any
	call to Component.disable() or Component.enable() to both this panel and the
	internal label. */
	public void setEnabled( boolean enabled )
	{
		// A container's enabled state is not passed to its children, so the label has to be set as
		// well. Without that, its text would not look disabled.
		super.setEnabled( enabled );
		label.setEnabled( enabled );
	}
}
