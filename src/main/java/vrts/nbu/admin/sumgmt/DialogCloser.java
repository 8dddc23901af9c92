package vrts.nbu.admin.sumgmt;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Util;

/**
 * Hides a window when it is being closed, and hides the frame holding a
 * component when that component is clicked.
 */

final class DialogCloser extends WindowAdapter implements MouseListener  
    {
					
		    public DialogCloser(  )  
		    {
		    }

		    /**
		     * Hides the window rather than disposing it, so the same window can be shown again.
		     */
		    public void windowClosing(WindowEvent e )
		    {
            Window obj = e.getWindow();
			obj.setVisible( false );
		    }

	   		/*
	    	 * Hides the frame that holds the clicked component.
		     */
			public void mouseClicked( MouseEvent ev )
			{
				// If the source's frame is not a CommonFrame or cannot be found, the trace is
				// printed and the click does nothing else.
				try
				{
					CommonFrame frame = (CommonFrame)Util.getFrame( (Component )ev.getSource() );
					frame.setVisible( false );
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
				
			/**
			 * Empty handlers that MouseListener requires.
			 */
			public void mouseReleased( MouseEvent ev ) { }
			public void mouseExited( MouseEvent ev ) { }
			public void mousePressed( MouseEvent ev ) { }
			public void mouseEntered( MouseEvent ev ) { }

} // class DialogCloser
