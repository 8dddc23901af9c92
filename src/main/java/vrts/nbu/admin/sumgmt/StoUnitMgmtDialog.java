package vrts.nbu.admin.sumgmt;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Base of the storage unit dialogs (add, copy, delete and properties): a modeless dialog
 * with the OK and Cancel buttons, whose clicks call okButton_clicked() and
 * cancelButton_clicked(). As an ArgumentSupplier it hands the requests of its actions on to
 * the window it was opened from (mainScreen).
 */
abstract class StoUnitMgmtDialog extends Dialog implements ArgumentSupplier, LocalizedConstants
{
	/** Title of the messages the dialogs show. */
	static String DIALOG_TITLE = DG_APPLICATION_TITLE;

	/** The window this dialog was opened from. */
	protected ArgumentSupplier mainScreen;

	/**
	 * Subclasses may replace this prefix so that their log lines can be told apart.
	 */
	protected String debugHeader = "SU.StoUnitMgmtDialog";

	protected int preferredWidth = 0;
	protected int preferredHeight = 0;

	protected Button okButton = new Button(vrts.LocalizedConstants.BT_OK);
	protected Button applyButton = new Button(vrts.LocalizedConstants.BT_Apply);
	protected Button cancelButton = new Button(vrts.LocalizedConstants.BT_Cancel);
	protected Button helpButton = new Button(vrts.LocalizedConstants.BT_Help);

	private boolean busy = false;

	public StoUnitMgmtDialog(ArgumentSupplier parent)
	{
		// Modeless, so the owner window still takes input while the dialog is open. The cast
		// requires getFrame() to return a Frame.
		super((Frame) parent.getFrame(), false);
		this.mainScreen = parent;

		// One listener serves all four buttons and tells them apart by event source.
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();
				// Apply runs the same action as OK, so okButton_clicked() cannot tell which of the
				// two was pressed.
				if (source == okButton || source == applyButton)
					okButton_clicked();
				else if (source == cancelButton)
					cancelButton_clicked();
				else if (source == helpButton)
					Util.showDocument(URL_HT_SU_Main, Util.getApplet(StoUnitMgmtDialog.this));
			}
		};
		okButton.addActionListener(listener);
		applyButton.addActionListener(listener);
		cancelButton.addActionListener(listener);
		helpButton.addActionListener(listener);

		addWindowListener(new DialogCloser());
	}

	public abstract void okButton_clicked();

	public abstract void cancelButton_clicked();

	/**
	 * A row of OK, [Apply,] Cancel [and Help].
	 */
	protected CommonPanel createButtonPanel(boolean includeHelp, boolean includeApply)
	{
		// Buttons are added in display order and aligned right, 5 pixels apart, with no vertical
		// gap.
		CommonPanel panel = new CommonPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		panel.add(okButton);
		if (includeApply)
			panel.add(applyButton);
		panel.add(cancelButton);
		if (includeHelp)
			panel.add(helpButton);
		return panel;
	}

	/**
	 * Shows a message over this dialog and waits until it is closed.
	 */
	public void showAttentionDialog(String msg, String title)
	{
		Frame frame = Util.getFrame(this);
		// With no enclosing frame, a new Frame becomes the owner so the message can still be
		// shown.
		if (frame == null)
			frame = new Frame();
		AttentionDialog dialog = new AttentionDialog(frame, msg, title);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
	}

	protected void errorInvalidName()
	{
		showAttentionDialog(ERROR_VALID_NAME, DIALOG_TITLE);
	}

	protected void errorShouldNotExist(String label)
	{
		showAttentionDialog(Util.format(ERROR_Exists_0_Choose_another_name, label), DIALOG_TITLE);
	}

	/**
	 * Shows the wait cursor on this dialog while busy.
	 * @return the previous state
	 */
	public boolean setWaitCursor(boolean busy)
	{
		// The previous state is returned so callers can restore it after nested busy periods.
		boolean previous = this.busy;
		this.busy = busy;
		setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
		return previous;
	}

	public void showBusyExecuting(boolean busy)
	{
		// Sets the cursor of this dialog and passes the busy state on to the main window, so both
		// change together.
		setWaitCursor(busy);
		mainScreen.showBusyExecuting(busy);
	}

	// The requests below go on to the window the dialog was opened from.

	public String getHostname()
	{
		return mainScreen.getHostname();
	}

	public ServerRequest getServer()
	{
		return mainScreen.getServer();
	}

	public void refreshDisplay()
	{
		mainScreen.refreshDisplay();
	}

	public void refreshDisplay(MasterServerInfo masterServer, boolean expand)
	{
		mainScreen.refreshDisplay(masterServer, expand);
	}

	public String getCurrentTableView()
	{
		return mainScreen.getCurrentTableView();
	}

	public Object getNextSelectedObject()
	{
		return mainScreen.getNextSelectedObject();
	}

	/**
	 * This dialog lists no further storage units: it is done.
	 */
	public void initializeNext()
	{
		setVisible(false);
	}

	public void showTableView(String view)
	{
		mainScreen.showTableView(view);
	}

	protected void debugPrint(String s)
	{
		// Debug text goes out at level 8 and errors at level 4, both tagged with debugHeader.
		Debug.println(8, debugHeader + "-> " + s, true);
	}

	protected void errorPrint(String s)
	{
		Debug.println(4, debugHeader + "-> " + s, true);
	}
}
