/*
 * Ejects a volume from a robot, or injects one into a robot slot, by building a vmchange command
 * line and sending it to the media host through a MediaMgmtAction. A caller first runs
 * initializeEject or initializeInject to store the volume, robot, media manager, slot and optional
 * group name and to set the prompt. The OK handler then runs ejectVolume or injectVolume on a new
 * thread. While the command runs, a ProgressBarUpdater on its own thread advances the bar once a
 * second up to the spinner's timeout, and stopProgressBar halts it when the reply arrives. Hiding
 * the dialog clears the stored volume, robot, manager and slot, so each showing needs a fresh
 * initialize call.
 */
package vrts.nbu.admin.mediamgmt;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.util.BitSet;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonProgressBar;
import vrts.common.utilities.Debug;
import vrts.common.utilities.NumberSpinner;
import vrts.common.utilities.WordWrapLabel;
import vrts.nbu.admin.RobotInfo;
import vrts.nbu.admin.RobotType;

/**
 * This is a class to do the work of ejecting/injecting media.
 */
public class IEDialog extends MediaMgmtDialog implements
	LocalizedConstants
{
	private WordWrapLabel wwlabel;
	NumberSpinner secondsSpinner;

	TextArea textArea;

	VolumeInfo volume;
	RobotInfo robot;
	Integer slot;
	MediaManagerInfo mm;
	String groupname;
	/**
	 * Stays -1 until a server reply arrives and becomes 0 once any reply does, even one that
	 * carries diagnostics. Each initialize call and each OK click reset it.
	 */
	private int operationResult = -1;
	MediaMgmtAction action;

	public final boolean WORKAROUND_VMCHANGE_JECT_CLI_DDTS = true;

	/**
	 * progress bar counting the seconds of the eject/inject timeout
	 */
	CommonProgressBar progressBar;


	/**
	 * Chooses which worker the OK handler starts; only the initialize methods change it.
	 */
	static final int EJECT_MODE = 0, INJECT_MODE = 1;
	int mode = EJECT_MODE;
	/**
	 * Holds the current updater and its thread; startProgressBar replaces both and stopProgressBar
	 * clears the thread.
	 */
	Thread thread;
	ProgressBarUpdater updater;
	/**
	 * Counts whole seconds on the bar. The stopped flag is set from other threads and is read once
	 * per loop pass.
	 */
	class ProgressBarUpdater implements Runnable
	{
		CommonProgressBar progressBar;
		int seconds;
		boolean stopped = false;

		public ProgressBarUpdater(CommonProgressBar progressBar, int seconds)
		{
			this.progressBar = progressBar;
			this.seconds = seconds;
		}

		public void run()
		{
			progressBar.setMaximum(seconds);
			progressBar.setValue(0);

			// For 30 seconds this sleeps 30 times and sets the bar to 1 through 30, unless stopped
			// is set, which ends the loop before its next sleep.
			for (int i = 0; (i < seconds) && !stopped; i++)
			{
				try
				{
					Thread.currentThread().sleep(1000);
				}
				catch (InterruptedException ie)
				{
					// An interrupt does not end the count; the loop still advances the bar and
					// carries on.
					debugPrint("run(): GOT INTERRUPTED EXCEPTION.");
				}

				progressBar.setValue(i+ 1);
				debugPrint("setProgressBar value to "+ (i+ 1));
			}

		}
	}

				
	public IEDialog(RefreshArgumentSupplier mainScreen)
	{
        super(mainScreen, true);

		// The dialog sends its commands and reads their diagnoses through this action.
		action = new MediaMgmtAction(mainScreen.getFrame(), "");

		setTitle(DG_Eject_Volume);

		setLayout(new GridBagLayout());

		constrain(createMainPanel(), this, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(8, 8, 8, 8), 1., 1., 1, 1);

		Button b[] =
		{
			okButton, cancelButton
		};
		Panel pButton = GenericDialog.createButtonPanel(b);
		constrain(pButton, this, GridBagConstraints.EAST,
			GridBagConstraints.VERTICAL, new Insets(8, 0, 8, 8), 0., 0., 0, 1);

		pack();
    }

	private Panel createMainPanel()
	{
		Panel helpTextPanel = new Panel();
		helpTextPanel.setLayout(new GridBagLayout());

        textArea = new TextArea("", 5, 10, TextArea.SCROLLBARS_VERTICAL_ONLY);
		textArea.setEditable(false);
		wwlabel = new WordWrapLabel(FMT_eject_mediaIDarg_from_robotArg);
		wwlabel.setSize(300, 1); // default height

		try
		{
			// If getInstance throws, progressBar stays null and the panel is laid out without it,
			// which is why the initialize methods test it for null.
			progressBar = CommonProgressBar.getInstance();
		}	
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
		}

		// The spinner's value is the timeout in seconds: it follows -sec in both commands and is
		// the count the progress bar runs to. Its lower bound is set to 5.
		secondsSpinner = new NumberSpinner(30, 1, 3);
		secondsSpinner.setMinimumValue(5);

		constrain(wwlabel, helpTextPanel, GridBagConstraints.NORTH,
			GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 1., 0., 0, 1);
		constrain(secondsSpinner, helpTextPanel, GridBagConstraints.EAST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), .5, 0., 1, 1);
		constrain(new Label(vrts.LocalizedConstants.LB_seconds),
			helpTextPanel, GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 8, 0, 0), .5, 0., 0, 1);

		if (progressBar != null)
		{
			progressBar.setMinimum(0);
			constrain(progressBar, helpTextPanel, GridBagConstraints.NORTH,
				GridBagConstraints.HORIZONTAL, new Insets(40, 8, 8, 8), 1., 0., 0, 1);
		}
			
		constrain(textArea, helpTextPanel, GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, new Insets(8, 8, 8, 8), 1., 1., 0, 1);

		return helpTextPanel;
	}

	public int getOperationResult()
	{
		return operationResult;
	}

	/** 
	 * call this to initialize for an eject
	 */
	public void initializeEject(
		MediaManagerInfo mm,
		VolumeInfo volume,
		RobotInfo robot,
		String vmchange_pool_option_arg)
	{
		// A null argument is still stored; it is logged and disables OK, and the label shows a
		// blank in its place.
		mode = EJECT_MODE;
		this.volume = volume;
		this.mm = mm;
		this.robot = robot;
		groupname = vmchange_pool_option_arg;
		operationResult = -1;
		textArea.setText("");
		okButton.setEnabled(true);

		if (volume == null)
		{
			errorPrint("initializeEject(): ERROR - null VolumeInfo arg.");
			okButton.setEnabled(false);
		}

		if (mm == null)
		{
			errorPrint("initializeEject(): ERROR - null MediaManagerInfo arg.");
			okButton.setEnabled(false);
		}

		if (robot == null)
		{
			errorPrint("initializeEject(): ERROR - null RobotInfo arg");
			okButton.setEnabled(false);
		}

		setTitle(DG_Eject_Volume);
		String mediaIDlabel = volume == null ? "" : volume.mediaID;
		String robotLabel = robot == null ? "" : robot.getDisplayName();
		wwlabel.setText(Localizer.format(FMT_eject_mediaIDarg_from_robotArg,
			new String[]
			{
				mediaIDlabel, robotLabel
			}));
		// progress bar also
		if (progressBar != null)
		{
			// The bar is rescaled to the spinner's current value so it starts empty at each
			// showing.
			progressBar.setMaximum(secondsSpinner.getCurrentValue());
			progressBar.setValue(0);
		}
        
		// Repacks so the dialog fits the newly wrapped label text.
		pack();
	}

	/** call this to initialize for an inject */
	public void initializeInject(
		MediaManagerInfo mm,
		VolumeInfo volume,
		RobotInfo robot,
		Integer slotNumber,
		String vmchange_pool_option_arg)
	{
		mode = INJECT_MODE;
		this.mm = mm;
		this.volume = volume;
		this.robot = robot;
		// Inject also needs a slot; a null slot disables OK just as the other null arguments do.
		slot = slotNumber;
		groupname = vmchange_pool_option_arg;
		operationResult = -1;
		textArea.setText("");

		setTitle(DG_Inject_Volume);

		okButton.setEnabled(true);

		if (mm == null)
		{
			errorPrint("initializeInject(): ERROR - null MediaManagerInfo arg.");
			okButton.setEnabled(false);
		}
		if (volume == null)
		{
			errorPrint("initializeInject(): ERROR - null VolumeInfo arg.");
			okButton.setEnabled(false);
		}
		if (robot == null)
		{
			errorPrint("initializeInject(): ERROR - null RobotInfo arg");
			okButton.setEnabled(false);
		}
		if (slotNumber == null)
		{
			errorPrint("initializeInject(): ERROR - null slot arg");
			okButton.setEnabled(false);
		}

		String mediaIDlabel = volume == null ? "" : volume.mediaID;
		String robotLabel = robot == null ? "" : robot.getDisplayName();
		String slotLabel = slot == null ? "" : slot.toString();

		wwlabel.setText(Localizer.format(FMT_inject_mediaIDarg_into_robotArg_slotArg,
			new String[]
			{
				mediaIDlabel, robotLabel, slotLabel
			}));
		// progress bar also
		if (progressBar != null)
		{
			progressBar.setMaximum(secondsSpinner.getCurrentValue());
			progressBar.setValue(0);
		}

		pack();
	}

	/**
	 * clear cached prompt info when hidden
	 */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);

		// Only volume, robot, mm and slot are cleared; mode and groupname remain until the next
		// initialize call.
		if (visible == false)
		{
			volume = null;
			robot = null;
			mm = null;
			slot = null;
		}
	}



	/**
	 * starts the operation that was last set up
	 */
	protected void okButton_clicked()
	{
		// Volume is always required; mm is checked here only in eject mode and robot only in
		// inject mode. The worker methods then run their own checks and return after logging if
		// one fails.
		if ((volume == null)
			|| ((mode == EJECT_MODE) && (mm == null))
			|| ((mode == INJECT_MODE) && (robot == null)))
		{
			errorPrint("okButton_clicked(): ERROR - null volume, robot and/or mm info.");
			return;
		}

		operationResult = -1;
		textArea.setText("");

		// start the operation in another thread.
		// progressBar will be updated by another thread
		if (mode == INJECT_MODE)
		{
			// The command runs off the event thread, so the dialog is not held while sendToServer
			// waits for the reply.
			Thread t =
			new Thread(new Runnable()
			{
				public void run()
				{
					injectVolume();
				}
			});
			t.start();
		}
		else
		{
			Thread t =
			new Thread(new Runnable()
			{
				public void run()
				{
					ejectVolume();
				}
			});
			t.start();
		}
	} // okButton_clicked()
		

	public void startProgressBar(int sec)
	{
		// Marks any earlier updater stopped and stops its thread before a new one starts, so only
		// one updater drives the bar.
		if (updater != null)
		{
			updater.stopped = true;
		}
		
		updater = new ProgressBarUpdater(progressBar, sec);

		try
		{
			if (thread != null)
			{
				thread.stop();
				thread = null;
			}

			thread = new Thread(updater);
			thread.start();
		}
		catch (Exception e)
		{
			e.printStackTrace(Debug.out);
		}
	}

	public void stopProgressBar()
	{
		// Fills the bar to the updater's full count so a finished operation shows as complete,
		// even when the command returned early.
		if (updater != null)
		{
			updater.stopped = true;
			progressBar.setValue(updater.seconds);
		}

		if (thread != null)
		{
			thread.stop();
			thread = null;
		}
	}

	/** 
	 * take the parameters, and do the operation on them
	 * Note: this method typically called by event handler 
	 * in a new thread.
	 */
	public void ejectVolume()
	{
			debugPrint("ejectVolume(): Current thread is "+ Thread.currentThread());

		// A blank host, media ID or media type each abort before the cursor, bar or buttons are
		// touched.
		String hostname = (mm != null) ? mm.getHostname() : "";
		if (isBlank(hostname))
		{
			debugPrint("ejectVolume(): ERROR - unknown MediaManager.");
			return;
		}

		if ((volume == null) || isBlank(volume.mediaID))
		{
			errorPrint("ejectVolume(): ERROR - null/blank media ID.");
			return;
		}

		String mediaType = volume.getMediaTypeIdentifier();

		if (isBlank(mediaType))
		{
			errorPrint("ejectVolume(): ERROR - null/blank media type.");
			return;
		}

		// force cursor busy
		setWaitCursor(true);

		int max = secondsSpinner.getCurrentValue();
		// Clamps the timeout so at least one second is sent and counted; a spinner value of 0
		// becomes 1.
		if (max < 1) max = 1;

		startProgressBar(max);
		
		// Both buttons stay disabled while the command runs. A null reply re-enables both; a real
		// reply re-enables only Cancel, so OK stays off until the next initialize call.
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		final String NBVM_ADMINCMD_EXECUTABLE = "vmchange";
		StringBuffer buf = new StringBuffer(200);

		// The executable path is quoted so it stays one token. For host h1, media ID M1 and 30
		// seconds the result is "<path>vmchange"  -h h1 -res -m M1 -mt <type> -rh h1 -e -sec 30
		// -verbose.
		buf.append("\"");

		String fileName = MediaMgmt.NBVM_ADMINCMD_PATH +NBVM_ADMINCMD_EXECUTABLE;
		ServerRequestPacket reply;
		buf.append(fileName);

		buf.append("\" ");
		buf.append(" -h ");
		buf.append(hostname);
		buf.append(" -res -m ");
		buf.append(volume.mediaID);
		buf.append(" -mt ");
		buf.append(mediaType);
		// eject back to the same media host
		buf.append(" -rh ");
		buf.append(hostname);

		if ( ! isBlank(groupname))
		{
			buf.append(" -v ");
			buf.append(groupname);
		}
        
		buf.append(" -e -sec ");
		buf.append(max);

		// increase verbosity
		buf.append(" -verbose ");
    
		reply= action.sendToServer(buf.toString());
		debugPrint("RECEIVED SERVER REPLY: "+ reply);

		// No reply: the bar stops, controls are restored, operationResult stays -1 and the dialog
		// stays open for a retry.
		if (reply == null)
		{
			stopProgressBar();
			okButton.setEnabled(true);
			cancelButton.setEnabled(true);
			setWaitCursor(false);
			return;
		}

		operationResult = 0;
		boolean closeOnSuccess_closeOnFail = true;
		// Any diagnosis lines are shown and keep the dialog open with a beep; with none the dialog
		// closes itself.
		String[] diag= action.getErrorDiagnosis(reply);
		if (diag != null)
		{
			int dlen= diag.length;
			for(int i= 0; i < dlen; i++)
			{
				textArea.append(diag[i]);
				textArea.append("\n");
			}
			closeOnSuccess_closeOnFail = false;	// disable automatic close when there was at
												// least some output text for the user to read.

		}
		stopProgressBar();

		// refresh the media manager's data
		BitSet updateOverride = new BitSet(8);
		updateOverride.set(2);
		// The refresh runs before setVisible(false), because hiding the dialog sets mm to null.
		mainScreen.refreshData(mm.getHostname(), updateOverride);

		cancelButton.setEnabled(true);
		setWaitCursor(false);

		if (closeOnSuccess_closeOnFail)
        {
			setVisible(false);
        }
        else
        {
			// send up a beep to notify user of completion
			beep();
        }
	}

	/**
	 * Same flow as ejectVolume, but the checks also need a slot of 0 or more and a robot type,
	 * number and host that are not blank.
	 */
	private void injectVolume()
	{
		debugPrint("injectVolume(): Current thread is "+ Thread.currentThread());

		String hostname = (mm != null) ? mm.getHostname() : "";
		if (isBlank(hostname))
		{
			debugPrint("injectVolume(): ERROR - unknown MediaManager.");
			return;
		}

		if ((volume == null) || isBlank(volume.mediaID))
		{
			errorPrint("injectVolume(): ERROR - null/blank volume media ID.");
			return;
		}

		String mediaType = volume.getMediaTypeIdentifier();

		if (isBlank(mediaType))
		{
			errorPrint("injectVolume(): ERROR - null/blank media type.");
			return;
		}
	
		if ((slot == null) || (slot.intValue() < 0))
		{
			errorPrint("injectVolume(): ERROR - null/invalid slot number.");
			return;
		}
	
		// be careful working with the robot info
		// next three values must be non-blank
		RobotType rtype = null;
		// robot is not null-checked here; this relies on the OK handler's inject-mode robot check.
		String robnum = robot.robotNumber;
		String robhost = robot.getRobotHost();

		String robType;
		try
		{
			// An exception from either robot-type lookup is treated as an incomplete robot and
			// aborts before any UI change.
			rtype = robot.getRobotType();
			robType = robot.getRobotTypeIdentifier();
		}
		catch (Exception e)
		{
			errorPrint("injectVolume(): ERROR - invalid/incomplete robot arg.");
			return;
		}

		if (isBlank(robType) || isBlank(robnum) || isBlank(robhost))
		{
			errorPrint("injectVolume(): ERROR - invalid/incomplete robot arg.");
			return;
		}

		// force cursor busy
		setWaitCursor(true);

		int max = secondsSpinner.getCurrentValue();
		if (max < 1) max = 1;

		startProgressBar(max);
		
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		final String NBVM_ADMINCMD_EXECUTABLE = "vmchange";
		StringBuffer buf = new StringBuffer(200);

		buf.append("\"");

		String fileName = MediaMgmt.NBVM_ADMINCMD_PATH +NBVM_ADMINCMD_EXECUTABLE;
		ServerRequestPacket reply;
		buf.append(fileName);

		buf.append("\" ");
		buf.append(" -h ");
		buf.append(hostname);
		buf.append(" -res -m ");
		buf.append(volume.mediaID);
		buf.append(" -mt ");
		buf.append(mediaType);
		// specify info about robot
		buf.append(" -rt ");
		buf.append(robType);
		buf.append(" -rn ");
		buf.append(robnum);
		buf.append(" -rh ");
		buf.append(robhost);
		buf.append(" -rc1 ");
		buf.append(slot.intValue());

		if ( ! isBlank(groupname))
		{
			buf.append(" -v ");
			buf.append(groupname);
		}
        
		buf.append(" -i -sec ");
		buf.append(max);

		// increase verbosity
		buf.append(" -verbose ");
    
		reply= action.sendToServer(buf.toString());
		debugPrint("RECEIVED SERVER REPLY: "+ reply);

		if (reply == null)
		{
			stopProgressBar();
			okButton.setEnabled(true);
			cancelButton.setEnabled(true);
			setWaitCursor(false);
			return;
		}

		operationResult = 0;
		boolean closeOnSuccess_closeOnFail = true;
		String[] diag= action.getErrorDiagnosis(reply);
		if (diag != null)
		{
			// The bar is stopped here as soon as diagnostics arrive; the second stop below only
			// refills it.
			stopProgressBar();

			int dlen= diag.length;
			for(int i= 0; i < dlen; i++)
			{
				textArea.append(diag[i]);
				textArea.append("\n");
			}
			closeOnSuccess_closeOnFail = false;
		}

		// The barcode query runs only when the robot type reports a barcode reader, and before the
		// refresh and close.
		if ((rtype != null) && rtype.hasBarcodeReader())
		{
			debugPrint("Robot type could have barcode reader, therefore updating barcode...");
			updateBarcode(volume.mediaID, hostname);
        }

		stopProgressBar();

		// refresh the media manager's data
		BitSet updateOverride = new BitSet(8);
		updateOverride.set(2);
		mainScreen.refreshData(mm.getHostname(), updateOverride);

		cancelButton.setEnabled(true);
		setWaitCursor(false);

		if (closeOnSuccess_closeOnFail)
        {
			setVisible(false);
        }
        else
        {
			// send up a beep to notify user of completion
			beep();
        }
	}

	// updateBarcode on import (inject mode)
	private void updateBarcode(String volumeID, String hostname)
	{
		// Sends a vmquery for the volume's barcode to the same host. A reply with a nonzero status
		// appends its error message to the text area without a newline; a null reply adds nothing.
		StringBuffer buf = new StringBuffer(400);
		buf.append("\"");
		String fileName = MediaMgmt.NBVM_ADMINCMD_PATH + "vmquery";
		buf.append(fileName);
		buf.append("\" -h ");
		buf.append(hostname);
		buf.append(" -vubc ");
		buf.append(volumeID);
        
		buf.append(" -noshowvubc");
	        
		ServerRequestPacket reply = action.sendToServer(buf.toString());
		debugPrint("RECEIVED SERVER REPLY: "+ reply);
	
		if ((reply != null) && (reply.statusCode != 0))
		{
			textArea.append(reply.errorMessage);
		}
	}

	protected void errorPrint(String s)
	{
		// errorPrint logs at level 4 and debugPrint at level 8, both with the same prefix.
		Debug.println(4, "MM.IEDialog-> " + s, true);
	}

	protected void debugPrint(String s)
	{
		Debug.println(8, "MM.IEDialog-> " + s, true);
	}

} // class IEDialog
