package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import vrts.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;

/**
 * Description: Progress dialog for a catalog backup. Once the dialog has
 * opened, the backup command is run with a ServerRequestThread and the
 * dialog shows whether it succeeded or failed. It has a close button.
 * 
 */
public class BackupProgressDialog extends java.awt.Dialog 
						  implements	SRTListener,
									LocalizedStrings {
	private static Insets myInsets;
	private String BACKUP_COMPLETED;
	private String BACKUP_FAILED;
	
	String m_cmdString;	

	String m_serverChoice;

	ServerRequest myServer;
	
	ServerRequestThread	m_SRT;

	boolean	m_bSuccessful = true;
	String m_errMessage = "";	
	
	public BackupProgressDialog(Frame parent, 
				    boolean modal, 
				    String forceCmdString,
				    String serverChoice,
				    ServerRequest server)
	{
		super(parent, modal);
		
		m_cmdString = forceCmdString;
		
		m_serverChoice = serverChoice;
		
		myServer = server;
		
		// Static, so the insets are shared by every instance and the latest dialog's values win.
		myInsets = getInsets();
		
		setLayout(new BorderLayout(0, 0));
		
		setVisible(false);
		
		// Size is fixed from the insets plus 368x129, which covers the 96 high status panel and
		// the 33 high close panel.
		setSize(myInsets.left + myInsets.right + 368, myInsets.top + myInsets.bottom + 129);
		
		add("Center", statusPanel = new java.awt.Panel());
		
		{
			GridBagLayout statusPanel_layout = new GridBagLayout();
			statusPanel.setLayout(statusPanel_layout);
			
		}
		
		statusPanel.setBounds(myInsets.left, myInsets.top, 368, 96);
		
		statusPanel.setBackground(java.awt.Color.lightGray);
		
		progressText = new WordWrapLabel();
		
		progressText.setBounds(10, 10, 348, 76);
		
		{
			GridBagConstraints gridBagConstraint1 = new GridBagConstraints();
			gridBagConstraint1.weightx = 1.0;
			gridBagConstraint1.weighty = 1.0;
			gridBagConstraint1.anchor = GridBagConstraints.NORTH;
			gridBagConstraint1.fill = GridBagConstraints.BOTH;
			gridBagConstraint1.insets = new Insets(10, 10, 10, 10);
			((GridBagLayout) statusPanel.getLayout()).setConstraints(progressText, gridBagConstraint1);
			statusPanel.add(progressText);
		}
		
		add("South", closePanel = new Panel());
		
		{
			GridBagLayout closePanel_layout = new GridBagLayout();
			closePanel.setLayout(closePanel_layout);
			
		}
		
		closePanel.setBounds(myInsets.left, myInsets.top + 96, 368, 33);
		
		closePanel.setBackground(java.awt.Color.lightGray);
		
		closeButton = new java.awt.Button();
		
		closeButton.setLabel(LocalizedConstants.BT_Close);
		
		closeButton.setBounds(160, 0, 47, 23);
		
		{
			GridBagConstraints gridBagConstraint = new GridBagConstraints();
			gridBagConstraint.weightx = 1.0;
			gridBagConstraint.weighty = 1.0;
			gridBagConstraint.fill = GridBagConstraints.NONE;
			gridBagConstraint.insets = new Insets(0, 0, 10, 0);
			
			((GridBagLayout) closePanel.getLayout()).setConstraints(closeButton, gridBagConstraint);
			closePanel.add(closeButton);
			
			setTitle(BACKUP_CAT_TITLE);
			// Shown at once; the backup command runs only after the window opens.
			setProgressText(format(BACKUP_IN_PROGRESS_FMT, m_serverChoice));
		}
	
		addWindowListener(new SymWindow(this));
		
		SymAction lSymAction = new SymAction();
    	
		closeButton.addActionListener(lSymAction);
		
	}
	
	protected static String format(
		String pattern, 
		String[] args)
	{
		// Each {0}, {1} in the pattern takes the matching element of args.
		MessageFormat fmt = new MessageFormat(pattern);

		StringBuffer str = new StringBuffer();

		// The FieldPosition parameter can be null here

		fmt.format(args, str, null);

		return str.toString();
	} // end method format
	
	/**
	 * Method that does text formatting for parameterized UI strings
	 * 
	 * @param pattern
	 *            the locale-specific pattern.
	 * @return s the string filled in with the parameter
	 * @param th1
	 *            the string to plug into the pattern.
	 */
	protected static String format(
		String pattern, 
		String th1)
	{
		String[] args = new String[] { th1};

		return format(pattern, args);
	} // end format
	
	private boolean fComponentsAdjusted = false;

	// Resizes for the insets the first time the peer is created
	
	public void addNotify() {
    		// Insets are added only on the first peer creation; the flag blocks doubling on a
    		// later addNotify.
    		getSize();

		super.addNotify();

		if (fComponentsAdjusted)
		    return;

		// Adjust components according to the insets
		setSize(myInsets.left + myInsets.right + getSize().width,
			myInsets.top + myInsets.bottom + getSize().height);
		
		Component components[] = getComponents();

		for (int i = 0; i < components.length; i++) {

		    Point p = components[i].getLocation();

		    p.translate(myInsets.left, myInsets.top);

		    components[i].setLocation(p);
		    
		}

		fComponentsAdjusted = true;

	}

	// Centers the dialog on its parent and shows it
	
	public void show()
	{
		Rectangle bounds = getParent().getBounds();
		
		Rectangle abounds = getBounds();
		
		setLocation(bounds.x + (bounds.width - abounds.width) / 2,
			    bounds.y + (bounds.height - abounds.height) / 2);
		
		super.show();
	}
	 
	public void setProgressText(String str)
	{
		progressText.setText(str);
	}
	
	java.awt.Panel statusPanel;

	vrts.common.utilities.WordWrapLabel progressText;

	java.awt.Panel closePanel;

	java.awt.Button closeButton;
	
	static class SymWindow extends WindowAdapter {
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == outer)
			    outer.BackupProgressDialog_WindowClosing(event);
		}

		SymWindow(BackupProgressDialog adaptee) {
			outer = adaptee;
		}

		private BackupProgressDialog outer;

		public void windowOpened(WindowEvent event) {
		    Object object = event.getSource();
		    if (object == outer) {
			
			// Wait for the dialog to open before running the
			// command; it is run only once.
			
		    	String RV = new String("");
		    	
			// A null command means it already ran, so reopening the window does not run the backup
			// again.
			if (outer.m_cmdString == null) {
				return;
			}
			
			String catchLocalCmdString = outer.m_cmdString;
			
			// Cleared before the run starts so the command is sent only once.
			outer.m_cmdString = null;
			
			// Computed here because Done reads it on success.
			outer.BACKUP_COMPLETED = format(BACKUP_COMPLETED_FMT, outer.m_serverChoice);

			outer.m_SRT = new ServerRequestThread(outer,
			    outer.myServer.getHost(), outer.myServer.getMSPort(), 
			    outer.myServer.getUser(), outer.myServer.getPassword(), 
			    outer.myServer.getOptions(), outer.myServer.getPC());
			outer.m_SRT.execCommand(catchLocalCmdString,false);
		    } 
		}
	}

	// Close (x) button processing
	
	void BackupProgressDialog_WindowClosing(WindowEvent event) {
		// Stopping is attempted before dispose; the thread may not honour it.
		if (m_SRT != null)
		{
			// At least try to make the thread stop.
		
			m_SRT.stop();
		}
	
		dispose();
	}

	/**
	 * SymAction is used for a close button.
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == closeButton)
				closeButton_Clicked(event);
		}
	}
		
	// Close button processing
	
	void closeButton_Clicked(java.awt.event.ActionEvent event) {
		dispose();
	}
	
	// Implementations for SRTListener
	
	public void Starting(ServerRequestThread srt) {
		// Don't need to do anything
	}

	// Any output other than a lone blank line marks the backup as failed.

	public void AppendData(ServerRequestThread srt, String str) {
		// Only the exact text " \n" counts as harmless; any other output, whitespace included,
		// marks failure.
		if (!str.equals(" \n"))
		{
			m_bSuccessful = false;

			// Keep the last non-empty message for the failure text.
			
			if (str.trim().length() > 0) {
			    m_errMessage = str;
			}

		}
		
	}
	
	// When processing is done, notify user of success or failure
	
	public void Done(ServerRequestThread srt) {
		if (m_bSuccessful) {
			setProgressText(BACKUP_COMPLETED);
		}
		else {
			// Shows the server name and the last non-blank output line.
			BACKUP_FAILED = format(BACKUP_FAILED_FMT, new String[] { m_serverChoice, m_errMessage});
			setProgressText(BACKUP_FAILED);
		}
	}
}
