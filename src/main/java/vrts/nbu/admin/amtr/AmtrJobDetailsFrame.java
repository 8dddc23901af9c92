/*
 * An AWT window that shows one backup job's details, keeping at most one open frame per job id and
 * master server name in a static registry that createJobDetailsFrame searches before building a
 * new frame. The constructor lays out a client and state header, a tabbed pane with an overview
 * tab and a detailed status tab, and a south area with a progress bar and action buttons. It then
 * registers this frame, the status panel and the job information area as listeners on the job
 * item. Each jobChanged callback rewrites every field and button state, and dispose drops the
 * frame from the registry.
 */
package vrts.nbu.admin.amtr;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonProgressBar;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.StackLayout;

class AmtrJobDetailsFrame extends CommonFrame implements AmtrJobItemListener, AmtrConstants {
    private static int FIELDS_HGAP = 2;

    private static int BUTTONS_HORIZONTAL_GAP = 15;
    private static int BUTTONS_VERTICAL_GAP = 15;

    private static String FRAME_TITLE = AmtrLocalizer.localizeFrameTitleId("job-details-title");

    private int preferredWidth = 600;
    private int preferredHeight = 450;

    private AmtrJobItem jobItem;

    /**
     * Private so that frames come only from createJobDetailsFrame, which keeps the registry
     * consistent. Field initializers run before this body, so every label and text area used below
     * already exists.
     */
    private AmtrJobDetailsFrame(AmtrJobItem jobItem) {
	this.jobItem = jobItem;

	Insets insets;

	// The localized title takes the job id as its single argument.
	this.setTitle(AmtrLocalizer.localizeFrameTitleId("job-details-title", new String[] {Integer.toString(jobItem.getJobId())}));

	insets = getInsets();

	setSize(insets.left + insets.right + preferredWidth, insets.top + insets.bottom + preferredHeight);

	// Calling dispose through the frame reaches the overridden dispose, so closing the window also
	// removes it from the registry.
	this.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		Frame f = (Frame)e.getSource();
		f.dispose();
	    }
	        });

	this.setLayout(new BorderLayout());

	// North
	Panel topPanel = new Panel();
	this.add(topPanel, "North");
	GridBagLayout gbl = new GridBagLayout();
	topPanel.setLayout(gbl);

	GridBagConstraints c = new GridBagConstraints();
	Label lbl;

	// Header row pattern: a right-aligned caption with weight 1, then the value with weight 8 and
	// REMAINDER. The value column therefore takes 8/9 of any extra width, and each pair ends its
	// row.
	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_CLIENT));
	lbl.setAlignment(Label.RIGHT);
	c.gridx = GridBagConstraints.RELATIVE;
	c.gridy = GridBagConstraints.RELATIVE;
	c.gridwidth = 1;
	c.gridheight = 1;
	c.weightx = 1.0;
	c.weighty = 1.0;
	c.anchor = GridBagConstraints.SOUTHWEST;
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(0, 0, 0, FIELDS_HGAP);
	gbl.setConstraints(lbl, c);
	topPanel.add(lbl);

	c.weightx = 8.0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(lblClient, c);
	topPanel.add(lblClient);

	// Reset weight and width after the REMAINDER value cell, or the next caption would end its row
	// and take the wide weight.
	c.weightx = 1.0;
	c.gridwidth = 1;
	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_STATE));
	lbl.setAlignment(Label.RIGHT);
	gbl.setConstraints(lbl, c);
	topPanel.add(lbl);

	c.gridwidth = GridBagConstraints.REMAINDER;
	gbl.setConstraints(lblJobState, c);
	topPanel.add(lblJobState);

	// Center

	CommonTabbedPane tabbedPane = new CommonTabbedPane();
	this.add(tabbedPane, "Center");

	Panel tabJobOverview = new Panel();
	tabbedPane.addTab(AmtrLocalizer.localizeJobDetailsLabel("tab_name_job_overview"), tabJobOverview);

	tabJobOverview.setLayout(new BorderLayout());

	Panel dummySpace = new Panel();
	tabJobOverview.add(dummySpace, "North");

	Panel leftPanel = new Panel();
	// Zero rows with two columns lets GridLayout add as many rows as needed, so cells must be
	// added in caption, value order.
	leftPanel.setLayout(new GridLayout(0, 2, FIELDS_HGAP, FIELDS_HGAP));
	tabJobOverview.add(leftPanel, "West");

	Panel rightPanel = new Panel();
	tabJobOverview.add(rightPanel);

	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_TYPE));
	lbl.setAlignment(Label.RIGHT);
	leftPanel.add(lbl);
	leftPanel.add(lblJobType);
	// This caption has no fixed text; jobChanged fills it with the subtype field's own label.
	backupTypeLabel.setAlignment(Label.RIGHT);
	leftPanel.add(backupTypeLabel);
	leftPanel.add(lblBackupType);
	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_CLASS_TYPE));
	lbl.setAlignment(Label.RIGHT);
	leftPanel.add(lbl);
	leftPanel.add(lblClassType);

	// Two empty labels make a blank row and keep the caption and value columns paired.
	leftPanel.add(new Label());  // dummy cell
	leftPanel.add(new Label());

	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_STARTED));
	lbl.setAlignment(Label.RIGHT);
	leftPanel.add(lbl);
	leftPanel.add(lblStarted);
	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_ELAPSED));
	lbl.setAlignment(Label.RIGHT);
	leftPanel.add(lbl);
	leftPanel.add(lblElapsed);
	lbl = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_ENDED));
	lbl.setAlignment(Label.RIGHT);
	leftPanel.add(lbl);
	leftPanel.add(lblEnded);

	rightPanel.setLayout(new StackLayout(1, 0));
	lbl = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("job-info-label"));
	rightPanel.add(lbl, "Left Bottom Fill*1 Flush");

	txtJobInformation.setEditable(false);
	txtJobInformation.setRows(0);
	Panel dummyPanel = new Panel();
	dummyPanel.setLayout(new BorderLayout());
	rightPanel.add(dummyPanel, "Left Center Fill*5 Flush");
	dummyPanel.add(txtJobInformation, "Center");

	lbl = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("job-status-list-label"));
	rightPanel.add(lbl, "Left Bottom Fill*1 Flush");

	txtStatusList.setEditable(false);
	txtStatusList.setRows(0);
	dummyPanel = new Panel();
	dummyPanel.setLayout(new BorderLayout());
	rightPanel.add(dummyPanel, "Left Center Fill*5 Flush");
	dummyPanel.add(txtStatusList, "Center");

	// Detailed status panel
	DetailedStatusPanel detailedStatusPanel = new DetailedStatusPanel(jobItem);
	tabbedPane.addTab(AmtrLocalizer.localizeJobDetailsLabel("tab_name_detailed_status"), detailedStatusPanel);
	// The detailed status panel is registered here, before the buttons exist; it receives its own
	// updates, separate from jobChanged below.
	this.jobItem.addListener(detailedStatusPanel);

	// South

	Panel southPanel = new Panel();
	this.add(southPanel, "South");
	southPanel.setLayout(new BorderLayout());

	Panel progressPanel = new Panel();
	southPanel.add(progressPanel, "North");

	progressPanel.setLayout(new BorderLayout());
	// If the progress bar cannot be created, the rest of this block, including the current file
	// row, is skipped; the error is printed and the frame is still built.
	try {
	    progressPanel.add(lblPercentCompleted, "West");
	    percentCompletedProgressBar = CommonProgressBar.getInstance();
	    percentCompletedProgressBar.setMinimum(0);
	    percentCompletedProgressBar.setMaximum(100);
	    progressPanel.add(percentCompletedProgressBar, "Center");

	    Panel dummyPanel2 = new Panel();
	    dummyPanel2.setLayout(new BorderLayout());
	    dummyPanel2.add(currentFileLabel, "West");
	    dummyPanel2.add(lblCurrentFile, "Center");

	    progressPanel.add(dummyPanel2, "South");
	}
	catch (Exception e) {
	    e.printStackTrace();
	    System.err.println("Job Details Frame: Unable to create progress bar.");
	}
	Panel buttonPanel = new Panel();
	buttonPanel.setLayout(new GridLayout(1, 0, BUTTONS_HORIZONTAL_GAP, BUTTONS_VERTICAL_GAP));
	// The button listener gets the action listener from the static field as it stands at
	// construction, so setActionListener must run before a frame is created to reach that frame.
	AmtrJobDetailsButtonListener jobDetailsButtonListener = new AmtrJobDetailsButtonListener(this.jobItem, classActionListener, this);

	Button button;
	button = new Button(AmtrLocalizer.getButtonLabelMapping("troubleshooter"));
	button.setActionCommand("troubleshooter");
	button.addActionListener(jobDetailsButtonListener);
        // The troubleshooter, delete and kill buttons are kept in fields because jobChanged
        // enables and disables them.
        this.tsButton = button;
	buttonPanel.add(button);

	button = new Button(AmtrLocalizer.getButtonLabelMapping("refresh"));
	button.setActionCommand("refresh");
	button.addActionListener(jobDetailsButtonListener);
	buttonPanel.add(button);

	button = new Button(AmtrLocalizer.getButtonLabelMapping("delete"));
	button.setActionCommand("delete");
	button.addActionListener(jobDetailsButtonListener);
        this.deleteButton = button;
	buttonPanel.add(button);

	button = new Button(AmtrLocalizer.getButtonLabelMapping("kill-job"));
	button.setActionCommand("kill-job");
	button.addActionListener(jobDetailsButtonListener);
        this.killButton = button;
	buttonPanel.add(button);

	button = new Button(AmtrLocalizer.getButtonLabelMapping("button_close"));
	button.setActionCommand("button_close");
	button.addActionListener(jobDetailsButtonListener);
	buttonPanel.add(button);

	southPanel.add(buttonPanel, "South");

	// This frame registers last, after the button fields are assigned, so any jobChanged callback
	// finds them set.
	this.jobItem.addListener(this);
	this.jobItem.addListener(txtJobInformation);
    }

    /**
     * Searches the registry in a linear scan and returns an existing frame only when both the job
     * id and the master server name match. The same id on another master server gets its own
     * frame. A new frame is added to the registry before it is returned.
     */
    public static AmtrJobDetailsFrame createJobDetailsFrame(AmtrJobItem jobItem) {
	AmtrJobDetailsFrame jobDetailsFrame = null;
	for (int i = 0; i < createdJobDetailsFrames.size(); i++) {
	    AmtrJobDetailsFrame df = (AmtrJobDetailsFrame) createdJobDetailsFrames.elementAt(i);
	    AmtrJobItem aji = df.getJobItem();
	    if ((jobItem.getJobId() == aji.getJobId()) && (jobItem.getMasterServerName().equals(aji.getMasterServerName()))) {
		jobDetailsFrame = df;
		break;
	    }
	}

	if (jobDetailsFrame == null) {
	    jobDetailsFrame = new AmtrJobDetailsFrame(jobItem);
	    createdJobDetailsFrames.addElement(jobDetailsFrame);
	}

	return jobDetailsFrame;
    }

    /**
     * Rewrites every displayed value from the item passed in. The status list is cleared and
     * rebuilt on each call rather than appended to.
     */
    public void jobChanged(AmtrJobItem jobItem) {
	lblClient.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_CLIENT));
	lblJobState.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_STATE));
	lblPriority.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_PRIORITY));
	lblJobType.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_TYPE));
	lblClassType.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_CLASS_TYPE));

	backupTypeLabel.setText(jobItem.getField(AmtrJobItem.FC_JOB_SUBTYPE).getLabel());
	lblBackupType.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_SUBTYPE));
	lblStarted.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_STARTED));
	lblElapsed.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_ELAPSED));

	boolean b = jobItem.isDone();
	// The end time is shown only once the job is done; otherwise the label holds a single space.
	lblEnded.setText(b ? jobItem.getDisplayString(AmtrJobItem.FC_JOB_ENDED) : " ");
	// The percent string fills argument {0} of the localized pattern. For example, with a pattern
	// such as "{0}%" and s = "45", the label reads "45%".
	String s = jobItem.getDisplayString(AmtrJobItem.FC_JOB_PERCENT_COMPLETED);
	String[] args = { s };
	lblPercentCompleted.setText(percentCompletedFormat.format(args));

	// For example, "45" sets the bar to 45 and "130" is capped to 100. A non-numeric string throws
	// and is ignored, so the bar keeps its previous value.
	try {
	    int percentCompleted = Integer.parseInt(s);
	    if (percentCompleted > 100)
		percentCompleted = 100;
	    percentCompletedProgressBar.setValue(percentCompleted);
	}
	catch (NumberFormatException e) {
	}
	catch (IllegalArgumentException e) {
	}

	lblCurrentFile.setText(jobItem.getDisplayString(AmtrJobItem.FC_JOB_PATHNAME));

	AmtrArrayField tries = (AmtrArrayField) jobItem.getField(AmtrJobItem.FC_JOB_TRY_ENTRIES);

	txtStatusList.setText("");
	// Try entries are listed only when the state field's native integer equals 3. Each entry
	// becomes a line such as "1: (status) description", numbered from 1.
	if (((AmtrIntegerField)jobItem.getField(AmtrJobItem.FC_JOB_STATE)).getNativeValue().intValue() == 3) {
	    for (int i = 0; i < tries.getCount(); i++) {
	        AmtrAggregateField entry = (AmtrAggregateField)tries.getField(i);
	        txtStatusList.append((new StringBuffer((i + 1) + "")).
	                             append(": (").
	                             append(entry.getField(AmtrJobItem.FC_JOB_TRY_STATUS).getDisplayString()).append(") ").
	                             append(entry.getField(AmtrJobItem.FC_JOB_TRY_STATUS_DESCRIPTION).getDisplayString()).append("\n").
	                             toString());
	    }
	}
	// Delete and troubleshooter need a finished job; kill is enabled while the job is active,
	// queued or requeued.
	deleteButton.setEnabled(jobItem.isDone());
        tsButton.setEnabled(jobItem.isDone());
        killButton.setEnabled(jobItem.isActive() || this.jobItem.isQueued() || this.jobItem.isRequeued());
    }

    public AmtrJobItem getJobItem() {
	return jobItem;
    }

    public void jobDestroyed(AmtrJobItem jobItem) {
	dispose();
    }

    /**
     * The frame is removed from the registry before the window is released, so a later
     * createJobDetailsFrame for the same job builds a fresh frame.
     */
    public void dispose() {
	createdJobDetailsFrames.removeElement(this);
	super.dispose();
    }

    /**
     * Stored statically and shared by every frame created afterwards.
     */
    public static void setActionListener(AmtrActionListener actionListener) {
	classActionListener = actionListener;
    }

    private MyLabel lblClient = new MyLabel();
    private MyLabel lblJobState = new MyLabel();
    private MyLabel lblPriority = new MyLabel();
    private MyLabel lblJobType = new MyLabel();
    private MyLabel lblClassType = new MyLabel();
    private MyLabel lblBackupType = new MyLabel();
    private JobInfoTextArea txtJobInformation = new JobInfoTextArea();
    private MyLabel lblStarted = new MyLabel();
    private MyLabel lblElapsed = new MyLabel();
    private MyLabel lblEnded = new MyLabel();
    private MyTextArea txtStatusList = new MyTextArea();

    private MyLabel lblSubType = new MyLabel();

    private MyLabel lblPercentCompleted = new MyLabel();
    /**
     * Built once per frame from the localized percent-completed label, which serves as the format
     * pattern.
     */
    private MessageFormat percentCompletedFormat = new MessageFormat(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_PERCENT_COMPLETED));
    private CommonProgressBar  percentCompletedProgressBar;
    private MyLabel lblCurrentFile = new MyLabel();
    private MyLabel currentFileLabel = new MyLabel(AmtrLocalizer.localizeJobFieldLabel(AmtrJobItem.FC_JOB_PATHNAME));
    private MyLabel backupTypeLabel = new MyLabel();

    private Button deleteButton;
    private Button killButton;
    private Button tsButton;
    private static AmtrActionListener classActionListener = null;
    /**
     * Registry of the open frames, one per job id and master server pair. Entries are added only
     * by createJobDetailsFrame and removed only by dispose.
     */
    private static Vector createdJobDetailsFrames = new Vector();
}
