package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wraps a JTabbedPane placed in the CENTER of a BorderLayout. Without a card layout, every tab's
 * real component is kept in tabComponents, and the selected one is put onto its own tab. With a card
 * layout, one CardPanel sits on tab 0 and holds one card per tab, named by its index string.
 */
class SwingTabbedPane
	extends CommonAbstractTabbedPane
	implements
		MouseListener,
		Serializable
   
	{

	/************************************************************************************************
	 * INSTANCE VARIABLES AND METHODS
    ************************************************************************************************/
	 
	private JTabbedPane tabbedPane;
	private ActionListener actionListener;
	private boolean mouseInside = false;
	
	/**	copy of enabled state. */
	private boolean enabled = true;
   private boolean visible = true;
   private String key = "";
   // components shown on the tabs when no card layout is used
   Vector tabComponents = new Vector(6,6);
   private boolean preferredSizeGiven;
   private CardLayout cards;
   private CardPanel cardPanel;
   private boolean useCardLayout= false;
   private boolean firstCall = true;
	private Dimension dimension = new Dimension(100, 250); 
	/* place holder dimension */


	public Dimension getPreferredSize () {
		// tabbedPane is null until the constructor body assigns it, so any call before then gets a
		// fixed 600x400.
		if ( tabbedPane == null ) {
			return (new Dimension(600,400 )); }
			 
		Dimension dim = tabbedPane.getPreferredSize();
		/* Runs thru each Component found under each tab and keeps track of the largest
			height and width to be set as the suggested size for this TabbedPane.
			This logic is skipped if a preferred size was given or a card layout is used.
			*/		
		if (!useCardLayout && !preferredSizeGiven)
			{
			// The result is never smaller than 20x20, even with no tab components. For example,
			// components of 300x200 and 150x250 with insets of 2 on each side give 304x254.
			int width = 20, height = 20;
			Component PUC;
			Dimension tmpDim;
			Insets tabInsets;
			for ( int i  = 0, n = tabComponents.size(); i < n; i ++) {
				PUC = (Component) tabComponents.elementAt(i);
				tmpDim = PUC.getPreferredSize();
				width = Math.max(width, tmpDim.width);
				height = Math.max(height, tmpDim.height);
				}
			tabInsets = tabbedPane.getInsets();
			dim.setSize(
				(width + tabInsets.left + tabInsets.right),
				(height + tabInsets.top + tabInsets.bottom)); 
			}
		return ( dim ); }
		


	public Dimension getMinimumSize ()
		{
		// Minimum equals preferred, so layouts are never asked to make this pane smaller than its
		// computed size.
		return (getPreferredSize () ); }
		


	public void setPreferredSize ( Dimension pref ) {
		tabbedPane.setPreferredSize (pref);
		// Once set, getPreferredSize stops computing a size from the tab components.
		preferredSizeGiven = true; 
		} // setPreferredSize



	public void setToolTipText( String s){
		tabbedPane.setToolTipText(s);
		paint(getGraphics()); }



  /**
   ***********************************************************************************************
   * constructor for SwingTabbedPane
   ***********************************************************************************************
   */	
	public SwingTabbedPane () {		
		/* container */
		tabbedPane = new JTabbedPane ();
		preferredSizeGiven = false;	// might not call setPreferredSize
		 // super is called because this class's setLayout forwards to tabbedPane instead.
		 super.setLayout( new BorderLayout() );
		 add(tabbedPane, BorderLayout.CENTER);
		 // Mouse events from the inner pane are re-sent with this object as their source.
		 tabbedPane.addMouseListener (this);
		 tabbedPane.addChangeListener( new ChangeListener()
		 	{
		 	public void stateChanged( ChangeEvent event ) 
		 		{ handleChangeEvent(event);}
		 	});
		
		}



	/**
	 * Sets the useCardLayout of this object to the specified value. If true object will use a 
	 * card layout manager to display each tabbed pane, rather that the 
	 * behavior of the tabbed pane to display one tab and have the user flip between the tabs
	 * Only the first call of this method has an effect.
	 *
	 * @param useCardLayout	The new value for the useCardLayout.
	 */
	public void setUseCardLayout( boolean useCardLayout)
		{
		// Only the first call takes effect. Tabs inserted before that call stay in tabComponents,
		// because insertTab checks useCardLayout on each insert.
		if ( firstCall ) {
			firstCall = false;
			this.useCardLayout = useCardLayout;
			if ( useCardLayout ) {
				this.cards = new CardLayout();
				cardPanel = new CardPanel();
				(cardPanel).setLayout(cards); }
				
			} // if
		}

		
			

	/**
	* Internal method to display the proper component for the selected tab and to forward
	* JTabbedPane ChangeEvents onto the action listeners of this object.
	* @param	ce	The ChangeEvent for this object.
	*/
	protected void handleChangeEvent( ChangeEvent ce)
		{
		int ndx;
	
		Object source = ce.getSource();

		// Only changes from this object's own tabbedPane are handled or forwarded.
		if  (  (   (source instanceof JTabbedPane)
			&&		(tabbedPane == (JTabbedPane) source )
			)  )
			{
			if ( useCardLayout ) {
				ndx = tabbedPane.getSelectedIndex();
				// Card names are the index strings given to insertTab or setComponentAt.
				cards.show(cardPanel, String.valueOf(ndx) );
				}
			else if ( tabbedPane.getSelectedIndex() >= 0 ) {
				ndx = tabbedPane.getSelectedIndex();
				/* the selected component is put onto its own tab, in place of its placeholder */
				Component PUC 
					= (Component) (tabComponents.elementAt(ndx) );
				tabbedPane.setComponentAt(ndx, PUC);
				PUC.setVisible(true);
				}
			if ( actionListener != null ) {
				// The event has id 0 and an empty command, so listeners can tell only which pane
				// changed, not which tab is selected.
				java.awt.event.ActionEvent ae = new java.awt.event.ActionEvent (this, 0, "");
				actionListener.actionPerformed(ae); }
				
			}
		} 



	/**
   ***********************************************************************************************
   * adds the specified action listener to CommonTabbedPane to receive action
   * events, which are sent when the selected tab changes.
   ***********************************************************************************************
   */	
	
	public void addActionListener (ActionListener listener) {
		// AWTEventMulticaster chains the listeners. Adding to a null chain returns the new
		// listener itself.
		actionListener = AWTEventMulticaster.add (actionListener, listener); }
	


  /**
   ***********************************************************************************************
   * removes action listener from CommonTabbedPane
   ***********************************************************************************************
   */	
	
	public void removeActionListener (ActionListener listener) {
		actionListener = AWTEventMulticaster.remove (actionListener, listener); }



	public int getSelectedIndex() {
		return ( tabbedPane.getSelectedIndex () ); }


	public void setSelectedIndex( int ndx) {
		tabbedPane.setSelectedIndex(ndx); 
		}


	/**
	* Inserts the specified tab at the given position.  The component displayed on the tab 
	* when selected is specified by the component argument.  The 
	* text displayed on the tab is specified by title.
	* The first tab's index is 0, the second tab's index is 1, and so on. 
	* @param title	The text displayed on the tab.
	* @param component	The component displayed when the tab is selected.
	* @param tip	The tool tip text for the tab.
	* @param index	The position to insert this component.
	*/
	public void insertTab( String title, Component component, String tip, int index ) {
		// In non-card mode the component is inserted at the index, so tabComponents follows
		// tab order.
		if (this.useCardLayout) {
			(cardPanel).add(component, String.valueOf(index) ); }
		else {
			tabComponents.insertElementAt(component, index); }
		
		// Only tab 0 holds real content, either the CardPanel or the component. Every other tab
		// gets an empty JPanel placeholder.
		if ( index == 0 ) {
			if (this.useCardLayout) {
				tabbedPane.insertTab( title, null, cardPanel, tip, 0 ); }
			else {
				tabbedPane.insertTab( title, null, component, tip, 0 ); }
			}
		else {
			tabbedPane.insertTab( title, null, new JPanel(), tip, index ); }
		}


		
	/**
	* Appends a tab with the title title to the end of the tabbedPane. 
	* In addition, a tool tip can be 
	* specified to be displayed when the mouse hovers over a specific tab. 
	* @param title	The text displayed on the tab.
	* @param component	The component displayed when the tab is selected.
	* @param tip	The tool tip text for the tab.
	*/
	public void addTab(String title, Component component, String tip)	{
		insertTab( title, component, tip, tabbedPane.getTabCount() ); }
		

/**
	* Appends a tab with the title title to the end of the tabbedPane. 
	* @param title	The text displayed on the tab.
	* @param component	The component displayed when the tab is selected.
	*/
	public void addTab(String title, Component component) {
		insertTab( title, component, null, tabbedPane.getTabCount() ); }
		
  
 	/**
   	 * Remove the component at index.
   	 * The tab itself is removed as well.
   	 *
   	 * @param        index   The index of the tab to be removed.
   	 */
 	public void removeTabAt(int index) {
		// In card mode the index-th child is removed, and the other cards are renamed after
		// their new indexes.
		if ( useCardLayout ) {
			cardPanel.remove(index);
			for ( int i = index; i < cardPanel.getComponentCount(); i ++) {
				Component card = cardPanel.getComponent(i);
				cardPanel.remove(i);
				cardPanel.add( card, String.valueOf(i), i ); }
			}
		else {
			tabComponents.removeElementAt(index); 
			}
	  		
		/* in card mode the new tab 0 gets the card panel, since it holds every card */
		tabbedPane.removeTabAt(index);
		if ( useCardLayout && (tabbedPane.getTabCount() > 0) ) {
			if ( index == 0 ) {
				// a tab's new component goes to the back; the card panel has to stay in front
				tabbedPane.setComponentAt(0, cardPanel);
				tabbedPane.setComponentZOrder(cardPanel, 0); }
			cards.show(cardPanel, String.valueOf(tabbedPane.getSelectedIndex()) );
			}
		
  		}


   public int getTabCount() {
   	return ( tabbedPane.getTabCount() ); } 

  
   
	/**
	* Returns true if the tab at the given index is enabled; 
	* false otherwise.
	* @param index The index of the tab to query enabled state.
	* @return True if the tab is currently enabled.
	*/
	public boolean isEnabledAt(int index) {
		return ( tabbedPane.isEnabledAt(index) ); }
	
	
  	/**
	* Enables or disables the tab at the given index.
	* @param index The index of a tab to enable.
	*/
	public void setEnabledAt( int index, boolean state) {
		tabbedPane.setEnabledAt( index, state); }

  	
  
  	public String getTitleAt( int index) {
  		return( tabbedPane.getTitleAt(index) ); }



	public Component getComponentAt(int index) {
		Component compRet = null;
		// In card mode this returns the index-th child of cardPanel, which can differ from the
		// card named by that index.
		if ( useCardLayout ) {
			compRet =   cardPanel.getComponent(index); }
		else  {
			compRet =   (Component) (tabComponents.elementAt(index) ); }
		return ( compRet ); } 



  
  	public void setTitleAt( int index, String title) {
		tabbedPane.setTitleAt( index, title); }
   
   
   
   /**
   * Replaces the component shown for the tab at the given index.
   * Does nothing if index is out of range.
   * @param index	The index of the tab to be replaced.
   * @param component	The component to be displayed on the tab.
   */
	public void setComponentAt(int index, Component component) { 
		int tabCount = tabbedPane.getTabCount();
		// An index outside 0..tabCount-1 is silently ignored.
		if ( index >= tabCount ) { return; }
		if ( index < 0 ) { return; }
		if ( useCardLayout ) {
			// the card panel on tab 0 is replaced below by the rebuilt one
			
			// set up a new card layout component
			
			CardLayout tmpCards = new CardLayout();
			CardPanel tmpPanel = new CardPanel();
			tmpPanel.setLayout(tmpCards);
			
			// move the old card panel's components into the new card panel in the 
			// order they were listed in the tabbedPane index order previously
			int i;
			for ( i = 0; i < index; i ++) {				
					// Container.add takes a component out of its previous parent, so child 0 of
					// the old panel changes after each add.
					tmpPanel.add( cardPanel.getComponent(0), String.valueOf(i) ); } 
				
			tmpPanel.add( component, String.valueOf(i) );
			cardPanel.remove(0); 
			
			for (
				i =index + 1;
				i < tabCount;
				i ++) {				
				tmpPanel.add( cardPanel.getComponent(0), String.valueOf(i) ); 
				}
			 
			tabbedPane.setComponentAt(0, tmpPanel);
			tabbedPane.setComponentZOrder(tmpPanel, 0);
			cards = tmpCards;
			cardPanel = tmpPanel; 
			cards.show(cardPanel, String.valueOf(tabbedPane.getSelectedIndex()) );
			
			tmpCards = null;
			tmpPanel = null;
			} 
		else {
			 (tabComponents).setElementAt(component, index);
			 if ( index == tabbedPane.getSelectedIndex() ) {
				tabbedPane.setComponentAt(index, component); }
			}
		}
   
   
   public int indexOfTab(String title) {
   	return ( tabbedPane.indexOfTab(title) ); }

   	public String getToolTipText(MouseEvent m) {
   		return (tabbedPane.getToolTipText(m) ); }


	/**
	* Sets the layout manager for the underlying tabbed pane.
	*
	* @param      mgr   the specified layout manager.
	* @see        Container
	* @see        java.awt.Container#doLayout
	* @see        java.awt.Container#getLayout
	* @see        java.awt.Container#setLayout
	*/
	public void setLayout( LayoutManager mgr) { 
		// Only the inner pane's layout changes. This container keeps the BorderLayout set in the
		// constructor.
		tabbedPane.setLayout(mgr); }



	/**
   ***********************************************************************************************
   * invalidates this component and revalidates the top level container
   ***********************************************************************************************
   */	

   private void repack(){
      tabbedPane.invalidate ();
		
		invalidate ();
		Container c = getParent ();
		if ( c == null ) { return; }
		while (c.getParent () != null) {
			c = c.getParent ();
			}
		c.invalidate ();
		c.validate (); }
		
		


	/**
	* Enables or disables the underlying tabbed pane.
	*/
	public void setEnabled( boolean b) {
		tabbedPane.setEnabled(b);
		paint(getGraphics() ); }


	public boolean isEnabled() {
		return( tabbedPane.isEnabled() ); }


	//			Event logic
	//			--------------------------------------------

	private void redispatch( ActionEvent a) {
		// The copy carries this object as its source, so listeners registered on this object
		// receive it.
		dispatchEvent (new ActionEvent(
			this,
			a.getID (),
			a.getActionCommand (),
			a.getModifiers () )
			); }
				


	public void actionPerformed (ActionEvent a) { 
		redispatch (a); }
				


	// redispatch MouseEvent
	private void redispatch (MouseEvent e) {
		// x and y are copied unchanged from the tabbedPane event and are not translated into this
		// container's coordinates.
		dispatchEvent (new MouseEvent(
			this,
			e.getID (),
			e.getWhen (),
			e.getModifiers (),
			e.getX (),
			e.getY (),
			e.getClickCount (),
			e.isPopupTrigger () )
			); }
				


	public void mouseClicked (MouseEvent e) {
		redispatch (e); }



	public void mouseReleased (MouseEvent e) {
		redispatch (e); }



	public void mousePressed (MouseEvent e) {
		redispatch (e); }



	public void mouseEntered (MouseEvent e) {
		mouseInside = true;
		redispatch (e); }



	public void mouseExited (MouseEvent e) {
		mouseInside = false;
		redispatch (e); }
	


	public String toString() {
		return( "vrts.common.utilities.CommonTabbedPane" ); }

	/**
   ***********************************************************************************************
   * adds the specified listener for mouse to CommonTabbedPane
   ***********************************************************************************************
   */	
   	
 	public void addMouseListener ( MouseListener listener) {
 		// Listeners go onto the inner pane, so their events carry tabbedPane as the source, not
 		// this object.
 		tabbedPane.addMouseListener(listener); }
   


	public void setKey ( String key) {
		this.key = key; }

	

	public String getKey() {
		return ( key ); }



	public Dimension getSize() {
		// This returns the inner pane's size, not this container's.
		return ( tabbedPane.getSize() ); }
		
		      
      
} // SwingTabbedPane
