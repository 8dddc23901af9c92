package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.ListSelectionModel;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonPanel;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.Debug;
import vrts.common.utilities.TableSelectionListener;

/**
 * The ProgressPanel lists the backup, archive and restore tasks the user has started, from the
 * progress files in the user's log folder on the server, and shows the progress file of the task
 * selected. The selected task is read again at the chosen rate while Auto Refresh is on.
 * @see          BaseJBPPanel
 */
public class ProgressPanel extends BaseJBPPanel implements TableSelectionListener
{
    /**
     * The line a finished task ends its progress file with, followed by its status.
     */
    static final String EXIT_STATUS = "EXIT STATUS";
    /**
     * Only list entries whose names end with this suffix are taken as tasks.
     */
    static final String LOG_SUFFIX = ".log";

    /**
     * Lets the refresher thread stop once this panel is no longer showing.
     */
    ProgressPanel myself;

    class ButtonAction implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
	    // Only the update button is wired to this listener.
	    if (evt.getSource() == m_updateButton)
		updateAction();
	}
    }

/**
 * Constructs a new ProgressPanel.
 * @dialog           the dialog the panel is inside of (OVConfigurationDialog).
 */
public ProgressPanel(OVConfigurationDialog dialog)
{
    super(dialog);
    myself = this;
    setLayout(new GridBagLayout());

    try
    {
        // If building the pane or table throws, the constructor returns before anything is added,
        // and the panel stays empty.
        splitterPane = CommonSplitterPane.getInstance(1, false);
        taskTable = CommonTable.getInstance();
        taskTable.addTableTitleBar(LAB_TASKPERF);
        taskTable.addColumnsRows(new String[] { LAB_PFILE_C, LAB_DATE_C, LAB_TASK_C, LAB_STAT_C }, 0);
        // The date column holds seconds, as set in parseListLine. refreshDateColumns redraws only
        // this column.
        taskTable.setColumnRenderer(1, BaseTable.dateRenderer);
        taskTable.setListSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // rows stay newest first, in the order of m_tasks
        taskTable.setSortable(false);
        taskTable.addSelectionListener(this);
    }
    catch (Exception e)
    {
        splitterPane = null;
    }
    if (splitterPane == null) return;

    GridBagConstraints c = new GridBagConstraints();
    c.gridx=0;
    c.gridy=0;
    c.weightx=1;
    c.weighty=1;
    c.fill=c.BOTH;
    c.insets = new Insets(5,5,5,5);
    ((GridBagLayout)this.getLayout()).setConstraints(splitterPane.getPane(), c);
    add(splitterPane.getPane());

    //////// top: the tasks performed and the buttons that update them
    CommonPanel topPane = new CommonPanel();
    topPane.setLayout(new BorderLayout(0,0));
    topPane.add(taskTable, BorderLayout.CENTER);

    CommonPanel buttonPanel = new CommonPanel();
    buttonPanel.setLayout(new GridBagLayout());
    m_updateButton = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Refresh, UPDATE_TL);
    m_updateButton.setAlignment(CommonImageButton.HORIZONTAL);
    m_updateButton.setBorder(5,5,5,10);
    c = new GridBagConstraints();
    c.gridx = 0; c.anchor = c.WEST;
    buttonPanel.add(m_updateButton, c);
    CommonPanel spacer = new CommonPanel();
    c = new GridBagConstraints();
    c.gridx = 1; c.weightx = 1; c.fill = c.HORIZONTAL;
    buttonPanel.add(spacer, c);
    m_autoCB = new JCheckBox(LAB_AUTO, true);
    c = new GridBagConstraints();
    c.gridx = 2; c.anchor = c.EAST; c.insets = new Insets(0,0,0,10);
    buttonPanel.add(m_autoCB, c);
    c = new GridBagConstraints();
    c.gridx = 3; c.anchor = c.EAST;
    buttonPanel.add(new CommonLabel(LAB_RATE), c);
    // The spinner value is taken as seconds between refreshes and is limited to 1 through 3600.
    // The refresher multiplies it by 1000 before it sleeps.
    m_rateSpinner = new CommonNumberSpinner(5, 1, 4);
    m_rateSpinner.setMinimumValue(1);
    m_rateSpinner.setMaximumValue(3600);
    c = new GridBagConstraints();
    c.gridx = 4; c.anchor = c.EAST;
    buttonPanel.add(m_rateSpinner, c);
    topPane.add(buttonPanel, BorderLayout.SOUTH);

    //////// bottom: the progress file of the selected task
    CommonPanel bottomPane = new CommonPanel();
    bottomPane.setLayout(new BorderLayout(0,0));
    bottomPane.add(new CommonLabel(LAB_RESULTS), BorderLayout.NORTH);
    m_logText = new TextArea("", 10, 60, TextArea.SCROLLBARS_BOTH);
    m_logText.setEditable(false);
    bottomPane.add(m_logText, BorderLayout.CENTER);

    splitterPane.setLeftComponent(topPane);
    splitterPane.setRightComponent(bottomPane);

    m_updateButton.addActionListener(new ButtonAction());
    // the task list is read each time the tab comes up
    addComponentListener(new java.awt.event.ComponentAdapter() {
        public void componentShown(java.awt.event.ComponentEvent e) {
            updateAction();
        }
    });
    // Turning Auto Refresh on starts the refresher if a task is in progress. Turning it off lets
    // the thread end at its next check, after at most one more queued refresh.
    m_autoCB.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            startRefresher();
        }
    });
}

CommonSplitterPane splitterPane;
CommonTable taskTable;
TextArea m_logText;
CommonImageButton m_updateButton;
JCheckBox m_autoCB;
CommonNumberSpinner m_rateSpinner;
/**
 * The progress files shown, in table order.
 */
Vector m_tasks = new Vector();
String m_selectedFile;
/**
 * Non-null only while a refresher thread runs. It is read and written under this panel's lock, so
 * at most one thread runs at a time.
 */
private Thread m_refresher;

/**
 * One task: its progress file, when it was last written, its kind and its status.
 */
static class TaskInfo
{
    String m_file;
    /**
     * m_modified is the listed time in milliseconds and orders the rows. m_date is the same time
     * in seconds for the date column, so 1234567 gives 1234.
     */
    long m_modified;
    Long m_date;
    String m_task;
    String m_status;
}

/**
 * Reads the task list again from the user's log folder, newest first, and the selected task's
 * progress file.
 */
public void updateAction()
{
    String dir = config.getLogDirectory(1);
    Vector tasks = new Vector();
    try
    {
        ServerRequestPacket srp = config.getUpdateServer().getDirectoryList(dir, false);
        // the server request reuses its packet, so the list is kept before the files are read
        String[] list = srp.dataFromServer;
        if (srp.statusCode == 0 && list != null)
        {
            for (int i = 0; i < list.length; i++)
            {
                TaskInfo task = parseListLine(list[i]);
                if (task == null)
                    continue;
                // Every progress file is read once per update. A file that can't be read counts as
                // in progress.
                task.m_status = getStatus(readLog(dir + task.m_file));
                // newest first
                int at = 0;
                // The >= keeps tasks with equal times in listing order, after the ones already
                // placed.
                while (at < tasks.size() && ((TaskInfo) tasks.elementAt(at)).m_modified >= task.m_modified)
                    at++;
                tasks.insertElementAt(task, at);
            }
        }
    }
    catch (ServerException e)
    {
        Debug.println("ProgressPanel: " + dir + ": " + e);
    }
    // loadTable must run first, because it clears m_selectedFile when that file is gone.
    // startRefresher then decides from the new statuses in m_tasks.
    loadTable(tasks);
    showSelectedLog();
    startRefresher();
}

/**
 * A directory list line is "<mode> <links> <owner> <size> <modified in ms> <name>"; only the
 * progress files (names ending in .log) are tasks. Returns null for any other line.
 */
static TaskInfo parseListLine(String line)
{
    // Runs of spaces count as one separator between the first five fields.
    StringTokenizer st = new StringTokenizer(line, " ");
    if (st.countTokens() < 6)
        return null;
    String mode = st.nextToken();
    st.nextToken();
    st.nextToken();
    st.nextToken();
    String modified = st.nextToken();
    // Switching to an empty delimiter set returns the rest of the line, spaces included.
    // substring(1) drops the one space before the name.
    String name = st.nextToken("").substring(1);
    if (mode.startsWith("d") || !name.endsWith(LOG_SUFFIX))
        return null;
    TaskInfo task = new TaskInfo();
    task.m_file = name;
    try
    {
        task.m_modified = Long.parseLong(modified);
        task.m_date = new Long(task.m_modified / 1000);
    }
    catch (NumberFormatException e)
    {
        // A line with an unreadable time is skipped, like a line that is not a task.
        return null;
    }
    task.m_task = getTaskName(name);
    return task;
}

/**
 * The kind of task from the start of the file name the panels give it.
 */
static String getTaskName(String file)
{
    if (file.startsWith("archive"))
        return LAB_ARCHIVE;
    if (file.startsWith("restore"))
        return LAB_RESTORE;
    if (file.startsWith("backup"))
        return LAB_BACKUP;
    return LAB_UNKNOWN;
}

/**
 * The status of a task from its progress file: in progress until the exit status line; 0 is
 * success, 1 partial success, anything else a failure.
 */
static String getStatus(String[] log)
{
    // Searching from the end means the last exit status line decides. A null log leaves the loop
    // unrun and gives in progress.
    for (int i = (log == null ? -1 : log.length - 1); i >= 0; i--)
    {
        int at = log[i].indexOf(EXIT_STATUS);
        if (at < 0)
            continue;
        String value = log[i].substring(at + EXIT_STATUS.length()).trim();
        try
        {
            // Only the first token after the marker counts, so "EXIT STATUS 1 ..." is a partial
            // success. A missing or non-numeric value falls through to failed.
            int status = Integer.parseInt(new StringTokenizer(value).nextToken());
            if (status == 0)
                return LAB_SUCCESS;
            if (status == 1)
                return LAB_PARTIAL;
        }
        catch (Exception e)
        {
        }
        return LAB_FAILED;
    }
    return LAB_INPROG;
}

/**
 * Returns null when the server reports a non-zero status or throws. Callers read null as in
 * progress or as an empty file.
 */
private String[] readLog(String file)
{
    try
    {
        ServerRequestPacket srp = config.getUpdateServer().readFile(file);
        if (srp.statusCode == 0)
            return srp.dataFromServer;
    }
    catch (ServerException e)
    {
        Debug.println("ProgressPanel: " + file + ": " + e);
    }
    return null;
}

private void loadTable(Vector tasks)
{
    String selected = m_selectedFile;
    // The listener is off while rows are replaced, so clearing and reselecting don't run
    // selectionChanged. That would reset m_selectedFile and reread the file.
    taskTable.removeSelectionListener(this);
    taskTable.removeRows();
    m_tasks = tasks;
    int selectRow = -1;
    Object[] row = new Object[4];
    for (int i = 0; i < tasks.size(); i++)
    {
        TaskInfo task = (TaskInfo) tasks.elementAt(i);
        row[0] = task.m_file;
        row[1] = task.m_date;
        row[2] = task.m_task;
        row[3] = task.m_status;
        taskTable.addRowLast(row, task, true);
        if (task.m_file.equals(selected))
            selectRow = i;
    }
    // The same file is selected again by name, even if its row moved. If the file is gone, the
    // selection is cleared and the following showSelectedLog empties the text.
    if (selectRow >= 0)
        taskTable.setRowSelectionInterval(selectRow, selectRow);
    else
        m_selectedFile = null;
    taskTable.addSelectionListener(this);
}

/**
 * Selects the newest task, as after a task was started.
 */
public void selectFirstRow()
{
    if (taskTable.getRowCount() > 0)
    {
        taskTable.setRowSelectionInterval(0, 0);
        // m_selectedFile is set here directly rather than left to the selection listener.
        m_selectedFile = ((TaskInfo) m_tasks.elementAt(0)).m_file;
        showSelectedLog();
    }
}

public void selectionChanged()
{
    int row = taskTable.getSelectedRow();
    // An empty or out-of-range selection means no file.
    m_selectedFile = (row >= 0 && row < m_tasks.size()) ? ((TaskInfo) m_tasks.elementAt(row)).m_file : null;
    showSelectedLog();
}

/**
 * Shows the progress file of the selected task, or nothing.
 */
void showSelectedLog()
{
    if (m_selectedFile == null)
    {
        m_logText.setText("");
        return;
    }
    // The file is reread from the server on every call. A file that can't be read shows as empty
    // text.
    String[] log = readLog(config.getLogDirectory(1) + m_selectedFile);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; log != null && i < log.length; i++)
        sb.append(log[i]).append('\n');
    // Setting the text only when it changed keeps periodic refreshes from rewriting an unchanged
    // file.
    if (!sb.toString().equals(m_logText.getText()))
        m_logText.setText(sb.toString());
}

/**
 * While Auto Refresh is on and a task is still in progress, reads the selected task again at the
 * rate chosen; the thread ends itself once nothing is left in progress.
 */
synchronized void startRefresher()
{
    if (m_refresher != null || !m_autoCB.isSelected() || !anyInProgress())
        return;
    m_refresher = new Thread("task progress refresh")
    {
        public void run()
        {
            try
            {
                // The loop also ends when the panel is hidden. Showing the panel again runs
                // updateAction, which starts a new thread.
                while (m_autoCB.isSelected() && anyInProgress() && myself.isShowing())
                {
                    // There is at least one second between passes, whatever the spinner holds.
                    Thread.sleep(1000L * Math.max(1, m_rateSpinner.getCurrentValue()));
                    // The table and text area are updated on the event thread. This thread only
                    // sleeps and queues work.
                    CommonUtil.invokeLater(new Runnable() {
                        public void run() {
                            refreshTasks();
                        }
                    });
                }
            }
            catch (InterruptedException e)
            {
            }
            // Clearing under the same lock as startRefresher lets a later call start a new thread.
            synchronized (ProgressPanel.this)
            {
                m_refresher = null;
            }
        }
    };
    // A daemon thread doesn't keep the application running.
    m_refresher.setDaemon(true);
    m_refresher.start();
}

private boolean anyInProgress()
{
    for (int i = 0; i < m_tasks.size(); i++)
        if (((TaskInfo) m_tasks.elementAt(i)).m_status == LAB_INPROG)
            return true;
    return false;
}

/**
 * Reads again the status of the tasks still in progress and the selected task's file.
 */
void refreshTasks()
{
    String dir = config.getLogDirectory(1);
    // Only tasks still in progress are reread, and new progress files appear only after
    // updateAction. Row i matches the m_tasks index because the table is unsortable and loaded in
    // that order.
    for (int i = 0; i < m_tasks.size(); i++)
    {
        TaskInfo task = (TaskInfo) m_tasks.elementAt(i);
        if (task.m_status != LAB_INPROG)
            continue;
        task.m_status = getStatus(readLog(dir + task.m_file));
        try
        {
            // Column 3 is the status column. A failure to set it is ignored.
            taskTable.setValueAt(task.m_status, i, 3);
        }
        catch (Exception e)
        {
        }
    }
    showSelectedLog();
}

public void refresh()
{
    updateAction();
}

public void refreshDateColumns()
{
    taskTable.refreshColumn(1);
}

public void resetPanel()
{
    taskTable.removeRows();
    // With m_tasks empty, a running refresher finds nothing in progress and ends.
    m_tasks = new Vector();
    m_selectedFile = null;
    m_logText.setText("");
}

public int getDividerLocation()
{
    return splitterPane.getDividerLocation();
}

public void setDividerLocation(int location)
{
    splitterPane.setDividerLocation(location);
}
}
