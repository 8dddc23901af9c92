/*
 * Dispatches button presses from a job details window by action command. Delete, kill-job and
 * troubleshooter commands are wrapped in an AmtrJobItemActionEvent that carries the job item,
 * refresh is forwarded as a plain event, and close disposes of the parent frame.
 */
package vrts.nbu.admin.amtr;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AmtrJobDetailsButtonListener implements ActionListener, AmtrConstants {    
    AmtrJobItem jobItem;
    AmtrActionListener _listener;
    Frame frame;
    
    AmtrJobDetailsButtonListener( AmtrJobItem _jobItem, AmtrActionListener _actionListener, Frame _parentFrame) {
        jobItem = _jobItem;
        _listener = _actionListener;
        frame = _parentFrame;
    }
                       
    public void actionPerformed( ActionEvent e) {                                                                                      
        // The source is cast to an AWT Button, so this listener works only with Button sources;
        // other commands are ignored.
        String _command = ((Button)e.getSource()).getActionCommand();
        
        if ( _command.equals( "delete") || 
            _command.equals( "kill-job") ||  
            _command.equals( "troubleshooter")) {
	     	
		    AmtrJobItemActionEvent _ev = new AmtrJobItemActionEvent( e.getSource(), e.getID(), e.getActionCommand(), jobItem);
            // The event carries the job item this listener was built with; with no action listener
            // set, the press is dropped.
            if ( _listener != null)
                _listener.actionPerformed(_ev);            
        }                                                                           
        else if ( _command.equals( "refresh")) {
            // Refresh is forwarded with this listener as the source instead of the button and with
            // no job item attached.
            if ( _listener != null)
                _listener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_FIRST, "refresh"));        
        }
        else if ( _command.equals( "button_close")) {
            // Closing needs no action listener and only disposes of the frame passed in at
            // construction.
            frame.dispose();
        }
    }                               
}
