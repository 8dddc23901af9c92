/*
 * Puts a factory-chosen border panel behind a fixed public class. The constructor asks
 * CommonBorderPanelFactory for the implementation and adds it as the only child in the centre of a
 * BorderLayout. After that, every child, layout, border and title call is forwarded to that inner
 * panel. The constants fix the int values callers pass for style and title placement. If the
 * factory throws one of the caught exceptions, the error is printed and borderPanel stays null, so
 * the other constructors and every forwarding method then throw NullPointerException.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

public class CommonBorderPanel extends Container implements Serializable
{


    public final static int BORDER_NONE = 0;
	public final static int BORDER_LINE = 1;
	public final static int BORDER_ETCHED = 2;
	public final static int BORDER_RAISED = 3;
	public final static int BORDER_SUNKEN = 4;

	public final static int ABOVE_TOP = 5;
	public final static int TOP = 6;
	public final static int BELOW_TOP = 7;
	public final static int ABOVE_BOTTOM = 8;
	public final static int BOTTOM = 9;
	public final static int BELOW_BOTTOM = 10;
	public final static int LEFT = 11;
	public final static int CENTER = 12;
	public final static int RIGHT = 13;

    /**
     * The inner panel that holds every child added through this class; null if the factory call
     * failed.
     */
    private CommonAbstractBorderPanel borderPanel;


    public
    CommonBorderPanel()
    {
	// Use the factory to construct the appropriate class.
	super();
	// super.setLayout and super.add are needed because this class overrides setLayout and add to
	// forward to borderPanel, which is still null at this point.
	super.setLayout(new BorderLayout(0, 0));
	try {
		// Each reflective failure the factory declares is printed and logged through errorPrint,
		// except ArrayIndexOutOfBoundsException, which is not caught and leaves the constructor.
		borderPanel = CommonBorderPanelFactory.getBorderPanel();
		super.add(borderPanel, "Center");
  	} catch (ClassCastException e) {
		e.printStackTrace();
		errorPrint("ClassCast: " + e.toString());
  	} catch (ClassNotFoundException e) {
		e.printStackTrace();
		errorPrint("ClassNotFound: " + e.toString());
	} catch (java.lang.InstantiationException e) {
		e.printStackTrace();
		errorPrint("Instantiation: " + e.toString());
    } catch (IllegalAccessException e) {
		e.printStackTrace();
		errorPrint("IllegalAccess : " + e.toString());
   	}

    }

    public
    CommonBorderPanel(int border_style)
    {
    	// Each extra constructor runs this() first, so the inner panel exists before style, title,
    	// justification and position are applied in that order.
    	this();
    	this.borderPanel.setBorderStyle(border_style);

    }	// end of CommonBorderPanel


    public
    CommonBorderPanel(int border_style, String title)
    {
    	this();
    	this.borderPanel.setBorderStyle(border_style);
    	this.borderPanel.setTitle(title);
 
    }	// end of CommonBorderPanel

    public
    CommonBorderPanel(int border_style, String title, int justification)
    {
    	this();
    	this.borderPanel.setBorderStyle(border_style);
    	this.borderPanel.setTitle(title);
        this.borderPanel.setTitleJustification(justification);
 
    }	// end of CommonBorderPanel

    public
    CommonBorderPanel(int border_style, String title, int justification, int titlepos)
    {
    	this();
    	this.borderPanel.setBorderStyle(border_style);
    	this.borderPanel.setTitle(title);
        this.borderPanel.setTitleJustification(justification);
        this.borderPanel.setTitlePosition(titlepos);
 
    }	// end of CommonBorderPanel

    /**
     * Every add overload places the component in the inner panel, so it is laid out by the inner
     * panel's layout inside the border, not by this container's BorderLayout.
     */
    public Component add(Component comp) {
		return this.borderPanel.add(comp);
	}
   
    public Component add(String name, Component comp) {
		return this.borderPanel.add(name, comp);
	}

    public Component add(Component comp, int index) {
		return this.borderPanel.add(comp, index);
	}

    public void add(Component comp, Object constraints) {
		this.borderPanel.add(comp, constraints);
	}

    public void add(Component comp, Object constraints, int index) {
		this.borderPanel.add(comp, constraints, index);
	}

	public void setInternalPadding(Insets padding) {
		this.borderPanel.setInternalPadding( padding );
	}

	public Insets  getInternalPadding() {
		return this.borderPanel.getInternalPadding();
	}

	public void  setLineStyle(Color  color, int  size) {
		this.borderPanel.setLineStyle( color, size );
	}

	public void  setLineStyle(Color  color) {
		this.borderPanel.setLineStyle( color );
	}

	public Color getLineColor() {
		return this.borderPanel.getLineColor();
	}

	public int getLineThickness() {
		return this.borderPanel.getLineThickness();
	}

	public void setEmptyBorderInsets(java.awt.Insets border) {
		this.borderPanel.setEmptyBorderInsets( border );
	}

	public Insets getEmptyBorderInsets() {
		return this.borderPanel.getEmptyBorderInsets();
	}

	public Insets getCurrentBorderInsets() { 
		return this.borderPanel.getCurrentBorderInsets();
	}

	public void hideBorder() {
		this.borderPanel.hideBorder();
	}

	public void showBorder() {
		this.borderPanel.showBorder();
	}

    public
    void setBorderStyle(int _intBorderStyle)
    {
    	this.borderPanel.setBorderStyle(_intBorderStyle);
    }	// end of setBorderStyle


    public
    int getBorderStyle()
    {
        return (this.borderPanel.getBorderStyle());

    }	// end of getBorderStyle



    public void setTitle(String title) {
		this.borderPanel.setTitle( title );
	}

	public String getTitle() {
        return this.borderPanel.getTitle();
    }

	public void setTitleFont(Font font) {
		this.borderPanel.setTitleFont( font );
	}

	public Font getTitleFont() {
		return this.borderPanel.getTitleFont();
	}

	public void setTitlePosition(int position) {
		this.borderPanel.setTitlePosition( position );
	}

	public int getTitlePosition() {
 		return this.borderPanel.getTitlePosition();
	}

    public
    void setTitleJustification(int _intTitleJust)
    {
    	this.borderPanel.setTitleJustification(_intTitleJust);
    }	// end of setTitleJustification



    public int getTitleJustification()
    {
        return this.borderPanel.getTitleJustification();
    }	// end of getTitleJustification


	/**
	 * setLayout and getLayout act on the inner panel, so the outer BorderLayout set in the
	 * constructor cannot be reached through them.
	 */
	public void setLayout(LayoutManager mgr) {
		this.borderPanel.setLayout(mgr);
	}

	public LayoutManager getLayout() {
		return this.borderPanel.getLayout();
	}

	/**
	 * Removal, getComponent and getComponentCount also go to the inner panel, so these methods see
	 * only the caller's children, never the inner panel itself.
	 */
	public void remove(Component comp) {
		this.borderPanel.remove(comp);
	}

	public void remove(int index) {
		this.borderPanel.remove(index);
	}

	public void removeAll() {
		this.borderPanel.removeAll();
	}

	public Component getComponent(int index)  {
		return this.borderPanel.getComponent(index);
	}

	public int getComponentCount() {
		return this.borderPanel.getComponentCount();
	}

  private void
  errorPrint(String error_text) {
    // Prefixes the class name so these messages can be told apart in the Debug output.
    Debug.println(512, "CommonBorderPanel-> "+error_text);
  }


}	// end of CommonBorderPanel
