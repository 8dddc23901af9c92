package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import vrts.LocalizedConstants;

//--------------------- VerticalSpinnerControl -------------------
//
// The VerticalSpinnerControl class is a "spinner" control consisting
// of two vertically-arranged buttons.  On top is the "increment" button,
// which is labeled with an "up" arrow.  On the bottom is the "decrement"
// button, labeled with a "down" arrow.
//
// It may be added to any panel using layouts, and used as an Adjustable;
// however it does not provide scrolling functionality per se.
//

class VerticalSpinnerControl 
    extends         Panel
    implements      Adjustable, LocalizedConstants
{        
    // Addition and deletion of adjustment listeners (implements Adjustable).
    
    AdjustmentListener adjustmentListener;
    public void addAdjustmentListener(AdjustmentListener l)
    {
        // AWTEventMulticaster chains listeners. The field stays null until the first listener is
        // added and returns to null once the last one is removed.
        adjustmentListener = AWTEventMulticaster.add(adjustmentListener, l);
    }
    public void removeAdjustmentListener(AdjustmentListener l)
    {
        adjustmentListener = AWTEventMulticaster.remove(adjustmentListener, l);
    }
    
    // Event notification of adjustment listeners (when either button clicked).
    
    void notifyAdjustmentListeners(int adjustmentType)
    {
        // No event object is built while no listener is registered.
        if (adjustmentListener != null) { 
            AdjustmentEvent a = new
                AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, 
                adjustmentType,       value);
            adjustmentListener.adjustmentValueChanged(a);
        }
    }
    
    // Properties and Visuals
    
    public static final int WIDTH =  18;
    public static final int HEIGHT = 26;
    private CommonImageButton    up;
    private CommonImageButton    down;
    
    /**
     * Minimum, maximum and value all start at 0, so every step clamps back to 0 until setMinimum
     * and setMaximum are called.
     */
    private int unitIncrement = 1;
    
    // Constructor
    
    protected VerticalSpinnerControl() 
    {
        // Two rows in one column. The up button is added first, so it takes the top cell.
        setLayout(new GridLayout(2, 1));
        up = new CommonImageButton();
        up.setImage(URL_GF_upbutton);
        down = new CommonImageButton();
        down.setImage(URL_GF_downbutton);
        add(up);
        add(down);
        
        up.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                Debug.println(50, "VerticalSpinnerControl up button");
                increment();
            }
        });
        down.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                Debug.println(50, "VerticalSpinnerControl down button");
                decrement();
            }
        });
        
    }

    //////////////////////////////////////////////////////////////////////////
    // Overrides of base class methods
    
    public void setEnabled(boolean enabled) 
    {
        // The buttons are disabled along with the panel, so their clicks cannot step the value of
        // a disabled spinner.
        super.setEnabled(enabled);
        up.setEnabled(enabled);
        down.setEnabled(enabled);
    }
    
    /**
     * Minimum, maximum and preferred sizes are all 18x26, so layouts that honour them keep the
     * spinner at a fixed size.
     */
    public Dimension getMinimumSize() {
        Debug.println(50, "VerticalSpinnerControl.getMinimumSize called: " + 
            WIDTH + ", " + HEIGHT);
        return new Dimension(WIDTH, HEIGHT);
    }
    
    public Dimension getMaximumSize() {
        Debug.println(50, "VerticalSpinnerControl.getMaximumSize called: " + 
            WIDTH + ", " + HEIGHT);
        return new Dimension(WIDTH, HEIGHT);
    }

    public Dimension getPreferredSize() {
        Debug.println(50, "VerticalSpinnerControl.getPreferredSize called: " + 
            WIDTH + ", " + HEIGHT);
        return new Dimension(WIDTH, HEIGHT);
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Low level Adjustable support code
    
    // The value of the adjustable.
    
    void increment() 
    {
        // Adds the unit and clamps to maximum. With value 9, unit 5 and maximum 10, the result is
        // 10. Listeners are notified even when the value is already at maximum and does not
        // change.
        value = value + unitIncrement;
        value = Math.min(value, maximum);
        notifyAdjustmentListeners(AdjustmentEvent.UNIT_INCREMENT);
    }
    
    void decrement()
    {
        // Subtracts the unit and clamps to minimum. With value 2, unit 5 and minimum 0, the result
        // is 0.
        value = value - unitIncrement;
        value = Math.max(value, minimum);
        notifyAdjustmentListeners(AdjustmentEvent.UNIT_DECREMENT);
    }
    
    private int value;
    public void setValue(int v) 
    {
        // Clamps without notifying listeners. With range 0..10, 15 becomes 10 and -3 becomes 0.
        // The minimum is applied last, so it wins if minimum exceeds maximum.
        value = Math.max(Math.min(v, maximum), minimum);
    }

    public int getValue() 
    {
        return value;
    }
    
    // Amount the value is incremented or decremented when either
    // of the buttons is clicked.
    
    public int getUnitIncrement()
    {
        return unitIncrement;
    }
    public void setUnitIncrement(int inc)
    {
        unitIncrement = inc;
    }
    
    // Always vertical
    
    public int getOrientation() 
    {
        return VERTICAL;
    }
    
    // Maximum and minimum legal values.
        
    private int maximum;
    public int getMaximum() 
    {
        return maximum;
    }
    public void setMaximum(int m) 
    {
        // The current value is not re-clamped here, only on the next step or setValue.
        maximum = m;
    }

    private int minimum;
    public int getMinimum() 
    {
        return minimum;
    }
    public void setMinimum(int m) 
    {
        minimum = m;
    }
    
    // Not used.  We return block increment of 1 just in case someone
    // asks.
    
    public void setBlockIncrement(int inc) { }
    /**
     * Block steps and the visible amount are fixed at 1, and their setters ignore the argument.
     */
    public int getBlockIncrement()
    {
        return 1;
    }
    
    // Not applicable
    
    public void setVisibleAmount(int a) { }
    public int getVisibleAmount() 
    {
        return 1;
    }

}
