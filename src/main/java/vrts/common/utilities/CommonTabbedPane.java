/*
 * Wraps a tabbed pane picked at run time by CommonTabbedPaneFactory inside a plain AWT container,
 * so callers work with one fixed type whatever implementation the factory returns. The constructor
 * fetches the pane, registers this object as its mouse and action listener, and fills the
 * container with it through the BorderLayout center. Tab, size, key and tooltip calls are passed
 * straight to the pane. Mouse and action events coming back from the pane are re-issued, with this
 * container as their source, to listeners registered here.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class CommonTabbedPane extends Container implements Serializable, MouseListener, ActionListener
{
    /**
     * Set once in the constructor and read by every delegating method; it stays null if the
     * factory call fails.
     */
    private CommonAbstractTabbedPane pane;
    /**
     * Listeners added through addMouseListener; each is called in insertion order for every
     * re-sourced event, and a listener added twice is called twice.
     */
    private Vector mouseListeners = new Vector(5);
    /**
     * AWTEventMulticaster chain, null while no action listener is registered.
     */
    private ActionListener actionListener;

    public CommonTabbedPane()
    {
        // A factory failure is only printed to standard error; the constructor still returns,
        // leaving pane null and the container empty.
        try
        {
            pane = CommonTabbedPaneFactory.getTabbedPane();
            pane.addMouseListener(this);
            pane.addActionListener(this);

            setLayout(new BorderLayout());
            add(pane,BorderLayout.CENTER);
        } catch(ClassCastException cce) {
            cce.printStackTrace();
            errorPrint("ClassCast: "+cce.toString());
        } catch(ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
            errorPrint("ClassNotFound: "+cnfe.toString());
        } catch(InstantiationException ie) {
            ie.printStackTrace();
            errorPrint("Instantiation: "+ie.toString());
        } catch(IllegalAccessException iae) {
            iae.printStackTrace();
            errorPrint("IllegalAccess : "+iae.toString());
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        ActionEvent newEvent;
        Object source = event.getSource();
        // Only events from this wrapper's own pane are forwarded; the new event names this
        // container as source with id 0 and an empty command, so the pane's command string is not
        // passed on.
        if((source instanceof CommonAbstractTabbedPane)
            && pane == (CommonAbstractTabbedPane)source)
        {
            if(actionListener != null)
            {
                newEvent = new ActionEvent(this,0,"");
                actionListener.actionPerformed(newEvent);
            }
        }
    }

    public void addActionListener(ActionListener listener)
    {
        actionListener = AWTEventMulticaster.add(actionListener,listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        actionListener = AWTEventMulticaster.remove(actionListener,listener);
    }

    public void setUseCardLayout(boolean truth)
    {
        pane.setUseCardLayout(truth);
    }

    private void errorPrint(String message)
    {
        System.err.println("CommonImageButton: "+message);
    }

    /**
     * Sizes are read from the pane rather than computed by this container's layout.
     */
    public Dimension getPreferredSize()
    {
        return pane.getPreferredSize();
    }

    public void setPreferredSize(Dimension size)
    {
        pane.setPreferredSize(size);
    }

    public Dimension getMinimumSize()
    {
        return pane.getMinimumSize();
    }

    public void setToolTipText(String text)
    {
        pane.setToolTipText(text);
    }

    public String getToolTipText(MouseEvent event)
    {
        return pane.getToolTipText(event);
    }

    public void setKey(String key)
    {
        pane.setKey(key);
    }

    public String getKey()
    {
        return pane.getKey();
    }

    public int getSelectedIndex()
    {
        return pane.getSelectedIndex();
    }

    public void setSelectedIndex(int newIndex)
    {
        pane.setSelectedIndex(newIndex);
    }

    public void insertTab(String title, Component component, String tip, int index)
    {
        pane.insertTab(title,component,tip,index);

        // When this insert leaves exactly one tab, that tab is selected, so a pane that receives
        // its first tab also has a selection.
        if(pane.getTabCount() == 1)
        {
            pane.setSelectedIndex(0);
        }
    }

    public void addTab(String title, Component component, String tip)
    {
        pane.addTab(title,component,tip);

        // Same first-tab selection rule as insertTab.
        if(pane.getTabCount() == 1)
        {
            pane.setSelectedIndex(0);
        }
    }

    public void addTab(String title, Component component)
    {
        pane.addTab(title,component);

        // Same first-tab selection rule as insertTab.
        if(pane.getTabCount() == 1)
        {
            pane.setSelectedIndex(0);
        }
    }

    public void removeTabAt(int index)
    {
        pane.removeTabAt(index);
    }

    public int getTabCount()
    {
        return pane.getTabCount();
    }

    public boolean isEnabledAt(int index)
    {
        return pane.isEnabledAt(index);
    }

    public void setEnabledAt(int index, boolean enabled)
    {
        pane.setEnabledAt(index, enabled);
    }

    public String getTitleAt(int index)
    {
        return pane.getTitleAt(index);
    }

    public Component getComponentAt(int index)
    {
        return pane.getComponentAt(index);
    }

    public void setTitleAt(int index, String title)
    {
        pane.setTitleAt(index,title);
    }

    public void setComponentAt(int index, Component component)
    {
        pane.setComponentAt(index, component);
    }

    public int indexOfTab(String title)
    {
        return pane.indexOfTab(title);
    }

    public void mouseEntered(MouseEvent mevent)
    {
        redispatch(mevent,1);
    }

    public void mousePressed(MouseEvent mevent)
    {
        redispatch(mevent,2);
    }

    public void mouseClicked(MouseEvent mevent)
    {
        redispatch(mevent,3);
    }

    public void mouseReleased(MouseEvent mevent)
    {
        redispatch(mevent,4);
    }

    public void mouseExited(MouseEvent mevent)
    {
        redispatch(mevent,5);
    }

    /**
     * The type code chooses the listener method: 1 entered, 2 pressed, 3 clicked, 4 released, 5
     * exited; any other code calls nothing.
     */
    private void redispatch(MouseEvent mevent, int type)
    {
        // One copy per event is shared by all listeners; it keeps the original id, time,
        // modifiers, click count and popup flag, and copies x and y unchanged from the pane's
        // event.
        MouseEvent newEvent = new MouseEvent(this,mevent.getID(),
            mevent.getWhen(),mevent.getModifiers(),mevent.getX(),
            mevent.getY(),mevent.getClickCount(),mevent.isPopupTrigger());

        MouseListener ml;

        Enumeration e = mouseListeners.elements();
        while(e.hasMoreElements())
        {
            ml = (MouseListener)e.nextElement();
            switch(type)
            {
                case 1:
                    ml.mouseEntered(newEvent);
                    break;
                case 2:
                    ml.mousePressed(newEvent);
                    break;
                case 3:
                    ml.mouseClicked(newEvent);
                    break;
                case 4:
                    ml.mouseReleased(newEvent);
                    break;
                case 5:
                    ml.mouseExited(newEvent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Component version is not called, so these listeners hear only events re-sent from the
     * pane, not mouse events AWT delivers to this container itself.
     */
    public void addMouseListener(MouseListener listener)
    {
        mouseListeners.addElement(listener);
    }
}
