package vrts.nbu.admin.amtr;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonFrame;

/**
 * The troubleshooting wizard window for one job's status. The first page tells what the status
 * code means, the second page gives the server's recommendations. The text comes from the
 * troubleshooter (bperror on the job's master server) in the context chosen in the window.
 * AmtrTroubleMaker creates one shared display that it reuses, and extra displays while that one
 * is busy; each display tells the maker when it closes.
 */
class AmtrTroubleDisplay1 extends CommonFrame implements AmtrConstants, ActionListener, ItemListener {

    /** job item -> the display showing it */
    static Hashtable actives = new Hashtable();

    /**
     * Null until the first activate with newJob; itemStateChanged ignores context changes while it
     * is null.
     */
    AmtrJobItem jobItem;
    AmtrTroubleShooter amtrTroubleShooter;

    /** the troubleshooter's lines: the first tells the status, the others recommend */
    String[] tsText;
    /**
     * False shows the status page, true the recommendations page; a new job always starts on
     * false.
     */
    boolean recommendationPage = false;

    /**
     * 16 rows by 60 columns, with no horizontal scrollbar.
     */
    TextArea textArea = new TextArea("", 16, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
    /**
     * Item order is fixed: activate maps index 1 to "Unx" and 2 to "NTx", and anything else to the
     * first item's label.
     */
    Choice contextChoice = new Choice();
    Button backButton = new Button(LocalizedConstants.BTw_Back);
    Button nextButton = new Button(LocalizedConstants.BTw_Next);
    Button closeButton = new Button(AmtrLocalizer.getButtonLabelMapping("button_close"));

    public AmtrTroubleDisplay1(AmtrTroubleShooter amtrTroubleShooter) {
        super(AmtrLocalizer.localizeFrameTitleId("job-troubleshooter-title"));
        this.amtrTroubleShooter = amtrTroubleShooter;

        setLayout(new BorderLayout());

        Panel contextPanel = new Panel();
        contextPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        contextPanel.add(new Label(AmtrLocalizer.localizeJobInfoString("ts-context-label", null)));
        contextChoice.addItem(AmtrLocalizer.localizeJobInfoString("ts-fromorigsrvr-label", null));
        contextChoice.addItem(AmtrLocalizer.localizeJobInfoString("ts-unix-label", null));
        contextChoice.addItem(AmtrLocalizer.localizeJobInfoString("ts-windowsnt-label", null));
        contextChoice.addItemListener(this);
        contextPanel.add(contextChoice);
        add(contextPanel, BorderLayout.NORTH);

        textArea.setEditable(false);
        add(textArea, BorderLayout.CENTER);

        Panel buttonPanel = new Panel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 10));
        backButton.addActionListener(this);
        nextButton.addActionListener(this);
        closeButton.addActionListener(this);
        buttonPanel.add(backButton);
        buttonPanel.add(nextButton);
        buttonPanel.add(closeButton);
        add(buttonPanel, BorderLayout.SOUTH);

        // Closing the window goes through close() like the Close button, so the maker is told
        // either way.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });

        setSize(560, 420);
    }

    public AmtrTroubleDisplay1(AmtrTroubleShooter amtrTroubleShooter, AmtrJobItem jobItem) {
        this(amtrTroubleShooter);
        // Can hide and dispose this display at once when the troubleshooter returns no text.
        activate(jobItem, true);
    }

    public AmtrJobItem getJobItem() {
        return jobItem;
    }

    /**
     * Shows the troubleshooter's text for the job. A new job starts on the first page with the
     * originating server's context; otherwise the text is read again in the chosen context.
     * When the troubleshooter gives no text (an error or an unsupported server), the display
     * closes again.
     */
    public void activate(AmtrJobItem item, boolean newJob) {
        // Without newJob the job and the current page stay, and only the text is read again.
        if (newJob) {
            jobItem = item;
            // Replaces any display already registered for the same job item.
            actives.put(item, this);
            recommendationPage = false;
            // Selecting from code fires no ItemEvent, so this does not come back through
            // itemStateChanged.
            contextChoice.select(0);
        }

        String platform;
        switch (contextChoice.getSelectedIndex()) {
            case 1:
                platform = "Unx";
                break;
            case 2:
                platform = "NTx";
                break;
            default:
                // the troubleshooter works out the platform from the server for this label
                platform = contextChoice.getSelectedItem();
        }

        tsText = amtrTroubleShooter.getText(3, getStatusCode(), jobItem.getMasterServerName(), platform);
        // Returns before showPage, so showPage never runs with a null tsText.
        if (tsText == null) {
            close();
            amtrTroubleShooter.amtr.showErrorMessages();
            return;
        }

        // The text is set before the window shows; toFront raises a reused display that is already
        // open.
        showPage();
        setVisible(true);
        toFront();
    }

    /**
     * A missing status is taken as "0", which showPage reports as a job that went well.
     */
    String getStatusCode() {
        Integer status = jobItem.getStatus();
        return status == null ? "0" : status.toString();
    }

    void showPage() {
        StringBuffer text = new StringBuffer();
        if (!recommendationPage) {
            String code = getStatusCode();
            String[] args = { code, Integer.toString(jobItem.getJobId()) };
            // "0" means OK, "1" partly OK, any other code an error.
            String label = code.equals("0") ? "ts-jobok-label" : code.equals("1") ? "ts-jobpartok-label" : "ts-joberr-label";
            text.append(AmtrLocalizer.localizeJobInfoString("ts-pr-label", null));
            text.append(AmtrLocalizer.localizeJobInfoString(label, args)).append("\n\n");
            // With an empty tsText the first page has no status line, and the second page only its
            // fixed headings.
            if (tsText.length > 0) {
                text.append(tsText[0]).append("\n");
            }
            text.append(AmtrLocalizer.localizeJobInfoString("ts-furtherdiag-label", null));
        } else {
            text.append(AmtrLocalizer.localizeJobInfoString("ts-recommend-label", null));
            for (int i = 1; i < tsText.length; i++) {
                text.append(tsText[i]).append("\n");
            }
            text.append(AmtrLocalizer.localizeJobInfoString("ts-other-res-label", null));
            text.append(AmtrLocalizer.localizeMessageText("ts-other-resources"));
        }
        textArea.setText(text.toString());
        // Scrolls back to the top after the text is replaced.
        textArea.setCaretPosition(0);
        // Back works only on the recommendations page, Next only on the first page.
        backButton.setEnabled(recommendationPage);
        nextButton.setEnabled(!recommendationPage);
    }

    /**
     * Hides the window and tells the maker; displays other than the shared one are disposed.
     */
    void close() {
        setVisible(false);
        AmtrTroubleMaker maker = amtrTroubleShooter.amtr.amtrTroubleMaker;
        // The maker is told before deciding on dispose; the display it keeps for reuse stays
        // alive, only hidden.
        maker.recordDeath(this);
        if (!maker.immortal(this)) {
            dispose();
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == closeButton) {
            close();
        } else if (source == nextButton || source == backButton) {
            // Switching pages redraws from tsText and does not call the troubleshooter again.
            recommendationPage = (source == nextButton);
            showPage();
        }
    }

    /**
     * A new context is asked for through the monitor's action listener, which brings this
     * display's job back here to be read again.
     */
    public void itemStateChanged(ItemEvent e) {
        // DESELECTED events are ignored, so a choice change sends one request.
        if (e.getStateChange() == ItemEvent.SELECTED && jobItem != null) {
            // This display is the event source, and the command is "troubleshooter".
            amtrTroubleShooter.amtr.getActionListener().actionPerformed(
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "troubleshooter"));
        }
    }
}
