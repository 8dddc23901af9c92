/*
 * Two image buttons stacked in a 2-by-1 grid that act as a vertical Adjustable. Up and down change
 * the value by unitIncrement, keep it within minimum and maximum, and notify the adjustment
 * listeners. Block increment and visible amount are fixed at 1, and the control always reports a
 * fixed 18 by 26 size.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import vrts.LocalizedConstants;

class CommonVerticalSpinnerControl extends CommonPanel 
	implements Adjustable, LocalizedConstants {

        public static final int WIDTH=18;
	public static final int HEIGHT=26;

        private CommonImageButton up;
	private CommonImageButton down;
	private int unitIncrement=1;
	/**
	 * Bounds start at 0, so until setMaximum is called each increment keeps the value at 0.
	 */
	private int maximum;
	private int minimum;
	private int value;

	AdjustmentListener adjustmentListener;

	protected CommonVerticalSpinnerControl() {
	        setLayout( new GridLayout(2,1) );
		up=new CommonImageButton();
		up.setImage(LocalizedConstants.URL_GF_upbutton);
		down=new CommonImageButton();
		down.setImage(LocalizedConstants.URL_GF_downbutton);
		add(up);
		add(down);
		up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			  Debug.println( 50, "CommonVerticalSpinnerControl up button" );
			  increment();
			}
		      });
		down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			  Debug.println( 50, "CommonVerticalSpinnerControl down button" );
			  decrement();
			}
		      });
	}
	
	void increment() {
	   value += unitIncrement; 
	   // Clamped after adding: value 9, increment 5, maximum 10 gives 10. Listeners are notified
	   // even when clamping leaves the value unchanged.
	   value = Math.min( value, maximum );
	   notifyAdjustmentListeners( AdjustmentEvent.UNIT_INCREMENT );
	}
	
	void decrement() {
	   value -= unitIncrement; 
	   value = Math.max( value, minimum );
	   notifyAdjustmentListeners( AdjustmentEvent.UNIT_DECREMENT );
	}
	
        public void setValue(int value) {
	   // The minimum is applied last, so if minimum exceeds maximum the value becomes the minimum.
	   // This does not notify listeners.
	   this.value = Math.max( Math.min(value, maximum ), minimum );
	}
	
	public int getValue() {
	   return value;
	}

        public int getUnitIncrement() {
	   return unitIncrement;
	}
	public void setUnitIncrement(int unitIncrement) {
	   // Not validated; setMaximum and setMinimum also do not re-clamp the current value.
	   this.unitIncrement = unitIncrement;
	}
	public int getOrientation() {
	   return Adjustable.VERTICAL;
	}
	public int getMaximum() {
	   return maximum;
	}
	public void setMaximum(int maximum) {
	   this.maximum = maximum;
	}
	public int getMinimum() {
	   return minimum;
	}
	public void setMinimum(int minimum) {
	   this.minimum = minimum;
	}
	public void setBlockIncrement(int blockIncrement) {
	  // Ignore block increments. We can only move up and down by unit value
	}
	public int getBlockIncrement() {
	  return 1;
	}
	public void setVisibleAmount(int visibleAmount) {
	  // Ignore
	}
	public int getVisibleAmount() {
	  return 1;
	}

	public void setEnabled( boolean enable ) {
	  // Also enables or disables both buttons, so clicks stop reaching increment and decrement.
	  super.setEnabled(enable); // Gotta set the parent
	  up.setEnabled( enable );
	  down.setEnabled( enable );
	}

	public java.awt.Dimension getMinimumSize() {
	  Debug.println(50, "CommonVerticalSpinnerControl.getMinimumSize called: "+ WIDTH+", "+HEIGHT);
	  // Minimum, maximum and preferred sizes are identical, so layouts cannot stretch the control.
	  return new Dimension(WIDTH, HEIGHT);
	}

	public java.awt.Dimension getMaximumSize() {
	  Debug.println(50, "CommonVerticalSpinnerControl.getMaximumSize called: "+ WIDTH+", "+HEIGHT);
	  return new Dimension(WIDTH, HEIGHT);
	}

	public java.awt.Dimension getPreferredSize() {
	  Debug.println(50, "CommonVerticalSpinnerControl.getPreferredSize called: "+ WIDTH+", "+HEIGHT);
	  return new Dimension(WIDTH, HEIGHT);
	}

	public void addAdjustmentListener(AdjustmentListener l) {
	  // Chains listeners with AWTEventMulticaster; the field is null when none are registered.
	  adjustmentListener = AWTEventMulticaster.add (adjustmentListener, l);
	}

	public void removeAdjustmentListener(AdjustmentListener l) {
	  adjustmentListener = AWTEventMulticaster.remove (adjustmentListener, l);
	}

        void notifyAdjustmentListeners( int type ) {
	   if( adjustmentListener != null ) {
	      // Carries the already clamped value; ADJUSTMENT_FIRST has the same value as
	      // ADJUSTMENT_VALUE_CHANGED.
	      AdjustmentEvent event = new AdjustmentEvent( this, AdjustmentEvent.ADJUSTMENT_FIRST, type, value);
	      adjustmentListener.adjustmentValueChanged( event );
	   }
	}

}
