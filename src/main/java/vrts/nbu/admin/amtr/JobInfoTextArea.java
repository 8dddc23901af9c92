/*
 * Shows the details of the job it is told about as plain text, rebuilding the whole area on each
 * change notification. Each call clears the text, then appends one localized label line per job
 * attribute. The retention line is built from the field's own label and value. The text ends with
 * a file-list heading, an underline and one line per file entry. A destroyed job leaves the last
 * text in place.
 */
package vrts.nbu.admin.amtr;

/**
 * This class displays the detailed information for the highlighted job
 */
class JobInfoTextArea extends MyTextArea implements AmtrJobItemListener {
  public void jobChanged(AmtrJobItem amtrJobItem)
  {
    String s;
    StringBuffer stringBuffer;
    // The file-list field is read as an array field so the loop at the end can count its entries
    // and fetch each one by index.
    AmtrArrayField amtrFileListField = (AmtrArrayField) amtrJobItem.getField(AmtrJobItem.FC_JOB_FILE_ENTRIES);
    // Clearing first makes each call replace the previous job's text rather than add to it.
    setText("");
    // One single-slot argument array is reused for every localized label; its slot is overwritten
    // just before each lookup.
    String[] objectArray = new String[1];
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_CLASS);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-class-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_SCHEDULE);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-schedule-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_SCHEDULE_TYPE);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-schedule-type-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_PRIORITY);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-priority-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_OWNER);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-owner-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_GROUP);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-group-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_MASTER_SERVER);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-master_server-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    // Retention is not localized through a template: the field's label and display string are
    // joined directly, and the line is skipped only when both are empty, e.g. label "" plus value
    // "" gives "".
    s = amtrJobItem.getField(AmtrJobItem.FC_JOB_RETENTION_PERIOD).getLabel();
    s += amtrJobItem.getField(AmtrJobItem.FC_JOB_RETENTION_PERIOD).getDisplayString();
    if (!s.equals(""))
    {
      stringBuffer = new StringBuffer();
      stringBuffer.append(s);
      stringBuffer.append("\n");
      append(stringBuffer.toString());
    }
    objectArray[0] = amtrJobItem.getDisplayString(AmtrJobItem.FC_JOB_COMPRESSION);
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobInfoString("job-compression-label",objectArray));
    stringBuffer.append("\n");
    append(stringBuffer.toString());

    // print the file list
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobDetailsLabel("file-list-label"));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    stringBuffer = new StringBuffer();
    stringBuffer.append(AmtrLocalizer.localizeJobDetailsLabel("file-list-underscore-label"));
    stringBuffer.append("\n");
    append(stringBuffer.toString());
    // A file list with a count of zero still prints the heading and underline, just with no
    // entries below them.
    for (int i = 0; i < amtrFileListField.getCount(); i++)
    {
      stringBuffer = new StringBuffer();
      stringBuffer.append(amtrFileListField.getField(i).getDisplayString());
      stringBuffer.append("\n");
      append(stringBuffer.toString());
    }
  }
  /**
   * Nothing is cleared here, so the text of the last job shown stays visible.
   */
  public void jobDestroyed(AmtrJobItem amtrJobItem)
  {

  }
}
