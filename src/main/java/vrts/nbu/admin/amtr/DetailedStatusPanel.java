/*
 * Shows the per-try details of one job: a grid of try attributes at the top, the try's status
 * messages in the middle and its written totals at the bottom. jobChanged rebuilds the tryEntries
 * array from the job's try list, clamps the spinner selection to the try count and shows the
 * chosen try. The spinner's text listener later swaps in another try by index. setTryEntry fills
 * every label and the status text from one try entry, and reads the panel's own jobItem to decide
 * whether the end time and final status appear. jobChanged must run before the spinner is used,
 * because tryEntries is only set there.
 */
package vrts.nbu.admin.amtr;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import vrts.common.utilities.NumberSpinner;

//----------------------------------------------------------------------
//   class DetailedStatusPanel - lower (Detailed Status) pane on the
//                               AmtrDetailedStatus dialog
//----------------------------------------------------------------------
class DetailedStatusPanel extends Panel implements TextListener, AmtrJobItemListener {

    /**
     * Horizontal gap between grid cells, shared by the attribute grid and the written-totals grid.
     */
    private static int FIELDS_HGAP = 2;

    // Try status attributes
    private Label tryNumberLabel = new Label(AmtrLocalizer.localizeJobDetailsLabel("try-number-label"));
    /**
     * One-based try selector; its value minus one indexes tryEntries.
     */
    private NumberSpinner spnTryNumber = new NumberSpinner();

    private Panel tryAttributeCard = new Panel();
    private MyLabel lblTryJobPid = new MyLabel();
    private MyLabel lblTryStarted = new MyLabel();
    private MyLabel lblTryStorageUnit = new MyLabel();
    private MyLabel lblTryElapsed = new MyLabel();
    private MyLabel lblTryMasterServer = new MyLabel();
    private MyLabel lblTryEnded = new MyLabel();
    private MyTextArea txtTryStatusList = new MyTextArea();
    private MyLabel lblTryKBytesWritten = new MyLabel();
    private MyLabel lblTryFilesWritten = new MyLabel();

    /**
     * Kept from construction; setTryEntry reads isDone from this item, not from the item passed to
     * jobChanged.
     */
    private AmtrJobItem jobItem;
    /**
     * Try records of the current job in order, rebuilt on every jobChanged; index i holds try i+1.
     */
    private AmtrAggregateField[] tryEntries;

    DetailedStatusPanel(AmtrJobItem jobItem) {

        // members
        this.jobItem = jobItem;

        setLayout(new BorderLayout());


        //-----------------------------------------------------
        //  Layout
        //-----------------------------------------------------

        // The try attributes card goes in the North area at its
        // preferred height, the status list takes the Center and
        // the written totals go in the South.
        Container abstractsPanel = new Panel();
        abstractsPanel.setLayout(new BorderLayout());
        add(abstractsPanel, BorderLayout.NORTH);

        // Now build the attribute card.
        Panel attributeCardPanel = new Panel();
        // Four columns, so each label/value pair fills half a row; with zero rows the grid grows
        // by one row for every four components added.
        tryAttributeCard.setLayout(new GridLayout(0, 4, FIELDS_HGAP, 0));
        abstractsPanel.add(tryAttributeCard, BorderLayout.CENTER);

        // The try number selector is hidden when there is at most
        // one try (see jobChanged).
        tryNumberLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryNumberLabel);
        tryAttributeCard.add(spnTryNumber);
        // Spinner values start at 1, matching the one-based try numbers.
        spnTryNumber.setMinimumValue(1);
        spnTryNumber.addTextListener(this);

        // Two empty places
        tryAttributeCard.add(new Label());
        tryAttributeCard.add(new Label());

        Label tryJobPidLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-job-pid-label"));
        tryJobPidLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryJobPidLabel);
        tryAttributeCard.add(lblTryJobPid);

        Label tryStartedLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-started-label"));
        tryStartedLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryStartedLabel);
        tryAttributeCard.add(lblTryStarted);

        Label tryStorageUnitLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-storage-unit-label"));
        tryStorageUnitLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryStorageUnitLabel);
        tryAttributeCard.add(lblTryStorageUnit);

        Label tryElapsedLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-elapsed-label"));
        tryElapsedLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryElapsedLabel);
        tryAttributeCard.add(lblTryElapsed);

        Label tryMasterServerLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-media-server-label"));
        tryMasterServerLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryMasterServerLabel);
        tryAttributeCard.add(lblTryMasterServer);

        Label tryEndedLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-ended-label"));
        tryEndedLabel.setAlignment(Label.RIGHT);
        tryAttributeCard.add(tryEndedLabel);
        tryAttributeCard.add(lblTryEnded);

        Container detailPanel = new Panel();
        detailPanel.setLayout(new BorderLayout());
        add(detailPanel, BorderLayout.CENTER);

        Label directoryLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("job-detailed-status-list-label"));
        detailPanel.add(directoryLabel, BorderLayout.NORTH);
        txtTryStatusList.setEditable(false);
        txtTryStatusList.setRows(0);
        detailPanel.add(txtTryStatusList, BorderLayout.CENTER);

        Container writtenPanel = new Panel();
        writtenPanel.setLayout(new BorderLayout());
        add(writtenPanel, BorderLayout.SOUTH);

        // Replaces the BorderLayout set just above with a two-column grid, giving one label/value
        // pair per row.
        writtenPanel.setLayout(new GridLayout(0, 2, FIELDS_HGAP, 0));

        Label tryKBytesWrittenLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-kbytes-written-label"));
        tryKBytesWrittenLabel.setAlignment(Label.RIGHT);
        writtenPanel.add(tryKBytesWrittenLabel);
        writtenPanel.add(lblTryKBytesWritten);

        Label tryFilesWrittenLabel = new MyLabel(AmtrLocalizer.localizeJobDetailsLabel("try-files-written-label"));
        tryFilesWrittenLabel.setAlignment(Label.RIGHT);
        writtenPanel.add(tryFilesWrittenLabel);
        writtenPanel.add(lblTryFilesWritten);
    }

    public void textValueChanged(TextEvent evt) {
        TextField textField = (TextField) evt.getSource();
        String sText = textField.getText();
        // The spinner text is parsed as the try number; for example, "2" selects tryEntries[1].
        int nTryNumber = Integer.parseInt(sText);
        // A value below 1, or a job with no tries, leaves the display unchanged.
        if ((nTryNumber > 0) && (tryEntries.length > 0)) {
            setTryEntry(tryEntries[nTryNumber - 1]);
        }
    }

    public void jobChanged(AmtrJobItem jobItem) {
        // Regenerate contents.

        AmtrArrayField entries = (AmtrArrayField) jobItem.getField(
            AmtrJobItem.FC_JOB_TRY_ENTRIES);
        int nTries = entries.getCount();
        tryEntries = new AmtrAggregateField[nTries];
        for (int i = 0; i < nTries; i++) {
            tryEntries[i] = (AmtrAggregateField) entries.getField(i);
        }

        int nCurrentTry = spnTryNumber.getCurrentValue();
        // If the job now has fewer tries than the spinner shows, the last try is selected instead;
        // for example, a spinner at 5 with 3 tries shows try 3.
        if (nCurrentTry > nTries) {
            nCurrentTry = nTries;
        }

        // With no tries the whole panel is hidden, and the selector appears only when there is
        // more than one try to choose from.
        setVisible(nTries > 0);
        spnTryNumber.setVisible(nTries > 1);
        tryNumberLabel.setVisible(nTries > 1);

        // Guarded because nCurrentTry - 1 would be -1 with zero tries; the maximum is set before
        // the current value so the value lies within the new range.
        if (nTries > 0) {
            setTryEntry(tryEntries[nCurrentTry - 1]);
            spnTryNumber.setMaximumValue(nTries);
            spnTryNumber.setCurrentValue(nCurrentTry);
        }
    }

    /**
     * Nothing is released when the job goes away; the panel keeps its last content.
     */
    public void jobDestroyed(AmtrJobItem jobItem) {
    }

    private void setTryEntry(AmtrAggregateField tryEntry) {
        lblTryJobPid.setText(tryEntry.getField(AmtrJobItem.FC_JOB_TRY_PID).getDisplayString());
        lblTryStarted.setText(tryEntry.getField(AmtrJobItem.FC_JOB_TRY_STARTED).getDisplayString());
        lblTryStorageUnit.setText(tryEntry.getDisplayString(AmtrJobItem.FC_JOB_TRY_STORAGE_UNIT));
        lblTryElapsed.setText(tryEntry.getDisplayString(AmtrJobItem.FC_JOB_TRY_ELAPSED));
        lblTryMasterServer.setText(tryEntry.getDisplayString(AmtrJobItem.FC_JOB_TRY_SERVER));
        // The end time is shown only once the job is done; until then the label holds a single
        // space.
        lblTryEnded.setText(jobItem.isDone() ? tryEntry.getDisplayString(AmtrJobItem.FC_JOB_TRY_ENDED) : " ");

        AmtrArrayField tryStatusArray = (AmtrArrayField) tryEntry.getField(
            AmtrJobItem.FC_JOB_TRY_STATUS_ENTRIES);
        // Cleared first because the loop only appends; without this, lines from the previously
        // shown try would remain.
        txtTryStatusList.setText("");
        int nEntries = tryStatusArray.getCount();
        for (int i = 0; i < nEntries; i++) {
            AmtrTextField entry = (AmtrTextField) tryStatusArray.getField(i);
            txtTryStatusList.append(entry.getDisplayString() + "\n");
        }
        // For a finished job, a final line gives the try's status code in parentheses followed by
        // its description, as "(code) description".
        if (jobItem.isDone()) {
            txtTryStatusList.append("(" + tryEntry.getField(AmtrJobItem.FC_JOB_TRY_STATUS).getDisplayString() + ") " +
                tryEntry.getField(AmtrJobItem.FC_JOB_TRY_STATUS_DESCRIPTION).getDisplayString() + "\n");
        } else {
            txtTryStatusList.append(" ");
        }

        lblTryKBytesWritten.setText(tryEntry.getDisplayString(AmtrJobItem.FC_JOB_TRY_KBYTES_WRITTEN));
        lblTryFilesWritten.setText(tryEntry.getDisplayString(AmtrJobItem.FC_JOB_TRY_FILES_WRITTEN));
    }
}
